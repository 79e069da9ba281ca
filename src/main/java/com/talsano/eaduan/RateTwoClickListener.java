/*
 * Sends rating "1" for the open complaint through the activity's RatingHelper, naming imageButton2
 * as the button left undimmed on success.
 */
package com.talsano.eaduan;

import android.view.View;

// rating button 2
class RateTwoClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    RateTwoClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.ratingHelper.rate(editAduan, editAduan.imageButton2, "1");
    }
}

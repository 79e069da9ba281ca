/*
 * Sends rating "3" for the open complaint through the activity's RatingHelper, naming imageButton4
 * as the button left undimmed on success.
 */
package com.talsano.eaduan;

import android.view.View;

// rating button 4
class RateFourClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    RateFourClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.ratingHelper.rate(editAduan, editAduan.imageButton4, "3");
    }
}

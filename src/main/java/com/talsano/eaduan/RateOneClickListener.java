/*
 * Sends rating "-1" for the open complaint through the activity's RatingHelper, naming
 * imageButton1 as the button left undimmed on success.
 */
package com.talsano.eaduan;

import android.view.View;

// rating button 1
class RateOneClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    RateOneClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.ratingHelper.rate(editAduan, editAduan.imageButton1, "-1");
    }
}

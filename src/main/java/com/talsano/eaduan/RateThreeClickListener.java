/*
 * Sends rating "2" for the open complaint through the activity's RatingHelper, naming imageButton3
 * as the button left undimmed on success.
 */
package com.talsano.eaduan;

import android.view.View;

// rating button 3
class RateThreeClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    RateThreeClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.ratingHelper.rate(editAduan, editAduan.imageButton3, "2");
    }
}

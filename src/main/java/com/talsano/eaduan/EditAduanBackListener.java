/*
 * Ends EditAduan on click without saving anything, returning to the screen that started it.
 */
package com.talsano.eaduan;

import android.view.View;

// back
class EditAduanBackListener implements View.OnClickListener {
    final EditAduan editAduan;

    EditAduanBackListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.finish();
    }
}

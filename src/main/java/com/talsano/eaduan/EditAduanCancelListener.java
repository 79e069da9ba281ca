/*
 * Opens EditAduan's confirm popup at its anchorPoint instead of cancelling at once; the deletion
 * itself happens in ConfirmPopupClickListener.
 */
package com.talsano.eaduan;

import android.view.View;

// cancel asks first
class EditAduanCancelListener implements View.OnClickListener {
    final EditAduan editAduan;

    EditAduanCancelListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showConfirmPopup(editAduan, editAduan.anchorPoint);
    }
}

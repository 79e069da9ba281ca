/*
 * Carries out a confirmed cancel on EditAduan: the complaint matching its aduanId is removed
 * through its database, the popup is closed, and the activity finishes.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// "Ya": drop the complaint from the phone's list and close the screen
class ConfirmPopupClickListener implements View.OnClickListener {
    final EditAduan editAduan;
    private final PopupWindow popup;

    ConfirmPopupClickListener(EditAduan editAduan, PopupWindow popup) {
        this.editAduan = editAduan;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        editAduan.database.deleteAduan(editAduan.aduanId);
        // The popup is dismissed before finish() so the window does not outlive the activity that
        // owns it.
        popup.dismiss();
        editAduan.finish();
    }
}

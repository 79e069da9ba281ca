/*
 * Bound to "Tidak" on EditAduan's confirm popup: the popup closes, and the complaint stays both on
 * screen and in storage.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// "Tidak": keep the complaint
class CancelPopupClickListener implements View.OnClickListener {
    final EditAduan editAduan;
    private final PopupWindow popup;

    CancelPopupClickListener(EditAduan editAduan, PopupWindow popup) {
        this.editAduan = editAduan;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

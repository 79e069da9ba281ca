/*
 * The click only dismisses the popup given at construction; the EditAduan reference is kept, but
 * none of its state changes.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// close the zoom popup (tap beside the picture)
class DismissPopupClickListener implements View.OnClickListener {
    final EditAduan editAduan;
    private final PopupWindow popup;

    DismissPopupClickListener(EditAduan editAduan, PopupWindow popup) {
        this.editAduan = editAduan;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

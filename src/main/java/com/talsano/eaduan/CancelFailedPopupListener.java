/*
 * Click listener for a popup on the Failed screen; the click only dismisses the window given at
 * construction and reads nothing from Failed.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss sms popup window
class CancelFailedPopupListener implements View.OnClickListener {
    final Failed failed;
    private final PopupWindow popup;

    CancelFailedPopupListener(Failed failed, PopupWindow popup) {
        this.failed = failed;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

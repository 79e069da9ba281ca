/*
 * Closes a popup shown by the Failed screen; apart from dismissing the window passed at
 * construction, the click has no effect.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss wrong number popup window
class CloseFailedPopupListener implements View.OnClickListener {
    final Failed failed;
    private final PopupWindow popup;

    CloseFailedPopupListener(Failed failed, PopupWindow popup) {
        this.failed = failed;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

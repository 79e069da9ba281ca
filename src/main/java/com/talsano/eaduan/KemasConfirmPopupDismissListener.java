/*
 * Bound to "Tidak" on Kemas's submit confirmation, so declining goes back to editing with the
 * details and pictures intact and never reaches submitUpdate.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss confirm popup window
class KemasConfirmPopupDismissListener implements View.OnClickListener {
    final Kemas kemas;
    private final PopupWindow popup;

    KemasConfirmPopupDismissListener(Kemas kemas, PopupWindow popup) {
        this.kemas = kemas;
        this.popup = popup;
    }

    /**
     * Closes only the confirm popup passed in, leaving the screen as it was.
     */
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

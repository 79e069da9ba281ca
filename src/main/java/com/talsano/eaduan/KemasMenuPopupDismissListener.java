package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss menu popup window
class KemasMenuPopupDismissListener implements View.OnClickListener {
    final Kemas kemas;
    private final PopupWindow popup;

    KemasMenuPopupDismissListener(Kemas kemas, PopupWindow popup) {
        this.kemas = kemas;
        this.popup = popup;
    }

    /**
     * Closes only the menu popup passed in, leaving the screen as it was.
     */
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

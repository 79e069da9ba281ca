/*
 * Click listener that dismisses the PopupWindow passed to its constructor; the popup is fixed for
 * each instance, and onClick does not use kemas.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss camera popup window
class KemasPopupDismissListener implements View.OnClickListener {
    final Kemas kemas;
    private final PopupWindow popup;

    KemasPopupDismissListener(Kemas kemas, PopupWindow popup) {
        this.kemas = kemas;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

/*
 * Click listener that closes the PopupWindow given at construction; each instance is tied to that
 * one popup, so a new popup needs a new listener.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.PopupWindow;

// dismiss popup window
class InfoPopupDismissListener implements View.OnClickListener {
    final InfoActivity infoActivity;
    private final PopupWindow popup;

    InfoPopupDismissListener(InfoActivity infoActivity, PopupWindow popup) {
        this.infoActivity = infoActivity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

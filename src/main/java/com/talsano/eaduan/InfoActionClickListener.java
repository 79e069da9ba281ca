/*
 * Click listener that forwards every click straight to infoActivity.logout, with no confirmation
 * step of its own.
 */
package com.talsano.eaduan;

import android.view.View;

// logout
class InfoActionClickListener implements View.OnClickListener {
    final InfoActivity infoActivity;

    InfoActionClickListener(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        infoActivity.logout();
    }
}

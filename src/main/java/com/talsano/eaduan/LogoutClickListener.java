/*
 * Click listener that logs the tap and asks infoActivity for a confirmation dialog, passing its
 * stored screenSize, instead of logging out directly.
 */
package com.talsano.eaduan;

import android.util.Log;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final InfoActivity infoActivity;

    LogoutClickListener(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        Log.i("Logout", "onclick");
        infoActivity.showConfirmDialog(infoActivity, infoActivity.screenSize);
    }
}

/*
 * Forwards the Hantar click from the SMS popup to Failed.verifySms; nothing is read or checked in
 * the listener itself.
 */
package com.talsano.eaduan;

import android.view.View;

class FailedVerifyClickListener implements View.OnClickListener {

    final Failed failed;

    FailedVerifyClickListener(Failed failed) {
        this.failed = failed;
    }

    // butang 'Hantar' dalam pop-up SMS: semak kod yang ditaip
    @Override
    public void onClick(View v) {
        failed.verifySms();
    }
}

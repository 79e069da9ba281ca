/*
 * Hands the Masuk button click to Failed.validateFields; the listener itself reads and checks
 * nothing.
 */
package com.talsano.eaduan;

import android.view.View;

class FailedEnterClickListener implements View.OnClickListener {

    final Failed failed;

    FailedEnterClickListener(Failed failed) {
        this.failed = failed;
    }

    // butang 'Masuk': semak ruangan, kemudian hantar kod SMS
    @Override
    public void onClick(View v) {
        failed.validateFields();
    }
}

package com.talsano.eaduan;

import android.view.View;

class FailedRetryClickListener implements View.OnClickListener {

    final Failed failed;

    FailedRetryClickListener(Failed failed) {
        this.failed = failed;
    }

    // butang 'Hantar' dalam pop-up SMS: semak kod yang ditaip
    @Override
    public void onClick(View v) {
        failed.verifySms();
    }
}

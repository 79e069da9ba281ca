package com.talsano.eaduan;

import android.view.View;

class KemasOptionListener implements View.OnClickListener {

    final Kemas kemas;

    KemasOptionListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // The click goes straight to submitUpdate, with no confirmation here.
        kemas.submitUpdate();
    }
}

/*
 * Bound to "Ya" on the Kemas confirm popup, so the confirmation has already been given by the time
 * submitUpdate runs and closes that popup.
 */
package com.talsano.eaduan;

import android.view.View;

class KemasSubmitListener implements View.OnClickListener {

    final Kemas kemas;

    KemasSubmitListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // The click goes straight to submitUpdate, with no confirmation here.
        kemas.submitUpdate();
    }
}

/*
 * Click listener that logs each tap and then hands off entirely to kemas.validateAndConfirm.
 */
package com.talsano.eaduan;

import android.util.Log;
import android.view.View;

class HantarClickListener implements View.OnClickListener {

    final Kemas kemas;

    HantarClickListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // hantar button
        Log.i("Hantar", "onclick");
        kemas.validateAndConfirm();

    }
}

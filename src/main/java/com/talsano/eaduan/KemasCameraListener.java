/*
 * Links the Kemas camera button to the picker dialog; whatever happens next is decided by the
 * listener attached to the picker's items.
 */
package com.talsano.eaduan;

import android.view.View;

class KemasCameraListener implements View.OnClickListener {
    final Kemas kemas;


    KemasCameraListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // Only opens the picker dialog; nothing is chosen or captured here.
        kemas.showPickerDialog();
    }

}

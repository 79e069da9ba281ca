package com.talsano.eaduan;

import android.view.View;

class KemasActionListener implements View.OnClickListener {
    final Kemas kemas;


    KemasActionListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // Only opens the picker dialog; nothing is chosen or captured here.
        kemas.showPickerDialog();
    }

}

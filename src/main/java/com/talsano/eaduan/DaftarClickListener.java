/*
 * Forwards the Daftar button click to DaftarActivity.validateFields, which does all the checking
 * and navigation.
 */
package com.talsano.eaduan;

import android.view.View;

class DaftarClickListener implements View.OnClickListener {

    final DaftarActivity owner;

    DaftarClickListener(DaftarActivity owner) {
        this.owner = owner;
    }

    // butang 'Daftar'
    @Override
    public void onClick(View v) {
        owner.validateFields();
    }
}

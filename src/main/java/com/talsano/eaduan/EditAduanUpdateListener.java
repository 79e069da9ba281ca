/*
 * Opens Kemas, passing EditAduan's jsonExtra unchanged as "JO"; EditAduan stays underneath, so
 * backing out of Kemas returns to it.
 */
package com.talsano.eaduan;

import android.content.Intent;
import android.view.View;

// update the complaint in Kemas
class EditAduanUpdateListener implements View.OnClickListener {
    final EditAduan editAduan;

    EditAduanUpdateListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(editAduan, Kemas.class);
        intent.putExtra("JO", editAduan.jsonExtra);
        editAduan.startActivity(intent);
    }
}

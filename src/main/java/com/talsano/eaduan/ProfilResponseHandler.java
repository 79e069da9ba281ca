/*
 * Fills the profile views from the portal's JSON reply only when its status is exactly "Success".
 * Any other status, a missing field or unparsable text ends in a long toast instead.
 */
package com.talsano.eaduan;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// profile
class ProfilResponseHandler extends AsyncHttpResponseHandler {
    final ProfilActivity profil;

    ProfilResponseHandler(ProfilActivity profil) {
        this.profil = profil;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset.
        String s = new String(responseBody);
        Log.i("eAduan profile", s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
                // getString throws if any of the four keys is missing, so views set before the
                // missing key keep their new text while the rest keep the old.
                profil.nameView.setText(json.getString("usr_name"));
                profil.idTypeView.setText(json.getString("usr_id_type"));
                profil.idNoView.setText(json.getString("usr_id_no"));
                profil.mobileView.setText(json.getString("usr_mobile"));
            } else {
                Toast.makeText(profil.getApplicationContext(), "Profil gagal: " + json.getString("status"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(profil.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Log.i("eAduan profile onFailure", "" + throwable);
        // HTTP errors and connection failures only log and toast, and the views stay as laid out.
        Toast.makeText(profil.getApplicationContext(), "Profil gagal dimuat", Toast.LENGTH_LONG).show();
    }
}

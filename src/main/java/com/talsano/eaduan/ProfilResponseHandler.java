package com.talsano.eaduan;

import android.util.Log;
import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// profile
class ProfilResponseHandler extends com.a.a.a.g {
    final ProfilActivity profil;

    ProfilResponseHandler(ProfilActivity profil) {
        this.profil = profil;
    }

    @Override
    public void a(int i, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("eAduan profile", s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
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
    public void a(int i, Header[] headers, byte[] e, Throwable throwable) {
        Log.i("eAduan profile onFailure", "" + throwable);
        Toast.makeText(profil.getApplicationContext(), "Profil gagal dimuat", Toast.LENGTH_LONG).show();
    }
}

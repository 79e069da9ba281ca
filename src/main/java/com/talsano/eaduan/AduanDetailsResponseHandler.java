/*
 * Turns the server's reply to a complaint-details request into navigation. The JSON body is
 * parsed, and a "Success" status sends the nested "aduan" object as the string extra "JO" to
 * EditAduan. Any other status, a parse error or a network failure ends in a long toast instead.
 * The activity passed in both starts EditAduan and supplies the toast context.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the aduanDetails reply for Semak and Notifikasi: opens the complaint in EditAduan.
 */
class AduanDetailsResponseHandler extends AsyncHttpResponseHandler {
    final Activity activity;

    AduanDetailsResponseHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset; a reply without a "status" key
        // throws JSONException and reaches the catch below.
        String s = new String(responseBody);
        Log.i("eAduan aduan details", s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
                Intent intent = new Intent(activity, EditAduan.class);
                // The nested object travels as its JSON text, so a missing "aduan" key throws
                // before any screen opens.
                intent.putExtra("JO", json.getJSONObject("aduan").toString());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "Semakan gagal: " + json.getString("status"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // Neither the status code nor the response body is used here; only the throwable's text is
        // logged.
        Log.i("eAduan aduan details onFailure", "" + throwable);
        Toast.makeText(activity.getApplicationContext(), "Aduan gagal dimuat", Toast.LENGTH_LONG).show();
    }
}

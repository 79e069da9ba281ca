/*
 * Locks the rating row only after the portal reports "Success". A different status, unreadable
 * JSON or a failed request leaves all four buttons clickable and undimmed, so another rating can
 * be sent.
 */
package com.talsano.eaduan;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// rating reply: the buttons stop taking clicks and the three not chosen are dimmed
class RatingResponseHandler extends AsyncHttpResponseHandler {
    final EditAduan editAduan;
    /**
     * Compared by reference with each of the four buttons, so it must be one of those same
     * instances or all four get dimmed.
     */
    private final ImageButton chosen;

    RatingResponseHandler(EditAduan editAduan, ImageButton chosen) {
        this.editAduan = editAduan;
        this.chosen = chosen;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("rating onSuccess", s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
                // Example: choosing imageButton3 makes all four unclickable and filters buttons 1,
                // 2 and 4, while button 3 keeps no filter.
                for (ImageButton button : new ImageButton[] { editAduan.imageButton1, editAduan.imageButton2,
                        editAduan.imageButton3, editAduan.imageButton4 }) {
                    button.setClickable(false);
                    if (button != chosen) {
                        button.setColorFilter(Color.parseColor("#99000000"));
                    }
                }
            } else {
                // The toast carries the portal's own status text, such as "Penilaian gagal: Not
                // Found".
                Toast.makeText(editAduan.getApplicationContext(), "Penilaian gagal: " + json.getString("status"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(editAduan.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Log.i("rating onFailure", "" + throwable);
        Toast.makeText(editAduan.getApplicationContext(), "Penilaian gagal", Toast.LENGTH_LONG).show();
    }
}

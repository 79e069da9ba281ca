/*
 * Fills EditAduan's category label from the portfolio-details reply. On a "Success" status the
 * "nama_portfolio" value is shown; any other status toasts the raw reply text. Parse errors and
 * network failures also end in long toasts and leave the label unchanged.
 */
package com.talsano.eaduan;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// portfolio details reply: the category shows the portfolio's name
class EditAduanResponseHandler extends AsyncHttpResponseHandler {
    final EditAduan editAduan;

    EditAduanResponseHandler(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("portfolio onSuccess", s);
        try {
            // A body that is not JSON throws here, so the toast in the catch shows the parser's
            // message rather than the reply.
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
                editAduan.categoryView.setText(json.getString("nama_portfolio"));
            } else {
                // The whole body is toasted, not just the status, so the server's full answer is
                // visible.
                Toast.makeText(editAduan.getApplicationContext(), s, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(editAduan.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Log.i("portfolio onFailure", "" + throwable);
        Toast.makeText(editAduan.getApplicationContext(), "Kategori tidak dapat dimuatkan", Toast.LENGTH_LONG).show();
    }
}

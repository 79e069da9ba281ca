/*
 * Drives the report upload's UI on kemas. onStart shows a progress dialog that cannot be
 * cancelled, and onFinish closes it. onSuccess stores the raw reply and its parsed JSON on kemas,
 * then shows a success dialog or a toast. Any later screen that reads responseText sees the text
 * of the most recent reply.
 */
package com.talsano.eaduan;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// report
class ReportResponseHandler extends AsyncHttpResponseHandler {
    final Kemas kemas;

    ReportResponseHandler(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Stored on kemas before parsing, so responseText holds the raw reply even when it is not
        // valid JSON.
        kemas.responseText = new String(responseBody);
        Log.i("report onSuccess", kemas.responseText);
        try {
            kemas.responseJson = new JSONObject(kemas.responseText);

            kemas.responseStatus = kemas.responseJson.getString("status");
            if (kemas.responseStatus.equals("Success")) {
                Log.d("report Successful!", kemas.responseJson.toString());

                // show success message
                kemas.showSuccessDialog(kemas, kemas.screenSize);
            } else {
                // A reply whose status is not Success is shown as its whole raw text.
                Toast.makeText(kemas.getApplicationContext(), kemas.responseText, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(kemas.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        String s = responseBody != null ? new String(responseBody) : "" + throwable;
        Log.i("report onFailure", s);
        // Unlike the login and register handlers, every failure here is toasted, using the body or
        // else the throwable text.
        Toast.makeText(kemas.getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        kemas.uploadDialog = new ProgressDialog(kemas);
        kemas.uploadDialog.setMessage("Hantar...");
        kemas.uploadDialog.setCancelable(false);
        kemas.uploadDialog.show();
    }

    /**
     * Must follow onStart(): uploadDialog is non-null only between onStart() and this call.
     */
    @Override
    public void onFinish() {
        kemas.uploadDialog.dismiss();
        kemas.uploadDialog = null;
    }
}

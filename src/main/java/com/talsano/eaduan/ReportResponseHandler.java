package com.talsano.eaduan;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// report
class ReportResponseHandler extends com.a.a.a.g {
    /**
     * Handles the report upload reply and owns the progress dialog shown around it.
     */
    final Kemas kemas;

    ReportResponseHandler(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void a(int i, Header[] headers, byte[] responseBody) {
        // Raw reply text is kept on kemas so ShowResponseListener can forward it later.
        kemas.unusedText = new String(responseBody);
        Log.i("report onSuccess", kemas.unusedText);
        try {
            kemas.unusedJson = new JSONObject(kemas.unusedText);

            kemas.unusedString = kemas.unusedJson.getString("status");
            // Exact "Success" opens the success dialog; any other status shows the whole reply
            // text as a toast.
            if (kemas.unusedString.equals("Success")) {
                Log.d("report Successful!", kemas.unusedJson.toString());

                // show success message
                kemas.showSuccessDialog(kemas, kemas.screenSize);
            } else {
                Toast.makeText(kemas.getApplicationContext(), kemas.unusedText, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(kemas.getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(int i, Header[] headers, byte[] e, Throwable throwable) {
        String s = e != null ? new String(e) : "" + throwable;
        Log.i("report onFailure", s);
        Toast.makeText(kemas.getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a non-cancelable progress dialog and keeps it in uploadDialog.
     */
    @Override
    public void b() {
        kemas.uploadDialog = new ProgressDialog(kemas);
        kemas.uploadDialog.setMessage("Hantar...");
        kemas.uploadDialog.setCancelable(false);
        kemas.uploadDialog.show();
    }

    /**
     * Must follow b(): uploadDialog is non-null only between b() and this call.
     */
    @Override
    public void c() {
        kemas.uploadDialog.dismiss();
        kemas.uploadDialog = null;
    }
}

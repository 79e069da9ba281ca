/*
 * Handles the login server reply for Failed. A JSON body whose status is Success leads to
 * saveSession with the regid2 value. Any other status, a parse error or an HTTP failure ends in a
 * toast or only a log. Failed supplies both the context for toasts and the session store.
 */
package com.talsano.eaduan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends AsyncHttpResponseHandler {
    final Failed failed;

    LoginResponseHandler(Failed failed) {
        this.failed = failed;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset.
        String s = new String(responseBody);
        Log.i("eAduan login report....", s);
        try {
            JSONObject json = new JSONObject(s);
            // Stored before the check, so responseStatus keeps the last status even on failure. A
            // missing "status" key throws JSONException.
            failed.responseStatus = json.getString("status");
            if (failed.responseStatus.equals("Success")) {
                Log.d("Login Successful! :)", json.toString());
                // regid2 is needed only on success; if it is absent, getString throws and the
                // catch reports a login failure.
                String id = json.getString("regid2");
                failed.saveSession(id);
            } else {
                // Invalid login credentials
                Toast.makeText(failed.getApplicationContext(), "Login failed", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(failed.getApplicationContext(), "Login failed: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        String s = responseBody != null ? new String(responseBody) : "" + throwable;
        Log.i("eAduan login onFailure", s);
        // A toast appears only for a non-null throwable whose message is not all digits; an empty
        // message counts as digits only, so it shows nothing.
        if (throwable != null && !TextUtils.isDigitsOnly(throwable.getLocalizedMessage())) {
            Toast.makeText(failed.getApplicationContext(), "Login failed: " + throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

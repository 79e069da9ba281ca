/*
 * Handles the registration reply for Failed. It logs the submitted fields kept on Failed and
 * parses the JSON body. When status is Success, it calls loginUser so that the new account is
 * logged in straight away. Other statuses, bad JSON and HTTP failures end in a toast or a log.
 */
package com.talsano.eaduan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends AsyncHttpResponseHandler {
    final Failed failed;

    RegisterResponseHandler(Failed failed) {
        this.failed = failed;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("eAduan register report....", s);
        // These fields are read from Failed when the reply arrives, so the log shows their current
        // values, not a copy taken when the request was sent.
        Log.d("Id Type reg =",failed.idType);
        Log.d("Id No reg =",failed.idNo);
        Log.d("Name reg =",failed.name);
        Log.d("Question reg =",failed.kluType);
        Log.d("Mobile reg =",failed.phone);
        try {
            JSONObject json = new JSONObject(s);
            // Stored before the check, so responseStatus holds the last status even when
            // registration fails. A reply without "status" throws JSONException and goes to the
            // catch.
            failed.responseStatus = json.getString("status");
            if (failed.responseStatus.equals("Success")) {
                Log.d("Register Successful!", json.toString());
                // Success leads directly into loginUser; this handler saves no session itself.
                failed.loginUser();
            } else {
                // user isn't inserted
                Toast.makeText(failed.getApplicationContext(), "Register failed", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(failed.getApplicationContext(), "Register failed: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        String s = responseBody != null ? new String(responseBody) : "" + throwable;
        Log.i("eAduan register onFailure", s);
        // Same filter as login: a toast appears only when the throwable exists and its message is
        // not all digits, and an empty message counts as digits.
        if (throwable != null && !TextUtils.isDigitsOnly(throwable.getLocalizedMessage())) {
            Toast.makeText(failed.getApplicationContext(), "register failed: " + throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Reacts to the SMS gateway reply for the Failed screen. The success path opens Failed's code
 * popup only when the parsed status is "Success"; other statuses and parse errors toast "SMS
 * failed". The failure path logs the body, or the throwable when there is no body. It toasts only
 * when the throwable's message is not all digits.
 */
package com.talsano.eaduan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the SMS gateway's reply for the Failed screen: on "Success" the code popup opens.
 */
class FailedSmsResponseHandler extends AsyncHttpResponseHandler {
    final Failed failed;

    FailedSmsResponseHandler(Failed failed) {
        this.failed = failed;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("eAduan sms report....", s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("status").equals("Success")) {
                failed.showSmsPopup(failed, failed.anchorPoint);
            } else {
                Toast.makeText(failed.getApplicationContext(), "SMS failed", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(failed.getApplicationContext(), "SMS failed: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // A null body, as when no reply arrived at all, falls back to the throwable's text for the
        // log line.
        String s = responseBody != null ? new String(responseBody) : "" + throwable;
        Log.i("eAduan sms onFailure", s);
        // A message made only of digits, such as "500", shows no toast; an empty message also
        // counts as digits-only and is skipped.
        if (throwable != null && !TextUtils.isDigitsOnly(throwable.getLocalizedMessage())) {
            Toast.makeText(failed.getApplicationContext(), "SMS failed: " + throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

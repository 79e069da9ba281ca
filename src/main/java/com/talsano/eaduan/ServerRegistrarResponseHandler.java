/*
 * Logs the portal's answer to a device registration command under tags built from that command. It
 * warns when the status is not "Success", the body is not JSON, or the request fails, and nothing
 * is retried.
 */
package com.talsano.eaduan;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the portal's reply to a device registration; the push service has no screen, so it logs.
 */
class ServerRegistrarResponseHandler extends AsyncHttpResponseHandler {
    final ServerRegistrar registrar;

    ServerRegistrarResponseHandler(ServerRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String s = new String(responseBody);
        Log.i("eAduan " + registrar.command + " report....", s);
        try {
            // getString also throws when "status" is absent, and that case lands in the catch
            // below.
            if (!new JSONObject(s).getString("status").equals("Success")) {
                Log.w("eAduan " + registrar.command, "failed: " + s);
            }
        } catch (JSONException e) {
            Log.w("eAduan " + registrar.command, "failed: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // String.valueOf keeps a null throwable printable as "null".
        Log.w("eAduan " + registrar.command + " onFailure", String.valueOf(throwable));
    }
}

/*
 * Click listener that opens NotiActivity with kemas.responseText in the RESPONSE extra, then
 * finishes kemas so that it leaves the back stack.
 */
package com.talsano.eaduan;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

// show response/return status message
class ShowResponseListener implements View.OnClickListener {

    final Kemas kemas;

    ShowResponseListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {

        Context context = kemas.getApplicationContext();
        Intent intent = new Intent(context, NotiActivity.class);
        // responseText is whatever the last report reply set, passed on as a plain string.
        intent.putExtra("RESPONSE", kemas.responseText);
        Log.i("reeeeeeeeeeee", kemas.responseText);
        kemas.startActivity(intent);
        kemas.finish();
    }
}

/*
 * Shows a message in an AlertDialog whose single "OK" button closes it; Kemas uses it, for
 * example, to refuse empty complaint details.
 */
package com.talsano.eaduan;

import android.app.AlertDialog;
import android.content.Context;

// shows a short alert with an OK button
class DialogHelper {

    final Context context;

    DialogHelper(Context context) {
        this.context = context;
    }

    void show(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new EmptyDialogClickListener(this))
                .show();
    }
}

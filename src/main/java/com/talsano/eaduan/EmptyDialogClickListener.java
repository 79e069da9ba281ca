/*
 * Dialog click listener with an empty onClick, for buttons whose click needs no action of its own.
 */
package com.talsano.eaduan;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final DialogHelper owner;

    EmptyDialogClickListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

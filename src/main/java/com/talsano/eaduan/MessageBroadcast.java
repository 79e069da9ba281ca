package com.talsano.eaduan;

import android.content.Context;
import android.content.Intent;

/**
 * Receivers must filter on DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
 */
public final class MessageBroadcast {

    // key for Intent Filter
    static final String DISPLAY_MESSAGE_ACTION = "com.talsano.eaduan.DISPLAY_MESSAGE";

    // key for message object
    static final String EXTRA_MESSAGE = "message";

    /**
     * displaying a message to any receiver
     */
    static void broadcastMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // add message to a new intent object
        intent.putExtra(EXTRA_MESSAGE, message);
        // Implicit broadcast: every receiver registered for this action gets it.
        context.sendBroadcast(intent);
    }
}

/*
 * Handles a download-complete broadcast by querying kemas.downloadManager for kemas.downloadId and
 * logging the local URI when that download succeeded.
 */
package com.talsano.eaduan;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final Kemas kemas;

    DownloadCompleteReceiver(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("completed", "ok");

        DownloadManager.Query getQuery = new DownloadManager.Query();
        // The filter uses the id kept on kemas, not one read from the broadcast intent, so the
        // result describes whichever download kemas last stored.
        getQuery.setFilterById(kemas.downloadId);
        Cursor c = kemas.downloadManager.query(getQuery);
        // An empty cursor means the download was removed or cancelled.
        if (c != null && c.moveToFirst()) {

            //get Status;
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                Log.i("URI", localUri);
                Log.i("CUT", localUri.substring(7));
            }
        }
        // Closed outside the moveToFirst check so that an empty cursor is released too.
        if (c != null) {
            c.close();
        }
    }
}

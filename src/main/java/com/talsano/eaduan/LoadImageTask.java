/*
 * Loads an image off the UI thread. doInBackground takes the URL passed to execute and calls
 * downloadBitmap, whose result onPostExecute hands to showBitmap on the UI thread. downloadBitmap
 * first decodes a bitmap from one stream of the URL. It then opens a second HttpURLConnection and,
 * on a 200 reply, copies the body to pict.jpg under "/sdcard/". The result is the first decode,
 * set to null when the second reply is not 200 or the copy is cancelled.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image in the background and shows it in the given ImageView.
 */
public class LoadImageTask extends AsyncTask {
    final Activity activity;
    ImageView imageView;

    public LoadImageTask(Activity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * params[0] is the image URL. Returns null on a non-200 reply or when cancelled during the
     * copy.
     */
    protected Bitmap downloadBitmap(String... params) {
        String targetUrl = params[0];
        Bitmap loadedBitmap = null;
        InputStream in = null;
        OutputStream output = null;
        HttpURLConnection conn = null;
        try {
            /*********** Decode Image **********/
            in = new URL(targetUrl).openStream();
            // decodeStream returns null for data it cannot decode, so an empty or non-image body
            // gives a null bitmap without an exception.
            loadedBitmap = BitmapFactory.decodeStream(in);
            // Closed here because in is reassigned below; the finally block only sees the latest
            // stream.
            in.close();

            URL url = new URL(targetUrl);
            // A URL that is not http or https gives a different connection type, so this cast
            // throws; the catch then returns the bitmap already decoded.
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();

                String PATH = "/sdcard/";
                output = new FileOutputStream(PATH + "pict.jpg");

                // Copies in 4096-byte chunks; total counts bytes written, e.g. three full reads
                // give 12288.
                byte[] data = new byte[4096];

                // A long keeps the running byte count from overflowing past about 2 GB, where an
                // int would wrap negative.
                long total = 0;

                int count;
                while ((count = in.read(data)) != -1) {
                    // Cancellation is checked once per chunk.
                    if (this.isCancelled()) {
                        in.close();
                        return null;
                    }
                    total += count;

                    output.write(data, 0, count);

                    Log.i("total count", "" + total);
                }
            } else {
                Log.i("ops", "error");
                // Drops the bitmap decoded above, so a non-200 reply returns null even when the
                // first read worked.
                loadedBitmap = null;
            }

        } catch (Exception e) {
            // After an exception, whatever bitmap was decoded so far, possibly null, is still
            // returned.
            Log.e("Error", "" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Streams and connection are released after a finished, cancelled or failed copy.
            try {
                if (output != null) output.close();
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnects only after both streams are closed, whether the copy finished, was
            // cancelled or failed.
            if (conn != null) conn.disconnect();
        }
        return loadedBitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        // Runs on the UI thread because onPostExecute calls it, so touching the ImageView is
        // allowed here.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * params[0] is the image URL, as execute(url) passes it.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // execute must be given a String first; any other type throws ClassCastException on the
        // background thread.
        return downloadBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object object) {
        // A null bitmap clears the image view.
        showBitmap((Bitmap) object);
    }
}

/*
 * Opens the Kemas zoom dialog for the picture whose index is the clicked view's tag, decoding that
 * file again on every click and passing the stored screenSize.
 */
package com.talsano.eaduan;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

// zoom the picture in camera slot 0
class ZoomImageSlot0Listener implements View.OnClickListener {

    final Kemas kemas;

    ZoomImageSlot0Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when a thumbnail/preview image is clicked
        Log.i("Tag", "" + v.getTag());
        // The tag must be an Integer index into pictureFiles; a missing or other tag throws here.
        int tag = (Integer) v.getTag();
        // An index at or past pictureFiles.size() throws, so tags must match the list after
        // deletions shift it.
        String filePath = kemas.pictureFiles.get(tag).toString();
        // Kept in bitmap1; null if the file can't be decoded.
        kemas.bitmap1 = BitmapFactory.decodeFile(filePath);
        kemas.showZoomDialog(kemas, kemas.screenSize, kemas.bitmap1);
    }
}

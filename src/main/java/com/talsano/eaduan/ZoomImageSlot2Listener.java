/*
 * Opens the Kemas zoom dialog for the picture file indexed by the clicked view's tag, decoding it
 * again on each click.
 */
package com.talsano.eaduan;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

// zoom the picture in camera slot 2
class ZoomImageSlot2Listener implements View.OnClickListener {

    final Kemas kemas;

    ZoomImageSlot2Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when a thumbnail/preview image is clicked
        Log.i("Tag", "" + v.getTag());
        // The tag must be an Integer index into pictureFiles; a missing or other tag throws here.
        int tag = (Integer) v.getTag();
        // The path is read from the list at click time, so an earlier deletion shifts which file a
        // given tag opens.
        String filePath = kemas.pictureFiles.get(tag).toString();
        // Kept in bitmap2, the same field ZoomImageSlot1Listener writes; null if undecodable.
        kemas.bitmap2 = BitmapFactory.decodeFile(filePath);
        kemas.showZoomDialog(kemas, kemas.screenSize, kemas.bitmap2);
    }
}

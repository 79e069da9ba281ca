/*
 * Clears image slot 4 when its delete view is clicked, then has kemas redraw the pictures.
 */
package com.talsano.eaduan;

import android.view.View;

// clear camera slot 4
class ClearImageSlot4Listener implements View.OnClickListener {

    final Kemas kemas;

    ClearImageSlot4Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when delete view is clicked
        kemas.previewViews[4].setImageBitmap(null);
        kemas.deleteViews[4].setVisibility(View.INVISIBLE);
        // Both lists drop index 4 together, so file and type entries stay paired.
        kemas.pictureFiles.remove(4);
        kemas.pictureTypes.remove(4);
        kemas.refreshPictures();
    }
}

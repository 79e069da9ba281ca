/*
 * Clears image slot 0 when its delete view is clicked, then has kemas redraw the pictures.
 */
package com.talsano.eaduan;

import android.view.View;

// clear camera slot 0
class ClearImageSlot0Listener implements View.OnClickListener {

    final Kemas kemas;

    ClearImageSlot0Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when delete view is clicked
        kemas.previewViews[0].setImageBitmap(null);
        kemas.deleteViews[0].setVisibility(View.INVISIBLE);
        // Both lists drop index 0 together, so file and type entries stay paired.
        kemas.pictureFiles.remove(0);
        kemas.pictureTypes.remove(0);
        kemas.refreshPictures();
    }

}

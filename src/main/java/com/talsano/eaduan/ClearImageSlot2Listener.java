/*
 * Clears image slot 2 when its delete view is clicked, then has kemas redraw the pictures.
 */
package com.talsano.eaduan;

import android.view.View;

// clear camera slot 2
class ClearImageSlot2Listener implements View.OnClickListener {

    final Kemas kemas;

    ClearImageSlot2Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when delete view is clicked
        kemas.previewViews[2].setImageBitmap(null);
        kemas.deleteViews[2].setVisibility(View.INVISIBLE);
        // Both lists drop index 2 together, so file and type entries stay paired.
        kemas.pictureFiles.remove(2);
        kemas.pictureTypes.remove(2);
        kemas.refreshPictures();
    }

}

/*
 * Clears image slot 3 when its delete view is clicked, then has kemas redraw the pictures.
 */
package com.talsano.eaduan;

import android.view.View;

// clear camera slot 3
class ClearImageSlot3Listener implements View.OnClickListener {

    final Kemas kemas;

    ClearImageSlot3Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when delete view is clicked
        kemas.previewViews[3].setImageBitmap(null);
        kemas.deleteViews[3].setVisibility(View.INVISIBLE);
        // Both lists drop index 3 together, so file and type entries stay paired.
        kemas.pictureFiles.remove(3);
        kemas.pictureTypes.remove(3);
        kemas.refreshPictures();
    }
}

/*
 * Clears image slot 1 when its delete view is clicked, then has kemas redraw the pictures.
 */
package com.talsano.eaduan;

import android.view.View;

// clear camera slot 1
class ClearImageSlot1Listener implements View.OnClickListener {

    final Kemas kemas;

    ClearImageSlot1Listener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(View v) {
        // when delete view is clicked
        kemas.previewViews[1].setImageBitmap(null);
        kemas.deleteViews[1].setVisibility(View.INVISIBLE);
        // Both lists drop index 1 together, so file and type entries stay paired.
        kemas.pictureFiles.remove(1);
        kemas.pictureTypes.remove(1);
        kemas.refreshPictures();
    }

}

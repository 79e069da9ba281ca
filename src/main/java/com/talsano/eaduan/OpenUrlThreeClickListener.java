/*
 * Shows attachment three of the open EditAduan in its zoom popup, using that activity's
 * anchorPoint and its attachmentName3 field as they stand at click time.
 */
package com.talsano.eaduan;

import android.view.View;

// open attachment 3 full screen
class OpenUrlThreeClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    OpenUrlThreeClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showZoomPopup(editAduan, editAduan.anchorPoint, editAduan.attachmentName3);
    }
}

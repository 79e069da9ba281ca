/*
 * Shows attachment five of the open EditAduan in its zoom popup, using that activity's anchorPoint
 * and its attachmentName5 field as they stand at click time.
 */
package com.talsano.eaduan;

import android.view.View;

// open attachment 5 full screen
class OpenUrlFiveClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    OpenUrlFiveClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showZoomPopup(editAduan, editAduan.anchorPoint, editAduan.attachmentName5);
    }
}

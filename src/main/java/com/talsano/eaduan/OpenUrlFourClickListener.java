/*
 * Shows attachment four of the open EditAduan in its zoom popup, using that activity's anchorPoint
 * and its attachmentName4 field as they stand at click time.
 */
package com.talsano.eaduan;

import android.view.View;

// open attachment 4 full screen
class OpenUrlFourClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    OpenUrlFourClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showZoomPopup(editAduan, editAduan.anchorPoint, editAduan.attachmentName4);
    }
}

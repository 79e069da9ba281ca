/*
 * Shows attachment two of the open EditAduan in its zoom popup, using that activity's anchorPoint
 * and its attachmentName2 field as they stand at click time.
 */
package com.talsano.eaduan;

import android.view.View;

// open attachment 2 full screen
class OpenUrlTwoClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    OpenUrlTwoClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showZoomPopup(editAduan, editAduan.anchorPoint, editAduan.attachmentName2);
    }
}

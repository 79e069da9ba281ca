/*
 * Shows attachment one of the open EditAduan in its zoom popup, using that activity's anchorPoint
 * and its attachmentName1 field as they stand at click time.
 */
package com.talsano.eaduan;

import android.view.View;

// open attachment 1 full screen
class OpenUrlOneClickListener implements View.OnClickListener {
    final EditAduan editAduan;

    OpenUrlOneClickListener(EditAduan editAduan) {
        this.editAduan = editAduan;
    }

    @Override
    public void onClick(View v) {
        editAduan.showZoomPopup(editAduan, editAduan.anchorPoint, editAduan.attachmentName1);
    }
}

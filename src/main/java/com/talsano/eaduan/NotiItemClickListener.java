/*
 * Forwards a tap on a notification row to NotiActivity.openAduan with the row's position; the
 * tapped view and the row id play no part.
 */
package com.talsano.eaduan;

import android.view.View;
import android.widget.AdapterView;

// buka aduan dari senarai notifikasi
class NotiItemClickListener implements AdapterView.OnItemClickListener {
    final NotiActivity noti;

    NotiItemClickListener(NotiActivity noti) {
        this.noti = noti;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        noti.openAduan(position);
    }
}

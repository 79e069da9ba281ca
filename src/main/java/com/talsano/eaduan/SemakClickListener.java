/*
 * Runs SemakActivity.checkAduan on every click, so each non-empty check sends its own request.
 */
package com.talsano.eaduan;

import android.view.View;

// semak aduan
class SemakClickListener implements View.OnClickListener {
    final SemakActivity semak;

    SemakClickListener(SemakActivity semak) {
        this.semak = semak;
    }

    @Override
    public void onClick(View v) {
        semak.checkAduan();
    }
}

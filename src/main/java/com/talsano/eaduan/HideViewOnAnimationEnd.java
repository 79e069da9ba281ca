/*
 * Animator listener that sets the view passed in to GONE when the animation ends, which takes it
 * out of the layout rather than only hiding it.
 */
package com.talsano.eaduan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    final InfoActivity infoActivity;
    private final View view;

    HideViewOnAnimationEnd(InfoActivity infoActivity, View view) {
        this.infoActivity = infoActivity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}

package com.talsano.eaduan.tabs;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class TabItemTouchListener implements View.OnTouchListener {

	final TabItem tab;

	TabItemTouchListener(TabItem tabItem) {
		this.tab = tabItem;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		if (motion.getAction() == MotionEvent.ACTION_DOWN) {
			// A press tint replaces the button background. On ACTION_UP or ACTION_CANCEL it is set
			// to fully transparent.
			tab.button.setBackgroundColor(0x400000FF);
		} else if (motion.getAction() == MotionEvent.ACTION_UP
				|| motion.getAction() == MotionEvent.ACTION_CANCEL) {
			tab.button.setBackgroundColor(Color.TRANSPARENT);
		}
		// Returning false lets the click listener still receive the touch.
		return false;
	}

}

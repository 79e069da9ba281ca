/*
 * Base for tab factories: keeps an activity and builds a TabBar for a selected tag.
 */
package com.talsano.eaduan.tabs;

import android.app.Activity;

public abstract class TabBuilder {

	public Activity activity;

	public TabBuilder(Activity activity) {
		this.activity = activity;
	}

	public abstract TabBar createTabBar(String selectedTag);

}

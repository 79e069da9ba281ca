/*
 * Home screen: builds the shared tab bar with "Menu" selected at index 0 and the menu layout as
 * content. openMenu is the static entry point other screens use, as DaftarActivity does for users
 * who are already logged in.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talsano.eaduan.tabs.MainTabs;
import com.talsano.eaduan.tabs.TabBar;

/**
 * Home tab (index 0).
 */
public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabBar tabBar = new MainTabs(this).createTabBar("Menu");
		tabBar.setContentResource(R.layout.menu);
		setContentView(tabBar.createView(0));
	}

	/**
	 * Starts a new MenuActivity on every call; the caller decides whether to finish itself, as
	 * DaftarActivity does.
	 */
	static void openMenu(Activity activity) {
		activity.startActivity(new Intent(activity, MenuActivity.class));
	}
}

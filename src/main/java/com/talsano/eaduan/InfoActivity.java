/*
 * Builds the tab layout around the info content at tab index 4, loads a bundled HTML page into a
 * WebView with a splash view on top, and wires the logout button. switchViews fades the splash out
 * once it is told the page has loaded. showConfirmDialog shows a yes/no popup. logout clears the
 * saved login flag and returns to DaftarActivity.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talsano.eaduan.data.LoginPrefs;
import com.talsano.eaduan.tabs.MainTabs;
import com.talsano.eaduan.tabs.TabBar;

/**
 * Info tab (index 4): the information page behind a splash, and logout.
 */
public class InfoActivity extends Activity {

	Point screenSize = new Point();
	View splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since the platform refuses window features once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabBar tabBar = new MainTabs(this).createTabBar("Info");
		tabBar.setContentResource(R.layout.info);
		setContentView(tabBar.createView(4));

		// The display size in pixels is captured once at creation; a later rotation does not
		// update it.
		getWindowManager().getDefaultDisplay().getSize(screenSize);

		splash = findViewById(R.id.splash);
		WebView webView = (WebView) findViewById(R.id.webInfo);
		webView.setWebViewClient(new InfoWebViewClient(this));
		webView.loadUrl("file:///android_asset/info.html");

		Button logoutButton = (Button) findViewById(R.id.btnLogout);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	final void switchViews(boolean loaded) {
		if (loaded) {
			// Only a true flag starts the fade; with false the splash keeps covering the page.
			// HideViewOnAnimationEnd receives the splash when the fade ends.
			splash.animate().alpha(0f).setListener(new HideViewOnAnimationEnd(this, splash));
		}
	}

	final void showConfirmDialog(final InfoActivity context, Point p) {
		View layout = LayoutInflater.from(context).inflate(R.layout.confirm, null);

		PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		// A focusable popup with a background drawable can be closed with the back key or a touch
		// outside it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		// The Point p is not used for placement; the popup is always centred on the screen.
		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		layout.findViewById(R.id.ya).setOnClickListener(new InfoActionClickListener(context));
		layout.findViewById(R.id.tidak).setOnClickListener(new InfoPopupDismissListener(context, popup));
	}

	final void logout() {
		LoginPrefs session = new LoginPrefs(getApplicationContext());
		// Only the flag is changed and saved; DaftarActivity then finds hasLogin false and shows
		// its form instead of jumping to the menu.
		session.hasLogin = false;
		session.saveLoginState(getApplicationContext());
		startActivity(new Intent(this, DaftarActivity.class));
		// Finishing here keeps the back key on the registration screen from returning to this tab.
		finish();
	}
}

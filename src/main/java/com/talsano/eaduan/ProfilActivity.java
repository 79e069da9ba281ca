/*
 * Builds the profile tab inside the shared tab bar and keeps its four text views. It then asks the
 * portal for the signed-in user's profile, and ProfilResponseHandler fills those views when the
 * reply arrives.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;
import com.talsano.eaduan.tabs.MainTabs;
import com.talsano.eaduan.tabs.TabBar;

/**
 * Profile tab (index 1): the signed-in user's profile from the portal.
 */
public class ProfilActivity extends Activity {

	TextView nameView;
	TextView idTypeView;
	TextView idNoView;
	TextView mobileView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabBar tabBar = new MainTabs(this).createTabBar("Profil");
		tabBar.setContentResource(R.layout.profil);
		setContentView(tabBar.createView(1));

		nameView = (TextView) findViewById(R.id.usr_name);
		idTypeView = (TextView) findViewById(R.id.usr_id_type);
		idNoView = (TextView) findViewById(R.id.usr_id_no);
		mobileView = (TextView) findViewById(R.id.usr_mobile);

		LoginPrefs session = new LoginPrefs(getApplicationContext());
		// Sent on every onCreate, so a recreated screen asks again; the registration id comes from
		// the stored login.
		AduanApi.requestProfile("YOUR_API_KEY", session.regId, "check", "profile", this,
				new ProfilResponseHandler(this));
	}
}

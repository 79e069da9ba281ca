/*
 * Shows the check tab with an id field and a button. SemakClickListener calls checkAduan, which
 * validates the typed id and asks the portal for that complaint's details, passing the reply to
 * AduanDetailsResponseHandler.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;
import com.talsano.eaduan.tabs.MainTabs;
import com.talsano.eaduan.tabs.TabBar;

/**
 * Check tab (index 2): looks a complaint up by its id and opens it in EditAduan.
 */
public class SemakActivity extends Activity {

	EditText idInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabBar tabBar = new MainTabs(this).createTabBar("Semak");
		tabBar.setContentResource(R.layout.semak);
		setContentView(tabBar.createView(2));

		idInput = (EditText) findViewById(R.id.idAduan);
		Button checkButton = (Button) findViewById(R.id.btnSemak);
		checkButton.setOnClickListener(new SemakClickListener(this));
	}

	final void checkAduan() {
		// Clears any error left by an earlier empty attempt before checking again.
		idInput.setError(null);
		// Trimmed first, so input of only spaces counts as empty: "  " becomes "" and gets the
		// required-field error with no request sent.
		String aduanId = idInput.getText().toString().trim();
		if (TextUtils.isEmpty(aduanId)) {
			idInput.setError(getString(R.string.error_field_required));
			idInput.requestFocus();
		} else {
			LoginPrefs session = new LoginPrefs(getApplicationContext());
			AduanApi.requestComplaintDetails("YOUR_API_KEY", session.regId, "check", "aduan", aduanId,
					this, new AduanDetailsResponseHandler(this));
		}
	}
}

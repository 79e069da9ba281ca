/*
 * Entry screen for registration. Users with a saved login go straight to the menu; everyone else
 * fills in a name, an ID type and an ID number. On the Daftar button, validateFields checks both
 * text fields. When both are filled, it starts Failed with the entered data, a random six-digit
 * code and the device ID as extras, then closes itself.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.talsano.eaduan.data.DeviceId;
import com.talsano.eaduan.data.LoginPrefs;

import java.security.SecureRandom;

// skrin mula: nama, jenis ID dan nombor ID, kemudian Failed
public class DaftarActivity extends Activity {

	private EditText nameInput;
	private EditText idNoInput;
	private Spinner idTypeSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView so a logged-in user never sees this layout; finish()
		// removes the screen and return skips the rest of setup.
		if (new LoginPrefs(this).hasLogin) {
			MenuActivity.openMenu(this);
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daftar);

		nameInput = (EditText) findViewById(R.id.nama);
		idNoInput = (EditText) findViewById(R.id.noId);
		idTypeSpinner = (Spinner) findViewById(R.id.spinnerJenisId);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
			this, R.array.JenisId_arrays, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(adapter);
		findViewById(R.id.btnDaftar).setOnClickListener(new DaftarClickListener(this));
	}

	final void validateFields() {
		View focusView = null;
		nameInput.setError(null);
		idNoInput.setError(null);
		String name = nameInput.getText().toString();
		String idNo = idNoInput.getText().toString();

		// Both fields are checked so both can show errors at once; the name is checked last, so it
		// takes focus when both are empty.
		if (TextUtils.isEmpty(idNo)) {
			idNoInput.setError(getString(R.string.error_field_required));
			focusView = idNoInput;
		}
		if (TextUtils.isEmpty(name)) {
			nameInput.setError(getString(R.string.error_field_required));
			focusView = nameInput;
		}

		if (focusView != null) {
			focusView.requestFocus();
		} else {
			Intent intent = new Intent(this, Failed.class);
			intent.putExtra("mName", name);
			intent.putExtra("mIdNo", idNo);
			// Spinner positions start at zero, so the first ID type is sent as "1" and the third
			// as "3".
			intent.putExtra("mIdType", String.valueOf(idTypeSpinner.getSelectedItemPosition() + 1));
			// nextInt(900000) gives 0..899999, so the code always lies in 100000..999999 and has
			// six digits; for example, 0 gives "100000".
			intent.putExtra("mSms", String.valueOf(100000 + new SecureRandom().nextInt(900000)));
			intent.putExtra("mTokenId", DeviceId.getDeviceId(this));
			startActivity(intent);
			finish();
		}
	}
}

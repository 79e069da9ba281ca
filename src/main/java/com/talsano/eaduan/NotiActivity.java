/*
 * Lists the complaints kept in the local AduanDatabase. When a "RESPONSE" extra is present, that
 * update reply is first saved as a Notification2 row. Every stored row is then read into notices
 * and shown as the id and date above the body. openAduan takes a list position and asks the server
 * for that complaint's details; AduanDetailsResponseHandler then opens EditAduan.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;
import com.talsano.eaduan.data.Notification2;
import com.talsano.eaduan.tabs.MainTabs;
import com.talsano.eaduan.tabs.TabBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice tab (index 3): the complaints stored on the phone, newest first.
 */
public class NotiActivity extends Activity {

	List<Notification2> notices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabBar tabBar = new MainTabs(this).createTabBar("Notifikasi");
		tabBar.setContentResource(R.layout.noti);
		setContentView(tabBar.createView(3));

		AduanDatabase database = new AduanDatabase(this);

		// Balasan kemaskini daripada Kemas disimpan dahulu
		String response = getIntent().getStringExtra("RESPONSE");
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				// Every key must be present: one missing key throws, nothing is saved, but the
				// list is still built from the rows already stored.
				database.saveAduan(new Notification2(json.getString("id_aduan"),
						json.getString("adu_tarikh"), json.getString("usr_name"),
						json.getString("adu_status"), json.getString("upa_indikator"),
						json.getString("tutup"), json.getString("body")));
			} catch (JSONException e) {
				Log.e("NotiActivity", "RESPONSE", e);
			}
		}

		// Read after the save so a reply saved a moment ago appears in the same list.
		notices = database.getAllAduan();
		List<String> rows = new ArrayList<String>();
		for (Notification2 notice : notices) {
			// Two spaces separate the id from the date, and the body goes on a second line of the
			// same row.
			rows.add(notice.getIdAduan() + "  " + notice.getDate() + "\n" + notice.getBody());
		}
		ListView list = (ListView) findViewById(R.id.listNoti);
		// rows and notices share indices, so a list position maps straight to
		// notices.get(position).
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new NotiItemClickListener(this));
	}

	final void openAduan(int position) {
		LoginPrefs session = new LoginPrefs(getApplicationContext());
		// The row's id is the only complaint-specific value sent; a position outside notices
		// throws IndexOutOfBoundsException before any request.
		AduanApi.requestComplaintDetails("YOUR_API_KEY", session.regId, "check", "aduan",
				notices.get(position).getIdAduan(), this, new AduanDetailsResponseHandler(this));
	}
}

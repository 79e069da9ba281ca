/*
 * Drives the push service and the complaint data classes under Robolectric. Each push test builds
 * a push-host intent, hands it to GCMIntentService through deliver, and then checks three outputs:
 * rows in AduanDatabase, the last DISPLAY_MESSAGE_ACTION broadcast, and posted notifications. The
 * registration and submission tests also run the StandIn portal and read its saved JSON to see
 * what the asynchronous HTTP calls stored.
 */
package com.talsano.eaduan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.provider.Settings;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.Contact;
import com.talsano.eaduan.data.DeviceId;
import com.talsano.eaduan.data.Notification2;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the same application the service runs in; the getAllAduan assertions rely on it
	 * seeing the rows the service saved.
	 */
	AduanDatabase db = new AduanDatabase(app);

	/**
	 * Only the complaint id and the body vary between tests; the status extras stay fixed.
	 */
	static Intent message(String id, String body) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id_aduan", id)
				.putExtra("adu_tarikh", "2026-12-02").putExtra("adu_status", "1").putExtra("usr_name", "Ali")
				.putExtra("upa_indikator", "1").putExtra("tutup", "0").putExtra("body", body);
	}

	/** Hands the intent to the service as the push host does and waits until it is handled. */
	static void deliver(Intent intent) throws Exception {
		// IntentService stops itself once onHandleIntent returns, so isStoppedBySelf marks the
		// intent as handled; idleUntil also runs main-looper work meanwhile and gives up after 15
		// s.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();
		assertTrue(StandIn.idleUntil(() -> shadowOf(service).isStoppedBySelf()));
	}

	Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// An empty list throws here, so a path that broadcasts nothing fails the test.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals(MessageBroadcast.DISPLAY_MESSAGE_ACTION, intent.getAction());
		return intent;
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void messageIsStoredBroadcastAndNotified() throws Exception {
		deliver(message("EAD202600001", "Aduan anda diterima"));
		List<Notification2> rows = db.getAllAduan();
		assertEquals(1, rows.size());
		assertEquals("EAD202600001", rows.get(0).getIdAduan());
		assertEquals("Aduan anda diterima", rows.get(0).getBody());
		assertEquals("Aduan anda diterima", lastBroadcast().getStringExtra(MessageBroadcast.EXTRA_MESSAGE));
		// contentIntent is a PendingIntent; its saved intent shows which screen tapping the
		// notification opens.
		Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(NotiActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void secondMessageForIdUpdatesItsRow() throws Exception {
		// EAD202600001 is a prefix of this id, so the updates must match the whole id: two rows
		// are expected, this one first and unchanged, the other holding only its latest body.
		deliver(message("EAD2026000012", "Aduan lain"));
		deliver(message("EAD202600001", "Aduan anda diterima"));
		deliver(message("EAD202600001", "Aduan anda selesai"));
		List<Notification2> rows = db.getAllAduan();
		assertEquals(2, rows.size());
		assertEquals("Aduan lain", rows.get(0).getBody());
		assertEquals("Aduan anda selesai", rows.get(1).getBody());
	}

	@Test
	public void deletedMessagesAndErrorsAreBroadcast() throws Exception {
		// total_deleted is parsed to 3, and the app's gcm_deleted text is expected to be formatted
		// with that count.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		String deleted = app.getString(R.string.gcm_deleted, 3);
		assertEquals(deleted, lastBroadcast().getStringExtra(MessageBroadcast.EXTRA_MESSAGE));
		assertEquals(1, notifications().size());
		// An error other than SERVICE_NOT_AVAILABLE reaches onError, whose text carries the error
		// id.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "AUTH_FAILED"));
		assertEquals(app.getString(R.string.gcm_error, "AUTH_FAILED"), lastBroadcast().getStringExtra(MessageBroadcast.EXTRA_MESSAGE));
		// A notice with a null body stores no row; the earlier deliveries here were not notices,
		// so the table is still empty.
		deliver(message("EAD202600001", null));
		assertTrue(db.getAllAduan().isEmpty());
	}

	@Test
	public void registrationReachesThePortal() throws Exception {
		StandIn.start();
		String regId = StandIn.seedUser("Ali", "1", "800101015555", "0123456789");
		StandIn.login(app, regId);
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-1"));
		// The token travels over asynchronous HTTP and may land after deliver returns, so the
		// saved state is polled.
		assertTrue(StandIn.idleUntil(() -> token(regId).equals("token-1")));
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "token-1"));
		assertTrue(StandIn.idleUntil(() -> token(regId).isEmpty()));
	}

	/**
	 * Wraps checked exceptions so it can run inside the BooleanSupplier lambdas idleUntil takes.
	 */
	static String token(String regId) {
		try {
			return StandIn.state().getJSONObject("users").getJSONObject(regId).getString("device_token");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void submitComplaintReachesThePortal() throws Exception {
		StandIn.start();
		StandIn.reset();
		String regId = StandIn.seedUser("Ali", "1", "800101015555", "0123456789");
		// Holder the anonymous handler can write to; a failure stores the Throwable's text, which
		// ends the wait but then fails the JSON parse.
		String[] reply = new String[1];
		ArrayList<File> photos = new ArrayList<File>(Arrays.asList(new File("src/main/res/drawable/icoinfo.png"),
				new File("src/main/res/drawable/icon2.png")));
		AduanApi.submitComplaint("YOUR_API_KEY", regId, "insert", "mengadu", "2", "Sampah tidak dikutip", photos, app,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int i, Header[] h, byte[] body) { reply[0] = new String(body); }
					public void onFailure(int i, Header[] h, byte[] body, Throwable t) { reply[0] = "" + t; }
				});
		assertTrue(StandIn.idleUntil(() -> reply[0] != null));
		// The reply's id_aduan keys the new complaint in the saved state.
		JSONObject aduan = StandIn.state().getJSONObject("complaints").getJSONObject(new JSONObject(reply[0]).getString("id_aduan"));
		assertEquals("Sampah tidak dikutip", aduan.getString("adu_details"));
		JSONArray files = aduan.getJSONArray("attachments");
		assertEquals(2, files.length());
		// Each upload is compared byte for byte, in order, with the copy the portal kept.
		for (int i = 0; i < 2; i++)
			assertArrayEquals(Files.readAllBytes(photos.get(i).toPath()),
					Files.readAllBytes(StandIn.uploaded(files.getJSONObject(i)).toPath()));
	}

	@Test
	public void dataCallsWork() throws Exception {
		db.insertAduan(new Notification2("EAD202600001", "2026-12-01", "Ali", "0", "0", "0", "Satu"));
		db.insertAduan(new Notification2("EAD202600002", "2026-12-02", "Ali", "0", "0", "0", "Dua"));
		db.deleteAduan("EAD202600002");
		List<Notification2> rows = db.getAllAduan();
		assertEquals(1, rows.size());
		assertEquals("EAD202600001", rows.get(0).getIdAduan());

		String deviceId = DeviceId.getDeviceId(app);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "lain");
		// The test expects getDeviceId to keep its first value after ANDROID_ID changes.
		assertEquals(deviceId, DeviceId.getDeviceId(app));

		Parcel parcel = Parcel.obtain();
		// The Contact is made from a parcel with nothing written yet, then written and read back
		// from the start; only the resulting type is checked.
		parcel.writeParcelable(Contact.CREATOR.createFromParcel(parcel), 0);
		parcel.setDataPosition(0);
		assertTrue(parcel.readParcelable(Contact.class.getClassLoader()) instanceof Contact);
	}
}

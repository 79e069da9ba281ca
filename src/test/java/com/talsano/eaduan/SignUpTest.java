/*
 * Tests sign-up from DaftarActivity through Failed to MenuActivity against the StandIn portal and
 * SMS gateway, which setUp starts and empties before each test. DaftarActivity checks the name and
 * id and passes them, a six-digit code and a token to Failed in an intent. Failed takes phone and
 * answer, has the gateway send the code and shows a popup; entering the right code registers the
 * user and saves the session in LoginPrefs. Results are read from the saved JSON files rather than
 * from HTTP.
 */
package com.talsano.eaduan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.talsano.eaduan.data.LoginPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// Emptied so the outbox index and the user count each test checks begin at zero.
		StandIn.reset();
	}

	@Test
	public void signUpSendsCodeRegistersLogsInAndOpensMenu() throws Exception {
		DaftarActivity daftar = Robolectric.setupActivity(DaftarActivity.class);
		((EditText) daftar.findViewById(R.id.nama)).setText("Ali bin Abu");
		((Spinner) daftar.findViewById(R.id.spinnerJenisId)).setSelection(1);
		((EditText) daftar.findViewById(R.id.noId)).setText("A1234567");
		// Spinner position 1 is expected to arrive at the portal as id type 2.
		daftar.findViewById(R.id.btnDaftar).performClick();
		Intent intent = shadowOf(daftar).getNextStartedActivity();
		assertEquals("Ali bin Abu", intent.getStringExtra("mName"));
		assertTrue(intent.getStringExtra("mSms").matches("\\d{6}"));
		assertFalse(intent.getStringExtra("mTokenId").isEmpty());

		// The intent DaftarActivity started is passed to Failed unchanged, so its extras carry
		// over.
		Failed failed = Robolectric.buildActivity(Failed.class, intent).setup().get();
		View popup = askForCode(failed);
		// The outbox keeps each SMS the gateway was asked to send; its sms_code is the code typed
		// back in.
		JSONObject sms = StandIn.outbox().getJSONObject(0);
		assertEquals("0123456789", sms.getString("usr_mobile"));
		((EditText) popup.findViewById(R.id.smsCode)).setText(sms.getString("sms_code"));
		popup.findViewById(R.id.ButSendCode).performClick();
		// Registration is asynchronous; each new LoginPrefs reads the saved session, so hasLogin
		// turns true once the reply has been handled.
		assertTrue(StandIn.idleUntil(() -> new LoginPrefs(failed).hasLogin));

		String regId = new LoginPrefs(failed).regId;
		JSONObject user = StandIn.state().getJSONObject("users").getJSONObject(regId);
		assertEquals("2", user.getString("usr_id_type"));
		assertEquals("A1234567", user.getString("usr_id_no"));
		assertEquals("Ali bin Abu", user.getString("usr_name"));
		assertEquals("1", user.getString("usr_question_id"));
		assertEquals("Aminah", user.getString("usr_answer"));
		// The token made on the first screen must end up as the user's device_token.
		assertEquals(intent.getStringExtra("mTokenId"), user.getString("device_token"));
		assertOpensMenu(failed);
		// No log line may contain the SMS code.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(intent.getStringExtra("mSms")));
	}

	@Test
	public void wrongCodeShowsErrorPopupAndRegistersNothing() throws Exception {
		// The expected code is 123456 and 654321 is typed, so registration must not happen and the
		// user table stays empty.
		Failed failed = failed("Ali", "123456");
		View popup = askForCode(failed);
		((EditText) popup.findViewById(R.id.smsCode)).setText("654321");
		popup.findViewById(R.id.ButSendCode).performClick();
		// The latest popup is now the error dialog, not the SMS popup.
		PopupWindow error = latestPopup();
		View dialog = error.getContentView();
		assertEquals("Nombor yang dimasukkan tidak tepat", ((TextView) dialog.findViewById(R.id.sorry)).getText().toString());
		dialog.findViewById(R.id.okRalat).performClick();
		assertFalse(error.isShowing());
		assertEquals(0, StandIn.state().getJSONObject("users").length());
	}

	@Test
	public void emptyFieldsShowErrorAndSendNothing() throws Exception {
		DaftarActivity daftar = Robolectric.setupActivity(DaftarActivity.class);
		((EditText) daftar.findViewById(R.id.noId)).setText("A1234567");
		// Name left empty: the error sits on the name field and no screen opens.
		daftar.findViewById(R.id.btnDaftar).performClick();
		String required = daftar.getString(R.string.error_field_required);
		assertEquals(required, ((EditText) daftar.findViewById(R.id.nama)).getError().toString());
		assertNull(shadowOf(daftar).getNextStartedActivity());

		Failed failed = failed("Ali", "123456");
		((EditText) failed.findViewById(R.id.jawapKlu)).setText("Aminah");
		failed.findViewById(R.id.btnMasuk).performClick();
		// Phone left empty while the answer is filled.
		assertEquals(required, ((EditText) failed.findViewById(R.id.Phone)).getError().toString());
		// The sleep and idle give any request sent by mistake time to reach the outbox before it
		// is checked.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, StandIn.outbox().length());
	}

	@Test
	public void refusedRegisterShowsToastAndSavesNoSession() throws Exception {
		// The name is empty, which the test expects the portal to refuse at registration.
		Failed failed = failed("", "123456");
		View popup = askForCode(failed);
		((EditText) popup.findViewById(R.id.smsCode)).setText("123456");
		popup.findViewById(R.id.ButSendCode).performClick();
		assertTrue(StandIn.idleUntil(() -> "Register failed".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(new LoginPrefs(failed).hasLogin);
		assertNull(shadowOf(failed).getNextStartedActivity());
	}

	@Test
	public void unreachablePortalShowsFailureToasts() throws Exception {
		Failed failed = failed("Ali", "123456");
		View popup = askForCode(failed);
		// setUp's StandIn.start has set both properties, so the restore below gets non-null
		// values.
		String portal = System.getProperty("eaduan.portal"), sms = System.getProperty("eaduan.sms");
		// Port 1 on the loopback address is expected to refuse connections, so every later call
		// fails; the SMS popup was already obtained from the working gateway.
		System.setProperty("eaduan.portal", "http://127.0.0.1:1");
		System.setProperty("eaduan.sms", "http://127.0.0.1:1");
		try {
			((EditText) popup.findViewById(R.id.smsCode)).setText("123456");
			popup.findViewById(R.id.ButSendCode).performClick();
			assertTrue(StandIn.idleUntil(() -> toastStarts("register failed: ")));
			// Called directly to reach the login request, whose failure has its own toast.
			failed.loginUser();
			assertTrue(StandIn.idleUntil(() -> toastStarts("Login failed: ")));
			failed.findViewById(R.id.btnMasuk).performClick();
			assertTrue(StandIn.idleUntil(() -> toastStarts("SMS failed: ")));
		} finally {
			System.setProperty("eaduan.portal", portal);
			System.setProperty("eaduan.sms", sms);
		}
		assertFalse(new LoginPrefs(failed).hasLogin);
	}

	private static boolean toastStarts(String text) {
		// String.valueOf turns a missing toast into the text null, so the check fails instead of
		// throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text);
	}

	@Test
	public void loggedInUserGoesStraightToMenu() throws Exception {
		StandIn.login(RuntimeEnvironment.getApplication(), "reg1");
		// The session is saved before the activity exists, so onCreate alone is expected to go to
		// MenuActivity.
		assertOpensMenu(Robolectric.buildActivity(DaftarActivity.class).create().get());
	}

	private static Failed failed(String name, String code) {
		// Stands in for the intent DaftarActivity would send, with a fixed id and token.
		Intent intent = new Intent().putExtra("mName", name).putExtra("mIdNo", "A1234567")
				.putExtra("mIdType", "1").putExtra("mSms", code).putExtra("mTokenId", "token");
		return Robolectric.buildActivity(Failed.class, intent).setup().get();
	}

	// Types phone and answer, taps Masuk and waits for the gateway; returns the SMS popup's view.
	private static View askForCode(Failed failed) throws Exception {
		((EditText) failed.findViewById(R.id.Phone)).setText("0123456789");
		((EditText) failed.findViewById(R.id.jawapKlu)).setText("Aminah");
		failed.findViewById(R.id.btnMasuk).performClick();
		// The popup appears only after the gateway has answered, so it is polled for.
		assertTrue(StandIn.idleUntil(() -> latestPopup() != null));
		// Exactly one SMS per request.
		assertEquals(1, StandIn.outbox().length());
		return latestPopup().getContentView();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void assertOpensMenu(Activity activity) {
		assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}

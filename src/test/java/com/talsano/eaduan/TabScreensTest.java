/*
 * Checks the five tab screens against the StandIn portal, with a seeded user logged in before each
 * test. Every screen is expected to end in a row of five tab buttons, found by tabRow, that opens
 * the matching screen and finishes the current one. The other tests cover one screen each: Profil
 * loads the user, Semak and Noti fetch a complaint and open EditAduan with its JSON, and Info
 * shows a splash and a logout popup. Network results arrive asynchronously, so most waits go
 * through StandIn.idleUntil.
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.LoginPrefs;
import com.talsano.eaduan.data.Notification2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {

	String regId;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		StandIn.reset();
		// Seeded with id type 1, which profilShowsTheStoredUser expects to see as is.
		regId = StandIn.seedUser("Ali bin Abu", "1", "900101015555", "0123456789");
		StandIn.login(RuntimeEnvironment.getApplication(), regId);
	}

	/** The tab buttons are the children of the last row of the screen's root table. */
	private static ViewGroup tabRow(Activity activity) {
		// Takes the first child of the content frame as the screen's table, so every layout must
		// put its table there.
		ViewGroup table = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) table.getChildAt(table.getChildCount() - 1);
	}

	@Test
	public void everyTabOpensItsScreenMarkedAndReplacesTheCurrentOne() throws Exception {
		// Kept so the test can wait on the opened Profil screen at the end.
		Activity[] opened = new Activity[5];
		Class<?>[] screens = { MenuActivity.class, ProfilActivity.class, SemakActivity.class,
				NotiActivity.class, InfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// A fresh MenuActivity each round, since the tap finishes the one it was made on.
			Activity from = Robolectric.setupActivity(MenuActivity.class);
			tabRow(from).getChildAt(i).performClick();
			Intent started = shadowOf(from).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertTrue(from.isFinishing());

			Activity to = opened[i] = Robolectric.buildActivity((Class<Activity>) screens[i], started).setup().get();
			for (int j = 0; j < screens.length; j++) {
				TextView tab = (TextView) tabRow(to).getChildAt(j);
				// The opened screen's own tab must have black text and the others white, in ARGB
				// form.
				assertEquals(i == j ? 0xFF000000 : 0xFFFFFFFF, tab.getCurrentTextColor());
				assertTrue(tab.getTextSize() > 0);
			}
		}
		// Profil's request is answered before the next test resets the stand-in
		assertTrue(StandIn.idleUntil(() -> ((ProfilActivity) opened[1]).nameView.length() > 0));
	}

	@Test
	public void profilShowsTheStoredUser() throws Exception {
		ProfilActivity profil = Robolectric.setupActivity(ProfilActivity.class);
		// The profile arrives from the portal asynchronously.
		assertTrue(StandIn.idleUntil(() -> profil.nameView.getText().length() > 0));
		assertEquals("Ali bin Abu", profil.nameView.getText().toString());
		assertEquals("1", profil.idTypeView.getText().toString());
		assertEquals("900101015555", profil.idNoView.getText().toString());
		assertEquals("0123456789", profil.mobileView.getText().toString());
	}

	@Test
	public void semakOpensAStoredComplaint() throws Exception {
		// After reset and with no attachments this is the first complaint, EAD202600001.
		String id = StandIn.seedComplaint(regId, "0", "0", 0);
		SemakActivity semak = Robolectric.setupActivity(SemakActivity.class);
		semak.idInput.setText(id);
		semak.findViewById(R.id.btnSemak).performClick();
		// peek leaves the intent in place, so getNextStartedActivity still returns it below.
		assertTrue(StandIn.idleUntil(() -> shadowOf(semak).peekNextStartedActivity() != null));
		Intent intent = shadowOf(semak).getNextStartedActivity();
		assertEquals(EditAduan.class.getName(), intent.getComponent().getClassName());
		// The complaint travels as a JSON string in the JO extra.
		JSONObject aduan = new JSONObject(intent.getStringExtra("JO"));
		assertEquals(id, aduan.getString("id_aduan"));
		assertEquals("Lampu jalan rosak", aduan.getString("adu_details"));
	}

	@Test
	public void semakRefusesAnEmptyOrUnknownId() throws Exception {
		SemakActivity semak = Robolectric.setupActivity(SemakActivity.class);
		semak.findViewById(R.id.btnSemak).performClick();
		assertEquals(semak.getString(R.string.error_field_required), semak.idInput.getError().toString());
		// Gives any request sent by mistake time to answer before checking that no toast appeared.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		// An id the portal does not hold should give a toast and open nothing.
		semak.idInput.setText("EAD202699999");
		semak.findViewById(R.id.btnSemak).performClick();
		assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null));
		assertNull(shadowOf(semak).getNextStartedActivity());
	}

	@Test
	public void notiListsNoticesNewestFirstAndOpensOne() throws Exception {
		String older = StandIn.seedComplaint(regId, "0", "0", 0);
		String newer = StandIn.seedComplaint(regId, "1", "0", 0);
		AduanDatabase database = new AduanDatabase(RuntimeEnvironment.getApplication());
		database.saveAduan(new Notification2(older, "2026-12-01 08:00:00", "Ali", "Baru", "0", "0", "Aduan diterima"));
		// The second notice has the later date; only its id and indicator differ in the seeded
		// complaints.
		database.saveAduan(new Notification2(newer, "2026-12-02 08:00:00", "Ali", "Dalam proses", "1", "0", "Aduan diproses"));

		NotiActivity noti = Robolectric.setupActivity(NotiActivity.class);
		ListView list = (ListView) noti.findViewById(R.id.listNoti);
		assertEquals(2, list.getAdapter().getCount());
		// Item 0 is the newer notice, so the list is expected newest first and item 1 below is the
		// older complaint.
		assertTrue(list.getAdapter().getItem(0).toString().startsWith(newer));
		shadowOf(list).performItemClick(1);
		assertTrue(StandIn.idleUntil(() -> shadowOf(noti).peekNextStartedActivity() != null));
		Intent intent = shadowOf(noti).getNextStartedActivity();
		assertEquals(EditAduan.class.getName(), intent.getComponent().getClassName());
		assertEquals(older, new JSONObject(intent.getStringExtra("JO")).getString("id_aduan"));
	}

	@Test
	public void infoDropsTheSplashWhenThePageHasLoaded() {
		InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
		WebView web = (WebView) info.findViewById(R.id.webInfo);
		assertEquals("file:///android_asset/info.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, info.splash.getVisibility());
		// ShadowWebView does not load pages, so the client's page-finished callback is called by
		// hand.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// Advances the clock 2 s, so the splash is expected to be hidden within that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, info.splash.getVisibility());
	}

	@Test
	public void infoLogsOutAfterYaAndTidakKeepsTheSession() {
		InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
		info.findViewById(R.id.btnLogout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Tidak closes the popup and keeps both the session and the screen.
		popup.getContentView().findViewById(R.id.tidak).performClick();
		assertFalse(popup.isShowing());
		assertTrue(new LoginPrefs(info).hasLogin);
		assertFalse(info.isFinishing());

		info.findViewById(R.id.btnLogout).performClick();
		// Ya clears the session, opens DaftarActivity and finishes Info.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ya).performClick();
		assertFalse(new LoginPrefs(info).hasLogin);
		assertEquals(DaftarActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
	}
}

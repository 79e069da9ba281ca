/*
 * Robolectric checks of the complaint detail screen. Each one seeds a logged-in user and a
 * complaint through StandIn and launches EditAduan with that complaint's JSON as the "JO" extra.
 * They check the status text and visible buttons for a given indicator, then drive rating,
 * attachment zoom, cancel and update by real clicks and read StandIn's state afterwards.
 */
package com.talsano.eaduan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.Notification2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditAduanTest {

	String regId;
	String id;
	String jo;

	@Before
	public void setUp() throws Exception {
		// reset runs after start, so each test starts from reset state rather than from state left
		// by an earlier one.
		StandIn.start();
		StandIn.reset();
		regId = StandIn.seedUser("Ali", "1", "900101015555", "0123456789");
		StandIn.login(RuntimeEnvironment.getApplication(), regId);
	}

	/**
	 * indicator picks the complaint's stage and files sets how many attachments it carries; both
	 * go to seedComplaint before the screen opens.
	 */
	EditAduan open(String indicator, int files) throws Exception {
		return show(StandIn.seedComplaint(regId, indicator, "0", files));
	}

	EditAduan show(String id) throws Exception {
		this.id = id;
		// The same JSON string is kept in jo, so a later check can confirm it is forwarded
		// unchanged to Kemas.
		jo = StandIn.state().getJSONObject("complaints").getJSONObject(id).toString();
		// setup takes the activity through create, start and resume, so its views are filled
		// before the asserts run.
		return Robolectric.buildActivity(EditAduan.class, new Intent().putExtra("JO", jo)).setup().get();
	}

	static int vis(EditAduan a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static String text(EditAduan a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void newComplaintShowsCancelUpdateAndCategory() throws Exception {
		EditAduan a = open("0", 0);
		assertEquals("Aduan baru", text(a, R.id.status));
		// The screen shows the stored id without its first seven characters.
		assertEquals(id.substring(7), text(a, R.id.id_aduan));
		assertEquals("Lampu jalan rosak", text(a, R.id.details));
		assertEquals(View.VISIBLE, vis(a, R.id.btnCancel));
		assertEquals(View.VISIBLE, vis(a, R.id.btnUpdate));
		assertEquals(View.GONE, vis(a, R.id.maklumLayout));
		// The category name arrives later, so the check waits with idleUntil instead of reading it
		// once.
		assertTrue(StandIn.idleUntil(() -> text(a, R.id.kategori).equals("Jalan dan Lampu Jalan")));
	}

	@Test
	public void inProcessHidesCancelUpdateAndFeedback() throws Exception {
		EditAduan a = open("2", 0);
		assertEquals("Aduan dalam proses", text(a, R.id.status));
		assertEquals(View.GONE, vis(a, R.id.btnCancel));
		assertEquals(View.GONE, vis(a, R.id.btnUpdate));
		assertEquals(View.GONE, vis(a, R.id.maklumLayout));
	}

	@Test
	public void doneShowsFeedbackAndTakesRating() throws Exception {
		String id = StandIn.seedComplaint(regId, "4", "0", 0);
		JSONObject state = StandIn.state();
		// The feedback entry is added to saved state before the screen opens, because show reads
		// the JSON only at launch.
		state.getJSONObject("complaints").getJSONObject(id).put("adu_maklumbalas", new JSONArray().put(new JSONObject()
				.put("adu_butiran_maklumbalas", "Sudah dibaiki").put("adu_tarikh_maklumbalas", "2026-12-05")));
		StandIn.saveState(state);
		EditAduan a = show(id);
		assertEquals("Aduan sudah selesai", text(a, R.id.status));
		assertEquals("Sudah dibaiki", text(a, R.id.result));
		assertEquals("2026-12-05", text(a, R.id.date));
		assertEquals(View.GONE, vis(a, R.id.btnCancel));
		// imageButton3 sends rating "2". Waiting for imageButton1 to become unclickable confirms
		// that the success reply reached all the buttons.
		a.imageButton3.performClick();
		assertTrue(StandIn.idleUntil(() -> !a.imageButton1.isClickable()));
		assertEquals("2", StandIn.state().getJSONObject("complaints").getJSONObject(id).getString("adu_rating"));
		// The chosen button keeps no filter while another one is dimmed.
		assertNull(a.imageButton3.getColorFilter());
		assertNotNull(a.imageButton4.getColorFilter());
	}

	@Test
	public void ratingNotSuccessShowsToastAndKeepsButtons() throws Exception {
		EditAduan a = open("5", 0);
		// After a reset once the screen is open, the portal no longer knows the complaint, so the
		// rating comes back "Not Found".
		StandIn.reset();
		a.imageButton1.performClick();
		assertTrue(StandIn.idleUntil(() -> "Penilaian gagal: Not Found".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(a.imageButton1.isClickable());
		assertNull(a.imageButton2.getColorFilter());
	}

	@Test
	public void attachmentsLoadAndOpenFullScreen() throws Exception {
		EditAduan a = open("0", 2);
		ImageView second = (ImageView) a.findViewById(R.id.imgView2);
		// Attachments load asynchronously, and the second image appearing is taken as the sign
		// that both have loaded.
		assertTrue(StandIn.idleUntil(() -> second.getDrawable() != null));
		assertNotNull(((ImageView) a.findViewById(R.id.imgView1)).getDrawable());
		assertNull(((ImageView) a.findViewById(R.id.imgView3)).getDrawable());
		second.performClick();
		PopupWindow zoom = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(zoom.isShowing());
		ImageView full = (ImageView) zoom.getContentView().findViewById(R.id.img);
		assertTrue(StandIn.idleUntil(() -> full.getDrawable() != null));
		// Tapping the full image closes the popup.
		full.performClick();
		assertFalse(zoom.isShowing());
	}

	PopupWindow askToCancel(EditAduan a) {
		// A local record for this complaint is stored first, so the cancel can be seen removing
		// it.
		new AduanDatabase(a).insertAduan(new Notification2(id, "2026-12-01", "Ali", "Baru", "0", "0", "Aduan baru"));
		a.findViewById(R.id.btnCancel).performClick();
		PopupWindow confirm = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(confirm.isShowing());
		// Nothing is dropped or closed until the confirm popup is answered.
		assertFalse(a.isFinishing());
		return confirm;
	}

	@Test
	public void cancelAsksThenDropsComplaintAndCloses() throws Exception {
		EditAduan a = open("0", 0);
		PopupWindow confirm = askToCancel(a);
		confirm.getContentView().findViewById(R.id.ya).performClick();
		assertTrue(new AduanDatabase(a).getAllAduan().isEmpty());
		assertFalse(confirm.isShowing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void tidakKeepsComplaintAndScreen() throws Exception {
		EditAduan a = open("0", 0);
		PopupWindow confirm = askToCancel(a);
		confirm.getContentView().findViewById(R.id.tidak).performClick();
		assertFalse(confirm.isShowing());
		// Answering tidak only closes the popup; the local record and the screen stay.
		assertEquals(id, new AduanDatabase(a).getAllAduan().get(0).getIdAduan());
		assertFalse(a.isFinishing());
	}

	@Test
	public void updateOpensKemasWithSameComplaint() throws Exception {
		EditAduan a = open("0", 0);
		a.findViewById(R.id.btnUpdate).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Kemas.class.getName(), intent.getComponent().getClassName());
		// Kemas must receive the exact JSON string that EditAduan was opened with.
		assertEquals(jo, intent.getStringExtra("JO"));
	}
}

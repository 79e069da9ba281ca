/*
 * Robolectric checks of the complaint update screen Kemas. Setup seeds a complaint with one
 * attachment, registers a camera app and a media provider so photo capture can run, and opens
 * Kemas with the complaint JSON. The checks follow sending, deleting, the five-photo limit and the
 * refusal paths.
 */
package com.talsano.eaduan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KemasTest {

	String id;
	Kemas kemas;
	EditText details;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		StandIn.reset();
		String regId = StandIn.seedUser("Ali", "1", "900101015555", "0123456789");
		id = StandIn.seedComplaint(regId, "0", "0", 1);
		StandIn.login(getApplication(), regId);
		// Registered so an ACTION_IMAGE_CAPTURE intent resolves to an activity.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = camera.activityInfo.name = "camera";
		shadowOf(getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Robolectric.buildContentProvider(MediaScanner.class).create("media");
		kemas = Robolectric.buildActivity(Kemas.class, new Intent(getApplication(), Kemas.class)
				.putExtra("JO", aduan().toString())).setup().get();
		details = (EditText) kemas.findViewById(R.id.butiran);
	}

	/** Android gives an SDK 19 app's file:// camera output to the media scanner. */
	public static class MediaScanner extends ContentProvider {
		@Override public Bundle call(String m, String path, Bundle e) {
			Bundle out = new Bundle();
			// Answers every call with the given path wrapped as a file URI under EXTRA_STREAM; the
			// method name and extras are ignored.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	JSONObject aduan() throws Exception {
		return StandIn.state().getJSONObject("complaints").getJSONObject(id);
	}

	File takePhoto() throws Exception {
		kemas.findViewById(R.id.btnKamera).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent capture = shadowOf(kemas).getNextStartedActivity();
		File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The output file is filled with a bundled PNG before the result is delivered, so Kemas
		// finds real image bytes at the path it chose.
		Files.write(file.toPath(), Files.readAllBytes(new File("src/main/res/drawable/icohome.png").toPath()));
		shadowOf(kemas).receiveResult(capture, Activity.RESULT_OK, null);
		return file;
	}

	Bitmap shown(int slot) {
		// A slot with no drawable would throw here, so null comes back only when the slot holds a
		// BitmapDrawable without a bitmap.
		return ((BitmapDrawable) kemas.previewViews[slot].getDrawable()).getBitmap();
	}

	PopupWindow latestPopup() {
		return shadowOf(getApplication()).getLatestPopupWindow();
	}

	/**
	 * Returns null if no popup has ever been shown, which is how a refused send shows up.
	 */
	PopupWindow send() {
		kemas.findViewById(R.id.btnHantar).performClick();
		return latestPopup();
	}

	@Test
	public void updateSendsDetailsAndPhotosThenOpensNotifikasi() throws Exception {
		assertEquals("Lampu jalan rosak", details.getText().toString());
		// The existing attachment's filename is the exact URI of the download request.
		assertEquals(aduan().getJSONArray("attachments").getJSONObject(0).getString("adu_filename"),
				shadowOf(shadowOf(kemas.downloadManager).getRequest(kemas.downloadId)).getUri().toString());
		// Removing the download and broadcasting completion lets Kemas's receiver run once the
		// main looper is idled.
		kemas.downloadManager.remove(kemas.downloadId);
		kemas.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		shadowOf(Looper.getMainLooper()).idle();
		takePhoto();
		takePhoto();
		assertNotNull(shown(1));
		assertEquals(View.VISIBLE, kemas.deleteViews[1].getVisibility());

		// Preview slot 1 opens its zoom with bitmap2, the field the slot 1 listener stores into.
		kemas.previewViews[1].performClick();
		PopupWindow zoom = latestPopup();
		ImageView full = (ImageView) zoom.getContentView().findViewById(R.id.img);
		assertSame(kemas.bitmap2, ((BitmapDrawable) full.getDrawable()).getBitmap());
		full.performClick();
		assertFalse(zoom.isShowing());

		details.setText("Lampu jalan masih rosak");
		PopupWindow confirm = send();
		confirm.getContentView().findViewById(R.id.ya).performClick();
		assertFalse(confirm.isShowing());
		// The upload finishes later, so the wait is for a Success status and for the progress
		// dialog to be cleared.
		assertTrue(StandIn.idleUntil(() -> "Success".equals(kemas.responseStatus) && kemas.uploadDialog == null));
		assertEquals("Lampu jalan masih rosak", aduan().getString("adu_details"));
		JSONArray files = aduan().getJSONArray("attachments");
		// There are three attachments: the seeded one plus the two photos, and each photo's
		// uploaded file must exist.
		assertEquals(3, files.length());
		for (int i = 1; i < 3; i++)
			assertTrue(StandIn.uploaded(files.getJSONObject(i)).exists());

		// Confirming the result popup starts the next screen and finishes Kemas; that intent opens
		// NotiActivity with this complaint first.
		latestPopup().getContentView().findViewById(R.id.okRalat).performClick();
		Intent next = shadowOf(kemas).getNextStartedActivity();
		assertTrue(kemas.isFinishing());
		NotiActivity noti = Robolectric.buildActivity(NotiActivity.class, next).setup().get();
		assertEquals(id, noti.notices.get(0).getIdAduan());
	}

	@Test
	public void deletingMiddlePhotoMovesOthersUpAndFiveAtMost() throws Exception {
		File first = takePhoto();
		takePhoto();
		File third = takePhoto();
		kemas.deleteViews[1].performClick();
		// Deleting slot 1 of three closes the gap: files and types shift up, slot 1 still shows a
		// picture, and slot 2 is empty with its delete icon hidden.
		assertEquals(Arrays.asList(first, third), kemas.pictureFiles);
		assertEquals(Arrays.asList("image/jpeg", "image/jpeg"), kemas.pictureTypes);
		assertNotNull(shown(1));
		assertNull(shown(2));
		assertEquals(View.INVISIBLE, kemas.deleteViews[2].getVisibility());

		// Four more captures after the two kept would make six, but the list stops at five.
		for (int i = 0; i < 4; i++) takePhoto();
		assertEquals(5, kemas.pictureFiles.size());
	}

	@Test
	public void emptyDetailsOrTidakSendNothingAndRefusalShowsItsText() throws Exception {
		details.setText("  ");
		// Whitespace-only details bring an alert instead of a confirm popup.
		assertNull(send());
		assertEquals("Sila isi butiran aduan",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		details.setText("Butiran baru");
		PopupWindow confirm = send();
		confirm.getContentView().findViewById(R.id.tidak).performClick();
		assertFalse(confirm.isShowing());
		// The pause and idle give any stray request time to finish, so a null responseText shows
		// that tidak sent nothing.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(kemas.responseText);
		assertEquals("Lampu jalan rosak", aduan().getString("adu_details"));

		// After reset the portal answers "Not Found", the raw body is toasted, and no further
		// popup replaces the confirm one.
		StandIn.reset();
		confirm = send();
		confirm.getContentView().findViewById(R.id.ya).performClick();
		assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("{\"status\":\"Not Found\"}", ShadowToast.getTextOfLatestToast());
		assertSame(confirm, latestPopup());

		String portal = System.getProperty("eaduan.portal");
		// Points the portal at a port nothing listens on, so the request fails with a
		// ConnectException and the upload dialog must be cleared.
		System.setProperty("eaduan.portal", "http://127.0.0.1:1");
		try {
			send().getContentView().findViewById(R.id.ya).performClick();
			assertTrue(StandIn.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException")));
			assertNull(kemas.uploadDialog);
		} finally {
			// Restores the previous value; System.setProperty throws on a null value, so this
			// relies on eaduan.portal being set before the test runs.
			System.setProperty("eaduan.portal", portal);
		}
	}
}

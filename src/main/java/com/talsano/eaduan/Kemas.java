/*
 * Edits an existing complaint. The "JO" extra supplies the id, portfolio and details text, and
 * each attachment URL in it is queued with the system DownloadManager, whose completion broadcasts
 * go to a receiver registered for the activity's lifetime. Up to five camera pictures are kept in
 * pictureFiles and shown in five thumbnail slots with delete buttons. Submitting needs non-empty
 * details and then a yes/no popup; "Ya" calls submitUpdate, which sends the details, portfolio, id
 * and picture files through AduanApi, with ReportResponseHandler taking the reply.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class Kemas extends Activity {

	/**
	 * Five fixed slots; index i in both arrays shows pictureFiles.get(i) once it exists.
	 */
	ImageView[] previewViews = new ImageView[5];
	Button[] deleteViews = new Button[5];
	/**
	 * pictureFiles and pictureTypes grow together, one MIME type per file, but refreshPictures
	 * draws only from pictureFiles.
	 */
	ArrayList<File> pictureFiles = new ArrayList<File>();
	ArrayList<String> pictureTypes = new ArrayList<String>();
	/**
	 * onActivityResult appends whatever this holds when request 1 returns, so it must point at the
	 * capture target by then.
	 */
	File photoFile;
	Point screenSize = new Point();
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	ProgressDialog uploadDialog;
	String responseText;
	JSONObject responseJson;
	String responseStatus;
	DownloadManager downloadManager;
	/**
	 * Only the id of the last queued download survives; each pass of the attachment loop
	 * overwrites it.
	 */
	long downloadId;
	private DownloadCompleteReceiver downloadReceiver;
	/**
	 * Kept as a field because submitUpdate, reached from another listener, has to dismiss it.
	 */
	private PopupWindow confirmPopup;
	private EditText detailsInput;
	private String aduanId;
	private String portfolio;

	/*=============================================================
	 *  MENCIPTA ACTIVITI
	 *==============================================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kemas);
		getWindowManager().getDefaultDisplay().getSize(screenSize);

		detailsInput = (EditText) findViewById(R.id.butiran);
		findViewById(R.id.btnKamera).setOnClickListener(new KemasCameraListener(this));
		findViewById(R.id.btnHantar).setOnClickListener(new HantarClickListener(this));

		int[] previewIds = {R.id.gambar1, R.id.gambar2, R.id.gambar3, R.id.gambar4, R.id.gambar5};
		int[] deleteIds = {R.id.padam1, R.id.padam2, R.id.padam3, R.id.padam4, R.id.padam5};
		View.OnClickListener[] previewListeners = {new ZoomImageSlot0Listener(this), new ZoomImageSlot1Listener(this),
				new ZoomImageSlot2Listener(this), new ZoomImageSlot3Listener(this), new ZoomImageSlot4Listener(this)};
		View.OnClickListener[] deleteListeners = {new ClearImageSlot0Listener(this), new ClearImageSlot1Listener(this),
				new ClearImageSlot2Listener(this), new ClearImageSlot3Listener(this), new ClearImageSlot4Listener(this)};
		for (int i = 0; i < 5; i++) {
			previewViews[i] = (ImageView) findViewById(previewIds[i]);
			// The tag stores the slot index as an Integer, so code that receives only the View can
			// tell which picture was tapped.
			previewViews[i].setTag(Integer.valueOf(i));
			previewViews[i].setOnClickListener(previewListeners[i]);
			deleteViews[i] = (Button) findViewById(deleteIds[i]);
			deleteViews[i].setOnClickListener(deleteListeners[i]);
		}
		// Runs before any picture exists, so all five slots start empty and disabled, with their
		// delete buttons hidden.
		refreshPictures();

		/*=============================================================
		 *  ADUAN DARIPADA 'EXTRA' JO; LAMPIRAN LAMA DIMUAT TURUN
		 *==============================================================*/
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		downloadReceiver = new DownloadCompleteReceiver(this);
		// Registered before any download is queued so no completion broadcast arrives unheard;
		// onDestroy unregisters it.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		try {
			JSONObject aduanObject = new JSONObject(getIntent().getStringExtra("JO"));
			aduanId = aduanObject.getString("id_aduan");
			// A missing key throws JSONException, and because the catch covers the whole block,
			// every later field and all downloads are skipped.
			portfolio = aduanObject.getString("adu_portfolio");
			detailsInput.setText(aduanObject.getString("adu_details"));
			// optJSONArray gives null for a missing or non-array key, which the loop condition
			// turns into zero passes.
			JSONArray attachments = aduanObject.optJSONArray("attachments");
			for (int i = 0; attachments != null && i < attachments.length(); i++) {
				String url = attachments.getJSONObject(i).getString("adu_filename");
				downloadId = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url)));
			}
		} catch (JSONException e) {
			Log.e("Kemas", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	/*=============================================================
	 *  GAMBAR: KAMERA, LAKARAN KECIL, ZOOM
	 *==============================================================*/
	void showPickerDialog() {
		// The only item is "Kamera"; "Batal" has a null listener, so it just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("Tambah gambar")
				.setItems(new String[] {"Kamera"}, new CameraCaptureListener(this))
				.setNegativeButton("Batal", null)
				.show();
	}

	File createImageFile() throws IOException {
		// createTempFile adds its own unique part between the prefix and ".jpg", so two captures
		// in the same millisecond still get different files.
		return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg",
				getExternalFilesDir(Environment.DIRECTORY_PICTURES));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the camera capture; a cancelled capture or a sixth picture is ignored,
		// which keeps the list within the five slots.
		if (requestCode == 1 && resultCode == RESULT_OK && pictureFiles.size() < 5) {
			pictureFiles.add(photoFile);
			pictureTypes.add("image/jpeg");
			refreshPictures();
		}
	}

	void refreshPictures() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of each dimension, so a 4000x3000 photo becomes a
		// 1000x750 thumbnail with 1/16 of the pixels.
		options.inSampleSize = 4;
		for (int i = 0; i < 5; i++) {
			// Slots fill from index 0 in list order: with two pictures, slots 0 and 1 show them,
			// and slots 2 to 4 are cleared, disabled and lose their delete buttons.
			boolean filled = i < pictureFiles.size();
			previewViews[i].setImageBitmap(filled ? BitmapFactory.decodeFile(pictureFiles.get(i).getPath(), options) : null);
			// A disabled slot does not fire its zoom listener, so tapping an empty thumbnail does
			// nothing.
			previewViews[i].setEnabled(filled);
			// INVISIBLE rather than GONE keeps the space of a hidden delete button, so the layout
			// does not shift as pictures come and go.
			deleteViews[i].setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * The Point p is not used; the popup fills the whole screen and is centred.
	 */
	void showZoomDialog(final Activity context, Point p, Bitmap bitmap) {
		View layout = context.getLayoutInflater().inflate(R.layout.zoom, null);
		ImageView ivImage = (ImageView) layout.findViewById(R.id.img);
		ivImage.setImageBitmap(bitmap);

		PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		// Tapping the enlarged picture closes the zoom through KemasPopupDismissListener.
		ivImage.setOnClickListener(new KemasPopupDismissListener(this, popup));
	}

	/*=============================================================
	 *  HANTAR: SEMAK, PENGESAHAN, MUAT NAIK
	 *==============================================================*/
	void validateAndConfirm() {
		// trim makes whitespace-only details count as empty, so "   " is refused with the dialog
		// and no popup appears.
		if (TextUtils.isEmpty(detailsInput.getText().toString().trim())) {
			new DialogHelper(this).show("Sila isi butiran aduan");
			return;
		}
		View layout = getLayoutInflater().inflate(R.layout.confirm, null);
		confirmPopup = new PopupWindow(this);
		confirmPopup.setContentView(layout);
		confirmPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		confirmPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		confirmPopup.setFocusable(true);
		confirmPopup.setBackgroundDrawable(new BitmapDrawable());
		confirmPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		// "Tidak" only closes this popup; "Ya" goes on to submitUpdate, which dismisses it there.
		layout.findViewById(R.id.tidak).setOnClickListener(new KemasConfirmPopupDismissListener(this, confirmPopup));
		layout.findViewById(R.id.ya).setOnClickListener(new KemasSubmitListener(this));
	}

	void submitUpdate() {
		// Dismissed first, so the popup is gone even when the call below throws.
		confirmPopup.dismiss();
		LoginPrefs session = new LoginPrefs(getApplicationContext());
		try {
			// If updateComplaint throws FileNotFoundException for a picture file, the exception's
			// message is toasted instead.
			AduanApi.updateComplaint("YOUR_API_KEY", session.regId, "update", "kemaskini", portfolio,
					detailsInput.getText().toString(), pictureFiles, aduanId, this, new ReportResponseHandler(this));
		} catch (FileNotFoundException e) {
			Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Unlike the other popups here, this one is left non-focusable, so it does not take key focus;
	 * its OK button leads on through ShowResponseListener.
	 */
	void showSuccessDialog(final Activity context, Point p) {
		View layout = context.getLayoutInflater().inflate(R.layout.dialog, null);
		((TextView) layout.findViewById(R.id.sorry)).setText("Aduan berjaya dikemaskini");

		PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		layout.findViewById(R.id.okRalat).setOnClickListener(new ShowResponseListener(this));
	}
}

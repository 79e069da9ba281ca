/*
 * Handles GCM callbacks. onMessage reads the complaint fields from the push extras, stores a
 * Notification2 in AduanDatabase when a body is present, sends the text to MessageBroadcast and
 * posts a status-bar notification that opens NotiActivity. Registration ids go to ServerRegistrar,
 * and error codes are turned into broadcast text.
 */
package com.talsano.eaduan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.Notification2;

public class GCMIntentService extends GCMBaseIntentService {

	private AduanDatabase database;
	
	public GCMIntentService() {
		// The sender id is passed to the base class, which uses it to match incoming messages.
		super("YOUR_SENDER_ID");
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");
		// Each getString returns null for a missing key, and the logs below print such values as
		// "null".
		String timestamp = intent.getExtras().getString("adu_tarikh");
		String status = intent.getExtras().getString("adu_status");
		String idAduan = intent.getExtras().getString("id_aduan");
		String namaUser = intent.getExtras().getString("usr_name");
		String upaIndicator = intent.getExtras().getString("upa_indikator");
		String tutupAduan = intent.getExtras().getString("tutup");
		String message = intent.getExtras().getString("body");
		Log.i("info", "" + message);
		Log.i("tarikh", "" + timestamp);
		Log.i("status", "" + status);
		Log.i("id aduan", "" + idAduan);
		Log.i("user name ", "" + namaUser);
		Log.i("upa indikator", "" + upaIndicator);
		Log.i("adu tutup", "" + tutupAduan);
		
		// Only a message with a body is stored, but the broadcast and the notification run even
		// when the body is null.
		if (message != null) {
			database = new AduanDatabase(this);
			database.saveAduan(new Notification2
					(idAduan, timestamp, namaUser, status, upaIndicator, tutupAduan, message));
		}
	
		MessageBroadcast.broadcastMessage(context, message);
		
		showNotification(context, message);
		
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		String message = getString(R.string.gcm_deleted, total);
		MessageBroadcast.broadcastMessage(context, message);
		// notifies user
		showNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
		MessageBroadcast.broadcastMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		MessageBroadcast.broadcastMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// The retry decision is left to the base class.
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: regId = " + registrationId);
		ServerRegistrar.registerDevice(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		ServerRegistrar.unregisterDevice(context, registrationId);
	}
	
	private static void showNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.icon2, message, when);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = new Intent(context, NotiActivity.class);
		// These flags reuse an existing NotiActivity at the top of the stack instead of stacking a
		// new copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent =
				PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		// AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 0 makes each new notification replace the previous one, so only the latest
		// message stays in the status bar.
		notificationManager.notify(0, notification);
	}

}

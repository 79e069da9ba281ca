/*
 * Returns a per-install identifier. The first call derives a UUID from telephony values and the
 * Android ID, then stores it in private preferences. Every later call returns the stored string
 * unchanged, so the telephony lookups run at most once while the stored value exists.
 */
package com.talsano.eaduan.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceId {
	 public static String getDeviceId(Context context) 
     {
		 String deviceId = loadDeviceId(context);
		 
		 if (deviceId == null) 
		 {
			 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		     final String tmDevice, tmSerial, androidId;
		     // Concatenating with "" turns a null from any source into the text "null", so the
		     // hashCode calls below never see null.
		     tmDevice = "" + tm.getDeviceId();
		     tmSerial = "" + tm.getSimSerialNumber();

		     androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), 
		    		 android.provider.Settings.Secure.ANDROID_ID);

		     // The Android ID hash fills the high half of the UUID; the low half is built from the
		     // device hash shifted up 32 bits and the SIM serial hash.
		     UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		     deviceId = deviceUuid.toString();
		     
		     // Saved at once so the next call, even after a restart, takes the stored branch and
		     // returns the same id.
		     saveDeviceId(context, deviceId);
		 }
		 
         return deviceId;
     }
	 
	 private static final void saveDeviceId(Context context, String deviceId)
	 {
		 SharedPreferences deviceIdPreferences = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE);
		 
		 SharedPreferences.Editor editor = deviceIdPreferences.edit();
		 editor.putString("deviceId", deviceId);
		 editor.commit();
	 }
	 
	 private static final String loadDeviceId(Context context)
	 {
		 SharedPreferences deviceIdPreferences = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE);
		 
		 // A null result means no id has been stored yet, which sends getDeviceId into generation.
		 return deviceIdPreferences.getString("deviceId", null);
	 }
}

/*
 * Sends a registerDevice or unregisterDevice command to the portal by posting a ServerRegistrar
 * onto the main looper, where run builds the request. The reply goes to
 * ServerRegistrarResponseHandler, which reads command back for its log tags.
 */
package com.talsano.eaduan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

/**
 * Tells the portal the push registration id of this device, for the logged-in user.
 */
final class ServerRegistrar implements Runnable {
	final String command;
	final Context context;
	final String regId;

	ServerRegistrar(String command, Context context, String regId) {
		this.command = command;
		this.context = context;
		this.regId = regId;
	}

	static void registerDevice(Context context, String regId) {
		send("registerDevice", context, regId);
	}

	static void unregisterDevice(Context context, String regId) {
		send("unregisterDevice", context, regId);
	}

	// The push service's thread stops after each intent, so the post and its reply go to the main thread.
	private static void send(String command, Context context, String regId) {
		// A new Handler is made on each call, and each posted registrar runs once on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new ServerRegistrar(command, context, regId));
	}

	@Override
	public void run() {
		RequestParams params = new RequestParams();
		params.put("secret_key", "YOUR_API_KEY");
		// Two different ids go out: regid2 is the login id from LoginPrefs, while device_token is
		// the push registration id given to the constructor.
		params.put("regid2", new LoginPrefs(context).regId);
		params.put("device_token", regId);

		AduanApi.postMtrRequest(command, context, params, new ServerRegistrarResponseHandler(this));
	}
}

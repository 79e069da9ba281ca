/*
 * Stand-in bridge: the short name "a" of the served Android Asynchronous Http Client's
 * AsyncHttpClient (com.loopj.android:android-async-http), kept so the shrunk calls compile.
 */
package com.a.a.a;

import android.content.Context;

public class a extends com.loopj.android.http.AsyncHttpClient {

	/** Posts the params to url; the reply goes to the handler. */
	public void a(Context context, String url, u params, g responseHandler) {
		post(context, url, params, responseHandler);
	}
}

/*
 * Stand-in bridge: the short name "g" of the served library's AsyncHttpResponseHandler;
 * a() is the reply (success or failure), b() the start and c() the finish.
 */
package com.a.a.a;

import org.apache.http.Header;

public abstract class g extends com.loopj.android.http.AsyncHttpResponseHandler {

	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	public void b() {
	}

	public void c() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(statusCode, headers, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(statusCode, headers, responseBody, error);
	}

	@Override
	public void onStart() {
		b();
	}

	@Override
	public void onFinish() {
		c();
	}
}

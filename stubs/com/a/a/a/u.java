/*
 * Stand-in bridge: the short name "u" of the served library's RequestParams.
 */
package com.a.a.a;

import java.io.File;
import java.io.FileNotFoundException;

public class u extends com.loopj.android.http.RequestParams {

	public void b(String key, String value) {
		put(key, value);
	}

	public void a(String key, String value) {
		put(key, value);
	}

	public void a(String key, File file) throws FileNotFoundException {
		put(key, file);
	}
}

/*
 * Holds login state read from the private regid preferences when constructed. Callers change the
 * public fields and call saveLoginState to write both back. With nothing saved, hasLogin is false
 * and regId is "-1".
 */
package com.talsano.eaduan.data;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs
{
	public boolean hasLogin;
	public String  regId;
	
	public LoginPrefs(Context context)
	{
		SharedPreferences loginPreferences = context.getSharedPreferences("regid", Context.MODE_PRIVATE);
		hasLogin = loginPreferences.getBoolean("hasLogin", false);
		regId = loginPreferences.getString("regid2", "-1");
	}
	
	public void saveLoginState(Context context)
	{
		SharedPreferences loginPreferences = context.getSharedPreferences("regid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = loginPreferences.edit();
		
		editor.putBoolean("hasLogin", hasLogin);
		editor.putString("regid2", regId);
		editor.commit();
	}
}

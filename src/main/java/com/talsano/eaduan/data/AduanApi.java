package com.talsano.eaduan.data;

import android.content.Context;
import android.util.Log;

import com.a.a.a.g;
import com.a.a.a.u;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class AduanApi {
	static private com.a.a.a.a client = new com.a.a.a.a();
	
	public static void postMtrRequest(String command, Context context, u params, g responseHandler) {
		params.b("command", command);
		Log.i("eAduan Http post request ", command);
		client.a(context, System.getProperty("eaduan.portal", "http://portal.example") + "/eaduan/mobile/mtrapi.php", params, responseHandler);
    }
	
	public static void requestProfile(String secret_key, String regId, String action, String type,
									  Context context, g responseHandler) 
	{
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("regid2", regId);
		 params.b("action", action);
		 params.b("type", type);
		 
		 postMtrRequest("profileRequest", context, params, responseHandler);									 
	}
	
	public static void login(String secret_key, String action, String type, String usr_id_type, String usr_id_no,
		    				 String usr_name, String device_token, String device_os, Context context, g responseHandler)
	{
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("action", action);
		 params.b("type", type);
		 params.b("usr_id_type", usr_id_type);
		 params.b("usr_id_no", usr_id_no);
		 params.b("usr_name", usr_name);
		 params.b("device_token", device_token);
		 params.b("device_os", device_os);
		 
		 postMtrRequest("login", context, params, responseHandler);		
	}
	
	
	public static void register(String secret_key, String action, String type, String usr_id_type, String usr_id_no,
			 					String usr_name, String usr_question_id, String usr_answer, String usr_mobile, 
			 					Context context, g responseHandler)
	{	
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("action", action);
		 params.b("type", type);
		 params.b("usr_id_type", usr_id_type);
		 params.b("usr_id_no", usr_id_no);
		 params.b("usr_name", usr_name);
		 params.b("usr_question_id", usr_question_id);
		 params.b("usr_answer", usr_answer);
		 params.b("usr_mobile", usr_mobile);
		 
		 postMtrRequest("register", context, params, responseHandler);	
	}
	
	
	public static void submitComplaint(String secret_key, String regId, String action, String type, String portfolio, 
									   String details, ArrayList photos,
									   Context context, g responseHandler) throws FileNotFoundException
	{
		 u params = new u();
		 params.a("secret_key", secret_key);
		 params.a("regid2", regId);
		 params.a("action", action);
		 params.a("type", type);
		 params.a("adu_portfolio", portfolio);
		 params.a("adu_details", details);
		 
		 for (int i = 0 ; i < photos.size(); i++)
		 {
			 String key = "userfile[" + i +"]"; 
			 params.a(key, (File) photos.get(i));
			 Log.i("file", key);
		 }
		
		 postMtrRequest("mengadu", context, params, responseHandler);
	}
	
	
	public static void updateComplaint(String secret_key, String regId, String action, String type, String portfolio, 
			   						   String details, ArrayList photos, String aduId,
			   						   Context context, g responseHandler) throws FileNotFoundException
	{
		 u params = new u();
		 params.a("secret_key", secret_key);
		 params.a("regid2", regId);
		 params.a("action", action);
		 params.a("type", type);
		 params.a("adu_portfolio", portfolio);
		 params.a("adu_details", details);
		 
		 for (int i = 0 ; i < photos.size(); i++)
		 {
			 String key = "userfile[" + i +"]"; 
			 params.a(key, (File) photos.get(i));
			 Log.i("file", key);
		 }
		 
		 params.a("id_aduan", aduId);
		
		 postMtrRequest("kemaskini", context, params, responseHandler);
	}
	
	public static void postSmsRequest(String command, Context context, u params, 
									  g responseHandler) 
	{
		 params.b("command", command);
		 Log.i("eAduan Http post request ", command);
		 client.a(context, System.getProperty("eaduan.sms", "http://sms.example") + "/eaduan/sms/mtrapi.php", params, responseHandler);
	}	
	
	public static void sendSmsCode(String secret_key, String action, String usr_mobile, String sms_code, String progress,
			 					   Context context, g responseHandler)
	{	
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("action", action);
		 params.b("usr_mobile", usr_mobile);
		 params.b("sms_code", sms_code);
		 params.b("progress", progress);
		 
		 postSmsRequest("sms", context, params, responseHandler);	
	}	
	
	public static void requestPortfolioDetails(String secret_key, String action, String type, String portfolio,
											   Context context, g responseHandler) 
	{
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("action", action);
		 params.b("type", type);
		 params.b("adu_portfolio", portfolio);
		 
		 postMtrRequest("portfolioDetails", context, params, responseHandler);									 
	}
	
	public static void requestComplaintDetails(String secret_key, String regId, String action, String type, String aduId,
			   							  	   Context context, g responseHandler) 
	{
		 u params = new u();
		 params.b("secret_key", secret_key);
		 params.b("regid2", regId);
		 params.b("action", action);
		 params.b("type", type);
		 params.b("id_aduan", aduId);
		 
		 postMtrRequest("aduanDetails", context, params, responseHandler);									 
	}
	
}

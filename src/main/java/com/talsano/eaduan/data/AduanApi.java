/*
 * Builds form POST requests for the complaint portal and for an SMS endpoint, and sends them
 * asynchronously. Each public request method fills a fresh RequestParams with its fields, then
 * hands it to postMtrRequest or postSmsRequest. Those two add the command name and post through
 * one shared static client. Results arrive only through the caller's handler, and every method
 * returns before the server replies.
 */
package com.talsano.eaduan.data;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class AduanApi {
	/**
	 * One client instance, created when the class loads, sends every request from every caller,
	 * and no method here changes its configuration.
	 */
	static private AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Adds the command name to the caller's params, so the passed object is changed and a reused
	 * params object would carry the last command. The base address comes from the eaduan.portal
	 * system property, falling back to the built-in default when unset, with the fixed path
	 * appended.
	 */
	public static void postMtrRequest(String command, Context context, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		params.put("command", command);
		Log.i("eAduan Http post request ", command);
		client.post(context, System.getProperty("eaduan.portal", "http://portal.example") + "/eaduan/mobile/mtrapi.php", params, responseHandler);
    }
	
	/**
	 * Asks for the profile of a registration; regId travels under the key regid2, the name all the
	 * complaint calls use too.
	 */
	public static void requestProfile(String secret_key, String regId, String action, String type,
									  Context context, AsyncHttpResponseHandler responseHandler) 
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("regid2", regId);
		 params.put("action", action);
		 params.put("type", type);
		 
		 postMtrRequest("profileRequest", context, params, responseHandler);									 
	}
	
	/**
	 * Sends the identity fields together with the device token and OS under the login command; the
	 * outcome reaches the app only through responseHandler.
	 */
	public static void login(String secret_key, String action, String type, String usr_id_type, String usr_id_no,
		    				 String usr_name, String device_token, String device_os, Context context, AsyncHttpResponseHandler responseHandler)
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("usr_id_type", usr_id_type);
		 params.put("usr_id_no", usr_id_no);
		 params.put("usr_name", usr_name);
		 params.put("device_token", device_token);
		 params.put("device_os", device_os);
		 
		 postMtrRequest("login", context, params, responseHandler);		
	}
	
	
	/**
	 * Takes the same identity fields as login, but replaces device token and OS with the security
	 * question id, answer and mobile number.
	 */
	public static void register(String secret_key, String action, String type, String usr_id_type, String usr_id_no,
			 					String usr_name, String usr_question_id, String usr_answer, String usr_mobile, 
			 					Context context, AsyncHttpResponseHandler responseHandler)
	{	
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("usr_id_type", usr_id_type);
		 params.put("usr_id_no", usr_id_no);
		 params.put("usr_name", usr_name);
		 params.put("usr_question_id", usr_question_id);
		 params.put("usr_answer", usr_answer);
		 params.put("usr_mobile", usr_mobile);
		 
		 postMtrRequest("register", context, params, responseHandler);	
	}
	
	
	/**
	 * Every element of photos must be a File: the cast on each element throws ClassCastException
	 * otherwise, and that happens before anything is sent.
	 */
	public static void submitComplaint(String secret_key, String regId, String action, String type, String portfolio, 
									   String details, ArrayList photos,
									   Context context, AsyncHttpResponseHandler responseHandler) throws FileNotFoundException
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("regid2", regId);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("adu_portfolio", portfolio);
		 params.put("adu_details", details);
		 
		 // Photos are keyed by list position, so two files give userfile[0] and userfile[1]. An
		 // empty list adds no file fields and the complaint goes out as text only. A missing file
		 // makes params.put throw FileNotFoundException, which leaves the method before
		 // postMtrRequest is reached, so nothing is sent.
		 for (int i = 0 ; i < photos.size(); i++)
		 {
			 String key = "userfile[" + i +"]"; 
			 params.put(key, (File) photos.get(i));
			 Log.i("file", key);
		 }
		
		 postMtrRequest("mengadu", context, params, responseHandler);
	}
	
	
	/**
	 * Mirrors submitComplaint, adding aduId as id_aduan and using the kemaskini command; the same
	 * File-cast and missing-file rules apply to photos.
	 */
	public static void updateComplaint(String secret_key, String regId, String action, String type, String portfolio, 
			   						   String details, ArrayList photos, String aduId,
			   						   Context context, AsyncHttpResponseHandler responseHandler) throws FileNotFoundException
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("regid2", regId);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("adu_portfolio", portfolio);
		 params.put("adu_details", details);
		 
		 for (int i = 0 ; i < photos.size(); i++)
		 {
			 String key = "userfile[" + i +"]"; 
			 params.put(key, (File) photos.get(i));
			 Log.i("file", key);
		 }
		 
		 params.put("id_aduan", aduId);
		
		 postMtrRequest("kemaskini", context, params, responseHandler);
	}
	
	/**
	 * Same pattern as postMtrRequest, but reads the base address from the eaduan.sms property with
	 * its own default and uses the sms path. This lets SMS traffic go to a different host than the
	 * portal calls.
	 */
	public static void postSmsRequest(String command, Context context, RequestParams params, 
									  AsyncHttpResponseHandler responseHandler) 
	{
		 params.put("command", command);
		 Log.i("eAduan Http post request ", command);
		 client.post(context, System.getProperty("eaduan.sms", "http://sms.example") + "/eaduan/sms/mtrapi.php", params, responseHandler);
	}	
	
	/**
	 * Unlike the portal calls, this one carries no type field; progress and sms_code are passed
	 * through as given.
	 */
	public static void sendSmsCode(String secret_key, String action, String usr_mobile, String sms_code, String progress,
			 					   Context context, AsyncHttpResponseHandler responseHandler)
	{	
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("action", action);
		 params.put("usr_mobile", usr_mobile);
		 params.put("sms_code", sms_code);
		 params.put("progress", progress);
		 
		 postSmsRequest("sms", context, params, responseHandler);	
	}	
	
	/**
	 * Sends no regid2, unlike the complaint calls; only the portfolio value narrows the request.
	 */
	public static void requestPortfolioDetails(String secret_key, String action, String type, String portfolio,
											   Context context, AsyncHttpResponseHandler responseHandler) 
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("adu_portfolio", portfolio);
		 
		 postMtrRequest("portfolioDetails", context, params, responseHandler);									 
	}
	
	/**
	 * Fetches one complaint by aduId under the aduanDetails command, sending regid2 alongside it.
	 */
	public static void requestComplaintDetails(String secret_key, String regId, String action, String type, String aduId,
			   							  	   Context context, AsyncHttpResponseHandler responseHandler) 
	{
		 RequestParams params = new RequestParams();
		 params.put("secret_key", secret_key);
		 params.put("regid2", regId);
		 params.put("action", action);
		 params.put("type", type);
		 params.put("id_aduan", aduId);
		 
		 postMtrRequest("aduanDetails", context, params, responseHandler);									 
	}
	
}

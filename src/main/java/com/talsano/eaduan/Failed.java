/*
 * Runs the registration screen. If LoginPrefs already shows a login, it opens the menu and
 * finishes. Otherwise validateFields checks the phone and security-answer fields and asks AduanApi
 * to send the expected SMS code. The user types that code into the popup from showSmsPopup, and
 * verifySms compares it with the code from the intent before calling register. The calls have to
 * happen in this order: registerUser reads phone and answer set in validateFields, kluType set by
 * the spinner callback, and verifySms reads smsInput, which only showSmsPopup creates.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

public class Failed extends Activity implements AdapterView.OnItemSelectedListener {
	
    Point anchorPoint;
    private EditText phoneInput;
    private EditText smsInput;
    private Button submitButton;
    private Spinner kluSpinner;
    /**
     * The action and module strings sent to AduanApi with the SMS and register calls.
     */
    private String smsType = "sms";
    private String insertAction = "insert";
    private String registerModule = "daftar";
    String smsCode;
    String name;
    String idNo;
    String kluType;
    String phone; 
    String answer;
    String responseStatus;
    String idType;
    private LoginPrefs session;
    private String selectedKlu;
    private String tokenId;
    private EditText answerInput;
    private String enteredCode;

    /**
     * Sent as the last code argument of the SMS request.
     */
    String defaultCode = "0";
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.failed);
        session = new LoginPrefs(getApplicationContext());
        
        // A stored login skips the form; the fields below are never set up in that case.
        if(session.hasLogin){
			MenuActivity.openMenu(Failed.this);
			finish();
		}
		else{
        
        phoneInput = (EditText) findViewById(R.id.Phone);
        answerInput = (EditText) findViewById(R.id.jawapKlu);
        
        
        submitButton = (Button) findViewById(R.id.btnMasuk);
        
        submitButton.setOnClickListener(new FailedEnterClickListener(this));
   
        kluSpinner = (Spinner) findViewById(R.id.spinnerKlu);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
          this, R.array.Klu_arrays, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kluSpinner.setAdapter(adapter);
        // selectedKlu keeps only the first selection. kluType, which is what gets sent, stays null
        // until onItemSelected runs.
        selectedKlu = kluSpinner.getSelectedItem().toString();
        kluSpinner.setOnItemSelectedListener(this);
        
        Intent activationInfo = getIntent();
        
        // Name, id, id type, the expected SMS code and the login token all come from the starting
        // intent.
        name= activationInfo.getStringExtra("mName");
        idNo = activationInfo.getStringExtra("mIdNo");
        idType = activationInfo.getStringExtra("mIdType");
        smsCode = activationInfo.getStringExtra("mSms");
        tokenId = activationInfo.getStringExtra("mTokenId");
        
        
        Log.i("mName", name);
        Log.i("mIdNo", idNo);
        Log.i("mIdType", idType);
        // The SMS code and token are logged as asterisks so their values stay out of the log.
        Log.i("mSms", "******");
        Log.i("mTokenId", "******");
		}
}
    
    final void showSmsPopup(
			final Activity context, Point p) {
    	
			
			RelativeLayout viewGroup = (RelativeLayout) context
				.findViewById(R.id.popup);
			
			LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.popup_sms, viewGroup);
			
			// smsInput is set only here, so verifySms depends on this popup having been shown.
			smsInput = (EditText) layout.findViewById(R.id.smsCode);

			
			// Creating the PopupWindow
			PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);
			popup.setWidth(LayoutParams.WRAP_CONTENT);
			popup.setHeight(LayoutParams.WRAP_CONTENT);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			//=============================================================
	       // TUNJUKKAN TETINGKAP POP-UP
	       //==============================================================*/	
			popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		 
			Button btnTerus = (Button) layout.findViewById(R.id.ButSendCode);
			Button btnBatal = (Button) layout.findViewById(R.id.Batal);
			
			// The continue button's listener gets only the activity, while the cancel listener
			// also gets the popup so it can close it.
			btnTerus.setOnClickListener(
					new FailedVerifyClickListener(this));
			
			btnBatal.setOnClickListener(
					new CancelFailedPopupListener(this, popup));

    }
    

    /**
     * Saves the result as the registration id with the login flag, opens the menu and finishes, so
     * the back key does not return here.
     */
    final void saveSession(String result)
    {
		session.regId = result;	
		session.hasLogin = true;
		session.saveLoginState(getApplicationContext());
		MenuActivity.openMenu(Failed.this);
		finish();
    }
    
    final void verifySms()
    {
    	// The check is an exact, case-sensitive match with the code taken from the intent; any
    	// difference shows the error popup.
    	enteredCode = smsInput.getText().toString();
    	if(smsInput != null && enteredCode.equals(smsCode))
     	 {
     		 registerUser();
     	 }
    	 else
    	 {
    		 showWrongNumberPopup(Failed.this, anchorPoint);
    	 }
    }

    
    private void showWrongNumberPopup(
			final Activity context, Point p) {
    	
			
			RelativeLayout viewGroup = (RelativeLayout) context
				.findViewById(R.id.dialog);
			
			LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.dialog, viewGroup);
		
			TextView tv1 = (TextView) layout.findViewById(R.id.sorry);
			
	
			// The popup always shows this fixed message, whatever the entered code was.
			tv1.setText("Nombor yang dimasukkan tidak tepat");
		 
	  
			PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);

			popup.setWidth(LayoutParams.WRAP_CONTENT);
			popup.setHeight(LayoutParams.WRAP_CONTENT);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			
			//=============================================================
	       // TUNJUKKAN TETINGKAP POP-UP
	       //==============================================================*/	
			
			popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
			
			//=============================================================
	       // MEMBUAT 'ONITEMLISTENER' UNTUK POP-UP
	       //==============================================================*/	
			//=============================================================
	        // BUTANG 'OKAY'
	        //==============================================================*/	
			Button btnOK = (Button) layout.findViewById(R.id.okRalat);

	 
			btnOK.setOnClickListener(
					new CloseFailedPopupListener(this, popup));
       
    }
    
    
    private void sendSmsCode()
    {
    	// Sends the typed phone number together with the expected code from the intent.
    	AduanApi.sendSmsCode("YOUR_API_KEY", smsType, phone, smsCode, defaultCode, Failed.this, new FailedSmsResponseHandler(Failed.this));
    }
    
    private void registerUser()
    {
    	// Sends the fields gathered by validateFields and the spinner, with the id details from
    	// the intent.
    	AduanApi.register("YOUR_API_KEY", insertAction, registerModule, idType, idNo, name, kluType, answer, phone, Failed.this, new RegisterResponseHandler(Failed.this));
    }
    
    
    final void loginUser()
    {
    	// The action, module and platform arguments are fixed strings, and the token comes from
    	// the intent.
    	AduanApi.login("YOUR_API_KEY", "check", "login", idType, idNo, name, tokenId, "android", Failed.this, new LoginResponseHandler(Failed.this));
    }
    
    @Override
    public void onItemSelected(AdapterView parent, View v, int selectedPos, long id) {
		
    	Log.i("spinner type =", " " + selectedPos);
		
		// Spinner position n maps to the string n+1 for positions 0 to 5, so position 3 gives "4";
		// any other position keeps the previous value.
		if(selectedPos == 0){
			kluType = "1";
			
		} else if(selectedPos == 1){
			kluType = "2";
		} else if(selectedPos == 2){
			kluType = "3";
		}
		
		if(selectedPos == 3){
			kluType = "4";
		} else if(selectedPos == 4){
			kluType = "5";
		} else if(selectedPos == 5){
			kluType = "6";
		}
		
	      }
	     
	      @Override
	      public void onNothingSelected(AdapterView parent) {
	        // Do nothing.
	      }
	      
	      public void validateFields()
	      {
	    	  // cancel records whether any field is empty, and focusView records which field
	    	  // should take focus.
	    	  boolean cancel = false;
	    	  View focusView = null;

	    	  
	    	  // Old errors are cleared first, so only fields that are still empty get marked
	    	  // again.
	    	  answerInput.setError(null);
	    	  phoneInput.setError(null);

	    	  
	    	  answer = answerInput.getText().toString();
	    	  phone = phoneInput.getText().toString();
	    	  
	    	  if (TextUtils.isEmpty(phone)) {
		      	    phoneInput.setError(getString(R.string.error_field_required));
		      	    focusView = phoneInput;
		      	    cancel = true;
		      	} 
	    	  
	    	  // The answer is checked last, so when both fields are empty the focus goes to the
	    	  // answer field.
	    	  if (TextUtils.isEmpty(answer)) {
		      	    answerInput.setError(getString(R.string.error_field_required));
		      	    focusView = answerInput;
		      	    cancel = true;
		      	} 
	    	 
	    	 
	    	  // The SMS request is sent only when both fields have text.
	    	  if (cancel) {
	    		    	focusView.requestFocus();
	    		    } else {
	    		    	sendSmsCode();
	    		    }
	    	
	      }
}

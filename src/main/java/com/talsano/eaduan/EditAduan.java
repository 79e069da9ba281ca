/*
 * Shows one complaint that arrives as a JSON string in the "JO" intent extra. onCreate parses its
 * fields and starts one LoadImageTask for each of up to five attachments. It then sets the status
 * text, colour and visible buttons from adu_upa_indikator, and for finished complaints it shows
 * feedback and either wires or dims the four rating buttons. Last, it sends the portfolio to
 * AduanApi.requestPortfolioDetails with an EditAduanResponseHandler. Listener objects are built
 * with this activity, and the popup helpers and the touch handler share the matrix and touchMode
 * fields below.
 */
package com.talsano.eaduan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsano.eaduan.attach.AduanDatabase;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAduan extends Activity implements View.OnTouchListener {
	
	LoginPrefs session;
	private String feedbackDetail;
	private String feedbackDate;
	TextView detailsView;
	TextView categoryView;
	String statusText;
	ProgressDialog progressDialog;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	LinearLayout infoLayout;
	TextView resultView;
	Animation zoomInAnimation;
	Animation zoomOutAnimation;
	private String rating;
	TextView idView;
	String jsonExtra;
	TextView statusView;
	TextView dateView;
	AduanDatabase database;
	/**
	 * Filled from adu_maklumbalas only when the status code is 4 or 5; it stays null for every
	 * other status.
	 */
	public JSONArray feedbacks = null;
	JSONObject detailJson;
	RatingHelper ratingHelper = new RatingHelper();
	String jsonText;
    String tempText;
    String portfolio;
    String aduanId;
    String aduanDate;
    String details;
    String upaIndicator;
    JSONObject aduanObject; 
    private Button backButton;
    private Button cancelButton;
    private Button updateButton;
    TextView feedbackDateView;
    String displayId;
    private ImageView currentImage;
    /**
     * URLs of the attachments at array index 0 to 4, set by loadAttachments; a slot stays null
     * when the complaint has fewer attachments.
     */
    String attachmentName1 = null;
    String attachmentName2 = null;
    String attachmentName3 = null;
    String attachmentName4 = null;
    String attachmentName5 = null;
    public JSONArray attachments = null;
    /**
     * Kept as a field, not a local, so after loadAttachments it equals the number of attachment
     * entries.
     */
    private int attachmentIndex;
    
    Point anchorPoint;
    /**
     * currentMatrix is what the touched image shows. savedMatrix is a snapshot taken when a
     * gesture starts, and every MOVE rebuilds from it so each event does not add to the last one.
     */
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 means drag and 2 means pinch-zoom; onTouch reads and writes it across
     * events.
     */
    int touchMode = 0;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger went down, used as the divisor for the zoom scale.
     */
    float oldDist = 1f;
    
    /**
     * Sent with checkAction as the module and action arguments of the portfolio-details request in
     * loadDetails.
     */
    private String moduleName = "portfolio-details";
    private String checkAction = "check";

	/*=============================================================
	 *  MENCIPTA ACTIVITI
	 *==============================================================*/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because Android rejects a feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.edit_aduan);
        
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);

		/*=============================================================
		 *  MENDAPATKAN 'EXTRA' DARIPADA ACTIVITY SEBELUM
		 *==============================================================*/
        Intent editAduanIntent = getIntent();
        
        // Both fields get the same JSON string, and only jsonText is parsed below.
        jsonExtra = editAduanIntent.getStringExtra("JO");
        jsonText = editAduanIntent.getStringExtra("JO");
        
        /*=============================================================
		 *  MENJAMPAI
		 *==============================================================*/
        
        backButton = (Button) findViewById(R.id.btnBack);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        updateButton = (Button) findViewById(R.id.btnUpdate);


        idView = (TextView) findViewById(R.id.id_aduan);
        dateView = (TextView) findViewById(R.id.tarikh);
        categoryView = (TextView) findViewById(R.id.kategori);
        detailsView = (TextView) findViewById(R.id.details);
        statusView = (TextView) findViewById(R.id.status);
        infoLayout = (LinearLayout) findViewById(R.id.maklumLayout);
        resultView = (TextView) findViewById(R.id.result);
        feedbackDateView = (TextView) findViewById(R.id.date);
        
        imageButton1 = (ImageButton) findViewById(R.id.imgV1);
        imageButton2 = (ImageButton) findViewById(R.id.imgV2);
        imageButton3 = (ImageButton) findViewById(R.id.imgV3);
        imageButton4 = (ImageButton) findViewById(R.id.imgV4);
        
    
        
		/*=============================================================
		 *  MENARIK VALUE DARIPADA JSON UNTUK TAMPILKAN                                       
		 *  DALAM XML
		 *==============================================================*/
        try {
        	// A bad string or any missing key is only logged, and every field from that key on
        	// stays null. The code below reads aduanId, upaIndicator and rating without null
        	// checks, so the JSON must carry all six keys.
        	aduanObject = new JSONObject(jsonText);
        	rating = aduanObject.getString("adu_rating");
        	aduanId = aduanObject.getString("id_aduan");
        	aduanDate = aduanObject.getString("adu_tarikh");
        	portfolio = aduanObject.getString("adu_portfolio");
        	details = aduanObject.getString("adu_details");
        	upaIndicator = aduanObject.getString("adu_upa_indikator");
         
        	Log.d("Load JSON1", aduanObject.toString());
        	Log.d("rating", rating); 
        } catch (Throwable t) {
        	Log.e("Test", "Could");
        } 
        
         try {
         		// When the attachments key is missing, getJSONArray throws, the exception is
         		// printed and no thumbnails load.
         		if(!aduanObject.getJSONArray("attachments").equals(null))
         			{
         				loadAttachments();
         			}
             } catch (JSONException e) {
             e.printStackTrace();
         }
       
        
        // Drops the first seven characters, so "ABCDEFG123" shows as "123"; an id shorter than
        // seven characters throws StringIndexOutOfBoundsException.
        displayId = aduanId.substring(7);
        
        backButton.setOnClickListener(new EditAduanBackListener(this));
        
        cancelButton.setOnClickListener(new EditAduanCancelListener(this));
        
        updateButton.setOnClickListener(new EditAduanUpdateListener(this));
        
		/*=============================================================
		 *  IF-ELSE UNTUK STATUS ADUAN DAN RATING
		 *==============================================================*/

        if (upaIndicator.equals("1") || upaIndicator.equals("2") || upaIndicator.equals("3"))
        {
        	upaIndicator = "Aduan dalam proses";
        	statusView.setBackgroundColor(getResources().getColor(R.color.yellow));
        	cancelButton.setVisibility(View.GONE);
        	updateButton.setVisibility(View.GONE);
        	infoLayout.setVisibility(View.GONE);
        }
        else if (upaIndicator.equals("4") || upaIndicator.equals("5"))
        {
        	// Codes 4 and 5 mean finished: green status, and the edit buttons are hidden, but the
        	// feedback panel stays visible.
        	upaIndicator = "Aduan sudah selesai";
        	statusView.setBackgroundColor(getResources().getColor(R.color.green));
        	cancelButton.setVisibility(View.GONE);
        	updateButton.setVisibility(View.GONE);
        	
     	 //get JSONArray
        try {
        	// Each pass overwrites the same two text views, so with three feedback entries only
        	// the one at index 2 remains. A missing key is caught by the outer Throwable handler,
        	// and the views keep their layout text.
        	feedbacks = aduanObject.getJSONArray("adu_maklumbalas");
        	
            if(!aduanObject.getJSONArray("adu_maklumbalas").equals(null))
            {
           
            	for(int i=0; i < feedbacks.length(); i++){			
            		JSONObject tempJSON = null;
            		try {
            			// When this fails, tempJSON stays null. The getString call below then
            			// throws NullPointerException, which the inner catch does not handle, so
            			// the loop ends in the outer handler.
            			tempJSON = feedbacks.getJSONObject(i);
				        
			         } catch (JSONException e) {
			             e.printStackTrace();
				     }					
            		try{
            			
            			feedbackDetail  = tempJSON.getString("adu_butiran_maklumbalas");
            			feedbackDate = tempJSON.getString("adu_tarikh_maklumbalas");
            			
                		resultView.setText(feedbackDetail);
                		feedbackDateView.setText(feedbackDate);
                		
            			
            		}catch (JSONException e) {
                        e.printStackTrace();
                    }
            	}
           
            }
            else
            {
            	resultView.setText("");
        		feedbackDateView.setText("");
            }
            
          } catch (Throwable t) {
        	  
          	Log.e("Test", "test2");
          }
        	
       
		   // "0" means not yet rated, so each button gets its own listener. For any other value,
		   // all four buttons stop taking clicks and three are dimmed, leaving one bright: "-1"
		   // keeps button 1, "1" keeps button 2, "2" keeps button 3 and any other value keeps
		   // button 4.
		   if(rating.equals("0"))
		   {
			imageButton1.setOnClickListener(new RateOneClickListener(this));
			
			imageButton2.setOnClickListener(new RateTwoClickListener(this));
			 
			imageButton3.setOnClickListener(new RateThreeClickListener(this));
			 
			imageButton4.setOnClickListener(new RateFourClickListener(this));
			
		   }
		   else if(rating.equals("-1"))
		   {
			   imageButton1.setClickable(false);
			   imageButton2.setClickable(false);
			   imageButton3.setClickable(false);
			   imageButton4.setClickable(false);
			   
			   imageButton2.setColorFilter(Color.parseColor("#99000000"));
			   imageButton3.setColorFilter(Color.parseColor("#99000000"));
			   imageButton4.setColorFilter(Color.parseColor("#99000000"));
		   }
		   else if(rating.equals("1"))
		   {
			   imageButton1.setClickable(false);
			   imageButton2.setClickable(false);
			   imageButton3.setClickable(false);
			   imageButton4.setClickable(false);
			   
			   imageButton1.setColorFilter(Color.parseColor("#99000000"));
			   imageButton3.setColorFilter(Color.parseColor("#99000000"));
			   imageButton4.setColorFilter(Color.parseColor("#99000000"));
		   }
		   else if(rating.equals("2"))
		   {
			   imageButton1.setClickable(false);
			   imageButton2.setClickable(false);
			   imageButton3.setClickable(false);
			   imageButton4.setClickable(false);
			   imageButton1.setColorFilter(Color.parseColor("#99000000"));
			   imageButton2.setColorFilter(Color.parseColor("#99000000"));
			   imageButton4.setColorFilter(Color.parseColor("#99000000"));
		   }
		   else
		   {
			   imageButton1.setClickable(false);
			   imageButton2.setClickable(false);
			   imageButton3.setClickable(false);
			   imageButton4.setClickable(false);
			   imageButton1.setColorFilter(Color.parseColor("#99000000"));
			   imageButton2.setColorFilter(Color.parseColor("#99000000"));
			   imageButton3.setColorFilter(Color.parseColor("#99000000"));
			   
		   }
		 
        }
        else
        {
        	// Any other code, including one not listed, counts as a new complaint. Cancel and
        	// update stay visible, and the rating buttons get no listeners.
        	upaIndicator = "Aduan baru";
        	infoLayout.setVisibility(View.GONE);
        	
        }
        
		
		/*=============================================================
		 *  RAW UNTUK TAMPILKAN BUTIRAN KEPADA USER                                       
		 *  
		 *==============================================================*/
    	idView.setText(displayId);
		dateView.setText(aduanDate);
		detailsView.setText(details);
		statusView.setText(upaIndicator);	
		
		// Runs after the views are filled, passing the portfolio read from the JSON and a handler
		// built with this activity.
		loadDetails();
		
		// Created last; nothing else in onCreate uses it.
		database = new AduanDatabase (EditAduan.this);

    }
	
	
	/**
	 * Precondition: onCreate calls this only after getJSONArray("attachments") succeeded there, so
	 * attachments is not null in the loop below.
	 */
	private void loadAttachments()
	{
		 try {
	        	attachments = aduanObject.getJSONArray("attachments");
	      } catch (JSONException e) {
	      e.printStackTrace();
	  }
		 attachmentIndex = 0;
		 while(attachmentIndex < attachments.length())
		 {
			JSONObject tempJSON = null;
        	try {
	        	tempJSON = attachments.getJSONObject(attachmentIndex);
	        
	      } catch (JSONException e) {
	      e.printStackTrace();
	  }
        	
	     // Stays null when the entry has no adu_filename, and that null is then passed to the
	     // logger and the image task.
	     String url = null;
            try {
		     url = tempJSON.getString("adu_filename");
	
	 	      	} catch (JSONException e) {
	 	         e.printStackTrace();
	 	     }
	     
	   
	    currentImage = (ImageView) findViewById(R.id.imgView1);
        Log.i("url", url);
        
        // Each index up to 4 is tied to a fixed view, imgView1 to imgView5, and its own listener
        // class. Entries past index 4 are looped over but get no view.
        if(attachmentIndex == 0)
        {
        	currentImage = (ImageView) findViewById(R.id.imgView1);
        	// The task is given the view directly, so it can fill it whenever the download
        	// finishes.
        	new LoadImageTask(this, (ImageView) findViewById(R.id.imgView1)).execute(url);
        	attachmentName1 = url;
        	currentImage.setOnClickListener(new OpenUrlOneClickListener(this));
        }
        else if(attachmentIndex == 1)
        {
        	currentImage = (ImageView) findViewById(R.id.imgView2);
        	new LoadImageTask(this, (ImageView) findViewById(R.id.imgView2)).execute(url);
        	attachmentName2 = url;
        	currentImage.setOnClickListener(new OpenUrlTwoClickListener(this));
        }
        else if(attachmentIndex == 2)
        {
	        currentImage = (ImageView) findViewById(R.id.imgView3);
	    	new LoadImageTask(this, (ImageView) findViewById(R.id.imgView3)).execute(url);
	    	attachmentName3 = url;
	    	currentImage.setOnClickListener(new OpenUrlThreeClickListener(this));
        }
        else if(attachmentIndex == 3)
        {	
	    	currentImage = (ImageView) findViewById(R.id.imgView4);
	    	new LoadImageTask(this, (ImageView) findViewById(R.id.imgView4)).execute(url);
	    	attachmentName4 = url;
	    	currentImage.setOnClickListener(new OpenUrlFourClickListener(this));
        }
        else if(attachmentIndex == 4)
        {
        	currentImage = (ImageView) findViewById(R.id.imgView5);
	    	new LoadImageTask(this, (ImageView) findViewById(R.id.imgView5)).execute(url);
	    	attachmentName5 = url;
        	currentImage.setOnClickListener(new OpenUrlFiveClickListener(this));
	    	
        }
        
	    // The index moves forward at the end of every pass, even when a lookup above failed, so
	    // the loop always ends.
	    attachmentIndex++;
		 }
		
	}
	
	
	
	/*=============================================================
	 *  REPLACE &AMP; KEPADA &
	 *==============================================================*/		 
    private String decodeEntities(String s) {
        // Only "&amp;" is replaced, so "A &amp; B" becomes "A & B", while "&lt;" and other
        // entities pass through unchanged.
        s = s.replace("&amp;", "&");
        return s;
    }
    
    
   
    /*=============================================================
	 *  MEMBUAT POP-UP
	 *==============================================================*/	
    void showConfirmPopup(
			final Activity context, Point p) {
    	
			
			// When inflate gets a root view, it attaches the new views to that root and returns
			// the root. If R.id.pasti is not found, the root is null and the inflated view itself
			// is returned.
			RelativeLayout viewGroup = (RelativeLayout) context
				.findViewById(R.id.pasti);
			
			LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.confirm, viewGroup);
			
			// Creating the PopupWindow
			PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);
			popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popup.setFocusable(true);
			// A non-null background lets the focusable popup close on an outside touch or the back
			// key.
			popup.setBackgroundDrawable(new BitmapDrawable());
			//=============================================================
	       // TUNJUKKAN TETINGKAP POP-UP
	       //==============================================================*/	
			popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
			
			
			//=============================================================
	        // MEMBUAT 'ONITEMLISTENER' UNTUK POP-UP
	        //==============================================================*/	

			
			Button btnBatal = (Button) layout.findViewById(R.id.tidak);
			Button btnYa = (Button) layout.findViewById(R.id.ya);
		 
			// Both listeners get the popup so that either button can dismiss it.
			btnBatal.setOnClickListener(
					new CancelPopupClickListener(this, popup));

			btnYa.setOnClickListener(
					new ConfirmPopupClickListener(this, popup));

    }
    
    
    final void showZoomPopup(
			final Activity context, Point p, String url)
    
    {	
			// Inflate the zoom layout
			RelativeLayout viewGroup = (RelativeLayout) context
				.findViewById(R.id.image);
			
			LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The same inflate rule applies here, with R.id.image as the root.
			View layout = layoutInflater.inflate(R.layout.zoom, viewGroup);
			// The image starts loading before the popup is shown, and the task fills the view once
			// the download completes.
			new LoadImageTask(this, (ImageView) layout.findViewById(R.id.img)).execute(url);
			
			
			// Creating the PopupWindow
			PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);
			//=============================================================
		       // TETINGKAP POP-UP PENUH
		       //==============================================================*/	
			popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			//=============================================================
	       // TUNJUKKAN TETINGKAP POP-UP
	       //==============================================================*/	
			popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
			
			
			//=============================================================
	        // MEMBUAT 'ONITEMLISTENER' UNTUK POP-UP
	        //==============================================================*/	
			
		 
			ImageView ivImage = (ImageView) layout.findViewById(R.id.img);

			// Tapping the image or the area around it closes the popup through separate listeners
			// that share the same popup.
			ivImage.setOnClickListener(
					new ClosePopupClickListener(this, popup));

			layout.setOnClickListener(
					new DismissPopupClickListener(this, popup));

    }
    
	
	
    /*=============================================================
	 *  PROSES ZOOM GAMBAR
	 *==============================================================*/
    @Override
	public boolean onTouch(View view, MotionEvent event) {
		// The view must be an ImageView or the cast throws. The MATRIX scale type is needed, or
		// setImageMatrix below has no visible effect.
		ImageView view1 = (ImageView) view;
		view1.setScaleType(ImageView.ScaleType.MATRIX);
		float scale;
		
		logTouchEvent(event);
		
		// Masking removes the pointer-index bits, so the second finger's down event matches
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		
		// first pressed
		case MotionEvent.ACTION_DOWN:
			// The first finger snapshots the current matrix and its own position, which later MOVE
			// events measure from.
			savedMatrix.set(currentMatrix); 
			startPoint.set(event.getX(), event.getY()); 
			Log.d("Touch", "mode = DRAG"); 
			touchMode = 1;
			break;
		
		// drag or zoom
		case MotionEvent.ACTION_MOVE:
			// A drag resets to the snapshot and translates by the total offset since DOWN: start
			// (100,200) and now (130,180) gives a shift of (30,-20).
			if (touchMode == 1) { 
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y); 
			} else if (touchMode == 2) {
				// A zoom scales by the spacing ratio around the midpoint fixed at POINTER_DOWN, so
				// spacing going from 100 to 150 gives a scale of 1.5. Spacing of 5 pixels or less
				// is ignored.
				float newDist = spacing(event);
				Log.d("Touch", "newDist=" + newDist);
				if (newDist > 5f) {
					currentMatrix.set(savedMatrix);
					scale = newDist / oldDist; 
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y); 
				}
			}
			break;
			
		// set the mode as ZOOM	
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zoom mode starts only when the two fingers are more than 5 pixels apart; otherwise
			// the gesture stays a drag.
			oldDist = spacing(event);
			Log.d("Touch", "oldDist=" + oldDist);
			if (oldDist > 5f) {
				savedMatrix.set(currentMatrix);
				midPoint(midPoint, event);
				touchMode = 2;
				Log.d("Touch", "mode = ZOOM"); 
			}
			break;

			
		// finger lifted
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture, so after a pinch the remaining finger does not drag
		// until a new DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0; 
			Log.d("Touch", "mode = NONE"); 
			break;
		}
		
		// The matrix is applied on every event, including events in mode 0.
		view1.setImageMatrix(currentMatrix); 
		// Returning true consumes the DOWN, so this view keeps receiving the rest of the gesture.
		return true;
    }
    
    private void logTouchEvent(MotionEvent event) {
    	// The masked action code indexes this array, and codes 7 to 9 get placeholder names.
    	String[] actions = {"DOWN", "UP", "MOVE", "CANCEL",
    			"OUTSIDE", "POINTER_DOWN", "POINTER_UP",
    			"7?", "8?", "9?"};
    	
    	StringBuilder sb = new StringBuilder();
    	
    	int a = event.getAction();
    	int acode = a & MotionEvent.ACTION_MASK;
    	
    	sb.append("event ACTION_").append(actions[acode]);
    	if(acode == MotionEvent.ACTION_POINTER_DOWN
    			|| acode == MotionEvent.ACTION_POINTER_UP) {
    		// Shifting by ACTION_POINTER_ID_SHIFT extracts the index of the pointer that changed,
    		// giving output such as "event ACTION_POINTER_DOWN(pid 1)[#0(pid 0)=120,300;#1(pid
    		// 1)=220,340]".
    		sb.append("(pid ").append(a >> MotionEvent.ACTION_POINTER_ID_SHIFT);
    		sb.append(")");	
    	}
    	
    	sb.append("[");
    	// Lists every pointer with its id and position truncated to whole pixels, separated by
    	// semicolons.
    	for(int i = 0; i < event.getPointerCount(); i++) {
    		sb.append("#").append(i);
    		sb.append("(pid ").append(event.getPointerId(i));
    		sb.append(")=").append((int) event.getX(i));
    		sb.append(",").append((int) event.getY(i));
    		
    		if (i + 1 < event.getPointerCount())
    			sb.append(";");
    	}
    	
    	sb.append("]");
    	Log.d("Touch Events ---------", sb.toString());
    	
    }
    
    // determine the spacing between first two fingers
    private float spacing(MotionEvent event) {
    	// Uses the straight-line distance between pointers 0 and 1: (100,100) and (160,180) give
    	// differences of -60 and -80, so the distance is 100. At least two pointers must be down.
    	float x = event.getX(0) - event.getX(1);
    	float y = event.getY(0) - event.getY(1);
    	
    	return FloatMath.sqrt(x * x + y * y);
    }
    
    // calculate the mid point of the first two fingers
    private void midPoint(PointF point, MotionEvent event) {
    	// Averages the first two pointers: (100,100) and (160,180) give (130,140). The result is
    	// written into the PointF passed in, not returned.
    	float x = event.getX(0) + event.getX(1);
    	float y = event.getY(0) + event.getY(1);
    	
    	point.set(x / 2, y / 2);
    		
    }
    
    private void loadDetails()
    {
    	// Sends the portfolio value parsed in onCreate, so it must run after that parse.
    	AduanApi.requestPortfolioDetails("YOUR_API_KEY", checkAction, moduleName, portfolio, EditAduan.this, new EditAduanResponseHandler(EditAduan.this));
    }
    
    
}

/*
 * Builds the services menu screen. onCreate loads the layout, sizes the bars and buttons from the
 * display size in ForUniversal, and fills the bottom bar with a rotating inner-advert view when at
 * least one advert image file exists on external storage. Each menu button handler asks a
 * RoleManager whether the current user type may open its page, then either starts that activity
 * with a left slide or shows an alert. RefreshHandler and updateUI form a self-rescheduling loop:
 * each handled message calls updateUI, which queues the next message three seconds later and
 * advances the image index. Back and the hardware back key finish the activity with a right slide.
 */
package com.belsatia.iijssignature2014;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.role.RoleManager;

import java.io.File;

public class Services extends BaseActivity {
	
	/**
	 * Holds the result of the last role check; every button handler overwrites it before reading
	 * it.
	 */
	boolean isactive;
	/**
	 * Index of the next advert image shown by updateUI; it wraps to 0 after the last entry.
	 */
	int i=0;
	
	
	WindowManager mWinMgr;
	/**
	 * Display size in pixels, set by ForUniversal and used as the base for every proportional size
	 * on this screen.
	 */
	int deviceHeight,deviceWidth;
	
	
	TextView TextViewLine1,TextViewLine2,TextViewLine3,TextViewLine4,TextViewLine5,TextViewLine6,TextViewLine7;
	Button Exhibitor,HotelBooking,BadgesStatus,ZoneManager,OperationalManual,HelpDeskConnect,QuickRegistratio;
	
	RoleManager obj;
	
	DrawableView objDrawableView;
	/**
	 * Absolute file paths of the advert images, matched to urls by index; both arrays are assigned
	 * only when at least one image file exists, and otherwise stay null.
	 */
	String[] myImageIds;
	String[] urls;
	int m=0;
	
	RefreshHandler refreshHandler;
	
	/**
	 * Public and static, so other classes can set it, and its value outlives any single instance
	 * of this activity.
	 */
	public static boolean isLoginDone=false;
	
    public void updateUI() {
    	// Re-arms the handler before showing the image, so the next change is already queued three
    	// seconds ahead.
    	refreshHandler.sleep(3000);
    	    if (i < myImageIds.length) {                
    	       
        System.out.println("Chnage image"+i);
    	
    	// Passes the stored file path at index i to the advert view along with this activity.
    	objDrawableView.getNewViewSD(myImageIds[i], Services.this);        
    	                         // With three images, m goes 0 to 1, then 1 to 2, which equals
    	                         // length minus one, so it resets to 0; with one image the guard
    	                         // fails and m stays 0.
    	                         if (m < myImageIds.length - 1) 
    	                         {
    	                                m++;
    	                                 if (m == myImageIds.length - 1) {
    	                                        m = 0;
    	                                }
    	                         }
    	
    	                         // Wraps to the start, e.g. with three images i goes 0, 1, 2, then
    	                         // back to 0.
    	                         i++;
    	                         if (i == myImageIds.length) {
    	                                i = 0;
    	                         }    	
    	
        }
        
    }
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups below return null.
		setContentView(R.layout.services);
		
		//FrameLayout
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		
		//TextView

		TextViewLine1 = (TextView) findViewById(R.id.TextViewLine1);
		TextViewLine2 = (TextView) findViewById(R.id.TextViewLine2);
		TextViewLine3 = (TextView) findViewById(R.id.TextViewLine3);
		TextViewLine4 = (TextView) findViewById(R.id.TextViewLine4);
		TextViewLine5 = (TextView) findViewById(R.id.TextViewLine5);
		TextViewLine6 = (TextView) findViewById(R.id.TextViewLine6);
		TextViewLine7 = (TextView) findViewById(R.id.TextViewLine7);
		
		//Button
		Exhibitor = (Button) findViewById(R.id.Exhibitor);
		HotelBooking = (Button) findViewById(R.id.HotelBooking);
		BadgesStatus = (Button) findViewById(R.id.BadgesStatus);
		ZoneManager = (Button) findViewById(R.id.ZoneManager);
		OperationalManual = (Button) findViewById(R.id.OperationalManual);
		HelpDeskConnect = (Button) findViewById(R.id.HelpDeskConnect);
		QuickRegistratio = (Button) findViewById(R.id.QuickRegistratio);
		
		
		obj = new RoleManager();
			
			//ZoneManager
				TextViewLine4.setVisibility(View.VISIBLE);
				ZoneManager.setVisibility(View.VISIBLE);
			
			//OperationalManual
				TextViewLine5.setVisibility(View.VISIBLE);
				OperationalManual.setVisibility(View.VISIBLE);
		
		// Must run after the button lookups above, because ForUniversal reads and sets the layout
		// params of those fields.
		ForUniversal();
		
		// Fills the shared _objAdverList with the "Inner" adverts, which the code below reads.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		
		if (MyUIApplication._objAdverList.size()!=0){
			
		 boolean hasimg=false;
			 // hasimg turns true as soon as any one file exists. The file name is the text after
			 // the last slash of image_path, e.g. "/ads/a1.png" gives "a1.png"; with no slash,
			 // lastIndexOf returns -1, so the whole string is used.
			 for(int i=0;i<MyUIApplication._objAdverList.size();i++){
					 final String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
					 final File myFile = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
				 if (myFile.exists()==true){
					 hasimg=true;
				 }
		 
		  }
			
		 if(hasimg){			 
			 // Both arrays are sized to the full list, so entries whose file is absent still get a
			 // path.
			 myImageIds= new String[MyUIApplication._objAdverList.size()];
			 urls= new String[MyUIApplication._objAdverList.size()];
			 for(int j=0;j<MyUIApplication._objAdverList.size();j++){
				 final String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
				 myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
				 urls[j] = MyUIApplication._objAdverList.get(j).url;
				 }
			 
			 // The advert view is built from this activity and a drawable resource, then added as
			 // a child of the bottom bar.
			 objDrawableView = new DrawableView(this, R.drawable.add_icon);
			 BottomBar.addView(objDrawableView);			 
				((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView,this,myImageIds);
				// Clicks on the advert view use the listener returned by adLink for the matching
				// urls array.
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));

				
		 }
		 else{
				 BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			 }
		 		 
		 // The bottom bar opens a fixed site in the browser through ACTION_VIEW, whether or not
		 // any advert image was found.
		 BottomBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
				startActivity(browserIntent);
			}
		 });
		}
		 else{
			 // With no adverts at all, a placeholder background is shown and the same browser link
			 // is attached.
			 BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			 BottomBar.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
						startActivity(browserIntent);
					}
				 });
			
		 }
		 
		
		
	}
	
	
	
	

	//Back
	public void Back(View v)
	{
		finish();
		// overridePendingTransition only takes effect when called right after finish or
		// startActivity.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try{
				
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

			}catch(Exception ex)
			{
			// Any failure while finishing is only printed, and key handling carries on.
			System.out.println("Exception in keyborad backbery in buylist3 "+ex);
					
			}
		}
		// Returns the superclass result, so every key, back included, also gets the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v)
	{
		Intent i = new Intent(Services.this, Home.class);
		// CLEAR_TOP means that if Home is already in the back stack, the activities above it, this
		// one included, are removed instead of a new Home being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	//Reset
	public void Reset(View v)
	{
		
	}
	
	public void ExhibitorManualStatus(View v)
	{
		obj = new RoleManager();
		// The role is looked up before connectivity is tested, but with no internet the user sees
		// the internet alert whatever the role; this is the only handler here that needs
		// connectivity.
		isactive=obj.pageIsActive(MyUIApplication.user_type, "ExhibitorManualStatus");
		if(MyUIApplication.isInternetAvailable(Services.this)){
			
			if(isactive==true)
			{
				Intent i = new Intent(Services.this,ExhibitorManualStatus.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
			else{
				MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
			}
		}
		else{
			MyUIApplication.AlertPopUp(Services.this,"Internet not available", "");
		}
		
	}
	
	public void HotelBooking(View v)
	{
		obj = new RoleManager();
		// Same pattern as above, with no connectivity check: a permitted role opens the page, and
		// any other role gets the refusal alert.
		isactive=obj.pageIsActive(MyUIApplication.user_type, "HotelBooking");
		if(isactive==true)
		{
		
			Intent i = new Intent(Services.this,HotelBooking.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
		}
		
	}
	
	public void BadgesStatus(View v)
	{
		obj = new RoleManager();
		isactive=obj.pageIsActive(MyUIApplication.user_type, "BadgesStatus");
		if(isactive==true)
		{
			Intent i = new Intent(Services.this,BadgesStatus.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
		}
	}
	
	public void ZoneManager(View v)
	{
		obj = new RoleManager();
		isactive=obj.pageIsActive(MyUIApplication.user_type, "ZoneManager");
		if(isactive==true)
		{
			Intent i = new Intent(Services.this,ZoneManager.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
		}
	}
	
	public void OperationalManual(View v)
	{
		// An Admin (RoleManager's page "OperationalManual") gets the operational manual menu. Other
		// roles are gated by the static login flag, which starts false and is shared by every
		// instance for the life of the process.
		obj = new RoleManager();
		isactive=obj.pageIsActive(MyUIApplication.user_type, "OperationalManual");
		if(isactive==true)
		{
			Intent i = new Intent(Services.this,OperationalManual.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if(isLoginDone==false)
		{
			// A user without the page role who has not logged in is sent to the login screen.
			Intent i = new Intent(Services.this,OperationManualLogin.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			// Once the flag is set, the same user goes straight to the web view.
			Intent i = new Intent(Services.this,OperationManualWebView.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}
	
	public void HelpDeskConnect(View v)
	{
		obj = new RoleManager();
		isactive=obj.pageIsActive(MyUIApplication.user_type, "HelpDeskConnect");
		if(isactive==true)
		{
			Intent i = new Intent(Services.this,HelpDeskConnect.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
		}
	}
	
	public void QuickRegistration(View v)
	{
		obj = new RoleManager();
		isactive=obj.pageIsActive(MyUIApplication.user_type, "QuickRegistration");
		if(isactive==true)
		{
			Intent i = new Intent(Services.this,QuickRegistration.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else
		{
			MyUIApplication.AlertPopUp(Services.this,"You are not authorised to access this page", "");
		}
		
	}
	
	public void ForUniversal()
	{
		mWinMgr=(WindowManager)getSystemService(WINDOW_SERVICE);
		// Pixel size of the default display; with 480x800 the top bar becomes (int)(800*0.092) =
		// 73 px and the bottom bar (int)(800*0.119) = 95 px.
		deviceHeight=mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth=mWinMgr.getDefaultDisplay().getWidth();
		
		
		//FrameLayout
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar=TopBar.getLayoutParams();
		params_TopBar.height=(int)(deviceHeight*.092f);
		TopBar.setLayoutParams(params_TopBar);
		
		//Button
		Button BackBtn=(Button)findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn=BackBtn.getLayoutParams();
		// Back and Home each take 15% of the width, e.g. 72 px on a 480-wide screen, and the same
		// height as the top bar.
		params_BackBtn.width=(int)(0.15f*deviceWidth);
		params_BackBtn.height=(int)(0.092f*deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);
		
		Button HomeBtn=(Button)findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn=HomeBtn.getLayoutParams();
		params_HomeBtn.width=(int)(0.15f*deviceWidth);
		params_HomeBtn.height=(int)(0.092f*deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		//FrameLayout
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar=BottomBar.getLayoutParams();
		params_BottomBar.height=(int)(deviceHeight*.119f);
		BottomBar.setLayoutParams(params_BottomBar);
		
		//Button
		ViewGroup.LayoutParams params_Exhibitor = Exhibitor.getLayoutParams();
		params_Exhibitor.height=(int)(deviceHeight*.092f);
		Exhibitor.setLayoutParams(params_Exhibitor);
		// Left padding is 5% of the width, e.g. 24 px on a 480-wide screen.
		Exhibitor.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_HotelBooking = HotelBooking.getLayoutParams();
		params_HotelBooking.height=(int)(deviceHeight*.092f);
		HotelBooking.setLayoutParams(params_HotelBooking);
		HotelBooking.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_BadgesStatus = BadgesStatus.getLayoutParams();
		params_BadgesStatus.height=(int)(deviceHeight*.092f);
		BadgesStatus.setLayoutParams(params_BadgesStatus);
		BadgesStatus.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_ZoneManager = ZoneManager.getLayoutParams();
		params_ZoneManager.height=(int)(deviceHeight*.092f);
		ZoneManager.setLayoutParams(params_ZoneManager);
		ZoneManager.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_OperationalManual = OperationalManual.getLayoutParams();
		params_OperationalManual.height=(int)(deviceHeight*.092f);
		OperationalManual.setLayoutParams(params_OperationalManual);
		OperationalManual.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_HelpDeskConnect = HelpDeskConnect.getLayoutParams();
		params_HelpDeskConnect.height=(int)(deviceHeight*.092f);
		HelpDeskConnect.setLayoutParams(params_HelpDeskConnect);
		HelpDeskConnect.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		ViewGroup.LayoutParams params_QuickRegistratio = QuickRegistratio.getLayoutParams();
		params_QuickRegistratio.height=(int)(deviceHeight*.092f);
		QuickRegistratio.setLayoutParams(params_QuickRegistratio);
		QuickRegistratio.setPadding((int)(deviceWidth*.05f), 0, 0, 0);
		
		
		
		//TextView
		TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
		
		/////////Device Wise Text Font Size Setting////////////
		
		float f=0.45f*(0.092f*deviceHeight);

		// f is 45% of a row height, e.g. 0.45*73.6 = 33.12 px at 800 high. All the buttons get
		// sizes computed from Exhibitor's typeface and this value.
		Exhibitor.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));

		HotelBooking.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		BadgesStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		ZoneManager.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		OperationalManual.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		HelpDeskConnect.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		QuickRegistratio.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		Exhibitor.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		Exhibitor.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		Exhibitor.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		Exhibitor.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(Exhibitor.getTypeface(),f));
		
		

		// Exact resolutions choose the heading size. 240x320 and 320x480 get 18dip, 540x960 gets
		// 21dip, and 480x800 and 480x854 are left unchanged. Any other size gets f through
		// setTextSize(float), which reads it as scaled pixels.
		if (deviceWidth==240 && deviceHeight==320)
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f);
		else if (deviceWidth==320 && deviceHeight==480)
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f);
		else if (!((deviceWidth==480 && deviceHeight==800) || (deviceWidth==480 && deviceHeight==854))) {
			if (deviceWidth==540 && deviceHeight==960)
				HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21.0f);
			else
				HeadingText.setTextSize(f);
		}
		// the scaled heading size is applied for every device
		float textSize= 0.55f*(0.092f*deviceHeight);
		// The target is 55% of a row height, e.g. 0.55*73.6 = 40.48 px at 800 high, passed to
		// determineTextSize with the heading's own typeface.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(),textSize));
		
		/////////Device Wise Text Font Size Setting////////////
	}
	
	/**
	 * Uses only message code 0; each delivered message triggers one image change, which in turn
	 * schedules the next.
	 */
	class RefreshHandler extends Handler 
	    {

	        @Override
	        public void handleMessage(Message msg) {
	            updateUI();
	        }

	        public void sleep(long delayMillis) {
	            // Removing any pending message first keeps at most one tick queued, so repeated
	            // calls do not speed up the rotation.
	            this.removeMessages(0);
	            sendMessageDelayed(obtainMessage(0), delayMillis);
	        }
	    }
	
}

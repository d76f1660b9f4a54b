/*
 * Presents a username and password screen that, with a network connection and a matching
 * credential pair, marks the login as done and opens the operation manual web view. onCreate wires
 * the login button, then ForUniversal scales the bars, fields and text to fractions of the screen
 * size, then fills the bottom bar with an ad rotator if at least one downloaded ad image exists,
 * or a placeholder background if not. The rotator state, myImageIds and the i and m counters, is
 * shared with updateUI, which RefreshHandler calls back on a three second delay. The other public
 * methods taking a View move to other screens with slide animations.
 */
package com.belsatia.iijssignature2014;

import android.app.Activity;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OperationManualLogin extends Activity{

	EditText UserNameET , PasswordET ;
	Button LoginBtn ;
	Button ForgotPasswordBtn , ChangePasswordBtn ;
	/**
	 * Two accepted credential pairs; the login button compares the username to each without regard
	 * to case and the password exactly.
	 */
	String static_username_1 = "USERNAME_1_PLACEHOLDER" , static_password_1 = "PASSWORD_1_PLACEHOLDER" ;
	String static_username_2 = "USERNAME_2_PLACEHOLDER" , static_password_2 = "PASSWORD_2_PLACEHOLDER" ;
	
	/**
	 * myImageIds holds the local file path of each ad image and urls the link at the same index;
	 * onCreate sizes both to the whole ad list.
	 */
	String[] myImageIds,urls;
	DrawableView objDrawableView;
	/**
	 * i is the index of the next image updateUI shows; m is a second counter that updateUI wraps
	 * on its own schedule.
	 */
	int i = 0,m =0;
	RefreshHandler refreshHandler;
	
    public void Back(View v)
    {
    	finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }
	
    /**
     * Re-arms the handler first, so each call schedules the next one three seconds later, then
     * shows the image at i and advances the counters. With three images i runs 0, 1, 2 and wraps
     * to 0; m goes from 0 to 1, then reaches 2, which equals length minus one, and is reset to 0,
     * so it alternates between 0 and 1. With one image m stays 0.
     */
    public void updateUI(){

		refreshHandler.sleep(3000);
		   			
		if (i < myImageIds.length) {
			objDrawableView.getNewViewSD(myImageIds[i], OperationManualLogin.this);
			if(m < (myImageIds.length-1))
			{
				m++;
				if(m == (myImageIds.length-1))
				{
					m = 0;
				}
			}
			i++;
			if (i == myImageIds.length) {
				i = 0;
			}
		}	 
    
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_manual_login);
		UserNameET = (EditText) findViewById(R.id.UserNameET);
		PasswordET = (EditText) findViewById(R.id.PasswordET);
		LoginBtn = (Button) findViewById(R.id.LoginBtn);
		LoginBtn.setOnClickListener(new View.OnClickListener() {
				   
			@Override
			public void onClick(View view) {
				// The network check comes first: without a connection only the alert is shown and
				// the fields are never read.
				boolean connection = MyUIApplication.isInternetAvailable(OperationManualLogin.this);
				if (connection == true) {
					// Both fields must be non-empty before any comparison; if both are empty the
					// else branch shows both toasts one after the other.
					if(UserNameET.getText().toString().length() != 0 && PasswordET.getText().toString().length() != 0)
					{
						if((UserNameET.getText().toString().equalsIgnoreCase(static_username_1) && PasswordET.getText().toString().equals(static_password_1)) || (UserNameET.getText().toString().equalsIgnoreCase(static_username_2) && PasswordET.getText().toString().equals(static_password_2)))
						{
							// The shared login flag is set before leaving, and this screen is
							// finished so that going back from the web view does not return here.
							Services.isLoginDone = true;
							Intent intent = new Intent(OperationManualLogin.this,OperationManualWebView.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Invalid User name and password", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						if(UserNameET.getText().toString().length() == 0)
						{
							Toast.makeText(getApplicationContext(), "Please fill the username", Toast.LENGTH_SHORT).show();
						}
						if(PasswordET.getText().toString().length() == 0)
						{
							Toast.makeText(getApplicationContext(), "Please fill the password", Toast.LENGTH_SHORT).show();
						}
					}
				}
				else{
					
					MyUIApplication.AlertPopUp(OperationManualLogin.this, "Internet not available","");
				}
			}
		});
		ForUniversal();
		
		//For Advertisement....
			
			FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
			// Requests the ad details for the Home placement; the shared list read below decides
			// which bottom bar is built.
			MyUIApplication._objAddDB.getAdDetails("Home");
			if(MyUIApplication._objAdverList.size() != 0)
			{
				boolean hasimg = false;
				// Only checks whether any ad image is already stored on external storage; one
				// existing file is enough. The filename is the text after the last slash, so a
				// path ending in /ads/banner1.png gives banner1.png, and a path with no slash is
				// used whole because lastIndexOf returns -1.
				for(int i = 0;i < MyUIApplication._objAdverList.size();i++)
				{
					String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
	
					File file = new File(getExternalFilesDir(null) + "/Signature/HomeAdver/" + filename);
					
					if(file.exists()){
						
						hasimg = true;
					}
				}
				if(hasimg)
				{
					// Paths are built for every ad, including ones whose files were not found, so
					// indexes stay aligned with urls.
					myImageIds = new String[MyUIApplication._objAdverList.size()];
					urls = new String[MyUIApplication._objAdverList.size()];
					for(int j = 0;j < MyUIApplication._objAdverList.size();j++)
					{
						String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
						myImageIds[j] = getExternalFilesDir(null) + "/Signature/HomeAdver/" + filename;
						urls[j] = MyUIApplication._objAdverList.get(j).url;
					}
					
					// The view starts with the add_icon drawable and is attached to the bottom bar
					// before the application object receives it together with the image paths and
					// the matching link list.
					objDrawableView = new DrawableView(this,R.drawable.add_icon);
					BottomBar.addView(objDrawableView);
					((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView,this,myImageIds);
					objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
				}
				else{
					BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				}
				// Whether or not the rotator was built, a tap on the bar itself opens a fixed web
				// page in the browser.
				BottomBar.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tradefair.example"));
						startActivity(browserIntent);
					}
				});
			}else {
				// An empty ad list gets the same placeholder and web link as a list whose image
				// files are all absent.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				BottomBar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tradefair.example"));
						startActivity(browserIntent);
					}
				});
			}
	}
	/**
	 * Returns the MD5 digest of s, taking bytes in the platform default charset, as lowercase hex
	 * appended byte by byte; masking with 0xFF turns a byte such as -85 into 171, which prints as
	 * ab rather than the sign-extended ffffffab. If MD5 is unavailable the stack trace is printed
	 * and an empty string is returned.
	 */
	public String md5(String s) 
	{
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	        
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++)
	            hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
	        return hexString.toString();
	        
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the reverse slide, then still passes the event on to the base
		// class.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			}
			catch(Exception ex)
			{
				System.out.println("Exception in keyborad backbery in buylist3 " +ex);
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}
	public void Home(View v)
    {
    	// If Home is already in the task, CLEAR_TOP closes the activities above it, this one
    	// included; unlike Skip, finish is not called directly here.
    	Intent i = new Intent(OperationManualLogin.this,Home.class);
    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
    	startActivity(i);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
	
	public void Skip(View v)
	{
		finish();
		Intent intent = new Intent(OperationManualLogin.this,Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		// Skipping login sets the shared user type to default after Home has been started.
		MyUIApplication.user_type = "default";
	}
	
	public void RegisterNowClick(View v)
	{
		Intent intent = new Intent(OperationManualLogin.this,QuickRegistration.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	public void ForgotPassword(View v)
	{
		Intent intent = new Intent(OperationManualLogin.this,ForgotPassword.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	public void ChangePassword(View v)
	{
		Intent intent = new Intent(OperationManualLogin.this,ChangePassword.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	WindowManager mWinMgr;
	int deviceHeight,deviceWidth;
	
	/**
	 * Sizes views as fractions of the display in pixels. On a 1280 by 720 screen the top bar gets
	 * 0.092 times 1280, about 117.76, truncated to 117 px, and each text field is 0.8 times 720,
	 * 576 px wide. The layout params lookups need the inflated views and the field references, so
	 * this runs after setContentView and the findViewById calls in onCreate.
	 */
	public void ForUniversal(){
		
		mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();		
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		
		FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
		android.view.ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight*0.092f); 
		TopBar.setLayoutParams(params_TopBar);
		
		Button HomeBtn = (Button)findViewById(R.id.HomeBtn);
		android.view.ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth*0.150f);
		params_HomeBtn.height = (int) (deviceHeight*0.092f); 
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		Button SkipBtn = (Button)findViewById(R.id.SkipBtn);
		android.view.ViewGroup.LayoutParams params_SkipBtn = SkipBtn.getLayoutParams();
		params_SkipBtn.width = (int) (deviceWidth*0.300f);
		params_SkipBtn.height = (int) (deviceHeight*0.077f); 
		SkipBtn.setLayoutParams(params_SkipBtn);
		
		TableLayout TLMiddle = (TableLayout)findViewById(R.id.TLMiddle);
		RelativeLayout.LayoutParams marginparams_TLMiddle = (RelativeLayout.LayoutParams)TLMiddle.getLayoutParams();
		marginparams_TLMiddle.topMargin = (int)(deviceHeight*0.150f);
		
		TableRow TRPassword = (TableRow)findViewById(R.id.TRPassword);
		TableLayout.LayoutParams marginparams_TRPassword = (TableLayout.LayoutParams)TRPassword.getLayoutParams();
		marginparams_TRPassword.topMargin = (int)(deviceHeight*0.030f);
		
		LinearLayout LinLogin = (LinearLayout)findViewById(R.id.LinLogin);
		RelativeLayout.LayoutParams marginparams_LinLogin = (RelativeLayout.LayoutParams)LinLogin.getLayoutParams();
		marginparams_LinLogin.topMargin = (int)(deviceHeight*0.330f);
		
		android.view.ViewGroup.LayoutParams params_PasswordET = PasswordET.getLayoutParams();
		params_PasswordET.width = (int) (deviceWidth*0.800f);
		params_PasswordET.height = (int) (deviceHeight*0.077f); 
		PasswordET.setLayoutParams(params_PasswordET);
		
		android.view.ViewGroup.LayoutParams params_UsernameET = UserNameET.getLayoutParams();
		params_UsernameET.width = (int) (deviceWidth*0.800f);
		params_UsernameET.height = (int) (deviceHeight*0.077f); 
		UserNameET.setLayoutParams(params_UsernameET);
		
		UserNameET.setPadding((int)(deviceWidth*0.030f),0,(int)(deviceWidth*0.020f),0);
		PasswordET.setPadding((int)(deviceWidth*0.030f),0,(int)(deviceWidth*0.020f),0);
		
		android.view.ViewGroup.LayoutParams params_LoginBtn = LoginBtn.getLayoutParams();
		params_LoginBtn.height = (int) (deviceHeight*0.068f);
		LoginBtn.setLayoutParams(params_LoginBtn);
		LoginBtn.setTypeface(MyUIApplication.tf);
		LinearLayout.LayoutParams marginparams_LoginBtn = (LinearLayout.LayoutParams)LoginBtn.getLayoutParams();
		marginparams_LoginBtn.topMargin = (int)(deviceHeight*0.020f);
		
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		android.view.ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight*0.119f);
		BottomBar.setLayoutParams(params_BottomBar);
		
		ImageView SplashDetailIMG = (ImageView)findViewById(R.id.IIJSImage);
		android.view.ViewGroup.LayoutParams paramsSplashDetailIMG = SplashDetailIMG.getLayoutParams();
		paramsSplashDetailIMG.height = (int) (deviceHeight*0.200f);
		paramsSplashDetailIMG.width = (int) (deviceWidth*0.875f);
		SplashDetailIMG.setLayoutParams(paramsSplashDetailIMG);
		
		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		HeadingText.setTypeface(MyUIApplication.tf);

		// Each text size comes from its container height times a fill ratio; the heading targets
		// 0.45 of the top bar, about 53 px on a 1280 px screen, which determineTextSize receives
		// with a typeface.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (deviceHeight*0.092f*0.450f)));
		LoginBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (deviceHeight*0.068f*0.600f)));
		SkipBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (deviceHeight*0.077f*0.500f)));
		UserNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(UserNameET.getTypeface(), (deviceHeight*0.077f*0.500f)));
		PasswordET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(PasswordET.getTypeface(), (deviceHeight*0.077f*0.500f)));
	}
	
	/// for advertisement
	
	class RefreshHandler extends Handler {
		/**
		 * Every delivered message, whatever its content, calls updateUI, which schedules the next
		 * one.
		 */
		@Override
		public void handleMessage(Message msg) {
			OperationManualLogin.this.updateUI();
		}

		/**
		 * Drops any pending message with what 0 before queueing a new one, so at most one refresh
		 * is pending and repeated calls restart the delay instead of stacking.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);

		}
	}
}

/*
 * Runs the login screen. On create it binds the views, restores any saved credentials from a small
 * private file, sizes every view as a fraction of the display in pixels, and fills the bottom bar
 * with either a rotating ad view or a placeholder. On a login click it checks the network, saves
 * the remember-me record, and, if both fields are filled, starts a background thread with a query
 * string that carries an MD5-hashed password and the tag "LOGIN". LoginSuccess and LoginFailed are
 * the public follow-ups that open Home or show an alert. RefreshHandler and updateUI form a
 * self-rescheduling three-second loop over the ad image paths.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Login extends BaseActivity {
	/**
	 * Pixel height and width of the default display, set in ForUniversal and used for every size
	 * there.
	 */
	int deviceHeight,deviceWidth;
	WindowManager mWinMgr; 
	/* Declaring View Variables */
	Button LoginBtn,ForgotPasswordBtn,ChangePasswordBtn;
	EditText UserNameET,PasswordET;
	CheckBox rememberMeCheckBox;
	
	
	  /**
	   * i is the index of the next ad image that updateUI shows, wrapping back to 0. m is a second
	   * wrapping counter advanced alongside it.
	   */
	  int i=0;
	  int m=0;
	    /**
	     * objDrawableView, myImageIds and urls are assigned only when at least one ad image file
	     * exists on disk. Otherwise they stay null.
	     */
	    DrawableView objDrawableView;
	    String[] myImageIds,urls;
	    RefreshHandler refreshHandler;
	    
	  /**
	   * Each message runs updateUI. sleep is how the loop is rescheduled.
	   */
	  class RefreshHandler extends Handler{
			public void handleMessage(Message msg) {
				updateUI();
			}
			public void sleep(long delayMillis) {
				// Dropping any pending what=0 message first keeps at most one tick queued, so
				// repeated calls don't speed up the rotation.
				removeMessages(0);
				sendMessageDelayed(obtainMessage(0), delayMillis);
			}
		};
		
	    public void updateUI() {	
			// Rescheduling comes before the image swap, so the next tick is already queued when
			// getNewViewSD runs.
			refreshHandler.sleep(3000);
			// With an empty array nothing is drawn, but the loop still ticks every 3000 ms.
			if((i<myImageIds.length))
			{
				objDrawableView.getNewViewSD(myImageIds[i],this);
				// m stops one short of the last index. With 3 images it moves 0→1, then 1→2, which
				// equals length-1 and resets to 0. So it alternates 1, 0, 1, 0. With 1 image the
				// test 0<0 fails and m stays 0.
				if((m<myImageIds.length-1))	{
					m++;
					if(m==myImageIds.length-1)
					{					
					m=0;
					}
				} 		
				i++;
				// Wraps i so the images cycle. With 3 images, i goes 0, 1, 2, 0.
				if (i== myImageIds.length) {
					i=0;
				}
			}			
		}
	    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        setContentView(R.layout.login);
        
        /* Initializsing View Variables */
        UserNameET 				= (EditText)findViewById(R.id.UserNameET);
        PasswordET 				= (EditText)findViewById(R.id.PasswordET);
        LoginBtn 				= (Button)findViewById(R.id.LoginBtn);
        ForgotPasswordBtn 		= (Button)findViewById(R.id.ForgotPasswordBtn);
        rememberMeCheckBox 		= (CheckBox)findViewById(R.id.rememberchkbox);
        rememberMeCheckBox.setBackgroundResource(R.drawable.checkbox_background2);
        rememberMeCheckBox.setButtonDrawable(R.drawable.checkbox2);
        
        
        /* Setting OnClickListener to LoginButton */
        LoginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Offline, nothing is saved or sent; only the alert is shown.
				if (MyUIApplication.isInternetAvailable(Login.this)) {

					String un = UserNameET.getText().toString();
					// Only the 32-character hex hash goes into the query. The raw text is kept
					// separately for the remember-me file and for the empty check.
					String pw = md5(PasswordET.getText().toString());
					
					// Uri.encode escapes the username for the query. The hex hash needs no
					// escaping.
					String usrname="gjepc_mobile_user_auth?mail="+Uri.encode(un);
					String password="&pass="+pw+"&show_name=signature 2015";
					String url=usrname+password;
					
					String uName = UserNameET.getText().toString();
					String pWord = PasswordET.getText().toString();
					
					// The record is written before the fields are validated, so even an empty
					// attempt overwrites it. User "a@b" with password "x" gives "y,a@b,x," when
					// checked and "n,a@b,," when not.
					if (rememberMeCheckBox.isChecked()) {
						WriteSettings(Login.this, ""+"y"+","+uName+","+pWord+",");
					} else {
						WriteSettings(Login.this, ""+"n"+","+uName+","+""+",");
					}

					
					// The password test uses the raw text, because the hash of an empty string is
					// never empty. If either field is empty, one toast is shown per empty field.
					if(un.length()!=0 & pWord.length()!=0)
					{
						// The thread gets this activity, the query built above and the "LOGIN"
						// tag.
						new WebUnZippingParserThread(Login.this,url,"LOGIN").execute();				
					}
			    	else
			    	{
						if(un.length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please fill the username" , Toast.LENGTH_LONG).show(); 
						}
						if(pWord.length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please fill the password" , Toast.LENGTH_LONG).show(); 
						}				
					}	
					
				}else {
					MyUIApplication.AlertPopUp(Login.this, "Internet not available", "");
				}
			}
		});    
        
		// Any failure here, such as a missing file, is caught and printed, leaving both fields as
		// the layout set them.
		try {
			String username;
			String password;
			String unamePass_data = ReadSettings(Login.this);
			unamePass_data.trim();
			// ReadSettings returns a 255-character buffer padded with '\0' after the record, so
			// the last split element is that padding.
			String[] my_array = unamePass_data.split(",");
			if (my_array[0].equals("y")) {
				rememberMeCheckBox.setChecked(true);
				// The username is the second field, so it cannot contain a comma. The password is
				// everything between the second comma and the last one, so commas inside it
				// survive. For "y,a@b,p,q," the result is "a@b" and "p,q".
				username = unamePass_data.split(",")[1];
				int start = unamePass_data.indexOf(',', unamePass_data.indexOf(',') + 1) + 1;
				password = unamePass_data.substring(start, unamePass_data.lastIndexOf(','));
			} else {
				rememberMeCheckBox.setChecked(false);
				username = "";
				password = "";
			}
			UserNameET.setText(username);
			PasswordET.setText(password);
		} catch (Exception e) {
			System.out.println(e);
		}
        
        // Must run after the fields above are bound, because ForUniversal resizes UserNameET,
        // PasswordET and LoginBtn.
        ForUniversal();
        
		FrameLayout BottomBar;
		BottomBar=(FrameLayout) findViewById(R.id.BottomBar);
		
		MyUIApplication._objAddDB.getAdDetails("Home");
		boolean hasimg=false;
		if (MyUIApplication._objAdverList.size()!=0)
		{

			// Each file name is the last path segment of image_path, looked up under
			// Signature/HomeAdver in the app's external files directory. "…/ads/a.jpg" becomes
			// "a.jpg". hasimg becomes true if any one of these files exists.
			for (int i=0;i<MyUIApplication._objAdverList.size(); i++) {

				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				String file_path=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/HomeAdver/"+filename;

				File m_f = new File(file_path);
				if(m_f.exists()) {
					hasimg = true;
				}
			}	
			
			
			if(hasimg)
			{
				// The arrays hold every ad, including those whose file is missing, so index j
				// lines up each image path with its link.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j=0;j<MyUIApplication._objAdverList.size(); j++) {
					String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					
					myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/HomeAdver/"+filename;
					urls[j]=MyUIApplication._objAdverList.get(j).url;
					
				}

				// The view starts from the placeholder drawable until images are drawn into it.
				objDrawableView = new DrawableView(this, R.drawable.adv_no_image);				
		    	BottomBar.addView(objDrawableView);
			    ((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView,Login.this,myImageIds);
			    // The ad view gets its own click listener built from the urls array, separate from
			    // the bar's fixed link below.
			    objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(Login.this, urls));
			}
			else{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			/*Opening URL when User Click on advertizent*/
			BottomBar.setOnClickListener(new View.OnClickListener() {
	  		  @Override
	  		  public void onClick(View v) {
	  			  
	  			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.promo-host.example/"));
				startActivity(browserIntent);
	  		  }
	  		});
			
		}
		else{
			// With no ads listed, the bar only shows the placeholder and the fixed link.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			/*Opening URL when User Click on advertizent*/
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.promo-host.example/"));
					startActivity(browserIntent);
				}
			});
		}
    } 	

    /* HashMD5 Function */
    public String md5(String s) {
    	
        // Masking with 0xFF keeps negative bytes from sign-extending, and %02x keeps leading
        // zeros. So byte -1 gives "ff" and byte 5 gives "05", for 32 lowercase hex characters in
        // all. getBytes uses the platform default charset. If MD5 is unavailable, the result is
        // "".
        try {
        	MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public void LoginSuccess(){
    	// Finishing first and starting Home with CLEAR_TOP leaves no login screen to return to.
    	finish();
		Intent intent = new Intent(Login.this, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
    
    public void LoginFailed(){
   	 // The title appends MyUIApplication.LoginMessage. The OK button does nothing beyond closing
   	 // the dialog.
   	 new AlertDialog.Builder(this)
			.setTitle("Login is failed or "+MyUIApplication.LoginMessage)				
			.setPositiveButton("Ok",	new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					}).show();
    }
   
    /* Function is for back button functionality. Exiting from the activity whenever user pressing back button */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the reverse slide, and the key is still passed on to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			try{
				finish();
				
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			}catch(Exception ex){
				System.out.println("Exception in keyborad backbery in buylist3 "+ ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /* Functionality for Setting icon and calling this function from onclick */
    public void Home(View v) {
    		// Despite the method name, this opens Settings.
    		Intent i = new Intent(this, Settings.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
    		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }
    
    /* Function for Onclick of Skip button to skip the login on Login widget on LoginPage */
    public void Skip(View v) {
    	// Same navigation as LoginSuccess. user_type is set on the main thread before Home's
    	// onCreate can run, because starting the activity does not run it inline.
    	finish();
		Intent intent = new Intent(Login.this, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		MyUIApplication.user_type="default";
    }
    
    public void RegisterNowClick(View v){
    	// This screen is not finished, so back from registration returns here.
    	startActivity(new Intent(Login.this, QuickRegistration.class));
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);    	
    }
    
    /* Functionality of Onclick on ForgotPassword on Login widget on LoginPage to redirect user to Forgot Password Page */
    public void ForgotPassword(View v){
    	startActivity(new Intent(Login.this,ForgotPassword.class));
    	overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }
    
    /* Functionality of Onclick on ChangePassword on Login widget on LoginPage to redirect user to Change Password Page */
    public void ChangePassword(View v){
    	startActivity(new Intent(Login.this,ChangePassword.class));
    	overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }
    
    /* Function will set the Position and size based on the screen size of the Device */
    public void ForUniversal() {
		mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	// Both values are in pixels. On a 1280×720 display the top bar becomes (int)(0.092×1280) =
    	// 117 px tall.
    	deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
    	deviceWidth  = mWinMgr.getDefaultDisplay().getWidth();
    	
    	/* Getting ID of topbar of login page */
    	FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
    	/* Setting View layout */
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		/* Height of top bar */
		params_TopBar.height = (int)(0.092f*deviceHeight);
		TopBar.setLayoutParams(params_TopBar);
		
		/* Get the ID from layout of "login.xml" */
		Button HomeBtn = (Button)findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int)(0.15f*deviceWidth);
		params_HomeBtn.height = (int)(0.092f*deviceHeight);
		
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		
		/* Get the ID from layout of "login.xml" */
		Button ForgotPasswordBtn = (Button)findViewById(R.id.ForgotPasswordBtn);
		ViewGroup.LayoutParams params_ForgotPasswordBtn = ForgotPasswordBtn.getLayoutParams();
		params_ForgotPasswordBtn.width = (int)(0.50f*deviceWidth);
		params_ForgotPasswordBtn.height = (int)(0.077f*deviceHeight);
		
		ForgotPasswordBtn.setLayoutParams(params_ForgotPasswordBtn);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DroidSans-Bold.ttf");
		ForgotPasswordBtn.setTypeface(tf);
		
		// The cast needs the button's parent to be a LinearLayout. The margin is set on the params
		// object the view already holds, before the first layout pass.
		LinearLayout.LayoutParams marginparams_FPBtn = (LinearLayout.LayoutParams) ForgotPasswordBtn.getLayoutParams();
		marginparams_FPBtn.topMargin=(int)(deviceHeight*0.03f);
		
		/* Get the ID from layout of "login.xml" */
		Button SkipBtn = (Button)findViewById(R.id.SkipBtn);
		ViewGroup.LayoutParams params_SkipBtn = SkipBtn.getLayoutParams();
		params_SkipBtn.width = (int)(0.30f*deviceWidth);
		params_SkipBtn.height = (int)(0.077f*deviceHeight);
		
		SkipBtn.setLayoutParams(params_SkipBtn);
		SkipBtn.setTypeface(tf);
		
		/* Get the ID from layout of "login.xml" */
		LinearLayout LinButtons = (LinearLayout)findViewById(R.id.LinButtons);
		LinearLayout.LayoutParams marginparams_LinButtons = (LinearLayout.LayoutParams) LinButtons.getLayoutParams();
		marginparams_LinButtons.topMargin=(int)(deviceHeight*0.03f);
		
		/* Get the ID from layout of "login.xml" */
		TableLayout TLMiddle = (TableLayout)findViewById(R.id.TLMiddle);
		// The cast needs TLMiddle's parent to be a RelativeLayout. The top margin is 15% of the
		// display height.
		RelativeLayout.LayoutParams marginparams_TLMiddle = (RelativeLayout.LayoutParams) TLMiddle.getLayoutParams();
		marginparams_TLMiddle.topMargin=(int)(deviceHeight*0.150f);
		
		/* Get the ID from layout of "login.xml" */
		TableRow TRPassword = (TableRow)findViewById(R.id.TRPassword);
		TableLayout.LayoutParams marginparams_TRPassword = (TableLayout.LayoutParams) TRPassword.getLayoutParams();
		marginparams_TRPassword.topMargin=(int)(deviceHeight*0.03f);
		
		/* Get the ID from layout of "login.xml" */
		LinearLayout LinLogin = (LinearLayout)findViewById(R.id.LinLogin);
		RelativeLayout.LayoutParams marginparams_LinLogin = (RelativeLayout.LayoutParams) LinLogin.getLayoutParams();
		// Pushes the login block 36% of the screen height down from the top of its RelativeLayout
		// parent.
		marginparams_LinLogin.topMargin=(int)(deviceHeight*0.36f);
		
		
		ViewGroup.LayoutParams params_PasswordET = PasswordET.getLayoutParams();
		params_PasswordET.width = (int)(0.80f*deviceWidth);
		params_PasswordET.height = (int)(0.077f*deviceHeight);
		
		PasswordET.setLayoutParams(params_PasswordET);
		
		ViewGroup.LayoutParams params_UsernameET = UserNameET.getLayoutParams();
		params_UsernameET.width = (int)(0.80f*deviceWidth);
		params_UsernameET.height = (int)(0.077f*deviceHeight);
		
		UserNameET.setLayoutParams(params_UsernameET);
		
		// The left and right padding is 3% and 2% of the width, keeping text off the field edges.
		UserNameET.setPadding((int) (0.030f * deviceWidth), 0, (int)(0.020f*deviceWidth), 0);
		PasswordET.setPadding((int) (0.030f * deviceWidth), 0, (int)(0.020f*deviceWidth), 0);
		
		ViewGroup.LayoutParams params_LoginBtn = LoginBtn.getLayoutParams();
		params_LoginBtn.width = (int)(0.30f*deviceWidth);
		params_LoginBtn.height = (int)(0.077f*deviceHeight);
				
		LoginBtn.setLayoutParams(params_LoginBtn);
		LoginBtn.setTypeface(tf);
		
		LinearLayout.LayoutParams marginparams_LoginBtn = (LinearLayout.LayoutParams) LoginBtn.getLayoutParams();
		// Shifts the login button in from the right by a fifth of the screen width.
		marginparams_LoginBtn.rightMargin=(int)(deviceWidth*0.20f);
		
		
		
		
		FrameLayout BottomBar;
		BottomBar=(FrameLayout) findViewById(R.id.BottomBar);
		/* Setting View layout */
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		/* Height of bottom bar */
		params_BottomBar.height = (int)(0.119f*deviceHeight);
		// The bottom bar holding the ad is 11.9% of the display height.
		BottomBar.setLayoutParams(params_BottomBar);
		
		ImageView SplashDetailIMG = (ImageView) findViewById(R.id.IIJSImage);

		ViewGroup.LayoutParams paramsSplashDetailIMG = SplashDetailIMG
				.getLayoutParams();
		paramsSplashDetailIMG.height = (int) (0.20f * deviceHeight);
		paramsSplashDetailIMG.width = (int) (0.875f * deviceWidth);
				
		SplashDetailIMG.setLayoutParams(paramsSplashDetailIMG);
		
		
		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		TextView RememberMeTV = (TextView)findViewById(R.id.RememberMeTV);
		// Sizes are given in raw pixels. Each target is half the height of its row. For 1280 px,
		// that is 0.077×1280×0.5 = 49.28, passed to determineTextSize with the heading's typeface.
		RememberMeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight * 0.077f * 0.50f));
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight *0.092f * 0.55f));
		LoginBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight *0.077f * 0.50f));
		SkipBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight *0.077f * 0.50f));
		ForgotPasswordBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight *0.077f * 0.50f));
		UserNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(UserNameET.getTypeface(), deviceHeight * 0.077f * 0.50f));
		PasswordET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(PasswordET.getTypeface(), deviceHeight * 0.077f * 0.50f));
		// The username field is given the password field's typeface, so both fields render alike.
		UserNameET.setTypeface(PasswordET.getTypeface());
		
		
		
    }
    
    public void WriteSettings(Context context, String data) { 
		FileOutputStream fOut = null; 
		OutputStreamWriter osw = null;
		try {        
		// MODE_PRIVATE replaces the whole file on each call, so only the latest record is kept.
		fOut = openFileOutput("setRememberMe.dat", MODE_PRIVATE);
		osw = new OutputStreamWriter(fOut); 
		osw.write(data);           
		osw.flush(); 
		} 
		catch (Exception e) { 
		e.printStackTrace(); 
		}
		finally {
		try { 
		osw.close();
		fOut.close(); 
		} 
		catch (IOException e) {
		e.printStackTrace(); 
		}
		} 
		}

    
    public String ReadSettings(Context context) { 
		FileInputStream fIn = null; 
		InputStreamReader isr = null;

		// The record is read in a single read of at most 255 characters. Unread slots stay '\0',
		// so the returned string is always 255 long, and a longer record is cut short.
		char[] inputBuffer = new char[255];
		String data = null;
		try { 
		fIn = openFileInput("setRememberMe.dat"); 
		isr = new InputStreamReader(fIn);
		isr.read(inputBuffer);
		data = new String(inputBuffer);
			} catch (Exception e) {
				e.printStackTrace();
		} finally {
			try { 
						isr.close(); 
						fIn.close();
			} catch (IOException e) { 
				e.printStackTrace(); 
				} 
			} 
		// This is null only when reading failed before the buffer was turned into a string.
		return data;
	}
    
    
}

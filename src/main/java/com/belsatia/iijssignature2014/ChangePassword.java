/*
 * Shows a change-password form, sizes its views as fractions of the screen, and fills the bottom
 * bar with an advertisement banner drawn from the MyUIApplication ad list. onCreate finds the four
 * input fields before calling ForUniversal, because ForUniversal reads those fields to size them.
 * OKBtn checks the inputs and the network, then hands a query URL to WebUnZippingParserThread
 * tagged "CHANGEPASSWORD". fill shows the ChangePasswordMSg title and closes the screen when Ok is
 * pressed. The image paths that onCreate stores in myImageIds are the ones updateUI steps through
 * each time RefreshHandler fires.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;

import java.io.File;

public class ChangePassword extends BaseActivity{
	Button OKBtn,CancelBtn;
	EditText UserNameET,OldPassET,NewPassET,ConfirmPassET;
	Context context;
	/**
	 * Screen size in pixels, set by ForUniversal and used there as the base for every size and
	 * margin.
	 */
	int deviceHeight;
	int deviceWidth;
	WindowManager mWinMgr;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		context = this;
		UserNameET = (EditText)findViewById(R.id.UserNameET);
		OldPassET = (EditText)findViewById(R.id.PasswordET);
		NewPassET = (EditText)findViewById(R.id.NewPasswordET);
		ConfirmPassET = (EditText)findViewById(R.id.ConfirmPasswordET);
		OKBtn = (Button)findViewById(R.id.OKBtn);
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		// Advertisement banner
		MyUIApplication._objAddDB.getAdDetails("Inner");
		// Loads the "Inner" ad records first, so the size check reads the list that call fills.
		if (MyUIApplication._objAdverList.size() != 0)
		{
			boolean hasimg = false;
			for (int i = 0;i < MyUIApplication._objAdverList.size();i++)
			{
				// Keeps only the text after the last '/', so "ads/inner/banner.png" gives
				// "banner.png"; a path with no '/' gives lastIndexOf -1, so the whole string is
				// kept.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);		
		        File IFile = new File(context.getExternalFilesDir(null) + "/Signature/InnerAdver/"+ filename);
		        if(IFile.exists())
		        {
		        	hasimg = true;
		        }
			}
			// The banner view is built when at least one ad image exists locally, but the arrays
			// below still get an entry for every ad record, including those whose file is absent.
			if(hasimg == true)
			{
			myImageIds = new String[MyUIApplication._objAdverList.size()];
			urls = new String[MyUIApplication._objAdverList.size()];
			for (int j = 0;j < MyUIApplication._objAdverList.size();j++)
			{
				String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
				// Paths follow the same external-files layout checked in the loop above, so
				// myImageIds[j] and urls[j] describe the same ad.
				myImageIds[j] = context.getExternalFilesDir(null) + "/Signature/InnerAdver/"+ filename + "";
				urls[j] = MyUIApplication._objAdverList.get(j).url;
			}
			objDrawableView = new DrawableView (this,R.drawable.add_icon);			
			BottomBar.addView(objDrawableView);	
			MyUIApplication application = (MyUIApplication) getApplicationContext(); 
			// Hands the view and the path list to the application, which drives the image
			// rotation, and gets a click listener that opens the matching entry of urls.
			application.updateThreadDynamiclly(objDrawableView,this,myImageIds); 
			objDrawableView.setOnClickListener(application.adLink(this, urls));
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// In both branches a click on the bottom bar outside the banner view opens the same
			// fixed web page in a browser.
			BottomBar.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

			    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));
			    	startActivity(browserIntent);				
				}
			});			
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

			    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));
			    	startActivity(browserIntent);				
				}
			});
		}
		
	}
	/**
	 * Back, CancelBtn and the Ok dialog in fill all close the screen the same way: finish followed
	 * by the slide-out animation pair.
	 */
	public void Back(View v)
	{
		finish();
		overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );		
	}	
	public void OKBtn(View v)
	{
		if(MyUIApplication.isInternetAvailable(this))
		{
			String un = UserNameET.getText().toString();
			String oldPass = OldPassET.getText().toString();
			String NewPass = NewPassET.getText().toString();
			String ConfirmPass = ConfirmPassET.getText().toString();
			
			// Each value goes through Uri.encode, so a password such as "a&b" is sent as "a%26b"
			// and cannot split the query into extra parameters.
			String url = "https://m.tradefair.example/signature2015/mobile_change_password?mail="+Uri.encode(un)+"&old_pass="+Uri.encode(oldPass)+"&new_pass="+Uri.encode(NewPass);
	
			// All four fields must be non-empty; otherwise only the message for the first empty
			// field is shown, in the order username, old, new, confirm.
			if(un.length() != 0 && oldPass.length() != 0 && NewPass.length() != 0 && ConfirmPass.length() != 0)
			{
				// The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
				if(NewPass.equals(ConfirmPass))
				{
					WebUnZippingParserThread task = new WebUnZippingParserThread(this,url,"CHANGEPASSWORD");
					// The request runs on the background task; nothing on this screen changes
					// until that task reports back.
					task.execute();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "New Password and Confirm Password does not match ...", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				if(un.length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Please fill the username", Toast.LENGTH_LONG).show();
				}
				else if(oldPass.length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Please fill the Old Password", Toast.LENGTH_LONG).show();
				}
				else if(NewPass.length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Please fill the New Password", Toast.LENGTH_LONG).show();
				}
				else if(ConfirmPass.length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Please fill the Confirm Password", Toast.LENGTH_LONG).show();
				}
			}
		}
		else
		{
			// Without a connection no input is checked and no request is built.
			MyUIApplication.AlertPopUp(this, "Internet not available", "");
		}
			
		
	}	
	public void CancelBtn(View v)
	{
		finish();
		overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );		
	}
	
	public void fill()
	{
		// The dialog has a single Ok button, and pressing it closes this screen as well as the
		// dialog.
		new AlertDialog.Builder(this) 
		.setTitle(MyUIApplication.ChangePasswordMSg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {				
			public void onClick(DialogInterface dialog, int whichButton) { 
				finish();
				overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );					
			}	
		})			
		.show();	
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // After finishing, the key event still goes on to the superclass handler.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        try
        {
        	finish();
			overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );				
        }
        catch (Exception e) {
			System.out.println("Exception in keyborad backbery in buylist3 "+e);
		}
        
    }
    return super.onKeyDown(keyCode, event);
}
	public void Home(View v)
	{
			Intent in= new Intent(this,Home.class);
			// FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an existing Home
			// instance, this one included, instead of stacking a new Home on top.
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
		  	startActivity(in);
		  	overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );		
	}	
	
	
	
	public void Reset(View v)
	{
		
	}
	
	/**
	 * Parallel arrays filled in onCreate: local image path and link for each ad record, indexed
	 * alike.
	 */
	String[] myImageIds;
	String[] urls;
	/**
	 * Index of the next image updateUI shows; it wraps back to 0 after the last entry.
	 */
	int imageIndex = 0;
	int altIndex = 0;	
	
	public void ForUniversal()
	{	
		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		// For example, on an 800-pixel-high screen the top bar below gets 0.092 * 800 = 73.6, cast
		// down to 73 pixels.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();		
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		
		FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar .height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);
		
		Button BackBtn = (Button)findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		// The back and home buttons each take 15% of the width, so 72 pixels on a 480-pixel-wide
		// screen.
		params_BackBtn.width = (int) (0.15f* deviceWidth);
		params_BackBtn.height = (int) (0.092f* deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);
		
		
		Button HomeBtn = (Button)findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15f* deviceWidth);
		params_HomeBtn.height = (int) (0.092f* deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		
		TableLayout TLMiddle = (TableLayout)findViewById(R.id.TLMiddle);
		FrameLayout.LayoutParams marginparams_TLMiddle = (FrameLayout.LayoutParams) TLMiddle
		.getLayoutParams();
		// The margins change the params objects returned by getLayoutParams, so no setLayoutParams
		// call follows for these two views.
		marginparams_TLMiddle.topMargin = (int) (0.15f * deviceHeight);

		
		LinearLayout LinearBtns = (LinearLayout)findViewById(R.id.LinearBtns);
		FrameLayout.LayoutParams marginparams_LinearBtns = (FrameLayout.LayoutParams) LinearBtns
		.getLayoutParams();
		marginparams_LinearBtns.bottomMargin = (int) (0.35f * deviceHeight);

		
		ViewGroup.LayoutParams params_UsernameET = UserNameET.getLayoutParams();
		params_UsernameET.width = (int) (0.80f * deviceWidth);
		params_UsernameET.height = (int) (0.077f * deviceHeight);
		UserNameET.setLayoutParams(params_UsernameET);
		// Left padding is 3% of the width and right padding is 2%; the other three fields get left
		// padding only.
		UserNameET.setPadding((int)(deviceWidth*0.03f), 0, (int)(deviceWidth*0.02f), 0);
		
		
		ViewGroup.LayoutParams params_OldPass = OldPassET.getLayoutParams();
		params_OldPass.width = (int) (0.80f * deviceWidth);
		params_OldPass.height = (int) (0.077f * deviceHeight);
		OldPassET.setLayoutParams(params_OldPass);
		OldPassET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		
		ViewGroup.LayoutParams params_NewPass = NewPassET.getLayoutParams();
		params_NewPass.width = (int) (0.80f * deviceWidth);
		params_NewPass.height = (int) (0.077f * deviceHeight);
		NewPassET.setLayoutParams(params_NewPass);
		NewPassET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		
		ViewGroup.LayoutParams params_ConfirmPass = ConfirmPassET.getLayoutParams();
		params_ConfirmPass.width = (int) (0.80f * deviceWidth);
		params_ConfirmPass.height = (int) (0.077f * deviceHeight);
		ConfirmPassET.setLayoutParams(params_ConfirmPass);
		ConfirmPassET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		
		TableRow TRPassword = (TableRow)findViewById(R.id.TRPassword);
		TableLayout.LayoutParams marginparams_TRPassword = (TableLayout.LayoutParams) TRPassword
				.getLayoutParams();
		marginparams_TRPassword.topMargin = (int) (0.03f * deviceHeight);
		
		TableRow TRNewPassword = (TableRow)findViewById(R.id.TRNewPassword);
		TableLayout.LayoutParams marginparams_TRNewPassword = (TableLayout.LayoutParams) TRNewPassword
				.getLayoutParams();
		marginparams_TRNewPassword.topMargin = (int) (0.03f * deviceHeight);
		
		TableRow TRConfirmPassword = (TableRow)findViewById(R.id.TRConfirmPassword);
		TableLayout.LayoutParams marginparams_TRConfirmPassword = (TableLayout.LayoutParams) TRConfirmPassword
				.getLayoutParams();
		marginparams_TRConfirmPassword.topMargin = (int) (0.03f * deviceHeight);
		
		
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);
		
		
		Button OKBtn = (Button)findViewById(R.id.OKBtn);
		ViewGroup.LayoutParams params_OKBtn = OKBtn.getLayoutParams();
		params_OKBtn.width = (int) (0.35f * deviceWidth);
		params_OKBtn.height = (int) (0.077f * deviceHeight);
		OKBtn.setLayoutParams(params_OKBtn);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/DroidSans-Bold.ttf");
		OKBtn.setTypeface(tf);
		// setTextSize(float) takes sp units, so on an 800-pixel-high screen this asks for 0.45 *
		// 64 = 28.8 sp.
		OKBtn.setTextSize(0.45f* ((0.080f * deviceHeight)));		
		LinearLayout.LayoutParams marginparams_OKBtn = (LinearLayout.LayoutParams) OKBtn
         .getLayoutParams();
         marginparams_OKBtn.rightMargin = (int) (0.10f * deviceWidth);
		
		Button CancelBtn = (Button)findViewById(R.id.CancelBtn);
		ViewGroup.LayoutParams params_CancelBtn = CancelBtn.getLayoutParams();
		params_CancelBtn.width = (int) (0.35f * deviceWidth);
		params_CancelBtn.height = (int) (0.077f * deviceHeight);
		CancelBtn.setLayoutParams(params_CancelBtn);
		CancelBtn.setTypeface(tf);
		CancelBtn.setTextSize(0.45f* ((0.080f * deviceHeight)));	
		
		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		// Only these exact pixel sizes are matched; any other resolution, a rotated one included,
		// falls to the final else branch.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
			// sizes from the layout are kept for these screens
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		} else {

			HeadingText.setTextSize(0.45f* ((0.092f* deviceHeight)));
			OKBtn.setTextSize(0.40f* ((0.077f* deviceHeight)));
			OKBtn.setTextSize(0.40f* ((0.077f* deviceHeight)));
		}
		// These pixel sizes come after the resolution branch, so they replace whatever that branch
		// set for the heading, both buttons and all four fields.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f* ((0.092f* deviceHeight))));
		// The buttons and fields are measured with the heading's typeface, and the target size is
		// half of the 7.7% field height.
		OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
		CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
		NewPassET.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
		UserNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
		OldPassET.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
		ConfirmPassET.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f* ((0.077f* deviceHeight))));
	}
	
	/**
	 * Each message calls updateUI, which queues the next message, so once started the handler runs
	 * every three seconds.
	 */
	class RefreshHandler extends Handler {
		 @Override
		 public void handleMessage(Message msg) {				
			 updateUI();				 
		 }

		public void sleep(long delayMillis) {
			// Clearing pending messages first leaves at most one tick queued, so repeated sleep
			// calls do not speed up the rotation.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	public void updateUI() {		
		// The next tick is booked before the image changes, so the loop keeps running whichever
		// branch below is taken.
		refreshHandler.sleep(3000);

		// Switch image for next Handler run
		if (imageIndex < myImageIds.length) {	
			System.out.println("Chnage image"+imageIndex);
			objDrawableView.getNewViewSD(myImageIds[imageIndex], this);
			
			// With three images altIndex goes 0 to 1, then 1 to 2, which is reset at once to 0, so
			// it alternates between 0 and 1; with one image it stays 0.
			if (altIndex < myImageIds.length -1){
				altIndex++;
				if (altIndex == myImageIds.length - 1)
					altIndex = 0;
			}
			imageIndex++;
			if (imageIndex == myImageIds.length)
				imageIndex = 0;
		}
	}


}

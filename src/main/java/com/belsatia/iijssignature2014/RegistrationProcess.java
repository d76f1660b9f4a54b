/*
 * Shows an on-spot registration HTML page in a WebView, and starts a background sync task for that
 * page. The page comes from a downloaded copy under the app's external files directory when one
 * exists, otherwise from a bundled asset. onCreate builds the WebView, sizes the top and bottom
 * bars from the screen size via ForUniversal, and fills the bottom bar with a rotating ad view
 * when ad images are on disk. The WebView client hands tel:, mail and http links to other apps.
 * After each page load it pushes screen-scaled font sizes into the page's JavaScript. unZip reads
 * the shared sync state in MyUIApplication to choose between a fresh download and deleting the old
 * copy before downloading again.
 */
package com.belsatia.iijssignature2014;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class RegistrationProcess extends BaseActivity {

	WindowManager mWinMgr;
	/**
	 * Set in ForUniversal from the default display; onPageFinished reads them to pick font sizes.
	 */
	int deviceHeight;
	int deviceWidth;
	WebView mWebView;
	private ProgressDialog dialog;

	DrawableView objDrawableView;
	/**
	 * Parallel arrays: myImageIds[j] is the on-disk ad image path and urls[j] is its link, for the
	 * same ad list entry j.
	 */
	String myImageIds[];
	String urls[];
	RefreshHandler refreshHandler;
	/**
	 * i is the next image index that updateUI shows; m cycles alongside it.
	 */
	int i = 0;
	int m = 0;
	@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registrationprocess);

		// The dialog cannot be cancelled, so it stays up until onPageFinished dismisses it.
		dialog = new ProgressDialog(RegistrationProcess.this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);

		mWebView = (WebView)findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();

		/*
		 * Below code, making zoom controls hidden
		 */
		webSettings.setJavaScriptEnabled (true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);

		// A file at this path means a downloaded page package was unzipped earlier; it is then
		// loaded instead of the bundled asset.
		File mYahooFile = new File(
				getExternalFilesDir(null)+"/Signature/UNZIP/OnSpotRegistration/OnSpotRegistration.html"); 
		if(mYahooFile.exists()){
			refillWebView();
		}else{
			mWebView.loadUrl("file:///android_asset/Signature/OnSpotRegistration.html");

		}
		// Clears the shared sync fields that unZip compares against "NEW" and "UPDATE" before the
		// background task for this page starts.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew ="";
		BGThread bt =new BGThread(RegistrationProcess.this, "OnSpotRegistration");
		bt.execute();


		mWebView.setWebViewClient(new WebViewClient() {

			// Returns true for every URL, so the WebView never navigates itself. Links that match
			// none of the three prefixes do nothing. The "http" prefix also covers https.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if(url.startsWith("tel:")){
					makeACall(url.substring(4), RegistrationProcess.this);
				}
				if(url.startsWith("mail")){

					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT   , body);
					startActivity(Intent.createChooser(i, "Email:"));
				}    
				if(url.startsWith("http")){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// These three resolutions keep the page's own font sizes. Others get sizes as a
				// share of screen height, e.g. height 1280 gives 28.16, 23.04 and 19.2, and height
				// 800 gives 28, 24 and 20. Each size is passed to the page as a quoted string.
				if(deviceWidth == 320 && deviceHeight == 480 || deviceWidth == 480 && deviceHeight == 800 || deviceWidth == 480 && deviceHeight == 854)
				{

				}else{ 

					if(deviceHeight > 800){
						float device_height25_per=0.022f*deviceHeight;
						float device_height17_per=0.018f*deviceHeight;
						float device_height14_per=0.015f*deviceHeight;

						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend +"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+ device_height25_per +"\"))"); 
						mWebView.loadUrl("javascript:setBodyFontSize((\""+ device_height14_per +"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+ device_height14_per +"\"))"); 
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+ device_height17_per +"\"))");

					}else if(deviceHeight <= 800){
						float device_height25_per=0.035f*deviceHeight;
						float device_height17_per=0.03f*deviceHeight;
						float device_height14_per=0.025f*deviceHeight;

						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend +"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+ device_height25_per +"\"))"); 
						mWebView.loadUrl("javascript:setBodyFontSize((\""+ device_height14_per +"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+ device_height14_per +"\"))"); 
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+ device_height17_per +"\"))");
					}
				}			
				// onPageFinished can run more than once, so the dialog is dismissed only while it
				// is still showing.
				if (dialog.isShowing()) {

					dialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			}
		});
		// Must run in onCreate, since the page-load callbacks rely on deviceWidth and deviceHeight
		// being set here.
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById (R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size() != 0)
		{
			boolean hasimg =false;
			// The file name is the text after the last '/', e.g. "ads/x/banner.png" gives
			// "banner.png". A path with no slash is used whole, because lastIndexOf returns -1.
			// One existing file is enough to use the rotating view.
			for(int i = 0 ; i < MyUIApplication._objAdverList.size(); i++)
			{
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
				File mAdverFile = new File(
						MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename); 
				if(mAdverFile.exists()){
					hasimg =true;
				}
			}
			if(hasimg)
			{
				// The arrays take every ad entry, including entries whose image file is missing.
				myImageIds =  new String[MyUIApplication._objAdverList.size()];
				urls =  new String[MyUIApplication._objAdverList.size()];
				for(int j = 0;j < MyUIApplication._objAdverList.size(); j++)
				{
					String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/')+1);
					myImageIds[j] =MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(RegistrationProcess.this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, RegistrationProcess.this, myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(RegistrationProcess.this, urls));
			}else{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Tapping the bottom bar opens a fixed web page in the browser, both with and without
			// ads.
			BottomBar.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-portal.example/"));
					startActivity(browserIntent);
				}
			});
		}else{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-portal.example/"));
					startActivity(browserIntent);
				}
			});
		}

	}


	/**
	 * Sends the same "iijs" value to the page's getValue function that onPageFinished sends.
	 */
	public void Btn(View v){
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend +"\"))");
	}

	public void refillWebView(){

		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/OnSpotRegistration/OnSpotRegistration.html");

	}

	/**
	 * NEW downloads the package straight away. UPDATE first deletes the unzipped folder and the
	 * stored zip, then downloads. Any other value, including the empty string set in onCreate,
	 * does nothing.
	 */
	public void unZip(){

		String path = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/OnSpotRegistration/OnSpotRegistration.html";
		File file = new File(path);

		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
		{
			String URL = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(RegistrationProcess.this, URL).execute();
		}
		else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
		{
			String path1 = getExternalFilesDir(null)+"/Signature/UNZIP/OnSpotRegistration/";
			boolean New=DeleteRecursive(new File(path1));

			String path2 = getExternalFilesDir(null)+"/Signature/ZIPED/OnSpotRegistration.zip";
			File firstDir = new File(path2);
			boolean Deleting = firstDir.delete();

			System.out.println("Deleting>>>"+Deleting+"New"+New);

			String URL  =MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(RegistrationProcess.this, URL).execute();
		}	     
	}
	/**
	 * Deletes depth-first: the children go before their directory, because a non-empty directory
	 * cannot be deleted. Only the result for the top-level file is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		return fileOrDirectory.delete();
	}
	/**
	 * Drives the ad rotation: handleMessage calls updateUI, and updateUI calls sleep to queue the
	 * next message.
	 */
	class RefreshHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			RegistrationProcess.this.updateUI();
		}

		/**
		 * Removing pending what-0 messages first keeps at most one tick queued, so repeated calls
		 * never stack timers.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}   
	};

	/**
	 * The next tick is queued before the image changes, so the 3-second loop carries on past this
	 * call. With three images, i shows 0, 1, 2, 0, … while m goes 0, 1, 0, 1. With one image, m
	 * stays 0.
	 */
	public void updateUI(){
		refreshHandler.sleep(3000); 
		if(i<myImageIds.length)
		{
			System.out.println("Chnage image"+i);
			objDrawableView.getNewViewSD(myImageIds[i],this);
			if(m<myImageIds.length-1)
			{
				m++;
				if(m == myImageIds.length-1)
				{
					m=0;
				}
			}
			i++;
			if(i==myImageIds.length)
			{
				i=0;
			}
		}
	}
	/**
	 * ACTION_DIAL opens the dialer with the number filled in; it does not place the call. Devices
	 * with no phone radio get a toast instead.
	 */
	public void makeACall(String number,Context context){

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		}else{
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:"+number));
			context.startActivity(callIntent);
		}
	}
	public void Back(View v){
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	/**
	 * Back finishes with the slide animation, and the event is still passed to the superclass
	 * afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){

			try{
				finish();	
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			}catch(Exception ex){
				System.out.println("Exception in keyborad backbery in buylist3 "+ex);
			}
		}
		// call the super class implementation of this method
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * CLEAR_TOP brings an existing Home to the front and closes the activities stacked above it.
	 */
	public void Home(View v){
		Intent i = new Intent(this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v){
	}

	/**
	 * Sizes are shares of the screen. With a 720x1280 display, the top bar and buttons are 117 px
	 * high, the buttons 108 px wide, and the bottom bar 152 px high.
	 */
	public void ForUniversal()
	{
		mWinMgr = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		FrameLayout TopBar = (FrameLayout) findViewById (R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);
		Button BackBtn = (Button) findViewById (R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);
		Button HomeBtn = (Button) findViewById (R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);
		FrameLayout BottomBar = (FrameLayout) findViewById (R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);
		TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
		// The heading text is fitted to 46% of the top bar height, about 54 px for a 1280 px
		// screen, using the view's typeface.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),0.46f*(deviceHeight * 0.092f)));
	}}

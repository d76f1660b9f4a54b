/*
 * Shows a contacts page in a WebView, loading an unzipped HTML copy from the app's external files
 * when present and the bundled asset otherwise, then starts a BGThread sync. Links tapped in the
 * page are routed out: phone links to the dialer through makeACall, mail links to a send chooser,
 * web links to a browser. After each page load, font sizes derived from the screen height are
 * pushed into the page through JavaScript calls, and the progress dialog shown in onCreate is
 * dismissed. The bottom bar shows rotating ad images or a placeholder. unZip reads the shared
 * HtmlSyncUpdateOrNew and HtmlSynczipurl fields, which onCreate clears before the sync starts.
 */
package com.belsatia.iijssignature2014;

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

public class ContactPersons extends BaseActivity {
	private ProgressDialog dialog;
	DrawableView objDrawableView;
	String[] myImageIds;
	int i = 0, m = 0;
	RefreshHandler refreshHandler;
	WebView mWebView;
	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	String[] urls;
	/**
	 * Calls the page's getValue function with a fixed string, so it only has an effect once a page
	 * defining getValue is loaded.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
	}
	public void refillWebView(){
		// Builds the same path onCreate checks with File.exists, so this is only called there when
		// the unzipped page is present.
		mWebView.loadUrl("file://"+MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/ContactPersons/ContactPersons.html");
	}

	/**
	 * Shows image i, then moves i on and wraps it to 0 at the end; with three images i runs 0, 1,
	 * 2, 0. m stops short of the last index: for three images it goes 0 to 1, then 1 to 2, which
	 * equals length - 1 and resets it to 0.
	 */
	public void updateUI(){
		// Queues the next call 3000 ms ahead before doing the work; sleep removes any pending
		// message first, so only one refresh is ever waiting.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
			if (m < myImageIds.length - 1) {
				m += 1;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			i += 1;
			if (i == myImageIds.length) {
				i = 0;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactpersons);
		// The dialog cannot be cancelled and stays up until onPageFinished dismisses it.
		this.dialog = new ProgressDialog(this);
		this.dialog.setMessage("Please Wait ..");
		this.dialog.show();dialog.setCancelable(false);
		
		// Screen size in pixels must be read here, before ForUniversal and before any page
		// finishes loading, because both size their content from these two fields.
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		System.out.println("deviceHeight>"+deviceHeight+"deviceWidth>"+deviceWidth);
		mWebView = (WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		File sd =new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/ContactPersons/ContactPersons.html");
		if(sd.exists()){
			refillWebView();	
		}else{
			mWebView.loadUrl("file:///android_asset/Signature/ContactPersons.html");
		}
		// Clears the shared sync fields before the background sync starts, so unZip finds neither
		// "NEW" nor "UPDATE" unless they are set again.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(ContactPersons.this,"ContactPersons").execute();
		mWebView.setWebViewClient(new WebViewClient() {

			// Returns true for every URL, so the WebView never navigates by itself and unmatched
			// schemes are dropped. "http" also matches https. For mail links the URL without its
			// "mailto:" scheme goes into EXTRA_EMAIL.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), ContactPersons.this);
				}
				if (url.startsWith("mail")) {

					String emailBody = "Please shoot a mail.";

					Intent email = new Intent(Intent.ACTION_SEND);
					email.setType("text/plain");
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					email.putExtra(Intent.EXTRA_SUBJECT, "subject");
					email.putExtra(Intent.EXTRA_TEXT, emailBody);
					startActivity(Intent.createChooser(email, "Email:"));

				}
				if (url.startsWith("http")) {

					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);

				}
				return true;
				
			}

			
			public void onReceivedError(WebView view, int errorCode,
					String description, final String failingUrl) {
				

			}

			// On a 720 x 1280 screen (height over 800) the sizes are 28.16, 23.04 and 19.2; on a
			// 1280 x 720 screen they are 25.2, 21.6 and 18.0. Each value is passed to the page as
			// a quoted string.
			public void onPageFinished(WebView view, String url) {
				// Font sizes are scaled to the screen height except on the base resolutions
				if ((deviceWidth == 320 && deviceHeight == 480) || (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
					
				} else{
				if(deviceHeight > 800){
					float topHeaderFontSize = ((float) 0.022*deviceHeight);
					float SubHeaderFontSize = ((float) 0.018*deviceHeight);
					float ContentFontSize = ((float) 0.015*deviceHeight);
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+topHeaderFontSize+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+ContentFontSize+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+ContentFontSize+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+SubHeaderFontSize+"\"))");
				}else{	
					float topHeaderFontSize = ((float) 0.035*deviceHeight);
					float SubHeaderFontSize = ((float) 0.030*deviceHeight);
					float ContentFontSize = ((float) 0.025*deviceHeight);
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+topHeaderFontSize+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+ContentFontSize+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+ContentFontSize+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+SubHeaderFontSize+"\"))");
				}
				}
				// Runs on every resolution, including the base ones where no scripts are sent, so
				// the dialog is always closed after a load.
				if (dialog.isShowing())
					dialog.dismiss();
			}

		});

		ForUniversal();

		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar); 
		// Advertisement
		
			MyUIApplication._objAddDB.getAdDetails("Inner");
			if(MyUIApplication._objAdverList.size() !=0 ){
				boolean hasimg = false;
				// hasimg turns true if any ad's file, named by the part of image_path after its
				// last '/', already exists under InnerAdver.
				for(int i = 0;i<MyUIApplication._objAdverList.size();i++){
					String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
					File objFile = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
					if (objFile.exists()){
						hasimg = true;
					}
				}
				if(hasimg){
						
						// Both arrays get a slot for every ad, including those whose file is
						// missing; urls[j] belongs to image j, and DrawableView shows a
						// placeholder for missing files.
						myImageIds = new String[MyUIApplication._objAdverList.size()];
						urls = new String[MyUIApplication._objAdverList.size()];
						for(int j = 0;j<MyUIApplication._objAdverList.size();j++){
							String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
							myImageIds[j] =MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
							urls[j] = MyUIApplication._objAdverList.get(j).url;
						}
						
						objDrawableView = new DrawableView(this,R.drawable.add_icon);
						BottomBar.addView(objDrawableView);
						final MyUIApplication globalVariable = (MyUIApplication) getApplicationContext();
						globalVariable.updateThreadDynamiclly(objDrawableView, ContactPersons.this,myImageIds);
						objDrawableView.setOnClickListener(globalVariable.adLink(ContactPersons.this, urls));
					
				}else{
					BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				}
				
				// A click on the image view goes to its own adLink listener, so this fixed link
				// only opens for clicks on the bar outside that view.
				BottomBar.setOnClickListener(new View.OnClickListener() {
	
					
					public void onClick(View v) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));
						startActivity(browserIntent);
					}
				});
			}else{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				
				BottomBar.setOnClickListener(new View.OnClickListener() {
	
					
					public void onClick(View v) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));
						startActivity(browserIntent);
					}
				});
				
			}

	}

	public void unZip() {
		String fileLoc = getExternalFilesDir(null)
				+ "/Signature/UNZIP/ContactPersons/ContactPersons.html";
		File sd = new File(fileLoc);

		// Only "NEW" and "UPDATE" trigger a download; an empty value, as left by onCreate, does
		// nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {

			String dwnloadLink = MyUIApplication.HtmlSynczipurl;

			new WebPacketDownloader(ContactPersons.this, dwnloadLink).execute();
		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String eventpath = getExternalFilesDir(null)
					+ "/Signature/UNZIP/ContactPersons/";
			File eventFolder = new File(eventpath);
			// The old unzipped folder and zip are removed before the new download; the results are
			// only logged, so a failed delete does not stop it.
			boolean newchk = DeleteRecursive(eventFolder);

			String zippath = getExternalFilesDir(null)
					+ "/Signature/ZIPED/ContactPersons.zip";
			File zipFolder = new File(zippath);
			boolean deleted = zipFolder.delete();

			System.out.println("Deleting>>>" + deleted + "New" + newchk);


			String dwnloadLink = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(ContactPersons.this, dwnloadLink).execute();

		}

	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory; the return value
	 * reports only the top entry.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		return fileOrDirectory.delete();

	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call; devices
	 * reporting PHONE_TYPE_NONE get a toast instead.
	 */
	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(context.TELEPHONY_SERVICE);
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(ContactPersons.this, "No Network found",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}

	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The activity finishes with the slide animation, and the key is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "+ ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	

	public void Home(View v) {
		Intent i = new Intent(ContactPersons.this, Home.class);
		  // CLEAR_TOP removes the activities above an existing Home instead of stacking a new one.
		  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v) {
	}	
	/**
	 * Each message runs updateUI, which calls sleep again, so a single first message keeps a 3
	 * second loop running.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			ContactPersons.this.updateUI();
		}
		
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};


	/**
	 * Sizes the bars as fractions of the screen: on a 1280-pixel-high screen the top bar and both
	 * buttons are 117 px high, the bottom bar 152 px, and each button is 15% of the width. The
	 * heading is sized from 55% of the top bar height, here about 64.8 px.
	 */
	public void ForUniversal(){
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar= TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight*0.092f);
		TopBar.setLayoutParams(params_TopBar);
		
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn= BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth*0.15f);
		params_BackBtn.height = (int) (deviceHeight*0.092f);
		BackBtn.setLayoutParams(params_BackBtn);
		
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn= HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth*0.15f);
		params_HomeBtn.height = (int) (deviceHeight*0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar= BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight*0.119f);
		BottomBar.setLayoutParams(params_BottomBar);
		
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(deviceHeight*0.092f)));
			
	}

}

/*
 * Shows an information page in a WebView, using an unpacked copy under the app's external files
 * folder when one exists and a bundled asset otherwise. It then starts a background check whose
 * result, left in MyUIApplication's sync fields, is acted on by unZip to fetch or replace the
 * package. Once the page finishes loading, JavaScript calls scale its fonts from the screen height
 * stored by ForUniversal, and tapped links go to the dialer, a mail chooser or the browser. The
 * bottom bar shows rotating ad images through RefreshHandler and updateUI when any ad file is on
 * disk, or a placeholder otherwise.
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

public class GJEPC extends BaseActivity {

	RefreshHandler refreshHandler;
	/**
	 * Parallel to urls: entry j of each comes from the same ad-list entry, so the image shown at
	 * an index pairs with the link at that index.
	 */
	String[] myImageIds;
	String[] urls;
	WindowManager mWinMgr;
	/**
	 * Screen size in pixels, set by ForUniversal and read by onPageFinished to pick font scaling.
	 */
	int deviceHeight;
	int deviceWidth;
	/**
	 * i is the index of the next ad image for updateUI; it wraps back to 0 after the last image.
	 */
	int i=0,m=0;
	DrawableView objDrawableView;
	WebView mWebView;

	
	private ProgressDialog dialog; //ProgressBar
	/**
	 * Passes the fixed string to the page's JavaScript getValue function.
	 */
	public void Btn(View v){
		String msgToSend = "iijs";		
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}
	
	public void refillWebView(){
		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/AboutGJEPC/AboutGJEPC.html");
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjepc);  
			
		// Not cancelable, so it stays up until onPageFinished dismisses it.
		dialog = new ProgressDialog(this);		//ProgressBar
		dialog.setMessage("Please Wait ..");	//ProgressBar
		dialog.show();							//ProgressBar		
		dialog.setCancelable(false);

		mWebView = (WebView)findViewById(R.id.MyWebView);	
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);		
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
	
		//	Use the downloaded AboutGJEPC page if present, otherwise the bundled asset
		File htmlFile = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/AboutGJEPC/AboutGJEPC.html");
		if(htmlFile.exists())
			refillWebView();
		else
			mWebView.loadUrl("file:///android_asset/Signature/AboutGJEPC.html");
		//	Check for AboutGJEPC Html file update
		MyUIApplication.HtmlSynczipurl = "";
		// Clearing both sync fields before starting the check means unZip does nothing until the
		// check writes a new "NEW" or "UPDATE" value, so results from an earlier check are not
		// reused.
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		new BGThread(GJEPC.this,"AboutGJEPC").execute();
		mWebView.setWebViewClient(new WebViewClient() {		
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				
			}
			// Returning true for every URL stops the WebView from navigating itself. tel links
			// open the dialer, mail links open a send chooser and http or https links open in an
			// external app, while any other scheme is dropped.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {			
				if(url.startsWith("tel:")){
					makeACall(url.substring(4),GJEPC.this);}
				if(url.startsWith("mail")){
					
					String msgtosent = "Please shoot a mail.";
					

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// The address after "mailto:" is the recipient.
					i.putExtra(Intent.EXTRA_EMAIL, new String[] {url.substring(7)});
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, msgtosent);

					startActivity(Intent.createChooser(i, "Email:")); 	
				}
				if(url.startsWith("http")){
					Intent browserIntent = new
							Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);			
				}
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {	
				// These three phone resolutions keep the page's own font sizes; all other screens
				// are scaled by height below.
				if((deviceWidth==320&&deviceHeight==480)||(deviceWidth==480&&deviceHeight==854)||(deviceWidth==480&&deviceHeight==800)){	
					//	FOR Phones	  
				}
				else if(deviceHeight>800){
					
					// For a 1280-pixel-high screen this gives 28.16, 23.04 and 19.2 px, which go
					// to the header, subheading and body/content functions.
					float device_height25_per=0.022f*deviceHeight;
					float device_height17_per=0.018f*deviceHeight;
					float device_height14_per=0.015f*deviceHeight;            	
		            String msgToSend = "iijs";      
		            mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");					
					
				}
				else if(deviceHeight<=800){
					
					// For an 800-pixel-high screen this gives 28, 24 and 20 px.
					float device_height25_per=0.035f*deviceHeight;
					float device_height17_per=0.03f*deviceHeight;
					float device_height14_per=0.025f*deviceHeight;            	
		            String msgToSend = "iijs";      
		            mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");					
					
				}
				//ProgressBar
	              if(dialog.isShowing()) {              	  
	            	  dialog.dismiss();
	        		
	              }
			}
		});
		
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");	
		// hasimg becomes true if at least one ad's file exists locally. The filename is the part
		// after the last '/', so "ads/banner.png" is looked up as "banner.png" in InnerAdver.
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg=false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				String str = MyUIApplication._objAdverList.get(i).image_path;
				String filename = str.substring(str.lastIndexOf('/') + 1);
                if(new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename).exists())
                	hasimg=true;
			}	
			if(hasimg){
		    // Both arrays get one slot per ad entry. The custom view is added to the bottom bar,
		    // and the application object is given the image paths to update it with, along with a
		    // click listener built from the matching urls.
		    myImageIds = new String[MyUIApplication._objAdverList.size()];
			urls = new String[MyUIApplication._objAdverList.size()];
			for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
				String str = MyUIApplication._objAdverList.get(j).image_path;
				String filename = str.substring(str.lastIndexOf('/') + 1);
				myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
				urls[j] = MyUIApplication._objAdverList.get(j).url;
			}
			objDrawableView = new DrawableView(GJEPC.this, R.drawable.add_icon);
			BottomBar.addView(objDrawableView);
			((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(
			objDrawableView, GJEPC.this, myImageIds);
			objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(GJEPC.this, urls));}
			else{				
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jewel-contest.example/"));
					startActivity(browserIntent);
				}
			});
		} else {			
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jewel-contest.example/"));
					startActivity(browserIntent);
				}
			});
		}
				
	}
	/**
	 * Reschedules itself 3000 ms ahead before changing the image, so every handler tick produces
	 * the next tick. With three images, i runs 0, 1, 2 and then wraps to 0.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);
		if(i<myImageIds.length)
		{
			System.out.println("Chnage image"+i);
		     objDrawableView.getNewViewSD(myImageIds[i],this);
		     // m counts up and resets to 0 on reaching the last index. With three images it goes
		     // 0, 1, then to 2 and straight back to 0.
		     if(m<myImageIds.length-1){
			  m++;
			  if(m==myImageIds.length-1){
				 m = 0;  
			  	}}		     
		      i++;	   
		      if(i==myImageIds.length)
				i=0;
		      }
	}
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}
		/**
		 * Removing any pending message 0 before posting keeps at most one tick queued, so repeated
		 * calls never stack timers.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	/**
	 * Acts on the sync result stored in MyUIApplication. "NEW" downloads the package from
	 * HtmlSynczipurl. "UPDATE" first deletes the unpacked folder and the old zip, then downloads.
	 * Any other value, including the empty string set in onCreate, does nothing.
	 */
	public void unZip() {			
		String str = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/AboutGJEPC/AboutGJEPC.html";
		File htmlFile = new File(str);
		boolean deleted=false;
		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")){
			MyUIApplication app = (MyUIApplication) getApplicationContext();
			String Url = app.HtmlSynczipurl;				
			new WebPacketDownloader(GJEPC.this,Url).execute();
		}
		else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")){				
			String filename2=getExternalFilesDir(null)+"/Signature/UNZIP/AboutGJEPC/";
			boolean Delete2=DeleteRecursive(new File(filename2));				
			String filename=getExternalFilesDir(null)+"/Signature/ZIPED/AboutGJEPC.zip";
			File file = new File(filename);
			deleted=file.delete();
			System.out.println("Deleting>>>"+deleted+"New"+Delete2);
			MyUIApplication app = (MyUIApplication) getApplicationContext();
			String Url = app.HtmlSynczipurl;				
			new WebPacketDownloader(GJEPC.this,Url).execute();
		}
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. Only the result of
	 * deleting the top entry is returned, so a failure on a child shows up only through that final
	 * delete.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            DeleteRecursive(child);

	    return fileOrDirectory.delete();
	}
	public void makeACall(String number,Context context){
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// PHONE_TYPE_NONE means the device has no telephony radio, so a toast is shown instead.
		// Otherwise ACTION_DIAL opens the dialer with the number filled in without placing the
		// call.
		if(tm.getPhoneType()==TelephonyManager.PHONE_TYPE_NONE){
	          Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
	       } else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+number));
			context.startActivity(intent);
	       }
	}
	public void Back(View v) {
		finish();
	overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the same slide animation as the Back button. The event is
		// still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out
						.println("Exception in keyborad backbery in buylist3 "

						+ ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
public void Home(View v) {
	Intent i = new Intent(this,Home.class);
	// CLEAR_TOP brings an existing Home instance to the front and removes the activities above it,
	// rather than stacking a new Home.
	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);
    overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
}
public void Reset(View v){
	
}
/**
 * Sizes bars from fractions of the screen size. On a 720x1280 screen the top bar and buttons are
 * 117 px high, the buttons are 108 px wide and the bottom bar is 152 px high. The heading size is
 * computed for 55% of the top bar height, about 64.8 px, in pixel units.
 */
public void ForUniversal() {
	mWinMgr = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
	deviceHeight=mWinMgr.getDefaultDisplay().getHeight();
	deviceWidth=mWinMgr.getDefaultDisplay().getWidth();

	FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
    ViewGroup.LayoutParams params_TopBar  = TopBar.getLayoutParams();
    params_TopBar.height = (int) (deviceHeight * 0.092f);
    TopBar.setLayoutParams(params_TopBar);  
	

    Button BackBtn = (Button)findViewById(R.id.BackBtn);
    ViewGroup.LayoutParams params_BackBtn  = BackBtn.getLayoutParams();
    params_BackBtn.width = (int) (deviceWidth * 0.15f);
    params_BackBtn.height = (int) (deviceHeight * 0.092f);
    BackBtn.setLayoutParams(params_BackBtn);   
	

    Button HomeBtn = (Button)findViewById(R.id.HomeBtn);
    ViewGroup.LayoutParams params_HomeBtn  = HomeBtn.getLayoutParams();
    params_HomeBtn.width = (int) (deviceWidth * 0.15f);
    params_HomeBtn.height = (int) (deviceHeight * 0.092f);
    HomeBtn.setLayoutParams(params_HomeBtn);     

    FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
    ViewGroup.LayoutParams params_BottomBar  = BottomBar.getLayoutParams();
    params_BottomBar.height = (int) (deviceHeight * 0.119f);
    BottomBar.setLayoutParams(params_BottomBar);
    
    TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
    HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(deviceHeight * 0.092f)));
}
}

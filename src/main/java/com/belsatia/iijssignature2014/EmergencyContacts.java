/*
 * Shows an emergency-contacts HTML page in a WebView, preferring an extracted copy under the app's
 * external files directory and falling back to a bundled asset. Links tapped in the page go to the
 * dialer, a mail chooser or the browser instead of loading in place. When a page finishes, font
 * sizes derived from screen height are pushed into the page's JavaScript and the wait dialog
 * closes. onCreate also sizes the bars from the screen, fills the bottom bar from stored inner ads
 * and starts a background task. unZip reads sync flags on the application object to delete and
 * re-download the packet.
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class EmergencyContacts extends BaseActivity {
	/**
	 * Every page script is run through this view with "javascript:" URLs, which call functions
	 * that the loaded HTML must define.
	 */
	WebView mWebView;
	/**
	 * Raw display size in pixels, filled by ForUniversal and read by onPageFinished and search for
	 * scaling.
	 */
	int deviceHeight, deviceWidth;
	WindowManager mWinMgr;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	/**
	 * Absolute paths of ad images, index-aligned with urls; left null when no listed ad image
	 * exists on disk.
	 */
	String[] myImageIds;
	String[] urls;
	/**
	 * i is the next ad image index for updateUI and wraps to 0 at the array length.
	 */
	int i = 0, m = 0;
	private FrameLayout container;
	private EditText findBox;
	private Button SearchButton, CancelButton;
	private ProgressDialog dialog;

	/**
	 * Sends the fixed string "iijs" to the page's getValue function.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:" + "getValue((\"" + msgToSend + "\"))");

	}
	public void refillWebView() {

		// The extracted packet is loaded straight from external storage as a file URL.
		mWebView.loadUrl("file://" + this.getExternalFilesDir(null)+ "/Signature/UNZIP/EmergencyContact/EmergencyContact.html");

	}
	public void updateUI() {

		refreshHandler.sleep(3000); // 3 seconds later update our UI again
		// Shows image i, then advances i. For 3 images, i runs 0,1,2,0 and m runs 1,0,1,0, because
		// m resets as soon as it reaches length-1. With 1 image, m stays 0.
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], EmergencyContacts.this);
			if (m < myImageIds.length - 1) {
				m++;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			i++;
			if (i == myImageIds.length) {
				i = 0;

			}
		}
	}

	/**
	 * Drives the ad rotation loop: each delivered message calls updateUI, which schedules the next
	 * one.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		public void sleep(long delayMillis) {
			// Removing any queued message first keeps at most one pending refresh, so repeated
			// calls never stack up extra rotations.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergencycontacts);
		// The dialog stays up until onPageFinished dismisses it. Being non-cancelable, the back
		// key cannot close it early.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");

		dialog.show();
		dialog.setCancelable(false);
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
		// Whether an extracted packet exists decides between the downloaded page and the bundled
		// asset copy.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)	+ "/Signature/UNZIP/EmergencyContact/EmergencyContact.html");
		if (sd.exists()) {
			refillWebView();
		

		} else {
			mWebView.loadUrl("file:///android_asset/Signature/EmergencyContact.html");
		}
		// Both sync fields are cleared before the background task starts. With empty values, unZip
		// matches neither branch and does nothing.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";

		new BGThread(this, "EmergencyContact").execute();
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (url.startsWith("tel:")) {
					// Strips the four characters of "tel:" and hands the rest to makeACall.
					makeACall(url.substring(4), EmergencyContacts.this);
				}
				if (url.startsWith("mail")) {
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}
				// Matches both http and https, which open in an external browser.
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					startActivity(browserIntent);
				}

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if ((deviceWidth == 320 && deviceHeight == 480) || (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
				} else if (deviceHeight > 800) {
					float device_height22, device_height17, device_height15, device_height143;
					// For a 1280-pixel height: header 28.16, subheading 23.04, body and content
					// 19.2. The values reach the page as quoted strings.
					device_height22 = deviceHeight * .022f;
					device_height17 = deviceHeight * .018f;
					device_height15 = deviceHeight * .015f;
					device_height143 = deviceHeight * .015f;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:" + "getValue((\""+ msgToSend + "\"))");
					mWebView.loadUrl("javascript:" + "topHeaderFontSize((\""+ device_height22 + "\"))");
					mWebView.loadUrl("javascript:" + "setBodyFontSize((\""+ device_height143 + "\"))");
					mWebView.loadUrl("javascript:" + "contentFontSize((\""+ device_height15 + "\"))");
					mWebView.loadUrl("javascript:" + "subHeadingFontSize((\"" + device_height17 + "\"))");

				} else if (deviceHeight <= 800) {
					float device_height35, device_height24, device_height20, device_height17;
					// For a 720-pixel height: header 25.2, subheading 21.6, body and content 18.0.
					device_height35 = deviceHeight * .035f;
					device_height24 = deviceHeight * .03f;
					device_height20 = deviceHeight * .025f;
					device_height17 = deviceHeight * .025f;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:" + "getValue((\""+ msgToSend + "\"))");
					mWebView.loadUrl("javascript:" + "topHeaderFontSize((\""+ device_height35+ "\"))");
					mWebView.loadUrl("javascript:" + "setBodyFontSize((\""+ device_height20 + "\"))");
					mWebView.loadUrl("javascript:" + "contentFontSize((\""+ device_height17 + "\"))");
					mWebView.loadUrl("javascript:" + "subHeadingFontSize((\"" + device_height24+ "\"))");

				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}

		});

		
		

		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		// Loads inner ads into the shared _objAdverList. The lists below read that list after this
		// call.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps the text after the last '/' of image_path. A path with no '/' is used
				// whole, since lastIndexOf returns -1.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File adImage = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				if (adImage.exists()) {
					hasimg = true;
				}
			}
			// One image found on disk is enough. All entries are then listed, including ones whose
			// file is missing.
			if (hasimg) {
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
					String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
					myImageIds[i] = MyUIApplication.context.getExternalFilesDir(null)+ "/Signature/InnerAdver/" + filename;
					urls[i] = MyUIApplication._objAdverList.get(i).url;
				}

				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, this, myImageIds);
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// The click target is the whole bottom bar and ignores the per-ad urls array.
			BottomBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);

				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);
				}
			});
		}
	}
	
	/**
	 * Acts on HtmlSyncUpdateOrNew. "NEW" downloads from HtmlSynczipurl directly, and "UPDATE"
	 * first removes the extracted folder and the old zip. Any other value does nothing.
	 */
	public void unZip()
	{
		String sd = this.getExternalFilesDir(null)+ "/Signature/UNZIP/EmergencyContact/EmergencyContact.html";
		File fh = new File(sd);
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {   
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(this,zipurl).execute();

		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {  
			String zipfolder = this.getExternalFilesDir(null)+ "/Signature/UNZIP/EmergencyContact/";
			// The extracted folder is removed before downloading again. The delete results are
			// only printed, so a failed delete does not stop the download.
			boolean del = DeleteRecursive(new File(zipfolder));
			String sourcePath = this.getExternalFilesDir(null)+ "/Signature/ZIPED/EmergencyContact.zip";
			File filedeletezip = new File(sourcePath);
			boolean success = filedeletezip.delete();
			System.out.println("Deleting>>>" + success + "New" + del);
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(this,zipurl).execute();
		} 
	}

	/**
	 * Deletes depth-first, because File.delete only removes a directory once it is empty. The
	 * result covers only the top-level entry, and failures on children are ignored.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		}
		return fileOrDirectory.delete();
	}

	public void search() {
		container = (FrameLayout) findViewById(R.id.layoutId);

		findBox = (EditText) findViewById(R.id.Search);
		// Indents the search text by 3% of screen width, e.g. 14 pixels on a 480-wide screen.
		findBox.setPadding((int) (.03f * deviceWidth), 0, 0, 0);
		SearchButton = (Button) findViewById(R.id.Next);

		CancelButton = (Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty query is ignored, so the buttons only swap after something has been
				// searched.
				if (!findBox.getText().toString().equals("")) {
					// Input is escaped so quotes or backslashes typed by the user cannot end the
					// JavaScript string early.
					mWebView.loadUrl("javascript:"+ "uiWebview_HighlightAllOccurencesOfString((\""+ escapeJs(findBox.getText().toString()) + "\"))");
					
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
				}
			}

		});
		findBox.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					if (!findBox.getText().toString().equals("")) {
						mWebView.loadUrl("javascript:"+ "uiWebview_HighlightAllOccurencesOfString((\""+ escapeJs(findBox.getText().toString()) + "\"))");
						SearchButton.setVisibility(View.GONE);
						CancelButton.setVisibility(View.VISIBLE);
					}
					return true;
				}
				return true;
			}

		});

		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends a fixed query to the highlight function, clears the box and shows Search
				// again.
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);
			}

		});

	}

	// Escapes text so it stays inside a double-quoted JavaScript string literal
	private static String escapeJs(String text) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, a"b becomes a\"b and a\b becomes a\\b.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Devices without telephony show a toast instead of starting the dialer.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {

			// ACTION_DIAL only opens the dialer with the number filled in. The user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);

			intent.setData(Uri.parse("tel:" + number));
			System.out.println(number);
			context.startActivity(intent);
		}
	}

	public void Back(View v) {
		this.finish();
		this.overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back finishes the activity with the same slide animation as Back(View). The event is
	    // then still passed to the superclass, whether or not an exception occurred.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	        try {
	            this.finish();
	            this.overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right); 
	        } catch(Exception ex)
	        {
	        System.out.println("Exception in keyborad backbery in buylist3 "+ex);
	           return super.onKeyDown(keyCode, event);
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {

		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP reuses an existing Home instance in the task and finishes the activities
		// stacked above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(i);
		this.overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
	}

	public void Reset(View v) {
	}

	/**
	 * Must run before anything that reads deviceWidth or deviceHeight. Bar heights are fractions
	 * of screen height, e.g. 1280 gives a 117-pixel top bar and a 152-pixel bottom bar, and 720
	 * wide gives 108-pixel buttons.
	 */
	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * .092f);
		TopBar.setLayoutParams(params_TopBar);
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * .15f);
		params_BackBtn.height = (int) (deviceHeight * .092f);
		BackBtn.setLayoutParams(params_BackBtn);
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * .15f);
		params_HomeBtn.height = (int) (deviceHeight * .092f);
		HomeBtn.setLayoutParams(params_HomeBtn);
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * .119f);
		BottomBar.setLayoutParams(params_BottomBar);
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
		} else if (deviceWidth == 480 && deviceHeight == 800) {
		} else if (deviceWidth == 480 && deviceHeight == 854) {
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
		} else {
			HeadingText.setTextSize(.43f * (deviceHeight * .092f));
		}
		// Sets the heading size in pixels from determineTextSize, targeting 55% of the top bar
		// height, e.g. 0.55 × 117.76 = 64.77 for a 1280-pixel screen.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(),.55f * (deviceHeight * .092f)));

	}

}

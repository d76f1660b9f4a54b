/*
 * Shows a shopping page in a WebView, preferring an unzipped copy in external storage over the
 * bundled asset, and sizes the top bar, buttons and bottom bar from the display's pixel size.
 * onCreate clears the shared sync fields in MyUIApplication and starts a BGThread; unZip, when
 * called, reads those fields back and either downloads a package or first deletes the old unzipped
 * folder and zip. Links in the page are routed to the dialer, an email chooser or the browser
 * instead of loading in place. When a page finishes, font sizes scaled to the screen height are
 * pushed into it through JavaScript calls. The bottom bar shows an ad view when at least one ad
 * image file exists, or a placeholder background otherwise.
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

public class Shopping extends BaseActivity {

	/**
	 * Created only when some ad image exists on disk; stays null otherwise.
	 */
	DrawableView objDrawableView;
	WebView mWebView;
	/**
	 * Parallel to myImageIds: index j holds the link for the image at the same index.
	 */
	String[] urls;
	WindowManager mWinMgr;

	int deviceHeight;
	int deviceWidth;
	String[] myImageIds;
	private ProgressDialog dialog;
	/**
	 * Index of the next ad image updateUI shows; wraps to 0 after the last one.
	 */
	int i = 0;
	int m = 0;

	/**
	 * Calls the page's getValue JavaScript function with "iijs"; it only has an effect once a page
	 * defining that function has loaded.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	public void refillWebView() {
		mWebView.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/Shopping/Shopping.html");
	}

	/**
	 * Schedules the next call 3000 ms ahead before doing any work, so the cycle continues even
	 * when the array is empty. With 3 images, i runs 0, 1, 2, 0 and m runs 1, 0, 1, 0.
	 */
	public void updateUI() {

		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], Shopping.this);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shopping);

		// Not cancelable, so the spinner stays until onPageFinished dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);

		mWebView = (WebView) findViewById(R.id.MyWebView);

		final WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setAppCacheEnabled(true);

		// Same path as refillWebView and unZip; the bundled asset is used only when no unzipped
		// copy exists.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/UNZIP/Shopping/Shopping.html");
		if (sd.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/Shopping.html");
		}

		// Cleared before the sync task starts so unZip never sees the values left by an earlier
		// screen.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";

		BGThread objHTMLSync = new BGThread(Shopping.this, "Shopping");
		objHTMLSync.execute();

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// substring(4) drops "tel:" and leaves the number.
				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), Shopping.this);
				}

				// The "mail" prefix also matches "mailto:". The URL without that scheme is passed
				// as the address.
				if (url.startsWith("mail")) {
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}

				// Also matches "https".
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					startActivity(browserIntent);
				}

				// Returning true keeps the WebView from navigating itself, so any URL not matched
				// above, such as a file: link, is ignored.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

			// Runs on the main thread after onCreate returns, so ForUniversal has already set
			// deviceWidth and deviceHeight.
			@Override
			public void onPageFinished(WebView view, String url) {

				// These known screen sizes keep the page's own font sizes
				if (deviceWidth == 320 && deviceHeight == 480) {

				} else if (deviceWidth == 480 && deviceHeight == 800) {

				} else if (deviceWidth == 480 && deviceHeight == 854) {

				} else if (deviceHeight > 800) {
					// For a height of 1280: header 28.16, subheading 23.04, body and content 19.2.
					float device_height25_per = 0.022f * deviceHeight;
					float device_height17_per = 0.018f * deviceHeight;
					float device_height14_per = 0.015f * deviceHeight;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");

				} else if (deviceHeight <= 800) {
					// For a height of 800 at a width other than 480: header 28, subheading 24,
					// body and content 20.
					float device_height25_per = 0.035f * deviceHeight;
					float device_height17_per = 0.03f * deviceHeight;
					float device_height14_per = 0.025f * deviceHeight;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				}

				// Reached on every branch, including the exact screen sizes that push no font
				// sizes.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		});

		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {

			// True if the image file of at least one ad exists; every ad then gets a path, even
			// ads whose file is missing.
			boolean hasimg=false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps the text after the last '/'. With no slash, lastIndexOf returns -1 and the
				// whole path is used.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File file = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				
				if(file.exists())
				{
					hasimg=true;
				}
			}
			
			if(hasimg)
			{

			myImageIds = new String[MyUIApplication._objAdverList.size()];
			urls = new String[MyUIApplication._objAdverList.size()];

			for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {

				String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);

				myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
				urls[j] = MyUIApplication._objAdverList.get(j).url;
			}

			// The ad view gets its own click listener from adLink, separate from the bottom bar's
			// listener below.
			objDrawableView = new DrawableView(this, R.drawable.add_icon);
			BottomBar.addView(objDrawableView);
			((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, Shopping.this, myImageIds);
			objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(Shopping.this, urls));

			
			}
			
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.awards-portal.example/"));
					startActivity(browserIntent);

				}
			});

		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.awards-portal.example/"));
					startActivity(browserIntent);

				}
			});

		}

	}

	/**
	 * "NEW" downloads directly, "UPDATE" removes the old unzipped folder and zip before
	 * downloading, and any other value does nothing.
	 */
	public void unZip() {

		String htmlPath = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/UNZIP/Shopping/Shopping.html";
		File htmlFile = new File(htmlPath);

		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {

			String zipUrl = ((MyUIApplication) getApplicationContext()).HtmlSynczipurl;
			WebPacketDownloader destory = new WebPacketDownloader(this, zipUrl);
			destory.execute();
		}

		else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String unzipDir = getExternalFilesDir(null) + "/Signature/UNZIP/Shopping/";
			File unzipfile = new File(unzipDir);
			boolean diletedone = DeleteRecursive(unzipfile);

			String zipPath = getExternalFilesDir(null) + "/Signature/ZIPED/Shopping.zip";
			File ZipFile = new File(zipPath);
			boolean tt = ZipFile.delete();
			System.out.println("Deleting>>>" + tt + "New" + diletedone);

			String zipUrl = ((MyUIApplication) getApplicationContext()).HtmlSynczipurl;
			WebPacketDownloader destory = new WebPacketDownloader(this, zipUrl);
			destory.execute();
		}

	}

	/**
	 * Deletes children first because File.delete fails on a non-empty directory. The result
	 * reports only the top-level delete.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		return fileOrDirectory.delete();
	}

	/**
	 * getPhoneType returning 0 means the device has no phone radio. Otherwise ACTION_DIAL opens
	 * the dialer with the number filled in, without placing the call.
	 */
	public void makeACall(String number, Context context) {
		TelephonyManager tm = null;
		tm = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);

		int nwType = tm.getPhoneType();
		if (nwType == 0) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}

	}

	public void Back(View v) {
		this.finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * Finishes with the slide animation, then still passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				this.finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * CLEAR_TOP brings an existing Home to the front and closes the activities above it.
	 */
	public void Home(View v) {
		Intent i = new Intent(this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v) {

	}

	/**
	 * Sizes are fractions of the display's pixel size. At 480x800: top bar and buttons 73 px high,
	 * buttons 72 px wide, bottom bar 95 px high.
	 */
	public void ForUniversal() {

		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		} else if (deviceWidth == 320 && deviceHeight == 480)

		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		} else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854))

		{
			// These sizes keep the heading's layout size here
		}

		else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21.0f);

		}

		else {
			// Bare setTextSize uses scaled pixels: at a height of 800 this is 0.45 × 73.6 = 33.12.
			HeadingText.setTextSize(0.45f * (deviceHeight * 0.092f));

		}

		// This pixel size replaces whatever the branches above set. At a height of 800 the value
		// passed in is 0.55 × 73.6 = 40.48.
		float sucText = MyUIApplication.determineTextSize(HeadingText.getTypeface(), (0.55f * (deviceHeight * 0.092f)));
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sucText);

	}

	RefreshHandler refreshHandler;

	/**
	 * handleMessage calls updateUI, which calls sleep again, so each message schedules the next
	 * one 3 seconds later.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		public void sleep(long delayMillis) {
			// Removing pending messages first keeps at most one update queued.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}

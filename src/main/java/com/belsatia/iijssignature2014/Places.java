/*
 * Shows a places-to-visit HTML page in a WebView, loading the copy extracted under the app's
 * external files directory when it exists and the bundled asset otherwise, and starts a background
 * task with this page's name. When a page finishes loading, font sizes derived from the screen
 * height are pushed into it through JavaScript calls and the wait dialog is dismissed. Link taps
 * go out to the dialer, a mail chooser or the browser instead of navigating inside the WebView. A
 * bottom banner shows locally stored ad images when at least one exists, and unZip clears and
 * re-downloads the page package according to sync fields held statically in MyUIApplication.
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

public class Places extends BaseActivity {

	/**
	 * Created and shown in onCreate; dismissed by the first onPageFinished callback that finds it
	 * still showing.
	 */
	private ProgressDialog dialog;

	@SuppressLint("SetJavaScriptEnabled")
	WebView mWebView;
	/**
	 * Display size in pixels, filled in by ForUniversal and read by the font-size branches in
	 * onPageFinished.
	 */
	int deviceHeight, deviceWidth;
	WindowManager mWinMgr;
	/**
	 * Local file paths of the banner images, kept index-aligned with urls; both arrays are only
	 * built when at least one ad image file exists.
	 */
	String[] myImageIds;

	String[] urls;

	/**
	 * i is the index of the next banner image to show; m is only advanced inside updateUI.
	 */
	int i = 0;
	int m = 0;

	/**
	 * Sends the fixed string "iijs" to the page's getValue function, as onPageFinished also does
	 * for larger screens.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");

	}

	/**
	 * Drives the banner rotation: each message calls updateUI, which schedules the next one.
	 */
	RefreshHandler refreshHandler = new RefreshHandler();

	public void refillWebView() {
		mWebView.loadUrl("file://" + getExternalFilesDir(null)
				+ "/Signature/UNZIP/PlaceToVisit/PlaceToVisit.html");
	}

	/**
	 * Requires myImageIds to be non-null. Each run first re-arms the handler for three seconds, so
	 * once started it repeats every three seconds. With three images, i goes 0, 1, 2, 0 and m goes
	 * 0, 1, 0, because reaching length minus one resets m to zero.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
			if (m < myImageIds.length - 1) {
				m = m + 1;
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

	DrawableView objDrawableView;

	@SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled",
			"SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.places);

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

		// The same extracted path that refillWebView loads, so the check and the load always agree
		// on the file.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/PlaceToVisit/PlaceToVisit.html");
		if (sd.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/PlaceToVisit.html");
		}
		// Both sync fields are cleared before the background task starts, so unZip does nothing
		// until they are set again.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		new BGThread(this, "PlaceToVisit").execute();
		// Loading is asynchronous, so setting the client after loadUrl still catches this page's
		// callbacks.
		mWebView.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

			// Returns true for every URL, so the WebView never navigates by itself and a link
			// matching none of the prefixes does nothing. An "https" link also matches the "http"
			// prefix.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), Places.this);
				}
				if (url.startsWith("mail")) {
					final Intent i = new Intent(Intent.ACTION_SEND);
					final String address = url.substring(7);
					final String subject = "subject";
					final String body = "Please shoot a mail.";
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
					i.putExtra(Intent.EXTRA_SUBJECT, subject);
					i.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// The three exact sizes leave the page's own font sizes alone. For height 1280 the
				// header, subheading and body sizes are 28.16, 23.04 and 19.2; for a height of 800
				// at another width they are 28, 24 and 20. Each value is passed as a quoted
				// string.
				if (deviceWidth == 320 && deviceHeight == 480) {
				} else if (deviceWidth == 480 && deviceHeight == 800) {
				} else if (deviceWidth == 480 && deviceHeight == 854) {
				} else if (deviceHeight > 800) {
					float device_height25_per = 0.022f * deviceHeight;
					float device_height17_per = 0.018f * deviceHeight;
					float device_height14_per = 0.015f * deviceHeight;
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend
							+ "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""
							+ device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""
							+ device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""
							+ device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""
							+ device_height17_per + "\"))");
				} else if (deviceHeight <= 800) {
					float device_height25_per = 0.035f * deviceHeight;
					float device_height17_per = 0.03f * deviceHeight;
					float device_height14_per = 0.025f * deviceHeight;
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend
							+ "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""
							+ device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""
							+ device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""
							+ device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""
							+ device_height17_per + "\"))");
				}

				if (dialog.isShowing()) {

					dialog.dismiss();
				}

			}
		});

		// Fills deviceWidth and deviceHeight; it runs before the page-finished callback can fire
		// on the UI thread.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");
		// Passes only when at least one local ad file exists; the arrays then get an entry for
		// every ad, including those whose file is absent.
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps only the last path segment, so ".../ads/banner1.png" becomes
				// "banner1.png"; a path with no slash gives lastIndexOf -1, and the whole string
				// is kept.
				String fileName1 = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);
				File f = new File(MyUIApplication.context.getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + fileName1);
				if (f.exists()) {
					hasimg = true;
				}
			}
			if (hasimg) {
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String fileName = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);
					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + fileName;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}

				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);

				final MyUIApplication obbc = (MyUIApplication) getApplicationContext();
				obbc.updateThreadDynamiclly(objDrawableView, this, myImageIds);
				objDrawableView.setOnClickListener(obbc.adLink(this, urls));
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Set in both branches, so tapping the bar opens the sponsor page whether images are
			// shown or not.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		}
	}

	/**
	 * "NEW" downloads the package straight away; "UPDATE" first deletes the extracted folder and
	 * the stored zip, then downloads. Any other value, including the empty string set in onCreate,
	 * does nothing.
	 */
	public void unZip() {
		String zipFile = MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/PlaceToVisit/PlaceToVisit.html";
		File sd1 = new File(zipFile);
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			MyUIApplication obbc = (MyUIApplication) getApplicationContext();
			String url_check_for_new = obbc.HtmlSynczipurl;

			new WebPacketDownloader(Places.this, url_check_for_new).execute();
		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String zipFilePath = getExternalFilesDir(null)
					+ "/Signature/UNZIP/PlaceToVisit/";
			boolean New = DeleteRecursive(new File(zipFilePath));

			zipFilePath = getExternalFilesDir(null)
					+ "/Signature/ZIPED/PlaceToVisit.zip";
			File file = new File(zipFilePath);
			boolean isDeleted = file.delete();
			System.out.println("Deleting>>>" + isDeleted + "New" + New);

			MyUIApplication obbc = (MyUIApplication) getApplicationContext();
			String url_check_for_new = obbc.HtmlSynczipurl;

			new WebPacketDownloader(Places.this, url_check_for_new).execute();
		}

	}

	/**
	 * Children are deleted first because File.delete fails on a non-empty directory; the result
	 * reports only whether the top entry was removed.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		return fileOrDirectory.delete();
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call; devices
	 * reporting no phone radio get a toast instead.
	 */
	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		switch (tm.getPhoneType()) {
		case TelephonyManager.PHONE_TYPE_NONE:
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
			break;

		default:

			Intent call = new Intent(Intent.ACTION_DIAL);
			call.setData(Uri.parse("tel:" + number));
			context.startActivity(call);
			break;

		}

	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finishing with the slide animation, the key event is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "
						+ ex);

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		/**
		 * Removing pending what-0 messages first keeps a single pending refresh, so repeated calls
		 * do not stack up extra rotations.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	public void Home(View v) {

		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP brings an existing Home activity forward and closes the activities above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v) {

	}

	@SuppressLint("NewApi")
	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		android.view.ViewGroup.LayoutParams params_TopBar = TopBar
				.getLayoutParams();
		params_TopBar.height = (int) ((0.092f) * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		android.view.ViewGroup.LayoutParams params_BackBtn = BackBtn
				.getLayoutParams();
		params_BackBtn.width = (int) ((0.15f) * deviceWidth);
		params_BackBtn.height = (int) ((0.092f) * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		android.view.ViewGroup.LayoutParams params_HomeBtn = HomeBtn
				.getLayoutParams();
		params_HomeBtn.width = (int) ((0.15f) * deviceWidth);
		params_HomeBtn.height = (int) ((0.092f) * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		android.view.ViewGroup.LayoutParams params_BottomBar = BottomBar
				.getLayoutParams();
		params_BottomBar.height = (int) ((0.119f) * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		} else if (deviceWidth == 480 && deviceHeight == 800) {

		} else if (deviceWidth == 480 && deviceHeight == 854) {

		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {
			HeadingText.setTextSize(((0.092f) * deviceHeight) * 0.45f);
		}
		// This pixel size is applied in every case and replaces whatever the branches above set;
		// at height 1280 the target passed in is 117.76 times 0.55, or 64.768.
		HeadingText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(
						HeadingText.getTypeface(),
						(((0.092f) * deviceHeight) * 0.55f)));

	}
}

/*
 * Shows a visitor-registration HTML page in a WebView and fills the screen's bottom bar with
 * advert images. The page comes from an unpacked copy under the app's external files directory
 * when one exists, and from the bundled asset otherwise. onCreate clears the shared sync fields on
 * MyUIApplication, then starts a BGThread for this page. unZip reads those same fields to decide
 * whether to download a fresh package with WebPacketDownloader. Bar and button sizes and font
 * sizes are fractions of the display size, which ForUniversal records in deviceWidth and
 * deviceHeight.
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

public class RegistrationInfo extends BaseActivity {
	WebView mWebView;
	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	/**
	 * i is the index of the next image updateUI shows and wraps to 0 after the last one. m resets
	 * when it reaches the last index: with three images it runs 0, 1, 0, 1.
	 */
	int i = 0, m = 0;
	/**
	 * Absolute paths of the locally stored advert images, index-matched with urls.
	 */
	String[] myImageIds;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	String[] urls;
	/**
	 * Shown from onCreate and dismissed only in onPageFinished, so the user waits until the page
	 * has loaded.
	 */
	private ProgressDialog dialog;
	// Refresh the slidecontent image
	public void updateUI() {
		// The handler is re-armed before anything else, so each call schedules the next one 3000
		// ms later. With three images the order shown is 0, 1, 2, 0, and so on.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);

			if (m < (myImageIds.length - 1)) {
				m++;
				if (m == (myImageIds.length - 1)) {
					m = 0;
				}
			}

			i++;
			if (i == myImageIds.length) {
				i = 0;
			}

		}
	}

	public void Btn(View Button) {
		String msgToSend = "iijs";
		// The quotes build the script call getValue(("iijs")), passing the literal string to the
		// page's getValue function.
		mWebView.loadUrl("javascript:getValue((" + "\"" + msgToSend + "\"))");

	}

	public void refillWebView() {
		// The file URL is built from the same external path that onCreate checks for existence.
		mWebView.loadUrl("file://"
				+ getExternalFilesDir(null)
				+ "/Signature/UNZIP/VisitorRegistration/VisitorRegistration.html");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registrationinfo);
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		// Back presses cannot cancel the dialog, so it stays until the page-finished callback
		// dismisses it.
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

		// Chooses the downloaded, unpacked page when its HTML file is on disk; otherwise the
		// packaged asset copy is used.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/VisitorRegistration/"
				+ "VisitorRegistration.html");
		if (sd.exists()) {

			refillWebView();

		} else {
			mWebView.loadUrl("file:///android_asset/Signature/VisitorRegistration.html");
		}
		// Both sync fields are emptied before BGThread starts, so unZip does nothing until
		// something sets them again; values left from an earlier screen cannot trigger a download.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		new BGThread(this, "VisitorRegistration").execute();
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), RegistrationInfo.this);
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
				// The "http" prefix also matches https links.
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Small screens keep the page's own font sizes

				if ((deviceWidth == 320 && deviceHeight == 480)
						|| (deviceWidth == 480 && deviceHeight == 800)
						|| (deviceWidth == 480 && deviceHeight == 854)) {

				} else if (deviceHeight > 800) {

					// Example: with deviceHeight 1280, the sizes are 28.16, 23.04 and 19.2, sent
					// to the page as quoted strings.
					float topHeaderFontSize = 0.022f * deviceHeight;
					float subHeaderFontSize = 0.018f * deviceHeight;
					float contentFontSize = 0.015f * deviceHeight;
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((" + "\""
							+ msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((" + "\""
							+ topHeaderFontSize + "\"))");
					// Both the body and the content functions receive contentFontSize.
					mWebView.loadUrl("javascript:setBodyFontSize((" + "\""
							+ contentFontSize + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((" + "\""
							+ contentFontSize + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((" + "\""
							+ subHeaderFontSize + "\"))");

				} else if (deviceHeight <= 800) {

					// Example: with deviceHeight 720, the sizes are 25.2, 21.6 and 18.0.
					float topHeaderFontSize = 0.035f * deviceHeight;
					float subHeaderFontSize = 0.03f * deviceHeight;
					float contentFontSize = 0.025f * deviceHeight;
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((" + "\""
							+ msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((" + "\""
							+ topHeaderFontSize + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((" + "\""
							+ contentFontSize + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((" + "\""
							+ contentFontSize + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((" + "\""
							+ subHeaderFontSize + "\"))");
				}

				// This callback runs on every page load, so the isShowing check keeps later loads
				// from dismissing the dialog again.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

		});
		// Must run before the advert setup so the bottom bar already has its screen-relative
		// height.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// Loads the "Inner" advert entries that the following lines read from _objAdverList.
		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			// The first pass only asks whether at least one advert image exists locally. The
			// filename is the text after the last '/', e.g. ".../ads/a1.png" gives "a1.png"; with
			// no '/', lastIndexOf returns -1 and the whole path is kept.
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				int schar = MyUIApplication._objAdverList.get(i).image_path
						.lastIndexOf('/');
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(schar + 1);
				File imagepath = new File(
						MyUIApplication.context.getExternalFilesDir(null)
								+ "/Signature/InnerAdver/" + filename);
				if (imagepath.exists()) {
					hasimg = true;
				}
			}
			if (hasimg) {
				// Both arrays cover every advert entry, including entries whose image file is not
				// on disk.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
					int schar = MyUIApplication._objAdverList.get(i).image_path
							.lastIndexOf('/');

					String filename = MyUIApplication._objAdverList
							.get(i).image_path.substring(schar + 1);

					myImageIds[i] = MyUIApplication.context
							.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;
					urls[i] = MyUIApplication._objAdverList.get(i).url;

				}

				objDrawableView = new DrawableView(RegistrationInfo.this,
						R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(
						objDrawableView, RegistrationInfo.this, myImageIds);

			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// Every tap opens the same fixed site, whichever image is showing.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.showcase.example/"
									));
					startActivity(browserIntent);
				}
			});
		} else {
			// With no advert entries, the bar shows a placeholder image and keeps the same tap
			// action.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {

					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.showcase.example/"
									));
					startActivity(browserIntent);
				}
			});
		}
	}

	public void unZip() {
		String filepath = MyUIApplication.context
				.getExternalFilesDir(null)
				+ "/Signature/UNZIP/VisitorRegistration/VisitorRegistration.html";
		File file1 = new File(filepath);
		// "NEW" only downloads. "UPDATE" first removes the unpacked folder and the old zip, then
		// downloads. Any other value, including the empty string set in onCreate, does nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {

			MyUIApplication applicationContext = (MyUIApplication) RegistrationInfo.this
					.getApplicationContext();
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(RegistrationInfo.this, zipurl).execute();

		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {

			String folderpath = getExternalFilesDir(null)
					+ "/Signature/UNZIP/VisitorRegistration/";
			File f = new File(folderpath);
			// The delete results are only logged; the download starts even if deletion failed.
			boolean dlt = DeleteRecursive(f);

			String filezippath = getExternalFilesDir(null)
					+ "/Signature/ZIPED/VisitorRegistration.zip";
			File f1 = new File(filezippath);
			boolean deleted = f1.delete();
			System.out.println("Deleting>>>" + deleted + "New" + dlt);

			MyUIApplication applicationContext = (MyUIApplication) RegistrationInfo.this
					.getApplicationContext();
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(RegistrationInfo.this, zipurl).execute();
		}

	}

	public boolean DeleteRecursive(File newFile) {

		// Depth-first: children are deleted before their parent, because File.delete fails on a
		// non-empty directory. Only the top-level result is returned.
		if (newFile.isDirectory()) {
			for (File child : newFile.listFiles()) {
				this.DeleteRecursive(child);
			}
		}
		return newFile.delete();

	}

	public void makeACall(String telephoneNumber, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// PHONE_TYPE_NONE means the device has no telephony radio, so a toast is shown instead.
		// Otherwise ACTION_DIAL opens the dialer with the number filled in; no call is placed
		// without the user.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {
			String Actionphone = "tel:";
			Actionphone += telephoneNumber;
			Intent myActivity2 = new Intent(Intent.ACTION_DIAL);
			myActivity2.setData(Uri.parse(Actionphone));
			context.startActivity(myActivity2);
		}
	}

	public void Back(View Button) {
		this.finish();
		// The slide animation pair is the same one used by onKeyDown and Home.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key the activity finishes here, and the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				this.finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);

			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "
						+ ex);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View Button) {
		Intent i = new Intent(this, Home.class);
		// With CLEAR_TOP, any activities above an existing Home instance are closed, and Home
		// comes to the front.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View Button) {
	}

	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The raw display size in pixels drives every size below. Example at 720x1280: the top bar
		// is 117 px tall, the buttons are 108 px wide, and the bottom bar is 152 px tall; each
		// value is truncated by the int cast.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		// TOP Bar Height
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);

		// BackBtn inside TopBar
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);

		// HomeBtn inside TopBar
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		// BottomBar Height
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);

		// Heading Text in TopBar
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Fixed dip sizes for a few known resolutions; other screens use 45% of the top bar
		// height.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if ((deviceWidth == 480 && deviceHeight == 800)
				|| (deviceWidth == 480 && deviceHeight == 854)) {

		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {

			HeadingText.setTextSize(((deviceHeight * 0.092f) * 0.45f));

		}
		// Runs for every screen after the branches, with a target of 55% of the top bar height
		// (e.g. 117.76 × 0.55 ≈ 64.8 at a height of 1280), and applies the result in pixels.
		float ftsize = MyUIApplication.determineTextSize(
				HeadingText.getTypeface(), ((deviceHeight * 0.092f) * 0.55f));
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftsize);
	}

	/**
	 * Drives the advert rotation: handleMessage calls updateUI, which calls sleep again, so the
	 * ticks form a loop.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			RegistrationInfo.this.updateUI();

		}

		public void sleep(long delayMillis) {
			// Clearing pending what=0 messages first leaves at most one tick queued, so repeated
			// calls do not speed up the rotation.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}

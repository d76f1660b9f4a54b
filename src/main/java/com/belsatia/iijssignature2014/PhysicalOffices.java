/*
 * Shows an offices page in a WebView and manages the ad strip below it. onCreate loads a
 * downloaded copy of the page from external storage if one exists, otherwise the bundled asset,
 * then starts a background BGThread. Once the page loads, the WebView client pushes font sizes
 * into the page's JavaScript, scaled by the screen size that ForUniversal records. unZip acts on
 * the shared MyUIApplication sync flags, which onCreate clears before starting BGThread. A NEW
 * flag downloads the package; an UPDATE flag first removes the unpacked folder and the zip, then
 * downloads.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class PhysicalOffices extends BaseActivity {
	WebView mWebView;
	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	private ProgressDialog dialog;
	DrawableView objDrawableView;
	/**
	 * Paths of the ad images, parallel to urls by index; both are filled only when at least one ad
	 * image file exists on disk.
	 */
	String[] myImageIds;
	String[] urls;
	/**
	 * Rotation indexes used by updateUI: i picks the next image, and m cycles separately.
	 */
	int i=0;
	int m=0;
	private Context context;
	RefreshHandler refreshHandler;

	private EditText findBox;

	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend
				+ "\"))");
	}

	public void refillWebView() {
		mWebView.loadUrl("file://" + context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/PhysicalOffices/PhysicalOffices.html");
	}

	/**
	 * Reschedules itself through refreshHandler before doing any work, so it runs again every 3000
	 * ms. i steps 0..length-1 and wraps to 0. m never stays at length-1: with 3 images, i goes
	 * 0,1,2,0 while m goes 1,0,1,0. With an empty array nothing is shown.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);

			if (m < myImageIds.length - 1) {
				m++;
				if (m == myImageIds.length - 1)
					m = 0;

			}
			i++;
			if (i == myImageIds.length)

				i = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.physicalofficers);

		context = this;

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

		// The unpacked download takes priority over the asset shipped in the APK, so a synced page
		// replaces the built-in one.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/PhysicalOffices/PhysicalOffices.html");
		if (sd.exists())
			refillWebView();
		else
			mWebView.loadUrl("file:///android_asset/Signature/PhysicalOffices.html");

		// Sync flags are reset here, before BGThread starts, so unZip does nothing unless they are
		// set again.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";

		new BGThread(PhysicalOffices.this, "PhysicalOffices").execute();


		mWebView.setWebViewClient(new WebViewClient() {
			// Always returns true, so the WebView never navigates by itself. Links with any scheme
			// other than those handled below are dropped.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (url.startsWith("tel:"))
				{
					// Strips the 4-character "tel:" prefix, so "tel:12345" dials "12345".
					makeACall(url.substring(4), PhysicalOffices.this);

				}
				if (url.startsWith("mail"))
				{

					String emailAddress = "Please shoot a mail.";

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// substring(7) removes a 7-character "mailto:" prefix to get the recipient.
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, emailAddress);

					startActivity(Intent.createChooser(i, "Email:"));


				}
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}

				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// These screen sizes keep the page's own font sizes
				if (deviceWidth == 320 && deviceHeight == 480) {

				} else if (deviceWidth == 480 && deviceHeight == 800) {

				} else if (deviceWidth == 480 && deviceHeight == 854) {

				} else if (deviceHeight > 800) {

					// For example, with deviceHeight 1280: header 28.16, subheadings 23.04, body
					// and content 19.2, all as strings passed to the page's functions.
					float device_height50_per = (float) 0.022f
							* deviceHeight;
					float device_width30_per = (float) 0.018f
							* deviceHeight;
					float device_width10_per = (float) 0.015f
							* deviceHeight;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend
							+ "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""
							+ device_height50_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""
							+ device_width10_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""
							+ device_width10_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""
							+ device_width30_per + "\"))");

				} else if (deviceHeight <= 800) {

					// For example, a 600x800 screen (not matched above) gives header 28.0,
					// subheadings 24.0, body and content 20.0.
					float device_height50_per = (float) 0.035f
							* deviceHeight;
					float device_width32_per = (float) 0.030f
							* deviceHeight;
					float device_width30_per = (float) 0.025f
							* deviceHeight;

					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend
							+ "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""
							+ device_height50_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""
							+ device_width30_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""
							+ device_width30_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""
							+ device_width32_per + "\"))");

				}
				// The wait dialog shown in onCreate stays up until the first page finishes,
				// whichever sizing branch ran.
				if (dialog.isShowing())
					dialog.dismiss();
			}

		});

		ForUniversal();


		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {

			boolean hasimg = false;

			String filename;

			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {

				// Keeps only the text after the last '/'; "ads/banner.png" gives "banner.png", and
				// a path with no '/' is used whole.
				filename = MyUIApplication._objAdverList.get(i).image_path
						.substring((MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1));

				File imageFile = new File(
						MyUIApplication.context.getExternalFilesDir(null)
								+ "/Signature/InnerAdver/" + filename);

				if (imageFile.exists())
					hasimg = true;
			}

			// A single existing file is enough to build the rotation, and the arrays still include
			// entries whose files are missing.
			if (hasimg) {
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];

				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					filename = MyUIApplication._objAdverList.get(j).image_path
							.substring((MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1));

					myImageIds[j] = MyUIApplication.context
							.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;

					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}

				objDrawableView = new DrawableView(PhysicalOffices.this,
						R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView,
								PhysicalOffices.this, myImageIds);
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(PhysicalOffices.this, urls));
			} else
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			// The bar gets the same click handler whether or not ad images were found.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});

		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		}


	}

	public void unZip() {
		String zippedStringFolder = null, unzippedFile = null;

		zippedStringFolder = MyUIApplication.context
				.getExternalFilesDir(null)
				+ "/Signature/UNZIP/PhysicalOffices/PhysicalOffices.html";

		new File(zippedStringFolder);

		// HtmlSyncUpdateOrNew decides the path: "NEW" downloads straight away, "UPDATE" clears old
		// files first, and any other value does nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			String downloadUrl = MyUIApplication.HtmlSynczipurl;

			WebPacketDownloader webPacketDownloader = new WebPacketDownloader(
					PhysicalOffices.this, downloadUrl);
			webPacketDownloader.execute();
		}


		else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {


			unzippedFile = (context.getExternalFilesDir(null)
					+ "/Signature/UNZIP/PhysicalOffices/");

			File folder = new File(unzippedFile);

			// Removing the old unpacked page and the old zip lets the new download replace them
			// entirely.
			boolean deleting = DeleteRecursive(folder);

			String zipedFileLcoation = (context.getExternalFilesDir(null)
					+ "/Signature/ZIPED/PhysicalOffices.zip");

			File file = new File(zipedFileLcoation);
			boolean deleted = file.delete();

			System.out.println("Deleting>>>" + deleted + "New" + deleting);

			String downloadUrl = MyUIApplication.HtmlSynczipurl;
			WebPacketDownloader webPacketDownloader = new WebPacketDownloader(
					PhysicalOffices.this, downloadUrl);
			webPacketDownloader.execute();

		}


	}

	/**
	 * Children are deleted before their parent because File.delete only removes empty directories.
	 * The return value reflects only the top-level delete.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		return fileOrDirectory.delete();
	}

	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Devices with no phone radio get a toast instead. ACTION_DIAL opens the dialer with the
		// number filled in but does not place the call.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(PhysicalOffices.this,
					"No Network found",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		// The back key finishes with the slide animation, and the event is still passed on to
		// super.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "
						+ ex);
			}
		}
		// super or default method will take care of rest of the buttons
		// pressed.
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {
		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP brings an existing Home activity forward and closes the activities above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_right);
	}

	public void Reset(View v) {
	}

	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Stores the screen size for onPageFinished's font sizing and sizes the bars as fractions
		// of it. For example, a 720x1280 screen gives a 117 px top bar, 108 px wide buttons and a
		// 152 px bottom bar.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (0.15f * deviceWidth);
		params_BackBtn.height = (int) (0.092f * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15f * deviceWidth);
		params_HomeBtn.height = (int) (0.092f * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);


		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);


		// The heading's text size is 55% of the top bar height, 64.768 px on a 1280 px screen,
		// adjusted for its typeface by determineTextSize.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f * (0.092f * deviceHeight)));
	}

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			PhysicalOffices.this.updateUI();
		}

		/**
		 * Removing any pending message 0 before posting keeps at most one tick queued, so repeated
		 * calls do not speed up the rotation.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}

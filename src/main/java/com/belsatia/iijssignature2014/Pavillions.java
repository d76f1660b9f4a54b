/*
 * Shows the special-pavilions HTML page in a WebView and fits its chrome and fonts to the screen
 * size. It loads the unzipped copy under the app's external files directory if one exists, or else
 * the bundled asset. It then starts a background sync, which shares its result through the
 * MyUIApplication fields that unZip reads. After each page load, it pushes font sizes into the
 * page through javascript: URLs and closes the progress dialog. A search bar drives the page's
 * highlight function, and the bottom bar rotates ad images when any ad file is present on disk.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

public class Pavillions extends BaseActivity {

	/**
	 * Receives every javascript: call, so the page must define getValue, the font-size functions
	 * and uiWebview_HighlightAllOccurencesOfString.
	 */
	WebView mWebView;
	private Button SearchButton, CancelButton;
	private ProgressDialog dialog;
	private EditText findBox;
	/**
	 * Set to this in onCreate; refillWebView and unZip use it to resolve the external files
	 * directory.
	 */
	public Context context;
	private FrameLayout container;
	// add advertisement
	String[] myImageIds;
	DrawableView objDrawableView;
	WindowManager mWinMgr;
	/**
	 * Screen size in pixels; both stay 0 until ForUniversal runs.
	 */
	int deviceHeight, deviceWidth;
	String[] urls;

	/**
	 * i indexes the next ad image in myImageIds; m advances with it and returns to 0 when it
	 * reaches length - 1.
	 */
	int i = 0, m = 0;
	RefreshHandler refreshHandler;

	/**
	 * Sends the same fixed getValue call that onPageFinished sends.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	/**
	 * Uses the same path that onCreate checks for existence and that unZip clears on UPDATE.
	 */
	public void refillWebView() {
		mWebView.loadUrl("file://"
				+ context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/SpecialPavilions/SpecialPavilions.html");
	}

	// for advertisement image show
	public void updateUI() {

		// Rescheduling first keeps the 3-second cycle going, because each delayed message calls
		// updateUI again.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);

			objDrawableView.getNewViewSD(myImageIds[i], this);

			if (m < myImageIds.length - 1) {
				m++;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			// Wraps i to 0 after the last image; with 3 images it shows indexes 0, 1, 2, 0, and so
			// on.
			i++;

			if (i == myImageIds.length)
				i = 0;

		}
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pavillions);

		context = this;
		dialog = new ProgressDialog(Pavillions.this);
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
		
		 File sd=new
		File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/SpecialPavilions/SpecialPavilions.html");
		
		  // The downloaded copy takes priority; the asset copy is shown only when no unzipped page
		  // exists yet.
		  if(sd.exists()) { refillWebView(); }
		  
		  else
		 mWebView.loadUrl("file:///android_asset/Signature/SpecialPavilions.html");
		 
		  // Clearing both fields means unZip does nothing unless this sync sets them to NEW or
		  // UPDATE.
		  MyUIApplication.HtmlSynczipurl = "";
		  MyUIApplication.HtmlSyncUpdateOrNew = ""; new BGThread(this,
		 "SpecialPavilions").execute();
		
		mWebView.setWebViewClient(new WebViewClient() {

			// Always returns true, so the WebView never navigates by itself, and links that are
			// not tel, mail or http are ignored.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					// substring(4) drops the "tel:" prefix, and makeACall adds it back when it
					// builds the dial intent.
					makeACall(url.substring(4), Pavillions.this);
				}

				if (url.startsWith("mail")) {
					String subject = "subject";
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// substring(7) drops the first seven characters, the length of "mailto:", and
					// leaves the address.
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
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

				// The 320x480, 480x800 and 480x854 screens receive no font calls and keep the
				// page's own CSS sizes.
				if (!(deviceWidth == 320 && deviceHeight == 480)) {
					if (!(deviceWidth == 480 && deviceHeight == 800)) {
						if (!(deviceWidth == 480 && deviceHeight == 854)) {

							if (deviceHeight > 800) {
								// Sizes scale with height; for 1280 px the header is 28.16, the
								// subheading 23.04, and the body and content 19.2.
								float device_height25_per = (deviceHeight * 0.022f);
								float device_height17_per = (deviceHeight * 0.018f);
								float device_height14_per = (deviceHeight * 0.015f);
								String msgToSend = "iijs";
								mWebView.loadUrl("javascript:getValue((\""
										+ msgToSend + "\"))");

								// TOP HEADER
								mWebView.loadUrl("javascript:topHeaderFontSize((\""
										+ device_height25_per + "\"))");

								// CONTENT
								// FONT
								mWebView.loadUrl("javascript:setBodyFontSize((\""
										+ device_height14_per + "\"))");
								mWebView.loadUrl("javascript:contentFontSize((\""
										+ device_height14_per + "\"))");
								// SUB HED
								mWebView.loadUrl("javascript:subHeadingFontSize((\""
										+ device_height17_per + "\"))");

							} else if (deviceHeight <= 800) {
								// Smaller screens use larger factors; for 720 px the header is
								// 25.2, the subheading 21.6, and the body and content 18.0.
								float device_height25_per = (deviceHeight * 0.035f);
								float device_height17_per = (deviceHeight * 0.03f);
								float device_height14_per = (deviceHeight * 0.025f);
								String msgToSend = "iijs";
								mWebView.loadUrl("javascript:getValue((\""
										+ msgToSend + "\"))");

								// TOP HEADER
								mWebView.loadUrl("javascript:topHeaderFontSize((\""
										+ device_height25_per + "\"))");

								// CONTENT
								// FONT
								mWebView.loadUrl("javascript:setBodyFontSize((\""
										+ device_height14_per + "\"))");
								mWebView.loadUrl("javascript:contentFontSize((\""
										+ device_height14_per + "\"))");

								// SUB HED
								mWebView.loadUrl("javascript:subHeadingFontSize((\""
										+ device_height17_per + "\"))");

							}

						}
					}
				}

				// progress dialog close here
				if (dialog.isShowing()) {
					// Dismissal waits for the page to finish, so the dialog covers the whole first
					// load.
					dialog.dismiss();
				}
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
		});

		// search
		search();

		// Must run after search(), because it sets text sizes on SearchButton and CancelButton,
		// which search() assigns.
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// addvertisement
		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {

			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Takes the name after the last '/': "ads/x/banner.png" gives "banner.png". A path
				// with no '/' gives lastIndexOf -1 plus 1 = 0, so the whole string is kept.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(
								MyUIApplication._objAdverList.get(i).image_path
										.lastIndexOf('/') + 1);

				File file = new File(
						MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/"
								+ filename);

				if (file.exists()) {
					// One existing file is enough to switch on rotation; entries whose files are
					// missing still get paths below.
					hasimg = true;
				}

			}

			if (hasimg) {

				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {

					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);

					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(
							null) + "/Signature/InnerAdver/" + filename;

					// urls is parallel to myImageIds by index, so adLink can match a click to the
					// image being shown.
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}

				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView, this,
								myImageIds);
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));

			} else {
				// With no image on disk, a fixed placeholder background replaces the rotating
				// view.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
						BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			
		BottomBar.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		Intent browserIntent = new
		Intent(Intent.ACTION_VIEW,Uri.parse("http://www.awards.example/"));
								startActivity(browserIntent);
							}
						});

		}
	}

	/**
	 * Acts on the sync result: NEW downloads the package directly. UPDATE first removes the
	 * unzipped folder and the old zip, so the download does not mix with stale files. Any other
	 * value, including the empty string set in onCreate, does nothing.
	 */
	public void unZip() {

		String filename = MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/SpecialPavilions/SpecialPavilions.html";

		File file = new File(filename);

		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			new WebPacketDownloader(this, MyUIApplication.HtmlSynczipurl).execute();


		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {

			String filepath = context.getExternalFilesDir(null)
					+ "/Signature/UNZIP/SpecialPavilions/";
			boolean dlt = DeleteRecursive(new File(filepath));

			String filepathZIP = context.getExternalFilesDir(null)
					+ "/Signature/ZIPED/SpecialPavilions.zip";
			File file1 = new File(filepathZIP);
			boolean deleted = file1.delete();
			System.out.println("Deleting>>>" + deleted + "New" + dlt);

			new WebPacketDownloader(this, MyUIApplication.HtmlSynczipurl).execute();
		}

	}

	/**
	 * Deletes children before the directory itself, because a directory must be empty to delete.
	 * The result reports only whether the top entry was removed.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		return fileOrDirectory.delete();
	}

	// escapes text for use inside a double-quoted JavaScript string
	private static String escapeJs(String text) {
		// Backslashes are escaped first so that the backslashes added for quotes are not doubled;
		// a"b\c becomes a\"b\\c.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public void search() {
		container = (FrameLayout) findViewById(R.id.layoutId);
		findBox = (EditText) findViewById(R.id.Search);
		findBox.setPadding((int) (deviceWidth * 0.03f), 0, 0, 0);
		SearchButton = (Button) findViewById(R.id.Next);
		CancelButton = (Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty query sends nothing and leaves the buttons unchanged.
				if (!(findBox.getText().toString()).equals("")) {
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
							+ escapeJs(findBox.getText().toString()) + "\"))");
					// Swaps Search for Cancel, so only one of the two is visible while a query is
					// highlighted.
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);

					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);

				}
			}
		});

		findBox.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Handles only key-down, so a single Enter press does not search twice.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
						if (!(findBox.getText().toString()).equals("")) {
							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
									+ escapeJs(findBox.getText().toString()) + "\"))");

							SearchButton.setVisibility(View.GONE);
							CancelButton.setVisibility(View.VISIBLE);
						}
						// Enter and DPAD center are consumed even when the box is empty, so the
						// EditText never receives them; other keys return false and type normally.
						return true;
					}
				}
				return false;
			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// highlighting a string that never occurs clears the previous matches
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
				// Resets the box and restores Search, the same state the screen starts in.
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);

			}
		});
	}

	public void makeACall(String number, Context context) {

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// A device with no phone radio gets a toast instead of a dial intent.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {

			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

		// The back key still reaches super after finish, so the default handling runs as well.
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {
		Intent i = new Intent(Pavillions.this, Home.class);
		// CLEAR_TOP reuses an existing Home in the task and closes the activities above it,
		// including this one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v) {

	}

	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Heights below are fractions of these pixel values; for a 1280 px screen the top bar gets
		// 0.092 * 1280 = 117.76, truncated to 117.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		findBox.setPadding((int) (deviceWidth * 0.03f), 0, 0, 0);

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		android.view.ViewGroup.LayoutParams params_TopBar = TopBar
				.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		android.view.ViewGroup.LayoutParams params_BackBtn = BackBtn
				.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		android.view.ViewGroup.LayoutParams params_HomeBtn = HomeBtn
				.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		android.view.ViewGroup.LayoutParams params_layoutId = layoutId
				.getLayoutParams();
		params_layoutId.height = (int) (deviceHeight * 0.08f);
		layoutId.setLayoutParams(params_layoutId);

		EditText Search = (EditText) findViewById(R.id.Search);
		android.view.ViewGroup.LayoutParams params_Search = Search
				.getLayoutParams();
		params_Search.height = (int) (deviceHeight * 0.075f);
		params_Search.width = (int) (deviceWidth * 0.75f);
		Search.setLayoutParams(params_Search);
		Search.setPadding((int) (deviceWidth * 0.03f), 0, 0, 0);

		Button Next = (Button) findViewById(R.id.Next);
		android.view.ViewGroup.LayoutParams params_Next = Next
				.getLayoutParams();
		params_Next.height = (int) (deviceHeight * 0.075f);
		params_Next.width = (int) (deviceWidth * 0.23f);
		Next.setLayoutParams(params_Next);

		Button Cancel = (Button) findViewById(R.id.Cancel);
		android.view.ViewGroup.LayoutParams params_Cancel = Cancel
				.getLayoutParams();
		params_Cancel.height = (int) (deviceHeight * 0.075f);
		params_Cancel.width = (int) (deviceWidth * 0.23f);
		Cancel.setLayoutParams(params_Cancel);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		android.view.ViewGroup.LayoutParams params_BottomBar = BottomBar
				.getLayoutParams();
		// The bottom bar that holds the ad view is 0.119 of the height, 152 px on a 1280 px
		// screen.
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		// These fixed-size branches set sizes that the unconditional determineTextSize calls below
		// then replace for HeadingText and both buttons.
		if (deviceWidth == 240 && deviceHeight == 320) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

		}

		else if (deviceWidth == 320 && deviceHeight == 480) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

		}

		else if (deviceWidth == 480 && (deviceHeight == 800 || deviceHeight == 854)) {

			// these sizes keep the layout's text sizes

		}  else if (deviceWidth == 540 && deviceHeight == 960) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f);

		}else {

			// Without a unit, setTextSize treats the value as sp; on 1280 px the heading target is
			// 0.45 * 117.76 = 52.99.
			HeadingText.setTextSize(0.45f * (deviceHeight * 0.092f));
			SearchButton.setTextSize(0.4f * (deviceHeight * 0.077f));
			CancelButton.setTextSize(0.4f * (deviceHeight * 0.077f));
		}

		// The final heading size comes from determineTextSize with a target of 0.55 of the top bar
		// height, 64.77 for 1280 px, set in pixels.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(
				HeadingText.getTypeface(), (0.55f * (deviceHeight * 0.092f))));

		// Looks up the same Search view again and sizes its text at 0.44 of the top bar height.
		findBox = (EditText) findViewById(R.id.Search);
		findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(
				HeadingText.getTypeface(), (0.44f * (deviceHeight * 0.092f))));

		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(
				SearchButton.getTypeface(), (0.5f * (deviceHeight * 0.077f))));
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(
				CancelButton.getTypeface(), (0.5f * (deviceHeight * 0.077f))));
	}

	/**
	 * Drives the ad rotation: each message calls updateUI, which calls sleep again.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			Pavillions.this.updateUI();

		}

		public void sleep(long delayMillis) {
			// Removing what is pending keeps at most one update queued, so repeated calls do not
			// speed up the rotation.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
}

/*
 * Shows an events and schedules HTML page in a WebView. It prefers a downloaded copy under the
 * app's external files directory and falls back to a bundled asset, then starts a background sync
 * for the page. Once the page loads, it pushes screen-scaled font sizes into it through
 * javascript: URLs, and it routes tapped links to the dialer, a mail chooser or the browser. A
 * search bar highlights text through a page-side JavaScript function. The bottom bar shows local
 * advert images when any exist, else a fallback image. unZip uses the shared sync mode to choose
 * between a plain download and delete-then-download.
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

public class EventsandSchedules extends BaseActivity {

	private Button SearchButton, CancelButton;
	@SuppressWarnings("unused")
	private FrameLayout container;
	private EditText findBox;
	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	/**
	 * i is the index of the next advert image shown by updateUI and wraps to 0; m is stepped in
	 * the same method.
	 */
	int i = 0, m = 0;
	/**
	 * myImageIds holds absolute file paths of advert images and urls holds the matching advert
	 * links at the same index; both stay null unless onCreate finds at least one advert image on
	 * disk.
	 */
	String myImageIds[];
	String urls[];
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	WebView mWebView;
	private ProgressDialog dialog;

	/**
	 * Button call for sending msg to the page
	 * 
	 * @param v
	 *            View object
	 */
	public void Btn(View v) {

		/* Calling from java */
		String msgToSend = "iijs";
		// The page must define a getValue function; loading a javascript: URL runs it in the
		// current document without navigating away.
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");

	}

	public void refillWebView() {

		// Callers should check that this file exists first, as onCreate does; otherwise the asset
		// copy is the one to load.
		mWebView.loadUrl("file://" + getExternalFilesDir(null)
				+ "/Signature/UNZIP/EventsSchedules/EventsSchedules.html");

	}

	public void updateUI() {

		// Re-arming the timer first keeps the rotation going every 3000 ms, because each tick
		// calls this method again.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], EventsandSchedules.this);
			// m steps upward and resets to 0 on reaching the last index, so with 3 images it goes
			// 1, 0, 1, 0; with a single image it stays 0.
			if (m < myImageIds.length - 1) {
				m++;
				if (m == (myImageIds.length - 1))
					m = 0;
			}
			i++;
			// Wrapping here keeps i a valid index, so with 3 images the shown order is 0, 1, 2, 0
			// and so on.
			if (i == myImageIds.length) {
				i = 0;
			}

		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventsandschedules);
		// The dialog is non-cancelable and stays up until onPageFinished dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);

		mWebView = (WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript is required because the activity drives the page through javascript: URLs for
		// values, font sizes and search highlighting.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		File sd = new File(getExternalFilesDir(null)
				+ "/Signature/UNZIP/EventsSchedules/EventsSchedules.html");

		if (sd.exists()) {

			refillWebView();

		} else {
			/* BaseHTML file of assets folder */
			mWebView.loadUrl("file:///android_asset/Signature/EventsSchedules.html");

		}

		// Clearing both shared sync fields before starting the sync means unZip does nothing until
		// new values are set, since an empty mode matches neither "NEW" nor "UPDATE".
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";

		// Run the background sync task for this page
		new BGThread(this, "EventsSchedules").execute();

		// Link handling and post-load styling live in this client, so the page never navigates on
		// its own.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// For "tel:12345", substring(4) yields "12345".
				if (url.startsWith("tel:")) {
					// makeACall adds the "tel:" scheme itself
					makeACall(url.substring(4), EventsandSchedules.this);
				}

				if (url.startsWith("mail")) {
					// open mail client
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}

				// Matches both http and https links, which open in an external browser.
				if (url.startsWith("http")) {
					// Open browser
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}

				// Returning true stops the WebView from loading any tapped URL itself, so links
				// with other schemes do nothing.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// The three listed resolutions keep the page's own font sizes; every other screen
				// gets sizes computed from its height.
				if (!(deviceWidth == 320 && deviceHeight == 480)
						&& !(deviceWidth == 480 && deviceHeight == 800)
						&& !(deviceWidth == 480 && deviceHeight == 854)) {

					if (deviceHeight > 800) {
						// Taller screens use smaller fractions; at a height of 1280 the header
						// gets about 28.2, subheadings about 23.0 and body text about 19.2.
						float device_height25_per = 0.022f * deviceHeight;
						float device_height17_per = 0.018f * deviceHeight;
						float device_height14_per = 0.015f * deviceHeight;
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""
								+ device_height25_per + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\""
								+ device_height14_per + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""
								+ device_height14_per + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""
								+ device_height17_per + "\"))");
					} else if (deviceHeight <= 800) {
						// At a height of 720 the header gets 25.2, subheadings 21.6 and body text
						// 18.0.
						float device_height25_per = 0.035f * deviceHeight;
						float device_height17_per = 0.03f * deviceHeight;
						float device_height14_per = 0.025f * deviceHeight;
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""
								+ device_height25_per + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\""
								+ device_height14_per + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""
								+ device_height14_per + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""
								+ device_height17_per + "\"))");
					}

				}

				// The guard keeps later page loads, such as the javascript: calls above, from
				// dismissing the dialog again.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		});

		// search() must run before ForUniversal, because ForUniversal sets text sizes on
		// SearchButton and CancelButton, which search() looks up. ForUniversal also fills
		// deviceWidth and deviceHeight before onPageFinished can read them, since page loads
		// finish after onCreate returns.
		search();
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			// hasimg becomes true if at least one advert's image file is already saved under
			// InnerAdver.
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps only the text after the last '/', so "x/y/ad1.png" gives "ad1.png"; a path
				// with no '/' is used whole, since lastIndexOf returns -1.
				String filename = (String) MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);
				File f = new File(MyUIApplication.context
						.getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + filename);
				if (f.exists())
					hasimg = true;
			}
			if (hasimg) {
				// The arrays are sized to the whole advert list, including entries whose image
				// file is not on disk.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
					String filename = (String) MyUIApplication._objAdverList.get(i).image_path
							.substring(MyUIApplication._objAdverList.get(i).image_path
									.lastIndexOf('/') + 1);
					myImageIds[i] = MyUIApplication.context
							.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;
					urls[i] = MyUIApplication._objAdverList.get(i).url;
				}

				// add_icon is passed in as the view's initial drawable before the image paths are
				// handed to the application object.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, this, myImageIds);
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Tapping the bar opens a fixed sponsor page in the browser.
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

	@SuppressWarnings("unused")
	public void unZip() {
		String s = MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/EventsSchedules/EventsSchedules.html";
		File file = new File(s);
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			String s1 = ((String) (MyUIApplication.HtmlSynczipurl));
			new WebPacketDownloader(EventsandSchedules.this, s1).execute();
		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String s2 = getExternalFilesDir(null)
					+ "/Signature/UNZIP/EventsSchedules/";
			boolean dlt = DeleteRecursive(new File(s2));
			String s3 = getExternalFilesDir(null)
					+ "/Signature/ZIPED/EventsSchedules.zip";
			File dlt1 = new File(s3);
			boolean deleted1 = dlt1.delete();
			System.out.println("Deleting>>>" + deleted1 + "New" + dlt);
			String s4 = ((String) (MyUIApplication.HtmlSynczipurl));
			new WebPacketDownloader(EventsandSchedules.this, s4).execute();
		}

	}

	/**
	 * Deletes children depth-first so each directory is empty before its own delete. Only the top
	 * entry's delete result is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		return fileOrDirectory.delete();
	}

	public void search() {
		container = (FrameLayout) findViewById(R.id.layoutId);

		findBox = (EditText) findViewById(R.id.Search);

		SearchButton = (Button) findViewById(R.id.Next);

		CancelButton = (Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Empty input does nothing, so the buttons are swapped only after a real search.
				if (!findBox.getText().toString().equals("")) {
					// Escape the text so it stays inside the JavaScript string literal
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
							+ findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
					// Hiding Search and showing Cancel lets the next tap clear the highlight.
					SearchButton.setVisibility(v.GONE);
					CancelButton.setVisibility(v.VISIBLE);
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

				}

			}
		});

		findBox.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only the key-down of Enter or D-pad center is consumed; other keys return false
				// so the EditText still receives typing. The keyboard is hidden even when the box
				// is empty.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						InputMethodManager imm = (InputMethodManager) EventsandSchedules.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
						if (!findBox.getText().toString().equals("")) {
							// Escape the text so it stays inside the JavaScript string literal
							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
									+ findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
							SearchButton.setVisibility(v.GONE);
							CancelButton.setVisibility(v.VISIBLE);
						}
						return true;
					default:
						break;
					}
				}
				return false;
			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Highlights a fixed string in place of the user's text, then clears the box and
				// restores the Search button.
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
				findBox.setText("");
				CancelButton.setVisibility(v.GONE);
				SearchButton.setVisibility(v.VISIBLE);
			}
		});
	}

	/**
	 * With no phone radio it shows a toast; otherwise ACTION_DIAL opens the dialer with the number
	 * filled in but does not place the call. The passed context starts the dialer.
	 */
	public void makeACall(String number, Context context) {
		TelephonyManager tm = ((TelephonyManager) this
				.getSystemService("phone"));
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	// Click event of Back button
	public void Back(View v) {

		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The activity finishes on Back, but the event still goes to super, whose result is
		// returned.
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

	// Click event of Home Button
	public void Home(View v) {

		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP returns to an existing Home activity and closes the activities stacked above
		// it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	// Click event of Reset Button
	public void Reset(View v) {

	}

	@SuppressWarnings("deprecation")
	public void ForUniversal() {

		// Find the current window manager, good to change our view variables
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// Set the height and width variables to the current height/width
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height = (int) (0.08f * deviceHeight);
		layoutId.setLayoutParams(params_layoutId);

		EditText Search = (EditText) findViewById(R.id.Search);
		ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height = (int) (0.075f * deviceHeight);
		params_Search.width = (int) (0.75f * deviceWidth);
		Search.setLayoutParams(params_Search);

		Button Next = (Button) findViewById(R.id.Next);
		ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
		params_Next.height = (int) (0.075f * deviceHeight);
		params_Next.width = (int) (0.23f * deviceWidth);
		Next.setLayoutParams(params_Next);

		Button Cancel = (Button) findViewById(R.id.Cancel);
		ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
		params_Cancel.height = (int) (0.075f * deviceHeight);
		params_Cancel.width = (int) (0.23f * deviceWidth);
		Cancel.setLayoutParams(params_Cancel);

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

		// Change text Size of view
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Check device size
		if (deviceWidth == 240 && deviceHeight == 320) {
			// These device-specific sizes are replaced by the pixel sizes computed after this
			// chain.
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		} else if (deviceWidth == 480 && deviceHeight == 800
				|| deviceWidth == 480 && deviceHeight == 854) {

		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

		} else {
			HeadingText.setTextSize(0.45f * (0.092f * deviceHeight));
			SearchButton.setTextSize(0.4f * (0.077f * deviceHeight));
			CancelButton.setTextSize(0.4f * (0.077f * deviceHeight));

		}

		// Unit 0 is pixels. The target height is a share of the top bar; at a height of 1280, 0.55
		// times 117.76 is about 64.8 px.
		float f7 = MyUIApplication.determineTextSize(HeadingText
				.getTypeface(), 0.55F * (0.092F * deviceHeight));
		HeadingText.setTextSize(0, f7);

		findBox = (EditText) findViewById(R.id.Search);
		f7 = MyUIApplication.determineTextSize(HeadingText.getTypeface(),
				0.44F * (0.092F * deviceHeight));
		findBox.setTextSize(0, f7);

		f7 = MyUIApplication.determineTextSize(SearchButton.getTypeface(),
				0.5F * (0.077F * deviceHeight));
		SearchButton.setTextSize(0, f7);

		f7 = MyUIApplication.determineTextSize(CancelButton.getTypeface(),
				0.5F * (0.077F * deviceHeight));
		CancelButton.setTextSize(0, f7);

	}

	// Delayed timer that drives updateUI
	class RefreshHandler extends Handler {

		/**
		 * Each message calls updateUI, which posts the next one, so once started the messages form
		 * a repeating 3-second loop.
		 */
		@Override
		public void handleMessage(Message msg) {

			EventsandSchedules.this.updateUI();

		}

		public void sleep(long delayMillis) {
			// Removing pending message 0 first keeps at most one tick queued.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}

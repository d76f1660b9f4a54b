/*
 * Shows a registration-procedure HTML page in a WebView, loading a copy unpacked under the app's
 * external files directory when one exists and the bundled asset page otherwise. onCreate starts a
 * BGThread for "RegistrationProcedure", and unZip later acts on the static
 * MyUIApplication.HtmlSyncUpdateOrNew and HtmlSynczipurl values, which onCreate clears first.
 * Links in the page are routed to the dialer, a mail chooser or a browser, and a search bar
 * highlights text through JavaScript functions in the page. ForUniversal reads the screen size
 * into deviceWidth and deviceHeight, which layout sizing and onPageFinished's font scaling both
 * use.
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

public class Registration extends BaseActivity {

	/**
	 * Shown at the start of onCreate and dismissed in onPageFinished, so it covers the first page
	 * load and cannot be cancelled by the user.
	 */
	private ProgressDialog dialog;
	private FrameLayout container;
	private EditText findBox;
	private Button SearchButton;
	private Button CancelButton;

	/**
	 * i is the index of the next ad image that updateUI shows, and it wraps to 0 after the last
	 * one.
	 */
	int i = 0, m = 0;
	String[] myImageIds;
	/**
	 * Click-through URLs, index-aligned with myImageIds: both are filled from the same ad list
	 * entry j.
	 */
	String urls[];
	WebView mWebView;
	/**
	 * Screen size in pixels, read by ForUniversal; it stays 0 until that method runs.
	 */
	int deviceHeight;
	int deviceWidth;
	DrawableView objDrawableView;
	WindowManager mWinMgr;

	public void Btn(View v) {
		String msgToSend = "iijs";
		// Calls the page's getValue function with the fixed text "iijs".
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	public void refillWebView() {
		// The same path that onCreate checks with File.exists before calling this method.
		mWebView.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/RegistrationProcedure/RegistrationProcedure.html");
	}

	RefreshHandler refreshHandler;

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		/**
		 * Removing any pending what=0 message first leaves at most one update queued, so repeated
		 * calls do not stack extra timers.
		 */
		public void sleep(long delayMillis) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	public void updateUI() {

		// Queues the next call before doing this one's work, so the ad rotates every 3000 ms for
		// as long as the handler keeps running. For example, with 3 images the paths are shown in
		// the order 0, 1, 2, 0, and so on.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			// The image path is an absolute file path built in onCreate, not a drawable resource
			// id.
			objDrawableView.getNewViewSD(myImageIds[i], Registration.this);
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
		setContentView(R.layout.registration);
		dialog = new ProgressDialog(Registration.this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);

		mWebView = (WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript has to be on, because the font, search and highlight features all call page
		// functions through javascript: URLs.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);

		// Only the presence of the HTML file decides between the downloaded copy and the asset
		// copy; other files in the folder are not checked.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/RegistrationProcedure/RegistrationProcedure.html");
		if (sd.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/RegistrationProcedure.html");
		}
		// Both static values are cleared before the BGThread starts, so values left by an earlier
		// screen do not carry into unZip's checks.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		BGThread DownTxt = new BGThread(Registration.this, "RegistrationProcedure");
		DownTxt.execute();
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "tel:" is 4 characters, so "tel:12345" passes "12345" to makeACall.
				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), Registration.this);
				}
				if (url.startsWith("mail")) {
					final String body = "Please shoot a mail.";
					final Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(android.content.Intent.EXTRA_TEXT, body);

					startActivity(Intent.createChooser(i, "Email:"));
				}
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}
				// Returning true for every URL keeps the WebView from navigating by itself;
				// schemes that match none of the three prefixes are ignored.
				return true;
			}

			/****************************** for setting font *******************************************/

			@Override
			public void onPageFinished(WebView view, String url) {
				// The three listed resolutions keep the page's own font sizes, so the page's font
				// functions are not called for them.
				if (!((deviceWidth == 320 && deviceHeight == 480) || (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854))) {
					if (deviceHeight > 800) {
						// Sizes scale with screen height. For example, at height 1280 they are
						// about 28.16, 23.04 and 19.2, and each float is passed to the page as its
						// string form.
						float TopHeadingFontSize = 0.022F * deviceHeight;

						float Heading3_4FontSize = 0.018F * deviceHeight;

						float SubFontSize = 0.015F * deviceHeight;

						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\"" + TopHeadingFontSize + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\"" + SubFontSize + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\"" + SubFontSize + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\"" + Heading3_4FontSize + "\"))");
					} else if (deviceHeight <= 800) {

						// Heights up to 800 use larger factors. For example, at height 720 the
						// sizes are about 25.2, 21.6 and 18.
						float TopHeadingFontSize = 0.035F * deviceHeight;

						float Heading3_4FontSize = 0.03F * deviceHeight;

						float Content2 = 0.025F * deviceHeight;

						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\"" + TopHeadingFontSize + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\"" + Content2 + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\"" + Content2 + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\"" + Heading3_4FontSize + "\"))");
					}
				}
				// The check avoids dismissing twice, since onPageFinished can fire again on later
				// loads.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			/*******************************************************************************/

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

		});

		// search() runs before ForUniversal, so deviceWidth is still 0 and its padding is 0 until
		// ForUniversal sets the padding again.
		search();
		ForUniversal();

		/**************** Advertisement Code Start Here *****************************/

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// After this call, the size of MyUIApplication._objAdverList decides which branch below
		// runs.
		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {

			boolean hasimg = false;

			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {

				// Keeps only the text after the last '/'. For example, "ads/x/banner.png" gives
				// "banner.png", and a path with no '/' is kept whole because lastIndexOf returns
				// -1.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File file = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				if (file.exists()) {
					hasimg = true;
				}
			}
			// A single image file on disk is enough to build the slideshow, and the arrays still
			// hold entries for every ad, including ads whose files are absent.
			if (hasimg == true) {

				myImageIds = new String[MyUIApplication._objAdverList.size()];

				urls = new String[MyUIApplication._objAdverList.size()];

				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;

					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(Registration.this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				MyUIApplication aplication = (MyUIApplication) getApplicationContext();
				// The application object receives the view and the image paths; the ad view's
				// click listener is built from urls, in the same order.
				aplication.updateThreadDynamiclly(objDrawableView, Registration.this, myImageIds);
				objDrawableView.setOnClickListener(aplication.adLink(Registration.this, urls));
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// The bar behind the ad view opens the same fixed sponsor page in both branches.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		} else {

			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});

		}
		mWebView.requestFocus();

	}

	public void unZip() {

		String _pathUNZIPURL = getExternalFilesDir(null) + "/Signature/UNZIP/RegistrationProcedure/RegistrationProcedure.html";
		File unzipURLFile = new File(_pathUNZIPURL);

		// "NEW" only downloads, while "UPDATE" removes the unpacked folder and the cached zip
		// before downloading again. Any other value, including the "" set in onCreate, does
		// nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW") == true) {

			String url = MyUIApplication.HtmlSynczipurl;

			WebPacketDownloader DownTxt = new WebPacketDownloader(Registration.this, url);
			DownTxt.execute();
		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE") == true) {
			String oldPath = getExternalFilesDir(null) + "/Signature/UNZIP/RegistrationProcedure/";

			// Deletion results are only printed and never checked; the download starts either way.
			boolean deleted = DeleteRecursive(new File(oldPath));

			String filename = getExternalFilesDir(null) + "/Signature/ZIPED/RegistrationProcedure.zip";

			File file = new File(filename);
			boolean deleted1 = file.delete();
			System.out.println("Deleting>>>" + deleted1 + "New" + deleted);

			String url = MyUIApplication.HtmlSynczipurl;

			WebPacketDownloader DownTxt = new WebPacketDownloader(Registration.this, url);
			DownTxt.execute();
		}
	}

	/**
	 * Depth-first: children are deleted before their parent, because File.delete does not remove a
	 * directory that still has entries. Only the top-level result is returned, and the results for
	 * children are discarded.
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
		findBox.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);
		SearchButton = (Button) findViewById(R.id.Next);
		CancelButton = (Button) findViewById(R.id.Cancel);
		SearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (!findBox.getText().toString().equals("")) {
					// Backslashes are doubled before quotes are escaped, so the text stays inside
					// the JS string literal. For example, a"b becomes a\"b; doing it in the other
					// order would double the backslash just added.
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" + findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
					// The Search and Cancel buttons swap visibility, so only one of them shows at
					// a time. Cancel restores Search after clearing the highlight.
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}

			}
		});
		findBox.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(final View v, int keyCode, KeyEvent event) {
				boolean rc = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					// Enter and D-pad centre on key-down hide the keyboard and are consumed even
					// when the box is empty. Every other key returns false, so the EditText still
					// handles normal typing.
					case KeyEvent.KEYCODE_ENTER:
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						if (!findBox.getText().toString().equals("")) {
							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" + findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
							SearchButton.setVisibility(View.GONE);
							CancelButton.setVisibility(View.VISIBLE);

						}
						rc = true;
						break;
					}
				}
				return rc;
			}
		});
		CancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");//for removing higlight
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);

			}
		});

	}

	public void makeACall(String number, Context context) {

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Devices with no phone radio get a toast instead. ACTION_DIAL only opens the dialer with
		// the number filled in and does not place the call.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {

			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	public void Back(View v) {

		finish();
		// The transition is overridden right after finish so this screen leaves with the slide
		// animation.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {

				finish();

				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		// Back also reaches the superclass after finish and the animation, so the default back
		// handling still runs.
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {

		Intent i = new Intent(Registration.this, Home.class);

		// FLAG_ACTIVITY_CLEAR_TOP brings an existing Home to the front and closes the activities
		// above it in the task.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

	}

	public void Reset(View v) {

	}

	public void ForUniversal() {

		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Sizes are in pixels from the default display. Every dimension below is a fraction of
		// them; for example, at height 800 the top bar is (int)73.6 = 73 px and the bottom bar is
		// (int)95.2 = 95 px.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		findBox.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);

		/************** Top Bar **************/

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092F);
		TopBar.setLayoutParams(params_TopBar);

		/*********** Button ************/

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (0.15F * deviceWidth);
		params_BackBtn.height = (int) (deviceHeight * 0.092F);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15F * deviceWidth);
		params_HomeBtn.height = (int) (deviceHeight * 0.092F);
		HomeBtn.setLayoutParams(params_HomeBtn);

		/**************** Search Bar ********************/

		FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height = (int) (0.08F * deviceHeight);
		layoutId.setLayoutParams(params_layoutId);

		EditText Search = (EditText) findViewById(R.id.Search);
		ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height = (int) (0.075F * deviceHeight);
		params_Search.width = (int) (0.75F * deviceWidth);
		Search.setLayoutParams(params_Search);
		Search.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);

		Button Next = (Button) findViewById(R.id.Next);
		ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
		params_Next.height = (int) (0.075F * deviceHeight);
		params_Next.width = (int) (0.23F * deviceWidth);
		Next.setLayoutParams(params_Next);

		Button Cancel = (Button) findViewById(R.id.Cancel);
		ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
		params_Cancel.height = (int) (0.075F * deviceHeight);
		params_Cancel.width = (int) (0.23F * deviceWidth);
		Cancel.setLayoutParams(params_Cancel);

		/*********** Bottom Bar *************/

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119F * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// The per-resolution sizes set in this chain are replaced, for all three views, by the
		// pixel sizes applied after it, which run for every screen size.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
			// no fixed text size for these resolutions
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {
			HeadingText.setTextSize(0.092F * deviceHeight * 0.45F);
			SearchButton.setTextSize(0.077F * deviceHeight * 0.4F);
			CancelButton.setTextSize(0.077F * deviceHeight * 0.4F);
		}
		// determineTextSize takes a typeface and a target pixel size. Here the target is 55% of
		// the top bar height, so at height 800 it is about 40.5.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.092F * deviceHeight * 0.55F));
		// Looks up the same R.id.Search view again, so findBox still refers to the search box that
		// search() wired up.
		findBox = (EditText) findViewById(R.id.Search);
		findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.092F * deviceHeight * 0.44F));
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(SearchButton.getTypeface(), 0.077F * deviceHeight * 0.5F));
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(CancelButton.getTypeface(), 0.077F * deviceHeight * 0.5F));

	}

}

/*
 * Shows an information page in a WebView and surrounds it with a search bar, a navigation header
 * and a rotating advert strip at the bottom. onCreate loads the unpacked HTML from external
 * storage if it exists, otherwise the copy bundled in assets, then starts a background sync task.
 * unZip reacts to the shared MyUIApplication sync fields by clearing old files and starting a
 * fresh download. search must run before ForUniversal, because ForUniversal resizes and restyles
 * the button fields that search assigns. The page is styled through JavaScript calls made once
 * loading finishes.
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

public class Consultants extends BaseActivity {

	WebView mWebView;

	private EditText findBox;
	private Button SearchButton, CancelButton;
	private FrameLayout container;
	WindowManager mWinMgr;
	int deviceHeight, deviceWidth;
	/**
	 * i is the index of the next advert image to show, and m is a second counter that updateUI
	 * advances alongside it.
	 */
	int i = 0, m = 0;;
	/**
	 * Holds absolute paths to the advert images; urls holds the link for the advert at the same
	 * index.
	 */
	String[] myImageIds;
	String[] urls;
	DrawableView objDrawableView;
	/**
	 * Shown at the start of onCreate and dismissed in onPageFinished, so it covers the first page
	 * load.
	 */
	private ProgressDialog dialog;

	public void Btn(View v) {
		String msgToSend="iijs";

		// Calls the page's getValue function with a fixed string. Page script can only be reached
		// once a page has loaded.
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	public void refillWebView() {
		mWebView.loadUrl("file://" + getExternalFilesDir(null)
				+ "/Signature/UNZIP/Consultants/Consultants.html");
	}

	RefreshHandler refreshHandler;

	public void updateUI() {
		// Schedules the next call before doing any work, so the rotation repeats every 3 seconds
		// for as long as this handler keeps receiving messages.
		refreshHandler.sleep(3000);

		if (i < myImageIds.length) {
			System.out.println("Chnage image"+i);
			objDrawableView.getNewViewSD(myImageIds[i], this);

			// m is advanced but reset as soon as it reaches length-1. With three images, m goes 0,
			// 1, 0, 1, and i goes 0, 1, 2, 0. With a single image, m stays 0.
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

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultants);
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		// The dialog cannot be dismissed by the user; only onPageFinished closes it.
		dialog.setCancelable(false);

		// -- Webview Code for display WEB PAGE FOR GENERAL ONE---

		WebSettings webSettings;

		mWebView = (WebView) findViewById(R.id.MyWebView);

		webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false); // suppose to disable the zoom for
		// your webview

		webSettings.setAllowFileAccess(true);

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);

		File htmlFile = new File(getExternalFilesDir(null)
				+ "/Signature/UNZIP/Consultants/Consultants.html");

		// A downloaded copy takes priority over the bundled asset page.
		if (htmlFile.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/Consultants.html");
		}

		// ----Main Page Update Condition Start----------------------------------//

			MyUIApplication.HtmlSynczipurl = "";
			// Both sync fields are cleared before the background task starts. While they hold an
			// empty value, unZip takes neither branch.
			MyUIApplication.HtmlSyncUpdateOrNew = "";
			BGThread bg = new BGThread(Consultants.this, "Consultants");
			bg.execute();
		// ----Main Page Update Condition End--------------------------------------//

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

		
				// "tel:123" becomes "123". The number only opens the dialer through makeACall and
				// is never dialled directly.
				if (url.startsWith("tel:"))
				{
					makeACall(url.substring(4), Consultants.this);

				}
				if (url.startsWith("mail"))
				{
					String subject = "subject";
					String body = "Please shoot a mail.";

					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { url.substring(7) });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
					i.putExtra(android.content.Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}
				// This test also matches https links. They open in an external browser instead of
				// inside this view.
				if (url.startsWith("http"))
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}

				// Returning true for every URL means the WebView never navigates on its own, so a
				// link matching none of the three prefixes does nothing.
				return true;
			}
			public void onPageFinished(WebView view, String url) {
				
				// deviceWidth and deviceHeight are filled in by ForUniversal. On these three exact
				// screen sizes the page keeps its own font sizes.
				if ((deviceWidth == 320 && deviceHeight == 480)
						|| (deviceWidth == 480 && deviceHeight == 800)
						|| (deviceWidth == 480 && deviceHeight == 854)) {

				} else {
					if (deviceHeight > 800) {

						// For a height of 1280 this gives header 28.16, subheading 23.04 and
						// content 19.2. The values are sent as strings to the page's functions.
						float headerFontSize = 0.022f * deviceHeight;
						float subHeadingFontSize = 0.018f * deviceHeight;
						float contentSize = 0.015f * deviceHeight;

						String msgToSend="iijs";

						mWebView.loadUrl("javascript:getValue((\"" + msgToSend
								+ "\"))");

						mWebView.loadUrl("javascript:topHeaderFontSize((\""
								+ headerFontSize + "\"))");

						mWebView.loadUrl("javascript:setBodyFontSize((\""
								+ contentSize + "\"))");

						mWebView.loadUrl("javascript:contentFontSize((\""
								+ contentSize + "\"))");

						mWebView.loadUrl("javascript:subHeadingFontSize((\""
								+ subHeadingFontSize + "\"))");

					} else {

						// **************** default size Start **************

						float headerFontSize = 0.035f * deviceHeight;
						// For a height of 800 this gives header 28, subheading 24 and content 20.
						// The factors are larger than in the branch for taller screens.
						float subHeadingFontSize = 0.03f * deviceHeight;
						float contentSize = 0.025f * deviceHeight;

						String msgToSend="iijs";

						mWebView.loadUrl("javascript:getValue((\"" + msgToSend
								+ "\"))");

						mWebView.loadUrl("javascript:topHeaderFontSize((\""
								+ headerFontSize + "\"))");

						mWebView.loadUrl("javascript:setBodyFontSize((\""
								+ contentSize + "\"))");

						mWebView.loadUrl("javascript:contentFontSize((\""
								+ contentSize + "\"))");

						mWebView.loadUrl("javascript:subHeadingFontSize((\""
								+ subHeadingFontSize + "\"))");
						// **************** default size End *****************
					}
				}
	
		// Checked because onPageFinished can run again for later loads, after the dialog is
		// already gone.
		if(dialog.isShowing())
		{
			dialog.dismiss();
		}
            }
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

		});

		// -- End Code for display WEB PAGE FOR GENERAL ONE---
		search();
		// Must follow search(), which assigns SearchButton and CancelButton; ForUniversal sets
		// their text sizes.
		ForUniversal();
		// ----For Bottom Bar------------------//
		
		final FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");

		// The bottom bar shows adverts only if the database query returned at least one entry.
		if (MyUIApplication._objAdverList.size() != 0) {

			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps only the text after the last '/', so "ads/banner.png" becomes
				// "banner.png". A path without '/' is used whole, because lastIndexOf returns -1.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);

				File adImgfile = new File(getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + filename);

				if (adImgfile.exists()) {
					hasimg = true;
				}
			}

			// One image present on disk is enough. The arrays then include every entry, including
			// those whose files are missing.
			if(hasimg)
			{

				myImageIds = new String[MyUIApplication._objAdverList
						.size()];
				urls = new String[MyUIApplication._objAdverList.size()];

				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {

					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);
					myImageIds[j] = getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;

					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(Consultants.this,
						R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				MyUIApplication obj = (MyUIApplication) getApplicationContext();
				// Hands the view and image paths to the application object, which drives the image
				// changes. Taps are routed to the matching link through adLink.
				obj.updateThreadDynamiclly(objDrawableView, this,
						myImageIds);
				objDrawableView.setOnClickListener(obj.adLink(this, urls));
			}
			else
			{

				BottomBar
				.setBackgroundResource(R.drawable.adv_no_image);
			}
			// This listener sits on the bar itself and opens the fixed site, while taps on the
			// advert view go to its own listener.
			BottomBar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		}

		// --End For BottomBar Code------------//
	}

	public void unZip() {

		String htmlPath = getExternalFilesDir(null)
				+ "/Signature/UNZIP/Consultants/Consultants.html";
		File htmlFile = new File(htmlPath);
		// "NEW" blanks the page and downloads. "UPDATE" first deletes the unpacked folder and the
		// old zip, then does the same. Any other value does nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			mWebView.loadData("<html><body></body></html>", "text/html",
					"UTF-8");
			MyUIApplication obj = (MyUIApplication) getApplicationContext();

			String zipUrl = obj.HtmlSynczipurl;
			new WebPacketDownloader(Consultants.this, zipUrl).execute();

		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String unzipDir = getExternalFilesDir(null)
					+ "/Signature/UNZIP/Consultants/";

			// The folder is cleared so files from the old package don't remain next to the new
			// one.
			boolean dlt = DeleteRecursive(new File(unzipDir));

			String zipPath = getExternalFilesDir(null)
					+ "/Signature/ZIPED/Consultants.zip";

			File zipFile = new File(zipPath);

			boolean deleted = zipFile.delete();

			System.out.println("Deleting>>>" + deleted + "New" + dlt);

			mWebView.loadData("<html><body>Hello, world!</body></html>",
					"text/html", "UTF-8");

			MyUIApplication obj = (MyUIApplication) getApplicationContext();

			String zipUrl = obj.HtmlSynczipurl;
			new WebPacketDownloader(Consultants.this, zipUrl).execute();

		}

	}

	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			// Children are removed first because File.delete fails on a directory that is not
			// empty.
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		}

		// The result reports only whether this top-level entry was deleted; failures on children
		// are ignored.
		return fileOrDirectory.delete();
	}

	// Escapes text so it can be placed inside a double-quoted JavaScript string literal
	private static String escapeForJs(String text) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, a"b becomes a\"b.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public void search() {
		container = (FrameLayout) findViewById(R.id.layoutId);

		findBox = (EditText) findViewById(R.id.Search);
		// deviceWidth is still 0 when onCreate calls this, so the padding is 0 until ForUniversal
		// applies it again.
		findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);

		SearchButton = (Button) findViewById(R.id.Next);
		CancelButton = (Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// An empty box sends nothing and leaves the buttons as they are.
				if (!findBox.getText().toString().equals("")) {

					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
							+ escapeForJs(findBox.getText().toString()) + "\"))");

					// Swapping the buttons means Cancel must be pressed before a new search can be
					// made with the button.
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

					im.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
			}
		});

		findBox.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean handled = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					// ENTER has no break, so it falls through and is handled exactly like
					// DPAD_CENTER.
					case KeyEvent.KEYCODE_ENTER:

					case KeyEvent.KEYCODE_DPAD_CENTER:
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);

						if (!findBox.getText().toString().equals("")) {

							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
									+ escapeForJs(findBox.getText().toString()) + "\"))");

							SearchButton.setVisibility(View.GONE);
							CancelButton.setVisibility(View.VISIBLE);
						}

						// Both keys are consumed even when the box is empty. Key-up events and all
						// other keys return false, so normal handling continues.
						handled = true;
						break;

					default:
						break;
					}
				}
				return handled;
					}
		});

		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
				// Resets the search state: the box is emptied and Search is shown again in place
				// of Cancel.
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);

			}
		});

	}

	public void makeACall(String number, Context context) {
		boolean telephonyExists = true;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = tm.getPhoneType();
		// Devices without a phone radio, such as some tablets, get a toast instead of the dialer.
		if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
			telephonyExists = false;
		}

		if (!telephonyExists) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {
			// ACTION_DIAL opens the dialer with the number filled in and needs the user to place
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri
					.parse("tel:" + number));
			context.startActivity(intent);
		}
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			try {
				// The event is still passed to super afterwards, so default back handling also
				// runs on the finishing activity.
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
	public void Home(View v) {
		Intent i = new Intent(Consultants.this, Home.class);
		// CLEAR_TOP brings an existing Home activity to the front and closes the activities above
		// it, including this one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

	}
	public void Reset(View v) {

	}

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			Consultants.this.updateUI();
		}

		public void sleep(long delayMillis) {
			// Removing pending messages first keeps at most one scheduled update, so repeated
			// calls don't speed up the rotation.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// Sizes below are fractions of the full display. On 720x1280, for example, the top bar is
		// 117 px and the search box is 540 px wide.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);

		final FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		final FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height = (int) (0.08f * deviceHeight);
		layoutId.setLayoutParams(params_layoutId);

		EditText Search = (EditText) findViewById(R.id.Search);
		ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height = (int) (0.075f * deviceHeight);
		params_Search.width = (int) (0.75f * deviceWidth);

		Search.setLayoutParams(params_Search);
		Search.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);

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
		params_BackBtn.height = (int) ((0.092f * deviceHeight));

		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15f * deviceWidth);
		params_HomeBtn.height = (int) ((0.092f * deviceHeight));
		HomeBtn.setLayoutParams(params_HomeBtn);

		final FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		// Text sizes chosen in this chain for the heading and both buttons are replaced by the
		// pixel sizes set after it. Only the intermediate values differ by screen.
		if ((deviceWidth == 240 && deviceHeight == 320)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (18 * 1));
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (13 * 1));
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (13 * 1));

		} else if ((deviceWidth == 320 && deviceHeight == 480)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (18 * 1));
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (13 * 1));
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (13 * 1));

		} else if ((deviceWidth == 480 && deviceHeight == 800)
				|| (deviceWidth == 480 && deviceHeight == 854)) {

		} 
		else if ((deviceWidth == 540 && deviceHeight == 960)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (21 * 1));
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (21 * 1));
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(float) (21 * 1));

		} else {

			HeadingText
					.setTextSize((float) ((0.45f * (0.092f * deviceHeight))));

			SearchButton
					.setTextSize((float) ((0.40f * (0.077f * deviceHeight))));
			CancelButton
					.setTextSize((float) ((0.40f * (0.077f * deviceHeight))));
		}

		// determineTextSize receives a target of 55% of the top bar height. On a height of 1280
		// that is about 64.8.
		HeadingText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(float) ((0.55f * (0.092f * deviceHeight)))));
		// Looks up the same view that search() assigned, so both references point to one EditText.
		findBox = (EditText) findViewById(R.id.Search);
		findBox.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(float) ((0.44f * (0.092f * deviceHeight)))));

		SearchButton.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(SearchButton.getTypeface(),
						(float) ((0.50f * (0.077f * deviceHeight)))));
		CancelButton.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(CancelButton.getTypeface(),
						(float) ((0.50f * (0.077f * deviceHeight)))));

	}

}

/*
 * Shows an HTML page in a WebView and fits the page's fonts and the surrounding bars to the screen
 * height. It prefers an unpacked copy under the app's external files directory and falls back to a
 * bundled asset. onCreate wires link handling, search highlighting through JavaScript calls into
 * the page, a background sync task and an advert bar built from image files on disk. unZip acts on
 * the shared sync flags by deleting the old package and starting a new download. A progress dialog
 * stays up from creation until a page load finishes.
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

public class Committee extends BaseActivity {
	/**
	 * Shown and made non-cancelable in onCreate; dismissed only in onPageFinished, so it blocks
	 * the screen until the WebView reports a finished load.
	 */
	private ProgressDialog dialog;
	WebView mWebView;
	private EditText findBox;
	private Button SearchButton;
	private Button CancelButton;
	RefreshHandler refreshHandler;
	int deviceWidth, deviceHeight;
	WindowManager  mWinMgr;
	/**
	 * Parallel to urls: entry j holds the local path of advert j's image and urls[j] its link.
	 * Both are filled only when at least one advert image exists on disk.
	 */
	String[] myImageIds;
	String[] urls;
	 private FrameLayout container;
	  DrawableView objDrawableView;
	/**
	 * Rotation position for updateUI; wraps to 0 after the last image, so it stays within
	 * myImageIds.
	 */
	int imageIndex = 0;
	int cycleIndex = 0;

	/**
	 * Calls the page's getValue function with a fixed string, as onPageFinished also does for
	 * larger screens.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	/**
	 * Loads nothing if the unpacked page is missing, leaving whatever the WebView already shows.
	 */
	public void refillWebView() {
		File sd = new File(
				this.getExternalFilesDir(null)
				+ "/Signature/UNZIP/CommitteeAdministration/CommitteeAdministration.html");
		if (sd.exists()) {
			mWebView.loadUrl("file://"+this.getExternalFilesDir(null)
					+ "/Signature/UNZIP/CommitteeAdministration/CommitteeAdministration.html");
		}
	}
	/**
	 * Posts the next call 3 seconds ahead before doing any work, so each message keeps the loop
	 * going. With three images, imageIndex shows 0, 1, 2 and then wraps to 0, while cycleIndex
	 * alternates 1, 0, 1, 0.
	 */
	public void updateUI()
	{
		refreshHandler.sleep(3000);
		if(imageIndex < myImageIds.length){
			System.out.println("Chnage image"+imageIndex);
			objDrawableView.getNewViewSD(myImageIds[imageIndex], this);
			// The reset fires when cycleIndex reaches the last index rather than passing it.
			if(cycleIndex < myImageIds.length -1 ){
			cycleIndex++;
			if(cycleIndex ==myImageIds.length -1){
				cycleIndex = 0;
			}
			}
			imageIndex++;
			if(imageIndex ==myImageIds.length ){
				imageIndex = 0;
			}
		}
	}
	/**
	 * Order matters here: search() must run before ForUniversal(), because ForUniversal sets text
	 * sizes on SearchButton and CancelButton, which search() looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.committee);
		// Shown before the page load starts so that onPageFinished has a dialog to dismiss.
		this.dialog = new ProgressDialog(this);
		this.dialog.setMessage("Please Wait ..");
		this.dialog.show();
		this.dialog.setCancelable(false);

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
		// The unpacked copy wins over the bundled asset whenever the file exists.
		File sd = new File(
				this.getExternalFilesDir(null)
						+ "/Signature/UNZIP/CommitteeAdministration/CommitteeAdministration.html");
		if (sd.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/CommitteeAdministration.html");
		}
		// Clears the shared sync flags before the background task starts. Until something sets
		// them again, unZip does nothing.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(this,"CommitteeAdministration").execute();
		
		// Every link is intercepted. The checks below are independent ifs, so a URL matching
		// several prefixes triggers each matching action.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Dials a fixed number, whatever number the tel: link carries.
				if(url.startsWith("tel:")){
					makeACall("+915550100100",Committee.this);
				} 
				if(url.startsWith("mail")){
	 				String emailBody = "Please shoot a mail.<br><br><p><a href=\"http://www.store.example/App\">" +
	 						"\n http://www.store.example/App</a><br><br>" +
	 						"<a href=\"http://www.store.example/App\">http://www.shop.example</a></p>";
	 				String subject = "Subject";
	 				Intent emailIntent = new Intent(Intent.ACTION_SEND);
	 				emailIntent.setType("text/html");
	 				System.out.println(url);
	 				// The clicked URL without its "mailto:" scheme is passed as the recipient
	 				// extra.
	 				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
	 				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	 				emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
	             	startActivity(Intent.createChooser(emailIntent, "Email:"));

	 			 
	 			}
				// Opens a fixed page in the browser for any http or https link, not the URL that
				// was clicked.
				if(url.startsWith("http")){
	                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fair.example/visitor_services/travels_hotels/official_hotels/"));
	                startActivity(browserIntent);
				}
				if(url.startsWith("mytag")){
					
				}


				// Returning true for every URL means the WebView never navigates by itself; only
				// the intents above react to clicks.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

			// Font sizes are pushed into the page as percentages of screen height. The listed
			// exact resolutions get no calls and keep the page's own sizes. deviceWidth and
			// deviceHeight come from ForUniversal; while they are still 0, the else branch below
			// applies with sizes of 0.
			@Override
			public void onPageFinished(WebView view, String url) {
				/* This call inject JavaScript into the page which just finished loading. */
				if((deviceWidth == 320 && deviceHeight == 480) || (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)){

				}else{
					if(deviceHeight > 800){
						// Worked example, height 1280: header 0.022*1280 = 28.16, subheading
						// 23.04, body and content 19.2, all sent as strings.
						float device_height25_per = ((float) .022) * deviceHeight;
						float device_height17_per = ((float) .018) * deviceHeight;
						float device_height14_per = ((float) .015) * deviceHeight;
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");
					}else{
						// Worked example, height 320: header 0.035*320 = 11.2, subheading 9.6,
						// body and content 8.0.
						float device_height25_per = ((float) .035) * deviceHeight;
						float device_height17_per = ((float) .030) * deviceHeight;
						float device_height14_per = ((float) .025) * deviceHeight;
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");
					}
				}	
				// Dismissing only when showing lets later page loads, such as a search or a
				// refill, finish without error.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		search();
		ForUniversal();
	                FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
    // The advert list is read right after getAdDetails("Inner"); the bar gets a rotating view only
    // if at least one listed image file is present.
    MyUIApplication._objAddDB.getAdDetails("Inner"); 
     if (MyUIApplication._objAdverList.size() != 0) {
         boolean hasimg = false;
         for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
             // The file name is the part of image_path after the last '/', for example
             // ".../ads/banner.png" gives "banner.png", looked up under Signature/InnerAdver.
             String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
              File adFile = new File(this.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
             if (adFile.exists()) {
                 hasimg = true;
             }
         }
         if (hasimg) {
              // Arrays are sized to the whole list, so entries whose image file is missing are
              // still included.
              myImageIds = new String[MyUIApplication._objAdverList.size()];
             urls = new String[MyUIApplication._objAdverList.size()];
             for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
                 String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
                 myImageIds[j] = this.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
                 urls[j] = MyUIApplication._objAdverList.get(j).url;
                 
             }
				// The view is added to the bar before the application object is given it together
				// with the image paths, and before the click listener that maps to urls is set.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				 ((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView,this,myImageIds);
				 objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
         } else {
             FrameLayout TopBar_MainAdver_Home = (FrameLayout) findViewById(R.id.BottomBar);
             TopBar_MainAdver_Home.setBackgroundResource(R.drawable.adv_no_image);
         }
     } else {
         FrameLayout TopBar_MainAdver_Home = (FrameLayout) findViewById(R.id.BottomBar);
         TopBar_MainAdver_Home.setBackgroundResource(R.drawable.adv_no_image);
     }
     // Set in every case; it opens a fixed web page when the bar itself receives the tap.
     BottomBar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.prize.example/"));
             startActivity(browserIntent);
         }
     });
 }

	/**
	 * Acts only when the flag is exactly "NEW" or "UPDATE"; any other value, including the empty
	 * string onCreate stores, does nothing. Both branches download from HtmlSynczipurl.
	 */
	public void unZip() {
		String chartsPath = this.getExternalFilesDir(null)
				+ "/Signature/UNZIP/Charts/" + "Charts.html";
		File sd = new File(chartsPath);
		if (MyUIApplication.HtmlSyncUpdateOrNew
				.equals("NEW")) {
			String zipUrl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(this, zipUrl).execute();
		} else if (MyUIApplication.HtmlSyncUpdateOrNew
				.equals("UPDATE")) {
			String committeeDir = this.getExternalFilesDir(null)
					+ "/Signature/UNZIP/CommitteeAdministration/";
			// For UPDATE, the unpacked folder and the stored zip are removed before the new
			// download starts. The two results are only printed.
			boolean dlt = DeleteRecursive(new File(committeeDir));
			 
			String zipFilePath = this.getExternalFilesDir(null)
					+ "/Signature/ZIPED/CommitteeAdministration.zip";
			File zipFile = new File(zipFilePath);
			boolean zipDeleted = zipFile.delete();
			 
			System.out.println("Deleting>>>" + zipDeleted + "New" + dlt);
			String zipUrl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(this, zipUrl).execute();
		}

	}

	public boolean DeleteRecursive(File fileOrDirectory) {
		// Depth-first: children are deleted before their parent, since File.delete fails on a
		// directory that still has entries. Only the top-level result is returned; child results
		// are ignored.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		return fileOrDirectory.delete();
	}

	/**
	 * deviceWidth is still 0 when onCreate calls this, so the padding set here is 0. ForUniversal
	 * applies it again once the size is known.
	 */
	public void search() {
		container = (FrameLayout) findViewById(R.id.layoutId);
		findBox = (EditText) findViewById(R.id.Search);
		findBox.setPadding((int) (.03F * deviceWidth), 0, 0, 0);
		SearchButton = (Button) findViewById(R.id.Next);
		CancelButton = (Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input does nothing. Otherwise the page highlights every match, and the
				// button pair flips to show Cancel.
				if (findBox.getText().toString().equals("") != true) {
					// Escape the text so it stays inside the JavaScript string literal
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
							+ findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
			}
		});
		findBox.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled, so Enter is not processed a second time on key-up.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER:
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
								0);
						if (findBox.getText().toString().equals("") != true) {
							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
									+ findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
							SearchButton.setVisibility(View.GONE);
							CancelButton.setVisibility(View.VISIBLE);
						}
						// Enter and D-pad center are consumed even when the box is empty, which
						// keeps them out of the EditText; other keys return false and pass
						// through.
						return true;
					}
				}
				return false;
			}
		});
		// Restores the search state: the box is emptied and Search is shown again in place of
		// Cancel.
		CancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a fixed literal as the search term in place of the user's text.
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
						+ "dnddddjfdjfjdffdjdndnd" + "\"))");
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * PHONE_TYPE_NONE means the device has no telephony radio, so a toast is shown instead.
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
	 */
	public void makeACall(String number, Context context) {
		TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int phoneType = tManager.getPhoneType();

		switch (phoneType) {

		case (TelephonyManager.PHONE_TYPE_NONE): {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
			break;
		}
		default: {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			startActivity(intent);
			break;
		}
		}

	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * For Back, the activity finishes with the slide animation, and then the key is still passed
	 * to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "
						+ ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing Home in the task and
	 * brings that Home to the front, rather than stacking a new copy.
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
	 * Reads the display size into the fields that search padding and onPageFinished font sizing
	 * depend on, then sizes each bar and control as a fraction of it.
	 */
	public void ForUniversal() {
		// Size the bars and controls relative to the screen
		mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		findBox.setPadding((int) (.03F * deviceWidth), 0, 0, 0);
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// Worked example, height 1280: top bar 0.092*1280 = 117.76, cast to 117 px. The back and
		// home buttons use the same height.
		params_TopBar.height = (int) (.092F * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);
		
		FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height = (int) (.080F * deviceHeight);
		layoutId.setLayoutParams(params_layoutId);
		
		EditText Search = (EditText) findViewById(R.id.Search);
		ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height = (int) (.075F * deviceHeight);
		params_Search.width = (int) (.75F * deviceWidth);
		Search.setLayoutParams(params_Search);
		Search.setPadding((int) (.03F * deviceWidth), 0, 0, 0);
		
		Button Next = (Button) findViewById(R.id.Next);
		ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
		params_Next.height = (int) (.075F * deviceHeight);
		params_Next.width = (int) (.23F * deviceWidth);
		Next.setLayoutParams(params_Next);
		
		Button Cancel = (Button) findViewById(R.id.Cancel);
		ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
		params_Cancel.height = (int) (.075F * deviceHeight);
		params_Cancel.width = (int) (.23F * deviceWidth);
		Cancel.setLayoutParams(params_Cancel);
		
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (.15F * deviceWidth);
		params_BackBtn.height = (int) (deviceHeight * (.092F));
		BackBtn.setLayoutParams(params_BackBtn);
		
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (.15F * deviceWidth);
		params_HomeBtn.height = (int) (deviceHeight * (.092F));
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (.119F * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);
		
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Exact resolutions pick fixed dip sizes; 480x800 and 480x854 keep the layout's sizes.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {
			// setTextSize without a unit uses scaled pixels. These values, like the branches
			// above, are overwritten by the pixel sizes set below.
			HeadingText
					.setTextSize(((float) .45) * ((float) (.092) * deviceHeight));
			SearchButton.setTextSize(((float) .40) * ((float) (.077) * deviceHeight));
			CancelButton.setTextSize(((float) .40) * ((float) (.077) * deviceHeight));
		}

		// Applied on every screen, this replaces the sizes chosen above. For height 1280 the
		// heading target is 0.55*0.092*1280 = 64.768 px, and the buttons get 0.5*0.077*1280 =
		// 49.28 px, each passed through determineTextSize.
		HeadingText
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication
								.determineTextSize(HeadingText.getTypeface(),
										((float) .55) * ((float) (.092) * deviceHeight)));
		// Looks up the same Search view again; the field already refers to it.
		findBox = (EditText) findViewById(R.id.Search);
		findBox
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication
								.determineTextSize(
										HeadingText.getTypeface(),
										((float) .44) * ((float) (.092) * deviceHeight)));

		SearchButton
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication
								.determineTextSize(SearchButton.getTypeface(),
										((float) .5) * ((float) (.077) * deviceHeight)));

		CancelButton
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication
								.determineTextSize(CancelButton.getTypeface(),
										((float) .5) * ((float) (.077) * deviceHeight)));

	}
	 /**
	  * Drives updateUI. Each message calls it, and updateUI immediately posts the next one.
	  */
	 class RefreshHandler extends Handler {

	        @Override
	        public void handleMessage(Message msg) {
	            updateUI();
	        }

	        /**
	         * Removing pending what-0 messages first keeps at most one queued, so repeated calls
	         * restart the delay instead of stacking updates.
	         */
	        public void sleep(long delayMillis) {
	            this.removeMessages(0);
	            sendMessageDelayed(obtainMessage(0), delayMillis);
	        }
	    }
}

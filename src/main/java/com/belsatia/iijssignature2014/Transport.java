/*
 * Shows a page of HTML in a WebView and scales the header, buttons and bottom bar to the screen
 * size. The page comes from the unpacked copy under the app's external files folder when it
 * exists, and from the bundled asset copy otherwise. onCreate shows a blocking progress dialog,
 * starts a background task tagged "Transport", loads the page and fills the bottom bar with
 * sponsor images. onPageFinished pushes font sizes into the page through JavaScript calls and then
 * closes the dialog. unZip reads the shared sync fields on MyUIApplication to choose between a
 * plain download and clearing the old unpacked copy first.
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

public class Transport extends BaseActivity {
	WebView mWebView;
	WindowManager mWinMgr;
	/**
	 * Set by ForUniversal during onCreate; onPageFinished reads them to pick font sizes, so they
	 * must hold the screen size before the page finishes loading.
	 */
	int deviceHeight, deviceWidth;
	private ProgressDialog dialog;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	/**
	 * Absolute paths of the ad images, one slot per ad row in list order; urls is the parallel
	 * array of each ad's link. Both are only filled when at least one ad image file exists.
	 */
	String[] myImageIds;
	String[] urls;
	/**
	 * Calls the page's getValue JavaScript function; the value is wrapped in escaped double quotes
	 * so it reaches the script as a string literal.
	 */
	public void Btn(View v){
    	String msgToSend="iijs";
    	mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	/**
	 * Cursor of the next ad image that updateUI shows; m advances alongside it on a shorter cycle.
	 */
	int i = 0;
	int m = 0;

	public void refillWebView() {
		
		// Same path that onCreate checks for existence before calling this.
		mWebView.loadUrl("file://"+ getExternalFilesDir(null)+ "/Signature/UNZIP/Transport/Transport.html");
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transport);
		// The dialog can't be cancelled and stays up until onPageFinished dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);
		mWebView = (WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript must be on because Btn and onPageFinished drive the page through javascript:
		// URLs.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		File objDir = new File(MyUIApplication.context.getExternalFilesDir(null)
				+ "/Signature/UNZIP/Transport/Transport.html");
		if (objDir.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/Transport.html");	
		}
		
		// Both shared sync fields are emptied before the background task starts; unZip does
		// nothing while the mode field is empty.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
      new BGThread(this, "Transport").execute();

		mWebView.setWebViewClient(new WebViewClient() {
			// Returns true for every URL, so the WebView itself never navigates away. tel, mail
			// and http links are handed to other apps, and any other link is dropped.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					// substring(4) drops "tel:", so "tel:12345" dials "12345".
					makeACall(url.substring(4), Transport.this);
				}
				if (url.startsWith("mail")) {
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// substring(7) drops seven characters, the length of "mailto:", leaving the
					// address.
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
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

			public void onPageFinished(WebView view, String url) {
				float body, subHeading, contentHeading;
				// The listed resolutions keep the page's own font sizes
				if (deviceWidth == 320 && deviceHeight == 480) {

				} else if (deviceWidth == 480 && deviceHeight == 800) {

				} else if (deviceWidth == 480 && deviceHeight == 854) {

				}

				else if (deviceHeight > 800) {

					// Sizes scale with screen height; for height 1280 this gives body 28.16,
					// subHeading 23.04 and contentHeading 19.2. contentHeading feeds both
					// setBodyFontSize and contentFontSize.
					body = 0.022F * deviceHeight;
					subHeading = 0.018F * deviceHeight;
					contentHeading = 0.015F * deviceHeight;
					String msgToSend="iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + body
							+ "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""
							+ contentHeading + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""
							+ contentHeading + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""
							+ subHeading + "\"))");

				}

				else if (deviceHeight <= 800) {
					// For a height of 720 this gives body 25.2, subHeading 21.6 and contentHeading
					// 18.
					body = 0.035F * deviceHeight;
					subHeading = 0.03F * deviceHeight;
					contentHeading = 0.025F * deviceHeight;

					String msgToSend="iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + body + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + contentHeading + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + contentHeading + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + subHeading + "\"))");
				}
				// The isShowing check lets later page loads finish without dismissing a dialog
				// that is already gone.
				if (dialog.isShowing())
					dialog.dismiss();
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
			}
		});
		// Runs after the client is set but before the page load completes, filling deviceWidth and
		// deviceHeight for onPageFinished.
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// The code below reads _objAdverList right after this call, relying on it to refresh the
		// list for the "Inner" ads.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			// Becomes true if any ad's image file exists locally. The file name is the last
			// segment of image_path, so "ads/a.png" is looked up as InnerAdver/a.png.
			boolean hasimg=false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				String imagename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File sdimgfile=new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/"+ imagename);
				if (sdimgfile.exists()) {
					hasimg=true;
				}
			}
			if(hasimg){
			// The arrays are sized to every ad, including ads whose image file is missing.
			myImageIds = new String[MyUIApplication._objAdverList.size()];
	        urls = new String[MyUIApplication._objAdverList.size()];
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				String imagename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				myImageIds[i] = (MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/"+ imagename);
				urls[i] = MyUIApplication._objAdverList.get(i).url;

            }
            objDrawableView = new DrawableView(this, R.drawable.add_icon);
            BottomBar.addView(objDrawableView);
            MyUIApplication app = (MyUIApplication) getApplicationContext();
            app.updateThreadDynamiclly(objDrawableView, this, myImageIds);
		}
			else{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// A tap on the bar opens the same sponsor site whichever image is showing.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);
				}
			});
		}

	}

	/**
	 * sleep removes any pending message 0 before posting a new one, so at most one refresh is
	 * queued. handleMessage calls updateUI, which calls sleep again, giving a repeating 3-second
	 * cycle.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			Transport.this.updateUI();
		}

		public void sleep(long delayMillis) {this.removeMessages(0);sendMessageDelayed(obtainMessage(0), delayMillis);}
	}

	public void updateUI() {

		// The next tick is scheduled before the image changes.
		refreshHandler.sleep(3000);

		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
			

			// With 4 images, i steps 1, 2, 3, 0 while m steps 1, 2, 0, so m cycles through length
			// minus one values.
			if (m < myImageIds.length - 1) {
				m = m + 1;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			i = i + 1;

			if (i == myImageIds.length) {
				i = 0;
			}
		}
	}

	// -----------------unzip----------------

	public void unZip() {
			String targetLocation = MyUIApplication.context
					.getExternalFilesDir(null)
					+ "/Signature/UNZIP/Transport/Transport.html";
			
			File objDir = new File(targetLocation);

			// "NEW" downloads the package straight away. "UPDATE" first deletes the unpacked
			// folder and the stored zip, then downloads. Any other value, including the empty
			// string set in onCreate, does nothing.
			if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
				
				WebPacketDownloader objdown = new WebPacketDownloader(this,
						MyUIApplication.HtmlSynczipurl);
				objdown.execute();
			} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
					boolean delete = false;
					String foldername = getExternalFilesDir(null)
							+ "/Signature/UNZIP/Transport/";
					File dir = new File(foldername);
					delete = DeleteRecursive(dir);
					String deletefile = getExternalFilesDir(null)
							+ "/Signature/ZIPED/Transport.zip";
					File filedelete = new File(deletefile);
					boolean delete1 = filedelete.delete();
					System.out.println("Deleting>>>" + delete1 + "New" + delete);
					WebPacketDownloader objdown = new WebPacketDownloader(this,
							MyUIApplication.HtmlSynczipurl);
					objdown.execute();
			
			}
	}

	/**
	 * Deletes depth-first, because File.delete fails on a directory that still has entries. Only
	 * the result for the given path is returned; the results for its children are ignored.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		return fileOrDirectory.delete();
	}

	// ----------------end----------------------

	// phone Call-----------------------------------------------

	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// PHONE_TYPE_NONE means the device has no telephony radio, so a toast is shown instead of
		// opening the dialer.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			Toast.makeText(Transport.this, "No Network found",
					Toast.LENGTH_SHORT).show();
		} else {
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}

	}

	public void Back(View v) {
		finish();
		// overridePendingTransition has to follow finish for the slide animation to apply to this
		// exit.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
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
		// The key event is still passed to the superclass after finish.
		return super.onKeyDown(keyCode, event);

	}

	public void Home(View v) {
		Intent i = new Intent(Transport.this, Home.class);
		// CLEAR_TOP brings an existing Home in the task to the front and closes the activities
		// above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v) {

	}

	// -----------For Universal----------
	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params_TopBar, params_BackBtn, params_HomeBtn, params_BottomBar;

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		params_TopBar = TopBar.getLayoutParams();
		// Bars and buttons take fixed shares of the screen. On 480x800 the top bar is 73 px high,
		// each button is 72 by 73 px and the bottom bar is 95 px.
		params_TopBar.height = (int) (0.092F * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (0.150F * deviceWidth);
		params_BackBtn.height = (int) (0.092F * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.150F * deviceWidth);
		params_HomeBtn.height = (int) (0.092F * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119F * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// These branches set a preset heading size; the final setTextSize call below replaces
		// whatever they set.
		if (deviceWidth == 240 && deviceHeight == 320) {
			
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}

		else if (deviceWidth == 320 && deviceHeight == 480) {
			
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}

		else if (deviceWidth == 480 && deviceHeight == 800) {

		}

		else if (deviceWidth == 480 && deviceHeight == 854) {

		}

		else if (deviceWidth == 540 && deviceHeight == 960) {
			
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		}

		else {
			
			HeadingText.setTextSize(0.45F * (0.092F * deviceHeight));
		}
		// The heading ends up sized in pixels from determineTextSize for a width of 0.55 times the
		// top-bar height, which is 40.48 on an 800-pixel-high screen.
		float viewWidth = 0.55F * (0.092F * deviceHeight);
		float fontSize = MyUIApplication.determineTextSize(HeadingText.getTypeface(),
				viewWidth);
		HeadingText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}
}

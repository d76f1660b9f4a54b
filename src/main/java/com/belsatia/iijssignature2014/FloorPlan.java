/*
 * Runs an exhibition floor plan screen built on two WebViews: one holds an interactive floor plan
 * page driven by javascript: URLs, and the other shows a show layout page. Buttons and menu items
 * set MethodName and ask the page for its current selection. The page answers through the
 * AndroidFunction bridge, whose callback branches on MethodName to set the route start or end,
 * fill the end field, or open exhibitor details. Route and selection ids live in static fields of
 * MyUIApplication and are pushed back into the page on load and on every resume. unZip and
 * unZipShowLayout clear and re-download a page package according to shared sync fields, fillList
 * binds the shared exhibitor directory to a list and two autocomplete fields, and the rest sizes
 * widgets as fractions of the screen and rotates bottom-bar advertisement images.
 */
package com.belsatia.iijssignature2014;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.BackgroundNetwork;
import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;
import com.belsatia.iijssignature.listadapter.ExhibitorListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * None of the public methods taking a View reads its argument, so the options menu can pass
 * getCurrentFocus() to them even when that returns null.
 */
public class FloorPlan extends BaseActivity {

	/**
	 * mWebView holds the floor plan page and is the only view with the JavaScript bridge;
	 * WebViewMap only displays the layout page and receives no script calls.
	 */
	WebView mWebView, WebViewMap;
	/**
	 * Click targets for the advertisement images, index-aligned with myImageIds; both arrays are
	 * built in onCreate only when at least one ad image file exists on disk, and stay null
	 * otherwise.
	 */
	String[] urls;
	String ID;
	/**
	 * MethodName selects what getcurrentDestinationAndroidJs does with the id the page returns:
	 * "SetAsStart", "SetAsDestination", "GetDirection" or "MapItClick"; any other value makes the
	 * callback only record the id. CurrentID holds the last id the page reported.
	 */
	public String MethodName = "", CurrentID = "";
	/**
	 * GetDirOrSearch is set to true in ExhiListClick, and while it is true a tap on a search
	 * result also marks that exhibitor on the floor plan.
	 */
	boolean startorEnd = false, GetDirOrSearch = false;
	DrawableView objDrawableView;
	LinearLayout LinExhi, PopupRelativeMap, PopupLLRoad;
	public ListView listView;
	EditText txtsearch;
	FrameLayout FramePopup, FramePopupRoad, FramePopupMap, GingerMainFrame, TopImageMap, TopImageRoad, BottomImageMap, BottomImageRoad;
	Button PopupButton, PopupButtonMap, PopupButtonRoad;
	AutoCompleteTextView StartET, EndET;
	/**
	 * Exhibitor names in the same order as MyUIApplication._objExhibitorDirectoryList, rebuilt by
	 * fillList on every call and shared by both autocomplete fields.
	 */
	public ArrayList<String> _objExhibitorDirectoryListAutoFill;
	ExhibitorListAdapter _objExhibitorListAdapter;
	/**
	 * i is the index of the next ad image updateUI shows; m is a second counter that updateUI
	 * steps and resets below the last index.
	 */
	int deviceHeight, deviceWidth, i = 0, m = 0;
	WindowManager mWinMgr;
	/**
	 * Full paths of the inner ad images under the app's external files folder, one entry per ad
	 * record, whether or not the file exists.
	 */
	String[] myImageIds;
	ImageView GingerImageView;
	TextView HeadingText, MapHeading;

	/**
	 * Calls the page's getStartDestinationAndroid with the fixed string "iijs"; the escaped quotes
	 * are part of the URL, so the value reaches the script as a string literal.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getStartDestinationAndroid((\"" + msgToSend + "\"))");
	}

	/**
	 * Set As start click
	 * 
	 * @param v
	 */
	public void SetAsStartFloorClick(View v) {
		// The page answers asynchronously through AndroidFunction.getcurrentDestinationAndroidJs,
		// which reads MethodName, so MethodName must be set before the request; the CurrentID
		// printed below is still the value from the previous answer.
		MethodName = "SetAsStart";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		System.out.println("CurrentID??" + CurrentID);
	}

	/**
	 * Set As Destination Click
	 * 
	 * @param v
	 */
	public void SetAsDestinationFloorClick(View v) {
		// Same request as the start button; only the MethodName value differs, so the callback
		// stores the answer as the route destination and moves the page's end marker.
		MethodName = "SetAsDestination";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		System.out.println("CurrentID??" + CurrentID);
	}

	/**
	 * Get Direction Click
	 * 
	 * @param v
	 */
	public void GetDirection(View v) {
		// Opens the road popup first; the callback, reached because MethodName is "GetDirection",
		// then fills the end field with the name of the directory entry whose id matches the
		// selection, if any.
		PopupButtonRoad.setVisibility(View.VISIBLE);
		FramePopupRoad.setVisibility(View.VISIBLE);
		MethodName = "GetDirection";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");

	}

	/**
	 * Puts the end point found by the javascript callback into the end field
	 */
	public void GetDirectionAfterJS() {
		System.out.println("" + MyUIApplication.EndStringName);
		// The bridge callback runs on a background thread, not the UI thread, so the end field is
		// only written inside runOnUiThread.
		runOnUiThread(new Runnable() {
			public void run() {
				EndET.setText(MyUIApplication.EndStringName);
			}
		});
	}

	/**
	 * Asks the page for the current selection to open its exhibitor details
	 * 
	 * @param v
	 */
	public void MapItClick(View v) {
		// With MethodName "MapItClick" the callback stores the selection in
		// MyUIApplication.ExhibitorId and then either finishes this screen or starts
		// ExhibitorDetail.
		MethodName = "MapItClick";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		System.out.println("CurrentID??" + CurrentID);
	}

	/**
	 * Writes a value as a javascript string literal
	 */
	private static String jsString(String value) {
		// String.valueOf turns null into the four letters null, so a null id reaches the page as
		// the quoted string "null" rather than the JavaScript null value.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder("\"");
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.append('"').toString();
	}

	/**
	 * Writes a value as a javascript number, or as a string literal when it is not a number
	 */
	private static String jsValue(String value) {
		// Only an optional minus followed by one or more ASCII digits passes unquoted: "42" gives
		// 42 and "-7" gives -7, while "A12", an empty string and null all go through jsString and
		// arrive as quoted strings.
		if (value != null && value.matches("-?\\d+")) {
			return value;
		}
		return jsString(value);
	}

	/**
	 * refill the exitslocal file to the webview
	 */

	public void refillWebView() {
		String summary = "<html><body>You scored <b>192</b> points.</body></html>";
		mWebView.loadData(summary, "text/html", null);
		// Loads the floor plan from the unzipped package under the app's external files folder;
		// onCreate calls this only after checking that FloorPlan.html exists there.
		mWebView.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/FloorPlan/FloorPlan.html");
		System.out.println("Loading>>>>>End");
		// Re-sends the stored start and end markers and, below, the current exhibitor, all read
		// from MyUIApplication, so a freshly loaded page shows the same route; empty ids are still
		// sent, as quoted empty strings.
		mWebView.loadUrl("javascript:setStartDest((" + jsString(MyUIApplication.SetAsStartID) + "))");
		mWebView.loadUrl("javascript:setEndDest((" + jsString(MyUIApplication.SetAsDestinationID) + "))");
		// ExhibitorId must not be null here, because equals is called on the field itself.
		if (!MyUIApplication.ExhibitorId.equals("")) {
			System.out.println("Mapit floor ooooo" + MyUIApplication.ExhibitorId);
			String url = MyUIApplication.ExhibitorId;
			// jsValue sends an all-digit id as a number and any other id as a string literal, so
			// the page sees the type the id text implies.
			mWebView.loadUrl("javascript:SetCurrentDest(" + jsValue(MyUIApplication.ExhibitorId) + ")");
		}
	}

	/**
	 * refill the exitslocal file to the webview
	 */

	public void refillWebViewShowLayout() {
		String summary = "<html><body>You scored <b>192</b> points.</body></html>";
		WebViewMap.loadData(summary, "text/html", null);
		// Shows the unzipped show layout page; this WebView has no bridge and no marker calls are
		// ever sent to it.
		WebViewMap.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/ShowLayout/ShowLayout.html");
	}

	/**
	 * Bridge object exposed to the floor plan page as AndroidFunction; being an inner class lets
	 * it read MethodName and reach the activity's views, runOnUiThread, finish and startActivity.
	 */
	public class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void getcurrentDestinationAndroidJs(String CurrentSelected) {
			// CurrentID is written before any branch, so the runnables below, which run later on
			// the UI thread, send this same value to the page.
			CurrentID = CurrentSelected;
			System.out.println("CurrentID>>" + CurrentID);
			if (MethodName.equals("SetAsStart")) {
				// Stored in MyUIApplication so refillWebView and onResume can restore the start
				// marker after a reload or a return to this screen.
				MyUIApplication.SetAsStartID = CurrentSelected;
				runOnUiThread(new Runnable() {
					public void run() {
						mWebView.loadUrl("javascript:setStartDest((" + jsString(CurrentID) + "))");
					}
				});
			}
			if (MethodName.equals("SetAsDestination")) {
				// Mirrors the start branch: the id goes to SetAsDestinationID and to the page's
				// setEndDest.
				MyUIApplication.SetAsDestinationID = CurrentSelected;
				runOnUiThread(new Runnable() {
					public void run() {
						mWebView.loadUrl("javascript:setEndDest((" + jsString(CurrentID) + "))");
					}
				});
			}
			if (MethodName.equals("GetDirection")) {
				// Linear scan for directory entries whose exhibitor_id equals the selection; every
				// match sets EndStringName and posts a text update, so with duplicate ids the last
				// match wins. An empty selection is skipped by the inner check even if an entry
				// has an empty id.
				for (int i = 0; i < MyUIApplication._objExhibitorDirectoryList.size(); i++) {
					if (!CurrentID.equals("")) {
						if (MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id.equals(CurrentSelected)) {

							System.out.println(MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id + CurrentSelected);
							MyUIApplication.EndStringName = MyUIApplication._objExhibitorDirectoryList.get(i).name;
							GetDirectionAfterJS();
						}
					}
				}
			}
			if (MethodName.equals("MapItClick")) {
				// ExhibitorId takes the selection even when it is empty, so an empty answer clears
				// the stored current exhibitor without opening anything.
				MyUIApplication.ExhibitorId = "";
				MyUIApplication.ExhibitorId = CurrentID;
				if (!CurrentID.equals("")) {
					// Passes the id to _objMyExhiDB before any screen change, so the lookup is
					// done by the time the detail screen is involved.
					MyUIApplication._objMyExhiDB.getMyExhiListFilterByExhibitorId(CurrentID);
					// When PageForExhibitorDetail is "ExhiDetail", this screen finishes instead of
					// starting another ExhibitorDetail; otherwise PageForExhibitorDetail becomes
					// "FloorPlan", and in both cases PageForExhibitorDetailNew becomes
					// "FloorPlanNew" before the screen changes.
					if (MyUIApplication.PageForExhibitorDetail.equals("ExhiDetail")) {
						finish();
						MyUIApplication.PageForExhibitorDetailNew = "FloorPlanNew";
					} else {
						MyUIApplication.PageForExhibitorDetail = "FloorPlan";
						MyUIApplication.PageForExhibitorDetailNew = "FloorPlanNew";
						startActivity(new Intent(FloorPlan.this, ExhibitorDetail.class));
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				}
			}

		}
	}

	/**
	 * Kills the background processes of other apps and restores the route markers
	 */
	protected void onResume() {
		super.onResume();

		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = getPackageManager();
		// Lists every installed application, then asks the system to kill the background processes
		// of each non-system one, except a package named mypackage; killBackgroundProcesses needs
		// the KILL_BACKGROUND_PROCESSES permission and throws SecurityException without it.
		packages = pm.getInstalledApplications(0);
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ApplicationInfo packageInfo : packages) {
			// FLAG_SYSTEM is bit value 1, so masking the flags with it and comparing the result to
			// 1 picks out system applications, which are skipped.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
				continue;
			if (packageInfo.packageName.equals("mypackage"))
				continue;
			mActivityManager.killBackgroundProcesses(packageInfo.packageName);
		}
		// Runs on every return to this screen, so ids changed elsewhere, for example by
		// DirectionClick or the bridge callback, are pushed into the page again; as in
		// refillWebView, ExhibitorId must be non-null.
		mWebView.loadUrl("javascript:setStartDest((" + jsString(MyUIApplication.SetAsStartID) + "))");
		mWebView.loadUrl("javascript:setEndDest((" + jsString(MyUIApplication.SetAsDestinationID) + "))");
		if (!MyUIApplication.ExhibitorId.equals("")) {
			System.out.println("Mapit floor ooooo" + MyUIApplication.ExhibitorId);
			String url = MyUIApplication.ExhibitorId;
			mWebView.loadUrl("javascript:SetCurrentDest(" + jsValue(MyUIApplication.ExhibitorId) + ")");
		}
	}

	/**
	 * Shows the next advertisement image and schedules the next update in 3
	 * seconds.
	 */
	public void updateUI() {
		// Schedules the next call first, so the rotation keeps running every 3 seconds even when
		// the image step below is skipped; RefreshHandler.sleep drops any pending call, keeping at
		// most one queued.
		refreshHandler.sleep(3000);
		// With 3 images, i runs 0, 1, 2 and wraps back to 0, so each image is shown in turn; m
		// goes from 0 to 1, then reaches the last index 2 and resets to 0, so it alternates
		// between 0 and 1. With a single image m stays at 0.
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], FloorPlan.this);
			if (m < myImageIds.length - 1) {
				m++;
				if (m == myImageIds.length - 1)
					m = 0;
			}
			i++;
			if (i == myImageIds.length) {
				i = 0;
			}
		}
	}

	/**
	 * Drives updateUI; since updateUI calls refreshHandler.sleep on every run, this handler must
	 * be set before updateUI is first called.
	 */
	RefreshHandler refreshHandler;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floorplan);
		FramePopup = (FrameLayout) findViewById(R.id.FramePopup);
		PopupButton = (Button) findViewById(R.id.PopupButton);
		PopupButtonMap = (Button) findViewById(R.id.PopupButtonMap);
		PopupButtonRoad = (Button) findViewById(R.id.PopupButtonRoad);
		FramePopupRoad = (FrameLayout) findViewById(R.id.FramePopupRoad);
		// Alpha 150 on the 0 to 255 scale makes the road popup background partly transparent; the
		// layout must give FramePopupRoad a background, or getBackground() returns null.
		FramePopupRoad.getBackground().setAlpha(150);
		listView = (ListView) findViewById(R.id.exhilist);
		LinExhi = (LinearLayout) findViewById(R.id.LinExhi);
		PopupLLRoad = (LinearLayout) findViewById(R.id.PopupLLRoad);
		PopupRelativeMap = (LinearLayout) findViewById(R.id.PopupRelativeMap);
		txtsearch = (EditText) findViewById(R.id.SearchBox);
		StartET = (AutoCompleteTextView) findViewById(R.id.StartET);
		EndET = (AutoCompleteTextView) findViewById(R.id.EndET);
		GingerImageView = (ImageView) findViewById(R.id.GingerImageView);
		FramePopupMap = (FrameLayout) findViewById(R.id.FramePopupMap);
		GingerMainFrame = (FrameLayout) findViewById(R.id.GingerMainFrame);
		TopImageMap = (FrameLayout) findViewById(R.id.TopImageMap);
		TopImageRoad = (FrameLayout) findViewById(R.id.TopImageRoad);
		BottomImageMap = (FrameLayout) findViewById(R.id.BottomImageMap);
		BottomImageRoad = (FrameLayout) findViewById(R.id.BottomImageRoad);
		MapHeading = (TextView) findViewById(R.id.MapHeading);
		WebViewMap = (WebView) findViewById(R.id.WebViewMap);
		HeadingText = (TextView) findViewById(R.id.HeadingText);
		ExBgThread objBGThread = new ExBgThread(FloorPlan.this, "", "");
		objBGThread.execute();
		mWebView = (WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript must be on, since every interaction with the floor plan goes through
		// javascript: URLs and the AndroidFunction bridge.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(ZoomDensity.FAR);
		webSettings.setAllowFileAccess(true); // set File access
		webSettings.setLoadsImagesAutomatically(true); // set for images load
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		JavaScriptInterface myJavaScriptInterface = new JavaScriptInterface(FloorPlan.this);
		mWebView.getSettings().setLightTouchEnabled(true);
		// Registered before any page loads, because a WebView only exposes an added interface to
		// pages loaded after the call; the page reaches getcurrentDestinationAndroidJs under the
		// name AndroidFunction.
		mWebView.addJavascriptInterface(myJavaScriptInterface, "AndroidFunction");
		File floorplan = new File(getExternalFilesDir(null) + "/Signature/UNZIP/FloorPlan/FloorPlan.html");
		// Prefers the unzipped package, falling back to the copy bundled in assets when
		// FloorPlan.html is missing from the external files folder.
		if (floorplan.exists()) {
			refillWebView();
		} else {
			mWebView.loadUrl("file:///android_asset/Signature/FloorPlan.html");
		}
		// Clears the shared sync fields before each BGThread run; unZip and unZipShowLayout read
		// these same two fields to choose between the NEW and UPDATE paths.
		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		BGThread objBG = new BGThread(FloorPlan.this, "FloorPlan");
		objBG.execute();

		/* ShowLayout */

		WebViewMap.loadUrl("file:///android_asset/Signature/ShowLayout.html");
		// The layout view starts loading the bundled page just above before its settings change,
		// and may load the unzipped copy below; it gets no JavaScript bridge.
		WebSettings webSettingsMap = WebViewMap.getSettings();
		webSettingsMap.setJavaScriptEnabled(true);
		webSettingsMap.setDefaultZoom(ZoomDensity.FAR);
		webSettingsMap.setBuiltInZoomControls(true);

		File showlayout = new File(getExternalFilesDir(null) + "/Signature/UNZIP/ShowLayout/ShowLayout.html");
		// Same fallback as the floor plan: ShowLayout.html from the unzipped package is used when
		// it exists, otherwise the asset copy.
		if (showlayout.exists()) {
			refillWebViewShowLayout();
		} else {
			WebViewMap.loadUrl("file:///android_asset/Signature/ShowLayout.html");
		}

		MyUIApplication.HtmlSynczipurl = "";
		MyUIApplication.HtmlSyncUpdateOrNew = "";
		BGThread objBGS = new BGThread(FloorPlan.this, "ShowLayout");
		objBGS.execute();

		/* ShowLayout End */

		txtsearch.setOnKeyListener(new OnKeyListener() {
			// Only the key-down of Enter or the D-pad centre key is handled; returning true
			// consumes it, while every other key or action returns false so the EditText handles
			// it normally.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						listView.setEnabled(true);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						// An empty box starts no search; the soft keyboard is hidden whether or
						// not a search starts.
						if (txtsearch.getText().toString().length() != 0) {
							BackgroundNetwork objbackgroundnetwork = new BackgroundNetwork(FloorPlan.this, "FloorPlan", "txt",
									txtsearch.getText().toString());
							objbackgroundnetwork.execute();
						}
						InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						return true;

					default:
						break;
					}

				}
				return false;
			}
		});

		/* for advertisement */

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// _objAdverList is read right after this call, so getAdDetails("Inner") must have filled
		// it before returning.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		boolean hasimg = false;
		if (MyUIApplication._objAdverList.size() != 0) {
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// The file name is the text after the last '/', so img/ad1.png gives ad1.png; a
				// path without '/' is kept whole, because lastIndexOf returns -1 and -1 + 1 is 0.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path
						.lastIndexOf('/') + 1);
				File file = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				// hasimg turns true as soon as one ad image is already on disk; a single present
				// file is enough to build the rotating view.
				if (file.exists()) {
					hasimg = true;
				}
			}
			if (hasimg == true) {
				// Both arrays get one slot per ad record, so a record whose file is missing still
				// appears in the rotation at the same index as its url.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				// The image view goes into the bottom bar and is handed, with all image paths, to
				// MyUIApplication.updateThreadDynamiclly; its clicks use the listener adLink
				// builds from urls.
				objDrawableView = new DrawableView(FloorPlan.this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, FloorPlan.this, myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(FloorPlan.this, urls));
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// In both branches a tap on the bar itself opens a fixed sponsor page in the browser
			// through an ACTION_VIEW intent.
			BottomBar.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));

					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));

					startActivity(browserIntent);
				}
			});
		}

		// Sizes all views before the road popup may be shown below, so it first appears at its
		// final size.
		ForUniversal();
		// When PageForExhibitorDetail is "ExhiDetail", the screen opens with the road popup
		// visible and the end field prefilled from MyUIApplication.EndName.
		if (MyUIApplication.PageForExhibitorDetail.equals("ExhiDetail")) {
			PopupButtonRoad.setVisibility(View.VISIBLE);
			FramePopupRoad.setVisibility(View.VISIBLE);
			FramePopupRoad.getBackground().setAlpha(150);
			EndET.setText(MyUIApplication.EndName);
		}

	}

	/*****
	 * Downloads the floor plan package again when it is new or updated
	 */
	public void unZip() {
		File zipfile;
		String url = getExternalFilesDir(null) + "/Signature/UNZIP/FloorPlan/FloorPlan.html";
		File txtfile = new File(url);

		// Chooses by HtmlSyncUpdateOrNew: "NEW" downloads without deleting anything, "UPDATE"
		// first deletes the unzipped folder and the stored zip, and any other value does nothing.
		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			// The WebView is blanked before the download starts, so the page from the old package
			// is no longer shown.
			mWebView.loadData("<html><body> </body></html>", "text/html", "UTF-8");


			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(FloorPlan.this, zipurl).execute();

		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String dir = getExternalFilesDir(null) + "/Signature/UNZIP/FloorPlan/";
			File d = new File(dir);
			// The folder and the zip are deleted before the new download starts; their results are
			// only printed, so a failed delete does not stop the download.
			boolean del = DeleteRecursive(d);
			url = getExternalFilesDir(null) + "/Signature/ZIPED/FloorPlan.zip";
			zipfile = new File(url);
			boolean delzip = zipfile.delete();
			System.out.println("Deleting>>>" + delzip + "New" + del);

			mWebView.loadData("<html><body></body></html>", "text/html", "UTF-8");
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(FloorPlan.this, zipurl).execute();

		}

	}

	/*****
	 * Downloads the show layout package again when it is new or updated
	 */
	public void unZipShowLayout() {
		// Same NEW and UPDATE handling as unZip, applied to the ShowLayout folder, its zip and the
		// layout WebView; both methods pass HtmlSynczipurl to WebPacketDownloader.
		File zipfile;
		String url = getExternalFilesDir(null) + "/Signature/UNZIP/ShowLayout/ShowLayout.html";
		File txtfile = new File(url);

		if (MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")) {
			WebViewMap.loadData("<html><body> </body></html>", "text/html", "UTF-8");


			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(FloorPlan.this, zipurl).execute();

		} else if (MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")) {
			String dir = getExternalFilesDir(null) + "/Signature/UNZIP/ShowLayout/";
			File d = new File(dir);
			boolean del = DeleteRecursive(d);
			url = getExternalFilesDir(null) + "/Signature/ZIPED/ShowLayout.zip";
			zipfile = new File(url);
			boolean delzip = zipfile.delete();
			System.out.println("Deleting>>>" + delzip + "New" + del);

			WebViewMap.loadData("<html><body></body></html>", "text/html", "UTF-8");
			String zipurl = MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(FloorPlan.this, zipurl).execute();

		}

	}

	/***
	 * delete a folder to update the unzip files
	 * 
	 * @param fileOrDirectory
	 * @return
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		// Children are deleted depth first, because File.delete fails on a directory that still
		// has entries; only the result for the top-level file is returned, so false means the
		// starting file or folder remains. A missing path is not a directory, and its delete
		// returns false.
		if (fileOrDirectory.isDirectory()) {
			File[] files = fileOrDirectory.listFiles();
			for (File f : files) {
				DeleteRecursive(f);
			}
		}
		return fileOrDirectory.delete();
	}

	/**** back button ****/
	public void Back(View v) {
		// overridePendingTransition is called right after finish so the slide animation applies to
		// this exit.
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/*****
	 * fill the listview first tab
	 */
	public void fillList() {
		if (MyUIApplication._objExhibitorDirectoryList.size() == 0) {
			listView.requestLayout();
		}
		System.out.println("MyUIApplication._objExhibitorDirectoryList.size() pun" + MyUIApplication._objExhibitorDirectoryList.size());
		// A fresh adapter is set on every call, after clearing the old one, so the list shows the
		// directory as it is now.
		_objExhibitorListAdapter = new ExhibitorListAdapter(FloorPlan.this, R.layout.exhibitoritems);
		listView.setAdapter(null);
		listView.setAdapter(_objExhibitorListAdapter);
		_objExhibitorDirectoryListAutoFill = null;
		// The name list is rebuilt from scratch, so names from an earlier fill do not remain;
		// index k here matches index k of the directory list.
		_objExhibitorDirectoryListAutoFill = new ArrayList<String>();
		if (MyUIApplication._objExhibitorDirectoryList.size() > 0) {
			for (int i = 0; i < MyUIApplication._objExhibitorDirectoryList.size(); i++) {
				_objExhibitorDirectoryListAutoFill.add(MyUIApplication._objExhibitorDirectoryList.get(i).name);
			}
			int count = _objExhibitorDirectoryListAutoFill.size();
			System.out.println(MyUIApplication._objExhibitorDirectoryList.size() + count);
		}

		// One adapter serves both autocomplete fields, so start and end suggest the same names.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(FloorPlan.this, android.R.layout.simple_dropdown_item_1line,
				_objExhibitorDirectoryListAutoFill);
		StartET.setAdapter(adapter);
		// Reads the name at the clicked position of the full directory list into a local; nothing
		// is stored, and the field's own text is what DirectionClick later uses.
		StartET.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String selection = MyUIApplication._objExhibitorDirectoryList.get(arg2).name;
			}
		});
		EndET.setAdapter(adapter);
		EndET.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String selection = MyUIApplication._objExhibitorDirectoryList.get(arg2).name;
			}
		});

		// A tap on a search result stores its position in MyUIApplication.currentindex, marks it
		// on the plan when GetDirOrSearch is true, hides the list, and starts a "reset"
		// BackgroundNetwork task with the box text, which is read before the box is cleared.
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

				try {

					MyUIApplication root = (MyUIApplication) getApplicationContext();
					root.currentindex = position;
					if (GetDirOrSearch == true) {
						mWebView.loadUrl("javascript:SetCurrentDest(" + jsValue(MyUIApplication._objExhibitorDirectoryList.get(position).exhibitor_id)
								+ ")");
					}
					LinExhi.setVisibility(View.GONE);
					BackgroundNetwork objbgtread = new BackgroundNetwork(FloorPlan.this, "FloorPlan", "reset", txtsearch.getText().toString());
					objbgtread.execute();

					txtsearch.setText("");
					HeadingText.setText("Floor Plan");
				} catch (Exception ex) {
					System.out.println(ex);
				}
			}
		});
	}

	/*****
	 * refresh the listview
	 */
	public void refreshList() {
		// Requires fillList to have run first, since fillList creates _objExhibitorListAdapter.
		_objExhibitorListAdapter.notifyDataSetChanged();
	}

	/***
	 * Handles the back key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the innermost open panel first, the search list and then the map drawer, and
		// consumes the key; only when neither is visible does it finish the screen, and the key
		// then still goes on to super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			try {
				if (LinExhi.getVisibility() == View.VISIBLE) {
					LinExhi.setVisibility(View.GONE);
					HeadingText.setText("Floor Plan");
					return true;
				} else if (FramePopupMap.getVisibility() == View.VISIBLE) {
					FramePopupMap.setVisibility(View.GONE);
					PopupButtonMap.setVisibility(View.GONE);
					return true;
				} else {
					finish();
					overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
				}

			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/*****
	 * Calls updateUI after the given delay.
	 */
	class RefreshHandler extends Handler {

		/**
		 * Every message, whatever its what value, calls updateUI on the thread this handler
		 * belongs to.
		 */
		@Override
		public void handleMessage(Message msg) {
			FloorPlan.this.updateUI();
		}

		/**
		 * Removes pending what=0 messages first, so repeated calls leave a single pending update,
		 * due delayMillis after the latest call.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	/*******
	 * Go back to the home screen
	 */
	public void Home(View v) {
		// FLAG_ACTIVITY_CLEAR_TOP brings back a Home already in the task and closes the screens
		// above it, this one included, instead of stacking a second Home.
		Intent i = new Intent(FloorPlan.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void RoadPopupClose(View v) {
		// Hides the road popup and its button together, just as GetDirection shows them together.
		FramePopupRoad.setVisibility(View.GONE);
		PopupButtonRoad.setVisibility(View.GONE);
	}

	/***
	 * Looks up the start point and the end point by name and shows the route
	 * 
	 * 
	 * @param v
	 */
	public void DirectionClick(View v) {

		// Both fields must be non-empty; when both are empty, only the start-point alert appears,
		// because the end check is an else branch.
		if (!(StartET.getText().toString().length() > 0) || !(EndET.getText().toString().length() > 0)) {
			if (StartET.getText().toString().length() == 0) {
				MyUIApplication.AlertPopUp(FloorPlan.this, "Please fill the Start Point", "");
			} else if (EndET.getText().toString().length() == 0) {
				MyUIApplication.AlertPopUp(FloorPlan.this, "Please fill the End Point", "");
			}

		} else {

			FramePopupRoad.setVisibility(View.GONE);
			PopupButtonRoad.setVisibility(View.GONE);

			// Exact, case-sensitive name match against the directory list; the last matching entry
			// wins, and when nothing matches, DestinationclickStart keeps its earlier value.
			String start = StartET.getText().toString();
			for (int i = 0; i < MyUIApplication._objExhibitorDirectoryList.size(); i++) {
				if (MyUIApplication._objExhibitorDirectoryList.get(i).name.equals(start)) {
					System.out.println(MyUIApplication._objExhibitorDirectoryList.get(i).name + start);
					MyUIApplication.DestinationclickStart = MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id;
				}
			}
			String end = EndET.getText().toString();
			for (int i = 0; i < MyUIApplication._objExhibitorDirectoryList.size(); i++) {
				if (MyUIApplication._objExhibitorDirectoryList.get(i).name.equals(end)) {
					System.out.println(MyUIApplication._objExhibitorDirectoryList.get(i).name + end);
					// The end id goes into ExhibitorId, which onResume and refillWebView later
					// send to SetCurrentDest as the current exhibitor, not to setEndDest.
					MyUIApplication.ExhibitorId = MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id;
				}
			}

			mWebView.loadUrl("javascript:setStartDest((" + jsString(MyUIApplication.DestinationclickStart) + "))");
			mWebView.loadUrl("javascript:setEndDest((" + jsString(MyUIApplication.ExhibitorId) + "))");
		}
	}

	/***
	 * Search by Name
	 * 
	 * @param v
	 */
	public void ExhiListClick(View v) {
		// Switches from the road popup to the search list and turns on GetDirOrSearch, so a later
		// result tap marks that exhibitor on the plan.
		FramePopupRoad.setVisibility(View.GONE);
		PopupButtonRoad.setVisibility(View.GONE);
		LinExhi.setVisibility(View.VISIBLE);
		startorEnd = false;
		GetDirOrSearch = true;
		HeadingText.setText("Search Floor Plan");
	}

	/***
	 * 
	 * Show Map bottom Drawer
	 * 
	 * @param v
	 */
	public void ShowLayoutPopupClick(View v) {
		// Opens the layout drawer over the floor plan; back or MappopCloseClick hides it again.
		FramePopupMap.setVisibility(View.VISIBLE);
		PopupButtonMap.setVisibility(View.VISIBLE);
		FramePopupMap.getBackground().setAlpha(150);
	}

	/***
	 * 
	 * Close Map bottom Drawer
	 * 
	 * @param v
	 */
	public void MappopCloseClick(View v) {
		FramePopupMap.setVisibility(View.GONE);
		PopupButtonMap.setVisibility(View.GONE);
	}

	/**
	 * Close the popup
	 * 
	 * @param v
	 */
	public void popCloseClick(View v) {
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Open the popup
	 * 
	 * @param v
	 */
	public void FilterClick(View v) {
		// Shows the section filter popup; PopupButton is not made visible here, though every
		// section handler hides it.
		FramePopup.setVisibility(View.VISIBLE);
		FramePopup.getBackground().setAlpha(150);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void hall1click(View v) {
		// Each section handler sends one fixed label to the page's GetSectionSelected and then
		// closes the filter popup; the label text must match what the page script compares
		// against.
		mWebView.loadUrl("javascript:GetSectionSelected((\"1\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void hall2click(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"2\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void hall5click(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"5\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Plainclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Gold Jewellery\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Looseclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Loose Stones\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void InternationalClick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"International\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Studdedclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Studded Jewellery\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Signaturelick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Signature Club\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Reset the start, destination and section selections
	 * 
	 * @param v
	 */
	public void ResetClick(View v) {
		// Clears the stored start and destination ids so onResume and refillWebView stop restoring
		// them, then asks the page to reset through restAll(); ExhibitorId is left unchanged, so a
		// current exhibitor is still restored.
		MyUIApplication.SetAsStartID = "";
		MyUIApplication.SetAsDestinationID = "";
		mWebView.loadUrl("javascript:restAll()");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Alliedclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Allied\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Securityclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Security\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Registrationclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Registration\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Baggageclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Baggage\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Businessclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Business Center\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Mediaclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Media Lounge\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Menclick(View v) {
		// Sends the same "Rest Room" label as Womenclick, so both buttons select the same section
		// on the page.
		mWebView.loadUrl("javascript:GetSectionSelected((\"Rest Room\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Womenclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Rest Room\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Cafeteriaclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Cafeteria\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void Emergencyclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"Emergency Exit\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/**
	 * Display the sections
	 * 
	 * @param v
	 */
	public void FirstAidclick(View v) {
		mWebView.loadUrl("javascript:GetSectionSelected((\"First Add\"))");
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
	}

	/***
	 * For Designing
	 */
	public void ForUniversal() {
		// Every size below is a fraction of the full screen in pixels, cast to int, which
		// truncates; on a 720 x 1280 screen the top bar gets (int)(1280 * 0.092) = 117 px and the
		// back button (int)(720 * 0.15) = 108 px of width.
		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092F);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15F);
		params_BackBtn.height = (int) (deviceHeight * 0.092F);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15F);
		params_HomeBtn.height = (int) (deviceHeight * 0.092F);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119F);
		BottomBar.setLayoutParams(params_BottomBar);

		LinearLayout LinearTopButtons = (LinearLayout) findViewById(R.id.LinearTopButtons);
		ViewGroup.LayoutParams params_LinearTopButtons = LinearTopButtons.getLayoutParams();
		params_LinearTopButtons.height = (int) (deviceHeight * 0.09F);
		LinearTopButtons.setLayoutParams(params_LinearTopButtons);

		ViewGroup.LayoutParams params_txtsearch = txtsearch.getLayoutParams();
		params_txtsearch.height = (int) (deviceHeight * 0.07F);
		txtsearch.setLayoutParams(params_txtsearch);

		Button TopButton3 = (Button) findViewById(R.id.TopButton3);
		ViewGroup.LayoutParams params_TopButton3 = TopButton3.getLayoutParams();
		params_TopButton3.width = (int) (deviceWidth * 0.30F);
		params_TopButton3.height = (int) (deviceHeight * 0.055F);
		TopButton3.setLayoutParams(params_TopButton3);

		Button TopButton6 = (Button) findViewById(R.id.TopButton6);
		ViewGroup.LayoutParams params_TopButton6 = TopButton6.getLayoutParams();
		params_TopButton6.width = (int) (deviceWidth * 0.30F);
		params_TopButton6.height = (int) (deviceHeight * 0.055F);
		TopButton6.setLayoutParams(params_TopButton6);

		ScrollView ScrollPopup = (ScrollView) findViewById(R.id.ScrollPopup);
		ViewGroup.LayoutParams paramsScrollPopup = (ViewGroup.LayoutParams) ScrollPopup.getLayoutParams();
		// The popup scroll area takes half the screen height and 80% of its width; on 720 x 1280
		// that is 640 px high and 576 px wide.
		paramsScrollPopup.height = (int) (deviceHeight * 0.5);
		paramsScrollPopup.width = (int) (deviceWidth * 0.8);
		ScrollPopup.setLayoutParams(paramsScrollPopup);

		LinearLayout PopupMainLinear = (LinearLayout) findViewById(R.id.PopupMainLinear);
		ViewGroup.LayoutParams paramsPopupMainLinear = (ViewGroup.LayoutParams) PopupMainLinear.getLayoutParams();
		paramsPopupMainLinear.width = (int) (deviceWidth * 0.8);
		PopupMainLinear.setLayoutParams(paramsPopupMainLinear);

		TextView ScrollItemText1 = (TextView) findViewById(R.id.ScrollItemText1);
		TextView ScrollItemText2 = (TextView) findViewById(R.id.ScrollItemText2);
		ViewGroup.LayoutParams paramsScrollItemText2 = (ViewGroup.LayoutParams) ScrollItemText2.getLayoutParams();
		paramsScrollItemText2.height = (int) (deviceHeight * 0.08);
		ScrollItemText2.setLayoutParams(paramsScrollItemText2);
		ScrollItemText2.setPadding((int) (deviceWidth * 0.03), 0, 0, 0);
		TextView ScrollItemText3 = (TextView) findViewById(R.id.ScrollItemText3);
		ViewGroup.LayoutParams paramsScrollItemText3 = (ViewGroup.LayoutParams) ScrollItemText3.getLayoutParams();
		paramsScrollItemText3.height = (int) (deviceHeight * 0.08);
		ScrollItemText3.setLayoutParams(paramsScrollItemText3);
		ScrollItemText3.setPadding((int) (deviceWidth * 0.03), 0, 0, 0);
		Button Section1 = (Button) findViewById(R.id.Section1);
		ViewGroup.LayoutParams paramsSection1 = (ViewGroup.LayoutParams) Section1.getLayoutParams();
		paramsSection1.height = (int) (deviceHeight * 0.06);
		Section1.setLayoutParams(paramsSection1);
		Section1.setPadding(0, 0, 0, 0);
		Button Section2 = (Button) findViewById(R.id.Section2);
		ViewGroup.LayoutParams paramsSection2 = (ViewGroup.LayoutParams) Section2.getLayoutParams();
		paramsSection2.height = (int) (deviceHeight * 0.06);
		Section2.setLayoutParams(paramsSection2);
		Section2.setPadding(0, 0, 0, 0);
		Button Section3 = (Button) findViewById(R.id.Section3);
		ViewGroup.LayoutParams paramsSection3 = (ViewGroup.LayoutParams) Section3.getLayoutParams();
		paramsSection3.height = (int) (deviceHeight * 0.06);
		Section3.setLayoutParams(paramsSection3);
		Section3.setPadding(0, 0, 0, 0);
		Button Section4 = (Button) findViewById(R.id.Section4);
		ViewGroup.LayoutParams paramsSection4 = (ViewGroup.LayoutParams) Section4.getLayoutParams();
		paramsSection4.height = (int) (deviceHeight * 0.06);
		Section4.setLayoutParams(paramsSection4);
		Section4.setPadding(0, 0, 0, 0);
		Button Section5 = (Button) findViewById(R.id.Section5);
		ViewGroup.LayoutParams paramsSection5 = (ViewGroup.LayoutParams) Section5.getLayoutParams();
		paramsSection5.height = (int) (deviceHeight * 0.06);
		Section5.setLayoutParams(paramsSection5);
		Section5.setPadding(0, 0, 0, 0);
		Button SectionReset = (Button) findViewById(R.id.SectionReset);
		ViewGroup.LayoutParams paramsSectionReset = (ViewGroup.LayoutParams) SectionReset.getLayoutParams();
		paramsSectionReset.height = (int) (deviceHeight * 0.06);
		SectionReset.setLayoutParams(paramsSectionReset);
		SectionReset.setPadding(0, 0, 0, 0);

		Button Section7 = (Button) findViewById(R.id.Section7);
		ViewGroup.LayoutParams paramsSection7 = (ViewGroup.LayoutParams) Section7.getLayoutParams();
		paramsSection7.height = (int) (deviceHeight * 0.07);
		Section7.setLayoutParams(paramsSection7);
		Section7.setPadding(0, 0, 0, 0);
		Button Section8 = (Button) findViewById(R.id.Section8);
		ViewGroup.LayoutParams paramsSection8 = (ViewGroup.LayoutParams) Section8.getLayoutParams();
		paramsSection8.height = (int) (deviceHeight * 0.07);
		Section8.setLayoutParams(paramsSection8);
		Section8.setPadding(0, 0, 0, 0);
		Button Section9 = (Button) findViewById(R.id.Section9);
		ViewGroup.LayoutParams paramsSection9 = (ViewGroup.LayoutParams) Section9.getLayoutParams();
		paramsSection9.height = (int) (deviceHeight * 0.07);
		Section9.setLayoutParams(paramsSection9);
		Section9.setPadding(0, 0, 0, 0);
		Button Section10 = (Button) findViewById(R.id.Section10);
		ViewGroup.LayoutParams paramsSection10 = (ViewGroup.LayoutParams) Section10.getLayoutParams();
		paramsSection10.height = (int) (deviceHeight * 0.07);
		Section10.setLayoutParams(paramsSection10);
		Section10.setPadding(0, 0, 0, 0);
		Button Section11 = (Button) findViewById(R.id.Section11);
		ViewGroup.LayoutParams paramsSection11 = (ViewGroup.LayoutParams) Section11.getLayoutParams();
		paramsSection11.height = (int) (deviceHeight * 0.07);
		Section11.setLayoutParams(paramsSection11);
		Section11.setPadding(0, 0, 0, 0);
		Button Section12 = (Button) findViewById(R.id.Section12);
		ViewGroup.LayoutParams paramsSection12 = (ViewGroup.LayoutParams) Section12.getLayoutParams();
		paramsSection12.height = (int) (deviceHeight * 0.07);
		Section12.setLayoutParams(paramsSection12);
		Section12.setPadding(0, 0, 0, 0);
		Button Section13 = (Button) findViewById(R.id.Section13);
		ViewGroup.LayoutParams paramsSection13 = (ViewGroup.LayoutParams) Section13.getLayoutParams();
		paramsSection13.height = (int) (deviceHeight * 0.07);
		Section13.setLayoutParams(paramsSection13);
		Section13.setPadding(0, 0, 0, 0);
		Button Section14 = (Button) findViewById(R.id.Section14);
		ViewGroup.LayoutParams paramsSection14 = (ViewGroup.LayoutParams) Section14.getLayoutParams();
		paramsSection14.height = (int) (deviceHeight * 0.07);
		Section14.setLayoutParams(paramsSection14);
		Section14.setPadding(0, 0, 0, 0);
		Button Section15 = (Button) findViewById(R.id.Section15);
		ViewGroup.LayoutParams paramsSection15 = (ViewGroup.LayoutParams) Section15.getLayoutParams();
		paramsSection15.height = (int) (deviceHeight * 0.07);
		Section15.setLayoutParams(paramsSection15);
		Section15.setPadding(0, 0, 0, 0);
		Button Section16 = (Button) findViewById(R.id.Section16);
		ViewGroup.LayoutParams paramsSection16 = (ViewGroup.LayoutParams) Section16.getLayoutParams();
		paramsSection16.height = (int) (deviceHeight * 0.07);
		Section16.setLayoutParams(paramsSection16);
		Section16.setPadding(0, 0, 0, 0);

		Button ShowLayoutPopup = (Button) findViewById(R.id.ShowLayoutPopup);
		ViewGroup.LayoutParams params_slb = ShowLayoutPopup.getLayoutParams();
		params_slb.width = (int) (deviceWidth * 0.7);
		ShowLayoutPopup.setLayoutParams(params_slb);
		ShowLayoutPopup.setPadding(0, 0, 0, 0);

		Button Hall1 = (Button) findViewById(R.id.Hall1);
		ViewGroup.LayoutParams paramsHall1 = Hall1.getLayoutParams();
		paramsHall1.height = (int) (deviceHeight * 0.07);
		Hall1.setLayoutParams(paramsHall1);
		Button Hall5 = (Button) findViewById(R.id.Hall5);
		ViewGroup.LayoutParams paramsHall5 = Hall5.getLayoutParams();
		paramsHall5.height = (int) (deviceHeight * 0.07);
		Hall5.setLayoutParams(paramsHall5);

		FrameLayout ColorStripHall5 = (FrameLayout) findViewById(R.id.ColorStripHall5);
		ViewGroup.LayoutParams paramsColorStripHall5 = (ViewGroup.LayoutParams) ColorStripHall5.getLayoutParams();
		paramsColorStripHall5.height = (int) (deviceHeight * 0.03);
		paramsColorStripHall5.width = (int) (deviceWidth * 0.05);
		ColorStripHall5.setLayoutParams(paramsColorStripHall5);
		ColorStripHall5.setPadding(0, 0, 0, 0);
		// These casts require the strip's parent to be a LinearLayout; any other parent type
		// throws ClassCastException. The margin is 3% of the screen width on each side.
		LinearLayout.LayoutParams marginparams_HAll5 = (LinearLayout.LayoutParams) ColorStripHall5.getLayoutParams();
		marginparams_HAll5.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_HAll5.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripHall1 = (FrameLayout) findViewById(R.id.ColorStripHall1);
		ViewGroup.LayoutParams paramsColorStripHall1 = (ViewGroup.LayoutParams) ColorStripHall1.getLayoutParams();
		paramsColorStripHall1.height = (int) (deviceHeight * 0.03);
		paramsColorStripHall1.width = (int) (deviceWidth * 0.05);
		ColorStripHall1.setLayoutParams(paramsColorStripHall1);
		ColorStripHall1.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_HAll1 = (LinearLayout.LayoutParams) ColorStripHall1.getLayoutParams();
		marginparams_HAll1.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_HAll1.rightMargin = (int) (deviceWidth * 0.03F);

		LinearLayout HallBtn1 = (LinearLayout) findViewById(R.id.HallBtn1);
		ViewGroup.LayoutParams paramsHallBtn1 = (ViewGroup.LayoutParams) HallBtn1.getLayoutParams();
		paramsHallBtn1.height = (int) (deviceHeight * 0.07);
		HallBtn1.setLayoutParams(paramsHallBtn1);
		HallBtn1.setPadding(0, 0, 0, 0);
		LinearLayout HallBtn5 = (LinearLayout) findViewById(R.id.HallBtn5);
		ViewGroup.LayoutParams paramsHallBtn5 = (ViewGroup.LayoutParams) HallBtn5.getLayoutParams();
		paramsHallBtn5.height = (int) (deviceHeight * 0.07);
		HallBtn5.setLayoutParams(paramsHallBtn5);
		HallBtn5.setPadding(0, 0, 0, 0);

		FrameLayout TopImage = (FrameLayout) findViewById(R.id.TopImage);
		ViewGroup.LayoutParams params_TopImage = (ViewGroup.LayoutParams) TopImage.getLayoutParams();
		params_TopImage.height = (int) (deviceHeight * 0.07);
		TopImage.setLayoutParams(params_TopImage);
		ImageView BottomImage = (ImageView) findViewById(R.id.BottomImage);
		ViewGroup.LayoutParams params_BottomImage = (ViewGroup.LayoutParams) BottomImage.getLayoutParams();
		params_BottomImage.height = (int) (deviceHeight * 0.07);
		BottomImage.setLayoutParams(params_BottomImage);

		FrameLayout ColorStrip4 = (FrameLayout) findViewById(R.id.ColorStrip4);
		ViewGroup.LayoutParams paramsColorStrip4 = (ViewGroup.LayoutParams) ColorStrip4.getLayoutParams();
		paramsColorStrip4.height = (int) (deviceHeight * 0.03);
		paramsColorStrip4.width = (int) (deviceWidth * 0.05);
		ColorStrip4.setLayoutParams(paramsColorStrip4);
		ColorStrip4.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_4 = (LinearLayout.LayoutParams) ColorStrip4.getLayoutParams();
		marginparams_4.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_4.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStrip2 = (FrameLayout) findViewById(R.id.ColorStrip2);
		ViewGroup.LayoutParams paramsColorStrip2 = (ViewGroup.LayoutParams) ColorStrip2.getLayoutParams();
		paramsColorStrip2.height = (int) (deviceHeight * 0.03);
		paramsColorStrip2.width = (int) (deviceWidth * 0.05);
		ColorStrip2.setLayoutParams(paramsColorStrip2);
		ColorStrip2.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_2 = (LinearLayout.LayoutParams) ColorStrip2.getLayoutParams();
		marginparams_2.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_2.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStrip3 = (FrameLayout) findViewById(R.id.ColorStrip3);
		ViewGroup.LayoutParams paramsColorStrip3 = (ViewGroup.LayoutParams) ColorStrip3.getLayoutParams();
		paramsColorStrip3.height = (int) (deviceHeight * 0.03);
		paramsColorStrip3.width = (int) (deviceWidth * 0.05);
		ColorStrip3.setLayoutParams(paramsColorStrip3);
		ColorStrip3.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_3 = (LinearLayout.LayoutParams) ColorStrip3.getLayoutParams();
		marginparams_3.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_3.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStrip1 = (FrameLayout) findViewById(R.id.ColorStrip1);
		ViewGroup.LayoutParams paramsColorStrip1 = (ViewGroup.LayoutParams) ColorStrip1.getLayoutParams();
		paramsColorStrip1.height = (int) (deviceHeight * 0.03);
		paramsColorStrip1.width = (int) (deviceWidth * 0.05);
		ColorStrip1.setLayoutParams(paramsColorStrip1);
		ColorStrip1.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_1 = (LinearLayout.LayoutParams) ColorStrip1.getLayoutParams();
		marginparams_1.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_1.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStrip5 = (FrameLayout) findViewById(R.id.ColorStrip5);
		ViewGroup.LayoutParams paramsColorStrip5 = (ViewGroup.LayoutParams) ColorStrip5.getLayoutParams();
		paramsColorStrip5.height = (int) (deviceHeight * 0.03);
		paramsColorStrip5.width = (int) (deviceWidth * 0.05);
		ColorStrip5.setLayoutParams(paramsColorStrip5);
		ColorStrip5.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_5 = (LinearLayout.LayoutParams) ColorStrip5.getLayoutParams();
		marginparams_5.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_5.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripReset = (FrameLayout) findViewById(R.id.ColorStripReset);
		ViewGroup.LayoutParams paramsColorStripReset = (ViewGroup.LayoutParams) ColorStripReset.getLayoutParams();
		paramsColorStripReset.height = (int) (deviceHeight * 0.03);
		paramsColorStripReset.width = (int) (deviceWidth * 0.05);
		ColorStripReset.setLayoutParams(paramsColorStripReset);
		ColorStripReset.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_Reset = (LinearLayout.LayoutParams) ColorStripReset.getLayoutParams();
		marginparams_Reset.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_Reset.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection7 = (FrameLayout) findViewById(R.id.ColorStripSection7);
		ViewGroup.LayoutParams paramsColorStripSection7 = (ViewGroup.LayoutParams) ColorStripSection7.getLayoutParams();
		paramsColorStripSection7.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection7.width = (int) (deviceWidth * 0.05);
		ColorStripSection7.setLayoutParams(paramsColorStripSection7);
		ColorStripSection7.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_7 = (LinearLayout.LayoutParams) ColorStripSection7.getLayoutParams();
		marginparams_7.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_7.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection8 = (FrameLayout) findViewById(R.id.ColorStripSection8);
		ViewGroup.LayoutParams paramsColorStripSection8 = (ViewGroup.LayoutParams) ColorStripSection8.getLayoutParams();
		paramsColorStripSection8.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection8.width = (int) (deviceWidth * 0.05);
		ColorStripSection8.setLayoutParams(paramsColorStripSection8);
		ColorStripSection8.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_8 = (LinearLayout.LayoutParams) ColorStripSection8.getLayoutParams();
		marginparams_8.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_8.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection9 = (FrameLayout) findViewById(R.id.ColorStripSection9);
		ViewGroup.LayoutParams paramsColorStripSection9 = (ViewGroup.LayoutParams) ColorStripSection9.getLayoutParams();
		paramsColorStripSection9.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection9.width = (int) (deviceWidth * 0.05);
		ColorStripSection9.setLayoutParams(paramsColorStripSection9);
		ColorStripSection9.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_9 = (LinearLayout.LayoutParams) ColorStripSection9.getLayoutParams();
		marginparams_9.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_9.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection10 = (FrameLayout) findViewById(R.id.ColorStripSection10);
		ViewGroup.LayoutParams paramsColorStripSection10 = (ViewGroup.LayoutParams) ColorStripSection10.getLayoutParams();
		paramsColorStripSection10.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection10.width = (int) (deviceWidth * 0.05);
		ColorStripSection10.setLayoutParams(paramsColorStripSection10);
		ColorStripSection10.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_10 = (LinearLayout.LayoutParams) ColorStripSection10.getLayoutParams();
		marginparams_10.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_10.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection11 = (FrameLayout) findViewById(R.id.ColorStripSection11);
		ViewGroup.LayoutParams paramsColorStripSection11 = (ViewGroup.LayoutParams) ColorStripSection11.getLayoutParams();
		paramsColorStripSection11.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection11.width = (int) (deviceWidth * 0.05);
		ColorStripSection11.setLayoutParams(paramsColorStripSection11);
		ColorStripSection11.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_11 = (LinearLayout.LayoutParams) ColorStripSection11.getLayoutParams();
		marginparams_11.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_11.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection12 = (FrameLayout) findViewById(R.id.ColorStripSection12);
		ViewGroup.LayoutParams paramsColorStripSection12 = (ViewGroup.LayoutParams) ColorStripSection12.getLayoutParams();
		paramsColorStripSection12.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection12.width = (int) (deviceWidth * 0.05);
		ColorStripSection12.setLayoutParams(paramsColorStripSection12);
		ColorStripSection12.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_12 = (LinearLayout.LayoutParams) ColorStripSection12.getLayoutParams();
		marginparams_12.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_12.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection13 = (FrameLayout) findViewById(R.id.ColorStripSection13);
		ViewGroup.LayoutParams paramsColorStripSection13 = (ViewGroup.LayoutParams) ColorStripSection13.getLayoutParams();
		paramsColorStripSection13.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection13.width = (int) (deviceWidth * 0.05);
		ColorStripSection13.setLayoutParams(paramsColorStripSection13);
		ColorStripSection13.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_13 = (LinearLayout.LayoutParams) ColorStripSection13.getLayoutParams();
		marginparams_13.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_13.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection14 = (FrameLayout) findViewById(R.id.ColorStripSection14);
		ViewGroup.LayoutParams paramsColorStripSection14 = (ViewGroup.LayoutParams) ColorStripSection14.getLayoutParams();
		paramsColorStripSection14.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection14.width = (int) (deviceWidth * 0.05);
		ColorStripSection14.setLayoutParams(paramsColorStripSection14);
		ColorStripSection14.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_14 = (LinearLayout.LayoutParams) ColorStripSection14.getLayoutParams();
		marginparams_14.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_14.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection15 = (FrameLayout) findViewById(R.id.ColorStripSection15);
		ViewGroup.LayoutParams paramsColorStripSection15 = (ViewGroup.LayoutParams) ColorStripSection15.getLayoutParams();
		paramsColorStripSection15.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection15.width = (int) (deviceWidth * 0.05);
		ColorStripSection15.setLayoutParams(paramsColorStripSection15);
		ColorStripSection15.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_15 = (LinearLayout.LayoutParams) ColorStripSection15.getLayoutParams();
		marginparams_15.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_15.rightMargin = (int) (deviceWidth * 0.03F);

		FrameLayout ColorStripSection16 = (FrameLayout) findViewById(R.id.ColorStripSection16);
		ViewGroup.LayoutParams paramsColorStripSection16 = (ViewGroup.LayoutParams) ColorStripSection16.getLayoutParams();
		paramsColorStripSection16.height = (int) (deviceHeight * 0.03);
		paramsColorStripSection16.width = (int) (deviceWidth * 0.05);
		ColorStripSection16.setLayoutParams(paramsColorStripSection16);
		ColorStripSection16.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams marginparams_16 = (LinearLayout.LayoutParams) ColorStripSection16.getLayoutParams();
		marginparams_16.leftMargin = (int) (deviceWidth * 0.03F);
		marginparams_16.rightMargin = (int) (deviceWidth * 0.03F);

		ViewGroup.LayoutParams params_PopupRelativeMap = PopupRelativeMap.getLayoutParams();
		params_PopupRelativeMap.width = deviceWidth;
		PopupRelativeMap.setLayoutParams(params_PopupRelativeMap);

		ViewGroup.LayoutParams params_PopupLLRoad = PopupLLRoad.getLayoutParams();
		params_PopupLLRoad.width = (int) (deviceWidth * 0.9);
		PopupLLRoad.setLayoutParams(params_PopupLLRoad);

		// Requires PopupLLRoad's parent to be a FrameLayout; the top margin of 15% of the screen
		// height places the road popup below the top bar.
		FrameLayout.LayoutParams marginparams_PopupLLRoad = (FrameLayout.LayoutParams) PopupLLRoad.getLayoutParams();
		marginparams_PopupLLRoad.topMargin = (int) (deviceHeight * 0.15F);

		ViewGroup.LayoutParams params_WebViewMap = WebViewMap.getLayoutParams();
		// The layout WebView takes 84% of the screen height; together with the two 8% image strips
		// set below, that makes up the full height.
		params_WebViewMap.height = (int) (deviceHeight * 0.84);
		WebViewMap.setLayoutParams(params_WebViewMap);

		ViewGroup.LayoutParams params_StartET = StartET.getLayoutParams();
		params_StartET.width = (int) (deviceWidth * 0.7);
		params_StartET.height = (int) (deviceHeight * 0.06);
		StartET.setLayoutParams(params_StartET);
		StartET.setPadding((int) (deviceWidth * 0.03), 0, (int) (deviceWidth * 0.03), 0);

		ViewGroup.LayoutParams params_EndET = EndET.getLayoutParams();
		params_EndET.width = (int) (deviceWidth * 0.7);
		params_EndET.height = (int) (deviceHeight * 0.06);
		EndET.setLayoutParams(params_EndET);
		EndET.setPadding((int) (deviceWidth * 0.03), 0, (int) (deviceWidth * 0.03), 0);

		// Requires EndET to sit in a TableRow, or this cast throws ClassCastException; it gets a
		// top margin of 3% of the screen height.
		TableRow.LayoutParams marginparams_EndET = (TableRow.LayoutParams) EndET.getLayoutParams();
		marginparams_EndET.topMargin = (int) (deviceHeight * 0.03F);

		TableLayout TableLayoutRoad = (TableLayout) findViewById(R.id.TableLayoutRoad);
		ViewGroup.LayoutParams params_TableLayoutRoad = TableLayoutRoad.getLayoutParams();
		params_TableLayoutRoad.height = (int) (deviceHeight * 0.3);
		TableLayoutRoad.setLayoutParams(params_TableLayoutRoad);

		Button DirectionBtn = (Button) findViewById(R.id.DirectionBtn);
		ViewGroup.LayoutParams params_DirectionBtn = DirectionBtn.getLayoutParams();
		params_DirectionBtn.width = (int) (deviceWidth * 0.20F);
		params_DirectionBtn.height = (int) (deviceHeight * 0.05F);
		DirectionBtn.setLayoutParams(params_DirectionBtn);

		ViewGroup.LayoutParams params_TopImageMap = TopImageMap.getLayoutParams();
		params_TopImageMap.height = (int) (deviceHeight * 0.08F);
		TopImageMap.setLayoutParams(params_TopImageMap);
		ViewGroup.LayoutParams params_BottomImageMap = BottomImageMap.getLayoutParams();
		params_BottomImageMap.height = (int) (deviceHeight * 0.08F);
		BottomImageMap.setLayoutParams(params_BottomImageMap);

		ViewGroup.LayoutParams params_TopImageRoad = TopImageRoad.getLayoutParams();
		params_TopImageRoad.height = (int) (deviceHeight * 0.08F);
		TopImageRoad.setLayoutParams(params_TopImageRoad);
		ViewGroup.LayoutParams params_BottomImageRoad = BottomImageRoad.getLayoutParams();
		params_BottomImageRoad.height = (int) (deviceHeight * 0.08F);
		BottomImageRoad.setLayoutParams(params_BottomImageRoad);

		Button CrossBtnMap = (Button) findViewById(R.id.CrossBtnMap);
		ViewGroup.LayoutParams paramsCrossBtnMap = CrossBtnMap.getLayoutParams();
		paramsCrossBtnMap.height = (int) (deviceHeight * 0.055);
		paramsCrossBtnMap.width = (int) (deviceWidth * 0.095);
		CrossBtnMap.setLayoutParams(paramsCrossBtnMap);
		// As with the colour strips, the cross buttons' parents must be FrameLayouts for these
		// casts to succeed.
		FrameLayout.LayoutParams marginparams_CrossBtnMapABC = (FrameLayout.LayoutParams) CrossBtnMap.getLayoutParams();
		marginparams_CrossBtnMapABC.rightMargin = (int) (deviceWidth * 0.03F);

		Button CrossBtnRoad = (Button) findViewById(R.id.CrossBtnRoad);
		ViewGroup.LayoutParams paramsCrossBtnRoad = CrossBtnRoad.getLayoutParams();
		paramsCrossBtnRoad.height = (int) (deviceHeight * 0.055);
		paramsCrossBtnRoad.width = (int) (deviceWidth * 0.095);
		CrossBtnRoad.setLayoutParams(paramsCrossBtnRoad);
		FrameLayout.LayoutParams marginparams_CrossBtnRoadABC = (FrameLayout.LayoutParams) CrossBtnRoad.getLayoutParams();
		marginparams_CrossBtnRoadABC.rightMargin = (int) (deviceWidth * 0.03F);

		Button CrossBtn = (Button) findViewById(R.id.CrossBtn);
		ViewGroup.LayoutParams paramsCrossBtn = CrossBtn.getLayoutParams();
		paramsCrossBtn.height = (int) (deviceHeight * 0.055);
		paramsCrossBtn.width = (int) (deviceWidth * 0.095);
		CrossBtn.setLayoutParams(paramsCrossBtn);
		FrameLayout.LayoutParams marginparams_CrossBtnABC = (FrameLayout.LayoutParams) CrossBtn.getLayoutParams();
		marginparams_CrossBtnABC.rightMargin = (int) (deviceWidth * 0.03F);

		// determineTextSize gets a target pixel height of 55% of the top bar height, about 64.77
		// px on a 1280 px screen, and the result is applied in raw pixels through COMPLEX_UNIT_PX;
		// MapHeading is measured with HeadingText's typeface.
		MapHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) (deviceHeight * 0.092F * 0.55F)));
		TextView RoadHeading = (TextView) findViewById(R.id.RoadHeading);
		RoadHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(RoadHeading.getTypeface(), (float) (deviceHeight * 0.092F * 0.55F)));
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) (deviceHeight * 0.092F * 0.55F)));
		txtsearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(txtsearch.getTypeface(), (float) (deviceHeight * 0.092F * 0.45F)));
		// Section and hall buttons are all measured with Section3's typeface and one shared target
		// height, so they render at the same text size.
		Section1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		SectionReset.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(SectionReset.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section7.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section8.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section9.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section10.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section11.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section12.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section13.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section14.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section15.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Section16.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Hall1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		Hall5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Section3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		StartET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(StartET.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		EndET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(EndET.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		ScrollItemText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ScrollItemText1.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		ScrollItemText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ScrollItemText2.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		ScrollItemText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ScrollItemText3.getTypeface(), (float) (deviceHeight * 0.0355968F)));
		// The direction button's text targets 70% of the button's own height, which is 5% of the
		// screen height.
		DirectionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(DirectionBtn.getTypeface(), (float) (deviceHeight * 0.05F * 0.7F)));

	}

	/**
	 * Item ids for the options menu; MENU_EXIT is the id of the item labelled "Marker", which
	 * opens the section filter popup.
	 */
	private static final int MENU_EXIT = 5;
	private static final int SHOWLYOUT1 = 1;
    private static final int OVERVIEW1 = 2;
    private static final int GETIRECTION1 = 3;
    private static final int SEARCH1 = 4;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All items share group 0 and order 0, so they appear in the order they are added.
		menu.add(0, SHOWLYOUT1, 0, "Show Layout");
		menu.add(0, OVERVIEW1, 0, "Overview");
		menu.add(0, GETIRECTION1, 0, "Get Directions");
		menu.add(0, SEARCH1, 0, "Search");
		menu.add(0, MENU_EXIT, 0, "Marker");
		return true;
	}

	/****
	 * Will be called every time when the Menu button is pressed.
	 * 
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/***
	 * When an Menu option is selected this functions will be called
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each item reuses a View handler, passing the focused view, which may be null; unmatched
		// ids do nothing here, and every case returns the result of super.onOptionsItemSelected.
		switch (item.getItemId()) {
		case MENU_EXIT:
			FilterClick(getCurrentFocus());
			break;
		case SHOWLYOUT1:
			ShowLayoutPopupClick(getCurrentFocus());
			break;
		case OVERVIEW1:
			MapItClick(getCurrentFocus());
			break;
		case GETIRECTION1:
			GetDirection(getCurrentFocus());
			break;
		case SEARCH1:
			ExhiListClick(getCurrentFocus());
			break;

		}
		return super.onOptionsItemSelected(item);
	}

}

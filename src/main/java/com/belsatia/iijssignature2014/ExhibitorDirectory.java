/*
 * Shows a screen that lists exhibitors from the shared list
 * MyUIApplication._objExhibitorDirectoryList and filters it by typed text, hall, section,
 * favourites or visited. Each filter button queries MyUIApplication._objMyExhiDB and then calls
 * refreshList, which shows an alert with msz when the list comes back empty and tells the adapter
 * built in fillList to redraw, so fillList must run before any filter or reset. Three overlay
 * frames (section, hall, text search) open from the bar buttons and close from their own buttons
 * or the back key, which onKeyDown checks in that order. onCreate and onResume start ExBgThread
 * tasks, and the Enter key and Reset start BackgroundNetwork tasks, each given this activity.
 * ForUniversal sizes most views as a fraction of the screen size, and when an inner ad image is on
 * external storage a DrawableView in the bottom bar is handed those images, with RefreshHandler
 * and updateUI able to step through them every three seconds.
 */
package com.belsatia.iijssignature2014;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.BackgroundNetwork;
import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature.listadapter.ExhibitorListAdapter;

import java.io.File;
import java.util.List;

public class ExhibitorDirectory extends BaseActivity {

	/**
	 * Bar buttons found in onCreate; ForUniversal reads them, so they must be assigned before it
	 * runs.
	 */
	Button ResetBtn, SearchNewBtn, FavouriteBtn, VisitedBtn, SectionBtn, HallBtn;
	public ListView listView;
	Button PopupButton, PopupButtonHall, PopupButtonABC;
	/**
	 * FramePopup holds the section choices, FramePopupHall the hall choices and FramePopupABC the
	 * text search; each is paired with the PopupButton field of the same suffix, and their
	 * visibility decides what the back key does.
	 */
	FrameLayout FramePopup, FramePopupHall, FramePopupABC, _objPopUpLayout;
	/**
	 * Created in fillList; refreshList and reSet call notifyDataSetChanged on it, so both need
	 * fillList to have run first.
	 */
	ExhibitorListAdapter _objExhibitorListAdapter;
	Button callto, mailto;

	EditText txtsearch;
	TextView Booth, section, hall, contactPerson, companyname, call, email;
	ImageView SearchSep;
	LinearLayout searchBar;
	/**
	 * Screen size in pixels, set by ForUniversal; every size it computes is a fraction of these
	 * two numbers.
	 */
	int deviceHeight, deviceWidth;

	DrawableView objDrawableView;
	/**
	 * Full external-storage paths of the inner ad images, one slot per entry of
	 * MyUIApplication._objAdverList and index-aligned with urls; both arrays stay null when no ad
	 * image file exists.
	 */
	String[] myImageIds;
	String[] urls;
	/**
	 * Index of the next ad image updateUI shows; it wraps to 0 after the last, so with 3 images it
	 * runs 0, 1, 2, 0.
	 */
	int i = 0;
	/**
	 * Advanced by updateUI and reset to 0 on reaching length minus one: with 3 images it goes 1,
	 * 0, 1, 0; with 1 image the guard is false and it stays 0.
	 */
	int m = 0;
	

	private static final int SEARCH_MENU_ID = Menu.FIRST;

	WindowManager mWinMgr;
	/**
	 * Text of the empty-result dialog; filters that want their own wording set it just before
	 * refreshList.
	 */
	String msz = "There are no results to display";

	/**
	 * Runs on every return to the screen, so the process sweep, the two page markers and the
	 * background task repeat each time, not only at first launch.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Kill background processes of all non-system apps
		PackageManager pm = this.getPackageManager();
		// Flag 0 asks for the basic info of every installed package, system ones included, so the
		// loop filters them itself.
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ApplicationInfo packageInfo : packages) {
			// FLAG_SYSTEM is bit 0, so the masked value is either 0 or 1 and comparing with 1
			// selects system apps.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
				continue;
			// Entries whose package name equals this literal are also left alone.
			if (packageInfo.packageName.equals("mypackage"))
				continue;
			// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission in the
			// manifest; without it the platform throws a SecurityException here.
			mActivityManager.killBackgroundProcesses(packageInfo.packageName);
		}

		// Static markers on the application class, both rewritten each time this screen resumes.
		MyUIApplication.PageForExhibitorDetailNew = "ExhibitorDirectory";
		MyUIApplication.PageForExhibitorDetail = "ExhiDetail";
		// The mode string "ExhibitoryDirectoryOnResume" is passed through to the task; onCreate
		// starts the same task with an empty mode.
		new ExBgThread(ExhibitorDirectory.this, "", "ExhibitoryDirectoryOnResume").execute();
	}

	/**
	 * setContentView must come first so the lookups below find views, and the fields must all be
	 * found before ForUniversal, which reads txtsearch, the six bar buttons and mailto.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitordirectory);
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// The empty listener makes the heading clickable, so taps on it are consumed there and do
		// nothing.
		HeadingText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		txtsearch = (EditText) findViewById(R.id.txtsearch);

		FavouriteBtn = (Button) findViewById(R.id.FavouriteBtn);
		VisitedBtn = (Button) findViewById(R.id.VisitedBtn);
		SearchNewBtn = (Button) findViewById(R.id.SearchNewBtn);
		SectionBtn = (Button) findViewById(R.id.SectionBtn);
		HallBtn = (Button) findViewById(R.id.HallBtn);
		ResetBtn = (Button) findViewById(R.id.ResetBtn);

		listView = (ListView) findViewById(R.id.exhilist);

		// Section popup text
		section = (TextView) findViewById(R.id.section);

		// Hall popup text
		hall = (TextView) findViewById(R.id.hall);

		call = (TextView) findViewById(R.id.call);
		email = (TextView) findViewById(R.id.email);
		Booth = (TextView) findViewById(R.id.Booth);

		callto = (Button) findViewById(R.id.callto);
		mailto = (Button) findViewById(R.id.mailto);

		PopupButton = (Button) findViewById(R.id.PopupButton);
		PopupButtonHall = (Button) findViewById(R.id.PopupButtonHall);
		PopupButtonABC = (Button) findViewById(R.id.PopupButtonABC);
		
		_objPopUpLayout = (FrameLayout) findViewById(R.id.popup);
		FramePopup = (FrameLayout) findViewById(R.id.FramePopup);

		FramePopupHall = (FrameLayout) findViewById(R.id.FramePopupHall);

		FramePopupABC = (FrameLayout) findViewById(R.id.FramePopupABC);

		searchBar = (LinearLayout) findViewById(R.id.searchBar);

		SearchSep = (ImageView) findViewById(R.id.SearchSep);

		// Runs as a separate task while the rest of onCreate goes on to size views and load ads.
		new ExBgThread(ExhibitorDirectory.this, "", "").execute();

		// Lets Enter or the D-pad centre in the search field run a search without pressing the
		// popup's OK button.
		txtsearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;

				// Only key-down is handled, so the matching key-up returns false and goes to the
				// default handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					// If user clicks enter, run the search
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER:
						listView.setEnabled(true);

						InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						// With empty text only the keyboard is hidden and the popup stays open;
						// with text the popup closes and the search runs.
						if (txtsearch.getText().toString().length() != 0) {

							FramePopupABC.setVisibility(View.GONE);
							PopupButtonABC.setVisibility(View.GONE);

							// Unlike SearchTextOkClick, which filters the local database, this
							// path hands the text to a BackgroundNetwork task in "txt" mode; the
							// text is read before the field is cleared on the next line.
							new BackgroundNetwork(ExhibitorDirectory.this, "ExhibitorDirectory", "txt", txtsearch.getText().toString())
									.execute();
							txtsearch.setText("");

						}
						InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm2.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						// Returning true consumes the key so the EditText does not also act on
						// Enter.
						result = true;
						break;
					default:
						break;
					}
				}
				return result;
			}
		});

		// Must follow the view lookups above, since ForUniversal reads those fields.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// The branch below reads MyUIApplication._objAdverList right after this call with the
		// "Inner" argument.
		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			// Scans every entry, without stopping early, and sets hasimg when at least one image
			// file is already on external storage.
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {

				// Keeps the part after the last slash: "x/y/ad1.png" gives "ad1.png", and a path
				// with no slash gives lastIndexOf -1, so the whole string is kept.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File file = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				if (file.exists()) {
					hasimg = true;
				}
			}

			// Both arrays get one slot per ad entry, whether or not that entry's own file exists.
			if (hasimg) {
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {

					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);

					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;

					urls[j] = MyUIApplication._objAdverList.get(j).url;

				}

				// A DrawableView with the placeholder icon goes into the bottom bar; the
				// application object is then handed the view and the image paths, and the view
				// gets its click handler from adLink with the matching URLs.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);

				BottomBar.addView(objDrawableView);

				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, ExhibitorDirectory.this, myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(ExhibitorDirectory.this, urls));

			} else {
				// No image file found, so the bar shows a static background instead.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// Taps on the bar outside the DrawableView open a fixed web page in the browser
			// through ACTION_VIEW.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);
				}
			});

		} else {
			// With no ad entries at all the bar gets the same static background and the same
			// browser link.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);

				}
			});

		}

	}

	/**
	 * Builds a fresh adapter on each call and rebinds the list, so any scroll position is lost.
	 */
	public void fillList() {

		if (MyUIApplication._objExhibitorDirectoryList.size() == 0) {
			// On an empty list only a relayout is requested; the adapter is still built and set
			// below.
			listView.requestLayout();

		}

		System.out.println("MyUIApplication._objExhibitorDirectoryList.size() " + MyUIApplication._objExhibitorDirectoryList.size());
		_objExhibitorListAdapter = new ExhibitorListAdapter(ExhibitorDirectory.this, R.layout.exhibitoritems);
		// Clearing the adapter first detaches the old one before the new one is attached.
		listView.setAdapter(null);
		listView.setAdapter(_objExhibitorListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					MyUIApplication root = (MyUIApplication) getApplicationContext();
					// Stores the tapped position and the list size on the application object;
					// tapping the fourth of 20 rows stores 3 and 20.
					root.currentindex = arg2;
					root.maxindex = MyUIApplication._objExhibitorDirectoryList.size();
					Intent myIntent = new Intent(arg1.getContext(), ExhibitorDetail.class);

					// Request code 0; the detail screen opens with a slide-in animation set right
					// after the start call.
					startActivityForResult(myIntent, 0);
					
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				} catch (Exception ex) {
					// Any failure is printed and swallowed, so the tap simply does nothing.
					System.out.println(ex);
				}
			}
		});

	}

	public void refreshList() {
		// msz holds the text of the filter that just ran. Hall and section filters never set it,
		// so they show the general message it is restored to after each call. Requires fillList
		// to have created the adapter first.
		if (MyUIApplication._objExhibitorDirectoryList.size() == 0) {
			// The dialog does not block: the adapter is still notified right after it is shown,
			// and OK only dismisses it.
			AlertDialog.Builder dialog = new AlertDialog.Builder(ExhibitorDirectory.this);
			dialog.setMessage(msz);
			dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			}).show();

		}

		_objExhibitorListAdapter.notifyDataSetChanged();
		msz = "There are no results to display";

	}

	/**
	 * Scrolls back to the top only when there are rows to scroll, then redraws; like refreshList
	 * it needs the adapter from fillList.
	 */
	public void reSet() {
		if (MyUIApplication._objExhibitorDirectoryList.size() != 0) {
			listView.smoothScrollToPosition(0);
		}
		_objExhibitorListAdapter.notifyDataSetChanged();

	}

	/**
	 * Re-enables the list and hands the reset to a BackgroundNetwork task in "reset" mode with
	 * empty text.
	 */
	public void ResetClick(View v) {
		listView.setEnabled(true);

		new BackgroundNetwork(ExhibitorDirectory.this, "ExhibitorDirectory", "reset", "").execute();

	}

	/**
	 * Opens the text-search overlay at background alpha 150 of 255, so the list shows through,
	 * then focuses the field and forces the soft keyboard up.
	 */
	public void SearchNewClick(View v) {
		PopupButtonABC.setVisibility(View.VISIBLE);
		FramePopupABC.setVisibility(View.VISIBLE);
		FramePopupABC.getBackground().setAlpha(150);
		txtsearch.requestFocus();
		InputMethodManager imm = (InputMethodManager) ExhibitorDirectory.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

	}

	/**
	 * Closes the overlay and, only when text was typed, filters through the local database, shows
	 * the result and clears the field; the keyboard is hidden either way.
	 */
	public void SearchTextOkClick(View v) {
		PopupButtonABC.setVisibility(View.GONE);
		FramePopupABC.setVisibility(View.GONE);
		listView.setEnabled(true);
		if (txtsearch.getText().toString().length() != 0) {
			MyUIApplication._objMyExhiDB.getMyExhiListFilterByEditext(txtsearch.getText().toString());
			msz = "There are no results to display";
			refreshList();
			txtsearch.setText("");
		}

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	/**
	 * Each hall handler passes its hall as a string ("1", "2", "5" or "6"), refreshes, then hides
	 * the hall overlay; an empty result shows the general msz text.
	 */
	public void hall1click(View v) {
		System.out.println("hall1");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByHall("1");
		refreshList();
		FramePopupHall.setVisibility(View.GONE);
		PopupButtonHall.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void hall2click(View v) {
		System.out.println("hall2");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByHall("2");
		refreshList();
		FramePopupHall.setVisibility(View.GONE);
		PopupButtonHall.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void hall5click(View v) {
		System.out.println("hall5");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByHall("5");
		refreshList();
		FramePopupHall.setVisibility(View.GONE);
		PopupButtonHall.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void hall6click(View v) {
		System.out.println("hall6");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByHall("6");
		refreshList();
		FramePopupHall.setVisibility(View.GONE);
		PopupButtonHall.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	/**
	 * Favourites and Visited set their own msz before refreshList, which shows it on an empty
	 * result and then restores the general text.
	 */
	public void FavouriteClick(View v) {
		System.out.println("Favourites");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByFavourites("1");
		msz = "No favourites have been added";
		refreshList();
		listView.setEnabled(true);
	}

	/**
	 * Passes "1" to the visited filter, as the favourites filter does.
	 */
	public void VisitedClick(View v) {
		System.out.println("Visited");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterByVisited("1");
		msz = "No stalls have been marked as Visited";
		refreshList();
		listView.setEnabled(true);
	}

	/**
	 * Each section handler filters by the exact string passed to getMyExhiListFilterBySectiom,
	 * here "Gold Jewellery", not by the label it prints; it then refreshes and hides the section
	 * overlay.
	 */
	public void Plainclick(View v) {
		System.out.println("Plain Gold Jewellery");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("Gold Jewellery");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void Looseclick(View v) {
		System.out.println("Loose Stones");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("Loose Stones");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void SignatureClick(View v) {
		System.out.println("Signature Club");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("Signature Club");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void StuddedClick(View v) {
		System.out.println("Studded Jeweller");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("Studded Jewellery");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void Interclick(View v) {
		System.out.println("International");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("International");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	public void Alliedclick(View v) {
		System.out.println("Allied");
		MyUIApplication._objMyExhiDB.getMyExhiListFilterBySectiom("Allied");
		refreshList();
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);
		listView.setEnabled(true);
	}

	/**
	 * Closing an overlay only hides it; the list keeps whatever filter last ran.
	 */
	public void popCloseClick(View v) {
		FramePopup.setVisibility(View.GONE);
		PopupButton.setVisibility(View.GONE);

	}

	public void popCloseClickHall(View v) {
		FramePopupHall.setVisibility(View.GONE);
		PopupButtonHall.setVisibility(View.GONE);

	}

	/**
	 * Closing the text search also discards the typed text and hides the keyboard.
	 */
	public void popCloseClickABC(View v) {
		FramePopupABC.setVisibility(View.GONE);
		PopupButtonABC.setVisibility(View.GONE);
		txtsearch.setText("");
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	/**
	 * Only the frame is made visible and dimmed to alpha 150; PopupButton's visibility is left as
	 * it is.
	 */
	public void SectionClick(View v) {

		FramePopup.setVisibility(View.VISIBLE);
		FramePopup.getBackground().setAlpha(150);

	}

	public void HallClick(View v) {

		FramePopupHall.setVisibility(View.VISIBLE);
		FramePopupHall.getBackground().setAlpha(150);

	}

	/**
	 * Finishes the screen with the slide-out pair of animations, as the back key does.
	 */
	public void Back(View v) {
		
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	/**
	 * Back closes the first visible overlay (section, then hall, then text search) and consumes
	 * the key; only when none is open does it finish the screen. Other keys and any caught
	 * exception fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnKey = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				if (FramePopup.getVisibility() == View.VISIBLE) {
					FramePopup.setVisibility(View.GONE);
					PopupButton.setVisibility(View.GONE);
					return returnKey;
				}

				if (FramePopupHall.getVisibility() == View.VISIBLE) {
					FramePopupHall.setVisibility(View.GONE);
					PopupButtonHall.setVisibility(View.GONE);
					return returnKey;
				}

				if (FramePopupABC.getVisibility() == View.VISIBLE) {
					FramePopupABC.setVisibility(View.GONE);
					PopupButtonABC.setVisibility(View.GONE);
					return returnKey;
				}
				
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

				return super.onKeyDown(keyCode, event);

			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes every activity above Home in the task, this one included,
	 * when Home is already in it.
	 */
	public void Home(View v) {

		Intent i = new Intent(ExhibitorDirectory.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	

	/**
	 * Fades each child in over 100 ms while sliding it down from one own-height above over 500 ms;
	 * the set lasts 500 ms, so a delay of 0.25 staggers each child 125 ms after the one before.
	 */
	public static void setLayoutAnim_slidedownfromtop(ViewGroup panel) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);

		animation.setDuration(100);

		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
		panel.setLayoutAnimation(controller);

	}

	/**
	 * Returning true lets the options menu be shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		return true;
	}

	/**
	 * Sizes views as fractions of the display size; on a 480x800 screen the top bar is 0.092*800 =
	 * 73 px after truncation, the bottom bar 95 px, and each of the six bar buttons 0.16666*480 =
	 * 79 px, 474 px in all.
	 */
	public void ForUniversal() {

		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);

		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (0.092f * (float) deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (0.15f * (float) deviceWidth);
		params_BackBtn.height = (int) (0.092f * (float) deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15f * (float) deviceWidth);
		params_HomeBtn.height = (int) (0.092f * (float) deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * (float) deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		LinearLayout BackGround = (LinearLayout) findViewById(R.id.searchBar);
		ViewGroup.LayoutParams paramsBackGround = BackGround.getLayoutParams();
		// Search bar height
		paramsBackGround.height = (int) (0.09f * (float) deviceHeight);

		BackGround.setLayoutParams(paramsBackGround);

		ViewGroup.LayoutParams paramstxtsearch = txtsearch.getLayoutParams();

		// Search field height
		paramstxtsearch.height = (int) (0.25f * (float) deviceHeight);

		// Search field width
		paramstxtsearch.width = (int) (0.8f * (float) deviceWidth);

		txtsearch.setLayoutParams(paramstxtsearch);

		// Side padding of 3% of the width each side, e.g. 14 px on a 480-wide screen.
		txtsearch.setPadding((int) (0.03f * (float) deviceWidth), 0, (int) (0.03f * (float) deviceWidth), 0);

		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) txtsearch.getLayoutParams();

		ViewGroup.LayoutParams params_FavouriteBtn = FavouriteBtn.getLayoutParams();
		params_FavouriteBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_FavouriteBtn.height = (int) (0.09f * (float) deviceHeight);
		FavouriteBtn.setLayoutParams(params_FavouriteBtn);

		ViewGroup.LayoutParams params_VisitedBtn = VisitedBtn.getLayoutParams();
		params_VisitedBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_VisitedBtn.height = (int) (0.09f * (float) deviceHeight);
		VisitedBtn.setLayoutParams(params_VisitedBtn);

		ViewGroup.LayoutParams params_SearchNewBtn = SearchNewBtn.getLayoutParams();
		params_SearchNewBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_SearchNewBtn.height = (int) (0.09f * (float) deviceHeight);
		SearchNewBtn.setLayoutParams(params_SearchNewBtn);

		ViewGroup.LayoutParams params_SectionBtn = SectionBtn.getLayoutParams();
		params_SectionBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_SectionBtn.height = (int) (0.09f * (float) deviceHeight);
		SectionBtn.setLayoutParams(params_SectionBtn);

		ViewGroup.LayoutParams params_HallBtn = HallBtn.getLayoutParams();
		params_HallBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_HallBtn.height = (int) (0.09f * (float) deviceHeight);
		HallBtn.setLayoutParams(params_HallBtn);

		ViewGroup.LayoutParams params_ResetBtn = ResetBtn.getLayoutParams();
		params_ResetBtn.width = (int) (0.16666f * (float) deviceWidth);
		params_ResetBtn.height = (int) (0.09f * (float) deviceHeight);
		ResetBtn.setLayoutParams(params_ResetBtn);

		ImageView BottomPopupHall = (ImageView) findViewById(R.id.BottomPopupHall);
		ViewGroup.LayoutParams params_BottomPopupHall = BottomPopupHall.getLayoutParams();
		// Popup header and footer strips are all 7% of the height, 56 px on an 800-high screen.
		params_BottomPopupHall.height = (int) (0.07 * (float) deviceHeight);
		BottomPopupHall.setLayoutParams(params_BottomPopupHall);

		FrameLayout TopImageHall = (FrameLayout) findViewById(R.id.TopImageHall);
		ViewGroup.LayoutParams params_TopImageHall = TopImageHall.getLayoutParams();
		params_TopImageHall.height = (int) (0.07 * (float) deviceHeight);
		TopImageHall.setLayoutParams(params_TopImageHall);

		ImageView BottomPopup = (ImageView) findViewById(R.id.BottomPopup);
		ViewGroup.LayoutParams params_BottomPopup = BottomPopup.getLayoutParams();
		params_BottomPopup.height = (int) (0.07 * (float) deviceHeight);
		BottomPopup.setLayoutParams(params_BottomPopup);

		FrameLayout TopImage = (FrameLayout) findViewById(R.id.TopImage);
		ViewGroup.LayoutParams params_TopImage = TopImage.getLayoutParams();
		params_TopImage.height = (int) (0.07 * (float) deviceHeight);
		TopImage.setLayoutParams(params_TopImage);

		FrameLayout BottomPopupABC = (FrameLayout) findViewById(R.id.BottomPopupABC);
		ViewGroup.LayoutParams params_BottomPopupABC = BottomPopupABC.getLayoutParams();
		params_BottomPopupABC.height = (int) (0.07 * (float) deviceHeight);
		BottomPopupABC.setLayoutParams(params_BottomPopupABC);

		FrameLayout TopImageABC = (FrameLayout) findViewById(R.id.TopImageABC);
		ViewGroup.LayoutParams params_TopImageABC = TopImageABC.getLayoutParams();
		params_TopImageABC.height = (int) (0.07 * (float) deviceHeight);
		TopImageABC.setLayoutParams(params_TopImageABC);

		// This looks up R.id.mailto, so it sizes the same view held in the mailto field.
		Button ok = (Button) findViewById(R.id.mailto);
		ViewGroup.LayoutParams paramsok = ok.getLayoutParams();
		paramsok.height = (int) (0.05f * (float) deviceHeight);

		paramsok.width = (int) (0.1875f * (float) deviceWidth);

		ok.setLayoutParams(paramsok);
		// The cast needs the button's parent to be a LinearLayout; the margin is set on the params
		// object just attached, so the layout pass already requested by setLayoutParams picks it
		// up.
		LinearLayout.LayoutParams marginparams_ok = (LinearLayout.LayoutParams) ok.getLayoutParams();
		marginparams_ok.rightMargin = (int) (0.1f * (float) deviceWidth);

		Button CancelPopup = (Button) findViewById(R.id.CancelPopup);
		ViewGroup.LayoutParams paramsCancelPopup = CancelPopup.getLayoutParams();
		paramsCancelPopup.height = (int) (0.05f * (float) deviceHeight);

		paramsCancelPopup.width = (int) (0.1875f * (float) deviceWidth);

		CancelPopup.setLayoutParams(paramsCancelPopup);

		LinearLayout PopupMainLinear = (LinearLayout) findViewById(R.id.PopupMainLinear);
		ViewGroup.LayoutParams paramsPopupMainLinear = PopupMainLinear.getLayoutParams();
		paramsPopupMainLinear.width = (int) (0.8 * (float) deviceWidth);

		PopupMainLinear.setLayoutParams(paramsPopupMainLinear);

		LinearLayout PopupMainLinearHall = (LinearLayout) findViewById(R.id.PopupMainLinearHall);
		ViewGroup.LayoutParams paramsPopupMainLinearHall = PopupMainLinearHall.getLayoutParams();
		paramsPopupMainLinearHall.width = (int) (0.8 * (float) deviceWidth);

		PopupMainLinearHall.setLayoutParams(paramsPopupMainLinearHall);

		LinearLayout PopupMainLinearABC = (LinearLayout) findViewById(R.id.PopupMainLinearABC);
		ViewGroup.LayoutParams paramsPopupMainLinearABC = PopupMainLinearABC.getLayoutParams();
		paramsPopupMainLinearABC.width = (int) (0.8 * (float) deviceWidth);

		PopupMainLinearABC.setLayoutParams(paramsPopupMainLinearABC);
		// Cast needs a FrameLayout parent; the search popup body starts 20% of the height down,
		// 160 px on an 800-high screen.
		android.widget.FrameLayout.LayoutParams marginparams_PopupMainLinearABC = (android.widget.FrameLayout.LayoutParams) PopupMainLinearABC
				.getLayoutParams();
		marginparams_PopupMainLinearABC.topMargin = (int) (0.2f * (float) deviceHeight);

		Button Section1 = (Button) findViewById(R.id.Section1);
		ViewGroup.LayoutParams paramsSection1 = Section1.getLayoutParams();
		paramsSection1.height = (int) (0.07 * (float) deviceHeight);
		Section1.setLayoutParams(paramsSection1);

		Section1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Section2 = (Button) findViewById(R.id.Section2);
		ViewGroup.LayoutParams paramsSection2 = Section2.getLayoutParams();
		paramsSection2.height = (int) (0.07 * (float) deviceHeight);
		Section2.setLayoutParams(paramsSection2);

		Section2.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Section3 = (Button) findViewById(R.id.Section3);
		ViewGroup.LayoutParams paramsSection3 = Section3.getLayoutParams();
		paramsSection3.height = (int) (0.07 * (float) deviceHeight);
		Section3.setLayoutParams(paramsSection3);

		Section3.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Section4 = (Button) findViewById(R.id.Section4);
		ViewGroup.LayoutParams paramsSection4 = Section4.getLayoutParams();
		paramsSection4.height = (int) (0.07 * (float) deviceHeight);
		Section4.setLayoutParams(paramsSection4);

		Section4.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Section5 = (Button) findViewById(R.id.Section5);
		ViewGroup.LayoutParams paramsSection5 = Section5.getLayoutParams();
		paramsSection5.height = (int) (0.07 * (float) deviceHeight);
		Section5.setLayoutParams(paramsSection5);

		Section5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout SectionBtn1 = (LinearLayout) findViewById(R.id.SectionBtn1);
		ViewGroup.LayoutParams paramsSectionBtn1 = SectionBtn1.getLayoutParams();
		paramsSectionBtn1.height = (int) (0.07 * (float) deviceHeight);
		SectionBtn1.setLayoutParams(paramsSectionBtn1);

		SectionBtn1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout SectionBtn2 = (LinearLayout) findViewById(R.id.SectionBtn2);
		ViewGroup.LayoutParams paramsSectionBtn2 = SectionBtn2.getLayoutParams();
		paramsSectionBtn2.height = (int) (0.07 * (float) deviceHeight);
		SectionBtn2.setLayoutParams(paramsSectionBtn2);

		SectionBtn2.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout SectionBtn3 = (LinearLayout) findViewById(R.id.SectionBtn3);
		ViewGroup.LayoutParams paramsSectionBtn3 = SectionBtn3.getLayoutParams();
		paramsSectionBtn3.height = (int) (0.07 * (float) deviceHeight);
		SectionBtn3.setLayoutParams(paramsSectionBtn3);

		SectionBtn3.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout SectionBtn4 = (LinearLayout) findViewById(R.id.SectionBtn4);
		ViewGroup.LayoutParams paramsSectionBtn4 = SectionBtn4.getLayoutParams();
		paramsSectionBtn4.height = (int) (0.07 * (float) deviceHeight);
		SectionBtn4.setLayoutParams(paramsSectionBtn4);

		SectionBtn4.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout SectionBtn5 = (LinearLayout) findViewById(R.id.SectionBtn5);
		ViewGroup.LayoutParams paramsSectionBtn5 = SectionBtn5.getLayoutParams();
		paramsSectionBtn5.height = (int) (0.07 * (float) deviceHeight);
		SectionBtn5.setLayoutParams(paramsSectionBtn5);

		SectionBtn5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout HallBtn1 = (LinearLayout) findViewById(R.id.HallBtn1);
		ViewGroup.LayoutParams paramsHallBtn1 = HallBtn1.getLayoutParams();
		paramsHallBtn1.height = (int) (0.07 * (float) deviceHeight);
		HallBtn1.setLayoutParams(paramsHallBtn1);

		HallBtn1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		LinearLayout HallBtn5 = (LinearLayout) findViewById(R.id.HallBtn5);
		ViewGroup.LayoutParams paramsHallBtn5 = HallBtn5.getLayoutParams();
		paramsHallBtn5.height = (int) (0.07 * (float) deviceHeight);
		HallBtn5.setLayoutParams(paramsHallBtn5);

		HallBtn5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStrip4 = (FrameLayout) findViewById(R.id.ColorStrip4);
		ViewGroup.LayoutParams paramsColorStrip4 = ColorStrip4.getLayoutParams();
		paramsColorStrip4.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStrip4.width = (int) (0.05 * (float) deviceWidth);
		ColorStrip4.setLayoutParams(paramsColorStrip4);

		// Padding on the 5%-wide colour strips is 3% of the width, e.g. 14 px inside a 24 px strip
		// at 480 wide.
		ColorStrip4.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStrip2 = (FrameLayout) findViewById(R.id.ColorStrip2);
		ViewGroup.LayoutParams paramsColorStrip2 = ColorStrip2.getLayoutParams();
		paramsColorStrip2.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStrip2.width = (int) (0.05 * (float) deviceWidth);
		ColorStrip2.setLayoutParams(paramsColorStrip2);

		ColorStrip2.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStrip3 = (FrameLayout) findViewById(R.id.ColorStrip3);
		ViewGroup.LayoutParams paramsColorStrip3 = ColorStrip3.getLayoutParams();
		paramsColorStrip3.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStrip3.width = (int) (0.05 * (float) deviceWidth);
		ColorStrip3.setLayoutParams(paramsColorStrip3);

		ColorStrip3.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStrip1 = (FrameLayout) findViewById(R.id.ColorStrip1);
		ViewGroup.LayoutParams paramsColorStrip1 = ColorStrip1.getLayoutParams();
		paramsColorStrip1.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStrip1.width = (int) (0.05 * (float) deviceWidth);
		ColorStrip1.setLayoutParams(paramsColorStrip1);

		ColorStrip1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStrip5 = (FrameLayout) findViewById(R.id.ColorStrip5);
		ViewGroup.LayoutParams paramsColorStrip5 = ColorStrip5.getLayoutParams();
		paramsColorStrip5.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStrip5.width = (int) (0.05 * (float) deviceWidth);
		ColorStrip5.setLayoutParams(paramsColorStrip5);

		ColorStrip5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStripHall5 = (FrameLayout) findViewById(R.id.ColorStripHall5);
		ViewGroup.LayoutParams paramsColorStripHall5 = ColorStripHall5.getLayoutParams();
		paramsColorStripHall5.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStripHall5.width = (int) (0.05 * (float) deviceWidth);
		ColorStripHall5.setLayoutParams(paramsColorStripHall5);

		ColorStripHall5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		FrameLayout ColorStripHall1 = (FrameLayout) findViewById(R.id.ColorStripHall1);
		ViewGroup.LayoutParams paramsColorStripHall1 = ColorStripHall1.getLayoutParams();
		paramsColorStripHall1.height = (int) (0.03 * (float) deviceHeight);
		paramsColorStripHall1.width = (int) (0.05 * (float) deviceWidth);
		ColorStripHall1.setLayoutParams(paramsColorStripHall1);

		ColorStripHall1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Hall1 = (Button) findViewById(R.id.Hall1);
		ViewGroup.LayoutParams paramsHall1 = Hall1.getLayoutParams();
		paramsHall1.height = (int) (0.07 * (float) deviceHeight);
		Hall1.setLayoutParams(paramsHall1);

		Hall1.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Hall6 = (Button) findViewById(R.id.Hall6);
		ViewGroup.LayoutParams paramsHall6 = Hall6.getLayoutParams();
		paramsHall6.height = (int) (0.07 * (float) deviceHeight);
		Hall6.setLayoutParams(paramsHall6);

		Hall6.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button Hall5 = (Button) findViewById(R.id.Hall5);
		ViewGroup.LayoutParams paramsHall5 = Hall5.getLayoutParams();
		paramsHall5.height = (int) (0.07 * (float) deviceHeight);
		Hall5.setLayoutParams(paramsHall5);

		Hall5.setPadding((int) (0.03f * (float) deviceWidth), 0, 0, 0);

		Button CrossBtnABC = (Button) findViewById(R.id.CrossBtnABC);
		ViewGroup.LayoutParams paramsCrossBtnABC = CrossBtnABC.getLayoutParams();
		paramsCrossBtnABC.height = (int) (0.055 * (float) deviceHeight);
		paramsCrossBtnABC.width = (int) (0.095 * (float) deviceWidth);
		CrossBtnABC.setLayoutParams(paramsCrossBtnABC);
		// Close buttons are 9.5% wide and 5.5% high with a 3% right margin; the casts need
		// FrameLayout parents except CrossBtn, whose parent must be a LinearLayout.
		android.widget.FrameLayout.LayoutParams marginparams_CrossBtnABC = (android.widget.FrameLayout.LayoutParams) CrossBtnABC
				.getLayoutParams();
		marginparams_CrossBtnABC.rightMargin = (int) (0.03f * (float) deviceWidth);

		Button CrossBtn = (Button) findViewById(R.id.CrossBtn);
		ViewGroup.LayoutParams paramsCrossBtn = CrossBtn.getLayoutParams();
		paramsCrossBtn.height = (int) (0.055 * (float) deviceHeight);
		paramsCrossBtn.width = (int) (0.095 * (float) deviceWidth);
		CrossBtn.setLayoutParams(paramsCrossBtn);
		LinearLayout.LayoutParams marginparams_CrossBtn = (LinearLayout.LayoutParams) CrossBtn.getLayoutParams();
		marginparams_CrossBtn.rightMargin = (int) (0.03f * (float) deviceWidth);

		Button CrossBtn1 = (Button) findViewById(R.id.CrossBtn1);
		ViewGroup.LayoutParams paramsCrossBtn1 = CrossBtn1.getLayoutParams();
		paramsCrossBtn1.height = (int) (0.055 * (float) deviceHeight);
		paramsCrossBtn1.width = (int) (0.095 * (float) deviceWidth);
		CrossBtn1.setLayoutParams(paramsCrossBtn1);
		android.widget.FrameLayout.LayoutParams marginparams_CrossBtn1 = (android.widget.FrameLayout.LayoutParams) CrossBtn1
				.getLayoutParams();
		marginparams_CrossBtn1.rightMargin = (int) (0.03f * (float) deviceWidth);

		Button CrossBtnHall = (Button) findViewById(R.id.CrossBtnHall);
		ViewGroup.LayoutParams paramsCrossBtnHall = CrossBtnHall.getLayoutParams();
		paramsCrossBtnHall.height = (int) (0.055 * (float) deviceHeight);
		paramsCrossBtnHall.width = (int) (0.095 * (float) deviceWidth);
		CrossBtnHall.setLayoutParams(paramsCrossBtnHall);
		android.widget.FrameLayout.LayoutParams marginparams_CrossBtnHall = (android.widget.FrameLayout.LayoutParams) CrossBtnHall
				.getLayoutParams();
		marginparams_CrossBtnHall.rightMargin = (int) (0.03f * (float) deviceWidth);

		// Picks a heading size for a few exact screen sizes; two of the listed sizes leave it
		// unchanged. The unconditional setTextSize after this chain replaces whichever size was
		// chosen here.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if (deviceWidth == 480 && deviceHeight == 800) {
		} else if (deviceWidth == 480 && deviceHeight == 854) {
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {
			// The one-argument setTextSize reads the value as scaled pixels.
			HeadingText.setTextSize(0.45f * (0.092f * (float) deviceHeight));
		}
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX; the target handed to determineTextSize is 55% of
		// the top bar height, 0.55*73.6 = 40.48 on an 800-high screen.
		HeadingText.setTextSize(0, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f * (0.092f * (float) deviceHeight)));
		mailto.setTextSize(0, MyUIApplication.determineTextSize(mailto.getTypeface(), 0.7f * (0.05f * (float) deviceHeight)));

		TextView ScrollItemText1 = (TextView) findViewById(R.id.ScrollItemText1);
		TextView ScrollItemText2;
		TextView ScrollItemText3;
		CancelPopup.setTextSize(0, MyUIApplication.determineTextSize(CancelPopup.getTypeface(), 0.7f * (0.05f * (float) deviceHeight)));
		// Scroll item labels aim at 60% of 7.7% of the height, about 37 px at 800 high; the search
		// field aims at 45% of the same band.
		ScrollItemText1.setTextSize(0, MyUIApplication.determineTextSize(ScrollItemText1.getTypeface(), 0.6f * (0.077f * (float) deviceHeight)));
		ScrollItemText2 = (TextView) findViewById(R.id.ScrollItemText2);
		ScrollItemText2.setTextSize(0, MyUIApplication.determineTextSize(ScrollItemText2.getTypeface(), 0.6f * (0.077f * (float) deviceHeight)));
		ScrollItemText3 = (TextView) findViewById(R.id.ScrollItemText3);
		ScrollItemText3.setTextSize(0, MyUIApplication.determineTextSize(ScrollItemText3.getTypeface(), 0.6f * (0.077f * (float) deviceHeight)));
		txtsearch.setTextSize(0, MyUIApplication.determineTextSize(ScrollItemText1.getTypeface(), 0.45f * (0.077f * (float) deviceHeight)));

		// Every section and hall button uses Section3's typeface and a target of 3.55968% of the
		// height, 28.48 px at 800 high.
		Section1.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Section2.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Section3.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Section4.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Section5.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));

		Hall1.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Hall5.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
		Hall6.setTextSize(0, MyUIApplication.determineTextSize(Section3.getTypeface(), 0.0355968f * (float) deviceHeight));
	}

	/**
	 * Drives updateUI; it is only read in updateUI, through sleep.
	 */
	RefreshHandler refreshHandler;

	/**
	 * Built with no looper argument, so its messages run on the looper of the thread that created
	 * it.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			ExhibitorDirectory.this.updateUI();
		}

		/**
		 * Removing pending what-0 messages before posting keeps at most one tick queued, so
		 * repeated calls reschedule instead of stacking.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	/**
	 * Schedules the next tick before changing the image, so the rotation continues every 3000 ms;
	 * it reads myImageIds and objDrawableView, which onCreate only creates when an ad image file
	 * exists.
	 */
	public void updateUI() {

		refreshHandler.sleep(3000);

		// Shows myImageIds[i] and then advances i, wrapping at the array length: with 3 images the
		// views are 0, 1, 2, 0.
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], ExhibitorDirectory.this);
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

}

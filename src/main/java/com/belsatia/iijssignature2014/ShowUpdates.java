/*
 * Shows a list of updates grouped under date headers, a popup with one update's title and
 * description, and a bottom advertising bar. onCreate wires the views, starts a badge task and a
 * network task tagged "SHOWUPDATE", sizes the views to the screen and sets up the ad bar. fillList
 * rebuilds the shared MyUIApplication.ShowUpdateitems list from database-loaded lists and attaches
 * it to the ListView; fillList2 instead attaches a flat list whose taps show an alert. The row
 * listener from onCreate reads the shared list by position, so fillList must have run before rows
 * are tapped. Opening the popup disables the list and the navigation buttons, and popCloseClick
 * turns them back on.
 */
package com.belsatia.iijssignature2014;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature.bgthread.BackgroundNetwork;
import com.belsatia.iijssignature.bgthread.BadgeBGThread;
import com.belsatia.iijssignature.listadapter.ShowUpdateListAdapter;
import com.belsatia.iijssignature.sectionList.ShowUpdateAdapter;
import com.belsatia.iijssignature.sectionList.ShowUpdateEntryItem;
import com.belsatia.iijssignature.sectionList.ShowUpdateItem;
import com.belsatia.iijssignature.sectionList.ShowUpdateSectionItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowUpdates extends BaseActivity
{
	public ProgressBar loader;
	public boolean isNeedUpdated;
	DrawableView objDrawableView;
	ListView listView;
	/**
	 * Index of the next ad image for updateUI to show; it wraps to 0 after the last entry.
	 */
	int i = 0;
	/**
	 * Second counter stepped by updateUI; see the trace there.
	 */
	int m = 0;
	/**
	 * Local file paths of the inner ad images, index-aligned with urls; null unless onCreate found
	 * at least one stored ad image.
	 */
	String[] myImageIds;
	String urls[];
	/**
	 * Handler that drives the repeated updateUI calls.
	 */
	RefreshHandler refreshHandler;
	Button ok;

	int deviceHeight;
	int deviceWidth;
	WindowManager mWinMgr;
	/**
	 * Overlay that holds the detail popup; it stays hidden until a row is tapped.
	 */
	FrameLayout _objPopUpLayout;
	TextView _objPopTitle;
	TextView _objPopDec;
	TextView _objPopDate;
	TextView _objPopTime;
	
	Button BackBtn;
	Button HomeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showupdates);
		ok=(Button)findViewById(R.id.callto);
		_objPopUpLayout  = (FrameLayout) findViewById(R.id.popup);
		// setAlpha takes 0 to 255, so 150 leaves the popup background about 59% opaque.
		_objPopUpLayout.getBackground().setAlpha(150);
		_objPopUpLayout.setVisibility(View.GONE);
		_objPopTitle = (TextView) findViewById(R.id.Title);
		_objPopDec = (TextView) findViewById(R.id.dec);
		BackBtn = (Button) findViewById(R.id.BackBtn);
		HomeBtn = (Button) findViewById(R.id.HomeBtn);
		
		// Opening this screen clears the shared badge counter before the badge task starts.
		MyUIApplication.badgeCount = 0;

		loader = (ProgressBar) findViewById(R.id.loader);
		new BadgeBGThread(this, "UPDATE", false).execute();

		listView = (ListView) findViewById(R.id.updateList);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, final View v, int pos, long id) {
				// Positions map straight into the shared item list, which holds headers and
				// entries in display order, so it must match the adapter set by fillList.
				final ShowUpdateItem i = MyUIApplication.ShowUpdateitems.get(pos);
				// Tapping a date header does nothing.
				if(!i.isSection())
				{
					// The list and the Back and Home buttons stay disabled while the popup shows,
					// until popCloseClick re-enables them.
					listView.setEnabled(false);

					ShowUpdateEntryItem ei = (ShowUpdateEntryItem) MyUIApplication.ShowUpdateitems.get(pos);

					ShowUpdatesWrapper _obj = ei._objShowUpdatesWrapper;

					_objPopTitle.setText(_obj.title);
					
					_objPopDec.setText(_obj.description);
					
					BackBtn.setEnabled(false);
					HomeBtn.setEnabled(false);

					try
					{
						SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdfDestination = new SimpleDateFormat("dd-MMMM-yyyy");
						Date date = sdfSource.parse(_obj.date_time);
					}catch(Exception e)
					{

					}
					_objPopUpLayout.setVisibility(View.VISIBLE);				
				}
			}
		});
		new BackgroundNetwork(ShowUpdates.this, "SHOWUPDATE", "", "").execute();

		// Must run after ok and _objPopDec are assigned above, because it resizes both.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		// Loads the "Inner" ads into the shared _objAdverList that is read below.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0)
		{
			boolean hasimg = false;
			// hasimg becomes true if at least one ad's file is stored locally. The file name is
			// the part after the last '/', so "x/y/ad1.png" gives "ad1.png", and a path with no
			// '/' is used whole because -1 + 1 is 0.
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++)
			{
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File dst2 = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				if (dst2.exists())
				{
					hasimg = true;
				}
			}
			if (hasimg)
			{
				// Paths and urls are built for every ad, not only those found on disk, so both
				// arrays keep the same length and index order.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++)
				{
					String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}

				// Rotating ad view added to the bottom bar; the application object drives its
				// image changes and maps taps on it to urls.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, this, myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));

			}
			else
			{
				// No stored image, so the bar shows the placeholder background.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// Taps on the bar outside the ad view open the fixed web page in a browser.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));
					startActivity(browserIntent);

				}
			});

		}
		else
		{

			// With no ads at all, the bar shows the placeholder and opens the same page.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));
					startActivity(browserIntent);

				}
			});
		}

	}

	public void fillList()
	{
		// Refreshes the shared lists from the database; below, the date strings and the entry
		// lists are read with the same index i.
		MyUIApplication._objShowUpdateDB.getShowUpdateList();
		System.out.println("Filling list");
		MyUIApplication.ShowUpdateitems = null;
		// The item list is rebuilt from scratch, so repeated calls don't duplicate rows.
		MyUIApplication.ShowUpdateitems = new ArrayList<ShowUpdateItem>();

		SimpleDateFormat sdfSource;
		SimpleDateFormat sdfDestination;
		String datetime = "";
		for (int i = 0; i < MyUIApplication._objDateShowUpdateList.size(); i++)
		{

			try
			{
				// Dates are parsed as "yyyy-MM-dd" and shown as day, full month name and year.
				sdfSource = new SimpleDateFormat("yyyy-MM-dd");
				sdfDestination = new SimpleDateFormat("dd-MMMM-yyyy");
			}
			catch (Exception e)
			{
				System.out.println(e);
				sdfSource = null;
				sdfDestination = null;
			}
			try
			{
				// A date that fails to parse gets no header, but its entries below are still
				// added, so they appear under the previous header.
				Date sourceDate = sdfSource.parse(MyUIApplication._objDateShowUpdateList.get(i));
				MyUIApplication.ShowUpdateitems.add(new ShowUpdateSectionItem(sdfDestination.format(sourceDate)));

			}
			catch (Exception e)
			{

			}

			// _objShowUpdateList needs at least as many entries as the date list, or get throws
			// here.
			ArrayList<ShowUpdatesWrapper> _objArray = MyUIApplication._objShowUpdateList.get(i);
			for (int j = 0; j < _objArray.size(); j++)
			{
				ShowUpdatesWrapper _obj = _objArray.get(j);

				datetime = _obj.date_time;

				// Each entry keeps its wrapper so the tap listener can show its title and
				// description.
				MyUIApplication.ShowUpdateitems.add(new ShowUpdateEntryItem(_obj.title, datetime, _objArray.get(j)));
			}

		}

		listView.setAdapter(null);
		// A new adapter over the rebuilt list keeps the row positions in step with the click
		// listener.
		ShowUpdateAdapter adapter = new ShowUpdateAdapter(this, MyUIApplication.ShowUpdateitems);

		listView.setAdapter(adapter);

	}

	public void fillList2()
	{
		System.out.println(MyUIApplication._objShowUpdateList.size());
		listView.setAdapter(null);
		// In the flat variant the adapter is built from the layout alone. The listener set here
		// replaces the one from onCreate, so taps read _objShow_UpdatesNew by position.
		listView.setAdapter(new ShowUpdateListAdapter(ShowUpdates.this, R.layout.showupdateitems));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, final View v, int pos, long id) {
				ShowUpdatesWrapper _obj = MyUIApplication._objShow_UpdatesNew.get(pos);

				SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdfDestination = new SimpleDateFormat("dd-MMMM-yyyy");

				try
				{
					Date sourceDate = sdfSource.parse(_obj.date_time);

					// Shows the description with the reformatted date; if the date doesn't parse,
					// no alert appears.
					MyUIApplication.AlertPopUp(ShowUpdates.this, _obj.description, sdfDestination.format(sourceDate));
				}
				catch (Exception e)
				{

				}

			}

		});

	}
	/**
	 * Closes the popup opened by a row tap and re-enables what that tap disabled.
	 */
	public void popCloseClick(View v)
	{
		listView.setEnabled(true);
		BackBtn.setEnabled(true);
		HomeBtn.setEnabled(true);
		_objPopUpLayout.setVisibility(View.GONE);
	}

	/**
	 * Each message calls updateUI, which posts the next one 3 seconds later, so once started the
	 * cycle repeats until the messages are removed.
	 */
	class RefreshHandler extends Handler {

		// this is the method that updates your UI
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		// this is the requesting method, it submits a new refresh request
		// delay, in milliseconds, with regard to the current time
		public void sleep(long delay) {
			removeMessages(0); // remove old requests before issuing a new one
			sendMessageDelayed(obtainMessage(0), delay); // send a new request
		}
	}

	// this is the method that handles your UI updates
	public void updateUI()
	{

		// The next run is queued first, so the cycle goes on even if the image change below
		// throws.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length)
		{
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], ShowUpdates.this);
			// m climbs but resets when it reaches length - 1, so with 3 images it goes 0, 1, 0, 1;
			// with one image it stays 0.
			if (m < (myImageIds.length - 1))
			{
				m++;
				if (m == myImageIds.length - 1)
				{
					m = 0;
				}
			}
			// i wraps after the last image, so with 3 images it shows 0, 1, 2, 0 and so on.
			i++;
			if (i == myImageIds.length)
			{
				i = 0;
			}
		}

	}

	public void Back(View v)
	{

		// Finishes with the slide animation instead of the default transition.
		this.finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key finishes with the same animation, then still passes the key to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				this.finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v)
	{
		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP reuses a Home already on the back stack and closes the activities above it,
		// this one included.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v)
	{

	}

	/**
	 * Sizes views as fractions of the screen so the layout scales with the device; on a 1280 px
	 * tall screen, for example, the top bar gets (int)(1280 * 0.092) = 117 px.
	 */
	public void ForUniversal()
	{
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		// Back and Home each take 15% of the width and the full top bar height.
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomPopupABC = (FrameLayout) findViewById(R.id.BottomBarPop);
		ViewGroup.LayoutParams params_BottomPopupABC = BottomPopupABC.getLayoutParams();
		params_BottomPopupABC.height = (int) (deviceHeight * 0.07);
		BottomPopupABC.setLayoutParams(params_BottomPopupABC);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		
		RelativeLayout popup=(RelativeLayout)findViewById(R.id.PopupOriginal);
		ViewGroup.LayoutParams paramsPopup=popup.getLayoutParams();
		// The popup is 65% of the screen height and about 77% of its width.
		float deviceHeightpopup=deviceHeight*0.65f;
		paramsPopup.height =(int)deviceHeightpopup;
		float deviceWidthpopup=deviceWidth*0.7666f;
		paramsPopup.width =(int)deviceWidthpopup;
		popup.setLayoutParams(paramsPopup);
		
		ViewGroup.LayoutParams paramsok=ok.getLayoutParams();
		float deviceHeightok=deviceHeight*0.05f;
		paramsok.height =(int)deviceHeightok;
		float deviceWidthok=deviceWidth*0.1875f;
		paramsok.width =(int)deviceWidthok;
		ok.setLayoutParams(paramsok);
		
		
		ScrollView ScrollPopup = (ScrollView) findViewById(R.id.ScrollPopup);
		ViewGroup.LayoutParams paramsScrollPopup=ScrollPopup.getLayoutParams();
		ScrollPopup.setLayoutParams(paramsScrollPopup);
		
		FrameLayout ttop= (FrameLayout) findViewById(R.id.ttop);
		ViewGroup.LayoutParams params_ttop = ttop.getLayoutParams();
		ttop.setLayoutParams(params_ttop);
		
		
		TextView Title= (TextView) findViewById(R.id.Title);
		
		// Text sizes are set in pixels from a target height passed to determineTextSize; the OK
		// text aims at 70% of its 5%-tall button, which is 3.5% of the screen height.
		ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ok.getTypeface(), deviceHeight * 0.05f * 0.70f));
		Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Title.getTypeface(), deviceHeight * 0.0355968f));
		TextView date= (TextView) findViewById(R.id.dec);
				// This view is the same one as _objPopDec, which is resized on the next line, so
				// the second size is the one that stays.
				date.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(date.getTypeface(), deviceHeight * 0.031147199f));
				_objPopDec.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(_objPopDec.getTypeface(), deviceHeight * 0.0355968f));
		// The heading text aims at 55% of the top bar height.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight * 0.092f * 0.55f));
	
	}

}

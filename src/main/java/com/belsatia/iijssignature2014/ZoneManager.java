/*
 * Lists zone entries grouped under Hall 1, 2, 5 and 6 headings, read from MyUIApplication's zone
 * database, with the same bar scaling and bottom-bar sponsor images as the other screens. onCreate
 * empties the zone table, starts a background task tagged "ZONEMANAGER", then builds the list at
 * once from the shared zone lists. getFillList is public, and each call rebuilds the whole list
 * and attaches a fresh adapter. A 3-second handler loop steps the bottom bar through the local ad
 * image paths.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;
import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.sectionList.ZOneAdapter;
import com.belsatia.iijssignature.sectionList.ZoneEntryItem;
import com.belsatia.iijssignature.sectionList.ZoneItem;
import com.belsatia.iijssignature.sectionList.ZoneSectionItem;

import java.io.File;
import java.util.ArrayList;

public class ZoneManager extends BaseActivity {
	public ListView listview;
	public ProgressBar loader;
	/**
	 * Flat list of hall headings and entries in display order, passed to ZOneAdapter.
	 */
	ArrayList<ZoneItem> items;
	WindowManager mWinMgr;
	int deviceHeight, deviceWidth;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler = new RefreshHandler();
	/**
	 * Paths of the local ad images in ad-list order; urls holds each ad's link at the same index.
	 * Both are only filled when at least one image file exists.
	 */
	String[] myImageIds;
	String[] urls;
	public boolean viewNeedUpdation = false;

	int i = 0;
	int m = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zonemanager);
		listview = (ListView) findViewById(R.id.expSerlist);
		loader = (ProgressBar) findViewById(R.id.loader);
		// The table is emptied before the background task starts, so the rows it writes are not
		// mixed with older rows.
		MyUIApplication._objZoneManagerDB.deleteTable();
		
		BGThread objZone = new BGThread(ZoneManager.this, "ZONEMANAGER");
		objZone.execute();
		
	
		// Builds the list right away from whatever the shared zone lists hold at this point.
		getFillList();
		
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");
		// The list read here is expected to have been refreshed by getAdDetails("Inner") just
		// above.
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg=false;
			// hasimg is true if any ad's image, looked up by the last segment of its image_path
			// under InnerAdver, exists locally.
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				String imagename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File sdimgfile=new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/"+ imagename);
				if (sdimgfile.exists()) {
					hasimg=true;
				}
			}
			if(hasimg){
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
			// A tap on the bar opens the sponsor site whichever image is showing.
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

	public void getFillList() {
		// These four queries fill the four static hall lists read below.
		MyUIApplication._objZoneManagerDB.getZoneManager1();
		MyUIApplication._objZoneManagerDB.getZoneManagerHall2();
		MyUIApplication._objZoneManagerDB.getZoneManagerHall5();
		MyUIApplication._objZoneManagerDB.getZoneManagerHall6();
		System.out.println("Filling list");
		items = null;

		// A new list on each call, so repeated calls don't duplicate entries.
		items = new ArrayList<ZoneItem>();
		int i;
		// A hall gets a heading only when it has rows; if Hall 2 is empty, the Hall 1 entries run
		// straight into the Hall 5 heading. The leading space is part of the shown title.
		if (MyUIApplication._objZoneManagerList1.size() > 0) {
			items.add(new ZoneSectionItem(" Hall 1"));
		}
		for (i = 0; i < MyUIApplication._objZoneManagerList1.size(); i++) {
			ZoneManagerWrapper _obj = MyUIApplication._objZoneManagerList1
					.get(i);
			items.add(new ZoneEntryItem(_obj));
		}
		if (MyUIApplication._objZoneManagerList2.size() > 0) {
			items.add(new ZoneSectionItem(" Hall 2"));
		}
		for (i = 0; i < MyUIApplication._objZoneManagerList2.size(); i++) {
			ZoneManagerWrapper _obj = MyUIApplication._objZoneManagerList2
					.get(i);
			items.add(new ZoneEntryItem(_obj));
		}
		if (MyUIApplication._objZoneManagerList5.size() > 0) {
			items.add(new ZoneSectionItem(" Hall 5"));
		}
		for (i = 0; i < MyUIApplication._objZoneManagerList5.size(); i++) {
			ZoneManagerWrapper _obj = MyUIApplication._objZoneManagerList5
					.get(i);
			items.add(new ZoneEntryItem(_obj));
		}
		if (MyUIApplication._objZoneManagerList6.size() > 0) {
			items.add(new ZoneSectionItem(" Hall 6"));
		}
		for (i = 0; i < MyUIApplication._objZoneManagerList6.size(); i++) {
			ZoneManagerWrapper _obj = MyUIApplication._objZoneManagerList6
					.get(i);
			items.add(new ZoneEntryItem(_obj));
		}
		// The old adapter is detached before the rebuilt items are attached through a new one.
		listview.setAdapter(null);
		ZOneAdapter adapter = new ZOneAdapter(this, items);
		listview.setAdapter(adapter);
	}

	/**
	 * sleep replaces any pending message 0, so only one refresh waits at a time. Each handled
	 * message calls updateUI, which schedules the next one.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			ZoneManager.this.updateUI();
		}

		public void sleep(long delayMillis) {this.removeMessages(0);sendMessageDelayed(obtainMessage(0), delayMillis);}
	}

	public void updateUI() {
		// The next tick is scheduled before the current image changes.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
			// With 3 images, i steps 1, 2, 0 while m alternates 1, 0.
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
	
	public void Back(View v) {
		finish();
		// The slide animation applies only when it directly follows finish.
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
		// The back key still reaches the superclass after finish.
		return super.onKeyDown(keyCode, event);

	}

	public void Home(View v) {
		Intent i = new Intent(ZoneManager.this, Home.class);
		// CLEAR_TOP reuses an existing Home in the task and closes the screens above it.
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
		// Heights and widths are fractions of the screen. On 480x800 the top bar is 73 px, each
		// button 72 by 73 px and the bottom bar 95 px.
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
		// Preset sizes for listed resolutions; the final pixel size set below replaces any of
		// them.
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
		// Target width is 0.55 times the top-bar height, which is 40.48 px on an 800-pixel-high
		// screen; determineTextSize turns it into the pixel size applied next.
		float viewWidth = 0.55F * (0.092F * deviceHeight);
		float fontSize = MyUIApplication.determineTextSize(HeadingText.getTypeface(),
				viewWidth);
		HeadingText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}
}

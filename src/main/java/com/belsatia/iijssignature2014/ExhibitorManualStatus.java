/*
 * An Android screen that shows an exhibitor's manual-form status as a sectioned list and rotates
 * advert images in its bottom bar. On creation it starts a background task against a web address
 * that carries the login code. It sizes the bars, buttons and headings as fractions of the
 * display, then loads "Inner" adverts and picks image mode or a placeholder. fillList rebuilds the
 * list from two parallel application-wide lists. RefreshHandler and updateUI work together as a
 * timer loop that steps through the advert file paths.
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
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;
import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;
import com.belsatia.iijssignature.sectionList.ExhibitorManualAdapter;
import com.belsatia.iijssignature.sectionList.ExhibitorManualStatusEntryItem;
import com.belsatia.iijssignature.sectionList.ExhibitorManualStatusSectionItem;

import java.io.File;
import java.util.ArrayList;

public class ExhibitorManualStatus extends BaseActivity {

	ListView ListViewExhiManual;
	int deviceWidth, deviceHeight;
	WindowManager mWinMgr;
	/**
	 * Full external-storage paths of the advert images, one per advert entry, at the same index as
	 * the link in urls.
	 */
	String[] myImageIds;
	String urls[];
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;

	/**
	 * Index of the next advert image to show; it wraps back to 0 at the end of myImageIds.
	 */
	int i = 0;
	/**
	 * Counter that cycles through 0 to length-2; with three images it takes the values 1, 0, 1,
	 * 0…, and with one image it stays 0.
	 */
	int m = 0;

	/**
	 * Each delivered message runs updateUI; sleep drops any pending what=0 message before posting
	 * a new one, so only one refresh is ever queued.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	/**
	 * Reschedules itself before drawing, so the 3-second cycle keeps running even when the image
	 * array is empty.
	 */
	public void updateUI() {
		// schedule the next advert image change
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {

			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);

			if (m < (myImageIds.length - 1)) {
				m++;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			i++;
			// With three images i runs 0, 1, 2 and then resets to 0.
			if (i == myImageIds.length) {
				i = 0;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitormanualstatus);

		ListViewExhiManual = (ListView) findViewById(R.id.ListViewBadge);
		ListViewExhiManual.requestLayout();
		System.out.println("MyUIApplication.LoginCode>>>"+MyUIApplication.LoginCode);
		// The show name carries its space encoded as %20, and the user id is the current login
		// code.
		String Url="http://m.exhibition.example/signature2015/gjepc_mobile_exhibitor_manual?user_id="+ MyUIApplication.LoginCode +"&show_name=signature%202015";
		
		// Starts the background fetch tagged "EXHIBITORMANUAL" for this screen.
		new WebUnZippingParserThread(this, Url, "EXHIBITORMANUAL").execute();
		// Must run after setContentView, because it looks up and resizes views from that layout.
		ForUniversal();

		// Advertise Section
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		// Fills MyUIApplication._objAdverList with the "Inner" adverts, which the size check below
		// reads.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps the text after the last '/': "a/b/c.png" gives "c.png", and a path with no
				// slash gives the whole string, since lastIndexOf returns -1.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);
				File file = new File(MyUIApplication.context
						.getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + filename);
				// A single existing file is enough to switch the bar to image mode.
				if (file.exists()) {
					hasimg = true;
				}
			}
			if (hasimg) {
				// A path is built for every advert here, including those whose file was not found
				// above.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);
					myImageIds[j] = MyUIApplication.context
							.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView, this,
								myImageIds);
						// Tapping the rotating image opens the link set that adLink builds from
						// urls.
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Both branches give the bottom bar itself the same fixed browser link.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		}

		// Advertise Section Ends
	}

	public void fill() {
	}

	public void fillList() {
		// We need to create Item List with Section and it is values.
		MyUIApplication._objExhibitorManualDB.getExhibitorManualList();

		System.out.println("Filling list");

		// A fresh list on every call means that calling this again does not append duplicate rows.
		MyUIApplication.ExhibitorManualItems = null;
		MyUIApplication.ExhibitorManualItems = new ArrayList<>();
		for (int i = 0; i < MyUIApplication._objStallExhibitorManualList
				.size(); i++) {
			// If the section value does not parse as an integer, no header is added and this
			// section's entries follow the previous header.
			try {
				MyUIApplication.ExhibitorManualItems
				.add(new ExhibitorManualStatusSectionItem(Integer.parseInt(MyUIApplication._objStallExhibitorManualList.get(i))));
			} catch (Exception e) {
				// a non-numeric section value gets no section header
			}
			
			// Reads the same index i as the section list, so _objExhibitorManualList needs at
			// least as many groups as there are section values.
			ArrayList<ExhibitorManualStatusWrapper> _objArray = MyUIApplication._objExhibitorManualList
					.get(i);

			for (int j = 0; j < _objArray.size(); j++) {
				ExhibitorManualStatusWrapper  _obj = _objArray.get(j);
				MyUIApplication.ExhibitorManualItems
						.add(new ExhibitorManualStatusEntryItem(_obj.form_name,"",_objArray.get(j)));
			}
		}
		// Clears the old adapter before attaching the one built on the new item list.
		ListViewExhiManual.setAdapter(null);
		ExhibitorManualAdapter adapter = new ExhibitorManualAdapter(this,
				MyUIApplication.ExhibitorManualItems);
		ListViewExhiManual.setAdapter(adapter);
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * After finishing with the slide animation, the key still goes to the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {
		Intent i = new Intent(ExhibitorManualStatus.this, Home.class);
		// CLEAR_TOP removes the activities above an existing Home instance and brings it forward,
		// instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// Raw pixel sizes of the default display; every size below is a fraction of these.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);

		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// On an 800-pixel-tall display this gives (int)73.6 = 73 pixels.
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (0.150f * deviceWidth);
		params_BackBtn.height = (int) (0.092f * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.150f * deviceWidth);
		params_HomeBtn.height = (int) (0.092f * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);

		ViewGroup.LayoutParams params_text1 = text1.getLayoutParams();
		params_text1.width = (int) (0.200f * deviceWidth);
		params_text1.height = (int) (0.070f * deviceHeight);
		text1.setLayoutParams(params_text1);

		ViewGroup.LayoutParams params_text2 = text2.getLayoutParams();
		params_text2.width = (int) (0.480f * deviceWidth);
		params_text2.height = (int) (0.070f * deviceHeight);
		text2.setLayoutParams(params_text2);

		ViewGroup.LayoutParams params_text3 = text3.getLayoutParams();
		params_text3.width = (int) (0.200f * deviceWidth);
		params_text3.height = (int) (0.070f * deviceHeight);
		text3.setLayoutParams(params_text3);

		ViewGroup.LayoutParams params_text4 = text4.getLayoutParams();
		params_text4.width = (int) (0.120f * deviceWidth);
		params_text4.height = (int) (0.070f * deviceHeight);
		text4.setLayoutParams(params_text4);

		// For Small Screen
		if ((deviceWidth == 240) && (deviceHeight == 320)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else

		// For Medium Screen
		if ((deviceWidth == 320) && (deviceHeight == 480)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else

		// For Large Screen
		if (((deviceWidth == 480) && (deviceHeight == 800))
				|| ((deviceWidth == 480) && (deviceHeight == 854))) {
			// sizes are left as they are
		} else

		// For X-Large Screen
		if ((deviceWidth == 540) && (deviceHeight == 960)) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else {
			// The setTextSize(float) calls here use scaled-pixel units. On an 800-pixel height the
			// heading gets 0.45 × 73.6 = 33.12.
			float tempt = 0.450f * (0.092f * deviceHeight);
			HeadingText.setTextSize(tempt);
			tempt = 0.350f * (0.070f * deviceHeight);
			text1.setTextSize(tempt);
			text2.setTextSize(tempt);
			text3.setTextSize(tempt);
		}

		// These pixel-unit calls replace the sizes set by every branch above, so the chain never
		// decides the final size. On an 800-pixel height the heading asks determineTextSize for
		// 40.48.
		float tempSize = 0.55f * (0.092f * deviceHeight);
		HeadingText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						tempSize));
		// For the four column labels this is 0.40 × 61.6 = 24.64 on an 800-pixel height. It uses
		// 0.077 of the height rather than the 0.070 used for their boxes.
		tempSize = 0.40f * (0.077f * deviceHeight);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(text1.getTypeface(), tempSize));
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(text2.getTypeface(), tempSize));
		text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(text3.getTypeface(), tempSize));
		text4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(text4.getTypeface(), tempSize));
	}
}

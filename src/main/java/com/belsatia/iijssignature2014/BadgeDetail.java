/*
 * Shows the badge status rows held in MyUIApplication._objbadgeStatusList in a ListView, and opens
 * a row's view_url in a browser when it is tapped. onCreate builds the list, calls ForUniversal to
 * size the bars, buttons and text from the screen's pixel size, and then fills the bottom bar from
 * _objAdverList and the ad image files under the app's external files directory.
 * RefreshHandler.handleMessage calls updateUI, and updateUI schedules the next message three
 * seconds later, so once started the two repeat as a cycle that steps through myImageIds. Back,
 * the back key and Home leave the screen with a slide transition.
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
import android.widget.TextView;

import com.belsatia.iijssignature.listadapter.BadgeItemAdapter;

import java.io.File;

public class BadgeDetail extends BaseActivity {
	Context context;
	WindowManager mWinMgr;
	int deviceWidth;
	int deviceHeight;
	TextView HeadingTop1;
	ListView ListViewBadge;
	BadgeItemAdapter _objBadgeItemAdapter;
	/**
	 * Absolute paths of the inner ad images, one per _objAdverList entry and in the same order as
	 * urls; both arrays stay null unless at least one image file exists.
	 */
	String[] myImageIds;
	String[] urls;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	/**
	 * Position in myImageIds of the next image to show; it wraps to 0 after the last one.
	 */
	int imageIndex = 0;
	int nextIndex = 0;
	/**
	 * Queues the next tick before loading the image. With 3 paths, imageIndex goes 0, 1, 2, 0 over
	 * successive calls, and nextIndex goes 0 to 1, then to 2, which resets it to 0.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);

		// With an empty array nothing is drawn, but the next tick is still queued.
		if (imageIndex < myImageIds.length) {
			System.out.println("Chnage image" + imageIndex);

			objDrawableView.getNewViewSD(myImageIds[imageIndex],
					BadgeDetail.this);
			if (nextIndex < myImageIds.length - 1) {
				nextIndex = nextIndex + 1;
				if (nextIndex == myImageIds.length - 1) {
					nextIndex = 0;
				}
			}
			imageIndex = imageIndex + 1;
			if (imageIndex == myImageIds.length) {
				imageIndex = 0;
			}
		}

	}

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateUI();// updateUI schedules the next message, so this repeats
		}

		/**
		 * Drops any pending message 0 before posting a new one, so repeated calls leave at most
		 * one tick queued instead of stacking several.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.badgesstatusdetail);
		context = this;
		ListViewBadge =  (ListView) findViewById(R.id.ListViewBadge);
		ListViewBadge.requestLayout();
		HeadingTop1 = (TextView) findViewById(R.id.HeadingTop1);
		// The heading shows the number of entries in the shared badge list at the moment the
		// screen is created.
		HeadingTop1.setText("No of Rows : "
				+ MyUIApplication._objbadgeStatusList.size());

		System.out.println("MyUIApplication._objbadgeStatusList.size()>@@@@ "
				+ MyUIApplication._objbadgeStatusList.size());

		_objBadgeItemAdapter = new BadgeItemAdapter(this,
				R.layout.badge_item_list);
		ListViewBadge.setAdapter(null);
		ListViewBadge.setAdapter(_objBadgeItemAdapter);
		ListViewBadge.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Errors such as no app to handle the URI are printed and ignored, so a bad row
				// does not close the screen.
				try {

					// The clicked position indexes _objbadgeStatusList directly, so the adapter's
					// rows must follow that list's order.
					String url = MyUIApplication._objbadgeStatusList.get(arg2).view_url;
					System.out.println("MMMMMMMMMMMMMMMMMMMMM" + url);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(browserIntent);

				} catch (Exception ex) {
					System.out.println(ex);

				}
			}
		});

		// Must run after HeadingTop1 is assigned, because it reads and changes that view's layout
		// params.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// Runs with the "Inner" key before _objAdverList is read below.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			// Becomes true if any one entry's file exists, not all of them; the paths built below
			// include entries whose files are missing.
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps the text after the last '/', so "a/b/ad1.png" gives "ad1.png"; with no '/'
				// the index is -1 and the whole path is kept.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File file = new File(
						getExternalFilesDir(null) + "/Signature/InnerAdver/"
								+ filename);
				if (file.exists()) {
					hasimg = true;
				}
			}

			if (hasimg) {
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j] = context.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}
				// The drawable view is created only when an image exists; otherwise the bar just
				// shows the no-image background.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);

				((MyUIApplication) this.getApplicationContext())
						.updateThreadDynamiclly(objDrawableView, this,
								myImageIds);
						// urls runs parallel to myImageIds, so adLink receives the link for each
						// image in the same order.
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// The bar itself always opens one fixed site, whether or not images were found.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.sponsor-site.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.sponsor-site.example/"));
					startActivity(browserIntent);
				}
			});
		}
	}

	/**
	 * Takes a View so a layout click handler can call it; the transition is set right after finish
	 * so the exit slides to the right.
	 */
	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * For the back key this finishes with the same slide as Back; every key event is still passed
	 * to the superclass.
	 */
	public boolean onKeyDown(int Key_Code, KeyEvent event) {
		if (Key_Code == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 "
						+ ex);
			}
		}
		return super.onKeyDown(Key_Code, event);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing Home forward and clears the activities above it,
	 * instead of stacking a new copy.
	 */
	public void Home(View v) {
		Intent intent0 = new Intent(this, Home.class);
		intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent0);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}


	/**
	 * Sizes views as fractions of the screen's pixel height and width. For a 480 by 800 screen,
	 * the top bar and buttons are 73 px tall (800 × 0.092 = 73.6, truncated), the buttons are 72
	 * px wide (480 × 0.15), and the bottom bar is 95 px tall (800 × 0.119 = 95.2).
	 */
	public void ForUniversal() {

		Button BackBtn, HomeBtn;
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * .092f);
		TopBar.setLayoutParams(params_TopBar);
		BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * .15f);
		params_BackBtn.height = (int) (deviceHeight * .092f);
		BackBtn.setLayoutParams(params_BackBtn);

		HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * .15f);
		params_HomeBtn.height = (int) (deviceHeight * .092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		ViewGroup.LayoutParams params_HeadingTop1 = HeadingTop1.getLayoutParams();
		params_HeadingTop1.height = (int) (deviceHeight * .07f);
		HeadingTop1.setLayoutParams(params_HeadingTop1);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);
		TextView text5 = (TextView) findViewById(R.id.text5);
		TextView text6 = (TextView) findViewById(R.id.text6);

		ViewGroup.LayoutParams params_text1 = text1.getLayoutParams();
		params_text1.width = (int) (deviceWidth * .40f);
		params_text1.height = (int) (deviceHeight * .07f);
		text1.setLayoutParams(params_text1);

		ViewGroup.LayoutParams params_text2 = text2.getLayoutParams();
		params_text2.width = (int) (deviceWidth * .60f);
		text2.setLayoutParams(params_text2);
		ViewGroup.LayoutParams params_text3 = text3.getLayoutParams();
		params_text3.width = (int) (deviceWidth * .60f);
		text3.setLayoutParams(params_text3);
		ViewGroup.LayoutParams params_text4 = text4.getLayoutParams();
		params_text4.width = (int) (deviceWidth * .40f);
		text4.setLayoutParams(params_text4);

		ViewGroup.LayoutParams params_text5 = text5.getLayoutParams();
		params_text5.width = (int) (deviceWidth * .40f);
		text5.setLayoutParams(params_text5);

		ViewGroup.LayoutParams params_text6 = text6.getLayoutParams();
		params_text6.width = (int) (deviceWidth * .40f);
		text6.setLayoutParams(params_text6);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * .119f);
	

		BottomBar.setLayoutParams(params_BottomBar);


		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		// Exact pixel sizes select fixed dip text sizes; any other screen falls through to the
		// height-based formula in the last branch.
		if ((deviceWidth == 240) && (deviceHeight == 320)) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		} else if ((deviceWidth == 320) && (deviceHeight == 480)) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		} else if (((deviceWidth == 480) && (deviceHeight == 800))
				|| ((deviceWidth == 480) && (deviceHeight == 854)) ) {

			// these screens keep the sizes from the layout


		} else if ((deviceWidth == 540) && (deviceHeight == 960)) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

			text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			text4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);	

			text5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);	

			text6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);	

		}
		else 
			
		{

			// The one-argument setTextSize uses scaled-pixel units. For example, a height of 1280
			// gives a heading size of 0.45 × 1280 × 0.092 ≈ 53.
			HeadingText.setTextSize((float) (((float) 0.45 * ((float)(deviceHeight) * (float) .092))));
			text1.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));
			text2.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));
			text3.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));
			text4.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));	

			text5.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));	

			text6.setTextSize((float) (((float)(0.35) * ((float) (deviceHeight) * (float) .07))));	

		}

		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, and these calls replace the sizes set in every
		// branch above for the heading and all six texts. For an 800 px height, 0.55 × 73.6 =
		// 40.48 is passed to determineTextSize.
		HeadingText
				.setTextSize(
						0,
						MyUIApplication.determineTextSize(
								HeadingText.getTypeface(),
								(float) ((float) 0.55 * (((float) deviceHeight)
										* (float) .092))));

		// Text sizes start from half of 7.7% of the height; for 800 px that is 0.5 × 61.6 = 30.8
		// before determineTextSize.
		text1.setTextSize(
				0,
				MyUIApplication.determineTextSize(text1.getTypeface(),
						(float) ((float) 0.5 * (float) (((float) deviceHeight) * (float) .077))));
		text2.setTextSize(
				0,
				MyUIApplication.determineTextSize(text2.getTypeface(),
						(float) ((float) 0.5 * (float) (((float) deviceHeight) * (float) .077))));
		text3.setTextSize(
				0,
				MyUIApplication.determineTextSize(text3.getTypeface(),
						(float) ((float) 0.5 * ((float) (((float) deviceHeight) * (float) .077)))));
		text4.setTextSize(
				0,
				MyUIApplication.determineTextSize(text4.getTypeface(),
						(float) ((float) 0.5 * ((float) (((float) deviceHeight) * (float) .077)))));

		text5.setTextSize(
				0,
				MyUIApplication.determineTextSize(text3.getTypeface(),
						(float) ((float) 0.5 * ((float) (((float) deviceHeight) * (float) .077)))));
		text6.setTextSize(
				0,
				MyUIApplication.determineTextSize(text4.getTypeface(),
						(float) ((float) 0.5 * ((float) (((float) deviceHeight) * (float) .077)))));
	}
}

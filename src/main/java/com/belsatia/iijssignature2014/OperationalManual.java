/*
 * Runs one menu screen: a top bar, a column of navigation buttons and a bottom advertisement bar,
 * all sized as fractions of the display. onCreate inflates the layout and calls ForUniversal to
 * size the views. It then reads the shared "Inner" ad list from MyUIApplication. If at least one
 * ad image file is on external storage, it builds path and link arrays, puts a DrawableView in the
 * bottom bar and hands both to the application object; otherwise the bar shows a placeholder
 * background. RefreshHandler and updateUI form a 3-second loop that steps the DrawableView through
 * myImageIds once updateUI is first called.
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
import android.widget.TextView;

import java.io.File;

public class OperationalManual extends BaseActivity {
	WindowManager mWinMgr;
	/**
	 * Display height in pixels, set in ForUniversal; every height and text size there is a
	 * fraction of it.
	 */
	int deviceHeight;
	int deviceWidth;
	RefreshHandler refreshHandler;
	DrawableView objDrawableView;

	/**
	 * Next position in myImageIds to show; it wraps to 0 after the last entry.
	 */
	int imageIndex = 0;
	/**
	 * Cycles from 0 to length-2 and back to 0. With 3 images it runs 1, 0, 1, 0; with one image it
	 * stays 0.
	 */
	int cycleIndex = 0;
	/**
	 * Absolute file paths, one per ad record, index-aligned with urls. They are set only in
	 * onCreate's image branch, and updateUI reads its length, so the loop needs this set first.
	 */
	String[] myImageIds;
	String[] urls;

	/**
	 * Calls updateUI whenever message 0 is delivered, so scheduling message 0 is how the slideshow
	 * advances.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			OperationalManual.this.updateUI();
		}

		public void sleep(long delayMillis) {

			// Dropping any pending message 0 first keeps at most one refresh queued, so repeated
			// calls restart the delay instead of stacking timers.
			this.removeMessages(0);

			sendMessageDelayed(obtainMessage(0), delayMillis);

		}
	}

	public void updateUI() {
		// Scheduling the next tick before doing any work keeps the 3000 ms loop alive even when
		// the array is empty or the body below throws.
		refreshHandler.sleep(3000);
		// Because imageIndex wraps to 0, this is true whenever the array is non-empty; an empty
		// array just keeps ticking without drawing.
		if (imageIndex < myImageIds.length) {
			System.out.println("Chnage image" + imageIndex);
			objDrawableView.getNewViewSD(myImageIds[imageIndex], OperationalManual.this);
			if (cycleIndex < myImageIds.length - 1) {
				cycleIndex++;
				if (cycleIndex == myImageIds.length - 1) {
					cycleIndex = 0;
				}
			}
			imageIndex++;
			// With 3 paths the shown indices run 0, 1, 2, 0, 1, and so on.
			if (imageIndex == myImageIds.length) {
				imageIndex = 0;
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before ForUniversal, which looks up views by id.
		setContentView(R.layout.operationalmanual);
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");

		// An empty ad list goes to the else branch: placeholder background with the same click
		// action.
		if (MyUIApplication._objAdverList.size() != 0) {

			boolean hasimg = false;

			// The filename is the text after the last '/', so "a/b/c.png" gives "c.png", and a
			// path with no slash is kept whole (-1 + 1 = 0). A single existing file sets hasimg,
			// and the loop does not stop early.
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(
						MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File imageFile = new File(MyUIApplication.context.getExternalFilesDir((String) null)
						+ "/Signature/InnerAdver/" + filename);
				if (imageFile.exists()) {
					hasimg = true;
				}
			}

			if (hasimg) {
				// Every record gets a slot, including records whose file was not found, so a path
				// here may name a missing file.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];

				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {

					String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path
							.lastIndexOf('/') + 1);

					myImageIds[i] = MyUIApplication.context.getExternalFilesDir((String) null) + "/Signature/InnerAdver/" + filename;

					urls[i] = MyUIApplication._objAdverList.get(i).url;

				}

				objDrawableView = new DrawableView(this, R.drawable.add_icon);

				// The view is added to the bar before the application object receives it along
				// with the path array.
				BottomBar.addView(objDrawableView);

				((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, this, myImageIds);

			} else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// The click target is one fixed web address, whatever ad is showing; it opens in the
			// browser through ACTION_VIEW.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eventsite.example/"));
					startActivity(browserIntent);

				}
			});
		}

		else {
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eventsite.example/"));
					startActivity(browserIntent);

				}
			});
		}
	}

	/**
	 * overridePendingTransition must follow finish so that the right-slide animation applies to
	 * this exit.
	 */
	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes with the right-slide animation, and the event still passes to super
			// afterwards.
			try {
				finish();
				
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP returns to an existing Home instance in the task and finishes the
	 * activities above it, instead of stacking a new copy.
	 */
	public void Home(View v) {
		Intent i = new Intent(OperationalManual.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * Forward navigation methods each start their screen with the left-slide pair, unlike Back and
	 * Home, which slide right.
	 */
	public void NewFeatures(View v) {
		startActivity(new Intent(this, NewFeatures.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Emergency(View v) {
		startActivity(new Intent(this, Emergency.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void EntryPasses(View v) {
		startActivity(new Intent(this, EntryPasses.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Registration(View v) {
		startActivity(new Intent(this, Registration.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void FacilitiesandServices(View v) {
		startActivity(new Intent(this, FacilitiesandServices.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Pavillions(View v) {
		startActivity(new Intent(this, Pavillions.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void EventsandSchedules(View v) {
		startActivity(new Intent(this, EventsandSchedules.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Consultants(View v) {
		startActivity(new Intent(this, Consultants.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Charts(View v) {
		startActivity(new Intent(this, Charts.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Communication(View v) {
		startActivity(new Intent(this, Communication.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	public void Committee(View v) {
		startActivity(new Intent(this, Committee.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Sizes views from the display in pixels. For a 720x1280 display the top bar, back button and
	 * home button get height (int)(1280*0.092)=117, those buttons get width (int)(720*0.15)=108,
	 * each menu button gets left padding 36, and the bottom bar gets (int)(1280*0.119)=152.
	 */
	public void ForUniversal() {
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Both values are raw pixel sizes of the default display and are read once per call.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.150f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.150f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);

		Button NewFeatures = (Button) findViewById(R.id.NewFeatures);
		ViewGroup.LayoutParams params_NewFeatures = NewFeatures.getLayoutParams();
		params_NewFeatures.height = (int) (deviceHeight * 0.092f);
		NewFeatures.setLayoutParams(params_NewFeatures);
		// Left padding is 5% of the display width, and the other sides are 0.
		NewFeatures.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Emergency = (Button) findViewById(R.id.Emergency);
		ViewGroup.LayoutParams params_Emergency = Emergency.getLayoutParams();
		params_Emergency.height = (int) (deviceHeight * 0.092f);
		Emergency.setLayoutParams(params_Emergency);
		Emergency.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button EntryPasses = (Button) findViewById(R.id.EntryPasses);
		ViewGroup.LayoutParams params_EntryPasses = EntryPasses.getLayoutParams();
		params_EntryPasses.height = (int) (deviceHeight * 0.092f);
		EntryPasses.setLayoutParams(params_EntryPasses);
		EntryPasses.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Registration = (Button) findViewById(R.id.Registration);
		ViewGroup.LayoutParams params_Registration = Registration.getLayoutParams();
		params_Registration.height = (int) (deviceHeight * 0.092f);
		Registration.setLayoutParams(params_Registration);
		Registration.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button FacilitiesandServices = (Button) findViewById(R.id.FacilitiesandServices);
		ViewGroup.LayoutParams params_FacilitiesandServices = FacilitiesandServices.getLayoutParams();
		params_FacilitiesandServices.height = (int) (deviceHeight * 0.092f);
		FacilitiesandServices.setLayoutParams(params_FacilitiesandServices);
		FacilitiesandServices.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Pavillions = (Button) findViewById(R.id.Pavillions);
		ViewGroup.LayoutParams params_Pavillions = Pavillions.getLayoutParams();
		params_Pavillions.height = (int) (deviceHeight * 0.092f);
		Pavillions.setLayoutParams(params_Pavillions);
		Pavillions.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button EventsandSchedules = (Button) findViewById(R.id.EventsandSchedules);
		ViewGroup.LayoutParams params_EventsandSchedules = EventsandSchedules.getLayoutParams();
		params_EventsandSchedules.height = (int) (deviceHeight * 0.092f);
		EventsandSchedules.setLayoutParams(params_EventsandSchedules);
		EventsandSchedules.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Consultants = (Button) findViewById(R.id.Consultants);
		ViewGroup.LayoutParams params_Consultants = Consultants.getLayoutParams();
		params_Consultants.height = (int) (deviceHeight * 0.092f);
		Consultants.setLayoutParams(params_Consultants);
		Consultants.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Charts = (Button) findViewById(R.id.Charts);
		ViewGroup.LayoutParams params_Charts = Charts.getLayoutParams();
		params_Charts.height = (int) (deviceHeight * 0.092f);
		Charts.setLayoutParams(params_Charts);
		Charts.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Communication = (Button) findViewById(R.id.Communication);
		ViewGroup.LayoutParams params_Communication = Communication.getLayoutParams();
		params_Communication.height = (int) (deviceHeight * 0.092f);
		Communication.setLayoutParams(params_Communication);
		Communication.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		Button Committee = (Button) findViewById(R.id.Committee);
		ViewGroup.LayoutParams params_Committee = Committee.getLayoutParams();
		params_Committee.height = (int) (deviceHeight * 0.092f);
		Committee.setLayoutParams(params_Committee);
		Committee.setPadding((int) (deviceWidth * 0.05f), 0, 0, 0);

		// The bottom bar is taller than the top bar, at 11.9% of the height against 9.2%.
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// The heading's target is 55% of the top bar height (117.76*0.55≈64.8 px at a height of
		// 1280), and the result is applied in raw pixels.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(HeadingText.getTypeface(), ((deviceHeight * 0.092f) * 0.55f)));
		// Button text targets 45% of the bar height, about 53 px at a height of 1280; this single
		// value is reused for every menu button below.
		float textSize = (float) ((deviceHeight * 0.092f) * 0.45f);
		NewFeatures.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(NewFeatures.getTypeface(), textSize));
		Emergency.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(Emergency.getTypeface(), textSize));
		EntryPasses.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(EntryPasses.getTypeface(), textSize));
		Registration.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(NewFeatures.getTypeface(), textSize));
		FacilitiesandServices.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(FacilitiesandServices.getTypeface(), textSize));
		Pavillions.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(FacilitiesandServices.getTypeface(), textSize));
		EventsandSchedules.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(EventsandSchedules.getTypeface(), textSize));
		Consultants.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(Consultants.getTypeface(), textSize));
		Charts.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(Charts.getTypeface(), textSize));
		Communication.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(Communication.getTypeface(), textSize));
		Committee.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(Committee.getTypeface(), textSize));
	}
}

/*
 * Runs a badge-status lookup screen where a person name, optionally with company name and
 * registration number, is sent as a query to a background parser, under a bottom advertisement
 * bar. onCreate inflates the layout and calls ForUniversal, which sizes views as fractions of the
 * screen's pixel size. It then turns the application's shared ad list into local image paths under
 * the external files directory. If any of those files exists, a DrawableView is added to the
 * bottom bar, given to the application with the paths, and linked to the ad URLs; otherwise a
 * placeholder background is shown. GoBtn reads a shared message on MyUIApplication and either
 * shows an alert or opens BadgeDetail.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.BGThreadParser;

import java.io.File;

public class BadgesStatus extends BaseActivity {

	/**
	 * Its delayed messages call updateUI, and updateUI re-arms it on every call, so once started
	 * the image change repeats every 3000 ms.
	 */
	RefreshHandler refreshHandler;
	Context context;
	EditText PersonNameET, CompanyNameET, RegistrationET;
	/**
	 * Shows image i through objDrawableView, then advances i and wraps it to 0 at the array end;
	 * with three paths, i goes 0, 1, 2, 0.
	 */
	public void updateUI() {
		// Scheduling the next tick first keeps the cycle going on every call, including calls
		// where the index check below skips the image change.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
			// m wraps one step earlier than i: with three paths, m goes 0 to 1, then 1 to 2, which
			// is reset to 0 at once, so it only alternates between 0 and 1.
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

	/**
	 * Every message uses code 0, so the handler only ever has one kind of message in its queue.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		public void sleep(long delayMillis) {

			// Dropping any pending message before posting keeps at most one tick queued; repeated
			// calls restart the delay rather than stacking ticks.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}

	};

	/**
	 * i is the index of the next image to show; m is a second wrapping counter advanced alongside
	 * it.
	 */
	int i = 0, m = 0;

	/**
	 * Filled together with urls, index by index, from the same ad list, and only when at least one
	 * ad image file exists.
	 */
	String[] myImageIds;
	String[] urls;
	DrawableView objDrawableView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.badgesstatus);
		context = this;

		PersonNameET = (EditText) findViewById(R.id.PersonNameET);
		CompanyNameET = (EditText) findViewById(R.id.CompanyNameET);
		RegistrationET = (EditText) findViewById(R.id.RegistrationET);

		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// Runs before the checks below, which read MyUIApplication._objAdverList.
		MyUIApplication._objAddDB.getAdDetails("Inner");

		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps the text after the last '/', so "ads/a.png" gives "a.png"; with no slash,
				// lastIndexOf returns -1 and the whole path is kept.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);
				File file = new File(context.getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + filename);
				// One existing file is enough to use the image bar; entries whose files are
				// missing still get a path below.
				if (file.exists()) {
					hasimg = true;
				}
			}
			if (hasimg) {
				// Both arrays have exactly one slot per ad entry, so a click index into urls
				// matches the image index into myImageIds.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {

					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);
					myImageIds[j] = context.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;

				}
				// The view starts with the add_icon drawable, and the application is handed the
				// view, this activity and the full path array.
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView, this,
								myImageIds);
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
			} 
			else 
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Both branches give the bottom bar the same listener, opening a fixed web page in a
			// browser through ACTION_VIEW.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.awardsite.example/"));
					startActivity(browserIntent);

				}
			});

		}	
		else 
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.awardsite.example/"));
					startActivity(browserIntent);

				}
			});
		}

	}

	/**
	 * Person name is required. A name alone sends a query with person_name only; all three fields
	 * send all three values; a name with only one of the other two fields shows an alert naming
	 * the missing one. Values are percent-encoded, so "A B" becomes "A%20B". Each query goes to a
	 * BGThreadParser tagged "BADGESTATUS", started with execute.
	 */
	public void GoClick(View v) 
	{
		if(PersonNameET.length() > 0)
		{
			String personName = PersonNameET.getText().toString();
			String CompanyName = CompanyNameET.getText().toString();
			String Registration = RegistrationET.getText().toString();
			if(PersonNameET.length()>0 && CompanyNameET.length()==0 && RegistrationET.length()==0){
				String url = "http://m.fairsite.example/signature2015/gjec_mobile_badge_status?"; 
				url += "person_name=" +Uri.encode(personName) + "&show_name=iijs%202011";
				BGThreadParser bgparser = new BGThreadParser(this, url, "BADGESTATUS");
				bgparser.execute();
				return;
			}else if(PersonNameET.length()>0 && CompanyNameET.length()>0 && RegistrationET.length()>0){
				String url = "http://m.fairsite.example/signature2015/gjec_mobile_badge_status?"; 
				url += "person_name=" +Uri.encode(personName) + "&comp_name=" + Uri.encode(CompanyName) + "&reg_no=" + Uri.encode(Registration) + "&show_name=signature%202015";
				BGThreadParser bgparser = new BGThreadParser(this, url, "BADGESTATUS");
				bgparser.execute();
				return;
			}else if(PersonNameET.length()>0 && CompanyNameET.length()>0 && RegistrationET.length()==0){
				alertmethod("Please enter Registration Number");
			}else if(PersonNameET.length()>0 && CompanyNameET.length()==0 && RegistrationET.length()>0){
				alertmethod("Please enter Company Name");
			} 
		}
		else if(PersonNameET.length() == 0 && PersonNameET.length() == 0) 
		{
			alertmethod("Please enter Person Name");
		}
	}

	/**
	 * The message is the dialog's title, and the empty Ok handler leaves the dialog to close on
	 * its own when the button is pressed.
	 */
	public void alertmethod(String str) {
		new AlertDialog.Builder(this).setTitle(str)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}
	/**
	 * Only an exact match with this sentence shows the alert; any other text, including an empty
	 * string, opens BadgeDetail. The field must be non-null, since equals is called on it.
	 */
	public void GoBtn() 
	{
		if( MyUIApplication.badgeNoRecordFoundMsg.equals("No Record match your search."))
		{
			alertmethod("No Record match your search.");
		}
		else
		{
			Intent i = new Intent(this, BadgeDetail.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	/**
	 * Finishes first, then swaps in the slide-right animation for the closing transition.
	 */
	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * For the back key it finishes with the slide-right animation and prints any exception; every
	 * key, back included, still goes on to the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				finish();
				overridePendingTransition(R.anim.slide_out_right,
						R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out
						.println("Exception in keyborad backbery in buylist3 "
								+ ex);

			}

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * CLEAR_TOP brings an existing Home instance to the front and removes the activities above it
	 * from the task.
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
	 * Pixel size of the default display, captured in ForUniversal and used for every proportional
	 * size on this screen.
	 */
	int deviceWidth, deviceHeight;
	WindowManager mWinMgr;

	@SuppressWarnings("deprecation")
	public void ForUniversal() 
	{
		mWinMgr = (WindowManager) this.getSystemService(BaseActivity.WINDOW_SERVICE);

		// getHeight and getWidth are deprecated, which is why the method suppresses the warning.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		android.view.ViewGroup.LayoutParams params_TopBar = TopBar
				.getLayoutParams();
		// Casting truncates: on an 800-pixel-tall screen the bar gets 0.092 * 800 = 73.6, so 73
		// px.
		params_TopBar.height = (int) (0.092F * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		android.view.ViewGroup.LayoutParams params_BackBtn = BackBtn
				.getLayoutParams();
		params_BackBtn.width = (int) (0.15F * deviceWidth);
		params_BackBtn.height = (int) (0.092F * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		android.view.ViewGroup.LayoutParams params_HomeBtn = HomeBtn
				.getLayoutParams();
		params_HomeBtn.width = (int) (0.15F * deviceWidth);
		params_HomeBtn.height = (int) (0.092F * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		TextView HeadingTop1 = (TextView) findViewById(R.id.HeadingTop1);
		android.view.ViewGroup.LayoutParams params_HeadingTop1 = HeadingTop1
				.getLayoutParams();
		params_HeadingTop1.height = (int) (0.07F * deviceHeight);
		HeadingTop1.setLayoutParams(params_HeadingTop1);

		TableLayout TLMiddle = (TableLayout) findViewById(R.id.TLMiddle);
		RelativeLayout.LayoutParams marginparams_TLMiddle = (RelativeLayout.LayoutParams) TLMiddle
				.getLayoutParams();
		// These margins are set on the existing params object with no setLayoutParams call
		// afterward.
		marginparams_TLMiddle.topMargin = (int) (0.03F * deviceHeight);
		marginparams_TLMiddle.leftMargin = (int) (0.03F * deviceWidth);

		android.view.ViewGroup.LayoutParams params_PersonNameET = PersonNameET
				.getLayoutParams();
		// Each field is 80% of the width and 7.7% of the height, with 2% side padding; at 480 px
		// wide that is 384 px wide with 9 px padding.
		params_PersonNameET.width = (int) (0.8F * deviceWidth);
		params_PersonNameET.height = (int) (0.077F * deviceHeight);
		PersonNameET.setLayoutParams(params_PersonNameET);
		PersonNameET.setPadding((int) (0.02F * deviceWidth), 0, (int) (0.02F * deviceWidth), 0);
		android.view.ViewGroup.LayoutParams params_OldPass = CompanyNameET
				.getLayoutParams();
		params_OldPass.width = (int) (0.8F * deviceWidth);
		params_OldPass.height = (int) (0.077F * deviceHeight);
		CompanyNameET.setLayoutParams(params_OldPass);
		CompanyNameET.setPadding((int) (0.02F * deviceWidth), 0, (int) (0.02F * deviceWidth),0);
		android.view.ViewGroup.LayoutParams params_NewPass = RegistrationET
				.getLayoutParams();
		params_NewPass.width = (int) (0.8F * deviceWidth);
		params_NewPass.height = (int) (0.077F * deviceHeight);
		RegistrationET.setLayoutParams(params_NewPass);

		RegistrationET.setPadding((int) (0.02F * deviceWidth), 0,
				(int) (0.02F * deviceWidth), 0);
		TableRow TRCompanyName = (TableRow) findViewById(R.id.TRCompanyName);
		TableLayout.LayoutParams marginparams_TRCompanyName = (TableLayout.LayoutParams) TRCompanyName
				.getLayoutParams();
		marginparams_TRCompanyName.topMargin = (int) (0.03F * deviceHeight);
		TableRow TRRegistration = (TableRow) findViewById(R.id.TRRegistration);
		TableLayout.LayoutParams marginparams_TRRegistration = (TableLayout.LayoutParams) TRRegistration
				.getLayoutParams();
		marginparams_TRRegistration.topMargin = (int) (0.03F * deviceHeight);

		LinearLayout LinearSearch = (LinearLayout) findViewById(R.id.LinearSearch);
		RelativeLayout.LayoutParams marginparams_LinearSearch = (RelativeLayout.LayoutParams) LinearSearch
				.getLayoutParams();
		marginparams_LinearSearch.topMargin = (int) (0.05F * deviceHeight);

		Button GoButton = (Button) findViewById(R.id.GoButton);
		android.view.ViewGroup.LayoutParams params_GoButton = GoButton
				.getLayoutParams();
		params_GoButton.width = (int) (0.35F * deviceWidth);
		params_GoButton.height = (int) (0.07F * deviceHeight);
		GoButton.setLayoutParams(params_GoButton);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		android.view.ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119F * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Known resolutions get fixed dip sizes, and 480x800 or 480x854 keep the layout's sizes.
		// Any other size derives them from bar heights in the default unit, scaled pixels.
		if (deviceWidth == 240 && deviceHeight == 320) {

			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			GoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			GoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if ((deviceWidth == 480 && deviceHeight == 800)
				|| (deviceWidth == 480 && deviceHeight == 854)) {
			// these sizes keep the text sizes from the layout
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			GoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			HeadingTop1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {

			// On a 1280-pixel-tall screen: 0.092 * 1280 = 117.76, times 0.43 gives about 50.6.
			HeadingText.setTextSize(0.43F * (deviceHeight * 0.092F));
			GoButton.setTextSize(0.4F * (deviceHeight * 0.077F));
			HeadingTop1.setTextSize(0.35F * (deviceHeight * 0.092F));
		}

		// Runs for every resolution and overrides the heading size set above, now in pixels. On an
		// 800-pixel-tall screen the heading target is 0.55 * 73.6 = 40.48 and the fields' target
		// is 0.5 * 61.6 = 30.8. All three fields are measured with the heading's typeface.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(HeadingText.getTypeface(), 0.55F * (deviceHeight * 0.092F)));
		PersonNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(HeadingText.getTypeface(), 0.5F * (deviceHeight * 0.077F)));
		CompanyNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(HeadingText.getTypeface(), 0.5F * (deviceHeight * 0.077F)));
		RegistrationET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(HeadingText.getTypeface(), 0.5F * (deviceHeight * 0.077F)));
	}

}

/*
 * Runs the quick-registration screen: it sizes every widget as a fraction of the display, fills
 * the bottom bar with rotating ad images or a fallback picture, and checks the form before sending
 * it. OKClick requires all fourteen fields to be non-empty and the two email entries to match,
 * then encodes them into a GET query and passes it to WebUnZippingParserThread under the tag
 * "QUICKREGISTRATION". fill shows the returned message in a dialog and either closes the screen or
 * opens ForgotPassword. updateUI and RefreshHandler form a timer loop that steps through the ad
 * image paths every three seconds.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;

import java.io.File;

/**
 * Activity for the registration form. onCreate must find the EditText fields and read the display
 * size before ForUniversal runs, because every size there is computed from those fields and
 * values.
 */
public class QuickRegistration extends BaseActivity {
	WindowManager mWinMgr;
	/**
	 * Display height and width in raw pixels, read once in onCreate; all heights, widths,
	 * paddings, margins and text sizes in ForUniversal are fractions of these two numbers.
	 */
	int deviceHeight;
	int deviceWidth;
	EditText EmailET, ConfirmEmailET, DesignationET, FirstNameET, LastNameET,
			CompanyNameET, Add1ET, Add2ET, Add3ET, CityET, StateET, CountryET,
			LLNoET, MobileNoET;
	/**
	 * Absolute file paths of the ad images on external storage, one per ad entry, in the same
	 * order as urls.
	 */
	String[] myImageIds;
	/**
	 * Link for each ad, parallel to myImageIds so index j of both arrays describes the same ad.
	 */
	String[] urls;

	/**
	 * Banner view added to the bottom bar; it is created only when at least one ad image file
	 * exists on disk.
	 */
	DrawableView objDrawableView;
	/**
	 * Drives the image rotation: its delayed message calls updateUI, and updateUI re-arms it on
	 * every call.
	 */
	RefreshHandler refreshHandler;
	/**
	 * Index of the next image to show; updateUI wraps it back to 0 after the last one.
	 */
	int i = 0;
	/**
	 * Second counter that updateUI advances alongside i but wraps one step earlier, at length - 1.
	 */
	int m = 0;

	/**
	 * Shows the image at index i on the banner, then moves i forward, so each call advances the
	 * rotation by one image.
	 */
	public void updateUI() {
		// Schedules the next call 3000 ms from now before doing any work, so the rotation
		// continues even though this call only swaps one image.
		refreshHandler.sleep(3000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], QuickRegistration.this);
			// With 3 images, m goes 0 to 1 on the first call and 1 to 2 on the second; the check
			// below then resets it to 0, so m never holds 2 after a call returns.
			if (m < myImageIds.length - 1) {
				m++;
				if (m == myImageIds.length - 1) {
					m = 0;
				}
			}
			// With 3 images, i goes 0, 1, 2 and then resets to 0, so the images show in the order
			// 0, 1, 2, 0, 1 and so on.
			i++;
			if (i == myImageIds.length) {
				i = 0;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickregistration);
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Both values are in physical pixels; on a 480 x 800 screen they are 800 and 480.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		EmailET = (EditText) findViewById(R.id.EmailET);
		ConfirmEmailET = (EditText) findViewById(R.id.ConfirmEmailET);
		DesignationET = (EditText) findViewById(R.id.DesignationET);
		FirstNameET = (EditText) findViewById(R.id.FirstNameET);
		LastNameET = (EditText) findViewById(R.id.LastNameET);
		CompanyNameET = (EditText) findViewById(R.id.CompanyNameET);
		Add1ET = (EditText) findViewById(R.id.Add1ET);
		Add2ET = (EditText) findViewById(R.id.Add2ET);
		Add3ET = (EditText) findViewById(R.id.Add3ET);
		CityET = (EditText) findViewById(R.id.CityET);
		StateET = (EditText) findViewById(R.id.StateET);
		CountryET = (EditText) findViewById(R.id.CountryET);
		LLNoET = (EditText) findViewById(R.id.LLNoET);
		MobileNoET = (EditText) findViewById(R.id.MobileNoET);

		// Must stay after the findViewById calls and the display reads above, because ForUniversal
		// resizes these EditTexts using deviceHeight and deviceWidth.
		ForUniversal();

		final FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// Asks the shared ad store for "Inner" entries before MyUIApplication._objAdverList is
		// read below.
		MyUIApplication._objAddDB.getAdDetails("Inner");

		// If the list is empty, the else branch shows the fallback picture and no DrawableView is
		// created.
		if (MyUIApplication._objAdverList.size() != 0) {
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Keeps only the part after the last '/'; for example ".../ads/banner.png" becomes
				// "banner.png", and a path with no '/' is kept whole because lastIndexOf returns
				// -1 and -1 + 1 is 0.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(MyUIApplication._objAdverList.get(i).image_path
								.lastIndexOf('/') + 1);

				// Looks for the file under Signature/InnerAdver in the app's external files
				// directory, which is where the image paths below are built.
				File file = new File(
						MyUIApplication.context.getExternalFilesDir(null)
								+ "/Signature/InnerAdver/" + filename);

				// One existing file is enough to set hasimg, so the banner is shown even when only
				// some of the ad images are on disk.
				if(file.exists()) {
					hasimg = true;
				}
			}
			if(hasimg) {
				// Both arrays take a slot for every ad entry, including entries whose file was not
				// found, so the indexes match the ad list one to one.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];

				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
					String filename = MyUIApplication._objAdverList.get(j).image_path
							.substring(MyUIApplication._objAdverList.get(j).image_path
									.lastIndexOf('/') + 1);

					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null)
							+ "/Signature/InnerAdver/" + filename;

					urls[j] = MyUIApplication._objAdverList.get(j).url;
				}

				// The banner starts with the add_icon drawable and is added to the bottom bar
				// before the path list and click handler are passed to it.
				objDrawableView = new DrawableView(QuickRegistration.this,
						R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView,
								QuickRegistration.this, myImageIds);
						// The click handler on the banner comes from MyUIApplication.adLink, built
						// from the urls array, which lines up with myImageIds by index.
						objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(QuickRegistration.this, urls));
			}
			else {
				// If no ad file exists, the bar shows the fallback picture and no banner view is
				// added.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// A tap on the bar opens a fixed web page in the device browser through ACTION_VIEW.
			// This also happens when ad entries exist but none of their files were found.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			// Same fallback picture and browser link as when no image file exists, used here when
			// the ad list is empty.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.awards.example/"));
					startActivity(browserIntent);
				}
			});
		}
	}

	/**
	 * Handler for the OK button. It sends a request only when every field has text and both email
	 * entries are equal; otherwise it shows one toast and returns.
	 */
	public void OKClick(View v) {
		// length() counts characters, so a field containing only spaces passes this check.
		if (EmailET.length() > 0 && ConfirmEmailET.length() > 0
				&& DesignationET.length() > 0 && FirstNameET.length() > 0
				&& LastNameET.length() > 0 && CompanyNameET.length() > 0
				&& Add1ET.length() > 0 && Add1ET.length() > 0
				&& Add2ET.length() > 0 && Add3ET.length() > 0
				&& CityET.length() > 0 && StateET.length() > 0
				&& CountryET.length() > 0 && LLNoET.length() > 0
				&& MobileNoET.length() > 0) {
			String Email = EmailET.getText().toString();
			String ConfirmEmail = ConfirmEmailET.getText().toString();
			String Designation = DesignationET.getText().toString();
			String FirstName = FirstNameET.getText().toString();
			String LastName = LastNameET.getText().toString();
			// Only the company name and the three address lines are trimmed; the other values are
			// sent exactly as typed.
			String CompanyName = CompanyNameET.getText().toString().trim();
			String Add1 = Add1ET.getText().toString().trim();
			String Add2 = Add2ET.getText().toString().trim();
			String Add3 = Add3ET.getText().toString().trim();
			String City = CityET.getText().toString();
			String State = StateET.getText().toString();
			String Country = CountryET.getText().toString();
			String LLNo = LLNoET.getText().toString();
			String MobileNo = MobileNoET.getText().toString();

			if (Email.equals(ConfirmEmail)) {
				// Each value goes through Uri.encode before being added to the query, so "New
				// York" becomes "New%20York" and an '&' typed into a field cannot split the
				// parameters.
				String Url = "http://m.eventportal.example/signature2015/mobile_quick_registration?"
						+ "email="
						+ Uri.encode(Email)
						+ "&confirm_email="
						+ Uri.encode(ConfirmEmail)
						+ "&designation="
						+ Uri.encode(Designation)
						+ "&first_name="
						+ Uri.encode(FirstName)
						+ "&last_name="
						+ "&last_name="
						+ Uri.encode(LastName)
						+ "&company_name="
						+ Uri.encode(CompanyName)
						+ "&add1="
						+ Uri.encode(Add1)
						+ "&add2="
						+ Uri.encode(Add2)
						+ "&add3="
						+ Uri.encode(Add3)
						+ "&city="
						+ Uri.encode(City)
						+ "&state="
						+ Uri.encode(State)
						+ "&country="
						+ Uri.encode(Country)
						+ "&landline="
						+ Uri.encode(LLNo)
						+ "&mobile_number="
						+ Uri.encode(MobileNo)
						+ "&terms=1&show_name=signature%202015";

				System.out.println(Url);
				// The URL goes to the background worker together with this activity and the tag
				// "QUICKREGISTRATION".
				new WebUnZippingParserThread(this, Url, "QUICKREGISTRATION")
						.execute();
			} 
			else 
			{
				Toast.makeText(this, "Email does not match", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (EmailET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (ConfirmEmailET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (DesignationET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (FirstNameET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (LastNameET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (CompanyNameET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (Add1ET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (Add2ET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (Add3ET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (CityET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (StateET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (CountryET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (LLNoET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		} else if (MobileNoET.length() == 0) {
			Toast.makeText(this, "Please Enter Your Email Address",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Shows the wrapper's message as the title of a one-button dialog. What happens after the user
	 * taps Ok depends on the message text and the error_code value.
	 */
	public void fill(final HelpDeskNewTicketWrapper _objHelpDeskNewTicketWrapper) {
		// The message and error code are copied into final locals so the anonymous click listener
		// below can read them after fill has returned.
		final String str = _objHelpDeskNewTicketWrapper.message;
		final String error_code = _objHelpDeskNewTicketWrapper.error_code;

		new AlertDialog.Builder(QuickRegistration.this)
				.setTitle(_objHelpDeskNewTicketWrapper.message)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Only this exact string, with the same case and the trailing
								// period, closes the screen; any other success text leaves the
								// user on the form.
								if (str.equals("User created successfully.")) {
									QuickRegistration.this.finish();
									QuickRegistration.this
											.overridePendingTransition(
													R.anim.slide_out_right,
													R.anim.slide_in_right);
								} else if (error_code.equals("E0421")) {

									// For error code E0421 the dialog opens ForgotPassword and
									// keeps this screen open underneath it; with any other code
									// the dialog just closes.
									startActivity(new Intent(
											QuickRegistration.this,
											ForgotPassword.class));
									QuickRegistration.this
											.overridePendingTransition(
													R.anim.slide_in_left,
													R.anim.slide_out_left);
								}
							}
						}).show();

	}

	/**
	 * Handler for the Back button: it closes the screen with the same slide animation used by
	 * Cancel, the hardware back key and the success dialog.
	 */
	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * Handler for the Cancel button; it behaves the same as Back and discards whatever was typed.
	 */
	public void CancelClick(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * Finishes the activity on the hardware back key; any exception from finish or the animation
	 * call is printed and then ignored.
	 */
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
		// Runs for every key, including back, so the default key handling still happens after
		// finish.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens Home. With FLAG_ACTIVITY_CLEAR_TOP, if Home is already in the task, the activities
	 * above it, this one included, are removed and the existing Home comes to the front.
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
	 * Sets the size of every widget from deviceHeight and deviceWidth instead of fixed layout
	 * values, then chooses text sizes. It must run after those fields and the EditText references
	 * are set.
	 */
	@SuppressWarnings("deprecation")
	public void ForUniversal() {
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// Top bar, bottom bar and scroll area take 0.092, 0.119 and 0.789 of the height, which add
		// up to 1.0; on an 800 px screen that is 73 + 95 + 631 = 799 px after truncation.
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		// Back and Home buttons are 15% of the width and as tall as the top bar; on a 480 x 800
		// screen that is 72 x 73 px.
		params_BackBtn.width = (int) (0.15f * deviceWidth);
		params_BackBtn.height = (int) (0.092f * deviceHeight);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (0.15f * deviceWidth);
		params_HomeBtn.height = (int) (0.092f * deviceHeight);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (0.119f * deviceHeight);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

		ScrollView ScrollNT = (ScrollView) findViewById(R.id.ScrollNT);
		ViewGroup.LayoutParams params_ScrollNT = ScrollNT.getLayoutParams();
		params_ScrollNT.height = (int) (0.789f * deviceHeight);
		ScrollNT.setLayoutParams(params_ScrollNT);

		ViewGroup.LayoutParams params_EmailET = EmailET.getLayoutParams();
		// Every field is 80% of the width and 7% of the height, with a 2% left padding; on a 480 x
		// 800 screen that is 384 x 56 px with a 9 px padding. Changing one fraction means changing
		// all fourteen blocks.
		params_EmailET.width = (int) (0.8f * deviceWidth);
		params_EmailET.height = (int) (0.07f * deviceHeight);
		EmailET.setLayoutParams(params_EmailET);
		EmailET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_ConfirmEmailET = ConfirmEmailET
				.getLayoutParams();
		params_ConfirmEmailET.width = (int) (0.8f * deviceWidth);
		params_ConfirmEmailET.height = (int) (0.07f * deviceHeight);
		ConfirmEmailET.setLayoutParams(params_ConfirmEmailET);
		ConfirmEmailET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_DesignationET = DesignationET
				.getLayoutParams();
		params_DesignationET.width = (int) (0.8f * deviceWidth);
		params_DesignationET.height = (int) (0.07f * deviceHeight);
		DesignationET.setLayoutParams(params_DesignationET);
		DesignationET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_FirstNameET = FirstNameET
				.getLayoutParams();
		params_FirstNameET.width = (int) (0.8f * deviceWidth);
		params_FirstNameET.height = (int) (0.07f * deviceHeight);
		FirstNameET.setLayoutParams(params_FirstNameET);
		FirstNameET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_LastNameET = LastNameET
				.getLayoutParams();
		params_LastNameET.width = (int) (0.8f * deviceWidth);
		params_LastNameET.height = (int) (0.07f * deviceHeight);
		LastNameET.setLayoutParams(params_LastNameET);
		LastNameET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CompanyNameET = CompanyNameET
				.getLayoutParams();
		params_CompanyNameET.width = (int) (0.8f * deviceWidth);
		params_CompanyNameET.height = (int) (0.07f * deviceHeight);
		CompanyNameET.setLayoutParams(params_CompanyNameET);
		CompanyNameET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_Add1ET = Add1ET.getLayoutParams();
		params_Add1ET.width = (int) (0.8f * deviceWidth);
		params_Add1ET.height = (int) (0.07f * deviceHeight);
		Add1ET.setLayoutParams(params_Add1ET);
		Add1ET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_Add2ET = Add2ET.getLayoutParams();
		params_Add2ET.width = (int) (0.8f * deviceWidth);
		params_Add2ET.height = (int) (0.07f * deviceHeight);
		Add2ET.setLayoutParams(params_Add2ET);
		Add2ET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_Add3ET = Add3ET.getLayoutParams();
		params_Add3ET.width = (int) (0.8f * deviceWidth);
		params_Add3ET.height = (int) (0.07f * deviceHeight);
		Add3ET.setLayoutParams(params_Add3ET);
		Add3ET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CityET = CityET.getLayoutParams();
		params_CityET.width = (int) (0.8f * deviceWidth);
		params_CityET.height = (int) (0.07f * deviceHeight);
		CityET.setLayoutParams(params_CityET);
		CityET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_StateET = StateET.getLayoutParams();
		params_StateET.width = (int) (0.8f * deviceWidth);
		params_StateET.height = (int) (0.07f * deviceHeight);
		StateET.setLayoutParams(params_StateET);
		StateET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CountryET = CountryET.getLayoutParams();
		params_CountryET.width = (int) (0.8f * deviceWidth);
		params_CountryET.height = (int) (0.07f * deviceHeight);
		CountryET.setLayoutParams(params_CountryET);
		CountryET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_LLNoET = LLNoET.getLayoutParams();
		params_LLNoET.width = (int) (0.8f * deviceWidth);
		params_LLNoET.height = (int) (0.07f * deviceHeight);
		LLNoET.setLayoutParams(params_LLNoET);
		LLNoET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_MobileNoET = MobileNoET
				.getLayoutParams();
		params_MobileNoET.width = (int) (0.8f * deviceWidth);
		params_MobileNoET.height = (int) (0.07f * deviceHeight);
		MobileNoET.setLayoutParams(params_MobileNoET);
		MobileNoET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		TableRow TRHeading = (TableRow) findViewById(R.id.TRHeading);
		// The cast works only while this row sits directly inside a TableLayout. The margins are
		// changed on the existing params object, and because this runs from onCreate before the
		// first layout pass, no setLayoutParams call is needed for them to take effect.
		TableLayout.LayoutParams marginparams_TRHeading = (android.widget.TableLayout.LayoutParams) TRHeading
				.getLayoutParams();
		marginparams_TRHeading.topMargin = (int) (0.01f * deviceHeight);
		marginparams_TRHeading.bottomMargin = (int) (0.02f * deviceHeight);

		TableRow TRConfirmEmail = (TableRow) findViewById(R.id.TRConfirmEmail);
		TableLayout.LayoutParams marginparams_TRConfirmEmail = (android.widget.TableLayout.LayoutParams) TRConfirmEmail
				.getLayoutParams();
		marginparams_TRConfirmEmail.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRDesignation = (TableRow) findViewById(R.id.TRDesignation);
		TableLayout.LayoutParams marginparams_TRDesignation = (android.widget.TableLayout.LayoutParams) TRDesignation
				.getLayoutParams();
		marginparams_TRDesignation.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRFirstName = (TableRow) findViewById(R.id.TRFirstName);
		TableLayout.LayoutParams marginparams_TRFirstName = (android.widget.TableLayout.LayoutParams) TRFirstName
				.getLayoutParams();
		marginparams_TRFirstName.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRLastName = (TableRow) findViewById(R.id.TRLastName);
		TableLayout.LayoutParams marginparams_TRLastName = (android.widget.TableLayout.LayoutParams) TRLastName
				.getLayoutParams();
		marginparams_TRLastName.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRCompanyName = (TableRow) findViewById(R.id.TRCompanyName);
		TableLayout.LayoutParams marginparams_TRCompanyName = (android.widget.TableLayout.LayoutParams) TRCompanyName
				.getLayoutParams();
		marginparams_TRCompanyName.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRAdd1 = (TableRow) findViewById(R.id.TRAdd1);
		TableLayout.LayoutParams marginparams_TRAdd1 = (android.widget.TableLayout.LayoutParams) TRAdd1
				.getLayoutParams();
		marginparams_TRAdd1.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRAdd2 = (TableRow) findViewById(R.id.TRAdd2);
		TableLayout.LayoutParams marginparams_TRAdd2 = (android.widget.TableLayout.LayoutParams) TRAdd2
				.getLayoutParams();
		marginparams_TRAdd2.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRAdd3 = (TableRow) findViewById(R.id.TRAdd3);
		TableLayout.LayoutParams marginparams_TRAdd3 = (android.widget.TableLayout.LayoutParams) TRAdd3
				.getLayoutParams();
		marginparams_TRAdd3.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRCity = (TableRow) findViewById(R.id.TRCity);
		TableLayout.LayoutParams marginparams_TRCity = (android.widget.TableLayout.LayoutParams) TRCity
				.getLayoutParams();
		marginparams_TRCity.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRState = (TableRow) findViewById(R.id.TRState);
		TableLayout.LayoutParams marginparams_TRState = (android.widget.TableLayout.LayoutParams) TRState
				.getLayoutParams();
		marginparams_TRState.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRCountry = (TableRow) findViewById(R.id.TRCountry);
		TableLayout.LayoutParams marginparams_TRCountry = (android.widget.TableLayout.LayoutParams) TRCountry
				.getLayoutParams();
		marginparams_TRCountry.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRMobileNo = (TableRow) findViewById(R.id.TRMobileNo);
		TableLayout.LayoutParams marginparams_TRMobileNo = (android.widget.TableLayout.LayoutParams) TRMobileNo
				.getLayoutParams();
		marginparams_TRMobileNo.topMargin = (int) (0.02f * deviceHeight);

		TableRow TRLLNo = (TableRow) findViewById(R.id.TRLLNo);
		TableLayout.LayoutParams marginparams_TRLLNo = (android.widget.TableLayout.LayoutParams) TRLLNo
				.getLayoutParams();
		marginparams_TRLLNo.topMargin = (int) (0.02f * deviceHeight);

		// Adds space above and below the row that holds OK and Cancel: 3% and 2% of the height,
		// which is 24 and 16 px on an 800 px screen.
		LinearLayout LinearBtns = (LinearLayout) findViewById(R.id.LinearBtns);
		LinearLayout.LayoutParams marginparams_LinearBtns = (android.widget.LinearLayout.LayoutParams) LinearBtns
				.getLayoutParams();
		marginparams_LinearBtns.topMargin = (int) (0.03f * deviceHeight);
		marginparams_LinearBtns.bottomMargin = (int) (0.02f * deviceHeight);

		Button OKBtn = (Button) findViewById(R.id.OKBtn);
		ViewGroup.LayoutParams params_OKBtn = OKBtn.getLayoutParams();
		params_OKBtn.width = (int) (0.35f * deviceWidth);
		params_OKBtn.height = (int) (0.077f * deviceHeight);
		OKBtn.setLayoutParams(params_OKBtn);
		// The bold font is loaded from the app's assets once and used for both OK and Cancel.
		final Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSans-Bold.ttf");
		OKBtn.setTypeface(tf);
		// A plain float setTextSize is read as sp, so on an 800 px screen this asks for 0.45 * 64
		// = 28.8 sp; the pixel sizes set further down replace it.
		OKBtn.setTextSize((float) (0.45) * (0.08f * deviceHeight));
		LinearLayout.LayoutParams marginparams_OKBtn = (android.widget.LinearLayout.LayoutParams) OKBtn
				.getLayoutParams();
		marginparams_OKBtn.rightMargin = (int) (0.05f * deviceWidth);

		Button CancelBtn = (Button) findViewById(R.id.CancelBtn);
		ViewGroup.LayoutParams params_CancelBtn = CancelBtn.getLayoutParams();
		params_CancelBtn.width = (int) (0.35f * deviceWidth);
		params_CancelBtn.height = (int) (0.077f * deviceHeight);
		CancelBtn.setLayoutParams(params_CancelBtn);
		CancelBtn.setTypeface(tf);
		CancelBtn.setTextSize((float) (0.45) * (0.08f * deviceHeight));

		TextView Textheading = (TextView) findViewById(R.id.Textheading);
		// determineTextSize returns the value used here as a pixel size; it is given the view's
		// typeface and a target of 55% of the button height, which is 33.9 on an 800 px screen.
		Textheading.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				MyUIApplication.determineTextSize(
						Textheading.getTypeface(),
						((float) 0.55) * (0.077f * deviceHeight)));
		// Fixed sizes for a few known screen resolutions
		if (deviceWidth == 240 && deviceHeight == 320) {

			// On 240 x 320 and 320 x 480 screens the heading is 18 sp and the buttons are 13 sp;
			// 480 x 800 and 480 x 854 keep the sizes already set, and 540 x 960 uses 21 sp and 16
			// sp.
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		} else if ((deviceWidth == 480 && deviceHeight == 800)|| (deviceWidth == 480 && deviceHeight == 854))
		 {
			
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else
		{
			// On any other screen the sizes follow the height; on a 1280 px screen the heading is
			// 0.45 * 117.76, about 53 sp, and each button is 0.40 * 98.56, about 39 sp.
			HeadingText.setTextSize((float) (0.45) * (0.092f * deviceHeight));
			OKBtn.setTextSize((float) (0.40) * (0.077f * deviceHeight));
			CancelBtn.setTextSize((float) (0.40) * (0.077f * deviceHeight));

		}

		// Because these px sizes are set after the resolution branch, they are the sizes that
		// remain on the heading and both buttons on every screen. The heading target is 55% of the
		// top bar height, for example 0.55 * 73.6 = 40.5 on an 800 px screen.
		HeadingText
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication
								.determineTextSize(
										HeadingText.getTypeface(),
										((float) 0.55) * (0.092f * deviceHeight)));
		OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(OKBtn.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));
		CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(CancelBtn.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		// Each field gets its pixel size from determineTextSize with a target of half the button
		// height, 0.5 * 61.6 = 30.8 on an 800 px screen, so all fields show text at the same size.
		EmailET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(EmailET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		ConfirmEmailET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(ConfirmEmailET.getTypeface(),
						((float) 0.50) * (0.077f * deviceHeight)));

		DesignationET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(DesignationET.getTypeface(),
						((float) 0.50) * (0.077f * deviceHeight)));

		FirstNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(FirstNameET.getTypeface(),
						((float) 0.50) * (0.077f * deviceHeight)));

		LastNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(LastNameET.getTypeface(),
						((float) 0.50) * (0.077f * deviceHeight)));

		CompanyNameET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(CompanyNameET.getTypeface(),
						((float) 0.50) * (0.077f * deviceHeight)));

		Add1ET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(Add1ET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		EmailET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(EmailET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		Add2ET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(Add2ET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		Add3ET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(Add3ET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		CityET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(CityET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		StateET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(StateET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		CountryET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(CountryET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		LLNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(LLNoET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		MobileNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(MobileNoET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		LLNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(LLNoET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

		LLNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(LLNoET.getTypeface(), ((float) 0.50)
						* (0.077f * deviceHeight)));

	}

	/**
	 * Handler on the activity's thread; each message it delivers calls updateUI, which in turn
	 * calls sleep, so the cycle repeats every 3000 ms.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		/**
		 * Queues a message with what = 0 to be delivered after delayMillis.
		 */
		public void sleep(long delayMillis) {
			// Any pending message is removed first, so repeated calls leave only one timer queued
			// and the rotation does not speed up.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}

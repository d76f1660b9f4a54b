/*
 * Drives a hotel room booking form. onCreate wires the views, starts a background request for room
 * data, sizes the widgets as fractions of the screen, and sets up an advert strip from image files
 * already saved on external storage. fillList loads the room types and rates for the hotel named
 * in MyUIApplication.HotelName into the spinner, and the picker dialogs write labelled dates and
 * times into the form. CalculateClick multiplies rate, rooms and nights into the total, and
 * OKClick checks the fields, builds a query-string URL and hands it to WebUnZippingParserThread,
 * while fill shows MyUIApplication.ForgotPasswordMSg in an alert. Static fields such as Rate, Bed,
 * DateText and TimeText carry state between these callbacks.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belsatia.iijssignature.Wrapper.HotelBookingBedWrapper;
import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the spinner's selection listener itself, so onItemSelected and onNothingSelected read
 * the parallel Rate and Bed arrays that fillList fills.
 */
public class HotelBookingRegistration extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Screen height in pixels, read once in onCreate; every height and vertical margin in
	 * ForUniversal is a fraction of it, so it must be set before ForUniversal runs.
	 */
	int deviceHeight;
	/**
	 * Screen width in pixels, the base for widths, left paddings and horizontal margins in
	 * ForUniversal.
	 */
	int deviceWidth;
	WindowManager mWinMgr;
	Spinner RoomType;
	/**
	 * Absolute paths of the advert image files, in the same order as urls; it stays null when no
	 * advert file exists, so updateUI needs it set before it runs.
	 */
	String[] myImageIds;
	RadioButton radio1, radio2, radio3, radio4, radio5;
	/**
	 * Link of each advert, matched to myImageIds by index.
	 */
	String[] urls;
	/**
	 * Timer for the advert rotation; see RefreshHandler.
	 */
	RefreshHandler refreshHandler;
	/**
	 * Index of the next advert image shown by updateUI; it wraps to 0 after the last one.
	 */
	int i = 0;
	int m = 0;
	/**
	 * View in the bottom bar that shows the advert images; it is created only when at least one
	 * advert file exists.
	 */
	DrawableView objDrawableView;
	/**
	 * Hotel name after "%20" becomes a space and the first ten characters of
	 * MyUIApplication.HotelName are dropped; fillList compares it for exact equality with each
	 * hotel entry's name.
	 */
	String Hotelname = "";
	/**
	 * Last picked time as "HH:mm"; static, so it is shared by every instance of this activity.
	 */
	static String TimeString;
	/**
	 * Last picked date as day-month-year with a two-digit day; static like TimeString.
	 */
	static String DateString;

	TextView HotelNameTV2, NoofRoomsTV, CheckindateTV,
			CheckInTimeTV, CheckoutdateTV, CheckOutTimeTV, TotalPayablTV,
			CreditCardNoTV, CardExpiryTV, RoomTypeTV, RateTV;
	EditText RateET1;
	/**
	 * Id passed to showDialog and matched in onCreateDialog; it has to differ from TIME_DIALOG_ID
	 * for the switch to tell them apart.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 999;
	Button OKBtn, CancelBtn;
	TableLayout TLMiddle3;
	/**
	 * Arr holds the bed list of the last hotel entry that matched Hotelname; Arr1 collects bed
	 * entries from every matching entry, and its size decides whether the spinner gets an adapter.
	 */
	ArrayList<HotelBookingBedWrapper> Arr, Arr1;
	EditText RateET, NoofRoomsET, CheckindateET, CheckInTimeET, CheckoutdateET,
			CheckOutTimeET, TotalPayablET, CreditCardNoET, CardExpiryET,
			OtherCardET;
	TextView CardTypeTV, OtherCardTV;
	/**
	 * Bed type of the selected spinner row, sent as room_type by OKClick; it stays null until a
	 * row is selected.
	 */
	String SpinnerSelected;
	/**
	 * Parallel arrays: Rate[k] is the price of bed type Bed[k], and spinner position k maps to
	 * both; being static, they keep the values from the last fillList call.
	 */
	public static String[] Rate, Bed;
	RadioGroup radioGroup1;
	/**
	 * Text of the checked card-type radio button; it is empty until one is checked, which OKClick
	 * treats as no card type chosen.
	 */
	String RadioName = "";
	/**
	 * Last total from CalculateClick, rate times rooms times nights cast to int.
	 */
	int Calculate;
	/**
	 * Nights between the check-in and check-out dates, as counted by daysBetween.
	 */
	long days;

	/**
	 * Shows the image at index i and advances the index; it first re-arms refreshHandler, so each
	 * call schedules the next one 3000 ms later and the images change every three seconds. With
	 * three images, i goes 0, 1, 2, then back to 0.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);

		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], HotelBookingRegistration.this);

			// m only moves while below the last index and goes back to 0 on reaching it, so with
			// three images it runs 0, 1, 0, 1 and never rests at 2.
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

	/**
	 * Setup runs in order: views first, because the listeners and ForUniversal use these fields,
	 * then the room data request, then sizing, then the advert strip.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotebooking_registration);

		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Raw pixel size of the display; ForUniversal depends on both values.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		HotelNameTV2 = (TextView) findViewById(R.id.HotelNameTV1);
		CardTypeTV = (TextView) findViewById(R.id.CardTypeTV);
		RoomType = (Spinner) findViewById(R.id.RoomTypeET);
		// With this activity as listener, a change of room type copies the matching rate into
		// RateET.
		RoomType.setOnItemSelectedListener(this);
		RateET = (EditText) findViewById(R.id.RateET);
		RateET1 = (EditText) findViewById(R.id.RateET1);
		NoofRoomsET = (EditText) findViewById(R.id.NoofRoomsET);
		CheckindateET = (EditText) findViewById(R.id.CheckindateET);
		CheckInTimeET = (EditText) findViewById(R.id.CheckInTimeET);
		CheckoutdateET = (EditText) findViewById(R.id.CheckoutdateET);
		CheckOutTimeET = (EditText) findViewById(R.id.CheckOutTimeET);
		TotalPayablET = (EditText) findViewById(R.id.TotalPayablET);
		CreditCardNoET = (EditText) findViewById(R.id.CreditCardNoET);
		CardExpiryET = (EditText) findViewById(R.id.CardExpiryET);
		OtherCardET = (EditText) findViewById(R.id.OtherCardET);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio4 = (RadioButton) findViewById(R.id.radio4);
		radio5 = (RadioButton) findViewById(R.id.radio5);
		TLMiddle3 = (TableLayout) findViewById(R.id.TLMiddle3);

		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		// Keeps RadioName in step with the checked button and shows the other-card table only for
		// the "Other" option.
		radioGroup1
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// Scans the children for the one whose id equals checkedId; every child is
						// cast to RadioButton, so the group must hold only radio buttons.
						for (int i = 0; i < radioGroup1.getChildCount(); i++) {
							RadioButton btn = (RadioButton) radioGroup1
									.getChildAt(i);
							if (btn.getId() == checkedId) {
								RadioName = (String) btn.getText();
								System.out.println("RadioName????????"
										+ RadioName);
								if (RadioName.equals("Other")) {
									TLMiddle3.setVisibility(View.VISIBLE);
								} else {
									// Clearing the field stops a name typed under "Other" from
									// being sent as any_other after another card type is chosen.
									TLMiddle3.setVisibility(View.GONE);
									OtherCardET.setText("");
								}
								// Stops scanning once the checked button is found.
								return;
							}
						}
					}
				});
		// Starts the background request for room information, passing this activity, the URL and
		// the tag "HotelBookingReg".
		new WebUnZippingParserThread(HotelBookingRegistration.this,
				"http://m.showportal.example/signature2015/mobile_hotel_registration_room_info",
				"HotelBookingReg").execute();
		Hotelname = MyUIApplication.HotelName;
		// The name must still be at least ten characters long after the replacement, or substring
		// throws; every "%20" becomes a space before characters 0 to 9 are dropped.
		Hotelname = Hotelname.replace("%20", " ").substring(10);
		HotelNameTV2.setText("Hotel Name : " + Hotelname);
		OKBtn = (Button) findViewById(R.id.OKBtn);
		// Must come after the findViewById calls above, because ForUniversal sizes RateET,
		// RoomType, radioGroup1 and the other fields directly.
		ForUniversal();

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		boolean hasimg = false;
		// Requests the "Inner" advert details before MyUIApplication._objAdverList is read below.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				// Takes the file name after the last slash, so "a/b/ad1.png" gives "ad1.png"; a
				// path with no slash is kept whole, because lastIndexOf returns -1 and -1 + 1 is
				// 0.
				String filename = MyUIApplication._objAdverList.get(i).image_path
						.substring(
								MyUIApplication._objAdverList.get(i).image_path
										.lastIndexOf('/') + 1, // +1 to ignore
																// slash itself
								MyUIApplication._objAdverList.get(i).image_path
										.length());
				// Looks for the file in the app's external files directory under
				// Signature/InnerAdver.
				File ImageFile = new File(MyUIApplication.context.getExternalFilesDir(null)
						+ "/Signature/InnerAdver/" + filename);
				// One existing file is enough to set hasimg, so the rotation below is used even
				// when some listed files are not on disk.
				if (ImageFile.exists())
				{
					hasimg = true;
				}
			}			
			if (hasimg)
			{
				// Both arrays are sized to the whole advert list, so index k in each refers to the
				// same advert.
				myImageIds = new String[MyUIApplication._objAdverList.size()]; 
				urls = new String[MyUIApplication._objAdverList.size()];

				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
					String filename = MyUIApplication._objAdverList.get(i).image_path
							.substring(
									MyUIApplication._objAdverList.get(i).image_path
											.lastIndexOf('/') + 1, // +1 to
																	// ignore slash
																	// itself
									MyUIApplication._objAdverList.get(i).image_path
											.length());
					myImageIds[i] = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
					urls[i] = MyUIApplication._objAdverList.get(i).url;
				}
	
				// The view starts with R.drawable.add_icon and is added to the bottom bar before
				// the image paths are handed to updateThreadDynamiclly.
				objDrawableView = new DrawableView(
						HotelBookingRegistration.this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
	
				((MyUIApplication) getApplicationContext())
						.updateThreadDynamiclly(objDrawableView,
								HotelBookingRegistration.this, myImageIds);
			}
			else
			{				
				// No advert file is on disk, so the bar shows a static placeholder instead.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// The bar opens the same fixed web address on tap whether or not advert images were
			// found.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.adpartner.example/"));
					startActivity(browserIntent);
				}
			});
		} else {
			// Empty advert list: the same placeholder and link as when no file exists.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.adpartner.example/"));
					startActivity(browserIntent);
				}
			});

		}
	}

	// Show the rate of the selected room type
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// position indexes Bed and Rate together, both filled by fillList from the same bed list;
		// SpinnerSelected becomes the room_type that OKClick sends.
		SpinnerSelected = Bed[position];
		RateET.setText(Rate[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Falls back to the first rate, so Rate must hold at least one entry when this runs.
		RateET.setText(Rate[0]);
	}

	// Fill the spinner
	public void fillList() {
		// Rebuilds Rate and Bed from each MyUIApplication.HotelArr entry whose name equals
		// Hotelname exactly. With more than one match, Rate and Bed end up holding only the last
		// match's beds while Arr1 gathers the beds of all of them.
		Arr1 = null;
		Arr1 = new ArrayList<HotelBookingBedWrapper>();
		for (int i = 0; i < MyUIApplication.HotelArr.size(); i++) {
			System.out.println("Hotel NamesLLLLL"
					+ MyUIApplication.HotelArr.get(i).name + "HHH" + Hotelname);
			if (Hotelname.equals(MyUIApplication.HotelArr.get(i).name)) {
				Arr = null;
				Arr = new ArrayList<HotelBookingBedWrapper>();
				// Arr now refers to the hotel entry's own bed list.
				Arr = MyUIApplication.HotelArr.get(i).Bed;
				// Sized to this hotel's bed count; with three beds, indexes 0 to 2 serve both
				// arrays and the spinner.
				Rate = new String[Arr.size()];
				Bed = new String[Arr.size()];
				for (int j = 0; j < Arr.size(); j++) {
					Rate[j] = Arr.get(j).Rate;
					Bed[j] = Arr.get(j).BedType;
					Arr1.add(Arr.get(j));
				}
			}
		}

		// With no matching hotel the spinner gets no new adapter, and Rate and Bed keep whatever
		// they held before.
		if (Arr1.size() > 0) {
			// The adapter shows the Bed strings in order, so spinner position k lines up with
			// Rate[k].
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, Bed);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			RoomType.setAdapter(spinnerArrayAdapter);
		}
	}

	// To calculate the total payable
	public void CalculateClick(View v) {
		// Reads both dates back from the labelled text fields, counts the nights with daysBetween
		// and multiplies rate by rooms by nights. Any failure, such as an empty field, a rate or
		// room count that is not an integer, or a date that will not parse, clears the total and
		// shows the toast instead.
		try {
			DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			Date checkin = df
					.parse(CheckindateET.getText().toString().substring(16));
			Calendar checkIndate = DateToCalendar(checkin);

			Date checkout = df.parse(CheckoutdateET.getText().toString()
					.substring(17));
			Calendar checkOutdate = DateToCalendar(checkout);

			days = daysBetween(checkIndate, checkOutdate);
			// Example: rate 2000, 2 rooms and 3 nights give 2000 × (2 × 3) = 12000. days is a
			// long, so the product is computed as a long and then cast to int; a check-out on or
			// before check-in gives 0 nights and a total of 0.
			Calculate = (int) (Integer.parseInt(RateET.getText().toString()) * (Integer.parseInt(NoofRoomsET.getText().toString()) * days));
			System.out.println("MMMMMMMMM" + Calculate);
			TotalPayablET.setText("" + Calculate);

		} catch (Exception e) {
			TotalPayablET.setText("");
			Toast.makeText(getApplicationContext(),
					"Please fill the Rate, No of Rooms and valid Check-in and Check-out Dates",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Wraps a Date in a Calendar that uses the default time zone and locale.
	 */
	public static Calendar DateToCalendar(Date date){ 
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
	    return cal;
	}

	/**
	 * Counts whole days by stepping a copy of startDate forward one day until it is no longer
	 * before endDate; cloning leaves the caller's Calendar unchanged. From the 10th to the 13th of
	 * a month it steps three times and returns 3; an equal or earlier end returns 0.
	 */
	public static long daysBetween(Calendar startDate, Calendar endDate) {
		Calendar date = (Calendar) startDate.clone();
		long daysBetween = 0;
		while (date.before(endDate)) {
			date.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}
		return daysBetween;
	}

	// Back Button
	public void Back(View v) {
		// Finishing first and then setting the transition applies the slide animations to this
		// activity's exit.
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	// OK Event
	public void OKClick(View v) {
		// Strips the picker labels from the date and time fields and builds the request URL only
		// when all four fields are non-empty. It then checks the required fields and either shows
		// one toast for the first missing item or sends the URL with the tag "HotelReg".
		String checkinD = "", checkoutD = "", checkinT = "", checkoutT = "";
		String Othercard = OtherCardET.getText().toString();

		try {
			// '\0' is the char with value 0, so each test is simply length() != 0.
			if (CheckindateET.getText().toString().length() != '\0'
					&& CheckoutdateET.getText().toString().length() != '\0'
					&& CheckInTimeET.getText().toString().length() != '\0'
					&& CheckOutTimeET.getText().toString().length() != '\0') {
				// Labels are 16 characters for check-in ("Check-in Date : ", "Check-in Time : ")
				// and 17 for check-out; text shorter than its label throws here, and the catch
				// leaves the parts not yet read as empty strings.
				checkinD = CheckindateET.getText().toString().substring(16);
				checkoutD = CheckoutdateET.getText().toString().substring(17);
				checkinT = CheckInTimeET.getText().toString().substring(16);
				checkoutT = CheckOutTimeET.getText().toString().substring(17);
			}
		} catch (Exception e) {
			System.out.println("Exce" + e);
		}
		String url = "";

		// Same non-empty test as above; without it url stays empty, and the check below reports
		// the date and time as missing.
		if (CheckindateET.getText().toString().length() != '\0'
				&& CheckoutdateET.getText().toString().length() != '\0'
				&& CheckInTimeET.getText().toString().length() != '\0'
				&& CheckOutTimeET.getText().toString().length() != '\0') {
			// Rate, rooms, total and the card fields go through Uri.encode, so spaces and symbols
			// are escaped in the query string; the hotel name, room type, dates and times are
			// appended as they are.
			url = "http://m.showportal.example/signature2015/mobile_hotel_registration"
			+ "?show_name=Signature%202015&user_id=2"
			+MyUIApplication.LoginCode+"&hotel_name=" + Hotelname + "&room_type="
					+ SpinnerSelected + "&rate=" + Uri.encode(RateET.getText().toString())
					+ "&no_of_rooms=" + Uri.encode(NoofRoomsET.getText().toString()) + "&chkin_dt="
					+ checkinD + "&chkin_time=" + checkinT + "&chkout_dt="
					+ checkoutD + "&chkout_time=" + checkoutT
					+ "&total_payable=" + Uri.encode(TotalPayablET.getText().toString())
					+ "&credit_card=" + Uri.encode(RadioName) + "&any_other=" + Uri.encode(Othercard)
					+ "&credit_card_no=" + Uri.encode(CreditCardNoET.getText().toString()) + "&expiry="
					+ Uri.encode(CardExpiryET.getText().toString());
		}

		// The other card name is only required when "Other" is chosen
		if (NoofRoomsET.getText().length() == '\0'
				|| TotalPayablET.getText().length() == '\0'
				|| RadioName.length() == '\0'
				|| CreditCardNoET.getText().length() == '\0'
				|| CardExpiryET.getText().length() == '\0'
				|| (RadioName.equals("Other") && OtherCardET.getText().length() == '\0')
				|| url.length() == 0) {


			// Reports only the first problem, in this order: rooms, total, card number, expiry,
			// card type, date and time, then the other card name; the order differs from the
			// combined test above but covers each case it catches.
			if (NoofRoomsET.length() == '\0') {
				Toast.makeText(getApplicationContext(),
						"Please fill the No of Rooms", Toast.LENGTH_LONG).show();
			} else if (TotalPayablET.length() == '\0') {
				Toast.makeText(getApplicationContext(),
						"Please fill the Total Payable", Toast.LENGTH_LONG)
						.show();
			} else if (CreditCardNoET.length() == '\0') {
				Toast.makeText(getApplicationContext(),
						"Please fill the Credit Card No", Toast.LENGTH_LONG)
						.show();
			} else if (CardExpiryET.length() == '\0') {
				Toast.makeText(getApplicationContext(),
						"Please fill the Card Expiry Date", Toast.LENGTH_LONG)
						.show();
			} else if (RadioName.length() == '\0') {
				Toast.makeText(getApplicationContext(),
						"Please choose Card Type", Toast.LENGTH_LONG).show();
			} else if (url.length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Please fill the Check-in and Check-out Date and Time", Toast.LENGTH_LONG)
						.show();
			} else if (RadioName.equals("Other")) {
				// Reached only when every earlier field is filled, so an empty other-card name is
				// the reason the combined test failed.
				if (OtherCardET.getText().length() == '\0') {
					Toast.makeText(getApplicationContext(),
							"Please fill Other Card Name", Toast.LENGTH_LONG)
							.show();
				}
			}
		} else {
			// All checks passed, so the built URL goes to the background thread together with this
			// activity and the tag "HotelReg".
			new WebUnZippingParserThread(HotelBookingRegistration.this, url,
					"HotelReg").execute();
			
		}
	}

	// To cancel Event
	public void CancelClick(View v) {
		// Same exit path and animation as Back.
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	// Backkey pressed
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish only marks this activity to close, so the key event is still passed to super and
		// its result is returned.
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
		return super.onKeyDown(keyCode, event);
	}

	// To go to home page
	public void Home(View v) {
		// With FLAG_ACTIVITY_CLEAR_TOP, if Home is already in the task, the activities above it,
		// this one included, are closed instead of a new Home being stacked on top.
		Intent i = new Intent(HotelBookingRegistration.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);

	}

	// To print the Alert Box
	public void fill() {
		// A message starting with "error" loses that five-letter prefix before it becomes the
		// title, so "errorRoom not available" shows "Room not available"; other messages are shown
		// whole.
		if (MyUIApplication.ForgotPasswordMSg.startsWith("error")) {
			new AlertDialog.Builder(HotelBookingRegistration.this)
					.setTitle(
							MyUIApplication.ForgotPasswordMSg.substring(5))
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								// An empty listener still closes the dialog, because AlertDialog
								// buttons dismiss it by default.
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).show();
		} else {
			new AlertDialog.Builder(HotelBookingRegistration.this)
					.setTitle(MyUIApplication.ForgotPasswordMSg)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).show();
		}
	}

	// Date Picker Dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Formats the chosen date as day-month-year and writes it to the field chosen by
			// DateText: "1" means check-in, and any other value means check-out.
			Calendar c = Calendar.getInstance();
			c.set(year, monthOfYear, dayOfMonth);
			c.get(Calendar.DAY_OF_WEEK);
			// DatePicker months start at 0, so January arrives as 0 and is written as 1.
			int MonthNew = monthOfYear + 1;

			String Day = "", Month = "";
			// The day is padded to two digits, but the month is written unpadded in both branches,
			// so the fifth of May in year Y gives "05-5-Y"; the "dd-MM-yyyy" parser in
			// CalculateClick still reads a one-digit month.
			if (("" + dayOfMonth).length() == 1) {
				Day = "0" + dayOfMonth;
			} else {
				Day = dayOfMonth + "";
			}

			if (("" + monthOfYear).length() == 1) {
				Month = MonthNew + "";
			} else {
				Month = MonthNew + "";
			}

			DateString = Day + "-" + Month + "-" + year;
			System.out.println(DateString);

			// DateText is set by DateButton or DateButton2 before the user confirms a date.
			if (DateText.equals("1")) {
				CheckindateET.setText("Check-in Date : " + DateString);
			} else {
				CheckoutdateET.setText("Check-out Date : " + DateString);
			}
		}
	};

	// Time Picker Dialog
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			// Pads hour and minute to two digits, so 9 and 5 become "09:05"; the picker reports
			// the hour as 0 to 23 even in 12-hour mode, so 3 pm becomes "15:05".
			String Hour = "", Minute = "";
			if (("" + selectedHour).length() == 1) {
				Hour = "0" + selectedHour;
			} else {
				Hour = selectedHour + "";
			}
			if (("" + selectedMinute).length() == 1) {
				Minute = "0" + selectedMinute;
			} else {
				Minute = selectedMinute + "";
			}

			TimeString = Hour + ":" + Minute;
			System.out.println(">>>>>" + TimeString + "<<<<<<" + DateString);

			// TimeText "1" writes check-in; any other value, including the initial empty string,
			// writes check-out.
			if (TimeText.equals("1")) {
				CheckInTimeET.setText("Check-in Time : " + TimeString);
			} else {
				CheckOutTimeET.setText("Check-out Time : " + TimeString);
			}
		}
	};

	// To show dialog
	static String DateText = "", TimeText = "";

	/**
	 * Opens the shared date dialog and marks it for check-in; the flag is set after showDialog but
	 * is read only when the user confirms a date, so it is in place by then.
	 */
	public void DateButton(View v) {
		showDialog(DATE_DIALOG_ID);

		DateText = "1";
	}

	/**
	 * Same date dialog, marked "2" for check-out.
	 */
	public void DateButton2(View v) {
		showDialog(DATE_DIALOG_ID);

		DateText = "2";
	}

	/**
	 * Opens the time dialog, marked "1" for check-in.
	 */
	public void TimeButton(View v) {
		showDialog(TIME_DIALOG_ID);

		TimeText = "1";
	}

	/**
	 * Same time dialog, marked "2" for check-out.
	 */
	public void TimeButton2(View v) {
		showDialog(TIME_DIALOG_ID);

		TimeText = "2";
	}

	// To invoke the date and time picker dialogs
	protected Dialog onCreateDialog(int id) {
		// Builds the dialog for the given id, starting at the current date and time; an unknown id
		// returns null. Dialogs opened through showDialog are kept by the activity, so this
		// normally runs once per id and later openings reuse the same dialog instead of reading
		// the clock again.
		Dialog dialog = null;
		Calendar c = Calendar.getInstance();
		final int cyear = c.get(Calendar.YEAR);
		final int cmonth = c.get(Calendar.MONTH);
		final int cday = c.get(Calendar.DAY_OF_MONTH);
		final int hour = c.get(Calendar.HOUR_OF_DAY);
		final int minute = c.get(Calendar.MINUTE);

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,mDateSetListener, cyear, cmonth, cday);
			break;
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, timePickerListener, hour,
					minute, false);
			break;
		}
		return dialog;
	}

	// Size the widgets relative to the screen
	public void ForUniversal() {

		// Sizes the widgets as fractions of the screen: the top bar, bottom bar and scroll area
		// take 9.2%, 11.9% and 78.9% of the height, which together make the whole screen. On a 480
		// × 800 screen that is 73, 95 and 631 px, each cast dropping the fraction.
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (0.092f * deviceHeight);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		// The Back and Home buttons are as tall as the top bar and 15% of the width each, 72 px on
		// a 480 px screen.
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

		ViewGroup.LayoutParams params_RateET = RateET.getLayoutParams();
		// 30% of the width, 144 px on a 480 px screen.
		params_RateET.width = (int) (0.3f * deviceWidth);
		params_RateET.height = (int) (0.07f * deviceHeight);
		RateET.setLayoutParams(params_RateET);
		// A left padding of 2% of the width keeps the text off the edge; at 480 px that is 9 px
		// (9.6 truncated).
		RateET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);
		

		ViewGroup.LayoutParams params_RateET1 = RateET1.getLayoutParams();
		params_RateET1.width = (int) (0.3f * deviceWidth);
		params_RateET1.height = (int) (0.07f * deviceHeight);
		RateET1.setLayoutParams(params_RateET1);
		RateET1.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		// The cast requires RateET1 to sit in a LinearLayout, or a ClassCastException is thrown.
		LinearLayout.LayoutParams marginparams_RateET1 = (LinearLayout.LayoutParams) RateET1
				.getLayoutParams();
		// A left margin of 20% of the width, 96 px at 480 px.
		marginparams_RateET1.leftMargin = (int) (deviceWidth * 0.2f);

		ViewGroup.LayoutParams params_RoomType = RoomType.getLayoutParams();
		// Full-width inputs take 80% of the width and 7% of the height, 384 × 56 px on 480 × 800.
		params_RoomType.width = (int) (0.8f * deviceWidth);
		params_RoomType.height = (int) (0.07f * deviceHeight);
		RoomType.setLayoutParams(params_RoomType);
		RoomType.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_NoofRoomsET = NoofRoomsET
				.getLayoutParams();
		params_NoofRoomsET.width = (int) (0.8f * deviceWidth);
		params_NoofRoomsET.height = (int) (0.07f * deviceHeight);
		NoofRoomsET.setLayoutParams(params_NoofRoomsET);
		NoofRoomsET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CheckindateET = CheckindateET
				.getLayoutParams();
		params_CheckindateET.width = (int) (0.8f * deviceWidth);
		params_CheckindateET.height = (int) (0.07f * deviceHeight);
		CheckindateET.setLayoutParams(params_CheckindateET);
		CheckindateET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CheckInTimeET = CheckInTimeET
				.getLayoutParams();
		params_CheckInTimeET.width = (int) (0.8f * deviceWidth);
		params_CheckInTimeET.height = (int) (0.07f * deviceHeight);
		CheckInTimeET.setLayoutParams(params_CheckInTimeET);
		CheckInTimeET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CheckoutdateET = CheckoutdateET
				.getLayoutParams();
		params_CheckoutdateET.width = (int) (0.8f * deviceWidth);
		params_CheckoutdateET.height = (int) (0.07f * deviceHeight);
		CheckoutdateET.setLayoutParams(params_CheckoutdateET);
		CheckoutdateET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CheckOutTimeET = CheckOutTimeET
				.getLayoutParams();
		params_CheckOutTimeET.width = (int) (0.8f * deviceWidth);
		params_CheckOutTimeET.height = (int) (0.07f * deviceHeight);
		CheckOutTimeET.setLayoutParams(params_CheckOutTimeET);
		CheckOutTimeET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_TotalPayablET = TotalPayablET
				.getLayoutParams();
		params_TotalPayablET.width = (int) (0.8f * deviceWidth);
		params_TotalPayablET.height = (int) (0.07f * deviceHeight);
		TotalPayablET.setLayoutParams(params_TotalPayablET);
		TotalPayablET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_CreditCardNoET = CreditCardNoET
				.getLayoutParams();
		params_CreditCardNoET.width = (int) (0.8f * deviceWidth);
		params_CreditCardNoET.height = (int) (0.07f * deviceHeight);
		CreditCardNoET.setLayoutParams(params_CreditCardNoET);
		CreditCardNoET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		// Picker buttons take 14% of the width with a 1% left margin, 67 px and 4 px at 480 px.
		Button datebutton1 = (Button) findViewById(R.id.datebutton);
		ViewGroup.LayoutParams params_datebutton1 = datebutton1
				.getLayoutParams();
		params_datebutton1.width = (int) (0.14f * deviceWidth);
		params_datebutton1.height = (int) (0.07f * deviceHeight);
		datebutton1.setLayoutParams(params_datebutton1);

		LinearLayout.LayoutParams marginparams_datebutton1 = (LinearLayout.LayoutParams) datebutton1
				.getLayoutParams();
		marginparams_datebutton1.leftMargin = (int) (deviceWidth * 0.01f);

		Button datebutton2 = (Button) findViewById(R.id.datebutton2);
		ViewGroup.LayoutParams params_datebutton2 = datebutton2
				.getLayoutParams();
		params_datebutton2.width = (int) (0.14f * deviceWidth);
		params_datebutton2.height = (int) (0.07f * deviceHeight);
		datebutton2.setLayoutParams(params_datebutton2);

		LinearLayout.LayoutParams marginparams_datebutton2 = (LinearLayout.LayoutParams) datebutton2
				.getLayoutParams();
		marginparams_datebutton2.leftMargin = (int) (deviceWidth * 0.01f);

		Button timebutton1 = (Button) findViewById(R.id.timebutton);
		ViewGroup.LayoutParams params_timebutton1 = timebutton1
				.getLayoutParams();
		params_timebutton1.width = (int) (0.14f * deviceWidth);
		params_timebutton1.height = (int) (0.07f * deviceHeight);
		timebutton1.setLayoutParams(params_timebutton1);

		LinearLayout.LayoutParams marginparams_timebutton1 = (LinearLayout.LayoutParams) timebutton1
				.getLayoutParams();
		marginparams_timebutton1.leftMargin = (int) (deviceWidth * 0.01f);

		Button timebutton2 = (Button) findViewById(R.id.timebutton2);
		ViewGroup.LayoutParams params_timebutton2 = timebutton2
				.getLayoutParams();
		params_timebutton2.width = (int) (0.14f * deviceWidth);
		params_timebutton2.height = (int) (0.07f * deviceHeight);
		timebutton2.setLayoutParams(params_timebutton2);

		LinearLayout.LayoutParams marginparams_timebutton2 = (LinearLayout.LayoutParams) timebutton2
				.getLayoutParams();
		marginparams_timebutton2.leftMargin = (int) (deviceWidth * 0.01f);

		ViewGroup.LayoutParams params_CardExpiryET = CardExpiryET
				.getLayoutParams();
		params_CardExpiryET.width = (int) (0.8f * deviceWidth);
		params_CardExpiryET.height = (int) (0.07f * deviceHeight);
		CardExpiryET.setLayoutParams(params_CardExpiryET);
		CardExpiryET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		ViewGroup.LayoutParams params_OtherCardET = OtherCardET
				.getLayoutParams();
		params_OtherCardET.width = (int) (0.8f * deviceWidth);
		params_OtherCardET.height = (int) (0.07f * deviceHeight);
		OtherCardET.setLayoutParams(params_OtherCardET);
		OtherCardET.setPadding((int) (0.02f * deviceWidth), 0, 0, 0);

		Button TotalBtnET = (Button) findViewById(R.id.TotalBtnET);
		ViewGroup.LayoutParams params_TotalBtnET = TotalBtnET.getLayoutParams();
		params_TotalBtnET.width = (int) (0.3f * deviceWidth);
		params_TotalBtnET.height = (int) (0.077f * deviceHeight);
		TotalBtnET.setLayoutParams(params_TotalBtnET);

		
		TableLayout TLMiddle = (TableLayout)findViewById(R.id.TLMiddle);
		LinearLayout.LayoutParams marginparams_TLMiddle = (LinearLayout.LayoutParams) TLMiddle
				.getLayoutParams();
		marginparams_TLMiddle.topMargin = (int) (deviceHeight * 0.05f);
		
		
		TableRow TRRoomType = (TableRow) findViewById(R.id.TRRoomType);
		// Each TableRow cast requires the row's parent to be a TableLayout; the rows get a top gap
		// of 3% of the height, 24 px at 800 px.
		TableLayout.LayoutParams marginparams_TRRoomType = (TableLayout.LayoutParams) TRRoomType
				.getLayoutParams();
		marginparams_TRRoomType.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRRate = (TableRow) findViewById(R.id.TRRate);
		TableLayout.LayoutParams marginparams_TRRate = (TableLayout.LayoutParams) TRRate
				.getLayoutParams();
		marginparams_TRRate.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRNoofRooms = (TableRow) findViewById(R.id.TRNoofRooms);
		TableLayout.LayoutParams marginparams_TRNoofRooms = (TableLayout.LayoutParams) TRNoofRooms
				.getLayoutParams();
		marginparams_TRNoofRooms.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRCheckindate = (TableRow) findViewById(R.id.TRCheckindate);
		TableLayout.LayoutParams marginparams_TRCheckindate = (TableLayout.LayoutParams) TRCheckindate
				.getLayoutParams();
		marginparams_TRCheckindate.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRCheckInTime = (TableRow) findViewById(R.id.TRCheckInTime);
		TableLayout.LayoutParams marginparams_TRCheckInTime = (TableLayout.LayoutParams) TRCheckInTime
				.getLayoutParams();
		marginparams_TRCheckInTime.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRCheckoutdate = (TableRow) findViewById(R.id.TRCheckoutdate);
		TableLayout.LayoutParams marginparams_TRCheckoutdate = (TableLayout.LayoutParams) TRCheckoutdate
				.getLayoutParams();
		marginparams_TRCheckoutdate.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRCheckOutTime = (TableRow) findViewById(R.id.TRCheckOutTime);
		TableLayout.LayoutParams marginparams_TRCheckOutTime = (TableLayout.LayoutParams) TRCheckOutTime
				.getLayoutParams();
		marginparams_TRCheckOutTime.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRTotalPayabl = (TableRow) findViewById(R.id.TRTotalPayabl);
		TableLayout.LayoutParams marginparams_TRTotalPayabl = (TableLayout.LayoutParams) TRTotalPayabl
				.getLayoutParams();
		marginparams_TRTotalPayabl.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRTotalBtn = (TableRow) findViewById(R.id.TRTotalBtn);
		TableLayout.LayoutParams marginparams_TRTotalBtn = (TableLayout.LayoutParams) TRTotalBtn
				.getLayoutParams();
		marginparams_TRTotalBtn.topMargin = (int) (deviceHeight * 0.03f);

		LinearLayout.LayoutParams marginparams_CardTypeTV = (LinearLayout.LayoutParams) CardTypeTV
				.getLayoutParams();
		marginparams_CardTypeTV.topMargin = (int) (deviceHeight * 0.03f);
		marginparams_CardTypeTV.leftMargin = (int) (deviceWidth * 0.05f);

		TableLayout TLMiddle3 = (TableLayout) findViewById(R.id.TLMiddle3);
		LinearLayout.LayoutParams marginparams_TLMiddle3 = (LinearLayout.LayoutParams) TLMiddle3
				.getLayoutParams();
		marginparams_TLMiddle3.topMargin = (int) (deviceHeight * 0.03f);

		TableLayout TLMiddle2 = (TableLayout) findViewById(R.id.TLMiddle2);
		LinearLayout.LayoutParams marginparams_TLMiddle2 = (LinearLayout.LayoutParams) TLMiddle2
				.getLayoutParams();
		marginparams_TLMiddle2.topMargin = (int) (deviceHeight * 0.03f);

		TableRow TRCardExpiry = (TableRow) findViewById(R.id.TRCardExpiry);
		TableLayout.LayoutParams marginparams_TRCardExpiry = (TableLayout.LayoutParams) TRCardExpiry
				.getLayoutParams();
		marginparams_TRCardExpiry.topMargin = (int) (deviceHeight * 0.03f);

		LinearLayout LinearBtns = (LinearLayout) findViewById(R.id.LinearBtns);
		LinearLayout.LayoutParams marginparams_LinearBtns = (LinearLayout.LayoutParams) LinearBtns
				.getLayoutParams();
		marginparams_LinearBtns.topMargin = (int) (deviceHeight * 0.05f);
		marginparams_LinearBtns.bottomMargin = (int) (deviceHeight * 0.05f);

		LinearLayout.LayoutParams marginparams_radioGroup1 = (LinearLayout.LayoutParams) radioGroup1
				.getLayoutParams();
		marginparams_radioGroup1.topMargin = (int) (deviceHeight * 0.02f);
		marginparams_radioGroup1.leftMargin = (int) (deviceWidth * 0.05f);

		Button OKBtn = (Button) findViewById(R.id.OKBtn);
		ViewGroup.LayoutParams params_OKBtn = OKBtn.getLayoutParams();
		params_OKBtn.width = (int) (0.35f * deviceWidth);
		params_OKBtn.height = (int) (0.077f * deviceHeight);
		OKBtn.setLayoutParams(params_OKBtn);

		// The font file must exist under assets, or createFromAsset throws.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSans-Bold.ttf");
		OKBtn.setTypeface(tf);

		LinearLayout.LayoutParams marginparams_OKBtn = (LinearLayout.LayoutParams) OKBtn
				.getLayoutParams();
		marginparams_OKBtn.rightMargin = (int) (0.05f * deviceWidth);

		Button CancelBtn = (Button) findViewById(R.id.CancelBtn);
		ViewGroup.LayoutParams params_CancelBtn = CancelBtn.getLayoutParams();
		params_CancelBtn.width = (int) (0.35f * deviceWidth);
		params_CancelBtn.height = (int) (0.077f * deviceHeight);
		CancelBtn.setLayoutParams(params_CancelBtn);

		CancelBtn.setTypeface(tf);

		TotalBtnET.setTypeface(tf);

		// Listed resolutions get fixed dip sizes for the heading, 480 × 800 and 480 × 854 keep the
		// layout's size, and any other screen uses 45% of the top bar height as the size.
		if (deviceWidth == 240 && deviceHeight == 320) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if (deviceWidth == 320 && deviceHeight == 480) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else if (deviceWidth == 480 && deviceHeight == 800) {
		} else if (deviceWidth == 480 && deviceHeight == 854) {
		} else if (deviceWidth == 540 && deviceHeight == 960) {
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} else {
			HeadingText.setTextSize((0.45f)
					* (0.092f * deviceHeight));
		}

		// ---Setting Font Size and Face to Widgets
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication
				.determineTextSize(HeadingText.getTypeface(), (0.55f)
						* (0.092f * deviceHeight)));
		// Text sizes come from MyUIApplication.determineTextSize with a target of half the 7.7%
		// button height, 0.5 × 61.6 = 30.8 at 800 px; the heading above uses 55% of the top bar
		// height, 0.55 × 73.6 = 40.48.
		OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MyUIApplication
				.determineTextSize(OKBtn.getTypeface(), (0.5f)
						* (0.077f * deviceHeight))));

		CancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(CancelBtn.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		TotalBtnET.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MyUIApplication
				.determineTextSize(TotalBtnET.getTypeface(), (0.5f)
						* (0.077f * deviceHeight))));

		// Several fields are measured with the heading's typeface rather than their own.
		HotelNameTV2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		RateET.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MyUIApplication
				.determineTextSize(RateET.getTypeface(), (0.5f)
						* (0.077f * deviceHeight))));

		RateET1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MyUIApplication
				.determineTextSize(RateET1.getTypeface(), (0.5f)
						* (0.077f * deviceHeight))));

		NoofRoomsET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CheckindateET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CheckInTimeET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CheckoutdateET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CheckOutTimeET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		TotalPayablET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		TotalBtnET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CardTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		OtherCardET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CreditCardNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		CardExpiryET.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		radio1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		radio2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		radio3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		radio4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

		radio5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(MyUIApplication.determineTextSize(HeadingText.getTypeface(),
						(0.5f) * (0.077f * deviceHeight))));

	}

	/**
	 * Each message runs updateUI, which calls sleep again, so one delayed message at a time keeps
	 * the rotation going.
	 */
	class RefreshHandler extends Handler {
		public void handleMessage(Message msg) {
			updateUI();
		}

		public void sleep(long delayMillis) {
			// Removing pending what-0 messages first means repeated calls never leave more than
			// one tick waiting.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
}

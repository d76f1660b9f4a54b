/*
 * Runs the app's home screen, a grid of navigation tiles with a header and a bottom advert bar,
 * all sized as fractions of the display's pixel size. It reads rows from the ShowUpdates table of
 * a local read-only SQLite database and joins them into a scrolling marquee ticker. It shows a
 * badge count from MyUIApplication, and rotates advert images from external storage in the bottom
 * bar. State is shared through static fields on MyUIApplication, such as the login name, badge
 * count and advert list. onCreate must read the display size and call Initialization before Login
 * and ForUniversal, because those use the found views and the stored sizes.
 */
package com.belsatia.iijssignature2014;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.BadgeBGThread;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Home extends BaseActivity {

	/**
	 * Parallel arrays: entry j of myImageIds is a local image path and entry j of urls is that
	 * advert's link. Both are built only when at least one advert image file exists; otherwise
	 * they stay null, which onRestart checks.
	 */
	String[] myImageIds,urls;

	Button BusinessToolsBtn, CityGuideBtn, FloorPlanBtn, LoginBtn; 
	TextView LoginNameText, badge;
	Button ShowUpdatesBtn, SettingsBtn, RefreshBtn;

	/**
	 * Drives updateUI through delayed messages; see RefreshHandler.
	 */
	RefreshHandler refreshHandler;

	DrawableView objDrawableView;
	WindowManager mWinMgr;
	/**
	 * Display size in pixels, read once in onCreate. Every size set in ForUniversal and showTicker
	 * is a fraction of these, so they must be set before either runs.
	 */
	int deviceHeight, deviceWidth;
	TextView divider_line_tv, ticker_tv;
	String formatedString;

	public int badgeCount = 0;
	/**
	 * i is the index of the next slideshow image shown by updateUI and wraps to 0 after the last
	 * one.
	 */
	int i = 0, m=0;

	@Override
	protected void onResume() {
		super.onResume();		
		MyUIApplication.PageForExhibitorDetail = "";

		// Asks for a badge update on a background task; the branch below reads
		// MyUIApplication.badgeCount as it stands at this moment.
		new BadgeBGThread(Home.this, "UPDATE", true).execute();

		// A nonzero count shows the badge and reloads the ticker so new updates appear; zero hides
		// the badge.
		if(MyUIApplication.badgeCount != 0){
			showBadge();
			showTicker();
		} else {
			MyUIApplication.badgeCount = 0;
			badge.setVisibility(View.GONE);
		}

	}
	// For show update in ticker 
	public void showTicker(){


		// Opens the database again on each call and closes it before the ticker text is set, so no
		// handle stays open between calls.
		String myPath = getApplicationContext().getDatabasePath("iigs_exhi_db.sqlite").getPath();

		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);


		ShowUpdatesCursor = myDataBase.query("ShowUpdates", ShowUpdates_FROM, null, null, null, null, null);
		ArrayList<String> showUpdatesList = new ArrayList<String>();
		ShowUpdatesCursor.getCount();

		// Stored times use the 24-hour pattern and are shown in the 12-hour pattern with a month
		// name, so a time part of 14:30:00 is shown as 02:30 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
		SimpleDateFormat sdf_con = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a");
		Date convertedDate;
		String date_con;

		// With an empty table the ticker and divider keep the visibility they already have, and
		// the text below becomes an empty string.
		if(ShowUpdatesCursor.getCount()>0){
			ticker_tv.setVisibility(View.VISIBLE);
			divider_line_tv.setVisibility(View.VISIBLE);
			while (ShowUpdatesCursor.moveToNext())		
			{
				try{
					// Cursor columns follow the order of ShowUpdates_FROM, so index 4 is date_time
					// and index 2 is Title.
					convertedDate = sdf.parse(ShowUpdatesCursor.getString(4));
					date_con = sdf_con.format(convertedDate);

					showUpdatesList.add("   ["+date_con +"]  "+ShowUpdatesCursor.getString(2));

				} catch(ParseException e){
					Log.d("Date Time Error : ", e.getMessage());
				}

			}

		}

		ShowUpdatesCursor.close();
		myDataBase.close();	

		// ArrayList.toString gives "[a, b]"; cutting the first and last character leaves "a, b",
		// so entries are joined by a comma and space. An empty list gives "[]", which becomes "".
		formatedString = showUpdatesList.toString().substring(1,showUpdatesList.toString().length()-1);

		ticker_tv.setText(formatedString);
		// A marquee only scrolls while the TextView is selected and single-line, so these three
		// settings go together with the MARQUEE ellipsize below.
		ticker_tv.setSelected(true);
		ticker_tv.setSingleLine(true);
		//-- Setting auto fit for ticker text
		ticker_tv.setTextSize(0, MyUIApplication.determineTextSize(ticker_tv.getTypeface(), 0.04f*deviceHeight)); 
		ticker_tv.setEllipsize(TruncateAt.MARQUEE);
		ticker_tv.setGravity(Gravity.CENTER_VERTICAL);

	}

	/**
	 * Each call queues the next call three seconds later through refreshHandler and then shows
	 * image i, which gives a repeating slideshow. For three images, i goes 0, 1, 2, 0.
	 */
	public void updateUI() {
		refreshHandler.sleep(3 * 1000);
		if (i < myImageIds.length) {
			System.out.println("Chnage image" + i);
			objDrawableView.getNewViewSD(myImageIds[i], this);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// getHeight and getWidth give the default display size in pixels.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		// Must run before Login and ForUniversal, because both use LoginNameText, which is found
		// here.
		Initialization();
		Login();
		MyUIApplication.PageForExhibitorDetail = "";
		MyUIApplication.EndName="";
		ForUniversal();
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		// Fills MyUIApplication._objAdverList for this screen; the list is read right after this
		// call.
		MyUIApplication._objAddDB.getAdDetails("Home");
		if (MyUIApplication._objAdverList.size()!=0)
		{
			// True if at least one advert's file exists under Signature/HomeAdver in the app's
			// external files directory. The file name is the text after the last '/' of
			// image_path, so ".../ads/x.png" is looked up as "x.png".
			boolean hasimg=false;
			for (int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);	
				File f = new File(MyUIApplication.context.getExternalFilesDir(null)+"/" +"Signature"+"/"+ "HomeAdver"+"/"+filename);
				if(f.exists())
				{
					hasimg=true;    	  
				}    	  
			}
			if (hasimg)
			{
				// The arrays hold every advert, including those whose file is missing, so their
				// indexes match _objAdverList.
				myImageIds=new String[MyUIApplication._objAdverList.size()];
				urls=new String[MyUIApplication._objAdverList.size()];
				for(int j=0;j<MyUIApplication._objAdverList.size();j++)
				{
					String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/')+1);
					myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null)+"/" +"Signature"+"/"+ "HomeAdver"+"/"+filename;
					urls[j]=MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication) getApplicationContext())
				.updateThread(objDrawableView, this, myImageIds);
				// Taps on the advert image go to the listener that the application builds from the
				// url array, matched by index.
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Both branches give the bar itself a listener that opens a fixed web page in the
			// browser.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showsite.example/"));
					startActivity(browserIntent);
				}
			});
		}
		else{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showsite.example/"));
					startActivity(browserIntent);
				}
			});		

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes the welcome text each time the screen becomes visible, so a login made on
		// another screen shows on return.
		Login();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from an inner screen, which took the app's slideshow: take it back.
		if (myImageIds != null)
			((MyUIApplication) getApplicationContext()).updateThread(objDrawableView, this, myImageIds);
	}

	public void Initialization(){

		badge = (TextView)findViewById(R.id.badge);
		LoginNameText = (TextView) findViewById(R.id.LoginNameText);		

	}
	public void showBadge(){
		// The count is turned into a String first, because setText with a bare int would treat it
		// as a string resource id.
		badge.setText(MyUIApplication.badgeCount+"");
		badge.setVisibility(View.VISIBLE);
	}

	public void hideBadge(){        
		badge.setVisibility(View.GONE);
	}	

	public void Login(){
		System.out.println("Login Name Is Calling....????");
		// An empty login name means no one is logged in, so a guest greeting is shown.
		if(!MyUIApplication.Loginname.equals("")){
			LoginNameText.setText("Welcome : "+MyUIApplication.Loginname);
		}
		else{
			LoginNameText.setText("Welcome : Guest");
		}
	}
	/**
	 * Each navigation handler takes one View, the signature a layout's onClick attribute needs.
	 * Each starts its screen and plays the same slide-left transition.
	 */
	public void ExhibitorDirectory(View v) {
		startActivity(new Intent(this, ExhibitorDirectory.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void Events(View v) {	
		startActivity(new Intent(this, Events.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void Services(View v) {	
		startActivity(new Intent(this, Services.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void ShowInfo(View v) {	
		startActivity(new Intent(this, ShowInfo.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void PictureGalary(View v) {	
		startActivity(new Intent(this, PictureGalary.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void FloorPlan(View v) {	
		startActivity(new Intent(this, FloorPlan.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void ShowUpdates(View v) {
		startActivity(new Intent(this, ShowUpdates.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}	
	public void BusinessTools(View v) {
		startActivity(new Intent(this, BusinessTools.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void CityGuide(View v) {	
		startActivity(new Intent(this, CityGuide.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	public void Settings(View v) {
		startActivity(new Intent(this, Settings.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Id of the single options menu item, labelled "Logout".
	 */
	private static final int SEARCH_MENU_ID = Menu.FIRST;

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, SEARCH_MENU_ID, Menu.NONE, "Logout");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	/**
	 * Logout clears the login fields, saves the "n,noLogin" state to login.dat, and ends this
	 * screen. It then starts a fresh Home, whose Login call shows the guest greeting. Returning
	 * true marks the selection as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case SEARCH_MENU_ID:
			MyUIApplication.LoginMessage = "";
			MyUIApplication.LoginCode = "";
			MyUIApplication.Loginname = "";
			MyUIApplication.user_type = "default";
			((MyUIApplication) getApplicationContext()).WriteSettings(
					Home.this, "n,noLogin", "login.dat");	
			finish();	
			Services.isLoginDone = false;	
			startActivity(new Intent(this, Home.class));
			break;
		default:
			break;
		}
		return true;
	}

	/* get values from the "ShowUpdates" table. */
	private static String[] ShowUpdates_FROM = { "Name_id", "id", "Title",
		"Description", "date_time" }; // database column names

	private static final String Name_id = "Name_id";
	private static final String id = "id";
	private static final String Title = "Title";
	private static final String Description = "Description";
	private static final String date_time = "date_time";

	SQLiteDatabase myDataBase;
	Cursor ShowUpdatesCursor;

	/**
	 * Finds the ticker views first, because the ticker code below uses them. It then loads the
	 * ticker the same way showTicker does and sizes the header, the nine tiles and the bottom bar
	 * from the display size.
	 */
	public void ForUniversal() {

		divider_line_tv = (TextView)findViewById(R.id.divider_line_tv);
		ticker_tv = (TextView)findViewById(R.id.ticker_tv);

		String myPath = getApplicationContext().getDatabasePath("iigs_exhi_db.sqlite").getPath();

		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);


		ShowUpdatesCursor = myDataBase.query("ShowUpdates", ShowUpdates_FROM, null, null, null, null, null);
		ArrayList<String> showUpdatesList = new ArrayList<String>();
		ShowUpdatesCursor.getCount();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
		SimpleDateFormat sdf_con = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a");
		Date convertedDate;
		String date_con;

		if(ShowUpdatesCursor.getCount()>0){
			ticker_tv.setVisibility(View.VISIBLE);
			divider_line_tv.setVisibility(View.VISIBLE);
			while (ShowUpdatesCursor.moveToNext())		
			{
				try{
					convertedDate = sdf.parse(ShowUpdatesCursor.getString(4));
					date_con = sdf_con.format(convertedDate);

					showUpdatesList.add("   ["+date_con +"]  "+ShowUpdatesCursor.getString(2));

				} catch(ParseException e){
					Log.d("Date Time Error : ", e.getMessage());
				}

			}


		}

		ShowUpdatesCursor.close();
		myDataBase.close();	

		formatedString = showUpdatesList.toString().substring(1,showUpdatesList.toString().length()-1);

		ticker_tv.setText(formatedString);
		ticker_tv.setSelected(true);
		ticker_tv.setSingleLine(true);
		//-- Setting auto fit for ticker text
		ticker_tv.setTextSize(0, MyUIApplication.determineTextSize(ticker_tv.getTypeface(), 0.04f*deviceHeight)); 
		ticker_tv.setEllipsize(TruncateAt.MARQUEE);
		ticker_tv.setGravity(Gravity.CENTER_VERTICAL);



		FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
		LayoutParams params_TopBar = TopBar.getLayoutParams();
		// The top bar is 9.2% of the display height; 800 pixels gives 73.6, cast down to 73.
		params_TopBar.height = (int) (0.092f*deviceHeight);		
		TopBar.setLayoutParams(params_TopBar);

		Button SettingsBtn = (Button)findViewById(R.id.SettingsBtn);
		LayoutParams params_SettingsBtn = SettingsBtn.getLayoutParams();
		// The settings button is 11.6% of the width and 7% of the height; a 480x800 screen gives
		// 55x56.
		params_SettingsBtn.width = (int) (0.116f*deviceWidth);
		params_SettingsBtn.height = (int) (0.07f*deviceHeight);
		SettingsBtn.setLayoutParams(params_SettingsBtn);



		LinearLayout LLHeadBtns = (LinearLayout)findViewById(R.id.LLHeadBtns);
		FrameLayout.LayoutParams marginparams_LLHeadBtns = (FrameLayout.LayoutParams)LLHeadBtns.getLayoutParams();
		// The margin is changed on the live params object without calling setLayoutParams. It
		// still applies because this runs from onCreate, before the first layout pass.
		marginparams_LLHeadBtns.rightMargin = (int) (0.01f*deviceWidth);

		// Every tile gets the same rules: 25% of width, 20% of height, a 3% bottom margin and a 6%
		// left margin. On 480x800 that is 120x160 with margins of 24 and 28 (28.8 cast down).
		Button ExhibitorDirectoryBtn = (Button)findViewById(R.id.ExhibitorDirectoryBtn);
		LayoutParams params_ExhibitorDirectoryBtn = ExhibitorDirectoryBtn.getLayoutParams();
		params_ExhibitorDirectoryBtn.width = (int) (0.25f*deviceWidth);
		params_ExhibitorDirectoryBtn.height = (int) (0.2f*deviceHeight);
		ExhibitorDirectoryBtn.setLayoutParams(params_ExhibitorDirectoryBtn);
		LinearLayout.LayoutParams marginparams_ExhibitorDirectoryBtn = (LinearLayout.LayoutParams)ExhibitorDirectoryBtn.getLayoutParams();
		marginparams_ExhibitorDirectoryBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_ExhibitorDirectoryBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button EventsBtn = (Button)findViewById(R.id.Events);
		LayoutParams params_EventsBtn = EventsBtn.getLayoutParams();
		params_EventsBtn.width = (int) (0.25f*deviceWidth);
		params_EventsBtn.height = (int) (0.2f*deviceHeight);
		EventsBtn.setLayoutParams(params_EventsBtn);
		LinearLayout.LayoutParams marginparams_EventsBtn = (LinearLayout.LayoutParams)EventsBtn.getLayoutParams();
		marginparams_EventsBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_EventsBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button ServicesBtn = (Button)findViewById(R.id.ServicesBtn);
		LayoutParams params_ServicesBtn = ServicesBtn.getLayoutParams();
		params_ServicesBtn.width = (int) (0.25f*deviceWidth);
		params_ServicesBtn.height = (int) (0.2f*deviceHeight);
		ServicesBtn.setLayoutParams(params_ServicesBtn);
		LinearLayout.LayoutParams marginparams_ServicesBtn = (LinearLayout.LayoutParams)ServicesBtn.getLayoutParams();
		marginparams_ServicesBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_ServicesBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button ShowInfoBtn = (Button)findViewById(R.id.ShowInfoBtn);
		LayoutParams params_ShowInfoBtn = ShowInfoBtn.getLayoutParams();
		params_ShowInfoBtn.width = (int) (0.25f*deviceWidth);
		params_ShowInfoBtn.height = (int) (0.2f*deviceHeight);
		ShowInfoBtn.setLayoutParams(params_ShowInfoBtn);
		LinearLayout.LayoutParams marginparams_ShowInfoBtn = (LinearLayout.LayoutParams)ShowInfoBtn.getLayoutParams();
		marginparams_ShowInfoBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_ShowInfoBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button PictureGalaryBtn = (Button)findViewById(R.id.PictureGalaryBtn);
		LayoutParams params_PictureGalaryBtn = PictureGalaryBtn.getLayoutParams();
		params_PictureGalaryBtn.width = (int) (0.25f*deviceWidth);
		params_PictureGalaryBtn.height = (int) (0.2f*deviceHeight);
		PictureGalaryBtn.setLayoutParams(params_PictureGalaryBtn);
		LinearLayout.LayoutParams marginparams_PictureGalaryBtn = (LinearLayout.LayoutParams)PictureGalaryBtn.getLayoutParams();
		marginparams_PictureGalaryBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_PictureGalaryBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button FloorPlanBtn = (Button)findViewById(R.id.FloorPlanBtn);
		LayoutParams params_FloorPlanBtn = FloorPlanBtn.getLayoutParams();
		params_FloorPlanBtn.width = (int) (0.25f*deviceWidth);
		params_FloorPlanBtn.height = (int) (0.2f*deviceHeight);
		FloorPlanBtn.setLayoutParams(params_FloorPlanBtn);
		LinearLayout.LayoutParams marginparams_FloorPlanBtn = (LinearLayout.LayoutParams)FloorPlanBtn.getLayoutParams();
		marginparams_FloorPlanBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_FloorPlanBtn.leftMargin = (int) (0.06f*deviceWidth);

		// This tile is a FrameLayout rather than a Button, but it is sized like the other tiles.
		FrameLayout FrameShowUpdate = (FrameLayout)findViewById(R.id.FrameShowUpdatenew);
		LayoutParams params_FrameShowUpdate = FrameShowUpdate.getLayoutParams();
		params_FrameShowUpdate.width = (int) (0.25f*deviceWidth);
		params_FrameShowUpdate.height = (int) (0.2f*deviceHeight);
		FrameShowUpdate.setLayoutParams(params_FrameShowUpdate);
		LinearLayout.LayoutParams marginparams_FrameShowUpdate = (LinearLayout.LayoutParams)FrameShowUpdate.getLayoutParams();
		marginparams_FrameShowUpdate.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_FrameShowUpdate.leftMargin = (int) (0.06f*deviceWidth);

		Button BusinessToolsBtn = (Button)findViewById(R.id.BusinessToolsBtn);
		LayoutParams params_BusinessToolsBtn = BusinessToolsBtn.getLayoutParams();
		params_BusinessToolsBtn.width = (int) (0.25f*deviceWidth);
		params_BusinessToolsBtn.height = (int) (0.2f*deviceHeight);
		BusinessToolsBtn.setLayoutParams(params_BusinessToolsBtn);
		LinearLayout.LayoutParams marginparams_BusinessToolsBtn = (LinearLayout.LayoutParams)BusinessToolsBtn.getLayoutParams();
		marginparams_BusinessToolsBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_BusinessToolsBtn.leftMargin = (int) (0.06f*deviceWidth);

		Button CityGuideBtn = (Button)findViewById(R.id.CityGuideBtn);
		LayoutParams params_CityGuideBtn = CityGuideBtn.getLayoutParams();
		params_CityGuideBtn.width = (int) (0.25f*deviceWidth);
		params_CityGuideBtn.height = (int) (0.2f*deviceHeight);
		CityGuideBtn.setLayoutParams(params_CityGuideBtn);
		LinearLayout.LayoutParams marginparams_CityGuideBtn = (LinearLayout.LayoutParams)CityGuideBtn.getLayoutParams();
		marginparams_CityGuideBtn.bottomMargin = (int) (0.03f*deviceHeight);
		marginparams_CityGuideBtn.leftMargin = (int) (0.06f*deviceWidth);


		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		// The bottom advert bar is 11.9% of the height; 800 pixels gives 95.
		params_BottomBar.height = (int) (0.119f*deviceHeight);		
		BottomBar.setLayoutParams(params_BottomBar);



		// Margins of 1% of height above and below and 2% of width on the right; on 480x800 that is
		// 8, 8 and 9.
		LinearLayout.LayoutParams marginparams_LoginNameText = (LinearLayout.LayoutParams)LoginNameText.getLayoutParams();
		marginparams_LoginNameText.topMargin = (int)(deviceHeight*0.01f);
		marginparams_LoginNameText.bottomMargin = (int)(deviceHeight*0.01f);
		marginparams_LoginNameText.rightMargin = (int)(deviceWidth*0.02f);


		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		FrameLayout.LayoutParams marginparams_HeadingText = (FrameLayout.LayoutParams)HeadingText.getLayoutParams();
		marginparams_HeadingText.leftMargin = (int) (0.03f*deviceWidth);
		if(deviceWidth==240 && deviceHeight==320)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		}
		else if(deviceWidth==320 && deviceHeight==480)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}
		else if((deviceWidth==480 && deviceHeight==800)||(deviceWidth==480 && deviceHeight==854))
		{
			// these screens keep the size from the layout
		}
		else if(deviceWidth==540 && deviceHeight==960)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		}
		else 
		{
			// The one-argument setTextSize uses scaled pixels (sp), unlike the pixel unit used
			// below.
			HeadingText.setTextSize(0.45f*(0.092f*deviceHeight));
		}
		// Fits the heading into 55% of the top bar height, in pixels. For an 800-pixel-tall screen
		// that is 0.55 × 73.6 = 40.48.
		HeadingText.setTextSize(0, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(0.092f*deviceHeight))); 
		// Sizes the login text with the heading's typeface at 45% of 7.7% of the height; 800
		// pixels gives 0.45 × 61.6 = 27.72.
		LoginNameText.setTextSize(0, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.45f*(0.077f*deviceHeight)));  




	}
	/**
	 * Each message calls updateUI, which calls sleep again, so one message keeps a three-second
	 * loop going.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Home.this.updateUI();
		}

		public void sleep(long delayMillis) {
			// Removing pending messages with code 0 first keeps at most one tick queued, so
			// repeated calls do not stack up parallel timers.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}

	}





}

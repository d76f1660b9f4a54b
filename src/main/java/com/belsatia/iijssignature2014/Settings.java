/*
 * Settings screen that sizes its bars, buttons and text as fractions of the display, and shows
 * either a login or a logout button depending on whether a login name is stored. Reset All asks
 * for confirmation, clears sync records and several local tables, then deletes and recreates the
 * app's Signature folder on external storage. The bottom bar shows rotating advert images when at
 * least one inner advert file exists on disk, and a placeholder otherwise. RefreshHandler queues
 * updateUI every three seconds to move through the advert paths. onCreate must look up the three
 * buttons before ForUniversal runs, because ForUniversal resizes them through these fields.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;

import java.io.File;
import java.util.ArrayList;

public class Settings extends BaseActivity{
	public Context context;
	int m=0;
	/**
	 * Absolute file paths of the inner adverts, one per advert list entry, built in onCreate and
	 * stepped through by updateUI.
	 */
	String [] myImageIds;
	/**
	 * Link for each advert, at the same index as myImageIds.
	 */
	String [] urls;
	RefreshHandler refreshHandler;
	/**
	 * Display size in pixels, filled by ForUniversal and used for every size calculation there.
	 */
	int deviceHeight,deviceWidth;
	WindowManager mWinMgr;
	DrawableView objDrawableView;
	Button resetBtn,LogoutBtnnew,LoginBtnnew;
	/**
	 * Index of the next advert to show; it wraps to 0 after the last entry.
	 */
	int i=0;
	
	// Shows the next advert image and reschedules itself
	public void updateUI()
	{
		// The next message is queued before any work is done, so the cycle keeps running every
		// three seconds even when there is nothing to show.
		refreshHandler.sleep(3000);
		if(i<myImageIds.length)
		{
			System.out.println("Chnage image"+i);
			objDrawableView.getNewViewSD(myImageIds[i],Settings.this);
			if(m<myImageIds.length-1)
			{
				m=m+1;
				if(m==myImageIds.length-1)
					m=0;
			}
			// With three paths, i goes 0, 1, 2 and then back to 0, so the images repeat in list
			// order.
			i=i+1;
			if(i==myImageIds.length)
				i=0;
		}			
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings);	
		this.context=this;
		resetBtn=(Button) findViewById(R.id.resetBtnnew);
		LogoutBtnnew=(Button) findViewById(R.id.LogoutBtnnew);
		LoginBtnnew=(Button) findViewById(R.id.LoginBtnnew);
		
		// A non-empty stored login name means a user is logged in, so only the logout button is
		// shown.
		if(!MyUIApplication.Loginname.equals(""))
		{
			LogoutBtnnew.setVisibility(View.VISIBLE);
			LoginBtnnew.setVisibility(View.GONE);
		}
		else
			LoginBtnnew.setVisibility(View.VISIBLE);
		
		
		
		resetBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				AlertDialog.Builder alert_box = new AlertDialog.Builder(Settings.this);
				alert_box.setMessage("Reset All");
		        alert_box.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int which) {
	            		// The shared list is replaced with an empty one before
	            		// getMySyncTimeList(), so only entries that call puts in the list are
	            		// processed below.
	            		MyUIApplication.SyncClassListforDelete=new ArrayList<SyacTimeWrapper>();
	            		MyUIApplication._objMySyanTimeDB.getMySyncTimeList();
	            		
	            		if(MyUIApplication.SyncClassListforDelete.size()>0)
	            		{
	            			for(int i=0;i<MyUIApplication.SyncClassListforDelete.size();i++)
	    	        		{
	    	        			SyacTimeWrapper _objWrapper=MyUIApplication.SyncClassListforDelete.get(i);
	    	        			String name=_objWrapper.name;
	    	        			System.out.println(""+_objWrapper.name);
	    	        			// The exhibitor directory keeps its sync record; only its
	    	        			// favourite and visited flags are reset to "0". Every other sync
	    	        			// record is deleted by name.
	    	        			if(_objWrapper.name.equals("ExhibitorDirectory")){
	    	        				System.out.println("Exhibitor");
	    	        				MyUIApplication._objMyExhiDB.resetTableFavourites("0");
				            		MyUIApplication._objMyExhiDB.resetTableVisited("0");
	    	        			}else{
	    	        				MyUIApplication._objMySyanTimeDB.deleteRecord(_objWrapper.name);
	    	        			}
	    	        		}
	            		}
		            		
	            		MyUIApplication._objEventsDB.deleteTable();
	            		MyUIApplication._objZoneManagerDB.deleteTable();
	            		MyUIApplication._objShowUpdateDB.deleteTable();
	            		MyUIApplication._objMyExhiDB.deleteAppointmentTable();
	            		MyUIApplication._objMyExhiDB.deleteNotestTable();
	            		// Clearing the badge count keeps the count in step with the tables just
	            		// emptied.
	            		MyUIApplication.badgeCount=0;
	            		
	            		// The whole Signature folder is removed and then rebuilt empty by
	            		// createSDDirectories, so later downloads still find their folders.
	            		DeleteRecursive(new File(context.getExternalFilesDir(null)+"/Signature/"));
	            		((MyUIApplication)getApplicationContext()).createSDDirectories();
		            }
		        });
		        alert_box.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface arg0, int arg1) {
		            	
		            }
		        });
		 
		        alert_box.show();
		    }
		});
		ForUniversal();
		
		final FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size()!=0)
		{
            // The rotator is used only if at least one advert image is already on disk.
            boolean hasimg=false;
            
            for (int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
            	// The file name is the text after the last '/', so a path ending in "/ads/a.png"
            	// becomes "a.png". A path with no '/' gives -1 + 1 = 0, which keeps the whole
            	// string.
            	String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
	        	 File imgSrc=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
	        	 if(imgSrc.exists()) 
                	hasimg=true;
			}
            
            if(hasimg)
            {            	
            	// Paths are built for every entry, including entries whose file was not found, so
            	// the indexes match the advert list.
            	myImageIds=new String[MyUIApplication._objAdverList.size()];
            	urls=new String[MyUIApplication._objAdverList.size()];
            	for (int i=0;i<MyUIApplication._objAdverList.size();i++)
    			{
            		String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
            		myImageIds[i] = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
                	urls[i]=MyUIApplication._objAdverList.get(i).url;
    			}
            	// The drawable view is added to the bottom bar and passed, with the paths, to the
            	// application's update thread, which changes the images.
            	objDrawableView=new DrawableView(this, R.drawable.add_icon);
    	        BottomBar.addView(objDrawableView);
    	        ((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView, Settings.this, myImageIds);
            }   
            else
            {
            	BottomBar.setBackgroundResource(R.drawable.adv_no_image); 
            }	
            
            // Both branches give the bottom bar the same click action, which opens a fixed web
            // page in the browser.
            BottomBar.setOnClickListener(new View.OnClickListener() 
            {
          	  public void onClick(View v) 
          	  {
          		  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showsponsor.example/"));
          		  startActivity(browserIntent);
          	  }
            });
		}
		else
		{
          
    	    BottomBar.setBackgroundResource(R.drawable.adv_no_image); 
            BottomBar.setOnClickListener(new View.OnClickListener() 
            {
          	  public void onClick(View v) 
          	  {
          		  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showsponsor.example/"));
          		  startActivity(browserIntent);
          	  }
            });
		}
		
		
		
	}
	/**
	 * Deletes depth first: children go before their parent because a directory can only be deleted
	 * once it is empty. Only the result of the last delete is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) 
	{
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            DeleteRecursive(child);
	    return fileOrDirectory.delete();
	}
	/**
	 * Uses message code 0 as a repeating timer on the main thread, so updateUI can touch views.
	 */
	class RefreshHandler extends Handler 
	{	
	    @Override
	    public void handleMessage(Message msg) 
	    {
	        updateUI();
	    }

	    public void sleep(long delayMillis) 
	    {
	        // Any pending code-0 message is removed first, so repeated calls keep only one timer.
	        this.removeMessages(0);
	        sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
	};

	/**
	 * overridePendingTransition comes straight after finish so the slide animation applies to this
	 * exit.
	 */
	public void Back(View v)
	{
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	public void LoginClick(View v)
	{
		finish();
		Intent i=new Intent(this, Login.class);
		// CLEAR_TOP drops the activities above an existing Login in the task instead of stacking
		// another one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	/**
	 * Logs out on the spot: the buttons swap, the static login fields are cleared, the user type
	 * goes back to "default", and "n,noLogin" is written to login.dat so the logout holds after a
	 * restart.
	 */
	public void LogoutClick(View v)
	{
		LogoutBtnnew.setVisibility(View.GONE);
		LoginBtnnew.setVisibility(View.VISIBLE);
		MyUIApplication.LoginMessage="";
		MyUIApplication.LoginCode="";
		MyUIApplication.Loginname="";
		MyUIApplication.user_type="default";
		
		//To Delete Login Details
		((MyUIApplication)getApplicationContext()).WriteSettings(Settings.this, "n,noLogin","login.dat");
	
	}
	
	
	
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
	    // The back key closes the screen with the same slide as the Back button. The key event is
	    // still passed to super afterwards.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    { 
	    	try 
			{
	    		finish();
	    		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} 
			catch (Exception ex) 
			{
				System.out.println("Exception in keyborad backbery in buylist3 "+ex);				
			}
	    } 
	    return super.onKeyDown(keyCode, event); 
	}
	
	
	public void Home(View v)
	{
		// CLEAR_TOP brings an existing Home to the front and drops the screens above it. This
		// screen is not finished here, so it is dropped only if it sits above Home.
		Intent i=new Intent(this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	/**
	 * Sizes everything from the display. For a 720x1280 screen: bars are 0.092*1280 = 117 px, back
	 * and home buttons are 0.15*720 = 108 px wide, action buttons are 0.077*1280 = 98 px high, and
	 * the bottom bar is 0.119*1280 = 152 px.
	 */
	public void ForUniversal()
	{
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight=mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth =mWinMgr.getDefaultDisplay().getWidth();
		
		//----------------top bar layout
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar=TopBar.getLayoutParams();
		params_TopBar.height=(int) (deviceHeight*(0.092f));
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn=BackBtn.getLayoutParams();
		params_BackBtn.width=(int) (deviceWidth*(0.15f));
		params_BackBtn.height=(int) (deviceHeight*(0.092f));
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn=HomeBtn.getLayoutParams();
		params_HomeBtn.width=(int) (deviceWidth*(0.15f));
		params_HomeBtn.height=(int) (deviceHeight*(0.092f));
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		
		
		Button ChangePasswordBtn = (Button) findViewById(R.id.ChangePasswordBtnnew);
		ViewGroup.LayoutParams params_ChangePasswordBtn=ChangePasswordBtn.getLayoutParams();
		params_ChangePasswordBtn.width=(int) (deviceWidth*(0.5f));
		params_ChangePasswordBtn.height=(int) (deviceHeight*(0.077f));
		ChangePasswordBtn.setLayoutParams(params_ChangePasswordBtn);
		
		// One bold font from the assets is shared by the change-password, reset, login and logout
		// buttons.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DroidSans-Bold.ttf");
		ChangePasswordBtn.setTypeface(tf);
		
		//----------------------Bottum Bar
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar=BottomBar.getLayoutParams();
		params_BottomBar.height=(int) (deviceHeight*(0.119f));
		BottomBar.setLayoutParams(params_BottomBar);
		
		ViewGroup.LayoutParams params_resetBtn=resetBtn.getLayoutParams();
		params_resetBtn.width=(int) (deviceWidth*(0.35f));
		params_resetBtn.height=(int) (deviceHeight*(0.077f));
		resetBtn.setLayoutParams(params_resetBtn);
		resetBtn.setTypeface(tf);
		
		
		ViewGroup.LayoutParams params_LoginBtnnew=LoginBtnnew.getLayoutParams();
		params_LoginBtnnew.width=(int) (deviceWidth*(0.35f));
		params_LoginBtnnew.height=(int) (deviceHeight*(0.077f));
		LoginBtnnew.setLayoutParams(params_LoginBtnnew);
		LoginBtnnew.setTypeface(tf);
		
		
		ViewGroup.LayoutParams params_LogoutBtnnew=LogoutBtnnew.getLayoutParams();
		params_LogoutBtnnew.width=(int) (deviceWidth*(0.35f));
		params_LogoutBtnnew.height=(int) (deviceHeight*(0.077f));
		LogoutBtnnew.setLayoutParams(params_LogoutBtnnew);
		LogoutBtnnew.setTypeface(tf);
		//=================font Size Change======================
		
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// determineTextSize gets the typeface and a target pixel height. The heading aims at 55%
		// of the top bar: 0.55*117.76 is about 64.8 px on a 1280 px high screen.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(0.092f*deviceHeight)));
		
		// Button labels aim at half the button height, for example 0.5*98.56, about 49 px.
		ChangePasswordBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ChangePasswordBtn.getTypeface(), 0.5f*(0.077f*deviceHeight)));									
		resetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(resetBtn.getTypeface(), 0.5f*(0.077f*deviceHeight)));									
		LogoutBtnnew.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(LogoutBtnnew.getTypeface(), 0.5f*(0.077f*deviceHeight)));									
		LoginBtnnew.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(LogoutBtnnew.getTypeface(), 0.5f*(0.077f*deviceHeight)));
		
		TextView Heading1 = (TextView) findViewById(R.id.Heading1);
		// Headings aim at 60% of the button height and body texts below at 40%, so headings come
		// out larger than the body text.
		Heading1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Heading1.getTypeface(), 0.6f*(0.077f*deviceHeight)));
		
		TextView Heading2 = (TextView) findViewById(R.id.Heading2);
		Heading2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Heading2.getTypeface(), 0.6f*(0.077f*deviceHeight)));
		
		TextView Heading3 = (TextView) findViewById(R.id.Heading3);
		Heading3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Heading1.getTypeface(), 0.6f*(0.077f*deviceHeight)));
		
		
		TextView Text1 = (TextView) findViewById(R.id.Text1);
		Text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Text1.getTypeface(), 0.4f*(0.077f*deviceHeight)));
		
		TextView Text2 = (TextView) findViewById(R.id.Text2);
		Text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Text2.getTypeface(), 0.4f*(0.077f*deviceHeight)));
		
		TextView Text3 = (TextView) findViewById(R.id.Text3);
		Text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Text3.getTypeface(), 0.4f*(0.077f*deviceHeight)));
		
	
		
	}
	/**
	 * Settings is not finished, so going back from ChangePassword returns here. The slide runs in
	 * the opposite direction to the one used when leaving this screen.
	 */
	public void ChangePassword(View v)
	{
		startActivity(new Intent(this, ChangePassword.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}

/*
 * An Android screen that sizes its top bar, five category buttons and bottom bar as fractions of
 * the display, then fills the bottom bar with ad images or a fallback background. onCreate calls
 * ForUniversal before the ad logic, so the bars are already sized when the ad view is added. Ad
 * entries come from the static MyUIApplication._objAdverList. If at least one ad image exists on
 * local storage, their paths go to a DrawableView that MyUIApplication rotates, and clicks go to
 * its adLink listener. updateUI and RefreshHandler form a separate 3-second loop: each tick shows
 * the next path and schedules the following tick.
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

public class CityGuide extends BaseActivity
{
	WindowManager mWinMgr;
	/**
	 * Pixel sizes of the default display, filled in ForUniversal; every layout size below is a
	 * fraction of these.
	 */
	int deviceWidth,deviceHeight;
	DrawableView objDrawableView;
	/**
	 * i is the index updateUI shows next and wraps to 0 after the last path. m steps alongside it
	 * but resets when it reaches length-1, so it only takes values 0 to length-2.
	 */
	int i=0,m=0;
	/**
	 * Absolute paths under the app's external files directory, index-aligned with urls. Assigned
	 * only when at least one ad file exists.
	 */
	String[] myImageIds;
	String[] urls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.cityguide);
		ForUniversal();
		
		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0)
		{
			boolean hasimg = false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++)
			{
				// Keeps the text after the last '/', for example "x/y/b.png" gives "b.png". With
				// no '/', lastIndexOf returns -1, and -1+1 keeps the whole path.
				String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File file = new File(getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
				// The loop does not stop early, so every entry is checked; one existing file is
				// enough to set hasimg.
				if (file.exists())
					hasimg = true;
			}
			if (hasimg)
			{
				
				// Sized to every ad entry, including entries whose file is missing, so some paths
				// may name files that do not exist.
				myImageIds = new String[MyUIApplication._objAdverList.size()];
				urls = new String[MyUIApplication._objAdverList.size()];
				for (int j = 0; j < MyUIApplication._objAdverList.size(); j++)
				{
					String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j] =  getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
					urls[j] = MyUIApplication._objAdverList.get(j).url;

				}
				// The view starts with the add_icon drawable and is added into BottomBar, which
				// ForUniversal has already sized.
				objDrawableView=new DrawableView(CityGuide.this,R.drawable.add_icon);
				BottomBar.addView( objDrawableView);
				((MyUIApplication)getApplicationContext()).updateThreadDynamiclly( objDrawableView,CityGuide.this,myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(CityGuide.this, urls));
				
				
			}
			else
			{
				
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}

			// The bar's own listener opens the fixed site; taps on the added DrawableView are
			// handled by adLink's listener instead.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eventsite.example/"));
					startActivity(browserIntent);

				}
			});

			
		}
		else
		{
			// With no ad entries at all, the same fallback image and link are used as when no file
			// exists.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eventsite.example/"));
					startActivity(browserIntent);

				}
			});
		}
		
	}
	
	public void updateUI(){
	      // Rescheduling first keeps the 3000 ms cycle going, because each handled message calls
	      // updateUI again.
	      refreshHandler.sleep(3000);
	      
	      // With three paths, i goes 0, 1, 2 and then back to 0, so the images repeat in order.
	      if(i<myImageIds.length)
	      {
	        System.out.println("Chnage image"+i);
	        objDrawableView.getNewViewSD(myImageIds[i], CityGuide.this);
	        
	        if(m<myImageIds.length-1)
	        {
	          m++;
	          if(m==myImageIds.length-1)
	          {
	            m=0;
	          }
	        }
	        i++;
	      
	         if(i==myImageIds.length)
	          {
	            i=0;
	          }
	      }
	    }
	
	RefreshHandler refreshHandler;
	class RefreshHandler extends Handler
	{

	  @Override
	  public void handleMessage(Message msg) 
	  {

		  updateUI();
	  }
	  public void sleep(long delayMillis)
	  {
	    // Removing any queued what=0 message before posting a new one leaves at most one tick
	    // pending, so repeated calls do not speed up the rotation.
	    this.removeMessages(0);
	    sendMessageDelayed(obtainMessage(0), delayMillis);
	  }
	}
	
	public void Back(View v)
	{
		finish();
		// The exit animation is set right after finish so that it applies to this transition.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{

		// After finishing, the key event is still passed to the superclass handler below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try
			{
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			}
			catch (Exception ex) 
			{
				System.out.println("Exception in keyborad backbery in buylist3 "+ ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void Home(View v)
	{
		Intent i = new Intent(this, Home.class);
        // CLEAR_TOP removes the activities above an existing Home in the task instead of stacking
        // a second Home.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	public void Reset(View v)
	{
		
	}
	public void Transport(View v)
	{
		// The new screen is pushed on top of this one with a slide-left animation, the reverse of
		// the slide-right used by Back and Home.
		startActivity(new Intent(this, Transport.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	public void Entertainment(View v)
	{
		startActivity(new Intent(this, Entertainment.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	public void Shopping(View v)
	{
		startActivity(new Intent(this, Shopping.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	public void EmergencyContacts(View v)
	{
		startActivity(new Intent(this, EmergencyContacts.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	public void Places(View v)
	{
		startActivity(new Intent(this, Places.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	
	
	public void ForUniversal() 
	{
		//Set UI

		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The sizes come from the default display, in pixels.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// The bar is 9.2% of the screen height; on an 800 px display, 73.6 is truncated to 73 px.
		params_TopBar.height = (int) (deviceHeight * 0.092F);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15F);
		params_BackBtn.height = (int) (deviceHeight * 0.092F);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15F);
		params_HomeBtn.height = (int) (deviceHeight * 0.092F);
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		Button Transport = (Button) findViewById(R.id.Transport);
		ViewGroup.LayoutParams params_Transport = Transport.getLayoutParams();
		params_Transport.height = (int) (deviceHeight * 0.092F);
		Transport.setLayoutParams(params_Transport);
		// The left padding is 5% of the width, for example 24 px on a 480 px wide display.
		Transport.setPadding((int) (deviceWidth * 0.05F), 0, 0, 0);
		
		Button Entertainment = (Button) findViewById(R.id.Entertainment);
		ViewGroup.LayoutParams params_Entertainment = Entertainment.getLayoutParams();
		params_Entertainment.height = (int) (deviceHeight * 0.092F);
		Entertainment.setLayoutParams(params_Entertainment);
		Entertainment.setPadding((int) (deviceWidth * 0.05F), 0, 0, 0);
		
		Button Shopping = (Button) findViewById(R.id.Shopping);
		ViewGroup.LayoutParams params_Shopping = Shopping.getLayoutParams();
		params_Shopping.height = (int) (deviceHeight * 0.092F);
		Shopping.setLayoutParams(params_Shopping);
		Shopping.setPadding((int) (deviceWidth * 0.05F), 0, 0, 0);
		
		Button EmergencyContacts = (Button) findViewById(R.id.EmergencyContacts);
		ViewGroup.LayoutParams params_EmergencyContacts = EmergencyContacts.getLayoutParams();
		params_EmergencyContacts.height = (int) (deviceHeight * 0.092F);
		EmergencyContacts.setLayoutParams(params_EmergencyContacts);
		EmergencyContacts.setPadding((int) (deviceWidth * 0.05F), 0, 0, 0);
		
		Button Places = (Button) findViewById(R.id.Places);
		ViewGroup.LayoutParams params_Registration = Places.getLayoutParams();
		params_Registration.height = (int) (deviceHeight * 0.092F);
		Places.setLayoutParams(params_Registration);
		Places.setPadding((int) (deviceWidth * 0.05F), 0, 0, 0);
		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		// The bottom bar is 11.9% of the height; 800 px gives 95 px.
		params_BottomBar.height = (int) (deviceHeight * 0.119F);
		BottomBar.setLayoutParams(params_BottomBar);
				
		
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		
		// 45% of the bar height; on an 800 px display, 73.6 × 0.45 = 33.12 px is passed to
		// determineTextSize with Transport's typeface for all five buttons.
		float textSize = (deviceHeight * 0.092F) * 0.45F;
		Transport.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Transport.getTypeface(), (float) textSize));
		Entertainment.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Transport.getTypeface(), (float) textSize));
		Shopping.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Transport.getTypeface(), (float) textSize));
		EmergencyContacts.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Transport.getTypeface(), (float) textSize));
		Places.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Transport.getTypeface(), (float) textSize));
				
		// Whatever size this chain sets is replaced by the pixel size applied at the end of the
		// method.
		if (deviceWidth == 240 && deviceHeight == 320)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}

		else if (deviceWidth == 320 && deviceHeight == 480)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}

		else if ((deviceWidth == 480 && deviceHeight == 800)
				|| (deviceWidth == 480 && deviceHeight == 854))
		{
		}
		else if (deviceWidth == 540 && deviceHeight == 960)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		}
		else
		{
			// The one-argument setTextSize takes its value in scaled pixels (sp).
			HeadingText.setTextSize((deviceHeight * 0.092F) * 0.45F);
		}
		
		
		// 55% of the bar height, for example 73.6 × 0.55 = 40.48 px on an 800 px display.
		textSize = (deviceHeight * 0.092F) * 0.55F;
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) textSize));
		
	}
}

/*
 * Shows a hotel booking HTML page in a WebView and turns taps on its links into dialing, mail,
 * browser or registration screens. onCreate loads a copy unpacked under the app's external files
 * directory if one exists, or else the bundled asset. It then clears MyUIApplication's sync fields
 * and starts a BGThread; unZip acts on those fields to delete the package and download it again
 * through WebPacketDownloader. Each time a page finishes loading, font sizes derived from the
 * screen height are pushed into it through JavaScript calls, and the progress dialog is dismissed.
 * The bottom bar shows rotating advert images if any is on disk, and a placeholder otherwise.
 */
package com.belsatia.iijssignature2014;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class HotelBooking extends BaseActivity 
{
	WebView mWebView;
 
	Context context;
	/**
	 * i is the index of the next advert image that updateUI shows and wraps back to 0; m is a
	 * second counter that updateUI advances and wraps on its own.
	 */
	int i=0;
	int m=0;
	/**
	 * Screen size in pixels, read in onCreate and again in ForUniversal, that drives both bar
	 * sizing and page font scaling.
	 */
	int deviceWidth,deviceHeight;
	WindowManager mWinMgr;	
	/**
	 * File paths of the advert images, kept parallel to urls so the same index refers to the same
	 * advert in both arrays.
	 */
	String[] myImageIds;	
	DrawableView objDrawableView;	
	String[] urls;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelbooking);
		context=this;		
		
		// The dialog cannot be cancelled and is dismissed only in onPageFinished, so the user
		// regains control only once a page has loaded.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
		dialog.setCancelable(false);
		
		mWinMgr	= (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		deviceHeight	= mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth	 	= mWinMgr.getDefaultDisplay().getWidth();
		System.out.println("deviceHeight>"+deviceHeight+"deviceWidth>"+deviceWidth);
		mWebView=(WebView) findViewById(R.id.MyWebView);
		WebSettings webSettings=mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		
		
		// The unpacked page takes priority; refillWebView loads it from the same directory this
		// check looks in.
		File sd = new File(context.getExternalFilesDir(null)+"/Signature/UNZIP/HotelBooking/HotelBooking.html");
		if(sd.exists())
		{
			refillWebView();
		}
		else
		{
			mWebView.loadUrl("file:///android_asset/Signature/HotelBooking.html");
		}   
		

		// Clearing these first means unZip does not act on values left over from an earlier screen
		// unless they are set again.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(HotelBooking.this, "HotelBooking").execute();
		
		mWebView.setWebViewClient(new WebViewClient() 
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			{				
			}

			// Returns true for every URL, so the WebView never navigates on its own. Each prefix
			// is tested separately, and a URL that matches none of them is ignored; for example
			// "tel:12345" passes "12345" to makeACall.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{

				if(url.startsWith("tel:"))
				{
					makeACall(url.substring(4), HotelBooking.this);
				}
				
				
				if(url.startsWith("mail"))
				{
					String body = "Please shoot a mail.";
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(android.content.Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));
				}
				// This test also matches "https" links, which then open in an external browser.
				if(url.startsWith("http"))
				{
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(browserIntent);
				}	 
				// The whole URL, prefix included, is stored in MyUIApplication.HotelName before
				// the registration screen is opened.
				if(url.startsWith("hotelname"))
				{
					if(MyUIApplication.isInternetAvailable(HotelBooking.this)) 
					{
				         System.out.println(url+">>>>>>");
						 MyUIApplication.HotelName  =url;
						 if(MyUIApplication.HotelName.length() > 0)
						 {					 
							    Intent i = new Intent(HotelBooking.this, HotelBookingRegistration.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						 }
					
					} 
					else 
					{
						MyUIApplication.AlertPopUp(HotelBooking.this, "Internet not available", "");
					}
					
				}
				
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) 
			{
				// Scale the page fonts to the screen height, except on the listed screen sizes
				if((deviceWidth==320 && deviceHeight==480) || (deviceWidth==480 && deviceHeight==800)|| (deviceWidth==480 && deviceHeight==854))
				{
					
				}
				else if(deviceHeight > 800)
				{	
					// With deviceHeight 1280 these come to 28.16, 23.04 and 19.2; the body and
					// content get the same smallest value.
					float device_height25_per=0.022f * deviceHeight;
					float device_height17_per=0.018f * deviceHeight;
					float device_height14_per=0.015f * deviceHeight;

					String msgToSend = "iijs";
					// Each javascript: URL runs in the loaded page, so the page must define these
					// functions; each value is passed as a quoted string.
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");	
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");	
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				}
				else if(deviceHeight <= 800)
				{
					// With deviceHeight 800 these come to 28, 24 and 20.
					float device_height25_per=0.035f * deviceHeight;
					float device_height17_per=0.030f * deviceHeight;
					float device_height14_per=0.025f * deviceHeight;
	
					String msgToSend = "iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");		
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");	
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				}
				// This runs after every page load, and the isShowing check skips dismissal once
				// the dialog is already gone.
				if(dialog.isShowing())
		   		{
		   			dialog.dismiss();
		   		}
			}
		});
		
		ForUniversal();
		
		final FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");		
		
		// The first loop only checks whether any advert file exists on disk; if one does, the
		// paths for all adverts go into the arrays.
		if(MyUIApplication._objAdverList.size()!=0)
		{
			boolean hasimg = false;
			for(int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
				// Takes the text after the last '/'; with no '/', lastIndexOf returns -1, so the
				// whole path is used.
				String filename2=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
				File adFile = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename2);
				if(adFile.exists())
				{
					hasimg = true;
				}
			}
			if(hasimg)
			{
				 myImageIds=new String[MyUIApplication._objAdverList.size()];
				 urls = new String[MyUIApplication._objAdverList.size()];
				for(int i=0;i<MyUIApplication._objAdverList.size();i++)
				{
					String filename2=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
					myImageIds[i]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename2;
					urls[i]=MyUIApplication._objAdverList.get(i).url;
				}
	
				// The view is added to the bottom bar and given the image paths so that
				// updateThreadDynamiclly can change its picture.
				objDrawableView=new DrawableView(HotelBooking.this,R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView,HotelBooking.this,myImageIds);
		
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// A tap opens the same fixed web page whichever advert is showing.
			BottomBar.setOnClickListener(new View.OnClickListener()
			{            
				public void onClick(View arg0) 
				{
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.sponsor.example/"));
		            startActivity(browserIntent);
				}
			});
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener()
			{            
				public void onClick(View arg0) 
				{
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.sponsor.example/"));
		            startActivity(browserIntent);
				}
			});
		}
	}
	
	/**
	 * "NEW" starts a download straight away, "UPDATE" first deletes the unpacked folder and the
	 * stored zip and then downloads, and any other value does nothing.
	 */
	public void unZip(){
		String strDestzipPath = context.getExternalFilesDir(null)+"/Signature/UNZIP/HotelBooking/HotelBookings.html";
		File sd = new File(strDestzipPath);
		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
		{
	 		String strUrl = MyUIApplication.HtmlSynczipurl;
	 		new WebPacketDownloader(HotelBooking.this,strUrl).execute();
		}
		else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
		{
			String strPath = context.getExternalFilesDir(null)+"/Signature/UNZIP/HotelBooking/";
			File file = new File(strPath);		
			boolean dlt = DeleteRecursive(file);
			String strPath1 = context.getExternalFilesDir(null)+"/Signature/ZIPED/HotelBooking.zip";
    		File file1 = new File(strPath1);
    	 	boolean deleted = file1.delete();
    	 	System.out.println("Deleting>>>"+deleted+"New"+dlt);
    	 	
	 		String strUrl = MyUIApplication.HtmlSynczipurl;
	 		new WebPacketDownloader(HotelBooking.this,strUrl).execute();
		}

	}
	/**
	 * Deletes children before the directory itself, because a directory that still has files
	 * cannot be deleted. Only the result for the top entry is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) 
	{
	    if (fileOrDirectory.isDirectory()) 
	    {
	        for (File child : fileOrDirectory.listFiles()) 
	        {
	            
	        	DeleteRecursive(child);
	        }
	    }
	    
	    return fileOrDirectory.delete();
	}
	public void refillWebView()
	{	
			mWebView.loadUrl("file://"+context.getExternalFilesDir(null)+"/Signature/UNZIP/HotelBooking/HotelBooking.html");
			
	}
	
	/**
	 * Devices with no phone radio get a toast. Others open the dialer with the number filled in;
	 * ACTION_DIAL does not place the call itself.
	 */
	public void makeACall(String number, Context context) 
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			Toast.makeText(HotelBooking.this, "No Network found", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Each message calls updateUI, which calls sleep again, so the image changes about every 3
	 * seconds. Removing message 0 before posting keeps only one tick queued.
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
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	RefreshHandler refreshHandler;
	public void updateUI()
    {
     
    	refreshHandler.sleep(3000);
    	
        // With three images, i shows indexes 0, 1, 2 and then returns to 0.
        if(i<myImageIds.length)
        {
        	System.out.println("Chnage image"+i);
        	objDrawableView.getNewViewSD(myImageIds[i],HotelBooking.this);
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

	private ProgressDialog dialog;
	
	
	/**
	 * Closes the screen with a slide animation in the reverse direction.
	 */
	public void Back(View v) 
	{
		
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// After finishing, the key event is still passed on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try 
			{
				finish();
				overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			} 
			catch (Exception ex)
			{
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);

	}
	
	public void Reset(View v) 
	{
		
	}
	
	/**
	 * CLEAR_TOP returns to an existing Home screen in the task and removes the screens above it.
	 */
	public void Home(View v) 
	{
		Intent i = new Intent(HotelBooking.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	/**
	 * Calls the page's getValue function with the same argument that onPageFinished sends.
	 */
	public void Btn(View v){
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}
	
	/**
	 * Sizes the bars and buttons as fractions of the screen. On a 1280-pixel-high screen the top
	 * bar gets 117 pixels (1280 × 0.092 = 117.76, truncated) and the bottom bar gets 152 pixels.
	 */
	public void ForUniversal()
	{
		mWinMgr	= (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		deviceHeight	= mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth	 	= mWinMgr.getDefaultDisplay().getWidth();
	
		

		
		FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar		= TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);
		
		Button BackBtn		= (Button)findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn		= BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);
		
		Button HomeBtn		= (Button)findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams		params_HomeBtn		= HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);
			
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams		params_BottomBar		= BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);
		
		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		if(deviceWidth==240 && deviceHeight==320)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}
		else  if(deviceWidth==320 && deviceHeight==480 )
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}
		else  if((deviceWidth==480 && deviceHeight==800 ) || (deviceWidth==480 && deviceHeight==854 ))
		{

		}
		else  if(deviceWidth==540 && deviceHeight==960 )
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		}
		else
		{
			HeadingText.setTextSize(((float)(deviceHeight * 0.092f) * 0.45f));
		}
		// Starts the heading at 55% of the top bar height (1280 gives 64.768), passes it through
		// determineTextSize and applies the result in pixels.
		float headingSize = ((float)(deviceHeight * 0.092f) * 0.55f);
		Typeface face=HeadingText.getTypeface(); 
		headingSize = MyUIApplication.determineTextSize(face, headingSize);
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headingSize);
		
		}
}

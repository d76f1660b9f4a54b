/*
 * Shows an FAQ page in a WebView, using an unpacked copy under the app's external files directory
 * when it exists and the bundled asset copy otherwise. When the page finishes loading, page
 * JavaScript functions are called to scale fonts by screen height, and the blocking progress
 * dialog is dismissed. Link taps go to the dialer, an email chooser or the browser instead of the
 * WebView. A background sync task is started, and unZip reads the shared MyUIApplication sync
 * flags to download a fresh package, clearing the old unpacked folder and zip first on "UPDATE".
 * The bars are sized from screen dimensions, and the bottom bar shows advertisement images from
 * the shared list.
 */
package com.belsatia.iijssignature2014;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class Faq extends BaseActivity{
	RefreshHandler refreshHandler;
	/**
	 * Filled in step with myImageIds, one entry per advertisement record, so index k of both
	 * arrays describes the same record.
	 */
	String[] urls;
	/**
	 * Advanced by updateUI and reset to 0 on reaching length-1, so with 3 images it runs 0, 1,
	 * then back to 0.
	 */
	int m=0;
	WindowManager mWinMgr;
	/**
	 * Screen size in pixels, set by ForUniversal; onPageFinished compares these to pick font
	 * scaling.
	 */
	int deviceHeight,deviceWidth;
	DrawableView objDrawableView;
	String[] myImageIds ;
	/**
	 * Index of the next image updateUI shows; wraps to 0 after the last one.
	 */
	int i=0;
	 WebView mWebView;
	 private EditText findBox;
	private ProgressDialog dialog;
	 /**
	  * Passes a fixed string to the page's getValue function through a javascript: URL, so the
	  * loaded page must define that function.
	  */
	 public void Btn(View V)
	 {
		 String msgToSend="iijs";
		 mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))"); 
	 }
	 
	 public void refillWebView()
	 {
		 // Same path that onCreate checks for existence before choosing this copy over the bundled
		 // asset.
		 mWebView.loadUrl("file://"+this.getExternalFilesDir(null)+"/Signature/UNZIP/faq/faq.html");
	 }
	 
		 /**
		  * Schedules the next call 3000 ms ahead, then shows myImageIds[i] and advances i
		  * cyclically; with 3 images i goes 0, 1, 2, 0.
		  */
		 public void updateUI()
	   	  {
		
		    // Scheduling before the work keeps the rotation going; sleep drops any pending tick,
		    // so only one is ever queued.
		    refreshHandler.sleep(3000);
		   if( i<myImageIds.length)
		   {
			   System.out.println("Chnage image"+i);
		    objDrawableView.getNewViewSD(myImageIds[i],this);
		    if(m<myImageIds.length-1)
		    {
		    	m++;
		    	if( m==myImageIds.length-1)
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
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		dialog = new ProgressDialog(this);
		//Showing the progress dialog
		dialog.setMessage("Please Wait ..");
		dialog.show();
		// The dialog cannot be cancelled by the user and is closed only in onPageFinished.
		dialog.setCancelable(false);
	
		mWebView = (WebView) findViewById(R.id.MyWebView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		
		
		File sd = new File(this.getExternalFilesDir(null)+"/Signature/UNZIP/faq/faq.html");
		if(sd.exists())
		{
			refillWebView();
		}
		else
		{
		mWebView.loadUrl("file:///android_asset/Signature/faq.html");
		
		}
		// Cleared so that unZip matches neither "NEW" nor "UPDATE" until the flags are set again.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(this, "faq").execute();
		mWebView.setWebViewClient(new WebViewClient() {
			// Returning true keeps every link out of the WebView; a URL matching none of the
			// prefixes does nothing.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				
				if (url.startsWith("tel:")) {
					// substring(4) drops "tel:", so "tel:12345" dials "12345".
					makeACall(url.substring(4), Faq.this);
				}
				if (url.startsWith("mail")) {
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });

					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);

					Faq.this.startActivity(Intent.createChooser(i, "Email:"));

				}
				// The "http" prefix also matches https links, which open in an external browser.
				if (url.startsWith("http"))
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

					startActivity(browserIntent);
				}

				return true;
			}

		@Override
		public void onPageFinished(WebView view, String url) 
		{
			// These three exact sizes keep the page's own font sizes; every other size gets scaled
			// values.
			if ((deviceWidth==320 && deviceHeight==480)|| (deviceWidth==480 && deviceHeight==800)||(deviceWidth==480 && deviceHeight==854))
			{	
			}
			else
			{
				if(deviceHeight>800)
				{
					// For a height of 1280 this sends 28.16, 23.04 and 19.2 to the page functions
					// as quoted strings.
					float device_height25_per = deviceHeight*(float) 0.022;
					float device_height17_per = deviceHeight*(float) 0.018; 
					float device_height14_per= deviceHeight*(float) 0.015;
					 String msgToSend="iijs";
					 mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))"); 
					 mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))"); 
					 mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))"); 
					 mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))"); 
					 mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))"); 
				}
				
				else if(deviceHeight<=800)
				{
					// Larger fractions on short screens; a height of 720 gives 25.2, 21.6 and 18.
					float device_height25_per = deviceHeight*(float) 0.035;
					float device_height17_per = deviceHeight*(float) 0.03; 
					float device_height14_per= deviceHeight*(float) 0.025;
					 String msgToSend="iijs";
					 mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))"); 
					 mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))"); 
					 mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))"); 
					 mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))"); 
					 mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))"); 
				}
			}
			// Guarded because onPageFinished can run more than once, for example after the
			// javascript: calls.
			if (dialog.isShowing())
			(Faq.this).dialog.dismiss();
		}
		
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

		});
		ForUniversal();
		//ForAdvertisement
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size()!=0)
		{
			// Set when at least one record's image file exists locally; records whose file is
			// missing still get a path below.
			boolean hasimg=false;
			for(int i=0;i<MyUIApplication._objAdverList.size();i++)
			  {
				  // Takes the text after the last '/'; ".../ads/a.png" gives "a.png", and a path
				  // with no slash is used whole since lastIndexOf returns -1.
				  String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
				  File f=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
				  if(f.exists())
				  {
					 hasimg=true;
				  }
			  }
			if(hasimg)
			{
			myImageIds=new String[MyUIApplication._objAdverList.size()];
			urls=new String[MyUIApplication._objAdverList.size()];
			for(int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
				myImageIds[i]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
				urls[i]=MyUIApplication._objAdverList.get(i).url;
			}
			// The view is added to the bottom bar and handed, with the image paths, to the
			// application object for rotation.
			objDrawableView=new DrawableView(this,R.drawable.add_icon);
    		BottomBar.addView(objDrawableView);
			((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView,this,myImageIds);
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
           // The click target is one fixed site, not the urls entry of the image on show.
           BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));

					startActivity(browserIntent);
				}
			});
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
          BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards.example/"));

					startActivity(browserIntent);
				}	
			});
		}
	}
	/**
	 * Acts on the shared sync flags: "NEW" downloads the package at HtmlSynczipurl, "UPDATE" first
	 * deletes the unpacked faq folder and the stored zip, and any other value does nothing.
	 */
	public void unZip()
	{
		String filePath = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/faq/faq.html";
		File sd = new File(filePath);
		 if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
		  {
	    	 final MyUIApplication applicationContext = ((MyUIApplication) getApplicationContext());

	    	 String url=MyUIApplication.HtmlSynczipurl;
	    	 WebPacketDownloader WebPktDown=new WebPacketDownloader(Faq.this,url);
          	 WebPktDown.execute();
		  }
		 else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
		 {
		 String root = this.getExternalFilesDir(null)+"/Signature/UNZIP/faq/";
		  File fileOrDirectory = new File(root);
		 boolean FolderClean=DeleteRecursive(fileOrDirectory);
		 String zipPath = this.getExternalFilesDir(null)+"/Signature/ZIPED/faq.zip";
		 File zipfile=new File(zipPath);
		 boolean zipfiledel=zipfile.delete();
		 // The delete results are only printed; the download starts whether or not deletion
		 // succeeded.
		 System.out.println("Deleting>>>"+zipfiledel+"New"+FolderClean);
    	 final MyUIApplication applicationContext = ((MyUIApplication) getApplicationContext());

    	 String url=MyUIApplication.HtmlSynczipurl;
    	 WebPacketDownloader WebPktDown=new WebPacketDownloader(Faq.this,url);
      	 WebPktDown.execute();
		 }
	}
	 /**
	  * Deletes depth-first because File.delete fails on a non-empty directory; the result reflects
	  * only the top entry's deletion.
	  */
	 public boolean DeleteRecursive(File fileOrDirectory) 
	  {
		  if (fileOrDirectory.isDirectory())
	          for (File child : fileOrDirectory.listFiles())
	              DeleteRecursive(child);

	        return fileOrDirectory.delete();
	  }
	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Phone type 0 is TelephonyManager.PHONE_TYPE_NONE, meaning the device has no telephony
		// radio.
		if (tm.getPhoneType() == 0) {
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} else {
			// ACTION_DIAL opens the dialer with the number filled in and places no call itself.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			context.startActivity(intent);
		}
	}
	public void Reset(View v)
	  {
		  
	  }
	public void Back(View v)
	  {
		  finish();
		  // Same transition pair as Home and the back key, so every exit from this screen animates
		  // alike.
		  overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	  }
	public void Home(View v)
	{
		Intent i1 = new Intent(this, Home.class);
		// CLEAR_TOP reuses an existing Home in the task and removes the activities above it.
		i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i1);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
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

		// Returned for every key, so the back key also reaches the default handling after finish.
		return super.onKeyDown(keyCode,event);
	}
	/**
	 * Sizes bars and buttons as fractions of the screen; at 720x1280 the top bar and buttons are
	 * 117 px high, buttons 108 px wide, and the bottom bar 152 px.
	 */
	public void ForUniversal()
	{
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		
		FrameLayout TopBar=(FrameLayout)findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height=(int) (deviceHeight*(float)0.092);
		TopBar.setLayoutParams(params_TopBar);
		
		Button BackBtn=(Button)findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width=(int) (deviceWidth*(float)0.15);
		params_BackBtn.height=(int) (deviceHeight*(float)0.092);
		BackBtn.setLayoutParams(params_BackBtn);
		
		Button HomeBtn=(Button)findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width=(int) (deviceWidth*(float)0.15);
		params_HomeBtn.height=(int) (deviceHeight*(float)0.092);
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		//-------BottomBar-----------------------
		
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height=(int) (deviceHeight*(float)0.119);
		BottomBar.setLayoutParams(params_BottomBar);	
		
		//--------Text font size----------------------
		TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
		// The heading font is fitted to 55% of the top bar height, about 64.8 px at a height of
		// 1280.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(),(float)((deviceHeight*(float)0.092*(float)0.55))));
	}
	
	// Reschedules itself to rotate the advertisement banner image.
class RefreshHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
    	// updateUI calls sleep again, so each message schedules the next and the rotation loops.
    	Faq.this.updateUI();
    }

    public void sleep(long delayMillis) {
        // Removing pending message 0 first ensures a new delay replaces the old one rather than
        // adding a second tick.
        this.removeMessages(0);
        sendMessageDelayed(obtainMessage(0), delayMillis);
    }
  };
}

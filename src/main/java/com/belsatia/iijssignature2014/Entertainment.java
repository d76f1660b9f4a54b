/*
 * Shows an entertainment HTML page in a WebView and a rotating advert strip below it. onCreate
 * loads the unzipped page from external storage when it exists and the bundled asset otherwise,
 * clears the two static sync fields and starts BGThread, then hooks link handling and font scaling
 * into the WebView. unZip reads those same sync fields to decide whether to wipe the old package
 * and start WebPacketDownloader. ForUniversal sizes the bars from the screen's pixel size and
 * stores it in deviceWidth and deviceHeight, which onPageFinished later reads to scale the page
 * fonts.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class Entertainment extends BaseActivity{
	
	WebView mWebView;
	WindowManager mWinMgr;
	int deviceHeight,deviceWidth;
	/**
	 * i is the index of the next advert image to show; m is a second counter that updateUI steps
	 * separately.
	 */
	int i=0,m=0;
	String[] myImageIds;
	String[] urls;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	private ProgressDialog dialog;
	/**
	 * Passes the fixed string "iijs" to the page's JavaScript getValue function.
	 */
	public void Btn(View view)
	{
		String msgToSend="iijs";
		mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
	}

	public void refillWebView()
	{
		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/Entertainment/Entertainment.html");
	}

	public void updateUI()
	{
		// Queues the next call 3000 ms ahead before swapping the image, so each call keeps the
		// rotation going; with three images, i shows 0, 1, 2 and then wraps to 0.
		refreshHandler.sleep(3000);
		if(i<myImageIds.length)
		{
			System.out.println("Chnage image"+i);
			objDrawableView.getNewViewSD(myImageIds[i],Entertainment.this);
			// m only reaches length-2 before being reset, so with three images it goes 1, then
			// wraps to 0 on the next call.
			if(m<myImageIds.length-1)
			{
				m++;

				if(m==(myImageIds.length-1))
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

		// Re-posts itself to rotate the advert image periodically
		class RefreshHandler extends Handler
		{
			public void handleMessage(Message msg)
			{
				updateUI();
			}
			public void sleep(long delayMillis)
			{
				// Dropping any pending message first keeps at most one refresh queued, however
				// often sleep is called.
				this.removeMessages(0);
				sendMessageDelayed(obtainMessage(0), delayMillis);      
			}
		};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.entertainment);
		// The dialog stays up until onPageFinished dismisses it, and cannot be cancelled in
		// between.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		dialog.show();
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
		// A page unzipped into external storage takes precedence over the copy bundled in the
		// app's assets.
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/Entertainment/Entertainment.html");
		if(sd.exists())
		{
			refillWebView();
		}
		else
		{
			mWebView.loadUrl("file:///android_asset/Signature/Entertainment.html");
		}

		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(this, "Entertainment").execute();

		// The client is attached after loadUrl, which still works because loading is asynchronous
		// and the callbacks fire later on the main thread.
		mWebView.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
			{

			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{

				// Returning true at the end means the WebView never navigates by itself; tel:,
				// mail and http links are handed to other apps, and any other scheme is dropped.
				if(url.startsWith("tel:"))
				{
					makeACall(url.substring(4),Entertainment.this);

				}
				if(url.startsWith("mail"))
				{
					// The address is the link without its "mailto:" scheme.
					String emailIds=url.substring(7);
					String subject="subject";
					String messageBody="Please shoot a mail.";

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");

					i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailIds});
					i.putExtra(Intent.EXTRA_SUBJECT, subject);
					i.putExtra(Intent.EXTRA_TEXT,messageBody );
					startActivity(Intent.createChooser(i, "Email:"));
				}
				// The prefix check also catches https links, which open in an external browser.
				if(url.startsWith("http")){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}
				return true;
			}


			public void onPageFinished(WebView view, String url) 
			{
				// Font scaling is skipped for exactly three screens: 320x480, 480x800 and 480x854.
				// deviceWidth and deviceHeight are set by ForUniversal, which runs in onCreate
				// before this callback can fire.
				if(((deviceWidth!=320 || deviceHeight!=480) && (deviceWidth!=480 || deviceHeight!=800) && (deviceWidth!=480 || deviceHeight!=854)))
				{
					// Taller screens get smaller ratios. At 1280 px high, header is about 28.2,
					// subheader 23.0 and content 19.2; at 600x800, they are about 28, 24 and 20.
					if(deviceHeight>800)
					{
						float header=deviceHeight*(float) 0.022;
						float subheader=deviceHeight*(float)0.018;
						float content=deviceHeight*(float)0.015;
						String msgToSend="iijs";
						mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+header+"\"))");
						// The same content value is sent to both the body and the content font
						// setters.
						mWebView.loadUrl("javascript:setBodyFontSize((\""+content+"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+content+"\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+subheader+"\"))");
					}
					else if(deviceHeight<=800)
					{
						float header=deviceHeight*(float) 0.035;
						float subheader=deviceHeight*(float)0.030;
						float content=deviceHeight*(float)0.025;
						String msgToSend="iijs";
						mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\""+header+"\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\""+content+"\"))");
						mWebView.loadUrl("javascript:contentFontSize((\""+content+"\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\""+subheader+"\"))");
					}
				}
				if(dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
		});
		ForUniversal();
		final FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);

		// _objAdverList is read right after getAdDetails("Inner") runs.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size()!=0)
		{
			boolean hasimg=false;
			for(int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
				// Keeps only the text after the last '/'; a path with no slash gives lastIndexOf
				// -1, so the whole path is used.
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);

				File ImgFile=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
				if(ImgFile.exists())
				{
					// A single image on disk is enough to use the rotating view; the arrays below
					// still list every entry, including ones whose file is absent.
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
				objDrawableView = new DrawableView(this,R.drawable.add_icon);
				BottomBar.addView(objDrawableView);
				MyUIApplication objMyUIApplication=(MyUIApplication)getApplicationContext();
				// The view and the image paths are handed to the application object, which drives
				// the updates from there.
				objMyUIApplication.updateThreadDynamiclly(objDrawableView,this,myImageIds);
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			}
			// Both the image branch and the no-image branch open the same external page when the
			// bar is tapped.
			BottomBar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase-portal.example/"));
					startActivity(browserIntent);

				}
			});
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase-portal.example/"));
					startActivity(browserIntent);

				}
			});
		}
	}

	public void unZip()
	{
		String filename1=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/Entertainment/Entertainment.html";
		File ImageFile1 = new File(filename1);
		// onCreate sets the flag to "", so only a later assignment of "NEW" or "UPDATE" triggers a
		// download; any other value does nothing.
		if((MyUIApplication.HtmlSyncUpdateOrNew).equals("NEW"))
		{
			String URL=MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(Entertainment.this, URL).execute();

		}
		else if((MyUIApplication.HtmlSyncUpdateOrNew).equals("UPDATE"))
		{	
			// For an update, the unzipped folder and the old zip are deleted before the new
			// package is downloaded.
			String filename=getExternalFilesDir(null)+"/Signature/UNZIP/Entertainment/";
			File file=new File(filename);
			boolean New1=DeleteRecursive(file);
			String filename2=getExternalFilesDir(null)+"/Signature/ZIPED/Entertainment.zip";
			File ImageFile2 = new File(filename2);
			boolean Delete = ImageFile2.delete(); 
			System.out.println("Deleting>>>"+Delete+"New"+New1);
			String URL=MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(Entertainment.this, URL).execute();



		}
	}
	public boolean DeleteRecursive(File fileOrDirectory)
	{
		// Children are deleted first because a directory must be empty for File.delete to succeed.
		// The result reports only the deletion of the top entry.
		if (fileOrDirectory.isDirectory())
		{
			for (File child : fileOrDirectory.listFiles())
			{
				DeleteRecursive(child);
			}
		}
		return fileOrDirectory.delete();
	}
	public void makeACall(String number, Context context) {
		TelephonyManager tm = (TelephonyManager) 
				this.getSystemService(Context.TELEPHONY_SERVICE);
		// Devices with no phone radio get a toast instead. Otherwise ACTION_DIAL only opens the
		// dialer with the number filled in, without placing the call.
		if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
		} 
		else {

			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+number));
			context.startActivity(intent);
		}
	}




	public void Back(View v)
	{
		finish();
		Entertainment.this.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Reset(View v)
	{
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// After finishing, the event still goes on to super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{
			try
			{
				finish();
				Entertainment.this.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			}
			catch(Exception ex)
			{
				System.out.println("Exception in keyborad backbery in buylist3 "+ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	public void Home(View v)
	{
		Intent i1=new Intent(this,Home.class);
		// CLEAR_TOP returns to an existing Home instance and closes the activities above it.
		i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i1);
		this.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	@SuppressWarnings("deprecation")
	public void ForUniversal()
	{
		mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// These are raw pixel sizes. Later code compares them to exact resolutions such as
		// 480x800.
		deviceHeight=mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth=mWinMgr.getDefaultDisplay().getWidth();
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// The top bar and both buttons take 9.2% of the height. At 1280 px this is 117 px, since
		// 117.76 is truncated.
		params_TopBar.height = (int) (deviceHeight *0.092F);
		TopBar.setLayoutParams(params_TopBar);

		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15F);
		params_BackBtn.height = (int) (deviceHeight *0.092F);
		BackBtn.setLayoutParams(params_BackBtn);

		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15F);
		params_HomeBtn.height = (int) (deviceHeight *0.092F);
		HomeBtn.setLayoutParams(params_HomeBtn);

		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		// The bottom bar takes 11.9% of the height, so 152 px on a 1280 px screen.
		params_BottomBar.height = (int) (deviceHeight * 0.119F);
		BottomBar.setLayoutParams(params_BottomBar);

		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Whichever branch runs, the pixel size set after the chain is applied last, so it is the
		// size the heading keeps. The 480x800 and 480x854 case sets nothing before that.
		if(deviceWidth == 240 && deviceHeight == 320)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}
	  	else if(deviceWidth == 320 && deviceHeight == 480)
	  	{
	  		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	  	}
	  	else if((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854))
	  	{

	  	}
	  	else if(deviceWidth == 540 && deviceHeight == 960)
	  	{
	  		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
	  	}
	  	else
	  	{
	  		HeadingText.setTextSize(0.45F * (deviceHeight *0.092F));
	  	}
	  	float size1=MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55F * (deviceHeight *0.092F));
	  	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1);

	}

}

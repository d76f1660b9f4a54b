/*
 * Shows an HTML page in a WebView, preferring an unpacked copy on external storage and falling
 * back to a bundled asset, and starts a background sync whose outcome unZip acts on by clearing
 * and re-downloading the package. Taps on links go to the dialer, an email chooser or the browser
 * instead of the WebView. When a page finishes loading, font sizes worked out from the screen
 * height are passed into the page's JavaScript, and a search bar highlights matches through page
 * script. ForUniversal fills the screen dimensions that the sizing and the page callback read. A
 * bottom bar shows either rotating ad images, driven by updateUI through RefreshHandler, or a
 * fallback image.
 */
package com.belsatia.iijssignature2014;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

public class Communication extends BaseActivity{
	WebView mWebView;	
	WindowManager mWinMgr;
	private ProgressDialog dialog;
	private EditText findBox;
	private Button SearchButton,CancelButton;
	private FrameLayout container;
	/**
	 * Screen size in pixels, set by ForUniversal and read by the page callback and the layout
	 * scaling.
	 */
	int deviceHeight,deviceWidth;
	String[] myImageIds;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	/**
	 * Index of the next ad image updateUI shows, wrapping back to 0 after the last one.
	 */
	int i=0;
	int m=0;
	/**
	 * Each entry is the link for the ad image at the same index in myImageIds.
	 */
	String[] urls;
	
	
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.communication);
		// The dialog is not cancelable, so it stays up until onPageFinished dismisses it after the
		// first load.
		dialog=new ProgressDialog(this);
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
		// The downloaded, unpacked page wins over the bundled asset whenever it is on disk.
		File exists=new File(getExternalFilesDir(null)+"/Signature/UNZIP/CommunicationStay/CommunicationStay.html");
		if(exists.exists())
		{
			refillWebView();
		}
		else
		{
			mWebView.loadUrl("file:///android_asset/Signature/CommunicationStay.html");
		}
		// Both sync fields are blanked before BGThread starts, so unZip does nothing until
		// something sets HtmlSyncUpdateOrNew to NEW or UPDATE again.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(Communication.this, "CommunicationStay").execute();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {				
				if(url.startsWith("tel:"))
				{
					makeACall(url.substring(4),Communication.this);
				}
				if(url.startsWith("mail"))
				{
					String body="Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// Drops the first seven characters, the length of a mailto: prefix, to leave
					// the address.
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);
					Communication.this.startActivity(Intent.createChooser(i, "Email:"));			
				}
				if(url.startsWith("http"))
				{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse(url));
						startActivity(browserIntent);		
				}
				return true;
			}
			
			
			// This runs on the main thread after onCreate returns, so ForUniversal has already
			// filled deviceWidth and deviceHeight.
			@Override
			public void onPageFinished(WebView view, String url) {
				
				
				// These three resolutions keep the page's own font sizes, and no script is run for
				// them.
				if((deviceWidth == 320 && deviceHeight == 480) || (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854))
				{
					 
				} 				
				else 
				{
					if(deviceHeight > 800)
					{
						
						// For a height of 1280 this gives 28.16 for the header, 23.04 for
						// subheadings and 19.2 for body and content.
						float grViewTitle = ((float) (deviceHeight * 0.022f));
						float deviceHeight17per = ((float) (deviceHeight * 0.018f));
						float deviceHeight14per = ((float) (deviceHeight * 0.015f));
						
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\"" + grViewTitle + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\"" + deviceHeight14per + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\"" + deviceHeight14per + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\"" + deviceHeight17per + "\"))");
					}
					else
					{
						// For a height of 800 this gives 28.0 for the header, 24.0 for subheadings
						// and 20.0 for body and content.
						float grViewTitle = ((float) (deviceHeight * 0.035f));
						float deviceHeight17per = ((float) (deviceHeight * 0.030f));
						float deviceHeight14per = ((float) (deviceHeight * 0.025f));
						
						String msgToSend = "iijs";
						mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
						mWebView.loadUrl("javascript:topHeaderFontSize((\"" + grViewTitle + "\"))");
						mWebView.loadUrl("javascript:setBodyFontSize((\"" + deviceHeight14per + "\"))");
						mWebView.loadUrl("javascript:contentFontSize((\"" + deviceHeight14per + "\"))");
						mWebView.loadUrl("javascript:subHeadingFontSize((\"" + deviceHeight17per + "\"))");
					}
				}
				// Dismisses the dialog shown in onCreate.
				if (dialog.isShowing())	
					dialog.dismiss();
				
			}			

			 public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			    }
			
		});
		search();	
		ForUniversal();
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		// The ad list is then read from MyUIApplication._objAdverList.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		boolean hasimg=false;
		// With an empty list the bar gets the fallback image and a fixed link.
		if(MyUIApplication._objAdverList.size()!=0)
		{
			for(int i=0;i<MyUIApplication._objAdverList.size();i++)
			{
				// The part after the last '/' is the local file name, so "ads/banner1.png" gives
				// "banner1.png"; a path without '/' is used whole because lastIndexOf returns -1.
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				File adFile=new File(getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
				if(adFile.exists())
				{
					hasimg=true;
				}
			}
			// A single image on disk is enough, and the arrays below still take every entry,
			// including entries whose file is missing.
			if(hasimg==true)
			{
				myImageIds =new String[MyUIApplication._objAdverList.size()];
				urls=new String[MyUIApplication._objAdverList.size()];
				
				for(int j=0;j<MyUIApplication._objAdverList.size();j++)
				{
					String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j]=(getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
					urls[j]=MyUIApplication._objAdverList.get(j).url;
				}
				objDrawableView = new DrawableView(this, R.drawable.add_icon);
				  BottomBar.addView(objDrawableView);
				  ((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, Communication.this,myImageIds);
				  objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(Communication.this, urls));
			}
			else
			{
			
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);				
			}
			BottomBar.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 		 	Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse(("http://www.showsponsor.example/")));
							startActivity(browserIntent);	
					}
			
		});
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);	
			
		BottomBar.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 		 	Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse(("http://www.showsponsor.example/")));
							startActivity(browserIntent);	
					}
			
		});	
		}
	}
	
	
	
	
	/**
	 * Message 0 is the only message used; each delivery calls updateUI, which schedules the next
	 * one.
	 */
	class RefreshHandler extends Handler {
		  	@Override
		  	public void handleMessage(Message msg) {		    
		     	updateUI();
		 	}
		 
		 	public void sleep(long delayMillis) {
		  		// Removing the pending message first keeps at most one refresh queued, so repeated
		  		// calls do not speed up the rotation.
		  		this.removeMessages(0);
		  		sendMessageDelayed(obtainMessage(0), delayMillis);
		 	}
	};	
	
	/**
	 * Reschedules itself every 3000 ms before changing the image, so the banner keeps cycling;
	 * with three paths, i runs 0, 1, 2, 0.
	 */
	public void updateUI()
	{
		refreshHandler.sleep(3000);					
		if(i<myImageIds.length){
			System.out.println("Chnage image"+i);

			objDrawableView.getNewViewSD(myImageIds[i],this);
		
		 	if(m<(myImageIds.length-1))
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
	
	
	/**
	 * Acts on the sync result stored in MyUIApplication; any value other than NEW or UPDATE leaves
	 * the page alone.
	 */
	public void unZip()
	{
		String htmTargetLocation=getExternalFilesDir(null)+"/Signature/UNZIP/CommunicationStay/CommunicationStay.html";
		File exists=new File(htmTargetLocation);
		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
		{
		// The WebView is blanked before the new package is fetched from HtmlSynczipurl.
		mWebView.loadData("<html><body></body></html>", "text/html", "UTF-8");
			String zipurl=MyUIApplication.HtmlSynczipurl;
		new WebPacketDownloader(Communication.this,zipurl).execute();
		}
		else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
		{
			String sourceLocation=getExternalFilesDir(null)+"/Signature/UNZIP/CommunicationStay/";
			File deletefile=new File(sourceLocation);
			// For an update the unpacked folder and the old zip are removed before downloading,
			// and their delete results are only printed.
			boolean bla=DeleteRecursive(deletefile);		
			
			 String zipFile = getExternalFilesDir(null)+"/Signature/ZIPED/CommunicationStay.zip";
			 File delete=new File(zipFile);
			 boolean result=delete.delete();
			 System.out.println("Deleting>>>"+result+"New"+bla);
			
			mWebView.loadData("<html><body>Hello, world!</body></html>", "text/html", "UTF-8");

			String zipurl=MyUIApplication.HtmlSynczipurl;
			  new WebPacketDownloader(Communication.this,zipurl).execute();
		}
	}
	/**
	 * Deletes depth first, because File.delete fails on a directory that still has children; only
	 * the result for the top-level path is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	        	DeleteRecursive(child);

	    return fileOrDirectory.delete();
	}
	
	/**
	 * Backslashes are escaped before quotes, so the backslashes added for quotes are not doubled;
	 * a"b becomes a\"b, which can sit inside a double-quoted script string.
	 */
	private static String escapeJs(String text)
	{
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public void search()
	{
		container = (FrameLayout) findViewById(R.id.layoutId);
		findBox = (EditText) findViewById(R.id.Search);	
		findBox.setPadding((int)(deviceWidth*0.03f),0,0,0);
		SearchButton = (Button) findViewById(R.id.Next);
		CancelButton=(Button) findViewById(R.id.Cancel);
		SearchButton.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	        	// An empty query sends no script and leaves the buttons unchanged.
	        	if(!findBox.getText().toString().equals(""))
				{
	        		mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" +escapeJs(findBox.getText().toString())  + "\"))");
	        		// Search and Cancel swap visibility, so only one of them shows at a time.
	        		SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
		    		InputMethodManager im = (InputMethodManager)getSystemService(MyUIApplication.INPUT_METHOD_SERVICE);
		            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				  }
	        		
			}
		});
		
		findBox.setOnKeyListener(new OnKeyListener(){
			  @Override
			  public boolean onKey(View v, int KeyCode, KeyEvent event)
			  {
			    // Acts only on key down, so one press of Enter runs a single search instead of one
			    // per down and up event.
			    if (event.getAction() == KeyEvent.ACTION_DOWN)
			    {
			    switch (KeyCode)
			    {
			    case KeyEvent.KEYCODE_DPAD_CENTER:
			    case KeyEvent.KEYCODE_ENTER:
			    	// The keyboard is hidden even when the query is empty.
			    	InputMethodManager im = (InputMethodManager)getSystemService(MyUIApplication.INPUT_METHOD_SERVICE);
		            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		            if(!findBox.getText().toString().equals(""))
					{
		        		mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" +escapeJs(findBox.getText().toString())  + "\"))");
		        		SearchButton.setVisibility(View.GONE);
						CancelButton.setVisibility(View.VISIBLE);
					}
			      // Enter and the centre key are consumed; every other key returns false so the
			      // EditText still handles typing.
			      return true;
			    }
			    }
			    return false;
			  }

			});
		CancelButton.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	        	// searching for a string that never occurs clears the highlights
	        	mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
	        	findBox.setText("");
	        	CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);
			}
		});
	}
	
	
	/**
	 * When the device has no phone radio a toast is shown; otherwise ACTION_DIAL opens the dialer
	 * with the number filled in, and no call is placed.
	 */
	public void makeACall(String number, Context context) {

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = tm.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {

		Toast.makeText(Communication.this, "No Network found", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            // The activity is started through the passed context, while the phone check uses this
            // activity's service.
            context.startActivity(intent);
        }
	}		

	public void Back(View v)
	{
		finish();
		// The slide animation is applied right after finish so it plays for this exit.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	
	/**
	 * Runs the same page call that onPageFinished makes on screens that get font sizing.
	 */
	public void Btn(View v)
	{	
		 String msgToSend = "iijs";
			mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The custom exit animation is set here, and the key still goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			try{
				
			finish();
			overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
			}catch(Exception ex)
			{
				System.out.println("Exception in keyborad backbery in buylist3 "+ex);
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	public void Home(View v)
	{
		Intent i = new Intent(Communication.this, Home.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses a Home already on the back stack and closes the
		// activities above it, including this one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	public void refillWebView()
	{
		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/CommunicationStay/CommunicationStay.html");
	}
	
	public void Reset(View v)
	{
		
	}
	@SuppressWarnings("deprecation")
	public void ForUniversal()
	{
		// Heights scale with screen height and widths with screen width; for a 1280-pixel height
		// the top bar is 117 px and the bottom bar 152 px after truncation.
		mWinMgr =  (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
	
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		// The search box gets left padding of 3% of the width, for example 21 px on a
		// 720-pixel-wide screen.
		findBox.setPadding((int)(deviceWidth*0.03f),0,0,0);
		FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
		ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		params_TopBar.height = (int) (deviceHeight * (0.092f));
		TopBar.setLayoutParams(params_TopBar);
				
		FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
		ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height = (int) (deviceHeight * (0.080f));
		layoutId.setLayoutParams(params_layoutId);
		
		EditText Search = (EditText) findViewById(R.id.Search);
		ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height = (int) (deviceHeight * (0.075f));
		params_Search.width = (int) (deviceWidth * (0.75f));
		Search.setLayoutParams(params_Search);
		Search.setPadding((int)(deviceWidth*0.03f),0,0,0);
		
		Button Next = (Button) findViewById(R.id.Next);
		ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
		params_Next.height = (int) (deviceHeight * (0.075f));
		params_Next.width = (int) (deviceWidth * (0.23f));
		Next.setLayoutParams(params_Next);
				
		Button Cancel = (Button) findViewById(R.id.Cancel);
		ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
		params_Cancel.height = (int) (deviceHeight * (0.075f));
		params_Cancel.width = (int) (deviceWidth * (0.23f));
		Cancel.setLayoutParams(params_Cancel);
				
		Button BackBtn = (Button) findViewById(R.id.BackBtn);
		ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * (0.15f));
		params_BackBtn.height = (int) (deviceHeight * (0.092f));
		BackBtn.setLayoutParams(params_BackBtn);
				
		Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
		ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * (0.15f));
		params_HomeBtn.height = (int) (deviceHeight * (0.092f));
		HomeBtn.setLayoutParams(params_HomeBtn);
		
		
		FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
		ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * (0.119f));
		BottomBar.setLayoutParams(params_BottomBar);
		
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
		// Picks text sizes for a few known resolutions and derives them from the height otherwise.
		if (deviceWidth == 240 && deviceHeight == 320) 
	 	 	{ 
	 	 		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	 	 		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	 	 		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	 	 		
		}
		else if (deviceWidth == 320 && deviceHeight == 480) 
	 	 	{ 
	 	 		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	 	 		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	 	 		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		}
		else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) 
	 	 	{ 
		} 
		else if (deviceWidth == 540 && deviceHeight == 960) 
	 	 	{ 
	 	 		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
	 	 		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
	 	 		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		} 
		else 
	 	 	{ 
	 	 		HeadingText.setTextSize((float) (((float) (((float) (deviceHeight * 0.092f)) * 0.45f))));
	 	 		SearchButton.setTextSize((float) (((float) (((float) (deviceHeight * 0.077f)) * 0.400f))));
	 	 		CancelButton.setTextSize((float) (((float) (((float) (deviceHeight * 0.077f)) * 0.400f))));
	 	 	   	 	 	
		} 
		 	// These calls run for every screen, so the heading and both buttons end with these
		 	// pixel sizes, replacing the sizes the branch above set.
		 	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								MyUIApplication.determineTextSize(HeadingText.getTypeface(),((float) (deviceHeight * 0.092f)) * 0.55f));
		 	// findBox is looked up again so it has the sized search field before its text size is
		 	// set.
		 	findBox = (EditText) findViewById(R.id.Search);
		 	findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								MyUIApplication.determineTextSize(HeadingText.getTypeface(),((float) (deviceHeight * 0.092f)) * 0.44f));
		 	SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(SearchButton.getTypeface(),((float) (deviceHeight * 0.077f)) * 0.50f));
		 	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(CancelButton.getTypeface(),((float) (deviceHeight * 0.077f)) * 0.50f));
	 	
	}
}

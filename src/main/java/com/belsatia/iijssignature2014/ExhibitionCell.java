/*
 * Shows an exhibitor HTML page in a WebView and fills a bottom bar with rotating ad images.
 * onCreate loads the unzipped copy under the app's external files directory if it exists, or else
 * the bundled asset. It then starts a BGThread sync for "Exhibitor" and installs a WebViewClient.
 * That client hands tel, mail and http links to other apps, and after each load it sends font
 * sizes based on screen height to functions in the page. unZip acts on the shared sync flags: it
 * blanks the view and starts a download, and for an update it first deletes the old unzipped
 * folder and zip.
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

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class ExhibitionCell extends BaseActivity{
int deviceWidth,deviceHeight;
WebView mWebView;
	String[] myImageIds;
	String[] urls;
	WindowManager mWinMgr;
	int imageIndex=0,secondIndex=0;
	public void refillWebView(){
		// Concatenating the File from getExternalFilesDir(null) inserts its absolute path, so this
		// yields the same file that onCreate checks with exists().
		String fileroute=getExternalFilesDir(null)+"/Signature/UNZIP/Exhibitor"+"/Exhibitor"+".html";
	    String fileLoc="file://"+fileroute;
		mWebView.loadUrl(fileLoc);	
	}
	/**
	 * Each call schedules the next tick 3 seconds ahead through refreshHandler, then shows the
	 * image at imageIndex and advances it with wraparound. For example, with 3 images imageIndex
	 * runs 0,1,2,0, while secondIndex runs 0,1,0 because it resets once it reaches length-1.
	 */
	public void updateUI(){
		refreshHandler.sleep(3000);
   
    	if(imageIndex<myImageIds.length)
    	{	
			System.out.println("Chnage image"+imageIndex);
    	objDrawableView.getNewViewSD(myImageIds[imageIndex],this);
    
    	if(secondIndex<myImageIds.length-1)
    	{
    		secondIndex=secondIndex+1;
    		if(secondIndex==myImageIds.length-1)
    		{
    			secondIndex=0;
    		}
    	}
    	
    	imageIndex=imageIndex+1;
    	if(imageIndex==myImageIds.length)
    		imageIndex=0;
    	
    	}
   
	}
	class RefreshHandler extends Handler {

		public void handleMessage(Message msg) {
		    
		    updateUI();
		
		   
		}

		/**
		 * Removing pending what-0 messages first keeps at most one tick queued, so repeated calls
		 * do not speed up the rotation. handleMessage then calls updateUI, which calls sleep
		 * again, forming the loop.
		 */
		public void sleep(long delayMillis) {
		    this.removeMessages(0);
		    sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	RefreshHandler refreshHandler;
	DrawableView objDrawableView;
	private ProgressDialog dialog;
    @SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.exhibitioncell);
		

		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");
		// The dialog stays up until onPageFinished dismisses it, and since it is not cancelable
		// the user cannot close it early.
		dialog.show();
		dialog.setCancelable(false);
	
		mWebView =  (WebView) this.findViewById(R.id.MyWebView);
			
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
	
		File sd = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/Exhibitor/Exhibitor.html");

		if (sd.exists())
		{
			
			 refillWebView();
		}
		else
		{
			
		mWebView.loadUrl("file:///android_asset/Signature/Exhibitor.html");
		}
		
			
			// Both sync fields are cleared before the background check starts. unZip branches on
			// HtmlSyncUpdateOrNew, and while it is empty neither branch runs.
			MyUIApplication.HtmlSynczipurl="";
			MyUIApplication.HtmlSyncUpdateOrNew="";
			new BGThread(this, "Exhibitor").execute();
		

		mWebView.setWebViewClient(new WebViewClient() {
			
			
			
		
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
				
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// The three prefix checks are independent, and the method always returns true. As a
			// result no link, including file links, is ever loaded inside the WebView itself.
			// "https" links also match the "http" check.
			if(url.startsWith("tel:"))
				{
				// the dialer opens with the number filled in and the user places the call
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(dialIntent);
				}
			if (url.startsWith("mail")) 
			 {

				String body="Please shoot a mail.";
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
				i.putExtra(Intent.EXTRA_SUBJECT, "subject");
				i.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(i, "Email:"));
			}
			if (url.startsWith("http")) 
			 {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
			}
			 return true;
			 
			  
			}
			
			public void onPageFinished(WebView view, String url) {
			
				// The listed resolutions get no script calls and keep the page's own font sizes.
				if ((deviceWidth == 320 && deviceHeight == 480)
						|| (deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
					
				}
				else if(deviceHeight>800)
				{
					// With deviceHeight 1280 this gives 28.16, 23.04 and 19.2, which are passed as
					// quoted strings.
					float device_height25_per=deviceHeight*0.022f;
					float device_height17_per=deviceHeight*0.018f;
					float device_height14_per=deviceHeight*0.015f;
					
					String msgToSend="iijs";
					
					// These javascript: URLs call functions that the loaded page must define.
					// Because the sizes are only sent after the page finishes loading, those
					// functions exist when the calls run.
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");
					
				}
				else
					
				{
					// Used when deviceHeight is 800 or less. For example, deviceHeight 720 gives
					// 25.2, 21.6 and 18.0.
					float device_height25_per=deviceHeight*0.035f;
					float device_height17_per=deviceHeight*0.03f;
					float device_height14_per=deviceHeight*0.025f;
					
					String msgToSend="iijs";
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");

				}
			// onPageFinished runs for every load, including the blank pages from unZip, so the
			// dialog is dismissed only while it is still showing.
			if (dialog.isShowing()) {
						      dialog.dismiss();
				  }
			}
		});
		
		
		
		// ForUniversal sets deviceWidth and deviceHeight, which onPageFinished reads to choose
		// font sizes.
		ForUniversal();
		
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
	
		MyUIApplication._objAddDB.getAdDetails("Inner");
		
		if(MyUIApplication._objAdverList.size()!=0)
	 {
		 // hasimg becomes true if at least one ad image is on disk. The arrays built below still
		 // include every entry, even those whose file is missing.
		 boolean hasimg=false;
		 for(int i=0;i<MyUIApplication._objAdverList.size();i++)
		 {     
			 // The file name is the text after the last '/'. For example, "x/ads/a.png" gives
			 // "a.png", and a path with no '/' is used whole because lastIndexOf returns -1.
			 String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
		                  
       File sd1 = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
       if (sd1.exists())
    	   hasimg=true;
	 }
		 if(hasimg)
		 {
		 myImageIds = new String[MyUIApplication._objAdverList.size()];
		 urls = new String[MyUIApplication._objAdverList.size()];
		 
		 for(int j=0; j<MyUIApplication._objAdverList.size();j++)
	 {
     String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
    
     myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
     urls[j]=MyUIApplication._objAdverList.get(j).url;
	 }
		 
         objDrawableView=new DrawableView(this,R.drawable.add_icon);
         BottomBar.addView(objDrawableView);
        ((MyUIApplication)this.getApplicationContext()).updateThreadDynamiclly(objDrawableView, this,myImageIds);
        objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
		 }
		 else
		 {
			 BottomBar.setBackgroundResource(R.drawable.adv_no_image);
		 }
		 
		 // The bar's own click opens a fixed sponsor site. The DrawableView inside it has its own
		 // listener built from urls.
		 BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					
						
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));
				startActivity(browserIntent);
					
				}
			});
			 
	 }
	
	else
	{
		
		BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				// For direct url 
				 BottomBar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {	
							
								
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor.example/"));
						startActivity(browserIntent);
							
						}
					});
		
	}
	
	}
	
		
		
	public void unZip() {
		
		String fileName=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/Exhibitor/Exhibitor"+".htm";
	
		File sd = new File(fileName);
		
		
		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
		{
			
			// The page is replaced with an empty document before the new package downloads.
			mWebView.loadData("<html>"+"<body> </body>"+
                     "</html>" , "text/html",  "UTF-8");	
		
			
            MyUIApplication applicationContext = (MyUIApplication) this.getApplicationContext();
			String s=MyUIApplication.HtmlSynczipurl;
			new WebPacketDownloader(this,s).execute();
		}
	else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
	{
		String sd123=this.getExternalFilesDir(null)+"/Signature/UNZIP/Exhibitor/";
		File file11=new File(sd123);
		// The unzipped folder and the old zip are removed before the download, so the update
		// starts from nothing on disk.
		boolean newv=DeleteRecursive(file11);
		String sd1st=this.getExternalFilesDir(null)+"/Signature/ZIPED"+"/Exhibitor.zip";
		File file111=new File(sd1st);
		boolean deleted1 = file111.delete();
		System.out.println("Deleting>>>"+deleted1+"New"+newv);
				mWebView.loadData("<html>"+"<body></body>"+
		                  "</html>" , "text/html",  "UTF-8"); 	
			
			  MyUIApplication applicationContext = (MyUIApplication) this.getApplicationContext();
				String s=MyUIApplication.HtmlSynczipurl;
				new WebPacketDownloader(this,s).execute();
	}
	}
/**
 * Children are deleted first because File.delete fails on a directory that is not empty. The
 * return value reflects only the top-level delete.
 */
public boolean DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	        	DeleteRecursive(child);

	    return fileOrDirectory.delete();
	}
	public static void makeACall(String number,Context context){

		// ACTION_CALL places the call directly, unlike the ACTION_DIAL used for page links, and
		// Android requires the CALL_PHONE permission for it.
		Intent intent=new Intent(Intent.ACTION_CALL);

		intent.setData(Uri.parse("tel:"+number));

		context.startActivity(intent);

		}
/**
 * Back, Home and Reset take a View so they can serve as click handlers.
 */
public void Back(View v)
{
		
finish();

overridePendingTransition(
		R.anim.slide_out_right, R.anim.slide_in_right);
	
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
	if (keyCode == KeyEvent.KEYCODE_BACK) 
	{
		try {
			finish();
			overridePendingTransition(
					R.anim.slide_out_right, R.anim.slide_in_right);
		} catch (Exception ex) {
			System.out
					.println("Exception in keyborad backbery in buylist3 "
							+ ex);
		}
	}
	// After finish the key is still passed to the superclass, whose default back handling also
	// finishes the activity.
	return super.onKeyDown(keyCode, event);
}
public void Home(View v)
{
Intent i = new Intent(ExhibitionCell.this,Home.class);
// With CLEAR_TOP, if Home is already in the task, the activities above it are finished instead of
// stacking a new Home on top.
i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
startActivity(i);
overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
}

public void Reset(View v)
{
	
}
@SuppressLint("NewApi")
public void ForUniversal()
{
	mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	// These are the pixel dimensions of the default display in the current orientation.
	deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
	deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
FrameLayout TopBar=(FrameLayout)findViewById(R.id.TopBar);
ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
// Sizes are fractions of the screen. On a 480x800 screen the top bar is 73 px tall, each button is
// 72 px wide, and the bottom bar is 95 px tall.
params_TopBar.height = (int) (deviceHeight*0.092f);
TopBar.setLayoutParams(params_TopBar);	

Button BackBtn=(Button)findViewById(R.id.BackBtn);
ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
params_BackBtn.width = (int) (deviceWidth*0.15f);
params_BackBtn.height = (int) (deviceHeight*0.092f);
BackBtn.setLayoutParams(params_BackBtn);	


Button HomeBtn=(Button)findViewById(R.id.HomeBtn);
ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
params_HomeBtn.width = (int) (deviceWidth*0.15f);
params_HomeBtn.height = (int) (deviceHeight*0.092f);
HomeBtn.setLayoutParams(params_HomeBtn);	



FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
params_BottomBar.height = (int) (deviceHeight*0.119f);
BottomBar.setLayoutParams(params_BottomBar);	


TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
// The heading text targets half the top bar height, which is 800*0.092*0.5 = 36.8 px on an 800 px
// screen. determineTextSize converts this for the heading's typeface.
HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight*0.092f*0.5f));


}
}

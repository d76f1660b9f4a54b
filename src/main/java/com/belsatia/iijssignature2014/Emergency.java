/*
 * Shows an emergency-information HTML page in a WebView, with in-page search and a bottom
 * advertising bar. onCreate loads the downloaded copy of the page from external storage when it
 * exists, and falls back to the bundled asset otherwise. It then starts a BGThread sync for
 * "CrisisManagement", wires link handling and search, and sizes the views from the screen size.
 * unZip acts on the static sync fields that onCreate clears before that thread starts. Once the
 * page finishes loading, it receives JavaScript calls that scale its fonts, and the progress
 * dialog shown in onCreate is dismissed.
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

public class Emergency extends BaseActivity{

	 /**
	  * The Search and Cancel buttons take turns being visible: a search shows Cancel, and Cancel
	  * shows Search again.
	  */
	 private Button CancelButton,SearchButton;
	 private ProgressDialog dialog;
	 private FrameLayout container;
	 private EditText findBox;
	 WebView mWebView;
	 /**
	  * i indexes the image updateUI shows next; m is a second cursor that updateUI also advances.
	  */
	 int i=0,m=0;
	 WindowManager mWinMgr;
	 /**
	  * Filled by ForUniversal from the default display in pixels, and read by search,
	  * onPageFinished and the layout code.
	  */
	 int deviceHeight, deviceWidth;
	 /**
	  * Parallel arrays: entry j of each comes from ad j of MyUIApplication._objAdverList.
	  */
	 String myImageIds[],urls[];
	 DrawableView objDrawableView;
		RefreshHandler refreshHandler; 
		
	 /**
	  * Runs the page's getValue function with the fixed argument "iijs"; onPageFinished sends the
	  * same call.
	  */
	 public  void Btn(View v)
		{
			 String msgToSend = "iijs";
			 mWebView.loadUrl("javascript:getValue((\"" +msgToSend+ "\"))");
		}
	 
	 /**
	  * Loads the page unzipped into the app's external files directory, the same path onCreate and
	  * unZip check.
	  */
	 public void refillWebView(){
		 
		 mWebView.loadUrl("file://"+ this.getExternalFilesDir(null)+"/Signature/UNZIP/CrisisManagement/CrisisManagement.html");
		 
	 }
	 
	 
	 /**
	  * Schedules the next call in 3 seconds before doing any work, so the image rotation repeats
	  * as long as messages are delivered. With three images, i goes 0, 1, 2 and back to 0, while m
	  * goes 1, 0, 1, and so on.
	  */
	 public void updateUI() { 
	     refreshHandler.sleep(3*1000); 
	     if(i < myImageIds.length)
	     {
	    	 System.out.println("Chnage image"+i);
	    	 
	    	 objDrawableView.getNewViewSD(myImageIds[i],Emergency.this); 	
	    	
	    	 
	    	 if(m<myImageIds.length-1){
	    		 
	    		 m = m+1;
	    		 
	    		 if(m == myImageIds.length-1){
	    			 
	    			 m = 0;
	    		 }
	    	
	    	 }
	    	 
	    	 i++;
	    	 
	    	 if(i==myImageIds.length )
	  	    {
	    		 i=0;
	  	    }
	     }
	   
	}
	 
	 
	 
	 
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.emergency);
	        // The dialog cannot be cancelled; only onPageFinished dismisses it.
	        dialog = new ProgressDialog(Emergency.this);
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
	        
	        // A page already unzipped to this path takes priority over the copy bundled in assets.
	        File sd = new File(this.getExternalFilesDir(null)+"/Signature/UNZIP/CrisisManagement/CrisisManagement.html");
	    			if(sd.exists())
	    			{
	    				refillWebView(); 
	     			}
	    			else
	    			{
	    					mWebView.loadUrl("file:///android_asset/Signature/CrisisManagement.html");
	    			}
	        
	        
	        
	        
	        // Both static fields are cleared before the sync thread starts, so unZip does nothing
	        // unless they are set to "NEW" or "UPDATE" after this point.
	        MyUIApplication.HtmlSynczipurl = "";
	        MyUIApplication.HtmlSyncUpdateOrNew = ""; 
	        BGThread myTask = new BGThread(this,"CrisisManagement");
	        myTask.execute();
	         
	        	
	        	
	        	
	        	mWebView.setWebViewClient(new WebViewClient() {
	        		
	        	   @Override
	        	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	      
	        	     if (url.startsWith("tel:")){
	        	    	 // substring(4) strips "tel:", so "tel:123" dials "123".
	        	    	 makeACall(url.substring(4),Emergency.this);
	        	     }
	        	     // The prefix "mail" also matches "mailto:", and the URL without that
	        	     // scheme is passed as the address.
	        	     if (url.startsWith("mail")) {

							final String body = "Please shoot a mail.";
							final Intent i = new Intent(Intent.ACTION_SEND);
							i.setType("text/plain");

							i.putExtra(Intent.EXTRA_EMAIL, new String[] { url.substring(7) });
							i.putExtra(Intent.EXTRA_SUBJECT, "subject");
							i.putExtra(Intent.EXTRA_TEXT, body);
							startActivity(Intent.createChooser(i, "Email:"));
	        	     }
	        	     // This prefix also matches https links, which open in an external browser.
	        	     if(url.startsWith("http"))
	        	     {
	        	         Intent browserIntent = new Intent(
	        	               android.content.Intent.ACTION_VIEW, Uri.parse(url));
	        	               startActivity(browserIntent);
	        	     }
	        	      return true; 
	        	 
	        	   }
	        	   
	        	   @Override
		           public void onPageFinished(final WebView view, final String url) {
					
	        		   if( (deviceWidth != 320 || deviceHeight != 480) && (deviceWidth != 480 || deviceHeight != 800) && (deviceWidth != 480 || deviceHeight != 854) ) {
							
							if(deviceHeight > 800) {
								
							    float device_height25_per = deviceHeight * 0.022f;
								float device_height17_per = deviceHeight * 0.018f;
								float device_height14_per = deviceHeight * 0.015f;
								
								  String msgToSend = "iijs";
								    mWebView.loadUrl("javascript:getValue((\"" +msgToSend+ "\"))");
									mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
									mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
									mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
									mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");
								
							} else if(deviceHeight <= 800) {
								float device_height25_per = deviceHeight * 0.035f;
								float device_height17_per = deviceHeight * 0.030f;
								float device_height14_per = deviceHeight * 0.025f;
								
								  String msgToSend = "iijs";
								    mWebView.loadUrl("javascript:getValue((\"" +msgToSend+ "\"))");
									mWebView.loadUrl("javascript:topHeaderFontSize((\""+device_height25_per+"\"))");
									mWebView.loadUrl("javascript:setBodyFontSize((\""+device_height14_per+"\"))");
									mWebView.loadUrl("javascript:contentFontSize((\""+device_height14_per+"\"))");
									mWebView.loadUrl("javascript:subHeadingFontSize((\""+device_height17_per+"\"))");
								
							}
						}
						
						// The dialog is dismissed after every page load, whether or not fonts were
						// sent.
						if (dialog.isShowing()) {
					        dialog.dismiss();
					    }
		           }
	        		
	        	  @Override
	        	   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        	   }
	        	  
	        	});	
	        // search runs before ForUniversal, so deviceWidth is still 0 here and the search box
	        // padding stays 0 until ForUniversal sets it.
	        search();
			
			ForUniversal();
			
		FrameLayout BottomBar =  (FrameLayout) findViewById(R.id.BottomBar);
		
		// The "Inner" ad details are requested first; the code then reads
		// MyUIApplication._objAdverList for the ads to show.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size() != 0) {
			
			boolean hasimg = false;
			
			for(int i=0; i < MyUIApplication._objAdverList.size();i++) {
				
				// Keeps the text after the last '/': ".../ads/b.png" gives "b.png". A path with no
				// '/' is kept whole, because -1 + 1 is 0.
				String oldfilename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') +1);
				
				File fynewfilename =  new File (MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+oldfilename); 
				
				// One downloaded image is enough to set hasimg. The arrays below still take an
				// entry for every ad, including ads whose file is missing.
				if(fynewfilename.exists()) {
					
					hasimg = true;
				}
			}
			
			if(hasimg) {
				
				myImageIds=new String[MyUIApplication._objAdverList.size()];
				urls=new String[MyUIApplication._objAdverList.size()];
				  for(int j=0;j < MyUIApplication._objAdverList.size();j++)
				        {
					  String oldfilename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') +1);
					  
					 myImageIds[j]= MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+oldfilename; 
					 urls[j]= MyUIApplication._objAdverList.get(j).url; 	
				        }
				  
					
					objDrawableView=new DrawableView(this, R.drawable.add_icon);
					BottomBar.addView(objDrawableView);
				 	
				 	MyUIApplication m=(MyUIApplication)getApplicationContext();
				 	// Hands the view and image paths to the application object, which handles the
				 	// changing of images; the click listener maps a click to the ad URLs.
				 	m.updateThreadDynamiclly(objDrawableView,Emergency.this, myImageIds);
				 	objDrawableView.setOnClickListener(m.adLink(Emergency.this, urls));
					
				
			}else {

				BottomBar.setBackgroundResource(R.drawable.adv_no_image);

			}
			
			// The bar's own listener opens a fixed sponsor page in the browser, whether or not
			// images were found.
			BottomBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(
							android.content.Intent.ACTION_VIEW, Uri
									.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);

				}
			});
		}else {

			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			
			BottomBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(
							android.content.Intent.ACTION_VIEW, Uri
									.parse("http://www.sponsor.example/"));
					startActivity(browserIntent);

				}
			});
		}
	 
		
	    }  
		
	 /**
	  * Only message 0 is used. sleep removes any pending one before posting, so at most one
	  * updateUI call waits in the queue.
	  */
	 class RefreshHandler extends Handler  { 

	     @Override 
	     public void handleMessage(Message msg) { 
	         updateUI(); 
	     }

	     public void sleep(long delayMillis) { 
	         this.removeMessages(0); 
	         sendMessageDelayed(obtainMessage(0), delayMillis); 
	     } 
	 }
	  
	 /**
	  * With "NEW", the package at HtmlSynczipurl is downloaded. With "UPDATE", the unzipped folder
	  * and the stored zip are deleted first, then the package is downloaded. Any other value does
	  * nothing.
	  */
	 public void unZip() {
		 
			String filename = this.getExternalFilesDir(null)+"/Signature/UNZIP/CrisisManagement/CrisisManagement.html";
			 
			File f=new File(filename);
		
			 if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")){
				 
				 	String unzipurl = MyUIApplication.HtmlSynczipurl;
					new WebPacketDownloader(this, unzipurl).execute();
			 }
			 else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE")){
				 
				 String unzipdirectory = this.getExternalFilesDir(null)+"/Signature/UNZIP/CrisisManagement/";
				 File unzipdirectoryfile=new File(unzipdirectory);
				 boolean result=DeleteRecursive(unzipdirectoryfile);
	
				 String zipedfile = this.getExternalFilesDir(null)+"/Signature/ZIPED/CrisisManagement.zip";
				 File s = new File(zipedfile);
				 boolean deleted = s.delete();
				
				 System.out.println("Deleting>>>"+deleted+ "New"+result);
						
				 String unzipurl = MyUIApplication.HtmlSynczipurl;
					new WebPacketDownloader(this, unzipurl).execute();
				
				
			 }
			 
	 }
	 
		/**
		 * Deletes the children before the folder, because File.delete removes only empty
		 * directories. Returns only the top-level delete result; the results for the children are
		 * ignored.
		 */
		public boolean DeleteRecursive(File fileOrDirectory) {
		    if (fileOrDirectory.isDirectory()) {
		        for (File child : fileOrDirectory.listFiles()) {
		            DeleteRecursive(child);
		        }
		    }
		    return fileOrDirectory.delete();
		}
		
	 public void search()
		{
		 container = (FrameLayout) findViewById(R.id.layoutId);
		 findBox = (EditText) findViewById(R.id.Search);
		 findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);
	    	SearchButton=(Button)findViewById(R.id.Next);
	    
	    	CancelButton=(Button)findViewById(R.id.Cancel);
	    	
	    	// An empty box makes both the button and the Enter key do nothing apart from hiding
	    	// the keyboard.
	    	SearchButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(!findBox.getText().toString().equals(""))
					 {
						 // Escape the search text so it stays inside the JavaScript string literal
						 mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" +findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
						SearchButton.setVisibility(View.GONE);
						CancelButton.setVisibility(View.VISIBLE);
				 		InputMethodManager im = (InputMethodManager) Emergency.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			 		  im.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
					 }
				}
			});
	    	
	    	findBox.setOnKeyListener(new View.OnKeyListener()
	  	  {
	  	    
	  	    // Only the key-down of Enter or D-pad center is consumed, even when the box is empty.
	  	    // Every other key and action returns false, so the text field still handles it.
	  	    public boolean onKey(View v, int keyCode, KeyEvent event)
	  	    {
	  	    	boolean systemReply = false;
		    	  switch (event.getAction())
		    	  {
		    	
		    	  case KeyEvent.ACTION_DOWN:
		    	  switch (keyCode)
		    	  {

		    	  case KeyEvent.KEYCODE_ENTER:
		    	  case KeyEvent.KEYCODE_DPAD_CENTER:
		    		  InputMethodManager imm = (InputMethodManager) Emergency.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		    		  imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
		    					InputMethodManager.RESULT_UNCHANGED_SHOWN);
		    		  
		    		  if(!findBox.getText().toString().equals(""))
					 	{
		    		  mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" +findBox.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"))");
						  SearchButton.setVisibility(View.GONE);
						  CancelButton.setVisibility(View.VISIBLE);
					 	}
		    	  systemReply = true;
		    	  }
		    	  }
		    	  return systemReply;
	  	      
	  	    }
	  	  });
	    	
	    	
			 CancelButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Runs the highlight function with a fixed string instead of the user's
						// text, then empties the box and shows the Search button again.
						mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
						findBox.setText("");
						
						CancelButton.setVisibility(View.GONE);
						SearchButton.setVisibility(View.VISIBLE);
					}
				}); 
		}
	 
 /**
  * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
  * call. Devices that report no phone radio get a toast instead.
  */
 public void makeACall(String number, Context context)
	{
		 TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getPhoneType()==TelephonyManager.PHONE_TYPE_NONE) 
			{
				Toast.makeText(Emergency.this, "No Network found", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent intent = new Intent(Intent.ACTION_DIAL);
			    intent.setData(Uri.parse("tel:"+number));
			    context.startActivity(intent);
			}	
		}
	 
	 public void Back(View v) 
	     {
	    	 finish();
	 		  overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	     }
	 
	 @Override 
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// The activity finishes with the slide animation, and the event is still passed to the
			// superclass, whose result is returned.
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				try
				{
					 finish();
					  overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
				}
				catch(Exception ex) 
				{
					System.out.println("Exception in keyborad backbery in buylist3 "+ex);
				}

			}
			  return super.onKeyDown(keyCode, event);
		}
	 
	 public void Home(View v) {
			Intent i=new Intent(Emergency.this,Home.class);
			// CLEAR_TOP brings back an existing Home instance and closes the activities stacked
			// above it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			 overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
		}
	 
	 public void Reset(View v) {
		 
	 }
	 
		/**
		 * Sizes the bars, buttons and search box as fractions of the screen in pixels. On a
		 * 720x1280 screen the top bar is 0.092 * 1280 = 117 px and the bottom bar is 152 px.
		 */
		public void ForUniversal() {

			mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
	        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
	        findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);
	        
	        FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
	        ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
			params_TopBar.height = (int) (0.092f * deviceHeight);
			TopBar.setLayoutParams(params_TopBar);
			

	        FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
	        ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
			params_layoutId.height = (int) (0.080f * deviceHeight);
			layoutId.setLayoutParams(params_layoutId);
			
			EditText Search = (EditText) findViewById(R.id.Search);
	        ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
	        params_Search.height = (int) (0.075f * deviceHeight);
			params_Search.width = (int) (0.75f * deviceWidth);
			Search.setLayoutParams(params_Search);
	        Search.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);
	        
	        Button Next = (Button) findViewById(R.id.Next);
	        ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
	        params_Next.height = (int) (0.075f * deviceHeight);
	        params_Next.width = (int) (0.23f * deviceWidth);
			Next.setLayoutParams(params_Next);
			
			Button Cancel = (Button) findViewById(R.id.Cancel);
	        ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
	        params_Cancel.height = (int) (0.075f * deviceHeight);
	        params_Cancel.width = (int) (0.23f * deviceWidth);
			Cancel.setLayoutParams(params_Cancel);
	     	     	     
	        Button BackBtn = (Button) findViewById(R.id.BackBtn);
	        ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
	        params_BackBtn.width = (int) (0.15f * deviceWidth);
	        params_BackBtn.height = (int) (deviceHeight * 0.092f);
	        BackBtn.setLayoutParams(params_BackBtn);
	        
	        Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
	        ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
	        params_HomeBtn.width = (int) (0.15f * deviceWidth);
	        params_HomeBtn.height = (int) (deviceHeight * 0.092f);
	        HomeBtn.setLayoutParams(params_HomeBtn);
	        
	        FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
			ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
			params_BottomBar.height = (int) (0.119f * deviceHeight);
			BottomBar.setLayoutParams(params_BottomBar);
	        
			// The fixed dip sizes and scaled sizes chosen in these branches last only until the
			// pixel sizes set below, which are applied on every resolution. The 480x800 and
			// 480x854 branch leaves the sizes from the layout until then.
			TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
			
			if(deviceWidth == 240 && deviceHeight == 320) {
				HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				
			} else if(deviceWidth == 320 && deviceHeight == 480) {
				
				HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				
				
			}  else if((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
				
			} else if(deviceWidth == 540 && deviceHeight == 960) {
				HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
				SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		    	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			} else {
				HeadingText.setTextSize((0.092f * deviceHeight) * 0.45f);
				SearchButton.setTextSize((0.077f * deviceHeight) * 0.40f);
				CancelButton.setTextSize((0.077f * deviceHeight) * 0.40f);
			}

			// The heading size is derived from 55% of the top bar's height, which is 64.8 px on a
			// 1280-high screen; MyUIApplication.determineTextSize gets that height and the
			// heading's typeface.
			HeadingText.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(
							HeadingText.getTypeface(),
							(0.092f * deviceHeight) * 0.55f));
			
			// Looks up the same Search view again, so findBox and the local Search refer to the
			// same widget.
			findBox = (EditText) findViewById(R.id.Search);
			findBox.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(
							HeadingText.getTypeface(),
							(0.092f * deviceHeight) * 0.44f));
	    	
			// The buttons are sized from 0.077 of the screen height, not the 0.075 used for their
			// layout height.
			SearchButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(
							SearchButton.getTypeface(),
							(0.077f * deviceHeight) * 0.50f));
	    	
			CancelButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(
							CancelButton.getTypeface(),
							(0.077f * deviceHeight) * 0.50f));
	    	
		}
}

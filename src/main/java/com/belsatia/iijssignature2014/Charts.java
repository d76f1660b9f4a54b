/*
 * Shows a chart page in a WebView. It loads a downloaded HTML copy from the app's external files
 * folder when that file exists, and the bundled asset otherwise, then sets the page's font sizes
 * through its JavaScript functions once loading ends. onCreate sets up the WebView, starts a
 * background task, wires search and sizes the layout, then fills the bottom bar with ad images or
 * a placeholder. Search text goes to page JavaScript to highlight matches, and links in the page
 * are sent to the dialer, a mail chooser or the browser. unZip acts on shared static flags in
 * MyUIApplication, and updateUI steps through ad images on a 3-second Handler cycle.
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

public class Charts extends BaseActivity {
	
	WebView mWebView;
	DrawableView objDrawableView;
	/**
	 * Calls the page's getValue function with the fixed string "iijs"; onPageFinished makes the
	 * same call on every screen size except the three exact sizes it leaves alone.
	 */
	public void Btn(View v) {
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}
	
	/**
	 * Loads the downloaded page only if the file exists; otherwise the WebView keeps whatever it
	 * shows now.
	 */
	public void refillWebView()
	{
	
		File sd = new File(  getExternalFilesDir(null)+ "/Signature/UNZIP/Charts/Charts.html");
		if(sd.exists())
		{
			
			mWebView.loadUrl("file://"+  getExternalFilesDir(null)+ "/Signature/UNZIP/Charts/Charts.html" );
		}	
	}

	/**
	 * Shown in onCreate and dismissed only in onPageFinished.
	 */
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charts);
		dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait ..");      
        dialog.show();
        dialog.setCancelable(false);
		mWebView = (WebView)findViewById(R.id.MyWebView);
		WebSettings webSettings = mWebView.getSettings();  
		webSettings.setJavaScriptEnabled(true);  
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// The downloaded copy takes precedence over the copy bundled in assets.
		File sd = new File(  getExternalFilesDir(null)+ "/Signature/UNZIP/Charts/Charts.html");
		if(sd.exists())
		{
			refillWebView();
		}
		else{
			mWebView.loadUrl("file:///android_asset/Signature/Charts.html");
		}
    	// unZip acts only when HtmlSyncUpdateOrNew is "NEW" or "UPDATE", so clearing both values
    	// here leaves unZip doing nothing until one is set again.
    	MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";
		new BGThread(Charts.this, "Charts").execute();
		// shouldOverrideUrlLoading returns true for every URL, so the WebView never navigates
		// itself; each handled scheme goes to another app instead.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					// substring(4) drops the "tel:" prefix, e.g. "tel:12345" gives "12345".
					makeACall(url.substring(4), Charts.this);
				}
				if (url.startsWith("mail")) {
					String body = "Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { url.substring(7) });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(android.content.Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:"));

				}
				// Covers both http and https; a URL matching none of the three prefixes is
				// swallowed with no action.
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}
				return true;
			}

			@Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// deviceWidth and deviceHeight come from ForUniversal, which runs later in
				// onCreate but before this callback runs on the main thread; the three exact sizes
				// keep the page's own font sizes.
				if(deviceWidth==(320) && deviceHeight==(480))
				{       
				     
				}
				else if(deviceWidth==(480) && deviceHeight==(800)){
				     
				}
				else if(deviceWidth==(480) && deviceHeight==(854)){
					   
				}
				else if(deviceHeight > 800){
                  
					// Sizes scale with screen height in pixels, e.g. a height of 1280 sends 28.16,
					// 23.04 and 19.2 as strings to the page functions.
					float device_height25_per = 0.022F* deviceHeight;
		            float device_height17_per = 0.018F* deviceHeight;
		            float device_height14_per = 0.015F* deviceHeight;
		            String msgToSend = "iijs";
				    mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
				    mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
				    mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
				    mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
				    mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				}
				else{
                    
	                // Used for heights up to 800 not matched above, e.g. a 600x800 screen gives
	                // 0.035*800=28, 24 and 20.
	                float device_height25_per = 0.035F* deviceHeight;
		            float device_height17_per = 0.03F* deviceHeight;
		            float device_height14_per = 0.025F* deviceHeight;
		            String msgToSend = "iijs";
				    mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
				    mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
				    mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
				    mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
				    mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				}
				// Only the first page load still has the dialog showing, so later loads skip the
				// dismiss.
				if (dialog.isShowing()) {
	                dialog.dismiss();
	            }
			}
		});
		// search must run before ForUniversal, which reads SearchButton, CancelButton and findBox;
		// the reverse order would dereference null fields.
		search();
		ForUniversal();
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id. BottomBar); 	
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if (MyUIApplication._objAdverList.size() != 0) {
			// Becomes true if at least one ad image file exists locally; then every list entry
			// goes into the arrays, including entries whose file is absent.
			boolean hasimg=false;
			for(int i=0;i<MyUIApplication._objAdverList.size();i++){
				
				// Keeps the text after the last '/', e.g. "a/b/banner1.png" gives "banner1.png"; a
				// path with no '/' gives index -1+1=0 and keeps the whole string.
				String filename = MyUIApplication._objAdverList
						.get(i).image_path.substring(MyUIApplication._objAdverList
								.get(i).image_path.lastIndexOf('/') + 1);
				File adFile = new File( getExternalFilesDir(null)+ "/Signature/InnerAdver/"+ filename);
                if(adFile.exists())
                {
                	hasimg=true;
                }
			}
			if(hasimg){
			// Both arrays are sized to the list, so index i in each matches list entry i.
			myImageIds = new String[MyUIApplication._objAdverList.size()];
			urls = new String[MyUIApplication._objAdverList.size()];
			
			for(int i=0;i<MyUIApplication._objAdverList.size();i++){
				String filename = MyUIApplication._objAdverList
						.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
				myImageIds[i] = getExternalFilesDir(null)+"/Signature/InnerAdver/" + filename;
				urls[i] = MyUIApplication._objAdverList.get(i).url;
			}
			
			objDrawableView = new DrawableView(this, R.drawable.add_icon);
			BottomBar.addView(objDrawableView);
			((MyUIApplication) getApplicationContext())
					.updateThreadDynamiclly(objDrawableView, this, myImageIds);
			}
			else
			{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// The click target is the same fixed page in both branches, whether or not images were
			// found.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ad-banner.example/"));
					startActivity(browserIntent);
				}
			});
		 } else {
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				BottomBar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ad-banner.example/"));
						startActivity(browserIntent);
					}
				});
		       }	
		
	}
	/**
	 * For "NEW" it blanks the page and starts WebPacketDownloader with HtmlSynczipurl; for
	 * "UPDATE" it first deletes the unpacked Charts folder and the stored zip, then does the same;
	 * any other value does nothing.
	 */
	public void unZip()
	{
    	String s=getExternalFilesDir(null)+"/Signature/UNZIP/Charts/Charts.html";
    	File sd = new File(s);
    	if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
    	{
    		mWebView.loadData("<html><body> </body></html>", "text/html", "UTF-8");
	    	new WebPacketDownloader(this,MyUIApplication.HtmlSynczipurl).execute();
    	}
    	else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
    	{
    		String s1=getExternalFilesDir(null)+"/Signature/UNZIP/Charts/";
        	File sd11 = new File(s1);
        	// DeleteRecursive's result reflects only whether the Charts folder itself was removed.
        	boolean dlt=DeleteRecursive(sd11);
        	String s2=getExternalFilesDir(null)+"/Signature/ZIPED/Charts.zip";
        	File dlt1=new File(s2);
        	boolean deleted1 = dlt1.delete();
        	System.out.println("Deleting>>>" + deleted1+"New" + dlt);
	    	mWebView.loadData("<html><body></body></html>", "text/html", "UTF-8");
	    	new WebPacketDownloader(this,MyUIApplication.HtmlSynczipurl).execute();
    	}
	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory; the return value is
	 * that of the final delete, so a child that fails to delete shows up only as the top-level
	 * delete failing.
	 */
	public boolean DeleteRecursive(File fileOrDirectory)
	{
		if (fileOrDirectory.isDirectory())
		for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		return fileOrDirectory.delete();
	}
	
	
private EditText findBox;
private FrameLayout container;
RefreshHandler refreshHandler;
private Button SearchButton;
private Button CancelButton;
	
/**
 * Search and Cancel swap visibility so only one shows at a time; an empty search box is ignored.
 */
public void search(){
	
	container = (FrameLayout) findViewById(R.id.layoutId);
	findBox = (EditText)findViewById(R.id.Search);
	findBox.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);
	SearchButton=(Button)findViewById(R.id.Next);
	CancelButton=(Button)findViewById(R.id.Cancel);
	SearchButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(!findBox.getText().toString().equals(""))
			{
				// escapeJs keeps quotes and backslashes in the query from ending the JavaScript
				// string literal early, e.g. a"b is sent as a\"b.
				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""+escapeJs(findBox.getText().toString())+"\"))");
				SearchButton.setVisibility(View.GONE);
				CancelButton.setVisibility(View.VISIBLE);
				InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
			}
		}});
    findBox.setOnKeyListener(new View.OnKeyListener() {
	public boolean onKey(View v, int keyCode,KeyEvent event) {
		// Only Enter and D-pad center key-downs are consumed; every other key, Menu included,
		// returns false so the EditText still receives typing.
		boolean IsHandled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden even when the box is empty, unlike the Search button
				// path.
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
				if(!findBox.getText().toString().equals(""))
				{
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""+escapeJs(findBox.getText().toString())+"\"))");
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
				}
				IsHandled = true;
				break;
			default:
				break;}} return IsHandled;}});
    CancelButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// highlighting a string that never occurs clears the previous highlights
			mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
			findBox.setText("");
			CancelButton.setVisibility(View.GONE);
			SearchButton.setVisibility(View.VISIBLE);
		}});
}


public void makeACall(String number,Context context) {   
	
	TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
	int simState = tm.getPhoneType();
	// PHONE_TYPE_NONE means the device has no telephony radio, so no dial intent is sent.
	if(simState == TelephonyManager.PHONE_TYPE_NONE){
		Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
	}
	else{
		// ACTION_DIAL opens the dialer with the number filled in; the user must still place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + number));
		context.startActivity(intent); 
	}
}



	/**
	 * Backslashes are doubled before quotes are escaped: say "hi" becomes say \"hi\"; in the other
	 * order the added backslashes would be doubled to \\" and the quote would close the literal.
	 */
	private static String escapeJs(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finish, super.onKeyDown still runs, so the default Back handling also applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				 finish();
				 overridePendingTransition(R.anim.slide_out_right,
							R.anim.slide_in_right);
			} catch (Exception ex) {
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void Home(View v) {
		Intent i = new Intent(this, Home.class);
		// CLEAR_TOP reuses a Home already in the task and finishes the activities above it, this
		// one included.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_right);
	}

	
	public void Reset(View v) {
	}

	WindowManager mWinMgr;
	/**
	 * Both stay 0 until ForUniversal fills them in from the default display, in pixels.
	 */
	int deviceHeight,deviceWidth;
	
	public void ForUniversal(){
	
		    mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		    deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		    deviceWidth=mWinMgr.getDefaultDisplay().getWidth();
		    findBox.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);
		    
		    FrameLayout TopBar=(FrameLayout)findViewById(R.id.TopBar);
			ViewGroup.LayoutParams params_TopBar=TopBar.getLayoutParams();
			// Heights are fractions of screen height truncated by the int cast, e.g.
			// 0.092*1280=117.76 gives 117 px.
			params_TopBar.height=(int)(0.092F*deviceHeight);
			TopBar.setLayoutParams(params_TopBar);
	
			FrameLayout layoutId=(FrameLayout)findViewById(R.id.layoutId);
			ViewGroup.LayoutParams params_layoutId=layoutId.getLayoutParams();
			params_layoutId.height=(int)(0.08F*deviceHeight);
			layoutId.setLayoutParams(params_layoutId);
			
			EditText Search=(EditText)findViewById(R.id.Search);
			ViewGroup.LayoutParams params_Search=Search.getLayoutParams();
			params_Search.height=(int)(0.075F*deviceHeight);
			params_Search.width=(int)(0.75F*deviceWidth);
			Search.setLayoutParams(params_Search);
	
			Search.setPadding((int) (0.03F * deviceWidth), 0, 0, 0);
			
			Button Next=(Button)findViewById(R.id.Next);
			ViewGroup.LayoutParams params_Next=Next.getLayoutParams();
			params_Next.height=(int)(0.075F*deviceHeight);
			params_Next.width=(int)(0.23F*deviceWidth);
			Next.setLayoutParams(params_Next);
			
			Button Cancel=(Button)findViewById(R.id.Cancel);
			ViewGroup.LayoutParams params_Cancel=Cancel.getLayoutParams();
			params_Cancel.height=(int)(0.075F*deviceHeight);
			params_Cancel.width=(int)(0.23F*deviceWidth);
			Cancel.setLayoutParams(params_Cancel);
			
			Button BackBtn=(Button)findViewById(R.id.BackBtn);
			ViewGroup.LayoutParams params_BackBtn=BackBtn.getLayoutParams();
			params_BackBtn.width=(int)(0.15F*deviceWidth);
			params_BackBtn.height=(int)(deviceHeight*0.092F);
			BackBtn.setLayoutParams(params_BackBtn);
			
			Button HomeBtn=(Button)findViewById(R.id.HomeBtn);
			ViewGroup.LayoutParams params_HomeBtn=HomeBtn.getLayoutParams();
			params_HomeBtn.width=(int)(0.15F*deviceWidth);
			params_HomeBtn.height=(int)(deviceHeight*0.092F);
			HomeBtn.setLayoutParams(params_HomeBtn);
			
			FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
			ViewGroup.LayoutParams params_BottomBar=BottomBar.getLayoutParams();
			params_BottomBar.height=(int)(0.119F*deviceHeight);
			BottomBar.setLayoutParams(params_BottomBar);
			
			TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
	    // Listed resolutions get fixed sp sizes, 480x800 and 480x854 keep the layout's sizes, and
	    // other screens scale from height.
	    if(deviceWidth==(240) && deviceHeight==(320))
        {
    	    
        	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        	SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        else if(deviceWidth==(320) && deviceHeight==(480))
        {
        
        	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        	SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        else if((deviceWidth==(480) && deviceHeight==(800)) || (deviceWidth==(480) && deviceHeight==(854)) )
        {
    
        }
        else if(deviceWidth==(540) && deviceHeight==(960))
        {
   
        	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        	SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        	
        }
        else
        {
        	// setTextSize(float) uses sp units, e.g. height 1280 gives 0.45*117.76=52.99 sp for
        	// the heading.
        	HeadingText.setTextSize(0.45F*(0.092F*deviceHeight));
        	SearchButton.setTextSize(0.4F*(0.077F*deviceHeight));
        	CancelButton.setTextSize(0.4F*(0.077F*deviceHeight));
        }
        // For every screen, this call and the two button calls below replace the sizes set by the
        // branch above with pixel sizes from determineTextSize, targeting e.g. 0.55*117.76=64.77
        // for a height of 1280.
        HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55F*(0.092F*deviceHeight)));
      	findBox = (EditText)findViewById(R.id.Search);
      	findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.44F*(0.092F*deviceHeight)));
      	SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(SearchButton.getTypeface(), 0.5F*(0.077F*deviceHeight)));
      	CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,MyUIApplication.determineTextSize(CancelButton.getTypeface(), 0.5F*(0.077F*deviceHeight)));
	}

	/**
	 * File paths of the ad images, filled only when at least one image file exists; urls holds the
	 * matching click targets.
	 */
	String[] myImageIds;
	String[] urls;
	int imageIndex = 0;
	int cycleIndex = 0;
		
	/**
	 * sleep removes any pending message 0 before posting a new one, so only one tick is ever
	 * queued; each tick calls updateUI, which posts the next tick.
	 */
	class RefreshHandler extends Handler {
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
	 * Rescheduling comes first, so the 3-second loop continues on every tick. imageIndex wraps
	 * around, e.g. with three images it shows 0, 1, 2, 0 and so on. With three images cycleIndex
	 * goes 0 to 1, then 1 to 2, which equals length-1 and resets to 0.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000L);
		if (imageIndex < myImageIds.length) {
			System.out.println("Chnage image" + imageIndex);
			objDrawableView.getNewViewSD(myImageIds[imageIndex], this);
			if (cycleIndex < myImageIds.length - 1) {
				cycleIndex += 1;
			       if(cycleIndex==myImageIds.length - 1)
			        {cycleIndex=0;}
			}
			imageIndex += 1;
			if (imageIndex == myImageIds.length) {
				imageIndex = 0;
			}
		}	
	}
	}

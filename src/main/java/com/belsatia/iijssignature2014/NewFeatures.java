/*
 * Shows a feature page in a WebView, loading an unzipped copy from external storage when it exists
 * and a bundled asset otherwise, then sizes the page fonts and the toolbars from the screen's
 * pixel size. onCreate loads the page, starts a background sync task, routes link taps to the
 * dialer, mail or browser, wires the in-page search and builds the bottom advert bar. unZip reads
 * two sync flags on the application object, which onCreate resets to empty before the task starts,
 * and deletes or downloads the page packet from them. Search text reaches the page as escaped
 * JavaScript calls, and advert images rotate through a handler that reschedules itself.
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

public class NewFeatures extends BaseActivity {
WebView mWebView;
Context context;
private ProgressDialog dialog;
private Button CancelButton,SearchButton;	
private FrameLayout container;
private EditText findBox;
RefreshHandler refreshHandler;
DrawableView objDrawableView;
String []myImageIds;
/**
 * Index of the next advert image that updateUI shows; it wraps back to 0 after the last one.
 */
int i=0;
String[] urls;
int m =0;
public void Btn(View v){
	String msgToSend="iijs";
	// Calls the page's getValue function with a fixed string; the doubled parentheses yield
	// getValue(("iijs")), which JavaScript reads the same as a single pair.
	mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
	
	
}
public void refillWebView()

{       
	
	// Uses the same path that onCreate checks, so it is only called once the unzipped page is
	// known to exist.
	mWebView.loadUrl("file://"+context.getExternalFilesDir(null)+"/Signature/UNZIP/NewFeatures/NewFeatures.html");

}
/** Shows the next advert image and schedules the following one. */
public void updateUI(){


			// The next call is booked before the image changes, so the rotation continues every
			// 3000 ms; sleep drops any message already pending, so only one is ever queued.
			refreshHandler.sleep(3000);
		
			if(i<myImageIds.length)
	        {
				
					System.out.println("Chnage image"+i);
					
					// Shows the image path at index i; the paths are filled in onCreate only when
					// at least one advert image exists on disk.
					objDrawableView.getNewViewSD(myImageIds[i], this);
	        		
	        		
	        		if(m<myImageIds.length-1)
	        		{
	        			m++;
	        			if(m==myImageIds.length-1)
	        				m=0;        		
	        		}
	     
	                i++;
	        		
	                // Wraps the index, so with 3 images the order is 0, 1, 2, 0, 1 and so on.
	                if(i==myImageIds.length)
	                	i=0;
	        		
	        	}
         
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.newfeatures);
	context=this;
	
	// The dialog stays up until the first onPageFinished dismisses it, and it cannot be cancelled,
	// so the page is hidden until then.
	dialog = new ProgressDialog(this);
    dialog.setMessage("Please Wait ..");
    dialog.show();
    dialog.setCancelable(false);
	mWebView = (WebView) findViewById(R.id.MyWebView);
	
	    WebSettings webSettings = mWebView.getSettings();
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setSupportZoom(true);
	    webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
	        
			File sd=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/NewFeatures/NewFeatures.html");
	    
		if(sd.exists()) // for offline syncing
		{
			
			refillWebView();
			
		}	
		else
		{
			mWebView.loadUrl("file:///android_asset/Signature/NewFeatures.html");
		}
		// Both flags are cleared before the background task starts, so unZip does nothing unless
		// something sets them again afterwards.
		MyUIApplication.HtmlSynczipurl="";
	   	MyUIApplication.HtmlSyncUpdateOrNew="";
	    
	    new BGThread(this, "NewFeatures").execute();
		
		 
	mWebView.setWebViewClient(new WebViewClient() { 
		 
		  // Returns true for every URL, so the WebView never follows links itself, and schemes
		  // other than the three below are ignored.
		  public boolean shouldOverrideUrlLoading(WebView view, String url){
			  
			  if(url.startsWith("tel:"))
	            {
				  // substring(4) removes the "tel:" prefix and passes only the number on.
				  makeACall(url.substring(4), NewFeatures.this);
	            }
	            if(url.startsWith("mail"))
	            {
	            	String body = "Please shoot a mail.";
	                Intent i = new Intent(Intent.ACTION_SEND);
	                i.setType("text/plain");
	                i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
	                i.putExtra(Intent.EXTRA_SUBJECT, "subject");
	                i.putExtra(Intent.EXTRA_TEXT, body);
	                startActivity(Intent.createChooser(i, "Email:"));

	            }
	            // The "http" prefix also matches https links, so both open in the external
	            // browser.
	            if(url.startsWith("http"))
	            { 
	            	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            	    NewFeatures.this.startActivity(browserIntent);
	            	
	            	
	            }
		        return true; 
		  } 
		  @Override
	        public void onPageFinished(WebView view, String url){
			  
			   // Uses the pixel sizes that ForUniversal stores during onCreate.
			   if((deviceWidth==320&&deviceHeight==480)||(deviceWidth==480&&deviceHeight==800)||(deviceWidth==480&&deviceHeight==854))
			   
			   {
				   // these screen sizes keep the page's own font sizes
			   }
			   else if(deviceHeight>800)
			   {
				   // Screens taller than 800 px get smaller factors; at 1280 px the header is
				   // 28.16, the sub-header 23.04, and body and content 19.2.
				   float deviceFontHeader=0.022f*deviceHeight;
				   float deviceFontSubHeader=0.018f*deviceHeight;
				   float deviceFontContent=0.015f*deviceHeight;
				   String msgToSend="iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+deviceFontHeader+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+deviceFontContent+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+deviceFontContent+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+deviceFontSubHeader+"\"))");
			   }
			   else if(deviceHeight<= 800){
				   // At 800 px or less the factors are larger; at 320 px the header is 11.2, the
				   // sub-header 9.6 and the content 8.0.
				   float deviceFontHeader=0.035f*deviceHeight;
				   float deviceFontSubHeader=0.03f*deviceHeight;
				   float deviceFontContent=0.025f*deviceHeight;
				   String msgToSend="iijs";
					mWebView.loadUrl("javascript:getValue((\""+msgToSend+"\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\""+deviceFontHeader+"\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\""+deviceFontContent+"\"))");
					mWebView.loadUrl("javascript:contentFontSize((\""+deviceFontContent+"\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\""+deviceFontSubHeader+"\"))");
			   }
			   
			  
	          if(dialog.isShowing())
	          {
	  	    	dialog.dismiss();
	  	    	
	  	    
	  	    }
	          
	        }
		  public void onReceivedError(WebView view, int errorCode, String description,
                  String failingUrl) {
      
	         
  }
	});
	// search must run before ForUniversal, which uses findBox, SearchButton and CancelButton and
	// would fail while they are still null.
	search();	

	ForUniversal();
	
	FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
	MyUIApplication._objAddDB.getAdDetails("Inner");
	
	
	if(MyUIApplication._objAdverList.size()!=0){
		// Becomes true if the image for at least one advert is on disk, matched by the last path
		// segment of image_path.
		boolean hasimg=false;
		
		for(int i=0;i<MyUIApplication._objAdverList.size();i++)
		{
			// Keeps only the text after the last slash, so "a/b/pic.png" gives "pic.png".
			String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
			File sd1=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);	
			if(sd1.exists()){
				hasimg=true;
			}
		}
		if(hasimg)
		{
			
				// Every advert gets a slot, including those whose file is missing, so index j
				// matches between myImageIds and urls.
				myImageIds=new String[MyUIApplication._objAdverList.size()];
				urls=new String [MyUIApplication._objAdverList.size()];			
				for(int j=0;j<MyUIApplication._objAdverList.size();j++){
					String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
					myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
					urls[j]=MyUIApplication._objAdverList.get(j).url;
				}
		
		
		objDrawableView=new DrawableView(this,R.drawable.add_icon);
		BottomBar.addView(objDrawableView);
		((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView, this, myImageIds);
		objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
		}
		else
		{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);	
		}
		
		
		
		// The bottom bar opens the same fixed website in both branches; when the advert view
		// covers it, that view's own listener from adLink handles taps on it.
		BottomBar.setOnClickListener(new View.OnClickListener() {	@Override
			public void onClick(View v) {
			
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards-site.example/"));
            	    NewFeatures.this.startActivity(browserIntent);
			
		}
	});
	}
else	
	{	
	BottomBar.setBackgroundResource(R.drawable.adv_no_image);
	BottomBar.setOnClickListener(new View.OnClickListener() {	@Override
		public void onClick(View v) {
		
		    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards-site.example/"));
        	    NewFeatures.this.startActivity(browserIntent);
		
	}
});
  }

}
public void unZip()
{
	String realfilename= MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/NewFeatures/NewFeatures.html";
	File realfile=new File(realfilename);
	// "NEW" only downloads, "UPDATE" deletes the old files first, and any other value, including
	// the empty string set in onCreate, does nothing.
	if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")){
		MyUIApplication _objMyiBookGlobalClass = (MyUIApplication) this.getApplicationContext();
		String url=MyUIApplication.HtmlSynczipurl;
		  new WebPacketDownloader(this, url).execute();
	}
	else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
	{
		
		String filename=context.getExternalFilesDir(null)+"/Signature/UNZIP/NewFeatures/";
		File sdfil=new File(filename);
		
		// The unzipped folder and the zip are removed before the download, so the new packet does
		// not mix with old files.
		boolean deleted = DeleteRecursive(sdfil);
		
		filename=context.getExternalFilesDir(null)+"/Signature/ZIPED/NewFeatures.zip";
	
		
	    File file1 = new File(filename); 
		
		boolean deleted1 = file1.delete();
		System.out.println("Deleting>>>"+deleted1+"New"+deleted);
		
		MyUIApplication _objMyiBookGlobalClass = (MyUIApplication) this.getApplicationContext();
		  String url=MyUIApplication.HtmlSynczipurl;
		  new WebPacketDownloader(this, url).execute();
		
	}
	
}
public boolean DeleteRecursive(File fileOrDirectory) {

 // Deletes children before their directory, because File.delete fails on a directory that is not
 // empty; the result is that of the top-level delete only.
 if (fileOrDirectory.isDirectory())
     for (File child : fileOrDirectory.listFiles())
     {
         DeleteRecursive(child);
     }
   
      return fileOrDirectory.delete();

}
// escapes text so it can sit inside a double-quoted JavaScript string
private static String escapeForJs(String text)
{
	return text.replace("\\", "\\\\").replace("\"", "\\\"");
}
public void search()
{
	
	container=(FrameLayout)findViewById(R.id.layoutId);
	findBox=(EditText)findViewById(R.id.Search);

	findBox.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
	SearchButton=(Button) findViewById(R.id.Next);
	CancelButton=(Button) findViewById(R.id.Cancel);
	SearchButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
					
			// An empty search box is ignored, so the buttons are only swapped when a real search
			// was sent.
			if(!findBox.getText().toString().equals(""))
			{
			// Escaping keeps a quote or backslash typed by the user from ending the JavaScript
			// string early.
			mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""+escapeForJs(findBox.getText().toString())+"\"))");
			SearchButton.setVisibility(View.GONE);
			CancelButton.setVisibility(View.VISIBLE);
			InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			
			
		}
	});
	findBox.setOnKeyListener(new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			
			// Only key-down of Enter or D-pad centre is consumed; every other key returns false so
			// normal typing still reaches the box.
			if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
			      switch (keyCode) {
			      case KeyEvent.KEYCODE_DPAD_CENTER:
			      case KeyEvent.KEYCODE_ENTER:
			    	  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    	  imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			    	  
			    	  if(!findBox.getText().toString().equals(""))
			  			{
			  			mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""+escapeForJs(findBox.getText().toString())+"\"))");
			  			SearchButton.setVisibility(View.GONE);
						CancelButton.setVisibility(View.VISIBLE);
			  			}
			    
			    	  return true;
			     
			      default:
			        break;
			      }
			    }
			    return false;
			}
	});
	CancelButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// clear the highlight by searching for a string that will not match
			mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
			findBox.setText("");
			CancelButton.setVisibility(View.GONE);
			SearchButton.setVisibility(View.VISIBLE);
			
		}
	});
	
	
}

//CALLING A PHONE NUMBER
        public void makeACall(String number, Context context)
{
        	// PHONE_TYPE_NONE means the device has no phone radio, so a toast is shown instead.
        	TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        	if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
        	{
        		Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
        		
        	}
    	
        			else
        			{
        				// ACTION_DIAL opens the dialer with the number filled in; the user still
        				// places the call.
        				Intent intent = new Intent(Intent.ACTION_DIAL);

        				intent.setData(Uri.parse("tel:"+number));

        				// Started through the context passed in, not through this activity.
        				context.startActivity(intent);
        				
        			}

}
public void Back(View v)
{
	
	 finish();
	// The transition is set right after finish so it applies to this exit.
	overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(keyCode==KeyEvent.KEYCODE_BACK)
	{
		try{
		// After finishing, the key is still passed to super, which also handles Back.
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
public void Home(View v)
{
	Intent i=new Intent(this,Home.class);
	// CLEAR_TOP closes any activities above an existing Home instead of stacking a new one.
	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);
	overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	
}
public void Reset(View v)
{
	
}
int deviceHeight;
int deviceWidth;
WindowManager mWinMgr;
public void ForUniversal(){

    mWinMgr=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);	
    // Both values are in pixels, and every size below is a fraction of them.
    deviceHeight=mWinMgr.getDefaultDisplay().getHeight();
    deviceWidth=mWinMgr.getDefaultDisplay().getWidth();
    findBox.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
	
  
	FrameLayout TopBar=(FrameLayout) findViewById(R.id.TopBar);
	ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();	
	// The top bar takes 9.2% of the height, so a 1280 px screen gives (int)117.76 = 117 px.
	params_TopBar.height  = (int)(deviceHeight*0.092f);
	TopBar.setLayoutParams(params_TopBar);
	
	Button BackBtn=(Button) findViewById(R.id.BackBtn);
	ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();	
	params_BackBtn.width  = (int)(deviceWidth*0.150f);
	params_BackBtn.height  = (int)(deviceHeight*0.092f);
	BackBtn.setLayoutParams(params_BackBtn);
	
	Button HomeBtn=(Button) findViewById(R.id.HomeBtn);
	ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();	
	params_HomeBtn.width  = (int)(deviceWidth*0.150f);
	params_HomeBtn.height  = (int)(deviceHeight*0.092f);
	HomeBtn.setLayoutParams(params_HomeBtn);
	
	FrameLayout layoutId=(FrameLayout) findViewById(R.id.layoutId);
	ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();	
	params_layoutId.height  = (int)(deviceHeight*0.075f);
	layoutId.setLayoutParams(params_layoutId);
	
	EditText Search=(EditText) findViewById(R.id.Search);
	ViewGroup.LayoutParams params_Search = Search.getLayoutParams();	
	params_Search.height  = (int)(deviceHeight*0.075f);
	// The search box at 75% and the buttons at 23% of the width leave 2% spare on that row.
	params_Search.width  = (int)(deviceWidth*0.750f);
	Search.setLayoutParams(params_Search);
	Search.setPadding( (int)(deviceWidth*0.03f) , 0, 0, 0);
	
	Button Next=(Button) findViewById(R.id.Next);
	ViewGroup.LayoutParams params_Next = Next.getLayoutParams();	
	params_Next.height  = (int)(deviceHeight*0.075f);
	params_Next.width  = (int)(deviceWidth*0.230f);
	Next.setLayoutParams(params_Next);
	
	Button Cancel=(Button) findViewById(R.id.Cancel);
	ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();	
	params_Cancel.height  = (int)(deviceHeight*0.075f);
	params_Cancel.width  = (int)(deviceWidth*0.230f);
	Cancel.setLayoutParams(params_Cancel);
	
	FrameLayout BottomBar=(FrameLayout) findViewById(R.id.BottomBar);
	ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();	
	params_BottomBar.height  = (int)(deviceHeight*0.119f);
	BottomBar.setLayoutParams(params_BottomBar);
	
	
	TextView HeadingText=(TextView) findViewById(R.id.HeadingText);
	
		// These branches set sizes in dip for a few exact resolutions and scale from the height
		// for the rest.
		if(deviceWidth==240&&deviceHeight==320)
	{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,18);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,13);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,13);
	}
	else if(deviceWidth==320&&deviceHeight==480)
	{
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,18);
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,13);
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,13);
}
	else if((deviceWidth==480&&deviceHeight==800)||(deviceWidth==480&&deviceHeight==854))
	{
	}
	else if((deviceWidth==540&&deviceHeight==960))
	{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,21);
			SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,21);
			CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,21);
	}
	else
	{
		HeadingText.setTextSize((0.092f*deviceHeight)*0.45f);
		SearchButton.setTextSize((0.077f*deviceHeight)*0.4f);
		CancelButton.setTextSize((0.077f*deviceHeight)*0.4f);
	}	
	
	
	// These pixel sizes apply on every screen and replace the sizes set by the branches above; the
	// heading target is 55% of the top bar height, so 64.77 at 1280 px.
	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX ,MyUIApplication.determineTextSize(HeadingText.getTypeface(),0.55f*(0.092f*deviceHeight)));
		
		findBox=(EditText)findViewById(R.id.Search);
		findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX ,MyUIApplication.determineTextSize(HeadingText.getTypeface(),0.44f*(0.092f*deviceHeight)));
		
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX ,MyUIApplication.determineTextSize(SearchButton.getTypeface(),0.5f*(0.077f*deviceHeight)));
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX ,MyUIApplication.determineTextSize(CancelButton.getTypeface(),0.5f*(0.077f*deviceHeight)));	
}
/** Inner class that handles the reentrant display of drawables. */
class RefreshHandler extends Handler {

  /** {@inheritDoc} */
  @Override
  public void handleMessage(Message msg) {
  	
  	// Each message shows one image, and updateUI books the next message, so the rotation keeps
  	// going.
  	NewFeatures.this.updateUI();
    
  }
  public void sleep(long delayMillis) {
  	// Removing the pending "0" message first means repeated calls leave just one delayed message.
  	this.removeMessages(0);
  	sendMessageDelayed(obtainMessage(0), delayMillis);
  }
}
;
}

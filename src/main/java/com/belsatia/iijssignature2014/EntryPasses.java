/*
 * Shows an entry-pass information page in a WebView. It prefers an HTML copy unzipped into the
 * app's external files folder and falls back to a bundled asset. onCreate sets up the view, starts
 * a background sync task, wires the in-page search, sizes the layout from the screen dimensions
 * and fills the bottom bar with locally stored advert images. When the page finishes loading, font
 * sizes are pushed into it through javascript: URLs and the wait dialog is closed. unZip acts on
 * the sync result held in static MyUIApplication fields. Links tapped in the page go to the
 * dialer, a mail chooser or the browser instead of loading in the view.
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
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

public class EntryPasses extends BaseActivity{


	/**
	 * Both the page and every script call go through this view; scripts are run by loading
	 * javascript: URLs into it.
	 */
	WebView mWebView;

	/**
	 * Shown at the start of onCreate and dismissed in onPageFinished, so it covers the first page
	 * load.
	 */
	private ProgressDialog dialog;
	private Button SearchButton;
	private FrameLayout container;
	private EditText findBox;
	private Button CancelButton;
	public void Btn(View v){

		// Calls the page's getValue function with a fixed argument, the same call onPageFinished
		// makes on larger screens.
		String msgToSend = "iijs";		
		mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
	}

	public void refillWebView(){


		// Loads the unzipped package from the external files folder, which onCreate checks for
		// before calling this.
		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/AccessForEntryPasses/AccessForEntryPasses.html");

	}

	// Shows the next advertisement image and schedules the following one
	public void updateUI(){

		// Reschedules itself every 3000 ms; sleep drops any pending message first, so only one
		// rotation step is queued at a time.
		refreshHandler.sleep(3000);
		if(i<myImageIds.length){
			System.out.println("Chnage image"+i);

			// With three images, i goes 0, 1, 2 and then back to 0, so the rotation wraps around.
			objDrawableView.getNewViewSD(myImageIds[i],this);
			if(m<myImageIds.length-1){
				m=m+1;
				if(m==myImageIds.length-1){
					m=0;
				}
			}
			i=i+1;


			if(i==myImageIds.length){
				i=0;
			}
		}
	}
	/**
	 * i is the index of the next advert image to show; m is a second counter that wraps to 0 once
	 * it reaches the last index.
	 */
	int i=0,m=0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrypasses);




		dialog = new ProgressDialog(this);
		dialog.setMessage("Please Wait ..");

		dialog.show();
		// The user cannot dismiss the dialog, so it stays up until the page reports that it has
		// finished loading.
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
		File sd=new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/UNZIP/AccessForEntryPasses/AccessForEntryPasses.html");


		// A downloaded copy takes precedence over the asset bundled with the app.
		if(sd.exists()){

			refillWebView();
		}else{

			mWebView.loadUrl("file:///android_asset/Signature/AccessForEntryPasses.html");

		}

		
		// Clearing the sync result before starting the task keeps values from an earlier sync from
		// driving unZip for this screen.
		MyUIApplication.HtmlSynczipurl="";
		MyUIApplication.HtmlSyncUpdateOrNew="";

		new BGThread(EntryPasses.this, "AccessForEntryPasses").execute();



		// The client is attached after loadUrl has been called. This still works because loading
		// runs asynchronously and the callbacks arrive later.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

			// Returning true for every URL keeps the WebView from navigating itself; schemes not
			// handled below are simply dropped.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {			
				if (url.startsWith("tel:")) {

					// Strips the four-character "tel:" prefix, so "tel:12345" passes "12345".
					makeACall(url.substring(4),EntryPasses.this);
				}
				if (url.startsWith("mail")) {					
					String body="Please shoot a mail.";
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// The URL without its "mailto:" scheme is passed as the recipient.
					i.putExtra(Intent.EXTRA_EMAIL, new String[] {url.substring(7)});
					i.putExtra(Intent.EXTRA_SUBJECT, "subject");
					i.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(i, "Email:")); 

				}

				// Also matches https, so both open in the external browser.
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}


				return true;
			}

			public void onPageFinished(WebView view, String url) {

				// Screens of exactly 320x480, 480x800 or 480x854 get no script calls, so the page
				// keeps its own font sizes. deviceWidth and deviceHeight have been filled in by
				// ForUniversal by the time this callback runs.
				if((deviceWidth==320 && deviceHeight==480)||(deviceWidth==480 && deviceHeight==800)||(deviceWidth==480 && deviceHeight==854) ) {

				} 
				else if(deviceHeight>800) {


					// Screens taller than 800 px use smaller fractions. At a height of 1280, the
					// header is 28.16, the subheading 23.04 and the body and content are 19.2.
					float device_height25_per=deviceHeight*0.022f;
					float device_height17_per=deviceHeight*0.018f;
					float device_height14_per=deviceHeight*0.015f;


					String msgToSend = "iijs";		
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
				} 
				else if(deviceHeight<=800) {

					// At a height of 720, the header is 25.2, the subheading 21.6 and the body and
					// content are 18.0.
					float device_height25_per=deviceHeight*0.035f;
					float device_height17_per=deviceHeight*0.030f;
					float device_height14_per=deviceHeight*0.025f;


					String msgToSend = "iijs";		
					mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
					mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
					mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
					mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");

				}

				if(dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		});








		// search must run before ForUniversal, which sets text sizes on SearchButton and
		// CancelButton; those fields are only assigned in search.
		search();



		ForUniversal();


		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);

		MyUIApplication._objAddDB.getAdDetails("Inner");
		// An empty advert list leaves the placeholder background, and the bar's click handler is
		// the same in both cases.
		if(MyUIApplication._objAdverList.size()!=0){
			boolean hasimg=false;
			for(int i=0;i<MyUIApplication._objAdverList.size();i++){
				// Keeps the part after the last '/'. For "a/b/x.png" this is "x.png"; a path
				// without '/' is used whole, because lastIndexOf gives -1.
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1); 	
				File f=new File(MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+filename);
				if (f.exists())  
				{
					hasimg = true;

				}
			}
			// One existing local image is enough to switch to rotation. The arrays then include
			// every advert, including those whose file is missing.
			if(hasimg){


			myImageIds=new String[MyUIApplication._objAdverList.size()];
			urls=new String[MyUIApplication._objAdverList.size()];
			for(int j=0;j<MyUIApplication._objAdverList.size();j++){
				String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/')+1); 
				myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+filename;
				// urls is indexed in parallel with myImageIds, so position j pairs an image with
				// its link.
				urls[j]=MyUIApplication._objAdverList.get(j).url;
			}
			objDrawableView=new DrawableView(EntryPasses.this, R.drawable.add_icon);
			BottomBar.addView(objDrawableView);
			((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView,EntryPasses.this, myImageIds);
			objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(EntryPasses.this, urls));


			}else{
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			BottomBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-portal.example/"));
					startActivity(browserIntent);


				}
			});     
		}else{

			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-portal.example/"));
					startActivity(browserIntent);


				}
			});     
		}
		
	}


	RefreshHandler refreshHandler;

	String[] urls;
	String[] myImageIds;
	DrawableView objDrawableView;

	// Posts delayed messages that drive the advertisement rotation
	class RefreshHandler extends Handler {
		/**
		 * Each delayed message runs updateUI, which calls sleep again, so the handler keeps a
		 * self-renewing loop going.
		 */
		public void handleMessage(Message msg) {
			updateUI();
		}
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};



	public void unZip(){

		String s=MyUIApplication.context.getExternalFilesDir(null) + File.separator +"Signature/UNZIP/AccessForEntryPasses/AccessForEntryPasses.html";

		File file = new File(s);
		// "NEW" downloads the package from HtmlSynczipurl. "UPDATE" first deletes the unzipped
		// folder and the old zip, then downloads. Any other value, including the empty string set
		// in onCreate, does nothing.
		if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW")){

			String s1 = MyUIApplication.HtmlSynczipurl;

			new WebPacketDownloader(EntryPasses.this, s1).execute();



		}else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
		{	

			s=getExternalFilesDir(null) + File.separator +"/Signature/UNZIP/AccessForEntryPasses/";
			boolean dlt=DeleteRecursive(new File(s));
			s=getExternalFilesDir(null) + File.separator +"/Signature/ZIPED/AccessForEntryPasses.zip";
			file = new File(s);
			boolean deleted = file.delete();
			System.out.println("Deleting>>>"+deleted+"New"+dlt);
			String s1 = MyUIApplication.HtmlSynczipurl;

			new WebPacketDownloader(EntryPasses.this, s1).execute();

		}

	}





	/**
	 * Children are deleted depth-first before their directory, because File.delete cannot remove a
	 * directory that still has entries. Only the top-level delete result is returned.
	 */
	public boolean DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		return fileOrDirectory.delete();
	}






	private static String escapeJs(String text){
		// Backslashes are escaped first so the backslashes added for quotes are not doubled. For
		// example, a"b%c becomes a\"b%25c, where %25 lets a percent sign reach the script as a
		// literal character instead of starting an escape sequence.
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("%", "%25");
	}

	public  void search(){


		container = (FrameLayout)findViewById(R.id.layoutId);
		findBox = (EditText)findViewById(R.id.Search);
		findBox.setPadding((int) (deviceWidth*0.03f), 0, 0, 0);
        
		SearchButton=(Button) findViewById(R.id.Next);
		CancelButton=(Button) findViewById(R.id.Cancel);

		SearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty box sends nothing and keeps the Search button visible.
				if(!findBox.getText().toString().equals("")){
					mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" + escapeJs(findBox.getText().toString()) + "\"))");
					// A search with text swaps the Search button for Cancel; the Cancel handler
					// swaps them back.
					SearchButton.setVisibility(View.GONE);
					CancelButton.setVisibility(View.VISIBLE);
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
			}
		});


		findBox.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter and D-pad centre are consumed on key down even when the box is empty. All
				// other keys return false and fall through to normal handling.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					switch (keyCode)
					{
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER:

						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						if(!findBox.getText().toString().equals("")){
							mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" + escapeJs(findBox.getText().toString()) + "\"))");
							SearchButton.setVisibility(View.GONE);
							CancelButton.setVisibility(View.VISIBLE);



						}
						return true;
					}
				}
				return false;
			}
		});

		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"" +"dnddddjfdjfjdffdjdndnd"+ "\"))");
				// Clears the box and restores the Search button, so the next query starts from the
				// same state as a fresh screen.
				findBox.setText("");
				CancelButton.setVisibility(View.GONE);
				SearchButton.setVisibility(View.VISIBLE);



			}
		});


	}

	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	public void makeACall(String number, Context context){

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); 
        int Nw=   tm.getPhoneType();

        // Devices without telephony get a short toast, since a duration of 0 is LENGTH_SHORT.
        // Others open the dialer with the number filled in; no call is placed automatically.
        if(Nw==TelephonyManager.PHONE_TYPE_NONE){       //if no call
        Toast.makeText(EntryPasses.this,"No Network found",0).show();
        }
        else{
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + number));
		context.startActivity(intent);
        }
	}



	public void Back(View v){

		finish();
		overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// Hardware back key
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			// The activity finishes with a slide animation, and the key is then still passed to
			// super.onKeyDown.
			try{	


				finish();
				overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);

			}catch(Exception ex){
				System.out.println("Exception in keyborad backbery in buylist3 "+ex);
			}	 
		}
		return super.onKeyDown(keyCode, event);
	}




	public void Home(View v){


		Intent i =new Intent(EntryPasses.this,Home.class);
		// CLEAR_TOP brings an existing Home activity forward and finishes the activities above it
		// in the task, instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);	
		overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
	}
	public void Reset(View v){

	}


	public void ForUniversal(){


		// Stores the screen size in the fields that search padding, onPageFinished and the sizes
		// below all depend on.
		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth  = mWinMgr.getDefaultDisplay().getWidth();

		FrameLayout  TopBar=(FrameLayout)findViewById(R.id.TopBar);
		LayoutParams params_TopBar = TopBar.getLayoutParams();
		// Heights are fractions of screen height and are truncated by the int cast. At a height of
		// 1280 the top bar is 117 px and the bottom bar is 152 px.
		params_TopBar.height =(int) (deviceHeight*0.092f);
		TopBar.setLayoutParams(params_TopBar);


		FrameLayout  layoutId=(FrameLayout)findViewById(R.id.layoutId);
		LayoutParams params_layoutId = layoutId.getLayoutParams();
		params_layoutId.height =(int) (deviceHeight*0.08f);
		layoutId.setLayoutParams(params_layoutId);


		EditText  Search=(EditText)findViewById(R.id.Search);
		LayoutParams params_Search = Search.getLayoutParams();
		params_Search.height =(int) (deviceHeight*0.075f);
		params_Search.width =(int) (deviceWidth*0.75f);
		Search.setLayoutParams(params_Search);


		Button  Next=(Button)findViewById(R.id.Next);
		LayoutParams params_Next = Next.getLayoutParams();
		params_Next.height =(int) (deviceHeight*0.075f);
		params_Next.width =(int) (deviceWidth*0.25f);
		Next.setLayoutParams(params_Next);

		Button  Cancel=(Button)findViewById(R.id.Cancel);
		LayoutParams params_Cancel = Cancel.getLayoutParams();
		params_Cancel.height =(int) (deviceHeight*0.075f);
		params_Cancel.width =(int) (deviceWidth*0.25f);
		Cancel.setLayoutParams(params_Cancel);





		Button  BackBtn=(Button)findViewById(R.id.BackBtn);
		LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width =(int) (deviceWidth*0.15f);
		params_BackBtn.height =(int) (deviceHeight*0.092f);
		BackBtn.setLayoutParams(params_BackBtn);


		Button  HomeBtn=(Button)findViewById(R.id.HomeBtn);
		LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width =(int) (deviceWidth*0.15f);
		params_HomeBtn.height =(int) (deviceHeight*0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);


		FrameLayout  BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height =(int) (deviceHeight*0.119f);
		BottomBar.setLayoutParams(params_BottomBar);



		//========SetText Size =========//
		TextView HeadingText = (TextView) findViewById(R.id.HeadingText);


		// Only these listed resolutions use fixed dp sizes; 480x800 and 480x854 keep the layout's
		// sizes.
		if(deviceWidth == 240 && deviceHeight == 320)
		{	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);

		}
		else if(deviceWidth == 320 && deviceHeight == 480)
		{	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);

		}
		else if((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854))
		{

		}

		else if(deviceWidth == 540 && deviceHeight == 960)
		{	HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);

		}


		else{
			float HeadingText_textsize=deviceHeight*.092f;
			HeadingText_textsize=HeadingText_textsize*0.45f;

			HeadingText.setTextSize(HeadingText_textsize);


			float SearchButtonText_textsize=deviceHeight*.077f;
			SearchButtonText_textsize=SearchButtonText_textsize*0.40f;
			SearchButton.setTextSize(SearchButtonText_textsize);



			float CancelButtonText_textsize=deviceHeight*.077f;
			CancelButtonText_textsize=CancelButtonText_textsize*0.40f;
			CancelButton.setTextSize(CancelButtonText_textsize);


		}



		// The pixel sizes set from here on replace whatever the branches above set for the heading
		// and both buttons.
		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight*.092f*.55f));

		findBox=(EditText)findViewById(R.id.Search);
		// The left padding is 3% of the width, so a 720 px wide screen gives 21 px.
		findBox.setPadding((int) (deviceWidth*0.03f), 0, 0, 0);
		findBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), deviceHeight*.092f*.44f));

		SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(SearchButton.getTypeface(), deviceHeight*.077f*.50f));
		CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(CancelButton.getTypeface(), deviceHeight*.077f*.50f));


	}

}

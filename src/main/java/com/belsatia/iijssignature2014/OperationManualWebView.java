/*
 * Shows an HTML floor plan in a WebView and lets the user pick a start point, a destination or an
 * exhibitor on it. Each button handler records in MethodName which action is pending, then asks
 * the page for its current selection with getcurrentDestinationAndroid(). When the page calls back
 * through the interface exposed as AndroidFunction, getcurrentDestinationAndroidJs reads
 * MethodName to decide what to do: mark a start or end point, fill the destination field, or open
 * exhibitor details. Selections are kept in static MyUIApplication fields so setFloorPlanMarkers
 * can replay them after the floor plan page reloads. ForUniversal sizes the top bar, search fields
 * and route popup as fixed fractions of the screen size read in onCreate. The background button
 * and the back key close whichever popup is open before the screen is left.
 */
package com.belsatia.iijssignature2014;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature.imagemanagment.ImageUtil;

import java.util.List;

public class OperationManualWebView extends BaseActivity {
   
	WebView mWebView;
	private WindowManager mWinMgr;
	/**
	 * Name of the action waiting for the page's answer. It is set just before each
	 * getcurrentDestinationAndroid() request and compared in the bridge callback. A new request
	 * replaces the pending name, and the name is never cleared afterwards.
	 */
	public String MethodName="";
	/**
	 * Last id the page reported through the bridge; it is empty until the first callback arrives.
	 */
	public String CurrentID="";
	Button PopupButton;
	Button popbgbtn;
	Button TopButton3;
	Button TopButton6;
	FrameLayout LinExhi;
	FrameLayout FramePopup;
	FrameLayout FramePopupRoad;
	boolean startorEnd=false;
	boolean GetDirOrSearch =false; 
	Button PopupButtonRoad;
	FrameLayout PopupLLSearch;
	LinearLayout PopupLLRoad;
	AutoCompleteTextView StartET;
	AutoCompleteTextView EndET;
	AutoCompleteTextView txtsearch;
	String firstExhiID="";
	String secondExhiID="";
	/**
	 * Screen size in pixels, read once in onCreate. Every size in ForUniversal and every popup
	 * animation height is a fraction of these two values.
	 */
	public int deviceHeight;
	public int deviceWidth;
	ImageView GingerImageView;
	FrameLayout GingerMainFrame;
	String ID ;
	String searchExhiId="";
	
	/**
	 * Sends the fixed string iijs to the page's getStartDestinationAndroid function. The script
	 * runs asynchronously in the page and returns nothing here.
	 */
	public void Btn(View vw) {
		
		String msgToSend = "iijs";
		mWebView.loadUrl("javascript:getStartDestinationAndroid((\"" + msgToSend + "\"))");

	}

	/**
	 * Asks the page for its selection. The SetAsStart branch of the bridge callback stores the
	 * answer as MyUIApplication.SetAsStartID and sends it back to the page through setStartDest.
	 */
	public void SetAsStartFloorClick(View vw){
		
		MethodName="SetAsStart";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		// loadUrl only queues the script, so this prints the id from the previous callback rather
		// than the one just requested.
		System.out.println("CurrentID??"+CurrentID);
			
	}

	/**
	 * Same request as SetAsStartFloorClick, but the SetAsDestination branch stores the answer as
	 * SetAsDestinationID and sends it through setEndDest.
	 */
	public void SetAsDestinationFloorClick(View vw){
		
		MethodName="SetAsDestination";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		System.out.println("CurrentID??"+CurrentID);
		
		
	}

	/**
	 * Clears both route fields, the remembered start click and the exhibitor id, then toggles the
	 * route popup open or closed.
	 */
	public void GetDirection(View vw){
		
		TopButton3.setBackgroundResource(R.drawable.map_it);
		LinExhi.setVisibility(View.GONE);
		popbgbtn.setVisibility(View.GONE);
		
		EndET.setText("");
		StartET.setText("");
		MyUIApplication.DestinationclickStart="";
		MyUIApplication.ExhibitorId = "";

		if(LinExhi.getVisibility()==View.VISIBLE){
			TopButton3.setBackgroundResource(R.drawable.map_it);
			LinExhi.setVisibility(View.GONE);
			}
		// A visible popup animates closed with mode 1; a gone popup opens with mode 0. Both use a
		// height of 13.2 percent of the screen, e.g. 0.132 × 1280 = 168.96, which becomes 168 px.
		if(FramePopupRoad.getVisibility()==View.VISIBLE){
			TopButton6.setBackgroundResource(R.drawable.search_floornonsel);
			MyCustomAnimation anim = new MyCustomAnimation(FramePopupRoad, 500, 1);
			anim.setHeight((int) (deviceHeight * 0.132f));
			FramePopupRoad.startAnimation(anim);
		}else if(FramePopupRoad.getVisibility()==View.GONE){
			TopButton6.setBackgroundResource(R.drawable.search_floorsel);

			// The popup is raised above its sibling views before it opens. The background button
			// is then shown, so a tap outside reaches popGone.
			FramePopupRoad.bringToFront();
			MyCustomAnimation anim = new MyCustomAnimation(FramePopupRoad, 500, 0);
			anim.setHeight((int) (deviceHeight * 0.132f));
			FramePopupRoad.startAnimation(anim);
			popbgbtn.setVisibility(View.VISIBLE);
			// Ask the page for the current destination
			MethodName="GetDirection";
			mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		}

		
	}
	/**
	 * This is reached from the JavaScript bridge thread, so the text change is posted to the UI
	 * thread. The Runnable reads EndStringName when it runs, not when it is posted.
	 */
	public void GetDirectionAfterJS(){
		
		System.out.println(""+MyUIApplication.EndStringName);
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EndET.setText(MyUIApplication.EndStringName);
			}
		});
		
	}

	/**
	 * The MapItClick branch of the bridge callback stores the page's answer as ExhibitorId. It
	 * then either closes this screen or opens ExhibitorDetail.
	 */
	public void MapItClick(View vw){
		
		MethodName="MapItClick";
		mWebView.loadUrl("javascript:getcurrentDestinationAndroid()");
		System.out.println("CurrentID??"+CurrentID);
		
	}
	
	public void refillWebView(){
		String summary = "<html><body>You scored <b>192</b> points.</body></html>";
		mWebView.loadData(summary, "text/html", null);
		// The client is installed before the file URL is loaded, so onPageFinished sees that load.
		// The suffix check limits marker replay to FloorPlan.html and ignores any other page, such
		// as the inline HTML above.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (url != null && url.endsWith("/UNZIP/FloorPlan/FloorPlan.html")) {
					setFloorPlanMarkers();
				}
			}
		});
		// The floor plan is read from Signature/UNZIP/FloorPlan inside the app-specific external
		// files directory, so its content has to be present there for the page to load.
		mWebView.loadUrl("file://"+getExternalFilesDir(null)+"/Signature/UNZIP/FloorPlan/FloorPlan.html");

		
		System.out.println("Loading>>>>>End");

	}

	/**
	 * Replays the stored start and destination ids into the freshly loaded page. Each id is placed
	 * between double quotes in the script, so an id must not contain a double quote. When an
	 * exhibitor id is set, SetCurrentDest is sent again with it, so that id is the last value the
	 * page receives.
	 */
	private void setFloorPlanMarkers(){
			mWebView.loadUrl("javascript:SetCurrentDest((\"" + MyUIApplication.SetAsStartID + "\"))");
			mWebView.loadUrl("javascript:setEndDest((\"" + MyUIApplication.SetAsDestinationID + "\"))");

			if(!MyUIApplication.ExhibitorId.equals("")){
				System.out.println("Mapit floor ooooo"+MyUIApplication.ExhibitorId);	
					String currentDest = MyUIApplication.ExhibitorId;
					mWebView.loadUrl("javascript:SetCurrentDest((\"" + currentDest + "\"))");
			}
	
		
			
		}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// On each resume, every installed non-system package other than this app is passed to
		// killBackgroundProcesses. That call asks the system to end the package's background
		// processes and needs the KILL_BACKGROUND_PROCESSES permission.
		final List<ApplicationInfo> packages =getPackageManager().getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        for (ApplicationInfo packageInfo : packages) {
        	 // Masking with FLAG_SYSTEM skips preinstalled system apps, and the next check skips
        	 // this app's own package.
        	 if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;
        	    if(packageInfo.packageName.equals(getPackageName())) continue;
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }
	}
	
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_manual_web_view);
		mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Display size in pixels from the default display. ForUniversal and the popup animations
		// derive their sizes from these two values.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		popbgbtn=(Button)findViewById(R.id.popbgbtn);
		FramePopup=(FrameLayout)findViewById(R.id.FramePopup);
		PopupButton=(Button)findViewById(R.id.PopupButton);
		PopupButtonRoad=(Button)findViewById(R.id.PopupButtonRoad);
		FramePopupRoad=(FrameLayout)findViewById(R.id.FramePopupRoad);
		// An alpha of 150 out of 255 makes the route popup background about 59 percent opaque.
		FramePopupRoad.getBackground().setAlpha(150);
		LinExhi=(FrameLayout)findViewById(R.id.LinExhi);
		PopupLLSearch =(FrameLayout)findViewById(R.id.PopupLLSearch);
		PopupLLRoad =(LinearLayout)findViewById(R.id.PopupLLRoad);
		txtsearch=(AutoCompleteTextView)findViewById(R.id.txtsearch);
		StartET=(AutoCompleteTextView)findViewById(R.id.StartET);
		EndET=(AutoCompleteTextView)findViewById(R.id.EndET);
		GingerImageView=(ImageView) findViewById(R.id.GingerImageView);
		GingerMainFrame=(FrameLayout)findViewById(R.id.GingerMainFrame);
		
		new ExBgThread(OperationManualWebView.this,"","").execute();
		
		mWebView = (WebView) findViewById(R.id.MyWebView);
		
		 WebSettings webSettings = mWebView.getSettings();
	     webSettings.setJavaScriptEnabled(true);
		// A scale of 0 leaves the zoom to the WebView default. Together with overview mode and a
		// wide viewport, this fits the page width to the screen.
		mWebView.setInitialScale(0);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		  mWebView.setScrollbarFadingEnabled(false);

	        webSettings.setBuiltInZoomControls( true );
		JavaScriptInterface myJavaScriptInterface = new JavaScriptInterface(
				this);
		
		mWebView.getSettings().setLightTouchEnabled(true);
		// Exposes the interface to page scripts as window.AndroidFunction. Only methods annotated
		// with @JavascriptInterface can be called from the page, and they run on a WebView
		// background thread, not the UI thread.
		mWebView.addJavascriptInterface(myJavaScriptInterface,
				"AndroidFunction");

		// The first page shown is the bundled asset index.html; refillWebView later switches to
		// the floor plan in external storage.
		mWebView.loadUrl("file:///android_asset/index.html");
		
		// ForUniversal reads the views found above and the screen size, so it must run after them.
		ForUniversal();

		   
	}

	/**
	 * Gives the panel a 500 ms slide from one full height of its own above its place down to its
	 * place, i.e. Y from -1.0 to 0.0 relative to itself.
	 */
	public void setLayoutAnim_slidedownfromtop(ViewGroup panel) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(100);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		panel.setAnimation(animation);

	}

	/**
	 * Gives the panel a 500 ms slide from its place up to one full height of its own above, i.e. Y
	 * from 0.0 to -1.0 relative to itself.
	 */
	public void setLayoutAnim_slideUpFromBottom(ViewGroup panel) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(100);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		panel.setAnimation(animation);

	}


	/**
	 * Bridge object called by page scripts. It stores a Context, but the callback works on the
	 * enclosing activity's fields directly.
	 */
	public class JavaScriptInterface {
   	 Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void getcurrentDestinationAndroidJs(String CurrentSelected){
        	CurrentID=CurrentSelected;
        	System.out.println("CurrentID>>"+CurrentID);
    		if(MethodName.equals("SetAsStart")){
    			MyUIApplication.SetAsStartID=CurrentSelected;
    			runOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    					// The Runnable reads CurrentID when it runs, so it sends whatever id the
    					// latest callback stored by then.
    					mWebView.loadUrl("javascript:setStartDest((\"" + CurrentID + "\"))");
    				}
    			});
    		}
    		if(MethodName.equals("SetAsDestination")){
    			MyUIApplication.SetAsDestinationID=CurrentSelected;
    			runOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    					mWebView.loadUrl("javascript:setEndDest((\"" + CurrentID + "\"))");
    				}
    			});
    		}
    		if(MethodName.equals("GetDirection")){
    			// Finds the directory entries whose exhibitor_id equals the reported id and shows
    			// a matching entry's name in the destination field. An empty id skips the search.
    			// If several entries match, each one posts an update, and the name set last is the
    			// one shown.
    			for (int i = 0; i < MyUIApplication._objExhibitorDirectoryList.size(); i++) {
					if (!CurrentID.equals("")) {

						if (MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id.equals(CurrentSelected)) {
							
							System.out.println(""+MyUIApplication._objExhibitorDirectoryList.get(i).exhibitor_id+CurrentSelected);
							MyUIApplication.EndStringName=MyUIApplication._objExhibitorDirectoryList.get(i).name;
							GetDirectionAfterJS();
							
						}
					}
    			}
			      
			    
    		}
    		if(MethodName.equals("MapItClick")){
    			
    			// ExhibitorId always ends up equal to the reported id, including an empty one,
    			// which setFloorPlanMarkers then skips.
    			MyUIApplication.ExhibitorId = "";
    			MyUIApplication.ExhibitorId=CurrentID;
    			if (!CurrentID.equals("")) {
    			MyUIApplication._objMyExhiDB.getMyExhiListFilterByExhibitorId(CurrentID);

    			
				
				// When PageForExhibitorDetail equals ExhiDetail, this screen finishes instead of
				// starting another ExhibitorDetail, and PageForExhibitorDetailNew is set to
				// FloorPlanNew.
				if (MyUIApplication.PageForExhibitorDetail.equals("ExhiDetail")) {

					OperationManualWebView.this.finish();
					MyUIApplication.PageForExhibitorDetailNew = "FloorPlanNew";

				// the ids below open no detail page
				} else if (MyUIApplication.ExhibitorId.equals("5000")) {
					
					} else if (MyUIApplication.ExhibitorId.equals("5001")) {
					 	
					} else if (MyUIApplication.ExhibitorId.equals("5002")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("5003")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("5004")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("5100")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("6100")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("5200")) {
					
					} else if (MyUIApplication.ExhibitorId.equals("6200")) {
						
					} else if (MyUIApplication.ExhibitorId.equals("7001")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("6001")) {
					
					}else if (MyUIApplication.ExhibitorId.equals("6002")) {
					
					}
					else if (MyUIApplication.ExhibitorId.equals("7002")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("6007")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5300")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("7100")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("7200")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("7300")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5400")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("6003")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5005")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("rect84237")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5600")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5006")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5007")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("6004")) {
					
					}
    				else if (MyUIApplication.ExhibitorId.equals("7006")) {
						
					}
    				else if (MyUIApplication.ExhibitorId.equals("7400")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("6300")) {
						
					}	else if (MyUIApplication.ExhibitorId.equals("6400")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("5500")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("7003")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("6700")) {
					
					}
					else if (MyUIApplication.ExhibitorId.equals("6800")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("7004")) {
					
					}

					else if (MyUIApplication.ExhibitorId.equals("7005")) {
						
					}
    				else if (MyUIApplication.ExhibitorId.equals("5700")) {
					
					}
					else if (MyUIApplication.ExhibitorId.equals("5008")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("5009")) {
					
					}
					else if (MyUIApplication.ExhibitorId.equals("6006")) {
						
					}

					else if (MyUIApplication.ExhibitorId.equals("6005")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("6008")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("6500")) {
						
					}
					else if (MyUIApplication.ExhibitorId.equals("6605")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("6900")) {
					
					}
					
					else if (MyUIApplication.ExhibitorId.equals("9000")) {
						
					}else if (MyUIApplication.ExhibitorId.equals("9001")) {
					
					}else if (MyUIApplication.ExhibitorId.equals("9002")) {
					
					}

					
					// go to exhi detail
				else if (!MyUIApplication.ExhibitorId.equals("")) {
					
					// Any other non-empty id records FloorPlan as the source page and opens
					// ExhibitorDetail with a left slide transition.
					MyUIApplication.PageForExhibitorDetail="FloorPlan";
					MyUIApplication.PageForExhibitorDetailNew = "FloorPlanNew";
					startActivity(new Intent(OperationManualWebView.this,ExhibitorDetail.class));
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					
					
				}
    		}
			}
			
    	}
    }
	/**
	 * Sizes the top bar and its buttons as square cells 9.2 percent of screen height, e.g. 0.092 ×
	 * 1280 = 117.76, which the int cast truncates to 117 px. The search and route fields are sized
	 * from screen width, e.g. 504 × 63 px with 72 px left and 21 px right padding on a 720 px wide
	 * screen.
	 */
	public void ForUniversal() {
		/* Top Bar1 class Start */
		FrameLayout TopBar1 = (FrameLayout) findViewById(R.id.TopBar1);
		ViewGroup.LayoutParams params_TopBar= TopBar1.getLayoutParams();
			params_TopBar.height = (int) (0.092f * deviceHeight);
			TopBar1.setLayoutParams(params_TopBar);

			Button BackBtn1 = (Button) findViewById(R.id.BackBtn1);
			ViewGroup.LayoutParams params_BackBtn= BackBtn1.getLayoutParams();
			params_BackBtn.width = (int) (deviceHeight*1 * 0.092f);
			params_BackBtn.height = (int) (deviceHeight * 0.092f);
			BackBtn1.setLayoutParams(params_BackBtn);
			// The listener does nothing on press or release and returns false, leaving the touch
			// unconsumed so the button's normal click handling still runs.
			BackBtn1.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

					} else if (event.getAction() == MotionEvent.ACTION_UP) {

					}
					return false;
				}
			});
			Button Reset = (Button) findViewById(R.id.Reset);
			ViewGroup.LayoutParams params_Reset= Reset.getLayoutParams();
			params_Reset.width = (int) (deviceHeight*1 * 0.092f);
			params_Reset.height = (int) (deviceHeight * 0.092f);
			Reset.setLayoutParams(params_Reset);
			
			TextView HeadingText1 = (TextView) findViewById(R.id.HeadingText1);
			
			HeadingText1.setTypeface(MyUIApplication.tf);
			// The heading size starts from 45 percent of the bar height, e.g. 0.45 × 117.76 ≈ 53
			// px. That value is passed with the typeface to determineTextSize, and the result is
			// applied in pixels.
			HeadingText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication.determineTextSize(
							HeadingText1.getTypeface(), (0.45f * (0.092f * deviceHeight))));
			
			LinearLayout LinearTopButtons = (LinearLayout) findViewById(R.id.LinearTopButtons);
			ViewGroup.LayoutParams params_LinearTopButtons= LinearTopButtons.getLayoutParams();
			params_LinearTopButtons.height = (int) (0.092f * deviceHeight);
			LinearTopButtons.setLayoutParams(params_LinearTopButtons);
			
			TopButton3 = (Button) findViewById(R.id.TopButton3);
			ViewGroup.LayoutParams params_TopButton3= TopButton3.getLayoutParams();
			params_TopButton3.width = (int) (deviceHeight * 0.092f);
			params_TopButton3.height = (int) (deviceHeight * 0.092f);
			TopButton3.setLayoutParams(params_TopButton3);
			
			TopButton6 = (Button) findViewById(R.id.TopButton6);
			ViewGroup.LayoutParams params_TopButton6= TopButton6.getLayoutParams();
			params_TopButton6.width = (int) (deviceHeight * 0.092f);
			params_TopButton6.height = (int) (deviceHeight * 0.092f);
			TopButton6.setLayoutParams(params_TopButton6);
			
			
			/* Top Bar1 class end */
			PopupLLSearch.getBackground().setAlpha(150);
			// These layout params are changed in place without setLayoutParams. Because this runs
			// from onCreate, the change still applies at the first layout.
			PopupLLSearch.getLayoutParams().height = (int) (deviceHeight * 0.132f);
			

			PopupLLRoad.getBackground().setAlpha(150);
			FrameLayout.LayoutParams params_PopupLLRoad = (FrameLayout.LayoutParams) PopupLLRoad.getLayoutParams();
			params_PopupLLRoad.topMargin = (int) (deviceHeight * 0.0f);
			
			ViewGroup.LayoutParams params_StartET= StartET.getLayoutParams();
			params_StartET.width = (int) (deviceWidth * 0.700);
			params_StartET.height = (int) (deviceWidth * 0.0875f);
			StartET.setLayoutParams(params_StartET);
			StartET.setPadding((int) (deviceWidth * 0.100), 0,(int) (deviceWidth * 0.030), 0);
			StartET.setTypeface(MyUIApplication.tf);
			// The search bar image from assets is fitted to the field height and to 70 percent of
			// screen width, matching the field's own size.
			ImageUtil.setBackgroundBgFromAssetsNotCache(StartET,OperationManualWebView.this, "FloorPlan/search_bar.png", (int) (deviceWidth * 0.0875f), (float) (deviceWidth * .7f));
			
			ViewGroup.LayoutParams params_EndET= EndET.getLayoutParams();
			params_EndET.width = (int) (deviceWidth * 0.700f);
			params_EndET.height = (int) (deviceWidth * 0.0875f);
			EndET.setLayoutParams(params_EndET);
			EndET.setTypeface(MyUIApplication.tf);
			EndET.setPadding((int) (deviceWidth * 0.100), 0,(int) (deviceWidth * 0.030), 0);
			ImageUtil.setBackgroundBgFromAssetsNotCache(EndET,OperationManualWebView.this, "FloorPlan/search_bar.png", (int) (deviceWidth * 0.0875f), (float) (deviceWidth * .7f));
			
			FrameLayout.LayoutParams params_txtsearch= (FrameLayout.LayoutParams) txtsearch.getLayoutParams();
			params_txtsearch.width = (int) (deviceWidth * 0.700f);
			params_txtsearch.leftMargin= (int) (deviceWidth * 0.0420f);
			params_txtsearch.height = (int) (deviceWidth * 0.0875f);
			params_txtsearch.topMargin = (int) (deviceHeight * 0.03f);
			params_txtsearch.bottomMargin = (int) (deviceHeight * 0.03f);
			txtsearch.setLayoutParams(params_txtsearch);
			txtsearch.setTypeface(MyUIApplication.tf);
			txtsearch.setPadding((int) (deviceWidth * 0.100), 0,(int) (deviceWidth * 0.030), 0);
			
			ImageUtil.setBackgroundBgFromAssetsNotCache(txtsearch,OperationManualWebView.this, "FloorPlan/search_bar.png", (int) (deviceWidth * 0.0875f), (float) (deviceWidth * 0.70f));
			
			// EndET and StartET params are edited again after setLayoutParams. They are the same
			// objects, so the margins apply at layout.
			FrameLayout.LayoutParams marginparams_EndET = (FrameLayout.LayoutParams) EndET
					.getLayoutParams();
			marginparams_EndET.bottomMargin = (int) (deviceHeight * 0.01f);
			
			FrameLayout.LayoutParams marginparams_StartET = (FrameLayout.LayoutParams) StartET
					.getLayoutParams();
			marginparams_StartET.topMargin = (int) (deviceHeight * 0.01f);
			
			FrameLayout TableLayoutRoad  = (FrameLayout) findViewById(R.id.TableLayoutRoad);
			ViewGroup.LayoutParams params_TableLayoutRoad = TableLayoutRoad.getLayoutParams();
			// The route table takes 18.2 percent of screen height, e.g. 232 px on a 1280 px tall
			// screen.
			params_TableLayoutRoad.height = (int) (deviceHeight * 0.182f);
			TableLayoutRoad.setLayoutParams(params_TableLayoutRoad);

			Button DirectionBtn= (Button) findViewById(R.id.DirectionBtn);
			FrameLayout.LayoutParams params_DirectionBtn= (FrameLayout.LayoutParams) DirectionBtn.getLayoutParams();
			params_DirectionBtn.width = (int) (deviceWidth * 0.15f);
			params_DirectionBtn.rightMargin = (int) (deviceWidth * 0.03f);
			params_DirectionBtn.height = (int) (deviceWidth * 0.15f);
			DirectionBtn.setLayoutParams(params_DirectionBtn);
			ImageUtil.setBackgroundBgFromAssetsNotCache(DirectionBtn,OperationManualWebView.this, "FloorPlan/direction_Btn.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
			// Swaps to the selected image on press and back to the normal image on release.
			// Returning false lets the button's click still fire.
			DirectionBtn
					.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								ImageUtil.setBackgroundBgFromAssetsNotCache(DirectionBtn,OperationManualWebView.this, "FloorPlan/directionBtn_sel.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								ImageUtil.setBackgroundBgFromAssetsNotCache(DirectionBtn,OperationManualWebView.this, "FloorPlan/direction_Btn.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
							}
							return false;
						}
					});
			
			Button SearchBtn= (Button) findViewById(R.id.SearchBtn);
			FrameLayout.LayoutParams params_SearchBtn= (FrameLayout.LayoutParams) SearchBtn.getLayoutParams();
			params_SearchBtn.width = (int) (deviceWidth * 0.150f);
			params_SearchBtn.rightMargin = (int) (deviceWidth * 0.03f);
			params_SearchBtn.height = (int) (deviceWidth * 0.15f);
			SearchBtn.setLayoutParams(params_SearchBtn);
			ImageUtil.setBackgroundBgFromAssetsNotCache(SearchBtn,OperationManualWebView.this, "FloorPlan/search.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
			SearchBtn
					.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								ImageUtil.setBackgroundBgFromAssets(SearchBtn,OperationManualWebView.this, "FloorPlan/locateBtn_sel.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								ImageUtil.setBackgroundBgFromAssets(SearchBtn,OperationManualWebView.this, "FloorPlan/search.png", deviceWidth * 0.15f, deviceWidth * 0.15f);
							}
							return false;
						}
					});
			
			// Field text size starts at 3.55968 percent of screen height, e.g. about 45.56 px on a
			// 1280 px tall screen, before determineTextSize adjusts it for the typeface.
			txtsearch
			.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication
							.determineTextSize(
									txtsearch.getTypeface(),
									(0.0355968f * deviceHeight)));
			
			StartET
			.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication
							.determineTextSize(
									StartET.getTypeface(),
									(0.0355968f * deviceHeight)));
			
			EndET
			.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication
							.determineTextSize(
									EndET.getTypeface(),
									(0.0355968f * deviceHeight)));
			
			// The button text starts at 0.7 × 0.05 of screen height, i.e. 3.5 percent, e.g. 44.8
			// px on a 1280 px tall screen.
			DirectionBtn
			.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					MyUIApplication
							.determineTextSize(
									DirectionBtn.getTypeface(),
									(0.7f *(0.05f * deviceHeight))));
			// Universal Popup of marker
			UniversalPopupOfMarker();
	}
	public void UniversalPopupOfMarker(){

			
		
	}
	
	/**
	 * overridePendingTransition after finish sets the slide-out animation used for this screen's
	 * exit.
	 */
	public void Back(View vw){
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	public void Home(View vw){
		
		Intent i = new Intent(OperationManualWebView.this,Home.class);
		// If Home is already in the task, CLEAR_TOP finishes the activities above it and brings it
		// forward instead of adding a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	/**
	 * Closes the open popup when the dim background is tapped. LinExhi is checked first, so if
	 * both popups are open only LinExhi closes on this tap.
	 */
	public void popGone(View vw){
	
		popbgbtn.setVisibility(View.GONE);
		if(LinExhi.getVisibility()==View.VISIBLE){
			TopButton3.setBackgroundResource(R.drawable.map_it);
			MyCustomAnimation anim = new MyCustomAnimation(LinExhi, 500, 1);
			anim.setHeight((int) (deviceHeight * 0.132f));
			LinExhi.startAnimation(anim);
			popbgbtn.setVisibility(View.GONE);
			
		}
		else if(FramePopupRoad.getVisibility()==View.VISIBLE){
			TopButton6.setBackgroundResource(R.drawable.search_floornonsel);
			MyCustomAnimation anim = new MyCustomAnimation(FramePopupRoad, 500, 1);
			anim.setHeight((int) (deviceHeight * 0.132f));
			FramePopupRoad.startAnimation(anim);
		
		}
		
	}
	public void RoadPopupClose(View vw){
		
	}
	public void SearchPopupClose(View vw){
		
		
	}
	
	// defining key press of back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tag = true;
		
		// The back key first closes an open popup and returns true so the event goes no further.
		// Only when no popup is open does it finish the screen with a slide. Other keys go
		// straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				if(LinExhi.getVisibility()==View.VISIBLE){
					TopButton3.setBackgroundResource(R.drawable.map_it);
					MyCustomAnimation anim = new MyCustomAnimation(LinExhi, 500, 1);
					anim.setHeight((int) (deviceHeight * 0.132f));
					LinExhi.startAnimation(anim);
					popbgbtn.setVisibility(View.GONE);
					return tag = true;
				}else if(FramePopupRoad.getVisibility()==View.VISIBLE){
					TopButton6.setBackgroundResource(R.drawable.search_floornonsel);
					MyCustomAnimation anim = new MyCustomAnimation(FramePopupRoad, 500, 1);
					anim.setHeight((int) (deviceHeight * 0.132f));
					FramePopupRoad.startAnimation(anim);
					return tag = true;
				}else{
					// After finishing, control continues to super.onKeyDown below, which also
					// receives this back key.
					finish();
					overridePendingTransition(
							R.anim.slide_out_right,
							R.anim.slide_in_right);
				}
			} catch (Exception exBuy3) {
				// An exception raised while closing a popup is printed, and the key is then passed
				// to super.onKeyDown.
				System.out
						.println("Exception in keyborad backbery in buylist3 "
								+ exBuy3);
			}

		}

		tag = super.onKeyDown(keyCode, event);
		return tag;

	}	
}

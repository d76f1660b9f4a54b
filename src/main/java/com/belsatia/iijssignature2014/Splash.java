/*
 * Shows a splash screen that starts three ad downloads, fills a bottom banner with stored splash
 * ads, sizes its views as fractions of the screen, and opens Home after a countdown. onCreate
 * stores the screen size in fields that setViewPercentageWise reads, so that call has to come
 * after the size is read. A CountDownTimer advances the progress bar and, when it ends, reads
 * login.dat to fill the shared login fields before starting Home and finishing. onStop and
 * onRestart cancel and restart that same timer. RefreshHandler and updateUI form a
 * self-rescheduling loop that steps through the ad image paths.
 */
package com.belsatia.iijssignature2014;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.AdThread;

import java.io.File;

public class Splash extends BaseActivity {
	ProgressBar seekBar;
	WindowManager mWinMgr;
	final public String LDPI = "LDPI";
	final public String MDPI = "MDPI";
	final public String HDPI = "HDPI";
	String ScreenDensity;
	/**
	 * Starts at 1 and grows by one on each timer tick; it is never reset, so a restarted timer
	 * keeps counting from the last value.
	 */
	int progress=1;
	int deviceHeight = 0;
	int deviceWidth = 0;
	int imageIndex=0;
	int urlIndex=0;
	ImageView IndiaIMG;
	ImageView gjepc;
	String Path;
	ImageView SignatureImage;
	/**
	 * Absolute file paths of the splash ad images, in the same order as urls; both stay null when
	 * no ad file exists on disk.
	 */
	String[] myImageIds;
	String[] urls;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	CountDownTimer timer;
	/**
	 * Each message it receives triggers updateUI, which posts the next message, so one call keeps
	 * the image rotation going every 3000 ms.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateUI();
	      
		}
	
	public void sleep(long delayMills){
			  // Dropping any pending message first keeps at most one refresh queued, so repeated
			  // calls reset the delay instead of stacking updates.
			  removeMessages(0);
			  sendMessageDelayed(obtainMessage(0), delayMills);
			 } 
		}
	public void updateUI(){
		// Schedules the next call before doing any work, so the loop continues even if nothing
		// below changes.
		refreshHandler.sleep(3000);
		if (imageIndex < myImageIds.length) {
			System.out.println("Chnage image" + imageIndex);
			objDrawableView.getNewViewSD(myImageIds[imageIndex],Splash.this);
			if (urlIndex < myImageIds.length-1) {

				urlIndex++;
				if (urlIndex == myImageIds.length-1) {
					urlIndex = 0;
				}

			}
			
			imageIndex++;
			// Wraps the index so the images repeat; with three paths the shown order is 0, 1, 2,
			// 0, and so on.
			if (imageIndex == myImageIds.length) {
				imageIndex = 0;
			}
			
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.splash);
		// Clears the shared user name; it is set again only when login.dat holds a logged-in
		// record.
		MyUIApplication.Loginname = "";
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		IndiaIMG = (ImageView) findViewById(R.id.indiasplash);
		gjepc = (ImageView) findViewById(R.id.gjepc);
		SignatureImage=(ImageView) findViewById(R.id.IIJSImage);
		seekBar = (ProgressBar) findViewById(R.id.bar);
		seekBar.setMax(10);
		String url="http://m.tradeshow.example/show2015/mobile_ad_images?ad_type=home&image_res=2&show_name=Show%202015";
		new AdThread(Splash.this,url,"Home").execute();
		url="http://m.tradeshow.example/show2015/mobile_ad_images?ad_type=splash%201&image_res=2&show_name=Show%202015";
		new AdThread(Splash.this,url,"Splash").execute();
		url="http://m.tradeshow.example/show2015/mobile_ad_images?ad_type=inner%20page&image_res=2&show_name=Show%202015";
		new AdThread(Splash.this,url,"Inner").execute();
		
		 
			FrameLayout BottomBar = (FrameLayout) findViewById(R.id.Advertise);
			// Loads the splash ads into the shared list that is read right after this call.
			MyUIApplication._objAddDB.getAdDetails("Splash");
			if (MyUIApplication._objAdverList.size() != 0) {
				boolean hasimg = false;
				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
					// Keeps the text after the last '/'; a path with no '/' gives lastIndexOf -1,
					// so the whole path is used.
					String filename = MyUIApplication._objAdverList.get(i).image_path
							.substring(MyUIApplication._objAdverList.get(i).image_path
									.lastIndexOf('/') + 1);
					File imageFile = new File(
							MyUIApplication.context.getExternalFilesDir(null)
									+ "/Signature/SplashAdver/" + filename);
					if (imageFile.exists()) {
						hasimg = true;
					}
				}
				// One existing file is enough; paths are then built for every entry, including
				// entries whose file is missing.
				if (hasimg) {
					 myImageIds = new String[MyUIApplication._objAdverList.size()];
					urls = new String[MyUIApplication._objAdverList.size()];
					for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
						String filename = MyUIApplication._objAdverList.get(j).image_path
								.substring(MyUIApplication._objAdverList.get(j).image_path
										.lastIndexOf('/') + 1);
						myImageIds[j] = MyUIApplication.context
								.getExternalFilesDir(null)
								+ "/Signature/SplashAdver/" + filename;
						urls[j] = MyUIApplication._objAdverList.get(j).url;
					}
					
					// The view is created with the placeholder drawable and gets the full path
					// array, so the application object can rotate the images in it.
					objDrawableView = new DrawableView(Splash.this,
							R.drawable.splash_adv_no_image);
					BottomBar.addView(objDrawableView);
					((MyUIApplication) getApplicationContext()).updateThread(objDrawableView ,this,myImageIds);
					objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));
					
				} else {
					BottomBar.setBackgroundResource(R.drawable.splash_adv_no_image);
				}
				// This handler is on the banner itself, separate from the listener on the ad view
				// that uses the per-ad urls.
				BottomBar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://www.tradeshow.example/"));
						startActivity(browserIntent);
					}
				});			
			} else {
				BottomBar
						.setBackgroundResource(R.drawable.splash_adv_no_image);
				BottomBar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.appmaker.example/"));
						startActivity(browserIntent);
					}
				});
			}
		setViewPercentageWise();
		// 4900 ms with a 530 ms interval gives roughly nine ticks, which moves the bar from 1 up
		// toward its maximum of 10.
		timer = new CountDownTimer(4900, 530) {
			public void onTick(long millisUntilFinished) {
				int timepast = 1;
				progress = progress + timepast;
				seekBar.setProgress(progress);
			}
			
			public void onFinish() {
				System.gc();
				Runtime.getRuntime().gc();
				// The first read is only a probe. If it finds no file (null), "n,noLogin" is written,
				// so the read below finds a non-"y" value and takes the guest path.
				if (((MyUIApplication) getApplicationContext()).ReadSettings(
							Splash.this, "login.dat") == null) {
					((MyUIApplication) getApplicationContext()).WriteSettings(
							Splash.this, "n,noLogin", "login.dat");
				}
				String loginData = "";
				loginData = ((MyUIApplication) getApplicationContext())
						.ReadSettings(Splash.this, "login.dat").trim();
				Runtime rt = Runtime.getRuntime();
				long maxMemory = rt.maxMemory();
				Log.i("onCreate", "maxMemory:" + Long.toString(maxMemory));
				// A logged-in record is split on commas and needs at least five fields: a leading
				// y, then message, code, name and user type at indexes 1 to 4.
				if (loginData.startsWith("y")) {
					String[] loggin = loginData.split(",");
					MyUIApplication.LoginMessage = loggin[1];
					MyUIApplication.LoginCode = loggin[2];
					MyUIApplication.Loginname = loggin[3];
					MyUIApplication.user_type = loggin[4];
					Intent intent = new Intent(Splash.this, Home.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Splash.this, Home.class);
					// The guest path clears activities above Home and marks the user type as
					// default.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					MyUIApplication.user_type = "default";
				}
				// Finishing here keeps Splash out of the back stack.
				Splash.this.finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}

		}.start();

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			// Cancels the countdown so Home is not opened while the screen is hidden.
			timer.cancel();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (timer != null) {
			// start() runs the whole 4900 ms countdown again, not just the time left.
			timer.start();
		}
	}
	
	/**
	 * Sets each view's size and margins as a fraction of the raw display size. For an 800 by 480
	 * screen the top-left image becomes 154 by 168 pixels (800 × 0.1932 = 154.56, truncated).
	 */
	public void setViewPercentageWise() {
		
		ViewGroup.LayoutParams paramsIndiaIMG = IndiaIMG
				.getLayoutParams();
		float deviceHeightIndia = (float) (deviceHeight * .1932f);
		paramsIndiaIMG.height = (int) deviceHeightIndia;
		float deviceWidthIndia = (float) (deviceWidth * .35f);
		paramsIndiaIMG.width = (int) deviceWidthIndia;
		IndiaIMG.setLayoutParams(paramsIndiaIMG);
		
		// The margins are set on the same params object just applied, and the cast requires the
		// view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams marginparams_IndiaIMG = (RelativeLayout.LayoutParams) IndiaIMG
				.getLayoutParams();
		marginparams_IndiaIMG.topMargin = (int) (deviceHeight * .03f);
		marginparams_IndiaIMG.leftMargin = (int) (deviceWidth * .05f);
		
		
		ImageView GjepcIMG = (ImageView) findViewById(R.id.gjepc);
		ViewGroup.LayoutParams paramsGjepcIMG = GjepcIMG.getLayoutParams();
		float deviceHeightGjepc = (float) (deviceHeight * .252f);
		paramsGjepcIMG.height = (int) deviceHeightGjepc;
		float deviceWidthGjepc = (float) (deviceWidth * .35f);
		paramsGjepcIMG.width = (int) deviceWidthGjepc;
		GjepcIMG.setLayoutParams(paramsGjepcIMG);
		
		RelativeLayout.LayoutParams marginparams_GjepcIMG = (RelativeLayout.LayoutParams) GjepcIMG
				.getLayoutParams();
		marginparams_GjepcIMG.topMargin = (int) (deviceHeight * .03f);
		marginparams_GjepcIMG.rightMargin = (int) (deviceWidth * .05f);
		
		ImageView SplashDetailIMG = (ImageView) findViewById(R.id.IIJSImage);
		ViewGroup.LayoutParams paramsSplashDetailIMG = SplashDetailIMG.getLayoutParams();
		float deviceHeightSplashDetail = (float) (deviceHeight * .20f);
		paramsSplashDetailIMG.height = (int) deviceHeightSplashDetail;
		float deviceWidthSplashDetail = (float) (deviceWidth * .875f);
		paramsSplashDetailIMG.width = (int) deviceWidthSplashDetail;
		SplashDetailIMG.setLayoutParams(paramsSplashDetailIMG);
		
		// This cast and the two like it below require a FrameLayout parent; any other parent type
		// throws ClassCastException.
		FrameLayout.LayoutParams marginparams_SplashDetailIMG = (FrameLayout.LayoutParams) SplashDetailIMG
				.getLayoutParams();
		marginparams_SplashDetailIMG.topMargin  = (int) (deviceHeight * .30f);
		
		ViewGroup.LayoutParams params_seekBar = seekBar
				.getLayoutParams();
		params_seekBar.height = (int) (deviceHeight * 0.03f);
		params_seekBar.width = (int) (deviceWidth * .7f);
		seekBar.setLayoutParams(params_seekBar);
		FrameLayout.LayoutParams marginparams_seekBar = (FrameLayout.LayoutParams) seekBar
				.getLayoutParams();
		marginparams_seekBar.bottomMargin = (int) (deviceHeight * .2f);
		
		FrameLayout Advertise = (FrameLayout) findViewById(R.id.Advertise);
		ViewGroup.LayoutParams params_Advertise = Advertise.getLayoutParams();
		params_Advertise.height = (int) (deviceHeight * 0.11f);
		params_Advertise.width = (int) (deviceWidth * 0.80f);
		Advertise.setLayoutParams(params_Advertise);
		FrameLayout.LayoutParams marginparams_Advertise = (FrameLayout.LayoutParams) Advertise
				.getLayoutParams();
		marginparams_Advertise.topMargin = (int) (deviceHeight * 0.6f);
		
		// Text size is two percent of screen height, passed to setTextSize, which treats it as
		// scaled pixels; 800 pixels tall gives 16.
		float device_height13_per = (float) (deviceHeight*.02f);

		TextView Developer = (TextView) findViewById(R.id.Developer);
		Developer.setTextSize(device_height13_per);
		
		TextView Version = (TextView) findViewById(R.id.Version);
		Version.setTextSize(device_height13_per);

		// On a 480 by 320 screen the size is replaced by 15 dp converted to pixels, which is 15 at
		// a density of 1.0.
		if ((deviceHeight == 480) && (deviceWidth == 320)) {
			Resources r = getResources();
			int dpi = r.getDisplayMetrics().densityDpi;
			int pixels = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
			int pixelSD = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 26, r.getDisplayMetrics());
			Developer.setTextSize(pixels);
			Version.setTextSize(pixels);
		}
		// The same 15 dp size is used when the screen reports 280 by 320.
		if ((deviceHeight == 280) && (deviceWidth == 320)) {
			Resources r = getResources();
			int dpi = r.getDisplayMetrics().densityDpi;
			int pixels = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
			int pixelSD = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 26, r.getDisplayMetrics());
			Developer.setTextSize(pixels);
			Version.setTextSize(pixels);
		}
	}

}

/*
 * Runs two looping picture slideshows, one for the current year and one for the previous year,
 * plus a rotating ad in the bottom bar; each loop is driven by a Handler that re-posts itself
 * every 3000 ms. onCreate starts a background BGThread fetch when the network is up, selects the
 * current-year tab and builds the ad rotator. refillWebView then builds both slideshows from image
 * files under the app's external files directory, and ForUniversal sizes the bars, buttons and
 * text as fractions of the screen. Each loop keeps its own index into its path array and wraps it
 * to 0, and onDestroy clears any queued ticks.
 */
package com.belsatia.iijssignature2014;

import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class PictureGalary extends BaseActivity {
	
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    Gallery gv;
	
    public Context context;
    Drawable drawable;
    Drawable drawablePY;
	/**
	 * Index of the next current-year image updateUI shows; it wraps to 0 after the last path.
	 */
	int i=0;
	int m=0;
	/**
	 * Index of the next previous-year image updateUIPY shows, with the same wrap-around as i.
	 */
	int X=0;
	int Y=0;
	
	/**
	 * Index of the next ad image updateUI1 shows; the ad click handler reads it back to find the
	 * matching link.
	 */
	int i1=0;
	int m1=0;
	
	ImageView ImgView1;
	ImageView ImgView2;
	ImageView ImgView3;
	ImageView ImgView4;
	ImageView ImgView5;
	private GestureDetector gDetector;
	
   // Advances the gallery slideshow each time a delayed message arrives
	class RefreshHandler extends Handler {
		 
        @Override
        public void handleMessage(Message msg) {
            PictureGalary.this.updateUI();
        }
 
        /**
         * Removing any pending what-0 message before posting keeps at most one tick queued, so the
         * per-tick call to sleep reschedules the loop instead of stacking parallel loops.
         */
        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
 
   /**
    * Created at field time so onDestroy can clear it without a null check, even when no
    * current-year slideshow is ever started.
    */
   RefreshHandler refreshHandler = new RefreshHandler();
   
   /**
    * Anonymous subclass that sends ticks to updateUIPY while reusing sleep from RefreshHandler.
    */
   RefreshHandler refreshHandlerPY = new RefreshHandler() { public void handleMessage(Message msg) { updateUIPY(); } };
	
	String []myImageIds;
	String []myImageIdsPY;
	ImageView dv;
	ImageView dvpy;
	Button PreviousYearBtn;
	Button CurrentYearBtn;
	LinearLayout llImgHome;
	RelativeLayout rlDataYear;


	
	/**
	 * Drives the bottom-bar ad rotation; it is created only when at least one ad image exists on
	 * disk, so it can stay null.
	 */
	class RefreshHandler1 extends Handler {
		 
        @Override
        public void handleMessage(Message msg) {
            PictureGalary.this.updateUI1();
        }
 
        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
  
	  DrawableView objDrawableView,objDrawableView1,objDrawableViewPY;
	String []myImageIds1;
	String []urls1;
	LinearLayout llImgHome1;
	LinearLayout llButtonYear;
	GestureOverlayView gestureOverlayView;
	RefreshHandler1 refreshHandler1;
	
	
	/**
	 * Reschedules the next tick before doing any work, so the loop keeps running every 3 s. It
	 * shows myImageIds1[i1], then advances i1 modulo the length; with 3 ads the order is 0, 1, 2,
	 * 0. It must only be called after onCreate has filled myImageIds1 and created
	 * objDrawableView1.
	 */
	public void updateUI1() {
		refreshHandler1.sleep(3000);
		if(i1<myImageIds1.length){
			System.out.println("Chnage image"+i1);
			objDrawableView1.getNewViewSD(myImageIds1[i1], PictureGalary.this);
			if (m1 < myImageIds1.length - 1){
				m1++;
				if (m1 == myImageIds1.length - 1)
					m1 = 0;
			}
			i1++;
			if (i1 == myImageIds1.length)
				i1 = 0;
		}
	}
	
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        setContentView(R.layout.picturegalary);
        context=this;
       
        // The fetch runs only when online; either way the screen is built from whatever is already
        // stored on disk.
        if(MyUIApplication.isInternetAvailable(this))
		{
		 	new BGThread(PictureGalary.this,"PICTUREGALLERY").execute();
		}
		
		PreviousYearBtn=(Button)findViewById(R.id.PreviousYearBtn);
		CurrentYearBtn=(Button)findViewById(R.id.CurrentYearBtn);
		
		llImgHome=(LinearLayout)findViewById(R.id.llImgHome);
		llImgHome1=(LinearLayout)findViewById(R.id.llImgHome1);
		// The previous-year container starts hidden, and CurrentYearViewChnage below applies the
		// matching button styling.
		llImgHome1.setVisibility(View.GONE);
		
		CurrentYearViewChnage();
		
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
		
		// Loads the "Inner" ads into MyUIApplication._objAdverList, which is read straight after.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size()!=0)
		{
			// The rotator is built if at least one ad file exists locally, but then every ad gets
			// a path, even those whose file is missing.
			boolean hasimg =false;
			for (int i = 0; i < MyUIApplication._objAdverList.size(); i++) {
				
				// The file name is the text after the last '/', so ".../ads/b.png" gives "b.png";
				// with no '/' lastIndexOf returns -1 and the whole path is used.
				String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
				File imei = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
				if(imei.exists()){
					hasimg =true;
				}
				
			}
			if(hasimg){
					myImageIds1=new String[MyUIApplication._objAdverList.size()];
					// urls1 is filled in step with myImageIds1, so index j pairs an ad image with
					// its link.
					urls1=new String[MyUIApplication._objAdverList.size()];
					for (int j = 0; j < MyUIApplication._objAdverList.size(); j++) {
						String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/')+1);
						myImageIds1[j]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;
						urls1[j]=MyUIApplication._objAdverList.get(j).url;
					}
					refreshHandler1 = new RefreshHandler1();
					objDrawableView1=new DrawableView(PictureGalary.this,R.drawable.add_icon);
					BottomBar.addView(objDrawableView1);
					// The first call shows ad 0 at once and starts the 3 s rotation.
					updateUI1();
					
					objDrawableView1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The ad shown: updateUI1 has moved i1 one past it.
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls1[(i1 + urls1.length - 1) % urls1.length]));
							startActivity(browserIntent);
						}
					});
					
				}
			else{
				
				// No ad file is on disk, so the bar shows the placeholder image instead of a
				// rotator.
				BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			}
			// Tapping the bar anywhere outside the rotator view opens a fixed web page in the
			// browser.
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					 startActivity(browserIntent);
				}
			});
			
		}
		else{
	
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					 startActivity(browserIntent);
				}
			});
		}
	  
        refillWebView();

		ForUniversal();
      }

    /**
     * Deletes the cached PictureGallery.zip before starting WebPacketDownloader. The delete result
     * is only logged, so a failed delete does not stop the download, and nothing happens when the
     * application holds an empty download link.
     */
    public void downloadImages() {
    	
       	if(MyUIApplication.downloadlink.length()!=0){
       		
       		String Unzipfolderpath = context.getExternalFilesDir(null)+"/Signature/ZIPED/PictureGallery.zip";
       		File dlt1 = new File(Unzipfolderpath);
        	boolean deleted1 = dlt1.delete();
        	System.out.println("Deleting>>>"+deleted1+"New");
        	
        	MyUIApplication applicationContext= (MyUIApplication)getApplicationContext();
        	String downloadlink=applicationContext.downloadlink;
          	new WebPacketDownloader(PictureGalary.this,downloadlink).execute();
       	}
	}
	
	/**
	 * Children are deleted first because File.delete fails on a non-empty directory. The return
	 * value reports only whether the top-level entry was removed; failures on children are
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

	/**
	 * Builds both slideshows from the picture gallery database, one category per block. Each block
	 * checks whether any listed file exists, builds full paths for every entry, puts a fresh
	 * ImageView in its container and starts the loop; otherwise it sets the transparent
	 * placeholder background.
	 */
	public void refillWebView() {
		
		MyUIApplication._objPictureGalleryDB.getPictureGallery("Signature 2015");
		
		if(MyUIApplication._objPictureGalleryList.size()!=0)
		{
			boolean hasimg_pic =false;
			for(int pic=0;pic<MyUIApplication._objPictureGalleryList.size();pic++){
				
				String filename=MyUIApplication._objPictureGalleryList.get(pic).image_url.substring(MyUIApplication._objPictureGalleryList.get(pic).image_url.lastIndexOf('/')+1);
				
				File imei = new File(context.getExternalFilesDir(null)+"/Signature/UNZIP/PictureGallery/"+filename);
				if(imei.exists()){
					hasimg_pic =true;
				}
				
			}
			if(hasimg_pic){
				
					myImageIds=new String[MyUIApplication._objPictureGalleryList.size()];
					
					for (int j = 0; j < MyUIApplication._objPictureGalleryList.size(); j++) {
						String filename=MyUIApplication._objPictureGalleryList.get(j).image_url.substring(MyUIApplication._objPictureGalleryList.get(j).image_url.lastIndexOf('/')+1);
						myImageIds[j]=context.getExternalFilesDir(null)+"/Signature/UNZIP/PictureGallery/"+filename;
						
					}
					// Replaced with a new handler each time this runs.
					refreshHandler = new RefreshHandler();
					dv = new ImageView(context);
					// Clearing the container first keeps repeated calls from stacking image views.
					llImgHome.removeAllViews();
					llImgHome.addView(dv);
					
					   // The view gets LinearLayout.LayoutParams only once it has been added to
					   // llImgHome, which is why this cast comes after addView.
					   LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) dv.getLayoutParams();
					   parms.height = LinearLayout.LayoutParams.FILL_PARENT;
					   parms.width = LinearLayout.LayoutParams.FILL_PARENT;
					   parms.gravity = Gravity.CENTER;
					   dv.setLayoutParams(parms);
					      
					updateUI();
			}
			else{
			
				llImgHome.setBackgroundResource(R.drawable.transimg);
			}
		 
		}
		else{
			
			llImgHome.setBackgroundResource(R.drawable.transimg);
		}
		
		
		// This second query is followed by a read of _objPictureGalleryListPreviousYear rather
		// than _objPictureGalleryList.
		MyUIApplication._objPictureGalleryDB.getPictureGallery("IIJS Signature 2014");
		
		if(MyUIApplication._objPictureGalleryListPreviousYear.size()!=0)
		{
			boolean hasimg_pic =false;
			for(int picPY=0;picPY<MyUIApplication._objPictureGalleryListPreviousYear.size();picPY++){
				
				String filename=MyUIApplication._objPictureGalleryListPreviousYear.get(picPY).image_url.substring(MyUIApplication._objPictureGalleryListPreviousYear.get(picPY).image_url.lastIndexOf('/')+1);
				
				File imei = new File(context.getExternalFilesDir(null)+"/Signature/UNZIP/PictureGallery/"+filename);
				if(imei.exists()){
					hasimg_pic =true;
				}
				
			}
			if(hasimg_pic){
				
					myImageIdsPY=new String[MyUIApplication._objPictureGalleryListPreviousYear.size()];
					
					for (int j = 0; j < MyUIApplication._objPictureGalleryListPreviousYear.size(); j++) {
						String filename=MyUIApplication._objPictureGalleryListPreviousYear.get(j).image_url.substring(MyUIApplication._objPictureGalleryListPreviousYear.get(j).image_url.lastIndexOf('/')+1);
						myImageIdsPY[j]=context.getExternalFilesDir(null)+"/Signature/UNZIP/PictureGallery/"+filename;
					}
					// A fresh handler that again sends its ticks to updateUIPY.
					refreshHandlerPY = new RefreshHandler() { public void handleMessage(Message msg) { updateUIPY(); } };
					dvpy = new ImageView(context);
					llImgHome1.removeAllViews();
					llImgHome1.addView(dvpy);
					
					// Changing the existing params object directly relies on addView having
					// attached params to dvpy.
					dvpy.getLayoutParams().height=ViewGroup.LayoutParams.FILL_PARENT;
					dvpy.getLayoutParams().width=ViewGroup.LayoutParams.FILL_PARENT;
					
					updateUIPY();
			}
			else{
			
				llImgHome1.setBackgroundResource(R.drawable.transimg);
			}
		 
		}
		else{
			
			llImgHome1.setBackgroundResource(R.drawable.transimg);
		}
	}
	
	/**
	 * The single View parameter matches the signature Android expects for click handlers named in
	 * a layout's onClick attribute.
	 */
	public void CurrentYearClick(View view) {
		
		CurrentYearViewChnage();
	}
	
	public void PreviousYearClick(View view) {
		
		PreviousYearViewChnage();
	}
	
	/**
	 * The selected tab gets zone_box_sel with black text and the other gets zone_box with white
	 * text; only the matching container stays visible.
	 */
	public void CurrentYearViewChnage(){
		CurrentYearBtn.setBackgroundResource(R.drawable.zone_box_sel);
		CurrentYearBtn.setTextColor(Color.parseColor("#000000"));
		llImgHome.setVisibility(View.VISIBLE);
		llImgHome1.setVisibility(View.GONE);
		
		PreviousYearBtn.setBackgroundResource(R.drawable.zone_box);
		PreviousYearBtn.setTextColor(Color.parseColor("#FFFFFF"));
	}
	
	public void PreviousYearViewChnage(){
		PreviousYearBtn.setBackgroundResource(R.drawable.zone_box_sel);
		PreviousYearBtn.setTextColor(Color.parseColor("#000000"));
		llImgHome.setVisibility(View.GONE);
		llImgHome1.setVisibility(View.VISIBLE);
		
		CurrentYearBtn.setBackgroundResource(R.drawable.zone_box);
		CurrentYearBtn.setTextColor(Color.parseColor("#FFFFFF"));
	}
	
	/**
	 * Reschedules first, so the loop keeps ticking even when the branch below is skipped. A
	 * missing file or an exception while decoding falls back to the adv_no_image drawable, so the
	 * view always gets a drawable.
	 */
	public void updateUI() {
		refreshHandler.sleep(3000);
			if(myImageIds!=null&&i<myImageIds.length){
				
					try{
						if(new File(myImageIds[i]).exists()){
							drawable = Drawable.createFromPath(myImageIds[i]);
						}
						else{
							drawable =context.getResources().getDrawable(R.drawable.adv_no_image);
						}
					}
					catch(Exception e){
						drawable =context.getResources().getDrawable(R.drawable.adv_no_image);
					}
			
				dv.setImageDrawable(drawable);
				
				if (m < myImageIds.length - 1) {
					m++;
					if (m == myImageIds.length - 1)
						m = 0;
				} 
				i++;
				if (i == myImageIds.length)
					i = 0;
		   }
	}
	
	/**
	 * Same loop as updateUI but with no null check, so myImageIdsPY must already be set by
	 * refillWebView before the first call.
	 */
	public void updateUIPY() {
		refreshHandlerPY.sleep(3000);
		if(X<myImageIdsPY.length){
			
			try{
				if(new File(myImageIdsPY[X]).exists()){
					drawablePY = Drawable.createFromPath(myImageIdsPY[X]);
				}
				else{
					drawablePY =context.getResources().getDrawable(R.drawable.adv_no_image);
				}
			}
			catch(Exception e){
				drawablePY =context.getResources().getDrawable(R.drawable.adv_no_image);
			}
		
			dvpy.setImageDrawable(drawablePY);
			
			if (Y < myImageIdsPY.length - 1) {
				Y++;
				if (Y == myImageIdsPY.length - 1)
					Y = 0;
			} 
			X++;
			if (X == myImageIdsPY.length)
				X = 0;
		   }
	}

	/**
	 * Clears the queued ticks so no handler calls back into the finished activity; refreshHandler1
	 * is null-checked because it only exists when an ad image was found.
	 */
	@Override
	protected void onDestroy() {
		refreshHandler.removeCallbacksAndMessages(null);
		refreshHandlerPY.removeCallbacksAndMessages(null);
		if (refreshHandler1 != null)
			refreshHandler1.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Returns false, so the press is not consumed here.
	 */
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	
	public void onLongPress(MotionEvent e) {
		
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	public void onShowPress(MotionEvent e) {
		
	}
	
	/**
	 * Returns false, so the tap is not consumed here.
	 */
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	
	/**
	 * Finishes with a right-slide transition; overridePendingTransition is called right after
	 * finish.
	 */
	public void Back(View view) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	/**
	 * The back key finishes with the same slide animation as Back, and the event is still passed
	 * on to super.onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
					finish();
					overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
				}
				catch (Exception e) {
					System.out.println("Exception in keyborad backbery in buylist3 "+e);
				}	
		}
		return super.onKeyDown(keyCode, event);
    } 
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP returns to an existing Home instance and clears the activities above
	 * it.
	 */
	public void Home(View view) {
		Intent i = new Intent(PictureGalary.this, Home.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i); overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	public void Reset(View view) {
		
	}
	
	WindowManager mWinMgr;
	int deviceHeight;
	int deviceWidth;
	
	/**
	 * Sizes views as fractions of the raw display size in pixels. For example, on an 800 px tall
	 * screen the top bar is (int)(0.092 × 800) = 73 px, and on a 480 px wide screen each year
	 * button is (int)(0.5034 × 480) = 241 px wide.
	 */
	public void ForUniversal() {
	 	
    	
    	mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
        
        FrameLayout TopBar=(FrameLayout)findViewById(R.id.TopBar);
        ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
        params_TopBar.height = (int)(0.092f*deviceHeight);
        TopBar.setLayoutParams(params_TopBar); 
        
        Button BackBtn=(Button)findViewById(R.id.BackBtn);
        ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
        params_BackBtn.width = (int)(0.15f*deviceWidth);
        params_BackBtn.height = (int)(deviceHeight*0.092f);
        BackBtn.setLayoutParams(params_BackBtn); 
        
        Button HomeBtn=(Button)findViewById(R.id.HomeBtn);
        ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
        params_HomeBtn.width = (int)(0.15f*deviceWidth);
        params_HomeBtn.height = (int)(deviceHeight*0.092f);
        HomeBtn.setLayoutParams(params_HomeBtn); 
        
        FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
    	ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
    	params_BottomBar.height =(int) (0.119f*deviceHeight);
    	BottomBar.setLayoutParams(params_BottomBar);
    	
    	TextView HeadingText=(TextView)findViewById(R.id.HeadingText);
    	
    	ViewGroup.LayoutParams paramsbtnCurrentYear = CurrentYearBtn.getLayoutParams();
    	paramsbtnCurrentYear.height=(int)(0.098f*deviceHeight);
    	paramsbtnCurrentYear.width=(int)(0.5034f*deviceWidth);
    	CurrentYearBtn.setLayoutParams(paramsbtnCurrentYear);
    	// The button text sizes set here are replaced by the pixel sizes from determineTextSize at
    	// the end of this method.
    	CurrentYearBtn.setTextSize(0.38f*(0.088992f*deviceHeight));
    	Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Helvetica.ttf");
		CurrentYearBtn.setTypeface(tf1);
    	
    	ViewGroup.LayoutParams paramsbtnPreviousYear = PreviousYearBtn.getLayoutParams();
    	paramsbtnPreviousYear.height=(int)(0.098f*deviceHeight);
    	paramsbtnPreviousYear.width=(int)(0.5034f*deviceWidth);
    	PreviousYearBtn.setLayoutParams(paramsbtnPreviousYear);
    	PreviousYearBtn.setTextSize(0.38f*(0.088992f*deviceHeight));
    	PreviousYearBtn.setTypeface(tf1);
	
    	HeadingText.setTextSize(0.45f*(0.092f*deviceHeight));
    	// The heading size set by this resolution chain is replaced by the determineTextSize pixel
    	// size set just after it.
    	if(deviceWidth==240&&deviceHeight==320) {
    		
    		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18); 
    	}
    	else if(deviceWidth==320&&deviceHeight==480) {
    		
    		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18); 
    	}
    	else if(deviceWidth==480&&deviceHeight==800) {
    		
    	}
    	else if(deviceWidth==480&&deviceHeight==854) {
    		
    	}
    	else if(deviceWidth==540&&deviceHeight==960) {
    		
    		HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21); 
    	}
    	else {
    		 	
    		HeadingText.setTextSize(0.45f*(0.092f*deviceHeight));
    	}
    	
    	    // determineTextSize receives the heading typeface and a target height, and its result
    	    // is applied in pixel units.
    	    float newDynamicTextSize = MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(0.092f*deviceHeight));
    	    HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newDynamicTextSize);
    	    
    	    // Both year buttons get the same pixel size, derived from the heading typeface and
    	    // 0.0533952 of the screen height.
    	    float newDynamicTextSize1 = MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.0533952f*deviceHeight);
    	    CurrentYearBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, newDynamicTextSize1);
    	    PreviousYearBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.0533952f*deviceHeight));
	}
}

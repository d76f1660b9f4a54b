package com.belsatia.iijssignature2014;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class ShowInfo extends BaseActivity  {
	int deviceWidth, deviceHeight;
	WindowManager mWinMgr;
	
	String[] myImageIds ;
	String[] urls;
	DrawableView objDrawableView;
	
	public void updateUI(){
		// Rescheduling comes first, so each run queues the next one 3000 ms later and the
		// slideshow keeps cycling while the handler lives. sleep drops any pending message 0
		// first, so at most one refresh is ever queued.
		refreshHandler.sleep(3000);
			// Does nothing while myImageIds is empty, but the next run is already queued.
			if(i < myImageIds.length){
				System.out.println("Chnage image"+ i);
				objDrawableView.getNewViewSD(myImageIds[i],ShowInfo.this);
				// m stays within 0..length-2: with 3 images it goes 0, 1, 0, 1, …; with 1 image it
				// stays 0.
				if(m < (myImageIds.length -1)){
					m++;
					if(m == (myImageIds.length -1)){				
						m = 0;
					}
				}
				
				// i walks 0..length-1 and wraps to 0, so with 3 images the shown paths go 0, 1, 2,
				// 0, …
				i++;
				if(i == myImageIds.length){
					i = 0;
				}
				}
	    }
 
	  RefreshHandler refreshHandler = new RefreshHandler();
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // ForUniversal must run after setContentView, because it looks up views from this layout.
	    setContentView(R.layout.showinfo);
	    ForUniversal();
	    
	    FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
	    
	    MyUIApplication._objAddDB.getAdDetails("Inner");
	    
	    // _objAdverList is only read after the getAdDetails("Inner") call above.
	    if(MyUIApplication._objAdverList.size() != 0 ){
	    	boolean hasimg = false;
	    	
	    	for(int i = 0; i < MyUIApplication._objAdverList.size(); i++){
	    		// The file name is the part after the last '/'. With no '/', lastIndexOf gives -1,
	    		// so the whole path is used.
	    		String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/')+1);
	    		
		    	File imgFile = new File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename);
		    	
		    	if(imgFile.exists()){
		    		hasimg = true;
		    	}
		    }
	    	
	    	// One existing file is enough to show the image view. Entries whose file is missing
	    	// still get a path below.
	    	if(hasimg){
	    		myImageIds  = new String[MyUIApplication._objAdverList.size()];
				urls  = new String[MyUIApplication._objAdverList.size()];
		    	for(int j = 0;j < MyUIApplication._objAdverList.size();j++){
		    		String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/')+1);
					// myImageIds[j] and urls[j] follow list order, so index j refers to the same
					// advert in both arrays.
					myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;

		    		urls[j] = MyUIApplication._objAdverList.get(j).url;
	
		    	}
		    	
		    	objDrawableView = new DrawableView(this,R.drawable.add_icon);
	    		BottomBar.addView(objDrawableView);
				((MyUIApplication)getApplicationContext()).updateThreadDynamiclly(objDrawableView,this,myImageIds);
				objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(this, urls));

	    		
	    	}	 
	    	else{
	    		BottomBar.setBackgroundResource(R.drawable.adv_no_image);

	    	}
	    	
	    	// Both branches attach the same listener, which opens one fixed page whatever advert
	    	// is showing.
	    	BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {			
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);
				}
		    });
	    }
	    else{
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {			
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.showcase.example/"));
					startActivity(browserIntent);
				}
		    });
	    }	    
	  }
	  
	  /**
	   * Runs finish before overridePendingTransition, so the slide-right animation replaces the
	   * default exit animation.
	   */
	  public void Back(View v){
		  finish();
		  overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);

	  }
	  
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key closes the screen, with the same slide animation as the Back
			// button. Every key, back included, is still passed on to super.
			if(keyCode==KeyEvent.KEYCODE_BACK){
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
		  Intent i = new Intent(ShowInfo.this,Home.class);
		  // If Home is already in the task, the activities above it are cleared instead of a
		  // second Home being stacked.
		  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(i);
		  overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);

	  }
	  
	  int i = 0;
	  int m =0;
	  /**
	   * RefreshHandler for changing image in background
	   */
	  class RefreshHandler extends Handler{
		@Override
	    public void handleMessage(Message msg) { 	
			//update UI component    
			updateUI();
	    }
		public void sleep(long delayMillis) {
	    	this.removeMessages(0);
	        sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
		
	  }
	  public void Reset(View v){
	  }
	  
	  
	  public void GJEPC(View v){
			startActivity(new Intent(ShowInfo.this,GJEPC.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	  }
	  
	  public void ExhibitionCell(View v){
			startActivity(new Intent(ShowInfo.this,ExhibitionCell.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  
	  public void ContactPersons(View v){
			startActivity(new Intent(ShowInfo.this,ContactPersons.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  
	  public void RegistrationProcess(View v){
			startActivity(new Intent(ShowInfo.this,RegistrationProcess.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  public void RegistrationInfo(View v){
			startActivity(new Intent(ShowInfo.this,RegistrationInfo.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  public void PhysicalOfficers(View v){
			startActivity(new Intent(ShowInfo.this,PhysicalOffices.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  public void Facilities(View v){
			startActivity(new Intent(ShowInfo.this,FacilitiesandServices.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	  }
	  public void Faq(View v){
			startActivity(new Intent(ShowInfo.this,Faq.class));
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

	  }
	  
	  /**
	   * Sizes the bars and buttons as fractions of the screen in pixels. For an 800 px high, 480
	   * px wide screen: bar and button height (int)73.6 = 73, back/home width 72, left padding 24,
	   * bottom bar (int)95.2 = 95.
	   */
	  public void ForUniversal(){
			//Get window manager
			mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			//Get device width and height in pixels
			deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
			deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
			
			//Getting TopBar Id View
			FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
			//Getting current set width and height of TopBar and setting as per device resolution
			ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
			params_TopBar.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of TopBar
			TopBar.setLayoutParams(params_TopBar);
			
			
			//Getting Backbtn Id View
			Button BackBtn = (Button) findViewById(R.id.BackBtn);
			//Getting current set width and height of Backbtn and setting as per device resolution
			ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
			params_BackBtn.width = (int) (deviceWidth * 0.15f);
			params_BackBtn.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of BackBtn
			BackBtn.setLayoutParams(params_BackBtn);
			Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
			
			//Getting current set width and height of Home button and setting as per device resolution
			ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
			params_HomeBtn.width = (int) (deviceWidth * 0.15f);
			params_HomeBtn.height = (int) (deviceHeight * 0.092f);
			HomeBtn.setLayoutParams(params_HomeBtn);
			
			// The base text size is 45% of the unrounded bar height, for example 0.45 * 73.6 =
			// 33.12 px. determineTextSize works from this value before it is applied in pixels.
			float textSize = 0.45f * (deviceHeight* 0.092f);
			
			//Getting GJEPC Id View
			Button GJEPC = (Button) findViewById(R.id.GJEPC);
			//Getting current set width and height of GJEPC and setting as per device resolution
			ViewGroup.LayoutParams params_GJEPC = GJEPC.getLayoutParams();
			params_GJEPC.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of GJEPC
			GJEPC.setLayoutParams(params_GJEPC);
			GJEPC.setPadding((int)(deviceWidth*0.05f),0,0,0);
			GJEPC.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(GJEPC.getTypeface(), textSize));

			
			
			//Getting ExhibitionCell Id View
			Button ExhibitionCell = (Button) findViewById(R.id.ExhibitionCell);
			//Getting current set width and height of ExhibitionCell and setting as per device resolution
			ViewGroup.LayoutParams params_ExhibitionCell = ExhibitionCell.getLayoutParams();
			params_ExhibitionCell.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of ExhibitionCell
			ExhibitionCell.setLayoutParams(params_ExhibitionCell);
			ExhibitionCell.setPadding((int)(deviceWidth*0.05f),0,0,0);
			ExhibitionCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ExhibitionCell.getTypeface(), textSize));
			
			
			//Getting ContactPersons Id View
			Button ContactPersons = (Button) findViewById(R.id.ContactPersons);
			//Getting current set width and height of ContactPersons and setting as per device resolution
			ViewGroup.LayoutParams params_ContactPersons = ContactPersons.getLayoutParams();
			params_ContactPersons.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of ContactPersons
			ContactPersons.setLayoutParams(params_ContactPersons);
			ContactPersons.setPadding((int)(deviceWidth*0.05f),0,0,0);
			ContactPersons.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ContactPersons.getTypeface(), textSize));
			
			
			
			//Getting RegistrationProcess Id View
			Button RegistrationProcess = (Button) findViewById(R.id.RegistrationProcess);
			//Getting current set width and height of RegistrationProcess and setting as per device resolution
			ViewGroup.LayoutParams params_RegistrationProcess = RegistrationProcess.getLayoutParams();
			params_RegistrationProcess.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of RegistrationProcess
			RegistrationProcess.setLayoutParams(params_RegistrationProcess);
			RegistrationProcess.setPadding((int)(deviceWidth*0.05f),0,0,0);
			RegistrationProcess.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(RegistrationProcess.getTypeface(), textSize));
			
			
			//Getting RegistrationInfo Id View
			Button RegistrationInfo = (Button) findViewById(R.id.RegistrationInfo);
			//Getting current set width and height of RegistrationInfo and setting as per device resolution
			ViewGroup.LayoutParams params_Registration = RegistrationInfo.getLayoutParams();
			params_Registration.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of RegistrationInfo
			RegistrationInfo.setLayoutParams(params_Registration);
			RegistrationInfo.setPadding((int)(deviceWidth*0.05f),0,0,0);
			RegistrationInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(RegistrationInfo.getTypeface(), textSize));
			
			
			//Getting PhysicalOfficers Id View
			Button PhysicalOfficers = (Button) findViewById(R.id.PhysicalOfficers);
			//Getting current set width and height of PhysicalOfficers and setting as per device resolution
			ViewGroup.LayoutParams params_PhysicalOfficers = PhysicalOfficers.getLayoutParams();
			params_PhysicalOfficers.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of PhysicalOfficers
			PhysicalOfficers.setLayoutParams(params_PhysicalOfficers);
			PhysicalOfficers.setPadding((int)(deviceWidth*0.05f),0,0,0);
			PhysicalOfficers.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(PhysicalOfficers.getTypeface(), textSize));
			
			
			//Getting Facilities Id View
			Button Facilities = (Button) findViewById(R.id.Facilities);
			//Getting current set width and height of Facilities and setting as per device resolution
			ViewGroup.LayoutParams params_Facilities = Facilities.getLayoutParams();
			params_Facilities.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height of Facilities
			Facilities.setLayoutParams(params_Facilities);
			Facilities.setPadding((int)(deviceWidth*0.05f),0,0,0);
			Facilities.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Facilities.getTypeface(), textSize));
			
			
			//Getting Faq Id View
			Button Faq = (Button) findViewById(R.id.Faq);
			//Getting current set width and height of Faq and setting as per device resolution
			ViewGroup.LayoutParams params_Faq = Faq.getLayoutParams();
			params_Faq.height = (int) (deviceHeight * 0.092f);
			//Set current set width and height
			Faq.setLayoutParams(params_Faq);
			Faq.setPadding((int)(deviceWidth*0.05f),0,0,0);
			Faq.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(Faq.getTypeface(), textSize));
			
			
			//Getting BottomBar Id View
			FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
			//Getting current set width and height of BottomBar and setting as per device resolution
			ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
			params_BottomBar.height = (int) (deviceHeight * 0.119f);
			//Set current set width and height
			BottomBar.setLayoutParams(params_BottomBar);
			
			//Getting TextView Id View
			TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
			// The heading uses 55% of the bar height instead of 45%, for example 0.55 * 73.6 =
			// 40.48 px.
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f * (deviceHeight* 0.092f)));
			
		}
	  
	  
}

/*
 * Shows the detail screen for one exhibitor and lets the user act on it. SetProperty picks the
 * exhibitor wrapper from MyUIApplication's shared state and fills the name, booth, address,
 * contact and heading views; onCreate adds touch routing for two nested lists, screen-relative
 * sizing and a bottom advertising bar. Favourite and visited taps write "0"/"1" through
 * MyUIApplication._objMyExhiDB and mirror the value into the wrapper. Appointments and notes are
 * added or edited in two overlay popups; the mode strings EditAppointMent and EditNote decide
 * whether Done inserts or updates. After each save, the same ExBgThread task that onCreate starts
 * runs again with the exhibitor's Name_id.
 */
package com.belsatia.iijssignature2014;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belsatia.iijssignature.Wrapper.AppointmentWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature.Wrapper.NotesWrapper;
import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature.listadapter.AppointmentItemAdapter;
import com.belsatia.iijssignature.listadapter.NotesItemAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExhibitorDetail extends BaseActivity
{ 
	/**
	 * Created only when at least one advertising image file is found on disk in onCreate, so it
	 * stays null when the bottom bar falls back to the no-image background.
	 */
	DrawableView objDrawableView;
	/**
	 * Screen size in pixels from the default display, read again in both SetProperty and
	 * ForUniversal; every size, margin and text size on this screen is a fraction of these two
	 * values.
	 */
	int deviceWidth,deviceHeight;
	/**
	 * Key passed to showDialog by DatePcker and matched in onCreateDialog; it must differ from
	 * TIME_DIALOG_ID or both buttons would open the same dialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 999;
	/**
	 * Static, so the values are shared by every instance of this activity. DateString and
	 * TimeString are the appointment date and time that DoneClick saves; AppointmentClick, a
	 * tapped appointment row or the two picker listeners set them, always together with the
	 * matching TextView.
	 */
	static String DateString,DayofWeek,month,TimeString,AMValue;
	Button PopupButton,PopupButtonNote,DoneAppointBtn,CancelAppointBtn,DoneNoteBtn,CancelNoteBtn,plusbtn1,plusbtn2;
	TextView NotesTxt,AppointmentTxt,CheckindateET,CheckInTimeET,Booth,Address,companyname,contactPerson,HeadingText,ServiceDate,AuditTime,PM,AM;	
	/**
	 * The exhibitor being shown. SetProperty sets it, and DoneClick, DoneClickNote, MapItClick and
	 * the toggle handlers read its Name_id, exhibitor_id and other fields.
	 */
	public ExhibitorDirectoryWrapper _obj;	
	FrameLayout FramePopup,FramePopupNote,LinearDateTime;
	LinearLayout LinearTime;
	EditText ContactNamET,MobileNoET,TextViewNote;	
	Button TopButton1,TopButton2,TopButton3,TopButton4,TopButton5,TopButton6,TopButton7;
	AppointmentWrapper _objAppointment;	
	public AppointmentItemAdapter _objAppointmentItemAdapter;
	NotesItemAdapter _objNotesItemAdapter;  
    ListView ListNotes,ListAppointment; 
    NotesWrapper _objNotes;
    WindowManager mWinMgr;
    MyUIApplication root;
	/**
	 * Either "New" or "Update"; DoneClickNote inserts a note for "New" and rewrites the note whose
	 * id is in EditId for "Update".
	 */
	String EditNote="New";
	/**
	 * Same "New"/"Update" switch for the appointment popup, read by DoneClick together with
	 * EditAppointmentId.
	 */
	String EditAppointMent="New";
	/**
	 * Name_id of the note row last tapped; it is only read while EditNote is "Update".
	 */
	String EditId="";
	String EditAppointmentId="";
	/**
	 * Mirrors _obj.Favourites == "1"; SetProperty sets it and FavouriteClick flips it, so it
	 * decides which button image and which database value comes next.
	 */
	boolean favourite;
	boolean visited;
	/**
	 * i is the index of the next advertising image that updateUI shows. m is moved forward
	 * alongside it but is not used to pick an image.
	 */
	int m=0,i=0;
	RefreshHandler refreshHandler;
	/**
	 * Parallel arrays built in onCreate: entry j of myImageIds is the local file path of advert j
	 * and entry j of urls is that advert's link, so both always have the same length.
	 */
	String[] myImageIds,urls; 
	
	/**
	 * Shows the next advertising image and schedules the next call three seconds later, so once
	 * started the images cycle until the handler's pending message is removed. With three images,
	 * i goes 0, 1, 2 and back to 0.
	 */
	public void updateUI()
	{	
		  // The next tick is queued before the image is drawn, so an exception in getNewViewSD
		  // would still leave the cycle scheduled.
		  refreshHandler.sleep(3*1000);
		  
		   // Guards the array read; it only fails if the array shrank after i was advanced.
		   if (i<myImageIds.length)
           {		      
		    objDrawableView.getNewViewSD(myImageIds[i],ExhibitorDetail.this);
		    // m counts from 0 up to length-2 and then wraps to 0. With three images it takes 1, 0,
		    // 1, 0; with one image it never moves.
		    if (m<myImageIds.length-1)
		    {
			   m++; 			  			  
			  if (m==myImageIds.length-1)
			     {m=0;} 
			 }	 
		   	// i wraps to 0 after the last image, so the array index stays between 0 and length-1.
		   	i++;
		   if (i==myImageIds.length)
		      {i=0;}  	
		   }
		 
	}	
	
	/**
	 * Runs updateUI on the thread whose Looper the handler was created on. Since updateUI calls
	 * sleep again, each handled message schedules the next one.
	 */
	class RefreshHandler extends Handler
	{
		 public void handleMessage(Message msg)
		 {
			 updateUI();
		 }
		
		public void sleep(long delayMillis)
	    {
	     // Removes any pending message with what == 0 first, so repeated calls leave only one tick
	     // queued instead of speeding up the cycle.
	     this.removeMessages(0);
	     sendMessageDelayed(obtainMessage(0), delayMillis);		     
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById below; otherwise every lookup
		// returns null.
		setContentView(R.layout.exhibitordetail);
		TopButton1=(Button)findViewById(R.id.TopButton1);
		TopButton2=(Button)findViewById(R.id.TopButton2);
		TopButton3=(Button)findViewById(R.id.TopButton3);
		TopButton4=(Button)findViewById(R.id.TopButton4);
		TopButton5=(Button)findViewById(R.id.TopButton5);
		TopButton6=(Button)findViewById(R.id.TopButton6);
		TopButton7=(Button)findViewById(R.id.TopButton7);
		NotesTxt=(TextView)findViewById(R.id.Notestxt);
		AppointmentTxt=(TextView)findViewById(R.id.Apptxt);
		Booth=(TextView)findViewById(R.id.TextViewBoothName);
		Address=(TextView)findViewById(R.id.TextViewAdd);
		companyname=(TextView)findViewById(R.id.TextViewCompanyName);
		contactPerson=(TextView)findViewById(R.id.TextViewContactDetails);
		HeadingText=(TextView)findViewById(R.id.HeadingText);
		PopupButton=(Button)findViewById(R.id.PopupButton);
		PopupButtonNote=(Button)findViewById(R.id.PopupButtonNote);
		DoneAppointBtn=(Button)findViewById(R.id.DoneAppointBtn);
		CancelAppointBtn=(Button)findViewById(R.id.CancelAppointBtn);
		DoneNoteBtn=(Button)findViewById(R.id.DoneNoteBtn);
		CancelNoteBtn=(Button)findViewById(R.id.CancelNoteBtn);
		plusbtn1=(Button)findViewById(R.id.plusbtn1);
		plusbtn2=(Button)findViewById(R.id.plusbtn2);
		FramePopup=(FrameLayout)findViewById(R.id.FramePopup);
		FramePopupNote=(FrameLayout)findViewById(R.id.FramePopupNote);
		// Alpha 150 out of 255 makes both overlay backgrounds about 59 percent opaque, so the
		// detail screen stays faintly visible behind an open popup.
		FramePopup.getBackground().setAlpha(150);
		FramePopupNote.getBackground().setAlpha(150);
		CheckindateET=(TextView)findViewById(R.id.CheckindateET);
		CheckInTimeET=(TextView)findViewById(R.id.CheckInTimeET);
		ListNotes=(ListView)findViewById(R.id.ListNotes);
		ListAppointment=(ListView)findViewById(R.id.ListAppointment);
		ContactNamET=(EditText)findViewById(R.id.ContactNamET);
		MobileNoET=(EditText)findViewById(R.id.MobileNoET);
		TextViewNote=(EditText)findViewById(R.id.TextViewNote);
		// Declared final so the anonymous touch listeners below can capture it.
		final ScrollView ScrollNT=(ScrollView)findViewById(R.id.ScrollNT);
		
		// Touching the appointment list tells the enclosing ScrollView not to intercept the
		// gesture, so a vertical drag scrolls the list rather than the page. Returning false lets
		// the list go on handling the event itself.
		ListAppointment.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.e("Lisview *************", "focused");
				ScrollNT.requestDisallowInterceptTouchEvent(true);				
				return false;
			}
		});
		
		// Same hand-off for the notes list, which sits inside the same ScrollView.
		ListNotes.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.e("Lisview *************", "focused");
				ScrollNT.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		// Works out from raw screen coordinates which of the two lists a touch on the ScrollView
		// falls in and moves focus there. Returning true on DOWN or MOVE inside a list consumes
		// the event, so the ScrollView's own scrolling does not run for that event.
		ScrollNT.setOnTouchListener(new View.OnTouchListener()                                             
         {    
			// Kept as listener fields, but every one of them is recomputed on each event before it
			// is read.
			float x=0,y=0,x1=0,y1=0;
			int lstvTop=0;int lstvLeft=0;int lstvRight=0;int lstvBottom=0;int lstvTop1=0;int lstvLeft1=0;int lstvRight1=0;int lstvBottom1=0;
             @Override
             public boolean onTouch(View v, MotionEvent event) 
             {
            // The starting values {1,2} are only placeholders; getLocationOnScreen overwrites both
            // slots with the view's x and y on screen.
            int []arr=new int[]{1,2};
            int []arr1=new int[]{1,2};
      		/*get list left and top location and add with width and height*/

      		ListAppointment.getLocationOnScreen(arr);
      	    ListNotes.getLocationOnScreen(arr1);

      		// Builds each list's screen rectangle from its on-screen origin and current size. For
      		// example, a list at (20,400) that is 300 by 200 pixels covers x 20 to 320 and y 400
      		// to 600.
      		lstvTop=arr[1];
      		lstvBottom=(arr[1]+ListAppointment.getHeight());

      		lstvLeft=arr[0];
      		lstvRight=(arr[0]+ListAppointment.getWidth());
      		
      		lstvTop1=arr1[1];
      		lstvBottom1=(arr1[1]+ListNotes.getHeight());

      		lstvLeft1=arr1[0];
      		lstvRight1=(arr1[0]+ListNotes.getWidth());
    		Boolean isFocusabled;

			x=event.getRawX();
			y=event.getRawY();
			x1=event.getRawX();
			y1=event.getRawY();
			// The comparisons are strict, so a touch exactly on a list's edge pixel counts as
			// outside it.
			boolean inNotes=(x1>lstvLeft1 && x1<lstvRight1)&&(y1>lstvTop1 && y1<lstvBottom1);
			
			
			// The first three branches cover touches outside the notes list and the last three
			// cover touches inside it, so the notes test decides which list the action is checked
			// against.
			if(event.getAction()==MotionEvent.ACTION_DOWN && !inNotes)
			{
		        isFocusabled=false;
			if((x>lstvLeft && x<lstvRight)&&(y>lstvTop && y<lstvBottom))
				{
		          ScrollNT.clearFocus();
		        	ScrollNT.requestDisallowInterceptTouchEvent(true);
		        	ListAppointment.requestFocus();
		        isFocusabled=true;
				}
			}
			else if(event.getAction()==MotionEvent.ACTION_MOVE && !inNotes)
			{
				   isFocusabled=false;
				if((x>lstvLeft && x<lstvRight)&&(y>lstvTop && y<lstvBottom))
				{
				 ScrollNT.clearFocus();
			       	 ScrollNT.requestDisallowInterceptTouchEvent(true);
	                 ListAppointment.requestFocus();
		          isFocusabled=true;
				}
			}
			else if(event.getAction()==MotionEvent.ACTION_UP && !inNotes)
			{
			    ScrollNT.clearFocus();
			      ScrollNT.requestDisallowInterceptTouchEvent(true);
			  
			      ListAppointment.requestFocus();
			  isFocusabled=false;
			}
			else if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
			  isFocusabled=false;
			if((x1>lstvLeft1 && x1<lstvRight1)&&(y1>lstvTop1 && y1<lstvBottom1) )
			{
		 ScrollNT.clearFocus();
	         	 ScrollNT.requestDisallowInterceptTouchEvent(true);
	         	ListNotes.requestFocus();
	          isFocusabled=true;
			}
			}
			else if(event.getAction()==MotionEvent.ACTION_MOVE)
			{
			isFocusabled=false;
			if((x1>lstvLeft1 && x1<lstvRight1)&&(y1>lstvTop1 && y1<lstvBottom1) )
			{
			   ScrollNT.clearFocus();
	                    ScrollNT.requestDisallowInterceptTouchEvent(true);
	                    ListNotes.requestFocus();
	              		    isFocusabled=true;
			}
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
			   ScrollNT.clearFocus();
	                    ScrollNT.requestDisallowInterceptTouchEvent(true);
	       		  ListNotes.requestFocus();
	       		isFocusabled=false;
			}
			else
			{
			// Any other action, such as ACTION_CANCEL, is left to the ScrollView.
			isFocusabled=false;
			}
	        return isFocusabled;
             }
         });
		
		
		// Must run before the flag checks below and before _obj.Name_id is used, because it sets
		// _obj, favourite and visited.
		SetProperty();
		
		// Only the selected images are set here; when a flag is false the button keeps whatever
		// background the layout gives it.
		if(favourite==true)  //for favourite
    		((Button) findViewById(R.id.TopButton1)).setBackgroundResource(R.drawable.favourites);
       if(visited==true) //for Visited
    		((Button) findViewById(R.id.TopButton2)).setBackgroundResource(R.drawable.visited);
		
		// Starts the background task for this exhibitor's Name_id with the "ExhiDetail" tag;
		// DoneClick and DoneClickNote start the same task again after each save.
		ExBgThread _objExBgThread=new ExBgThread(ExhibitorDetail.this, _obj.Name_id,"ExhiDetail");
    	_objExBgThread.execute();
		
		TopButton1.setFocusableInTouchMode(true);
		TopButton1.requestFocus();
		// Runs after every view field has been bound, since it resizes those views through their
		// layout params.
		ForUniversal();
		
		FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
    	// Called with "Inner" before MyUIApplication._objAdverList is read, so the size check
    	// below sees what this call loaded.
    	MyUIApplication._objAddDB.getAdDetails("Inner");	
    	 if(MyUIApplication._objAdverList.size()!=0)
    	 {
				boolean hasimg=false;
				// hasimg becomes true if at least one advert's file is found; one present file is
				// enough to switch to the image view.
				for (int i = 0; i < MyUIApplication._objAdverList.size(); i++)
				{
					  // Keeps only the part after the last '/', so "a/b/c.png" gives "c.png"; with
					  // no '/', lastIndexOf returns -1 and the whole path is kept.
					  String filename=MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
					  File imgFile = new  File(MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/" + filename);
					  if(imgFile.exists())
					  {
						  hasimg=true;		     
					  }
					 
				}
    	    	
				 // The arrays hold one entry for every advert, including those whose file was not
				 // found, so indexes stay aligned with _objAdverList.
				 if(hasimg)
				 {
				    	 myImageIds=new String[MyUIApplication._objAdverList.size()];
							urls=new String[MyUIApplication._objAdverList.size()];
							
				    	 for(int j=0; j<MyUIApplication._objAdverList.size();j++)
		        		 {
		        			String filename=MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1); 
		        			myImageIds[j]=MyUIApplication.context.getExternalFilesDir(null)+"/Signature/InnerAdver/"+filename;				        	
		        			urls[j]=MyUIApplication._objAdverList.get(j).url;
		        		 }
				    	// R.drawable.add_icon is passed to the view along with the activity; the
				    	// bar then hosts this view instead of the no-image background.
				    	objDrawableView=new DrawableView(this, R.drawable.add_icon);
						BottomBar.addView(objDrawableView);
						MyUIApplication myApp = (MyUIApplication) getApplicationContext();							
		           		myApp.updateThreadDynamiclly(objDrawableView, this, myImageIds);		           		
		           		// Taps on the image view go to the listener that adLink builds from the
		           		// urls array, while taps on the rest of the bar go to the fixed web
		           		// address below.
		           		objDrawableView.setOnClickListener(myApp.adLink(this, urls));
				 }
				 else
					 BottomBar.setBackgroundResource(R.drawable.adv_no_image);
				
				// Opens a fixed web address in whatever app handles ACTION_VIEW for it.
				BottomBar.setOnClickListener(new View.OnClickListener()
				{	
					@Override
					public void onClick(View v) 
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));	
						startActivity(browserIntent);
					}
				});

		}
		else
		{
			// With no adverts loaded, the bar shows the no-image background and opens the same
			// fixed address when tapped.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View v) 
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));	
					startActivity(browserIntent);
				}
			});
		}
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on every return to the screen, and also straight after onCreate on first launch, so
		// the texts and flags reflect changes made on other screens.
		SetProperty();
	}

	
	/**
	 * ACTION_CALL places the call directly instead of opening the dialer, which Android allows
	 * only when the app holds the call-phone permission. number is used as given, so an empty
	 * string gives the URI "tel:".
	 */
	public static void makeACall(String number, Context context)
	{
	    Intent intent = new Intent(Intent.ACTION_CALL);
	    intent.setData(Uri.parse("tel:" + number));
	    context.startActivity(intent);
	}	
	
	/**
	 * Builds a send intent with one recipient each in To, Cc and Bcc. The "message/rfc822" type
	 * limits matches to apps that declare they handle mail.
	 */
	public static  void mail( String subject,String message,String to, String cc,String bcc,Context context)
	{    
        final Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
        email.putExtra(android.content.Intent.EXTRA_CC, new String[]{ cc});
        email.putExtra(android.content.Intent.EXTRA_BCC, new String[]{ bcc});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        email.putExtra(android.content.Intent.EXTRA_TEXT, message);
        email.setType("message/rfc822");
        final PackageManager pm = context.getPackageManager();
        // Lists every activity that could handle the intent, so the loop below can choose among
        // them without showing a chooser.
        final List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches) 
        {
        	// An activity matches when its package name ends in ".gm" or its class name contains
        	// "gmail". When several match, the last one in the list wins because best is
        	// overwritten each time.
        	if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info; 
        }
        // With a match, the intent is sent to that exact activity; without one, the system
        // resolves it as usual. If nothing can handle it, startActivity throws
        // ActivityNotFoundException to the caller.
        if (best != null) email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        context.startActivity(email);
    }
	
	
	/**
	 * Rebuilds the notes list from MyUIApplication._objNotesList and switches between the list and
	 * the empty-state text. The mode is reset to "New" because the list being rebuilt may no
	 * longer hold the row that was being edited.
	 */
	public void fillListNote()
	{	
		
		// With no notes, the list is hidden and NotesTxt is shown in its place.
		if(MyUIApplication._objNotesList.size()==0)
		{
			ListNotes.requestLayout();
			ListNotes.setVisibility(View.GONE);
			NotesTxt.setVisibility(View.VISIBLE);
		}
		else
		{
			ListNotes.setVisibility(View.VISIBLE);
			NotesTxt.setVisibility(View.GONE);
		}
		EditNote="New";
	  System.out.println("MyUIApplication._objNotesList.size() "+MyUIApplication._objNotesList.size());
		 _objNotesItemAdapter = new NotesItemAdapter(this, R.layout.exhibitoritems);
		 // Clearing the adapter first makes the ListView drop its current rows before the new
		 // adapter is attached.
		 ListNotes.setAdapter(null);
		 ListNotes.setAdapter(_objNotesItemAdapter);
	
		 ListNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		 {
	          // A tapped row opens the note popup with that note's text and switches to update
	          // mode with its Name_id. Unlike NotesClick, it does not make PopupButtonNote
	          // visible.
	          public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	          {
	                // A position no longer in the shared list, for example after it changed
	                // underneath the adapter, throws; the exception is printed and the popup may
	                // already be visible.
	                try
	                {            	 
	                	FramePopupNote.setVisibility(View.VISIBLE);
	                
	                	TextViewNote.setText(MyUIApplication._objNotesList.get(position).note);
	                  
	                	EditId=MyUIApplication._objNotesList.get(position).Name_id;
	                	
	                	EditNote="Update";
	                }
	                catch (Exception e)
	                {
	                	System.out.println(e);
					}
	         }

		});
		 
	}
	
	
	
	
	/**
	 * Same rebuild as fillListNote for MyUIApplication._objAppointmentList, with AppointmentTxt as
	 * the empty-state text and EditAppointMent reset to "New".
	 */
	public void fillListAppointment()
	{
		
		if(MyUIApplication._objAppointmentList.size()==0)
		{
			ListAppointment.requestLayout();
			ListAppointment.setVisibility(View.GONE);
			AppointmentTxt.setVisibility(View.VISIBLE);
		}
		else
		{
			ListAppointment.setVisibility(View.VISIBLE);
			AppointmentTxt.setVisibility(View.GONE);
		}
		EditAppointMent="New";
		System.out.println("MyUIApplication._objAppointmentList.size() "+MyUIApplication._objAppointmentList.size());
		_objAppointmentItemAdapter = new AppointmentItemAdapter(this, R.layout.exhibitoritems);
		ListAppointment.setAdapter(null);
		ListAppointment.setAdapter(_objAppointmentItemAdapter);
	
		ListAppointment.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		 {
	          // Loads the tapped appointment into the popup, including the static DateString and
	          // TimeString that DoneClick will save if the pickers are not used.
	          public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	          {
	                try
	                {            	 
	                	FramePopup.setVisibility(View.VISIBLE);
                         
	                	ContactNamET.setText(MyUIApplication._objAppointmentList.get(position).contact_person);	 
	                	MobileNoET.setText(MyUIApplication._objAppointmentList.get(position).MobileNo);
	                	DateString=MyUIApplication._objAppointmentList.get(position).Date;
	                	TimeString=MyUIApplication._objAppointmentList.get(position).Time;
	                	CheckindateET.setText(DateString);
	                	CheckInTimeET.setText(TimeString);
	                
	                	EditAppointmentId=MyUIApplication._objAppointmentList.get(position).Name_id;
	                	// Name and mobile become editable for an existing appointment, whereas
	                	// AppointmentClick disables them for a new one so they keep the
	                	// exhibitor's own values.
	                	ContactNamET.setEnabled(true);
	                	MobileNoET.setEnabled(true);
	                	
	                   	EditAppointMent="Update";
	                }
	                catch (Exception e)
	                {
	                	System.out.println(e);
					}
	         }

		});
	}
	
	/**
	 * Contact details copied from _obj in SetProperty and used by CallClick and EmailClick.
	 */
	String number="",email="";
	/**
	 * Picks the exhibitor and writes its details into the views. It then recomputes the heading
	 * size from the screen height and reloads the favourite and visited flags from the wrapper.
	 */
	public void SetProperty()
	{ 
		root=(MyUIApplication) getApplicationContext();  
		// An exhibitor opened from "FloorPlanNew" comes from the single stored wrapper. Otherwise
		// it is the directory entry at root.currentindex when the screen opens, and stays the same
		// on a resume, when another screen (FloorPlan's sync) may have replaced that list.
		if(MyUIApplication.PageForExhibitorDetailNew.equals("FloorPlanNew"))
		{
			_obj=MyUIApplication._objExhibitorDirectoryWrapper;
		}
		else if(_obj==null)
		{
			_obj=MyUIApplication._objExhibitorDirectoryList.get(root.currentindex);
		}
		
    	MyUIApplication._objExhibitorDirectoryList.size();	
    	
    	
    	String booth="";
    	try
    	{
    			// Joins the non-blank booth names with commas, and then removes the trailing
    			// comma. For example, ["A1", " ", "B2"] becomes "A1,B2," and then "A1,B2".
    			for (int i=0;i<_obj.boothList.size();i++)
    			{
    				if(!_obj.boothList.get(i).trim().equals(""))
    					 booth=booth+_obj.boothList.get(i)+",";
    			}
    			
    		// If every booth is blank, booth is empty, charAt(-1) throws and the catch leaves
    		// booth as "", so the booth view is cleared. A null boothList is caught the same way.
    		if (booth.charAt(booth.length()-1)== ',')
                 booth=booth.substring(0, booth.length()-1);
    		
    		
    	}catch (Exception e) {
    		System.out.println("from set Property exception  "+e);
		}
		Address.setText(_obj.address);		
		Booth.setText(booth);
		// The heading is the section and hall in the form "<section> in Hall <hall>".
		String HeadingTxt=_obj.section+" in Hall "+_obj.hall; 		
		HeadingText.setText(HeadingTxt);	
		mWinMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		// Headings longer than 25 characters get 0.5 instead of 0.55 of the top-bar height (0.092
		// of the screen height). On an 800-pixel-high screen that is 36.8 or about 40.5 pixels,
		// passed to determineTextSize.
		if(HeadingTxt.length()>25)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f*(deviceHeight*0.092f)));
		}
		else
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(deviceHeight*0.092f)));	
		}
	    contactPerson.setText(_obj.contact_person);
		companyname.setText(_obj.name);
		
		number=_obj.phone;
		email=_obj.email;
		// Only the exact string "1" counts as set; "0", "" or any other value leaves the flag
		// false.
		if(_obj.Favourites.equals("1"))
	      favourite=true;
	      else
	      favourite=false;
	      	 
	      	if(_obj.Visited.equals("1"))
	      	visited=true;
	      	else
	      	visited=false;
		
	}
	/**
	 * Takes a View so it matches the public void name(View) signature that a layout's
	 * android:onClick attribute needs, as the other click handlers here do.
	 */
	public void CallClick(View v)
	{
		makeACall(number,this);
	}	
	public void EmailClick(View v)
	{
		// Sends to the exhibitor's email with an empty subject and body; Cc and Bcc each get a
		// one-element array holding "".
		mail("", "", email, "","",this);
	}	
	public void Back(View v)
	{
		finish();
		overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);	
	}	
	
	/**
	 * Toggles this exhibitor as the shared start point: if another exhibitor or none is set, this
	 * one takes its place; if this one is already set, the value is cleared to "". The screen
	 * shows no change.
	 */
	public void StartClick(View v)
	{
		if(MyUIApplication.SetAsStartID.equals(_obj.exhibitor_id)==false)
        {
			MyUIApplication.SetAsStartID=_obj.exhibitor_id;
        }
       else
       {
    	   MyUIApplication.SetAsStartID="";	
       }
	}
	
	/**
	 * Same toggle as StartClick, for the shared destination id.
	 */
	public void DestinationClick(View v)
	{
		if(MyUIApplication.SetAsDestinationID.equals(_obj.exhibitor_id)==false)
        {
			MyUIApplication.SetAsDestinationID=_obj.exhibitor_id;
        }
       else
       {
    	   MyUIApplication.SetAsDestinationID="";	
       }
	}
	

	/**
	 * Passes this exhibitor's id and name through MyUIApplication, then either returns to an
	 * existing floor plan screen or opens a new one.
	 */
	public void MapItClick(View v)
	{
		MyUIApplication.ExhibitorId="";
		MyUIApplication.ExhibitorId=_obj.exhibitor_id;
		MyUIApplication.EndName=_obj.name;
		// When this screen was opened from "FloorPlan", finishing returns to that floor plan
		// instead of stacking a second one; otherwise the origin is marked "ExhiDetail" before
		// FloorPlan starts.
		if(MyUIApplication.PageForExhibitorDetail.equals("FloorPlan"))
		{
			finish();
		}
		else
		{
		MyUIApplication.PageForExhibitorDetail="ExhiDetail";
		startActivity(new Intent(this,FloorPlan.class));
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);	
		}
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 // Back finishes with the same slide animation as the Back button.
		 if (keyCode == KeyEvent.KEYCODE_BACK) 	
		 {
		    	try
		    	{
					finish();
					overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);	
		    	}
		    	catch (Exception e) {
					System.out.println("Exception in keyborad backbery in buylist3 "+e);
				} 
		 }
		 // The event is still passed to the superclass after finish(), so the default back
		 // handling also runs.
		 return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each tap flips the favourite flag and the TopButton1 image. The value that
	 * updateTableFavourites returns is only printed, so the wrapper and image change whatever the
	 * database call reports.
	 */
	public void FavouriteClick(View v)
	 {
		if(favourite==true)
		{
			// Writes "0"/"1" to the table and to _obj, which SetProperty reads back on resume.
			// The button image follows the new state.
			int i=MyUIApplication._objMyExhiDB.updateTableFavourites("0",_obj.Name_id);
			_obj.Favourites="0";
			favourite=false;
			System.out.println("Update Table>>>>"+i);	
				  		  
		  	((Button) findViewById(R.id.TopButton1)).setBackgroundResource(R.drawable.favourites_nonsel);
		
		}
		else if(favourite==false)
		{
			int i=MyUIApplication._objMyExhiDB.updateTableFavourites("1",_obj.Name_id);
		    _obj.Favourites="1";
		    favourite=true;
		    System.out.println("Update Table>>>>"+i);
		    
		    ((Button) findViewById(R.id.TopButton1)).setBackgroundResource(R.drawable.favourites);
		
		}
		
	 }
	 
	 /**
	  * Same toggle as FavouriteClick for the visited flag, using updateTableVisited and the
	  * TopButton2 images.
	  */
	 public void VisitedClick(View v)
	 {
	 	
	 	if(visited==true)
	 	{
	 		int i=MyUIApplication._objMyExhiDB.updateTableVisited("0",_obj.Name_id);
            _obj.Visited="0";
            visited=false;
            System.out.println("Update Table Visited>>>>"+i);
           
            ((Button) findViewById(R.id.TopButton2)).setBackgroundResource(R.drawable.visited_nonsel);
	 		
	 	}
	 	else if(visited==false)
	 	{
	 		int i=MyUIApplication._objMyExhiDB.updateTableVisited("1",_obj.Name_id);
            _obj.Visited="1";
            visited=true;
            System.out.println("Update Table Visited>>>>"+i);           
            ((Button) findViewById(R.id.TopButton2)).setBackgroundResource(R.drawable.visited);
	 	
	 	}
	 	
	 }
	 
	 
	 
	 /**
	  * Opens the note popup for a new note. Text is cleared only if the last popup was an edit, so
	  * a new-note draft left by CancelClickNote is kept.
	  */
	 public void NotesClick(View v)
	 {
		 if(EditNote.equals("Update"))
			 TextViewNote.setText("");
		 EditNote="New";
		 FramePopupNote.setVisibility(View.VISIBLE);
		 PopupButtonNote.setVisibility(View.VISIBLE);
		 
	 }
	 
	 /**
	  * Saves the appointment popup. Every field must be non-empty; "Update" rewrites the row in
	  * EditAppointmentId, while "New" inserts a row and then offers to add a calendar event.
	  */
	 public void DoneClick(View v)
	 {	
		 // All four lengths must be above zero; otherwise the else-if chain below shows one alert,
		 // for the first empty field in on-screen order.
		 if(ContactNamET.length()>0&&MobileNoET.length()>0&&CheckindateET.length()>0&&CheckInTimeET.length()>0)
		 {
			 if(EditAppointMent.equals("Update"))	
			 {
				 	String UpdateAppointmentId= EditAppointmentId;
				 	String UpdateContactName=ContactNamET.getText().toString();
				 	String UpdateMobileNoET=MobileNoET.getText().toString();
				 	// DateString and TimeString come from AppointmentClick, the tapped row or the
				 	// two picker listeners, each of which also shows them in CheckindateET and
				 	// CheckInTimeET.
				 	String date=DateString;
				 	String time=TimeString;
				 	
				 	// The row is identified by EditAppointmentId; the value that updateAppointment
				 	// returns is only printed.
				 	int i=MyUIApplication._objMyExhiDB.updateAppointment(UpdateAppointmentId,UpdateContactName,UpdateMobileNoET,date,time);
					System.out.println("Update Appointment>>"+i);	
					ContactNamET.setText("");		 	 
					MobileNoET.setText("");
					FramePopup.setVisibility(View.GONE);	
					PopupButton.setVisibility(View.GONE);
					// Relaunches the background task so the screen can pick up the changed record.
					ExBgThread _objExBgThread=new ExBgThread(ExhibitorDetail.this, _obj.Name_id,"ExhiDetail");
			    	_objExBgThread.execute(); 
			 }
			 else if(EditAppointMent.equals("New"))	
			 {
				_objAppointment = null;
			   	_objAppointment = new AppointmentWrapper();										
		 		// The wrapper's id is the exhibitor's Name_id, which links the new appointment to
		 		// this exhibitor.
		 		_objAppointment.id=_obj.Name_id;								
				_objAppointment.name=_obj.name;								
				_objAppointment.contact_person=ContactNamET.getText().toString();
				_objAppointment.MobileNo=MobileNoET.getText().toString();
				_objAppointment.Date=DateString;
				_objAppointment.Time=TimeString;
			
			
		
		 	// The record is stored before the calendar step, so a parse failure or a missing
		 	// calendar app below does not lose the appointment.
		 	MyUIApplication._objMyExhiDB.insertAppointmentRecords(_objAppointment);	 	 
		 	ContactNamET.setText("");
		 	MobileNoET.setText("");
		 	
			FramePopup.setVisibility(View.GONE);	
			PopupButton.setVisibility(View.GONE);
			
			
		    ExBgThread _objExBgThread=new ExBgThread(ExhibitorDetail.this, _obj.Name_id,"ExhiDetail");
		    _objExBgThread.execute(); 
		  
		    try
            {        
		    // The parse pattern matches both sources of DateString and TimeString. For example,
		    // "05-Mar-yyyy 09:05 AM" from AppointmentClick parses, and so does an unpadded day
		    // such as "5-Mar-yyyy" from the date picker, because numeric fields are parsed
		    // regardless of their digit count.
		    DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa");
            Date date = formatter.parse(DateString+" "+TimeString);        
            
            // getDate gives the day of the month, not a timestamp; it only feeds the debug print.
            // The event time comes from getTime, in milliseconds since the epoch.
            long  dateInLong = date.getDate();
            long  timeInLong = date.getTime();
            
            System.out.println(dateInLong+timeInLong); 
		
            // Asks a calendar app to open a pre-filled event editor, titled with the exhibitor's
            // name and described by the contact person.
            Intent intent = new Intent(Intent.ACTION_EDIT); 
            intent.setType("vnd.android.cursor.item/event"); 
            intent.putExtra("beginTime", timeInLong); 
            intent.putExtra("allDay", false);
            // The event ends one hour after it starts: 60 * 60 * 1000 = 3,600,000 ms.
            intent.putExtra("endTime", timeInLong+60*60*1000); 
            intent.putExtra("title", _obj.name);
            intent.putExtra("description",_objAppointment.contact_person);      
            startActivity(intent); 
             
                }
		catch (Exception e)
		{
			// Any failure to parse or to start the calendar is only printed; the appointment is
			// already saved and the popup already closed.
			System.out.println(e+"");
             }
		
			 }
		}
		else if (ContactNamET.length()==0)
		 {
			 // Alerts appear in the order name, mobile, date, time, so with several empty fields
			 // only the first is reported.
			 MyUIApplication.AlertPopUp(ExhibitorDetail.this, "Please fill Contact Name", "");
		 }
		 else if (MobileNoET.length()==0)
		 {
			 MyUIApplication.AlertPopUp(ExhibitorDetail.this, "Please fill Mobile Number", "");			 
		 }
		 else if (CheckindateET.length()==0)
		 {
			 MyUIApplication.AlertPopUp(ExhibitorDetail.this, "Please fill Date", "");
		 }
		 else if (CheckInTimeET.length()==0)
		 {
			 MyUIApplication.AlertPopUp(ExhibitorDetail.this, "Please fill Contact Time", "");
		 }
		
		
	}	
	 /**
	  * Hides the appointment popup and clears name and mobile. The mode and the static date and
	  * time stay as they were until the popup is opened again.
	  */
	 public void CancelClick(View v)
	 {
		 FramePopup.setVisibility(View.GONE);
		 PopupButton.setVisibility(View.GONE);
		 ContactNamET.setText("");		 	 
		 MobileNoET.setText("");
	 }
	 /**
	  * Saves the note popup: non-empty text is required; "Update" rewrites the note in EditId and
	  * "New" inserts a note linked to this exhibitor. Either way the popup closes and the
	  * background task runs again.
	  */
	 public void DoneClickNote(View v)
	 {
		 if(TextViewNote.length()>0)
		 {
			 if(EditNote.equals("Update"))	
			 {	
			 	String UpdateId= EditId;
			 	String UpadteNotes=TextViewNote.getText().toString();
			 	int i=MyUIApplication._objMyExhiDB.updateNotes(UpdateId,UpadteNotes);
			 	System.out.println("Update Note>>"+i);
			 	TextViewNote.setText("");  
			 	FramePopupNote.setVisibility(View.GONE);
				PopupButtonNote.setVisibility(View.GONE);
			 	 
			 	ExBgThread _objExBgThread=new ExBgThread(ExhibitorDetail.this,  _obj.Name_id,"ExhiDetail");
		    	_objExBgThread.execute(); 
			 	
			 }
			 else if(EditNote.equals("New"))	
			 {
		
			   _objNotes = null;
			   _objNotes = new NotesWrapper();										
		 		// The note takes the exhibitor's Name_id, name and contact person, so the note
		 		// list can show whom it belongs to.
		 		_objNotes.id=_obj.Name_id;								
		 		_objNotes.name=_obj.name;
		 		_objNotes.contact_person=_obj.contact_person;
				_objNotes.note=TextViewNote.getText().toString();			
			 	MyUIApplication._objMyExhiDB.insertNoteRecords(_objNotes); 
			 	TextViewNote.setText("");  
			 	FramePopupNote.setVisibility(View.GONE);
				PopupButtonNote.setVisibility(View.GONE);
			  	
				 ExBgThread _objExBgThread=new ExBgThread(ExhibitorDetail.this, _obj.Name_id,"ExhiDetail");
		    	_objExBgThread.execute();
			  	 			 	 
			 }
			 
		}
		 else
		 {
			 MyUIApplication.AlertPopUp(ExhibitorDetail.this, "Please enter some text", "");
		 }
		
	}
	 /**
	  * Only hides the note popup; the typed text stays, and NotesClick keeps it for the next new
	  * note.
	  */
	 public void CancelClickNote(View v)
	 {
		 FramePopupNote.setVisibility(View.GONE);
		 PopupButtonNote.setVisibility(View.GONE);
	 }
	 /**
	  * Opens the popup for a new appointment, prefilled with the exhibitor's contact and phone and
	  * locked against editing. Date and time start at the current moment.
	  */
	 public void AppointmentClick(View v)
	 {
		 EditAppointMent="New";
		 PopupButton.setVisibility(View.VISIBLE);
		 FramePopup.setVisibility(View.VISIBLE);
		 ContactNamET.setText(_obj.contact_person);
		 MobileNoET.setText(_obj.phone);
		 ContactNamET.setEnabled(false);
		 MobileNoET.setEnabled(false);
		
		 Date D=new Date();
		 System.out.println(D);
		 // The pattern's first 11 characters are the date ("dd-MMM-yyyy"), index 11 is a space and
		 // indexes 12 to 19 are the time ("hh:mm" plus a space and AM/PM), so the two substrings
		 // split it cleanly. For example, a morning time of 9:05 gives "09:05 AM".
		 java.text.Format formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
		 String s = formatter.format(D);

		 DateString=s.substring(0, 11);
		 TimeString=s.substring(12,20);
		 
   	   CheckindateET.setText(DateString);
         CheckInTimeET.setText(TimeString);			 
	 }	
	 
	 
	 /**
	  * FLAG_ACTIVITY_CLEAR_TOP brings an existing Home instance in this task to the front and
	  * finishes every activity above it, including this one.
	  */
	 public void Home(View v)
	 {
		 Intent i = new Intent(ExhibitorDetail.this, Home.class);
     	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     	startActivity(i);
		 overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	 }
	 
	 public void Reset(View v)
	 {
		
	 }
	 
	 /**
	  * Sizes the screen's bars, buttons, popups, lists and fonts as fractions of the screen size.
	  * The results are truncated to int pixels, and each change is applied through the view's
	  * layout params.
	  */
	 public void ForUniversal()
		{
		 	mWinMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
			deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
			deviceWidth = mWinMgr.getDefaultDisplay().getWidth();		
			
			FrameLayout TopBar =(FrameLayout) findViewById(R.id.TopBar);
			ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
			// Top bar is 9.2 percent of the screen height: on an 800-pixel-high screen,
			// (int)(0.092 * 800) = (int)73.6 = 73 pixels. The same height is reused for the back
			// and home buttons.
			params_TopBar.height =(int)(0.092f*deviceHeight) ;
			TopBar.setLayoutParams(params_TopBar);

			Button BackBtn =(Button) findViewById(R.id.BackBtn);
			ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
			params_BackBtn.width =(int) (0.15f*deviceWidth) ;
			params_BackBtn.height =(int)(0.092f*deviceHeight) ;
			BackBtn.setLayoutParams(params_BackBtn);

			Button HomeBtn =(Button) findViewById(R.id.HomeBtn);
			ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();			
			params_HomeBtn.width =(int) (0.15f*deviceWidth) ;
			params_HomeBtn.height =(int)(0.092f*deviceHeight) ;
			HomeBtn.setLayoutParams(params_HomeBtn);
			
			FrameLayout BottomBar =(FrameLayout) findViewById(R.id.BottomBar);
			ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
			params_BottomBar.height =(int)(0.119f*deviceHeight) ;
			BottomBar.setLayoutParams(params_BottomBar);

			RelativeLayout RelativeTop=(RelativeLayout) findViewById(R.id.RelativeTop);
			ViewGroup.LayoutParams params_RelativeTop =RelativeTop.getLayoutParams();			
			params_RelativeTop .width =(int) (0.9f*deviceWidth);
			RelativeTop.setLayoutParams(params_RelativeTop);
			
			TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
						
			ViewGroup.LayoutParams params_TopButton1 = TopButton1.getLayoutParams();
			params_TopButton1.width =(int) (0.10f*deviceWidth);
			params_TopButton1.height =(int) (deviceHeight*0.05f);
			TopButton1.setLayoutParams(params_TopButton1);
			
			ViewGroup.LayoutParams params_TopButton2 = TopButton2.getLayoutParams();
			params_TopButton2.width =(int) (0.10f*deviceWidth);
			params_TopButton2.height =(int) (deviceHeight*0.05f);
			TopButton2.setLayoutParams(params_TopButton2);	
			// Margins are set on the params object the view already holds, without another
			// setLayoutParams call. The cast only works while the button's parent in the layout is
			// a LinearLayout; changing the parent type throws ClassCastException here.
			LinearLayout.LayoutParams marginparams_TopButton2 = (LinearLayout.LayoutParams) TopButton2.getLayoutParams();     
			marginparams_TopButton2.leftMargin=(int)(deviceWidth*0.03f);	
			
			ViewGroup.LayoutParams params_TopButton3 = TopButton3.getLayoutParams();
			params_TopButton3.width =(int) (0.30f*deviceWidth);
			params_TopButton3.height =(int) (deviceHeight*0.055f);
			TopButton3.setLayoutParams(params_TopButton3);	
			
			ViewGroup.LayoutParams params_TopButton4 = TopButton4.getLayoutParams();
			params_TopButton4.width =(int) (0.30f*deviceWidth);
			params_TopButton4.height =(int) (deviceHeight*0.055f);
			TopButton4.setLayoutParams(params_TopButton4);	
			LinearLayout.LayoutParams marginparams_TopButton4 = (LinearLayout.LayoutParams) TopButton4.getLayoutParams();     
			marginparams_TopButton4.topMargin=(int)(deviceHeight*0.030f);	
			
			ViewGroup.LayoutParams params_TopButton5 = TopButton5.getLayoutParams();
			params_TopButton5.width =(int) (0.30f*deviceWidth);
			params_TopButton5.height =(int) (deviceHeight*0.055f);
			TopButton5.setLayoutParams(params_TopButton5);	
			// TopButton5 and TopButton6 are cast to FrameLayout params, so they must stay direct
			// children of a FrameLayout.
			FrameLayout.LayoutParams marginparams_TopButton5 = (FrameLayout.LayoutParams) TopButton5.getLayoutParams();     
			marginparams_TopButton5.bottomMargin=(int)(deviceHeight*0.020f);	
			marginparams_TopButton5.leftMargin=(int)(deviceWidth*0.030f);	
			
			ViewGroup.LayoutParams params_TopButton6= TopButton6.getLayoutParams();
			params_TopButton6.width =(int) (0.30f*deviceWidth);
			params_TopButton6.height =(int) (deviceHeight*0.055f);
			TopButton6.setLayoutParams(params_TopButton6);	
			FrameLayout.LayoutParams marginparams_TopButton6 = (FrameLayout.LayoutParams) TopButton6.getLayoutParams();     
			marginparams_TopButton6.bottomMargin=(int)(deviceHeight*0.020f);	
			marginparams_TopButton6.rightMargin=(int)(deviceWidth*0.030f);	
			
			ViewGroup.LayoutParams params_TopButton7 = TopButton7.getLayoutParams();
			params_TopButton7.width =(int) (0.30f*deviceWidth);
			params_TopButton7.height =(int) (deviceHeight*0.055f);
			TopButton7.setLayoutParams(params_TopButton7);	
			
			
			LinearLayout LinearCompanyDetail=(LinearLayout) findViewById(R.id.LinearCompanyDetail);
			ViewGroup.LayoutParams params_LinearCompanyDetail =LinearCompanyDetail.getLayoutParams();			
			params_LinearCompanyDetail .width =(int) (0.9f*deviceWidth);
			params_LinearCompanyDetail .height =(int) (deviceHeight*0.19f);
			LinearCompanyDetail.setLayoutParams(params_LinearCompanyDetail);
			FrameLayout FrameCompany=(FrameLayout) findViewById(R.id.FrameCompany);
			ViewGroup.LayoutParams params_FrameCompany =FrameCompany.getLayoutParams();			
			params_FrameCompany .width =(int) (0.9f*deviceWidth);
			params_FrameCompany .height =(int) (deviceHeight*0.07f);
			FrameCompany.setLayoutParams(params_FrameCompany);
			
			FrameLayout FrameCompanyBottom=(FrameLayout) findViewById(R.id.FrameCompanyBottom);
			ViewGroup.LayoutParams params_FrameCompanyBottom =FrameCompanyBottom.getLayoutParams();			
			params_FrameCompanyBottom.width =(int) (0.9f*deviceWidth);
			FrameCompanyBottom.setLayoutParams(params_FrameCompanyBottom);
				
			Booth.setPadding(0, 0, (int)(0.03f*deviceWidth), 0);
	   	    companyname.setPadding((int)(0.03f*deviceWidth), 0, 0, 0);
	   	    


			LinearLayout PopupMainLinear=(LinearLayout) findViewById(R.id.PopupMainRelative);
			ViewGroup.LayoutParams paramsPopupMainLinear =PopupMainLinear.getLayoutParams();			
			paramsPopupMainLinear .width =(int) (0.9*deviceWidth);
			PopupMainLinear.setLayoutParams(paramsPopupMainLinear);
			
			 LinearLayout PopupRelativeNote=(LinearLayout) findViewById(R.id.PopupRelativeNote);
			ViewGroup.LayoutParams params_PopupRelativeNote =PopupRelativeNote.getLayoutParams();			
			params_PopupRelativeNote .width =(int) (0.8*deviceWidth);
			PopupRelativeNote.setLayoutParams(params_PopupRelativeNote); 
		
			
			ViewGroup.LayoutParams params_TextViewNote = TextViewNote.getLayoutParams();
			params_TextViewNote.height =(int)(0.35*deviceHeight);
			TextViewNote.setLayoutParams(params_TextViewNote);	
		
			TableRow MobileRow=(TableRow) findViewById(R.id.MobileRow);
			// The popup rows are cast to TableLayout params, so they must stay rows of a
			// TableLayout.
			TableLayout.LayoutParams marginparams_MobileRow = (TableLayout.LayoutParams) MobileRow.getLayoutParams();     
			marginparams_MobileRow.topMargin=(int)(deviceHeight*0.030f);	
			
			TableRow TRCheckindate=(TableRow) findViewById(R.id.TRCheckindate);
			TableLayout.LayoutParams marginparams_TRCheckindate = (TableLayout.LayoutParams) TRCheckindate.getLayoutParams();     
			marginparams_TRCheckindate.topMargin=(int)(deviceHeight*0.030f);	
			
			TableRow TRCheckInTime=(TableRow) findViewById(R.id.TRCheckInTime);
			TableLayout.LayoutParams marginparams_TRCheckInTime = (TableLayout.LayoutParams) TRCheckInTime.getLayoutParams();     
			marginparams_TRCheckInTime.topMargin=(int)(deviceHeight*0.030f);
			marginparams_TRCheckInTime.bottomMargin=(int)(deviceHeight*0.030f);
			
			 ViewGroup.LayoutParams params_CheckindateET = CheckindateET.getLayoutParams();
			 params_CheckindateET.width =(int)(0.7f*deviceWidth);
			 params_CheckindateET.height =(int)(0.077f*deviceHeight);
				CheckindateET.setLayoutParams(params_CheckindateET);	
				CheckindateET.setPadding((int)(0.02f*deviceWidth), 0, 0, 0);
			
			Button datebutton1 = (Button)findViewById(R.id.datebutton);
			 ViewGroup.LayoutParams params_datebutton1 = datebutton1.getLayoutParams();
			 params_datebutton1.width =(int)(0.14f*deviceWidth);
			 params_datebutton1.height =(int)(0.077f*deviceHeight);
				datebutton1.setLayoutParams(params_datebutton1);	
				LinearLayout.LayoutParams marginparams_datebutton1 = (LinearLayout.LayoutParams) datebutton1.getLayoutParams();     
				marginparams_datebutton1.leftMargin=(int)(deviceWidth*0.010f);	
			
			Button timebutton1 = (Button)findViewById(R.id.timebutton);
			 ViewGroup.LayoutParams params_timebutton1 = timebutton1.getLayoutParams();
			 params_timebutton1.width =(int)(0.14f*deviceWidth);
			 params_timebutton1.height =(int)(0.077f*deviceHeight);
				timebutton1.setLayoutParams(params_timebutton1);	
				LinearLayout.LayoutParams marginparams_timebutton1 = (LinearLayout.LayoutParams) timebutton1.getLayoutParams();     
				marginparams_timebutton1.leftMargin=(int)(deviceWidth*0.010f);	
			
			 ViewGroup.LayoutParams params_CheckInTimeET = CheckInTimeET.getLayoutParams();
			 params_CheckInTimeET.width =(int)(0.7f*deviceWidth);
			 params_CheckInTimeET.height =(int)(0.077f*deviceHeight);
				CheckInTimeET.setLayoutParams(params_CheckInTimeET);	
				CheckInTimeET.setPadding((int)(0.02f*deviceWidth), 0, 0, 0);
				
			// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so substring(0, 10) is
			// the weekday, month and day, and substring(11, 16) is the 24-hour "HH:mm". These are
			// first-launch placeholders that AppointmentClick and the row click overwrite.
			Date date = new Date();
			System.out.println(date.toString());
			CheckindateET.setText(date.toString().substring(0, 10));
			CheckInTimeET.setText(date.toString().substring(11, 16));
				
				
			 ViewGroup.LayoutParams params_ContactNamET = ContactNamET.getLayoutParams();
			 params_ContactNamET.height =(int)(0.077f*deviceHeight);
		     params_ContactNamET.width =(int)(0.7f*deviceWidth);
		    ContactNamET.setLayoutParams(params_ContactNamET);	
		    ContactNamET.setPadding((int)(deviceWidth*0.02), 0, (int)(deviceWidth*0.02), 0);
		    
		    ViewGroup.LayoutParams params_MobileNoET = MobileNoET.getLayoutParams();
		    params_MobileNoET.height =(int)(0.077f*deviceHeight);
		    params_MobileNoET.width =(int)(0.7f*deviceWidth);
		   MobileNoET.setLayoutParams(params_MobileNoET);	
		   MobileNoET.setPadding((int)(deviceWidth*0.02), 0, (int)(deviceWidth*0.02), 0);
		   
		   FrameLayout TopImage=(FrameLayout) findViewById(R.id.TopImage);
		   ViewGroup.LayoutParams params_TopImage =TopImage.getLayoutParams();			
		   params_TopImage .height =(int) (0.08f*deviceHeight);
		   TopImage.setLayoutParams(params_TopImage);
		   
		   FrameLayout BottomImage=(FrameLayout) findViewById(R.id.BottomImage);
		   ViewGroup.LayoutParams params_BottomImage =BottomImage.getLayoutParams();			
		   params_BottomImage .height =(int) (0.08f*deviceHeight);
		   BottomImage.setLayoutParams(params_BottomImage);
		   
		   FrameLayout TopImageNote=(FrameLayout) findViewById(R.id.TopImageNote);
		   ViewGroup.LayoutParams params_TopImageNote =TopImageNote.getLayoutParams();			
		   params_TopImageNote .height =(int) (0.08f*deviceHeight);
		   TopImageNote.setLayoutParams(params_TopImageNote);
		   
		   FrameLayout BottomImageNote=(FrameLayout) findViewById(R.id.BottomImageNote);
		   ViewGroup.LayoutParams params_BottomImageNote =BottomImageNote.getLayoutParams();			
		   params_BottomImageNote.height =(int) (0.08f*deviceHeight);
		   BottomImageNote.setLayoutParams(params_BottomImageNote);
			
		    FrameLayout ListNotesFrame=(FrameLayout) findViewById(R.id.ListNotesFrame);
		   	ViewGroup.LayoutParams params_ListNotes =ListNotesFrame.getLayoutParams();			
		   	params_ListNotes .width =(int) (0.9f*deviceWidth);
			params_ListNotes .height =(int) (deviceHeight*0.18f); 
		   	ListNotesFrame.setLayoutParams(params_ListNotes);
		   	
		   	FrameLayout ListAppointmentFrame=(FrameLayout) findViewById(R.id.ListAppointmentFrame);
		   	ViewGroup.LayoutParams params_ListAppointment =ListAppointmentFrame.getLayoutParams();			
		   	params_ListAppointment .width =(int) (0.9f*deviceWidth);
		   	params_ListAppointment .height =(int) (deviceHeight*0.18f); 
		   	ListAppointmentFrame.setLayoutParams(params_ListAppointment);
			
			
		 		// Done gets a right margin of 10 percent of the width, which separates it from
		 		// Cancel in the popup's button row; the same is done for the note popup below.
		 		ViewGroup.LayoutParams params_DoneAppointment = DoneAppointBtn.getLayoutParams();
		 		params_DoneAppointment.width =(int) (0.2f*deviceWidth);
		 		params_DoneAppointment.height =(int) (deviceHeight*0.05f);
		 		DoneAppointBtn.setLayoutParams(params_DoneAppointment);	
		 		LinearLayout.LayoutParams marginparams_DoneAppointBtn = (LinearLayout.LayoutParams) DoneAppointBtn.getLayoutParams();     
		 		marginparams_DoneAppointBtn.rightMargin=(int)(0.10f*deviceWidth);	
				
				
				ViewGroup.LayoutParams params_CancelAppointment = CancelAppointBtn.getLayoutParams();
				params_CancelAppointment.width =(int) (0.2f*deviceWidth);
				params_CancelAppointment.height =(int) (deviceHeight*0.05f);
				CancelAppointBtn.setLayoutParams(params_CancelAppointment);	
				
				 ViewGroup.LayoutParams params_DoneNote = DoneNoteBtn.getLayoutParams();
			 		params_DoneNote.width =(int) (0.2f*deviceWidth);
			 		params_DoneNote.height =(int) (deviceHeight*0.05f);
			 		DoneNoteBtn.setLayoutParams(params_DoneNote);
			 		LinearLayout.LayoutParams marginparams_DoneNoteBtn = (LinearLayout.LayoutParams) DoneNoteBtn.getLayoutParams();     
			 		marginparams_DoneNoteBtn.rightMargin=(int)(0.10f*deviceWidth);	
			 														
				
			 		ViewGroup.LayoutParams params_CancelNote = CancelNoteBtn.getLayoutParams();
					params_CancelNote.width =(int) (0.2f*deviceWidth);
					params_CancelNote.height =(int) (deviceHeight*0.05f);
					CancelNoteBtn.setLayoutParams(params_CancelNote);
					
					
					TextView AppointmentHeading1 = (TextView) findViewById(R.id.AppointmentHeading1);
					FrameLayout AppointmentHeading=(FrameLayout) findViewById(R.id.AppointmentHeading);
					ViewGroup.LayoutParams params_AppointmentHeading =AppointmentHeading.getLayoutParams();			
					params_AppointmentHeading.width =(int) (0.9f*deviceWidth);
					params_AppointmentHeading.height =(int) (deviceHeight*0.07f);
					AppointmentHeading.setLayoutParams(params_AppointmentHeading);	
					AppointmentHeading1.setPadding((int)(0.05f*deviceWidth), 0, 0, 0);
					LinearLayout.LayoutParams marginparams_AppointmentHeading = (LinearLayout.LayoutParams) AppointmentHeading.getLayoutParams();     
					marginparams_AppointmentHeading.topMargin=(int)(0.030f*deviceHeight);	
					marginparams_AppointmentHeading.bottomMargin=(int)(0.0f*deviceHeight);	
					
					TextView NotesHeading1 = (TextView) findViewById(R.id.NotesHeading1);
					FrameLayout NotesHeading=(FrameLayout) findViewById(R.id.NotesHeading);
					ViewGroup.LayoutParams params_NotesHeading =NotesHeading.getLayoutParams();			
					params_NotesHeading.width =(int) (0.9f*deviceWidth);
					params_NotesHeading.height =(int) (deviceHeight*0.07f);
					NotesHeading.setLayoutParams(params_NotesHeading);	
					NotesHeading1.setPadding((int)(0.05f*deviceWidth), 0, 0, 0);
					LinearLayout.LayoutParams marginparams_NotesHeading = (LinearLayout.LayoutParams) NotesHeading.getLayoutParams();     
					marginparams_NotesHeading.topMargin=(int)(0.030f*deviceHeight);	
					marginparams_NotesHeading.bottomMargin=(int)(0.0f*deviceHeight);	
					
			  ViewGroup.LayoutParams params_plusbtn1 = plusbtn1.getLayoutParams();
			  params_plusbtn1.width =(int) (0.08f*deviceWidth);
			  params_plusbtn1.height =(int) (deviceHeight*0.05f);
			  plusbtn1.setLayoutParams(params_plusbtn1);	
			  
			  ViewGroup.LayoutParams params_plusbtn2 = plusbtn2.getLayoutParams();
			  params_plusbtn2.width =(int) (0.08f*deviceWidth);
			  params_plusbtn2.height =(int) (deviceHeight*0.05f);
			  plusbtn2.setLayoutParams(params_plusbtn2);	
	  
			  
			   ViewGroup.LayoutParams params_Address = Address.getLayoutParams();
			   params_Address.width =(int)(0.75f*deviceWidth);
			   Address.setLayoutParams(params_Address);
			   
			   LinearLayout.LayoutParams marginparams_contactPerson = (LinearLayout.LayoutParams) contactPerson.getLayoutParams();     
			   marginparams_contactPerson.topMargin=(int)(0.030f*deviceHeight);
			   
			   Button CrossBtnABC=(Button)findViewById(R.id.CrossBtnABC);
			   ViewGroup.LayoutParams paramsCrossBtnABC =CrossBtnABC.getLayoutParams();			
			   paramsCrossBtnABC .height =(int) (0.055*deviceHeight);
			   paramsCrossBtnABC .width =(int) (0.095*deviceWidth);
			   CrossBtnABC.setLayoutParams(paramsCrossBtnABC);
			   
			   FrameLayout.LayoutParams marginparams_CrossBtnABC = (FrameLayout.LayoutParams) CrossBtnABC.getLayoutParams();     
			   marginparams_CrossBtnABC.rightMargin=(int)(deviceWidth*0.03f);

				 Button CrossBtnNotes=(Button)findViewById(R.id.CrossBtnNotes);
				   ViewGroup.LayoutParams paramsCrossBtnNotes =CrossBtnNotes.getLayoutParams();			
				   paramsCrossBtnNotes .height =(int) (0.040*deviceHeight);
				   paramsCrossBtnNotes .width =(int) (0.063*deviceWidth);
				   CrossBtnNotes.setLayoutParams(paramsCrossBtnNotes);
				   
				   FrameLayout.LayoutParams marginparams_CrossBtnNotes = (FrameLayout.LayoutParams) CrossBtnNotes.getLayoutParams();     
				   marginparams_CrossBtnNotes.rightMargin=(int)(deviceWidth*0.03f);
			   
				   
				   // Every text size is passed to determineTextSize as a pixel height: most are a
				   // fraction of the top-bar height (0.092 of the screen height), and the popup
				   // buttons are 0.7 of their own 5 percent height. On an 800-pixel screen, the
				   // button text is 0.7 * 40 = 28.
				   companyname.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					DoneNoteBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(DoneNoteBtn.getTypeface(), 0.7f*(deviceHeight*0.05f)));
					CancelNoteBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(CancelNoteBtn.getTypeface(), 0.7f*(deviceHeight*0.05f)));
					DoneAppointBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(DoneAppointBtn.getTypeface(), 0.7f*(deviceHeight*0.05f)));
					CancelAppointBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(CancelAppointBtn.getTypeface(), 0.7f*(deviceHeight*0.05f)));
					
					Booth.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.35f*(deviceHeight*0.092f)));
			   	    contactPerson.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.5f*(deviceHeight*0.092f)));
					Address.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.35f*(deviceHeight*0.092f)));			

					TextView AppointmentpopupHeading = (TextView) findViewById(R.id.AppointmentpopupHeading);
					AppointmentpopupHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(deviceHeight*0.092f)));
					
					TextView NoteHeading = (TextView) findViewById(R.id.NoteHeading);
					NoteHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.55f*(deviceHeight*0.092f)));
					
					TextViewNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					ContactNamET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					MobileNoET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					CheckindateET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					CheckInTimeET.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					AppointmentHeading1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					NotesHeading1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(), 0.4f*(deviceHeight*0.092f)));
					
		}		
		 
		 /**
		  * showDialog creates the dialog through onCreateDialog only on first use and then reuses
		  * it, so the picker starts at the moment of the first opening, with the last choice kept.
		  */
		 public void DatePcker(View v)
		 {
			 showDialog(DATE_DIALOG_ID);	
		 }
		 public void TimePcker(View v)
		 {
			 showDialog(TIME_DIALOG_ID);	
		 }
	//--------Date picker---------------
		 private DatePickerDialog.OnDateSetListener mDateSetListener =
		            new DatePickerDialog.OnDateSetListener() 
		            {
		                // Converts the picked date into the "day-month-year" text that DoneClick
		                // saves. The day is not zero-padded, so the 5th gives "5-...".
		                public void onDateSet(DatePicker view, int year, 
		                                      int monthOfYear, int dayOfMonth)
		                {
		                	 // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the
		                	 // mapping in the chain below; the result goes only into the static
		                	 // DayofWeek.
		                	 Calendar c = Calendar.getInstance();
		                	 c.set(year, monthOfYear, dayOfMonth);
		                	 int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		                	 if (dayOfWeek==1)
		                	 {
		                		 DayofWeek="Sun";
		                	 }
		                	 if (dayOfWeek==2)
		                	 {
		                		 DayofWeek="Mon";
		                	 }
		                	 if (dayOfWeek==3)
		                	 {
		                		 DayofWeek="Tue";
		                	 }
		                	 if (dayOfWeek==4)
		                	 {
		                		 DayofWeek="Wed";
		                	 }
		                	 if (dayOfWeek==5)
		                	 {
		                		 DayofWeek="Thu";
		                	 }
		                	 if (dayOfWeek==6)
		                	 {
		                		 DayofWeek="Fri";
		                	 }
		                	 if (dayOfWeek==7)
		                	 {
		                		 DayofWeek="Sat";
		                	 }
		                	                	 
		                    // monthOfYear is zero-based: 0 is January and 11 is December.
		                    if (monthOfYear == 0)
		                    {
		                    	month = "Jan";
		                    }
		                    if (monthOfYear == 1)
		                    {
		                    	month = "Feb";
		                    }
		                    if (monthOfYear == 2)
		                    {
		                    	month = "Mar";
		                    }
		                    if (monthOfYear == 3)
		                    {
		                    	month = "Apr";
		                    }
		                    if (monthOfYear == 4)
		                    {
		                    	month = "May";
		                    }
		                    if (monthOfYear == 5)
		                    {
		                    	month = "Jun";
		                    }
		                    if (monthOfYear == 6)
		                    {
		                    	month = "Jul";
		                    }
		                    if (monthOfYear == 7)
		                    {
		                    	month = "Aug";
		                    }
		                    if (monthOfYear == 8)
		                    {
		                    	month = "September";
		                    }
		                    if (monthOfYear == 9)
		                    {
		                    	month = "Oct";
		                    }
		                    if (monthOfYear == 10)
		                    {
		                    	month = "Nov";
		                    }
		                    if (monthOfYear == 11)
		                    {
		                    	month = "Dec";
		                    }
		                    
		                   // The day, month name and year are joined with hyphens so that the text
		                   // also reads back through DoneClick's "dd-MMM-yyyy" parse.
		                   DateString=dayOfMonth+"-"+month+"-"+year;
		                   CheckindateET.setText(DateString);		                   
		                    		                    
		                }
		            };
		            /**
		             * Converts the picked 24-hour time into the "hh:mm AM/PM" text that DoneClick
		             * saves. For example, 13:07 gives hour12 (13 + 11) % 12 + 1 = 1, so the text
		             * is "01:07 PM".
		             */
		            private TimePickerDialog.OnTimeSetListener timePickerListener = 
	                    new TimePickerDialog.OnTimeSetListener() 
		            {
	                        public void onTimeSet(TimePicker view, int selectedHour,int selectedMinute) 
	                        {
	                            String hour,min;
	                            // Hour and minute are padded to two digits, so 9 and 5 become
	                            // "09:05". The hour is on the 12-hour clock: 0 and 12 show as 12.
	                            int hour12=(selectedHour+11)%12+1;
	                            if((hour12+"").length()==1)
	                               hour="0"+hour12;	
	                            else
	                            	hour=hour12+"";
	                            
	                            if((selectedMinute+"").length()==1)
	                                min="0"+selectedMinute;	
	                             else
	                             min=selectedMinute+"";
	                            
	                            // Hours 0 to 11 are AM and 12 to 23 are PM, so midnight shows as
	                            // "12:.. AM" and noon as "12:.. PM".
	                            if(selectedHour<12)
	                            	AMValue="AM";
	                            else
	                            	AMValue="PM";
	                            
	                            TimeString=hour+ ":" + min+" "+AMValue;
	                             CheckInTimeET.setText(TimeString);
	                        }
	                    };
		 
		        /**
		         * Builds the picker for a showDialog id, starting at the current date or time. Any
		         * other id returns null, and showDialog then creates no dialog.
		         */
		        @Override
		        protected Dialog onCreateDialog(int id)
		            {
		                switch (id) 
		                {
		                case DATE_DIALOG_ID:
		                	Calendar c = Calendar.getInstance();
		                    int cyear = c.get(Calendar.YEAR);
		                    int cmonth = c.get(Calendar.MONTH);
		                    int cday = c.get(Calendar.DAY_OF_MONTH);
		                    return new DatePickerDialog(this,mDateSetListener, cyear, cmonth, cday);
		                    
		                case TIME_DIALOG_ID:
		                    c = Calendar.getInstance();
		                    int hour = c.get(Calendar.HOUR_OF_DAY);
		                    int minute = c.get(Calendar.MINUTE);
		                    // The last argument false makes the time picker use the 12-hour clock
		                    // with AM/PM, which matches the text that the listener writes.
		                    return new TimePickerDialog(this, timePickerListener, hour, minute,false);
		                    
		                }
		                return null;
		            }


}

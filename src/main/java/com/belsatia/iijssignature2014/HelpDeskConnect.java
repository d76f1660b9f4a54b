/*
 * Runs the help-desk screen: a form that files a new ticket, a lookup that shows one ticket's
 * status and message list, and a popup that sends a reply to that ticket. Each submit builds a
 * query URL from the typed fields, passing every value through encodeParam, and hands it to a
 * WebUnZippingParserThread with a tag naming the request kind. Results come back through fill and
 * fillTicketStatus, and the DoneClick flag ties them together so that confirming a sent reply
 * re-runs the status lookup. onCreate must run ForUniversal after the views are looked up, because
 * it resizes them from the display size, and it also sets up a rotating advert strip in the bottom
 * bar.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature.Wrapper.HelpDeskWrapper;
import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;
import com.belsatia.iijssignature.listadapter.HelpDeskListAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Also serves as the help-topic spinner's selection listener, which keeps SpinnerSelected in step
 * with the chosen entry of items.
 */
public class HelpDeskConnect extends BaseActivity implements AdapterView.OnItemSelectedListener 
{
	
	/**
	 * Button and text fields are looked up once in onCreate and reused by the click handlers, so
	 * all of them are set before any handler can run.
	 */
	Button NewTicket, TicketStatus, SubmitBtn, ResetBtnBottom, CheckStatusBottom, ReplyBtn, PopupButtonNote, DoneNoteBtn, CancelNoteBtn;
	/**
	 * TextViewNote is the popup's reply text field, and EmailTSET and TicketTSET feed both the
	 * status lookup and the reply request.
	 */
	EditText NameET, EmailET, TelephoneET, TelephoneET1, SubjectET, MessageET, EmailTSET, TicketTSET, TextViewNote;
	Spinner spinnerHelpDesk;
	/**
	 * Holds the chosen help topic, or an empty string while the "Select One" entry is selected;
	 * SubmitClick will not send without it.
	 */
	String SpinnerSelected;
	WindowManager mWinMgr;
	/**
	 * Display size in pixels, filled by ForUniversal and used as the base for every computed size
	 * and text size.
	 */
	int deviceHeight, deviceWidth;
	FrameLayout NewTicketFL, FrameHeadingStatus,FrameHeadingList;
	TableLayout TLMiddle4;
	RelativeLayout TicketStatusRL;
	ScrollView ScrollNT;
	FrameLayout FramePopupNote;
	/**
	 * The TV1 views show the values returned by the status lookup, and their labelled partners are
	 * looked up locally in ForUniversal.
	 */
	TextView TicketStatusTV1  , NameNTTV1 , DepartmentTV1   , EmailNTTV1   , PhoneNoTV1 , CreatedDateTV1 , 
	SubjectNTTV1 ,TextViewHeadingStatus;
	
	/**
	 * Holds the ticket's messages inside the ScrollNT scroll view, which is why both get touch
	 * listeners in onCreate.
	 */
	ListView listTicket;
	HelpDeskListAdapter _objHelpDeskListAdapter;
	DrawableView objDrawableView;
	RefreshHandler refreshHandler;
	/**
	 * Parallel arrays built in onCreate: myImageIds[k] is the local image path of advert k and
	 * urls[k] is that advert's link.
	 */
	String myImageIds[],urls[];
	/**
	 * i is the index of the next advert image shown by updateUI and wraps to 0 after the last one.
	 */
	int i = 0;
	int m = 0;

	// Shows the next advert image and schedules the following one
	public void updateUI(){
		 // Rescheduling comes first so the three-second cycle keeps going each time; with three
		 // images the order shown is 0, 1, 2, 0, and so on.
		 refreshHandler.sleep(3000);
		 if(i<myImageIds.length){
			 System.out.println("Chnage image"+i);
			 objDrawableView.getNewViewSD(myImageIds[i],HelpDeskConnect.this);
			 if(m<myImageIds.length-1){
				 m++;
				 if(m==(myImageIds.length-1))
					 m=0;
			 }
			 i++;
			 if(i==myImageIds.length)
				 i=0;
		 }
	 }
	
	/** Called when the activity is first created. */        
	@Override        
	protected void onCreate(Bundle savedInstanceState)
	{            
		// The layout must be set before any findViewById call below, or the lookups find nothing.
		super.onCreate(savedInstanceState);            
		setContentView(R.layout.helpdeskconnect);
		NewTicket = (Button)findViewById(R.id.NewTicket);
		TicketStatus = (Button)findViewById(R.id.TicketStatus);
		NameET = (EditText)findViewById(R.id.NameET);
		EmailET = (EditText)findViewById(R.id.EmailET);
		TelephoneET = (EditText)findViewById(R.id.TelephoneET);
		TelephoneET1 = (EditText)findViewById(R.id.TelephoneET1);
		SubjectET = (EditText)findViewById(R.id.SubjectET);
		MessageET = (EditText)findViewById(R.id.MessageET);
		spinnerHelpDesk = (Spinner)findViewById(R.id.spinnerHelpDesk);
		EmailTSET = (EditText)findViewById(R.id.EmailTSET);
		TicketTSET = (EditText)findViewById(R.id.TicketTSET);
		SubmitBtn = (Button)findViewById(R.id.SubmitBtn);
		ResetBtnBottom = (Button)findViewById(R.id.ResetBtnBottom);
		CheckStatusBottom = (Button)findViewById(R.id.CheckStatusBottom);
		FrameHeadingStatus = (FrameLayout)findViewById(R.id.FrameHeadingStatus);
		FrameHeadingList = (FrameLayout)findViewById(R.id.FrameHeadingList);
		NewTicketFL = (FrameLayout)findViewById(R.id.NewTicketFL);
		TicketStatusRL = (RelativeLayout)findViewById(R.id.TicketStatusRL);
		ScrollNT = (ScrollView)findViewById(R.id.ScrollNT);
		
		TicketStatusTV1 = (TextView)findViewById(R.id.TicketStatusTV1);
		NameNTTV1 = (TextView)findViewById(R.id.NameNTTV1);
		DepartmentTV1 = (TextView)findViewById(R.id.DepartmentTV1);
		EmailNTTV1 = (TextView)findViewById(R.id.EmailNTTV1);
		CreatedDateTV1 = (TextView)findViewById(R.id.CreatedDateTV1);
		PhoneNoTV1 = (TextView)findViewById(R.id.PhoneNoTV1);
		SubjectNTTV1 = (TextView)findViewById(R.id.SubjectNTTV1);
		TextViewHeadingStatus = (TextView)findViewById(R.id.TextViewHeadingStatus);
		listTicket = (ListView)findViewById(R.id.listTicket);
		listTicket.setCacheColorHint(0);
		ReplyBtn = (Button)findViewById(R.id.ReplyBtn);
		TLMiddle4 = (TableLayout)findViewById(R.id.TLMiddle4);
		FramePopupNote = (FrameLayout)findViewById(R.id.FramePopupNote);
		// Alpha 150 of 255 makes the popup's backing layer partly see-through.
		FramePopupNote.getBackground().setAlpha(150);
		PopupButtonNote = (Button)findViewById(R.id.PopupButtonNote);
		TextViewNote = (EditText)findViewById(R.id.TextViewNote);
		DoneNoteBtn = (Button)findViewById(R.id.DoneNoteBtn);
		CancelNoteBtn = (Button)findViewById(R.id.CancelNoteBtn);
		
		
		// Registering the listener before the adapter is set lets the initial "Select One"
		// selection reach onItemSelected and set SpinnerSelected to empty.
		spinnerHelpDesk.setOnItemSelectedListener(this);
		// The spinner rows are the entries of the items array, in order, so a spinner position is
		// also an index into items.
		ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,items);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerHelpDesk.setAdapter(aa);
		
		// Touches that start on the list ask the outer ScrollView not to intercept them, so
		// vertical drags scroll the list instead of the page.
		listTicket.setOnTouchListener(new View.OnTouchListener() 
		{ 
			@Override 
			public boolean onTouch(View v, MotionEvent event) 
			{ 
				// Disallow the touch request for parent scroll on touch of child view 
				 Log.e("Lisview *************", "focused");
			    ScrollNT.requestDisallowInterceptTouchEvent(true);
		        // Returning false leaves the event unconsumed so the list still gets it and
		        // scrolls.
		        return false; 
		    }
		});
		
		
		// Decides whether the ScrollView should scroll by checking if the finger lies inside the
		// list's on-screen rectangle.
		ScrollNT.setOnTouchListener(new View.OnTouchListener() 
		{ 
			@Override 
			public boolean onTouch(View v, MotionEvent event) 
			{
				
				// The value returned at the end tells the framework whether this listener consumed
				// the event; true stops the ScrollView from handling it.
				boolean stopScrolling = true;
				   int pos[] = new int[2]; 
				   pos[0] = 1;
				   pos[1] = 2;
				   // getLocationOnScreen overwrites both entries, so the list's top-left corner in
				   // screen pixels ends up in pos.
				   listTicket.getLocationOnScreen(pos); 
				 
				   // Example: a list at screen (40, 500) sized 400 by 300 covers x 40 to 440 and y
				   // 500 to 800.
				   int lstvTop = pos[1] ; 
				   int lstvBottom = pos[1] + listTicket.getHeight() ; 
				 
				   int lstvLeft = pos[0] ; 
				   int lstvRight = pos[0] + listTicket.getWidth() ; 
				 
				   // Raw coordinates are in screen pixels, matching the values from
				   // getLocationOnScreen; the view-relative getX and getY would not match.
				   float x = event.getRawX(); 
				   float y = event.getRawY(); 
				 
				   // With the list at (40, 500) sized 400 by 300, a press at (100, 600) lies
				   // inside and is consumed, while a press at (100, 900) is left to the
				   // ScrollView; the bounds are strict, so a press exactly on the edge counts as
				   // outside.
				   if (event.getAction() == MotionEvent.ACTION_DOWN) 
				    { 
				     if ( x > lstvLeft && x < lstvRight && y > lstvTop && y < lstvBottom ) 
				     { 
				    	 ScrollNT.clearFocus();
				    	 ScrollNT.requestDisallowInterceptTouchEvent(true);
				    	 listTicket.requestFocus();
				    	  stopScrolling = true; 
				     }else 
				    	 stopScrolling = false; 
				    } 
				    // 2) When event is ACTION_MOVE 
				    else if (event.getAction() == MotionEvent.ACTION_MOVE) 
				    { 
				     if ( x > lstvLeft && x < lstvRight && y > lstvTop && y < lstvBottom ) 
				     { 
				    	 ScrollNT.clearFocus();
				    	 ScrollNT.requestDisallowInterceptTouchEvent(true);
				    	 listTicket.requestFocus();
				      stopScrolling = true; 
				     } 
				     else      
				      stopScrolling = false; 
				    } 
				    // 3) When the finger is removed from the grid view 
				    else if (event.getAction() == MotionEvent.ACTION_UP ) 
				    { 
				    	// On lift the event is always passed on, so the ScrollView still sees the
				    	// end of the gesture.
				    	ScrollNT.clearFocus();
				    	ScrollNT.requestDisallowInterceptTouchEvent(true);
				     stopScrolling = false; 
				    } 
				    else
				     stopScrolling = false; 
				return stopScrolling; 
		    }
		});
		
		// The screen opens on the new-ticket form, with the status panel hidden.
		NewTicketViewChnage();
		
		// Must run after every field above has been looked up, because it resizes those same
		// views.
		ForUniversal();
		
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		
		// The advert list in MyUIApplication is read right after this call with the "Inner"
		// category.
		MyUIApplication._objAddDB.getAdDetails("Inner");
		if(MyUIApplication._objAdverList.size() != 0){
			
			// One image file on disk is enough to switch to the rotating advert view; only when
			// none exists is the placeholder background used.
			boolean hasimg = false;
    		for(int i=0;i<MyUIApplication._objAdverList.size();i++)
    		{
    			// Keeps only the part after the last '/', so a path ending in "/ads/banner1.jpg"
    			// gives "banner1.jpg"; a path with no '/' gives lastIndexOf -1 plus 1, which is 0,
    			// and so the whole string.
    			String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
    			File src = new File(MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+filename);
    			if(src.exists()){
    				hasimg = true;
    			}
    		}
			
    		if(hasimg){
    			
		    	// The arrays get an entry for every advert, including ones whose file is missing,
		    	// so the indexes in myImageIds and urls match the advert list.
		    	myImageIds = new String[MyUIApplication._objAdverList.size()];
		    	urls = new String[MyUIApplication._objAdverList.size()];
		    	for(int j=0;j<MyUIApplication._objAdverList.size();j++)
		    	{
		    		String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
		    		myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+filename;
		    		urls[j] = MyUIApplication._objAdverList.get(j).url;
		    	}
		    	objDrawableView = new DrawableView(this,R.drawable.add_icon);
		    	BottomBar.addView(objDrawableView);
		    	MyUIApplication myApp = (MyUIApplication) this.getApplicationContext();
		    	// The image paths are passed to the application object together with the view that
		    	// shows them, and that object drives the image changes.
		    	myApp.updateThreadDynamiclly(objDrawableView,this,myImageIds);
		    	// Clicks on the advert image use the link handler built from urls, which is
		    	// separate from the bottom bar's own click listener below.
		    	objDrawableView.setOnClickListener(myApp.adLink(this, urls));
		    	
	    	}else{
	    		
	    		// No advert image is on disk, so a static placeholder image fills the bar.
	    		BottomBar.setBackgroundResource(R.drawable.adv_no_image);
	    	}
		    // Either way the bar itself opens a fixed web address in the browser when tapped.
		    BottomBar.setOnClickListener(new View.OnClickListener() {
	    		@Override
	            public void onClick(View v)
	            {
	    			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards-site.example/"));
	    			startActivity(browserIntent);
	            }
			});
			
		}else{
			
			// With no advert entries at all, the bar gets the same placeholder and the same fixed
			// link as the no-image case above.
			BottomBar.setBackgroundResource(R.drawable.adv_no_image);
			BottomBar.setOnClickListener(new View.OnClickListener() {
	    		@Override
	            public void onClick(View v)
	            {
	    			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.awards-site.example/"));
	    			startActivity(browserIntent);
	            }
			});
		}
	}
	
	@Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
		// Position 0 is the "Select One" prompt, which is stored as an empty string so the submit
		// check treats it as "no topic chosen".
		if(!(items[position].equals("Select One")))
			SpinnerSelected = items[position];
		else 
			SpinnerSelected = "";
		System.out.println(">>onItemSelected???"+SpinnerSelected);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

		// Clearing the topic here also makes SubmitClick refuse to send until a real topic is
		// chosen again.
		SpinnerSelected = "";
		System.out.println(">>Onnothingselected???"+SpinnerSelected);
	}
	
	/**
	 * Index 0 must stay the "Select One" prompt, because onItemSelected compares against that
	 * exact text; the other entries are sent as they stand in the helptopic parameter.
	 */
	String[] items = {"Select One", "Miscellaneous", "Policy", "RCMC/Membership-Chennai", 
			"RCMC/Membership-Delhi", "RCMC/Membership-Jaipur", "RCMC/Membership-Kolkata", 
			"RCMC/Membership-Mumbai", "RCMC/Membership-Surat", "Sig. 2014 - Contractor/Agency", 
			"Sig. 2014 - Domestic Visitor Reg", "Sig. 2014 - Exhibitor Services", 
			"Sig. 2014 - Intl Visitor Reg", "Sig. 2014 - Stall Booking", 
			"Sig. 2014 - Travel/Hotel Booking", "Sig. 2014 - Website Help", 
			"Sponsership Opportunities-Exhi", "Sponsership Opportunities-Website", "Statistics"};
	
	/**
	 * Files a new ticket when online and every field, including the topic, is filled; otherwise it
	 * names the first empty field in form order.
	 */
	public void SubmitClick(View v)
	{
		// The connectivity check comes before validation, so offline users get the alert even with
		// a complete form.
		if(MyUIApplication.isInternetAvailable(this))
		{
			// All seven values must be non-empty; length counts characters, so a field holding
			// only spaces still passes.
			if((NameET.length()>0) && (EmailET.length()>0) && (TelephoneET1.length()>0) && (TelephoneET.length()>0) && (SpinnerSelected.length()>0) && (SubjectET.length()>0) && (MessageET.length()>0))
			{
				
				String FN = NameET.getText().toString();
				String EA = EmailET.getText().toString();
				String TN1 = TelephoneET1.getText().toString();
				String TN = TelephoneET.getText().toString();
				String SUB = SubjectET.getText().toString();
				String MSG = MessageET.getText().toString();
				
				// Only the subject is trimmed; the other values are sent exactly as typed.
				SUB = SUB.trim();
				
				// Every user value goes through encodeParam so that spaces, '&' and '=' inside a
				// field cannot split the query into extra parameters.
				String Url = "https://m.tradefair.example/signature2015/gjepc_mobile_helpdesk_new_tick?name="+encodeParam(FN)+"&email="+encodeParam(EA)+"&phone="+encodeParam(TN)+"&phone_ext="+encodeParam(TN1)+"&helptopic="+encodeParam(SpinnerSelected)+"&subject="+encodeParam(SUB)+"&message="+encodeParam(MSG);
				
				System.out.println(Url);
				
				// The "HELPDESK" tag names the request kind; the call returns at once and the
				// response is handled later, away from this method.
				new WebUnZippingParserThread(HelpDeskConnect.this, Url, "HELPDESK").execute();
			}
			
			else if (NameET.length()==0)
			{
				// The else-if chain reports one missing field per tap, checked in the order name,
				// email, extension, phone, topic, subject, message; duration 0 is
				// Toast.LENGTH_SHORT.
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Full Name", 0).show();
			}
			
			else if (EmailET.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Email Address", 0).show();
			}
			
			else if (TelephoneET1.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Telephone Number", 0).show();
			}
			
			else if (TelephoneET.length()==0) 
			{
				// The extension and the main number share one message, so the user is not told
				// which of the two is empty.
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Telephone Number", 0).show();
			}
			
			else if (SpinnerSelected.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Select a Help Topic", 0).show();
			}
			
			else if (SubjectET.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Subject", 0).show();
			}
			
			else if (MessageET.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Message", 0).show();
			}
		}
		else
		{
			// When offline nothing is validated or sent; only the alert is shown.
			MyUIApplication.AlertPopUp(HelpDeskConnect.this, "Internet not available", "");
		}
	}
	
	/**
	 * Clears the new-ticket form; the status lookup fields are left unchanged.
	 */
	public void ResetClick(View v) 
	{
		NameET.setText("");
		EmailET.setText("");
		TelephoneET.setText("");
		TelephoneET1.setText("");
		SubjectET.setText("");
		MessageET.setText("");
		// Going back to position 0 returns the spinner to "Select One", so SpinnerSelected ends up
		// empty and a new submit needs a topic again.
		spinnerHelpDesk.setSelection(0);
	}
	
	/**
	 * Looks up one ticket by email and ticket ID, and only when both are filled; the result is
	 * handled under the "HELPDESKTICKETSTATUS" tag.
	 */
	public void CheckStatusClick(View v) 
	{
		
		if(MyUIApplication.isInternetAvailable(this))
		{
			// The email and ID are sent as typed, without trimming.
			if ((EmailTSET.length()>0) && (TicketTSET.length()>0)) 
			{
				String EATS = EmailTSET.getText().toString();
				String TTTS = TicketTSET.getText().toString();
				String URL = "https://m.tradefair.example/signature2015/gjepc_mobile_helpdesk_view_tick?email="+encodeParam(EATS)+"&ticketID="+encodeParam(TTTS);
				
				new WebUnZippingParserThread(HelpDeskConnect.this, URL, "HELPDESKTICKETSTATUS").execute();
			}
			
			else if (EmailTSET.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Email Address", 0).show();
			}
			
			else if (TicketTSET.length()==0) 
			{
				Toast.makeText(HelpDeskConnect.this, "Please Enter Your Ticket ID", 0).show();
			}
			
			// The keyboard is hidden after every online tap, whether the request went out or a
			// field was missing.
			InputMethodManager inputManager = (InputMethodManager)
					getSystemService(HelpDeskConnect.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		else
		{
			MyUIApplication.AlertPopUp(HelpDeskConnect.this, "Internet not available", "");
		}
	}
	
	/**
	 * Sends the same lookup as CheckStatusClick but without the connectivity check or keyboard
	 * handling; fill calls it after a sent reply is confirmed.
	 */
	public void RefreshClick() 
	{
		if ((EmailTSET.length()>0) && (TicketTSET.length()>0)) 
		{
			String EATS = EmailTSET.getText().toString();
			String TTTS = TicketTSET.getText().toString();
			String URL = "https://m.tradefair.example/signature2015/gjepc_mobile_helpdesk_view_tick?email="+encodeParam(EATS)+"&ticketID="+encodeParam(TTTS);
			
			new WebUnZippingParserThread(HelpDeskConnect.this, URL, "HELPDESKTICKETSTATUS").execute();
		}
		
		else if (EmailTSET.length()==0) 
		{
			Toast.makeText(HelpDeskConnect.this, "Please Enter Your Email Address", 0).show();
		}
		
		else if (TicketTSET.length()==0) 
		{
			Toast.makeText(HelpDeskConnect.this, "Please Enter Your Ticket ID", 0).show();
		}
		
	}
	
	/**
	 * Opens the reply popup over the status panel; 0 is View.VISIBLE.
	 */
	public void ReplyClick(View v)
	{
		FramePopupNote.setVisibility(0);
		PopupButtonNote.setVisibility(0);
	}
	
	/**
	 * Set to "YES" by DoneClickNote once a reply has been sent, and read and cleared by the dialog
	 * button in fill, so only the dialog after a reply triggers a refresh.
	 */
	String DoneClick = "";
	
	/**
	 * Sends the popup's text as a reply to the ticket whose email and ID are currently in the
	 * status fields; empty text only shows a hint.
	 */
	public void DoneClickNote(View v) 
	{
		String Reply=TextViewNote.getText().toString();
		if(Reply.length()>0)
		{
			String MSG = TextViewNote.getText().toString();
			String Email = EmailTSET.getText().toString();
			String TicketID = TicketTSET.getText().toString();
			
			// The ticket is named by the current text of EmailTSET and TicketTSET, so editing
			// those fields after a lookup changes which ticket gets the reply.
			String URL = "http://council.example/gjepc_mobile_helpdesk_tick_msg?email="+encodeParam(Email)+"&ticketID="+encodeParam(TicketID)+"&message="+encodeParam(MSG);
			// The note is cleared and the popup closed before the request starts, so an open popup
			// never shows text that was already sent.
			TextViewNote.setText("");		
			FramePopupNote.setVisibility(View.GONE);
			PopupButtonNote.setVisibility(View.GONE);
			// Set before the request starts so the flag is in place by the time the confirmation
			// dialog's OK button is pressed.
			DoneClick = "YES";
			
			// The "HELPDESKREPLY" tag marks this as a reply request.
			new WebUnZippingParserThread(HelpDeskConnect.this, URL, "HELPDESKREPLY").execute();
			
		}
		else
		{
			Toast.makeText(HelpDeskConnect.this, "Please Enter Some Text", 0).show();
		}
		
		// Runs in both branches, closing the keyboard even when the empty-text hint is shown.
		InputMethodManager inputManager = (InputMethodManager)getSystemService(HelpDeskConnect.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Percent-encodes one query value as UTF-8, with spaces as "%20" instead of the "+" URLEncoder
	 * gives.
	 */
	private static String encodeParam(String value)
	{
		try
		{
			// Literal plus signs become "%2B" before the replace, so only spaces are changed: "a
			// b+c" encodes to "a+b%2Bc", which becomes "a%20b%2Bc".
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always supported on the platform, so this branch does not run in practice;
			// if it did, the raw value would be returned.
			return value;
		}
	}

	/**
	 * Hides the popup without clearing its text, so the draft is still there the next time Reply
	 * is tapped.
	 */
	public void CancelClickNote(View v) 
	{
		FramePopupNote.setVisibility(View.GONE);
		PopupButtonNote.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the response message as a dialog title; its OK button re-runs the status lookup only
	 * when the dialog follows a sent reply.
	 */
	public void fill(HelpDeskNewTicketWrapper _objHelpDeskNewTicketWrapper)
	{
		AlertDialog.Builder dialogBox  =new AlertDialog.Builder(this)
		.setTitle(_objHelpDeskNewTicketWrapper.message)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
		
			@Override
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Clearing the flag before refreshing means later dialogs, such as the one for a
				// new ticket, do not trigger another lookup.
				if(DoneClick.equals("YES"))
				{
					DoneClick = "";
					// Uses the email and ID still in the status fields, so the ticket's message
					// list is fetched again after a reply.
					RefreshClick();
				}
			}
		});
		dialogBox.show();
	}
	
	/**
	 * Fills the status panel from one lookup result; a result with no ticket_status counts as a
	 * failure and only its message is shown.
	 */
	public void fillTicketStatus(HelpDeskWrapper _objHelpDeskWrapper)
	{
		// The check must come before the views are shown, so a failed lookup leaves the status
		// panel hidden or as it was.
		if(_objHelpDeskWrapper.ticket_status == null)
		{
			MyUIApplication.AlertPopUp(HelpDeskConnect.this, _objHelpDeskWrapper.message, "");
			return;
		}
		
		// The list, reply button, detail table and both headings appear only after the first
		// successful lookup.
		listTicket.setVisibility(View.VISIBLE);
		ReplyBtn.setVisibility(View.VISIBLE);
		TLMiddle4.setVisibility(View.VISIBLE);
		FrameHeadingStatus.setVisibility(View.VISIBLE);
		FrameHeadingList.setVisibility(View.VISIBLE);
		
		// The subject is shown in the heading view; SubjectNTTV1 is not filled here.
		TicketStatusTV1.setText(_objHelpDeskWrapper.ticket_status);
		NameNTTV1.setText(_objHelpDeskWrapper.name);
		DepartmentTV1.setText(_objHelpDeskWrapper.department);
		EmailNTTV1.setText(_objHelpDeskWrapper.email);
		CreatedDateTV1.setText(_objHelpDeskWrapper.created_date);
		PhoneNoTV1.setText(_objHelpDeskWrapper.phone);
		TextViewHeadingStatus.setText(_objHelpDeskWrapper.subject);
		
		// The adapter is rebuilt only when the shared message list has entries; otherwise the list
		// keeps whatever adapter it had before.
		if(MyUIApplication._objHelpDeskList.size() > 0)
		{
			
			System.out.println("MyUIApplication._objNotesList.size() "+MyUIApplication._objHelpDeskList.size());
			_objHelpDeskListAdapter = new HelpDeskListAdapter(HelpDeskConnect.this, R.layout.helpdeskreply);
			// Clearing the adapter first makes the list drop its old rows before the new adapter
			// is attached.
			listTicket.setAdapter(null);
			listTicket.setAdapter(_objHelpDeskListAdapter);
		}
	}

	/**
	 * Switches to the new-ticket form and leaves its field contents as they are.
	 */
	public void NewTicket(View v) 
	{
		NewTicketViewChnage();
	}
	
	/**
	 * Switching to status lookup also empties the new-ticket form.
	 */
	public void TicketStatusClick(View v) 
	{
		TicketStatusViewChnage();
		ResetClick(v);
	}

	/**
	 * Shows the new-ticket form, hides the status scroll view and marks the New Ticket tab as
	 * selected by its background and text colour.
	 */
	public void NewTicketViewChnage() 
	{
		ScrollNT.setVisibility(View.GONE);
		// 0 is View.VISIBLE; the two panels are always toggled as a pair so exactly one of them
		// shows.
		NewTicketFL.setVisibility(0);
		NewTicket.setBackgroundResource(R.drawable.zone_box_sel);
		NewTicket.setTextColor(Color.parseColor("#918154"));
		TicketStatus.setBackgroundResource(R.drawable.zone_box);
		TicketStatus.setTextColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Mirror of NewTicketViewChnage: shows the status panel and marks the Ticket Status tab as
	 * selected.
	 */
	public void TicketStatusViewChnage() 
	{
		NewTicketFL.setVisibility(View.GONE);
		ScrollNT.setVisibility(0);
		TicketStatus.setBackgroundResource(R.drawable.zone_box_sel);
		TicketStatus.setTextColor(Color.parseColor("#918154"));
		NewTicket.setBackgroundResource(R.drawable.zone_box);
		NewTicket.setTextColor(Color.parseColor("#FFFFFF"));
	}
	
	/**
	 * Closes the screen with a slide-out animation; the same animation pair is used by the
	 * hardware back key and the Home button.
	 */
	public void Back(View V)
	{
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	/**
	 * The back key closes the screen with the slide animation instead of the default transition.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			try
			{
				finish();
				overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_right);
			} 
			catch (Exception ex) 
			{
				System.out.println("Exception in keyborad backbery in buylist3 " + ex);
			}
		}
		// Super is still called for every key, including back, so the default handling runs after
		// finish.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns to the Home screen with the same slide animation.
	 */
	public void Home(View V)
	{
		Intent i = new Intent(HelpDeskConnect.this,Home.class);
		// CLEAR_TOP reuses a Home activity already in the back stack and closes the activities
		// above it, instead of stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
	
	public void Reset(View v)
	{
		
	}
	
	
	/**
	 * Sizes views as fixed fractions of the display's pixel size so the layout scales with the
	 * screen; it must run after the fields are looked up and before the screen is used.
	 */
	public void ForUniversal()
	{
		// for device universal
		mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Both values are in pixels; every width below is a fraction of deviceWidth and every
		// height a fraction of deviceHeight.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
		
		FrameLayout TopBar = (FrameLayout)findViewById(R.id.TopBar);
		android.view.ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
		// Example on a 1080 by 1920 screen: 0.092 times 1920 is 176.64, cut to 176 pixels by the
		// int cast; the back and home buttons get 0.15 times 1080, which is 162 pixels wide.
		params_TopBar.height = (int) (deviceHeight * 0.092f);
		TopBar.setLayoutParams(params_TopBar);
		
		Button BackBtn = (Button)findViewById(R.id.BackBtn);
		android.view.ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
		params_BackBtn.width = (int) (deviceWidth * 0.15f);
		params_BackBtn.height = (int) (deviceHeight * 0.092f);
		BackBtn.setLayoutParams(params_BackBtn);
		Button HomeBtn = (Button)findViewById(R.id.HomeBtn);
		android.view.ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
		params_HomeBtn.width = (int) (deviceWidth * 0.15f);
		params_HomeBtn.height = (int) (deviceHeight * 0.092f);
		HomeBtn.setLayoutParams(params_HomeBtn);
		FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar);
		android.view.ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
		params_BottomBar.height = (int) (deviceHeight * 0.119f);
		BottomBar.setLayoutParams(params_BottomBar);
		TextView HeadingText = (TextView)findViewById(R.id.HeadingText);
		
		
		// The two tab buttons each take half the width, so together they span the whole screen.
		android.view.ViewGroup.LayoutParams paramsNewTicketBtnButton = NewTicket.getLayoutParams();
		paramsNewTicketBtnButton.height = (int) (deviceHeight * 0.088992f);
		paramsNewTicketBtnButton.width =  (int) (deviceWidth * 0.500f);
		NewTicket.setLayoutParams(paramsNewTicketBtnButton);
		
		android.view.ViewGroup.LayoutParams paramsTicketStatusBtnButton = TicketStatus.getLayoutParams();
		paramsTicketStatusBtnButton.height = (int) (deviceHeight * 0.088992f);
		paramsTicketStatusBtnButton.width =  (int) (deviceWidth * 0.500f);
		TicketStatus.setLayoutParams(paramsTicketStatusBtnButton);
		
		// setTextSize with one argument takes scaled pixels; the same tab buttons get new sizes
		// again further down, and the last call is the one that shows.
		float device_height10_per = (float) (deviceHeight * 0.020f);
		NewTicket.setTextSize(device_height10_per);
		TicketStatus.setTextSize(device_height10_per);
	
		TableLayout TLMiddle =(TableLayout)findViewById(R.id.TLMiddle);
		// These casts assume the view's parent in the layout is a FrameLayout; moving the view
		// into another parent type would throw ClassCastException here.
		FrameLayout.LayoutParams marginparams_TLMiddle = (FrameLayout.LayoutParams)TLMiddle.getLayoutParams();
		marginparams_TLMiddle.topMargin = (int) (deviceHeight * 0.03f);
		
		android.view.ViewGroup.LayoutParams params_NameET = NameET.getLayoutParams();
		params_NameET.width = (int) (deviceWidth * 0.8f);
		params_NameET.height = (int) (deviceHeight * 0.070f);
		NameET.setLayoutParams(params_NameET);
		NameET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_OldPass = EmailET.getLayoutParams();
		params_OldPass.width = (int) (deviceWidth * 0.8f);
		params_OldPass.height = (int) (deviceHeight * 0.070f);
		EmailET.setLayoutParams(params_OldPass);
		EmailET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		
		// The extension field takes 0.2 and the main number 0.6 of the width, so the telephone row
		// is as wide as the 0.8-wide fields above it.
		android.view.ViewGroup.LayoutParams params_NewPass1 = TelephoneET1.getLayoutParams();
		params_NewPass1.width = (int) (deviceWidth * 0.2f);
		params_NewPass1.height = (int) (deviceHeight * 0.070f);
		TelephoneET1.setLayoutParams(params_NewPass1);
		TelephoneET1.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_NewPass = TelephoneET.getLayoutParams();
		params_NewPass.width = (int) (deviceWidth * 0.6f);
		params_NewPass.height = (int) (deviceHeight * 0.070f);
		TelephoneET.setLayoutParams(params_NewPass);
		TelephoneET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_SubjectET = SubjectET.getLayoutParams();
		params_SubjectET.width = (int) (deviceWidth * 0.8f);
		params_SubjectET.height = (int) (deviceHeight * 0.070f);
		SubjectET.setLayoutParams(params_SubjectET);
		SubjectET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_MessageET = MessageET.getLayoutParams();
		params_MessageET.width = (int) (deviceWidth * 0.8f);
		params_MessageET.height = (int) (deviceHeight * 0.14f);
		MessageET.setLayoutParams(params_MessageET);
		MessageET.setPadding((int)(deviceWidth*0.03f), (int) (deviceHeight * 0.02f), 0, 0);
		
		android.view.ViewGroup.LayoutParams params_spinnerHelpDesk = spinnerHelpDesk.getLayoutParams();
		params_spinnerHelpDesk.width = (int) (deviceWidth * 0.8f);
		params_spinnerHelpDesk.height = (int) (deviceHeight * 0.070f);
		spinnerHelpDesk.setLayoutParams(params_spinnerHelpDesk);
		
		// Spinner placement depends on the top margin being 0.30 of the height inside its
		// FrameLayout parent, so this fraction must change with any change to the rows above it.
		FrameLayout.LayoutParams marginparams_spinnerHelpDesk = (FrameLayout.LayoutParams)spinnerHelpDesk.getLayoutParams();
		marginparams_spinnerHelpDesk.topMargin = (int) (deviceHeight * 0.30f);
		
		TableLayout TLMiddle2 =(TableLayout)findViewById(R.id.TLMiddle2);
		FrameLayout.LayoutParams marginparams_TLMiddle2 = (FrameLayout.LayoutParams)TLMiddle2.getLayoutParams();
		marginparams_TLMiddle2.bottomMargin = (int) (deviceHeight * 0.1f);
	
		android.view.ViewGroup.LayoutParams params_SubmitBtn = SubmitBtn.getLayoutParams();
		params_SubmitBtn.width = (int) (deviceWidth * 0.25f);
		params_SubmitBtn.height = (int) (deviceHeight * 0.077f);
		SubmitBtn.setLayoutParams(params_SubmitBtn);
		// The params object is the one just set on the button, so changing its margin here changes
		// the button's layout too.
		LinearLayout.LayoutParams marginparams_SubmitBtn = (LinearLayout.LayoutParams)SubmitBtn.getLayoutParams();
		marginparams_SubmitBtn.rightMargin = (int) (deviceWidth * 0.30f);
		
		android.view.ViewGroup.LayoutParams params_ResetBtnBottom = ResetBtnBottom.getLayoutParams();
		params_ResetBtnBottom.width = (int) (deviceWidth * 0.25f);
		params_ResetBtnBottom.height = (int) (deviceHeight * 0.077f);
		ResetBtnBottom.setLayoutParams(params_ResetBtnBottom);
	
		TableLayout TLMiddle3 =(TableLayout)findViewById(R.id.TLMiddle3);
		RelativeLayout.LayoutParams marginparams_TLMiddle3 = (RelativeLayout.LayoutParams)TLMiddle3.getLayoutParams();
		marginparams_TLMiddle3.topMargin = (int) (deviceHeight * 0.06f);
		
		android.view.ViewGroup.LayoutParams params_EmailTSET = EmailTSET.getLayoutParams();
		params_EmailTSET.width = (int) (deviceWidth * 0.8f);
		params_EmailTSET.height = (int) (deviceHeight * 0.070f);
		EmailTSET.setLayoutParams(params_EmailTSET);
		EmailTSET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_TicketTSET = TicketTSET.getLayoutParams();
		params_TicketTSET.width = (int) (deviceWidth * 0.8f);
		params_TicketTSET.height = (int) (deviceHeight * 0.070f);
		TicketTSET.setLayoutParams(params_TicketTSET);
		TicketTSET.setPadding((int)(deviceWidth*0.03f), 0, 0, 0);
		
		android.view.ViewGroup.LayoutParams params_CheckStatusBottom = CheckStatusBottom.getLayoutParams();
		params_CheckStatusBottom.width = (int) (deviceWidth * 0.50f);
		params_CheckStatusBottom.height = (int) (deviceHeight * 0.077f);
		CheckStatusBottom.setLayoutParams(params_CheckStatusBottom);
		RelativeLayout.LayoutParams marginparams_CheckStatusBottom = (RelativeLayout.LayoutParams)CheckStatusBottom.getLayoutParams();
		marginparams_CheckStatusBottom.topMargin = (int) (deviceHeight * 0.03f);
		
		android.view.ViewGroup.LayoutParams params_ReplyBtn = ReplyBtn.getLayoutParams();
		params_ReplyBtn.width = (int) (deviceWidth * 0.30f);
		params_ReplyBtn.height = (int) (deviceHeight * 0.077f);
		ReplyBtn.setLayoutParams(params_ReplyBtn);
		RelativeLayout.LayoutParams marginparams_ReplyBtn = (RelativeLayout.LayoutParams)ReplyBtn.getLayoutParams();
		marginparams_ReplyBtn.topMargin = (int) (deviceHeight * 0.03f);
		marginparams_ReplyBtn.bottomMargin = (int) (deviceHeight * 0.03f);
		
		TableRow TREmai = (TableRow)findViewById(R.id.TREmail);
		android.widget.TableLayout.LayoutParams marginparams_TREmai = (android.widget.TableLayout.LayoutParams)TREmai.getLayoutParams();
		marginparams_TREmai.topMargin = (int) (deviceHeight * 0.02f);
		
		TableRow TRTelephone = (TableRow)findViewById(R.id.TRTelephone);
		android.widget.TableLayout.LayoutParams marginparams_TRTelephone = (android.widget.TableLayout.LayoutParams)TRTelephone.getLayoutParams();
		marginparams_TRTelephone.topMargin = (int) (deviceHeight * 0.02f);

		TableRow TRMessage = (TableRow)findViewById(R.id.TRMessage);
		android.widget.TableLayout.LayoutParams marginparams_TRMessage = (android.widget.TableLayout.LayoutParams)TRMessage.getLayoutParams();
		marginparams_TRMessage.topMargin = (int) (deviceHeight * 0.02f);

		TableRow TRTicketTS = (TableRow)findViewById(R.id.TRTicketTS);
		android.widget.TableLayout.LayoutParams marginparams_TRTicketTS = (android.widget.TableLayout.LayoutParams)TRTicketTS.getLayoutParams();
		marginparams_TRTicketTS.topMargin = (int) (deviceHeight * 0.02f);
		
		android.view.ViewGroup.LayoutParams params_listTicket = listTicket.getLayoutParams();
		params_listTicket.width = (int) (deviceWidth * 0.9f);
		params_listTicket.height = (int) (deviceHeight * 0.3f);
		listTicket.setLayoutParams(params_listTicket);
		
		//OpenNote Popup
		RelativeLayout PopupRelativeNote = (RelativeLayout)findViewById(R.id.PopupRelativeNote);
		android.view.ViewGroup.LayoutParams params_PopupRelativeNote = PopupRelativeNote.getLayoutParams();
		// The popup box takes half the screen height and 80 percent of the width, and its top and
		// bottom bars take 0.08 of the height each.
		params_PopupRelativeNote.height = (int) (0.5*deviceHeight);
		params_PopupRelativeNote.width = (int) (0.8*deviceWidth);
		PopupRelativeNote.setLayoutParams(params_PopupRelativeNote);
		
		FrameLayout TopImageNote = (FrameLayout)findViewById(R.id.TopImageNote);
		android.view.ViewGroup.LayoutParams params_TopImageNote = TopImageNote.getLayoutParams();
		params_TopImageNote.height = (int) (deviceHeight*0.08f);
		TopImageNote.setLayoutParams(params_TopImageNote);
		
		FrameLayout BottomImageNote = (FrameLayout)findViewById(R.id.BottomImageNote);
		android.view.ViewGroup.LayoutParams params_BottomImageNote = BottomImageNote.getLayoutParams();
		params_BottomImageNote.height = (int) (deviceHeight*0.08f);
		BottomImageNote.setLayoutParams(params_BottomImageNote);
		
		android.view.ViewGroup.LayoutParams params_DoneNote = DoneNoteBtn.getLayoutParams();
		params_DoneNote.width = (int) (deviceWidth * 0.20f);
		params_DoneNote.height = (int) (deviceHeight * 0.05f);
		DoneNoteBtn.setLayoutParams(params_DoneNote);
		
		android.view.ViewGroup.LayoutParams params_CancelNote = CancelNoteBtn.getLayoutParams();
		params_CancelNote.width = (int) (deviceWidth * 0.20f);
		params_CancelNote.height = (int) (deviceHeight * 0.05f);
		CancelNoteBtn.setLayoutParams(params_CancelNote);
		
		
		// On a 1920-pixel-high screen this is 0.088992 times 1920, which is about 170.9, times
		// 0.38, giving about 64.9 scaled pixels.
		NewTicket.setTextSize((float) ((0.088992f*deviceHeight)*0.38f));
		Typeface tf1 = Typeface.createFromAsset(getAssets(),"fonts/Helvetica.ttf");
		NewTicket.setTypeface(tf1);
		
		TicketStatus.setTextSize((float) ((0.088992f*deviceHeight)*0.38f));
		TicketStatus.setTypeface(tf1);
		
		RelativeLayout.LayoutParams marginparams_FrameHeadingStatus = (RelativeLayout.LayoutParams)FrameHeadingStatus.getLayoutParams();
		marginparams_FrameHeadingStatus.topMargin = (int) (deviceHeight * 0.03f);
		
		android.view.ViewGroup.LayoutParams params_FrameHeadingStatus = FrameHeadingStatus.getLayoutParams();
		params_FrameHeadingStatus.width = (int) (deviceWidth * 0.9f);
		params_FrameHeadingStatus.height = (int) (deviceHeight * 0.075f);
		FrameHeadingStatus.setLayoutParams(params_FrameHeadingStatus);
		
		RelativeLayout.LayoutParams marginparams_FrameHeadingList = (RelativeLayout.LayoutParams)FrameHeadingList.getLayoutParams();
		marginparams_FrameHeadingList.topMargin = (int) (deviceHeight * 0.03f);
		
		android.view.ViewGroup.LayoutParams params_FrameHeadingList = FrameHeadingList.getLayoutParams();
		params_FrameHeadingList.width = (int) (deviceWidth * 0.9f);
		params_FrameHeadingList.height = (int) (deviceHeight * 0.075f);
		FrameHeadingList.setLayoutParams(params_FrameHeadingList);

		android.view.ViewGroup.LayoutParams params_TLMiddle4 = TLMiddle4.getLayoutParams();
		params_TLMiddle4.width = (int) (deviceWidth * 0.9f);
		TLMiddle4.setLayoutParams(params_TLMiddle4);
		
		TextView CreatedDateTV = (TextView)findViewById(R.id.CreatedDateTV);
		android.view.ViewGroup.LayoutParams params_CreatedDateTV = CreatedDateTV.getLayoutParams();
		params_CreatedDateTV.width = (int) (deviceWidth * 0.30f);
		CreatedDateTV.setLayoutParams(params_CreatedDateTV);
		
		
		// Exact matches for a few common display sizes get fixed dip text sizes; every other size
		// falls through to the proportional branch at the end.
		if( deviceWidth == 240 && deviceHeight==320)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			ResetBtnBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		}
		else if (deviceWidth == 320 && deviceHeight==480)
		{
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			SubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			ResetBtnBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		}
		else if ((deviceWidth == 480 && deviceHeight==800) || (deviceWidth == 480 && deviceHeight==854))
		{
			// these screens keep the layout's text sizes
		}
		else if (deviceWidth == 540 && deviceHeight==960)
		{
			// 540 by 960 gets sizes three points larger than the two smaller screens.
			HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			SubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			ResetBtnBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}
		else
		{
			
			// Any unlisted display, for example 1080 by 1920, gets sizes in proportion to its
			// height: the heading gets 0.092 times 1920 times 0.45, about 79.5 scaled pixels.
			HeadingText.setTextSize((float) ((0.092f*deviceHeight)*0.45f));
			SubmitBtn.setTextSize((float) ((0.077f*deviceHeight)*0.40f));
			ResetBtnBottom.setTextSize((float) ((0.077f*deviceHeight)*0.40f));
		
		}
		TextView TicketStatusTV = (TextView)findViewById(R.id.TicketStatusTV);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from
		// MyUIApplication.determineTextSize is applied as raw pixels; its target here on a
		// 1920-pixel screen is 0.077 times 1920 times 0.45, about 66.5.
		TicketStatusTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		TicketStatusTV.setPadding((int) (0.02*deviceWidth), (int) (0.02*deviceHeight), 0, 0);
		
		TicketStatusTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		TicketStatusTV1.setPadding(0, (int) (0.02*deviceHeight), 0, 0);
		
		TextView NameNTTV = (TextView)findViewById(R.id.NameNTTV);
		NameNTTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		NameNTTV.setPadding((int) (0.02*deviceWidth), 0, 0, 0);
		NameNTTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		
		TextView DepartmentTV = (TextView)findViewById(R.id.DepartmentTV);
		DepartmentTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		DepartmentTV.setPadding((int) (0.02*deviceWidth), 0, 0, 0);
		DepartmentTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		
		TextView EmailNTTV = (TextView)findViewById(R.id.EmailNTTV);
		EmailNTTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		EmailNTTV.setPadding((int) (0.02*deviceWidth), 0, 0, 0);
		EmailNTTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		
		CreatedDateTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		CreatedDateTV.setPadding((int) (0.02*deviceWidth), 0, 0, 0);
		CreatedDateTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		
		TextView PhoneNoTV = (TextView)findViewById(R.id.PhoneNoTV);
		PhoneNoTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		PhoneNoTV.setPadding((int) (0.02*deviceWidth), 0, 0, (int) (0.02*deviceHeight));
		PhoneNoTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		
		TextView SubjectNTTV = (TextView)findViewById(R.id.SubjectNTTV);
		SubjectNTTV.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		SubjectNTTV.setPadding((int) (0.02*deviceWidth), 0, 0, (int) (0.02*deviceHeight));
		SubjectNTTV1.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.45f)));
		SubjectNTTV1.setPadding(0, 0, 0, (int) (0.02*deviceHeight));

		TextView NoteHeading = (TextView)findViewById(R.id.NoteHeading);
		NoteHeading.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		TextViewNote.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		// These pixel calls run after the device branches above, so any size set in those branches
		// for HeadingText, SubmitBtn and ResetBtnBottom is replaced here.
		HeadingText.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.092f*deviceHeight)*0.55f)));
		SubmitBtn.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		
		DoneNoteBtn.setTextSize(0,MyUIApplication.determineTextSize(DoneNoteBtn.getTypeface(), (float) ((0.05f*deviceHeight)*0.70f)));
		CancelNoteBtn.setTextSize(0,MyUIApplication.determineTextSize(CancelNoteBtn.getTypeface(), (float) ((0.05f*deviceHeight)*0.70f)));
		ResetBtnBottom.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		CheckStatusBottom.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		ReplyBtn.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) ((0.077f*deviceHeight)*0.50f)));
		// 0.0533952 equals the tab height fraction 0.088992 times 0.6, so the tab text targets 60
		// percent of the button height.
		TicketStatus.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) (0.0533952f*deviceHeight)));
		NewTicket.setTextSize(0,MyUIApplication.determineTextSize(HeadingText.getTypeface(), (float) (0.0533952f*deviceHeight)));
		TextViewHeadingStatus.setTextSize(0,MyUIApplication.determineTextSize(TextViewHeadingStatus.getTypeface(), (float) (0.044496f*deviceHeight)));
		
		TextView TVHeadingMsg = (TextView)findViewById(R.id.TVHeadingMsg);
		TVHeadingMsg.setTextSize(0,MyUIApplication.determineTextSize(TVHeadingMsg.getTypeface(), (float) (0.044496f*deviceHeight)));
		
		
	}//end for universal
	
	/**
	 * Drives the advert cycle: each message runs updateUI, and updateUI schedules the next message
	 * through sleep.
	 */
	class RefreshHandler extends Handler
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {
	        updateUI();
	    }
	    /**
	     * Keeps at most one pending update: removing queued what-0 messages first means repeated
	     * calls restart the delay instead of stacking extra updates.
	     */
	    public void sleep(long delayMillis)
	    { 
	        this.removeMessages(0);
	       sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
	}

}

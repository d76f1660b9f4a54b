/*
 * Lists the notes held in MyUIApplication._objNotesList, each as shortened text with its formatted
 * date and a delete icon. As in the help desk adapter, every getView call reads the display size,
 * but the icons, note width, paddings and text are sized only when a row is first inflated.
 * Binding fills in the date and the note and attaches a delete handler. That handler removes the
 * note from MyUIApplication._objMyExhiDB and then starts an ExBgThread for the exhibitor shown by
 * the host activity, so the adapter must be used inside ExhibitorDetail.
 */
package com.belsatia.iijssignature.listadapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.NotesWrapper;
import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature2014.ExhibitorDetail;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotesItemAdapter extends ArrayAdapter<NotesWrapper>{

	
	private Activity activity;
	WindowManager mWinMgr;
	/**
	 * Refreshed from the display on every getView call and zero before the first one.
	 */
	int deviceHeight=0,deviceWidth=0;

	public NotesItemAdapter(Activity activity_, int layoutResourceID) {
		
		super(activity_, layoutResourceID,MyUIApplication._objNotesList);
		activity = activity_;
	}
	
	public static class ViewHolder
	{
        public TextView note;
        public ImageView DeleteBtn;
        public ImageView EditBtn;
        public TextView dateTxt;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		WindowManager mWinMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
		int displaywidth = mWinMgr.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
		int displayheight = mWinMgr.getDefaultDisplay().getHeight();
        
        deviceHeight = displayheight;
    	deviceWidth = displaywidth;	
		
		final ViewHolder holder;
        if (v == null) {
        	LayoutInflater vi;
	             vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	             v = vi.inflate(R.layout.noteslistitem, null);
	             holder = new ViewHolder();
	             holder.note = (TextView)v.findViewById(R.id.note);
	             
	             holder.DeleteBtn = (ImageView) v.findViewById(R.id.DeleteBtn);
	             holder.EditBtn = (ImageView) v.findViewById(R.id.EditBtn);
	             holder.dateTxt = (TextView)v.findViewById(R.id.date_);
	             
	             ViewGroup.LayoutParams params_DeleteBtn;
		            
	             params_DeleteBtn = holder.DeleteBtn.getLayoutParams();
	             // On a 720 x 1280 screen the delete icon is (int)(0.040 * 720) = 28 by
	             // (int)(0.027 * 1280) = 34 pixels, with a left margin of (int)(0.03 * 720) = 21
	             // pixels.
	             params_DeleteBtn.width = (int) (0.040f * deviceWidth);
	             params_DeleteBtn.height = (int) (0.027f * deviceHeight);
	 	         holder.DeleteBtn.setLayoutParams(params_DeleteBtn);
	 	         // The cast requires DeleteBtn to sit directly in a LinearLayout; the margin is
	 	         // written into the params object already set on the view.
	 	         LinearLayout.LayoutParams marginparams_DeleteBtn = (LinearLayout.LayoutParams) holder.DeleteBtn.getLayoutParams();   
	 	         marginparams_DeleteBtn.leftMargin = (int) (deviceWidth*(float)0.03f);
	            
		         
		         ViewGroup.LayoutParams params_EditBtn;
		            
		         params_EditBtn = holder.EditBtn.getLayoutParams();
		         params_EditBtn.width = (int) (0.030f * deviceWidth);
		         // On the same screen the edit icon is (int)(0.030 * 720) = 21 by (int)(0.020 *
		         // 1280) = 25 pixels.
		         params_EditBtn.height = (int) (0.020f * deviceHeight);
		         holder.EditBtn.setLayoutParams(params_EditBtn);
		            
		         ViewGroup.LayoutParams params_note;
		            
		         params_note = holder.note.getLayoutParams();
		         // The note column takes 43% of the width, (int)(0.43 * 720) = 309 pixels on a
		         // 720-pixel screen.
		         params_note.width = (int) (0.43f * deviceWidth);
		         holder.note.setLayoutParams(params_note);
		         
		         holder.note.setPadding((int) (0.03f*deviceWidth), (int)(0.02f*deviceHeight), 0, (int)(0.02f*deviceHeight));
		         
		          
	             if(!((deviceWidth == 240 && deviceHeight==320) || (deviceWidth == 320 && deviceHeight==480) || (deviceWidth == 480 && deviceHeight==800) || (deviceWidth == 480 && deviceHeight==854))){
                
	         
	         
		         	 if((deviceWidth == 540 && deviceHeight==960)){
		         		
		         		holder.note.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
		         		holder.dateTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
		         	 	
		        	 }else{
		        		 float size_per= (float)(0.025f*(float)deviceHeight);    
		         		 float device_height17_per=(float)(0.017f*(float)deviceHeight);
		         		   	
			         		 holder.note.setTextSize(device_height17_per);
			         		 holder.dateTxt.setTextSize(device_height17_per);
		        	 }
	           }
	             
	             // The final text size of both views aims at about 2.67% of the screen height,
	             // computed through MyUIApplication.determineTextSize and applied in pixels.
	             holder.note.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.note.getTypeface(), 0.0266976f * deviceHeight));
	             holder.dateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.dateTxt.getTypeface(), 0.0266976f * deviceHeight));
	             
	             v.setTag(holder);
        }else{
        	holder = (ViewHolder)v.getTag();
        }
			
		// Declared final so the click listener below can capture the note this row is bound to.
		final NotesWrapper _obj = MyUIApplication._objNotesList.get(position);
		
		if(_obj != null){
			try{
				// Date_time must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the error is
				// printed and the date view is cleared.
				String sDate=_obj.Date_time;
	        	//create format of the original date
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    Date date = formatter.parse(sDate);
			    //create format of the required date
		  		SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
			    String s=formatter1.format( date );
			    holder.dateTxt.setText(s);
				
			}catch (Exception e) {
				holder.dateTxt.setText("");
				System.out.println(""+e);
			}
		    
		    // A note longer than 20 characters shows its first 20 followed by "...", so a
		    // 25-character note shows 23 characters, while a note of exactly 20 shows whole; a
		    // null note throws here, outside the try.
		    int len=_obj.note.length();
		    
		    if(len>20){
		    	holder.note.setText(_obj.note.substring(0, 20)+"...");
		    }else{
		    	holder.note.setText(_obj.note);
		    }
		    
		    
		    // Each bind sets a new listener in place of the old one, so a recycled row always
		    // deletes the note it currently shows.
		    holder.DeleteBtn.setOnClickListener(new View.OnClickListener(){
	                @Override
					public void onClick(View v) {
					
	                    // Deletes by the note's Name_id; the adapter itself does not remove the
	                    // entry from _objNotesList.
	                    MyUIApplication._objMyExhiDB.deleteRecordNotes(_obj.Name_id);
	                    
	                    // Casts the host to ExhibitorDetail and passes that screen's exhibitor
	                    // Name_id, so in any other activity tapping delete throws a
	                    // ClassCastException.
	                    ExBgThread obj = new ExBgThread((Activity)activity,((ExhibitorDetail)activity)._obj.Name_id,"ExhiDetail");
						obj.execute();
					}
	            });
		    
		}	
			
		return v;
	}
}

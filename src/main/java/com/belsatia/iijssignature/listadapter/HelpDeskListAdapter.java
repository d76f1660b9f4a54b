/*
 * Renders help desk replies from the shared MyUIApplication._objHelpDeskList as rows showing a
 * date, the responder's name and the message. Each getView call reads the current display size
 * into deviceHeight and deviceWidth. When a row is first inflated, the strip height, paddings and
 * text sizes are scaled from those values, and recycled rows keep the sizing they got when they
 * were inflated. Binding then reformats created_date and fills in the name and message from the
 * wrapper at that position.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpDeskListAdapter extends ArrayAdapter<HelpDeskNewTicketWrapper>{

	
	private Activity activity;
	WindowManager mWinMgr;
	/**
	 * Refreshed from the display on every getView call, so they stay zero until the first row is
	 * requested.
	 */
	int deviceHeight=0,deviceWidth=0;

	public HelpDeskListAdapter(Activity activity_, int layoutResourceID) {
		
		super(activity_, layoutResourceID,MyUIApplication._objHelpDeskList);
		activity = activity_;
	}
	
	public static class ViewHolder
	{
		public TextView date;
		public TextView name;
		public TextView msg;
		public FrameLayout BlackStrip;
        
       
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// Raw display size in pixels, read from the default display through its deprecated
		// getters.
		WindowManager mWinMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
		int displaywidth = mWinMgr.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
		int displayheight = mWinMgr.getDefaultDisplay().getHeight();
        
        deviceHeight = displayheight;
    	deviceWidth = displaywidth;	
		
		final ViewHolder holder;
        // Sizing happens only here at inflation; a recycled row is rebound without being resized.
        if (v == null) {
        	LayoutInflater vi;
	             vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            
	             v = vi.inflate(R.layout.helpdeskreply, null);
	             
	             holder = new ViewHolder();
	             
	             holder.date = (TextView)v.findViewById(R.id.date);
	             holder.name = (TextView)v.findViewById(R.id.name);
	             holder.msg = (TextView)v.findViewById(R.id.message);
	             
	             holder.BlackStrip = (FrameLayout) v.findViewById(R.id.BlackStrip);
		         
	             ViewGroup.LayoutParams params_BlackStrip;
		            
	 	         params_BlackStrip = holder.BlackStrip.getLayoutParams();
	 	         // On a screen 1280 pixels high the strip is (int)(0.07 * 1280) = 89 pixels high,
	 	         // and the 2% side padding on a 720-pixel width is 14 pixels.
	 	         params_BlackStrip.height = (int) (0.07f * deviceHeight);
	 	         holder.BlackStrip.setLayoutParams(params_BlackStrip);
	 	         
	 	         holder.date.setPadding((int)(deviceWidth*0.02f), 0, 0, 0);
	 	         holder.name.setPadding(0, 0, (int)(deviceWidth*0.02f), 0);
	 	         holder.msg.setPadding((int)(deviceWidth*0.02f), (int)(deviceHeight*0.015f), (int)(deviceWidth*0.02f), (int)(deviceHeight*0.015f));
	 	         
	 	        if((deviceWidth == 320 && deviceHeight==480) || (deviceWidth == 480 && deviceHeight==800) || (deviceWidth == 480 && deviceHeight==854)){
	                 
	        	 }else{
	                  int pixelsValue=30;
	             	  float density=activity.getResources().getDisplayMetrics().density;
	             	  int Textsize = (int) (pixelsValue*density);
	                  
	                  holder.date.setTextSize(Textsize);
	                  holder.msg.setTextSize(Textsize);
	               }
	             
	 	         // Each text aims at 0.45 of 7.7% of the screen height, about 44 pixels on a
	 	         // 1280-pixel screen, sized through MyUIApplication.determineTextSize and applied
	 	         // in pixels; these are the sizes the views end up with.
	 	         holder.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.date.getTypeface(), 0.45f * (0.07700f*deviceHeight)));
	             holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.date.getTypeface(), 0.45f * (0.07700f*deviceHeight)));
	             holder.msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.msg.getTypeface(), 0.45f * (0.07700f*deviceHeight)));
	             
	             v.setTag(holder);
        }else{
        	holder = (ViewHolder)v.getTag();
        }

 		// Reads the shared list directly by position, so the list must still hold at least
 		// position + 1 items.
 		HelpDeskNewTicketWrapper _obj = MyUIApplication._objHelpDeskList.get(position);
		
		if(_obj != null){
			
			try{
				
				
				String sDate=_obj.created_date;
	        	
				// created_date must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the date view
				// is cleared. The output uses the default locale for the month name and the AM/PM
				// marker.
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    Date date = formatter.parse(sDate);
			    
		  		// hh and aa turn the 24-hour input into a 12-hour clock with a marker, so hour 15
		  		// prints as 03 with PM.
		  		SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
			    String s=formatter1.format( date );
			    
			    
			    holder.date.setText(s);
				
			}catch (Exception e) {
				holder.date.setText("");
			}
		    
		    
		    // The name and message are set even when the date could not be parsed.
		    holder.name.setText(_obj.response_by);
		    holder.msg.setText(_obj.message);
		}	
			
		return v;
	}
}

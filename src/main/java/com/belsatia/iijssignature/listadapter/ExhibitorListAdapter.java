/*
 * Binds the shared exhibitor directory list held in MyUIApplication to list rows, sizing every
 * part of a row as a fraction of the screen. The constructor reads the screen height and width
 * once from MyUIApplication.getDeviceSize. getView then inflates a row or reuses a recycled one
 * through ViewHolder, scales its layout params and text sizes from those two numbers, and fills in
 * the text, icon visibility and section color strip from the wrapper at that position. getCount
 * and getItem read MyUIApplication._objExhibitorDirectoryList on every call, so whatever changes
 * that list must notify the adapter before the list view asks for rows again.
 */
package com.belsatia.iijssignature.listadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

public class ExhibitorListAdapter extends ArrayAdapter<ExhibitorDirectoryWrapper>{

	private Activity activity;
	/**
	 * Screen size in pixels, set once in the constructor; every row dimension below is a fraction
	 * of these two values.
	 */
	int deviceHeight,deviceWidth;
	
	public ExhibitorListAdapter(Activity activity_, int layoutResourceID) {
		
		super(activity_, layoutResourceID,MyUIApplication._objExhibitorDirectoryList);
		activity = activity_;
		
		String screenSpec = MyUIApplication.getDeviceSize(activity);
		
		// getDeviceSize must return the height and then the width, separated by one space; for
		// example "1280 720" gives deviceHeight 1280 and deviceWidth 720, and any other shape
		// throws from the constructor.
		String arrData[] = screenSpec.split(" ");
		deviceHeight = Integer.parseInt(arrData[0]);
		deviceWidth = Integer.parseInt(arrData[1]);
		
		
	}

	/**
	 * Caches the child views of one inflated row; it is stored as the row's tag and read back when
	 * the list hands in a recycled row.
	 */
	public static class ViewHolder
	{
        public TextView name;
		public TextView heading;
        public TextView hall;
        public TextView TextV1;
        public TextView hall1;
        
        public LinearLayout LinHead;
		
        public FrameLayout LinFav;
        public FrameLayout LinHall;
        public FrameLayout ColorStrip;
        
        public ImageView Favourites;
        public ImageView Visited;
       
        public TableRow Row;
        
	}

	@Override
	public int getCount() {
		// Reads the shared static list on each call, so the count follows that list as soon as it
		// changes.
		return MyUIApplication._objExhibitorDirectoryList.size();
	}

	@Override
	public ExhibitorDirectoryWrapper getItem(int position) {
		return MyUIApplication._objExhibitorDirectoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		float Height=0.017F*deviceHeight;
		final ViewHolder holder;
		float Height1 = ((float)0.014F*deviceHeight);
		
         try
        {
		// Only a new row is inflated and has its children looked up; a recycled row already
		// carries its holder in its tag.
		if (v == null) {
		  
   			  LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      v = vi.inflate(R.layout.exhibitoritems, null);
		         
              holder = new ViewHolder();
              holder.name = (TextView) v.findViewById(R.id.name);
		      holder.heading = (TextView) v.findViewById(R.id.heading);
		      holder.hall=(TextView) v.findViewById(R.id.hall);
		      holder.hall1=(TextView) v.findViewById(R.id.hall1);
		      
		      holder.Favourites=(ImageView) v.findViewById(R.id.Favourites);
		      holder.Visited=(ImageView) v.findViewById(R.id.Visited);
		      
		      holder.LinFav = (FrameLayout) v.findViewById(R.id.LinFav);
		      holder.LinHall = (FrameLayout) v.findViewById(R.id.LinHall);
		      holder.ColorStrip = (FrameLayout) v.findViewById(R.id.ColorStrip);
              
		      holder.LinHead = (LinearLayout) v.findViewById(R.id.LinHead);
		      
              holder.Row=(TableRow) v.findViewById(R.id.Row);
              
		      v.setTag(holder);
		} else {
			   holder = (ViewHolder) v.getTag();
		}
           
           ExhibitorDirectoryWrapper _obj = (ExhibitorDirectoryWrapper)MyUIApplication._objExhibitorDirectoryList.get(position);
          
          	// A null entry leaves the row showing whatever a recycled view last held.
          	if(_obj != null){
         
            holder.name.setText(_obj.contact_person);
		    
           
            holder.heading.setText(_obj.name);
          
            holder.hall.setText(_obj.hall);
            
            ViewGroup.LayoutParams params_HomeBtn;
            
            params_HomeBtn = holder.LinFav.getLayoutParams();
            // Row parts are resized on every bind, recycled rows included; with a 720-pixel width
            // the favourites column gets (int)(0.10 * 720) = 72 pixels.
            params_HomeBtn.width = (int) (0.10f * deviceWidth);
            holder.LinFav.setLayoutParams(params_HomeBtn);
            
            ViewGroup.LayoutParams params_LinHead;
            
            params_LinHead = holder.LinHead.getLayoutParams();
            
            // On a 720 x 1280 screen the heading block is (int)(0.72 * 720) = 518 pixels wide and
            // (int)(0.09 * 1280) = 115 pixels high.
            params_LinHead.width = (int) (0.72f * deviceWidth);
            params_LinHead.height = (int) (0.09f*deviceHeight);
            
            holder.LinHead.setLayoutParams(params_LinHead);
            
            
            ViewGroup.LayoutParams params_LinHall;
            
            params_LinHall = holder.LinHall.getLayoutParams();
            
            params_LinHall.width = (int) (0.14f * deviceWidth);
            
            holder.LinHall.setLayoutParams(params_LinHall);
            
            
            ViewGroup.LayoutParams params_Favourites;
            
            params_Favourites = holder.Favourites.getLayoutParams();
            params_Favourites.width = (int) (0.06f * deviceWidth);
            params_Favourites.height = (int) (0.032f * deviceHeight);
            holder.Favourites.setLayoutParams(params_Favourites);
            
            // The cast requires Favourites to sit directly in a FrameLayout; the margin is written
            // into the params object already set on the view.
            FrameLayout.LayoutParams marginparams_Favourites = (FrameLayout.LayoutParams) holder.Favourites.getLayoutParams();  
            marginparams_Favourites.topMargin=(int) (0.008f * deviceHeight);
            
            
            ViewGroup.LayoutParams params_ColorStrip;
            
            params_ColorStrip = holder.ColorStrip.getLayoutParams();
            params_ColorStrip.height = (int) (0.011f * deviceHeight);
            holder.ColorStrip.setLayoutParams(params_ColorStrip);
            
            ViewGroup.LayoutParams params_Visited;
            
            params_Visited = holder.Visited.getLayoutParams();
            params_Visited.width = (int) (0.06f * deviceWidth);
            params_Visited.height = (int) (0.032f * deviceHeight);
            holder.Visited.setLayoutParams(params_Visited);
            
            FrameLayout.LayoutParams marginparams_Visited = (FrameLayout.LayoutParams) holder.Visited.getLayoutParams();  
            marginparams_Visited.bottomMargin=(int) (0.008f * deviceHeight);
            
    		// The flags are compared as strings and only "1" shows the icon; a null flag throws,
    		// and the catch below leaves the rest of the row unbound.
    		if(_obj.Favourites.equals("1")) {
				holder.Favourites.setVisibility(View.VISIBLE);
			}
			else {
				holder.Favourites.setVisibility(View.GONE);
			}
			
			if(_obj.Visited.equals("1")) {
				holder.Visited.setVisibility(View.VISIBLE);
			}
			else if(_obj.Visited.equals("0")) {
				holder.Visited.setVisibility(View.GONE);
			}
			
			// Each of the listed section names, matched exactly and case-sensitively, gets its own
			// strip color; any other section keeps the strip color of a recycled row.
			if(_obj.section.equals("Signature Club")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#2858a4"));
			}else if(_obj.section.equals("Gold Jewellery")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#54b848"));
			}else if(_obj.section.equals("Studded Jewellery")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#ef532d"));
			}else if(_obj.section.equals("Loose Stones")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#9e5aa3"));
			}else if(_obj.section.equals("International")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#27bcee"));
			}else if(_obj.section.equals("Allied")){
				holder.ColorStrip.setBackgroundColor(Color.parseColor("#9e9e9e"));
			}
			
			// Each text size is a target pixel height, a fixed fraction of the screen height,
			// passed with the view's typeface to MyUIApplication.determineTextSize and applied in
			// raw pixels; on a screen 1280 pixels high the heading target is about 41 pixels.
			holder.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.heading.getTypeface(), 0.03203712f * deviceHeight));
			holder.hall.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.hall.getTypeface(), 0.031147199f * deviceHeight));
			holder.hall1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.hall1.getTypeface(), 0.0355968f * deviceHeight));
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.name.getTypeface(), 0.0266976f * deviceHeight));
			holder.hall1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.hall1.getTypeface(), 0.0355968f * deviceHeight));
            
       }
        }
         
       catch(Exception e) {
			// Any exception during binding is only printed, and the row is still returned, filled
			// as far as binding got.
			System.out.println("exception "+e);
		}
         
         return v;
	}

}

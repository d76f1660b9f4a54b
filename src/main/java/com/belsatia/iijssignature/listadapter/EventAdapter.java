/*
 * Shows a list that mixes section headers and timed entries, both EventItem, and picks the layout
 * for each item from isSection(). The constructor parses the screen size once from
 * MyUIApplication.getDeviceSize. getView then inflates a fresh view for every row and sizes text
 * and widths from the stored height and width. Section rows get no click handling, while entry
 * rows show a time and a title.
 */
package com.belsatia.iijssignature.listadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.util.ArrayList;

public class EventAdapter   extends ArrayAdapter<EventItem>
{
	private Context context;
	private ArrayList<EventItem> items;
	private LayoutInflater vi;
	int deviceHeight;
	int deviceWidth;
	public EventAdapter(Context context,ArrayList<EventItem> items) 
	{
		super(context,0, items);
		// device size comes as "height width"
		String str_dim = MyUIApplication.getDeviceSize(context);
		String[] spited = str_dim.split(" ");
		// A size string without a space throws ArrayIndexOutOfBoundsException, and non-numeric
		// parts throw NumberFormatException, both from the constructor.
		deviceHeight = Integer.parseInt(spited[0]);
		deviceWidth = Integer.parseInt(spited[1]);
        this.context = context;
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        // convertView is never reused: each branch inflates its own layout, so a recycled header
        // is never rebound as an entry or the reverse.
        View v = convertView;
        float device_height10_per = 0.02F*deviceHeight;
        float device_height175_per = 0.017F*deviceHeight;
        final EventItem i = items.get(position);
        if (i != null) 
        {
            if(i.isSection()) 
            {
                EventSectionItem si = (EventSectionItem)i;
                v = vi.inflate(R.layout.event_list_item_section, null);

                // Clearing the click and long-click handlers keeps headers from acting as
                // selectable items.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

                final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
                sectionView.setText(si.getTitle());
                
                ViewGroup.LayoutParams params_sectionView = sectionView.getLayoutParams();
                params_sectionView.height= (int)  (0.07F*deviceHeight);
				sectionView.setLayoutParams(params_sectionView);
                
                // The header text target is 0.6×0.077 of screen height, about 59 px on a 1280 px
                // screen.
                sectionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( sectionView.getTypeface(), 0.6F*(0.077F*deviceHeight)));
                
            } 
            else 
            {
                final EventEntryItem ei = (EventEntryItem)i;
                v = vi.inflate(R.layout.event_list_item_entry, null);
                
                final TextView time = (TextView)v.findViewById(R.id.time);
                final TextView title = (TextView)v.findViewById(R.id.list_item_entry_title);
                
                if (title != null) 
                {
                	title.setText(ei.title);
                }
                
                // drop the trailing seconds part of the time
                time.setText(ei.time.substring(0, ei.time.length()-3  ));
                // On screens taller than 854 px the sizes are first set in scaled units and the
                // title width becomes screen width minus 30. The pixel-unit setTextSize calls
                // below replace both sizes, so only the width change remains.
                if(deviceHeight>854)
                {
                	time.setTextSize(device_height10_per);
                	title.setTextSize(device_height175_per);
                	
                	ViewGroup.LayoutParams p = title.getLayoutParams();
                	
                	p.width=deviceWidth-30;
                	
                }
                
                ViewGroup.LayoutParams params_time = time.getLayoutParams();
                // The time column is 13% of screen width, for example 93 px on a 720 px screen
                // (93.6, truncated).
                params_time.width= (int)  (0.13F*deviceWidth);
				time.setLayoutParams(params_time);
				
				
				time.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( time.getTypeface(), 0.031147199F*deviceHeight));
				// The title target is about 3.56% of screen height (45.6 px on a 1280 px screen),
				// slightly larger than the time's 3.1%.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( title.getTypeface(), 0.0355968F*deviceHeight));
               
            }
        }
        return v;
    }
}

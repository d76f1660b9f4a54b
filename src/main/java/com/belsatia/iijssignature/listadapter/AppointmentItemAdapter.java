/*
 * Renders the shared MyUIApplication._objAppointmentList as rows showing contact, date and time,
 * with edit and delete icons. getView reads the screen size on each call, but sizes a row only
 * when it first inflates it, and caches the child views in a ViewHolder stored as the row's tag so
 * recycled rows skip the lookups. Pressing delete removes the appointment through the shared
 * exhibitor database. It then starts an ExBgThread for the hosting ExhibitorDetail's Name_id, so
 * the adapter must be hosted by an ExhibitorDetail activity.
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

import com.belsatia.iijssignature.Wrapper.AppointmentWrapper;
import com.belsatia.iijssignature.bgthread.ExBgThread;
import com.belsatia.iijssignature2014.ExhibitorDetail;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

public class AppointmentItemAdapter extends ArrayAdapter<AppointmentWrapper>
{
	public static class ViewHolder 
	{
		public TextView TVDate;    
		public ImageView EditBtn;
		public ImageView DeleteBtn;
    }	
	int deviceHeight = 0;
	int deviceWidth =0;
	private Activity activity;
    WindowManager mWinMgr;
	public AppointmentItemAdapter(Activity a, int textViewResourceId) 
	{ 
		// The base class and getView read the same static list; the base class uses it for the row
		// count and getView uses it for row data.
		super(a, textViewResourceId, MyUIApplication._objAppointmentList);
		activity = a;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		ViewHolder holder;
		WindowManager mWinMgr = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		deviceHeight	=	mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth 	= 	mWinMgr.getDefaultDisplay().getWidth();
		if (v == null) 
		{
			LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflator.inflate(R.layout.appointment_item_list, null);
			holder = new ViewHolder();
			holder.TVDate	= (TextView)	v.findViewById(R.id.TVDate);
			holder.DeleteBtn= (ImageView)	v.findViewById(R.id.DeleteBtn);
			holder.EditBtn = (ImageView)	v.findViewById(R.id.EditBtn);	
			
			// sizes are fractions of the screen dimensions
			ViewGroup.LayoutParams params_TVDate = holder.TVDate.getLayoutParams();
			params_TVDate.width		= (int) (0.77F*deviceWidth);
			holder.TVDate.setLayoutParams(params_TVDate);
			// On a 720x1280 screen the date text is 554 px wide (0.77×720 = 554.4, truncated),
			// with 21 px left padding and 19 px top and bottom padding (1280×0.015 = 19.2).
			holder.TVDate.setPadding((int) (deviceWidth*0.03F), ((int) (deviceHeight*0.015)), 0, ((int) (deviceHeight*0.015)));
			
			ViewGroup.LayoutParams params_DeleteBtn = holder.DeleteBtn.getLayoutParams();
			params_DeleteBtn.width	= (int) (0.04F*deviceWidth);
			params_DeleteBtn.height = (int) (0.027F*deviceHeight);
			holder.DeleteBtn.setLayoutParams(params_DeleteBtn);
			// The cast requires the row layout to place DeleteBtn inside a LinearLayout; the
			// margin is written into the same params object that is already attached.
			final LinearLayout.LayoutParams marginparams_DeleteBtn = (LinearLayout.LayoutParams) holder.DeleteBtn.getLayoutParams();
			marginparams_DeleteBtn.leftMargin = (int) (deviceWidth*0.03F);
			
			ViewGroup.LayoutParams params_EditBtn = holder.EditBtn.getLayoutParams();
			params_EditBtn.width	= (int) (0.03F*deviceWidth);
			params_EditBtn.height   = (int) (0.02F*deviceHeight);
			holder.EditBtn.setLayoutParams(params_EditBtn);
			
			// determineTextSize gets a target height of about 3.1% of screen height, for example
			// 39.9 px on a 1280 px screen, and its result is applied in raw pixels.
			holder.TVDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.TVDate.getTypeface(), 0.031147199F*deviceHeight));
			v.setTag(holder);	
    	}
		else 
			holder = (ViewHolder) v.getTag();
		
		// Row data is taken from the static list by position; a null entry leaves a recycled row
		// showing its previous text and listener.
		final AppointmentWrapper _obj = MyUIApplication._objAppointmentList.get(position);
		if(_obj!=null)
		{
			holder.TVDate.setText(_obj.contact_person+" ("+_obj.Date+" "+_obj.Time+")");
			
			System.out.println("MMMMMNNNN"+_obj.Time);
			
			// A new listener is attached on every bind so that it captures this row's appointment.
			holder.DeleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MyUIApplication._objMyExhiDB.deleteRecordAppointment(_obj.Name_id);
					// The cast throws ClassCastException unless the adapter's activity is an
					// ExhibitorDetail.
					ExBgThread exThread  = new ExBgThread(activity, ((ExhibitorDetail)activity)._obj.Name_id, "ExhiDetail");
					exThread.execute();
					
				}
			});
		}
		return (v); 
	}
}

/*
 * Lists badge status entries from the shared MyUIApplication._objbadgeStatusList, one row per
 * badge with registration number, company, name, process status and courier date. Each row is
 * inflated once and sized as fractions of the screen, and its views are cached in a ViewHolder on
 * the row tag for reuse. Binding fills the texts and makes the row's Lin area open the entry's
 * view_url through an ACTION_VIEW intent.
 */
package com.belsatia.iijssignature.listadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.BadgeStatusWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

public class BadgeItemAdapter extends ArrayAdapter<BadgeStatusWrapper>
{
	public static class ViewHolder 
	{
		public LinearLayout	Lin;
		public Button BadgeBtn;
		public TextView RegNo;    
		public TextView CompanyName;    
		public TextView Name;   
		public TextView ProcessStatus; 
		public TextView CourierNo;
		public Button View;
    }	
	int deviceHeight = 0;
	int deviceWidth =0;
	private Activity activity;
    WindowManager mWinMgr;
	public BadgeItemAdapter(Activity a, int textViewResourceId) 
	{ 
		// The base class counts rows from the same static list that getView indexes, so the two
		// stay in step only while that list is not replaced.
		super(a, textViewResourceId, MyUIApplication._objbadgeStatusList);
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
			v = inflator.inflate(R.layout.badge_item_list, null);
			holder = new ViewHolder();
			holder.Lin		= (LinearLayout)	v.findViewById(R.id.Lin);
			holder.BadgeBtn	= (Button)	v.findViewById(R.id.BadgeBtn);
			holder.RegNo	= (TextView)	v.findViewById(R.id.text1);
			holder.CompanyName	= (TextView)	v.findViewById(R.id.text2);
			holder.Name	= (TextView)	v.findViewById(R.id.text3);
			holder.ProcessStatus = (TextView)	v.findViewById(R.id.text4);
			holder.CourierNo = (TextView)	v.findViewById(R.id.text5);
			holder.View = (Button)	v.findViewById(R.id.Btn6);
			
			// sizes are fractions of the screen dimensions
			ViewGroup.LayoutParams params_Lin = holder.Lin.getLayoutParams();
			// On a 720x1280 screen Lin, status, courier and button are 288 px wide (0.4×720),
			// company and name are 432 px, and the badge button is 36×38 px (0.05×720, 0.03×1280 =
			// 38.4, truncated).
			params_Lin.width	= (int) (0.4F*deviceWidth);
			holder.Lin.setLayoutParams(params_Lin);
			
			ViewGroup.LayoutParams params_BadgeBtn = holder.BadgeBtn.getLayoutParams();
			params_BadgeBtn.width	= (int) (0.05F*deviceWidth);
			params_BadgeBtn.height = (int)  (0.03F*deviceHeight);
			holder.BadgeBtn.setLayoutParams(params_BadgeBtn);
			
			ViewGroup.LayoutParams params_CompanyName = holder.CompanyName.getLayoutParams();
			params_CompanyName.width	= (int) (0.6F*deviceWidth);
			params_CompanyName.height = (int)  (0.06F*deviceHeight);
			holder.CompanyName.setLayoutParams(params_CompanyName);
			
			ViewGroup.LayoutParams params_Name = holder.Name.getLayoutParams();
			params_Name.width	= (int) (0.6F*deviceWidth);
			holder.Name.setLayoutParams(params_Name);
			
			ViewGroup.LayoutParams params_ProcessStatus = holder.ProcessStatus.getLayoutParams();
			params_ProcessStatus.width	= (int) (0.4F*deviceWidth);
			holder.ProcessStatus.setLayoutParams(params_ProcessStatus);
			
			ViewGroup.LayoutParams params_CourierNo = holder.CourierNo.getLayoutParams();
			params_CourierNo.width	= (int) (0.4F*deviceWidth);
			holder.CourierNo.setLayoutParams(params_CourierNo);
			
			ViewGroup.LayoutParams params_View = holder.View.getLayoutParams();
			params_View.width	= (int) (0.4F*deviceWidth);
			holder.View.setLayoutParams(params_View);
			
			// Every text gets the same target, 0.4×0.077 = 3.08% of screen height (about 39.4 px
			// on a 1280 px screen), measured against RegNo's typeface and applied in pixels.
			holder.RegNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			holder.CompanyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			holder.Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			holder.ProcessStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			holder.CourierNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			holder.View.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize( holder.RegNo.getTypeface(), 0.4F*(0.077F*deviceHeight)));
			
			v.setTag(holder);	
    	}
		else 
			holder = (ViewHolder) v.getTag();
		
		// Entries are read by position from the static list; a null entry leaves a recycled row
		// with its previous contents and click target.
		final BadgeStatusWrapper _obj = MyUIApplication._objbadgeStatusList.get(position);
		if(_obj!=null)
		{
			
			// reg_no and courier_despatch_dt must be non-null.
			holder.RegNo.setText(_obj.reg_no.trim());
			holder.CompanyName.setText(_obj.company_name);
			holder.Name.setText(_obj.name);
			holder.ProcessStatus.setText(_obj.process_status);
			// Only the date part (at most ten characters) of the courier date is shown.
			holder.CourierNo.setText(_obj.courier_despatch_dt.substring(0, Math.min(10, _obj.courier_despatch_dt.length())));
			// The label is set at bind time; the View button has no listener of its own here, and
			// only Lin reacts to taps.
			holder.View.setText("View");
			// Replacing the listener on every bind stops a recycled row from opening the previous
			// entry's URL.
			holder.Lin.setOnClickListener( new View.OnClickListener() 
			{
	    		@Override
	    		public void onClick(View arg0) 
	    		{  
	    			
	    			// If no activity handles the resulting intent, startActivity throws
	    			// ActivityNotFoundException.
	    			Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(_obj.view_url));
	    			
	    			activity.startActivity( browse );
	    		}
	    	});
			
		}
		return (v); 
	}
	
}

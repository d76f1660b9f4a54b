/*
 * Fills each row of a show-updates list with a shortened title, a shortened description and a time
 * or day label. Both the constructor and getView use the static
 * MyUIApplication._objShow_UpdatesNew list, so a position means the same entry in both. Rows are
 * inflated once, then recycled through a ViewHolder kept in the view's tag.
 */
package com.belsatia.iijssignature.listadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowUpdateListAdapter extends ArrayAdapter<ShowUpdatesWrapper> {
	private Activity activity;


	public ShowUpdateListAdapter(final Activity context,
								 final int textViewResourceId) {
		super(context, textViewResourceId, MyUIApplication._objShow_UpdatesNew);
		this.activity = context;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// TextViews are looked up once and cached in the tag.
		if (v == null) {
			final LayoutInflater vi = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.showupdateitems, null);

			holder = new ViewHolder();

			holder.desc = (TextView) v.findViewById(R.id.desc);

			holder.datentime = (TextView) v.findViewById(R.id.time);



			holder.title = (TextView) v.findViewById(R.id.title);




			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		 v.setBackgroundResource(R.drawable.listviewclick);

		ShowUpdatesWrapper _obj = MyUIApplication._objShow_UpdatesNew.get(position);
		if (_obj != null)
		{

			try
			{
				// A description shorter than 20 characters makes substring throw, and the catch
				// shows the whole trimmed text with no ellipsis.
				holder.desc.setText(_obj.description.substring(0, 20).trim() + "...");

			} catch (Exception ex)
			{
				holder.desc.setText(_obj.description.trim());
			}
			try
			{
				// Same 20-character cut for the title, but neither branch trims it.
				holder.title.setText(_obj.title.substring(0, 20) + "...");

			}catch(Exception ex)
			{
				holder.title.setText(_obj.title);
			}

			try
			{
                Date today = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd");
                Date legacy_formatted_date = null;
                try {
                    // parse(String) reads from the start and ignores trailing text, so a trailing
                    // time is no error; an unparsable value falls back to now and takes the today
                    // branch.
                    legacy_formatted_date = formatter.parse(_obj.date_time);
                } catch (ParseException e) {
                    System.out.println("Exception in Showupdate adapter" + e);
                    legacy_formatted_date = new Date();
                }

                System.out.println(formatter.format(today));
                System.out.println(formatter.format(legacy_formatted_date));

                // Index 1 is the time after the first space. With no space, the outer catch
                // catches the error and clears datentime.
                String[] _obj1 = _obj.date_time.split(" ");
                // Days are compared as formatted strings, so the time of day does not matter.
                if (formatter.format(today).equals(formatter.format(legacy_formatted_date))) {

                    System.out.println("its Today");
                    // show the time part without the trailing seconds
                     holder.datentime.setText(_obj1[1].substring(0,_obj1[1].length()-3));

                } else {
                    // Day and month are padded to two digits, so day 5 shows as 05.
                    String date = legacy_formatted_date.getDate() + "";
                    // getMonth() is zero-based
                    String month = (legacy_formatted_date.getMonth() + 1) + "";
                    if(date.length()==1){
                        date = "0" + date;
                    }
                    if(month.length()==1){
                        month = "0" + month;
                    }

                    System.out.println("Not Today" + date + "/" + month);
                    holder.datentime.setText(date+"/"+month);
                }

			}catch(Exception ex)
			{
				// Clearing the label keeps stale text from a recycled row from showing.
				holder.datentime.setText("");
			}
		}
		return v;
	}

	/**
	 * Caches the row's TextViews so recycled rows skip findViewById.
	 */
	public static class ViewHolder {

		public TextView title,desc,datentime;

	}

}

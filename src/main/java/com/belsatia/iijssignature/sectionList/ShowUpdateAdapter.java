/*
 * Builds rows for a list of show updates, inflating a header layout or an entry layout according
 * to isSection. Header rows are filled and sized but set to GONE, so only entries take space.
 * Entry rows show a trimmed title, the description with line breaks turned into spaces, and a
 * reformatted timestamp. Widths, padding and text sizes all come from the screen height and width
 * parsed in the constructor.
 */
package com.belsatia.iijssignature.sectionList;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowUpdateAdapter extends ArrayAdapter<ShowUpdateItem> {

	int deviceHeight, deviceWidth;

	private ArrayList<ShowUpdateItem> items;
	private LayoutInflater vi;
	private Context context;

	public ShowUpdateAdapter(Context context, ArrayList<ShowUpdateItem> items) {
		super(context, 0, items);
		// device size comes as "height width"
		String[] strDeviceSize = MyUIApplication.getDeviceSize(context).split(
				" ");
		// The constructor throws unless getDeviceSize yields two space-separated integers.
		deviceHeight = Integer.parseInt(strDeviceSize[0]);
		deviceWidth = Integer.parseInt(strDeviceSize[1]);
		this.context = context;
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each non-null item gets a newly inflated view; convertView is returned only when the
		// item is null.
		View v = convertView;

		float device_height10_per = 0.02f * deviceHeight;
		// This is 1.6 percent of the height, e.g. 20.48 at 1280. Like the 2 percent value above,
		// it is used only when the height exceeds 854.
		float device_height175_per = 0.016f * deviceHeight;
		final ShowUpdateItem i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				ShowUpdateSectionItem si = (ShowUpdateSectionItem) i;
				v = vi.inflate(R.layout.event_list_item_section, null);

				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);

				TextView sectionView = (TextView) v
						.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());
				ViewGroup.LayoutParams params_sectionView = sectionView.getLayoutParams();
				// Seven percent of the height, 89 px at 1280, although the view is hidden right
				// after.
				params_sectionView.height = (int) (0.07f * deviceHeight);
				sectionView.setLayoutParams(params_sectionView);
				sectionView.setVisibility(View.GONE);
				sectionView
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								MyUIApplication.determineTextSize(
										sectionView.getTypeface(), .6f *
										(0.077f * deviceHeight)));
			} else {

				final ShowUpdateEntryItem ei = (ShowUpdateEntryItem) i;
				v = vi.inflate(R.layout.showupdate_list_item_entry, null);
				TextView time = (TextView) v.findViewById(R.id.time);
				TextView title = (TextView) v
						.findViewById(R.id.list_item_entry_title);
				TextView name = (TextView) v.findViewById(R.id.name);
				ViewGroup.LayoutParams params_lista = time.getLayoutParams();
				time.setLayoutParams(params_lista);
				ViewGroup.LayoutParams params_listb = title.getLayoutParams();
				// The title takes 62.5 percent of the width, 450 px at 720; the time view keeps
				// the width from its layout.
				params_listb.width = (int) (.625f * deviceWidth);
				title.setLayoutParams(params_listb);

				// Padding is a share of the screen; on a 720 by 1280 screen the title gets 14 px
				// left, 25 px top and 12 px bottom.
				title.setPadding((int) (.02f * deviceWidth),
						(int) (.02f * deviceHeight), 0,
						(int) (.01f * deviceHeight));
				time.setPadding((int) (.005f * deviceWidth),
						(int) (.02f * deviceHeight), 0,
						(int) (.01f * deviceHeight));
				name.setPadding((int) (.02f * deviceWidth), 0,
						(int) (.02f * deviceWidth),
						(int) (.02f * deviceHeight));

				if (title != null) {
					title.setText(ei._objShowUpdatesWrapper.title.trim());
				}
				if (name != null) {
					// Line breaks in the description become spaces after trimming.
					name.setText(ei._objShowUpdatesWrapper.description.trim()
							.replace("\n", " "));
				}

				try {

					// The input time is 24-hour (HH). Output is day, short month name, year and
					// 12-hour time with an AM/PM marker, all in the default locale. Any parse
					// failure is printed, and the time view keeps its layout text.
					DateFormat StringToDate = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");

					// The value is trimmed first, so only surrounding spaces are tolerated; an
					// hour of 14 in the input comes out as 02 with the PM marker.
					String t = ei.time.trim();
					Date date = StringToDate.parse(t);
					DateFormat DateToString = new SimpleDateFormat(
							"dd-MMM-yyyy hh:mm aa");
					String strng = DateToString.format(date);
					time.setText(strng);
				} catch (Exception e) {
					System.out.println(e + "");
				}

				// These scaled-point sizes are replaced by the pixel sizes set just after, which
				// apply on every screen.
				if (deviceHeight > 854) {
					time.setTextSize(device_height10_per);
					name.setTextSize(device_height175_per);
					title.setTextSize(device_height10_per);
				}

				// Pixel targets are about 3.56, 2.67 and 2.85 percent of the height, e.g. 45.56,
				// 34.17 and 36.45 for title, description and time at 1280.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(title.getTypeface(),
								0.0355968f * deviceHeight));
				name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(name.getTypeface(),
								0.0266976f * deviceHeight));
				time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(time.getTypeface(),
								0.02847744f * deviceHeight));
			}
		}
		return v;
	}

}

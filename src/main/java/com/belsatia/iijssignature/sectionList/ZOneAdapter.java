/*
 * Builds rows for a zone contact list: header rows with a title, and entry rows showing a zone
 * number, contact person, mobile number and email from a ZoneManagerWrapper. Sizes come from the
 * default display's height and width, read once in the constructor. Two shared click listeners,
 * one for calls and one for mail, are attached to each entry row's text button and its icon. On a
 * click they find the row through the hosting ZoneManager's listview and pass that item's number
 * or address to MyUIApplication.
 */
package com.belsatia.iijssignature.sectionList;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;
import com.belsatia.iijssignature2014.ZoneManager;

import java.util.ArrayList;

public class ZOneAdapter extends ArrayAdapter<ZoneItem> {

	WindowManager mWinMgr;
	int deviceHeight, deviceWidth;

	private ArrayList<ZoneItem> items;
	private LayoutInflater vi;
	private Context context;

	public ZOneAdapter(Context context, ArrayList<ZoneItem> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mWinMgr = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Here the dimensions are read from the default display instead of being parsed from
		// MyUIApplication.getDeviceSize.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

	}

	/**
	 * One listener instance serves every row, so the row is found at click time. The context must
	 * be a ZoneManager, and the clicked view's parent must sit in its listview so that
	 * getPositionForView gives a valid index into items.
	 */
	private View.OnClickListener mOnCallClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = ((ZoneManager) context).listview
					.getPositionForView((View) v.getParent());
			Log.i("listview position", "Title clicked, row " + position);
			ZoneItem i = items.get(position);
			if (i != null) {
				// Header rows are ignored; for an entry, the untrimmed mobile number is handed to
				// makeACall.
				if (!i.isSection()) {
					ZoneEntryItem ei = (ZoneEntryItem) i;
					Log.i("listview position",
							"Title clicked, row " + position + " "
									+ ei._obj.mobile_no);
					MyUIApplication.makeACall(ei._obj.mobile_no, context);
				}
			}
		}
	};
	/**
	 * Uses the same row lookup as the call listener; the entry's email address goes to
	 * MyUIApplication.mail, with empty strings for the other arguments.
	 */
	private View.OnClickListener mOnMailClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = ((ZoneManager) context).listview
					.getPositionForView((View) v.getParent());
			Log.i("listview position", "Title clicked, row " + position);
			ZoneItem i = items.get(position);
			if (i != null) {
				if (!i.isSection()) {
					ZoneEntryItem ei = (ZoneEntryItem) i;
					Log.i("listview position",
							"Title clicked, row " + position + " "
									+ ei._obj.email_id);
					MyUIApplication.mail("", "", ei._obj.email_id, "", "",
							context);
				}
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated for each non-null item; convertView is returned only for a null
		// item.
		View v = convertView;

		final ZoneItem i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				ZoneSectionItem si = (ZoneSectionItem) i;
				v = vi.inflate(R.layout.list_item_section, null);

				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);

				TextView sectionView = (TextView) v
						.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());
				ViewGroup.LayoutParams params_sectionView = sectionView.getLayoutParams();
				// Header height is 7 percent of the height and the text target is 0.6 * 0.077 *
				// height, e.g. 89 px and 59.136 at 1280.
				params_sectionView.height = (int) (.07f * deviceHeight);
				sectionView.setLayoutParams(params_sectionView);
				sectionView
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								MyUIApplication.determineTextSize(
										sectionView.getTypeface(), .6f *
										(0.077f * deviceHeight)));
			} else {

				final ZoneEntryItem ei = (ZoneEntryItem) i;
				v = vi.inflate(R.layout.zonemanageritems, null);
				TextView ZoneText = (TextView) v.findViewById(R.id.ZoneText);
				TextView zoneno = (TextView) v.findViewById(R.id.zoneno);
				TextView contactperson = (TextView) v
						.findViewById(R.id.contact_name);
				Button mobileno = (Button) v.findViewById(R.id.mobile_no);
				Button email = (Button) v.findViewById(R.id.email);
				Button mobileicon = (Button) v.findViewById(R.id.mobileicon);
				Button emailicon = (Button) v.findViewById(R.id.emailicon);
				LinearLayout LinLeft = (LinearLayout) v
						.findViewById(R.id.LinLeft);

				ViewGroup.LayoutParams params_LinLeft = LinLeft
						.getLayoutParams();
				// The left block takes 15 percent of the width, 108 px at 720.
				params_LinLeft.width = (int) (.15f * deviceWidth);
				LinLeft.setLayoutParams(params_LinLeft);

				// The four fields are trimmed for display, while the listeners read the untrimmed
				// values from the item.
				zoneno.setText(ei._obj.zone_no.trim());
				contactperson.setText(ei._obj.contact_person.trim());
				mobileno.setText(ei._obj.mobile_no.trim());
				email.setText(ei._obj.email_id.trim());

				// The number button and its icon both place a call; the address button and its
				// icon both open mail.
				mobileno.setOnClickListener(mOnCallClickListener);
				email.setOnClickListener(mOnMailClickListener);
				mobileicon.setOnClickListener(mOnCallClickListener);
				emailicon.setOnClickListener(mOnMailClickListener);

				// ZoneText keeps its layout text. It and the three value fields share the target
				// 0.5 * 0.077 * height (49.28 at 1280), while the contact name uses 0.6 (59.136).
				ZoneText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								ZoneText.getTypeface(), .5f *
								(0.077f * deviceHeight)));
				zoneno.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								zoneno.getTypeface(), .5f *
								(0.077f * deviceHeight)));
				mobileno.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								mobileno.getTypeface(), .5f *
								(0.077f * deviceHeight)));
				email.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								email.getTypeface(), .5f *
								(0.077f * deviceHeight)));
				contactperson.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								contactperson.getTypeface(), .6f *
								(0.077f * deviceHeight)));

			}
		}
		return v;
	}
}

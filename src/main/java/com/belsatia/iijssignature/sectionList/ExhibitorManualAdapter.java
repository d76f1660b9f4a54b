/*
 * Builds the rows of an exhibitor-manual status list from a mixed list of header items and form
 * items, using isSection to choose which of two layouts to inflate. Section rows look up exhibitor
 * code, hall, zone, section and booth details for their int title in
 * MyUIApplication.ExhiListForHeading. Entry rows show a form's number, name and deadline, plus a
 * status icon. Every size comes from the screen height and width parsed once in the constructor,
 * and each text size ends as a pixel value from MyUIApplication.determineTextSize.
 */
package com.belsatia.iijssignature.sectionList;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ExhibitorManualHeaderWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.util.ArrayList;

public class ExhibitorManualAdapter extends ArrayAdapter<ExhibitorManualStatusItem> {
	int deviceHeight, deviceWidth;
	private ArrayList<ExhibitorManualStatusItem> items;
	private LayoutInflater vi;
	private Context context;

	public ExhibitorManualAdapter(Context context,
			ArrayList<ExhibitorManualStatusItem> items) {
		super(context, 0, items);
		// device size comes as "height width"
		String[] strDeviceSize = MyUIApplication.getDeviceSize(context).split(
				" ");
		// parseInt throws unless getDeviceSize yields two space-separated integers, so the adapter
		// cannot be built without a valid size string.
		deviceHeight = Integer.parseInt(strDeviceSize[0]);
		deviceWidth = Integer.parseInt(strDeviceSize[1]);
		this.context = context;
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every non-null item, so convertView is only handed back when
		// the item at position is null.
		View v = convertView;

		// Two percent of the height, e.g. 25.6 for a height of 1280; it is used below only on
		// screens taller than 854.
		float device_height10_per = 0.02f * deviceHeight;
		final ExhibitorManualStatusItem i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				ExhibitorManualStatusSectionItem si = (ExhibitorManualStatusSectionItem) i;
				v = vi.inflate(R.layout.event_list_item_section, null);

				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);
				ViewGroup.LayoutParams params_sectionView;
				// The lookup must find an entry for this title; with none, headerWrapper is null
				// and the field reads below throw.
				ExhibitorManualHeaderWrapper headerWrapper = MyUIApplication.ExhiListForHeading
						.get(si.getTitle());
				String booths = headerWrapper.booths;
				String hall = headerWrapper.hall;
				String zone = headerWrapper.zone;
				String section = headerWrapper.section;
				String exhibitor_code = headerWrapper.exhibitor_code;
				TextView sectionView = (TextView) v
						.findViewById(R.id.list_item_section_text);
				// With exhibitor code E1, hall 2, zone 3, section S and booths 4, the header reads
				// E1/Hall = 2/Zone = 3, then S Booths = 4 on a second line.
				sectionView.setText(exhibitor_code + "/Hall = " + hall
						+ "/Zone = " + zone + "\n" + section + " Booths = "
						+ booths);
				// On a 1280-high screen the header height becomes (int)(0.088992 * 1280) = 113 px;
				// the scaled-point text size set here is replaced by the pixel size set next.
				if (deviceHeight > 854) {
					float deviceHeightHelpDeskEmail = 0.088992f * deviceHeight;
					params_sectionView = sectionView.getLayoutParams();
					params_sectionView.height = (int) deviceHeightHelpDeskEmail;
					sectionView.setTextSize(device_height10_per);
				}

				// The target is 0.45 * 0.077 * height, which is 44.352 for a height of 1280.
				sectionView
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								sectionView.getTypeface(), .45f *
								(0.077f * deviceHeight)));
			} else {

				final ExhibitorManualStatusEntryItem ei = (ExhibitorManualStatusEntryItem) i;
				v = vi.inflate(R.layout.exhibitormanual_itemlist, null);
				TextView FormNo = (TextView) v.findViewById(R.id.text1);
				TextView FormName = (TextView) v.findViewById(R.id.text2);
				TextView Deadline = (TextView) v.findViewById(R.id.text3);
				FrameLayout Status = (FrameLayout) v.findViewById(R.id.frame1);
				ImageView StatusImage = (ImageView) v
						.findViewById(R.id.StatusImage);

				// The four columns take 48, 12, 20 and 20 percent of the width, together the full
				// row; at a width of 720 that is 345, 86, 144 and 144 px.
				ViewGroup.LayoutParams params_text1 = FormName
						.getLayoutParams();
				params_text1.width = (int) (.48f * deviceWidth);
				FormName.setLayoutParams(params_text1);

				ViewGroup.LayoutParams params_text2 = Status.getLayoutParams();
				params_text2.width = (int) (.12f * deviceWidth);
				Status.setLayoutParams(params_text2);

				ViewGroup.LayoutParams params_text3 = FormNo.getLayoutParams();
				params_text3.width = (int) (.2f * deviceWidth);
				FormNo.setLayoutParams(params_text3);

				ViewGroup.LayoutParams params_text4 = Deadline
						.getLayoutParams();
				params_text4.width = (int) (.2f * deviceWidth);
				Deadline.setLayoutParams(params_text4);

				ViewGroup.LayoutParams params_text5 = StatusImage
						.getLayoutParams();
				// The status image is 8.2 percent of the width wide and 6 percent of the height
				// high, 59 by 76 px on a 720 by 1280 screen.
				params_text5.width = (int) (.082f * deviceWidth);
				params_text5.height = (int) (.06f * deviceHeight);
				StatusImage.setLayoutParams(params_text5);

				FormNo.setText(ei._objExhibitorManualStatusWrapper.form_no
						.trim());
				FormName.setText(ei._objExhibitorManualStatusWrapper.form_name);
				Deadline.setText(ei._objExhibitorManualStatusWrapper.deadline);
				// Status must equal one of four strings exactly, trailing space included. Any
				// other value leaves the image without a background, and an exception such as one
				// from a null status is caught with the same result.
				try {

					if (ei._objExhibitorManualStatusWrapper.status
							.equals("Application Pending to Apply / Pending from Admin ")) {
						StatusImage
								.setBackgroundResource(R.drawable.pending_icon);
					} else if (ei._objExhibitorManualStatusWrapper.status
							.equals("PDF ")) {
						StatusImage.setBackgroundResource(R.drawable.pdf_icon);
					} else if (ei._objExhibitorManualStatusWrapper.status
							.equals("Application Approved ")) {
						StatusImage.setBackgroundResource(R.drawable.right_icon);
					} else if (ei._objExhibitorManualStatusWrapper.status
							.equals("Application Disapproved ")) {
						StatusImage
								.setBackgroundResource(R.drawable.cross_icon);
					}
				} catch (Exception e) {

				}

				// small screens keep the layout's text size
				if (((deviceWidth == 240) && (deviceHeight == 320))
						|| ((deviceWidth == 320) && (deviceHeight == 480))
						|| ((deviceWidth == 480) && (deviceHeight == 800))
						|| ((deviceWidth == 480) && (deviceHeight == 854))) {

				} else if ((deviceWidth == 540) && deviceHeight == 960) {
					// Only a 540 by 960 screen gets a fixed 12 dip for these two fields.
					Deadline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
					FormName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
				} else {

					// For example, 0.35 * 0.07 * 1280 = 31.36 scaled points.
					Deadline.setTextSize(0.35f * (0.07f * deviceHeight));
					FormName.setTextSize(0.35f * (0.07f * deviceHeight));
				}

				// All three text fields end at one pixel size, computed from the Deadline typeface
				// with target 0.35 * 0.077 * height (34.496 at 1280). This replaces the sizes set
				// above for FormName and Deadline.
				FormNo.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								Deadline.getTypeface(), .35f *
								(0.077f * deviceHeight)));
				FormName.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								Deadline.getTypeface(), .35f *
								(0.077f * deviceHeight)));
				Deadline.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						MyUIApplication.determineTextSize(
								Deadline.getTypeface(), .35f *
								(0.077f * deviceHeight)));
			}
		}
		return v;
	}

}

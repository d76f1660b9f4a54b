/*
 * One form row of the exhibitor-manual list: a title, a second string kept as time, and the status
 * wrapper whose form number, name, deadline and status the adapter shows; isSection returns false.
 */
package com.belsatia.iijssignature.sectionList;

import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;

public class ExhibitorManualStatusEntryItem implements
		ExhibitorManualStatusItem {
	public final String title;
	public final String time;
	public ExhibitorManualStatusWrapper _objExhibitorManualStatusWrapper;

	public ExhibitorManualStatusEntryItem(String title, String subtitle,
			ExhibitorManualStatusWrapper _objExhibitorManualStatusWrapper) {
		this.title = title;
		this.time = subtitle;
		this._objExhibitorManualStatusWrapper = _objExhibitorManualStatusWrapper;
	}

	@Override
	public boolean isSection() {
		return false;
	}

}

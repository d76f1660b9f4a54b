package com.belsatia.iijssignature.sectionList;

import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;

/**
 * A show update row: its title, its date and time, and the update.
 */
public class ShowUpdateEntryItem implements ShowUpdateItem {

	public final String title;
	public final String time;
	public final ShowUpdatesWrapper _objShowUpdatesWrapper;

	public ShowUpdateEntryItem(String title, String time, ShowUpdatesWrapper mObj) {
		this.title = title;
		this.time = time;
		this._objShowUpdatesWrapper = mObj;
	}

	@Override
	public boolean isSection() {
		return false;
	}

}

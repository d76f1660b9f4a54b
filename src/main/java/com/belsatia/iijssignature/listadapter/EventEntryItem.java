package com.belsatia.iijssignature.listadapter;

import com.belsatia.iijssignature.Wrapper.EventsWrapper;

/**
 * An event row: its title, its time of day ("10:30:00") and the event.
 */
public class EventEntryItem implements EventItem {

	public final String title;
	public final String time;
	public final EventsWrapper _objEventsWrapper;

	public EventEntryItem(String title, String time, EventsWrapper mObj) {
		this.title = title;
		this.time = time;
		this._objEventsWrapper = mObj;
	}

	@Override
	public boolean isSection() {
		return false;
	}

}

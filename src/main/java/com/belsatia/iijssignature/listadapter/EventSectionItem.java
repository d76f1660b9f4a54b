package com.belsatia.iijssignature.listadapter;

/**
 * A date header in the events list.
 */
public class EventSectionItem implements EventItem {

	private final String title;

	public EventSectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {return title;}

	@Override
	public boolean isSection() {
		return true;
	}

}

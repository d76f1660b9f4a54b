package com.belsatia.iijssignature.sectionList;

/**
 * A hall header in the zone manager list.
 */
public class ZoneSectionItem implements ZoneItem {

	private final String title;

	public ZoneSectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {return title;}

	@Override
	public boolean isSection() {
		return true;
	}

}

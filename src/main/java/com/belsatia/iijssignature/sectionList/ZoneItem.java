/*
 * isSection makes ZOneAdapter cast to ZoneSectionItem (true) or ZoneEntryItem (false).
 */
package com.belsatia.iijssignature.sectionList;

public interface ZoneItem {
	public boolean isSection();
}

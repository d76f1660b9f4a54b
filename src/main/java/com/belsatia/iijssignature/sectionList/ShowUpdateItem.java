/*
 * isSection tells ShowUpdateAdapter to cast to ShowUpdateSectionItem (true) or ShowUpdateEntryItem
 * (false).
 */
package com.belsatia.iijssignature.sectionList;

public interface ShowUpdateItem {
	public boolean isSection();
}

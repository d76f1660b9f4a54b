/*
 * Header row of the exhibitor-manual list; its int title is the key the adapter looks up in
 * ExhiListForHeading.
 */
package com.belsatia.iijssignature.sectionList;

public class ExhibitorManualStatusSectionItem implements
		ExhibitorManualStatusItem {

	private final int title;

	public ExhibitorManualStatusSectionItem(int title) {
		this.title = title;
	}

	public int getTitle() {return title;}

	@Override
	public boolean isSection() {
		return true;
	}

}

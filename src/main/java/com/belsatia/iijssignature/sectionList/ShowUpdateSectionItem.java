package com.belsatia.iijssignature.sectionList;

/**
 * A date header in the show updates list.
 */
public class ShowUpdateSectionItem implements ShowUpdateItem {

	private final String title;

	public ShowUpdateSectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {return title;}

	@Override
	public boolean isSection() {
		return true;
	}

}

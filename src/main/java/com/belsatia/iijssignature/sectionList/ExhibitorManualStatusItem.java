/*
 * isSection decides whether the adapter treats an item as a header or a form row.
 */
package com.belsatia.iijssignature.sectionList;

public interface ExhibitorManualStatusItem {
	public boolean isSection();
}

/*
 * Entry row of the zone list, wrapping one ZoneManagerWrapper; isSection returning false makes
 * ZOneAdapter cast to this type.
 */
package com.belsatia.iijssignature.sectionList;

import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;

public class ZoneEntryItem implements ZoneItem {

	public final ZoneManagerWrapper _obj;

	public ZoneEntryItem(ZoneManagerWrapper mObj) {
		this._obj = mObj;
	}

	@Override
	public boolean isSection() {
		return false;
	}

}

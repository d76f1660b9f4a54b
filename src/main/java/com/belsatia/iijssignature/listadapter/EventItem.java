/*
 * Lets EventAdapter tell section headers from entries, choosing layout and cast.
 */
package com.belsatia.iijssignature.listadapter;

public abstract interface EventItem
{
	 public boolean isSection();
}

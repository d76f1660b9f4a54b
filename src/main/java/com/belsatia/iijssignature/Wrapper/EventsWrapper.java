/*
 * Holds event fields as public strings, which stay null until set.
 */
package com.belsatia.iijssignature.Wrapper;

public class EventsWrapper {
	public String Name_id;
	public String id;
	public String Last_Modify;
	public String title;
	public String description;
	public String section;
	public String date_time;

}

/*
 * Holds a show update's ids, title, description and date_time, which stay null until set.
 */
package com.belsatia.iijssignature.Wrapper;

public class ShowUpdatesWrapper 
{
	public String Name_id;
	public String id;
	public String title;
	public String description;
	public String date_time;

}

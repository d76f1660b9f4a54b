/*
 * Holds one record's ids, image path, url, priority, section and date_time, each starting as an
 * empty string.
 */
package com.belsatia.iijssignature.Wrapper;

public class AdversitementWrapper
{
	public String Name_id="";
	public String id="";
	public String image_path="";
	public String url="";
	public String priority="";
	public String section="";
	public String date_time="";

}

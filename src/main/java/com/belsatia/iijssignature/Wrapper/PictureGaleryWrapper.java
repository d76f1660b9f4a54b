/*
 * Holds a gallery picture's id, title, image url, date and ShowName, all set to empty strings by
 * the constructor.
 */
package com.belsatia.iijssignature.Wrapper;

public class PictureGaleryWrapper
{
	public String id;
	public String title;
	public String image_url;
	public String date_time;
	public String ShowName;

	public PictureGaleryWrapper()
	{
		id="";
		title="";
		image_url="";
		date_time="";
		ShowName="";
	}
}

/*
 * Holds a menu entry's name, image name and Onclick value, each starting empty.
 */
package com.belsatia.iijssignature.Wrapper;

public class MenuWrapper
{
	public MenuWrapper()
	{
		Name="";
		ImageName="";
		Onclick="";
	}

	public String Name="";
	public String ImageName="";
	public String Onclick="";
}

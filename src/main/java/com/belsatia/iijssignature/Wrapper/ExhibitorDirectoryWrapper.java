/*
 * Holds one exhibitor's directory entry. The constructor sets every String field to an empty
 * string and creates an empty booth list, so callers can add booths or compare text without null
 * checks.
 */
package com.belsatia.iijssignature.Wrapper;

import java.util.ArrayList;

public class ExhibitorDirectoryWrapper
{
	public ExhibitorDirectoryWrapper()
	{
		Name_id="";
		exhibitor_id="";
		name="";
		contact_person="";
		boothList=new ArrayList<String>();
		hall="";
		url="";
		group="";
		section="";
		phone="";
		email="";
		Favourites="";
		Visited="";
		address="";
	}
	public String Name_id;
	public String exhibitor_id;
	public String name;
	public String contact_person;
	public ArrayList<String> boothList;
	public String hall;
	public String url;
	public String group;
	public String section;
	public String phone;
	public String email;
	
	public String Favourites;
	public String Visited;
	public String address;
	
	

}

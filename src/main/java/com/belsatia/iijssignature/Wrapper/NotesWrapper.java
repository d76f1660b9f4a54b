/*
 * Holds one note with its ids, contact person and timestamp; the constructor sets all six strings
 * to empty so none starts null.
 */
package com.belsatia.iijssignature.Wrapper;

public class NotesWrapper {
	public String Name_id;
	public String id;
	public String name;
	public String contact_person;
	public String note;
	public String Date_time;
    public NotesWrapper()
    {
		 Name_id="";
		 id="";
		 name="";
		  contact_person="";
		  note="";
		  Date_time="";
    	
    }
}

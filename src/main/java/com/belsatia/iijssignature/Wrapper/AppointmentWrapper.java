/*
 * Holds an appointment's ids, name, contact person, mobile number, date and time, each starting
 * empty.
 */
package com.belsatia.iijssignature.Wrapper;

public class AppointmentWrapper
{
	public String Name_id="";
	public String id="";
	public String name="";
	public String contact_person="";
	public String MobileNo="";
	public String Date="";
	public String Time="";

}

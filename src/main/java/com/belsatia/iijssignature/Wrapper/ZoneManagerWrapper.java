/*
 * Holds one zone manager record; ZoneManagerParser fills it field by field but does not set
 * Name_id or last_modify.
 */
package com.belsatia.iijssignature.Wrapper;

public class ZoneManagerWrapper
{
	public String id;
	public String Name_id;
	public String hall_no;
	public String zone_no;
	public String contact_person;
	public String mobile_no;
	public String email_id;
	public String date_time;
	public String last_modify;

}

/*
 * Carries badge status values as public strings with no defaults, so unset fields stay null.
 */
package com.belsatia.iijssignature.Wrapper;

public class BadgeStatusWrapper
{
	public String name;
	public String company_name;
	public String reg_no;
	public String process_status;
	public String error_msg;
	public String view_url;
	public String courier_despatch_dt;
}

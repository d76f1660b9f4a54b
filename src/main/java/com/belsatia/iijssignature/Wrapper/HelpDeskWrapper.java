/*
 * Holds one help desk ticket's strings; there are no constructor defaults, so unset fields are
 * null.
 */
package com.belsatia.iijssignature.Wrapper;

public class HelpDeskWrapper
{
	public String subject;
	public String message;
	public String department;
	public String phone;
	public String email;
	public String ticket_status;
	public String created_date;
	public String name;

}

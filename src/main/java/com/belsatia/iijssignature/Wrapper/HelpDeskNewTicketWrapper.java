/*
 * Holds the reply fields for a new help desk ticket; the constructor sets all four to empty
 * strings.
 */
package com.belsatia.iijssignature.Wrapper;

public class HelpDeskNewTicketWrapper
{
	public String message;
	public String created_date;
	public String response_by;
	public String error_code;
	
	public HelpDeskNewTicketWrapper()
	{
		message="";
		created_date="";
		response_by="";
		error_code="";
	}
}

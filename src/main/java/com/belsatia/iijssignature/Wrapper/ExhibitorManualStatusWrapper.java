/*
 * Holds one form status row; the constructor empties every string, while stall_No keeps the int
 * default of zero.
 */
package com.belsatia.iijssignature.Wrapper;

public class ExhibitorManualStatusWrapper
{
	public  ExhibitorManualStatusWrapper()
	{
		form_no="";
		booths="";
		form_name="";
		deadline="";
		status="";
		exhibitor_code="";
	}
	public String form_no;
	public String booths;
	public String form_name;
	public String deadline;
	public String status;
	public String exhibitor_code;
	public int stall_No;
}

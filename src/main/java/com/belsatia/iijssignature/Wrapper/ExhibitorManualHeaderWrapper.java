/*
 * Holds exhibitor manual header values; the constructor sets all five strings to empty strings.
 */
package com.belsatia.iijssignature.Wrapper;

public class ExhibitorManualHeaderWrapper
{
	public ExhibitorManualHeaderWrapper()
	{
		booths="";
		exhibitor_code="";
		hall="";
		zone="";
		section="";
	}
	public String booths;
	public String exhibitor_code;
	public String hall;
	
	public String zone;
	public String section;
}

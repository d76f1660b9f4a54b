/*
 * Every field starts as "NaN", which ZoneManagerParser reads as no stored sync time.
 */
package com.belsatia.iijssignature.Wrapper;

public class SyacTimeWrapper
{
	public SyacTimeWrapper()
	{
		id="NaN";
		name="NaN";
		Date_time="NaN";
	}
	public String id;
	public String name;
	public String Date_time;
}

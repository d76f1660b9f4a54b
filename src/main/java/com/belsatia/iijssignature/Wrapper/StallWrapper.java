/*
 * Wraps a single stall string that starts empty.
 */
package com.belsatia.iijssignature.Wrapper;

public class StallWrapper
{
	public StallWrapper()
	{
		stall="";
	}

	public String stall;
}

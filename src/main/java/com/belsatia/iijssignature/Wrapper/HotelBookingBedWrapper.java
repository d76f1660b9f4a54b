/*
 * Pairs a bed type with its rate, both kept as strings.
 */
package com.belsatia.iijssignature.Wrapper;

public class HotelBookingBedWrapper
{
	public String BedType;
	public String Rate;
}

/*
 * Holds a hotel's name, validity range and list of beds, all null until assigned.
 */
package com.belsatia.iijssignature.Wrapper;

import java.util.ArrayList;

public class HotelBookingWrapper
{
	public String name;
	public String valid_from;
	public String valid_to;
	public ArrayList<HotelBookingBedWrapper> Bed;
}

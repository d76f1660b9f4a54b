/*
 * Pairs a flag name with a country name; both stay null until assigned.
 */
package com.belsatia.iijssignature.Wrapper;

public class CountryWrapper
{
	public String FlagName;
	public String CountryName;
}

/*
 * Holds a name, url and datetime string, all null until assigned.
 */
package com.belsatia.iijssignature.Wrapper;

public class HtmlSyncWrapper {

	public String name;
	public String url;
	public String datetime;
}

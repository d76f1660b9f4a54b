/*
 * Parses a badge status reply into the shared MyUIApplication._objbadgeStatusList, one wrapper per
 * element tag. Any error_msg text goes to MyUIApplication.badgeNoRecordFoundMsg. The badge_status
 * start tag resets both. Field start tags blank their field, field end tags copy the gathered text
 * into the current wrapper, and the wrapper is appended when its element closes.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.BadgeStatusWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BadgeStatusParser   extends DefaultHandler 
{	
	BadgeStatusWrapper _objEventsWrapper;
	public String tag;
	public String isType;
	private String localName = "";
	String buffer = "";

	public BadgeStatusParser()
	{
	}	

	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";

		// Resetting here makes a later parse replace, not extend, the earlier list and message.
		if(localName.equals("badge_status"))
		{
			MyUIApplication._objbadgeStatusList =null;
			MyUIApplication._objbadgeStatusList = new ArrayList<BadgeStatusWrapper>();
			MyUIApplication.badgeNoRecordFoundMsg = "";
		}

		if(localName.equals("element"))
		{
			_objEventsWrapper=null;
			_objEventsWrapper=new BadgeStatusWrapper();
		}

		// ASSIGN BLANK ELEMENT
		if(localName.equals("company_name")) 
			_objEventsWrapper.company_name = "";
		if(localName.equals("error_msg")) 
			MyUIApplication.badgeNoRecordFoundMsg = "";
		// These field tags write into the current wrapper, so they must sit inside an element.
		// Before the first element, or after one closes, the wrapper is null.
		if(localName.equals("courier_despatch_dt")) 
			_objEventsWrapper.courier_despatch_dt = "";
		if(localName.equals("name")) 
			_objEventsWrapper.name = "";
		if(localName.equals("process_status")) 
			_objEventsWrapper.process_status = "";
		if(localName.equals("reg_no")) 
			_objEventsWrapper.reg_no = "";	
		if (localName.equals("view_url")) 
			_objEventsWrapper.view_url = "";

		this.localName = localName;
		System.out.println("PARSER is of events  "+localName);
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		// This check runs before the field chain. element is not a field name, so the chain leaves
		// the just-cleared wrapper alone.
		if(localName.equals("element")) 
		{
			MyUIApplication._objbadgeStatusList.add(_objEventsWrapper);
			_objEventsWrapper = null;
		}

		if(localName.equals("company_name")) {
			_objEventsWrapper.company_name = buffer;
			System.out.println("amail :"+buffer);
		}
		else if(localName.equals("error_msg")) {
			MyUIApplication.badgeNoRecordFoundMsg = buffer;
			System.out.println("amail :"+buffer);
		}
		else if(localName.equals("courier_despatch_dt")) {
			_objEventsWrapper.courier_despatch_dt = buffer;
			System.out.println("id :"+buffer);	
		}
		else if(localName.equals("name")) {
			_objEventsWrapper.name = buffer;
			System.out.println("hall :"+buffer);	
		}
		else if(localName.equals("process_status")) {
			_objEventsWrapper.process_status = buffer;
			System.out.println("zone :"+buffer);
		}
		else if(localName.equals("reg_no")) {
			_objEventsWrapper.reg_no = buffer;
			System.out.println("amail :"+buffer);
		}
		else if(localName.equals("view_url")) {
			_objEventsWrapper.view_url = buffer;
			System.out.println("amail :"+buffer);
		}

		this.localName = "";
	}

	public void characters(char ch[], int start, int length)
	{
		String buffer = this.buffer;
		buffer+=new String (ch, start, length);
		this.buffer = buffer;
	}	
}

/*
 * Rebuilds exhibitor manual data from a SAX parse. Making the parser empties the manual table.
 * stall tags add headers, built from their attributes, to MyUIApplication.ExhiListForHeading. Each
 * form's children fill a status wrapper, which is inserted when the form closes and tied to its
 * stall by position in that list.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.ExhibitorManualHeaderWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ExhibitorManualStatusParser  extends DefaultHandler 
{	
	ExhibitorManualStatusWrapper _obj;
	ExhibitorManualHeaderWrapper _objHead;
	private String localName = "";
	String buffer = "";
	/**
	 * Counts the stall tags seen by this instance; the root tag does not reset it.
	 */
	int stallno;
	public ExhibitorManualStatusParser()
	{
		// The table is cleared when the parser is made, so old rows are gone before parsing
		// starts.
		MyUIApplication._objExhibitorManualDB.deleteAllFromTable();
	}
	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";

		if(localName.equals("exhibitor_manual")) 
		{
			String exhibitor_manual = atts.getValue("datetime");	

			// Resetting the heading list here makes this parse's stall positions start at zero.
			MyUIApplication.ExhiListForHeading = null;
			MyUIApplication.ExhiListForHeading = new ArrayList<ExhibitorManualHeaderWrapper>();
		}
		if(localName.equals("stall"))
		{
			// It is raised before the header is added, so after the add stallno equals the list
			// size.
			stallno++;
			_objHead = null;
			_objHead=new ExhibitorManualHeaderWrapper();
			_objHead.booths=atts.getValue("booths");
			_objHead.exhibitor_code=atts.getValue("exhibitor_code");
			_objHead.hall=atts.getValue("hall");
			_objHead.section=atts.getValue("section");
			_objHead.zone=atts.getValue("zone");

			MyUIApplication.ExhiListForHeading.add(_objHead);
			int i = MyUIApplication.ExhiListForHeading.size();
			System.out.println(i);
		}
		// Each form gets a fresh wrapper, numbered by its stall's index in ExhiListForHeading;
		// the field tags below require it to exist.
		if(localName.equals("form"))
		{
			_obj=null;
			_obj=new ExhibitorManualStatusWrapper();
			// The first stall makes stallno 1, so its forms get 0; the third stall's forms get 2.
			_obj.stall_No=stallno-1;
		}
		// These field tags need _obj, which is null until the first form tag.
		if(localName.equals("form_no")) 
			_obj.form_no="";

		if(localName.equals("form_name")) 
			_obj.form_name="";

		if(localName.equals("deadline")) 
			_obj.deadline="";

		if(localName.equals("status")) 
			_obj.status="";

		this.localName = localName;
		System.out.println("PARSER is of ExhibitorManual  "+localName);
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		if(localName.equals("form_no")) {
			_obj.form_no=buffer;
		}

		if(localName.equals("form_name")) {
			_obj.form_name=buffer;
		}

		if(localName.equals("deadline")) {
			_obj.deadline=buffer;
		}

		if(localName.equals("status")) {
			_obj.status=buffer;
		}
		if(localName.equals("form")) 
		{
			MyUIApplication._objExhibitorManualDB.insertRecords(_obj);
		}
		if(localName.equals("stall")) 
		{
			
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

/*
 * Parses an ad feed with SAX and applies it to the local ad store for the ad group given to the
 * constructor. The root tag's datetime attribute is saved as that group's sync time. Each new,
 * update or delete tag sets the mode, and each element's child tags fill one wrapper. When the
 * element closes, that wrapper is inserted, updated or deleted. Image paths of new and updated ads
 * are gathered in the shared MyUIApplication._objAddUrl list, which the constructor empties.
 */
package com.belsatia.iijssignature.Parser;

import android.util.Log;

import com.belsatia.iijssignature.Wrapper.AdversitementWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AddParser extends DefaultHandler 
{

	AdversitementWrapper _objNew;
	public String tag, tagItem;
	String isType ;
	String adFor;
	private String localName = "";
	String buffer = "";


	/**
	 * adf goes before "adversitement" to form the sync-time key and is passed with every store
	 * call, which keeps each group's ads apart.
	 */
	public AddParser(String adf)
	{
		adFor = adf;
		MyUIApplication._objAddUrl  = null;
		MyUIApplication._objAddUrl  = new ArrayList<String>();
	}

	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		// Text is gathered from here to the matching end tag; SAX may split it over several
		// characters calls, which characters joins.
		buffer = "";

		if(localName.equals("adversitement"))
		{			
			// Get time stamp from XML...
			String adversitementsdatetime = atts.getValue("datetime");

			// GET TIME STAMP FROM DB
			SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB.getMySyncTime(adFor+"adversitement");
			System.out.println(_obj.name);
			// A missing or "NaN" stored time means the group has no sync row yet, so one is
			// inserted; otherwise the row is overwritten. With adFor "home" the key is
			// "homeadversitement".
			if(_obj.Date_time == null || _obj.Date_time.equals("NaN"))
			{
				// INSERT
				_obj.name = adFor+"adversitement";
				_obj.Date_time = adversitementsdatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);				
			}
			else 
			{
				// UPDATE
				_obj.name = adFor+"adversitement";
				_obj.Date_time = adversitementsdatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
		}
		if(localName.equals("element"))
		{
			_objNew = null;
			_objNew						= new AdversitementWrapper();
		}
		if(localName.equals("new"))
		{
			isType = "new";
		}
		if(localName.equals("update"))
		{
			isType = "update";
		}
		if(localName.equals("delete"))
		{
			isType = "delete";			
		}
		this.localName = localName;
		System.out.println("PARSER is of Visitor  "+localName);
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		// isType is never cleared, so it applies to every element until the next new, update or
		// delete start tag. Before the first one, none of these branches run.
		if("new".equals(isType))
		{
			if(localName.equals("id"))
			{
				Log.i(localName, buffer);
				_objNew.id = buffer;
			}
			if(localName.equals("image_path"))
			{
				Log.i(localName, buffer);
				_objNew.image_path = buffer;
				// Only new and updated ads add their image path to the shared list, in document
				// order.
				MyUIApplication._objAddUrl.add(_objNew.image_path);
			}
			if(localName.equals("url")) 
				_objNew.url = buffer;

			if(localName.equals("image_path"))
			{
				Log.i(localName, buffer);
				_objNew.image_path = buffer;
			}
			if(localName.equals("priority"))
			{
				Log.i(localName, buffer);
				_objNew.priority = buffer;
			}
			if(localName.equals("date_time"))
			{
				Log.i(localName, buffer);
				_objNew.date_time = buffer;
			}
			// element ends after all its children, so the wrapper is complete when it is stored.
			if(localName.equals("element"))
			{
				Log.i(localName, localName);
				MyUIApplication._objAddDB.insertRecords(_objNew,adFor);
				_objNew = null;
			}		
		}

		if("update".equals(isType))
		{
			if(localName.equals("id"))
			{
				Log.i(localName, buffer);
				_objNew.id = buffer;				
			}
			if(localName.equals("image_path"))
			{
				Log.i(localName, buffer);
				_objNew.image_path = buffer;
				MyUIApplication._objAddUrl.add(_objNew.image_path);
			}
			if(localName.equals("url"))
				_objNew.url = buffer;

			if(localName.equals("image_path"))
			{
				Log.i(localName, buffer);
				_objNew.image_path = buffer;
			}
			if(localName.equals("priority"))
			{
				Log.i(localName, buffer);
				_objNew.priority = buffer;
			}
			if(localName.equals("date_time"))
			{
				Log.i(localName, buffer);
				_objNew.date_time = buffer;
			}
			if(localName.equals("element"))
			{
				Log.i(localName, localName);
				MyUIApplication._objAddDB.updateRecords(_objNew,adFor);
				_objNew = null;
			}		
		}

		// A delete uses only the id; other child tags are ignored here.
		if("delete".equals(isType))
		{
			if(localName.equals("id"))
			{
				Log.i(localName, buffer);
				_objNew.id = buffer;				
			}
			if(localName.equals("element"))
			{
				Log.i(localName, localName);
				MyUIApplication._objAddDB.deleteRecord(_objNew.id,adFor);
				_objNew = null;
			}		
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

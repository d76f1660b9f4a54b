/*
 * Reads a zone manager XML feed with SAX and mirrors its records into the zone manager database.
 * The datetime attribute of the zone_manager start tag is saved as the "zone" sync time. The new,
 * update and delete tags set a mode that lasts until the next such tag. Within that mode, each
 * element tag starts a fresh ZoneManagerWrapper, child tags fill it from buffered text, and the
 * element's end tag inserts, updates or deletes the row by id. Reading any id flags the context
 * for a view refresh, so the context must be a ZoneManager or the cast throws.
 */
package com.belsatia.iijssignature.Parser;

import android.content.Context;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.ZoneManager;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ZoneManagerParser extends DefaultHandler
{
	private String localName="";
	/**
	 * Text gathered by characters() since the last start tag; each start tag resets it, so at a
	 * leaf's end tag it holds exactly that leaf's text.
	 */
	String buffer="";
	ZoneManagerWrapper _objZone_Manager_Wrapper;
	/**
	 * The mode stays set after its closing tag; before the first section it is null, and
	 * endElement then stores nothing.
	 */
	public String isType;
	Context context;
	public ZoneManagerParser(Context context) {
		this.context=context;
	}
	@Override 
	public void startElement(String namespaceURI, String localName, String qName,Attributes atts) throws SAXException 
	{
		buffer="";
		if(localName.equals("zone_manager"))
		{
			String zone_manegerdatetime=atts.getValue("datetime");
			// A Date_time of null or "NaN", the SyacTimeWrapper default, means no sync time is
			// stored yet.
			SyacTimeWrapper _obj= MyUIApplication._objMySyanTimeDB.getMySyncTime("zone");
			System.out.println(_obj.name);
			// an existing sync time is updated, otherwise a new one is stored
			if(_obj.Date_time!=null && !_obj.Date_time.equals("NaN"))
			{
				_obj.name="zone";
				_obj.Date_time=zone_manegerdatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
			else
			{
				_obj.name="zone";
				_obj.Date_time=zone_manegerdatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);
			}
			
		}
		if(localName.equals("element"))
		{
			// A new wrapper for each element keeps the previous record's values out of this one.
			_objZone_Manager_Wrapper=null;
			_objZone_Manager_Wrapper=new ZoneManagerWrapper();
		}
		if(localName.equals("new"))
		{
			isType="new";
		}
		if(localName.equals("update"))
		{
			isType="update";
		}
		if(localName.equals("delete"))
		{
			isType="delete";
		}
		this.localName=localName;
		System.out.println("PARSER is of ZoneManager  "+localName);
		
	}
	@Override 
	public void endElement(String namespaceURI, String localName,String qName) throws SAXException 
	{
		// Child tags are expected inside an element, whose start tag created the wrapper that
		// these branches write into.
		if("new".equals(isType))
		{
			if(localName.equals("id"))
			{
				((ZoneManager)context).viewNeedUpdation=true;
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.id=buffer;
			}
			if(localName.equals("hall_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.hall_no=buffer;
			}
			if(localName.equals("zone_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.zone_no=buffer;
			}
			if(localName.equals("contact_person"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.contact_person=buffer;
			}
			if(localName.equals("mobile_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.mobile_no=buffer;
			}
			if(localName.equals("email_id"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.email_id=buffer;
			}
			
			if(localName.equals("date_time"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.date_time=buffer;
			}
			
			// The record is written only at its element end, after all child fields have been
			// read; the reference is then dropped.
			if(localName.equals("element"))
			{
				Log.i(localName,localName);
				MyUIApplication._objZoneManagerDB.insertRecords(_objZone_Manager_Wrapper);
				_objZone_Manager_Wrapper=null;
			}
		}
		if("update".equals(isType))
		{
			if(localName.equals("id"))
			{
				((ZoneManager)context).viewNeedUpdation=true;
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.id=buffer;
			}
			if(localName.equals("hall_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.hall_no=buffer;
			}
			if(localName.equals("zone_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.zone_no=buffer;
			}
			if(localName.equals("contact_person"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.contact_person=buffer;
			}
			if(localName.equals("mobile_no"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.mobile_no=buffer;
			}
			if(localName.equals("email_id"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.email_id=buffer;
			}
			
			if(localName.equals("date_time"))
			{
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.date_time=buffer;
			}
			
			if(localName.equals("element"))
			{
				Log.i(localName,localName);
				MyUIApplication._objZoneManagerDB.updateTable(_objZone_Manager_Wrapper);
				_objZone_Manager_Wrapper=null;
			}
		}
		if("delete".equals(isType))
		{
			// A delete record needs only its id; any other child tags are ignored in this mode.
			if(localName.equals("id"))
			{
				((ZoneManager)context).viewNeedUpdation=true;
				Log.i(localName,buffer); 
				_objZone_Manager_Wrapper.id=buffer;
			}
			if(localName.equals("element"))
			{
				Log.i(localName,localName);
				MyUIApplication._objZoneManagerDB.deleteRecord(_objZone_Manager_Wrapper.id);
				_objZone_Manager_Wrapper=null;
			}
		}
		this.localName="";
	}
	@Override 
	public void characters(char[] ch, int start, int length) 
	{
		// SAX may split one text node across several calls, so chunks are appended; "Hall 3"
		// arriving as "Hall " and "3" ends as "Hall 3".
		buffer+= new String(ch, start, length);
	}
}

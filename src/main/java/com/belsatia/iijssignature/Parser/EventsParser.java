package com.belsatia.iijssignature.Parser;

import android.content.Context;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.EventsWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.Events;
import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the events feed. It stores the root's datetime as the "events" sync time and
 * applies each element to the events table according to the enclosing new, update or delete.
 */
public class EventsParser extends DefaultHandler
{
	private String localName="";
	String buffer="";
	EventsWrapper _objEventsWrapper;
	public String isType;
	Context context;

	public EventsParser(Context context) {
		this.context=context;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,Attributes atts) throws SAXException
	{
		// Cleared on every start tag so the text read in endElement belongs only to the element
		// now closing.
		buffer="";
		if(localName.equals("events"))
		{
			String eventsdatetime=atts.getValue("datetime");
			SyacTimeWrapper _obj= MyUIApplication._objMySyanTimeDB.getMySyncTime("events");
			System.out.println(_obj.name);
			// an existing sync time is updated, otherwise a new one is stored
			if(_obj.Date_time!=null && !_obj.Date_time.equals("NaN"))
			{
				_obj.name="events";
				_obj.Date_time=eventsdatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
			else
			{
				_obj.name="events";
				_obj.Date_time=eventsdatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);
			}
		}
		if(localName.equals("element"))
		{
			_objEventsWrapper=null;
			// A new wrapper per element keeps fields of the previous record from carrying over.
			_objEventsWrapper=new EventsWrapper();
		}
		if(localName.equals("new"))
		{
			// isType stays set for the elements that follow, until another new, update or delete
			// tag arrives.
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
		System.out.println("PARSER is of Events  "+localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName,String qName) throws SAXException
	{
		if(localName.equals("id"))
		{
			Log.i(localName,buffer);
			_objEventsWrapper.id=buffer;
		}
		if(!"delete".equals(isType))
		{
			if(localName.equals("title"))
			{
				Log.i(localName,buffer);
				_objEventsWrapper.title=buffer;
			}
			if(localName.equals("description"))
			{
				Log.i(localName,buffer);
				_objEventsWrapper.description=buffer;
			}
			// "Seminars" or "Networking"; EventsDB filters on these values.
			if(localName.equals("section"))
			{
				Log.i(localName,buffer);
				_objEventsWrapper.section=buffer;
			}
			if(localName.equals("date_time"))
			{
				Log.i(localName,buffer);
				_objEventsWrapper.date_time=buffer;
			}
		}
		if(localName.equals("element"))
		{
			Log.i(localName,localName);
			if(isType.equals("new"))
			{
				MyUIApplication._objEventsDB.insertRecords(_objEventsWrapper);
			}
			if(isType.equals("update"))
			{
				MyUIApplication._objEventsDB.updateTable(_objEventsWrapper);
			}
			// Delete uses only the id; other fields inside a delete element are ignored.
			if(isType.equals("delete"))
			{
				MyUIApplication._objEventsDB.deleteRecord(_objEventsWrapper.id);
			}
			// BGThread ("EVENTS") reloads the lists only when this flag is set.
			if(context instanceof Events)
			{
				((Events)context).viewNeedUpdation=true;
			}
			_objEventsWrapper=null;
		}
		this.localName="";
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text node across several calls, so the chunks are appended.
		buffer+= new String(ch, start, length);
	}
}

package com.belsatia.iijssignature.Parser;

import android.content.Context;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.ShowUpdates;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the show update feed. It stores the root's datetime as the "showupdate" sync
 * time, applies each element to the ShowUpdates table and counts new items in
 * MyUIApplication.badgeCount. fordashboard is true when Home runs it; otherwise context is the
 * ShowUpdates screen, which is told to refill its list.
 */
public class ShowUpdatesParser extends DefaultHandler
{
	private String localName="";
	String buffer="";
	ShowUpdatesWrapper _objShowUpdatesWrapper;
	public String isType;
	Context context;
	boolean fordashboard;

	public ShowUpdatesParser(Context context, boolean fordashboard) {
		this.context=context;
		this.fordashboard=fordashboard;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,Attributes atts) throws SAXException
	{
		buffer="";
		if(localName.equals("show_update"))
		{
			String showupdatedatetime=atts.getValue("datetime");
			SyacTimeWrapper _obj= MyUIApplication._objMySyanTimeDB.getMySyncTime("showupdate");
			System.out.println(_obj.name);
			// an existing sync time is updated, otherwise a new one is stored
			if(_obj.Date_time!=null && !_obj.Date_time.equals("NaN"))
			{
				_obj.name="showupdate";
				_obj.Date_time=showupdatedatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
			else
			{
				_obj.name="showupdate";
				_obj.Date_time=showupdatedatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);
			}
		}
		if(localName.equals("element"))
		{
			_objShowUpdatesWrapper=null;
			_objShowUpdatesWrapper=new ShowUpdatesWrapper();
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
		System.out.println("PARSER is of ShowUpdates  "+localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName,String qName) throws SAXException
	{
		if(localName.equals("id"))
		{
			Log.i(localName,buffer);
			_objShowUpdatesWrapper.id=buffer;
		}
		if(!"delete".equals(isType))
		{
			if(localName.equals("title"))
			{
				Log.i(localName,buffer);
				_objShowUpdatesWrapper.title=buffer;
			}
			if(localName.equals("description"))
			{
				Log.i(localName,buffer);
				_objShowUpdatesWrapper.description=buffer;
			}
			// "yyyy-MM-dd HH:mm:ss"; ShowUpdateDB groups on the first 10 characters.
			if(localName.equals("date_time"))
			{
				Log.i(localName,buffer);
				_objShowUpdatesWrapper.date_time=buffer;
			}
		}
		if(localName.equals("element"))
		{
			Log.i(localName,localName);
			if(isType.equals("new"))
			{
				MyUIApplication._objShowUpdateDB.insertRecords(_objShowUpdatesWrapper);
				// Home shows the badge while this is non-zero; ShowUpdates and Settings reset it.
				MyUIApplication.badgeCount++;
			}
			if(isType.equals("update"))
			{
				MyUIApplication._objShowUpdateDB.updateTable(_objShowUpdatesWrapper);
			}
			// Delete uses only the id; other fields inside a delete element are ignored.
			if(isType.equals("delete"))
			{
				MyUIApplication._objShowUpdateDB.deleteRecord(_objShowUpdatesWrapper.id);
			}
			// For the dashboard the context is Home, so it is never cast to ShowUpdates.
			if(!fordashboard)
			{
				((ShowUpdates)context).isNeedUpdated=true;
			}
			_objShowUpdatesWrapper=null;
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

/*
 * Applies an exhibitor directory feed to the local exhibitor table through SAX. The root tag's
 * datetime is saved as the "ExhibitorDirectory" sync time. new, update and delete tags set Tag,
 * and each booth tag builds one wrapper from its child tags. When the booth closes, that wrapper
 * is inserted, updated or deleted by exhibitor_id, as Tag says.
 */
package com.belsatia.iijssignature.Parser;

import android.content.Context;

import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ExhibitorDirectoryParser  extends DefaultHandler
{
	Context context;
	/**
	 * Has no initial value; startElement sets it to "" before any text inside an element arrives.
	 */
	String buffer;
	/**
	 * Holds the mode of the enclosing section. It is null until the first new, update or delete
	 * start tag, and "" after that section closes.
	 */
	String Tag;

	ExhibitorDirectoryWrapper _obj;

	public ExhibitorDirectoryParser(Context cntxt)
	{
		context = cntxt;

	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String b = buffer;
		b+=new String (ch, start, length);
		buffer = b;		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		buffer = "";

		// A null or "NaN" stored time means no sync row exists yet, so one is inserted; otherwise
		// it is updated.
		if(localName.equals("exhibitors_directory"))
		{
			String exhidatetime = attributes.getValue("datetime");	

			// GET TIME STAMP FROM DB
			SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB.getMySyncTime("ExhibitorDirectory");
			System.out.println(_obj.name);
			if(_obj.Date_time == null || _obj.Date_time.equals("NaN"))
			{
				// INSERT
				_obj.name = "ExhibitorDirectory";
				_obj.Date_time = exhidatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);				
			}
			else 
			{
				// UPDATE
				_obj.name = "ExhibitorDirectory";
				_obj.Date_time = exhidatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
		}

		if(localName.equals("booth"))
		{
			_obj = null;
			_obj = new ExhibitorDirectoryWrapper();
		}

		// Each booth_nos tag starts a fresh list, so the booth_no values gather into the current
		// booth's list.
		if(localName.equals("booth_nos"))
		{
			_obj.boothList = null;
			_obj.boothList = new ArrayList<String>();
		}


		if(localName.equals("new"))
			Tag = "new";
		


		if(localName.equals("new"))
			Tag = "new";
		if(localName.equals("update"))
			Tag = "update";
		if(localName.equals("delete"))
			Tag = "delete";
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("booth"))
		{
			// A booth is expected inside a new, update or delete section. When Tag is "", the
			// booth is parsed but not stored.
			if(Tag.equals("new"))
				MyUIApplication._objMyExhiDB.insertRecords(_obj);
			if(Tag.equals("update"))
				MyUIApplication._objMyExhiDB.updateexhiRecords(_obj, _obj.exhibitor_id);				
			if(Tag.equals("delete"))
			{
				String delid = _obj.exhibitor_id;
				MyUIApplication._objMyExhiDB.deleteRecordfromexhi(delid);
			}
		}


		//================ ALL TAGS ================//
		
		if(localName.equals("id"))
		{
			// Each field end clears buffer after copying, so stray text before the next start tag
			// does not leak into another field.
			_obj.exhibitor_id = buffer;
			buffer = "";
		}

		if(localName.equals("name"))
		{
			_obj.name = buffer;
			buffer = "";
		}

		if(localName.equals("contact_person"))
		{
			_obj.contact_person = buffer;
			buffer = "";
		}

		if(localName.equals("hall"))
		{
			_obj.hall = buffer;
			buffer = "";
		}

		if(localName.equals("url"))
		{
			_obj.url = buffer;
			buffer = "";
		}

		if(localName.equals("group"))
		{
			_obj.group = buffer;
			buffer = "";
		}

		if(localName.equals("section"))
		{
			_obj.section = buffer;
			buffer = "";
		}

		if(localName.equals("address"))
		{
			_obj.address = buffer;
			buffer = "";
		}

		// The mobile tag fills the wrapper's phone field.
		if(localName.equals("mobile"))
		{
			_obj.phone = buffer;
			buffer = "";
		}

		if(localName.equals("email"))
		{
			_obj.email = buffer;
			buffer = "";
		}

		if(localName.equals("booth_no"))
		{
			_obj.boothList.add(buffer);
			buffer = "";
		}

		if(localName.equals("new"))
			Tag = "";
		if(localName.equals("update"))
			Tag = "";
		if(localName.equals("delete"))
			Tag = "";
	}

}

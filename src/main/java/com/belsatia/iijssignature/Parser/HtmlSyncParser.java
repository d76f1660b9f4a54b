/*
 * Reads an HTML-page sync reply with SAX, storing the server's sync time per caller and publishing
 * the package URL and its kind through static fields of the application class. The className given
 * to the constructor is the key under which the sync time is kept. A new, update or delete start
 * sets isType, which governs every later end tag until another of those three starts.
 */
package com.belsatia.iijssignature.Parser;

import android.content.Context;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.HtmlSyncWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HtmlSyncParser extends DefaultHandler {
	private String localName = "";
	String buffer = "";
	HtmlSyncWrapper _objHtmlSyncWrapper;
	public String tag;
	public String isType;
	Context context;
	String des;
	String className;

	public HtmlSyncParser(Context con, String classname) {
		context = con;
		className = classname;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
	    String qName, Attributes atts) throws SAXException {

		buffer = "";
		if (localName.equals("htmlpage")) {
			_objHtmlSyncWrapper = null;
			_objHtmlSyncWrapper = new HtmlSyncWrapper();
			String HtmlSyncdatetime = atts.getValue("datetime");

			// The stored record decides the write: a non-null Date_time other than the literal NaN
			// means a row exists and is updated, otherwise a row is inserted; either way it ends
			// holding this reply's datetime attribute.
			SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB.getMySyncTime(className);
			System.out.println(_obj.name);
			if (_obj.Date_time != null && !_obj.Date_time.equals("NaN")) {
				_obj.name = className;
				_obj.Date_time = HtmlSyncdatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
				System.out.println("Update <><><>");

			} else {
				_obj.name = className;
				_obj.Date_time = HtmlSyncdatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);
				System.out.println("NAN <><><>");
			}
		}

		if (localName.equals("new")) {
			isType = "new";
		}

		if (localName.equals("update")) {
			isType = "update";
		}

		if (localName.equals("delete")) {
			isType = "delete";
		}

		this.localName = localName;
		System.out.println("PARSER is of HtmlSync :- " + localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	    throws SAXException {
		// Only new and update sections are handled here, so end tags inside a delete section
		// change nothing.
		if ("new".equals(isType)) {
			if (localName.equals("name")) {
				Log.i(localName, buffer);
				_objHtmlSyncWrapper.name = buffer;
			}

			if (localName.equals("url")) {
				Log.i(localName, buffer);
				// Both static fields are overwritten per url tag, so with several pages the last
				// url read wins.
				MyUIApplication.HtmlSyncUpdateOrNew = "NEW";
				MyUIApplication.HtmlSynczipurl = buffer;
				_objHtmlSyncWrapper.url = buffer;
			}

			if (localName.equals("htmlpage")) { // 1.final
				Log.i(localName, localName);
			}
		}

		if ("update".equals(isType)) {
			if (localName.equals("name")) {
				Log.i(localName, buffer);
				_objHtmlSyncWrapper.name = buffer;
			}
			if (localName.equals("url")) {
				Log.i(localName, buffer);
				MyUIApplication.HtmlSyncUpdateOrNew = "UPDATE";
				MyUIApplication.HtmlSynczipurl = buffer;
				_objHtmlSyncWrapper.url = buffer;
			}
			if (localName.equals("htmlpage")) { // 1.final
				Log.i(localName, localName);
			}
		}

		this.localName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Chunks are appended since SAX may split text; startElement resets buffer.
		buffer = buffer + new String(ch, start, length);
	}
}

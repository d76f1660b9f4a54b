/*
 * Builds the static hotel list from a SAX stream. A hotels start replaces the list with an empty
 * one, and each name start opens a hotel with an empty bed list. The type, valid_from and valid_to
 * tags write into the hotel opened by the latest name start. A hotel joins the list only when its
 * valid_to ends, so one without valid_to is not kept.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.HotelBookingBedWrapper;
import com.belsatia.iijssignature.Wrapper.HotelBookingWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HotelBookingParser extends DefaultHandler {

	private String localName = "";
	String buffer = "";
	HotelBookingWrapper _obj;
	HotelBookingBedWrapper _objBed;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		buffer = "";
		if (localName.equals("hotels")) {
			MyUIApplication.HotelArr = null;
			MyUIApplication.HotelArr = new ArrayList<HotelBookingWrapper>();
		}
		if (localName.equals("name")) {
			_obj = null;
			_obj = new HotelBookingWrapper();
			_obj.Bed = null;
			_obj.Bed = new ArrayList<HotelBookingBedWrapper>();
		}

		if (localName.equals("type")) {
			_objBed = null;
			_objBed = new HotelBookingBedWrapper();
			// The bed's rate is the amt attribute; its type is the element's text, set at the end
			// tag.
			_objBed.Rate = atts.getValue("amt");
		}
		this.localName = localName;

		System.out.println("PARSER   " + localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("name")) {
			_obj.name = buffer;
		}
		if (localName.equals("type")) {
			_objBed.BedType = buffer;
			_obj.Bed.add(_objBed);
		}

		if (localName.equals("valid_from")) {
			_obj.valid_from = buffer;
		}

		if (localName.equals("valid_to")) {
			_obj.valid_to = buffer;
			MyUIApplication.HotelArr.add(_obj);
		}

		this.localName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Appended because SAX can deliver one text node in several chunks; startElement clears
		// it.
		buffer = buffer + new String(ch, start, length);
	}

}

/*
 * Parses a help-desk ticket XML reply with SAX into one ticket object and a list of reply objects
 * kept in a static field of the application class. Text is gathered in buffer between tags, and
 * endElement copies it into whichever object the tag name selects. A view_ticket start resets the
 * ticket, the current reply and the shared list, so each parsed ticket replaces earlier results.
 * Each reply start opens a fresh reply object, which joins the list when its created_date ends.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature.Wrapper.HelpDeskWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HelpDeskParser extends DefaultHandler {

	private String localName = "";
	String buffer = "";
	HelpDeskWrapper _obj;
	HelpDeskNewTicketWrapper _objNT;
	// true while created_date belongs to the ticket itself, false once replies start
	boolean date = false;

	/**
	 * Returns the ticket built since the latest view_ticket start, or null if none has started.
	 */
	public HelpDeskWrapper getHelpDeskWrapper() {
		return _obj;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Cleared on every start tag, so at an end tag buffer holds only text read since the most
		// recent start, including any child's text.
		buffer = "";
		if (localName.equals("message")) {

		}
		if (localName.equals("view_ticket")) {
			_obj = null;
			_obj = new HelpDeskWrapper();
			_objNT = null;
			_objNT = new HelpDeskNewTicketWrapper();
			MyUIApplication._objHelpDeskList = null;
			MyUIApplication._objHelpDeskList = new ArrayList<HelpDeskNewTicketWrapper>();
		}
		if (localName.equals("error")) {

		}
		if (localName.equals("reply")) {
			_objNT = null;
			_objNT = new HelpDeskNewTicketWrapper();
			// The replier comes from an attribute, not child text; getValue gives null when the
			// attribute is absent.
			_objNT.response_by = atts.getValue("response_by");
		}

		this.localName = localName;

		System.out.println("PARSER   " + localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		System.out.println(buffer);

		if (localName.equals("text")) {
			date = true;
			_obj.message = buffer;
			System.out.println("Text>>>" + buffer);
		}

		if (localName.equals("ticket_status")) {
			date = true;
			_obj.ticket_status = buffer;
			System.out.println("FPW.ticket_status >>" + buffer);
		}

		if (localName.equals("name")) {
			date = true;
			_obj.name = buffer;
			System.out.println("FPW.name >>" + buffer);
		}

		if (localName.equals("department")) {
			date = true;
			_obj.department = buffer;
			System.out.println("FPW.department >>" + buffer);
		}

		if (localName.equals("email")) {
			date = true;
			_obj.email = buffer;
			System.out.println("FPW.email >>" + buffer);
		}

		// One tag feeds two targets, so element order decides: subject clears date and the ticket
		// fields set it. A created_date after subject goes to the current reply and appends that
		// reply to the list; one after phone goes to the ticket.
		if (localName.equals("created_date")) {
			if (date) {
				_obj.created_date = buffer;
			} else {
				_objNT.created_date = buffer;
				MyUIApplication._objHelpDeskList.add(_objNT);
			}
			System.out.println("FPW.created_date >>" + buffer);
		}

		if (localName.equals("phone")) {
			date = true;
			_obj.phone = buffer;
			System.out.println("FPW.phone >>" + buffer);
		}

		if (localName.equals("subject")) {
			date = false;
			_obj.subject = buffer;
			System.out.println("FPW.subject >>" + buffer);
		}

		if (localName.equals("error_msg")) {
			date = true;
			_obj.message = buffer;
			System.out.println("Text>>>" + buffer);
		}

		if (localName.equals("message")) {
			_objNT.message = buffer;
			System.out.println("FPW.message >>" + buffer);
		}

		if (localName.equals("reply")) {
			System.out.println("FPW.message >>" + buffer);
			System.out.println(MyUIApplication._objHelpDeskList);
		}

		this.localName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one text node over several calls, so chunks are appended rather than
		// assigned.
		buffer = buffer + new String(ch, start, length);
	}

}

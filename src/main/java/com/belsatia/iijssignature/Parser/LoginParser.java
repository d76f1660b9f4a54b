/*
 * Parses a login XML reply with SAX and leaves the result in static fields of the application
 * class instead of returning it. A user_auth or error start clears LoginMessage, LoginCode,
 * Loginname and user_type, so values from an earlier login do not carry into a new parse. End tags
 * then fill those fields from the text gathered in buffer.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoginParser extends DefaultHandler {

	private String localName = "";
	String buffer = "";

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		buffer = "";

		if (localName.equals("user_auth")) {
			MyUIApplication.LoginMessage = "";
			MyUIApplication.LoginCode = "";
			MyUIApplication.Loginname = "";
			MyUIApplication.user_type = "";

			// LoginCode first takes the datetime attribute; a later uid end tag replaces it with
			// the uid text, so the datetime stays only when no uid follows.
			MyUIApplication.LoginCode = atts.getValue("datetime");
			System.out.println("MyUIApplication.LoginCode=>"
					+ MyUIApplication.LoginCode);

		}

		if (localName.equals("error")) {
			MyUIApplication.LoginMessage = "";
			MyUIApplication.LoginCode = "";
			MyUIApplication.Loginname = "";
			MyUIApplication.user_type = "";
		}

		this.localName = localName;

		System.out.println("PARSER   " + localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("uid")) {
			MyUIApplication.LoginCode = buffer;
			System.out.println("uid" + buffer);
		}

		if (localName.equals("name")) {
			// The user's name doubles as the login message, so a successful reply leaves
			// LoginMessage non-empty.
			MyUIApplication.LoginMessage = buffer;
			MyUIApplication.Loginname = buffer;

			System.out.println("name" + buffer);
		}

		if (localName.equals("company_name")) {
			System.out.println("company_name" + buffer);
		}

		if (localName.equals("user_type")) {
			String temp = MyUIApplication.user_type;
			MyUIApplication.user_type = buffer;
			System.out.println("user_type" + buffer);
		}
		if (localName.equals("error_msg")) {
			// LoginMessage gets the fixed word error rather than the server's text, which only
			// goes to standard output.
			MyUIApplication.LoginMessage = "error";
			System.out.println("MyUIApplication.LoginMessage"
					+ MyUIApplication.LoginMessage);
			System.out.println("error_msg" + buffer);
		}
		if (localName.equals("error_code")) {
			System.out.println("error_code" + buffer);
		}

		this.localName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer = buffer + new String(ch, start, length);
	}

}

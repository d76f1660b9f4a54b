/*
 * Reads a change-password reply and copies the text of its message or error_msg tag into
 * MyUIApplication.ChangePasswordMSg.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.ForgotPasswordWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChangePasswordParser  extends DefaultHandler
{

	ForgotPasswordWrapper FPW;
	private String localName = "";
	String buffer = "";
	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";
		// A new wrapper is made at every start tag, so FPW only holds the field from the most
		// recent tag.
		FPW = new ForgotPasswordWrapper();
		this.localName = localName;
		System.out.println("PARSER   "+localName);
	}
	
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		if(localName.equals("message")) {
			FPW.message = buffer;
			MyUIApplication.ChangePasswordMSg = buffer;
			System.out.println("FPW.message >>"+buffer);
		}
		
		// Both tags write the same global as-is. Whichever ends last wins, and the global alone
		// does not show whether it was an error.
		if(localName.equals("error_msg")) {
			FPW.error_msg = buffer;
			MyUIApplication.ChangePasswordMSg = buffer;
			System.out.println("FPW.error_msg >>"+buffer);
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

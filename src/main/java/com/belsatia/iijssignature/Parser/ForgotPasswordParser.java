/*
 * Reads a forgot-password reply and stores its message or error text in
 * MyUIApplication.ForgotPasswordMSg.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.ForgotPasswordWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ForgotPasswordParser  extends DefaultHandler
{
	ForgotPasswordWrapper FPW;
	private String localName = "";
	String buffer = "";

	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";
		// Remade at every start tag, so FPW only holds the field from the latest tag.
		FPW = new ForgotPasswordWrapper();		
		this.localName = localName;
		System.out.println("PARSER   "+localName);
	}
	
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		if(localName.equals("message")) {
			FPW.message = buffer;
			MyUIApplication.ForgotPasswordMSg = buffer ;
			System.out.println("FPW.message >>"+buffer);
		}
		
		if(localName.equals("error_msg")) {
			FPW.error_msg = buffer;
			 // The "error" prefix lets a reader of the global tell failures from messages. An
			 // error_msg of "Unknown user" becomes "errorUnknown user".
			 MyUIApplication.ForgotPasswordMSg = "error"+buffer ;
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

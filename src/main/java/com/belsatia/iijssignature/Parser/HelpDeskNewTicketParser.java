/*
 * Reads the reply to a new help desk ticket into one HelpDeskNewTicketWrapper, which
 * getHelpDeskNewTicketWrapper returns after the parse. A message or error start tag creates the
 * wrapper. The text, message, error_msg and error_message tags all set its message, and error_code
 * sets its code.
 */
package com.belsatia.iijssignature.Parser;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HelpDeskNewTicketParser  extends DefaultHandler
{
	HelpDeskNewTicketWrapper _obj;
	private String localName = "";
	String buffer = "";

	public HelpDeskNewTicketWrapper getHelpDeskNewTicketWrapper()
	{	
		// Null when the reply had neither a message nor an error tag.
		return _obj;
	}

	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";

		if(localName.equals("text")) 
		{

		}
		if(localName.equals("message"))
		{
			_obj = null;
			_obj = new HelpDeskNewTicketWrapper();		  
		}
		if(localName.equals("error"))
		{
			_obj = null;
			_obj = new HelpDeskNewTicketWrapper();		  
		}
		this.localName = localName;
		System.out.println("PARSER   "+localName);
	}
	/**
	 * Field tags need the wrapper from an earlier message or error start tag. A second such tag
	 * replaces the wrapper and drops its earlier fields.
	 */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{		
		System.out.println(buffer);
		if(localName.equals("text")) 
		{	
			_obj.message = buffer;
			System.out.println("Text>>>"+buffer);
		}
		if(localName.equals("message")) 
		{	
			_obj.message = buffer;
			System.out.println("Text>>>"+buffer);
		}
		if(localName.equals("error_msg")) 
		{	
			_obj.message = buffer;
			System.out.println("error_msg>>>"+buffer);
		}
		if(localName.equals("error_message")) 
		{	
			_obj.message = buffer;
			System.out.println("error_message>>>"+buffer);
		}
		
		if(localName.equals("error_code")) 
		{	
			_obj.error_code  = buffer;
			System.out.println("error_message>>>"+buffer);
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

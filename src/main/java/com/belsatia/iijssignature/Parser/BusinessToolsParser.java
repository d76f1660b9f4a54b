/*
 * Pulls the text of a value tag out of a SAX parse and returns it through getvalue once the parse
 * is done.
 */
package com.belsatia.iijssignature.Parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BusinessToolsParser  extends DefaultHandler
{

	private String localName = "";
	String buffer = "";
	String value = "";
 
	/**
	 * Returns "" if no value tag was seen; with several, the last one's text wins.
	 */
	public String getvalue(){
		return value;
	}
	public void startElement (String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException 
	{		
		buffer = "";
		

		if(localName.equals("value"))
		{
		
		}
		
		this.localName = localName;
		System.out.println("PARSER   "+localName);
	}
	
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{

		if(localName.equals("value"))
		{
			// buffer was reset at this tag's start, so only this tag's own text is kept.
			value = buffer;
			System.out.println("value>>>" + buffer);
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

/*
 * Applies a picture-gallery sync XML to the local gallery database while it is parsed with SAX.
 * The photo_gallery start stores its datetime attribute as the sync time under the key
 * PictureGallery. Each element start opens a wrapper, its child tags fill id, title, image_url and
 * date_time, and the element end tag writes it as an insert, update or delete chosen by the new,
 * update or delete section opened most recently. A downloadlink tag publishes a URL through a
 * static field.
 */
package com.belsatia.iijssignature.Parser;

import android.content.Context;

import com.belsatia.iijssignature.Wrapper.PictureGaleryWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PictureGaleryParser extends DefaultHandler
{

	private String localName = "";
	String buffer = "";
	PictureGaleryWrapper _obj;
	String PictureGallerystatus = "";
	String Tag;
	Context context;

	public PictureGaleryParser(Context con)
	{
		context = con;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		buffer = "";
		if (localName.equals("photo_gallery"))
		{
			String PictureGallerydatetime = atts.getValue("datetime");
			// This local _obj is a sync-time record and hides the gallery wrapper field of the
			// same name within this block.
			SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB.getMySyncTime("PictureGallery");
			System.out.println(_obj.name);
			// A null or literal NaN stored time counts as no row yet, so one is inserted;
			// otherwise the existing row is updated.
			if (_obj.Date_time != null && !_obj.Date_time.equals("NaN"))
			{
				_obj.name = "PictureGallery";
				_obj.Date_time = PictureGallerydatetime;
				MyUIApplication._objMySyanTimeDB.updateTable(_obj);
			}
			else
			{
				_obj.name = "PictureGallery";
				_obj.Date_time = PictureGallerydatetime;
				MyUIApplication._objMySyanTimeDB.insertRecords(_obj);
			}
		}

		if (localName.equals("element"))
		{
			_obj = null;
			_obj = new PictureGaleryWrapper();
			_obj.ShowName = atts.getValue("show_name");
		}

		if (localName.equals("downloadlink"))
		{
			// The status is kept from the start tag because endElement gets no attributes.
			PictureGallerystatus = atts.getValue("status");
		}

		if (localName.equals("new"))
		{
			Tag = "new";
		}

		if (localName.equals("update"))
		{
			Tag = "update";
		}

		if (localName.equals("delete"))
		{
			Tag = "delete";
		}

		this.localName = localName;

		System.out.println("PARSER is of Picture Gallery  " + localName);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{

		if (localName.equals("id"))
		{
			_obj.id = buffer;
		}

		if (localName.equals("title"))
		{
			_obj.title = buffer;
		}

		if (localName.equals("image_url"))
		{
			_obj.image_url = buffer;
		}

		if (localName.equals("date_time"))
		{
			_obj.date_time = buffer;
		}

		if (localName.equals("error_msg"))
		{
			System.out.println("Error" + buffer);
		}

		if (localName.equals("element"))
		{
			// Tag is expected to be set by an earlier new, update or delete start; a delete uses
			// only the id, so other fields of that element are not used.
			if (Tag.equals("new"))
				MyUIApplication._objPictureGalleryDB.insertRecords(_obj);
			if (Tag.equals("update"))
				MyUIApplication._objPictureGalleryDB.updateRecords(_obj);
			if (Tag.equals("delete"))
				MyUIApplication._objPictureGalleryDB.deleteRecord(_obj.id);
		}

		if (localName.equals("downloadlink"))
		{
			if (PictureGallerystatus.equals("TRUE"))
			{
				MyUIApplication.downloadlink = ("http://" + buffer).replaceAll(" ", "%20");
				System.out.println(MyUIApplication.downloadlink);
			}
			else
			{
				MyUIApplication.downloadlink = "";
			}
		}

		this.localName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		buffer = buffer + new String(ch, start, length);
	}
}

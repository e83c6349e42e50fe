/*
 * Turns a download into an XML document: one root element with one child element per data row, and
 * the row's values as attributes named after the header columns. Data built as XMLDownloadData
 * skips all of this and is sent as its own document. Names are derived from the header first, then
 * each row is converted by position against that name list.
 */
package com.jalvolio.file.download;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class XMLDownloadHandler extends AbstractDownloadHandler
{
	@Override
	protected String getContentType()
	{
		return "text/xml";
	}
	
	@Override
	protected byte[] toBytes( String title, DownloadData data )
	{
		// Prebuilt XML is returned as it is, encoded as UTF-8, ignoring the title and header.
		if ( data instanceof XMLDownloadData )
			return ((XMLDownloadData)data).toXML().getBytes(StandardCharsets.UTF_8);
		
		XMLDocument doc = new XMLDocument();
		String objectsTag = "objects";
		String objectTag = "object";
		
		// When the data has a source, its ref in lower case names each row element and its plural
		// names the root; otherwise the tags stay objects and object.
		if ( data.getFrom() != null )
		{
			objectTag = data.getFrom().getRef().toLowerCase();
			objectsTag = StringUtil.getPlural(objectTag);
		}
		
		Element objects = doc.getRoot();
		objects.setName(objectsTag);
		
		if ( title != null )
			objects.setAttribute("title", title);
		
		Iterator<DownloadRow> rows = data.iterator();
		List<DownloadColumn> header = data.getHeader();

		List<String> attributeNames = new ArrayList<String>();
		
		for ( DownloadColumn dc: header )
		{
			// An expanding column holds one value per expansion attribute in each row, so it gets
			// one name for each, as in the other download formats.
			if ( data.expands() && dc.getAttribute() != null && dc.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition<?>)dc.getAttribute().getType()).expands() )
			{
				for ( Attribute attribute: ((BusinessObjectDefinition<?>)dc.getAttribute().getType()).getExpansionAttributes() )
					attributeNames.add(attribute.getColumnLabel().getTranslatedText().toLowerCase().replace(" ", "_"));
				continue;
			}
			// A label such as Due Date becomes the attribute name due_date.
			String label = dc.getLabel();
			String attributeName = label.toLowerCase().replace(" ", "_");
	
			attributeNames.add(attributeName);
		}

		while ( rows.hasNext() )
		{
			objects.addChild(createElement(objectTag, attributeNames, rows.next()));
		}

		return doc.toXML().getBytes(StandardCharsets.UTF_8);
	}

	private static Element createElement( String tag, List<String> attributeNames, DownloadRow row )
	{
		Element object = new Element( tag );
		int counter=0;
		
		for ( Object value: row.getValues() )
		{
			// Dates are written as milliseconds since the epoch, so a Date whose getTime() is 1500
			// becomes 1500; other values use toString().
			String stringValue = null;
			
			if ( value == null )
				stringValue = "";
			else if ( value instanceof Date )
				stringValue = "" + ((Date)value).getTime();
			else
				stringValue = value.toString();
			
			// Empty strings, including those from nulls, produce no attribute, but counter still
			// advances so later values keep their own names.
			if ( stringValue.length() > 0 )
				object.setAttribute(attributeNames.get(counter), stringValue);				

			counter++;
		}
		
		return object;
	}

	@Override
	public String getFileNameExtension()
	{
		return ".xml";
	}
}

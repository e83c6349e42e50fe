package com.jalvolio.file.download;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * DownloadHandler that transforms DownloadData objects to XML files. XML files have this form:
 * <tt>
 * &lt;employees title="Employee Search Results"&gt;
 *  	&lt;employee id="1" /&gt;
 *  	&lt;employee id="2" /&gt;
 * &lt;/employees&gt;
 * </tt>
 *
 */
public class XMLDownloadHandler extends AbstractDownloadHandler {

	public XMLDownloadHandler() {
	}

	@Override
	protected String getContentType() {
		return "text/xml";
	}

	/**
	 * Data that builds its own XML is returned as is, encoded in UTF-8 as its declaration says.
	 */
	@Override
	protected byte[] toBytes(String title, DownloadData data) {
		if (data instanceof XMLDownloadData) {
			return ((XMLDownloadData) data).toXML().getBytes(StandardCharsets.UTF_8);
		}
		else {
			XMLDocument doc = new XMLDocument();
			String objectsTag = "objects";
			String objectTag = "object";
			// Without a source the tags stay "objects"/"object"; otherwise the lowercased ref and
			// its plural are used.
			if (data.getFrom() != null) {
				objectTag = data.getFrom().getRef().toLowerCase();
				objectsTag = StringUtil.getPlural(objectTag);
			}

			Element objects = doc.getRoot();
			objects.setName(objectsTag);
			if (title != null) {
				objects.setAttribute("title", title);
			}

			Iterator<DownloadRow> rows = data.iterator();
			List<DownloadColumn> header = data.getHeader();
			List<String> attributeNames = new ArrayList<String>();
			for (DownloadColumn dc : header) {
				// An expanding column holds one value per expansion attribute in each row, so it
				// gets one name for each, as in the other download formats.
				if (data.expands() && dc.getAttribute() != null && dc.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition<?>) dc.getAttribute().getType()).expands()) {
					for (Attribute attribute : ((BusinessObjectDefinition<?>) dc.getAttribute().getType()).getExpansionAttributes()) {
						attributeNames.add(attribute.getColumnLabel().getTranslatedText().toLowerCase().replace(" ", "_"));
					}
					continue;
				}
				String label = dc.getLabel();
				// Labels become attribute names by lowercasing and replacing spaces, so "First
				// Name" becomes "first_name".
				String attributeName = label.toLowerCase().replace(" ", "_");
				attributeNames.add(attributeName);
			}
			
			while (rows.hasNext()) {
				objects.addChild(XMLDownloadHandler.createElement(objectTag, attributeNames, rows.next()));
			}

			try {
				return doc.toXML().getBytes("UTF-8");
			}
			catch (UnsupportedEncodingException e) {
				return doc.toXML().getBytes();
			}
		}
	}
	
	/**
	 * Values map to attribute names by position, so a row must not hold more values than there
	 * are names.
	 */
	private static Element createElement(String tag, List<String> attributeNames, DownloadRow row) {
		Element object = new Element(tag);
		int counter = 0;
		for (Object value : row.getValues()) {
			String stringValue = null;
			if (value  == null) {
				stringValue = "";
			}
			else if (value instanceof Date) {
				// Dates are written as epoch milliseconds, not as formatted text.
				stringValue = Long.valueOf(((Date) value).getTime()).toString();
			}
			else {
				stringValue = value.toString();
			}
				
			// Null and empty values produce no attribute at all, so the column is simply absent on
			// that element.
			if (stringValue.length() > 0) {
				object.setAttribute(attributeNames.get(counter), stringValue);
			}
			counter++;
		}
		return object;
	}
	
	@Override
	public String getFileNameExtension() {
		return ".xml";
	}
}

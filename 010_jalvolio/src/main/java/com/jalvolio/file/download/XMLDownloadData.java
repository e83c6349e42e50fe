/*
 * Download data that builds its content as an XML document rather than as rows: each added
 * object's export is appended under the root, and toXML serializes the whole document.
 */
package com.jalvolio.file.download;

import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

public class XMLDownloadData extends DownloadData
{
	private XMLDocument _doc;
	
	public XMLDownloadData( String rootName )
	{
		super();
		
		_doc = new XMLDocument();
		_doc.getRoot().setName( rootName );
	}
	
	public XMLDownloadData( Element root )
	{
		super();
		_doc = new XMLDocument( root );
	}

	public void add( Persistent object )
	{
		_doc.getRoot().addChild(object.export());
	}
	
	public String toXML()
	{
		return _doc.toXML();
	}
}

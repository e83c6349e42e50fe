package com.jalvolio.security.sso.utils;

import com.jalvolio.exception.IDMException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses the SAML messages sent by IDM into DOM documents.
 */
public final class IDMParserFactory
{
	private IDMParserFactory()
	{
	}

	/**
	 * Parses a message. The message comes with a request, so no DOCTYPE (and no external
	 * entity) is allowed in it.
	 *
	 * @param xml the message
	 * @param namespaceAware true to keep the namespaces, as signature verification needs
	 * @return the parsed document
	 * @throws IDMException if the message is not well formed XML
	 */
	public static Document parse(String xml, boolean namespaceAware) throws IDMException
	{
		try
		{
			// A new factory per call, so one call's namespace setting never reaches another.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			// If the parser lacks this feature, setFeature throws and parsing fails here instead
			// of going on without the DOCTYPE ban.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(new StringReader(xml)));
			doc.getDocumentElement().normalize();
			return doc;
		}
		catch (Exception e)
		{
			throw new IDMException(e);
		}
	}
}

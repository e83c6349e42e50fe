package com.melnenix.echos.apptemplatesdk.utils.xml;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Validates XML documents against an XML schema given as text. Schemas that the schema includes
 * or imports are looked up relative to a classpath folder.
 */
public class XmlSchemaValidator {

	/**
	 * With the default "/", included schemas resolve against the classpath root.
	 */
	private String classpathResourceRoot = "/";

	/**
	 * The classpath folder, such as "/schemas/", that included schemas are read from.
	 */
	public void setClasspathResourceRoot(String classpathResourceRoot) {
		this.classpathResourceRoot = classpathResourceRoot;
	}

	/**
	 * @throws SAXParseException at the first place where the document is not well-formed or
	 *             breaks the schema
	 */
	public void validateXmlDoc(String xml, String xsd) throws SAXException, IOException, ParserConfigurationException {
		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		StreamSource schemaSource = new StreamSource(new StringReader(xsd));
		// The system id gives relative includes and imports in the schema a base. If the folder is
		// not on the classpath, no base is set.
		URL root = getClass().getResource(classpathResourceRoot);
		if (root != null) {
			schemaSource.setSystemId(root.toExternalForm());
		}
		Schema schema = factory.newSchema(schemaSource);

		// the document is read without external entities or DTDs
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// Namespace awareness is required for the schema to match namespaced elements.
		parserFactory.setNamespaceAware(true);
		XMLReader reader = parserFactory.newSAXParser().getXMLReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		schema.newValidator().validate(new SAXSource(reader, new InputSource(new StringReader(xml))));
	}
}

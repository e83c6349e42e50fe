/*
 * Turns extension template XML text into an ExtensionTemplate and back. Reading checks the text
 * against the extension template schema from the classpath, then parses it again with JDOM and
 * maps the root through ExtensionTemplateJDomMapping. In header-only mode, property groups and
 * other large sections are dropped before mapping. Writing builds the element tree, puts the root
 * in the extension template namespace and prints it with the default output format.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.DefaultOutputFormatFactory;
import com.melnenix.echos.apptemplatesdk.utils.xml.XmlSchemaValidator;

import java.io.StringReader;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXParseException;

public class ExtensionTemplateJDomDocMapping implements ExtensionTemplateXmlMapping {

	private final String templateSchemaResourceName = "/schemas/extension-template-1.0.xsd";

	private final ExtensionTemplateJDomMapping m = new ExtensionTemplateJDomMapping();

	/**
	 * Validation comes first, so invalid text never reaches the mapping. Removal happens only
	 * afterwards, so a header-only read still needs the full document to be valid.
	 */
	private ExtensionTemplate fromXML(String text, boolean headerOnly) {

		// LOAD THE TEMPLATE SCHEMA, AND PARSE THE GIVEN XML
		URL schemaURL = getClass().getResource(templateSchemaResourceName);
		try {
			String schema = IOUtils.toString(schemaURL.openStream(), "UTF-8");
			XmlSchemaValidator v = new XmlSchemaValidator();
			v.setClasspathResourceRoot("/schemas/");
			v.validateXmlDoc(text, schema);
		} catch (SAXParseException se) {

			// Puts the parser's location details into the message, so a schema failure can be
			// traced to a line and column of the input.
			StringBuilder sb = new StringBuilder();
			sb.append("XML Parsing error: ");
			sb.append(" Public ID: ").append(se.getPublicId());
			sb.append(" System ID: ").append(se.getSystemId());
			sb.append(" Line number: ").append(se.getLineNumber());
			sb.append(" Column number: ").append(se.getColumnNumber());
			sb.append(" Message: ").append(se.getMessage());

			throw new RuntimeException("Failed to validate extension template xml document: " + sb.toString(), se);

		} catch (Exception e) {
			throw new RuntimeException("Failed to validate extension template xml document", e);
		}

		// NOW PARSE THE XML INTO A TEMPLATE OBJECT
		Document doc = this.loadDocFromString(text);
		Element e = doc.getRootElement();

		// With propertyGroup removed, the mapping's group loop never runs, so the result carries
		// no property groups and skips the extension-package check on them.
		if (headerOnly == true) {
			e.removeContent(new ElementFilter("propertyGroup"));
			e.removeContent(new ElementFilter("propertyScreens"));
			e.removeContent(new ElementFilter("moduleTemplates"));
			e.removeContent(new ElementFilter("validators"));
		}

		return (ExtensionTemplate) m.fromElement(e);
	}

	@Override
	public String toXML(ExtensionTemplate o) {

		Document doc = new Document();
		Namespace ns = Namespace.getNamespace("t", "http://com.melnenix.echos.apptemplatesdk/schema/extension-template");
		Element e = this.m.toElement("extensionTemplate", o);
		// Only the root element receives the namespace here; the prefix t is declared on it in the
		// output.
		e.setNamespace(ns);
		doc.setRootElement(e);

		XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());
		return outputter.outputString(doc);
	}

	@Override
	public ExtensionTemplate fromXMLHeaderOnly(String text) {
		return this.fromXML(text, true);
	}
	
	@Override
	public ExtensionTemplate fromXML(String text) {
		return this.fromXML(text, false);
	}

	/**
	 * A second parse after validation, this time into a JDOM tree. Any exception from build is
	 * rethrown as a RuntimeException with its cause.
	 */
	private Document loadDocFromString(String text) {

		SAXBuilder builder = new SAXBuilder();
		// DO NOT RESOLVE EXTERNAL ENTITIES OR DTDS REFERENCED BY THE TEXT
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		StringReader input = new StringReader(text);
		Document xmlDoc = null;

		try {
			xmlDoc = builder.build(input);
		} catch (Exception e) {
			throw new RuntimeException("Failed to load XML document from text", e);
		}
		return xmlDoc;
	}
}

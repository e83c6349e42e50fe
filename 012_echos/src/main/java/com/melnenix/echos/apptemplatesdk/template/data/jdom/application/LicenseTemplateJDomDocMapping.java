/*
 * Reads and writes license template XML, with no header-only read. fromXML validates the text
 * against the license schema from the classpath, parses it again with JDOM and maps the root
 * element through LicenseTemplateJDomMapping. toXML builds the element tree, places the root in
 * the license template namespace and prints it with the default output format. Failures in
 * validation or parsing are rethrown as unchecked RuntimeException.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.DefaultOutputFormatFactory;
import com.melnenix.echos.apptemplatesdk.utils.xml.XmlSchemaValidator;

import java.io.StringReader;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXParseException;

public class LicenseTemplateJDomDocMapping implements LicenseTemplateXmlMapping {

	private final String templateSchemaResourceName = "/schemas/license-template-1.0.xsd";

	private final LicenseTemplateJDomMapping m = new LicenseTemplateJDomMapping();

	@Override
	public String toXML(LicenseTemplate o) {

		Document doc = new Document();
		Namespace ns = Namespace.getNamespace("t", "http://com.melnenix.echos.apptemplatesdk/schema/license-template");
		Element e = this.m.toElement("licenseTemplate", o);
		// Only the root element is moved into the namespace here; the prefix t is declared on it
		// when printed.
		e.setNamespace(ns);
		doc.setRootElement(e);

		XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());
		String xmlStr = outputter.outputString(doc);

		return xmlStr;
	}

	/**
	 * Validation must pass before parsing, so text that breaks the schema never reaches the
	 * mapping.
	 */
	@Override
	public LicenseTemplate fromXML(String text) {

		// LOAD THE TEMPLATE SCHEMA, AND PARSE THE GIVEN XML
		URL schemaURL = getClass().getResource(templateSchemaResourceName);
		// A missing schema resource makes schemaURL null, and the resulting exception is wrapped
		// by the generic catch below.
		try {
			String schema = IOUtils.toString(schemaURL.openStream(), "UTF-8");
			XmlSchemaValidator v = new XmlSchemaValidator();
			v.setClasspathResourceRoot("/schemas/");
			v.validateXmlDoc(text, schema);
		} catch (SAXParseException se) {

			// Collects public and system ID, line, column and parser message into one line for the
			// thrown exception.
			StringBuilder sb = new StringBuilder();
			sb.append("XML Parsing error: ");
			sb.append(" Public ID: ").append(se.getPublicId());
			sb.append(" System ID: ").append(se.getSystemId());
			sb.append(" Line number: ").append(se.getLineNumber());
			sb.append(" Column number: ").append(se.getColumnNumber());
			sb.append(" Message: ").append(se.getMessage());
			
			throw new RuntimeException("Failed to validate application template xml document: " + sb.toString(), se);

		} catch (Exception e) {
			throw new RuntimeException("Failed to validate application template xml document", e);
		}

		// NOW PARSE THE XML INTO A TEMPLATE OBJECT
		Document doc = this.loadDocFromString(text);
		Element e = doc.getRootElement();

		LicenseTemplate t = (LicenseTemplate) m.fromElement(e);
		return t;
	}

	/**
	 * Parses the validated text into a JDOM tree. Any exception from build is rethrown unchecked,
	 * keeping the cause.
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

/*
 * Turns application template XML text into an ApplicationTemplate and back. Reading first
 * validates the whole text against the application template schema loaded from the classpath. It
 * then parses the text again with JDOM and hands the root element to the shared
 * ApplicationTemplateJDomMapping. The header-only variant strips the bulky child sections before
 * that hand-off. Writing asks the same mapping for an element tree, puts its root into the
 * template namespace and prints it with the default output format.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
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

public class ApplicationTemplateJDomDocMapping implements ApplicationTemplateXmlMapping {

	/**
	 * Classpath location of the XSD used on every read; writing never checks output against it.
	 */
	private final String templateSchemaResourceName = "/schemas/application-template-1.0.xsd";

	private final ApplicationTemplateJDomMapping m = new ApplicationTemplateJDomMapping();

	/**
	 * Validation must succeed before any mapping happens, so text that breaks the schema never
	 * reaches the object mapping. Sections are removed only after validation, so even a
	 * header-only read needs a fully valid document. Read failures come out as unchecked
	 * RuntimeException.
	 */
	private ApplicationTemplate fromXML(String text, boolean headerOnly) {

		// LOAD THE TEMPLATE SCHEMA, AND PARSE THE GIVEN XML
		URL schemaURL = getClass().getResource(templateSchemaResourceName);
		// If the resource is absent, schemaURL is null and the exception from openStream lands in
		// the generic catch below.
		try {
			String schema = IOUtils.toString(schemaURL.openStream(), "UTF-8");
			XmlSchemaValidator v = new XmlSchemaValidator();
			v.setClasspathResourceRoot("/schemas/");
			v.validateXmlDoc(text, schema);
		} catch (SAXParseException se) {
			
			// Collects the parser's location details into one line, so the thrown message points
			// at the offending spot in the input text.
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

		// Once these children are gone, the mapping's getChild lookups return null, so property
		// screens and module templates come back null rather than as empty lists.
		if (headerOnly == true) {
			e.removeContent(new ElementFilter("propertyScreens"));
			e.removeContent(new ElementFilter("moduleTemplates"));
			e.removeContent(new ElementFilter("validators"));
		}

		return (ApplicationTemplate) m.fromElement(e);
	}

	@Override
	public String toXML(ApplicationTemplate o) {

		Document doc = new Document();
		Namespace ns = Namespace.getNamespace("t", "http://com.melnenix.echos.apptemplatesdk/schema/application-template");
		Element e = this.m.toElement("applicationTemplate", o);
		// Only the root element is given the namespace here, and the prefix t is declared on it
		// when printed.
		e.setNamespace(ns);
		doc.setRootElement(e);

		XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());
		return outputter.outputString(doc);
	}

	@Override
	public ApplicationTemplate fromXMLHeaderOnly(String text) {
		return this.fromXML(text, true);
	}

	@Override
	public ApplicationTemplate fromXML(String text) {
		return this.fromXML(text, false);
	}

	/**
	 * Parses the already validated text a second time to get a JDOM tree. Any exception from
	 * build, checked or not, is rethrown unchecked with the cause attached.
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

/*
 * Converts an ApplianceTemplate to and from an XML string, handing the element-level work to one
 * ApplianceTemplateJDomMapping. Reading first validates the text against the bundled appliance
 * template schema, then parses it with external entities turned off and maps the root element. A
 * failure in either step becomes a RuntimeException. The header-only read strips the four large
 * child sections from the parsed tree before mapping, so those parts of the result come back as
 * the mapping's values for missing elements.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMapping;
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

public class ApplianceTemplateJDomDocMapping implements ApplianceTemplateXmlMapping {

	private final String templateSchemaResourceName = "/schemas/appliance-template-1.0.xsd";
	
	private final ApplianceTemplateJDomMapping m = new ApplianceTemplateJDomMapping();

	@Override
	public String toXML(ApplianceTemplate o) {
		Document doc = new Document();
		Namespace ns = Namespace.getNamespace("t","http://com.melnenix.echos.apptemplatesdk/schema/appliance-template");
		// Only the root gets the "t" namespace here; the child elements built by the mapping are
		// left as they were created.
		Element root = m.toElement("applianceTemplate", o);
		root.setNamespace(ns);
		doc.setRootElement(root);
		XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());
		return outputter.outputString(doc);
	}

	@Override
	public ApplianceTemplate fromXMLHeaderOnly(String templateXml) {
		return fromXML(templateXml, true);
	}
	
	@Override
	public ApplianceTemplate fromXML(String templateXml) {
		return fromXML(templateXml, false);
	}

	public ApplianceTemplate fromXML(String text, boolean headerOnly) {
		
		// If the resource is missing, getResource returns null and openStream throws a
		// NullPointerException, which the general catch below turns into a validation failure.
		URL schemaURL = getClass().getResource(templateSchemaResourceName);
		try {
			String schema = IOUtils.toString(schemaURL.openStream(), "UTF-8");
			XmlSchemaValidator v = new XmlSchemaValidator();
			v.setClasspathResourceRoot("/schemas/");
			v.validateXmlDoc(text, schema);
		} catch (SAXParseException e) {
			String errorDetails = "XML Parsing error: " + " Public ID: "
					+ e.getPublicId() + " System ID: " + e.getSystemId()
					+ " Line number: " + e.getLineNumber() + " Column number: "
					+ e.getColumnNumber() + " Message: " + e.getMessage();
			
			throw new RuntimeException("Failed to validate appliance template xml document: " + errorDetails, e);
		} catch (Exception e) {
			throw new RuntimeException("Failed to validate appliance template xml document", e);
		}
		
		//==== Now do the xml to object mapping
		Document doc = loadDocFromString(text);
		Element root = doc.getRootElement();
		
		// The loaders in ApplianceTemplateJDomMapping return null when configuredHosts,
		// configuredApplications or propertyScreens is missing, and an empty list for
		// configuredProperties, so a header-only result holds those values.
		if (headerOnly) {
			// remove all but the header info
			root.removeContent(new ElementFilter("configuredHosts"));
			root.removeContent(new ElementFilter("configuredApplications"));
			root.removeContent(new ElementFilter("propertyScreens"));
			root.removeContent(new ElementFilter("configuredProperties"));
		}
		
		return (ApplianceTemplate) m.fromElement(root);
	}
	
	
	/**
	 * The text is parsed a second time here, after validation has passed. Turning off general and
	 * parameter external entities stops the parser from fetching outside content while it builds
	 * the tree.
	 */
	private Document loadDocFromString(String text) {
		
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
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

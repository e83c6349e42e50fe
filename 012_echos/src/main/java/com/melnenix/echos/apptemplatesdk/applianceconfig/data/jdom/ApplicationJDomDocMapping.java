/*
 * Converts a single Application to and from an XML string whose root element is "application".
 * toXML lets ApplicationJDomMapping build the tree and prints it with the shared default format.
 * fromXML parses the text with SAX and maps the root back, without setting the imported flag that
 * the appliance reader sets.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml.ApplicationXmlMapping;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ApplicationJDomDocMapping implements ApplicationXmlMapping
{
    private final ApplicationJDomMapping m = new ApplicationJDomMapping();

    @Override
    public String toXML(Application o)
    {
        Document doc = new Document();

        Element root = m.toElement("application", o);

        doc.setRootElement(root);

        XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());

        return outputter.outputString(doc);
    }

    @Override
    public Application fromXML(String text)
    {
        Document doc = loadDocFromString(text);

        Element root = doc.getRootElement();

        // The root is mapped whatever its name, so text whose root is not "application" is still
        // read as an application's content.
        return (Application) m.fromElement(root);
    }

    private Document loadDocFromString(String text)
    {
        //SAXBuilder to load document.
        SAXBuilder builder = new SAXBuilder();

        // Do not resolve external entities or DTDs from the imported text.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        StringReader input = new StringReader(text);

        Document xmlDoc = null;

        try
        {
            xmlDoc = builder.build(input);
        }
        catch (Exception e)
        {
            // Any failure from build, checked or not, is rethrown unchecked with the original
            // exception as cause.
            throw new RuntimeException("Failed to load XML document from text", e);
        }
        return xmlDoc;
    }
}

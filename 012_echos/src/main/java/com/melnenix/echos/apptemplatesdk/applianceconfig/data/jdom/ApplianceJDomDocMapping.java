/*
 * Converts an Appliance to and from an XML string. toXML builds the element tree through
 * ApplianceJDomMapping, sets it as the document root and prints it with the shared default format.
 * fromXML parses the text with SAX, hands the root element back to the same mapping and marks the
 * result as imported.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml.ApplianceXmlMapping;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ApplianceJDomDocMapping implements ApplianceXmlMapping
{
    private final ApplianceJDomMapping m = new ApplianceJDomMapping();

    @Override
    public String toXML(Appliance o)
    {
        Document doc = new Document();

        Element root = m.toElement("appliance", o);

        doc.setRootElement(root);

        // Uses the pretty-printed UTF-8 format from DefaultOutputFormatFactory, so every export
        // gets the same layout and character escaping.
        XMLOutputter outputter = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());

        return outputter.outputString(doc);
    }

    @Override
    public Appliance fromXML(String text)
    {
        Document doc = loadDocFromString(text);

        Element root = doc.getRootElement();
        
        Appliance a = (Appliance) m.fromElement(root);

        // Only the read path sets this flag; an Appliance built in memory and passed to toXML is
        // left as it is.
        a.setFromImport(true);
        
        return a;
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
            // Checked parse and I/O errors, such as malformed text, surface as an unchecked
            // exception with the original cause kept.
            throw new RuntimeException("Failed to load XML document from text", e);
        }
        return xmlDoc;
    }
}

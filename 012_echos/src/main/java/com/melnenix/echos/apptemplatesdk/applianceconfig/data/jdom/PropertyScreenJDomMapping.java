/*
 * Converts a PropertyScreen to a JDOM tree and back: the screen's node fields, then a "groups"
 * element with one "group" per PropertyGroup, each holding a "properties" element whose "property"
 * children go through PropertyJDomMapping. Reading and writing use the same element names and
 * nesting, so a screen written by toElement reads back with its groups and properties in document
 * order.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;

import org.jdom.Element;

/**
 * Maps a PropertyScreen with its groups ("groups"/"group") and their properties
 * ("properties"/"property").
 */
public class PropertyScreenJDomMapping extends CommonJDomMapping
{
    /**
     * One property mapping is reused for every property of every group, when reading and when
     * writing.
     */
    private final PropertyJDomMapping propertyMapping = new PropertyJDomMapping();

    @Override
    public Object fromElement(Element e)
    {
        // A missing element maps to a null screen rather than an empty one.
        if (e == null)
            return null;

        PropertyScreen s = new PropertyScreen();
        loadNodeFromElement(s, e);

        // Without a "groups" child the screen has no groups, and "group" elements outside that
        // wrapper are ignored.
        Element groupsE = e.getChild("groups");
        if (groupsE != null)
        {
            for (Object o : groupsE.getChildren("group"))
            {
                s.addChild(loadGroup((Element) o));
            }
        }
        return s;
    }

    private PropertyGroup loadGroup(Element e)
    {
        PropertyGroup g = new PropertyGroup();
        loadNodeFromElement(g, e);

        Element propertiesE = e.getChild("properties");
        if (propertiesE != null)
        {
            for (Object o : propertiesE.getChildren("property"))
            {
                g.addChild((Property) propertyMapping.fromElement((Element) o));
            }
        }
        return g;
    }

    @Override
    public Element toElement(String elementName, Object o)
    {
        return toElement(null, elementName, o);
    }

    @Override
    public Element toElement(Element parent, String elementName, Object o)
    {
        PropertyScreen s = (PropertyScreen) o;
        // A null screen writes nothing and returns null; casting null does not throw.
        if (s == null)
            return null;

        Element e = new Element(elementName);
        loadElementContentFromNode(e, s);

        // The "groups" and "properties" wrappers are written even when empty, so an empty screen
        // still gets an empty "groups" child.
        Element groupsE = new Element("groups");
        for (PropertyGroup g : s.getGroups())
        {
            Element groupE = new Element("group");
            loadElementContentFromNode(groupE, g);
            Element propertiesE = new Element("properties");
            for (Property p : g.getProperties())
            {
                propertyMapping.toElement(propertiesE, "property", p);
            }
            groupE.addContent(propertiesE);
            groupsE.addContent(groupE);
        }
        e.addContent(groupsE);

        // The element is attached only when a parent is given; toElement(String, Object) passes
        // null to get a detached element.
        if (parent != null)
            parent.addContent(e);

        return e;
    }
}

/*
 * Maps an Appliance to a JDOM element and back. Writing first emits the node and screen content
 * inherited from CommonJDomMapping, then the appliance's scalar fields and template key, then
 * hands each Application to one shared ApplicationJDomMapping inside an "applications" wrapper.
 * Reading walks the same children in the same shape. Missing fields read back as null, and a null
 * appliance or null element maps to null.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import org.jdom.Element;

public class ApplianceJDomMapping extends CommonJDomMapping
{
    /**
     * Reused for every application in every call; it in turn holds the module mapping.
     */
    private final ApplicationJDomMapping applicationMapping = new ApplicationJDomMapping();
    
    @Override
    public Object fromElement(Element e)
    {
        return loadAppliance(e);
    }

    @Override
    public Element toElement(String elementName, Object o)
    {
        return toElement(null, elementName, o);
    }

    @Override
    public Element toElement(Element parent, String elementName, Object o)
    {
        return addApplianceContent(parent, elementName, (Appliance) o);
    }

    private Element addApplianceContent(Element parent, String name, Appliance o)
    {
        if (o == null)
            return null;

        Element e = new Element(name);

        loadElementContentFromComponent(e, o);

        addContent(e, "applianceGUID", o.getApplianceGUID());
        addContent(e, "applianceId", o.getApplianceId());   
        addContent(e, "createdFromApplianceId", o.getCreatedFromApplianceId());
        addContent(e, "nextNodeId", o.getNextNodeId());
        addContent(e, "templateKey", o.getTemplateKey());

        // The wrapper is written even when there are no applications, so an empty appliance yields
        // an empty "applications" element.
        Element applicationsE = new Element("applications");

        for (Application app : o.getApplications())
        {
            applicationMapping.toElement(applicationsE, "application", app);
        }

        e.addContent(applicationsE);

        // The element is complete before it is attached, and it is returned whether or not a
        // parent was given.
        if (parent != null)
            parent.addContent(e);

        return e;
    }

    private void addContent(Element parent, String name, TemplateKey value)
    {
        if (value != null)
        {
            Element e = new Element(name);

            addContent(e, "templateName", value.getName());
            addContent(e, "templateVersion", value.getVersion());
            // The package type is always written as Appliance, whatever the key holds, and
            // getTemplateKey ignores this child when reading.
            addContent(e, "templatePackageType", TemplatePackageType.Appliance.name());

            parent.addContent(e);
        }
    }

    private Appliance loadAppliance(Element e)
    {
        if (e == null)
            return null;

        Appliance a = new Appliance();

        loadComponentFromElement(a, e);

        a.setApplianceGUID(getString(e, "applianceGUID"));
        a.setApplianceId(getLong(e, "applianceId"));
        a.setCreatedFromApplianceId(getLong(e, "createdFromApplianceId"));
        a.setNextNodeId(getInteger(e, "nextNodeId"));
        a.setTemplateKey(getTemplateKey(e, "templateKey"));

        Element applicationsE = e.getChild("applications");

        // An absent wrapper leaves the appliance with no applications rather than failing.
        if (applicationsE != null)
        {
            for (Object o : applicationsE.getChildren("application"))
            {
                Application app = (Application) applicationMapping.fromElement((Element)o);
                a.addChild(app);
            }
        }

        return a;
    }

    private TemplateKey getTemplateKey(Element e, String name)
    {
        if (e == null) return null;

        TemplateKey templateKey = null;

        Element keyE = e.getChild(name);

        if (keyE != null)
        {
            String templateName = getString(keyE, "templateName");
            String templateVersion = getString(keyE, "templateVersion");

            // A templateKey element without a templateName or templateVersion child still yields a
            // key, holding null for the missing part.
            templateKey = new TemplateKey(templateName, templateVersion, TemplatePackageType.Appliance);
        }

        return templateKey;
    }
}

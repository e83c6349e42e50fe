/*
 * Maps an Application to a JDOM element and back, in the same shape as the appliance mapping. It
 * writes the inherited node and screen content, then shortName, templateKey and active, then each
 * Module through one shared ModuleJDomMapping inside a "modules" wrapper. Reading reverses these
 * steps and attaches each decoded module to the application with addChild.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import org.jdom.Element;

public class ApplicationJDomMapping extends CommonJDomMapping
{
    private final ModuleJDomMapping moduleMapping = new ModuleJDomMapping();

    @Override
    public Object fromElement(Element e)
    {
        return loadApplication(e);
    }

    @Override
    public Element toElement(String elementName, Object o)
    {
        return toElement(null, elementName, o);
    }

    @Override
    public Element toElement(Element parent, String elementName, Object o)
    {
        return addApplicationContent(parent, elementName, (Application) o);
    }

    private Element addApplicationContent(Element parent, String name, Application o)
    {
        if (o == null)
            return null;

        Element e = new Element(name);

        loadElementContentFromComponent(e, o);

        addContent(e, "shortName", o.getShortName());
        addContent(e, "templateKey", o.getTemplateKey());
        // Goes through the Boolean overload, which writes "true" or "false".
        addContent(e, "active", o.isActive());
        Element modulesE = new Element("modules");

        // Passing modulesE as the parent makes the module mapping append each module element to
        // it.
        for(Module m : o.getModules())
            moduleMapping.toElement(modulesE, "module", m);

        e.addContent(modulesE);
        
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
            // The package type is fixed to Application here, and the reader below rebuilds it from
            // that constant rather than from this child.
            addContent(e, "templatePackageType", TemplatePackageType.Application.name());

            parent.addContent(e);
        }
    }

    private Application loadApplication(Element e)
    {
        if (e == null)
            return null;

        Application a = new Application();

        loadComponentFromElement(a, e);

        a.setShortName(getString(e, "shortName"));
        a.setTemplateKey(getTemplateKey(e, "templateKey"));
        // A missing active element defaults to true. Parsing ignores case and treats any other
        // text as false: "TRUE" gives true, "yes" gives false.
        a.setActive(getBoolean(e, "active", true));

        Element modulesE = e.getChild("modules");

        // No modules wrapper means no modules, not an error.
        if (modulesE != null)
        {
            for(Object o : modulesE.getChildren("module"))
            {
                Module m = (Module) moduleMapping.fromElement((Element)o);
                a.addChild(m);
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

            // Unlike the appliance reader, this uses the four-argument constructor and passes null
            // as the last argument.
            templateKey = new TemplateKey(templateName, templateVersion, TemplatePackageType.Application, null);
        }

        return templateKey;
    }
}

/*
 * Maps a single Property to a JDOM element and back: node fields from CommonJDomMapping, then its
 * value and valueLabel, with no screens. The value passes through the instance's
 * EchosSecureFieldEncryptor on both paths.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.common.EchosSecureFieldEncryptor;

import org.jdom.Element;

class PropertyJDomMapping extends CommonJDomMapping
{
	/**
	 * One encryptor per mapping instance, shared by every write and read that instance performs.
	 */
	EchosSecureFieldEncryptor encryptor = new EchosSecureFieldEncryptor();
	
    @Override
    public Object fromElement(Element e)
    {
        return loadProperty(e);
    }

    @Override
    public Element toElement(String elementName, Object o)
    {
        return toElement(null, elementName, o);
    }

    @Override
    public Element toElement(Element parent, String elementName, Object o)
    {
        return addPropertyContent(parent, elementName, (Property) o);
    }

    private Element addPropertyContent(Element parent, String name, Property o)
    {
        if (o == null)
            return null;

        Element e = new Element(name);

        loadElementContentFromNode(e, o);
        
        if (o.isSecure())
        {
        	if (o.getRawValue() != null)
        	{
        		// The raw value is decrypted and then encrypted again, so the written text is a
        		// fresh encryption of the same plain value.
        		addContent(e, "value", encryptor.encrypt(encryptor.decrypt(o.getRawValue())));
        	}
        	else
        	{
        		// The cast selects the String overload, which writes nothing for null; without it,
        		// the null argument would be ambiguous between several addContent overloads.
        		addContent(e, "value", (String)null);
        	}
        }
        else
        	addContent(e, "value", o.getRawValue());

        addContent(e, "valueLabel", o.getValueLabel());

        if (parent != null)
            parent.addContent(e);

        return e;
    }

    private Property loadProperty(Element e)
    {
        if (e == null)
            return null;

        Property p = new Property();

        loadNodeFromElement(p, e);

        String value = getString(e, "value");
        
        // Every stored value is decrypted, whether secure or not, so a plain value written by
        // addPropertyContent has to be readable by decrypt.
        value = value != null ? encryptor.decrypt(value) : value; 
        
        p.setRawValue(value);
        p.setValueLabel(getString(e, "valueLabel"));

        return p;
    }
}

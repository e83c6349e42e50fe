/*
 * Converts a text property between its XML element and a TextPropertyTemplate. fromElement builds
 * a template from the common property fields plus minLength, maxLength and pattern. toElement
 * writes those same fields under a new element with the given name. Both directions hand the
 * shared fields to loadProperty and addPropertyContent in the base class.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.common;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.AnnotationType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TextPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ValidatorConfiguration;
import com.melnenix.echos.apptemplatesdk.api.validation.NetworkAddressFormatValidator;

import org.jdom.Element;

public class TextPropertyTemplateJDomMapping extends PropertyTemplateJDomMapping
{
	public Object fromElement(Element parent)
	{
		return loadTextProperty(parent);
	}
	
	public Element toElement(String name,Object data)
	{
		return toElement(null,name,data);
	}
	
	public Element toElement(Element parent, String name, Object data)
	{
		// data must be a TextPropertyTemplate or null; any other type throws ClassCastException
		// here.
		return addTextPropertyContent(parent, name, (TextPropertyTemplate) data);
	}

	private TextPropertyTemplate loadTextProperty(Element textPropElement)
	{
		// A null element maps to a null template rather than an empty one.
		if( textPropElement == null )
		{
			return null;
		}
		TextPropertyTemplate textProperty = new TextPropertyTemplate();
		loadProperty(textProperty,textPropElement);
		textProperty.setMinLength( getInteger(textPropElement,"minLength") );
		textProperty.setMaxLength( getInteger(textPropElement,"maxLength") );
		textProperty.setPattern(getString(textPropElement,"pattern"));
		// A NETWORK_ADDRESS annotation found on load adds a validator configuration naming
		// NetworkAddressFormatValidator, on top of any validators read from the element.
		if( textProperty.findAnnotation(AnnotationType.NETWORK_ADDRESS.name()) != null )
		{
			ValidatorConfiguration vc = new ValidatorConfiguration();
			vc.setImplClass(NetworkAddressFormatValidator.class.getCanonicalName());
			textProperty.addValidator(vc);
		}
		return textProperty; 
	}

	private Element addTextPropertyContent(Element parent, String name, TextPropertyTemplate textProperty)
	{
		if( textProperty == null )
		{
			return null;
		}
		Element elem = new Element(name);
		addPropertyContent(elem,textProperty);
		addContent(elem,"minLength",textProperty.getMinLength());
		addContent(elem,"maxLength",textProperty.getMaxLength());
		addContent(elem,"pattern",textProperty.getPattern());
		// When toElement(name, data) is used, the parent is null and the element is returned
		// unattached.
		if( parent != null )
		{
			parent.addContent(elem);
		}
		return elem; 
	}
}

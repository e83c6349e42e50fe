/*
 * Maps the fields shared by every property template between a JDOM element and a PropertyTemplate,
 * in both directions: loadProperty reads named child elements into the template, and
 * addPropertyContent writes the same fields back as children. Subclasses call these two methods
 * from their own element mapping and then handle their type-specific fields. uiControlLength is
 * converted through its enum constant name, and annotations are stored as repeated "annotation"
 * children, each holding a "name" and a "value". The generic getString, getBoolean and addContent
 * helpers are inherited from CommonJDomMapping.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.common;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.UiControlLength;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Annotation;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public abstract class PropertyTemplateJDomMapping extends CommonJDomMapping
{
    protected void loadProperty(PropertyTemplate prop,Element propElement)
    {
        prop.setName(getString(propElement,"key"));
        prop.setLabel(getString(propElement,"label"));
        prop.setDescription(getString(propElement,"description"));
        prop.setHelpText(getString(propElement,"helpText"));
        prop.setUiControlLength(getUiControlLength(propElement,"uiControlLength"));
        prop.setDefaultValue(getString(propElement,"defaultValue"));
        prop.setEnableIfExpression(getString(propElement,"enableIfExpression"));
        // When the child element is absent, enabled defaults to true; visibleWhenDisabled,
        // allowDeployedPropertyChange and optional default to false.
        prop.setEnabled(getBoolean(propElement,"enabled",Boolean.TRUE));
        prop.setVisibleWhenDisabled(getBoolean(propElement,"visibleWhenDisabled",Boolean.FALSE));
        prop.setAllowDeployedPropertyChange(getBoolean(propElement,"allowDeployedPropertyChange",Boolean.FALSE));
        prop.setOptional(getBoolean(propElement,"optional",Boolean.FALSE));
        prop.setValidators(getValidators(propElement,"validators"));
        // Collects every "annotation" child directly under the property element, or an empty list
        // if there is none.
        prop.setAnnotations(getAnnotations(propElement));
        // secure is read with the getBoolean overload that takes no default, unlike the flags
        // around it.
        prop.setSecure(getBoolean(propElement,"secure"));
        prop.setEnvironmentAware(getBoolean(propElement,"environmentAware", Boolean.FALSE));
        prop.setHideInUI(getBoolean(propElement,"hideInUI", Boolean.FALSE));
        prop.setReadonly(getBoolean(propElement,"readonly", Boolean.FALSE));
    }

    /**
     * Writes the same fields that loadProperty reads; the order of these calls sets the order of
     * the child elements in the output.
     */
    protected void addPropertyContent(Element elem,PropertyTemplate prop)
    {
        addContent(elem,"key",prop.getName());
        addContent(elem,"label",prop.getLabel());
        addContent(elem,"description",prop.getDescription());
        addContent(elem,"helpText",prop.getHelpText());
        addContent(elem,"uiControlLength",prop.getUiControlLength());
        addContent(elem,"enableIfExpression",prop.getEnableIfExpression());
        addContent(elem,"enabled",prop.getEnabled());
        addContent(elem,"visibleWhenDisabled",prop.getVisibleWhenDisabled());
        addContent(elem,"validators",prop.getValidators());
        addContent(elem,prop.getAnnotations());
        addContent(elem,"defaultValue",prop.getDefaultValue());
        addContent(elem,"allowDeployedPropertyChange",prop.getAllowDeployedPropertyChange());
        addContent(elem,"environmentAware",prop.getEnvironmentAware());

        addContent(elem,"optional",prop.getOptional());

        addContent(elem,"secure",prop.getSecure());
        addContent(elem,"hideInUI",prop.getHideInUI());
        addContent(elem,"readonly",prop.isReadonly());        
    }

    private UiControlLength getUiControlLength(Element parent,String elementName)
    {
        String ucl = getString(parent,elementName);
        // A missing, empty or whitespace-only value yields null rather than an enum constant.
        if( ( ucl != null ) && ( ucl.trim().length() !=0 ) )
        {
            try
            {
                // The text is upper-cased before lookup, so a lower-case spelling of a constant
                // name resolves to that constant.
                return UiControlLength.valueOf(ucl.toUpperCase());
            }
            catch(IllegalArgumentException e)
            {
                // An unknown name becomes a RuntimeException carrying the raw text; the
                // IllegalArgumentException is not attached as its cause.
                throw new RuntimeException("Unsupported value for uiControlLength; value: " + ucl);
            }
        }
        return null;
    }

    protected void addContent(Element elem,String elementName,UiControlLength ucl)
    {
        // A null length writes no element at all, which getUiControlLength reads back as null.
        if (ucl != null)
        {
            Element e = new Element(elementName);
            // Writes the constant name, which the upper-casing lookup on load accepts unchanged.
            e.setText(ucl.name());
            elem.addContent(e);
        }
    }

    private List<Annotation> getAnnotations(Element parent)
    {
        List<Annotation> annotations = new ArrayList<Annotation>();
        // In JDOM 1, getChildren returns a raw List, so each child is cast to Element.
        for(Object childObj : parent.getChildren("annotation") )
        {
            Annotation a = toAnnotation((Element)childObj);
            annotations.add(a);
        }
        return annotations;        
    }    
    
    private Annotation toAnnotation(Element annotationElement)
    {
        if( annotationElement == null )
        {
            return null;
        }
        Annotation ann = new Annotation();
        // getChildText returns null when the child is absent, so a missing name or value stays
        // null on the Annotation.
        ann.setName( annotationElement.getChildText("name") );
        ann.setValue( annotationElement.getChildText("value") );
        return ann;
    }

    private Element addContent(Element parent,Annotation annotation)
    {
        if( annotation == null )
        {
            return null;
        }
        Element elem = new Element("annotation");
        addContent(elem,"name",annotation.getName());
        addContent(elem,"value",annotation.getValue());
        // With a null parent, the annotation element is only returned and is not attached
        // anywhere.
        if( parent != null )
        {
            parent.addContent(elem);
        }
        return elem; 
    }

    private void addContent(Element parent,List<Annotation> annotations)
    {
        // Null entries in the list are skipped by the single-annotation overload.
        for(Annotation ann:annotations)
        {
            addContent(parent,ann);
        }
    }    
}

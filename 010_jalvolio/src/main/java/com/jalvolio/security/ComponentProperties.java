package com.jalvolio.security;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The ComponentProperties class contains the properties for a component.
 */
public class ComponentProperties implements Exportable, Comparable<ComponentProperties>, Serializable {

    /**
     * Plain fields with no final modifier; ordering and export both depend on _ref being non-null.
     */
    private String _componentType;
    private String _ref;
    /**
     * HashMap, so export writes properties in no fixed order; a key may be present with a null
     * value.
     */
    private Map<ConfigurableProperty, Object> _valuesByProperty = new HashMap<ConfigurableProperty, Object>();

    /** Constructor for the ComponentProperties class.  This constructor is
     * package private.
     * 
     * @param componentType the type of the component
     * @param ref the reference for the component
     */
    ComponentProperties(String componentType, String ref) {
        super();
        _componentType = componentType;
        _ref = ref;
    }

    public String getRef() {
        return _ref;
    }

    /** Returns the component type associated with these properties.
     * 
     * @return The component type associted with the properties.
     */
    public String getComponentType() {
        return _componentType;
    }

    /** Gets the value for a specifc property.
     * 
     * @param property the specific property
     * @return the value of the property.
     */
    public Object getValue(ConfigurableProperty property) {
        return _valuesByProperty.get(property);
    }

    /** Sets the value for a specific property.
     * 
     * @param property the property name.
     * @param value the property value.
     */
    void setValue(ConfigurableProperty property, Object value) {
        _valuesByProperty.put(property, value);
    }
    
    /** Returns the collection of properties for the class.
     * 
     * @return A collection of properties.
     */
    public Map<ConfigurableProperty, Object> getValuesByProperty() {
        // The live map is returned, so callers can change these properties without going through
        // setValue.
        return _valuesByProperty;
    }
    
    /** Determines if a property exists.
     * 
     * @param property The property to check.
     * @return true if the property exists
     */
    boolean propertyExists(ConfigurableProperty property) {
         // Can be true even when the stored value is null, unlike a null check on getValue.
         return _valuesByProperty.containsKey(property);   
    }
    
    /** Removes a property.
     * 
     * @param property The property to remove.
     */
    void removeProperty(ConfigurableProperty property) {
        _valuesByProperty.remove(property);
    }
    
    /** Determines whether or not we have any properties.
     * 
     * @return true if there are no properties
     */
    boolean isEmpty() {
        return _valuesByProperty.isEmpty();
    }
    
    @Override
    public Element export() {
        return export(true);
    }
    
    @Override
    public Element export(boolean exportReferences) {
        if (exportReferences) {
            // Only export with references turned off is supported; the no-argument export always
            // throws.
            throw new UnsupportedOperationException();
        }
        
        Element e = new Element("update");
        e.setAttribute("ref", _ref);
        e.setAttribute("componentType", _componentType);
        for (ConfigurableProperty property: _valuesByProperty.keySet()) {
            Object value = _valuesByProperty.get(property);
            // Null values are left out of the export completely.
            if (value != null) {
                // Implementation properties go out as child elements holding their raw text.
                if (property instanceof ImplementationProperty) {
                    Element child = e.addChild(property.getName());
                    child.setUnparsedText(value.toString());
                } else if (value instanceof Exportable) {
                    // Exportable values are written either as an attribute holding the reference
                    // string or as a nested element renamed to the property name.
                    if (property.isExportByReference()) {
                       e.setAttribute(property.getName(), property.toString(value)); 
                    } else {
                        // exportReferences is always false here, because true has already been
                        // rejected.
                        Element child = ((Exportable)value).export(exportReferences);
                        child.setName(property.getName());
                        e.addChild(child);
                    }
                } else {
                    String stringValue = property.toString(value);
                    e.setAttribute(property.getName(), stringValue);
                }
            }
        }

        return e;
        
    }

    @Override
    public int compareTo(ComponentProperties that) {
        if (that != null) {
            return getRef().compareTo(that.getRef());
        }
        return 0;
    }
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ComponentProperties(ref=");
        sb.append(_ref);
        sb.append(", ");
        sb.append(_valuesByProperty);
        sb.append(")");
        return sb.toString();
    }

}

package com.jalvolio.html;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import nextapp.echo2.app.Component;

/**
 * The attributes of its HTML element (role, aria-*) that a component asks for. Echo2 components
 * have no element attributes of their own, so they are kept in the component's property map,
 * under {@link #PROPERTY_ELEMENT_ATTRIBUTES}; setting one marks the component changed.
 */
public final class ElementAttributes {

    /** The component property that holds the attributes, by name. */
    public static final String PROPERTY_ELEMENT_ATTRIBUTES = "elementAttributes";

    private ElementAttributes() {
    }

    /**
     * Sets an attribute of the component's element, replacing the value set before under the same
     * name.
     * 
     * @param component the component
     * @param name the attribute name, e.g. "aria-label"
     * @param value the attribute value
     */
    public static void set(Component component, String name, String value) {
        // A new map each time, so the property change carries the old and the new attributes.
        Map<String, String> attributes = new LinkedHashMap<String, String>(get(component));
        attributes.put(name, value);
        component.setProperty(PROPERTY_ELEMENT_ATTRIBUTES, attributes);
    }

    /**
     * Returns the attributes set on the component's element, by name; empty if none is set.
     * 
     * @param component the component
     * @return the attributes; an attribute removed from them is no longer the element's
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> get(Component component) {
        // Unchecked cast: any other object stored under this property name fails here or when its
        // entries are read.
        Map<String, String> attributes = (Map<String, String>) component.getProperty(PROPERTY_ELEMENT_ATTRIBUTES);
        if (attributes == null) {
            // This empty map can't be changed; set copies it before adding, so callers must do the
            // same.
            return Collections.emptyMap();
        }
        // The stored map itself, not a copy; removing from it changes the element's attributes
        // without calling setProperty.
        return attributes;
    }
}

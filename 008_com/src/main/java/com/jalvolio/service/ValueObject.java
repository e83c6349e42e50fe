package com.jalvolio.service;

import java.util.HashMap;

/**
 * Value objects implement this abstract class. Value objects are used to map 
 * simple XML elements and attributes to Java values. When used as input to web
 * service methods, the values are strings. When used as values in output from
 * web service methods, the values may be any Java object that would convert
 * to a string by invoking {@link Object#toString()}.
 */
public abstract class ValueObject {

    /**
     * All values are stored as strings keyed by XML element or attribute name.
     */
    private HashMap<String, String> _values = new HashMap<String, String>();
    
    protected ValueObject() {
    }

    protected void setValue(String name, String value) {
        _values.put(name, value);
    }

    /**
     * Returns the live map, so changes made by the caller show up in this object.
     */
    public HashMap<String, String> getValues() {
        return _values;
    }

    @Override
    public String toString() {
        return getClass().getName() + "(" + _values + ")";
    }
    
}

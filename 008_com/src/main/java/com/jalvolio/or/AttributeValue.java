package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;

import java.io.Serializable;

/**
 * Encapsulates an object that has an attribute and a value.
 */
public class AttributeValue implements Serializable {
    private Attribute _attribute;
    private Object _value;

    /**
     * Creates a new AttributeValue object.
     * @param attribute
     * @param value
     */
    public AttributeValue(Attribute attribute, Object value) {
        _attribute = attribute;
        _value = value;
    }

    /**
     * Returns the attribute.
     * @return the attribute
     */
    public Attribute getAttribute() {
        return _attribute;
    }

    /**
     * Returns the value.
     * @return the value
     */
    public Object getValue() {
        return _value;
    }
    
    public String toString() {
        // This throws NullPointerException if the attribute is null. A null value prints as
        // "null".
        return _attribute.getName() + "#" + _value;
    }
}

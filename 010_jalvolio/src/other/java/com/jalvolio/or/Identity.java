/*
 * Holds a primary key as a map from each business-object attribute to its value. Subclasses fill
 * the map and read it back through typed protected accessors. Equality compares the value held for
 * each attribute, and the hash comes from the string form.
 */
package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base class for all primary keys of business objects.
 */
public abstract class Identity implements Serializable {

    /**
     * Map from the attribute in the Business Object to the value.
     */
    private Map<Attribute, Object> _values;

    /**
     * A sorted map fixes the attribute order, so the string form and the hash built from it do not
     * depend on the order in which subclasses call set.
     */
    protected Identity() {
        _values = new TreeMap<Attribute, Object>();
    }

    protected void set(Attribute attribute, Object value) {
        _values.put(attribute, value);
    }

    protected Object get(Attribute attribute) {
        return _values.get(attribute);
    }

    /**
     * Plain casts: a value stored with another type throws ClassCastException, and an absent
     * attribute yields null.
     */
    protected String getString(Attribute attribute) {
        return (String) get(attribute);
    }

    protected Long getLong(Attribute attribute) {
        return (Long) get(attribute);
    }

    protected Integer getInteger(Attribute attribute) {
        return (Integer) get(attribute);
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Identity)) {
            return false;
        }
        Identity thatId = (Identity) that;

        // With equal sizes, walking only this side's attributes still checks a value for every
        // entry.
        if (_values.size() != thatId._values.size()) {
            return false;
        }
        for (Attribute attribute : _values.keySet()) {
            if (!ObjectUtil.equals(_values.get(attribute), thatId._values.get(attribute))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Uses only the value text, so values 5 and A in key order give the string "5, A" and that
        // string's hash.
        return toString().hashCode();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Attribute attribute : _values.keySet()) {
            // The separator is written only once some text is already in the buffer, so an empty
            // identity yields an empty string.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(_values.get(attribute));
        }
        return sb.toString();
    }

}

package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A thin stand-in for a business object, holding only the attribute values an
 * {@link AttributeQuery} selected. Values are kept by the attribute's full name, so a path such as
 * "vendor.name" is a single entry. An object referenced by a selected attribute may itself be an
 * AttributeListObject holding just its key and display text; {@link #refetch()} loads the real
 * object.
 *
 * @see AttributeList
 */
public class AttributeListObject extends Persistent {

    private BusinessObjectDefinition<? extends Persistent> _definition;

    /**
     * Set for thin objects; otherwise the key is read from the key attribute values held.
     */
    private Serializable _primaryKey;

    private String _toDisplay;

    /**
     * @param definition the object the values belong to
     * @param valuesByName the values by attribute full name; the map is kept, not copied
     */
    public AttributeListObject(BusinessObjectDefinition<? extends Persistent> definition, Map<String, Object> valuesByName) {
        _definition = definition;
        setValues(valuesByName);
    }

    /**
     * @param definition the object the values belong to
     * @param data one row of query results
     * @param allAttributeNames the full names of the attributes, in the order of the row
     */
    public AttributeListObject(BusinessObjectDefinition<? extends Persistent> definition, Object[] data, List<String> allAttributeNames) {
        this(definition, new HashMap<String, Object>());
        // a group-by row has its aggregates after the attributes' values
        for (int i = 0; i < allAttributeNames.size(); i++) {
            getValues().put(allAttributeNames.get(i), data[i]);
        }
    }

    public BusinessObjectDefinition<? extends Persistent> getDefinition() {
        return _definition;
    }

    public Map<String, Object> getValues() {
        return super.getValues();
    }

    public boolean isAttributePresent(String name) {
        return getValues().containsKey(name);
    }

    /**
     * Returns the value held for the attribute. A calculated attribute is calculated from the
     * values held, and a path not held is followed through the object held for its left part.
     */
    public Object getValue(Attribute attribute, boolean invokeMethod) {
        String name = attribute.getFullName();
        // containsKey rather than a null check, so a value held as null is returned as null
        // without calculating or following the path.
        if (getValues().containsKey(name)) {
            return getValues().get(name);
        }
        if (attribute.isCalculated()) {
            return attribute.getCalculatedValue(null, this);
        }
        if (attribute instanceof AttributePath) {
            AttributePath left = ((AttributePath) attribute).getLeft();
            // A null or root left part is not followed, and the value is then null.
            if ((left != null) && !left.isRoot()) {
                Object owner = getValue(left, invokeMethod);
                // An owner that is not a Persistent, including null, makes the path null.
                if (owner instanceof Persistent) {
                    return ((Persistent) owner).getValue(((AttributePath) attribute).getRight());
                }
            }
        }
        return null;
    }

    public Object getValue(String name) {
        return getValues().get(name);
    }

    public void setValue(Attribute attribute, Object value, boolean invokeMethod) {
        // invokeMethod plays no part. The value is stored under the full name, so a path stays a
        // single entry.
        getValues().put(attribute.getFullName(), value);
    }

    public void setValue(String name, Object value) {
        getValues().put(name, value);
    }

    public Serializable getPrimaryKey() {
        // A key set on the object wins over the key attribute values, which an object holding only
        // key and display text may lack.
        if (_primaryKey != null) {
            return _primaryKey;
        }
        return super.getPrimaryKey();
    }

    public void setPrimaryKey(Serializable primaryKey) {
        _primaryKey = primaryKey;
    }

    /**
     * Loads the business object these values were selected from.
     */
    public Persistent refetch() throws PersistenceException {
        return (Persistent) PersistenceService.getInstance().load(getDefinition().getJavaClass(), getPrimaryKey());
    }

    public void setToDisplay(String toDisplay) {
        _toDisplay = toDisplay;
    }

    public String toDisplay() {
        if (_toDisplay != null) {
            return _toDisplay;
        }
        // super.toString, not this class's toString, because this class's toString calls toDisplay
        // and would recurse without end.
        return super.toString();
    }

    public String toString() {
        return toDisplay();
    }

    /**
     * Written with the values held, since no row may exist to load them again from.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return this;
    }
}

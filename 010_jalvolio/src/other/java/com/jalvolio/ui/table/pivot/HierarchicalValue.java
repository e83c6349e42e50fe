/*
 * Node of a row or column heading tree, holding its pivot column, its value and a comma-joined key
 * of the values from the top level down. Children are created on demand through get, one per
 * distinct value, and getChildren returns them sorted from a cached list that is rebuilt after
 * each addition. getValues and getAttributes return the path from the top level to this node, and
 * setExpanded(false) discards the children.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HierarchicalValue
implements Comparable<HierarchicalValue> {
    private HierarchicalValue _parent;
    private PivotTableColumn _column;
    private Object _value;
    private String _key;
    private Map<Object, HierarchicalValue> _valuesByValue = new HashMap<Object, HierarchicalValue>();
    private String _displayValue;
    private int _index;
    private List<HierarchicalValue> _children = null;
    private boolean _expanded;
    
    HierarchicalValue() {
        this(null, null, null);
    }

    HierarchicalValue(HierarchicalValue parent, PivotTableColumn column, Object value) {
        _parent = parent;
        _column = column;
        _value = value;
        // The root has no key, so a top-level node's key is just its value and Boston under East
        // gets 'East,Boston'.
        if (parent != null) {
            StringBuffer key = new StringBuffer();
            String parentKey = parent.getKey();
            if (parentKey != null) {
                key.append(parentKey);
                key.append(",");
            }
            key.append("" + value);
            _key = key.toString();
        }
        // Display text starts as the raw value's string; get replaces it with the attribute's
        // translated display value.
        _displayValue = "" + value;
    }
    
    String getKey() {
        return _key;
    }
    
    void setIndex(int index) {
        _index = index;
    }
    
    int getIndex() {
        return _index;
    }
    
    Object getValue() {
        return _value;
    }
    
    void setDisplayValue(String displayValue) {
        _displayValue = displayValue;
    }
    
    PivotTableColumn getColumn() {
        return _column;
    }

    HierarchicalValue get(PivotTableColumn column, Attribute attribute, Object value) {
        HierarchicalValue hierValue = _valuesByValue.get(value);
        if (hierValue == null) {
            hierValue = new HierarchicalValue(this, column, value);
            hierValue.setDisplayValue(attribute.getDisplayValue(value).getTranslatedText());
            _valuesByValue.put(value, hierValue);
            // Clearing the cached list makes the next getChildren rebuild and re-sort it with the
            // new child.
            _children = null;
        }
        return hierValue;
    }
    
    List<HierarchicalValue> getChildren() {
        if (_children == null) {
            _children = new ArrayList<HierarchicalValue>();
            for (HierarchicalValue hierValue : _valuesByValue.values()) {
                _children.add(hierValue);
            }
            Collections.sort(_children);
        }
        return _children;
    }
    
    public List<Object> getValues() {
        List<Object> values = null;
        // Recursion stops below the root, so the path starts at the top level; each call builds a
        // fresh list, e.g. [East, Boston].
        if (_parent != null && _parent.getColumn() != null) {
            values = _parent.getValues();
        }
        else {
            values = new ArrayList<Object>();
        }
        if (_column != null) {
            values.add(_value);
        }
        return values;
    }

    public int compareTo(HierarchicalValue that) {
        if (that != null) {
            // Null values sort before all other values.
            if (_value == null || that._value == null) {
                // Two nulls compare equal; a null against a non-null gives 0 - 1 = -1.
                return (_value == null ? 0 : 1) - (that._value == null ? 0 : 1);
            }
            if (_value instanceof Comparable) {
                return ((Comparable)_value).compareTo(that._value);
            }
            else {
                // Non-Comparable values fall back to comparing their string forms.
                return ("" + _value).compareTo("" + that._value);
            }
        }
        else {
            return 0;
        }
    }

    public List<Attribute> getAttributes() {
        List<Attribute> attributes = null;
        if (_parent != null && _parent.getColumn() != null) {
            attributes = _parent.getAttributes();
        }
        else {
            attributes = new ArrayList<Attribute>();
        }
        if (_column != null) {
            attributes.add(_column.getAttribute());
        }
        return attributes;
    }
    
    boolean isExpanded() {
        return _expanded;
    }
    
    void setExpanded(boolean expanded) {
        // Collapsing drops all child nodes, so a later expansion rebuilds them from the results.
        if (!expanded) {
            _valuesByValue.clear();
            _children = null;
        }
        _expanded = expanded;
    }
    
    public String toString() {
        return _displayValue;
    }
}

/*
 * Tree node for pivot row or column headers. The root has no parent, column, value or key, and
 * each child holds one value of the next level's column. Children are kept one per distinct value
 * and handed out as a lazily sorted list. getValues and getAttributes walk up to the first level
 * to give the node's path, which HierarchicalResultSet matches against group-by results.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HierarchicalValue implements Comparable<HierarchicalValue> {
	
	private HierarchicalValue _parent;
	private PivotTableColumn _column;
	private Object _value;
	private String _key;
	/**
	 * One child per distinct value; a HashMap key can be null, so a null value gets its own child.
	 */
	private Map<Object, HierarchicalValue> _valuesByValue = new HashMap<Object, HierarchicalValue>();
	private String _displayValue;
	private int _index;
	private List<HierarchicalValue> _children = null;
	private boolean _expanded;
	
	HierarchicalValue() {
		this(null, null, null);
	}
	
	/**
	 * The key joins path values with commas: child Q1 of first-level node East gets "East,Q1". A
	 * first-level node's key is just its value, because the root's key is null.
	 */
	HierarchicalValue(HierarchicalValue parent, PivotTableColumn column, Object value) {
		_parent = parent;
		_column = column;
		_value = value;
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
		_displayValue = "" + value;
	}
	
	String getKey() {
		return _key;
	}
	
	void setIndex( int index ) {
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

	/**
	 * Returns the existing child for value or creates one labelled with the attribute's translated
	 * display text. Creating a child drops the cached child list, so the next getChildren
	 * re-sorts.
	 */
	HierarchicalValue get(PivotTableColumn column, Attribute attribute, Object value) {
		HierarchicalValue hierValue = _valuesByValue.get(value);
		if (hierValue == null) {
			hierValue = new HierarchicalValue(this, column, value);
			hierValue.setDisplayValue(attribute.getDisplayValue(value).getTranslatedText());
			_valuesByValue.put(value, hierValue);
			_children = null;
		}
		return hierValue;
	}

	List<HierarchicalValue> getChildren() {
		if (_children == null) {
			_children = new ArrayList<HierarchicalValue>();
			for (HierarchicalValue hierValue : _valuesByValue.values())
				_children.add(hierValue);
			Collections.sort(_children);
		}
		return _children;
	}
	
    /**
     * Returns a new list for the path from the first level down to this node, such as [East, Q1];
     * the root contributes nothing.
     */
    public List<Object> getValues() {
        List<Object> values = null;
        if ((_parent == null) || (_parent.getColumn() == null))
        	values = new ArrayList<Object>();
        else
        	values = _parent.getValues();
        if (_column != null)
            values.add(_value);
        return values;
    }

    @Override
    public int compareTo(HierarchicalValue that) {
        if (that != null) {
            // Null values sort before all other values.
            if (_value == null || that._value == null)
                return (_value == null ? 0 : 1) - (that._value == null ? 0 : 1);
            if (_value instanceof Comparable) {
                return ((Comparable)_value).compareTo(that._value);
            }
            else
                return (_value + "").compareTo(that._value + "");
        }
        return 0;
    }
    
    public List<Attribute> getAttributes() {
    	List<Attribute> attributes = null;
        if ((_parent == null) || (_parent.getColumn() == null))
        	attributes = new ArrayList<Attribute>();
        else
        	attributes = _parent.getAttributes();
        if (_column != null)
            attributes.add(_column.getAttribute());
        return attributes;
    }
    
    boolean isExpanded() {
    	return _expanded;
    }
    
    /**
     * Collapsing clears the children, so a later expand rebuilds them from the data.
     */
    void setExpanded( boolean expanded ) {
    	if (!expanded) {
    		_valuesByValue.clear();
    		_children = null;
    	}
    	_expanded = expanded;
    }
	
    @Override
	public String toString() {
		return _displayValue;
	}
	
}

/*
 * Holds one display column of a pivot table: its header node and, per amount attribute, an array
 * of values indexed by flat row number. Values set without an attribute go under the null key,
 * which the row-label column uses. Sorting orders columns by header, so the row-label column,
 * whose header is the root with a null value, comes first.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;

import java.util.HashMap;
import java.util.Map;

class PivotTableValues
implements Comparable<PivotTableValues> {
    private HierarchicalValue _header;
    private Map<Attribute, Object[]> _dataByAttribute;
    private int _size;
    
    PivotTableValues(HierarchicalValue header, int size) {
        _header = header;
        _size = size;
        _dataByAttribute = new HashMap<Attribute, Object[]>();
    }
    
    HierarchicalValue getHeader() {
        return _header;
    }

    void set(int index, Object value) {
        this.set(index, null, value);
    }
    
    void set(int index, Attribute attribute, Object value) {
        Object[] data = _dataByAttribute.get(attribute);
        if (data == null) {
            // Arrays are created lazily at the fixed size; an index at or beyond that size throws.
            data = new Object[_size];
            _dataByAttribute.put(attribute, data);
        }
        data[index] = value;
    }
    
    Map<Attribute, Object[]> getDataByAttribute() {
        return _dataByAttribute;
    }
    
    public int compareTo(PivotTableValues that) {
        if (that != null) {
            if (_header.getValue() == null) {
                return -1;
            }
            else {
                return _header.compareTo(that._header);
            }
        }
        return 0;
    }
    
    public String toString() {
        return "" + _header + "(" + _size + ")";
    }
}

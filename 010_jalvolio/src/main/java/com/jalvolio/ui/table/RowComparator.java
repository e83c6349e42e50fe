package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a multiple column sorting class, used for sorting rows on a table. It is based on the list of OrderBy over attributes.
 * 
 */
public class RowComparator implements Comparator<TableRow>, Serializable {

	// ------------------------------------------
	// Data instance variables
	// ------------------------------------------
	
	private List<OrderBy> _orderBy;
	
	private BaseTable _table;
	
    // cache of code/display maps per order by attribute (null if the attribute has none)
	private Map<Attribute, Map<Object, Message>> _orderByAttributesCodeDisplayValueMapByAtrribute =  new HashMap<Attribute, Map<Object, Message>>();
     
	// ------------------------------------------
	// Constructors
	// ------------------------------------------

	/**
	 * Constructor
	 *
	 * @param orderBy List of OrderBy to use for comparison
	 * @param table Table that is using the comparator
	 */
	public RowComparator(List<OrderBy> orderBy, BaseTable table) {
		_orderBy = orderBy;
		_table = table;
	}
	
	/**
	 * Returns null once the index passes the end of the list, which is what ends the recursion in
	 * doCompareRecursively.
	 */
	private OrderBy getOrderByAt(int orderByIndex) {
		if (_orderBy.size() > orderByIndex) {
			return  _orderBy.get(orderByIndex);
		}
		return null;		
	}
	
	private int getFactor(OrderBy orderBy) {
		// Any direction other than DESCENDING, including null, sorts ascending.
		if (orderBy.getDirection() == SortDirection.DESCENDING) {
			return -1;
		} else {
			return 1;
		}
	}

	// ------------------------------------------
	// Comparator methods
	// ------------------------------------------

	/**
	 * Compares its two rows for order based on the OrderBy criteria.
	 *
	 * @param row1 The first row to be compared.
	 * @param row2 The second row to be compared.
	 * @return a negative integer, zero, or a positive integer as the first
	 * argument is less than, equal to, or greater than the second.
	 */
	@Override
	public int compare(TableRow row1, TableRow row2) {
		
		int compare = 0;

        // if either row is null, do not compare
        if (row1 == null || row2 == null) {
            // A null row ties with every row, so its position relative to others is left to the
            // sort algorithm.
            return 0;
        }
        
        int nextOrderByIndex = 0;
		OrderBy orderBy = getOrderByAt(nextOrderByIndex++);
		if (orderBy != null) {
			compare = doCompareRecursively(row1, row2, orderBy, nextOrderByIndex);
		}
		return compare;
	}
	
	/**
	 * Nulls sort first in ascending order and last in descending order. With two tied values,
	 * including two nulls, the next OrderBy's result is returned as is, so only the deciding OrderBy's direction
	 * is applied.
	 */
	private int doCompareRecursively(TableRow row1, TableRow row2, OrderBy orderBy, int nextOrderByIndex) {
		
		int compare = 0;
		int factor = getFactor(orderBy);
		Object value1 = null;
        Object value2 = null;
        
        // handle display sort issue: if sorting by an attribute with display values, use the display value for the actual sort
        Map<Object, Message> attributeCodeDisplayValueMap =  getAttributeDisplayMap(orderBy);
        // Codes are replaced by their display Message, so the sort follows what the user sees. A
        // code missing from the map becomes null and sorts with the nulls.
        if (attributeCodeDisplayValueMap != null) {
            Object o1 = row1.getValue(_table.getColumnIndex(orderBy.getAttribute()));
            if (o1 != null) {
            	value1 = attributeCodeDisplayValueMap.get(o1);
            }
            Object o2 = row2.getValue(_table.getColumnIndex(orderBy.getAttribute()));
            if (o2 != null) {
            	value2 = attributeCodeDisplayValueMap.get(o2);
            }          
        } else {
        	value1 = row1.getValue(_table.getColumnIndex(orderBy.getAttribute()));
    		value2 = row2.getValue(_table.getColumnIndex(orderBy.getAttribute()));
        }
		
		if (value1 == null && value2 == null) {
			compare = 0;
		} else if (value1 == null && value2 != null) {
			compare = -1;
		} else if (value1 != null && value2 == null) {
			compare = 1;
		} else if (value1 instanceof Comparable
				&& value2 instanceof Comparable) {
			Comparable c1 = (Comparable) value1;
			Comparable c2 = (Comparable) value2;
			// if one is message and one is string - don't use classname.
			if (c1 instanceof String && c2 instanceof Message) {
				// Mixed String and Message values are compared on the untranslated text, so "b"
				// against a Message whose text is "a" gives a positive result.
				compare = c1.toString().compareTo(((Message)c2).getUnTranslatedText());
			} else if (c1 instanceof Message && c2 instanceof String) {
				compare = ((Message)c1).getUnTranslatedText().compareTo(c2.toString());
			} else if (!c1.getClass().toString().equals(
					c2.getClass().toString())) {
				// Values of different classes are compared by toString, because compareTo across
				// classes would usually throw ClassCastException.
				compare = c1.toString().compareTo(c2.toString());
			} else {
				compare = c1.compareTo(c2);
			}
		} else {
			// not comparable, just compare to string
			compare = value1.toString().compareTo(value2.toString());
		}
		
		// if both values are equal or both missing, continue recursion
		if (compare == 0) {
			orderBy = getOrderByAt(nextOrderByIndex++);
			if (orderBy != null) {
				return doCompareRecursively(row1, row2, orderBy, nextOrderByIndex);
			}
		}

		return compare * factor;
	}
	
	/**
     * Get the code/display map for the storage attribute (if any). It is possible that the attribute is not the
     * same type (AttributeDefinition) because it is just a standard attribute, and not dynamic and has no display
     * values, or a custom attribute that is supposed to be displayed.
     * 
     * @param orderBy OrderBy whose attribute to get the display map for
     * @return Map of display values for the AttributeDefinition, or null if there is none.
     */
    private Map<Object, Message> getAttributeDisplayMap(OrderBy orderBy) {
        Attribute orderByAttribute = orderBy.getAttribute();
        Map<Object, Message> attributeCodeDisplayMap = null;

        // we have a symbolic sort
        if (orderByAttribute instanceof AttributeDefinition) {
            // containsKey rather than get != null is used so that a cached null (no usable map) is
            // still a cache hit.
            if ( _orderByAttributesCodeDisplayValueMapByAtrribute.containsKey(orderByAttribute) == false) {
                attributeCodeDisplayMap = ((AttributeDefinition) orderByAttribute).getDisplayMap();
                // do NOT use empty attribute code display value maps.
                if (attributeCodeDisplayMap != null && attributeCodeDisplayMap.isEmpty()) {
                    // An empty map would turn every value into null, so it is treated as having no
                    // display map and raw values are compared instead.
                    attributeCodeDisplayMap = null;
                }
                _orderByAttributesCodeDisplayValueMapByAtrribute.put(orderByAttribute, attributeCodeDisplayMap);
            } else {
                attributeCodeDisplayMap = _orderByAttributesCodeDisplayValueMapByAtrribute.get(orderByAttribute);
            }
        }   
        return attributeCodeDisplayMap;
    }
}

package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares persistent objects according to a list of order bys. Null values are sorted first; when two objects have
 * the same value for one order by, the next order by in the list is used.
 */
public class PersistentObjectComparator implements Comparator<Persistent>, Serializable {

	private List<OrderBy>					_orderBy;
	private Map<Attribute, Map<Object, Message>>	_orderByAttributesCodeDisplayValueMapByAtrribute;

	/**
	 * Constructor.
	 * 
	 * @param orderBy Order by clause; a list of {@link OrderBy}s
	 */
	public PersistentObjectComparator(List<OrderBy> orderBy) {
		_orderBy = orderBy;
	}

	/**
	 * Returns order by object at the specified index
	 * 
	 * @param orderByIndex Index of the order by object
	 * @return Order by object at the specified index
	 */
	private OrderBy getOrderByAt(int orderByIndex) {
		if (_orderBy.size() > orderByIndex) {
			return _orderBy.get(orderByIndex);
		}
		return null;
	}

	/**
	 * Multiplication factor for the specified order by
	 * 
	 * @param orderBy The order by object
	 * @return Multiplication factor for the specified order by
	 */
	private int getFactor(OrderBy orderBy) {
		if (orderBy.getDirection() == SortDirection.DESCENDING) return -1;
		return 1;
	}

	/**
	 * @{inheritDoc}
	 */
	public int compare(Persistent p1, Persistent p2) {
		int nextOrderByIndex = 0;
		int compare = 0;
		if (p1 == null && p2 == null) {
			compare = 0;
		} else if (p1 == null && p2 != null) {
			compare = -1;
		} else if (p1 != null && p2 == null) {
			compare = 1;
		} else {
			// Null objects sort first, and this ordering ignores the direction of the first order
			// by, so nulls stay first even when it is descending.
			OrderBy orderBy = getOrderByAt(nextOrderByIndex++);
			// With an empty order-by list, any two non-null objects compare as equal.
			if (orderBy == null) {
				return compare;
			} else {
				return doCompareRecursively(p1, p2, orderBy, nextOrderByIndex);
			}
		}

		return compare;
	}

	/**
	 * Returns comparison value based on the current order by and next order by
	 * 
	 * @param p1 First object being compared
	 * @param p2 Second object being compared
	 * @param orderBy OrderBy object which is being used to compare at the current level
	 * @param nextOrderByIndex Index of the next OrderBy object to be used if the non-null values for the current order by turn out
	 * to be the same for both the objects
	 * @return Comparison value : <br>
	 * 
	 * A value greater than 0 if ordering causes p1 to be after p2. <br>
	 * 0 if the objects are equal. <br>
	 * A value less than 0 if ordering causes p1 to be before p2.
	 */
	private int doCompareRecursively(Persistent p1, Persistent p2, OrderBy orderBy, int nextOrderByIndex) {
		@SuppressWarnings("unchecked") int compare = 0;
		Attribute attribute = orderBy.getAttribute();
		int factor = getFactor(orderBy);
		Object v1 = null, v2 = null;

		// When the attribute has a display map, codes are compared by their mapped Message rather
		// than by the raw stored value.
		Map<Object, Message> attributeCodeDisplayValueMap = getAttributeDisplayMap(orderBy);
		if (attributeCodeDisplayValueMap != null) {
			Object o1 = p1.getValue(attribute);
			if (o1 != null) {
				// The map is looked up by the value's string form first; an Integer code is then
				// retried as an Integer key, for example 3 is tried as "3" and then as 3.
				v1 = attributeCodeDisplayValueMap.get(o1.toString());

				// In case get returns null, we need to check for integer objects as keys in the display map
				if (v1 == null && (o1 instanceof Integer)) {
					v1 = attributeCodeDisplayValueMap.get((o1));
				}
				// A code missing from the map falls back to its raw value, so mapped and unmapped
				// values can end up being compared with each other.
				if (v1 == null) {
					v1 = o1;
				}
			}

			Object o2 = p2.getValue(attribute);
			if (o2 != null) {
				v2 = attributeCodeDisplayValueMap.get(o2.toString());

				// In case get returns null, we need to check for integer objects as keys in the display map
				if (v2 == null && (o2 instanceof Integer)) {
					v2 = attributeCodeDisplayValueMap.get((o2));
				}
				if (v2 == null) {
					v2 = o2;
				}
			}
		} else {
			v1 = p1.getValue(attribute);
			v2 = p2.getValue(attribute);
		}

		// Null attribute values sort before non-null ones; unlike null objects, this result is
		// multiplied by the factor, so under DESCENDING the nulls move last.
		if (v1 == null && v2 == null) {
			compare = 0;
		} else if (v1 == null && v2 != null) {
			compare = -1;
		} else if (v1 != null && v2 == null) {
			compare = 1;
		} else {
			if (v1 instanceof Comparable && v2 instanceof Comparable) {
				Comparable c1 = (Comparable) v1;
				Comparable c2 = (Comparable) v2;
				compare = compareComparables(c1, c2);
			} else {
				// Values that are not both Comparable are compared by their string forms.
				compare = (v1.toString().compareTo(v2.toString()));
			}

			// On a tie the next order by decides, and its result already carries its own
			// direction, so it is returned without applying this level's factor.
			if (compare == 0) {
				orderBy = getOrderByAt(nextOrderByIndex++);
				if (orderBy == null) {
					// The result is 0 here, so multiplying by the factor changes nothing.
					return compare * factor;
				} else {
					return doCompareRecursively(p1, p2, orderBy, nextOrderByIndex);
				}
			}
		}

		return compare * factor;
	}

	/**
	 * Nulls sort first. A String compared with a Message uses the Message's untranslated text, so
	 * the order does not depend on the current language.
	 */
	public static <C extends Comparable<C>> int compareComparables(C o1, C o2) {
		int compare = 0;
		if (o1 == null && o2 == null) {
			compare = 0;
		} else if (o1 == null && o2 != null) {
			compare = -1;
		} else if (o1 != null && o2 == null) {
			compare = 1;
		} else {
			Comparable c1 = o1;
			Comparable c2 = o2;
			if (!(c1 instanceof Message) && c2 instanceof Message) {
				compare = c1.toString().compareTo(((Message) c2).getUnTranslatedText());
			} else if (c1 instanceof Message && !(c2 instanceof Message)) {
				compare = ((Message) c1).getUnTranslatedText().compareTo(c2.toString());
			} else {
				compare = (c1.compareTo((c2)));
			}
		}
		return compare;
	}

	/**
	 * Returns display code map for the specified OrderBy
	 * 
	 * @param orderBy OrderBy object
	 * @return Display code map for the specified OrderBy
	 */
	public Map<Object, Message> getAttributeDisplayMap(OrderBy orderBy) {
		// Only AttributeDefinition attributes have display maps. A map that is found is cached per
		// attribute on this comparator; a null map is not cached and is looked up again on the
		// next call.
		Attribute orderByAttribute = orderBy.getAttribute();
		if (orderByAttribute instanceof AttributeDefinition) {
			Map<Object, Message> attributeCodeDisplayMap = null;
			if (_orderByAttributesCodeDisplayValueMapByAtrribute == null) {
				_orderByAttributesCodeDisplayValueMapByAtrribute = new HashMap<Attribute, Map<Object, Message>>();
			} else {
				attributeCodeDisplayMap = _orderByAttributesCodeDisplayValueMapByAtrribute.get(orderByAttribute);
			}

			if (attributeCodeDisplayMap == null) {
				attributeCodeDisplayMap = ((AttributeDefinition) orderByAttribute).getDisplayMap();
				if (attributeCodeDisplayMap != null) {
					_orderByAttributesCodeDisplayValueMapByAtrribute.put(orderByAttribute, attributeCodeDisplayMap);
				}
			}

			return attributeCodeDisplayMap;
		} else {
			return null;
		}
	}
}

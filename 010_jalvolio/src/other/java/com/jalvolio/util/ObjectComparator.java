/*
 * Orders Persistent objects by one attribute by comparing the string forms of their values, and
 * reverses the order when ascending is false; a pair with a null or non-Persistent member compares
 * as equal.
 */
package com.jalvolio.util;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.Comparator;

public class ObjectComparator implements Comparator, Serializable {
	
	private AttributeDefinition _ad;
	private int _factor = 1;
	
	public ObjectComparator(AttributeDefinition ad, boolean ascending) {
		_ad = ad;
		if (!ascending) {
			_factor = -1;
		}
	}

	public int compare(Object o1, Object o2) {
		if (o1 == null || o2 == null) return 0;
		if (o1 instanceof Persistent && o2 instanceof Persistent) {
			Persistent p1 = (Persistent) o1;
			Persistent p2 = (Persistent) o2;
			Object value1 = p1.getValue(_ad);
			Object value2 = p2.getValue(_ad);
			// Values are compared as text, so 10 sorts before 9, and a null value is compared as
			// the string "null".
			return ("" + value1).compareTo("" + value2) * _factor; 			
		} else {
			return 0;
		}
	}

}

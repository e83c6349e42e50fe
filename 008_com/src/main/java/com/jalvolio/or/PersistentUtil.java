/*
 * Static helpers for collections of Persistent objects: indexing them by an attribute value, and
 * testing membership with ObjectUtil.equals.
 */
package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.util.ObjectUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility class for working with Persistent objects.
 *
 */
public class PersistentUtil {

	private PersistentUtil() {
	}
	
	/**
	 * Keys each object by its attribute value cast to String. When two objects share a value, the
	 * later one replaces the earlier in the map.
	 */
	public static HashMap<String,Persistent> hash(Collection<Persistent> objects, Attribute attribute) {
		HashMap<String,Persistent> map = new HashMap<String,Persistent>();
		for (Persistent object : objects) {
			String identifier = (String) object.getValue(attribute);
			map.put(identifier, object);
		}
		return map;
	}

	/**
	 * Linear scan that compares with ObjectUtil.equals rather than the collection's own contains.
	 */
	public static boolean collectionContains(Collection collection, Persistent object) {
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			Object element = iterator.next();
			if (ObjectUtil.equals(element, object)) {
				return true;
			}
		}
		return false;
	}

}

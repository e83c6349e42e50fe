package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.util.ObjectUtil;

import java.util.Collection;
import java.util.HashMap;

public class PersistentUtil {

    private PersistentUtil() {
        // Utility
    }

    /**
     * Returns a hash with the key being the string attribute value and the
     * object being the object.  The attribute value of every object must be a string.
     */
	public static HashMap<String, Persistent> hash(Collection<Persistent> objects, Attribute attribute) {
        HashMap<String, Persistent> map = new HashMap<String, Persistent>();

		// Objects with the same attribute value overwrite each other, so the last one in iteration
		// order wins. A non-String value fails the cast.
		for (Persistent object : objects) {
            String identifier = (String) object.getValue(attribute);
            map.put(identifier, object);
        }

        return map;
    }

    /**
     * Returns true if the collection contains an element that is equal to the passed object
     * according to {@link ObjectUtil#equals}, rather than the collection's own 'contains' method.
     */
	public static boolean collectionContains(Collection collection, Persistent object) {
        // This is a linear scan, so it takes time proportional to the size of the collection even
        // when the collection is a hash set.
        for (Object element : collection) {
			if (ObjectUtil.equals(element, object)) return true;
        }
        return false;
    }

}

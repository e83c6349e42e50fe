/*
 * Puts key attributes ahead of non-key ones. Two key attributes go by key sequence, so sequences 2
 * and 1 sort as 1 then 2, and two non-key attributes go by form label.
 */
package com.jalvolio.metadata;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <code>AttributeComparator</code> provides a Comparator implementation which
 * is useful for sorting Attributes by getFormLabel().
 */
public class AttributeComparator implements Comparator<Attribute>, Serializable
{
	
	@Override
	public int compare(Attribute attr1, Attribute attr2)
	{
		// A null on either side counts as equal.
		if (attr1 == null || attr2 == null)
		{
			return 0;
		}
		
		if (attr1.isPartOfKey() && ! attr2. isPartOfKey())
		{
			return -1;
		}
		
		if (! attr1.isPartOfKey() && attr2.isPartOfKey())
		{
			return 1;
		}
		
		if (attr1.isPartOfKey() && attr2.isPartOfKey())
		{
			return new Integer(attr1.getPartOfKeySequence()).compareTo(new Integer(attr2.getPartOfKeySequence()));
		}
		
		return attr1.getFormLabel().compareTo(attr2.getFormLabel());
	}
}

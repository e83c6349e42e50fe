/*
 * Base for attribute-to-column mappings, ordered so key attributes come first and then sorted by
 * attribute name.
 */
package com.jalvolio.metadata.util;

abstract class AbstractMapping
implements Comparable<AbstractMapping>
{
	String		_attributeName;
	/**
	 * False unless set after construction, so a mapping sorts among the non-key ones by default.
	 */
	boolean		partOfKey = false;
	
	AbstractMapping(String attributeName)
	{
		_attributeName = attributeName;
	}
	
    public int compareTo(AbstractMapping that)
    {
        if (that == null)
            return 0;
        if (partOfKey && !that.partOfKey)
            return -1;
        if (!partOfKey && that.partOfKey)
            return 1;
        return _attributeName.compareTo(that._attributeName);
    }
}

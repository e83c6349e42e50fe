package com.jalvolio.metadata;

import com.jalvolio.or.Persistent;

/**
 * Works out the text that stands for an object of a business object definition in a tree.
 *
 * @see BusinessObjectDefinition#toTreeString(Persistent)
 */
public interface ToTreeStringEvaluator
{
    /**
     * The default implementation can also return null when its script yields null.
     */
    String toString(Persistent object);
}

package com.jalvolio.metadata;

import com.jalvolio.or.Persistent;

/**
 * Works out the text that stands for an object of a business object definition.
 *
 * @see BusinessObjectDefinition#toString(Persistent)
 */
public interface ToStringEvaluator
{
    /**
     * The default implementation can return null when its script yields null.
     */
    String toString(Persistent object);
}

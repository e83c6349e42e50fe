package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;

/**
 * The attribute whose value is the object itself, for filtering or comparing on the object as a
 * whole. A query compares it through the object's key attribute.
 *
 * @see BusinessObjectDefinition#self()
 */
public class SelfAttribute extends BaseAttribute
{
    private BusinessObjectDefinition<? extends Persistent> _definition;

    public SelfAttribute(BusinessObjectDefinition<? extends Persistent> definition)
    {
        _definition = definition;
    }

    public String getName()
    {
        // Every definition's self attribute has this same name.
        return "self";
    }

    public Type getType()
    {
        // The type is the definition itself, so the value is an object of that definition.
        return _definition;
    }

    public Message getFormLabel()
    {
        return _definition.getName();
    }

    public BusinessObjectDefinition<? extends Persistent> getDeclaredBy()
    {
        return _definition;
    }

    public Attribute getSearchByAttribute()
    {
        // Searches on the object as a whole go through its key attribute.
        return _definition.getKeyAttribute();
    }

    public Attribute getSortByAttribute()
    {
        return _definition.getSortByAttribute();
    }

    public boolean equals(Object that)
    {
        // Equality is by definition instance, so the self attributes of one definition are
        // interchangeable.
        return (that instanceof SelfAttribute) && (((SelfAttribute) that)._definition == _definition);
    }

    public int hashCode()
    {
        return _definition.hashCode();
    }
}

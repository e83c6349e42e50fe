package com.jalvolio.metadata;

/**
 * Helpers for attributes of business objects that the platform does not reference directly.
 */
public class AttributeUtil
{
    /**
     * Tells whether the given object is the attribute named by a reference of the form
     * "SimpleClassName.CONSTANT", such as "Circuit.TYPE": the attribute held by that public static
     * field of the business object's class. A reference to a business object that is not defined,
     * or to a field that does not exist, matches nothing.
     */
    public static boolean equals(Object attribute, String reference)
    {
        if (!(attribute instanceof Attribute))
        {
            return false;
        }
        // The class part is everything before the last dot, so "Circuit.TYPE" splits into
        // "Circuit" and "TYPE".
        int index = reference.lastIndexOf(".");
        String className = MetadataManager.getInstance().getBusinessObjectClassName(reference.substring(0, index));
        if (className == null)
        {
            return false;
        }
        try
        {
            // A missing class or field, or a field that is not static, lands in the catch and so
            // matches nothing.
            return attribute.equals(Class.forName(className).getField(reference.substring(index + 1)).get(null));
        }
        catch (Exception e)
        {
            return false;
        }
    }
}

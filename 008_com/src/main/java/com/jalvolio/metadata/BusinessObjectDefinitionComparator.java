package com.jalvolio.metadata;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders business object definitions by their names as the user reads them, ignoring case.
 */
@SuppressWarnings("rawtypes")
public class BusinessObjectDefinitionComparator implements Comparator<BusinessObjectDefinition>, Serializable
{
    public int compare(BusinessObjectDefinition bod1, BusinessObjectDefinition bod2)
    {
        // Compares translated names, so the order follows the current language, and names that
        // differ only in case compare equal.
        return bod1.getName().getTranslatedText().compareToIgnoreCase(bod2.getName().getTranslatedText());
    }
}

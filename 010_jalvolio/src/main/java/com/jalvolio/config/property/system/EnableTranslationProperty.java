/*
 * Defines the checkbox property, off by default, that enables translation. It is the only property
 * in this package filed under the language category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

/**
 * EnableTranslationProperty
 *
 *
 */
public class EnableTranslationProperty extends PropertyDefinition
{
    /**
     * EnableTranslationProperty constructor.
     */
    public EnableTranslationProperty()
    {
        // The default is the string "false", given through the two-argument constructor.
        super( "LOTS.language.ENABLE_TRANSLATION", "false" );
        setCategory(Message.LANGUAGE);
        setGroup(Message.GENERAL);
        setLabel(Message.ENABLE_TRANSLATION);
        setControlType(ControlType.CHECKBOX);
        setDescription(Message.ENABLE_TRANSLATION);
    }    
}

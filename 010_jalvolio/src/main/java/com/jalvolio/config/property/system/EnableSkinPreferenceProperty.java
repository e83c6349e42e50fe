/*
 * Defines the checkbox property, on by default, that controls whether users may choose their own
 * skin. It sits in the general group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * The EnableSkinPreferenceProperty.
 *
 *
 */
public class EnableSkinPreferenceProperty extends PropertyDefinition {

    /**
     * Constructor for EnableSkinPreferenceProperty
     */
    public EnableSkinPreferenceProperty() {
        // The default is the boolean true, passed with a second boolean flag rather than as the
        // string "true".
        super("LOTS.system.ENABLE_USER_SKIN_PREFERENCE", true, true);
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.ENABLE_USER_SKIN_PREFERENCE);
        setDescription(MessageAdministration.ENABLE_USER_SKIN_PREFERENCE_DESC);
    }
}

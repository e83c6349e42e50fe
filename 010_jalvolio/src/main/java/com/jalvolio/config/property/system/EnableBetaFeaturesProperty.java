/*
 * Defines the checkbox property, off by default, that enables beta features. It sits in the system
 * administration group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

/**
 * EnableBetaFeaturesProperty
 *
 *
 */
public class EnableBetaFeaturesProperty extends PropertyDefinition
{

    public EnableBetaFeaturesProperty()
    {
        super( "LOTS.system.ENABLE_BETA_FEATURES", "false", true );
        setCategory(Message.SYSTEM);
        setGroup(Message.SYSTEM_ADMINISTRATION);
        // The label and description are two different messages, both taken from Message rather
        // than MessageAdministration.
        setLabel(Message.ENABLE_BETA_FEATURES_DEMO_PURPOSE_ONLY);
        setControlType( ControlType.CHECKBOX );
        setDescription(Message.ENABLE_BETA_FEATURES_DEMONSTRATION_PURPOSES_ONLY);       
    }
}

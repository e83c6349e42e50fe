package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * 
 * Provides an option to expand all the collapsible groups on a form in the create/ edit mode.
 *
 */
public class RestoreFormGroupsEditModeProperty extends PropertyDefinition {
    
    /**
     * Constructor for the class.
     */
    public RestoreFormGroupsEditModeProperty() {
        // This property is registered under this key; the two boolean constructor arguments are
        // both true, and the value is shown as a checkbox.
        super("LOTS.client.RESTORE_FORMGROUPS_EDITMODE", true, true); //$NON-NLS-1$

        setCategory(Message.SYSTEM);
        setControlType(ControlType.CHECKBOX);
        setGroup(MessageAdministration.FORM_CONFIGURATION_SETTINGS);
        setLabel(MessageAdministration.EXPAND_ALL_FORM_COLLAPSABLE_GROUPS_IN_CREATE_EDIT_MODE);
        setDescription(MessageAdministration.EXPAND_ALL_FORM_COLLAPSABLE_GROUPS_IN_CREATE_EDIT_MODE_HELP_TEXT);
    }
    
}

/*
 * Defines the checkbox that enables or disables the row count user preference. It shares the row
 * count group with the display setting and, like it, passes its key with two true flags.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class EnableRowCountPreferenceProperty extends PropertyDefinition {

    public EnableRowCountPreferenceProperty() {
        super("LOTS.server.ENABLE_ROWCOUNT_PREFERENCE", true, true);
        setCategory(Message.PERFORMANCE);
        setGroup(MessageAdministration.ROWCOUNT);
        setLabel(MessageAdministration.ENABLE_ROWCOUNT);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.ENABLES_DISABLES_ROWCOUNT_USER_PREFERENCE);
    }
}

/*
 * Defines the checkbox setting for showing row counts, placed in the row count group of the
 * performance category, and passes its key with two true flags to the constructor.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class DisplayRowCountProperty extends PropertyDefinition {

    public DisplayRowCountProperty() {
        super("LOTS.server.DISPLAY_ROWCOUNT", true, true);
        setCategory(Message.PERFORMANCE);
        setGroup(MessageAdministration.ROWCOUNT);
        setLabel(MessageAdministration.DISPLAY_ROWCOUNT);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.DISPLAY_ROWCOUNT_DESCRIPTION);
    }
}

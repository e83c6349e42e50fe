/*
 * Defines the checkbox for generating repeatable render IDs, constructed with false. It is shown
 * in the user interface group even though its category is performance.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class GenerateRenderIdsProperty extends PropertyDefinition {

    public GenerateRenderIdsProperty() {
        super("LOTS.server.GENERATE_RENDER_IDS", false);
        setCategory(Message.PERFORMANCE);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.USER_INTERFACE);
        setLabel(Message.GENERATE_RENDER_IDS);
        setDescription(Message.SET_TO_TRUE_TO_GENERATE_REPEATABLE_RENDER_IDS);
    }
}

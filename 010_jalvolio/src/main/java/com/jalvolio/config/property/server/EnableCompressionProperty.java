/*
 * Defines the compression on/off checkbox, constructed with true. It shares the compression group
 * with the byte threshold setting.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class EnableCompressionProperty extends PropertyDefinition {

    public EnableCompressionProperty() {
        super("LOTS.server.ENABLE_COMPRESSION", true);
        setCategory(Message.PERFORMANCE);
        setGroup(Message.COMPRESSION);
        setLabel(Message.ENABLE_COMPRESSION);
        setControlType(ControlType.CHECKBOX);
        setDescription(Message.ENABLES_DISABLES_COMPRESSION_OF_XML_HTTP_RESPONSES);
    }
}

/*
 * Defines the checkbox for storing response times, constructed with false and placed in the
 * response time group beside the four percentile thresholds. Its label and its description use the
 * same message constant.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class EnableResponseTimeStorageProperty extends PropertyDefinition {

    public EnableResponseTimeStorageProperty() {
        super("LOTS.server.ENABLE_RESPONSE_TIMES_STORAGE", false);
        setCategory(Message.PERFORMANCE);
        setGroup(MessageAdministration.RESPONSE_TIME);
        setLabel(MessageAdministration.ENABLE_RESPONSE_TIME_STORAGE);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.ENABLE_RESPONSE_TIME_STORAGE);
    }
}

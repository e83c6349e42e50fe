/*
 * Defines the first response time percentile threshold, constructed with 50 and edited as a text
 * field. Validation takes null, empty text, or any decimal from 0 to 100 inclusive before the base
 * checks run. The value is not compared with the other thresholds.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class PercentileFirstThresholdProperty extends PropertyDefinition {

    public PercentileFirstThresholdProperty() {
        super("LOTS.server.PERCENTILE_THRESHOLD_1", 50);
        setCategory(Message.PERFORMANCE);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(MessageAdministration.RESPONSE_TIME);
        setLabel(MessageAdministration.PERCENTILE_THRESHOLD_1);
        setDescription(MessageAdministration.PERCENTILE_THRESHOLD);
    }

    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException {
        if (proposedValue != null && proposedValue.toString().length() > 0) {
            try {
                // Double.parseDouble ignores surrounding whitespace and accepts decimals, so "
                // 50.5 " passes while "-1" and "100.1" are rejected. Text such as "fifty" lands in
                // the catch.
                double threshold = Double.parseDouble(proposedValue.toString());
                if (threshold < 0) {
                    throw new ValidationException(Message.NEGATIVE_VALUES_ARE_NOT_ALLOWED);
                }
                if (threshold > 100) {
                    throw new ValidationException(Message.VALUE_CAN_NOT_BE_MORE_THAN.args("100"));
                }
            } catch (NumberFormatException nfe) {
                throw new ValidationException(Message.OBJECTS_IS_NOT_A_VALID_INTEGER.args(proposedValue));
            }
        }
        super.validate(proposedValue);
    }
}

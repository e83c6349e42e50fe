/*
 * Defines the second response time percentile threshold, constructed with 75 and edited as a text
 * field. Null or empty input skips the local checks. Otherwise the value must parse as a decimal
 * between 0 and 100 inclusive before the base validation runs, and it is checked alone.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class PercentileSecondThresholdProperty extends PropertyDefinition {

    public PercentileSecondThresholdProperty() {
        super("LOTS.server.PERCENTILE_THRESHOLD_2", 75);
        setCategory(Message.PERFORMANCE);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(MessageAdministration.RESPONSE_TIME);
        setLabel(MessageAdministration.PERCENTILE_THRESHOLD_2);
        setDescription(MessageAdministration.PERCENTILE_THRESHOLD);
    }

    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException {
        if (proposedValue != null && proposedValue.toString().length() > 0) {
            try {
                // A value like "75.25" passes, "-0.5" hits the negative check, and "101" hits the
                // upper bound. Text that is not a number raises NumberFormatException and lands in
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

/*
 * Defines the compression threshold in bytes, passed 1024 at construction and edited as a text
 * field. Validation accepts null, empty text or any whole number of zero or more, then hands off
 * to the base checks.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class CompressionThresholdProperty extends PropertyDefinition {

    public CompressionThresholdProperty() {
        super("LOTS.server.COMPRESSION_THRESHOLD", 1024);
        setCategory(Message.PERFORMANCE);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.COMPRESSION);
        setLabel(Message.COMPRESSION_THRESHOLD);
        setDescription(Message.THE_NUMBER_OF_BYTES_ABOVE_WHICH_RESPONSES_SHOULD_BE_COMPRESSED);
    }

    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException {
        if (proposedValue != null && proposedValue.toString().length() > 0) {
            try {
                // There is no trimming here, so " 10" fails. Values past the int range, such as
                // "3000000000", also raise NumberFormatException and get the not-valid-integer
                // message.
                int threshold = Integer.parseInt(proposedValue.toString());
                if (threshold < 0) {
                    throw new ValidationException(Message.NEGATIVE_VALUES_ARE_NOT_ALLOWED);
                }
            } catch (NumberFormatException nfe) {
                throw new ValidationException(Message.OBJECTS_IS_NOT_A_VALID_INTEGER.args(proposedValue));
            }
        }
        // Runs only after the local checks pass, the reverse of the order in the execution
        // interval property.
        super.validate(proposedValue);
    }
}

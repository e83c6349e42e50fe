/*
 * Defines the BPM engine execution interval setting, shown in minutes, whose change needs an
 * application server restart. Validation accepts only whole numbers of at least 1, and the form
 * control gets a minutes label as its trailer.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseLabel;

public class BPMExecutionIntervalProperty extends PropertyDefinition {

    public BPMExecutionIntervalProperty() {
        super("LOTS.workflow.BPM_EXEC_INTERVAL", 5);
        setCategory(Message.SYSTEM);
        setGroup(Message.BPM_ENGINE);
        setDescription(Message.EXECUTION_INTERVAL_FOR_BPM_ENGINE_TO_RESUME_ANY_LEFT_OVER_PROCESSES);
        setLabel(Message.EXECUTION_INTERVAL_FOR_BPM_ENGINE);
        setAppServerRestartReqd(true);
    }

    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException {
        // Base checks run first, so a rejection there is raised before the range check below.
        super.validate(proposedValue);

        if (proposedValue != null) {
            try {
                // Trims before parsing, so " 5 " passes. "0" is rejected as too small, and "abc"
                // or "2.5" end in the invalid number message. A null value skips these checks.
                int interval = Integer.parseInt(proposedValue.toString().trim());
                if (interval < 1) {
                    throw new ValidationException(Message.EXECUTION_INTERVAL_MUST_BE_GREATER_THAN_ZERO);
                }
            } catch (NumberFormatException nfe) {
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
            }
        }
    }

    @Override
    public FormControl createControl() {
        FormControl ctrl = super.createControl();
        ctrl.setTrailer(new BaseLabel(Message.MINUTES_1));
        return ctrl;
    }
}

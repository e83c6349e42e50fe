/*
 * Defines the workflow setting that commits work after each step, shown as a checkbox in the
 * business process workflow group. The constructor passes the key, true, and a further true flag.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class CommitAfterEveryStepProperty extends PropertyDefinition {

    public CommitAfterEveryStepProperty() {
        super("LOTS.workflow.COMMIT_AFTER_EVERY_STEP", true, true);
        setCategory(Message.SYSTEM);
        setControlType(ControlType.CHECKBOX);
        setGroup(MessageAdministration.BUSINESS_PROCESS_WORKFLOW);
        setDescription(MessageAdministration.SET_TO_TRUE_TO_COMMIT_WORK_AFTER_EACH_WORKFLOW_STEP);
        setLabel(MessageAdministration.COMMIT_AFTER_EVERY_STEP);
    }
}

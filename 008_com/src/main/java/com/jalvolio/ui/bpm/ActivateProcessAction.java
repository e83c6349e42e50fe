/*
 * Activates an inactive process definition from its form. actionPerformed runs validate first,
 * then marks the form's object active, commits it, records a status-change tracking entry and
 * passes the object back to the form. validate collects the label of each required variable whose
 * value is null and throws a ValidationException listing them one per line, so nothing is
 * committed while any required variable is unset. The protected constructor sets no base rule, so
 * a subclass can reuse validate with its own rule.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ActivateProcessAction extends DataAction {

    /**
     * Constructs an ActivateProcessAction object.
     */
    public ActivateProcessAction() {
        super(BusinessProcess.DEFINITION, Message.ACTIVATE, Message.ACTIVATE_THIS_PROCESS,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"), false, true);
        // Limits the action to process definitions whose status is currently inactive.
        setBaseRule(BusinessProcess.TYPE.isEqualTo("procdef").and(BusinessProcess.STATUS.isEqualTo("inactive")));
    }

    protected ActivateProcessAction(BusinessObjectDefinition<? extends Persistent> bod, Message text,
            Message description, BaseImage icon, boolean shownOnTable, boolean shownOnForm) {
        super(bod, text, description, icon, shownOnTable, shownOnForm);
    }

    /*
     * (non-Javadoc)
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            validate();
        } catch (RMException e2) {
            // A failed validation is shown to the user and the method returns before the status
            // changes, so nothing is committed.
            new ErrorDialog(e2).setVisible(true);
            return;
        }

        BusinessProcess process = (BusinessProcess) getForm().getObject();
        process.setActive();

        try {
            process.commit();
            // Tracking is written only after the commit succeeds, and it records the STATUS change
            // from inactive to active.
            createDataActionTracking(process, BusinessProcess.STATUS, Message.INACTIVE, Message.ACTIVE,
                    Message.ACTIVATE_BUSINESS_PROCESS);
            getForm().setObject(process);
        } catch (PersistenceException e1) {
            // On a failed commit the form object is not set again, and no tracking entry exists
            // for the attempt.
            new ErrorDialog(e1).setVisible(true);
        }
    }

    /**
     * This method validates the object when activated.
     * 
     * @throws RMException if a required variable has no value
     */
    protected void validate() throws RMException {
        BusinessProcess process = (BusinessProcess) getForm().getObject();

        StringBuffer nullVariables = new StringBuffer();
        for (Variable variable : process.getVariables()) {
            Object value = variable.get();
            if (variable.isRequired() && value == null) {
                // The separator goes before every entry but the first, so missing variables A and
                // B give "* A", a line separator, then "* B".
                if (nullVariables.length() > 0) {
                    nullVariables.append(SystemProperties.LINE_SEPARATOR);
                }
                nullVariables.append("* " + variable.getLabel());
            }
        }

        // An empty buffer means every required variable has a value, and validation returns
        // without throwing.
        if (nullVariables.length() > 0) {
            throw new ValidationException(Message.YOU_CAN_NOT_ACTIVATE_OBJECTS.args(process.getTypeName(),
                    process.getName(), SystemProperties.LINE_SEPARATOR, nullVariables.toString()));
        }
    }
}

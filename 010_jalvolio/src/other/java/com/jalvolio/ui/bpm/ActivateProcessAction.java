/*
 * Activates an inactive process definition from its form. actionPerformed first runs validate,
 * which refuses activation while any required variable has no value. It then marks the process
 * active, commits it, records a field tracking entry for the status change and sets the object
 * back on the form. The protected constructor lets subclasses supply their own definition, texts
 * and flags and set their own base rule.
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

    public ActivateProcessAction() {
        super(BusinessProcess.DEFINITION, Message.ACTIVATE, Message.ACTIVATE_THIS_PROCESS,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"), false, true);
        // Offered only for objects of type "procdef" whose status is "inactive"; the two trailing
        // constructor flags place the action on forms, not tables.
        setBaseRule(BusinessProcess.TYPE.isEqualTo("procdef").and(
                BusinessProcess.STATUS.isEqualTo("inactive")));
    }

    protected ActivateProcessAction(BusinessObjectDefinition<? extends Persistent> bod,
            Message text, Message description, BaseImage icon, boolean shownOnTable,
            boolean shownOnForm) {
        super(bod, text, description, icon, shownOnTable, shownOnForm);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            validate();
        } catch (RMException ex) {
            new ErrorDialog(ex).setVisible(true);
            return;
        }
        BusinessProcess process = (BusinessProcess) getForm().getObject();
        process.setActive();
        try {
            // Tracking is recorded only after the commit succeeds; a failed commit shows an error
            // and the form is not given the object again.
            process.commit();
            createFieldTracking(process, BusinessProcess.STATUS, "inactive", "active",
                    Message.ACTIVATE_BUSINESS_PROCESS);
            getForm().setObject(process);
        } catch (PersistenceException ex) {
            new ErrorDialog(ex).setVisible(true);
        }
    }

    protected void validate() throws RMException {
        BusinessProcess process = (BusinessProcess) getForm().getObject();
        StringBuffer nullVariables = new StringBuffer();
        for (Variable variable : process.getVariables()) {
            Object value = variable.get();
            if (variable.isRequired() && value == null) {
                // Entries are separated by the line separator and each starts with "* ": missing
                // required variables labelled A and B give "* A", a line break, then "* B".
                if (nullVariables.length() > 0)
                    nullVariables.append(SystemProperties.LINE_SEPARATOR);
                nullVariables.append("* " + variable.getLabel());
            }
        }
        if (nullVariables.length() > 0)
            throw new ValidationException(Message.YOU_CAN_NOT_ACTIVATE_OBJECTS.args(
                    process.getTypeName(), process.getName(), SystemProperties.LINE_SEPARATOR,
                    nullVariables.toString()));
    }
}

/*
 * Resumes a single active business process of type "process" or "workflow", taken either from the
 * one selected table row or from the form's object. A failed resume shows an error dialog, and a
 * successful one shows a confirmation naming the process. resetState and actionPerformed share the
 * same single-row limit: resetState disables the action when more than one row is selected, and
 * actionPerformed throws if the selection count is not exactly one.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A DataAction capable of resuming a business process.
 */
public class ResumeProcessAction
extends DataAction {

	/**
	 * Constructs a new ResumeProcessAction.
	 */
	public ResumeProcessAction()
	{
		super(BusinessProcess.DEFINITION,
				Message.RESUME,
				Message.RESUME_THE_SELECTED_PROCESS,
				BaseImage.getImage(ResourcePath.IMAGE_ICON,"resume"),
				true,
				true);
		List<String> types = new ArrayList<String>();
		types.add("process");
		types.add("workflow");
		// Both conditions must hold, so a process whose status is anything other than "active"
		// does not match the rule.
		setBaseRule(BusinessProcess.TYPE.isContainedIn(types).and(BusinessProcess.STATUS.isEqualTo("active")));
	}

	/**
	 * Disables this action when more than one table row is selected.
	 */
	public void resetState() {
		if (getTable() != null) {
			// With two or more rows selected, the action is forced off and the base class never
			// evaluates its rules.
			if (getTable().getSelectionCount() > 1) {
				setEnabled(false);
			}
			else {
				super.resetState();
			}
		}
		else {
			super.resetState();
		}
	}

	/**
	 * Resumes the selected process, reporting an error if one occurs and
	 * confirming success otherwise.
	 */
	public void actionPerformed(ActionEvent e)
	{
        BusinessProcess process = null;
        if (getTable() != null) {
        	if (getTable().getSelectionCount() == 1) {
        		process = (BusinessProcess) getTable().getSelectedObject();
        	}
        	else {
        		// A selection count of zero also lands here, not just multiple rows.
        		throw new RMRuntimeException();
        	}
        }
        else if (getForm() != null) {
        	process = (BusinessProcess) getForm().getObject();
        }

        try {
        	process.resume();
        }
        catch (BusinessProcessException ex) {
        	new ErrorDialog(ex).setVisible(true);
        	// Returning here ensures the confirmation dialog appears only after a successful
        	// resume.
        	return;
        }

        // Only a form disables and hides the action afterwards; in a table it stays available for
        // other rows.
        if (getForm() != null) {
            setEnabled(false);
            setVisible(false);
        }

        new MessageDialog(
                Message.RESUME_PROCESS,
                Message.PROCESS_HAS_BEEN_RESUMED_OBJECTS.args(
                		process.getName()
                ),
                Buttons.OK
        ).setVisible(true);
	}

}

/*
 * Deletes business process definitions other than workflows, but first blocks the deletion when a
 * selected table row or the form's object is a sample (base) process. Every selection interval of
 * the table is walked row by row. The first sample found shows an error and returns before the
 * inherited delete runs, so nothing in that selection is deleted. With neither a table nor a form
 * the action throws instead.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.TableRowInterval;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteProcessDefinitionAction extends DeleteAction {


    public DeleteProcessDefinitionAction() {

        super(BusinessProcess.DEFINITION);
        // The base rule keeps this action off entries whose type is workflow.
        setBaseRule(BusinessProcess.TYPE.isNotEqualTo("workflow"));

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        if (getTable() != null) {

            for (TableRowInterval interval : getTable().getSelectionIntervals()) {

                int firstRow = interval.getFirstRow();
                int lastRow = interval.getLastRow();

                for (int i = firstRow; i <= lastRow; i++) {

                    // Only rows reported as selected are inspected within each interval.
                    if (getTable().isSelected(i)) {

                        BusinessProcess bp = (BusinessProcess) getTable().getObject(i);

                        if (bp.isBase()) {

                            new MessageDialog(Message.ERROR, Message.IS_A_SAMPLE_OBJECTS.args(bp.toString(), bp.getTypeName()), Buttons.OK).setVisible(true);
                            return; // abort on the first sample process

                        }

                    }

                }

            }

        } else if (getForm() != null) {

            BusinessProcess bp = (BusinessProcess) getForm().getObject();

            if (bp.isBase()) {

                new MessageDialog(Message.ERROR, Message.IS_A_SAMPLE_OBJECTS.args(bp.toString(), bp.getTypeName()), Buttons.OK).setVisible(true);
                return; // abort

            }

        } else {

            throw new RMRuntimeException();

        }

        // Reached only when no sample process was found among the objects checked above.
        super.actionPerformed(e);

    }


}

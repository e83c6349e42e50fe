/*
 * Deletes task rules by passing the click to whichever of the bound form or table is present. It
 * also keeps the action disabled when the rules belong to a project that is closed or complete.
 * actionPerformed checks the form before the table. resetState takes the project from the form's
 * object or, for a table, from its first row.
 */
package com.jalvolio.app.pm.taskrule.action;

import com.jalvolio.app.pm.taskrule.TaskRuleForm;
import com.jalvolio.app.pm.taskrule.TaskRuleTable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.ui.action.DeleteAction;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An action capable of delete TaskRule records.
 */
public class DeleteTaskRuleAction extends DeleteAction
{
    private final static Logger s_log = Logger.getLogger(DeleteTaskRuleAction.class.getName());

    // Constructors ////////////////////////////////////////////////////////

    public DeleteTaskRuleAction()
    {
        super(Task.DEFINITION);
    }

    /**
     * Prompts through the form when one is bound, otherwise through the table. With neither bound,
     * the event is logged and an RMRuntimeException ends the call.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (getForm() != null) {
            getForm().doPromptDelete();
        } else if (getTable() != null) {
            getTable().doPromptDelete();
        } else {
            s_log.error(e);
            throw new RMRuntimeException();
        }
    }

    @Override
    public void resetState()
    {
        // Below this call the method only ever disables the action, so the base class's enabled
        // state stands unless the project rules it out.
        super.resetState();

        Project project = null;

        if (getForm() != null) {

            // The casts assume the bound form holds a TaskRule; any other object would throw
            // ClassCastException.
            TaskRuleForm taskRuleForm = (TaskRuleForm) getForm();
            TaskRule taskRule = (TaskRule) taskRuleForm.getObject();
            project = taskRule.getTask().getProject();
        } else if (getTable() != null) {

            TaskRuleTable taskRuleTable = (TaskRuleTable) getTable();

            int rows = taskRuleTable.getRowCount();
            // An empty table has no row to read a project from, so the action is disabled and the
            // method returns before the project check.
            if (rows <= 0){
                setEnabled(false);
                super.resetState();
                return;
            } else {
                // Only row 0 is read, so its project decides for the whole table.
                TaskRule taskRule = (TaskRule) taskRuleTable.getObject(0);
                project = taskRule.getTask().getProject();
            }

        }

        // project stays null when neither form nor table is bound, and the base class state is
        // then left as it is.
        if (project != null && (project.isClosed() || project.isComplete())) {
            setEnabled(false);
        }
    }
}

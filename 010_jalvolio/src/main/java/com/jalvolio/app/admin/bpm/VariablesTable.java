/*
 * Lists the user-defined variables of one business process and lets them be added, edited and
 * removed. refresh rebuilds the rows from the process and skips built-in variables. Insert and row
 * actions open a modal VariableForm, which saves the variable and calls refresh back on this
 * table. Deletion is refused for built-in variables and for variables whose names the process
 * still references. Otherwise the variable is removed and the process is committed.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.Mode;

import java.util.ArrayList;

/**
 * A table to display the variables defined for a process.
 */
class VariablesTable
    extends BaseTable
{
    /**
     * This is the process whose variable list is shown and changed; every action works on this
     * in-memory object and commits it.
     */
    private BusinessProcess _process;

    VariablesTable(BusinessProcess process)
    {
        _process = process;

        // Editing is offered only on definitions. On a base definition it is offered only in
        // development mode, and running processes never get the action bar.
        if (process.isDefinition() && (!process.isBase() || Mode.isDev()))
        {
            setActionBarVisible(true);
        }
        setQueriesVisible(false);
        setQuickSearchVisible(false);
        setAdvanceSearchLinkVisible(false);
        setSearchVisible(false);
        setRowSelectionColumnVisible(true);
        setMultiSelectMode(false);

        addColumn("Name", true); // labels are just the name for variables
        addColumn("Description");
        addColumn("Required");
        addColumn("Value");

        // The insert action leads to the doInsert override below rather than to a generic object
        // insert.
        InsertAction insert = new InsertAction(BusinessProcess.DEFINITION);
        insert.setText(Message.ADD.append("..."));
        insert.setDescription(Message.ADD_A_NEW_VARIABLE);
        addDataAction(insert);

        DeleteAction delete = new DeleteAction();
        delete.setText(Message.REMOVE);
        addDataAction(delete);

        // Rows are built once here; later changes appear only after another call to refresh.
        refresh();
    }

    @Override
    public BaseForm doInsert()
    {
        // No row is added here; the form adds the variable to the process, commits, and then calls
        // refresh on this table.
        VariableForm form = new VariableForm(this, _process);
        FormDialog dialog = new FormDialog(form, Buttons.NONE, true);
        dialog.setMaximized(false);
        dialog.setVisible(true);
        return form;
    }

    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute)
        throws NoSuchObjectException
    {
        // The cast holds because refresh creates only VariableRow rows.
        Variable variable = ((VariableRow) getRow(row)).getVariable();
        VariableForm form = new VariableForm(this, _process, variable);
        FormDialog dialog = new FormDialog(form, Buttons.NONE, true);
        dialog.setMaximized(false);
        dialog.setVisible(true);
        return form;
    }

    @Override
    public void doPromptDelete()
    {
        int selectedRow = getSelectedRow();
        // getSelectedRow returns a negative value when nothing is selected, and in that case
        // deletion is silently skipped.
        if (selectedRow >= 0)
        {
            Variable variable = ((VariableRow) getRow(selectedRow)).getVariable();
            // refresh already hides built-in variables, but the check is kept so the rule does not
            // depend on what the rows contain.
            if (variable.isBuiltIn())
            {
                MessageDialog dialog = new MessageDialog(Message.VARIABLE_IN_USE,
                        Message.SORRY_THE_VARIABLE_IS_A_BUILTIN_VARIABLE_AND_CAN_NOT_BE_REMOVED.args(variable
                                .getName()),
                        Buttons.OK);
                dialog.setVisible(true);
                return;
            }

            // References are matched by the variable's stored name, which is prefixed with "@",
            // not by its label.
            if (_process.getReferencedVariableNames().contains(variable.getName()))
            {
                MessageDialog dialog = new MessageDialog(Message.VARIABLE_IN_USE,
                        Message.SORRY_THE_VARIABLE_IS_IN_USE_PLEASE_REMOVE_ALL_USES_OF_THIS_VARIABLE_BEFORE_DELETING
                                .args(variable.getName()),
                        Buttons.OK);
                dialog.setVisible(true);
                return;
            }

            _process.removeVariable(variable);
            try
            {
                // The removal only reaches storage through this commit. On failure an error is
                // shown and the table is left unrefreshed.
                _process.commit();
            }
            catch (PersistenceException e)
            {
                ErrorDialog dialog = new ErrorDialog(e);
                dialog.setVisible(true);
                return;
            }
            refresh();
        }
    }


    @Override
    public void refresh()
    {
        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        for (Variable variable : _process.getVariables())
        {
            if (!variable.isBuiltIn())
            {
                // Built-in variables are excluded, so they can never be selected for editing or
                // deletion from this table.
                rows.add(new VariableRow(this, variable));
            }
        }
        setRows(rows);
    }

    private static final class VariableRow
        extends BaseTableRow
    {
        private Variable _variable;

        /**
         * Values are added in the same order as the four columns: name, description, required,
         * value.
         */
        private VariableRow(BaseTable table, Variable variable)
        {
            super(table);
            _variable = variable;
            addValue(variable.getLabel());
            addValue(variable.getDescription());
            addValue(variable.isRequired());
            try
            {
                // If reading the value fails, the exception text fills the Value column so the row
                // still renders.
                addValue(variable.get());
            }
            catch (RMException e)
            {
                addValue(e.getMessage());
            }
        }

        private Variable getVariable()
        {
            return _variable;
        }
    }

}

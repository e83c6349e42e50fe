/*
 * Shows business process definitions and process instances in one administration table, with five
 * named queries that split the records by TYPE ("procdef" or "process") and by STATUS. Inserting a
 * row creates a new process definition. A version search for 1 also matches rows that have no
 * version. When multi-customer mode is on, inserting is refused unless the user is a system
 * administrator or has a current customer account. In production mode a red warning note is placed
 * above the table.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.bpm.StopWorkflowAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.Mode;

import nextapp.echo2.app.Row;

public class BusinessProcessTable extends BaseTable
{

    public BusinessProcessTable()
    {
        super(BusinessProcess.DEFINITION);
        addColumn(BusinessProcess.ID, true);
        addColumn(BusinessProcess.NAME);
        addColumn(BusinessProcess.DESCRIPTION);
        addColumn(BusinessProcess.STATUS);
        addColumn(BusinessProcess.CREATED_BY);
        addColumn(BusinessProcess.CREATED);
        addColumn(BusinessProcess.VERSION);
        // Definition queries are sorted by name, while the three instance queries below sort by ID
        // descending so the newest instances come first.
        ObjectQuery<BusinessProcess> activeProcessDefinitions = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("procdef").and(BusinessProcess.STATUS.isEqualTo("active"))).orderBy(BusinessProcess.NAME);
        activeProcessDefinitions.setName(Message.ACTIVE_PROCESS_DEFINITIONS);
        addQuery(activeProcessDefinitions);
        ObjectQuery<BusinessProcess> inactiveProcessDefinitions = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("procdef").and(BusinessProcess.STATUS.isEqualTo("inactive"))).orderBy(BusinessProcess.NAME);
        inactiveProcessDefinitions.setName(Message.INACTIVE_PROCESS_DEFINITIONS);
        addQuery(inactiveProcessDefinitions);
        ObjectQuery<BusinessProcess> activeProcesses = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("process").and(BusinessProcess.STATUS.isEqualTo("active"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        activeProcesses.setName(Message.ACTIVE_PROCESSES);
        addQuery(activeProcesses);
        ObjectQuery<BusinessProcess> completedProcesses = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("process").and(BusinessProcess.STATUS.isEqualTo("success"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        completedProcesses.setName(Message.COMPLETED_PROCESSES);
        addQuery(completedProcesses);
        ObjectQuery<BusinessProcess> failedProcesses = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("process").and(BusinessProcess.STATUS.isEqualTo("failed"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        failedProcesses.setName(Message.FAILED_PROCESSES);
        addQuery(failedProcesses);
        // The StopWorkflowAction data action is hidden, so it is not offered for rows in this
        // table.
        getDataAction(StopWorkflowAction.class).setVisible(false);
        if (Mode.isProduction())
        {
            BaseLabel label = new NoteLabel(Message.WARNING_THIS_IS_PRODUCTION_ANY_CHANGE_YOU_MAKE_HERE_WILL_TAKE_EFFECT_IMMEDIATELY);
            label.setForeground(BaseColor.DEFAULT_RED);
            Row row = new Row();
            row.add(new Spacer(5));
            row.add(label);
            // Index 0 inserts the warning row before every other child, so it appears at the top
            // of the table.
            add(row, 0);
        }
    }

    @Override
    protected Persistent createNewObject()
    {
        // The insert path gets its new object here, so any row added through this table is a
        // process definition and never a process instance.
        return BusinessProcess.createNewProcessDefinition();
    }

    @Override
    public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException
    {
        // The attribute is compared by reference, so only the BusinessProcess.VERSION constant
        // itself takes this branch.
        if (attribute == BusinessProcess.VERSION)
        {
            // If the value cannot be parsed, for example "abc", versionValue stays 0 and the
            // search falls through to the plain expression.
            double versionValue = 0;
            try
            {
                versionValue = Double.parseDouble(value.toString());
            }
            catch (NumberFormatException e)
            {
            }
            // For example, "1" and "1.0" both parse to 1.0, so the normal expression is ORed with
            // VERSION IS NULL and rows with no version count as version 1. A search for "2" gets
            // only the normal expression.
            if (versionValue == 1)
            {
                Expression expression = super.getSearchExpression(attribute, operator, value);
                expression = expression.or(attribute.isNull());
                return expression;
            }
        }
        return super.getSearchExpression(attribute, operator, value);
    }

    @Override
    public BaseForm doInsert()
    {
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) // Multi-customer application
        {
            // Make sure user is an administrator OR this application is operating in the context of a customer. This
            // ensures a user that belongs to multiple customer accounts is not able create objects outside the context
            // of his current customer.
            if (!Application.getInstance().isSystemAdministrator() && (Application.getInstance().getCustomerAccount() == null))
            {
                // Returning null after the dialog means no insert form is opened and nothing is
                // created.
                new MessageDialog(Message.ERROR, MessageAdministration.YOU_ARE_NOT_AUTHORIZED_TO_CREATE_A_BUSINESS_PROCESS, Buttons.OK).setVisible(true);
                return null;
            }
        }
        return super.doInsert();
    }

}

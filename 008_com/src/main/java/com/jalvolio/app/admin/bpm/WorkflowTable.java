/*
 * Shows workflow definitions ("workdef") and workflow instances ("workflow") in an administration
 * table, with columns for the business object name and the event in addition to the usual ones.
 * Five named queries split the records by type and status, and the inactive-definition query keeps
 * only rows whose LATEST flag is null or true. Inserting a row creates a workflow definition.
 * Deleting a row also refreshes workflow flags and recomputes the latest-definition flags. Version
 * searches and the multi-customer insert check work the same way as in the business process table.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.bpm.ExecuteProcessAction;
import com.jalvolio.ui.bpm.ResumeProcessAction;
import com.jalvolio.ui.bpm.StopProcessAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

public class WorkflowTable extends BaseTable
{

    public WorkflowTable()
    {
        super(BusinessProcess.DEFINITION);
        addColumn(BusinessProcess.ID, true);
        addColumn(BusinessProcess.NAME);
        addColumn(BusinessProcess.DESCRIPTION);
        addColumn(BusinessProcess.ACTUAL_BUSINESS_OBJECT_NAME);
        addColumn(BusinessProcess.EVENT);
        addColumn(BusinessProcess.STATUS);
        addColumn(BusinessProcess.VERSION);
        addColumn(BusinessProcess.CREATED_BY);
        addColumn(BusinessProcess.CREATED);
        ObjectQuery<BusinessProcess> activeWorkflowDefinitions = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("workdef").and(BusinessProcess.STATUS.isEqualTo("active"))).orderBy(BusinessProcess.NAME);
        activeWorkflowDefinitions.setName(Message.ACTIVE_WORKFLOW_DEFINITIONS);
        addQuery(activeWorkflowDefinitions);
        // Unlike the active-definition query, this one leaves out rows whose LATEST flag is false;
        // rows with a null flag are still listed.
        ObjectQuery<BusinessProcess> inactiveWorkflowDefinitions = BusinessProcess.select().where(
            BusinessProcess.TYPE.isEqualTo("workdef")
            .and(BusinessProcess.STATUS.isEqualTo("inactive"))
            .and(BusinessProcess.LATEST.isNull().or(BusinessProcess.LATEST.isTrue()))
            ).orderBy(BusinessProcess.NAME);
        inactiveWorkflowDefinitions.setName(Message.INACTIVE_WORKFLOW_DEFINITIONS);
        addQuery(inactiveWorkflowDefinitions);
        // Instance queries sort by ID descending so the newest workflows come first.
        ObjectQuery<BusinessProcess> activeWorkflows = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("workflow").and(BusinessProcess.STATUS.isEqualTo("active"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        activeWorkflows.setName(Message.ACTIVE_WORKFLOWS);
        addQuery(activeWorkflows);
        ObjectQuery<BusinessProcess> completedWorkflows = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("workflow").and(BusinessProcess.STATUS.isEqualTo("success"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        completedWorkflows.setName(Message.COMPLETED_WORKFLOWS);
        addQuery(completedWorkflows);
        ObjectQuery<BusinessProcess> failedWorkflows = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo("workflow").and(BusinessProcess.STATUS.isEqualTo("failed"))).orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
        failedWorkflows.setName(Message.FAILED_WORKFLOWS);
        addQuery(failedWorkflows);
        // The execute, resume and stop process data actions are all hidden for this table.
        getDataAction(ExecuteProcessAction.class).setVisible(false);
        getDataAction(ResumeProcessAction.class).setVisible(false);
        getDataAction(StopProcessAction.class).setVisible(false);
    }

    @Override
    protected Persistent createNewObject()
    {
        // Any row inserted here becomes a new workflow definition.
        return BusinessProcess.createNewWorkflowDefinition();
    }
    
    @Override
    protected void doDelete(Persistent object) throws ValidationException, PersistenceException
    {
        // The row is deleted first so both flag updates see the data without it. If the delete
        // throws, neither update runs.
        super.doDelete(object);
        object.getDefinition().refreshWorkflowFlags();
        BusinessProcess.updateLatestDefinitionFlags();
    }
    
    @Override
    public Message getBusinessObjectPlural()
    {
        // The plural label shown by the table is replaced with "Workflows".
        return Message.WORKFLOWS;
    }

    @Override
    public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException
    {
        if (attribute == BusinessProcess.VERSION)
        {
            // An unparsable value leaves versionValue at 0, so only the plain expression is
            // returned.
            double versionValue = 0;
            try
            {
                versionValue = Double.parseDouble(value.toString());
            }
            catch (NumberFormatException e)
            {
            }
            // For example, a search for "1.0" parses to 1.0 and also matches rows whose VERSION is
            // null. A search for "3" gets only the normal expression.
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
			// ensures a user that belongs to multiple customer accounts is not able to create objects outside the context
			// of his current customer.
			if(!Application.getInstance().isSystemAdministrator() && (Application.getInstance().getCustomerAccount() == null))
			{
				// After the error dialog, returning null means no insert form is opened.
				new MessageDialog(Message.ERROR, MessageAdministration.YOU_ARE_NOT_AUTHORIZED_TO_CREATE_A_BUSINESS_PROCESS, Buttons.OK).setVisible(true);
				return null;
			}
		}
		return super.doInsert();
	}
}

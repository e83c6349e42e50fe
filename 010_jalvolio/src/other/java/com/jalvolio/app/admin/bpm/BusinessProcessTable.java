/*
 * Admin table for process definitions and running processes, both stored as BusinessProcess rows
 * and told apart by TYPE ("procdef" or "process"). Five named queries split them by status.
 * Definitions are sorted by name and processes by ID, highest first. New rows are created as
 * process definitions. Insertion is refused in multi-customer mode for users who are neither
 * system administrators nor linked to a customer account. A version search for 1 also matches rows
 * with no version, and production mode shows a red warning above the table.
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
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.Mode;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Row;

/**
 * A table to display process definitions and processes.
 */
public class BusinessProcessTable
  extends BaseTable
{
  public BusinessProcessTable()
  {
    super(BusinessProcess.DEFINITION);
    // The second argument is passed only for the ID column.
    addColumn(BusinessProcess.ID, true);
    addColumn(BusinessProcess.NAME);
    addColumn(BusinessProcess.DESCRIPTION);
    addColumn(BusinessProcess.STATUS);
    addColumn(BusinessProcess.CREATED_BY);
    addColumn(BusinessProcess.CREATED);
    addColumn(BusinessProcess.VERSION);

    // Process definition queries
    ObjectQuery<BusinessProcess> activeProcessDefinitions = BusinessProcess.select()
      .where(BusinessProcess.TYPE.isEqualTo("procdef")
        .and(BusinessProcess.STATUS.isEqualTo("active")))
      .orderBy(BusinessProcess.NAME);
    activeProcessDefinitions.setName(Message.ACTIVE_PROCESS_DEFINITIONS);
    addQuery(activeProcessDefinitions);

    ObjectQuery<BusinessProcess> inactiveProcessDefinitions = BusinessProcess.select()
      .where(BusinessProcess.TYPE.isEqualTo("procdef")
        .and(BusinessProcess.STATUS.isEqualTo("inactive")))
      .orderBy(BusinessProcess.NAME);
    inactiveProcessDefinitions.setName(Message.INACTIVE_PROCESS_DEFINITIONS);
    addQuery(inactiveProcessDefinitions);

    // Actual "entities" running through the process
    ObjectQuery<BusinessProcess> activeProcesses = BusinessProcess.select()
      .where(BusinessProcess.TYPE.isEqualTo("process")
        .and(BusinessProcess.STATUS.isEqualTo("active")))
      .orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
    activeProcesses.setName(Message.ACTIVE_PROCESSES);
    addQuery(activeProcesses);

    ObjectQuery<BusinessProcess> completedProcesses = BusinessProcess.select()
      .where(BusinessProcess.TYPE.isEqualTo("process")
        .and(BusinessProcess.STATUS.isEqualTo("success")))
      .orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
    completedProcesses.setName(Message.COMPLETED_PROCESSES);
    addQuery(completedProcesses);

    ObjectQuery<BusinessProcess> failedProcesses = BusinessProcess.select()
      .where(BusinessProcess.TYPE.isEqualTo("process")
        .and(BusinessProcess.STATUS.isEqualTo("failed")))
      .orderBy(BusinessProcess.ID, SortDirection.DESCENDING);
    failedProcesses.setName(Message.FAILED_PROCESSES);
    addQuery(failedProcesses);

    // The stop-workflow data action is hidden in this table.
    getDataAction(StopWorkflowAction.class).setVisible(false);

    //If production mode is on, tell user
    if (Mode.isProduction())
    {
      BaseLabel label = new BaseLabel(Message
          .WARNING_THIS_IS_PRODUCTION_ANY_CHANGE_YOU_MAKE_HERE_WILL_TAKE_EFFECT_IMMEDIATELY);
      label.setForeground(Color.RED);
      Row row = new Row();
      row.add(new Spacer(5));
      row.add(label);
      // Inserting at index 0 places the production warning above the table content.
      add(row, 0);
    }
  }

  @Override
  protected Persistent createNewObject()
  {
    // Every row inserted from this table starts as a new process definition, never as a running
    // process.
    return BusinessProcess.createNewProcessDefinition();
  }

  @Override
  public Expression getSearchExpression(Attribute attribute, Operator operator, Object value)
    throws RMException
  {
    if (attribute == BusinessProcess.VERSION)
    {
      double versionValue = 0d;
      try
      {
        // Any value that does not parse keeps versionValue at 0, so the search falls through to
        // the normal expression below.
        versionValue = Double.parseDouble(value.toString());
      }
      catch (NumberFormatException nf)
      {/*ignore*/}

      // Searching "1" or "1.0" parses to 1.0 and also matches rows whose VERSION is null.
      // Searching "2" uses only the normal expression.
      if (versionValue == 1d)
      {
        // Consider a null version to be the same as 1.0 for the purposes of searching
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
    /*
     * With multiple customers enabled, only a system administrator or a user with a customer account
     * may create a business process.
     */

    if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && !Application.getInstance().isSystemAdministrator() && Application.getInstance().getCustomerAccount() == null)
    {
      new MessageDialog(Message.ERROR, MessageAdministration.YOU_ARE_NOT_AUTHORIZED_TO_CREATE_A_BUSINESS_PROCESS, Buttons.OK).setVisible(true);
      // Returning null signals that no form was opened.
      return null;
    }
    else
    {
      return super.doInsert();
    }

  }

}

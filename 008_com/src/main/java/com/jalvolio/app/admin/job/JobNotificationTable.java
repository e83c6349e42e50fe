/*
 * Builds the admin table of job notifications with subscriber and type columns. A subscriber
 * search matches either the notified user's display name or the group's name. Duplicate checks on
 * the current page compare by group when the notification has one, otherwise by user.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.exception.RMException;
import com.jalvolio.job.JobNotification;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ObjectUtil;

public class JobNotificationTable extends BaseTable {

  public JobNotificationTable() {
    super(JobNotification.DEFINITION);

    addColumn(JobNotification.SUBSCRIBER, true);
    addColumn(JobNotification.TYPE);
  }

  
  @Override
  /**
   * Override getSearchExpression to support group references
   */
  public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException {

    // The same operator and value are applied to both paths and joined with or, so a search for
    // "ops" finds rows whose user display name or group name matches it.
    if (attribute == JobNotification.SUBSCRIBER) {
      Expression userExpression = super.getSearchExpression(JobNotification.user().displayName(),
          operator, value);
      Expression groupExpression = super.getSearchExpression(JobNotification.group().name(),
          operator, value);

      return userExpression.or(groupExpression);
    }
    else
      return super.getSearchExpression(attribute, operator, value);
  }

  
  @Override
  protected boolean supportsAddingUnsavedRecords() {
    return true;
  }

  @Override
  protected Boolean containsOnCurrentPageEquals(Persistent object, TableRow tr) {
    // Every row is cast to ObjectTableRow holding a JobNotification, so any other row type throws
    // ClassCastException. A match returns true; no match returns null, never false.
    if (((JobNotification) object).getGroup() != null) {
      if (ObjectUtil.equals(((JobNotification) ((ObjectTableRow) tr).getObject()).getGroup(),
          ((JobNotification) object).getGroup()))
        return true;
    }
    else {
      if (ObjectUtil.equals(((JobNotification) ((ObjectTableRow) tr).getObject()).getUser(),
          ((JobNotification) object).getUser()))
        return true;
    }

    return null;
  }
}

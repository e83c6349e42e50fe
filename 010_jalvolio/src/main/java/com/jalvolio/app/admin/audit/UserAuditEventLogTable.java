/*
 * Lists user audit event log rows in a paged table with nine columns, led by the ID column. The
 * insert and delete actions are removed.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.ui.table.BaseTable;

public class UserAuditEventLogTable extends BaseTable
{
	public UserAuditEventLogTable()
	{
		super(UserAuditEventLog.DEFINITION);
		
		addColumn(UserAuditEventLog.ID, true);
		addColumn(UserAuditEventLog.USER_NAME);
		addColumn(UserAuditEventLog.EVENT_TYPE);
		addColumn(UserAuditEventLog.EVENT_STATUS);
		addColumn(UserAuditEventLog.CREATION_DATE);
		addColumn(UserAuditEventLog.HOST);
		addColumn(UserAuditEventLog.REFERER);
		addColumn(UserAuditEventLog.REQUEST_URL);
		addColumn(UserAuditEventLog.EVENT_COMMENTS);
		
		removeInsertAction();
		removeDeleteAction();

		// Page size is read from the shared default page-size preference once, when the table is
		// built.
		setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
	}
}

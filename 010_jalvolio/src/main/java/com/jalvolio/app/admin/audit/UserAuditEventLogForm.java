/*
 * Builds a form over the user audit event log definition. The form has a single labeled group
 * holding eleven field controls, placed in the order they are added. All data actions are then
 * stripped from the form.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.ui.form.BaseForm;

public class UserAuditEventLogForm extends BaseForm
{
	public UserAuditEventLogForm()
	{
		super(UserAuditEventLog.DEFINITION);
		addGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);

		addControl(UserAuditEventLog.USER_NAME);
		addControl(UserAuditEventLog.ID);
		addControl(UserAuditEventLog.EVENT_TYPE);
		addControl(UserAuditEventLog.EVENT_STATUS);
		addControl(UserAuditEventLog.CREATION_DATE);
		addControl(UserAuditEventLog.REGISTRY_TYPE);
		addControl(UserAuditEventLog.HOST);
		addControl(UserAuditEventLog.REFERER);
		addControl(UserAuditEventLog.REQUEST_URL);
		addControl(UserAuditEventLog.REMOTE_HOST);
		addControl(UserAuditEventLog.REMOTE_ADDRESS);

		removeAllDataActions();
	}
}

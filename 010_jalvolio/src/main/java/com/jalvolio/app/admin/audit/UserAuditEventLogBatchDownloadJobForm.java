/*
 * Supplies the job form for the user audit event log batch download job, tying it to the user
 * audit event log object definition.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.or.Persistent;

public class UserAuditEventLogBatchDownloadJobForm extends JobForm
{
  protected BusinessObjectDefinition<? extends Persistent> getObjectDefinition()
  {
  	return UserAuditEventLog.DEFINITION;
  }
}

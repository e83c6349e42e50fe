/*
 * Cleans up the user audit event log. Execute computes a cutoff from the configured retain days
 * and can first export the rows older than that cutoff to a zipped CSV through
 * UserAuditEventLogDownloadJobUtil. It then deletes those rows. Last, it removes files in the
 * audit folder under the home directory whose age has reached the archive retain days.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileType;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Purge user audit event log system job.
 */
public class UserAuditEventLogPurgeSystemJob extends SystemJob
{
	public final static UserAuditEventLogPurgeSystemJob PROTOTYPE = new UserAuditEventLogPurgeSystemJob();

	public UserAuditEventLogPurgeSystemJob()
	{ 
		super(MessageAdministration.USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB);
	}

	@Override
	public JobParameter[] getParameters()
	{
		JobParameter[] parameters = new JobParameter[1];
		
		parameters[0] = new JobParameter(
				MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE, 
				MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE_DESC,
				3, 
				true);
		
		// Archiving stays on unless a run sets this parameter to something else.
		parameters[0].setDefault("true");
				
		return parameters;	
	}

	@SuppressWarnings("unchecked")
	@Override
	public Serializable execute(JobContext context) throws JobException
	{
		// Any value other than "true" (in any case), including null, skips the archive step.
		String archive = (String) context.get(MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE);

		// Compute the cutoff date from the configured days to retain.
		Calendar cal = Calendar.getInstance();
		// With 30 retain days, a run deletes rows created more than 30 days before this moment, to
		// the millisecond.
		cal.add(Calendar.DATE, - 1 * ApplicationProperties.getUserAuditEventLogRetainDays());
		Date deleteOlderThan = cal.getTime();  

		// Create an expression based on the day to delete.
		Expression condition = UserAuditEventLog.CREATION_DATE.isLessThan(deleteOlderThan);

		// Delete the audit logs.
		DeleteQuery<UserAuditEventLog> delete = new DeleteQuery<UserAuditEventLog>(UserAuditEventLog.DEFINITION, condition);
		
		Serializable ret = null;

		try 
		{	
			// The export uses the same condition as the delete and runs first. If it throws, the
			// JobException propagates before delete.execute, so the rows stay in place.
			if ("true".equalsIgnoreCase(archive))
			{
				ret = UserAuditEventLogDownloadJobUtil.downloadAndAttachDataFile(context, condition.toXML(), FileType.CSV, true);
			}
			
			delete.execute();
			
			purgeArchiveFiles();

			// Null when archiving is off or when no rows matched.
			return ret;
		} 
		catch (PersistenceException e) 
		{
			throw new JobException(e);
		}
	}

	private void purgeArchiveFiles()
	{
		File dir = new File(FileManager.getJalvolioHome() + File.separator + "audit");

		File [] listFiles = dir.listFiles(new PurgeFileFilter());
		
		// listFiles returns null when the folder is missing or cannot be read.
		if (listFiles == null)
			return;

		for (File fname : listFiles) 
		{
			if (!fname.isDirectory())
				fname.delete();
		}
	}

	private static class PurgeFileFilter implements FileFilter
	{
		int _daysToRatain = 0;

		public PurgeFileFilter()
		{
			_daysToRatain = ApplicationProperties.getUserAuditEventLogArchiveFileRetainDays();
		}

		@Override
		public boolean accept(File pathname)
		{
			// The 24L keeps the product in long arithmetic. With 7 days the threshold is
			// 604,800,000 ms; with 0 days, every file passes.
			return ((System.currentTimeMillis() - pathname.lastModified()) >= _daysToRatain * 24L * 60 * 60 * 1000);
		}
	}
}

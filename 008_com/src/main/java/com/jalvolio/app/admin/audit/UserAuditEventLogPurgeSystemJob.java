/*
 * System job that deletes audit event log rows older than the configured number of retain days.
 * When the archive parameter is true, it first exports those rows to a zipped CSV in the audit
 * directory. Afterwards it removes files in that directory that are older than a separate
 * retention. One creation-date condition drives both the export and the delete, so an archive
 * holds exactly the rows that are about to be removed. The export must run before the delete.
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

public class UserAuditEventLogPurgeSystemJob extends SystemJob {

	/**
	 * Shared instance of the job.
	 */
	public static final UserAuditEventLogPurgeSystemJob PROTOTYPE = new UserAuditEventLogPurgeSystemJob();
	
	public UserAuditEventLogPurgeSystemJob() {
		super(MessageAdministration.USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB);
	}
	
	/**
	 * Return the list of input parameters.
	 * 
	 * @return List of <code>JobParameter</code> objects
	 */
	@Override
	public JobParameter[] getParameters() {

		JobParameter[] parameters = new JobParameter[1];
		parameters[0] = new JobParameter(MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE, 
				MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE_DESC, 
				JobParameter.BOOLEAN, 
				true);
		// Archiving is on unless turned off; execute compares case-insensitively with "true", so
		// any other value, or no value, skips it.
		parameters[0].setDefault("true");
		
		return parameters;
	}
	
	/**
	 * @see com.jalvolio.job.IJob#execute(JobContext)
	 */
	@Override
	public Serializable execute(JobContext context) throws JobException {

		String archive = (String) context.get(MessageAdministration.USER_AUDIT_EVENT_LOG_ARCHIVE);
		// build up expression dynamically
		// <days to retain> days of records
		Calendar cal = Calendar.getInstance();
		// With 30 retain days, the cutoff is the same time of day 30 days earlier; only rows
		// created strictly before it match.
		cal.add(Calendar.DATE, -1 *  ApplicationProperties.getUserAuditEventLogRetainDays());
		Date deleteOlderThan = cal.getTime();

		Expression condition = UserAuditEventLog.CREATION_DATE.isLessThan(deleteOlderThan);
			
		// build up delete query
		DeleteQuery<UserAuditEventLog> delete = new DeleteQuery<UserAuditEventLog>(UserAuditEventLog.DEFINITION, condition);
		// Stays null when archiving is off; in archive mode the helper also returns null when no
		// rows matched.
		Serializable ret = null;
        try {
        	if("true".equalsIgnoreCase(archive)){
        		ret = UserAuditEventLogDownloadJobUtil.downloadAndAttachDataFile(context, condition.toXML(),FileType.CSV, true);
        	}
        	// A failed export throws JobException out of this method before this line, so no rows
        	// are deleted without their archive.
        	delete.execute();
        	purgeArchiveFiles();
        	return ret;
        } catch (PersistenceException e) {
            throw new JobException(e);
        }
	}

	private void purgeArchiveFiles() {
    	File dir = new File(FileManager.getJalvolioHome() + File.separator + "audit");
    	File []listFiles = dir.listFiles(new PurgeFileFilter());
    	// listFiles returns null when the audit directory does not exist or cannot be read.
    	if(listFiles == null ) {
    		return;
    	} else {
  	    	for (File fname: listFiles) {
	    		// Subdirectories are kept; only plain files are deleted.
	    		if (!fname.isDirectory()){
    				fname.delete();
    			}
	    	}
    	}
	}
	
	private static class PurgeFileFilter implements FileFilter{
		int _daysToRatain = 0;
		
		public PurgeFileFilter() {
			 _daysToRatain = ApplicationProperties.getUserAuditEventLogArchiveFileRetainDays();
		}

		/**
		 * A file is accepted when its age in milliseconds is at least days × 86,400,000; for 7
		 * days that is 604,800,000 ms. With 0 days, every file is accepted. The 24L keeps the
		 * product in long arithmetic so it cannot overflow int.
		 */
		@Override
		public boolean accept(File pathname) {
			// accept files older than the retention period
			if((System.currentTimeMillis() - pathname.lastModified()) >= ((_daysToRatain* 24L * 60 * 60 * 1000) )){
				return true;
			}
			
			return false;
		}
	}
}

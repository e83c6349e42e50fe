/*
 * Backs up the current configuration through BackupManager under the comment "Automated Backup",
 * then removes such automated backups older than the given number of days. Pruning first deletes
 * each old version's rows from adf_configured_property_bak by id, then deletes the version object
 * and commits. Only the backup step's duration is reported.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.BackupManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class ConfigurationBackupJob implements IJob {

	public Message getName() {
		return MessageAdministration.CONFIGURATION_BACKUP;
	}

	public Message getDescription() {
		return MessageAdministration.CONFIGURATION_BACKUP_DESCRIPTION;
	}

	public JobForm getForm() {		
		return (JobForm) Job.DEFINITION.createDefaultForm();
	}

	public JobParameter[] getParameters() {
		JobParameter[] parameters = new JobParameter[1];
		// DAYS is read back in execute under its untranslated text; zero or a negative value turns
		// pruning off.
		parameters[0] = new JobParameter(MessageAdministration.DAYS, MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_BACKUPS_TO_KEEP, 1, true);
		return parameters;
	}

	public JobOutputParameter[] getOutputParameters() {
		return null;
	}

	public Serializable execute(JobContext context) throws JobException {
		try {
			// Backups are later matched by this exact comment text, so only versions created by
			// this job are pruned; backups with other comments are kept.
			String comment = "Automated Backup";
			long t0 = System.currentTimeMillis();
			BackupManager.getInstance().backup(comment);
			long t1 = System.currentTimeMillis();
			
			int numDays = context.getInt(MessageAdministration.DAYS.getUnTranslatedText());
			if ( numDays > 0 ) 
			{
				Calendar cal = Calendar.getInstance();
				// The cutoff is now minus numDays days; with 7 on the 20th of a month it is the
				// 13th at the same time of day, and only versions created strictly before it
				// match.
				cal.add(Calendar.DAY_OF_MONTH, -1 * numDays);
				Date olderThan = cal.getTime();
				ObjectQuery<AdfConfigurationVersion> query = 
					AdfConfigurationVersion.select().where(AdfConfigurationVersion.COMMENTS.isEqualTo(comment)
								.and(AdfConfigurationVersion.CREATION_DATE.isLessThan(olderThan)));
				
				for (AdfConfigurationVersion version : query.execute()) 
				{
					// The backup property rows are removed first by SQL keyed on the version id,
					// then the version itself. Each version commits on its own, so a failure
					// partway through leaves the earlier deletions in place.
					JDBCUtil.executeUpdate("delete from adf_configured_property_bak where " +
							"configuration_version_id = " + version.getId());
					version.delete();
					PersistenceService.getInstance().commit();					
				}
			}
			// The elapsed time covers only the backup call, not the pruning.
			return "Backed up the current configuration in "+(t1 - t0)+"ms";
		} catch (PersistenceException e) {
			throw new JobException(e);
		}
	}

	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
			throws RMException {
		return null;
	}

	public int getPercentComplete() {
		return -1;
	}

	public boolean isAbortable() {
		return false;
	}

	public void abort() {	
	}

	public boolean notifySubscribers() {
		return true;
	}

}

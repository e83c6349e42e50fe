/*
 * Takes an automated configuration backup through BackupManager, then prunes old automated
 * backups. When the DAYS parameter is positive, it deletes every configuration version whose
 * comment equals the automated-backup text and whose creation date is older than that many days.
 * Other backups are left alone because they carry other comments. A PersistenceException from the
 * backup or the pruning is rethrown wrapped in a JobException.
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

public class ConfigurationBackupJob implements IJob
{

    public Message getName()
    {
        return MessageAdministration.CONFIGURATION_BACKUP;
    }

    public Message getDescription()
    {
        return MessageAdministration.CONFIGURATION_BACKUP_DESCRIPTION;
    }

    public JobForm getForm()
    {
        // The job form is the default form created from the Job definition.
        return (JobForm) Job.DEFINITION.createDefaultForm();
    }

    public JobParameter[] getParameters()
    {
        JobParameter[] params =
        { new JobParameter(MessageAdministration.DAYS, MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_BACKUPS_TO_KEEP,
                JobParameter.INTEGER, true) };

        return params;
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    public Serializable execute(JobContext context) throws JobException
    {
        try
        {
            String comment = MessageAdministration.AUTOMATED_BACKUP.getUnTranslatedText();
            long t0 = System.currentTimeMillis();
            // The backup runs before the pruning, so its new version is never older than a cutoff
            // at least one day back.
            BackupManager.getInstance().backup(comment);
            long t1 = System.currentTimeMillis();
            int numDays = context.getInt(MessageAdministration.DAYS.getUnTranslatedText());
            if (numDays > 0)
            {
                Calendar cal = Calendar.getInstance();
                // Worked example: with numDays 7 run on the 10th, the cutoff is the same time on
                // the 3rd, and versions created before it are removed.
                cal.add(Calendar.DAY_OF_MONTH, -1 * numDays);
                Date olderThan = cal.getTime();
                ObjectQuery<AdfConfigurationVersion> query =
                        AdfConfigurationVersion.select().where(
                                AdfConfigurationVersion.COMMENTS.isEqualTo(comment).and(
                                        AdfConfigurationVersion.CREATION_DATE.isLessThan(olderThan)));                
                // For each version, its rows in adf_configured_property_bak are deleted before the
                // version itself, so no backup rows still refer to a removed version id. A commit
                // follows each version.
                for (AdfConfigurationVersion version : query.execute())
                {
                    // first delete the backups on this versions.
                    JDBCUtil.executeUpdate("delete from adf_configured_property_bak where configuration_version_id = " 
                        + version.getId());
                    version.delete();
                    PersistenceService.getInstance().commit();
                }
            }
            // The reported time covers only the backup call, not the pruning.
            return "Backed up the current configuration in " + (t1 - t0) + "ms";
        }
        catch (PersistenceException e)
        {
            throw new JobException(e);
        }
    }

    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
    {
        return null;
    }

    public int getPercentComplete()
    {
        // -1 is returned instead of a percentage, since execute tracks no progress.
        return -1;
    }

    public boolean isAbortable()
    {
        return false;
    }

    public void abort()
    {
    
    }

    public boolean notifySubscribers()
    {
        // Unlike the tracking cleanup job, this job returns true here.
        return true;
    }

}

package com.jalvolio.job.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * System job that deletes the one-time jobs of this node's cluster that ended (successfully,
 * aborted or failed) longer ago than the days of jobs to keep (property LOTS.job.daysToKeep).
 * Repeating jobs stay; each of their runs is a one-time job of its own.
 */
public class JobPurgerSystemJob extends SystemJob {

    private static final Logger s_log = Logger.getLogger(JobPurgerSystemJob.class.getName());

    public static final JobPurgerSystemJob PROTOTYPE = new JobPurgerSystemJob();

    public JobPurgerSystemJob() {
        super(MessageJob.JOB_PURGER_SYSTEM_JOB);
    }

    @Override
    public Serializable execute(JobContext context) throws JobException {
        // Surrounding spaces in the property are trimmed. A value that is not a number throws
        // NumberFormatException, so the job fails before anything is deleted.
        int daysToKeep = Integer.parseInt(String.valueOf(PropertyDefinition.DAYS_WORTH_OF_JOBS_TO_KEEP.getValue()).trim());
        Calendar cal = Calendar.getInstance();
        // Counts back whole days from now and keeps the time of day: 7 days at 14:30 gives a
        // cutoff of 14:30 seven days earlier. A value of 0 purges every ended job.
        cal.add(Calendar.DATE, -daysToKeep);

        List<Integer> ended = new ArrayList<Integer>();
        ended.add(Integer.valueOf(Job.COMPLETED_SUCCESSFULLY));
        ended.add(Integer.valueOf(Job.ABORTED));
        ended.add(Integer.valueOf(Job.FAILED));
        ObjectQuery<Job> query = Job.selectAllJobs().where(Job.STATUS.isContainedIn(ended)
            .and(Job.REPEATING.isFalse())
            .and(Job.END_TIME.isLessThan(cal.getTime())));

        int count = 0;
        try {
            for (Job job : query.execute()) {
                job.delete();
                count++;
            }
            // One commit after all the deletes. A failure part way through throws before the
            // commit is reached.
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e) {
            throw new JobException(e);
        }
        s_log.debug("Purged " + count + " jobs that ended before " + cal.getTime());
        return MessageJob.NUMBER_OF_JOBS_PURGED.args(Integer.valueOf(count));
    }
}

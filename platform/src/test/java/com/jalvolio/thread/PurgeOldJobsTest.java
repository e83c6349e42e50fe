package com.jalvolio.thread;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.util.PurgeUtilityJob;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceService;

import java.util.Date;
import java.util.List;

/**
 * The administrator purges old jobs (Admin › Utilities › Purge, Job, a criterion, Purge Now): the
 * purge job the utility submits runs and removes the chosen jobs.
 */
public class PurgeOldJobsTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testPurgeNowRemovesOldJobs() throws Exception {
        // A unique description makes the purge criterion match this job only.
        String description = "Old job " + System.currentTimeMillis();
        Job old = Job.createJob(PurgeUtilityJob.class.getName());
        old.setDescription(description);
        old.setStatus(Job.COMPLETED_SUCCESSFULLY);
        // An end time of 0 ms since the epoch makes the job older than any real one.
        old.setEndTime(new Date(0));
        old.commit();
        PersistenceService.closeInstance();

        // what Purge Now does with the criterion "Description is equal to ..."
        Job.DEFINITION.newInstance().createPurgeJob(Job.DESCRIPTION.isEqualTo(description), "false");
        PersistenceService.closeInstance();
        // The scheduler runs the purge job that createPurgeJob submitted.
        new JobSchedulerScheduledService().execute();

        // Poll for up to 60 seconds (120 × 500 ms) until the job is gone.
        for (int i = 0; i < 120 && !find(description).isEmpty(); i++) {
            Thread.sleep(500);
        }
        assertTrue(find(description).isEmpty());
    }

    private static List<Job> find(String description) {
        PersistenceService.closeInstance();
        return Job.select().where(Job.DESCRIPTION.isEqualTo(description)).execute();
    }
}

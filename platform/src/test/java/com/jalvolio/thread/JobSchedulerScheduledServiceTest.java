package com.jalvolio.thread;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.ConfigurationBackupJob;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.FormMode;

import java.lang.reflect.Method;

/**
 * A job is created on the job form, as a user does (Admin › Jobs › Create), and the scheduler
 * runs it to completion.
 */
public class JobSchedulerScheduledServiceTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testConfigurationBackupJobRunsToCompletion() throws Exception {
        // the scheduler's first pass brings the job catalog into JOB_DEFINITION, as at a start
        JobSchedulerScheduledService scheduler = new JobSchedulerScheduledService();
        scheduler.execute();
        PersistenceService.closeInstance();

        Job job = (Job) Job.DEFINITION.newInstance();
        JobForm form = (JobForm) Job.DEFINITION.createDefaultForm();
        form.setMode(FormMode.EDIT);
        form.setObject(job);
        form.getJob().setValue(JobDefinition.getInstance(ConfigurationBackupJob.class.getName()));
        // what choosing a job in the list does: its parameters are shown
        Method show = JobForm.class.getDeclaredMethod("showSelectedJobDetails");
        show.setAccessible(true);
        show.invoke(form);
        form.getParameterControlsByName().get("Days").setValue("7");
        form.saveChanges();
        Long id = job.getId();
        assertNotNull(id);
        PersistenceService.closeInstance();

        scheduler.execute();
        Job ran = waitForEnd(id);
        assertTrue(String.valueOf(((JobData) ran.getJobData()).getResult()), ran.isCompletedSuccessfully());
        assertNotNull(ran.getStartTime());
        assertTrue(String.valueOf(((JobData) ran.getJobData()).getResult()).startsWith("Backed up the current configuration"));
    }

    private static Job waitForEnd(Long id) throws Exception {
        for (int i = 0; i < 120; i++) {
            PersistenceService.closeInstance();
            Job job = Job.findByKey(id);
            if (job.getEndTime() != null || job.isFailed()) {
                return job;
            }
            Thread.sleep(500);
        }
        fail("The job did not end");
        return null;
    }
}

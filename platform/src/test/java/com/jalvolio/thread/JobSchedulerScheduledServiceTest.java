package com.jalvolio.thread;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.admin.job.JobNotificationTable;
import com.jalvolio.app.job.ConfigurationBackupJob;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobNotification;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.Node;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;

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
        JobSchedulerScheduledService scheduler = new JobSchedulerScheduledService();
        Long id = createBackupJob(scheduler, null);

        scheduler.execute();
        Job ran = waitForEnd(id);
        assertTrue(String.valueOf(((JobData) ran.getJobData()).getResult()), ran.isCompletedSuccessfully());
        assertNotNull(ran.getStartTime());
        assertTrue(String.valueOf(((JobData) ran.getJobData()).getResult()).startsWith("Backed up the current configuration"));
    }

    /**
     * At a restart, a job left running on this node whose class no longer loads is reset like the
     * others, and the restart goes on.
     */
    public void testRestartResetsAJobWhoseClassNoLongerLoads() throws Exception {
        JobSchedulerScheduledService scheduler = new JobSchedulerScheduledService();
        Long id = createBackupJob(scheduler, null);
        Job job = Job.findByKey(id);
        job.setClassName("com.jalvolio.app.job.RemovedJob");
        job.setNode(Node.getInstance().getId().longValue());
        job.setRunning();
        job.commit();
        PersistenceService.closeInstance();

        Method init = JobSchedulerScheduledService.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);
        PersistenceService.closeInstance();
        assertTrue(Job.findByKey(id).isFailed());
    }

    /**
     * Jobs › Create…: a second user added to the Subscribers group as an Always subscriber is
     * listed when the job is opened again, and gets the completion notice in the Inbox.
     */
    public void testSubscriberIsKeptAndNotified() throws Exception {
        String username = "subscriber." + System.currentTimeMillis();
        ApplicationUserForm userForm = new ApplicationUserForm();
        userForm.setObject(ApplicationUser.DEFINITION.newInstance());
        userForm.setMode(FormMode.EDIT);
        userForm.getControl(ApplicationUser.contact().firstName()).setValue("Sue");
        userForm.getControl(ApplicationUser.contact().lastName()).setValue("Scriber");
        userForm.getControl(ApplicationUser.DISPLAY_NAME).setValue("Sue Scriber " + username);
        userForm.getControl(ApplicationUser.USERNAME).setValue(username);
        userForm.getControl(ApplicationUser.contact().email()).setValue("sue@example.com");
        userForm.saveChanges();
        JobSchedulerScheduledService scheduler = new JobSchedulerScheduledService();
        Long id = createBackupJob(scheduler, username);
        ApplicationUser user = ApplicationUser.findByUsername(username);

        JobForm form = (JobForm) Job.DEFINITION.createDefaultForm();
        form.setObject(Job.findByKey(id));
        BaseTable subscribers = subscribers(form);
        assertEquals(2, subscribers.getTotalRowCount());
        boolean listed = false;
        for (int i = 0; i < 2; i++) {
            listed |= user.equals(((JobNotification) subscribers.getObject(i)).getUser());
        }
        assertTrue("The subscriber is not listed", listed);

        scheduler.execute();
        assertTrue(waitForEnd(id).isCompletedSuccessfully());
        // the notice is sent once the job's end is stored
        int notices = 0;
        for (int i = 0; i < 40 && notices == 0; i++) {
            Thread.sleep(i == 0 ? 0 : 250);
            PersistenceService.closeInstance();
            notices = InboxItem.select().where(InboxItem.to().id().isEqualTo(user.getId())).execute().size();
        }
        assertEquals(1, notices);
    }

    /**
     * A configuration backup job made on the job form, as a user does, with the user of this name
     * (picked in the subscriber's form) added to the subscriber the form gives, the current user.
     */
    private static Long createBackupJob(JobSchedulerScheduledService scheduler, String subscriber) throws Exception {
        // the scheduler's first pass brings the job catalog into JOB_DEFINITION, as at a start
        scheduler.execute();
        PersistenceService.closeInstance();

        Job job = Job.DEFINITION.newInstance();
        JobForm form = (JobForm) Job.DEFINITION.createDefaultForm();
        form.setMode(FormMode.EDIT);
        form.setObject(job);
        // the job form is opened in a dialog, which it closes once the job is saved
        new FormDialog(form, Buttons.NONE, true, true);
        form.getJob().setValue(JobDefinition.getInstance(ConfigurationBackupJob.class.getName()));
        // what choosing a job in the list does: its parameters are shown
        Method show = JobForm.class.getDeclaredMethod("showSelectedJobDetails");
        show.setAccessible(true);
        show.invoke(form);
        form.getParameterControlsByName().get("Days").setValue("7");
        if (subscriber != null) {
            JobNotification notification = JobNotification.DEFINITION.newInstance();
            notification.setUser(ApplicationUser.findByUsername(subscriber));
            notification.setType(JobNotification.TYPE_ALWAYS);
            subscribers(form).addObject(notification);
        }
        form.saveChanges();
        assertNotNull(job.getId());
        PersistenceService.closeInstance();
        return job.getId();
    }

    private static BaseTable subscribers(JobForm form) {
        for (ControlGroup group : form.getControlGroups()) {
            if (group instanceof TableControlGroup && ((TableControlGroup) group).getTable() instanceof JobNotificationTable) {
                return ((TableControlGroup) group).getTable();
            }
        }
        throw new AssertionError("No Subscribers group");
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

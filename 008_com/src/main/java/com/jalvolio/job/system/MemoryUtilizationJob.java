/*
 * Samples heap usage, measures every live application session by serializing it, and builds a
 * plain-text report that is logged at debug level and returned as the job result. getParameters
 * declares three thresholds, and execute reads each one back under its message's untranslated
 * text, falling back to the same defaults. A notification is sent when heap utilization or any
 * single session reaches its threshold. Sessions at or above the report threshold are listed
 * largest first through the ordering of UserAndSize.
 */
package com.jalvolio.job.system;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MemoryUtilizationJob implements IJob {

    /**
     * Pairs a session's username with its serialized size in bytes; the natural order is
     * descending by size, so Collections.sort puts the largest sessions first in the report.
     */
    private static final class UserAndSize implements Comparable<UserAndSize> {
        private String _username;
        private long _size;

        private UserAndSize(String username, long size) {
            super();
            _username = username;
            _size = size;
        }

        @Override
        public int compareTo(UserAndSize that) {
            // A null argument is treated as equal instead of throwing.
            if (that == null)
                return 0;

            // NEGATE the value, since we want the bigger thing sorted earlier
            return -1 * new Long(_size).compareTo(new Long(that._size));
        }

    }

    private static final Logger s_log = Logger.getLogger(MemoryUtilizationJob.class.getName());

    /**
     * execute looks the parameter value up under this message's untranslated text, so editing the
     * text also changes the key being read.
     */
    private static final Message SESSION_NOTIFICATION_THRESHOLD = new Message("Session Notification Threshold");
    private static final Message SESSION_NOTIFICATION_THRESHOLD_DESCRIPTION = new Message(
            "Notifications will be sent out if any user session exceeds this size.");

    private static final Message SESSION_REPORT_THRESHOLD = new Message("Session Report Threshold");
    private static final Message SESSION_REPORT_THRESHOLD_DESCRIPTION = new Message(
            "User sessions below this size will not be written out to the log.");

    private static final Message SYSTEM_NOTIFICATION_THRESHOLD = new Message("System Notification Threshold");
    private static final Message SYSTEM_NOTIFICATION_THRESHOLD_DESCRIPTION = new Message(
            "Notifications will be sent out if the system memory used exceeds this size.");

    public MemoryUtilizationJob() {
        super();
    }

    @Override
    public Message getName() {
        return MessageJob.MEMORY_USAGE_MONITOR;
    }

    @Override
    public Message getDescription() {
        return MessageJob.MEMORY_USAGE_MONITOR_DESCRIPTION;
    }

    @Override
    public JobParameter[] getParameters() {

        // The array order fixes the parameter order: system percentage, then session notification
        // size, then session report size.
        JobParameter[] parameters = new JobParameter[3];

        parameters[0] = new JobParameter(SYSTEM_NOTIFICATION_THRESHOLD, SYSTEM_NOTIFICATION_THRESHOLD_DESCRIPTION,
                JobParameter.INTEGER, true);
        // Yields 21 choices, 0 to 100 in steps of 5, and stores each as a bare percentage string
        // such as "75".
        for (int i = 0; i <= 100; i += 5) {
            parameters[0].addChoice(new JobParameterChoice("" + i, new Message(i + "% Utilization")));
        }
        parameters[0].setDefault("75");

        parameters[1] = new JobParameter(SESSION_NOTIFICATION_THRESHOLD, SESSION_NOTIFICATION_THRESHOLD_DESCRIPTION,
                JobParameter.INTEGER, true);
        for (int i = 1; i <= 10; i++) {
            // Choice values are byte counts, not megabytes: i = 5 stores "5242880" under the label
            // "5 MB", which matches the default below.
            parameters[1].addChoice(new JobParameterChoice("" + i * 1024 * 1024, new Message(i + " MB")));
        }
        parameters[1].setDefault("" + 5 * 1024 * 1024);

        parameters[2] = new JobParameter(SESSION_REPORT_THRESHOLD, SESSION_REPORT_THRESHOLD_DESCRIPTION,
                JobParameter.INTEGER, true);
        for (int i = 1; i <= 10; i++) {
            parameters[2].addChoice(new JobParameterChoice("" + i * 1024 * 1024, new Message(i + " MB")));
        }
        parameters[2].setDefault("" + 1 * 1024 * 1024);

        return parameters;
    }

    @Override
    public Serializable execute(JobContext job) throws JobException {
        // These defaults repeat the ones set in getParameters, so a context without a stored value
        // behaves like the default choice.
        int systemPctThreshold = job
                .getInt(SYSTEM_NOTIFICATION_THRESHOLD.getUnTranslatedText(), 75);

        long sessionSizeNotificationThreshold = job
                .getLong(SESSION_NOTIFICATION_THRESHOLD.getUnTranslatedText(), 5 * 1024L * 1024L);

        long sessionSizeReportThreshold = job
                .getLong(SESSION_REPORT_THRESHOLD.getUnTranslatedText(), 1 * 1024L * 1024L);

        boolean sendNotification = false;

        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        long max = Runtime.getRuntime().maxMemory();
        // Used is the part of the currently reserved heap that is occupied, while pct is taken
        // against max, the ceiling the heap may grow to.
        long used = total - free;

        // Integer division truncates; for example, max 1024 MB, total 512 MB and free 112 MB give
        // used 400 MB and pct 39.
        int pct = (int) ((used * 100) / max);
        List<UserAndSize> users = new ArrayList<UserAndSize>();

        if (pct >= systemPctThreshold) {
            sendNotification = true;
        }

        List<Application> applications = SessionManager.getInstance().getApplicationInstances();
        for (Application app : applications) {
            // A failure on one session is logged and that session is skipped, so the remaining
            // sessions are still measured.
            try {
                long size = getSize(app);

                // The two checks are independent; with the defaults, a 3 MB session is listed in
                // the report but does not trigger a notification.
                if (size >= sessionSizeReportThreshold) {
                    users.add(new UserAndSize(app.getUsername(), size));
                }

                if (size >= sessionSizeNotificationThreshold) {
                    sendNotification = true;
                }
            } catch (Throwable t) {
                s_log.error(t);
            }
        }

        // Sort users by session size
        Collections.sort(users);

        StringBuffer sb = new StringBuffer();
        sb.append("Memory Utilization Report as of " + new Date() + "\n");
        sb.append("========================================\n");
        // Byte values are shown as whole megabytes by repeated integer division, so 1.9 MB appears
        // as 1.
        sb.append("Total Memory: " + Format.getNumberFormatter(0).getFormattedValue(max / 1024 / 1024) + " MB\n");
        sb.append("Used Memory: " + Format.getNumberFormatter(0).getFormattedValue(used / 1024 / 1024) + " MB\n");
        sb.append("Utilization: " + pct + "%\n");
        sb.append("Users: " + applications.size() + "\n");

        if (!users.isEmpty()) {
            sb.append("Top Consumers:\n");

            int count = 1;
            for (UserAndSize user : users) {
                // Ranks follow the descending sort, so rank 1 is the largest session.
                sb.append("" + count + ") " + user._username + " - " + user._size / 1024 / 1024 + " MB\n");
                count++;
            }
        }

        // The report is only logged at debug level, but it is always returned as the job's output
        // whether or not anyone is notified.
        s_log.debug(sb.toString());

        // Now, send out notifications if necessary
        if (sendNotification) {
            try {
                // The tech support user is notified only when its id is configured; if no user has
                // that key, the lookup failure becomes a JobException.
                if (ApplicationProperties.TECH_SUPPORT_USER_ID != null) {
                    ApplicationUser to = ApplicationUser.findByKey(ApplicationProperties.TECH_SUPPORT_USER_ID);
                    NotificationManager.getInstance().notifyUser(to, "Memory Utilization Warning", sb.toString(),
                            "warning");
                }

                // Send a notification to all the job subscribers.
                for (JobNotification subscriber : job.getJob().getSubscribers()) {

                    // Subscriptions without a user are skipped.
                    if (subscriber.getUser() != null) {
                        NotificationManager.getInstance().notifyUser(subscriber.getUser(), "Memory Utilization Warning",
                                sb.toString(), "warning");
                    }
                }
            } catch (NoSuchObjectException e) {
                // A lookup or persistence failure stops the loop, so subscribers after the failing
                // one receive no notification.
                throw new JobException(e);
            } catch (PersistenceException e) {
                throw new JobException(e);
            }
        }

        return sb.toString();
    }

    /**
     * The size is the length of the Java serialization of the whole Application object graph, so
     * it is an estimate rather than the heap footprint.
     */
    private long getSize(Application app) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(app);
            oos.flush();
            oos.close();

            return baos.size();
        } catch (IOException e) {
            // Any IOException, including an object that cannot be serialized, is logged and yields
            // 0, which keeps that session under every threshold.
            s_log.error(e);
        }

        return 0;
    }

    @Override
    public void abort() {
        // nothing
    }

    @Override
    public int getPercentComplete() {
        return -1;
    }

    @Override
    public boolean isAbortable() {
        return false;
    }

    @Override
    public JobForm getForm() {
        return new JobForm();
    }

    @Override
    public boolean notifySubscribers() {
        // Returns false; execute notifies subscribers itself, and only when a threshold is
        // reached.
        return false;
    }

    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) {
        // A restart reuses the parameters stored with the earlier run instead of asking for new
        // ones.
        return previouslyExecutedJob.getJobData().getParameters();
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

}

package com.jalvolio.job.system;

import com.jalvolio.app.util.LMWContentUtil;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.html.jsoup.HtmlUtil;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.Announcement;
import com.jalvolio.security.AdminUser;
import com.jalvolio.util.CookieUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.jsoup.safety.Whitelist;

/**
 * This job is to send notification emails to who want to be notified about
 * planned outage. Web content in the planned outage directory will be the
 * content of the email and at least one email address is required to activate
 * the job.
 */
public class MaintenanceNotificationSystemJob extends SystemJob {

    private static final Logger s_log = Logger.getLogger(MaintenanceNotificationSystemJob.class.getName());
    public static final MaintenanceNotificationSystemJob PROTOTYPE = new MaintenanceNotificationSystemJob();

    public MaintenanceNotificationSystemJob() {
        super(MessageAdministration.MAINTENANCE_NOTIFICATION_SYSTEM_JOB);
    }

    /**
     * 1) Check the planned outage directory. If there is no content, return
     * 2) If there is an announcement corresponding to this outage, return.
     * 3) If not, create a new announcement and attach the new contents
     * 4) Get the email addresses from the application properties. If either
     * the addresses or the message is empty, return; otherwise send the email
     * 
     * @param job
     *            The context of the running job.
     * 
     * @return a success message
     * @see com.jalvolio.job.system.SystemJob#execute(com.jalvolio.job.JobContext)
     */
    @Override
    public Serializable execute(JobContext job) throws JobException {
        // The announcement side effects in getNotificationMessage run before the address check, so
        // announcements stay in step with the outage files even when nobody is configured to
        // receive mail.
        String message = getNotificationMessage();

        String emailList = ApplicationProperties.getMaintenanceNotificationEmailAddresses();
        // A null message means no outage files, or an announcement already matches their newest
        // modification date, so the same outage is mailed only once.
        if (StringUtil.isEmptyString(emailList) || StringUtil.isEmptyString(message)) {
            return MessageAdministration.MAINTENANCE_JOB_SUCCESS;
        }
        Email email = Email.DEFINITION.newInstance();

        // Addresses may be separated by semicolons, commas or spaces, and runs of separators yield
        // no empty tokens.
        StringTokenizer st = new StringTokenizer(emailList, ";, ");
        String adminEmail = AdminUser.getInstance().getUser().getEmail();
        // The single "to" recipient is the admin user's address, falling back to the send-as
        // address; every configured subscriber goes in bcc so they never see each other.
        String toEmail = (adminEmail != null) ? adminEmail : ApplicationProperties.getSendMailAs();

        email.addToAddresse(createEmailAddress("to", toEmail));
        while (st.hasMoreTokens()) {
            email.addBccAddresse(createEmailAddress("bcc", st.nextToken()));
        }
        email.setBody(message);
        email.setSubject(MessageAdministration.MAINTENANCE_NOTIFICATION.getTranslatedText());

        // A send or commit failure fails the job, while the new announcement stays committed, so
        // the next run finds it matching and does not resend.
        try {
            email.send();
            email.commit();
        } catch (Exception e) {
            s_log.error(e);
            throw new JobException(e);
        }
        return MessageAdministration.MAINTENANCE_JOB_SUCCESS;
    }

    /**
     * Get the notification message that will be sent in notification email
     * 
     * @return message A String contains notification message
     */
    private String getNotificationMessage() throws JobException {
        String message = null;

        // Every enabled maintenance announcement is loaded, but only the first is compared below;
        // all of them are disabled when a new one is created.
        List<Announcement> announcements = Announcement.selectEnabledMaintenanceAnnouncements().execute();
        String[] filenames = getMessageFiles();

        // With no outage files the outage is over, so any enabled announcements are disabled and
        // no mail is sent.
        if (filenames == null || filenames.length == 0) {
            if (!announcements.isEmpty())
                diableAnnouncement(announcements);

            return null;
        }

        // The directory's own modification time is the starting value, so deleting a file, which
        // changes only the directory time, still counts as new content.
        Date modificationDate = getModificationDate(Paths.get(LMWContentUtil.maintenanceDirPath));

        for (String filename : filenames) {
            Date date = getModificationDate(Paths.get(LMWContentUtil.maintenanceDirPath, filename));
            // Files that vanish between listing and stat return null and are skipped.
            if (date != null && modificationDate.before(date)) {
                modificationDate = date;
            }
        }

        // Milliseconds are dropped so the value compares equal to the date stored on the
        // announcement; for example 12:00:05.734 becomes 12:00:05.000.
        modificationDate = getDateWithoutMillisecond(modificationDate);

        if (!announcements.isEmpty()) {
            if (announcements.get(0).getFileModificationDate().compareTo(modificationDate) == 0)
                return message;
        }

        if (!announcements.isEmpty())
            diableAnnouncement(announcements);

        // Name, text, start and end all carry the same modification date, which also serves as the
        // key for the match check above.
        Announcement announcement = Announcement.DEFINITION.newInstance();
        announcement.setAnnouncementName(modificationDate.toString());
        announcement.setAnnouncementText(modificationDate.toString());
        announcement.setStartTime(modificationDate);
        announcement.setEndTime(modificationDate);
        announcement.setFileModificationDate(modificationDate);
        announcement.setEnabled(true);
        announcement.setType("Maintenance");

        try {
            // The announcement is committed before files are attached so it has an id for the
            // temporary attachment directory.
            announcement.commit();

        } catch (Exception e) {
            throw new JobException(e);
        }
        s_log.info("A new announcement object was created with id=" + announcement.getId());
        try {
            File tmpDir = new File(AttachmentUtil.getTempAttachmentDirectory(announcement));
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }

            Language language = AdminUser.getInstance().getUser().getLanguage();
            String code = language.getLanguageCode() + "_" + language.getCountryCode();

            String filenameLanguage = LMWContentUtil.filenames.get(code);
            String filenameEnglish = LMWContentUtil.filenames.get(CookieUtil.LOCALE_CODES[0]);

            String messageInLanguage = null;
            String messageInEnglish = null;

            for (String filename : filenames) {
                File file = new File(LMWContentUtil.maintenanceDirPath, filename);
                if (file.exists() && !file.isDirectory()) {
                    String htmlFileAsString = StreamUtil.getString(file);
                    // Each file is reduced to simple-text HTML before it is stored as an
                    // attachment or used as the email body.
                    htmlFileAsString = HtmlUtil.cleanUp(htmlFileAsString, Whitelist.simpleText());
                    File tempFile = new File(tmpDir, filename);
                    StreamUtil.copy(htmlFileAsString, tempFile);
                    announcement.attachFile(tempFile);
                    // The admin user's locale file is preferred; the file for the first entry of
                    // CookieUtil.LOCALE_CODES is the fallback.
                    if (filename.equals(filenameLanguage)) {
                        messageInLanguage = htmlFileAsString;
                    } else if (filename.equals(filenameEnglish)) {
                        messageInEnglish = htmlFileAsString;
                    }
                }
            }
            message = (messageInLanguage != null) ? messageInLanguage : messageInEnglish;
            // An outage file set with no usable text in either language fails the job rather than
            // creating an empty announcement.
            if (StringUtil.isEmptyString(message))
                throw new JobException(MessageAdministration.MAINTENANCE_NOTIFICATION_EMPTY);

        } catch (Exception e) {
            // On any failure the just-committed announcement is deleted so the next run retries
            // instead of treating this outage as handled.
            try {
                announcement.delete(true);
            } catch (Exception e1) {
                s_log.error(e1);
            }
            throw new JobException(e);
        }

        return message;
    }

    /**
     * Get the last modification date of a file. If there is no file, return
     * null
     * 
     * @param path
     *            A valid path to a file
     * @return A date that indicate the last modification date of the file
     */
    private Date getModificationDate(Path path) {
        Date modificationDate = null;
        try {
            // Symbolic links are not followed by the existence check, so a dangling link still
            // counts as present; read errors are logged and give null.
            if (Files.exists(path, new LinkOption[] { LinkOption.NOFOLLOW_LINKS })) {
                BasicFileAttributes attr = Files.readAttributes(path, BasicFileAttributes.class);
                modificationDate = new Date(attr.lastModifiedTime().toMillis());
            }
        } catch (Exception e) {
            s_log.error(e);
        }

        return modificationDate;
    }

    private void diableAnnouncement(List<Announcement> announcements) {
        for (Announcement announcement : announcements) {
            announcement.setEnabled(false);
            try {
                announcement.commit();
            } catch (Exception e) {
                s_log.error(e);
            }
        }
    }

    /**
     * Get the date without millisecond, so that the modification date of a
     * file can be compared with the one stored on an announcement object.
     * 
     * @param date
     *            date that need to filtered
     * @return a date that do not have millisecond
     */
    private Date getDateWithoutMillisecond(Date date) {
        long dateInSecond = date.getTime() / 1000;
        long dateInMillisecond = dateInSecond * 1000;

        return new Date(dateInMillisecond);
    }

    /**
     * Get the all notification email files
     * 
     * @return An array of string of all notification email files
     */
    private String[] getMessageFiles() {
        File directory = new File(LMWContentUtil.maintenanceDirPath);
        String[] myFiles = null;

        if (directory.exists()) {
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File directory, String filename) {
                    // Only names that are values in LMWContentUtil.filenames are picked up; other
                    // files in the directory are ignored.
                    return LMWContentUtil.filenames.containsValue(filename);
                }

            };

            // Null when the directory does not exist, and possibly null on an I/O error.
            myFiles = directory.list(filter);
        }

        return myFiles;
    }

    private EmailAddress createEmailAddress(String type, String address) {
        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
        emailAddress.setAddress(address);
        emailAddress.setType(type);
        return emailAddress;
    }
}

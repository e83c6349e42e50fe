/*
 * Sends one email whose recipients, subject, body and single attachment all come from the job's
 * parameters. execute stores the JobContext first, and every getter reads from it. The attachment
 * is fetched through a HomeSiteConnection and copied into the system temp directory before being
 * attached. After sending, the email's id and class name are added to the running Job as a
 * JobObject, and the Job is saved through PersistenceService.
 */
package com.jalvolio.app.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobObject;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

public class EmailAttachmentsJob implements IJob {

    /**
     * Set at the start of each execute. The getters dereference it, so calling any of them before
     * execute throws NullPointerException.
     */
    private JobContext _context;

    public void abort() {
    }

    /**
     * sendEmail throws RMException, and execute rethrows it as JobException. The returned string
     * is fixed and does not depend on how many recipients were added.
     */
    public Serializable execute(JobContext context) throws JobException {
        _context = context;
        try {
            sendEmail();
            return "Email has been sent successfully";
        } catch (RMException ex) {
            throw new JobException(ex);
        }
    }

    /**
     * Each getter looks up its value by the untranslated text of the Message that getParameters
     * uses as that parameter's name. A key changed in one place must be changed in the other.
     */
    public String getEmailBody() {
        return _context.getString(Message.BODY.getUnTranslatedText());
    }

    public String getEmailSubject() {
        return _context.getString(Message.SUBJECT.getUnTranslatedText());
    }

    public String getToAddress() {
        return _context.getString(Message.TO.getUnTranslatedText());
    }

    public String getCCAddress() {
        return _context.getString(Message.CC_ADDRESS.getUnTranslatedText());
    }

    public String getBCCAddress() {
        return _context.getString(Message.BCC_ADDRESS.getUnTranslatedText());
    }

    /**
     * Unlike the recipient getters, this one passes an empty string as the fallback argument. The
     * file name getter below does the same.
     */
    public String getFileLocation() {
        return _context.getString(Message.FILE_LOCATION.getUnTranslatedText(), "");
    }

    public String getFileName() {
        return _context.getString(Message.FILE_NAME_EMAIL.getUnTranslatedText(), "");
    }

    private void sendEmail() throws RMException {
        Email email = Email.DEFINITION.newInstance();

        StringTokenizer emailList = new StringTokenizer(getToAddress(), ";,");
        while (emailList.hasMoreTokens()) {
            EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
            String eachAddress = emailList.nextToken();
            emailAddress.setAddress(eachAddress);
            emailAddress.setType("to");
            email.addToAddresse(emailAddress);
        }


        // CC and BCC are the optional parameters, so a null value skips that recipient list
        // entirely. Each getter call reads the context again.
        if (getCCAddress() != null) {
            emailList = new StringTokenizer(getCCAddress(), ";,");
            while (emailList.hasMoreTokens()) {
                EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                String eachAddress = emailList.nextToken();
                emailAddress.setAddress(eachAddress);
                emailAddress.setType("cc");
                email.addCcAddresse(emailAddress);
            }
        }
        if (getBCCAddress() != null) {
            emailList = new StringTokenizer(getBCCAddress(), ";,");
            while (emailList.hasMoreTokens()) {
                EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                String eachAddress = emailList.nextToken();
                emailAddress.setAddress(eachAddress);
                emailAddress.setType("bcc");
                email.addBccAddresse(emailAddress);
            }
        }

        email.setBody(getEmailBody());
        email.setSubject(getEmailSubject());
        // The email is committed before the attachment is fetched. A failure in getAttachmentFile
        // therefore happens after the commit but before send.
        email.commit();

        File tmpFile = getAttachmentFile();

        email.attachFile(tmpFile);
        email.send();

        //delete temp file
        tmpFile.delete();

        // The JobObject stores the email's id as a string together with its runtime class name. It
        // is added to the context's Job, and the whole Job is then saved with saveOrUpdate.
        JobObject jobObject = JobObject.DEFINITION.newInstance();
        jobObject.setObjectId(email.getId().toString());
        jobObject.setObjectClassName(email.getClass().getName());

        //persist the job object reference
        Job job = _context.getJob();
        job.addObject(jobObject);

        PersistenceService.getInstance().saveOrUpdate(job);
    }

    public Message getDescription() {
        return Message.THIS_JOB_WILL_SEND_AN_EMAIL_WITH_ATTACHMENTS;
    }

    public JobForm getForm() {
        return null;
    }

    public Message getName() {
        return Message.EMAIL_ATTACHMENTS_JOB;
    }

    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    public JobParameter[] getParameters() {
        // Seven parameters, in the order shown. The fourth argument is false only for CC and BCC,
        // matching the two getters whose values are null-checked in sendEmail.
        JobParameter[] parameters = new JobParameter[7];
        parameters[0] = new JobParameter(Message.TO, Message.
                         A_COMMA_SEPARATED_LIST_OF_USERS, JobParameter.STRING, true);
        parameters[1] = new JobParameter(Message.CC_ADDRESS, Message.
                         A_COMMA_SEPARATED_LIST_OF_USERS, JobParameter.STRING, false);
        parameters[2] = new JobParameter(Message.BCC_ADDRESS, Message.
                         A_COMMA_SEPARATED_LIST_OF_USERS, JobParameter.STRING, false);
        parameters[3] = new JobParameter(Message.FILE_LOCATION, Message.PATH_TO_THE_FILE_TO_BE_ATTACHED,
                                         JobParameter.STRING, true);
        parameters[4] = new JobParameter(Message.FILE_NAME_EMAIL, Message.NAME_OF_THE_FILE,
                                         JobParameter.STRING, true);
        parameters[5] = new JobParameter(Message.SUBJECT, Message.SUBJECT_OF_THE_EMAIL,
                                         JobParameter.STRING, true);
        parameters[6] = new JobParameter(Message.BODY, Message.BODY_OF_THE_EMAIL,
                                         JobParameter.STRING, true);
        return parameters;
    }

    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws
             RMException {
        return null;
    }

    public int getPercentComplete() {
        return 0;
    }

    public boolean isAbortable() {
        return false;
    }

    public boolean notifySubscribers() {
        return false;
    }

    /**
     * Joins the location and the name with the platform separator, so location "reports" and name
     * "q.pdf" on Unix fetch "reports/q.pdf". The fetched file is copied to a file with the same
     * name under java.io.tmpdir, and the returned value is that local copy. The cast assumes
     * getFile returns a HomeFile. SiteConnectionException is rethrown as JobException.
     */
    protected File getAttachmentFile() throws RMException {
        File remoteFile = null;
        final HomeSiteConnection homeSiteConnection = new HomeSiteConnection();

        try {
            remoteFile = homeSiteConnection.getFile(getFileLocation() + File.separator + getFileName());
            File tmpFile = new File(System.getProperty("java.io.tmpdir"),
                                    remoteFile.getName());
            StreamUtil.copy( ((HomeFile) remoteFile).getInputStream(), tmpFile);
            return tmpFile;
        } catch (SiteConnectionException ex) {
            throw new JobException(ex);
        }

    }
}

/*
 * Defines a user-run job that exports audit event log rows to a delimited file attached to the
 * job. getParameters declares a format choice and an expression, and execute reads both back from
 * the context under the same message keys. It turns the format text into a file type and hands the
 * export to the shared download helper with archiving off. getOutputParameters announces the path
 * and file name entries that the helper writes into the context. A restart reuses the earlier
 * run's parameters, and the job reports no progress and cannot be aborted.
 */
package com.jalvolio.app.admin.audit;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileType;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameterChoice;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;

public class UserAuditEventLogBatchDownloadJob implements IJob {

    private static final Logger s_log = Logger.getLogger(UserAuditEventLogBatchDownloadJob.class.getName());

    /**
     * @see com.jalvolio.job.IJob#getName()
     */
    @Override
    public Message getName() {
        return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB;
    }

    /**
     * @see com.jalvolio.job.IJob#getDescription()
     */
    @Override
    public Message getDescription() {
        return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_DESC;
    }

    /**
     * @see com.jalvolio.job.IJob#getParameters()
     */
    @Override
    public JobParameter[] getParameters() {
        // create two job parameters, 1) format with drop down choices, and 2)
        // an expression selector
        JobParameter[] parameters = new JobParameter[2];
        // 1st job parameter
        parameters[0] = new JobParameter(Message.FORMAT, Message.FORMAT, JobParameter.STRING, true);
        // Each choice's stored value is the untranslated text of its message, the same string
        // execute compares against when it picks the file type.
        parameters[0]
                .addChoice(new JobParameterChoice(MessageAdministration.CSV.getUnTranslatedText(), MessageAdministration.CSV));
        parameters[0].addChoice(new JobParameterChoice(MessageAdministration.TAB_DELIMITED.getUnTranslatedText(),
                MessageAdministration.TAB_DELIMITED));
        parameters[0].addChoice(new JobParameterChoice(MessageAdministration.PIPE_DELIMITED.getUnTranslatedText(),
                MessageAdministration.PIPE_DELIMITED));
        parameters[0].addChoice(new JobParameterChoice(MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText(),
                MessageAdministration.SEMICOLON_DELIMITED));

        // 2nd job parameter
        parameters[1] = new JobParameter(Message.EXPRESSION, Message.EXPRESSION, JobParameter.EXPRESSION, true);

        return parameters;
    }

    @Override
    public Serializable execute(JobContext context) throws JobException {
        s_log.info(new StringBuilder("in execute(").append(context).append(")").toString());

        // Read under the same Message key used to declare the first parameter.
        String format = (String) context.get(Message.FORMAT); // get param #1,
        // file type
        FileType type = FileType.CSV;
        // CSV is the default, and only an exact match with the tab, pipe or semicolon choice text
        // changes it; choosing "CSV" matches none of these branches and keeps the default.
        if (ObjectUtil.equals(format, MessageAdministration.TAB_DELIMITED.getUnTranslatedText())) {
            type = FileType.TAB_DELIMITED;
        } else if (ObjectUtil.equals(format, MessageAdministration.PIPE_DELIMITED.getUnTranslatedText())) {
            type = FileType.PIPE_DELIMITED;
        } else if (ObjectUtil.equals(format, MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText())) {
            type = FileType.SEMICOLON_DELIMITED;
        }

        // Archive is passed as false, so the helper attaches the file to this job, deletes its
        // temporary copy and returns the batch download result message.
        String expressionXML = (String) context.get(Message.EXPRESSION); // get
        // param
        // #2, our
        // expression
        return UserAuditEventLogDownloadJobUtil.downloadAndAttachDataFile(context, expressionXML, type, false);
    }

    /**
     * @see com.jalvolio.job.IJob#abort()
     */
    @Override
    public void abort() {
        // unsupported
    }

    /**
     * @see com.jalvolio.job.IJob#getPercentComplete()
     */
    @Override
    public int getPercentComplete() {
        // Returns -1 instead of a value from 0 to 100 because this job tracks no progress.
        return -1; // not implemented
    }

    /**
     * @see com.jalvolio.job.IJob#isAbortable()
     */
    @Override
    public boolean isAbortable() {
        // Matches abort, which does nothing.
        return false;
    }

    /**
     * @see com.jalvolio.job.IJob#getForm()
     */
    @Override
    public JobForm getForm() {
        return new UserAuditEventLogBatchDownloadJobForm();
    }

    /**
     * @see com.jalvolio.job.IJob#notifySubscribers()
     */
    @Override
    public boolean notifySubscribers() {
        return true;
    }

    /**
     * Reuses the parameters of the previously executed job.
     */
    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
        // Returns the stored parameters unchanged, so a restart exports with the same format and
        // expression.
        return previouslyExecutedJob.getJobData().getParameters();
    }

    /**
     * allows users to know where to go to see the results of the job.
     */
    @Override
    public JobOutputParameter[] getOutputParameters() {
        // The two entries correspond to the keys the download helper sets in the context: the
        // directory holding the file and the file's final name.
        JobOutputParameter[] outputParameters = new JobOutputParameter[2];
        outputParameters[0] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM,
                MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM_DESCRIPTION, 0);
        outputParameters[1] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM,
                MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM_DESCRIPTION, 0);
        return outputParameters;
    }
}

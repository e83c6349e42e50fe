/*
 * Defines a job that exports user audit event log entries to a delimited file. It declares two
 * required inputs, a format choice and an expression. On execute it maps the chosen format to a
 * FileType and delegates the download and attachment to UserAuditEventLogDownloadJobUtil. It
 * reports no progress, cannot be aborted and always notifies subscribers. On restart it reuses the
 * parameters stored with the previous run. Its declared outputs are a download path and a file
 * name.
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
import com.jalvolio.job.JobData;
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

	public Message getName() {
		return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB;
	}
	
	public Message getDescription() {
		return MessageAdministration.USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_DESC;
	}
	
	public JobParameter[] getParameters() {
		JobParameter[] parameters = new JobParameter[2];
		
		parameters[0] = new JobParameter(Message.FORMAT, Message.FORMAT, 0, true);
		// Each choice's value is its message's untranslated text, which is exactly what execute
		// compares against.
		parameters[0].addChoice(new JobParameterChoice(MessageAdministration.CSV.getUnTranslatedText(), MessageAdministration.CSV));
		parameters[0].addChoice(new JobParameterChoice(MessageAdministration.TAB_DELIMITED.getUnTranslatedText(), MessageAdministration.TAB_DELIMITED));
		parameters[0].addChoice(new JobParameterChoice(MessageAdministration.PIPE_DELIMITED.getUnTranslatedText(), MessageAdministration.PIPE_DELIMITED));
		parameters[0].addChoice(new JobParameterChoice(MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText(), MessageAdministration.SEMICOLON_DELIMITED));
		parameters[1] = new JobParameter(Message.EXPRESSION, Message.EXPRESSION, 7, true);
		
		return parameters;
	}
	
	public Serializable execute(JobContext context) throws JobException {
		s_log.info("in execute(" + context + ")");
		
		// Read with the same key the format parameter was declared under.
		String format = (String) context.get(Message.FORMAT);
		// Any value that matches none of the three checks below stays CSV, including the CSV
		// choice itself.
		FileType type = FileType.CSV;
		
		if (ObjectUtil.equals(format, MessageAdministration.TAB_DELIMITED.getUnTranslatedText()))
		{
			type = FileType.TAB_DELIMITED;
		}
		else if (ObjectUtil.equals(format, MessageAdministration.PIPE_DELIMITED.getUnTranslatedText()))
		{
			type = FileType.PIPE_DELIMITED;
		}
		else if (ObjectUtil.equals(format, MessageAdministration.SEMICOLON_DELIMITED.getUnTranslatedText()))
		{
			type = FileType.SEMICOLON_DELIMITED;
		}

		// Read with the same key as the expression parameter; the value is treated as an XML
		// string.
		String expressionXML = (String)context.get(Message.EXPRESSION);
		// execute the batch download
		return UserAuditEventLogDownloadJobUtil.downloadAndAttachDataFile(context, expressionXML, type, false);
	}
	
	/**
	 * Does nothing, which matches isAbortable returning false.
	 */
	public void abort() {}
	
	public int getPercentComplete() {
		// Returns -1 on every call instead of a percentage.
		return -1;
	}
	
	public boolean isAbortable() {
		return false;
	}

@Override
public JobForm getForm() {
	return new UserAuditEventLogBatchDownloadJobForm();
}

public JobParameters getParametersForRestart(Job previouslyExecutedJob)
		throws RMException {
	// Assumes the previous job's data is a JobData; anything else raises a ClassCastException.
	return ((JobData) previouslyExecutedJob.getJobData()).getParameters();
}

public JobOutputParameter[] getOutputParameters() {
	JobOutputParameter[] outputParams = new JobOutputParameter[2];

	// Declares the two values a run produces: where the file was written and its name.
	outputParams[0] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM, MessageAdministration.BATCH_DOWNLOAD_PATH_PARAM_DESCRIPTION, 0);
	outputParams[1] = new JobOutputParameter(MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM, MessageAdministration.BATCH_DOWNLOAD_FILENAME_PARAM_DESCRIPTION, 0);
	
	return outputParams;
}

	@Override
	public boolean notifySubscribers() {
		return true;
	}
}

/*
 * Runs one batch upload as a job: it reads the upload id from the job context, loads the record,
 * and runs it only when its status is "scheduled" or "created". It then marks the upload
 * "in_progress", links it to the job through a JobObject, and commits both before passing the
 * upload to the processor of its upload definition. A failure from the processor marks the upload
 * "error" and is rethrown as a JobException. On success it flushes, reloads the job and returns a
 * translated completion message.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.BatchUploadChoices;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobObject;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

import java.io.Serializable;

public class BatchUploadJob implements IJob {
	private static final Logger s_log = Logger.getLogger(BatchUploadJob.class.getName());

	public static final Message BATCH_UPLOAD_ID = Message.BATCH_UPLOAD_N;

	public Message getName() {
		return Message.BATCH_UPLOAD_JOB;
	}

	public Message getDescription() {
		return Message.RUNS_THE_BATCH_UPLOAD_UTILITY_TO_UPLOAD_DATA;
	}

	public JobParameter[] getParameters() {
		JobParameter[] parameter = { new JobParameter(BATCH_UPLOAD_ID, Message.THE_ID_OF_SCHEDULED_BATCH_UPLOAD_THAT_NEEDS_TO_BE_EXECUTED, 0, true) };

		parameter[0].setChoices(new BatchUploadChoices());
		return parameter;

	}

	public Serializable execute(JobContext context) throws JobException {
		s_log.info("in execute(" + context + ")");
		// The id comes in as a String keyed by the untranslated parameter text, and Long.parseLong
		// below throws NumberFormatException if it is null or not numeric.
		String batchUploadId = (String) context.get(BATCH_UPLOAD_ID.getUnTranslatedText());

		Job job = (Job) context.getJob();

		ObjectList<BatchUpload> list = BatchUpload.select().where(BatchUpload.ID.isEqualTo(Long.parseLong(batchUploadId))).execute();

		if (list.isEmpty()) {
			throw new JobException(Message.COULD_NOT_FIND_BATCH_UPLOAD_ID.args(batchUploadId));
		}

		BatchUpload batchUpload = (BatchUpload) list.get(0);

		// Any other status, such as "in_progress" or "error", ends the job with a plain message
		// instead of an exception.
		if (!batchUpload.getStatus().equals("scheduled") && !batchUpload.getStatus().equals("created")) {
			return "Batch upload " + batchUpload.getDescription() + " cannot be run, as it is not in Created or Scheduled status";
		}

		batchUpload.setStatus("in_progress");

		JobObject jobObject = (JobObject) JobObject.DEFINITION.newInstance();
		jobObject.setObjectId(batchUploadId);
		jobObject.setObjectClassName(batchUpload.getClass().getName());
		job.addObject(jobObject);

		// The commit comes before the upload, so the "in_progress" status and the job link are
		// stored even if the processor fails.
		try {
			PersistenceService.getInstance().saveOrUpdate(batchUpload);
			PersistenceService.getInstance().saveOrUpdate(job);
			PersistenceService.getInstance().commit();
		} catch (PersistenceException e) {
			throw new JobException(e);
		}
		try {
			BatchProcessor processor = batchUpload.getUploadDefinition().getProcessor();
			processor.upload(batchUpload);

		} catch (final Throwable throwable) {
			try {
				// The record is reloaded because the processor may have changed it, and the error
				// status is set on that fresh copy.
				batchUpload = BatchUpload.findByKey(batchUpload.getId());
				batchUpload.setStatus("error");
				batchUpload.commit();
			} catch (PersistenceException pe) {
				// This failure is only logged, so the JobException still wraps the processor's
				// original throwable.
				s_log.error(pe);
			}
			throw new JobException(throwable);

		} finally {

			// This runs after both success and failure; an upload the processor left in
			// "in_progress" is marked "error" here.
			try {
				batchUpload = BatchUpload.findByKey(batchUpload.getId());

				if (batchUpload.getStatus().equals("in_progress")) {
					batchUpload.setStatus("error");
					batchUpload.commit();
				}

			} catch (PersistenceException pe) {
				s_log.error(pe);
			}
		}

		try {
			PersistenceService.getInstance().flush();

			job = (Job) Job.findByKey(job.getId());
		} catch (PersistenceException e) {
			throw new JobException(e);
		}

		// The description comes from the copy reloaded in the finally block.
		return MessageJob.BATCH_UPLOAD_JOB_COMPLETED_SUCCESSFULLY_ON_BATCH_UPLOAD.args(batchUpload.getDescription()).getTranslatedText();
	}

	public void abort() {
	}

	public int getPercentComplete() {
		return 0;
	}

	public boolean isAbortable() {
		return false;
	}

	public com.jalvolio.app.admin.job.JobForm getForm() {
		return null;
	}

	public boolean notifySubscribers() {
		return true;
	}

	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
		return null;
	}

	public JobOutputParameter[] getOutputParameters() {
		return null;
	}
}

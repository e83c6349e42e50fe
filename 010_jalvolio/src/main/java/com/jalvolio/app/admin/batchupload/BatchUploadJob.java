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

/**
 * Job definition for running a Batch Upload job
 */
public class BatchUploadJob implements IJob {
    private static final Logger s_log = Logger.getLogger(BatchUploadJob.class.getName());

    /** static text for message key */
    public static final Message BATCH_UPLOAD_ID = Message.BATCH_UPLOAD_N;

    /**
     * @see com.jalvolio.job.IJob#abort()
     */
    public void abort() {
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getName()
     */
    public Message getName() {
        return Message.BATCH_UPLOAD_JOB;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getOutputParameters()
     */
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getPercentComplete()
     */
    public int getPercentComplete() {
        return 0;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getDescription()
     */
    public Message getDescription() {
        return Message.RUNS_THE_BATCH_UPLOAD_UTILITY_TO_UPLOAD_DATA;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getForm()
     */
    public JobForm getForm() {
        return null;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#getParameters()
     */
    public JobParameter[] getParameters() {
        JobParameter[] parameters = new JobParameter[1];
        parameters[0] = new JobParameter(
                BATCH_UPLOAD_ID,
                Message.THE_ID_OF_SCHEDULED_BATCH_UPLOAD_THAT_NEEDS_TO_BE_EXECUTED, 
                JobParameter.STRING,
                true
        );
        parameters[0].setChoices(new BatchUploadChoices());
        return parameters;
    }

    /* (non-Javadoc)
     * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
     */
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
        return null;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#isAbortable()
     */
    public boolean isAbortable() {
        return false;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.job.IJob#notifySubscribers()
     */
    public boolean notifySubscribers() {
        return true;
    }

    /** 
     * The heart of the batch upload job
     * 
     * (non-Javadoc)
     * @see com.jalvolio.job.IJob#execute(com.jalvolio.job.JobContext)
     */
    public Serializable execute(JobContext context) throws JobException {
        // Reads the single batch upload id parameter as a string; a missing or non-numeric value
        // makes Long.parseLong throw before any status is changed.
        s_log.info("in execute(" + context + ")");
        // get parameters of the job
        String batchUploadId = (String)context.get(BATCH_UPLOAD_ID.getUnTranslatedText());

        // get JalvoLio job object
        Job job = context.getJob();
        
        // get the batch upload object
        ObjectList<BatchUpload> batchUploads = BatchUpload
            .select()
            .where(BatchUpload.ID.isEqualTo(Long.parseLong(batchUploadId)))
            .execute();
        
        // An id with no matching row fails the job rather than returning a message, so the
        // scheduler records it as an error.
        if (batchUploads.isEmpty()) {
            // no data found with that id?
            throw new JobException(
                    Message.COULD_NOT_FIND_BATCH_UPLOAD_ID.args(batchUploadId)
            );
        }

        // get the first (only) object.
        BatchUpload batchUpload = batchUploads.get(0);
        
        // check for batch upload status. Only batch upload objects in 
        // scheduled or created state (that is, not yet been uploaded)
        // need be uploaded
        if (batchUpload.getStatus().equals("scheduled")
            || batchUpload.getStatus().equals("created")
            ){
            // only scheduled (or created) items can be run.
        }
        else {
            // Any status other than scheduled or created ends the job with a plain message and
            // leaves the record untouched, so a rerun cannot upload the same data twice.
            return "Batch upload " + batchUpload.getDescription() +
                " cannot be run, as it is not in Created or Scheduled status";
        }
        

        // mark status to in_progress
        batchUpload.setStatus("in_progress");
    
        // associate jobObject with job
        JobObject jobObject = JobObject.DEFINITION.newInstance();
        // The job object records which batch upload this run touched, keyed by the same id string
        // that came in as the parameter.
        jobObject.setObjectId(batchUploadId);
        jobObject.setObjectClassName(batchUpload.getClass().getName());
        job.addObject(jobObject);

        try {
            // The in_progress status and the job link are committed before the upload starts, so
            // other sessions see the run as in progress even if the processor runs for a long time
            // or fails.
            PersistenceService.getInstance().saveOrUpdate(batchUpload);
            PersistenceService.getInstance().saveOrUpdate(job);
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e) {
            throw new JobException(e);
        }
        
        // start of upload
        try {
            // Throwable is caught so that errors as well as exceptions mark the upload as error
            // and still surface as a JobException.
            BatchProcessor processor = batchUpload.getUploadDefinition().getProcessor();
            processor.upload(batchUpload);
        }
        catch (Throwable t) {
            // catch all errors and exceptions
            try {
                // The record is reloaded by key because the processor may have committed its own
                // changes; setting status on the stale copy could overwrite them.
                batchUpload = BatchUpload.findByKey(batchUpload.getId());
                batchUpload.setStatus("error");
                batchUpload.commit();
            }
            catch (PersistenceException e) {
                s_log.error(e);
            }
            throw new JobException(t);
        }
        finally {
            // ensure status is set properly
            try {
                // The finally block runs on success too; if the processor returned without moving
                // the status past in_progress, it is treated as an error so the record is never
                // left stuck.
                batchUpload = BatchUpload.findByKey(batchUpload.getId());
                if (batchUpload.getStatus().equals("in_progress")) {
                    batchUpload.setStatus("error");
                    batchUpload.commit();
                }
            }
            catch (PersistenceException e) {
                s_log.error(e);
            }
            
        }
        
        try {
            // Pending changes are flushed and the job reloaded so the job reflects what the upload
            // committed before the result text is built.
            PersistenceService.getInstance().flush();
            job = Job.findByKey(job.getId());
        }
        catch( PersistenceException pe ){
            throw new JobException(pe);
        }

        // The success text uses the description of the reloaded batch upload.
        return MessageJob.BATCH_UPLOAD_JOB_COMPLETED_SUCCESSFULLY_ON_BATCH_UPLOAD.args(batchUpload.getDescription())
                .getTranslatedText();
    }

}

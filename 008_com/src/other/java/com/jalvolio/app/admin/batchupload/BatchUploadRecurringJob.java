/*
 * Runs as a scheduled job that fetches the files under a configured path on the home site, checks
 * them against a named batch upload definition, and then runs one batch upload per file. execute
 * works in two passes. The first copies each remote file into the JVM temp directory and validates
 * it, so a bad file fails the job before any upload is created. The second creates, saves and
 * commits a BatchUpload per temp copy, links it to the running Job, attaches the file and invokes
 * the definition's processor. Results go back into the JobContext under the names
 * getOutputParameters declares, for later jobs in a pipeline.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.BatchUploadDefinitionChoices;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobObject;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Recurring job that looks for files on a given path and runs a batch upload
 * with the configured batch upload definition on each file it finds.
 */
public class BatchUploadRecurringJob implements IJob {

    private static final Logger s_log = Logger.getLogger(BatchUploadRecurringJob.class.getName());

    /**
     * Parameter keys: execute reads each value from the context by the message's untranslated
     * text, so these constants tie getParameters to execute.
     */
    private static final Message BATCH_UPLOAD_DEFINITION = Message.BATCH_UPLOAD_DEFINITION_NAME;
    private static final Message FILE_PATH = Message.BATCH_UPLOAD_FILE_PATH;
    private static final Message DELETE_WHEN_DONE = Message.DELETE_FILE_WHEN_DONE;
    private static final Message TEXT_FILE_DELIMITER = MessageAdministration.TEXT_FILE_DELIMITER;

    /**
     * Return the name of this job
     *
     * @return Message - name of this job
     */
    @Override
    public Message getName() {
        return Message.BATCH_UPLOAD_RECURRING_JOB;
    }

    /**
     * Return the description for this job. This description describes the purpose of the job.
     *
     * @return Message - description of this job
     */
    @Override
    public Message getDescription() {
        return Message.JOB_THAT_LOOKS_FOR_MATCHING_FILES_ON_GIVEN_FILE_PATH_AND_RUNS_BATCH_UPLOAD_ON_EACH_FILE_IT_FINDS;
    }


    @Override
    public JobParameter[] getParameters() {
        // The definition, path and delete flag are required; the delimiter is optional.
        JobParameter[] parameters = new JobParameter[4];
        parameters[0] = new JobParameter(BATCH_UPLOAD_DEFINITION, Message.THE_BATCH_UPLOAD_DEFINITION_THAT_NEEDS_TO_BE_EXECUTED, 0, true);
        parameters[0].setChoices(new BatchUploadDefinitionChoices());
        parameters[1] = new JobParameter(FILE_PATH, Message.THE_FULL_PATH_OF_BATCH_UPLOAD_FILE_RELATIVE_TO_RMSHOME, 0, true);
        parameters[2] = new JobParameter(DELETE_WHEN_DONE, Message.DELETE_FILE_WHEN_DONE_FILE_WILL_BE_PRESERVED_AS_ATTACHMENT_ON_THE_BATCH_UPLOAD, 3, true);
        // Remote files are kept unless this flag is set to true.
        parameters[2].setDefault("false");
        // Optional parameter
        parameters[3] = new JobParameter(TEXT_FILE_DELIMITER, MessageAdministration.THIS_TEXT_FILE_DELIMITER_FIELD_IS_REQUIRED_FOR_TEXT_FILE, 0, false);
        // The delimiter is only applied when a file is treated as txt in the second pass.
        parameters[3].setDefault(",");
        return parameters;
    }

    @Override
    public Serializable execute(JobContext context) throws JobException {

        s_log.info("in execute(" + context + ")");

        // Get the parameters from the job context
        String filePath = (String) context.get(FILE_PATH.getUnTranslatedText());
        // May be unset; it is used only for txt files under a definition that is not fixed width.
        String textFileDelimiter = (String) context.get(TEXT_FILE_DELIMITER.getUnTranslatedText());

        String fileName = null;

        List<File> remoteFiles = null;
        // Filled in the same order as remoteFiles, so the second pass can use one shared index to
        // reach the matching remote file.
        List<File> tmpFiles = new ArrayList();

        HomeSiteConnection homeSiteConnection = new HomeSiteConnection();

        try {

            // Get the files on this path
            remoteFiles = homeSiteConnection.getFiles(filePath);

            // If there are no files, throw an exception
            if (remoteFiles.isEmpty()) {
                // An empty path fails the whole job before any definition lookup or upload.
                throw new JobException(Message.NO_FILES_FOUND_ON_THE_GIVEN_BATCH_UPLOAD_FILE_PATH);
            }

            // Get the batch upload definition name from the context
            String batchUploadDefnName = (String) context.get(BATCH_UPLOAD_DEFINITION.getUnTranslatedText());
            // Only the first definition with this name is used when several match.
            ObjectList<BatchUploadDefinition> batchUploadDefnList = BatchUploadDefinition.select()
                    .where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(batchUploadDefnName))
                    .execute();

            // If there is no batch upload definition, throw an exception
            if (batchUploadDefnList.isEmpty()) {
                throw new JobException(Message.NO_BATCH_UPLOAD_DEFINITION_FOUND_FOR_NAME_VALUE.args(batchUploadDefnName));
            }

            // Retrieve the first batch upload definition from the retrieved list
            BatchUploadDefinition batchUploadDefinition = batchUploadDefnList.get(0);

            // Validate the files
            for (File remoteFile : remoteFiles) {
                fileName = remoteFile.getName();
                // A name with no dot fails under any definition. The xls/txt/csv rule below
                // applies only to fixed-width definitions, so other definitions accept any
                // extension here and depend on validateFile. For example, data.XLSX fails under a
                // fixed-width definition but passes this check under any other.
                int index = fileName.lastIndexOf(".");
                if (index == -1) {//Checks for file type when no file extension is provided
                    throw new JobException(Message.THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_EXCEL_TEXT_FILE.args(fileName));
                }
                String fileType = fileName.substring(index + 1); //Extract file extension
                if (batchUploadDefinition.isFixedWidth() && !(fileType.equalsIgnoreCase("xls")) && !(fileType.equalsIgnoreCase("txt")) && !(fileType.equalsIgnoreCase("csv"))) {
                    throw new JobException(Message.THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_EXCEL_TEXT_FILE.args(fileName));
                }
                // The copy takes the remote file's name, inside the directory given by the
                // java.io.tmpdir system property.
                File tmpFile = new File(System.getProperty("java.io.tmpdir"), remoteFile.getName());
                StreamUtil.copy(((HomeFile) remoteFile).getInputStream(), tmpFile);

                // A throwaway BatchUpload carries the definition so validateFile can check the
                // copy. It is not saved here, so an invalid file stops the job before any upload
                // exists.
                BatchUpload temp = (BatchUpload) BatchUpload.DEFINITION.newInstance();
                temp.setUploadDefinition(batchUploadDefinition);
                batchUploadDefinition.validateFile(temp, tmpFile);
                tmpFiles.add(tmpFile);
            }

            // Get the current job
            Job job = context.getJob();

            StringBuffer batchUploadIds = new StringBuffer();
            // On each file the counters are replaced with that file's values, not added to. After
            // the loop they hold the last file's counts, while the status buffer collects one line
            // per file.
            Integer noOfRowsInserted = new Integer(0);
            Integer noOfRowsUpdated = new Integer(0);
            Integer insertErrCount = new Integer(0);
            Integer updateErrCount = new Integer(0);
            StringBuffer batchUploadStatus = new StringBuffer();

            // Remote files are deleted in the second pass, each only once its copy is attached.
            boolean deleteWhenDone = context.getBoolean(DELETE_WHEN_DONE.getUnTranslatedText());
            // Position in remoteFiles that matches the current temp file.
            int fileIndex = 0;

            // Process the files
            for (File tmpFile : tmpFiles) {

                // The definition is read again and refreshed for each file. Each upload then
                // starts from its currently stored state, not from the instance used during
                // validation.
                batchUploadDefnList = BatchUploadDefinition.select()
                        .where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(batchUploadDefnName))
                        .execute();

                // If there is no batch upload definition, throw an exception
                if (batchUploadDefnList.isEmpty()) {
                    throw new JobException(Message.NO_BATCH_UPLOAD_DEFINITION_FOUND_FOR_NAME_VALUE.args(batchUploadDefnName));
                }

                // Retrieve the first batch upload definition from the retrieved list
                batchUploadDefinition = batchUploadDefnList.get(0);

                batchUploadDefinition.refresh();

                // Create a Batch Upload using the batch upload definition
                BatchUpload batchUpload = (BatchUpload) BatchUpload.DEFINITION.newInstance();
                batchUpload.setUploadDefinition(batchUploadDefinition);

                batchUpload.setStatus("in_progress");
                if (batchUploadDefinition.getProcessor() != null) {
                    batchUpload.setBatchDirectives(batchUploadDefinition.getProcessor().getDefaultDirectives());
                }

                // A fixed-width definition decides the type whatever the extension. Otherwise the
                // lowercased name is tested for csv, then txt (which also takes the delimiter),
                // and anything else counts as xls. For example, REPORT.TXT becomes txt.
                if (batchUploadDefinition.isFixedWidth()) {
                    batchUpload.setFileType("fixed");
                } else if (tmpFile.getName().toLowerCase().endsWith("csv")) {
                    batchUpload.setFileType("csv");
                } else if (tmpFile.getName().toLowerCase().endsWith("txt")) {
                    batchUpload.setFileType("txt");
                    batchUpload.setFileDelimiter(textFileDelimiter);
                } else {
                    batchUpload.setFileType("xls");
                }
                
                // Saving first gives the upload an id, which the JobObject below records as a
                // string.
                batchUpload.saveOrUpdate();

                // Create a job object out of the batch upload
                JobObject jobObject = (JobObject) JobObject.DEFINITION.newInstance();
                jobObject.setObjectId(batchUpload.getId().toString());
                jobObject.setObjectClassName(batchUpload.getClass().getName());
                // Add this batch upload as a job object to the current job
                job.addObject(jobObject);
                // Save the current job
                job.saveOrUpdate();

                // Commit
                PersistenceService.getInstance().commit();

                // The file is attached only after the commit, and the temp copy is removed
                // straight after. When deleteWhenDone is set, the remote file is deleted here,
                // after its copy is attached but before the upload runs.
                batchUpload.attachFile(tmpFile);
                tmpFile.delete();
                if (deleteWhenDone) {
                    remoteFiles.get(fileIndex).delete();
                }
                fileIndex++;
                //to upload
                try {
                    BatchProcessor processor = batchUpload.getUploadDefinition().getProcessor();
                    processor.upload(batchUpload);
                } catch (RMException e) {
                    // On a processor failure the upload is marked as error and committed, the
                    // persistence instance is closed, and the job fails. Uploads from earlier
                    // files stay as they are, and later files are not processed.
                    batchUpload.setStatus("error");
                    batchUpload.commit();
                    PersistenceService.closeInstance();
                    throw new JobException(e);
                }

                // Flush the persistence service
                PersistenceService.getInstance().flush();

                // Retrieve the job from its id to get the latest job
                job = Job.findByKey(job.getId());
                //to set the status and no of rows.
                BatchUpload batchUploadNew = null;
                // Reading the upload again by key picks up the counts and status the processor
                // stored. A null count leaves the previous value in place.
                batchUploadNew = BatchUpload.findByKey(batchUpload.getId());

                if (batchUploadNew.getInsertsCount() != null) {
                    noOfRowsInserted = batchUploadNew.getInsertsCount().intValue();
                }
                if (batchUploadNew.getUpdatesCount() != null) {
                    noOfRowsUpdated = batchUploadNew.getUpdatesCount().intValue();
                }
                if (batchUploadNew.getInsertErrorsCount() != null) {
                    insertErrCount = batchUploadNew.getInsertErrorsCount().intValue();
                }
                if (batchUploadNew.getUpdateErrorsCount() != null) {
                    updateErrCount = batchUploadNew.getUpdateErrorsCount().intValue();
                }
                batchUploadStatus.append(batchUploadNew.getStatus());
                batchUploadStatus.append("\n");

                // Each id is prefixed with a comma, and the leading comma is removed after the
                // loop. For example, ids 12 and 15 give ",12,15", which becomes "12,15".
                batchUploadIds.append(",");
                batchUploadIds.append(batchUpload.getId().toString());
            }

            // Remove the first comma
            batchUploadIds.deleteCharAt(0);

            // Be available as parameters for future jobs running as a part of the process pipeline
            context.set(MessageAdministration.JOB_PARAMETER_NAME_BATCH_UPLOAD_IDS.getUnTranslatedText(), batchUploadIds.toString());
            // These keys match those declared in getOutputParameters.
            context.set(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText(), noOfRowsInserted);
            context.set(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText(), insertErrCount);
            context.set(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText(), noOfRowsUpdated);
            context.set(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText(), updateErrCount);
            // The value is the status label's text followed by one status per line. For two files
            // that is the label, the first status, a newline, the second status and a newline.
            context.set(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText(), MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText() + batchUploadStatus);

            // The job's result is the translated success message with the definition name filled
            // in.
            return MessageJob.BATCH_UPLOAD_JOB_COMPLETED_SUCCESSFULLY_ON_BATCH_UPLOAD.args(batchUploadDefnName).getTranslatedText();

        } catch (SiteConnectionException e) {
            // Site connection, persistence and other RMException failures are each wrapped in a
            // JobException.
            throw new JobException(e);
        } catch (PersistenceException e) {
            throw new JobException(e);
        } catch (RMException e) {
            throw new JobException(e);
        }

    }

    /**
     * Not used.
     */
    @Override
    public void abort() {
    }

    /**
     * Not used.
     */
    @Override
    public int getPercentComplete() {
        return 0;
    }

    /**
     * Not used.
     */
    @Override
    public boolean isAbortable() {
        return false;
    }

    /**
     * Return null as this job doesnt have a UI form.
     */
    @Override
    public JobForm getForm() {

        return null;
    }

    /**
     * Subscribers are notified about this job.
     *
     * @return true
     */
    @Override
    public boolean notifySubscribers() {
        return true;
    }

    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob)
            throws RMException {

        // A restart reuses the parameters stored with the previous run, so it reads the same path
        // with the same definition and flags.
        return ((JobData) previouslyExecutedJob.getJobData()).getParameters();
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        // The six outputs match the keys execute sets. The four counts wrap each key's
        // untranslated text in a new Message, used as both name and label.
        JobOutputParameter[] outputParameters = new JobOutputParameter[6];

        outputParameters[0] = new JobOutputParameter(MessageAdministration.JOB_PARAMETER_NAME_BATCH_UPLOAD_IDS, MessageAdministration.BATCH_UPLOAD_IDS, 0);
        outputParameters[1] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText()), 1);
        outputParameters[2] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText()), 1);
        outputParameters[3] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText()), 1);
        outputParameters[4] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText()), 1);
        outputParameters[5] = new JobOutputParameter(new Message(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText()), new Message(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText()), 0);
        return outputParameters;
    }
}

/*
 * Runs as a scheduled job that loads every file found at a path under the home site through one
 * named batch upload definition. It works in two passes. The first pass checks each remote file,
 * copies it into the JVM temp directory and validates it against the definition, so a bad file
 * stops the job before any upload is created. The second pass turns each copy into a BatchUpload
 * that is saved, linked to the job, given the file as an attachment and run by the definition's
 * processor. Per-file counts and statuses are gathered as newline-separated text and stored in the
 * context with the comma-separated upload ids, and site connection, persistence and RM failures
 * end the whole job as a JobException.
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
 * Job that looks for matching files on given file path and runs batch upload on each file it finds. 
 */
public class BatchUploadRecurringJob implements IJob {
	
	private static final Logger s_log = Logger.getLogger(BatchUploadRecurringJob.class.getName());
	
	/**
	 * Parameter names: execute reads each value from the context by the untranslated text of these
	 * messages, so the keys declared here and the lookups below must stay in step.
	 */
	private static final Message BATCH_UPLOAD_DEFINITION = Message.BATCH_UPLOAD_DEFINITION_NAME;
	private static final Message FILE_PATH = Message.BATCH_UPLOAD_FILE_PATH;
	private static final Message DELETE_WHEN_DONE = Message.DELETE_FILE_WHEN_DONE;
	private static final Message TEXT_FILE_DELIMITER = MessageAdministration.TEXT_FILE_DELIMITER;

	public Message getName() {
		return Message.BATCH_UPLOAD_RECURRING_JOB;
	}

	public Message getDescription() {
		return Message.JOB_THAT_LOOKS_FOR_MATCHING_FILES_ON_GIVEN_FILE_PATH_AND_RUNS_BATCH_UPLOAD_ON_EACH_FILE_IT_FINDS;
	}

	public JobParameter[] getParameters() {
		// There are four inputs: the definition, the file path and the delete flag are required,
		// and the delimiter is optional, defaults to a comma and is used only for .txt files.
		JobParameter[] parameters = new JobParameter[4];
		parameters[0] = new JobParameter(BATCH_UPLOAD_DEFINITION, Message.THE_BATCH_UPLOAD_DEFINITION_THAT_NEEDS_TO_BE_EXECUTED, JobParameter.STRING, true);
		parameters[0].setChoices(new BatchUploadDefinitionChoices());
		parameters[1] = new JobParameter(FILE_PATH, Message.THE_FULL_PATH_OF_BATCH_UPLOAD_FILE_RELATIVE_TO_RMSHOME, JobParameter.STRING, true);
		parameters[2] = new JobParameter(DELETE_WHEN_DONE, Message.DELETE_FILE_WHEN_DONE_FILE_WILL_BE_PRESERVED_AS_ATTACHMENT_ON_THE_BATCH_UPLOAD, JobParameter.BOOLEAN, true);
		parameters[2].setDefault("false");
		parameters[3] = new JobParameter(TEXT_FILE_DELIMITER, MessageAdministration.THIS_TEXT_FILE_DELIMITER_FIELD_IS_REQUIRED_FOR_TEXT_FILE, JobParameter.STRING, false);
		parameters[3].setDefault(",");

		return parameters;
	}

	public Serializable execute(JobContext context) throws JobException {
		s_log.info("in execute(" + context + ")");
		String filePath = (String) context.get(FILE_PATH.getUnTranslatedText());
		String textFileDelimiter = (String) context.get(TEXT_FILE_DELIMITER.getUnTranslatedText());
		String fileName = null;
		List<File> remoteFiles = null;
		List<File> tmpFiles = new ArrayList<File>();
		HomeSiteConnection homeSiteConnection = new HomeSiteConnection();

		try {
			remoteFiles = homeSiteConnection.getFiles(filePath);
			if (remoteFiles.isEmpty()) {
				throw new JobException(Message.NO_FILES_FOUND_ON_THE_GIVEN_BATCH_UPLOAD_FILE_PATH);
			}

			String batchUploadDefnName = (String) context.get(BATCH_UPLOAD_DEFINITION.getUnTranslatedText());
			ObjectList<BatchUploadDefinition> batchUploadDefnList = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(batchUploadDefnName)).execute();
			if (batchUploadDefnList.isEmpty()) {
				throw new JobException(Message.NO_BATCH_UPLOAD_DEFINTION_FOUND_FOR_NAME_VALUE.args(batchUploadDefnName));
			}
			// If several definitions share the name, the first one returned is used.
			BatchUploadDefinition batchUploadDefinition = batchUploadDefnList.get(0);

			for (File remoteFile : remoteFiles) { // validation of files
				fileName = remoteFile.getName();
				// The extension is the text after the last dot, e.g. "data.v2.csv" gives "csv"; a
				// name with no dot fails at once.
				int index = fileName.lastIndexOf(".");
				if (index == -1) {
					throw new JobException(Message.THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_EXCEL_TEXT_FILE.args(fileName));
				}
				String fileType = fileName.substring(index + 1);
				// The extension is checked against xls, txt and csv only when the definition is
				// fixed width; other definitions accept any extension in this check.
				if (batchUploadDefinition.isFixedWidth() && !(fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("txt") || fileType.equalsIgnoreCase("csv"))) {
					throw new JobException(Message.THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_EXCEL_TEXT_FILE.args(fileName));
				}
				//copy file to local temp directory
				File tmpFile = new File(System.getProperty("java.io.tmpdir"), remoteFile.getName());
				// The cast expects getFiles to return HomeFile instances, whose stream is copied
				// so that validation and attachment work on a local file.
				StreamUtil.copy(((HomeFile) remoteFile).getInputStream(), tmpFile);
				BatchUpload temp = BatchUpload.DEFINITION.newInstance();
				temp.setUploadDefinition(batchUploadDefinition);
				// Validation uses a throwaway BatchUpload that is not saved and only ties the
				// definition to the file check; a failure here aborts before any upload record
				// exists.
				batchUploadDefinition.validateFile(temp, tmpFile);
				// The remote file is deleted only after its batch upload has completed.
				tmpFiles.add(tmpFile);
			}
			boolean deleteWhenDone = context.getBoolean(DELETE_WHEN_DONE.getUnTranslatedText());
			int fileIndex = 0;
			Job job = context.getJob();
			StringBuffer batchUploadIds = new StringBuffer();
			StringBuffer noOfRowsInserted = new StringBuffer();
			StringBuffer noOfRowsUpdated = new StringBuffer();
			StringBuffer insertErrCount = new StringBuffer();
			StringBuffer updateErrCount = new StringBuffer();
			StringBuffer batchUploadStatus = new StringBuffer();

			for (File tmpFile : tmpFiles) {
				// tmpFiles was filled in the same order as remoteFiles, one entry per file, so the
				// running index pairs each copy with its source.
				File remoteFile = remoteFiles.get(fileIndex++);
				// The definition is fetched and refreshed again for each file, so each upload is
				// built from its current stored state rather than the object loaded during
				// validation.
				batchUploadDefnList = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(batchUploadDefnName)).execute();
				if (batchUploadDefnList.isEmpty()) {
					throw new JobException(Message.NO_BATCH_UPLOAD_DEFINTION_FOUND_FOR_NAME_VALUE.args(batchUploadDefnName));
				}
				batchUploadDefinition = batchUploadDefnList.get(0);

				batchUploadDefinition.refresh();
				//create batchupload
				BatchUpload batchUpload = BatchUpload.DEFINITION.newInstance();
				batchUpload.setUploadDefinition(batchUploadDefinition);
				batchUpload.setStatus("in_progress");
				if (batchUploadDefinition.getProcessor() != null) {
					batchUpload.setBatchDirectives(batchUploadDefinition.getProcessor().getDefaultDirectives());
				}
				//set filetype
				if (batchUploadDefinition.isFixedWidth()) {
					batchUpload.setFileType("fixed");
				} else if (tmpFile.getName().toLowerCase().endsWith("csv")) {
					batchUpload.setFileType("csv");
				} else if (tmpFile.getName().toLowerCase().endsWith("txt")) {
					batchUpload.setFileType("txt");
					batchUpload.setFileDelimiter(textFileDelimiter);
				} else {
					batchUpload.setFileType("xls");
				}//save batchupload before attaching file
				// Saving first gives the upload an id, which the job object link below needs.
				PersistenceService.getInstance().saveOrUpdate(batchUpload);

				JobObject jobObject = JobObject.DEFINITION.newInstance();
				jobObject.setObjectId(batchUpload.getId().toString());
				jobObject.setObjectClassName(batchUpload.getClass().getName());
				job.addObject(jobObject);
				PersistenceService.getInstance().saveOrUpdate(job);
				// This commit persists the in-progress upload and its link to the job before the
				// processor runs.
				PersistenceService.getInstance().commit();
				//attach file
				batchUpload.attachFile(tmpFile);

				//delete tmp file
				tmpFile.delete();
				BatchProcessor processor;
				try {
					processor = batchUpload.getUploadDefinition().getProcessor();
					processor.upload(batchUpload);
				} catch (RMException e) {
					// On a processor RMException the upload is marked error and committed, the
					// persistence instance is closed and the whole job fails, so no uploads are
					// created for later files.
					batchUpload.setStatus("error");
					batchUpload.commit();
					PersistenceService.closeInstance();
					throw new JobException(e);
				}
				PersistenceService.getInstance().flush();
				if (deleteWhenDone) {
					remoteFile.delete();
				}
				// The job and the upload are reloaded by key so the counts and status read below
				// are the ones the processor stored.
				job = Job.findByKey(job.getId());
				BatchUpload batchUploadNew = null;
				batchUploadNew = BatchUpload.findByKey(batchUpload.getId());
				// Null counts are skipped with no blank line, so a count column can hold fewer
				// lines than there are files, while the status list gets one line per file.
				if (batchUploadNew.getInsertsCount() != null) {
					noOfRowsInserted.append(batchUploadNew.getInsertsCount().intValue());
					noOfRowsInserted.append("\n");
				}
				if (batchUploadNew.getUpdatesCount() != null) {
					noOfRowsUpdated.append(batchUploadNew.getUpdatesCount().intValue());
					noOfRowsUpdated.append("\n");
				}
				if (batchUploadNew.getInsertErrorsCount() != null) {
					insertErrCount.append(batchUploadNew.getInsertErrorsCount().intValue());
					insertErrCount.append("\n");
				}
				if (batchUploadNew.getUpdateErrorsCount() != null) {
					updateErrCount.append(batchUploadNew.getUpdateErrorsCount().intValue());
					updateErrCount.append("\n");
				}
				batchUploadStatus.append(batchUploadNew.getStatus());
				batchUploadStatus.append("\n");
				// Each id is prefixed with a comma, e.g. ",12,15", and the leading comma is
				// stripped after the loop.
				batchUploadIds.append(","); //comma separated batch upload ids
				batchUploadIds.append(batchUpload.getId().toString());

			}
			// At least one file reaches this point, so the buffer is not empty when its first
			// character is removed.
			batchUploadIds.deleteCharAt(0);
			context.set(MessageAdministration.BATCH_UPLOAD_IDS.getUnTranslatedText(), batchUploadIds.toString());
			// Each output value is its own untranslated label followed by the newline-separated
			// numbers, e.g. the label then "40\n2\n".
			context.set(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText(), MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText() + noOfRowsInserted);
			context.set(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText(), MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText() + insertErrCount);
			context.set(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText(), MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText() + noOfRowsUpdated);
			context.set(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText(), MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText() + updateErrCount);
			context.set(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText(), MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText() + batchUploadStatus);

			return "Batch upload recurring job completed successfully for batch upload definition: " + batchUploadDefnName;
		} catch (SiteConnectionException e) {

			// Each checked failure type is wrapped in a JobException, so callers see one exception
			// type.
			throw new JobException(e);
		} catch (PersistenceException e) {
			throw new JobException(e);
		} catch (RMException e) {
			throw new JobException(e);
		}
	}

	/**
	 * Aborting does nothing; isAbortable reports false and progress always reads 0.
	 */
	public void abort() {
	}

	public int getPercentComplete() {
		return 0;
	}

	public boolean isAbortable() {
		return false;
	}

	public JobForm getForm() {
		return null;
	}

	public boolean notifySubscribers() {
		return true;
	}

	/**
	 * A restart reuses the parameters stored with the previously executed job, unchanged.
	 */
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
		return previouslyExecutedJob.getJobData().getParameters();
	}

	public JobOutputParameter[] getOutputParameters() {
		JobOutputParameter[] outputParameters = new JobOutputParameter[6];
		// The six outputs use the same untranslated keys that execute writes into the context.
		outputParameters[0] = new JobOutputParameter(MessageAdministration.BATCH_UPLOAD_IDS, MessageAdministration.BATCH_UPLOAD_IDS, 0);
		outputParameters[1] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_INSERTED_SUCCESSFULLY.getUnTranslatedText()), 0);
		outputParameters[2] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_INSERTED_WITH_ERRORS.getUnTranslatedText()), 0);
		outputParameters[3] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_UPDATED_SUCCESSFULLY.getUnTranslatedText()), 0);
		outputParameters[4] = new JobOutputParameter(new Message(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText()), new Message(MessageAdministration.NO_OF_ROWS_UPDATED_WITH_ERRORS.getUnTranslatedText()), 0);
		outputParameters[5] = new JobOutputParameter(new Message(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText()), new Message(MessageAdministration.BATCH_UPLOAD_STATUS.getUnTranslatedText()), 0);

		return outputParameters;
	}

}

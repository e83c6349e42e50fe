package com.ibm.emptoris.ssm.service.v10_1_0_0.pm;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.jalvolio.app.pm.batch.TaskBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.action.DeleteAction;

/**
 * Creates, updates and deletes the tasks of projects through the task batch upload.
 */
public class TaskProcessor extends WebServiceProcessor {

	/**
	 * Uploads the task of the processor.
	 */
	private class TaskServiceBatchProcessor extends TaskBatchProcessor implements WebServiceBatchUpload {

		/**
		 * The flag is stored on the outer processor and is shared by every later step of it.
		 */
		TaskServiceBatchProcessor(boolean ignoreNullFields) {
			TaskProcessor.this.setIgnoreNullFields(ignoreNullFields);
			setBusinessObjectDefinition(Task.DEFINITION);
		}

		@Override
		public Long uploadRow() throws RMException {
			return TaskProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			// Delegates to the task batch upload as is.
			super.uploadRow(uploadRow);
		}

		@Override
		public void validate() throws RMException {
		}
	}

	public TaskProcessor(TaskKey task) throws RMException {
		super(Task.DEFINITION, task);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		// Created on first use and reused on later calls.
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<Task>(this, Task.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * The task is looked up by internal id, else by name and project.
	 */
	@Override
	protected void addKeyAttributes() {
		TaskKey key = (TaskKey) getBusinessObjectKey();
		if (key.getInternalId() != null) {
			addAttributeValue(Task.ID, key.getInternalId(), true);
		} else {
			addAttributeValue(Task.NAME, key.getName(), true);
			// A name alone is matched within a project, so the project joins the key attributes.
			addAttributeKey(Task.PROJECT);
		}
	}

	/**
	 * @return the id of the new task
	 */
	public Long create() throws RMException {
		authorized4Create();
		// the task upload looks the project up by its name, the milestone by its name within the project
		TaskKey task = (TaskKey) getBusinessObjectKey();
		if (task.getProject() != null) {
			// The project attribute is hidden so that only the project name below is uploaded.
			getHiddenAttributes().add(Task.PROJECT);
			addAttributeValue(Task.project().name(), ((Project) task.getProject().resolve(false)).getName(), false);
		}
		if (task.getMilestone() != null) {
			// Hidden likewise; only the milestone name is uploaded.
			getHiddenAttributes().add(Task.MILESTONE);
			addAttributeValue(Task.milestone().name(), ((Milestone) task.getMilestone().resolve(false)).getName(), false);
		}
		// A create always applies null fields.
		return new TaskServiceBatchProcessor(false).uploadRow();
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// Resolving first checks that the task exists, so a missing one fails with an update
			// error before any upload.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Task.DEFINITION.getSimpleName()), rme);
		}
		new TaskServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	/**
	 * Deleting a task that is already deleted does nothing.
	 */
	public void delete() throws RMException {
		Task task = (Task) getBusinessObjectKey().resolve(true);
		if (!task.isDeleted()) {
			performAction(task, Task.DEFINITION.createDataAction(DeleteAction.class));
		}
	}
}

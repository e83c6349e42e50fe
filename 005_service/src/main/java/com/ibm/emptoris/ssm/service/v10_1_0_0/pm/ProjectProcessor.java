package com.ibm.emptoris.ssm.service.v10_1_0_0.pm;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.action.DeleteAction;

/**
 * Creates (also from another project or template), updates and deletes projects through the project batch upload.
 */
public class ProjectProcessor extends WebServiceProcessor {

	/**
	 * Uploads the project of the processor.
	 */
	private class ProjectServiceBatchProcessor extends ProjectBatchProcessor implements WebServiceBatchUpload {

		/**
		 * The flag is stored on the outer processor, so building a batch processor changes it for
		 * every later step of that processor, not just this upload.
		 */
		ProjectServiceBatchProcessor(boolean ignoreNullFields) {
			ProjectProcessor.this.setIgnoreNullFields(ignoreNullFields);
			setBusinessObjectDefinition(Project.DEFINITION);
		}

		@Override
		public Long uploadRow() throws RMException {
			// Delegates to the outer processor, handing over this batch processor's column and
			// lookup lists.
			return ProjectProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			super.uploadRow(uploadRow);
		}

		/**
		 * Projects need no checks of their own before the upload.
		 */
		@Override
		public void validate() throws RMException {
		}
	}

	public ProjectProcessor(ProjectKey project) throws RMException {
		super(Project.DEFINITION, project);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		// Created on first use and reused on later calls.
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<Project>(this, Project.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * The project is looked up by internal id, else by name.
	 */
	@Override
	protected void addKeyAttributes() {
		ProjectKey key = (ProjectKey) getBusinessObjectKey();
		if (key.getInternalId() != null) {
			addAttributeValue(Project.ID, key.getInternalId(), true);
		} else {
			addAttributeValue(Project.NAME, key.getName(), true);
		}
	}

	/**
	 * @param createAs "Template" (in any case) to create a project template, else a project
	 * @return the id of the new project
	 */
	public Long create(String createAs) throws RMException {
		authorized4Create();
		addAttributeValue(Project.AS_TEMPLATE, Boolean.valueOf(isTemplate(createAs)), false);
		// A create always applies null fields.
		return new ProjectServiceBatchProcessor(false).uploadRow();
	}

	/**
	 * Creates a project as a copy of another project or template (with its milestones, tasks and
	 * team), then applies the values of this processor's project to the copy.
	 *
	 * @param sourceProject the project or template copied
	 * @param createAs "Template" (in any case) to create a project template, else a project
	 * @return the id of the new project
	 */
	public Long createFrom(ProjectKey sourceProject, boolean ignoreNullFields, String createAs) throws RMException {
		validateParameterNotNull(sourceProject, new Message("sourceProject"));
		authorized4Create();
		Project source = (Project) sourceProject.resolve(true);
		Project copy;
		try {
			copy = (Project) source.clone();
		} catch (CloneNotSupportedException e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
		}
		// The copy is saved and flushed before the upload so it has an id to key the upload on.
		copy.setAsTemplate(Boolean.valueOf(isTemplate(createAs)));
		copy.saveOrUpdateAndFlush();
		// The key must be the v10 Project type, not just a ProjectKey, or this cast fails.
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project project = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project) getBusinessObjectKey();
		project.setInternalId(copy.getId());
		// Pointing the key at the copy and clearing the create flag makes the upload update the
		// copy rather than create a second project.
		setIsCreate(false);
		new ProjectServiceBatchProcessor(ignoreNullFields).uploadRow();
		// The id of the saved copy is returned; the id returned by the upload is not used.
		return copy.getId();
	}

	private boolean isTemplate(String createAs) {
		// Matches "template" in any case; a null createAs gives a project.
		return "template".equalsIgnoreCase(createAs);
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// Resolving first checks that the project exists, so a missing one fails with an
			// update error before any upload.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Project.DEFINITION.getSimpleName()), rme);
		}
		new ProjectServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	/**
	 * Deleting a project that is already deleted does nothing.
	 */
	public void delete() throws RMException {
		Project project = (Project) getBusinessObjectKey().resolve(true);
		if (!project.isDeleted()) {
			performAction(project, Project.DEFINITION.createDataAction(DeleteAction.class));
		}
	}
}

/*
 * Maps a MilestoneKey onto the milestone batch upload. An inner MilestoneServiceBatchProcessor
 * reuses MilestoneBatchProcessor's row handling but routes uploadRow() back through the outer
 * processor's performUpload. As a result, the key attributes from addKeyAttributes and the outer
 * ignore-null flag govern the row. Update resolves the key before uploading, and delete resolves
 * with true and acts only on milestones not yet deleted.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.pm;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;
import com.jalvolio.app.pm.batch.MilestoneBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.ui.action.DeleteAction;

/**
 * Creates, updates and deletes the milestones of projects through the milestone batch upload.
 */
public class MilestoneProcessor extends WebServiceProcessor {

	/**
	 * Uploads the milestone of the processor.
	 */
	private class MilestoneServiceBatchProcessor extends MilestoneBatchProcessor implements WebServiceBatchUpload {

		/**
		 * Writes the flag to the enclosing processor rather than to this batch processor, so the
		 * value remains there for later calls.
		 */
		MilestoneServiceBatchProcessor(boolean ignoreNullFields) {
			MilestoneProcessor.this.setIgnoreNullFields(ignoreNullFields);
			setBusinessObjectDefinition(Milestone.DEFINITION);
		}

		@Override
		public Long uploadRow() throws RMException {
			// Hands itself, its column layout and its lookup attributes to the outer
			// performUpload, whose Long is what create reports as the new id.
			return MilestoneProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			// Delegates row processing unchanged to MilestoneBatchProcessor.
			super.uploadRow(uploadRow);
		}

		@Override
		public void validate() throws RMException {
		}
	}

	public MilestoneProcessor(MilestoneKey milestone) throws RMException {
		super(Milestone.DEFINITION, milestone);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<Milestone>(this, Milestone.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * The milestone is looked up by internal id, else by name and project.
	 */
	@Override
	protected void addKeyAttributes() {
		MilestoneKey key = (MilestoneKey) getBusinessObjectKey();
		if (key.getInternalId() != null) {
			addAttributeValue(Milestone.ID, key.getInternalId(), true);
		} else {
			addAttributeValue(Milestone.NAME, key.getName(), true);
			// Name alone is not the lookup: the project is added alongside it as a key reference.
			addAttributeKey(Milestone.PROJECT);
		}
	}

	/**
	 * @return the id of the new milestone
	 */
	public Long create() throws RMException {
		authorized4Create();
		// False is passed, so create never ignores null fields.
		return new MilestoneServiceBatchProcessor(false).uploadRow();
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// Resolving first reports an unknown milestone as UNABLE_2_UPDATE_BO and keeps the
			// lookup error as cause.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Milestone.DEFINITION.getSimpleName()), rme);
		}
		new MilestoneServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	/**
	 * Deleting a milestone that is already deleted does nothing.
	 */
	public void delete() throws RMException {
		Milestone milestone = (Milestone) getBusinessObjectKey().resolve(true);
		if (!milestone.isDeleted()) {
			performAction(milestone, Milestone.DEFINITION.createDataAction(DeleteAction.class));
		}
	}
}

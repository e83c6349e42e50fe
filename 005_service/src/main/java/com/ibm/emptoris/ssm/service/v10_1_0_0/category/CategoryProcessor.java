package com.ibm.emptoris.ssm.service.v10_1_0_0.category;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.jalvolio.app.mdm.category.ActivateCategoryAction;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.app.mdm.category.DiscontinueCategoryAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.model.mdm.Category;

/**
 * Creates and updates categories through the category batch upload, and activates and
 * discontinues them with the category data actions.
 */
public class CategoryProcessor extends WebServiceProcessor {

	/**
	 * Uploads the category of the processor.
	 */
	private class CategoryServiceBatchProcessor extends CategoryBatchProcessor implements WebServiceBatchUpload {

		CategoryServiceBatchProcessor(boolean ignoreNullFields) {
			// Sets ignoreNullFields on the enclosing processor, not on this batch processor, so
			// the flag applies to the whole CategoryProcessor.
			CategoryProcessor.this.setIgnoreNullFields(ignoreNullFields);
			setBusinessObjectDefinition(Category.DEFINITION);
		}

		@Override
		public Long uploadRow() throws RMException {
			// Hands this batch processor, with its columns and lookup attributes, to the enclosing
			// performUpload; create returns the id it yields.
			return CategoryProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			// Adds nothing to the superclass behaviour.
			super.uploadRow(uploadRow);
		}

		@Override
		public void validate() throws RMException {
		}
	}

	public CategoryProcessor(CategoryKey category) throws RMException {
		super(Category.DEFINITION, category);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		// Created on first use, then the same instance is reused.
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<Category>(this, Category.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * The category is looked up by internal id, else by code and data source.
	 */
	@Override
	protected void addKeyAttributes() {
		CategoryKey category = (CategoryKey) getBusinessObjectKey();
		if (category.getInternalId() != null) {
			addAttributeValue(Category.ID, category.getInternalId(), true);
		} else {
			addAttributeValue(Category.CODE, category.getCode(), true);
			// Data source is added as a key attribute without a value taken from the key.
			addAttributeKey(Category.DATA_SOURCE);
		}
	}

	/**
	 * Creates the category, active or discontinued.
	 *
	 * @return the id of the category
	 */
	public Long create(boolean active) throws RMException {
		// Checked before any attribute is set, so an unauthorized caller leaves nothing behind.
		authorized4Create();
		addAttributeValue(Category.STATUS, active ? "Active" : "Discontinued", false);
		return new CategoryServiceBatchProcessor(false).uploadRow();
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// The category must already exist; a failed resolve is rethrown with the definition
			// name, the cause attached.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Category.DEFINITION.getSimpleName()), rme);
		}
		new CategoryServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	/**
	 * Activates a discontinued category; the action activates the discontinued descendants with
	 * it, which an active category cannot have below it.
	 *
	 * @param includingChildren true when the caller asks for the children too
	 */
	public void activate(boolean includingChildren) throws RMException {
		Category category = (Category) getBusinessObjectKey().resolve(true);
		// Any status other than exactly "Active", null included, is activated; an active category
		// is left as is, without log or action.
		if (!"Active".equals(category.getStatus())) {
			s_log.debug("activating " + category.toDisplay() + (includingChildren ? " with its children" : ""));
			performAction(category, Category.DEFINITION.createDataAction(ActivateCategoryAction.class));
		}
	}

	/**
	 * Discontinues an active category; the action discontinues its active descendants with it.
	 *
	 * @param includingChildren true when the caller asks for the children too
	 */
	public void discontinue(boolean includingChildren) throws RMException {
		Category category = (Category) getBusinessObjectKey().resolve(true);
		// Only exactly "Active" is discontinued; any other status, null included, is a no-op.
		if ("Active".equals(category.getStatus())) {
			s_log.debug("discontinuing " + category.toDisplay() + (includingChildren ? " with its children" : ""));
			performAction(category, Category.DEFINITION.createDataAction(DiscontinueCategoryAction.class));
		}
	}
}

/*
 * Validates milestone upload rows before the inherited processor saves them, and supplies the
 * default columns, batch size and the attributes hidden from upload definitions.
 * validateCreateOrUpdate resolves the row's project once through getObject and then runs the
 * length, name, type and project checks, which all add to one error list. The list is thrown as a
 * single ValidationException, so a row reports every problem at once. Only rows that pass get the
 * create status and the template record state, in that order. A flag of 0 is handled as a create,
 * and 1 as an update of the saved milestone.
 */
package com.jalvolio.app.pm.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilestoneBatchProcessor extends AbstractPGMInsertUpdateBatchProcessor {
	protected static final String s_description = Milestone.DESCRIPTION.getFullName();
	protected static final String s_name = Milestone.NAME.getFullName();
	protected static final String s_type = Milestone.TYPE.getFullName();
	/**
	 * Base name for the project values: getRelatedAttributes keeps keys that start with it and
	 * have their last dot right after it, and keys them by the part after that dot.
	 */
	protected static final String s_project = Milestone.project().getFullName();
	protected static final String s_projectName = Milestone.project().name().getFullName();
	protected static final String s_projectRecordState = Milestone.project().recordState().getFullName();
	protected static final String s_projectAsTemplate = Milestone.project().asTemplate().getFullName();
	
	/**
	 * Filled once by the static block below; status is listed because validateCreateOrUpdate sets
	 * it itself on create.
	 */
	protected static final List<String> s_attributesToHideInMilestoneBatch = new ArrayList<>(); 
	
	static {
		s_attributesToHideInMilestoneBatch.add(Milestone.ACTUAL_END_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.ACTUAL_START_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.DUE_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.PROJECTED_END_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.PROJECTED_START_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.SCHEDULED_END_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.SCHEDULED_START_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.START_DATE.getFullName());
		s_attributesToHideInMilestoneBatch.add(Milestone.STATUS.getFullName());
	}

	/**
	 * Retrieves the attributes that should be hidden in the batch upload definition
	 */
	public static List<String> getBatchUploadAttributesToHide(){
		return s_attributesToHideInMilestoneBatch;
	}
   
    public MilestoneBatchProcessor() {
		// Lets rows update existing milestones, which the isCreateOrUpdate == 1 branches below
		// check.
		setSupportBatchUpdates(true);
    }
  
	public Message getName() {
		return MessagePGM.MILESTONE_BATCH_PROCESSOR;
	}
	
	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		List<BatchUploadColumnDefinition> columns = new ArrayList<>();
		// The "* " prefix marks the three columns that validateName, validateType and
		// validateProject require when a row is a create.
		addColumn(columns, "* ".concat(Message.NAME.getTranslatedText()), Milestone.NAME, "lookup");
		addColumn(columns, "* ".concat(Message.PROJECT.getTranslatedText()), Milestone.project().name(), "lookup");
		addColumn(columns, "* ".concat(Message.TYPE.getTranslatedText()), Milestone.TYPE);
		addColumn(columns, Message.DESCRIPTION.getTranslatedText(), Milestone.DESCRIPTION);
		return columns;
	}

	public BatchUploadForm createUploadForm() {
		return new BatchUploadForm();
	}		
		
	public BusinessObjectDefinition getBusinessObjectDefinition() {
		return  Milestone.DEFINITION;
	}
	
	protected int getBatchSize() {
	    return 100;
	}
	
	protected void setAdditionalParametersOnFormService(AbstractFormService formService) {
    	formService.setEnableRecordStateLookup(true);
    }
	
    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
		super.validateCreateOrUpdate(isCreateOrUpdate);
        final HashMap<String, Object> valuesByUpdateAttributes = getUpdateValuesByAttributeName();
		final List<Message> errors = new ArrayList<>();
		
		// Searches logically deleted projects too, except record state 1. It returns null if the
		// row has no project values or the search does not match exactly one project.
		Project project = (Project)getObject(valuesByUpdateAttributes, Project.DEFINITION, s_project, true);
		
		validateLengthOfStringAttribute(Milestone.NAME,(String) valuesByUpdateAttributes.get(s_name), errors);
		validateLengthOfStringAttribute(Milestone.DESCRIPTION,(String) valuesByUpdateAttributes.get(s_description), errors);
		validateName(valuesByUpdateAttributes, isCreateOrUpdate, errors);
		validateType(valuesByUpdateAttributes, isCreateOrUpdate, errors);
		

		validateProject(project, valuesByUpdateAttributes, isCreateOrUpdate, errors);
		
		// throw the validation errors that have been found
		if (errors.size() > 0) {
			throw new ValidationException(errors);
		}
		// Runs only after validation succeeded, and only for creates; the key is the short
		// attribute name, not the full name.
		if (isCreateOrUpdate == 0) {
			valuesByUpdateAttributes.put(Milestone.STATUS.getName(), "Unscheduled");
		}

		if (project != null && project.isTemplate()) {
			valuesByUpdateAttributes.put(s_projectRecordState, -999);
		}
	}


	/**
	 * A missing name is an error on every create. On an update it is an error only when the name
	 * column is present but empty; an update row without that key passes.
	 */
	private void validateName(final Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, final List<Message> errors) {
		String name = (String)valuesByUpdateAttributes.get(s_name);
		if (name == null) {
			if (isCreateOrUpdate == 0 || (isCreateOrUpdate == 1 && valuesByUpdateAttributes.containsKey(s_name))) {
				errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.NAME.getTranslatedText()));
			}
		}
	}

	/**
	 * Follows the same create/update rule as validateName. A non-null type must match a
	 * reference's text or subcategory in the type's validation category.
	 */
	private void validateType(final Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, final List<Message> errors) {
		String type = (String)valuesByUpdateAttributes.get(s_type);
		if (type == null) {
			if (isCreateOrUpdate == 0 || (isCreateOrUpdate == 1 && valuesByUpdateAttributes.containsKey(s_type))) {
				errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.TYPE.getTranslatedText()));
			}
		} else {
			super.validateType(Milestone.TYPE.getValidationReferenceCategory(), (String)valuesByUpdateAttributes.get(s_type), errors);
		}
	}

	/**
	 * On create, the project must resolve and must not be "Closed" or "Complete". On update, any
	 * project value in the row must resolve to the saved milestone's current project, so the
	 * project cannot be changed. An unknown name resolves to null, which differs from the saved
	 * project and also adds the error.
	 */
	private void validateProject(Project project,
			final Map<String, Object> valuesByUpdateAttributes, 
			int isCreateOrUpdate, 
			final List<Message> errors) {
		if(isCreateOrUpdate == 0){
			if(project == null) {
				errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.PROJECT.getTranslatedText()));
			} else if (project.getStatus().equals("Closed")||project.getStatus().equals("Complete")) {
				errors.add(MessagePGM.CANNOT_CREATE_A_MILESTONE_IN_A_COMPLETE_OR_CLOSED_PROJECT);
			}
		}
		
		Map<String, Object> relatedObjects = getRelatedAttributes(valuesByUpdateAttributes, s_project, true);
		if (isCreateOrUpdate == 1) {
			if (!relatedObjects.isEmpty()) {
				Milestone milestone = (Milestone)getSavedObject();
				if (!ObjectUtil.equals(milestone.getProject(), project)) {
					errors.add(MessageVSM.OBJECT_CANNOT_BE_MODIFIED.args(Message.PROJECT.getTranslatedText()));
				}
			}
		}
	}
}

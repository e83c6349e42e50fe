/*
 * Extends the batch upload definition form with two processor-specific controls, one for skipping
 * required-field validation and one for auto-creating parent entities. setObject copies both flags
 * from the definition into the controls, and applyChanges writes the controls' Boolean values back
 * after the base form has applied its own changes. Validation adds one rule on top of the base
 * checks: a definition whose processor is an update processor must mark at least one column for
 * lookup.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.generic.GenericUpdateBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.FormControl;

public class GenericBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

	private FormControl _skipRequiredFieldsValidation = BatchUploadDefinition.SKIP_REQUIRED_FIELDS_VALIDATION.createDefaultControl();
	private FormControl _autoCreateParentEntities;

	public GenericBatchUploadDefinitionForm() {
		addProcessorSpecificControl(_skipRequiredFieldsValidation);
		_autoCreateParentEntities = BatchUploadDefinition.AUTO_CREATE_PARENT_ENTITIES.createDefaultControl();
		addProcessorSpecificControl(_autoCreateParentEntities);
	}

	public void applyChanges() throws ValidationException {
		// The base changes are applied first, then the two flags are set on the object returned by
		// getObject.
		super.applyChanges();
		BatchUploadDefinition batchDefn = (BatchUploadDefinition)getObject();
		batchDefn.setSkipRequiredFieldsValidation((Boolean) _skipRequiredFieldsValidation.getValue());
		batchDefn.setAutoCreateParentEntities((Boolean) _autoCreateParentEntities.getValue());
	}

	public void setObject(Persistent object) {
		super.setObject(object);
		BatchUploadDefinition batchDefn = (BatchUploadDefinition)getObject();
		_skipRequiredFieldsValidation.setValue(batchDefn.isSkipRequiredFieldsValidation());
		_autoCreateParentEntities.setValue(batchDefn.isAutoCreateParentEntities());
	}

	protected void validateObject() throws ValidationException {
		//get super class validation
		super.validateObject();
		
		BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) _object;
		boolean lookupFound = false;
		//if any column Usage = lookup
		for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefinition.getColumnDefinitions()) {
			// The scan stops at the first column whose usage equals "lookup" exactly, case
			// included.
			if (batchUploadColumnDefinition.getColumnUsage().equals("lookup")) {
				lookupFound = true;
				break;
			}
		}
		BatchProcessor processor = null;
		try {
			// A failure to resolve the processor is reported as a validation error rather than
			// passed on as an RMException.
			processor = batchUploadDefinition.getProcessor();
		} catch (RMException e) {
			throw new ValidationException(e);
		}
		//if any column Usage = lookup is not found and processor Mode is Update print  user error message
		// user cannot have lookup value blank for update records
		if (!lookupFound && (processor instanceof GenericUpdateBatchProcessor)) {
			throw new ValidationException(Message.AT_LEAST_ONE_COLUMN_DEFINITION_SHOULD_BE_SPECIFIED_FOR_LOOKUP_SINCE_THIS_DEFINITION_IS_OF_TYPE_UPDATE);
		}
	}
}

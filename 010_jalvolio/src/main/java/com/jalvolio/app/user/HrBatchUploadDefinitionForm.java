/*
 * Batch upload definition form for HR info that adds three controls and saves their values, plus
 * the inherited date format control, as a positional list of additional parameters.
 * addAdditionalParameterControl builds the controls, setAdditionalParameter copies a stored list
 * into them, and applyAdditionalParameterChanges writes them back. Both directions use the same
 * order: username column, status to suspend, date format, partial upload flag.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.HrInfo;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.ArrayList;
import java.util.List;

public class HrBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

	SelectControl _employeeUserNameColumn;
	TextFieldControl _inactiveHrInfoStatus;
	CheckBoxControl _partialUploadControl;
	
	@Override
	protected void addAdditionalParameterControl() {
		
		_employeeUserNameColumn =  new SelectControl(MessageAdministration.EMPLOYEE_USERNAME_COLUMN, false) ;
		// The options are HrInfo's mapped column names, so the username column can only be one of
		// them.
		for(String columnName : HrInfo.DEFINITION.getMappedColumnNames()) {
			_employeeUserNameColumn.addOption(columnName);
		}
		addControl(_employeeUserNameColumn);
		_employeeUserNameColumn.setRequired(true);
		_employeeUserNameColumn.setHelpText(MessageAdministration.EMPLOYEE_USERNAME_COLUMN_HELP_TEXT);
		
		_inactiveHrInfoStatus = new TextFieldControl(MessageAdministration.HR_STATUS_OF_EMPLOYEES_TO_SUSPEND);
		_inactiveHrInfoStatus.setHelpText(MessageAdministration.HR_STATUS_OF_EMPLOYEES_TO_SUSPEND_HELP_TEXT);
		addControl(_inactiveHrInfoStatus);
		
		_partialUploadControl = new CheckBoxControl(MessageAdministration.PARTIAL_UPLOAD);
		_partialUploadControl.setDefault(false);
		addControl(_partialUploadControl);
		
		super.addAdditionalParameterControl();		
	}
	
	@Override
	protected void setAdditionalParameter(BatchUploadDefinition batchDefn) {

		List<String> parameters =  batchDefn.getAdditionalParametersList();
		// A null or empty list leaves every control at its default, and a shorter list fills only
		// the leading positions; a two-entry list, for example, sets just the username column and
		// the suspend status.
		if(parameters != null && parameters.size() > 0) {
			_employeeUserNameColumn.setValue(parameters.get(0));
			if(parameters.size() > 1) { 
				_inactiveHrInfoStatus.setValue(parameters.get(1));
			}
			if(parameters.size() > 2) {
				getDateFormatControl().setValue(parameters.get(2));
			}
			if(parameters.size() > 3) {
				// Only the exact string "1" checks the box; "0" or any other value clears it,
				// which matches what applyAdditionalParameterChanges writes.
				if(parameters.get(3).equals("1")) { 
					_partialUploadControl.setValue(true);
				}
				else {
					_partialUploadControl.setValue(false);
				}
			}
		}		
	}

	@Override
	protected void applyAdditionalParameterChanges() {
		
		BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition)getObject();
		// A new list of exactly four entries replaces the stored one each time, so the positions
		// stay fixed for setAdditionalParameter.
		List<String> parameters = new ArrayList<String>();
		
		//Check for employeeUserNameColumn
		if(_employeeUserNameColumn.getValue() != null) {
			parameters.add(_employeeUserNameColumn.getValue().toString());		
		}
		else {
			// A single space fills the slot when no column is chosen, so the later entries keep
			// their index; on reload that space becomes the column value.
			parameters.add(" ");		
		}
		
		if(_inactiveHrInfoStatus.getValue() != null) {
			parameters.add(_inactiveHrInfoStatus.getValue().toString());		
		}
		else {
			parameters.add(" ");		
		}
		
		if(getDateFormatControl().getValue() != null) {
			parameters.add(getDateFormatControl().getValue().toString());		
		}
		else {
			parameters.add(" ");		
		}
		
		// A null value and false both store "0".
		if(_partialUploadControl.getValue() != null && _partialUploadControl.getValue().equals(true)) {
			parameters.add("1");
		}
		else {
			parameters.add("0");
		}
		batchUploadDefinition.setAdditionalParametersList(parameters);
		
	}
	
}

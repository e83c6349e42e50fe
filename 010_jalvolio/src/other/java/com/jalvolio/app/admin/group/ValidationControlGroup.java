/*
 * Collapsible form group offering four validation sources as controls that share one button group:
 * query, reference category, SQL and fixed values. The constructor loads each value, chooses which
 * control to select based on the configurable's attribute and control type, and disables the radio
 * buttons that case does not allow. Each getter returns its control's value only while that
 * control is selected, and null otherwise. validateControls checks a selected SQL statement and
 * then executes it.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlRadioButton;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.util.JDBCUtil;

import java.util.List;

import nextapp.echo2.app.RadioButton;

public class ValidationControlGroup extends CollapsableControlGroup {

	/**
	 * Package-private controls, each created from its matching AttributeDefinition.
	 */
	FormControl _query;
	FormControl _referenceCategory;
	FormControl _sql;
	FormControl _values;
	
	public ValidationControlGroup(Group group, Configurable configurable, String query, String referenceCategory, String sql,
			List<ValidationValue> values) {
		this(group, configurable, query, referenceCategory, sql, values, null);
	}
	
	public ValidationControlGroup(Group group, Configurable configurable, String query, String referenceCategory, String sql,
			List<ValidationValue> values, String validationType) {
		super(Message.VALIDATION_VALUES, 1);
		
		BaseButtonGroup validationValuesGroup = new BaseButtonGroup();
		
		_query = AttributeDefinition.VALIDATION_QUERY.createControl(group, configurable);
		_query.setButtonGroup(validationValuesGroup);
		_query.setValue(query);
		addControl(_query);
		
		_referenceCategory = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY.createControl(group, configurable);
		_referenceCategory.setButtonGroup(validationValuesGroup);
		_referenceCategory.setValue(referenceCategory);
		addControl(_referenceCategory);
		
		_sql = AttributeDefinition.VALIDATION_SQL.createControl(group, configurable);
		_sql.setButtonGroup(validationValuesGroup);
		_sql.setValue(sql);
		addControl(_sql);
		
		_values = AttributeDefinition.VALIDATION_VALUES.createControl(group, configurable);
		_values.setButtonGroup(validationValuesGroup);
		// An empty list becomes null, so it counts as having no values in the selection steps
		// below.
		if (values != null && values.size() == 0) {
			values = null;
		}
		_values.setValue(values);
		addControl(_values);
				
		// Both stay null for a configurable that is neither an AttributeDefinition nor a
		// FormControl.
		Attribute attribute = null;
		ControlType controlType = null;
		if (configurable instanceof AttributeDefinition) {
			attribute = (AttributeDefinition) configurable;
			controlType = ((AttributeDefinition) attribute).getControlType();
		} else if (configurable instanceof FormControl) {
			attribute = ((FormControl) configurable).getAttribute();
			controlType = ((FormControl) configurable).getControlType();
		}

		// With no configurable, the first non-null of values, reference category and SQL is
		// selected. The query option is never selected here, and its radio button is disabled.
		if (configurable == null) {
			if (values != null) {
				_values.setSelected(true);
			} else if (referenceCategory != null) {
				_referenceCategory.setSelected(true);
			} else if (sql != null) {
				_sql.setSelected(true);
			}
			for (RadioButton rb : validationValuesGroup.getButtons()) {
				if (rb instanceof FormControlRadioButton) {
					if (((FormControlRadioButton) rb).getControl() == _query) {
						rb.setEnabled(false);
						break;
					}
				}
			}
		} else if (attribute == null || attribute.isCollection() 
				|| attribute.getType() == SimpleType.DATE || attribute.getType() == SimpleType.BOOLEAN
				|| (attribute.getName() != null && 
				(attribute.getName().equalsIgnoreCase("createdBy") || attribute.getName().equalsIgnoreCase("modifiedBy")))
				|| (controlType != null && !(controlType == ControlType.DEFAULT || controlType == ControlType.SELECT 
					|| controlType == ControlType.POPUP_LIST))) {
			// Reached for a null attribute, a collection, a date or boolean type, a createdBy or
			// modifiedBy name, or a control type other than DEFAULT, SELECT or POPUP_LIST. Every
			// radio button is disabled and nothing is selected.
			for (RadioButton rb : validationValuesGroup.getButtons()) {
				rb.setEnabled(false);
			}
		} else if (attribute.getType() instanceof BusinessObjectDefinition) {
			// For an attribute typed by a business object definition, the query is forced as the
			// choice. Its null text shows the default row-level security message with the type
			// name, and every button is then disabled.
			_query.setSelected(true);
			_query.setNullText(Message.DEFAULT_ROW_LEVEL_SECURITY_FOR_TYPE.args(attribute.getType().getName()));
			for (RadioButton rb : validationValuesGroup.getButtons()) {
				rb.setEnabled(false);
			}
		} else {
			// An explicit validationType takes precedence over the stored values. For example,
			// "validationSql" selects SQL even when values is non-null, and an unrecognised string
			// selects nothing.
			if (validationType != null) {
				if (validationType.equals("validationValues")) {
					_values.setSelected(true);
				} else if (validationType.equals("validationReferenceCategory")) {
					_referenceCategory.setSelected(true);
				} else if (validationType.equals("validationSql")) {
					_sql.setSelected(true);
				}
			} else if (values != null) {
				_values.setSelected(true);
			} else if (referenceCategory != null) {
				_referenceCategory.setSelected(true);
			} else if (sql != null) {
				_sql.setSelected(true);
			}
			for (RadioButton rb : validationValuesGroup.getButtons()) {
				if (rb instanceof FormControlRadioButton) {
					if (((FormControlRadioButton) rb).getControl() == _query) {
						rb.setEnabled(false);
						break;
					}
				}
			}
		}
		
		// Runs after every branch above. Unless SQL access is enabled and the current user is a
		// system administrator, the SQL radio button and its editing are disabled; which control
		// is selected does not change.
		if (!(SystemProperties.SQL_ACCESS_ENABLED && Application.getInstance().isSystemAdministrator())) {
			for (RadioButton rb : validationValuesGroup.getButtons()) {
				if (rb instanceof FormControlRadioButton) {
					if (((FormControlRadioButton) rb).getControl() == _sql) {
						rb.setEnabled(false);
						_sql.setEditable(false);
						break;
					}
				}
			}
		}
		
	}
	
	public String getQuery() {
		// Returns null while the query control is not selected, whatever value it holds.
		return _query.isSelected() ? (String) _query.getValue() : null;
	}
	
	public String getReferenceCategory() {
		return _referenceCategory.isSelected() ? (String) _referenceCategory.getValue() : null;
	}
	
	public String getSQL() {
		return _sql.isSelected() ? (String) _sql.getValue() : null;
	}
	
	public List<ValidationValue> getValues() {
		return _values.isSelected() ? (List<ValidationValue>) _values.getValue() : null;
	}
	
	@Override
	public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
		super.validateControls(skipRequiredFieldsValidation);
		// Only a selected SQL control is checked. A null value raises a required-value error.
		// Otherwise the statement must begin with "select" after lowercasing, so "SELECT 1" passes
		// and "update t" fails.
		if (_sql.isSelected()) {
			try {
				String sql = (String) _sql.getValue();
				if (sql == null) {
					_sql.setErrorMessage(Message.VALUE_IS_REQUIRED);
					throw new ValidationException(Message.VALUE_IS_REQUIRED);
				}
				if (!sql.toLowerCase().startsWith("select")) {
					_sql.setErrorMessage(Message.ERROR);
					throw new ValidationException(Message.ONLY_ONE_SELECT_STATEMENT_CAN_BE_EXECUTED_FROM_HERE);
				}
				// The statement is executed, and its result is not used. An RMRuntimeException
				// from this or the checks above sets an error on the control and is rethrown as a
				// ValidationException.
				JDBCUtil.executeQuery((String) _sql.getValue());
			} catch (RMRuntimeException e) {
				_sql.setErrorMessage(Message.ERROR);
				throw new ValidationException(e);
			}
		}
	}

}

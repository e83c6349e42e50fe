/*
 * Edits how a report filter validates its values, through a popup form. doPopup copies the
 * filter's current validation type and settings into a ValidationControlGroup. In that group each
 * kind of setting is a control tied to one shared radio button group, and the group is shown in a
 * FormDialog with OK and Cancel. On OK the listener reads the selected type back from the radio
 * buttons, notifies popup listeners, and changes the filter in place, keeping only the setting of
 * that type. Date range filters get a fixed list of date choices instead of the reference
 * category, SQL and expression controls.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ValidationType;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.FormControlRadioButton;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.RadioButton;

public class ReportFilterValidationTypeControl extends PopupControl {
	
	/**
	 * The filter is read when the popup opens and changed when it closes. The listener reads this
	 * field at close time, so a setFilter call while the dialog is open makes the closing dialog
	 * write to the new filter.
	 */
	private ReportFilter _filter;

	ReportFilterValidationTypeControl(ReportFilter filter) {
		super(ControlType.POPUP_FORM, Message.DEFAULT, false);
		_filter = filter;
	}
	
	public void setFilter(ReportFilter filter) {
		_filter = filter;
	}

	@Override
	public void doPopup() {
		// The form is rebuilt from the filter on every popup, so edits from an earlier cancelled
		// dialog are not carried over.
		ReportFilterValidationTypeForm form = new ReportFilterValidationTypeForm(_filter);
		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog closedDialog) {
				// A cancelled dialog leaves the filter and the popup's listeners untouched.
				if (!closedDialog.isCanceled()) {
					ReportFilterValidationTypeForm f = (ReportFilterValidationTypeForm) 
							((FormDialog) closedDialog).getForm();
					
					ValidationType validationType = f.getValidationType();
					// Listeners are told of the new type before any of the filter's fields are
					// changed.
					notifyPopupClosed(validationType);
					
					_filter.setValidationType(validationType);
					
					// keep only the setting that belongs to the chosen validation type
					switch (validationType) {
					case REFERENCE_CATEGORY:
						_filter.setValidationReferenceCategory(f.getValidationReferenceCategory());
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
						break;
					case SQL:
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(f.getValidationSQL());
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
						break;
					case VALUES:
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(f.getValidationValues());
						_filter.setValidationExpression(null);
						break;
					case EXPRESSION:
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(f.getValidationExpression());
						break;
					// DEFAULT, and any type without its own case, clears all four settings so the
					// filter keeps no stale validation data.
					default:
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
						break;
					}
				}
			}
		});
		
		dialog.setTitle(MessageReport.EDIT_CHOICES);
		dialog.setVisible(true);		
	}
	
	@Override
	protected void setTextfieldValue(Object value) {
		super.setTextfieldValue(value);
	}

	/**
	 * This form holds a single ValidationControlGroup. Its getters only forward to that group and
	 * are read by the dialog listener after OK.
	 */
	private static final class ReportFilterValidationTypeForm extends PlainForm {
		private ValidationControlGroup _validationGroup;

		private ReportFilterValidationTypeForm(ReportFilter filter) {
			// No security group is available here, so the attribute controls are created with a
			// null group.
			Group group = null;
			ValidationType validationType = filter.getValidationType();
			String referenceCategory = filter.getValidationReferenceCategory();
			String sql = filter.getValidationSQL();
			List<ValidationValue> validationValues = filter.getValidationValues();
			Expression validationExpression = filter.getValidationExpression();
			
			_validationGroup = new ValidationControlGroup(group, filter, validationType,
					referenceCategory, sql, validationValues, validationExpression);

			addGroup(_validationGroup);
		}

		private List<ValidationValue> getValidationValues() {
			return _validationGroup.getValues();
		}
		
		private String getValidationSQL() {
			return _validationGroup.getSQL();
		}
		
		private String getValidationReferenceCategory() {
			return _validationGroup.getReferenceCategory();
		}
		
		private ValidationType getValidationType() {
			return _validationGroup.getValidationType();
		}
		
		private Expression getValidationExpression() {
			return _validationGroup.getExpression();
		}
	}	
	
	/**
	 * Lists one control per validation choice, each registered with _buttonGroup so the selected
	 * radio button stands for the chosen type. getValidationType maps that button back to a type
	 * by comparing its control by identity with the fields below.
	 */
	private static final class ValidationControlGroup extends CollapsableControlGroup {
		private FormControl _default;
		/**
		 * _referenceCategory and _sql stay null for date range filters. _expression also stays
		 * null unless the filter's attribute type is a BusinessObjectDefinition.
		 */
		private FormControl _referenceCategory;
		private FormControl _sql;
		private FormControl _values;
		private FormControl _expression;
		private BaseButtonGroup _buttonGroup = new BaseButtonGroup();
		
		public ValidationControlGroup(Group group, Configurable configurable, ValidationType validationType,
				String referenceCategory, String sql, List<ValidationValue> values, Expression validationExpression) {
			
			super(Message.VALIDATION_VALUES, 1);
			
			// The empty text control carries no value. It only provides the radio choice that
			// means no validation, labelled either for date ranges or as the default.
			_default = new TextControl("");
			if (configurable instanceof DateRangeReportFilter) {
				_default.setLabel(MessageCommon.ALL_DATE_CHOICES);
			} else {
				_default.setLabel(Message.DEFAULT);
			}
			_default.setButtonGroup(_buttonGroup);
			addControl(_default);
			
			// A date range filter offers only the default choice and the fixed date list.
			if (configurable instanceof DateRangeReportFilter)			
				_values = new DateRangeAddRemoveListControl();
			else {
				// Each control comes from its attribute descriptor and is seeded with the saved
				// setting, so reopening the popup shows the last saved values.
				_referenceCategory = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY.createControl(group, configurable);
				_referenceCategory.setButtonGroup(_buttonGroup);
				_referenceCategory.setValue(referenceCategory);
				addControl(_referenceCategory);
				
				_sql = AttributeDefinition.VALIDATION_SQL.createControl(group, configurable);
				_sql.setButtonGroup(_buttonGroup);
				_sql.setValue(sql);
				addControl(_sql);
				
				// expressions are only offered for filters on business object attributes
				if (configurable instanceof ReportFilter && ((ReportFilter) configurable).getAttribute() != null) {
					Type type = ((ReportFilter) configurable).getAttribute().getType();
					if (type instanceof BusinessObjectDefinition) {
						_expression = ReportFilter.VALIDATION_EXPRESSION.createControl(group, configurable);
						_expression.setButtonGroup(_buttonGroup);
						_expression.setValue(validationExpression);
						addControl(_expression);
					}
				}
				
				_values = AttributeDefinition.VALIDATION_VALUES.createControl(group, configurable);
			}
			// _values exists on both branches, so it is wired, filled and added here, always as
			// the last control.
			_values.setButtonGroup(_buttonGroup);
			_values.setValue(values);
			addControl(_values);

			// The saved type picks the selected radio button. For a date range filter a saved
			// REFERENCE_CATEGORY, SQL or EXPRESSION type, or EXPRESSION without a business object
			// attribute, selects the default choice instead.
			switch (validationType) {
				case REFERENCE_CATEGORY:
					(_referenceCategory != null ? _referenceCategory : _default).setSelected(true);
					break;
				case SQL:
					(_sql != null ? _sql : _default).setSelected(true);
					break;
				case VALUES:
					_values.setSelected(true);
					break;
				case EXPRESSION:
					(_expression != null ? _expression : _default).setSelected(true);
					break;
				default:
					_default.setSelected(true);
					break;
			}
			
			// When SQL access is off, the SQL radio button is disabled and its field is made
			// read-only. Selection already happened above, so a saved SQL type still shows as
			// selected.
			if (!SystemProperties.SQL_ACCESS_ENABLED) {
				for (RadioButton rb: _buttonGroup.getButtons()) {
					if (rb instanceof FormControlRadioButton 
							&& ((FormControlRadioButton) rb).getControl() == _sql) {
						rb.setEnabled(false);
						_sql.setEditable(false);
						break;
					}
				}
			}			
		}
		
		/**
		 * Walks the radio buttons and returns the type whose control belongs to the first selected
		 * FormControlRadioButton. A selected default row, or no selection at all, matches none of
		 * the four controls and yields DEFAULT. For example, choosing the default label returns
		 * DEFAULT, which makes the listener clear every setting.
		 */
		public ValidationType getValidationType() {
			for (RadioButton rb : _buttonGroup.getButtons()) {
				if (rb.isSelected() && rb instanceof FormControlRadioButton) {
					if (((FormControlRadioButton) rb).getControl() == _sql) {
						return ValidationType.SQL;
					} else if (((FormControlRadioButton) rb).getControl() == _referenceCategory) {
						return ValidationType.REFERENCE_CATEGORY;
					} else if (((FormControlRadioButton) rb).getControl() == _values) {
						return ValidationType.VALUES;
					} else if (((FormControlRadioButton) rb).getControl() == _expression) {
						return ValidationType.EXPRESSION;
					}
				}
			}
			
			return ValidationType.DEFAULT;
		}
		
		/**
		 * Valid only when the matching control exists. The dialog listener calls each of these
		 * getters only for the type that was selected.
		 */
		public String getReferenceCategory() {
			return (String) _referenceCategory.getValue();
		}
		
		public String getSQL() {
			return (String) _sql.getValue();
		}
		
		public Expression getExpression() {
			return (Expression) _expression.getValue();
		}
		
		@SuppressWarnings("unchecked")
		public List<ValidationValue> getValues() {
			return (List<ValidationValue>) _values.getValue();
		}
	}
	
	/**
	 * An add/remove list whose choices are a fixed set of date options rather than values taken
	 * from the filter's attribute.
	 */
	private static class DateRangeAddRemoveListControl extends AddRemoveListControl {
		public DateRangeAddRemoveListControl() {
			super(MessageCommon.SELECT_DATE_CHOICEs, false, 150);
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected List getChooseFromItems() {
			// Options appear in this order: all dates, the named relative ranges, the numbered
			// entries, and custom last.
			List<ValidationValue> options = new ArrayList<ValidationValue>();
			// ALL_DATES and CUSTOM store their message's untranslated text as the value. Runtime
			// parameters store their name and show their label.
			options.add(new ValidationValue(Message.ALL_DATES.getUnTranslatedText(), Message.ALL_DATES));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_7_DAYS).getName(),((RuntimeParameter) RuntimeParameter.LAST_7_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_30_DAYS).getName(),((RuntimeParameter) RuntimeParameter.LAST_30_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_90_DAYS).getName(),((RuntimeParameter) RuntimeParameter.LAST_90_DAYS).getLabel()));
			options.add(new ValidationValue(RuntimeParameter.LAST_24_HOURS.getName(),RuntimeParameter.LAST_24_HOURS.getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_12_MONTHS).getName(),((RuntimeParameter) RuntimeParameter.LAST_12_MONTHS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_MONTH).getName(),((RuntimeParameter) RuntimeParameter.LAST_MONTH).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_QUARTER).getName(),((RuntimeParameter) RuntimeParameter.LAST_QUARTER).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_YEAR).getName(),((RuntimeParameter) RuntimeParameter.LAST_YEAR).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_WEEK).getName(),((RuntimeParameter) RuntimeParameter.THIS_WEEK).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_MONTH).getName(),((RuntimeParameter) RuntimeParameter.THIS_MONTH).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_QUARTER).getName(),((RuntimeParameter) RuntimeParameter.THIS_QUARTER).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_YEAR).getName(),((RuntimeParameter) RuntimeParameter.THIS_YEAR).getLabel()));
			options.add(new ValidationValue(RuntimeParameter.TODAY.getName(),RuntimeParameter.TODAY.getLabel()));
			options.add(new ValidationValue(RuntimeParameter.TOMORROW.getName(),RuntimeParameter.TOMORROW.getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_30_DAYS).getName(),((RuntimeParameter) RuntimeParameter.NEXT_30_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_60_DAYS).getName(),((RuntimeParameter) RuntimeParameter.NEXT_60_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_90_DAYS).getName(),((RuntimeParameter) RuntimeParameter.NEXT_90_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_180_DAYS).getName(),((RuntimeParameter) RuntimeParameter.NEXT_180_DAYS).getLabel()));
			options.add(new ValidationValue(RuntimeParameter.NEXT_24_HOURS.getName(),RuntimeParameter.NEXT_24_HOURS.getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_YEAR).getName(),((RuntimeParameter) RuntimeParameter.NEXT_YEAR).getLabel()));
			options.add(new ValidationValue(RuntimeParameter.YESTERDAY.getName(),RuntimeParameter.YESTERDAY.getLabel()));
			// Adds 24 entries with values "0" to "23". Each shows CURRENT_MONTH_0 formatted with
			// its own number, so i = 5 gives the value "5" and a message built with the argument
			// "5".
			for (int i=0;i<24; i++) {
				Message displayValue = MessageCommon.CURRENT_MONTH_0.args(String.valueOf(i));
				options.add(new ValidationValue(String.valueOf(i),displayValue));
			}
			options.add(new ValidationValue(Message.CUSTOM.getUnTranslatedText(),Message.CUSTOM));
			
			// Each choice is wrapped in a SelectOption whose display text comes from
			// value.toString(true), while the ValidationValue itself stays the item that is
			// selected.
			List<Object> optionsTranslated = new ArrayList<Object>();
			for (ValidationValue value: options ) {
				optionsTranslated.add(new SelectOption(value, new Message(value.toString(true))));
			}
			return optionsTranslated;
		}
	}		
}

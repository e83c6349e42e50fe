/*
 * Shows a popup dialog where a report filter's validation type and its data are picked, and writes
 * the result back onto the filter. doPopup builds a form from the filter's current values, and the
 * form wraps a ValidationControlGroup that puts each choice behind one radio button in a shared
 * button group. When the dialog closes with OK, the selected button is turned back into a
 * ValidationType. The filter then keeps only the data for that type and clears the others.
 * Date-range filters get a reduced choice: the default, or a list of preset date ranges.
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
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.RadioButton;

/**
 * Report filter validation type control
 */
public class ReportFilterValidationTypeControl extends PopupControl {

	/**
	 * The filter the popup reads from and writes to. The close listener reads this field when the
	 * dialog closes, not when it opens, so a setFilter call while the dialog is open redirects the
	 * writes to the new filter.
	 */
	private ReportFilter _filter;

	/**
	 * Creates a new <code>ReportFilterValidationTypeControl</code> for the
	 * specified report filter
	 * 
	 * @param filter
	 *            the report filter
	 */
	ReportFilterValidationTypeControl(ReportFilter filter) {
		super(ControlType.POPUP_FORM, Message.DEFAULT, false);
		_filter = filter;
	}

	public void setFilter(ReportFilter filter) {
		_filter = filter;
	}

	/**
	 * @see com.jalvolio.ui.form.control.PopupControl#doPopup()
	 */
	public void doPopup() {
		// Show the validation dialog
		ReportFilterValidationTypeForm form = new ReportFilterValidationTypeForm(_filter);
		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		// Runs once when the dialog closes; all writes to the filter happen here and nowhere else
		// in this control.
		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(BaseDialog d) {
				// A cancelled dialog leaves the filter exactly as it was.
				if (!d.isCanceled()) {
					ReportFilterValidationTypeForm f = (ReportFilterValidationTypeForm) ((FormDialog) d).getForm();
					ValidationType validationType = f.getValidationType();
					// Listeners are notified with the chosen type before any filter field below is
					// written.
					notifyPopupClosed(validationType);

					// Update config based on type
					_filter.setValidationType(validationType);
					// Each branch sets the one field that belongs to the chosen type and nulls the
					// other three, so a filter never keeps stale data from a type it no longer
					// uses. getValidationType never returns null, so this switch always has a
					// value.
					switch (validationType) {
					case REFERENCE_CATEGORY: {
						_filter.setValidationReferenceCategory(f.getValidationReferenceCategory());
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
						break;
					}
					case SQL: {
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(f.getValidationSQL());
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
						break;
					}
					case VALUES: {
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(f.getValidationValues());
						_filter.setValidationExpression(null);
						break;
					}
					case EXPRESSION: {
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(f.getValidationExpression());
						break;
					}
					// DEFAULT, and any other type, clears all four validation fields.
					default:
						_filter.setValidationReferenceCategory(null);
						_filter.setValidationSQL(null);
						_filter.setValidationValues(null);
						_filter.setValidationExpression(null);
					}
				}
			}
		});
		dialog.setTitle(MessageReport.EDIT_CHOICES);
		dialog.setVisible(true);
	}

	/**
	 * @see com.jalvolio.ui.form.control.PopupControl#setTextfieldValue(java.lang.Object)
	 */
	protected void setTextfieldValue(Object value) {
		super.setTextfieldValue(value);
	}

	/**
	 * <code>ReportFilterValidationTypeForm</code>
	 */
	private static final class ReportFilterValidationTypeForm extends PlainForm {

		private ValidationControlGroup _validationGroup;

		/**
		 * Creates a new <code>ReportFilterValidationTypeForm</code> with the
		 * specified report filter
		 * 
		 * @param filter
		 *            the report filter
		 */
		private ReportFilterValidationTypeForm(ReportFilter filter) {
			super();

			// Create the groups
			Group group = null;
			// The form is pre-filled from the filter's saved state, so reopening the popup shows
			// the current choice and its data.
			ValidationType validationType = filter.getValidationType();
			String referenceCategory = filter.getValidationReferenceCategory();
			String sql = filter.getValidationSQL();
			List<ValidationValue> validationValues = filter.getValidationValues();
			Expression validationExpression = filter.getValidationExpression();
			// The controls are created with a null group.
			_validationGroup = new ValidationControlGroup(group, filter, validationType, referenceCategory, sql,
					validationValues, validationExpression);
			addGroup(_validationGroup);
		}

		/**
		 * Returns the validation list items
		 * 
		 * @return the validation list items
		 */
		private List<ValidationValue> getValidationValues() {
			return _validationGroup.getValues();
		}

		/**
		 * Returns the validation SQL
		 * 
		 * @return the validation SQL
		 */
		private String getValidationSQL() {
			return _validationGroup.getSQL();
		}

		/**
		 * Returns the validation reference category name
		 * 
		 * @return the validation reference category name
		 */
		private String getValidationReferenceCategory() {
			return _validationGroup.getReferenceCategory();
		}

		/**
		 * Returns the validation type
		 * 
		 * @return the validation type
		 */
		private ValidationType getValidationType() {
			return _validationGroup.getValidationType();
		}

		private Expression getValidationExpression() {
			return _validationGroup.getExpression();
		}

	}

	/**
	 * <code>ValidationControlGroup</code>
	 */
	private static final class ValidationControlGroup extends CollapsableControlGroup {

		/**
		 * Text control with an empty value whose only role is to carry the "no validation" radio
		 * button; its value is never read back.
		 */
		private FormControl _default;
		private FormControl _referenceCategory;
		private FormControl _sql;
		private FormControl _values;
		private FormControl _expression;
		/**
		 * One radio group shared by every choice, so selecting one control deselects the rest;
		 * getValidationType works out the type from which button is selected.
		 */
		private BaseButtonGroup _buttonGroup = new BaseButtonGroup();

		/**
		 * Creates a new <code>ValidationControlGroup</code> with the specified
		 * group and config
		 * 
		 * @param group
		 *            the group
		 * @param config
		 *            the config
		 * @param validationType
		 *            the validation type
		 * @param referenceCategory
		 *            the validation reference category name
		 * @param sql
		 *            the validation SQL
		 * @param values
		 *            the validation list items
		 * @param validationExpression
		 *            the validation expression
		 */
		public ValidationControlGroup(Group group, Configurable config, ValidationType validationType,
				String referenceCategory, String sql, List<ValidationValue> values, Expression validationExpression) {
			super(Message.VALIDATION_VALUES, 1);

			// Default choice
			_default = new TextControl("");
			// Date-range filters label the default choice as "all dates" instead of the generic
			// default label.
			if (config instanceof DateRangeReportFilter)
				_default.setLabel(MessageCommon.ALL_DATE_CHOICES);
			else
				_default.setLabel(Message.DEFAULT);

			_default.setButtonGroup(_buttonGroup);
			addControl(_default);

			// Check if filter is DateRangeReportFilter
			if (config instanceof DateRangeReportFilter) {
				// A date-range filter gets only the default and this preset list, so
				// _referenceCategory, _sql and _expression stay null for it.
				_values = new DateRangeAddRemoveListControl();
			} else {
				// Reference category
				_referenceCategory = AttributeDefinition.VALIDATION_REFERENCE_CATEGORY.createControl(group, config);
				_referenceCategory.setButtonGroup(_buttonGroup);
				_referenceCategory.setValue(referenceCategory);
				addControl(_referenceCategory);

				// SQL
				_sql = AttributeDefinition.VALIDATION_SQL.createControl(group, config);
				_sql.setButtonGroup(_buttonGroup);
				_sql.setValue(sql);
				addControl(_sql);

				// Expression based validation only applies when the filter
				// attribute is a business object (relationship)
				if (config instanceof ReportFilter && ((ReportFilter) config).getAttribute() != null) {
					// The expression choice is added only when the filter's attribute is non-null
					// and its type is a BusinessObjectDefinition; otherwise _expression stays
					// null.
					Type type = ((ReportFilter) config).getAttribute().getType();
					if (type instanceof BusinessObjectDefinition) {
						// Expression
						_expression = ReportFilter.VALIDATION_EXPRESSION.createControl(group, config);
						_expression.setButtonGroup(_buttonGroup);
						_expression.setValue(validationExpression);
						addControl(_expression);
					}
				}
				// Item choices
				_values = AttributeDefinition.VALIDATION_VALUES.createControl(group, config);
			}
			// _values is assigned on both branches, so it is never null from here on.
			_values.setButtonGroup(_buttonGroup);
			_values.setValue(values);
			addControl(_values);

			// Select default control (the default choice for a saved type this filter has no control for)
			switch (validationType) {
			// A saved type whose control was not created falls back to the default choice. For
			// example, a filter saved as EXPRESSION whose attribute is not a business object has a
			// null _expression, so the default button is selected instead.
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
			}

			// Check if SQL configuration editing is enabled
			if (!SystemProperties.SQL_ACCESS_ENABLED) {
				// With SQL access disabled, the SQL button is disabled and its control made
				// read-only. The saved SQL is still shown, and may still be the selected choice,
				// because selection already happened above.
				for (RadioButton rb : _buttonGroup.getButtons()) {
					if (rb instanceof FormControlRadioButton && ((FormControlRadioButton) rb).getControl() == _sql) {
						rb.setEnabled(false);
						_sql.setEditable(false);
						// Stops the search at the SQL button; nothing else follows in the
						// constructor.
						return;
					}
				}
			}
		}

		/**
		 * Returns the validation type
		 * 
		 * @return the validation type
		 */
		public ValidationType getValidationType() {
			// The first selected FormControlRadioButton is matched by identity against the four
			// choice controls. A null field such as _sql on a date-range filter matches no button.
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
			// Reached when nothing is selected or the selected button belongs to _default.
			return ValidationType.DEFAULT;
		}

		/**
		 * Returns the validation reference category name
		 * 
		 * @return the validation reference category name
		 */
		public String getReferenceCategory() {
			// Valid only when getValidationType returned REFERENCE_CATEGORY, which guarantees the
			// control exists. For a date-range filter this field is null.
			return (String) _referenceCategory.getValue();
		}

		/**
		 * Returns the validation SQL
		 * 
		 * @return the validation SQL
		 */
		public String getSQL() {
			return (String) _sql.getValue();
		}

		public Expression getExpression() {
			// Like the other getters, this relies on the matching type having been selected;
			// _expression is null unless the attribute is a business object.
			return (Expression) _expression.getValue();
		}

		/**
		 * Returns the validation list items
		 * 
		 * @return the validation list items
		 */
		public List<ValidationValue> getValues() {
			// Unchecked cast of the list control's value.
			return (List) _values.getValue();
		}

	}

	/**
	 * List control whose selectable items are fixed date-range presets, used as the VALUES choice
	 * of date-range filters.
	 */
	private static class DateRangeAddRemoveListControl extends AddRemoveListControl {

		/**
		 * Creates a new <code>DateRangeAddRemoveListControl</code>
		 */
		public DateRangeAddRemoveListControl() {
			super(MessageCommon.SELECT_DATE_CHOICEs, false, 150);
		}

		/**
		 * @see com.jalvolio.ui.form.control.AddRemoveListControl#getChooseFromItems()
		 */
		protected List getChooseFromItems() {
			// Items are built fresh on each call in a fixed order. First come all dates, then 17
			// named runtime date parameters (value = parameter name, label = parameter label),
			// then 24 month offsets, then custom: 43 items in all.
			List<Object> options = new ArrayList<Object>();
			options.add(new ValidationValue(Message.ALL_DATES.getUnTranslatedText(), Message.ALL_DATES));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_7_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_7_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_30_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_30_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_90_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_90_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_12_MONTHS).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_12_MONTHS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_MONTH).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_MONTH).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_QUARTER).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_QUARTER).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.LAST_YEAR).getName(),
					((RuntimeParameter) RuntimeParameter.LAST_YEAR).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_WEEK).getName(),
					((RuntimeParameter) RuntimeParameter.THIS_WEEK).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_MONTH).getName(),
					((RuntimeParameter) RuntimeParameter.THIS_MONTH).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_QUARTER).getName(),
					((RuntimeParameter) RuntimeParameter.THIS_QUARTER).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.THIS_YEAR).getName(),
					((RuntimeParameter) RuntimeParameter.THIS_YEAR).getLabel()));
			options.add(new ValidationValue(RuntimeParameter.TODAY.getName(), RuntimeParameter.TODAY.getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_30_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.NEXT_30_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_60_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.NEXT_60_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_90_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.NEXT_90_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_180_DAYS).getName(),
					((RuntimeParameter) RuntimeParameter.NEXT_180_DAYS).getLabel()));
			options.add(new ValidationValue(((RuntimeParameter) RuntimeParameter.NEXT_YEAR).getName(),
					((RuntimeParameter) RuntimeParameter.NEXT_YEAR).getLabel()));

			String displayValue;
			// Offsets 0 to 23 use the number as the value and the translated current-month text
			// plus the offset as the label. For example, months = 3 gives value "3" with a label
			// ending in " - 3". The label is built in the language active when the list is
			// requested.
			for (int months = 0; months < 24; months++) {
				displayValue = Message.CURRENT_MONTH.getTranslatedText() + " - " + String.valueOf(months);
				options.add(new ValidationValue(String.valueOf(months), new Message(displayValue)));
			}
			
			// Custom is always the last item.
			options.add(new ValidationValue(Message.CUSTOM.getUnTranslatedText(), Message.CUSTOM));
			return options;
		}

	}

}

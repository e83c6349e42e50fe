/*
 * Edits the prompt filters of a report as an editable table with one row per filter and columns
 * for type, attribute, label, operator, required flag, choices and default. The constructor loads
 * the report's filters into rows, and getFilters copies every row's control values back into the
 * filter objects. For SQL reports, doRefresh rebuilds the prompts from the form's SQL and keeps
 * existing filters by name. Other reports add and remove rows by hand. Each row swaps its filter
 * object when its type changes and keeps its controls' values and editable state consistent with
 * that type.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.config.component.AttributeProperty;
import com.jalvolio.config.component.ReportFilterDefaultControl;
import com.jalvolio.config.component.ReportFilterValidationTypeControl;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.report.ValidationType;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.report.filter.ExpressionReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.report.util.DateAttributeChildFactory;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

class ReportFilterTable
extends BaseTable
implements BaseTableListener {

	private ReportDefinition _report;
	private BaseButton _refreshPrompts;
	private BaseButton _addPrompt;
	private BaseButton _removePrompt;
	private EditReportForm _form;

	ReportFilterTable(ReportDefinition report, EditReportForm form) {
		super();

		// The form is stored first because building rows calls isTopResultsValid through each
		// row's resetTypeOptions, and that method reads the form.
		_form = form;

		setSearchable(false);
		setSelectable(false);
		setRowSelectionColumnVisible(true);
		setQueriesVisible(false);
		setPageSize(0);

		addColumn(Message.TYPE);
		addColumn(Message.ATTRIBUTE);
		addColumn(Message.LABEL);
		addColumn(Message.OPERATOR);
		addColumn(Message.REQUIRED);
		addColumn(MessageReport.CHOICES);
		addColumn(Message.DEFAULT);

		_refreshPrompts = new BaseButton(MessageReport.REFRESH_PROMPTS);
		_refreshPrompts.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "refresh"));
		_refreshPrompts.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				doRefresh();
			}
		});
		addDataAction(_refreshPrompts);

		_addPrompt = new BaseButton(MessageReport.ADD_PROMPT);
		_addPrompt.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "add"));
		_addPrompt.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				doAdd();
			}
		});
		addDataAction(_addPrompt);

		_removePrompt = new BaseButton(MessageReport.REMOVE_PROMPT);
		_removePrompt.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "remove"));
		// Remove stays disabled until selectionChanged reports a selected row.
		_removePrompt.setEnabled(false);
		_removePrompt.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
		});
		addDataAction(_removePrompt);

		setActionBarVisible(true);

		setMultiSelectMode(false);
		// setReport must run after the buttons exist because it toggles their visibility. It also
		// runs before setFilters, because every row built there receives _report.
		setReport(report);
		setFilters(report.getFilters());

		addListener(this);
	}

	/**
	 * When top results are no longer allowed, for example after the form gains a crosstab category
	 * or total-by attributes, this drops every TOP_RESULTS filter and rebuilds the rows. Reading
	 * through getFilters first writes all control values into the filter objects.
	 */
	public void resetTypeOptions() {
		if (!isTopResultsValid()) {
			List<ReportFilter> currentFilters = getFilters();
			List<ReportFilter> newFilters = new ArrayList<ReportFilter>();
			for (ReportFilter filter : currentFilters) {
				if (filter.getType() != ReportFilterType.TOP_RESULTS) {
					newFilters.add(filter);
				}
			}
			// Only removals happen in the loop above, so a size difference is enough to tell
			// whether anything was dropped; otherwise the rows are left untouched.
			if (currentFilters.size() != newFilters.size()) {
				setFilters(newFilters);
			}
		}
	}

	void setReport(ReportDefinition report) {
		_report = report;

		// SQL reports take their prompts from the query, so only refresh is shown; other reports
		// edit their rows directly with add and remove.
		if (report instanceof SQLReportDefinition) {
			_addPrompt.setVisible(false);
			_removePrompt.setVisible(false);
			_refreshPrompts.setVisible(true);

		} else {
			_addPrompt.setVisible(true);
			_removePrompt.setVisible(true);
			_refreshPrompts.setVisible(false);
		}
	}

	private void setFilters(List<ReportFilter> filters) {
		// Replaces all rows at once. Each filter object is handed to its row, which may replace it
		// when its type changes, so getFilters always reads the row's current filter.
		List<TableRow> rows = new ArrayList<TableRow>();

		for (ReportFilter filter : filters) {
			ReportFilterTableRow row = new ReportFilterTableRow(this, getRowCount(), _report, filter);
			rows.add(row);
		}

		setRows(rows);
	}

	/**
	 * Walks every row in order and writes its control values into that row's filter object, so the
	 * list holds the same instances the rows keep, updated with all edits made so far.
	 */
	List<ReportFilter> getFilters() {
		List<ReportFilter> filters = new ArrayList<ReportFilter>();

		int numRows = getRowCount();
		for (int i = 0; i < numRows; i++) {
			ReportFilterTableRow row = (ReportFilterTableRow) getRow(i);

			ReportFilter filter = row._filter;

			ReportFilterType type = (ReportFilterType) row._type.getValue();
			filter.setType(type);

			Attribute attribute = (Attribute) row._attribute.getValue();
			filter.setAttribute(attribute);

			Message label = (Message) row._label.getValue();
			filter.setLabel(label);

			Operator operator = (Operator) row._operator.getValue();
			filter.setOperator(operator);

			// Requires the required control to hold a non-null Boolean.
			boolean required = (Boolean) row._required.getValue();
			filter.setRequired(required);

			ValidationType validationType = (ValidationType) row._validationType.getValue();
			filter.setValidationType(validationType);

			Expression defaultValue = (Expression) row._default.getValue();
			filter.setDefault(defaultValue);

			// Each filter is pointed at the current report, which may differ from the one its row
			// was built with if setReport was called later.
			filter.setReport(_report);

			filters.add(filter);
		}

		return filters;
	}

	private void doAdd() {
		// Passing no filter makes the row start with a fresh, non-required attribute filter.
		ReportFilterTableRow row = new ReportFilterTableRow(this, getRowCount(), _report);
		addRow(row);
	}

	private void doRemove() {
		// Remove is disabled again because the selected row is gone.
		removeRow(getSelectedRow());
		_removePrompt.setEnabled(false);
	}

	/**
	 * Rebuilds the rows from the prompts in the form's current SQL. A prompt whose name matches an
	 * existing filter keeps that filter and its settings. A new prompt gets a required filter on a
	 * custom attribute: a date range for date prompts and an attribute filter otherwise. Filters
	 * whose names no longer appear are dropped, and the new order follows the prompts.
	 */
	void doRefresh() {
		List<ReportFilter> newFilters = new ArrayList<ReportFilter>();

		Map<String,ReportFilter> currentFiltersByName = new HashMap<String,ReportFilter>();
		for (ReportFilter filter : getFilters()) {
			// When two filters share a name, the one read last wins.
			currentFiltersByName.put(filter.getName(), filter);
		}

		String sql = _form.getSQL();
		List<QueryPrompt> prompts = new ObjectQuery<Persistent>(sql).getPrompts();
		for (QueryPrompt prompt : prompts) {
			String name = prompt.getName();
			ReportFilter filter = currentFiltersByName.get(name);
			if (filter == null) {
				CustomAttribute attribute = new CustomAttribute(null, prompt.getName());
				if (prompt.isDate()) {
					filter = new DateRangeReportFilter(_report, null, attribute, true);
				} else {
					filter = new AttributeReportFilter(_report, null, attribute, true);
				}
			}
			newFilters.add(filter);
		}

		setFilters(newFilters);
	}

	@Override
	public BaseForm doInsert() {
		BaseForm form = new ReportFilterForm();
		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		dialog.setVisible(true);
		return form;
	}

	public void actionPerformed(BaseTableEvent e) {
	}

	public void newObjectCreated(Persistent object) {
	}

	/**
	 * Remove is enabled only while at least one row is selected.
	 */
	public void selectionChanged(BaseTableEvent e) {
		if (getSelectionCount() == 0) {
			_removePrompt.setEnabled(false);
		} else {
			_removePrompt.setEnabled(true);
		}
	}

	public void tableChanged(BaseTableEvent e) {
	}

	public void tableStyleChanged(BaseTableEvent e) {
	}

	/**
	 * Top results are allowed only for non-SQL reports; a tabular report also needs no crosstab
	 * category and no total-by attributes. For example, a tabular report with one total-by
	 * attribute returns false. The form's current state is read on every call, so the answer
	 * changes as the user edits.
	 */
	private boolean isTopResultsValid() {
		if (_form.getReport() instanceof SQLReportDefinition) {
			return false;
		}

		if (_form.getReport() instanceof TabularReportDefinition) {
			if (_form.getCrosstabCategory() != null) {
				return false;
			}

			List<Attribute> totalBy = _form.getTotalBy();
			if (totalBy != null && !totalBy.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * One editable row that owns its filter and one control per column, returned by column index
	 * from createControl.
	 */
	private static final class ReportFilterTableRow
	extends EditableTableRow {

		private ReportDefinition _report;
		/**
		 * doTypeChanged may replace this with an instance of another filter class, so callers must
		 * read it from the row again rather than keep a copy.
		 */
		private ReportFilter _filter;
		private SelectControl _type;
		private AttributeControl _attribute;
		private FormControl _label;
		private FormControl _operator;
		private FormControl _required;
		private ReportFilterValidationTypeControl _validationType;
		private ReportFilterDefaultControl _default;

		private ReportFilterTableRow(ReportFilterTable table, int row, ReportDefinition report) {
			this(table, row, report, null);
		}

		@SuppressWarnings("unchecked")
		private ReportFilterTableRow(final ReportFilterTable table, int row, ReportDefinition report, ReportFilter filter) {
			super(table, row);

			_report = report;
			if (filter == null) {
				// A new row starts as a non-required attribute filter with no attribute.
				filter = new AttributeReportFilter(report, null, null, false);
			}
			_filter = filter;

			SystemGroup group = SystemGroup.getInstance();

			_type = (SelectControl) ReportFilter.TYPE.createControl(group, filter);
			_type.setInvalidOptionMode(2);
			_type.setDisplayNullOption(false);
			// The type choices are filled before the filter's type is selected, so TOP_RESULTS can
			// be chosen only when the table allows it.
			resetTypeOptions();
			_type.setValue(filter.getType());
			_type.setMode(FormMode.EDIT);
			addValue(filter.getType());

			_type.addActionListener(new BaseActionListener() {

				public void actionPerformed(ActionEvent e) {
					doTypeChanged();
				}
			});

			// The attribute, name and label are saved now because doTypeChanged and
			// doAttributeChanged below overwrite them on the filter and controls; they are written
			// back afterwards.
			Attribute attribute = filter.getAttribute();
			String name = filter.getName();
			Message label = filter.getLabel();

			addValue(attribute);

			_label = ReportFilter.LABEL.createControl(group, filter);
			_label.setMode(FormMode.EDIT);
			_label.setValue(filter.getLabel());
			addValue(filter.getLabel());

			_operator = ReportFilter.OPERATOR.createControl(group, filter);
			_operator.setMode(FormMode.EDIT);
			_operator.setValue(filter.getOperator());
			addValue(filter.getLabel());

			_required = ReportFilter.REQUIRED.createControl(group, filter);
			_required.setMode(FormMode.EDIT);
			_required.setValue(filter.isRequired());
			addValue(filter.isRequired());

			_validationType = (ReportFilterValidationTypeControl) ReportFilter.VALIDATION_TYPE.createControl(group, filter);
			_validationType.setMode(FormMode.EDIT);
			_validationType.setValue(filter.getValidationType());
			addValue(filter.getValidationType());

			_default = (ReportFilterDefaultControl) ReportFilter.DEFAULT.createControl(group, filter);
			_default.setMode(FormMode.EDIT);
			Expression defaultValue = filter.getDefault();
			addValue(defaultValue);

			// force this to be called once so its in a correct state
			// then set these back
			doTypeChanged();
			// doTypeChanged creates the attribute control, so it must run first.
			// doAttributeChanged then fills label, operator and name from the attribute and clears
			// the default, which is why the saved values are restored next.
			doAttributeChanged();
			_attribute.setValue(attribute);
			filter.setAttribute(attribute);
			filter.setName(name);
			filter.setLabel(label);
			// The default is restored last because doAttributeChanged has just cleared it.
			_default.setValue(defaultValue);
			filter.setDefault(defaultValue);

		}

		/**
		 * Rebuilds the five fixed type choices, adds TOP_RESULTS when the table allows it, then
		 * reselects the previous value if there was one.
		 */
		private void resetTypeOptions() {
			Object currentValue = _type.getValue();
			_type.removeAllOptions();

			_type.addOption(ReportFilterType.DATE_RANGE);
			_type.addOption(ReportFilterType.MULTI_VALUE);
			_type.addOption(ReportFilterType.SINGLE_VALUE);
			_type.addOption(ReportFilterType.ENTER_TEXT);
			_type.addOption(ReportFilterType.EXPRESSION);

			boolean topResultsValid = ((ReportFilterTable) getTable()).isTopResultsValid();
			if (topResultsValid) {
				_type.addOption(ReportFilterType.TOP_RESULTS);
			}

			if (currentValue != null) {
				_type.setValue(currentValue);
			}
		}

		/**
		 * Brings the row in line with the selected type. It chooses the attribute tree, limited to
		 * date attributes for date ranges, and builds the attribute control on the first call. It
		 * then swaps _filter for the class the type needs, carrying over the old attribute and the
		 * required flag. Finally it sets the default, operator, label and validation controls for
		 * that type.
		 */
		private void doTypeChanged() {
			ReportFilterType type = (ReportFilterType) _type.getValue();

			AttributeTreeNodeChildFactory childFactory = null;
			switch (type) {
				case DATE_RANGE:
					childFactory = new DateAttributeChildFactory();
					break;

				default:
					childFactory = ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.ADVANCED_SEARCH);
					break;
			}

			Attribute oldAttribute = null;

			// This branch runs only on the first call, from the constructor. The control is built
			// from the report's business object, or from none for SQL reports.
			if (_attribute == null) {
				BusinessObjectDefinition<? extends Persistent> bod = null;
				if (!(_filter.getReport() instanceof SQLReportDefinition)) {
					bod = _filter.getReport().getFrom();
				}
				_attribute = AttributeProperty.createControl(bod, Message.ATTRIBUTE, childFactory, false);
				if (_filter.getReport() instanceof SQLReportDefinition) {
					_attribute.setDisplayNullOption(false);
				} else {
					_attribute.setDisplayNullOption(true);
				}
				_attribute.addActionListener(new BaseActionListener() {

					public void actionPerformed(ActionEvent e) {
						doAttributeChanged();
					}
				});
				_attribute.setMode(FormMode.EDIT);
				oldAttribute = _filter.getAttribute();
				_attribute.setValue(oldAttribute);

			} else {
				oldAttribute = (Attribute) _attribute.getValue();
				if (!(_filter.getReport() instanceof SQLReportDefinition)) {
					// The tree is replaced only when the current factory is neither the wanted
					// class nor a subclass of it, so switching between types that share a factory
					// keeps the tree.
					if (!childFactory.getClass().isAssignableFrom(_attribute.getChildFactory().getClass())) {
						_attribute.setChildFactory(childFactory);
					}
				}
			}

			// Requires the required control to hold a non-null Boolean.
			boolean required = (Boolean) _required.getValue();
			switch (type) {
				case DATE_RANGE:
					if (!(_filter instanceof DateRangeReportFilter)) {
						_filter = new DateRangeReportFilter(_report, null, oldAttribute, required);
					}
					if (!(_report instanceof SQLReportDefinition)) {
						_attribute.setEditable(true);
					}
					break;

				case MULTI_VALUE:
					if (!(_filter instanceof AttributeReportFilter)) {
						_filter = new AttributeReportFilter(_report, null, oldAttribute, required);
					} else {
						// An existing attribute filter is reused and only its value limit changes:
						// unlimited for multi-value and 1 for single value and enter text.
						_filter.setMaxValues(Integer.MAX_VALUE);
					}
					resetAttribute();
					break;

				case SINGLE_VALUE :
				case ENTER_TEXT :
					if (!(_filter instanceof AttributeReportFilter)) {
						_filter = new AttributeReportFilter(_report, null, oldAttribute, null, required, 1, ValidationType.DEFAULT, null, null, null, null);
					} else {
						_filter.setMaxValues(1);
					}
					resetAttribute();
					break;

				case TOP_RESULTS:
					if (!(_filter instanceof TopResultsReportFilter)) {
						// A new top-results filter uses 10, the same count as the default
						// expression set further down.
						_filter = new TopResultsReportFilter(_report, required, 10);
					}
					// Top results have no attribute, so the attribute is cleared and locked with a
					// not-applicable placeholder.
					oldAttribute = null;
					_attribute.setValue(null);
					_attribute.setNullText(Message.N_A);
					_attribute.setEditable(false);
					break;

				case EXPRESSION:
					if (!(_filter instanceof ExpressionReportFilter)) {
						_filter = new ExpressionReportFilter(_report, null, oldAttribute, required);
					}
					resetAttribute();
					break;

				default :
					throw new RMRuntimeException();
			}

			// A reused filter may still carry the previous type, for example an attribute filter
			// switched from MULTI_VALUE to SINGLE_VALUE.
			if (_filter.getType() != type) {
				_filter.setType(type);
			}

			_default.setFilter(_filter);

			if (_filter.getReport() instanceof SQLReportDefinition) {
				_attribute.setInvalidOptionMode(1);
				_attribute.setValue(oldAttribute);
			} else {
				// For non-SQL reports, if the attribute is still empty after the old one is
				// restored and the control has options, the first option is selected.
				_attribute.setInvalidOptionMode(2);
				_attribute.setValue(oldAttribute);
				_attribute.setInvalidOptionMode(1);
				if (_attribute.getValue() == null
					&& _attribute.getOptionCount() > 0) {
					_attribute.setValue(_attribute.getOption(0));
				}
			}

			Attribute newAttribute = (Attribute) _attribute.getValue();
			_filter.setAttribute(newAttribute);
			// A changed attribute resets the label, operator, name and default through
			// doAttributeChanged.
			if (!ObjectUtil.equals(oldAttribute, newAttribute)) {
				doAttributeChanged();
			}

			// Top results get a default of a count equal to 10. A missing attribute leaves no
			// default to edit, and a changed attribute clears the default because it referred to
			// another attribute. An unchanged attribute keeps its default.
			if (type == ReportFilterType.TOP_RESULTS) {
				_default.setValue(AttributeOperator.COUNT.isEqualTo(Integer.valueOf(10)));
				_default.setEditable(true);
			} else if (newAttribute == null) {
				_default.setValue(null);
				_default.setEditable(false);
			} else if (!ObjectUtil.equals(oldAttribute, newAttribute)) {
				_default.setValue(null);
				_default.setEditable(true);
			}

			Expression newDefault = (Expression) _default.getValue();
			_filter.setDefault(newDefault);

			//blow away the between option if not looking at date ranges
			if (type != ReportFilterType.DATE_RANGE) {
				Object operatorValue = _operator.getValue();
				((SelectControl) _operator).removeOption(Operator.BETWEEN);
				// A row leaving DATE_RANGE falls back to EQUAL_TO because BETWEEN was just removed
				// from the choices.
				if (operatorValue == Operator.BETWEEN) {
					_operator.setValue(Operator.EQUAL_TO);
				}
			}

			switch (type) {
				case DATE_RANGE:
					_validationType.setEditable(true);
					// Date ranges always use BETWEEN, and the operator is locked.
					_operator.setValue(Operator.BETWEEN);
					_operator.setEditable(false);
					break;

				case MULTI_VALUE:
				case SINGLE_VALUE:
				case ENTER_TEXT:
					_validationType.setEditable(true);
					_operator.setEditable(true);
					_label.setEditable(true);
					break;

				case TOP_RESULTS:
					_validationType.setEditable(false);
					_operator.setValue(null);
					_operator.setEditable(false);
					_label.setValue(null);
					_label.setEditable(true);
					break;

				case EXPRESSION:
					_validationType.setEditable(false);
					_operator.setValue(Operator.EQUAL_TO);
					_operator.setEditable(false);
					_label.setEditable(true);
					break;

				default :
					_validationType.setEditable(false);
					_operator.setValue(null);
					_operator.setEditable(false);
					_label.setValue(null);
					_label.setEditable(false);
					break;
			}

			// restore the previous attribute for SQL reports
			if (_report instanceof SQLReportDefinition) {
				// SQL reports get the saved attribute back, because the type switch above may have
				// changed it, for example by clearing it for top results.
				_attribute.setValue(oldAttribute);
			}

			// The validation control receives the new filter here, just as the default control did
			// above, because _filter may be a new instance.
			_validationType.setFilter(_filter);
		}

		private void resetAttribute() {
			_attribute.setNullText(Message.SELECT);
			if (!(_report instanceof SQLReportDefinition)) {
				_attribute.setEditable(true);
			}
		}

		/**
		 * Applies the attribute chosen in the control. Expression filters accept only attributes
		 * whose type is a business object definition. For any other attribute an error dialog is
		 * shown, the control reverts to the filter's attribute, and the filter is left unchanged.
		 * A valid attribute fills an empty label and operator and renames the filter. The default
		 * is always cleared, and it is editable for top results or whenever an attribute is set.
		 */
		private void doAttributeChanged() {
			Attribute attribute = (Attribute) _attribute.getValue();
			try {
				if (_filter.getType() == ReportFilterType.EXPRESSION
					&& attribute != null
					&& !(attribute.getType() instanceof BusinessObjectDefinition)) {
					throw new ValidationException(MessageReport.THIS_ATTRIBUTE_TYPE_IS_NOT_A_VALID_BUSINESS_OBJECT_DEFINITION);
				}
			}
			catch (ValidationException e) {
				new ErrorDialog(e).setVisible(true);
				_attribute.setValue(_filter.getAttribute());
				return;
			}

			_filter.setAttribute(attribute);
			if (attribute != null) {
				if (_label.getValue() == null) {
					_label.setValue(attribute.getFormLabel());
				}
				if (_operator.getValue() == null) {
					_operator.setValue(Operator.EQUAL_TO);
				}
				_filter.setName(attribute.getName());
			}

			_filter.setDefault(null);
			_default.setValue(null);

			if (_type.getValue() == ReportFilterType.TOP_RESULTS) {
				_default.setEditable(true);
			} else if (attribute == null) {
				_default.setEditable(false);
			} else {
				_default.setEditable(true);
			}
		}

		/**
		 * Indexes must match the addColumn order in the table constructor, from 0 for type to 6
		 * for default. Index 5, labelled choices, holds the validation type control.
		 */
		protected Component createControl(Attribute column) {
			switch (getTable().getColumnIndex(column)) {
				case 0 :
					return _type;

				case 1 :
					return _attribute;

				case 2 :
					return _label;

				case 3 :
					return _operator;

				case 4 :
					return _required;

				case 5 :
					return _validationType;

				case 6 :
					return _default;

				default :
					throw new RMRuntimeException();
			}
		}
	}
}

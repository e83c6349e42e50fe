/*
 * Shows a report's filters (its prompts) as an editable table, one row per filter, with a control
 * in each of seven columns for type, attribute, label, operator, required flag, choices and
 * default. For SQL reports the rows are rebuilt from the prompts parsed out of the form's SQL. For
 * other reports rows are added and removed by hand. Each row holds a ReportFilter plus its
 * controls, and getFilters copies the control values back onto those filter objects. A type change
 * in a row may swap the filter for another subclass and reconfigures the row's other controls.
 * TOP_RESULTS is offered only when the owning form's report setup allows it.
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
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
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

/**
 * Listens to its own events, registered at the end of the constructor, only to keep the remove
 * button's enabled state in step with the row selection.
 */
class ReportFilterTable extends BaseTable implements BaseTableListener {

   /**
    * Shared with every row created here, and written onto each filter by getFilters.
    */
   private ReportDefinition  _report;
   private BaseButton        _refreshPrompts;
   private BaseButton        _addPrompt;
   private BaseButton        _removePrompt;
   /**
    * Owning form, read for the SQL text in doRefresh and for the report layout in
    * isTopResultsValid.
    */
   private EditReportForm    _form;

   ReportFilterTable(ReportDefinition report, EditReportForm form) {
      _form = form;
      setSearchable(false);
      setSelectable(false);
      setRowSelectionColumnVisible(true);
      setQueriesVisible(false);
      setPageSize(0);
      // Column order matters: ReportFilterTableRow.createControl maps column indexes 0 to 6 to its
      // controls in this same order, so adding or reordering columns here must be matched there.
      addColumn(Message.TYPE);
      addColumn(Message.ATTRIBUTE);
      addColumn(Message.LABEL);
      addColumn(Message.OPERATOR);
      addColumn(Message.REQUIRED);
      // Column 5 is shown by the row's validation type control.
      addColumn(MessageReport.CHOICES);
      addColumn(Message.DEFAULT);

      _refreshPrompts = new BaseButton(MessageReport.REFRESH_PROMPTS);
      _refreshPrompts.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "refresh"));
      _refreshPrompts.addActionListener(new BaseActionListener() {
         // automatically create prompts from SQL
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
      // Starts disabled because nothing is selected yet; selectionChanged turns it on once a row
      // is selected.
      _removePrompt.setEnabled(false);
      _removePrompt.addActionListener(new BaseActionListener() {
         public void actionPerformed(ActionEvent e) {
            doRemove();
         }
      });
      addDataAction(_removePrompt);

      setActionBarVisible(true);
      setMultiSelectMode(false);
      // The buttons must exist before setReport toggles their visibility, and _report must be set
      // before setFilters, because each row is built with it.
      setReport(report);
      setFilters(report.getFilters());
      // Registered last so that building the initial rows does not reach selectionChanged.
      addListener(this);
   }

   /**
    * Drops TOP_RESULTS rows when the form's current setup no longer permits them. Example: three
    * filters, one of them TOP_RESULTS, and the form gains a crosstab category; isTopResultsValid
    * turns false, so two rows are rebuilt and their type lists lack TOP_RESULTS. When top results
    * are still valid, nothing happens here.
    */
   public void resetTypeOptions() {
      if (!isTopResultsValid()) {
         // remove TopResults filters
         List<ReportFilter> currentFilters = getFilters();
         List<ReportFilter> newFilters = new ArrayList<>();
         for (ReportFilter filter : currentFilters) {
            if (filter.getType() != ReportFilterType.TOP_RESULTS) {
               newFilters.add(filter);
            }
         }
         // Rows are rebuilt only when a filter was actually removed, since setFilters replaces
         // every row and its controls.
         if (currentFilters.size() != newFilters.size()) {
            setFilters(newFilters);
         }
      }
   }

   /**
    * SQL reports get their prompts only from the SQL, so they show just the refresh button. Every
    * other report shows add and remove instead.
    */
   void setReport(ReportDefinition report) {
      _report = report;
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

   /**
    * Replaces all rows. Each new row wraps the given filter object rather than a copy, so edits
    * flow back into it unless the row later swaps in a filter of another type.
    */
   private void setFilters(List<ReportFilter> filters) {
      List<TableRow> rows = new ArrayList<>();
      for (ReportFilter filter : filters) {
         ReportFilterTableRow row = new ReportFilterTableRow(this, getRowCount(), _report, filter);
         rows.add(row);
      }
      setRows(rows);
   }

   /**
    * Copies each row's control values onto the row's current filter and returns the filters in row
    * order. A row's filter may differ from the one it was built with, because doTypeChanged can
    * replace it. The required control must hold a non-null Boolean, or unboxing it throws.
    */
   List<ReportFilter> getFilters() {
      List<ReportFilter> filters = new ArrayList<>();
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
         boolean required = (Boolean) row._required.getValue();
         filter.setRequired(required);
         ValidationType validationType = (ValidationType) row._validationType.getValue();
         filter.setValidationType(validationType);
         Expression defaultValue = (Expression) row._default.getValue();
         filter.setDefault(defaultValue);
         // Ties each filter to the report currently set, which setReport may have changed since
         // the row was built.
         filter.setReport(_report);
         filters.add(filter);
      }
      return filters;
   }

   /**
    * Appends a blank row whose new filter is an AttributeReportFilter that has no attribute and is
    * not required.
    */
   private void doAdd() {
      ReportFilterTableRow row = new ReportFilterTableRow(this, getRowCount(), _report);
      addRow(row);
   }

   /**
    * Only reachable while a row is selected, since the button is disabled otherwise. The selection
    * is gone after removal, so the button is disabled again.
    */
   private void doRemove() {
      removeRow(getSelectedRow());
      _removePrompt.setEnabled(false);
   }

   /**
    * Merges the existing filters with the prompts found in the form's SQL, matched by filter name.
    * Rows come out in prompt order, existing filters are kept with their settings, and filters
    * whose names no longer appear are dropped. Example: current filters a and b, SQL prompts b and
    * c: the result is the old b, then a new filter for c.
    */
   void doRefresh() {
      List<ReportFilter> newFilters = new ArrayList<>();
      Map<String, ReportFilter> currentFiltersByName = new HashMap<>();
      // Goes through getFilters so the filters that are kept carry any unsaved edits from their
      // rows.
      for (ReportFilter filter : getFilters()) {
         currentFiltersByName.put(filter.getName(), filter);
      }
      String sql = _form.getSQL();
      List<QueryPrompt> prompts = new ObjectQuery<>(sql).getPrompts();
      for (QueryPrompt prompt : prompts) {
         String name = prompt.getName();
         ReportFilter filter = currentFiltersByName.get(name);
         if (filter == null) {
            // A new prompt becomes a required filter on a CustomAttribute named after the prompt.
            // Date prompts get a DateRangeReportFilter and all others an AttributeReportFilter.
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

   /**
    * Shows a ReportFilterForm in a dialog with OK and Cancel buttons and returns that form.
    */
   @Override
   public BaseForm doInsert() {
      BaseForm form = new ReportFilterForm();
      FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
      dialog.setVisible(true);
      return form;
   }

   /**
    * Only selection changes matter to this table, so the other listener callbacks do nothing.
    */
   public void actionPerformed(BaseTableEvent e) {
      // ignore
   }

   public void newObjectCreated(Persistent object) {
      // ignore
   }

   public void selectionChanged(BaseTableEvent e) {
      if (getSelectionCount() == 0) {
         _removePrompt.setEnabled(false);
      } else {
         _removePrompt.setEnabled(true);
      }
   }

   public void tableChanged(BaseTableEvent e) {
      // ignore
   }

   public void tableStyleChanged(BaseTableEvent e) {
      // ignore
   }

   /**
    * Uses the form's current report and layout rather than _report. SQL reports never allow
    * TOP_RESULTS. Tabular reports disallow it when a crosstab category or any total-by attribute
    * is set. Every other case allows it.
    */
   private boolean isTopResultsValid() {
      if (_form.getReport() instanceof SQLReportDefinition) {
         return false;
      } else if (_form.getReport() instanceof TabularReportDefinition) {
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

   // //////////////////////////////////////////////////////////////////////
   // /////////////////// INNER CLASS: ReportFilterTableRow ////////////////
   // //////////////////////////////////////////////////////////////////////
   static final class ReportFilterTableRow extends EditableTableRow {

      private ReportDefinition         _report;
      /**
       * Replaced by another ReportFilter subclass when the chosen type needs one, and read back by
       * the table's getFilters.
       */
      private ReportFilter             _filter;
      private SelectControl            _type;
      /**
       * Created on the first doTypeChanged call, because its attribute tree depends on the chosen
       * type.
       */
      private AttributeControl         _attribute;
      private FormControl              _label;
      private FormControl              _operator;
      private FormControl              _required;
      private ReportFilterValidationTypeControl _validationType;
      private ReportFilterDefaultControl        _default;

      /**
       * Builds a blank row by passing a null filter, which the main constructor replaces with a
       * fresh AttributeReportFilter.
       */
      private ReportFilterTableRow(ReportFilterTable table, int row, ReportDefinition report) {
         this(table, row, report, null);
      }

      /**
       * All the controls are created before doTypeChanged runs, because it reads _required and
       * writes _default, _operator, _label and _validationType. doTypeChanged and
       * doAttributeChanged can overwrite the attribute, name, label and default. So the original
       * values are saved first and restored at the end of the constructor.
       */
      private ReportFilterTableRow(ReportFilterTable table, int row, ReportDefinition report, ReportFilter filter) {
         super(table, row);
         _report = report;

         // A missing filter becomes an AttributeReportFilter with no attribute that is not
         // required.
         if (filter == null) {
            filter = new AttributeReportFilter(report, null, null, false);
         }

         _filter = filter;

         SystemGroup group = SystemGroup.getInstance();

         // type
         _type = (SelectControl) ReportFilter.TYPE.createControl(group, filter);
         _type.setInvalidOptionMode(2);
         _type.setDisplayNullOption(false);
         // Needs the owning table, which super(table, row) has already set, to decide whether
         // TOP_RESULTS is offered.
         resetTypeOptions();
         _type.setValue(filter.getType());
         _type.setMode(FormMode.EDIT);
         // One addValue per column, in column order, holding the row's starting values.
         addValue(filter.getType());
         _type.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
               doTypeChanged();
            }
         });

         // attribute
         Attribute attribute = filter.getAttribute();
         // Saved before doTypeChanged and doAttributeChanged run, because doAttributeChanged
         // renames the filter after its attribute.
         String name = filter.getName();
         Message label = filter.getLabel();
         addValue(attribute);

         // label
         _label = ReportFilter.LABEL.createControl(group, filter);
         _label.setMode(FormMode.EDIT);
         _label.setValue(filter.getLabel());
         addValue(filter.getLabel());

         // operator
         _operator = ReportFilter.OPERATOR.createControl(group, filter);
         _operator.setMode(FormMode.EDIT);
         _operator.setValue(filter.getOperator());
         addValue(filter.getLabel());

         // required
         _required = ReportFilter.REQUIRED.createControl(group, filter);
         _required.setMode(FormMode.EDIT);
         _required.setValue(filter.isRequired());
         addValue(filter.isRequired());

         // validation type
         _validationType = (ReportFilterValidationTypeControl) ReportFilter.VALIDATION_TYPE.createControl(group, filter);
         _validationType.setMode(FormMode.EDIT);
         _validationType.setValue(filter.getValidationType());
         addValue(filter.getValidationType());

         // default
         _default = (ReportFilterDefaultControl) ReportFilter.DEFAULT.createControl(group, filter);
         _default.setMode(FormMode.EDIT);
         Expression defaultValue = filter.getDefault();
         addValue(defaultValue);

         // doTypeChanged creates the attribute control and may swap the filter subclass.
         // doAttributeChanged then fills in an empty label and operator and clears the default.
         doTypeChanged();
         doAttributeChanged();

         // Puts back the attribute, name, label and default the filter arrived with, undoing what
         // the two calls above changed.
         _attribute.setValue(attribute);
         filter.setAttribute(attribute);
         filter.setName(name);
         filter.setLabel(label);
         _default.setValue(defaultValue);
         filter.setDefault(defaultValue);
      }

      /**
       * Rebuilds the type list and keeps the current selection. TOP_RESULTS is added only when the
       * table reports it as valid.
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
       * Reconfigures the row for the selected type. It picks the attribute tree for the type,
       * makes the filter subclass match the type, then restores or picks an attribute. After that
       * it resets the default and operator and sets which controls are editable. It runs from the
       * constructor and on every type selection, so each step must hold for a fresh row as well as
       * an edited one.
       */
      final void doTypeChanged() {

         ReportFilterType type = (ReportFilterType) _type.getValue();
         AttributeTreeNodeChildFactory childFactory = null;
         // Date ranges browse only date attributes through DateAttributeChildFactory. Every other
         // type uses the advanced-search tree with multiselect attributes hidden.
         switch (type) {
            case DATE_RANGE:
               childFactory = new DateAttributeChildFactory();
               break;
            default:
               childFactory = ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
                  AttributeSelectionMode.ADVANCED_SEARCH);
               ((DefaultAttributeTreeNodeChildFactory) childFactory).setHideMultiselectAttributes(true);
               break;
         }

         Attribute oldAttribute = null;

         // Attribute element
         if (_attribute == null) {

            BusinessObjectDefinition<? extends Persistent> bod = null;
            // SQL reports have no business object to browse, so the attribute control gets a null
            // definition and offers no empty choice.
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
            // On later calls the tree is swapped only for non-SQL reports, and only when the
            // current factory's class is not assignable to the one needed for the new type.
            if (!(_filter.getReport() instanceof SQLReportDefinition) &&
                  !childFactory.getClass().isAssignableFrom(_attribute.getChildFactory().getClass())) {
               _attribute.setChildFactory(childFactory);
            }
         }

         // The required flag carries over into any filter created below.
         boolean required = (Boolean) _required.getValue();

         // switch classes
         switch (type) {
            case DATE_RANGE:
               if (!(_filter instanceof DateRangeReportFilter)) {
                  // A new filter of the matching subclass keeps the old attribute and required
                  // flag. An existing filter of the right subclass is kept as it is.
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
                  // Multi-value filters allow any number of values, while single-value and
                  // enter-text filters are capped at 1.
                  _filter.setMaxValues(Integer.MAX_VALUE);
               }
               resetAttribute();
               break;
            case SINGLE_VALUE:
            case ENTER_TEXT:
               if (!(_filter instanceof AttributeReportFilter)) {
                  _filter = new AttributeReportFilter(_report, null, oldAttribute, null, required, 1, ValidationType.DEFAULT, null, null, null, null);
               } else {
                  _filter.setMaxValues(1);
               }
               resetAttribute();
               break;
            case TOP_RESULTS:
               if (!(_filter instanceof TopResultsReportFilter)) {
                  // Top-results filters start at a count of 10, the same value the default
                  // expression is set to further down.
                  _filter = new TopResultsReportFilter(_report, required, 10);
               }
               // Top results use no attribute, so the control is cleared, shows N_A and is locked.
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
            default:
               // Any type outside the five handled here has no filter subclass, so it is rejected.
               throw new RMRuntimeException();
         }

         if (_filter.getType() != type) {
            _filter.setType(type);
         }
         // The default control must follow the filter, which may have been replaced above.
         _default.setFilter(_filter);

         if (_filter.getReport() instanceof SQLReportDefinition) {
            _attribute.setInvalidOptionMode(1);
            _attribute.setValue(oldAttribute);
         } else {
            _attribute.setInvalidOptionMode(2);
            _attribute.setValue(oldAttribute);
            _attribute.setInvalidOptionMode(1); // reset
            // For non-SQL reports, when the old attribute cannot be selected and options exist,
            // the first option is chosen so the row keeps an attribute.
            if (_attribute.getValue() == null && _attribute.getOptionCount() > 0) {
               _attribute.setValue(_attribute.getOption(0));
            }
         }

         Attribute newAttribute = (Attribute) _attribute.getValue();
         _filter.setAttribute(newAttribute);

         // doAttributeChanged runs only when the attribute really changed, because it clears the
         // default.
         if (!ObjectUtil.equals(oldAttribute, newAttribute)) {
            doAttributeChanged();
         }

         // reset default value
         if (type == ReportFilterType.TOP_RESULTS) {
            _default.setValue(AttributeOperator.COUNT.isEqualTo(10));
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

         // reset operator options
         if (type != ReportFilterType.DATE_RANGE) {
            Object operatorValue = _operator.getValue();
            ((SelectControl) _operator).removeOption(Operator.BETWEEN);
            if (operatorValue == Operator.BETWEEN) {
               _operator.setValue(Operator.EQUAL_TO);
            }
         }

         // disable various fields based on type
         switch (type) {
            case DATE_RANGE:
               _validationType.setEditable(true);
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
            default:
               _validationType.setEditable(false);
               _operator.setValue(null);
               _operator.setEditable(false);
               _label.setValue(null);
               _label.setEditable(false);
               break;
         }

         // always reset the old value if we're dealing with a SQL prompt
         if (_report instanceof SQLReportDefinition) {
            // This undoes any attribute reset made above, so a SQL prompt stays bound to its own
            // attribute.
            _attribute.setValue(oldAttribute);
         }

         // point the validation type control at the current filter
         _validationType.setFilter(_filter);
      }

      /**
       * Restores the SELECT placeholder after TOP_RESULTS showed N_A. Editability is changed only
       * for non-SQL reports.
       */
      private void resetAttribute() {
         _attribute.setNullText(Message.SELECT);
         if (!(_report instanceof SQLReportDefinition)) {
            _attribute.setEditable(true);
         }
      }

      /**
       * Expression filters need an attribute whose type is a BusinessObjectDefinition. Otherwise
       * an error dialog is shown and the control goes back to the filter's attribute, which has
       * not been changed yet. A valid attribute names the filter and fills an empty label and
       * operator. Any accepted change clears the default.
       */
      final void doAttributeChanged() {
         Attribute attribute = (Attribute) _attribute.getValue();
         try {
            if (_filter.getType() == ReportFilterType.EXPRESSION &&
                  attribute != null &&
                  !(attribute.getType() instanceof BusinessObjectDefinition)) {
               throw new ValidationException(MessageReport.THIS_ATTRIBUTE_TYPE_IS_NOT_A_VALID_BUSINESS_OBJECT_DEFINITION);
            }
         } catch (ValidationException e) {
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
         // Top results always keep an editable default. Other types allow editing the default only
         // when an attribute is chosen.
         if (_type.getValue() == ReportFilterType.TOP_RESULTS) {
            _default.setEditable(true);
         } else if (attribute == null) {
            _default.setEditable(false);
         } else {
            _default.setEditable(true);
         }
      }

      /**
       * Returns the row's control for the column's index in the order the table added its columns.
       * An index outside 0 to 6 throws.
       */
      @Override
      protected Component createControl(Attribute attribute) {
         switch (getTable().getColumnIndex(attribute)) {
            case 0:
               return _type;
            case 1:
               return _attribute;
            case 2:
               return _label;
            case 3:
               return _operator;
            case 4:
               return _required;
            case 5:
               return _validationType;
            case 6:
               return _default;
         }
         throw new RMRuntimeException();
      }
   }
}

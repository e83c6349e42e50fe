/*
 * Builds a stepwise editor for a report definition. The user picks a business object, then a
 * style, and the style decides which numbered groups of controls are rebuilt and shown: chart
 * settings, columns, advanced settings, grouping, crosstab, subtotals, sorting, criteria and
 * prompts. The form keeps one working ReportDefinition in _report, which is a clone when an
 * existing report is edited. Whenever the style or advanced type no longer fits, it swaps in a new
 * definition of the matching subclass and carries over only the name. Event handlers keep
 * dependent controls consistent, and the test action copies control values into _report through a
 * per-style update method, validates grouping attributes and opens an execution dialog in test
 * mode.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.report.CreateSQLReportAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.GroupByControl;
import com.jalvolio.config.component.OrderByTableControl;
import com.jalvolio.config.component.QueryColumnsControl;
import com.jalvolio.config.component.SQLControl;
import com.jalvolio.config.component.TotalByControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.CompositeReportDefinition;
import com.jalvolio.report.CustomChartReport;
import com.jalvolio.report.CustomReportDefinition;
import com.jalvolio.report.CustomSQLReportDefinition;
import com.jalvolio.report.CustomTabularReportDefinition;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.SQLReportBusinessObjectDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.ui.report.ExecuteReportDialog;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Form that implements the report wizard. It defines the properties of a report
 * and can also run a test version of the report.
 */
public class EditReportForm extends PlainForm {

   /**
    * Used only to log RMException from QueryColumnsControl.updateColumns, so a failure to refresh
    * column configuration does not stop the form from being built or updated.
    */
   private static final Logger s_log = Logger.getLogger(EditReportForm.class.getName());

   /**
    * Flag indicating whether the report is new or existing.
    */
   private boolean _saved;
   /**
    * Report definition to edit.
    */
   private ReportDefinition _report;
   /**
    * Business object control.
    */
   private SelectControl _businessObject;
   /**
    * Advanced report style.
    */
   private BaseRadioButton _advanced;
   /**
    * Bar chart report style.
    */
   private BaseRadioButton _barchart;
   /**
    * KPI chart report style.
    */
   private BaseRadioButton _kpichart;
   /**
    * Line chart report style.
    */
   private BaseRadioButton _linechart;
   /**
    * Pie chart report style.
    */
   private BaseRadioButton _pie;
   /**
    * Tabular report style.
    */
   private BaseRadioButton _tabular;
   /**
    * Advanced report style type.
    */
   private FormControl _advancedType;
   /**
    * Ammount to report on.
    */
   private FormControl _amount;
   /**
    * Lable for the amount to report on.
    */
   private FormControl _amountLabel;
   /**
    * Report columns.
    */
   private FormControl _columns;
   /**
    * KPI type.
    */
   private FormControl _kpiType;
   /**
    * Report category.
    */
   private FormControl _category;
   /**
    * Report category label.
    */
   private FormControl _categoryLabel;
   /**
    * KPI benchmark.
    */
   private FormControl _kpiBenchmark;
   /**
    * KPI minimum number.
    */
   private FormControl _kpiMin;
   /**
    * KPI maximum number.
    */
   private FormControl _kpiMax;
   /**
    * KPI red threshold.
    */
   private FormControl _kpiRedThreshold;
   /**
    * KPI green threshold.
    */
   private FormControl _kpiGreenThreshold;
   /**
    * Attribute operator to apply when running report.
    */
   private FormControl _operator;
   /**
    * Report result page size control.
    */
   private FormControl _pageSize;
   /**
    * Report series configuration.
    */
   private FormControl _series;
   /**
    * SQL report text
    */
   private FormControl _sqlText;
   /**
    * Report inclusion for composite reports.
    */
   private FormControl _reports;
   /**
    * Flag indicating whether to set display total for composite reports or not.
    */
   private FormControl _displayCompositeTotal;
   /**
    * Column configuration for tabular and SQL reports.
    */
   private QueryColumnsControl _columnConfig;
   /**
    * Fully qualified implementation class name.
    */
   private FormControl _implementation;
   /**
    * Attribute group by configuration.
    */
   private GroupByControl _groupBy;
   /**
    * List of report filters.
    */
   private ReportFilterTable _promptsTable;
   /**
    * Expression editor for a report.
    */
   private ExpressionEditor _expressionEditor;
   /**
    * List of sort by attributes.
    */
   private OrderByTableControl _orderBy;
   /**
    * List of attributes for total by sub-total option.
    */
   private TotalByControl _totalBy;
   /**
    * Label to lindicate that the crosstab report option is not possible.
    */
   private BaseLabel _crosstabNotPossibleLabel;
   /**
    * Configuration for a crosstab attribute summary report.
    */
   private BaseCheckBox _crosstabCategory;
   /**
    * Crosstab attribute option to display count.
    */
   private BaseCheckBox _crosstabCount;
   /**
    * Crosstab attribute for amount of a crosstab report.
    */
   private BaseCheckBox _crosstabAmount;
   /**
    * Report style panel.
    */
   private CollapsableControlGroup _styleGroup;
   /**
    * Containing report chart style properties. Valid for report styles:
    * pie, bar, line and KPI.
    */
   private CollapsableControlGroup _chartGroup;
   /**
    * Containing report column config. Valid for report style:
    * tabular.
    */
   private CollapsableControlGroup _columnsGroup;
   /**
    * Containing report custom properties. Valid for the advanced report styles.
    */
   private CollapsableControlGroup _customGroup;
   /**
    * Containing report sub-summary properties. Valid for report style:
    * tabular.
    */
   private CollapsableControlGroup _groupByGroup;
   /**
    * Containing properties that configure a crosstab report. Valid for report
    * style: tabular.
    */
   private CollapsableControlGroup _crosstabGroup;
   /**
    * Containing non-prompted criteria for a report. Not shown for 
    * advanced report types.
    */
   private CollapsableControlGroup _criteriaGroup;
   /**
    * Containing attributes to order by properties. Valid for report style: 
    * tabular.
    */
   private CollapsableControlGroup _orderByGroup;
   /**
    * Containing total by attributes properties. Valid for report styles: tabular.
    */
   private CollapsableControlGroup _totalingGroup;
   /**
    * Containing report prompts.
    */
   private CollapsableControlGroup _promptsGroup;
   /**
    * Button to run a report to test that it is valid.
    */
   private BaseButton _runReport;
   /**
    * Original category attribute.
    */
   private Attribute _origCategory;
   /**
    * Original series attribute.
    */
   private Attribute _origSeries;
   /**
    * Original group by configuration.
    */
   private Map<Attribute, GroupByInfo> _origGroupBy;
   
   /**
    * Creates the form for a new report.
    */
   EditReportForm() {
      this(null);
   }

   /**
    * Creates the form for a copy of the given report, or for a new report when it is null.
    */
   EditReportForm(ReportDefinition report) {
      //Clone the report
      if (report == null) {
         // A new report has no definition yet; one is created later by doStyleChanged, from the
         // chosen business object and the selected style.
         _saved = false;
         setTitle(Message.CREATE_A_NEW_REPORT, "new24");
      } else {
         _saved = true;
         // Later setters act on the result of clone() and not on the passed reference, and this
         // form's copy is what getReport returns.
         report = (ReportDefinition) report.clone();
         _report = report;
         setTitle(MessageReport.EDIT_REPORT.args(report.getName()));
         // Snapshot of the grouping choices as saved, so validation can skip attributes the saved
         // report already used. For example, if the saved category was Region and it is kept,
         // assertValidCategory returns at once.
         _origCategory = report.getCategory();
         _origSeries = report.getSeries();
         _origGroupBy = report.getGroupBy();
      }
      //Initialize groups
      addBusinessObjectGroup();
      // Every group must exist before doBusinessObjectSelected runs below, because it clears all
      // of them; the creation order fixes their order on the form, while the step numbers come
      // from the titles.
      addStyleGroup();
      addChartGroup();
      addColumnsGroup();
      addCustomGroup();
      addGroupByGroup();
      addCrosstabGroup();
      addTotalingGroup();
      addOrderByGroup();
      addCriteriaGroup();
      addPromptsGroup();
      if (report == null) {
         // The test button is built only for new reports. For an existing report _runReport stays
         // null, and doStyleChanged then skips placing it.
         _runReport = new BaseButton(Message.TEST_REPORT);
         _runReport.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "run"));
         _runReport.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
               doTestReport();
            }
         });
         // Design mode has no business object to choose, so the selector shows the N/A text, its
         // value is cleared and the selection handler runs at once to show the style and advanced
         // groups. Outside design mode a new report shows nothing further until an object is
         // picked.
         if (Mode.isDesign()) {
            _businessObject.setNullText(Message.N_A);
            _businessObject.setValue(null);
            doBusinessObjectSelected();
         }
      } else {
         // SQL reports have no listed business object; their value stays null and
         // doBusinessObjectSelected falls back to the report's own from definition.
         if (!(report instanceof SQLReportDefinition)) {
            _businessObject.setValue(report.getFrom());
         }
         doBusinessObjectSelected();
      }
      setMode(FormMode.EDIT);
      setPrefersMaximized(true);
   }

   /**
    * Initialize the business object group.
    */
   private void addBusinessObjectGroup() {
      // Collects every metadata type that is a business object definition, reportable and allowed,
      // sorts it with the comparator, and offers each as an option labelled by its name.
      addGroup(new Message("1. ").append(MessageReport.SELECT_BUSINESS_OBJECT), 1);
      ArrayList<BusinessObjectDefinition> businessObjectDefinitions = new ArrayList<BusinessObjectDefinition>();
      for (Type type : MetadataManager.getInstance().getTypes()) {
         if (type instanceof BusinessObjectDefinition) {
            BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
            if (bod.isReportable() && bod.isAllowed()) {
               businessObjectDefinitions.add(bod);
            }
         }
      }
      Collections.sort(businessObjectDefinitions, new BusinessObjectDefinitionComparator());
      // The custom control keeps the whole sorted list so its popup can show the same objects as a
      // table.
      _businessObject = new BusinessObjectSelectControl(businessObjectDefinitions);
      for (BusinessObjectDefinition bod : businessObjectDefinitions) {
         _businessObject.addOption(bod, bod.getName());
      }
      //Selecting this option opens a popup with the business objects
      _businessObject.addOption(Message.MORE_DOT_DOT_DOT);
      // An existing SQL report shows N/A because its from definition is not among the options;
      // when SQL access is disabled the selector is also made read-only, so the report cannot be
      // moved to a business object.
      if (_report != null && _report instanceof SQLReportDefinition) {
         _businessObject.setNullText(Message.N_A);
         if (!SystemProperties.SQL_ACCESS_ENABLED) {
            _businessObject.setEditable(false);
         }
      } else {
         if (_report != null) {
            _businessObject.setValue(_report.getFrom());
         }
         _businessObject.setNullText(Message.SELECT);
      }
      // Every real selection goes through doBusinessObjectSelected, which rebuilds all dependent
      // groups; the "more" option never reaches this listener because BusinessObjectSelectControl
      // diverts it to the popup.
      _businessObject.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            doBusinessObjectSelected();
         }
      });
      addControl(_businessObject);
   }

   /**
    * Initialize the style group.
    */
   private void addStyleGroup() {
      // Hidden until a business object is chosen or design mode is active. The grid has six
      // columns so that all six style buttons fit in a single row.
      _styleGroup = (CollapsableControlGroup) addGroup(new Message("2. ").append(MessageReport.SELECT_FORMAT), 1);
      _styleGroup.setVisible(false);
      _styleGroup.setInsets(new Insets(0, 0, 0, 0));
      BaseGrid grid = new BaseGrid(6);
      grid.setWidth(new Extent(99, Extent.PERCENT));
      BaseButtonGroup reportFormatRbgroup = new BaseButtonGroup();
      if (!Mode.isDesign()) {
         _tabular = new BaseRadioButton(reportFormatRbgroup, Message.TABULAR, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "tabular48"));
         _tabular.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doStyleChanged();
            }
         });
         grid.add(_tabular);
         _pie = new BaseRadioButton(reportFormatRbgroup, Message.PIE_CHART, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "piechart48"));
         _pie.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doStyleChanged();
            }
         });
         grid.add(_pie);
         _barchart = new BaseRadioButton(reportFormatRbgroup, Message.BAR_CHART, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "barchart48"));
         _barchart.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doStyleChanged();
            }
         });
         grid.add(_barchart);
         _linechart = new BaseRadioButton(reportFormatRbgroup, Message.LINE_CHART, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "linechart48"));
         _linechart.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doStyleChanged();
            }
         });
         grid.add(_linechart);
         _kpichart = new BaseRadioButton(reportFormatRbgroup, Message.KPI, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "kpi48"));
         _kpichart.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doStyleChanged();
            }
         });
         grid.add(_kpichart);
      }
      _advanced = new BaseRadioButton(reportFormatRbgroup, MessageReport.ADVANCED_STYLE, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "custom48"));
      _advanced.addActionListener(new BaseActionListener() {
         public void actionPerformed(ActionEvent e) {
            doStyleChanged();
         }
      });
      grid.add(_advanced);

      // Design mode always selects advanced. An existing report maps its default style to a
      // button, and COMPOSITE, COMPOSITE_DRILLDOWN, CUSTOM and SQL all share the advanced button;
      // their exact kind is chosen later in the advanced group. A new report starts as tabular.
      if (Mode.isDesign()) {
         _advanced.setSelected(true);
      } else if (_report != null) {
         switch (_report.getDefaultStyle()) {
         case BAR_CHART:
            _barchart.setSelected(true);
            break;
         case COMPOSITE:
         case COMPOSITE_DRILLDOWN:
         case CUSTOM:
         case SQL:
            _advanced.setSelected(true);
            break;
         case KPI_CHART:
            _kpichart.setSelected(true);
            break;
         case LINE_CHART:
            _linechart.setSelected(true);
            break;
         case PIE_CHART:
            _pie.setSelected(true);
            break;
         case TABULAR:
            _tabular.setSelected(true);
            break;
         // Any other default style, for example DASHBOARD, has no button and is rejected here.
         default:
            throw new RMRuntimeException();
         }
         // An SQL report opened while SQL access is off gets a disabled style grid, so its style
         // cannot be switched.
         if (!SystemProperties.SQL_ACCESS_ENABLED && _report.getDefaultStyle() == ReportStyle.SQL) {
            grid.setEnabled(false);
         }
      } else {
         _tabular.setSelected(true);
      }
      addControl(grid);
   }

   /**
    * Initialize chart properties.
    */
   private void addChartGroup() {
      // The chart, columns and advanced groups all carry step 3 because a given style shows at
      // most one of them.
      _chartGroup = (CollapsableControlGroup) addGroup(new Message("3. ").append(MessageReport.SPECIFY_GROUPING), 2);
      _chartGroup.setVisible(false);
   }

   /**
    * Initialize columns configuration.
    */
   private void addColumnsGroup() {
      _columnsGroup = (CollapsableControlGroup) addGroup(new Message("3. ").append(MessageReport.SELECT_COLUMNS), 1);
      _columnsGroup.setVisible(false);
   }

   /**
    * Initialize advanced report configuration.
    */
   private void addCustomGroup() {
      _customGroup = (CollapsableControlGroup) addGroup(new Message("3. ").append(MessageReport.CONFIGURE_ADVANCED_REPORT), 2);
      _customGroup.setVisible(false);
   }

   /**
    * Initialize attribute group by configuration.
    */
   private void addGroupByGroup() {
      _groupByGroup = (CollapsableControlGroup) addGroup(new Message("4. ").append(MessageReport.ADD_GROUPING_OPTIONAL), 1);
      _groupByGroup.setVisible(false);
   }

   /**
    * Initialize crosstab property.
    */
   private void addCrosstabGroup() {
      _crosstabGroup = (CollapsableControlGroup) addGroup(new Message("5. ").append(MessageReport.ADD_CROSSTAB_OPTIONAL), 1);
      _crosstabGroup.setVisible(false);
   }

   /**
    * Group for the configuration of non-prompted criteria.
    */
   private void addCriteriaGroup() {
      // Criteria and prompts start as steps 8 and 9 for tabular reports; the chart and advanced
      // handlers retitle them to 4 and 5, or prompts alone to 4, since fewer steps come before
      // them.
      _criteriaGroup = (CollapsableControlGroup) addGroup(new Message("8. ").append(MessageReport.ADD_CRITERIA_NON_PROMPTED), 1);
      _criteriaGroup.setVisible(false);
   }

   /**
    * Group for configuring sort order.
    */
   private void addOrderByGroup() {
      _orderByGroup = (CollapsableControlGroup) addGroup(new Message("7. ").append(MessageReport.ADD_SORTING), 1);
      _orderByGroup.setVisible(false);
   }

   /**
    * Group to configure totals/subtotals.
    */
   private void addTotalingGroup() {
      _totalingGroup = (CollapsableControlGroup) addGroup(new Message("6. ").append(MessageReport.ADD_SUBTOTALS_OPTIONAL), 2);
      _totalingGroup.setVisible(false);
   }

   /**
    * Group which configures report prompts.
    */
   private void addPromptsGroup() {
      _promptsGroup = (CollapsableControlGroup) addGroup(new Message("9. ").append(MessageReport.ADD_PROMPTS), 1);
      _promptsGroup.setVisible(false);
   }

   /**
    * Handle the selection of a new business object. Ensure that everything is removed 
    * and in the proper state for a valid report.
    */
   private void doBusinessObjectSelected() {
      // The value is read before anything is cleared. It may be null when nothing is chosen, in
      // design mode, or for SQL reports.
      BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition) _businessObject.getValue();
      _businessObject.clearErrorMessage();
      // Groups are emptied and the criteria editor and prompts table are dropped, so
      // doStyleChanged builds new ones bound to the new object. The advanced group is not cleared
      // here because doStyleChangedCustom rebuilds it itself.
      _chartGroup.removeAllControls();
      _columnsGroup.removeAllControls();
      _groupByGroup.removeAllControls();
      _crosstabGroup.removeAllControls();
      _criteriaGroup.removeAllControls();
      _orderByGroup.removeAllControls();
      _totalingGroup.removeAllControls();
      _promptsGroup.removeAllControls();
      _expressionEditor = null;
      _promptsTable = null;
      // SQL reports have no selectable object, so their existing from definition stands in and the
      // style group still appears.
      if (from == null && _report != null && _report instanceof SQLReportDefinition) {
         from = _report.getFrom();
      }
      if (Mode.isDesign()) {
         _styleGroup.setVisible(true);
         _styleGroup.setRestored();
         doStyleChanged();
      } else if (from == null) {
         _styleGroup.setVisible(false);
         _chartGroup.setVisible(false);
         _columnsGroup.setVisible(false);
         _groupByGroup.setVisible(false);
         _crosstabGroup.setVisible(false);
         _criteriaGroup.setVisible(false);
         _orderByGroup.setVisible(false);
         _totalingGroup.setVisible(false);
         _promptsGroup.setVisible(false);
      } else {
         // Picking a different object discards the working definition; doStyleChanged then builds
         // a new one for that object, and because _report is null the old name is not carried
         // over. Example: a report on one object switched to another becomes a fresh
         // CustomTabularReportDefinition if tabular is selected.
         if (_report != null && _report.getFrom() != from) {
            _report = null;
         }
         _styleGroup.setVisible(true);
         _styleGroup.setRestored();
         doStyleChanged();
      }
   }

   /**
    * Handle a change of the report style.
    */
   private void doStyleChanged() {
      // Read once and passed to every new definition created in the switch below. It can be null
      // in design mode.
      BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition) _businessObject.getValue();
      ReportStyle style = getReportStyle();
      // The name is captured before any replacement so that a new definition created below keeps
      // the title the report already had.
      Message reportName = null;
      if (_report != null) {
         reportName = _report.getName();
      }
      switch (style) {
      case BAR_CHART:
      case LINE_CHART:
      case PIE_CHART:
         // Bar, line and pie share ChartReportDefinition, so switching between them only changes
         // the style and keeps category, amount and series; any other definition is replaced by a
         // new CustomChartReport.
         if (_report != null && _report instanceof ChartReportDefinition) {
            _report.setDefaultStyle(style);
         } else {
            _report = new CustomChartReport(from, style);
         }
         doStyleChangedChart();
         break;
      case COMPOSITE:
      case COMPOSITE_DRILLDOWN:
         // An existing composite definition is kept unchanged here. Its style is set later, when
         // doStyleChangedCustom calls doAdvancedTypeChanged.
         if (_report == null || !(_report instanceof CompositeReportDefinition)) {
            _report = new CompositeReportDefinition(from, style);
         }
         doStyleChangedCustom();
         break;
      case CUSTOM:
         if (_report == null || !(_report instanceof CustomReportDefinition)) {
            _report = new CustomReportDefinition(from);
         }
         doStyleChangedCustom();
         break;
      case KPI_CHART:
         if (_report != null && _report instanceof ChartReportDefinition) {
            _report.setDefaultStyle(style);
         } else {
            _report = new CustomChartReport(from, style);
         }
         doStyleChangedChart();
         break;
      case SQL:
         if (_report == null || !(_report instanceof SQLReportDefinition)) {
            // SQL definitions are created without a business object; their source is the SQL text.
            _report = new CustomSQLReportDefinition();
         }
         doStyleChangedCustom();
         break;
      case TABULAR:
         // SQL and composite definitions are discarded first, so the instanceof check below cannot
         // keep either of them as the tabular definition.
         if (_report instanceof SQLReportDefinition || _report instanceof CompositeReportDefinition) {
            _report = null;
         }
         if (_report == null || !(_report instanceof TabularReportDefinition)) {
            _report = new CustomTabularReportDefinition(from);
         }
         doStyleChangedTabular();
         break;
      default:
         throw new RMRuntimeException();
      }
      if (reportName != null) {
         _report.setName(reportName);
      }
      // Non-prompted criteria apply only to business-object styles. The expression editor is built
      // once per business object, because doBusinessObjectSelected nulls it, and it is seeded with
      // the report's current where clause.
      switch (style) {
      case COMPOSITE:
      case COMPOSITE_DRILLDOWN:
      case CUSTOM:
      case SQL:
         _criteriaGroup.setVisible(false);
         break;
      default:
         _criteriaGroup.setVisible(true);
         _criteriaGroup.setRestored();
         //Create the expression editor for the business object
         if (_expressionEditor == null) {
            _expressionEditor = new ExpressionEditor(from, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
                  AttributeSelectionMode.DEFAULT));
            _expressionEditor.setExpression(_report.getWhere(), false);
            _criteriaGroup.addControl(_expressionEditor);
         }
         break;
      }
      // The test button goes with the last visible step: under the advanced group for composites,
      // under criteria for KPI charts where prompts are hidden, and under prompts for every other
      // style.
      switch (style) {
      case COMPOSITE:
      case COMPOSITE_DRILLDOWN:
         _promptsGroup.setVisible(false);
         if (_runReport != null) {
            Row row = new Row();
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 5, 0, 0));
            _runReport.setLayoutData(rld);
            row.add(_runReport);
            _customGroup.startNewRow(false);
            _customGroup.addControl(row);
         }
         break;
      case KPI_CHART:
         _promptsGroup.setVisible(false);
         if (_runReport != null) {
            Row row = new Row();
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 5, 0, 0));

            _runReport.setLayoutData(rld);
            row.add(_runReport);
            _criteriaGroup.addControl(row);
         }
         break;
      default:
         _promptsGroup.setVisible(true);
         _promptsGroup.setRestored();
         if (_promptsTable == null) {
            _promptsTable = new ReportFilterTable(_report, this);
            _promptsGroup.addControl(_promptsTable);
         }
         if (_runReport != null) {
            Row row = new Row();
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 5, 0, 0));
            _runReport.setLayoutData(rld);
            row.add(_runReport);
            _promptsGroup.addControl(row);
         }
         break;
      }
      if (_promptsTable != null) {
         _promptsTable.setReport(_report);
      }
      // Definitions created in a form for a new report are marked non-base on every style change,
      // including replacements.
      if (!_saved) {
         _report.setBase(false);
      }
   }

   /**
    * Handle a change to the tabular report style.
    */
   private void doStyleChangedTabular() {
      // Rebuilds every tabular-only group from the current definition. Each control comes from a
      // ReportDefinition property descriptor, and its value is set from _report.
      _columnsGroup.removeAllControls();
      _columnsGroup.setVisible(true);
      _columnsGroup.setRestored();
      _columns = ReportDefinition.COLUMNS.createControl(SystemGroup.getInstance(), _report);
      _columns.setMode(getMode());
      _columns.setValue(_report.getColumns());
      _columns.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            doColumnsChanged();
         }
      });
      Column col = new Column();
      col.add(_columns);
      //The column configuration takes its columns from the columns control.
      _columnConfig = (QueryColumnsControl) ReportDefinition.COLUMN_CONFIG.createControl(SystemGroup.getInstance(), _report);
      _columnConfig.setMode(getMode());
      _columnConfig.setValue(_report.getColumnConfig());
      _columnConfig.setColumnSourceControl(_columns);
      try {
         _columnConfig.updateColumns();
      } catch (RMException e) {
         s_log.error(e);
      }
      Row row = new Row();
      row.add(_columnConfig.getLabelControl());
      RowLayoutData rld = new RowLayoutData();
      rld.setInsets(new Insets(10, 0, 0, 0));
      rld.setWidth(new Extent(450));
      _columnConfig.setLayoutData(rld);
      row.add(_columnConfig);
      col.add(row);
      _pageSize = ReportDefinition.PAGE_SIZE.createControl(SystemGroup.getInstance(), _report);
      _pageSize.setMode(getMode());
      _pageSize.setValue(_report.getPageSize());
      row = new Row();
      row.add(_pageSize.getLabelControl());
      rld = new RowLayoutData();
      rld.setInsets(new Insets(10, 0, 0, 0));
      rld.setWidth(new Extent(450));
      _pageSize.setLayoutData(rld);
      row.add(_pageSize);
      col.add(row);
      _columnsGroup.addControl(col);
      //Group By
      _groupByGroup.removeAllControls();
      _groupByGroup.setVisible(true);
      _groupByGroup.setRestored();
      // The grouping control receives this form and the current group-by map; its value also feeds
      // the crosstab check in resetCrosstabControls.
      _groupBy = (GroupByControl) ReportDefinition.GROUP_BY.createControl(SystemGroup.getInstance(), _report);
      _groupBy.setEditReportForm(this);
      _groupBy.setMode(getMode());
      _groupBy.setValue(_report.getGroupBy());
      _groupByGroup.addControl(_groupBy);
      //Crosstab
      _crosstabGroup.removeAllControls();
      _crosstabGroup.setVisible(true);
      _crosstabGroup.setRestored();
      col = new Column();
      // Starts with empty text; resetCrosstabControls fills in the reason and decides whether the
      // label or the checkboxes are visible.
      _crosstabNotPossibleLabel = new NoteLabel("");
      _crosstabNotPossibleLabel.setFont(BaseFont.DEFAULT_ITALIC);
      col.add(_crosstabNotPossibleLabel);
      row = new Row();
      // Selected when the saved report already has a crosstab category. Its label, naming the
      // column, is set by resetCrosstabControls.
      _crosstabCategory = new BaseCheckBox();
      _crosstabCategory.setLineWrap(false);
      if (_report.getCrosstabCategory() != null) {
         _crosstabCategory.setSelected(true);
      }
      _crosstabCategory.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            resetCrosstabControls();
         }
      });
      row.add(_crosstabCategory);
      _crosstabCount = new BaseCheckBox();
      if (_report.getCrosstabCount()) {
         _crosstabCount.setSelected(true);
      }
      rld = new RowLayoutData();
      rld.setInsets(new Insets(20, 0, 0, 0));
      _crosstabCount.setLayoutData(rld);
      row.add(_crosstabCount);
      // Because this box is always selected and disabled, resetCrosstabControls, when it shows the
      // amount option, keeps the count box enabled instead of forcing it on.
      _crosstabAmount = new BaseCheckBox();
      //The amount is always included.
      _crosstabAmount.setEnabled(false);
      _crosstabAmount.setSelected(true);
      if (_report.getCrosstabAmount() != null) {
         _crosstabAmount.setSelected(true);
      }
      rld = new RowLayoutData();
      rld.setInsets(new Insets(20, 0, 0, 0));
      _crosstabAmount.setLayoutData(rld);
      row.add(_crosstabAmount);
      col.add(row);
      _crosstabGroup.addControl(col);
      //OrderBy
      _orderByGroup.removeAllControls();
      _orderByGroup.setVisible(true);
      _orderByGroup.setRestored();
      _orderBy = (OrderByTableControl) ReportDefinition.ORDER_BY.createControl(SystemGroup.getInstance(), _report);
      _orderBy.setForm(this);
      _orderBy.setMode(getMode());
      _orderBy.setValue(_report.getOrderBy());
      _orderByGroup.addControl(_orderBy);
      //TotalBy
      _totalingGroup.removeAllControls();
      _totalingGroup.setVisible(true);
      _totalingGroup.setRestored();
      // Changing subtotals writes them to the report and can clear the sort order, see
      // doTotalByChanged.
      _totalBy = (TotalByControl) ReportDefinition.TOTAL_BY.createControl(SystemGroup.getInstance(), _report);
      _totalBy.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            doTotalByChanged();
         }
      });
      _totalBy.setMode(getMode());
      _totalBy.setValue(_report.getTotalBy());
      _totalingGroup.addControl(_totalBy);
      _totalingGroup.startNewRow(true);
      BaseLabel l = new NoteLabel(MessageReport.NOTE_A_GRAND_TOTAL_WILL_AUTOMATICALLY_BE_ADDED);
      l.setFont(BaseFont.DEFAULT_ITALIC);
      _totalingGroup.addControl(l);
      //What's visible
      _criteriaGroup.setTitle(new Message("8. ").append(MessageReport.ADD_CRITERIA_NON_PROMPTED));
      _promptsGroup.setTitle(new Message("9. ").append(MessageReport.ADD_PROMPTS));
      _customGroup.setVisible(false);
      _chartGroup.setVisible(false);
      // Final pass: computes crosstab visibility from the loaded columns, then narrows the
      // subtotal and sort choices and writes the subtotals back to the report.
      doColumnsChanged();
      doTotalByChanged();
   }

   /**
    * Handle the change of the report total by list.
    */
   private void doTotalByChanged() {
      // Any non-empty subtotal list makes updateOrderBy clear the sort order entirely.
      List<Attribute> totalBy = (List<Attribute>) _totalBy.getValue();
      //Update the report
      _report.setTotalBy(totalBy);
      //Update the order by to match the total by selection
      updateOrderBy();
   }

   /**
    * Handle the changing of report columns.
    */
   private void doColumnsChanged() {
      // Each dependent piece is refreshed in order: the report's columns, the grouping options,
      // the crosstab state, which also refreshes subtotal and sort choices, and finally the column
      // configuration.
      List<Attribute> columns = (List) _columns.getValue();
      //Reset the report.
      _report.setColumns(columns);
      //Reset GroupBy options
      _groupBy.setColumns(columns);
      //Reset the crosstab section.
      resetCrosstabControls();
      //Reset any control that has a dependancy on the new columns.
      updateTotalByChoices();
      updateOrderBy();
      try {
         _columnConfig.updateColumns();
      } catch (RMException e) {
         s_log.error(e);
      }
   }
   
   /**
    * Update possible values for the total by list.
    */
   private void updateTotalByChoices() {
      // Subtotals may only use non-numeric, mapped columns that are not the crosstab category or
      // amount.
      _totalBy.setAllChooseFromAttributes(getNonCrosstabColumns(false));
   }
   
   /**
    * Update the order by list.
    */
   private void updateOrderBy() {
      // So, now run though the existing list of orderBy items
      // and make sure the attribute is still valid
      if (_orderBy != null) {
         // Subtotals win: when any are chosen the sort list is set to null. Otherwise each sort
         // entry is kept only if its attribute is still a valid non-crosstab column, numeric ones
         // included.
         List<Attribute> totalBy = (List<Attribute>) _totalBy.getValue();
         if (totalBy != null && !totalBy.isEmpty()) {
            // Just blow away OrderBy on a Total By
            _orderBy.setValue(null);
         } else {
            List<OrderBy> orderBy = (List<OrderBy>) _orderBy.getValue();
            if (orderBy != null) {
               List<OrderBy> newOrderBy = new ArrayList<OrderBy>();
               List<Attribute> validOrderByAttributes = getNonCrosstabColumns(true);
               for (OrderBy ob : orderBy) {
                  if (validOrderByAttributes.contains(ob.getAttribute())) {
                     newOrderBy.add(ob);
                  }
               }
               // The value is reset only when something was dropped. Example: columns Name,
               // Region, Amount with a crosstab on Region summing Amount leave only Name valid, so
               // a sort on Amount is removed.
               if (orderBy.size() != newOrderBy.size()) {
                  _orderBy.setValue(newOrderBy);
               }
            }
         }
      }
   }
   
   /**
    * Returns the columns in order, minus numeric ones when includeNumeric is false, minus the
    * crosstab category and amount, and minus unmapped attributes. The crosstab positions follow
    * the same rule as getCrosstabCategory: the last two columns when the amount option is visible,
    * otherwise the last column alone.
    */
   public List<Attribute> getNonCrosstabColumns(boolean includeNumeric) {
      List<Attribute> nonCrosstabColumns = new ArrayList<Attribute>();
      List<Attribute> columns = (List<Attribute>) _columns.getValue();
      boolean enableCrosstab = _crosstabCategory.isVisible() && _crosstabCategory.isSelected();
      Attribute crosstabCategory = null;
      Attribute crosstabAmount = null;
      if (enableCrosstab) {
         if (_crosstabAmount.isVisible()) {
            crosstabCategory = columns.get(columns.size() - 2);
            crosstabAmount = columns.get(columns.size() - 1);
         } else {
            crosstabCategory = columns.get(columns.size() - 1);
         }
      }
      for (Attribute attribute : columns) {
         // Example with includeNumeric false and no crosstab: Name, Region, Amount gives Name and
         // Region, as long as both are mapped.
         if (!includeNumeric && attribute.isNumeric()) {
            continue;
         }
         // Skip the crosstab category column.
         if (crosstabCategory != null && crosstabCategory.equals(attribute)) {
            continue;
         }
         // Skip the crosstab amount column.
         if (crosstabAmount != null && crosstabAmount.equals(attribute)) {
            continue;
         }
         // Skip unmapped columns.
         if (!attribute.isMapped()) {
            continue;
         }
         nonCrosstabColumns.add(attribute);
      }
      return nonCrosstabColumns;
   }
   
   /**
    * Adjust visibility and text of crosstab controls.
    */
   public void resetCrosstabControls() {      
      // Decides whether the column list allows a crosstab and which column would be the category.
      // It needs at least two columns and no multi-select column.
      boolean crosstabPossible  = false;
      boolean crosstabPossibleWithSum = false;
      List<Attribute> columns = (List<Attribute>) _columns.getValue();
      Attribute secondToLastAttribute = null;
      Attribute lastAttribute = null;
      Attribute possibleCrosstabCategory = null;
      //Are any multi selects selected as columns?
      boolean hasMultiSelect = false;
      for (Attribute attr : columns) {
         if (attr.isMultiSelect()) {
            hasMultiSelect = true;
            break;
         }
      }
      if (!hasMultiSelect && columns.size() > 1) {
         lastAttribute = columns.get(columns.size() - 1);
         secondToLastAttribute = columns.get(columns.size() - 2);
         // Sum case: the last column is numeric, and the one before it is non-numeric or a numeric
         // shown as a select, and is not a date unless it has a date resolution. Example: Owner,
         // Status, Amount gives a crosstab on Status with count and sum options.
         if (lastAttribute.isNumeric() && secondToLastAttribute != null) {
            if ((!secondToLastAttribute.isNumeric() || secondToLastAttribute.getDefaultControlType() == ControlType.SELECT) 
                  && (!secondToLastAttribute.isDate() || secondToLastAttribute.getDateResolution() != null)) {
               crosstabPossible = true;
               crosstabPossibleWithSum = true;
               //The second to last column is the category
               possibleCrosstabCategory = secondToLastAttribute;
            }
         } else if (!lastAttribute.isNumeric() && (!lastAttribute.isDate() || lastAttribute.getDateResolution() != null)) {
            crosstabPossible = true;
            //The last column is the category
            possibleCrosstabCategory = lastAttribute;
         }
      }
      Message notPossibleReason = MessageReport.THE_COLUMNS_SELECTED_DO_NOT_LEND_THEMSELVES_TO_A_CROSSTAB_REPORT;
      // Multi-select columns take priority as the reason. Otherwise an active grouping cancels a
      // possible crosstab, and for anything else the generic reason stays.
      if (hasMultiSelect) {
         notPossibleReason = MessageReport.CROSSTAB_REPORTS_CANNOT_INCLUDE_MULTI_SELECTS;
      } else if (crosstabPossible && _groupBy.getValue() != null && !((Map<Attribute, GroupByInfo>) _groupBy.getValue()).isEmpty()) {
         crosstabPossible = false;
         notPossibleReason = MessageReport.CROSSTAB_REPORTS_CAN_NOT_BE_USED_WITH_GROUPING;
      }
      if (crosstabPossible) {
         _crosstabNotPossibleLabel.setVisible(false);
         _crosstabCategory.setVisible(true);
         String possibleCrosstabCategoryLabel = possibleCrosstabCategory.toString(true);
         _crosstabCategory.setText(MessageReport.CROSSTAB_ON.args(possibleCrosstabCategoryLabel));
         // With a selected sum crosstab both measures are offered. If the amount box is cleared,
         // count is forced on and locked, so at least one measure remains.
         if (crosstabPossibleWithSum) {
            if (_crosstabCategory.isSelected()) {
               _crosstabCount.setText(MessageReport.DISPLAY_COUNT_OF.args(possibleCrosstabCategoryLabel));
               _crosstabCount.setVisible(true);
               String lastAttributeLabel = lastAttribute.toString(true);
               _crosstabAmount.setText(MessageReport.DISPLAY_SUM_OF.args(lastAttributeLabel));
               _crosstabAmount.setVisible(true);
               if (_crosstabAmount.isSelected()) {
                  _crosstabCount.setEnabled(true);
               } else {
                  //If amount is not selected then count has to be selected.
                  _crosstabCount.setSelected(true);
                  _crosstabCount.setEnabled(false);
               }
            } else {
               _crosstabCount.setVisible(false);
               _crosstabAmount.setVisible(false);
            }
         } else {
            _crosstabCount.setText(MessageReport.DISPLAY_COUNT_OF.args(possibleCrosstabCategoryLabel));
            _crosstabCount.setVisible(true);
            _crosstabAmount.setVisible(false);
         }
      } else {
         _crosstabNotPossibleLabel.setText(notPossibleReason);
         _crosstabNotPossibleLabel.setVisible(true);
         _crosstabCategory.setVisible(false);
         _crosstabCount.setVisible(false);
         _crosstabAmount.setVisible(false);
      }
      //Enable or disable GroupBy based on whether crosstab is enabled.
      if (_crosstabCategory.isVisible() && _crosstabCategory.isSelected()) {
         _groupBy.setNotPossible(MessageReport.GROUPING_MAY_NOT_BE_USED_WITH_A_CROSSTAB_REPORT);
      } else {
         _groupBy.setPossible(columns);
      }
      // The crosstab state changes which columns are free for subtotals and sorting, and which
      // filter types the prompts table offers, so all three are refreshed here.
      updateTotalByChoices();
      updateOrderBy();
      if (_promptsTable != null) {
         _promptsTable.resetTypeOptions();
      }
   }

   /**
    * Handle a change to the chart style group.
    */
   private void doStyleChangedChart() {
      _chartGroup.removeAllControls();
      _chartGroup.setVisible(true);
      _chartGroup.setRestored();
      // Rebuilds the chart group from the working definition: the category is required, its label
      // optional, and the operator and amount follow on a new row.
      _category = ReportDefinition.CATEGORY.createControl(null, _report);
      _category.setRequired(true);
      _category.setMode(getMode());
      _category.setValue(_report.getCategory());
      _chartGroup.addControl(_category);
      _categoryLabel = ReportDefinition.CATEGORY_LABEL.createControl(null, _report);
      _categoryLabel.setMode(getMode());
      _categoryLabel.setValue(_report.getCategoryLabel());
      _chartGroup.addControl(_categoryLabel);
      // KPI charts add a type select keyed by style names: LINE_CHART for a benchmark line, or
      // KPI_CHART for a gauge. When no type was saved, a report with a category is taken as a line
      // and one without as a gauge.
      if (getReportStyle() == ReportStyle.KPI_CHART) {
         _kpiType = new SelectControl(Message.TYPE, true);
         ((SelectControl) _kpiType).setDisplayNullOption(false);
         ((SelectControl) _kpiType).addOption(ReportStyle.LINE_CHART.name(), Message.LINE_CHART);
         ((SelectControl) _kpiType).addOption(ReportStyle.KPI_CHART.name(), MessageReport.GAUGE);
         _kpiType.setMode(getMode());
         String kpiType = _report.getKPIType();
         if (kpiType != null) {
            _kpiType.setValue(kpiType);
         } else {
            //The KPI type may not have been set
            if (_report.getCategory() != null) {
               _kpiType.setValue(ReportStyle.LINE_CHART.name());
            } else {
               _kpiType.setValue(ReportStyle.KPI_CHART.name());
            }
         }
         _chartGroup.addControl(_kpiType);
         // Builds the type-specific controls for the initial value; the listener added afterwards
         // handles later changes.
         doKPITypeChanged();
         _kpiType.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
               doKPITypeChanged();
            }
         });
      }
      _operator = ReportDefinition.OPERATOR.createControl(null, _report);
      _operator.setRequired(true);
      _operator.setMode(getMode());
      if (_report.getOperator() != null) {
         _operator.setValue(_report.getOperator());
      } else {
         // A new chart defaults to summing its amount.
         _operator.setValue(AttributeOperator.SUM);
      }
      _operator.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            doOperatorChanged();
         }
      });
      _chartGroup.addControl(_operator);
      _chartGroup.startNewRow(false);
      _amount = ReportDefinition.AMOUNT.createControl(null, _report);
      _amount.setRequired(true);
      _amount.setMode(getMode());
      _amount.setValue(_report.getAmount());
      _chartGroup.addControl(_amount);
      _amountLabel = ReportDefinition.AMOUNT_LABEL.createControl(null, _report);
      _amountLabel.setMode(getMode());
      _amountLabel.setValue(_report.getAmountLabel());
      _chartGroup.addControl(_amountLabel);
      // Only bar and line charts can split into a series. For KPI and pie charts the amount label
      // becomes optional.
      if (getReportStyle() != ReportStyle.KPI_CHART && getReportStyle() != ReportStyle.PIE_CHART) {
         _series = ReportDefinition.SERIES.createControl(null, _report);
         _series.setNullText(Message.N_A);
         _series.setMode(getMode());
         _series.setValue(_report.getSeries());
         _chartGroup.addControl(_series);
      } else {
         _amountLabel.setRequired(false);
      }
      _customGroup.setVisible(false);
      _columnsGroup.setVisible(false);
      _orderByGroup.setVisible(false);
      _groupByGroup.setVisible(false);
      _crosstabGroup.setVisible(false);
      _totalingGroup.setVisible(false);
      // Chart styles skip the columns, grouping, crosstab, subtotal and sorting steps, so criteria
      // and prompts move up to steps 4 and 5.
      _criteriaGroup.setTitle(new Message("4. ").append(MessageReport.ADD_CRITERIA_NON_PROMPTED));
      _promptsGroup.setTitle(new Message("5. ").append(MessageReport.ADD_PROMPTS));
      // Applies the operator's visibility rule at once, so a saved COUNT report opens with its
      // amount hidden.
      doOperatorChanged();
   }

   /**
    * Handle a change to the advanced report group.
    */
   private void doStyleChangedCustom() {
      _customGroup.removeAllControls();
      _customGroup.setVisible(true);
      _customGroup.setRestored();
      // Options depend on mode and rights. In design mode only SQL can appear. Otherwise composite
      // is always listed, drill-down only with beta features, custom only for system
      // administrators, and SQL only when SQL access is enabled and CreateSQLReportAction allows
      // it.
      _advancedType = new SelectControl(Message.TYPE, true);
      ((SelectControl) _advancedType).setDisplayNullOption(false);
      if (!Mode.isDesign()) {
         if(ApplicationProperties.areBetaFeaturesEnabled()) {
            ((SelectControl) _advancedType).addOption(ReportStyle.COMPOSITE_DRILLDOWN, MessageReport.COMPOSITE_DRILLDOWN);
         }
         ((SelectControl) _advancedType).addOption(ReportStyle.COMPOSITE, MessageReport.COMPOSITE_TABULAR);
         //Every one sees composite, only users with the system admin right sees custom.
         if (Application.getInstance().isSystemAdministrator()) {
            ((SelectControl) _advancedType).addOption(ReportStyle.CUSTOM, MessageReport.CUSTOM_IMPLEMENTATION);
         }         
      }
      if (SystemProperties.SQL_ACCESS_ENABLED) {
         boolean canCreateSQLReports = new CreateSQLReportAction().isAllowed();
         if (canCreateSQLReports) {
            ((SelectControl) _advancedType).addOption(ReportStyle.SQL, Message.SQL);
         }
      }
      _advancedType.setMode(getMode());
      _advancedType.setValue(_report.getDefaultStyle());
      _customGroup.addControl(_advancedType);
      _advancedType.addActionListener(new BaseActionListener() {

         public void actionPerformed(ActionEvent e) {
            doAdvancedTypeChanged();
         }
      });
      // Builds the controls for all three advanced kinds at once; doAdvancedTypeChanged then shows
      // only those for the selected kind. The page size and column configuration fields are shared
      // with the tabular path and are overwritten here.
      _pageSize = ReportDefinition.PAGE_SIZE.createControl(SystemGroup.getInstance(), _report);
      _pageSize.setMode(getMode());
      _pageSize.setValue(_report.getPageSize());
      _customGroup.addControl(_pageSize);
      _sqlText = ReportDefinition.SQL.createControl(SystemGroup.getInstance(), _report);
      SQLControl sqlControl = (SQLControl) _sqlText;
      // The SQL control gets the report's business object unless that object is the SQL report's
      // own definition type.
      if (!(_report.getFrom() instanceof SQLReportBusinessObjectDefinition)) {
         sqlControl.setBusinessObjectDefinition(_report.getFrom());
      }
      _sqlText.setMode(getMode());
      if (!SystemProperties.SQL_ACCESS_ENABLED) {
         _sqlText.setEditable(false);
      }
      _sqlText.setValue(_report.getSQL());
      _customGroup.addControl(_sqlText);
      _customGroup.startNewRow(true);
      //The sql text control uses the column configuration
      _columnConfig = (QueryColumnsControl) ReportDefinition.COLUMN_CONFIG.createControl(SystemGroup.getInstance(), _report);
      _columnConfig.setMode(getMode());
      _columnConfig.setValue(_report.getColumnConfig());
      _customGroup.addControl(_columnConfig);
      _customGroup.startNewRow(true);
      ((SQLControl) _sqlText).setColumnsControl(_columnConfig);
      _columnConfig.setColumnSourceControl(_sqlText);
      _implementation = ReportDefinition.IMPLEMENTATION.createControl(SystemGroup.getInstance(), _report);
      _implementation.setRequired(true);
      _implementation.setMode(getMode());
      _implementation.setValue(_report.getImplementation());
      _customGroup.addControl(_implementation);
      _customGroup.startNewRow(false);
      _displayCompositeTotal = ReportDefinition.DISPLAY_TOTAL.createControl(SystemGroup.getInstance(), _report);
      _displayCompositeTotal.setMode(getMode());
      _displayCompositeTotal.setValue(_report.shouldDisplayTotal());
      _customGroup.addControl(_displayCompositeTotal);
      _customGroup.startNewRow(false);
      _reports = ReportDefinition.REPORTS.createControl(SystemGroup.getInstance(), _report);
      _reports.setRequired(true);
      _reports.setMode(getMode());
      _reports.setValue(_report.getReports());
      _customGroup.addControl(_reports);
      //Not visible
      _chartGroup.setVisible(false);
      _columnsGroup.setVisible(false);
      _orderByGroup.setVisible(false);
      _groupByGroup.setVisible(false);
      _crosstabGroup.setVisible(false);
      _criteriaGroup.setVisible(false);
      _totalingGroup.setVisible(false);
      _promptsGroup.setTitle(new Message("4. ").append(MessageReport.ADD_PROMPTS));
      // Sets visibility for the initial type and makes sure _report is the matching definition
      // subclass.
      doAdvancedTypeChanged();
   }

   /**
    * Handle a change to the advanced report type.
    */
   private void doAdvancedTypeChanged() {
      // Example: selecting CUSTOM when _report is a composite replaces it with a new
      // CustomReportDefinition for the selected object, keeps the name, and shows only the
      // implementation field and the prompts.
      ReportStyle customType = (ReportStyle) _advancedType.getValue();
      Message reportName = null;
      if (_report != null) {
         reportName = _report.getName();
      }
      BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition) _businessObject.getValue();
      // Composites hide the prompts and show the included reports and total flag; custom shows
      // only the implementation class; SQL shows page size, SQL text and column configuration.
      switch (customType) {
      case COMPOSITE:
      case COMPOSITE_DRILLDOWN:
         _pageSize.setVisible(false);
         _sqlText.setVisible(false);
         _columnConfig.setVisible(false);
         _implementation.setVisible(false);
         _displayCompositeTotal.setVisible(true);
         _reports.setVisible(true);
         _promptsGroup.setVisible(false);
         if (_report != null && _report instanceof CompositeReportDefinition) {
            _report.setDefaultStyle(customType);
         } else {
            _report = new CompositeReportDefinition(from, customType);
         }
         break;
      case CUSTOM:
         _pageSize.setVisible(false);
         _sqlText.setVisible(false);
         _columnConfig.setVisible(false);
         _implementation.setVisible(true);
         _displayCompositeTotal.setVisible(false);
         _reports.setVisible(false);
         _promptsGroup.setVisible(true);
         if (_report != null && _report instanceof CustomReportDefinition) {
            _report.setDefaultStyle(customType);
         } else {
            _report = new CustomReportDefinition(from);
         }
         break;
      case SQL:
         _pageSize.setVisible(true);
         _sqlText.setVisible(true);
         _columnConfig.setVisible(true);
         _implementation.setVisible(false);
         _displayCompositeTotal.setVisible(false);
         _reports.setVisible(false);
         _promptsGroup.setVisible(true);
         if (_report != null && _report instanceof SQLReportDefinition) {
            _report.setDefaultStyle(customType);
         } else {
            _report = new CustomSQLReportDefinition();
         }
         break;
      // The type select offers only advanced kinds, so any chart, dashboard or tabular value is
      // rejected.
      case PIE_CHART:
      case LINE_CHART:
      case BAR_CHART:
      case KPI_CHART:
      case DASHBOARD:
      case TABULAR:
      default:
         throw new RMRuntimeException();
      }
      if (reportName != null) {
         _report.setName(reportName);
      }
      // The prompts table must follow the replaced definition, or its filters would be written to
      // the discarded object.
      if (_promptsTable != null) {
         _promptsTable.setReport(_report);
      }
      if (!_saved) {
         _report.setBase(false);
      }
   }

   /**
    * Handle a change to the KPI type property.
    */
   private void doKPITypeChanged() {
      // A line KPI stores its benchmark in the KPI minimum property under a different label, and
      // shows the date category. A gauge needs minimum, red threshold, maximum and green
      // threshold, and hides the category. Controls of the other kind are hidden rather than
      // removed.
      String kpiType = (String) _kpiType.getValue();
      if (ObjectUtil.equals(kpiType, ReportStyle.LINE_CHART.name())) {
         _kpiBenchmark = ReportDefinition.KPI_MIN.createControl(null, _report);
         _kpiBenchmark.setLabel(new Message("Benchmark"));
         _kpiBenchmark.setRequired(true);
         _kpiBenchmark.setMode(getMode());
         _kpiBenchmark.setValue(_report.getKPIMin());
         _chartGroup.addControl(_kpiBenchmark);
         _category.setVisible(true);
         _categoryLabel.setVisible(true);
         if (_kpiMin != null) {
            _kpiMin.setVisible(false);
         }
         if (_kpiMax != null) {
            _kpiMax.setVisible(false);
         }
         if (_kpiGreenThreshold != null) {
            _kpiGreenThreshold.setVisible(false);
         }
         if (_kpiRedThreshold != null) {
            _kpiRedThreshold.setVisible(false);
         }
      } else {
         _kpiMin = ReportDefinition.KPI_MIN.createControl(null, _report);
         _kpiMin.setRequired(true);
         _kpiMin.setMode(getMode());
         _kpiMin.setValue(_report.getKPIMin());
         _chartGroup.addControl(_kpiMin);
         _kpiRedThreshold = ReportDefinition.KPI_RED_THRESHOLD.createControl(null, _report);
         _kpiRedThreshold.setRequired(true);
         _kpiRedThreshold.setMode(getMode());
         _kpiRedThreshold.setValue(_report.getKPIRedThreshold());
         _chartGroup.addControl(_kpiRedThreshold);
         _kpiMax = ReportDefinition.KPI_MAX.createControl(null, _report);
         _kpiMax.setRequired(true);
         _kpiMax.setMode(getMode());
         _kpiMax.setValue(_report.getKPIMax());
         _chartGroup.addControl(_kpiMax);
         _kpiGreenThreshold = ReportDefinition.KPI_GREEN_THRESHOLD.createControl(null, _report);
         _kpiGreenThreshold.setRequired(true);
         _kpiGreenThreshold.setMode(getMode());
         _kpiGreenThreshold.setValue(_report.getKPIGreenThreshold());
         _chartGroup.addControl(_kpiGreenThreshold);
         if (_kpiBenchmark != null) {
            _kpiBenchmark.setVisible(false);
         }
         _category.setVisible(false);
         _categoryLabel.setVisible(false);
      }
   }

   /**
    * Return the sql text.
    *
    * @return SQL value
    */
   String getSQL() {
      // Reads the current SQL text; it depends on the advanced group having been built at least
      // once.
      return (String) _sqlText.getValue();
   }

   /**
    * Handle a change in operator. Hides amount and amount label if the user selects count.
    */
   private void doOperatorChanged() {
      // A count needs no amount attribute, so COUNT hides the amount and its label;
      // updateChartReport then stores a null amount.
      AttributeOperator operator = (AttributeOperator) _operator.getValue();
      if (operator == AttributeOperator.COUNT) {
         _amount.setVisible(false);
         if (_amountLabel != null) {
            _amountLabel.setVisible(false);
         }
      } else {
         _amount.setVisible(true);
         if (_amountLabel != null) {
            _amountLabel.setVisible(true);
         }
      }
   }

   /**
    * Return the current selected report style.
    * @return report style
    */
   private ReportStyle getReportStyle() {
      // Design mode is always SQL. Otherwise the first selected radio button wins, and for
      // advanced the kind comes from the type select once it exists, else from the report, else
      // COMPOSITE.
      if (Mode.isDesign()) {
         return ReportStyle.SQL;
      } else if (_tabular.isSelected()) {
         return ReportStyle.TABULAR;
      } else if (_pie.isSelected()) {
         return ReportStyle.PIE_CHART;
      } else if (_barchart.isSelected()) {
         return ReportStyle.BAR_CHART;
      } else if (_linechart.isSelected()) {
         return ReportStyle.LINE_CHART;
      } else if (_kpichart.isSelected()) {
         return ReportStyle.KPI_CHART;
      } else if (_advanced.isSelected()) {
         ReportStyle style = null;
         if (_advancedType == null) {
            if (_report != null) {
               style = _report.getDefaultStyle();
            } else {
               style = ReportStyle.COMPOSITE;
            }
         } else {
            style = (ReportStyle) _advancedType.getValue();
         }
         // Any non-advanced style is mapped to COMPOSITE. Example: an existing tabular report
         // whose user clicks Advanced before the advanced group exists yields TABULAR from the
         // report, which becomes COMPOSITE here.
         if (style != ReportStyle.CUSTOM
               && style != ReportStyle.SQL
               && style != ReportStyle.COMPOSITE_DRILLDOWN
               && style != ReportStyle.COMPOSITE) {
            style = ReportStyle.COMPOSITE;
         }
         return style;
      }
      throw new RMRuntimeException();
   }

   /**
    * Run a test version of the report.
    */
   void doTestReport() {
      // SQL reports are exempt from the business object requirement; every other style stops here
      // with an error on the selector.
      if (!(_report instanceof SQLReportDefinition) && _businessObject.getValue() == null) {
         Message msg = Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.BUSINESS_OBJECT);
         _businessObject.setErrorMessage(msg);
         new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
         return;
      }
      _businessObject.clearErrorMessage();
      //Ensure that all fields are valid
      try {
         validateControls();
      } catch (ValidationException e) {
         new ErrorDialog(e).setVisible(true);
         return;
      }
      //Refresh the parameters of SQL reports so that they match the data in the fields.
      if (_promptsTable != null) {
         if (_report instanceof SQLReportDefinition) {
            _promptsTable.doRefresh();
         }
      }
      ReportStyle style = getReportStyle();
      try {
         //Assign proper values again to ensure that test is valid
         switch (style) {
         case BAR_CHART:
         case DASHBOARD:
         case KPI_CHART:
         case LINE_CHART:
         case PIE_CHART:
            updateChartReport();
            break;
         case COMPOSITE:
         case COMPOSITE_DRILLDOWN:
            updateCompositeReport();
            break;
         case CUSTOM:
            updateCustomReport();
            break;
         case SQL:
            updateSQLReport();
            break;
         case TABULAR:
            updateTabularReport();
            break;
         default:
            throw new RMRuntimeException();
         }
      } catch (RMException e) {
         new ErrorDialog(e).setVisible(true);
         return;
      }
      // Runs the updated working definition in test mode. For a form that executes immediately and
      // has not yet run, the dialog is not made visible.
      ExecuteReportDialog dialog = new ExecuteReportDialog(_report, ReportMode.TEST, _saved);
      ExecuteReportForm executeReportForm = (ExecuteReportForm)dialog.getForm();
      if (executeReportForm.isExecutedOnce() || !executeReportForm.isExecuteImmediate()) {
         dialog.setVisible(true);
      }
   }

   /**
    * Does nothing for this form.
    */
   @Override
   public void setLabelForValidationErrors() {
   }

   /**
    * Update the report as composite.
    * 
    * @throws RMException if the update fails
    */
   private void updateCompositeReport() throws RMException {
      // Composites must include at least one report; the total flag is unboxed from the checkbox
      // value.
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
      _report.setFrom(bod);
      List<ReportDefinition> reports = (List<ReportDefinition>) _reports.getValue();
      if (reports.isEmpty()) {
         throw new RMException(MessageReport.NO_REPORTS_SELECTED);
      }
      _report.setReports(reports);
      _report.setDisplayTotal((Boolean) _displayCompositeTotal.getValue());
   }

   /**
    * Update a tabular report.
    * 
    * @throws RMException if the update fails
    */
   private void updateTabularReport() throws RMException {
      // Requires at least one column and copies columns, column configuration and page size into
      // the report. Only grouping attributes new since the saved report are validated.
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
      _report.setFrom(bod);
      List<Attribute> columns = (List) _columns.getValue();
      if (columns.isEmpty()) {
         throw new RMException(MessageReport.PLEASE_SELECT_ONE_OR_MORE_COLUMNS_TO_DISPLAY);
      }
      _report.setColumns(columns);
      List<QueryColumn> columnConfig = (List<QueryColumn>) _columnConfig.getValue();
      _report.setColumnConfig(columnConfig);
      int pageSize = (Integer) _pageSize.getValue();
      _report.setPageSize(pageSize);
      Map<Attribute, GroupByInfo> groupBy = (Map<Attribute, GroupByInfo>) _groupBy.getValue();
      if (groupBy != null) {
         assertValidGroupBy(groupBy);
      }
      _report.setGroupBy(groupBy);
      // Crosstab columns follow the position rule: with the amount option visible the category and
      // amount are the last two columns and count is optional; otherwise the last column is the
      // category and count is always on.
      boolean enableCrosstab = _crosstabCategory.isVisible() && _crosstabCategory.isSelected();
      if (enableCrosstab) {
         Attribute crosstabCategory = null;
         Attribute crosstabAmount = null;
         boolean crosstabCount = false;
         if (_crosstabAmount.isVisible()) {
            crosstabCategory = columns.get(columns.size() - 2);
            crosstabAmount = columns.get(columns.size() - 1);
            crosstabCount = _crosstabCount.isSelected();
         } else {
            crosstabCategory = columns.get(columns.size() - 1);
            crosstabCount = true;
         }
         //The other columns must be valid group by attributes
         for (Attribute attribute : columns) {
            if (attribute != crosstabCategory && attribute != crosstabAmount) {
               assertValidGroupByAttribute(attribute);
            }
         }
         _report.setCrosstabAmount(crosstabAmount);
         _report.setCrosstabCategory(crosstabCategory);
         _report.setCrosstabCount(crosstabCount);
         // Crosstab amounts are always summed. When no crosstab is active, all crosstab settings
         // are cleared so a previous one does not remain.
         _report.setCrosstabOperator(AttributeOperator.SUM);
      } else {
         _report.setCrosstabAmount(null);
         _report.setCrosstabCategory(null);
         _report.setCrosstabCount(false);
         _report.setCrosstabOperator(null);
      }
      Expression where = _expressionEditor.getExpression();
      _report.setWhere(where);
      List<OrderBy> orderBy = (List<OrderBy>) _orderBy.getValue();
      _report.setOrderBy(orderBy);
      _report.setTotalBy((List<Attribute>) _totalBy.getValue());
      _report.setFilters(getFilterPrompts());
      // A top-results prompt needs a defined order. Example: with such a prompt and an empty sort
      // list the update fails and the test dialog is not opened.
      boolean topResultsFilterSpecified = false;
      if (_promptsTable != null) {
         for (ReportFilter filter : _promptsTable.getFilters()) {
            if (filter.getType() == ReportFilterType.TOP_RESULTS) {
               topResultsFilterSpecified = true;
               break;
            }
         }
      }
      if (topResultsFilterSpecified && (orderBy == null || orderBy.isEmpty())) {
         throw new RMException(MessageReport.THIS_REPORT_MUST_BE_SORTED_IN_ORDER_TO_USE_THE_TOP_RESULTS_PROMPT);
      }
   }

   /**
    * Update the report as SQL.
    * 
    * @throws RMException if the update fails
    */
   private void updateSQLReport() throws RMException {
      // SQL reports take only text, column configuration, page size and prompts; they have no
      // business object or criteria.
      _report.setSQL((String) _sqlText.getValue());
      _report.setColumnConfig((List<QueryColumn>) _columnConfig.getValue());
      int pageSize = (Integer) _pageSize.getValue();
      _report.setPageSize(pageSize);
      _report.setFilters(getFilterPrompts());
   }

   /**
    * Update the report as a chart report.
    * 
    * @throws RMException if the update fails
    */
   private void updateChartReport() throws RMException {
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
      _report.setFrom(bod);
      // KPI branch: amount, operator and type are stored, and the amount label is the COUNT
      // message when counting. A line KPI needs a date category and stores its benchmark as the
      // minimum; a gauge clears the category and stores its four bounds.
      if (getReportStyle() == ReportStyle.KPI_CHART) {
         _report.setAmount((Attribute) _amount.getValue());
         if (_operator.getValue() == AttributeOperator.COUNT) {
            _report.setAmountLabel(Message.COUNT);
         } else {
            _report.setAmountLabel((Message) _amountLabel.getValue());
         }
         String kpiType = (String) _kpiType.getValue();
         _report.setKPIType(kpiType);
         _report.setOperator((AttributeOperator) _operator.getValue());
         if (ObjectUtil.equals(kpiType, ReportStyle.LINE_CHART.name())) {
            _report.setKPIMin((Double) _kpiBenchmark.getValue());
            Attribute category = (Attribute) _category.getValue();
            assertValidCategory(category);
            if (category == null || !category.isDate()) {
               throw new RMException(MessageReport.KPI_LINE_CHARTS_MUST_GROUP_BY_A_DATE_ATTRIBUTE);
            }
            _report.setCategory(category);
            _report.setCategoryLabel((Message) _categoryLabel.getValue());
         } else {
            _report.setCategory(null);
            _report.setKPIMin((Double) _kpiMin.getValue());
            _report.setKPIMax((Double) _kpiMax.getValue());
            _report.setKPIGreenThreshold((Double) _kpiGreenThreshold.getValue());
            _report.setKPIRedThreshold((Double) _kpiRedThreshold.getValue());
         }
      } else {
         // Bar charts cannot combine a series with a date category, and line charts need a date
         // category. Counting stores no amount and uses the business object's plural name as the
         // label.
         Attribute category = (Attribute) _category.getValue();
         if (getReportStyle() == ReportStyle.BAR_CHART && _series.getValue() != null && category.isDate()) {
            throw new RMException(MessageReport.DATE_BASED_REPORTS_THAT_INCLUDE_A_SERIES_MUST_BE_DISPLAYED_AS_A_LINE_CHART);
         }
         if (getReportStyle() == ReportStyle.LINE_CHART && !category.isDate()) {
            throw new RMException(MessageReport.CATEGORY_FOR_LINE_CHARTS_SHOULD_BE_A_DATE);
         }
         assertValidCategory(category);
         _report.setCategory(category);
         _report.setCategoryLabel((Message) _categoryLabel.getValue());
         AttributeOperator operator = (AttributeOperator) _operator.getValue();
         if (operator == AttributeOperator.COUNT) {
            _report.setAmount(null);
            _report.setAmountLabel(bod.getPlural());
         } else {
            _report.setAmount((Attribute) _amount.getValue());
            _report.setAmountLabel((Message) _amountLabel.getValue());
         }
         // Only bar and line charts carry a series, and it is validated like a category.
         if (getReportStyle() != ReportStyle.PIE_CHART) {
            Attribute series = (Attribute) _series.getValue();
            assertValidSeries(series);
            _report.setSeries(series);
         }
         _report.setOperator(operator);
         _report.setFilters(getFilterPrompts());
      }
      // Non-prompted criteria are stored for every chart style, KPI included.
      Expression where = _expressionEditor.getExpression();
      _report.setWhere(where);
   }

   /**
    * Update the report as a custom report.
    * @throws RMException if the report fails
    */
   private void updateCustomReport() throws RMException {
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) _businessObject.getValue();
      _report.setFrom(bod);
      String implementation = (String) _implementation.getValue();
      _report.setImplementation(implementation);
      _report.setFilters(getFilterPrompts());
   }

   /**
    * Return the lust of total by attributes.
    * 
    * @return total by attributes
    */
   public List<Attribute> getTotalBy() {
      // Returns the live subtotal selection from the control, not the value stored in the report.
      return (List<Attribute>) _totalBy.getValue();
   }

   /**
    * Return the current report definition.
    * 
    * @return report
    */
   public ReportDefinition getReport() {
      return _report;
   }

   /**
    * Update the report definition.
    * 
    * @param report report
    */
   public void setReport(ReportDefinition report) {
      // Replaces the working definition without rebuilding controls, so later update methods write
      // into the given object.
      _report = report;
   }

   /**
    * Return the selected crosstab category.
    * 
    * @return selected crosstab category
    */
   public Attribute getCrosstabCategory() {
      // Applies the same position rule as updateTabularReport: the second-to-last column when the
      // amount option is visible, else the last column, and null without an active crosstab.
      List<Attribute> columns = (List<Attribute>) _columns.getValue();
      if (_crosstabCategory.isVisible() && _crosstabCategory.isSelected()) {
         if (_crosstabAmount.isVisible()) {
            return columns.get(columns.size() - 2);
         }
         return columns.get(columns.size() - 1);
      } else {
         return null;
      }
   }

   /**
    * Return a list of report filter prompts.
    * 
    * @return prompts
    * @throws RMException throw exception of extraction fails
    */
   private List<ReportFilter> getFilterPrompts() throws RMException {
      // Single-value, multi-value, text and expression prompts must name an attribute. For SQL
      // reports, prompts whose attribute text starts with "@" are left out of the returned list.
      List<ReportFilter> filters = new ArrayList<ReportFilter>();
      if (_promptsTable != null) {
         for (ReportFilter filter : _promptsTable.getFilters()) {
            if (filter.getType() == ReportFilterType.SINGLE_VALUE
                  || filter.getType() == ReportFilterType.MULTI_VALUE
                  || filter.getType() == ReportFilterType.ENTER_TEXT
                  || filter.getType() == ReportFilterType.EXPRESSION) {
               if (filter.getAttribute() == null) {
                  throw new RMException(MessageAdministration.PLEASE_SELECT_AN_ATTRIBUTE);
               }
            }
            if (getReportStyle() == ReportStyle.SQL) {
               if (!filter.getAttribute().toString().startsWith("@")) {
                  filters.add(filter);
               }
            } else {
               filters.add(filter);
            }
         }
         return filters;
      } else {
         return filters;
      }
   }

   /**
    * Validate a new report category.
    * 
    * @param category new category
    * @throws RMException throws exception if the category is not valid
    */
   private void assertValidCategory(Attribute category) throws RMException {
      // A saved report keeps an unchanged category without revalidation, so the check applies only
      // to new reports or changed categories.
      if (_saved && ObjectUtil.equals(category, _origCategory)) {
         return;
      }
      assertValidGroupByAttribute(category);
   }

   /**
    * Validate a new series.
    * 
    * @param series series
    * @throws RMException if the series is not valid
    */
   private void assertValidSeries(Attribute series) throws RMException {
      if (_saved && ObjectUtil.equals(series, _origSeries)) {
         return;
      }
      assertValidGroupByAttribute(series);
   }

   /**
    * Validate the group by attributes that were not already grouped on in the saved report.
    * 
    * @param groupBy group by
    * @throws RMException if the attribute is not valid
    */
   private void assertValidGroupBy(Map<Attribute, GroupByInfo> groupBy) throws RMException {
      // Collects attributes marked GROUP_BY that were not marked GROUP_BY in the saved grouping,
      // then validates each. Example: saved Region grouping plus a new Owner grouping validates
      // only Owner. For new reports every grouped attribute is checked.
      List<Attribute> newAttributes;
      if (groupBy != null) {
         newAttributes = new ArrayList<Attribute>();
         for (Attribute attribute : groupBy.keySet()) {
            if (groupBy.get(attribute) == GroupByInfo.GROUP_BY) {
               boolean wasGrouping = false;
               if (_saved && _origGroupBy != null) {
                  for (Attribute origAttribute : _origGroupBy.keySet()) {
                     if (_origGroupBy.get(origAttribute) == GroupByInfo.GROUP_BY && origAttribute.equals(attribute)) {
                        wasGrouping = true;
                        break;
                     }
                  }
               }
               if (!_saved || !wasGrouping) {
                  newAttributes.add(attribute);
               }
            }
         }
         for (Attribute attribute : newAttributes) {
            if (groupBy.get(attribute) == GroupByInfo.GROUP_BY) {
               assertValidGroupByAttribute(attribute);
            }
         }
      }
   }

   /**
    * Ensure that an attribute of a business object type has to-string attributes,
    * so that it can be grouped on.
    * 
    * @param attribute attribute
    * @throws RMException if the attribute is not valid
    */
   private static void assertValidGroupByAttribute(Attribute attribute) throws RMException {
      // Null and non-business-object attributes pass. A business-object attribute passes only if
      // its type has to-string attributes, since grouped rows are labelled by them.
      if (attribute != null) {
         Type type = attribute.getType();
         if (type instanceof BusinessObjectDefinition) {
            BusinessObjectDefinition bod = (BusinessObjectDefinition) type;
            if (bod.getToStringAttributes().isEmpty()) {
               throw new RMException(MessageReport.ATTRIBUTE_IS_NOT_A_VALID_GROUP_BY_ATTRIBUTE.args(
                     attribute.toString(true), bod.getName()));
            }
         }
      }
   }
   
   /**
    * Collection editor which shows a table of business objects.
    */
   public final class BusinessObjectListEditor extends CollectionEditor {

      /**
       * Creates the editor with only row selection enabled.
       */
      BusinessObjectListEditor(List<Message> columNames, Collection values) {
         // Single-row selection with the up, down, add, edit and remove buttons hidden turns the
         // collection editor into a read-only picker.
         super(columNames, values);
         getTable().setMultiSelectMode(false);
         setUpVisible(false);
         setDownVisible(false);
         setAddVisible(false);
         setEditVisible(false);
         setRemoveVisible(false);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected TableRow createRow(BaseTable table, Object element) {
         // Each row holds one value, the element itself; createElement reads it back from column
         // 0.
         BaseTableRow row = new BaseTableRow(table);
         row.addValue(element);
         return row;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Object createElement(BaseTable table, int row) {
         TableRow itr = table.getRow(row);
         return itr.getValue(0);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public void applyChanges() {
         // Collects the selected rows as the editor value, or null when no row is selected; the
         // popup's close handler treats null and an empty list as no selection.
         ArrayList<Object> values = new ArrayList<Object>();
         int numRows = getTable().getRowCount();
         for (int i = 0; i < numRows; i++) {
            if (getTable().isSelected(i)) {
               values.add(createElement(getTable(), i));
            }
         }
         if (!values.isEmpty()) {
            setValue(values);
         } else {
            setValue(null);
         }
      }

      /**
       * Adding is not supported.
       */
      @Override
      protected void doAdd(BaseTable table) {
      }

      /**
       * Editing is not supported.
       */
      @Override
      protected void doEdit(BaseTable table, int selectedRow) {
      }
   }

   /**
    * Select control that turns the sentinel "more" option into a popup picker instead of notifying
    * listeners, and keeps the full object list for that popup.
    */
   private class BusinessObjectSelectControl extends SelectControl {

      private Collection _values;

      /**
       * 
       * @param values business objects shown in the popup
       */
      public BusinessObjectSelectControl(ArrayList<BusinessObjectDefinition> values) {
         _values = values;
         setLabel(MessageReport.SELECT_BUSINESS_OBJECT);
      }

      @Override
      protected void fireActionPerformed(ArrayList<BaseActionListener> listeners) {
         // The raw control value is checked before listeners fire, so choosing the sentinel never
         // reaches doBusinessObjectSelected.
         Object value = super.getControlValue();
         if (value == Message.MORE_DOT_DOT_DOT) {
            doPopup();
         } else {
            super.fireActionPerformed(listeners);
         }
      }

      /**
       * On confirmation the first selected object becomes the value and is saved as a committed
       * top-level preference in the personal group, then the selection handler runs directly.
       * Confirming with nothing selected shows an error message instead.
       */
      public void doPopup() {
         List<Message> columnName = new ArrayList<Message>();
         columnName.add(Message.BUSINESS_OBJECT);
         final BusinessObjectListEditor boListEditor = new BusinessObjectListEditor(columnName, _values);
         final PopupCollectionDialog dialog = new PopupCollectionDialog(MessageReport.SELECT_BUSINESS_OBJECT, 500, 300, boListEditor);
         dialog.setVisible(true);
         dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
               if (!d.isCanceled()) {
                  List selectedBusinessObject = (List) boListEditor.getValue();
                  if (selectedBusinessObject != null && !selectedBusinessObject.isEmpty()) {
                     _businessObject.setValue(selectedBusinessObject.get(0));
                     PersonalGroup personalGroup = PersonalGroup.getInstance();
                     personalGroup.setValue((BusinessObjectDefinition) selectedBusinessObject.get(0),
                           BusinessObjectDefinition.TOP_LEVEL, true);
                     personalGroup.commit();
                     doBusinessObjectSelected();
                  } else {
                     MessageDialog msg = new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK_CANCEL);
                     msg.setVisible(true);
                  }
               }
            }
         });
      }
   }
}

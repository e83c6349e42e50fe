/*
 * Builds an Echo2 form that collects report filter values, runs a report definition and shows the
 * result below the criteria as a chart, table, composite drilldown or custom view. The constructor
 * lays out one control per filter, merging equivalent filters across the sub-reports of a
 * composite report. It then adds an optional chart-style selector and currency selector, the
 * buttons and the status labels, seeds filter values from a context object or the filters'
 * defaults, and may run the report at once. Every run goes through the doRunReport overloads,
 * which turn the controls into a where expression and a top-N count, build the view, then record
 * timing, cache and statistics. The last where, top-N and cache flag are kept so refresh can rerun
 * the same query after a bulk update.
 */
package com.jalvolio.ui.report;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ReportStats;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.CompositeReportDefinition;
import com.jalvolio.report.CompositeReportExpression;
import com.jalvolio.report.RelatedTabReportDefinition;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DownloadTableToExcelAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.OtherKeyValue;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.chart.AbstractReportChart;
import com.jalvolio.ui.report.chart.ReportChartFactory;
import com.jalvolio.ui.report.composite.CompositeDrilldownReport;
import com.jalvolio.ui.report.custom.CustomReportView;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.TopResultsFilterControl;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.table.ReportTableFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.xml.XMLDocument;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Form whose constructor does both layout and possibly the first run, so every field it uses must
 * be set before doRunReport is reached at the end of the constructor.
 */
public class ExecuteReportForm extends PlainForm {
  private static final Logger s_log = Logger.getLogger(ExecuteReportForm.class.getName());
  public static final String REPORT_XML_FILENAME = "report.xml";
  private ReportDefinition _report;
  private ReportMode _mode;
  private ReportStyle _reportStyle;
  private Size _size;
  private Persistent _object;
  private CollapsableControlGroup _criteria;
  private SelectControl _style;
  /**
   * Maps each filter shown on the form to the control that edits it; getWhere, getTopResults,
   * submitReportAsJob and the default seeding all read values through this map, so a filter
   * missing from it has no effect on a run.
   */
  private Map<ReportFilter, ReportFilterControl> _filterMap = new HashMap();
  /**
   * Composite reports only: maps the one filter that represents a group of equivalent sub-report
   * filters to every original filter in that group, so one control can yield an expression per
   * sub-report.
   */
  private Map<ReportFilter, List<ReportFilter>> _compositeFilterMap = new HashMap();
  private ReportView _view;

  /**
   * Arguments of the most recent run, kept so refresh can repeat it without reading the controls
   * again; a top-results value of -1 means no top-N limit.
   */
  private int _lastTopResults;
  private Expression _lastWhere;
  private boolean _lastIgnoreCacheSettings;
  /**
   * Set at the start of each run, before the view is built, so refresh does nothing until a run
   * has been attempted.
   */
  private boolean _executedOnce;
  private BaseLabel _executionMessages;
  private Column _results;
  private BaseLabel _executionTime;
  private BaseLabel _noRecordsFound;
  private BaseLabel _cacheStatus;
  /**
   * Decided at the end of the constructor; callers read it through isExecuteImmediate to know
   * whether results are already showing.
   */
  private boolean _executeImmediate = false;
  private ReportCurrencyControl _currencyControl;
  /**
   * Reason from the last filter whose control could not be built; while set, both run buttons are
   * disabled and doRunReport(boolean) refuses to run.
   */
  private Message _filterError;

  public ExecuteReportForm(ReportDefinition report, ReportMode mode, ReportStyle reportStyle, Size size)
  {
    this(report, mode, reportStyle, size, null);
  }

  public ExecuteReportForm(ReportDefinition report, ReportMode mode, ReportStyle reportStyle, Size size, Persistent object)
  {
    this(report, mode, reportStyle, size, object, null);
  }

  /**
   * Lays out the form, seeds filter values and possibly runs the report. When filterControl is
   * given, its keys become the filters and its controls are reused as they are instead of being
   * created here.
   */
  public ExecuteReportForm(ReportDefinition report, ReportMode mode,
      ReportStyle reportStyle, Size size, Persistent object,
      Map<ReportFilter, ReportFilterControl> filterControl) {
    if (filterControl!=null) {
      _filterMap = filterControl;
    }
    // Outside dashlets the chart styles override the requested size: bar, line and pie charts are
    // always maximized and KPI charts always wide.
    if (mode != ReportMode.DASHLET) {
      switch (reportStyle) {
      case BAR_CHART:
      case LINE_CHART:
      case PIE_CHART:
        size = Size.MAXIMIZED;
        break;
      case KPI_CHART:
        size = Size.WIDE;
        break;
      default:
      }
    }
    _report = report;
    _mode = mode;
    _reportStyle = reportStyle;
    _size = size;
    _object = object;

    setPrefersMaximized(true);

    // The job threshold applies only in JOB mode; every other mode uses the interactive threshold.
    // doRunReport sets it again on each run.
    if (mode == ReportMode.JOB)
      report.setThreshold(ApplicationProperties.JOB_REPORT_THRESHOLD);
    else {
      report.setThreshold(ApplicationProperties.INTERACTIVE_REPORT_THRESHOLD);
    }

    if (_mode == ReportMode.UTILITY)
      _criteria = (CollapsableControlGroup)addGroup(MessageAdministration.SEARCH_CRITERIA, 2);
    else {
      _criteria = (CollapsableControlGroup)addGroup(Message.REPORT_CRITERIA, 2);
    }
    List<ReportFilter> filters = new ArrayList<ReportFilter>();
    List<ReportFilter> alreadyRepresentedFilters;
    // For a composite report, filters that getAlreadyRepresentedFilter judges equivalent share one
    // control. The first filter seen in a group becomes its representative, and every original,
    // the representative included, is listed under it in _compositeFilterMap.
    if (report instanceof CompositeReportDefinition) {
      if(!_filterMap.isEmpty()) {
        filters.addAll(_filterMap.keySet());
      }
      // Supplied controls are seeded into the list first, so sub-report filters matching them join
      // their groups instead of getting new controls.
      Iterator reportIt = report.getReports().iterator();
      while (reportIt.hasNext()) {
        ReportDefinition r = (ReportDefinition)reportIt.next();
        Iterator filtersIt = r.getFilters().iterator();
        while (filtersIt.hasNext()) {
          ReportFilter filter = (ReportFilter)filtersIt.next();
          ReportFilter alreadyRepresentedFilter = getAlreadyRepresentedFilter(filters, filter);
          if (alreadyRepresentedFilter == null) {
            filters.add(filter);
            alreadyRepresentedFilter = filter;
          }
          List<ReportFilter> compositeFilters = (List)_compositeFilterMap.get(alreadyRepresentedFilter);
          if (compositeFilters == null) {
            compositeFilters = new ArrayList();
            _compositeFilterMap.put(alreadyRepresentedFilter, compositeFilters);
          }
          compositeFilters.add(filter);
        }
      }
    } else if (_filterMap.isEmpty()){
      
      // No controls were supplied, so the report's own filter list is used directly, which means
      // the series filter added below is appended to that same list.
      filters = report.getFilters();
    } else{
      // Controls were supplied, so exactly those filters are shown.
      filters.addAll(_filterMap.keySet());
    }
    // When the series is chosen from a select list or refers to a business object, a multi-value
    // filter on the series is added automatically, unless an equivalent filter is already present.
    if((_report.getSeries()!=null) && 
        (_report.getSeries().getDefaultControlType() == ControlType.SELECT ||
         _report.getSeries().getType() instanceof BusinessObjectDefinition)){
      AttributeReportFilter filter = new AttributeReportFilter(_report, _report.getFrom(), _report
          .getSeries(), false);

      alreadyRepresentedFilters = filters;
      ReportFilter alreadyRepresentedFilter = getAlreadyRepresentedFilter(alreadyRepresentedFilters,
          filter);
      if (alreadyRepresentedFilter == null) {
        filter.setType(ReportFilterType.MULTI_VALUE);
        filters.add(filter); // add the series filter automatically.
      }
    }
    // Captured before the loop because the loop itself puts entries into _filterMap, which would
    // otherwise make the map non-empty after the first filter.
    boolean isFilterMapEmpty = _filterMap.isEmpty();
    for (ReportFilter filter : filters) {
      ReportFilterControl ctrl = null;
      if(isFilterMapEmpty){
        try {
          // A filter whose control cannot be created gets a read-only red text field showing the
          // reason, gets no entry in _filterMap, and leaves its reason in _filterError, which
          // blocks running.
          ctrl = filter.createControl();
        } catch (ReportException e) {
          TextFieldControl error = new TextFieldControl(filter.getLabel(), false);
          error.setEditable(false);
          error.setValue(e.getReason());
          error.getViewModeComponent().setForeground(BaseColor.DEFAULT_RED);
          addControl(error);
          startNewRow(false);
          _filterError = e.getReason();
          continue;
        }
      }else{
        ctrl = _filterMap.get(filter);
      }
      
      // Re-putting supplied controls is harmless; newly created controls are registered here so
      // later steps can find them.
      _filterMap.put(filter, ctrl); // put the control from composite in case of
                                    // composite.
      addControl(ctrl);
      // Multi-value filters are given a row of their own by starting a new row in the two-column
      // group after them.
      if (filter.getType() == ReportFilterType.MULTI_VALUE)
        startNewRow(true);
      else
        startNewRow(false);
    }

    // The style selector is offered for chart reports other than KPI charts. Bar is offered when
    // there is no series or the category is not a date, line when the category is a date, and pie
    // only with no series and a non-date category; for example, a series over a date category
    // leaves only line.
    if (((report instanceof ChartReportDefinition)) && 
        report.getDefaultStyle() != ReportStyle.KPI_CHART) {
      ChartReportDefinition chartDefn = (ChartReportDefinition)report;
      _style = new SelectControl(Message.STYLE, true);
      _style.setDisplayNullOption(false);
      if ((report.getSeries() == null) || (!report.getCategory().isDate())) {
        _style.addOption(ReportStyle.BAR_CHART);
      }
      if (report.getCategory().isDate()) {
        _style.addOption(ReportStyle.LINE_CHART);
      }
      if ((report.getSeries() == null) && (report.getCategory() != null)
          && (!report.getCategory().isDate())) {
        _style.addOption(ReportStyle.PIE_CHART);
      }
      _style.setValue(chartDefn.getDefaultStyle());
      // With a single option there is no choice to make, so the selector is not added to the form,
      // although getReportStyle may still read its value.
      if (_style.getOptionCount() > 1) {
        addControl(_style);
      }
      startNewRow();
    }
    // The currency selector appears only when the report aggregates currency values and more than
    // one currency is in use.
    if (report.aggregatesCurrencies() && !Currency.isSingleCurrency()) {
      _currencyControl = new ReportCurrencyControl();
      addControl(_currencyControl);
      startNewRow(false);
    }
    
    Row buttonRow = createButtonRow();
    
    addControl(buttonRow);

    validate();

    // Red label that shows errors and execution messages between the criteria and the results.
    _executionMessages = new NoteLabel("");
    _executionMessages.setForeground(BaseColor.DEFAULT_RED);
    _executionMessages.setVisible(false);

    ColumnLayoutData cld = new ColumnLayoutData();
    cld.setAlignment(BaseAlignment.WEST);
    cld.setInsets(new Insets(15, 0, 0, 10));

    _executionMessages.setLayoutData(cld);

    add(_executionMessages);

    // Holds the current report view or prompt; each run empties it before adding the new
    // component.
    _results = new Column();
    add(_results);

    Font statusFont = BaseFont.DEFAULT_SMALLER_ITALIC;
    Color fg = BaseColor.DEFAULT_LIGHT_GRAY;

    _executionTime = new NoteLabel(Message.BLANK);
    _executionTime.setFont(statusFont);
    _executionTime.setForeground(fg);
    _executionTime.setLineWrap(false);
    _executionTime.setVisible(false);
    cld = new ColumnLayoutData();
    cld.setAlignment(BaseAlignment.WEST);
    _executionTime.setLayoutData(cld);
    add(_executionTime);

    _noRecordsFound = new NoteLabel(Message.NO_RECORDS_FOUND);
    _noRecordsFound.setFont(BaseFont.LABEL_BOLD);
    _noRecordsFound.setLineWrap(false);
    _noRecordsFound.setVisible(false);
    ColumnLayoutData cldt = new ColumnLayoutData();
    cldt.setAlignment(BaseAlignment.NORTH);

    _noRecordsFound.setLayoutData(cldt);
    add(_noRecordsFound);

    // In TEST mode caching is ignored, so a report with caching enabled shows a note saying so
    // instead of a blank status.
    Message cacheStatus = Message.BLANK;
    if ((mode == ReportMode.TEST) && (report.isCachingEnabled())) {
      cacheStatus = MessageReport.NOTE_REPORT_CACHING_WILL_NOT_BE_USED_WHILE_TESTING_REPORTS;
    }
    _cacheStatus = new BaseLabel(cacheStatus);
    _cacheStatus.setFont(statusFont);
    _cacheStatus.setForeground(fg);
    _cacheStatus.setVisible(false);
    cld = new ColumnLayoutData();
    cld.setAlignment(BaseAlignment.WEST);
    _cacheStatus.setLayoutData(cld);
    add(_cacheStatus);

    setMode(FormMode.EDIT);
    // Read once before the loop; a default from the context object below takes precedence over
    // these.
    Map filterDefaults = getFilterDefaults();

    // With a context object, a filter's default is derived from that object. SQL reports match a
    // filter named like the object's single key column. Attribute filters compare directly when
    // the attribute's type is the object's definition, use the object's own value when the report
    // queries that definition, or otherwise walk an attribute path to a value reached from the
    // object.
    for (ReportFilter filter : _filterMap.keySet()) {
      Expression defaultValue = null;
      if (object != null) {
        if (report.getDefaultStyle() == ReportStyle.SQL) {
          if (object.getDefinition().getKeyCount() == 1) {
            String keyColumn = object.getDefinition().getKeyAttribute().getMapping();
            String filterName = filter.getName();
            if (filterName.equalsIgnoreCase(keyColumn))
              defaultValue = filter.getAttribute().isEqualTo(object.getPrimaryKey());
          }
        }
        else if ((filter instanceof AttributeReportFilter) && (filter.getAttribute() != null)) {
          Attribute attribute = filter.getAttribute();
          if (attribute.getType() == object.getDefinition())
            defaultValue = new Expression(attribute, filter.getOperator(), object);
          else if (report.getFrom() == object.getDefinition()) {
            defaultValue = new Expression(attribute, filter.getOperator(), object.getValue(attribute));
          }
          else if ((attribute instanceof AttributePath)) {
            AttributePath ap = (AttributePath)attribute;
            if (attributeReferencesType((AttributePath)attribute, object.getDefinition())) {
              defaultValue = new Expression(attribute, filter.getOperator(),
                  getRelativeValue(ap, object));
            }
          }
        }
      }
      if (defaultValue == null) {
        defaultValue = (Expression)filterDefaults.get(filter);
      }
      if (defaultValue != null) {
        ReportFilterControl ctrl = _filterMap.get(filter);
        // A value already present, such as one in a supplied control, is never overwritten by a
        // default.
        if (ctrl.getValue() == null)
        {
          ctrl.setValue(defaultValue);
        }
      }
    }
    
    // The criteria group is hidden when there are no filters and no selectors, and always for
    // dashlets, composite drilldowns and related-tab reports, but never while a filter error must
    // be shown.
    if ((_filterError==null) && ((_filterMap.isEmpty() && _currencyControl == null && _style == null) ||
        (mode == ReportMode.DASHLET) || 
        (mode == ReportMode.COMPOSITE_DRILLDOWN) ||
        ((report instanceof RelatedTabReportDefinition)))) {
      _criteria.setVisible(false);
    }

    // Decides whether to run at once. Filter errors, composite drilldowns and jobs never do.
    // Without a context object, a non-dashlet runs only when it has no filters, is a KPI chart, or
    // is a NORMAL report marked execute-immediate. Dashlets and reports opened for an object
    // always run.
    if(_filterError != null){
      _executeImmediate = false;
    }else if (mode == ReportMode.COMPOSITE_DRILLDOWN) {
      _executeImmediate = false;
    } else if (mode == ReportMode.JOB) {
      _executeImmediate = false;
    } else if ((mode != ReportMode.DASHLET) && (object == null)) {
      if (_filterMap.isEmpty())
        _executeImmediate = true;
      else if (report.getDefaultStyle() == ReportStyle.KPI_CHART)
        _executeImmediate = true;
      else if ((mode == ReportMode.NORMAL) && (report.isExecuteImmediate()))
        _executeImmediate = true;
    }
    else {
      _executeImmediate = true;
    }

    if (_executeImmediate) {
      // The automatic run collapses the criteria and bypasses the cache in TEST and JOB modes.
      boolean ignoreCacheSettings = (mode == ReportMode.TEST) || (mode == ReportMode.JOB);
      doRunReport(true, ignoreCacheSettings);
    }
  }

  /**
   * Returns true as soon as any attribute along the path has exactly the given type, compared by
   * identity; an empty path returns false.
   */
  private static boolean attributeReferencesType(AttributePath attribute, Type type) {
    Iterator i = attribute.getAttributes().iterator();
    Attribute anAttribute;
    do {
      if (!i.hasNext()) {
        return false;
      }
      anAttribute = (Attribute)i.next();
    }
    while (anAttribute.getType() != type);
    return true;
  }

  /**
   * Skips path attributes up to and including the first whose type is the object's definition,
   * then reads each later attribute from the previous value, starting from the object. For a path
   * a.b.c where b has the object's type, the result is object.getValue(c). If no attribute
   * matches, the result is null, and an intermediate value that is not a Persistent raises an
   * exception.
   */
  private static Object getRelativeValue(AttributePath attribute, Persistent object) {
    boolean ignore = true;
    Persistent parent = object;
    Object value = null;
    Iterator i = attribute.getAttributes().iterator();
    while (i.hasNext()) {
      Attribute anAttribute = (Attribute)i.next();
      if (ignore) {
        if (anAttribute.getType() == object.getDefinition())
          ignore = false;
      }
      else {
        if (parent == null) {
          if ((value instanceof Persistent))
            parent = (Persistent)value;
          else {
            throw new RMRuntimeException();
          }
        }
        // Clearing parent makes the next attribute read from the value just fetched rather than
        // from the object.
        value = parent.getValue(anAttribute);
        parent = null;
      }
    }
    return value;
  }

  /**
   * Builds the run buttons. UTILITY mode shows Search and Bulk Update; every other mode shows Run
   * Report and Run Report and Hide, which differ only in whether the criteria group collapses
   * after a successful run.
   */
  private Row createButtonRow() {
    Row buttonRow = new Row();
    BaseButton runReport;
    if (_mode == ReportMode.UTILITY)
      runReport = new BaseButton(Message.SEARCH.append("..."));
    else {
      runReport = new BaseButton(Message.RUN_REPORT);
    }
    runReport.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "run"));
    runReport.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only TEST mode bypasses the cache for button-triggered runs; JOB mode bypasses it only
        // on the automatic run in the constructor.
        boolean ignoreCacheSettings = false;
        if (ExecuteReportForm.this._mode == ReportMode.TEST) {
          ignoreCacheSettings = true;
        }
        ExecuteReportForm.this.doRunReport(false, ignoreCacheSettings);
      }
    });
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(0, 5, 5, 0));
    runReport.setLayoutData(rld);

    buttonRow.add(runReport);
    
    // A filter whose control could not be built would make every run fail, so the buttons are
    // disabled up front.
    if (_filterError != null) {
      runReport.setEnabled(false);
    }
    
    if (_mode != ReportMode.UTILITY) {
      BaseButton runAndHide = new BaseButton(Message.RUN_REPORT_AND_HIDE);
      runAndHide.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "run"));
      runAndHide.addActionListener(new BaseActionListener() {
        public void actionPerformed(ActionEvent e) {
          boolean ignoreCacheSettings = false;
          if (ExecuteReportForm.this._mode == ReportMode.TEST) {
            ignoreCacheSettings = true;
          }
          ExecuteReportForm.this.doRunReport(true, ignoreCacheSettings);
        }
      });
      rld = new RowLayoutData();
      rld.setInsets(new Insets(0, 5, 5, 0));
      runAndHide.setLayoutData(rld);

      buttonRow.add(runAndHide);
      
      if (_filterError != null) {
        runAndHide.setEnabled(false);
      }

    } else {
      BaseButton bulkUpdate = new BaseButton(Message.BULK_UPDATE.append("..."));
      bulkUpdate.setIconName("bulk-update");
      bulkUpdate.addActionListener(new BaseActionListener() {
        public void actionPerformed(ActionEvent e) {
          ExecuteReportForm.this.doBulkUpdate();
        }
      });
      rld = new RowLayoutData();
      rld.setInsets(new Insets(0, 5, 5, 0));
      bulkUpdate.setLayoutData(rld);
      buttonRow.add(bulkUpdate);
    }
    return buttonRow;
  }

  /**
   * Opens the bulk-update dialog for either the selected table rows or, when nothing is selected
   * or the view is not a table, every row the current filters match. A missing view is reported as
   * a validation message rather than an exception.
   */
  private void doBulkUpdate() {
    Expression where = null;
    ReportView view = getView();
    try {
      if (view == null) {
        throw new ValidationException(new Message("Please run this report before attempting to bulk update."));
      }
      if ((view instanceof BaseTable)) {
        BaseTable table = (BaseTable)view;
        Attribute keyAttribute = _report.getFrom().getKeyAttribute();
        List selectedKeys = new ArrayList();
        Iterator i = table.getSelectionIntervals().iterator();
        while (i.hasNext()) {
          TableRowInterval interval = (TableRowInterval)i.next();
          // Each row inside each selection interval is checked with isSelected before its key is
          // taken, and the keys become a key-attribute IN expression.
          for (int index = interval.getFirstRow(); index <= interval.getLastRow(); index++)
            if (table.isSelected(index)) {
              selectedKeys.add(table.getObject(index).getValue(keyAttribute));
            }
        }
        if (!selectedKeys.isEmpty())
        {
          where = keyAttribute.isContainedIn(selectedKeys);
        }
      }
      // Falls back to the filter expression, which can throw a ValidationException when a required
      // filter is empty.
      if (where == null) {
        where = getWhere();
      }
      BulkUpdateDialog dialog = new BulkUpdateDialog(_report, where);
      dialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
          // Reruns the last query after a bulk update that was not cancelled, so the view reflects
          // the changed rows.
          if (!d.isCanceled())
            ExecuteReportForm.this.refresh();
        }
      });
      dialog.setVisible(true);
    } catch (ValidationException e) {
      new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK)
      .setVisible(true);
    }
  }

  /**
   * Collects default expressions per shown filter. For a composite report, defaults declared on
   * the composite's own filters are attached to the matching shown filter first; the remaining
   * filters then get their own defaults. Because containsKey is checked, a composite entry blocks
   * the filter's own default even when its value is null.
   */
  private Map<ReportFilter, Expression> getFilterDefaults()
  {
    Map filterDefaults = new HashMap();
    List compositeFilters;
    List alreadyRepresentedFilters;
    if ((_report instanceof CompositeReportDefinition)) {
      compositeFilters = _report.getFilters();
      alreadyRepresentedFilters = new ArrayList();
      Object filter;
      // Copies the shown filters into a plain list, since getAlreadyRepresentedFilter takes a
      // list.
      for (Iterator i = _filterMap.keySet().iterator(); i.hasNext(); alreadyRepresentedFilters.add(filter)){
        filter = i.next();
      }
      if (compositeFilters != null)
        for (Iterator i = compositeFilters.iterator(); i.hasNext(); ) {
          ReportFilter compositeFilter = (ReportFilter)i.next();
          Expression defaultValue = getFilterDefault(compositeFilter);
          ReportFilter alreadyRepresented = getAlreadyRepresentedFilter(alreadyRepresentedFilters,
              compositeFilter);
          if (alreadyRepresented != null) {
            filterDefaults.put(alreadyRepresented, defaultValue);
          }
        }
    }
    for (ReportFilter filter : _filterMap.keySet()) {
      if (!filterDefaults.containsKey(filter)) {
        Expression defaultValue = getFilterDefault(filter);
        if (defaultValue != null)
          filterDefaults.put(filter, defaultValue);
      }
    }
    return filterDefaults;
  }

  /**
   * In TEST mode the filter's ref is cleared while its default is read and put back afterwards, so
   * the filter keeps its ref once the call returns normally.
   */
  private Expression getFilterDefault(ReportFilter filter) {
    Expression defaultValue = null;
    if (_mode == ReportMode.TEST) {
      String ref = filter.getRef();
      filter.setRef(null);
      defaultValue = filter.getDefault();
      filter.setRef(ref);
    } else {
      defaultValue = filter.getDefault();
    }
    return defaultValue;
  }

  /**
   * Finds a filter in the list equivalent to the given one, or null. Two filters with no attribute
   * always match. Otherwise the labels must be equal, and either the attributes are identical,
   * equal or of the same type, or, when either is an attribute path, the attributes returned by
   * getRight() on the paths (or the plain attribute itself) are identical or equal. For example, a
   * path ending in a region attribute labelled Region matches a plain region filter labelled
   * Region.
   */
  public static ReportFilter getAlreadyRepresentedFilter(List<ReportFilter> alreadyRepresentedFilters, ReportFilter filter) {
    Attribute attribute = filter.getAttribute();
    Iterator i = alreadyRepresentedFilters.iterator();
    while (i.hasNext()) {
      ReportFilter representedFilter = (ReportFilter)i.next();
      Attribute anAttribute = representedFilter.getAttribute();
      if ((attribute == null) && (anAttribute == null))
        return representedFilter;
      if ((attribute == null) || (anAttribute == null)) {
        continue;
      }
      if (((attribute == anAttribute) || (attribute.equals(anAttribute)) || (attribute.getType() == anAttribute.getType())) && 
          (filter.getLabel().equals(representedFilter.getLabel()))) return representedFilter;
      if ((!(attribute instanceof AttributePath)) && (!(anAttribute instanceof AttributePath))) continue;
      Attribute right = attribute;
      Attribute aRight = anAttribute;
      if ((right instanceof AttributePath)) {
        right = ((AttributePath)right).getRight();
      }
      if ((aRight instanceof AttributePath)) {
        aRight = ((AttributePath)aRight).getRight();
      }
      if (((right != aRight) && (!(right.equals(aRight)))) || 
          (!(filter.getLabel().equals(representedFilter.getLabel()))))
        continue;
      return representedFilter;
    }

    return null;
  }

  public ReportDefinition getReport() {
    return _report; }

  /**
   * Swaps in a new definition and re-keys _filterMap by the new report's filters, reusing the
   * control of the old filter with the same name; new filters with no named match lose their
   * control, and _compositeFilterMap is left unchanged.
   */
  public void setReport(ReportDefinition report) {
    _report = report;

    Map newFilterMap = new HashMap();

    Iterator j = report.getFilters().iterator();
    while (j.hasNext()) {
      ReportFilter newFilter = (ReportFilter)j.next();
      String name = newFilter.getName();

      Iterator k = _filterMap.keySet().iterator();
      while (k.hasNext()) {
        ReportFilter oldFilter = (ReportFilter)k.next();

        if (oldFilter.getName().equals(name)) {
          newFilterMap.put(newFilter, _filterMap.get(oldFilter));
          break;
        }
      }
    }

    _filterMap = newFilterMap;
  }

  /**
   * Runs from the UI and turns each failure into a message in the red label; the criteria collapse
   * only when the run succeeds.
   */
  private void doRunReport(boolean collapseCriteria, boolean ignoreCacheSettings) {
    try {
      doRunReport(ignoreCacheSettings);
      if (collapseCriteria)
        _criteria.setCollapsed();
    }
    catch (ValidationException e) {
      showError(e);
    }
    catch (ReportCurrencyException e) {
      // The currency codes from the exception are turned into Currency objects so the message
      // shows their display form.
      Currency from = Currency.getInstance(e.getFromCurrencyCode());
      Currency to = Currency.getInstance(e.getToCurrencyCode());
      showError(MessageReport.INSUFFICIENT_EXCHANGE_RATES_ERROR.args(from
          .toString(), to.toString()));
    }
    catch (ReportThresholdException e)
    {
      long count = e.getCount();

      ReportStyle reportStyle = getReportStyle();
      // Above the interactive threshold but within the job threshold, tabular, composite and SQL
      // reports offer to email the result as a job, while other styles show an error citing the
      // interactive threshold. Beyond the job threshold every style gets an error citing that
      // limit. For example, with limits 1000 and 10000, a count of 5000 prompts a tabular report
      // but fails a chart.
      if (count <= ApplicationProperties.JOB_REPORT_THRESHOLD) {
        if ((reportStyle == ReportStyle.TABULAR) || (reportStyle == ReportStyle.COMPOSITE) || (reportStyle == ReportStyle.SQL)) {
          showSubmitAsJobPrompt(count);
        }
        else
          showError(MessageReport.THE_NUMBER_OF_ROWS_RETURNED_BY_THE_REPORT_APPROXIMATELY_WITHOUT_MULTI_CURRENCY_EXCEEDS_THE_JOB_THRESHOLD_LIMIT
              .args(Long.valueOf(count), Integer.valueOf(ApplicationProperties.INTERACTIVE_REPORT_THRESHOLD)));
      }
      else {
        showError(MessageReport.THE_NUMBER_OF_ROWS_RETURNED_BY_THE_REPORT_APPROXIMATELY_WITHOUT_MULTI_CURRENCY_EXCEEDS_THE_JOB_THRESHOLD_LIMIT
            .args(Long.valueOf(count), Integer.valueOf(ApplicationProperties.JOB_REPORT_THRESHOLD)));
      }
    } catch (ReportException e) {
      showError(e);
    }
  }

	/**
	 * Public entry that reads the controls. It builds the where expression and top-N value,
	 * applies or clears the forced conversion currency so a previous choice does not linger, then
	 * runs with those values.
	 */
	public void doRunReport(boolean ignoreCacheSettings)
	      throws ValidationException, ReportThresholdException, ReportException {
	    
	    if(_filterError != null) {
	      throw new ReportException(_filterError);
	    }
		  
		  Expression where = getWhere();
	    int topResults = getTopResults();
	    if ((_currencyControl != null) && (_currencyControl.getValue() != null)) {
	      _report.setForceCurrencyConversionTo(((Currency)_currencyControl.getValue())
	          .getCurrencyCode());
	    }
	    else {
	      _report.setForceCurrencyConversionTo(null);
	    }
	    doRunReport(where, topResults, ignoreCacheSettings);
	  }

  /**
   * Uses the exception's reason, or its string form when it has none, so the label is never left
   * empty.
   */
  private void showError(RMException e) {
    Message reason = e.getReason();
    if (reason == null) {
      reason = new Message((new StringBuilder("")).append(e).toString());
    }
    showError(reason);
  }

  private void showError(Message reason) {
    _executionMessages.setText(reason);
    _executionMessages.setVisible(true);
  }

  private void showExecutionMessage(Message execMsg) {
    _executionMessages.setText(execMsg);
    _executionMessages.setVisible(true);
  }

  /**
   * Replaces the results with the threshold message and an email link; the link hides itself when
   * clicked so the job is submitted once from it.
   */
  private void showSubmitAsJobPrompt(long count) {
    Column col = new Column();

    Message msg = MessageReport.THE_NUMBER_OF_ROWS_RETURNED_BY_THE_REPORT_APPROXIMATELY_WITHOUT_MULTI_CURRENCY_EXCEEDS_THE_INTERACTIVE_THRESHOLD_LIMIT
        .args(Long.valueOf(count), Integer.valueOf(ApplicationProperties.INTERACTIVE_REPORT_THRESHOLD));
    BaseLabel l = new NoteLabel(msg);
    l.setLineWrap(true);
    col.add(l);

    Hyperlink submitAsJob = new Hyperlink(MessageReport.EMAIL_ME_THE_REPORT);
    submitAsJob.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    ((Component) e.getSource()).setVisible(false);
		    ExecuteReportForm.this.submitReportAsJob();
		}
    });
    col.add(submitAsJob);

    _results.removeAll();

    ColumnLayoutData cld = new ColumnLayoutData();
    cld.setAlignment(BaseAlignment.WEST);
    cld.setInsets(new Insets(15, 0, 0, 0));

    col.setLayoutData(cld);

    _results.add(col);
  }

  /**
   * Submits the report as a job that emails a CSV to the current user. Each filter becomes a job
   * parameter keyed by its column label: expression values are passed as expressions (top-results
   * controls by control name), and other values as strings with null sent as an empty string. A
   * session showing all accounts' data cannot submit.
   */
  private void submitReportAsJob() {
    if (Application.getInstance().getApplicationAccountId() == null) {
      new MessageDialog(Message.ERROR, MessageReport.SORRY_REPORTS_CANNOT_BE_SUBMITTED_AS_A_JOB_WHILE_DISPLAYING_ALL_DATASETS.args(ApplicationAccount.DEFINITION.getPlural()), Buttons.OK)
      .setVisible(true);
      return;
    }
    Job job = Job.createJob("com.jalvolio.report.job.ReportSubscriptionJob");
    job.addParameter(Message.REPORT.getUnTranslatedText(), getReport().getRef());
    job.addParameter("Format", "csv");
    Iterator iter = getReport().getFilters().iterator();
    while (iter.hasNext()) {
      ReportFilter filter = (ReportFilter)iter.next();
      ReportFilterControl ctrl = _filterMap.get(filter);
      Object value = ctrl.getValue();
      if ((value != null) & (value instanceof Expression)) {
        if (ctrl.getAttribute() != null)
          job.addParameter(ctrl.getAttribute().getColumnLabel().toString(), null, (Expression)value);
        else if ((ctrl instanceof TopResultsFilterControl)) {
          job.addParameter(ctrl.getName(), null, (Expression)value);
        }
      } else {
        if (value == null) value = "";
        if (ctrl.getAttribute() != null)
          job.addParameter(ctrl.getAttribute().getColumnLabel().toString(), value.toString());
      }
    }
    JobNotification subscriber = JobNotification.DEFINITION.newInstance();
    subscriber.setUser(Application.getInstance().getApplicationUser());
    job.addSubscriber(subscriber);
    try
    {
      job.submit();
      // An unnamed report is named Untitled before export so the exported definition carries a
      // name.
      if ((_report.getName() == null) || (_report.getName() == MessageReport.UNTITLED)) {
        _report.setName(MessageReport.UNTITLED);
      }
      // After submission, the report definition is exported as XML into the job's attachment
      // directory under REPORT_XML_FILENAME's value; a failure here shows an error dialog even
      // though the job is already submitted.
      XMLDocument doc = new XMLDocument(_report.export());
      String directory = AttachmentUtil.getActualAttachmentDirectory(job);
      ByteArrayInputStream bais = new ByteArrayInputStream(doc.toXML().getBytes());
      FileManager.uploadFile(directory, "report.xml", bais);
      new MessageDialog(MessageReport.REPORT_SUBMITTED, MessageReport.REPORT_SUBMITTED_CONFIRMATION_MESSAGE, Buttons.OK).setVisible(true);
    } catch (RMException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }

  public void doRunReport(Expression where, int topResults, boolean ignoreCacheSettings)
	        throws ReportThresholdException, ReportException {
    doRunReport(where, topResults, ignoreCacheSettings, null, null);
  }

  /**
   * Core run with explicit arguments. It checks the column limit, records the arguments for
   * refresh, clears status labels, removes the old view, builds a component for the current style,
   * shows it or a no-records note, then records execution time, caches fresh results, sets the
   * timing and cache labels, and stores statistics. reportRefs and title are used only by
   * composite drilldowns.
   */
  public void doRunReport(Expression where, int topResults, boolean ignoreCacheSettings, List<String> reportRefs, Message title)
      throws ReportThresholdException, ReportException {
    if (_mode == ReportMode.JOB) {
      _report.setThreshold(ApplicationProperties.JOB_REPORT_THRESHOLD);
    } else {
      _report.setThreshold(ApplicationProperties.INTERACTIVE_REPORT_THRESHOLD);
    }

    // Too many columns fail before anything is cleared or recorded, so the previous results stay
    // on screen.
    if ((_report.getColumns() != null) && (_report.getColumns().size() > ApplicationProperties.REPORT_COLUMN_THRESHOLD)) {
      throw new ReportException(MessageReport.REPORT_COLUMN_EXCEEDS_THRESHOLD.args(Integer.valueOf(ApplicationProperties.REPORT_COLUMN_THRESHOLD)));
    }

    long t0 = System.currentTimeMillis();

    // Recorded before the view is built, so refresh repeats this run even when it fails.
    _lastWhere = where;
    _lastTopResults = topResults;
    _lastIgnoreCacheSettings = ignoreCacheSettings;
    _executedOnce = true;
    
    _executionMessages.setVisible(false);
    _executionTime.setVisible(false);
    _cacheStatus.setVisible(false);
    _noRecordsFound.setVisible(false);

    // Emptied so the currency selector lists only the rates this run actually used, filled again
    // after the view is built.
    if (_currencyControl != null)
      _currencyControl.updateCurrencies(new HashMap());
    // Detaches the previous view from wherever it was placed, which may be outside _results.
    if ((_view != null) && (((Component)_view).getParent() != null)) {
      ((Component)_view).getParent().remove((Component)_view);
    }
    ReportStyle reportStyle = getReportStyle();

    _view = null;

    Component c = null;
    int rowsProcessed = -1;
    switch (reportStyle) {
    case BAR_CHART:
    case DASHBOARD:
    case KPI_CHART:
    case LINE_CHART:
    case PIE_CHART:
      AbstractReportChart chart=createChart(where, topResults, ignoreCacheSettings, reportStyle, _size);
      // Counts chart rows as key values, expanding the Other bucket into the keys it groups. For
      // example, five key values where one is Other grouping twelve keys gives 5 + 12 - 1 = 16.
      rowsProcessed = chart.getKeyValues().size();
      for (KeyValue keyValue : chart.getKeyValues()) {
        if (keyValue instanceof OtherKeyValue) {
          rowsProcessed += ((OtherKeyValue)keyValue).getKeys().size();
          rowsProcessed--;
          break;
        }
      }
      c = chart;
      break;
    case COMPOSITE:
    case SQL:
    case TABULAR:
      BaseTable table = createTable(where, topResults, ignoreCacheSettings, _size);
      rowsProcessed = table.getTotalRowCount();
      c = table;
      boolean reportModeIsInteractive = _mode != ReportMode.JOB;
      // An interactive, unpaged table with more rows than the download threshold is not rendered;
      // a download prompt replaces it and the red label gives the count and threshold.
      boolean noPaging = table.getPageSize() < 1;
      boolean totalRowCountExceedsViewInBrowserThreshold = rowsProcessed > ApplicationProperties.DOWNLOAD_THRESHOLD;
      if (reportModeIsInteractive && noPaging
          && totalRowCountExceedsViewInBrowserThreshold) {
        c = new DownloadToExcelPrompt(table);
        showError(MessageReport.REPORT_EXCEEDS_CONFIGURED_THRESHOLD.args(table.getTotalRowCount(),
            ApplicationProperties.DOWNLOAD_THRESHOLD));
      }
      break;
    // Composite drilldown and custom views leave rowsProcessed at -1, which later selects the
    // timing message without a row count.
    case COMPOSITE_DRILLDOWN:
      c = new CompositeDrilldownReport(_report, where, topResults, ignoreCacheSettings, _size,
          reportRefs, title);
      break;
    case CUSTOM:
    	c = createCustomReport(where, topResults);
    	break;
    default:
      throw new RMRuntimeException();
    }
    if (_currencyControl != null) {
      // Lists the exchange rates the run used so the user can pick a conversion currency.
      _currencyControl.updateCurrencies(_report.getExchangeRatesUsed());
    }
    if (!_report.getExecutionMessages().isEmpty()) {
      MessageBuffer mb = new MessageBuffer();
      // All execution messages are joined with newlines into a single label text.
      for (Message execMsg : _report.getExecutionMessages()) {
        if (mb.length() > 0) {
          mb.append("\n");
        }
        mb.append(execMsg);
      }
      showExecutionMessage(mb.toMessage());
    }

    // Only components implementing ReportView become the current view; the download prompt extends
    // Column, so after it _view is null and later cache and timing steps skip it.
    if ((c instanceof ReportView))
      _view = ((ReportView)c);
    else {
      _view = null;
    }
    _results.removeAll();
    // A chart with no rows is not shown; the no-records label appears instead. Tables are shown
    // even when empty.
    if (((c instanceof AbstractReportChart)) && (rowsProcessed == 0)) {
      _noRecordsFound.setVisible(true);
    }
    else {
      _results.add(c);
    }

    long t1 = System.currentTimeMillis();
    long duration = t1 - t0;

    // Execution time is persisted only for freshly computed results outside TEST and DASHLET
    // modes; reports in a My Reports folder pass true for insert. A persistence failure is logged
    // and does not stop the run.
    if ((_mode != ReportMode.TEST) && (_mode != ReportMode.DASHLET) && (_view != null) && (!_view.isFetchedFromCache())) {
      try {
        boolean insert = _report.getFolder() instanceof MyReportsFolder;
        _report.updateExecutionTime(duration, true, insert);
      } catch (PersistenceException e) {
        s_log.error(e);
      }
    }
    // Freshly computed results of a caching report are stored; results that came from the cache
    // are not stored again.
    if ((_report.isCachingEnabled()) && (_view != null) && (!_view.isFetchedFromCache())) {
      ReportCacheManager.getInstance().cache(_report, _view);
    }

    // The timing label is shown unless the report's default style is composite, composite
    // drilldown or custom, and, in an IStoreApplication, unless the form is a dashlet.
    switch (_report.getDefaultStyle()) {
    case COMPOSITE:
    case COMPOSITE_DRILLDOWN:
    case CUSTOM:
    	break;
    default:
        if (!((Application.getInstance() instanceof IStoreApplication)) || (_mode != ReportMode.DASHLET))
        {
          if (duration < 1000L) {
            if (rowsProcessed == -1) {
              _executionTime.setText(MessageReport.EXECUTED_IN_LESS_THAN_ONE_SECOND);
            }
            else {
              _executionTime.setText(MessageReport.PROCESSED_X_ROWS_IN_LESS_THAN_ONE_SECOND
                  .args(Integer.valueOf(rowsProcessed)));
            }
          }
          else {
            // Durations of a second or more are shown in seconds; for example 2345 ms is passed to
            // the formatter as 2.345.
            String seconds = Format.getNumberFormatter(1)
                .getFormattedValue(Double.valueOf(duration / 1000.0D));
            if (rowsProcessed == -1) {
              _executionTime.setText(MessageReport.EXECUTED_IN_X_SECONDS.args(seconds));
            }
            else {
              _executionTime.setText(MessageReport.PROCESSED_X_ROWS_IN_Y_SECONDS.args(
                  Integer.valueOf(rowsProcessed), seconds));
            }
          }
          _executionTime.setVisible(true);
        }
    }

    // Cached results show the time they were cached, formatted as a date with time.
    if ((_view != null) && (_view.isFetchedFromCache())) {
      String date = Format.DATE_WITH_TIME.getFormattedValue(_view.getCachedDate());
      _cacheStatus.setText(MessageReport.FETCHED_FROM_CACHE_AS_OF.args(date));
      _cacheStatus.setVisible(true);
    }

    // The report's cached average is removed so it is recomputed from the new statistics row.
    if (_report.showOrUpdateStat()) {
      _report.getReportAverageMap().remove(_report.getRef());
      updateReportStats(duration, rowsProcessed);
    }
  }

  /**
   * Redraws the current view in a new style and size without querying again, replacing it in place
   * when attached; the new style and size also apply to later runs, and with no view only they are
   * stored.
   */
  public void refresh(ReportStyle style, Size size) {
    if (_view != null) {
      ReportView newView = _view.refresh(style, size);
      if (((Component)_view).getParent() != null) {
        ComponentUtil.replaceComponent((Component)_view, (Component)newView);
      }
      _view = newView;
    }
    _reportStyle = style;
    _size = size;
  }

  /**
   * The style selector overrides the stored style for chart reports, except KPI charts, dashlets,
   * or when the selector is missing or hidden.
   */
  public ReportStyle getReportStyle() {
    ReportStyle reportStyle = _reportStyle;
    if ((reportStyle != ReportStyle.KPI_CHART) && 
        ((_report instanceof ChartReportDefinition)) && (_mode != ReportMode.DASHLET) &&
        (_style != null) && (_style.isVisible())) {
      reportStyle = (ReportStyle)_style.getValue();
    }
    return reportStyle;
  }

  /**
   * Finds a shown filter whose ref ends with the same suffix, from the last dot on, as the given
   * filter's ref. For example, a ref like sales.region matches any shown filter ending in .region;
   * the first found in map order wins, and no match throws.
   */
  public Expression getFilterValue(ReportFilter filter) {
    String filterRef = filter.getRef();
    int index = filterRef.lastIndexOf(".");
    String refSuffix = filterRef.substring(index);

    Iterator i = _filterMap.keySet().iterator();
    while (i.hasNext()) {
      ReportFilter aFilter = (ReportFilter)i.next();
      if (aFilter.getRef().endsWith(refSuffix)) {
        ReportFilterControl ctrl = _filterMap.get(aFilter);
        return (Expression)ctrl.getValue();
      }
    }

    throw new RMRuntimeException();
  }

  /**
   * Snapshot of each shown filter's current control value, with null kept for empty controls.
   */
  public Map<ReportFilter, Expression> getFilterValuesByFilter()
  {
    Map filterValuesByFilter = new HashMap();
    Iterator i = _filterMap.keySet().iterator();
    while (i.hasNext()) {
      ReportFilter filter = (ReportFilter)i.next();
      Expression value = (Expression)_filterMap.get(filter)
          .getValue();
      filterValuesByFilter.put(filter, value);
    }
    return filterValuesByFilter;
  }

  private AbstractReportChart createChart(Expression where, int topResults, boolean ignoreCacheSettings, ReportStyle reportStyle, Size size)
      throws ReportException {
    Color bg = BaseColor.TAB;
    // Dashlets draw charts on white; other modes use the tab background.
    if (_mode == ReportMode.DASHLET) {
      bg = BaseColor.DEFAULT_WHITE;
    }

    AbstractReportChart chart = ReportChartFactory.getInstance()
        .createChart((ChartReportDefinition)_report, where, topResults, reportStyle, size, bg,
            ignoreCacheSettings);
    // Clicking a chart segment opens a drilldown table of the records behind it.
    chart.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        ExecuteReportForm.this.doChartClicked(e);
      }
    });
    return chart;
  }
  
  private Component createCustomReport(Expression where, int topResults) throws ReportException{
	  return new CustomReportView(_report, where, topResults);
  }

  private BaseTable createTable(Expression where, int topResults, boolean ignoreCacheSettings, Size size)
      throws ReportException {
    BaseTable table = ReportTableFactory.getInstance()
        .createReportTable((TabularReportDefinition)_report, where, topResults, size,
            ignoreCacheSettings);
    return table;
  }

  /**
   * Shows the records behind the clicked chart segment in a dialog, refusing when an Other bucket
   * groups more than 1000 keys. The drilldown query reuses the chart's where expression, honours
   * the report's distinct setting, and is displayed with row-level security, 20 rows per page and
   * totals.
   */
  private void doChartClicked(ActionEvent e) {
    AbstractReportChart reportChart = (AbstractReportChart)e.getSource();
    KeyValue keyValue = reportChart.getLastKeyValueClicked();

    if ((keyValue instanceof OtherKeyValue)) {
      int numKeys = ((OtherKeyValue)keyValue).size();
      if (numKeys > 1000) {
        new MessageDialog(Message.ERROR, MessageReport.SORRY_TOO_MANY_VALUES_TO_DRILLDOWN_ON, Buttons.OK)
        .setVisible(true);
        return;
      }

    }

    ObjectQuery query = ((ChartReportDefinition)_report).createDrillDownQuery(
        reportChart.getWhere(), keyValue);
    if ((getReport() != null) && (getReport().isReturnDistinct()))
    {
      query.setDistinct(true);
    }

    BaseTable table = query.getFrom().createDefaultTable();
    table.setPageSize(20);
    table.setQueriesVisible(false);
    table.setRowLevelSecurity(query);
    table.executeDefaultQuery();
    table.setTitleVisible(false);
    table.setTotalsVisible(true);

    TableDialog dialog = new TableDialog(table);
    dialog.setTitle(query.getName());
    dialog.setVisible(true);
    Application app = Application.getInstance();
    // In an IStoreApplication the drilldown dialog is maximized.
    if ((app != null) && ((app instanceof IStoreApplication)))
      dialog.setMaximized(true);
  }

  /**
   * Takes the saved definition and passes it to the nearest enclosing ExecuteReportDialog,
   * stopping at the first one found.
   */
  public void notifyReportSaved(ReportDefinition report)
  {
    _report = report;

    for (Component parent = getParent(); parent != null; parent = parent.getParent())
      if ((parent instanceof ExecuteReportDialog)) {
        ((ExecuteReportDialog)parent).notifyReportSaved(_report);
        break;
      }
  }

  /**
   * Repeats the last run with the recorded where, top-N and cache flag, showing failures in an
   * error dialog; before any run it does nothing.
   */
  void refresh() {
    if (_executedOnce)
      try {
        doRunReport(_lastWhere, _lastTopResults, _lastIgnoreCacheSettings);
      }
      catch (ReportException e) {
        new ErrorDialog(e).setVisible(true);
      }
  }

  public Message getTitle(){
    return getTitle(Size.WIDE);
  }
  
  /**
   * With a context object, the title is the object's text followed by the report name, or just the
   * report name in a dashlet. Otherwise narrow sizes prefer the short name, falling back to the
   * name and then Untitled, and a top-N run adds a suffix. Outside dashlets, a bracketed note says
   * all accounts are shown, or names the current account's company when the user has several
   * accounts.
   */
  public Message getTitle(Size size) {
    if (_object != null) {
      if (_mode == ReportMode.DASHLET)
        return _report.getName();
      Message title = new Message((new StringBuilder(
          String.valueOf(_object.toString()))).append(" - ").toString());
      title = title.append(_report.getName());
      return title;
    }

    Message title = null;
    if(size.isNarrow()){
      title = _report.getShortName();
    }
    if (title == null) {
      title = _report.getName();
    }
    if (title == null) {
      title = MessageReport.UNTITLED;
    }
    if (_lastTopResults > 0) {
      title = title.append(" (").append(Message.TOP_N.args(_lastTopResults)).append(")");
    }

    if (_mode != ReportMode.DASHLET) {
      if (Application.getInstance().getApplicationAccountId() == null)
        title = title.append(" [").append(Message.ALL_OBJECTS.args(ApplicationAccount.DEFINITION.getPlural())).append("]");
      else if (Application.getInstance().getApplicationAccountIds().size() > 1) {
        title = title.append(new StringBuilder(" [").append(Application.getInstance().getApplicationAccount().getCompanyName()).append("]").toString());
      }
    }

    return title;
  }

  public ReportView getView() {
    return _view; }

  /**
   * Builds the run's where expression by ANDing each shown filter's value onto the report's own
   * where. Top-results filters are skipped here. An empty required filter gets an error on its
   * control and throws. For composite reports each sub-report keeps its own expression, keyed by
   * ref, and the result is a CompositeReportExpression over those.
   */
  Expression getWhere() throws ValidationException {
    Expression where = _report.getWhere();
    Map expressionsByReportRef = null;
    if ((_report instanceof CompositeReportDefinition)) {
      expressionsByReportRef = new HashMap();
      for (ReportDefinition r : _report.getReports()) {
        expressionsByReportRef.put(r.getRef(), r.getWhere());
      }
    }
    Iterator i = _filterMap.keySet().iterator();
    while (i.hasNext()) {
      ReportFilter filter = (ReportFilter)i.next();
      ReportFilterControl ctrl = _filterMap.get(filter);
      // Errors from a previous attempt are cleared before the control is checked again.
      ctrl.clearErrorMessage();
      Expression subExpr = null;
      Map subExpressionsByReportRef = null;
      if ((_report instanceof CompositeReportDefinition)) {
        subExpressionsByReportRef = new HashMap();
        // One control can feed several sub-reports: it is asked for an expression against each
        // original filter's attribute, and the result is filed under that filter's report. After
        // this loop subExpr holds the last one, which is what the required check below sees.
        Iterator j = ((List)_compositeFilterMap.get(filter)).iterator();
        while (j.hasNext()) {
          ReportFilter f = (ReportFilter)j.next();
          subExpr = ctrl.getExpression(f.getAttribute());
          subExpressionsByReportRef.put(f.getReport().getRef(), subExpr);
        }
      } else {
        subExpr = (Expression)ctrl.getValue();
      }
      if ((filter instanceof TopResultsReportFilter))
      {
        continue;
      }
      if (subExpr == null)
      {
        if (filter.isRequired())
        {
          ctrl.setErrorMessage(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(filter.getLabel()));
          throw new ValidationException(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(filter.getLabel()));
        }
      }
      else if ((_report instanceof CompositeReportDefinition)) {
        Iterator j = subExpressionsByReportRef.keySet().iterator();
        while (j.hasNext()) {
          Object ref = j.next();
          where = (Expression)expressionsByReportRef.get(ref);
          subExpr = (Expression)subExpressionsByReportRef.get(ref);
          if (subExpr != null) {
            if (where == null) {
              where = subExpr;
            }
            else {
              where = where.and(subExpr);
            }
          }

          expressionsByReportRef.put(ref, where);
        }

        continue;
      }

      if (subExpr != null) {
        if (where == null)
          where = subExpr;
        else {
          where = where.and(subExpr);
        }
      }
    }
    if ((_report instanceof CompositeReportDefinition)) {
      where = new CompositeReportExpression(expressionsByReportRef);
    }
    return where;
  }

  /**
   * Reads the top-N limit from the first top-results filter that has a value, parsing the right
   * side of its expression as an int; for example, a right side of 25 gives 25. With no such value
   * it returns -1, meaning no limit.
   */
  private int getTopResults() {
    Iterator i = _filterMap.keySet().iterator();
    while (i.hasNext()) {
      ReportFilter filter = (ReportFilter)i.next();
      if ((filter instanceof TopResultsReportFilter)) {
        ReportFilterControl ctrl = _filterMap.get(filter);
        Expression subExpr = null;
        if ((_report instanceof CompositeReportDefinition))
          for (ReportFilter f : _compositeFilterMap.get(filter))
            subExpr = ctrl.getExpression(f.getAttribute());
        else {
          subExpr = (Expression)ctrl.getValue();
        }
        if (subExpr != null) {
          return Integer.parseInt(subExpr.getRight().toString());
        }
      }
    }
    return -1;
  }

  public boolean isExecutedOnce() {
    return _executedOnce; }

  public boolean isExecuteImmediate() {
    return _executeImmediate; }

  public boolean hasFilterError(){
    if(_filterError!=null){
      return true;
    }
    return false;
  }
  /**
   * Stores a statistics row for this run under the current user, then prunes older rows for the
   * same report; persistence failures are only logged.
   */
  private void updateReportStats(long duration, int rowsProcessed) {
    try {
      ApplicationUser user = Application.getInstance().getApplicationUser();

      ReportStats reportStats = ReportStats.DEFINITION.newInstance();
      reportStats.setExecutionTime(duration);
      reportStats.setExecutionDate(new Date());
      reportStats.setRecordsRetrieved(rowsProcessed);
      reportStats.setRef(_report.getRef());
      reportStats.setUser(user);
      reportStats.commit();
      deleteStats();
    }
    catch (PersistenceException e) {
      s_log.error(e);
    }
  }

  /**
   * Prunes statistics rows for the report, newest ids first. On Oracle and DB2 the rows are
   * numbered in descending id order and those numbered above 50 are deleted, keeping the 50
   * highest ids. On MySQL the ids are fetched from offset 50 and deleted one by one. Other
   * dialects delete nothing.
   */
  private void deleteStats() {
    String sql = "";
    if ((DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
      sql = "DELETE from report_stats WHERE report_stats_id IN (SELECT report_stats_id FROM (SELECT rownum r, report_stats_id FROM (SELECT report_stats_id FROM REPORT_STATS WHERE report_ref =? ORDER BY report_stats_id DESC)) WHERE r > ?)";
      JDBCUtil.executeUpdate(sql, new Object[] { _report.getRef(), Integer.valueOf(50) });
    }
    
    else if(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL){
    sql = "select report_stats_id from report_stats WHERE report_ref = ? order by report_stats_id desc limit ?,100";
    List<String> reportStatsIdList = new ArrayList<String>();
    ResultSet rs = JDBCUtil.executeQuery(sql, new Object[] {_report.getRef(), Integer.valueOf(50)});
    for (int i=0;i<rs.getRowCount();i++) {
      reportStatsIdList.add(rs.getRow(i).getString(0));
    }
      sql = "DELETE FROM report_stats WHERE report_stats_id in (?)";

      // One id bound to the placeholder at a time; with no surplus rows nothing is deleted.
      for (String reportStatsId : reportStatsIdList) {
        JDBCUtil.executeUpdate(sql, new Object[]{reportStatsId});
      }
    }
  }

  /**
   * Shown instead of a table too large to view; it keeps the table so the link can still export
   * it.
   */
  static final class DownloadToExcelPrompt extends Column {
    BaseTable _table;

    private DownloadToExcelPrompt(BaseTable table) {
      _table = table;
      BaseLabel l = new BaseLabel(MessageReport.THE_NUMBER_OF_ROWS_RETURNED_BY_THE_REPORT_EXCEEDS_THE_CONFIGURED_THRESHOLD_FOR_VIEWING_THE_REPORT);
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      l.setLayoutData(cld);

      add(l);

      Hyperlink download = new Hyperlink(Message.DOWNLOAD_TO_EXCEL);
      download.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			((Component)e.getSource()).setVisible(false);
			// The link hides itself once clicked and exports the kept table to Excel.
			new DownloadTableToExcelAction(_table).doAction();
		}
      });
      cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      download.setLayoutData(cld);

      add(download);

      cld = new ColumnLayoutData();
      cld.setInsets(new Insets(15, 0, 0, 0));
      setLayoutData(cld);
    }
  }
}

package com.jalvolio.ui.table;
import com.lowagie.text.Rectangle;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.report.table.AbstractReportTable;
import com.jalvolio.ui.report.table.TotalRow;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ViewModeListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

  private static final Logger s_log;

  /**
   * The body of the table.
   */
  protected BaseTableModel _model;
  /**
   * Columns for the table.
   */
  private BaseTableColumnModel _columnModel;
  private boolean _showSearchFields = false;
  /**
   * The Business Object Definition for the table, if applicable.
   */
  BusinessObjectDefinition<? extends Persistent> _bod;
  /**
   * The query currently resulting in displayed rows.
   */
  private ObjectQuery<? extends Persistent> _currentQuery;
  private Expression _originalExpression;
  public TableActionBar _actionBar;
  private final TablePagingBar _pagingBar;
  /**
   * The options menu bar of the table.
   */
  private BaseMenuBar _optionsMenuBar;
  /**
   * The options menu for the table.
   */
  BaseMenu _optionsMenu;
  /**
   * The table that handles the Echo rendering.
   */
  private InternalTable _internalTable;
  private TableCellProvider _cellProvider;
  private List<OrderBy> _currentOrderBy = new ArrayList<OrderBy>();
  /**
   * Information about columns in this table.
   */
  private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
  /**
   * The operating mode of this table. Determines row rendering and handling, among other things.
   */
  private TableMode _mode = TableMode.NORMAL;
  /**
   * Indicates if search is visible and applicable for this table.
   */
  private boolean _searchable = true;
  /**
   * The columns of this table; non-base columns are dropped on rebuild.
   */
  private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
  /**
   * Indicates whether or not this component has been validated.
   */
  private boolean _validated = false;
  /**
   * Controls whether or not options are available for this menu.
   */
  private boolean _optionsVisible = true;
  private boolean _editAllApplicable = true;
  /**
   * Indicates if the query action is to be applied to this table.
   */
  private boolean _queryActionApplicable = true;
  private RelatedTableTab _relatedTableTab = null;
  private AdvancedSearchColumn _advancedSearchColumn = null;
  private ObjectQuery<? extends Persistent> _origQuery;
  private Class _namedFormClass = null;
  private boolean _customizeActionApplicable = true;
  private boolean _preserveSelectionsAcrossPages = false;
  private Rectangle _pdfPaperSize = null;
  private RowDisplayMode _origRowDisplayMode;

  private void showAdvancedSearchColumn() {
    if (_advancedSearchColumn == null) {
      if (_currentQuery == null) {
        // With no query yet, falls back to all objects of the definition sorted by the first
        // column; this throws if no attributes are loaded, so the table must be validated before
        // advanced search is opened.
        _currentQuery = new ObjectQuery<>(_bod).orderBy(_attributes.get(0));
        _currentQuery.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
      }
      // Kept as the query to go back to when the advanced search is undone; set only the first
      // time the column is created unless selections are preserved across pages.
      _origQuery = _currentQuery;
      _advancedSearchColumn = new AdvancedSearchColumn(this);
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setInsets(new Insets(0, 5, 0, 5));
      _advancedSearchColumn.setLayoutData(cld);
      // Index 2 places the search column after the first two children of this column rather than
      // at the end.
      add(_advancedSearchColumn, 2);
    }
    // When selections survive paging, every reopening records the current query and row display
    // mode, so a later restore returns to what was shown just before this search, not to the first
    // one.
    if (_preserveSelectionsAcrossPages) {
      // True up the original query and the original row display mode
      _origQuery = _currentQuery;
      _origRowDisplayMode = getRowDisplayMode();
    }
    _advancedSearchColumn.setVisible(true);
  }

  boolean isSearchable() {
    return _searchable;
  }

  public boolean isAdvancedSearchShowing() {
    if (_advancedSearchColumn != null && _advancedSearchColumn.isVisible()) {
      return true;
    }
    return false;
  }

  public boolean isSearchFieldsShowing() {
    return _showSearchFields;
  }

  public void hideAdvancedSearchColumn() {
    if (_advancedSearchColumn != null) {
      _advancedSearchColumn.setVisible(false);
    }
  }

  void setAdvancedSearchText(Message label) {
    _actionBar.setAdvancedSearchText(label);
  }

  public void setAdvanceSearchLinkVisible(boolean visible) {
    _actionBar.setAdvancedSearchVisible(visible);
  }

  public void executeAdvancedSearch(Expression where) {
    if (where == null) {
      search(_bod.select());
    }
    else {
      ObjectQuery oq = _bod.select().where(where);
      // The query is named after the expression's string form, which becomes the shown title of
      // the result.
      oq.setName(new Message(where.toString()));
      search(oq);
    }
  }

  public void setOriginalExpression(Expression originalExpression) {
    _originalExpression = originalExpression;
  }

  public boolean isAllDataFetched() {
    return _model.isAllDataFetched();
  }

  public void setTotalsVisible(boolean totalsVisible) {
    _model.setTotalsVisble(totalsVisible);
  }

  public boolean isTotalRow(int row) {
    return _model.isTotalRow(row);
  }

  public boolean totalsVisibleRightNow() {
    return _model.isTotalsRowVisibleRightNow();
  }

  /**
   * Shows or hides the options menu of the table.
   * @param visible whether the options menu is to be shown
   */
  public void setOptionsVisible(boolean visible) {
    _optionsVisible = visible;
    // If the options are no longer visible, we can remove them from the page
    if (!visible) {
        // Hiding only removes the menu bar from the paging bar; the bar itself stays visible.
        _pagingBar.removeOptionsMenuBar();
    }
    else {
      // Showing options forces the paging bar visible, since the options menu bar lives in it.
      setPagingBarVisible(true);
      reloadOptionsMenu();
    }
  }

  protected boolean shouldDisplayOptionsMenu() {
    // This table is in form property mode, we aren't going to let people add or remove things.
    if (getMode().equals(TableMode.FORM_ADD_REMOVE) ||
        getMode().equals(TableMode.FORM_INSERT_DELETE)) {
      // Form add/remove and insert/delete modes turn the options off for good: the flag stays
      // false after the mode changes, until setOptionsVisible(true) is called.
      _optionsVisible = false;
    }

    return _optionsVisible;
  }

  /**
   * Recreates the options menu and adds it to the table paging bar if display
   * of the options menu is allowed.
   */
  public void reloadOptionsMenu() {
    if (shouldDisplayOptionsMenu()) {
      // The old menu bar is removed before a new one is made so the paging bar never holds two.
      _pagingBar.removeOptionsMenuBar();
      _optionsMenuBar = new OptionsMenuBar(this);
      _pagingBar.reloadOptionsMenuBar();
    }
  }

  void setOptionsMenu(OptionsMenuBar optionsMenuBar) {
    _optionsMenuBar = optionsMenuBar;
    _pagingBar.setOptionsMenuBar(optionsMenuBar);
  }

  /**
   * Adds a menu action to the options menu of the table.
   * 
   * @param action the action to add
   */
  public void addOptionMenuAction(Action action) {
    _optionsMenu.addMenuItem(action);
  }

  public boolean isEditAllApplicable() {
    return _editAllApplicable;
  }

  public void setEditAllApplicable(boolean isApplicable) {
    _editAllApplicable = isApplicable;
  }

  /**
   * @return true if any attribute of the business object has an edit-all setting of 1
   */
  boolean hasEditableAttributes() {
    ArrayList attributes = getBusinessObjectDefinition().getAttributes();
    for (Iterator iteratorAttributes = attributes.iterator(); iteratorAttributes.hasNext(); ) {
      Attribute attribute = (Attribute) iteratorAttributes.next();
      if (attribute.getEditAllSetting() == 1) {
        return true;
      }
    }
    return false;
  }

  public BaseMenuBar getOptionsMenuBar() {
    return _optionsMenuBar;
  }

  public BaseMenu getOptionsMenu() {
    return _optionsMenu;
  }

  public Map<String, Number> getAggregateValues(Attribute groupBy, Attribute aggregate, AttributeOperator operator) throws RMException {
    return _model.getAggregateValues(groupBy, aggregate, operator);
  }

  public void rebuild() {
    // Order matters: non-base columns and all attribute and model columns are cleared, and the
    // internal table stops listening to the model, before the internal table is rebuilt and the
    // table validated again.
    _validated = false;
    rebuildRemoveColumns();
    _attributes.clear();
    _model.removeAllColumns();
    _columnModel.removeAllColumns();

    _cellProvider.reset();
    // Detaching here keeps the old internal table from reacting to model changes made while the
    // new one is built.
    _model.removeTableModelListener(_internalTable);

    rebuildInternalTable();

    validate();
  }

  protected void rebuildRemoveColumns() {
    int numColumns = _columns.size();
    for (int i = 0; i < numColumns; i++) {
      BaseTableColumn column = _columns.get(i);
      if (!column.isBase()) {
        // Removing shifts later elements left, so the index and the bound both step back to
        // revisit the same slot; base columns are kept in their order.
        _columns.remove(i);
        i--;
        numColumns--;
      }
    }
  }

  protected void clearColumns() {
    _columns.clear();
  }

  private Attribute getFirstSortByAttribute() {
    if (_currentOrderBy != null && !_currentOrderBy.isEmpty()) {
      return _currentOrderBy.get(0).getAttribute();
    }
    return null;
  }

  private SortDirection getFirstSortByDirection() {
    if (_currentOrderBy != null && !_currentOrderBy.isEmpty()) {
      return _currentOrderBy.get(0).getDirection();
    }
    return null;
  }

  public List<OrderBy> getCurrentOrderBy() {
    return _currentOrderBy;
  }

  public void setCurrentOrderBy(List<OrderBy> currentOrderBy) {
    _currentOrderBy = currentOrderBy;
    _internalTable.updateHeaderCells();
  }

  /**
   * Sets the mode on all existing row objects.
   */
  private void setModeOnAllRows() {
    int numRows = getRowCount();
    for (int i = 0; i < numRows; i++) {
      TableRow row = getRow(i);
      row.setTableMode(_mode);
    }
  }

  public void setRelatedTableTab(RelatedTableTab tab) {
    _relatedTableTab = tab;
  }

  public RelatedTableTab getRelatedTableTab() {
    return _relatedTableTab;
  }

  public void doDeleteAll() throws PersistenceException {
    DeleteQuery delete;
    ObjectQuery query = getCurrentQuery();
    if (query == null) {
      // Without a query there is nothing to bound the delete, so it fails rather than guessing.
      throw new PersistenceException(Message.NO_QUERY_SET_ON_TABLE);
    }
    Expression where = query.getWhere();
    // Deletes every row matched by the current query's where clause, not just the rows on screen
    // or the selected ones; a null where deletes whatever the query's source would return
    // unfiltered.
    delete = new DeleteQuery(query.getFrom(), where);
    delete.execute();
    refresh();
  }

  protected void isSelectionOpen() throws ValidationException {
    isSelectionOpen(true);
  }

  /**
   * Determines if any objects in the selection are already open.
   *
   * @throws ValidationException if a selected object is open
   */
  protected void isSelectionOpen(boolean acrossAllPages) throws ValidationException {
    // Tables without a business object definition hold no persistent objects to be open, so the
    // check is skipped.
    if (_bod == null) {
      return;
    }
    // Only the first selected object found open is reported; the rest are not checked.
    List selectedObjects = getSelectedObjects(acrossAllPages);
    for (Iterator iter = selectedObjects.iterator(); iter.hasNext(); ) {
      Persistent objectToDelete = (Persistent) iter.next();
      if (Application.getInstance().getFormHandle(objectToDelete) != null) {
        throw new ValidationException(Message.OBJECT_IS_OPEN.args(objectToDelete.getDefinition().getName()));
      }
    }
  }

  List<TableHeaderCell> getHeaderCells() {
    return _internalTable.getHeaderCells();
  }

  /**
   * Compares by the string form of the configurables.
   */
  @Override
  public int compareTo(Configurable that) {
    // Ordering is by simple class name, so two tables of the same class compare as equal.
    return toString().compareTo(that.toString());
  }

  /**
   * @return the simple class name of this table
   */
  @Override
  public String toString() {
    return ClassUtil.getSimpleName(this);
  }

  public boolean isQueryActionApplicable() {
    return _queryActionApplicable;
  }

  public void setQueryActionApplicable(boolean queryActionApplicable) {
    _queryActionApplicable = queryActionApplicable;
    reloadOptionsMenu();
  }

  public TablePagingBar getPagingBar() {
    return _pagingBar;
  }

  /**
   * Sets the width of the table.
   *
   * @param width the width
   */
  public void setWidth(Extent width) {
    _internalTable.setWidth(width);
  }

  public Class getNamedFormClass() {
    return _namedFormClass;
  }

  public void setNamedFormClass(Class namedFormClass) {
    _namedFormClass = namedFormClass;
  }

  public void removeInsertAction() {
    InsertAction insert = (InsertAction) getBusinessObjectDefinition().createInsertAction();
    if (_actionBar.hasDataAction(insert)) {
      _actionBar.removeDataAction(insert);
    }
  }
  public void removeDeleteAction() {
    DeleteAction delete = (DeleteAction) getBusinessObjectDefinition().createDeleteAction();
    if (_actionBar.hasDataAction(delete)) {
      _actionBar.removeDataAction(delete);
    }
  }

  /**
   * A definition's own limit wins; SQL tables use the application-wide limit; any other table
   * returns 0.
   */
  public int getDownloadLimit() {
    if (getBusinessObjectDefinition() != null) {
      return getBusinessObjectDefinition().getDownloadLimit();
    } else if (this instanceof SQLTable) {
      return ApplicationProperties.SQL_QUERY_DOWNLOAD_LIMIT;
    } else {
      return 0;
    }
  }

  public void setHeaderVisible(boolean visible){
    _internalTable.setHeaderVisible(visible);
  }

  @Override
  public void save(Group group) throws PersistenceException {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns a serialized list of all rows.
   * NOTE: should only be used for small number of rows 
   */
  public InputStream serialize() {
    // Uses the total row count, not the page, so every row is pulled into memory before
    // serializing.
    int numRows = getTotalRowCount();
    List rows = new ArrayList();
    for (int i = 0; i < numRows; i++) {
      rows.add(getRow(i));
    }
    return ObjectUtil.serialize(rows);
  }

  /**
   * Indicates if the customize action is to be applied to this table.
   * @return a boolean
   */
  public boolean isCustomizeActionApplicable() {
    return _customizeActionApplicable;
  }

  /**
   * Sets whether the customize action is to be applied for this table.
   * @param customizeActionApplicable
   */
  public void setCustomizeActionApplicable(boolean customizeActionApplicable) {
    _customizeActionApplicable = customizeActionApplicable;
  }

  /**
   * Reports whether this attribute is numeric and has no validation reference category.
   */
  private boolean isNumeric(Attribute attribute) {
    // A numeric column with a validation reference category is treated like a String
    if (attribute.isNumeric()) {
      // A blank or whitespace-only category counts as no category, so the attribute stays numeric.
      if (attribute.getValidationReferenceCategory() == null ||
          attribute.getValidationReferenceCategory().trim().length() <= 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Determines whether the given attribute should have a total summary for the table.
   * Default implementation returns true for mapped or custom numeric and currency attributes.
   *
   * @param attribute The attribute to be tested.
   * @return True if the attribute should be totaled, false otherwise.
   */
  public boolean shouldTotal(Attribute attribute) {
    // Numeric here excludes attributes with a reference category, so coded numbers are never
    // totaled while currency always is when mapped or custom.
    if (!isNumeric(attribute) && !attribute.isCurrency()) {
      return false;
    }
    //only consider mapped and custom attributes
    if (!(attribute.isMapped() || attribute.isCustom())) {
      return false;
    }
    return true;
  }

  /**
   * Get the prefix for the download file name.
   */
  public String getBaseDownloadFilename() {
    Message title = getTitle();
    // Title falls back in order: table title, current query name, plural name of the business
    // object, then an undefined message; the current time is then appended.
    if (title == null && getCurrentQuery() != null) {
      title = getCurrentQuery().getName();
    }
    if (title == null) {
      title = getBusinessObjectPlural();
    }

    if (title == null) {
      title = Message.UNDEFINED;
    }

    String date = Format.DATE_WITH_TIME.getFormattedValue(new Date());
    return MessageCommon.TITLE_AS_OF_DATE.args(title, date).getTranslatedText();
  }

  public DownloadData getDownloadData(boolean optimized) throws DownloadException {
    List columns = new ArrayList();
    boolean allDataFetched = isAllDataFetched();
    for (Iterator iter = getAttributes().iterator(); iter.hasNext();) {
      Attribute attribute = (Attribute) iter.next();

      //if optimized and not all the data has been fetched, attributes that are not mapped
      //are not included in the download
      if (optimized && !allDataFetched && !attribute.isMapped()) {
        continue;
      }

      //prefer the table's column label, fall back to the attribute's label
      String label = null;
      try {
        label = getColumnLabel(attribute);
      }
      catch (Throwable e) {
        label = attribute.getColumnLabel().getTranslatedText();
      }

      columns.add(new DownloadColumn(label, attribute.getFormat(), attribute));

    }
    return getDownloadData(columns);
  }

  public DownloadData getDownloadData(List<DownloadColumn> columns) throws DownloadException {
    boolean allDataFetched = isAllDataFetched();
    DownloadData data = new DownloadData(getBusinessObjectDefinition());
    data.setExpands(expands());

    for (Iterator iter = columns.iterator(); iter.hasNext();) {
      DownloadColumn column = (DownloadColumn) iter.next();
      data.addColumn(column);
    }

    // With every row already in memory the table itself is the source; rewinding to page 0 first
    // makes rows begin at the first one. Otherwise rows are read by running the current query
    // again.
    if (allDataFetched) {
      if (getPage() != 0) {
        setPage(0);
      }
      addDataFromTable(data);
    }
    else {
      addDataFromQuery(data);
    }

    // Report tables follow the application-wide upper-case setting; other tables never convert.
    if (this instanceof AbstractReportTable && ApplicationProperties.shouldRenderReportsInAllCaps()) {
      data.setConvertToUpperCase(true);
    }

    data.setPdfPaperSize(_pdfPaperSize);
    return data;
  }


  protected void addDataFromTable(DownloadData data) {
    int numRows = getTotalRowCount();
    DisplayValueCache displayValueCache = new DisplayValueCache();

    List currencyAmountAttributes = new ArrayList();
    Map currencyAttributes = new LinkedHashMap();
    List columnsNotFetched = new ArrayList();
    //Look for currency columns and pre-process them
    boolean supportsDownloadCurrencies = preProcessCurrencyAttributes(data, currencyAmountAttributes, currencyAttributes, columnsNotFetched);
    data.setSupportsCurrency(supportsDownloadCurrencies);

    for (int row = 0; row < numRows; row++) {
      DownloadRow dr = new DownloadRow();
      Map currencyCodes = new LinkedHashMap();

      TableRow itr = getRow(row);
      Persistent object = null;
      if (itr instanceof ObjectTableRow) {
        object = ((ObjectTableRow) itr).getObject();
        //No primary key for attribute list objects
        if (!(object instanceof AttributeListObject)) {
          // Attribute list objects have no primary key, so their rows are written without a key.
          dr.setKey(((ObjectTableRow) itr).getObject().getPrimaryKey());
        }
      }
      for (Iterator iter = data.getHeader().iterator(); iter.hasNext();) {

        DownloadColumn column = (DownloadColumn) iter.next();
        Attribute attribute = (Attribute) column.getAttribute();

        Object value = null;

        if (attribute != null && !attribute.isCollection()) {
          if (object != null) {
            // On a total row the first model column holds the totals description instead of a
            // value.
            if (itr instanceof TotalRow && getModelColumn(attribute) == 0) {
              value = ((TotalRow) itr).getTotalDescription();
            }
            else {
              if (attribute.isCurrency()) {
                value = object.getCurrencyAmount(attribute);
              }
              else {
                value = object.getValue(attribute);
              }
            }
          }
          else {
            // Rows without a backing object, such as computed rows, take the value from the table
            // model.
            value = getValueAt(row, attribute);
          }
          value = getDownloadValueForTable(attribute, value, displayValueCache);
          //if attribute has a reference category, use the display value instead of the code
          if ((attribute.getValidationReferenceCategory() != null) && !column.isUseReferenceCode()) {
            value = getDownloadDisplayValue(attribute, value, displayValueCache);
          }
        }
        // Multi-select attributes of attribute list objects use the object's own value
        if (object instanceof AttributeListObject && attribute != null && attribute.isMultiSelect()) {
          value = object.getValue(attribute);
        }

        if (getBusinessObjectDefinition() != null &&
            !getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, getObjectForAccessCriteria(object))) {
          // Values the access criteria forbid are written as empty cells, so the column stays
          // aligned.
          value = null;
        }

        //Expand into columns
        if (expands() && attribute.getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition) attribute.getType()).expands()) {
          // Expanding attributes always fill exactly ten cells: the dot-separated parts of the
          // value, padded with nulls. For "Name(a.b.c)" the text inside the last parentheses gives
          // a, b, c and seven nulls. More than ten parts would overflow the expanded columns.
          int i = 0;
          if (value != null) {
            String stringValue = value.toString();
            // Only a "(" after the first character counts; the closing parenthesis is assumed to
            // be the last character.
            if (stringValue.indexOf("(") > 0) {
              stringValue = stringValue.substring(stringValue.lastIndexOf("(") + 1, stringValue.length() - 1);
            }
            StringTokenizer tokenizer = new StringTokenizer(stringValue, ".");

            while (tokenizer.hasMoreTokens()) {
              dr.addValue(tokenizer.nextToken());
              i++;
            }
          }
          for (; i < 10; i++) {
            dr.addValue(null);
          }
        }
        else {
          dr.addValue(value);
        }

        if (supportsDownloadCurrencies && attribute.isCurrency()) {
          if (attribute.getCurrencyAttribute() != null) {
            // Each currency attribute's code is recorded once per row, from the first currency
            // column that uses it, and only when that attribute is not already a downloaded
            // column.
            if (!currencyCodes.containsKey(attribute.getCurrencyAttribute())) {
              if (!currencyAttributes.containsKey(attribute.getCurrencyAttribute())) {
                currencyCodes.put(attribute.getCurrencyAttribute(), value instanceof CurrencyAmount ? ((CurrencyAmount) value).getCurrency().getCurrencyCode() : null);
              }
            }
          }
        }
      }

      dr.setCurrencyCodes(new ArrayList(currencyCodes.values()));
      data.addRow(dr);

      // The currency column list is taken from the first row's keys only; later rows are assumed
      // to fill the codes in the same order.
      if (supportsDownloadCurrencies && data.getCurrencyColumns() == null) {
        //Initialize the currencyColumns for the DownloadData
        data.setCurrencyColumns(new ArrayList(currencyCodes.keySet()));
      }
    }
    //Add any unmapped or collection attributes
    addUnmappedOrCollectionAttributes(data, displayValueCache);
  }

  protected void addDataFromQuery(DownloadData data) throws DownloadException {
    DisplayValueCache displayValueCache = new DisplayValueCache();
    ObjectQuery query = getCurrentQuery();
    // A partial fetch can only be completed through the query, so a table without one cannot
    // download.
    if (query == null) {
      throw new DownloadException(Message.SORRY_THIS_FEATURE_IS_UNAVAILABLE_FROM_THIS_VIEW);
    }

    addDataFromAttributeQuery(data);

    //Add unmapped/collection attribute data
    addUnmappedOrCollectionAttributes(data, displayValueCache);
  }
  
  private void addUnmappedOrCollectionAttributes(DownloadData data, DisplayValueCache displayValueCache) {
      //Add any unmapped or collection attributes
      if (data.isAnyUnmappedOrCollectionAttributes()) {
        List batch = new ArrayList();
        int batchSize = 50;
  
        Iterator iter = data.iterator(false);
        int rowsProcessed = 0;
        while (iter.hasNext()) {
          DownloadRow dr = (DownloadRow) iter.next();
          batch.add(dr);

          // Rows are filled in batches of 50 to bound each lookup; a partial last batch is handled
          // after the loop.
          if (batch.size() % batchSize == 0) {
            //translate collection attributes and unmapped attributes
            addUnmappedAndCollectionAttributeData(data.getHeader(), batch, displayValueCache);
            batch.clear();
          }
          
          rowsProcessed++;
          
          // Progress is logged every 100 rows, only at debug level.
          if (rowsProcessed % 100 == 0 && s_log.isDebugEnabled()) {
              s_log.debug("Processed " + rowsProcessed + " rows");              
          }
        }

        if (!batch.isEmpty()) {
          addUnmappedAndCollectionAttributeData(data.getHeader(), batch, displayValueCache);
        }
      }
    }

}

package com.jalvolio.ui.table;
import com.jalvolio.app.admin.bpm.BusinessProcessTable;
import com.jalvolio.app.admin.bpm.WorkflowTable;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.pdf.DownloadTableToPDFAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.CompositeKey;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.AdvancedDownloadTableAction;
import com.jalvolio.ui.action.DownloadTableToCSVAction;
import com.jalvolio.ui.action.DownloadTableToConfluenceAction;
import com.jalvolio.ui.action.DownloadTableToExcelAction;
import com.jalvolio.ui.action.EditQueryAction;
import com.jalvolio.ui.action.RefreshTableAction;
import com.jalvolio.ui.action.SaveQueryAction;
import com.jalvolio.ui.action.ShowPieChartAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

    public static final ConfigurableProperty COLUMN_ORDER;

    protected BaseTableModel _model;
    private BaseTableColumnModel _columnModel;
    BusinessObjectDefinition<? extends Persistent> _bod;
    private ObjectQuery<? extends Persistent> _currentQuery;
    public TableActionBar _actionBar;
    private InternalTable _internalTable;
    // List of attributes represented as columns in this table, in column-order.
    private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
    private TableMode _mode = TableMode.NORMAL;
    private final ArrayList<Attribute> _drillAttributes = new ArrayList<Attribute>();
    private Map<Attribute, Object> _defaults;
    AdvancedDownloadTableAction _advancedDownloadTableAction;
    private DownloadTableToExcelAction _downloadTableToExcelAction;
    private DownloadTableToPDFAction _downloadTableToPDFAction;
    private DownloadTableToCSVAction _downloadTableToCSVAction;
    private DownloadTableToConfluenceAction _downloadTableToConfluenceAction;
    private RefreshTableAction _refreshTableAction;
    private ShowPieChartAction _showPieChartAction;
    AbstractAction _queryAction;
    // Whether subforms opened from this table open in view mode
    private boolean _shouldOpenSubFormsInViewMode = false;
    private BaseTableColumn _selectedColumn;
    private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
    //column list in default order(default view order)
    private final List<BaseTableColumn> _columnsInDefaultOrder = new ArrayList<BaseTableColumn>();
    private String _ref;
    private final ConfigurablePropertyMap _properties;
    private boolean _validated = false;
    private Component _titleComponent;
    private boolean _base = true;
    private Message _title;
    private boolean _queryActionApplicable = true;
    private AdvancedSearchColumn _advancedSearchColumn = null;
    private ObjectQuery<? extends Persistent> _origQuery;
    private static ArrayList<Attribute> _addedAttributesInTableAfterAdvancedSearch;
    private ObjectQuery<? extends Persistent> _lastQuery;
    private boolean _searchMode;
    private boolean _preserveSelectionsAcrossPages = false;
    private RowDisplayMode _origRowDisplayMode;

    public void setTitle(Message title) {
        _title = title;
        if (_actionBar != null) {
            _actionBar.setTitle(title);
        }
        Row row = new Row();
        BaseImage img = getIcon();
        // The icon is optional. Without one, the title row holds only the title text.
        if (img != null) {//icon is not set for all, so we need this
            Icon icon = new ViewIcon(img, title, 24, 24);
            row.add(icon);
            icon.setFocusTraversalParticipant(false);
        }
        TableTitle tt = new TableTitle(title);
        row.add(tt);
        this.setTitle(row);
    }

    public void setTitleVisible(boolean titleVisible) {
        if (_titleComponent != null)
            _titleComponent.setVisible(titleVisible);
    }

    public Message getTitle() {
        if (_title == null && _bod != null) {
            return getBusinessObjectPlural();
        }

        return _title;
    }

    /**
     * Creates a query for the recently viewed objects with the given keys.
     * For composite keys an (and'ed) expression is built per key and the
     * expressions are or'ed together; otherwise the key attribute is matched
     * against the list of keys.
     *
     * @param recentKeys the keys of the recently viewed objects
     * @return the query for the recently viewed objects
     */
    protected ObjectQuery<? extends Persistent> createRecentlyViewedQuery(List<Serializable> recentKeys) {
        BusinessObjectDefinition bod = getBusinessObjectDefinition();
        List keyAttributes = bod.getKeyAttributes();
        // The query starts from the row-level security query, so recently viewed rows remain
        // limited to what that query allows.
        ObjectQuery q = bod.getRowLevelSecurity();
        // Any key arity other than one is handled as composite. Every key must then be a
        // CompositeKey whose values are read by position in the same order as the key attributes.
        // Otherwise an RMRuntimeException is thrown.
        if (keyAttributes.size() != 1) {
            // CompositeKey..probably
            int numAttributes = keyAttributes.size();
            Expression where = null;
            for (Serializable key : recentKeys) {
                if (!(key instanceof CompositeKey)) {
                    throw new RMRuntimeException("Expecting composite keys but found " + key.getClass().getName() + ", instead!");
                }
                CompositeKey compositeKey = (CompositeKey) key;
                Expression subExpr = null;
                // For key attributes (a, b) and keys k1, k2 this builds (a=k1[0] and b=k1[1]) or
                // (a=k2[0] and b=k2[1]). With an empty key list, where stays null.
                for (int i = 0; i < numAttributes; i++) {
                    Attribute keyAttr = (Attribute) keyAttributes.get(i);
                    Expression keyExpr = keyAttr.isEqualTo(compositeKey.getValue(i));
                    if (subExpr == null) {
                        subExpr = keyExpr;
                    } else {
                        subExpr = subExpr.and(keyExpr);
                    }
                }
                if (where == null) {
                    where = subExpr;
                } else {
                    where = where.or(subExpr);
                }
            }
            q = q.where(where);
        } else {
            q = q.where(bod.getKeyAttribute().isContainedIn(recentKeys));
            // Business processes share one definition, so the type filter keeps workflow tables
            // and process tables from showing each other's recently viewed entries.
            if (bod == BusinessProcess.DEFINITION) {
                // seperating the recently viewed workflow and processes
                if (this instanceof WorkflowTable) {
                    q = q.and(BusinessProcess.TYPE.isEqualTo("workflow").or(BusinessProcess.TYPE.isEqualTo("workdef")));
                } else if (this instanceof BusinessProcessTable) {
                    q = q.and(BusinessProcess.TYPE.isEqualTo("process").or(BusinessProcess.TYPE.isEqualTo("procdef")));
                }
            }
        }
        q.setName(MessageCommon.RECENTLY_VIEWED);
        // Eager attributes are set after the where clause so the recently viewed query loads the
        // same eager data as other queries of this table.
        for (Attribute attr : getEagerAttributes()) {
            q.setEager(attr);
        }
        return q;
    }

    public void setRolloverEnabled(boolean rolloverEnabled) {
        _internalTable.setRolloverEnabled(rolloverEnabled);
    }

    public void setSelectable(boolean selectable) {
        this.setRowSelectionColumnVisible(selectable);
        this.setRolloverEnabled(selectable);
    }

    /**
     * Sets whether subforms are opened in view mode.
     *
     * @param shouldOpenSubFormsInViewMode boolean to open the subform in view mode
     */
    @Override
    public void setShouldOpenSubFormsInViewMode(boolean shouldOpenSubFormsInViewMode) {
        this._shouldOpenSubFormsInViewMode = shouldOpenSubFormsInViewMode;
    }

    public Component getControl(int row, Attribute attribute) {
        TableRow tableRow = getRow(row);
        return tableRow.getControl(attribute);
    }

    /**
     * Creates a copy of the given query that excludes the objects that have
     * already been removed, keeping the original order.
     *
     * @param query - the seed query
     * @param objectsRemoved - the list of objects to exclude
     */
    public static <E extends Persistent> ObjectQuery<E> createQuery(ObjectQuery<E> query, ArrayList objectsRemoved) {
        // The query is copied so the caller's query is left unchanged. When there is nothing to
        // exclude, the copy keeps its original where clause.
        ObjectQuery q = new ObjectQuery<E>(query);
        Expression exclusionExpr = ExpressionUtil.createExcludesExpression(objectsRemoved);
        if (exclusionExpr != null) {
            Expression where = q.getWhere();
            if (where == null) {
                where = exclusionExpr;
            } else {
                where = where.and(exclusionExpr);
            }
            q.setWhere(where);
        }
        // The order is copied explicitly from the seed query so the result keeps the original
        // sort.
        q.setOrderBy(query.getOrderBy());
        return q;
    }

    public void setSearchable(Attribute attribute, boolean searchable) {
        attribute.setSearchable(searchable);
    }

    @Override
    public void setRef(String ref) {
        this._ref = ref;
        this._properties.setRef(ref);
        for (BaseTableColumn column : _columns) {
            String colRef = column.getRef();
            // Only the last ref segment is kept. For example, with ref "t2", column "t1.amount"
            // becomes "t2.amount".
            int index = colRef.lastIndexOf(".");
            String newColRef = ref + "." + colRef.substring(index + 1);
            column.setRef(newColRef);
        }
    }

    @Override
    public String getRef() {
        return this._ref;
    }

    @Override
    public String getComponentType() {
        return "table";
    }

    @Override
    public Object getValue(ConfigurableProperty property) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getUnconfiguredValue(ConfigurableProperty property) {
        return _properties.getUnconfigured(property);
    }

    @Override
    public void setValue(ConfigurableProperty property, Object value) {
        _properties.set(property, value);
    }

    @Override
    public boolean isBase() {
        return _base;
    }

    @Override
    public void setBase(boolean base) {
        this._base = base;
    }

    public List<BaseTableColumn> getColumns() {
        return this._columns;
    }

    public void selectColumn(BaseTableColumn selectedColumn) {
        this._selectedColumn = selectedColumn;
        // The model is refreshed so cells redraw with the new column selection.
        _model.fireTableChanged();
    }

    public void clearSelectedColumn() {
        this._selectedColumn = null;
        _model.fireTableChanged();
    }

    protected boolean shouldbeRemoved(Persistent object) {
        // an object that is no longer saved should be removed
        return !object.isSaved();
    }

    private String getColumnOrder() {
        return _properties.getString(COLUMN_ORDER);
    }

    @Override
    public void validate() {
        validate(true);
    }

    public void validate(boolean shouldAddCustomColumns) {
        // Column setup runs only once per table; later calls skip straight to the component
        // validation. Columns added after the first validation therefore need their own
        // registration with the models.
        if (!_validated) {
            addDatasetColumnIfViewingAllDatasets();
            // When row-level security has its own ref, existing columns are re-pointed to that ref
            // prefix, keeping only the last ref segment, e.g. "a.b.amount" becomes
            // "<rlsRef>.amount".
            if (getRowLevelSecurity() != null && getRowLevelSecurity().getRef() != null) {
                String refPrefix = getRowLevelSecurity().getRef() + ".";
                for (BaseTableColumn column : _columns) {
                    Message label = column.getColumnLabel();
                    column.setColumnLabel(label);

                    boolean allowed = column.isAllowed();
                    column.setAllowed(allowed);
                    column.setSearchable(column.isSearchable());
                    column.setSortable(column.isSortable());
                    Attribute attribute = column.getAttribute();
                    column.setAttribute(attribute);
                    String lastRefElement = column.getRef().substring(column.getRef().lastIndexOf(".") + 1);
                    column.setRef(refPrefix + lastRefElement);
                }
            }

            ApplicationSecurityManager securityMgr = Application.getInstance().getSecurityManager();
            String refPrefix = getRef() + ".";
            // Columns the security manager disallows are dropped entirely. Non-hyperlink columns
            // become hyperlinks when their attribute is drillable, and those attributes are
            // remembered as drill attributes.
            for (Object column : securityMgr.createInstances(this, refPrefix, "column")) {
                BaseTableColumn btc = (BaseTableColumn) column;
                if (!btc.isAllowed()) {
                    continue;
                }
                if (!btc.isHyperlink() && btc.getAttribute() != null) {
                    boolean drillable = isDrillable(btc.getAttribute());
                    btc.setHyperlink(drillable);
                    if (drillable) {
                        _drillAttributes.add(btc.getAttribute());
                    }
                }
                _columns.add(btc);
            }

            if (shouldAddCustomColumns && this.getRowLevelSecurity() != null) {
                String refToUse = this.getRowLevelSecurity().getRef();
                // Outside configuration mode, or when there is no security ref, the original ref
                // is preferred when it is non-empty, so custom columns come from the unmodified
                // definition.
                if (this.getMode() != TableMode.CONFIGURATION || refToUse == null) {
                    String origRef = getRowLevelSecurity().getOrigRef();
                    if (!StringUtil.isEmptyString(origRef)) {
                        refToUse = origRef;
                    }
                }
                if (refToUse != null) {
                    refPrefix = refToUse + ".";
                    for (Object column : securityMgr.createInstances(this, refPrefix, "column")) {
                        this._columns.add((BaseTableColumn) column);
                    }
                }
            }

            // Reordering must happen before the loop below, because model indexes are assigned in
            // list order and fix each column's position in the table model.
            reorderColumns();
            for (BaseTableColumn column : _columns) {
                // Each attribute gets at most one model column. A second allowed, viewable column
                // for the same attribute is never added to the models.
                if (column.isAllowed() && column.isViewable() && !_attributes.contains(column.getAttribute())) {
                    // The model index equals the column count before adding, so indexes run 0, 1,
                    // 2 in the order columns are added.
                    column.setModelIndex(this.getColumnCount());
                    _attributes.add(column.getAttribute());
                    _model.addColumn(column.getColumnLabel(), column.getColumnClass());
                    _columnModel.addColumn(column);
                }
            }
            _validated = true;
        }
        super.validate();
    }

    protected void addDatasetColumnIfViewingAllDatasets() {
        if (Application.getInstance().getApplicationAccountId() == null // null -> viewing a "super" dataset
                && _bod != null
                && _bod.getSecurityManager() != null) {
            Attribute datasetAttribute = _bod.getSecurityManager().getDatasetAttribute();
            // The dataset column is added only when no application account is selected, the
            // definition has a security manager with a dataset attribute, and the table is not
            // listing application accounts themselves.
            if (datasetAttribute != null && getColumns().contains(Message.CUSTOMER) == false
                    && getBusinessObjectDefinition() != ApplicationAccount.DEFINITION) {// not displaying customer column for dataset types query
                addColumn(datasetAttribute, Message.CUSTOMER);
            }
        }
    }

    protected InternalTable getInternalTable() {
        return _internalTable;
    }

    /*
     * Reordering the columns as per the column order from ref
     */
    private void reorderColumns() {
        String columnOrder = getColumnOrder();
        // The default order is captured only once, from the columns present on the first call, and
        // is later adjusted in place. Clearing it would make a later reorder treat the current
        // (possibly custom) order as the default.
        if (_columnsInDefaultOrder.isEmpty()) {
            for (BaseTableColumn column : _columns) {
                _columnsInDefaultOrder.add(column);
            }
        }
        if (columnOrder != null && columnOrder.length() > 0) {
            // the Customer column comes first
            ArrayList reorderedColumns = new ArrayList<BaseTableColumn>();
            for (BaseTableColumn column : _columns) {
                if (column.getHeaderValue().toString().equalsIgnoreCase("Customer")) {
                    reorderedColumns.add(column);
                    // Removing while iterating is only done right before the break, so the loop
                    // never advances over the modified list and no ConcurrentModificationException
                    // is thrown.
                    _columns.remove(column);
                    break;
                }
            }
            // Each entry is matched as a ref suffix with a leading dot, so "name" matches "x.name"
            // but not "x.firstname". Entries that match no column are skipped, and columns not
            // named in the order keep their current relative order after the named ones.
            for (String refSuffix : StringUtil.toList(columnOrder)) {
                refSuffix = "." + refSuffix;
                for (BaseTableColumn column : _columns) {
                    if (column.getRef().endsWith(refSuffix)) {
                        reorderedColumns.add(column);
                        // Same pattern as above: the matched column is taken out of _columns and
                        // the loop is left at once, so each order entry claims at most one column
                        // and no column is placed twice.
                        _columns.remove(column);
                        break;
                    }
                }
            }
            for (BaseTableColumn column : _columns) {
                reorderedColumns.add(column);
            }
            _columns = reorderedColumns;
        } else //case when there is no order is there then we need to set the order to default order
        {


            /*
            * If columns are added or remove from the setup screen handling them
            */
            HashMap currentColumnsByHeader = new HashMap<String, BaseTableColumn>();
            for (BaseTableColumn column : _columnsInDefaultOrder) {
                currentColumnsByHeader.put(column.getColumnLabel().getTranslatedText(), column);
            }
            HashMap newColumnsByHeader = new HashMap<String, BaseTableColumn>();
            for (BaseTableColumn column : _columns) {
                newColumnsByHeader.put(column.getColumnLabel().getTranslatedText(), column);
            }

            // Columns new since the default order was captured are appended at its end. Columns no
            // longer present are removed below, so the default order follows columns added or
            // removed from setup.
            for (BaseTableColumn column : _columns) {
                if (!currentColumnsByHeader.containsKey(column.getColumnLabel().getTranslatedText())) {
                    _columnsInDefaultOrder.add(column);
                }
            }
            for (BaseTableColumn column : (Collection<BaseTableColumn>) currentColumnsByHeader.values()) {
                if (!newColumnsByHeader.containsKey(column.getColumnLabel().getTranslatedText())) {
                    _columnsInDefaultOrder.remove(column);
                }
            }


            _columns = new ArrayList<BaseTableColumn>();

            // Even without a configured order, a column whose header reads "Customer"
            // (case-insensitive) is placed first and the rest keep the default order.
            for (BaseTableColumn column : _columnsInDefaultOrder) {
                if (column.getHeaderValue().toString().equalsIgnoreCase("Customer")) {
                    _columns.add(column);
                    break;
                }
            }

            for (BaseTableColumn column : _columnsInDefaultOrder) {
                if (!column.getHeaderValue().toString().equalsIgnoreCase("Customer")) {
                    _columns.add(column);
                }
            }

        }
    }

    public void refreshSelectedRows() {
        List list = getSelectionIntervals();
        for (Object aList : list) {
            TableRowInterval interval = (TableRowInterval) aList;
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
            // Intervals are inclusive at both ends, and each row is checked again with isSelected
            // before it is refreshed.
            for (int i = firstRow; i <= lastRow; i++) {
                if (isSelected(i)) {
                    refreshRow(i);
                }
            }
        }
    }

    /**
     * Subclasses should override this method to control selection
     * (which fields are hyperlinks) within the table cells.
     *
     * @return whether the controls should be hyperlinks
     */
    public boolean shouldControlBeHyperLink() {
        return false;
    }

    public void setCustomDefault(String name, Object value) {
        if (_defaults == null) {
            _defaults = new HashMap<Attribute, Object>();
        }
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(), name);
        _defaults.put(attribute, value);
    }

    public AdvancedDownloadTableAction getAdvancedDownloadTableAction() {
        if (_advancedDownloadTableAction == null) {
            _advancedDownloadTableAction = new AdvancedDownloadTableAction(this);
        }
        return _advancedDownloadTableAction;
    }

    public DownloadTableToExcelAction getDownloadTableToExcelAction() {
        if (_downloadTableToExcelAction == null) {
            _downloadTableToExcelAction = new DownloadTableToExcelAction(this);
            // Each download or chart action is created once, on first request, and its icon is
            // added to the data actions at the same time. Repeated calls add no duplicate icons.
            this.addDataAction(new ActionIcon(_downloadTableToExcelAction));
        }
        return _downloadTableToExcelAction;
    }

    public DownloadTableToPDFAction getDownloadTableToPDFAction() {
        if (_downloadTableToPDFAction == null) {
            _downloadTableToPDFAction = new DownloadTableToPDFAction(this);
            this.addDataAction(new ActionIcon(_downloadTableToPDFAction));
        }
        return _downloadTableToPDFAction;
    }

    public DownloadTableToCSVAction getDownloadTableToCSVAction() {
        if (_downloadTableToCSVAction == null) {
            _downloadTableToCSVAction = new DownloadTableToCSVAction(this);
            this.addDataAction(new ActionIcon(_downloadTableToCSVAction));
        }
        return _downloadTableToCSVAction;
    }

    public DownloadTableToConfluenceAction getDownloadTableToConfluenceAction() {
        if (_downloadTableToConfluenceAction == null) {
            _downloadTableToConfluenceAction = new DownloadTableToConfluenceAction(this);
            this.addDataAction(new ActionIcon(_downloadTableToConfluenceAction));
        }
        return _downloadTableToConfluenceAction;
    }


    protected RefreshTableAction getRefreshTableAction() {
        if (_refreshTableAction == null) {
            _refreshTableAction = new RefreshTableAction(this);
            this.addDataAction(new ActionIcon(_refreshTableAction));
        }
        return _refreshTableAction;
    }

    public ShowPieChartAction getShowPieChartAction() {
        if (_showPieChartAction == null) {
            _showPieChartAction = new ShowPieChartAction(this);
            this.addDataAction(new ActionIcon(_showPieChartAction));
        }
        return _showPieChartAction;
    }

    /**
     * Finds out what the "query link" should show depending on how the
     * table model is set up.
     */
    void initQueryAction() {
        // The query action exists only in normal mode. A personal current query gets an edit
        // action, any other query a save action.
        if (_mode == TableMode.NORMAL && _queryActionApplicable) {
            if (this.getCurrentQuery().isPersonal()) {
                _queryAction = new EditQueryAction(this);
            } else {
                _queryAction = new SaveQueryAction(this);
            }
        } else {
            _queryAction = null;
        }
    }

    public void setSearchMode() {
        _searchMode = true;
        if (!this.isSearchFieldsShowing()) {
            toggleQuickSearch();
        }
        _actionBar.updateSearchLinks();
    }

    boolean isSearchMode() {
        return _searchMode;
    }

    //clicking on this link hides the searchFields or shows the searchFields from the table
    //according to this it hides or shows the actionBar search description with search keyword
    public void toggleQuickSearch() {
        if (this.isSearchFieldsShowing()) {
            this.hideSearchFields();
            _actionBar.getSearchDescription().setVisible(false);

            //if the table is opened in search mode, initially there is no query,
            //so keep resetting to search results
            if (_searchMode) {
                reset();
                _lastQuery = null;
            } else {
                if (_lastQuery != null) {
                    // The row display mode saved when the fields were shown is restored before the
                    // saved query is run again.
                    if (_preserveSelectionsAcrossPages) {
                        setRowDisplayMode(_origRowDisplayMode);
                    }
                    search(_lastQuery);
                    _lastQuery = null;
                } else {
                    executeDefaultQuery();
                }
            }
        } else {
            this.showSearchFields();
            _actionBar.getSearchDescription().setVisible(true);

            // The current query and row display mode are saved here so hiding the fields can
            // restore them.
            _lastQuery = getCurrentQuery();
            _origRowDisplayMode = getRowDisplayMode();
        }
        _actionBar.updateSearchLinks();

    }

    //clicking on this link appends an extra column for search to the table and hides the Quick Search, if already shown
    //here this method hides that Advanced Search search column if it is already shown
    //otherwise it append the search column to the table
    public void toggleAdvancedSearch() {

        if (_advancedSearchColumn != null && _advancedSearchColumn.isVisible()) {
            hideAdvancedSearchColumn();
            _advancedSearchColumn.clear();
            // The query from before the advanced search is restored. When searching ignores
            // row-level security or uses the available and allowed object sets, the default query
            // runs instead.
            _currentQuery = _origQuery;
            //display the results w/ the original search criteria, if present
            if (isIgnoreRLSWhileSearch() || shouldSearchFromAvailableMinusAllowedObjects() || shouldSearchFromOnlyAllowedObjects()) {
                executeDefaultQuery();
            } else {
                if (_currentQuery != null && !_searchMode) {
                    if (_preserveSelectionsAcrossPages) {
                        setRowDisplayMode(_origRowDisplayMode);
                        search(_currentQuery);
                    } else {
                        executeQuery(_currentQuery.getName());
                    }
                } else {
                    reset();
                }
            }
            //remove the attributes added to the table after advanced search has completed
            for (Attribute attribute : _addedAttributesInTableAfterAdvancedSearch) {
                _attributes.remove(attribute);
                this.removeColumn(attribute);
            }
            _addedAttributesInTableAfterAdvancedSearch.clear();

        } else {
            showAdvancedSearchColumn();
            this.hideSearchFields();
        }
        _actionBar.updateSearchLinks();
    }
}

package com.jalvolio.ui.table;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceMode;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * This is the base Table class that provides the paging, sorting and selection
 * of individual data items in rows of data from the data model.
 */
public abstract class BaseTable extends Column
    implements StyleSheetListener, MultiCurrencyAware, ViewModeListener,
               Configurable {

    protected BaseTableModel _model;

    private final BaseTableSelectionModel _selectionModel;

    /**
     * This stores the listeners.
     */
    private final ArrayList<BaseTableListener> _listeners
        = new ArrayList<BaseTableListener>();

    BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * Collection of queries that apply to the default table model.
     */
    private final ArrayList<ObjectQuery<? extends Persistent>> _queries
        = new ArrayList<ObjectQuery<? extends Persistent>>();

    private ObjectQuery<? extends Persistent> _defaultQuery;

    private ObjectQuery<? extends Persistent> _currentQuery;

    private ObjectQuery<? extends Persistent> _rowLevelSecurity;

    private Expression _originalExpression;

    /**
     * Action bar displayed at the top of the table.
     */
    public TableActionBar _actionBar;

    /**
     * Paging bar.
     */
    private final TablePagingBar _pagingBar;

    private InternalTable _internalTable;

    private HashMap<String, BaseFont> _fontsByRowCol;

    private List<OrderBy> _currentOrderBy = new ArrayList<OrderBy>();

    /**
     * List of attributes.
     */
    private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();

    private PersistenceMode _persistenceMode = PersistenceMode.NONE;

    /**
     * A counter to stop firing of table change events.
     */
    private int _ignoreEventCounter = 0;

    private InsertAction _insert;

    private DeleteAction _delete;

    private boolean _queriesVisible = true;

    /**
     * Data actions indexed by class.
     */
    private final HashMap<Class<? extends DataAction>, DataAction> _dataActionsByClass
        = new HashMap<Class<? extends DataAction>, DataAction>();

    private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();

    /**
     * Attributes that will be eagerly fetched.
     */
    private final ArrayList<Attribute> _eagerAttributes
        = new ArrayList<Attribute>();

    private ArrayList<Persistent> _pendingDeletes = null;
    
    private AdvancedSearchColumn _advancedSearchColumn = null;
    private static ArrayList<Attribute> _addedAttributesInTableAfterAdvancedSearch;
    /**
     * Performs a search.
     *
     * @param   query The query to be executed.
     */
    @SuppressWarnings("unchecked")
    public <E extends Persistent> void search(ObjectQuery<E> query) {
        search(query, false);
    }

    /**
     * Performs a search.
     *
     * @param   query        The query to be executed.
     * @param   forceRefresh Whether the fetched objects should be refreshed.
     */
    protected <E extends Persistent> void search(ObjectQuery<E> query, boolean forceRefresh) {
        // The working copy is built from the caller's query and the pending deletes; the caller's
        // query is only touched afterwards for its filter and order, and it is the one handed to
        // setObjects.
        ObjectQuery<E> temp = createQuery(query, _pendingDeletes);

        // A user-chosen sort overrides whatever order the query brought; an empty list leaves the
        // query's own order in place.
        if (_currentOrderBy != null && !_currentOrderBy.isEmpty()) {
            temp.setOrderBy(_currentOrderBy);
        }
        temp.setPageSize(getPageSize());
        
        // Captured before row-level security is ANDed in, so it holds only the query's own filter;
        // the later branches rebuild the where clause from this value.
        Expression advancedSearchWhereExpression = temp.getWhere();
        
        // Row-level security is skipped when the query being run is the row-level security query
        // itself, so its restriction is not ANDed onto itself.
        if ((!isIgnoreRLSWhileSearch()) && (_rowLevelSecurity != null) && (query != _rowLevelSecurity)
                && (_rowLevelSecurity.getWhere() != null)) {
            Expression where = temp.getWhere();
            if(where != null) {       
                temp.setWhere(where.and(_rowLevelSecurity.getWhere()));
            } else {            
                temp.setWhere(_rowLevelSecurity.getWhere());
            }
            // The logical-delete and distinct settings of the row-level security query replace the
            // working query's own settings, not merge with them.
            temp.setShowLogicalDeletes(_rowLevelSecurity.getShowLogicalDeletes());
            temp.setDistinct(_rowLevelSecurity.isDistinct());
        }    
        
        // In this mode the where clause is rebuilt from the explicit object lists. When both lists
        // are non-empty, the available-objects clause replaces the assigned-objects clause rather
        // than being combined with it.
        if(isIgnoreRLSWhileSearch()) {
            Expression where = temp.getWhere();            
            if(getExplicitlyAssignedObjects() != null && !getExplicitlyAssignedObjects().isEmpty()) {                
                where = QueryUtil.createNotInClause(_bod.getKeyAttribute(), getExplicitlyAssignedObjects());
            }           
            if(getExplicitlyAvailableObjects() != null && !getExplicitlyAvailableObjects().isEmpty()) {                     
                where = QueryUtil.createNotInClause(_bod.getKeyAttribute(), getExplicitlyAvailableObjects());
            }
            // If neither explicit list is set, where still holds the query's own filter, so this
            // ANDs that filter with itself.
            if (advancedSearchWhereExpression != null) {
                where = where.and(advancedSearchWhereExpression);
            }
            temp.setWhere(where);
        }        
               
        // Reassigns the local reference only; the working query was already built, so this only
        // affects the query later passed to setObjects.
        if((query != _rowLevelSecurity) && (_originalExpression != null)) {
            query = query.where(_originalExpression);
        }
        
        // These two filters apply only when the query has its own where clause; otherwise the
        // working query keeps the clauses set above.
        if(shouldSearchFromAvailableMinusAllowedObjects()) {            
            if (advancedSearchWhereExpression != null) {
                temp.setWhere(advancedSearchWhereExpression.and(QueryUtil.createInClause(
                    _bod.getKeyAttribute(), getAvailableObjects())).and(
                    QueryUtil.createNotInClause(_bod.getKeyAttribute(), 
                                                getAllowedObjects())));
            }
        }
        
        if(shouldSearchFromOnlyAllowedObjects()) {
            if(advancedSearchWhereExpression != null) {
                temp.setWhere(advancedSearchWhereExpression.and(QueryUtil.createInClause(_bod.getKeyAttribute(), 
                        getAllowedObjects())));
            }
        }
            
        // When neither the user nor the query supplied an order, the row-level security order is
        // used and also copied onto the caller's query so later re-runs keep it.
        if(((temp.getOrderBy() == null) || (temp.getOrderBy().size() == 0)) &&
                (_rowLevelSecurity != null) && 
                (_rowLevelSecurity.getOrderBy() != null)) {            
            temp.setOrderBy(_rowLevelSecurity.getOrderBy());
            query.setOrderBy(_rowLevelSecurity.getOrderBy());
        }

        // Only columns that are part of the base table definition are eagerly fetched here;
        // columns added after an advanced search are left out.
        for (Attribute attribute : getEagerAttributes(true)) {
            temp.setEager(attribute);
        }

        // With no form dialog open and auto-close mode, the persistence session is closed first,
        // so objects load fresh and the explicit refresh would be redundant.
        boolean refreshObjects = forceRefresh;
        if (Application.getInstance().getOpenFormDialogs().isEmpty() && 
                (_persistenceMode == PersistenceMode.AUTO_CLOSE)) {
            PersistenceService.closeInstance();
            refreshObjects = false;
        }

        /**
         * Code for Advanced Search
         */
        ObjectList<E> objects = temp.execute();
        if(refreshObjects) {
            objects.refresh();
        }
        // Each attribute the advanced search filters on that is not yet a column is appended as a
        // non-base column, so the user can see the value that matched.
        if((advancedSearchWhereExpression != null) && (_advancedSearchColumn != null) && (_advancedSearchColumn.isVisible())) {
            // This cast assumes the returned collection is an ArrayList; any other collection type
            // throws ClassCastException here.
            ArrayList<Attribute> attributesList = (ArrayList) advancedSearchWhereExpression.getReferencedAttributes();                    

            for(Attribute attribute : attributesList) {
                if(attribute instanceof AttributeDefinition
                    && !_attributes.contains(attribute)) {
                        BaseTableColumn newColumn = new BaseTableColumn(this,
                                                           attribute,
                                                           attribute.getColumnLabel(),
                                                           -1,
                                                           attribute.getPreferredAlignment(),
                                                           false,
                                                           attribute.getType().getJavaClass());
                    newColumn.setBase(false);
                    // The list is static and so shared by every table instance; it is never
                    // created in the code here, so it must be set before this line runs.
                    _addedAttributesInTableAfterAdvancedSearch.add(attribute);                        
                    _attributes.add(attribute);
                    addColumn(newColumn);
                }
            }
        }
        // The caller's query keeps the order actually used, so the model sees the same sort as the
        // fetched rows.
        query.setOrderBy(temp.getOrderBy());
        
        setObjects(objects, query);
        // Runs after setObjects so the options menu reflects any columns added above.
        reloadOptionsMenu();        
    }

    /**
     * Adds an attribute that will be eagerly fetched in a search.
     */
    protected void setEager(Attribute attribute) {
        _eagerAttributes.add(attribute);
    }

    /**
     * @see #getEagerAttributes(boolean)
     */
    public Collection<Attribute> getEagerAttributes() {
        return getEagerAttributes(false);
    }

    /**
     * Gets a list of the attributes that will be eagerly fetched as part of a
     * search, including those that the table implicitly needs eagerly fetched.
     *
     * @param   includeBaseColumnsOnly Whether only attributes from columns
     *          that are part of the base table definition should be considered,
     *          or all columns defined.
     */
    public Collection<Attribute> getEagerAttributes(boolean includeBaseColumnsOnly) {
        // Copies the explicitly set attributes so the returned list can be extended without
        // changing the stored ones.
        List<Attribute> eagerAttributes = new ArrayList<Attribute>(_eagerAttributes);

        for (BaseTableColumn column : _columns) {
            if ((!includeBaseColumnsOnly || column.isBase()) &&
                    column.isAllowed() &&
                    column.isViewable()) {
                Attribute attribute = column.getAttribute();
                // Reference attributes are fetched eagerly to avoid one lookup per row; for
                // currency values the attribute holding the currency is fetched instead.
                if (attribute instanceof AttributeDefinition &&
                        attribute.getType() instanceof BusinessObjectDefinition) {
                    eagerAttributes.add(attribute);
                } else if (attribute.isCurrency() &&
                        attribute.getCurrencyAttribute() != null &&
                        attribute.getCurrencyAttribute() instanceof AttributeDefinition) {
                    eagerAttributes.add(attribute.getCurrencyAttribute());
                }
            }
        }
        return eagerAttributes;
    }


    /**
     * Sets the page size.
     *
     * @param   pageSize The new page size.
     */
    public void setPageSize(int pageSize) {
        _model.setPageSize(pageSize);
    }

    /**
     * Gets the current query.
     *
     * @return  The current query.
     */
    public ObjectQuery<? extends Persistent> getCurrentQuery() {
        return _currentQuery;
    }

    /**
     * Removes all the queries associated with this table module.
     */
    public void removeAllQueries() {
        _queries.clear();
        _currentQuery = null;
        _defaultQuery = null;
        _actionBar.removeAllQueries();
    }

    /**
     * Sets a query to enforce row level security.  The restriction will be 
     * ANDed with any queries executed.  If the query has an order by clause, 
     * any other query executed must either have an order by clause or will
     * inherit the order by clause specified in this query.
     * 
     * This method clears any previously set row-level security.
     *
     * @param   rowLevelSecurity The row level security query.
     */
    public void setRowLevelSecurity(ObjectQuery<? extends Persistent> rowLevelSecurity) {
        setRowLevelSecurity(rowLevelSecurity, true);
    }

    /**
     * Sets a query to enforce row level security.  The restriction will be 
     * ANDed with any queries executed.  If the query has an order by clause, 
     * any other query executed must either have an order by clause or will
     * inherit the order by clause specified in this query.
     * 
     * This method clears any previously set row-level security.
     *
     * @param   rowLevelSecurity The row level security query.
     * @param   updateQueries Whether the query should be added to 
     *          the list of potential queries that the end user can select
     *          or whether the query will not be selectable by the end user.
     */
    public void setRowLevelSecurity(ObjectQuery<? extends Persistent> rowLevelSecurity,
                                    boolean updateQueries) {
        // Only the previous row-level security query that was made selectable is withdrawn; with
        // updateQueries false, an earlier selectable one stays in the list.
        if (updateQueries && _rowLevelSecurity != null) {
            _queries.remove(_rowLevelSecurity);
            _actionBar.removeQuery(_rowLevelSecurity.getName());
        }
        _rowLevelSecurity = rowLevelSecurity;

        if (updateQueries && rowLevelSecurity != null) {
            addQuery(rowLevelSecurity);
        }
    }

    /**
     * Gets the row level security query.
     * 
     * @return  The row level security query.
     */
    public ObjectQuery<? extends Persistent> getRowLevelSecurity() {
        return _rowLevelSecurity;
    }

    /**
     * Adds a query that applies to the default table model.
     *
     * @param   query The query to be added.
     */
    public void addQuery(ObjectQuery<? extends Persistent> query) {
        // Names must be unique; a second query with an existing name is ignored silently, not
        // replaced.
        for (ObjectQuery<? extends Persistent> aQuery : _queries) {
            if (aQuery.getName().equals(query.getName())) {
                return;
            }
        }

        _queries.add(query);
        // Only the first query marked default wins; later default queries are added but do not
        // replace it.
        if (_defaultQuery == null && query.isDefault()) {
            if (_defaultQuery != null && _defaultQuery != _rowLevelSecurity) {
                throw new RMRuntimeException();
            }
            _defaultQuery = query;
        }
        _actionBar.addQuery(query.getName());
    }

    /**
     * Removes the specified query that applies to the default table model.
     *
     * @param   queryName The name of the query to be removed.
     */
    public void removeQuery(Message queryName) {
        // Removes only from the query list; the action bar entry for the query stays.
        for (ObjectQuery<? extends Persistent> query : getQueries()) {
            if (query.getName().equals(queryName)) {
                _queries.remove(query);
                return;
            }
        }
    }

    /**
     * Executes the specified query.
     *
     * @param   queryName The name of the query to be executed.
     *
     * @throws  RMRuntimeException If the query cannot be found.
     */
    public void executeQuery(Message queryName) {
        for (ObjectQuery<? extends Persistent> query : getQueries()) {
            // Matching uses the untranslated text with surrounding whitespace trimmed, unlike
            // removeQuery, which compares whole messages.
            if (query.getName().getUnTranslatedText().trim().equals(
                    queryName.getUnTranslatedText().trim())) {
                search(query);
                return;
            }
        }
        throw new RMRuntimeException("Named query '" + queryName +
                                     "' not found!");
    }

    /**
     * Executes the default query.
     */
    public void executeDefaultQuery() {
        ObjectQuery<? extends Persistent> query = getDefaultQuery();
        // With no default query the table is reset rather than searched.
        if (query == null) {
            reset();
        } else {
            search(query);
        }
    }

    /**
     * Registers a new data action with this panel.
     *
     * @param   action The action to be registered.
     */
    public void addDataAction(Action action) {
        if (action instanceof DataAction) {
            DataAction dataAction = (DataAction) action;
            // One action is kept per concrete class; a second action of the same class replaces
            // the first in this map.
            _dataActionsByClass.put(dataAction.getClass(), dataAction);

            // Keep track of the core data actions (insert and delete).
            if (action instanceof DeleteAction && _delete == null) {
                _delete = (DeleteAction) action;
            } else if (action instanceof InsertAction && _insert == null) {
                _insert = (InsertAction) action;
            }

            // If not allowed, don't add it to the action bar.
            if (!dataAction.isAllowed()) {
                return;
            }
            dataAction.setTable(this);
        }

        _actionBar.addDataAction(action);
    }

    /**
     * Adds default insert action to the table.
     */
    public InsertAction addInsertAction() {
        InsertAction insert = (InsertAction) getBusinessObjectDefinition().createInsertAction();
        // A newly created action is compared against the bar; if one is already present, this new
        // instance is still stored and returned but not registered.
        if (!_actionBar.hasDataAction(insert)) {
            insert.setAllowed();
            addDataAction(insert);
        }

        _insert = insert;
        return insert;
    }

    /**
     * Adds default delete action to the table.
     */
    public DeleteAction addDeleteAction() {
        DeleteAction delete = (DeleteAction) getBusinessObjectDefinition().createDeleteAction();
        if (!_actionBar.hasDataAction(delete)) {
            delete.setAllowed();
            addDataAction(delete);
        }

        _delete = delete;
        return delete;
    }

    /**
     * Registers a new data action with this panel from a generic component.
     *
     * @param   c The data action to be added.
     */
    public void addDataAction(Component c) {
        _actionBar.addDataAction(c);
    }

    /**
     * Gets a data action of the specified type from this panel.
     *
     * @param   actionClass The DataAction class.
     *
     * @return A DataAction of the specified type.
     *
     * @throws  RMRuntimeException If no DataAction of the specified type was
     *          registered.
     */
    public DataAction getDataAction(Class<? extends DataAction> actionClass) {
        DataAction action = _dataActionsByClass.get(actionClass);

        if (action == null) {
            throw new RMRuntimeException("Unrecognized DataAction class: " + actionClass);
        } else {
            return action;
        }
    }

    /**
     * Gets all data actions defined for this panel.
     *
     * @return  All data actions defined for this panel.
     */
    public ArrayList<DataAction> getDataActions() {
        return new ArrayList<DataAction>(_dataActionsByClass.values());
    }

    /**
     * Sets whether the action bar of the table panel should be visible.
     *
     * @param   visible Whether the action bar is visible or not.
     */
    public void setActionBarVisible(boolean visible) {
        if (visible) {
            int index = this.indexOf(_actionBar);
            if (index == -1) {
                // The action bar always goes first in the column.
                this.add(_actionBar, 0);
            }
        } else {
            this.remove(_actionBar);
        }
    }

    /**
     * Sets whether the quick search textbox should be visible.
     *
     * @param   visible Whether the quick search box is visible or not.
     */
    public void setQuickSearchVisible(boolean visible) {
        // NO-OP.
    }

    /**
     * Sets whether the advanced search button should be visible.
     *
     * @param   visible Whether the advanced search button is visible or not.
     */
    public void setSearchVisible(boolean visible) {
        _actionBar.setSearchVisible(visible);
    }

    /**
     * Sets whether the paging bar of the table panel should be visible.
     *
     * @param   visible Whether the paging bar is visible or not.
     */
    public void setPagingBarVisible(boolean visible) {
        if (visible) {
            int index = this.indexOf(_pagingBar);
            if (index == -1) {
                // The paging bar goes right after the action bar when that is shown, else first.
                if (this.indexOf(_actionBar) == -1) {
                    this.add(_pagingBar, 0);
                } else {
                    this.add(_pagingBar, 1);
                }
            }
        } else {
            this.remove(_pagingBar);
        }
    }

    /**
     * Removes all the currently registered data actions for this panel.
     */
    public void removeAllDataActions() {
        // Only detaches the actions as listeners and clears the bar; the class map, _insert and
        // _delete keep their entries.
        for (DataAction action : getDataActions()) {
            removeListener(action);
        }
        _actionBar.removeAllDataActions();
    }

    /**
     * Removes the specified action from the panel.
     *
     * @param   action The action to be removed.
     */
    protected void removeAction(Action action) {
        _actionBar.removeDataAction(action);
    }

    /**
     * Removes all currently registered non-standard data actions for this panel.
     */
    public void removeNonStandardDataActions() {
        for (DataAction dataAction : _dataActionsByClass.values()) {
            if (!dataAction.isStandard()) {
                _actionBar.removeDataAction(dataAction);
            }
        }
    }

    /**
     * Sets whether the queries in the action bar are visible.
     *
     * @param   queriesVisible Whether the queries are visible.
     */
    public void setQueriesVisible(boolean queriesVisible) {
        _queriesVisible = queriesVisible;
        _actionBar.setQueriesVisible(queriesVisible);
    }

    /**
     * @return  The queries defined for this panel.
     */
    public Collection<ObjectQuery<? extends Persistent>> getQueries() {
        return Collections.unmodifiableCollection(_queries);
    }

    /**
     * Sorts the queries by calling {@link #sortQueries(boolean)} with false,
     * so nothing is sorted unless that method is overridden.
     */
    public void sortQueries() {
        sortQueries(false);
    }

    /**
     * Sorts the queries by their natural order if requested.
     *
     * @param   shouldSort Whether the queries should be sorted.
     */
    protected void sortQueries(boolean shouldSort) {
        if (shouldSort) {
            Collections.sort(_queries);
        }
    }

    /**
     * Gets the default query.
     *
     * @return  The default query of the table.
     */
    public ObjectQuery<? extends Persistent> getDefaultQuery() {
        if(isIgnoreRLSWhileSearch()) {
            // Every generated query orders by the first column attribute, so the table must have
            // at least one attribute or get(0) throws.
            ObjectQuery<Persistent> query = new ObjectQuery(_bod).orderBy(_attributes.get(0));
            if(getExplicitlyAssignedObjects() != null && !getExplicitlyAssignedObjects().isEmpty()) {
                query = query.where(QueryUtil.createNotInClause(_bod.getKeyAttribute(), getExplicitlyAssignedObjects()));
            }
            query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
            //Show default "All" Query
            return query;
        } else if(shouldSearchFromAvailableMinusAllowedObjects()) {
            ObjectQuery<Persistent> query = new ObjectQuery(_bod).orderBy(_attributes.get(0));
            query = query.where(QueryUtil.createInClause(_bod.getKeyAttribute(), getAvailableObjects()));            
            // The allowed list may be null here; the available list is used unchecked.
            if((getAllowedObjects() != null)) {
                query = query.where(QueryUtil.createNotInClause(_bod.getKeyAttribute(),getAllowedObjects()));
            } 
            query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
            return query;
        } else if(shouldSearchFromOnlyAllowedObjects()) {
            ObjectQuery<Persistent> query = new ObjectQuery(_bod).orderBy(_attributes.get(0));
            query = query.where(QueryUtil.createInClause(_bod.getKeyAttribute(), getAllowedObjects()));
            query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
            return query;
        } else if (_defaultQuery == null) {
            // Without a declared default, the first added query is used, then row-level security,
            // then an all-objects query.
            if (! _queries.isEmpty()) {
                return _queries.get(0);
            } else if (_rowLevelSecurity != null) {
                return _rowLevelSecurity;
            } else {
                ObjectQuery<Persistent> query = new ObjectQuery(_bod).orderBy(_attributes.get(0));
                //Set Default "All Objects" query
                query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
                return query;
            }
        } else {
            return _defaultQuery;
        }
    }    

    public void setFont(int row, Attribute attribute, BaseFont font) {
        int col = getColumnIndex(attribute);

        if (_fontsByRowCol == null) {
            _fontsByRowCol = new HashMap<String, BaseFont>();
        }
        // Fonts are keyed by "row,col"; row -1 stands for every row of that column and is used
        // when no cell-specific font exists.
        _fontsByRowCol.put(row + "," + col, font);

        fireTableStyleChanged();
    }

    public BaseFont getFont(int row, Attribute attribute) {
        int col = getColumnIndex(attribute);

        BaseFont font = null;
        if (_fontsByRowCol != null) {
            font = _fontsByRowCol.get(row + "," + col);

            if (font == null) {
                // Try "all rows"
                font = _fontsByRowCol.get("-1," + col);
            }
        }

        // Cells without any font set fall back to the standard table data font.
        if (font == null) {
            font = BaseFont.TABLE_DATA;
        }

        return font;
    }

    /**
     * Adds the specified listener to the collection of event listeners.
     *
     * @param   listener Listener for table events.
     */
    public void addListener(BaseTableListener listener) {
        // Duplicates are ignored so each listener is notified once per event.
        if (!_listeners.contains(listener)) {
            _listeners.add(listener);
        }
    }

    /**
     * Removes the specified listener from the collection of event listeners.
     *
     * @param   listener Listener for table events.
     */
    public void removeListener(BaseTableListener listener) {
        _listeners.remove(listener);
    }

    /**
     * Notifies all listeners that the table's data has changed.
     */
    private void fireTableChanged() {
        fireTableChanged(3, -1, -1);
    }

    /**
     * Notifies all listeners that rows of the table have been deleted.
     *
     * @param   firstRow the first row of data that has been deleted
     * @param   lastRow  the last row of data that has been deleted
     * @param   deletedIdentifiers
     * @param   deletedObjects
     */
    private void fireRowsDeleted(int firstRow, int lastRow,
                                 ArrayList<Serializable> deletedIdentifiers,
                                 ArrayList<Persistent> deletedObjects) {
        BaseTableEvent e = new BaseTableEvent(this, -2,
                                              firstRow, lastRow,
                                              1);
        e.setDeletedIdentifiers(deletedIdentifiers);
        e.setDeletedObjects(deletedObjects);

        fireTableChanged(e);
    }

    /**
     * Notifies all listeners that the table's data has changed.
     *
     * @param   changeType The type of change.
     * @param   firstRow  the first row of data that has been changed
     * @param   lastRow   the last row of data that has been changed
     */
    public void fireTableChanged(int changeType, int firstRow, int lastRow) {
        BaseTableEvent e = new BaseTableEvent(this, -2,
                                              firstRow, lastRow,
                                              changeType);
        fireTableChanged(e);
    }

    /**
     * Notifies all listeners that the table's data has changed.
     *
     * @param   e                   event that describes the change
     */
    private void fireTableChanged(BaseTableEvent e) {

        // Any non-zero counter suppresses change events, including the header refresh at the end.
        if (_ignoreEventCounter != 0) {
            return;
        }

        if (!_listeners.isEmpty()) {
            // Iterating over a copy lets listeners remove themselves during notification without
            // breaking the loop.
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);

                // Paging bars are refreshed directly instead of receiving the event.
                if (l instanceof TablePagingBar) {
                    ((TablePagingBar) l).refresh();
                } else {
                    l.tableChanged(e);
                }
            }
        }
        // Header cells are refreshed after every change event that was not suppressed, even with
        // no listeners.
        _internalTable.updateHeaderCells();
    }

    private void fireNewObjectCreated(Persistent object) {
        if (!_listeners.isEmpty()) {         
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();            

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);
                l.newObjectCreated(object);
            }
        }
    }
    
    void fireSelectionChanged() {
        if (!_listeners.isEmpty()) {
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();

            BaseTableEvent e = new BaseTableEvent(this);

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);
                l.selectionChanged(e);
            }
        }
        _internalTable.updateHeaderCells();
    }

    private void fireTableStyleChanged() {
        if (!_listeners.isEmpty()) {
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();

            BaseTableEvent e = new BaseTableEvent(this);

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);
                l.tableStyleChanged(e);
            }
        }
    }

    private void fireActionPerformed(int row) {
        if (!_listeners.isEmpty()) {
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();

            BaseTableEvent e = new BaseTableEvent(this, -2,
                                                  row, row,
                                                  100);

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);
                l.actionPerformed(e);
            }
        }
    }
    
    public Attribute getAttribute(int col) {
        // Column indexes follow the order of the attribute list; an index outside it throws.
        return _attributes.get(col);
    }

    /**
     * Gets all attributes defined for columns in the table.
     *
     * @return  All attributes defined for columns in the table.
     */
    public ArrayList<Attribute> getAttributes() {
        // Returns the live list, so changes by callers alter the table's columns.
        return _attributes;
    }

    protected void setModified(int row) {
        _model.setModified(row);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        if (multiSelectMode) {
            // 2: multiple selection
            _selectionModel.setSelectionMode(2);
        } else {
            // 0: single selection
            _selectionModel.setSelectionMode(0);
            // Selections kept across pages are turned off when switching to single selection;
            // turning multi-select back on does not restore them.
            setPreserveSelectionsAcrossPages(false);
            }
        }
    
    public boolean isMultiSelectMode() {
        if(_selectionModel.getSelectionMode() == 2) {
            return true;
        }
        return false;
    } 
}

package com.jalvolio.ui.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceMode;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.personalization.general.DefaultPageSizePreference;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModuleRoot;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.table.TableColumn;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The base class for all tables.
 * <p>
 * A table may have a search bar, an action bar and a paging bar.
 */
public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

    /**
     * One logger shared by every table instance.
     */
    private final static Logger s_log;

    public static final DefaultPageSizePreference PREFERENCE_DEFAULT_PAGE_SIZE;

    private static RowSelectionAction s_defaultRowSelectionAction;

    /**
     * Row data for the table; the row selection column setting is kept here and in _columnModel
     * together.
     */
    protected BaseTableModel _model;
    private BaseTableColumnModel _columnModel;
    private final BaseTableSelectionModel _selectionModel;
    BusinessObjectDefinition<? extends Persistent> _bod;
    public TableActionBar _actionBar;

    private TableCellProvider _cellProvider;
    private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();

    private PersistenceMode _persistenceMode = PersistenceMode.NONE;
    private RowSelectionAction _rowSelectionAction;
    private boolean _showFormWhenJustOneRow = false;
    private boolean _addNewRowsToTable = true;

    private TableMode _mode = TableMode.NORMAL;
    private Map<Attribute, Object> _defaults;

    private int _preferredWidth = 800;
    private int _preferredHeight = 400;

    private Currency _convertToCurrency = null;

    private InsertAction _insert;
    private DeleteAction _delete;

    private boolean _searchable = true;
    private BaseImage _icon;
    private boolean _shouldOpenSubFormsInViewMode = false;

    private boolean _queriesVisible = true;

    private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();

    private final SelectControl _currencyControl = new SelectControl(Message.CURRENCY, false);
    private BaseButton _revertCurrency;

    /**
     * The three pending lists stay null until first used; the getters below turn null into an
     * empty list.
     */
    private ArrayList<Persistent> _pendingInserts = null;
    private ArrayList<Persistent> _pendingUpdates = null;
    private ArrayList<Persistent> _pendingDeletes = null;

    /**
     * Create the form for this table.
     * 
     * @param object
     */
    protected BaseForm createForm(Persistent object) {
        BaseForm form = createDefaultForm(object);
        if (_convertToCurrency != null) {
            form.convertToCurrency(_convertToCurrency);
        }
        if (_shouldOpenSubFormsInViewMode) {
            form.setShouldOpenSubFormsInViewMode(_shouldOpenSubFormsInViewMode);
        }

        Component parent = getParent();

        // Walk up the component tree to the nearest enclosing BaseForm; parent ends up null when
        // there is none.
        while (parent != null && !(parent instanceof BaseForm)) {
            parent = parent.getParent();
        }

        // Only the form-embedded modes make the popup form dependent on the enclosing form.
        // NORMAL, SEARCH, READ_ONLY, CONFIGURE and SELECTION tables open independent forms even
        // inside a form.
        if ((_mode == TableMode.FORM_VIEW || _mode == TableMode.FORM_INSERT_DELETE
                || _mode == TableMode.FORM_ADD_REMOVE || _mode == TableMode.FORM_EDIT) && parent instanceof BaseForm) {
            form.setDependent(true, (BaseForm) parent);
        }

        // The popup inherits the enclosing form's mode unless that form is in VIEW, so an editing
        // parent opens children for editing. A parent in VIEW leaves the popup in the mode
        // createDefaultForm gave it.
        if (parent instanceof BaseForm && ((BaseForm) parent).getMode() != FormMode.VIEW) {
            form.setMode(((BaseForm) parent).getMode());
        }

        // Since the form is displaying an already saved object, add it to the recently viewed items list.
        if (form.getMode() == FormMode.VIEW && object.isSaved()) {
            // Adding to the recently viewed list is best effort. A runtime failure is logged at
            // debug level and the form is still returned.
            try {
                if (Application.getInstance() instanceof ApplicationWithModules) {
                    SubModule subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(object.getDefinition(), true);
                    // subModule may be null.
                    if (subModule != null) {
                        SubModuleTreeNode submoduleTreeNode = subModule.getSubModuleRoot();
                        if (submoduleTreeNode instanceof TableSubModuleRoot) {
                            TableSubModuleRoot root = (TableSubModuleRoot) submoduleTreeNode;
                            root.addToRecentlyViewed(object);
                        }
                    }
                }
            } catch (RMRuntimeException e) {
                s_log.debug(e.getMessage());
            }
        }

        return form;
    }

    /**
     * Find the parent form.
     */
    public BaseForm getParentForm() {
        // Returns the nearest enclosing BaseForm, or null when the table is not inside a form.
        Component parent = getParent();
        while (parent != null) {
            if (parent instanceof BaseForm) {
                return (BaseForm) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Set the persistence mode (loading and saving data) of the table. Note that this method does not re-validate the
     * table.
     * 
     * @param persistenceMode
     */
    public void setPersistenceMode(PersistenceMode persistenceMode) {
        _persistenceMode = persistenceMode;
    }

    protected PersistenceMode getPersistenceMode() {
        return _persistenceMode;
    }

    /**
     * Set the table mode and reconfigure the table for it.
     * 
     * @param mode
     */
    public void setMode(TableMode mode) {
        _mode = mode;

        // Each case reconfigures the table for the new mode, and the order of calls inside a case
        // matters. In SEARCH, setShowFormWhenJustOneRow(false) must come after
        // setRowSelectionAction, which would otherwise set that flag again. Every case except
        // FORM_EDIT uses _actionBar, so it must be set before this is called.
        switch (mode) {
        case NORMAL:
            setRowSelectionAction(null);
            hideSearchFields();
            setMultiSelectMode(true);
            setSearchVisible(true);
            hideAdvancedSearchColumn();
            _actionBar.setTableMode(mode);
            break;
        case SEARCH:
            setRowSelectionAction(RowSelectionAction.FIRE_ACTION_PERFORMED);
            setSearchable(true);
            setSearchMode();
            setShowFormWhenJustOneRow(false);
            setMultiSelectMode(false);
            setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
            _actionBar.setTableMode(mode);
            setAdvanceSearchLinkVisible(false);
            break;
        case FORM_VIEW:
            setRowSelectionAction(RowSelectionAction.POPUP_FORM);
            hideSearchFields();
            setShowFormWhenJustOneRow(false);
            setSelectable(false);
            setActionBarVisible(true);
            if (_queriesVisible) {
                _actionBar.setQueriesVisible(true);
            }
            _actionBar.setTableMode(mode);
            if (_insert != null) {
                _insert.setText(Message.ADD.append("..."));
                _insert.setDescription(Message.ADD_A_NEW_OBJECT.args(getBusinessObjectName()));
            }
            if (_delete != null) {
                _delete.setText(Message.REMOVE);
                _delete.setDescription(Message.REMOVE_THE_SELECTED_OBJECT.args(getBusinessObjectName()));
            }
            setAdvanceSearchLinkVisible(false);
            break;
        // FORM_EDIT changes nothing here, but the steps after the switch still run.
        case FORM_EDIT:
            break;
        case FORM_INSERT_DELETE:
        case FORM_ADD_REMOVE:
            setRowSelectionAction(RowSelectionAction.POPUP_FORM);
            hideSearchFields();
            setShowFormWhenJustOneRow(false);
            setSelectable(true);
            setMultiSelectMode(true);
            setActionBarVisible(true);
            if (_queriesVisible) {
                _actionBar.setQueriesVisible(true);
            }
            _actionBar.setTableMode(mode);
            if (_insert != null) {
                _insert.setText(Message.ADD.append("..."));
                _insert.setDescription(Message.ADD_A_NEW_OBJECT.args(getBusinessObjectName()));
            }
            if (_delete != null) {
                _delete.setText(Message.REMOVE);
                _delete.setDescription(Message.REMOVE_THE_SELECTED_OBJECT.args(getBusinessObjectName()));
            }
            removeNonStandardDataActions();
            setAdvanceSearchLinkVisible(false);
            break;
        case READ_ONLY:
            setRowSelectionAction(RowSelectionAction.FIRE_ACTION_PERFORMED);
            hideSearchFields();
            setQueriesVisible(false);
            setQuickSearchVisible(false);
            setSearchVisible(false);
            setMultiSelectMode(false);
            _actionBar.setTableMode(mode);
            setAdvanceSearchLinkVisible(false);
            break;
        case CONFIGURE:
            setCellProvider(new ConfigurableTableCellProvider(this));
            setRowSelectionAction(RowSelectionAction.DO_NOTHING);
            setSelectable(false);
            setPagingBarVisible(false);
            setActionBarVisible(false);
            // Validate first so _columns is populated before the sample rows are sized from it.
            validate();
            // Builds placeholder rows, one "Sample" value per column; for example 4 columns give
            // 10 rows of 4 values each.
            int numSampleRows = 10;
            int numColumns = _columns.size();
            ArrayList rows = new ArrayList();
            for (int i = 0; i < numSampleRows; i++) {
                BaseTableRow row = new BaseTableRow(this);
                for (int j = 0; j < numColumns; j++) {
                    row.addValue("Sample");
                }
                rows.add(row);
            }
            this.setRows(rows);
            setAdvanceSearchLinkVisible(false);
            break;
        case SELECTION:
            setActionBarVisible(true);
            _actionBar.setTableMode(mode);
            if (_insert != null) {
                _insert.setText(Message.ADD.append("..."));
                _insert.setDescription(Message.ADD_A_NEW_OBJECT.args(getBusinessObjectName()));
            }
            if (_delete != null) {
                _delete.setText(Message.REMOVE);
                _delete.setDescription(Message.REMOVE_THE_SELECTED_OBJECT.args(getBusinessObjectName()));
            }

            setRowSelectionColumnVisible(true);
            setAdvanceSearchLinkVisible(false);

            break;
        default:
            throw new RMRuntimeException();
        }
        // Runs for every mode after the switch, so a new cell provider set in CONFIGURE is reset
        // too. Rows and the options menu are then refreshed to match the new mode.
        _cellProvider.reset();
        setModeOnAllRows();
        reloadOptionsMenu();
    }

    public TableMode getMode() {
        return _mode;
    }

    public void setRowSelectionAction(RowSelectionAction rowSelectionAction) {
        _rowSelectionAction = rowSelectionAction;
        _columnModel.setRowSelectionAction(rowSelectionAction);
        // Showing the form when only one row matches is switched on for every action except
        // FIRE_ACTION_PERFORMED and JUST_SELECT. A null action also switches it on. Callers that
        // need another value must call setShowFormWhenJustOneRow afterwards.
        if (_rowSelectionAction == null
                || (_rowSelectionAction != RowSelectionAction.FIRE_ACTION_PERFORMED &&  _rowSelectionAction != RowSelectionAction.JUST_SELECT)) {
            _showFormWhenJustOneRow = true;
        } else {
            _showFormWhenJustOneRow = false;
        }
    }

    public void setShowFormWhenJustOneRow(boolean showFormWhenJustOneRow) {
        _showFormWhenJustOneRow = showFormWhenJustOneRow;
    }

    public int getMinSelectedIndex() {
        return _selectionModel.getMinSelectedIndex();
    }

    public int getMaxSelectedIndex() {
        return _selectionModel.getMaxSelectedIndex();
    }

    public static void setDefaultRowSelectionAction(RowSelectionAction defaultRowSelectionAction) {
        s_defaultRowSelectionAction = defaultRowSelectionAction;
    }

    public static RowSelectionAction getDefaultRowSelectionAction() {
        return s_defaultRowSelectionAction;
    }

    /**
     * Set whether new rows are added to the table.
     * 
     * @param addNewRowsToTable
     *            true: Allow new rows to be added
     */
    public void setAddNewRowsToTable(boolean addNewRowsToTable) {
        _addNewRowsToTable = addNewRowsToTable;
    }

    /**
     * Get the column's header label.
     * 
     * @param attribute
     *            the attribute. If it is not one of this table's attributes, the attribute's own column label is used.
     */
    public String getColumnLabel(Attribute attribute) {
        // For one of this table's attributes, the label comes from the live column header. If that
        // column is missing, an RMRuntimeException is thrown rather than falling back to the
        // attribute label.
        if (_attributes.contains(attribute)) {
            int col = getModelColumn(attribute);
            TableColumn tc = _columnModel.getColumn(col);
            if (tc != null) {
                return tc.getHeaderValue() + "";
            }
            throw new RMRuntimeException();
        }
        return attribute.getColumnLabel().getUnTranslatedText();
    }

    /**
     * Clear all defaults. This table will not have a default value for any attributes.
     */
    public void clearDefaults() {
        // The map is emptied but kept; getDefaults returns null only when no default was ever set.
        if (_defaults != null) {
            _defaults.clear();
        }
    }

    /**
     * get the defaults for this table.
     * 
     * @return defaults
     */
    public Map<Attribute, Object> getDefaults() {
        // May return null when setDefault was never called.
        return _defaults;
    }

    /**
     * Set the default value for a column. When inserting a new row to this table, it will be given the default values.
     * 
     * @param attribute
     *            the attribute that the default applies to
     * @param value
     * 
     */
    public void setDefault(Attribute attribute, Object value) {
        // The defaults map is created lazily on the first default.
        if (_defaults == null) {
            _defaults = new HashMap<Attribute, Object>();
        }
        _defaults.put(attribute, value);
    }

    protected boolean isDrillable(Attribute attribute) {
        if (attribute.getType() instanceof BusinessObjectDefinition<?>) {
            Application app = Application.getInstance();
            if (app.isDrillable((BusinessObjectDefinition<?>) attribute.getType())) {
                // Account references and multi-select attributes are never drillable, even when
                // the application allows drilling into that type.
                if (attribute.getType() != ApplicationAccount.DEFINITION && !attribute.isMultiSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean supportsAddingUnsavedRecords() {
        // Unsaved records can only be added when the table sits in a RelatedTableTab.
        return getRelatedTableTab() instanceof RelatedTableTab;
    }

    /**
     * The model and the column model are both updated so that data and columns stay aligned.
     */
    public void setRowSelectionColumnVisible(boolean rowSelectionColumnVisible) {
        _model.setRowSelectionColumnVisible(rowSelectionColumnVisible);
        _columnModel.setRowSelectionColumnVisible(rowSelectionColumnVisible);

    }

    public boolean isRowSelectionColumnVisible() {
        return _model.isRowSelectionColumnVisible();
    }

    public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException {
        // A date value always matches the whole day, whatever operator is passed. For example, 5
        // March 00:00 gives the range from 5 March 00:00 up to, but not including, 6 March 00:00.
        // The value must be a Date in that case.
        if (attribute.getType().getJavaClass() == Date.class) {
            // A date matches the whole day.
            Date date = (Date) value;
            Date maxDate = DateUtil.addDayToDate(date, 1);
            return attribute.isGreaterThanOrEqualTo(date).and(attribute.isLessThan(maxDate));
        }
        // The two CONTAINS operators call value.toString(), so value must not be null for them.
        if (operator == Operator.CONTAINS) {
            return attribute.contains(value.toString());
        }
        if (operator == Operator.CONTAINS_IGNORE_CASE) {
            return attribute.containsIgnoreCase(value.toString());
        }
        if (operator == Operator.CONTAINS_SET) {
            return attribute.containsSet(value);
        }
        if (operator == Operator.NOT_CONTAINS_SET) {
            return attribute.notContainsSet(value);
        }
        if (operator == Operator.IN_SET) {
            return attribute.inSet(value);
        }
        if (operator == Operator.NOT_IN_SET) {
            return attribute.notInSet(value);
        }
        if (operator == Operator.ANY_IN_SET) {
            return attribute.anyInSet(value);
        }
        if (operator == Operator.NOT_ANY_IN_SET) {
            return attribute.notAnyInSet(value);
        }
        if (operator == Operator.EQUAL_TO_SET) {
            return attribute.isEqualToSet(value);
        }
        if (operator == Operator.NOT_EQUAL_TO_SET) {
            return attribute.isNotEqualToSet(value);
        }
        // Any other operator falls back to plain equality.
        return attribute.isEqualTo(value);
    }

    public final int getPreferredWidth() {
        return _preferredWidth;
    }

    public final int getPreferredHeight() {
        return _preferredHeight;
    }

    protected void setPreferredWidth(int preferredWidth) {
        _preferredWidth = preferredWidth;
    }

    protected void setPreferredHeight(int preferredHeight) {
        _preferredHeight = preferredHeight;
    }

    @Override
    public void convertToCurrency(Currency convertToCurrency) {
        // Setting the same currency again does nothing, so totals are not reset again.
        if(ObjectUtil.equals(_convertToCurrency, convertToCurrency)) {
            return;
        }
        // The control is only updated when it differs, so a value the control already holds is
        // left as it is.
        if(!ObjectUtil.equals(_currencyControl.getValue(), convertToCurrency)) {
            _currencyControl.setValue(convertToCurrency);
        }
        Currency curr = convertToCurrency;
        if(convertToCurrency != null && convertToCurrency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency())) {
            curr = this.getParentForm().getCurrencyForExchangeRate();
        }
        if(curr == null) {
            curr = convertToCurrency;
        }
        
        
        _convertToCurrency = convertToCurrency;
        // A null currency hides the revert button and clears the control; a non-null one shows the
        // button. The button may not exist yet.
        if(convertToCurrency == null) {
            if(_revertCurrency != null) {
                _revertCurrency.setVisible(false);
            }
            _currencyControl.setValue(convertToCurrency);
        } else {
            if(_revertCurrency != null) {
                _revertCurrency.setVisible(true);
            }
        }
        // Totals depend on the display currency.
        _model.resetTotalsRow();
    }

    @Override
    public void setCurrency(Currency currency) {
    }

    /**
     * Create a search control (textfield, checkbox, date field, select control, depending on the attribute)
     */
    public FormControl createSearchControl(Attribute attribute) {
        // An unmapped attribute that names a search-by attribute is searched through that
        // attribute's control instead of its own.
        if (attribute != null && !attribute.isMapped() && attribute.getSearchByAttribute() != null) {
            return getCellProvider().createSearchControl(this, attribute.getSearchByAttribute());
        }
        return getCellProvider().createSearchControl(this, attribute);
    }

    public DataAction getInsertDataAction() {
        return _insert;
    }

    public DataAction getDeleteDataAction() {
        return _delete;
    }

    /**
     * The advanced search link and the search bar are shown or hidden together with the flag.
     */
    public void setSearchable(boolean searchable) {
        setAdvanceSearchLinkVisible(searchable);
        setSearchVisible(searchable);
        _searchable = searchable;
    }

    /**
     * Refreshes table's current query, maintaining the current page.
     */
    public void refresh() {
        if (getCurrentQuery() == null) {
            s_log.warn("don't know how to refresh table when current query is null");
        } else {
            // The page is read before searching and restored afterwards, so the user stays on the
            // same page. Page 0 is not restored explicitly.
            int page = getPage();
            search(getCurrentQuery(), true);
            if (page > 0) {
                setPage(page);
            }
        }
    }

    public BaseImage getIcon() {
        // Without an explicit icon, the definition's icon path with "24" appended is used. The
        // result is null when neither exists.
        if (_icon == null && _bod != null) {
            return BaseImage.getImage(ResourcePath.IMAGE_ICON, _bod.getIconPath() + "24");
        }
        return _icon;
    }

    protected void setIcon(BaseImage icon) {
        _icon = icon;
    }

    /**
     * Validate and save the changes made in the table's rows within a transaction.
     * 
     * @throws ValidationException
     * @throws PersistenceException
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
    public void saveChanges() throws ValidationException, PersistenceException {
        // The order matters. All rows are validated before any object is changed, changes are
        // applied to the objects before anything is saved, and any Throwable rolls back the whole
        // transaction.
        validateControls();
        applyChanges();
        saveOrUpdate();
    }

    /**
     * Return the pending inserted objects as a list.
     * 
     * @return The list or an empty list.
     */
    public List<Persistent> getPendingInserts() {
        // Returns a copy, so callers can change the list without touching the pending state.
        if (_pendingInserts == null) {
            return new ArrayList<Persistent>();
        }
        return new ArrayList<Persistent>(_pendingInserts);
    }

    /**
     * Return the pending updated objects as a list.
     * 
     * @return The list or an empty list.
     */
    public List<Persistent> getPendingUpdates() {
        if (_pendingUpdates == null) {
            return new ArrayList<Persistent>();
        }
        return new ArrayList<Persistent>(_pendingUpdates);
    }

    /**
     * Return the pending deleted objects as a list.
     * 
     * @return The list or an empty list.
     */
    public List<Persistent> getPendingDeletes() {
        if (_pendingDeletes == null) {
            return new ArrayList<Persistent>();
        }
        return new ArrayList<Persistent>(_pendingDeletes);
    }

    /**
     * Validate the controls of all rows.
     * 
     * @throws ValidationException
     *             if any control does not have a valid value.
     */
    public void validateControls() throws ValidationException {
        int numRows = getRowCount();
        // Reasons are collected from every row and thrown together, so one bad row does not hide
        // errors in later rows.
        ArrayList errors = new ArrayList();
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            try {
                row.validateControls();
            } catch (ValidationException v) {
                errors.addAll(v.getReasons());
            }
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Apply changes to the data objects; don't do any db work yet.
     */
    public void applyChanges() {
        // A paged table is moved to page 0 and then walks every row across all pages using the
        // total row count. An unpaged table only walks its visible rows.
        if (getPageCount() > 0) {
            setPage(0);
            int numRows = getTotalRowCount();
            for (int i = 0; i < numRows; i++) {
                TableRow row = getRow(i);
                row.applyChanges();
            }
        } else {
            int numRows = getRowCount();
            for (int i = 0; i < numRows; i++) {
                TableRow row = getRow(i);
                row.applyChanges();
            }
        }
    }

    public void saveOrUpdate() throws PersistenceException {
        // Saves every row across all pages, not just the current page.
        int numRows = getTotalRowCount();
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            row.saveOrUpdate();
        }
    }

    protected void commitChanges() throws PersistenceException {
        PersistenceService.getInstance().commit();
    }

    public void showRecentlyViewed(List<Serializable> recentKeys) {
        hideSearchFields();
        // An empty key list clears the table instead of running a query.
        if (recentKeys.isEmpty()) {
            reset();
        } else {
            ObjectQuery query = createRecentlyViewedQuery(recentKeys);
            setRowLevelSecurity(query);
            search(createRecentlyViewedQuery(recentKeys));
        }
        
        Message businessObjectPlural = getBusinessObjectPlural();
        if(businessObjectPlural.equals("Business Processes") && this.toString().equals("WorkflowTable")) {
            setTitle(Message.RECENTLY_VIEWED_WORKFLOWS);
        } else {
            setTitle(MessageCommon.RECENTLY_VIEWED.append("..."));
        }
    }
    
    public void setSearchTitle(Message title) {
        if(_actionBar != null) {
            _actionBar.setTitle(title);
        }
    }

}

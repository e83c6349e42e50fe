package com.jalvolio.ui.table;
import com.lowagie.text.Rectangle;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.StringProperty;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.pdf.DownloadTableToPDFAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceMode;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.general.DefaultPageSizePreference;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.AdvancedDownloadTableAction;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.DownloadTableToCSVAction;
import com.jalvolio.ui.action.DownloadTableToConfluenceAction;
import com.jalvolio.ui.action.DownloadTableToExcelAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.action.RefreshTableAction;
import com.jalvolio.ui.action.ShowPieChartAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

	private static final Logger s_log = Logger.getLogger(BaseTable.class.getName());
	
	public static final DefaultPageSizePreference PREFERENCE_DEFAULT_PAGE_SIZE = new DefaultPageSizePreference();

	public static final String COMPONENT_TYPE = "table";

	public static final ConfigurableProperty COLUMN_ORDER = new StringProperty(COMPONENT_TYPE, "columnOrder");

	private static RowSelectionAction s_defaultRowSelectionAction = RowSelectionAction.POPUP_FORM;

	private static final Message s_defaultNullText = Message.NONE;
	
	private Boolean ignoreRLSWhileSearch = false;
	
	private Boolean _searchFromAvailableMinusAllowedObjects = false;
	
	private Boolean _searchFromAllowedObjectsOnly = false;
	
	private AttributeList<AdfGroupObject> explicitlyAssignedObjects = null;
	
	private List explicitlyAvailableObjects = null;
	
	private static final Map<Attribute, Message> s_nullTextByAttribute = new HashMap<Attribute, Message>();

	
	protected BaseTableModel _model;
	private BaseTableColumnModel _columnModel;
	private final BaseTableSelectionModel _selectionModel;
	private final ArrayList<BaseTableListener> _listeners = new ArrayList<BaseTableListener>();
	private boolean _showSearchFields = false;

	BusinessObjectDefinition<? extends Persistent> _bod;
	private final ArrayList<ObjectQuery<? extends Persistent>> _queries = new ArrayList<ObjectQuery<? extends Persistent>>();
	private ObjectQuery<? extends Persistent> _defaultQuery;
	private ObjectQuery<? extends Persistent> _currentQuery;
	private ObjectQuery<? extends Persistent> _rowLevelSecurity;
	private Expression _originalExpression;

	/** The action bar that appears at the top of the table. */
	public TableActionBar _actionBar;
	private final TablePagingBar _pagingBar;
	private BaseMenuBar _optionsMenuBar;
	BaseMenu _optionsMenu;
	private InternalTable _internalTable;
	private HashMap<String, BaseFont> _fontsByRowCol;
	private TableCellProvider _cellProvider;

	private List<OrderBy> _currentOrderBy = new ArrayList<OrderBy>();

	// Attributes
	private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
	private PersistenceMode _persistenceMode = PersistenceMode.NONE;
	private RowSelectionAction _rowSelectionAction;
	private boolean _showFormWhenJustOneRow = false;
	private boolean _addNewRowsToTable = true;
	private TableMode _mode = TableMode.NORMAL;

	private final ArrayList<Attribute> _drillAttributes = new ArrayList<Attribute>();
	private int _ignoreEventCounter = 0;
	private Map<Attribute, Object> _defaults;
	private ArrayList<Serializable> _lastIdentifiersDeleted;
	private ArrayList<Persistent> _lastObjectsDeleted;
	private int _preferredWidth = 800;
	private int _preferredHeight = 400;
	
	private Currency _convertToCurrency = null;

	private Message _businessObjectName;
	private Message _businessObjectPlural;
	private InsertAction _insert;
	private DeleteAction _delete;
	AdvancedDownloadTableAction _advancedDownloadTableAction;
	private DownloadTableToExcelAction _downloadTableToExcelAction;
	private DownloadTableToPDFAction _downloadTableToPDFAction;
	private DownloadTableToCSVAction _downloadTableToCSVAction;
	private DownloadTableToConfluenceAction _downloadTableToConfluenceAction;
	
	private RefreshTableAction _refreshTableAction;

	private ShowPieChartAction _showPieChartAction;

	AbstractAction _queryAction;

	private boolean _searchable = true;
	private final BaseLabel _noRecordsFound;

	private BaseImage _icon;
	
	private boolean _shouldOpenSubFormsInViewMode = false;
	private boolean _queriesVisible = true;
	private boolean _sortable = true;
	
	private final HashMap<Class<? extends DataAction>, DataAction> _dataActionsByClass = new HashMap<Class<? extends DataAction>, DataAction>();
	private BaseTableColumn _selectedColumn;
	private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
	private final List<BaseTableColumn> _columnsInDefaultOrder = new ArrayList<BaseTableColumn>();

	private String _ref;
	private final ConfigurablePropertyMap _properties;
	private boolean _validated = false;
	private Component _titleComponent;

	private boolean _base = true;
	
	/** Attributes to be prefetched */
	private final ArrayList<Attribute> _eagerAttributes = new ArrayList<Attribute>();

	private Message _title;
	private boolean _multiCurrencyInitialized = false;
	private final SelectControl _currencyControl = new SelectControl(Message.CURRENCY, false);
	private BaseButton _revertCurrency;
	private boolean _optionsVisible = true;
	
	private boolean _editAllApplicable = true;

	private boolean _queryActionApplicable = true;
	
	private boolean _downloadActionApplicable = true;
	
	private boolean _shouldDisplaySelectAllShowOptions = true;
	
	private ArrayList<Persistent> _pendingInserts = null;
	private ArrayList<Persistent> _pendingUpdates = null;
	private ArrayList<Persistent> _pendingDeletes = null;
	
	private RelatedTableTab _relatedTableTab = null;
	
	private AdvancedSearchColumn _advancedSearchColumn = null;

	private ObjectQuery<? extends Persistent> _origQuery;
	private Class _namedFormClass = null;
	
	private boolean _customizeActionApplicable = true;
	
	private static ArrayList<Attribute> _addedAttributesInTableAfterAdvancedSearch = new ArrayList<Attribute>();
	
	private ObjectQuery<? extends Persistent> _lastQuery;
	
    private boolean _searchMode;
	
    /**
     * The ref of the group that created this table.
     */
    private String _createdByGroupRef; 
    
    private boolean _expands = false;

    private Message _defaultNullText;
    
    private Map<Attribute, Message> _nullTextByAttribute;

    private boolean _preserveSelectionsAcrossPages = false;
    
    private RowDisplayMode _rowDisplayMode = RowDisplayMode.SHOW_ALL;

    private List<Serializable> _selectedKeys = new ArrayList<Serializable>();

    private int _selectAllRowsThreshold = 1000;

    /** The paper size of the PDF doc that generates a PDF for this table */
    private Rectangle _pdfPaperSize = null;

    private RowDisplayMode _origRowDisplayMode;

    /**
     * Construct a table using a particular BusinessObjectDefinition.
	 *
     * @param bod
     *            the BusinessObjectDefinition.
     */
	public BaseTable(final BusinessObjectDefinition<? extends Persistent> bod) {
		this(bod, 0);
	}

	/**
	 * Construct a table with no BusinessObjectDefinition and the given page size.
	 *
	 * @param pageSize
	 *            the page size.
	 */
	public BaseTable(final int pageSize) {
		this(null, pageSize);
	}

	/**
	 * Construct a table with no BusinessObjectDefinition associated.
	 */
	public BaseTable() {
		this(null, 0);
	}

	/**
	 * Builds the table for a business object definition, which may be null. The ref is the
	 * definition's ref, a dot and the simple class name, or only the class name without a
	 * definition; it keys the configurable properties, so renaming a subclass changes the
	 * configuration it reads.
	 */
	public BaseTable(final BusinessObjectDefinition<? extends Persistent> bod, final int pageSize) {
		super();
		_bod = bod;

        StringBuffer ref = new StringBuffer();

        if (bod != null) {
		    _businessObjectName = _bod.getName();
		    _businessObjectPlural = _bod.getPlural();
		    ref.append(this.getBusinessObjectDefinition().getRef());
            ref.append(".");
		} else {
		    _businessObjectName = Message.UNDEFINED;
		    _businessObjectPlural = Message.UNDEFINED;
		}

        ref.append(ClassUtil.getSimpleName(this));

        _ref = ref.toString();
        _properties = new ConfigurablePropertyMap(_ref);

		// The selection model must exist before the table model and the internal table, both of
		// which are given it.
		_selectionModel = new BaseTableSelectionModel();
		_model = new BaseTableModel(this, _selectionModel, pageSize);
		_columnModel = new BaseTableColumnModel(this);
		_cellProvider = new DefaultTableCellProvider(this);

		setStyleName("default");

		_actionBar = new TableActionBar(this);
		add(_actionBar);

		_pagingBar = new TablePagingBar(this);
		add(_pagingBar);

		Row row = new Row();
		// An empty row holds the title slot at index 0 until a real title is set.
		setTitle(row); // don't do anything with the title yet

		// allow multiple selection
		_selectionModel.setSelectionMode(2);
		_internalTable = new InternalTable(this, _model, _columnModel, _selectionModel);
		_internalTable.setSelectionEnabled(false);

		add(_internalTable);

		add(new Line(1, BaseColor.TABLE_BORDER));

		// Add in actions
		if (_bod != null) {

			// Every data action of the definition is indexed by class, but only those shown on
			// tables and allowed are placed on the action bar.
			for (DataAction dataAction : this._bod.getDataActions()) {
				this._dataActionsByClass.put(dataAction.getClass(), dataAction);
				if (dataAction.isShownOnTable() && dataAction.isAllowed()) {
					this.addDataAction(dataAction);
				}
			}

			this.addDataAction(_bod.createInsertAction());
			this.addDataAction(_bod.createDeleteAction());
			addNonStandardDataActionsToRight();
			// These getters are called only for their side effect of creating the actions.
			this.getRefreshTableAction();
			this.getDownloadTableToExcelAction();
			this.getDownloadTableToPDFAction();
			this.setRowLevelSecurity(_bod.getRowLevelSecurity());
			
		} else {
			// Without a definition there are no queries or forms, so the bars, the single-row form
			// and the selection column are hidden.
			setActionBarVisible(false);
			setPagingBarVisible(false);
			setShowFormWhenJustOneRow(false);
			setRowSelectionColumnVisible(false);
		}

		_model.addTableModelListener(new MyTableModelListener(this));

		_noRecordsFound = new NoteLabel(Message.NO_RECORDS_FOUND);
		_noRecordsFound.setFont(BaseFont.DEFAULT_ITALIC);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		cld.setInsets(new Insets(0, 2, 0, 0));
		_noRecordsFound.setLayoutData(cld);
		add(_noRecordsFound);

		setQuickSearchVisible(false);

	}

	/**
	 * Hook for subclasses to add actions after the insert and delete actions; called from the
	 * constructor, so an override runs before its subclass fields are initialised.
	 */
	protected void addNonStandardDataActionsToRight() {
		// default is to do nothing
	}
	
	protected boolean shouldRemoveRowsAfterDeleteOnForm() {
		return true;
	}
	
	protected boolean shouldRefreshTableOnFormClose() {
		return false;
	}

	public void setMaxPageLinks(int maxPageLinks) {
		_pagingBar.setMaxPageLinks(maxPageLinks);
	}

	/**
	 * The internal table is updated too, so the field and the displayed model stay the same.
	 */
	protected void setModel(BaseTableModel model) {
		_model = model;
		_internalTable.setModel(model);
	}

	public BaseTableModel getModel() {
		return _model;
	}

	protected void setColumnModel(BaseTableColumnModel columnModel) {
		_columnModel = columnModel;
		_internalTable.setColumnModel(columnModel);
	}

	/**
	 * Both bounds are inclusive; a negative first row yields an empty collection.
	 */
	public Collection<Persistent> getObjects(int firstRow, int lastRow) {
		ArrayList objects = new ArrayList<Persistent>();

		if (firstRow >= 0) {

			for (int i = firstRow; i <= lastRow; i++) {
				objects.add(getObject(i));
			}

			return objects;
		}

		return objects;
	}

	protected void setBusinessObjectName(Message name) {
		_businessObjectName = name;
		if (_insert != null) {
			_insert.setBusinessObjectName(name);
		}
	}

	/**
	 * Runs once per table and only when several currencies are active; it adds a currency selector
	 * and a hidden revert button to the action bar.
	 */
	public void setMultiCurrencyAwareonTable() {
		if (Currency.isSingleCurrency() == false && _multiCurrencyInitialized == false) {
			_currencyControl.setVisible(true);
			_currencyControl.setDisplayNullOption(true);
			_currencyControl.setNullText(Message.CONVERT_TO);
			_currencyControl.setMode(FormMode.EDIT);
			for (Currency objCurrency : Currency.selectAllActiveCurrencies().execute()) {
				_currencyControl.addOption(objCurrency);
			}
			addDataAction(_currencyControl);
			_currencyControl.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The PDF download action is reset after conversion so an export reflects the
					// converted amounts.
					convertToCurrency((Currency) _currencyControl.getValue());
					
					resetTableonPdfAction();
					
				}
			});
			_revertCurrency = new BaseButton(Message.REVERT);
			_revertCurrency.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					convertToCurrency(null);
				}

			});
			_revertCurrency.setVisible(false);
			addDataAction(_revertCurrency);

			_multiCurrencyInitialized = true;
		}

	}

	protected void updateRevertButton() {
		// Nothing to update when multi-currency controls were never created.
		if (_revertCurrency == null) {
			return;
		}
		if (_convertToCurrency != null) {
			_revertCurrency.setVisible(true);
		} else {
			_revertCurrency.setVisible(false);
		}
	}

	protected void resetTableonPdfAction() {
		
		this.getDownloadTableToPDFAction().resetTable(this);
	}

	protected void setBusinessObjectPlural(final Message plural) {
		_businessObjectPlural = plural;
		// An explicit title takes precedence over the plural name on the action bar.
		if (_title == null) {
			_actionBar.setTitle(plural);
		}
	}

	public Message getBusinessObjectName() {
		return _businessObjectName;
	}

	public Message getBusinessObjectPlural() {
		return _businessObjectPlural;
	}

	/**
	 * Sets the component shown at the top of the table, replacing the previous one.
	 *
	 * @param titleComponent
	 */
	public void setTitle(Component titleComponent) {
		if (_titleComponent != null) {
			remove(_titleComponent);
		}
		_titleComponent = titleComponent;
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		titleComponent.setLayoutData(cld);
		add(_titleComponent, 0);
	}

	public Component getTitleComponent() {
		return _titleComponent;
	}

	public void setSortable(boolean sortable) {
		_sortable = sortable;
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	public void setCellProvider(TableCellProvider cellProvider) {
		_cellProvider = cellProvider;
		_internalTable.setCellProvider(cellProvider);
	}

	public TableCellProvider getCellProvider() {
		return _cellProvider;
	}

	/**
	 * Has no effect on a table that is not searchable, while hiding always fires a change.
	 */
	public void showSearchFields() {
		if (_searchable) {
			_showSearchFields = true;
			fireTableChanged();
		}
	}

	public void hideSearchFields() {
		_showSearchFields = false;
		fireTableChanged();
	}

	public int getPageSize() {
		return _model.getPageSize();
	}

	public int getPageCount() {
		return _model.getPageCount();
	}

	public int getPage() {
		return _model.getPage();
	}

	/**
	 * In AUTO_CLOSE mode the persistence instance is closed before every page change, so objects
	 * loaded for the previous page should not be relied on afterwards; the selection model is then
	 * resynchronised with the new page.
	 */
	public void setPage(int page) {
		if (_persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}

		_model.setPage(page);
		updateSelectionModel();

	}

	public void nextPage() {
		if (_persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}

		_model.nextPage();
		updateSelectionModel();

	}

	public void previousPage() {
		if (_persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}

		_model.previousPage();
		updateSelectionModel();

	}

	public void firstPage() {
		if (_persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}

		_model.firstPage();
		updateSelectionModel();

	}

	public void lastPage() {
		if (_persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}

		_model.lastPage();
		updateSelectionModel();
	}

	// ---------------------------------------------------------------------------------------------------------------------
	// Model Data Access Functions
	// ---------------------------------------------------------------------------------------------------------------------

	public TableRow getRow(int row) {
		// The row is stamped with the table's current mode each time it is fetched, since the mode
		// can change after the row is built.
		TableRow tableRow = _model.getRow(row);
		if (tableRow != null) {
			tableRow.setTableMode(this.getMode());
		}
		return tableRow;
	}

	/**
	 * Returns -1 when nothing is selected and throws when more than one row is selected, so
	 * callers that allow multiple selection must use getSelectedObjects instead.
	 */
	public int getSelectedRow() {
		int min = _selectionModel.getMinSelectedIndex();
		int max = _selectionModel.getMaxSelectedIndex();

		if (min == -1) {
			return -1;
		}

		if (min != max) {
			throw new RMRuntimeException("Can't call getSelectedRow when multiple rows are selected!");
		}
		return min;
	}

	public List<Persistent> getSelectedObjects() {
		return getSelectedObjects(true);
	}

	public List<Persistent> getSelectedObjects(boolean acrossAllPages) {
		List<Persistent> objects = new ArrayList<Persistent>();

		// When selections are kept across pages and the caller wants them all, objects are
		// reloaded by primary key from _selectedKeys instead of read from the current page; a key
		// that fails to load is logged and skipped, so the list can be shorter than the number of
		// selected keys.
		if (_preserveSelectionsAcrossPages && acrossAllPages && !_selectedKeys.isEmpty()) {
			Class c = getBusinessObjectDefinition().getJavaClass();
			for (Serializable key : _selectedKeys) {
				try {
					Persistent p = (Persistent) Application.getInstance().getPersistenceService().load(c, key);
					objects.add(p);
				} catch (PersistenceException e) {
					s_log.error(e);
				}
				
			}

			return objects;

		}

		// Otherwise only rows on the current page are scanned, from the lowest to the highest
		// selected index, keeping those still selected; with no selection the minimum is negative
		// and an empty list is returned.
		int minSelectedRow = getMinSelectedIndex();
		int maxSelectedRow = getMaxSelectedIndex();

		if (minSelectedRow >= 0) {
			for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
				if (isSelected(i)) {
					objects.add(getObject(i));
				}
			}
			return objects;
		}

		return objects;
	}

	/**
	 * Reads across all pages, so it throws if several objects are selected even when only one is
	 * visible on the current page.
	 */
	public Persistent getSelectedObject() {
		List objects = getSelectedObjects();
		if (objects.isEmpty()) {
			return null;
		}
		if (objects.size() == 1) {
			return (Persistent) objects.get(0);
		}

		throw new RMRuntimeException("Can't call getSelectedObject when more than one object is selected!");
	}

	public boolean setSelectionInterval(int from, int to) {
		// Keys are updated before the selection model so the cross-page key list already matches
		// when the model reports the change; this call replaces the previous selection.
		updateSelectedKeys(from, to, true, true);
		return _selectionModel.setSelectionInterval(new TableRowInterval(from, to));
	}

	public boolean addSelectionInterval(int from, int to) {
		// Unlike setSelectionInterval, existing keys are kept and the new range is added to them.
		updateSelectedKeys(from, to, false, true);
		return _selectionModel.addSelectionInterval(new TableRowInterval(from, to));
	}

	/**
	 * Mirrors a row range into _selectedKeys so a selection survives paging; does nothing unless
	 * _preserveSelectionsAcrossPages is set. The range is inclusive, so from 2 to 4 touches rows
	 * 2, 3 and 4.
	 */
	private void updateSelectedKeys(int from, int to, boolean clearSelections, boolean selected) {
		if (_preserveSelectionsAcrossPages) {
			if (clearSelections) {
				_selectedKeys.clear();
			}
			// Every row in the range must resolve to an object on the current page, because its
			// primary key is read without a null check.
			for (int i = from; i <= to; i++) {
				Persistent obj = getObject(i);
				Serializable key = obj.getPrimaryKey();
				if (selected) {
					// Keys are added only once, so selecting an already selected row leaves the
					// list unchanged.
					if (!_selectedKeys.contains(key)) {
						_selectedKeys.add(key);
					}
				} else {
					_selectedKeys.remove(key);
				}
			}
		}
	}

	public boolean removeSelectionInterval(int from, int to) {
		updateSelectedKeys(from, to, false, false);
		return _selectionModel.removeSelectionInterval(new TableRowInterval(from, to));
	}

	public boolean selectRow(int row) {
		// Selecting a single row clears the other keys first, matching the single-row selection in
		// the model.
		updateSelectedKeys(row, row, true, true);
		return _selectionModel.selectRow(row);
	}

	public void selectObject(Persistent object) {
		// Only objects on the current page can be selected; an object elsewhere is silently
		// ignored.
		int row = indexOfOnCurrentPage(object);
		if (row >= 0) {
			selectRow(row);
		}
	}

	public boolean clearSelection() {
		return clearSelection(true);
	}

}

/*
 * Echo2 column component that lists persistent objects page by page and lets the user search,
 * sort, select, insert, open, drill into and delete them. A search copies an ObjectQuery, adds
 * row-level security, exclusions and eager fetches, runs it, and passes the results to
 * BaseTableModel as an ObjectTableRowList. BaseTableColumnModel and InternalTable render those
 * rows, and listeners learn of changes through fireTableChanged. Columns enter the model only in
 * validate, so validate must run before rows are shown. In the FORM_* modes, changes are held in
 * pending lists instead of being committed, and downloads read either the loaded rows or a fresh
 * attribute query.
 */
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
import nextapp.echo2.app.list.ListSelectionModel;
import com.jalvolio.app.admin.bpm.BusinessProcessTable;
import com.jalvolio.app.admin.bpm.WorkflowTable;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.AttributeValidationException;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadRow;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.CompositeKey;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectHibernateService;
import com.jalvolio.or.multiselect.MultiSelectPopupControl;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.EditQueryAction;
import com.jalvolio.ui.action.SaveQueryAction;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.AllPagesSelectionsDialog;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModuleRoot;
import com.jalvolio.ui.report.table.AbstractReportTable;
import com.jalvolio.ui.report.table.TotalRow;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.TableModelEvent;
import nextapp.echo2.app.event.TableModelListener;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.table.TableColumn;
import nextapp.echo2.app.text.TextComponent;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * This is the base Table class that provides the paging, sorting and selection
 * of individual data items in rows of data from the data model.
 * <p>
 * Abstract Echo2 column that shows a list of persistent objects and drives insert, drill-down,
 * form display and delete according to its TableMode and row selection action.
 * <p>
 * The base class for all tables.
 * <p>
 * A table may have a search bar, an action bar and a paging bar.
 * <p>
 * Table over persistent rows that can carry selections across pages by primary key and can build a
 * totals row, summing loaded rows locally or asking the model for a query total.
 */
@SuppressWarnings("serial")
public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

	private static final Logger s_log = Logger.getLogger(BaseTable.class.getName());
	
	/**
	 * Shared preference; its integer value becomes the page size when a table enters POPUP_LIST
	 * mode.
	 */
	public static final DefaultPageSizePreference PREFERENCE_DEFAULT_PAGE_SIZE = new DefaultPageSizePreference();

	public static final String COMPONENT_TYPE = "table";

	/**
	 * Configured property holding the column order that reorderColumns reads; each entry is
	 * matched against the last part of a column ref.
	 */
	public static final ConfigurableProperty COLUMN_ORDER = new StringProperty(COMPONENT_TYPE, "columnOrder");

	/**
	 * Static and shared: doActionPerformed and showForm fall back to it whenever a table's own row
	 * selection action is null, so changing it affects every such table.
	 */
	private static RowSelectionAction s_defaultRowSelectionAction = RowSelectionAction.POPUP_FORM;

	/**
	 * Last fallback in getNullText, used when no per-attribute text and no table default text is
	 * set.
	 */
	private static final Message s_defaultNullText = Message.NONE;
	
	/**
	 * When true, search and getDefaultQuery leave out the row-level security query and instead
	 * exclude the explicitly assigned or explicitly available objects by key.
	 */
	private Boolean ignoreRLSWhileSearch = false;
	
	private Boolean _searchFromAvailableMinusAllowedObjects = false;
	
	private Boolean _searchFromAllowedObjectsOnly = false;
	
	/**
	 * Objects whose keys are excluded with a NOT IN clause while row-level security is ignored.
	 */
	private AttributeList<AdfGroupObject> explicitlyAssignedObjects = null;
	
	/**
	 * Second exclusion list for ignored row-level security; in search it is applied after the
	 * assigned objects and so takes their place when both are set.
	 */
	private List explicitlyAvailableObjects = null;
	
	/**
	 * Null texts shared by every table, keyed by attribute; getNullText reads them after a table's
	 * own per-attribute texts and before the table default.
	 */
	private static final Map<Attribute, Message> s_nullTextByAttribute = new HashMap<Attribute, Message>();

	
	/**
	 * Holds the rows, paging, totals and sorting; setModel replaces it and rebinds the internal
	 * table at the same time.
	 */
	protected BaseTableModel _model;
	private BaseTableColumnModel _columnModel;
	/**
	 * Row selection for the current page only; when selections are preserved, the keys of rows
	 * selected on other pages are kept in _selectedKeys.
	 */
	private final BaseTableSelectionModel _selectionModel;
	private final ArrayList<BaseTableListener> _listeners = new ArrayList<BaseTableListener>();
	private boolean _showSearchFields = false;

	/**
	 * Null for tables built without a business object definition; search, getDefaultQuery, inserts
	 * and downloads read it directly.
	 */
	BusinessObjectDefinition<? extends Persistent> _bod;
	private final ArrayList<ObjectQuery<? extends Persistent>> _queries = new ArrayList<ObjectQuery<? extends Persistent>>();
	private ObjectQuery<? extends Persistent> _defaultQuery;
	/**
	 * Query whose results are shown; setRows sets it, reset clears it, and refresh runs it again.
	 */
	private ObjectQuery<? extends Persistent> _currentQuery;
	/**
	 * Query whose where clause is ANDed into searches and downloads, and whose order a search
	 * takes over when it has none of its own.
	 */
	private ObjectQuery<? extends Persistent> _rowLevelSecurity;
	/**
	 * Extra condition that search adds to the caller's query whenever that query is not the
	 * row-level security query.
	 */
	private Expression _originalExpression;

	/** The action bar that appears at the top of the table. */
	public TableActionBar _actionBar;
	private final TablePagingBar _pagingBar;
	private BaseMenuBar _optionsMenuBar;
	BaseMenu _optionsMenu;
	private InternalTable _internalTable;
	private HashMap<String, BaseFont> _fontsByRowCol;
	private TableCellProvider _cellProvider;

	/**
	 * Sort order that the header cells show; sort(Attribute) compares against its first entry to
	 * decide whether to flip direction.
	 */
	private List<OrderBy> _currentOrderBy = new ArrayList<OrderBy>();

	// Attributes
	private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
	/**
	 * AUTO_CLOSE makes paging, sorting that needs a query, and searching close the current
	 * persistence instance first.
	 */
	private PersistenceMode _persistenceMode = PersistenceMode.NONE;
	/**
	 * Null means the static default row selection action applies.
	 */
	private RowSelectionAction _rowSelectionAction;
	private boolean _showFormWhenJustOneRow = false;
	/**
	 * Lets a save in a new-object popup form add the saved object to the table as a row.
	 */
	private boolean _addNewRowsToTable = true;
	private TableMode _mode = TableMode.NORMAL;

	/**
	 * Attributes whose cells drill to the referenced object instead of running the row selection
	 * action.
	 */
	private final ArrayList<Attribute> _drillAttributes = new ArrayList<Attribute>();
	/**
	 * While non-zero, fireTableChanged(BaseTableEvent) returns without notifying anyone; setRows
	 * raises it around the reset and reload so listeners receive a single event afterwards.
	 */
	private int _ignoreEventCounter = 0;
	/**
	 * Values copied into each new object by setDefaults; in doInsert the matching form fields are
	 * also made read-only.
	 */
	private Map<Attribute, Object> _defaults;
	/**
	 * Set just before rows are removed and carried by the delete event that MyTableModelListener
	 * fires for those rows.
	 */
	private ArrayList<Serializable> _lastIdentifiersDeleted;
	private ArrayList<Persistent> _lastObjectsDeleted;
	private int _preferredWidth = 800;
	private int _preferredHeight = 400;
	
	/**
	 * Currency that currency cells and new forms convert to; null shows the stored amounts.
	 */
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
	/**
	 * Columns in display order, shown or not; reorderColumns replaces this list, so long-held
	 * references go stale.
	 */
	private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
	/**
	 * Column order before any configured reordering, kept so reorderColumns can fall back to it
	 * when no order is configured.
	 */
	private final List<BaseTableColumn> _columnsInDefaultOrder = new ArrayList<BaseTableColumn>();

	private String _ref;
	private final ConfigurablePropertyMap _properties;
	/**
	 * Set once validate has added the columns to the model; rebuild clears it so the next validate
	 * does the work again.
	 */
	private boolean _validated = false;
	private Component _titleComponent;

	/**
	 * Configurable flag returned by isBase; it is separate from the base flag each column carries.
	 */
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
	
	/**
	 * Objects inserted, changed or removed while in a FORM_* mode, recorded by
	 * MyTableModelListener; each list stays null until its first entry.
	 */
	private ArrayList<Persistent> _pendingInserts = null;
	private ArrayList<Persistent> _pendingUpdates = null;
	private ArrayList<Persistent> _pendingDeletes = null;
	
	private RelatedTableTab _relatedTableTab = null;
	
	private AdvancedSearchColumn _advancedSearchColumn = null;

	/**
	 * Query in force when the advanced search column was opened; toggleAdvancedSearch restores it
	 * when the column is closed.
	 */
	private ObjectQuery<? extends Persistent> _origQuery;
	private Class _namedFormClass = null;
	
	private boolean _customizeActionApplicable = true;
	
	/**
	 * Attributes added as columns because an advanced search referred to them; closing that search
	 * removes them again.
	 */
	private final ArrayList<Attribute> _addedAttributesInTableAfterAdvancedSearch = new ArrayList<Attribute>();
	
	/**
	 * Query shown before the quick search fields were opened; closing the fields runs it again.
	 */
	private ObjectQuery<? extends Persistent> _lastQuery;
	
    /**
     * Set by setSearchMode; afterwards, closing the search fields empties the table instead of
     * restoring an earlier query.
     */
    private boolean _searchMode;
	
    /**
     * The ref of the group that created this table.
     */
    private String _createdByGroupRef; 
    
    /**
     * When true, downloads split the values of expanding business-object attributes over ten
     * cells.
     */
    private boolean _expands = false;

    private Message _defaultNullText;
    
    private Map<Attribute, Message> _nullTextByAttribute;

    /**
     * When true, selected rows are also tracked by primary key in _selectedKeys, so selections
     * survive page changes and repeated searches.
     */
    private boolean _preserveSelectionsAcrossPages = false;
    
    /**
     * Decides whether doQuickSearch limits the results to the selected keys, to the unselected
     * keys, or shows all rows.
     */
    private RowDisplayMode _rowDisplayMode = RowDisplayMode.SHOW_ALL;

    private List<Serializable> _selectedKeys = new ArrayList<Serializable>();

    /**
     * Largest number of matches that selectAllRows will turn into selected keys across pages.
     */
    private int _selectAllRowsThreshold = 1000;

    /** The paper size of the PDF doc that generates a PDF for this table */
    private Rectangle _pdfPaperSize = null;

    /**
     * Row display mode saved when the search fields or the advanced search open, and restored when
     * they close.
     */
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
	 * Builds the children in this order: title row, action bar, paging bar, internal table, a
	 * border line and the no-records note. With a definition it registers the definition's
	 * actions, the insert and delete actions, the refresh and download icons and the definition's
	 * row-level security; without one the bars, the one-row form and the selection column are
	 * turned off.
	 */
	public BaseTable(final BusinessObjectDefinition<? extends Persistent> bod, final int pageSize) {
		super();
		_bod = bod;

        // The ref is the definition's ref, a dot and the simple class name, so ref R and class
        // MyTable give R.MyTable; without a definition it is just the class name. Configured
        // properties are looked up under this ref.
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

		// The selection model must exist first, because the model and the internal table built
		// next both take it.
		_selectionModel = new BaseTableSelectionModel();
		_model = new BaseTableModel(this, _selectionModel, pageSize);
		_columnModel = new BaseTableColumnModel(this);
		_cellProvider = new DefaultTableCellProvider(this);

		setStyleName("default");

		_actionBar = new TableActionBar(this);
		add(_actionBar);

		_pagingBar = new TablePagingBar(this);
		add(_pagingBar);

		// setTitle inserts at index 0, so the title row ends up above the action and paging bars
		// added before it.
		Row row = new Row();
		setTitle(row); // don't do anything with the title yet

		// allow multiple selection
		_selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
		_internalTable = new InternalTable(this, _model, _columnModel, _selectionModel);
		// Echo2's own table selection is switched off; rows are selected through this class's
		// methods instead.
		_internalTable.setSelectionEnabled(false);

		add(_internalTable);

		add(new Line(1, BaseColor.TABLE_BORDER));

		// Add in actions
		if (_bod != null) {

			// Every action of the definition is registered by class so getDataAction can find it,
			// but only those shown on tables and allowed reach the action bar.
			for (DataAction dataAction : this._bod.getDataActions()) {
				this._dataActionsByClass.put(dataAction.getClass(), dataAction);
				if (dataAction.isShownOnTable() && dataAction.isAllowed()) {
					this.addDataAction(dataAction);
				}
			}

			// addDataAction keeps only the first insert and delete actions it sees, so one coming
			// from the loop above takes priority over these.
			this.addDataAction(_bod.createInsertAction());
			this.addDataAction(_bod.createDeleteAction());
			addNonStandardDataActionsToRight();
			// These getters create their actions lazily and add an icon for each, so calling them
			// here is what puts the icons on the action bar.
			this.getRefreshTableAction();
			this.getDownloadTableToExcelAction();
			this.getDownloadTableToPDFAction();
			// Also adds the security query to the selectable queries, through
			// setRowLevelSecurity's default.
			this.setRowLevelSecurity(_bod.getRowLevelSecurity());
			
		} else {
			setActionBarVisible(false);
			setPagingBarVisible(false);
			setShowFormWhenJustOneRow(false);
			setRowSelectionColumnVisible(false);
		}

		// Turns model events into table events and keeps the pending insert, update and delete
		// lists.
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
	 * Hook called from the constructor after the insert and delete actions are added; it runs
	 * before any field initialiser of a subclass.
	 */
	protected void addNonStandardDataActionsToRight() {
		// default is to do nothing
	}
	
	/**
	 * Read by PopupFormListener after a delete in a form; returning false keeps the row in the
	 * table.
	 */
	protected boolean shouldRemoveRowsAfterDeleteOnForm() {
		return true;
	}
	
	/**
	 * When true, closing a popup form runs the whole query again instead of refreshing a single
	 * row.
	 */
	protected boolean shouldRefreshTableOnFormClose() {
		return false;
	}

	public void setMaxPageLinks(int maxPageLinks) {
		_pagingBar.setMaxPageLinks(maxPageLinks);
	}

	/**
	 * Also rebinds the internal table, so a subclass that swaps the model keeps the rendering in
	 * step.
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
	 * Both bounds are inclusive and a negative first row gives an empty list; every row in the
	 * range must hold an object, or getObject throws.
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

	/**
	 * Also renames the insert action, when there is one, so its text follows the new name.
	 */
	protected void setBusinessObjectName(Message name) {
		_businessObjectName = name;
		if (_insert != null) {
			_insert.setBusinessObjectName(name);
		}
	}

	/**
	 * Runs once per table, and only when more than one currency is active: it adds a chooser
	 * listing every active currency plus a revert button that starts hidden. Choosing a currency
	 * converts the table and resets the PDF action; revert converts back to the stored amounts.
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

	/**
	 * Shows the revert button only while a conversion currency is set; it does nothing before
	 * setMultiCurrencyAwareonTable has created the button.
	 */
	protected void updateRevertButton() {
		if (_revertCurrency == null) {
			return;
		}
		if (_convertToCurrency != null) {
			_revertCurrency.setVisible(true);
		} else {
			_revertCurrency.setVisible(false);
		}
	}

	/**
	 * Creates the PDF action and its icon first if they do not exist yet.
	 */
	protected void resetTableonPdfAction() {
		
		this.getDownloadTableToPDFAction().resetTable(this);
	}

	/**
	 * An explicit title set through setTitle(Message) keeps priority over the plural in the action
	 * bar.
	 */
	protected void setBusinessObjectPlural(final Message plural) {
		_businessObjectPlural = plural;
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
		// The old title component is removed first so only one title sits at index 0.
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
	 * Ignored unless the table is searchable.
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
	 * In AUTO_CLOSE mode the persistence instance is closed before the new page is loaded;
	 * afterwards rows whose keys were selected earlier are selected again. The other paging
	 * methods follow the same steps.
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
		// Each row read is stamped with the current table mode, so callers always see rows in the
		// mode the table is in.
		TableRow tableRow = _model.getRow(row);
		if (tableRow != null) {
			tableRow.setTableMode(this.getMode());
		}
		return tableRow;
	}

	/**
	 * Returns -1 when nothing is selected, and throws when the lowest and highest selected indexes
	 * differ, even if rows between them are not selected.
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

	/**
	 * With preserved selections, acrossAllPages set and a non-empty key list, each key is loaded
	 * through the persistence service and keys that fail to load are logged and skipped. Otherwise
	 * it returns the selected rows between the lowest and highest selected index on this page, in
	 * row order.
	 */
	public List<Persistent> getSelectedObjects(boolean acrossAllPages) {
		List<Persistent> objects = new ArrayList<Persistent>();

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
	 * Uses the cross-page selection: null when nothing is selected, an exception when more than
	 * one object is.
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

	/**
	 * Replaces the preserved keys with those of rows from..to before changing the page selection.
	 */
	public boolean setSelectionInterval(int from, int to) {
		updateSelectedKeys(from, to, true, true);
		return _selectionModel.setSelectionInterval(new TableRowInterval(from, to));
	}

	public boolean addSelectionInterval(int from, int to) {
		updateSelectedKeys(from, to, false, true);
		return _selectionModel.addSelectionInterval(new TableRowInterval(from, to));
	}

	/**
	 * Acts only when selections are preserved. Rows from..to, inclusive, are read as objects, so
	 * each must be an object row; keys are added without duplicates or removed. Example: from 0 to
	 * 2 with clearing set replaces the whole key list with the three keys of rows 0, 1 and 2.
	 */
	private void updateSelectedKeys(int from, int to, boolean clearSelections, boolean selected) {
		if (_preserveSelectionsAcrossPages) {
			if (clearSelections) {
				_selectedKeys.clear();
			}
			for (int i = from; i <= to; i++) {
				Persistent obj = getObject(i);
				Serializable key = obj.getPrimaryKey();
				if (selected) {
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

	/**
	 * Selecting one row also drops every preserved key from other pages.
	 */
	public boolean selectRow(int row) {
		updateSelectedKeys(row, row, true, true);
		return _selectionModel.selectRow(row);
	}

	/**
	 * Only objects on the current page can be selected this way; any other object is ignored.
	 */
	public void selectObject(Persistent object) {
		int row = indexOfOnCurrentPage(object);
		if (row >= 0) {
			selectRow(row);
		}
	}

	public boolean clearSelection() {
		return clearSelection(true);
	}


	/**
	 * With acrossAllPages false only the keys of rows selected on this page are dropped, so
	 * selections on other pages remain; with true every key is dropped.
	 */
	public boolean clearSelection(boolean acrossAllPages) {
		if ( _preserveSelectionsAcrossPages ) {
			if ( ! acrossAllPages ) {
				// only drop the keys of the rows selected on the current page
				for(Persistent p : getSelectedObjects(false)) {
					_selectedKeys.remove(p.getPrimaryKey());
				}	
			} else {
				_selectedKeys.clear();
			}
		}
		_selectionModel.clearSelection();
		return true;
	}

	
	/**
	 * Adds a NEW defined column to the table.  A custom attribute will be created with the passed in attributeName
	 */
	public void addColumn(String attributeName, Message columnLabel, Class columnClass, BaseAlignment alignment, boolean hyperlinkColumn) {
		// Unlike the attribute-based overloads, which pass the current column count, this column
		// is created with index 0.
		Attribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
		
		BaseTableColumn col = new BaseTableColumn(this,attribute,columnLabel,0/*columnIndex*/,alignment,hyperlinkColumn,columnClass);

		addColumn(col);
	}


	public void addRow(TableRow row) {
		addRow(row,-1);
	}


	public void addRow(TableRow row, int index) {
		_model.addRow(row, index);
		// The table now has a row, so the no-records note is hidden.
		_noRecordsFound.setVisible(false);
	}


	public void updateRow(TableRow row, int index) {
		_model.updateRow(row, index);
	}


	/**
	 * Records the object, and its key when saved, as the last deletion so the delete event carries
	 * them, then removes its row; the object must be on the current page.
	 */
	public void removeObject(Persistent object) {
		_lastIdentifiersDeleted = new ArrayList<Serializable>();
		_lastObjectsDeleted = new ArrayList<Persistent>();
		_lastObjectsDeleted.add(object);
		if (object.isSaved()) {
			_lastIdentifiersDeleted.add(object.getPrimaryKey());
		}
		removeRow(getRow(object));
	}


	private int getRow(Persistent object) {
		return indexOfOnCurrentPage(object);
	}


	public void removeRow(int row) {
		ArrayList intervals = new ArrayList();
		intervals.add(new TableRowInterval(row,row));
		removeRows(intervals);
	}


	/**
	 * Keys of the removed rows leave the preserved selection first, while the rows can still be
	 * read. Model rows are removed only when the selection model reports success for the
	 * intervals, and the no-records note then follows the remaining row count.
	 */
	public void removeRows(List<TableRowInterval> intervals) {
		if ( _preserveSelectionsAcrossPages ) {
			for (TableRowInterval interval : intervals) {
				updateSelectedKeys(interval.getFirstRow(),interval.getLastRow(), false, false);
			}
		}
		
		if (_selectionModel.removeSelectionIntervals(intervals)) {
			_model.removeRows(intervals);
		}
		if (_model.getRowCount() == 0) {
			_noRecordsFound.setVisible(true);
		}
		else if (_noRecordsFound.isVisible()) {
			_noRecordsFound.setVisible(false);
		}
	}

	
	public boolean isSelected(int row) {
		return _selectionModel.isSelectedIndex(row);
	}

	
	public void setRows(List<? extends TableRow> rows) {
		setRows(rows, null);
	}


	/**
	 * Rows are loaded with events held back, then listeners receive one change event. A query not
	 * listed yet joins the selectable queries and its order becomes the current sort. When exactly
	 * one row results and the one-row flag is set, the row action runs at once, which may open
	 * that row's form.
	 */
	public void setRows(List<? extends TableRow> rows, ObjectQuery<? extends Persistent> query) {
		addInsertedObjects(rows);
		_ignoreEventCounter++;
		try {
			reset();
			if (query != null && !_queries.contains(query)) {
				_queries.add(query);
			}
			_currentQuery = query;
			if (_currentQuery == null) {
				_actionBar.setSelectedQuery(null);
			} else {
				_actionBar.setSelectedQuery(_currentQuery.getName());
			}
			if (query != null && query.getOrderBy() != null) {
				_currentOrderBy = query.getOrderBy();
			} else {
				_currentOrderBy = new ArrayList<OrderBy>();
			}
			_model.setRows((List) rows);
		} finally {
			_ignoreEventCounter--;
		}
		updateSelectionModel();
		fireTableChanged();
		// If we just have one row, open the form
		if ((_showFormWhenJustOneRow) && (getRowCount() == 1)) {
			try {
				doActionPerformed(0);
			} catch (RMException e) {
				// An error from the automatic row action is only logged; the rows stay loaded.
				s_log.error(e);
			}
		}
		if (rows.size() == 0) {
			_noRecordsFound.setVisible(true);
		} else {
			_noRecordsFound.setVisible(false);
		}
		// Marks every row on the page with the current table mode.
		setModeOnAllRows();
	}


	/**
	 * Hands the pending inserts to a new ObjectTableRowList; other row lists, and a null or empty
	 * pending list, are left alone.
	 */
	private void addInsertedObjects(List<? extends TableRow> rows) {
		if (rows instanceof ObjectTableRowList) {
			if (_pendingInserts != null && !_pendingInserts.isEmpty()) {
				((ObjectTableRowList) rows).setInsertedObjects(_pendingInserts);
			}
		}
	}


	/**
	 * Clears the selection, query, sort and rows and shows the no-records note; the options menu
	 * is rebuilt as well.
	 */
	public void reset() {
		_selectionModel.clearSelection();
		_currentQuery = null;
		_currentOrderBy = new ArrayList<OrderBy>();
		_model.clear();
		_actionBar.setSelectedQuery(null);
		_noRecordsFound.setVisible(true);
		reloadOptionsMenu();
	}


	/**
	 * A visible totals row is part of the model but is not counted here.
	 */
	public int getRowCount() {
		int rowCount = _model.getRowCount();
		if (_model.isTotalsRowVisibleRightNow() )
			rowCount--;
		return rowCount;
	}


	/**
	 * Compares with the last attribute in the table; throws if the table has no attributes yet.
	 */
	public boolean isLastAttribute(Attribute attribute) {
		return attribute.equals(_attributes.get(_attributes.size() - 1));
	}


	public int getTotalRowCount() {
		return _model.getTotalRowCount();
	}


	public void styleSheetChanged() {
		_model.fireTableChanged();
	}


	/**
	 * In CONFIGURATION mode a header click selects the column instead of sorting. Otherwise the
	 * sort is ascending unless the attribute is already first and ascending, which flips it:
	 * clicking A gives ascending, again gives descending, a third time ascending.
	 */
	public void sort(Attribute attribute) {
		if (_mode == TableMode.CONFIGURATION) {
			final BaseTableColumn col = getColumns().get(getColumnIndex(attribute));
			selectColumn(col);
			fireTableChanged();
			return;
		}
		SortDirection direction = SortDirection.ASCENDING;
		if (ObjectUtil.equals(getFirstSortByAttribute(), attribute) && getFirstSortByDirection() == SortDirection.ASCENDING) {
			direction = SortDirection.DESCENDING;
		}
		ArrayList<OrderBy> orderByValues = new ArrayList<OrderBy>();
		orderByValues.add(new OrderBy(attribute, direction));
		sort(orderByValues);
	}


	/**
	 * An empty request falls back to the current query's order, or clears the sort and runs the
	 * query again if there is none. Entries whose column, or attribute when there is no column, is
	 * not sortable are dropped, and if none remain nothing changes. The current order keeps the
	 * full requested list, dropped entries included.
	 */
	public void sort(List<OrderBy> orderByValues) {
		if (!_sortable) {
			return;
		}
		if (orderByValues == null || orderByValues.isEmpty()) {
			if (_currentQuery == null || _currentQuery.getOrderBy() == null) {
				_currentOrderBy = new ArrayList<OrderBy>();
				refresh();
				return;
			}
			orderByValues = _currentQuery.getOrderBy();
		}
		// A sort the model cannot do in memory queries again, so in AUTO_CLOSE mode the
		// persistence instance is closed first.
		if (!_model.isSortableInMemory() && _persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}
		ArrayList<OrderBy> realOrderByValues = new ArrayList<OrderBy>();
		for (OrderBy orderBy : orderByValues) {
			Attribute sortByAttribute = orderBy.getAttribute();
			if ((getColumn(sortByAttribute) != null && getColumn(sortByAttribute).isSortable())
					|| (getColumn(sortByAttribute) == null && sortByAttribute.isSortable())) {
				realOrderByValues.add(new OrderBy(sortByAttribute, orderBy.getDirection()));
			}
		}
		if (!realOrderByValues.isEmpty()) {
			_currentOrderBy = orderByValues;
			_model.sort(realOrderByValues);
			updateSelectionModel();
			fireTableChanged();
		}
	}


	public BaseTableColumn getSelectedColumn() {
		return _selectedColumn;
	}


    public Attribute addColumn(Message label) {
    	// The untranslated text of the label becomes the name of the new custom attribute.
    	String attributeName = label.getUnTranslatedText();
    	return addColumn(attributeName, label);
    }


    public Attribute addColumn(String attributeName) {
        
    	CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
		
        addColumn(attribute);
        
        return attribute;
        
	}

    
    public CustomAttribute addColumn(String attributeName, Message label) {
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
        attribute.setFormLabel(label);
        attribute.setColumnLabel(label);
        addColumn(attribute);
        return attribute;
	}


    public CustomAttribute addColumn(String attributeName, Message label, boolean hyperlinkColumn) {
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
        attribute.setFormLabel(label);
        attribute.setColumnLabel(label);
    	addColumn(attribute, hyperlinkColumn);
        return attribute;
	}


    public BaseTableColumn addColumn(Attribute attribute) {
        return addColumn(attribute, attribute.getColumnLabel());
    }

    
    public BaseTableColumn addColumn(Attribute attribute, Message label) {
        // Drillable attributes are recorded in the drill list and their columns become hyperlinks.
        boolean drillable = isDrillable(attribute);
        if(drillable) {
            _drillAttributes.add(attribute);
        }
        return addColumn(attribute, label, drillable);
    }


    public CustomAttribute addColumn(String attributeName, boolean hyperlinkColumn) {
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
        addColumn(attribute, hyperlinkColumn);
        return attribute;
	}


    public BaseTableColumn addColumn(Attribute attribute, boolean hyperlinkColumn) {
        return addColumn(attribute, attribute.getColumnLabel(), hyperlinkColumn);
    }

    
	public BaseTableColumn addColumn(Attribute attribute, Message columnLabel, boolean hyperlinkColumn) {
		// The column class comes from the attribute's type and its index is the current column
		// count.
		Class columnClass = attribute.getType().getJavaClass();
		BaseTableColumn col = new BaseTableColumn(this,attribute,columnLabel,getColumnCount(),attribute.getPreferredAlignment(),hyperlinkColumn,columnClass);

        addColumn(col);
        
        return col;
	}
    

    /**
     * A second column for the same attribute is logged and ignored. Before validation the column
     * is only listed, and validate later adds it to the model. After validation it also joins the
     * default order as a base column, and the table is rebuilt when the column is allowed and
     * viewable.
     */
    private void addColumn(BaseTableColumn column) {
		Attribute attr = column.getAttribute();
		for (BaseTableColumn col : _columns) {
			if (col.getAttribute().equals(attr)) {
				s_log.error("Attribute \"" + attr + "\" has already been added to the table!");
				return;
			}
		}

		_columns.add(column);

		if (_validated) {
			_columnsInDefaultOrder.add(column);
			// just added so it must be a base column
			column.setBase(true);
			if (column.isAllowed() && column.isViewable()) {
				rebuild();
			}
		}
	}


    
    public void setObjects(ObjectList<? extends Persistent> objects) {
        setObjects(objects,null);
    }


    public <E extends Persistent> void setObjects(ObjectList<E> objects, ObjectQuery<E> currentQuery) {
        // validate runs first so the attribute list that the new row list reads already holds the
        // visible columns.
        validate();
        ObjectTableRowList rows = new ObjectTableRowList<>(this, _attributes, objects);
        setRows(rows, currentQuery);
    }


    /**
     * Throws for rows that do not hold an object, such as sample rows or plain table rows.
     */
    public Persistent getObject(int row) {
    	TableRow itr = getRow(row);
    	if ( itr instanceof ObjectTableRow ) {
    		ObjectTableRow tableRow = (ObjectTableRow)itr;
    		return tableRow.getObject();
    	}
    	throw new RMRuntimeException();
    }


    public void addObject(Persistent object) {
        addRow(createRow(object));
    }


	/**
	 * Rows without an object are left as they are. Otherwise a new row is built from the object,
	 * kept or refetched, and replaces the old one at the same index.
	 */
	public void refreshRow(int row) {
		TableRow itr = getRow(row);
		if (itr instanceof ObjectTableRow) {
			Persistent object = getObject(row);
			Persistent refetched = null;
			// the modes at these positions keep the object in memory instead of refetching it
			switch (getMode().ordinal()) {
			case 2:
			case 4:
			case 5:
			case 8:
				refetched = object;
				break;
			default:
				try {
					// an unsaved object (e.g. a supplier found by discovery) cannot be reloaded
					refetched = object.isSaved() ? object.refetch() : object;
				} catch (PersistenceException e) {
					throw new RMRuntimeException(e);
				}
				break;
			}

			updateRow(createRow(refetched), row);
		}
	}


	/**
	 * Subclasses may override this to supply their own row type for addObject and refreshRow.
	 */
	protected ObjectTableRow<Persistent> createRow(Persistent object) {
		return new ObjectTableRow<Persistent>(this, _attributes, object);
	}

  
    /**
     * Compares by identity over getTotalRowCount rows rather than with equals, so a refetched copy
     * of an object is not found.
     */
    public boolean contains(Persistent object) {
    	int numRows = getTotalRowCount();
    	for ( int i = 0; i < numRows; i++ ) {
    		if ( getObject(i) == object ) {
    			return true;
    		}
    	}
    	return false;
    }


	/**
	 * Scans the object rows of this page and stops at the first definite answer from
	 * containsOnCurrentPageEquals.
	 */
	public boolean containsOnCurrentPage(Persistent object) {
		int numRows = getRowCount();
		for (int i = 0; i < numRows; i++) {
			TableRow tr = getRow(i);
			if (tr instanceof ObjectTableRow) {
				Boolean res = containsOnCurrentPageEquals(object, tr);
				if (res != null) {
					return res;
				}
			}
		}
		return false;
	}


	/**
	 * Three-valued: false at once for an unsaved object, true when the row holds an equal object,
	 * null to keep scanning. As a result containsOnCurrentPage gives false for any unsaved object
	 * as soon as it meets an object row.
	 */
	protected Boolean containsOnCurrentPageEquals(Persistent object, TableRow tr) {
		if (object != null) {
			if (!object.isSaved()) {
				return false;
			}
		}
		if (ObjectUtil.equals(((ObjectTableRow) tr).getObject(), object)) {
			return true;
		}
		return null;
	}


	/**
	 * Uses equality, not identity; returns -1 when the object is not on the current page.
	 */
	public int indexOfOnCurrentPage(Persistent object) {
		int i = 0;
		int numRows = getRowCount();
		for (; i < numRows; i++) {
			TableRow tr = getRow(i);
			if (tr instanceof ObjectTableRow) {
				if (ObjectUtil.equals(((ObjectTableRow) tr).getObject(), object)) {
					return i;
				}
			}
		}
		return -1;
	}


	public void doQuickSearch() {
		// Builds a query from the column search controls: each filled control adds a condition and
		// all of them are ANDed. Strings match by case-insensitive contains, multi-selects by set
		// containment and other values by equality, with dates matching the whole day. A
		// validation failure or a bad expression shows a dialog and stops. The row display mode
		// may add a key condition, the current sort is kept, and the query gets a readable name.
		ObjectQuery query = getBusinessObjectDefinition().select();	
		Expression where = null;
		
		StringBuffer queryName = new StringBuffer();
		boolean isParentheses = false;
		
		for (BaseTableColumn col : getColumns()) {
			Attribute attribute = col.getAttribute();
			// An unmapped attribute that has a search-by attribute is searched through that
			// attribute instead.
			if ( attribute != null && !attribute.isMapped() && attribute.getSearchByAttribute() != null ) {
				attribute = attribute.getSearchByAttribute();
			}
			FormControl ctrl = col.getSearchControl();
			if (attribute != null && ctrl != null) {
				try {
					// When validation fails, the text of the first text field in the control is
					// named in the error; without a text field the general error dialog is shown.
					if (getBusinessObjectDefinition().shouldValidateSearchAttribute(attribute)) {
						ctrl.validateValue();
					}
				} catch (ValidationException e) {
					for (Component control : ctrl.getControl().getComponents()) {
						if (control instanceof TextComponent) {
							new MessageDialog(Message.ERROR, Message.IS_NOT_A_VALID_SEARCH_EXPRESSION.args(
									((TextComponent) control).getText()), Buttons.OK).setVisible(true);
							return;
						}
					}
					new ErrorDialog(e).setVisible(true);
					return;
				}
				ctrl.clearErrorMessage();
				Object value = ctrl.getValue();
				// An empty multi-select counts as no value.
				if (ctrl instanceof MultiSelectPopupControl && value instanceof Collection && ((Collection) value).size() == 0) {
					value = null;
				}
				if (value != null && value.toString().trim().length() > 0) {
					// Currency controls search by amount only, without the currency.
					if (ctrl instanceof CurrencyControl) {
						value = ((CurrencyAmount) value).getAmount();
					}
					Operator operator = Operator.EQUAL_TO;
					
					// With labels L1 and L2 filled, the first adds L1 : v1 and the second adds ")
					// AND (" with the translated AND, then L2 : *v2* for a string; the parentheses
					// added below make it (L1 : v1) AND (L2 : *v2*).
					if (queryName.length() > 0) {
						queryName.append(") ");
						queryName.append(MessageAdministration.OPERATOR_AND.getTranslatedText());
						queryName.append(" (");
						isParentheses = true;
					}
					
					if (ctrl instanceof SelectControl) {
						queryName.append(attribute.getColumnLabel().getTranslatedText());
						queryName.append(" : ");
						queryName.append(((SelectControl) ctrl).getDisplayValue(value));
					} else if (ctrl instanceof MultiSelectPopupControl) {
						operator = Operator.CONTAINS_SET;
						queryName.append(attribute.getColumnLabel().getTranslatedText());
						queryName.append(" : ");
						queryName.append(ctrl.getDisplayValue(value));
					} else if (attribute.getType() == SimpleType.STRING) {
						operator = Operator.CONTAINS_IGNORE_CASE;
						queryName.append(attribute.getColumnLabel().getTranslatedText());
						queryName.append(" : *");
						queryName.append(value);
						queryName.append("*");
					} else if (value instanceof Date) {
						queryName.append(attribute.getColumnLabel().getTranslatedText());
						queryName.append(" : ");
						queryName.append(Format.DATE.getFormattedValue(value));
					} else {
						queryName.append(attribute.getColumnLabel().getTranslatedText());
						queryName.append(" : ");
						queryName.append(value);
					}
					
					Expression expr = null;
					try {
						expr = getSearchExpression(attribute, operator, value);
					} catch (RMException e) {
						new ErrorDialog(e).setVisible(true);
						return;
					}
					if (where == null) {
						where = expr;
					} else if (expr != null) {
						where = where.and(expr);
					}
				}
			}
		}
		
		if (isParentheses) {
			queryName.insert(0,"(");
			queryName.append(")");
		}
		
		if ( _rowDisplayMode != RowDisplayMode.SHOW_ALL  ) {		
			Expression selectionsExpression = null;
			List selectedKeys = new ArrayList(getSelectedKeys());
			if ( selectedKeys.isEmpty() ) {
				// With no selections the key list gets one placeholder key parsed from "-1", so
				// the IN / NOT IN expression always has a value. SHOW_SELECTED then matches only
				// rows with that key, and SHOW_UNSELECTED excludes only that key.
				selectedKeys.add((Serializable)getBusinessObjectDefinition().getKeyAttribute().getType().toValue("-1"));
			}
			switch ( _rowDisplayMode ) {
			case SHOW_SELECTED:
				selectionsExpression = getBusinessObjectDefinition().getKeyAttribute().isContainedIn(selectedKeys);
				break;
			case SHOW_UNSELECTED:
				selectionsExpression = getBusinessObjectDefinition().getKeyAttribute().isNotContainedIn(selectedKeys);
				break;			
			default:
				break;
			}
			if (selectionsExpression != null) {
				if (where == null) {
					where = selectionsExpression;
				} else  {
					where = where.and(selectionsExpression);
				}
			}
		}
		
		if (where != null) {
			query.setWhere(where);
		}
		// The current sort order is copied onto the query even when it is an empty list.
		if (getCurrentOrderBy() != null) {
			query.setOrderBy(getCurrentOrderBy());
		}
		// With no filled fields the query is named from the title: a title starting with the all
		// text is kept, a search title or no title uses the plural, and any other title becomes
		// the all message for that title.
		if (queryName.toString() == null || queryName.toString().trim().equals("")) {
			Message tableTitle = getTitle();
			if (tableTitle == null) {
				query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
			} else if (tableTitle.startsWith(Message.ALL_TEXT)) {
				query.setName(tableTitle);
			} else if ( tableTitle.startsWith(Message.SEARCH)) {
				query.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
			} else {
				query.setName(Message.ALL_OBJECTS.args(tableTitle));
			}
		} 
		else{
			query.setName(new Message(queryName.toString()));
		}
		try {
			// Validation errors from the attributes during the search are shown in a dialog.
			search(query);
		} catch (AttributeValidationException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}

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
        // Works on a copy that leaves out pending deletes, so the caller's query changes only in
        // its order and, below, its where clause. The current sort replaces the query's own, and
        // the page size comes from the model.
        ObjectQuery<E> temp = createQuery(query, _pendingDeletes);

        if (_currentOrderBy != null && !_currentOrderBy.isEmpty()) {
            temp.setOrderBy(_currentOrderBy);
        }
        temp.setPageSize(getPageSize());
        
        // The caller's conditions, after the exclusions, are kept aside here because the security,
        // ignore-security and allowed-object branches below rebuild the where clause from them.
        Expression advancedSearchWhereExpression = temp.getWhere();
        
        // Row-level security is ANDed in unless it is being ignored, has no condition, or is
        // itself the query being run; its logical-delete and distinct settings then apply as well.
        if ((!isIgnoreRLSWhileSearch()) && (_rowLevelSecurity != null) && (query != _rowLevelSecurity)
                && (_rowLevelSecurity.getWhere() != null)) {
            Expression where = temp.getWhere();
            if(where != null) {       
                temp.setWhere(where.and(_rowLevelSecurity.getWhere()));
            } else {            
                temp.setWhere(_rowLevelSecurity.getWhere());
            }
            temp.setShowLogicalDeletes(_rowLevelSecurity.getShowLogicalDeletes());
            temp.setDistinct(_rowLevelSecurity.isDistinct());
        }    
        
        // When security is ignored, the where becomes a NOT IN over the explicitly assigned keys,
        // or over the explicitly available keys when those are set, since that assignment comes
        // later; the kept conditions are then ANDed on.
        if(isIgnoreRLSWhileSearch()) {
            Expression where = temp.getWhere();            
            if(getExplicitlyAssignedObjects() != null && !getExplicitlyAssignedObjects().isEmpty()) {                
                where = QueryUtil.createNotInClause(_bod.getKeyAttribute(), getExplicitlyAssignedObjects());
            }           
            if(getExplicitlyAvailableObjects() != null && !getExplicitlyAvailableObjects().isEmpty()) {                     
                where = QueryUtil.createNotInClause(_bod.getKeyAttribute(), getExplicitlyAvailableObjects());
            }
            if (advancedSearchWhereExpression != null) {
                where = where.and(advancedSearchWhereExpression);
            }
            temp.setWhere(where);
        }        
               
        // The original expression is added to the caller's query, the one setObjects later stores
        // as current, not to the copy that is executed.
        if((query != _rowLevelSecurity) && (_originalExpression != null)) {
            query = query.where(_originalExpression);
        }
        
        // These two pools apply only when the caller's query has conditions: available keys minus
        // allowed keys, or allowed keys alone.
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
            
        // A search with no sort at all takes the security query's order, on both the executed copy
        // and the stored query.
        if(((temp.getOrderBy() == null) || (temp.getOrderBy().size() == 0)) &&
                (_rowLevelSecurity != null) && 
                (_rowLevelSecurity.getOrderBy() != null)) {            
            temp.setOrderBy(_rowLevelSecurity.getOrderBy());
            query.setOrderBy(_rowLevelSecurity.getOrderBy());
        }

        // Only base columns count here, so columns added by an advanced search do not change what
        // is fetched eagerly.
        for (Attribute attribute : getEagerAttributes(true)) {
            temp.setEager(attribute);
        }

        // In AUTO_CLOSE mode, and only while no form dialog is open, the persistence instance is
        // closed first; the objects loaded afterwards are fresh, so the forced refresh is dropped.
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
        // While the advanced search column is shown, each mapped attribute referenced by its
        // conditions but missing from the table gets a non-base column, recorded so closing the
        // search removes it again.
        if((advancedSearchWhereExpression != null) && (_advancedSearchColumn != null) && (_advancedSearchColumn.isVisible())) {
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
                    // The list belongs to this table instance only.
                    _addedAttributesInTableAfterAdvancedSearch.add(attribute);                        
                    _attributes.add(attribute);
                    addColumn(newColumn);
                }
            }
        }
        // The stored query takes the order actually used before it becomes the current query.
        query.setOrderBy(temp.getOrderBy());
        
        setObjects(objects, query);
        reloadOptionsMenu();        
    }


    /**
     * Adds an attribute that will be eagerly fetched in a search.
     */
    protected void setEager(Attribute attribute) {
        // Attributes added here stay for every later search; duplicates are not filtered.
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
        // Starts from the explicitly eager attributes and adds, for each allowed and viewable
        // column (base ones only when asked), the attribute itself when it refers to a business
        // object, or the currency attribute of a currency column when that is an attribute
        // definition.
        List<Attribute> eagerAttributes = new ArrayList<Attribute>(_eagerAttributes);

        for (BaseTableColumn column : _columns) {
            if ((!includeBaseColumnsOnly || column.isBase()) &&
                    column.isAllowed() &&
                    column.isViewable()) {
                Attribute attribute = column.getAttribute();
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
        // Paging state is held by the model; the new size applies from the next load.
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
        // Also removes every query name from the action bar.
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
        // With updateQueries true, the previous security query leaves the selectable list and the
        // action bar before the new one joins them; with false the lists are left alone.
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
        // Queries are unique by name, so a second query with the same name is ignored even if it
        // differs. The first query flagged as default becomes the default query.
        for (ObjectQuery<? extends Persistent> aQuery : _queries) {
            if (aQuery.getName().equals(query.getName())) {
                return;
            }
        }

        _queries.add(query);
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
        // Removes only the first query with an equal name, and only from the list.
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
        // Names are compared by their trimmed untranslated text; throws when none matches.
        for (ObjectQuery<? extends Persistent> query : getQueries()) {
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
        // With no default query the table is simply emptied.
        ObjectQuery<? extends Persistent> query = getDefaultQuery();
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
        // Each data action is registered by class, so a later action of the same class replaces
        // the earlier one in the lookup. Only the first delete and insert actions become the
        // table's core ones. Actions that are not allowed stay registered but are neither bound to
        // the table nor placed on the action bar.
        if (action instanceof DataAction) {
            DataAction dataAction = (DataAction) action;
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
        // The new action becomes the table's insert action in any case; when the bar already
        // reports an equal action, it is not added again.
        InsertAction insert = (InsertAction) getBusinessObjectDefinition().createInsertAction();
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
        // Same as addInsertAction, for the delete action.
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
        // Throws for any class never registered, including actions added only as plain components.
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
        // A copy, so callers may change it without touching the lookup.
        return new ArrayList<DataAction>(_dataActionsByClass.values());
    }


    /**
     * Sets whether the action bar of the table panel should be visible.
     *
     * @param   visible Whether the action bar is visible or not.
     */
    public void setActionBarVisible(boolean visible) {
        // Showing the bar puts it at index 0, above the title row, when it is not already a child.
        if (visible) {
            int index = this.indexOf(_actionBar);
            if (index == -1) {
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
        // The paging bar goes first when the action bar is absent, otherwise at index 1.
        if (visible) {
            int index = this.indexOf(_pagingBar);
            if (index == -1) {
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
        // Each data action is detached as a table listener before the bar is cleared; the class
        // lookup keeps them.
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
        // Standard actions stay; the others leave the action bar but stay in the class lookup.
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
        // Read-only view; change the queries through addQuery and removeQuery.
        return Collections.unmodifiableCollection(_queries);
    }


    /**
     * Sorts the queries by calling {@link #sortQueries(boolean)} with false,
     * so nothing is sorted unless that method is overridden.
     */
    public void sortQueries() {
        // Passes false, so the list is left as it is.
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
        // Precedence: ignoring security, then the available-minus-allowed pool, then the
        // allowed-only pool each build an all query ordered by the first attribute; otherwise the
        // explicit default, else the first listed query, else the security query, else a new all
        // query. Every built query needs at least one attribute.
        if(isIgnoreRLSWhileSearch()) {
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
    

    /**
     * Fonts are keyed by "row,col" with the column index from the attribute list, and row -1
     * covers every row: a font stored for row -1 of column 2 is used for row 5 when "5,2" has no
     * entry.
     */
    public void setFont(int row, Attribute attribute, BaseFont font) {
        int col = getColumnIndex(attribute);

        if (_fontsByRowCol == null) {
            _fontsByRowCol = new HashMap<String, BaseFont>();
        }
        _fontsByRowCol.put(row + "," + col, font);

        fireTableStyleChanged();
    }


    /**
     * Falls back to the row -1 entry for the column and then to the table data font; throws if the
     * attribute is not a column.
     */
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
        // Adding the same listener twice has no effect.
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
        // Sends change type 3, the update code MyTableModelListener also uses, over rows -1 to -1.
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
        // Change type 1 is the delete code; the event also carries the keys and objects removed
        // last.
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

        // Held-back events skip the header-cell update as well. Listeners are called over a copy
        // so they may remove themselves, and the paging bar is refreshed directly instead of
        // receiving the event.
        if (_ignoreEventCounter != 0) {
            return;
        }

        if (!_listeners.isEmpty()) {
            ArrayList<BaseTableListener> listeners = new ArrayList<BaseTableListener>(_listeners);

            int numListeners = listeners.size();

            // Listener could be removed during loop.
            for (int i = 0; i < numListeners; i++) {
                BaseTableListener l = listeners.get(i);

                if (l instanceof TablePagingBar) {
                    ((TablePagingBar) l).refresh();
                } else {
                    l.tableChanged(e);
                }
            }
        }
        _internalTable.updateHeaderCells();
    }


    /**
     * Tells listeners about an object created through an insert form once that form is saved.
     */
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

    
    /**
     * Notifies listeners over a copy of the list and then updates the header cells.
     */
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


    /**
     * Change type 100 marks a row action on a single row.
     */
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

    
    /**
     * Index into the visible attributes, without the selection-column shift that getModelColumn
     * applies.
     */
    public Attribute getAttribute(int col) {
        return _attributes.get(col);
    }


    /**
     * Gets all attributes defined for columns in the table.
     *
     * @return  All attributes defined for columns in the table.
     */
    public ArrayList<Attribute> getAttributes() {
        // Returns the live list; adding to it bypasses the model and the column model.
        return _attributes;
    }


    protected void setModified(int row) {
        _model.setModified(row);
    }


    /**
     * Switching to single selection also turns off cross-page preservation, which is refused in
     * single selection mode.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        if (multiSelectMode) {
            _selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
        } else {
            _selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setPreserveSelectionsAcrossPages(false);
            }
        }

    
    public boolean isMultiSelectMode() {
        // The selection model's mode is compared with the literal 2; any other mode counts as
        // single selection.
        if(_selectionModel.getSelectionMode() == 2) {
            return true;
        }
        return false;
    }


    /**
     * Close handler for a form opened from a POPUP_LIST table. After a save the table is reduced
     * to the saved object alone, which is selected and reported as a row action, so the list's
     * owner receives the new object.
     */
    private static class PopupListCreationFormListener implements FormCloseHandler, Serializable {

        private final BaseTable _table;
        private final FormDialog _dialog;

        private PopupListCreationFormListener(final BaseTable table, final FormDialog dialog) {
            _table = table;
            _dialog = dialog;
        }

        public void closeFormAfterCancel(final BaseForm form) {
            _dialog.close();
        }

        public void closeFormAfterSave(final BaseForm form) {
            _dialog.close();
            // Done only while the table is registered with the application instance, or in unit
            // tests.
            if (Mode.isUnitTest() || _table.isRegistered()) {
                _table.reset();
                _table.addObject(_dialog.getForm().getObject());
                _table.selectRow(0);
                _table.fireActionPerformed(0);
            }
        }

        public void closeFormAfterDelete(final BaseForm form) {
            _dialog.close();
        }
    }


    /**
     * Creates a new object and applies the defaults. In FORM_EDIT mode pending edits are applied
     * and the object is added as an editable row with no form, returning null; in other modes a
     * form opens in edit mode as an insert (row -1) with the defaulted fields read-only.
     */
    public BaseForm doInsert() {
        final Persistent newObject = createNewObject();
        setDefaults(newObject);
        if (_mode == TableMode.FORM_EDIT) {
            applyChanges();
            TableRow row = null;
            if (getBusinessObjectDefinition() != null) {
                row = new ObjectTableRow(this, getAttributes(), newObject);
            } else {
                row = new BaseTableRow(this);
            }
            addRow(row);
            return null;
        } else {
            final BaseForm form = createForm(newObject);
            form.setMode(FormMode.EDIT);
            showForm(form, -1);
            if (_defaults != null) {
                for (Attribute attribute : _defaults.keySet()) {
                    form.setEditable(attribute, false);
                }
                return form;
            }
            return form;
        }
    }


    /**
     * Custom attributes are set by name through setCustomValue; the others through setValue.
     */
    protected void setDefaults(final Persistent newObject) {
        if (_defaults != null) {
            for (Attribute attribute : _defaults.keySet()) {
                Object value = _defaults.get(attribute);
                if (attribute instanceof CustomAttribute) {
                    newObject.setCustomValue(attribute.getName(), value);
                } else {
                    newObject.setValue(attribute, value);
                }
            }
        }
    }


    /**
     * Opens the given object in an insert form without applying the defaults.
     */
    public BaseForm doInsert(final Persistent newObject) {
        final BaseForm form = createForm(newObject);
        form.setMode(FormMode.EDIT);
        showForm(form, -1);
        return form;
    }


    protected Persistent createNewObject() {
        return getBusinessObjectDefinition().newInstance();
    }


    public BaseForm doActionPerformed(final int row) throws RMException {
        return doActionPerformed(row, null);
    }


    /**
     * A click on a drill attribute drills to the referenced object, except in POPUP_LIST mode,
     * where an error is shown. Other clicks follow the row selection action: do nothing, select,
     * select and report, or by default report and open the row's form, which is returned.
     */
    public BaseForm doActionPerformed(final int row, final Attribute attribute) throws RMException {
        BaseForm form = null;
        if (_drillAttributes.contains(attribute)) {
            if (_mode == TableMode.POPUP_LIST) {
                new MessageDialog(Message.ERROR, Message.DRILLDOWN_IS_NOT_AVAILABLE_FROM_THIS_LIST, Buttons.OK).setVisible(true);
            } else {
                doDrill(row, attribute);
            }
        } else {
            RowSelectionAction rowSelectionAction = _rowSelectionAction;
            if (rowSelectionAction == null) {
                rowSelectionAction = s_defaultRowSelectionAction;
            }

            switch (rowSelectionAction) {
                case DO_NOTHING:
                    break;
                case JUST_SELECT:
                    if (!isSelected(row)) {
                        selectRow(row);
                    }
                    break;
                case FIRE_ACTION_PERFORMED:
                    if (!isSelected(row)) {
                        selectRow(row);
                    }
                    fireActionPerformed(row);
                    break;
                // Any other action (for example POPUP_FORM) fires the action event and then opens the
                // form for that row.
                default:
                    fireActionPerformed(row);
                    form = showForm(row);
                    break;
            }
        }
        return form;
    }


    /**
     * The target comes from the row's object or, for plain rows, from the cell value; its
     * definition and identifier then locate it, and an unknown object shows an error dialog.
     */
    public void doDrill(final int row, final Attribute attribute) {
        Persistent target = null;
        if (getRow(row) instanceof ObjectTableRow) {
            target = (Persistent) getObject(row).getValue(attribute);
        } else {
            Object object = getValueAt(row, attribute);
            if (object instanceof Persistent) {
                target = (Persistent) object;
            }
        }
        try {
            Application.getInstance().drillTo(target.getDefinition(), target.getIdentifier(), false);
        } catch (NoSuchObjectException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }


    /**
     * If a form for the object is already open it is brought to the front and returned instead of
     * opening a second one.
     */
    protected BaseForm showForm(final int row) throws PersistenceException {
        final Persistent object = getObjectForEditing(row);
        final FormDialog formDialog = Application.getInstance().getFormHandle(object);
        if (formDialog != null) {
            Application.getInstance().setWindowOnTop(formDialog);
            return formDialog.getForm();
        }

        final BaseForm form = createForm(object);
        showForm(form, row);
        return form;
    }


    protected Persistent getObjectForEditing(final int row) throws PersistenceException {
        Persistent object = getObject(row);

        // Inside a parent form, the form-backed modes edit the in-memory object so that unsaved
        // parent changes are kept. Every other case reloads a saved object from persistence; an
        // unsaved one (e.g. a supplier found by discovery) is shown as the row holds it.
        boolean doRefetch = object.isSaved();
        final Component parent = getParentForm();
        if (parent != null && (_mode == TableMode.FORM_INSERT_DELETE
                || getMode() == TableMode.FORM_ADD_REMOVE || _mode == TableMode.FORM_EDIT)
                && parent instanceof BaseForm) {
            doRefetch = false;
        }

        if (doRefetch) {
            object = object.refetch();
        }

        // For form edit tables, the object should be attached to the row
        // such that form edits are applied to the same object that is in the row
        final TableRow itr = getRow(row);
        if (itr instanceof ObjectTableRow) {
            ((ObjectTableRow) itr).setObject(object);
        }
        return object;
    }


    /**
     * POPUP_LIST forms open in popup-list-creation mode and need the table itself to sit inside a
     * dialog. EXPLORER tables always pop up a normal form whatever the row selection action.
     */
    protected void showForm(final BaseForm form, final int row) {
        if (_mode == TableMode.POPUP_LIST) {
            form.setMode(FormMode.POPUP_LIST_CREATION);
            final BaseDialog thisDialog = getThisDialog();
            if (thisDialog != null) {
                final FormDialog dialog = new FormDialog(form, Buttons.NONE, false);
                dialog.setVisible(true);
                form.setCloseHandler(new PopupListCreationFormListener(this, dialog));
            } else {
                throw new RMRuntimeException("Not inside a dialog!");
            }
        } else {
            if (_mode == TableMode.EXPLORER) {
                showFormPopup(form, row, false);
            } else {
                // Row -1 means an insert. Only the POPUP_FORM actions are able to show a form, so
                // JUST_SELECT and FIRE_ACTION_PERFORMED throw here.
                RowSelectionAction rowSelectionAction = _rowSelectionAction;
                if (rowSelectionAction == null) {
                    rowSelectionAction = s_defaultRowSelectionAction;
                }

                switch (rowSelectionAction) {
                    case DO_NOTHING:
                        break;
                    case POPUP_FORM:
                        showFormPopup(form, row, false);
                        break;
                    case POPUP_FORM_MAXIMIZED:
                        showFormPopup(form, row, true);
                        break;
                    default:
                        throw new RMRuntimeException("Can't show a form with form mode: " + rowSelectionAction);
                }
            }
        }
    }


    /**
     * The close handler refreshes, adds or removes the row when the form closes; row -1 marks an
     * insert.
     */
    protected void showFormPopup(final BaseForm form, final int row, final boolean maximized) {
        final FormDialog dialog = new FormDialog(form, Buttons.NONE, false);
        if (maximized) {
            dialog.setMaximized(true);
        }
        dialog.setVisible(true);
        form.setCloseHandler(new PopupFormListener(this, dialog, row));
    }


    private BaseDialog getThisDialog() {
        return ComponentUtil.getDialog(this);
    }


    /**
     * Cross-page selections use the dialog that lists them by page; otherwise a simple
     * confirmation is used.
     */
    public void doPromptDelete() {
        if (_preserveSelectionsAcrossPages) {
            doPromptDeleteCrossPage();
        } else {
            doPromptDeleteSinglePage();
        }
    }


    /**
     * Lists all selected objects together with those on this page, every checkbox ticked; unticked
     * objects are left out of the deletion. The wording differs when every selection is on this
     * page.
     */
    public void doPromptDeleteCrossPage() {
        // Selected objects across all pages and on the current page
        List allSelectedObjects = getSelectedObjects(true);
        List currentPageObjects = getSelectedObjects(false);
        Message dialogTitle = MessageCommon.DELETE_SELECTED_OBJECTS;
        Message selectionsTitle = Message.SELECTED_OBJECTS.args(getBusinessObjectPlural());
        AllPagesSelectionsDialog pDialog
                = new AllPagesSelectionsDialog(dialogTitle, selectionsTitle, allSelectedObjects, currentPageObjects,
                        ButtonGroupControl.Style.CHECKBOX);
        Message instructions = null;
        if (allSelectedObjects.size() == currentPageObjects.size()) {
            instructions
                    = MessageCommon.DELETE_SELECTED_OBJECTS_CONFIRM.append("\n").
                    append(MessageCommon.YOU_CAN_CANCEL_ALL_OR_JUST_CLEAR_SPECIFIC_OBJECTS.
                            args(getBusinessObjectPlural()));
        } else {
            instructions
                    = MessageCommon.SELECTED_OBJECTS_ACROSS_PAGES.args(getBusinessObjectPlural()).append("\n").
                    append(MessageCommon.SELECTED_OBJECTS_PAGE_CHOOSE).append("\n").
                    append(MessageCommon.YOU_CAN_CANCEL_ALL_OR_JUST_CLEAR_SPECIFIC_OBJECTS);
        }
        pDialog.setInstructions(instructions);
        pDialog.setCheckboxesSelected(true);
        pDialog.addListener(
                new DialogListener() {
                    public void dialogClosed(BaseDialog dialog) {
                        if (!dialog.isCanceled()) {
                            AllPagesSelectionsDialog apDlg = (AllPagesSelectionsDialog) dialog;
                            BaseTable.this.proceedPromptDelete(apDlg);
                        }
                    }
                });
        pDialog.setVisible(true);
    }


    /**
     * Unticked objects lose their keys and the query runs again so the page selection matches. If
     * keys remain they are deleted; outside the form modes a delete event over rows 0 to -1 is
     * fired, then the selection is cleared and the query runs again.
     */
    private void proceedPromptDelete(AllPagesSelectionsDialog apDlg) {
        List unChosen = apDlg.getUnchosenSelections();
        if (unChosen.size() > 0) {
            for (Persistent p : (List<Persistent>) unChosen) {
                _selectedKeys.remove(p.getPrimaryKey());
            }
            refresh();
        }
        if (_selectedKeys.size() > 0) {
            try {
                doDelete();
                if (getMode() != TableMode.FORM_INSERT_DELETE && getMode() != TableMode.FORM_ADD_REMOVE && getMode()
                        != TableMode.FORM_EDIT) {
                    fireTableChanged(1, 0, -1);
                }
                clearSelection();
                refresh();
            } catch (ValidationException e) {
                new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            } catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }
    }


    /**
     * Refuses while any selected object has an open form. Outside the form modes the user confirms
     * first; in the form modes the deletion runs at once, since doDelete neither deletes nor
     * commits there.
     */
    public void doPromptDeleteSinglePage() {
        try {
            isSelectionOpen();
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }
        if (getMode() != TableMode.FORM_INSERT_DELETE && getMode() != TableMode.FORM_ADD_REMOVE && getMode()
                != TableMode.FORM_EDIT) {
            final MessageDialog dialog
                    = new MessageDialog(MessageCommon.DELETE_SELECTED_OBJECTS, getDeletePrompt(), Buttons.YES_NO);
            dialog.addListener(
                    new DialogListener() {
                        public void dialogClosed(final BaseDialog dialog) {
                            if (!dialog.isCanceled()) {
                                try {
                                    BaseTable.this.doDelete();
                                    BaseTable.this.fireTableChanged(1, 0, -1);
                                } catch (ValidationException e) {
                                    new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
                                } catch (PersistenceException e) {
                                    new ErrorDialog(e).setVisible(true);
                                }
                            }
                        }
                    });
            dialog.setVisible(true);
        } else {
            try {
                doDelete();
            } catch (ValidationException e) {
                new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            } catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }
    }


    protected Message getDeletePrompt() {
        return Message.ARE_YOU_SURE;
    }


    /**
     * Order: refuse if a selected object is open, validate every saved selected object outside the
     * form modes and throw once with all reasons, then delete. Saved objects are refreshed,
     * deleted and committed only outside the form modes; unsaved ones are only removed from the
     * table. The selection intervals are read first so the right rows are removed.
     */
    public void doDelete() throws ValidationException, PersistenceException {
        try {
            isSelectionOpen();
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }

        boolean inFormEditMode = false;

        _lastIdentifiersDeleted = new ArrayList<Serializable>();
        _lastObjectsDeleted = new ArrayList<Persistent>();
        final ArrayList intervals = _selectionModel.getSelectionIntervals();

        // Before anything is deleted, validate the selected objects
        List validationReasons = new ArrayList();
        // Cross-page selections are included, so objects on other pages are deleted too.
        List selectedObjects = getSelectedObjects(true);
        for (Persistent object : (List<Persistent>) selectedObjects) {
            if (object.isSaved()) {
                switch (getMode()) {
                    case FORM_ADD_REMOVE:
                    case FORM_INSERT_DELETE:
                    case FORM_EDIT:
                        break;
                    default:
                        try {
                            object.validateDelete();
                        } catch (ValidationException e) {
                            validationReasons.addAll(e.getReasons());
                        }
                }
            }
        }
        if (!validationReasons.isEmpty()) {
            throw new ValidationException(validationReasons);
        }

        for (Persistent object : (List<Persistent>) selectedObjects) {
            _lastObjectsDeleted.add(object);
            if (object.isSaved()) {
                object.refresh();
                doDelete(object);
                _lastIdentifiersDeleted.add(object.getPrimaryKey());
            }
        }

        // FORM_EDIT applies the pending row edits first and sets its mode again after the removal
        // to reconfigure the table.
        if (_mode == TableMode.FORM_EDIT) {
            applyChanges();
            inFormEditMode = true;
        }

        // Only the modes not listed here commit the deletion
        switch (getMode()) {
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
            case FORM_INSERT_DELETE:
                break;
            default:
                PersistenceService.getInstance().commit();
                break;
        }
        removeRows(intervals);
        if (inFormEditMode) {
            setMode(TableMode.FORM_EDIT);
        }
        fireRelatedDataChanged();
    }


    /**
     * Tells the form that owns the related-table tab that its related data changed; nothing
     * happens without a tab or a form.
     */
    private void fireRelatedDataChanged() {
        RelatedTableTab relatedTab = getRelatedTableTab();
        if (relatedTab != null) {
            BaseForm form = relatedTab.getForm();
            if (form != null) {
                form.fireRelatedDataChanged();
            }
        }
    }


    /**
     * Overridable per-object delete; the form modes leave the deletion to the owning form.
     */
    protected void doDelete(final Persistent object) throws ValidationException, PersistenceException {
        switch (getMode()) {
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
            case FORM_INSERT_DELETE:
                break;
            default:
                object.delete();
                break;
        }
    }


    public int getSelectionCount() {
        return getSelectionCount(true);
    }


    public int getSelectionCount(boolean acrossAllPages) {
        // Uses the preserved key count only while it is non-empty; otherwise the page selection
        // count.
        if ((_preserveSelectionsAcrossPages) && acrossAllPages && (!_selectedKeys.isEmpty())) {
            return _selectedKeys.size();
        }
        return _selectionModel.getSelectionCount();
    }


    public List<TableRowInterval> getSelectionIntervals() {
        return _selectionModel.getSelectionIntervals();
    }


    public boolean isHyperlink(Attribute attribute) {
        // Drill columns of a POPUP_LIST are not shown as links, since drilling is refused there.
        if (_mode == TableMode.POPUP_LIST && _drillAttributes.contains(attribute)) {
            return false;
        }
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).isHyperlink();
    }


    public boolean isSearchable(Attribute attribute) {
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).isSearchable();
    }


    public BaseAlignment getAlignment(Attribute attribute) {
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).getAlignment();
    }


    public int getColumnIndex(final Attribute attribute) {
        // Position among the visible attributes; throws for an attribute that is not shown.
        final int col = _attributes.indexOf(attribute);
        if (col != -1) {
            return col;
        } else {
            throw new RMRuntimeException("Attribute '" + attribute + "' not found in table!");
        }
    }


    public BaseTableColumn getColumn(final Attribute attribute) {
        // Searches every column, shown or not; null when none matches.
        for (BaseTableColumn column : _columns) {
            if (column.getAttribute().equals(attribute)) {
                return column;
            }
        }
        return null;
    }


    public BaseTableColumn getColumn(int index) {
        return _columns.get(index);
    }


    public BaseTableColumn getColumn(String columnName) {
        // Matches attribute names ignoring case and throws when none matches.
        List list = getColumns();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            BaseTableColumn column = (BaseTableColumn) iterator.next();
            if (column.getAttribute().getName().equalsIgnoreCase(columnName)) {
                return column;
            }
        }
        throw new RMRuntimeException("No column present with column name :" + columnName);
    }


    public void removeColumn(final Attribute attribute) {
        // Only the first matching column is removed.
        for (Iterator iterator = _columns.iterator(); iterator.hasNext();) {
            BaseTableColumn column = (BaseTableColumn) iterator.next();
            if (column.getAttribute().equals(attribute)) {
                removeColumn(column);
                return;
            }
        }
    }


    public void removeColumn(int colIndex) {
        // Index into the full column list, which includes columns that are not shown.
        BaseTableColumn col = getColumn(colIndex);
        if(col != null){
            removeColumn(col);
        }
    }

    
    /**
     * Mirrors addColumn: after validation the column also leaves the default order and the table
     * is rebuilt when it was shown.
     */
    private void removeColumn(BaseTableColumn column) {
        // Remove from _columns
        _columns.remove(column);

        if (_validated) {
            // Drop it from the default order as well and treat it as a base column
            _columnsInDefaultOrder.remove(column);
            column.setBase(true);

            if (column.isAllowed() && column.isViewable()) {
                // Rebuild only if the column was being shown
                rebuild();
            }
        }
    }


    public int getColumnCount() {
        // Counts model columns, including the selection column when it is shown.
        return _columnModel.getColumnCount();
    }


    // Shifted by one when the row selection column is shown
    private int getModelColumn(final Attribute attribute) {
        // Example: an attribute at index 2 with the selection column shown is model column 3.
        int col = _attributes.indexOf(attribute);
        if (col != -1) {
            if (_model.isRowSelectionColumnVisible()) {
                return col + 1;
            } else {
                return col;
            }
        } else {
            throw new RMRuntimeException("Attribute '" + attribute + "' not found in table!");
        }
    }


    public Object getValueAt(final int row, final Attribute attribute) {
        return _model.getValueAt(getModelColumn(attribute), row);
    }


    public void setValueAt(final int row, final Attribute attribute, Object value) {
        // Messages are stored untranslated
        if (value instanceof Message) {
            value = ((Message) value).getUnTranslatedText();
        }
        _model.setValueAt(getModelColumn(attribute), row, value);
    }


    public String getFormattedValueAt(final int row, final Attribute attribute) {
        // With a conversion currency, currency cells are formatted from the object's amount
        // converted to it, and a missing amount shows as zero in that currency; other cells use
        // the model's formatting.
        if (attribute.isCurrency() && (_convertToCurrency != null)) {
            final Persistent obj = getObject(row);
            final CurrencyAmount curAmt = obj.getCurrencyAmount(attribute);
            if (curAmt == null) {
                return new CurrencyAmount(_convertToCurrency, Integer.valueOf(0)).toString();
            } else {
                return curAmt.toCurrency(_convertToCurrency).toString();
            }
        } else {
            return _model.getFormattedValueAt(getModelColumn(attribute), row);
        }
    }


    public Currency getConvertToCurrency() {
        return _convertToCurrency;
    }


    protected BaseForm createDefaultForm(final Persistent object) {
        // A named form class picks the definition's named form by the class's simple name.
        if (_namedFormClass != null) {
            return getBusinessObjectDefinition().createNamedForm(object, _namedFormClass.getSimpleName());
        } else {
            return getBusinessObjectDefinition().createForm(object);
        }
    }


    /**
     * Create the form for this table.
     * 
     * @param object
     */
    protected BaseForm createForm(Persistent object) {
        // The new form takes the conversion currency and sub-form view flag, becomes dependent on
        // the enclosing form in the form modes, and takes that form's mode unless it is VIEW.
        BaseForm form = createDefaultForm(object);
        if (_convertToCurrency != null) {
            form.convertToCurrency(_convertToCurrency);
        }
        if (_shouldOpenSubFormsInViewMode) {
            form.setShouldOpenSubFormsInViewMode(_shouldOpenSubFormsInViewMode);
        }

        Component parent = getParent();

        while (parent != null && !(parent instanceof BaseForm)) {
            parent = parent.getParent();
        }

        if ((_mode == TableMode.FORM_VIEW || _mode == TableMode.FORM_INSERT_DELETE
                || _mode == TableMode.FORM_ADD_REMOVE || _mode == TableMode.FORM_EDIT) && parent instanceof BaseForm) {
            form.setDependent(true, (BaseForm) parent);
        }

        if (parent instanceof BaseForm && ((BaseForm) parent).getMode() != FormMode.VIEW) {
            form.setMode(((BaseForm) parent).getMode());
        }

        // Since the form is displaying an already saved object, add it to the recently viewed items list.
        if (form.getMode() == FormMode.VIEW && object.isSaved()) {
            try {
                // Only applications with modules keep a recently viewed list, and only for
                // submodules whose root is a table root.
                if (Application.getInstance() instanceof ApplicationWithModules) {
                    SubModule subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(object.getDefinition());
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
        // Nearest BaseForm ancestor, or null when there is none.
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
        // matters. In POPUP_LIST, setShowFormWhenJustOneRow(false) must come after
        // setRowSelectionAction, which would otherwise set that flag again. Every case uses
        // _actionBar, so it must be set before this is called.
        switch (mode) {
        // NORMAL restores the default row action, multiple selection and the search link, and
        // hides any open search fields or advanced search column.
        case NORMAL:
            setRowSelectionAction(null);
            hideSearchFields();
            setMultiSelectMode(true);
            setSearchVisible(true);
            hideAdvancedSearchColumn();
            _actionBar.setTableMode(mode);
            break;
        // POPUP_LIST opens straight in search mode with single selection and the preferred page
        // size; row clicks report an action instead of opening a form.
        case POPUP_LIST:
            setRowSelectionAction(RowSelectionAction.FIRE_ACTION_PERFORMED);
            setSearchable(true);
            setSearchMode();
            setShowFormWhenJustOneRow(false);
            setMultiSelectMode(false);
            setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
            _actionBar.setTableMode(mode);
            setAdvanceSearchLinkVisible(false);
            break;
        // FORM_VIEW opens row forms, relabels insert and delete as add and remove, and makes rows
        // unselectable.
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
        // FORM_EDIT shows again the selection column and the action bar's buttons that FORM_VIEW
        // hid (a table of a form is built in FORM_VIEW before the form is put in edit mode).
        case FORM_EDIT:
            setSelectable(true);
            _actionBar.setTableMode(mode);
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
        case FORM_VIEW_DO_NOTHING:
            setRowSelectionAction(RowSelectionAction.FIRE_ACTION_PERFORMED);
            hideSearchFields();
            setQueriesVisible(false);
            setQuickSearchVisible(false);
            setSearchVisible(false);
            setMultiSelectMode(false);
            _actionBar.setTableMode(mode);
            setAdvanceSearchLinkVisible(false);
            break;
        // CONFIGURATION validates the columns and shows ten sample rows with one Sample value per
        // column, so the layout can be arranged; header clicks then select columns, as sort shows.
        case CONFIGURATION:
            setCellProvider(new ConfigurableTableCellProvider(this));
            setRowSelectionAction(RowSelectionAction.DO_NOTHING);
            setSelectable(false);
            setPagingBarVisible(false);
            setActionBarVisible(false);
            validate();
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
        // EXPLORER shows the selection column; row forms pop up whatever the row selection action.
        case EXPLORER:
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
        // After every mode change the cells are rebuilt, the rows take the new mode and the
        // options menu is recreated.
        _cellProvider.reset();
        setModeOnAllRows();
        reloadOptionsMenu();
    }


    public TableMode getMode() {
        return _mode;
    }


    /**
     * Also resets the one-row flag: null and the form-opening actions set it,
     * FIRE_ACTION_PERFORMED and JUST_SELECT clear it. Call setShowFormWhenJustOneRow afterwards to
     * override it.
     */
    public void setRowSelectionAction(RowSelectionAction rowSelectionAction) {
        _rowSelectionAction = rowSelectionAction;
        _columnModel.setRowSelectionAction(rowSelectionAction);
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
        // Static: applies to every table whose own action is null.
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
        // For attributes in the table the column model's header value is used, which may differ
        // from the attribute's own label; throws if that column is missing.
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
        if (_defaults == null) {
            _defaults = new HashMap<Attribute, Object>();
        }
        _defaults.put(attribute, value);
    }


    /**
     * Drillable means a business-object typed, single-valued attribute that the application can
     * drill into, application accounts excepted.
     */
    protected boolean isDrillable(Attribute attribute) {
        if (attribute.getType() instanceof BusinessObjectDefinition<?>) {
            Application app = Application.getInstance();
            if (app.isDrillable((BusinessObjectDefinition<?>) attribute.getType())) {
                if (attribute.getType() != ApplicationAccount.DEFINITION && !attribute.isMultiSelect()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * True whenever a related-table tab is set.
     */
    protected boolean supportsAddingUnsavedRecords() {
        return getRelatedTableTab() instanceof RelatedTableTab;
    }


    /**
     * Model and column model must agree, because getModelColumn shifts indexes by the model's
     * flag.
     */
    public void setRowSelectionColumnVisible(boolean rowSelectionColumnVisible) {
        _model.setRowSelectionColumnVisible(rowSelectionColumnVisible);
        _columnModel.setRowSelectionColumnVisible(rowSelectionColumnVisible);

    }


    public boolean isRowSelectionColumnVisible() {
        return _model.isRowSelectionColumnVisible();
    }


    /**
     * A date attribute matches the whole day whatever operator is passed: for day D the condition
     * is D <= value < D plus one day. Other operators map to the matching expression builders, and
     * any operator not listed becomes equality.
     */
    public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException {
        if (attribute.getType().getJavaClass() == Date.class) {
            // A date matches the whole day.
            Date date = (Date) value;
            Date maxDate = DateUtil.addDayToDate(date, 1);
            return attribute.isGreaterThanOrEqualTo(date).and(attribute.isLessThan(maxDate));
        }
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
        // Choosing the currency already in force does nothing; the chooser is updated only when it
        // shows another value.
        if(ObjectUtil.equals(_convertToCurrency, convertToCurrency)) {
            return;
        }
        if(!ObjectUtil.equals(_currencyControl.getValue(), convertToCurrency)) {
            _currencyControl.setValue(convertToCurrency);
        }
        Currency curr = convertToCurrency;
        if(convertToCurrency != null && convertToCurrency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency())
                && this.getParentForm() != null) {
            curr = this.getParentForm().getCurrencyForExchangeRate();
        }
        if(curr == null) {
            curr = convertToCurrency;
        }
        
        
        // null reverts to stored amounts and hides the revert button; a currency shows it.
        _convertToCurrency = convertToCurrency;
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
        // Search controls use the same search-by substitution as doQuickSearch.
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
     * Also shows or hides the advanced search link and the search button.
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
        // Keeps the page: on page 3 the query runs again with a forced refresh, which reloads the
        // rows, and page 3 is then loaded once more. Page 0 needs no second load.
        if (getCurrentQuery() == null) {
            s_log.warn("don't know how to refresh table when current query is null");
        } else {
            int page = getPage();
            search(getCurrentQuery(), true);
            if (page > 0) {
                setPage(page);
            }
        }
    }


    public BaseImage getIcon() {
        // Without an explicit icon, the definition's icon path with the suffix 24 is loaded.
        if (_icon == null && _bod != null) {
            return BaseImage.getImage(ResourcePath.IMAGE_ICON, _bod.getIconPath() + "24");
        }
        return _icon;
    }


    protected void setIcon(BaseImage icon) {
        _icon = icon;
    }


    /**
     * Return the pending inserted objects as a list.
     * 
     * @return The list or an empty list.
     */
    public List<Persistent> getPendingInserts() {
        // Returns a copy, so callers cannot change the pending list; the same holds for updates
        // and deletes below.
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
        // Validates every row on this page and throws once with all the reasons.
        int numRows = getRowCount();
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
        // With several pages the first page is loaded and rows 0 to the total count minus one are
        // visited; otherwise only the rows on this page.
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


    /**
     * Visits rows 0 to the total count minus one; nothing is committed here.
     */
    public void saveOrUpdate() throws PersistenceException {
        int numRows = getTotalRowCount();
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            row.saveOrUpdate();
        }
    }


    protected void commitChanges() throws PersistenceException {
        PersistenceService.getInstance().commit();
    }


    /**
     * The recently viewed query also becomes the row-level security query, so later searches stay
     * within these keys; an empty key list just empties the table.
     */
    public void showRecentlyViewed(List<Serializable> recentKeys) {
        hideSearchFields();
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


    /**
     * Sets the action bar title and replaces the title row with the icon, when there is one, and
     * the title.
     */
    public void setTitle(Message title) {
        _title = title;
        if (_actionBar != null) {
            _actionBar.setTitle(title);
        }
        Row row = new Row();
        BaseImage img = getIcon();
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


    /**
     * Without an explicit title, a table with a definition uses the definition's plural.
     */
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
        // Starts from the definition's own security query, so its restrictions still apply. With
        // key attributes A and B and keys (1,2) and (3,4) the condition is (A=1 and B=2) or (A=3
        // and B=4), and a key that is not composite throws. A single key attribute uses IN.
        BusinessObjectDefinition bod = getBusinessObjectDefinition();
        List keyAttributes = bod.getKeyAttributes();
        ObjectQuery q = bod.getRowLevelSecurity();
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
        for (Attribute attr : getEagerAttributes()) {
            q.setEager(attr);
        }
        return q;
    }


    public void setRolloverEnabled(boolean rolloverEnabled) {
        _internalTable.setRolloverEnabled(rolloverEnabled);
    }


    /**
     * The selection column and hover highlighting are switched together.
     */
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


    /**
     * The row must be on the current page.
     */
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
        // The exclusion is ANDed into the copy only when the removed list yields one; the
        // original's order is set on the copy explicitly.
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
        q.setOrderBy(query.getOrderBy());
        return q;
    }


    public void setSearchable(Attribute attribute, boolean searchable) {
        attribute.setSearchable(searchable);
    }


    @Override
    public void setRef(String ref) {
        // Each column ref keeps its last part under the new ref: with new ref N, column ref
        // X.Y.amount becomes N.amount.
        this._ref = ref;
        this._properties.setRef(ref);
        for (BaseTableColumn column : _columns) {
            String colRef = column.getRef();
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
        // Always throws; configured values are read through getUnconfiguredValue and the property
        // map.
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
        // Live list, replaced by reorderColumns during validation.
        return this._columns;
    }


    public void selectColumn(BaseTableColumn selectedColumn) {
        // Used in CONFIGURATION mode, where the cell provider highlights the selected column.
        this._selectedColumn = selectedColumn;
        _model.fireTableChanged();
    }


    public void clearSelectedColumn() {
        this._selectedColumn = null;
        _model.fireTableChanged();
    }


    /**
     * Overridable; objects that are no longer saved count as removable.
     */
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


    /**
     * Sets the columns up once, until rebuild clears the flag; super.validate runs every time.
     * Order: dataset column, security-query refs, security-manager column instances, custom
     * columns, reordering, then each allowed and viewable column not yet shown joins the
     * attributes, model and column model with the next model index.
     */
    public void validate(boolean shouldAddCustomColumns) {
        if (!_validated) {
            addDatasetColumnIfViewingAllDatasets();
            // Columns move under the security query's ref and keep their last part: prefix Q and
            // column ref a.b.col give Q.col. The setter calls re-apply each column's own values.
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
            // Column instances the security manager creates for this table's ref; disallowed ones
            // are skipped, and columns that are not links become links when drillable.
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

            // Custom columns come from the security query's ref, or from its original ref when not
            // configuring or when the ref is null.
            if (shouldAddCustomColumns && this.getRowLevelSecurity() != null) {
                String refToUse = this.getRowLevelSecurity().getRef();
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

            reorderColumns();
            for (BaseTableColumn column : _columns) {
                if (column.isAllowed() && column.isViewable() && !_attributes.contains(column.getAttribute())) {
                    // The model index is the column count before adding, so columns are numbered
                    // in display order.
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


    /**
     * A null account id shows every dataset, so a Customer column over the definition's dataset
     * attribute is added, except for the account definition itself.
     */
    protected void addDatasetColumnIfViewingAllDatasets() {
        if (Application.getInstance().getApplicationAccountId() == null // null -> viewing a "super" dataset
                && _bod != null
                && _bod.getSecurityManager() != null) {
            Attribute datasetAttribute = _bod.getSecurityManager().getDatasetAttribute();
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
        // With a configured order: the column headed Customer goes first, then for each entry the
        // first remaining column whose ref ends with a dot and that entry, then the rest in their
        // current order. Entries b, a over columns a, b, c give Customer if present, then b, a, c.
        String columnOrder = getColumnOrder();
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
                    // Removing inside the loop is followed by break, so iteration never continues
                    // over the changed list.
                    _columns.remove(column);
                    break;
                }
            }
            for (String refSuffix : StringUtil.toList(columnOrder)) {
                refSuffix = "." + refSuffix;
                for (BaseTableColumn column : _columns) {
                    if (column.getRef().endsWith(refSuffix)) {
                        reorderedColumns.add(column);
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
            // Without a configured order, the default order is synced by translated label: new
            // labels join, vanished ones leave, then Customer goes first and the rest follow in
            // default order.
            for (BaseTableColumn column : _columnsInDefaultOrder) {
                currentColumnsByHeader.put(column.getColumnLabel().getTranslatedText(), column);
            }
            HashMap newColumnsByHeader = new HashMap<String, BaseTableColumn>();
            for (BaseTableColumn column : _columns) {
                newColumnsByHeader.put(column.getColumnLabel().getTranslatedText(), column);
            }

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


    /**
     * Refreshes each selected row inside the selection intervals, one row at a time.
     */
    public void refreshSelectedRows() {
        List list = getSelectionIntervals();
        for (Object aList : list) {
            TableRowInterval interval = (TableRowInterval) aList;
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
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


    /**
     * Like setDefault, but keyed by a new custom attribute of that name.
     */
    public void setCustomDefault(String name, Object value) {
        if (_defaults == null) {
            _defaults = new HashMap<Attribute, Object>();
        }
        CustomAttribute attribute = new CustomAttribute(getBusinessObjectDefinition(), name);
        _defaults.put(attribute, value);
    }


    public AdvancedDownloadTableAction getAdvancedDownloadTableAction() {
        // Created on first use, without an action bar icon.
        if (_advancedDownloadTableAction == null) {
            _advancedDownloadTableAction = new AdvancedDownloadTableAction(this);
        }
        return _advancedDownloadTableAction;
    }


    public DownloadTableToExcelAction getDownloadTableToExcelAction() {
        // Each download getter creates its action on first use and adds an icon for it, so the
        // first call also changes the action bar.
        if (_downloadTableToExcelAction == null) {
            _downloadTableToExcelAction = new DownloadTableToExcelAction(this);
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
        // Only NORMAL tables get a query link: edit for a personal query, save otherwise. This
        // reads the current query, so one must be set.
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
        // Opens the search fields when hidden and flags the table so closing them later empties
        // it.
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
                    // With preserved selections, the display mode saved on opening is restored
                    // before the earlier query runs again.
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

            // Saved so that closing the fields can bring back the previous results and display
            // mode.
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
            // Restores the query from before the advanced search; the pool flags run the default
            // query, otherwise the saved query runs again, otherwise the table is emptied.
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


  private void showAdvancedSearchColumn() {
    // Built on first use; a table without a current query gets an all query ordered by its first
    // attribute. The column is inserted as child 2 of this component.
    if (_advancedSearchColumn == null) {
      if (_currentQuery == null) {
        _currentQuery = new ObjectQuery<>(_bod).orderBy(_attributes.get(0));
        _currentQuery.setName(Message.ALL_OBJECTS.args(getBusinessObjectPlural()));
      }
      _origQuery = _currentQuery;
      _advancedSearchColumn = new AdvancedSearchColumn(this);
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setInsets(new Insets(0, 5, 0, 5));
      _advancedSearchColumn.setLayoutData(cld);
      add(_advancedSearchColumn, 2);
    }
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
    // A null expression searches all objects; otherwise the query is named after the expression's
    // text.
    if (where == null) {
      search(_bod.select());
    }
    else {
      ObjectQuery oq = _bod.select().where(where);
      oq.setName(new Message(where.toString()));
      search(oq);
    }
  }


  public void setOriginalExpression(Expression originalExpression) {
    // Added to the caller's query in each later search; see search.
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
        _pagingBar.removeOptionsMenuBar();
    }
    else {
      setPagingBarVisible(true);
      reloadOptionsMenu();
    }
  }


  protected boolean shouldDisplayOptionsMenu() {
    // This table is in form property mode, we aren't going to let people add or remove things.
    if (getMode().equals(TableMode.FORM_ADD_REMOVE) ||
        getMode().equals(TableMode.FORM_INSERT_DELETE)) {
      _optionsVisible = false;
    }

    return _optionsVisible;
  }


  /**
   * Recreates the options menu and adds it to the table paging bar if display
   * of the options menu is allowed.
   */
  public void reloadOptionsMenu() {
    // The old menu bar leaves the paging bar before a new one is built from the current state.
    if (shouldDisplayOptionsMenu()) {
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


  /**
   * Forces a fresh validation: non-base columns are dropped, attributes and model columns cleared,
   * the old internal table unhooked from the model and replaced, and validate builds everything
   * again.
   */
  public void rebuild() {
    _validated = false;
    rebuildRemoveColumns();
    _attributes.clear();
    _model.removeAllColumns();
    _columnModel.removeAllColumns();

    _cellProvider.reset();
    _model.removeTableModelListener(_internalTable);

    rebuildInternalTable();

    validate();
  }


  protected void rebuildRemoveColumns() {
    // Stepping back after a removal keeps the loop on the column that slides into the freed slot:
    // with a, b (non-base), c it checks a, removes b, then checks c at index 1.
    int numColumns = _columns.size();
    for (int i = 0; i < numColumns; i++) {
      BaseTableColumn column = _columns.get(i);
      if (!column.isBase()) {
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
    // Header cells are updated so the sort indicators follow.
    _currentOrderBy = currentOrderBy;
    _internalTable.updateHeaderCells();
  }


  /**
   * Sets the mode on all existing row objects.
   */
  private void setModeOnAllRows() {
    // Only rows on the current page are marked; getRow marks rows again whenever they are read.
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


  /**
   * Deletes every row matching the current query's condition in one statement, then runs the query
   * again; throws when there is no query.
   */
  public void doDeleteAll() throws PersistenceException {
    DeleteQuery delete;
    ObjectQuery query = getCurrentQuery();
    if (query == null) {
      throw new PersistenceException(Message.NO_QUERY_SET_ON_TABLE);
    }
    Expression where = query.getWhere();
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
    // Tables without a definition skip the check. The first selected object with an open form
    // throws, naming its type.
    if (_bod == null) {
      return;
    }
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
    // Tables compare by simple class name, so two tables of the same class compare equal.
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
    // The bar's action is removed only when the bar reports one equal to a freshly created action;
    // the table's insert action field is kept.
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


  public int getDownloadLimit() {
    // Zero when there is neither a definition nor an SQL table.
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
    // Collects every row in a list first and serializes them together.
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
    // A numeric attribute with a reference category that is not currency is skipped; a mapped
    // currency column is totalled.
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
    // Title precedence: explicit title or plural, current query name, plural, undefined; the
    // current date and time are then added through the title-as-of-date message.
    Message title = getTitle();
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
      // getColumnLabel throws for attributes not in the table, so any failure falls back to the
      // attribute's own label.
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
    // Loaded rows are used when the model holds all data, after moving to the first page;
    // otherwise the current query runs again as an attribute query. Report tables may convert all
    // text to capitals.
    boolean allDataFetched = isAllDataFetched();
    DownloadData data = new DownloadData(getBusinessObjectDefinition());
    data.setExpands(expands());

    for (Iterator iter = columns.iterator(); iter.hasNext();) {
      DownloadColumn column = (DownloadColumn) iter.next();
      data.addColumn(column);
    }

    if (allDataFetched) {
      if (getPage() != 0) {
        setPage(0);
      }
      addDataFromTable(data);
    }
    else {
      addDataFromQuery(data);
    }

    if (this instanceof AbstractReportTable && ApplicationProperties.shouldRenderReportsInAllCaps()) {
      data.setConvertToUpperCase(true);
    }

    data.setPdfPaperSize(_pdfPaperSize);
    return data;
  }



  protected void addDataFromTable(DownloadData data) {
    // Reads object values directly where possible and cell values for plain rows. Each value may
    // become a display value, is blanked when access criteria forbid it, then fills one cell or,
    // for expanding references, ten cells.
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
          dr.setKey(((ObjectTableRow) itr).getObject().getPrimaryKey());
        }
      }
      for (Iterator iter = data.getHeader().iterator(); iter.hasNext();) {

        DownloadColumn column = (DownloadColumn) iter.next();
        Attribute attribute = column.getAttribute();

        Object value = null;

        if (attribute != null && !attribute.isCollection()) {
          if (object != null) {
            // In a totals row the first model column holds the totals description instead of a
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
          value = null;
        }

        //Expand into columns
        if (expands() && attribute != null && attribute.getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition) attribute.getType()).expands()) {
          // A value text X (a.b.c) is cut to a.b.c, split on dots into a, b and c, then padded
          // with nulls up to ten cells. Text with no ( after its first character is split as a
          // whole.
          int i = 0;
          if (value != null) {
            String stringValue = value.toString();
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

        // One currency code per currency attribute is kept, in order of first use, unless that
        // currency attribute is itself a downloaded column.
        if (supportsDownloadCurrencies && attribute.isCurrency()) {
          if (attribute.getCurrencyAttribute() != null) {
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

      // The first row fixes the list of currency columns for the whole download.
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
    // Needs a current query; the attribute query reads its condition.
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

          // Rows go out in batches of 50: 120 rows give batches of 50 and 50 in the loop, then a
          // final 20 after it.
          if (batch.size() % batchSize == 0) {
            //translate collection attributes and unmapped attributes
            addUnmappedAndCollectionAttributeData(data.getHeader(), batch, displayValueCache);
            batch.clear();
          }
          
          rowsProcessed++;
          
          // Progress is logged every 100 rows, only when debug logging is on.
          if (rowsProcessed % 100 == 0 && s_log.isDebugEnabled()) {
              s_log.debug("Processed " + rowsProcessed + " rows");              
          }
        }

        if (!batch.isEmpty()) {
          addUnmappedAndCollectionAttributeData(data.getHeader(), batch, displayValueCache);
        }
      }
    }


	/**
	 * <p>Return the download value of a collection-type column for the specified object.
	 * Multi-select attributes are converted into their download value.
	 *
	 * <p>This method may be overridden in order to provide conditional reporting;
	 * for example, inactive objects may be excluded from this report
	 *
	 * @param object the object to be included
	 * @param column the column which contains this object
	 * @param attribute the collection attribute of the column
	 * @return the value to be returned to the client
	 */
	protected Object processDownloadCollectionValue(Persistent object, DownloadColumn column, Attribute attribute) {
		// Multi-select collections turn into a single download value through a multi-select
		// control, which honours the reference-code choice.
		if(attribute.isMultiSelect()){
			Collection collection = (Collection)object.getValue(attribute);
			MultiSelectControl ctrl = (MultiSelectControl)attribute.createControl(ControlType.MULTI_SELECT);
			return  ctrl.getDownloadValue(collection, column.isUseReferenceCode());
		}else{
			return object.getValue(attribute);
		}

	}


	/**
	 * <p>Add the values for unmapped and collection-type columns for all keys in the specified {@link DownloadRow} objects.
	 *
	 * <p>The rows must already hold the keys of their objects.
	 *
	 * @param columns the columns of this download
	 * @param rows the rows within which to add the collection values
	 * @param displayValueCache cache of display values
	 */
	private void addUnmappedAndCollectionAttributeData(List<DownloadColumn> columns, List<DownloadRow> rows, DisplayValueCache displayValueCache) {
		// If a headless process is running this method, then the underlying persistence service is closed
		// afterward
		boolean closePersistenceService = false;
		boolean evictObject = true;
		// Headless runs keep objects attached and close the persistence service at the end; other
		// runs evict each object after use.
		if(Application.getInstance() instanceof Headless) {
			closePersistenceService = true;
			evictObject = false;
		}

		// Rows without a key cannot be matched to an object and are left untouched.
		List keys = new ArrayList();
		Map rowsByKey = new HashMap();
		for(DownloadRow row : rows) {
			Object key = row.getKey();
			if(key != null) {
				keys.add(key);
				rowsByKey.put(key, row);
			}
		}

		if(keys.isEmpty()) {
			return;
		}

		BusinessObjectDefinition bod = getBusinessObjectDefinition();
		// Logically deleted objects are included so each keyed row can find its object.
		ObjectQuery query = bod.select().where(bod.getKeyAttribute().isContainedIn(keys));
		query.setShowLogicalDeletes(true);
		for(Iterator i = query.execute().iterator(); i.hasNext();) {
			Persistent object = (Persistent)i.next();

			DownloadRow row = (DownloadRow)rowsByKey.get(object.getPrimaryKey());

			Map collectionsByAttribute = new HashMap();
			int colIndex = 0;
			// Collections are gathered first, one per attribute, and spread over columns below;
			// unmapped columns get their value now, possibly as a display value and after the
			// subclass hook.
			for(DownloadColumn column : columns) {
				Attribute attribute = column.getAttribute();
				if(attribute != null) {

					if(attribute.isCollection()) {
						// Prevent duplicate collection columns
						if(!collectionsByAttribute.containsKey(attribute)) {
							Object value;
							if(this.getBusinessObjectDefinition()!=null && !this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, this.getObjectForAccessCriteria(object))){
								value = null ;
							}else {
								value = processDownloadCollectionValue(object, column, attribute);
							}
							if(!(value instanceof Collection)) {
								row.setValue(colIndex, value);
							} else {
								// NOTE: value will already be a collection
								if(((Collection)value).isEmpty()) {
									value = null;
								}
								collectionsByAttribute.put(attribute, (Collection)value);
							}
						}
					} else if(!attribute.isMapped()) {
						if(this.getBusinessObjectDefinition()!=null && !this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, this.getObjectForAccessCriteria(object))){
							row.setValue(colIndex, null);
						}else {
							Object value = object.getValue(attribute);
							if(attribute.isCurrency()) {
								value = object.getCurrencyAmount(attribute);
							}
							if(attribute.getDefaultControlType()!=null && attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)) {
								// Unless the reference code is requested, insert the display value
								if(attribute.getValidationReferenceCategory() != null && !column.isUseReferenceCode()) {
									// Attempt to obtain a key display value from the cache
									value = this.getDownloadDisplayValue(attribute, value, displayValueCache);
								}
							}
							value = getUnmappedAttributeValueForDownload(object, attribute, value);
							row.setValue(colIndex, value);
						}
					}
				}
				colIndex++;
			}
			// Fill the collection values in a multi-value row in the download.
			// The first collection element is put into the column it's supposed to go in,
			// and the other elements go into the next columns for which the attributes match.
			if(!collectionsByAttribute.isEmpty()) {
				for(Iterator j = collectionsByAttribute.keySet().iterator(); j.hasNext();) {
					Attribute collectionAttribute = (Attribute)j.next();
					Collection collection = (Collection)collectionsByAttribute.get(collectionAttribute);
					if(collection != null && !collection.isEmpty()) {
						Object values[] = collection.toArray();
						int numElements = values.length;
						// A collection of three values and two columns for the attribute fills
						// those two columns with the first two values; the third has no column.
						// Columns that come from multi-select attributes are skipped here.
						for(int k = 0, colIndex2 = 0; colIndex2 < columns.size(); colIndex2++) {
							DownloadColumn column2 = columns.get(colIndex2);
							Attribute colAttr = column2.getAttribute();
							if(colAttr!=null && colAttr.equals(collectionAttribute) &&
									!MultiSelectHibernateService.getInstance().isMultiSelectOriginated(colAttr)) {

								row.setValue(colIndex2, values[k]);
								k++;
								if(k == numElements) {
									break;
								}
							}
						}
					}
				}
			}

			if(evictObject) {
				object.evict();
			}
		}
		// Loading referenced objects must happen before the close below, while the persistence
		// service is still open.
		if(closePersistenceService) {
			for(DownloadRow row : rows) {
				for(Object value : row.getValues()) {
					if(value instanceof Persistent) {
						// Initialize any referenced objects
						((Persistent) value).toString();
					}
				}
			}
			PersistenceService.closeInstance();
		}
	}


	/**
	 * Calculate the value of an unmapped attribute column for a download, given the initial value being passed
	 * to the download spreadsheet
	 */
	protected Object getUnmappedAttributeValueForDownload(Persistent object, Attribute attribute, Object value) {
		return value;
	}


	/**
	 * Allow subclasses to adjust the active attribute query based on the download parameters (e.g., adding a
	 * download-specific join). Subclasses should return the attributes list with modifications
	 * @param attributes Attributes for the active query
	 * @param data DownloadData
	 */
	protected List<Attribute> getAttributesToDownloadForQuery(List<Attribute> attributes, DownloadData data) {
		return attributes;
	}


	/**
	 * <p>Add data to the download object using the current {@link ObjectQuery} returned by {@link #getCurrentQuery()} and
	 * {@link #getRowLevelSecurity()}
	 * in order to optimize for download speed.
	 *
	 * @param data the {@link DownloadData} to which rows should be added
	 */
	private void addDataFromAttributeQuery(DownloadData data) {

		// The condition is the current query's where, with the security query's where ANDed in
		// front when it is a different query.
		Expression expr = null;

		ObjectQuery currentQuery = getCurrentQuery();
		if(currentQuery != null) {
			expr = currentQuery.getWhere();
		}

		ObjectQuery rls = getRowLevelSecurity();
		if(rls != null && rls != currentQuery && rls.getWhere() != null) {
			if(expr == null) {
				expr = rls.getWhere();
			} else {
				expr = rls.getWhere().and(expr);
			}
		}

		// The key attribute is always fetched first so rows can be matched later; collections and
		// unmapped attributes are left for the later pass.
		List attributes = new ArrayList();
		Attribute keyAttribute = getBusinessObjectDefinition().getKeyAttribute();
		attributes.add(keyAttribute);

		// Loop through all columns and assemble attribute listing
		List columns = data.getHeader();

		// these columns will not be fetched in the query
		List columnsNotFetched = new ArrayList();

		for(Iterator i = columns.iterator(); i.hasNext();) {
			DownloadColumn column = (DownloadColumn)i.next();
			Attribute attribute = column.getAttribute();
			if(attribute != null && attribute.isMapped() && !attribute.isCollection()) {
				attributes.add(attribute);
			} else {
				// Add this column to the list of columns not fetched
				columnsNotFetched.add(column);
			}
		}

		// Adjust the list of attributes to download for this particular table
		attributes = getAttributesToDownloadForQuery(attributes, data);

		AttributeQuery query = new AttributeQuery(getBusinessObjectDefinition(), attributes);
		if(expr != null) {
			query.setWhere(expr);
		}
		if(rls != null) {
			query.setShowLogicalDeletes(rls.getShowLogicalDeletes());
			query.setDistinct(rls.isDistinct());
		}

		if (getCurrentOrderBy()!=null && getCurrentOrderBy().size()>0) {
			query.setOrderBy(getCurrentOrderBy());
		}

		// Do not allow currency conversion here; leave the data as it is in the
		// database and describe it by its actual currency.
		query.setConvertToBaseCurrencyIfNecessary(false);

		// Now fetch the values...
		AttributeList list = query.execute();
		int numRows = list.size();
		int rowsProcessed = 0;

		// Cache keyed by attributes containing display values, this will help with
		// duplicate requests for the same display value
		DisplayValueCache displayValueCache = new DisplayValueCache();

		// Collect the currency amount and currency columns
		List currencyAmountAttributes = new ArrayList();
		Map currencyAttributes = new LinkedHashMap();

		// Must run after the columns not fetched are known, since only fetched columns are
		// classified.
		boolean supportsDownloadCurrencies = preProcessCurrencyAttributes(data,
				currencyAmountAttributes, currencyAttributes, columnsNotFetched);

		data.setSupportsCurrency(supportsDownloadCurrencies);

		// Process all rows in this list and add display values
		for(Iterator i = list.iterator(); i.hasNext();) {
			DownloadRow dr = new DownloadRow();

			Object o = i.next();
			// When only the key was selected, the query returns bare key values rather than
			// AttributeListObjects; such rows are added with the key and empty values, which are
			// filled later from the full objects.
			if(!(o instanceof AttributeListObject)) {
				// Only the key was fetched
				dr.setKey(o);
				for(int k = 0; k < columns.size(); k++) {
					dr.addValue(null);
				}
				dr.setCurrencyCodes(new ArrayList());
				data.addRow(dr);
			} else {
				AttributeListObject alo = (AttributeListObject)o;

				// Extract the object key and add it to the current row
				dr.setKey(alo.getValue(keyAttribute));

				LinkedHashMap currencyCodes = new LinkedHashMap();

				// Now loop through all values and add them to the table
				for(Iterator j = columns.iterator(); j.hasNext();) {
					DownloadColumn column = (DownloadColumn)j.next();
					Object value = null;

					// Columns marked as not being fetched get no value
					if(!columnsNotFetched.contains(column)) {

						Attribute attribute = column.getAttribute();
						value = getDownloadValue(attribute, alo, displayValueCache);

						// some currency amount attributes may not have the currency attribute
						// included in the download. This list of currency codes is added to the data object
						// and the CurrencyAmount object does not need to have the currency attribute populated.
						// a null value needs to be put in if something does not exist since the download
						// ordering will get messed up.
						if(supportsDownloadCurrencies && attribute.isCurrency() &&
								attribute.getCurrencyAttribute()!=null &&
								!currencyCodes.containsKey(attribute.getCurrencyAttribute()) && !currencyAttributes.containsKey(attribute.getCurrencyAttribute())){
							currencyCodes.put(attribute.getCurrencyAttribute(), value instanceof CurrencyAmount ? ((CurrencyAmount)value).getCurrency().getCurrencyCode() : null);
						// If a key is requested, insert that instead
						}else if(attribute.getValidationReferenceCategory()!=null && column.isUseReferenceCode()){
							// Get actual value, since calculated attributes use the code as the value
							value = alo.getValue(attribute);
						}

						// Access criteria are checked against the fetched attribute values of the
						// row.
						if(!this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, alo)){
							value = null ;
						}

					}
					dr.addValue(value);
				}
				// add currency codes; if there are no currency attributes, this is an empty list.
				dr.setCurrencyCodes(new ArrayList(currencyCodes.values()));
				data.addRow(dr);

				// set any currency columns on the DownloadData if not done previously
				if(supportsDownloadCurrencies && data.getCurrencyColumns()==null) {
					data.setCurrencyColumns(new ArrayList(currencyCodes.keySet()));
				}
			}

			rowsProcessed++;
			// Progress is logged every 1000 rows and once more at the end.
			if(rowsProcessed % 1000 == 0) {
				s_log.debug("Processed " + rowsProcessed + " of " + numRows + " rows");
			}
		}

		s_log.debug("Processed " + rowsProcessed + " of " + numRows + " rows");
	}


	/**
	 * Process those attributes for the download that contain currency amounts.  The labels of the
	 * currency amount columns are combined with the labels of their currency columns.  If the download
	 * does not support the download currency columns, the collected currency attributes are cleared.
	 *
	 * @param data DownloadData
	 * @param currencyAmountAttributes List of column indexes of attributes that are currency amounts
	 * @param currencyAttributes Map of attributes that are types of currencies
	 * @param columnsNotFetched List of columns not able to be fetched (e.g., collections)
	 * @return Boolean whether download supports multiple currencies in the download
	 */
	private boolean preProcessCurrencyAttributes(DownloadData data,
			List<Integer> currencyAmountAttributes, Map<Attribute, DownloadColumn> currencyAttributes, List<DownloadColumn> columnsNotFetched) {

		// First pass: any column asking for currency codes turns the feature on for the whole
		// download; fetched columns declared by the currency definition are recorded by root
		// attribute, and currency amount columns that have a currency attribute by index. Second
		// pass relabels each amount column, replacing it only when the label changes.
		boolean isDownloadCurrencyCodes = false;

		for(int idx=0; idx < data.getHeader().size(); idx++) {
			DownloadColumn column = data.getHeader().get(idx);
			// if any of the columns have a download currencies flag on, treat the entire download as supporting currencies
			isDownloadCurrencyCodes = column.isDownloadCurrencyCodes() ? true : isDownloadCurrencyCodes;

			// if the column is in the fetched attribute list
			if(!columnsNotFetched.contains(column)) {
				Attribute attribute = column.getAttribute();
				if(attribute != null && !attribute.isCollection()) {
					if(attribute.getLastDeclaredBy() instanceof BusinessObjectDefinition &&
							ObjectUtil.equals(attribute.getLastDeclaredBy(), Currency.DEFINITION)){
						// caches this column for later concatenating currency codes
						currencyAttributes.put(attribute.getRootAttribute(), column);

					}else if(attribute.isCurrency() && attribute.getCurrencyAttribute()!=null){
						// caches off the index of column attributes that are currency amounts
						currencyAmountAttributes.add(idx);
					}
				}
			}
		}

		// add currency labels to columns
		for(Iterator numIt = currencyAmountAttributes.iterator(); numIt.hasNext();) {
			Integer idx = (Integer)numIt.next();
			DownloadColumn column = data.getHeader().get(idx);
			// The matching currency column may be absent, in which case a null label is passed on.
			DownloadColumn currencyColumn = currencyAttributes.get(column.getAttribute().getCurrencyAttribute());
			String currencyLabel = Persistent.getCurrencyAmountLabel(column.getLabel(),
					currencyColumn==null?null:currencyColumn.getLabel(),
					isDownloadCurrencyCodes ? column.getAttribute() : null
			);
			if(!ObjectUtil.equals(currencyLabel, column.getLabel())) {
				// only recreate the column if the currency label is different from the latest one.
				data.getHeader().set(idx, new DownloadColumn(currencyLabel,
						column.getFormat(), column.getAttribute(), column.isUseReferenceCode(), column.isDownloadCurrencyCodes()));
			}
		}

		if(!isDownloadCurrencyCodes) {
			// clear processed currency stuff
			currencyAmountAttributes.clear();
			currencyAttributes.clear();
		}

		return isDownloadCurrencyCodes;
	}


	public BatchUploadDefinition createDefaultBatchUploadDefinition(BatchProcessor processor) {
		// Fills a new upload definition from the processor: the object class when the table has a
		// definition, the processor's name and class, and its default columns.
		BatchUploadDefinition batchDefn = null;
		try {
			batchDefn = (BatchUploadDefinition)ClassUtil.newInstance(BatchUploadDefinition.DEFINITION.getJavaClass());
		} catch(RMException e) {
			throw new RMRuntimeException(e);
		}
		if(this.getBusinessObjectDefinition() != null)
			batchDefn.setObjectClassName(this.getBusinessObjectDefinition().getClassName());
		batchDefn.setDefinitionName(processor.getName().getTranslatedText());
		batchDefn.setDefinitionType(processor.getClass().getName());

		for(BatchUploadColumnDefinition column : processor.getDefaultColumns()) {
			batchDefn.addColumnDefinition(column);
		}

		return batchDefn;
	}


	public void addDefaultQueries() {
	}


	public Color getRowColor(int row) {
		return null;
	}


	public Message getNullText(int column) {
		// Column index into the visible attributes.
		return getNullText(getAttribute(column));
	}


	public Message getNullText(Attribute attribute) {
		// Precedence: this table's per-attribute text, the shared per-attribute text, this table's
		// default, then NONE.
		Message nullText = null;
		if(attribute != null) {
			if(_nullTextByAttribute != null) nullText = _nullTextByAttribute.get(attribute);
			if(nullText == null) nullText = s_nullTextByAttribute.get(attribute);
		}
		if(nullText == null) nullText = _defaultNullText;
		if(nullText == null) nullText = s_defaultNullText;
		return nullText;
	}

	public void setDefaultNullText(Message defaultNullText){
		_defaultNullText = defaultNullText;
	}


	public void setNullText(Message message){
		// Overwrites this table's per-attribute texts and its default; attributes with a shared
		// static text and no table entry still show the static text.
		if(_nullTextByAttribute != null){
			for(Attribute attribute :_nullTextByAttribute.keySet())
			{
				setNullText(attribute, message);
			}
		}
		setDefaultNullText(message);
	}


	/**
	 * @return {@link Rectangle} the paper size against which the PDF download
	 * will be generated
	 */
	public Rectangle getPdfPaperSize() {
		return _pdfPaperSize;
	}


	/**
	 * @param _pdfPaperSize - the paper size to set for PDF downloads
	 */
	public void setPdfPaperSize(Rectangle _pdfPaperSize) {
		this._pdfPaperSize = _pdfPaperSize;
	}


	public static void setDefaultNullText(Attribute attribute, Message message){
		 // Static: affects every table that has no text of its own for the attribute.
		 s_nullTextByAttribute.put(attribute,message);

	}


	public void setNullText(Attribute attribute, Message message){
		if(_nullTextByAttribute == null){
			_nullTextByAttribute = new HashMap<Attribute,Message>();
		}
		 _nullTextByAttribute.put(attribute,message);

	}


	@Override
	public String getCreatedByGroupRef() {
		return _createdByGroupRef;
	}


	@Override
	public void setCreatedByGroupRef(String createdByGroupRef) {
		_createdByGroupRef = createdByGroupRef;
	}


	public boolean expands() {
		return _expands;
	}


	public void setExpands(boolean expands) {
		_expands = expands;
	}


	public boolean isLineWrap(Attribute attribute) {
		// Currency cells are never wrapped.
		return !attribute.isCurrency();
	}


	public Boolean shouldSearchFromAvailableMinusAllowedObjects() {
		return _searchFromAvailableMinusAllowedObjects;
	}


	/**
	 * <p>Indicate whether searches should be performed from a pool consisting of all available objects but from which all
	 * allowed objects have been removed.
	 *
	 * @param searchFromAvailableMinusAllowedObjects whether to search from the available minus the allowed objects
	 */
	public void setSearchFromAvailableMinusAllowedObjects(
			Boolean searchFromAvailableMinusAllowedObjects) {
		_searchFromAvailableMinusAllowedObjects = searchFromAvailableMinusAllowedObjects;
	}


	public Boolean shouldSearchFromOnlyAllowedObjects() {
		return _searchFromAllowedObjectsOnly;
	}


	/**
	 * <p>Indicate whether searches should be limited to the allowed objects.
	 *
	 * @param searchFromAllowedObjectsOnly whether to search from the allowed objects only
	 */
	public void setSearchFromAllowedObjectsOnly(
			Boolean searchFromAllowedObjectsOnly) {
		_searchFromAllowedObjectsOnly = searchFromAllowedObjectsOnly;
	}


	public Boolean isIgnoreRLSWhileSearch() {
		return ignoreRLSWhileSearch;
	}


	public void setIgnoreRLSWhileSearch(Boolean ignoreRLSWhileSearch) {
		this.ignoreRLSWhileSearch = ignoreRLSWhileSearch;
	}


	/**
	 * <p>Set the allowed objects that are to be added to this table.
	 *
	 * @param value the objects to set
	 */
	public void setAllowedObjects(AttributeList<Object> value) {
		// empty method
	}


	/**
	 * <p>If applicable, get the allowed objects that are appropriate for this table.
	 *
	 * @return always <code>null</code>
	 */
	public AttributeList<Object> getAllowedObjects() {
		// empty method
		return null;
	}


	public AttributeList<AdfGroupObject> getExplicitlyAssignedObjects(){
		return explicitlyAssignedObjects;
	}


	public List getExplicitlyAvailableObjects() {
		return explicitlyAvailableObjects;
	}


	/**
	 * Returns null unless overridden; search and getDefaultQuery build IN clauses from it.
	 */
	public AttributeList<Object> getAvailableObjects() {
		// empty method
		return null;
	}


	public void setAvailableObjects(AttributeList<Object> value) {
		// empty method
	}


	public void setExplicitlyAssignedObjects(AttributeList<AdfGroupObject> explicitlyAssignedObjects) {
		this.explicitlyAssignedObjects = explicitlyAssignedObjects;
	}


	public void setExplicitlyAvailableObjects(List explicitlyAvailableObjects) {
		this.explicitlyAvailableObjects = explicitlyAvailableObjects;
	}



	public boolean isDownloadActionApplicable() {
		return _downloadActionApplicable;
	}


	public void setDownloadActionApplicable(boolean downloadActionApplicable) {
		_downloadActionApplicable = downloadActionApplicable;
		reloadOptionsMenu();
	}


	/**
	 * <p>Rebuild the internal table, which is responsible for rendering.
	 *
	 * @return the newly built internal table
	 */
	protected InternalTable rebuildInternalTable() {
		// Build internal table
		InternalTable newInternalTable = new InternalTable(this, _model, _columnModel, _selectionModel);

		// Replace view
		ComponentUtil.replaceComponent(_internalTable, newInternalTable);
		// The new table shares the model, column model, selection model and cell provider, and has
		// taken the old table's place among the children.
		_internalTable = newInternalTable;
		_internalTable.setModel(_model);
		_internalTable.setColumnModel(_columnModel);
		_internalTable.setCellProvider(_cellProvider);

		_internalTable.setSelectionEnabled(false);

		return _internalTable;
	}



	/**
	 * Currency attributes give a currency amount; plain select codes that are not business objects
	 * become display values through the cache.
	 */
	public Object getDownloadValue(
			Attribute attribute,
			AttributeListObject attributeListObject,
			DisplayValueCache displayValueCache
	) {
		// Retrieve the object value
		Object value = attributeListObject.getValue(attribute);
		// If a currency attribute, insert the currency amount
		if(attribute.isCurrency()) {
			value = attributeListObject.getCurrencyAmount(attribute);
		} else if(attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)) {
			// If this column contains codes, then we will convert them into descriptions
			value = getDownloadDisplayValue(attribute, value, displayValueCache);
		}
		return value;
	}


	/**
	 * Return a localized display value, given the specified attribute and code value...
	 */
	protected Message getDownloadDisplayValue(Attribute attribute, Object codeValue, DisplayValueCache displayValueCache) {
		// The cache is keyed by attribute and code, so a code repeated in many rows is looked up
		// once.
		return displayValueCache.getDisplayValue(attribute, codeValue);
	}


	/**
	 * Reselect the rows on the current page whose keys were selected before, if selections are preserved across pages.
	 */
	private void updateSelectionModel() {
		// Selects rows on this page whose keys are preserved; it only adds to the selection and
		// never clears it.
		if(_preserveSelectionsAcrossPages){
			for(int i=0;i<this.getRowCount();i++){
				if(this.getRow(i) instanceof ObjectTableRow){
					Persistent obj = this.getObject(i);
					Serializable key = obj.getPrimaryKey();
					if(_selectedKeys.contains(key))
						_selectionModel.selectRow(i);
				}
			}
		}
	}
 

    /**
     * Returns the list of keys for the selected rows if selections are being preserved across pages.
     * If not, the keys of all selected rows are returned.
     */
    @SuppressWarnings({"unchecked"})
    public List<Serializable> getSelectedKeys() {
        // Without preservation, the keys of the selected objects; with it, a copy of the preserved
        // keys.
        List<Serializable> selectedKeys = new ArrayList<Serializable>();

        if (!_preserveSelectionsAcrossPages) {
            for (Persistent object : getSelectedObjects()) {
                selectedKeys.add(object.getPrimaryKey());
            }
            return selectedKeys;
        }

        if (_selectedKeys != null ) {
            for (Serializable selectedKey : _selectedKeys) {
                selectedKeys.add(selectedKey);
            }
            return selectedKeys;
        }
        return selectedKeys;
    }


    public void setPreserveSelectionsAcrossPages(boolean preserveSelectionsAcrossPages) {
        // selection mode 0 is single select
        if (preserveSelectionsAcrossPages && _selectionModel.getSelectionMode() == 0) {
            throw new RMRuntimeException("Table cannot be set to preserve selections across pages in single select mode.");
        }
        _preserveSelectionsAcrossPages = preserveSelectionsAcrossPages;
    }


    public boolean shouldPreserveSelectionsAcrossPages() {
        return _preserveSelectionsAcrossPages;
    }


    public void setShouldDisplaySelectAllShowOptions(Boolean shouldDisplaySelectAllShowOptions) {
        // selection mode 0 is single select
        if (shouldDisplaySelectAllShowOptions && _selectionModel.getSelectionMode() == 0) {
            throw new RMRuntimeException("Table cannot be set to display select all show options in single select mode.");
        }
        _shouldDisplaySelectAllShowOptions = shouldDisplaySelectAllShowOptions;
    }


    public boolean shouldDisplaySelectAllShowOptions() {
        return _shouldDisplaySelectAllShowOptions;
    }


    /**
     * Acts only when preserving; unlike updateSelectedKeys it does not check for duplicates.
     */
    protected void addSelection(Serializable key) {
        if (shouldPreserveSelectionsAcrossPages()) {
            _selectedKeys.add(key);
        }
    }


    protected void removeSelection(Serializable key) {
        if (shouldPreserveSelectionsAcrossPages()) {
            _selectedKeys.remove(key);
        }
    }


    public void setRowDisplayMode(RowDisplayMode rowDisplayMode) {
        // Changing the mode runs the quick search again so the key filter applies; setting the
        // same mode does nothing.
        if (_rowDisplayMode != rowDisplayMode) {
            _rowDisplayMode = rowDisplayMode;
            doQuickSearch();
        }
    }


    public RowDisplayMode getRowDisplayMode() {
        return _rowDisplayMode;
    }


    public void selectAllRows(boolean acrossAllPages) {
        // Selects every row on this page. With preservation and acrossAllPages, a count over the
        // current condition is checked first: with threshold 1000, 1500 matches show an error and
        // only this page stays selected, while 800 matches replace the preserved keys with all 800
        // keys.
        if (getRowCount() > 0) {
            setSelectionInterval(0, getRowCount() - 1);
        }
        if (_preserveSelectionsAcrossPages && acrossAllPages && getCurrentQuery() != null) {
            AttributeQuery queryCount = new AttributeQuery(getCurrentQuery().getFrom(), null, AttributeOperator.COUNT);
            queryCount.setWhere(getCurrentQuery().getWhere());
            Integer count = (Integer) queryCount.execute().get(0);
            if (count > _selectAllRowsThreshold) {
            	new MessageDialog(Message.ERROR, Message.SELECTION_LIMIT_EXCEEDED.args(_selectAllRowsThreshold + ""), Buttons.OK).setVisible(true);
                return;
            }
            AttributeQuery query = new AttributeQuery(getCurrentQuery().getFrom(), getCurrentQuery().getFrom().getKeyAttribute());
            query.setWhere(getCurrentQuery().getWhere());
            _selectedKeys = query.execute();
        }
    }

    
    protected void setSelectedIndices(int[] selectedIndices) {
        // Starts from an empty cross-page selection, adds each index as its own interval, then
        // fires a selection property change.
        clearSelection(true);
        for (int i = 0; i < selectedIndices.length; i++) {
            addSelectionInterval(selectedIndices[i], selectedIndices[i]);
        }
        firePropertyChange("selection", null, selectedIndices);
    }


    public void setSelectAllRowsThreshold(int selectAllRowsThreshold) {
        _selectAllRowsThreshold = selectAllRowsThreshold;
    }


    protected TableRow createTotalsRow() {

        // Builds a row with the totals label in the first cell and blanks elsewhere, then fills
        // the totalled columns from column 1 on. The selection column is taken off the count,
        // since getColumnCount includes it.
        long t0 = System.currentTimeMillis();

        ExchangeRateCache exchangeRateCache = new ExchangeRateCache();

        Currency currency = Currency.getInstance();

        BaseTableRow totalsRow = new BaseTableRow(this);
        int totalRows = getTotalRowCount();
        int numColumns = getColumnCount();
        if (isRowSelectionColumnVisible()) {
            numColumns--;
        }

        for (int i = 0; i < numColumns; i++) {
            if (i == 0) {
                totalsRow.addValue(MessageReport.TOTALS);
            } else {
                totalsRow.addValue("");
            }
        }

        for (int col  = 1; col < numColumns; col++) {

            Attribute attribute = getAttribute(col);

            if (!shouldTotal(attribute)) {
                continue;
            }

            double total;

            if (attribute.isCurrency()) {

                total = 0;
                double unconvertedTotal = 0;

                Currency currentCurrency = null;
                int currencyCount = 0;

                // no query or unmapped attribute: sum the loaded rows locally
                if (getCurrentQuery() == null || !attribute.isMapped()) {

                    boolean missingExchangeRate = false;
                    for (int row = 0; row < totalRows; row++) {

                        // Totals rows already in the model are skipped.
                        if (_model._rows.get(row) instanceof TotalRow) {
                            continue;
                        }

                        CurrencyAmount currencyAmount = _model.getCurrencyAmount(row, attribute, col);

                        if (currencyAmount != null) {

                            Currency theCurrency = currencyAmount.getCurrency();

                            Number amt = currencyAmount.getAmount();
                            if (amt == null) {
                                amt = 0d;
                            }

                            // Amounts without a currency count in the Currency.getInstance()
                            // currency but are not counted as a currency change.
                            if (theCurrency == null) {
                                theCurrency = currency;
                            } else {
                                // currencyCount counts changes between consecutive rows, by
                                // identity: currencies A, A, B give 2, and A, B, A give 3.
                                if (currentCurrency != theCurrency) {
                                    currentCurrency = theCurrency;
                                    currencyCount++;
                                }
                            }

                            unconvertedTotal += (Double)SimpleType.DOUBLE.toValue(amt);

                            // Amounts not in the base currency are converted at the rate for their
                            // own date; a missing rate stops the sum and marks the cell.
                            if (!theCurrency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency())) {

                                Date date = currencyAmount.getDate();

                                try {
                                    double rate = exchangeRateCache.getRate(theCurrency.getCurrencyCode(), date);
                                    amt = amt.doubleValue() * rate;
                                } catch (PersistenceCurrencyException e) {
                                    s_log.error(e);
                                    missingExchangeRate = true;
                                    break;
                                }
                            }

                            total += (Double)SimpleType.DOUBLE.toValue(amt);

                        }
                    }

                    if (missingExchangeRate) {
                        totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                    } else {

                        // Amounts 5 and 7 in one non-base currency show 12 in that currency; 10 in
                        // the base currency plus 5 in another at rate 2 show the converted 20 in
                        // the Currency.getInstance() currency.
                        if (currencyCount == 1 && currentCurrency != null) {
                            totalsRow.setValue(col, new CurrencyAmount(currentCurrency, unconvertedTotal));
                        } else {
                            totalsRow.setValue(col, new CurrencyAmount(currency, total));
                        }

                    }

                } else {
                    // With a query and a mapped attribute, the model asks the database for the
                    // total.
                    try {
                        totalsRow.setValue(col, _model.selectTotal(attribute, true, false));
                    } catch (PersistenceCurrencyException e) {
                        s_log.error(e);
                        totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                    }
                }
            } else {

                if (isNumeric(attribute)) {
                    BigDecimal total2 = new BigDecimal(0);

                    if (getCurrentQuery() == null || !attribute.isMapped()) {
                        // no query, just add the totals locally
                        if (isAllDataFetched()) {
                            try {
                                for (int row  = 0; row < totalRows; row++) {

                                    if (_model._rows.get(row) instanceof TotalRow) {
                                        continue;
                                    }

                                    Object amount = _model._rows.get(row).getValue(col);
                                    if(amount != null && amount.toString().trim().length()>0){
                                        total2 = total2.add(new BigDecimal(amount.toString()));
                                    }
                                }
                            } catch (Throwable t) {
                                s_log.error(t);
                                total2 = new BigDecimal(0);
                            }
                            totalsRow.setValue(col, total2);
                        }
                    } else {
                        try {
                            totalsRow.setValue(col, _model.selectTotal(attribute, false, true));
                        } catch (PersistenceCurrencyException e) {
                            s_log.error(e);
                            totalsRow.setValue(col, Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
                        }
                    }
                }
            }
        }

        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("Took " + (t1-t0) + "ms to calculate totals");
        }

        return totalsRow;

    }


    public String getRowSelectionAriaLabel(int row) {
        return null;
    }


    public Persistent getObjectForAccessCriteria(Persistent object) {
        return object;
    }


    public Object getDownloadValueForTable(Attribute attribute, Object value, final DisplayValueCache displayValueCache) {

        // only plain select codes without a validation reference category are replaced by their display value;
        // currency values and business objects are left untouched

        if (attribute.getValidationReferenceCategory() == null && !attribute.isCurrency()
                && attribute.getDefaultControlType() == ControlType.SELECT
                && !(attribute.getType() instanceof BusinessObjectDefinition)) {

            value = getDownloadDisplayValue(attribute, value, displayValueCache);

        }
        return value;
    }


    /**
     * Order matters: controls are validated before edits reach the objects, then rows are saved
     * and the transaction committed.
     */
    public void saveChanges() throws ValidationException, PersistenceException {
        validateControls();
        applyChanges();
        saveOrUpdate();
        commitChanges();
    }


    /**
     * Cell provider for CONFIGURATION mode: each cell is a Sample label, shaded when its column is
     * the selected one and coloured as a link for hyperlink columns.
     */
    private static final class ConfigurableTableCellProvider extends DefaultTableCellProvider {

        private ConfigurableTableCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {

            BaseLabelCell l = new BaseLabelCell(Message.SAMPLE);

            TableLayoutData tld = new TableLayoutData();
            tld.setAlignment(attribute.getPreferredAlignment());
            tld.setInsets(new Insets(5, 0, 5, 0));
            l.setLayoutData(tld);

            if (table._selectedColumn != null) {
                // The cell's attribute position is compared with the selected column's position in
                // the column list.
                int index = table.getColumnIndex(attribute);
                if (table.getColumns().indexOf(table._selectedColumn) == index) {
                    tld.setBackground(BaseColor.DEFAULT_LIGHT_GRAY);
                    l.setForeground(BaseColor.DEFAULT_WHITE);
                }
            }

            if (table.isHyperlink(attribute)) {
                l.setForeground(BaseColor.HYPERLINK);
            }

            return l;
        }
    }


    /**
     * Turns Echo2 model events into table events and, in the form modes, records pending changes
     * for the owning form to save.
     */
    private final static class MyTableModelListener implements TableModelListener {
        private final BaseTable _table;
        private boolean _ignoreTableChanged = false;

        private MyTableModelListener (BaseTable table) {
            _table = table;
        }
        public void tableChanged(TableModelEvent e) {
            // Set while pending deletes are applied again, so the removals they cause are not
            // recorded a second time.
            if (_ignoreTableChanged) {
                return;
            }
            
            // event types: 1 delete, 2 insert, 3 update, 4 structure changed
            int type = 3;
            switch (e.getType()) {
            case 1:
                type = 1;
                rowsDeleted();
                break;
                
            case 2:
                type = 2;
                rowsInserted(e);
                break;

            case 3:
                type = 3;
                rowsUpdated(e);
                break;
                
            case 4:
                type = 4;
                break;
                
            default:
                throw new RMRuntimeException();    
            }
            
            // Delete events carry the table's last deleted keys and objects.
            if (e.getType() == TableModelEvent.DELETE) {
                _table.fireRowsDeleted(e.getFirstRow(), e.getLastRow(), _table._lastIdentifiersDeleted, _table._lastObjectsDeleted);
            } else {
                _table.fireTableChanged(type, e.getFirstRow(), e.getLastRow());
            }
        }

        /**
         * A deleted object that was a pending insert is simply forgotten, since it was never
         * saved; any other joins the pending deletes once.
         */
        private void rowsDeleted() {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                if (_table._lastObjectsDeleted != null) {
                    for (Persistent object : _table._lastObjectsDeleted) {
                        if (_table._pendingInserts != null && _table._pendingInserts.contains(object)) {
                            _table._pendingInserts.remove(object);
                        } else {
                            if (_table._pendingDeletes == null) {
                                _table._pendingDeletes = new ArrayList<Persistent>();
                            }
                            if (!_table._pendingDeletes.contains(object)) {
                                _table._pendingDeletes.add(object);    
                            }
                        }
                    }
                }
                break;
            }
        }

        /**
         * An update with first row -1 removes the pending deletes from the rows again; updates of
         * specific rows record their saved objects as pending updates, once each.
         */
        private void rowsUpdated(TableModelEvent e) {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                if (e.getFirstRow() == -1) {
                    if (_table._pendingDeletes != null) {
                        _ignoreTableChanged = true;
                        try {
                            for (Persistent object : _table._pendingDeletes) {
                                removeObjectFromModel(object);
                            }
                        } finally {
                            _ignoreTableChanged = false;
                        }
                    }
                    
                } else {
                    Collection<Persistent> objects = _table.getObjects(e.getFirstRow(), e.getLastRow());
                    for (Persistent object : objects) {
                        if (!object.isSaved()) {
                            continue;
                        }
                        if (_table._pendingUpdates == null) {
                            _table._pendingUpdates = new ArrayList<Persistent>();
                        }
                        if (!_table._pendingUpdates.contains(object)) {
                            _table._pendingUpdates.add(object);
                        }
                    }            
                }
                break;
            }
        }

        /**
         * Every inserted object is recorded, without checking whether it was recorded before.
         */
        private void rowsInserted(TableModelEvent e) {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                if (_table._pendingInserts == null) {
                    _table._pendingInserts = new ArrayList<Persistent>();
                }
                
                _table._pendingInserts.addAll(_table.getObjects(e.getFirstRow(), e.getLastRow()));
                break;
            }
        }

        /**
         * Stepping back after a removal checks the row that moved into the freed slot.
         */
        private void removeObjectFromModel(Persistent object) {
            int numRows = _table._model.getRowCount();
            for (int i = 0; i < numRows; ++i) {
                TableRow row = _table._model.getRow(i);
                if (row instanceof ObjectTableRow) {
                    Persistent anObject = ((ObjectTableRow)row).getObject();
                    if (anObject.equals(object)) {
                        _table._model.removeRow(i);
                        --numRows;
                        --i;                     
                    }
                }
            }
        }
    }

    
    /**
     * Listener used to close forms and refresh rows in the parent window.
     */
    static private class PopupFormListener implements FormCloseHandler, Serializable {
        private final BaseTable _table;
        private final FormDialog _dialog;
        private final int _row;
        /**
         * Stops a second save of the same insert form from adding the object again.
         */
        private boolean _added = false;
        
        private PopupFormListener(BaseTable table, FormDialog dialog, int row) {
            _table = table;
            _dialog = dialog;
            _row = row;
        }
        
        public void closeFormAfterCancel(BaseForm form) {
            _dialog.close();
            // Acts only while the table is registered. Unsaved rows, rows without a query, and
            // inserts are refreshed when a row exists; saved rows of a query go through
            // processRow, which may drop rows that no longer match.
            if (_table.isRegistered()) {
                if (_table.shouldRefreshTableOnFormClose()) {
                    _table.refresh();
                } else {
                    BusinessObjectDefinition bod = _table.getBusinessObjectDefinition();
                    
                    if (_table.getCurrentQuery() == null || _row < 0 || !_table.getObject(_row).isSaved()) {
                        if (_row >= 0) {
                            _table.refreshRow(_row);
                        }                        
                    } else {
                        processRow(bod);
                    }
                }
            }
        }
        
        /**
         * Annotated for a required Spring transaction that rolls back on any throwable.
         */
        @Transactional(
                propagation = Propagation.REQUIRED,
                rollbackFor  = Throwable.class 
        )
        public void closeFormAfterSave(BaseForm form) {
            _dialog.close();
            // Also runs in unit tests and service requests. A new object (row -1) is added once
            // when the table accepts new rows and, for tables that support unsaved records, only
            // when it is not already on this page. Listeners then hear of the new object and the
            // related form is told.
            if (Mode.isUnitTest() || _table.isRegistered() || ServiceRequestContext.isServiceRequest()) {
                if (_table.shouldRefreshTableOnFormClose()) {
                    s_log.info("closeFormAfterSave : Defect 65510 : Task is updated from Task Form. Refresh the table from Tasks Folder....");
                    _table.refresh();
                    return;
                } else {
                    BusinessObjectDefinition bod = _table.getBusinessObjectDefinition();
                    
                    if (_table.getCurrentQuery() == null || _row < 0 || !_table.getObject(_row).isSaved()) {
                        if (_row >= 0) {
                            _table.refreshRow(_row);
                        } else if (_table._addNewRowsToTable && !_added) {
                            Persistent objectToAdd = _dialog.getForm().getObject();
                            if (objectToAdd != null && 
                                    (!_table.supportsAddingUnsavedRecords() ||
                                            !_table.containsOnCurrentPage(objectToAdd))) {
                                _table.addObject(objectToAdd);
                                _added = true;
                            }
                        }                        
                    } else {
                        processRow(bod);
                    }                    
                }
            }
            if (_row < 0) {
                _table.fireNewObjectCreated(_dialog.getForm().getObject());
            }
            _table.fireRelatedDataChanged();
        }

        /**
         * With a key and a query condition: an IN condition or the refresh flag runs the whole
         * query again; otherwise the condition is checked for this key alone, removing the row
         * when it no longer matches and refreshing it otherwise.
         */
        private void processRow(BusinessObjectDefinition<? extends Persistent> bod) {
            Expression pkExpression = createPkExpression();
            if (pkExpression != null) {
                if (_table.getCurrentQuery().getWhere() != null) {
                    // an IN query refreshes the whole table
                    if (_table.getCurrentQuery().getWhere().getOperator() == Operator.IN) {
                        _table.refresh();
                    } else if (_table.shouldRefreshTableOnFormClose()) {
                        _table.refresh();
                    } else {
                        ObjectQuery query = new ObjectQuery(bod).where(_table.getCurrentQuery().getWhere().and(pkExpression));
                        query.setShowLogicalDeletes(_table.getCurrentQuery().getShowLogicalDeletes());
                        ObjectList list = query.execute();
                        int size = list.size();
                        if (size == 0) {
                            _table.removeRow(_row);
                        } else {
                            _table.refreshRow(_row);
                        }
                    }
                } else if (_row >= 0) {
                    _table.refreshRow(_row);
                }
            } else if (_row >= 0) {
                _table.refreshRow(_row);
            }
        }

        /**
         * Records the form's object as the last deletion so the delete event carries it.
         */
        public void closeFormAfterDelete(BaseForm form) {
            _dialog.close();
            _table._lastIdentifiersDeleted = new ArrayList<Serializable>();
            _table._lastObjectsDeleted = new ArrayList<Persistent>();
            _table._lastObjectsDeleted.add(form.getObject());
            if (form.getObject().isSaved()) {
                _table._lastIdentifiersDeleted.add(form.getObject().getPrimaryKey());    
            }
            
            if (_table.isRegistered()) {
                int rowCount = _table.getRowCount();
                // The last row's selection is cleared before the row is removed (the rows after it
                // move up); rows are removed only for an existing row and when the table allows
                // removal after a form delete.
                if (_row >= 0 && _table.shouldRemoveRowsAfterDeleteOnForm()) {
                    _table.removeSelectionInterval(rowCount - 1, rowCount - 1);
                    _table.removeRow(_row);
                }
            }
            _table.fireRelatedDataChanged();
        }
        
        /**
         * Returns null when the definition has no key attribute, which makes processRow fall back
         * to a plain row refresh.
         */
        private Expression createPkExpression() {
            try {
                Attribute att = _table.getBusinessObjectDefinition().getKeyAttribute();
                Object value = _table.getObject(_row).getValue(att);
                return new Expression(att, Operator.EQUAL_TO, value);
            } catch (UnsupportedOperationException e) {
                // key attribute is not defined
            }
            return null;
        }
    }
}

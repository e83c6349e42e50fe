package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;

/**
 * Shows a BaseTable of objects inside a collapsable group and keeps the title in step with table
 * changes. When a business object definition is known, the table is built lazily on the first
 * restore.
 */
public class TableControlGroup extends CollapsableControlGroup implements BaseTableListener {
		
	private BusinessObjectDefinition<? extends Persistent> _bod;
	private Attribute _backReference;
	private BaseTable _table;

	/**
	 * The edit mode is used outside VIEW mode, the view mode in VIEW mode; the setters below limit
	 * which modes each may take.
	 */
	private TableMode _tableEditMode= TableMode.FORM_INSERT_DELETE;
	private TableMode _tableViewMode= TableMode.FORM_VIEW;
	
	
	/**
	 * Constructs a TableControlGroup.
	 * @param title The title
	 * @param table The table to partake in this {@link TableControlGroup}
	 */
	public TableControlGroup(Message title, BaseTable table) {
		this(null, title, table, false);
	}
	
	/**
	 * Constructs a TableControlGroup.
	 * @param form The form this group belongs to
	 * @param title The title
	 * @param table The table to partake in this {@link TableControlGroup}
	 */
	public TableControlGroup(BaseForm form, Message title, BaseTable table) {
		this(form, title, table, false);
	}
	
	/**
	 * Constructs a protected TableControlGroup, for use with {@link BusinessObjectDefinition}s overriding the
	 * {@link BusinessObjectDefinition#createTable(com.jalvolio.or.Persistent)} method.
	 * @param bod The {@link BusinessObjectDefinition} of the objects
	 * @param backReference The back reference from the objects to the parent object
	 * @param initiallyCollapsed If TRUE, the group initial state is collapsed
	 */
	protected TableControlGroup(BusinessObjectDefinition<? extends Persistent> bod, Attribute backReference, boolean initiallyCollapsed) {
		this(null, bod, backReference, initiallyCollapsed);
	}
	
	/**
	 * Constructs a protected TableControlGroup, for use with {@link BusinessObjectDefinition}s overriding the
	 * {@link BusinessObjectDefinition#createTable(com.jalvolio.or.Persistent)} method.
	 * @param form The form this group belongs to
	 * @param bod The {@link BusinessObjectDefinition} of the objects
	 * @param backReference The back reference from the objects to the parent object
	 * @param initiallyCollapsed If TRUE, the group initial state is collapsed
	 */
	protected TableControlGroup(BaseForm form, BusinessObjectDefinition<? extends Persistent> bod, Attribute backReference, boolean initiallyCollapsed) {
		// The blank title is expected to be replaced by updateTitle once an object is set.
		super(form, Message.BLANK, 1, BaseAlignment.WEST, initiallyCollapsed );
		_bod= bod;
		_backReference= backReference;
	}
	
	/**
	 * Constructs a TableControlGroup.
	 * @param title The title
	 * @param table The table to partake in this {@link TableControlGroup}
	 * @param initiallyCollapsed If TRUE, the group initial state is collapsed
	 */
	public TableControlGroup(Message title, BaseTable table, boolean initiallyCollapsed) {
		this(null, title, table, initiallyCollapsed);
	}
	
	/**
	 * Constructs a TableControlGroup.
	 * @param form The form this group belongs to
	 * @param title The title
	 * @param table The table to partake in this {@link TableControlGroup}
	 * @param initiallyCollapsed If TRUE, the group initial state is collapsed
	 */
	public TableControlGroup(BaseForm form, Message title, BaseTable table, boolean initiallyCollapsed) {
		super(form, title, 1, BaseAlignment.WEST, initiallyCollapsed );
		// createTable returns this table while _bod is null, which avoids building a second one.
		_table= table; // set before setTable() and setRestored() below, which rely on it
		_bod= _table.getBusinessObjectDefinition();
		// An expanded group fills its table now; a collapsed one waits until it is restored.
		setTable(table);
		if (!initiallyCollapsed) {
			setRestored();
		}
	}
	
	public void setTableEditMode(TableMode tableEditMode) {
	    // Only form-level table modes are accepted; any other value throws.
	    if (tableEditMode != TableMode.FORM_INSERT_DELETE && tableEditMode != TableMode.FORM_ADD_REMOVE && tableEditMode != TableMode.FORM_EDIT && tableEditMode != TableMode.FORM_VIEW && tableEditMode != TableMode.FORM_VIEW_DO_NOTHING) {
	        throw new RMRuntimeException("Invalid table mode specified: " + tableEditMode);
	    }
	    
		_tableEditMode = tableEditMode;
	}

	public void setTableViewMode(TableMode tableViewMode) {
	    if (tableViewMode != TableMode.FORM_VIEW && tableViewMode != TableMode.FORM_VIEW_DO_NOTHING) {
	        throw new RMRuntimeException("Invalid table mode specified: " + tableViewMode);
	    }
		_tableViewMode = tableViewMode;
	}

	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#initControls()
	 */
	@Override
	protected void initControls() {
		// subclasses are supposed to override this
	}

	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#setMode(FormMode)
	 */
	public void setMode( FormMode mode ) {
		super.setMode(mode);
		switch (mode) {
			case VIEW:
				setTitle(getTitle(getObject()));
				if (_table != null) {
					_table.setMode(_tableViewMode);
				}
				break;
			case CONFIGURATION:
				setVisible(false);
				break;
			default:				
				if (isCollapsed()) {
					setRestored();
				}
				if (_table != null) {
					_table.setMode(_tableEditMode);
				}
				// Table options are hidden only in EDIT mode; other non-view modes keep them.
				if (_table != null && mode.equals(FormMode.EDIT)) {
					_table.setOptionsVisible(false);
				}
				break;
		}
	}	
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#setObject(com.jalvolio.or.Persistent)
	 */
	public void setObject(Persistent object) {
		super.setObject(object);
		// The state is read before removeAllControls so that the group comes back collapsed or
		// expanded as it was.
		boolean wasCollapsed= isCollapsed();
		removeAllControls();
		// When a definition exists, the table is dropped so the next restore builds and queries
		// one for the new object. A table passed to the constructor without a definition is kept.
		if (_bod != null) {
			_table= null;
		}
		updateTitle();
		if (!wasCollapsed) {
			setRestored();
		} else {
			setCollapsed();
		}
	}

	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#setRestored()
	 */
	public void setRestored() {
		// init table on demand
		boolean populateTable= false;
		// Building, adding and populating the table happens only when no table exists, so it runs
		// once per object.
		if (_table == null) {
			_table= createTable();
			addControl(_table);
			populateTable= true;
		}
		super.setRestored();
		// Population runs after super.setRestored(), once the table is part of the expanded group.
		if (populateTable) {
			populateTable();
		}
		
		_table.setAdvanceSearchLinkVisible(false);
	}
	
	/**
	 * Executes the default query for the table, populating it.
	 */
	protected void populateTable() {
		_table.removeAllQueries();
		Persistent object= getObject();
		ObjectQuery<? extends Persistent> query= getQuery(object);
		// the table's query needs to be named !
		if (query.getName() == null || query.getName().equalsIgnoreCase("Undefined")) {
			query.setName(Message.ALL_OBJECTS.args(query.getFrom().getPlural()));
		}
		// add all available security related filters to the query
		_table.setRowLevelSecurity(query);		
		// Row-level security filters are applied before the default query runs, so unfiltered rows
		// are never loaded.
		_table.executeDefaultQuery();
	}
	
	/**
	 * Getter for the table used.
	 * @return The table used
	 */
	public BaseTable getTable() {
		return _table;
	}
	
	public void setTable(BaseTable table) {
		// The table is swapped in the group's controls and in the _table field.
		removeAllControls();
		_table= table;
		addControl(table);
	}
	
	/**
	 * Creates this group's table.
	 * @return The created table
	 */
	protected BaseTable createTable() {
		// if the BOD is not properly defined yet (i.e. in some forms), create as much as possible
		// with the table passed during creation
		if (_bod == null && _table != null) {
			return _table;
		}
		BaseTable table= null;
		if (getObject() != null) {
			// This dereferences _bod, so when _table is also null a null _bod throws here.
			table= _bod.createTable(getObject());
		} else {
			table= _bod.createDefaultTable();
		}
		
		if (_tableEditMode == TableMode.FORM_EDIT) {
			// In FORM_EDIT mode the page size is 0, while other modes use the preference page
			// size.
			table.setPageSize(0);
		} else {
			table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		}
		// A mode that has not been set yet counts as VIEW.
		if (getMode() != null && getMode() != FormMode.VIEW) {
			table.setMode(_tableEditMode);
		} else {
			table.setMode(_tableViewMode);
		}
		table.removeAllQueries();
		if (_backReference != null) {
			// save reference as default for new object
			table.setDefault(_backReference, getObject());	
		}
		// register for events
		table.addListener(this);
		// Edit-all is turned off until the parent form's object has been saved, including when
		// there is no form or no object.
		if (getForm() == null || getForm().getObject() == null || !getForm().getObject().isSaved()) {
			table.setEditAllApplicable(false);
		}
		return table;
	}
	
	/**
	 * Inserts a new row
	 */
	public void doInsert() {
		// Restoring first makes sure _table exists before the insert.
		setRestored();
		_table.doInsert();
	}
	
	/**
	 * Creates a query for the table.
	 * @param object The object creating the query
	 * @return The query
	 */
	protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
		// Every group that builds its own table must override this, since populateTable calls it.
		throw new UnsupportedOperationException("Subclasses are supposed to override this");
	}
	
	/**
	 * Returns the title for this group.
	 * @param object The current object
	 * @return The title
	 */
	protected Message getTitle(Persistent object) {
		return getTitle();
	}
	
	/**
	 * @see com.jalvolio.ui.table.BaseTableListener#tableChanged(com.jalvolio.ui.table.BaseTableEvent)
	 */
	public void tableChanged( BaseTableEvent e ) {
		switch ( e.getType() ) {
			// Only these four event types change the title.
			case 1:
			case 2:
			case 3:
			case 4:
				updateTitle();
				break;
		}
	}

	/**
	 * @see com.jalvolio.ui.table.BaseTableListener#tableStyleChanged(com.jalvolio.ui.table.BaseTableEvent)
	 */
	public void tableStyleChanged( BaseTableEvent e ) {
	}

	/**
	 * @see com.jalvolio.ui.table.BaseTableListener#newObjectCreated(Persistent)
	 */
	public void newObjectCreated( Persistent object) {
	}

	/**
	 * @see com.jalvolio.ui.table.BaseTableListener#selectionChanged(com.jalvolio.ui.table.BaseTableEvent)
	 */
	public void selectionChanged( BaseTableEvent e ) {
	}
	
	/**
	 * @see com.jalvolio.ui.table.BaseTableListener#actionPerformed(com.jalvolio.ui.table.BaseTableEvent)
	 */
	public void actionPerformed( BaseTableEvent e ) {
	}

	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#convertToCurrency(com.jalvolio.model.Currency)
	 */
	public void convertToCurrency( Currency currency ) {
		super.convertToCurrency(currency);
	}
	
	/**
	 * Updates the group title.
	 */
	private void updateTitle() {
		setTitle(getTitle(getObject()));
	}

	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#validateControls()
	 */
	public void validateControls() throws ValidationException {
		if (_table != null) {
			_table.validateControls();
		}
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#validateControls(boolean)
	 */
	public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
		// The flag is ignored because the table validation takes no such option.
		validateControls();
	}		
	
	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#applyChanges(com.jalvolio.or.Persistent)
	 */
	public void applyChanges(Persistent object) {
		// A group that was never restored has no table, so it applies and saves nothing.
		if (_table != null) {
			_table.applyChanges();
		}
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.CollapsableControlGroup#saveOrUpdate(com.jalvolio.or.Persistent)
	 */
	public void saveOrUpdate(Persistent object) throws PersistenceException {
		if (_table != null) {
			_table.saveOrUpdate();
		}
	}	
	
	@Override
	public boolean isEmpty() {
		return false;
	}
}

package com.jalvolio.ui.table;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.AttributeValidationException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceMode;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.multiselect.MultiSelectPopupControl;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.text.TextComponent;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware,
		ViewModeListener, Configurable {
	/** Logger for debug and error messages. */
	private static final Logger s_log;

	protected BaseTableModel _model;
	private final BaseTableSelectionModel _selectionModel;
	private final ArrayList<ObjectQuery<? extends Persistent>> _queries = new ArrayList<ObjectQuery<? extends Persistent>>();

	private ObjectQuery<? extends Persistent> _currentQuery;
	public TableActionBar _actionBar;

	private List<OrderBy> _currentOrderBy = new ArrayList<OrderBy>();

	/** Attributes by column index. */
	private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
	private PersistenceMode _persistenceMode = PersistenceMode.NONE;
	private boolean _showFormWhenJustOneRow = false;
	private TableMode _mode = TableMode.NORMAL;

	private final ArrayList<Attribute> _drillAttributes = new ArrayList<Attribute>();

	private int _ignoreEventCounter = 0;

	private ArrayList<Serializable> _lastIdentifiersDeleted;
	private ArrayList<Persistent> _lastObjectsDeleted;

	private final BaseLabel _noRecordsFound;

	private boolean _sortable = true;
	private BaseTableColumn _selectedColumn;

	// -- Columns variables

	private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
	private final List<BaseTableColumn> _columnsInDefaultOrder = new ArrayList<BaseTableColumn>();
	private boolean _validated = false;

	private ArrayList<Persistent> _pendingInserts = null;

	// * Selections management
	private boolean _preserveSelectionsAcrossPages = false; // true if selections made on a page should be preserved between pages

	private RowDisplayMode _rowDisplayMode = RowDisplayMode.SHOW_ALL;
	
	private List<Serializable> _selectedKeys = new ArrayList<Serializable>();

	public boolean clearSelection(boolean acrossAllPages) {
		// Without cross-page preservation only the selection model holds selections, so clearing
		// it is enough.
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
		Attribute attribute = new CustomAttribute(getBusinessObjectDefinition(),attributeName);
		
		// The index is always 0 here, unlike the attribute overloads, which use the current column
		// count.
		BaseTableColumn col = new BaseTableColumn(this,attribute,columnLabel,0/*columnIndex*/,alignment,hyperlinkColumn,columnClass);

		addColumn(col);
	}

	public void addRow(TableRow row) {
		addRow(row,-1);
	}

	public void addRow(TableRow row, int index) {
		_model.addRow(row, index);
		_noRecordsFound.setVisible(false);
	}

	public void updateRow(TableRow row, int index) {
		_model.updateRow(row, index);
	}

	public void removeObject(Persistent object) {
		// Both lists are recreated on each call, so they describe only the most recent deletion.
		// Unsaved objects have no primary key, so only saved ones are recorded as identifiers.
		_lastIdentifiersDeleted = new ArrayList<Serializable>();
		_lastObjectsDeleted = new ArrayList<Persistent>();
		_lastObjectsDeleted.add(object);
		if (object.isSaved()) {
			_lastIdentifiersDeleted.add(object.getPrimaryKey());
		}
		// Returns -1 when the object is not on the current page, and that index is passed on to
		// removeRow unchanged.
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

	public void removeRows(List<TableRowInterval> intervals) {
		// Keys are removed while the rows still exist, since updateSelectedKeys works from row
		// indexes.
		if ( _preserveSelectionsAcrossPages ) {
			for (TableRowInterval interval : intervals) {
				updateSelectedKeys(interval.getFirstRow(),interval.getLastRow(), false, false);
			}
		}
		
		// The model rows are removed only when the selection model accepts the intervals.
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

	public void setRows(List<? extends TableRow> rows, ObjectQuery<? extends Persistent> query) {
		// Pending inserted objects are handed to the new row list before the model is reset, so
		// they survive the reload.
		addInsertedObjects(rows);
		// While the counter is above zero, events raised by reset() and the model reload count as
		// suppressed. The finally block restores the counter even if loading throws.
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
		// Selection and table-changed notification run after the counter is restored, so this
		// refresh is not suppressed.
		updateSelectionModel();
		fireTableChanged();
		// If we just have one row, open the form
		if ((_showFormWhenJustOneRow) && (getRowCount() == 1)) {
			try {
				doActionPerformed(0);
			} catch (RMException e) {
				s_log.error(e);
			}
		}
		if (rows.size() == 0) {
			_noRecordsFound.setVisible(true);
		} else {
			_noRecordsFound.setVisible(false);
		}
		setModeOnAllRows();
	}

	private void addInsertedObjects(List<? extends TableRow> rows) {
		if (rows instanceof ObjectTableRowList) {
			if (_pendingInserts != null && !_pendingInserts.isEmpty()) {
				((ObjectTableRowList) rows).setInsertedObjects(_pendingInserts);
			}
		}
	}

	public void reset() {
		_selectionModel.clearSelection();
		_currentQuery = null;
		_currentOrderBy = new ArrayList<OrderBy>();
		_model.clear();
		_actionBar.setSelectedQuery(null);
		_noRecordsFound.setVisible(true);
		reloadOptionsMenu();
	}

	public int getRowCount() {
		int rowCount = _model.getRowCount();
		// A visible totals row is part of the model's rows but is not a data row, so it is left
		// out of the count.
		if (_model.isTotalsRowVisibleRightNow() )
			rowCount--;
		return rowCount;
	}

	public boolean isLastAttribute(Attribute attribute) {
		return attribute.equals(_attributes.get(_attributes.size() - 1));
	}

	public int getTotalRowCount() {
		return _model.getTotalRowCount();
	}

	public void styleSheetChanged() {
		_model.fireTableChanged();
	}

	public void sort(Attribute attribute) {
		if (_mode == TableMode.CONFIGURATION) {
			// In configuration mode a header click selects the column for editing and does not
			// sort.
			final BaseTableColumn col = (BaseTableColumn) getColumns().get(getColumnIndex(attribute));
			selectColumn(col);
			fireTableChanged();
			return;
		}
		SortDirection direction = SortDirection.ASCENDING;
		// Clicking the current first ascending sort column flips it to descending. Any other click
		// starts ascending, for example A ascending becomes A descending, and then ascending
		// again.
		if (ObjectUtil.equals(getFirstSortByAttribute(), attribute) && getFirstSortByDirection() == SortDirection.ASCENDING) {
			direction = SortDirection.DESCENDING;
		}
		ArrayList<OrderBy> orderByValues = new ArrayList<OrderBy>();
		orderByValues.add(new OrderBy(attribute, direction));
		sort(orderByValues);
	}

	public void sort(List<OrderBy> orderByValues) {
		if (!_sortable) {
			return;
		}
		// An empty request falls back to the current query's order. With no query order, the sort
		// is cleared and the table refreshed.
		if (orderByValues == null || orderByValues.isEmpty()) {
			if (_currentQuery == null || _currentQuery.getOrderBy() == null) {
				_currentOrderBy = new ArrayList<OrderBy>();
				refresh();
				return;
			}
			orderByValues = _currentQuery.getOrderBy();
		}
		// This closes the persistence instance when the model cannot sort in memory and the mode
		// is AUTO_CLOSE.
		if (!_model.isSortableInMemory() && _persistenceMode == PersistenceMode.AUTO_CLOSE) {
			PersistenceService.closeInstance();
		}
		ArrayList<OrderBy> realOrderByValues = new ArrayList<OrderBy>();
		// Only sortable attributes are kept. A column's own sortable flag overrides the
		// attribute's flag, and the attribute's flag is used only when no column shows it.
		for (OrderBy orderBy : orderByValues) {
			Attribute sortByAttribute = orderBy.getAttribute();
			if ((getColumn(sortByAttribute) != null && getColumn(sortByAttribute).isSortable())
					|| (getColumn(sortByAttribute) == null && sortByAttribute.isSortable())) {
				realOrderByValues.add(new OrderBy(sortByAttribute, orderBy.getDirection()));
			}
		}
		if (!realOrderByValues.isEmpty()) {
			// The full requested list is stored, including entries filtered out of the actual
			// sort. When no entry is sortable, nothing changes.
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
		Class columnClass = attribute.getType().getJavaClass();
		BaseTableColumn col = new BaseTableColumn(this,attribute,columnLabel,getColumnCount(),attribute.getPreferredAlignment(),hyperlinkColumn,columnClass);

        addColumn(col);
        
        return col;
	}    

    private void addColumn(BaseTableColumn column) {
		Attribute attr = column.getAttribute();
		// Duplicates are matched by attribute equality. A second column for the same attribute is
		// logged and ignored.
		for (BaseTableColumn col : _columns) {
			if (col.getAttribute().equals(attr)) {
				s_log.error("Attribute \"" + attr + "\" has already been added to the table!");
				return;
			}
		}

		_columns.add(column);

		// Before validation, columns are only collected. After validation they also join the
		// default order, are marked as base columns, and trigger a rebuild when visible.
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
        // Validation runs first so that _attributes is complete before rows are built from it.
        validate();
        ObjectTableRowList rows = new ObjectTableRowList<>(this, _attributes, objects);
        setRows(rows, currentQuery);
    }

    public Persistent getObject(int row) {
    	TableRow itr = getRow(row);
    	if ( itr instanceof ObjectTableRow ) {
    		ObjectTableRow tableRow = (ObjectTableRow)itr;
    		Persistent p = (Persistent)tableRow.getObject();
    		return p;
    	}
    	// Rows that are not object rows have no Persistent behind them.
    	throw new RMRuntimeException();
    }

    public void addObject(Persistent object) {
        addRow(createRow(object));
    }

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
				// The row is rebuilt from the object already held in memory, so unsaved edits stay
				// visible and no persistence call is made.
				refetched = object;
				break;
			default:
				try {
					refetched = object.refetch();
				} catch (PersistenceException e) {
					// A failed refetch is rethrown unchecked, so the row keeps its old contents
					// and the caller receives the failure.
					throw new RMRuntimeException(e);
				}
				break;
			}

			updateRow(createRow(refetched), row);
		}
	}

	protected ObjectTableRow<Persistent> createRow(Persistent object) {
		return new ObjectTableRow<Persistent>(this, _attributes, object);
	}
  
    public boolean contains(Persistent object) {
    	// This uses the total count across all pages, compared by identity, so getRow must resolve
    	// indexes beyond the current page.
    	int numRows = getTotalRowCount();
    	for ( int i = 0; i < numRows; i++ ) {
    		if ( getObject(i) == object ) {
    			return true;
    		}
    	}
    	return false;
    }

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
	 * Returns null for "no match, keep looking". An unsaved non-null object returns false on the
	 * first object row, which ends the search.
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
		ObjectQuery query = getBusinessObjectDefinition().select();	
		Expression where = null;
		
		StringBuffer queryName = new StringBuffer();
		boolean isParentheses = false;
		
		for (BaseTableColumn col : getColumns()) {
			Attribute attribute = col.getAttribute();
			// Unmapped attributes can name a separate attribute to search by, and that attribute
			// is used in the query.
			if ( attribute != null && !attribute.isMapped() && attribute.getSearchByAttribute() != null ) {
				attribute = attribute.getSearchByAttribute();
			}
			FormControl ctrl = col.getSearchControl();
			if (attribute != null && ctrl != null) {
				try {
					if (getBusinessObjectDefinition().shouldValidateSearchAttribute(attribute)) {
						ctrl.validateValue();
					}
				} catch (ValidationException e) {
					// A validation failure on a text field is shown with the entered text. Other
					// failures show the generic error dialog. Either way the search is aborted.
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
				// An empty multi-select counts as no value, so it adds no condition.
				if (ctrl instanceof MultiSelectPopupControl && value instanceof Collection && ((Collection) value).size() == 0) {
					value = null;
				}
				if (value != null && value.toString().trim().length() > 0) {
					if (ctrl instanceof CurrencyControl) {
						value = ((CurrencyAmount) value).getAmount();
					}
					Operator operator = Operator.EQUAL_TO;
					
					// From the second condition on, a parenthesised AND is inserted. The outer
					// parentheses are added at the end, for example "(A : x) AND (B : *y*)".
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
					// A null expression from getSearchExpression is skipped, unless it is the
					// first one, in which case a later condition can still set the where clause.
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
				// the IN / NOT IN expression always has a value. SHOW_SELECTIONS then matches only
				// rows with that key, and HIDE_SELECTIONS excludes only that key.
				selectedKeys.add((Serializable)getBusinessObjectDefinition().getKeyAttribute().getType().toValue("-1"));
			}
			switch ( _rowDisplayMode ) {
			case SHOW_SELECTIONS:
				selectionsExpression = getBusinessObjectDefinition().getKeyAttribute().isContainedIn(selectedKeys);
				break;
			case HIDE_SELECTIONS:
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
		if (getCurrentOrderBy() != null) {
			query.setOrderBy(getCurrentOrderBy());
		}
		// With no search conditions, the query is named after the table title, or after the plural
		// object name when the title is missing or starts with the search text.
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
			search(query);
		} catch (AttributeValidationException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}

    
}

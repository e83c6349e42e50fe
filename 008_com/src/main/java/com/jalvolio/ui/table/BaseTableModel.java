package com.jalvolio.ui.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.report.table.TotalRow;
import com.jalvolio.ui.table.sql.SQLTableRow;
import com.jalvolio.ui.table.sql.SQLTableRowList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.event.TableModelEvent;
import nextapp.echo2.app.event.TableModelListener;
import nextapp.echo2.app.table.TableModel;

/**
 * Table model for a paged view. When the row selection column is visible it is column 0, a Boolean
 * that mirrors the selection model, so data column n is view column n+1. When totals are visible
 * and the last page is shown, one extra totals row follows that page's data rows.
 */
public class BaseTableModel implements TableModel {

	/**
	 * The constructor starts with the row selection column present, which matches
	 * _rowSelectionColumnVisible defaulting to true.
	 */
	private static final Logger s_log =Logger.getLogger(BaseTableModel.class.getName());
	private BaseTable _table;
	private BaseTableSelectionModel _selectionModel;
	private int _pageSize =0;
	List<TableRow> _rows =new ArrayList<TableRow>();
	private List<Message> _columnLabels =new ArrayList<Message>();
	private List<Class> _columnClasses =new ArrayList<Class>();
	private int _currentPage =0;
	private ArrayList<TableModelListener> _listeners =new ArrayList<TableModelListener>();
	private boolean _rowSelectionColumnVisible =true;
	private boolean _totalsVisible =false;
	private TableRow _totalsRow =null;

	protected BaseTableModel(BaseTable table,
			BaseTableSelectionModel selectionModel,
			int pageSize) {
		_table =table;
		_selectionModel =selectionModel;
		_pageSize =pageSize;
		_columnLabels.add(Message.BLANK);
		_columnClasses.add(Boolean.class);
	}

	/**
	 * Removes all rows in the model.
	 */
	void clear() {
		_rows.clear();
		_currentPage =0;
		_totalsRow =null;
		fireTableChanged();
	}

	/**
	 * Inserts a new row at the specified row offset, which could be -1 (which means append).
	 * 
	 * @param row the row to insert
	 * @param index the position at which the new row should be inserted (-1 means append)
	 */
	<E extends TableRow> void addRow(E row, int index) {
		boolean pageChangeRequired =false;
		if (getPageSize() >0) {
			if (index != -1) throw new UnsupportedOperationException("Haven't handled mid-table inserts with paging turned on!");
			// A page change is needed when the view is not on the last page, or when the last page
			// is exactly full, so the new row opens a new page. For example, with a page size of
			// 10 and 20 rows, row 21 lands on page 2, which is 0-based.
			if (getPage() <(getPageCount() -1) || (_rows.size() %_pageSize ==0)) pageChangeRequired =true;
		}

		// Selection indexes are relative to the page, so they are cleared before the view jumps to
		// another page.
		if (pageChangeRequired) {
			_selectionModel.clearSelection();
		}

		int insertedAt =index;
		if (index == -1) {
			_rows.add(row);
			// An append always moves the view to the last page so that the new row is visible.
			_currentPage =getPageCount() -1;
			// getRowCount() includes the totals row when it is shown, so the new row's
			// page-relative index is one less in that case.
			insertedAt =getRowCount() -1;

			// If the totals row is currently visible, we want to place this *before* totals!
			if (isTotalsRowVisibleRightNow()) insertedAt--;
		}
		else {
			// Mid-table inserts only reach here with paging off, so the index is absolute.
			_rows.add(index, row);
			insertedAt =index;
		}
		row.setModified(true);
		// Any change to the row content makes the cached totals stale. They are rebuilt lazily by
		// getTotalsRow().
		_totalsRow =null;
		fireRowInserted(insertedAt);
	}

	/**
	 * Swaps the existing row at index with row.  The index is 0-based and relative to the current page.  This
	 * operation throws an IndexOutOfBoundsException if you attempt to swap a row beyond the end of the rows.
	 * 
	 * @param row the new row
	 * @param index the row that will be replaced
	 */
	public void updateRow(TableRow row, int index) {
		// The index is relative to the page. For example, with page 2, a page size of 10 and index
		// 3, the absolute row is 23.
		int realIndex =getOffset() +index;
		_rows.set(realIndex, row);
		row.setModified(true);
		// The event uses the page-relative index, not realIndex.
		fireRowUpdated(index);

		// If we have a totals row, once we update a row, it is no longer accurate, so we re-set it.
		if (_totalsRow !=null) {
			resetTotalsRow();
		}
	}

	/**
	 * Removes the indicated row, which is 0-based.
	 * 
	 * @param index the row to remove.
	 */
	void removeRow(int index) {
		ArrayList<TableRowInterval> intervals =createIntervals(index);
		removeRows(intervals);
	}

	/**
	 * Removes the rows in the specified intervals, which are expected to be sorted in ascending order.
	 * 
	 * @param intervals the intervals of 0-based row indexes of the rows to remove.
	 */
	void removeRows(List<TableRowInterval> intervals) {
		// Intervals are relative to the page and must be ascending and non-overlapping, because
		// each removal shifts later rows down.
		int offset =getOffset();
		if (!(_rows instanceof ObjectTableRowList)) {
			// Removing an interval shifts the following rows up, so the offset applied to the
			// next interval is reduced by the length of the interval just removed.
			int deleteOffset =offset;
			for (TableRowInterval interval : intervals) {
				int firstRow =interval.getFirstRow();
				int lastRow =interval.getLastRow();
				for (int i=firstRow;i <=lastRow;i++) {
					// Every removal in an interval uses the same position, because the row after
					// it slides into that slot.
					_rows.remove(deleteOffset +firstRow);
				}
				// For example, with offset 0 and intervals [2..3] and [6..6], the first interval
				// removes rows 2 and 3. Old row 6 is now at 4, which is 6 + (0 - 2).
				deleteOffset -=(lastRow -firstRow +1);
			}
		}
		else {
			((ObjectTableRowList)_rows).removeRows(offset, intervals);
		}
		// If the page just emptied and it was not the first page, the view steps back one page so
		// that it never shows an empty trailing page.
		if (getPageSize() >0 && getPage() >0 && getRowCount() ==0) {
			_currentPage--;
		}
		_totalsRow =null;
		fireRowsDeleted(intervals);
	}

	/**
	 * Blasts out the current row data to be a completely new set of data.
	 * 
	 * @param rows the new rows.
	 */
	void setRows(List<TableRow> rows) {
		// The list is used as passed, not copied. Later changes made through this model mutate the
		// caller's list.
		_rows =rows;
		_currentPage =0;
		_totalsRow =null;
		fireTableChanged();
	}

	/**
	 * Sets the number of rows shown on the table per page.
	 * 
	 * @param pageSize
	 */
	void setPageSize(int pageSize) {
		_pageSize =pageSize;
		// Going back to page 0 keeps the offset within range for the new size. A size of 0 or less
		// turns paging off.
		_currentPage =0;

		fireTableChanged();
	}

	/**
	 * Sets the page that the model will show.  Pages are 0-based, so 0 means "page 1" and pageCount() -1 means last page.
	 */
	void setPage(int page) {
		// The caller must pass a page from 0 to getPageCount()-1. No range check is done here.
		_selectionModel.clearSelection();
		_currentPage =page;
		fireTableChanged();
	}

	/**
	 * Increments pagination by one page unless you are already on the last page.
	 */
	void nextPage() {
		if (_currentPage <(getPageCount() -1)) {
			setPage(_currentPage +1);
		}
	}

	/**
	 * Decrements pagination by one page unless you are already on the first page.
	 */
	void previousPage() {
		if (_currentPage >0) {
			setPage(_currentPage -1);
		}
	}

	/**
	 * Goes to the first page.
	 */
	void firstPage() {
		if (_currentPage >0) {
			setPage(0);
		}
	}

	/**
	 * Goes to the last page.
	 */
	void lastPage() {
		if (_currentPage <(getPageCount() -1)) {
			setPage(getPageCount() -1);
		}
	}

	/**
	 * Sorts the underlying table with the hinted sort attribute.
	 */
	void sort(List<OrderBy> orderByValues) {
		// On an empty table nothing happens: the selection and the page are kept and no event is
		// fired.
		if (getRowCount() >0) {
			_selectionModel.clearSelection();
			// List types that can sort themselves are asked to do so. Only a plain list is sorted
			// in memory with RowComparator.
			if (_rows instanceof ObjectTableRowList) {
				((ObjectTableRowList)_rows).sort(orderByValues);
			}
			else if (_rows instanceof SQLTableRowList) {
				((SQLTableRowList)_rows).sort(orderByValues);
			}
			else if (_rows instanceof AttributeTableRowList) {
				((AttributeTableRowList)_rows).sort(orderByValues);
			}
			else {
				Collections.sort(_rows, new RowComparator(orderByValues, _table));
			}
			// Sorting reorders rows across pages, so the view returns to page 0.
			_currentPage =0;
			fireTableChanged();
		}
	}

	int getTotalRowCount() {
		return _rows.size();
	}

	/**
	 * Totals appear only on the last page. With paging off, getPageCount() is 1, so they show
	 * whenever they are enabled.
	 */
	boolean isTotalsRowVisibleRightNow() {
		if (_totalsVisible && getPage() == getPageCount() -1) return true;
		return false;
	}

	private int getOffset() {
		return _currentPage *_pageSize;
	}

	public String getFormattedValueAt(int column, int row) {
		if (_rowSelectionColumnVisible) {
			// Column 0 is the selection checkbox and has no formatted value.
			if (column ==0) throw new RMRuntimeException();
			return getRow(row).getFormattedValue(column -1);
		}
		else {
			return getRow(row).getFormattedValue(column);
		}
	}

	/**
	 * Gets the object value for the specified cell.
	 */
	public Object getValueAt(int column, int row) {
		try {
			int actualColumnIndex =column;
			if (_rowSelectionColumnVisible) {
				//column 0 is the row selection column
				if (column ==0) {
					// The row index is relative to the page, like the indexes in the selection
					// model.
					if (_selectionModel.isSelectedIndex(row)) {
						return Boolean.TRUE;
					}
					else {
						return Boolean.FALSE;
					}
				}

				actualColumnIndex =column -1;
			}
			TableRow tr =getRow(row);
			if (tr ==null) {
				s_log.error("Row " +row +" not found!");
				return null;
			}
			// In a totals row the first data column shows the description instead of a value.
			if (tr instanceof TotalRow && actualColumnIndex ==0) {
				return ((TotalRow)tr).getTotalDescription();
			}
			return tr.getValue(actualColumnIndex);
		}
		catch (Throwable t) {
			s_log.error(t);
			return null;
		}
	}

	/**
	 * Sets the current value of the cell specified by row and column.
	 * 
	 * @param column the column of the cell, zero-based
	 * @param row the row of the cell, zero-based
	 * @param value the new value
	 */
	void setValueAt(int column, int row, Object value) {
		// Toggling the checkbox column only fires an event. The selection model itself is not
		// changed here.
		if (_rowSelectionColumnVisible && column ==0) {
			fireColumnUpdated(row, column);
		}
		else {
			TableRow itr =getRow(row);
			Object currentValue =itr.getValue(getRowColumn(column));

			// Writes only when the value really differs. null to null and equal values are
			// skipped, which avoids marking the row modified and firing events.
			if ((currentValue !=null || value !=null) && (currentValue ==null || value ==null || !currentValue.equals(value))) {
				itr.setValue(getRowColumn(column), value);
				updateRow(itr, row);
			}
		}

		// Update totals if any.
		_totalsRow =null;
	}

	public TableRow getRow(int row) {
		// The totals row sits after the last data row of the last page, so it is checked before
		// indexing into _rows.
		if (isTotalRow(row)) {
			return getTotalsRow();
		}
		// The row is relative to the page. An index past the end of the list throws
		// IndexOutOfBoundsException.
		return _rows.get(getOffset() +row);
	}

	protected TableRow getTotalsRow() {
		if (_totalsRow ==null) {
			// Built lazily and cached until a change sets _totalsRow to null.
			_totalsRow =_table.createTotalsRow();
		}
		return _totalsRow;
	}

	public List<TableRow> getRows() {
		return _rows;
	}

	/**
	 * Returns the aggregate values of the aggregated attribute, keyed by the group by value.
	 * 
	 * @param groupBy the attribute we are grouping by
	 * @param aggregate the attribute that we are applying the aggregate operator to
	 * @param operator the operator that we are aggregating on
	 * @return the aggregate values keyed by the string form of the group by value
	 * @throws RMException if a row is not an object row, more than one currency is found or a value is not numeric
	 */
	HashMap<String, Number> getAggregateValues(Attribute groupBy, Attribute aggregate, AttributeOperator operator) throws RMException {
		// Only SUM and COUNT are accepted. Any other operator fails before any rows are read.
		if (operator != AttributeOperator.SUM && operator != AttributeOperator.COUNT) {
			throw new IllegalArgumentException(operator +" is not a supported operator.");
		}
		HashMap<String, Number> runningTotalsByGroupByValue =new HashMap<String, Number>();
		HashMap<String, Number> countsByGroupByValue =new HashMap<String, Number>();
		// All loaded rows are used, not only the current page. The totals row is not in _rows.
		int totalRows =getTotalRowCount(); // We want to get the actual total, not what's on the page
		boolean isCurrency =false; 
		Currency currency =null; 

		if (operator == AttributeOperator.SUM) isCurrency =aggregate.isCurrency();

		// We have to count and sum by our group by value, adding this information to the maps above as we go.
		try {
			for (int row =0;row <totalRows;row++) {
				TableRow itr =_rows.get(row);
				if (!(itr instanceof ObjectTableRow)) {
					throw new RMException(Message.AGGREGATION_IS_NOT_AVAILABLE_FROM_THIS_TABLE);
				}
				ObjectTableRow otr =(ObjectTableRow)itr;
				Persistent object =otr.getObject();
				Object groupByValue =object.getValue(groupBy);
				// Rows with a null group value are collected under the key "None".
				if (groupByValue ==null) groupByValue ="None";

				// Get the value to sum or otherwise ignored if aggregate operator is COUNT
				BigDecimal aggregateValue =null;
				if (isCurrency) {
					CurrencyAmount amount =object.getCurrencyAmount(aggregate);
					if (amount !=null) {
						// If the different passes of this loop have different currency, we toss an exception
						if (currency !=null && currency != amount.getCurrency()) {
							throw new RMException(Message.MORE_THAN_ONE_CURRENCY_FOUND);
						}
						currency =amount.getCurrency();
						
						if (amount.getAmount() !=null) {
							aggregateValue =new BigDecimal(amount.getAmount().toString());
						}
					}
				}
				else if (operator == AttributeOperator.SUM) {
					Object value =object.getValue(aggregate);
					// Any numeric type is parsed from its string form. Text that is not numeric
					// raises NumberFormatException, which is rethrown below as RMException.
					if (value !=null) aggregateValue =new BigDecimal(value.toString());
				}

				// Create or add to running total
				BigDecimal runningTotal =(BigDecimal)runningTotalsByGroupByValue.get(groupByValue.toString());
				if (runningTotal ==null) {
					// Every group gets an entry even when all of its values are null, so it
					// reports 0.
					runningTotal =new BigDecimal(0.0);
					runningTotalsByGroupByValue.put(groupByValue.toString(), runningTotal);
				}
				if (aggregateValue !=null) {
					runningTotal =runningTotal.add(aggregateValue);
					runningTotalsByGroupByValue.put(groupByValue.toString(), runningTotal);
				}
				
				Integer count =(Integer)countsByGroupByValue.get(groupByValue.toString());
				if (count ==null) {
					count =0;
					countsByGroupByValue.put(groupByValue.toString(), count);
				}
				count +=1;
				countsByGroupByValue.put(groupByValue.toString(), count);
			}

			if (operator == AttributeOperator.SUM) {
				HashMap<String, Number> aggregateValuesByGroupByValue =new HashMap<String, Number>();
				for (String groupByValue : runningTotalsByGroupByValue.keySet()) {
					Number aggregateValue =runningTotalsByGroupByValue.get(groupByValue);
					// When a currency was seen, each sum is wrapped in that single currency.
					if (currency !=null) {
						aggregateValue =new CurrencyAmount(currency, aggregateValue);
					}
					aggregateValuesByGroupByValue.put(groupByValue, aggregateValue);
				}
				return aggregateValuesByGroupByValue;
			}
			else if (operator == AttributeOperator.COUNT) {
				return countsByGroupByValue;
			}
			else {
				throw new RMRuntimeException();
			}
		}
		catch (NumberFormatException e) {
			throw new RMException(e);
		}
	}

	/**
	 * Gets the currency amount at the specified row, converted to the table's display currency if one is set.
	 * Returns null if none found.
	 */
	public CurrencyAmount getCurrencyAmount(int row, Attribute attribute, int column) {
		CurrencyAmount amount =null;
		TableRow itr =_rows.get(row);
		if (itr instanceof ObjectTableRow) {
			Persistent object =((ObjectTableRow)itr).getObject();
			amount =object.getCurrencyAmount(attribute);
		}
		else if (itr instanceof SQLTableRow) {
			amount =((SQLTableRow)itr).getCurrencyAmount(column);
		}
		else {
			Object value =itr.getValue(column);
			if (value instanceof CurrencyAmount) {
				amount =(CurrencyAmount)value;
			}
			else if (value instanceof Number) {
				// A plain number has no currency attached here.
				amount =new CurrencyAmount((Number)value);
			}
		}
		if (amount != null) {
			Currency convertToCurrency =_table.getConvertToCurrency();
			if (convertToCurrency !=null) {
				amount =amount.toCurrency(convertToCurrency);
			}
		}
		return amount;
	}

	boolean isTotalRow(int row) {
		// Only the last view row of the last page, and only when totals are shown.
		if (isTotalsRowVisibleRightNow() && row == getRowCount() -1) {
			return true;
		}
		return false;
	}

	private static ArrayList<TableRowInterval> createIntervals(int row) {
		ArrayList<TableRowInterval> intervals =new ArrayList<TableRowInterval>();
		intervals.add(new TableRowInterval(row, row));
		return intervals;
	}

	/**
	 * Returns the class for a column.
	 */
	public Class getColumnClass(int index) {
		return _columnClasses.get(index);
	}

	/**
	 * Returns the total number of columns in this table.
	 */
	public int getColumnCount() {
		return _columnLabels.size();
	}

	/**
	 * Returns the translated label of this column.
	 */
	public String getColumnName(int index) {
		return _columnLabels.get(index).getTranslatedText();
	}

	/**
	 * Returns the size one page worth of rows.  Paginates the table on the way out to the visible
	 * client if this table has a paging size greater than 0.
	 */
	public int getRowCount() {
		int rowCount =0;
		if (_pageSize >0) {
			int offset =getOffset();
			int lastRowOnPage =offset +_pageSize;
			if (lastRowOnPage >_rows.size()) {
				rowCount =_rows.size() -offset;
			}
			else {
				rowCount =_pageSize;
			}
		}
		else {
			rowCount =_rows.size();
		}

		// If we need to enable the totals row, we add 1 here.
		if (isTotalsRowVisibleRightNow()) {
			rowCount++;
		}
		return rowCount;
	}

	/**
	 * Returns the number of rows (records) we will show on a single page.
	 */
	public int getPageSize() {
		return _pageSize;
	}

	/**
	 * Returns the total number of pages that this table represents.  This returns the ceiling of the
	 * size of rows / the page size.
	 */
	public int getPageCount() {
		// With paging off, everything is on one page. For example, 25 rows with a page size of 10
		// gives 3 pages, and 0 rows gives 0 pages.
		if (_pageSize <1) {
			return 1;
		}
		else {
			if (_rows.size() %_pageSize ==0) {
				return _rows.size() /_pageSize;
			}
			else {
				return (_rows.size() /_pageSize) +1;
			}
		}
	}

	/**
	 * Returns the current page, which is 0-based.  0 means page 1.
	 */
	public int getPage() {
		return _currentPage;
	}

	/**
	 * Adds a new column at the end of the table.
	 */
	void addColumn(Message columnLabel, Class columnClass) {
		addColumn(columnLabel, columnClass, -1);
	}

	/**
	 * Adds a new column at the specified index location.
	 */
	private void addColumn(Message columnLabel, Class columnClass, int index) {
		// An empty column list always appends, whatever the index.
		if (index ==-1 || _columnLabels.isEmpty()) {
			_columnLabels.add(columnLabel);
			_columnClasses.add(columnClass);
		}
		else {
			_columnLabels.add(index, columnLabel);
			_columnClasses.add(index, columnClass);
		}
	}

	/**
	 * Sets a row as modified.
	 * 
	 * @param row
	 */
	public void setModified(int row) {
		_rows.get(row).setModified(true);
	}

	/**
	 * Adds a new tableModelListener.  Returns immediately if your listener is already listening.
	 */
	public void addTableModelListener(TableModelListener l) {
		// Duplicate registrations are ignored, so each listener gets an event once.
		if (!_listeners.contains(l)) {
			_listeners.add(l);
		}
	}

	/**
	 * Removes a tableModelListener.
	 */
	public void removeTableModelListener(TableModelListener l) {
		_listeners.remove(l);
	}

	private void fireTableChanged(TableModelEvent e) {
		for (TableModelListener listener : _listeners) {
			listener.tableChanged(e);
		}
	}

	/**
	 * Indicates to the view the entire table has changed.
	 */
	void fireTableChanged() {
		// Column -2 is passed in every row and table event, while fireColumnUpdated passes the
		// real column.
		fireTableChanged(new TableModelEvent(this, -2, -1, -1, TableModelEvent.UPDATE));
	}

	private void fireRowInserted(int row) {
		fireTableChanged(new TableModelEvent(this, -2, row, row, TableModelEvent.INSERT));
	}

	private void fireRowUpdated(int row) {
		fireTableChanged(new TableModelEvent(this, -2, row, row, TableModelEvent.UPDATE));
	}

	private void fireRowsDeleted(List<TableRowInterval> intervals) {
		// One delete event is fired per interval.
		for (TableRowInterval interval : intervals) {
			fireTableChanged(new TableModelEvent(this, -2, interval.getFirstRow(), interval.getLastRow(), TableModelEvent.DELETE));
		}
	}

	private void fireColumnUpdated(int row, int column) {
		fireTableChanged(new TableModelEvent(this, column, row, row, TableModelEvent.UPDATE));
	}

	/**
	 * Sets the visibility of the row selection column.
	 */
	void setRowSelectionColumnVisible(boolean rowSelectionColumnVisible) {
		// Nothing changes and no event is fired when the visibility is already at the requested
		// value.
		if (_rowSelectionColumnVisible !=rowSelectionColumnVisible) {
			if (_rowSelectionColumnVisible) {
				_columnLabels.remove(0);
				_columnClasses.remove(0);
			}
			else {
				// The row selection column is always the first column.
				_columnLabels.add(0, Message.BLANK);
				_columnClasses.add(0, Boolean.class);
			}
			_rowSelectionColumnVisible =rowSelectionColumnVisible;

			TableModelEvent e =new TableModelEvent(this, -2, -1, -1, TableModelEvent.STRUCTURE_CHANGED);
			fireTableChanged(e);
		}
	}

	/**
	 * Maps a view column to a row data column by removing the selection column's slot.
	 */
	private int getRowColumn(int column) {
		if (_rowSelectionColumnVisible) {
			return column -1;
		}
		else {
			return column;
		}
	}

	boolean isRowSelectionColumnVisible() {
		return _rowSelectionColumnVisible;
	}

	public boolean isAllDataFetched() {
		if (_rows instanceof ObjectTableRowList) {
			if (((ObjectTableRowList)_rows).isPaged()) {
				int totalRowCount =getTotalRowCount();
				int rowCount =getRowCount();
				// The totals row is not data, so it is removed before comparing against the loaded
				// row count.
				if (isTotalsRowVisibleRightNow()) rowCount--;
				if (totalRowCount != rowCount) {
					return false;
				}
			}
		}
		else if (_rows instanceof AttributeTableRowList) {
			if (((AttributeTableRowList)_rows).isPaged()) {
				int totalRowCount =getTotalRowCount();
				int rowCount =getRowCount();
				if (isTotalsRowVisibleRightNow()) rowCount--;
				if (totalRowCount != rowCount) {
					return false;
				}
			}
		}
		else if (_rows instanceof SQLTableRowList) {
			return ((SQLTableRowList)_rows).isAllDataFetched();
		}
		return true;
	}

	/**
	 * Sets the current visibility of the totals row.
	 */
	public void setTotalsVisble(boolean totalsVisible) {
		// Turning totals on does not fire an event. The row appears on the next render of the last
		// page.
		_totalsVisible =totalsVisible;
		if (!totalsVisible) _totalsRow =null;
	}

	/**
	 * Removes all columns from this model but will add the row selection column back if it is visible.
	 */
	void removeAllColumns() {
		_columnLabels.clear();
		_columnClasses.clear();
		if (_rowSelectionColumnVisible) {
			_columnLabels.add(Message.BLANK);
			_columnClasses.add(Boolean.class);
		}
	}

	/**
	 * If all data has been fetched, this method returns true.
	 */
	boolean isSortableInMemory() {
		if (isAllDataFetched()) return true;
		return false;
	}

	void resetTotalsRow() {
		_totalsRow =null;
		fireTableChanged();
	}

    Object selectTotal(Attribute attribute, boolean isCurrency, boolean isNumeric) throws PersistenceCurrencyException {
        Number amount =null;

        ObjectQuery query =_table.getCurrentQuery();
        // The casts assume the table returns ArrayLists. Another List type throws
        // ClassCastException.
        ArrayList<Persistent> pendingDeletes =(ArrayList<Persistent>)_table.getPendingDeletes();
        ArrayList<Persistent> pendingUpdates =(ArrayList<Persistent>)_table.getPendingUpdates();
        // The current query is narrowed by the pending deletes and updates, so their stored values
        // are not counted twice. Pending values are added back below.
        ObjectQuery temp =BaseTable.createQuery(query, pendingDeletes);
        temp =BaseTable.createQuery(temp, pendingUpdates);
        // The narrowed where clause is kept so it can be combined again after the exclusion
        // clauses below.
        Expression advancedSearchWhereExpression =temp.getWhere();

        ObjectQuery<? extends Persistent> _rowLevelSecurity = _table.getRowLevelSecurity();

        // Row level security is added whenever it is present and the current query is not
        // the row level security query itself.
        if ( !_table.isIgnoreRLSWhileSearch()
                && _rowLevelSecurity !=null
                && query != _rowLevelSecurity
                && _rowLevelSecurity.getWhere() !=null
        ) {        	
        	Expression where = temp.getWhere();
        	if ( where != null ) {
        		temp.setWhere(where.and( _rowLevelSecurity.getWhere() ));
        	} else {
        		temp.setWhere( _rowLevelSecurity.getWhere() );
        	}
        	temp.setShowLogicalDeletes( _rowLevelSecurity.getShowLogicalDeletes() );
        	temp.setDistinct(_rowLevelSecurity.isDistinct());
        }
        // Exclude explicitly assigned or available objects when row level security is ignored.
        else if ( _table.isIgnoreRLSWhileSearch() ) {
        	Expression where = temp.getWhere();
        	
            // A later exclusion replaces any earlier where clause. When both lists are non-empty,
            // only the available-objects clause stays, plus the narrowed clause if there is one.
            if (_table.getExplicitlyAssignedObjects() != null && !_table.getExplicitlyAssignedObjects().isEmpty() ) {
                where =QueryUtil.createNotInClause(_table.getBusinessObjectDefinition().getKeyAttribute(), _table.getExplicitlyAssignedObjects());
            }
            if (_table.getExplicitlyAvailableObjects() != null && !_table.getExplicitlyAvailableObjects().isEmpty() ) {
                where =QueryUtil.createNotInClause(_table.getBusinessObjectDefinition().getKeyAttribute(), _table.getExplicitlyAvailableObjects());
            }
            if (advancedSearchWhereExpression !=null) {
            	where =where.and(advancedSearchWhereExpression);
            }
            temp.setWhere(where);
        }        
        
        Expression where =temp.getWhere();
    

		if (isCurrency) {

			CurrencyAmount currencyAmount =null;

			// Sum the attribute grouped by its currency
            List<Attribute> groupByAttributes =new ArrayList<Attribute>();
            groupByAttributes.add(attribute.getCurrencyAttribute());
            ArrayList<GroupByAggregate> groupByAggregates =new ArrayList<GroupByAggregate>();
            groupByAggregates.add(new GroupByAggregate(attribute,AttributeOperator.SUM));
            GroupByQuery gbq = new GroupByQuery(_table.getBusinessObjectDefinition(), groupByAttributes,groupByAggregates).where(where);
            GroupByList currencyList =gbq.execute();
            
            // Zero or several currency groups go through base-currency conversion. Exactly one
            // group keeps its own currency.
            if ( currencyList.size() != 1){
            
                // Not exactly one currency: convert each sum to the base currency and total them.

                double convertedTotal=0.0;
                Currency theCurrency=null;
                ExchangeRateCache exchangeRateCache = new ExchangeRateCache();
                for(GroupByResult gbr : currencyList) {
                    amount = (Number) gbr.getValue(attribute);
                    // The currency value may arrive as a list object that has to be refetched to
                    // get a Currency.
                    if (gbr.getValue(attribute.getCurrencyAttribute()) instanceof Currency) {
                        theCurrency=(Currency)gbr.getValue(attribute.getCurrencyAttribute());
                    }else {
                        try{                    
                            theCurrency=(Currency)((AttributeListObject)gbr.getValue(attribute.getCurrencyAttribute())).refetch();
                        } catch (PersistenceException e) {
                            throw new PersistenceCurrencyException(e);
                        }
                    }                    	                    

                    if (amount == null ){
                        amount = new Double(0.0);
                    }

                    // 	if theCurrency is not equal to base convert it.
                    if (!theCurrency.getCurrencyCode().equals(ApplicationProperties.getBaseCurrency())){
                        AttributeQuery dateQuery =new AttributeQuery(_table.getBusinessObjectDefinition(), attribute.getCurrencyDateAttribute());
                        if (where !=null) dateQuery.where(where);
                        dateQuery.addAnd(attribute.getCurrencyAttribute().isEqualTo(theCurrency));
                        AttributeList<Date> date = dateQuery.execute();                    

                        // date.get(0) reads the first date row of this currency group.
                        double rate = exchangeRateCache.getRate(theCurrency.getCurrencyCode(), date.get(0));
                        amount = new Double(amount.doubleValue() * rate);

                    }
                    // For example, a sum of 100 at rate 1.2 adds 120.0 to the base-currency total.
                    convertedTotal+= (Double)(SimpleType.DOUBLE.toValue(amount));
		        }

                currencyAmount =new CurrencyAmount(Currency.getInstance(ApplicationProperties.getBaseCurrency()),new Double(convertedTotal));                                       
			}
			else {
                amount = (Number) currencyList.get(0).getValue(attribute);
                currencyAmount = currencyList.get(0).getCurrencyAmount(attribute);
            }                

			// Pending values are added as raw doubles, without any currency conversion.
			Double updatedAmount =0.0;
			// Add Pending Update values to total amount 
			for (Persistent update : pendingUpdates) {
				Double amountUpdated =update.getDouble(attribute);
                s_log.debug("Pending update amount: " + amountUpdated);
			    if (amountUpdated != null) {
			        updatedAmount =updatedAmount + amountUpdated;
			    }
			}
			// Add Inserted Objects total to current total
			for (Persistent insert: _table.getPendingInserts()){
				Double amountInserted = insert.getDouble(attribute);
                s_log.debug("Pending Insert amount: " + amountInserted);
				if (amountInserted != null){
					updatedAmount =updatedAmount + amountInserted;
				}
			}
			if (currencyAmount != null) {
				// If table amount is present
				updatedAmount =updatedAmount + currencyAmount.doubleValue();
			}
			// Whenever pending rows exist, the result is labelled as the base currency, even if
			// the query sum was in another currency.
			if ( !pendingUpdates.isEmpty() || (!_table.getPendingInserts().isEmpty()) ) {
				// With pending updates or inserts, the total is expressed in the base currency.
				currencyAmount =new CurrencyAmount(Currency.getInstance(ApplicationProperties.getBaseCurrency()),updatedAmount);
			}
			
			if (currencyAmount != null) {
				// for Table currency to display currency conversion.
				Currency convertToCurrency =_table.getConvertToCurrency();
				if (convertToCurrency !=null) {
					amount =currencyAmount.toCurrency(convertToCurrency);
				}
				else {
					amount =currencyAmount;
				}
			}

		} 
		else if (isNumeric) {
			// The query sum returns one row. A null sum, when nothing matches, is treated as 0.
			AttributeQuery sumQuery =new AttributeQuery(_table.getBusinessObjectDefinition(), attribute, AttributeOperator.SUM);
			if (where !=null) sumQuery =sumQuery.where(where);
			amount =(Number)sumQuery.execute().get(0);
			if (amount ==null) amount =0.0;
			Double updatedAmount =0.0;
			// Add Pending Update values to total amount 
			for (Persistent update : pendingUpdates) {
				Double amountUpdated =update.getDouble(attribute);
                s_log.debug("Pending update amount: " + amountUpdated);
				if (amountUpdated != null) {
					updatedAmount =updatedAmount + amountUpdated;
				}
			}
			// Add Inserted Objects total to current total
			for (Persistent insert: _table.getPendingInserts()){
				Double amountInserted = insert.getDouble(attribute);
                s_log.debug("Pending Insert amount: " + amountInserted);
				if (amountInserted != null){
					updatedAmount =updatedAmount + amountInserted;
				}
			}
			updatedAmount =updatedAmount + amount.doubleValue(); 
			// The result is built from a double, so it carries binary floating-point error, for
			// example 0.1 does not become exactly 0.1.
			amount =new BigDecimal(updatedAmount.doubleValue());
		}

		
		// Returns null when the attribute is neither currency nor numeric.
		return amount;
    }

}

/*
 * Turns a flat list of group-by results into a pivot table whose row and column headers are trees
 * of HierarchicalValue nodes, summing each amount attribute per row and column cell. The
 * constructor numbers the ROW and COLUMN columns by level and builds the first row level.
 * setRowExpanded adds or drops the next row level under one node on demand. Each getColumns call
 * renumbers the visible rows depth-first, registers child column values under the given column
 * node, and returns one PivotTableValues per child column. getRowLevel and getRowValue rely on the
 * numbering left by the last getColumns call.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HierarchicalResultSet {

	private GroupByList _groupByList;
	private List<PivotTableColumn> _columns;
	private HierarchicalValue _rowValues = new HierarchicalValue();
	private HierarchicalValue _columnValues = new HierarchicalValue();
	private PivotTableColumn _firstRowColumn;
	private Attribute _firstRowAttribute;
	private List<Attribute> _amountAttributes = new ArrayList<Attribute>();
	private int _rowNum;
	/**
	 * Level of the column behind each row number; rebuilt by initRowIndexes together with _rowNum,
	 * which ends as the count of numbered rows.
	 */
	private Map<Integer, Integer> _rowLevelsByRowNum = new HashMap<Integer, Integer>();
	
	/**
	 * Levels are handed out in list order, separately for ROW and COLUMN columns: with columns [A
	 * ROW, B COLUMN, C ROW], A gets level 0, C level 1 and B level 0.
	 */
	public HierarchicalResultSet( GroupByList groupByList, List<PivotTableColumn> columns ) {
		_groupByList = groupByList;
		_columns = columns;
		int rowLevel = 0;
		int columnLevel = 0;
		for (PivotTableColumn column : columns) {
			switch (column.getUsage()) {
			case ROW:
				if (_firstRowColumn == null) {
					_firstRowColumn = column;
					_firstRowAttribute = column.getAttribute();
				}
				column.setLevel(rowLevel++);
				break;
			case COLUMN:
				column.setLevel(columnLevel++);
				break;
			case AMOUNT:
				_amountAttributes.add( column.getAttribute() );
                break;		
			}
		}
		// A second pass is needed because the deepest level is only known once all columns are
		// counted; only the last ROW level and the last COLUMN level end up not expandable.
		for (PivotTableColumn column : columns) {
			switch (column.getUsage()) {
			case ROW:
				column.setExpandable(column.getLevel() < rowLevel-1);
				break;
			case COLUMN:
				column.setExpandable(column.getLevel() < columnLevel-1);
                break;	
			}
		}
		// At least one AMOUNT column is required, otherwise there would be nothing to total.
		if (_amountAttributes.isEmpty())
			throw new RMRuntimeException();
		// Only the first ROW level is built here; deeper levels appear through setRowExpanded.
		initRows();
	}
	
	HierarchicalValue getRowValues() {
		return _rowValues;
	}
	
	HierarchicalValue getColumnValues() {
		return _columnValues;
	}
	
	List<PivotTableValues> getColumns() {
		return getColumns( _columnValues );
	}
	
	/**
	 * With the root _columnValues as parent, the level-0 COLUMN column is used; with a level-n
	 * column node, level n+1 is used. An exception is thrown when no such level exists.
	 */
	List<PivotTableValues> getColumns( HierarchicalValue parentColumn ) {
		// Find the first COLUMN entry whose level is one below the parent column's level
		PivotTableColumn parentColumnChild = null;
		int parentLevel = -1;
		if (parentColumn.getColumn() != null)
			parentLevel = parentColumn.getColumn().getLevel();
		for (PivotTableColumn column : _columns)
			if (column.getUsage() == ColumnUsage.COLUMN)
				if (column.getLevel() == parentLevel + 1 ) {
					parentColumnChild = column;
					break;
				}
		if (parentColumnChild == null)
			throw new RMRuntimeException();
		// Get unique values for the child
		List<Attribute> parentColumnAttributes = parentColumn.getAttributes();
		List<Object> parentColumnValues = parentColumn.getValues();
		// Rows may have been expanded or collapsed since the last call, so indexes are reassigned
		// before any cell is written by row index.
		initRowIndexes();
		int totalNumberOfRows = _rowNum;
		// Only the call for the root column node gets an extra first entry holding the row header
		// values.
		boolean includeRowValues = parentColumn.getColumn() == null;
		List<PivotTableValues> columnList = new ArrayList<PivotTableValues>();
		if (includeRowValues) {
			PivotTableValues rowValues = new PivotTableValues(_rowValues, totalNumberOfRows);
			columnList.add(rowValues);
		}
		for (HierarchicalValue row : _rowValues.getChildren())
			processRows(row, parentColumn, parentColumnChild, parentColumnAttributes, parentColumnValues, columnList, totalNumberOfRows, includeRowValues);
		Collections.sort(columnList);
		return columnList;		
	}
	
	private void initRows() {
		// Add unique row values to _rowValues.
		for (GroupByResult gbr : _groupByList) {
			// get creates a node only for a value not seen before, so a value repeated across
			// results becomes one first-level row.
			_rowValues.get( _firstRowColumn, _firstRowAttribute, gbr.getValue( _firstRowAttribute ) ); 
		}
	}
	
	/**
	 * Expanding looks up the ROW column one level deeper and adds one child per distinct value
	 * among the results that match the parent row on every path attribute. It throws when the
	 * parent is already at the deepest ROW level. Collapsing only clears the children through
	 * setExpanded.
	 */
	void setRowExpanded( HierarchicalValue parentRow, boolean expanded ) {
		if (expanded) {
			// Find the first ROW entry whose level is one below the parent row's level
			PivotTableColumn parentColumnChild = null;
			int parentLevel = -1;
			if (parentRow.getColumn() != null)
				parentLevel = parentRow.getColumn().getLevel();
			for (PivotTableColumn column : _columns)
				if (column.getUsage() == ColumnUsage.ROW)
					if (column.getLevel() == parentLevel + 1 ) {
						parentColumnChild = column;
						break;
					}
			if (parentColumnChild == null)
				throw new RMRuntimeException();
			// Get unique values for the child
			List<Attribute> rowAttributes = parentRow.getAttributes();
			List<Object> rowValues = parentRow.getValues();
			int numRowAttributes = rowAttributes.size();
			Attribute nextAttribute = parentColumnChild.getAttribute();
	        for (GroupByResult gbr : _groupByList) {
	            boolean match = true;
	            for (int i=0; i < numRowAttributes; i++) {
	            	Object value = gbr.getValue( rowAttributes.get(i) );
	            	if (!ObjectUtil.equals(value, rowValues.get(i))) {
	            		match = false;
	            		break;
	            	}
	            }
	            if (match)
	            	parentRow.get(parentColumnChild, nextAttribute, gbr.getValue(nextAttribute));
	        }
		}
		// With expanded false the node discards its children, so a later expansion rebuilds them
		// from the data.
		parentRow.setExpanded( expanded );
	}
	
	private void initRowIndexes() {
		_rowNum = 0;
		_rowLevelsByRowNum.clear();
		for (HierarchicalValue row : _rowValues.getChildren() )
			initRowIndex( row );
	}
	
	/**
	 * Numbers rows in pre-order, parent before children. With row A collapsed and row B expanded
	 * into B1 and B2, the indexes are A=0, B=1, B1=2, B2=3, and _rowNum ends at 4.
	 */
	private void initRowIndex( HierarchicalValue row ) {
		row.setIndex( _rowNum );
		_rowLevelsByRowNum.put(_rowNum, row.getColumn().getLevel());
		++_rowNum;
		for (HierarchicalValue childRow : row.getChildren() ) {
			initRowIndex( childRow );
		}
	}

	/**
	 * For one row node, sums every amount attribute over the results that match both the row's
	 * path and the parent column's path, grouped by child column value. It writes the sums into
	 * one PivotTableValues per child column, then repeats for each child row. A parent row's path
	 * is a prefix of its children's paths, so its sums include every result under it.
	 */
	private void processRows( HierarchicalValue row, HierarchicalValue parentColumn, PivotTableColumn parentColumnChild, List<Attribute> parentColumnAttributes, List<Object> parentColumnValues, List<PivotTableValues> columnList, int totalNumberOfRows, boolean includeRowValues) {
		// Does this row match the column values
		List<Attribute> rowAttributes = row.getAttributes();
		List<Object> rowValues = row.getValues();
		int numRowAttributes = rowAttributes.size();
		int numColAttributes = parentColumnAttributes.size();
		Attribute parentColumnChildAttribute = parentColumnChild.getAttribute();
		// Keys are "rowKey,colKey,attributeName". For example, row path East,Q1, column value Red
		// and amount attribute sales give "East,Q1,Red,sales", the same string getKey builds from
		// the nodes' keys.
		Map<String, Number> totalsByKey = new HashMap<String, Number>();
		Currency currency = Currency.getInstance();
        for (GroupByResult gbr : _groupByList) {
            StringBuffer aRowKey = null;
            for (int i=0; i < numRowAttributes; i++) {
            	Object value = gbr.getValue( rowAttributes.get(i) );
            	if (!ObjectUtil.equals(value, rowValues.get(i))) {
            		aRowKey = null;
            		break;
            	}
            	if (aRowKey == null)
            		aRowKey = new StringBuffer();
            	if (aRowKey.length() > 0)
                	aRowKey.append(",");
            	aRowKey.append( "" + value );
            }
            // A result that differs on any row path attribute leaves aRowKey null and is skipped.
            if (aRowKey == null)
            	continue;
            StringBuffer aColKey = null;
        	// The root column node has no path attributes, so every row-matching result counts and
        	// the column key is just the child value.
        	if (numColAttributes > 0) {
                for (int i=0; i < numColAttributes; i++) {
                	Object value = gbr.getValue( parentColumnAttributes.get(i) );
                	if (!ObjectUtil.equals(value, parentColumnValues.get(i))) {
                		aColKey = null;
                		break;
                	}
                	if (aColKey == null)
                		aColKey = new StringBuffer();
                	if (aColKey.length() > 0)
                    	aColKey.append(",");
                	aColKey.append( "" + value );
                }
                if (aColKey == null)
                	continue;
            }
            Object value = gbr.getValue( parentColumnChildAttribute );
        	if (aColKey == null)
        		aColKey = new StringBuffer("" + value);
        	else
        		aColKey.append( new StringBuilder(",").append(value) );
        	// Also registers the child column value under the parent column node, so the column
        	// headers grow from the same results as the sums.
        	parentColumn.get(parentColumnChild, parentColumnChildAttribute, value);	
            for (Attribute amtAttribute : _amountAttributes) {
                Number amount = (Number) gbr.getValue(amtAttribute);
                // A missing amount counts as zero. Every stored total comes from doubleValue(), so
                // the Double cast on the running total holds.
                if (amount == null)
                	amount = 0.0;
    			StringBuffer sb = new StringBuffer();
    			sb.append(aRowKey);
    			sb.append(",");
    			sb.append(aColKey);
    			sb.append(",");
    			sb.append(amtAttribute.getName());
    			String key = sb.toString();
    			Number runningTotal = totalsByKey.get(key);
    			if (runningTotal == null)
    				runningTotal = amount.doubleValue(); 
    			else
    				runningTotal = (Double) runningTotal + amount.doubleValue();
    			totalsByKey.put(key, runningTotal);
            	
            }
        }
        // The row header entry gets this row's own value at its index.
        if (includeRowValues)
        	columnList.get(0).set(row.getIndex(), row.getValue());
        for (HierarchicalValue column : parentColumn.getChildren()) {
        	PivotTableValues theColumn = null;
        	// Headers are matched by identity. parentColumn.get returns the same node for a value
        	// on every call, so each child column gets one entry across all rows.
        	for (PivotTableValues columnValues : columnList)
        		if (columnValues.getHeader() == column) {
        			theColumn = columnValues;
        			break;
        		}
        	if (theColumn == null) {
        		theColumn = new PivotTableValues(column, totalNumberOfRows);
        		columnList.add( theColumn );
        	}
	        for (Attribute amtAttribute : _amountAttributes) {
				String key = getKey( row, column, amtAttribute );
				Number total = totalsByKey.get(key);
				// Cells with no matching results show zero, and every amount uses the single
				// currency from Currency.getInstance().
				if (total == null)
					total = 0.0; 
				theColumn.set(row.getIndex(), amtAttribute, new CurrencyAmount(currency, total));
	        }
        }
        // Recursion reaches only the children present, that is, rows currently expanded.
        for (HierarchicalValue childRow : row.getChildren() ) {
        	processRows( childRow, parentColumn, parentColumnChild, parentColumnAttributes, parentColumnValues, columnList, totalNumberOfRows, includeRowValues);
        }
	}

	/**
	 * rowNum must be one assigned by the last initRowIndexes run.
	 */
	int getRowLevel(int rowNum) {
		return _rowLevelsByRowNum.get(rowNum);
	}
	
	HierarchicalValue getRowValue( int rowNum ) {
		return getRowValue(_rowValues, rowNum);
	}
	
	/**
	 * Depth-first search, parent before children, returning the first node whose index equals
	 * rowNum, or null if none does.
	 */
	private HierarchicalValue getRowValue(HierarchicalValue parent, int rowNum) {
		if (parent.getIndex() == rowNum )
			return parent;
		else {
			for (HierarchicalValue child : parent.getChildren()) {
				HierarchicalValue possMatch = getRowValue(child, rowNum);
				if (possMatch != null)
					return possMatch;
			}
		}
		return null;
	}
	
	/**
	 * Builds the totals key from the nodes' own keys. It matches the keys built from raw values in
	 * processRows because HierarchicalValue joins path values with commas the same way.
	 */
	private static String getKey( HierarchicalValue row, HierarchicalValue col, Attribute amtAttribute ) {
		StringBuffer key = new StringBuffer();
		key.append(row.getKey());
		key.append(",");
		key.append(col.getKey());
		key.append(",");
		key.append(amtAttribute.getName());
		return key.toString();		
	}
	
}

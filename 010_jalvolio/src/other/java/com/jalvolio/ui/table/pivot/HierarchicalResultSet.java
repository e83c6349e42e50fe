/*
 * Turns a flat list of group-by results into two trees of HierarchicalValue nodes, one for row
 * headings and one for column headings, and sums amounts at their intersections. The constructor
 * assigns levels to ROW and COLUMN pivot columns in list order and seeds the row tree with the
 * distinct values of the first row attribute. setRowExpanded grows or prunes the row tree one
 * level at a time; getColumns then numbers the visible rows depth-first, grows the column tree one
 * level beneath a given column, and returns sorted PivotTableValues holding each row's totals.
 * getRowLevel and getRowValue rely on the numbering from the latest getColumns call.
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
    /**
     * Value-less roots of the row and column heading trees; their children are the top-level
     * headings.
     */
    private HierarchicalValue _rowValues = new HierarchicalValue();
    private HierarchicalValue _columnValues = new HierarchicalValue();
    private PivotTableColumn _firstRowColumn;
    private Attribute _firstRowAttribute;
    private List<Attribute> _amountAttributes = new ArrayList<Attribute>();
    /**
     * Counter for row numbering; after initRowIndexes it holds the number of visible rows.
     */
    private int _rowNum;
    private Map<Integer, Integer> _rowLevelsByRowNum = new HashMap<Integer, Integer>();

    public HierarchicalResultSet(GroupByList groupByList, List<PivotTableColumn> columns) {
        _groupByList = groupByList;
        _columns = columns;
        
        // Levels are counted separately for rows and columns in list order, so ROW, COLUMN, ROW,
        // AMOUNT gives row levels 0 and 1 and column level 0.
        int rowLevel = 0;
        int columnLevel = 0;
        
        // Initialize hierarchical level info
        for (PivotTableColumn column : columns) {
            switch (column.getUsage()) {
                case ROW:
                    // Only the first ROW column seeds the row tree in initRows.
                    if (_firstRowColumn == null) {
                        _firstRowColumn = column;
                        _firstRowAttribute = column.getAttribute();
                    }
                    column.setLevel(rowLevel);
                    rowLevel++;
                    break;
                    
                case COLUMN:
                    column.setLevel(columnLevel);
                    columnLevel++;
                    break;
                    
                case AMOUNT:
                    _amountAttributes.add(column.getAttribute()); // Capture all amount columns
                    break;
            }
        }
        
        // Set whether row and column levels are expandable
        for (PivotTableColumn column : columns) {
            switch (column.getUsage()) {
                case ROW:
                    // Every level but the deepest is expandable: with three ROW columns, levels 0
                    // and 1 are and level 2 is not.
                    column.setExpandable(column.getLevel() < rowLevel - 1);
                    break;
                    
                case COLUMN:
                    column.setExpandable(column.getLevel() < columnLevel - 1);
                    break;
            }
        }
        
        // At least one AMOUNT column is required; levels have already been written into the
        // caller's column objects before this check.
        if (_amountAttributes.isEmpty()) {
            throw new RMRuntimeException();
        }
        
        initRows();
    }
    
    HierarchicalValue getRowValues() {
        return _rowValues;
    }
    
    HierarchicalValue getColumnValues() {
        return _columnValues;
    }
    
    /**
     * Deliver the columns of values for the top (root) level of column headers.
     * 
     * @return List<PivotTableValues> a list of columns for the top (root) level
     */
    List<PivotTableValues> getColumns() {
        return getColumns(_columnValues);
    }
    
    /**
     * Gets the columns of values beneath a parent column.
     * 
     * @param parentColumn HierarchicalValue the column whose child columns are gathered
     * @return List<PivotTableValues> list of columns of values beneath the parent column
     */
    List<PivotTableValues> getColumns(HierarchicalValue parentColumn) {
        // The child column is the COLUMN pivot column one level below the parent; the root counts
        // as level -1, so its child is level 0.
        PivotTableColumn parentColumnChild = null;
        int parentLevel = -1;
        if (parentColumn.getColumn() != null) {
            parentLevel = parentColumn.getColumn().getLevel();
        }
        
        for (PivotTableColumn column : _columns) {
            if (column.getUsage() == ColumnUsage.COLUMN && column.getLevel() == parentLevel + 1) {
                parentColumnChild = column;
                break;
            }
        }
        
        // Asking for columns beneath the deepest column level finds no child and throws.
        if (parentColumnChild == null) {
            throw new RMRuntimeException();
        }
        
        List<Attribute> parentColumnAttributes = parentColumn.getAttributes();
        List<Object> parentColumnValues = parentColumn.getValues();
        // Rows are renumbered on every call, so indexes and array sizes follow the current
        // expansion state.
        initRowIndexes();
        int totalNumberOfRows = _rowNum;
        boolean includeRowValues = parentColumn.getColumn() == null; // Include row values only for the root column
        
        List<PivotTableValues> columnList = new ArrayList<PivotTableValues>();
        if (includeRowValues) {
            PivotTableValues rowValues = new PivotTableValues(_rowValues, totalNumberOfRows);
            columnList.add(rowValues);
        }
        
        // For each expanded row, gather column(s) for aggregate values
        for (HierarchicalValue row : _rowValues.getChildren()) {
            processRows(row, parentColumn, parentColumnChild, parentColumnAttributes, parentColumnValues, columnList, totalNumberOfRows, includeRowValues);
        }
        
        // The row-label column's header is the root, whose null value sorts it first; child
        // columns follow in header order.
        Collections.sort(columnList);
        return columnList;
    }
    
    /**
     * get adds one child per distinct value of the first row attribute; repeated values reuse the
     * existing node.
     */
    private void initRows() {
        for (GroupByResult gbr : _groupByList) {
            _rowValues.get(_firstRowColumn, _firstRowAttribute, gbr.getValue(_firstRowAttribute));
        }
    }
    
    /**
     * Expanding finds the ROW column one level below parentRow and adds a child for each distinct
     * next-attribute value among results whose values match the parent's path, e.g. expanding East
     * adds one child per city seen with East. Expanding a deepest-level row throws
     * RMRuntimeException. Collapsing lets setExpanded discard the children; the flag is recorded
     * either way.
     */
    void setRowExpanded(HierarchicalValue parentRow, boolean expanded) {
        if (expanded) {
            PivotTableColumn parentColumnChild = null;
            int parentLevel = -1;
            if (parentRow.getColumn() != null) {
                parentLevel = parentRow.getColumn().getLevel();
            }
            
            for (PivotTableColumn column : _columns) {
                if (column.getUsage() == ColumnUsage.ROW && column.getLevel() == parentLevel + 1) {
                    parentColumnChild = column;
                    break;
                }
            }
            
            if (parentColumnChild == null) {
                throw new RMRuntimeException();
            }
            
            List<Attribute> rowAttributes = parentRow.getAttributes();
            List<Object> rowValues = parentRow.getValues();
            int numRowAttributes = rowAttributes.size();
            Attribute nextAttribute = parentColumnChild.getAttribute();
            
            for (GroupByResult gbr : _groupByList) {
                // Only create expanded next row value when exact row attribute/values match those selected in query result
                boolean match = true;
                for (int i = 0; i < numRowAttributes; i++) {
                    Object value = gbr.getValue(rowAttributes.get(i));
                    if (!ObjectUtil.equals(value, rowValues.get(i))) {
                        match = false;
                        break;
                    }
                }
                
                if (match) {
                    parentRow.get(parentColumnChild, nextAttribute, gbr.getValue(nextAttribute));
                }
            }
        }
        
        parentRow.setExpanded(expanded);
    }
    
    /**
     * Numbers the visible rows from 0, depth-first in sorted order, a parent before its children;
     * the root is not numbered.
     */
    private void initRowIndexes() {
        _rowNum = 0;
        _rowLevelsByRowNum.clear();
        for (HierarchicalValue row : _rowValues.getChildren()) {
            initRowIndex(row);
        }
    }
    
    private void initRowIndex(HierarchicalValue row) {
        row.setIndex(_rowNum);
        _rowLevelsByRowNum.put(_rowNum, row.getColumn().getLevel());
        _rowNum++;
        for (HierarchicalValue childRow : row.getChildren()) {
            initRowIndex(childRow);
        }
    }
    
    /**
     * For one row, scans every group-by result and keeps those whose values match both the row's
     * path and the parent column's path. Each kept result registers its child-column value under
     * parentColumn and adds each amount to totalsByKey under
     * 'rowPath,colPath,childValue,amountName'. A row's path is a prefix of its descendants' paths,
     * so a parent row sums over its subrows: results (East, Boston, Q1, 10) and (East, Salem, Q1,
     * 5) give East 15 and East,Boston 10 under Q1.
     */
    private void processRows(HierarchicalValue row, HierarchicalValue parentColumn, PivotTableColumn parentColumnChild, List<Attribute> parentColumnAttributes, List<Object> parentColumnValues, List<PivotTableValues> columnList, int totalNumberOfRows, boolean includeRowValues) {
        List<Attribute> rowAttributes = row.getAttributes();
        List<Object> rowValues = row.getValues();
        int numRowAttributes = rowAttributes.size();
        int numColAttributes = parentColumnAttributes.size();
        Attribute parentColumnChildAttribute = parentColumnChild.getAttribute();
        Map<String, Number> totalsByKey = new HashMap<String, Number>();
        // One currency instance is fetched per row pass and wraps every total written below.
        Currency currency = Currency.getInstance();
        
        for (GroupByResult gbr : _groupByList) {
            // Calculate row key for matching results against rows
            StringBuffer aRowKey = null;
            // Builds the row key while checking each value against the row's path; a mismatch
            // nulls the key and the result is skipped.
            for (int i = 0; i < numRowAttributes; i++) {
                Object value = gbr.getValue(rowAttributes.get(i));
                if (!ObjectUtil.equals(value, rowValues.get(i))) {
                    aRowKey = null;
                    break;
                }
                if (aRowKey == null) {
                    aRowKey = new StringBuffer();
                }
                if (aRowKey.length() > 0) {
                    aRowKey.append(",");
                }
                aRowKey.append("" + value);
            }
            if (aRowKey == null) {
                continue;
            }
            
            StringBuffer aColKey = null;
            // At the root column there are no column attributes, so aColKey stays null and the
            // child value alone forms the column key.
            if (numColAttributes > 0) {
                // Calculate column key for matching results against next columns
                for (int i = 0; i < numColAttributes; i++) {
                    Object value = gbr.getValue(parentColumnAttributes.get(i));
                    if (!ObjectUtil.equals(value, parentColumnValues.get(i))) {
                        aColKey = null;
                        break;
                    }
                    if (aColKey == null) {
                        aColKey = new StringBuffer();
                    }
                    if (aColKey.length() > 0) {
                        aColKey.append(",");
                    }
                    aColKey.append("" + value);
                }
                if (aColKey == null) {
                    continue;
                }
            }
            
            // Add child column value to parent column
            Object value = gbr.getValue(parentColumnChildAttribute);
            if (aColKey == null) {
                aColKey = new StringBuffer("" + value);
            } else {
                aColKey.append("," + value);
            }
            // Repeated child values reuse one node, so the column tree grows only with values
            // found among matching results.
            parentColumn.get(parentColumnChild, parentColumnChildAttribute, value);
            
            // Total up all the amounts by row,col key
            for (Attribute amtAttribute : _amountAttributes) {
                // Amount values must be Numbers, with null counted as 0.0; totals are stored as
                // Double, which the cast on the running total relies on.
                Number amount = (Number)gbr.getValue(amtAttribute);
                if (amount == null) {
                    amount = 0.0;
                }
                StringBuffer sb = new StringBuffer();
                sb.append(aRowKey);
                sb.append(",");
                sb.append(aColKey);
                sb.append(",");
                sb.append(amtAttribute.getName());
                String key = sb.toString();
                Number runningTotal = totalsByKey.get(key);
                if (runningTotal == null) {
                    runningTotal = amount.doubleValue();
                }
                else {
                    runningTotal = (Double)runningTotal + amount.doubleValue();
                }
                totalsByKey.put(key, runningTotal);
            }
        }
        
        // Set row value(s)
        if (includeRowValues) {
            // Writes the row label into the leading row-label column at this row's index.
            columnList.get(0).set(row.getIndex(), row.getValue());
        }
        
        // Set column value(s) for aggregate amounts
        for (HierarchicalValue column : parentColumn.getChildren()) {
            // Construct collection of aggregate values for row
            PivotTableValues theColumn = null;
            // Output columns are matched by header identity and created on first use, sized for
            // all visible rows.
            for (PivotTableValues columnValues : columnList) {
                if (columnValues.getHeader() == column) {
                    theColumn = columnValues;
                    break;
                }
            }
            if (theColumn == null) {
                theColumn = new PivotTableValues(column, totalNumberOfRows);
                columnList.add(theColumn);
            }
            for (Attribute amtAttribute : _amountAttributes) {
                String key = getKey(row, column, amtAttribute);
                Number total = totalsByKey.get(key);
                // A row and column pair with no matching results gets 0.0.
                if (total == null) {
                    total = 0.0;
                }
                theColumn.set(row.getIndex(), amtAttribute, new CurrencyAmount(currency, total));
            }
        }
        
        // Recursively process the child rows
        for (HierarchicalValue childRow : row.getChildren()) {
            processRows(childRow, parentColumn, parentColumnChild, parentColumnAttributes, parentColumnValues, columnList, totalNumberOfRows, includeRowValues);
        }
    }
    
    /**
     * Show which level in the row hierarchy the value is associated with.
     * 
     * @param rowNum int the row num to query
     * @return int the level of the row in the row hierarchy
     */
    int getRowLevel(int rowNum) {
        // Only row numbers from the latest getColumns call are present; any other number yields a
        // null that fails on unboxing.
        return _rowLevelsByRowNum.get(rowNum);
    }
    
    HierarchicalValue getRowValue(int rowNum) {
        return getRowValue(_rowValues, rowNum);
    }
    
    /**
     * Depth-first search from parent, returning the first node whose index equals rowNum, or null
     * if none does.
     */
    private HierarchicalValue getRowValue(HierarchicalValue parent, int rowNum) {
        if (parent.getIndex() == rowNum) {
            return parent;
        }
        else {
            for (HierarchicalValue child : parent.getChildren()) {
                HierarchicalValue rowValue = getRowValue(child, rowNum);
                if (rowValue != null) {
                    return rowValue;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Produces the same key format processRows builds, from the nodes' stored path keys: row
     * East,Boston, column Q1 and amount sales give 'East,Boston,Q1,sales'.
     */
    private static String getKey(HierarchicalValue row, HierarchicalValue col, Attribute amtAttribute) {
        StringBuffer key = new StringBuffer();
        key.append(row.getKey());
        key.append(",");
        key.append(col.getKey());
        key.append(",");
        key.append(amtAttribute.getName());
        return key.toString();
    }
}

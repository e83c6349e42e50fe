/*
 * Shows a HierarchicalResultSet built from grouped query results through a single SubTable child.
 * Expanding or collapsing a row updates the result set's row tree, then the SubTable is discarded,
 * rebuilt from it and told that column depth changed. Row numbers used here are the flat indexes
 * the result set assigns to visible rows.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.GroupByList;
import com.jalvolio.ui.misc.BaseFont;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;

public class PivotTable extends Column {
    private HierarchicalResultSet _resultSet;
    private SubTable _subTable;
    
    public PivotTable(GroupByList groupByList, List<PivotTableColumn> columns) {
        _resultSet = new HierarchicalResultSet(groupByList, columns);
        
        _subTable = new SubTable(this, _resultSet);
        add(_subTable);
    }
    
    public HierarchicalValue getRowValue(int rowNum) {
        return _resultSet.getRowValue(rowNum);
    }
    
    void setExpanded(HierarchicalValue row, boolean expanded) {
        _resultSet.setRowExpanded(row, expanded);
        removeAll();
        _subTable = new SubTable(this, _resultSet);
        add(_subTable);
        notifyColumnDepthChanged();
    }
    
    void notifyColumnDepthChanged() {
        _subTable.notifyColumnDepthChanged();
    }
    
    protected int getRowLevel(int rowNum) {
        return _resultSet.getRowLevel(rowNum);
    }
    
    /**
     * Top-level rows (level 0) are drawn bold; value must not be null, since its toString is
     * called.
     */
    protected Component createCell(int rowNum, HierarchicalValue column, Attribute amtAttribute, Object value) {
        Label l = new Label(value.toString());
        l.setLineWrap(false);
        if (getRowLevel(rowNum) == 0) {
            l.setFont(BaseFont.DEFAULT_BOLD);
        }
        return l;
    }
    
    public List<HierarchicalValue> getExpandedRows() {
        return getExpandedValues(_resultSet.getRowValues());
    }
    
    public List<HierarchicalValue> getExpandedColumns() {
        return getExpandedValues(_resultSet.getColumnValues());
    }
    
    /**
     * Walks depth-first, listing a node before its descendants; collapsed or never-expanded nodes
     * are left out but their children are still visited.
     */
    private List<HierarchicalValue> getExpandedValues(HierarchicalValue parent) {
        List<HierarchicalValue> expandedValues = new ArrayList<HierarchicalValue>();
        if (parent.isExpanded()) {
            expandedValues.add(parent);
        }
        for (HierarchicalValue child : parent.getChildren()) {
            expandedValues.addAll(getExpandedValues(child));
        }
        return expandedValues;
    }
}

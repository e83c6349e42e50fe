/*
 * Lays out sibling SubColumns side by side as a single-row grid spanning the full width. The
 * two-argument constructor builds the top-level table, whose first column becomes a row-header
 * column. Nested tables come from an expanded or split SubColumn, which is recorded as the parent.
 * Depth is the maximum depth of the columns and is pushed back down to them, so their header
 * labels pad to a common height.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.layout.GridLayoutData;

class SubTable
extends Grid {
    
    private SubColumn _parent;
    private List<SubColumn> _columns;
    
    SubTable(PivotTable table, HierarchicalResultSet resultSet) {
        // Top level: no parent column, and every column of the result set.
        this(table, null, resultSet, resultSet.getColumns());
    }
    
    SubTable(PivotTable table, SubColumn parent, HierarchicalResultSet resultSet, List<PivotTableValues> columns) {
        _columns = new ArrayList<SubColumn>();
        
        _parent = parent;
        
        this.setWidth(new Extent(100, Extent.PERCENT));
        
        int numColumns = columns.size();
        // The grid size is the column count, so the SubColumns fill one row.
        setSize(numColumns);
        
        for (int i = 0; i < numColumns; i++) {
            PivotTableValues column = columns.get(i);
            
            SubColumn subColumn = null;
            // Only at the top level does index 0 become the row-header column, leaving that
            // PivotTableValues entry unused; in nested tables every entry is a value column.
            if (parent == null && i == 0) {
                subColumn = new SubColumn(table, this, resultSet);
            } else {
                subColumn = new SubColumn(table, this, resultSet, column);
            }
            
            GridLayoutData gld = new GridLayoutData();
            gld.setBackgroundImage(BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
            subColumn.setLayoutData(gld);
            this.add(subColumn);
            
            _columns.add(subColumn);
        }
    }
    
    /**
     * Splits one column value into one leaf SubColumn per amount attribute, in the map's key
     * order, all under the same header.
     */
    SubTable(PivotTable table, SubColumn parent, HierarchicalResultSet resultSet, PivotTableValues values) {
        _columns = new ArrayList<SubColumn>();
        
        _parent = parent;
        
        this.setWidth(new Extent(100, Extent.PERCENT));
        
        Map<Attribute, Object[]> dataByAttribute = values.getDataByAttribute();
        int numColumns = dataByAttribute.size();
        setSize(numColumns);
        
        for (Attribute amtAttribute: dataByAttribute.keySet()) {
            SubColumn subColumn = new SubColumn(table, this, resultSet, values.getHeader(), amtAttribute, dataByAttribute.get(amtAttribute));
            GridLayoutData gld = new GridLayoutData();
            gld.setBackgroundImage(BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
            subColumn.setLayoutData(gld);
            this.add(subColumn);
            
            _columns.add(subColumn);
        }    
    }
    
    SubColumn getParentColumn() {
        return _parent;
    }
    
    /**
     * Computes this table's depth once and gives it to each column, which pads its label and
     * recurses into its own child table.
     */
    void notifyColumnDepthChanged() {
        int depth = getDepth();
        
        for (SubColumn column: _columns) {
            column.notifyColumnDepthChanged(depth);
        }
    }
    
    /**
     * Maximum of the columns' depths, at least 1, so an empty table counts as depth 1.
     */
    int getDepth() {
        int maxDepth = 1;
        
        for (SubColumn column: _columns) {
            int depth = column.getDepth();
            if (depth > maxDepth) {
                maxDepth = depth;
            }
        }
        
        return maxDepth;
    }
    
    public String toString() {
        return "SubTable(" + _columns + ", " + getDepth() + ")";
    }
}

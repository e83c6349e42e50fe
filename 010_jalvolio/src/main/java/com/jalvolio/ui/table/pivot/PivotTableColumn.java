/*
 * Describes one pivot column: its attribute and usage, plus the level and expandable flag that
 * HierarchicalResultSet assigns when it is built. Levels count from 0 separately among row columns
 * and among column columns, and the deepest level is not expandable.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.metadata.Attribute;

public class PivotTableColumn {
    private Attribute _attribute;
    private ColumnUsage _usage;
    private int _level;
    private boolean _expandable;

    public PivotTableColumn(Attribute attribute, ColumnUsage usage) {
        _attribute = attribute;
        _usage = usage;
    }

    Attribute getAttribute() {
        return _attribute;
    }
    
    ColumnUsage getUsage() {
        return _usage;
    }
    
    void setUsage(ColumnUsage usage) {
        _usage = usage;
    }

    void setLevel(int level) {
        _level = level;
    }
    
    int getLevel() {
        return _level;
    }
    
    void setExpandable(boolean expandable) {
        _expandable = expandable;
    }
    
    boolean isExpandable() {
        return _expandable;
    }
}

/*
 * Builds one vertical column of a pivot table: a header label on top, then row labels, a nested
 * table of sub-columns, or one value cell per row. A row-header column lists caller-supplied
 * components or walks the row hierarchy. A value column either holds a child SubTable (for its
 * expanded sub-columns or for its amount attributes) or, as a leaf, renders its data array through
 * the pivot table's createCell. Clicking an expandable header flips the header value's expanded
 * flag, rebuilds the column and asks the pivot table to re-propagate depths, which return through
 * notifyColumnDepthChanged so each header label pads to its sibling table's depth.
 */
package com.jalvolio.ui.table.pivot;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

class SubColumn
extends Column {
    
    /**
     * Height of one header band; it equals the literal 18 used for placeholder rows, so labels at
     * different depths line up.
     */
    private static final int s_labelHeight = 18;
    
    private PivotTable _table;
    private SubTable _parent;
    
    /**
     * Nested table shown under the label; cleared and rebuilt on every refresh, and non-null only
     * for value columns that are expanded or split by amount attribute.
     */
    private SubTable _childTable;
    private HierarchicalResultSet _resultSet;
    private HierarchicalValue _header;
    private PivotTableValues _values;
    private Attribute _amtAttribute;
    /**
     * One value per data row for a leaf amount column; null entries render as zero.
     */
    private Object[] _data;
    /**
     * Components shown instead of row labels in a row-header column, in row order.
     */
    private List<Component> _rowComponents;
    
    private ColumnLabel _label;
    
    /**
     * True for row-header columns, whose _header stays null, so isExpanded is false and their
     * depth is always 1.
     */
    private boolean _rowColumn;
    private boolean _expandable;
    
    /**
     * Row-header column with an empty label, listing the row hierarchy.
     */
    SubColumn(PivotTable table, SubTable parent, HierarchicalResultSet resultSet) {
        _table = table;
        _parent = parent;
        _resultSet = resultSet;
        _rowColumn = true;
        _label = new ColumnLabel(this, "");
        
        refresh();
    }
    
    /**
     * Row-header column showing the given components, one per row in row order, under the given
     * header instead of the row labels; null components give the row labels as above.
     */
    SubColumn(PivotTable table, SubTable parent, HierarchicalResultSet resultSet, List<Component> components, Message header) {
        _table = table;
        _parent = parent;
        _resultSet = resultSet;
        _rowColumn = true;
        _rowComponents = components;
        _label = new ColumnLabel(this, header == null ? "" : header.getTranslatedText());
        
        refresh();
    }
    
    /**
     * _header and _expandable must be assigned before the ColumnLabel is created, because its
     * constructor reads them to decide on the click listener and the icon.
     */
    SubColumn(PivotTable table, SubTable parent, HierarchicalResultSet resultSet, PivotTableValues values) {
        _table = table;
        _parent = parent;
        _resultSet = resultSet;
        _header = values.getHeader();
        _expandable = _header.getColumn().isExpandable();
        _values = values;
        _label = new ColumnLabel(this, values.getHeader().toString());
        
        refresh();
    }
    
    /**
     * Leaf column for one amount attribute under the given header; never expandable, labelled by
     * the attribute's form label.
     */
    SubColumn(PivotTable table, SubTable parent, HierarchicalResultSet resultSet, HierarchicalValue header, Attribute amtAttribute, Object[] data) {
        _table = table;
        _parent = parent;
        _resultSet = resultSet;
        _header = header;
        _expandable = false;
        _amtAttribute = amtAttribute;
        _data = data;
        _label = new ColumnLabel(this, amtAttribute.getFormLabel().getTranslatedText());
        
        refresh();
    }
    
    SubTable getParentTable() {
        return _parent;
    }
    
    boolean isExpandable() {
        return _expandable;
    }
    
    /**
     * Passes the sibling table's depth to the label for padding, then lets the child table
     * recompute and push its own depth further down.
     */
    void notifyColumnDepthChanged(int depth) {
        _label.notifyColumnDepthChanged(depth);
        if (_childTable != null) {
            _childTable.notifyColumnDepthChanged();
        }
    }
    
    /**
     * Counts header bands: 1 for this label plus the child table's depth when expanded. For
     * example, an expanded column whose deepest child is also expanded gives 1 + 2 = 3. A
     * non-expanded column's amount sub-table adds nothing.
     */
    int getDepth() {
        int depth = 1;
        
        if (isExpanded()) {
            depth += _childTable.getDepth();
        }
        
        return depth;
    }
    
    /**
     * Refresh runs before the depth notification so getDepth sees the newly built or removed child
     * table; _header is non-null here because only expandable value columns get a listener.
     */
    private void setExpanded(boolean expanded) {
        _header.setExpanded(expanded);
        refresh();
        
        _table.notifyColumnDepthChanged();
    }
    
    private boolean isExpanded() {
        if (_header != null) {
            return _header.isExpanded();
        } else {
            return false;
        }
    }
    
    /**
     * Rebuilds all children from the current state; the label is always added first, so it stays
     * component 0.
     */
    private void refresh() {
        _childTable = null;
        
        this.removeAll();
        this.add(_label);
        
        // Supplied components take priority over the row hierarchy.
        if (_rowColumn && _rowComponents != null) {
            for (Component component: _rowComponents) {
                this.add(component);
            }
        } else if (_rowColumn) {
            for (HierarchicalValue row: _resultSet.getRowValues().getChildren()) {
                addRow(row);
            }
        } else {
            // Looked up lazily and shared by every null cell in this column.
            Currency baseCurrency = null;
            
            // Expanded: a child table of the header's sub-columns from the result set.
            if (isExpanded()) {
                _childTable = new SubTable(_table, this, _resultSet, _resultSet.getColumns(_header), null, null);
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
                _childTable.setLayoutData(cld);
                
                this.add(_childTable);
            } else if (_data != null) {
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setInsets(new Insets(5, 0, 5, 0));
                cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
                cld.setAlignment(BaseAlignment.EAST);
                cld.setHeight(new Extent(16));
                
                int rowNum = 0;
                for (Object value: _data) {
                    if (value == null) {
                        if (baseCurrency == null) {
                            baseCurrency = Currency.getInstance();
                        }
                        
                        // A missing value shows as 0.0 in the base currency instead of an empty
                        // cell.
                        value = new CurrencyAmount(baseCurrency, 0.0);
                    }
                    
                    Component cell = _table.createCell(rowNum, _header, _amtAttribute, value);
                    cell.setLayoutData(cld);
                    this.add(cell);
                    
                    rowNum++;
                }
            } else {
                _childTable = new SubTable(_table, this, _resultSet, _values);
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
                _childTable.setLayoutData(cld);
                
                this.add(_childTable);
            }
        }
    }
    
    /**
     * Adds this row's label, then recurses into its children depth-first, so labels appear in
     * pre-order. The left inset grows by 20 pixels per level; for example, level 2 gives 5 + 40 =
     * 45 pixels.
     */
    private void addRow(HierarchicalValue row) {
        int level = row.getColumn().getLevel();
        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(5 + 20 * level, 0, 5, 0));
        cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
        cld.setAlignment(BaseAlignment.WEST);
        cld.setHeight(new Extent(16));
        
        RowLabel l = new RowLabel(_table, row);
        l.setLayoutData(cld);
        this.add(l);
        
        for (HierarchicalValue childRow: row.getChildren()) {
            addRow(childRow);
        }
    }
    
    /**
     * Calls getDepth, so it walks any expanded child tables.
     */
    public String toString() {
        return "SubColumn(" + _header + ", " + _amtAttribute + ", " + getDepth() + ")"; 
    }
    
    /**
     * Header cell holding a 1-pixel top strip at index 0, placeholder rows from index 1, and the
     * button row last; the button row is south-aligned, so added placeholders push it down.
     */
    private static final class ColumnLabel
    extends Column
    implements BaseActionListener {
        
        private SubColumn _column;
        private Button _button;
        
        private ColumnLabel(SubColumn column, String text) {
            _column = column;
            
            Column top = new Column();
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setHeight(new Extent(1));
            cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
            top.setLayoutData(cld);
            this.add(top);
            
            Row row = new Row();
            
            _button = new Button(text);
            
            _button.setFont(BaseFont.DEFAULT_BOLD);
            _button.setForeground(Color.WHITE);
            _button.setInsets(new Insets(5, 0, 5, 0));

            // A nonempty label gets 17 pixels and an empty one 35; with the 1-pixel strip above,
            // they total 18 and 36, one or two bands.
            int height = s_labelHeight;
            if (text.equals("")) {
                height *= 2;
            }
            height--;
            
            _button.setHeight(new Extent(height));
            
            _button.setAlignment(BaseAlignment.CENTERED);
            _button.setTextAlignment(BaseAlignment.CENTERED);
            _button.setLineWrap(false);
            
            // Only expandable columns react to clicks; others keep a plain button.
            if (column.isExpandable()) {
                _button.addActionListener(this);
            }
            
            row.add(_button);
            
            cld = new ColumnLayoutData();
            cld.setBackgroundImage(BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
            cld.setBackground(new Color(57, 129, 190));
            cld.setAlignment(BaseAlignment.SOUTH);
            row.setLayoutData(cld);
            
            this.add(row);
            
            refresh();
        }
        
        /**
         * Keeps depth - myDepth placeholders between the strip and the button row; the current
         * count is the child count minus the strip and the button row. For example, sibling depth
         * 3 and own depth 1 need two 18-pixel rows, and expanding this column to depth 3 later
         * removes both.
         */
        private void notifyColumnDepthChanged(int depth) {
            int myDepth = _column.getDepth();
            int numPlaceholders = depth - myDepth;
            
            int numCurrentPlaceholders = this.getComponentCount() - 2;
            if (numCurrentPlaceholders < numPlaceholders) {
                for (int i = 0; i < numPlaceholders - numCurrentPlaceholders; i++) {
                    Row row = new Row();
                    ColumnLayoutData cld = new ColumnLayoutData();
                    cld.setBackgroundImage(BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_TABLE, "pixel")));
                    cld.setBackground(new Color(57, 129, 190));
                    cld.setHeight(new Extent(18));
                    row.setLayoutData(cld);
                    this.add(row, 1);
                }
            } else if (numCurrentPlaceholders > numPlaceholders) {
                for (int i = 0; i < numCurrentPlaceholders - numPlaceholders; i++) {
                    this.remove(1);
                }
            }
        }
        
        /**
         * Shows a plus or minus icon matching the expanded state; non-expandable columns get no
         * icon.
         */
        private void refresh() {
            if (_column.isExpandable()) {
                String iconName = "tree_plus";
                if (_column.isExpanded()) {
                    iconName = "tree_minus";
                }
                
                BaseImage icon = BaseImage.getImage(ResourcePath.IMAGE_TABLE, iconName);
                _button.setIcon(icon);
            }
        }
            
        @Override
        public void actionPerformed(ActionEvent e) {
            // Toggles through the owning column, which rebuilds itself and re-propagates depths,
            // then updates the icon here.
            _column.setExpanded(! _column.isExpanded());
            refresh();
        }
    }
    
    /**
     * Row-header button for one row value; expandable rows get a plus or minus icon and toggle
     * through the pivot table.
     */
    private static final class RowLabel
    extends Button
    implements BaseActionListener {
        
        private PivotTable _table;
        private HierarchicalValue _row;
        
        private RowLabel(PivotTable table, HierarchicalValue row) {
            super(row.toString());
            
            _table = table;
            _row = row;
            
            this.setLineWrap(false);
            this.setFont(BaseFont.DEFAULT_BOLD);
            
            if (row.getColumn().isExpandable()) {
                addActionListener(this);
            }
            
            refresh();
        }
        
        private void refresh() {
            if (_row.getColumn().isExpandable()) {
                String iconName = "tree_plus";
                if (_row.isExpanded()) {
                    iconName = "tree_minus";
                }
                
                BaseImage icon = BaseImage.getImage(ResourcePath.IMAGE_TABLE, iconName);
                this.setIcon(icon);
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Delegates to the pivot table rather than changing the row itself; this label does
            // not update its own icon here.
            _table.setExpanded(_row, ! _row.isExpanded());
        }
    }
}

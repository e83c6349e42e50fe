package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Edits a collection as table rows. Subclasses build a row per value and an element per row, and
 * the values change only through applyChanges or setValue.
 */
public abstract class CollectionEditor extends Column implements BaseActionListener, BaseTableListener {
    
    private Collection _values;
    private BaseTable _table;
    private BaseButton _add;
    private BaseButton _edit;
    private BaseButton _remove;
    private BaseButton _up;
    private BaseButton _down;
    private boolean _validated = false;
    
    /**
     * Create the collection editor.
     * @param columns a list of table column headers.
     * @param values the initial collection of values.
     */
    public CollectionEditor(List<String> columns, Collection values) {
        _values = values;
        
        Row row = new Row();
        _table = new CollectionTable(columns);
        
        RowLayoutData rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.NORTH);
        // Extent unit 2 is taken here as a percentage, so the table gets 80% of the row and the
        // button column gets a fixed 100 pixels.
        rld.setWidth(new Extent(80, 2));
        _table.setLayoutData(rld);
        
        row.add(_table);
        
        Column buttonCol = new Column();
        
        _add = new BaseButton(Message.ADD.append("..."));
        _add.addActionListener(this);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10,0,0,5));
        _add.setLayoutData(cld);
        buttonCol.add(_add);
        
        _edit = new BaseButton(Message.EDIT.append("..."));
        _edit.addActionListener(this);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10,0,0,5));
        _edit.setLayoutData(cld);
        buttonCol.add(_edit);
        
        _remove = new BaseButton(Message.REMOVE);
        _remove.addActionListener(this);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10,0,0,5));
        _remove.setLayoutData(cld);
        buttonCol.add(_remove);
        
        _up = new BaseButton(Message.MOVE_UP);
        _up.addActionListener(this);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10,0,0,5));
        _up.setLayoutData(cld);
        buttonCol.add(_up);

        _down = new BaseButton(Message.MOVE_DOWN);
        _down.addActionListener(this);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10,0,0,5));
        _down.setLayoutData(cld);
        buttonCol.add(_down);
        
        rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.NORTH);
        rld.setWidth(new Extent(100));
        buttonCol.setLayoutData(rld);
        
        row.add(buttonCol);
        
        add(row);
        
        // The table is empty at this point, so every button except add starts disabled.
        resetEnablement();
        
        _table.addListener(this);
    }
    
    /**
     * @see nextapp.echo2.app.Component#validate()
     */
    @Override
    public void validate() {
        if (!_validated) {
            // Rows are built lazily on the first validate, and only into an empty table, so rows
            // already added are never duplicated.
            if (_table.getRowCount() == 0 && _values != null) {
                ArrayList<TableRow> rows = new ArrayList<TableRow>();
                for (Object o : _values) {
                    TableRow row = createRow(_table, o);
                    if (row != null) {
                        rows.add(row);
                    }
                }
                _table.setRows(rows);
            }
            // This is set even when _values is null, so later validates do not rebuild until
            // setValue clears it.
            _validated = true;
        }
        
        super.validate();
    }
    
    /**
     * @param visible if the edit button is visible.
     */
    public void setEditVisible(boolean visible) {
        _edit.setVisible(visible);
    }
    
    /**
     * @return the up button.
     */
    public BaseButton getUpButton() {
        return _up;
    }

    /**
     * @return the down button.
     */
    public BaseButton getDownButton() {
        return _down;
    }

    /**
     * @return the add button.
     */
    public BaseButton getAddButton() {
        return _add;
    }

    /**
     * @param visible if the add button is visible.
     */
    public void setAddVisible(boolean visible) {
        _add.setVisible(visible);
    }
    
    /**
     * @param visible if the remove button is visible.
     */
    public void setRemoveVisible(boolean visible) {
        _remove.setVisible(visible);
    }
    
    /**
     * @param visible if the up button is visible.
     */
    public void setUpVisible(boolean visible) {
        _up.setVisible(visible);
    }
    
    /**
     * @param visible if the down button is visible.
     */
    public void setDownVisible(boolean visible) {
        _down.setVisible(visible);
    }
    
    /**
     * Apply changes to the value arraylist.
     */
    public void applyChanges() {
        // Each row is turned back into an element in table order. For example, three rows give a
        // three-element list.
        ArrayList values = new ArrayList();
        int numRows = _table.getRowCount();
        for (int i = 0; i < numRows; i++) {
            values.add(createElement(_table, i));
        }
        // setValue rebuilds the table from the new list, so rows are regenerated through
        // createRow.
        setValue(values);
    }
    
    /**
     * Create the collection element at the provided row.  This method will only be called if you call
     * applyChanges().
     * @param table the table.
     * @param rowIndex the index of this row.
     * @return the element.
     */
    protected abstract Object createElement(BaseTable table, int rowIndex);
    
    /**
     * @param values the collection of values.
     */
    public void setValue(Collection values) {
        // The table is cleared and _validated reset first, so the validate below repopulates the
        // table from the copied values.
        _table.reset();
        _validated = false;
        // The values are copied into a fresh list, so later changes to the caller's collection do
        // not reach this editor. A null argument gives an empty list.
        _values = new ArrayList();
        if (values != null) {
            _values.addAll(values);
        }
        validate();
    }
    
    /**
     * Get the collection value.
     * @return the collection value.
     */
    public Collection getValue() {
    	// An empty collection is reported as null, so callers cannot tell empty apart from never
    	// set.
    	if (_values != null && !_values.isEmpty())
    	{
    		return _values;
    	}
    	return null;
    }
    
    
    /**
     * Create a row.  Can return null if no row should be created.
     * @param table the table.
     * @param o the value.
     * @return the row.
     */
    protected abstract TableRow createRow(BaseTable table, Object o);

    
    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            doAdd(_table);
        } else if (source == _edit) {
            doEdit(_table, _table.getSelectedRow());
        } else if (source == _remove) {
            doRemove(_table, _table.getSelectionIntervals());
        } else if (source == _up) {

            // Rows are moved upward in ascending order, so each row lands in a slot its neighbour
            // has already vacated. The up button is disabled when row 0 is selected, so i-1 never
            // goes below 0.
            List<TableRowInterval> selectionIntervals = _table.getSelectionIntervals();
            for (TableRowInterval interval : selectionIntervals) {
                for (int i=interval.getFirstRow(); i<=interval.getLastRow(); i++) {
                    if (_table.isSelected(i)) {
                        TableRow row = _table.getRow(i);
                        _table.removeRow(i);
                        _table.addRow(row, i-1);
                    }
                }
            }
            // Handle selection.
            _table.clearSelection();
            for (TableRowInterval interval : selectionIntervals) {
                // Each interval is shifted up by one. For example, rows 3 to 5 become rows 2 to 4.
                _table.addSelectionInterval(interval.getFirstRow()-1, interval.getLastRow()-1);
            }
            
        } else if (source == _down) {
            
            List<TableRowInterval> origSelectionIntervals = _table.getSelectionIntervals();
            
            // Reverse-order selection intervals so we can safely move down one.
            ArrayList<TableRowInterval> selectionIntervals = new ArrayList();
            // Intervals are prepended, so the last interval is processed first; within an
            // interval, rows also move from the bottom up.
            for (TableRowInterval interval : _table.getSelectionIntervals()) {
                selectionIntervals.add(0, interval);
                
            }
            
            for (TableRowInterval interval : selectionIntervals) {
                for (int i=interval.getLastRow(); i>=interval.getFirstRow(); i--) {
                    if (_table.isSelected(i)) {
                        TableRow row = _table.getRow(i);
                        _table.removeRow(i);
                        _table.addRow(row, i+1);
                    }
                }
            }
            // Handle selection.
            _table.clearSelection();
            for (TableRowInterval interval : origSelectionIntervals) {
                // The original intervals are shifted down by one. For example, rows 1 to 2 become
                // rows 2 to 3.
                _table.addSelectionInterval(interval.getFirstRow()+1, interval.getLastRow()+1);
            }
            
        }
    }
    
    /**
     * Normally called when an edit button is pressed.
     * @param table the table.
     * @param rowIndex the index to edit.
     */
    protected abstract void doEdit(BaseTable table, int rowIndex);

    /**
     * Normally called when an add button is pressed.
     * @param table the table.
     */
    protected abstract void doAdd(BaseTable table);
    
    /**
     * Normally called when a remove button is pressed.
     * @param table the table.
     * @param selectionIntervals the selected row intervals to remove.
     */
    protected void doRemove(BaseTable table, List<TableRowInterval> selectionIntervals) {
        table.removeRows(selectionIntervals);
    }

    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener#tableChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void tableChanged(BaseTableEvent e) {
        resetEnablement();
    }


    /**
     * @see com.jalvolio.ui.table.BaseTableListener#tableStyleChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void tableStyleChanged(BaseTableEvent e) {
    }

    /**
     * @see com.jalvolio.ui.table.BaseTableListener#selectionChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void selectionChanged(BaseTableEvent e) {
        resetEnablement();
    }

    /**
     * @see com.jalvolio.ui.table.BaseTableListener#actionPerformed(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void actionPerformed(BaseTableEvent e) {
    }

    /**
     * @see com.jalvolio.ui.action.BaseActionListener#newObjectCreated(com.jalvolio.or.Persistent)
     */
    public void newObjectCreated(Persistent object) {
        resetEnablement();
    }
    


    /**
     * Reset the button enablement status.
     */
    protected void resetEnablement() {
        // Edit, remove and move all need at least one selected row.
        if (_table.getRowCount() == 0 || _table.getSelectionCount() == 0) {
            _edit.setEnabled(false);
            _remove.setEnabled(false);
            _up.setEnabled(false);
            _down.setEnabled(false);
            
        } else {
            // Edit works on a single row because doEdit receives only getSelectedRow.
            if (_table.getSelectionCount() == 1) {
                _edit.setEnabled(true);
            } else {
                _edit.setEnabled(false);
            }
            _remove.setEnabled(true);
            
            // Up is disabled when the first row is selected, and down when the last row is
            // selected, because such a block cannot move past the edge.
            if (_table.isSelected(0)) {
                _up.setEnabled(false);
            } else {
                _up.setEnabled(true);
            }
            
            if (_table.isSelected(_table.getRowCount()-1)) {
                _down.setEnabled(false);
            } else {
                _down.setEnabled(true);
            }
        }
    }

    /**
     * @return the underlying table.
     */
    public BaseTable getTable() {
        return _table;
    }
    
    
    private static final class CollectionTable extends BaseTable {
        
        private CollectionTable(List<String> columns) {
            // The selection column and multi-select let several rows be moved or removed together.
            setRowSelectionColumnVisible(true);
            setMultiSelectMode(true);
            setAdvanceSearchLinkVisible(false);
            
            for (String columnName : columns) {
                addColumn(columnName);
            }
        }
    }
}

/*
 * Lays out form controls as a two-column property sheet in a table with no paging or action bar.
 * addControl appends a row holding the control's label and current value and registers the control
 * with the cell provider. The provider returns the control component itself for the "value"
 * column, so row i of the table shows control i. updateRows copies fresh labels and values into
 * the existing rows. Font setters find a control's row from its position in that same list.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.BasicTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import java.util.ArrayList;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

class PropertySheetControlGrid extends Column {
    private BaseTable _table;
    /**
     * Holds the controls in the order they were added; that index is also the table row index.
     */
    private MyTableCellProvider _cellProvider;

    PropertySheetControlGrid(){
        _table = new BasicTable();
        _table.setPagingBarVisible(false);
        _table.setActionBarVisible(false);
        _table.setBackground(BaseColor.DEFAULT_WHITE);
        _table.addColumn("property", Message.PROPERTY, String.class, BaseAlignment.WEST, false);
        _table.addColumn("value", Message.VALUE, String.class, BaseAlignment.WEST, false);
        add(_table);

        _cellProvider = new MyTableCellProvider(_table);
        _table.setCellProvider(_cellProvider);
    }

    void deselectAllRows(){
        _table.clearSelection();
    }

    BaseTable getTable(){
        return _table;
    }

    /**
     * Text areas are reduced to one line and the control's own label is hidden because the
     * property column shows it. Anything other than a FormControl is rejected with
     * IllegalArgumentException.
     */
    public void addControl(Component c){
        if(c instanceof FormControl){
            FormControl ctrl = (FormControl)c;
            if(ctrl instanceof TextAreaControl){
                ((TextAreaControl)ctrl).setLines(1);
            }
            BaseTableRow row = new BaseTableRow(_table);
            row.addValue(ctrl.getLabel());
            ctrl.setLabelVisible(false);
            row.addValue(ctrl.getValue());
            _table.addRow(row);
            _cellProvider.addControl(ctrl);
        }else{
            throw new IllegalArgumentException("Can't add a "+c.getClass()+" to a PropertySheetControlGrid!");
        }
    }

    public int getControlsPerRow(){
        return 1;
    }

    /**
     * Every control already takes a whole row, so an explicit row break is not supported.
     */
    public void startNewRow(){
        throw new UnsupportedOperationException();
    }

    public int getControlCount(){
        return _cellProvider.getControlCount();
    }

    public Component getControl(int index){
        return _cellProvider.getControl(index);
    }

    void updateRows(){
        _cellProvider.updateRows();
    }

    /**
     * Column 0 is the property column. A control that was never added makes getRow throw
     * RMRuntimeException.
     */
    public void setPropertyFont(FormControl control, BaseFont font){
        int row = getRow(control);
        _table.setFont(row, _table.getAttribute(0), font);
    }

    public void setValueFont(FormControl control, BaseFont font){
        int row = getRow(control);
        _table.setFont(row, _table.getAttribute(1), font);
    }

    private int getRow(FormControl control){
        return _cellProvider.getRow(control);
    }

    private static class MyTableCellProvider extends DefaultTableCellProvider {
        private ArrayList<Component> _controls;

        private MyTableCellProvider(BaseTable table){
            super(table);
            _controls = new ArrayList<Component>();
        }

        /**
         * Returns the live control for the value column, looked up by row index, so rows and
         * controls must stay in the same order.
         */
        public Component createTableCell(BaseTable table, int row, Attribute attribute){
            if(attribute.getName().equals("value")){
                return _controls.get(row);
            }else{
                return super.createTableCell(table, row, attribute);
            }
        }

        private int getRow(FormControl control){
            int row = _controls.indexOf(control);
            if(row == -1){
                throw new RMRuntimeException();
            }
            return row;
        }

        /**
         * Reuses the table's existing row i for control i, so the table must have at least as many
         * rows as there are controls. The refreshed list then replaces the table's rows.
         */
        private void updateRows(){
            int numRows = _controls.size();
            ArrayList<TableRow> rows = new ArrayList<TableRow>();
            for(int i=0;i<numRows;i++){
                // The cast holds because addControl only passes form controls to this list.
                FormControl control = (FormControl)_controls.get(i);
                TableRow row = getTable().getRow(i);
                row.setValue(0, control.getLabel());
                row.setValue(1, control.getValue());
                rows.add(row);
            }
            getTable().setRows(rows);
        }

        private Component getControl(int index){
            return _controls.get(index);
        }

        private int getControlCount(){
            return _controls.size();
        }

        private void addControl(Component c){
            _controls.add(c);
        }
    }
}

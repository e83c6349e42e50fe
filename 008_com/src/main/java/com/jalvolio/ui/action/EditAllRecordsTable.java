/*
 * Builds an edit-all grid over the rows currently shown in another table, wrapping each source
 * object in an editable row under an ID column and a trailing blank column. The blank column's
 * header holds an attribute picker. Picking an attribute first writes every row's control values
 * back into the row objects, then rebuilds the columns so the chosen attribute gets its own column
 * and a new blank column follows it. Attribute column headers also get fill-down and revert icons
 * that copy the first row's value down or restore each row's stored value. The table's query is
 * the source table's query narrowed to the shown objects.
 */
package com.jalvolio.ui.action;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.BaseLabelCell;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A New Table Derived from the existing tables. this is for editing
 * the values in a table. users will be able to setValue
 * and edit cell Values.
 */

@SuppressWarnings("serial")
public class EditAllRecordsTable extends BaseTable {

    /**Holds the table that has been Cloned.
     *
     */
    private final BaseTable _table;
    
    private ObjectQuery<? extends Persistent> _myCurrentQuery;

    
    /** Constructor for EditAllTable.
     *
     * @param table.  The base table.
     */
    public EditAllRecordsTable(BaseTable table) {
        super(table.getBusinessObjectDefinition());

        _table = table;
        // Page size equals the source row count so every copied row fits on one page, which is why
        // the paging bar can be hidden.
        setPageSize(_table.getRowCount());
        setActionBarVisible(false);
        setQueriesVisible(false);
        setSearchVisible(false);
        setQuickSearchVisible(false);
        setAdvanceSearchLinkVisible(false);
        removeAllDataActions();
        setPagingBarVisible(false);
        setRowSelectionColumnVisible(false);
        removeAllQueries();
        setSelectable(false);
        setAddNewRowsToTable(false);
        // The ID column and the unnamed column are the two starting columns; each row's two
        // addValue calls fill them in the same order.
        Attribute idAttr = addColumn("ID");
        getColumn(idAttr).setSortable(false);
        addColumn("");

        List<TableRow> tableRows = new ArrayList<TableRow>();
        List objects = new ArrayList();
        // Row i wraps the source object at index i, and the same object goes into the list used to
        // narrow the query.
        for (int i = 0; i < table.getRowCount(); i ++) {
            MyTableRow myRow = new MyTableRow(this, i, table.getObject(i));
            
            tableRows.add(myRow);
            objects.add(table.getObject(i));
        }
        //Create A Query for the Table
        _myCurrentQuery = new ObjectQuery<Persistent>(
                (ObjectQuery<Persistent>)table.getCurrentQuery());
        // With zero source rows, the copied query is kept as is and no includes expression is
        // added.
        if (objects.size() > 0) {
            _myCurrentQuery = _myCurrentQuery.and(
               ExpressionUtil.createIncludesExpression(objects));
        }
        setRows(tableRows, _myCurrentQuery);
        // The cell provider is installed after the rows exist, because its header cell code reads
        // the object in row 0.
        setCellProvider(new MyTableCellProvider(this));
    }
    

    public  BaseTable getTable() {
        return _table;
    }
    
    /**
     * Returns the narrowed copy rather than the base table's query.
     */
    @SuppressWarnings("deprecation")
    @Override
    public ObjectQuery<? extends Persistent> getCurrentQuery() {
        return _myCurrentQuery;
    }
    
    /**
     *
     * RecordTableRow for the Record Table in EditAll Mode.
     */
    public class MyTableRow extends EditableTableRow {
        private Persistent _object;
        /**
         * The object is added as the first value and an empty string as the second, matching the
         * ID and blank columns the constructor creates.
         */
        private MyTableRow(BaseTable editAllTable, int row, Persistent object) {
            super(editAllTable, row);
            _object = object;
            addValue(object);
            addValue("");
        }
        public Persistent getObject() {
            return _object;
        }
        /**
         * Creates the default edit control for the given attribute.
         */

        @Override
        protected Component createControl(Attribute attribute) {
            FormControl attributeControl = null;
            // Every attribute, including ones picked later, gets the control its own Attribute
            // creates.
            attributeControl = attribute.createDefaultControl();

            return attributeControl;

        }

    }

    /**
     *
     * This is the Default TableCell provider for EditAllTable
     *
     */
    private class MyTableCellProvider extends DefaultTableCellProvider {
         /**
          * Assigned only in createHeaderCell, so createTableCell depends on a header cell having
          * been built first.
          */
         private BaseTable _myTable;
        /**Constructor for  MyTableCellProvider.
         *
         * @param table
         **/
        private MyTableCellProvider(BaseTable table) {
           super(table);
        }
        
        @Override
        public void reset() {
            // Re-registers this same provider on the outer table instead of creating a new one.
            EditAllRecordsTable.this.setCellProvider(this);
        }

        /**
         * Method createHeaderCell.
         * @param myTable - BaseTable.
         * @param attribute - Attribute.
         * @return Component.
         */
        @Override
        public Component createHeaderCell(BaseTable myTable, Attribute attribute) {
            Component cell  = super.createHeaderCell(myTable, attribute);           
            _myTable = myTable;
               
            // The ID column and the security manager's dataset attribute keep the plain header
            // with no picker or icons.
            if (attribute.getName().equals("ID") 
                    || (_table.getBusinessObjectDefinition().getSecurityManager()!=null 
                    && attribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))) {
               
                return cell;
            }
 
            // The header's first child is cast to TableHeaderCellRow; the picker and icons are
            // added to that row.
            TableHeaderCellRow row = (TableHeaderCellRow)cell.getComponent(0);

            // The picker is built from the definition of the object in row 0, so at least one row
            // must exist once a header needs a picker.
            Persistent object = myTable.getObject(0);
            AttributeControl control = new AttributeControl(object.getDefinition(),
                    ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.EDIT_ALL));
            RequestContext context = RequestContext.getInstance();
            if (context != null && context.isInternetExplorer()) {
                control.setWidth(null);
            }
            final int colNum = myTable.getColumnIndex(attribute);
                  
            RowLayoutData rld = new RowLayoutData();
            rld.setAlignment(BaseAlignment.WEST);
                    
            // The blank placeholder column has an empty name, so its picker starts with no
            // selection; attribute columns show their own attribute as selected.
            if (!attribute.getName().equals("")) {
                control.setValue(attribute);
            }
            control.setLayoutData(rld);
            
            // Slot 3 holds the picker. With three or fewer children it is appended; otherwise the
            // old picker at index 3 is replaced, so rebuilding a header does not stack pickers.
            if (row.getComponentCount() <= 3) {
                row.add(control);
            } else {
                row.remove(3);
                row.add(control, 3);
            }
            
            // Clearing listeners first leaves exactly one AttributeSelectedListener on the picker,
            // bound to this column's index.
            control.removeActionListeners();
            control.addActionListener(new AttributeSelectedListener(_myTable, control, colNum));

            // Icons go only on named columns when there is more than one row and the header has at
            // most four children (the picker being the fourth). An existing pair therefore is not
            // added again. Fill starts visible and revert hidden; the two listeners swap them.
            if (attribute.getName().length() > 0 && getRowCount() > 1 && row.getComponentCount() <= 4) {
                rld.setAlignment(BaseAlignment.WEST);
                Icon fillIcon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "fill-down"), MessageCommon.FILL_DOWN_VALUES);
                fillIcon.setLayoutData(rld);
                fillIcon.setVisible(true);
                row.add(fillIcon);

                Icon revertIcon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), MessageCommon.REVERT_FILL_DOWN);
                revertIcon.setLayoutData(rld);
                revertIcon.setVisible(false);
                row.add(revertIcon);

                fillIcon.addActionListener(new FillIconActionListener(fillIcon, revertIcon, attribute));
                revertIcon.addActionListener(new RevertIconActionListener(fillIcon, revertIcon, attribute, _myTable));
            }

            return cell;
        } 

        
        /**
         * Method createTableCell.
         * @param myTable - BaseTable.
         * @param row - int.
         * @param attribute - Attribute.
         * @return Component.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Component createTableCell(BaseTable myTable, int row, Attribute attribute) {
            // The row is switched to FORM_EDIT before getControl, as every caller in this file
            // does.
            myTable.setSelectable(false);
            ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>)myTable.getRow(row);
            myRow.setTableMode(TableMode.FORM_EDIT);        
            FormControl control = null;
            
            // Only named attributes other than ID and the dataset attribute get an edit control;
            // the rest fall through to label cells.
            if (attribute.getName().length() > 0 && !attribute.getName().equalsIgnoreCase("ID") 
                    && (_table.getBusinessObjectDefinition().getSecurityManager()==null 
                    || !attribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))) {
                
                control =  (FormControl)myRow.getControl(attribute);    
            }
            
            if(control != null) {
                final int colNum = getColumnIndex(attribute);
                try {
                    if(attribute.getName().length() > 0) {
                        if (!attribute.getName().equalsIgnoreCase("ID") 
                                && (_table.getBusinessObjectDefinition().getSecurityManager()==null 
                                || !attribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))) {

                            // The object is reloaded by key, so the cell shows the stored value
                            // rather than the in-memory row object. That value is also saved into
                            // the row at colNum, which is what the revert icon later restores.
                            Persistent object = _table.getBusinessObjectDefinition().findByKey(_myTable.getObject(row).getIdentifier());
                            Object value = object.getValue(attribute);
                            myRow.setValue(colNum, value);
                            Object controlValue = value;
                            // Currency controls take a CurrencyAmount and, when the object has
                            // one, its currency. Other controls take the value just stored in the
                            // row.
                            if (attribute.isCurrency()) {
                                controlValue = object.getCurrencyAmount(attribute);
                                control.setValue(controlValue);

                                if (object.getCurrency(attribute) != null) {
                                    ((CurrencyControl)control).setCurrency(object.getCurrency(attribute));
                                }
                            } else {
                                control.setValue(myRow.getValue(colNum));
                            }
                            control.setMode(FormMode.EDIT);
                            control.setAttribute(attribute);

                        } else {
                            control.setValue(myTable.getValueAt(row, attribute));
                        }
                    } else {
                        myRow.setValue(colNum, "");
                        control.setValue(myTable.getValueAt(row, attribute));
                    }
                } catch (NoSuchObjectException nsoe) {
                }
                return control;                    
            } else {
                // The ID column shows the source object's toString text.
                if (attribute.getName().equalsIgnoreCase("ID")) {
                    BaseLabelCell label = new BaseLabelCell(new Message(_table.getObject(row).toString()));
                   
                    return label;
                } else if (_table.getBusinessObjectDefinition().getSecurityManager() != null && attribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute())) {
                    Persistent object = null;
                    try {
                        object = _table.getObject(row).getDefinition().findByKey(_table.getObject(row).getIdentifier());
                    } catch (NoSuchObjectException e) {
                        
                    }
                    String value = null;
                    if (object != null) {
                        value = object.getValue(attribute).toString();
                    }
                    
                    BaseLabelCell label = new BaseLabelCell(new Message(value));
                    
                    return label;
                } else {                
                    // Any other column without a control, such as the blank placeholder, shows an
                    // empty label.
                    BaseLabelCell label = new BaseLabelCell(Message.NONE);
                    
                    return label;
                }
            }               
        }
    }

    /**
     * Fired when an attribute is picked in a column header. Column rebuilding discards the current
     * controls, so it first saves the edits.
     */
    private class AttributeSelectedListener implements BaseActionListener {
        private AttributeControl control;
        private int col;
        private BaseTable _myTable;
        
        public AttributeSelectedListener(BaseTable table, AttributeControl attControl, int colNum) {
            _myTable = table;
            control = attControl;
            col = colNum;
        }
        
        /**
         * Method actionPerformed.
         * @param event - ActionEvent.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            doAttributeSelected(_myTable, col);
        }
        
        @SuppressWarnings("unchecked")
        private void doAttributeSelected(BaseTable myAttTable, int currentCol) {
            EditAllRecordsTable table = (EditAllRecordsTable)myAttTable;
            
            // Edits are saved for every row and every named attribute except ID and the dataset
            // attribute, before the columns are rebuilt.
            ArrayList<Attribute> attributes = table.getAttributes();
            for(int i = 0 ; i < table.getRowCount() ; i++) {
                Persistent obj = table.getObject(i);
                for (Attribute eachAttribute : attributes) { 
                    if(!eachAttribute.getName().equals("ID") 
                            && (_table.getBusinessObjectDefinition().getSecurityManager()==null 
                            || !eachAttribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))) {
                        
                        if(eachAttribute.getName().length() != 0) {
                            ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>)table.getRow(i);
                            myRow.setTableMode(TableMode.FORM_EDIT);    
                            FormControl controll = (FormControl)myRow.getControl(eachAttribute);
                            
                            // A non-null control value is written only when it differs from the
                            // object's value, or the object's value is null. CurrencyAmount values
                            // go through setCurrencyAmount. A null control value clears the
                            // attribute only if it is currently set.
                            if(controll.getValue() != null) {
                                Object currentValue = controll.getValue();
                                // Only set values that have changed
                                if((obj.getValue(eachAttribute) == null || (obj.getValue(eachAttribute) != null 
                                        && !obj.getValue(eachAttribute).equals(currentValue)))) {
                                    if (currentValue instanceof CurrencyAmount) {
                                        obj.setCurrencyAmount(eachAttribute, (CurrencyAmount)currentValue);
                                    } else {
                                        obj.setValue(eachAttribute, currentValue);
                                    }
                                } 
                            } else {
                                if(obj.getValue(eachAttribute) != null) {
                                    obj.setValue(eachAttribute, null);
                                }
                            }
                        }
                    }
                }
            }
            Attribute attribute = (Attribute) control.getValue();
            
            // An empty selection ends here, but the edits above have already been written to the
            // objects.
            if (attribute == null) {
                // No attribute selected
                return;
            }
            
            // A duplicate attribute shows an error and leaves the columns unchanged.
            if (isColumnAlreadyExist(myAttTable, attribute)) {
                MessageDialog dialog = new MessageDialog(Message.ERROR, 
                        Message.ATTRIBUTE_HAS_ALREADY_BEEN_SELECTED_FOR_EDIT, Buttons.OK);
                dialog.setVisible(true);
                return;
            }
            
            Message label = attribute.getColumnLabel();
            // Required attributes get a "* " prefix on the column label.
            if (attribute.isRequired()) {
                label = new Message("* ").append(attribute.getColumnLabel());
            }
            // Picking in the last (blank) column replaces it with the attribute column and appends
            // a new blank column.
            if (currentCol == myAttTable.getColumnCount()-1) {
                myAttTable.removeColumn(currentCol);
                myAttTable.addColumn(attribute, label);
                myAttTable.addColumn("");
            } else {
                // Picking in an earlier column removes the trailing blank first, which keeps
                // currentCol valid because it is lower, then removes the current column. For
                // example, with ID, A and blank at 0, 1, 2, picking B in column 1 gives ID, B,
                // blank, so a replaced column moves to the end.
                myAttTable.removeColumn(myAttTable.getColumnCount()-1);
                myAttTable.removeColumn(currentCol);
                myAttTable.addColumn(attribute, label);
                myAttTable.addColumn("");
            }
        }
        
        /**
         * Besides checking for a duplicate, this clears every row's cached controls so they are
         * rebuilt for the new columns. Columns are matched by attribute name.
         */
        private boolean isColumnAlreadyExist(BaseTable myAttTable, Attribute attribute) {
            for(int i = 0 ; i < myAttTable.getRowCount() ; i++) {  
                @SuppressWarnings("unchecked")
                ObjectTableRow<Persistent> eachRow = (ObjectTableRow<Persistent>)myAttTable.getRow(i);
                eachRow.getControlsByAttribute().clear();
            }
            
            List<BaseTableColumn> columns = myAttTable.getColumns();
            
            for (BaseTableColumn column : columns) {
                if(column.getAttribute().getName().equals(attribute.getName())) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Copies the value in row 0's control for one attribute into the same control of every later
     * row, then shows the revert icon in place of the fill icon.
     */
    private class FillIconActionListener implements BaseActionListener {
        private Icon _fillIcon;
        private Icon _revertIcon;
        private Attribute myAttribute;
        
        public FillIconActionListener(Icon fillIcon, Icon revertIcon, Attribute attritute) {
            _fillIcon = fillIcon;
            _revertIcon = revertIcon;
            myAttribute = attritute;
        }
        
        @Override
        public void actionPerformed(ActionEvent event) {
            _fillIcon.setVisible(false);
            _revertIcon.setVisible(true);
            @SuppressWarnings("unchecked")
            ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>)getRow(0);
            myRow.setTableMode(TableMode.FORM_EDIT);    
            FormControl firstControl = (FormControl)myRow.getControl(myAttribute);
            
            for (int i = 1; i < getRowCount(); i++) { 
                @SuppressWarnings("unchecked")
                ObjectTableRow<Persistent> eachRow = (ObjectTableRow<Persistent>)getRow(i);
                eachRow.setTableMode(TableMode.FORM_EDIT);    
                FormControl nextRowControl = (FormControl)eachRow.getControl(myAttribute);
                
                // For currency, row 0 is validated on every pass. On success, only the amount is
                // copied and each target keeps its own currency. On failure, row 0 shows an error
                // and that target row is left unchanged.
                if (myAttribute.isCurrency()) {
                    try {
                        firstControl.validateValue();
                        firstControl.clearErrorMessage();
                        if(firstControl.getValue() != null) {
                            double amount = ((CurrencyControl)firstControl).getCurrencyAmount().doubleValue();
                            nextRowControl.setValue(new CurrencyAmount(((CurrencyControl)nextRowControl).getCurrency(), amount));
                        } else {
                            nextRowControl.setValue(null);
                        }
                    } catch (ValidationException e) {
                        firstControl.setErrorMessage(Message.INVALID_CURRENCY);
                    }
                } else {
                    // Other attributes copy the same value object into each row's control.
                    nextRowControl.setValue(firstControl.getValue());
                }
            }                
        }
    }
    
    /**
     * Undoes fill-down by resetting every row's control to the value stored in the row when its
     * cell was built.
     */
    private class RevertIconActionListener implements BaseActionListener {
        private Icon _fillIcon;
        private Icon _revertIcon;
        private Attribute myAttribute;
        private BaseTable _myTable;
        
        public RevertIconActionListener(Icon fillIcon, Icon revertIcon, Attribute attribute, BaseTable myTable) {
            _fillIcon = fillIcon;
            _revertIcon = revertIcon;
            myAttribute = attribute;
            _myTable = myTable;
        }
        
        @Override
        public void actionPerformed(ActionEvent event) {
            _revertIcon.setVisible(false);
            _fillIcon.setVisible(true);
            FormControl myControl = null;

            for (int i = 0; i < EditAllRecordsTable.this.getRowCount(); i++) {
                // The column index comes from the outer table, while rows are read from the table
                // passed in; both are expected to be this table.
                int currNum = EditAllRecordsTable.this.getColumnIndex(myAttribute);
                @SuppressWarnings("unchecked")
                ObjectTableRow<Persistent> eachRow = (ObjectTableRow<Persistent>)_myTable.getRow(i);
                eachRow.setTableMode(TableMode.FORM_EDIT);        
                myControl = (FormControl)eachRow.getControl(myAttribute);
                
                if (myAttribute.isCurrency()) {
                    Object value = _myTable.getValueAt(i, myAttribute);
                    if (value == null) {
                        myControl.setValue(null);
                    } else {
                        // A stored currency value is turned back into an amount by parsing its
                        // text as a double, then wrapped with the currency already on the control.
                        myControl.setValue(new CurrencyAmount(((CurrencyControl)myControl).getCurrency(), Double.parseDouble(value.toString())));
                    }
                } else {
                    myControl.setValue(eachRow.getValue(currNum));
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.ui.table.BaseTable#validate()
     */
    @Override
    public void validate() {
        // Delegates to the overload with false.
        validate(false);
    }
}

/*
 * Builds an edit-all grid over the rows another table currently shows, letting a user choose
 * attributes column by column and edit every row's value in place. The constructor copies each
 * source row into an editable row, hides paging, search and selection, and narrows the source
 * query to exactly those objects. The cell provider puts an attribute picker, plus fill-down and
 * revert icons, in each header, and form controls in each body cell. Picking an attribute first
 * writes all control values back into the objects, then swaps the column; fill-down copies row 0's
 * value to later rows, and revert restores stored row values.
 */
package com.jalvolio.ui.action;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class EditAllRecordsTable extends BaseTable {

    /**
     * Source table. Its definition, security manager and row objects are consulted throughout,
     * since this table's rows wrap the same objects.
     */
    private final BaseTable _table;
    /**
     * Source query narrowed to the copied objects; getCurrentQuery returns it in place of the
     * inherited query.
     */
    private ObjectQuery<? extends Persistent> _myCurrentQuery;

    public EditAllRecordsTable(BaseTable table) {
        super(table.getBusinessObjectDefinition());
        _table = table;

        // The page size equals the source row count so every copied row fits on one page, which
        // matters because the paging bar is hidden below.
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

        // The table starts with a non-sortable ID column and an empty-named trailing column, which
        // serves as the slot where the next attribute is picked.
        Attribute idAttr = addColumn("ID");
        getColumn(idAttr).setSortable(false);
        addColumn("");

        List<TableRow> tableRows = new ArrayList<TableRow>();
        List objects = new ArrayList();
        // Row i of this table wraps object i of the source, so row indexes line up in both tables;
        // createTableCell and the listeners read objects from either table by the same index.
        for (int i = 0; i < table.getRowCount(); i++) {
            MyTableRow myRow = new MyTableRow(this, i, (Persistent)table.getObject(i));
            tableRows.add(myRow);
            objects.add(table.getObject(i));
        }

        // The source query is copied and, when there are rows, ANDed with an includes expression
        // over exactly those objects, e.g. 3 shown rows give query AND includes(o1, o2, o3); with
        // no rows the copy is used unchanged.
        _myCurrentQuery = new ObjectQuery(table.getCurrentQuery());
        if (objects.size() > 0) {
            _myCurrentQuery = _myCurrentQuery.and(
                    (ExpressionUtil.createIncludesExpression(objects)));
        }

        setRows(tableRows, _myCurrentQuery);

        // Installed after setRows, so from here on the custom provider builds every header and
        // body cell.
        setCellProvider(new MyTableCellProvider(this));
    }

    public BaseTable getTable() {
        return _table;
    }

    /**
     * Overrides the inherited query so that callers see the narrowed one.
     */
    public ObjectQuery<? extends Persistent> getCurrentQuery() {
        return _myCurrentQuery;
    }

    //------------------------------INNER CLASSES--------------------------------

    public class MyTableRow extends EditableTableRow {

        private Persistent _object;

        /**
         * Each row holds the object and an empty value, matching the ID column and the empty
         * trailing column added in the constructor.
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
         * @see com.jalvolio.ui.table.EditableTableRow#createControl(com.jalvolio.metadata.Attribute)
         */
        protected Component createControl(Attribute attribute) {
            FormControl attributeControl = null;
            // Every attribute gets its default form control; createTableCell then loads the
            // object's value into it.
            attributeControl = attribute.createDefaultControl();
            return attributeControl;
        }
    }

    //------------------------------INNER CLASSES--------------------------------

    private class MyTableCellProvider extends DefaultTableCellProvider {
        /**
         * Table passed to the latest createHeaderCell call; the picker and revert listeners
         * created afterwards capture it through this field.
         */
        private BaseTable _myTable;

        private MyTableCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public void reset() {
            // Resetting reinstalls this same provider, so the custom header and body cells are
            // kept.
            EditAllRecordsTable.this.setCellProvider(this);
        }

        /**
         * @see com.jalvolio.ui.table.cell.DefaultTableCellProvider#createHeaderCell(com.jalvolio.ui.table.BaseTable, com.jalvolio.metadata.Attribute)
         */
        public Component createHeaderCell(BaseTable myTable, final Attribute attribute) {

            Component cell = super.createHeaderCell(myTable, attribute);
            _myTable = myTable;
            // The ID column and the security manager's dataset attribute keep the plain header, so
            // they can't be swapped, filled or reverted.
            if (attribute.getName().equals("ID") ||
                    (EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager() != null &&
                    attribute.equals(EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute())) ) {
                return cell;
            }

            // The header cell's first child is taken as the row of header components; the picker
            // goes at child position 3.
            TableHeaderCellRow row = (TableHeaderCellRow) cell.getComponent(0);
            // The definition comes from the table, so this path also works when it has no rows.
            final AttributeControl control = new AttributeControl(myTable.getBusinessObjectDefinition(),
                    ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
                            AttributeSelectionMode.EDIT_ALL));

            final RequestContext context = RequestContext.getInstance();
            if (context != null) {
                // The picker's width is cleared for Internet Explorer. RequestContext can be null,
                // so it is checked first.
                if (context.isInternetExplorer()) {
                    control.setWidth(null);
                }
            }

            int colNum = myTable.getColumnIndex(attribute);
            RowLayoutData rld = new RowLayoutData();
            rld.setAlignment(BaseAlignment.WEST);
            control.setValue(attribute) ;
            control.setLayoutData(rld);

            // Header rebuilds reuse the same row. With 3 or fewer children the picker is appended;
            // otherwise the old picker at index 3 is replaced, so repeated builds don't stack
            // pickers.
            if (row.getComponentCount() <= 3) {
                row.add(control);
            } else {
                row.remove(3);
                row.add(control, 3);
            }

            // Old listeners are dropped so that a pick reaches only one AttributeSelectedListener,
            // bound to this column index.
            control.removeActionListeners();
            control.addActionListener(new AttributeSelectedListener(_myTable, control, colNum));

            // Fill and revert icons are added only for named columns, only when there are at least
            // 2 rows, and only when the row has at most 4 children, that is, when an earlier build
            // hasn't already added them.
            if ((attribute.getName().length() > 0) &&
                    (EditAllRecordsTable.this.getRowCount() > 1) &&
                    (row.getComponentCount() <= 4)) {

                rld.setAlignment(BaseAlignment.WEST);
                final Icon fillIcon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "fill-down"));
                fillIcon.setToolTipText("Fill down values.");
                fillIcon.setLayoutData(rld);
                fillIcon.setVisible(true);
                row.add(fillIcon);

                final Icon revertIcon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"));
                revertIcon.setToolTipText("Revert Fill Down.");
                revertIcon.setLayoutData(rld);
                // Revert starts hidden; the fill and revert listeners toggle the two icons so only
                // one is visible at a time.
                revertIcon.setVisible(false);
                row.add(revertIcon);

                fillIcon.addActionListener(new FillIconActionListener(fillIcon, revertIcon, attribute));
                revertIcon.addActionListener(new RevertIconActionListener(fillIcon, revertIcon, attribute, _myTable));
            }
            return cell;
        }

        public Component createTableCell(BaseTable myTable, int row, Attribute attribute) {

            // Body cells are built with the row in FORM_EDIT mode, so the row supplies a form
            // control for each attribute.
            myTable.setSelectable(false);
            ObjectTableRow<Persistent> myRow =
                (ObjectTableRow<Persistent>)myTable.getRow(row);

            myRow.setTableMode(TableMode.FORM_EDIT);
            FormControl control = null;
            // Only named attributes other than ID and the dataset attribute get a control; every
            // other column goes to the label branch below.
            if ((attribute.getName().length() > 0) &&
                    !attribute.getName().equalsIgnoreCase("ID") &&
                    (EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager() == null ||
                    !attribute.equals(EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))) {
                control = (FormControl)myRow.getControl(attribute);
            }
            
            if (control != null) {
                Object controlValue;
                int colNum = EditAllRecordsTable.this.getColumnIndex(attribute);

                try {
                    if (attribute.getName().length() > 0) {
                        if (!((attribute.getName().equalsIgnoreCase("ID")) ||
                                (EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager() != null &&
                                attribute.equals(EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute())))) {
                            // The object is reloaded by key so the control shows the stored value.
                            // That value is also written into the row, which is where revert later
                            // reads it from.
                            Persistent object = EditAllRecordsTable.this._table.getBusinessObjectDefinition().findByKey(
                                    _myTable.getObject(row).getIdentifier());
                            Object value = (Object)object.getValue(attribute);
                            myRow.setValue(colNum, value);
                            controlValue = value;

                            // Currency attributes take the object's currency amount, and the
                            // control's currency is set only when the object has one; other
                            // attributes take the row value just stored.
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

                } catch (NoSuchObjectException ex) {
                }
                // When the key lookup throws NoSuchObjectException, the control is still returned,
                // holding whatever value it already had.
                return control;
            } else {
                if (attribute.getName().equalsIgnoreCase("ID")) {
                    // The ID column shows the source object's string form as read-only text.
                    return new BaseLabel(new Message(EditAllRecordsTable.this._table.getObject(row).toString()));
                } else if (EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager() != null &&
                        attribute.equals(EditAllRecordsTable.this._table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute())) {
                    Persistent object=null;
                    try {
                        // The dataset attribute is shown as a read-only label from a fresh lookup;
                        // if that lookup fails, the label is built from a null value.
                        object = EditAllRecordsTable.this._table.getObject(row).getDefinition().findByKey(
                                EditAllRecordsTable.this._table.getObject(row).getIdentifier());
                    } catch (NoSuchObjectException e) {
                    }
                    String value = null;
                    if (object != null) {
                        value = object.getValue(attribute).toString();
                    }
                    return new BaseLabel(new Message(value));
                } else {
                    // Unnamed columns, such as the trailing picker column, show the NONE message.
                    return new BaseLabel(Message.NONE);
                }
            }
        }
    }

    //----------------------------------------------

    private class AttributeSelectedListener implements BaseActionListener {
        /**
         * The picker whose chosen attribute is read after the pick, and the index of the column it
         * was built for.
         */
        private AttributeControl control;
        private int col;
        private BaseTable _myTable;

        public AttributeSelectedListener(BaseTable table, AttributeControl attControl, int colNum) {
            super();
            _myTable = table;
            control = attControl;
            col = colNum;
        }

        public void actionPerformed(ActionEvent event) {
            doAttributeSelected(_myTable, col);
        }

        /**
         * Writes every row's control values back into the objects before the columns change, since
         * isColumnAlreadyExist later clears each row's cached controls.
         */
        private void doAttributeSelected(BaseTable myAttTable, int currentCol) {
            EditAllRecordsTable table = (EditAllRecordsTable)myAttTable;
            ArrayList<Attribute> attributes = table.getAttributes();
            for (int i = 0; i < table.getRowCount(); i++) {
                Persistent obj = (Persistent)table.getObject(i);
                for (Attribute eachAttribute : attributes) {
                    // ID, dataset and unnamed columns are never written back.
                    if (eachAttribute.getName().equals("ID") ||
                            (_table.getBusinessObjectDefinition().getSecurityManager() != null &&
                            eachAttribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute())) ) {
                        continue;
                    } else {
                        if (eachAttribute.getName().length() == 0) {
                            continue;
                        } else {
                            ObjectTableRow<Persistent> myRow =
                                    (ObjectTableRow<Persistent>)table.getRow(i);

                            myRow.setTableMode(TableMode.FORM_EDIT);
                            FormControl controll = (FormControl)myRow.getControl(eachAttribute);
                            // A non-null control value is written unless the object already holds
                            // an equal non-null value; currency amounts go through
                            // setCurrencyAmount. A null control value clears the object's value
                            // unless it is already null.
                            if (controll.getValue() != null) {
                                Object currentValue = controll.getValue();
                                if ((obj.getValue(eachAttribute) != null) &&
                                        (obj.getValue(eachAttribute) == null || obj.getValue(eachAttribute).equals(currentValue))) {
                                    continue;
                                } else {
                                    if (currentValue instanceof CurrencyAmount) {
                                        obj.setCurrencyAmount(eachAttribute,
                                                (CurrencyAmount)currentValue);
                                    } else {
                                        obj.setValue(eachAttribute, currentValue);
                                    }
                                }
                            } else {
                                if (obj.getValue(eachAttribute) == null) {
                                    continue;
                                } else {
                                    obj.setValue(eachAttribute, null);
                                }
                            }
                        }
                    }
                }
            }

            // The picker's chosen attribute is read only after the write-back, so with no
            // selection the edits are saved but the columns stay as they are.
            final Attribute localAttribute = (Attribute)control.getValue();
            if (localAttribute == null) {
                return;
            }

            // Picking an attribute that is already a column shows an error and leaves the columns
            // untouched.
            if (isColumnAlreadyExist(myAttTable, localAttribute)) {
                new MessageDialog(Message.ERROR,
                        Message.ATTRIBUTE_HAS_ALREADY_BEEN_SELECTED_FOR_EDIT,
                        Buttons.OK).setVisible(true);
                return;
            }

            Message label = localAttribute.getColumnLabel();
            // Required attributes get a leading "* " on the header, e.g. a required Name becomes
            // "* Name".
            if (localAttribute.isRequired()) {
                label = new Message("* ").append(localAttribute.getColumnLabel());
            }

            // The new column always goes at the end, followed by a fresh empty column. With [ID,
            // A, B, ""] (count 4), picking in column 3 gives [ID, A, B, X, ""]; picking in column
            // 1 removes the trailing column and then column 1, giving [ID, B, X, ""].
            if (currentCol == myAttTable.getColumnCount() -1 ) {
                myAttTable.removeColumn(currentCol);
                myAttTable.addColumn(localAttribute, label);
                myAttTable.addColumn("");
            } else {
                myAttTable.removeColumn(myAttTable.getColumnCount() -1);
                myAttTable.removeColumn(currentCol);
                myAttTable.addColumn(localAttribute, label);
                myAttTable.addColumn("");
            }
        }

        /**
         * Besides the name check, this empties every row's control cache, and it does so even when
         * it returns true.
         */
        private boolean isColumnAlreadyExist(BaseTable myAttTable,
                Attribute localAttribute) {
            // Clear the cached controls of each row
            for (int i = 0; i < myAttTable.getRowCount(); i++){
                ObjectTableRow<Persistent> eachRow =
                    (ObjectTableRow<Persistent>)myAttTable.getRow(i);
                eachRow.getControlsByAttribute().clear();
            }

            List<BaseTableColumn> columns = myAttTable.getColumns();
            for (BaseTableColumn column : columns) {
                // Columns are compared by attribute name, so two attributes with the same name
                // count as duplicates.
                if (column.getAttribute().getName().equals(localAttribute.getName())){
                    return true;
                }
            }
            return false;
        }
    }

    //----------------------------------------------

    private class FillIconActionListener implements BaseActionListener {
        private Icon _fillIcon;
        private Icon _revertIcon;
        private Attribute myAttribute;

        public FillIconActionListener(Icon fillIcon, Icon revertIcon, Attribute attritute) {
            _fillIcon = fillIcon;
            _revertIcon = revertIcon;
            myAttribute = attritute;

        }

        /**
         * Copies row 0's control value for this attribute into the same control of each later row;
         * with a single row nothing is copied. Only controls change, not the objects, until a
         * later pick writes them back.
         */
        public void actionPerformed(ActionEvent event) {
            _fillIcon.setVisible(false);
            _revertIcon.setVisible(true);
            ObjectTableRow<Persistent> myRow =
                (ObjectTableRow<Persistent>)getRow(0);
            myRow.setTableMode(TableMode.FORM_EDIT);
            

            FormControl firstControl = (FormControl)myRow.getControl(myAttribute);
            for (int i = 1; i < getRowCount(); i++) {
                ObjectTableRow<Persistent> eachRow =
                    (ObjectTableRow<Persistent>)getRow(i);
                eachRow.setTableMode(TableMode.FORM_EDIT);
                FormControl nextRowControl = (FormControl)eachRow.getControl(myAttribute);

                // A currency fill copies only the amount. Row 0's control is validated first, and
                // each target keeps its own currency, e.g. 12.50 becomes 12.50 in each row's
                // currency. An invalid amount marks row 0 with INVALID_CURRENCY and leaves the
                // target unchanged.
                if (myAttribute.isCurrency()) {
                    try {
                        firstControl.validateValue();
                        firstControl.clearErrorMessage();

                        if (firstControl.getValue() != null) {
                            double amount = ((CurrencyControl)firstControl).getCurrencyAmount().doubleValue();
                            nextRowControl.setValue(new CurrencyAmount(((CurrencyControl)nextRowControl).getCurrency(), Double.valueOf(amount)));
                        } else {
                            nextRowControl.setValue(null);
                        }
                    } catch (ValidationException e) {
                        firstControl.setErrorMessage(Message.INVALID_CURRENCY);
                    }
                } else {
                    nextRowControl.setValue(firstControl.getValue());
                }
            }
        }
    }

    //----------------------------------------------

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

        /**
         * Restores each row's control from the value stored in its row, which createTableCell
         * filled from the reloaded object, and so undoes a fill down.
         */
        public void actionPerformed(ActionEvent event) {
            _revertIcon.setVisible(false);
            _fillIcon.setVisible(true);
            for (int i = 0; i < getRowCount(); i++) {
                int currNum = getColumnIndex(myAttribute);
                ObjectTableRow<Persistent> eachRow =
                    (ObjectTableRow<Persistent>)_myTable.getRow(i);

                eachRow.setTableMode(TableMode.FORM_EDIT);
                FormControl myControl = (FormControl)eachRow.getControl(myAttribute);
                if (myAttribute.isCurrency()) {
                    // A currency value is rebuilt by parsing its string form as a double and
                    // pairing it with the control's current currency; a null value clears the
                    // control.
                    Object value = _myTable.getValueAt(i, myAttribute);
                    if (value == null) {
                        myControl.setValue(null);
                    } else {
                        myControl.setValue(new CurrencyAmount(((CurrencyControl)myControl).getCurrency(),
                                Double.valueOf(Double.parseDouble(value.toString()))));
                    }
                } else {
                    myControl.setValue(eachRow.getValue(currNum));
                }
            }
        }
    }

    /**
     * The no-argument form always passes false to the inherited validate(boolean).
     */
    @Override
    public void validate() {
        validate(false);
    }
}

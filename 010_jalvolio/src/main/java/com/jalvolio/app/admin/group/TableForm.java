/*
 * Builds the admin form for configuring one table, or one of its columns, for a security group,
 * with actions to add, delete, hide, reorder and clone columns and tables. Changes are written
 * through the inherited setValue and delete calls on the group, then made permanent by
 * commitAndRefresh, which commits the group and rebuilds the tree node this form shows. Permission
 * checks for columns run with the security manager temporarily switched to the edited group;
 * overrideGroup and resetOverrideGroup must be called as a pair to restore the user's assigned
 * groups. Column order is stored as a comma-separated list of the last segment of each column ref,
 * either on the base table or on the table registry entry.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionTableControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.CustomTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

class TableForm extends ConfigurableForm {

    /**
     * The table being configured; shown in the form body and read by every action and nested
     * class.
     */
    private BaseTable _table;
    /**
     * Kept as a field so the table listener can switch it on and off as the selection changes.
     */
    private BaseButton _delete;

    /**
     * The table registry entry that receives the column order when the table is not a base table.
     */
    private TableRegistryEntry _entry;


    TableForm(ConfigurableTreeNode root, Group group, BaseTable table) {
        this(root, group, table, null);
    }
    
    TableForm(ConfigurableTreeNode root, Group group, BaseTable table, TableRegistryEntry entry) {
        // The root node decides what delete means: a TableNode root deletes the whole table,
        // otherwise the root is treated as a TableColumnNode.
        super(root, group, table, false, false, true, true, false);

        _table = table;
        _entry = entry;

        BaseButton reorder = new BaseButton(Message.REORDER_COLUMNS.append("..."));
        reorder.setIconName("reorder-columns");
        reorder.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) {doReorderColumns();}});
        addStandardDataAction(reorder);
                
        BaseButton addColumn = new BaseButton(Message.ADD_COLUMN.args("..."));
        addColumn.setIconName("column");
        addColumn.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) {doAddColumn();}});
        addStandardDataAction(addColumn);
        
        _delete = new BaseButton(Message.DELETE);
        // Starts disabled and is only enabled from tableChanged, so nothing can be deleted before
        // the table reports its first change.
        _delete.setEnabled(false);
        _delete.setIconName("delete");
        _delete.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) {doDeleteTableOrColumn();}});
        RowLayoutData rld = new RowLayoutData();
        // Echo2 Insets take left, top, right, bottom, so this adds a 5-pixel gap only on the left
        // of the delete button.
        rld.setInsets(new Insets(5, 0, 0, 0));
        _delete.setLayoutData(rld);
        addStandardDataAction(_delete);

        // only create Clone action for base tables
        if (!(getGroup() instanceof PersonalGroup)
                && table.isBase()
                && table.getBusinessObjectDefinition().canTableBeCloned()) {
            
            BaseButton clone = new BaseButton(Message.CLONE.append("..."));
            clone.setIconName("clone");
            clone.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) {doClonePrompt();}});
            addStandardDataAction(clone);
        }

        add(table);

        // Recomputes whether delete is allowed on each table change: for a table root, only a
        // non-base table can be deleted; for a column root, only a column that is not hidden.
        table.addListener(new BaseTableListener() {
            public void tableChanged(BaseTableEvent e) {
                if (getRoot() instanceof TableNode) {
                    if (_table.isBase()) {
                        _delete.setEnabled(false);
                    } else {
                        _delete.setEnabled(true);
                    }
                } else if (((TableColumnNode) getRoot()).isHidden()) {
                    _delete.setEnabled(false);
                } else {
                    _delete.setEnabled(true);
                }
            }
            public void tableStyleChanged(BaseTableEvent e) {}
            public void selectionChanged(BaseTableEvent e) {}
            public void actionPerformed(BaseTableEvent e) {}
            public void newObjectCreated(Persistent o) {}
        });

    }

    protected void doClonePrompt() {
        new CloneTableDialog(this)
                .setVisible(true);
    }
    
    /**
     * Collects the viewable columns while the edited group is active, so visibility is judged for
     * that group rather than for the logged-in user, then restores the groups before opening the
     * editor.
     */
    protected void doReorderColumns() {
        overrideGroup();
        
        ArrayList<BaseTableColumn> columns = new ArrayList<>();
        for (BaseTableColumn col : _table.getColumns()) {
            if (col.isViewable()) columns.add(col);
        }

        resetOverrideGroup();        

        ReorderColumnsEditor editor = new ReorderColumnsEditor(this, columns);
        PopupCollectionDialog dialog = new PopupCollectionDialog(Message.REORDER_COLUMNS, 500, 400, editor);
        dialog.setVisible(true);
    }

    private void doAddColumn() {

        // Offers only non-collection attributes of the table's business object; the listener below
        // runs once the user picks one.
        final AttributeControl attributeCtrl = new AttributeControl(
                _table.getBusinessObjectDefinition(),
                ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS)
        );
        attributeCtrl.addActionListener(new BaseActionListener() {
            @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
            public void actionPerformed(ActionEvent event) {
                Attribute attribute = (Attribute) attributeCtrl.getValue();

                // Permission checks below must see the edited group's rights; the finally block
                // restores the assigned groups even when a check returns early.
                overrideGroup();
                
                try {
                    if (!attribute.isAllowed()) {
                        new MessageDialog(
                                Message.ERROR,
                                Message.THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_THE_SELECTED_ATTRIBUTE,
                                Buttons.OK
                        ).setVisible(true);
                        return;
                    }
                    // A reference attribute also needs view permission on its target type, or the
                    // new column could not display its values.
                    if (attribute.getType() instanceof BusinessObjectDefinition &&
                            !(((BusinessObjectDefinition) attribute.getType()).isAllowed())) {
                        new MessageDialog(
                                Message.ERROR,
                                Message.THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_OBJECTS_OF_TYPE.args(attribute.getType().getName()),
                                Buttons.OK
                        ).setVisible(true);
                        return;
                    }
                    // An existing column for the attribute is either a hidden one, for which the
                    // user is told to re-enable it and its tree node is selected, or a true
                    // duplicate, which is rejected.
                    if ((_table.getColumn(attribute) != null)) {
                        if (!_table.getColumn(attribute).isAllowed()) {
                            new MessageDialog(Message.ERROR,
                                    Message.TO_ADD_COLUMN_ATTRIBUTE_CHECK_THE_ALLOWED_PROPERTY_FROM_PROPERTY_SHEET_IN_THE_LEFT_PANE.args(attribute),
                                    Buttons.OK)
                                    .setVisible(true);
                            TableNode parentNode = null;
                            // From a column root the table node is its parent; from a table root
                            // it is the root itself, so the same lookup works from either form.
                            if (getRoot() instanceof TableColumnNode) {
                                parentNode = (TableNode) getRoot().getParent();
                            } else {
                                parentNode =(TableNode)getRoot();
                            }
                            // Finds the column's tree node by the attribute's string form; nothing
                            // is selected if no child has that label.
                            AbstractTreeNode selectedNode = parentNode.getChild(new Message(attribute.toString()));
                            if (selectedNode != null) {
                                selectedNode.setSelected();
                            }

                        } else {
                            new MessageDialog(
                                    Message.ERROR,
                                    Message.THE_SELECTED_COLUMN_ALREADY_EXISTS_IN_THIS_TABLE,
                                    Buttons.OK
                            ).setVisible(true);
                        }
                        return;
                    }
                } finally {
                    resetOverrideGroup();
                }

                Message label = attribute.getColumnLabel();

                // The -1 and false arguments are passed to BaseTableColumn as given; alignment and
                // the Java value class come from the attribute.
                BaseTableColumn newColumn = new BaseTableColumn(
                        _table,
                        attribute,
                        attribute.getColumnLabel(),
                        -1,
                        attribute.getPreferredAlignment(),
                        false,
                        attribute.getType().getJavaClass());

                // Builds a new unique ref under the row-level security ref when there is one, else
                // under the table ref; for a table ref T the result is T followed by a dot and the
                // current time in milliseconds.
                StringBuffer ref = new StringBuffer();
                if (_table.getRowLevelSecurity() != null && _table.getRowLevelSecurity().getRef() != null) {
                    ref.append(_table.getRowLevelSecurity().getRef());
                } else {
                    ref.append(_table.getRef());
                }
                ref.append(".");
                ref.append("" + System.currentTimeMillis());
                newColumn.setRef(ref.toString());
                // Marks the column as added by configuration, which doDeleteTableOrColumn later
                // uses to choose deletion over hiding.
                newColumn.setBase(false);

                setValue(newColumn, BaseTableColumn.ATTRIBUTE, attribute);
                setValue(newColumn, BaseTableColumn.LABEL, label);
                setValue(newColumn, BaseTableColumn.ALLOWED, Boolean.TRUE);
                // Runs after the group override is reset, so the values are written through the
                // form's group and then committed.
                commitAndRefresh();
            }
        });
        attributeCtrl.doPopup();
    }

    /**
     * Commits the group's pending changes and then rebuilds the root node, so the tree shows the
     * saved state; every editing action ends here.
     */
    private void commitAndRefresh() {
        getGroup().commit();
        getRoot().refresh();
    }

    /**
     * Deletes the table when no column is selected, otherwise hides or deletes the selected
     * column.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    private void doDeleteTableOrColumn() {

        BaseTableColumn selectedColumn = _table.getSelectedColumn();

        if (selectedColumn == null) {
            if (_table.isBase()) {
                // this case should never happen since we disable the delete
                // button in this scenario
                throw new RMRuntimeException();
            }

            doDeleteTablePrompt();
        } else {
            // Matches by attribute identity rather than by the selected column object, and stops
            // at the first match.
            for (BaseTableColumn column : _table.getColumns()) {
                if (column.getAttribute() == selectedColumn.getAttribute()) {

                    // Base columns and columns carrying that exact creator group ref are hidden by
                    // setting ALLOWED to false instead of being deleted.
                    if (column.isBase() || (column.getCreatedByGroupRef() != null
                            && column.getCreatedByGroupRef().equals("Roles.Root.Default"))) {
                        StringBuffer ref = new StringBuffer();
                        if (_table.getRowLevelSecurity() != null
                                && _table.getRowLevelSecurity().getRef() != null) {
                            ref.append(_table.getRowLevelSecurity().getRef());
                        } else {
                            ref.append(_table.getRef());
                        }
                        ref.append(".");
                        // Keeps only the last ref segment and moves it under the current table or
                        // security ref; for example ref A.T.price under table ref B.T becomes
                        // B.T.price.
                        String lastRefElement = column.getRef().substring(column.getRef().lastIndexOf(".") + 1);
                        ref.append(lastRefElement);
                        column.setRef(ref.toString());
                        setValue(column, BaseTableColumn.ALLOWED, Boolean.FALSE);
                    } else {
                        // Any other column was added by configuration and is removed from the
                        // group by its ref.
                        getGroup().delete(column.getRef(), false);
                    }

                    commitAndRefresh();

                    break;
                }
            }
        }
    }

    /**
     * Asks for confirmation first; validation and persistence failures from doDelete are shown in
     * an error dialog instead of propagating out of the dialog callback.
     */
    private void doDeleteTablePrompt() {
        MessageDialog dialog = new MessageDialog(Message.DELETE_TABLE, Message.ARE_YOU_SURE, Buttons.YES_NO);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    try {
                        doDelete();
                    } catch(ValidationException e2) {
                        new ErrorDialog(e2).setVisible(true);
                        return;
                    } catch(PersistenceException e2) {
                        new ErrorDialog(e2)
                                .setVisible(true);
                        return;
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Returns a new empty list on every call, so this form contributes no editable properties of
     * its own.
     */
    protected List<ConfigurableProperty> getEditableProperties() {
        return new ArrayList<ConfigurableProperty>();
    }

    protected void setRef(Configurable base) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only base tables can be reverted; reverting removes both the group's stored column order and
     * the group's column entries under the table ref, then commits.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    protected void doRevert() {
        if (!getConfigurable().isBase()) {
            throw new RMRuntimeException("Not supposed to have revert available for non-base components!");
        }

        Group group = getGroup();
        group.revert(_table, BaseTable.COLUMN_ORDER);
        group.revert(_table.getRef(), "column");
        commitAndRefresh();
    }

    /**
     * Lists the table's viewable columns in one column so the user can reorder them; edit, add and
     * remove are hidden, so only the order of the collection can change.
     */
    private static final class ReorderColumnsEditor extends CollectionEditor {

        private TableForm _form;

        ReorderColumnsEditor(TableForm form, Collection columns) {
            super(createColumns(), columns);
            _form = form;
            setEditVisible(false);
            setAddVisible(false);
            setRemoveVisible(false);
        }

        /**
         * A single header, because each row shows just the column object.
         */
        private static List<Message> createColumns() {
            ArrayList<Message> columns = new ArrayList<Message>();
            columns.add(new Message("Column"));
            return columns;
        }

        /**
         * Reads back the value in the given row under the table's first attribute, which is the
         * single value that createRow stores.
         */
        protected Object createElement(BaseTable table, int row) {
            Attribute firstAttribute = table.getAttribute(0);
            return table.getValueAt(row, firstAttribute);
        }

        @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
        public void setValue(Collection values) {
            
            // Joins the last ref segment of each column in the new order; columns with refs
            // X.T.name and X.T.price give name,price.
            StringBuffer columnOrder = new StringBuffer();
            for (Object column : values) {
                if (columnOrder.length() > 0) {
                    columnOrder.append(",");
                }

                String ref = ((BaseTableColumn)column).getRef();
                int index = ref.lastIndexOf(".");
                columnOrder.append(ref.substring(index + 1));
                
            }
            // Only an exact CustomTable, not a subclass, is switched to base here, so its order is
            // saved on the table rather than on the registry entry.
            if (_form._table.getClass() == CustomTable.class) {
                _form._table.setBase(true);
            }
            
            if (_form._table.isBase()) {
                _form.setValue(_form._table, BaseTable.COLUMN_ORDER, columnOrder.toString());
            } else {
                // A non-base table stores its order on the registry entry passed to the
                // constructor; with the three-argument constructor that entry is null.
                _form.setValue(_form._entry, TableRegistryEntry.COLUMN_ORDER, columnOrder.toString());
            }
            
           // A reorder on this one base line item table is copied to every non-default registry
           // entry. The table's ref is rewritten per entry by swapping the class simple name, then
           // COLUMN_ORDER is set under that ref. The table ref is restored to its original value
           // afterwards.
           if (_form._table.isBase() && _form._table.getClass().getName().equals("com.jalvolio.app.lineitem.table.DefaultLineItemTable")) {
               String origRef = _form._table.getRef();
               String replace = ClassUtil.getSimpleName(_form._table.getClass());
               
               for (TableRegistryEntry entry : TableManager.getTableManager(_form._table.getBusinessObjectDefinition()).getRegistry()) {
                   if (!entry.isDefault()) {               

                       Class<? extends BaseTable> tableClass = entry.getTableClass();
                       String with = ClassUtil.getSimpleName(tableClass);

                       String newRef = StringUtil.replace(origRef, replace, with);
                       _form._table.setRef(newRef);

                       _form.setValue(_form._table, BaseTable.COLUMN_ORDER, columnOrder.toString());
                   }
               }
               _form._table.setRef(origRef);
           }

            // Commits once after all column orders, including the copies for each registry entry,
            // have been set.
            _form.commitAndRefresh();            
        }

        /**
         * Each row holds one value, the column itself, matching the single header from
         * createColumns.
         */
        protected TableRow createRow(BaseTable table, Object element) {
            BaseTableRow row = new BaseTableRow(table);
            row.addValue(element);
            return row;
        }

        /**
         * Never reached in normal use because the edit button is hidden in the constructor.
         */
        protected void doEdit(BaseTable table, int selectedRow) {
            throw new UnsupportedOperationException();
        }

        /**
         * Never reached in normal use because the add button is hidden in the constructor.
         */
        protected void doAdd(BaseTable table) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * On confirmation calls doRevertRecursively; a persistence failure is shown in an error dialog
     * and the form stays as it was.
     */
    protected void doRevertPrompt() {
        MessageDialog dialog = new MessageDialog(
                Message.REVERT_TABLE,
                Message.THIS_WILL_REVERT_THIS_TABLE_BACK_TO_ITS_BASE_CONFIGURATION,
                Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    try {
                        doRevertRecursively();
                    } catch(PersistenceException e2) {
                        new ErrorDialog(e2)
                                .setVisible(true);
                        return;
                    }
                }
            }
        });
        dialog.setVisible(true);
    }
    
    protected Message getRevertPrompt() {
        throw new UnsupportedOperationException();
    }
    
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }    

    /**
     * Modal dialog that collects a name and a selection expression and stores them as a new table
     * registry entry that clones this table.
     */
    private static final class CloneTableDialog extends FormDialog {

        private TableForm _tableForm;

        private CloneTableDialog(TableForm tableForm) {
            super(new CloneTableForm(tableForm), Buttons.OK_CANCEL, true);
            _tableForm = tableForm;
            setTitle("Clone Table");
            setHeight(250);
        }

        /**
         * A failed validation returns early, leaving the dialog open with the controls showing
         * their errors.
         */
        public void doOK() {
            CloneTableForm form = (CloneTableForm) getForm();

            try {
                form.validateControls();
            } catch(ValidationException e1) {
                return;
            }

            String newTableName = (String) form._name.getValue();
            Expression selectionCriteria = (Expression) form._selectionCriteria.getValue();

            // The new entry's ref is the business object definition ref, a dot and the entered
            // name; for definition ref Order and name Copy of T it is Order.Copy of T.
            String ref = _tableForm._table.getBusinessObjectDefinition().getRef() + "." + newTableName;

            // The first property records which table class the entry clones, using its fully
            // qualified class name.
            AdfConfiguredProperty property =
                    AdfConfiguredProperty.DEFINITION.newInstance();
            property.setGroup(_tableForm.getGroup().getAdfGroup());
            property.setInsert();
            property.setComponentType("tableRegistryEntry");
            property.setRef(ref);
            property.setName(TableRegistryEntry.CLONE_OF.getName());
            property.setValue(_tableForm._table.getClass().getName());
            try {
                // Saved without commit; the commit after the second property makes both rows
                // permanent together.
                PersistenceService.getInstance().saveOrUpdate(property);
            } catch(PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }

            // The second property stores the selection expression in its string form under the
            // same ref, which decides when the clone is used.
            property =
                    AdfConfiguredProperty.DEFINITION.newInstance();
            property.setGroup(_tableForm.getGroup().getAdfGroup());
            property.setInsert();
            property.setComponentType("tableRegistryEntry");
            property.setRef(ref);
            property.setName(TableRegistryEntry.SELECTION_EXPRESSION.getName());
            property.setValue(TableRegistryEntry.SELECTION_EXPRESSION.toString(selectionCriteria));
            try {
                PersistenceService.getInstance().saveOrUpdate(property);
                PersistenceService.getInstance().commit();
            } catch(PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }

            // Reloads the group so it sees the new entry, refreshes the parent node listing the
            // tables, and selects the new child by the entered name before closing.
            _tableForm.getGroup().reload();
            AbstractTreeNode tablesNode = _tableForm.getRoot().getParent();
            tablesNode.refresh();
            tablesNode.getChild(new Message(newTableName)).setSelected();

            close();
        }
    }

    /**
     * Holds the clone inputs that CloneTableDialog reads directly from the private fields after
     * validation.
     */
    private static final class CloneTableForm extends PlainForm {

        private TextFieldControl _name;
        private ExpressionTableControl _selectionCriteria;

        private CloneTableForm(TableForm tableForm) {
            addGroup(Message.GENERAL, 1);

            _name = new TextFieldControl(Message.TABLE_NAME, true);
            // Prefills the name with Copy of followed by the simple name ClassUtil returns for the
            // table.
            String newTableName = "Copy of " + ClassUtil.getSimpleName(tableForm._table);
            _name.setValue(newTableName);
            addControl(_name);

            _selectionCriteria = new ExpressionTableControl(
                    tableForm._table.getBusinessObjectDefinition(),
                    AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
            _selectionCriteria.setLabel(Message.WHEN_TO_USE);
            _selectionCriteria.setRequired(true);
            addControl(_selectionCriteria);

            setMode(FormMode.EDIT);
        }
    }

    /**
     * Makes the security manager check permissions as the edited group; personal groups are left
     * alone, so the user's own groups apply.
     */
    private void overrideGroup() {
        if (!(getGroup() instanceof PersonalGroup)) {
            Application.getInstance().getSecurityManager().setGroup(getGroup());
        }
    }

    /**
     * Undoes overrideGroup under the same personal-group condition, so each call must follow a
     * matching overrideGroup.
     */
    private void resetOverrideGroup() {
        if (!(getGroup() instanceof PersonalGroup)) {
            Application.getInstance().getSecurityManager().revertToAssignedGroups();
        }
    }


}

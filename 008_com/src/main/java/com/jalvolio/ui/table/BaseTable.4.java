package com.jalvolio.ui.table;

import com.jalvolio.config.Configurable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.AllPagesSelectionsDialog;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * Abstract Echo2 column that shows a list of persistent objects and drives insert, drill-down,
 * form display and delete according to its TableMode and row selection action.
 */
@SuppressWarnings("serial")
public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {

    private static RowSelectionAction s_defaultRowSelectionAction;
    protected BaseTableModel _model;
    private BaseTableColumnModel _columnModel;

    private final BaseTableSelectionModel _selectionModel;
    private final ArrayList<Attribute> _attributes = new ArrayList<Attribute>();
    private RowSelectionAction _rowSelectionAction;
    private TableMode _mode = TableMode.NORMAL;
    private final ArrayList<Attribute> _drillAttributes = new ArrayList<Attribute>();
    private Map<Attribute, Object> _defaults;
    private ArrayList<Serializable> _lastIdentifiersDeleted;
    private ArrayList<Persistent> _lastObjectsDeleted;
    private Currency _convertToCurrency = null;
    private List<BaseTableColumn> _columns = new ArrayList<BaseTableColumn>();
    private final List<BaseTableColumn> _columnsInDefaultOrder = new ArrayList<BaseTableColumn>();
    private boolean _validated = false;
    private Class _namedFormClass = null;
    private boolean _preserveSelectionsAcrossPages = false;
    private List<Serializable> _selectedKeys = new ArrayList<Serializable>();

    /**
     * Close handler for a form opened from a popup list. After a save it reloads the table with
     * just the new object and activates row 0, so the caller gets the created object as though it
     * had been picked.
     */
    private static class PopupListCreationFormListener implements FormCloseHandler, Serializable {

        private final BaseTable _table;
        private final FormDialog _dialog;

        private PopupListCreationFormListener(final BaseTable table, final FormDialog dialog) {
            _table = table;
            _dialog = dialog;
        }

        public void closeFormAfterCancel(final BaseForm form) {
            _dialog.close();
        }

        public void closeFormAfterSave(final BaseForm form) {
            _dialog.close();
            // The reload runs only while the table is still registered, except under unit tests,
            // where the registration check is bypassed.
            if (Mode.isUnitTest() || _table.isRegistered()) {
                _table.reset();
                _table.addObject(_dialog.getForm().getObject());
                _table.selectRow(0);
                _table.fireActionPerformed(0);
            }
        }

        public void closeFormAfterDelete(final BaseForm form) {
            _dialog.close();
        }
    }

    /**
     * In FORM_EDIT mode a row is added inline and null is returned; in every other mode a form in
     * EDIT mode is shown and returned.
     */
    public BaseForm doInsert() {
        final Persistent newObject = createNewObject();
        setDefaults(newObject);
        if (_mode == TableMode.FORM_EDIT) {
            // Edits still pending are applied before the new row is appended, so adding the row
            // does not lose them.
            applyChanges();
            TableRow row = null;
            // Without a business object definition the row cannot wrap an object, so a plain row
            // is added in its place.
            if (getBusinessObjectDefinition() != null) {
                row = new ObjectTableRow(this, getAttributes(), newObject);
            } else {
                row = new BaseTableRow(this);
            }
            addRow(row);
            return null;
        } else {
            final BaseForm form = createForm(newObject);
            form.setMode(FormMode.EDIT);
            showForm(form, -1);
            // Attributes that received a default value are locked on the form, which keeps the
            // user from overriding them.
            if (_defaults != null) {
                for (Attribute attribute : _defaults.keySet()) {
                    form.setEditable(attribute, false);
                }
                return form;
            }
            return form;
        }
    }

    /**
     * Custom attributes are written by name through setCustomValue, while regular attributes go
     * through setValue.
     */
    protected void setDefaults(final Persistent newObject) {
        if (_defaults != null) {
            for (Attribute attribute : _defaults.keySet()) {
                Object value = _defaults.get(attribute);
                if (attribute instanceof CustomAttribute) {
                    newObject.setCustomValue(attribute.getName(), value);
                } else {
                    newObject.setValue(attribute, value);
                }
            }
        }
    }

    public BaseForm doInsert(final Persistent newObject) {
        final BaseForm form = createForm(newObject);
        form.setMode(FormMode.EDIT);
        showForm(form, -1);
        return form;
    }

    protected Persistent createNewObject() {
        return getBusinessObjectDefinition().newInstance();
    }

    public BaseForm doActionPerformed(final int row) throws RMException {
        return doActionPerformed(row, null);
    }

    public BaseForm doActionPerformed(final int row, final Attribute attribute) throws RMException {
        BaseForm form = null;
        // A click on a drill attribute never triggers the row selection action. Popup lists refuse
        // to drill, matching isHyperlink returning false there.
        if (_drillAttributes.contains(attribute)) {
            if (_mode == TableMode.POPUP_LIST) {
                new MessageDialog(Message.ERROR, Message.DRILLDOWN_IS_NOT_AVAILABLE_FROM_THIS_LIST, Buttons.OK).setVisible(true);
            } else {
                doDrill(row, attribute);
            }
        } else {
            // A per-table action overrides the shared static default; if neither one is set, the
            // switch gets a null value and throws.
            RowSelectionAction rowSelectionAction = _rowSelectionAction;
            if (rowSelectionAction == null) {
                rowSelectionAction = s_defaultRowSelectionAction;
            }

            switch (rowSelectionAction) {
                case NO_ACTION:
                    break;
                case SELECT:
                    if (!isSelected(row)) {
                        selectRow(row);
                    }
                    break;
                case SELECT_ACTIVATE:
                    if (!isSelected(row)) {
                        selectRow(row);
                    }
                    fireActionPerformed(row);
                    break;
                // Any other action (for example POPUP) fires the action event and then opens the
                // form for that row.
                default:
                    fireActionPerformed(row);
                    form = showForm(row);
                    break;
            }
        }
        return form;
    }

    public void doDrill(final int row, final Attribute attribute) {
        Persistent target = null;
        // Object rows read the attribute from the backing object, while other rows read the cell
        // value, which is used only when it is a Persistent. When nothing is found, target stays
        // null.
        if (getRow(row) instanceof ObjectTableRow) {
            target = (Persistent) getObject(row).getValue(attribute);
        } else {
            Object object = getValueAt(row, attribute);
            if (object instanceof Persistent) {
                target = (Persistent) object;
            }
        }
        try {
            Application.getInstance().drillTo(target.getDefinition(), target.getIdentifier(), false);
        } catch (NoSuchObjectException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }

    protected BaseForm showForm(final int row) throws PersistenceException {
        final Persistent object = getObjectForEditing(row);
        // If a form for this object is already open, it is brought to the front and reused rather
        // than opened a second time.
        final FormDialog formDialog = Application.getInstance().getFormHandle(object);
        if (formDialog != null) {
            Application.getInstance().setWindowOnTop(formDialog);
            return formDialog.getForm();
        }

        final BaseForm form = createForm(object);
        showForm(form, row);
        return form;
    }

    protected Persistent getObjectForEditing(final int row) throws PersistenceException {
        Persistent object = getObject(row);

        // Inside a parent form, the form-backed modes edit the in-memory object so that unsaved
        // parent changes are kept. Every other case reloads the object from persistence.
        boolean doRefetch = true;
        final Component parent = getParentForm();
        if (parent != null && (_mode == TableMode.FORM_INSERT_DELETE
                || getMode() == TableMode.FORM_ADD_REMOVE || _mode == TableMode.FORM_EDIT)
                && parent instanceof BaseForm) {
            doRefetch = false;
        }

        if (doRefetch) {
            object = object.refetch();
        }

        // For form edit tables, the object should be attached to the row
        // such that form edits are applied to the same object that is in the row
        final TableRow itr = getRow(row);
        if (itr instanceof ObjectTableRow) {
            ((ObjectTableRow) itr).setObject(object);
        }
        return object;
    }

    protected void showForm(final BaseForm form, final int row) {
        // A popup list must live inside a dialog; the nested form creates a new object, and on
        // save the table selects it, as handled by PopupListCreationFormListener.
        if (_mode == TableMode.POPUP_LIST) {
            form.setMode(FormMode.POPUP_LIST_CREATION);
            final BaseDialog thisDialog = getThisDialog();
            if (thisDialog != null) {
                final FormDialog dialog = new FormDialog(form, Buttons.NONE, false);
                dialog.setVisible(true);
                form.setCloseHandler(new PopupListCreationFormListener(this, dialog));
            } else {
                throw new RMRuntimeException("Not inside a dialog!");
            }
        } else {
            if (_mode == TableMode.EXPLORER) {
                showFormPopup(form, row, false);
            } else {
                // Row -1 means an insert. Only the POPUP actions are able to show a form, so
                // SELECT and SELECT_ACTIVATE throw here.
                RowSelectionAction rowSelectionAction = _rowSelectionAction;
                if (rowSelectionAction == null) {
                    rowSelectionAction = s_defaultRowSelectionAction;
                }

                switch (rowSelectionAction) {
                    case NO_ACTION:
                        break;
                    case POPUP:
                        showFormPopup(form, row, false);
                        break;
                    case POPUP_MAXIMIZED:
                        showFormPopup(form, row, true);
                        break;
                    default:
                        throw new RMRuntimeException("Can't show a form with form mode: " + rowSelectionAction);
                }
            }
        }
    }

    protected void showFormPopup(final BaseForm form, final int row, final boolean maximized) {
        final FormDialog dialog = new FormDialog(form, Buttons.NONE, false);
        if (maximized) {
            dialog.setMaximized(true);
        }
        dialog.setVisible(true);
        form.setCloseHandler(new PopupFormListener(this, dialog, row));
    }

    private BaseDialog getThisDialog() {
        return ComponentUtil.getDialog(this);
    }

    public void doPromptDelete() {
        if (_preserveSelectionsAcrossPages) {
            doPromptDeleteCrossPage();
        } else {
            doPromptDeleteSinglePage();
        }
    }

    /**
     * Lets the user confirm or uncheck selections from all pages before deleting. When the two
     * counts match, every selection is on the current page and the shorter prompt is shown.
     */
    public void doPromptDeleteCrossPage() {
        // Selected objects across all pages and on the current page
        List allSelectedObjects = getSelectedObjects(true);
        List currentPageObjects = getSelectedObjects(false);
        Message dialogTitle = MessageCommon.DELETE_SELECTED_OBJECTS;
        Message selectionsTitle = Message.SELECTED_OBJECTS.args(getBusinessObjectPlural());
        AllPagesSelectionsDialog pDialog
                = new AllPagesSelectionsDialog(dialogTitle, selectionsTitle, allSelectedObjects, currentPageObjects,
                        ButtonGroupControl.Style.CHECKBOX);
        Message instructions = null;
        if (allSelectedObjects.size() == currentPageObjects.size()) {
            instructions
                    = MessageCommon.DELETE_SELECTED_OBJECTS_CONFIRM.append("\n").
                    append(MessageCommon.YOU_CAN_CANCEL_ALL_OR_JUST_CLEAR_SPECIFIC_OBJECTS.
                            args(getBusinessObjectPlural()));
        } else {
            instructions
                    = MessageCommon.SELECTED_OBJECTS_ACROSS_PAGES.args(getBusinessObjectPlural()).append("\n").
                    append(MessageCommon.SELECTED_OBJECTS_PAGE_CHOOSE).append("\n").
                    append(MessageCommon.YOU_CAN_CANCEL_ALL_OR_JUST_CLEAR_SPECIFIC_OBJECTS);
        }
        pDialog.setInstructions(instructions);
        pDialog.setCheckboxesSelected(true);
        pDialog.addListener(
                new DialogListener() {
                    public void dialogClosed(BaseDialog dialog) {
                        if (!dialog.isCanceled()) {
                            AllPagesSelectionsDialog apDlg = (AllPagesSelectionsDialog) dialog;
                            BaseTable.this.proceedPromptDelete(apDlg);
                        }
                    }
                });
        pDialog.setVisible(true);
    }

    /**
     * Keys that were unchecked are taken out of the cross-page selection before deleting. If
     * nothing is left, no delete happens.
     */
    private void proceedPromptDelete(AllPagesSelectionsDialog apDlg) {
        List unChosen = apDlg.getUnchosenSelections();
        if (unChosen.size() > 0) {
            for (Persistent p : (List<Persistent>) unChosen) {
                _selectedKeys.remove(p.getPrimaryKey());
            }
            refresh();
        }
        if (_selectedKeys.size() > 0) {
            try {
                doDelete();
                // Form-backed modes defer persistence to the parent form, so the table-changed
                // event is fired only in the other modes.
                if (getMode() != TableMode.FORM_INSERT_DELETE && getMode() != TableMode.FORM_ADD_REMOVE && getMode()
                        != TableMode.FORM_EDIT) {
                    fireTableChanged(1, 0, -1);
                }
                clearSelection();
                refresh();
            } catch (ValidationException e) {
                new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            } catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }
    }

    public void doPromptDeleteSinglePage() {
        try {
            // Called only for its exception; a selection that cannot be deleted shows the reason
            // and stops.
            isSelectionOpen();
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }
        // Outside the form-backed modes the user must confirm first; inside them rows are only
        // detached, so no prompt is shown.
        if (getMode() != TableMode.FORM_INSERT_DELETE && getMode() != TableMode.FORM_ADD_REMOVE && getMode()
                != TableMode.FORM_EDIT) {
            final MessageDialog dialog
                    = new MessageDialog(MessageCommon.DELETE_SELECTED_OBJECTS, getDeletePrompt(), Buttons.YES_NO);
            dialog.addListener(
                    new DialogListener() {
                        public void dialogClosed(final BaseDialog dialog) {
                            if (!dialog.isCanceled()) {
                                try {
                                    BaseTable.this.doDelete();
                                    BaseTable.this.fireTableChanged(1, 0, -1);
                                } catch (ValidationException e) {
                                    new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
                                } catch (PersistenceException e) {
                                    new ErrorDialog(e).setVisible(true);
                                }
                            }
                        }
                    });
            dialog.setVisible(true);
        } else {
            try {
                doDelete();
            } catch (ValidationException e) {
                new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            } catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }
    }

    protected Message getDeletePrompt() {
        return Message.ARE_YOU_SURE;
    }

    public void doDelete() throws ValidationException, PersistenceException {
        // Runs the same check a second time because doDelete can also be called directly; on
        // failure it shows a dialog and returns without throwing.
        try {
            isSelectionOpen();
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }

        boolean inFormEditMode = false;

        // Recreated on every delete so these lists hold only the results of the most recent call;
        // an unsaved object goes into the object list but never into the identifier list.
        _lastIdentifiersDeleted = new ArrayList<Serializable>();
        _lastObjectsDeleted = new ArrayList<Persistent>();
        final ArrayList intervals = _selectionModel.getSelectionIntervals();

        // Before anything is deleted, validate the selected objects
        List validationReasons = new ArrayList();
        List selectedObjects = getSelectedObjects(true);
        for (Persistent object : (List<Persistent>) selectedObjects) {
            if (object.isSaved()) {
                // Form-backed modes only detach rows from the parent form, so delete validation is
                // skipped for them.
                switch (getMode()) {
                    case FORM_ADD_REMOVE:
                    case FORM_INSERT_DELETE:
                    case FORM_EDIT:
                        break;
                    default:
                        try {
                            object.validateDelete();
                        } catch (ValidationException e) {
                            validationReasons.addAll(e.getReasons());
                        }
                }
            }
        }
        if (!validationReasons.isEmpty()) {
            throw new ValidationException(validationReasons);
        }

        // Each saved object is refreshed just before deletion, so the delete works on current
        // persisted state and not on a stale row copy.
        for (Persistent object : (List<Persistent>) selectedObjects) {
            _lastObjectsDeleted.add(object);
            if (object.isSaved()) {
                object.refresh();
                doDelete(object);
                _lastIdentifiersDeleted.add(object.getPrimaryKey());
            }
        }

        // Pending edits are applied before the rows are removed, and FORM_EDIT mode is set again
        // after removal so the table stays editable.
        if (_mode == TableMode.FORM_EDIT) {
            applyChanges();
            inFormEditMode = true;
        }

        // Only the modes not listed here commit the deletion
        switch (getMode()) {
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
            case FORM_INSERT_DELETE:
            case SELECT:
                break;
            default:
                PersistenceService.getInstance().commit();
                break;
        }
        // Uses the intervals captured before deleting; the selection model may not hold them any
        // more by this point.
        removeRows(intervals);
        if (inFormEditMode) {
            setMode(TableMode.FORM_EDIT);
        }
        fireRelatedDataChanged();
    }

    private void fireRelatedDataChanged() {
        RelatedTableTab relatedTab = getRelatedTableTab();
        if (relatedTab != null) {
            BaseForm form = relatedTab.getForm();
            if (form != null) {
                form.fireRelatedDataChanged();
            }
        }
    }

    protected void doDelete(final Persistent object) throws ValidationException, PersistenceException {
        switch (getMode()) {
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
            case FORM_INSERT_DELETE:
                break;
            default:
                object.delete();
                break;
        }
    }

    public int getSelectionCount() {
        return getSelectionCount(true);
    }

    public int getSelectionCount(boolean acrossAllPages) {
        // Falls back to the current page's selection when no cross-page keys are recorded, even
        // while preserving selections is switched on.
        if ((_preserveSelectionsAcrossPages) && acrossAllPages && (!_selectedKeys.isEmpty())) {
            return _selectedKeys.size();
        }
        return _selectionModel.getSelectionCount();
    }

    public List<TableRowInterval> getSelectionIntervals() {
        return _selectionModel.getSelectionIntervals();
    }

    public boolean isHyperlink(Attribute attribute) {
        if (_mode == TableMode.POPUP_LIST && _drillAttributes.contains(attribute)) {
            return false;
        }
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).isHyperlink();
    }

    public boolean isSearchable(Attribute attribute) {
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).isSearchable();
    }

    public BaseAlignment getAlignment(Attribute attribute) {
        return ((BaseTableColumn) _columnModel.getColumn(getModelColumn(attribute))).getAlignment();
    }

    public int getColumnIndex(final Attribute attribute) {
        // This is an index into _attributes; for model access use getModelColumn, which accounts
        // for the selection column.
        final int col = _attributes.indexOf(attribute);
        if (col != -1) {
            return col;
        } else {
            throw new RMRuntimeException("Attribute '" + attribute + "' not found in table!");
        }
    }

    public BaseTableColumn getColumn(final Attribute attribute) {
        for (BaseTableColumn column : _columns) {
            if (column.getAttribute().equals(attribute)) {
                return column;
            }
        }
        return null;
    }

    public BaseTableColumn getColumn(int index) {
        return _columns.get(index);
    }

    /**
     * The name comparison ignores case. Unlike the Attribute overload, which returns null, this
     * one throws when no column matches.
     */
    public BaseTableColumn getColumn(String columnName) {
        List list = getColumns();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            BaseTableColumn column = (BaseTableColumn) iterator.next();
            if (column.getAttribute().getName().equalsIgnoreCase(columnName)) {
                return column;
            }
        }
        throw new RMRuntimeException("No column present with column name :" + columnName);
    }

    public void removeColumn(final Attribute attribute) {
        for (Iterator iterator = _columns.iterator(); iterator.hasNext();) {
            BaseTableColumn column = (BaseTableColumn) iterator.next();
            if (column.getAttribute().equals(attribute)) {
                removeColumn(column);
                return;
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index out of range, because List.get does not return
     * null.
     */
    public void removeColumn(int colIndex) {
        BaseTableColumn col = getColumn(colIndex);
        if(col != null){
            removeColumn(col);
        }
    }
    
    /**
     * Before validation only the working list changes. After it, the column also leaves the
     * default order and becomes a base column, and the table is rebuilt only if the column was
     * visible.
     */
    private void removeColumn(BaseTableColumn column) {
        // Remove from _columns
        _columns.remove(column);

        if (_validated) {
            // Drop it from the default order as well and treat it as a base column
            _columnsInDefaultOrder.remove(column);
            column.setBase(true);

            if (column.isAllowed() && column.isViewable()) {
                // Rebuild only if the column was being shown
                rebuild();
            }
        }
    }

    public int getColumnCount() {
        return _columnModel.getColumnCount();
    }

    // Shifted by one when the row selection column is shown
    private int getModelColumn(final Attribute attribute) {
        int col = _attributes.indexOf(attribute);
        if (col != -1) {
            if (_model.isRowSelectionColumnVisible()) {
                return col + 1;
            } else {
                return col;
            }
        } else {
            throw new RMRuntimeException("Attribute '" + attribute + "' not found in table!");
        }
    }

    public Object getValueAt(final int row, final Attribute attribute) {
        return _model.getValueAt(getModelColumn(attribute), row);
    }

    public void setValueAt(final int row, final Attribute attribute, Object value) {
        // Messages are stored untranslated
        if (value instanceof Message) {
            value = ((Message) value).getUnTranslatedText();
        }
        _model.setValueAt(getModelColumn(attribute), row, value);
    }

    /**
     * With a conversion currency set, currency attributes are converted from the row object; a
     * missing amount is shown as zero in the target currency.
     */
    public String getFormattedValueAt(final int row, final Attribute attribute) {
        if (attribute.isCurrency() && (_convertToCurrency != null)) {
            final Persistent obj = getObject(row);
            final CurrencyAmount curAmt = obj.getCurrencyAmount(attribute);
            if (curAmt == null) {
                return new CurrencyAmount(_convertToCurrency, Integer.valueOf(0)).toString();
            } else {
                return curAmt.toCurrency(_convertToCurrency).toString();
            }
        } else {
            return _model.getFormattedValueAt(getModelColumn(attribute), row);
        }
    }

    public Currency getConvertToCurrency() {
        return _convertToCurrency;
    }

    /**
     * A named form class picks a form by its simple class name; otherwise the definition's default
     * form is used.
     */
    protected BaseForm createDefaultForm(final Persistent object) {
        if (_namedFormClass != null) {
            return getBusinessObjectDefinition().createNamedForm(object, _namedFormClass.getSimpleName());
        } else {
            return getBusinessObjectDefinition().createForm(object);
        }
    }
}

/*
 * Builds a form that shows every record of a source table in one editable grid, with only save and
 * cancel actions. On apply it walks each row, copies changed control values into the row's object,
 * writes one field-tracking record per changed attribute, checks uniqueness, then saves and
 * commits that row. A running message collects the labels of touched columns and the count of
 * changed rows, and doPostSaveChanges shows it in a confirmation dialog unless it was cleared.
 * Cancel refreshes each row object before the inherited cancel.
 */
package com.jalvolio.ui.action;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;

import nextapp.echo2.app.Column;

public class EditAllRecordsForm extends BaseForm {

    /**
     * Source table the form was opened from; its definition's security manager names the dataset
     * attribute that apply skips.
     */
    protected BaseTable _table;

    /**
     * Confirmation text built during applyChanges and shown after saving; null means no
     * confirmation dialog.
     */
    protected Message _message;

    /**
     * Constructs new editAll Records form
     * @param table
     *            from which this form is invoked.
     */
    public EditAllRecordsForm(BaseTable table) {
        // Starts empty so applyChanges can append column labels to it.
        _message = new Message("");
        _table = table;
        EditAllRecordsGroup fieldGroup = new EditAllRecordsGroup(this, table);
        fieldGroup.setRestored();
        addGroup(fieldGroup);
        this.addStandardDataAction(new SaveAction());
        this.addStandardDataAction(new CancelAction());
        setMode(FormMode.EDIT);
        // The inner table's own data actions and row selection are switched off, leaving the
        // form's save and cancel as the only actions.
        fieldGroup.getTable().removeAllDataActions();
        fieldGroup.getTable().setRowSelectionColumnVisible(false);
        fieldGroup.getTable().setSelectable(false);
        setTitle(Message.EDIT_ALL_RECORDS_OBJECTS.args(table
                .getBusinessObjectName()));
    }

    public void cancelChanges() {
        // The group is found by position: the form's first child is a Column whose second child
        // holds the group as its second child, so a change to that layout breaks these casts.
        Column col = (Column) this.getComponent(0);
        EditAllRecordsGroup editAllGroup = ((EditAllRecordsGroup) col
                .getComponent(1).getComponent(1));
        EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup
                .getTable();
        // Refreshing each row object drops values applyChanges may already have set on it; a
        // persistence failure is rethrown unchecked and stops the loop.
        for (int i = 0; i < table.getRowCount(); i++) {
            Persistent object = table.getObject(i);
            try {
                object.refresh();
            } catch (PersistenceException e) {
                throw new RMRuntimeException(e);
            }
        }
        super.cancelChanges();
    }

    public void applyChanges() {
        PersistenceService ps = PersistenceService.getInstance();
        Column col = (Column) this.getComponent(0);
        EditAllRecordsGroup editAllGroup = ((EditAllRecordsGroup) col
                .getComponent(1).getComponent(1));
        EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup
                .getTable();
        ArrayList<Attribute> attributes = table.getAttributes();
        int count;
        int numUpdated = 0;
        boolean objectModified;
        Persistent object;
        ArrayList<Message> errors = new ArrayList<Message>();
        // Rows are processed one at a time, and each row is committed before the next is read.
        for (int i = 0; i < table.getRowCount(); i++) {
            object = table.getObject(i);
            count = 0;
            objectModified = false;
            for (Attribute eachAttribute : attributes) {
                // ID, the security manager's dataset attribute and unnamed attributes are never
                // copied back, and they are not counted in count.
                if (eachAttribute.getName().equals("ID")
                        || (_table.getBusinessObjectDefinition()
                                .getSecurityManager() != null && eachAttribute
                                .equals(_table.getBusinessObjectDefinition()
                                        .getSecurityManager()
                                        .getDatasetAttribute()))
                        || eachAttribute.getName().length() == 0) {
                    continue;
                }
                ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>) table
                        .getRow(i);
                myRow.setTableMode(TableMode.FORM_EDIT);
                FormControl control = (FormControl) myRow
                        .getControl(eachAttribute);
                count++;
                Object currentValue = null;
                Object oldValue = null;
                boolean attributeModified = false;
                // A non-null control value counts as a change when the stored value is null or not
                // equal to it; CurrencyAmount values go through setCurrencyAmount.
                if (control.getValue() != null) {
                    currentValue = control.getValue();
                    oldValue = object.getValue(eachAttribute);
                    if (object.getValue(eachAttribute) == null
                            || (object.getValue(eachAttribute) != null && !object
                                    .getValue(eachAttribute).equals(currentValue))) {
                        objectModified = true;
                        attributeModified = true;
                        if (currentValue instanceof CurrencyAmount) {
                            object
                                    .setCurrencyAmount(eachAttribute,
                                            (CurrencyAmount) currentValue);
                        } else {
                            object.setValue(eachAttribute, currentValue);
                        }
                    }

                } else {
                    // A null control value only changes the object when the object held a value,
                    // which is then cleared and kept as the old value for tracking.
                    if (object.getValue(eachAttribute) != null) {
                        objectModified = true;
                        attributeModified = true;
                        oldValue = object.getValue(eachAttribute);
                        object.setValue(eachAttribute, null);
                    }
                }
                // Only an attribute whose value changed gets a tracking record.
                if (attributeModified == true) {
                    FieldTracking tracking = FieldTracking
                            .createTrackingForUpdate(object, eachAttribute,
                                    oldValue, currentValue, Message.USING_OPTIONS_EDIT_ALL);
                    try {
                        ps.saveOrUpdate(tracking);
                    } catch (PersistenceException e) {
                        throw new RMRuntimeException(e);
                    }
                }
                // Each column label is appended once, checked by a substring search of the
                // translated text, so a label contained in an already appended label is skipped.
                // The attribute whose count equals attributes.size() - 2 ends with a space and the
                // others with a comma: with 5 attributes, the third counted one gets the space.
                if (_message.getTranslatedText().indexOf(eachAttribute.getColumnLabel().getTranslatedText()) < 0) {
                    if (count == attributes.size() - 2) {
                        _message = _message.append(eachAttribute.getColumnLabel().append(" "));
                    } else{
                        _message = _message.append(eachAttribute.getColumnLabel().append(", "));
                    }
                }
            }
            // On a new uniqueness error the reason is shown, the message is cleared so no
            // confirmation follows, and the failing object is refreshed. The method then returns,
            // leaving later rows untouched, while earlier rows stay committed.
            try {
                validateUniqueness(object);
            } catch (ValidationException e1) {
                if (!errors.contains(e1.getReason())) {
                    errors.add(e1.getReason());
                    MessageDialog dialog = new MessageDialog(
                            Message.ERROR,
                            new Message(
                                    StringUtil.removeExtraBrackets(errors.toString())),
                            Buttons.OK);
                    dialog.setVisible(true);
                    _message = null;
                    try {
                        object.refresh();                          
                    } catch (PersistenceException e) {
                        throw new RMRuntimeException(e);
                    }
                    return;
                }
            }
            // Every row is saved and committed, even an unchanged one; numUpdated counts only rows
            // with an actual change.
            if (errors.isEmpty()) {
                try {
                    ps.saveOrUpdate(object);
                    ps.commit();
                } catch (PersistenceException e) {
                    throw new RMRuntimeException(e);
                }
                if(objectModified){
                    numUpdated = numUpdated+1;
                }
            }
        }
        // With no changed rows the message is cleared; otherwise the row count is appended, so two
        // changed rows give the column labels followed by HAS_BEEN_UPDATED_ON_ROW_OBJECTS with 2.
        if(numUpdated == 0) {
            _message = null;
        } else {
            _message = _message.append(Message.HAS_BEEN_UPDATED_ON_ROW_OBJECTS.args(numUpdated));
        }
    }

    /**
     * Subclasses can override this; by default it delegates to the object's own check, and the
     * reason of its ValidationException becomes the error shown by applyChanges.
     */
    protected void validateUniqueness(Persistent object) throws ValidationException {
        object.validateUniqueness();
    }

    protected void doPostSaveChanges(boolean updating) throws RMException {
        // The inherited step runs first, then the message left by applyChanges is shown if it was
        // not cleared.
        super.doPostSaveChanges(updating);
        if (_message != null) {
            MessageDialog dialog = new MessageDialog(Message.CONFIRMATION,
                    (_message), Buttons.OK);
            dialog.setVisible(true);
        }
    }

    public void afterCommit() {
        doPostSaveProcessing();
    }

    /**
     * Checks the control of each row and attribute except ID and unnamed attributes. Unlike
     * applyChanges, the ID match ignores case and the dataset attribute is still checked. Any
     * ValidationException from a control propagates and ends the check.
     */
    public void validateControls() throws ValidationException {
        Column col = (Column) this.getComponent(0);
        EditAllRecordsGroup editAllGroup = ((EditAllRecordsGroup) col
                .getComponent(1).getComponent(1));
        EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup
                .getTable();
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            for (Attribute eachAttribute : table.getAttributes()) {
                FormControl control = null;
                if (!eachAttribute.getName().equalsIgnoreCase("ID")
                        && eachAttribute.getName().length() > 0) {
                    ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>) table
                            .getRow(i);
                    myRow.setTableMode(TableMode.FORM_EDIT);
                    control = (FormControl) myRow.getControl(eachAttribute);
                } else {
                    continue;
                }
                // A row may have no control for an attribute, in which case that attribute is
                // skipped.
                if (control != null) {
                    control.validateValue();
                }
            }
        }
    }

    /**
     * Table group over the records being edited; its definition comes from the source table's
     * first row, so the source table must hold at least one row.
     */
    public final static class EditAllRecordsGroup extends TableControlGroup {

        private BaseTable _table;

        public EditAllRecordsGroup(BaseForm form, BaseTable table) {
            super(form, table.getObject(0).getDefinition(), null, true);
            _table = table;
            setTitle(Message.EDIT_ALL_RECORDS_OBJECTS.args(_table
                    .getBusinessObjectName()).append("."));
            // FORM_ADD_REMOVE is the group's table edit mode, while the form's constructor
            // separately removes the table's data actions.
            setTableEditMode(TableMode.FORM_ADD_REMOVE);
        }

        /**
         * Gets the all record query
         * 
         * @param circuit
         *            for which all records query is to be retrieved.
         * @return query for all the records from the passed table.
         */
        protected ObjectQuery<? extends Persistent> getQuery(Persistent circuit){
            // Ignores circuit. It takes this group's table's current query and ANDs in the source
            // table's row-level security condition, or uses that condition as the only one when
            // the query has no where clause. Both queries must be non-null.
            ObjectQuery query = null;
               query = getTable().getCurrentQuery();            
            ObjectQuery rls = _table.getRowLevelSecurity();
            if (query.getWhere() != null) {
                query = query.and(rls.getWhere());
            } else {
                query.setWhere(rls.getWhere());
            }
            // The combined query is renamed ALL_RECORDS.
            query.setName(Message.ALL_RECORDS);
            return query;
        }

        /**
         * Create new edit all records table
         * 
         * @return returns the edit Alll table.
         */
        protected BaseTable createTable() {

            // The edit table is built from the source table rather than from the definition alone.
            BaseTable table = new EditAllRecordsTable(_table);
            table.setRowSelectionColumnVisible(false);
            return table;

        }
    }
}

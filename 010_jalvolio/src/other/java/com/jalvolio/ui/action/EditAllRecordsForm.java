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

/**
 * An EditAllRecordsForm is a form which displays the Edit All
 * dialog. Allows the user to edit multiple records in a table
 * at a time instead of individually editing each table in a
 * sequential order. 
 */
public class EditAllRecordsForm extends BaseForm {

  //~ Instance Variables ******************************************************

  //Table object containing the objects to be updated
  protected BaseTable _table;

  protected Message _message = new Message("");

  //~ Constructors ************************************************************

	/**
   * @param table contains the objects to be updated
   */
  public EditAllRecordsForm(BaseTable table) {
    //Create and add the single editallrecordsgroup
    _table = table;
    EditAllRecordsGroup fieldGroup = new EditAllRecordsGroup(this, table);
    fieldGroup.setRestored();
    addGroup(fieldGroup);

    //Save and Cancel buttons added at the bottom of the form
    addStandardDataAction(new SaveAction());
    addStandardDataAction(new CancelAction());

    //Always start out in edit mode
    setMode(FormMode.EDIT);

    //Hide any actions that might be available on the embedded table
    fieldGroup.getTable().removeAllDataActions();
    fieldGroup.getTable().setRowSelectionColumnVisible(false);
    fieldGroup.getTable().setSelectable(false);

    setTitle(Message.EDIT_ALL_RECORDS_OBJECTS.args(table.getBusinessObjectName()));
  }

  //~ Methods *****************************************************************

  //Cancel the changes made to the table and revert the original values
  public void cancelChanges() {
    // Relies on the layout built by BaseForm: the group sits at child 1 of child 1 of the first
    // column. Changing the form layout breaks these casts.
    Column col = (Column) getComponent(0);
    EditAllRecordsGroup editAllGroup = (EditAllRecordsGroup) col.getComponent(1).getComponent(1);
    EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup.getTable();

    for (int i = 0; i < table.getRowCount(); i++) {
      Persistent object = table.getObject(i);
      try {
        // Reloads each object so values changed in memory by the controls are dropped before the
        // form itself cancels.
        object.refresh();
      } catch (PersistenceException e) {
        throw new RMRuntimeException(e);
      }
    }
    
    super.cancelChanges();
  }

  /**
   * Update the values and save the objects selected in the editallrecordstable
   */
  public void applyChanges() {
    PersistenceService ps = PersistenceService.getInstance();
    Column col = (Column) getComponent(0);
    EditAllRecordsGroup editAllGroup = (EditAllRecordsGroup) col.getComponent(1).getComponent(1);
    EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup.getTable();
    ArrayList<Attribute> attributes = table.getAttributes();
    int rowCount = 0;
    ArrayList<Message> errors = new ArrayList<Message>();

    for (int i = 0; i < table.getRowCount(); i++) {
      Persistent object = table.getObject(i);
      // Counts the attributes processed for this row; it decides whether a label ends with a space
      // or a comma.
      int count = 0;
      // Once set, stays true for the rest of the row; it decides whether the row is counted.
      boolean objectModified = false;
      //Skip the ID, the row level security dataset attribute and unnamed attributes
      for (Attribute eachAttribute : attributes) {
        // Skips the ID, the row-level-security dataset attribute and unnamed attributes, so they
        // are never overwritten in bulk.
        if (eachAttribute.getName().equals("ID") || (_table.getBusinessObjectDefinition().getSecurityManager() != null
            && eachAttribute.equals(_table.getBusinessObjectDefinition().getSecurityManager().getDatasetAttribute()))
            || eachAttribute.getName().length() == 0) {
          continue;
        }
        ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>) table.getRow(i);
        // Switches the row to form-edit mode so getControl returns an input control for the
        // attribute.
        myRow.setTableMode(TableMode.FORM_EDIT);
        FormControl control = (FormControl) myRow.getControl(eachAttribute);
        count++;

        Object currentValue = null;
        Object oldValue = null;
        boolean attributeModified = false;
        // A null control value clears the attribute only if the object currently holds a value.
        if (control.getValue() != null) {
          currentValue = control.getValue();
          oldValue = object.getValue(eachAttribute);
          if (object.getValue(eachAttribute) == null || (object.getValue(eachAttribute) != null && !object.getValue(eachAttribute).equals(currentValue))) {
            objectModified = true;
            attributeModified = true;
            if (currentValue instanceof CurrencyAmount) {
              // Currency amounts go through their own setter instead of setValue.
              object.setCurrencyAmount(eachAttribute, (CurrencyAmount) currentValue);
            } else {
              object.setValue(eachAttribute, currentValue);
            }
          }
        } else if (object.getValue(eachAttribute) != null) {
          objectModified = true;
          attributeModified = true;
          oldValue = object.getValue(eachAttribute);
          object.setValue(eachAttribute, null);
        }
        // Only an attribute whose value changed gets a tracking record.
        if (attributeModified) {
          FieldTracking tracking = FieldTracking.createTrackingForUpdate(object, eachAttribute, oldValue, currentValue, Message.USING_OPTIONS_EDIT_ALL);
          try {
            ps.saveOrUpdate(tracking);
          } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
          }
        }

        //Continue bulding the message to indicate which columns have been updated
        if ( (_message.getTranslatedText().indexOf(eachAttribute.getColumnLabel().getTranslatedText())) < 0) {
          if (count == (attributes.size() - 2)) {
            _message = _message.append(eachAttribute.getColumnLabel().append(" "));
          } else {
            _message = _message.append(eachAttribute.getColumnLabel().append(", "));
          }
        }
      }
      
      try {
        // Uniqueness is checked per object after its values are set and before it is saved. On the
        // first failure the object is reloaded, the summary message is cleared and the remaining
        // rows are left unprocessed. Rows committed earlier stay saved.
        validateUniqueness(object);
      } catch (ValidationException e1) {
        //Only want to display unique errors
        if (!errors.contains(e1.getReason())) {
          errors.add(e1.getReason());
          new MessageDialog(Message.ERROR, new Message(StringUtil.removeExtraBrackets(errors.toString())), Buttons.OK).setVisible(true);
           this._message = null;
          //Clean up the object on the first error
          try {
            object.refresh();
          } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
          }
           return;
        }
      }
      if (errors.isEmpty()) {
        try {
          // Each object is committed on its own, so rows before a later failure remain saved.
          ps.saveOrUpdate(object);
          ps.commit();
        } catch (PersistenceException e) {
          throw new RMRuntimeException(e);
        }
        if (objectModified) {
          rowCount++;
        }
      }
    }

    // With no modified row, no confirmation dialog is shown after the save.
    if (rowCount == 0) {
      _message = null;
    } else {
      // For example, three changed rows end the message with the row-count text built from 3.
      _message = _message.append(Message.HAS_BEEN_UPDATED_ON_ROW_OBJECTS.args(rowCount));
    }
  }

  /**
   * This method is a placeholder for overriding validateUniqueness
   * 
   * @throws ValidationException
   */
   protected void validateUniqueness(Persistent object) throws ValidationException {
     object.validateUniqueness();
   }
   
  @Override
  protected void doPostSaveChanges(boolean updating) throws RMException {
    super.doPostSaveChanges(updating);
    // _message is null after a uniqueness failure or when nothing changed; in both cases no
    // confirmation is shown.
    if(_message != null){
      new MessageDialog(Message.CONFIRMATION, _message, Buttons.OK).setVisible(true);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  //Overriding this method checks all the values entered on the editallform
  //Pass the value call to each of the FormControls
  public void validateControls() throws ValidationException {
    Column col = (Column) getComponent(0);
    EditAllRecordsGroup editAllGroup = (EditAllRecordsGroup) col.getComponent(1).getComponent(1);
    EditAllRecordsTable table = (EditAllRecordsTable) editAllGroup.getTable();
    int rowCount = table.getRowCount();

    for (int i = 0; i < rowCount; i++) {
      for (Attribute eachAttribute : table.getAttributes()) {
        FormControl control = null;
        // The name check ignores case here, unlike applyChanges. The dataset attribute is also
        // validated here.
        if (!eachAttribute.getName().equalsIgnoreCase("ID") && eachAttribute.getName().length() > 0) {
          ObjectTableRow<Persistent> myRow = (ObjectTableRow<Persistent>) table.getRow(i);
          myRow.setTableMode(TableMode.FORM_EDIT);
          control = (FormControl) myRow.getControl(eachAttribute);
        }
        if (control != null) {
          control.validateValue();
        }
      }
    }
  }

  //~ Inner Classes ***********************************************************
  // EditAllRecordsGroup

  public static final class EditAllRecordsGroup extends TableControlGroup {

    //Instance Variable
    private BaseTable _table;

    /**
     * @param form the form containing this group
     * @param table the table containing the objects to be updated
     */
    public EditAllRecordsGroup(BaseForm form, BaseTable table) {
      // Requires a non-empty table; row 0 supplies the definition for the group.
      super(form, table.getObject(0).getDefinition(), null, true);
      _table = table;
      
      setTitle(Message.EDIT_ALL_RECORDS_OBJECTS.args(_table.getBusinessObjectName()).append("."));
      // Set Table Mode to FORM_ADD_REMOVE
      setTableEditMode(TableMode.FORM_ADD_REMOVE);
    }

    @Override
    //Uses the query from the original table and adds the respective
    //Row Level Security
    protected ObjectQuery<? extends Persistent> getQuery(Persistent circuit) {
      ObjectQuery query = null;
      // Starts from the embedded table's current query. When that query already has a where
      // clause, the row-level-security clause is combined with it using and. The rls query is
      // assumed to be non-null.
      query = getTable().getCurrentQuery();

      ObjectQuery rls = _table.getRowLevelSecurity();
      if (query.getWhere() != null) {
        query = query.and(rls.getWhere());
      } else {
        query.setWhere(rls.getWhere());
      }
      query.setName(Message.ALL_RECORDS);
     
      return query;
    }

    /**
     * Overriding this method to return an EditAllRecordsTable instead
     * of a regular table 
     */
    @Override
    protected BaseTable createTable() {
      BaseTable table = new EditAllRecordsTable(_table);
      
      //Hide the row selection column
      table.setRowSelectionColumnVisible(false);

      return table;
    }
  }
}

package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/** 
 * An EditAllRecordsAction is a EditAction which displays options to update generic
 * records and their respective values. To ensure the values are correct the 
 * attributes in the UI are control group objects .
 */
public class EditAllRecordsAction extends EditAction{

  private BaseTable _table;

  /**
   * Creates an EditAllRecordsAction for the specified BusinessObjectDefinition.
   *
   * @param bod The BusinessObjectDefinition for which the action will
   *            provide editing capabilities.
   */
  public EditAllRecordsAction(BusinessObjectDefinition<? extends Persistent> bod) {
    super(bod, Message.EDIT_ALL.append("..."), Message.EDIT_ALL_RECORDS);

  }

  //~ Methods *****************************************************************

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The table is captured at click time so that showDialog and createForm work on the same
    // table.
    _table = getTable();
    showDialog();
  }

  /** 
   * Creates a dialog requesting the update of selected records. No 
   * FormInputControl for Edit All purpose is added
   */
  private void showDialog() {
    //The form cannot be created for an empty list.
    if(_table.getRowCount() > 0){
      /**
       * Iterate through to make sure the object is saved and if not
       * show appropriate message and Error dialog.
       */
      boolean dontContinue = false;
      // Stops at the first unsaved object, shows one error for it and opens no form.
      for(int i = 0; i < _table.getRowCount(); i++){
        if ((_table.getObject(i) != null) && (!_table.getObject(i).isSaved())) {
          new MessageDialog(Message.ERROR, Message.EDIT_ALL_IS_NOT_APPLICABLE_OBJECTS.args(_table.getObject(i)), Buttons.OK).setVisible(true);
          dontContinue = true;
          break;
        }
      }
      if(!dontContinue){
        BaseForm editAllForm = createForm();
        FormDialog formDialog = new FormDialog(editAllForm, Buttons.NONE, true);
        formDialog.setWidth(new Extent(800));
        formDialog.setHeight(new Extent(500));
        // Although a size is set, the dialog opens maximized and non-modal.
        formDialog.setMaximized(true);
        formDialog.setModal(false);
        formDialog.setVisible(true);
      }
    } else{
      new MessageDialog(Message.NO_RECORDS_FOUND, Message.EDIT_ALL_OPTION_IS_NOT_APPLICABLE_ON_AN_EMPTY_TABLE, Buttons.OK).setVisible(true);
    }
  }

  private BaseForm createForm() {
    return ComponentFactory.getInstance().createEditAllRecordsForm(_table);
  }

  /**
   * This method checks if the edit all action should be visible
   * or not in the administration module. When a table is present
   * this follows whether edit all is applicable on that table.
   *
   * @return true if the action should be displayed in the
   *            administration module
   */
  @Override
  public boolean shouldDisplayInAdministrationModule() {
    // With a table, the table alone decides; otherwise the rule from the admin configuration
    // applies.
    if(getTable() != null){
      return getTable().isEditAllApplicable();
    }
    return super.shouldDisplayActionRulesInAdminConfig();
  }
}

/*
 * Shows an event configuration form in an OK/Cancel dialog and applies the edits when OK is
 * pressed. The constructor builds the title from the configurable's label and puts an
 * EventConfigForm in edit mode inside a column. doOK saves through that form before the base
 * dialog finishes.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.app.admin.group.EventConfigForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Column;

public class EventDialog  extends BaseDialog
{
   EventConfigForm _eventConfigForm;

   public EventDialog(BaseForm baseForm, ConfigurableForm form, Configurable configurable, Group group)
   {
      // The configurable must be a FormControl, because both the title and the EventConfigForm
      // cast it.
      super(MessageAdministration.EVENT_CONFIGURATION_EDITOR_FOR.args(((FormControl)configurable).getLabel()),
            1024,
            600,
            true,
            Buttons.OK_CANCEL);
      
      this.setOkButtonLabel(MessageAdministration.OK_AND_APPLY);
      
      Column col = new Column();
      
      _eventConfigForm = new EventConfigForm(baseForm, form, group, (FormControl)configurable);
      _eventConfigForm.setMode(FormMode.EDIT);
           
      col.add(_eventConfigForm);
      
      this.setContent(col);
      this.setEnforceRowSelection(false);
   }
   
   @Override
   public void doOK()
   {     
      // On a validation or application error, the error is shown and the method returns before
      // super.doOK, so the dialog stays open with the user's edits.
      try
      {
         _eventConfigForm.saveChanges();
      }
      catch (ValidationException e)
      {
         new ErrorDialog(e).setVisible(true);
         return;
      }
      catch (RMException e)
      {
         new ErrorDialog(e).setVisible(true);
         return;
      }
      
      super.doOK();  
   }
}

/*
 * Shows a multi-select control inside a modal OK/Cancel dialog and reports the chosen value back
 * as a popup field. Value, mode, required flag and validation are forwarded to the wrapped
 * control, and the popup field itself shows the control's display text for the value.
 */
package com.jalvolio.or.multiselect;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.PopupControl;

import nextapp.echo2.app.Extent;

/**
 * <p>Description: This class is responsible for setting up multi select popup.
 * </p>
 */
public class MultiSelectPopupControl extends PopupControl {
   
   private MultiSelectControl _control;
   public MultiSelectPopupControl(MultiSelectControl multiSelectControl) {
      super(ControlType.POPUP_FORM,Message.BLANK,false);
      _control = multiSelectControl;
   } 

   /**
    * When the dialog closes, a cancel reports the control's last value set and OK reports its
    * current value, so a cancelled edit hands back the earlier selection.
    */
   public void doPopup() {
      MultiSelectPopupDialog multiSelectPopupDialog = new MultiSelectPopupDialog(_control);
      multiSelectPopupDialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
           if ( d.isCanceled() ) {
              notifyPopupClosed(_control.getLastValueSet());
           } else {
             notifyPopupClosed(_control.getValue());
           }
        } 
      });
      multiSelectPopupDialog.setVisible(true);
   }
   
   public void setValue(Object value) {
      _control.setValue(value);
      // The control is updated first because the text shown in the popup field comes from it.
      super.setValue(_control.getDisplayValue(value));
   }
   
   public Object getValue() {
      return _control.getValue();
   }
   
   public void setMode(FormMode mode) {
      super.setMode(mode);
      _control.setMode(mode);
   }
   
   public void setRequired(boolean required) {
      super.setRequired(required);
      // Forwards only once a control has been attached.
      if (_control != null) {
         _control.setRequired(required);
      }
   }
 
   public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
     _control.validateValue(skipRequiredFieldsValidation);
   }
   
   /**
    * This class is responsible for setting up popup form
    */
   private static class MultiSelectPopupForm extends PlainForm {
    
      public MultiSelectPopupForm(MultiSelectControl multiSelectControl) {
         super();
         addGroup(Message.BLANK,1);
         addControl(multiSelectControl);
      } 
   }
   
   /**
    * This class is responsible for setting up popup dialog
    */
   private static class MultiSelectPopupDialog extends FormDialog {
    
      /**
       * The form holds one group with the single control; the dialog is fixed at 820 by 400.
       */
      public MultiSelectPopupDialog(MultiSelectControl multiSelectControl) {
         super(new MultiSelectPopupForm(multiSelectControl),Buttons.OK_CANCEL,true,false);
         setTitle(MessageAdministration.MULTI_SELECT);
         setModal(true);
         setWidth(new Extent(820));
         setHeight(new Extent(400));
      }  
   }
 
}

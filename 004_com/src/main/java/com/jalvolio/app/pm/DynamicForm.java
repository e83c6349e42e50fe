/*
 * Base form for objects whose form layout depends on a type attribute. Changing the type control
 * validates and applies the pending edits to the object. It then asks the object's definition for
 * the form that fits the new type and swaps it in when it differs. The type seen in setObject is
 * remembered so a failed validation can put the control back.
 */
package com.jalvolio.app.pm;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

public abstract class DynamicForm extends BaseForm {

  /**
   * The attribute whose control triggers a form reload when changed.
   */
  private Attribute _typeAttribute;
  /**
   * Type value captured in setObject, used to undo the type change when validation fails.
   */
  private String _lastType;

  protected DynamicForm(BusinessObjectDefinition<? extends Persistent> bod, Message detailsGroupName, Attribute typeAttribute) {
    super((BusinessObjectDefinition)bod);
    _typeAttribute = typeAttribute;
    addGroup(detailsGroupName);

    FormControl type = addControl(typeAttribute);
    type.addActionListener(
      new BaseActionListener() {
        public void actionPerformed(ActionEvent e) {
          doTypeChanged();
        }
      }
    );
  }

  protected void doTypeChanged() {
    reloadForm();
  }

  private void reloadForm() {
    try {
      // Edits must be written into the object before createForm, which picks the form from the
      // object's current state.
      validateControls(true);
      applyChanges();
    } catch (ValidationException e) {
      // Restores the previous type so the control matches the form still on screen; no replacement
      // happens.
      getControl(_typeAttribute).setValue(_lastType);
      ErrorDialog d = new ErrorDialog(e);
      d.setVisible(true);
      return;
    }

    Persistent object = getObject();
    BaseForm newForm = object.getDefinition().createForm(object);
    // The form is replaced only when the new form's ref differs; otherwise the current form stays.
    // The replacement opens in EDIT mode.
    if (!newForm.getRef().equals(getRef())) {
      newForm.setMode(FormMode.EDIT);
      replaceForm(newForm, false);
    }
  }

  public void setObject(Persistent object) {
    super.setObject(object);
    // Assumes the type attribute holds a String; other value types throw ClassCastException.
    _lastType = (String)object.getValue(_typeAttribute);
  }

}

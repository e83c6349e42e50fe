/*
 * Shows a BaseForm in a dialog, listens to it, and can act as its close handler. OK runs a
 * SaveAction and Cancel runs a CancelAction, both bound to the current form. close() calls the
 * form's close, which may call back into closeFormAfter*, where the dialog closes itself.
 * _closeInProgress stops this from running twice. A form replacement reported to the listener only
 * swaps the stored form.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class FormDialog extends BaseDialog implements FormListener, FormCloseHandler, FormContainer {

   /**
    * When true, the dialog becomes the form's close handler, and every post-insert, post-update
    * and post-cancel action is set to CLOSE.
    */
   private boolean _handleFormClose = false;
   private BaseForm _form;
   /**
    * Set during close() so that a close re-entered through the form's callbacks returns at once.
    */
   private boolean _closeInProgress = false;

   public FormDialog(BaseForm form, Buttons buttons, boolean handleFormClose) {
      this(form, buttons, handleFormClose, !form.isViewMode());
   }

   public FormDialog(BaseForm form, Buttons buttons, boolean handleFormClose, boolean maximized) {
      super(form.getTitle(), form.getPreferredWidth(), form.getPreferredHeight(), false, buttons, maximized);
      // The dialog's render id is the form ref plus "dialog", and each button's id is that value
      // plus the button text.
      RenderIdentifierUtil.setRenderId(this, new Message(form.getRef() + "dialog"));
      for (Component c : getInternalDialogPane().getButtons()) {
         if (c instanceof Button) {
            RenderIdentifierUtil.setRenderId(c, new Message(getRenderId() + ((Button)c).getText()));
         }
      }
      _handleFormClose = handleFormClose;
      // This replaces the maximized flag passed to the superclass with the form's own preference.
      setMaximized(form.prefersMaximized());
      getInternalDialogPane().setBackground((Color)Application.getInstance().getStyledProperty(StyledProperty.FORM_BACKGROUND));
      setForm(form);
   }

   public BaseForm getForm() {
      return _form;
   }

   @Override
   public void doCancel() {
      // Cancel runs through a CancelAction as if it had been clicked, so the form's normal cancel
      // handling applies.
      CancelAction cancel = new CancelAction(_form.getBusinessObjectDefinition());
      cancel.setForm(_form);
      cancel.actionPerformed(new ActionEvent(this, "actionPerformed"));
   }

   @Override
   public void doOK() {
      SaveAction save = new SaveAction(_form.getBusinessObjectDefinition());
      save.setForm(_form);
      try {
         // Validation reasons are joined one per line into one message dialog, and other failures
         // show an error dialog; in every failure case the dialog stays open.
         save.doSave();
      } catch (ValidationException e) {
         MessageBuffer text = new MessageBuffer();
         for (Message reason : e.getReasons()) {
            if (text.length() > 0) {
               text.append("\n");
            }
            text.append(reason);
         }
         new MessageDialog(Message.ERROR, text.toString(), Buttons.OK).setVisible(true);
      } catch (PersistenceException e) {
         new ErrorDialog(e).setVisible(true);
      } catch (RMException e) {
         new ErrorDialog(e).setVisible(true);
      }
   }

   @Override
   public void closeFormAfterCancel(BaseForm form) {
      super.close();
   }

   @Override
   public void closeFormAfterSave(BaseForm form) {
      // Marks the dialog as not cancelled before closing, which the cancel path does not do.
      _cancelled = false;
      super.close();
   }

   @Override
   public void closeFormAfterDelete(BaseForm form) {
      _cancelled = false;
      super.close();
   }

   @Override
   public void setForm(BaseForm form) {
      // The previous form's listener is detached so its events no longer reach this dialog.
      if (_form != null) {
         _form.removeListener(this);
      }
      _form = form;
      _form.addListener(this);
      form.getIcon();
      if (_handleFormClose) {
         form.setCloseHandler(this);
         form.setPostCancelInsertAction(BaseForm.PostCancelInsertAction.CLOSE);
         form.setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.CLOSE);
         form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
         form.setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);
      }
      // With any buttons other than NONE or CANCEL, the form is put into EDIT mode.
      if (getButtons() != Buttons.NONE && getButtons() != Buttons.CANCEL) {
         form.setMode(FormMode.EDIT);
      }

      setContent(form);
   }

   @Override
   public void close() {
      if (_closeInProgress) {
         return;
      }
      // Closing a dialog that is not visible throws.
      if (!isVisible()) {
         throw new RMRuntimeException();
      }
      _closeInProgress = true;

      // The form's close may already close the dialog through the close handler, so super.close
      // runs only if the dialog is still visible.
      _form.close();
      if (isVisible()) {
         super.close();
      }

      _closeInProgress = false;
   }

   @Override
   public void formSaved(BaseForm form) {
      // The title is read again from the form after a save.
      setTitle(form.getTitle());
   }

   @Override
   public void formCancelled(BaseForm form) {
   }

   @Override
   public void formDeleted(BaseForm form) {
   }

   @Override
   public void formObjectSet(BaseForm form) {
   }

   @Override
   public void formReplaced(BaseForm oldForm, BaseForm newForm) {
      // Only the stored form changes; listener registration and dialog content are left as they
      // were.
      _form = newForm;
   }

   @Override
   public void formModeChanged(BaseForm form) {
   }

   @Override
   public void formRelatedDataChanged(BaseForm form) {
   }
}

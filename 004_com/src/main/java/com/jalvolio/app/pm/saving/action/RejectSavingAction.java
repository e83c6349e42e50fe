/*
 * Rejects the selected Saving records after the user enters comments in a prompt. Confirming the
 * prompt marks each selected Saving rejected and commits it. It then logs the status change with
 * the comments as a field-tracking entry and fires the data-action workflows for that record.
 * Finally, it refreshes the table the action sits on, or closes the form if there is no table.
 */
package com.jalvolio.app.pm.saving.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**Rejects a Saving.
 */
public class RejectSavingAction extends DataAction {
   
   /**
    * Only the Saving's approver may use this action, and only while the status is pending, as
    * enforced by the base rule.
    */
   public RejectSavingAction() {
      super(Saving.DEFINITION, Message.REJECT, Message.REJECT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "reject"), true, true);
      // set Access Rules
      setBaseRule(Saving.APPROVER.isEqualTo(RuntimeParameter.USER).and(Saving.STATUS.isEqualTo("pending")));
   }
   
    @Override
    public void actionPerformed(ActionEvent e) {
        PromptDialog prompt = new PromptDialog(MessagePGM.REJECT_OBJECT.args(Saving.DEFINITION.getName()),
                           ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
        prompt.addListener(new DialogListener() {
          @Override
        public void dialogClosed(BaseDialog d) {
            // Cancel leaves every selected Saving unchanged.
            if (!d.isCanceled()) {
               // reject the selected savings
               rejectSaving(((PromptDialog)d).getEnteredText());
            }
         }
      });
      prompt.setVisible(true);
   }

   /**
    * Commits happen per saving, so a failure on one shows an error dialog and stops the loop.
    * Earlier rejections remain saved, and neither refresh nor close runs.
    */
   private void rejectSaving(String comments) {
      try {
         for (Persistent object : getSelectedObjects()) {
            rejectSaving((Saving)object, comments);
         }
         if (getTable() != null) {
            getTable().refresh();
         } else {
            if (getForm() != null) {
               getForm().close();
            }
         }
      } catch (PersistenceException e) {
         new ErrorDialog(e).setVisible(true);
      }
   }

   private void rejectSaving(Saving saving, String comments) throws PersistenceException {
      // The old status is captured before setRejected so the tracking entry records the move, for
      // example from pending to the rejected status. The record is committed before tracking and
      // workflows run.
      String oldStatus = saving.getStatus();
      saving.setRejected();
      saving.commit();
      createFieldTracking(saving, Saving.STATUS, oldStatus, saving.getStatus(), new Message(comments));
      triggerDataActionWorkflows(saving);
   }
}

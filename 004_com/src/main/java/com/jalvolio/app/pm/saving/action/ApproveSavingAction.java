/*
 * Approves the selected Saving records after asking the user for comments. The action opens a
 * prompt dialog. On OK, each selected Saving is set approved and committed, its status change is
 * recorded with the comments, and data-action workflows are triggered. After that, the owning
 * table is refreshed, or the owning form is closed when there is no table.
 */
package com.jalvolio.app.pm.saving.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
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

/**Approves a Saving*/
public class ApproveSavingAction extends DataAction {
   
   /**
    * The base rule offers this action only when the current user is the Saving's approver and its
    * status is pending.
    */
   public ApproveSavingAction() {
      super(Saving.DEFINITION, Message.APPROVE, Message.APPROVE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "approve"), true, true);
      // set Access Rules
      setBaseRule(Saving.APPROVER.isEqualTo(RuntimeParameter.USER).and(Saving.STATUS.isEqualTo("pending")));
   }
   
    @Override
    public void actionPerformed(ActionEvent e) {
        PromptDialog prompt = new PromptDialog(MessageVSM.APPROVE_OBJECT.args(Saving.DEFINITION.getName()),
                           ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
        prompt.addListener(new DialogListener() {
          @Override
        public void dialogClosed(BaseDialog d) {
            // A canceled prompt approves nothing and leaves the selection untouched.
            if (!d.isCanceled()) {
               // approve the selected savings
               approveSaving(((PromptDialog)d).getEnteredText());
            }
         }
      });
      prompt.setVisible(true);
   }

   /**
    * Each saving is committed separately. A PersistenceException stops the loop and shows an error
    * dialog, while savings approved before it stay committed and no refresh or close happens.
    */
   private void approveSaving(String comments) {
      try {
         for (Persistent object : getSelectedObjects()) {
            approveSaving((Saving)object, comments);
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

   private void approveSaving(Saving saving, String comments) throws PersistenceException {
      // The status is read before setApproved so that the tracking entry can hold both values: for
      // example, from pending to whatever status setApproved sets. The commit comes before
      // tracking and workflows run.
      String oldStatus = saving.getStatus();
      saving.setApproved();
      saving.commit();
      createFieldTracking(saving, Saving.STATUS, oldStatus, saving.getStatus(), new Message(comments));
      triggerDataActionWorkflows(saving);
   }
}

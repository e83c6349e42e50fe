/*
 * Offers an approve command for the supplier shown on a form. It asks a yes/no question, and on
 * confirmation approves the supplier, records tracking, triggers workflows and refreshes the form
 * and its source records tab. If approval throws, an error dialog is shown and the refresh is
 * skipped.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ApproveSupplierAction extends DataAction {

  public ApproveSupplierAction() {
    super(Supplier.DEFINITION, Message.APPROVE.append("..."), MessageVSM.APPROVE_SUPPLIER,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "approve"), false, true);
  }

  @Override
  public void resetState() {
    super.resetState();
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      if (supplier != null) {
        // All three conditions must hold; for example, an unapproved duplicate keeps the action
        // hidden. Outside a form, visibility is whatever super.resetState set.
        setVisible(!supplier.isApproved() && !supplier.isDuplicate() && !supplier.isDiscontinued());
      }
    }
  }

  public void actionPerformed(ActionEvent event) {
    MessageDialog promptDialog = new MessageDialog(
        MessageVSM.APPROVE_OBJECT.args(Supplier.DEFINITION.getName()),
        MessageVSM.APPROVE_OBJECT.args(Supplier.DEFINITION.getName() + "?"),
        Buttons.YES_NO);

    promptDialog.addListener(new DialogListener() {
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          try {
            // Cancelling the dialog skips both calls.
            performAction();
            doRefresh();
          } catch (RMException e) {
            new ErrorDialog(e).setVisible(true);
            return;
          }
        }
      }
    });
    promptDialog.setVisible(true);
  }

  public void doRefresh() {
    BaseForm form = getForm();
    if (form != null) {
      // Only form views are refreshed; with no form this method does nothing.
      form.doRefresh();
      // Sets the refresh  to the Source Tab
      RelatedTableTab sourceSuppliersTab = (RelatedTableTab) form.getRelatedTab(Supplier.SOURCE_RECORDS);
      if ((sourceSuppliersTab != null) && (sourceSuppliersTab.getTable() != null)) {
        sourceSuppliersTab.getTable().refresh();
      }
    }
  }

  @Override
  public void performAction() throws RMException {
    // With no form nothing is approved, and the following doRefresh also has nothing to do.
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      SupplierManager.getInstance().approve(supplier, Boolean.TRUE);
      createDataActionTracking(supplier, MessageVSM.APPROVED);
      triggerDataActionWorkflows(supplier);
    }
  }
}

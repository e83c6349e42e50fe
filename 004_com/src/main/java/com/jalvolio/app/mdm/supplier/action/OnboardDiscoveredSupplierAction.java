/*
 * Asks for confirmation, then hands each selected supplier in turn to the supplier manager and
 * reports the outcome in a dialog. On confirmation the table is refreshed whether onboarding
 * succeeded or failed; cancelling changes nothing.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Takes the suppliers selected in the discovery results into the program: each is enriched through
 * its discovery provider, stored active in the provider's data source and run through the data
 * source's master rules.
 */
@SuppressWarnings("serial")
public class OnboardDiscoveredSupplierAction extends DataAction {

  public OnboardDiscoveredSupplierAction() {
    super(Supplier.DEFINITION, MessageVSM.ONBOARD_DISCOVERED_SUPPLIER,
        MessageVSM.ONBOARD_DISCOVERED_SUPPLIER_DESC.args(Supplier.DEFINITION.getPlural()),
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), true, false);
  }

  public void actionPerformed(ActionEvent event) {
    // Read before the dialog opens, so the listener works on this selection even if the user's
    // selection changes while the prompt is shown.
    final List<Persistent> suppliers = getSelectedObjects();
    MessageDialog prompt = new MessageDialog(MessageVSM.ONBOARD_DISCOVERED_SUPPLIER,
        MessageVSM.ONBOARD_DISCOVERED_SUPPLIER_CONFIRM_PROMPT.args(Supplier.DEFINITION.getPlural()), Buttons.YES_NO);
    prompt.addListener(new DialogListener() {
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          try {
            // The first exception ends the loop, so the suppliers after the failing one are not
            // onboarded in this run.
            for (Persistent supplier : suppliers) {
              SupplierManager.getInstance().enrichAndOnboardDiscoveredSupplier((Supplier) supplier);
            }
            // Only reached when no supplier failed, so the count is the size of the whole
            // selection.
            new MessageDialog(MessageVSM.ONBOARD_DISCOVERED_SUPPLIER, MessageVSM.ONBOARD_DISCOVERED_SUPPLIER_SUCESSFULLY
                .args(suppliers.size(), Supplier.DEFINITION.getName()), Buttons.OK).setVisible(true);
          }
          catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
          }
          // Runs after both the success and the error dialog.
          refresh();
        }
      }
    });
    prompt.setVisible(true);
  }
}

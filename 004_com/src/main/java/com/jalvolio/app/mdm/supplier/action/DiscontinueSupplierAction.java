/*
 * Lets a user discontinue suppliers, either one supplier on its form or the selected rows of a
 * supplier table. resetState shows the action on a form when the supplier allows discontinuing. On
 * a table it enables the action only off the discontinued view and when every selected row allows
 * it. actionPerformed shows a convert-to-top-level prompt when a form's supplier has active
 * children; otherwise it shows a yes/no dialog whose text warns about master suppliers. A
 * confirmed dialog runs performAction, which discontinues the suppliers and their duplicates, and
 * then doRefresh.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.ConvertToTopLevelSupplierPromptDialog;
import com.jalvolio.app.mdm.supplier.SupplierForm;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.app.mdm.supplier.SupplierTable;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableUtil;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class DiscontinueSupplierAction extends DataAction {

  public DiscontinueSupplierAction() {
    super(Supplier.DEFINITION,
        MessageVSM.DISCONTINUE,
        MessageVSM.DISCONTINUE_SUPPLIER_DESCRIPTION.args(Supplier.DEFINITION.getName()),
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "discontinue"),
        false, true);
    // Passes a rule to DataAction matching records whose RECORD_STATE equals 0; how the base class
    // applies it is defined there.
    setBaseRule(Supplier.RECORD_STATE.isEqualTo(0));
  }

  @Override
  public void resetState() {
    super.resetState();
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      if (supplier != null) {
        setVisible(supplier.isDiscontinueAllowed());
      }
    } else if (getTable() != null) {
      // Unlike activation, the table branch starts enabled and never changes visibility.
      setEnabled(true);
      Collection<Persistent> selectedObjects = getTable().getSelectedObjects();
      if (selectedObjects.size() >= 1) {
        for (Persistent object : selectedObjects) {
          Supplier supplier = (Supplier) object;
          // The cast requires the table to be a SupplierTable.
          SupplierTable supplierTable = (SupplierTable) getTable();
          // The view test does not depend on the row, so on the discontinued view any non-empty
          // selection is disabled at its first row. Elsewhere the first row that disallows
          // discontinuing disables the action.
          if (supplierTable.getRowLevelSecurity().getName().equals(MessageVSM.DISCONTINUED) || !supplier.isDiscontinueAllowed()) {
            setEnabled(false);
            return;
          }
        }
      } else {
        // An empty selection disables the action.
        setEnabled(false);
      }
    }
  }

  public void actionPerformed(ActionEvent event) {
    BaseForm form = getForm();
    // The prompt is only built on a form, so a table selection always gets the plain confirmation.
    ConvertToTopLevelSupplierPromptDialog convertToTopLevelPromptDialog = null;
    //Is action executed on the form
    if (form != null) {
      Supplier supplier = (Supplier) form.getObject();
      //If it's a Master Supplier
      if (supplier.isMaster()) {
        //Check for any active children
        if (supplier.hasActiveChildren()) {
          convertToTopLevelPromptDialog = new ConvertToTopLevelSupplierPromptDialog(MessageVSM.DISCONTINUE_SUPPLIER_MASTER_WITH_CHILDREN_PROMPT.args(Supplier.DEFINITION.getName()), false);
        }
        //If not a Master Supplier
      } else {
        //Check for any active children
        if (supplier.hasActiveChildren()) {
          convertToTopLevelPromptDialog = new ConvertToTopLevelSupplierPromptDialog(MessageVSM.DISCONTINUE_SUPPLIER_WITH_CHILDREN_PROMPT.args(Supplier.DEFINITION.getName()), false);
        }
      }
    }
    if (convertToTopLevelPromptDialog != null) {
      convertToTopLevelPromptDialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog dialog) {
          if (!dialog.isCanceled()) {
            try {
              // Cancelling does nothing. If performAction throws, the refresh is skipped and the
              // error is shown.
              performAction();
              doRefresh();
            } catch (RMException e) {
              new ErrorDialog(e).setVisible(true);
              return;
            }
          }
        }
      });
      convertToTopLevelPromptDialog.setVisible(true);
    } else {
      // The dialog body depends on whether masters are involved; see getConfirmationMessage.
      Message confirmation = getConfirmationMessage();

      MessageDialog promptDialog = new MessageDialog(
          MessageVSM.DISCONTINUE_OBJECT.args(Supplier.DEFINITION.getName()),
          confirmation, Buttons.YES_NO);

      promptDialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
          if (!d.isCanceled()) {
            try {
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
  }

  public void doRefresh() {
    BaseForm form = getForm();
    if (form != null) {
      form.doRefresh();
      // Sets the refresh  to the Source Tab
      RelatedTableTab sourceSuppliersTab = (RelatedTableTab) form.getRelatedTab(Supplier.SOURCE_RECORDS);
      if ((sourceSuppliersTab != null) && (sourceSuppliersTab.getTable() != null)) {
        sourceSuppliersTab.getTable().refresh();
      }
      // Sets the refresh  to the Contact Tab
      RelatedTableTab contactSuppliersTab = (RelatedTableTab) form.getRelatedTab(SupplierForm.SupplierContactsTab.class);
      if ((contactSuppliersTab != null) && (contactSuppliersTab.getTable() != null)) {
        contactSuppliersTab.getTable().getDataAction(ActivateUserAction.class).setVisible(false);
        contactSuppliersTab.getTable().removeInsertAction();
        contactSuppliersTab.getTable().removeDeleteAction();
      }
      // When a table listing this object exists, the form is closed and that table is refreshed;
      // otherwise the form stays open.
      BaseTable table = TableUtil.getTable(form.getObject());
      if (table != null) {
        form.close();
        table.refresh();
      }
    } else if (getTable() != null) {
      getTable().refresh();
      // Clearing the selection makes the next resetState disable the action.
      getTable().clearSelection();
    }
  }

  /**
   * Builds the dialog text from the form object or the table selection, and returns null if there
   * is neither. For example, three selected rows that include a master give the in-selection
   * notice, the master warning and the confirmation. A single master gives the warning and the
   * confirmation, and no master gives the confirmation alone.
   */
  private Message getConfirmationMessage() {
    Message confirmation = null;
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      if (supplier.isMaster()) {
        confirmation = MessageVSM.DISCONTINUE_SUPPLIER_MASTER_WARNING.args(Supplier.DEFINITION.getName()).append("\n\n").
            append(MessageVSM.DISCONTINUE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName()));
      } else {
        confirmation = MessageVSM.DISCONTINUE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName());
      }
    } else if (getTable() != null) {
      List<Persistent> selected = getTable().getSelectedObjects(true);
      boolean isMasterIncluded = false;
      // The scan stops at the first master, since one is enough to choose the warning text.
      for (Persistent p : selected) {
        Supplier sup = (Supplier) p;
        if (sup.isMaster()) {
          isMasterIncluded = true;
          break;
        }
      }
      // args is applied after the first two parts are joined, so the name fills the combined
      // message.
      if (isMasterIncluded && selected.size() > 1) {
        confirmation = MessageVSM.DISCONTINUE_SUPPLIER_MASTER_IN_SELECTION
            .append("\n\n").append(MessageVSM.DISCONTINUE_SUPPLIER_MASTER_WARNING).
            args(Supplier.DEFINITION.getName()).
            append("\n\n").append(MessageVSM.DISCONTINUE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName()));
      } else if (isMasterIncluded) {
        confirmation = MessageVSM.DISCONTINUE_SUPPLIER_MASTER_WARNING.args(Supplier.DEFINITION.getName()).append("\n\n").
            append(MessageVSM.DISCONTINUE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName()));
      } else {
        confirmation = MessageVSM.DISCONTINUE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName());
      }
    }
    return confirmation;
  }

  @Override
  public void performAction() throws RMException {
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      SupplierManager.getInstance().discontinue(supplier);
      createDataActionTracking(supplier, MessageVSM.DISCONTINUED);
      triggerDataActionWorkflows(supplier);
      //Discontinue duplicates if any
      discontinueDuplicates(supplier);
    } else if (getTable() != null) {
      List<Persistent> selectedObjects = getTable().getSelectedObjects();
      // The whole selection goes to the manager in one call. Tracking, workflows and duplicates
      // then run only for rows that are Suppliers.
      SupplierManager.getInstance().discontinue(selectedObjects);
      for (Persistent supplier : selectedObjects) {
        if (supplier instanceof Supplier) {
          createDataActionTracking((Supplier) supplier, MessageVSM.DISCONTINUED);
          triggerDataActionWorkflows((Supplier) supplier);
          //Discontinue duplicates if any
          discontinueDuplicates((Supplier) supplier);
        }
      }
    }
  }

  /**
   * Looks at direct duplicates only, skipping any that disallow discontinuing or are already
   * discontinued. An exception stops the loop and propagates to the caller.
   */
  private void discontinueDuplicates(Supplier supplier) throws RMException {
    Set<Supplier> duplicates = supplier.getDuplicates();
    for (Supplier duplicate : duplicates) {
      //discontinue only if the duplicate mdm is not in a discontinued state.
      if (duplicate.isDiscontinueAllowed() && !duplicate.isDiscontinued()) {
        SupplierManager.getInstance().discontinue(duplicate);
        createDataActionTracking(duplicate, MessageVSM.DISCONTINUED);
        triggerDataActionWorkflows(duplicate);
      }
    }
  }
}

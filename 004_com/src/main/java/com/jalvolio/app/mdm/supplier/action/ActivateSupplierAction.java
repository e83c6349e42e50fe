/*
 * Lets a user reactivate suppliers, either one supplier on its form or the selected rows of a
 * supplier table. resetState sets visibility and enablement. On a form it follows the supplier's
 * own activate rule. On a table the action is shown only on the discontinued view, and enabled
 * only when every selected supplier allows activation. actionPerformed asks for confirmation and,
 * unless the dialog is cancelled, runs performAction and then doRefresh. performAction activates
 * the suppliers, records tracking, triggers workflows and then reactivates their discontinued
 * duplicates.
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
import com.jalvolio.or.ObjectQuery;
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

public class ActivateSupplierAction extends DataAction {

  /**
   * The tooltip is the activate-objects message filled with the supplier type name.
   */
  public ActivateSupplierAction() {
    super(Supplier.DEFINITION,
        Message.ACTIVATE,
        Message.ACTIVATE_OBJECTS.args(Supplier.DEFINITION.getName()),
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"),
        false, true);
  }

  @Override
  public void resetState() {
    super.resetState();
    // On a form only visibility changes; enablement stays as super.resetState left it, and a null
    // form object leaves visibility untouched.
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      if (supplier != null) {
        setVisible(supplier.isActivateAllowed());
      }
    } else if (getTable() != null) {
      // The table branch starts hidden and disabled, so any table that is not the discontinued
      // view, or has no row-level security query, never offers the action.
      setEnabled(false);
      setVisible(false);
      ObjectQuery<? extends Persistent> tableQuery = getTable().getRowLevelSecurity();
      if (tableQuery != null) {
        // Matching the query name to the DISCONTINUED message is what limits the action to the
        // discontinued listing.
        boolean isDiscontinuedTable = tableQuery.getName().equals(MessageVSM.DISCONTINUED);
        if (isDiscontinuedTable) {
          setVisible(true);
          setEnabled(true);
          Collection<Persistent> selectedObjects = getTable().getSelectedObjects();
          // An empty selection leaves the action visible but disabled.
          if (selectedObjects.size() >= 1) {
            for (Persistent object : selectedObjects) {
              Supplier supplier = (Supplier) object;
              // For a table that is not a SupplierTable the rows are not checked, so the action
              // stays enabled.
              if (getTable() instanceof SupplierTable) {
                SupplierTable supplierTable = (SupplierTable) getTable();
                // The first row that disallows activation disables the action and ends the scan.
                // With three rows selected and the second not allowed, only two are checked.
                if (supplierTable.getRowLevelSecurity().getName().equals(MessageVSM.DISCONTINUED) && supplier.isActivateAllowed()) {
                  continue;
                } else {
                  setEnabled(false);
                  return;
                }
              }
            }
          } else {
            setEnabled(false);
          }
        }
      }
    }
  }

  public void actionPerformed(ActionEvent event) {
    // The prompt is only built on a form, so activation from a table always uses the plain yes/no
    // dialog.
    ConvertToTopLevelSupplierPromptDialog convertToTopLevelPromptDialog = null;
    //Is action executed on the form
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      //If it's a Master Supplier
      if (supplier.isMaster()) {
        //Check if it's parent is active
        if ((supplier.getParent() != null) && (!supplier.isParentActive())) {
          convertToTopLevelPromptDialog = new ConvertToTopLevelSupplierPromptDialog(MessageVSM.ACTIVATE_SUPPLIER_MASTER_WITH_CHILDREN_PROMPT.args(Supplier.DEFINITION.getName()), true);
        }
        //If not a Master Supplier
      } else {
        //Check if it's parent is active
        if ((supplier.getParent() != null) && (!supplier.isParentActive())) {
          convertToTopLevelPromptDialog = new ConvertToTopLevelSupplierPromptDialog(MessageVSM.ACTIVATE_SUPPLIER_WITH_CHILDREN_PROMPT.args(Supplier.DEFINITION.getName()), true);
        }
      }
    }
    if (convertToTopLevelPromptDialog != null) {
      convertToTopLevelPromptDialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog dialog) {
          // performAction runs before doRefresh so the refreshed views show the new state. If it
          // throws, the refresh is skipped and the error is shown instead.
          if (!dialog.isCanceled()) {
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
      convertToTopLevelPromptDialog.setVisible(true);
    } else {
      // The title comes from ACTIVATE_THIS_OBJECTS and the body from ACTIVATE_SUPPLIER_CONFIRM,
      // both filled with the supplier type name.
      MessageDialog promptDialog = new MessageDialog(Message.ACTIVATE_THIS_OBJECTS.args(Supplier.DEFINITION.getName()),
          MessageVSM.ACTIVATE_SUPPLIER_CONFIRM.args(Supplier.DEFINITION.getName()), Buttons.YES_NO);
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
        // Assumes the contact table carries an ActivateUserAction, since the lookup result is used
        // without a null check.
        contactSuppliersTab.getTable().getDataAction(ActivateUserAction.class).setVisible(false);
        contactSuppliersTab.getTable().removeInsertAction();
        contactSuppliersTab.getTable().removeDeleteAction();
      }
      // When a table listing this object exists, the form is closed and that table is refreshed so
      // the list reflects the new state; otherwise the form stays open.
      BaseTable table = TableUtil.getTable(form.getObject());
      if (table != null) {
        form.close();
        table.refresh();
      }
    } else if (getTable() != null) {
      getTable().refresh();
      // Clearing the selection means the next resetState sees an empty selection and disables the
      // action.
      getTable().clearSelection();
    }
  }

  @Override
  public void performAction() throws RMException {
    if (getForm() != null) {
      Supplier supplier = (Supplier) getForm().getObject();
      SupplierManager.getInstance().activate(supplier);
      createDataActionTracking(supplier, MessageVSM.ACTIVATED);
      triggerDataActionWorkflows(supplier);
      //Activate duplicates if any
      activateDuplicates(supplier);
    } else if (getTable() != null) {
      List<Persistent> selectedObjects = getTable().getSelectedObjects();
      // The whole selection goes to the manager in one call. Tracking, workflows and duplicates
      // then run row by row, only for rows that are Suppliers.
      SupplierManager.getInstance().activate(selectedObjects);
      for (Persistent supplier : selectedObjects) {
        if (supplier instanceof Supplier) {
          createDataActionTracking((Supplier) supplier, MessageVSM.ACTIVATED);
          triggerDataActionWorkflows((Supplier) supplier);
          //Activate duplicates if any
          activateDuplicates((Supplier) supplier);
        }
      }
    }
  }

  /**
   * Looks at direct duplicates only; duplicates of duplicates are not visited. An exception stops
   * the loop, leaves the remaining duplicates untouched and reaches the dialog listener's error
   * dialog.
   */
  private void activateDuplicates(Supplier supplier) throws RMException {
    Set<Supplier> duplicates = supplier.getDuplicates();
    for (Supplier duplicate : duplicates) {
      //activate only if the duplicate is in a discontinued state.
      if (duplicate.isDiscontinued()) {
        SupplierManager.getInstance().activate(duplicate);
        createDataActionTracking(duplicate, MessageVSM.ACTIVATED);
        triggerDataActionWorkflows(duplicate);
      }
    }
  }
}

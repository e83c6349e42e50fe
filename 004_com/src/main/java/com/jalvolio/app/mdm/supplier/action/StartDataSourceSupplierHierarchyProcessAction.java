package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Starts the workflows configured on this action for a data source supplier whose parent has no master
 * record yet, so the hierarchy can be resolved by hand before the supplier is mastered.
 * It is run by the data source rules, not shown on tables or forms.
 */
@SuppressWarnings("serial")
public class StartDataSourceSupplierHierarchyProcessAction extends DataAction {

  public StartDataSourceSupplierHierarchyProcessAction() {
    // The same text serves as name and description.
    super(Supplier.DEFINITION, MessageVSM.START_SUPPLIER_HIERARCHY_WORKFLOW.args(Supplier.DEFINITION.getName()),
        MessageVSM.START_SUPPLIER_HIERARCHY_WORKFLOW.args(Supplier.DEFINITION.getName()),
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), false, false);
  }

  /**
   * Records the action on the supplier, commits and runs the workflows of this action for it.
   */
  public void startWorkflow(Supplier supplier) throws PersistenceException {
    // Tracking comes first; if creating it fails, no workflow is started.
    createDataActionTracking(supplier, MessageVSM.START_SUPPLIER_HIERARCHY_WORKFLOW.args(Supplier.DEFINITION.getName()));
    triggerDataActionWorkflows(supplier);
  }

  /**
   * Always throws, so it must not be wired to a button.
   */
  public void actionPerformed(ActionEvent event) {
    // Not shown on tables or forms; startWorkflow is the only way this action runs.
    throw new UnsupportedOperationException("This action is started by the data source rules only.");
  }
}

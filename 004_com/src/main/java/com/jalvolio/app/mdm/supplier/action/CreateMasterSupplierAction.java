package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.MasterSupplierCreateWizardDialog;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRule;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleProcessor;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterStatus;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceRule.RuleType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Creates master records for data source suppliers that have none. For one supplier the create
 * master wizard opens, to review the master data and the closest existing masters first; for
 * several selected suppliers a master is created for each, as the automatic master rule does.
 * <p>
 * Whether a user may run this action also tells a data steward from a data requestor.
 */
@SuppressWarnings("serial")
public class CreateMasterSupplierAction extends DataAction {

  /**
   * Supplier values not carried over to the new master: its identity, its data source links and
   * the values the master keeps for itself.
   */
  private static final List<String> NOT_COPIED = Arrays.asList(new String[] {"id", "vsmId", "dataSourceAppId",
      "linkingStatus", "primarySource", "status", "recordState", "score", "masterCompanyName", "createdBy",
      "creationDate", "modifiedBy", "modificationDate", "ownerAccount"});

  /**
   * The supplier to master when the action belongs to one supplier rather than to a selection.
   */
  private Supplier _targetMasterSupplier;

  public CreateMasterSupplierAction() {
    super(Supplier.DEFINITION, MessageVSM.CREATE_MASTER, MessageVSM.CREATE_MASTER_DESCRIPTION,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"), true, true);
  }

  /**
   * Makes the action create the master of this supplier, whatever is selected.
   */
  public void setTargetMasterSupplier(Supplier supplier) {
    _targetMasterSupplier = supplier;
  }

  /**
   * Enabled when every supplier concerned can get a master: an active data source record not yet
   * mastered.
   */
  @Override
  public void resetState() {
    super.resetState();
    // A target supplier overrides the table selection.
    List<Supplier> suppliers = getSuppliersToMaster();
    // All or nothing: an empty list, or a single supplier that cannot be mastered, disables the
    // action.
    boolean enabled = !suppliers.isEmpty();
    for (Supplier supplier : suppliers) {
      if (!canBeMastered(supplier)) {
        enabled = false;
        break;
      }
    }
    setEnabled(enabled);
  }

  public void actionPerformed(ActionEvent event) {
    // Final because the dialog listener reads it. The list is taken at click time and is not read
    // again when the prompt closes.
    final List<Supplier> suppliers = getSuppliersToMaster();
    if (suppliers.isEmpty()) {
      return;
    }
    // A single supplier goes to the wizard with an unsaved candidate, so nothing is stored until
    // the user confirms there.
    if (suppliers.size() == 1) {
      Supplier source = suppliers.get(0);
      List<Supplier> sources = new ArrayList<Supplier>();
      sources.add(source);
      MasterSupplierCreateWizardDialog wizard = new MasterSupplierCreateWizardDialog(getTable(), createMasterCandidate(source), sources, false);
      wizard.setVisible(true);
      return;
    }

    MessageDialog prompt = new MessageDialog(MessageVSM.CREATE_MASTER,
        MessageVSM.CREATE_MASTER_PROMPT.args(Supplier.DEFINITION.getPlural()), Buttons.YES_NO);
    prompt.addListener(new DialogListener() {
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          try {
            // Runs only after the user answers yes.
            int created = createMasters(suppliers);
            Message message = created == 1 ? MessageVSM.MASTER_RECORD_CREATED.args(Supplier.DEFINITION.getName())
                : MessageVSM.MASTER_RECORDS_CREATED.args(created, Supplier.DEFINITION.getPlural());
            new MessageDialog(MessageVSM.CREATE_MASTER, message, Buttons.OK).setVisible(true);
          }
          catch (RMException e) {
            new ErrorDialog(e).setVisible(true);
          }
          // Refreshes after success and after failure alike, so the table shows any masters
          // committed before an error.
          refresh();
        }
      }
    });
    prompt.setVisible(true);
  }

  /**
   * Creates a master for each supplier the way the automatic master rule does. A supplier whose
   * parent has no master yet gets none.
   *
   * @return the number of masters created
   */
  private int createMasters(List<Supplier> suppliers) throws RMException {
    int created = 0;
    for (Supplier supplier : suppliers) {
      try {
        SupplierMasterRule rule = SupplierMasterRuleProcessor.getInstance().getRule(RuleType.CREATE_MASTER_SUPPLIER);
        SupplierMasterStatus status = rule.apply(supplier);
        // A null status, or one without a supplier, means no master: nothing is tracked or
        // counted, and the loop goes on.
        if (status != null && status.getSupplier() != null) {
          createDataActionTracking(supplier, MessageVSM.MASTER_RECORD_CREATED.args(Supplier.DEFINITION.getName()));
          // Commits each supplier on its own, so a later failure does not undo earlier masters.
          PersistenceService.getInstance().commit();
          created++;
        }
      }
      catch (RMException e) {
        throw e;
      }
      catch (Exception e) {
        // Other exceptions are wrapped, so the caller handles only RMException.
        throw new RMException(e);
      }
    }
    return created;
  }

  /**
   * A new, unsaved master record holding the values of the source supplier; the wizard lets the
   * user review it before it is saved.
   */
  private static Supplier createMasterCandidate(Supplier source) {
    Supplier master = Supplier.DEFINITION.newInstance();
    for (Attribute attribute : Supplier.DEFINITION.getAttributes()) {
      // Collections and references to other business objects are not copied; only plain values
      // reach the master.
      if (attribute.isCollection() || attribute.getType() instanceof BusinessObjectDefinition
          || NOT_COPIED.contains(attribute.getName())) {
        continue;
      }
      master.setValue(attribute, source.getValue(attribute));
    }
    // Set after the copy, so these values override anything the loop would have carried over.
    master.setDataSource(DataSource.getMaster());
    master.setStatus("Active");
    master.setRecordState(0);
    master.setLastUpdatedSourceRecord(source);
    return master;
  }

  private List<Supplier> getSuppliersToMaster() {
    List<Supplier> suppliers = new ArrayList<Supplier>();
    if (_targetMasterSupplier != null) {
      suppliers.add(_targetMasterSupplier);
      return suppliers;
    }
    List<Persistent> selected = getSelectedObjects();
    if (selected != null) {
      for (Persistent object : selected) {
        if (object != null) {
          // Every selected row is cast to Supplier; null rows are skipped.
          suppliers.add((Supplier) object);
        }
      }
    }
    return suppliers;
  }

  private static boolean canBeMastered(Supplier supplier) {
    return supplier.isSaved() && !supplier.isMaster() && supplier.getVsmId() == null
        && supplier.getMasterRecord() == null && !supplier.isDiscontinued();
  }
}

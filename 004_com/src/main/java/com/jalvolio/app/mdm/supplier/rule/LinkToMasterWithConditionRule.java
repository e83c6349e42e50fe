/*
 * Links a source supplier to a master supplier found in the master data source through the rule's
 * trusted attributes, and reports LINKED_TO_MASTER. Returning null lets
 * SupplierMasterRuleProcessor.applyRules go on to the next active rule.
 */
package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.app.mdm.supplier.rule.SupplierMasterStatus.ResultAction;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Link the source supplier to a master supplier that has the same trust attribute combination on it.
 */
class LinkToMasterWithConditionRule extends AbstractSupplierMasterRule {

  @Override
  public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception {

    String attributeList = getDataSourceRule().getTrustedAttributes();

    Supplier masterSupplier = null;

    masterSupplier = getSupplierManager().getSupplier(supplier, DataSource.getMaster(), attributeList);

    if (masterSupplier != null) {
      List<Supplier> linkSuppliers = new ArrayList<Supplier>();
      linkSuppliers.add(supplier);
      getSupplierManager().linkToMasterSupplier(masterSupplier, linkSuppliers);

      SupplierMasterStatus masterStatus = new SupplierMasterStatus();
      masterStatus.setResultAction(ResultAction.LINKED_TO_MASTER);
      // The status carries the master, not the source supplier, so applyRules stops here and
      // returns the master; its LINKED_TO_MASTER branch then processes the source supplier.
      masterStatus.setSupplier(masterSupplier);

      return masterStatus;
    }

    return null;
  }

}

package com.jalvolio.app.mdm.supplier.rule;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;

/**
 * A rule that compares the target supplier against the master suppliers and either makes it a new master supplier or
 * marks it as a duplicate. The supplier search index has to be enabled for this rule.
 */
class CreateMasterWithThresholdRule extends AbstractSupplierMasterRule {

  public CreateMasterWithThresholdRule() {
    super();
  }

  @Override
  public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception {
    // The index check comes first so that a disabled supplier index fails the whole rule with a
    // message rather than letting the threshold comparison run against an index that is off.
    if (!EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION)) {
      throw new RMException(MessageVSM.APPLY_THRESHOLD_RULE_SUPPLIER_INDEX_DISABLED_ERROR);
    }
    // The shared base logic decides between a new master and a duplicate; this rule only adds the
    // index precondition.
    return createMasterOrMarkDuplicate(supplier);
  }

}

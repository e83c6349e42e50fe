package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;

/**
 * Create a source supplier based on the trust attribute combination or based on the supplier passing the rule condition
 */
class CreateSourceSupplierRule extends AbstractSupplierMasterRule {

  @Override
  public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception {

    // The manual condition is tried before the trusted attributes, so when both are configured the
    // condition wins and the attribute lookup is skipped once a clone exists.
    DataSourceRule rule = getDataSourceRule();
    String attributeList = rule.getTrustedAttributes();
    Expression dsCondition = rule.getConditionExpression();
    Supplier clonedSupplier = null;

    try {

      // try the manual condition
      if (dsCondition != null) {
        if (dsCondition.evaluate(supplier)) {
          clonedSupplier = getSupplierManager().cloneDataSourceSupplier(supplier, rule.getTargetDataSource());
        }
      }

      // try the trust attribute combination against the target data source
      if (attributeList != null && clonedSupplier == null) {
        // A clone is made only when no supplier in the target data source already has the same
        // trusted attribute values, so an existing match means nothing is created.
        Supplier dataSourceSupplier = getSupplierManager().getSupplier(supplier, rule.getTargetDataSource(), attributeList);
        if (dataSourceSupplier == null) {
          clonedSupplier = getSupplierManager().cloneDataSourceSupplier(supplier, rule.getTargetDataSource());
        }
      }

      // now apply the rest of the rules to the cloned supplier
      if (clonedSupplier != null) {
        // Running the rules again on the clone is recursive; the clone belongs to the target data
        // source, so that source's own active rules apply to it.
        SupplierMasterRuleProcessor.getInstance().applyRules(clonedSupplier);
      }

      // Even when nothing was cloned, a status marked as cloned is returned; the processor then
      // keeps going because the status names no supplier and is flagged cloned.
      SupplierMasterStatus status = new SupplierMasterStatus();
      status.setClonedSupplier(true);

      return status;
    }
    catch (ValidationException e) { // a validation error while cloning skips this rule
      // Returning null makes the processor treat this rule as not applied and move on to the next
      // one.
      return null;
    }

  }

}

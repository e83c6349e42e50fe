package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.Supplier;

/**
 * A data source rule type, applied to a supplier of the data source to master it: create its
 * master record, link it to one, mark it duplicate or send it to a workflow.
 */
public interface SupplierMasterRule
{
	/**
	 * The data source rule holding this rule's settings (condition, thresholds, target data
	 * source); set before {@link #apply(Supplier)}.
	 */
	void setDataSourceRule(DataSourceRule dataSourceRule);

	/**
	 * Applies the rule to the supplier.
	 *
	 * @return what the rule did with the supplier, or null when the rule did not apply
	 */
	SupplierMasterStatus apply(Supplier supplier) throws Exception;
}

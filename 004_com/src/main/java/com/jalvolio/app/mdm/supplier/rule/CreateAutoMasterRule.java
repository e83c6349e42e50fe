package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;

/**
 * Create auto master supplier rule
 * a master record is created automatically for every source supplier this rule is applied to.
 */
class CreateAutoMasterRule extends AbstractSupplierMasterRule
{
	/**
	 * create the supplier master record 
	 * @return SupplierMasterStatus
	 */
	@Override
	public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception
	{
		// No condition or matching is applied; only the parent check in createMaster can stop
		// mastering.
		return createMaster(supplier);
	}
}

package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;

/**
 * Create supplier master with condition rule
 * <p>
 * if a source supplier matches the condition for this rule class, a master record is created for it automatically.
 */
class CreateMasterWithConditionRule extends AbstractSupplierMasterRule
{
	/**
	 * Create the supplier master record 
	 * @return SupplierMasterStatus
	 */
	@Override
	public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception
	{
		//validate for the expression.
		Expression condition = getDataSourceRule().getConditionExpression();
		if(condition.evaluate(supplier))
		{
			return createMaster(supplier);
		}
		// A null result means the condition did not match and nothing was done.
		return null;
	}		
}

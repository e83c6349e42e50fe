package com.jalvolio.app.mdm.supplier.rule;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;

/**
 * Create supplier master with condition and threshold rule.
 * This rule will help to filter suppliers by a conditional query and then apply a threshold value so as to 
 * get the desired suppliers to be matched/inbox
 */
class CreateMasterWithConditionalThresholdRule extends AbstractSupplierMasterRule
{
	/**
	 * create the supplier master record 
	 */
	@Override
	public SupplierMasterStatus apply(Supplier supplier) throws PersistenceException, Exception
	{
		// Threshold matching depends on the search index, so a disabled index is an error rather
		// than a silent fallback to auto-mastering.
		if(!EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION))
		{
			throw new RMException(MessageVSM.APPLY_THRESHOLD_RULE_SUPPLIER_INDEX_DISABLED_ERROR);
		}
		//validate for the condition in the rule.
		Expression thresholdCondition = getDataSourceRule().getConditionExpression();
		//check the condition
		if(thresholdCondition.evaluate(supplier))
		{
			return createMasterOrMarkDuplicate(supplier);
		}
		// Null means the condition did not match; no master, link or duplicate is created.
		return null;		
	}		
}

/*
 * Limits HR info records to the logged-in user's application accounts and stamps new records with
 * the current account. The owner account's id is the dataset attribute. getDatasetExpression
 * builds the filter from Application state on each call, and setDefaults fills in the owner
 * account.
 */
package com.jalvolio.app.user;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.HrInfo;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.ui.app.Application;

public class HrInfoSecurityManager implements DatasetSecurityManager {

	@Override
	public ApplicationAccount getApplicationAccount(Persistent object) {
		
		// Any object other than HrInfo fails the cast with a ClassCastException.
		HrInfo hrInfo = (HrInfo)object;
		return hrInfo.getOwnerAccount();
	}

	@Override
	public Attribute getDatasetAttribute() {
		return HrInfo.ownerAccount().id();
	}

	@Override
	public Expression getDatasetExpression(Expression current) {

		Application app = Application.getInstance();

		if (app != null && app.isLoggedIn()) {
		
			Expression expr = null;
			
			if (app.getApplicationAccountId() == null) {
				//no account selected, enforce all accountIds
				expr = HrInfo.ownerAccount().id().isContainedIn(app.getApplicationAccountIds());
			} else {
				//user selected an account, enforce selected account
				expr = HrInfo.ownerAccount().id().isEqualTo(app.getApplicationAccountId());
			}

			//append is null, if 'null ownerAccount' related records are allowed
			
			if(!ApplicationProperties.isHrInfoSecurityRequired()){
				// When HR info security is not required, records with no owner also pass: the
				// owner id is in the user's accounts, or it is null.
				expr = expr.or(HrInfo.ownerAccount().id().isNull());
			}
			
			return expr;
		}
		// Returns null instead of a filter when there is no application or no one is logged in.
		return null;
	}

	@Override
	public void setDefaults(Persistent object) {
		
		Application app = Application.getInstance();
		if (app != null) {
			// This runs whenever an application exists, even without a login, unlike
			// getDatasetExpression.
			object.setValue(HrInfo.ownerAccount(), app.getApplicationAccount());
		}
	}
}

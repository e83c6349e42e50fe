package com.jalvolio.app.exrate;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.ui.app.Application;

/**
 * This subclass of {@link com.jalvolio.security.DefaultDatasetSecurityManager} overrides 2 methods to provide
 * a custom expression to factor in the specifics of dealing with {@link com.jalvolio.model.ExchangeRate dataset}.
 * 
 */
public class ExchangeRateDatasetSecurityManager extends DefaultDatasetSecurityManager {

	/**
	 * Returns an <code>ExchangeRateDatasetSecurityManager</code> object.
	 */
	public ExchangeRateDatasetSecurityManager() {
		// The owner account attribute is the column this manager uses to split datasets per
		// account.
		super(ExchangeRate.ownerAccount().id(), true);
	}

	/**
	 * Returns {@link com.jalvolio.model.Dataset#getExchangeRateExpression()} when an application account is set,
	 * an owner agnostic expression when it is not, and <code>null</code> otherwise.
	 */
	public Expression getDatasetExpression(Expression current) {
		// Without multi-customer mode, or with no application, null is returned and no filter is
		// added.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			Application app = Application.getInstance();
			if (app != null) {
				String aaId = app.getApplicationAccountId();
				// With no account chosen only rates with no owner, the agnostic ones, are visible.
				if (aaId == null)
					return ExchangeRate.OWNER_ACCOUNT.isNull();
				return Dataset.getInstance().getExchangeRateExpression();
			}
		}
		return null;
	}

	/**
	 * Sets {@link com.jalvolio.model.ExchangeRate#getOwnerAccount() OWNER_ACCOUNT} to {@link com.jalvolio.ui.app.Application#getApplicationAccount()} for the passed
	 * <code>Persistent</code> object.
	 * 
	 * @param o object to set values to
	 */
	public void setDefaults(Persistent o) {
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			// With no current account the owner stays unset, leaving the rate owner agnostic.
			if (Application.getInstance().getApplicationAccount() == null)
				return;
			o.setValue(ExchangeRate.OWNER_ACCOUNT, Application.getInstance().getApplicationAccount());
		}
	}
}

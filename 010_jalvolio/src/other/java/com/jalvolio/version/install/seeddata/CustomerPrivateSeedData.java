/*
 * Runs seed data once per application account. It queries every account with dataset filtering
 * off, makes each account the current instance while calling the abstract per-account
 * synchronize(appAcct), and clears it afterwards.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectQuery;

public abstract class CustomerPrivateSeedData extends SeedData
{

	protected CustomerPrivateSeedData()
	{
	}

	/**
	 * @see com.jalvolio.version.install.seeddata.SeedData#synchronize()
	 */
	public final void synchronize() throws RMException
	{
		ObjectQuery<ApplicationAccount> query = ApplicationAccount.select();
		//do NOT apply dataset expressions here; all accounts are visited
		query.setApplyDatasetExpression(false);
		ApplicationAccount existing = ApplicationAccount.getInstance();
		try
		{
			ApplicationAccount.clearInstance();
			for (ApplicationAccount appAcct : query.execute())
			{
				ApplicationAccount.setInstance(appAcct);
				try
				{
					synchronize(appAcct);
				}
				finally
				{
					ApplicationAccount.clearInstance();
				}
			}
		}
		finally
		{
			// The account that was current on entry is restored even when a subclass throws; a
			// null one is left cleared.
			ApplicationAccount.clearInstance();
			if (existing != null)
				ApplicationAccount.setInstance(existing);
		}
	}

	public abstract void synchronize(ApplicationAccount appAcct) throws RMException;

}

package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;

/**
 * Base class for seed data. Every instance registers itself with the
 * SeedDataRegistry when it is constructed, so the installer can gather
 * all seed data and synchronize it.
 */
public abstract class SeedData
{

	/**
	 * Any subclass instance is registered when it is constructed, so creating one is enough to
	 * have it synchronized.
	 */
	protected SeedData()
	{
		SeedDataRegistry.getInstance().registerSeedData(this);
	}
	
	/**
	 * Insert the seed data if the data is not already there.
	 */
	public abstract void synchronize() throws RMException;

}

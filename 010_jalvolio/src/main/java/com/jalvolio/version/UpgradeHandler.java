package com.jalvolio.version;

import com.jalvolio.exception.UpgradeException;

/**
 * One upgrade step from one version to the next.
 */
public interface UpgradeHandler {
	
	public Version getFromVersion();

	public Version getToVersion();

	public String getDescription();

	public void doUpgrade() throws UpgradeException;

	/**
	 * Whether this step runs before the persistence service is initialized rather than after it.
	 */
	public boolean shouldExecutePrePersistenceInitialization();
}

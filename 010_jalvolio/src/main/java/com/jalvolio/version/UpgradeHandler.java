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
}

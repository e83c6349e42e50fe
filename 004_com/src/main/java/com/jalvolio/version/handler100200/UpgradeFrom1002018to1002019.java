/*
 * Moves 10.0.2.0.18 to 10.0.2.0.19 by synchronizing the migration functional index seed data
 * directly inside doUpgrade, wrapping any RMException in an UpgradeException so the upgrade step
 * fails.
 */
package com.jalvolio.version.handler100200;

import com.jalvolio.app.gateway.seeddata.MigrationFunctionalIndexesSeedData;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom1002018to1002019 extends MultiTaskUpgradeHandler {

	public UpgradeFrom1002018to1002019() {
		super(new Version(10, 0, 2, 0, 18), new Version(10, 0, 2, 0, 19));
	}
	
	@Override
	public void doUpgrade() throws UpgradeException {
		
		try {
			new MigrationFunctionalIndexesSeedData().synchronize();
		} catch (RMException e) {
			throw new UpgradeException(e);
		}
	}

}

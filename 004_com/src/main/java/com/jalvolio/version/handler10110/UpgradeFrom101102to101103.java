/*
 * Upgrades from 10.1.1.0.2 to 10.1.1.0.3 by synchronizing the reporting seed data in doUpgrade,
 * rather than by registering tasks in the constructor.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.app.gateway.seeddata.CognosReportingSeedData;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101102to101103 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101102to101103() {
		super(new Version(10, 1, 1, 0, 2), new Version(10, 1, 1, 0, 3));

		return;
	}

	@Override
	public void doUpgrade() throws UpgradeException {
		try {
			CognosReportingSeedData seedData = new CognosReportingSeedData();

			seedData.synchronize();
		} catch (RMException e) {
			throw new UpgradeException(e);
		}

		return;
	}

}

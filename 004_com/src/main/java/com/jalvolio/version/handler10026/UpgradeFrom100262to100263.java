/*
 * Moves from version 10.0.2.6.2 to 10.0.2.6.3 by overriding doUpgrade to synchronize the reporting
 * seed data, and adds no tasks in the constructor.
 */
package com.jalvolio.version.handler10026;

import com.jalvolio.app.gateway.seeddata.CognosReportingSeedData;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom100262to100263 extends MultiTaskUpgradeHandler
{
	public UpgradeFrom100262to100263()
	{
		super(new Version(10,0,2,6,2), new Version(10,0,2,6,3));
	}

	@Override
	public void doUpgrade() throws UpgradeException
	{
		try
		{
			new CognosReportingSeedData().synchronize();
		}
		catch(RMException e)
		{
			// Wraps the RMException so callers see only the UpgradeException that doUpgrade
			// declares.
			throw new UpgradeException(e);
		}
	}
	
}

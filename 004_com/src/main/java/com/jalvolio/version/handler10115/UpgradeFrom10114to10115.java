package com.jalvolio.version.handler10115;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10114to10115 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10114to10115() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.5.0.
		super(new Version(10, 1, 1, 4, Integer.MAX_VALUE), new Version(10, 1, 1, 5, 0));

		return;
	}

}

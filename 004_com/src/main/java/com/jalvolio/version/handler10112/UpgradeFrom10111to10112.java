package com.jalvolio.version.handler10112;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10111to10112 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10111to10112() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.2.0.
		super(new Version(10, 1, 1, 1, Integer.MAX_VALUE), new Version(10, 1, 1, 2, 0));

		return;
	}

}

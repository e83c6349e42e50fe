package com.jalvolio.version.handler10116;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10115to10116 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10115to10116() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.6.0.
		super(new Version(10, 1, 1, 5, Integer.MAX_VALUE), new Version(10, 1, 1, 6, 0));

		return;
	}

}

package com.jalvolio.version.handler10117;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10116to10117 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10116to10117() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.7.0.
		super(new Version(10, 1, 1, 6, Integer.MAX_VALUE), new Version(10, 1, 1, 7, 0));

		return;
	}

}

package com.jalvolio.version.handler10113;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10112to10113 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10112to10113() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.3.0.
		super(new Version(10, 1, 1, 2, Integer.MAX_VALUE), new Version(10, 1, 1, 3, 0));

		return;
	}

}

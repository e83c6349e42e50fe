package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101106to101110 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101106to101110() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.1.0.
		super(new Version(10, 1, 1, 0, Integer.MAX_VALUE), new Version(10, 1, 1, 1, 0));

		return;
	}

}

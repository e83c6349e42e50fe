package com.jalvolio.version.handler10114;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom10113to10114 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10113to10114() {
		// The source ends in Integer.MAX_VALUE, not a fixed build, ahead of target 10.1.1.4.0.
		super(new Version(10, 1, 1, 3, Integer.MAX_VALUE), new Version(10, 1, 1, 4, 0));

		return;
	}

}

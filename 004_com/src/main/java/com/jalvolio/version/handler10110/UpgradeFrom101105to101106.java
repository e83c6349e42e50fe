/*
 * Declares the upgrade step from 10.1.1.0.5 to 10.1.1.0.6 and registers no tasks of its own.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101105to101106 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101105to101106() {
		super(new Version(10, 1, 1, 0, 5), new Version(10, 1, 1, 0, 6));

		return;
	}

}

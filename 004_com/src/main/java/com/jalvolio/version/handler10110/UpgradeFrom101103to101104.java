/*
 * Declares the upgrade step from 10.1.1.0.3 to 10.1.1.0.4 and registers no tasks of its own.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101103to101104 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101103to101104() {
		super(new Version(10, 1, 1, 0, 3), new Version(10, 1, 1, 0, 4));

		return;
	}

}

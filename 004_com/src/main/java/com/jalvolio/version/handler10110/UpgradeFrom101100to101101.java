/*
 * Declares the upgrade step from version 10.1.1.0.0 to 10.1.1.0.1 and registers no tasks of its
 * own.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101100to101101 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101100to101101() {
		super(new Version(10, 1, 1, 0, 0), new Version(10, 1, 1, 0, 1));

		return;
	}

}

/*
 * Declares the upgrade step from 10.1.1.0.1 to 10.1.1.0.2, passing both versions to the base
 * handler and adding no tasks.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

public class UpgradeFrom101101to101102 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101101to101102() {
		super(new Version(10, 1, 1, 0, 1), new Version(10, 1, 1, 0, 2));

		return;
	}

}

/*
 * Maps any 10.0.2.2.x source, with its last part given as Integer.MAX_VALUE, straight to
 * 10.0.2.4.0, adding no tasks of its own.
 */
package com.jalvolio.version.handler10024;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

/**
 * Catch-all upgrade from any 10.0.2.2.x version.
 */
public class UpgradeFrom10022xto100240 extends MultiTaskUpgradeHandler {

	public UpgradeFrom10022xto100240() {
		super(new Version(10, 0, 2, 2, Integer.MAX_VALUE), new Version(10, 0, 2, 4, 0));
	}
	
}

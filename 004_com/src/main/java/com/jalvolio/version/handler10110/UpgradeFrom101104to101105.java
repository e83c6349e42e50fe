/*
 * Moves the ESP application's homepage from SimpleHomePage to RfxList, then deletes SimpleHomePage
 * from the sourcing_homepage reference entries, using two SQL tasks that the constructor
 * registers.
 */
package com.jalvolio.version.handler10110;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.SQLTask;
import com.jalvolio.version.Version;

public class UpgradeFrom101104to101105 extends MultiTaskUpgradeHandler {

	public UpgradeFrom101104to101105() {
		super(new Version(10, 1, 1, 0, 4), new Version(10, 1, 1, 0, 5));
		
		// set homepage to RfxList
		addTask(	new SQLTask(
				"UPDATE suite_application SET homepage='RfxList' WHERE homepage='SimpleHomePage' AND name='ESP'", 
				"UPDATE suite_application SET homepage='RfxList' WHERE homepage='SimpleHomePage' AND name='ESP'"));
		
		// remove SimpleHomePage from reference
		addTask(	new SQLTask(
				"DELETE FROM REFERENCE WHERE category='sourcing_homepage' AND subcategory='SimpleHomePage'", 				
				"DELETE FROM REFERENCE WHERE category='sourcing_homepage' AND subcategory='SimpleHomePage';")
				);
		
		return;
	}

}

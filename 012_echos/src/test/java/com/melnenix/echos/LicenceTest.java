/*
 * Checks feature-pack licensing of property screens. A module is built from the shop template with
 * a second screen that needs the license id "PERF-PACK". With feature packs enforced from an empty
 * folder, the open screen is enabled, while the licensed one is neither licensed nor enabled and
 * is left out of the saved XML. The second test shows that the enforcer refuses to read a feature
 * pack without a public key, and afterwards refuses to answer.
 */
package com.melnenix.echos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.LicensedNode;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.ApplianceJDomDocMapping;
import com.melnenix.echos.apptemplatesdk.license.FeaturePackLicenseEnforcer;
import com.melnenix.echos.example.SdkExample;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Feature-pack licensing: without a license key, licensed screens are refused.
 */
public class LicenceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Keeps the template's first screen and adds a screen named "tuning" with a license id, then
	 * returns module "web1" of application "shop1".
	 */
	private Module moduleWithLicensedScreen() {
		ApplicationTemplate shop = SdkExample.shopTemplate("1.0_1");
		PropertyScreenTemplate open = shop.getModuleTemplates().get(0).getPropertyScreens().get(0);
		PropertyScreenTemplate licensed = new PropertyScreenTemplate();
		licensed.setName("tuning");
		licensed.setComponentLicenseId("PERF-PACK");
		shop.getModuleTemplates().get(0).setPropertyScreens(Arrays.asList(open, licensed));
		Appliance box = new Appliance();
		box.setTemplate(SdkExample.boxTemplate());
		box.addApplication(shop, "shop1");
		return box.findModule("shop1", "web1");
	}

	@Test
	public void licensedScreenIsRefusedWithoutAFeaturePackAndLeftOutOfTheConfiguration() throws Exception {
		Module web = moduleWithLicensedScreen();
		// With the static enforcer cleared, even the screen without a license id reports itself
		// not enabled.
		LicensedNode.enforcer = null;
		assertFalse(web.getScreens().get(0).isEnabled());

		// Enforcement is set up from a folder with no feature packs: the unlicensed screen then
		// counts as enabled and the licensed one as refused.
		TestFiles.enforceFeaturePacksIn(tmp.newFolder("Packages"));
		PropertyScreen open = web.getScreens().get(0);
		PropertyScreen tuning = web.getScreens().get(1);
		assertTrue(open.isEnabled());
		assertFalse(tuning.isLicensed());
		assertFalse(tuning.isEnabled());
		// The saved appliance keeps the "main" screen but drops the refused "tuning" one.
		String xml = new ApplianceJDomDocMapping().toXML(web.getAppliance());
		assertTrue(xml.contains("<name>main</name>"));
		assertFalse(xml.contains("<name>tuning</name>"));
	}

	@Test
	public void featurePackCannotBeReadWithoutThePublicKey() throws Exception {
		File packages = tmp.newFolder("Packages");
		// A .fp file in the folder makes the enforcer try to read a feature pack, which fails for
		// want of a public key, as the asserted message shows.
		FileUtils.writeStringToFile(new File(packages, "perf.fp"), "{c2ln}cGF5bG9hZA==", "UTF-8");
		FeaturePackLicenseEnforcer enforcer = new FeaturePackLicenseEnforcer();
		try {
			enforcer.setFeaturePackFileLocation(packages);
			fail("a feature pack was read without a public key");
		} catch (IOException e) {
			assertEquals("No public key specified and could not locate default key [echos_pub.key]", e.getMessage());
		}
		// After the failed read the enforcer is left unusable, and isLicensed throws
		// IllegalStateException.
		try {
			enforcer.isLicensed(new PropertyScreenTemplate());
			fail("an enforcer that read no feature pack answered");
		} catch (IllegalStateException expected) {
			// the location must have been read first
		}
	}
}

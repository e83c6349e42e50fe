/*
 * Checks that the SDK's XML mappings write templates and appliance configurations and read them
 * back unchanged. The first test builds an application, appliance, extension and license template,
 * sends each one through its mapping's toXML and fromXML, and asserts that the fields set
 * beforehand survive. The second test alters a valid application document in four ways and expects
 * each one to be rejected with the validation message. The third test writes an appliance whose
 * secure property must not appear in plain text, then reads it back. The @After method removes the
 * encryption key that the third test sets.
 */
package com.melnenix.echos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TextPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.ApplianceJDomDocMapping;
import com.melnenix.echos.common.EchosSecureFieldEncryptor;
import com.melnenix.echos.example.SdkExample;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Template XML (schema-checked) and configuration XML, written and read back.
 */
public class TemplateXmlTest {

	/**
	 * Gives each test a fresh folder that is deleted afterwards; the third test uses it as an
	 * empty feature-pack location.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance for each method, so each test gets its own mapping.
	 */
	private final ApplicationTemplateXmlMapping applicationXml = new ApplicationTemplateXmlMappingFactory()
			.getApplicationTemplateXmlMapping();

	@After
	public void forgetKey() {
		// Runs after every test, so a key set by one test cannot affect encryption in a later test
		// in the same JVM.
		System.clearProperty(EchosSecureFieldEncryptor.KEY_PROPERTY);
	}

	@Test
	public void templatesOfAllFourKindsSurviveWriteAndRead() {
		ApplicationTemplate shop = SdkExample.shopTemplate("1.0_2");
		// Describes a HOTPATCH_MERGE patch for exactly 1.0_1; the template key read back is
		// expected to report this packaging type.
		shop.setMaintenanceInfoTemplates(TestFiles.patchOf(TemplatePackagingType.HOTPATCH_MERGE, "1.0_1"));
		// Only this screen gets a component license id, so the read-back check shows that the id
		// is written per screen.
		shop.getModuleTemplates().get(0).getPropertyScreens().get(0).setComponentLicenseId("LIC-1");
		ApplicationTemplate app = applicationXml.fromXML(applicationXml.toXML(shop));
		assertEquals(TemplatePackagingType.HOTPATCH_MERGE, app.getTemplateKey().getTemplatePackagingType());
		PropertyScreenTemplate screen = app.getModuleTemplates().get(0).getPropertyScreens().get(0);
		assertEquals("LIC-1", screen.getComponentLicenseId());
		// The cast is needed because the lookup returns the general property template type; the
		// digits-only pattern comes from shopTemplate.
		assertEquals("\\d+", ((TextPropertyTemplate) screen.findPropertyTemplateByName("port")).getPattern());
		// A header-only read gives null module templates, so the modules are skipped rather than
		// read as empty.
		assertEquals(null, applicationXml.fromXMLHeaderOnly(applicationXml.toXML(shop)).getModuleTemplates());

		ApplianceTemplateXmlMapping applianceXml = new ApplianceTemplateXmlMappingFactory().getApplianceTemplateXmlMapping();
		ApplianceTemplate boxTemplate = SdkExample.boxTemplate();
		// Order {2, 1} is deliberately not ascending, so the check on element 1 being 1 proves
		// that array order survives.
		boxTemplate.getConfiguredModules().get(0).setInstallationOrder(new Integer[] { 2, 1 });
		PropertyValue preset = new PropertyValue();
		preset.setName("port");
		preset.setValue("9090");
		// Presets "port" to 9090 on application shop1, overriding the template default 8080.
		boxTemplate.getConfiguredApplications().get(0).setConfiguredProperties(Arrays.asList(preset));
		ApplianceTemplate box = applianceXml.fromXML(applianceXml.toXML(boxTemplate));
		assertEquals(Arrays.asList("1.0_1", "1.1_1"), box.findApplicationConfiguration("shop1").getAllowedApplicationTemplateVersions());
		assertEquals("9090", box.findApplicationConfiguration("shop1").getConfiguredProperties().get(0).getValue());
		assertEquals(Integer.valueOf(1), box.findModuleConfiguration("web1").getInstallationOrder()[1]);

		ExtensionTemplateXmlMapping extensionXml = new ExtensionTemplateXmlMappingFactory().getExtensionTemplateXmlMapping();
		ExtensionTemplate ext = new ExtensionTemplate();
		ext.setName("monitoring");
		ext.setTemplateVersion("2.0_1");
		// Uses the first screen's groups, which is the single group "net" holding port then url,
		// so the first property read back must be "port".
		ext.setPropertyGroupTemplate(shop.getModuleTemplates().get(0).getPropertyScreens().get(0).getProperties());
		ext = extensionXml.fromXML(extensionXml.toXML(ext));
		assertEquals("port", ext.getPropertyGroupTemplates().get(0).getProperties().get(0).getName());

		LicenseTemplateXmlMapping licenseXml = new LicenseTemplateXmlMappingFactory().getLicenseTemplateXmlMapping();
		LicenseTemplate license = new LicenseTemplate();
		license.setName("shop");
		license.setTemplateVersion("1.0_2");
		license.setStatus(LicenseTemplate.STATUS_ACCEPTED);
		license = licenseXml.fromXML(licenseXml.toXML(license));
		// The package type is never set here; the mapping is expected to derive License from the
		// document kind.
		assertEquals(TemplatePackageType.License, license.getTemplateKey().getPackageType());
		assertEquals("ACCEPTED", license.getStatus());
	}

	@Test
	public void documentsThatBreakTheSchemaAreRejected() {
		String xml = applicationXml.toXML(SdkExample.shopTemplate("1.0_1"));
		// The four documents lack templateVersion, have a non-numeric minEchosVersion, have an
		// unknown element after key, and have an empty root. If a replace matches nothing, the
		// document stays valid and the loop fails with "accepted:".
		for (String bad : new String[] { xml.replace("<templateVersion>1.0_1</templateVersion>", ""),
				xml.replace("<minEchosVersion>0.0.0.0.0<", "<minEchosVersion>five<"),
				xml.replace("<key>port</key>", "<key>port</key><colour>red</colour>"), "<applicationTemplate/>" }) {
			// fail throws an AssertionError, which is not a RuntimeException, so an accepted
			// document is not swallowed by the catch.
			try {
				applicationXml.fromXML(bad);
				fail("accepted: " + bad);
			} catch (RuntimeException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to validate application template xml document"));
			}
		}
	}

	@Test
	public void applianceConfigurationSurvivesWriteAndReadWithSecureValuesEncrypted() throws Exception {
		// Must run before the appliance is built. With an empty folder, only components without a
		// license id count as licensed, and this template sets none.
		TestFiles.enforceFeaturePacksIn(tmp.newFolder("nofp"));
		// The key drives encryption of secure values and is cleared again in forgetKey.
		System.setProperty(EchosSecureFieldEncryptor.KEY_PROPERTY, "test key");
		ApplicationTemplate shop = SdkExample.shopTemplate("1.0_1");
		shop.getModuleTemplates().get(0).getPropertyScreens().get(0).findPropertyTemplateByName("port").setSecure(true);
		Appliance box = new Appliance();
		box.setName("box");
		box.setTemplate(SdkExample.boxTemplate());
		box.addApplication(shop, "shop1");
		box.findModule("shop1", "web1").findPropertyByName("port").setValue("9090");

		String xml = new ApplianceJDomDocMapping().toXML(box);
		// The plain value must be absent, and the value is written with a {secure} prefix.
		assertFalse(xml, xml.contains("9090"));
		assertTrue(xml, xml.contains("<value>{secure}"));
		Appliance read = new ApplianceJDomDocMapping().fromXML(xml);
		Module web = read.findModule("shop1", "web1");
		assertEquals("web", web.getTemplateName());
		// A second write and read, starting from the read copy, must keep the module's template
		// name.
		Appliance again = new ApplianceJDomDocMapping().fromXML(new ApplianceJDomDocMapping().toXML(read));
		assertEquals("web", again.findModule("shop1", "web1").getTemplateName());
		Property port = web.findPropertyByName("port");
		// The raw value read back is the decrypted 9090, not the {secure} text.
		assertEquals("9090", port.getRawValue());
		// The property id survives, so the read copy can be matched with the original.
		assertEquals(box.findModule("shop1", "web1").findPropertyByName("port").getId(), port.getId());
		assertTrue(read.isFromImport());
	}
}

/*
 * Tests appliance configuration built from the example box template with one shop application,
 * whose web1 port is set to 9090 before each test. The tests cover encrypted and plain archive
 * round trips, the properties file serializer, upgrades through a file-based template repository,
 * expression evaluation, enable-if rules, inherited values, two validators and reading a WebSphere
 * install info file. Each test gets a fresh appliance from the @Before method and a fresh
 * temporary folder, then changes property values and templates of that appliance. Archive tests
 * build a small archive with archive() and write it into the temporary folder.
 */
package com.melnenix.echos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.expression.ExpressionUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageArchiveResource;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TextPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.validation.PortAvailabilityValidator;
import com.melnenix.echos.apptemplatesdk.api.validation.database.JdbcDriverUrlTemplate;
import com.melnenix.echos.apptemplatesdk.api.validation.was.xml.WebSphereInstallInfoReader;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchive;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchiveManifest;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchiveReaderWriter;
import com.melnenix.echos.apptemplatesdk.archive.AppliancePropertyFileSerializer;
import com.melnenix.echos.apptemplatesdk.repository.FileBasedSqlCachedTemplateRepository;
import com.melnenix.echos.apptemplatesdk.util.ComponentEnablementHelper;
import com.melnenix.echos.apptemplatesdk.util.upgradehelper.ApplianceUpgradeHelper;
import com.melnenix.echos.example.SdkExample;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Appliances made from templates: archives, properties files, upgrades, expressions and
 * enablement.
 */
public class ApplianceTest {

	/**
	 * New for each test and deleted after it; it holds the feature pack folder, the written
	 * archives, the template repository and its zips.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Rebuilt before each test, so a test may change its properties and templates.
	 */
	private Appliance box;

	/**
	 * Passes a new empty folder to TestFiles.enforceFeaturePacksIn before building the appliance.
	 * It then adds the shop template at version 1.0_1 as shop1 and sets web1's port to 9090, the
	 * value the later tests read back and derive from.
	 */
	@Before
	public void applianceOnShop10() throws Exception {
		TestFiles.enforceFeaturePacksIn(tmp.newFolder("nofp"));
		box = newAppliance();
		box.setName("box");
		box.addApplication(SdkExample.shopTemplate("1.0_1"), "shop1");
		box.findModule("shop1", "web1").findPropertyByName("port").setValue("9090");
	}

	/**
	 * An appliance with the box template but no name or applications; used for setup and as the
	 * empty target of an upgrade.
	 */
	private static Appliance newAppliance() {
		Appliance a = new Appliance();
		a.setTemplate(SdkExample.boxTemplate());
		return a;
	}

	/**
	 * The fixed values here ("<appliance/>", attachment cert-1 holding bytes 1, 2, 3 and appliance
	 * name box) are what the archive tests compare against after reading back.
	 */
	private ApplianceArchive archive() {
		ApplianceArchive archive = new ApplianceArchive();
		archive.setConfiguration("<appliance/>");
		archive.setAttachments(Collections.singletonMap("cert-1", new byte[] { 1, 2, 3 }));
		archive.setManifest(new ApplianceArchiveManifest());
		archive.getManifest().setApplianceName("box");
		archive.getManifest().setArchiveCreatedDate(new Date());
		return archive;
	}

	/** A password of 37 characters (its length a multiple of 37) encrypts and reads back like any other. */
	@Test
	public void archivesTakeAPasswordOf37Characters() throws Exception {
		ApplianceArchiveReaderWriter rw = new ApplianceArchiveReaderWriter();
		File secret = new File(tmp.getRoot(), "long.archive");
		char[] password = "correct horse battery staple and more".toCharArray();
		// Guards the premise of the test: if the phrase is edited, its length must stay exactly
		// 37.
		assertEquals(37, password.length);
		// Written with the password and read back with it; the configuration must come back
		// unchanged.
		rw.writeArchive(archive(), secret, false, password);
		assertEquals("<appliance/>", rw.readArchive(secret, password).getConfiguration());
	}

	@Test
	public void archivesAreReadBackWithTheirPasswordOnly() throws Exception {
		ApplianceArchiveReaderWriter rw = new ApplianceArchiveReaderWriter();
		File secret = new File(tmp.getRoot(), "box.archive");
		rw.writeArchive(archive(), secret, false, "s3cret".toCharArray());
		ApplianceArchive read = rw.readArchive(secret, "s3cret".toCharArray());
		assertEquals("<appliance/>", read.getConfiguration());
		assertArrayEquals(new byte[] { 1, 2, 3 }, read.getAttachments().get("cert-1"));
		assertEquals("box", read.getArchiveName());
		// Both a wrong password and a null one must throw a RuntimeException; if a read returns
		// instead, the test reaches fail.
		for (char[] wrong : new char[][] { "guess".toCharArray(), null }) {
			try {
				rw.readArchive(secret, wrong);
				fail("read with a wrong password");
			} catch (RuntimeException expected) {
				// a wrong or missing password yields no configuration
			}
		}

		File plain = new File(tmp.getRoot(), "plain.zip");
		// With a null password the archive is written and its manifest is then read by
		// readArchiveSummary without any password.
		rw.writeArchive(archive(), plain, false, null);
		assertEquals("box", rw.readArchiveSummary(plain).getManifest().getApplianceName());
		ApplianceArchive unwritable = archive();
		// A null configuration makes writeArchive throw even with true as its third argument over
		// an existing file. The summary read afterwards shows the earlier archive at that path is
		// still readable and names box.
		unwritable.setConfiguration(null);
		try {
			rw.writeArchive(unwritable, plain, true, null);
			fail("wrote an archive without configuration");
		} catch (RuntimeException expected) {
			// the archive already there stays
		}
		assertEquals("box", rw.readArchiveSummary(plain).getManifest().getApplianceName());
	}

	@Test
	public void archivesKeepTheirComment() throws Exception {
		ApplianceArchiveReaderWriter rw = new ApplianceArchiveReaderWriter();
		ApplianceArchive archive = archive();
		archive.setComment("before the upgrade");
		File file = new File(tmp.getRoot(), "commented.archive");
		// The same archive goes to the same file twice, first with a password and then with null;
		// the comment must survive both ways of writing.
		for (char[] password : new char[][] { "s3cret".toCharArray(), null }) {
			rw.writeArchive(archive, file, true, password);
			assertEquals("before the upgrade", rw.readArchive(file, password).getComment());
		}
	}

	@Test
	public void propertiesFileHoldsEachModulesEnabledProperties() throws Exception {
		// Decoded as ISO-8859-1, and each check matches a whole line between newlines, so a key
		// must carry exactly that value. The url line holds 9090/shop, built from the port, and
		// the address line is empty.
		String text = new String(AppliancePropertyFileSerializer.serialize(box, "Echos"), "ISO-8859-1");
		assertTrue(text, text.contains("\nechos.shop.web.address=\n"));
		assertTrue(text, text.contains("\nechos.shop.web.port=9090\n"));
		assertTrue(text, text.contains("\nechos.shop.web.url=9090/shop\n"));
	}

	@Test
	public void upgradeMovesTheApplicationToTheNewestAllowedTemplateAndKeepsValues() throws Exception {
		FileBasedSqlCachedTemplateRepository repo = new FileBasedSqlCachedTemplateRepository();
		repo.setEchosRepositoryLocation(tmp.newFolder("repo").getPath());
		repo.init();
		// Each of three shop template versions is mapped to XML, zipped as
		// application-template.xml and installed, so the repository holds 1.0_1, 1.1_1 and 2.0_1.
		for (String v : new String[] { "1.0_1", "1.1_1", "2.0_1" }) {
			ApplicationTemplate t = SdkExample.shopTemplate(v);
			String xml = new ApplicationTemplateXmlMappingFactory().getApplicationTemplateXmlMapping().toXML(t);
			File zip = TestFiles.zip(new File(tmp.getRoot(), "shop_" + v + ".zip"), "application-template.xml", xml);
			repo.installPackage(new InstallableTemplatePackageArchiveResource(zip));
		}

		// Upgrades box (shop at 1.0_1) into a fresh appliance with false as the last argument. The
		// assertions show the result is 1.1_1, not 2.0_1, and that the port 9090 and the name box
		// are kept.
		Appliance upgraded = ApplianceUpgradeHelper.doUpgrade(box, newAppliance(), repo, false);

		Module web = upgraded.findModule("shop1", "web1");
		assertEquals("1.1_1", web.getApplication().getApplicationTemplate().getTemplateVersion());
		assertEquals("9090", web.getPropertyValue("port"));
		assertEquals("box", upgraded.getName());
		// The same upgrade with true throws, because box has no host bindings; only the start of
		// the message is checked.
		try {
			ApplianceUpgradeHelper.doUpgrade(box, newAppliance(), repo, true);
			fail("updated a configuration without host bindings");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Cannot update a configuration that contains no host bindings"));
		}
	}

	@Test
	public void expressionsTakeTheFirstPartWithAValueAndChooseConditionally() {
		Property port = box.findModule("shop1", "web1").findPropertyByName("port");
		// The url value 9090/shop follows from the port set in setup.
		assertEquals("9090/shop", box.findModule("shop1", "web1").getPropertyValue("url"));
		// The first alternative names a module web9 that yields no value, so the full path after
		// the bar gives 9090.
		assertEquals("9090", ExpressionUtils.evaluateExpression(
				"#{/module:web9/property:port|/application:shop1/module:web1/property:port}", port, "none"));
		// The condition compares port with 9090 and picks "on"; the "!" after the braces is kept,
		// giving "on!".
		assertEquals("on!", ExpressionUtils.evaluateExpression("#{/module:web1/property:port==9090 ? on : off}!", port, null));
		// A property that does not exist yields the default passed in, "none".
		assertEquals("none", ExpressionUtils.evaluateExpression("#{/property:missing}", port, "none"));
		// The pattern (\d\d)\d\d applied to 9090 captures 90, which is returned.
		assertEquals("90", ExpressionUtils.evaluateExpression("#{/module:web1/property:regex(port,(\\d\\d)\\d\\d)}", port, null));
	}

	@Test
	public void enableIfExpressionsFollowOtherPropertiesOfTheComponent() {
		Property url = box.findModule("shop1", "web1").findPropertyByName("url");
		// A key=value rule compares against the sibling property port: 9090 matches, so url is
		// enabled; with 80 it is not.
		url.getPropertyTemplate().setEnableIfExpression("port=9090");
		assertTrue(ComponentEnablementHelper.isEnabled(url));
		url.getPropertyTemplate().setEnableIfExpression("port=80");
		assertFalse(ComponentEnablementHelper.isEnabled(url));
		// Surrounding blanks and upper case still read as false.
		url.getPropertyTemplate().setEnableIfExpression(" FALSE ");
		assertFalse(ComponentEnablementHelper.isEnabled(url));
		// Anything other than key=value, true or false is rejected with IllegalArgumentException.
		url.getPropertyTemplate().setEnableIfExpression("maybe");
		try {
			ComponentEnablementHelper.isEnabled(url);
			fail("took an invalid enable-if expression");
		} catch (IllegalArgumentException expected) {
			// only key=value, true and false are expressions
		}
	}

	@Test
	public void selfReferenceGivesTheDefaultAndANamedSetOverridesTheInheritedValue() {
		TextPropertyTemplate home = new TextPropertyTemplate();
		home.setName("home");
		// The default of home refers to home itself.
		home.setDefaultValue("#{/property:home}");
		PropertyGroupTemplate group = new PropertyGroupTemplate();
		group.setName("paths");
		group.setProperties(Arrays.<PropertyTemplate>asList(home));
		PropertyScreenTemplate screen = new PropertyScreenTemplate();
		screen.setName("box");
		screen.setProperties(Arrays.asList(group));
		// The screen holding group paths is attached to box, so home becomes visible to
		// box.getPropertyValue.
		box.setScreens(Arrays.asList(PropertyScreen.newInstance(screen, box, null)));
		// The self-reference resolves to null instead of repeating.
		assertNull(box.getPropertyValue("home"));

		Property port = box.findModule("shop1", "web1").findPropertyByName("port");
		// With useInheritedValue set, the two-argument setValue with the name port still makes
		// 7070 the value read back.
		port.setUseInheritedValue(true);
		port.setValue("port", "7070");
		assertEquals("7070", port.getValue());
	}

	@Test
	public void validatorsReportABlankPortAndKeepADollarInTheDatabaseName() {
		Property port = box.findModule("shop1", "web1").findPropertyByName("port");
		// A blank port is checked by the validator on interface 127.0.0.1. The first message is
		// matched exactly, including its two trailing spaces.
		port.setValue("");
		PortAvailabilityValidator validator = new PortAvailabilityValidator();
		validator.setInterface("127.0.0.1");
		ValidationMessages errors = new ValidationMessages();
		validator.validate(port, errors);
		assertEquals("Invalid port [].  ", errors.getMessages().get(0).getMessage());
		// The $ in the database name must come through literally, so APP$DB appears unchanged in
		// the URL.
		assertEquals("jdbc:db://h:1/APP$DB",
				new JdbcDriverUrlTemplate("jdbc:db://#{host}:#{port}/#{database}").parse("h", "1", "APP$DB"));
	}

	@Test
	public void aparsOfEveryFixPackageCount() throws Exception {
		File installed = tmp.newFile("installed.xml");
		// Each fix package names one APAR through %d, giving PI1 and PI2 in two separate packages
		// under one product location.
		String fix = "<package kind='fix'><property name='cic.fixed.problem.displayId' value='PI%d'/></package>";
		FileUtils.writeStringToFile(installed, "<installInfo><location id='was' kind='product'>"
				+ String.format(fix, 1) + String.format(fix, 2) + "</location></installInfo>", "UTF-8");
		// Both APARs are asked for at once and must be found, although they sit in different fix
		// packages.
		assertTrue(new WebSphereInstallInfoReader(installed).hasFixesForAPARs(new HashSet<String>(Arrays.asList("PI1", "PI2"))));
	}
}

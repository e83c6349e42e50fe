/*
 * Runs three command-line tools through their main methods and checks what they write. The
 * validation test saves a shop application whose first property carries a port-availability
 * validator and holds that port open. It then expects the validation driver to fail while still
 * writing the validated document with the port error. The extractor test builds two versions of
 * one extension package and checks the package's hashes file and the printed history of each
 * script. The file-ownership test runs the validator twice on one folder and compares the two
 * printed lines.
 */
package com.melnenix.echos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.LicensedNode;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml.ApplicationXmlUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ValidatorConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.validation.ModuleValidationDriver;
import com.melnenix.echos.apptemplatesdk.api.validation.PortAvailabilityValidator;
import com.melnenix.echos.apptemplatesdk.api.validation.files.FileOwnershipValidator;
import com.melnenix.echos.example.SdkExample;
import com.melnenix.echos.scriptextract.Extractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The three command-line tools, run through their main methods.
 */
public class CommandLineToolsTest {

	/**
	 * Each test gets fresh folders, deleted after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void moduleValidationDriverReportsBusyPortAndWritesTheValidatedApplication() throws Exception {
		File repo = tmp.newFolder("repo");
		ApplicationTemplate shop = SdkExample.shopTemplate("1.0_1");
		ValidatorConfiguration vc = new ValidatorConfiguration();
		vc.setImplClass(PortAvailabilityValidator.class.getName());
		// The validator is told to read the port from the property named "port" and to check it on
		// the loopback interface.
		vc.getProperties().add(nameValue("portPropertyName", "port"));
		vc.getProperties().add(nameValue("interface", "127.0.0.1"));
		// Attached to the first property of the first screen of the first module before the
		// package is saved, so the saved template carries the validator.
		shop.getModuleTemplates().get(0).getPropertyScreens().get(0).getProperties().get(0).addValidator(vc);
		TemplatePackageDirectory pkg = new TemplatePackageDirectory();
		pkg.setTemplatePackageDirFile(new File(repo, "Packages/shop"));
		pkg.setTemplatePackageType(TemplatePackageType.Application);
		pkg.saveApplicationTemplate(shop);

		// Port 0 lets the system pick a free port; the socket stays open until the finally block,
		// so that port is busy while the driver runs.
		ServerSocket busy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		try {
			TestFiles.enforceFeaturePacksIn(tmp.newFolder("nofp"));
			Appliance box = new Appliance();
			box.setTemplate(SdkExample.boxTemplate());
			box.addApplication(shop, "shop1");
			// The module's port is set to the busy port, which the validator must then report.
			box.findModule("shop1", "web1").findPropertyByName("port").setValue(String.valueOf(busy.getLocalPort()));
			File config = new File(tmp.newFolder("task"), "config.xml");
			new ApplicationXmlUtils().save(config, box.findApplicationByName("shop1"));
			File out = new File(tmp.getRoot(), "validated.xml");

			// The license enforcer is a static shared by tests; it is cleared here before the
			// driver runs.
			LicensedNode.enforcer = null;
			try {
				// Arguments in order: application name, module name, repository folder,
				// configuration file and output file.
				ModuleValidationDriver.main(new String[] { "shop1", "web1", repo.getPath(), config.getPath(), out.getPath() });
				fail("validation passed with a busy port");
			} catch (RuntimeException e) {
				// A failed validation surfaces as a RuntimeException with exactly this message,
				// yet the output file is still written, as the following lines check.
				assertEquals("Validation Failed", e.getMessage());
			}
			String validated = FileUtils.readFileToString(out, "UTF-8");
			assertTrue(validated, validated.contains("Port [" + busy.getLocalPort() + "] is in use"));
			// The error in the output names the validator class as its source.
			assertTrue(validated, validated.contains("<source>" + PortAvailabilityValidator.class.getName() + "</source>"));
		} finally {
			busy.close();
		}
	}

	/**
	 * Builds one validator setting in the name/value map form that the configuration's property
	 * list holds.
	 */
	private static Map<String, String> nameValue(String name, String value) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("name", name);
		m.put("value", value);
		return m;
	}

	@Test
	public void extractorWritesHashesAndReportsTheHistoryOfEachScript() throws Exception {
		File source = tmp.newFolder("builds");
		// Two versions of one extension: install.py differs between them, setup.py is the same in
		// both, and lib/other.txt sits in a subfolder.
		for (String version : new String[] { "1.1_1", "1.2_1" }) {
			ExtensionTemplate t = new ExtensionTemplate();
			t.setName("monitoring");
			t.setTemplateVersion(version);
			String xml = new ExtensionTemplateXmlMappingFactory().getExtensionTemplateXmlMapping().toXML(t);
			// Entries are given as alternating name and content pairs.
			TestFiles.zip(new File(source, "monitoring_" + version + ".zip"), "extension-template.xml", xml,
					"install.py", "print('" + version + "')", "setup.py", "print('same')", "lib/other.txt", "x");
		}
		File target = tmp.newFolder("out");
		// Standard output is captured because the extractor prints its report there; it is
		// restored in finally so a failure does not leave later output going into the buffer.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Extractor.main(new String[] { source.getPath(), target.getPath() });
		} finally {
			System.setOut(stdout);
		}
		String hashes = FileUtils.readFileToString(new File(target, "Packages/monitoring_1.1_1.zip/hashes"), "UTF-8");
		// The hashes file of the first version covers setup.py but not the file under lib.
		assertTrue(hashes, hashes.contains("setup.py:") && !hashes.contains("other.txt"));
		// Carriage returns are dropped so the expected text matches on any platform.
		String report = printed.toString("UTF-8").replace("\r", "");
		// An unchanged script shows its versions joined by an arrow, while a changed one lists
		// each version on its own line.
		assertTrue(report, report.contains("setup.py:\n\t1.1_1 -> 1.2_1\n"));
		assertTrue(report, report.contains("install.py:\n\t1.1_1\n\t1.2_1\n"));
	}

	@Test
	public void fileOwnershipValidatorNamesAFileOfAnotherUser() throws Exception {
		// Skipped on Windows.
		Assume.assumeFalse(System.getProperty("os.name").toLowerCase().contains("win"));
		File dir = tmp.newFolder("owned");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The first run names the current user, who owns the new folder, so it should conform;
			// the second names "nobody", so the folder should be reported as invalid.
			FileOwnershipValidator.main(new String[] { dir.getPath(), "-user", System.getProperty("user.name") });
			FileOwnershipValidator.main(new String[] { dir.getPath(), "-user", "nobody" });
		} finally {
			System.setOut(stdout);
		}
		// lines[0] and lines[1] are the results of the two runs in order.
		String[] lines = printed.toString("UTF-8").split("\r?\n");
		assertEquals("Path conforms to specified user/group configuration", lines[0]);
		assertTrue(lines[1], lines[1].startsWith("Path is invalid:  " + dir.getPath()));
	}
}

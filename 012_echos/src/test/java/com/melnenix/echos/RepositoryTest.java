/*
 * Exercises a file-based template repository created fresh in a temporary folder before each test.
 * Packages are installed from zips holding only the application template XML, then looked up by
 * name and version. One test reopens the same folder read-only and expects the same package names.
 * Other tests check that a package needing a newer runtime is refused and how Version compares.
 * The last two check that the merge engine turns a hotfix patch plus its installed base into a
 * full package.
 */
package com.melnenix.echos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageArchiveResource;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.repository.FileBasedSqlCachedTemplateRepository;
import com.melnenix.echos.apptemplatesdk.repository.MergeEngine;
import com.melnenix.echos.common.utils.Version;
import com.melnenix.echos.example.SdkExample;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Packages installed into a file-based repository, templates loaded from it, patches merged.
 */
public class RepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One mapping, reused to write every template as the package's application-template.xml.
	 */
	private final ApplicationTemplateXmlMapping xml = new ApplicationTemplateXmlMappingFactory().getApplicationTemplateXmlMapping();
	private FileBasedSqlCachedTemplateRepository repo;

	@Before
	public void newRepository() throws Exception {
		repo = new FileBasedSqlCachedTemplateRepository();
		repo.setEchosRepositoryLocation(tmp.newFolder("repo").getPath());
		// Unpacking makes each installed package appear as a folder under the packages root, which
		// the tests check.
		repo.setUnpackInstalledPackages(true);
		// init is called only after the location and the unpacking flag are set.
		repo.init();
	}

	private void install(ApplicationTemplate t) throws Exception {
		// The zip is named from name and version, for example shop_1.9_1.zip.
		File zip = TestFiles.zip(new File(tmp.getRoot(), t.getName() + "_" + t.getTemplateVersion() + ".zip"),
				"application-template.xml", xml.toXML(t));
		repo.installPackage(new InstallableTemplatePackageArchiveResource(zip));
	}

	@Test
	public void installedPackagesAreUnpackedAndTheirTemplatesFoundNewestFirst() throws Exception {
		install(SdkExample.shopTemplate("1.9_1"));
		// 1.10_1 must come out as newest over 1.9_1, which holds only when versions compare
		// numerically: 10 > 9, though "1.10" sorts before "1.9" as text.
		install(SdkExample.shopTemplate("1.10_1"));
		assertTrue(new File(repo.getPackagesRootDir(), "shop_1.10_1/application-template.xml").isFile());
		assertEquals(2, repo.getApplicationTemplates("shop").size());
		assertEquals("1.10_1", repo.getNewestApplicationTemplate("shop", null).getTemplateVersion());
		assertEquals("web", repo.getApplicationTemplate("shop", "1.9_1").getModuleTemplates().get(0).getName());

		// A second, read-only repository over the same root must list the same packages, so the
		// installed state has to be kept on disk.
		FileBasedSqlCachedTemplateRepository again = new FileBasedSqlCachedTemplateRepository();
		again.setEchosRepositoryLocation(repo.getRepositoryRootDir());
		again.setReadOnly(true);
		again.init();
		assertEquals(repo.getTemplatePackageNames(), again.getTemplatePackageNames());
	}

	@Test
	public void packageForANewerRuntimeIsRefused() throws Exception {
		ApplicationTemplate future = SdkExample.shopTemplate("2.0_1");
		// The test expects the install to fail for this minimum runtime version and to leave no
		// package behind.
		future.setMinEchosVersion("99.0");
		try {
			install(future);
			fail("installed a package that needs a newer runtime");
		} catch (AppTemplateSDKException e) {
			// The reason is in the cause's message, not in the wrapping exception's own.
			assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("minimum required EchOS version [99.0]"));
		}
		assertTrue(repo.getTemplatePackageNames().isEmpty());
	}

	@Test
	public void versionsCompareNumericallyPartByPart() {
		// 1.9 against 1.10 compares 9 with 10 as numbers. For 1.2.0 against 1.2, the missing third
		// part counts as 0, so they are equal and only the orEqual form is true. Lenient
		// 5.0.build7 parses to 5, 0, 0, equal to 5 and so not less.
		assertTrue(new Version("1.9").lessThan(new Version("1.10"), false));
		assertFalse(new Version("1.2.0").lessThan(new Version("1.2"), false));
		assertTrue(new Version("1.2.0").lessThan(new Version("1.2"), true));
		assertFalse(new Version("5.0.build7", true).lessThan(new Version("5"), false));
		try {
			new Version("5.0.build7");
			fail("strict version took a label");
		} catch (IllegalArgumentException expected) {
			// a strict version is numbers only
		}
	}

	@Test
	public void mergeEngineMergesAPatchWithItsBaseIntoAFullPackage() throws Exception {
		install(SdkExample.shopTemplate("1.0_1"));
		ApplicationTemplate hotfix = SdkExample.shopTemplate("1.0_2");
		// The hotfix is marked as a merge patch whose base is 1.0_1.
		hotfix.setMaintenanceInfoTemplates(TestFiles.patchOf(TemplatePackagingType.HOTPATCH_MERGE, "1.0_1"));
		// The manifest lists application-template.xml with "~" and fix.txt with "+", each with a
		// hash; the merged package must then contain fix.txt.
		File patch = TestFiles.zip(tmp.newFile("hotfix.zip"), "application-template.xml", xml.toXML(hotfix),
				"fix.txt", "fixed", "PATCH_META/MANIFEST",
				"\"~\",\"/application-template.xml\",\"h1\"\n\"+\",\"/fix.txt\",\"h2\"\n");

		String[] result = new MergeEngine("shop", hotfix, patch, null, repo).call();

		// A successful merge returns the package name, "0" and an empty string.
		assertArrayEquals(new String[] { "shop", "0", "" }, result);
		ApplicationTemplate merged = repo.getApplicationTemplate("shop", "1.0_2");
		// The merged template is stored as a full package with a prerequisite minimum version of
		// 1.0.
		assertEquals(TemplatePackagingType.FULL, merged.getMaintenanceInfoTemplates().getPackageType());
		assertEquals("1.0", merged.getMaintenanceInfoTemplates().getPrereqMinVersion());
		assertTrue(new File(repo.getPackagesRootDir(), "shop_1.0_2/fix.txt").isFile());
	}

	@Test
	public void mergeEngineFindsTheBaseWithinAVersionRangeOfDifferentDigitCounts() throws Exception {
		install(SdkExample.shopTemplate("2.10_1"));
		ApplicationTemplate hotfix = SdkExample.shopTemplate("3.0_2");
		// The base 2.10_1 lies below the maximum 3.0_1 because 2 < 3 in the first part, even
		// though its second part has more digits than 0.
		hotfix.setMaintenanceInfoTemplates(TestFiles.patchOf(TemplatePackagingType.HOTPATCH_MERGE, "2.10_1"));
		hotfix.getMaintenanceInfoTemplates().setPrereqMaxVersion("3.0_1");
		File patch = TestFiles.zip(tmp.newFile("hotfix.zip"), "application-template.xml", xml.toXML(hotfix),
				"PATCH_META/MANIFEST", "\"~\",\"/application-template.xml\",\"h1\"\n");

		// This patch carries only the changed template and adds no files.
		assertArrayEquals(new String[] { "shop", "0", "" }, new MergeEngine("shop", hotfix, patch, null, repo).call());
		assertEquals(TemplatePackagingType.FULL, repo.getApplicationTemplate("shop", "3.0_2").getMaintenanceInfoTemplates().getPackageType());
	}
}

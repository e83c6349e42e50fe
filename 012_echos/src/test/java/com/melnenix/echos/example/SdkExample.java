/*
 * Runs the SDK's main library calls end to end on a new work folder. Two versions of the "shop"
 * application template are saved, zipped and installed into a file-based repository. A
 * feature-pack license enforcer is then installed globally. An appliance built on version 1.0_1 is
 * upgraded against the repository, and the result is written to a password-protected archive and
 * read back. The run ends by printing the properties form and saving the application's config.xml.
 * shopTemplate and boxTemplate build fresh template objects on each call, and the tests also use
 * them and change them.
 */
package com.melnenix.echos.example;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.LicensedNode;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml.ApplicationXmlUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageArchiveResource;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TextPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.ApplianceJDomDocMapping;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchive;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchiveManifest;
import com.melnenix.echos.apptemplatesdk.archive.ApplianceArchiveReaderWriter;
import com.melnenix.echos.apptemplatesdk.archive.AppliancePropertyFileSerializer;
import com.melnenix.echos.apptemplatesdk.license.FeaturePackLicenseEnforcer;
import com.melnenix.echos.apptemplatesdk.repository.FileBasedSqlCachedTemplateRepository;
import com.melnenix.echos.apptemplatesdk.util.upgradehelper.ApplianceUpgradeHelper;
import com.melnenix.echos.common.IOUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

/**
 * The SDK's library calls on a new work folder: template XML, a repository, an appliance, its
 * upgrade and its archive. Run: SdkExample &lt;folder that does not exist yet&gt;
 */
public class SdkExample {

	/**
	 * args[0] must name the work folder.
	 */
	public static void main(String[] args) throws Exception {
		File work = new File(args[0]);
		// mkdirs returns false when the folder already exists or cannot be created, so reusing an
		// old work folder is refused.
		if (!work.mkdirs()) {
			throw new IllegalArgumentException("Give a folder that does not exist yet: " + work);
		}
		// Template XML in two package archives, installed into a repository
		FileBasedSqlCachedTemplateRepository repo = new FileBasedSqlCachedTemplateRepository();
		// The repository folder is created before the repository is pointed at it and initialized.
		new File(work, "repo").mkdir();
		repo.setEchosRepositoryLocation(new File(work, "repo").getPath());
		repo.setUnpackInstalledPackages(true);
		repo.init();
		// These are the two versions that boxTemplate allows for shop1, so the upgrade has a newer
		// version to move to.
		for (String version : new String[] { "1.0_1", "1.1_1" }) {
			TemplatePackageDirectory dir = new TemplatePackageDirectory();
			// Each version is saved in its own shop_<version> directory; the files in it are
			// zipped to shop_<version>.zip, which is installed.
			dir.setTemplatePackageDirFile(new File(work, "shop_" + version));
			dir.setTemplatePackageType(TemplatePackageType.Application);
			dir.saveApplicationTemplate(shopTemplate(version));
			File zip = new File(work, "shop_" + version + ".zip");
			IOUtil.zip(dir.getTemplatePackageDirFile().listFiles(), zip);
			repo.installPackage(new InstallableTemplatePackageArchiveResource(zip));
		}
		System.out.println("Packages: " + repo.getTemplatePackageNames());

		// Licensed screens are shown only as the feature packs (*.fp) in the packages folder allow
		FeaturePackLicenseEnforcer enforcer = new FeaturePackLicenseEnforcer();
		// Feature packs are looked up in the repository's packages root.
		enforcer.setFeaturePackFileLocation(repo.getPackagesRootDir());
		// The enforcer is set through a static setter, so it applies to every licensed node in the
		// JVM from here on.
		LicensedNode.setLicenseEnforcer(enforcer);

		// An appliance on version 1.0_1, upgraded to the newest allowed version
		Appliance old = new Appliance();
		old.setName("box");
		old.setTemplate(boxTemplate());
		// Binds template version 1.0_1 from the repository to the application named shop1, which
		// boxTemplate declares.
		old.addApplication(repo.getApplicationTemplate("shop", "1.0_1"), "shop1");
		old.findModule("shop1", "web1").findPropertyByName("port").setValue("9090");
		// The target is a new appliance that carries only the box template; the old appliance
		// supplies the values, such as port 9090.
		Appliance box = ApplianceUpgradeHelper.doUpgrade(old, newAppliance(), repo, false);
		Module web = box.findModule("shop1", "web1");
		// The url value is derived from the port expression, so with port 9090 it should print as
		// 9090/shop.
		System.out.println("Upgraded to " + web.getApplication().getTemplateKey().getVersion() + ", port "
				+ web.getPropertyValue("port") + ", url " + web.getPropertyValue("url"));

		// The configuration in a password-protected archive, read back; the properties file
		ApplianceArchive archive = new ApplianceArchive();
		archive.setConfiguration(new ApplianceJDomDocMapping().toXML(box));
		archive.setManifest(new ApplianceArchiveManifest());
		archive.getManifest().setApplianceName(box.getName());
		archive.getManifest().setArchiveCreatedDate(new Date());
		File archiveFile = new File(work, "box.archive");
		ApplianceArchiveReaderWriter rw = new ApplianceArchiveReaderWriter();
		// The archive is read back with the same password it was written with.
		rw.writeArchive(archive, archiveFile, false, "secret".toCharArray());
		ApplianceArchive read = rw.readArchive(archiveFile, "secret".toCharArray());
		System.out.println("Archive of " + read.getManifest().getApplianceName() + ": "
				+ read.getConfiguration().length() + " characters of configuration");
		// Decoding as ISO-8859-1 maps each byte of the properties file to exactly one character.
		System.out.print(new String(AppliancePropertyFileSerializer.serialize(box, "echos"), "ISO-8859-1"));
		// The application's configuration, for ModuleValidationDriver
		new ApplicationXmlUtils().save(new File(work, "task/config.xml"), box.findApplicationByName("shop1"));
	}

	/**
	 * Has a template but no name and no applications.
	 */
	private static Appliance newAppliance() {
		Appliance a = new Appliance();
		a.setTemplate(boxTemplate());
		return a;
	}

	/** Module "web" with a "port" and a "url" made from the port by an expression. */
	public static ApplicationTemplate shopTemplate(String version) {
		// Port defaults to 8080 and must match digits only.
		TextPropertyTemplate port = new TextPropertyTemplate();
		port.setName("port");
		port.setDefaultValue("8080");
		port.setPattern("\\d+");
		TextPropertyTemplate url = new TextPropertyTemplate();
		url.setName("url");
		// The expression refers to shop1/web1/port by instance name, so it only resolves in an
		// appliance that uses boxTemplate's names.
		url.setDefaultValue("#{/application:shop1/module:web1/property:port}/shop");
		PropertyGroupTemplate group = new PropertyGroupTemplate();
		group.setName("net");
		// The Arrays.asList lists are fixed-size: callers may replace entries but not add any.
		group.setProperties(Arrays.asList(port, url));
		PropertyScreenTemplate screen = new PropertyScreenTemplate();
		screen.setName("main");
		screen.setProperties(Arrays.asList(group));
		ModuleTemplate web = new ModuleTemplate();
		web.setName("web");
		web.setPropertyScreens(Arrays.asList(screen));
		ApplicationTemplate shop = new ApplicationTemplate();
		shop.setName("shop");
		shop.setTemplateVersion(version);
		shop.setModuleTemplates(Arrays.asList(web));
		return shop;
	}

	/** Application "shop1" of template "shop" (1.0_1 or 1.1_1) with module "web1". */
	public static ApplianceTemplate boxTemplate() {
		// web1 is the instance name and web is the short and template name; findModule looks
		// modules up by instance name.
		ModuleConfiguration mc = new ModuleConfiguration();
		mc.setModuleName("web1");
		mc.setModuleShortName("web");
		mc.setModuleTemplateName("web");
		ApplicationConfiguration ac = new ApplicationConfiguration();
		ac.setApplicationName("shop1");
		ac.setApplicationShortName("shop");
		ac.setApplicationTemplateName("shop");
		// Version 1.0_1 is first and 1.1_1 second; the XML test expects this order after reading.
		ac.setAllowedApplicationTemplateVersions(Arrays.asList("1.0_1", "1.1_1"));
		ac.setConfiguredModules(Arrays.asList(mc));
		ApplianceTemplate box = new ApplianceTemplate();
		box.setName("box");
		box.setTemplateVersion("1.0_1");
		box.setConfiguredApplications(Arrays.asList(ac));
		return box;
	}
}

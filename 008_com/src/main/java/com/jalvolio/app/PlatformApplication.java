/*
 * Defines the platform application, which is assembled from modules. A static block builds two
 * lists of business object definitions once, when the class loads: the top-level objects and a
 * smaller set of reportable objects. Each list is sorted with BusinessObjectDefinitionComparator,
 * and every instance shares both lists. The getters return these same list objects, not copies.
 * The module list is rebuilt on every call: an administration module, a report module, then any
 * custom modules that the current application's security manager creates. The window title comes
 * from branding, and the version comes from VersionManager.
 */
package com.jalvolio.app;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.job.Job;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Contact;
import com.jalvolio.model.Country;
import com.jalvolio.model.Currency;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.Reference;
import com.jalvolio.model.Region;
import com.jalvolio.model.Report;
import com.jalvolio.model.State;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.version.VersionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Platform application.
 */
public class PlatformApplication extends ApplicationWithModules {
	
	/**
	 * Assigned to each instance in the constructor.
	 */
	public static final String CODE = "pform";

	/**
	 * The top-level business objects.
	 */
	private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
	
	/**
	 * Holds a subset of the top-level definitions. Branding, Contact, Currency, DataSource,
	 * ExchangeRate, FieldTracking, HrInfo, Job, LanguagePhrase and Reference are not in it.
	 */
	private static List<BusinessObjectDefinition<? extends Persistent>> s_reportableBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
		
	static {
		// top level business objects
		s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
		// The order of these additions does not matter, because the list is sorted once all of
		// them are added.
		s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);
		s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
		s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
		s_topLevelBusinessObjects.add(Branding.DEFINITION);
		s_topLevelBusinessObjects.add(BusinessProcess.DEFINITION);
		s_topLevelBusinessObjects.add(Contact.DEFINITION);
		s_topLevelBusinessObjects.add(Country.DEFINITION);
		s_topLevelBusinessObjects.add(Currency.DEFINITION);
		s_topLevelBusinessObjects.add(DataSource.DEFINITION);
		s_topLevelBusinessObjects.add(Email.DEFINITION);
		s_topLevelBusinessObjects.add(ExchangeRate.DEFINITION);
		s_topLevelBusinessObjects.add(FieldTracking.DEFINITION);
		s_topLevelBusinessObjects.add(FileMetadata.DEFINITION);
		s_topLevelBusinessObjects.add(HrInfo.DEFINITION);
		s_topLevelBusinessObjects.add(Job.DEFINITION);
		s_topLevelBusinessObjects.add(Language.DEFINITION);
		s_topLevelBusinessObjects.add(LanguagePhrase.DEFINITION);
		s_topLevelBusinessObjects.add(Region.DEFINITION);
		s_topLevelBusinessObjects.add(Report.DEFINITION);
		s_topLevelBusinessObjects.add(State.DEFINITION);
		s_topLevelBusinessObjects.add(Reference.DEFINITION);
		// The sort runs once, at class load, and gives the order that
		// BusinessObjectDefinitionComparator defines.
		Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());
		
		// reportable business objects
		s_reportableBusinessObjects.add(ApplicationAccount.DEFINITION);
		s_reportableBusinessObjects.add(ApplicationUser.DEFINITION);
		s_reportableBusinessObjects.add(BatchUpload.DEFINITION);
		s_reportableBusinessObjects.add(BatchUploadDefinition.DEFINITION);
		s_reportableBusinessObjects.add(BusinessProcess.DEFINITION);
		s_reportableBusinessObjects.add(FileMetadata.DEFINITION);
		s_reportableBusinessObjects.add(Country.DEFINITION);
		s_reportableBusinessObjects.add(Email.DEFINITION);
		s_reportableBusinessObjects.add(Language.DEFINITION);
		s_reportableBusinessObjects.add(Region.DEFINITION);
		s_reportableBusinessObjects.add(Report.DEFINITION);
		s_reportableBusinessObjects.add(State.DEFINITION);
		// The reportable list is sorted with the same comparator, so the two lists follow the same
		// ordering.
		Collections.sort(s_reportableBusinessObjects, new BusinessObjectDefinitionComparator());
	}
	
	public PlatformApplication() {
		// Reads the browser title from branding each time an instance is constructed.
		super(BrandingUtility.getProperty(Branding.BROWSER_TITLE.getName()));
		setCode(CODE);
	}
	
	@Override
	public List<Module> getAllModules() {
		// New module objects are created on every call.
		List<Module> modules = new ArrayList<Module>();
		modules.add(new AdministrationModule());

		// reports
		modules.add(new ClarityModule());
		
		// Uses the current application, which need not be this instance. With no application or no
		// security manager, only the two built-in modules are returned.
		Application app = Application.getInstance();
		if (app == null || app.getSecurityManager() == null) {
			return modules;
		}
		
		// Each object the security manager creates for "module" is cast to Module, so an object of
		// any other type would throw ClassCastException here.
		Collection customModules = app.getSecurityManager().createInstances(null, null, "module");
		for (Iterator iter = customModules.iterator(); iter.hasNext();) {
			Object o = iter.next();
			modules.add((Module) o);
		}
		
		return modules;
	}

	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
		// Returns the shared static list itself, so any change made by a caller affects every
		// instance.
		return s_topLevelBusinessObjects;
	}
	
	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects() {
		return s_reportableBusinessObjects;
	}

	@Override
	public String getVersion() {
		// The version comes from the global VersionManager, not a constant.
		return VersionManager.getInstance().getVersion().toString();
	}
}

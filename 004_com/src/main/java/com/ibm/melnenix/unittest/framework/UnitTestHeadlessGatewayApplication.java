/*
 * Supplies a headless gateway application for unit tests whose business object lists and module
 * set are fixed in code rather than discovered. A static initializer fills two shared lists of
 * business object definitions once per class load and sorts each with
 * BusinessObjectDefinitionComparator. The two getters hand back those same lists to every
 * instance. getAllModules builds a fresh module list on each call: two base modules always, three
 * more when the current user has the "PGM" suite app enabled, then any modules the security
 * manager creates.
 */
package com.ibm.melnenix.unittest.framework;

import com.jalvolio.app.HeadlessGatewayApplication;
import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.module.RequestManagementModule;
import com.jalvolio.app.module.VirtualSupplierMasterModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Language;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Country;
import com.jalvolio.model.Report;
import com.jalvolio.model.ReportStats;
import com.jalvolio.model.State;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.BatchUpload;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.model.pm.RequisitionItem;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.model.pm.TaskSupplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.report.ClarityModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The constructor and getAllModules need an application context, so getAllModules must only be
 * called once Application.getInstance() has a current user.
 */
class UnitTestHeadlessGatewayApplication extends HeadlessGatewayApplication
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances and filled only in the static block below; it holds the definitions
	 * returned by getTopLevelBusinessObjects.
	 */
	private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
	/**
	 * Differs from the top-level list in also holding RequestSupplier and TaskSupplier; it is
	 * returned by getReportableBusinessObjects.
	 */
	private static List<BusinessObjectDefinition<? extends Persistent>> s_reportableBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

	/**
	 * Runs once when the class is loaded, so both lists are complete and sorted before any
	 * instance can return them.
	 */
	static
	{
		s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
		s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);
		s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
		s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
		s_topLevelBusinessObjects.add(BusinessProcess.DEFINITION);
		s_topLevelBusinessObjects.add(FileMetadata.DEFINITION);
		s_topLevelBusinessObjects.add(Organization.DEFINITION);
		s_topLevelBusinessObjects.add(Category.DEFINITION);		
		s_topLevelBusinessObjects.add(Email.DEFINITION);
		s_topLevelBusinessObjects.add(Country.DEFINITION);
		s_topLevelBusinessObjects.add(Language.DEFINITION);
		s_topLevelBusinessObjects.add(Region.DEFINITION);
		s_topLevelBusinessObjects.add(Report.DEFINITION);
		s_topLevelBusinessObjects.add(ReportStats.DEFINITION);
		s_topLevelBusinessObjects.add(State.DEFINITION);
		s_topLevelBusinessObjects.add(Supplier.DEFINITION);
		s_topLevelBusinessObjects.add(Address.DEFINITION);
		s_topLevelBusinessObjects.add(Branding.DEFINITION);
		s_topLevelBusinessObjects.add(OrganizationAddress.DEFINITION);
		s_topLevelBusinessObjects.add(DataSource.DEFINITION);
		s_topLevelBusinessObjects.add(IndustryCode.DEFINITION);
		s_topLevelBusinessObjects.add(SupplierPhoneNumber.DEFINITION);
		s_topLevelBusinessObjects.add(Contract.DEFINITION);
		s_topLevelBusinessObjects.add(Country.DEFINITION);
		s_topLevelBusinessObjects.add(Issue.DEFINITION);
		s_topLevelBusinessObjects.add(Milestone.DEFINITION);
		s_topLevelBusinessObjects.add(Objective.DEFINITION);
		s_topLevelBusinessObjects.add(Party.DEFINITION);
		s_topLevelBusinessObjects.add(Program.DEFINITION);
		s_topLevelBusinessObjects.add(Project.DEFINITION);
		s_topLevelBusinessObjects.add(Report.DEFINITION);
		s_topLevelBusinessObjects.add(Request.DEFINITION);
		s_topLevelBusinessObjects.add(Requisition.DEFINITION);
		s_topLevelBusinessObjects.add(RequisitionItem.DEFINITION);
		s_topLevelBusinessObjects.add(Saving.DEFINITION);
		s_topLevelBusinessObjects.add(SourcingEvent.DEFINITION);
		s_topLevelBusinessObjects.add(Supplier.DEFINITION);
		s_topLevelBusinessObjects.add(Task.DEFINITION);
		s_topLevelBusinessObjects.add(TaskRule.DEFINITION);
		// Sorting reorders but keeps every entry, so a definition added more than once, such as
		// Country, Report or Supplier here, stays in the list more than once.
		Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());

		s_reportableBusinessObjects.add(ApplicationAccount.DEFINITION);
		s_reportableBusinessObjects.add(ApplicationUser.DEFINITION);
		s_reportableBusinessObjects.add(BatchUpload.DEFINITION);
		s_reportableBusinessObjects.add(BatchUploadDefinition.DEFINITION);
		s_reportableBusinessObjects.add(BusinessProcess.DEFINITION);
		s_reportableBusinessObjects.add(FileMetadata.DEFINITION);
		s_reportableBusinessObjects.add(Organization.DEFINITION);
		s_reportableBusinessObjects.add(Category.DEFINITION);		
		s_reportableBusinessObjects.add(Contract.DEFINITION);
		s_reportableBusinessObjects.add(Country.DEFINITION);
		s_reportableBusinessObjects.add(Email.DEFINITION);
		s_reportableBusinessObjects.add(Issue.DEFINITION);
		s_reportableBusinessObjects.add(Language.DEFINITION);
		s_reportableBusinessObjects.add(Milestone.DEFINITION);
		s_reportableBusinessObjects.add(Objective.DEFINITION);
		s_reportableBusinessObjects.add(Party.DEFINITION);
		s_reportableBusinessObjects.add(Program.DEFINITION);
		s_reportableBusinessObjects.add(Project.DEFINITION);
		s_reportableBusinessObjects.add(Region.DEFINITION);
		s_reportableBusinessObjects.add(Report.DEFINITION);
		s_reportableBusinessObjects.add(ReportStats.DEFINITION);
		s_reportableBusinessObjects.add(Request.DEFINITION);
		s_reportableBusinessObjects.add(RequestSupplier.DEFINITION);
		s_reportableBusinessObjects.add(Requisition.DEFINITION);
		s_reportableBusinessObjects.add(RequisitionItem.DEFINITION);
		s_reportableBusinessObjects.add(Saving.DEFINITION);
		s_reportableBusinessObjects.add(SourcingEvent.DEFINITION);
		s_reportableBusinessObjects.add(State.DEFINITION);
		s_reportableBusinessObjects.add(Supplier.DEFINITION);
		s_reportableBusinessObjects.add(Task.DEFINITION);
		s_reportableBusinessObjects.add(TaskSupplier.DEFINITION);
		s_reportableBusinessObjects.add(TaskRule.DEFINITION);
		// Both lists are sorted with the same comparator, so callers see them in a consistent
		// order however the adds above are arranged.
		Collections.sort(s_reportableBusinessObjects, new BusinessObjectDefinitionComparator());
	}

	/**
	 * Passes each of the two codes to addCode in both lowercase and uppercase, four calls in all.
	 */
	public UnitTestHeadlessGatewayApplication()
	{
		addCode("vsm");
		addCode("pgm");
		addCode("PGM");
		addCode("VSM");
	}

	/**
	 * Returns the shared static list itself without copying it, so a change made through the
	 * result is seen by every instance and by later calls.
	 */
	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
	{
		return s_topLevelBusinessObjects;
	}

	/**
	 * Like the top-level getter, returns the shared static list directly rather than a copy.
	 */
	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects()
	{
		return s_reportableBusinessObjects;
	}

	@Override
	public List<Module> getAllModules()
	{
		// A new list and new module objects are created on every call, so the result can be
		// changed without touching other calls.
		ArrayList<Module> modules = new ArrayList<Module>();
		modules.add(new GatewayAdministrationModule());
		modules.add(new VirtualSupplierMasterModule());
		// The cast throws ClassCastException if the current user is not an ApplicationUser, and a
		// null user fails on the next line.
		ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
		// Only when the user has "PGM" enabled are the program, request management and Clarity
		// modules appended, after the two base modules.
		if (user.isSuiteAppEnabled("PGM"))
		{
			modules.add(new ProgramManagementModule());
			modules.add(new RequestManagementModule());
			modules.add(new ClarityModule());
		}
		// With no security manager, the result holds only the built-in modules: two, or five when
		// "PGM" is enabled.
		if (getSecurityManager() != null)
		{
			// The raw Collection is read element by element, and each element is cast to Module,
			// so any element that is not a Module throws ClassCastException.
			Collection r = getSecurityManager().createInstances(null, null,"module");
			for (Object o : r)
			{
				modules.add((Module) o);
			}
		}

		// The order is fixed: administration and supplier master modules first, then the PGM
		// modules, then modules from the security manager.
		return modules;		
	}
}

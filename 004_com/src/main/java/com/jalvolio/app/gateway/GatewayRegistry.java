/*
 * Supplies the gateway's registrations to ComponentRegistry through its register and create hooks,
 * several of which stay empty or return null so the platform's own registrations apply. init runs
 * the base initialisation, then installs the gateway's component and form service factories and
 * adds two discovery providers. systemInitialized runs once the system is up: it applies IdP
 * metadata, recreates the HIERARCHY view and fills in missing category levels. The Echo2 install
 * and uninstall methods swap the host page and new-instance services in the web render servlet's
 * shared service registry, and scheduleSystemJobs starts the task monitor.
 */
package com.jalvolio.app.gateway;

import com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderJob;
import com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderRecoveryJob;
import com.ibm.melnenix.ssm.indexserver.mdm.ApplicationUserIndexBuilder;
import com.ibm.melnenix.ssm.indexserver.mdm.SupplierIndexBuilder;
import com.ibm.melnenix.ssm.indexserver.ui.action.EnableSearchIndexAction;
import com.ibm.melnenix.ssm.saml.IdPMetadataSynchronizer;
import com.jalvolio.app.gateway.org.OrganizationBatchProcessor;
import com.jalvolio.app.gateway.org.OrganizationForm;
import com.jalvolio.app.gateway.org.OrganizationTable;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.InternalUserRole;
import com.jalvolio.app.gateway.role.SystemAdministratorRole;
import com.jalvolio.app.gateway.service.GatewayFormServiceFactory;
import com.jalvolio.app.mdm.discovery.DiscoveryServiceProviderFactory;
import com.jalvolio.app.mdm.discovery.dnb.DNBServiceProvider;
import com.jalvolio.app.mdm.discovery.equifax.EquifaxServiceProvider;
import com.jalvolio.app.mdm.address.AddressForm;
import com.jalvolio.app.mdm.address.AddressTable;
import com.jalvolio.app.mdm.address.action.DeleteAddressAction;
import com.jalvolio.app.mdm.address.batch.AddressBatchProcessor;
import com.jalvolio.app.mdm.category.ActivateCategoryAction;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.app.mdm.category.CategoryForm;
import com.jalvolio.app.mdm.category.CategoryTable;
import com.jalvolio.app.mdm.category.DiscontinueCategoryAction;
import com.jalvolio.app.mdm.category.TranslateCategoryAction;
import com.jalvolio.app.mdm.contact.ContactForm;
import com.jalvolio.app.mdm.datarule.DataSourceProcessDataTable;
import com.jalvolio.app.mdm.datarule.DataSourceRuleForm;
import com.jalvolio.app.mdm.datarule.DataSourceRuleProcessorJob;
import com.jalvolio.app.mdm.datarule.DataSourceRuleTable;
import com.jalvolio.app.mdm.datasource.DataSourceForm;
import com.jalvolio.app.mdm.datasource.MasterDataCopyJob;
import com.jalvolio.app.mdm.group.GroupBatchProcessor;
import com.jalvolio.app.mdm.industrycode.IndustryCodeForm;
import com.jalvolio.app.mdm.misc.CustomWindowHtmlService;
import com.jalvolio.app.mdm.oauth.admin.OAuthClientConfigForm;
import com.jalvolio.app.mdm.phonenumber.PhoneNumberForm;
import com.jalvolio.app.mdm.phonenumber.PhoneNumberTable;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.app.mdm.region.RegionBatchProcessor;
import com.jalvolio.app.mdm.region.RegionForm;
import com.jalvolio.app.mdm.region.RegionTable;
import com.jalvolio.app.mdm.request.ContractRequestForm;
import com.jalvolio.app.mdm.request.RequestTable;
import com.jalvolio.app.mdm.request.SourcingEventRequestForm;
import com.jalvolio.app.mdm.request.action.ApproveRequestAction;
import com.jalvolio.app.mdm.request.action.AssignRequestAction;
import com.jalvolio.app.mdm.request.action.BeginRequestAnalysisAction;
import com.jalvolio.app.mdm.request.action.BeginRequestPlanningAction;
import com.jalvolio.app.mdm.request.action.CloseRequestAction;
import com.jalvolio.app.mdm.request.action.CreateRequestContractAction;
import com.jalvolio.app.mdm.request.action.LinkContractToRequestAction;
import com.jalvolio.app.mdm.request.action.LinkSourcingEventToRequestAction;
import com.jalvolio.app.mdm.request.action.PutRequestOnHoldAction;
import com.jalvolio.app.mdm.request.action.RejectRequestAction;
import com.jalvolio.app.mdm.request.batch.RequestBatchProcessor;
import com.jalvolio.app.mdm.supplier.SupplierForm;
import com.jalvolio.app.mdm.supplier.SupplierTable;
import com.jalvolio.app.mdm.supplier.action.ActivateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.ApproveSupplierAction;
import com.jalvolio.app.mdm.supplier.action.CreateMasterSupplierAction;
import com.jalvolio.app.mdm.supplier.action.CreateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.DiscontinueSupplierAction;
import com.jalvolio.app.mdm.supplier.action.LinkDataSourceSupplierToMasterAction;
import com.jalvolio.app.mdm.supplier.action.StartDataSourceSupplierHierarchyProcessAction;
import com.jalvolio.app.mdm.supplier.action.StartDataSourceSupplierProcessAction;
import com.jalvolio.app.mdm.supplier.action.UnapproveSupplierAction;
import com.jalvolio.app.mdm.supplier.action.UnlinkDataSourceSupplierAction;
import com.jalvolio.app.mdm.supplier.action.UnmarkDuplicateSupplierAction;
import com.jalvolio.app.mdm.supplier.batch.SupplierBatchProcessor;
import com.jalvolio.app.mdm.user.AddCategoriesToUserAction;
import com.jalvolio.app.mdm.user.AddChildOrgsToUserAction;
import com.jalvolio.app.mdm.user.AdministerContactsAction;
import com.jalvolio.app.mdm.user.ApplicationUserForm;
import com.jalvolio.app.mdm.user.ApplicationUserTable;
import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserAction;
import com.jalvolio.app.mdm.user.CreateContactAction;
import com.jalvolio.app.mdm.user.CreateExternalContactAction;
import com.jalvolio.app.mdm.user.CreateExternalUserAction;
import com.jalvolio.app.mdm.user.CreateInternalContactAction;
import com.jalvolio.app.mdm.user.CreateInternalUserAction;
import com.jalvolio.app.mdm.user.DeleteUserAction;
import com.jalvolio.app.mdm.user.HrBatchProcessor;
import com.jalvolio.app.mdm.user.ManageAllApplicationsAction;
import com.jalvolio.app.mdm.user.RemoveCategoriesFromUserAction;
import com.jalvolio.app.mdm.user.RemoveChildOrgsFromUserAction;
import com.jalvolio.app.pm.batch.MilestoneBatchProcessor;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.app.pm.batch.TaskBatchProcessor;
import com.jalvolio.app.pm.contract.ContractForm;
import com.jalvolio.app.pm.contract.ContractTable;
import com.jalvolio.app.pm.issue.IssueForm;
import com.jalvolio.app.pm.issue.IssueTable;
import com.jalvolio.app.pm.issue.action.CloseIssueAction;
import com.jalvolio.app.pm.job.TaskMonitorJob;
import com.jalvolio.app.pm.milestone.MilestoneForm;
import com.jalvolio.app.pm.milestone.MilestoneTable;
import com.jalvolio.app.pm.milestone.action.DeleteMilestoneAction;
import com.jalvolio.app.pm.objective.ObjectiveForm;
import com.jalvolio.app.pm.objective.ObjectiveTable;
import com.jalvolio.app.pm.party.PartyTable;
import com.jalvolio.app.pm.party.UserPartyForm;
import com.jalvolio.app.pm.program.ProgramForm;
import com.jalvolio.app.pm.program.ProgramTable;
import com.jalvolio.app.pm.program.action.CloseProgramAction;
import com.jalvolio.app.pm.program.action.EditProgramAction;
import com.jalvolio.app.pm.program.action.StartProgramAction;
import com.jalvolio.app.pm.project.ProjectForm;
import com.jalvolio.app.pm.project.ProjectTable;
import com.jalvolio.app.pm.project.action.CloseProjectAction;
import com.jalvolio.app.pm.project.action.ScheduleProjectAction;
import com.jalvolio.app.pm.saving.SavingForm;
import com.jalvolio.app.pm.saving.SavingTable;
import com.jalvolio.app.pm.saving.action.ApproveSavingAction;
import com.jalvolio.app.pm.saving.action.RejectSavingAction;
import com.jalvolio.app.pm.sourcingevent.SourcingEventTable;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToTaskAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromTaskAction;
import com.jalvolio.app.pm.task.ContractTaskForm;
import com.jalvolio.app.pm.task.SourcingEventTaskForm;
import com.jalvolio.app.pm.task.TaskTable;
import com.jalvolio.app.pm.task.action.AddReplaceTaskRuleAction;
import com.jalvolio.app.pm.task.action.AssignTaskAction;
import com.jalvolio.app.pm.task.action.CompleteTaskAction;
import com.jalvolio.app.pm.task.action.CreateTaskContractAction;
import com.jalvolio.app.pm.task.action.DeleteTaskAction;
import com.jalvolio.app.pm.task.action.LinkContractToTaskAction;
import com.jalvolio.app.pm.task.action.LinkSourcingEventToTaskAction;
import com.jalvolio.app.pm.task.action.StartTaskAction;
import com.jalvolio.app.pm.taskrule.TaskRuleForm;
import com.jalvolio.app.pm.taskrule.TaskRuleTable;
import com.jalvolio.app.pm.taskrule.action.DeleteTaskRuleAction;
import com.jalvolio.app.registry.ComponentRegistry;
import com.jalvolio.app.security.group.sourcing.SupplierApplicationManagerGroup;
import com.jalvolio.app.security.role.CategoryAdministratorRole;
import com.jalvolio.app.security.role.DataObserverRole;
import com.jalvolio.app.security.role.DataRequestorRole;
import com.jalvolio.app.security.role.DataStewardRole;
import com.jalvolio.app.security.role.pm.ProgramAdministratorRole;
import com.jalvolio.app.security.role.pm.ProgramManagerRole;
import com.jalvolio.app.security.role.pm.ProjectManagerRole;
import com.jalvolio.app.security.role.pm.ProjectParticipantRole;
import com.jalvolio.app.security.role.pm.RequestManagerRole;
import com.jalvolio.app.security.role.pm.RequestOriginatorRole;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.OAuth20ClientConfig;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierContact;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.security.Group;
import com.jalvolio.service.AbstractFormServiceFactory;
import com.jalvolio.system.Node;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.servlet.CustomService;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.handler100200.UpgradeFrom1002018to1002019;
import com.jalvolio.version.handler100201.UpgradeFrom100215to100216;
import com.jalvolio.version.handler1001.UpgradeFrom100105to100106;
import com.jalvolio.version.handler10024.UpgradeFrom10022xto100240;
import com.jalvolio.version.handler10024.UpgradeFrom100240to100241;
import com.jalvolio.version.handler10026.UpgradeFrom100261to100262;
import com.jalvolio.version.handler10026.UpgradeFrom100262to100263;
import com.jalvolio.version.handler10110.UpgradeFrom101100to101101;
import com.jalvolio.version.handler10110.UpgradeFrom101101to101102;
import com.jalvolio.version.handler10110.UpgradeFrom101102to101103;
import com.jalvolio.version.handler10110.UpgradeFrom101103to101104;
import com.jalvolio.version.handler10110.UpgradeFrom101104to101105;
import com.jalvolio.version.handler10110.UpgradeFrom101105to101106;
import com.jalvolio.version.handler10110.UpgradeFrom101106to101110;
import com.jalvolio.version.handler10112.UpgradeFrom10111to10112;
import com.jalvolio.version.handler10113.UpgradeFrom10112to10113;
import com.jalvolio.version.handler10114.UpgradeFrom10113to10114;
import com.jalvolio.version.handler10115.UpgradeFrom10114to10115;
import com.jalvolio.version.handler10116.UpgradeFrom10115to10116;
import com.jalvolio.version.handler10117.UpgradeFrom10116to10117;
import com.jalvolio.version.handler90.UpgradeFrom900012to900013;
import com.jalvolio.exception.RMRuntimeException;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.NewInstanceService;
import nextapp.echo2.webcontainer.WindowHtmlService;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.ServiceRegistry;
import nextapp.echo2.webrender.WebRenderServlet;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import java.io.IOException;

/**
 * Registry of the gateway applications (VSM and PGM): their metadata (Gateway.adf), property
 * manager and properties, roles and groups, jobs, forms, tables, data actions, batch processors,
 * seed data, upgrade handlers and search index builders. It also puts the gateway's component
 * factory, form service factory and host page in place. Named in -Djalvolio.registries after the
 * PlatformRegistry, which RegistryManager always loads first.
 */
public class GatewayRegistry extends ComponentRegistry
{
    /**
     * Used only to log the installation of the host page services.
     */
    private static final Logger s_log = Logger.getLogger(GatewayRegistry.class.getName());

    public GatewayRegistry()
    {
        // The gateway's metadata file name, handed to ComponentRegistry.
        super("Gateway.adf");
    }

    /**
     * After the registrations, the gateway's screens and background form services take over from
     * the platform's (the metadata is loaded by then).
     */
    @Override
    public void init()
    {
        // The base initialisation runs before the two factory singletons are set, so they hold the
        // gateway's instances from here on.
        super.init();
        ComponentFactory.setInstance(new GatewayComponentFactory());
        AbstractFormServiceFactory.setInstance(new GatewayFormServiceFactory());
        // Each run of init adds a new instance of both providers to the shared discovery factory.
        DiscoveryServiceProviderFactory.getInstance().registerProvider(new DNBServiceProvider());
        DiscoveryServiceProviderFactory.getInstance().registerProvider(new EquifaxServiceProvider());
    }

    @Override
    protected void initSystemUsers()
    {
        // The administrator is created by the PlatformRegistry
    }

    @Override
    protected void registerBatchProcessors()
    {
        // One new instance of each processor is registered per call.
        registerProcessor(new AddressBatchProcessor());
        registerProcessor(new CategoryBatchProcessor());
        registerProcessor(new GroupBatchProcessor());
        registerProcessor(new HrBatchProcessor());
        registerProcessor(new MilestoneBatchProcessor());
        registerProcessor(new OrganizationBatchProcessor());
        registerProcessor(new PhoneNumberBatchProcessor());
        registerProcessor(new ProjectBatchProcessor());
        registerProcessor(new RegionBatchProcessor());
        registerProcessor(new RequestBatchProcessor());
        registerProcessor(new SupplierBatchProcessor());
        registerProcessor(new TaskBatchProcessor());
    }

    @Override
    public void registerDataActions()
    {
        // Actions are registered as classes against a definition, and a definition can take any
        // number of them; tables of that definition offer them.
        registerDataAction(Address.DEFINITION, DeleteAddressAction.class);

        registerDataAction(ApplicationUser.DEFINITION, AdministerContactsAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ContactSuspendAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ContactUnsuspendAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ConvertContactToUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, CreateContactAction.class);
        registerDataAction(ApplicationUser.DEFINITION, CreateExternalContactAction.class);
        registerDataAction(ApplicationUser.DEFINITION, CreateExternalUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, CreateInternalContactAction.class);
        registerDataAction(ApplicationUser.DEFINITION, CreateInternalUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, DeleteUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ManageAllApplicationsAction.class);

        registerDataAction(Category.DEFINITION, ActivateCategoryAction.class);
        registerDataAction(Category.DEFINITION, DiscontinueCategoryAction.class);
        registerDataAction(Category.DEFINITION, TranslateCategoryAction.class);
        // These user-assignment actions are registered on Category, not ApplicationUser, so they
        // are offered among the category table's actions; Organization and Supplier below follow
        // the same pattern.
        registerDataAction(Category.DEFINITION, AddCategoriesToUserAction.class);
        registerDataAction(Category.DEFINITION, RemoveCategoriesFromUserAction.class);

        registerDataAction(Issue.DEFINITION, CloseIssueAction.class);

        registerDataAction(Milestone.DEFINITION, DeleteMilestoneAction.class);

        registerDataAction(Organization.DEFINITION, AddChildOrgsToUserAction.class);
        registerDataAction(Organization.DEFINITION, RemoveChildOrgsFromUserAction.class);

        registerDataAction(Program.DEFINITION, StartProgramAction.class);
        registerDataAction(Program.DEFINITION, CloseProgramAction.class);
        registerDataAction(Program.DEFINITION, EditProgramAction.class);

        registerDataAction(Project.DEFINITION, ScheduleProjectAction.class);
        registerDataAction(Project.DEFINITION, CloseProjectAction.class);

        registerDataAction(Request.DEFINITION, ApproveRequestAction.class);
        registerDataAction(Request.DEFINITION, AssignRequestAction.class);
        registerDataAction(Request.DEFINITION, BeginRequestAnalysisAction.class);
        registerDataAction(Request.DEFINITION, BeginRequestPlanningAction.class);
        registerDataAction(Request.DEFINITION, CloseRequestAction.class);
        registerDataAction(Request.DEFINITION, CreateRequestContractAction.class);
        registerDataAction(Request.DEFINITION, LinkContractToRequestAction.class);
        registerDataAction(Request.DEFINITION, LinkSourcingEventToRequestAction.class);
        registerDataAction(Request.DEFINITION, PutRequestOnHoldAction.class);
        registerDataAction(Request.DEFINITION, RejectRequestAction.class);

        registerDataAction(Saving.DEFINITION, ApproveSavingAction.class);
        registerDataAction(Saving.DEFINITION, RejectSavingAction.class);

        // This is the Enable action that SearchIndexSubModule's table offers next to its own
        // reload action, which that table adds itself.
        registerDataAction(SearchIndex.DEFINITION, EnableSearchIndexAction.class);

        registerDataAction(Supplier.DEFINITION, ActivateSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, ApproveSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, CreateMasterSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, CreateSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, DiscontinueSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, LinkDataSourceSupplierToMasterAction.class);
        registerDataAction(Supplier.DEFINITION, StartDataSourceSupplierHierarchyProcessAction.class);
        registerDataAction(Supplier.DEFINITION, StartDataSourceSupplierProcessAction.class);
        registerDataAction(Supplier.DEFINITION, UnapproveSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, UnlinkDataSourceSupplierAction.class);
        registerDataAction(Supplier.DEFINITION, UnmarkDuplicateSupplierAction.class);
        // Registered on Supplier, so suppliers are added to or removed from requests and tasks
        // from the supplier table.
        registerDataAction(Supplier.DEFINITION, AddSuppliersToRequestAction.class);
        registerDataAction(Supplier.DEFINITION, AddSuppliersToTaskAction.class);
        registerDataAction(Supplier.DEFINITION, RemoveSuppliersFromRequestAction.class);
        registerDataAction(Supplier.DEFINITION, RemoveSuppliersFromTaskAction.class);

        registerDataAction(SupplierPhoneNumber.DEFINITION, DeleteSupplierPhoneAction.class);

        registerDataAction(Task.DEFINITION, AddReplaceTaskRuleAction.class);
        registerDataAction(Task.DEFINITION, AssignTaskAction.class);
        registerDataAction(Task.DEFINITION, CompleteTaskAction.class);
        registerDataAction(Task.DEFINITION, CreateTaskContractAction.class);
        registerDataAction(Task.DEFINITION, DeleteTaskAction.class);
        registerDataAction(Task.DEFINITION, LinkContractToTaskAction.class);
        registerDataAction(Task.DEFINITION, LinkSourcingEventToTaskAction.class);
        registerDataAction(Task.DEFINITION, StartTaskAction.class);
        // The one TaskRule action sits in the Task block but is keyed to TaskRule.DEFINITION.
        registerDataAction(TaskRule.DEFINITION, DeleteTaskRuleAction.class);
    }

    @Override
    protected void registerEventTypes()
    {
        // The gateway adds no event types
    }

    @Override
    protected void registerForms()
    {
        // Every definition gets a default form; Request and Task also get a conditional form that
        // is used when the record's TYPE matches.
        registerDefaultForm(Address.DEFINITION, AddressForm.class);
        registerDefaultForm(ApplicationUser.DEFINITION, ApplicationUserForm.class);
        registerDefaultForm(Category.DEFINITION, CategoryForm.class);
        registerDefaultForm(Contract.DEFINITION, ContractForm.class);
        registerDefaultForm(Organization.DEFINITION, OrganizationForm.class);
        registerDefaultForm(DataSource.DEFINITION, DataSourceForm.class);
        registerDefaultForm(DataSourceRule.DEFINITION, DataSourceRuleForm.class);
        registerDefaultForm(IndustryCode.DEFINITION, IndustryCodeForm.class);
        registerDefaultForm(Issue.DEFINITION, IssueForm.class);
        registerDefaultForm(Milestone.DEFINITION, MilestoneForm.class);
        registerDefaultForm(OAuth20ClientConfig.DEFINITION, OAuthClientConfigForm.class);
        registerDefaultForm(Objective.DEFINITION, ObjectiveForm.class);
        registerDefaultForm(Party.DEFINITION, UserPartyForm.class);
        registerDefaultForm(Program.DEFINITION, ProgramForm.class);
        registerDefaultForm(Project.DEFINITION, ProjectForm.class);
        registerDefaultForm(Region.DEFINITION, RegionForm.class);
        registerDefaultForm(Request.DEFINITION, ContractRequestForm.class);
        // A Request whose TYPE equals "Sourcing Event" opens SourcingEventRequestForm; any other
        // TYPE, including null, falls back to ContractRequestForm.
        registerForm(Request.DEFINITION, Request.TYPE.isEqualTo("Sourcing Event"), SourcingEventRequestForm.class);
        registerDefaultForm(Saving.DEFINITION, SavingForm.class);
        registerDefaultForm(Supplier.DEFINITION, SupplierForm.class);
        registerDefaultForm(SupplierContact.DEFINITION, ContactForm.class);
        registerDefaultForm(SupplierPhoneNumber.DEFINITION, PhoneNumberForm.class);
        registerDefaultForm(Task.DEFINITION, ContractTaskForm.class);
        // The task condition compares against "SourcingEvent" with no space, unlike the request
        // condition, so stored task TYPE values must match this literal exactly.
        registerForm(Task.DEFINITION, Task.TYPE.isEqualTo("SourcingEvent"), SourcingEventTaskForm.class);
        registerDefaultForm(TaskRule.DEFINITION, TaskRuleForm.class);
    }

    @Override
    protected void registerGroups()
    {
        // The group is registered as its shared instance, not as a new object.
        registerGroup(SupplierApplicationManagerGroup.getInstance());
    }

    @Override
    protected void registerJobs()
    {
        // Ordinary jobs are registered as instances; the task monitor is handled separately as a
        // system job.
        registerJob(new DataSourceRuleProcessorJob());
        registerJob(new MasterDataCopyJob());
        registerJob(new SSMIndexBuilderJob());
        registerJob(new SSMIndexBuilderRecoveryJob());
    }

    @Override
    protected void registerMessages()
    {
        // Both the VSM and PGM message classes are registered, matching the two applications this
        // registry serves.
        registerMessages(MessageVSM.class);
        registerMessages(MessagePGM.class);
    }

    @Override
    protected void registerPreferences()
    {
        // The gateway uses the platform's preferences
    }

    @Override
    protected void registerReports()
    {
        // The gateway ships no base reports
    }

    @Override
    protected void registerIndexBuilders()
    {
        // Each builder is keyed by a definition and an index name, "supplier" and "user";
        // SearchIndexSubModule lists the resulting indexes.
        registerIndexBuilder(Supplier.DEFINITION, "supplier", SupplierIndexBuilder.class);
        registerIndexBuilder(ApplicationUser.DEFINITION, "user", ApplicationUserIndexBuilder.class);
    }

    @Override
    protected void registerSearchManagers()
    {
        // The PlatformRegistry registers the search managers
    }

    @Override
    protected void registerSecurityManagers()
    {
        // Gateway objects are not restricted by dataset
    }

    @Override
    protected void registerSystemJobs()
    {
        // Only the prototype is registered here; scheduleSystemJobs creates a fresh TaskMonitorJob
        // for each schedule.
        registerSystemJob(TaskMonitorJob.PROTOTYPE);
    }

    @Override
    protected void registerTables()
    {
        // offered by the project form's Copy (the Project Manager role grants CloneAction), also as a template
        Project.DEFINITION.setCloneable(true);
        // These flags are set on the shared Project definition, so every project table and form
        // sees them, not just the one registered below.
        Project.DEFINITION.setCanBeSavedAsTemplate(true);

        // SearchIndex has no entry here because SearchIndexSubModule builds its own table.
        registerDefaultTable(Address.DEFINITION, AddressTable.class);
        registerDefaultTable(ApplicationUser.DEFINITION, ApplicationUserTable.class);
        registerDefaultTable(Category.DEFINITION, CategoryTable.class);
        registerDefaultTable(Contract.DEFINITION, ContractTable.class);
        registerDefaultTable(DataSourceProcessData.DEFINITION, DataSourceProcessDataTable.class);
        registerDefaultTable(DataSourceRule.DEFINITION, DataSourceRuleTable.class);
        registerDefaultTable(Issue.DEFINITION, IssueTable.class);
        registerDefaultTable(Milestone.DEFINITION, MilestoneTable.class);
        registerDefaultTable(Objective.DEFINITION, ObjectiveTable.class);
        registerDefaultTable(Organization.DEFINITION, OrganizationTable.class);
        registerDefaultTable(Party.DEFINITION, PartyTable.class);
        registerDefaultTable(Program.DEFINITION, ProgramTable.class);
        registerDefaultTable(Project.DEFINITION, ProjectTable.class);
        registerDefaultTable(Region.DEFINITION, RegionTable.class);
        registerDefaultTable(Request.DEFINITION, RequestTable.class);
        registerDefaultTable(Saving.DEFINITION, SavingTable.class);
        registerDefaultTable(SourcingEvent.DEFINITION, SourcingEventTable.class);
        registerDefaultTable(Supplier.DEFINITION, SupplierTable.class);
        registerDefaultTable(SupplierPhoneNumber.DEFINITION, PhoneNumberTable.class);
        registerDefaultTable(Task.DEFINITION, TaskTable.class);
        registerDefaultTable(TaskRule.DEFINITION, TaskRuleTable.class);
    }

    @Override
    protected void registerTranslatableTables()
    {
        // No gateway table holds translated text
    }

    @Override
    protected void registerUtilities()
    {
        // The gateway adds no utilities
    }

    @Override
    protected void registerRoles()
    {
        // A new instance of each role is registered per call.
        registerRole(new SystemAdministratorRole());
        registerRole(new InternalUserRole());
        registerRole(new InternalUserAdministratorRole());
        registerRole(new CategoryAdministratorRole());
        registerRole(new DataObserverRole());
        registerRole(new DataRequestorRole());
        registerRole(new DataStewardRole());
        registerRole(new ProgramAdministratorRole());
        registerRole(new ProgramManagerRole());
        registerRole(new ProjectManagerRole());
        registerRole(new ProjectParticipantRole());
        registerRole(new RequestManagerRole());
        registerRole(new RequestOriginatorRole());
    }

    @Override
    protected void registerRuntimeParameters()
    {
        // GatewayRuntimeParameter declares the gateway's parameters itself
    }

    @Override
    protected void registerProcesses()
    {
        // The gateway ships no business process definitions
    }

    /**
     * Loading GatewaySeedData creates (and so registers) every gateway seed data set.
     */
    @Override
    public void registerSeedData()
    {
        GatewaySeedData.init();
    }

    @Override
    public void registerUpgradeHandlers()
    {
        // Handlers are created once per registration call; a new upgrade step is added as another
        // line after the last one.
        registerUpgradeHandler(new UpgradeFrom900012to900013());
        registerUpgradeHandler(new UpgradeFrom100105to100106());
        registerUpgradeHandler(new UpgradeFrom1002018to1002019());
        registerUpgradeHandler(new UpgradeFrom100215to100216());
        registerUpgradeHandler(new UpgradeFrom10022xto100240());
        registerUpgradeHandler(new UpgradeFrom100240to100241());
        registerUpgradeHandler(new UpgradeFrom100261to100262());
        registerUpgradeHandler(new UpgradeFrom100262to100263());
        registerUpgradeHandler(new UpgradeFrom101100to101101());
        registerUpgradeHandler(new UpgradeFrom101101to101102());
        registerUpgradeHandler(new UpgradeFrom101102to101103());
        registerUpgradeHandler(new UpgradeFrom101103to101104());
        registerUpgradeHandler(new UpgradeFrom101104to101105());
        registerUpgradeHandler(new UpgradeFrom101105to101106());
        registerUpgradeHandler(new UpgradeFrom101106to101110());
        registerUpgradeHandler(new UpgradeFrom10111to10112());
        registerUpgradeHandler(new UpgradeFrom10112to10113());
        registerUpgradeHandler(new UpgradeFrom10113to10114());
        registerUpgradeHandler(new UpgradeFrom10114to10115());
        registerUpgradeHandler(new UpgradeFrom10115to10116());
        registerUpgradeHandler(new UpgradeFrom10116to10117());
    }

    /**
     * The platform's install handler creates the whole schema (the gateway's tables included, as
     * they are in the metadata) and fills every registered seed data set.
     */
    @Override
    protected InstallHandler getInstallHandler()
    {
        return null;
    }

    /**
     * Once the system is up, the signer certificate of the newest SAML IdP metadata file goes into
     * the trust store, and the view HIERARCHY (regions and categories, as the level search controls
     * and the master data copy job read them) is made, on a new database as on an installed one; a
     * category's level is counted up its parents (at most 5), and region ids are negated, so that
     * they meet no category id and the level controls list no region below a category. Categories
     * stored before their levels were (an installed database) get their level and ancestors at
     * each level.
     */
    @Override
    protected void systemInitialized()
    {
        // The IdP metadata step runs first, before any database work in this method.
        new IdPMetadataSynchronizer().applyMetadataIfExists();
        // CREATE OR REPLACE makes this statement repeatable on every start. A category's level
        // comes from how many of up to three joined ancestors exist: a root (no parent) is 1, a
        // child of a root is 2, and anything five or more deep is 5. The LEFT JOINs keep
        // categories whose parent row is missing: such a category gets null p1 and so level 2. A
        // region with id 7 and parent 3 appears as -7 with parent -3, and a null parent stays
        // null. UNION ALL keeps both halves without a duplicate-removing sort.
        JDBCUtil.executeUpdate("CREATE OR REPLACE VIEW HIERARCHY (HIERARCHY_ID, NAME, HIERARCHY_TYPE, HIERARCHY_LEVEL,"
            + " PARENT_HIERARCHY_ID, DATA_SOURCE_ID, RECORD_STATE) AS"
            + " SELECT -REGION_ID, NAME, 'region', REGION_LEVEL, -PARENT_REGION_ID, DATA_SOURCE_ID, RECORD_STATE FROM REGION"
            + " UNION ALL SELECT c.CATEGORY_ID, c.NAME, 'category', CASE WHEN c.PARENT_ID IS NULL THEN 1"
            + " WHEN p1.PARENT_ID IS NULL THEN 2 WHEN p2.PARENT_ID IS NULL THEN 3 WHEN p3.PARENT_ID IS NULL THEN 4 ELSE 5 END,"
            + " c.PARENT_ID, c.DATA_SOURCE_ID, c.RECORD_STATE FROM CATEGORY c"
            + " LEFT JOIN CATEGORY p1 ON p1.CATEGORY_ID = c.PARENT_ID LEFT JOIN CATEGORY p2 ON p2.CATEGORY_ID = p1.PARENT_ID"
            + " LEFT JOIN CATEGORY p3 ON p3.CATEGORY_ID = p2.PARENT_ID");
        // Only categories whose LEVEL is still null are loaded, so once they are filled in, later
        // starts find nothing to update.
        ObjectQuery<Category> categoriesWithoutLevel = Category.select().where(Category.LEVEL.isNull());
        // Logically deleted categories are included so that they get a level too; without this
        // they would keep a null level.
        categoriesWithoutLevel.setShowLogicalDeletes(true);
        try
        {
            for (Category category : categoriesWithoutLevel.execute())
            {
                // updateParentInfo sets the level and ancestors, and saveOrUpdate queues each
                // change; nothing is committed until the loop has finished.
                category.updateParentInfo();
                PersistenceService.getInstance().saveOrUpdate(category);
            }
            // One commit covers every updated category; an exception before it means this method
            // commits nothing.
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e)
        {
            // The checked persistence failure is rethrown unchecked, so it propagates out of
            // systemInitialized.
            throw new RMRuntimeException(e);
        }
    }

    @Override
    public void scheduleSystemJobs(Node node, String aaId)
    {
        // A new job instance is scheduled every five minutes on the given node; aaId is passed
        // through unchanged.
        SystemJob.scheduleEveryFiveMinutes(node, new TaskMonitorJob(), aaId);
    }

    @Override
    protected void grantThingsEveryRoleShouldHave(Group group)
    {
        // Each gateway role grants what it needs itself
    }

    @Override
    protected PropertyManager createPropertyManager()
    {
        // The gateway's own property manager and properties replace the platform's for this
        // registry.
        return new GatewayPropertyManager();
    }

    @Override
    protected ApplicationProperties createProperties()
    {
        return new GatewayProperties();
    }

    @Override
    protected ApplicationProperties createProperties(String spaceName)
    {
        // Returns null for every space name; no per-space properties are supplied.
        return null;
    }

    /**
     * ComponentRegistry uses the default context properties.
     */
    @Override
    protected AppServerContextProperties createAppServerContextProperties()
    {
        return null;
    }

    /**
     * Puts back Echo2's own host page and new-instance services.
     */
    @Override
    public void uninstallCustomEcho2Services()
    {
        // Both this method and installCustomEcho2Services call CustomService.uninstall before
        // adding services, so each starts from the same step; here Echo2's stock window and
        // new-instance services are registered again.
        CustomService.uninstall();
        ServiceRegistry registry = WebRenderServlet.getServiceRegistry();
        registry.add(WindowHtmlService.INSTANCE);
        registry.add(NewInstanceService.INSTANCE);
    }

    /**
     * Replaces Echo2's host page with the gateway's (favicon, navigation bar style and the session
     * timeout script) for new and reloaded windows.
     */
    @Override
    public void installCustomEcho2Services()
    {
        CustomService.uninstall();
        ServiceRegistry registry = WebRenderServlet.getServiceRegistry();
        // Final so the anonymous service below can reach it; one CustomWindowHtmlService instance
        // serves both window requests and new instances.
        final Service windowHtml = new CustomWindowHtmlService();
        registry.add(windowHtml);
        // This service takes NewInstanceService's id, so requests for a new instance reach it
        // instead of Echo2's stock service.
        registry.add(new Service()
        {
            public String getId()
            {
                return NewInstanceService.INSTANCE.getId();
            }

            public int getVersion()
            {
                // DO_NOT_CACHE keeps the browser from reusing an earlier response for this
                // service.
                return DO_NOT_CACHE;
            }

            public void service(Connection conn) throws IOException
            {
                // The container instance is created for the connection first, then the gateway
                // host page is written to the same connection.
                ContainerInstance.newInstance(conn);
                windowHtml.service(conn);
            }
        });
        s_log.debug("Installed the gateway host page service");
    }

    /**
     * The Axis descriptor of the gateway's single sign-on service (GatewayWebServices.wsdd).
     */
    @Override
    public String getCustomWebServiceDescriptors()
    {
        try
        {
            // The descriptor is loaded relative to GatewayRegistry's package and read as UTF-8
            // text.
            return IOUtils.toString(GatewayRegistry.class.getResourceAsStream("GatewayWebServices.wsdd"), "UTF-8");
        }
        catch (IOException e)
        {
            // The IOException is wrapped unchecked because this method declares no checked
            // exceptions.
            throw new RMRuntimeException(e);
        }
    }
}

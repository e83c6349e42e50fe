/*
 * Supplies the platform's own parts to the inherited ComponentRegistry hooks. Each register
 * override passes instances, prototypes or classes to the matching inherited register method,
 * keyed by a business object's DEFINITION wherever the part belongs to one object type. The
 * registry is one eagerly built singleton whose constructor names its metadata resource. Hooks
 * with nothing to add stay empty, with a note on where those items come from instead, and three of
 * the create factory hooks return null so that the superclass uses its defaults. The seed data
 * hook builds an anonymous SeedData whose synchronize runs two install tasks in a fixed order and
 * then reloads the properties.
 */
package com.jalvolio.app.platform;

import com.jalvolio.app.admin.announcement.AnnouncementForm;
import com.jalvolio.app.admin.announcement.AnnouncementFormHelper;
import com.jalvolio.app.admin.announcement.AnnouncementTable;
import com.jalvolio.app.admin.audit.UserAuditEventLogBatchDownloadJob;
import com.jalvolio.app.admin.audit.UserAuditEventLogForm;
import com.jalvolio.app.admin.audit.UserAuditEventLogPurgeSystemJob;
import com.jalvolio.app.admin.audit.UserAuditEventLogTable;
import com.jalvolio.app.admin.batchdownload.BatchDownloadRecurringJob;
import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.app.admin.batchupload.BatchUploadObjectForm;
import com.jalvolio.app.admin.batchupload.BatchUploadObjectTable;
import com.jalvolio.app.admin.batchupload.BatchUploadRecurringJob;
import com.jalvolio.app.admin.batchupload.BatchUploadTable;
import com.jalvolio.app.admin.batchupload.GroupBatchProcessor;
import com.jalvolio.app.admin.batchupload.ReferenceBatchProcessor;
import com.jalvolio.app.admin.batchupload.action.CreateBatchUploadDefinitionFromFileAction;
import com.jalvolio.app.admin.batchupload.action.DownloadFileFromBatchUploadDefinitionAction;
import com.jalvolio.app.admin.batchupload.action.ExportBatchUploadDefinitionAction;
import com.jalvolio.app.admin.batchupload.action.ReloadBatchAction;
import com.jalvolio.app.admin.batchupload.action.RerunBatchUploadAction;
import com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadColumnDefinitionTable;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionTable;
import com.jalvolio.app.admin.batchuploaddefinition.DeleteBatchUploadColumnDefinitionAction;
import com.jalvolio.app.admin.batchuploaddefinition.EditBatchUploadColumnDefinitionAction;
import com.jalvolio.app.admin.batchuploaddefinition.InsertBatchUploadColumnDefinitionAction;
import com.jalvolio.app.admin.bpm.BusinessProcessForm;
import com.jalvolio.app.admin.bpm.BusinessProcessTable;
import com.jalvolio.app.admin.group.AddUsersToGroupAction;
import com.jalvolio.app.admin.group.ApplicationUserGroupTable;
import com.jalvolio.app.admin.group.DeleteGroupAction;
import com.jalvolio.app.admin.group.EditGroupAction;
import com.jalvolio.app.admin.group.GroupForm;
import com.jalvolio.app.admin.group.GroupTable;
import com.jalvolio.app.admin.group.RemoveUsersFromGroupAction;
import com.jalvolio.app.admin.implementation.ImplementationForm;
import com.jalvolio.app.admin.implementation.ImplementationTable;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.admin.job.JobNotificationForm;
import com.jalvolio.app.admin.job.JobNotificationTable;
import com.jalvolio.app.admin.job.JobTable;
import com.jalvolio.app.admin.job.action.AbortJobAction;
import com.jalvolio.app.admin.job.action.DeleteJobAction;
import com.jalvolio.app.admin.job.action.DeleteJobNotificationAction;
import com.jalvolio.app.admin.job.action.EditJobAction;
import com.jalvolio.app.admin.job.action.InsertJobNotificationAction;
import com.jalvolio.app.admin.job.action.MoveJobAction;
import com.jalvolio.app.admin.job.action.RestartJobAction;
import com.jalvolio.app.admin.job.action.StartJobAction;
import com.jalvolio.app.admin.language.LanguageForm;
import com.jalvolio.app.admin.language.LanguagePhraseForm;
import com.jalvolio.app.admin.language.LanguageTable;
import com.jalvolio.app.admin.logger.LogMessageTable;
import com.jalvolio.app.admin.logger.LoggerForm;
import com.jalvolio.app.admin.logger.LoggerTable;
import com.jalvolio.app.admin.reference.ReferenceForm;
import com.jalvolio.app.admin.reference.ReferenceTable;
import com.jalvolio.app.admin.session.LogoutSessionAction;
import com.jalvolio.app.admin.session.SessionForm;
import com.jalvolio.app.admin.session.SessionTable;
import com.jalvolio.app.admin.system.BackupConfigurationAction;
import com.jalvolio.app.admin.system.ClusterEventTable;
import com.jalvolio.app.admin.system.ConfigurationVersionTable;
import com.jalvolio.app.admin.system.DeletePropertyDataAction;
import com.jalvolio.app.admin.system.NodeForm;
import com.jalvolio.app.admin.system.PropertyForm;
import com.jalvolio.app.admin.system.RestoreConfigurationAction;
import com.jalvolio.app.admin.util.ImportUtility;
import com.jalvolio.app.admin.util.PurgeUtility;
import com.jalvolio.app.admin.util.PurgeUtilityJob;
import com.jalvolio.app.admin.util.bulkupdate.BulkUpdateUtilty;
import com.jalvolio.app.applicationaccount.ApplicationAccountForm;
import com.jalvolio.app.applicationaccount.ApplicationAccountTable;
import com.jalvolio.app.branding.BrandingForm;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.app.branding.BrandingTable;
import com.jalvolio.app.branding.actions.DeleteBrandingAction;
import com.jalvolio.app.branding.actions.DeployContentsAction;
import com.jalvolio.app.branding.actions.EditBrandingAction;
import com.jalvolio.app.branding.actions.ExportBrandingAction;
import com.jalvolio.app.branding.actions.UndeployContentsAction;
import com.jalvolio.app.branding.actions.create.CreateBrandingAction;
import com.jalvolio.app.branding.actions.create.CreateLoginBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductLogosBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductNameBrandingTypeAction;
import com.jalvolio.app.branding.actions.create.CreateProductStylesBrandingTypeAction;
import com.jalvolio.app.city.CityForm;
import com.jalvolio.app.city.CityTable;
import com.jalvolio.app.contact.ContactForm;
import com.jalvolio.app.contact.ContactTable;
import com.jalvolio.app.country.CountryForm;
import com.jalvolio.app.country.CountryTable;
import com.jalvolio.app.currency.CurrencyDisplayFormatForm;
import com.jalvolio.app.currency.CurrencyDisplayFormatTable;
import com.jalvolio.app.currency.CurrencyForm;
import com.jalvolio.app.currency.CurrencyTable;
import com.jalvolio.app.currency.action.ActivateCurrencyAction;
import com.jalvolio.app.currency.action.DeleteCurrencyAction;
import com.jalvolio.app.currency.action.DeleteCurrencyDisplayAction;
import com.jalvolio.app.customeraccount.CustomerAccountForm;
import com.jalvolio.app.customeraccount.CustomerAccountTable;
import com.jalvolio.app.datasource.DataSourceForm;
import com.jalvolio.app.datasource.DataSourceTable;
import com.jalvolio.app.employee.EmployeeForm;
import com.jalvolio.app.employee.EmployeeTable;
import com.jalvolio.app.employee.action.CreateEmployeeAction;
import com.jalvolio.app.employee.action.DeleteEmployeeAction;
import com.jalvolio.app.exrate.ExchangeRateForm;
import com.jalvolio.app.exrate.ExchangeRateTable;
import com.jalvolio.app.feed.SynchronizeEmployeeAppUserJob;
import com.jalvolio.app.group.ApplicationGroupForm;
import com.jalvolio.app.group.ApplicationGroupTable;
import com.jalvolio.app.job.BulkUpdateJob;
import com.jalvolio.app.job.CleanupBusinessProcessTrackingDataJob;
import com.jalvolio.app.job.ConfigurationBackupJob;
import com.jalvolio.app.job.EmailAttachmentsJob;
import com.jalvolio.app.job.ReportHierarchiesSynchronizeJob;
import com.jalvolio.app.job.UpdateCustomerOnJobs;
import com.jalvolio.app.job.UpdateUserOnSystemTablesJob;
import com.jalvolio.app.mail.EditEmailAction;
import com.jalvolio.app.mail.EmailForm;
import com.jalvolio.app.mail.EmailTable;
import com.jalvolio.app.mail.ResendEmailAction;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.postalcode.PostalCodeForm;
import com.jalvolio.app.postalcode.PostalCodeTable;
import com.jalvolio.app.region.DeleteRegionAction;
import com.jalvolio.app.region.RegionDatasetSecurityManager;
import com.jalvolio.app.region.RegionForm;
import com.jalvolio.app.region.RegionTable;
import com.jalvolio.app.registry.ComponentRegistry;
import com.jalvolio.app.report.administration.SecurityConfigurationReport;
import com.jalvolio.app.security.group.DefaultGroup;
import com.jalvolio.app.security.role.AdministratorRole;
import com.jalvolio.app.security.role.ClarityUserRole;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.app.security.role.DesignConsoleSQLAdminRole;
import com.jalvolio.app.security.role.DesignConsoleSystemAdminRole;
import com.jalvolio.app.security.role.SystemAdministratorRole;
import com.jalvolio.app.security.role.WebServicesAccessRole;
import com.jalvolio.app.site.SiteForm;
import com.jalvolio.app.site.SiteFormHelper;
import com.jalvolio.app.site.SiteTable;
import com.jalvolio.app.state.StateForm;
import com.jalvolio.app.state.StateTable;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.app.user.ApplicationUserSecurityManager;
import com.jalvolio.app.user.ApplicationUserTable;
import com.jalvolio.app.user.ChangePasswordAction;
import com.jalvolio.app.user.EditFormSelectExpressionAction;
import com.jalvolio.app.user.EditRolesAction;
import com.jalvolio.app.user.EditUserAction;
import com.jalvolio.app.user.HrBatchProcessor;
import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.app.user.ResetUserBlueIDAction;
import com.jalvolio.app.user.SuspendUserAction;
import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.app.util.CleanUpPropertiesUtility;
import com.jalvolio.app.util.GenerateXLSFromMetadataUtility;
import com.jalvolio.batch.generic.DefaultDownloadBatchProcessor;
import com.jalvolio.batch.generic.GenericInsertBatchProcessor;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.batch.generic.GenericUpdateBatchProcessor;
import com.jalvolio.batch.generic.WYSIWYGDownloadBatchProcessor;
import com.jalvolio.batch.generic.XMLDownloadBatchProcessor;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessJob;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.config.importexport.ExportConfigurationJob;
import com.jalvolio.config.importexport.ImportConfigurationJob;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.job.FileCopyJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.system.BusinessProcessEngineSystemJob;
import com.jalvolio.job.system.MailSystemJob;
import com.jalvolio.job.system.MaintenanceNotificationSystemJob;
import com.jalvolio.job.system.MemoryUtilizationJob;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.job.system.UpdateFolderPermissionJob;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.log.db.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.model.Announcement;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.model.City;
import com.jalvolio.model.Contact;
import com.jalvolio.model.Country;
import com.jalvolio.model.Currency;
import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.PostalCode;
import com.jalvolio.model.Property;
import com.jalvolio.model.Reference;
import com.jalvolio.model.Region;
import com.jalvolio.model.Report;
import com.jalvolio.model.ReportStats;
import com.jalvolio.model.State;
import com.jalvolio.model.TimeZone;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.personalization.general.DefaultNumberFormatPreference;
import com.jalvolio.report.job.ReportCacheJob;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.report.util.SQLQueryConverterUtility;
import com.jalvolio.search.IndexBuilderJob;
import com.jalvolio.search.LocalSearchManager;
import com.jalvolio.search.RemoteSearchManager;
import com.jalvolio.search.SearchManagerType;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.Group;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.PurgeLogAction;
import com.jalvolio.ui.action.StartTracingAction;
import com.jalvolio.ui.app.BackgroundContrastPreference;
import com.jalvolio.ui.bpm.ActivateProcessAction;
import com.jalvolio.ui.bpm.ActivateWorkflowAction;
import com.jalvolio.ui.bpm.CloneProcessAction;
import com.jalvolio.ui.bpm.DeactivateProcessAction;
import com.jalvolio.ui.bpm.DeactivateWorkflowAction;
import com.jalvolio.ui.bpm.DeleteProcessDefinitionAction;
import com.jalvolio.ui.bpm.EditProcessAction;
import com.jalvolio.ui.bpm.ExecuteProcessAction;
import com.jalvolio.ui.bpm.ExportProcessAction;
import com.jalvolio.ui.bpm.IncrementProcessVersionAction;
import com.jalvolio.ui.bpm.ResumeProcessAction;
import com.jalvolio.ui.bpm.StopProcessAction;
import com.jalvolio.ui.bpm.StopWorkflowAction;
import com.jalvolio.ui.file.EditFileMetadataAction;
import com.jalvolio.ui.file.FileMetadataForm;
import com.jalvolio.ui.form.BaseFieldTrackingTable;
import com.jalvolio.ui.inbox.InboxItemForm;
import com.jalvolio.ui.inbox.MarkInboxItemCompleteAction;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.report.StatTable;
import com.jalvolio.ui.style.StyleSheetFactory;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.GenerateDocumentationUtility;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.install.handler.JalvolioInstallHandler;
import com.jalvolio.version.install.handler.PopulateNewInstallSeedDataTask;
import com.jalvolio.version.install.handler.PostInstallUpdatesTask;
import com.jalvolio.version.install.seeddata.SeedData;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Registry of what the platform itself offers: its metadata (Platform.adf), property manager,
 * install handler and seed data, roles and groups, jobs, forms, tables, data actions, utilities,
 * batch processors and preferences. RegistryManager always loads it first; naming it in
 * -Djalvolio.registries runs the platform alone.
 */
public class PlatformRegistry extends ComponentRegistry
{
    /**
     * Built when the class is initialised. The JVM runs class initialisation once and makes it
     * thread-safe, so getInstance needs no lock or null check, unlike a lazily created singleton.
     */
    private static final PlatformRegistry s_instance = new PlatformRegistry();

    /**
     * Private, so s_instance is the only PlatformRegistry that can exist. Subclasses cannot be
     * made either, because any subclass constructor would have to call this one.
     */
    private PlatformRegistry()
    {
        // Names the metadata this registry stands for and passes it to the ComponentRegistry
        // constructor. Nothing else in this class refers to the resource name again.
        super("Platform.adf");
    }

    /**
     * Every call returns the same object, built in the static initialiser, so callers may compare
     * the result by reference.
     */
    public static PlatformRegistry getInstance()
    {
        return s_instance;
    }

    /**
     * The value returned by AdminUser.getInstance is discarded. The call is made only for what the
     * first call to getInstance does, so removing it as an unused expression would change install
     * behaviour.
     */
    @Override
    protected void initSystemUsers()
    {
        // Creates the administrator on a new install and gives it the System Administrator role
        AdminUser.getInstance();
    }

    /**
     * Fills the processor list with a fresh instance of each processor. No processor is shared
     * with another registry or kept in a field here.
     */
    @Override
    protected void registerBatchProcessors()
    {
        // The first three are the generic insert, update and insert-or-update processors, which
        // are not tied to any one object type.
        registerProcessor(new GenericInsertBatchProcessor());
        registerProcessor(new GenericUpdateBatchProcessor());
        registerProcessor(new GenericInsertUpdateBatchProcessor());
        // The three download processors follow: default, XML and WYSIWYG output.
        registerProcessor(new DefaultDownloadBatchProcessor());
        registerProcessor(new XMLDownloadBatchProcessor());
        registerProcessor(new WYSIWYGDownloadBatchProcessor());
        // These last three are tied to particular data. GroupBatchProcessor comes from the batch
        // upload admin package; ReferenceBatchProcessor is the one the note in registerTables
        // relies on for loading references.
        registerProcessor(new GroupBatchProcessor());
        registerProcessor(new ReferenceBatchProcessor());
        // The HR processor lives in the user package, next to the user actions and the user
        // security manager registered in this class.
        registerProcessor(new HrBatchProcessor());
    }

    /**
     * Public, unlike most hooks in this class, so it can also be called from code outside
     * ComponentRegistry's subclasses and package. Each action is registered as a Class, not an
     * instance, so no action object is built here. One definition carries many actions, and the
     * calls are grouped by definition.
     */
    @Override
    public void registerDataActions()
    {
        // Backing up and restoring the configuration are both attached to configuration version
        // rows, which get ConfigurationVersionTable in registerTables but no default form.
        registerDataAction(AdfConfigurationVersion.DEFINITION, BackupConfigurationAction.class);
        registerDataAction(AdfConfigurationVersion.DEFINITION, RestoreConfigurationAction.class);

        // Editing and deleting groups act on AdfGroup rows, the same definition that registerForms
        // pairs with GroupForm and registerTables with GroupTable.
        registerDataAction(AdfGroup.DEFINITION, EditGroupAction.class);
        registerDataAction(AdfGroup.DEFINITION, DeleteGroupAction.class);

        // Application users carry twelve actions, the most of any definition here after branding
        // and business processes. They cover account state, passwords, roles, group membership,
        // preferences and tracing.
        registerDataAction(ApplicationUser.DEFINITION, EditUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ActivateUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, SuspendUserAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ResetPasswordAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ResetUserBlueIDAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ChangePasswordAction.class);
        registerDataAction(ApplicationUser.DEFINITION, EditRolesAction.class);
        registerDataAction(ApplicationUser.DEFINITION, EditFormSelectExpressionAction.class);
        // Adding users to a group and removing them are attached to the user definition, not to
        // AdfGroup, so they start from a selection of users.
        registerDataAction(ApplicationUser.DEFINITION, AddUsersToGroupAction.class);
        registerDataAction(ApplicationUser.DEFINITION, RemoveUsersFromGroupAction.class);
        registerDataAction(ApplicationUser.DEFINITION, ViewPreferencesAction.class);
        // Tracing comes from the generic ui.action package, yet it is registered only on users.
        registerDataAction(ApplicationUser.DEFINITION, StartTracingAction.class);

        // Starting, rerunning and reloading apply to batch upload runs. The definitions that
        // describe those runs get their own actions below.
        registerDataAction(BatchUpload.DEFINITION, StartBatchUploadAction.class);
        registerDataAction(BatchUpload.DEFINITION, RerunBatchUploadAction.class);
        registerDataAction(BatchUpload.DEFINITION, ReloadBatchAction.class);

        // Creating a definition from a file, downloading the file and exporting all act on
        // BatchUploadDefinition. That definition is also flagged export-importable in
        // registerTables.
        registerDataAction(BatchUploadDefinition.DEFINITION, CreateBatchUploadDefinitionFromFileAction.class);
        registerDataAction(BatchUploadDefinition.DEFINITION, DownloadFileFromBatchUploadDefinitionAction.class);
        registerDataAction(BatchUploadDefinition.DEFINITION, ExportBatchUploadDefinitionAction.class);

        // Column definitions get insert, edit and delete actions. They have a default table but no
        // default form in this class.
        registerDataAction(BatchUploadColumnDefinition.DEFINITION, InsertBatchUploadColumnDefinitionAction.class);
        registerDataAction(BatchUploadColumnDefinition.DEFINITION, EditBatchUploadColumnDefinitionAction.class);
        registerDataAction(BatchUploadColumnDefinition.DEFINITION, DeleteBatchUploadColumnDefinitionAction.class);

        // Branding carries ten actions: generic create, edit and delete; four create actions, one
        // per branding type; deploy and undeploy of contents; and export.
        registerDataAction(Branding.DEFINITION, CreateBrandingAction.class);
        registerDataAction(Branding.DEFINITION, EditBrandingAction.class);
        registerDataAction(Branding.DEFINITION, DeleteBrandingAction.class);
        registerDataAction(Branding.DEFINITION, CreateLoginBrandingTypeAction.class);
        registerDataAction(Branding.DEFINITION, CreateProductLogosBrandingTypeAction.class);
        registerDataAction(Branding.DEFINITION, CreateProductNameBrandingTypeAction.class);
        registerDataAction(Branding.DEFINITION, CreateProductStylesBrandingTypeAction.class);
        registerDataAction(Branding.DEFINITION, DeployContentsAction.class);
        registerDataAction(Branding.DEFINITION, UndeployContentsAction.class);
        registerDataAction(Branding.DEFINITION, ExportBrandingAction.class);

        // Business processes carry thirteen actions. Some act on the process (activate,
        // deactivate, execute, resume, stop), some on the workflow (activate, deactivate, stop),
        // and the rest on the definition: edit, delete, clone, version increment and export.
        registerDataAction(BusinessProcess.DEFINITION, EditProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, DeleteProcessDefinitionAction.class);
        registerDataAction(BusinessProcess.DEFINITION, ActivateProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, DeactivateProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, ActivateWorkflowAction.class);
        registerDataAction(BusinessProcess.DEFINITION, DeactivateWorkflowAction.class);
        registerDataAction(BusinessProcess.DEFINITION, ExecuteProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, ResumeProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, StopProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, StopWorkflowAction.class);
        registerDataAction(BusinessProcess.DEFINITION, CloneProcessAction.class);
        registerDataAction(BusinessProcess.DEFINITION, IncrementProcessVersionAction.class);
        registerDataAction(BusinessProcess.DEFINITION, ExportProcessAction.class);

        // Currencies can be activated or deleted. Display formats have only a delete action of
        // their own.
        registerDataAction(Currency.DEFINITION, ActivateCurrencyAction.class);
        registerDataAction(Currency.DEFINITION, DeleteCurrencyAction.class);
        registerDataAction(CurrencyDisplayFormat.DEFINITION, DeleteCurrencyDisplayAction.class);

        // Email rows can be edited or sent again.
        registerDataAction(Email.DEFINITION, EditEmailAction.class);
        registerDataAction(Email.DEFINITION, ResendEmailAction.class);

        registerDataAction(FileMetadata.DEFINITION, EditFileMetadataAction.class);

        // The employee create and delete actions are keyed by HrInfo, the definition that also
        // gets EmployeeForm and EmployeeTable, so employees are HrInfo rows throughout this
        // registry.
        registerDataAction(HrInfo.DEFINITION, CreateEmployeeAction.class);
        registerDataAction(HrInfo.DEFINITION, DeleteEmployeeAction.class);

        // Inbox items have one action and a default form, but no default table in registerTables.
        registerDataAction(InboxItem.DEFINITION, MarkInboxItemCompleteAction.class);

        // Jobs carry six actions: edit, delete, start, abort, restart and move.
        registerDataAction(Job.DEFINITION, EditJobAction.class);
        registerDataAction(Job.DEFINITION, DeleteJobAction.class);
        registerDataAction(Job.DEFINITION, StartJobAction.class);
        registerDataAction(Job.DEFINITION, AbortJobAction.class);
        registerDataAction(Job.DEFINITION, RestartJobAction.class);
        registerDataAction(Job.DEFINITION, MoveJobAction.class);

        registerDataAction(JobNotification.DEFINITION, InsertJobNotificationAction.class);
        registerDataAction(JobNotification.DEFINITION, DeleteJobNotificationAction.class);

        // Log messages are purged through an action on LogMessage rows, while the Purge utility in
        // registerUtilities works on definitions flagged purgeable, such as Job.
        registerDataAction(LogMessage.DEFINITION, PurgeLogAction.class);

        // Property rows get a delete action and PropertyForm, but no default table here.
        registerDataAction(Property.DEFINITION, DeletePropertyDataAction.class);

        registerDataAction(Region.DEFINITION, DeleteRegionAction.class);

        // Logging a session out is the only action on UserSession rows.
        registerDataAction(UserSession.DEFINITION, LogoutSessionAction.class);
    }

    @Override
    protected void registerEventTypes()
    {
        // The platform's event types register themselves when EventType is loaded
    }

    /**
     * Pairs each definition with one default form class, in alphabetical order of definition, and
     * no definition appears twice. FileMetadata, InboxItem, LanguagePhrase, Node and Property have
     * a form here but no default table, which registerTables lists.
     */
    @Override
    protected void registerForms()
    {
        registerDefaultForm(AdfGroup.DEFINITION, GroupForm.class);
        registerDefaultForm(Announcement.DEFINITION, AnnouncementForm.class);
        registerDefaultForm(ApplicationAccount.DEFINITION, ApplicationAccountForm.class);
        registerDefaultForm(ApplicationGroup.DEFINITION, ApplicationGroupForm.class);
        registerDefaultForm(ApplicationUser.DEFINITION, ApplicationUserForm.class);
        registerDefaultForm(BatchUpload.DEFINITION, BatchUploadForm.class);
        registerDefaultForm(BatchUploadDefinition.DEFINITION, BatchUploadDefinitionForm.class);
        registerDefaultForm(BatchUploadObject.DEFINITION, BatchUploadObjectForm.class);
        registerDefaultForm(Branding.DEFINITION, BrandingForm.class);
        registerDefaultForm(BusinessProcess.DEFINITION, BusinessProcessForm.class);
        registerDefaultForm(City.DEFINITION, CityForm.class);
        registerDefaultForm(Contact.DEFINITION, ContactForm.class);
        registerDefaultForm(Country.DEFINITION, CountryForm.class);
        registerDefaultForm(Currency.DEFINITION, CurrencyForm.class);
        registerDefaultForm(CurrencyDisplayFormat.DEFINITION, CurrencyDisplayFormatForm.class);
        registerDefaultForm(CustomerAccount.DEFINITION, CustomerAccountForm.class);
        registerDefaultForm(DataSource.DEFINITION, DataSourceForm.class);
        registerDefaultForm(Email.DEFINITION, EmailForm.class);
        registerDefaultForm(ExchangeRate.DEFINITION, ExchangeRateForm.class);
        registerDefaultForm(FileMetadata.DEFINITION, FileMetadataForm.class);
        // HrInfo maps to EmployeeForm, matching EmployeeTable and the employee actions registered
        // for the same definition.
        registerDefaultForm(HrInfo.DEFINITION, EmployeeForm.class);
        registerDefaultForm(Implementation.DEFINITION, ImplementationForm.class);
        registerDefaultForm(InboxItem.DEFINITION, InboxItemForm.class);
        registerDefaultForm(Job.DEFINITION, JobForm.class);
        registerDefaultForm(JobNotification.DEFINITION, JobNotificationForm.class);
        registerDefaultForm(Language.DEFINITION, LanguageForm.class);
        registerDefaultForm(LanguagePhrase.DEFINITION, LanguagePhraseForm.class);
        registerDefaultForm(Logger.DEFINITION, LoggerForm.class);
        registerDefaultForm(Node.DEFINITION, NodeForm.class);
        registerDefaultForm(PostalCode.DEFINITION, PostalCodeForm.class);
        registerDefaultForm(Property.DEFINITION, PropertyForm.class);
        registerDefaultForm(Reference.DEFINITION, ReferenceForm.class);
        registerDefaultForm(Region.DEFINITION, RegionForm.class);
        registerDefaultForm(Site.DEFINITION, SiteForm.class);
        registerDefaultForm(State.DEFINITION, StateForm.class);
        registerDefaultForm(UserAuditEventLog.DEFINITION, UserAuditEventLogForm.class);
        // The last default form pairs UserSession with SessionForm. The form helpers below are
        // called only after every default form above is in.
        registerDefaultForm(UserSession.DEFINITION, SessionForm.class);

        // forms chosen by the type of the object
        AnnouncementFormHelper.registerForms();
        // Both helpers register through their own static registerForms, not through this
        // registry's registerDefaultForm. The branding helper is handled differently, in
        // systemInitialized.
        SiteFormHelper.registerForms();
    }

    /**
     * Only one group is registered, the shared DefaultGroup instance, not a new object.
     */
    @Override
    protected void registerGroups()
    {
        registerGroup(DefaultGroup.getInstance());
    }

    /**
     * Registers twenty-one jobs, each a new instance, in alphabetical order of class name. System
     * jobs, which run on schedules, go through registerSystemJobs instead.
     */
    @Override
    protected void registerJobs()
    {
        registerJob(new BatchDownloadRecurringJob());
        registerJob(new BatchUploadJob());
        registerJob(new BatchUploadRecurringJob());
        registerJob(new BulkUpdateJob());
        registerJob(new BusinessProcessJob());
        registerJob(new CleanupBusinessProcessTrackingDataJob());
        registerJob(new ConfigurationBackupJob());
        registerJob(new EmailAttachmentsJob());
        registerJob(new ExportConfigurationJob());
        registerJob(new FileCopyJob());
        registerJob(new ImportConfigurationJob());
        registerJob(new IndexBuilderJob());
        registerJob(new MemoryUtilizationJob());
        registerJob(new PurgeUtilityJob());
        registerJob(new ReportCacheJob());
        registerJob(new ReportHierarchiesSynchronizeJob());
        registerJob(new ReportSubscriptionJob());
        registerJob(new SynchronizeEmployeeAppUserJob());
        registerJob(new UpdateCustomerOnJobs());
        registerJob(new UpdateUserOnSystemTablesJob());
        registerJob(new UserAuditEventLogBatchDownloadJob());
    }

    /**
     * Message bundles are registered by class, four of them: administration, common, job and
     * report.
     */
    @Override
    protected void registerMessages()
    {
        registerMessages(MessageAdministration.class);
        registerMessages(MessageCommon.class);
        registerMessages(MessageJob.class);
        registerMessages(MessageReport.class);
    }

    /**
     * Registers thirteen preferences. Most are static constants owned by the class they configure,
     * while the number-format and background-contrast preferences are built as new instances here.
     */
    @Override
    protected void registerPreferences()
    {
        registerPreference(Language.PREFERENCE_DEFAULT);
        registerPreference(DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT);
        registerPreference(new DefaultNumberFormatPreference());
        registerPreference(TimeZone.TIME_ZONE_PREFERENCE);
        registerPreference(Module.PREFERENCE_DEFAULT);
        registerPreference(Module.PREFERENCE_DEFAULT_MOST_RECENT);
        registerPreference(StyleSheetFactory.PREFERENCE_DEFAULT);
        registerPreference(new BackgroundContrastPreference());
        registerPreference(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE);
        registerPreference(BaseTree.PREFERENCE_DISPLAY_BASIC_TREE);
        registerPreference(TableSubModule.PREFERENCE_EXECUTE_ROW_COUNTS);
        registerPreference(InboxItem.PREFERENCE_SEND_EMAIL);
        registerPreference(InboxItem.PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION);
    }

    @Override
    protected void registerReports()
    {
        // The platform ships no base reports of its own
    }

    @Override
    protected void registerIndexBuilders()
    {
        // No platform object is indexed for search
    }

    @Override
    protected void registerSearchManagers()
    {
        // One manager per SearchManagerType, local and remote, each a new instance.
        registerSearchManager(SearchManagerType.LOCAL, new LocalSearchManager());
        registerSearchManager(SearchManagerType.REMOTE, new RemoteSearchManager());
    }

    /**
     * Uses two forms of registerSecurityManager. For users and regions it passes a manager object.
     * For branding it passes the id of the owner-account column and true instead.
     */
    @Override
    protected void registerSecurityManagers()
    {
        // users belong to (and are seen by) their application accounts
        registerSecurityManager(ApplicationUser.DEFINITION, new ApplicationUserSecurityManager());
        // a branding package belongs to its owner account (deployed per account)
        registerSecurityManager(Branding.DEFINITION, Branding.ownerAccount().id(), true);
        // regions are the hierarchy rows of type "region" (new ones get it), as their tables and pickers list them
        registerSecurityManager(Region.DEFINITION, new RegionDatasetSecurityManager());
    }

    /**
     * Once every registry is in, the branding forms come from the application's component factory
     * and the active branding packages are deployed.
     */
    @Override
    protected void systemInitialized()
    {
        // The branding helper is an object fetched from ComponentFactory at this stage. The
        // announcement and site helpers, by contrast, register during registerForms.
        ComponentFactory.getInstance().createBrandingFormHelper().registerForms();
        // Runs after the branding forms are registered, as the calls are ordered here, and is a
        // static call on BrandingUtility.
        BrandingUtility.initializeBranding();
    }

    /**
     * Four system jobs are registered through their shared PROTOTYPE constants, and
     * UpdateFolderPermissionJob as a new instance.
     */
    @Override
    protected void registerSystemJobs()
    {
        // scheduleSystemJobs below schedules new instances of three of these five.
        // UpdateFolderPermissionJob and the audit log purge job are registered here but not
        // scheduled there.
        registerSystemJob(BusinessProcessEngineSystemJob.PROTOTYPE);
        registerSystemJob(MailSystemJob.PROTOTYPE);
        registerSystemJob(MaintenanceNotificationSystemJob.PROTOTYPE);
        registerSystemJob(new UpdateFolderPermissionJob());
        registerSystemJob(UserAuditEventLogPurgeSystemJob.PROTOTYPE);
    }

    /**
     * The definition flags are set before any table is registered, so each flag is already in
     * place on its definition when the tables below are registered.
     */
    @Override
    protected void registerTables()
    {
        // Keys of these objects are formatted from their sequence, e.g. AA-20240101-11 (SequenceManager.generateAssignedSequence)
        ApplicationAccount.DEFINITION.setAssignedGeneratorSequenceType(true);
        // The same sequence-formatted key applies to groups, users and HrInfo as to application
        // accounts.
        ApplicationGroup.DEFINITION.setAssignedGeneratorSequenceType(true);
        ApplicationUser.DEFINITION.setAssignedGeneratorSequenceType(true);
        HrInfo.DEFINITION.setAssignedGeneratorSequenceType(true);
        // offered on batch upload definitions (ReferenceBatchProcessor loads references)
        Reference.DEFINITION.setBatchUploadable(true);
        // offered by the Purge utility and its job (old jobs)
        Job.DEFINITION.setPurgeable(true);
        // offered by Utilities › Import (ImportUtilityDialog and XMLDeserializer read these)
        AdfGroup.DEFINITION.setExportImportable(true);
        // Report is flagged export-importable, but this registry registers no default table or
        // form for it.
        BatchUploadDefinition.DEFINITION.setExportImportable(true);
        Branding.DEFINITION.setExportImportable(true);
        BusinessProcess.DEFINITION.setExportImportable(true);
        Report.DEFINITION.setExportImportable(true);
        // offered as a web service (ReferenceService, PlatformWebServices.wsdd)
        Reference.DEFINITION.setWebServiceEnabled(true);

        // Pairs each definition with one default table class, thirty-nine in all, sorted by
        // definition name. AdfConfigurationVersion, ApplicationUserGroup,
        // BatchUploadColumnDefinition, ClusterEvent, FieldTracking, LogMessage and ReportStats
        // have a table here but no default form.
        registerDefaultTable(AdfConfigurationVersion.DEFINITION, ConfigurationVersionTable.class);
        registerDefaultTable(AdfGroup.DEFINITION, GroupTable.class);
        registerDefaultTable(Announcement.DEFINITION, AnnouncementTable.class);
        registerDefaultTable(ApplicationAccount.DEFINITION, ApplicationAccountTable.class);
        registerDefaultTable(ApplicationGroup.DEFINITION, ApplicationGroupTable.class);
        registerDefaultTable(ApplicationUser.DEFINITION, ApplicationUserTable.class);
        registerDefaultTable(ApplicationUserGroup.DEFINITION, ApplicationUserGroupTable.class);
        registerDefaultTable(BatchUpload.DEFINITION, BatchUploadTable.class);
        registerDefaultTable(BatchUploadColumnDefinition.DEFINITION, BatchUploadColumnDefinitionTable.class);
        registerDefaultTable(BatchUploadDefinition.DEFINITION, BatchUploadDefinitionTable.class);
        registerDefaultTable(BatchUploadObject.DEFINITION, BatchUploadObjectTable.class);
        registerDefaultTable(Branding.DEFINITION, BrandingTable.class);
        registerDefaultTable(BusinessProcess.DEFINITION, BusinessProcessTable.class);
        registerDefaultTable(City.DEFINITION, CityTable.class);
        registerDefaultTable(ClusterEvent.DEFINITION, ClusterEventTable.class);
        registerDefaultTable(Contact.DEFINITION, ContactTable.class);
        registerDefaultTable(Country.DEFINITION, CountryTable.class);
        registerDefaultTable(Currency.DEFINITION, CurrencyTable.class);
        registerDefaultTable(CurrencyDisplayFormat.DEFINITION, CurrencyDisplayFormatTable.class);
        registerDefaultTable(CustomerAccount.DEFINITION, CustomerAccountTable.class);
        registerDefaultTable(DataSource.DEFINITION, DataSourceTable.class);
        registerDefaultTable(Email.DEFINITION, EmailTable.class);
        registerDefaultTable(ExchangeRate.DEFINITION, ExchangeRateTable.class);
        // Field tracking uses BaseFieldTrackingTable from the ui.form package directly. It has no
        // subclass of its own here.
        registerDefaultTable(FieldTracking.DEFINITION, BaseFieldTrackingTable.class);
        registerDefaultTable(HrInfo.DEFINITION, EmployeeTable.class);
        registerDefaultTable(Implementation.DEFINITION, ImplementationTable.class);
        registerDefaultTable(Job.DEFINITION, JobTable.class);
        registerDefaultTable(JobNotification.DEFINITION, JobNotificationTable.class);
        registerDefaultTable(Language.DEFINITION, LanguageTable.class);
        registerDefaultTable(LogMessage.DEFINITION, LogMessageTable.class);
        registerDefaultTable(Logger.DEFINITION, LoggerTable.class);
        registerDefaultTable(PostalCode.DEFINITION, PostalCodeTable.class);
        registerDefaultTable(Reference.DEFINITION, ReferenceTable.class);
        registerDefaultTable(Region.DEFINITION, RegionTable.class);
        // Report statistics are listed by StatTable from the ui.report package.
        registerDefaultTable(ReportStats.DEFINITION, StatTable.class);
        registerDefaultTable(Site.DEFINITION, SiteTable.class);
        registerDefaultTable(State.DEFINITION, StateTable.class);
        registerDefaultTable(UserAuditEventLog.DEFINITION, UserAuditEventLogTable.class);
        registerDefaultTable(UserSession.DEFINITION, SessionTable.class);
    }

    @Override
    protected void registerTranslatableTables()
    {
        // No platform table holds translated text
    }

    @Override
    protected void registerUtilities()
    {
        // One AdministrationModule instance is shared by all eight utilities, so every utility is
        // registered under that same module object.
        Module admin = new AdministrationModule();
        // Labels are either existing Message constants (import, bulk update, documentation) or new
        // Message objects built from literal text (the other five).
        registerUtility(admin, Message.IMPORT, ImportUtility.class);
        registerUtility(admin, Message.BULK_UPDATE, BulkUpdateUtilty.class);
        registerUtility(admin, new Message("Purge"), PurgeUtility.class);
        registerUtility(admin, MessageAdministration.GENERATE_DOCUMENTATION, GenerateDocumentationUtility.class);
        registerUtility(admin, new Message("Generate Metadata Spreadsheet"), GenerateXLSFromMetadataUtility.class);
        registerUtility(admin, new Message("Clean Up Properties"), CleanUpPropertiesUtility.class);
        registerUtility(admin, new Message("SQL Query Converter"), SQLQueryConverterUtility.class);
        registerUtility(admin, new Message("Security Configuration Report"), SecurityConfigurationReport.class);
    }

    @Override
    protected void registerRoles()
    {
        // DefaultRole is its shared instance. The other six roles are new objects.
        registerRole(DefaultRole.getInstance());
        registerRole(new AdministratorRole());
        registerRole(new SystemAdministratorRole());
        registerRole(new ClarityUserRole());
        registerRole(new DesignConsoleSQLAdminRole());
        registerRole(new DesignConsoleSystemAdminRole());
        registerRole(new WebServicesAccessRole());
    }

    @Override
    protected void registerRuntimeParameters()
    {
        // RuntimeParameter declares the platform's parameters itself
    }

    @Override
    protected void registerProcesses()
    {
        // The platform ships no business process definitions
    }

    /**
     * Besides the tables' seed data that SeedDataRegistry declares, a new install runs the startup
     * scripts (seeddata/scripts) and the post-install updates, then reads the seeded properties.
     */
    @Override
    public void registerSeedData()
    {
        // The anonymous SeedData is created here and not stored in a field or passed to any method
        // in this class.
        new SeedData()
        {
            @Override
            public void synchronize() throws RMException
            {
                try
                {
                    new PopulateNewInstallSeedDataTask().doTask();
                    new PostInstallUpdatesTask().doTask();
                    // The two false arguments are passed as they stand. This method sets no other
                    // reload options.
                    ApplicationProperties.reload(false, false);
                }
                catch (TaskException e)
                {
                    throw new RMException(e);
                }
            }
        };
    }

    @Override
    public void registerUpgradeHandlers()
    {
        // The base handler (UpgradeFrom0to6000) is VersionManager's own
    }

    @Override
    protected InstallHandler getInstallHandler()
    {
        // Each call builds a new JalvolioInstallHandler. No handler is cached in this class.
        return new JalvolioInstallHandler();
    }

    /**
     * Schedules the system jobs that the System > Clusters screen offers to schedule, on the same
     * schedules.
     */
    @Override
    public void scheduleSystemJobs(Node node, String aaId)
    {
        // All three jobs get the same node and account id, and each is a new instance rather than
        // the PROTOTYPE registered in registerSystemJobs. Mail and maintenance notifications run
        // every five minutes.
        SystemJob.scheduleEveryFiveMinutes(node, new MailSystemJob(), aaId);
        // The business process engine is scheduled daily, with the arguments 1 and 0 passed to
        // scheduleDaily as they stand.
        SystemJob.scheduleDaily(node, new BusinessProcessEngineSystemJob(), 1, 0, aaId);
        SystemJob.scheduleEveryFiveMinutes(node, new MaintenanceNotificationSystemJob(), aaId);
    }

    @Override
    protected void grantThingsEveryRoleShouldHave(Group group)
    {
        // Role grants the platform's shared permissions itself
    }

    @Override
    protected PropertyManager createPropertyManager()
    {
        // Returns a new PlatformPropertyManager from this package on each call.
        return new PlatformPropertyManager();
    }

    /**
     * The platform has no properties class of its own, so ComponentRegistry uses the default one.
     */
    @Override
    protected ApplicationProperties createProperties()
    {
        return null;
    }

    @Override
    protected ApplicationProperties createProperties(String spaceName)
    {
        // Null for any space name too, like the no-argument variant above, so the space name is
        // never read.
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
     * The Axis descriptors of the platform's business object web services (PlatformWebServices.wsdd).
     */
    @Override
    public String getCustomWebServiceDescriptors()
    {
        try
        {
            // A name without a leading slash is resolved by getResourceAsStream against this
            // class's package, so the descriptor file sits next to PlatformRegistry. IOUtils reads
            // the whole stream as UTF-8 text.
            return IOUtils.toString(PlatformRegistry.class.getResourceAsStream("PlatformWebServices.wsdd"), "UTF-8");
        }
        catch (IOException e)
        {
            // Wrapped in RMRuntimeException so the method declares no checked exception.
            throw new RMRuntimeException(e);
        }
    }
}

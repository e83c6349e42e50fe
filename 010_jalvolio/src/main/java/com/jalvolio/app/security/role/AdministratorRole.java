package com.jalvolio.app.security.role;

import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.app.admin.implementation.ImplementationSubModule;
import com.jalvolio.app.admin.job.action.MoveJobAction;
import com.jalvolio.app.admin.table.TableSubModule;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.app.report.CreateSQLReportAction;
import com.jalvolio.app.report.ShareReportAction;
import com.jalvolio.app.user.EditRolesAction;
import com.jalvolio.app.util.UtilityDefinition;
import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.log.db.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.Currency;
import com.jalvolio.model.HrInfo;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.security.Role;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditAllRecordsAction;

/**
 * The AdministratorRole class grants all permissions related to administrating a system. 
 */
public class AdministratorRole extends Role
{
    /**
     * Builds the full administrator grant set under the name "Administrator". Subclasses pass
     * their own name through the second constructor.
     */
    public AdministratorRole()
    {
        this("Administrator");
    }

    /**
     * Runs grantObjects() and grantModules() from the constructor, so subclass overrides of them
     * run before any subclass constructor body or subclass field initialiser.
     */
    public AdministratorRole(String name)
    {
        super(name);

        grantObjects();
        grantModules();
        grantDataAction(new ShareReportAction());
        grantDataAction(new EditRolesAction());
        grantDataAction(new CreateReportAction());
        // Read once, when the role is constructed. A later change to the flag has no effect on an
        // existing role.
        if(SystemProperties.SQL_ACCESS_ENABLED)
        {
        	grantDataAction(new CreateSQLReportAction());
        }
        grantUtilities();
    }

    /**
     * Gives every business object definition known to MetadataManager its permission level. It
     * then adds the row-level-security queries and named base queries shown in the admin lists.
     */
    protected void grantObjects()
    {
        MetadataManager mm = MetadataManager.getInstance();
        int numTypes = mm.getTypeCount();
        for (int i = 0; i < numTypes; i++)
        {
            Type type = mm.getType(i);
			// Only BusinessObjectDefinition types carry object permissions, so every other
			// metadata type is skipped.
			if (type instanceof BusinessObjectDefinition<?>)
			{
			    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)type;
			    grantObject(bod);
			}
        }

        // Edit all users with row level security
        ObjectQuery<ApplicationUser> allUsers = ApplicationUser.select().orderBy(ApplicationUser.DISPLAY_NAME);
        allUsers.setName(Message.ALL_USERS);
        // This query sets the rows of ApplicationUser the role can see. The named base queries
        // added further down are extra list views.
        setRowLevelSecurity(allUsers);

        // Add the read access to UserSession
        grantRead(UserSession.DEFINITION);

        // Add the "Sent Items" query to the Email data query
        ObjectQuery<com.jalvolio.mail.Email> sentEmails =  Email.select()
                                                                 .where(Email.STATUS.isEqualTo("success"))
                                                                 .orderBy(Email.CREATION_DATE, SortDirection.DESCENDING);
        sentEmails.setName(Message.SENT_ITEMS);
        addBaseQuery(sentEmails);

        // Edit all jobs with row level security
        ObjectQuery<Job> allJobs = Job.selectAllJobs().orderBy(Job.ID, SortDirection.DESCENDING);
        allJobs.setName(Message.ALL_JOBS);
        setRowLevelSecurity(allJobs);

        // Add aborting queries
        ObjectQuery<Job> aborting = Job.selectByStatus(Job.ABORT_REQUESTED);
        aborting.setName(Message.ABORTING_JOBS);
        addBaseQuery(aborting);

        // Add aborted query
        ObjectQuery<Job> aborted = Job.selectByStatus(Job.ABORTED);
        aborted.setName(Message.ABORTED_JOBS);
        addBaseQuery(aborted);

        // Add completed queries
        ObjectQuery<Job> completed = Job.selectByStatus(Job.COMPLETED_SUCCESSFULLY);
        completed.setName(Message.COMPLETED_JOBS);
        addBaseQuery(completed);

        // Add failed queries
        ObjectQuery<Job> failed = Job.selectByStatus(Job.FAILED);
        failed.setName(Message.FAILED_JOBS);
        addBaseQuery(failed);

        // Add running queries
        ObjectQuery<Job> running = Job.selectByStatus(Job.RUNNING);
        running.setName(Message.RUNNING_JOBS);
        addBaseQuery(running);

        // Add scheduled queries
        ObjectQuery<Job> scheduled = Job.selectByStatus(Job.SCHEDULED);
        scheduled.setName(Message.SCHEDULED_JOBS);
        addBaseQuery(scheduled);

        // Add waiting queries
        ObjectQuery<Job> waiting = Job.selectByStatus(Job.WAITING);
        waiting.setName(Message.WAITING_JOBS);
        addBaseQuery(waiting);

        // Add the "Outbox" query to the Email data query
        ObjectQuery<com.jalvolio.mail.Email> outbox = Email.select().where(Email.STATUS.isEqualTo("notsent"))
                                                                     .orderBy(Email.CREATION_DATE, SortDirection.DESCENDING);
        outbox.setName(Message.OUTBOX);
        addBaseQuery(outbox);

        // Add the "Failed Items" query to the Email data query
        ObjectQuery<com.jalvolio.mail.Email> failedEmails = Email.select().where(Email.STATUS.isEqualTo("failed"))
                                                                           .orderBy(Email.CREATION_DATE, SortDirection.DESCENDING);
        failedEmails.setName(Message.FAILED_ITEMS);
        addBaseQuery(failedEmails);

        // Edit all currencies with row level security
        ObjectQuery<Currency> currencies = Currency.selectAllCurrencies();
        currencies.setName(Message.ALL_CURRENCIES);
        setRowLevelSecurity(currencies);
        
        // Revoke delete on languages
        revokeDelete(Language.DEFINITION);
        
        // Edit all loggers with row level security
        ObjectQuery<Logger> allLoggers = Logger.select().orderBy(Logger.NAME);
        allLoggers.setName(MessageAdministration.ALL_LOGGERS);
        setRowLevelSecurity(allLoggers);
        
        // Grant read access to the logging messages data object
        grantRead(LogMessage.DEFINITION);
        
        // View all logging messages with row level security
        ObjectQuery<LogMessage> allLogMessages = LogMessage.selectWithMostRecentFirst();
        allLogMessages.setName(Message.ALL_MESSAGES);
        setRowLevelSecurity(allLogMessages);
        
        // Add base query to view BatchUpload history
        ObjectQuery<BatchUpload> batchUploads = BatchUpload.select().orderBy(BatchUpload.ID, SortDirection.DESCENDING);
        batchUploads.setName(Message.ALL_BATCH_UPLOADS);
        setRowLevelSecurity(batchUploads);
        
        // Add "Successful Uploads" query to the BatchUpload data query
        ObjectQuery<BatchUpload> successBatchUploads =  BatchUpload.select()
                                                                  .where(BatchUpload.STATUS.isEqualTo("success"))
                                                                  .orderBy(BatchUpload.ID, SortDirection.DESCENDING);
        successBatchUploads.setName(Message.SUCCESSFUL_UPLOADS);
        addBaseQuery(successBatchUploads);
        
        // Add "Failed Uploads" query to the BatchUpload data query
        ObjectQuery<BatchUpload> erroredbatchUploads =  BatchUpload.select()
                                                 				   .where(BatchUpload.STATUS.isEqualTo("error"))
                                                 				   .orderBy(BatchUpload.ID, SortDirection.DESCENDING);
        erroredbatchUploads.setName(Message.FAILED_UPLOADS);
        addBaseQuery(erroredbatchUploads);
                
        // Add "Uploads in Progress" query to the BatchUpload data query
        ObjectQuery<BatchUpload> inProgressBatchUploads =  BatchUpload.select()
						  											  .where(BatchUpload.STATUS.isEqualTo("in_progress"))
						  											  .orderBy(BatchUpload.ID, SortDirection.DESCENDING);
        inProgressBatchUploads.setName(MessageAdministration.UPLOADS_IN_PROGRESS);
        addBaseQuery(inProgressBatchUploads);
        
        // Add "Uploads with Errors" query to the BatchUpload data query 
        ObjectQuery<BatchUpload> uploadedWithErrorsbatchUploads =  BatchUpload.select()
				   															   	.where(BatchUpload.STATUS.isEqualTo("uploaded_with_errors"))
				   															   	.orderBy(BatchUpload.ID, SortDirection.DESCENDING);        
        uploadedWithErrorsbatchUploads.setName(Message.UPLOADS_WITH_ERRORS);
        addBaseQuery(uploadedWithErrorsbatchUploads);
        
        // Grant access to the SearchIndex definition
        grantReadUpdate(SearchIndex.DEFINITION);
        
        // Grant access to the file system sites
        grantCRUD(Site.DEFINITION);
        ObjectQuery<Site> allSites = Site.select().orderBy(Site.NAME);
        allSites.setName(Message.ALL_SITES);
        setRowLevelSecurity(allSites);

		// Grant access to the cluster, its nodes and events
		grantReadUpdate(Cluster.DEFINITION);
		grantRead(ClusterEvent.DEFINITION);
		grantReadUpdate(Node.DEFINITION);
    }

    /**
     * Hook that filters the data actions granted per object in grantObject(). Subclasses can
     * override it to withhold or allow actions.
     */
    protected boolean shouldGrantToAdministrator(DataAction dataAction)
    {
        // The Move Job Action is not granted to the Administrator; the
        // SystemAdministratorRole subclass grants it instead.
        if (dataAction instanceof MoveJobAction)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Picks the CRUD level for one definition, then grants its data actions. Every object gets
     * EditAllRecordsAction, including the read-only ones.
     */
    protected void grantObject(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Grant the correct permissions
        if (bod == LogMessage.DEFINITION ||
            bod == UserSession.DEFINITION ||
            bod == HrInfo.DEFINITION)
        {
            grantRead(bod);
        }
        else if (bod == Logger.DEFINITION)
        {
            // Loggers only get read and update access
            grantReadUpdate(Logger.DEFINITION);
        }
        else
        {
            grantCRUD(bod);
        }
        
        // Grant all data actions
        for (DataAction action : bod.getDataActions())
        {
            if (shouldGrantToAdministrator(action))
            {
                grantDataAction(action);
            }
        }
        // BatchUploadAction is granted only to objects listed as batch-uploadable. Any other
        // object never gets it.
        if(BatchUploadAction.getBatchUploadableObjects().contains(bod))
        {
            grantDataAction(new BatchUploadAction(bod));
        }
        grantDataAction(new EditAllRecordsAction(bod));
    }

    /**
     * Overridable. Subclasses that override it drop the Table submodule revoke and the
     * Implementation submodule grant.
     */
    protected void grantModules()
    {
        AdministrationModule admin = new AdministrationModule();
        grantModule(admin);
        // The Administration module must be granted before it can be made the default.
        setDefaultModule(admin);

        // Removes a single submodule from a module that was granted whole.
        revokeSubModule(new TableSubModule(admin));
        grantSubModule(new ImplementationSubModule(admin));
    }

    /**
     * Private, so subclasses always get the base utilities of the Administration module.
     */
    private void grantUtilities()
    {
        for (UtilityDefinition utility : UtilityManager.getInstance()
                .getBaseUtilityDefinitions(new AdministrationModule()))
        {
            grantUtility(utility);
        }
    }
}

/*
 * Singleton that sends suppliers and categories to the DataSourceProcessor the factory returns for
 * their data source. For suppliers it then applies master rules at once, writes a WAIT row to a
 * monitor table for later, or does neither. Processing errors are logged and reported to a user
 * through notifyError, except for suppliers in batch mode. It also creates one-shot
 * MasterDataCopyJob jobs for a target data source, one per business object its subscription
 * options allow. Field tracking depends on the request kind, and the batch-upload flag it reads is
 * state held on the shared singleton.
 */
package com.jalvolio.app.mdm.integration;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.datasource.MasterDataCopyJob;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleProcessor;
import com.jalvolio.batch.generic.BatchUploadContext;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobThread;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;

import java.util.Date;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class DataSourceProcessorManager 
{
    /**
     * Private, so the static initializer creates the only instance and callers reach it through
     * getInstance.
     */
    private DataSourceProcessorManager()
    {
    }

    static 
    {
        // Runs when the class loads, so getInstance never returns null.
        s_instance = new DataSourceProcessorManager();
        s_log = Logger.getLogger( DataSourceProcessorManager.class.getName() );
    }

    public static DataSourceProcessorManager getInstance()
    {
        return s_instance;
    }

    /**
     * Processes a supplier through its data source processor.
     * - Inside a job thread, the supplier is processed without applying rules and is queued for rule processing.
     * - If the search index is disabled and the data source has active closest match rules, no rules are applied.
     * - Otherwise the data source rules are applied right away.
     */
    public void process( Supplier supplier )
    {
        // In a job thread rules are deferred: nothing is applied now, and a monitor row is queued
        // if the data source has active rules.
        if( Thread.currentThread() instanceof JobThread )
        {
            processSupplier( supplier, false, true );
        }
        else
        {
            DataSource dataSource = supplier.getDataSource();
            
            // Index availability is checked for the Supplier definition only.
            boolean searchIndexEnabled = EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION);
            
            // if search index is disabled and ds has an active closest match rule, rules are not applied here
            if (!searchIndexEnabled && dataSource != null && dataSource.hasActiveClosestMatchRules())
            {
                s_log.warn(
                        MessageVSM.APPLY_THRESHOLD_RULE_SUPPLIER_INDEX_DISABLED_WARNING.args( supplier.toDisplay() ).getUnTranslatedText()
                        );
                // Neither applies rules nor queues, so such a supplier gets only the processor
                // step.
                processSupplier( supplier, false, false );
            }
            else
            {
                // Applies rules now; writeToQueue is false, so a supplier whose status blocks the
                // rules is not queued either.
                processSupplier( supplier, true, false );
            }
            
        }
    }

    /**
     * Returns the supplier from applyRules only when rules ran; every other path returns null: no
     * processor, a set VSM id, a blocked status, a deferred supplier or a caught Throwable.
     * Exceptions are logged here and never reach the caller.
     */
    @Transactional(rollbackFor = { Throwable.class})
    public Supplier processSupplier( Supplier supplier, boolean applyDatasourceRulesNow, boolean writeToQueue)
    {
        Supplier processedSupplier = null;
        DataSourceProcessor p = DataSourceProcessorFactory.getInstance().getProcessor( "Supplier", supplier.getDataSource() );
        if( p != null )
        {
            try
            {
                // Field tracking is chosen from the current request context before each processor
                // run.
                p.setEnableFieldTracking( isFieldTrackingEnabled() );
                p.process( supplier );

                // A supplier with a VSM id returns null at once, skipping both the rules and the
                // queue.
                if( supplier.getVsmId() != null )
                    return processedSupplier;

                // Discontinued or Duplicate suppliers never get rules applied; with writeToQueue
                // false, as from process(Supplier) outside a job thread, they are also not queued.
                if( applyDatasourceRulesNow && !supplier.getStatus().equals( "Discontinued" ) && !supplier.getStatus().equals( "Duplicate" )) 
                {
                    processedSupplier = SupplierMasterRuleProcessor.getInstance().applyRules( supplier );
                }
                else
                {
                    if (writeToQueue)
                        writeToDataSourcDataMonitorQueue( supplier );
                }
            }
            catch( Throwable t )
            {
                String msg = "An error occurred processing supplier (" +
                    "Id=" + supplier.getId() +
                    ",companyName=" + supplier.getCompanyName() +
                    "):";
                s_log.error( msg, t );
                // In batch mode the error is only logged, with no user notification.
                if( !PersistenceService.isBatchMode() )
                    notifyError( msg + t );
            }
        }
        
        return processedSupplier;
    }

    @Transactional(rollbackFor = { Throwable.class})
    public void process( Category category )
    {
        // Categories have no rule or queue step; unlike suppliers, every error is also sent to
        // notifyError.
        DataSourceProcessor p = DataSourceProcessorFactory.getInstance().getProcessor( "Category", category.getDataSource() );
        if( p != null )
        {
            try
            {
                p.process( category );
            }
            catch( Throwable t )
            {
                String msg = "An error occurred processing category (" + 
                    "Id=" + category.getId() + 
                    ",code=" + category.getCode() +
                    "):";
                s_log.error( msg, t );
                notifyError( msg + t );
            }
        }
    }

    public void notifyError( String body )
    {
        final String subject = "Error";
        boolean disposeApp = false;
        Application appInstance = Application.getInstance();
       
        try
        {
            // With no Application bound, one is created and authenticated as the admin user, then
            // disposed in the finally block.
            if( appInstance == null )
            {
                AdminUser sysUser = AdminUser.getInstance();
                appInstance = Application.createAuthenticatedInstance( sysUser );
                disposeApp = true;
            }

            // The recipient is the user of the Application instance current at this point.
            ApplicationUser userToNotify = Application.getInstance().getApplicationUser();

            NotificationManager.getInstance().notifyUser( userToNotify, subject, body, "error" );
        }
        catch( Throwable t )
        {
            // Notification failures are only logged, so reporting an error never throws back into
            // processing.
            s_log.error( "Error while sending error e-mail notification", t );
        }
        finally
        {
            // Disposes only an instance created above, never one the caller already had.
            if( disposeApp && ( appInstance != null ) )
                appInstance.dispose();
        }
    }

    /**
     * 
     * @param bodClassName - class name of the BO, e.g. Supplier
     * @param boId - id of the BO instance
     * @throws Exception
     */
    @Transactional(rollbackFor = { Throwable.class})
    public Object process(String bodClassName, Long boId) throws Exception
    {
        Supplier processedSupplier = null;

        // Matches by suffix, so "Supplier" matches the supplier class name; any other name returns
        // null without loading anything.
        if (Supplier.DEFINITION.getClassName().endsWith(bodClassName))
        {
            Supplier supplier = Supplier.findByKey( boId );
            processedSupplier = SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
        }

        return processedSupplier;
    }

    /**
     * Does nothing when the supplier has no data source or its data source has no active rules.
     */
    private void writeToDataSourcDataMonitorQueue(Supplier supplier) throws PersistenceException
    {
        if (supplier.getDataSource() == null)
            return;
        //Check list of active rules, if there is any active rules, then put to monitor table
        if (supplier.getDataSource().getActiveRules().isEmpty())
        {
            return;
        }

        DataSourceProcessData dsDataMonitor = (DataSourceProcessData) DataSourceProcessData.DEFINITION.newInstance();
        dsDataMonitor.setDataSource( supplier.getDataSource() );
        // The row stores the class name and id, the same pair that process(String, Long) takes.
        dsDataMonitor.setBusinessObject( Supplier.DEFINITION.getClassName() );
        // New rows start in WAIT with zero retry attempts.
        dsDataMonitor.setStatus("WAIT");
        dsDataMonitor.setRetryAttempts(0);
        dsDataMonitor.setBusinessObjectId(supplier.getId());
        dsDataMonitor.saveOrUpdate();
    }

    /**
     * Errors are logged with the data source name and not rethrown; the Application handling
     * matches notifyError.
     */
    public void submitMasterCopyJob(DataSource targetDataSource)
    {
        boolean disposeApp = false;
        Application appInstance = Application.getInstance();
        try
        {
            if( appInstance == null )
            {
                AdminUser sysUser = AdminUser.getInstance();
                appInstance = Application.createAuthenticatedInstance( sysUser );
                disposeApp = true;
            }

            submitMasterCopyJobTx(targetDataSource);
        }
        catch( Throwable t )
        {
            s_log.error( "Error while creating the master copy job for data source - " + targetDataSource.getDisplayName(), t );
        }
        finally
        {
            if( disposeApp && ( appInstance != null ) )
                appInstance.dispose();
        }        
    }

    @Transactional( propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class } )
    private void submitMasterCopyJobTx(DataSource targetDataSource) throws PersistenceException
    {
        // Supplier
        // Check subscription option
        int subscriptionOption = targetDataSource.getSubscriptionOption(Supplier.DEFINITION);
        // Any positive option except 3 creates a job; for example option 1 creates a Supplier job,
        // while 0, a negative value or 3 creates none.
        if ( subscriptionOption > 0 && subscriptionOption != 3 )
        {
            createMasterCopyJob( Supplier.DEFINITION.getName().getUnTranslatedText(), targetDataSource.getId() );
        }

        // Category
     // Check subscription option
        subscriptionOption = targetDataSource.getSubscriptionOption(Category.DEFINITION);
        // Checked apart from the supplier option, so one data source can get two jobs.
        if (subscriptionOption > 0 && subscriptionOption != 3)
        {
            createMasterCopyJob(Category.DEFINITION.getName().getUnTranslatedText(),targetDataSource.getId());
        }
    }

    /**
     * MANDATORY propagation declares that this runs inside a caller's existing transaction.
     */
    @Transactional( propagation = Propagation.MANDATORY, rollbackFor = { Throwable.class } )
    public static Job createMasterCopyJob(String bod, java.lang.Long dataSourceId) throws PersistenceException
    {
        AdminUser sysUser = AdminUser.getInstance();

        Job job = (Job) Job.DEFINITION.newInstance();
        String jobClassName = MasterDataCopyJob.class.getName();

        job.setClassName( jobClassName );

        JobDefinition jobDefinition = job.getJobDefinition();
        if( ( jobDefinition != null ) && ( jobDefinition.getDescription() != null ) )
        {
            String desc = jobDefinition.getDescription();
            // Descriptions are cut to their first 100 characters; a 150-character description
            // keeps characters 0 to 99.
            if( desc.length() > 100 )
                desc = desc.substring( 0, 100 );
            job.setDescription( desc );
        }
        else
        {
            job.setDescription( jobClassName );
        }

        // One-shot user job, due to run immediately.
        job.setScheduled();
        job.setSystemJob( false );
        job.setRepeating( false );
        job.setNextExecution( new Date() );
        job.setCreationDate( new Date() );
        job.setUsername( sysUser.getUser().getUsername());
        // Records this node's id as the job's originating node.
        job.setOriginatingNode( new Long( Node.getInstance().getId().intValue() ) );
        job.setApplicationAccount( sysUser.getUser().getApplicationAccount() );
        // The job gets three parameters: business object name, data source id as text, and the
        // account's company name as Customer.
        job.addParameter(Message.BUSINESS_OBJECT.getUnTranslatedText(), bod );
        job.addParameter(DataSource.DEFINITION.getName().getUnTranslatedText(), String.valueOf(dataSourceId));
        String  customerName = job.getApplicationAccount().getCompanyName();
        job.addParameter("Customer", customerName);
        job.saveOrUpdate();

        return job;
    }
    
    /**
     * Sets whether field tracking is enabled while running a batch upload job.
     */
    public void setBatchUploadFieldTracking(boolean isEnabledFieldTracking)
    {
        // The value lives on the singleton, so it applies to every later batch-upload call until
        // it is set again.
        _isEnabledBatchUploadFieldTracking = isEnabledFieldTracking;
    }
    
    /**
     * Web-service requests use the gateway property, batch jobs use the stored flag, and every
     * other context tracks fields.
     */
    private boolean isFieldTrackingEnabled()
    {
        if (ServiceRequestContext.isWebServiceRequest())
        {
            return GatewayProperties.isSupplierFieldTrackingEnabledForWebservices();
        }
        else
        {
            if (BatchUploadContext.isBatchJob())
                return _isEnabledBatchUploadFieldTracking;
            else
                return true;
        }
    }

    /**
     * Assigned once in the static initializer.
     */
    private static DataSourceProcessorManager s_instance;

    private static final Logger s_log;

    /** 
     * Field tracking setting used for batch upload jobs.
     */
    private boolean _isEnabledBatchUploadFieldTracking = true;
}

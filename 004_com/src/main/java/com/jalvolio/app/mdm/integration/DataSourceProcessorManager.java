/*
 * Acts as a singleton entry point that routes suppliers and categories to the DataSourceProcessor
 * chosen by DataSourceProcessorFactory for the object type and data source. For suppliers it then
 * either applies the master rules at once or queues a DataSourceProcessData record for later.
 * Failures are logged and usually reported through notifyError, which messages the current
 * application user; when no Application exists, it creates a temporary admin one and disposes it
 * afterwards. It also creates one-off MasterDataCopyJob jobs for a target data source.
 */
package com.jalvolio.app.mdm.integration;

import com.jalvolio.app.mdm.datasource.MasterDataCopyJob;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleProcessor;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;

import java.util.Date;

public class DataSourceProcessorManager
{
	private static DataSourceProcessorManager s_instance = new DataSourceProcessorManager();
	private static final Logger s_log = Logger
			.getLogger( DataSourceProcessorManager.class.getName());			
	/**
	 * singleton
	 */
	private DataSourceProcessorManager()
	{

	}

	/**
	 * @return instance of DataSourceProcessorManager
	 */
	public static DataSourceProcessorManager getInstance()
	{
		return s_instance;
	}
	
	/**
	 * @param supplier object to process
	 */
	public void process( Supplier supplier)
	{
		
		Thread t = Thread.currentThread();
		
		// Inside a job thread the supplier is queued for later rule processing; in any other
		// thread the rules run synchronously.
		if ( t instanceof JobThread)
		{			
			this.processSupplier( supplier, false, true );
		}
		else
		{
			this.processSupplier(supplier, true, false);
		}		
	}
	
	/**
	 * @param supplier supplier to process
	 * @param applyDatasourceRulesNow true = apply the datasource rule synchronously
	 * @param writeToQueue true = write the supplier to the dsf monitor queue and have it applied by the dsfprocessor
	 * @return supplier if ds rules applied immediately
	 */
	public Supplier processSupplier(Supplier supplier, 
			boolean applyDatasourceRulesNow, 
			boolean writeToQueue)
	{
		DataSourceProcessor<Supplier> processor = (DataSourceProcessor<Supplier>) DataSourceProcessorFactory
				.getInstance().getProcessor("Supplier", supplier.getDataSource());
		// With no processor registered for the supplier's data source, nothing happens and null is
		// returned.
		if (processor == null)
			return null;
		
		try
		{			
			processor.process(supplier);
			
			// A supplier that has a vsm id after processing skips both rule application and
			// queueing.
			if ( supplier.getVsmId() != null )
				return null;
			
			// A discontinued supplier never has rules applied. When called from process in a
			// non-job thread, it falls through to the final else and returns null.
			if(applyDatasourceRulesNow  && !supplier.getStatus().equals("Discontinued"))
			{
				return SupplierMasterRuleProcessor.getInstance().applyRules(supplier);				
			}
			else if ( writeToQueue )
			{
				writeToDataSourcDataMonitorQueue(supplier);				
			} 
			else
				return null;				
		} 
		catch (Throwable t)
		{
			String msg = "An error occurred processing supplier (Id=" + supplier.getId() + ",companyName=" + supplier.getCompanyName() + "):";
			s_log.error(msg, t);
			// Batch mode suppresses the user notification; the error is still logged.
			if (!PersistenceService.isBatchMode())
				notifyError(msg + t);
		}

		
		// Also reached after queueing, so only the synchronous rule path returns a supplier.
		return null;
	}
	
	
	public void process( Category category)
	{
		DataSourceProcessor<Category> processor = (DataSourceProcessor<Category>) DataSourceProcessorFactory
				.getInstance().getProcessor("Category", category.getDataSource());
		if (processor == null)
			return;

		try
		{
			processor.process(category);
		} 
		catch (Throwable t)
		{
			String msg = "An error occurred processing category (Id="
					+ category.getId() + ",code=" + category.getCode() + "):";
			s_log.error(msg, t);
			// Unlike processSupplier, category errors notify the user even in batch mode.
			notifyError(msg + t);
		}		
	}
	
	/**
	 * @param body body of error message
	 */
	public void notifyError(String body)
	{
		String subject  = "Error";
		Application appInstance = Application.getInstance();
		boolean disposeApp = false;
				
		try
		{
			if ( appInstance == null)
			{
				AdminUser sysUser = AdminUser.getInstance();			
				appInstance = Application.createAuthenticatedInstance(sysUser);
				// Marks the instance as temporary so the finally block disposes only an
				// Application this method created.
				disposeApp = true;
			}
						
			ApplicationUser userToNotify =  null;
			// The notified user is whichever user the current Application belongs to; when the
			// admin instance was just created, that user is the one notified.
			userToNotify = Application.getInstance().getApplicationUser();
			NotificationManager.getInstance().notifyUser(userToNotify, subject, body, "error");				

		}
		catch (Throwable t)
		{
			// Notification failures are only logged, so notifyError itself never throws.
			s_log.error("Error while sending error e-mail notification", t);
		}		
		finally
		{
			if ( disposeApp && appInstance != null)
			{
				appInstance.dispose();
			}
		}
		
	}
	
	
	public Object process( String bodClassName, Long boId ) throws Exception {
		
		// bodClassName is matched as a suffix of the Supplier class name, so "Supplier" matches.
		// Any other name returns null, and a lookup failure propagates to the caller.
		if ( Supplier.DEFINITION.getClassName().endsWith(bodClassName))
		{
			Supplier supplier = Supplier.findByKey(boId);
			return SupplierMasterRuleProcessor.getInstance().applyRules(supplier);			
		}
		else
			return null;
	}	
	
	
	/**
	 * Hands the supplier to the processor's own writeToQueue. This is separate from the monitor
	 * record that processSupplier writes.
	 */
	public void writToQueue(Supplier supplier)
	{
		
		DataSourceProcessor<Supplier> processor = (DataSourceProcessor<Supplier>) DataSourceProcessorFactory
				.getInstance().getProcessor("Supplier", supplier.getDataSource());
		if (processor == null)
			return;
		
		try
		{			
			processor.writeToQueue(supplier);			
		} 
		catch (Throwable t)
		{
			String msg = "An error occurred while writing to DSF queue - supplier (Id=" + supplier.getId() + ",companyName=" + supplier.getCompanyName() + "):";
			s_log.error(msg, t);
			notifyError(msg + t);
		}
		
	}
	
		
	private void writeToDataSourcDataMonitorQueue(Supplier supplier) throws PersistenceException {
		// check if the user has defined any data source value rule for the supplier
		if (supplier.getDataSource() != null && !supplier.getDataSource().getActiveRules().isEmpty()) { 
			DataSourceProcessData dsDataMonitor = DataSourceProcessData.DEFINITION.newInstance();
			dsDataMonitor.setDataSource(supplier.getDataSource());
			dsDataMonitor.setBusinessObject(Supplier.DEFINITION.getClassName());
			dsDataMonitor.setStatus("WAIT");
			dsDataMonitor.setRetryAttempts(0);
			dsDataMonitor.setBusinessObjectId(supplier.getId());
			dsDataMonitor.commit();
		}
	}
	
	public void submitMasterCopyJob(DataSource targetDataSource)
	{
		
		Application appInstance = Application.getInstance();
		boolean disposeApp = false;
				
		try
		{
			if ( appInstance == null)
			{
				AdminUser sysUser = AdminUser.getInstance();			
				appInstance = Application.createAuthenticatedInstance(sysUser);
				disposeApp = true;
			}
			
			// create the jobs to copy data
			int subscriptionOption = targetDataSource.getSubscriptionOption(Supplier.DEFINITION);
			// A copy job is created only for an option above zero other than 3; for example 1 and
			// 2 create a job, while 0 and 3 do not.
			if ( subscriptionOption > 0 && subscriptionOption != 3)
			{
				createMasterCopyJob(Supplier.DEFINITION.getName().getUnTranslatedText(), targetDataSource.getId());
			}
			
			subscriptionOption = targetDataSource.getSubscriptionOption(Category.DEFINITION);
			if ( subscriptionOption > 0 && subscriptionOption != 3)
			{
				createMasterCopyJob(Category.DEFINITION.getName().getUnTranslatedText(), targetDataSource.getId());
			}
			
			
		}
		catch (Throwable t)
		{
			// Errors here are only logged, with no user notification, and the temporary
			// Application is still disposed.
			s_log.error("Error while creating the master copy job for data source - " 
					+ targetDataSource.getDisplayName(), t);
		}		
		finally
		{
			if ( disposeApp && appInstance != null)
			{
				appInstance.dispose();
			}
		}
		
	}
	
	/**
	 * @param bod
	 * @param dataSourceId
	 * @return Job
	 * @throws PersistenceException
	 */
	public static Job createMasterCopyJob(String bod, Long dataSourceId)throws PersistenceException
	{
		// Builds a job that runs once, scheduled now, under the admin user's account and on the
		// current node.
		AdminUser user = AdminUser.getInstance();
		Job job = Job.DEFINITION.newInstance();
		String jobClassName = MasterDataCopyJob.class.getName();
		job.setClassName(jobClassName);
		JobDefinition jobDefinition = job.getJobDefinition();
		if ( jobDefinition != null && jobDefinition.getDescription() != null )
		{
			String desc = jobDefinition.getDescription();
			// A description over 100 characters is cut to its first 100; for example, 150
			// characters become 100. Without a definition description, the class name is used.
			if ( desc.length() > 100 )
				desc = desc.substring(0, 100);
			job.setDescription( desc );
		}
		else 
			job.setDescription(jobClassName);
		
		job.setScheduled();
		job.setSystemJob(false);
		job.setRepeating(false);
		job.setNextExecution(new Date());
		job.setCreationDate(new Date());
		job.setUsername(user.getUser().getUsername());
		job.setOriginatingNode(new Long(Node.getInstance().getId().intValue()));
		job.setApplicationAccount(user.getUser().getApplicationAccount());
		
		//bod
		job.addParameter(Message.BUSINESS_OBJECT.getUnTranslatedText(), bod);
		//dataSourceId
		job.addParameter(DataSource.DEFINITION.getName().getUnTranslatedText(), String.valueOf(dataSourceId));
		//customer
		String customerName = job.getApplicationAccount().getCompanyName();
		job.addParameter( "Customer", customerName);
		
		job.commit();
		return job;
		
	}
}

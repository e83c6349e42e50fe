/*
 * Pushes a master supplier out to a source supplier record in each data source it goes to. For a
 * saved master, process updates each record that shares its VSM id; otherwise it asks
 * createOrUpdate for a record. It saves each record, then propagates parent changes and master
 * contacts, and everything commits as one unit. Only after that commit are the records written to
 * the queue and the primary contact synced.
 */
package com.jalvolio.app.mdm.supplier.integration;

import com.jalvolio.app.mdm.datasource.DataSourceService;
import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorFactory;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.JobThread;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceService;

import java.util.ArrayList;
import java.util.List;

/**
 * MDM Master Data source Supplier processor
 */
public class MasterDataSourceSupplierProcessor extends AbstractDataSourceSupplierProcessor
{
	private static final Logger s_log = Logger.getLogger(MasterDataSourceSupplierProcessor.class.getName());
	
	@Override
	public void process(Supplier masterSupplier) throws Exception
	{
		if(masterSupplier.getVsmId() == null)
		{
			// if no vsm id found skip this record 
			s_log.warn(MessageVSM.MASTER_SUPPLIER_VSM_ID_NULL_WARNING.args(new Object[] {Supplier.DEFINITION.getName(), masterSupplier.getCompanyName(), Supplier.DEFINITION.getPlural()}));
			return;
		}
		List<Supplier> supplierQueue = new ArrayList<Supplier>();
		PersistenceService ps = PersistenceService.getInstance();
		List<DataSource> dataSources = null;
		// Inside a job thread, the data source service decides which sources are allowed.
		// Elsewhere, or when that service is absent, the sources are read from their subscription
		// options for suppliers.
		if(Thread.currentThread() instanceof JobThread && DataSourceService.getInstance() != null)
		{
			dataSources = DataSourceService.getInstance().getAllowedDataSources(Supplier.DEFINITION, true);
		}
		else
		{
			dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, true);
		}
		// Kept outside the loop so the error log names the data source being handled; it stays
		// null if the list is empty and a later step fails.
		String dsName = null;
		try
		{
			for(DataSource dataSource : dataSources)
			{
				dsName = dataSource.getName();
				ObjectList<Supplier> dsSuppliers = null;
				// Only a saved master is searched for existing source records; a master not yet
				// saved always goes through createOrUpdate.
				if(masterSupplier.isSaved()) 
				{
					dsSuppliers = findAllSupplierByVsmIdAndDataSource(masterSupplier.getVsmId(), dataSource);
				}				
				if(dsSuppliers != null && dsSuppliers.size() >= 1)
				{
					for(Supplier targetSupplier : dsSuppliers)
					{
						update(masterSupplier, targetSupplier);
						ps.saveOrUpdate(targetSupplier);
						supplierQueue.add(targetSupplier);
						masterSupplier.addMasterSupplierSourceRecords(targetSupplier);
					}
				}
				else
				{
					Supplier targetSupplier = createOrUpdate(masterSupplier, dataSource);
					if(targetSupplier != null)
					{
						ps.saveOrUpdate(targetSupplier);
						if(!masterSupplier.isSaved())
							masterSupplier.addPrimaryDataSourceSupplier(dataSource, targetSupplier );
						masterSupplier.addMasterSupplierSourceRecords(targetSupplier);
						supplierQueue.add(targetSupplier);
					}	
				}			
			}
			SupplierManager.getInstance().propagateParentChanges(masterSupplier, supplierQueue);
			//update the linked users/contacts on supplier
			SupplierManager.getInstance().updateMasterSupplierContacts(masterSupplier);
			ps.commit();
		}
		catch(Exception e)
		{	
			// The rollback discards every save made in this call. Since nothing has been queued
			// yet, no record is published for the failed run.
			s_log.error("Error while creating/updating " + dsName + " supplier from master supplier - " + masterSupplier.getCompanyName(), e);
			PersistenceService.rollbackInstance();
			throw e;
		}
		
		// Queue writes happen only here, after the commit, so every queued record has been saved.
		for(Supplier s : supplierQueue)
			writeToQueue(s);
		
		syncPrimaryContact(masterSupplier);
	}
	
	
	/**
	 * Returns null when the data source has no Supplier processor, or when a master that is not
	 * newly created has no record with its VSM id there, so here only new masters gain source
	 * records.
	 */
	private Supplier createOrUpdate(Supplier masterSupplier, DataSource targetDataSource) throws Exception
	{
		Supplier targetSupplier = null;
		try
		{
			DataSourceProcessor<Supplier> processor = DataSourceProcessorFactory.getInstance().getProcessor("Supplier", targetDataSource);
			if(processor == null)
				return null;
			if(!masterSupplier.isNewMasterCreate())
				targetSupplier = findSupplierByVsmIdAndDataSource(masterSupplier.getVsmId(), targetDataSource);
			if(!masterSupplier.isNewMasterCreate() && targetSupplier == null)
				return null;	
			Supplier lastUpdatedSourceRecord = masterSupplier.getLastUpdatedSourceRecord();
			// Example: no record is found and the last updated record sits in another data source,
			// so a new primary record is created here. If it sits in this data source and is not
			// the master itself, it is reused and updated, unless a forced update is set, in which
			// case null is returned.
			if(targetSupplier == null && lastUpdatedSourceRecord != null) 
			{
				if(!targetDataSource.equals(lastUpdatedSourceRecord.getDataSource()))
				{
					//create a new source record
					targetSupplier = processor.create(masterSupplier, targetDataSource);
					if(targetSupplier != null)
					{
						targetSupplier.setMasterRecord(masterSupplier);
						targetSupplier.setPrimarySource(true);
						targetSupplier.setLastUpdatedSourceRecord(masterSupplier);
					}
				}
				else if(!masterSupplier.equals(lastUpdatedSourceRecord) && !masterSupplier.isForceUpdateSourceRecord()) 
				{
					targetSupplier = lastUpdatedSourceRecord;
					updateSupplier(masterSupplier, targetSupplier); 
				}
			}
			else if(lastUpdatedSourceRecord == null)
			{
				//create a new source record
				targetSupplier = processor.create(masterSupplier, targetDataSource);
				if(targetSupplier != null)
				{
					targetSupplier.setMasterRecord(masterSupplier);
					targetSupplier.setPrimarySource(true);
					targetSupplier.setLastUpdatedSourceRecord(masterSupplier);
				}
			}
			else if(!targetSupplier.equals(masterSupplier.getLastUpdatedSourceRecord()) || masterSupplier.isForceUpdateSourceRecord()) 
			{
				// Reached when a record was found and a last updated record exists; the update is
				// skipped when they are the same record, unless it is forced.
				updateSupplier(masterSupplier, targetSupplier);	
			}
			if(targetSupplier != null) 
				targetSupplier.setLinkingStatus("Mastered");
			return targetSupplier;
		}
		catch(CloneNotSupportedException e)
		{
			// A clone failure while creating or updating the record is rethrown as an unchecked
			// exception.
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public boolean update(Supplier masterSupplier, Supplier targetSupplier) throws Exception
	{
		updateSupplier(masterSupplier, targetSupplier);
		return true;
	}	
	
	
}

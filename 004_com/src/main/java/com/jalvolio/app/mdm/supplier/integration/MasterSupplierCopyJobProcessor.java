/*
 * Backfills a data source with one source supplier record per master supplier, as a batch job.
 * createDataSourceSupplierRecords loads master ids in hierarchy order and calls create for each.
 * create clones the master into the target source and links it and its parent, then attaches the
 * master's external contacts through disabled suite applications and commits. After that it
 * records a tracking comment, queues the record and syncs the contacts. Field tracking is turned
 * off at construction, and per-master process is not supported.
 */
package com.jalvolio.app.mdm.supplier.integration;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * MDM MasterSupplierCopyJobProcessor
 */
public class MasterSupplierCopyJobProcessor extends AbstractDataSourceSupplierProcessor
{
	public MasterSupplierCopyJobProcessor()
	{
		setEnableFieldTracking(false);
	}
	
	@Override
	public void process(Supplier masterSupplier) throws Exception
	{		
		// This processor works only through createDataSourceSupplierRecords, create and update;
		// calling process always throws.
		throw new UnsupportedOperationException();
	}	
	
	/**
	 * Create data source supplier records for the given data source for every master supplier record
	 * @param targetDataSource
	 * @return Number of master supplier records processed.
	 * @throws NoSuchObjectException
	 * @throws Exception
	 */
	public int createDataSourceSupplierRecords(DataSource targetDataSource) throws NoSuchObjectException, Exception
	{
		// The count includes masters whose create returned null because a record already existed,
		// so it counts masters visited, not records created.
		int masterRecordsProcessed = 0;		
		List<Long> masterSupplierIds = getMasterSupplierIds();
		for(Long masterId : masterSupplierIds)
		{
			Supplier masterSupplier = Supplier.findByKey(masterId);
			create(masterSupplier, targetDataSource);
			masterRecordsProcessed++;
		}
		return masterRecordsProcessed;
	}

	private List<Long> getMasterSupplierIds()
	{
		List<Long> masterSupplierIds = new ArrayList<Long>();
		// The CONNECT BY walk starts at suppliers without a parent and descends, so a parent's id
		// comes before its children's. create relies on this: it looks up the parent's primary
		// source record in the target data source, found only if the parent was handled earlier or
		// already had one.
		String sql = "SELECT supplier_id FROM supplier WHERE data_source_id = "+DataSource.getMaster().getId()+" AND record_state = 0 START WITH parent_supplier_id IS NULL CONNECT BY PRIOR supplier_id = parent_supplier_id";
		ResultSet result = JDBCUtil.executeQuery(sql);
		for(int ii=0; ii<result.getRowCount(); ii++)
		{
			Row row = result.getRow(ii);
			Long id = row.getLong(0);
			masterSupplierIds.add(id);
		}
		return masterSupplierIds;
	}

	@Override
	public Supplier create(Supplier masterSupplier, DataSource targetDataSource) throws Exception
	{
		// Returns null without changes when the source already holds a record with this VSM id or,
		// for a master without one (as the supplier form saves them), a primary source record of this
		// master, so repeated runs do not create duplicates.
		if(masterSupplier.getVsmId() != null ? findSupplierByVsmIdAndDataSource(masterSupplier.getVsmId(), targetDataSource) != null
				: masterSupplier.getPrimarySourceRecord(targetDataSource) != null) return null;

		Supplier newSourceSupplier = clone(masterSupplier, targetDataSource);
		newSourceSupplier.setMasterRecord(masterSupplier);
		newSourceSupplier.setPrimarySource(true);		
		newSourceSupplier.setLinkingStatus("Mastered");
		newSourceSupplier.setWorkflowsEnabled(false);
		//update the parent of the source record of same data source(and not the mastered)
		if(masterSupplier.getParent() != null)
		{
			// Can be null when the parent master has no primary record in this data source,
			// leaving the new record without a parent.
			Supplier parentSourceSupplier = (masterSupplier.getParent()).getPrimarySourceRecord(targetDataSource);
			newSourceSupplier.setParent(parentSourceSupplier);
		}
		newSourceSupplier.setPrimaryContact(masterSupplier.getPrimaryContact());
		PersistenceService.getInstance().saveOrUpdate(newSourceSupplier);
		
		//create contacts/user on the new source record
		Expression isExternal = ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.External_Contact.name());
		isExternal = isExternal.or(ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.External_User.name()));
		// Only users of the two external types attached to the master are carried over, and they
		// stay attached to the master. Each gets a disabled suite application, named after the
		// target data source, that points at the new record.
		ObjectQuery<com.jalvolio.model.ApplicationUser> contactsQuery = ApplicationUser.select().where(ApplicationUser.SUPPLIER.isEqualTo(masterSupplier).and(isExternal));
		ObjectList<com.jalvolio.model.ApplicationUser> masterContacts = contactsQuery.execute();
		List<ApplicationUser> masterContactUsersQueue = null;
		if(!masterContacts.isEmpty())
		{
			//create the suite applications
			masterContactUsersQueue = new ArrayList<ApplicationUser>();
			ApplicationUser createdBy = (ApplicationUser)Application.getInstance().getApplicationUser();
			for(com.jalvolio.model.ApplicationUser user : masterContacts)
			{
				ApplicationUser contactUser = (ApplicationUser)user;
				SuiteApplication app = SuiteApplication.DEFINITION.newInstance();
				app.setEnabled(false);
				app.setName(targetDataSource.getName());
				app.setUser(contactUser);
				app.setCreatedBy(createdBy);
				app.setSupplier(newSourceSupplier);
				PersistenceService.getInstance().saveOrUpdate(app);
				masterContactUsersQueue.add(contactUser);
			}
		}
		// One commit covers the new record and all its suite applications. The tracking comment,
		// queue write and contact syncs come after it, so they act on saved data.
		PersistenceService.getInstance().commit();
		
		FieldTracking fieldTracking = FieldTracking.createTrackingForComment(newSourceSupplier, MessageVSM.CREATE_UPDATE_DATA_SOURCE_SUPPLIER.args(new Object[] {Supplier.DEFINITION.getName()}));
		fieldTracking.commit();
		writeToQueue(newSourceSupplier);
		//sync the contact users.
		if(masterContactUsersQueue != null && !masterContactUsersQueue.isEmpty())
			for(ApplicationUser contactUser : masterContactUsersQueue)
				contactUser.sync();
		return newSourceSupplier;
	}

	@Override
	public boolean update(Supplier masterSupplier, Supplier sourceSupplier) throws Exception
	{
		// Only a master with a parent changes anything: the source record's parent is reset to the
		// parent master's primary record in the same data source, possibly null, then committed
		// and queued. Either way, true is returned.
		if(masterSupplier.getParent() != null)
		{
			Supplier parentSourceSupplier = (masterSupplier.getParent()).getPrimarySourceRecord(sourceSupplier.getDataSource());
			sourceSupplier.setParent(parentSourceSupplier);
			sourceSupplier.commit();
			writeToQueue(sourceSupplier);
		}
		return true;
	}
}

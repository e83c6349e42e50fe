package com.jalvolio.app.mdm.supplier.rule;

import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorFactory;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Abstract MDM Supplier Master Rule (common logic code). 
 */
abstract class AbstractSupplierMasterRule implements SupplierMasterRule
{
	protected DataSourceRule _dataSourceRule;
	
	protected SupplierManager _supplierManager = SupplierManager.getInstance();
	
	@Override
	public void setDataSourceRule(DataSourceRule dataSourceRule)
	{
		_dataSourceRule = dataSourceRule;
	}
	
	/**
	 * get the data source rule
	 * @return
	 */
	protected DataSourceRule getDataSourceRule()
	{
		return _dataSourceRule;
	}
	
	protected SupplierManager getSupplierManager()
	{
		return _supplierManager;
	}
	
	/**
	 * Create the supplier master. 
	 * @param supplier
	 * @return the master status
	 * @throws PersistenceException
	 * @throws Exception
	 */
	protected SupplierMasterStatus createMaster(Supplier supplier) throws PersistenceException, Exception
	{
		//validate the parent.
		SupplierMasterStatus status = new SupplierMasterStatus();
		// If the parent check fails, the status holds the result action and no master is created.
		if(!canMasterSupplier(supplier, status)) return status;
		
		int parentPropagateOption = status.getParentPropagateOption();
		
		//create the master supplier record.
		DataSource masterDs = DataSource.getMaster();
		Supplier masterSupplier = supplier.createMasterRecord(masterDs);
		// Contacts are moved off the source supplier onto the master, not copied.
		supplier.setMasterRecord(masterSupplier);
		supplier.setPrimarySource(true);
		
		//link existing contacts to master
		ObjectQuery<ApplicationUser> query = com.jalvolio.model.mdm.ApplicationUser.select().where(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(supplier));
		for(ApplicationUser contact : query.execute())
		{
			((com.jalvolio.model.mdm.ApplicationUser)contact).setSupplier(masterSupplier);
			PersistenceService.getInstance().saveOrUpdate(contact);
			masterSupplier.addContactOrUser((com.jalvolio.model.mdm.ApplicationUser)contact);
		}
		
		//update the parent.
		masterSupplier.setNewMasterCreate(true);
		masterSupplier.setParentPropagateOption(parentPropagateOption);
		// Option 0 means the parent is already mastered, so the master points at the parent's
		// master; option 3 leaves the master without a parent.
		if(parentPropagateOption == 0) //set the master parent
		{
			if(supplier.getParent() != null) masterSupplier.setParent(supplier.getParent().getMasterRecord());
		}

		//add additional addresses from source data source.
		Set<Address> additionalAddresses = supplier.getAddresses();
		for(Address address : additionalAddresses)
		{
			// The legal and PO box addresses, and below the primary phone and fax, are skipped
			// here and only the others are cloned, each keeping a reference to its master copy.
			if(!ObjectUtil.equals(address, supplier.getLegalAddress()) && !ObjectUtil.equals(address, supplier.getPoboxAddress())) 
			{
				Address masterAddress = (Address)address.clone();
				masterAddress.setSupplier(masterSupplier);
				PersistenceService.getInstance().saveOrUpdate(masterAddress);
				masterSupplier.addAddresse(masterAddress);
				address.setReferenceMasterRecord(masterAddress);
			}
		}
		//add additional phone/fax numbers from the source data source.
		Set<SupplierPhoneNumber> additionalPhones = supplier.getPhoneNumbers();
		for(SupplierPhoneNumber phone : additionalPhones)
		{
			if(!ObjectUtil.equals(phone, supplier.getPrimaryPhoneNumber()) && !ObjectUtil.equals(phone, supplier.getPrimaryFaxNumber())) 
			{
				SupplierPhoneNumber masterPhone = (SupplierPhoneNumber)phone.clone();
				masterPhone.setSupplier(masterSupplier);
				PersistenceService.getInstance().saveOrUpdate(masterPhone);
				masterSupplier.addPhoneNumber(masterPhone);
				phone.setReferenceMasterRecord(masterPhone);
			}
		}
		//commit all the changes before processing the children.
		PersistenceService.getInstance().commit();
		
		DataSourceProcessor<Supplier> processor = DataSourceProcessorFactory.getInstance().getProcessor("Supplier", masterDs);
		//now process the children
		processor.process(masterSupplier);
		status.setSupplier(masterSupplier);
		//check for qualified source supplier link, if present link the new master to the same.
		Supplier qualifiedSourceSupplier = supplier.getQualifiedSourceSupplier();
		if(qualifiedSourceSupplier != null)
		{
			_supplierManager.linkQualifiedSourceSupplierToMaster(masterSupplier, qualifiedSourceSupplier);
		}
		return status;
	}
	
	/**
	 * Create the supplier master or mark duplicate supplier. 
	 * @param supplier
	 * @return the master status
	 * @throws PersistenceException
	 * @throws Exception
	 */
	protected SupplierMasterStatus createMasterOrMarkDuplicate(Supplier supplier) throws PersistenceException, Exception
	{
		//create the solr criteria
		SupplierMasterStatus status = null;
		int fuzzyMatchResultSampleSize = GatewayProperties.getSupplierFuzzyMatchResultSampleSize();
		MatchingCriteria matchingCriteria = new MatchingCriteria();
		matchingCriteria.addDataSource("Master");
		matchingCriteria.addDataSource(supplier.getDataSource().getName());
		matchingCriteria.setSource(supplier);
		matchingCriteria.setMatchingScoreThreshold(_dataSourceRule.getMinScoreThreshold());
		matchingCriteria.setMaxResults(fuzzyMatchResultSampleSize);
		List<Supplier> matchingSuppliers = ClosestSupplierMatchSearchHelper.getInstance().search(matchingCriteria);
		// A supplier already marked duplicate goes down this path even with no matches, so it is
		// never auto-mastered.
		if(!matchingSuppliers.isEmpty() || supplier.isDuplicate())
		{
			status = new SupplierMasterStatus();

			if(!canMasterSupplier(supplier, status)) return status;

			Integer maxScoreThreshold = _dataSourceRule.getMaxScoreThreshold();
			DataSource sourceSupplierDs = supplier.getDataSource();
			DataSource masterDs = null;
			boolean markedAsDuplicateOrLinked = false;
			Integer maxThresholdAction = _dataSourceRule.getMaxThresholdAction();
			boolean isDuplicateLinkPresentAlready = false;
			boolean duplicateNeedsToBeProcessed = false;
			Supplier firstDSSupplierMatchingCriteria = null;
			for(Supplier matchSupplier : matchingSuppliers)
			{
				if(DataSourceRule.MAX_THRESHOLD_LINK_TO_MASTER_ACTION.equals(maxThresholdAction))
				{
					if(masterDs == null) masterDs = DataSource.getMaster();
					// When linking, only master records are considered, and the supplier is linked
					// to the first one whose score reaches the max threshold.
					if(!masterDs.equals(matchSupplier.getDataSource())) continue;
					if(matchSupplier.getScore() >= maxScoreThreshold)
					{
						//link the supplier to the first master match above the threshold.
						List<Supplier> linkSuppliers = new ArrayList<Supplier>();
						linkSuppliers.add(supplier);
						_supplierManager.linkToMasterSupplier(matchSupplier, linkSuppliers);
						status = new SupplierMasterStatus();
						status.setResultAction(SupplierMasterStatus.ResultAction.LINKED_TO_MASTER);
						status.setSupplier(matchSupplier);
						markedAsDuplicateOrLinked = true;
						break;
					}
				}
				else if(DataSourceRule.MAX_THRESHOLD_DUPLICATE_ACTION.equals(maxThresholdAction))
				{
					// When marking duplicates, only records of the supplier's own data source are
					// considered.
					if(!sourceSupplierDs.equals(matchSupplier.getDataSource())) continue;
					if(matchSupplier.getScore() >= maxScoreThreshold)
					{
						duplicateNeedsToBeProcessed = true;
						//if newly added duplicate(same data source), check if the selection is consistent each time.
						if(supplier.getDuplicates().contains(matchSupplier))
						{
							isDuplicateLinkPresentAlready = true;
						}
						else
							firstDSSupplierMatchingCriteria = matchSupplier;
						break;
					}
				}
			}
			
			if(duplicateNeedsToBeProcessed && DataSourceRule.MAX_THRESHOLD_DUPLICATE_ACTION.equals(maxThresholdAction))
			{
				if(!isDuplicateLinkPresentAlready)
				{
					// The top overall match is preferred; if it is a master, its primary record in
					// this data source replaces the candidate, so repeated runs choose the same
					// one.
					Supplier firstSupplierMatchingCriteria = matchingSuppliers.get(0);
					if (firstSupplierMatchingCriteria.isMaster())
					{
						Supplier primaryDSSupplier = firstSupplierMatchingCriteria.getPrimarySourceRecord(supplier.getDataSource());
						if(primaryDSSupplier != null)
						{
							firstDSSupplierMatchingCriteria = primaryDSSupplier;
						}
					}
					if (firstDSSupplierMatchingCriteria.isDuplicate())
					{
						// The candidate is walked up to the root of its duplicate chain, so
						// duplicates attach to one record and never to another duplicate.
						firstDSSupplierMatchingCriteria = findParentOfDuplicate(firstDSSupplierMatchingCriteria);
					}
					
					if (!supplier.isDuplicate()) 
					{
						firstDSSupplierMatchingCriteria.addDuplicate(supplier);
						supplier.setStatus("Duplicate");
						firstDSSupplierMatchingCriteria.commit();
					}
					status = new SupplierMasterStatus();
					status.setResultAction(SupplierMasterStatus.ResultAction.DUPLICATED);
					status.setSupplier(firstDSSupplierMatchingCriteria);
					markedAsDuplicateOrLinked = true;
				}
			}
			// Matches that produce no link or duplicate are sent to workflow for manual review.
			if(!markedAsDuplicateOrLinked)
			{
				status = new SupplierMasterStatus();
				status.setResultAction(SupplierMasterStatus.ResultAction.SEND_TO_WORKFLOW);
			}
			return status;
		}
		else
		{
			status = createMaster(supplier);
			return status;
		}
	}
	
	private Supplier findParentOfDuplicate(Supplier supplier)
	{
		if(supplier.isDuplicate())
		{
			return findParentOfDuplicate(supplier.getDuplicateOf());
		}
		
		return supplier;
	}	
	
	/**
	 * Checks whether this supplier can be mastered, validating its parent.
	 * @param supplier
	 * @param status - the supplier status that will contain how to master the supplier and its parent if present
	 * @return
	 */
	protected boolean canMasterSupplier(Supplier supplier, SupplierMasterStatus status)
	{
		Supplier parentSupplier = supplier.getParent();
		if(parentSupplier != null)//check the parent
		{
			// An internal supplier whose parent has no master stops here; an external supplier
			// goes on but without parent propagation.
			if(!parentSupplier.wasMastered())
			{
				if(!supplier.isExternalSupplier())
					{
					//stop here for this supplier, this will not pass the workflow unless hierarchy is resolved.
					status.setResultAction(SupplierMasterStatus.ResultAction.RESOLVE_HIERARCHY_MANUALLY);
					return false;
					}
				else
				{
					//do not populate parent/child propogation for external suppliers.
					status.setParentPropagateOption(3);
				}
			}
			else
			{
				status.setParentPropagateOption(0); //set the master parent
			}
		}
		return true;
		
	}
}

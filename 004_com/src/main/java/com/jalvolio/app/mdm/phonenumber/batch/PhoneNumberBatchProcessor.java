/*
 * Loads supplier phone numbers from a batch upload bound to one data source, allowing only one
 * such upload at a time in the process. upload checks a shared counter and any running data source
 * rules job, validates the data source, sets up the phone type map, a batch size of 100 and a
 * fresh phone cache, then hands row processing to the base processor. The overrides narrow
 * supplier and phone lookups to that data source and reject unknown phone types or a change of
 * supplier. Each created or updated phone is cached under its row's lookup values, so a later row
 * with equal values reuses it. After each batch commit the cached phones drive supplier processing
 * or queueing, and the cache is cleared.
 */
package com.jalvolio.app.mdm.phonenumber.batch;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.mdm.batch.BatchJobUtil;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.batch.generic.ObjectBasedBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhoneNumberBatchProcessor extends ObjectBasedBatchProcessor {
	
	/**
	 * Id of the upload's data source; every supplier and phone lookup below is filtered by it.
	 */
	private long _dataSourceId;
	/**
	 * Phone type codes mapped to their references, loaded once per instance and used by
	 * validateObject.
	 */
	private Map<String, Reference> _phoneTypesRefMap;

	/**
	 * Keyed by a row's lookup-value map, so two rows with equal lookup values map to the same
	 * phone.
	 */
	private Map<Object, SupplierPhoneNumber> _phoneCache;
	
	/**
	 * Lookup attribute path leading to the supplier, found on first use and kept for the rest of
	 * the run.
	 */
	private Attribute _supplierLookupAttribute = null;
	
	/**
	 * Shared by all instances: -1 means no phone upload is running, 0 or more means one is, and
	 * upload refuses to start in that case.
	 */
	private static int _phoneBatchJobCount = -1;

	// Note: Default is set to TRUE and DETAIL is false here
	private boolean _enableFieldTracking = true;
	/**
	 * Replaced per upload from the upload definition in initPhoneNumberUpload.
	 */
	private boolean _enableFieldDetailTracking = false;
	
	/**
	 * A batchSize of zero or less leaves the base class batch settings unchanged; the cache is
	 * always rebuilt, dropping any phones from an earlier run.
	 */
	protected void init (DataSource ds, int batchSize) {
		if (_phoneTypesRefMap == null) {
			_phoneTypesRefMap = Reference.getReferenceMap("phone_type");
		}
		
		if (ds!=null) {
			_dataSourceId= ds.getId();
		}
		
		if (batchSize>0) {
			setSupportBatchUpdates(true);
			setBatchSize(batchSize);
		}
		
		_phoneCache = new HashMap<Object, SupplierPhoneNumber>();
	}

	public Message getName () {
		return MessageVSM.SUPPLIER_PHONE_NUMBER_BATCH_PROCESSOR;
	}

	public BatchUploadDefinitionForm createUploadDefinitionForm () {
		return new PhoneNumberBatchUploadDefinitionForm();
	}

	@Override
	public void upload (BatchUpload batchUpload) throws UploadException {
		
		// Checked under the class lock so two phone uploads, or a phone upload and a data source
		// rules job, don't start together; the counter is also changed under the lock.
		synchronized (PhoneNumberBatchProcessor.class) {
			if (_phoneBatchJobCount >= 0) {
				throw new UploadException(MessageVSM.BATCHUPLOAD_JOB_SUBMIT_ERROR);
			}
			if (BatchJobUtil.isDataSourceRulesJobRunning()) {
				throw new UploadException (MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR);
			}
			// Moves the counter from -1 to 0; the finally block moves it back, even when
			// validation or the upload throws.
			_phoneBatchJobCount++;
		}
		
		
		try {
			DataSource ds = (DataSource)batchUpload.getUploadDefinition().getDataSource();
			validateDataSource(ds);
			
			init(ds, 100);
			
			// The thread-local cache lasts only for this upload and is cleared in the finally
			// block.
			PersistenceService.enableThreadLocalCache();
			BatchUploadDefinition uploadDefinition = (BatchUploadDefinition)batchUpload.getUploadDefinition();

			initPhoneNumberUpload(uploadDefinition);

			super.upload(batchUpload);
			
		} finally {
			PersistenceService.clearThreadLocalCache();
			if(_phoneCache!=null){
				_phoneCache.clear();
			}
			synchronized (PhoneNumberBatchProcessor.class) {
				_phoneBatchJobCount--;
			}
		}
	}

	protected void initPhoneNumberUpload(BatchUploadDefinition uploadDefinition) {

		// A null setting means the definition leaves it open: detail tracking then defaults to off
		// and field tracking to on.
		if (uploadDefinition.isEnableFieldDetailTracking() != null) {
			_enableFieldDetailTracking = uploadDefinition.isEnableFieldDetailTracking();
		} else {
			_enableFieldDetailTracking = false;
		}
		if (uploadDefinition.isEnableFieldTracking() != null) {
			_enableFieldTracking = uploadDefinition.isEnableFieldTracking();
		} else {
			_enableFieldTracking = true;
		}
		setEnableFieldTracking(_enableFieldTracking);
	}
	
	protected boolean isFieldDetailTrackingEnabled() {
		return _enableFieldDetailTracking;
	}

	protected void validateDataSource(DataSource ds) throws UploadException {
		if(ds==null){
			// Without a data source, every data-source-filtered lookup would have nothing to
			// filter by, so the upload stops here.
			throw new UploadException (MessageVSM.DATA_SOURCE_MUST_BE_SPECIFIED_FOR_BATCHUPALOD_DATA_PROCESSING.args(SupplierPhoneNumber.DEFINITION.getName()));
		}
	}

	/**
	 * Company name and data source app id are lookup columns that locate the supplier and the
	 * phone; type and number are plain value columns.
	 */
	public List<BatchUploadColumnDefinition> getDefaultColumns () {

		List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
		addColumn(columns, Supplier.COMPANY_NAME.getFormLabel().getTranslatedText(), SupplierPhoneNumber.supplier().companyName(), "lookup");
		addColumn(columns, SupplierPhoneNumber.TYPE.getFormLabel().getTranslatedText(), SupplierPhoneNumber.TYPE);
		addColumn(columns, SupplierPhoneNumber.NUMBER.getFormLabel().getTranslatedText(), SupplierPhoneNumber.NUMBER);
		addColumn(columns, SupplierPhoneNumber.DATA_SOURCE_APP_ID.getFormLabel().getTranslatedText(), SupplierPhoneNumber.DATA_SOURCE_APP_ID, "lookup");

		return columns;
	}

	@Override
	protected HashMap<String, Object> getLookupValuesByAttributeName(){
		HashMap<String, Object> lookupValues = super.getLookupValuesByAttributeName();

		String supplierObjectName = Supplier.DEFINITION.getName().getUnTranslatedText().toLowerCase();

		// TODO - Enhance to support multiple supplier attributes in lookup definition.
		// Currently we support only one lookup id for supplier but one lookup definition can have 
		// Multiple lookup supplier ids like  primary phone number and fax number.
		// Write method to get List<Attribute> supplierLookupAttribute instead of Attribute supplierLookupAttribute 
		if(_supplierLookupAttribute == null){
			// Get lookup attributes
			List<Attribute> lookupAttributes = super.getLookupAttributes();
			for(Attribute att : lookupAttributes){
				// for each attribute path, iterate over all sub attributes
				if(!(att instanceof AttributePath)){
					continue;
				}
				for(Attribute subAttribute : ((AttributePath)att).getAttributes()){
					// if attribute type is Supplier, it is supplier lookup attribute
					if(ObjectUtil.equals(subAttribute.getType(), Supplier.DEFINITION)){
						_supplierLookupAttribute = att;
						// The break leaves only the inner loop, so when several paths reach a
						// supplier the last one found is kept.
						break;
					}
				}
			}
		}
		if(lookupValues!=null && lookupValues.get(_supplierLookupAttribute)!=null){
			lookupValues.put(supplierObjectName+"."+Supplier.DATA_SOURCE.getName(), _dataSourceId);
		}
		return lookupValues;
	}

	@Override
	protected void validateObject(Persistent object) throws ValidationException {
		SupplierPhoneNumber phone = (SupplierPhoneNumber)object;
		
		String type = phone.getType();
		// A null type or one missing from the map both end as a null reference and fail
		// validation.
		Reference reference = ((type==null)? null : _phoneTypesRefMap.get(type));
		if(reference == null) {
			throw new ValidationException(MessageVSM.INVALID_PHONE_TYPE.args(type));
		}
	}
	
	
	@Override
	protected Object processRelatedEntity(Attribute attribute, HashMap<String,Object> attributesOfEntity, 
			BusinessObjectDefinition<?> entityDefinition, Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean createEntity) throws RMException{
		Object obj = super.processRelatedEntity(attribute, attributesOfEntity, entityDefinition, object, updateValuesByAttributeName, createEntity);
		
		// A phone that already has a supplier may only be matched to that same supplier; a row
		// pointing it at another supplier is rejected.
		if (Supplier.DEFINITION.equals(entityDefinition)){
			if ( ((SupplierPhoneNumber)object).getSupplier() != null 
			     && !ObjectUtil.equals(((SupplierPhoneNumber)object).getSupplier(), obj)) {
				throw new ValidationException(MessageVSM.PHONE_NUMBERS_CAN_NOT_MOVE_TO_DIFFERENT_SUPPLIER.args(((SupplierPhoneNumber)object).getSupplier().toDisplay(), ((SupplierPhoneNumber)object).toDisplay()));
			}
		}
		
		return obj;
	}
	
	@Override
	 protected ObjectList<? extends Persistent> findEntity(Attribute attribute,
	   HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {

	  // Builds one condition per lookup attribute and adds "label = value" pairs, separated by
	  // commas, to msg for error text. A null value matches a null column. A non-null value
	  // matches ignoring case and includes logically deleted suppliers, but only those in record
	  // state 0 or 2.
	  if(Supplier.DEFINITION.equals(entityDefinition)){
	   ObjectQuery<? extends Persistent> query = entityDefinition.select();
	   
	   for(String attributeOfEntity : attributesOfEntity.keySet()){
	    Object value = attributesOfEntity.get(attributeOfEntity);
	    
	    if(msg.length()!=0) msg.append(", ");
	    msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel()+" = "+value);
	    
	    if(value == null){
	     query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
	    }else{
	     query = query.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
	     query.setShowLogicalDeletes(true);
	     query = query.and(Supplier.RECORD_STATE.isEqualTo(0).or(Supplier.RECORD_STATE.isEqualTo(2)));
	    }
	   }
	   
	   // Limits supplier matches to this upload's data source whatever the row supplied.
	   query = query.and(Supplier.dataSource().id().isEqualTo(_dataSourceId));
	   ObjectList<? extends Persistent> entityList = query.execute();
	   return entityList;
	  }
	  else{
	   return super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
	  }
	 }	
	

	@Override
	public BusinessObjectDefinition getBusinessObjectDefinition () {
		return SupplierPhoneNumber.DEFINITION;
	}

	@Override
	protected String doCreateOrUpdate (Persistent object, int isCreateOrUpdate) throws RMException {
		String key =super.doCreateOrUpdate(object,isCreateOrUpdate);
		// Caches the phone under the current row's lookup values so findObject returns this object
		// for later rows with the same key in the batch.
		_phoneCache.put(getLookupValuesByAttributeName(), (SupplierPhoneNumber) object);
		return key;
	}
	
	@Override
	protected Persistent findObject(ObjectQuery<Persistent> objectQuery) throws RMException {
		HashMap<String, Object> lookupValuesByAttributeName = getLookupValuesByAttributeName();
		if(_phoneCache.get(lookupValuesByAttributeName)!=null){
			return _phoneCache.get(lookupValuesByAttributeName);
		}else{
			// On a cache miss the phone lookup is limited to phones whose supplier belongs to this
			// data source.
			objectQuery = objectQuery.and(SupplierPhoneNumber.supplier().dataSource().isEqualTo(_dataSourceId));
			return super.findObject(objectQuery);			
		}
	}
	
	//****************************************************************************
	//Supplier phone number post batch commit handling
	//****************************************************************************
	protected void onPostBatchCommit( List<UploadRow> committedRows) throws PersistenceException {
		
		//Suppliers whose cached phones are not primary phone or fax are queued for sync
		Set<Supplier> syncSuppliers = new HashSet<Supplier>();
		
		//Process any VSM suppliers with commited primary phones for load
		for(SupplierPhoneNumber phone: _phoneCache.values()){
			
			// For a supplier with a VSM id, a cached phone that is its primary phone or fax sends
			// the supplier to the processor; any other phone only marks its supplier for the
			// queue.
			Supplier supplier = phone.getSupplier();
			if (supplier.getVsmId()!=null &&				
					(ObjectUtil.equals(phone, supplier.getPrimaryPhoneNumber()) ||
					 ObjectUtil.equals(phone, supplier.getPrimaryFaxNumber()))) {
				DataSourceProcessorManager.getInstance().processSupplier(supplier, false, false);
			}
			else {
			  syncSuppliers.add(supplier);
			}
		}
		
		//Process any non-primary phone syncs to VSM
		for (Supplier supplier : syncSuppliers) {
			// The set queues each supplier once, even if several of its phones were cached in the
			// batch.
			DataSourceProcessorManager.getInstance().writToQueue(supplier);
		}
		
		// Commits the batch after the processing above, then empties the cache so the next batch
		// looks phones up afresh.
		PersistenceService.batchCommit();
		_phoneCache.clear();

	}
	
	protected void onUploadRowRollback() {
		// Clears the whole cache, including phones cached from earlier rows of the same batch.
		_phoneCache.clear();
	}

}

/*
 * Keeps a supplier's phone numbers in step with web service PhoneNumber objects, either replacing
 * the whole list or creating, updating, deleting or listing a single number. The outer methods
 * resolve the supplier and its data source into the shared fields _supplier and _dataSource, then
 * hand the numbers to the inner batch processor, which uploads each number as a one-row batch. The
 * whole-list update deletes stored numbers that no input matches, clears the supplier's primary
 * phone and fax, then re-uploads every input; populateObject sets the primaries again as each row
 * is stored. Single-number calls fill the shared fields first because the inner processor reads
 * them.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.SupplierPhoneNumberCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.PersistentResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.PhoneNumberKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierPhoneNumberResults;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Manipulates the phone numbers of a supplier: the whole list of a supplier (create and update of
 * a supplier) or a single phone number.
 */
public class PhoneNumberProcessor extends WebServiceProcessor {
    /**
     * Shared with the inner processor; set by the first constructor or by create, update and
     * delete of a single number, so a processor keeps the last supplier it handled.
     */
    private DataSource _dataSource;
    private Supplier _supplier;

	/**
	 * The two flags are passed to the base; ignoreNullFields also makes a null list in the
	 * whole-list update a no-op instead of an empty list.
	 */
	public PhoneNumberProcessor(Supplier supplier, DataSource dataSource, boolean isCreate, boolean ignoreNullFields) {
        super(SupplierPhoneNumber.DEFINITION);
        _dataSource = dataSource;
        _supplier = supplier;
        setIgnoreNullFields(ignoreNullFields);
        setIsCreate(isCreate);
    }

    /**
     * Creates a processor for single phone number operations; the supplier is given with each one.
     */
    public PhoneNumberProcessor(boolean isCreate, boolean ignoreNullFields) {
        // Supplier and data source stay null until create or validatePhoneNumber fills them from
        // the keys of the call.
        this(null, null, isCreate, ignoreNullFields);
    }

    /**
     * Reuses the batch upload of phone numbers; _currentPhoneNumber is the input being uploaded,
     * read by populateObject, and _isCreateOrUpdate keeps the base's create-or-update decision for
     * that same row.
     */
    protected class PhoneNumberServiceProcessor extends PhoneNumberBatchProcessor {
        private List<PhoneNumber> _phoneNumbers;
        private PhoneNumber _currentPhoneNumber;
        private int _isCreateOrUpdate;

    	public PhoneNumberServiceProcessor(List<PhoneNumber> phoneNumbers) {
            _phoneNumbers = phoneNumbers;
        }

		@Override
        protected HashMap<Attribute,HashMap<String,Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName){
            HashMap<Attribute,HashMap<String,Object>> entityMap = super.getEntityMap(updateValuesByAttributeName);
            for(String attributePathName:updateValuesByAttributeName.keySet()){
                Attribute attribute = _bod.getAttribute(attributePathName);
                if(attribute.getType() instanceof BusinessObjectDefinition && updateValuesByAttributeName.get(attributePathName) instanceof Persistent){
                    HashMap<String,Object> attributesOfEntity = new HashMap<String,Object>();
                    attributesOfEntity = new HashMap<String,Object>();
                    entityMap.put(attribute, attributesOfEntity);
                    attributesOfEntity.put(attributePathName,updateValuesByAttributeName.get(attributePathName));
                }
            }
            return entityMap;
        }

		@Override
        protected ObjectList<? extends Persistent> findEntity(Attribute attribute,HashMap<String,Object> attributesOfEntity,BusinessObjectDefinition<?> entityDefinition,StringBuffer msg){
            ObjectList<? extends Persistent> entityList;
            if(attribute.getType() instanceof BusinessObjectDefinition && attributesOfEntity.get(attribute.getName()) instanceof Persistent){
                entityList = new DefaultObjectList(Collections.singletonList(attributesOfEntity.get(attribute.getName())));
            } else {
                entityList = super.findEntity(attribute, attributesOfEntity, entityDefinition,msg);
            }
            return entityList;
        }

		@SuppressWarnings("unchecked")
        protected void update() throws RMException {
            validateDataSource(_dataSource);
            setBusinessObjectDefinition((BusinessObjectDefinition) MetadataManager.getInstance()
                .getType(SupplierPhoneNumber.DEFINITION.getClassName()));
            if (_phoneNumbers == null) {
                if (isIgnoreNullFields()) {
                    return;
                } else {
                    _phoneNumbers = new ArrayList<PhoneNumber>();
                }
            }

            // delete first
            List<SupplierPhoneNumber> phone2Remove = new ArrayList<SupplierPhoneNumber>();
            // A stored number is removed when no input matches it by internal id or, for inputs
            // without one, by data source app id.
            for(SupplierPhoneNumber phoneNumber : _supplier.getPhoneNumbers()) {
                if (getPojo(phoneNumber) == null) phone2Remove.add(phoneNumber);
            }

            // check user's permissions
            SupplierPhoneNumber currentPrimaryFaxNumber = _supplier.getPrimaryFaxNumber();
            SupplierPhoneNumber currentPrimaryPhoneNumber = _supplier.getPrimaryPhoneNumber();
            // Each primary input clears the current primary of its kind, compared here with the
            // raw type and exact "fax", so what stays non-null is a primary the input leaves in
            // place; the loop stops once both are cleared.
            for(PhoneNumber phone : _phoneNumbers) {
                if(phone.isPrimary() && "fax".equals(phone.getType())){
                    currentPrimaryFaxNumber = null;
                }else if(phone.isPrimary()){
                    currentPrimaryPhoneNumber = null;
                }
                if (currentPrimaryFaxNumber == null && currentPrimaryPhoneNumber == null) break;
            }
            // Gets the master flag, the primaries left in place, the numbers to remove, the stored
            // list and the input list, before anything is changed.
            validateUserCanChangeSupplierCollection(_supplier.isMaster(), currentPrimaryFaxNumber, currentPrimaryPhoneNumber, phone2Remove, _supplier.getPhoneNumbers(), _phoneNumbers);

            //validate primary phone number
            validatePrimaryPhoneNumbers(_supplier.getPrimaryFaxNumber(),_supplier.getPrimaryPhoneNumber());

            // One delete action serves every removal; the key is set before each performAction so
            // the action refers to the number being removed.
            DataAction deleteAction = SupplierPhoneNumber.DEFINITION.createDataAction(DeleteSupplierPhoneAction.class);
            for(SupplierPhoneNumber phoneNumber : phone2Remove) {
                setBusinessObjectKey(new PhoneNumberKey(phoneNumber));
                performAction(phoneNumber, deleteAction);
            }
            // Primaries are cleared so populateObject sets them from the inputs flagged primary
            // only; e.g. with two primary fax inputs, the later one in the list ends up as the
            // primary fax.
            _supplier.setPrimaryPhoneNumber(null);
            _supplier.setPrimaryFaxNumber(null);
            for(PhoneNumber phone : _phoneNumbers) {
            	update(phone);
            }
        }

		/**
		 * Uploads one phone number of the supplier as its own single-row batch.
		 * @return the id of the phone number
		 */
		protected Long update(PhoneNumber phone) throws RMException {
            // Row values come from the input: the third argument of addAttributeValue is true for
            // the internal id when there is one, else for the data source app id; the supplier,
            // the normalised type and the number follow with false.
            setBusinessObjectDefinition((BusinessObjectDefinition) MetadataManager.getInstance()
                .getType(SupplierPhoneNumber.DEFINITION.getClassName()));
            initRow();
			// Must be set before uploadRow, since populateObject reads its primary flag during the
			// upload.
			_currentPhoneNumber = phone;
            if (phone.getInternalId() != null) {
                addAttributeValue(SupplierPhoneNumber.ID, phone.getInternalId(), true);
                addAttributeValue(SupplierPhoneNumber.DATA_SOURCE_APP_ID, phone.getDataSourceAppId(), false);
            } else {
                addAttributeValue(SupplierPhoneNumber.DATA_SOURCE_APP_ID, phone.getDataSourceAppId(), true);
            }
            addAttributeValue(SupplierPhoneNumber.SUPPLIER, _supplier, false);
            addAttributeValue(SupplierPhoneNumber.TYPE, getType(phone), false);
            addAttributeValue(SupplierPhoneNumber.NUMBER, phone.getNumber(), false);
            try {
            	// Lookup attributes and columns are cleared because the same processor uploads
            	// every number of a whole-list update, so an earlier row's columns would otherwise
            	// carry over; the lookups become the outer processor's key attributes.
            	getLookupAttributes().clear();
            	getColumnsByLabelOrIndex().clear();
            	ServiceUploadRow uploadRow = PhoneNumberProcessor.this.createServiceUpLoadRow(getColumnsByLabelOrIndex(), _dataSource);
            	getLookupAttributes().addAll(PhoneNumberProcessor.this.getKeyAttributes());
            	validateDataSource(_dataSource);
    	        init(_dataSource, 1);
    	        uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
            	initPhoneNumberUpload(uploadRow.getBatchUploadDefinition());
            	uploadRow(uploadRow);
            	// The row key of the stored number, parsed from its text form.
            	return Long.valueOf(uploadRow.getKey().toString());
            } catch(UploadException ue) {
                throw new RMException(ue.getReason(), ue.getCause());
            } catch(UploadRowErrorException ure) {
                throw new RMException(ure.getReason(), ure.getCause());
            } catch(UploadRowSkippedException uls) {
                throw new RMException(uls.getReason(), uls.getCause());
            }
        }

		/**
		 * Fails when the supplier has a primary of a kind and the input has no primary of that
		 * kind; e.g. a stored primary fax with only a primary "main" input gives one "fax" error,
		 * and losing both gives two messages in one ValidationException.
		 */
		private void validatePrimaryPhoneNumbers(SupplierPhoneNumber currentPrimaryFaxNumber,SupplierPhoneNumber currentPrimaryPhoneNumber) throws ValidationException {
            PhoneNumber newPrimaryFax = null;
            PhoneNumber newPrimaryPhone = null;
            for(PhoneNumber phoneNumber : _phoneNumbers){
                if(phoneNumber.isPrimary() && "fax".equals(getType(phoneNumber))){
                    newPrimaryFax = phoneNumber;
                }else if(phoneNumber.isPrimary()){
                    newPrimaryPhone = phoneNumber;
                }
                if (newPrimaryFax != null && newPrimaryPhone != null) break;
            }
            List<Message> errors = new ArrayList<Message>();
            if (currentPrimaryFaxNumber != null && newPrimaryFax == null) errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args(new Object[]{"fax"}));
            if (currentPrimaryPhoneNumber != null && newPrimaryPhone == null) errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args(new Object[]{"main"}));

            if(errors.size() > 0){
                throw new ValidationException(errors);
            }
        }

		@Override
        public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException{
        	_isCreateOrUpdate = super.isCreateOrUpdate(lookupValuesByAttributeName);
        	return _isCreateOrUpdate;
        }

		@Override
        protected void populateObject(final Persistent object, final HashMap<String, Object> updateValuesByAttributeName) throws RMException{
            super.populateObject(object, updateValuesByAttributeName);
            SupplierPhoneNumber phone = (SupplierPhoneNumber)object;
            if(_currentPhoneNumber.isPrimary() && "fax".equals(phone.getType())){
    			_supplier.setPrimaryFaxNumber(phone);
    		} else if (_currentPhoneNumber.isPrimary()) {
    			_supplier.setPrimaryPhoneNumber(phone);
    		}
            // 1 marks an update of an existing record
            if(1==_isCreateOrUpdate && _supplier.isMaster()) {
                ObjectQuery<SupplierPhoneNumber> query = SupplierPhoneNumber.select().where(SupplierPhoneNumber.REFERENCE_MASTER_RECORD.isEqualTo(phone.getId()));
                List<SupplierPhoneNumber> referencedSourcePhones = query.execute();
                for(SupplierPhoneNumber sourcePhone:referencedSourcePhones) {
                    PersistenceService psInstance = PersistenceService.getInstance();
                    sourcePhone.setType(phone.getType());
                    sourcePhone.setNumber(phone.getNumber());
                    sourcePhone.setEnableAutoSyncSupplier(true);
                    psInstance.saveOrUpdate(sourcePhone);
                }
            }
        }

		/**
		 * Lowercases the type of a primary "fax" or "main" in any case, e.g. primary "FAX" gives
		 * "fax"; a non-primary "FAX" or any other type is returned unchanged.
		 */
		private String getType(PhoneNumber phone) {
			if(phone.isPrimary() && "fax".equalsIgnoreCase(phone.getType())){
				return "fax";
			} else if(phone.isPrimary() && "main".equalsIgnoreCase(phone.getType())){
				return "main";
			}
			return phone.getType();
		}

		/**
		 * The first input matching the stored number; null marks the stored number for removal.
		 */
		private PhoneNumber getPojo(SupplierPhoneNumber mdm) {
            for(PhoneNumber pojo : _phoneNumbers){
                if (phoneEqual(mdm, pojo)) return pojo;
            }
            return null;
        }

		/**
		 * An input's internal id decides the match even when the app ids differ; without an id the
		 * app id must be non-null and equal, so an input with neither matches nothing.
		 */
		private boolean phoneEqual(SupplierPhoneNumber mdm, PhoneNumber pojo) {
            return pojo.getInternalId() != null ? pojo.getInternalId().equals(mdm.getId()) :
                    pojo.getDataSourceAppId() != null && pojo.getDataSourceAppId().equals(mdm.getDataSourceAppId());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected ObjectList<? extends Persistent> findEntity(HashMap<String,Object> attributesOfEntity,BusinessObjectDefinition<?> entityDefinition,StringBuffer msg) {
            if (Supplier.DEFINITION.equals(entityDefinition) && _supplier != null) {
                List<Supplier> parentList = new ArrayList<Supplier>();
                parentList.add(_supplier);
                return new DefaultObjectList(parentList);
            }
            return super.findEntity(attributesOfEntity, entityDefinition, msg);
        }
    }

    /**
     * A new inner processor per call, so its row state starts empty.
     */
    public void update(List<PhoneNumber> phoneNumbers) throws RMException{
        new PhoneNumberServiceProcessor(phoneNumbers).update();
    }

    /**
     * Creates a phone number of the supplier.
     * @return the id of the phone number
     */
    public Long create(SupplierKey supplier, PhoneNumber phoneNumber) throws RMException {
        validateParameterNotNull(supplier, new Message("supplier"));
        validateParameterNotNull(phoneNumber, new Message("phoneNumber"));
        // Supplier and data source are set before the upload because the inner processor reads
        // both.
        _supplier = (Supplier) supplier.resolve(false);
        _dataSource = _supplier.getDataSource();
        // The duplicate check runs only when the key carries identifying values.
        if (phoneNumber.hasKeyValue() && resolve(supplier, phoneNumber) != null) {
            // Reached only when exactly one existing number matches; more than one makes resolve
            // throw instead.
            throw new RMException(MessageWS.CREATE_ALREADY_EXISTS_ERROR.args(getBusinessObjectDefinition().getSimpleName(), phoneNumber.getKeyIdentifier()));
        }
        // The inner processor gets no list since single uploads do not read it.
        return new PhoneNumberServiceProcessor(null).update(phoneNumber);
    }

    /**
     * Updates the phone number identified by the phone number given. A primary number cannot be
     * updated to be not primary.
     * @param supplier the supplier of the phone number, may be null
     */
    public void update(SupplierKey supplier, PhoneNumber phoneNumber) throws RMException {
        // Also sets _supplier and _dataSource from the keys or from the stored number.
        SupplierPhoneNumber mdmPhone = validatePhoneNumber(supplier, phoneNumber);
        // With ignoreNullFields, a missing type or number keeps the stored value instead of being
        // uploaded as null.
        if (isIgnoreNullFields()) {
            if (phoneNumber.getType() == null) {
                phoneNumber.setType(mdmPhone.getType());
            }
            if (phoneNumber.getNumber() == null) {
                phoneNumber.setNumber(mdmPhone.getNumber());
            }
        }
        // A non-primary number may become primary, but a stored primary cannot be turned into a
        // non-primary one.
        if (isPrimary(mdmPhone) && !phoneNumber.isPrimary()) {
            throw new RMException(MessageWS.PRIMARY_PHONE_CANNOT_BE_UPDATED_NOT_PRIMARY);
        }
        // The stored id is copied into the input so the upload row identifies this record even
        // when the caller named it by app id.
        phoneNumber.setInternalId(mdmPhone.getId());
        new PhoneNumberServiceProcessor(null).update(phoneNumber);
    }

    /**
     * Deletes a phone number of the supplier; a primary number cannot be deleted.
     */
    public void delete(SupplierKey supplier, PhoneNumberKey phoneNumber) throws RMException {
        // Fails on a number that is its supplier's primary phone or fax.
        SupplierPhoneNumber mdmPhone = validatePhoneNumber(supplier, phoneNumber);
        if (isPrimary(mdmPhone)) {
            throw new RMException(MessageWS.SUPPLIER_DELETE_PHONE_ADDRESSES);
        }
        // The key is set before performAction so the action refers to the number being deleted.
        setBusinessObjectKey(phoneNumber);
        performAction(mdmPhone, SupplierPhoneNumber.DEFINITION.createDataAction(DeleteSupplierPhoneAction.class));
    }

    /**
     * Returns the phone numbers of the supplier matching the criteria.
     */
    public SupplierPhoneNumberResults getPhoneNumbers(SupplierKey supplier, Criteria phoneNumberCriteria) throws RMException {
        validateParameterNotNull(supplier, new Message("supplier"));
        supplier.resolve(false);
        // The criteria combine the supplier key with the caller's criteria.
        return new SupplierPhoneNumberResults(new SupplierPhoneNumberCriteria(supplier, phoneNumberCriteria).find(true));
    }

    /**
     * Checked against the number's own supplier, not the supplier passed in the call.
     */
    private boolean isPrimary(SupplierPhoneNumber phone) {
        return phone.equals(phone.getSupplier().getPrimaryPhoneNumber()) || phone.equals(phone.getSupplier().getPrimaryFaxNumber());
    }

    /**
     * Locates the phone number and checks that it belongs to the supplier, which is taken from the
     * phone number when none is given.
     */
    private SupplierPhoneNumber validatePhoneNumber(SupplierKey supplier, PhoneNumberKey phoneNumber) throws RMException {
        // With a supplier key, the supplier is resolved first, the number is then looked up within
        // it, and a number of another supplier is rejected; without one, the number's own supplier
        // is taken. Either way the data source follows the supplier.
        validateParameterNotNull(phoneNumber, new Message("phoneNumber"));
        if (supplier != null) {
            _supplier = (Supplier) supplier.resolve(false);
        }
        SupplierPhoneNumber mdmPhone = resolve(supplier, phoneNumber);
        if (mdmPhone == null) {
            throw new RMException(MessageWS.LOCATED_0_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition().getSimpleName(), phoneNumber.getKeyIdentifier()));
        }
        if (_supplier == null) {
            _supplier = mdmPhone.getSupplier();
        } else if (!ObjectUtil.equals(_supplier, mdmPhone.getSupplier())) {
            throw new RMException(MessageWS.SUPPLIER_PHONE_NOT_SUPPLIER.args(_supplier.toDisplay(), mdmPhone.getSupplier().toDisplay()));
        }
        _dataSource = _supplier.getDataSource();
        return mdmPhone;
    }

    /**
     * @return the phone number the key names (within the supplier, if given), null if none
     */
    private SupplierPhoneNumber resolve(SupplierKey supplier, PhoneNumberKey phoneNumber) throws RMException {
        // Zero matches give null, one gives that number, more than one throws.
        phoneNumber.validate();
        PersistentResults results = new ObjectLocator(new SupplierPhoneNumberCriteria(supplier, phoneNumber)).find();
        if (results.getTotalCount() == 0) {
            return null;
        } else if (results.getTotalCount() == 1) {
            return (SupplierPhoneNumber) results.getResults().get(0);
        }
        throw new RMException(MessageWS.LOCATED_MANY_OBJECTS_EXCEPTION.args(SupplierPhoneNumber.DEFINITION.getSimpleName(), phoneNumber.getKeyIdentifier()));
    }

    protected class SupplierPhoneNumberServiceForm extends WebServiceFormProcessor<SupplierPhoneNumber> {
        protected SupplierPhoneNumberServiceForm() {
            super(SupplierPhoneNumber.DEFINITION);
        }
    }

    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() {
        // The form processor is built on first use and reused afterwards.
        if (_wsFromProcessor == null) {
            _wsFromProcessor = new SupplierPhoneNumberServiceForm();
        }
        return _wsFromProcessor;
    }
}

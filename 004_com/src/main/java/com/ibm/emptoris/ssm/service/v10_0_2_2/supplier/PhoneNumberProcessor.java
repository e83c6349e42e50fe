/*
 * Brings a supplier's stored phone numbers into line with a list of web-service PhoneNumber
 * objects. update(list) builds a fresh inner batch processor, which first deletes stored numbers
 * that match nothing in the list, checks permissions and that existing primary phone and fax
 * numbers are still supplied, and then uploads each incoming number as its own one-row batch
 * upload. The outer supplier and data source are shared with the inner processor. During each row,
 * populateObject reads the incoming number and the create/update result saved earlier in that row
 * to set the supplier's primaries and, for master suppliers, to copy changes to linked source
 * phones.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.PhoneNumberKey;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.exception.RMException;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Web-service processor for SupplierPhoneNumber records of one supplier; the supplier and data
 * source given to the constructor are used by every update call.
 */
public class PhoneNumberProcessor extends WebServiceProcessor {
    private DataSource _dataSource;
    private Supplier _supplier;

	/**
	 * isCreate and ignoreNullFields go to base-class setters; ignoreNullFields also decides
	 * whether a null phone list is skipped or treated as empty in update.
	 */
	public PhoneNumberProcessor(Supplier supplier, DataSource dataSource, boolean isCreate, boolean ignoreNullFields) {
        super(SupplierPhoneNumber.DEFINITION);
        _dataSource = dataSource;
        _supplier = supplier;
        setIgnoreNullFields(ignoreNullFields);
        setIsCreate(isCreate);
    }

    /**
     * Batch processor for one update call; it keeps the incoming list and the phone of the row
     * being uploaded so the upload callbacks can reach them.
     */
    protected class PhoneNumberServiceProcessor extends PhoneNumberBatchProcessor {
        private List<PhoneNumber> _phoneNumbers;
        private PhoneNumber _currentPhoneNumber;
        /**
         * Result of the last isCreateOrUpdate call, kept for populateObject; the value 1 is
         * treated there as an update of an existing record.
         */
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
            // A Persistent value is wrapped in a one-element list, which skips the base lookup.
            if(attribute.getType() instanceof BusinessObjectDefinition && attributesOfEntity.get(attribute.getName()) instanceof Persistent){
                entityList = new DefaultObjectList(Collections.singletonList(attributesOfEntity.get(attribute.getName())));
            } else {
                entityList = super.findEntity(attribute, attributesOfEntity, entityDefinition,msg);
            }
            return entityList;
        }

		@SuppressWarnings("unchecked")
        protected void update() throws RMException {
            // The business object definition is taken from metadata before any rows are built,
            // since the later steps resolve attributes through it.
            validateDataSource(_dataSource);
            setBusinessObjectDefinition((BusinessObjectDefinition) MetadataManager.getInstance()
                .getType(SupplierPhoneNumber.DEFINITION.getClassName()));
            // With a null list and ignoreNullFields the supplier's numbers stay as they are;
            // otherwise the list becomes empty, so every stored number is chosen for deletion
            // below.
            if (_phoneNumbers == null) {
                if (isIgnoreNullFields()) {
                    return;
                } else {
                    _phoneNumbers = new ArrayList<PhoneNumber>();
                }
            }

            // delete first
            List<SupplierPhoneNumber> phone2Remove = new ArrayList<SupplierPhoneNumber>();
            // A stored number is removed when no incoming number matches it (see phoneEqual).
            // Example: stored ids 5 and 7, incoming id 5 only, so 7 is removed.
            for(SupplierPhoneNumber phoneNumber : _supplier.getPhoneNumbers()) {
                if (getPojo(phoneNumber) == null) phone2Remove.add(phoneNumber);
            }

            // check user's permissions
            SupplierPhoneNumber currentPrimaryFaxNumber = _supplier.getPrimaryFaxNumber();
            SupplierPhoneNumber currentPrimaryPhoneNumber = _supplier.getPrimaryPhoneNumber();
            for(PhoneNumber phone : _phoneNumbers) {
                if(phone.isPrimary() && "fax".equals(phone.getType())){
                    currentPrimaryFaxNumber = null;
                }else if(phone.isPrimary()){
                    currentPrimaryPhoneNumber = null;
                }
                // The loop stops early once both kinds have been replaced.
                if (currentPrimaryFaxNumber == null && currentPrimaryPhoneNumber == null) break;
            }
            validateUserCanChangeSupplierCollection(_supplier.isMaster(), currentPrimaryFaxNumber, currentPrimaryPhoneNumber, phone2Remove, _supplier.getPhoneNumbers(), _phoneNumbers);

            //validate primary phone number
            validatePrimaryPhoneNumbers(_supplier.getPrimaryFaxNumber(),_supplier.getPrimaryPhoneNumber());

            // The key is set before each delete so that each action is tied to that phone's key.
            DataAction deleteAction = SupplierPhoneNumber.DEFINITION.createDataAction(DeleteSupplierPhoneAction.class);
            for(SupplierPhoneNumber phoneNumber : phone2Remove) {
                setBusinessObjectKey(new PhoneNumberKey(phoneNumber));
                performAction(phoneNumber, deleteAction);
            }
            // Both primaries are cleared so that populateObject sets them again from the primary
            // flags in the incoming list.
            _supplier.setPrimaryPhoneNumber(null);
            _supplier.setPrimaryFaxNumber(null);
            // Each incoming number is a separate row. The true flag goes on ID when an internal id
            // exists and otherwise on DATA_SOURCE_APP_ID, the same order of preference that
            // phoneEqual uses.
            for(PhoneNumber phone : _phoneNumbers) {
            	initRow();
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
                	// Lookup attributes and columns are cleared on every row so that the previous
                	// row's keys and columns do not carry over.
                	getLookupAttributes().clear();
                	getColumnsByLabelOrIndex().clear();
                	ServiceUploadRow uploadRow = PhoneNumberProcessor.this.createServiceUpLoadRow(getColumnsByLabelOrIndex(), _dataSource);
                	getLookupAttributes().addAll(PhoneNumberProcessor.this.getKeyAttributes());
                	validateDataSource(_dataSource);
        	        // The batch is set up for a single row, and field-level tracking follows the
        	        // gateway property for supplier web services.
        	        init(_dataSource, 1);
        	        uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
                	initPhoneNumberUpload(uploadRow.getBatchUploadDefinition());
                	uploadRow(uploadRow);
                } catch(UploadRowErrorException ure) {
                    throw new RMException(ure.getReason(), ure.getCause());
                } catch(UploadRowSkippedException uls) {
                    throw new RMException(uls.getReason(), uls.getCause());
                }
            }
        }

		/**
		 * Builds one error for fax and one for main phone when the supplier has that primary now
		 * but the incoming list has no primary of that kind, and throws them together. Example: a
		 * stored primary fax and only a primary "main" incoming gives the fax error alone.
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

		/**
		 * Saves the base result so that populateObject can tell an update from a create.
		 */
		@Override
        public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException{
        	_isCreateOrUpdate = super.isCreateOrUpdate(lookupValuesByAttributeName);
        	return _isCreateOrUpdate;
        }

		@Override
        protected void populateObject(final Persistent object, final HashMap<String, Object> updateValuesByAttributeName) throws RMException{
            super.populateObject(object, updateValuesByAttributeName);
            SupplierPhoneNumber phone = (SupplierPhoneNumber)object;
            // The persisted phone's type, read after base population, decides whether the primary
            // is the fax or the phone.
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
		 * Lower-cases "fax" or "main", ignoring case, only for primary numbers; other types are
		 * returned as given. Example: primary "FAX" gives "fax", but non-primary "FAX" stays
		 * "FAX".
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
		 * Linear search of the incoming list; the first match wins and null means the stored
		 * number is not in the list.
		 */
		private PhoneNumber getPojo(SupplierPhoneNumber mdm) {
            for(PhoneNumber pojo : _phoneNumbers){
                if (phoneEqual(mdm, pojo)) return pojo;
            }
            return null;
        }

		/**
		 * An internal id, when present, decides the match on its own, with no fallback to the app
		 * id. Without one, the match needs a non-null data-source app id equal to the stored one.
		 */
		private boolean phoneEqual(SupplierPhoneNumber mdm, PhoneNumber pojo) {
            return pojo.getInternalId() != null ? pojo.getInternalId().equals(mdm.getId()) :
                    pojo.getDataSourceAppId() != null && pojo.getDataSourceAppId().equals(mdm.getDataSourceAppId());
        }

        /**
         * Supplier lookups are answered with this processor's supplier, without running a query.
         */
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
     * A new inner processor is built for each call, so the incoming list and row state are never
     * shared between calls.
     */
    public void update(List<PhoneNumber> phoneNumbers) throws RMException{
        new PhoneNumberServiceProcessor(phoneNumbers).update();
    }

    protected class SupplierPhoneNumberServiceForm extends WebServiceFormProcessor<SupplierPhoneNumber> {
        protected SupplierPhoneNumberServiceForm() {
            super(SupplierPhoneNumber.DEFINITION);
        }
    }

    /**
     * The form processor is created on first use and reused from the inherited field afterwards.
     */
    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() {
        if (_wsFromProcessor == null) {
            _wsFromProcessor = new SupplierPhoneNumberServiceForm();
        }
        return _wsFromProcessor;
    }
}

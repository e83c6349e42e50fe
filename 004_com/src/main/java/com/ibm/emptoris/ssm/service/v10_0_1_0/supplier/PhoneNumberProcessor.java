/*
 * Updates a supplier's phone numbers from a web-service list by passing each entry through the
 * batch phone-number upload machinery as a one-row upload. PhoneNumberProcessor holds the
 * supplier, the data source and the null-handling flag, and update hands the list to a new inner
 * batch processor. That processor checks the primary fax and main numbers, removes existing
 * numbers that no entry matches, and then uploads one attribute map per entry. During the upload,
 * populateObject makes the record the supplier's primary fax or phone. The column-definition map
 * sits on the outer object, so every inner processor it creates shares it.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_0_1_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.PhoneNumber;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberProcessor extends WebServiceProcessor {

    
    /**
     * Runs the upload for one incoming list and reads and changes the enclosing processor's
     * supplier, data source and column map.
     */
    protected class PhoneNumberServiceProcessor extends PhoneNumberBatchProcessor {
        
        /**
         * May be null. update then clears every number when null fields count, and changes nothing
         * when they are ignored.
         */
        private List<PhoneNumber>  _phoneNumbers;
        /**
         * Set to each entry before its row is uploaded, because populateObject reads it to decide
         * primary status.
         */
        private PhoneNumber        _currentPhoneNumber;
        
        public PhoneNumberServiceProcessor(List<PhoneNumber> phoneNumbers) {
            
            super();
            
            _phoneNumbers = phoneNumbers;
        }
    
        /**
         * Creates the shared map on first use, so callers never receive null.
         */
        public Map<Attribute, BatchUploadColumnDefinition> getAvaiableColumns() {
            
            if (_availableColumns == null)
                _availableColumns = new HashMap<Attribute, BatchUploadColumnDefinition>();
    
            return _availableColumns;
        }
        
        /**
         * Adds the SUPPLIER, Type and Number definitions only while the shared map is still null,
         * because addAvailble creates and fills the map as a side effect.
         */
        protected Map<Attribute, BatchUploadColumnDefinition> getWebServiceColumns() {
            
            if (_availableColumns == null) {
                // The list only collects what addColumn produces; the map entries are what outlive
                // this call.
                List<BatchUploadColumnDefinition> columnsDefinition = new ArrayList<BatchUploadColumnDefinition>();
                
                addAvailble(columnsDefinition, SupplierPhoneNumber.SUPPLIER.getFullName(),
                            SupplierPhoneNumber.SUPPLIER);
                addAvailble(columnsDefinition, "Type", SupplierPhoneNumber.TYPE);
                addAvailble(columnsDefinition, "Number", SupplierPhoneNumber.NUMBER);
            }
            
            return _availableColumns;
        }
    
        protected void addAvailble(List<BatchUploadColumnDefinition> columns,
                                   String label,
                                   Attribute attribute) {
    
            addColumn(columns, label, attribute);
            // Takes the list's last element, which is the definition addColumn just appended, so
            // nothing may change the list between these two calls.
            getAvaiableColumns().put(attribute, columns.get(columns.size() - 1));
        }
        
        protected void addAvailble(List<BatchUploadColumnDefinition> columns,
                                   String label,
                                   Attribute attribute, String value) {
    
            // The value is only tested for null and is never stored. A null value adds no column
            // at all.
            if (value != null) {
                addColumn(columns, label, attribute, "lookup");
                getAvaiableColumns().put(attribute, columns.get(columns.size() - 1));                
            }
        }
    
        private void addAttributeValues(Map<Attribute, Object> attributeValues,
                                        final Attribute attribute,
                                        final Object value, boolean ignoreNullFields) {
    
            // Example: with ignoreNullFields true and a null number, NUMBER is left out of the
            // map; with false, NUMBER is mapped to null.
            if (ignoreNullFields == false || value != null) {
                attributeValues.put(attribute, value);
            }
        }
        
        protected void update() throws RMException {

            // This is the shared map itself, so columns that addAvailble registers later in the
            // loop also appear here for later entries.
            Map<Attribute, BatchUploadColumnDefinition> columnDefinitions = getWebServiceColumns();
            
            validateDataSource(_dataSource);
            
            _bod = (BusinessObjectDefinition<?>) MetadataManager.getInstance().getType(SupplierPhoneNumber.DEFINITION.getClassName());
            
            if (_phoneNumbers == null) {
                
                if (_ignoreNullFields == false) {
                    
                    // With a null list no new primary can be found, so this throws whenever the
                    // supplier now has a primary fax or main number, before anything is removed.
                    validatePrimaryPhoneNumbers(_supplier.getPrimaryFaxNumber(), _supplier.getPrimaryPhoneNumber());
                    
                    // mark all existing phone numbers associated with current supplier for
                    // deletion
                    _supplier.removeAllPhoneNumbers();
                    _supplier.setPrimaryPhoneNumber(null);
                    _supplier.setPrimaryFaxNumber(null);
                }
            } else {
    
                
                // Validation reads the current primaries, so it has to run before they are cleared
                // below.
                validatePrimaryPhoneNumbers(_supplier.getPrimaryFaxNumber(), _supplier.getPrimaryPhoneNumber());

                
                // The primaries stay null unless populateObject sets them again for an entry
                // flagged primary.
                _supplier.setPrimaryPhoneNumber(null);
                _supplier.setPrimaryFaxNumber(null);
            
                // eliminate phone numbers not present in the webservice argument
                List<SupplierPhoneNumber> phone2Remove = new ArrayList<SupplierPhoneNumber>();

                // An existing record survives only if some entry matches it. Example: record id 42
                // stays when an entry carries internal id 42; entries with neither id match
                // nothing.
                for (SupplierPhoneNumber phoneNumber : _supplier.getPhoneNumbers()) {

                    if (getPojo(phoneNumber) == null)
                        phone2Remove.add(phoneNumber);
                }

                // Removal is a second pass so the collection from getPhoneNumbers is not changed
                // while it is being iterated.
                for (SupplierPhoneNumber phoneNumber : phone2Remove) {
                    _supplier.removePhoneNumber(phoneNumber);
                }

                for (PhoneNumber phone : _phoneNumbers) {

                    _currentPhoneNumber = phone;

                    Map<Attribute, Object> attributeValues = new HashMap<Attribute, Object>();

                    List<BatchUploadColumnDefinition> columns = null;

                    // An entry with an internal id is treated as an update and ID becomes the
                    // lookup column. Without one, the data-source app id is registered as the
                    // lookup column instead.
                    if (phone.getInternalId() != null) {
                        // update
                        addAttributeValues(attributeValues,
                                           SupplierPhoneNumber.ID,
                                           phone.getInternalId(),
                                           _ignoreNullFields);
                        // The local lists are thrown away. Only the entries that addAvailble puts
                        // into the shared map matter, and they stay there for the following
                        // entries.
                        columns = new ArrayList<BatchUploadColumnDefinition>();
                        addAvailble(columns,
                                    SupplierPhoneNumber.ID.getFullName(),
                                    SupplierPhoneNumber.ID, "lookup");

                        columns = new ArrayList<BatchUploadColumnDefinition>();
                        addAvailble(columns,
                                    SupplierPhoneNumber.DATA_SOURCE_APP_ID.getFullName(),
                                    SupplierPhoneNumber.DATA_SOURCE_APP_ID);
                    } else {
                        // create
                        columns = new ArrayList<BatchUploadColumnDefinition>();
                        addAvailble(columns,
                                    SupplierPhoneNumber.DATA_SOURCE_APP_ID.getFullName(),
                                    SupplierPhoneNumber.DATA_SOURCE_APP_ID,
                                    "lookup");
                    }
                    
                    // The supplier object itself is the SUPPLIER value; findEntity returns that
                    // same object when the upload resolves a Supplier.
                    addAttributeValues(attributeValues,
                                       SupplierPhoneNumber.SUPPLIER,
                                       _supplier, _ignoreNullFields);
                    // Stores the normalised type, so populateObject's later "fax" check sees the
                    // lowercase form for primary entries.
                    addAttributeValues(attributeValues,
                                       SupplierPhoneNumber.TYPE,
                                       getType(phone), _ignoreNullFields);
                    addAttributeValues(attributeValues,
                                       SupplierPhoneNumber.NUMBER,
                                       phone.getNumber(), _ignoreNullFields);
                    addAttributeValues(attributeValues,
                                       SupplierPhoneNumber.DATA_SOURCE_APP_ID,
                                       phone.getDataSourceAppId(), _ignoreNullFields);
    
                    try {
    
                        ServiceUploadRow uploadRow = createServiceUpLoadRow(attributeValues,
                                                                            columnDefinitions,
                                                                            getColumnsByLabelOrIndex(),
                                                                            _dataSource);
                        // The data source is checked again and the processor initialised for every
                        // row, not once per list.
                        validateDataSource(_dataSource);
                        init(_dataSource, 1);
                        
                        // Field tracking is set on this row's upload definition before
                        // initPhoneNumberUpload receives it.
                        uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
                        
                        initPhoneNumberUpload(uploadRow.getBatchUploadDefinition());
                        
                        uploadRow(uploadRow);
                        
                    } catch (UploadRowErrorException ure) {
                        // Row failures are rethrown as RMException with the same reason and cause,
                        // so the remaining entries are not processed.
                        throw new RMException(ure.getReason(), ure.getCause());
                    } catch (UploadRowSkippedException uls) {
                        throw new RMException(uls.getReason(), uls.getCause());
                    }
                }
            }
        }
        
        // Fails when an existing primary phone or fax number has no primary replacement in the new list.
        private void validatePrimaryPhoneNumbers(SupplierPhoneNumber currentPrimaryFaxNumber, SupplierPhoneNumber currentPrimaryPhoneNumber)
                throws ValidationException {
            
            
            // Both stay null when the list is null, which makes any current primary fail the check
            // below.
            PhoneNumber newPrimaryFax = null;
            PhoneNumber newPrimaryPhone = null;
            
            if (_phoneNumbers != null) {
                
                for (PhoneNumber phoneNumber : _phoneNumbers) {
                    
                    // The fax test uses the normalised type. Any other primary entry counts as the
                    // main phone. Example: [primary "FAX", primary "mobile", primary "Main"] gives
                    // fax = first, phone = "mobile", and the loop stops before "Main".
                    if (phoneNumber.isPrimary() && "fax".equals(getType(phoneNumber))) {
                        newPrimaryFax = phoneNumber;
                    } else if (phoneNumber.isPrimary()) {
                        newPrimaryPhone = phoneNumber;
                    }
                    
                    if (newPrimaryFax != null && newPrimaryPhone != null) {
                        break;
                    }
                }
                
            }
            
            // Both failures are collected, so a single exception can report fax and main together.
            List<Message> errors = new ArrayList<Message>();
            
            if (currentPrimaryFaxNumber != null && newPrimaryFax == null) {
              
                errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args("fax"));
            
            } 
            
            if (currentPrimaryPhoneNumber != null && newPrimaryPhone == null) {
              
                errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args("main"));
            
            } 
            
            if (errors.size() > 0) {
                throw new ValidationException(errors);
            }
            
        }

        @Override
        protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
        throws RMException {
            // The base class fills the fields first, so the record passed on to the supplier
            // already holds the uploaded values.
            super.populateObject(object, updateValuesByAttributeName);
            
            SupplierPhoneNumber phone = (SupplierPhoneNumber) object;
            
            // This runs after the base class has filled in the fields, so phone.getType() already
            // holds the normalised value from getType(). As in validatePrimaryPhoneNumbers, a
            // primary entry that is not a fax becomes the primary phone, whatever its type.
            if (_currentPhoneNumber.isPrimary() && "fax".equals(phone.getType())) {
                
                _supplier.setPrimaryFaxNumber(phone);
                
            } else if (_currentPhoneNumber.isPrimary()) {
            
                _supplier.setPrimaryPhoneNumber(phone);
                
            }
        }

        private String getType(PhoneNumber phone) {
    
            // Only primary entries are lowercased. Example: primary "FAX" becomes "fax", while a
            // non-primary "FAX" stays "FAX".
            if (phone.isPrimary() && "fax".equalsIgnoreCase(phone.getType()))
                return "fax";
            else if (phone.isPrimary() && "main".equalsIgnoreCase(phone.getType()))
                return "main";
    
            // A null type falls through both tests and is returned as null.
            return phone.getType();
            
        }
        private PhoneNumber getPojo(SupplierPhoneNumber mdm) {
            
            // Linear search that returns the first matching entry, or null when none matches.
            for (PhoneNumber pojo : _phoneNumbers) {
                if (phoneEqual(mdm, pojo)) {
    
                    return pojo;
                }
            }
    
            return null;
        }
    
        private boolean phoneEqual(SupplierPhoneNumber mdm, PhoneNumber pojo) {
            
            // When an internal id is present, only it is compared. Example: internal id 7 matches
            // only record id 7, even if the app ids differ. Otherwise the app ids are compared,
            // and when both ids are null the result is false.
            return pojo.getInternalId() != null
                ? pojo.getInternalId().equals(mdm.getId())
                : pojo.getDataSourceAppId() != null
                    && pojo.getDataSourceAppId().equals(mdm.getDataSourceAppId());
        }
        
        @Override
        protected ObjectList<? extends Persistent> 
        findEntity(HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, 
                   StringBuffer msg) {
            
            // A Supplier reference resolves to the supplier being updated, without a lookup. Every
            // other entity type goes to the base search.
            if (Supplier.DEFINITION.equals(entityDefinition) && _supplier != null) {
                
                List<Supplier> parentList = new ArrayList<Supplier>();
                
                parentList.add(_supplier);
                
                return new DefaultObjectList(parentList);
            }
            
            return super.findEntity(attributesOfEntity, entityDefinition, msg);
        }
    }
    
    /**
     * Passed to validateDataSource, createServiceUpLoadRow and init for each row.
     */
    private DataSource _dataSource;
    /**
     * When true, null incoming values are left out of the attribute maps, and a null list leaves
     * the supplier's numbers unchanged.
     */
    private boolean _ignoreNullFields;
    private Supplier _supplier;
    
    /**
     * Shared by every inner processor this object creates, so columns added during one update
     * remain for later calls.
     */
    private Map<Attribute, BatchUploadColumnDefinition> _availableColumns;
    

    public PhoneNumberProcessor(Supplier supplier, DataSource dataSource, boolean ignoreNullFields) {
        
        super(SupplierPhoneNumber.DEFINITION);
        _dataSource = dataSource;
        _ignoreNullFields = ignoreNullFields;
        _supplier = supplier;

    }
    
    public void update(List<PhoneNumber> phoneNumbers) throws RMException {

        // Each call gets a new inner processor, while the supplier, data source and column map
        // come from this object.
        new PhoneNumberServiceProcessor(phoneNumbers).update();
    }
    
    @Override
    protected <E extends Persistent> WebServiceFormProcessor<E> getWebServiceFormProcessor() {        
        return null;
    }


}

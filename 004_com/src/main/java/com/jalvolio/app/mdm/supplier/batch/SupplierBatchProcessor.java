/*
 * Loads suppliers for one data source from a batch upload. It builds on the generic object batch
 * loader by adjusting lookups, converting and checking row values, and linking addresses, phone
 * numbers and the primary contact to each supplier. upload lets only one such job run at a time
 * through a class-wide counter, which also turns the supplier table constraints off for the job
 * and back on when it ends. Suppliers saved but not yet committed are kept in a cache keyed by
 * their lookup value, so later rows can find them as the same supplier or as a parent.
 * onPostBatchCommit processes, indexes and clears that cache. onPostUpload applies data source
 * rules and totals the counts that upload writes as a tracking comment.
 */
package com.jalvolio.app.mdm.supplier.batch;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.mdm.batch.BatchJobUtil;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleBatchProcessor;
import com.jalvolio.batch.generic.ObjectBasedBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Contact;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings(value = {"unchecked", "rawtypes"})
public class SupplierBatchProcessor extends ObjectBasedBatchProcessor {

    private static Logger s_log = Logger.getLogger(SupplierBatchProcessor.class.getName());
    // Id of the upload's data source. It is added to each row's lookup values and used to reload
    // the data source after a new transaction starts or a row is rolled back.
    private long _dsId;
    
    // Taken from the upload definition in validateDataSource and passed to the validation helper
    // and rule processor. It is replaced by a fresh copy loaded by id in reInitForNextTransaction
    // and onUploadRowRollback.
    private DataSource _dataSource;
    // Definition resolved from the upload definition's object class name. It is used to find a
    // saved row by key in uploadRow and to ask whether search indexing is on for it.
    private BusinessObjectDefinition<? extends Persistent> _bod;
    // Converts the row key in uploadRow into the value passed to findByKey.
    private Attribute _keyAttribute;
    // Only checked to exist. validateDataSource refuses a definition that lacks a dataSource
    // attribute.
    private Attribute _dsAttribute;
    // Only checked to exist. validateDataSource refuses a definition that lacks a masterRecord
    // attribute.
    private Attribute _masterRecordAttribute;
    // Types that count as dependent entities. It is filled by the instance initializer and read by
    // getDependentEntities.
    private List<BusinessObjectDefinition> _dependentEntities;
    // When true, isCreateOrUpdate returns 0 for every row instead of asking the base class.
    private boolean _insertOnly = false;
    private boolean _enableFieldTracking = true;
    private boolean _enableFieldDetailTracking = false;
    // Set to true by initSupplierUpload whatever the batch size. Together with _lookupAttribute it
    // decides whether the parent cache is used.
    private boolean _enableBatchCommits = false;
    // Suppliers saved in the current uncommitted batch, keyed by their value of _lookupAttribute.
    // The map keeps insertion order, so they are processed and indexed in row order. It is cleared
    // after a successful batch commit, on row rollback and at the end of the upload.
    private Map<Object, Supplier> _supplierCache = null;
    private SupplierValidationHelper _validationHelper = null;
    private SupplierMasterRuleBatchProcessor _ruleProcessor = null;
    // Full name of the first upload column that starts with the parent attribute's name; it stays
    // null when no such column exists.
    private String _parentLookupAttribute = null;
    // Name of the attribute used as the cache key and to compare parents. For a parent column
    // named P.x.y it is y.
    private String _lookupAttribute = null;
    // Read once from the data source. When true, each batch commit also writes the committed rows
    // to the rule queue.
    private boolean _dsHasActiveRules = false;
    // Set at the start of upload and given to the rule processor. uploadRow commits a rule queue
    // item only when it is non-null.
    private Long _batchUploadId;
    
    public Message getName() {
        return MessageVSM.SUPPLIER_BATCH_PROCESSOR;
    }
    
    @Override
    public void upload(BatchUpload batchUpload) throws UploadException {
        synchronized (SupplierBatchProcessor.class) {
            // A value of -1 means no supplier upload is running. Any value of 0 or higher means
            // another job has the constraints disabled, so this submission is refused.
            if (_supplierBatchJobCount >= 0) {
                throw new UploadException(MessageVSM.BATCHUPLOAD_JOB_SUBMIT_ERROR);
            }
            // A job applying data source rules also blocks the upload.
            if (BatchJobUtil.isDataSourceRulesJobRunning()) {
                throw new UploadException(MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR);
            }
            // The counter is raised under the same lock, so a second upload sees it.
            try {
                // disableConstraints raises the counter first. If it fails, enableConstraints
                // lowers it again so the counter is back at -1 before the exception is rethrown.
                disableConstraints();
            } catch (RuntimeException e) {
                enableConstraints();
                throw e;
            }
        }
        try {
            // The id must be stored before initSupplierUpload, because the rule processor is
            // created with it.
            _batchUploadId = batchUpload.getId();
            // Paired with clearThreadLocalCache in the finally block, so the cache lasts only for
            // this job.
            PersistenceService.enableThreadLocalCache();
            BatchUploadDefinition uploadDefinition = (BatchUploadDefinition) batchUpload.getUploadDefinition();
            // Must run before initSupplierUpload, which hands _dataSource to the validation helper
            // and the rule processor.
            validateDataSource(uploadDefinition);
            initSupplierUpload(uploadDefinition);
            long startTime = System.currentTimeMillis();
            super.upload(batchUpload);
            long endTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
            // _totalProcessedCount holds the sum that onPostUpload stored. If onPostUpload never
            // ran, it is still 0.
            addJobTrackingComments(batchUpload, _totalProcessedCount, MessageVSM.OBJECTS_UPLOADED_SUCESSFULLY, startTime, endTime);
        } finally {
            // This cleanup runs on success and on failure. The enableConstraints call balances the
            // disableConstraints call made under the lock above, returning the counter so the next
            // job can start.
            PersistenceService.clearThreadLocalCache();
            if (_supplierCache != null) {
                _supplierCache.clear();
            }
            enableConstraints();
        }
    }
    
    // Shared across all instances and changed only while holding the class lock. It is -1 when
    // idle and 0 while one job runs.
    private static int _supplierBatchJobCount = -1;
    
    // Constraints are switched back on only when the counter returns to -1, which is when the last
    // job has released them.
    protected synchronized void enableConstraints() {
        synchronized (SupplierBatchProcessor.class) {
            _supplierBatchJobCount--;
            if (_supplierBatchJobCount == -1) {
                SupplierManager.getInstance().enableOrDisableSupplierRelatedTableConstraints(true);
            }
        }
    }

    // Constraints are switched off only on the move from -1 to 0. Because upload refuses to start
    // when the counter is 0 or more, it does not go higher through upload.
    protected synchronized void disableConstraints() {
        synchronized (SupplierBatchProcessor.class) {
            _supplierBatchJobCount++;
            if (_supplierBatchJobCount == 0) {
                SupplierManager.getInstance().enableOrDisableSupplierRelatedTableConstraints(false);
            }
        }
    }

    protected void initSupplierUpload(BatchUploadDefinition uploadDefinition) {
        // A null flag falls back to a default: detail tracking off, field tracking on, insert-only
        // off.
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
        if (uploadDefinition.isInsertOnly() != null) {
            _insertOnly = uploadDefinition.isInsertOnly();
        } else {
            _insertOnly = false;
        }
        setEnableFieldTracking(_enableFieldTracking);

        // A positive batch size, for example 50, is passed to the base class as is. A null or
        // non-positive size gives a batch size of 1. Batch commits are switched on in both cases.
        if (uploadDefinition.getBatchSize() != null && (uploadDefinition.getBatchSize().intValue() > 0)) {
            _enableBatchCommits = true;
            _batchSize = (uploadDefinition.getBatchSize()).intValue();
            setBatchSize(_batchSize);
        } else {
            _enableBatchCommits = true;
            setBatchSize(1);
        }
        setSupportBatchUpdates(_enableBatchCommits);
        // If no parent column is found here, getLookupValuesByAttributeName picks the lookup
        // attribute later.
        initParentLookupAttribute(uploadDefinition);
        // A new cache per upload, so no suppliers carry over from an earlier job on this instance.
        _supplierCache = new LinkedHashMap<Object, Supplier>();
        _validationHelper = new SupplierValidationHelper(_dataSource);
        _ruleProcessor = new SupplierMasterRuleBatchProcessor(_dataSource, _batchUploadId);
    }

    // Fills _dataSource, _dsId, _dsHasActiveRules, _bod and the key attribute. It throws
    // UploadException when the data source, the dataSource or masterRecord attribute, or the
    // master data source is missing.
    protected void validateDataSource(com.jalvolio.model.BatchUploadDefinition definition) throws UploadException {
        _dataSource = (DataSource)definition.getDataSource();
        if (_dataSource == null) {
            throw new UploadException(MessageVSM.DATA_SOURCE_MUST_BE_SPECIFIED_FOR_MASTER_DATA_PROCESSING);
        }
        _dsId = _dataSource.getId();
        _dsHasActiveRules = _dataSource.hasActiveRules();
        _bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(definition.getObjectClassName());
        _dsAttribute = _bod.getAttribute("dataSource");
        _keyAttribute = _bod.getKeyAttribute();
        if (_dsAttribute == null) {
            throw new UploadException(MessageVSM.COULD_NOT_DETERMINE_DATA_SOURCE_ATTRIBUTE);
        }
        _masterRecordAttribute = _bod.getAttribute("masterRecord");
        if (_masterRecordAttribute == null) {
            throw new UploadException(MessageVSM.COULD_NOT_DETERMINE_MASTER_RECORD_ATTRIBUTE);
        }
        DataSource masterDs = DataSource.getMaster();
        if (masterDs == null) {
            throw new UploadException(MessageVSM.MASTER_DATA_SOURCE_NOT_FOUND);
        }
    }
    
    // Scans the upload's columns in the set's iteration order. The first name starting with the
    // parent attribute's name wins, so with several such columns the choice depends on that order.
    protected void initParentLookupAttribute(BatchUploadDefinition uploadDefinition) {
        Set<BatchUploadColumnDefinition> columnDefinitions = uploadDefinition.getColumnDefinitions();
        for (BatchUploadColumnDefinition colDef : columnDefinitions) {
            String name = colDef.getAttributeName();
            if (name.startsWith(Supplier.PARENT.getName())) {
                _parentLookupAttribute = name;
                // Takes the text after the last dot, so "a.b.c" gives "c". A name with no dot
                // gives lastIndexOf -1, and the whole name is kept.
                _lookupAttribute = name.substring(name.lastIndexOf(".") + 1);
                break;
            }
        }
    }

    @Override
    protected HashMap<String, Object> getLookupValuesByAttributeName() {
        HashMap<String, Object> lookupValues = super.getLookupValuesByAttributeName();
        // Runs only while no lookup attribute is known. Once set, later calls skip the loop.
        if (_lookupAttribute == null) {
            List<Attribute> lookupAttributes = super.getLookupAttributes();
            // Each pass overwrites _lookupAttribute, so the field ends up holding the name of the
            // last lookup attribute in the list.
            for (Attribute att : lookupAttributes) {
                _lookupAttribute = att.getName();
                if (!(att instanceof AttributePath)) {
                    continue;
                }
                for (Attribute subAttribute : ((AttributePath) att).getAttributes()) {
                    if (ObjectUtil.equals(subAttribute.getType(), Supplier.DEFINITION)) {
                        _lookupAttribute = att.getName();
                        break;
                    }
                }
            }
        }
        return lookupValues;
    }
    
    @Override
    public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException {
        if (_insertOnly) {
            return 0;
        }
        return super.isCreateOrUpdate(lookupValuesByAttributeName);
    }

    
    protected boolean isFieldDetailTrackingEnabled() {
        return _enableFieldDetailTracking;
    }


    // Sums the row counts with the number of records that applying the data source rules returns.
    // Any failure, including an Error, turns off batch mode and is rethrown as UploadException.
    // The cache is cleared either way.
    protected void onPostUpload(BatchUpload batchUpload) throws UploadException {
        try {
            int insertsCount = batchUpload.getInsertsCount();
            int updatesCount = batchUpload.getUpdatesCount();
            int skippedCount = batchUpload.getSkippedCount();
            int insertErrorsCount = batchUpload.getInsertErrorsCount();
            int updateErrorsCount = batchUpload.getUpdateErrorsCount();
            int masterCount = _ruleProcessor.applyDataSourceRules(batchUpload);
            _totalProcessedCount = insertsCount + updatesCount + skippedCount + insertErrorsCount + updateErrorsCount + masterCount;
        } catch (Throwable te) {
            PersistenceService.disableBatchMode();
            throw new UploadException(te);
        } finally {
            if (_supplierCache != null) {
                _supplierCache.clear();
            }
        }
    }
    // Filled from the upload definition's batch size in initSupplierUpload.
    int _batchSize = 0;
    // Set by onPostUpload and read by upload for the tracking comment.
    int _totalProcessedCount = 0;

    // Records the count, the supplier plural label and the elapsed milliseconds as a comment on
    // the batch upload. If the commit fails, the same text is only logged at debug level.
    private void addJobTrackingComments(BatchUpload batchUpload, int count, Message message, long startTime, long endTime) {
        try {
            FieldTracking fieldTracking = FieldTracking.createTrackingForComment(batchUpload, message.args(count, Supplier.DEFINITION.getPlural(), (endTime - startTime)));
            fieldTracking.commit();
        } catch (PersistenceException pe) {
            s_log.debug(message.args(count, Supplier.DEFINITION.getPlural(), (endTime - startTime)).getTranslatedText());
        }
    }

    @Override
    protected void getValuesByAttributeName() throws RMException {
        // The base class fills the lookup and update maps first. The two maps changed here are the
        // ones it returns.
        super.getValuesByAttributeName();
        HashMap<String, Object> lookupValuesByAttributeName = getLookupValuesByAttributeName();
        // Adding the data source id to the lookup limits a row's match to suppliers of this data
        // source.
        lookupValuesByAttributeName.put(Supplier.dataSource().id().getFullName(), _dsId);
        
        HashMap<String, Object> updateValues = getUpdateValuesByAttributeName();

        // When the row names a parent, the parent's data source is set to this upload's data
        // source as well.
        if ((_parentLookupAttribute != null) && (updateValues.get(_parentLookupAttribute) != null)) {
            updateValues.put(Supplier.parent().dataSource().getFullName(), _dataSource);
        }
        //always set data source for update values
        updateValues.put(Supplier.dataSource().getFullName(), _dataSource);
       
        // Replace the legal address country code and state name/short name columns with the resolved objects.
        handleLegalAddress(updateValues);
        
        // Status is checked last, after the data source and address values have been rewritten.
        // The helper throws when the status is not accepted.
        _validationHelper.validateStatus((String)updateValues.get(Supplier.STATUS.getName()));
    }
    
    
    // A missing approved value becomes "N". A string is turned into "Y" or "N", or rejected. A
    // value of any other type is left as it is.
    private void handleApprovedAttribute(HashMap<String, Object> updateValues) throws ValidationException {
        Object approvedAttribute = updateValues.get(Supplier.APPROVED.getName());
        if (approvedAttribute == null) {
            updateValues.put(Supplier.APPROVED.getName(), "N");
        } else {
            if (approvedAttribute instanceof String) {
                updateValues.put(Supplier.APPROVED.getName(), validateForYesAndNo((String) approvedAttribute, Supplier.APPROVED));
            }
        }
    }

    // Swaps the text columns for the objects they name. A country code becomes a Country. A state
    // name, or the short name when no name is given, becomes a State. Each text key that is used
    // is removed from the map.
    private void handleLegalAddress(HashMap<String, Object> updateValues) throws RMException {
        String countryCode = (String) updateValues.get(Supplier.legalAddress().country().countryCode().getFullName());
        
        // resolve the country from its code
        Country country = null;
        if (countryCode != null) {
            country = Country.getCountry(countryCode);
            updateValues.remove(Supplier.legalAddress().country().countryCode().getFullName());
            updateValues.put(Supplier.legalAddress().country().getFullName(), country);
        }
        
        // primary lookup is by state name
        String name = (String) updateValues.get(Supplier.legalAddress().state().name().getFullName());
        // The name takes priority. When both name and short name are present, only the name is
        // used and the short-name key is left in the map.
        if (name == null) {
            // fall back to the state short name
            name = (String) updateValues.get(Supplier.legalAddress().state().shortName().getFullName());
            if (name != null) {
                updateValues.remove(Supplier.legalAddress().state().shortName().getFullName());
            }
        } else {
            updateValues.remove(Supplier.legalAddress().state().name().getFullName());
        }
        // no country or state info, don't set/override anything
        if (country == null && name == null) {
            return;
        }
        // With a country code but no state column, this still runs with a null name, and the legal
        // address state is set to whatever it returns, null included.
        State state = State.getState(country, name);
        if (state != null) {
            updateValues.put(Supplier.legalAddress().state().getFullName(), state);
        } else {
            // explicitly clear the state when none matches
            updateValues.put(Supplier.legalAddress().state().getFullName(), null);
        }
    }
    
    @Override
    protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
        // The base class saves the row first. Follow-up work is done only for rows it created or
        // updated.
        super.uploadRow(uploadRow);
        if (uploadRow.wasCreated() || uploadRow.wasUpdated()) {
            try {
                // Outside batch mode, each row is processed and queued for rules here. In batch
                // mode, onPostBatchCommit does this for the whole batch.
                if (!_enableBatchCommits || !PersistenceService.isBatchMode()) {
                    // The row key is converted to the key attribute's type. The queue item below
                    // casts that value to Long.
                    Object key = _keyAttribute.getType().toValue(uploadRow.getKey());
                    Persistent source = _bod.findByKey((Serializable) key);
                    DataSourceProcessorManager.getInstance().processSupplier((Supplier) source, false, false);
                    if (_batchUploadId != null) {
                        _ruleProcessor.setDataSource(_dataSource);
                        DataSourceProcessData dsProcData = _ruleProcessor.createDataSourceRuleProcessDataQueueItem((Long) key);
                        dsProcData.commit();
                    }
                }
            } catch (NoSuchObjectException e) {
                throw new UploadRowErrorException(e);
            } catch (Exception e) {
                throw new UploadRowErrorException(e);
            }
            
        }
    }
    
    @Override
    public BusinessObjectDefinition getBusinessObjectDefinition() {
        return Supplier.DEFINITION;
    }
    
    public BatchUploadDefinitionForm createUploadDefinitionForm() {
        return new SupplierBatchUploadDefinitionForm();
    }
    
    // Company name is the only column marked as a lookup. The state is given by short name and the
    // country by code, which are the forms handleLegalAddress converts.
    public List<BatchUploadColumnDefinition> getDefaultColumns() {
        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
        addColumn(columns, MessageVSM.COMPANY_NAME.getTranslatedText(), Supplier.COMPANY_NAME, "lookup");
        addColumn(columns, MessageVSM.PARENT_COMPANY_NAME.getTranslatedText(), Supplier.parent().companyName());
        addColumn(columns, MessageVSM.LEGAL_NAME.getTranslatedText(), Supplier.LEGAL_NAME);
        addColumn(columns, MessageVSM.BUSINESS_TYPE.getTranslatedText(), Supplier.BUSINESS_TYPE);
        addColumn(columns, MessageVSM.WEBSITE.getTranslatedText(), Supplier.WEBSITE);
        addColumn(columns, MessageVSM.CONTACT_EMAIL.getTranslatedText(), Supplier.EMAIL_ADDRESS);
        addColumn(columns, MessageVSM.MAIN_PHONE_NUMBER.getTranslatedText(), Supplier.primaryPhoneNumber().number());
        addColumn(columns, MessageVSM.FAX_NUMBER.getTranslatedText(), Supplier.primaryFaxNumber().number());
        addColumn(columns, MessageVSM.BUSINESS_DESCRIPTION.getTranslatedText(), Supplier.BUSINESS_DESCRIPTION);
        addColumn(columns, MessageVSM.NARRATIVE_DESCRIPTION.getTranslatedText(), Supplier.NARRATIVE_DESCRIPTION);
        addColumn(columns, MessageVSM.DATE_ESTABLISHED.getTranslatedText(), Supplier.DATE_ESTABLISHED);
        addColumn(columns, MessageVSM.NUMBER_OF_EMPLOYEES.getTranslatedText(), Supplier.NUM_EMPLOYEES);
        addColumn(columns, MessageVSM.PRIMARY_SIC.getTranslatedText(), Supplier.primarySic().code());
        addColumn(columns, MessageVSM.PRIMARY_NAICS.getTranslatedText(), Supplier.primaryNaics().code());
        addColumn(columns, MessageVSM.DEAD_STATUS.getTranslatedText(), Supplier.DEAD_STATUS);
        addColumn(columns, MessageVSM.DEAD_DATE.getTranslatedText(), Supplier.DEAD_DATE);
        addColumn(columns, MessageVSM.APPROVED.getTranslatedText(), Supplier.APPROVED);
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_STREET1.getTranslatedText(), Supplier.legalAddress().street1());
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_STREET2.getTranslatedText(), Supplier.legalAddress().street2());
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_CITY.getTranslatedText(), Supplier.legalAddress().city());
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_STATE.getTranslatedText(), Supplier.legalAddress().state().shortName());
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_COUNTRY_CODE.getTranslatedText(), Supplier.legalAddress().country().countryCode());
        addColumn(columns, MessageVSM.LEGAL_ADDRESS_POSTAL_CODE.getTranslatedText(), Supplier.legalAddress().postalCode());
        addColumn(columns, MessageVSM.PO_BOX_NUMBER.getTranslatedText(), Supplier.poboxAddress().street1());
        addColumn(columns, MessageVSM.PO_CITY.getTranslatedText(), Supplier.poboxAddress().city());
        addColumn(columns, MessageVSM.PO_ZIP.getTranslatedText(), Supplier.poboxAddress().postalCode());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_FIRST_NAME.getTranslatedText(), Supplier.primaryContact().contact().firstName());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_LAST_NAME.getTranslatedText(), Supplier.primaryContact().contact().lastName());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_DISPLAY_NAME.getTranslatedText(), Supplier.primaryContact().displayName());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_TITLE.getTranslatedText(), Supplier.primaryContact().contact().title());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_PHONE.getTranslatedText(), Supplier.primaryContact().contact().phone());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_ALTERNATE_PHONE.getTranslatedText(), Supplier.primaryContact().contact().alternatePhone());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_EMAIL.getTranslatedText(), Supplier.primaryContact().contact().email());
        addColumn(columns, MessageVSM.PRIMARY_CONTACT_ALTERNATE_EMAIL.getTranslatedText(), Supplier.primaryContact().contact().alternateEmail());
        addColumn(columns, MessageVSM.BVD_NUMBER.getTranslatedText(), Supplier.BVD_NUMBER);
        addColumn(columns, MessageVSM.DUNS_NUMBER.getTranslatedText(), Supplier.DUNS_NUMBER);
        addColumn(columns, MessageVSM.EQUIFAX_NUMBER.getTranslatedText(), Supplier.EQUIFAX_NUMBER);
        addColumn(columns, MessageVSM.ERP_NUMBER.getTranslatedText(), Supplier.ERP_NUMBER);
        addColumn(columns, MessageVSM.FEDERAL_TAX_ID.getTranslatedText(), Supplier.FEDERAL_TAX_ID);
        addColumn(columns, MessageVSM.SAP_ID.getTranslatedText(), Supplier.SAP_ID);
        addColumn(columns, MessageVSM.VAT_NUMBER.getTranslatedText(), Supplier.VAT_NUMBER);
        addColumn(columns, MessageVSM.ANNUAL_SALES.getTranslatedText(), Supplier.ANNUAL_SALES);
        addColumn(columns, MessageVSM.EQUIFAX_RATING.getTranslatedText(), Supplier.EQUIFAX_RATING);
        addColumn(columns, MessageVSM.FISCAL_YEAR_END.getTranslatedText(), Supplier.FISCAL_YEAR_END);
        addColumn(columns, MessageVSM.TAX_EXEMPT.getTranslatedText(), Supplier.TAX_EXEMPT);
        addColumn(columns, MessageVSM.STOCK_EXCHANGE.getTranslatedText(), Supplier.STOCK_EXCHANGE);
        addColumn(columns, MessageVSM.W9_BUSINESS_NAME.getTranslatedText(), Supplier.W9_BUSINESS_NAME);
        addColumn(columns, MessageVSM.STOCK_SYMBOL.getTranslatedText(), Supplier.STOCK_SYMBOL);
        addColumn(columns, MessageVSM.W9_NAME.getTranslatedText(), Supplier.W9_NAME);
        addColumn(columns, MessageVSM.OWNER_CITIZENSHIP.getTranslatedText(), Supplier.ownershipCitizenship().countryCode());
        addColumn(columns, MessageVSM.OWNER_DISABLED.getTranslatedText(), Supplier.OWNERSHIP_DISABLED);
        addColumn(columns, MessageVSM.OWNER_ETHINICITY.getTranslatedText(), Supplier.OWNERSHIP_ETHNICITY);
        addColumn(columns, MessageVSM.OWNER_GENDER.getTranslatedText(), Supplier.OWNERSHIP_GENDER);
        addColumn(columns, MessageVSM.OWNER_ISVETEREN.getTranslatedText(), Supplier.OWNERSHIP_VETERAN);
        addColumn(columns, MessageVSM.ORGANIZATION_NUMBER.getTranslatedText(), Supplier.EXT_ID1);
        addColumn(columns, MessageVSM.LEGACY_EXTERNAL_ID.getTranslatedText(), Supplier.EXT_ID2);
        return columns;
    }
    
    {
        // Instance initializer that lists the types getDependentEntities matches supplier
        // attributes against.
        _dependentEntities = new ArrayList<BusinessObjectDefinition>();
        _dependentEntities.add(Address.DEFINITION);
        _dependentEntities.add(ApplicationUser.DEFINITION);
        _dependentEntities.add(Contact.DEFINITION);
        _dependentEntities.add(SupplierPhoneNumber.DEFINITION);
    }
    
    /**
     * The supplier's attributes whose type is one of the dependent entities; the base class looks each related
     * entity up by the attribute that leads to it.
     */
    protected List<Attribute> getDependentEntities() {
        List<Attribute> attributes = new ArrayList<Attribute>();
        for (Attribute attribute : Supplier.DEFINITION.getAttributes()) {
            if (_dependentEntities.contains(attribute.getType())) {
                attributes.add(attribute);
            }
        }
        return attributes;
    }
    
    // disables automatic creation of parent objects for Country, State and IndustryCode entities
    protected boolean shouldAutoCreateParent(BusinessObjectDefinition<?> entityDefinition) {
        if (!Country.DEFINITION.equals(entityDefinition) && !State.DEFINITION.equals(entityDefinition)
            && !IndustryCode.DEFINITION.equals(entityDefinition)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void validateObject(Persistent object) throws ValidationException {
        Supplier supplier = (Supplier) object;
        
        validateTopLevelAttributes(object);
        
        _validationHelper.validate(supplier);
        
        if (_validationHelper.hasUniqueAttributes()) {
            // Cached suppliers are not yet committed, so the database uniqueness check below
            // cannot see them. Each one is compared with the new supplier here.
            for (Supplier srcSupplier : _supplierCache.values()) {
                _validationHelper.validateUniqueness(srcSupplier, supplier);
            }
            object.validateUniqueness();
        }
    }

    // Collects every problem before throwing, so a row reports all its attribute errors at once in
    // one ValidationException.
    private void validateTopLevelAttributes(Persistent object) throws ValidationException {
        
        ArrayList<Message> errors = new ArrayList<Message>();
        Set<Attribute> verifiedAttributes = new HashSet<Attribute>();
        BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
        // Required attributes are checked only for a supplier that has not been saved yet.
        if (!object.isSaved()) {
            for (Attribute attribute : _validationHelper.getToplevelRequiredAttributes()) {
                Object value = object.getValue(attribute, false);
                validateAttribute(object, attribute, value, errors);
                verifiedAttributes.add(attribute);
            }
        }

        HashMap<String, Object> updateVals = getUpdateValuesByAttributeName();
        for (String attributeName : updateVals.keySet()) {
            Attribute attribute = bod.getAttribute(attributeName);
            // Attributes already checked above, and path attributes that point into related
            // objects, are skipped. Only plain supplier attributes from the row are checked here.
            if (verifiedAttributes.contains(attribute) || attribute instanceof AttributePath) {
                continue;
            }
            Object value = object.getValue(attribute, false);
            validateAttribute(object, attribute, value, errors);
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        
    }

    // Adds the reasons from the inherited per-attribute validation to the list instead of throwing
    // them. It then applies the empty and length checks to string values only.
    private void validateAttribute(Persistent object, Attribute attribute, Object value, ArrayList<Message> ex) {
        
        try {
            validateObject(object, attribute);
        } catch (ValidationException e) {
            ex.addAll(e.getReasons());
        }
        
        if (value instanceof String) {
            String strValue = (String) value;
            if (StringUtil.isEmptyString(strValue)) {
                if (attribute.isRequired()) {
                    ex.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(attribute.getFormLabel()));
                }
            } else {
                // A size of 0 or less means no limit. With size 10, a 12-character value adds
                // LENGTH_TOO_LONG.
                int size = attribute.getSize();
                if (size > 0 && strValue.length() > size) {
                    ex.add(MessageVSM.LENGTH_TOO_LONG.args(attribute, attribute.getSize()));
                }
            }
        }
    }

    // Applies only to a saved supplier with a VSM id that is neither master nor external, and only
    // when the row has the parent column. It stops such a row from setting or changing the
    // supplier's parent.
    private void checkForSupplierParent(Supplier supplierFromDB, HashMap<String, Object> updateValuesByAttributeName) throws ValidationException {

        if ((supplierFromDB.getId() != null) && (updateValuesByAttributeName.containsKey(_parentLookupAttribute)) &&
            (supplierFromDB.getVsmId() != null && !supplierFromDB.isMaster() && !supplierFromDB.isExternalSupplier())) {

            // With no stored parent, any non-null parent value in the row is refused.
            if (supplierFromDB.getParent() == null) {
                if (updateValuesByAttributeName.get(_parentLookupAttribute) != null) {
                    throw new ValidationException(MessageVSM.PARENT_SOURCE_SUPPLIER_ERROR);
                }
            } else if (ObjectUtil.equals(_lookupAttribute, Supplier.PARENT.getName())) {
                if (!ObjectUtil.equals(supplierFromDB.getParent(), updateValuesByAttributeName.get(_parentLookupAttribute))) {
                    throw new ValidationException(MessageVSM.PARENT_ERROR);
                }
            } else if (!supplierFromDB.getParent().getValue(_lookupAttribute).equals(updateValuesByAttributeName.get(_parentLookupAttribute))) {
                throw new ValidationException(MessageVSM.PARENT_ERROR);
            }
        }
    }

    // Runs after the dependent entities are resolved. It checks the primary contact and links each
    // address and phone number back to the supplier with its type label.
    protected void processPostDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName) throws RMException {
        Supplier supplier = (Supplier) object;

        // convert contact to supplier contact for primary contact
        ApplicationUser primaryContact = supplier.getPrimaryContact();
        if (primaryContact != null) {
            // The contact's first name, last name and email are all required. The first missing
            // one throws.
            if (primaryContact.getContact().getFirstName() == null) {
                throw new RMException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Contact.FIRST_NAME));
            }
            if (primaryContact.getContact().getLastName() == null) {
                throw new RMException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Contact.LAST_NAME));
            }
            if (primaryContact.getContact().getEmail() == null) {
                throw new RMException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Contact.EMAIL));
            }
            // A missing display name is built as first plus " " plus last. With first "Ann" and
            // last "Lee" it is "Ann Lee"; with only last name "Lee" it is " Lee". If neither is
            // set, the name stays unset.
            if (primaryContact.getDisplayName() == null) {
                String displayName = "";
                if (primaryContact.getFirstName() != null) {
                    displayName = primaryContact.getFirstName();
                }
                if (primaryContact.getLastName() != null) {
                    displayName = displayName + " " + primaryContact.getLastName();
                }
                if (displayName.trim().length() > 0) {
                    primaryContact.setDisplayName(displayName);
                }
            }
            supplier.convertToSupplierContact(primaryContact);
            supplier.setPrimaryContact(primaryContact);
        }
        
        // Each address and phone number is given its owner and a fixed type label: legal, pobox,
        // main or fax.
        Address legalAddress = supplier.getLegalAddress();
        if (legalAddress != null) {
            legalAddress.setSupplier(supplier);
            legalAddress.setType("legal");
        }
        
        Address poAddress = supplier.getPoboxAddress();
        if (poAddress != null) {
            poAddress.setSupplier(supplier);
            poAddress.setType("pobox");
        }
        
        SupplierPhoneNumber primaryPhoneNumber = supplier.getPrimaryPhoneNumber();
        if (primaryPhoneNumber != null) {
            primaryPhoneNumber.setSupplier(supplier);
            primaryPhoneNumber.setType("main");
        }
        
        SupplierPhoneNumber primaryFaxNumber = supplier.getPrimaryFaxNumber();
        if (primaryFaxNumber != null) {
            primaryFaxNumber.setSupplier(supplier);
            primaryFaxNumber.setType("fax");
        }
    }

    @Override
    protected void preValidateObject(Persistent object, UploadRow uploadRow, HashMap<String, Object> updateValuesByAttributeName)
            throws ValidationException {
        // The base class checks run first. Then this method checks the id column and the parent,
        // and normalizes the three yes/no flags in place.
        super.preValidateObject(object, uploadRow, updateValuesByAttributeName);
        try {
            // A result of 0 is the create case. A new supplier row must not carry an id value.
            if ((isCreateOrUpdate(getLookupValuesByAttributeName()) == 0) && (updateValuesByAttributeName.get("id") != null)) {
                // an id value is rejected for rows that would create a new supplier
                throw new ValidationException(MessageVSM.BATCH_ID_COLUMN_EXCEPTION);
            }
        } catch (Exception exception) {
            throw new ValidationException(MessageVSM.BATCH_ID_COLUMN_EXCEPTION);
        }
        checkForSupplierParent((Supplier) object, updateValuesByAttributeName);

        // A string value is replaced by "Y" or "N", or rejected. Non-string values are left
        // unchanged.
        if (updateValuesByAttributeName.get(Supplier.TAX_EXEMPT.getName()) instanceof String) {
            String taxExempt = (String) updateValuesByAttributeName.get(Supplier.TAX_EXEMPT.getName());
            if (taxExempt != null) {
                updateValuesByAttributeName.put(Supplier.TAX_EXEMPT.getName(), validateForYesAndNo(taxExempt, Supplier.TAX_EXEMPT));
            }
        }
        if (updateValuesByAttributeName.get(Supplier.OWNERSHIP_DISABLED.getName()) instanceof String) {
            String ownershipDisabled = (String) updateValuesByAttributeName.get(Supplier.OWNERSHIP_DISABLED.getName());
            if (ownershipDisabled != null) {
                updateValuesByAttributeName.put(Supplier.OWNERSHIP_DISABLED.getName(), validateForYesAndNo(ownershipDisabled, Supplier.OWNERSHIP_DISABLED));
            }
        }
        if (updateValuesByAttributeName.get(Supplier.OWNERSHIP_VETERAN.getName()) instanceof String) {
            String onwnerIsVeteran = (String) updateValuesByAttributeName.get(Supplier.OWNERSHIP_VETERAN.getName());
            if (onwnerIsVeteran != null) {
                updateValuesByAttributeName.put(Supplier.OWNERSHIP_VETERAN.getName(), validateForYesAndNo(onwnerIsVeteran, Supplier.OWNERSHIP_VETERAN));
            }
        }
    }

    // Accepts "Y" or "N" in any case, or the translated or untranslated yes or no text in any
    // case. For example "y" returns "Y". Any other text throws VALID_VALUES_YES_NO naming the
    // attribute.
    private String validateForYesAndNo(String fieldToValidate, Attribute attr) throws ValidationException {
        String decision = null;
        if (fieldToValidate.equalsIgnoreCase("Y") || ObjectUtil.equalsIgnoreCase(fieldToValidate, MessageVSM.YES.getTranslatedText()) || ObjectUtil
                .equalsIgnoreCase(fieldToValidate, MessageVSM.YES.getUnTranslatedText())) {
            decision = "Y";
        } else if (fieldToValidate.equalsIgnoreCase("N") || ObjectUtil.equalsIgnoreCase(fieldToValidate, MessageVSM.NO.getTranslatedText()) || ObjectUtil
                .equalsIgnoreCase(fieldToValidate, MessageVSM.NO.getUnTranslatedText())) {
            decision = "N";
        } else {
            throw new ValidationException(MessageVSM.VALID_VALUES_YES_NO.args(attr.getName()));
        }
        return decision;

    }

    @Override
    protected Persistent findObject(ObjectQuery<Persistent> objectQuery) throws RMException {

        HashMap<String, Object> lookupValuesByAttributeName = getLookupValuesByAttributeName();
        // A supplier saved earlier in this uncommitted batch is returned from the cache before the
        // database is queried.
        Supplier supplier = _supplierCache.get(lookupValuesByAttributeName.get(_lookupAttribute));
        if (supplier != null) {
            return supplier;
        }

        // Logically deleted rows are included, but only record states 0 and 2 match. By
        // populateStatus, that finds Active, Duplicate and Discontinued suppliers but not Deleted
        // ones (state 1).
        objectQuery.setShowLogicalDeletes(true);
        objectQuery = objectQuery.and(Supplier.RECORD_STATE.isEqualTo(0)
                .or(Supplier.RECORD_STATE.isEqualTo(2)));

        return super.findObject(objectQuery);
    }

    @Override
    protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition,
            StringBuffer msg) {
        
        // When the parent cache is in use, a parent saved earlier in the same uncommitted batch is
        // returned as a one-item list.
        if (Supplier.DEFINITION.equals(entityDefinition) && isParentCacheRequired()) {

            Object lookupValue = attributesOfEntity.get(_lookupAttribute);
            Supplier parentSupplier = _supplierCache.get(lookupValue);
            if (parentSupplier != null) {
                List<Supplier> parentList = new ArrayList<Supplier>();
                parentList.add(parentSupplier);
                return new DefaultObjectList(parentList);
            }
        }
        
        ObjectQuery<? extends Persistent> query = entityDefinition.select();
        if (Supplier.DEFINITION.equals(entityDefinition)) {
            query.setShowLogicalDeletes(true);
            query = query.and(Supplier.RECORD_STATE.isEqualTo(0)
                    .or(Supplier.RECORD_STATE.isEqualTo(2)));
        }

        // Builds a readable filter for messages, such as "Label1 = a, Label2 = b", while adding
        // one condition per attribute to the query.
        for (String attributeOfEntity : attributesOfEntity.keySet()) {
            Object value = attributesOfEntity.get(attributeOfEntity);
            if (msg.length() != 0) {
                msg.append(", ");
            }
            msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel() + " = " + value);
            // A null value matches only null. Other values match case-insensitively.
            if (value == null) {
                query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
            } else {
                query = query.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
            }
        }
        // Industry codes are narrowed by type: "industry" for the primary NAICS attribute and
        // "sic" for the primary SIC attribute.
        if (IndustryCode.DEFINITION.equals(entityDefinition)) {
            if (Supplier.PRIMARY_NAICS.equals(attribute)) {
                query = query.where(IndustryCode.TYPE.isEqualTo("industry"));
            } else if (Supplier.PRIMARY_SIC.equals(attribute)) {
                query = query.where(IndustryCode.TYPE.isEqualTo("sic"));
            }
        }

        ObjectList<? extends Persistent> entityList = query.execute();

        return entityList;
    }

    @Override
    protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
            throws RMException {

        List<Message> errors = new ArrayList<Message>();
        Supplier supplier = (Supplier) object;
        // A Discontinued supplier with a VSM id may not be set back to Active. The error is
        // collected now and thrown only after the object has been populated.
        if ("Discontinued".equals(supplier.getStatus())
                && (supplier.getVsmId() != null && (updateValuesByAttributeName.get(Supplier.STATUS.getName()) != null && ((String) updateValuesByAttributeName
                        .get(Supplier.STATUS.getName())).equals("Active")))) {
            errors.add(MessageVSM.DISCONTINUED_MASTERED_SUPPLIER);
        }
        Boolean approved = supplier.isApproved();
        // An existing supplier with no approved value in the row keeps its current flag. Otherwise
        // the value is defaulted to "N" or normalized.
        if (supplier.getId() != null && updateValuesByAttributeName.get(Supplier.APPROVED.getName()) == null) {
            updateValuesByAttributeName.put(Supplier.APPROVED.getName(), approved);
        } else {
            handleApprovedAttribute(updateValuesByAttributeName);
        }

        if (updateValuesByAttributeName.containsKey(Supplier.FISCAL_YEAR_END.getName())) {
            Object value = updateValuesByAttributeName.remove(Supplier.FISCAL_YEAR_END.getName());
            
            Integer fiscalYearEnd = null;

            // A numeric string is parsed, so "6" gives 6. Other text is matched against the
            // untranslated display text of the attribute's validation values.
            if (value instanceof String) {
                try {
                    fiscalYearEnd = Integer.valueOf((String) value);
                } catch (NumberFormatException nfe) {
                    for (ValidationValue validationValue : Supplier.FISCAL_YEAR_END.getValidationValues()) {
                        if (validationValue.getDisplayValue().getUnTranslatedText().equals(value)) {
                            fiscalYearEnd = (Integer) validationValue.getValue();
                            break;
                        }
                    }
                }
            } else if (value instanceof Integer) {
                fiscalYearEnd = (Integer) value;
            }
            if (fiscalYearEnd != null) {
                boolean validFYE = false;
                for (ValidationValue validationValue : Supplier.FISCAL_YEAR_END.getValidationValues()) {
                    if (fiscalYearEnd.equals(validationValue.getValue())) {
                        validFYE = true;
                        break;
                    }
                }
                // A number that is not one of the validation values is treated as invalid.
                if (!validFYE) {
                    // set to null which will invalidate it below if it existed
                    fiscalYearEnd = null;
                }
            }
            
            // If a value was specified, it must be a valid fiscal year end
            if (value != null && fiscalYearEnd == null) {
                // Invalid fiscal year end value specified
                errors.add(MessageVSM.SPECIFIED_FISCAL_YEAR_END_IS_INVALID_OBJECT.args(value));
            }
            
            updateValuesByAttributeName.put(Supplier.FISCAL_YEAR_END.getName(), fiscalYearEnd);
        }
        
        // Status is mapped to a record state only after the base class has copied the row values
        // in.
        super.populateObject(object, updateValuesByAttributeName);

        populateStatus(supplier);

        // A record state of 2 (Discontinued) also calls activateContactsAndUsers with false for
        // the supplier.
        if (supplier.getRecordState().intValue() == 2) {
            SupplierManager.getInstance().activateContactsAndUsers(supplier, false);
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    // Maps the status, ignoring case. Discontinued gives record state 2, Active and Duplicate give
    // 0, and Deleted gives 1. Any other status leaves the record state unchanged. A missing status
    // becomes Active with state 0.
    private void populateStatus(Supplier supplier) {

        String status = supplier.getStatus();
        if (status != null) {
            if (status.equalsIgnoreCase("Discontinued")) {
                supplier.setRecordState(2);
            } else if (status.equalsIgnoreCase("Active")) {
                supplier.setRecordState(0);
            } else if (status.equalsIgnoreCase("Duplicate")) {
                supplier.setRecordState(0);
            } else if (status.equalsIgnoreCase("Deleted")) {
                supplier.setRecordState(1);
            }
        } else {
            supplier.setStatus("Active");
            supplier.setRecordState(0);
        }
        
    }

    @Override
    protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate) throws RMException {
        String key = super.doCreateOrUpdate(object, isCreateOrUpdate);
        // Saved suppliers are cached by their lookup value, so later rows in the same batch can
        // find them through findObject and findEntity.
        if ((key != null) && (object instanceof Supplier) && isParentCacheRequired()) {
            _supplierCache.put(object.getValue(_lookupAttribute), (Supplier) object);
        }
        return key;
    }
    
    // Processes each cached supplier, commits the batch, and then indexes the suppliers and their
    // primary contacts when indexing is on. Finally it queues the committed rows for data source
    // rules if any are active.
    protected void onPostBatchCommit(List<UploadRow> committedRows) throws PersistenceException {
        
        if (_supplierCache.size() > 0) {
            
            EnterpriseSolrSearchServer indexServer = EnterpriseSolrSearchServer.getInstance();
            boolean indexEnabledForSupplier = indexServer.isSearchIndexEnabled(_bod);
            boolean indexEnabledForUser = indexServer.isSearchIndexEnabled(ApplicationUser.DEFINITION);
            List<ApplicationUser> indexableContacts = new ArrayList<ApplicationUser>();
            
            for (Supplier s : _supplierCache.values()) {
                ApplicationUser primaryContact = s.getPrimaryContact();
                if (primaryContact != null && indexEnabledForUser) {
                    indexableContacts.add(primaryContact);
                }
                DataSourceProcessorManager.getInstance().processSupplier(s, false, false);
            }

            // The commit follows processing, so changes made by processSupplier are included in
            // it.
            PersistenceService.batchCommit();

            try {
                if (indexEnabledForSupplier) {
                    indexServer.addOrUpdateDocuments(_supplierCache.values());
                }
                if (indexableContacts.size() > 0) {
                    indexServer.addOrUpdateDocuments(indexableContacts);
                    indexableContacts.clear();
                }
            } catch (Exception e) {
                s_log.error("Error while indexing suppliers", e);
                // On an indexing failure the method logs the error and returns here. The cache is
                // not cleared and no rows are queued for rules.
                return;
            }

            _supplierCache.clear();
        }
        
        if (_dsHasActiveRules) {
            _ruleProcessor.setDataSource(_dataSource);
            _ruleProcessor.writeToDataSourceRuleProcessDataQueue(committedRows);
        }
    }
    
    // Reloads the data source by id, so the next transaction works with a fresh instance.
    protected void reInitForNextTransaction() throws PersistenceException {
        _dataSource = DataSource.findByKey(_dsId);
    }
    
    protected void onUploadRowRollback() {
        // Suppliers in the cache were rolled back, so they must not be found again as saved rows
        // or parents.
        _supplierCache.clear();
        try {
            _dataSource = DataSource.findByKey(_dsId);
        } catch (PersistenceException e) {
            s_log.error("Failed to refresh data source after batch batch rollback", e);
        }
    }
    
    // The cache is used only when batch commits are on and a lookup attribute is known to key it.
    private boolean isParentCacheRequired() {
        if (_enableBatchCommits && _lookupAttribute != null) {
            return true;
        } else {
            return false;
        }
    }
}

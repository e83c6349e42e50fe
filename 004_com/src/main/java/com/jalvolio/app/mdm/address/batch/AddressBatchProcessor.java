/*
 * Imports address rows from a batch upload, links each to a supplier of the upload's data source,
 * and passes the affected suppliers on after each batch commit. upload lets one address job run at
 * a time across all instances through a static counter. It then sets per-job state with init and
 * initAddressUpload before the inherited row loop runs. During that loop the overridden hooks turn
 * country and state values into entity references, limit supplier and address lookups to the data
 * source id, check the address type and refuse to move an address to another supplier. An address
 * cache, keyed by lookup values, is filled by doCreateOrUpdate, read by findObject, drained by
 * onPostBatchCommit and emptied by onUploadRowRollback.
 */
package com.jalvolio.app.mdm.address.batch;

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
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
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

/**
 * Handles the processing of batch imports of Addresses
 *
 */
public class AddressBatchProcessor extends ObjectBasedBatchProcessor
{
    /**
     * Id of the upload's data source, set in init. Supplier queries, address queries and lookup
     * values are all limited to it.
     */
    private long _dataSourceId;
    /**
     * Loaded once per instance. Its keys are the address type codes that validateObject accepts.
     */
    private Map<String, Reference> _addressTypesRefMap;
    /**
     * Addresses written in the current batch, keyed by the row's lookup-value map. Maps compare by
     * content, so a later row with equal lookup values gets the same entry.
     */
    private Map<Object, Address> _addressCache = null;
    /**
     * Lookup attribute path with a Supplier-typed step. It is found on the first call to
     * getLookupValuesByAttributeName and kept for later rows.
     */
    private Attribute _supplierLookupAttribute = null;

    /**
     * -1 means no address upload is running. upload raises it to 0 for the job it admits and
     * lowers it again in its finally block.
     */
    private static int _addressBatchJobCount = -1;

    /**
     * Defaults only. initAddressUpload overwrites both flags from the upload definition for each
     * job.
     */
    private boolean _enableFieldTracking = true;
    private boolean _enableFieldDetailTracking = false;

    /**
     * Replaces the address cache with a new empty map on every call. A batchSize of 0 or less
     * leaves the inherited batch-update settings unchanged.
     */
    protected void init(DataSource ds, int batchSize)
    {
        if (_addressTypesRefMap == null)
        {
            _addressTypesRefMap = Reference.getReferenceMap("address_type");
        }

        if (ds != null)
        {
            _dataSourceId = ds.getId();
        }

        if (batchSize > 0)
        {
            setSupportBatchUpdates(true);
            setBatchSize(batchSize);
        }

        _addressCache = new HashMap<>();
    }

    public Message getName()
    {
        return MessageVSM.SUPPLIER_ADDRESS_BATCH_PROCESSOR;
    }

    public BatchUploadDefinitionForm createUploadDefinitionForm()
    {
        return new AddressBatchUploadDefinitionForm();
    }

    @Override
    public void upload(BatchUpload batchUpload) throws UploadException
    {
        // The check and the increment of the counter are made under the class-wide lock, so a
        // second upload cannot pass the check before the first increments. A value of -1 means no
        // address upload is running, and any value of 0 or more rejects the new job.
        synchronized (AddressBatchProcessor.class)
        {
            if(_addressBatchJobCount >= 0)
            {
                throw new UploadException(MessageVSM.BATCHUPLOAD_JOB_SUBMIT_ERROR);
            }
            else if(BatchJobUtil.isDataSourceRulesJobRunning())
            {
                throw new UploadException(MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR);
            }
            _addressBatchJobCount++;
        }

        // The try starts only after the counter was raised, so the finally lowers it exactly once,
        // even when validation or the upload throws, and a failed job does not block later ones.
        try
        {
            DataSource ds = (DataSource)batchUpload.getUploadDefinition().getDataSource();
            validateDataSource(ds);

            // Passing 100 turns on batch updates, so rows are written in batches of 100.
            init(ds, 100);
            PersistenceService.enableThreadLocalCache();

            BatchUploadDefinition uploadDefinition = (BatchUploadDefinition)batchUpload.getUploadDefinition();
            // Must run before super.upload, because it pushes the field-tracking flag to the
            // superclass that the row loop uses.
            initAddressUpload(uploadDefinition);

            super.upload(batchUpload);

        }
        finally
        {
            PersistenceService.clearThreadLocalCache();
            if (_addressCache != null)
            {
                _addressCache.clear();
            }
            synchronized (AddressBatchProcessor.class)
            {
                _addressBatchJobCount--;
            }
        }
    }

    /**
     * A null flag in the definition falls back to the field defaults: detail tracking off, field
     * tracking on. Only field tracking goes to the superclass; detail tracking is read through
     * isFieldDetailTrackingEnabled.
     */
    protected void initAddressUpload(BatchUploadDefinition uploadDefinition)
    {
        if(uploadDefinition.isEnableFieldDetailTracking() != null)
        {
            _enableFieldDetailTracking = uploadDefinition.isEnableFieldDetailTracking();
        }
        else
        {
            _enableFieldDetailTracking = false;
        }

        if(uploadDefinition.isEnableFieldTracking() != null)
        {
            _enableFieldTracking = uploadDefinition.isEnableFieldTracking();
        }
        else
        {
            _enableFieldTracking = true;
        }
        setEnableFieldTracking(_enableFieldTracking);
    }

    protected boolean isFieldDetailTrackingEnabled()
    {
        return _enableFieldDetailTracking;
    }

    /**
     * Called before init, so a missing data source stops the job before any state or cache is set
     * up.
     */
    protected void validateDataSource(DataSource ds) throws UploadException
    {
        if(ds == null)
        {
            //data source must be specified for batchupload data processing
            throw new UploadException(MessageVSM.DATA_SOURCE_MUST_BE_SPECIFIED_FOR_BATCHUPALOD_DATA_PROCESSING.
                    args(Address.DEFINITION.getName()));
        }
    }

    /**
     * The supplier company name and data source app id columns are marked "lookup". The state
     * column holds a state short name and the country column a country code, and
     * getValuesByAttributeName turns both into entity references.
     */
    public List<BatchUploadColumnDefinition> getDefaultColumns()
    {
        List<BatchUploadColumnDefinition> columns = new ArrayList<>();
        addColumn(columns, Supplier.COMPANY_NAME.getFormLabel().getTranslatedText(), Address.supplier().companyName(), "lookup");
        addColumn(columns, Address.TYPE.getFormLabel().getTranslatedText(), Address.TYPE);
        addColumn(columns, Address.STREET1.getFormLabel().getTranslatedText(), Address.STREET1);
        addColumn(columns, Address.STREET2.getFormLabel().getTranslatedText(), Address.STREET2);
        addColumn(columns, Address.CITY.getFormLabel().getTranslatedText(), Address.CITY);
        addColumn(columns, Address.STATE.getFormLabel().getTranslatedText(), Address.state().shortName());
        addColumn(columns, Address.country().countryCode().getFormLabel().getTranslatedText(), Address.country().countryCode());
        addColumn(columns, Address.POSTAL_CODE.getFormLabel().getTranslatedText(), Address.POSTAL_CODE);
        addColumn(columns, Address.DATA_SOURCE_APP_ID.getFormLabel().getTranslatedText(), Address.DATA_SOURCE_APP_ID, "lookup");

        return columns;
    }

    /**
     * Example: a row with country code CA and state short name ON. The code key is replaced by
     * Country.getCountry("CA"), the short-name key is removed, and the state key is set to
     * State.getState(country, "ON"). A full state name, if present, wins over the short name.
     */
    @Override
    protected void getValuesByAttributeName() throws RMException
    {
        super.getValuesByAttributeName();
        HashMap<String, Object> updateValues = getUpdateValuesByAttributeName();
        String countryCode = (String)updateValues.get(Address.country().countryCode().getFullName());
        Country country = null;
        if (countryCode != null)
        {
            country = Country.getCountry(countryCode);
            updateValues.remove(Address.country().countryCode().getFullName());
            updateValues.put(Address.country().getFullName(), country);
        }
        String stateName = (String) updateValues.get(Address.state().name().getFullName());
        if (stateName == null)
        {
            stateName = (String) updateValues.get(Address.state().shortName().getFullName());
            if (stateName != null)
            {
                updateValues.remove(Address.state().shortName().getFullName());
            }
        }
        else
        {
            updateValues.remove(Address.state().name().getFullName());
        }
        // Runs even when no country or state was given, passing nulls to getState.
        State state = State.getState(country, stateName);
        if (state != null)
        {
            updateValues.put(Address.state().getFullName(), state);
        }
        else
        {
            // The state key is always written, so a row whose state does not resolve sets the
            // address state to null.
            updateValues.put(Address.state().getFullName(), null);
        }
    }

    @Override
    protected HashMap<String, Object> getLookupValuesByAttributeName()
    {
        HashMap<String, Object> lookupValues = super.getLookupValuesByAttributeName();

        // The search only runs while no matching path has been found. If no lookup path has a
        // Supplier step, it repeats on every call.
        if(_supplierLookupAttribute == null)
        {
            List<Attribute> lookupAttributes = super.getLookupAttributes();
            for(Attribute att : lookupAttributes)
            {
                if(!(att instanceof AttributePath))
                {
                    continue;
                }

                for(Attribute subAttribute : ((AttributePath)att).getAttributes())
                {
                    if(ObjectUtil.equals(subAttribute.getType(), Supplier.DEFINITION))
                    {
                        _supplierLookupAttribute = att;
                        break;
                    }
                }

            }
        }

        if(lookupValues != null && lookupValues.get(_supplierLookupAttribute) != null)
        {
            // The key is built from the untranslated supplier object name in lower case, a dot,
            // and the data source attribute name. It adds the data source id to the lookup values
            // whenever a supplier lookup value is present.
            String supplierObjectName = Supplier.DEFINITION.getName().getUnTranslatedText().toLowerCase();
            lookupValues.put(supplierObjectName + "." + Supplier.DATA_SOURCE.getName(), _dataSourceId);
        }

        return lookupValues;
    }

    /**
     * Rejects a null address type, or one missing from the address_type reference map, and names
     * the bad value in the message.
     */
    @Override
    protected void validateObject(Persistent object) throws ValidationException
    {
        Address address = (Address) object;

        String type = address.getType();
        Reference reference = type == null ? null : _addressTypesRefMap.get(type);
        if(reference == null)
        {
            throw new ValidationException(MessageVSM.INVALID_ADDRESS_TYPE.args(type));
        }
    }

    /**
     * Lets the superclass resolve the related entity first. For a supplier, an address that
     * already has a different supplier is rejected, while an address with no supplier yet is
     * accepted.
     */
    @Override
    protected Object processRelatedEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean createEntity) throws RMException
    {
        Object obj = super.processRelatedEntity(attribute, attributesOfEntity, entityDefinition, object, updateValuesByAttributeName, createEntity);
        if (Supplier.DEFINITION.equals(entityDefinition))
        {
            if (((Address) object).getSupplier() != null && !ObjectUtil.equals(((Address) object).getSupplier(),obj))
            { throw new ValidationException(MessageVSM.ADDRESSES_CAN_NOT_MOVE_TO_DIFFERENT_SUPPLIER.args(((Address) object).getSupplier().toDisplay(), ((Address) object).toDisplay(), ((Address) object).getType())); }
        }
        return obj;
    }

    /**
     * For suppliers, each lookup attribute adds a condition: null values match nulls, other values
     * match without regard to case. msg gathers "label = value" pairs separated by commas for use
     * in messages. Other entity types go to the superclass.
     */
    @Override
    protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg)
    {
        if (Supplier.DEFINITION.equals(entityDefinition))
        {
            ObjectQuery<? extends Persistent> query = entityDefinition.select();
            for (String attributeOfEntity : attributesOfEntity.keySet())
            {
                Object value = attributesOfEntity.get(attributeOfEntity);
                if (msg.length() != 0)
                {
                    msg.append(", ");
                }
                msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel() + " = " + value);
                if (value == null)
                {
                    query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
                }
                else
                {
                    query = query.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
                    // Includes logically deleted suppliers, but only those with record state 0 or
                    // 2. This filter is added only for non-null values.
                    query.setShowLogicalDeletes(true);
                    query = query.and(Supplier.RECORD_STATE.isEqualTo(0).or(
                            Supplier.RECORD_STATE.isEqualTo(2)));
                }
            }

            // Limits suppliers to the upload's data source, so equal company names in other data
            // sources do not match.
            query = query.and(Supplier.dataSource().id().isEqualTo(_dataSourceId));

            ObjectList<? extends Persistent> entityList = query.execute();
            return entityList;
        }
        return super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
    }

    @Override
    public BusinessObjectDefinition getBusinessObjectDefinition()
    {
        return Address.DEFINITION;
    }

    /**
     * Caches the address under the current row's lookup values after the superclass writes it. A
     * later row in the same batch with equal lookup values then gets this object from findObject
     * instead of querying for uncommitted data.
     */
    @Override
    protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate) throws RMException
    {
        String key = super.doCreateOrUpdate(object, isCreateOrUpdate);
        _addressCache.put(getLookupValuesByAttributeName(), (Address)object);
        return key;
    }

    @Override
    protected Persistent findObject(ObjectQuery<Persistent> query) throws RMException
    {
        HashMap<String, Object> lookupValuesByAttributeName = getLookupValuesByAttributeName();

        // A cache hit skips the query entirely, including the data source condition added below.
        if(_addressCache.get(lookupValuesByAttributeName) != null)
        {
            return _addressCache.get(lookupValuesByAttributeName);
        }
        query = query.and(Address.supplier().dataSource().isEqualTo(_dataSourceId));
        return super.findObject(query);
    }

    /**
     * A supplier with a VSM id whose legal or PO box address is one of the cached addresses is
     * processed at once. Suppliers of the other cached addresses are gathered in a HashSet and
     * written to the queue. Only after that does the batch commit and the cache clear.
     */
    protected void onPostBatchCommit(List<UploadRow> committedRows) throws PersistenceException
    {
        Set<Supplier> syncSuppliers = new HashSet<Supplier>();
        for(Address address : _addressCache.values())
        {
            Supplier supplier = address.getSupplier();
            if(supplier.getVsmId() != null && (ObjectUtil.equals(address, supplier.getLegalAddress()) || ObjectUtil.equals(address, supplier.getPoboxAddress())))
            {
                DataSourceProcessorManager.getInstance().processSupplier(supplier, false, false);
            }
            else
            {
                syncSuppliers.add(supplier);
            }
        }

        for(Supplier supplier : syncSuppliers)
        {
            DataSourceProcessorManager.getInstance().writToQueue(supplier);
        }

        PersistenceService.batchCommit();
        _addressCache.clear();
    }

    /**
     * Empties the cache so that findObject does not return addresses from the rolled-back work and
     * onPostBatchCommit does not pass them on.
     */
    protected void onUploadRowRollback()
    {
        _addressCache.clear();
    }
}

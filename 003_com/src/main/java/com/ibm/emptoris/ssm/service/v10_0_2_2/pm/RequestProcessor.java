package com.ibm.emptoris.ssm.service.v10_0_2_2.pm;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.RequestSupplierIdentifier;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.enumeration.RequestSaveAs;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.RequestKey;
import com.jalvolio.app.mdm.request.action.LinkContractToRequestAction;
import com.jalvolio.app.mdm.request.action.LinkSourcingEventToRequestAction;
import com.jalvolio.app.mdm.request.batch.RequestBatchProcessor;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web service type processor for the Request object.
 *
 */
public class RequestProcessor extends WebServiceProcessor {


    /**
     * {@inheritDoc}
     *
     * @param key
     *            initial Request key for the service operation. This is the
     *            parameter passed into each service operation.
     */
    public RequestProcessor(RequestKey key) throws RMException {
        super(Request.DEFINITION, key);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() {
        return _wsFromProcessor;
    }


    /**
     * Processor for add and update operations based on the batch upload functionality.
     * 
     */
    private class RequestServiceBatchProcessor extends RequestBatchProcessor implements
        WebServiceBatchUpload {

        // Keys from the web-service type and the resolved Supplier objects
        private Map<RequestSupplierIdentifier, Supplier> _suppliers;


        /**
         * {@inheritDoc} Do not allow null fields to override existing values.
         */
        protected RequestServiceBatchProcessor() {
            this(true);
        }


        /**
         * {@inheritDoc}
         * 
         * @param ignoreNullFields
         *            true if null fields should NOT override existing values
         */
        protected RequestServiceBatchProcessor(boolean ignoreNullFields) {

            // This sets the flag on the enclosing RequestProcessor, so validate, processSuppliers
            // and the post-upload links all read the same setting.
            RequestProcessor.this.setIgnoreNullFields(ignoreNullFields);
            setBusinessObjectDefinition((BusinessObjectDefinition<?>) MetadataManager.getInstance()
                .getType(RequestProcessor.this.getBusinessObjectDefinitionClassName()));
        }


        /**
         * {@inheritDoc}
         */
        @Override
        protected Persistent getObject(Map<String, Object> allAttributes, BusinessObjectDefinition<?> objectDefinition,
            String attributeBaseName, boolean showAllRecordStates) {

            // Allow a pre-defined instance to be used. When this processor is used for inserts, there
            // can be only one object (inserts will not resolve to an existing instance). However for
            // updates, we want to try and resolve to the instance found during authorization to avoid
            // leaving an un-needed instance in the session cache.
            if (attributeBaseName != null && allAttributes.containsKey(attributeBaseName))
                return (Persistent) allAttributes.get(attributeBaseName);

            // No instance was supplied under this name, so fall back to the inherited lookup.
            return super.getObject(allAttributes, objectDefinition, attributeBaseName, showAllRecordStates);
        }


        /**
         * {@inheritDoc}
         */
        @Override
        protected void performDataAction(DataAction action, Persistent object) throws RMException,
            ValidationException {

            super.performDataAction(action, object);
        }


        /**
         * {@inheritDoc}
         * 
         * @see RequestProcessor#performUpload
         */
        @Override
        public Long uploadRow() throws RMException {

            // The row is built by the enclosing processor from this batch processor's columns and
            // lookup attributes.
            return RequestProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void uploadRow(ServiceUploadRow row) throws UploadRowErrorException, UploadRowSkippedException {

            // There is a single record being processed - use the "expedited" route for
            // the uploadObject to short-cut the batch processing lifecycle
            setBatchSize(2);
            // The batch size is set to 2 before the inherited upload runs, so this single row
            // takes the expedited path through uploadObject.
            super.uploadRow(row);
        }


        /**
         * @see com.jalvolio.app.mdm.request.batch.RequestBatchProcessor#validate()
         */
        @Override
        public void validate()
            throws RMException {

            // Validate Suppliers
            List<RequestSupplierIdentifier> suppliers = ((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getSuppliers();
            // Maps Supplier id to the first non-primary identifier that resolved to it, so a
            // duplicate can be reported with both identifiers.
            Map<Long, RequestSupplierIdentifier> requestSupplierKeys = new HashMap<Long, RequestSupplierIdentifier>();
            // When the payload carries no supplier list, _suppliers stays null. processSuppliers
            // treats that as "suppliers not given" rather than "no suppliers".
            if (suppliers != null) {

                // @formatter:off
                // Collect the Suppliers into a map. Fail validation if:
                //  - multiple primary suppliers were found
                //  - a non-primary supplier is not from the Master data source
                //  - the same supplier is referenced by more than one non-primary identifier
                // @formatter:on
                _suppliers = new HashMap<RequestSupplierIdentifier, Supplier>();
                boolean foundPrimary = false;

                for (RequestSupplierIdentifier supplier : suppliers) {

                    if (supplier.getDataSource() == null) {
                        supplier.setDataSource(new DataSourceKey("Master"));
                    }

                    // A non-primary supplier must come from the Master data source. Because a
                    // missing data source was just defaulted to Master, an identifier with no data
                    // source always passes this check. Primary suppliers may come from any data
                    // source.
                    if (!supplier.isPrimary() && !"Master".equals(((DataSource) supplier.getDataSource().resolve(false)).getName()))
                        throw new RMException(MessageWS.DATASOURCE_NOT_MASTER_SUPPLIER_ERROR);

                    // Make sure the supplier object actually exists.
                    Supplier mdmSupplier = null;
                    try {
                        mdmSupplier = (Supplier) supplier.resolve(false);
                        
                        //make sure only one request supplier exists for the same supplier
                        if (!supplier.isPrimary()) {
                            // Duplicates are tracked by resolved Supplier id, not by identifier.
                            // Two different non-primary identifiers that resolve to the same
                            // Supplier fail here. The primary supplier is not tracked, so it may
                            // be the same Supplier as a non-primary one.
                            if (requestSupplierKeys.containsKey(mdmSupplier.getId()))
                                throw new RMException(MessageWS.SAME_SUPPLIER_ERROR.args(
                                                                                            supplier.getKeyIdentifier(),
                                                                                            requestSupplierKeys.get(mdmSupplier.getId()).getKeyIdentifier(),
                                                                                            mdmSupplier.toDisplay()));
                            
                           requestSupplierKeys.put(mdmSupplier.getId(), supplier);
                        }   
                        
                        _suppliers.put(supplier, mdmSupplier);                        
                    }
                    catch (RMException rme) {

                        // Any RMException raised inside the try is reported as a missing Supplier
                        // for this identifier, with the original exception attached as the cause.
                        throw new RMException(
                            MessageWS.OBJECT_DOESNT_EXISTS_ERROR.args(Supplier.DEFINITION.getSimpleName(),
                                supplier.getKeyIdentifier()), rme);
                    }

                    // This check runs only after the identifier has resolved, so a second primary
                    // is reported only if it names an existing Supplier.
                    if (foundPrimary && supplier.isPrimary()) 
                        throw new RMException(MessageWS.SINGLE_PRIMARY_SUPPLIER_ALLOWED);

                    if (supplier.isPrimary()) 
                        foundPrimary = true;

                }
            }
            
            // Contract
            if (!ObjectUtil.equals(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType(),"Contract") &&
                ((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getContract() != null)
                throw new RMException(MessageWS.CONTRACT_REQUIRES_CONTRACT_TYPE.args(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType()));
            
            // Sourcing Event
            if (!ObjectUtil.equals(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType(),"Sourcing Event") &&
                ((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getSourcingEventCode() != null)
                throw new RMException(MessageWS.SOURCING_EVENT_REQUIRES_SOURCING_TYPE.args(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType()));
                
        }
        

        /**
         * {@inheritDoc}
         */
        @Override
        protected void processCollectionAttributes(HashMap<String, BatchUploadColumnDefinition> collectionAttributes,
                                                   Persistent objectToImport) throws UploadRowErrorException {

            super.processCollectionAttributes(collectionAttributes, objectToImport);

            Request request = (Request) objectToImport;
            try {

                // Suppliers are processed after the inherited collection handling. Any failure is
                // turned into a row error that names the REQUEST_SUPPLIERS attribute.
                processSuppliers(request);
            }
            catch (RMException rme) {

                throw new UploadRowErrorException(
                    new RMException(
                        MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(getBusinessObjectDefinition().getSimpleName(),
                            Request.REQUEST_SUPPLIERS.getType().getSimpleName(), "",
                            Request.REQUEST_SUPPLIERS.getName()), rme));
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        protected void processAdditionalAttributesPostUpload(UploadRow row) throws RMException {

            super.processAdditionalAttributesPostUpload(row);

            Request request = (Request) getCreatedOrUpdatedObject();

            // Process Contract
            if (ObjectUtil.equals(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType(),"Contract") &&
                (((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getContract() != null || !RequestProcessor.this.isIgnoreNullFields())) {
                
                // The contract link is validated only for Contract-type requests, and only when a
                // contract was sent or nulls replace existing values. In replacement mode, a
                // missing contract is still validated, as a clear.
                validateDataAction(new LinkContractToRequestAction(),request);
            }
            
            // Process Sourcing Event 
            if (ObjectUtil.equals(((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getType(),"Sourcing Event") &&
                (((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getSourcingEventCode() != null || !RequestProcessor.this.isIgnoreNullFields())) {    
                
                // Same rule as the contract link, applied to Sourcing Event requests and the
                // sourcing event code.
                validateDataAction(new LinkSourcingEventToRequestAction(),request);               
            }
            
        }


        /**
         * Add/Remove Request Suppliers based on the primary and non-primary suppliers.
         * 
         * @param request
         */
        protected void processSuppliers(Request request) throws RMException {

            // If "clean" processor and _suppliers isn't set, short-cut
            if (!RequestProcessor.this.isCreate() && RequestProcessor.this.isIgnoreNullFields() && _suppliers == null)
                return;

            // Reset the Supplier on the Request
            request.setSupplier(null);

            // Get RequestSuppliers from database and compare with payload to see if anything's changed
            Map<RequestSupplier, Supplier> suppliersToRemove = new HashMap<RequestSupplier, Supplier>();
            // Every stored RequestSupplier that has no matching non-primary entry in the payload
            // is scheduled for removal. When _suppliers is null, which happens on create or when
            // nulls replace values, all stored suppliers are removed. A primary entry never counts
            // as a match.
            for (RequestSupplier requestSupplier : request.getRequestSuppliers()) {

                boolean found = false;
                if (_suppliers != null) {

                    // Check if the web service identifier equals the
                    // supplier found in the database
                    for (Map.Entry<RequestSupplierIdentifier, Supplier> entry : _suppliers.entrySet()) {

                        if (!entry.getKey().isPrimary() &&
                            ObjectUtil.equals(entry.getValue(), requestSupplier.getSupplier())) {

                            // This supplier was found
                            found = true;
                            break;
                        }
                    }
                }

                if (!found)
                    suppliersToRemove.put(requestSupplier, requestSupplier.getSupplier());

            }

        
            // The remove action runs only when something was actually dropped, so a payload that
            // repeats the stored suppliers removes nothing.
            if (suppliersToRemove.size() > 0) {
                // Remove existing suppliers that were not requested as non-primary suppliers in the payload
                RemoveSuppliersFromRequestAction removeAction = new RemoveSuppliersFromRequestAction();
                removeAction.setRequest(request);
                removeAction.setSuppliers(new ArrayList<Supplier>(suppliersToRemove.values()));
                performDataAction(removeAction, request);

                // Remove the suppliers from the Request
                request.getRequestSuppliers().removeAll(suppliersToRemove.keySet());
            }


            // Set the primary supplier and add any non-primary suppliers
            if (_suppliers != null && _suppliers.values().size() > 0) {

                AddSuppliersToRequestAction addAction = new AddSuppliersToRequestAction();
                addAction.setRequest(request);
                List<Supplier> nonPrimaries = new ArrayList<Supplier>();
                for (Map.Entry<RequestSupplierIdentifier, Supplier> entry : _suppliers.entrySet()) {

                    // Validation allows at most one primary, so the primary supplier is set at
                    // most once. The add action still runs when only a primary was given, with an
                    // empty list.
                    if (entry.getKey().isPrimary())
                        request.setSupplier(entry.getValue());
                    else
                        nonPrimaries.add(entry.getValue());
                }

                addAction.setSuppliers(nonPrimaries);
                performDataAction(addAction, request);
            }
        }


        /**
         * Replaces the {@link ApplicationUser} value for Assigned User with the user's name as a {@link String}.
         */
        @Override
        protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
            // Assigned User arrives as an ApplicationUser. It is replaced by the user's name under
            // s_assignedUserNameKey before validation, and a null user becomes a null name. When
            // the key is absent, nothing is added.
            final String key = Request.ASSIGNED_USER.getFullName();

            if (getUpdateValuesByAttributeName().containsKey(key)) {
                ApplicationUser user = (ApplicationUser) getUpdateValuesByAttributeName().remove(key);
                getUpdateValuesByAttributeName().put(s_assignedUserNameKey,
                    (user == null) ? null : user.getUsername());
            }

            super.validateCreateOrUpdate(isCreateOrUpdate);
        }

    }


    /**
     * Hides the batch upload attributes of {@link RequestBatchProcessor#getBatchUploadAttributesToHide()} and the
     * audit attributes, but keeps Contract and Sourcing Event Code visible.
     * 
     * @return the hidden attributes
     * 
     */
    @Override
    protected List<Attribute> getHiddenAttributes() {

        // The inherited list is filled on the first call only and then reused. Contract and
        // Sourcing Event Code are removed after all additions, so they stay visible even if the
        // batch-upload hide list names them.
        if (super.getHiddenAttributes().isEmpty()) {
            for (String attributeName : RequestBatchProcessor.getBatchUploadAttributesToHide())
                super.getHiddenAttributes().add(Request.DEFINITION.getAttribute(attributeName));

            super.getHiddenAttributes().add(Request.CREATED_BY);
            super.getHiddenAttributes().add(Request.CREATION_DATE);
            super.getHiddenAttributes().add(Request.MODIFICATION_DATE);
            super.getHiddenAttributes().add(Request.RECORD_STATE);
            super.getHiddenAttributes().remove(Request.CONTRACT);
            super.getHiddenAttributes().remove(Request.SOURCING_EVENT_CODE);
        }

        return super.getHiddenAttributes();
    }


    /**
     * Set the Request Id.
     * 
     */
    @Override
    protected void addKeyAttributes() {

        addAttributeValue(Request.ID,
            ((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) getBusinessObjectKey()).getInternalId(), true);
    }


    /**
     * Persist a new instance of the Request object. The Request's {@link Request#SUBMITTED} flag is set from the
     * {@code saveAs} argument.
     * 
     * @param saveAs
     *            indicate how the Request should be saved
     * @return internal identifier of the newly persisted Request instance
     * @throws RMException
     *             if an error occurs
     */
    public Long create(final String saveAs) throws RMException {
        // Authorization is checked before any attribute values are recorded.
        authorized4Create();
        addAttributeValue(Request.SUBMITTED, RequestSaveAs.convertToBusinessObjectValue(saveAs), false);
        // Create always ignores null fields.
        return new RequestServiceBatchProcessor(true).uploadRow();
    }


    /**
     * Persist an instance of the Request object. If the {@code ignoreNullFields} argument is true, null values will
     * NOT overwrite existing attribute values.
     * <p>
     * 
     * The Request key is updated with the type of the persisted instance if it is null. If ignoring null fields and the
     * {@code saveAs} argument is null or empty, the Request's {@link Request#SUBMITTED} flag will remain unchanged;
     * otherwise it is set from the {@code saveAs} argument.
     * 
     * @param ignoreNullFields
     *            true if nulls should not overwrite existing values; false if replacement behavior should be used
     * @param saveAs
     *            indicate how the Request should be saved
     * @throws RMException
     *             if the instance can not be resolved or persisted
     */
    public void update(final boolean ignoreNullFields, final String saveAs) throws RMException {

        try {
            // A Request that cannot be resolved is reported as an update failure for the Request
            // type.
            final Request pmRequest = (Request) getBusinessObjectKey().resolve(false);

            if (ignoreNullFields) {

                // Merge behaviors
                // ---------------------------------
                // 1. Keep the existing value for null fields (DO NOT "null out" existing values)
                // 2. Keep the existing value for Submitted iff the value of saveAs is null or empty

                if (((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) getBusinessObjectKey()).getType() == null)
                    ((com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Request) getBusinessObjectKey()).setType(pmRequest.getType());

                // Recording an explicit null marks Submitted as already set, so the saveAs
                // conversion below is skipped. Because nulls are ignored in this mode, the stored
                // flag stays unchanged.
                if (StringUtil.isEmptyString(saveAs))
                    addAttributeValue(Request.SUBMITTED, null, false);
            }

            // Set the Submitted flag from saveAs unless it is already set
            if (!getAttributeValues().containsKey(Request.SUBMITTED))
                addAttributeValue(Request.SUBMITTED, RequestSaveAs.convertToBusinessObjectValue(saveAs), false);
        }
        catch (RMException rme) {

            throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Request.DEFINITION.getSimpleName()), rme);
        }

        // The upload runs outside the try, so its errors are not wrapped in the update-failure
        // message. When nulls are ignored and the key had no type, the key now carries the stored
        // type, so the Contract and Sourcing Event checks in validate use it.
        new RequestServiceBatchProcessor(ignoreNullFields).uploadRow();
    }


    /**
     * Use {@link RequestServiceBatchProcessor} to delete a Request with the Delete data-action, unless it is
     * already deleted.
     * 
     * @see RequestBatchProcessor#performDataAction(DataAction, Persistent)
     */
    public void delete() throws RMException {

        final Request request = (Request) getBusinessObjectKey().resolve(true);

        // An already deleted Request is left alone, so repeating a delete has no effect.
        if (!request.isDeleted())
            new RequestServiceBatchProcessor().performDataAction(
                Request.DEFINITION.createDataAction(DeleteAction.class), request);
    }
}

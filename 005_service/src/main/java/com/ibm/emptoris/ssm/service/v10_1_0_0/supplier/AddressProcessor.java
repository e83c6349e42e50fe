package com.ibm.emptoris.ssm.service.v10_1_0_0.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.AddressCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.SupplierAddressCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.PersistentResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierAddressResults;
import com.jalvolio.app.mdm.address.action.DeleteAddressAction;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.List;

/**
 * Manipulates Address data within the supplier context.
 */
public class AddressProcessor extends WebServiceProcessor {
    private DataSource _dataSource;

    // The supplier the processed addresses belong to, if known.
    private Supplier _supplier;

    /**
     * @param supplier
     * @param dataSource
     * @param isCreate
     * @param ignoreNullFields
     */
    public AddressProcessor(Supplier supplier, DataSource dataSource, boolean isCreate, boolean ignoreNullFields) {
        super(Address.DEFINITION);
        _dataSource = dataSource;
        _supplier = supplier;
        setIgnoreNullFields(ignoreNullFields);
        setIsCreate(isCreate);
    }

    /**
     * Creates a processor without a supplier or data source.
     * @param isCreate
     * @param ignoreNullFields
     */
    public AddressProcessor(boolean isCreate, boolean ignoreNullFields) {
        super(Address.DEFINITION);
        _dataSource = null;
        _supplier = null;
        setIgnoreNullFields(ignoreNullFields);
        setIsCreate(isCreate);
    }

    /**
     * Gets the type of the address.
     * @param address
     * @return getType
     */
    private String getType(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address) {
        if (address instanceof POBoxAddress) {
            return "pobox";
        }
        // Any non PO box address is cast to StreetAddress, so another Address subtype would throw
        // ClassCastException; a null street type defaults to "legal".
        return (((StreetAddress) address).getType() != null) ? ((StreetAddress) address).getType() : "legal";
    }

    /**
     * Updates one or more addresses for a supplier; create and update are combined.
     * 
     * @param addresses The addresses to update
     * @throws RMException 
     */
    public void update(List<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address> addresses)
            throws RMException {
        AddressServiceProcessor processor = new AddressServiceProcessor(this);
        processor.update(addresses);
    }

    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() {
        // Created once and then reused for the life of this processor.
        if (_wsFromProcessor == null) {
            _wsFromProcessor = new AddressServiceForm();
        }
        return _wsFromProcessor;
    }

    /**
     * Creates the supplied address
     * @param supplier
     * @param address
     * @return long
     * @throws RMException
     */

    public long create(SupplierKey supplier, com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address)
            throws RMException {
        validateParameterNotNull(supplier, new Message("supplier"));
        validateParameterNotNull(address, new Message("address"));

        // Sets the supplier that updateinBatchMode later reprocesses, so it must be resolved
        // before that call.
        _supplier = (Supplier) supplier.resolve(false);
        SupplierAddressKey supplierAddress = new SupplierAddressKey(supplier, address);

        // The duplicate check runs only when the key carries identifying values; otherwise the
        // address is always created.
        if (supplierAddress.hasKeyValue()) {
            Address mdmAddress = resolve(supplierAddress);
            if (mdmAddress != null) {
                throw new RMException(MessageWS.CREATE_ALREADY_EXISTS_ERROR.args(getBusinessObjectDefinition()
                        .getSimpleName(), supplierAddress.getKeyIdentifier()));
            }
        }

        return updateinBatchMode(address);
    }

    /**
     * Requires _supplier to be set: processSupplier is called on it after the address is saved.
     */
    private long updateinBatchMode(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address wsAddress)
            throws RMException {
        AddressServiceProcessor processor = new AddressServiceProcessor(this);
        processor.initForAddressOperation(wsAddress);
        long createdAddress = processor.update(wsAddress);
        // The supplier is reprocessed after every address save so the auto master create rule is
        // applied to the change.
        _supplier.setApplyautoMasterCreateRule(true);
        DataSourceProcessorManager.getInstance().processSupplier(_supplier, false, false);
        return createdAddress;
    }

    /**
     * Updates the address identified by the <em>address</em> provided.
     * 
     * When null fields are ignored, an empty state name, country code and
     * street address type are taken from the existing address.
     * A primary address cannot be updated to be not primary.
     * 
     * @param supplier			The supplier containing this address. Optional, may be null.
     * @param address			The address to update. Required.
     * @throws RMException  
     */
    public void update(SupplierKey supplier, com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address)
            throws RMException {
        Address mdmAddress = validateAddress(supplier, address);
        if (isIgnoreNullFields()) {
            // The state and country defaults are copied from the stored address only when the
            // incoming state name is empty, so a new country alone with an empty state is kept as
            // sent.
            if (StringUtil.isEmptyString(address.getStateName())) {
                // set state to same as before
                address.setStateName((mdmAddress.getState() == null) ? null : mdmAddress.getState().getShortName());

                // Only update countryCode ONLY if stateName is changed
                if (StringUtil.isEmptyString(address.getCountryCode())) {
                    address.setCountryCode((mdmAddress.getCountry() == null) ? null : mdmAddress.getCountry()
                            .getCountryCode());
                }
            }
            // An empty street type is kept from the stored address rather than left blank.
            if (address instanceof StreetAddress) {
                // set type to same as before
                if (StringUtil.isEmptyString(((StreetAddress) address).getType())) {
                    ((StreetAddress) address).setType(mdmAddress.getType());
                }
            }
        }

        // Checked after the null field defaults, since isPrimary is not among the copied fields.
        if (mdmAddress.getIsPrimary() && !address.isPrimary()) {
            throw new RMException(MessageWS.PRIMARY_ADDRESS_CANNOT_BE_UPDATED_NOT_PRIMARY);
        }

        updateinBatchMode(address);

    }

    /**
     * Deletes an address associated with the supplier.
     * A primary address cannot be deleted.
     * 
     * @param supplier The supplier to which the address belongs
     * @param address The address to delete
     * @throws RMException 
     */
    public void delete(SupplierKey supplier, AddressKey address) throws RMException {
        Address mdmAddress = validateAddress(supplier, address);
        // Primary addresses are refused; the message constant reused here is the one for phone and
        // address deletion.
        if (mdmAddress.getIsPrimary()) {
            throw new RMException(MessageWS.SUPPLIER_DELETE_PHONE_ADDRESSES);
        }
        // Set before the delete action runs so the action acts on this key.
        setBusinessObjectKey(address);

        DataAction action = Address.DEFINITION.createDataAction(DeleteAddressAction.class);
        performAction(mdmAddress, action);
    }

    /**
     * Locates the address and checks that it belongs to the supplier.
     * @param supplier
     * @param address
     * @return the located address
     * @throws RMException
     */
    private Address validateAddress(SupplierKey supplier, AddressKey address) throws RMException {
        validateParameterNotNull(address, new Message("address"));
        // A null supplier leaves any earlier _supplier in place; it is then taken from the located
        // address or compared against it.
        if (supplier != null) {
            _supplier = (Supplier) supplier.resolve(false);
        }

        Address mdmAddress = null;
        SupplierAddressKey supplierAddress = new SupplierAddressKey(supplier, address);
        mdmAddress = resolve(supplierAddress);
        if (mdmAddress == null) {
            throw new RMException(MessageWS.LOCATED_0_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition()
                    .getSimpleName(), supplierAddress.getKeyIdentifier()));
        }
        // A supplier passed in must own the address; otherwise the address's own supplier is
        // adopted.
        if (_supplier == null) {
            _supplier = mdmAddress.getSupplier();
        } else if (!ObjectUtil.equals(_supplier, mdmAddress.getSupplier())) {
            throw new RMException(MessageWS.SUPPLIER_ADDRESS_NOT_SUPPLIER.args(_supplier.toDisplay(), mdmAddress
                    .getSupplier().toDisplay()));
        }
        // Still null only when neither the caller nor the stored address supplies one.
        if (_supplier == null) {
            throw new RMException(MessageWS.NO_SUPPLIER_FOR_ADDRESS.args());
        }
        return mdmAddress;
    }

    /**
     * Resolve from a web service key to a supplier address
     * 
     * @param address
     * @return
     * @throws RMException
     */
    private Address resolve(SupplierAddressKey address) throws RMException {
        PersistentResults results = null;

        if (address != null) {
            address.validate();
            results = new ObjectLocator(address.getBusinessObjectCriteria()).find();
        }
        // Zero matches give null so callers decide between "not found" and "free to create"; more
        // than one match is an error.
        if ((results == null) || (results.getTotalCount() == 0)) {
            return null;
        } else if (results.getTotalCount() == 1) {
            return (Address) results.getResults().get(0);
        }
        throw new RMException(MessageWS.LOCATED_MANY_OBJECTS_EXCEPTION.args(Address.DEFINITION.getSimpleName(),
                address.getKeyIdentifier()));
    }

    /**
     * Returns all the addresses for a given supplier
     * @param supplier
     * @param addressCriteria
     * @return
     * @throws RMException
     */
    public SupplierAddressResults getAddresses(SupplierKey supplier, Criteria addressCriteria) throws RMException {
        validateParameterNotNull(supplier, new Message("supplier"));
        // Resolving first makes an unknown supplier fail here instead of returning empty results.
        supplier.resolve(false);
        return new SupplierAddressResults(new SupplierAddressCriteria(supplier, addressCriteria).find(true));
    }

    /**
     * A private subclass of {@link AddressKey} to limit searches to a {@link Supplier}. 
     */
    private class SupplierAddressKey extends AddressKey {
        private SupplierKey _supplier;

        /**
         * Constructor.
         * @param supplier
         * @param address
         */
        private SupplierAddressKey(SupplierKey supplier, AddressKey address) {
            _supplier = supplier;
            // A null address leaves all key fields unset.
            if (address != null) {
                this.setCustomAttributes(address.getCustomAttributes());
                this.setDataSourceAppId(address.getDataSourceAppId());
                this.setExternalId(address.getExternalId());
                this.setInternalId(address.getInternalId());
            }
        }

        @Override
        public AddressCriteria getBusinessObjectCriteria() throws RMException {
            // Delegates scoping to SupplierAddressCriteria, which receives the possibly null
            // supplier.
            return new SupplierAddressCriteria(_supplier, this);
        }

        public String getKeyIdentifier() {
            // Includes the supplier in the identifier used in not found and duplicate messages.
            return buildIdentifier(buildAttributeIdentifier(Address.SUPPLIER, _supplier, getAttributeIdentifiers()));
        }
    }

    /**
     * The supplier the addresses belong to; read by AddressServiceProcessor.
     */
    Supplier getSupplier() {
        return _supplier;
    }

    /**
     * The data source of the upload; read by AddressServiceProcessor.
     */
    DataSource getDataSource() {
        return _dataSource;
    }

    /**
     * Encapsulates behavior specific to SupplierAddress for auto forms.
     */
    protected class AddressServiceForm extends WebServiceFormProcessor<Address> {
        protected AddressServiceForm() {
            super(AddressProcessor.this, Address.DEFINITION);
        }
    }
}

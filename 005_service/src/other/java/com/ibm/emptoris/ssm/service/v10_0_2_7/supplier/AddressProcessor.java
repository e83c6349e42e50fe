/*
 * Manages a supplier's addresses through the web service: it creates, updates, deletes and lists
 * addresses by turning an incoming address into a lookup key paired with its supplier. Create and
 * update write through AddressServiceProcessor and then reprocess the owning supplier, so the
 * `_supplier` field must be set first. That field is filled by the constructor, by `create` or by
 * `validateAddress`, and later calls on the same instance read it. Lookups go through
 * `SupplierAddressKey`, which tolerates no match but rejects several matches.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_7.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_0_2_7.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.AddressCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.SupplierAddressCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.result.PersistentResults;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.result.SupplierAddressResults;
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

public class AddressProcessor extends WebServiceProcessor {

	private DataSource _dataSource;
	/**
	 * Owning supplier; `updateinBatchMode` needs it to be non-null.
	 */
	private Supplier _supplier;

	/**
	 * Form processor bound to this outer processor and the Address definition;
	 * `getWebServiceFormProcessor` builds it once and then reuses it.
	 */
	protected class AddressServiceForm extends WebServiceFormProcessor<Address> {

		protected AddressServiceForm() {
			super(AddressProcessor.this, Address.DEFINITION);

		}

	}

	public AddressProcessor(Supplier supplier, DataSource dataSource, boolean isCreate, boolean ignoreNullFields) {
		super(Address.DEFINITION);
		_dataSource = dataSource;
		_supplier = supplier;
		setIgnoreNullFields(ignoreNullFields);
		this.setIsCreate(isCreate);
	}

	public AddressProcessor(boolean isCreate, boolean ignoreNullFields) {
		super(Address.DEFINITION);
		_dataSource = null;
		_supplier = null;
		setIgnoreNullFields(ignoreNullFields);
		this.setIsCreate(isCreate);
	}

	/**
	 * A POBoxAddress maps to "pobox"; any other address is cast to StreetAddress and uses its own
	 * type, defaulting to "legal" when that type is null.
	 */
	private String getType(com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address address) {

		if (address instanceof POBoxAddress) {

			return "pobox";
		} else {

			return ((StreetAddress) address).getType() != null ? ((StreetAddress) address).getType() : "legal";
		}
	}

	public void update(List<com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address> addresses) throws RMException {
		new AddressServiceProcessor(this).update(addresses);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new AddressServiceForm();
		}
		return _wsFromProcessor;
	}

	/**
	 * Both arguments are required. A duplicate is checked only when the key has some identifying
	 * value; a key with no values skips the check and always goes on to create.
	 */
	public long create(SupplierKey supplier, com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address address) throws RMException {

		validateParameterNotNull(supplier, new Message("supplier"));
		validateParameterNotNull(address, new Message("address"));

		_supplier = (Supplier) supplier.resolve(false);

		SupplierAddressKey supplierAddress = new SupplierAddressKey(supplier, address);

		if (supplierAddress.hasKeyValue()) {
			Address mdmAddress = resolve(supplierAddress);
			if (mdmAddress != null) {
				throw new RMException(MessageWS.CREATE_ALREADY_EXISTS_ERROR.args(getBusinessObjectDefinition().getSimpleName(), supplierAddress.getKeyIdentifier()));
			}
		}

		// Returns the value from `AddressServiceProcessor.update`, which the signature exposes as
		// the created address's id.
		return this.updateinBatchMode(address);

	}

    private long updateinBatchMode(com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address address) throws RMException {

        AddressServiceProcessor processor = new AddressServiceProcessor(this);
        // The processor is initialised for this address before `update` runs.
        processor.initForAddressOperation(address);
        long createdAddress = processor.update(address);
        // The supplier is flagged for its auto master create rule and then reprocessed without its
        // own checks, so a new or changed address reaches the supplier's data.
        _supplier.setApplyautoMasterCreateRule(true);
        DataSourceProcessorManager.getInstance().processSupplier(_supplier, false, false);
        return createdAddress;
    }

	public void update(SupplierKey supplier, com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address address) throws RMException {
		Address mdmAddress = validateAddress(supplier, address);
		// With ignoreNullFields set, blank fields are filled from the stored address. The country
		// code is filled only when the state name was blank too; a request with state "NY" and a
		// blank country keeps the blank country.
		if (this.isIgnoreNullFields()) {
			if (StringUtil.isEmptyString(address.getStateName())) {
				address.setStateName(mdmAddress.getState() == null ? null : mdmAddress.getState().getShortName());
				if (StringUtil.isEmptyString(address.getCountryCode())) {
					address.setCountryCode(mdmAddress.getCountry() == null ? null : mdmAddress.getCountry().getCountryCode());
				}
			}
			if (address instanceof StreetAddress && StringUtil.isEmptyString(((StreetAddress) address).getType())) {
				((StreetAddress) address).setType(mdmAddress.getType());
			}
		}
		// A stored primary address cannot be sent back as non-primary; the check runs after
		// filling blanks, because the primary flag is never filled.
		if (mdmAddress.getIsPrimary() && !address.isPrimary())
			throw new RMException(MessageWS.PRIMARY_ADDRESS_CANNOT_BE_UPDATED_NOT_PRIMARY);

		updateinBatchMode(address);
	}

	public void delete(SupplierKey supplier, AddressKey address) throws RMException {
		Address mdmAddress = validateAddress(supplier, address);

		// Deleting a primary address is refused, so a supplier keeps its primary address.
		if (mdmAddress.getIsPrimary()) {
			throw new RMException(MessageWS.SUPPLIER_DELETE_PHONE_ADDRESSES);
		}
        setBusinessObjectKey(address);
		DataAction action = Address.DEFINITION.createDataAction(DeleteAddressAction.class);
		performAction(mdmAddress, action);

	}

	private Address validateAddress(SupplierKey supplier, AddressKey address) throws RMException {
		validateParameterNotNull(address, new Message("address"));
		// When no supplier is passed, `_supplier` keeps the value it already held, from the
		// constructor or an earlier call. If that value is null, the address's own supplier is
		// adopted; otherwise it must equal the address's supplier.
		if (supplier != null)
			_supplier = (Supplier) supplier.resolve(false);
		Address mdmAddress = null;
		SupplierAddressKey supplierAddress = new SupplierAddressKey(supplier, address);
		mdmAddress = resolve(supplierAddress);

		if (mdmAddress == null) {
			throw new RMException(MessageWS.LOCATED_0_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition().getSimpleName(), supplierAddress.getKeyIdentifier()));
		}
		if (_supplier == null)
			_supplier = mdmAddress.getSupplier();
		else {
			if (!ObjectUtil.equals(_supplier, mdmAddress.getSupplier())) {
				throw new RMException(MessageWS.SUPPLIER_ADDRESS_NOT_SUPPLIER.args(_supplier.toDisplay(), mdmAddress.getSupplier().toDisplay()));
			}
		}
		// Reached when neither the caller nor the stored address supplies an owner.
		if (_supplier == null) {
			throw new RMException(MessageWS.NO_SUPPLIER_FOR_ADDRESS.args());
		}
		return mdmAddress;
	}

	/**
	 * A null key or zero matches gives null, so callers decide whether absence is an error.
	 * Exactly one match returns that address; two or more throw with the key identifier.
	 */
	private Address resolve(SupplierAddressKey address) throws RMException {
		PersistentResults results = null;
		if (address != null) {
			address.validate();
			results = new ObjectLocator(address.getBusinessObjectCriteria()).find();
		}
		if (results == null || results.getTotalCount() == 0) {
			return null;
		} else if (results.getTotalCount() == 1) {
			return (Address) results.getResults().get(0);
		} else {
			throw new RMException(MessageWS.LOCATED_MANY_OBJECTS_EXCEPTION.args(Address.DEFINITION.getSimpleName(), address.getKeyIdentifier()));
		}
	}

	public SupplierAddressResults getAddresses(SupplierKey supplier, Criteria addressCriteria) throws RMException {
		validateParameterNotNull(supplier, new Message("supplier"));
		// The resolved supplier is discarded here; only the key is passed to the criteria.
		supplier.resolve(false);
		return new SupplierAddressResults(new SupplierAddressCriteria(supplier, addressCriteria).find(true));
	}

	/**
	 * Copies the identifying fields of an address key (custom attributes, data source app id,
	 * external id and internal id) and pairs them with a supplier, so that lookups are limited to
	 * that supplier.
	 */
	private class SupplierAddressKey extends AddressKey {
		private SupplierKey _supplier;

		private SupplierAddressKey(SupplierKey supplier, AddressKey address) {
			this._supplier = supplier;
			if (address != null) {
				setCustomAttributes(address.getCustomAttributes());
				setDataSourceAppId(address.getDataSourceAppId());
				setExternalId(address.getExternalId());
				setInternalId(address.getInternalId());
			}
		}

		@Override
		public AddressCriteria getBusinessObjectCriteria() throws RMException {
			return (new SupplierAddressCriteria(_supplier, this));
		}

		/**
		 * The identifier includes the supplier attribute, so error messages show which supplier
		 * was searched.
		 */
		public String getKeyIdentifier() {

			return buildIdentifier(buildAttributeIdentifier(Address.SUPPLIER, _supplier, getAttributeIdentifiers()));

		}

	}

}

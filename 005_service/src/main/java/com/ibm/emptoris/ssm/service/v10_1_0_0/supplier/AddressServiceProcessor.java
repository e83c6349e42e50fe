package com.ibm.emptoris.ssm.service.v10_1_0_0.supplier;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.address.action.DeleteAddressAction;
import com.jalvolio.app.mdm.address.batch.AddressBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the addresses of an AddressProcessor through the address batch upload, one row per
 * address: a row with an internal id updates that address, a row without one is looked up by its
 * data source application id.
 */
public class AddressServiceProcessor extends AddressBatchProcessor {

	/**
	 * Row state and attribute values live on this processor; every address row is built on it.
	 */
	private final AddressProcessor _processor;

	public AddressServiceProcessor(AddressProcessor processor) {
		_processor = processor;
		setBusinessObjectDefinition(Address.DEFINITION);
	}

	/**
	 * Makes the addresses of the supplier those of the list: the addresses the list does not name
	 * (by internal id, else data source application id) are deleted, the others are created or
	 * updated. A null list changes nothing when null fields are ignored, else it deletes every
	 * address.
	 */
	public void update(List<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address> addresses) throws RMException {
		Supplier supplier = _processor.getSupplier();
		if (addresses == null) {
			if (_processor.isIgnoreNullFields()) {
				return;
			}
			// An empty list makes every stored address fall into toRemove.
			addresses = new ArrayList<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address>();
		}
		List<Address> toRemove = new ArrayList<Address>();
		Address primaryStreet = null;
		Address primaryPoBox = null;
		for (Address address : supplier.getAddresses()) {
			if (getPojo(addresses, address) == null) {
				toRemove.add(address);
			}
			// A stored primary of type "pobox" counts as the PO box primary, any other type as the
			// street primary; if several exist, the last one wins.
			if (address.getIsPrimary()) {
				if ("pobox".equals(address.getType())) {
					primaryPoBox = address;
				} else {
					primaryStreet = address;
				}
			}
		}
		// A current primary replaced by a primary of the request may go.
		for (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address : addresses) {
			if (address.isPrimary()) {
				// Anything that is not a POBoxAddress counts as a street address, as in the
				// single-address upload.
				if (address instanceof POBoxAddress) {
					primaryPoBox = null;
				} else {
					primaryStreet = null;
				}
			}
		}
		// Runs before any delete or upload, so if it throws, nothing has been changed yet.
		_processor.validateUserCanChangeSupplierCollection(supplier.isMaster(), primaryStreet, primaryPoBox, toRemove, supplier.getAddresses(), addresses);

		// One delete action is reused for every address removed.
		DataAction deleteAction = Address.DEFINITION.createDataAction(DeleteAddressAction.class);
		for (Address address : toRemove) {
			_processor.performAction(address, deleteAction);
		}
		// Deletes run before creates and updates.
		for (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address : addresses) {
			update(address);
		}
	}

	/**
	 * Prepares the upload of a single address (create or update of one address).
	 */
	public void initForAddressOperation(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address) throws RMException {
		_processor.validateParameterNotNull(address, new com.jalvolio.i18n.Message("address"));
		try {
			// The processor's data source, when set, wins over the supplier's.
			validateDataSource(_processor.getDataSource() == null ? _processor.getSupplier().getDataSource() : _processor.getDataSource());
		} catch (UploadException ue) {
			throw new RMException(ue.getReason(), ue.getCause());
		}
	}

	/**
	 * Creates or updates one address of the supplier.
	 *
	 * @return the id of the address
	 */
	public long update(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address address) throws RMException {
		Supplier supplier = _processor.getSupplier();
		DataSource dataSource = _processor.getDataSource() == null ? supplier.getDataSource() : _processor.getDataSource();
		// A fresh row is started before this address's values are added.
		_processor.initRow();
		if (address.getInternalId() != null) {
			// With an internal id, the id is the key and the data source application id is a plain
			// value, so it can be changed.
			_processor.addAttributeValue(Address.ID, address.getInternalId(), true);
			_processor.addAttributeValue(Address.DATA_SOURCE_APP_ID, address.getDataSourceAppId(), false);
		} else {
			// Without an internal id, the data source application id is the key.
			_processor.addAttributeValue(Address.DATA_SOURCE_APP_ID, address.getDataSourceAppId(), true);
		}
		_processor.addAttributeValue(Address.SUPPLIER, supplier, false);
		if (address instanceof POBoxAddress) {
			_processor.addAttributeValue(Address.TYPE, "pobox", false);
			// A PO box number is stored in STREET1.
			_processor.addAttributeValue(Address.STREET1, ((POBoxAddress) address).getPoBoxNumber(), false);
		} else {
			StreetAddress street = (StreetAddress) address;
			// A street address sent without a type is stored as "legal".
			_processor.addAttributeValue(Address.TYPE, street.getType() == null ? "legal" : street.getType(), false);
			_processor.addAttributeValue(Address.STREET1, street.getStreet1(), false);
			_processor.addAttributeValue(Address.STREET2, street.getStreet2(), false);
		}
		_processor.addAttributeValue(Address.CITY, address.getCity(), false);
		_processor.addAttributeValue(Address.state().shortName(), address.getStateName(), false);
		_processor.addAttributeValue(Address.country().countryCode(), address.getCountryCode(), false);
		_processor.addAttributeValue(Address.POSTAL_CODE, address.getPostalCode(), false);
		_processor.addAttributeValue(Address.IS_PRIMARY, Boolean.valueOf(address.isPrimary()), false);
		try {
			// The lookup attributes and columns belong to the row before, so they start empty.
			getLookupAttributes().clear();
			getColumnsByLabelOrIndex().clear();
			// The row is built from the columns just cleared; the key attributes of the processor
			// then become the lookup attributes.
			ServiceUploadRow uploadRow = _processor.createServiceUpLoadRow(getColumnsByLabelOrIndex(), dataSource);
			getLookupAttributes().addAll(_processor.getKeyAttributes());
			validateDataSource(dataSource);
			init(dataSource, 1);
			uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
			initAddressUpload(uploadRow.getBatchUploadDefinition());
			uploadRow(uploadRow);
			// The row key is read back as the address id through its string form.
			return Long.parseLong(uploadRow.getKey().toString());
		} catch (UploadException ue) {
			// Every upload exception leaves as an RMException with the same reason and cause.
			throw new RMException(ue.getReason(), ue.getCause());
		} catch (UploadRowErrorException ure) {
			throw new RMException(ure.getReason(), ure.getCause());
		} catch (UploadRowSkippedException uls) {
			throw new RMException(uls.getReason(), uls.getCause());
		}
	}

	/**
	 * @return the address of the list standing for the stored address: the one with its internal
	 *         id, else (for one without internal id) the one with its data source application id
	 */
	private com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address getPojo(List<com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address> addresses, Address mdm) {
		for (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address pojo : addresses) {
			// An address with an internal id is matched only by id; one with neither an id nor a
			// data source application id matches nothing. The first match wins.
			if (pojo.getInternalId() != null ? pojo.getInternalId().equals(mdm.getId())
					: pojo.getDataSourceAppId() != null && pojo.getDataSourceAppId().equals(mdm.getDataSourceAppId())) {
				return pojo;
			}
		}
		return null;
	}

	/**
	 * A supplier given as an object is used as it is, not looked up.
	 */
	@Override
	protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName) {
		// The supplier is added as an object, not as lookup values; its entry is replaced by that
		// object alone so findEntity can return it without a search.
		HashMap<Attribute, HashMap<String, Object>> entityMap = super.getEntityMap(updateValuesByAttributeName);
		for (String attributePathName : updateValuesByAttributeName.keySet()) {
			Attribute attribute = _bod.getAttribute(attributePathName);
			if (attribute.getType() instanceof BusinessObjectDefinition && updateValuesByAttributeName.get(attributePathName) instanceof Persistent) {
				HashMap<String, Object> attributesOfEntity = new HashMap<String, Object>();
				attributesOfEntity.put(attributePathName, updateValuesByAttributeName.get(attributePathName));
				entityMap.put(attribute, attributesOfEntity);
			}
		}
		return entityMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {
		if (attribute.getType() instanceof BusinessObjectDefinition && attributesOfEntity.get(attribute.getName()) instanceof Persistent) {
			// The object given is returned as a list of one.
			return new DefaultObjectList(Collections.singletonList(attributesOfEntity.get(attribute.getName())));
		}
		return super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
	}
}

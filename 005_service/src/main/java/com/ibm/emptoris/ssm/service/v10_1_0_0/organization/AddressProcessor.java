package com.ibm.emptoris.ssm.service.v10_1_0_0.organization;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceBatchProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.OrganizationAddressCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.PersistentResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OrganizationAddressResults;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

/**
 * Manipulates the addresses of an organization.
 */
public class AddressProcessor extends WebServiceProcessor {

	/**
	 * @param isCreate true for the creation of an address
	 * @param ignoreNullFields true to leave the stored values of null fields alone
	 */
	public AddressProcessor(boolean isCreate, boolean ignoreNullFields) {
		// No key is given here; each operation sets the address as the key through
		// setBusinessObjectKey.
		super(OrganizationAddress.DEFINITION);
		setIgnoreNullFields(ignoreNullFields);
		setIsCreate(isCreate);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<OrganizationAddress>(this, OrganizationAddress.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * Creates an address of the organization.
	 *
	 * @return the id of the address
	 */
	public Long create(OrganizationKey organization, Address address) throws RMException {
		validateParameterNotNull(organization, new Message("organization"));
		validateParameterNotNull(address, new Message("address"));
		// Resolving first makes an unknown organization fail before the duplicate check.
		Organization org = (Organization) organization.resolve(false);
		// Only an address with key values is checked for a duplicate; one without them is always
		// uploaded as new.
		if (address.hasKeyValue() && resolve(organization, address) != null) {
			throw new RMException(MessageWS.CREATE_ALREADY_EXISTS_ERROR.args(getBusinessObjectDefinition().getSimpleName(), address.getKeyIdentifier()));
		}
		authorized4Create();
		// A null id makes the upload create a new address.
		return upload(org, address, null);
	}

	/**
	 * Updates the address identified by the address given. When null fields are ignored, an empty
	 * state name and country code are taken from the existing address.
	 *
	 * @param organization the organization of the address, may be null
	 */
	public void update(OrganizationKey organization, Address address) throws RMException {
		OrganizationAddress mdmAddress = validateAddress(organization, address);
		// The country code is filled only when the state name was empty too; an empty country with
		// a given state stays empty.
		if (isIgnoreNullFields() && StringUtil.isEmptyString(address.getStateName())) {
			address.setStateName(mdmAddress.getState() == null ? null : mdmAddress.getState().getShortName());
			if (StringUtil.isEmptyString(address.getCountryCode())) {
				address.setCountryCode(mdmAddress.getCountry() == null ? null : mdmAddress.getCountry().getCountryCode());
			}
		}
		// The stored address's organization is used, so a null organization key still updates the
		// address.
		upload(mdmAddress.getOrganization(), address, mdmAddress.getId());
	}

	/**
	 * Deletes an address of the organization.
	 */
	public void delete(OrganizationKey organization, AddressKey address) throws RMException {
		OrganizationAddress mdmAddress = validateAddress(organization, address);
		// Set before the delete action, as upload sets it before its row.
		setBusinessObjectKey(address);
		performAction(mdmAddress, OrganizationAddress.DEFINITION.createDataAction(DeleteAction.class));
	}

	/**
	 * Returns the addresses of the organization matching the criteria.
	 */
	public OrganizationAddressResults getAddresses(OrganizationKey organization, Criteria addressCriteria) throws RMException {
		validateParameterNotNull(organization, new Message("organization"));
		// Resolving first makes an unknown organization fail here instead of returning nothing.
		organization.resolve(false);
		return new OrganizationAddressResults(new OrganizationAddressCriteria(organization, addressCriteria).find(true));
	}

	/**
	 * Uploads the address as one row of the organization's addresses.
	 *
	 * @param id the id of the stored address, null to create one
	 */
	private Long upload(Organization organization, Address address, Long id) throws RMException {
		setBusinessObjectKey(address);
		initRow();
		if (id != null) {
			// The stored id as a key attribute makes the upload update that address instead of
			// creating one.
			addAttributeValue(OrganizationAddress.ID, id, true);
		}
		addAttributeValue(OrganizationAddress.ORGANIZATION, organization, false);
		// A PO box always gets "pobox" and a street address without a type gets "legal"; one with
		// a type keeps it. Any other subtype fails the cast to StreetAddress.
		if (address instanceof POBoxAddress) {
			addAttributeValue(OrganizationAddress.TYPE, "pobox", false);
		} else if (((StreetAddress) address).getType() == null) {
			addAttributeValue(OrganizationAddress.TYPE, "legal", false);
		}
		// The other fields are added from the address by their attribute paths.
		return new ServiceBatchProcessor(this, isIgnoreNullFields()).uploadRow();
	}

	/**
	 * Locates the address and checks that it belongs to the organization, if one is given.
	 */
	private OrganizationAddress validateAddress(OrganizationKey organization, AddressKey address) throws RMException {
		validateParameterNotNull(address, new Message("address"));
		OrganizationAddress mdmAddress = resolve(organization, address);
		if (mdmAddress == null) {
			throw new RMException(MessageWS.LOCATED_0_OBJECTS_EXCEPTION.args(getBusinessObjectDefinition().getSimpleName(), address.getKeyIdentifier()));
		}
		if (organization != null && !ObjectUtil.equals(organization.resolve(false), mdmAddress.getOrganization())) {
			throw new RMException(MessageWS.ORGANIZATION_ADDRESS_NOT_ORGANIZATION.args(organization.getKeyIdentifier(), mdmAddress.getOrganization().toDisplay()));
		}
		return mdmAddress;
	}

	/**
	 * @return the address the key names (within the organization, if given), null if none
	 */
	private OrganizationAddress resolve(OrganizationKey organization, AddressKey address) throws RMException {
		address.validate();
		PersistentResults results = new ObjectLocator(new OrganizationAddressCriteria(organization, address)).find();
		// Zero matches return null so callers decide: create treats it as free, validateAddress as
		// an error. More than one match is always an error.
		if (results.getTotalCount() == 0) {
			return null;
		} else if (results.getTotalCount() == 1) {
			return (OrganizationAddress) results.getResults().get(0);
		}
		throw new RMException(MessageWS.LOCATED_MANY_OBJECTS_EXCEPTION.args(OrganizationAddress.DEFINITION.getSimpleName(), address.getKeyIdentifier()));
	}
}

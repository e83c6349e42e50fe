package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.OrganizationAddress;

/**
 * Defines a searchable organization address by organization and address, or address only.
 */
public class OrganizationAddressCriteria extends AddressCriteria {

    /**
     * Creates criteria to search the addresses of an organization.
     * @param organization The organization whose addresses are searched; null searches all
     * @param addressCriteria The criteria to apply to the search
     */
    public OrganizationAddressCriteria(OrganizationKey organization, Criteria addressCriteria) {
        super(OrganizationAddress.DEFINITION);
        setCriteria(addressCriteria);
        if (organization != null) {
            // The organization where is appended to the caller's Criteria object and ANDed with
            // its wheres.
            getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(OrganizationAddress.ORGANIZATION.getFullName(), organization));
        }
    }

    /**
     * Creates criteria finding one address, within the organization if one is given and the
     * address has no internal id.
     * @throws RMException
     */
    public OrganizationAddressCriteria(OrganizationKey organization, AddressKey address) throws RMException {
        super(address, OrganizationAddress.DEFINITION);
        // An internal id identifies the address alone, so the organization is added only without
        // it.
        if (address.getInternalId() == null && organization != null) {
            getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(OrganizationAddress.ORGANIZATION.getFullName(), organization));
        }
    }
}

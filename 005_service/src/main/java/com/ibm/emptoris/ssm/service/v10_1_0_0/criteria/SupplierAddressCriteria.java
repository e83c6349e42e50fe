package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Address;

import java.util.ArrayList;

/**
 * Defines a searchable supplier Address by supplier and address, or address only.
 */
public class SupplierAddressCriteria extends AddressCriteria {

    /**
     * Creates criteria to search the addresses of a supplier.
     * @param supplier The supplier whose addresses are searched; null searches all suppliers
     * @param addressCriteria The criteria to apply to the search
     */
    public SupplierAddressCriteria(SupplierKey supplier, Criteria addressCriteria) {
        super(Address.DEFINITION);
        // Must come before the supplier where, which is appended to the wheres of the criteria set
        // here.
        setCriteria(addressCriteria);

        if (supplier != null) {
            // The given criteria may carry no wheres list; one is created so the supplier
            // condition can be added.
            if (getCriteria().getWheres() == null) {
                getCriteria().setWheres(new ArrayList<>());
            }
            getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Address.SUPPLIER.getFullName(), supplier));
        }
    }

    /**
     * Creates criteria finding one address. The search is scoped to the supplier if one is given
     * and the address has no internal id.
     * @param supplier The supplier of the address, may be null
     * @param address The key of the address
     * @throws RMException
     */
    public SupplierAddressCriteria(SupplierKey supplier, AddressKey address) throws RMException {
        // The address key's own conditions come from the AddressCriteria constructor.
        super(address, Address.DEFINITION);
        // An address with an internal id is matched without supplier scope, even when a supplier
        // is given.
        if (address.getInternalId() == null && supplier != null) {
            getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Address.SUPPLIER.getFullName(), supplier));
        }
    }
}

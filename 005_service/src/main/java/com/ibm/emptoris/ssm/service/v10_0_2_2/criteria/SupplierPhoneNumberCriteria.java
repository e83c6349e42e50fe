package com.ibm.emptoris.ssm.service.v10_0_2_2.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.PhoneNumberKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.SupplierKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.SupplierPhoneNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines a searchable SupplierPhoneNumber by supplier and phone number or phone number only.
 */
public class SupplierPhoneNumberCriteria extends BusinessObjectCriteria {
    /**
     * Lazily filled by getAttributeName and shared by every instance; guarded only by that
     * method's synchronized lock.
     */
    static private Map<String, String> s_nameMap;

    private SupplierPhoneNumberCriteria() {
        // Unlike the other criteria, only the definition is passed to the superclass.
        super(SupplierPhoneNumber.DEFINITION);
    }

    /**
     * Creates a SupplierPhoneNumberCriteria with the given foreign keys.  This is used to refine search
     * criteria when searching a supplier's phone numbers.
     * @param supplier The supplier whose phone numbers we're searching
     * @param phoneNumberCriteria The criteria to apply to the search.
     */
    public SupplierPhoneNumberCriteria(SupplierKey supplier, Criteria phoneNumberCriteria) {
        this();
        // phoneNumberCriteria must not be null, since its wheres list is read right after this.
        setCriteria(phoneNumberCriteria);

        // The supplier filter is appended to the caller's own list, so a null list is replaced
        // first to avoid a NullPointerException.
        if (phoneNumberCriteria.getWheres() == null) {
            phoneNumberCriteria.setWheres(new ArrayList<>());
        }

        // With a null supplier the caller's criteria run unscoped, across all suppliers.
        if (supplier != null) {
            phoneNumberCriteria.getWheres().add(
                new WhereMatchesBusinessObjectKey(SupplierPhoneNumber.SUPPLIER.getFullName(), supplier));
        }
    }

    /**
     * Creates a SupplierPhoneNumberCriteria with the given foreign keys to find a unique phone number.
     * The search is scoped to the supplier if it's provided and the phone number has no internal id.
     * @param supplier
     * @param phoneNumber
     * @throws RMException 
     */
    public SupplierPhoneNumberCriteria(SupplierKey supplier, PhoneNumberKey phoneNumber)
            throws RMException {
        // phoneNumber must not be null; its id or data-source conditions are added before the
        // supplier filter.
        this(phoneNumber);
        // An internal id already identifies one row, so the supplier filter is added only when
        // matching by other attributes.
        if (phoneNumber.getInternalId() == null && supplier != null) {
            this.getCriteria().getWheres().add(
                new WhereMatchesBusinessObjectKey(SupplierPhoneNumber.SUPPLIER.getFullName(), supplier));
        }
    }

    /**
     * Creates a SupplierPhoneNumberCriteria with the given phone number search criteria.
     * @param phoneNumber
     * @throws RMException 
     */
    private SupplierPhoneNumberCriteria(PhoneNumberKey phoneNumber) throws RMException {
        this();
        // A non-null internal id takes precedence: data source app id and custom attributes are
        // then ignored.
        if (phoneNumber.getInternalId() != null) {
            // Matched as a number, like the other internal-id conditions.
            this.getCriteria().getWheres().add(
                new WhereMatchesNumber(SupplierPhoneNumber.ID.getFullName(), phoneNumber.getInternalId()));
        } else {
            // When no internal id is given, the data source app id and the custom attribute
            // conditions can apply together.
            if (phoneNumber.getDataSourceAppId() != null) {
                this.getCriteria().getWheres().add(
                    new WhereMatchesString(SupplierPhoneNumber.DATA_SOURCE_APP_ID.getFullName(), phoneNumber
                            .getDataSourceAppId()));
            }
            // If neither id is set and no custom attributes apply, no where clause is added and
            // the search is unrestricted.
            addCustomAttributeWheres(phoneNumber);
        }
    }

    /**
     * The lock is held per instance, not per class, and the map is shared by all instances.
     */
    @Override
    protected synchronized String getAttributeName(String pojoName) {
        // Built on first call; synchronized keeps two threads from racing to create the shared
        // map.
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            // The only entry; "phone" and every other name pass through unchanged.
            s_nameMap.put("internalId", SupplierPhoneNumber.ID.getFullName());
        }
        // Only "internalId" is renamed to the ID column; any other name passes through unchanged.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }
}

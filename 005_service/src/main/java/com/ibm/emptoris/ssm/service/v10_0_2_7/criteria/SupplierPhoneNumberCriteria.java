package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.PhoneNumberKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.SupplierPhoneNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Criteria for looking up supplier phone numbers, either from a caller-supplied criteria object or
 * from a phone number key.
 */
public class SupplierPhoneNumberCriteria extends BusinessObjectCriteria {
    /**
     * Lazily initialized cache of POJO names to full attribute names.
     */

    private static Map<String, String> s_nameMap = null;

    private SupplierPhoneNumberCriteria() {
        super(SupplierPhoneNumber.DEFINITION);
    }

    /**
     * This method should be called when user needs to lookup all the date from
     * system based on a criteria object.
     */

    public SupplierPhoneNumberCriteria(SupplierKey supplier, Criteria phoneNumberCriteria) {
        this();
        setCriteria(phoneNumberCriteria);
        // The where list may arrive null, and the supplier restriction below appends to it, so an
        // empty list is created first.
        if (phoneNumberCriteria.getWheres() == null) {
            phoneNumberCriteria.setWheres(new ArrayList<>());
        }
        // Restrict the results to phone numbers of the given supplier.
        if (supplier != null) {
            // The supplier condition is added to the caller's own criteria object, so the caller
            // sees the extra where after construction.
            phoneNumberCriteria.getWheres().add(new WhereMatchesBusinessObjectKey(SupplierPhoneNumber.SUPPLIER.getFullName(), supplier));
        }
    }

    /**
     * This method should be called when a SupplierPhoneNumber object lookup
     * requested. During the lookup, User has to define the SupplierPhoneNumber
     * object first.
     */

    public SupplierPhoneNumberCriteria(SupplierKey supplier, PhoneNumberKey phoneNumber) throws RMException {
        this(phoneNumber);
        // An internal id already identifies one phone number, so the supplier restriction is only
        // added when matching by other key fields.
        if (phoneNumber.getInternalId() == null && supplier != null) {
            getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(SupplierPhoneNumber.SUPPLIER.getFullName(), supplier));
        }
    }

    /**
     * This method should be called when a SupplierPhoneNumber object lookup
     * requested. During the lookup, User has to define the SupplierPhoneNumber
     * object first.
     */
    private SupplierPhoneNumberCriteria(PhoneNumberKey phoneNumber) throws RMException {
        this();
        // The internal id takes precedence; when it is set, the data source app id and custom
        // attributes are ignored.
        if (phoneNumber.getInternalId() != null) {
            getCriteria().getWheres().add(new WhereMatchesNumber(SupplierPhoneNumber.ID.getFullName(), phoneNumber.getInternalId()));
        } else {
            if (phoneNumber.getDataSourceAppId() != null) {
                getCriteria().getWheres().add(new WhereMatchesString(SupplierPhoneNumber.DATA_SOURCE_APP_ID.getFullName(),
                        phoneNumber.getDataSourceAppId()));
            }
            // With no internal id and no data source app id, only custom attributes constrain the
            // lookup, and with none of those the criteria may match every row.
            addCustomAttributeWheres(phoneNumber);
        }
    }

    /**
     * Returns the full attribute name for the given POJO attribute name. The
     * map is a shared cache, so this method is synchronized.
     */

    protected synchronized String getAttributeName(String pojoName) {
        // The map is filled on first use; the static field is shared by all instances, so the
        // check and fill happen under the lock.
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("internalId", SupplierPhoneNumber.ID.getFullName());
        }
        // Names not in the map are returned unchanged, so only "internalId" is translated.
        return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
    }

}

/*
 * Builds query criteria against the Supplier business object definition, either by handing the
 * base class a criteria object from a caller or by deriving where-clauses from a supplier key.
 * From a key, each attribute listed in the key's unique-attribute set adds one equality clause on
 * that attribute's full name, skipping null values. A non-null data source always adds a
 * business-object-key match. getAttributeName maps POJO property names to metadata attribute full
 * names through a lazily built static map shared by all instances.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.SupplierKey;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Supplier;

import java.util.HashMap;
import java.util.Map;

public class SupplierCriteria extends BusinessObjectCriteria
{
    /**
     * Filled on the first getAttributeName call and only read afterwards; it holds exactly three
     * entries.
     */
    private static Map<String, String> s_nameMap;

    /**
     * Private, so every instance goes through a public constructor that passes the Supplier
     * definition to the base class.
     */
    private SupplierCriteria()
    {
        super(true, Supplier.DEFINITION);
    }

    /**
     * Hands the caller's criteria to the base class through setCriteria, so no key-derived clauses
     * are added here.
     */
    public SupplierCriteria(Criteria criteria)
    {
        this();
        setCriteria(criteria);
    }

    /**
     * Each check reads the key's unique-attribute set, so only attributes the key declares unique
     * produce clauses, in the fixed order below. Example: a set of {DUNS_NUMBER, VSM_ID} with duns
     * "123" and masterId "M1" yields two string matches. If the set is empty and there is no data
     * source, this constructor adds no clause.
     */
    public SupplierCriteria(SupplierKey supplier)
    {
        this();
        // The internal ID is matched as a number rather than a string, so it is handled inline
        // with its own null check instead of through addWhereMatchesString.
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.ID))
        {
            if (supplier.getInternalId() != null)
            {
                getCriteria().getWheres()
                             .add(new WhereMatchesNumber(Supplier.ID.getFullName(), supplier.getInternalId()));
            }
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.BVD_NUMBER))
        {
            addWhereMatchesString(Supplier.BVD_NUMBER, supplier.getBvdNumber());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.COMPANY_NAME))
        {
            addWhereMatchesString(Supplier.COMPANY_NAME, supplier.getCompanyName());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.DATA_SOURCE_APP_ID))
        {
            addWhereMatchesString(Supplier.DATA_SOURCE_APP_ID, supplier.getDataSourceAppId());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.DUNS_NUMBER))
        {
            addWhereMatchesString(Supplier.DUNS_NUMBER, supplier.getDunsNumber());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EQUIFAX_NUMBER))
        {
            addWhereMatchesString(Supplier.EQUIFAX_NUMBER, supplier.getEquifaxNumber());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.ERP_NUMBER))
        {
            addWhereMatchesString(Supplier.ERP_NUMBER, supplier.getErpNumber());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EXT_ID1))
        {
            addWhereMatchesString(Supplier.EXT_ID1, supplier.getExtId1());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EXT_ID2))
        {
            addWhereMatchesString(Supplier.EXT_ID2, supplier.getExtId2());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EXT_ID3))
        {
            addWhereMatchesString(Supplier.EXT_ID3, supplier.getExtId3());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EXT_ID4))
        {
            addWhereMatchesString(Supplier.EXT_ID4, supplier.getExtId4());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.EXT_ID5))
        {
            addWhereMatchesString(Supplier.EXT_ID5, supplier.getExtId5());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.FEDERAL_TAX_ID))
        {
            addWhereMatchesString(Supplier.FEDERAL_TAX_ID, supplier.getFederalTaxId());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.LEGAL_NAME))
        {
            addWhereMatchesString(Supplier.LEGAL_NAME, supplier.getLegalName());
        }
        // VSM_ID is paired with the key's master id; the name map below uses the same pairing for
        // "masterId".
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.VSM_ID))
        {
            addWhereMatchesString(Supplier.VSM_ID, supplier.getMasterId());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.SAP_ID))
        {
            addWhereMatchesString(Supplier.SAP_ID, supplier.getSapId());
        }
        if (supplier.getSupplierUniqueAttributes().contains(Supplier.VAT_NUMBER))
        {
            addWhereMatchesString(Supplier.VAT_NUMBER, supplier.getVatNumber());
        }
        // Unlike the clauses above, this one does not depend on the unique-attribute set and is
        // added whenever the key carries a data source.
        if (supplier.getDataSource() != null)
        {
            getCriteria().getWheres()
                         .add(new WhereMatchesBusinessObjectKey(Supplier.DATA_SOURCE.getFullName(),
                                                                supplier.getDataSource()));
        }
    }

    /**
     * Appends a string equality clause on the attribute's full name; a null value adds nothing
     * rather than a match on null.
     */
    public void addWhereMatchesString(Attribute attribute, String value)
    {
        if (value != null)
        {
            getCriteria().getWheres().add(new WhereMatchesString(attribute.getFullName(), value));
        }
    }

    /**
     * Maps three POJO property names to attribute full names and returns any other name unchanged,
     * e.g. "masterId" becomes VSM_ID's full name while "legalName" comes back as "legalName".
     */
    @Override
    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("ownershipCitizenshipCountryCode",
                          Supplier.ownershipCitizenship().countryCode().getFullName());
            s_nameMap.put("masterId", Supplier.VSM_ID.getFullName());
            s_nameMap.put("internalId", Supplier.ID.getFullName());
        }
        return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
    }
}

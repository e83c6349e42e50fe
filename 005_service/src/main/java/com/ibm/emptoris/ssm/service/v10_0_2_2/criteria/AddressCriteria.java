/*
 * Builds address lookups on a business object definition supplied by the subclass. The key
 * constructor fills the criteria's where list, and getAttributeName later maps web service
 * property names to attribute paths while the base class builds the query. When the internal id is
 * set, it is the only condition. Otherwise the data source app id, the external id and the custom
 * attributes each add a where if they are present.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.AddressKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.or.Persistent;

import java.util.HashMap;
import java.util.Map;

public abstract class AddressCriteria extends BusinessObjectCriteria
{

    /**
     * Built on the first getAttributeName call and then shared by all instances.
     */
    static Map<String, String> s_nameMap = null;

    protected AddressCriteria(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super((BusinessObjectDefinition) bod);
    }

    protected AddressCriteria(AddressKey address, BusinessObjectDefinition<? extends Persistent> bod) throws RMException
    {
        this(bod);

        // An internal id alone identifies the address, so the other key fields and the custom
        // attributes are ignored when it is set.
        if (address.getInternalId() != null)
        {
        	getCriteria().getWheres().add(new WhereMatchesNumber(Address.ID.getFullName(), address.getInternalId()));
        }
        else
        {
            if (address.getDataSourceAppId() != null)
            {
            	getCriteria().getWheres().add(new WhereMatchesString(Address.DATA_SOURCE_APP_ID.getFullName(), address.getDataSourceAppId()));
            }
            if (address.getExternalId() != null)
            {
            	getCriteria().getWheres().add(new WhereMatchesString(OrganizationAddress.EXTERNAL_ID.getFullName(), address.getExternalId()));
            }

            // Custom attribute wheres are added only on this path, that is, only when there is no
            // internal id.
            addCustomAttributeWheres(address);
        }

    }

    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();

            s_nameMap.put("internalId", OrganizationAddress.ID.getFullName());
        }

        // Names without a mapping pass through unchanged: "internalId" becomes the full name of
        // the ID attribute, and any other name is used as the attribute path itself.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }


}

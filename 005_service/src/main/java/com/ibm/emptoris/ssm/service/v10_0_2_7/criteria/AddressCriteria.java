/*
 * Builds search conditions for address business objects, for a definition that a subclass passes
 * in. An address key becomes where entries on the criteria, and pojo property names are turned
 * into attribute names.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AddressKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.or.Persistent;

import java.util.HashMap;
import java.util.Map;

public abstract class AddressCriteria extends BusinessObjectCriteria {

	
	/**
	 * Creates an AddressCriteria
	 */	
	protected AddressCriteria(BusinessObjectDefinition<? extends Persistent> bod) {
		super(bod);
	}
	
	/**
	 * An internal id, when present, is the only condition. Otherwise each non-null field adds its
	 * own entry. For example, a key with only a data source app id yields one string match on that
	 * attribute, plus any custom attribute entries.
	 */
	protected AddressCriteria(AddressKey address, BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		this(bod);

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
			
			addCustomAttributeWheres(address);
			
		}
	}
	
	// Maps pojo property names to attribute names; built lazily on first use.
	static Map<String,String> s_nameMap;
	protected synchronized String getAttributeName(String pojoName)
	{
		if (s_nameMap == null)
		{
			s_nameMap = new HashMap<String,String>();
			s_nameMap.put("internalId", OrganizationAddress.ID.getFullName());			
		}
		
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
}

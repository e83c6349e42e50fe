/*
 * Builds search conditions for categories from a Criteria or a CategoryKey. It maps the internalId
 * property to the category ID attribute and passes any other property name through unchanged.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.CategoryKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CategoryCriteria extends BusinessObjectCriteria
{	
	/**
	 * Creates an CategoryCriteria
	 */	
	private CategoryCriteria() {
		super(Category.DEFINITION);
	}

	/**
	 * Creates an CategoryCriteria using a provided Criteria 
	 */
	public CategoryCriteria(Criteria criteria) {
		this();
		setCriteria(criteria);
	}

	/**
	 * Create a CategoryCriteria
	 * @param category CategoryKey 
	 */
	public CategoryCriteria(CategoryKey category) throws RMException {
		this();
		
		// An internal id alone decides the match. Otherwise a non-empty code, a data source key
		// and custom attribute entries each add a condition. For example, a key with a code and no
		// data source yields a code match plus the custom entries.
		if (category.getInternalId() != null)
		{
			getCriteria().getWheres().add(new WhereMatchesNumber(Category.ID.getFullName(), category.getInternalId()));
		}
		else
		{
			if (!StringUtil.isEmptyString(category.getCode())) {
				getCriteria().getWheres().add(new WhereMatchesString(Category.CODE.getFullName(), category.getCode()));
			}
			
			if (category.getDataSource() != null)
			{
				// The data source is matched by its business object key rather than by a string or
				// a number.
				getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Category.DATA_SOURCE.getFullName(), category.getDataSource()));
			}

			addCustomAttributeWheres(category);
		
		}
	}
	
	// Maps pojo property names to attribute names; built lazily on first use.
	private static Map<String,String> s_nameMap;
	/**
	 * The map is filled on the first call, so only internalId is translated.
	 */
	protected synchronized String getAttributeName(String pojoName)
	{
		if (s_nameMap == null)
		{
			s_nameMap = new HashMap<String,String>();
			s_nameMap.put("internalId", Category.ID.getFullName());			
		}
		
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;		
	}
}

/*
 * Builds query criteria for categories, either from a given Criteria or from a CategoryKey. It
 * also lets the base class translate field names of the web service type into category attribute
 * names.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.CategoryKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CategoryCriteria extends BusinessObjectCriteria
{
    private static Map<String, String> s_nameMap = null;

    private CategoryCriteria()
    {
        super(Category.DEFINITION);
    }

    public CategoryCriteria(Criteria criteria)
    {
        this();
        setCriteria(criteria);
    }

    public CategoryCriteria(CategoryKey category) throws RMException
    {
        this();

        // An internal id alone identifies the category, so the code, data source and custom
        // attribute wheres are added only when it is null.
        if (category.getInternalId() != null)
        {
        	getCriteria().getWheres().add(new WhereMatchesNumber(Category.ID.getFullName(), category.getInternalId()));
        }
        else
        {
            // A missing or empty code adds no where, so a key with no id, code, data source or
            // custom attributes ends with no wheres at all.
            if (!StringUtil.isEmptyString(category.getCode()))
            {
            	getCriteria().getWheres().add(new WhereMatchesString(Category.CODE.getFullName(), category.getCode()));
            }
            if (category.getDataSource() != null)
            {
                getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Category.DATA_SOURCE.getFullName(), category.getDataSource()));
            }

            addCustomAttributeWheres(category);
        }

    }

    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();

            s_nameMap.put("internalId", Category.ID.getFullName());
        }

        // Names not in the map pass through unchanged: "internalId" becomes the full name of
        // Category.ID, while "code" stays "code".
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }


}

/*
 * Builds query criteria for categories, either from client Criteria or from a category key, and
 * maps internalId to the category's ID attribute; other field names pass through.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.CategoryKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;

import java.util.HashMap;
import java.util.Map;

public class CategoryCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	private CategoryCriteria() {
        // Passes true as the first base-class argument, as RequestCriteria does, whereas the
        // group, user and token criteria pass false.
        super(true, Category.DEFINITION);
	}

	public CategoryCriteria(Criteria criteria) {
		this();
        setCriteria(criteria);
	}

	public CategoryCriteria(CategoryKey c) throws RMException {
		this();
		// The code clause is always added, whatever the key holds. The data source clause is added
		// only when the key has one, and it matches by business object key rather than by string.
		getCriteria().getWheres().add(new WhereMatchesString(Category.CODE.getFullName(), c.getCode()));
		if(c.getDataSource() != null) getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Category.DATA_SOURCE.getFullName(), c.getDataSource()));
	}

	protected synchronized String getAttributeName(String pojoName) {
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
			//pojoName,bodName
			s_nameMap.put("internalId", Category.ID.getFullName());
		}
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
	
}

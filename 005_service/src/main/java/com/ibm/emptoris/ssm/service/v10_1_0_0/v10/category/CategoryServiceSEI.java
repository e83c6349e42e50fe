package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.CategoryResults;

/**
 * The operations of the CategoryService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface CategoryServiceSEI {

	CategoryResults getCategories(Criteria criteria) throws SSMFaultException;

	Long create(Category category, boolean active) throws SSMFaultException;

	void update(Category category, boolean ignoreNullFields) throws SSMFaultException;

	void activate(CategoryKey wsCategory, boolean includingChildren) throws SSMFaultException;

	void discontinue(CategoryKey wsCategory, boolean includingChildren) throws SSMFaultException;
}

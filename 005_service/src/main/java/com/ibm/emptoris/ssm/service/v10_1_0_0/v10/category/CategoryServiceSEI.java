package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.CategoryResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the CategoryService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "CategoryService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/category")
public interface CategoryServiceSEI {

	CategoryResults getCategories(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * The active flag is a primitive boolean, so callers always send a value.
	 */
	Long create(@WebParam(name = "category") Category category, @WebParam(name = "active") boolean active) throws SSMFaultException;

	void update(@WebParam(name = "category") Category category, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * activate and discontinue take a key, not a full Category, and their element is named
	 * wsCategory.
	 */
	void activate(@WebParam(name = "wsCategory") CategoryKey wsCategory, @WebParam(name = "includingChildren") boolean includingChildren) throws SSMFaultException;

	void discontinue(@WebParam(name = "wsCategory") CategoryKey wsCategory, @WebParam(name = "includingChildren") boolean includingChildren) throws SSMFaultException;
}

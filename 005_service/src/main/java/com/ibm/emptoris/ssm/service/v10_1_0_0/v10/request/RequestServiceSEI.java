package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RequestKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.RequestResults;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the RequestService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "RequestService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/request")
public interface RequestServiceSEI {

	RequestResults getRequests(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * saveAs is a free string in the contract; no value set is enforced by this interface.
	 */
	Long create(@WebParam(name = "request") Request request, @WebParam(name = "saveAs") String saveAs) throws SSMFaultException;

	/**
	 * update takes saveAs as well, after ignoreNullFields; reordering parameters changes the
	 * request element order.
	 */
	void update(@WebParam(name = "request") Request request, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields, @WebParam(name = "saveAs") String saveAs) throws SSMFaultException;

	/**
	 * delete needs only a RequestKey.
	 */
	void delete(@WebParam(name = "request") RequestKey request) throws SSMFaultException;
}

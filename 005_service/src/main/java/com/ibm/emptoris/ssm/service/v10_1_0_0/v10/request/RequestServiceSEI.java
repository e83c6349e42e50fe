package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RequestKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.RequestResults;

/**
 * The operations of the RequestService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface RequestServiceSEI {

	RequestResults getRequests(Criteria criteria) throws SSMFaultException;

	Long create(Request request, String saveAs) throws SSMFaultException;

	void update(Request request, boolean ignoreNullFields, String saveAs) throws SSMFaultException;

	void delete(RequestKey request) throws SSMFaultException;
}

package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.transportUtility;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the TransportUtilityService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "TransportUtilityService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/transportUtility")
public interface TransportUtilityServiceSEI {

	/**
	 * Only the key of the organization is passed, under the wire name entityKey.
	 */
	void syncOrganization(@WebParam(name = "entityKey") OrganizationKey entityKey) throws SSMFaultException;

	/**
	 * Same contract as syncOrganization, for a group. The parameter keeps the same wire name,
	 * entityKey.
	 */
	void syncGroup(@WebParam(name = "entityKey") GroupKey entityKey) throws SSMFaultException;
}

package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.transportUtility;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;

/**
 * The operations of the TransportUtilityService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface TransportUtilityServiceSEI {

	void syncOrganization(OrganizationKey entityKey) throws SSMFaultException;

	void syncGroup(GroupKey entityKey) throws SSMFaultException;
}

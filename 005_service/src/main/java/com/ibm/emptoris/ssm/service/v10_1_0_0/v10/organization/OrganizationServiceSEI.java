package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.organization;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OrganizationAddressResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OrganizationResults;

import java.util.List;

/**
 * The operations of the OrganizationService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface OrganizationServiceSEI {

	OrganizationResults getOrganizations(Criteria criteria) throws SSMFaultException;

	List<OrganizationKey> getParentHierarchy(OrganizationKey startingWith, boolean topDown) throws SSMFaultException;

	Long create(Organization organization) throws SSMFaultException;

	void update(Organization organization, boolean ignoreNullFields) throws SSMFaultException;

	void delete(OrganizationKey organization) throws SSMFaultException;

	Long createAddress(OrganizationKey organization, Address address) throws SSMFaultException;

	void updateAddress(OrganizationKey organization, Address address, boolean ignoreNullFields) throws SSMFaultException;

	void deleteAddress(OrganizationKey organization, AddressKey address) throws SSMFaultException;

	OrganizationAddressResults getAddresses(OrganizationKey organization, Criteria addressCriteria) throws SSMFaultException;
}

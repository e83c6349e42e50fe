/*
 * Declares the SOAP contract of the organization service: queries, the parent hierarchy, and
 * create, update and delete of organizations and of their addresses. Each operation declares
 * SSMFaultException, which JAX-WS reports to clients as a SOAP fault. The @WebParam names are the
 * XML element names clients send, so renaming one changes the published contract.
 */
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

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the OrganizationService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "OrganizationService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/organization")
public interface OrganizationServiceSEI {

	OrganizationResults getOrganizations(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * Takes a starting key and a topDown flag and answers keys only, not full Organization
	 * objects.
	 */
	List<OrganizationKey> getParentHierarchy(@WebParam(name = "startingWith") OrganizationKey startingWith, @WebParam(name = "topDown") boolean topDown) throws SSMFaultException;

	Long create(@WebParam(name = "organization") Organization organization) throws SSMFaultException;

	/**
	 * update takes a full Organization, while delete below needs only its key; ignoreNullFields is
	 * the same flag the update operations of this version's other services take.
	 */
	void update(@WebParam(name = "organization") Organization organization, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	void delete(@WebParam(name = "organization") OrganizationKey organization) throws SSMFaultException;

	/**
	 * Every address operation takes the owning organization's key next to the address, so an
	 * address is always handled within one organization.
	 */
	Long createAddress(@WebParam(name = "organization") OrganizationKey organization, @WebParam(name = "address") Address address) throws SSMFaultException;

	void updateAddress(@WebParam(name = "organization") OrganizationKey organization, @WebParam(name = "address") Address address, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	void deleteAddress(@WebParam(name = "organization") OrganizationKey organization, @WebParam(name = "address") AddressKey address) throws SSMFaultException;

	OrganizationAddressResults getAddresses(@WebParam(name = "organization") OrganizationKey organization, @WebParam(name = "addressCriteria") Criteria addressCriteria) throws SSMFaultException;
}

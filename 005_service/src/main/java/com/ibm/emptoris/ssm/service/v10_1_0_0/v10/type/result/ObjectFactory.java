/*
 * Registers with JAXB, through @XmlRegistry, one factory method for each of the twelve result
 * types of this package. Each method returns a fresh instance made by that type's no-argument
 * constructor.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB instantiates the registry through this no-argument constructor.
	 */
	public ObjectFactory() {
	}

	/**
	 * The new ApplicationUserResults has totalCount 0 and a null results list until getResults is
	 * first called.
	 */
	public ApplicationUserResults createApplicationUserResults() {
		return new ApplicationUserResults();
	}

	public CategoryResults createCategoryResults() {
		return new CategoryResults();
	}

	public MilestoneResults createMilestoneResults() {
		return new MilestoneResults();
	}

	public OAuthUserTokenResults createOAuthUserTokenResults() {
		return new OAuthUserTokenResults();
	}

	public OrganizationAddressResults createOrganizationAddressResults() {
		return new OrganizationAddressResults();
	}

	public OrganizationResults createOrganizationResults() {
		return new OrganizationResults();
	}

	public ProjectResults createProjectResults() {
		return new ProjectResults();
	}

	public RequestResults createRequestResults() {
		return new RequestResults();
	}

	public SupplierAddressResults createSupplierAddressResults() {
		return new SupplierAddressResults();
	}

	public SupplierPhoneNumberResults createSupplierPhoneNumberResults() {
		return new SupplierPhoneNumberResults();
	}

	public SupplierResults createSupplierResults() {
		return new SupplierResults();
	}

	public TaskResults createTaskResults() {
		return new TaskResults();
	}
}

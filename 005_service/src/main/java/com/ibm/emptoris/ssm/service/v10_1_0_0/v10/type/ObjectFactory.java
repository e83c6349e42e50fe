/*
 * Gives JAXB one no-argument create method per listed type of this package, each returning a fresh
 * instance with every field at its default. @XmlRegistry lets JAXB find this factory when it
 * builds a context from the package. The abstract Address and ApplicationUser have no method,
 * since they cannot be instantiated, and reach JAXB as superclasses of types listed here.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * A new concrete type of this package needs a method like these. Otherwise a context built
	 * from this factory knows it only if another registered type refers to it.
	 */
	public Category createCategory() {
		return new Category();
	}

	public CustomAttribute createCustomAttribute() {
		return new CustomAttribute();
	}

	public ExternalContact createExternalContact() {
		return new ExternalContact();
	}

	public ExternalUser createExternalUser() {
		return new ExternalUser();
	}

	public Group createGroup() {
		return new Group();
	}

	public InternalContact createInternalContact() {
		return new InternalContact();
	}

	public InternalUser createInternalUser() {
		return new InternalUser();
	}

	public Milestone createMilestone() {
		return new Milestone();
	}

	public OAuthUserToken createOAuthUserToken() {
		return new OAuthUserToken();
	}

	public Organization createOrganization() {
		return new Organization();
	}

	public POBoxAddress createPOBoxAddress() {
		return new POBoxAddress();
	}

	public PhoneNumber createPhoneNumber() {
		return new PhoneNumber();
	}

	public Project createProject() {
		return new Project();
	}

	public Request createRequest() {
		return new Request();
	}

	public RequestSupplierIdentifier createRequestSupplierIdentifier() {
		return new RequestSupplierIdentifier();
	}

	public Role createRole() {
		return new Role();
	}

	public StreetAddress createStreetAddress() {
		return new StreetAddress();
	}

	public SuiteApplication createSuiteApplication() {
		return new SuiteApplication();
	}

	public Supplier createSupplier() {
		return new Supplier();
	}

	public Task createTask() {
		return new Task();
	}

	public UnaffiliatedContact createUnaffiliatedContact() {
		return new UnaffiliatedContact();
	}
}

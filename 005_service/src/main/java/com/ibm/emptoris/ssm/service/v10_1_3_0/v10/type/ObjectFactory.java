/*
 * Creates empty instances of the concrete web service types of this package, one method per type,
 * each calling the no-argument constructor. There is no method for ApplicationUser, which is
 * abstract; its kinds are reached through the create methods of its concrete subclasses.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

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

	public Role createRole() {
		return new Role();
	}

	public SuiteApplication createSuiteApplication() {
		return new SuiteApplication();
	}

	public UnaffiliatedContact createUnaffiliatedContact() {
		return new UnaffiliatedContact();
	}
}

/*
 * The XML binding registry for this package. Each of its nine methods returns a new, empty
 * instance built with the default constructor. The abstract ApplicationUser and User have no
 * factory method, because they cannot be instantiated. They reach the binding through their
 * subtypes.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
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

	public InternalContact createInternalContact() {
		return new InternalContact();
	}

	public InternalUser createInternalUser() {
		return new InternalUser();
	}

	public Request createRequest() {
		return new Request();
	}

	public RequestSupplierIdentifier createRequestSupplierIdentifier() {
		return new RequestSupplierIdentifier();
	}

	public SuiteApplication createSuiteApplication() {
		return new SuiteApplication();
	}

	public UnaffiliatedContact createUnaffiliatedContact() {
		return new UnaffiliatedContact();
	}
}

package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault;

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
	 * Registers SSMReason with JAXB, so the fault detail of this package can be bound.
	 */
	public SSMReason createSSMReason() {
		return new SSMReason();
	}
}

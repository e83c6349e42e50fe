/*
 * Gives the faults of this API version their own XML type and root element names. Every field and
 * behaviour comes from the common SSMReason it extends.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The detail of a fault of this API version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSMReason")
@XmlRootElement(name = "sSMReason")
public class SSMReason extends com.ibm.emptoris.ssm.service.common.fault.SSMReason {

	public SSMReason() {
	}
}

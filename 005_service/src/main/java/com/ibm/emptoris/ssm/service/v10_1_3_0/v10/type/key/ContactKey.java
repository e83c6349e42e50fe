/*
 * Uses the same fields, identifiers and lookup as ApplicationUserKey, which it inherits, but has
 * its own XML type and contactKey root element.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a contact.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactKey")
@XmlRootElement(name = "contactKey")
public class ContactKey extends ApplicationUserKey {

	public ContactKey() {
	}
}

/*
 * Carries a supplier phone number as a self-contained JAXB-bound type of this API version. It
 * holds its identifying internal id and data source application id itself, alongside the number,
 * its type and the primary flag. JAXB binds the fields directly, so the accessors play no part in
 * the XML.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A phone number of a supplier, identified by internal id or data source application id; its
 * type is for example "main" or "fax".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumber")
@XmlRootElement(name = "phoneNumber")
public class PhoneNumber {

	/**
	 * A wrapper type, so an absent id stays null, unlike primary, which reads false when left out.
	 */
	protected Long internalId;
	protected String dataSourceAppId;
	protected String number;
	protected String type;
	protected boolean primary;

	public PhoneNumber() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
}

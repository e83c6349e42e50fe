package com.ibm.emptoris.ssm.service.v10.type.key;

import com.jalvolio.model.mdm.SupplierPhoneNumber;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a phone number of a supplier by internal id or data source application id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberKey")
public class PhoneNumberKey {

	protected Long internalId;
	protected String dataSourceAppId;

	public PhoneNumberKey() {
	}

	/**
	 * The key of a stored phone number.
	 */
	public PhoneNumberKey(SupplierPhoneNumber phoneNumber) {
		// Both values are copied from the stored phone number.
		this.internalId = phoneNumber.getId();
		this.dataSourceAppId = phoneNumber.getDataSourceAppId();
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

	/**
	 * The key as text for messages, for example "PhoneNumber[internalId=12]".
	 */
	@Override
	public String toString() {
		// The internal id wins when both are set. With neither set, the text reads
		// "PhoneNumber[dataSourceAppId=null]".
		return "PhoneNumber[" + (internalId != null ? "internalId=" + internalId : "dataSourceAppId=" + dataSourceAppId) + "]";
	}
}

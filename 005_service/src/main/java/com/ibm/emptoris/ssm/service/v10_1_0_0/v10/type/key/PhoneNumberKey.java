/*
 * Key for a supplier phone number, bound to XML by field. A client can fill it, or it can be built
 * from a stored SupplierPhoneNumber. It hands its superclass a criteria, the SupplierPhoneNumber
 * definition and its identifiers.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.SupplierPhoneNumberCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a phone number of a supplier by internal id or data source application id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberKey")
@XmlRootElement(name = "phoneNumberKey")
public class PhoneNumberKey extends BusinessObjectKey {

	protected Long internalId;
	protected String dataSourceAppId;

	/**
	 * No-argument constructor for JAXB unmarshalling; both fields stay null until set.
	 */
	public PhoneNumberKey() {
	}

	/**
	 * The key of a stored phone number.
	 */
	public PhoneNumberKey(SupplierPhoneNumber phoneNumber) {
		// Copies only the id and the data source application id; a null phoneNumber throws
		// NullPointerException here.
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

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// The first SupplierPhoneNumberCriteria argument is passed as null, with this key as the
		// second; a new criteria is built on each call.
		return new SupplierPhoneNumberCriteria(null, this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return SupplierPhoneNumber.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Appends internalId and then dataSourceAppId after whatever the superclass list already
		// holds, each paired with its field name.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "dataSourceAppId", dataSourceAppId);
		return identifiers;
	}
}

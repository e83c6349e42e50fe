/*
 * A key that finds one address through supplier address criteria built from this key. Its internal
 * id, external id and data source app id, together with any custom attributes, decide whether the
 * key has a value. They also make up the text that names the key in error messages.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.SupplierAddressCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies an address by internal id, external id or data source application id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressKey")
@XmlRootElement(name = "addressKey")
public class AddressKey extends BusinessObjectKey {

	/**
	 * Any one of these three that is not null or empty gives the key a value, so validate passes.
	 */
	protected Long internalId;
	protected String externalId;
	protected String dataSourceAppId;

	public AddressKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new SupplierAddressCriteria(null, this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Address.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Custom attributes come first, then these fields in this order, each only if it is set.
		// With internalId 7 and externalId "E-1" the list prints as [internalId=7,
		// externalId=E-1].
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "externalId", externalId);
		addAttributeIdentifier(identifiers, "dataSourceAppId", dataSourceAppId);
		return identifiers;
	}
}

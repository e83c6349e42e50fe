/*
 * Names one organization by any of several ids and codes. OrganizationCriteria turns the key into
 * a search, and the inherited resolve requires exactly one match. The key text and the has-a-value
 * test come from getAttributeIdentifiers, which lists internalId, code, additionalCode, uuid and
 * externalId in that order.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_2.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.criteria.OrganizationCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies an organization by internal id, code, additional code, UUID or external id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationKey")
@XmlRootElement(name = "organizationKey")
public class OrganizationKey extends BusinessObjectKey {

	protected Long internalId;
	protected String code;
	protected String additionalCode;
	/**
	 * Carried but not part of the key text, so a key with only a name fails validate and messages
	 * do not show it.
	 */
	protected String name;
	protected String uuid;
	protected String externalId;

	public OrganizationKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAdditionalCode() {
		return additionalCode;
	}

	public void setAdditionalCode(String additionalCode) {
		this.additionalCode = additionalCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// The second argument is passed as false; its meaning lies in OrganizationCriteria.
		return new OrganizationCriteria(this, false);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Organization.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// For example, code ORG1 and uuid u-9 give [code=ORG1, uuid=u-9] after the definition's
		// simple name; any custom attributes would come first.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "code", code);
		addAttributeIdentifier(identifiers, "additionalCode", additionalCode);
		addAttributeIdentifier(identifiers, "uuid", uuid);
		addAttributeIdentifier(identifiers, "externalId", externalId);
		return identifiers;
	}
}

/*
 * Identifies a group. It adds UUID and remote id to the internal id and name of AdfGroupKey, and
 * it resolves through a plain AdfGroupCriteria built from this key.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_3_0.criteria.AdfGroupCriteria;
import com.ibm.emptoris.ssm.service.v10_1_3_0.criteria.BusinessObjectCriteria;
import com.jalvolio.exception.RMException;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a group; also by UUID or remote id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupKey")
@XmlRootElement(name = "groupKey")
public class GroupKey extends AdfGroupKey {

	protected String uuid;
	protected String remoteId;

	public GroupKey() {
	}

	/**
	 * Fills only the inherited name field.
	 */
	public GroupKey(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// Uses AdfGroupCriteria with no override, unlike the anonymous subclass in AdfGroupKey and
		// the isRole override in RoleKey.
		return new AdfGroupCriteria(this);
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Order: custom attributes, internalId, name, uuid, remoteId. Any one of these that is not
		// null or empty is enough for validate.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "uuid", uuid);
		addAttributeIdentifier(identifiers, "remoteId", remoteId);
		return identifiers;
	}
}

/*
 * Holds the single value that identifies a request, internalId, as an XML type whose fields JAXB
 * reads directly. getBusinessObjectCriteria wraps the key in a RequestCriteria for the lookup.
 * getBusinessObjectDefinition ties the key to Request.DEFINITION, and getAttributeIdentifiers adds
 * the id after the identifiers of the superclass.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.RequestCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a request by internal id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestKey")
@XmlRootElement(name = "requestKey")
public class RequestKey extends BusinessObjectKey {

	protected Long internalId;

	/**
	 * JAXB uses this constructor to create the key before it sets internalId from XML.
	 */
	public RequestKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new RequestCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Request.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		// internalId is the only identifier this class adds to those inherited.
		addAttributeIdentifier(identifiers, "internalId", internalId);
		return identifiers;
	}
}

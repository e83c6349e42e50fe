/*
 * A key that finds one attachment, whose definition is file metadata, through attachment criteria
 * built from this key. Its internal id, name and owning business object key, together with any
 * custom attributes, decide whether it has a value and form its message text.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.AttachmentCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies an attachment by internal id, or by name and the business object it is attached to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentKey")
@XmlRootElement(name = "attachmentKey")
public class AttachmentKey extends BusinessObjectKey {

	protected Long internalId;
	protected String name;
	/**
	 * Any key type may be held here, so an attachment can be placed under any kind of business
	 * object.
	 */
	protected BusinessObjectKey businessObject;

	public AttachmentKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BusinessObjectKey getBusinessObject() {
		return businessObject;
	}

	public void setBusinessObject(BusinessObjectKey businessObject) {
		this.businessObject = businessObject;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new AttachmentCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return FileMetadata.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// The owner is printed through its own identifier, nested inside this one. An owner that
		// is a data source key named "Main" adds businessObject=<simple name>[name=Main].
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "name", name);
		addAttributeIdentifier(identifiers, "businessObject", businessObject);
		return identifiers;
	}
}

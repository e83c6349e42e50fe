/*
 * A key that finds one industry code by internal id or by code, and builds its criteria inline.
 * Both fields and any custom attributes count toward the key value and the message text, but the
 * criteria match only one of the two fields.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies an industry code (NAICS or SIC) by internal id or code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndustryCodeKey")
@XmlRootElement(name = "industryCodeKey")
public class IndustryCodeKey extends BusinessObjectKey {

	protected Long internalId;
	protected String code;

	public IndustryCodeKey() {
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

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new BusinessObjectCriteria(IndustryCode.DEFINITION) {
		{
			// The internal id wins. With internalId 12 and code "A1" only id 12 is matched and the
			// code is ignored; the code is matched only when the id is null.
			if (internalId != null) {
				getCriteria().getWheres().add(new WhereMatchesNumber(IndustryCode.ID.getFullName(), internalId));
			} else {
				getCriteria().getWheres().add(new WhereMatchesString(IndustryCode.CODE.getFullName(), code));
			}
		}
	};
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return IndustryCode.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		// Both fields are listed even though only one is matched, so a message can show
		// [internalId=12, code=A1].
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "code", code);
		return identifiers;
	}
}

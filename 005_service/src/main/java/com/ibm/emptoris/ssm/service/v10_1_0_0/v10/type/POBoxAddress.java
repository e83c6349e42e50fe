/*
 * A concrete Address whose only addition is the PO box number; the location fields and the primary
 * flag come from Address.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.AddressConverter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A PO box address.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Address.class, converterClass = AddressConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POBoxAddress")
@XmlRootElement(name = "pOBoxAddress")
public class POBoxAddress extends Address {

	/**
	 * The box number maps to the persistent path street1, so on the stored side it occupies the
	 * first street line rather than a field of its own.
	 */
	@PersistentField(fieldName = "street1")
	protected String poBoxNumber;

	public POBoxAddress() {
	}

	public String getPoBoxNumber() {
		return poBoxNumber;
	}

	public void setPoBoxNumber(String poBoxNumber) {
		this.poBoxNumber = poBoxNumber;
	}
}

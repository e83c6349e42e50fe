/*
 * A supplier reference inside a request. It extends the supplier key with a flag that marks the
 * entry as primary. The class has no PersistentType annotation of its own, and the flag is
 * annotated isMapped = false.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A supplier of a request; at most one is the primary supplier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestSupplierIdentifier")
@XmlRootElement(name = "requestSupplierIdentifier")
public class RequestSupplierIdentifier extends SupplierKey {

	/**
	 * This is a primitive boolean, so when the XML omits it the flag stays false.
	 */
	@PersistentField(isMapped = false)
	protected boolean primary;

	public RequestSupplierIdentifier() {
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
}

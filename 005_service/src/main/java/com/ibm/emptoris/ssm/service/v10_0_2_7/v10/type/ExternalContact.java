/*
 * A web service type for a supplier's contact. It inherits all person data and contact fallbacks
 * from ApplicationUser and adds a reference to the supplier as a key. It is mapped to the same
 * stored definition and converter as the other person types, so the supplier field and its XML
 * names set it apart.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A contact (no login) of a supplier.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalContact")
@XmlRootElement(name = "externalContact")
public class ExternalContact extends ApplicationUser {

	/**
	 * The supplier is held as a SupplierKey, not as a full supplier object.
	 */
	protected SupplierKey supplier;

	public ExternalContact() {
	}

	public SupplierKey getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierKey supplier) {
		this.supplier = supplier;
	}
}

/*
 * A web service type for a supplier's login user. It takes login data from User and contact data
 * from ApplicationUser, and adds the supplier it belongs to as a key. It uses the same stored
 * definition and converter as every other person type here.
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
 * A user of a supplier.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalUser")
@XmlRootElement(name = "externalUser")
public class ExternalUser extends User {

	/**
	 * The supplier is held as a SupplierKey, not as a full supplier object.
	 */
	protected SupplierKey supplier;

	public ExternalUser() {
	}

	public SupplierKey getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierKey supplier) {
		this.supplier = supplier;
	}
}

/*
 * Creates the concrete web service object for an address business object before Converter fills it
 * in. PO box or street address is chosen from the business object's type, so an abstract requested
 * type such as Address can still be created.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.StreetAddress;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Modifier;

/**
 * Converts an address to a PO box address when its type is "pobox", else to a street address.
 */
public class AddressConverter extends BusinessObjectConverter {

	@Override
	public <T> T newPojoInstance(Persistent businessObject, boolean isLinked, Class<T> clazz) throws RMException {
		// This branch runs for an abstract type, since Converter's newInstance cannot create one,
		// and for either concrete address type. The cast assumes every business object given to
		// this converter is an Address.
		if (Modifier.isAbstract(clazz.getModifiers()) || clazz.equals(POBoxAddress.class) || clazz.equals(StreetAddress.class)) {
			Class<?> type = "pobox".equals(((Address) businessObject).getType()) ? POBoxAddress.class : StreetAddress.class;
			if (clazz.isAssignableFrom(type)) {
				return clazz.cast(super.newPojoInstance(businessObject, isLinked, type));
			}
		}
		// For an abstract type that the chosen class does not fit, newInstance fails and Converter
		// throws RMException.
		return super.newPojoInstance(businessObject, isLinked, clazz);
	}
}

package com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.Persistent;

/**
 * Converts a user to the web service type of its user type (internal or external user or
 * contact); as a reference, to a user or contact key.
 */
public class ApplicationUserConverter extends BusinessObjectConverter {

	@Override
	public <T> T newPojoInstance(Persistent businessObject, boolean isLinked, Class<T> clazz) throws RMException {
		Object pojo = ServiceUtility.getInstance().createApplicationUserPojo((ApplicationUser) businessObject, isLinked);
		// Asked for the type the user definition is mapped to (any one user type, see BODFactory),
		// the user gets the type of its own user type.
		if (clazz.isInstance(pojo) || clazz.equals(BODFactory.getInstance().getType(businessObject.getDefinition()))) {
			// In the mapped-type case the pojo can be of a different user type than the one asked
			// for. The cast does not check it.
			return (T) pojo;
		}
		// Other types asked for get the default instance.
		return super.newPojoInstance(businessObject, isLinked, clazz);
	}
}

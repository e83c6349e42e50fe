package com.ibm.emptoris.ssm.service.v10_1_0_0.client;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.jalvolio.exception.RMException;

/**
 * Saves a web service object fetched from the source system of a transport in this system,
 * creating or updating the object of the same UUID.
 *
 * @param <E> the web service type saved
 */
public interface IEntityPersister<E> {

	/**
	 * GroupPersister and OrganizationPersister clear the entity's internal ids, so the argument is
	 * modified.
	 */
	void persist(E entity) throws RMException, SSMFaultException;
}

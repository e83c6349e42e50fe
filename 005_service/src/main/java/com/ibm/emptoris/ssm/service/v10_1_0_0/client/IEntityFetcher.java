package com.ibm.emptoris.ssm.service.v10_1_0_0.client;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.jalvolio.exception.RMException;

import java.util.List;

/**
 * Fetches web service objects from the source system of a transport.
 *
 * @param <E> the web service type fetched
 * @param <K> the key type identifying it
 */
public interface IEntityFetcher<E, K> {

	/**
	 * @return the object the key names in the source system
	 */
	E fetchEntity(K key) throws RMException, SSMFaultException;

	/**
	 * @return the keys of the object and of its parents, the top one first
	 */
	List<K> fetchParentHierarchy(K key) throws RMException, SSMFaultException;
}

/*
 * Stand-in for the sync service registry of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: the Spring bean ("serviceRegistry") that holds the sync service of
 * each DTO class.
 */
package com.melnenix.sync.service;

import java.util.HashMap;
import java.util.Map;

public class SynchronizationServiceRegistry {

	private final Map<Class<?>, SynchronizationService<?>> services;

	/**
	 * @param services the sync service of each DTO class
	 */
	public SynchronizationServiceRegistry(Map<Class<?>, SynchronizationService<?>> services) {
		this.services = new HashMap<Class<?>, SynchronizationService<?>>(services);
	}

	/**
	 * The sync service of the DTO class, or null if there is none.
	 */
	public SynchronizationService<?> retrieve(Class<?> dtoClass) {
		return services.get(dtoClass);
	}
}

package com.jalvolio.or;

/**
 * The persistence mechanisms a PersistenceService can be backed by; chosen with the
 * <code>jalvolio.psp</code> system property.
 */
public enum PersistenceServiceProvider {
	/**
	 * Declaration order gives HIBERNATE ordinal 0 and OPENJPA ordinal 1.
	 */
	HIBERNATE,
	OPENJPA
}

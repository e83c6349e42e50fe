/*
 * Stand-in for the base of in-server sync clients of the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: a client that lives in the sync server's own
 * application and is handed its DTOs directly (by a LocalMessageTransmitter) instead of over
 * HTTP.
 */
package com.melnenix.sync.server;

import com.melnenix.sync.common.SynchronizationHandlingException;

/**
 * @param <T> the DTO class the client takes
 */
public abstract class AbstractServerSideClient<T> {

	/**
	 * Handles one DTO.
	 */
	public abstract void sync(T dto) throws SynchronizationHandlingException;
}

package com.jalvolio.app.mdm.integration;

import com.melnenix.vsm.sync.dto.BaseDTO;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.io.Serializable;

/**
 * Turns business objects arriving as data transfer objects from another suite application (through
 * data synchronization or web services) into the objects of this application.
 *
 * @param <E> the business object
 * @param <T> the data transfer object
 */
public interface InboundDataSourceProcessor<E extends Persistent, T extends BaseDTO>
{
	/**
	 * Creates the object of the DTO, or updates it when it exists.
	 */
	E createOrUpdate(T dto) throws RMException;

	/**
	 * Creates or updates the object of the DTO in its own transaction.
	 *
	 * @return the id of the object
	 */
	Serializable process(T dto);

	/**
	 * Loads the object of this application by its primary key.
	 */
	E findByKey(Long id) throws NoSuchObjectException;

	/**
	 * A new, unsaved object.
	 */
	E create();

	/**
	 * The object the data source knows by the given id, or null.
	 */
	E findByDataSourceAppId(DataSource dataSource, String dataSourceAppId);

	/**
	 * The object of the data source with the given VSM id, or null.
	 */
	E findByVsmId(DataSource dataSource, String vsmId);

	/**
	 * The application instance the processing runs in.
	 */
	Application getApplicationInstance();

	/**
	 * Lets the caller supply the application instance, instead of one the processor creates and
	 * later disposes.
	 */
	void setApplicationInstance(Application application);

	/**
	 * Disposes the application instance the processor created, if any.
	 */
	void disposeApplicationInstance();

	/**
	 * Commits the work done for the DTO; on failure, rollbackTransaction undoes it instead.
	 */
	void commitTransaction() throws PersistenceException;

	void rollbackTransaction();
}

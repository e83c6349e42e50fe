package com.jalvolio.or;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.i18n.Message;

import java.io.Serializable;
import java.sql.Connection;

import javax.transaction.Synchronization;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionSynchronization;

/**
 * Defines methods to interact with the current persistence mechanism to perform standard operations including
 * searching, retrieving, creating, updating, and deleting objects and data.
 * 
 * @see PersistenceService
 */
public interface IPersistenceService
{
	// Queries

	/**
	 * Gets a list of objects based on the given query.
	 * 
	 * @param <E> extends Persistent
	 * @param objectQuery the object-based query to perform
	 * @return a list of objects
	 * @throws PersistenceException on error
	 */
	public <E extends Persistent> ObjectList<E> getObjects(ObjectQuery<E> objectQuery) throws PersistenceException;

	/**
	 * Performs an update on a query.
	 * 
	 * @param updateQuery the query to update
	 * @param message the optional update message to set on the updated objects, if any; can be null
	 * @return the number of rows updated
	 * @throws PersistenceException on error
	 */
	public <E extends Persistent> int updateObjects(UpdateQuery<E> updateQuery, Message message) throws PersistenceException;

	/**
	 * Performs a mass-delete on a query.
	 *
	 * @param deleteQuery the query to delete
	 * @return the number of rows deleted
	 * @throws PersistenceException on error
	 */
	public <E extends Persistent> int deleteObjects(DeleteQuery<E> deleteQuery) throws PersistenceException;

	/**
	 * Performs an attribute-based query based on the given query.
	 * 
	 * @param attributeQuery the query to perform
	 * @return a list of attribute data represented in an attribute list
	 * @throws PersistenceException on error
	 */
	public AttributeList getAttributes(AttributeQuery attributeQuery) throws PersistenceException;

	/**
	 * Performs a group by query.
	 * 
	 * @param groupByQuery the query to perform
	 * @return the list of group by results
	 * @throws PersistenceException on error
	 */
	public GroupByList getGroupByList(GroupByQuery groupByQuery) throws PersistenceException;

	// Modifiers

	/**
	 * Saves or updates the given persistent to the database.
	 * 
	 * @param persistent the object to save or update
	 */
	public void saveOrUpdate(Persistent persistent) throws PersistenceException;

	/**
	 * Deletes the given persistent instance.
	 *
	 * @param persistent the object to delete
	 */
	public void delete(Persistent persistent) throws PersistenceException;

	/**
	 * Flushes any unsaved data to the database.  This does not commit the unsaved data.
	 */
	public void flush();

	/**
	 * Evicts the given object from the underlying persistence service.  This allows
	 * transient changes to the persistent to exist without affecting the database. 
	 * 
	 * @param persistent the object to evict
	 */
	public void evict(Persistent persistent);

	/**
	 * Evicts all objects from the underlying persistence service.  This allows
	 * transient changes to persistents to exist without affecting the database. 
	 */
	public void evictAll();

	/**
	 * Gets the raw SQL based on the given query.
	 * 
	 * @param query the query to look up
	 * @return the raw SQL
	 */
	public <E extends Persistent> String getSQL(ObjectBasedQuery<E> query);

	// Persistence services

	/**
	 * Returns the raw JDBC connection from the underlying persistence service, if available.  Connections should
	 * only be used to perform very specific commands -- normal functions should perform well through the
	 * object-relational persistence service.
	 * 
	 * @return the JDBC connection, if available
	 */
	public Connection getConnection();

	/**
	 * Refreshes the values of the given object.
	 *
	 * @param persistent the persistent object to refresh
	 */
	public void refresh(Persistent persistent) throws PersistenceException;

	/**
	 * Commits the current transaction within the persistence service.
	 * 
	 * @throws PersistenceException on error
	 */
	public void commit() throws PersistenceException;

	/**
	 * Rolls back the current transaction within the persistence service.
	 */
	public void rollback();

	/**
	 * Disconnects from the underlying persistence service, if applicable.
	 */
	public void disconnect();

	/**
	 * Reconnects to the underlying persistence service, if applicable.
	 */
	public void reconnect();

	/**
	 * Closes the underlying persistence service, if applicable.
	 */
	public void close();

	/**
	 * If enabled, will automatically flush the persistence service's cache when persisting persistents.  Disabling
	 * auto flush will only flush when explicitly asked to do so.
	 * 
	 * @param enable whether to enable auto-flush or not
	 */
	public void setAutoFlush(boolean enable);

	/**
	 * Loads a business object from the underlying persistence service.
	 *  
	 * @param cls the class of the object to search for
	 * @param id the id to search for
	 * @return the found object
	 */
	public Object load(Class cls, Serializable id) throws PersistenceException;

	/**
	 * Gets whether the persistence service is connected or not.
	 * 
	 * @return whether connected or not
	 */
	public boolean isConnected();

	/**
	 * Gets whether an persistent is attached to the current session yet or not.
	 * 
	 * @param obj the object to look for
	 * @return whether the given object is attached to the current session or not
	 */
	public boolean isAttached(Persistent obj);

	/**
	 * Gets whether the underlying persistence mechanism is transactional or not.
	 * 
	 * @return whether the underlying persistence mechanism is transactional or not
	 */
	public boolean isTransactional();

	/**
	 * Attaches the given object to the current persistence service.
	 * 
	 * @param persistent the object to attach to the current persistence service
	 * @return the attached persistent -- could be a new instance
	 */
	public Persistent attach(Persistent persistent);

	/**
	 * Fetches the given object again from the persistence service.
	 * 
	 * @param persistent the object to fetch again
	 * @return the fetched object
	 */
	public Persistent refetch(Persistent persistent);

	/**
	 * Clears the thread local cached value, if the thread local cache is available.
	 */
	public void clearThreadLocalCache();

	/** Enables the thread local cached value, if the thread local cache is available. */
	public void enableThreadLocalCache();

	/**
	 * Attempts to register the given synchronization with the underlying persistence service.
	 * 
	 * @param synchronization the synchronization object to register
	 * @return whether the synchronization was registered
	 */
	public boolean registerSynchronization(Synchronization synchronization);

	/**
	 * Gets the transaction manager that runs the transactions of this persistence service.
	 * 
	 * @return the transaction manager, or null if the service has none
	 */
	public PlatformTransactionManager getTxManager();

	/**
	 * Registers the given synchronization with the current transaction of the transaction manager.
	 * 
	 * @param txSync the synchronization to register
	 */
	public void registerTransactionSynchronization(TransactionSynchronization txSync);

	/**
	 * Registers the given task to be called back at the transaction phases it implements.
	 * 
	 * @param task the task to register
	 */
	public void registerCallbackSynchronizationTask(SynchronizationTask task);

	/**
	 * Cancels a callback registered with {@link #registerCallbackSynchronizationTask(SynchronizationTask)}.
	 * 
	 * @param task the task whose callback is cancelled
	 */
	public void cancelCallbackSynchronizationTask(SynchronizationTask task);

	/**
	 * Gets whether the current transaction is managed outside this service (by the transaction manager),
	 * so commit and rollback are left to it.
	 * 
	 * @return whether the transaction is externally managed
	 */
	public boolean isExternallyManagedTransaction();

	/**
	 * Marks the current transaction so that it can only be rolled back.
	 */
	public void setRollbackOnly();
}

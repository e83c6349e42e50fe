package com.jalvolio.or;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.hibernate.HibernateConfiguration;
import com.jalvolio.or.hibernate.HibernatePersistenceService;
import com.jalvolio.or.tx.PersistenceServiceTransactionManager;
import com.jalvolio.security.GroupSecurityTransactionalCallback;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.Mode;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashSet;

import javax.transaction.Synchronization;

import org.hibernate.Hibernate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionSynchronization;

/**
 * The PersistenceService is the core API for working with persistent objects.
 * It offers queries and object retrieval, update and delete operations.
 * 
 * The PersistenceService class is a Facade class. The internal implementation
 * of the PersistenceService is delegated to an IPersistenceService instance,
 * which is created lazily on first use.
 */
public class PersistenceService {
	/**
	 * Our log file.
	 */
	private static final Logger s_log = Logger
			.getLogger(PersistenceService.class.getName());

	/**
	 * One instance per thread; every static method acts on the calling thread's instance.
	 */
	private static ThreadLocal<PersistenceService> s_instances = new ThreadLocal<PersistenceService>();

	/**
	 * A reference to the implementation class of our underlying persistence
	 * service.
	 */
	private IPersistenceService _ps;

	/**
	 * All objects which were saved since the last commit.
	 */
	private Collection<Persistent> _savingObjects;

	/**
	 * Is this PersistenceService in batch mode?
	 */
	private boolean isBatch = false;

	/**
	 * Is this PersistenceService in deferred commit mode? While it is, plain
	 * commit() calls are ignored and only batchCommit() commits.
	 */
	private boolean isDeferredCommit = false;

	/**
	 * Called when the UI is to find out if there is an external transaction
	 * open, which we should be using, or if the UI has to manage commit and
	 * rollback.
	 */
	public boolean isExternallyManagedTransaction() {
		if (_ps != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.isExternallyManagedTransaction() _ps,isExternally..-"
						+ _ps + ":" + _ps.isExternallyManagedTransaction());
			}
			// Without an underlying service no external transaction can be open, so the UI manages
			// commit and rollback itself.
			return _ps.isExternallyManagedTransaction();
		} else {
			return false;
		}
	}

	/**
	 * Get the PersistenceService instance. The returned PersistenceService may
	 * be null.
	 */
	public static PersistenceService getInstance() {
		return s_instances.get();
	}

	public static void enableDeferredCommitMode() {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.enableDeferredCommitMode()");
		}
		// Throws NullPointerException when no instance has been set for this thread; the other
		// mode methods below have the same precondition.
		getInstance().isDeferredCommit = true;
	}

	public static void enableBatchMode() {
		// Batch mode always implies deferred commit, so plain commit() calls are skipped for the
		// whole batch.
		enableDeferredCommitMode();
		getInstance().isBatch = true;
	}

	public static void disableDeferredCommitMode() {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.disableDeferredCommitMode()");
		}
		// Clearing deferred commit also clears batch mode, since batch mode depends on deferred
		// commit being on.
		getInstance().isDeferredCommit = false;
		getInstance().isBatch = false;
	}

	public static void disableBatchMode() {
		disableDeferredCommitMode();
		getInstance().isBatch = false;
	}

	public static boolean isDeferredCommitMode() {
		return getInstance().isDeferredCommit;
	}

	public static boolean isBatchMode() {
		return getInstance().isBatch;
	}

	/**
	 * Called when in batch mode to commit the batch on the PersistenceService
	 * thread local instance.
	 * 
	 * @throws PersistenceException
	 */
	public static void batchCommit() throws PersistenceException {
		PersistenceService ps = getInstance();
		try {
			// With deferred commit on, commitInternal(true) skips the commit and only
			// post-processing runs; the actual commit happens in the finally below, so it also
			// runs after a failure has already reset the instance.
			ps.commitInternal(ps.isDeferredCommit);
		} catch (PersistenceException pe) {
			ps.resetInstance();
			throw pe;
		} finally {
			// Runs even when commitInternal threw, so a deferred batch still commits on the
			// underlying service unless resetInstance already cleared _ps.
			if (ps.isDeferredCommit && ps._ps != null) {
				ps._ps.commit();
			}
		}
	}

	private void processPostCommitSavingObjects(boolean success)
			throws PersistenceException {
		if (_savingObjects != null) {
			_savingObjects = null;
		}
	}

	/**
	 * Set the thread local instance of PersistenceService. See javadoc on
	 * closeInstance(). Both closeInstance() and setInstance() should be called
	 * together most the time.
	 * 
	 * @param ps
	 */

	public static void setInstance(PersistenceService ps) {
		PersistenceService existing = s_instances.get();
		if (existing != null) {
			// Only logs an error unless both the existing and the new instance are in batch mode;
			// in either case the existing one is closed and replaced.
			if (!existing.isBatch || !ps.isBatch) {
				s_log
						.error("A PersistenceService instance has already been set for this thread!  "
								+ existing);
			}
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.setInstance() ps,existing-"
						+ ps + ":" + existing);
			}
			// The existing instance must be closed before it is replaced, or its underlying
			// service would stay open with no thread local reference left to it.
			existing.close();
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.setInstance() existing closed.");
			}
			clearInstance();
		}
		s_instances.set(ps);
	}

	/**
	 * Set the thread local instance of PersistenceService to null without
	 * closing it.
	 */
	public static void clearInstance() {
		s_instances.set(null);
	}

	/**
	 * Close the thread local instance of persistence service.
	 */
	public static void closeInstance(boolean force) {
		PersistenceService ps = getInstance();
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.closeInstance()-" + force);
		}
		// An instance whose transaction is managed externally is left open; its owner is expected
		// to close it.
		if (ps != null && !ps.isExternallyManagedTransaction()) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log
						.info("zz PersistenceService.closeInstance() closing,ps-"
								+ ps);
			}
			ps.close(force);
		}

	}

	/**
	 * Close the thread local instance of persistence service.
	 */
	public static void closeInstance() {
		PersistenceService.closeInstance(false);
	}

	public void setRollbackOnly() {
		if (_ps != null) {
			_ps.setRollbackOnly();
		}
	}

	/**
	 * Performs a rollback on the PersistenceService thread local instance.
	 */
	public static void rollbackInstance() {
		PersistenceService ps = getInstance();
		if (ps != null) {
			ps.rollback();
		}
	}

	/**
	 * Rolls back the underlying transaction. Any uncommitted changes are lost.
	 */
	synchronized void rollback() {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.rollback() entry.");
		}
		if (_ps != null) {
			if (s_log.isDebugEnabled()) {
				s_log.debug("rolling back");
			}
			_ps.rollback();
			_savingObjects = null;
			if (s_log.isDebugEnabled()) {
				s_log.debug("rolled back");
			}

		}
	}

	/**
	 * Disconnect the thread local instance of PersistenceService. The
	 * disconnect is a rollback and disconnect.
	 */
	public static void disconnectInstance() {
		PersistenceService ps = getInstance();
		if (ps != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log
						.info("zz PersistenceService.disconnectInstance() disconnecting-"
								+ ps);
			}
			ps.disconnect();
		} else {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log
						.info("zz PersistenceService.disconnectInstance() ps is null!");
			}
		}
	}

	/**
	 * Disconnect from persistence service by rolling back any uncommitted
	 * changes and disconnecting the underlying service.
	 */
	synchronized void disconnect() {
		if (_ps != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log
						.info("zz PersistenceService.disconnect() rollback and disconnet-"
								+ _ps);
			}
			_ps.rollback();
			_ps.disconnect();
		}
	}

	/**
	 * Close and cleanup this instance.
	 */
	synchronized void close() {
		close(false);
	}

	public synchronized void close(boolean force) {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.close()-" + force);
		}
		if (_ps != null) {
			// A forced close, or enabled session failover, closes even while form dialogs are
			// open; otherwise open dialogs leave the service open and this call returns without
			// clearing anything.
			if (!force && !ApplicationProperties.SESSION_FAILOVER_ENABLED) {
				// Keep the service open while form dialogs are still open.
				Application app = Application.getInstance();
				if (app != null && !app.getOpenFormDialogs().isEmpty()) {
					s_log
							.debug("Ignoring request to close PeristenceService because there are open dialogs.");
					return;
				}
			}

			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.close() closing-" + _ps);
			}
			s_log.debug("PersistenceService closed");
			_ps.close();
			_ps = null;
		}
		// Cleared even when there was no underlying service, so a close always drops registered
		// saving objects.
		_savingObjects = null;
	}

	private void reconnectIfNecessary() {
		// Reconnects this instance when it is not connected.
		if (!isConnected()) {
			reconnect();
		}

	}

	synchronized void reconnect() {
		if (_ps != null) {
			_ps.reconnect();
		}
	}

	/**
	 * Query the database for a set of Objects.
	 * 
	 * @param query
	 *            the query describing the objects to retrieve.
	 */
	public synchronized <E extends Persistent> ObjectList<E> getObjects(
			ObjectQuery<E> query) {
		long t0 = System.currentTimeMillis();
		ObjectList<E> results = null;
		try {
			results = getInternalPersistenceService().getObjects(query);
		} catch (PersistenceException e) {
			// The checked exception is wrapped so getObjects can be called without a throws
			// clause.
			throw new RMRuntimeException(e);
		}
		debugStats(t0, query.getFrom(), results, true);
		return results;
	}

	public synchronized Object load(Class<?> c,
			Serializable id) throws PersistenceException {
		return getInternalPersistenceService().load(c, id);
	}

	public synchronized <E> AttributeList<E> getAttributes(
			AttributeQuery query) throws PersistenceException {
		long t0 = System.currentTimeMillis();
		AttributeList<E> results = getInternalPersistenceService().getAttributes(
				query);
		debugStats(t0, query.getFrom(), results, false);
		return results;
	}

	public synchronized GroupByList getGroupByList(GroupByQuery query)
			throws PersistenceException {
		long t0 = System.currentTimeMillis();
		GroupByList results = getInternalPersistenceService().getGroupByList(query);
		debugStats(t0, query.getFrom(), results, false);
		return results;
	}

	public synchronized <E extends Persistent> int updateObjects(
			UpdateQuery<E> query, Message message) throws PersistenceException {
		long t0 = System.currentTimeMillis();
		int objectsUpdated = getInternalPersistenceService().updateObjects(query, message);
		debugStats(t0, query.getFrom(), new Integer(objectsUpdated), true);
		return objectsUpdated;
	}

	public synchronized <E extends Persistent> int deleteObjects(
			DeleteQuery<E> query) throws PersistenceException {
		long t0 = System.currentTimeMillis();
		int objectsDeleted = getInternalPersistenceService().deleteObjects(query);
		debugStats(t0, query.getFrom(), new Integer(objectsDeleted), true);
		return objectsDeleted;
	}

	private <E extends Persistent> void debugStats(long t0,
			BusinessObjectDefinition<E> from, Object results, boolean objectQuery) {
		if (s_log.isDebugEnabled()) {
			long t1 = System.currentTimeMillis();
			int numResults = 0;
			if (results != null) {
				// Paged lists are tested before their plain list types so the count is taken from
				// the current page.
				if (results instanceof PagedObjectList) {
					@SuppressWarnings("rawtypes")
					PagedObjectList pl = (PagedObjectList) results;
					numResults = pl.getObjects().size();
				} else if (results instanceof ObjectList) {
					numResults = ((ObjectList<?>) results).size();
				} else if (results instanceof Integer) {
					numResults = ((Integer) results).intValue();
				} else if (results instanceof PagedAttributeList) {
					@SuppressWarnings("rawtypes")
					PagedAttributeList pl = (PagedAttributeList) results;
					numResults = pl.getData().size();
				} else if (results instanceof PagedGroupByList) {
					@SuppressWarnings("rawtypes")
					PagedGroupByList pl = (PagedGroupByList) results;
					numResults = pl.getData().size();
				} else if (results instanceof AttributeList<?>) {
					numResults = ((AttributeList<?>) results).size();
				} else if (results instanceof GroupByList) {
					numResults = ((GroupByList) results).size();
				} else {
					// Only reached with debug logging on; an unknown result type then fails the
					// query call itself.
					throw new RMRuntimeException(
							"Unexpected type of results: "
									+ results.getClass().getName());
				}
			}
			// Elapsed time in seconds, e.g. 250 ms gives 0.25 and 100 results then give 400.0
			// rows/second.
			float seconds = (float) (t1 - t0) / 1000.0f;
			StringBuffer sb = new StringBuffer();
			String resultsPerSecond = "";
			// A zero duration would divide by zero, so the rate is left out.
			if (seconds != 0) {
				resultsPerSecond = " (" + (float) numResults / seconds
				+ " rows/second)";
			}
			// Update and delete counts are passed as a non-null Integer, so they are also logged
			// as "Retrieved".
			if (results == null) {
				sb.append("Updated/Deleted ");
			} else {
				sb.append("Retrieved ");
			}
			sb.append(numResults);
			sb.append(" ");

			if (objectQuery && from != null) {
				sb.append(from.getPlural());
			} else {
				sb.append("rows");
			}
			if (results instanceof PagedObjectList) {
				sb.append(" (paged)");
			}

			sb.append(" in ");
			sb.append(t1 - t0);
			sb.append("ms");
			sb.append(resultsPerSecond);
			if (s_log.isDebugEnabled()) {
				s_log.debug(sb);
			}
		}
	}

	public synchronized void saveOrUpdate(Persistent o)
			throws PersistenceException {
		getInternalPersistenceService().saveOrUpdate(o);
	}

	public synchronized void delete(Persistent o) throws PersistenceException {
		getInternalPersistenceService().delete(o);
	}

	/**
	 * Flush the object changes that have been made into the database. this does
	 * not perform a commit.
	 */
	public synchronized void flush() {
		if (_ps != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.flush() ps-" + _ps);
			}
			long t0 = System.currentTimeMillis();
			_ps.flush();
			long t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug("flushed in " + (t1 - t0) + "ms");
			}
		}
	}

	public synchronized void evict(Persistent o) {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.evict()" + " o.");
		}
		getInternalPersistenceService().evict(o);
	}

	public synchronized void evictAll() {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.evictAll().");
		}

		getInternalPersistenceService().evictAll();
	}

	/**
	 * Commit the underlying database transaction. Does nothing while the thread
	 * local instance is in deferred commit mode.
	 * 
	 * @throws PersistenceException
	 *             Upon a failed commit
	 */
	@Deprecated
	public synchronized void commit() throws PersistenceException {
		commitInternal(false);
	}

	private void commitInternal(boolean isDeferredCommit)
			throws PersistenceException {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.commitInternal().");
		}
		// The flag is read from the thread local instance, not from this object, so a commit on
		// any instance is skipped while the thread's instance is in deferred mode. Only
		// batchCommit passes true and gets past this check.
		if (getInstance().isDeferredCommit && !isDeferredCommit) {
			return;
		}

		if (_ps != null) {
			boolean success = false;
			try {
				try {
					// A deferred call does no commit of its own here; batchCommit commits
					// afterwards.
					if (!isDeferredCommit) {
						long t0 = System.currentTimeMillis();
						if (SystemProperties.ENABLE_CC_LOGS) {
							s_log
									.info("zz PersistenceService.commitInternal(), comminting-"
											+ _ps);
						}
						_ps.commit();
						long t1 = System.currentTimeMillis();
						if (s_log.isDebugEnabled()) {
							s_log.debug("committed in " + (t1 - t0) + "ms");
						}
					}
				} catch (PersistenceException e) {
					s_log.error(e);
					// The failed transaction is unusable, so the instance is closed and the UI
					// reset before the exception is passed on.
					resetInstance();
					throw e;
				}
				success = true;

			} finally {
				// In batch mode a deferred commit keeps the saving objects, so objects registered
				// across several batchCommit calls are not dropped between them.
				if (!getInstance().isBatch || !isDeferredCommit) {
					processPostCommitSavingObjects(success);
				}
			}
		}
	}

	public synchronized <E extends Persistent> String getSQL(
			ObjectQuery<E> query) {
		return getInternalPersistenceService().getSQL(query);
	}

	public synchronized String getSQL(AttributeQuery query) {
		return getInternalPersistenceService().getSQL(query);
	}

	public synchronized String getSQL(GroupByQuery query) {
		return getInternalPersistenceService().getSQL(query);
	}

	public synchronized java.sql.Connection getConnection() {
		return getInternalPersistenceService().getConnection();
	}

	public synchronized com.jalvolio.jdbc.ResultSet executeQuery(String sql)
			throws PersistenceException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("Executing SQL: " + sql);
		}
		Connection con = getConnection();
		Statement stmt = null;
		try {
			stmt = con.createStatement();
		} catch (SQLException e) {
			throw new PersistenceException(e);
		}
		try {
			long t0 = System.currentTimeMillis();
			com.jalvolio.jdbc.ResultSet rs = new com.jalvolio.jdbc.ResultSet(stmt
					.executeQuery(sql));
			long t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug("Returned " + rs.getRowCount() + " rows in "
						+ (t1 - t0) + "ms");
			}
			return rs;
		} catch (SQLException e) {
			throw new PersistenceException(e);
		} finally {
			// The statement is closed before the wrapping result set is returned, so that result
			// set must not need the open statement.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}

	public synchronized int executeUpdate(String sql)
			throws PersistenceException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("Executing SQL: " + sql);
		}
		Connection con = getConnection();
		Statement stmt = null;
		try {
			stmt = con.createStatement();
		} catch (SQLException e) {
			throw new PersistenceException(e);
		}
		try {
			long t0 = System.currentTimeMillis();
			int result = stmt.executeUpdate(sql);
			long t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug("Execute query in" + (t1 - t0) + "ms");
			}
			return result;
		} catch (SQLException e) {
			throw new PersistenceException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}

	public synchronized void refresh(Persistent obj)
			throws PersistenceException {
		getInternalPersistenceService().refresh(obj);
	}

	public void setAutoFlush(boolean autoFlush) {
		getInternalPersistenceService().setAutoFlush(autoFlush);
	}

	public void registerSavingObject(Persistent object) {

		// Created on first registration; the collection is null after a commit, rollback or close.
		if (_savingObjects == null) {
			_savingObjects = new HashSet<Persistent>();
		}
		// The HashSet already ignores duplicates by equals and hashCode, so the contains check
		// changes nothing.
		if (!_savingObjects.contains(object)) {
			_savingObjects.add(object);
		}
	}

	public Collection<Persistent> getSavingObjects() {
		return _savingObjects;
	}

	public IPersistenceService getInternalPersistenceServiceNoInit() {
		return _ps;
	}

	/**
	 * Returns the underlying service, creating it for the configured provider
	 * if needed and reconnecting this instance if it is not
	 * connected.
	 */
	public IPersistenceService getInternalPersistenceService() {
		// The underlying service is created lazily; only HIBERNATE is supported and any other
		// provider throws.
		if (_ps == null) {
			switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER) {
			case HIBERNATE:
				_ps = new HibernatePersistenceService();
				s_log.debug("PersistenceService created");
				break;
			case OPENJPA:
				throw new RMRuntimeException();
			default:
				throw new RMRuntimeException();
			}
		}
		// Every call through here may reconnect, so callers get a connected service without
		// checking first.
		reconnectIfNecessary();
		return _ps;
	}

	/**
	 * Called after a failed commit. Closes all open form dialogs, closes the
	 * thread local instance and refreshes the selected module so the UI shows
	 * no stale data.
	 */
	private void resetInstance() {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.resetInstance() this- " + this);
		}
		if (Application.getInstance() != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log
						.info("zz PersistenceService.resetInstance() closing all dialogs.");
			}
			Application.getInstance().closeAllFormDialogs();
		}

		// Closing without force, so open dialogs must be closed first or the close would be
		// ignored.
		closeInstance();

		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log
					.info("zz PersistenceService.resetInstance() Clear any data that might be on the UI..");
		}
		if (Application.getInstance() != null) {
			Application app = Application.getInstance();
			// Reselecting the current module or clicking the submodule root reloads its data from
			// a fresh service.
			if (app instanceof ApplicationWithModules) {
				Module module = ((ApplicationWithModules) app)
						.getSelectedModule();
				if (module != null) {
					if (module instanceof ModuleWithSubModules) {
						SubModule subModule = ((ModuleWithSubModules) module)
								.getSelectedSubModule();
						// In unit tests a missing submodule is skipped.
						if (!Mode.isUnitTest() || subModule != null)
						{
							if (SystemProperties.ENABLE_CC_LOGS) {
								s_log
										.info("zz subModule.getSubModuleRoot().doTreeNodeClicked()");
							}
							subModule.getSubModuleRoot().doTreeNodeClicked();
						}
					} else {
						if (SystemProperties.ENABLE_CC_LOGS) {
							s_log
									.info("zz ((ApplicationWithModules) app).selectModule(module);");
						}
						((ApplicationWithModules) app).selectModule(module);
					}
				}
			}
		}
	}

	/**
	 * Is the thread local instance of PersistenceService connected to the
	 * database?
	 */
	public static boolean isInstanceConnected() {
		if (getInstance() == null) {
			return false;
		}
		return getInstance().isConnected();
	}

	/**
	 * Is this instance of persistence Service connected to the database? An
	 * instance without an underlying service counts as not connected.
	 */
	public synchronized boolean isConnected() {
		if (_ps == null) {
			return false;
		} else {
			return _ps.isConnected();
		}
	}


	/**
	 * Is the given instance attached to this persistence service.
	 */
	public boolean isAttached(Persistent object) {
		return getInternalPersistenceService().isAttached(object);
	}

	/**
	 * If the given instance is detached locate and return an attached instance
	 * that has the same internal id as the detached instance.
	 */
	public Persistent attach(Persistent object) {
		return getInternalPersistenceService().attach(object);
	}

	public Persistent refetch(Persistent object) {
		return getInternalPersistenceService().refetch(object);
	}

	public static void initialize(Object object) throws PersistenceException {
		switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER) {
		case HIBERNATE:
			try {
				// Loads a lazy proxy or collection; a lazy load failure is mapped to the package's
				// own exception type and anything else to PersistenceException.
				Hibernate.initialize(object);
			} catch (org.hibernate.LazyInitializationException e) {
				throw new com.jalvolio.or.LazyInitializationException(e);
			} catch (Throwable t) {
				throw new PersistenceException(t);
			}
			break;
		case OPENJPA:
			// No initialization is done for OPENJPA and no error is raised.
			break;
		default:
			throw new RMRuntimeException();
		}
	}

	/**
	 * Checks to see if this is a proxy and has not been initialized yet.
	 */
	public static boolean isInitialized(Object object) {
		switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER) {
		case HIBERNATE:
			try {
				return Hibernate.isInitialized(object);
			} catch (Throwable t) {
				throw new RMRuntimeException(t);
			}
		case OPENJPA:
			throw new RMRuntimeException();
		default:
			throw new RMRuntimeException();
		}
	}

	/**
	 * @throws PersistenceException
	 */
	public static void reload() throws PersistenceException {
		try {
			switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER) {
			case HIBERNATE:
				HibernateConfiguration.getInstance().reload();
				break;
			case OPENJPA:
				throw new RMRuntimeException();
			default:
				throw new RMRuntimeException();
			}
		} catch (RMException e) {
			throw new PersistenceException(e);
		}
	}

	public static void init() {
		switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER) {
		case HIBERNATE:
			HibernateConfiguration.getInstance();
			break;
		case OPENJPA:
			throw new RMRuntimeException();
		default:
			throw new RMRuntimeException();
		}
	}

	public static void clearThreadLocalCache() {
		// Throws NullPointerException when no instance is set for this thread.
		PersistenceService service = getInstance();
		IPersistenceService ps = service.getInternalPersistenceService();
		if (ps != null) {
			ps.clearThreadLocalCache();
		}
	}

	public static void enableThreadLocalCache() {
		PersistenceService service = getInstance();
		IPersistenceService ps = service.getInternalPersistenceService();
		if (ps != null) {
			ps.enableThreadLocalCache();
		}
	}

	public static PlatformTransactionManager getPlatformTransactionManager() {
		PersistenceService service = getInstance();
		PlatformTransactionManager txMan = null;
		// Returns null when no instance is set for this thread instead of failing.
		IPersistenceService ps = service != null ? service
				.getInternalPersistenceService() : null;
		if (ps != null) {
			txMan = ps.getTxManager();
		}
		return txMan;
	}
	
	public static void registerTransactionSynchronization(
			TransactionSynchronization txSync) {
		
		if(SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.registerTransactionSynchronization().");	
		}
		PersistenceService service = getInstance();
		IPersistenceService ps = service != null ? service
				.getInternalPersistenceService() : null;
		if (ps != null) {
			if(SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.registerTransactionSynchronization() ps-"+ps);	
			}
			ps.registerTransactionSynchronization(txSync);
		} else {
			// Unlike registerSynchronization, a missing instance here is an error, not a warning.
			throw new IllegalStateException(
					"No PersistenceService.  Unable to register Synchronization.");
		}
	}
	
	public static boolean registerSynchronization(Synchronization sync) {
		
		if(SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.registerSynchronization().");
		}
		
		
		PersistenceService service = getInstance();
		IPersistenceService ps = service != null ? service
				.getInternalPersistenceService() : null;
		if (ps != null) {
			if(SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.registerSynchronization() ps-"+ps);	
			}
			return ps.registerSynchronization(sync);
		} else {
			s_log
					.warn("No PersistenceService.  Unable to register Synchronization.");
			return false;
		}
	}
	
	// Expects the platform transaction manager to be a
	// PersistenceServiceTransactionManager.
	public static GroupSecurityTransactionalCallback getSecurityTransactionalCallback() {
		// Throws NullPointerException when no transaction manager is available, and
		// ClassCastException for any other manager type.
		return ((PersistenceServiceTransactionManager) PersistenceService.getPlatformTransactionManager())
				.getSecurityTransactionalCallback();
	}

	public static void registerSynchronizationTask(SynchronizationTask task) {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceService.registerSynchronizationTask().");
		}
		PersistenceService service = getInstance();
		if (service != null) {
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceService.registerSynchronizationTask() -"+service);
			}
			service.getInternalPersistenceService()
					.registerCallbackSynchronizationTask(task);
		} else {
			s_log.warn("No PersistenceService."
					+ "  Unable to register SynchronizationTask.");
		}
	}
}

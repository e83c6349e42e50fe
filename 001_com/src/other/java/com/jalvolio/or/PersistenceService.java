/*
 * Keeps one PersistenceService per thread in a ThreadLocal. Queries, saves, deletes, raw SQL,
 * commits and rollbacks on that instance go to an internal IPersistenceService, which is created
 * on first use and only for the Hibernate provider. Nearly every instance method that needs the
 * internal service calls getInternalPersistenceService, which builds it when absent and reconnects
 * it when it reports no connection. Deferred-commit and batch flags change how commits run: plain
 * commit calls are ignored while deferred commit is on, and batchCommit performs the real commit
 * in its finally block. Objects being saved are gathered between commits and dropped after a
 * commit, rollback or close.
 */
package com.jalvolio.or;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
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
 * PersistenceService is a mediator class for persistence frameworks.  The current implementation uses Hibernate.
 *
 * @see com.jalvolio.or.hibernate.HibernatePersistenceService
 */

public class PersistenceService
{
  private static final Logger s_log = Logger.getLogger(PersistenceService.class.getName());

  //thread level storage for PersistenceServices
  private static ThreadLocal<PersistenceService> s_instances = new ThreadLocal<PersistenceService>();

  /**
   * Reports false when no internal service has been created yet, since there is then nothing to be
   * managed elsewhere.
   */
  public boolean isExternallyManagedTransaction()
  {
    if (_ps != null)
    {
      return _ps.isExternallyManagedTransaction();
    }

    return false;
  }

  /**
   * Returns the PersistenceService instance associated with this thread, or null if none has been set.
   *
   * @return an instance of PersistenceService
   */
  public static PersistenceService getInstance()
  {
    return s_instances.get();
  }

  /**
   * Like the other static mode methods, this reads getInstance() without a null check, so
   * setInstance must already have run on the calling thread.
   */
  public static void enableDeferredCommitMode()
  {
    getInstance().isDeferredCommit = true;
  }


  /**
   * Batch mode implies deferred commit, so both flags end up true after this call.
   */
  public static void enableBatchMode()
  {
    enableDeferredCommitMode();
    getInstance().isBatch = true;
  }

  /**
   * Clears both flags, so leaving deferred-commit mode also leaves batch mode.
   */
  public static void disableDeferredCommitMode()
  {
    getInstance().isDeferredCommit = false;
    getInstance().isBatch = false;
  }

  public static void disableBatchMode()
  {
    disableDeferredCommitMode();
    getInstance().isBatch = false;
  }

  public static boolean isDeferredCommitMode()
  {
    return getInstance().isDeferredCommit;
  }

  public static boolean isBatchMode()
  {
	    return getInstance().isBatch;
	  }

  /**
   * Commits the deferred work for batches of persistence operations.
   * @throws PersistenceException
   */
  public static void batchCommit() throws PersistenceException
  {
    PersistenceService ps = getInstance();
    try
    {
      ps.commitInternal(ps.isDeferredCommit);
    }
    catch (PersistenceException pe)
    {
      ps.resetInstance();
      throw pe;
    }
    finally
    {
      if (ps.isDeferredCommit && ps._ps != null)
      {
        ps._ps.commit();
      }
    }
  }

  /*
   * Called after a commit attempt.
   */
  private void processPostCommitSavingObjects(boolean success) throws PersistenceException
  {
    if (_savingObjects != null)
    {
      // clear the Collection for the next transaction
      _savingObjects = null;
    }
  }


  /**
   * Sets the PersistenceService to use for this thread, closing any instance already set.
   */
  public static void setInstance(PersistenceService ps)
  {
    PersistenceService existing = s_instances.get();
    if (existing != null)
    {
      if (!existing.isBatch || !ps.isBatch)
      {
        s_log.error("A PersistenceService instance has already been set for this thread!  " + existing);
      }
      existing.close();
      clearInstance();
    }

    s_instances.set(ps);
  }

  /**
   * Clears instance from this thread.  Doesn't close PersistenceService instance!
   */
  public static void clearInstance()
  {
    s_instances.set(null);
  }

  /**
   * Closes this thread's PersistenceService instance.
   */
  public static void closeInstance(boolean force)
  {
    PersistenceService ps = getInstance();
    if (ps != null)
    {
      if(!ps.isExternallyManagedTransaction())
      {
      	ps.close(force);
      }
    }
  }

  /**
   * Closes this thread's PersistenceService instance.
   */
  public static void closeInstance()
  {
    closeInstance(false);
  }

  public void setRollbackOnly()
  {
    if (_ps != null)
    {
      _ps.setRollbackOnly();
    }
  }

  /**
   * Rolls back this thread's PersistenceService instance.
   */
  public static void rollbackInstance()
  {
    PersistenceService ps = getInstance();
    if (ps != null)
    {
        ps.rollback();
    }
  }

  /**
   * Without an internal service nothing is rolled back and the saving-object set is left as it
   * was.
   */
  synchronized void rollback()
  {
    if (_ps != null)
    {
      if (s_log.isDebugEnabled())
      {
        s_log.debug("rolling back");
      }
      _ps.rollback();
      // since we've rolled back, discard all
      // the saving objects
      _savingObjects = null;
      if (s_log.isDebugEnabled())
      {
        s_log.debug("rolled back");
      }
    }
  }

  /**
   * Disconnects this thread's PersistenceService instance.
   */
  public static void disconnectInstance()
  {
    PersistenceService ps = getInstance();
    if (ps != null)
    {
      ps.disconnect();
    }
  }

  /**
   * Rolls back before disconnecting, so any uncommitted work is discarded rather than kept across
   * the disconnect.
   */
  synchronized void disconnect()
  {
    if (_ps != null)
    {
      _ps.rollback();
      _ps.disconnect();
    }
  }

  synchronized void close()
  {
    close(false);
  }

  /**
   * Closes and deletes the internal persistence service.
   *
   */
  public synchronized void close(boolean force)
  {
    if (_ps != null)
    {
      // unless forced or session failover is enabled, don't close
      // while form dialogs are still open

      if (!force && !ApplicationProperties.SESSION_FAILOVER_ENABLED)
      {
        Application app = Application.getInstance();

        if (app != null && !app.getOpenFormDialogs().isEmpty())
        {
          s_log.debug("Ignoring request to close PeristenceService because there are open dialogs.");
          return;
        }
      }

      s_log.debug("PersistenceService closed");
      _ps.close();
      _ps = null;
    }
    _savingObjects = null;
  }


  /**
   * Reconnects this thread's instance to the internal persistence service if it is not connected.
   */
  private void reconnectIfNecessary()
  {
    // Reconnects this instance when it is not connected.
    if (!isConnected())
    {
      reconnect();
    }
  }

  /**
   * Reconnects to the internal persistence service.
   */
  synchronized void reconnect()
  {
    if (_ps != null)
    {
      _ps.reconnect();
    }
  }




  /**
   * Executes the given ObjectQuery and Returns a list of objects.
   */
  public synchronized <E extends Persistent> ObjectList<E> getObjects(ObjectQuery<E> query)
  {
    // Checked PersistenceException is wrapped in RMRuntimeException here, unlike the other query
    // methods, which let it propagate.
    long t0 = System.currentTimeMillis();

    ObjectList<E> results = null;
    try
    {
      results = getInternalPersistenceService().getObjects(query);
    }
    catch (PersistenceException e)
    {
      throw new RMRuntimeException(e);
    }
    debugStats(t0, query.getFrom(), results, true);
    return results;
  }

  /**
   * Loads the persistent object of the given class with the given id.
   *
   * @param c The Class of the persistent object to find.
   * @param id The primary key of the object.
   * @return The object with the given id.
   * @throws PersistenceException
   */
  public synchronized Object load(Class<?> c, Serializable id) throws PersistenceException
  {
    return getInternalPersistenceService().load(c, id);
  }

  /**
   * Executes the given AttributeQuery.
   */
  public synchronized <E> AttributeList<E> getAttributes(AttributeQuery query) throws PersistenceException
  {
    long t0 = System.currentTimeMillis();

    AttributeList<E> results = getInternalPersistenceService().getAttributes(query);
    debugStats(t0, query.getFrom(), results, false);
    return results;
  }

  public synchronized GroupByList getGroupByList(GroupByQuery query) throws PersistenceException
  {
    long t0 = System.currentTimeMillis();

    GroupByList results = getInternalPersistenceService().getGroupByList(query);

    debugStats(t0, query.getFrom(), results, false);
    return results;
  }

  public synchronized <E extends Persistent> int updateObjects(UpdateQuery<E> query, Message message) throws PersistenceException
  {
    long t0 = System.currentTimeMillis();

    int objectsUpdated = getInternalPersistenceService().updateObjects(query, message);

    debugStats(t0, query.getFrom(), new Integer(objectsUpdated), true);
    return objectsUpdated;
  }

  public synchronized <E extends Persistent> int deleteObjects(DeleteQuery<E> query) throws PersistenceException
  {
    long t0 = System.currentTimeMillis();

    int objectsDeleted = getInternalPersistenceService().deleteObjects(query);

    debugStats(t0, query.getFrom(), new Integer(objectsDeleted), true);
    return objectsDeleted;
  }

  /**
   * Logs the number of results, the elapsed time and the rate of a query when debug logging is enabled.
   */
  private <E extends Persistent> void debugStats(long t0, BusinessObjectDefinition<E> from, Object results, boolean objectQuery)
  {
    if (s_log.isDebugEnabled())
    {
      long t1 = System.currentTimeMillis();
      int numResults = 0;
      if (results != null)
      {
        if (results instanceof PagedObjectList)
        {
          PagedObjectList<E> pl = (PagedObjectList<E>) results;
          numResults = pl.getObjects().size();
        }
        else if (results instanceof ObjectList)
        {
          numResults = ((ObjectList) results).size();
        }
        else if (results instanceof Integer)
        {
          numResults = ((Integer) results).intValue();
        }
        else if (results instanceof PagedAttributeList)
        {
          PagedAttributeList<E> pl = (PagedAttributeList<E>) results;
          numResults = pl.getData().size();
        }
        else if (results instanceof PagedGroupByList)
        {
          PagedGroupByList pl = (PagedGroupByList) results;
          numResults = pl.getData().size();
        }
        else if (results instanceof AttributeList)
        {
          numResults = ((AttributeList) results).size();
        }
        else if (results instanceof GroupByList)
        {
          numResults = ((GroupByList) results).size();
        }
        else
        {
          throw new RMRuntimeException("Unexpected type of results: " + results.getClass().getName());
        }
      }

      float seconds = (float) (t1 - t0) / (float) 1000;
      StringBuffer sb = new StringBuffer();

      String resultsPerSecond = "";
      if (seconds != 0)
      {
        resultsPerSecond = " (" + ((float) numResults / seconds) + " rows/second)";
      }

      if (results == null)
      {
        sb.append("Updated/Deleted ");
      }
      else
      {
        sb.append("Retrieved ");
      }
      sb.append(numResults);
      sb.append(" ");
      // The entity's plural name is used only for object queries; attribute and group-by counts
      // are reported as rows.
      if (objectQuery && from != null)
      {
        sb.append(from.getPlural());
      }
      else
      {
        sb.append("rows");
      }
      if (results instanceof PagedObjectList)
      {
        sb.append(" (paged)");
      }
      sb.append(" in ");
      sb.append((t1 - t0));
      sb.append("ms");
      sb.append(resultsPerSecond);

      if (s_log.isDebugEnabled())
      {
        s_log.debug(sb);
      }
    }
  }

  public synchronized void saveOrUpdate(Persistent o) throws PersistenceException
  {
    getInternalPersistenceService().saveOrUpdate(o);
  }

  public synchronized void delete(Persistent o) throws PersistenceException
  {
    getInternalPersistenceService().delete(o);
  }

  public synchronized void flush()
  {
    if (_ps != null)
    {
      long t0 = System.currentTimeMillis();
      _ps.flush();
      long t1 = System.currentTimeMillis();
      if (s_log.isDebugEnabled())
      {
        s_log.debug("flushed in " + (t1 - t0) + "ms");
      }
    }
  }

  public synchronized void evict(Persistent o)
  {
    getInternalPersistenceService().evict(o);
  }

  public synchronized void evictAll()
  {
    getInternalPersistenceService().evictAll();
  }


  /**
   * Routes through commitInternal(false), so the call is silently skipped while the thread's
   * instance is in deferred-commit mode.
   */
  @Deprecated
  public synchronized void commit() throws PersistenceException
  {
    commitInternal(false);
  }

  private void commitInternal(boolean isDeferredCommit) throws PersistenceException
  {
    // in deferred commit mode, only deferred commits are processed
    if (getInstance().isDeferredCommit && !isDeferredCommit)
    {
      return;
    }

    if (_ps != null)
    {
      boolean success = false;
      try
      {
        try
        {
          // a deferred commit leaves the actual commit to batchCommit
          if (!isDeferredCommit)
          {
            long t0 = System.currentTimeMillis();
            _ps.commit();
            long t1 = System.currentTimeMillis();
            if (s_log.isDebugEnabled())
            {
              s_log.debug("committed in " + (t1 - t0) + "ms");
            }
          }
              // Reached for deferred commits too, where nothing was committed yet, so success here
              // only means no exception was thrown.
              success = true;
            }
            catch (PersistenceException e)
            {
              s_log.error(e);
              // Resetting closes form dialogs and the thread's instance before the exception is
              // rethrown to the caller.
              resetInstance();
              throw e;
            }
          }
          finally
          {
            // A deferred commit in batch mode keeps the saving-object set, so registrations build
            // up across batchCommit calls until a non-batch commit or a rollback clears them.
            if (!(getInstance().isBatch &&
                  isDeferredCommit))
            {
              processPostCommitSavingObjects(success);
            }
          }
        }
      }

  /**
   * Returns the SQL for the given query.
   */
  public synchronized <E extends Persistent> String getSQL(ObjectQuery<E> query)
  {
    return getInternalPersistenceService().getSQL(query);
  }

  public synchronized String getSQL(AttributeQuery query)
  {
    return getInternalPersistenceService().getSQL(query);
  }

  public synchronized String getSQL(GroupByQuery query)
  {
    return getInternalPersistenceService().getSQL(query);
  }

  /**
   * Creates and reconnects the internal service if needed; the returned connection is not closed
   * by executeQuery or executeUpdate.
   */
  public synchronized Connection getConnection()
  {
    return getInternalPersistenceService().getConnection();
  }

  public synchronized ResultSet executeQuery(String sql) throws PersistenceException
  {
    if (s_log.isDebugEnabled())
    {
      s_log.debug("Executing SQL: " + sql);
    }

    // The statement is closed in the finally block whether execution succeeds or fails, and a
    // failure to close is only logged; the connection stays open.
    Connection con = getConnection();
    Statement stmt = null;
    try
    {
      stmt = con.createStatement();
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e);
    }

    try
    {

      long t0 = System.currentTimeMillis();
      // The JDBC result is wrapped before the statement is closed in the finally block below.
      ResultSet rs = new ResultSet(stmt.executeQuery(sql));
      long t1 = System.currentTimeMillis();
      if (s_log.isDebugEnabled())
      {
        s_log.debug("Returned " + rs.getRowCount() + " rows in " + (t1 - t0) + "ms");
      }

      return rs;
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e);
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          s_log.error(e);
        }
      }
    }
  }

  /**
   * Follows the same open, run and close steps as executeQuery and returns the driver's update
   * count.
   */
  public synchronized int executeUpdate(String sql) throws PersistenceException
  {
    if (s_log.isDebugEnabled())
    {
      s_log.debug("Executing SQL: " + sql);
    }

    Connection con = getConnection();
    Statement stmt = null;
    try
    {
      stmt = con.createStatement();
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e);
    }
    try
    {
      long t0 = System.currentTimeMillis();
      int result = stmt.executeUpdate(sql);
      long t1 = System.currentTimeMillis();
      if (s_log.isDebugEnabled())
      {
        s_log.debug("Execute query in" + (t1 - t0) + "ms");
      }

      return result;
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e);
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          s_log.error(e);
        }
      }
    }
  }

  public synchronized void refresh(Persistent obj) throws PersistenceException
  {
    getInternalPersistenceService().refresh(obj);
  }

  /**
   * set auto flushing enabled or disabled
   */
  public void setAutoFlush(boolean autoFlush)
  {
    getInternalPersistenceService().setAutoFlush(autoFlush);
  }

  /**
   * Registers an object being saved in the current transaction.
   */
  public void registerSavingObject(Persistent object)
  {
    if (_savingObjects == null)
    {
      _savingObjects = new HashSet<Persistent>();

    }

    // A second registration of an equal object leaves the set unchanged.
    if (!_savingObjects.contains(object))
    {
      _savingObjects.add(object);
    }
  }

  public Collection<Persistent> getSavingObjects()
  {
    return _savingObjects;
  }

  /**
   * Returns the internal persistence service without creating it.
   * @return the internal persistence service, or null if none has been created
   */
  public IPersistenceService getInternalPersistenceServiceNoInit()
  {
    return _ps;
  }

  /**
   * Returns the internal persistence service, creating it and reconnecting as needed.
   * @return the internal persistence service
   */
  public IPersistenceService getInternalPersistenceService()
  {
    if (_ps == null)
    {
      switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER)
      {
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

    reconnectIfNecessary();
    return _ps;
  }

  /**
   * Resets this thread's PersistenceService instance.
   */
  private void resetInstance()
  {
    if (Application.getInstance() != null)
    {
      Application.getInstance().closeAllFormDialogs();
    }
    closeInstance();
    //all these calls to Application cover it ending up null in non-graphic sessions.
    if (Application.getInstance() != null)
    {
      Application app = Application.getInstance();
      if (app instanceof ApplicationWithModules)
      {
        Module module = ((ApplicationWithModules) app).getSelectedModule();
        if (module != null)
        {
          if (module instanceof ModuleWithSubModules)
          {
            SubModule subModule = ((ModuleWithSubModules) module).getSelectedSubModule();
            // Outside unit tests the click is run without checking subModule for null; in
            // unit-test mode it runs only when a submodule is selected.
            if (!Mode.isUnitTest() || subModule != null)
            {
              subModule.getSubModuleRoot().doTreeNodeClicked();
            }
          }
          else
          {
            ((ApplicationWithModules) app).selectModule(module);
          }
        }
      }
    }
  }

  public static boolean isInstanceConnected()
  {
    // Null-checks the thread's instance, so it is safe to call before setInstance, unlike the mode
    // accessors.
    if (getInstance() == null)
    {
      return false;
    }
    return getInstance().isConnected();
  }

  public synchronized boolean isConnected()
  {
    if (_ps == null)
    {
      return false;
    }
    return _ps.isConnected();
  }
  /**
   * Internal provider service; null until first use and again after a completed close.
   */
  private IPersistenceService _ps;
  /**
   * Objects registered for the current transaction; null when none are registered.
   */
  private Collection<Persistent> _savingObjects;
  /**
   * Batch flag; enableBatchMode sets it together with isDeferredCommit, and
   * disableDeferredCommitMode clears both.
   */
  private boolean isBatch = false;
  /**
   * When true, commit() calls are ignored and the real commit happens in batchCommit.
   */
  private boolean isDeferredCommit = false;


  public boolean isAttached(Persistent object)
  {
    return getInternalPersistenceService().isAttached(object);
  }

  public Persistent attach(Persistent object)
  {
    return getInternalPersistenceService().attach(object);
  }

  /**
   * Refetches the given object from the database.
   *
   * @param object
   * @return the object attached to the session.
   */
  public Persistent refetch(Persistent object)
  {
    return getInternalPersistenceService().refetch(object);
  }

  /**
   * Hibernate's lazy-initialization error becomes this package's LazyInitializationException and
   * any other throwable a PersistenceException; with OpenJPA the call does nothing.
   */
  public static void initialize(Object object) throws PersistenceException
  {
    switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER)
    {
      case HIBERNATE:
        try
        {
          Hibernate.initialize(object);
        }
        catch (org.hibernate.LazyInitializationException e)
        {
          throw new LazyInitializationException(e);
        }
        catch (Throwable t)
        {
          throw new PersistenceException(t);
        }
        break;
      case OPENJPA:
        break;
      default:
        throw new RMRuntimeException();
    }
  }

  /**
   * Only the Hibernate provider is supported; every other provider throws RMRuntimeException.
   */
  public static boolean isInitialized(Object object)
  {
    switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER)
    {
      case HIBERNATE:
        try
        {
          return Hibernate.isInitialized(object);
        }
        catch (Throwable t)
        {
          throw new RMRuntimeException(t);
        }
      case OPENJPA:
        throw new RMRuntimeException();
      default:
        throw new RMRuntimeException();
    }
  }

  /**
   * Reloads the persistence configuration.
   *
   */
  public static void reload() throws PersistenceException
  {
    try
    {
      switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER)
      {
        case HIBERNATE:
          HibernateConfiguration.getInstance().reload();
          break;
        case OPENJPA:
          throw new RMRuntimeException();
        default:
          throw new RMRuntimeException();
      }
    }
    catch (RMException e)
    {
      throw new PersistenceException(e);
    }
  }

  /**
   * Loads the persistence configuration.
   *
   */
  public static void init()
  {
    switch (SystemProperties.PERSISTENCE_SERVICE_PROVIDER)
    {
      case HIBERNATE:
      {
        // The configuration singleton is requested only so it gets built; the returned object is
        // discarded.
        HibernateConfiguration.getInstance();
        break;
      }
      case OPENJPA:
        throw new RMRuntimeException();
      default:
        throw new RMRuntimeException();
    }
  }

  /**
   * The thread's instance is not null-checked, and getInternalPersistenceService creates the
   * internal service when none exists yet.
   */
  public static void clearThreadLocalCache() {
    PersistenceService service = PersistenceService.getInstance();
    IPersistenceService ps = service.getInternalPersistenceService();
    if (ps != null) {
      ps.clearThreadLocalCache();
    }
  }

  public static void enableThreadLocalCache() {
    PersistenceService service = PersistenceService.getInstance();
    IPersistenceService ps = service.getInternalPersistenceService();
    if (ps != null) {
      ps.enableThreadLocalCache();
    }
  }

  /**
   * Returns null when the thread has no PersistenceService instance.
   */
  public static PlatformTransactionManager getPlatformTransactionManager() {
    PersistenceService service = PersistenceService.getInstance();
    PlatformTransactionManager txMan = null;
    IPersistenceService ps = service != null ? service.getInternalPersistenceService() : null;
    if (ps != null) {
      txMan = ps.getTxManager();
    }
    return txMan;
  }

  /**
   * Unlike registerSynchronization, a missing instance is an error here and throws
   * IllegalStateException instead of logging.
   */
  public static void registerTransactionSynchronization(TransactionSynchronization txSync)
  {
    PersistenceService service = PersistenceService.getInstance();
    IPersistenceService ps = service != null ? service.getInternalPersistenceService() : null;
    if (ps != null) {
      ps.registerTransactionSynchronization(txSync);
    }
    else {
      throw new IllegalStateException("No PersistenceService.  Unable to register Synchronization.");
    }
  }

  /**
   * Returns the internal service's result, or false after a warning when the thread has no
   * instance.
   */
  public static boolean registerSynchronization(Synchronization sync) {
    PersistenceService service = PersistenceService.getInstance();
    IPersistenceService ps =service != null ?  service.getInternalPersistenceService() : null;
    if (ps != null) {
      return ps.registerSynchronization(sync);
    }
    s_log.warn("No PersistenceService.  Unable to register Synchronization.");
    return false;
  }

  /**
   * Casts the manager to PersistenceServiceTransactionManager without checks, so it needs a thread
   * instance whose internal service returns that manager type.
   */
  public static GroupSecurityTransactionalCallback getSecurityTransactionalCallback() {
    return ((PersistenceServiceTransactionManager)getPlatformTransactionManager()).getSecurityTransactionalCallback();
  }

  /**
   * With no thread instance the task is dropped after a warning.
   */
  public static void registerSynchronizationTask(SynchronizationTask task) {
    PersistenceService service = PersistenceService.getInstance();
    if (service != null) {
        service.getInternalPersistenceService().registerCallbackSynchronizationTask(task);
    }
    else {
      s_log.warn("No PersistenceService.  Unable to register SynchronizationTask.");
    }
  }
}

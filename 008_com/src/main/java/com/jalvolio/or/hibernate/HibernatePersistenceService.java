/*
 * Implements the persistence service on top of a Hibernate session. One half manages the session
 * and its transaction; the other turns the application's query objects into HQL and packages the
 * results as object or attribute lists. The configuration, session factory and transaction manager
 * are static, so all instances share them; each instance holds only its bound session, its
 * transaction status and a re-entrancy flag. Any call that goes through getSession or
 * getSessionSafely begins a transaction on first use unless the transaction is managed externally.
 * Commit, rollback and close reset that status and clear the thread's transaction
 * synchronizations. Queries are built by getMyQuery from MyQuery fragments that carry named
 * parameters, bound by createHibernateQuery, and run by getObjects, getAttributes, updateObjects
 * or deleteObjects.
 */
package com.jalvolio.or.hibernate;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.Currency;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.ObjectBasedQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PagedAttributeList;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.UpdateQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.ReplaceFunction;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.or.expression.SubstringFunction;
import com.jalvolio.or.multiselect.Association;
import com.jalvolio.or.multiselect.AssociationClassFactory;
import com.jalvolio.or.multiselect.AssociationMapping;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.tx.HibernatePersistenceServiceTransactionManager;
import com.jalvolio.or.tx.PlatformTransactionDefinition;
import com.jalvolio.report.DateRange;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.NonUniqueObjectException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.hql.QueryTranslator;
import org.hibernate.hql.QueryTranslatorFactory;
import org.hibernate.hql.classic.ClassicQueryTranslatorFactory;
import org.hibernate.proxy.HibernateProxyHelper;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * An implementation of the persistence service API which wraps the
 * Hibernate Session class.
 */
public class HibernatePersistenceService implements IPersistenceService {

    /**
     * Configuration singleton read by reload; static, so a reload affects every instance at once.
     */
    private static HibernateConfiguration s_config;
    /**
     * Shared factory taken from the configuration. SessionFactoryUtils uses it to obtain sessions
     * when none is bound, clearThreadLocalCache uses it to evict cached queries of a region, and
     * getSQL uses it to translate HQL.
     */
    private static PersistenceServiceSessionFactory s_sessionFactory;
    /**
     * Created on the first reload and afterwards only given the new factory, so the same manager
     * object serves every instance for the life of the class.
     */
    private static HibernatePersistenceServiceTransactionManager s_txManager;
    
    private static final Logger s_log = Logger.getLogger(HibernatePersistenceService.class.getName());
    /**
     * Set only while commit is delegating to the transaction manager. A commit call that arrives
     * on this instance during that time finds the flag set and returns without doing anything; the
     * finally block in commit resets it.
     */
    private boolean _isCommitting = false;
    /**
     * Session supplied through bindSession. When non-null it is always preferred over
     * SessionFactoryUtils, and its presence decides whether commit, close, disconnect and
     * isConnected do any work.
     */
    private Session _session = null;
    
    private final boolean _trace=false;
    /**
     * Status of the transaction this instance began in getSessionSafely. Null means this instance
     * has no locally begun transaction; commit, rollback and close all set it back to null, so the
     * next getSessionSafely call starts a fresh one.
     */
    private TransactionStatus _txStatus = null;

    /*
     * Shared where-clause fragments for expressions that resolve to always true / always false.
     */
    private static MyQuery TRUE_EXPRESSION;
    /**
     * getHibernateWhere compares results against these two shared instances with ==, so
     * short-circuiting only works when these exact objects are returned. They carry no parameters,
     * so appending them never adds or renames any.
     */
    private static MyQuery FALSE_EXPRESSION;
    
    /**
     * Synchronized so concurrent reloads cannot interleave the factory assignment and the
     * transaction manager update. The static initializer runs it once; later calls swap in
     * whatever factory the configuration now holds.
     */
    static synchronized void reload() {
        s_config = HibernateConfiguration.getInstance();
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.reload() entry-" + s_config);
        }
        
        // The cast requires the configuration to hand out a PersistenceServiceSessionFactory; any
        // other factory type fails here with a ClassCastException.
        s_sessionFactory = (PersistenceServiceSessionFactory) s_config.getSessionFactory();
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.reload() s_sessionFactory-" + s_sessionFactory);
        }
        // The manager is created only once, so a reload keeps the same manager object and merely
        // repoints it at the new factory.
        if (s_txManager == null) {
            s_txManager = new HibernatePersistenceServiceTransactionManager(s_sessionFactory);
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.reload() created new txMngr -" + s_txManager);
            }
        } else {
            s_txManager.setSessionFactory(s_sessionFactory);
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.reload() setting sf -" + s_txManager);
            }
        }
    }
    
    static {
        //init sessionFactory,etc.
        reload();
        // Built after reload inside the static initializer, so the constants exist before any
        // instance can translate a where clause.
        TRUE_EXPRESSION = new MyQuery();
        TRUE_EXPRESSION.append("(1 = 1)");
        FALSE_EXPRESSION = new MyQuery();
        FALSE_EXPRESSION.append("(1 != 1)");
    }
    
    /**
     * Construction acquires nothing; the session and the transaction are obtained lazily by the
     * first call that needs them.
     */
    public HibernatePersistenceService() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService() this- " + this);
        }
    }
    
    /*
     * Returns the session, ensuring it is still open and "connected".
     * @see com.jalvolio.or.IPersistenceService#getSession()
     */
    public Session getSession() {
        // Besides returning the session, getSessionSafely may begin a transaction, so every public
        // method that calls getSession can start one as a side effect.
        Session session = getSessionSafely();
        if (session.isOpen() == false) {
            throw new RMRuntimeException("Session is closed!");
        }
        // A session that is open but has released its JDBC connection is reconnected here, so
        // callers always receive a usable session or an RMRuntimeException.
        if (session.isConnected() == false) {
            try {
                session.reconnect();
            } catch (HibernateException e) {
                throw new RMRuntimeException(e);
            }
        }
        return session;
    }
    
    /*
     * Returns the already-bound session.<br>
     * If no such session, defers to 
     * {@link SessionFactoryUtils#getSession(org.hibernate.SessionFactory, boolean)
     */
    public Session getSession(boolean allowCreate) {
        // A bound session always wins. Only when nothing is bound does SessionFactoryUtils supply
        // the thread's session from the shared factory, creating a new one when allowCreate is
        // true.
        Session session = getBoundSession();
        // If there is no bound session, let SessionFactoryUtils take care of it.
        if (session == null) {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.getSession() session null creating new");
            }
            session = SessionFactoryUtils.getSession(s_sessionFactory, allowCreate);
        }
        return session;
    }

    /**
     * Gets the current session for this object, checking <br>
     * to ensure that the session has been initialized and that is
     * it is 'connected' to the underlying databases. This method
     * GUARANTEES that the transaction will be initialized.
     * @return session
     */
    private Session getSessionSafely() {
        // Creation is allowed only when nothing is bound; with a bound session getSession returns
        // it directly, so this value is not consulted.
        final boolean allowCreate = !hasBoundSession();
        Session session = getSession(allowCreate);

        // A transaction is begun at most once per instance until commit, rollback or close clears
        // _txStatus, and never when the transaction manager reports an externally managed
        // transaction.
        if ((_txStatus == null) && !isExternallyManagedTransaction()) {
            PlatformTransactionDefinition ptd = new PlatformTransactionDefinition(3);
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.getSessionSafely() session,ptd-" + session + ":"+ ptd);
            }
            // Storing the status here is what makes isTransactional true and gives commit and
            // rollback a transaction to act on.
            _txStatus = this.getTxManager().getTransaction(ptd);
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.getSessionSafely() _txStatus-" + _txStatus);
            }
        }
        return session;
    }

    /**
     * AUTO lets Hibernate flush before queries when pending changes could affect them; COMMIT
     * defers flushing to commit, so queries in the meantime may not see unflushed changes. Either
     * way getSession may begin a transaction first.
     */
    public void setAutoFlush(boolean autoFlush) {
        if (autoFlush) {
            getSession().setFlushMode(FlushMode.AUTO);
        } else {
            getSession().setFlushMode(FlushMode.COMMIT);
        }
    }

    /**
     * Binds a session to this persistence service.  If a session
     * is bound to this persistence service, then it will be used
     * instead of creating a new session.
     */
    void bindSession(final Session session) {
        // The only assignment of _session. Binding null makes later calls fall back to
        // SessionFactoryUtils with creation allowed.
        _session = session;
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.bindSession() session -" + session);
        }
    }

    Session getBoundSession() {
        return _session;
    }

    private boolean hasBoundSession() {
        if (getBoundSession() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether a database connection is currently established.  This
     * method returns FALSE in the case where an underlying JDBC Connection
     * is not established, even if there is an underlying Hibernate Session.
     */
    public boolean isConnected() {
        // Without a bound session this reports false even if a thread-bound session exists
        // elsewhere, and it does so without starting a transaction.
        if (hasBoundSession() == false) {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.isConnected() no bound session found-false");
            }
            return false;
        }
        // Because a session is bound, getSession(false) returns that session; the null check is a
        // plain guard.
        Session session = getSession(false);
        if ((session != null) && session.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the underlying JDBC Connection object that is being
     * used by this persistence service.
     */
    public Connection getConnection() {
        try {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.getConnection()-" + this);
            }
            // Goes through getSession, so asking for the connection can begin a transaction and
            // reconnect a disconnected session.
            return getSession().connection();
        } catch (HibernateException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * If no Session has been created, will attempt to establish a new
     * database connection.  If a session has already been
     * created and a database connection has been closed, then
     * this method will open a new connection.  This method does nothing
     * if an underlying database connection already exists.
     */
    public void reconnect() {
        // Works like getSession but calls getSession(boolean) directly, so reconnecting never
        // begins a transaction.
        final boolean allowCreate = !hasBoundSession();
        
        Session session = getSession(allowCreate);
        if (session.isOpen() == false) {
            throw new RMRuntimeException("Session is closed!");
        }
        if (session.isConnected() == false) {
            try {
                if(SystemProperties.ENABLE_CC_LOGS) {
                    s_log.info("zz HibernatePersistenceService.reconnect() reconnect-" + session);
                }
                session.reconnect();
            } catch (HibernateException e) {
                throw new RMRuntimeException(e);
            }
        }
    }
    
    /**
     * Returns the static manager shared by all instances, so settings such as rollback-only apply
     * to whatever transaction that manager is handling for the current thread.
     */
    public HibernatePersistenceServiceTransactionManager getTxManager() {
        return s_txManager;
    }

    /**
     * This flag changes the behaviour of getSessionSafely, isTransactional and rollback: with an
     * externally managed transaction no local status is kept and rollback only marks the
     * transaction rollback-only.
     */
    public boolean isExternallyManagedTransaction() {
        return getTxManager().isSpringManagedTransaction();
    }

    public boolean isTransactional() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.isTransactional()." + _txStatus + ":"+ isExternallyManagedTransaction());
        }
        /*
         * If there is no transaction then the transaction status is null,
         * unless of course this is a Spring managed transaction and this
         * PS has Session managed for it.
         */
        if ((_txStatus == null) && !isExternallyManagedTransaction()) {
            return false;
        }
        return true;
    }

    /**
     * Evicts all objects, rolls back and closes the bound session.
     * If there is no bound session, then nothing happens.
     */
    public void close() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.close() entry.");
        }
        
        try {
            // With no bound session nothing is evicted or rolled back; only the finally block
            // runs.
            if (hasBoundSession()) {
                final Session session = getSession(false);
                if(SystemProperties.ENABLE_CC_LOGS) {
                    s_log.info("zz HibernatePersistenceService.close() session -" + session);
                }
                // evictAll goes through getSession, which can begin a transaction when none is
                // active; the rollback that follows ends it, so close leaves no open local
                // transaction. Evicting first discards pending changes before the rollback.
                evictAll();
                rollback();
                
                // Sessions of the persistence service's own session type close through their
                // platform close; any other session is handed to SessionFactoryUtils.
                if (session instanceof PersistenceServiceSession) {
                    ((PersistenceServiceSession)session).doPlatformClose();
                    if(SystemProperties.ENABLE_CC_LOGS) {
                        s_log.info("zz HibernatePersistenceService.close() doPlatformClose done.");
                    }
                } else
                {
                    if(SystemProperties.ENABLE_CC_LOGS) {
                        s_log.info("zz HibernatePersistenceService.close() SessionFactoryUtils.closeSession ..");
                    }
                    SessionFactoryUtils.closeSession(session);
                    // When deferred close is active for the shared factory on this thread, it is
                    // initialised again after closing the session.
                    if (SessionFactoryUtils.isDeferredCloseActive(s_sessionFactory)) {
                        if(SystemProperties.ENABLE_CC_LOGS) {
                            s_log.info( "zz HibernatePersistenceService.close() SessionFactoryUtils.isDeferredCloseActive() s_sessionFactory-" + s_sessionFactory);
                        }
                        SessionFactoryUtils.initDeferredClose(s_sessionFactory);
                    }
                }
            }
        } catch (Throwable t) {
            // Every failure is logged and swallowed, so close can be called from cleanup code
            // without masking the caller's own exception.
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz HibernatePersistenceService.close() catch-" + t);
            }
            s_log.error(t);
        } finally {
            // Runs whether or not a session was bound and whether or not closing failed. Note that
            // _session itself stays bound.
            _txStatus = null;
            clearTransactionSynchronization();
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info( "zz HibernatePersistenceService.close() clearTransactionSynchronization.");
            }
        }
    }

    /**
     * Walks the stack trace of an IllegalStateException looking for a frame in
     * TransactionSynchronizationManager.clearSynchronization. Finding one logs a warning naming
     * the transaction type and returns true, which commit and rollback treat as ignorable; any
     * other IllegalStateException is rethrown by them.
     */
    private boolean isClearSynchronizationException(Throwable e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        for (StackTraceElement elem : stackTrace) {
            if (TransactionSynchronizationManager.class.getName().equals(elem.getClassName())) {
                if ("clearSynchronization".equals(elem.getMethodName())) {
                    s_log.warn("IllegalStateException occured in clearSynchronization (Transaction Type: " + 
                            (isExternallyManagedTransaction() ? "Spring" : "Legacy") + ")",e);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Commits the current transaction.  This method is a 
     * no-op if there is no transaction or no bound session.
     */
    public void commit() throws PersistenceException {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.commit() entry.");
        }
        // No local status means commit is a no-op. This includes every externally managed
        // transaction, because getSessionSafely never records a status for those.
        if (_txStatus != null) {
            /*
             * We do not allow re-entrant commits.
             */
            if (_isCommitting == false) {
                // Without a bound session nothing is committed and _txStatus is left as it was,
                // since the reset lives in the finally block inside this branch.
                if (hasBoundSession()) {
                    try {
                        // Set before delegating so that a commit call reaching this instance while
                        // the manager is committing sees the flag and returns.
                        _isCommitting = true;
                        if(SystemProperties.ENABLE_CC_LOGS) {
                            s_log.info("zz HibernatePersistenceService.commit() commiting.");
                        }
                        this.getTxManager().commit(_txStatus);
                        if(SystemProperties.ENABLE_CC_LOGS) {
                            s_log.info("zz HibernatePersistenceService.commit() committed.");
                        }
                    }
                    //Ignore an IllegalStateException raised while clearing the synchronization.
                    catch(IllegalStateException e) {
                        if(!isClearSynchronizationException(e)) {
                            throw e;
                        }
                    }
                    catch(HibernateException e) {
                        if(SystemProperties.ENABLE_CC_LOGS) {
                            s_log.info("zz HibernatePersistenceService.commit() hibernateException -" + e);
                        }
                        // For JDBC-level failures the underlying SQLException is extracted, so the
                        // PersistenceException carries the driver's error rather than the
                        // Hibernate wrapper.
                        if (e instanceof GenericJDBCException && e.getCause() != null && e.getCause() instanceof SQLException) {
                            throw new PersistenceException((((GenericJDBCException)e).getSQLException()));
                        }
                        else {
                            throw new PersistenceException(e);
                        }
                    } finally {
                        // Reset even when the commit fails, so the failed transaction is never
                        // reused and the next getSessionSafely call begins a new one.
                        _txStatus = null;
                        _isCommitting = false;
                    }
                }
            }
        }
    }

    /**
     * Always delegates to the shared manager, whether or not this instance began a transaction.
     */
    public void setRollbackOnly() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.setRollbackOnly() entry.");
        }
        this.getTxManager().setRollbackOnly();
    }
        
    /**
     * Rolls back the current transaction. This method is a 
     * no-op if there is no transaction.
     */
    public void rollback() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.rollback() entry");
        }
        try {
            // An externally managed transaction is not rolled back here; it is only marked
            // rollback-only and left for its owner to complete.
            if (isExternallyManagedTransaction()) {
                if(SystemProperties.ENABLE_CC_LOGS) {
                    s_log.info("zz HibernatePersistenceService.rollback() isExternallyManagedTransaction.");
                }
                this.getTxManager().setRollbackOnly();
            } else if (_txStatus != null ) {
                try {
                    if(SystemProperties.ENABLE_CC_LOGS) {
                        s_log.info("zz HibernatePersistenceService.rollback() rolling back-" + _txStatus);
                    }
                    // Only a transaction this instance began is rolled back.
                    // IllegalStateExceptions raised by clearSynchronization are swallowed, and the
                    // debug logging that follows only runs when CC logging is enabled.
                    this.getTxManager().rollback(_txStatus);
                } catch (IllegalStateException e) {
                        if(!isClearSynchronizationException(e)) {
                            throw e;
                        } else {
                            if(SystemProperties.ENABLE_CC_LOGS) {
                                s_log.info( "zz HibernatePersistenceService.rollback() getCurrentTransactionName-" + TransactionSynchronizationManager.getCurrentTransactionName());
                                s_log.info( "zz HibernatePersistenceService.rollback() getCurrentTransactionIsolationLevel-" + TransactionSynchronizationManager.getCurrentTransactionIsolationLevel());
                                s_log.info( "zz HibernatePersistenceService.rollback() getResourceMap-" + TransactionSynchronizationManager.getResourceMap());
                                s_log.info( "zz HibernatePersistenceService.rollback() isCurrentTransactionReadOnly-" + TransactionSynchronizationManager.isCurrentTransactionReadOnly());
                                s_log.info( "zz HibernatePersistenceService.rollback() isActualTransactionActive-" + TransactionSynchronizationManager.isActualTransactionActive());
                                s_log.info( "zz HibernatePersistenceService.rollback() isSynchronizationActive-" + TransactionSynchronizationManager.isSynchronizationActive());
                                
                                if (_txStatus instanceof DefaultTransactionStatus) {
                                    s_log.info( "zz HibernatePersistenceService.rollback() getTransaction-" + ((DefaultTransactionStatus)_txStatus).getTransaction());
                                    s_log.info( "zz HibernatePersistenceService.rollback() getSuspendedResources-" + ((DefaultTransactionStatus)_txStatus).getSuspendedResources());
                                    s_log.info( "zz HibernatePersistenceService.rollback() isCompleted-" + ((DefaultTransactionStatus)_txStatus).isCompleted());
                                    s_log.info( "zz HibernatePersistenceService.rollback() hasTransaction-" + ((DefaultTransactionStatus)_txStatus).hasTransaction());
                                    s_log.info( "zz HibernatePersistenceService.rollback() isReadOnly-" + ((DefaultTransactionStatus)_txStatus).isReadOnly());
                                    s_log.info( "zz HibernatePersistenceService.rollback() isRollbackOnly-" + ((DefaultTransactionStatus)_txStatus).isRollbackOnly());
                                } else {
                                    s_log.info( "zz HibernatePersistenceService.rollback() _txStatus is not instanceof DefaultTransactionStatus.");
                                }
                            }
                        }
                    } catch (HibernateException e) {
                        // Failures whose cause message contains the text "Closed" are tolerated;
                        // every other Hibernate failure is rethrown as an RMRuntimeException.
                        if(e.getCause().getMessage().indexOf("Closed")>=0) {
                            // the transaction was already closed; nothing to roll back
                        } else {
                            throw new RMRuntimeException(e);
                        }
                }
            }
        } finally {
            // Runs in every branch, including the externally managed one: the local status is
            // dropped, the thread-local query cache region is evicted and released, and
            // synchronizations are cleared.
            _txStatus = null;
            clearThreadLocalCache();
            clearTransactionSynchronization();
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info( "zz HibernatePersistenceService.rollback()clearTransactionSynchronization.");
            }
        }
    }

    /*
     * Disconnects the bound session, if any, and clears the thread-local cache
     * and the transaction synchronization.
     * @see com.jalvolio.or.IPersistenceService#disconnect()
     */
    public void disconnect() {
        // Only a bound, connected session is disconnected. Disconnecting releases its JDBC
        // connection but keeps the session open, so reconnect or getSession can resume it later.
        try {
            if (hasBoundSession()) {
                Session session = getSession(false);
                if(SystemProperties.ENABLE_CC_LOGS) {
                    s_log.info( "zz HibernatePersistenceService.disconnect() boundsession,session-" + session);
                }
                if (session.isConnected()) {
                    try {
                        if(SystemProperties.ENABLE_CC_LOGS) {
                            s_log.info( "zz HibernatePersistenceService.disconnect() disconnecting session.");
                        }
                        session.disconnect();
                    } catch (HibernateException e) {
                        throw new RMRuntimeException(e);
                    }
                }
            } else {
                if(SystemProperties.ENABLE_CC_LOGS) {
                    s_log.info( "zz HibernatePersistenceService.disconnect() no bound session found.");
                }
            }
        } finally {
            // The cache and the synchronizations are cleared even when nothing was bound or
            // disconnecting failed.
            clearThreadLocalCache();        
            clearTransactionSynchronization();
        }
    }

    public void flush() {
        try {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info( "zz HibernatePersistenceService.flush().");
            }
            // Flushes pending changes of the session obtained through getSession, which may itself
            // begin a transaction first.
            getSession().flush();
        } catch (HibernateException e) {
            throw new RMRuntimeException(e);
        }
    }
        
    /**
     * @see IPersistenceService#registerCallbackSynchronizationTask(com.ibm.melnenix.tx.synchronization.SynchronizationTask)
     */
    public void registerCallbackSynchronizationTask(SynchronizationTask task) {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.registerCallbackSynchronizationTask()" + " task.");
        }
        // The task is handed to the manager's callback registry; the manager decides when it runs.
        this.getTxManager().getSynchronizationTaskCallback().registerCallback(task);
    }
        
    /** 
    * @see IPersistenceService#cancelCallbackSynchronizationTask(com.ibm.melnenix.tx.synchronization.SynchronizationTask)
    */
    public void cancelCallbackSynchronizationTask(SynchronizationTask task) {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.cancelCallbackSynchronizationTask() entry.");        
        }
        this.getTxManager().getSynchronizationTaskCallback().cancelCallback(task);
    }
    
    /**
     * Adapts a javax.transaction Synchronization to a Spring TransactionSynchronization and
     * registers it with the shared manager.
     */
    public boolean registerSynchronization(final Synchronization sync) {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.registerSynchronization().");        
        }
        // Registration needs a transaction: either a locally begun one or an externally managed
        // one. Otherwise a warning is logged and false is returned, and the synchronization is
        // never called.
        if (this.isTransactional()) {
            /*
             * Save this synchronization in the synchronization vector for later execution and then return.
             */
            this.registerTransactionSynchronization(new TransactionSynchronization() {

                // Only afterCompletion reports to the wrapped synchronization, with the status
                // translated to its javax.transaction.Status equivalent.
                public void afterCommit() {
                }


                // Spring reports completion as COMMITTED, ROLLED_BACK or UNKNOWN; these are mapped
                // to the javax.transaction constants, and anything other than the first two
                // becomes STATUS_UNKNOWN.
                public void afterCompletion(int status) {
                    if (status == TransactionSynchronization.STATUS_COMMITTED) {
                        sync.afterCompletion(Status.STATUS_COMMITTED);
                    } else if (status == TransactionSynchronization.STATUS_ROLLED_BACK) {
                        sync.afterCompletion(Status.STATUS_ROLLEDBACK);
                    } else {
                        sync.afterCompletion(Status.STATUS_UNKNOWN);
                    }
                }


                public void beforeCommit(boolean readOnly) {
                }


                // beforeCompletion is forwarded unchanged; the other Spring callbacks are left
                // empty because a javax Synchronization has no counterpart for them.
                public void beforeCompletion() {
                    sync.beforeCompletion();
                }


                public void flush() {
                }


                public void resume() {
                }


                public void suspend() {
                }
                
            });
            //return true just means we added it to the list, not that it has been executed.
            return true;
        } else {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info( "zz HibernatePersistenceService.registerSynchronization() No active transaction");        
            }
            s_log.warn("No active transaction.  Cannot register Synchronization.");
            return false;
        }
    }

    /**
     * Registration is entirely the manager's job; this method adds only optional logging.
     */
    public void registerTransactionSynchronization(TransactionSynchronization txSync) {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.registerTransactionSynchronization() .");        
        }
        this.getTxManager().registerTransactionSynchronization(txSync);
    }
    
    /**
     * clear runs only when synchronization is active on the current thread, so calling this
     * repeatedly, from commit, rollback, close and disconnect, is harmless.
     */
    private void clearTransactionSynchronization() {
        if(TransactionSynchronizationManager.isSynchronizationActive()) {
            if(SystemProperties.ENABLE_CC_LOGS) {
                s_log.info( "zz HibernatePersistenceService.clearTransactionSynchronization() entry.");        
            }
            // Besides the synchronizations, this resets the thread's Spring transaction state such
            // as the current transaction name, read-only flag and isolation level.
            TransactionSynchronizationManager.clear();
        }
    }

    /**
     * Pairs with getObjects, which caches queries in the thread's region. Here the shared factory
     * evicts that region's cached queries and the region is released, so a later query cannot
     * return results cached before a change.
     */
    public void clearThreadLocalCache() {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.clearThreadLocalCache entry.");        
        }
        // Without a region for this thread nothing is evicted and nothing is released.
        if (ThreadLocalCacheRegion.hasThreadLocalCache()) {
            String region = ThreadLocalCacheRegion.get();
            s_sessionFactory.evictQueries(region);
            ThreadLocalCacheRegion.release();
        }
    }

    /**
     * Enabling consists only of calling ThreadLocalCacheRegion.get() and discarding the region
     * name it returns; getObjects later uses hasThreadLocalCache to decide whether to cache into
     * that region.
     */
    public void enableThreadLocalCache() {
        ThreadLocalCacheRegion.get();
    }


    /**
     * Attempts to load the object with the given type and identifier.  This object
     * could be a proxy if it is uninitialized.  Accessing properties on this
     * object will cause an implicit database load which may throw an underlying
     * PersistenceException.  The object will be stored in the Session-level
     * cache.  If the object is changed, it will not be persisted until the
     * persistence service is commited.
     */
    public Object load(Class t, Serializable o) throws PersistenceException {
        // The class passed in is replaced by the Java class registered in the metadata under the
        // same name, so the session loads the mapped class. The result may be an uninitialised
        // proxy.
        t = MetadataManager.getInstance().getType(t.getName()).getJavaClass();
        try {
            return getSession().load(t, o);
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Returns true if the given object is attached to an OR session.
     */
    public boolean isAttached(Persistent object) {
        // Checks only the current session's first-level cache; a detached copy of an object the
        // session manages still reports false.
        return getSession().contains(object);
    }

    /**
     * Attaches the given Persistent object to the ORC session.  If an object
     * is already in attached to the session which has the same identifier, it
     * will overwrite that object.
     */
    public Persistent attach(Persistent object) {
        // merge copies the state onto the session's managed instance and returns that instance;
        // the argument stays detached, so callers must use the returned object.
        Object attachedObject = getSession().merge(object);
        return (Persistent) attachedObject;
    }

    /**
     * Deletes a given object from the session, an alternative to 
     * {@link com.jalvolio.or.Persistent#delete(boolean)}.
     */
    public void delete(Persistent o) throws PersistenceException {
        try {
            getSession().delete(o);
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    public void evict(Persistent o) {
        try {
            // After evicting, the thread's cached query results are discarded too, so no cached
            // query can hand back the evicted instance.
            getSession().evict(o);
            this.clearThreadLocalCache();
        } catch (HibernateException e) {
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * Clears all entities buffered by this session and clears the thread-local cache.
     */
    public void evictAll() {
        // Hibernate's clear drops every managed instance and any pending changes without flushing
        // them; unflushed changes are therefore lost.
        final Session session = this.getSession();
        session.clear();
        
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.evictAll()-" + session);
        }
        clearThreadLocalCache();
    }


    /**
     * Returns the object to use from now on. A managed object is refreshed in place and any
     * refresh failure is silently ignored, leaving it with its current state. A detached object is
     * replaced by the result of load for its class and primary key, which may be a proxy.
     */
    public Persistent refetch(Persistent object) {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.refetch() -" + object);        
        }
        Session session = getSession();
        // contains is identity-based, so a detached copy of a managed row takes the load branch
        // and receives the session's instance instead.
        if (session.contains(object)) {
            try {
                session.refresh(object);
            } catch (Throwable e) {
                // Ignore this.
            }
        } else {
            object = (Persistent) session.load(object.getClass(), object.getPrimaryKey());
        }
        return object;
    }

    /**
     * Refreshes the attributes of a detached object from the database.  
     * <br><b>Note:</b>
     * <br>If the session already contains a different copy of the same object,
     * the object is not refreshed and a warning is logged.
     */
    public void refresh(Persistent obj) throws PersistenceException {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info( "zz HibernatePersistenceService.refresh() -" + obj);        
        }
        // getSession may begin a transaction first; refresh then reads the current database state.
        Session session = getSession();
        // get the class without initializing a proxy
        Class type = HibernateProxyHelper.getClassWithoutInitializingProxy(obj);
        // A detached object is reattached first. Update fails if the session already holds a
        // different copy of type.
        if (session.contains(obj)) {
            // A managed object is simply re-read from the database.
            session.refresh(obj);
        } else {
            try {
                // update reattaches the detached object so refresh can re-read it. Hibernate
                // throws NonUniqueObjectException when the session already holds another instance
                // with the same identifier; that case is logged and the object is left
                // unrefreshed.
                session.update(obj);
                session.refresh(obj);
            } catch (NonUniqueObjectException e) {
                s_log.warn("Attempt to refresh a detached object against a session that already contains a different copy: " +
                                "detached instance: " + obj + ", type: " + type);
            }
        }
    }

    /**
     * Saves or updates the object in the session and then registers its callback. If saving fails,
     * the callback is not registered and the failure is wrapped in a PersistenceException.
     */
    public void saveOrUpdate(Persistent o) throws PersistenceException {
        try {
            getSession().saveOrUpdate(o);
            o.registerCallback();
            return;
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Determines the list of currency codes from an attribute list.
     *
     * @param list the attribute list
     * @param query the underlying attribute query
     *
     * @return the currency code list
     */
    private List<String> getCurrencyCodes(AttributeList<AttributeListObject> list, AttributeQuery query) {
    // Collects the distinct currency codes found across all rows for every currency attribute of
    // the query, keeping first-seen order; for example rows holding USD, EUR, USD yield [USD,
    // EUR]. getAttributes uses the count of codes to decide whether conversion is needed.
    List<String> currencyCodes = new ArrayList<String>();

        for (Attribute attribute : query.getAttributes()) {

            if (attribute.isCurrency()) {
                /*
                 * If a derived attribute but NOT aggregated then we have to do some leg work.
                 */
                Attribute currencyAttribute = null;
                
                // A derived attribute has no currency attribute of its own, so the currency
                // attribute of the first currency-typed attribute it derives from stands in for
                // it.
                if (attribute.isDerived()) {
                    for (Attribute derivedFrom : attribute.getAttributesDerivedFrom()) {
                        if (derivedFrom.isCurrency() && (currencyAttribute == null)) {
                            currencyAttribute = derivedFrom.getCurrencyAttribute();
                            break;
                        }
                    }
                } else {
                    currencyAttribute = attribute.getCurrencyAttribute();
                }
                // Currency attributes with no resolvable currency attribute contribute no codes.
                if (currencyAttribute == null) {
                    continue;
                }
                
                for (AttributeListObject alo : list) {
                    Object currencyValue = alo.getValue(currencyAttribute);
                    if (currencyValue != null) {
                        String currencyCode = null;
                        // The currency value may be a Currency, a plain code string, or an
                        // AttributeListObject whose primary key is the code; any other type
                        // contributes nothing.
                        if (currencyValue instanceof Currency) {
                            currencyCode = ((Currency)currencyValue).getCurrencyCode();
                        } else if (currencyValue instanceof String) {
                            currencyCode = (String)currencyValue;
                        } else if (currencyValue instanceof AttributeListObject) {
                            currencyCode = (String)((AttributeListObject)currencyValue).getPrimaryKey();
                        }
                        if ((currencyCode != null) && (currencyCodes.contains(currencyCode) == false)) {
                            currencyCodes.add(currencyCode);
                        }
                    }
                }
            }
        }

        return currencyCodes;
    }

    /**
     * Converts the boolean value to the equivalent database value based on the mapping specified.
     *
     * @param mapping the database mapping.
     * @param flag the boolean value to be converted
     *
     * @return The converted boolean value to a database value. If the mapping contains no ';',
     * an <code>Integer</code> conversion will be made. Otherwise the true and false strings
     * following the ';' separators of the mapping are used.
     *
     * @throws UnsupportedOperationException The Boolean type does not have support for unmapped attributes.
     */
    private static Object convertBooleanToDbValue(final String mapping, final Boolean flag) {

        // The mapping has the form "name;trueValue;falseValue". For the mapping "COL;Y;N" the
        // first ';' is at 3 and the second at 5, so true yields substring(4,5) = "Y" and false
        // yields substring(6) = "N". A mapping without ';' yields Integer 1 or 0, a null flag
        // yields null, and a null mapping throws UnsupportedOperationException.
        if (flag == null) {
            return null;
        }

        if (mapping != null) {

            int index = mapping.indexOf(";");
            if (index != -1) {
                
                // The true branch needs a second ';' after the first; the false value runs from
                // that second ';' to the end of the mapping.
                int index2 = mapping.indexOf(";", index + 1);
                if (flag == true) {
                    return mapping.substring(index + 1, index2);
                } else {
                    return mapping.substring(index2 + 1);
                }
            } else {
                
                if (flag == true) {
                    return new Integer(1);
                } else {
                    return new Integer(0);
                }
            }
        } else {
            
            // The Boolean type does not have support for unmapped attributes.
            throw new UnsupportedOperationException(" Not supported for Unmapped attributes");
        }
    }
    
    /**
     * Converts an attribute list, containing Attributes that are in multiple currencies,
     * to be in a single currency
     *
     * @param list an attribute list
     * @param convertToCurrencyCode the currency code of the single currency of the 
     * attribute list
     * @param query the underlying attribute query
     *
     * @throws PersistenceCurrencyException
     */
    private static void convertToSingleCurrency(AttributeList<?> list, 
                                                String convertToCurrencyCode,
                                               AttributeQuery query) throws PersistenceCurrencyException {

        // Every currency amount is converted through the base currency: the amount is multiplied
        // by the rate from its own currency to base and, when the target is not base, by the rate
        // from base to the target. Execution messages report how many records used exact or
        // approximate rates, and afterwards the currency attributes that were touched are set to
        // the target currency.
        Currency baseCurrency = Currency.getInstance();
        String baseCurrencyCode = baseCurrency.getCurrencyCode();
        
        /*
         * First convert from all the other currencies to the base currency,
         * using the exchange rate for the currency
         */
        final Currency convertToCurrency = Currency.getInstance(convertToCurrencyCode);
        // toBase is queried for rates from each row's own currency, and toRequested for the rate
        // from the base currency to the requested one. Both caches also count exact and
        // approximate matches, and those counts feed the execution messages.
        final ExchangeRateCache toBase = new ExchangeRateCache();
        final ExchangeRateCache toRequested;
        
        List<Attribute> currencyAttributeList = new ArrayList<Attribute>();
        
        /*
         * First pass through the query and we will derived attributes first.
         * This is done because we need the derived attributes to be recalculated
         * after the base data has been converted.
         */
        List<Attribute> orderedAttributeList = new ArrayList<Attribute>();
        for (Attribute attribute : query.getAttributes()) {
            if (attribute.isCurrency() == false) {
                continue;
            }
            if (attribute.isDerived()) {
                orderedAttributeList.add(attribute);
            }
        }
        /*
         * Now add the non-derived attributes.
         */
        for (Attribute attribute : query.getAttributes()) {
            if (attribute.isCurrency() == false) {
                continue;
            }
            if (attribute.isDerived() == false) {
                orderedAttributeList.add(attribute);
            }
        }

        // When the target is the base currency, one cache serves both roles; the identity test
        // toBase == toRequested later selects the single-step conversion and suppresses the second
        // set of messages.
        if (convertToCurrencyCode.equals(baseCurrencyCode)) {
            toRequested = toBase;
        } else {
            toRequested = new ExchangeRateCache(convertToCurrencyCode);
        }

        for (Attribute attribute : orderedAttributeList) {
            
            if (attribute.isCurrency() == false) {
                continue;
            }

            Attribute currencyAttribute = null;
            Attribute currencyDateAttribute = null;

            // Same rule as getCurrencyCodes: a derived attribute takes both the currency attribute
            // and the currency date attribute from its first currency-typed source.
            if (attribute.isDerived()) {
                for (Attribute derivedFrom : attribute.getAttributesDerivedFrom()) {
                    if (derivedFrom.isCurrency() && (currencyAttribute == null)) {
                        currencyAttribute = derivedFrom.getCurrencyAttribute();
                        currencyDateAttribute = derivedFrom.getCurrencyDateAttribute();
                        break;
                    }
                }
            } else {
                currencyAttribute = attribute.getCurrencyAttribute();
                currencyDateAttribute = attribute.getCurrencyDateAttribute();
            }

            
            List rawList = list;
            if (list instanceof PagedAttributeList) {
                /*
                 * Copy of the PagedAttributeList is irrelevant because we are only,
                 * changing values in the AttributeListObject, as well as counters.
                 */
                rawList = ((PagedAttributeList)list).getData();
            }            
            for (Object e : rawList) {
                AttributeListObject alo = (AttributeListObject) e;

                Object v = alo.getValue(attribute);
                // A missing amount is read as 0.0, so a row with a foreign currency but no amount
                // has 0.0 written back.
                if (null == v) v= 0.0;
                double value = (Double)SimpleType.DOUBLE.toValue(v);

                Object currencyValue = null;
                if (currencyAttribute != null) {
                    currencyValue = alo.getValue(currencyAttribute);
                }
                String currencyCode = null;
                if (currencyValue instanceof Currency) {
                    currencyCode = ((Currency)currencyValue).getCurrencyCode();
                } else if (currencyValue instanceof String) {
                    currencyCode = (String)currencyValue;
                }

                // Rows without a currency, or already in the target currency, are left untouched
                // and are not counted in any message.
                if ((currencyCode == null) || currencyCode.equals(convertToCurrencyCode)) {
                    /*
                     * Currencies are already the same. Don't actually have to do anything!
                     */
                } else {

                    /*
                     * First we convert to the base currency value
                     */
                    Date currencyDate = null;
                    if (currencyDateAttribute != null) {
                        currencyDate = (Date)alo.getValue(currencyDateAttribute);
                    }

                    // The currency date may be null when no date attribute exists or the row has
                    // no date; it is passed to the cache as is.
                    double rateToConvertToBase = toBase.getRate(currencyCode, currencyDate);
                    
                    double baseAmt = value * rateToConvertToBase;

                    // Worked example: 100 in currency A, rate A to base 0.5, rate base to C 2,
                    // target C. baseAmt is 50 and the stored value is 100. If C were the base, the
                    // stored value would be 50.
                    if (toBase == toRequested) {
                        value = baseAmt;
                    } else {
                        double rateToConvertToRequestedCurrency = toRequested.getRate(baseCurrencyCode, currencyDate);
                        double convertedAmt = baseAmt * rateToConvertToRequestedCurrency;
                        value = convertedAmt;
                    }
                    alo.setValue(attribute, Double.valueOf(value));
                    
                    // Only currency attributes that actually had a converted value are relabelled
                    // in the final pass.
                    if (currencyAttributeList.contains(currencyAttribute) == false) {
                        currencyAttributeList.add(currencyAttribute);
                    }                    
                }
            }

            // Builds the deduplicated union of the "from" currency codes counted by both caches
            // for this attribute, so each currency gets its messages once.
            List<String> currencyCodes = new ArrayList<String>();
            currencyCodes.addAll(toBase.getExactMatchCountsByFromCurrency().keySet());
            for (String currencyCode : toBase.getCloseMatchCountsByFromCurrency().keySet()) {
                if (currencyCodes.contains(currencyCode) == false) {
                    currencyCodes.add(currencyCode);
                }
            }
            if (toBase != toRequested) {
                for (String currencyCode : toRequested.getExactMatchCountsByFromCurrency().keySet()) {
                    if (currencyCodes.contains(currencyCode) == false) {
                        currencyCodes.add(currencyCode);
                    }
                }
                for (String currencyCode : toRequested.getCloseMatchCountsByFromCurrency().keySet()) {
                    if (currencyCodes.contains(currencyCode) == false) {
                        currencyCodes.add(currencyCode);
                    }
                }
            }
            
            for (String currencyCode : currencyCodes) {

                Currency currency = Currency.getInstance(currencyCode);
                
                // Counts in toBase describe conversions from the row currency to base; the
                // toRequested counts below describe the second step, from base to the requested
                // currency.
                Integer count = toBase.getExactMatchCountsByFromCurrency().get(currencyCode);
                if (count != null) {
                    list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_EXACT_EXCHANGE_RATES.args(count, currency, baseCurrency));
                }
                count = toBase.getCloseMatchCountsByFromCurrency().get(currencyCode);
                if (count != null) {
                    list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_APPROXIMATE_EXCHANGE_RATES.args(count, currency, baseCurrency));
                }
                
                if (toBase != toRequested) {
                    count = toRequested.getExactMatchCountsByFromCurrency().get(currencyCode);
                    if (count != null) {
                        list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_EXACT_EXCHANGE_RATES.args(count, baseCurrency, convertToCurrency));
                    }
                    count = toRequested.getCloseMatchCountsByFromCurrency().get(currencyCode);
                    if (count != null) {
                        list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_APPROXIMATE_EXCHANGE_RATES.args(count, baseCurrency, convertToCurrency));
                    }
                }
            }

            // Counts are cleared after each attribute, so the messages for the next attribute
            // count only its own rows.
            toBase.clearCounts();
            toRequested.clearCounts();
        }

        List rawList = list;
        if (list instanceof PagedAttributeList) {
            /*
             * Copy of the PagedAttributeList is irrelevant because we are only,
             * changing values in the AttributeListObject, as well as counters.
             */
            rawList = ((PagedAttributeList)list).getData();
        }            
        // Every row whose currency attribute has a value is relabelled with the target currency,
        // so the converted amounts and their currency agree.
        for (Object e : rawList) {
            AttributeListObject alo = (AttributeListObject) e;
            for (Attribute currencyAttribute : currencyAttributeList) {
                if (alo.getValue(currencyAttribute) != null) {
                    alo.setValue(currencyAttribute, convertToCurrency);
                }
            }
        }
    }

    /**
     * Copies metadata from the source attribute list ("from") to the target list ("to").
     * This attribute list metadata includes the following:
     * <ul>
     *   <li>ResultsCurrencyCode</li>
     *   <li>ExchangeRatesUsed</li>
     *   <li>ExecutionMessages</li>
     * </ul>
     * @param from  the list to copy from
     * @param to  the list to append to
     */
    static void copyMetadata(AttributeList<?> from, AttributeList to) {
        // Exchange rates are written code by code, overwriting any existing entry for the same
        // code; execution messages are appended after the target's existing ones.
        to.setResultsCurrencyCode(from.getResultsCurrencyCode());
        for (String currencyCode : from.getExchangeRatesUsed().keySet()) {
            to.setExchangeRateUsed(currencyCode, from.getExchangeRatesUsed().get(currencyCode));
        }
        for (Message execMsg : from.getExecutionMessages()) {
            to.addExecutionMessage(execMsg);
        }
    }

    /**
     * Full names in list order. getAttributeListObjects passes them to AttributeListObject
     * alongside each result row, so position i in the row is read as the attribute at position i
     * here.
     */
    static List<String> getAttributeNames(List<Attribute> attributes) {
        List<String> attributeNames = new ArrayList<String>();
        for (Attribute attribute : attributes) {
            attributeNames.add(attribute.getFullName());
        }
        return attributeNames;
    }

    /**
     * Adds an attribute to a list of attributes. Checks to make sure the attribute is not 
     * already in the list before adding it
     * @param attributes list to add to
     * @param attribute attribute to add
     */
    static void addAttribute(List<Attribute> attributes, Attribute attribute) {
        // Null attributes are ignored and duplicates, by equals, are skipped, so the first
        // position of an attribute is kept and column order stays stable.
        if ((attribute != null) && (attributes.contains(attribute) == false)) {
            attributes.add(attribute);
        }
    }

    /**
     * Writes the group-by columns, comma-separated, straight into the HQL and returns the same
     * columns joined with " || ". With alias "order", a scalar status and an object-typed owner
     * keyed by id, the HQL gets "order.status, order.owner.id" and the return value is
     * "order.status || order.owner.id"; getGroupByQuerySelect uses it for distinct counting.
     */
    private static String appendGroupByAttributes(List<Attribute> groupByAttributes, MyQuery myQuery, String simpleName)  {
        boolean firstAttribute = true;        
        // With no group-by attributes the returned string stays empty, and getGroupByQuerySelect
        // then omits the concatenation.
        String returnAttribute = new String();

    	for (Attribute attribute : groupByAttributes) { 	
            // An attribute that is not mapped to a column is replaced by its search-by attribute;
            // the same substitution recurs throughout the HQL builders below.
            if (attribute.isMapped() == false) {
                attribute = attribute.getSearchByAttribute();
            }
            if (firstAttribute == false) {
                myQuery.hql.append(", ");
                returnAttribute = returnAttribute.concat(" || ");
            }
            myQuery.hql.append(simpleName);
            returnAttribute = returnAttribute.concat(simpleName);
            myQuery.hql.append(".");
            returnAttribute = returnAttribute.concat(".");
            myQuery.hql.append(attribute.toString(false));
            returnAttribute = returnAttribute.concat(attribute.toString(false));
            // Grouping on an object-typed attribute is done on its key column, so the key
            // attribute's name is appended to the path.
            if (attribute.getType() instanceof BusinessObjectDefinition) {
            	String identifier = ((BusinessObjectDefinition)attribute.getType()).getKeyAttribute().getName();
                myQuery.hql.append("." + identifier);
                returnAttribute = returnAttribute.concat("." + identifier);
            }
            firstAttribute = false;            
    	}
        return returnAttribute;
    }
    

    /**
     * This check is meant to prevent the user of certain operations when a query
     * returns a large number of results.
     * <p></p>
     * Unless forced, this check is only performed if a threshold is specified, the
     * query has no operator and the <code>pageSize</code> is not greater than <code>0</code>.
     *
     * @param query An <code>AttributeQuery</code>.
     * @param force If <code>true</code>, force the check. This is to be used judiciously. 
     *
     * @exception PersistenceThresholdException Thrown if threshold is broken.
     */
    private static void checkThreshold(final AttributeQuery query, boolean force)
      throws PersistenceThresholdException {

        // The check needs a positive threshold and is skipped for operator queries and paged
        // queries unless forced. For threshold 500 a count of 500 passes and 501 throws
        // PersistenceThresholdException.
        if ((query.getThreshold() > 0) && 
            (force || ((query.getOperator() == null) && (query.getPageSize() <= 0)))) {

            int threshold = query.getThreshold();
            AttributeQuery countQuery = query.createCountQuery();
            // When results are deduplicated the count is made distinct too, so it matches the
            // number of rows that would actually be returned.
            if (query.isReturnDistinct()) {
                countQuery.setDistinct(true);
            }
            // Casting the first element to Integer relies on getAttributes normalising a COUNT
            // result to an Integer.
            int count = (Integer)countQuery.execute().get(0);
            if (count > threshold) {
                throw new PersistenceThresholdException(threshold, count);
            }
        }
    }
        
    /**
     * An Expression on the left, such as a REPLACE function, is rendered recursively and its
     * parameters are merged; an attribute becomes alias.path; anything else throws
     * RMRuntimeException.
     */
    private static void addLeft(MyQuery query, String alias, Object left) {
        if (left instanceof Expression) {
            query.append(getHibernateWhere(alias, (Expression)left));
        } else if (left instanceof Attribute) {
            Attribute attribute = (Attribute)left;
            if (attribute.isMapped() == false) {
                attribute = attribute.getSearchByAttribute();
            }
            query.append(alias);
            query.append(".");
            query.append(attribute.toString(false));
        } else {
            throw new RMRuntimeException();
        }
    }

    private static void addRight(MyQuery query, Object left, Object right) {        
        addRight(query, left, right, false);
    }

    /**
     * Renders the right-hand value as bound parameters. Runtime parameters are resolved first:
     * lists expand to one parameter per element and a DateRange becomes two parameters joined by
     * AND. A CurrencyAmount contributes only its amount, an AttributeListObject is replaced by its
     * persistent object, and everything else is bound as a single named parameter.
     */
    private static void addRight(MyQuery query, Object left, Object right, boolean ignoreCase) {        
        /*
         * If this value does not get resolved into a valid value, it will be added as a string
         */
        boolean isValidRuntimeParameter = false;

        // A string starting with "@" is treated as a runtime parameter only if it matches a
        // registered name; otherwise it is bound as literal text.
        if ((right instanceof String) && ((String) right).startsWith("@")) {
            /*
             * Only check if the value starts with a @
             */
            isValidRuntimeParameter = validateRuntimeParameter(right.toString());
        } 

        if ((right instanceof RuntimeParameter) || (isValidRuntimeParameter)) {

            // When the left side is an attribute, its type is passed to resolve; otherwise resolve
            // receives null.
            Type type = null;
            if ((left != null) && (left instanceof Attribute)) {
                type = ((Attribute)left).getType();
            }
            
            try {
                if (right instanceof RuntimeParameter) {
                    RuntimeParameter rtp = (RuntimeParameter)right;
                    right = rtp.resolve(type);
                } else {
                    right = RuntimeParameter.resolve((String)right);
                }
                // Each list element goes through addRight on its own, so a three-element list
                // produces three parameters separated by commas.
                if (right instanceof List) {
                    int counter = 0;
                    for (Object element : (List)right) {
                        if (counter > 0) {
                            query.append(",");
                        }
                        addRight(query, left, element);
                        counter++;
                    }
                    /*
                     * Means an empty IN/NOT IN clause. Just add a '0'. This assumes
                     * that were are dealing with numbers here.
                     */
                    if (counter == 0) {
                        addRight(query, left, new String("0"));
                    }
                    return;
                } else if (right instanceof DateRange) {
                    // Token numbers come from the current parameter count. If the query already
                    // holds param0, the range start becomes param1 and the end param2. The
                    // placeholder ends in a space, which is the form MyQuery.append looks for when
                    // it renames tokens.
                    int numParams = query.parameters.size();
                    String token = "param" + numParams;
                    query.append(":"+token+" ");
                    query.addParameter(token, ((DateRange)right).getFrom());
                    query.append(" AND ");

                    numParams = query.parameters.size();
                    token = "param" + numParams;
                    query.append(":"+token+" ");
                    query.addParameter(token, ((DateRange)right).getTo());
                    return;
                }
            } catch (RMException e) {
                throw new RMRuntimeException(e);
            }
        } else if (right instanceof CurrencyAmount) {
            /*
             * Only the amount of the currency is compared in the database.
             */
            right = ((CurrencyAmount)right).getAmount();
        } else if ((right instanceof String) && (left instanceof Attribute)) {
            Attribute attribute = (Attribute)left;
            if (attribute.isMapped() == false) {
                attribute = attribute.getSearchByAttribute();
            }
        }
        
        /*
         * If the value is an attribute list object, refetch it so the
         * persistent object is used.
         */
        if (right instanceof AttributeListObject) {
            // The persistent object, not the thin attribute list object, is what gets bound to the
            // parameter; a failed refetch surfaces as a RuntimeException.
            try {
                right = ((AttributeListObject)right).refetch();
            } catch (PersistenceException e) {
                throw new RuntimeException(e);
            }
        }

        // Numbering by size keeps tokens unique within this fragment; addParameter throws on a
        // duplicate, and collisions between fragments are resolved later by MyQuery.append.
        int numParams = query.parameters.size();
        String token = "param" + numParams;
        // The dialect decides how the placeholder is written for the given left side, value and
        // case handling; the value itself is always bound under the token, never inlined.
        query.append(DatabaseDialect.getDialect().getRightParameter(left, right, token, ignoreCase));
        query.addParameter(token, right);
    }
    
    /**
     * Without an operator this renders "[DISTINCT] alias.a, alias.b, ...". With an operator the
     * query must have a single attribute and renders, for example, "SUM(invoice.amount)". COUNT
     * renders "COUNT(*)" or, when distinct, "COUNT(DISTINCT alias.attr)".
     */
    private static MyQuery getAttributeQuerySelect(AttributeQuery aq) {
        MyQuery myQuery = new MyQuery();
        // The alias is the lower-cased simple class name, matching the "AS alias" that getMyQuery
        // writes into the FROM clause.
        String simpleName = aq.getFrom().getSimpleName().toLowerCase();
        if (aq.getOperator() == null) {
            if (aq.isDistinct()) {
                myQuery.hql.append("DISTINCT ");
            }
            int attributeIndex = 0;
            for (Attribute attribute : aq.getAttributes()) {
                if (attribute.isMapped() == false) {
                    attribute = attribute.getSearchByAttribute();
                }
                if (attributeIndex > 0) {
                    myQuery.hql.append(", ");
                }
                myQuery.hql.append(simpleName);
                myQuery.hql.append(".");
                myQuery.hql.append(attribute.toString(false));
                attributeIndex++;
            }
        } else {
            // Operator queries accept at most one attribute; more than one throws
            // RMRuntimeException.
            if (aq.getAttributes().size() > 1) {
                throw new RMRuntimeException("Can't execute a multi-attribute query with an operator!");
            }
            
            myQuery.hql.append(getOperator(aq.getOperator()));
            myQuery.hql.append("(");
            
            // A non-distinct COUNT counts rows with "*" and ignores the attribute entirely.
            if (aq.getOperator() == AttributeOperator.COUNT) {
                if (aq.isDistinct()) {
                    myQuery.hql.append("DISTINCT ");
                    myQuery.hql.append(simpleName);
                    List<Attribute> attributes  = aq.getAttributes();
                    // A distinct COUNT with no attributes renders "COUNT(DISTINCT alias)",
                    // counting distinct entities.
                    if ((attributes != null) && (attributes.size() > 0)) {
                        Attribute attribute = aq.getAttributes().get(0);
                        if (attribute.isMapped() == false) {
                            attribute = attribute.getSearchByAttribute();
                        }
                        myQuery.hql.append(".");
                        myQuery.hql.append(attribute.toString(false));
                    }
                } else {
                    myQuery.hql.append("*");
                }
            } else {
                if (aq.isDistinct()) {
                    myQuery.hql.append("DISTINCT ");
                }
                myQuery.hql.append(simpleName);
                myQuery.hql.append(".");
                Attribute attribute = aq.getAttributes().get(0);
                if (attribute.isMapped() == false) {
                    attribute = attribute.getSearchByAttribute();
                }                
                myQuery.hql.append(attribute.toString(false));
            }
            myQuery.hql.append(")");
        }
        return myQuery;
    }

    /**
     * Renders the group-by columns first, then ", OP(...)" for each aggregate. When results are
     * distinct, COUNT counts distinct concatenations of the primary key and the group columns;
     * with key id and group column status that becomes "COUNT(DISTINCT order.id|| order.status)".
     */
    private static MyQuery getGroupByQuerySelect(GroupByQuery gbq) {
        MyQuery myQuery = new MyQuery();
        String simpleName = gbq.getFrom().getSimpleName().toLowerCase();
       	String appendedAttribute = appendGroupByAttributes(gbq.getGroupByAttributes(), myQuery, simpleName);

       	for (GroupByAggregate groupByAggregate : gbq.getGroupByAggregates()) {  
           myQuery.hql.append(", ");
           myQuery.hql.append(getOperator(groupByAggregate.getOperator()));
           myQuery.hql.append("(");
           // A COUNT that is not distinct counts rows with "*"; every other aggregate renders its
           // own attribute.
           if (groupByAggregate.getOperator() == AttributeOperator.COUNT) {
                if (gbq.isReturnDistinct()) {
                	Attribute primaryAttribute = gbq.getFrom().getKeyAttribute();
                    String primaryKey = simpleName.concat(".").concat(primaryAttribute.toString(false));
                    if (primaryAttribute.getType() instanceof BusinessObjectDefinition) {
                    	String identifier = ((BusinessObjectDefinition)primaryAttribute.getType()).getKeyAttribute().getName();
                    	primaryKey = primaryKey.concat("." + identifier);
                    }
                    myQuery.hql.append("DISTINCT " + primaryKey);
                    // Without group-by columns only the primary key is counted.
                    if (!appendedAttribute.trim().isEmpty()) {
                        myQuery.hql.append("|| " + appendedAttribute);
                    }
                } else {
                    myQuery.hql.append("*");
                }
            } else {
                myQuery.hql.append(simpleName);
                myQuery.hql.append(".");
                Attribute attribute = groupByAggregate.getAttribute();
                if (attribute != null) {
                    if (attribute.isMapped() == false) {
                        attribute = attribute.getSearchByAttribute();
                    }
                    myQuery.hql.append(attribute.toString(false));
                }
            }
            myQuery.hql.append(")");
        }
       	
        return myQuery;
    }
    
    /**
     * Builds "path ASC|DESC" items from each sort-by attribute, rewriting the longest prefix that
     * has an aliased join. For "order.customer.name" with a join on "order.customer" aliased
     * "customer", the item becomes "customer.name".
     */
    private static MyQuery getHibernateOrderBy(String alias, List<OrderBy> orderByClauses, List<Join> joins) {
        MyQuery query = new MyQuery();
        int count = 0;

        String existingAlias = null;
        String finalRep = null;
        for (OrderBy orderBy : orderByClauses) {
            if (count > 0) {
                query.hql.append(", ");
            }
            // Sorting uses the sort-by attribute, which may differ from the attribute the caller
            // named.
            Attribute orderByAttribute = orderBy.getAttribute().getSortByAttribute();

            String orderByAttribRep = alias+'.'+orderByAttribute.toString(false);
            String part = orderByAttribRep;
            int lastDotPos = orderByAttribRep.lastIndexOf('.');
            existingAlias = alias;

            // Prefixes are tried from longest to shortest. If none has an aliased join, the loop
            // ends with part equal to the root alias, and the replacement below leaves the text
            // unchanged.
            while(lastDotPos != -1) {

                part = part.substring(0,lastDotPos);
                Join join = getJoinByPath(joins, part);
                if(join != null && join.getAlias() != null) {
                    existingAlias = join.getAlias();
                    break;
                }
                lastDotPos = part.lastIndexOf('.');
            }

            // String.replace substitutes every occurrence of the prefix in the rendered path, not
            // only the leading one.
            finalRep = orderByAttribRep.replace(part, existingAlias);

            query.hql.append(finalRep);
            if (orderBy.getDirection() == SortDirection.ASCENDING) {
                query.hql.append(" ASC");
            } else {
                query.hql.append(" DESC");
            }
            count++;
        }
        return query;
    }

    /**
     * Recursively turns an Expression tree into an HQL condition with bound parameters. The
     * caller's root alias prefixes attribute paths, and getMyQuery later swaps join paths for join
     * aliases.
     */
    private static MyQuery getHibernateWhere(String alias, Expression expression) {
        final Object left = expression.getLeft();
        Object right = expression.getRight();
        Operator operator = expression.getOperator();
        // A runtime parameter on the left has no column, so the whole expression is evaluated
        // immediately and becomes the shared always-true or always-false fragment.
        if (left instanceof RuntimeParameter) {
            /*
             * Resolve the expression if the left is the RTP.
             */
            if (expression.evaluate(null)) {
                return TRUE_EXPRESSION;
            }
            return FALSE_EXPRESSION;
        }
        
        final MyQuery query = new MyQuery();

        // A proxy that stands for a null reference is treated exactly like null.
        if ((right instanceof PersistentProxy) && ((PersistentProxy)right).isNull()) {
            right = null;
        }

        // Equality with null becomes IS NULL and inequality becomes IS NOT NULL, because "=
        // :param" against a null value would match nothing.
        if (right == null) {
            if (operator == Operator.EQUAL_TO) {
                operator = Operator.IS_NULL;
            } else if (operator == Operator.NOT_EQUAL_TO) {
                operator = Operator.IS_NOT_NULL;
            }
        }
        
        /*
         * NOTE : Attribute containing GROUPs have been retained in their 'before adf' structure.
         */
        if ((left instanceof Attribute) && (right == RuntimeParameter.GROUPS)) {
        	// The GROUPS runtime parameter on a group-typed attribute is replaced by GROUP_IDS.
        	Attribute attribute = (Attribute)left;
            if (attribute.isMapped() == false) {
                attribute = attribute.getSearchByAttribute();
            }
            if ((attribute.getType() == ApplicationGroup.DEFINITION) || 
            	(attribute.getType() == AdfGroup.DEFINITION)) {
            	Attribute keyAttr = ((BusinessObjectDefinition)attribute.getType()).getKeyAttribute();
            	if (attribute instanceof AttributePath) {
            		attribute = new AttributePath(((AttributePath)attribute), keyAttr);
            	}
            	else {
            		attribute = new AttributePath(new AttributePath(new AttributePath(), attribute), keyAttr);
            	}
                right = RuntimeParameter.GROUP_IDS;
            }
            // Whenever the right side is GROUPS the comparison becomes IN, whatever the
            // attribute's type.
            operator = Operator.IN;
        }
        
        // A multi-select attribute on the left is rendered entirely as a correlated subquery by
        // addMultiSelectJoin, whatever its operator.
        if ((left instanceof Attribute) && ((Attribute) left).isMultiSelect()) {
            addMultiSelectJoin(query, alias, (Attribute) left, operator, right);
        } else if (operator == Operator.AND) {
            // AND short-circuits: an always-false left side makes the whole conjunction always
            // false, and the right side is never rendered. An always-true left side is still
            // written out.
            MyQuery leftQuery = getHibernateWhere(alias, (Expression)left);
            if (leftQuery == FALSE_EXPRESSION) {
                /*
                 * If left is false, it all is!
                 */
                return leftQuery;
            }
            query.append("(");
            query.append(leftQuery);
            query.append(" AND ");
            query.append(getHibernateWhere(alias, (Expression)right));
            query.append(")");
        } else if (operator == Operator.OR) {
            MyQuery leftQuery = getHibernateWhere(alias, (Expression)left);
            if (leftQuery == TRUE_EXPRESSION) {
                /*
                 * If left is true, it all is!
                 */
                return leftQuery;
            }
            query.append("(");
            query.append(leftQuery);
            query.append(" OR ");
            query.append(getHibernateWhere(alias, (Expression)right));
            query.append(")");
        } else if (operator == Operator.NOT) {
            // NOT of a constant flips it to the other constant; otherwise the condition is
            // prefixed with " NOT ".
            MyQuery leftQuery = getHibernateWhere(alias, (Expression) left);
            if (leftQuery == TRUE_EXPRESSION) {
                return FALSE_EXPRESSION;
            } else if (leftQuery == FALSE_EXPRESSION) {
                return TRUE_EXPRESSION;
            }
            query.append(" NOT ");
            query.append(leftQuery);
        } else if (operator == Operator.BETWEEN) {
            // The right side is expected to resolve to a DateRange, which addRight renders as
            // ":paramN AND :paramM"; any other value yields a single parameter.
            addLeft(query, alias, left);
            query.append(" BETWEEN ");
            addRight(query, left, right);
        } else if ((operator == Operator.CONTAINS) ||
				   (operator == Operator.NOT_CONTAINS) ||
                   (operator == Operator.CONTAINS_IGNORE_CASE) ||
                   (operator == Operator.NOT_CONTAINS_IGNORE_CASE) ||
				   (operator == Operator.STARTS_WITH) ||
				   (operator == Operator.NOT_STARTS_WITH) ||
				   (operator == Operator.ENDS_WITH) ||
				   (operator == Operator.NOT_ENDS_WITH) ||
				   (operator == Operator.ANY_CONTAINS) ||
                   (operator == Operator.ANY_CONTAINS_IGNORE_CASE) ||
                   (operator == Operator.ANY_STARTS_WITH) ||
				   (operator == Operator.ANY_ENDS_WITH)) {
        	
        	// Negated variants are wrapped in "(NOT ...)", closed after the LIKE. The ANY_
        	// variants render exactly like their plain forms.
        	if ((operator == Operator.NOT_CONTAINS) ||
        		(operator == Operator.NOT_STARTS_WITH) ||
 				(operator == Operator.NOT_ENDS_WITH) ||
 				(operator == Operator.NOT_CONTAINS_IGNORE_CASE)) {
 				query.append("(NOT ");
 			} 
     	         
        	// A right side that is a runtime parameter is resolved here, before pattern building,
        	// because the wildcards must be added to the resolved text.
        	boolean isValidRuntimeParameter = false;
            if ((right instanceof String) && ((String) right).startsWith("@")) {
                /*
                 * Only check if the value starts with a @
                 */
                isValidRuntimeParameter = validateRuntimeParameter(right.toString());
            } 

            if ((right instanceof RuntimeParameter) || (isValidRuntimeParameter)) {
                Type type = null;
                if ((left != null) && (left instanceof Attribute)) {
                    type = ((Attribute)left).getType();
                }
                try {
                    if (right instanceof RuntimeParameter) {
                        RuntimeParameter rtp = (RuntimeParameter)right;
                        right = rtp.resolve(type);
                    } else {
                        right = RuntimeParameter.resolve((String)right);
                    }
                } catch (RMException e) {
                    throw new RMRuntimeException(e);
                }
            }
        	
        	// A null value yields an empty pattern, which CONTAINS turns into "%", matching every
        	// non-null value.
        	String pattern = "";
        	if (right != null) {
        		pattern = right.toString();
        	}
        	
			// Wildcards are added only where missing. For "abc": CONTAINS gives "%abc%",
			// STARTS_WITH "abc%", ENDS_WITH "%abc", and a value that already has "%" at that end
			// keeps it.
			if ((operator == Operator.CONTAINS) ||
				(operator == Operator.NOT_CONTAINS) ||
				(operator == Operator.CONTAINS_IGNORE_CASE) ||
				(operator == Operator.NOT_CONTAINS_IGNORE_CASE) ||
			    (operator == Operator.ANY_CONTAINS) ||
			    (operator == Operator.ANY_CONTAINS_IGNORE_CASE)) {
 				if (pattern.startsWith("%") == false) {
 					pattern = "%" + pattern;
 				}
 				if (pattern.endsWith("%") == false) {
 					pattern = pattern + "%";
 				}
 			} else if ((operator == Operator.STARTS_WITH) ||
 					   (operator == Operator.NOT_STARTS_WITH) ||
 					   (operator == Operator.ANY_STARTS_WITH)) {
 				if (pattern.endsWith("%") == false) {
 					pattern = pattern + "%";
 				}
 			} else {
 				if (pattern.startsWith("%") == false) {
 					pattern = "%" + pattern;
 				}
 			}
        	// Both sides are wrapped in upper(), so every LIKE variant compares
        	// case-insensitively, not only the IGNORE_CASE ones.
        	query.append("(");
	            query.append("upper(");
	            	addLeft(query, alias, left);
	            query.append(")");
            query.append(" LIKE ");
	            query.append("upper(");
	            	addRight(query, left, pattern, true);	
            	query.append(")");
            query.append(")");
            
 			if ((operator == Operator.NOT_CONTAINS) || 
 				(operator == Operator.NOT_STARTS_WITH) ||
 				(operator == Operator.NOT_ENDS_WITH) ||
 				(operator == Operator.NOT_CONTAINS_IGNORE_CASE)) {
 				query.append(")");
 			} 
        } else if ((operator == Operator.EQUAL_TO) ||
                (operator == Operator.NOT_EQUAL_TO) || 
                (operator == Operator.EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.ANY_EQUAL_TO) ||
                (operator == Operator.ANY_EQUAL_TO_IGNORE_CASE)) {
            // Negated equality is rendered as "(NOT (x = y))"; the IGNORE_CASE variants wrap both
            // sides in upper().
            if ((operator == Operator.NOT_EQUAL_TO) || (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append("(NOT ");
            }
            query.append("(");
            if ((operator == Operator.EQUAL_TO_IGNORE_CASE) || (operator == Operator.ANY_EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append("upper(");
            }
            addLeft(query, alias, left);
            if ((operator == Operator.EQUAL_TO_IGNORE_CASE) || (operator == Operator.ANY_EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append(")");
            }
            query.append(" = ");
			/*
			 * Special case handling for booleans. If the db field is non-NULL, than this field will either have a value based on the
			 * trueString/falseString. Use this to determine if the field needs converting to a String from a Boolean. 
			 * If the field is a Boolean datatype, then we have no mapping and it must remain a Boolean for correct conversion to
			 * occur.
			 */
            if ((left instanceof Attribute) && (right instanceof Boolean)) {
            	// A Boolean compared with an attribute is turned into the column's stored form by
            	// convertBooleanToDbValue, using the attribute's mapping.
            	Attribute attribute = (Attribute)left;
            	if (attribute.isMapped() == false) {
            		attribute = attribute.getSearchByAttribute();
            	}
            	final String mapping;
            	// For a path, the mapping of the last segment describes the column being compared.
            	if (attribute instanceof AttributePath) {
            		mapping = ((AttributePath) attribute).getRight().getMapping();
            	} else {
            		mapping = attribute.getMapping();
            	}
            	right = convertBooleanToDbValue(mapping, (Boolean)right);
            }
            // The ignoreCase flag lets the dialect write the placeholder accordingly; the upper()
            // around it is closed just after.
            if ((operator == Operator.EQUAL_TO_IGNORE_CASE) || (operator == Operator.ANY_EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append("upper(");
                // Add the right hand side as upper case
                addRight(query, left, right, true);
            } else {
                addRight(query, left, right, false);
            }
            if ((operator == Operator.EQUAL_TO_IGNORE_CASE) || (operator == Operator.ANY_EQUAL_TO_IGNORE_CASE) ||
                (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append(")");
            }
            query.append(")"); // matches ( before attribute/upper()
            if ((operator == Operator.NOT_EQUAL_TO) || (operator == Operator.NOT_EQUAL_TO_IGNORE_CASE)) {
                query.append(")"); // matches (NOT
            }
        } else if ((operator == Operator.GREATER_THAN) ||
                   (operator == Operator.NOT_GREATER_THAN) ||
                   (operator == Operator.ANY_GREATER_THAN)) {
            // Ordering comparisons follow one pattern, and only NOT_GREATER_THAN and NOT_LESS_THAN
            // have a negated form, written "(NOT (...))".
            if (operator == Operator.NOT_GREATER_THAN) {
                query.append("(NOT ");
            }
            query.append("(");
            addLeft(query, alias, left);
            query.append(" > ");
            addRight(query, left, right);
            query.append(")");
            if (operator == Operator.NOT_GREATER_THAN) {
                query.append(")");
            }
        } else if ((operator == Operator.GREATER_THAN_OR_EQUAL_TO) ||
                   (operator == Operator.ANY_GREATER_THAN_OR_EQUAL_TO)) {
            // GREATER_THAN_OR_EQUAL_TO and its ANY_ form render identically; there is no negated
            // variant in this branch.
            query.append("(");
            addLeft(query, alias, left);
            query.append(" >= ");
            addRight(query, left, right);
            query.append(")");
        } else if ((operator == Operator.IN) || 
                   (operator == Operator.NOT_IN) || (operator == Operator.IN_IGNORE_CASE)) {
            if (operator == Operator.NOT_IN) {
                query.append("(NOT ");
            }
            query.append("(");
            // IN_IGNORE_CASE upper-cases the left side and, below, each string element, so "abc"
            // matches "ABC".
            if (operator == Operator.IN_IGNORE_CASE) {
                query.append("upper(");
            }
            addLeft(query, alias, left);
            if (operator == Operator.IN_IGNORE_CASE) {
                query.append(")");
            }
            query.append(" IN (");
            // A non-list right side is bound as one parameter inside "IN (...)".
            if (right instanceof List) {
                int counter = 0;
                for (Object element : (List)right) {
                    if (counter > 0) {
                        query.append(",");
                    }
                    // For a path, the last segment is passed as the left side when rendering an
                    // upper-cased element, so the dialect sees the compared column's attribute.
                    if ((operator == Operator.IN_IGNORE_CASE) && (element instanceof String)) {
                        query.append("UPPER(");
                        addRight(query, (left instanceof AttributePath) ? ((AttributePath)left).getRight() : left, element, true);
                        query.append(")");
                    } else {
                        addRight(query, left, element);
                    }
                    counter++;
                }
                /*
                 * Means an empty IN/NOT IN clause. Just add a '0'. This assumes
                 * that were are dealing with numbers here.
                 */
                if (counter == 0) {
                    addRight(query, left, new String("0"));
                }
            } else {
                addRight(query, left, right);
            }
            query.append(")");
            query.append(")");
            if (operator == Operator.NOT_IN) {
                query.append(")");
            }
            
            // Large IN lists make this debug line long; it prints the fragment and its parameter
            // map.
            if(s_log.isDebugEnabled()) {
                s_log.debug("Hibernate where IN/NOT IN clause:" + query.hql.toString() + ":" + String.valueOf(query.parameters));
            }
            
        } else if ((operator == Operator.LESS_THAN) ||
                   (operator == Operator.NOT_LESS_THAN) ||
                   (operator == Operator.ANY_LESS_THAN)) {
            if (operator == Operator.NOT_LESS_THAN) {
                query.append("(NOT ");
            }
            query.append("(");
            addLeft(query, alias, left);
            query.append(" < ");
            addRight(query, left, right);
            query.append(")");
            if (operator == Operator.NOT_LESS_THAN) {
                query.append(")");
            }
        } else if ((operator == Operator.LESS_THAN_OR_EQUAL_TO) ||
                   (operator == Operator.ANY_LESS_THAN_OR_EQUAL_TO)) {
            query.append("(");
            addLeft(query, alias, left);
            query.append(" <= ");
            addRight(query, left, right);
            query.append(")");
        } else if ((operator == Operator.IS_NULL) || 
                   (operator == Operator.ANY_IS_NULL) ||
                   (operator == Operator.IS_NOT_NULL) ||
                   (operator == Operator.ANY_IS_NOT_NULL)) {
            // IS_NOT_NULL and ANY_IS_NOT_NULL are rendered as "(NOT (x IS NULL))".
            if ((operator == Operator.IS_NOT_NULL) || (operator == Operator.ANY_IS_NOT_NULL)) {
                query.append("(NOT ");
            }
            query.append("(");
            addLeft(query, alias, left);
            query.append(" IS NULL");
            query.append(")");
            if ((operator == Operator.IS_NOT_NULL) || (operator == Operator.ANY_IS_NOT_NULL)) {
                query.append(")");
            }
        } else if (operator == Operator.REPLACE) {
            // REPLACE renders "REPLACE(column, 'from', 'to')", with the two strings written
            // directly between quotes rather than bound as parameters.
            ReplaceFunction replaceFunction = (ReplaceFunction)expression;
            query.append("REPLACE(");
            if (left instanceof Expression) {
                query.append(getHibernateWhere(alias, (Expression)left));
            } else if (left instanceof Attribute) {
                Attribute attribute = (Attribute)left;
                if (attribute.isMapped() == false) {
                    attribute = attribute.getSearchByAttribute();
                }
                query.append(alias);
                query.append(".");
                query.append(attribute.toString(false));
            } else {
                throw new RMRuntimeException();
            }
            query.append(", '");
            query.append(replaceFunction.getReplace());
            query.append("', '");
            query.append(replaceFunction.getWith());
            query.append("')");
        } else {
            // Every operator not handled above, including the set operators on non-multi-select
            // attributes, ends here with IllegalArgumentException.
            throw new IllegalArgumentException("Unknown operator: " + operator);
        }
        return query;
    }

    /**
     * Multi-select values live in a separate association class, so conditions on them are
     * correlated COUNT(*) subqueries over that class. The subquery is joined to the outer row
     * through the owner attribute, and the operator decides which count is compared with what.
     */
    private static void addMultiSelectJoin(MyQuery query, String 
                                           alias, 
                                           Attribute left, 
                                           Operator operator, 
                                           Object right) {
        Attribute multiAttr = left;
        if (multiAttr instanceof AttributePath) {
            multiAttr = ((AttributePath) multiAttr).getRight();
        }

        // The attribute's ASSOCIATION_MAPPING value names the association class and its owner and
        // mapped attributes; the class is looked up in the metadata by that name.
        String associationInfo = (String) ((AttributeDefinition) multiAttr).getValue(AttributeDefinition.ASSOCIATION_MAPPING);
        AssociationMapping info = new AssociationMapping(associationInfo);
        BusinessObjectDefinition<? extends Association> associationDef =
            (BusinessObjectDefinition<? extends Association>) MetadataManager.getInstance().getType(info.getAssociationClassName());
        AttributeDefinition ownerAttr = (AttributeDefinition) associationDef.getAttribute(info.getOwnerAttrName());
        AttributeDefinition mappedAttr = (AttributeDefinition) associationDef.getAttribute(info.getMappedAttrName());

        // The association's table mapping is reused as the subquery alias.
        String myAssociationAlias = associationDef.getTableMapping();

        // Correlates association rows to the outer row: for table mapping "ord_tag", owner
        // attribute "order" and alias "order" with key "id" it reads "ord_tag.order=order.id".
        StringBuilder jc = new StringBuilder(myAssociationAlias).
                append(".").append(ownerAttr.toString(false)).
                append("=").append(alias).append(".");
        // A plain attribute is owned by the root object, so the owner's key is used; for a path
        // the left part of the path identifies the owner.
        if (left instanceof AttributeDefinition) {
            BusinessObjectDefinition att = left.getDeclaredBy();
            Attribute keyAtt = att.getKeyAttribute();
            jc.append(keyAtt.toString(false));
        }
        else if (left instanceof AttributePath) {
            AttributePath path = (AttributePath)left;
            jc.append(path.getLeft().toString(false));
        }

        String joinCriterion = jc.toString();
        // IS_NULL means no association rows at all ("0 = count"); IS_NOT_NULL means at least one
        // ("0 != count").
        if (operator == Operator.IS_NULL || operator == Operator.IS_NOT_NULL) {
            String sign = (operator == Operator.IS_NULL) ? "=" : "!=";
            query.append("(0" + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAlias);
            query.append(" WHERE ");
            query.append(joinCriterion);
            query.append("))");
        } else if (operator == Operator.CONTAINS_SET || operator == Operator.NOT_CONTAINS_SET) {
            // A right side that is not a collection is treated as an empty set.
            Collection values = (right instanceof Collection) ? (Collection) right : Collections.EMPTY_SET;
            String sign = (operator == Operator.CONTAINS_SET) ? "=" : "!=";
            // CONTAINS_SET compares the set's size with the number of association rows whose value
            // is in the set. With {A,B}, an owner matches when exactly 2 of its rows carry A or B;
            // NOT_CONTAINS_SET uses != instead.
            query.append("(" + values.size() + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAlias);
            query.append(" WHERE " + myAssociationAlias + "." + mappedAttr.toString(false));
            query.append(" IN (");
            int counter = 0;
            for (Object element : values) {
                if (counter > 0) {
                    query.append(",");
                }
                addRight(query, left, element);
                counter++;
            }
            query.append(") AND ");
            query.append(joinCriterion);
            query.append("))");
        } else if (operator == Operator.ANY_IN_SET || operator == Operator.NOT_ANY_IN_SET) {
            Collection values = (right instanceof Collection) ? (Collection) right : Collections.EMPTY_SET;
            // ANY_IN_SET matches when at least one associated value is in the set ("0 < count");
            // NOT_ANY_IN_SET when none is ("0 = count").
            String sign = (operator == Operator.ANY_IN_SET) ? "<" : "=";
            query.append("(0" + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAlias);
            query.append(" WHERE " + myAssociationAlias + "." + mappedAttr.toString(false));
            query.append(" IN (");
            int counter = 0;
            for (Object element : values) {
                if (counter > 0) {
                    query.append(",");
                }
                addRight(query, left, element);
                counter++;
            }
            query.append(") AND ");
            query.append(joinCriterion);
            query.append("))");
        } else if (operator == Operator.IN_SET || operator == Operator.NOT_IN_SET) {
            Collection values = (right instanceof Collection) ? (Collection) right : Collections.EMPTY_SET;
            final String sign;
            // IN_SET first requires at least one association row, using a second alias with suffix
            // "B" so the two subqueries do not share an alias, and then requires that no row lies
            // outside the set.
            if (operator == Operator.IN_SET) {
                sign = "=";
                String myAssociationAliasB = myAssociationAlias + "B";
                // the set must not be empty
                query.append("(0 < (SELECT COUNT(*) FROM ");
                query.append(associationDef.getClassName());
                query.append(" AS " + myAssociationAliasB);
                query.append(" WHERE ");
                // The join criterion is rewritten to refer to the "B" alias of the first subquery.
                query.append(joinCriterion.replaceAll(myAssociationAlias, myAssociationAliasB));
                query.append("))");
                query.append(" AND ");
            } else {
                // NOT_IN_SET matches when some associated value lies outside the set, and does not
                // require any rows.
                sign = "!=";
            }

            // Counts the associated values outside the set; IN_SET needs zero of them, NOT_IN_SET
            // needs a nonzero count.
            query.append("(0" + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAlias);
            query.append(" WHERE " + myAssociationAlias + "." + mappedAttr.toString(false));
            query.append(" NOT IN (");

            int counter = 0;
            for (Object element : values) {
                if (counter > 0) {
                    query.append(",");
                }
                addRight(query, left, element);
                counter++;
            }
            query.append(") AND ");
            query.append(joinCriterion);
            query.append("))");

        } else if (operator == Operator.EQUAL_TO_SET || operator == Operator.NOT_EQUAL_TO_SET) {
            // EQUAL_TO_SET needs both halves: as many in-set rows as the set has elements, and no
            // row outside it. With {A,B}, rows A,B match, rows A,B,C fail the second half, and a
            // single A fails the first.
            Collection values = (right instanceof Collection) ? (Collection) right : Collections.EMPTY_SET;
            String sign = "=";
            if (operator == Operator.NOT_EQUAL_TO_SET) {
                sign = "!=";
                query.append("(");
            }

            // NOT_EQUAL_TO_SET uses != in both halves, joined with OR, and wraps them in an extra
            // pair of parentheses.
            query.append("(" + values.size() + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAlias);

            query.append(" WHERE " + myAssociationAlias + "." + mappedAttr.toString(false));
            query.append(" IN (");
            int counter = 0;
            for (Object element : values) {
                if (counter > 0) {
                    query.append(",");
                }
                addRight(query, left, element);
                counter++;
            }
            query.append(") AND ");
            query.append(joinCriterion);
            query.append("))");

            // and no associated value may lie outside the set
            String orAnd = (operator == Operator.EQUAL_TO_SET) ? " AND " : " OR ";
            // AND for EQUAL_TO_SET and OR for the negated form, as negation turns the conjunction
            // into a disjunction.
            query.append(orAnd);
            // The second subquery gets its own "B" alias so that it and the first subquery remain
            // independent.
            String myAssociationAliasB = myAssociationAlias + "B";

            query.append("(0" + sign + "(SELECT COUNT(*) FROM ");
            query.append(associationDef.getClassName());
            query.append(" AS " + myAssociationAliasB);

            query.append(" WHERE " + myAssociationAliasB + "." + mappedAttr.toString(false));
            query.append(" NOT IN (");
            counter = 0;
            for (Object element : values) {
                if (counter > 0) {
                    query.append(",");
                }
                addRight(query, left, element);
                counter++;
            }
            query.append(") AND ");
            query.append(joinCriterion.replaceAll(myAssociationAlias, myAssociationAliasB));
            query.append("))");

            if (operator == Operator.NOT_EQUAL_TO_SET) {
                query.append(")");
            }

        } else {
            // Multi-select attributes support only the null checks and the set operators above.
            throw new IllegalArgumentException("Unknown multi-select operator: " + operator);
        }
    }

    /**
     * Creates and returns a Hibernate query object for the given query. HQL or SQL
     * set on the query is used directly; otherwise the HQL is built from the query.
     *
     * @return a Hibernate query object
     */
    static Query createHibernateQuery(Session session, ObjectBasedQuery<? extends Persistent> query) throws PersistenceException {
        // Precedence: HQL on an object query, then SQL on an object query, then HQL on an
        // attribute query; only when none is set is HQL generated. Raw HQL or SQL is passed
        // through without any parameters being bound here.
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.createHibernateQuery() entry-" + session +":" + query);
        }
        
        try {
            if ((query instanceof ObjectQuery) && (((ObjectQuery)query).getHQL() != null)) {
                /*
                 * Just use HQL if provided!
                 */
                return session.createQuery(((ObjectQuery)query).getHQL());
            } else if ((query instanceof ObjectQuery) && (((ObjectQuery)query).getSQL() != null)) {
                // SQL results are mapped to the query's entity class under the lower-cased table
                // mapping, so the SQL must use that name as the entity alias.
                String returnAlias = query.getFrom().getTableMapping().toLowerCase();
                SQLQuery sqlQuery = session.createSQLQuery(((ObjectQuery) query).getSQL());
                sqlQuery.addEntity(returnAlias, query.getFrom().getJavaClass());
                return sqlQuery;
            } else if ((query instanceof AttributeQuery) && (((AttributeQuery)query).getHQL() != null)) {
                return session.createQuery(((AttributeQuery)query).getHQL());
            }
            // Generated HQL carries its values as named parameters, each bound below under its
            // token.
            final MyQuery myQuery = getMyQuery(query);
            final String hql = myQuery.hql.toString();
            if (s_log.isDebugEnabled()) {
                s_log.debug("HQL: " + hql);
            }
            final Query hibernateQuery = session.createQuery(hql);
            final Iterator<String> parameters = myQuery.parameters.keySet().iterator();
            while (parameters.hasNext()) {
                String param = parameters.next();
                Object value = myQuery.parameters.get(param);
                hibernateQuery.setParameter(param, value);
            }
            return hibernateQuery;
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Rebuilds the expression tree bottom-up with runtime parameters resolved at the leaves.
     * Functions are recreated with their resolved inner expression, leaf comparisons go to
     * resolveRuntimeParameter, and every other node becomes a new Expression with the same
     * operator. A null expression returns null.
     */
    private static Expression evaluateRuntimeParameter(Expression expression) {
        if (expression == null) {
            return null;
        }

        Object left = expression.getLeft();
        Object right = expression.getRight();
        Operator operator = expression.getOperator();

        /*
         * Function expressions
         */
        if (expression instanceof ReplaceFunction) {
            // Only the left side of a function can be an expression; the replace, with, start and
            // end values are copied unchanged.
            if (left instanceof Expression) {
                left = (evaluateRuntimeParameter((Expression)left));
            }
            return new ReplaceFunction(left, ((ReplaceFunction)expression).getReplace(), ((ReplaceFunction)expression).getWith());
        } else if (expression instanceof SubstringFunction) {
            if (left instanceof Expression) {
                left = (evaluateRuntimeParameter((Expression)left));
            }
            return new SubstringFunction(left, ((SubstringFunction)expression).getStart(), ((SubstringFunction)expression).getEnd());
        } else if (!(left instanceof Expression) && !(right instanceof Expression)) {
            return resolveRuntimeParameter(expression);
        }

        if (left instanceof Expression) {
            left = evaluateRuntimeParameter((Expression) left);
        }

        if (right instanceof Expression) {
            right = evaluateRuntimeParameter((Expression) right);
        }
        
        return new Expression(left, operator, right);
    }

    /**
     * Builds the joins needed to fetch an attribute path, emitting a join at each collection
     * segment and at the last segment. For alias "customer" and the path orders.lines.product, it
     * yields "customer.orders AS orders", "orders.lines AS orders_lines" and "orders_lines.product
     * AS orders_lines_product"; only the last is a fetch join when eager is true.
     */
    private static List<Join> generateEagerJoins(final Attribute attribute, 
                                            String alias, 
                                            final List<Join> existingJoins, 
                                            final boolean eager) {

        Attribute attr;
        
        // An unmapped attribute is replaced by its search-by attribute before its path is
        // flattened.
        Attribute attributeToCheck = attribute;
        if (!attributeToCheck.isMapped()) {
            attributeToCheck = attributeToCheck.getSearchByAttribute();
        }
        
        final ArrayList<Attribute> elements = new ArrayList<Attribute>();
        Attribute left = attributeToCheck;
        // Flattening walks from the leaf to the root, inserting each segment at the front, so
        // elements end up ordered root to leaf; a root path marker stops the walk.
        while (left != null) {
            if (left instanceof AttributePath) {
                AttributePath ap = (AttributePath) left;
                if (ap.isRoot()) {
                	break;
                }
                attr = ap.getRight();
                elements.add(0, attr);
                left = ap.getLeft();
            } else if (left instanceof AttributeDefinition) {
                AttributeDefinition ad = (AttributeDefinition) left;
                elements.add(0, ad);
                left = null;
            } 
        }
        
        // path holds the full dotted path from the root and is used for lookups and alias names;
        // lastPath holds only the part since the last join and is used to build the next join's
        // path.
        final int numElements = elements.size();
        StringBuilder path = new StringBuilder();
        /*
         * The lastPath will be used to keep the part of the path after the last alias found.
         */
        StringBuilder lastPath = new StringBuilder();
        // Joins are chained: each new join's path starts from the alias of the previous one,
        // beginning with the root alias.
        String lastAliasFound = alias;

        List<Join> joins = new ArrayList<Join>();
        
        for (int i = 0; i < numElements; i++) {
            attr = elements.get(i);

            if (path.length() > 0) {
                path.append(".");
            }
            if (lastPath.length() > 0) {
                lastPath.append(".");
            }
            String hibernateName;
            // A multi-select segment is navigated through "values." plus the Hibernate name its
            // factory assigns.
            if (attr.isMultiSelect()) {
                hibernateName = "values."
                                    + AssociationClassFactory.getInstance().getMultiSelectHibernateName(attr);
            } else {
                hibernateName = attr.toString(false);
            }
            path.append(hibernateName);
            lastPath.append(hibernateName);

            // Joins are emitted only at collection segments and at the last segment; intermediate
            // single-valued segments are navigated by path.
            if (attr.isCollection() || (numElements == i+1)) {
            	// If a join already exists for the same full path, its alias is reused instead of
            	// emitting a second join.
            	Join join = getJoinByPath(existingJoins, alias+"."+path.toString());
                if (join != null) {
                	lastAliasFound = join.getAlias();
                } else {
                    String newPathString = lastAliasFound+"."+lastPath.toString();
                    String newAlias = StringUtil.replace(path.toString(), ".", "_");
                    boolean isOuter = false;
                    boolean isEager = false;
                    // Only a collection mapped many-to-one becomes an outer join; other collection
                    // joins render as plain LEFT JOIN.
                    if (attr.isCollection() && (attr.getMappingType() == MappingType.MANY_TO_ONE)) {
                        isOuter = true;
                    }
                    if ((numElements == i+1) && eager) {
                        isEager = true;
                    }
                    joins.add(new Join(newPathString, isOuter, isEager, newAlias));
                    lastAliasFound = newAlias;
                }
                // Resetting lastPath makes the next join's path relative to the alias just found
                // or created.
                lastPath = new StringBuilder();
            }
        }
        return joins;
    }
    
    /**
     * Gathers the extra joins a query needs beyond those required by its where clause: fetch joins
     * for eagerly loaded attributes, and outer joins for path or object attributes that are
     * selected, grouped, sorted or compared. Outer joins keep rows whose reference is null.
     */
    private static List<Join> getAdditionalJoins(String alias, ObjectBasedQuery<? extends Persistent> query, List<Join> joins) {

        List<Attribute> eagerFetchAttributes = new ArrayList<Attribute>();
        List<Attribute> outerJoinAttributes = new ArrayList<Attribute>();
        // Object queries fetch the eager attributes declared on the queried definition plus any
        // the query asks for; only mapped attributes are kept, each once.
        if (query instanceof ObjectQuery) {
            ObjectQuery<? extends Persistent> objectQuery = (ObjectQuery)query;
            for (Attribute attribute : objectQuery.getFrom().getEagerAttributes()) {
                if (attribute.isMapped() == false) {
                    attribute = attribute.getSearchByAttribute();
                }
                if (attribute.isMapped() && (eagerFetchAttributes.contains(attribute) == false)) {
                    eagerFetchAttributes.add(attribute);
                }
            }
            if (objectQuery.getEagerFetchAttributes() != null) {
                for (Attribute attribute : objectQuery.getEagerFetchAttributes()) {
                    if (attribute.isMapped() == false) {
                        attribute = attribute.getSearchByAttribute();
                    }
                    if (attribute.isMapped() && (eagerFetchAttributes.contains(attribute) == false)) {
                        eagerFetchAttributes.add(attribute);
                    }
                }
            }
        } else if (query instanceof AttributeQuery) {
            // Attribute queries fetch only when they have no operator, since an aggregate returns
            // no entities to fetch into.
            AttributeQuery attributeQuery = (AttributeQuery)query;
            if ((attributeQuery.getOperator() == null) && (attributeQuery.getEagerFetchAttributes() != null)) {            
                for (Attribute attribute : attributeQuery.getEagerFetchAttributes()) {
                    if (attribute.isMapped() == false) {
                        attribute = attribute.getSearchByAttribute();
                    }
                    if (attribute.isMapped() && (eagerFetchAttributes.contains(attribute) == false)) {
                        eagerFetchAttributes.add(attribute);
                    }
                }
            }
            if (attributeQuery.getAttributes() != null) {
                for (Attribute attribute : attributeQuery.getAttributes()) {
                    // Every selected attribute is first replaced by its search-by attribute,
                    // without checking isMapped.
                    attribute = attribute.getSearchByAttribute();
                    if (attribute.isMapped() && 
                    		((attribute instanceof AttributePath) || (attribute.getType() instanceof BusinessObjectDefinition)) && 
                        (outerJoinAttributes.contains(attribute) == false)) {
                    	outerJoinAttributes.add(attribute);
                    }
                }
            }
        } else if (query instanceof GroupByQuery) {
        	// Group-by columns that are paths or object references need outer joins too, so groups
        	// with null references are not lost.
        	GroupByQuery groupByQuery = ((GroupByQuery)query);
            for (Attribute attribute : groupByQuery.getGroupByAttributes()) {
                attribute = attribute.getSearchByAttribute();
                if (attribute.isMapped() && 
                		((attribute instanceof AttributePath) || (attribute.getType() instanceof BusinessObjectDefinition)) && 
                    (outerJoinAttributes.contains(attribute) == false)) {
                    outerJoinAttributes.add(attribute);
                }
            }
        }
        // Sort attributes that are paths or object references also get outer joins, so null
        // references do not drop rows from the result.
        List<Attribute> outerJoinAttributesForOrderBy = addOrderByOuterJoinAttributes(query);
        if (outerJoinAttributesForOrderBy != null && outerJoinAttributesForOrderBy.isEmpty() == false) {
        	outerJoinAttributes.addAll(outerJoinAttributesForOrderBy);
        }
        
        // Only mapped, non-collection path or object attributes among the where clause's
        // sub-expressions get outer joins; collection paths get their joins from getJoins instead.
        Expression where = query.getWhere();
        if (where != null) {
            for (Expression subExpr : where.getExpressions()) {
                Object left = subExpr.getLeft();
                if (left instanceof Attribute) {
                    Attribute attribute = (Attribute)left;
                    /*
                     * Add mapped, non-collection path or object attributes of the where clause
                     * if not already in the list.
                     */
                    if (attribute.isMapped() && (attribute.isCollection() == false) && 
                        (outerJoinAttributes.contains(attribute) == false) && 
                        (attribute instanceof AttributePath || (attribute.getType() instanceof BusinessObjectDefinition))) {
                        outerJoinAttributes.add(attribute);
                    }
                }
            }
        }

        // Group-by queries never get fetch joins.
        List<Join> additionalJoins = new ArrayList<Join>();
        if ((query instanceof GroupByQuery) == false) {
            // At most one plain collection is fetch-joined per query; later eager collections are
            // not fetched, and multi-select collections never are.
            boolean eagerlyFetchingCollectionAlready = false;
            for (Attribute attribute: eagerFetchAttributes) {

                MappingType mappingType = attribute.getMappingType();
                // A many-to-one reference is fetched with a left outer join, so rows whose
                // reference is null are still returned.
                if (mappingType == MappingType.MANY_TO_ONE) {
                    additionalJoins.add(new Join(alias + "." + attribute.toString(false), true, true, null));
                } else if (attribute.isCollection() && (eagerlyFetchingCollectionAlready == false) && 
                           (attribute.isMultiSelect() == false)) {
                    // A collection reached through a path gets its chain of joins from
                    // generateEagerJoins, which reuses existing joins on the same path.
                    if (attribute instanceof AttributePath) {
                        List<Join> eagerJoins = generateEagerJoins(attribute, alias, joins, true);    
                        additionalJoins.addAll(eagerJoins);
                    } else {
                        additionalJoins.add(new Join(alias + "." + attribute.toString(false), false, true, null));
                    }
                    eagerlyFetchingCollectionAlready = true;
                } else if (query instanceof AttributeQuery && attribute instanceof AttributePath) {
                    // For attribute queries, remaining eager path attributes are fetched with a
                    // left outer join as well.
                    additionalJoins.add(new Join(alias + "." + attribute.toString(false), true, true, null));
                }
            }
        }
        
        // The outer joins come after the fetch joins; getMyQuery later drops any join whose path
        // was already written.
        List<Join> additionalJoinsForOrderBy = addOuterJoins(alias, outerJoinAttributes);
        if (additionalJoinsForOrderBy != null) {
        	additionalJoins.addAll(additionalJoinsForOrderBy);
        }
        
        return additionalJoins;
    }

    /**
     * Used only for distinct object queries on the ORACLE dialect, which receive the order-by
     * outer joins and nothing else.
     */
    private static List<Join> getAdditionalOrderByJoins(String alias, ObjectBasedQuery<? extends Persistent> query, List<Join> joins) {
    	List<Attribute> outerJoinAttributes = addOrderByOuterJoinAttributes(query);
    	List<Join> additionalJoins = addOuterJoins(alias, outerJoinAttributes);
        return additionalJoins;
    }
    
    /**
     * An object-typed attribute is joined on its own path, and any other attribute on its parent
     * path: "order.customer" stays as is, while "order.customer.name" becomes "order.customer".
     */
    private static List<Join> addOuterJoins (String alias, List<Attribute> outerJoinAttributes) {
        List<Join> additionalJoins = new ArrayList<Join>();
    	for (Attribute attribute: outerJoinAttributes) {
    		String path = alias + "." + attribute.toString(false);
    		if ((attribute.getType() instanceof BusinessObjectDefinition) == false) {
    			int index = path.lastIndexOf(".");
    			if (index != -1) {
    				path = path.substring(0, index);
    			}
    		}
            additionalJoins.add(new Join(path, true, false, null));
    	}
    	return additionalJoins;
    }
    
    /**
     * Collects the sort attributes that are mapped and are paths or object references, using the
     * sort-by attribute when one is defined; each is collected once.
     */
    private static List<Attribute> addOrderByOuterJoinAttributes (ObjectBasedQuery<? extends Persistent> query) {
        List<Attribute> outerJoinAttributes = new ArrayList<Attribute>();    
        if (query.getOrderBy() != null) {
            for (OrderBy orderBy : query.getOrderBy()) {
                Attribute attribute = orderBy.getAttribute();
                if (attribute.getSortByAttribute() != null) {
                    attribute = attribute.getSortByAttribute();
                }
                if (attribute.isMapped() && (outerJoinAttributes.contains(attribute) == false) && 
                		((attribute instanceof AttributePath) || (attribute.getType() instanceof BusinessObjectDefinition))) {
                    outerJoinAttributes.add(attribute);
                }
            }
            return outerJoinAttributes;
        }
        else {
        	return outerJoinAttributes;
        }
    }

    /**
     * Linear search returning the first join whose path matches exactly; the alias and flags play
     * no part.
     */
    private static Join getJoinByPath(List<Join> joins, String path) {    	
        for (Join join : joins) {
        	if (join.getPath().equals(path)) {
        		return join;
        	}
        }
        return null;
    }

    /**
     * True only on the ORACLE dialect, for paged object queries and for paged attribute queries
     * without an operator. getMyQuery then appends the key attributes to ORDER BY so the pages
     * come back in a stable order.
     */
    private static boolean isDeterministicOrderBy(final ObjectBasedQuery<? extends Persistent> query) {
        if (DatabaseDialect.getDialect() != DatabaseDialect.ORACLE) {
            return false;
        }
        if (query instanceof AttributeQuery) {
            AttributeQuery aq = (AttributeQuery)query;
            // An operator query returns a single aggregate row, so paging order does not matter
            // for it.
            if ((aq.getPageSize() > 0) && (aq.getOperator() == null)) {
                return true;
            }
        } else if (query instanceof ObjectQuery) {
            ObjectQuery oq = (ObjectQuery)query;
            if (oq.getPageSize() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins from the where clause and order-by come first, then the additional joins. Because
     * getMyQuery keeps the first join written for each path, the where joins and their aliases
     * take precedence.
     */
    private static List<Join> getJoins(final ObjectBasedQuery<? extends Persistent> query, final String alias, final Expression where) {

        final List<Join> joins = new ArrayList<Join>();

        // getJoins is called with queryUsesDistinct false here, so order-by attributes take the
        // collection-join branch rather than the distinct fetch branch.
        if (where != null) {
            joins.addAll(getJoins(alias, where, query.getOrderBy(), false));
        }
        
        if ((query instanceof ObjectQuery) || (query instanceof AttributeQuery) || (query instanceof GroupByQuery)) {
            if ((query instanceof ObjectQuery) && ((ObjectQuery)query).isDistinct()
                    && (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)) {
                /*
                 * Distinct object queries on Oracle only get the joins needed for the order by.
                 */
                if ((query instanceof ObjectQuery) && (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)) {
                    joins.addAll(getAdditionalOrderByJoins(alias, query, joins));
                }
            } else {
                // Every query other than a distinct object query on ORACLE gets the full set of
                // additional joins.
                joins.addAll(getAdditionalJoins(alias, query, joins));
            }
        }
        
        return joins;
    }
    
    /**
     * AND and OR are split and their sides collected recursively; for any other node, joins come
     * from the left side only, which also covers NOT, whose left side is an Expression.
     */
    private static List<Join> getJoins(String alias, Expression expression) {
        final List<Join> joins = new ArrayList<Join>();

        final Object left = expression.getLeft();
        Object right = expression.getRight();
        final Operator operator = expression.getOperator();

        if ((operator == Operator.AND) || (operator == Operator.OR)) {
            joins.addAll(getJoins(alias, (Expression)left));
            joins.addAll(getJoins(alias, (Expression)right));
        } else {
            joins.addAll(getJoins(alias, left, false, false));
        }
        
        return joins;
    }

    /**
     * Order-by attributes may cross collections too, so their joins are appended after those of
     * the where clause.
     */
    private static List<Join> getJoins(String alias, Expression expression, List<OrderBy> orderByClauses, boolean queryUsesDistinct) {
        final List<Join> joins = getJoins(alias, expression);
        
        if (orderByClauses != null) {
            for (OrderBy orderBy : orderByClauses) {
                for (Join join : getJoins(alias, orderBy.getAttribute(), queryUsesDistinct, true)) {
                    joins.add(join);
                }
            }
            return joins;
        }
        else {
        	return joins;
        }                        
    }

    /**
     * Flattens the left side into segments, from the root to the leaf, and emits a join at each
     * collection segment, continuing from that join's alias. For alias "customer" and
     * customer.orders.total this emits "customer.orders AS orders"; getMyQuery then rewrites
     * "customer.orders" in the where text to "orders", giving "orders.total".
     */
    private static List<Join> getJoins(String alias, Object left, boolean queryUsesDistinct, boolean forOrderBy) {
    	
        final List<Join> joins = new ArrayList<Join>();

        final ArrayList<Attribute> elements = new ArrayList<Attribute>();
        while (left != null) {
            if (left instanceof Attribute) {
                Attribute attribute = (Attribute)left;
                // An unmapped attribute is replaced by its search-by attribute and the loop looks
                // at the replacement on its next pass.
                if (attribute.isMapped() == false) {
                    left = attribute.getSearchByAttribute();
                }
            }
            if (left instanceof AttributePath) {
                AttributePath ap = (AttributePath) left;
                if (ap.isRoot()) {
                    break;
                }
                Attribute attr = ap.getRight();
                elements.add(0, attr);
                left = ap.getLeft();
            } else if (left instanceof AttributeDefinition) {
                AttributeDefinition ad = (AttributeDefinition) left;
                elements.add(0, ad);
                left = null;
            } else if (left instanceof Expression) {
                // An expression nested on the left, such as a function, gets its joins collected
                // recursively and ends the walk.
                joins.addAll(getJoins(alias, (Expression)left));
                left = null;
            } else if (left instanceof RuntimeParameter) {
                /*
                 * Nothing to do here!
                 */
                left = null;
            } else {
                throw new RMRuntimeException();
            }
        }
        
        final int numElements = elements.size();       
        
        // The distinct order-by branch emits one outer fetch join over the full path, aliased with
        // dots replaced by underscores. It does so only when the first segment is an object
        // reference and no segment is a collection; otherwise it emits nothing.
        if (forOrderBy && queryUsesDistinct) {
            if ((numElements == 0) || (!(elements.get(0).getType() instanceof BusinessObjectDefinition))) {
                return joins;
            }
            StringBuffer path = new StringBuffer();
            for (int i = 0; i < numElements; i++) {
                Attribute attr = elements.get(i);
                if (path.length() > 0) {
                    path.append(".");
                }
                path.append(attr.toString(false));
                if (attr.isCollection()) {
                	return joins;
                }
            }
            if (path.length() > 0) {
            	String pathAlias = StringUtil.replace(path.toString(), ".", "_");
            	joins.add(new Join(alias+"."+path.toString(), true, true, pathAlias));            	
            }
            return joins;
        }
        
        // Non-distinct branch. Multi-select segments are skipped entirely, since
        // addMultiSelectJoin handles them with subqueries.
        StringBuffer path = new StringBuffer();
        
        for (int i = 0; i < numElements; i++) {
            Attribute attr = elements.get(i);

            if (!attr.isMultiSelect()) {
                if (path.length() > 0) {
                    path.append(".");
                }
                if (attr.isMultiSelect()) {
                    path.append("values."
                                        + AssociationClassFactory.getInstance().getMultiSelectHibernateName(attr));
                } else {
                    path.append(attr.toString(false));
                }
                
                // Collections cannot be navigated with dotted paths in HQL, so each one gets a
                // join whose alias replaces dots with underscores, and the path restarts from that
                // alias.
                if (attr.isCollection()) {
                    String pathAlias = StringUtil.replace(path.toString(), ".", "_");
                    joins.add(new Join(alias+"."+path.toString(), pathAlias));
                    alias = pathAlias;
                    path = new StringBuffer();
                }
            }
        }        
        return joins;
    }

    /**
     * Assembles the complete HQL: the SELECT for the query type, FROM the mapped class under its
     * lower-cased simple name, deduplicated joins, the where clause with join paths swapped for
     * aliases, then GROUP BY or ORDER BY. Parameters from every fragment are merged into one
     * MyQuery.
     */
    private static MyQuery getMyQuery(ObjectBasedQuery<? extends Persistent> aq) {

        final MyQuery myQuery = new MyQuery();

        String simpleName = aq.getFrom().getSimpleName();
        simpleName = simpleName.toLowerCase();

        // Written straight into the buffer; the select fragments appended next carry no
        // parameters.
        myQuery.hql.append("SELECT ");

        if (aq instanceof AttributeQuery) {
            myQuery.append(getAttributeQuerySelect((AttributeQuery)aq));
        } else if (aq instanceof GroupByQuery) {
            myQuery.append(getGroupByQuerySelect((GroupByQuery) aq));
        } else if (aq instanceof ObjectQuery) {
        	ObjectQuery objectQuery = (ObjectQuery)aq;
            if (((ObjectQuery)aq).isDistinct()) {
                myQuery.hql.append("DISTINCT ");
            }
            // An object query selects the entity itself under its alias.
            myQuery.hql.append(simpleName);                

            /*
             * If order by clause exists and the order by attributes are path attributes, they need to be
             * included in the select statement.
             */
            if (aq.getOrderBy() != null) {
                // A mapped path used for sorting is added to the select list and the query is
                // flagged, so getObjects knows each row is an array and keeps only its first
                // element.
                for (OrderBy orderBy : aq.getOrderBy()) {
                    Attribute orderByAttribute = orderBy.getAttribute().getSortByAttribute();
                    if ((orderByAttribute instanceof AttributePath) && orderByAttribute.isMapped()) {
                        objectQuery.setRetrieveOrderByAttributes(true);
                        myQuery.hql.append(",");
                        myQuery.hql.append(simpleName);
                        myQuery.hql.append(".");
                        myQuery.hql.append(orderByAttribute.toString(false));
                    }
                }
            }
        } else if (aq instanceof UpdateQuery) {
            // Update and delete queries select the entity too; updateObjects and deleteObjects
            // scroll over these entities.
            myQuery.hql.append(simpleName);                
        } else if (aq instanceof DeleteQuery) {
            myQuery.hql.append(simpleName);                
        } else {
            throw new IllegalArgumentException("Invalid query: " + aq.getClass());
        }
        
        myQuery.hql.append(" FROM ");
        myQuery.hql.append(aq.getFrom().getClassName());
        myQuery.hql.append(" AS "+simpleName);        
        
        /*
         * Now go through the path to find any outer joins that need to be done
         */
        final Expression where = getWhere(aq);
        // getWhere adds the record-state and dataset filters and resolves runtime parameters
        // before joins are derived, so joins needed by those filters are included.
        final List<Join> joins = getJoins(aq, simpleName, where);        
        List<Join> addedJoins = new ArrayList<Join>();

        // Joins are deduplicated by path, and only the first one for each path is written.
        for (Join join : joins) {
            if (isJoinAdded(addedJoins, join) == false) {
                myQuery.hql.append(" ");
                myQuery.hql.append(join);
                addedJoins.add(join);
            }
        }

        /*
         * Now get the where clause
         */
        if (where != null) {
            myQuery.hql.append(" WHERE ");
            // The where fragment is rendered against the root alias, and join paths are replaced
            // with join aliases afterwards.
            final MyQuery myQueryWhere = getHibernateWhere(simpleName, where);

            /*
             * Replace path with alias in the where clause.
             */
            for (Join join : joins) {
                // The replacement is plain text over the whole where fragment and runs for every
                // aliased join in list order, including duplicates that were not written.
                String path = join.getPath();
                String pathAlias = join.getAlias();
                if (pathAlias != null) {
                    myQueryWhere.replaceWhere(path, pathAlias);
                }
            }

            // Merged through append so the where fragment's parameter names cannot collide with
            // any already present.
            myQuery.append(myQueryWhere);
        }

        // Group-by queries are sorted by their group columns in the same order; any order-by set
        // on the query is ignored.
        if (aq instanceof GroupByQuery) {
            myQuery.hql.append(" GROUP BY ");
            appendGroupByAttributes(((GroupByQuery) aq).getGroupByAttributes(), myQuery, simpleName);
            myQuery.hql.append(" ORDER BY ");
            appendGroupByAttributes(((GroupByQuery) aq).getGroupByAttributes(), myQuery, simpleName);
        }
        else {
	        // Key attributes are appended only when the ORACLE paging rule in
	        // isDeterministicOrderBy applies.
	        boolean isDeterministicOrderBy = isDeterministicOrderBy(aq);
	        List<OrderBy> orderBy = aq.getOrderBy();
	        if ((orderBy != null && !orderBy.isEmpty()) || isDeterministicOrderBy) {        
	            myQuery.hql.append(" ORDER BY ");
	            
	            // A copy is made so that adding key attributes never changes the query's own
	            // order-by list.
	            orderBy  = (orderBy == null) ? new ArrayList<OrderBy>() : new ArrayList<OrderBy>(orderBy);
	
	            if (isDeterministicOrderBy) {
	
	                // The key attributes follow the direction of the first sort item, or ascending
	                // when there is none.
	                SortDirection direction = SortDirection.ASCENDING;
	                if (orderBy.isEmpty() == false) {
	                    direction = orderBy.get(0).getDirection();
	                }
	                
	                // Key attributes are not appended for a distinct attribute query over a single
	                // attribute.
	                if ((aq instanceof AttributeQuery) && ((AttributeQuery)aq).isDistinct() &&
	                    (((AttributeQuery)aq).getAttributes().size() == 1)) {
	                } else if (((aq instanceof ObjectQuery) || (aq instanceof AttributeQuery)) && 
	                           (aq.getFrom() != null) && (aq.getFrom().getKeyAttributes() != null)) {
	                    for (Attribute attr : aq.getFrom().getKeyAttributes()) {  
	                        boolean found = false;
	                        for (OrderBy ob : orderBy) {
	                            // Key attributes that the query already sorts on, compared with
	                            // equals, are not added again.
	                            if (ob.getAttribute().equals(attr)) {
	                                found = true;
	                            }
	                        }
	                        if (found == false) {
	                            orderBy.add(new OrderBy(attr, direction));
	                        }
	                    }
	                }
	            }
	            // Order-by paths are rewritten to the aliases of joins on their prefixes.
	            myQuery.append(getHibernateOrderBy(simpleName, orderBy, joins));
	        }
        }
                
        return myQuery;
    }

    /**
     * Maps each aggregate to its HQL function name; an unknown operator throws
     * IllegalArgumentException.
     */
    private static String getOperator(AttributeOperator operator) {
        if (operator == AttributeOperator.AVERAGE) {
            return "AVG";
        } else if (operator == AttributeOperator.COUNT) {
            return "COUNT";
        } else if (operator == AttributeOperator.MAX) {
            return "MAX";
        } else if (operator == AttributeOperator.MIN) {
            return "MIN";
        } else if (operator == AttributeOperator.SUM) {
            return "SUM";
        } else {
            throw new IllegalArgumentException("Unrecognized operator: " + operator);
        }
    }

    /**
     * Builds the effective where clause: the caller's condition, ANDed with a record-state filter
     * unless logically deleted rows are requested and the definition has a "recordState"
     * attribute, ANDed with the dataset expression. Runtime parameters are then resolved and large
     * IN lists are chunked.
     */
    private static Expression getWhere(final ObjectBasedQuery<? extends Persistent> aq) {
        final BusinessObjectDefinition<? extends Persistent> from = aq.getFrom();
        // The query's own where clause is read here; recordState and dataset conditions are ANDed
        // onto it below.
        Expression where = aq.getWhere();

        /*
         * If we aren't returning logical deletes, then generate a where
         * clause which excludes the logical deletes.
         */
        if ((aq.getShowLogicalDeletes() == false) && (from.isAttributeDefined("recordState"))) {
            // The filter applies only when the queried definition defines "recordState"; otherwise
            // nothing is added.
            final Attribute recordState = from.getAttribute("recordState");
            // By default only rows whose record state equals the type's value for 0 are returned.
            Object value = recordState.getType().toValue(new Double(0));
            
            /*
             * Special case for Supplier: the status filter selects the record state.
             */
                        
        if (where != null && where.getRight() != null && where.getLeft() != null) {
            // For the supplier class, a top-level where of Status equal to "Deleted",
            // "Discontinued", "Duplicate" or "Pending" selects record state 1, 2, 3 or 0 in its
            // place. The attribute and class names are matched ignoring case, the values exactly.
            // Only the top-level expression is examined, so a compound where keeps the default.
            if ((where.getLeft().toString().equalsIgnoreCase("Status") && ((from.getClassName()).equalsIgnoreCase("com.jalvolio.model.mdm.Supplier")))) {
                if (where.getRight().equals("Deleted")) {
                    value = recordState.getType().toValue(new Double(1));                         
                }
                if (where.getRight().equals("Discontinued")) {
                    value = recordState.getType().toValue(new Double(2));                         
                }
                if (where.getRight().equals("Duplicate")) {
                    value = recordState.getType().toValue(new Double(3));                         
                }
                if (where.getRight().equals("Pending")) {
                    value = recordState.getType().toValue(new Double(0));                         
                }
            }
            }
            /*
             * End of checking special case for Supplier.
             */
             
            final Expression recordStateExpr = recordState.isEqualTo(value);
            // The record-state condition is ANDed after the caller's where clause.
            if (where == null) {
                where = recordStateExpr;
            } else {
                where = where.and(recordStateExpr);
            }
        }

        /*
         * Get the dataset expression, if any, and "and" it to the rest of the where clause
         */
        Expression datasetExpression = aq.getDatasetExpression();
        // The dataset expression is ANDed last. The combined tree is then passed through
        // evaluateRuntimeParameter, and IN lists that are too long are split by
        // chunkGinormousInClauses.
        if (datasetExpression != null) {
            if (where == null) {
                where = datasetExpression;
            } else {
                where = where.and(datasetExpression);
            }
        }

        where = HibernatePersistenceService.evaluateRuntimeParameter(where);

        //Chunk IN/NOT IN clauses
        if(where != null) {
            where.chunkGinormousInClauses();
        }
        
        // Null when the query has no where clause, no record-state filter and no dataset
        // expression; getMyQuery then writes no WHERE.
        return where;
    }

    /**
     * A join counts as already added when one with the same path exists, whatever its alias or
     * flags; the first join written for a path wins.
     */
    private static boolean isJoinAdded(List<Join> joins, Join join) {
        final Join foundJoin = getJoinByPath(joins, join.getPath());

        if (foundJoin == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resolves a leaf comparison whose right side is a runtime parameter. A list of values becomes
     * an IN, NOT IN or IN-ignore-case clause, and a list of persistent objects becomes one over
     * their primary keys. Any other result leaves the original expression unchanged, so addRight
     * resolves the parameter again when rendering.
     */
    private static Expression resolveRuntimeParameter(Expression expression) {
        final Object left = expression.getLeft();
        Object right = expression.getRight();
        Operator operator = expression.getOperator();
        // A runtime parameter on the left is left as is; getHibernateWhere evaluates such
        // expressions to the constant true or false fragments.
        if (left instanceof RuntimeParameter) {
            return expression;
        }
        if (left instanceof Attribute) {
            Attribute attribute = (Attribute) left;

            /*
             * NOTE : Attribute containing GROUPs have been retained in their 'before adf' structure.
             */
            if (right == RuntimeParameter.GROUPS) {
                // Same group rewrite as in getHibernateWhere: GROUPS on a group-typed attribute
                // becomes GROUP_IDS over its key path, and the operator becomes IN.
                if (attribute.isMapped() == false) {
                    attribute = attribute.getSearchByAttribute();
                }
                if ((attribute.getType() == ApplicationGroup.DEFINITION) || 
                	(attribute.getType() == AdfGroup.DEFINITION)) {
                	Attribute keyAttr = ((BusinessObjectDefinition)attribute.getType()).getKeyAttribute();
                	if (attribute instanceof AttributePath) {
                		attribute = new AttributePath(((AttributePath)attribute), keyAttr);
                	}
                	else {
                		attribute = new AttributePath(new AttributePath(new AttributePath(), attribute), keyAttr);
                	}
                    right = RuntimeParameter.GROUP_IDS;
                }
                operator = Operator.IN;
            }

	        /*
	         * If this value does not get resolved into a valid value, it will be kept as is.
	         */
	        boolean isValidRuntimeParameter = false;
	
	        // As in addRight, a string starting with "@" counts as a runtime parameter only if it
	        // matches a registered name.
	        if ((right instanceof String) && ((String) right).startsWith("@")) {
	            /*
	             * Only check if the value starts with a @
	             */
	            isValidRuntimeParameter = validateRuntimeParameter(right.toString());
	        } 
        
	        if ((right instanceof RuntimeParameter) || (isValidRuntimeParameter)) {
	
	            Object value = null;
	            try {
	                if (right instanceof RuntimeParameter) {
	                    Type type = null;
	                    if ((left != null) && (left instanceof Attribute)) {
	                        type = ((Attribute) left).getType();
	                    }
	                    
	                    // Without a left attribute type the parameter is resolved without a type.
	                    if(type == null){
	                        value = ((RuntimeParameter) right).resolve();
	                    }
	                    else {
	                        value = ((RuntimeParameter) right).resolve(type);
	                    }
	                } else {
	                    value = RuntimeParameter.resolve((String)right);
	                }
	            } catch (RMException e) {
	                throw new RMRuntimeException(e);
	            }
	            
	            // Only list results are rewritten here; any other result falls through to the
	            // unchanged expression.
	            if (value instanceof List) {
	                final List values = (List)value;     
	                // Only the first element is checked; a list starting with a persistent object
	                // is treated as all persistent and mapped to primary keys.
	                if (!values.isEmpty() && (values.get(0) instanceof Persistent)) {                
	                    List<Serializable> keys = new ArrayList<Serializable>();
	                    for (Persistent object : ((List<Persistent>)values)) {
	                    	keys.add(object.getPrimaryKey());
	                    }
	                    // Equality against a list means membership, so EQUAL_TO becomes IN and
	                    // NOT_EQUAL_TO becomes NOT IN; other operators keep the original
	                    // expression.
	                    if ((operator == Operator.IN) || (operator == Operator.EQUAL_TO)) {
	                        return QueryUtil.createInClause(attribute,  keys);
	                    } else if ((operator == Operator.NOT_IN) || (operator == Operator.NOT_EQUAL_TO)) {
	                        return QueryUtil.createNotInClause(attribute,  keys);
	                    } else {
	                        return expression;
	                    }
	                }
				
	                // A list of plain values also supports IN_IGNORE_CASE; other operators fall
	                // through to the unchanged expression.
	                if ((operator == Operator.IN) || (operator == Operator.EQUAL_TO)) {
	                    return QueryUtil.createInClause(attribute,  values);
	                } else if ((operator == Operator.NOT_IN) || (operator == Operator.NOT_EQUAL_TO)) {
	                    return QueryUtil.createNotInClause(attribute,  values);
	                } else if (operator == Operator.IN_IGNORE_CASE)  {
	                    return QueryUtil.createInIgnoreCaseClause(attribute, values);
	                }
	            }
	        }
        }
        return expression;
    }

    /**
     * Goes through getSession, so building the query can begin a transaction.
     */
    private Query createHibernateQuery(ObjectBasedQuery<? extends Persistent> query) throws PersistenceException {
        return createHibernateQuery(this.getSession(), query);
    }


    /**
     * Group-by handling is delegated to a new handler on each call, which receives this service.
     */
    public GroupByList getGroupByList(GroupByQuery query) throws PersistenceException {

        return (new DefaultHibernateGroupByListHandler()).getGroupByList(this, query);
    }

    /**
     * Paged, sorted queries over high-volume types run in two steps. The first fetches one page of
     * primary keys in the requested order; the second fetches the objects for just those keys. The
     * result is paged under the original query.
     */
    private <E extends Persistent> ObjectList<E> getObjectsUsingTwoQueryStrategy(ObjectQuery<E> query) throws PersistenceException {

        // The key query copies the original's order-by; paging comes from createAttributeQuery,
        // and getAttributes applies it.
        AttributeQuery pkQuery = query.createAttributeQuery(query.getFrom().getKeyAttribute());
        pkQuery.setOrderBy(query.getOrderBy());
        
        // The cast relies on getAttributes returning a paged list for a paged key query.
        PagedAttributeList keys = (PagedAttributeList)getAttributes(pkQuery); 
        
        List results = null;
        // An empty key page skips the second query entirely.
        if (keys.getData().isEmpty()) {
            results = new ArrayList();
        } else {

            ObjectQuery<E> newQuery = new ObjectQuery<E>(query);
            // The new where clause restricts the copied query to the page's keys in place of the
            // original condition, whose rows those keys already satisfy.
            newQuery.setWhere(query.getFrom().getKeyAttribute().isContainedIn(keys.getData()));
            
            /*
             * If we execute 2 queries, we have to have the second query not do pagination
             */
            newQuery.setPageSize(0);
            DefaultObjectList objects = (DefaultObjectList)getObjects(newQuery);

            results = objects.getObjects();
        }

        return new PagedObjectList<E>(query,  results);
    }

    /**
     * True when the trimmed text equals the name of a registered runtime parameter exactly;
     * matching is case-sensitive.
     */
    private static boolean validateRuntimeParameter(String parameter) {
        boolean valid = false;
        List<RuntimeParameter> parameters = RuntimeParameter.getRuntimeParameters();
        for (RuntimeParameter runtimeParameter:  parameters) {
            if(runtimeParameter.getName().equals(parameter.trim())) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    /**
     * Deletes every entity the query selects, one by one through the entity's own delete, flushing
     * and clearing every batchSize deletions. For 45 entities with a batch size of 20, flushes run
     * after 20 and 40 and once more at the end. The method then commits and returns the count.
     */
    public <E extends Persistent> int deleteObjects(DeleteQuery<E> query) throws PersistenceException {

        try {
        	// getSessionSafely ensures a transaction exists for the commit at the end.
        	final Session session = getSessionSafely();
            session.clear();
            Query hibernateQuery = createHibernateQuery(query);
            // Scrolling forward-only keeps memory flat; clearing after each flush detaches deleted
            // entities so the session does not grow.
            final ScrollableResults objects = hibernateQuery.scroll(ScrollMode.FORWARD_ONLY);
            int numObjectsDeleted = 0;
            int batchSize = 20;
            while (objects.next()) {
                // The delete query's select is the entity alias, so column 0 of each row is the
                // entity.
                Persistent object = (Persistent)objects.get(0);
                //Physically deleted circuits are flushed one at a time
                if(query.getPhysicalDelete() && object.getClass().getName().equals("com.jalvolio.model.Circuit")) {
                    // Once a physically deleted circuit is seen, the batch size stays 1 for the
                    // rest of the run, so every following deletion is flushed on its own.
                    batchSize = 1;
                }
                object.delete(query.getPhysicalDelete());
                numObjectsDeleted++;
                    
                if (numObjectsDeleted % batchSize == 0) {
                    session.flush();
                    session.clear();
                }
            }
            session.flush();
            session.clear();
            // Unlike updateObjects, deletion commits the transaction itself.
            commit();
            return numObjectsDeleted;
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Runs an expanded attribute query and wraps each row as an AttributeListObject. The expanded
     * column list holds the sources of derived attributes, hidden currency and currency-date
     * attributes, and the key attributes. Derived sort keys are sorted in memory after loading,
     * and distinct results are deduplicated by identifier.
     */
    private AttributeList<AttributeListObject> getAttributeListObjects(final AttributeQuery query) throws PersistenceException {
        boolean orderByIncludesCalculatedAttributes = false;
        List<OrderBy> orderBy = query.getOrderBy();
        // A single derived attribute in the order-by moves all sorting into memory, because the
        // database cannot sort on a calculated value.
        for (OrderBy ob : orderBy) {
            if (ob.getAttribute().isDerived()) {
                orderByIncludesCalculatedAttributes = true;
                break;
            }
        }
        
        // The thin-object utility supplies the attribute list to load and later post-processes
        // attributes shown through their string form.
        final ThinObjectUtility thinUtil = ThinObjectUtility.createForAttributes(query.getFrom(), query.getAttributes());
        final List<Attribute> attributes = thinUtil.getAttributes();

        final List<Attribute> expandedAttributes = new ArrayList<Attribute>();
        // When sorting happens in memory, the sort attributes' sources come first in the expanded
        // list so they are loaded alongside the selected attributes.
        if (orderByIncludesCalculatedAttributes) {
            for (OrderBy ob : query.getOrderBy()) {
                if (ob.getAttribute().isDerived()) {
                    for (Attribute derivedFrom : ob.getAttribute().getAttributesDerivedFrom()) {
                        addAttribute(expandedAttributes, derivedFrom);
                    }
                } else {
                     addAttribute(expandedAttributes, ob.getAttribute());
                }
            }
        }
        // Derived attributes are replaced by the attributes they are calculated from;
        // AttributeListObject is expected to compute them from these columns.
        for (Attribute attribute : attributes) {
            if (attribute.isDerived()) {
                for (Attribute derivedFrom : attribute.getAttributesDerivedFrom()) {
                    addAttribute(expandedAttributes, derivedFrom);
                }
            } else {
                addAttribute(expandedAttributes, attribute);
            }
        }

        /*
         * Add all "hidden" CurrencyAttributes, for the sole purpose of allowing other attributes that
         * require these to be calculated. These attributes will not be returned in the attribute list.
         */
        /*
         * Make a copy first, in order to avoid concurrency issues!
         */
        for (Attribute attribute : new ArrayList<Attribute>(expandedAttributes)) {
            // Each currency attribute brings its currency and currency-date attributes, which
            // convertToSingleCurrency and the derived calculations read per row.
            if (attribute.isCurrency()) {
                addAttribute(expandedAttributes, attribute.getCurrencyAttribute());
                addAttribute(expandedAttributes, attribute.getCurrencyDateAttribute());
            }
        }
        
        /*
         * Always include the key attributes.
         */
        for (Attribute attribute : query.getFrom().getKeyAttributes()) {
            // Key attributes are always loaded so each row has an identifier for deduplication and
            // for joinMultiSelects.
            if (expandedAttributes.contains(attribute) == false) {
                expandedAttributes.add(attribute);
            }
        }

        if (query.isReturnDistinct()) {
            for (Attribute attribute : query.getFrom().getKeyAttributes()) {
                addAttribute(expandedAttributes, attribute);
            }
        }

        // The expanded query shares the where clause and paging of the original but selects the
        // expanded column list.
        final AttributeQuery expandedQuery = new AttributeQuery(query.getFrom(), expandedAttributes);
        expandedQuery.setWhere(query.getWhere());
        // A distinct query that includes an OBJECT-typed column is not made distinct in the
        // database; its page size is reset instead, and deduplication happens by identifier in
        // memory.
        if (query.isReturnDistinct()) {
            boolean isObjectTypeFound = false;
            /*
             * If the query contains any attribute whose data type is LOB,
             * the page size is reset instead of using a distinct query.
             */
            for (Attribute attribute : expandedQuery.getAttributes()) {
                if (attribute.getType() == SimpleType.OBJECT) {
                    isObjectTypeFound = true;
                    break;
                }
            }
            if (isObjectTypeFound) {
                s_log.warn("Reset the page size to 0 since the query contains an attribute whose data type is BLOB or CLOB");
                // The original query is changed before its page size is copied below, so the reset
                // reaches both the expanded query and the choice of list type.
                query.setPageSize(0);
            } else {
                expandedQuery.setDistinct(true);            
            }
        }
        // Paging is set on the expanded query and, further down, directly on the Hibernate query
        // as well.
        expandedQuery.setFirstResult(query.getFirstResult());
        expandedQuery.setPageSize(query.getPageSize());
        expandedQuery.setShowLogicalDeletes(query.getShowLogicalDeletes());

        /*
         * We only want to pass down the orderBy in this case because the sort gets done locally later on if there are derived attributes in the order by.
         */
        if (orderByIncludesCalculatedAttributes == false) {
            // With derived sort keys the order-by is left off the database query and applied by
            // objects.sort at the end.
            expandedQuery.setOrderBy(orderBy);
        }

        // Names line up one-to-one with the columns of each result row.
        List<String> expandedAttributeNames = getAttributeNames(expandedAttributes);

        Query hibernateQuery = createHibernateQuery(expandedQuery);
        // Page size 0 means no paging; any positive size fetches one page starting at the first
        // result.
        if (query.getPageSize() > 0) {
            hibernateQuery.setFirstResult(query.getFirstResult());
            hibernateQuery.setMaxResults(query.getPageSize());
        }
        
        List rawData = null;
        try {
            rawData = hibernateQuery.list();
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("Repackaging raw data as AttributeListObjects...");
        }

        AttributeList<AttributeListObject> objects = null;
        // Unpaged queries get a plain list; paged ones get a paged list bound to the original
        // query.
        if (query.getPageSize() == 0) {
            objects = new AttributeList<AttributeListObject>();
        } else {
            objects = new PagedAttributeList<AttributeListObject>(query);
        }
        
        final BusinessObjectDefinition<? extends Persistent> bod = query.getFrom();

        int numRows = 0;
        // Identifiers of rows already kept, used only when results must be distinct.
        Set<Object> objectIds = new HashSet<Object>();
        for (Object o : rawData) {

            Object[] expandedData = null;
            // Null rows are skipped and are not counted.
            if (o == null) {
                // skip null rows
                continue;
            }
            // A single-column query returns bare values rather than arrays, so each one is wrapped
            // in a one-element array to give every row the same shape.
            if (o.getClass().isArray()) {
                expandedData = (Object[]) o;
            } else {
                expandedData = new Object[] {o};
            }

            /*
             * Create AttributeListObject from expanded data.
             */
            final AttributeListObject alo = new AttributeListObject(bod, expandedData, expandedAttributeNames);

            // With distinct results only the first row per object identifier is kept, so rows
            // multiplied by joins collapse back to one per object; numRows counts only kept rows.
            if (query.isReturnDistinct()) {
                if (objectIds.contains(alo.getIdentifier()) == false) {
                    objectIds.add(alo.getIdentifier());
                    objects.addData(alo);
                    numRows++;
                }
            } else {
                objects.addData(alo);
                numRows++;
            }
            // Progress is logged at debug level every 1000 kept rows.
            if ((numRows % 1000) == 0) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Processed " + numRows + " rows...");
                }
            }
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("Processed " + numRows + " rows");
        }
        
        // Attributes shown through their string form are filled in once, after all rows exist; for
        // a paged list the underlying rows are processed.
        if (thinUtil.hasToStringAttributes()) {
            List<AttributeListObject> objectsToProcess = objects;
            if (objects instanceof PagedAttributeList) {
                objectsToProcess = ((PagedAttributeList)objects).getData();
            }
            thinUtil.processObjects(objectsToProcess);
        }

        // In-memory sort, needed only when the order-by contains a derived attribute.
        if (orderByIncludesCalculatedAttributes && (orderBy.isEmpty() == false)) {
            /*
             * If any attributes were calculated, then perform the sort
             */
            objects.sort(orderBy);
        }
        
                
        return objects;
    }

    /**
     * Takes one of two routes. The rich route loads AttributeListObjects and then applies currency
     * conversion, multi-select values and in-memory aggregation. The direct route runs the query
     * as built and returns raw values, for example a single database aggregate.
     */
    public AttributeList<?> getAttributes(final AttributeQuery query) throws PersistenceException {
        if (s_log.isDebugEnabled()) {
            s_log.debug("in getAttributes(" + query.getDescription() + ")");
        }
        boolean includesDerivedAttributes = false;

        boolean includesCurrencyAttributes = false;
        List<Attribute> originalAttributes = new ArrayList<Attribute>();
        List<Attribute> originalRequestedAttributes = new ArrayList<Attribute>();
        List<Attribute> attributes = new ArrayList<Attribute>();
        List<Attribute> multiSelectAttributes = new ArrayList<Attribute>();


        // Multi-select attributes are kept out of the database query; joinMultiSelects fills them
        // in afterwards.
        for (Attribute attribute: query.getAttributes()) {
            originalAttributes.add(attribute);
            if (attribute.isMultiSelect()) {
                multiSelectAttributes.add(attribute);
            } else {
                originalRequestedAttributes.add(attribute);
                attributes.add(attribute);
                // Currency handling is skipped for COUNT, since a count has no currency.
                if (query.getOperator() != AttributeOperator.COUNT) {
                    if (attribute.isCurrency()) {
                        includesCurrencyAttributes = true;

                        if (query.isConvertToBaseCurrencyIfNecessary() || (query.getForceCurrencyConversionTo() != null)) {
                            /*
                             * If the user wants the "conversion to something", make sure that the attribute list
                             * includes the currency attribute, so that we can read it in.
                             */
                            final Attribute criteriaCurrencyAttribute = attribute.getCurrencyAttribute();
                            // When conversion may be needed, the currency and currency-date
                            // attributes are added so convertToSingleCurrency can read them per
                            // row; this happens only if the currency attribute is mapped.
                            if ((criteriaCurrencyAttribute != null) && criteriaCurrencyAttribute.isMapped()) {
                                addAttribute(attributes, attribute.getCurrencyAttribute());
                                addAttribute(attributes, attribute.getCurrencyDateAttribute());
                            }
                        }
                    }
                }
            }
        }

        // The query's attribute list is replaced by this working list; the rich route restores the
        // originals before returning.
        query.setAttributes(attributes);
        
        // A derived attribute cannot be computed by the database, which forces the rich route.
        for (Attribute attribute: attributes) {            
            if (attribute.isDerived()) {
                includesDerivedAttributes = true;
                break;
            }
        }

        // Non-derived sort attributes are appended to the working list, which is the list now set
        // on the query. A derived sort attribute stops the loop and forces the rich route.
        for (OrderBy ob : query.getOrderBy()) {
            if (ob.getAttribute().isDerived()) {
                includesDerivedAttributes = true;
                break;
            } else {
                addAttribute(attributes, ob.getAttribute());
            }
        }

        // The rich route is needed when anything is derived, more than one attribute is loaded,
        // currency conversion may apply, or non-primitive results are requested; otherwise the
        // query runs directly.
        if (includesDerivedAttributes || (attributes.size() > 1) ||
            (includesCurrencyAttributes && (query.isConvertToBaseCurrencyIfNecessary() || (query.getForceCurrencyConversionTo() != null))) ||
            (query.isReturnPremitive() == false)) {


            BusinessObjectDefinition queryBod = query.getFrom();            

            List<Attribute> addedAttributes = new ArrayList<Attribute>();            
            // Each multi-select attribute needs the key of the object that declares it: the root
            // key when it is the queried definition, otherwise the path to that key. Keys added
            // only for this purpose are recorded so joinMultiSelects can remove them afterwards.
            for (Attribute attr : multiSelectAttributes) {
                AttributePath pathAttr = null;
                Attribute multiAttr = null;
                if (attr instanceof AttributePath) {
                    pathAttr = ((AttributePath)attr).getLeft();  
                    multiAttr = ((AttributePath)attr).getRight();
                } else {
                    pathAttr = new AttributePath();
                    multiAttr = attr;
                }
                
                BusinessObjectDefinition multiBod = multiAttr.getDeclaredBy();                 
                Attribute keyAttr = multiBod.getKeyAttribute();
                Attribute bodAttr = ObjectUtil.equals(queryBod, multiBod) ? keyAttr : pathAttr.append(keyAttr);
                if (!attributes.contains(bodAttr)) {
                    attributes.add(bodAttr);
                    addedAttributes.add(bodAttr);                   
                }                
            }
            
            // The rich route always checks the threshold, even for paged or operator queries,
            // because it loads rows into memory.
            checkThreshold(query, true);
            AttributeList<AttributeListObject> list = getAttributeListObjects(query);
            boolean convert = false;
            String convertToCurrencyCode = null;
            // A forced target currency always wins. Otherwise, for operator queries or when
            // conversion is requested, one currency only labels the results, while two or more
            // trigger conversion to the base currency with an execution message.
            if (query.getForceCurrencyConversionTo() != null) {
                convert = true;
                convertToCurrencyCode = query.getForceCurrencyConversionTo();
            } else if ((query.getOperator() != null) || query.isConvertToBaseCurrencyIfNecessary()) {
                // Codes are taken from the rows just loaded, so the decision reflects only the
                // data returned.
                List<String> currencyCodes = getCurrencyCodes(list, query);            
                
                if (currencyCodes.size() == 1) {
                    list.setResultsCurrencyCode(currencyCodes.get(0));                    
                } else if (currencyCodes.size() > 1) {                    
                    convert = true;
                    convertToCurrencyCode = ApplicationProperties.getBaseCurrency();
                    list.addExecutionMessage(MessageCommon.SINCE_DATA_WAS_FOUND_WITH_MULTIPLE_CURRENCIES_INTERNAL_CURRENCY_CONVERSION_WAS_DONE_TO_BASE_CURRENCY.args(convertToCurrencyCode));
                    list.setResultsCurrencyCode(ApplicationProperties.getBaseCurrency());                    
                }
            }
            if (convert) {
                convertToSingleCurrency(list, convertToCurrencyCode, query);
                list.setResultsCurrencyCode(convertToCurrencyCode);
            }
                        
            // Multi-select values are filled in after conversion, once every row holds its final
            // values.
            joinMultiSelects(list, queryBod, multiSelectAttributes, addedAttributes);                        
            
            // The caller's original attribute list, including multi-select attributes, is restored
            // on the query.
            query.setAttributes(originalAttributes);
            /*
             * If the query uses an operator, then execute the unsorted list
             * as though it were normal and return the result to the caller.
             */
            if ((originalRequestedAttributes != null) && (originalRequestedAttributes.size() > 1)) {
                // More than one requested non-multi-select attribute returns the whole list.
                return list;
            } else {
                Attribute attribute = null;
                AttributeOperator operator = query.getOperator();
                if ((originalRequestedAttributes != null) && (originalRequestedAttributes.size() == 1)) {
                    attribute = originalRequestedAttributes.get(0);
                }
                List<Object> data = new ArrayList<Object>();
                // Without an operator, a single attribute is returned either as the full list or,
                // for primitive results, as the bare values in row order.
                if (operator == null) {
                    if (query.isReturnPremitive() == false) {
                        /*
                         * If not an operator, an AttributeListQuery needs to be
                         * returned up, unless we are returning premitives.
                         */
                        return list;
                    }
                    for (Object o : list) {
                        AttributeListObject alo = (AttributeListObject)o;
                        data.add(alo.getValue(attribute));
                    }
                } else {
                    // The aggregate is computed in memory over the loaded rows. count is the total
                    // row count, including rows whose value is null, so AVERAGE of 10, null and 20
                    // gives 30 / 3 = 10.
                    double sum = 0.0;
                    double min = Double.MAX_VALUE;
                    double max = -Double.MAX_VALUE;
                    int count = list.size();
                    if (attribute != null) {
                        for (Object o : list) {
                            AttributeListObject alo = (AttributeListObject)o;
                            // Null values are skipped by SUM, MIN, MAX and AVERAGE, though they
                            // still count for COUNT and for the AVERAGE divisor.
                            if (alo.getValue(attribute) == null) continue;
                            
                            double value = (Double)SimpleType.DOUBLE.toValue(alo.getValue(attribute));
                            if ((operator == AttributeOperator.AVERAGE) || (operator == AttributeOperator.SUM)) {
                                sum += value;
                            } else if (operator == AttributeOperator.MAX) {
                                if (value > max) {
                                    max = value;
                                }
                            } else if (operator == AttributeOperator.MIN) {
                                if (value < min) {
                                    min = value;
                                }
                            }
                        }
                    }
                    /*
                     * Return the data as if it were sorted.
                     */
                    if (operator == AttributeOperator.AVERAGE) {
                        // With no rows, AVERAGE returns 0.0 instead of dividing by zero.
                        if (count > 0) {
                            data.add(Double.valueOf(sum/count));
                        } else {
                            /*
                             * In this case, there is no valid value.  Just return
                             * 0.0.
                             */
                            data.add(Double.valueOf(0.0));
                        }
                    } else if (operator == AttributeOperator.COUNT) {
                        data.add(Integer.valueOf(count));
                    } else if (operator == AttributeOperator.MAX) {
                        // The starting sentinels remain only when no value was seen, and then 0.0
                        // is returned, as for MIN below.
                        if (max == -Double.MAX_VALUE) {
                            /*
                             * This means we had no data
                             */
                            max = 0.0;
                        }
                        data.add(Double.valueOf(max));
                    } else if (operator == AttributeOperator.MIN) {
                        if (min == Double.MAX_VALUE) {
                            /*
                             * This means we had no data
                             */
                            min = 0.0;
                        }
                        data.add(Double.valueOf(min));
                    } else if (operator == AttributeOperator.SUM) {
                        data.add(Double.valueOf(sum));
                    }
                }
                AttributeList<?> origList = list;
                AttributeList<Object> resultList;
                // An unpaged query gets a plain list and a paged one a paged list, mirroring
                // getAttributeListObjects.
                if (query.getPageSize() == 0) {
                    resultList = new AttributeList<Object>(data);
                } else {
                    resultList = new PagedAttributeList<Object>(query, data);
                }
                // The results currency, exchange rates and execution messages of the loaded list
                // are carried over to the single-value list.
                copyMetadata(origList, resultList);
                return resultList;
            }
        } else {
            // Direct route: the threshold check is skipped for COUNT queries.
            if (query.getOperator() != AttributeOperator.COUNT) {
                /*
                 * Only do this check when an operator is NOT interfering
                 */
                checkThreshold(query, false);
            }
            // The paging below is applied directly to the Hibernate query.
            Query hibernateQuery = createHibernateQuery(query);
            if (query.getPageSize() > 0) {
                hibernateQuery.setFirstResult(query.getFirstResult());
                hibernateQuery.setMaxResults(query.getPageSize());
            }
            List results = null;
            try {
                results = hibernateQuery.list();
            } catch (HibernateException e) {
                throw new RuntimeException(e);
            }

            /*
             * An operator query with no results returns 0.
             */
            if (results.isEmpty() && (query.getOperator() != null)) {
                // An operator query without rows returns 0; for COUNT the zero is turned into an
                // Integer just below when the query is unpaged.
                results = new ArrayList<Object>();
                results.add(new Double(0));
            }
            if (query.getPageSize() == 0) {
                // A COUNT value of any numeric type is normalised to Integer, which is the type
                // checkThreshold's cast on a count query's result expects.
                if ((query.getOperator() == AttributeOperator.COUNT) && (results.size() == 1)) {
                    Object count = results.get(0);
                    if (! (count instanceof Integer) ) {
                        Integer i = ((Number)count).intValue();
                        results.set(0, i);
                    }
                }
                // An unpaged query returns a plain list of the raw values; a paged one returns a
                // paged list.
                return new AttributeList<Object>(results);
            } else {
                return new PagedAttributeList<Object>(query, results);
            }
        }
    }

    /**
     * Fills multi-select attributes into loaded rows. For each attribute, the owner keys in the
     * rows are collected, the association class is queried for (key, value) pairs sorted by key,
     * values are grouped per key and formatted by the attribute's multi-select control, and the
     * formatted text is written into each row. Helper key columns are removed afterwards.
     */
    private void joinMultiSelects(AttributeList<AttributeListObject> list, 
                                              BusinessObjectDefinition queryBod, 
                                              List<Attribute> multiSelectAttributes, 
                                              List<Attribute> addedAttributes) {
        if (multiSelectAttributes.isEmpty()) return;
        
        // rawSize and rawGet address every underlying row, including for paged lists.
        int size = list.rawSize();
        for (Attribute attr : multiSelectAttributes) {
            
            AttributePath pathAttr = null;
            Attribute multiAttr = null;
            if (attr instanceof AttributePath) {
                pathAttr = ((AttributePath)attr).getLeft();  
                multiAttr = ((AttributePath)attr).getRight();
            } else {
                pathAttr = new AttributePath();
                multiAttr = attr;
            }

            // The association class and its owner and mapped attributes are resolved exactly as in
            // addMultiSelectJoin.
            String associationInfo = (String) ((AttributeDefinition) multiAttr).getValue(AttributeDefinition.ASSOCIATION_MAPPING);
            AssociationMapping info = new AssociationMapping(associationInfo);
            BusinessObjectDefinition<? extends Association> associationDef =
                (BusinessObjectDefinition<? extends Association>) MetadataManager.getInstance().getType(info.getAssociationClassName());
            AttributeDefinition ownerAttr = (AttributeDefinition) associationDef.getAttribute(info.getOwnerAttrName());
            AttributeDefinition mappedAttr = (AttributeDefinition) associationDef.getAttribute(info.getMappedAttrName());
            
            BusinessObjectDefinition multiBod = multiAttr.getDeclaredBy();                 
            Attribute keyAttr = multiBod.getKeyAttribute();
            // The row column holding the owner key: the root key when the attribute belongs to the
            // queried definition, otherwise the path to it, matching what getAttributes added.
            Attribute bodAttr = ObjectUtil.equals(queryBod, multiBod) ? keyAttr : pathAttr.append(keyAttr);            
            String keyName = bodAttr.getFullName();
            // The control is used only to format each group of values into one text value.
            MultiSelectControl ctrl = (MultiSelectControl) attr.createControl(ControlType.MULTI_SELECT);
            
            // Keys are gathered from each row's value map by the key column's full name; null keys
            // are skipped and duplicates collapse in the set.
            Set keys = new HashSet();
            for (int i = 0; i < size; i++) {
                AttributeListObject result = list.rawGet(i);
                Map<String, Object> values = result.getValues();                
                Object key = values.get(keyName);
                if (key != null) {
                    keys.add(key);
                }
            }            

            // Inside the association class the owner key is reached through the owner attribute.
            keyAttr = new AttributePath().append(ownerAttr).append(keyAttr);
            List<Attribute> queryAttrs = new ArrayList<Attribute>();
            queryAttrs.add(keyAttr);
            queryAttrs.add(mappedAttr);
            List<OrderBy> ordersBy = new ArrayList<OrderBy>();
            ordersBy.add(new OrderBy(keyAttr, SortDirection.ASCENDING));            
            ordersBy.add(new OrderBy(mappedAttr, SortDirection.ASCENDING));
            
            Expression where = keyAttr.isContainedIn(new ArrayList(keys));
            where.chunkGinormousInClauses();
            // Sorting by key and then value is what allows the grouping loop below to treat
            // consecutive rows with equal keys as one group.
            AttributeQuery multiQuery = new AttributeQuery(associationDef, queryAttrs).
                                                                    where(where).
                                                                    orderBy(ordersBy);
            AttributeList multiData = multiQuery.execute();
            
            int multiSize = multiData.size();
            Map<Object, String> multiMap = new HashMap<Object, String>();
            Object lastMultiKey = null;
            List<String> multiVals = null;
            // Consecutive rows with the same key form one group, closed when the key changes or
            // the rows run out. Rows (1,A), (1,B), (2,C) give 1 → [A,B] and 2 → [C], each
            // formatted by the control.
            for (int r = 0; r < multiSize; r++) {
                AttributeListObject multiDatum = (AttributeListObject)multiData.get(r);
                Object multiKey = multiDatum.getValue(keyAttr);
                String multiVal = (String)multiDatum.getValue(mappedAttr);
                
                if (!multiKey.equals(lastMultiKey)) {
                    multiMap.put(lastMultiKey, ctrl.getDownloadValue(multiVals, false));
                    lastMultiKey = multiKey;
                    multiVals = new ArrayList<String>();
                }
                multiVals.add(multiVal);
            }
            multiMap.put(lastMultiKey, ctrl.getDownloadValue(multiVals, false));
            
            // Rows without an owner key, or whose key has no association rows, receive null.
            for (int i = 0; i < size; i++) {                
                AttributeListObject result = list.rawGet(i);
                Object key = result.getValue(bodAttr);
                if (key == null) {
                    result.setValue(attr, null);
                } else {
                    String val = multiMap.get(key);
                    if (val == null) {
                        val = null;
                    }                        
                    result.setValue(attr, val);
                }                
            }
        }        
        
        // Helper key columns are removed from every row's value map so callers see only the
        // attributes they asked for.
        if (!addedAttributes.isEmpty()) {            
            for (int i = 0; i < size; i++) {                
                AttributeListObject result = list.rawGet(i);
                Map<String, Object> values = result.getValues();
                for (Attribute addedAttribute : addedAttributes) {
                    values.remove(addedAttribute.getFullName());
                }
            }                 
        }
    }
    
    /**
     * Runs an object query, switching to the two-query strategy when it applies. Query caching is
     * enabled per query or through the thread-local cache region, paging is applied, and rows that
     * carry extra sort columns are reduced to their entities.
     */
    public <E extends Persistent> ObjectList<E> getObjects(final ObjectQuery<E> query) throws PersistenceException {

        // When the two-query strategy applies, the rest of this method is skipped entirely.
        if (shouldFetchUsingTwoQueryStrategy(query)) {
            return getObjectsUsingTwoQueryStrategy(query);
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("in getObjects(" + query.getDescription() + ")");
        }

        Query hibernateQuery = null;
        try {
            hibernateQuery = createHibernateQuery(query);
            
            /*
             * If the query is cacheable, cache it.
             * Also, if the query does not say caching is false, and we have a thread-local cache, then
             * cache this!
             */
            if (query.isCacheable()) {
                // An explicitly cacheable query uses the default cache region. Otherwise, when the
                // thread has a cache region and the query has not opted out, results are cached in
                // that region, which clearThreadLocalCache evicts.
                hibernateQuery.setCacheable(true);
            } else if (ThreadLocalCacheRegion.hasThreadLocalCache() && (query.isNotCacheable() == false)) {
                hibernateQuery.setCacheable(true);
                hibernateQuery.setCacheRegion(ThreadLocalCacheRegion.get());
            }
        } catch (PersistenceException e1) {
            // A failure while building the query surfaces as an unchecked RMRuntimeException,
            // whereas a failure while running it below becomes a PersistenceException.
            throw new RMRuntimeException(e1);
        }
        // A positive page size fetches one page starting at the query's first result.
        if (query.getPageSize() > 0) {
            hibernateQuery.setFirstResult(query.getFirstResult());
            hibernateQuery.setMaxResults(query.getPageSize());
        }

        try {
            List results = hibernateQuery.list();
            
            /*
             * When order-by attributes were added to the select clause, each row is an array;
             * keep only the object from each row.
             */
            if (query.isRetrieveOrderByAttributes()) {
                // getMyQuery flagged this query because it added sort paths to the select list;
                // each row is then an array whose first element is the entity, null rows are
                // dropped, and non-array rows are kept as they are.
                List objects = results;
                results = new ArrayList<Object>();
                for (Object o : objects) {
                    if (o == null) {
                        continue;
                    }
                    if (o.getClass().isArray()) {
                        results.add(((Object[])o)[0]);
                    } else {
                        results.add(o);
                    }
                }
            }
            
            // Unpaged results are wrapped in a default list, paged ones in a paged list bound to
            // the query.
            if (query.getPageSize() == 0) {
                return new DefaultObjectList<E>(results);
            } else {
                return new PagedObjectList<E>(query, results);
            }
        } catch (HibernateException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * The two-query strategy applies only to paged, sorted queries over high-volume definitions
     * that do not run raw SQL; a query with its own HQL still qualifies.
     */
    private <E extends Persistent> boolean shouldFetchUsingTwoQueryStrategy(ObjectQuery<E> query) {
        if (query.getPageSize() <= 0)  {
            return false;
        }
        List<OrderBy> orderBy = query.getOrderBy();
        if ((orderBy == null) || orderBy.isEmpty())  {
            return false;
        }
        if (query.getFrom().isHighVolume() == false)  {
            return false;
        }
        if (query.getSQL() != null) {
            return false;
        }
        return true;
    }

    
    /**
     * Applies each attribute value to one object. The old and new values are refreshed when
     * persistent, and a field-tracking record of the change is saved for every attribute.
     */
    private void updateObject(final Persistent object, Collection<AttributeValue> attributeValues, Message message) 
            throws PersistenceException {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.updateObject() entry.");
        }

        for (AttributeValue attributeValue : attributeValues) {
            // The old value is captured before setting so the tracking record can hold both
            // values.
            Object oldValue = object.getValue(attributeValue.getAttribute());
            object.setValue(attributeValue.getAttribute(), attributeValue.getValue());
            /*
             * Refresh any Persistent old and new values.
             */
            if (oldValue instanceof Persistent) {
                ((Persistent) oldValue).refresh();
            }
            // Persistent values, old and new, are re-read from the database after the change.
            if (attributeValue.getValue() instanceof Persistent) {
                ((Persistent) attributeValue.getValue()).refresh();
            }
            // Each tracking record is saved through saveOrUpdate, which also registers its
            // callback.
            FieldTracking tracking =
                FieldTracking.createTrackingForUpdate(object,
                                                      attributeValue.getAttribute(), oldValue,
                                                      attributeValue.getValue(), message,
                                                      true);
            saveOrUpdate(tracking);
        }
    }    
    
    

    /**
     * Same scrolling and batching pattern as deleteObjects, with a batch size of 20. Unlike
     * deleteObjects it does not commit, and it returns the number of objects updated.
     */
    public <E extends Persistent> int updateObjects(UpdateQuery<E> query, Message message) throws PersistenceException {
        if(SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernatePersistenceService.updateObjects() entry.");
        }
        final Session session = this.getSessionSafely();
        try {
            // The session is cleared before scrolling so the loop starts from an empty first-level
            // cache.
            session.clear();
            Query hibernateQuery = createHibernateQuery(query);
            final ScrollableResults objects = hibernateQuery.scroll(ScrollMode.FORWARD_ONLY);
            int numObjectsUpdated = 0;
            int batchSize = 20;
            while (objects.next()) {
                Persistent object = (Persistent)objects.get(0);
                updateObject(object, query.getAttributeValues(), message);
                numObjectsUpdated++;
                // Flushing and clearing every 20 objects writes the changes in batches and stops
                // the session from holding every updated entity.
                if (numObjectsUpdated % batchSize == 0) {
                    session.flush();
                    session.clear();
                }
            }
            session.flush();
            session.clear();
            return numObjectsUpdated;
        } catch (HibernateException e) {
            // On failure the session is cleared before rethrowing, discarding any changes not yet
            // flushed.
            session.clear();
            throw new PersistenceException(e);
        }
    }

    /**
     * @param query
     * @return SQL equivalent to the passed query, translated by Hibernate
     */
    public <E extends Persistent> String getSQL(ObjectBasedQuery<E> query) {
        // Renders the query as SQL: the HQL from getMyQuery has each parameter inlined as a
        // literal and is then compiled by Hibernate's classic query translator against the shared
        // factory.
        MyQuery myQuery = getMyQuery(query);
        String hql = myQuery.hql.toString();

        /*
         * Bind tokens
         */
        int highestParameter = -1;
        for (String paramName : myQuery.parameters.keySet()) {
            // Parameter names always have the form paramN, so dropping the five-character prefix
            // leaves the number.
            int index = Integer.parseInt(paramName.substring(5));
            if(index > highestParameter) {
                highestParameter = index;
            }
        }

        // Tokens are replaced from the highest number down, so ":param1" is never substituted
        // inside ":param10". Replacing param1 first would turn ":param10" into the first value
        // followed by "0".
        for (int i = highestParameter; i >= 0; i--) {
            String paramName = "param" + i;
            Object paramValue = myQuery.parameters.get(paramName);
            String stringValue = null;

            // A null value is rendered as the text "IS NULL".
            if(paramValue == null) {
                stringValue =  "IS NULL";
            }
            else {
                // Persistent values are rendered by their primary key.
                if(paramValue instanceof Persistent) {
                    paramValue = ((Persistent)paramValue).getPrimaryKey();
                }
                stringValue = paramValue.toString();
                if(paramValue instanceof String) {
                    stringValue = "'" + paramValue +"'";
                }
                else if(paramValue instanceof Date) {
                    // Dates are written through DateUtil's to-date formatter, so the SQL contains
                    // a date expression rather than a Java toString.
                    stringValue = DateUtil.getOracleToDate((Date) paramValue);
                }
            }
            hql = StringUtil.replace(hql, ":" + paramName, stringValue);
        }
        
        // The translator is compiled with an empty replacements map and no filters, and the
        // resulting SQL string is returned.
        Map replacements = new HashMap();
        QueryTranslatorFactory qtf = new ClassicQueryTranslatorFactory();
        SessionFactoryImplementor factory = (SessionFactoryImplementor) s_sessionFactory;
        QueryTranslator translator = qtf.createQueryTranslator(hql, hql, Collections.EMPTY_MAP, factory);
        translator.compile(replacements, false);
        String sql = translator.getSQLString();
        return sql;
    }

    /**
     * One join in the FROM clause. toString renders "LEFT [OUTER] JOIN [FETCH] path [AS alias]";
     * for example, an outer eager join on "order.customer" aliased "customer" renders "LEFT OUTER
     * JOIN FETCH order.customer AS customer". A null alias leaves out the AS part.
     */
    private final static class Join implements Serializable {

        private final String _alias;
        private final boolean _eager;
        private final boolean _outer;
        private final String _path;

        /**
         * The path is the deduplication key in getJoinByPath and isJoinAdded; the alias is what
         * getMyQuery substitutes for the path in where text.
         */
        private Join(String path, boolean outer, boolean eager, String alias) {
            _path = path;
            _alias = alias;
            _outer = outer;
            _eager = eager;
        }

        /**
         * A plain collection join, neither outer nor fetch, rendered as "LEFT JOIN path AS alias".
         */
        private Join(String path, String alias) {
            this(path, false, false, alias);
        }

        private String getAlias() {
            return _alias;
        }

        private String getPath() {
            return _path;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LEFT ");
            if (_outer) {
                sb.append("OUTER ");
            }
            sb.append("JOIN ");
            if (_eager) {
                sb.append("FETCH ");
            }
            sb.append(_path);
            if (_alias != null) {
                sb.append(" AS ");
                sb.append(_alias);
            }
            return sb.toString();
        }
    }

    /**
     * An HQL fragment together with its named parameters. Fragments are built independently, each
     * numbering its tokens from param0, and are merged through append, which renames tokens when
     * needed.
     */
    private static class MyQuery {
        /**
         * Some callers write fixed text straight into this buffer; that is safe only for text that
         * carries no parameters.
         */
        StringBuilder hql = new StringBuilder();
        /**
         * Token-to-value map that createHibernateQuery binds in full and getSQL inlines.
         */
        HashMap<String, Object> parameters = new HashMap<String, Object>();

        MyQuery() {
        }

        /**
         * Duplicate tokens would silently overwrite an earlier value, so they are rejected with a
         * RuntimeException.
         */
        void addParameter(String token, Object value) {
            if (parameters.containsKey(token)) {
                throw new RuntimeException("Already have a parameter '" + token + "'!");
            }
            parameters.put(token, value);
        }

        /**
         * Merges a fragment, renaming its tokens when this query already has parameters. If this
         * query holds param0 and the fragment holds param0, the fragment's param0 becomes the
         * lowest name free in both maps, param1, and ":param0 " is rewritten to ":param1 ". Only
         * occurrences followed by a space are rewritten.
         */
        void append(MyQuery query) {
            String hqlToAppend = query.hql.toString();

            if (parameters.isEmpty() == false) {
                /*
                 * If we already have parameters, then we have to do some extra work to make sure there
                 * aren't any name collisions.
                 */
                Iterator<String> iter = query.parameters.keySet().iterator();
                while (iter.hasNext()) {
                    String token = iter.next();
                    Object value = query.parameters.get(token);
                    int paramId = 0;
                    String newParamToken = "param" + paramId;
                    // New names must be free in both maps, so a renamed token can never land on a
                    // name the fragment still uses. With a fragment holding param0 and param1
                    // against a query holding param0, the fragment's tokens become param2 and
                    // param3.
                    while (parameters.containsKey(newParamToken) || query.parameters.containsKey(newParamToken)) {
                        paramId++;
                        newParamToken = "param" + paramId;
                    }
                    hqlToAppend = StringUtil.replace(hqlToAppend, ":"+token + " ", ":"+newParamToken + " ");
                    parameters.put(newParamToken, value);
                }
            } else {
                // Into an empty query the fragment's names are copied unchanged.
                parameters.putAll(query.parameters);
            }
            hql.append(hqlToAppend);
        }

        /**
         * Anything other than a MyQuery is appended as text and adds no parameters.
         */
        void append(Object o) {
            if (o instanceof MyQuery) {
                append((MyQuery) o);
            } else {
                hql.append(o.toString());
            }
        }

        /*
         * Replaces every occurrence of the join path in the query with its alias.
         */
        public void replaceWhere(String path, String pathAlias) {
            // Replaces every occurrence of the path in the text, including inside longer paths;
            // "customer.orders.total" becomes "orders.total" when the path "customer.orders" has
            // the alias "orders".
            String replaced = hql.toString();
            replaced = StringUtil.replace(hql.toString(), path, pathAlias);
            hql = new StringBuilder(replaced);
        }
    }
}

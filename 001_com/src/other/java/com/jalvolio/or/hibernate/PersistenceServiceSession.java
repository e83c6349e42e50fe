/*
 * Wraps a Hibernate classic Session and forwards nearly every call to it unchanged, while altering
 * three behaviours. close() leaves the session open and only hands back its JDBC connection,
 * setFlushMode forces commit-time flushing whatever mode is requested, and getSessionFactory
 * reports the factory given at construction instead of the real session's own. The real session is
 * closed only through doPlatformClose, and unwrap exposes the undecorated instance for callers
 * that need to bypass these rules. Both fields are final, so one wrapper stays tied to one session
 * and one factory for its whole life; PersistenceServiceSessionFactory.configureSession creates
 * these wrappers and passes itself as the factory.
 */
package com.jalvolio.or.hibernate;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Filter;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.ReplicationMode;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.hibernate.jdbc.Work;
import org.hibernate.stat.SessionStatistics;
import org.hibernate.type.Type;

/**
 * Session wrapper that allows us to suppress the use of close.
 * @see PersistenceServiceSessionFactory
 */
public class PersistenceServiceSession implements Session {

    /**
     * Target of every forwarded call; because it is final, a wrapper can never be re-pointed at a
     * different session after construction.
     */
    private final Session realSession;

    /**
     * Returned by getSessionFactory in place of the real session's own factory; when built by
     * configureSession this is the PersistenceServiceSessionFactory, so callers that reopen
     * through it go through the bound-session lookup.
     */
    private final SessionFactory factory;

    /**
     * Neither argument is checked here, so a null session only shows up when the first forwarding
     * method is called on the wrapper.
     */
    public PersistenceServiceSession(final Session session, final SessionFactory factory) {
        this.realSession = session;
        this.factory = factory;
    }

    /**
     * Calls made on the returned session skip this wrapper's rules, so its close really closes and
     * its setFlushMode honours the requested mode.
     */
    public Session unwrap() {
        return this.realSession;
    }

    public Transaction beginTransaction() throws HibernateException {
        return this.realSession.beginTransaction();
    }

    public void cancelQuery() throws HibernateException {
        this.realSession.cancelQuery();
    }

    public void clear() {
        this.realSession.clear();
    }

    /**
     * Code that closes the session in a finally block still gets a Connection back, yet the real
     * session stays open and can be reused by later openSession calls; isOpen() on this wrapper
     * keeps reporting the real session's state, which close() leaves untouched.
     */
    public Connection close() throws HibernateException {
        return this.realSession.connection(); // don't close the session, use doPlatformClose for that.
    }
    
    /**
     * The only path through this wrapper that reaches the real close; it is not declared to throw,
     * but HibernateException is unchecked and can still propagate from the real session.
     */
    public Connection doPlatformClose() {
        return this.realSession.close();
    }

    /**
     * On this wrapper connection() and close() give the same result, since both read the real
     * session's connection.
     */
    public Connection connection() throws HibernateException {
        return this.realSession.connection();
    }

    public boolean contains(final Object object) {
        return this.realSession.contains(object);
    }

    /**
     * The createCriteria, createFilter, createQuery and createSQLQuery overloads below pass their
     * arguments through untouched, so every query they build runs against the real session and its
     * persistence context.
     */
    public Criteria createCriteria(final Class persistentClass, final String alias) {
        return this.realSession.createCriteria(persistentClass, alias);
    }

    public Criteria createCriteria(final Class persistentClass) {
        return this.realSession.createCriteria(persistentClass);
    }

    public Criteria createCriteria(final String entityName, final String alias) {
        return this.realSession.createCriteria(entityName, alias);
    }

    public Criteria createCriteria(final String entityName) {
        return this.realSession.createCriteria(entityName);
    }

    public Query createFilter(final Object collection, final String queryString) throws HibernateException {
        return this.realSession.createFilter(collection, queryString);
    }

    public Query createQuery(final String queryString) throws HibernateException {
        return this.realSession.createQuery(queryString);
    }

    public Query createSQLQuery(final String queryString, final String returnAlias, final Class returnClass) {
        return this.realSession.createSQLQuery(queryString, returnAlias, returnClass);
    }

    public Query createSQLQuery(final String queryString, final String[] returnAliases, final Class[] returnClasses) {
        return this.realSession.createSQLQuery(queryString, returnAliases, returnClasses);
    }

    public SQLQuery createSQLQuery(final String queryString) throws HibernateException {
        return this.realSession.createSQLQuery(queryString);
    }

    /**
     * The delete overloads forward as they are; the int-returning forms pass back whatever count
     * the real session reports.
     */
    public void delete(final Object object) throws HibernateException {
        this.realSession.delete(object);
    }

    public int delete(final String query, final Object value, final Type type) throws HibernateException {
        return this.realSession.delete(query, value, type);
    }

    public void delete(final String query, final Object value) throws HibernateException {
        this.realSession.delete(query, value);
    }

    public int delete(final String query, final Object[] values, final Type[] types) throws HibernateException {
        return this.realSession.delete(query, values, types);
    }

    public int delete(final String query) throws HibernateException {
        return this.realSession.delete(query);
    }

    public void disableFilter(final String filterName) {
        this.realSession.disableFilter(filterName);
    }

    /**
     * Disconnect and reconnect are forwarded, so connection handling stays with the real session
     * even though close() is suppressed here.
     */
    public Connection disconnect() throws HibernateException {
        return this.realSession.disconnect();
    }

    /**
     * The Work callback runs against the real session's JDBC connection, not through any further
     * wrapping.
     */
    public void doWork(final Work work) throws HibernateException {
        this.realSession.doWork(work);
    }

    public Filter enableFilter(final String filterName) {
        return this.realSession.enableFilter(filterName);
    }

    /**
     * Eviction affects the real session's persistence context, which this wrapper shares with
     * every caller that receives it.
     */
    public void evict(final Object object) throws HibernateException {
        this.realSession.evict(object);
    }

    public Collection filter(final Object collection, final String filter, final Object value, final Type type) throws HibernateException {
        return this.realSession.filter(collection, filter, value, type);
    }

    public Collection filter(final Object collection, final String filter, final Object[] values, final Type[] types) throws HibernateException {
        return this.realSession.filter(collection, filter, values, types);
    }

    public Collection filter(final Object collection, final String filter) throws HibernateException {
        return this.realSession.filter(collection, filter);
    }

    /**
     * The classic find and iterate overloads forward their query, values and types unchanged and
     * return the real session's results directly.
     */
    public List find(final String query, final Object value, final Type type) throws HibernateException {
        return this.realSession.find(query, value, type);
    }

    public List find(final String query, final Object[] values, final Type[] types) throws HibernateException {
        return this.realSession.find(query, values, types);
    }

    public List find(final String query) throws HibernateException {
        return this.realSession.find(query);
    }

    public void flush() throws HibernateException {
        this.realSession.flush();
    }

    /**
     * The get and load overloads below return whatever the real session returns for the given
     * class or entity name and identifier.
     */
    public Object get(final Class clazz, final Serializable id, final LockMode lockMode) throws HibernateException {
        return this.realSession.get(clazz, id, lockMode);
    }

    public Object get(final Class clazz, final Serializable id) throws HibernateException {
        return this.realSession.get(clazz, id);
    }

    public Object get(final String entityName, final Serializable id, final LockMode lockMode) throws HibernateException {
        return this.realSession.get(entityName, id, lockMode);
    }

    public Object get(final String entityName, final Serializable id) throws HibernateException {
        return this.realSession.get(entityName, id);
    }

    public CacheMode getCacheMode() {
        return this.realSession.getCacheMode();
    }

    public LockMode getCurrentLockMode(final Object object) throws HibernateException {
        return this.realSession.getCurrentLockMode(object);
    }

    public Filter getEnabledFilter(final String filterName) {
        return this.realSession.getEnabledFilter(filterName);
    }

    public EntityMode getEntityMode() {
        return this.realSession.getEntityMode();
    }

    public String getEntityName(final Object object) throws HibernateException {
        return this.realSession.getEntityName(object);
    }

    public FlushMode getFlushMode() {
        return this.realSession.getFlushMode();
    }

    public Serializable getIdentifier(final Object object) throws HibernateException {
        return this.realSession.getIdentifier(object);
    }

    public Query getNamedQuery(final String queryName) throws HibernateException {
        return this.realSession.getNamedQuery(queryName);
    }

    /**
     * The session for another entity mode comes straight from the real session and is not wrapped
     * here, so its close and setFlushMode are not intercepted by this class.
     */
    public org.hibernate.Session getSession(final EntityMode entityMode) {
        return this.realSession.getSession(entityMode);
    }

    /**
     * Deliberately not forwarded: reports the stored factory rather than
     * realSession.getSessionFactory(), so code that asks a session for its factory and opens
     * another session gets the wrapping factory's behaviour.
     */
    public SessionFactory getSessionFactory() {
        return this.factory;
    }

    public SessionStatistics getStatistics() {
        return this.realSession.getStatistics();
    }

    public Transaction getTransaction() {
        return this.realSession.getTransaction();
    }

    public boolean isConnected() {
        return this.realSession.isConnected();
    }

    public boolean isDirty() throws HibernateException {
        return this.realSession.isDirty();
    }

    /**
     * A call to close() on this wrapper does not change this result, because only doPlatformClose
     * or unwrap().close() reach the real session's close.
     */
    public boolean isOpen() {
        return this.realSession.isOpen();
    }

    public Iterator iterate(final String query, final Object value, final Type type) throws HibernateException {
        return this.realSession.iterate(query, value, type);
    }

    public Iterator iterate(final String query, final Object[] values, final Type[] types) throws HibernateException {
        return this.realSession.iterate(query, values, types);
    }

    public Iterator iterate(final String query) throws HibernateException {
        return this.realSession.iterate(query);
    }

    public Object load(final Class clazz, final Serializable id, final LockMode lockMode) throws HibernateException {
        return this.realSession.load(clazz, id, lockMode);
    }

    public Object load(final Class clazz, final Serializable id) throws HibernateException {
        return this.realSession.load(clazz, id);
    }

    public void load(final Object object, final Serializable id) throws HibernateException {
        this.realSession.load(object, id);
    }

    public Object load(final String entityName, final Serializable id, final LockMode lockMode) throws HibernateException {
        return this.realSession.load(entityName, id, lockMode);
    }

    public Object load(final String entityName, final Serializable id) throws HibernateException {
        return this.realSession.load(entityName, id);
    }

    public void lock(final Object object, final LockMode lockMode) throws HibernateException {
        this.realSession.lock(object, lockMode);
    }

    public void lock(final String entityName, final Object object, final LockMode lockMode) throws HibernateException {
        this.realSession.lock(entityName, object, lockMode);
    }

    /**
     * The merge and persist overloads forward unchanged; merge returns the real session's managed
     * instance, not the argument.
     */
    public Object merge(final Object object) throws HibernateException {
        return this.realSession.merge(object);
    }

    public Object merge(final String entityName, final Object object) throws HibernateException {
        return this.realSession.merge(entityName, object);
    }

    public void persist(final Object object) throws HibernateException {
        this.realSession.persist(object);
    }

    public void persist(final String entityName, final Object object) throws HibernateException {
        this.realSession.persist(entityName, object);
    }

    public void reconnect() throws HibernateException {
        this.realSession.reconnect();
    }

    public void reconnect(final Connection connection) throws HibernateException {
        this.realSession.reconnect(connection);
    }

    public void refresh(final Object object, final LockMode lockMode) throws HibernateException {
        this.realSession.refresh(object, lockMode);
    }

    public void refresh(final Object object) throws HibernateException {
        this.realSession.refresh(object);
    }

    public void replicate(final Object object, final ReplicationMode replicationMode) throws HibernateException {
        this.realSession.replicate(object, replicationMode);
    }

    public void replicate(final String entityName, final Object object, final ReplicationMode replicationMode) throws HibernateException {
        this.realSession.replicate(entityName, object, replicationMode);
    }

    public void save(final Object object, final Serializable id) throws HibernateException {
        this.realSession.save(object, id);
    }

    /**
     * Returns the identifier the real session assigns; the overloads taking an explicit id return
     * nothing.
     */
    public Serializable save(final Object object) throws HibernateException {
        return this.realSession.save(object);
    }

    public void save(final String entityName, final Object object, final Serializable id) throws HibernateException {
        this.realSession.save(entityName, object, id);
    }

    public Serializable save(final String entityName, final Object object) throws HibernateException {
        return this.realSession.save(entityName, object);
    }

    public void saveOrUpdate(final Object object) throws HibernateException {
        this.realSession.saveOrUpdate(object);
    }

    public void saveOrUpdate(final String entityName, final Object object) throws HibernateException {
        this.realSession.saveOrUpdate(entityName, object);
    }

    /**
     * The classic saveOrUpdateCopy overloads forward and return the copy produced by the real
     * session.
     */
    public Object saveOrUpdateCopy(final Object object, final Serializable id) throws HibernateException {
        return this.realSession.saveOrUpdateCopy(object, id);
    }

    public Object saveOrUpdateCopy(final Object object) throws HibernateException {
        return this.realSession.saveOrUpdateCopy(object);
    }

    public Object saveOrUpdateCopy(final String entityName, final Object object, final Serializable id) throws HibernateException {
        return this.realSession.saveOrUpdateCopy(entityName, object, id);
    }

    public Object saveOrUpdateCopy(final String entityName, final Object object) throws HibernateException {
        return this.realSession.saveOrUpdateCopy(entityName, object);
    }

    /**
     * Cache mode is passed through unchanged, unlike flush mode in the next method.
     */
    public void setCacheMode(final CacheMode cacheMode) {
        this.realSession.setCacheMode(cacheMode);
    }

    /**
     * Example: setFlushMode(FlushMode.AUTO) still leaves getFlushMode() returning COMMIT, since
     * getFlushMode reads the real session; configureSession calls this on the wrapper and gets
     * COMMIT either way.
     */
    public void setFlushMode(final FlushMode flushMode) {
        // The requested mode is ignored; the session always flushes on commit.
        this.realSession.setFlushMode(FlushMode.COMMIT);
    }

    public void setReadOnly(final Object object, final boolean readOnly) {
        this.realSession.setReadOnly(object, readOnly);
    }

    /**
     * The update overloads forward unchanged, with or without an explicit identifier.
     */
    public void update(final Object object, final Serializable id) throws HibernateException {
        this.realSession.update(object, id);
    }

    public void update(final Object object) throws HibernateException {
        this.realSession.update(object);
    }

    public void update(final String entityName, final Object object, final Serializable id) throws HibernateException {
        this.realSession.update(entityName, object, id);
    }

    public void update(final String entityName, final Object object) throws HibernateException {
        this.realSession.update(entityName, object);
    }

}

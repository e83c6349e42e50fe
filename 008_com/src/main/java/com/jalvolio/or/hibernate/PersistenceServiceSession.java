/*
 * Wraps a Hibernate classic Session and passes most calls straight through to the wrapped
 * realSession, with four exceptions. close() leaves the real session open and only hands back its
 * connection, while doPlatformClose() is what actually closes it. getSessionFactory() answers with
 * the factory given to the constructor, not the real session's own. setFlushMode() ignores its
 * argument. Transaction, connection and lifecycle calls also write trace lines when
 * SystemProperties.ENABLE_CC_LOGS is true; that flag is the only other shared state.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;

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
 * Implements the classic Session interface, so an instance can be handed to any code that expects
 * a Session; that code then gets the changed close and flush-mode behaviour without knowing it.
 */
public class PersistenceServiceSession implements Session {

	/**
	 * Delegate for nearly every method below; being final, one wrapper stays bound to one session
	 * for its whole life, and a null passed in only fails with a NullPointerException at the first
	 * forwarded call.
	 */
	private final Session realSession;
	/**
	 * Kept apart from the real session so that getSessionFactory() returns exactly this object; it
	 * is not otherwise used by the wrapper.
	 */
	private final SessionFactory factory;
	/**
	 * Shared by all instances; every log call below is guarded by ENABLE_CC_LOGS, so nothing is
	 * written while that flag is false.
	 */
	private static final Logger s_log 
		= Logger.getLogger(PersistenceServiceSession.class.getName());
	
	/**
	 * Neither argument is checked; StringBuilder.append writes "null" for a null argument, so
	 * logging itself does not fail on null input.
	 */
	public PersistenceServiceSession(Session realSession, SessionFactory factory) {
		// The flag is tested before the StringBuilder is built, so the string work is skipped
		// entirely when trace logging is off.
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info(new StringBuilder("zz PersistenceServiceSession() -")
			.append(realSession).append(":").append(factory).toString());
		}
		this.realSession = realSession;
		this.factory = factory;
	}
	
	/**
	 * Calls made on the returned session bypass this wrapper, so close() on it really closes the
	 * session and setFlushMode() on it accepts any mode.
	 */
	public Session unwrap() {
		return realSession;
	}
	
	/**
	 * The transaction is started first and then logged, so the log line shows the transaction
	 * object the caller actually receives.
	 */
	public Transaction beginTransaction() throws HibernateException {
		Transaction t = realSession.beginTransaction();
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info(new StringBuilder(
					"zz PersistenceServiceSession.beginTransaction(),t-")
			.append(t).toString());
		}
		return t;
	}

	public void cancelQuery() throws HibernateException {
		realSession.cancelQuery();
		
	}

	public void clear() {
		realSession.clear();
	}

	/**
	 * Does not close the wrapped session; returns its current connection.
	 */
	public Connection close() throws HibernateException {
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info("zz PersistenceServiceSession.close().");
		}
		// Because the real session stays open, isOpen() still reports true afterwards and the same
		// wrapper can go on being used; only doPlatformClose() ends the session.
		return realSession.connection();
	}
	
	/**
	 * Closes the wrapped session.
	 * 
	 * @return Connection
	 */
	public Connection doPlatformClose() {
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info(new StringBuilder(
				"zz PersistenceServiceSession.doPlatformClose(), " +
				"closing realSession-") 
				.append(realSession).toString()); 
		}
		// Returns whatever the real session's close() returns; after this the wrapper still points
		// at the now-closed session, because the field is final and cannot be reset.
		return realSession.close();
	}
	
	public Connection connection() throws HibernateException {
		// The connection is fetched before logging so that the logged value and the returned value
		// are the same object.
		Connection con = realSession.connection();
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info(new StringBuilder(
					"zz PersistenceServiceSession.connection()-")
			.append(con).toString());
		}
		return con;
	}

	public boolean contains(Object object) {
		return realSession.contains(object);
	}

	/**
	 * The four createCriteria overloads differ only in whether the entity is named by Class or by
	 * entity name and whether an alias is given; each forwards its arguments unchanged.
	 */
	public Criteria createCriteria(Class criteria, String alias) {
		return realSession.createCriteria(criteria, alias);
	}

	public Criteria createCriteria(Class criteria) {
		return realSession.createCriteria(criteria);
	}

	public Criteria createCriteria(String criteria, String alias) {
		return realSession.createCriteria(criteria, alias);
	}

	public Criteria createCriteria(String criteria) {
		return realSession.createCriteria(criteria);
	}

	public Query createFilter(Object collection, String queryString)
			throws HibernateException {
		return realSession.createFilter(collection, queryString);
	}

	public Query createQuery(String queryString) throws HibernateException {
		return realSession.createQuery(queryString);
	}

	/**
	 * Both alias/class overloads return the classic Query type, while the single-string overload
	 * below returns SQLQuery; all three come straight from the real session.
	 */
	public Query createSQLQuery(String queryString, String returnAlias,
			Class returnClass) {
		return realSession.createSQLQuery(queryString, returnAlias, returnClass);
	}

	public Query createSQLQuery(String queryString, String[] returnAliases,
			Class[] returnClasses) {
		return realSession.createSQLQuery(queryString, returnAliases, returnClasses);
	}

	public SQLQuery createSQLQuery(String queryString) throws HibernateException {
		return realSession.createSQLQuery(queryString);
	}

	public void delete(Object object) throws HibernateException {
		realSession.delete(object);	
	}

	/**
	 * The int result of the query-based delete overloads is passed back exactly as the real
	 * session returns it.
	 */
	public int delete(String query, Object value, Type type)
			throws HibernateException {
		return realSession.delete(query, value, type);
	}

	public void delete(String entityName, Object object)
			throws HibernateException {
		realSession.delete(entityName, object);
	}

	public int delete(String query, Object[] values, Type[] types)
			throws HibernateException {
		return realSession.delete(query, values, types);
	}

	public int delete(String query) throws HibernateException {
		return realSession.delete(query);
	}

	public void disableFilter(String filterName) {
		realSession.disableFilter(filterName);
	}

	public Connection disconnect() throws HibernateException {
		return realSession.disconnect();
	}

	/**
	 * Runs the Work callback against the real session's connection handling; nothing is logged
	 * here.
	 */
	@Override
	public void doWork(Work work) throws HibernateException {
		realSession.doWork(work);
		
	}

	public Filter enableFilter(String filterName) {
		return realSession.enableFilter(filterName);
	}

	public void evict(Object object) throws HibernateException {
		realSession.evict(object);
	}

	public Collection filter(Object collection, String filter, Object value,
			Type type) throws HibernateException {
		return realSession.filter(collection, filter, value, type);
	}

	public Collection filter(Object collection, String filter, Object[] values,
			Type[] types) throws HibernateException {
		return realSession.filter(collection, filter, values, types);
	}

	public Collection filter(Object collection, String filter)
			throws HibernateException {
		return realSession.filter(collection, filter);
	}

	/**
	 * The three find overloads differ only in how parameters are bound: one value with its Type,
	 * parallel value and Type arrays, or none.
	 */
	public List find(String query, Object value, Type type)
			throws HibernateException {
		return realSession.find(query, value, type);
	}

	public List find(String query, Object[] values, Type[] types)
			throws HibernateException {
		return realSession.find(query, values, types);
	}

	public List find(String query) throws HibernateException {
		return realSession.find(query);
	}

	public void flush() throws HibernateException {
		realSession.flush();
		
	}

	/**
	 * The get and load overloads take the entity as a Class or an entity name, with an optional
	 * LockMode; arguments go to the matching overload unchanged.
	 */
	public Object get(Class clazz, Serializable id, LockMode lockMode)
			throws HibernateException {
		return realSession.get(clazz, id, lockMode);
	}

	public Object get(Class clazz, Serializable id) throws HibernateException {
		return realSession.get(clazz, id);
	}

	public Object get(String entityName, Serializable id, LockMode lockMode)
			throws HibernateException {
		return realSession.get(entityName, id, lockMode);
	}

	public Object get(String entityName, Serializable id)
			throws HibernateException {
		return realSession.get(entityName, id);
	}

	public CacheMode getCacheMode() {
		return realSession.getCacheMode();
	}

	public LockMode getCurrentLockMode(Object object)
			throws HibernateException {
		return realSession.getCurrentLockMode(object);
	}

	public Filter getEnabledFilter(String filterName) {
		return realSession.getEnabledFilter(filterName);
	}

	public EntityMode getEntityMode() {
		return realSession.getEntityMode();
	}

	public String getEntityName(Object object) throws HibernateException {
		return realSession.getEntityName(object);
	}

	public FlushMode getFlushMode() {
		return realSession.getFlushMode();
	}

	public Serializable getIdentifier(Object object) throws HibernateException {
		return realSession.getIdentifier(object);
	}

	public Query getNamedQuery(String queryName) throws HibernateException {
		return realSession.getNamedQuery(queryName);
	}

	public org.hibernate.Session getSession(EntityMode entityMode) {
		return realSession.getSession(entityMode);
	}

	public SessionFactory getSessionFactory() {
		// Returns the stored factory instead of asking realSession, so callers can get a different
		// factory here than the one the real session itself reports.
		return factory;
	}

	public SessionStatistics getStatistics() {
		return realSession.getStatistics();
	}

	public Transaction getTransaction() {
		// Logs the current transaction after reading it, so a trace shows whether the same
		// transaction object comes back across calls.
		Transaction t = realSession.getTransaction();
		if(true == SystemProperties.ENABLE_CC_LOGS){
			s_log.info(new StringBuilder("zz PersistenceServiceSession.getTransaction()-")
			.append(t).toString());
		}
		return t;
	}

	public boolean isConnected() {
		return realSession.isConnected();
	}

	public boolean isDirty() throws HibernateException {
		return realSession.isDirty();
	}

	public boolean isOpen() {
		return realSession.isOpen();
	}

	public Iterator iterate(String query, Object value, Type type)
			throws HibernateException {
		return realSession.iterate(query, value, type);
	}

	public Iterator iterate(String query, Object[] values, Type[] types)
			throws HibernateException {
		return realSession.iterate(query, values, types);
	}

	public Iterator iterate(String query) throws HibernateException {
		return realSession.iterate(query);
	}

	public Object load(Class theClass, Serializable id, LockMode lockMode)
			throws HibernateException {
		return realSession.load(theClass, id, lockMode);
	}

	public Object load(Class theClass, Serializable id)
			throws HibernateException {
		return realSession.load(theClass, id);
	}

	/**
	 * This load overload fills the given object in place, which is why it returns nothing.
	 */
	public void load(Object object, Serializable id) throws HibernateException {
		realSession.load(object, id);
	}

	public Object load(String entityName, Serializable id, LockMode lockMode)
			throws HibernateException {
		return realSession.load(entityName, id, lockMode);
	}

	public Object load(String entityName, Serializable id)
			throws HibernateException {
		return realSession.load(entityName, id);
	}

	public void lock(Object object, LockMode lockMode)
			throws HibernateException {
		realSession.lock(object, lockMode);
	}

	public void lock(String entityName, Object object, LockMode lockMode)
			throws HibernateException {
		realSession.lock(entityName, object, lockMode);
	}

	/**
	 * Both merge overloads return the object the real session gives back, not the argument that
	 * was passed in.
	 */
	public Object merge(Object object) throws HibernateException {
		return realSession.merge(object);
	}

	public Object merge(String entityName, Object object)
			throws HibernateException {
		return realSession.merge(entityName, object);
	}

	public void persist(Object object) throws HibernateException {
		realSession.persist(object);
	}

	public void persist(String entityName, Object object)
			throws HibernateException {
		realSession.persist(entityName, object);	
	}

	public void reconnect() throws HibernateException {
		realSession.reconnect();
	}

	public void reconnect(Connection connection) throws HibernateException {
		realSession.reconnect(connection);
	}

	public void refresh(Object object, LockMode lockMode)
			throws HibernateException {
		realSession.refresh(object, lockMode);
	}

	public void refresh(Object object) throws HibernateException {
		realSession.refresh(object);

	}

	public void replicate(Object object, ReplicationMode replicationMode)
			throws HibernateException {
		realSession.replicate(object, replicationMode);
	}

	public void replicate(String entityName, Object object,
			ReplicationMode replicationMode) throws HibernateException {
		realSession.replicate(entityName, object, replicationMode);
	}

	/**
	 * The save overloads that take an explicit id return nothing; the overloads without an id
	 * return the Serializable the real session assigns.
	 */
	public void save(Object object, Serializable id) throws HibernateException {
		realSession.save(object, id);
	}

	public Serializable save(Object object) throws HibernateException {
		return realSession.save(object);	
	}

	public void save(String entityName, Object object, Serializable id)
			throws HibernateException {
		realSession.save(entityName, object, id);
		
	}

	public Serializable save(String entityName, Object object)
			throws HibernateException {
		return realSession.save(entityName, object);
	}

	public void saveOrUpdate(Object object) throws HibernateException {
		realSession.saveOrUpdate(object);
	}

	public void saveOrUpdate(String entityName, Object object)
			throws HibernateException {
		realSession.saveOrUpdate(entityName, object);
	}

	/**
	 * Each saveOrUpdateCopy overload returns the real session's result, which the caller must use
	 * instead of the argument it passed in.
	 */
	public Object saveOrUpdateCopy(Object object, Serializable id)
			throws HibernateException {
		return realSession.saveOrUpdateCopy(object, id);
	}

	public Object saveOrUpdateCopy(Object object) throws HibernateException {
		return realSession.saveOrUpdateCopy(object);
	}

	public Object saveOrUpdateCopy(String entityName, Object object,
			Serializable id) throws HibernateException {
		return realSession.saveOrUpdateCopy(entityName, object, id);
	}

	public Object saveOrUpdateCopy(String entityName, Object object)
			throws HibernateException {
		return realSession.saveOrUpdateCopy(entityName, object);
	}

	public void setCacheMode(CacheMode cacheMode) {
		realSession.setCacheMode(cacheMode);
	}

	/**
	 * Always sets COMMIT on the wrapped session, whatever mode is passed.
	 */
	public void setFlushMode(FlushMode flushMode) {
		// For example, passing FlushMode.AUTO still leaves COMMIT in force, and getFlushMode(),
		// which reads from the real session, then reports COMMIT unless the mode was changed
		// through unwrap().
		realSession.setFlushMode(FlushMode.COMMIT);	
	}

	/**
	 * Forwards the read-only flag for one entity instance; unlike the flush mode, this setting is
	 * not overridden.
	 */
	public void setReadOnly(Object object, boolean readOnly) {
		realSession.setReadOnly(object, readOnly);
	}

	public void update(Object object, Serializable id)
			throws HibernateException {
		realSession.update(object, id);
	}

	public void update(Object object) throws HibernateException {
		realSession.update(object);
	}

	/**
	 * Like every update overload here, it forwards straight to the real session with no logging
	 * and no extra checks.
	 */
	public void update(String entityName, Object object, Serializable id)
			throws HibernateException {
		realSession.update(entityName, object, id);
	}

	public void update(String entityName, Object object)
			throws HibernateException {
		realSession.update(entityName, object);
	}
	
}

/*
 * Wraps a Hibernate SessionFactoryImplementor and forwards almost every call to it unchanged; only
 * the openSession overloads add behaviour. Each of them first asks the HibernatePersistenceService
 * for a session it already holds and reuses it, and opens a new one from the real factory only
 * when none is bound. Whichever session is chosen then goes through configureSession, which wraps
 * it in a PersistenceServiceSession, sets commit-time flushing and binds it back into the
 * persistence service. A later openSession call that finds that binding therefore receives the
 * same wrapped session rather than a fresh one. getCurrentSession, openTemporarySession and the
 * stateless-session methods skip this path and return the real factory's sessions as they are.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.transaction.TransactionManager;

import org.hibernate.ConnectionReleaseMode;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.MappingException;
import org.hibernate.StatelessSession;
import org.hibernate.cache.QueryCache;
import org.hibernate.cache.Region;
import org.hibernate.cache.UpdateTimestampsCache;
import org.hibernate.cfg.Settings;
import org.hibernate.classic.Session;
import org.hibernate.connection.ConnectionProvider;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.function.SQLFunctionRegistry;
import org.hibernate.engine.FilterDefinition;
import org.hibernate.engine.NamedQueryDefinition;
import org.hibernate.engine.NamedSQLQueryDefinition;
import org.hibernate.engine.ResultSetMappingDefinition;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.engine.query.QueryPlanCache;
import org.hibernate.exception.SQLExceptionConverter;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.metadata.CollectionMetadata;
import org.hibernate.persister.collection.CollectionPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.proxy.EntityNotFoundDelegate;
import org.hibernate.stat.Statistics;
import org.hibernate.stat.StatisticsImplementor;
import org.hibernate.type.Type;

public class PersistenceServiceSessionFactory implements SessionFactoryImplementor {
    /**
     * The wrapped factory: every metadata, cache and settings call goes straight to it, and it
     * opens the sessions that configureSession then wraps.
     */
    private final SessionFactoryImplementor realFactory;

    /**
     * Only written to when SystemProperties.ENABLE_CC_LOGS is true.
     */
    private static final Logger s_log = Logger.getLogger(PersistenceServiceSessionFactory.class.getName());


    /**
     * Keeps the given factory as is, with no check; a null argument only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public PersistenceServiceSessionFactory(SessionFactoryImplementor sf)
    {
        realFactory = sf;
    }
    
    /**
     * Returns null in two cases: the persistence service has no internal service yet, or that
     * service has no bound session. The cast assumes the internal service is a
     * HibernatePersistenceService; any other type throws ClassCastException here.
     */
    private Session getPersistenceServiceBoundSession() {
    	Session session = null;
		HibernatePersistenceService hps = (HibernatePersistenceService) PersistenceService.getInstance().getInternalPersistenceServiceNoInit();
		if (hps != null) {
			session = (Session) hps.getBoundSession();
		}
        return session;
    }
	
    /**
     * The instanceof test stops a reused bound session, which was already wrapped on an earlier
     * call, from being wrapped a second time. The flush mode and the binding are applied on every
     * call, including reuse. When the internal service is null, the session is returned configured
     * but not bound, so the next openSession cannot find it and opens another.
     */
    private Session configureSession(Session session) {
        if (!(session instanceof PersistenceServiceSession)) {
            session = new PersistenceServiceSession(session, this);
            if (SystemProperties.ENABLE_CC_LOGS) {
    		    s_log.info("zz PersistenceServiceSessionFactory.configureSession() creating PersistenceServiceSession-" + session);
            }
        } else {
            if (SystemProperties.ENABLE_CC_LOGS) {
                s_log.info("zz PersistenceServiceSessionFactory.configureSession() session instanceof PersistenceServiceSession-" + session);
            }
        }
        // With FlushMode.COMMIT, Hibernate flushes pending changes only at transaction commit and
        // not before queries, so a query may not see unflushed edits made in the same session.
        session.setFlushMode(FlushMode.COMMIT);
		HibernatePersistenceService hps = (HibernatePersistenceService) PersistenceService.getInstance().getInternalPersistenceServiceNoInit();
		if (hps != null) {
	        hps.bindSession(session);
		}
        return session;
    }

	/**
	 * When a session is already bound, the given connection is ignored and the bound session is
	 * returned.
	 */
	public Session openSession(Connection connection) {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() con-" + connection);
	    }
    	Session session = getPersistenceServiceBoundSession();
        return configureSession(session != null ? session : realFactory.openSession(connection));
	}

    /**
     * As with the other overloads, the interceptor only reaches a newly opened session; a bound
     * session keeps whatever it was opened with.
     */
    public Session openSession(Interceptor interceptor)
            throws HibernateException {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() paramInterceptor-" + interceptor);
	    }
    	Session session = getPersistenceServiceBoundSession();
        return configureSession(session != null ? session : realFactory.openSession(interceptor));
    }

	/**
	 * Both arguments are used only when no session is bound.
	 */
	public Session openSession(Connection connection, Interceptor interceptor) {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() paramConnection:paramInterceptor-" + connection + ":" + interceptor);
	    }
    	Session session = getPersistenceServiceBoundSession();
		return configureSession( session != null ? session : realFactory.openSession(connection, interceptor));
	}
	/**
	 * Same reuse-or-open path as the other overloads, but without logging.
	 */
	public Session openSession() throws HibernateException {
    	Session session = getPersistenceServiceBoundSession();
		return configureSession(session != null ? session : realFactory.openSession());
		
	}

	/**
	 * Not checked against the bound session and not wrapped, so the result can differ from what
	 * openSession returns and does not use commit-only flushing unless it was set elsewhere.
	 */
	public Session getCurrentSession() throws HibernateException {
        Session s = realFactory.getCurrentSession();
	    if (SystemProperties.ENABLE_CC_LOGS) {
	        s_log.info("zz PersistenceServiceSessionFactory.getCurrentSession() session -" + s);
	    }
		return s;
    }


    /**
     * This method and the metadata, eviction, statistics and settings methods below pass their
     * arguments to the real factory and return its result unchanged.
     */
    public ClassMetadata getClassMetadata(Class persistentClass)
            throws HibernateException {
        return realFactory.getClassMetadata(persistentClass);
    }

    public ClassMetadata getClassMetadata(String entityName)
            throws HibernateException {
        return realFactory.getClassMetadata(entityName);
    }

    public CollectionMetadata getCollectionMetadata(String roleName)
            throws HibernateException {
        return realFactory.getCollectionMetadata(roleName);
    }

    public Reference getReference() throws NamingException {
        return realFactory.getReference();
    }

    public Map<?,?> getAllClassMetadata() throws HibernateException {
        return realFactory.getAllClassMetadata();
    }

    public Map<?,?> getAllCollectionMetadata() throws HibernateException {
        return realFactory.getAllCollectionMetadata();
    }

    public Statistics getStatistics() {
        return realFactory.getStatistics();
    }

    /**
     * Closes only the real factory; a session still bound in the persistence service is not
     * unbound here.
     */
    public void close() throws HibernateException {
        realFactory.close();
    }

    public boolean isClosed() {
        return realFactory.isClosed();
    }

    public void evict(Class persistentClass) throws HibernateException {
        realFactory.evict(persistentClass);
    }

    public void evict(Class persistentClass, Serializable id)
            throws HibernateException {
        realFactory.evict(persistentClass, id);
    }

    public void evictEntity(String entityName) throws HibernateException {
        realFactory.evictEntity(entityName);
    }

    public void evictEntity(String entityName, Serializable id)
            throws HibernateException {
        realFactory.evictEntity(entityName, id);
    }

    public void evictCollection(String roleName) throws HibernateException {
        realFactory.evictCollection(roleName);
    }

    public void evictCollection(String roleName,
            Serializable id) throws HibernateException {
        realFactory.evictCollection(roleName, id);
    }

    public void evictQueries() throws HibernateException {
        realFactory.evictQueries();
    }

    public void evictQueries(String cacheRegion) throws HibernateException {
        realFactory.evictQueries(cacheRegion);
    }

    /**
     * Stateless sessions are neither wrapped nor bound, so they never take part in session reuse.
     */
    public StatelessSession openStatelessSession() {
        return realFactory.openStatelessSession();
    }

    public StatelessSession openStatelessSession(Connection connection) {
        return realFactory.openStatelessSession(connection);
    }

    public Set<?> getDefinedFilterNames() {
        return realFactory.getDefinedFilterNames();
    }

    public FilterDefinition getFilterDefinition(String filterName)
            throws HibernateException {
        return realFactory.getFilterDefinition(filterName);
    }

    public Type getIdentifierType(String className) throws MappingException {
        return realFactory.getIdentifierType(className);
    }

    public String getIdentifierPropertyName(String className)
            throws MappingException {
        return realFactory.getIdentifierPropertyName(className);
    }

    public Type getReferencedPropertyType(String className,
            String propertyName) throws MappingException {
        return realFactory.getReferencedPropertyType(className, propertyName);
    }

    public EntityPersister getEntityPersister(String entityName)
            throws MappingException {
        return realFactory.getEntityPersister(entityName);
    }

    public CollectionPersister getCollectionPersister(String role)
            throws MappingException {
        return realFactory.getCollectionPersister(role);
    }

    public Dialect getDialect() {
        return realFactory.getDialect();
    }

    public Interceptor getInterceptor() {
        return realFactory.getInterceptor();
    }

    public QueryPlanCache getQueryPlanCache() {
        return realFactory.getQueryPlanCache();
    }

    public Type[] getReturnTypes(String queryString) throws HibernateException {
        return realFactory.getReturnTypes(queryString);
    }

    public String[] getReturnAliases(String queryString)
            throws HibernateException {
        return realFactory.getReturnAliases(queryString);
    }

    public ConnectionProvider getConnectionProvider() {
        return realFactory.getConnectionProvider();
    }

    public String[] getImplementors(String className)
            throws MappingException {
        return realFactory.getImplementors(className);
    }

    public String getImportedClassName(String className) {
        return realFactory.getImportedClassName(className);
    }

    public TransactionManager getTransactionManager() {
        return realFactory.getTransactionManager();
    }

    public QueryCache getQueryCache() {
        return realFactory.getQueryCache();
    }

    public QueryCache getQueryCache(String regionName)
            throws HibernateException {
        return realFactory.getQueryCache(regionName);
    }

    public UpdateTimestampsCache getUpdateTimestampsCache() {
        return realFactory.getUpdateTimestampsCache();
    }

    public StatisticsImplementor getStatisticsImplementor() {
        return realFactory.getStatisticsImplementor();
    }

    public NamedQueryDefinition getNamedQuery(String queryName) {
        return realFactory.getNamedQuery(queryName);
    }

    public NamedSQLQueryDefinition getNamedSQLQuery(String queryName) {
        return realFactory.getNamedSQLQuery(queryName);
    }

    public ResultSetMappingDefinition getResultSetMapping(String name) {
        return realFactory.getResultSetMapping(name);
    }

    public IdentifierGenerator getIdentifierGenerator(String rootEntityName) {
        return realFactory.getIdentifierGenerator(rootEntityName);
    }

    public Region getSecondLevelCacheRegion(String regionName) {
        return realFactory.getSecondLevelCacheRegion(regionName);
    }

    public Map getAllSecondLevelCacheRegions() {
        return realFactory.getAllSecondLevelCacheRegions();
    }

    public SQLExceptionConverter getSQLExceptionConverter() {
        return realFactory.getSQLExceptionConverter();
    }

    public Settings getSettings() {
        return realFactory.getSettings();
    }

    /**
     * Returned straight from the real factory: not wrapped, not set to commit flushing and not
     * bound.
     */
    public Session openTemporarySession() throws HibernateException {
        return realFactory.openTemporarySession();
    }

    /**
     * The flush, auto-close and release-mode flags only affect a newly opened session. A bound
     * session is returned as is, whatever values are passed here.
     */
    public Session openSession(
    		Connection connection, 
    		boolean flushBeforeCompletionEnabled,
            boolean autoCloseSessionEnabled, 
            ConnectionReleaseMode connectionReleaseMode
    )
            throws HibernateException {
	    	Session session = getPersistenceServiceBoundSession();
		    if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz PersistenceServiceSessionFactory.openSession() connection-session-" + connection + ":" + session);
		    }
		    return configureSession( session != null ? session : realFactory.openSession(connection, flushBeforeCompletionEnabled,
    				autoCloseSessionEnabled, connectionReleaseMode ));
    }

    public Set getCollectionRolesByEntityParticipant(String entityName) {
        return realFactory.getCollectionRolesByEntityParticipant(entityName);
    }

    public EntityNotFoundDelegate getEntityNotFoundDelegate() {
        return realFactory.getEntityNotFoundDelegate();
    }

    public SQLFunctionRegistry getSqlFunctionRegistry() {
        return realFactory.getSqlFunctionRegistry();
    }
}

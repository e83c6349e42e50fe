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

/**
 * Wraps a Hibernate SessionFactoryImplementor so that every session opened through it is shared
 * with the persistence service's bound session. Everything except openSession and
 * getCurrentSession is passed straight to the wrapped factory.
 */
public class PersistenceServiceSessionFactory implements SessionFactoryImplementor {
    private final SessionFactoryImplementor realFactory;

    private static final Logger s_log = Logger.getLogger(PersistenceServiceSessionFactory.class.getName());


    public PersistenceServiceSessionFactory(SessionFactoryImplementor sf)
    {
        realFactory = sf;
    }
    
    /**
     * Returns the session the persistence service has bound, or null when no
     * HibernatePersistenceService exists yet. The NoInit lookup is used so that opening a session
     * never starts the service itself.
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
     * Wraps a raw session at most once, so a session that is already bound comes back without a
     * second layer. Every session handed out gets COMMIT flush mode and is then bound back to the
     * service, so the next openSession call returns this same session.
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
        // COMMIT mode means changes are flushed only when the transaction commits, never
        // automatically before queries. This also resets any flush mode that was set on a reused
        // bound session.
        session.setFlushMode(FlushMode.COMMIT);
		HibernatePersistenceService hps = (HibernatePersistenceService) PersistenceService.getInstance().getInternalPersistenceServiceNoInit();
		// With no persistence service the session is still returned but is not bound. Later opens
		// then create a new session each time.
		if (hps != null) {
	        hps.bindSession(session);
		}
        return session;
    }

	/**
	 * A bound session takes precedence, so the connection argument is ignored whenever one exists.
	 * The real factory opens a new session only when nothing is bound.
	 */
	public Session openSession(Connection connection) {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() con-" + connection);
	    }
    	Session session = getPersistenceServiceBoundSession();
        return configureSession(session != null ? session : realFactory.openSession(connection));
	}

    /**
     * As with the other overloads, the interceptor only applies when no session is bound. A reused
     * bound session keeps whatever interceptor it was opened with.
     */
    public Session openSession(Interceptor paramInterceptor)
            throws HibernateException {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() paramInterceptor-" + paramInterceptor);
	    }
    	Session session = getPersistenceServiceBoundSession();
        return configureSession(session != null ? session : realFactory.openSession(paramInterceptor));
    }

	/**
	 * The connection and the interceptor are both ignored when a bound session exists.
	 */
	public Session openSession(Connection paramConnection, Interceptor paramInterceptor) {
	    if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz PersistenceServiceSessionFactory.openSession() paramConnection:paramInterceptor-" + paramConnection + ":" + paramInterceptor);
	    }
    	Session session = getPersistenceServiceBoundSession();
		return configureSession( session != null ? session : realFactory.openSession(paramConnection, paramInterceptor));
	}
	/**
	 * Returns the bound session if there is one; otherwise a new session from the real factory is
	 * wrapped and bound.
	 */
	public Session openSession() throws HibernateException {
    	Session session = getPersistenceServiceBoundSession();
		return configureSession(session != null ? session : realFactory.openSession());
		
	}

	/**
	 * Unlike openSession, this neither consults nor binds the persistence-service session. It
	 * returns the real factory's contextual session without wrapping it.
	 */
	public Session getCurrentSession() throws HibernateException {
        Session s = realFactory.getCurrentSession();
	    if (SystemProperties.ENABLE_CC_LOGS) {
	        s_log.info("zz PersistenceServiceSessionFactory.getCurrentSession() session -" + s);
	    }
		return s;
    }


    public ClassMetadata getClassMetadata(Class paramClass)
            throws HibernateException {
        return realFactory.getClassMetadata(paramClass);
    }

    public ClassMetadata getClassMetadata(String paramString)
            throws HibernateException {
        return realFactory.getClassMetadata(paramString);
    }

    public CollectionMetadata getCollectionMetadata(String paramString)
            throws HibernateException {
        return realFactory.getCollectionMetadata(paramString);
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

    public void close() throws HibernateException {
        realFactory.close();
    }

    public boolean isClosed() {
        return realFactory.isClosed();
    }

    public void evict(Class paramClass) throws HibernateException {
        realFactory.evict(paramClass);
    }

    public void evict(Class paramClass, Serializable paramSerializable)
            throws HibernateException {
        realFactory.evict(paramClass, paramSerializable);
    }

    public void evictEntity(String paramString) throws HibernateException {
        realFactory.evictEntity(paramString);
    }

    public void evictEntity(String paramString, Serializable paramSerializable)
            throws HibernateException {
        realFactory.evictEntity(paramString, paramSerializable);
    }

    public void evictCollection(String paramString) throws HibernateException {
        realFactory.evictCollection(paramString);
    }

    public void evictCollection(String paramString,
            Serializable paramSerializable) throws HibernateException {
        realFactory.evictCollection(paramString, paramSerializable);
    }

    public void evictQueries() throws HibernateException {
        realFactory.evictQueries();
    }

    public void evictQueries(String paramString) throws HibernateException {
        realFactory.evictQueries(paramString);
    }

    public StatelessSession openStatelessSession() {
        return realFactory.openStatelessSession();
    }

    public StatelessSession openStatelessSession(Connection paramConnection) {
        return realFactory.openStatelessSession(paramConnection);
    }

    public Set<?> getDefinedFilterNames() {
        return realFactory.getDefinedFilterNames();
    }

    public FilterDefinition getFilterDefinition(String paramString)
            throws HibernateException {
        return realFactory.getFilterDefinition(paramString);
    }

    public Type getIdentifierType(String paramString) throws MappingException {
        return realFactory.getIdentifierType(paramString);
    }

    public String getIdentifierPropertyName(String paramString)
            throws MappingException {
        return realFactory.getIdentifierPropertyName(paramString);
    }

    public Type getReferencedPropertyType(String paramString1,
            String paramString2) throws MappingException {
        return realFactory.getReferencedPropertyType(paramString1, paramString2);
    }

    public EntityPersister getEntityPersister(String paramString)
            throws MappingException {
        return realFactory.getEntityPersister(paramString);
    }

    public CollectionPersister getCollectionPersister(String paramString)
            throws MappingException {
        return realFactory.getCollectionPersister(paramString);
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

    public Type[] getReturnTypes(String paramString) throws HibernateException {
        return realFactory.getReturnTypes(paramString);
    }

    public String[] getReturnAliases(String paramString)
            throws HibernateException {
        return realFactory.getReturnAliases(paramString);
    }

    public ConnectionProvider getConnectionProvider() {
        return realFactory.getConnectionProvider();
    }

    public String[] getImplementors(String paramString)
            throws MappingException {
        return realFactory.getImplementors(paramString);
    }

    public String getImportedClassName(String paramString) {
        return realFactory.getImportedClassName(paramString);
    }

    public TransactionManager getTransactionManager() {
        return realFactory.getTransactionManager();
    }

    public QueryCache getQueryCache() {
        return realFactory.getQueryCache();
    }

    public QueryCache getQueryCache(String paramString)
            throws HibernateException {
        return realFactory.getQueryCache(paramString);
    }

    public UpdateTimestampsCache getUpdateTimestampsCache() {
        return realFactory.getUpdateTimestampsCache();
    }

    public StatisticsImplementor getStatisticsImplementor() {
        return realFactory.getStatisticsImplementor();
    }

    public NamedQueryDefinition getNamedQuery(String paramString) {
        return realFactory.getNamedQuery(paramString);
    }

    public NamedSQLQueryDefinition getNamedSQLQuery(String paramString) {
        return realFactory.getNamedSQLQuery(paramString);
    }

    public ResultSetMappingDefinition getResultSetMapping(String paramString) {
        return realFactory.getResultSetMapping(paramString);
    }

    public IdentifierGenerator getIdentifierGenerator(String paramString) {
        return realFactory.getIdentifierGenerator(paramString);
    }

    public Region getSecondLevelCacheRegion(String paramString) {
        return realFactory.getSecondLevelCacheRegion(paramString);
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
     * Temporary sessions bypass the wrapping and binding entirely, so they never become the bound
     * session.
     */
    public Session openTemporarySession() throws HibernateException {
        return realFactory.openTemporarySession();
    }

    /**
     * The flush, auto-close and release-mode arguments only reach a newly opened session. A bound
     * session keeps its own settings, and configureSession still forces COMMIT flush mode on it.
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

    public Set getCollectionRolesByEntityParticipant(String paramString) {
        return realFactory.getCollectionRolesByEntityParticipant(paramString);
    }

    public EntityNotFoundDelegate getEntityNotFoundDelegate() {
        return realFactory.getEntityNotFoundDelegate();
    }

    public SQLFunctionRegistry getSqlFunctionRegistry() {
        return realFactory.getSqlFunctionRegistry();
    }
}

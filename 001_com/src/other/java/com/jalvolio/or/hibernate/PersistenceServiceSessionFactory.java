/*
 * Wraps a Hibernate SessionFactoryImplementor so that sessions opened through it are shared with
 * the PersistenceService. Each openSession overload first asks the service for a bound session and
 * opens one from the real factory only when none is bound; either result then passes through
 * configureSession, which wraps it in PersistenceServiceSession pointing back to this factory,
 * forces commit-time flushing and binds it to the service. getCurrentSession, openTemporarySession
 * and the openStatelessSession overloads skip this and return the real factory's sessions
 * directly. Every other method forwards to the real factory unchanged, and the service instance is
 * looked up again on every call.
 */
package com.jalvolio.or.hibernate;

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
 * SessionFactory wrapper that allows us to use the PersistenceService capabilities.
 */
public class PersistenceServiceSessionFactory implements SessionFactoryImplementor {

    /**
     * Receives every non-session call and supplies new sessions whenever the PersistenceService
     * has none bound.
     */
    private final SessionFactoryImplementor realFactory;

    /**
     * The argument is not checked; a null factory only fails when a forwarding method or an
     * unbound openSession runs.
     */
    public PersistenceServiceSessionFactory(final SessionFactoryImplementor sf) {
        this.realFactory = sf;
    }

    /**
     * @return Null unless a Session is already bound by the PersistenceService.
     */
    final private Session getPersistenceServiceBoundSession() {
        // Stays null when there is no service instance or nothing is bound, which tells each
        // openSession overload to open a fresh session.
        Session session = null;
        // The internal service must be a HibernatePersistenceService, otherwise this cast throws
        // ClassCastException; a null result skips the bound-session lookup entirely.
        final HibernatePersistenceService hps = (HibernatePersistenceService) PersistenceService.getInstance().getInternalPersistenceServiceNoInit();
        if (hps != null) {
            // The bound object is cast to the classic Session type, which the openSession
            // overloads return.
            session = (Session) hps.getBoundSession();
        }
        return session;
    }

    /**
     * Simple method to hold common code used during session creation.
     *
     * @param session
     * @return Whatever was passed in, wrapped, set to flush on commit and bound to the PersistenceService.
     */
    private final Session configureSession(Session session) {
        // A session that is already a PersistenceServiceSession, such as one bound earlier through
        // this method, is used as it is so it is not wrapped twice; a fresh session from the real
        // factory gets wrapped with this factory as its reported factory.
        if ((session instanceof PersistenceServiceSession) == false) {
            session = new PersistenceServiceSession(session, this);
        }
        // Called on the wrapper, which forwards COMMIT to the real session; this also resets a
        // reused bound session whose mode was changed through unwrap().
        session.setFlushMode(FlushMode.COMMIT);
        // Now need to make sure the PersistenceService is bound to this session.
        final HibernatePersistenceService hps = (HibernatePersistenceService) PersistenceService.getInstance().getInternalPersistenceServiceNoInit();
        // With no service instance the session is returned unbound and is not shared; a reused
        // bound session is passed to bindSession again on every open.
        if (hps != null) {
            hps.bindSession(session);
        }
        return session;
    }

    /**
     * @param connection
     * @return The bound session if there is one, otherwise a new one from the real factory; wrapped either way.
     */
    public Session openSession(final Connection connection) {
        // Example: with a session already bound, this returns it after configureSession and the
        // real factory is not asked; with none bound, a new session is opened, wrapped, set to
        // COMMIT and bound.
        Session session = this.getPersistenceServiceBoundSession();
        if (session == null) {
            // The given connection reaches the real factory only on this branch; a reused bound
            // session keeps whatever connection it already has.
            session = this.realFactory.openSession(connection);
        }
        return this.configureSession(session);
    }

    /**
     * @param interceptor
     * @return The bound session if there is one, otherwise a new one from the real factory; wrapped either way.
     * @throws HibernateException
     */
    public Session openSession(final Interceptor interceptor) throws HibernateException {
        Session session = this.getPersistenceServiceBoundSession();
        if (session == null) {
            // The interceptor is applied only to a newly opened session; a reused bound session
            // keeps its existing interceptor.
            session = this.realFactory.openSession(interceptor);
        }
        return this.configureSession(session);
    }

    /**
     * @param connection
     * @param interceptor
     * @return The bound session if there is one, otherwise a new one from the real factory; wrapped either way.
     */
    public Session openSession(final Connection connection, final Interceptor interceptor) {
        Session session = this.getPersistenceServiceBoundSession();
        if (session == null) {
            // Both arguments are ignored when a bound session exists, for the same reason as in
            // the single-argument overloads.
            session = this.realFactory.openSession(connection, interceptor);
        }
        return this.configureSession(session);
    }

    public Session openSession() throws HibernateException {
        Session session = this.getPersistenceServiceBoundSession();
        if (session == null) {
            // Without arguments the real factory's defaults apply, again only when nothing is
            // bound.
            session = this.realFactory.openSession();
        }
        return this.configureSession(session);
    }

    public Session getCurrentSession() throws HibernateException {
        // NOT CHECKING whether there is a persistence service session!!!!
        return this.realFactory.getCurrentSession();
    }

    /**
     * Metadata, statistics, cache eviction and engine lookups from here on are plain forwards;
     * only the session-opening methods add behaviour.
     */
    public ClassMetadata getClassMetadata(final Class clazz) throws HibernateException {
        return this.realFactory.getClassMetadata(clazz);
    }

    public ClassMetadata getClassMetadata(final String entityName) throws HibernateException {
        return this.realFactory.getClassMetadata(entityName);
    }

    public CollectionMetadata getCollectionMetadata(final String roleName) throws HibernateException {
        return this.realFactory.getCollectionMetadata(roleName);
    }

    public Reference getReference() throws NamingException {
        return this.realFactory.getReference();
    }

    public Map<?, ?> getAllClassMetadata() throws HibernateException {
        return this.realFactory.getAllClassMetadata();
    }

    public Map<?, ?> getAllCollectionMetadata() throws HibernateException {
        return this.realFactory.getAllCollectionMetadata();
    }

    public Statistics getStatistics() {
        return this.realFactory.getStatistics();
    }

    /**
     * Closes the real factory itself; no session bound to the PersistenceService is closed or
     * unbound here.
     */
    public void close() throws HibernateException {
        this.realFactory.close();
    }

    public boolean isClosed() {
        return this.realFactory.isClosed();
    }

    public void evict(final Class clazz) throws HibernateException {
        this.realFactory.evict(clazz);
    }

    public void evict(final Class clazz, final Serializable id) throws HibernateException {
        this.realFactory.evict(clazz, id);
    }

    public void evictEntity(final String entityName) throws HibernateException {
        this.realFactory.evictEntity(entityName);
    }

    public void evictEntity(final String entityName, final Serializable id) throws HibernateException {
        this.realFactory.evictEntity(entityName, id);
    }

    public void evictCollection(final String roleName) throws HibernateException {
        this.realFactory.evictCollection(roleName);
    }

    public void evictCollection(final String roleName, final Serializable id) throws HibernateException {
        this.realFactory.evictCollection(roleName, id);
    }

    public void evictQueries() throws HibernateException {
        this.realFactory.evictQueries();
    }

    public void evictQueries(final String cacheRegion) throws HibernateException {
        this.realFactory.evictQueries(cacheRegion);
    }

    /**
     * Stateless sessions come straight from the real factory, with no bound-session lookup,
     * wrapping or binding.
     */
    public StatelessSession openStatelessSession() {
        return this.realFactory.openStatelessSession();
    }

    public StatelessSession openStatelessSession(final Connection connection) {
        return this.realFactory.openStatelessSession(connection);
    }

    public Set<?> getDefinedFilterNames() {
        return this.realFactory.getDefinedFilterNames();
    }

    public FilterDefinition getFilterDefinition(final String filterName) throws HibernateException {
        return this.realFactory.getFilterDefinition(filterName);
    }

    public Type getIdentifierType(final String className) throws MappingException {
        return this.realFactory.getIdentifierType(className);
    }

    public String getIdentifierPropertyName(final String className) throws MappingException {
        return this.realFactory.getIdentifierPropertyName(className);
    }

    public Type getReferencedPropertyType(final String className, final String propertyName) throws MappingException {
        return this.realFactory.getReferencedPropertyType(className, propertyName);
    }

    public EntityPersister getEntityPersister(final String entityName) throws MappingException {
        return this.realFactory.getEntityPersister(entityName);
    }

    public CollectionPersister getCollectionPersister(final String role) throws MappingException {
        return this.realFactory.getCollectionPersister(role);
    }

    public Dialect getDialect() {
        return this.realFactory.getDialect();
    }

    public Interceptor getInterceptor() {
        return this.realFactory.getInterceptor();
    }

    /**
     * Query plans, return types and aliases all come from the real factory, so queries built
     * through wrapped sessions share its caches.
     */
    public QueryPlanCache getQueryPlanCache() {
        return this.realFactory.getQueryPlanCache();
    }

    public Type[] getReturnTypes(final String queryString) throws HibernateException {
        return this.realFactory.getReturnTypes(queryString);
    }

    public String[] getReturnAliases(final String queryString) throws HibernateException {
        return this.realFactory.getReturnAliases(queryString);
    }

    public ConnectionProvider getConnectionProvider() {
        return this.realFactory.getConnectionProvider();
    }

    public String[] getImplementors(final String className) throws MappingException {
        return this.realFactory.getImplementors(className);
    }

    public String getImportedClassName(final String name) {
        return this.realFactory.getImportedClassName(name);
    }

    /**
     * Transaction manager, query caches and timestamp cache are the real factory's own instances.
     */
    public TransactionManager getTransactionManager() {
        return this.realFactory.getTransactionManager();
    }

    public QueryCache getQueryCache() {
        return this.realFactory.getQueryCache();
    }

    public QueryCache getQueryCache(final String regionName) throws HibernateException {
        return this.realFactory.getQueryCache(regionName);
    }

    public UpdateTimestampsCache getUpdateTimestampsCache() {
        return this.realFactory.getUpdateTimestampsCache();
    }

    public StatisticsImplementor getStatisticsImplementor() {
        return this.realFactory.getStatisticsImplementor();
    }

    public NamedQueryDefinition getNamedQuery(final String queryName) {
        return this.realFactory.getNamedQuery(queryName);
    }

    public NamedSQLQueryDefinition getNamedSQLQuery(final String queryName) {
        return this.realFactory.getNamedSQLQuery(queryName);
    }

    public ResultSetMappingDefinition getResultSetMapping(final String name) {
        return this.realFactory.getResultSetMapping(name);
    }

    public IdentifierGenerator getIdentifierGenerator(final String rootEntityName) {
        return this.realFactory.getIdentifierGenerator(rootEntityName);
    }

    public Region getSecondLevelCacheRegion(final String regionName) {
        return this.realFactory.getSecondLevelCacheRegion(regionName);
    }

    public Map getAllSecondLevelCacheRegions() {
        return this.realFactory.getAllSecondLevelCacheRegions();
    }

    public SQLExceptionConverter getSQLExceptionConverter() {
        return this.realFactory.getSQLExceptionConverter();
    }

    /**
     * Settings are the real factory's; flush settings in them do not override the COMMIT mode that
     * configureSession forces.
     */
    public Settings getSettings() {
        return this.realFactory.getSettings();
    }

    public Session openTemporarySession() throws HibernateException {
        // Temporary sessions are returned unwrapped.
        return this.realFactory.openTemporarySession();
    }

    public Session openSession(final Connection connection, final boolean flushBeforeCompletionEnabled, final boolean autoCloseSessionEnabled, final ConnectionReleaseMode connectionReleaseMode) throws HibernateException {
        // Follows the same lookup, open and configure steps as the other openSession overloads.
        Session session = this.getPersistenceServiceBoundSession();
        if (session == null) {
            // The flush-before-completion, auto-close and release-mode arguments reach the real
            // factory only on this branch; configureSession still forces COMMIT flushing
            // afterwards.
            session = this.realFactory.openSession(connection, flushBeforeCompletionEnabled, autoCloseSessionEnabled, connectionReleaseMode);
        }
        return this.configureSession(session);
    }

    /**
     * Collection roles, the entity-not-found delegate and the SQL function registry are forwarded
     * as the real factory reports them.
     */
    public Set getCollectionRolesByEntityParticipant(final String entityName) {
        return this.realFactory.getCollectionRolesByEntityParticipant(entityName);
    }

    public EntityNotFoundDelegate getEntityNotFoundDelegate() {
        return this.realFactory.getEntityNotFoundDelegate();
    }

    public SQLFunctionRegistry getSqlFunctionRegistry() {
        return this.realFactory.getSqlFunctionRegistry();
    }

}

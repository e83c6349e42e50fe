package com.ibm.melnenix.audit.provider;

import com.ibm.melnenix.audit.AuditContext;

import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The CompositeComponentAuditProvider can be configured to support audit services
 * across multiple components.  As an example, a web application built upon the
 * Melnenix Framework may want to do auditing of both "User" related events and
 * "Supplier" related events.  It is feasible that the User and Supplier audit
 * providers may handle audit events differently. 
 * 
 * <p/>
 * As another example, the CompositeComponentAuditProvider can be configured in
 * Spring as follows: <code>
 * <bean id="compositeAuditProvider" class="com.ibm.melnenix.audit.provider.CompositeComponentAuditProvider">
 *   <property name="componentAuditProviders">
 *   <set>
 *   	<bean class="com.ibm.melnenix.acme.common.audit.User"/>
 *   	<bean class="com.ibm.melnenix.acme.common.audit.Supplier"/>
 *    </set>
 *   </property>
 *  </bean>
 * </code>
 * 
 * In the above example, the User and Supplier ComponentAuditProviders will be
 * consulted based on the audit component of the audited call.
 * 
 * If a class that is audited is not associated with a registered
 * ComponentAuditProvider, the provided default logging will be used.
 */
public class CompositeComponentAuditProvider implements AuditProvider {

	/** Used when a component audit provider returns no IDs */
	public static final String DEFAULT = "DEFAULT";	
		
	/**
	 * Shared by every instance; the default provider's logger is separate and named by
	 * defaultLoggerName.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(CompositeComponentAuditProvider.class);
	
	/**
	 * Concurrent map because audit() may add default associations while other threads read it.
	 */
	private final Map<String, AuditProvider> registeredProviders = new ConcurrentHashMap<String, AuditProvider>();

	/** Components that audit() associated with the default provider; a later register() may claim them. */
	private final Set<String> fallbackComponents = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	public static final String DEFAULT_LOGGER = "com.ibm.melnenix.audit.AuditLogger";
	

	private final String defaultLoggerName;

	
	public CompositeComponentAuditProvider() {
		this(DEFAULT_LOGGER);
	}
	
	/**
	 * The default entry is installed at construction, so audit() always finds a DEFAULT provider
	 * even if no providers are ever set.
	 */
	public CompositeComponentAuditProvider(String loggerName) {
		this.defaultLoggerName = loggerName;
		init();
	}

	
	/**
	 * Replaces all registrations: init() clears the map and restores the logging default before
	 * the new set is registered. Passing null leaves only the default.
	 */
	public void setComponentAuditProviders(Set<ComponentAuditProvider> providers) {
		init();
		if (providers != null) {
			for (ComponentAuditProvider provider : providers) {
				register(provider);
			}			
		}
		else LOG.warn("Set component audit providers to null.");
	}

	private void init() {
		LOG.warn("Initializing component audit provider.");
		registeredProviders.clear();
		fallbackComponents.clear();
		registeredProviders.put(DEFAULT, new LoggingAuditProvider(defaultLoggerName));
	}
	
	/**
	 * Registers the provider for each of its component IDs.
	 * 
	 * If a component audit provider registers for the same component as another
	 * component audit provider, an exception will be thrown; only the default
	 * provider may be replaced.
	 */
	public void register(ComponentAuditProvider provider) {
		// A null ID set registers the provider as the default; an empty set registers it nowhere.
		Set<String> componentIds = provider.getComponentIds();
		// Snapshot taken before any put, so IDs repeated within this provider's own set are not
		// treated as conflicts.
		Set<String> currentComponentIds = getComponentIds();
		
		if (componentIds == null) {
			componentIds = Collections.singleton(DEFAULT);
			LOG.info("AuditProvider of type [" + provider.getClass().getCanonicalName() + "] specified no component ids.  Will register as a default implementation.");
		}
		// All IDs are checked before any is registered, so a conflict leaves the map unchanged.
		for (String component : componentIds) {
			if(currentComponentIds.contains(component) && !fallbackComponents.contains(component)) {
				if (DEFAULT.equals(component)) {
					LOG.info("Default audit provider will be replaced with provider of type [" + provider.getClass().getCanonicalName() + "]");
				}
				else throw new IllegalStateException("Attempt to override registered audit handler for context [" + component + "]");
			}
		}
		
		// Update the registration.
		for (String component : componentIds){
			// A provider claiming DEFAULT replaces the default only for later lookups; components
			// already remembered by audit() keep the old default.
			registeredProviders.put(component, provider);
			fallbackComponents.remove(component);
		}		
	}
	
	/**
	 * Based on the audit component specified by the context, the context will
	 * be passed to the associated audit provider.  
	 * <p>
	 * If no audit provider is registered for the component, then the default
	 * provider will be called and remembered for that component.
	 */
	@Override
	public void audit(AuditContext ctx) {
		String auditComponent = ctx.getAuditComponent();
		
		// A null component would make the ConcurrentHashMap lookup throw NullPointerException.
		AuditProvider provider = registeredProviders.get(auditComponent);
		
		if (provider == null){
			// Fall back to the default provider and remember the association.
			LOG.info("No audit provider found for component ["+auditComponent+"].  Associating with the default provider.");
			provider = registeredProviders.get(DEFAULT);
			// The fallback is marked as such, so a provider registered later for this component
			// may still replace it in register().
			fallbackComponents.add(auditComponent);
			registeredProviders.put(auditComponent, provider);
		}
		
		provider.audit(ctx);
	}
	

	/**
	 * Copies the keys, including DEFAULT and remembered fallbacks, so callers see a fixed view
	 * unaffected by later puts.
	 */
	private Set<String> getComponentIds() {
		Set<String> allComponents = new HashSet<String>();
		allComponents.addAll(registeredProviders.keySet());
		return Collections.unmodifiableSet(allComponents);
	}

	/**
	 * True also for components only seen by audit() and mapped to the default.
	 */
	public boolean supports(String componentId) {
		return getComponentIds().contains(componentId);
	}
	
	/**
	 * A simple logging audit provider that operates when no delegate audit provider
	 * has been configured for a specific audit component.
	 */
	private static class LoggingAuditProvider implements AuditProvider {

		private final Logger log;
		

		public LoggingAuditProvider(String loggerName) {
			log = LoggerFactory.getLogger(loggerName);
		}
		
		/**
		 * Logs an audit event.
		 */
		@Override
		public void audit(AuditContext ctx) {
			// Message is built only when INFO is on for this logger. Example output: "id:
			// User:[UNKNOWN]: Call:[a.B.m()]" when there is no principal.
			if (log.isInfoEnabled()){
				Principal p = ctx.getPrincipal();
				String user = p != null ? p.getName() : "UNKNOWN";
				String clazz = ctx.getAuditedClass().getCanonicalName();
				String methodName = ctx.getMethodName();
				
				StringBuilder sb = new StringBuilder();
				sb.append(ctx.getAuditIdentifier()).append(": ");
				sb.append("User:[").append(user).append("]: ");
				sb.append("Call:[").append(clazz).append(".").append(methodName).append("()]");
				
				log.info(sb.toString());				
			}
		}
	}
}

package com.ibm.melnenix.audit.provider;

import java.util.Set;

/**
 * A component AuditProvider is an AuditProvider that has the additional ability to associate itself
 * with a particular "component" or "feature" of the application, as specified by the component Id 
 * (an opaque string that should be based on the java package the provider wants served).  
 * The providers can be registered with a ComponentAuditProvider and will then be sent audit
 * context information based on the provider's source. 
 */
public abstract class ComponentAuditProvider implements AuditProvider {

	/**
	 * The ID (often times the package path) associated with this audit provider.
	 * This is the component or application feature that the audit provider is
	 * interested in handling.
	 */
	public abstract Set<String> getComponentIds();
}

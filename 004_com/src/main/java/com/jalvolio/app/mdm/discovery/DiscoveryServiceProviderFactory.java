package com.jalvolio.app.mdm.discovery;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the discovery service providers of the application. Providers are registered once at start
 * up; only those listed in the supplier.discoveryProviders system property are handed out.
 */
public class DiscoveryServiceProviderFactory {
	private static final Logger s_log = Logger.getLogger(DiscoveryServiceProviderFactory.class.getName());

	/**
	 * The single instance is built when the class loads, and every registration goes into it.
	 */
	private static final DiscoveryServiceProviderFactory s_instance = new DiscoveryServiceProviderFactory();

	private final List<DiscoveryServiceProvider> _providers = new ArrayList<DiscoveryServiceProvider>();

	private DiscoveryServiceProviderFactory() {
	}

	public static DiscoveryServiceProviderFactory getInstance() {
		return s_instance;
	}

	/**
	 * Registers a provider; a provider registered earlier under the same name is replaced.
	 */
	public synchronized void registerProvider(DiscoveryServiceProvider provider) {
		// Names are compared exactly. Replacing in place keeps the first registration's position
		// in the order getProviders returns.
		for (int i = 0; i < _providers.size(); i++) {
			if (_providers.get(i).getName().equals(provider.getName())) {
				_providers.set(i, provider);
				s_log.info("Replaced discovery service provider " + provider.getName());
				return;
			}
		}
		_providers.add(provider);
		s_log.info("Registered discovery service provider " + provider.getName());
	}

	/**
	 * The registered providers named in the supplier.discoveryProviders system property, in
	 * registration order. Whether a provider is enabled in the properties is left to the callers.
	 */
	public synchronized List<DiscoveryServiceProvider> getProviders() {
		// A new list is built on each call, so callers can change it without touching the
		// registry; the property check also runs on each call.
		List<DiscoveryServiceProvider> providers = new ArrayList<DiscoveryServiceProvider>();
		for (DiscoveryServiceProvider provider : _providers) {
			if (GatewayProperties.isDiscoveryProvider(provider.getName())) {
				providers.add(provider);
			}
		}
		return providers;
	}
}

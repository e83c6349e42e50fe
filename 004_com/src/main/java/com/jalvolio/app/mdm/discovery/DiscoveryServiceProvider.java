package com.jalvolio.app.mdm.discovery;

import com.jalvolio.model.mdm.Supplier;

/**
 * A supplier discovery service (D&B, Equifax, ...). Its name is also the name of the data source
 * its suppliers belong to.
 */
public interface DiscoveryServiceProvider {

	/**
	 * The provider name, matching its data source name and the name listed in the
	 * supplier.discoveryProviders system property.
	 */
	String getName();

	/**
	 * A new form to enter the search criteria of this provider.
	 */
	DiscoverySearchForm createSearchForm();

	/**
	 * Fills in the supplier with the data the provider holds for it.
	 */
	void enrich(Supplier supplier) throws DiscoveryException;
}

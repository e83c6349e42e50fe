package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoverySearchForm;
import com.jalvolio.app.mdm.discovery.DiscoveryServiceProvider;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;

import java.util.ArrayList;

/**
 * Supplier discovery through Equifax: its search form, and the supplier filled in from the company
 * of the same company name.
 */
public class EquifaxServiceProvider implements DiscoveryServiceProvider {

	/**
	 * The provider's name, which is also the name of its data source.
	 */
	public static final String NAME = "Equifax";

	public String getName() {
		return NAME;
	}

	public DiscoverySearchForm createSearchForm() {
		// The data source is looked up each time a form is created.
		return new EquifaxSearchForm(DataSource.findByName(NAME));
	}

	/**
	 * Fills in the web site, stock symbol and number of employees the supplier lacks from the first
	 * Equifax company found by its company name; a supplier without one, or one Equifax does not
	 * know, stays as it is.
	 */
	public void enrich(Supplier supplier) throws DiscoveryException {
		if (supplier.getCompanyName() == null) {
			return;
		}
		ObjectList<Supplier> found;
		try {
			// Searches by company name alone: every other criterion is null or false, and the
			// industry list is empty. execute calls isEmpty on that list, so it cannot be null.
			found = Search.execute(DataSource.findByName(NAME), GatewayProperties.getEquifaxDiscoveryUsername(),
					GatewayProperties.getEquifaxDiscoveryPassword(), GatewayProperties.getEquifaxDiscoveryURL(),
					supplier.getCompanyName(), null, null, null, null, false, false, null,
					null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
					null, null, null, null, false, false, new ArrayList<String>());
		}
		catch (DiscoveryException e) {
			// as the search form reads it: no company of that name
			if (e.getMessage() != null && e.getMessage().toLowerCase().indexOf("no_records_found") != -1) {
				return;
			}
			// Any other failure, including an unreachable service, reaches the caller unchanged.
			throw e;
		}
		if (found.isEmpty()) {
			return;
		}
		// The first company found by name is taken as the match. The company name is kept, since
		// it was the search key.
		Supplier company = found.get(0);
		if (supplier.getWebsite() == null) {
			supplier.setWebsite(company.getWebsite());
		}
		if (supplier.getStockSymbol() == null) {
			supplier.setStockSymbol(company.getStockSymbol());
		}
		if (supplier.getNumEmployees() == null) {
			supplier.setNumEmployees(company.getNumEmployees());
		}
	}
}

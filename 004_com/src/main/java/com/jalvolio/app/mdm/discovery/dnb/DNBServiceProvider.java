package com.jalvolio.app.mdm.discovery.dnb;

import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoverySearchForm;
import com.jalvolio.app.mdm.discovery.DiscoveryServiceProvider;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplier discovery through D&B: its search form, and the supplier filled in from the company of
 * the same D-U-N-S number.
 */
public class DNBServiceProvider implements DiscoveryServiceProvider {

	/**
	 * The provider's name, which is also the name of its data source.
	 */
	public static final String NAME = "D&B";

	public String getName() {
		return NAME;
	}

	public DiscoverySearchForm createSearchForm() {
		return new DNBSearchForm();
	}

	/**
	 * Fills in the company name, web site and stock symbol the supplier lacks from the D&B company
	 * with its D-U-N-S number; a supplier without one, or one D&B does not know, stays as it is.
	 */
	public void enrich(Supplier supplier) throws DiscoveryException {
		if (supplier.getDunsNumber() == null) {
			return;
		}
		ObjectList<Supplier> found;
		try {
			// Asks for at most one record, starting at the first company found.
			found = DNBSearchForm.search(new JSONObject().put("dunsNumber", supplier.getDunsNumber()), 1);
		}
		catch (JSONException e) {
			throw new DiscoveryException(e);
		}
		if (found.isEmpty()) {
			return;
		}
		// The first company is taken as the match. The supplier's D-U-N-S number and data source
		// are left as they are.
		Supplier company = found.get(0);
		if (supplier.getCompanyName() == null) {
			supplier.setCompanyName(company.getCompanyName());
		}
		if (supplier.getWebsite() == null) {
			supplier.setWebsite(company.getWebsite());
		}
		if (supplier.getStockSymbol() == null) {
			supplier.setStockSymbol(company.getStockSymbol());
		}
	}
}

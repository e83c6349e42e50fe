package com.jalvolio.app.mdm.discovery.dnb;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoverySearchForm;
import com.jalvolio.app.mdm.discovery.WebServiceParameter;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.util.StringUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * D&B discovery form: the company name, D-U-N-S number, keywords, city and country code of the
 * companies sought. The search posts them to the company search of the D&B service named in the
 * properties and lists the companies found as unsaved suppliers of the D&B data source.
 */
@SuppressWarnings("serial")
class DNBSearchForm extends DiscoverySearchForm {

	/**
	 * Companies listed at most, from the first one found.
	 */
	private static final int MAX_RECORDS = 100;

	DNBSearchForm() {
		addGroup(MessageVSM.GENERAL_SEARCH);
		addPrompt(DNBSearch.COMPANY_NAME);
		addPrompt(DNBSearch.DUNS_NUMBER);
		addPrompt(DNBSearch.KEYWORDS);
		addPrompt(DNBSearch.CITY);
		addPrompt(DNBSearch.COUNTRY_CODE);
		setMode(FormMode.EDIT);
	}

	@Override
	public ObjectList<Supplier> search() throws DiscoveryException {
		// Only prompts whose value is not null become members. A form left blank sends an empty
		// object.
		JSONObject criteria = new JSONObject();
		try {
			put(criteria, "companyName", DNBSearch.COMPANY_NAME);
			put(criteria, "dunsNumber", DNBSearch.DUNS_NUMBER);
			put(criteria, "keywords", DNBSearch.KEYWORDS);
			put(criteria, "city", DNBSearch.CITY);
			put(criteria, "countryCode", DNBSearch.COUNTRY_CODE);
		}
		catch (JSONException e) {
			throw new DiscoveryException(e);
		}
		return search(criteria, MAX_RECORDS);
	}

	private void put(JSONObject criteria, String name, WebServiceParameter parameter) throws JSONException {
		String value = getString(parameter);
		if (value != null) {
			criteria.put(name, value);
		}
	}

	/**
	 * The companies matching the criteria, as unsaved suppliers of the D&B data source.
	 *
	 * @throws DiscoveryException when the service is not configured, cannot be reached or refuses
	 */
	static ObjectList<Supplier> search(JSONObject criteria, int maxRecords) throws DiscoveryException {
		String url = GatewayProperties.getDNBDiscoveryURL();
		// The URL is read for each search. Without one, the search stops before any request is
		// made.
		if (StringUtil.isEmptyString(url)) {
			throw new DiscoveryException(MessageVSM.DNB_NOT_CONFIGURED);
		}
		// The trailing slash lets the endpoint be appended: a base ending in /api becomes
		// /api/search.
		if (!url.endsWith("/")) {
			url += "/";
		}
		DNBClient client = new DNBClient(GatewayProperties.getDNBDiscoveryKey(), GatewayProperties.getDNBDiscoveryUsername(),
				GatewayProperties.getDNBDiscoveryPassword());
		String response = client.sendRequest(url + "search", criteria.toString(), 0, maxRecords);
		ObjectList<Supplier> suppliers = new DefaultObjectList<Supplier>();
		try {
			JSONElement results = new JSONDocument(response).getElement("searchResults");
			// A response without searchResults, or with a searchResults that is not an object,
			// gives an empty list rather than an error.
			if (results == null) {
				return suppliers;
			}
			// Looked up once per search by the provider's name. Every supplier found shares it.
			DataSource dnb = DataSource.findByName("D&B");
			// A single company given as a plain object is read like a one-entry array.
			for (JSONElement company : results.getElements("company")) {
				Supplier supplier = Supplier.DEFINITION.newInstance();
				supplier.setDataSource(dnb);
				// The D-U-N-S number serves both as the supplier's id in the D&B data source and
				// as its D-U-N-S number.
				supplier.setDataSourceAppId(company.getString("dunsNumber"));
				supplier.setDunsNumber(company.getString("dunsNumber"));
				supplier.setCompanyName(company.getString("companyName"));
				supplier.setWebsite(company.getString("website"));
				supplier.setStockSymbol(company.getString("stockSymbol"));
				suppliers.add(supplier);
			}
		}
		catch (ParseException e) {
			throw new DiscoveryException(e);
		}
		return suppliers;
	}
}

/*
 * Holds the shared search parameters for the Equifax search form and sends one supplier search to
 * the Equifax service. Each parameter constant is created once, and the static block then adds
 * option lists for sales, employee counts and postal radius, each starting with a null entry for
 * no bound. execute turns the criteria it is given into a JSON body, posts it with the credentials
 * as headers, and maps each company in the answer to an unsaved Supplier, with a legal address and
 * a main phone number when the answer has them. Any exception on the way, from connecting to
 * reading the answer, reaches the caller as a DiscoveryException.
 */
package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.WebServiceParameter;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The parameters of an Equifax supplier search, as shared constants, and the search itself. Option
 * lists are filled once, when the class loads. Parameters built with a class carry a typed value
 * (an Integer, a Boolean or one of the enums of this package) rather than free text.
 */
public class Search {
	/**
	 * Used only to log the URL and criteria of each search; the user name and password go in
	 * headers and are not part of that log line.
	 */
	private static final Logger s_log = Logger.getLogger(Search.class.getName());

	/**
	 * Built with the one-argument constructor, so these are optional free-text String parameters
	 * with no options.
	 */
	public static final WebServiceParameter COMPANY_NAME = new WebServiceParameter(MessageVSM.COMPANY_NAME);
	public static final WebServiceParameter KEYWORDS = new WebServiceParameter(MessageVSM.KEYWORDS);
	public static final WebServiceParameter RELATIONSHIP_ID = new WebServiceParameter(MessageVSM.RELATIONSHIP_ID);
	public static final WebServiceParameter PHONE_NUMBER = new WebServiceParameter(MessageVSM.PHONE_NUMBE);

	/**
	 * Each typed parameter's value reaches execute as the matching argument type, and enums go to
	 * the service by constant name.
	 */
	public static final WebServiceParameter SEARCH_SCOPE = new WebServiceParameter(MessageVSM.SEARCH_SCOPE, SearchScope.class, false);
	public static final WebServiceParameter PARENT_RECORDS_ONLY = new WebServiceParameter(MessageVSM.PARENT_RECORDS_ONLY, Boolean.class, false);
	public static final WebServiceParameter INCLUDE_OUT_OF_BUSINESS = new WebServiceParameter(MessageVSM.INCLUDE_OUT_OF_BUSINESS, Boolean.class, false);
	public static final WebServiceParameter LINKAGE_TYPE = new WebServiceParameter(MessageVSM.LINKAGE_TYPE, LinkageType.class, false);

	/**
	 * The street number bounds have no option list, so they are entered as free Integer values.
	 */
	public static final WebServiceParameter STREET_NUM_MIN = new WebServiceParameter(MessageVSM.STREET_NUM_MIN, Integer.class, false);
	public static final WebServiceParameter STREET_NUM_MAX = new WebServiceParameter(MessageVSM.STREET_NUM_MAX, Integer.class, false);
	public static final WebServiceParameter STREET_NAME = new WebServiceParameter(MessageVSM.STREET_NAME);
	public static final WebServiceParameter CITY = new WebServiceParameter(Message.CITY);
	public static final WebServiceParameter POSTAL_CODE = new WebServiceParameter(Message.POSTAL_CODE);
	/**
	 * The state is chosen from the states of the selected country, so its value is a State.
	 */
	public static final WebServiceParameter US_STATE_SHORT = new WebServiceParameter(MessageVSM.US_STATE_SHORT, State.class, false);
	/**
	 * Miles around the postal code; null means any distance.
	 */
	public static final WebServiceParameter POSTAL_RADIUS = new WebServiceParameter(MessageVSM.POSTAL_RADIUS, Integer.class, false);

	/**
	 * The year bounds also have no option list; they stay null, and are left out of the request,
	 * unless the user enters a year.
	 */
	public static final WebServiceParameter ESTABLISHED_YEAR_MIN = new WebServiceParameter(MessageVSM.ESTABLISHED_AFTER, Integer.class, false);
	public static final WebServiceParameter ESTABLISHED_YEAR_MAX = new WebServiceParameter(MessageVSM.ESTABLISHED_BEFORE, Integer.class, false);

	public static final WebServiceParameter ANNUAL_SALES_MIN = new WebServiceParameter(MessageVSM.REVENUES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter ANNUAL_SALES_MAX = new WebServiceParameter(MessageVSM.REVENUES_LESS_THAN, Integer.class, false);

	public static final WebServiceParameter EMPLOYEE_NUM_MIN = new WebServiceParameter(MessageVSM.EMPLOYEES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter EMPLOYEE_NUM_MAX = new WebServiceParameter(MessageVSM.EMPLOYEES_LESS_THAN, Integer.class, false);

	public static final WebServiceParameter STOCK_SYMBOL = new WebServiceParameter(MessageVSM.STOCK_SYMBOL);

	public static final WebServiceParameter OWNERSHIP_GENDER = new WebServiceParameter(MessageVSM.OWNERSHIP_GENDER, OwnershipGender.class, false);
	public static final WebServiceParameter OWNERSHIP_ETHNICITY = new WebServiceParameter(MessageVSM.OWNERSHIP_ETHNICITY, OwnershipEthnicity.class, false);
	/**
	 * The label is the ownership category message with the category message passed in as its
	 * argument.
	 */
	public static final WebServiceParameter OWNERSHIP_CATEGORY = new WebServiceParameter(MessageVSM.OWNERSHIP_CATEGORY.args(MessageVSM.CATEGORY), OwnershipCategory.class, false);
	public static final WebServiceParameter OWNERSHIP_CATEGORY_LEVEL = new WebServiceParameter(MessageVSM.OWNERSHIP_CATEGORY_LEVEL, OwnershipCategoryLevel.class, false);

	public static final WebServiceParameter PRIMARY_INDUSTRY_CODE_ONLY = new WebServiceParameter(MessageVSM.PRIMARY_INDUSTRY_CODE_ONLY, Boolean.class, false);
	public static final WebServiceParameter MANUFACTURING_INDUSTRY_GROUP_ONLY = new WebServiceParameter(MessageVSM.MANUFACTURING_INDUSTRY_GROUP_ONLY, Boolean.class, false);

	static {
		// Same ranges as the D&B search: sales in millions of dollars, employee counts as plain
		// counts, and null as the "no bound" entry of each list.
		DecimalFormat format = new DecimalFormat("#,##0");

		// The null option goes in first, so it heads each list and stands for no minimum or no
		// maximum.
		ANNUAL_SALES_MIN.addOption(null, MessageVSM.NO_MINIMUM);
		ANNUAL_SALES_MAX.addOption(null, MessageVSM.NO_MAXIMUM);
		// The loop runs ten times, for 1,000,000 up to 10,000,000. For 3,000,000 the option value
		// is 3 and the label is "$3,000,000", so the value sent is in millions while the label
		// shows whole dollars.
		for (int dollars = 1000000; dollars <= 10000000; dollars += 1000000) {
			ANNUAL_SALES_MIN.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
			ANNUAL_SALES_MAX.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
		}

		// Ten counts plus the leading any-size entry give each employee list eleven options; the
		// value and the label show the same number, for example 5000 and "5,000".
		int[] employees = new int[] {1, 10, 50, 100, 500, 1000, 5000, 10000, 50000, 100000};
		EMPLOYEE_NUM_MIN.addOption(null, MessageVSM.ANY_SIZE);
		EMPLOYEE_NUM_MAX.addOption(null, MessageVSM.ANY_SIZE);
		for (int count : employees) {
			EMPLOYEE_NUM_MIN.addOption(count, new Message(format.format(count)));
			EMPLOYEE_NUM_MAX.addOption(count, new Message(format.format(count)));
		}

		// The values are plain Integer miles, 5 to 100, matching the Integer type of
		// POSTAL_RADIUS; with the any-distance entry the list has six options.
		POSTAL_RADIUS.addOption(null, MessageVSM.ANY_DISTANCE);
		int[] miles = new int[] {5, 10, 25, 50, 100};
		for (int m : miles) {
			POSTAL_RADIUS.addOption(m, MessageVSM.NUM_MILES.args(m));
		}
	}

	// prevent instantiation
	private Search() {}

	/**
	 * Runs a supplier search against the Equifax service at the given URL and returns the companies
	 * found as unsaved suppliers of the given data source.
	 * <p>
	 * The criteria that are set go as one JSON object in the body of a POST to the URL (members named
	 * as the parameters, enums by name, the state by its short name, flags only when set), the user
	 * name and password in the request headers username and password. The service answers
	 * {"companies":[...]}, each company with its id and companyName and, where known, address, city,
	 * postalCode, country, phoneNumber, website, stockSymbol and numEmployees; or {"error":"..."}.
	 *
	 * @throws DiscoveryException carrying the service's error message, or when it cannot be reached
	 *         or its answer cannot be read
	 */
	public static ObjectList<Supplier> execute(DataSource dataSource, String username, String password, String url,
			String companyName, String keywords, String relationshipId, String phoneNumber,
			SearchScope searchScope,
			boolean parentRecordsOnly, boolean includeOutOfBusiness, LinkageType linkageType,
			String countryCode, Integer streetNumMin, Integer streetNumMax, String streetName, String city, String postalCode, State state, Integer postalRadius,
			Integer establishedYearMin, Integer establishedYearMax,
			Integer annualSalesMin, Integer annualSalesMax,
			Integer employeeNumMin, Integer employeeNumMax,
			String stockSymbol,
			OwnershipGender ownershipGender, OwnershipEthnicity ownershipEthnicity, OwnershipCategory ownershipCategory, OwnershipCategoryLevel ownershipCategoryLevel,
			boolean primaryIndustryCodeOnly,
			boolean manufacturingIndustryGroupOnly,
			List<String> industryCodes) throws DiscoveryException {
		// Declared outside the try so that the finally block can disconnect it on every path,
		// including failures.
		HttpURLConnection con = null;
		try {
			JSONObject criteria = new JSONObject();
			// putOpt leaves out any member whose value is null, so unset criteria are not sent,
			// and false flags are mapped to null so only true flags appear. industryCodes must be
			// a list, possibly empty; an empty one is left out.
			criteria.putOpt("companyName", companyName).putOpt("keywords", keywords).putOpt("relationshipId", relationshipId)
				.putOpt("phoneNumber", phoneNumber).putOpt("searchScope", name(searchScope))
				.putOpt("parentRecordsOnly", parentRecordsOnly ? Boolean.TRUE : null)
				.putOpt("includeOutOfBusiness", includeOutOfBusiness ? Boolean.TRUE : null)
				.putOpt("linkageType", name(linkageType)).putOpt("countryCode", countryCode)
				.putOpt("streetNumMin", streetNumMin).putOpt("streetNumMax", streetNumMax).putOpt("streetName", streetName)
				.putOpt("city", city).putOpt("postalCode", postalCode).putOpt("state", state == null ? null : state.getShortName())
				.putOpt("postalRadius", postalRadius).putOpt("establishedYearMin", establishedYearMin)
				.putOpt("establishedYearMax", establishedYearMax).putOpt("annualSalesMin", annualSalesMin)
				.putOpt("annualSalesMax", annualSalesMax).putOpt("employeeNumMin", employeeNumMin)
				.putOpt("employeeNumMax", employeeNumMax).putOpt("stockSymbol", stockSymbol)
				.putOpt("ownershipGender", name(ownershipGender))
				.putOpt("ownershipEthnicity", name(ownershipEthnicity))
				.putOpt("ownershipCategory", name(ownershipCategory))
				.putOpt("ownershipCategoryLevel", name(ownershipCategoryLevel))
				.putOpt("primaryIndustryCodeOnly", primaryIndustryCodeOnly ? Boolean.TRUE : null)
				.putOpt("manufacturingIndustryGroupOnly", manufacturingIndustryGroupOnly ? Boolean.TRUE : null)
				.putOpt("industryCodes", industryCodes.isEmpty() ? null : new JSONArray(industryCodes));
			s_log.debug("Equifax search at " + url + ": " + criteria);

			con = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 60 seconds to open the connection.
			con.setConnectTimeout(60000);
			con.setRequestMethod("POST");
			// Required before getOutputStream can be used to send the JSON body.
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Accept", "application/json");
			con.setRequestProperty("username", username);
			con.setRequestProperty("password", password);
			OutputStream out = con.getOutputStream();
			// The body is written as UTF-8 bytes to match the JSON content type; closing the
			// stream finishes the body.
			out.write(criteria.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws an IOException from getInputStream for status codes of 400
			// and up, so those answers are read from the error stream instead.
			boolean failed = con.getResponseCode() >= 400;
			// An answer that is not a JSON object throws a JSONException here, which the generic
			// catch below wraps.
			JSONObject answer = new JSONObject(new JSONTokener(failed ? con.getErrorStream() : con.getInputStream()));
			if (failed || answer.has("error")) {
				// The service's error text is used when present; otherwise, for example, a 503
				// with no error member gives "HTTP 503". EquifaxServiceProvider.enrich treats a
				// message containing no_records_found as no match.
				throw new DiscoveryException(new Message(answer.optString("error", "HTTP " + con.getResponseCode())));
			}

			ObjectList<Supplier> suppliers = new DefaultObjectList<Supplier>();
			// A successful answer without a companies array throws a JSONException, which is
			// reported as a DiscoveryException.
			JSONArray companies = answer.getJSONArray("companies");
			for (int i = 0; i < companies.length(); i++) {
				JSONObject company = companies.getJSONObject(i);
				Supplier supplier = Supplier.DEFINITION.newInstance();
				supplier.setDataSource(dataSource);
				// get(...).toString() accepts the id whether it is a JSON number or text.
				supplier.setDataSourceAppId(company.get("id").toString());
				supplier.setCompanyName(company.getString("companyName"));
				// The null default makes missing members null on the supplier rather than empty
				// text.
				supplier.setWebsite(company.optString("website", null));
				supplier.setStockSymbol(company.optString("stockSymbol", null));
				// getInt also accepts a number given as text; a value that is not a number fails
				// the whole search.
				supplier.setNumEmployees(company.has("numEmployees") ? Integer.valueOf(company.getInt("numEmployees")) : null);
				// An address is built only when at least one of these four members is present, and
				// its missing parts stay null.
				if (company.has("address") || company.has("city") || company.has("postalCode") || company.has("country")) {
					Address address = Address.DEFINITION.newInstance();
					address.setSupplier(supplier);
					address.setType("legal");
					address.setStreet1(company.optString("address", null));
					address.setCity(company.optString("city", null));
					address.setPostalCode(company.optString("postalCode", null));
					address.setCountry(Country.getCountry(company.optString("country", null)));
					supplier.setLegalAddress(address);
				}
				// The phone number is attached as the supplier's primary number with type main.
				if (company.has("phoneNumber")) {
					SupplierPhoneNumber phone = SupplierPhoneNumber.DEFINITION.newInstance();
					phone.setSupplier(supplier);
					phone.setType("main");
					phone.setNumber(company.getString("phoneNumber"));
					supplier.setPrimaryPhoneNumber(phone);
				}
				suppliers.add(supplier);
			}
			return suppliers;
		}
		catch (DiscoveryException e) {
			// Rethrown as it is, so the service's own message is not wrapped again by the catch
			// below.
			throw e;
		}
		catch (Exception e) {
			// Wraps everything else, such as a bad URL, I/O failures and JSON errors.
			throw new DiscoveryException(e);
		}
		finally {
			// Disconnects after success, after the service's error and after any exception.
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Uses name() rather than toString(), because the enums of this package return their label
	 * text from toString().
	 */
	private static String name(Enum<?> value) {
		return value == null ? null : value.name();
	}
}

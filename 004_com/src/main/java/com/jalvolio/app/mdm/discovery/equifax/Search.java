package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.WebServiceParameter;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The parameters of an Equifax supplier search, as shared constants, and the search itself. Option
 * lists are filled once, when the class loads. Parameters built with a class carry a typed value
 * (an Integer, a Boolean or one of the enums of this package) rather than free text.
 */
public class Search {
	private static final Logger s_log = Logger.getLogger(Search.class.getName());

	public static final WebServiceParameter COMPANY_NAME = new WebServiceParameter(MessageVSM.COMPANY_NAME);
	public static final WebServiceParameter KEYWORDS = new WebServiceParameter(MessageVSM.KEYWORDS);
	public static final WebServiceParameter RELATIONSHIP_ID = new WebServiceParameter(MessageVSM.RELATIONSHIP_ID);
	public static final WebServiceParameter PHONE_NUMBER = new WebServiceParameter(MessageVSM.PHONE_NUMBE);

	public static final WebServiceParameter SEARCH_SCOPE = new WebServiceParameter(MessageVSM.SEARCH_SCOPE, SearchScope.class, false);
	public static final WebServiceParameter PARENT_RECORDS_ONLY = new WebServiceParameter(MessageVSM.PARENT_RECORDS_ONLY, Boolean.class, false);
	public static final WebServiceParameter INCLUDE_OUT_OF_BUSINESS = new WebServiceParameter(MessageVSM.INCLUDE_OUT_OF_BUSINESS, Boolean.class, false);
	public static final WebServiceParameter LINKAGE_TYPE = new WebServiceParameter(MessageVSM.LINKAGE_TYPE, LinkageType.class, false);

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

	public static final WebServiceParameter ESTABLISHED_YEAR_MIN = new WebServiceParameter(MessageVSM.ESTABLISHED_AFTER, Integer.class, false);
	public static final WebServiceParameter ESTABLISHED_YEAR_MAX = new WebServiceParameter(MessageVSM.ESTABLISHED_BEFORE, Integer.class, false);

	public static final WebServiceParameter ANNUAL_SALES_MIN = new WebServiceParameter(MessageVSM.REVENUES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter ANNUAL_SALES_MAX = new WebServiceParameter(MessageVSM.REVENUES_LESS_THAN, Integer.class, false);

	public static final WebServiceParameter EMPLOYEE_NUM_MIN = new WebServiceParameter(MessageVSM.EMPLOYEES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter EMPLOYEE_NUM_MAX = new WebServiceParameter(MessageVSM.EMPLOYEES_LESS_THAN, Integer.class, false);

	public static final WebServiceParameter STOCK_SYMBOL = new WebServiceParameter(MessageVSM.STOCK_SYMBOL);

	public static final WebServiceParameter OWNERSHIP_GENDER = new WebServiceParameter(MessageVSM.OWNERSHIP_GENDER, OwnershipGender.class, false);
	public static final WebServiceParameter OWNERSHIP_ETHNICITY = new WebServiceParameter(MessageVSM.OWNERSHIP_ETHNICITY, OwnershipEthnicity.class, false);
	public static final WebServiceParameter OWNERSHIP_CATEGORY = new WebServiceParameter(MessageVSM.OWNERSHIP_CATEGORY.args(MessageVSM.CATEGORY), OwnershipCategory.class, false);
	public static final WebServiceParameter OWNERSHIP_CATEGORY_LEVEL = new WebServiceParameter(MessageVSM.OWNERSHIP_CATEGORY_LEVEL, OwnershipCategoryLevel.class, false);

	public static final WebServiceParameter PRIMARY_INDUSTRY_CODE_ONLY = new WebServiceParameter(MessageVSM.PRIMARY_INDUSTRY_CODE_ONLY, Boolean.class, false);
	public static final WebServiceParameter MANUFACTURING_INDUSTRY_GROUP_ONLY = new WebServiceParameter(MessageVSM.MANUFACTURING_INDUSTRY_GROUP_ONLY, Boolean.class, false);

	static {
		// Same ranges as the D&B search: sales in millions of dollars, employee counts as plain
		// counts, and null as the "no bound" entry of each list.
		DecimalFormat format = new DecimalFormat("#,##0");

		ANNUAL_SALES_MIN.addOption(null, MessageVSM.NO_MINIMUM);
		ANNUAL_SALES_MAX.addOption(null, MessageVSM.NO_MAXIMUM);
		for (int dollars = 1000000; dollars <= 10000000; dollars += 1000000) {
			ANNUAL_SALES_MIN.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
			ANNUAL_SALES_MAX.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
		}

		int[] employees = new int[] {1, 10, 50, 100, 500, 1000, 5000, 10000, 50000, 100000};
		EMPLOYEE_NUM_MIN.addOption(null, MessageVSM.ANY_SIZE);
		EMPLOYEE_NUM_MAX.addOption(null, MessageVSM.ANY_SIZE);
		for (int count : employees) {
			EMPLOYEE_NUM_MIN.addOption(count, new Message(format.format(count)));
			EMPLOYEE_NUM_MAX.addOption(count, new Message(format.format(count)));
		}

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
	 * found as unsaved suppliers of the Equifax data source.
	 * <p>
	 * The Equifax request and response format is not part of this code base, so no request can be
	 * built: the search reports itself as not available.
	 *
	 * @throws DiscoveryException always, naming the search as not available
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
		s_log.warn("Equifax search requested at " + url + " for company name " + companyName + ", but the Equifax service client is not available");
		throw new DiscoveryException(Message.UNDER_CONSTRUCTION);
	}
}

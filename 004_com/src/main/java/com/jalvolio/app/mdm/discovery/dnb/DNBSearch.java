/*
 * Defines the shared search parameters for a D&B-labelled discovery search and fills in the fixed
 * choice lists that some of them offer. Each constant is a WebServiceParameter built from a
 * message key; some also pass a value class (an enum, Boolean or Integer) and a false flag. The
 * static block runs once when the class loads and adds options to the sales, employee-count and
 * ownership parameters. Because the constants are static and final, every form that uses them
 * shares the same option lists. The private constructor keeps the class a holder of constants
 * only.
 */
package com.jalvolio.app.mdm.discovery.dnb;

import com.jalvolio.app.mdm.discovery.WebServiceParameter;
import com.jalvolio.app.mdm.discovery.equifax.LinkageType;
import com.jalvolio.app.mdm.discovery.equifax.SearchScope;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

import java.text.DecimalFormat;

public class DNBSearch {
	public static final WebServiceParameter COMPANY_NAME = new WebServiceParameter(MessageVSM.COMPANY_NAME);
	public static final WebServiceParameter DUNS_NUMBER = new WebServiceParameter(MessageVSM.DNB_DUNS_NUMBER);
	public static final WebServiceParameter KEYWORDS = new WebServiceParameter(MessageVSM.KEYWORDS);
	public static final WebServiceParameter RELATIONSHIP_ID = new WebServiceParameter(MessageVSM.RELATIONSHIP_ID);
	public static final WebServiceParameter PHONE_NUMBER = new WebServiceParameter(MessageVSM.PHONE_NUMBE);
	
	/**
	 * These parameters name the Java type of their value, such as an enum or Boolean; the Boolean
	 * ones get true, false and null options in the static block.
	 */
	public static final WebServiceParameter SEARCH_SCOPE = new WebServiceParameter(MessageVSM.SEARCH_SCOPE, SearchScope.class, false);
	public static final WebServiceParameter PARENT_RECORDS_ONLY = new WebServiceParameter(MessageVSM.PARENT_RECORDS_ONLY, Boolean.class, false);
	public static final WebServiceParameter INCLUDE_OUT_OF_BUSINESS = new WebServiceParameter(MessageVSM.INCLUDE_OUT_OF_BUSINESS, Boolean.class, false);
	public static final WebServiceParameter LINKAGE_TYPE = new WebServiceParameter(MessageVSM.LINKAGE_TYPE, LinkageType.class, false);
	
	public static final WebServiceParameter COUNTRY_CODE = new WebServiceParameter(MessageVSM.COUNTRY_CODE);
	public static final WebServiceParameter STREET_NUM_MIN = new WebServiceParameter(MessageVSM.STREET_NUM_MIN, Integer.class, false);
	public static final WebServiceParameter STREET_NUM_MAX = new WebServiceParameter(MessageVSM.STREET_NUM_MAX, Integer.class, false);
	public static final WebServiceParameter STREET_NAME = new WebServiceParameter(MessageVSM.STREET_NAME);
	public static final WebServiceParameter CITY = new WebServiceParameter(Message.CITY);
	public static final WebServiceParameter POSTAL_CODE = new WebServiceParameter(Message.POSTAL_CODE);
	public static final WebServiceParameter US_STATE_SHORT = new WebServiceParameter(MessageVSM.US_STATE_SHORT);
	/**
	 * Typed by the PostalRadius enum rather than by a free number.
	 */
	public static final WebServiceParameter POSTAL_RADIUS = new WebServiceParameter(MessageVSM.POSTAL_RADIUS, PostalRadius.class, false);
	
	public static final WebServiceParameter ESTABLISHED_YEAR_MIN = new WebServiceParameter(MessageVSM.ESTABLISHED_AFTER, Integer.class, false);
	public static final WebServiceParameter ESTABLISHED_YEAR_MAX = new WebServiceParameter(MessageVSM.ESTABLISHED_BEFORE, Integer.class, false);
	
	/**
	 * The options added below store whole millions of dollars, not dollars, so a selected value of
	 * 3 means three million.
	 */
	public static final WebServiceParameter ANNUAL_SALES_MIN = new WebServiceParameter(MessageVSM.REVENUES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter ANNUAL_SALES_MAX = new WebServiceParameter(MessageVSM.REVENUES_LESS_THAN, Integer.class, false);
	
	/**
	 * Bounds on head count, offered as fixed thresholds from 1 to 100,000.
	 */
	public static final WebServiceParameter EMPLOYEE_NUM_MIN = new WebServiceParameter(MessageVSM.EMPLOYEES_GREATER_THAN, Integer.class, false);
	public static final WebServiceParameter EMPLOYEE_NUM_MAX = new WebServiceParameter(MessageVSM.EMPLOYEES_LESS_THAN, Integer.class, false);

	public static final WebServiceParameter STOCK_SYMBOL = new WebServiceParameter(MessageVSM.STOCK_SYMBOL);
	
	public static final WebServiceParameter WOMEN_OWNED = new WebServiceParameter(MessageVSM.WOMEN_OWNED, Boolean.class, false);
	public static final WebServiceParameter OWNERSHIP_ETHNICITY = new WebServiceParameter(MessageVSM.OWNERSHIP_ETHNICITY, OwnershipEthnicity.class, false);
	public static final WebServiceParameter MINORITY_OWNED = new WebServiceParameter(MessageVSM.MINORITY_OWNED, Boolean.class, false);

	public static final WebServiceParameter INDUSTRY_CODES = new WebServiceParameter(MessageVSM.INDUSTRY_CODES);
	
	static {
		// The pattern groups thousands and drops decimals, using the default locale's separator,
		// so 50000 is shown as 50,000 under US English.
		DecimalFormat format = new DecimalFormat("#,##0");
		
		// The null option comes first and is the choice for leaving the lower bound unset.
		ANNUAL_SALES_MIN.addOption(null, MessageVSM.NO_MINIMUM);
		// Ten options: dollars runs from 1,000,000 to 10,000,000 in steps of 1,000,000, and the
		// stored value is dollars / 1,000,000, so the option labelled $4,000,000 carries the
		// Integer 4.
		for (int dollars = 1000000; dollars <= 10000000; dollars += 1000000) {
			ANNUAL_SALES_MIN.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
		}

		ANNUAL_SALES_MAX.addOption(null, MessageVSM.NO_MAXIMUM);
		// Same ten values as the minimum list; nothing here stops a chosen minimum from exceeding
		// the maximum.
		for (int dollars = 1000000; dollars <= 10000000; dollars += 1000000) {
			ANNUAL_SALES_MAX.addOption(dollars / 1000000, new Message("$" + format.format(dollars)));
		}
		
		// Eleven options: null for any size, then fixed thresholds whose stored value is the plain
		// head count and whose label is the formatted number, such as 10000 labelled 10,000.
		EMPLOYEE_NUM_MIN.addOption(null, MessageVSM.ANY_SIZE);
		EMPLOYEE_NUM_MIN.addOption(1, new Message(format.format(1)));
		EMPLOYEE_NUM_MIN.addOption(10, new Message(format.format(10)));
		EMPLOYEE_NUM_MIN.addOption(50, new Message(format.format(50)));
		EMPLOYEE_NUM_MIN.addOption(100, new Message(format.format(100)));
		EMPLOYEE_NUM_MIN.addOption(500, new Message(format.format(500)));
		EMPLOYEE_NUM_MIN.addOption(1000, new Message(format.format(1000)));
		EMPLOYEE_NUM_MIN.addOption(5000, new Message(format.format(5000)));
		EMPLOYEE_NUM_MIN.addOption(10000, new Message(format.format(10000)));
		EMPLOYEE_NUM_MIN.addOption(50000, new Message(format.format(50000)));
		EMPLOYEE_NUM_MIN.addOption(100000, new Message(format.format(100000)));

		// Mirrors the minimum list value for value, so both ends of a range come from the same
		// steps.
		EMPLOYEE_NUM_MAX.addOption(null, MessageVSM.ANY_SIZE);
		EMPLOYEE_NUM_MAX.addOption(1, new Message(format.format(1)));
		EMPLOYEE_NUM_MAX.addOption(10, new Message(format.format(10)));
		EMPLOYEE_NUM_MAX.addOption(50, new Message(format.format(50)));
		EMPLOYEE_NUM_MAX.addOption(100, new Message(format.format(100)));
		EMPLOYEE_NUM_MAX.addOption(500, new Message(format.format(500)));
		EMPLOYEE_NUM_MAX.addOption(1000, new Message(format.format(1000)));
		EMPLOYEE_NUM_MAX.addOption(5000, new Message(format.format(5000)));
		EMPLOYEE_NUM_MAX.addOption(10000, new Message(format.format(10000)));
		EMPLOYEE_NUM_MAX.addOption(50000, new Message(format.format(50000)));
		EMPLOYEE_NUM_MAX.addOption(100000, new Message(format.format(100000)));
		
		// A three-way choice: null lets either answer match, while false and true select that
		// answer.
		MINORITY_OWNED.addOption(null, Message.ANY);
		MINORITY_OWNED.addOption(false, Message.FALSE);
		MINORITY_OWNED.addOption(true, Message.TRUE);

		WOMEN_OWNED.addOption(null, Message.ANY);
		WOMEN_OWNED.addOption(false, Message.FALSE);
		WOMEN_OWNED.addOption(true, Message.TRUE);
	}
	
	// prevent instantiation
	private DNBSearch() {}
}

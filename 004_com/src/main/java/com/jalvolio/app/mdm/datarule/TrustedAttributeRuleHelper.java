package com.jalvolio.app.mdm.datarule;

import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.TrustedAttributeRule;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.SortDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the trusted attribute rules: the attributes whose master values are taken from the records
 * of a given data source. The rules concern suppliers only.
 */
public class TrustedAttributeRuleHelper {

	/**
	 * The helper holds no state, so one shared instance serves every caller.
	 */
	private static final TrustedAttributeRuleHelper s_instance = new TrustedAttributeRuleHelper();

	private TrustedAttributeRuleHelper() {
	}

	public static TrustedAttributeRuleHelper getInstance() {
		return s_instance;
	}

	/**
	 * The names of the attributes the data source is trusted for, in name order; empty for objects
	 * other than suppliers and for a null data source. The rules are read on each call, so a
	 * changed rule applies at once.
	 *
	 * @param objectName the name of the business object, e.g. "Supplier"
	 * @param dataSource the data source of the source record
	 */
	public List<String> getTrustedAttribute(String objectName, DataSource dataSource) {
		List<String> attributeNames = new ArrayList<String>();
		// The object name is compared exactly, case included, with the supplier definition's name
		// as text, so "supplier" returns an empty list.
		if (dataSource == null || !Supplier.DEFINITION.getName().toString().equals(objectName)) {
			return attributeNames;
		}
		ObjectList<TrustedAttributeRule> rules = TrustedAttributeRule.select()
				.where(TrustedAttributeRule.TRUSTED_DATA_SOURCE.isEqualTo(dataSource))
				.orderBy(TrustedAttributeRule.ATTRIBUTE_NAME, SortDirection.ASCENDING)
				.execute();
		for (TrustedAttributeRule rule : rules) {
			String name = rule.getAttributeName();
			// Several rules may name the same attribute, so each name is listed once and null
			// names are skipped; the query's ordering keeps the list sorted.
			if (name != null && !attributeNames.contains(name)) {
				attributeNames.add(name);
			}
		}
		return attributeNames;
	}
}

package com.jalvolio.app.mdm.datarule;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.TrustedAttributeRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;

/**
 * The trusted attribute rules of a business object's attributes: for each attribute, the data
 * source whose records give the master value. The rule seeded for the SLM data source on the
 * "approved" attribute cannot be removed, as SLM decides whether a supplier is approved.
 */
@SuppressWarnings("serial")
public class TrustedAttributeRuleTable extends com.jalvolio.ui.table.BaseTable {

	/**
	 * Both values are compared exactly, case included, with the data source name and the attribute
	 * name of the rule being deleted.
	 */
	private static final String SLM = "SLM";
	private static final String APPROVED = "approved";

	/**
	 * @param bod the business object whose attribute rules are listed
	 */
	public TrustedAttributeRuleTable(BusinessObjectDefinition<? extends Persistent> bod) {
		super(TrustedAttributeRule.DEFINITION);
		addColumn(TrustedAttributeRule.ATTRIBUTE_NAME, true);
		addColumn(TrustedAttributeRule.TRUSTED_DATA_SOURCE, false);
		addColumn(TrustedAttributeRule.DATA_SOURCE, false);

		// Only rules naming an attribute of this business object are listed; rules for other
		// objects are left out.
		List<String> attributeNames = new ArrayList<String>();
		for (Attribute attribute : bod.getAttributes()) {
			attributeNames.add(attribute.getName());
		}
		ObjectQuery<TrustedAttributeRule> query = TrustedAttributeRule.select()
				.where(TrustedAttributeRule.ATTRIBUTE_NAME.isContainedIn(attributeNames))
				.orderBy(TrustedAttributeRule.ATTRIBUTE_NAME);
		query.setName(Message.ALL_OBJECTS.args(TrustedAttributeRule.DEFINITION.getPlural()));
		// Row level security goes on the query before the default query runs, so rows the user may
		// not see are never loaded.
		setRowLevelSecurity(query);
		executeDefaultQuery();
	}

	@Override
	protected void doDelete(Persistent object) throws ValidationException, PersistenceException {
		TrustedAttributeRule rule = (TrustedAttributeRule) object;
		DataSource trusted = rule.getTrustedDataSource();
		// A rule without a trusted data source, or naming another attribute, is deleted normally;
		// only the SLM "approved" pair is refused.
		if (trusted != null && SLM.equals(trusted.getName()) && APPROVED.equals(rule.getAttributeName())) {
			throw new ValidationException(MessageVSM.TRUSTEDATTRIBUTEAPPROVED_SLM_ERROR.args(SLM));
		}
		super.doDelete(object);
	}
}

package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;

/**
 * A user criteria's where on the state short name becomes a condition on the short name of the
 * contact's state.
 */
public class ApplicationUserCriteriaTest extends AbstractServiceTest {

	public void testStateShortNameWhereMatchesTheShortNameOfTheState() throws Exception {
		Criteria criteria = new Criteria();
		criteria.getWheres().add(new WhereMatchesString("stateShortName", "CA"));
		String query = new ApplicationUserCriteria(criteria).getQuery(false).getDescription();
		// Only the end is compared, so the part of the description before the WHERE can change
		// without breaking the test.
		assertTrue(query, query.endsWith("WHERE Contact.State Object.Short Name is equal to \"CA\""));
	}
}

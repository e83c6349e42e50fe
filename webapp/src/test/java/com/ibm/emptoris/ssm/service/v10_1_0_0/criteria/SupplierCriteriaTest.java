/*
 * Checks that SupplierCriteria turns a Criteria's wheres into a query description, and that it
 * refuses a bad where with an RMException. Each query is only built and described here, never run.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.jalvolio.exception.RMException;

/**
 * A criteria's wheres become conditions on the attributes the web service names map to; an unknown
 * name or a value of the wrong type is refused with the code's message.
 */
public class SupplierCriteriaTest extends AbstractServiceTest {

	public void testWheresBecomeAttributeConditions() throws Exception {
		Criteria criteria = new Criteria();
		// The two wheres come out joined by AND, in the order they were added and each in
		// parentheses: the long 42 prints bare, the string is quoted, and the names become the
		// attributes Id and Company Name.
		criteria.getWheres().add(new WhereMatchesNumber("internalId", 42L));
		criteria.getWheres().add(new WhereMatchesString("companyName", "Acme"));
		String query = new SupplierCriteria(criteria).getQuery(false).getDescription();
		assertTrue(query, query.endsWith("WHERE (Id is equal to 42) AND (Company Name is equal to \"Acme\")"));

		criteria = new Criteria();
		criteria.getWheres().add(new WhereMatchesString("noSuchField", "x"));
		try {
			// The RMException must come from getQuery itself, so fail is reached only if the query
			// builds.
			new SupplierCriteria(criteria).getQuery(false);
			fail("an unknown where name");
		} catch (RMException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("has no attribute noSuchField"));
		}

		criteria = new Criteria();
		// The name is known, but the value is a string where internalId takes a number, and this
		// gives a different message from the unknown name above.
		criteria.getWheres().add(new WhereMatchesString("internalId", "not a number"));
		try {
			new SupplierCriteria(criteria).getQuery(false);
			fail("a value of the wrong type");
		} catch (RMException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("could not be resolved"));
		}
	}
}

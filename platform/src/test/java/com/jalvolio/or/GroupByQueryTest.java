package com.jalvolio.or;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Country;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Group-by queries over the seeded countries.
 */
public class GroupByQueryTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // gives back the connection the queries took, as the end of a request does
        PersistenceService.closeInstance();
    }

    private static int countCountries(String forceCurrencyConversionTo) {
        // Groups by record state and country code with a COUNT over no attribute. Summing the
        // group counts gives the number of country rows.
        GroupByQuery query = new GroupByQuery(Country.DEFINITION,
                new ArrayList<Attribute>(Arrays.asList(Country.RECORD_STATE, Country.COUNTRY_CODE)),
                new ArrayList<GroupByAggregate>(Arrays.asList(new GroupByAggregate(null, AttributeOperator.COUNT))));
        // Null means no forced conversion.
        query.setForceCurrencyConversionTo(forceCurrencyConversionTo);
        int count = 0;
        for (GroupByResult result : query.execute()) {
            count += result.getCount();
        }
        return count;
    }

    /** Converting to the base currency a query with no currency aggregate counts each row once. */
    public void testForcedBaseCurrencyWithoutCurrencyAggregateCountsEachRowOnce() {
        int count = countCountries(null);
        assertTrue(count > 0);
        // Forcing conversion to the base currency must not change the total. With no currency
        // aggregate, no row may be counted twice.
        assertEquals(count, countCountries(ApplicationProperties.getBaseCurrency()));
    }
}

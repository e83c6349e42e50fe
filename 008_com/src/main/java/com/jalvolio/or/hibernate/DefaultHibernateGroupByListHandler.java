/*
 * Builds grouped aggregate lists (counts, sums, averages, maxima, minima per group) for a
 * GroupByQuery, choosing one of three paths. Queries with no derived attributes and no currency
 * conversion go straight to the inherited database grouping. Currency queries that stay in the
 * base currency run two passes, one for base-currency rows and one for all other rows, and merge
 * them by group key. Queries that use derived attributes, or that force conversion to another
 * currency, fetch raw attribute rows and fold them into GroupByResult objects in memory. The
 * currency path reuses the in-memory path for its second pass, so both share the createKey
 * grouping, the operator rules and the order-by sort.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PersistentObjectComparator;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DefaultHibernateGroupByListHandler extends AbstractHibernateGroupByListHandler {
    
	private static final Logger s_log = Logger.getLogger(DefaultHibernateGroupByListHandler.class.getName());
	
	
	/**
	 * (non-Javadoc)
	 * @see com.jalvolio.or.hibernate.AbstractHibernateGroupByListHandler#getGroupByList(com.jalvolio.or.IPersistenceService, com.jalvolio.or.GroupByQuery)
	 */
	@Override
	public GroupByList getGroupByList(IPersistenceService ps, GroupByQuery query) throws PersistenceException {
		// The guard keeps the description string from being built when debug logging is off.
		if (s_log.isDebugEnabled()) s_log.debug(new StringBuilder("in getGroupByList(").append(query.getDescription()).append(")").toString());
    	
    	boolean includesDerivedAttributes = query.includesDerivedAttributes();
		boolean aggregateIsCurrency = query.aggregatesCurrencies();
		
		// Database grouping is enough when nothing is derived and no conversion is needed: the
		// conversion flag is off, or no aggregate is a currency, and no target currency is forced.
		// For example, a query with no derived attributes and the conversion flag off returns
		// here.
		if ( !includesDerivedAttributes && ( !query.isConvertToBaseCurrencyIfNecessary() || !aggregateIsCurrency ) && query.getForceCurrencyConversionTo() == null) {
			return getGroupByListUsingDatabaseGrouping(ps, query);
		} else {
			boolean runOptimizedGroupBy = false;
			
			// The two-pass currency path is used only when nothing is derived and the forced
			// currency is absent or equals the base currency. Any other forced currency, or any
			// derived attribute, sends the query to the in-memory path.
			if ( !includesDerivedAttributes
					 && ( query.getForceCurrencyConversionTo() == null
							  || query.getForceCurrencyConversionTo().equals( ApplicationProperties.getBaseCurrency() ) ) ) {
				runOptimizedGroupBy = true;
			}
			
			if (runOptimizedGroupBy) {
				return getGroupByListForCurrencyQuery(ps, query);
			} else {
				return getGroupByListForQueryThatUsesDerivedAttributes(ps, query);
			}
		}
	}
	
	
	/**
	 * Helper method used to perform a group by on queries that contain a attribute that requires
	 * derived/transient values (such as multi lookup attributes or currency conversion)
	 */
    private static GroupByList getGroupByListForQueryThatUsesDerivedAttributes(IPersistenceService ps, GroupByQuery query)
        throws PersistenceException {

        // The rows to fetch need every group-by attribute plus each aggregate's attribute, so the
        // grouping and the aggregation can both be done from one attribute list.
        List<Attribute> attributes = new ArrayList<Attribute>();
        
        List<Attribute> groupByAttributes = query.getGroupByAttributes();
        for (Attribute attribute : groupByAttributes)
            HibernatePersistenceService.addAttribute(attributes, attribute);
        for (GroupByAggregate groupByAggregate : query.getGroupByAggregates())
            HibernatePersistenceService.addAttribute(attributes, groupByAggregate.getAttribute());

        BusinessObjectDefinition<? extends Persistent> from = query.getFrom();

        // The row query copies the group query's filter, conversion, distinct and threshold
        // settings, so the rows it returns are the rows the group would cover.
        AttributeQuery attributeQuery = new AttributeQuery(from, attributes);
        attributeQuery.setConvertToBaseCurrencyIfNecessary(query.isConvertToBaseCurrencyIfNecessary());
        attributeQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
        attributeQuery.setWhere(query.getWhere());
        attributeQuery.setReturnPremitive(query.isReturnPremitive());
        attributeQuery.setReturnDistinct(query.isReturnDistinct());
        attributeQuery.setThreshold(query.getThreshold());

        List<String> groupByAttributeNames = new ArrayList<String>();
        for (Attribute groupByAttribute : groupByAttributes)
            groupByAttributeNames.add(groupByAttribute.getFullName());

        Map<String, GroupByResult> groupByResultByKey = new HashMap<String, GroupByResult>();

        AttributeList<?> attributeList = ps.getAttributes(attributeQuery);
        // Each fetched row must be an AttributeListObject; any other element type stops the whole
        // call with an RMRuntimeException.
        for (Object o : attributeList) {
            AttributeListObject alo = null;
            if (o instanceof AttributeListObject)
                alo = (AttributeListObject) o;
            else
                throw new RMRuntimeException("Don't know how to handle attribute result: " + o + " (" + o.getClass()
                    + ")");

            // Rows whose group-by values give the same key fall into one GroupByResult, which
            // carries the running count and the running aggregate values.
            String key = createKey(alo, groupByAttributes);
            GroupByResult existing = groupByResultByKey.get(key);
            if (existing == null) {
                // first time we've seen this key-- initialize it
                GroupByResult gby = new GroupByResult(from, alo.getValues(), 1);
                // A new group starts with a count of 1 and the row's own values. COUNT aggregates
                // that name an attribute are set to 1 here, so they match the count from the first
                // row on.
                for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
                    if (groupByAggregate.getOperator() == AttributeOperator.COUNT
                        && groupByAggregate.getAttribute() != null)
                        gby.setValue(groupByAggregate.getAttribute(), 1l);
                }

                groupByResultByKey.put(key, gby);
            } else {
                // The count rises by one for each further row of the group. An average later
                // divides its sum by this count.
                existing.setCount(existing.getCount() + 1);
                for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
                    if (groupByAggregate.getOperator() != AttributeOperator.COUNT) {
                        Double existingAmount = (Double) SimpleType.DOUBLE.toValue(existing.getValue(groupByAggregate
                            .getAttribute()));
                        Double currentAmount = (Double) SimpleType.DOUBLE.toValue(alo.getValue(groupByAggregate
                            .getAttribute()));

                        // With no stored value yet, the start value is 0 for SUM and AVERAGE,
                        // -Double.MAX_VALUE for MAX and Double.MAX_VALUE for MIN, so the first
                        // real value always wins the comparison.
                        if (existingAmount == null) {
                            existingAmount = 0d;
                            if (groupByAggregate.getOperator() == AttributeOperator.MAX)
                                existingAmount = -Double.MAX_VALUE;
                            else if (groupByAggregate.getOperator() == AttributeOperator.MIN)
                                existingAmount = Double.MAX_VALUE;
                        }
                        // A null row value counts as 0, so it adds nothing to a sum, and it is
                        // skipped for MAX or MIN so the stored value stands.
                        if (currentAmount == null) {
                            if (groupByAggregate.getOperator() == AttributeOperator.MAX
                                || groupByAggregate.getOperator() == AttributeOperator.MIN)
                                continue;
                            currentAmount = 0d;
                        }

                        double newAmount = 0d;
                        // AVERAGE is kept as a running sum here and divided only after all rows
                        // are read. For example, rows 2, 4 and 6 leave a sum of 12.
                        if (groupByAggregate.getOperator() == AttributeOperator.AVERAGE
                            || groupByAggregate.getOperator() == AttributeOperator.SUM) {
                            newAmount = existingAmount + currentAmount;
                        } else if (groupByAggregate.getOperator() == AttributeOperator.MAX) {
                            if (currentAmount > existingAmount)
                                newAmount = currentAmount;
                            else
                                newAmount = existingAmount;
                        } else if (groupByAggregate.getOperator() == AttributeOperator.MIN) {
                            if (currentAmount < existingAmount)
                                newAmount = currentAmount;
                            else
                                newAmount = existingAmount;
                        }
                        // Values are stored as doubles while rows are folded and are converted
                        // back to the attribute's type only at the end.
                        existing.setValue(groupByAggregate.getAttribute(), newAmount);
                    } else if (groupByAggregate.getAttribute() != null) {
                        // pin the count on it for the counted attribute.
                        existing.setValue(groupByAggregate.getAttribute(), (long) existing.getCount());
                    }
                }
            }
        }

        // next get the average, if necessary
        for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
            // Each average becomes sum divided by row count, for example 12 / 3 = 4. A group with
            // no stored sum gets 0.
            if (groupByAggregate.getOperator() == AttributeOperator.AVERAGE) {
                for (String key : groupByResultByKey.keySet()) {
                    GroupByResult gbr = groupByResultByKey.get(key);
                    Double sum = gbr.getDouble(groupByAggregate.getAttribute());
                    if (sum == null)
                        sum = 0d;
                    gbr.setValue(groupByAggregate.getAttribute(), sum / gbr.getCount());
                }
            }
        }

        List<GroupByResult> list = new ArrayList<GroupByResult>();
        // Non-COUNT aggregates are turned back from the doubles used while folding into the
        // attribute's own type. COUNT values stay as the longs already set.
        for (GroupByResult gbr : groupByResultByKey.values()) {
            for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
                if (groupByAggregate.getAttribute() != null
                    && groupByAggregate.getOperator() != AttributeOperator.COUNT) {
                    Object amt = gbr.getValue(groupByAggregate.getAttribute());
                    gbr.setValue(groupByAggregate.getAttribute(), groupByAggregate.getAttribute().getType().toValue(amt));
                }
            }

            list.add(gbr);
        }

        GroupByList gbl = new GroupByList(list);
        HibernatePersistenceService.copyMetadata(attributeList, gbl);

        // Groups come out of a HashMap in no fixed order, so a sort is the only way the list
        // follows the query's order-by. With no order-by, the list order is unspecified.
        if (query.getOrderBy() != null && !query.getOrderBy().isEmpty())
            Collections.sort(gbl, new PersistentObjectComparator(query.getOrderBy()));

        return gbl;
    }
    

    /**
     * Helper method to handle the case where the group by includes an attribute that requires
     * currency conversion.
     */
    private static GroupByList getGroupByListForCurrencyQuery(IPersistenceService ps, GroupByQuery query)
        throws PersistenceException {
        // The t0, t1 and t2 timestamps time each pass for the debug log.
        s_log.debug("Getting group by list for currency query...");
        long t0 = System.currentTimeMillis();

        // first run something that queries the base currency out for the currency value, using
        // the database grouping to sum the amounts for all the
        // base currency
        List<GroupByAggregate> groupByAggregates = new ArrayList<GroupByAggregate>(query.getGroupByAggregates());
        // Only the first currency aggregate found sets the amount and currency attributes.
        Attribute amountAttribute = null;
        // With no currency aggregate, currencyAttribute stays null; the first pass then has no
        // currency filter and its result is returned as is.
        Attribute currencyAttribute = null;
        for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
            if (groupByAggregate.getAttribute() != null && groupByAggregate.getAttribute().isCurrency()) {
                amountAttribute = groupByAggregate.getAttribute();
                currencyAttribute = groupByAggregate.getAttribute().getCurrencyAttribute();
                break;
            }
        }

        // The currency attribute joins the group-by list of the first pass. That pass is filtered
        // to the base currency, so this adds no extra groups.
        List<Attribute> baseGroupByAttributes = new ArrayList<Attribute>(query.getGroupByAttributes());
        HibernatePersistenceService.addAttribute(baseGroupByAttributes, currencyAttribute);

        GroupByQuery baseCurrencyQuery = new GroupByQuery(query.getFrom(), baseGroupByAttributes, groupByAggregates);
        baseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(false);
        baseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());
        baseCurrencyQuery.setThreshold(query.getThreshold());

        // The first pass sees only base-currency rows, ANDed with the caller's own filter. Because
        // these rows need no conversion, the conversion flag is turned off for that pass.
        Expression where = null;
        Currency baseCurrency = Currency.getInstance();
        if (currencyAttribute != null)
            where = currencyAttribute.isEqualTo(baseCurrency);
        if (query.getWhere() != null) {
            if (where != null)
                where = where.and(query.getWhere());
            else
                where = query.getWhere();
        }
        if (where != null)
            baseCurrencyQuery.setWhere(where);
        baseCurrencyQuery.setOrderBy(query.getOrderBy());

        GroupByList baseCurrencyGroupByList = null;
        // Without distinct, the database groups the base-currency rows and each result is stamped
        // with the base currency. With distinct, the rows are grouped in memory instead.
        if (!query.isReturnDistinct()) {
            baseCurrencyGroupByList = getGroupByListUsingDatabaseGrouping(ps, baseCurrencyQuery);
            for (GroupByResult gbr : baseCurrencyGroupByList)
                gbr.setCurrency(baseCurrency);
        } else {
            baseCurrencyQuery.setReturnDistinct(true);
            baseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(ps, baseCurrencyQuery);
        }

        long t1 = System.currentTimeMillis();
        s_log.debug("Retrieved " + baseCurrencyGroupByList.size() + " rows in base currency in " + (t1 - t0) + "ms");

        // Without a currency attribute the first query already covered every row, so its
        // results are returned as they are.
        if (currencyAttribute == null)
            return baseCurrencyGroupByList;

        // Messages from both passes are gathered here but attached only to the merged list. When
        // one pass is empty, the other pass's list is returned with its own messages.
        List<Message> executionMessages = new ArrayList<Message>();
        executionMessages.addAll(baseCurrencyGroupByList.getExecutionMessages());

        groupByAggregates = new ArrayList<GroupByAggregate>(query.getGroupByAggregates());
        GroupByQuery nonBaseCurrencyQuery = new GroupByQuery(query.getFrom(), query.getGroupByAttributes(),
            groupByAggregates);
        nonBaseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());
        nonBaseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(true);
        // If the first pass found rows, the second pass is forced into the base currency so that
        // both halves can be added together. Otherwise the caller's forced currency, which may be
        // null, applies.
        if (baseCurrencyGroupByList.isEmpty())
            nonBaseCurrencyQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
        else
            nonBaseCurrencyQuery.setForceCurrencyConversionTo(baseCurrency.getCurrencyCode());

        where = currencyAttribute.isNotEqualTo(baseCurrency).or(currencyAttribute.isNull());
        // The second pass covers rows whose currency is not the base currency or is null, again
        // ANDed with the caller's filter, so no row is counted in both passes.
        if (query.getWhere() != null)
            where = where.and(query.getWhere());
        nonBaseCurrencyQuery.setWhere(where);
        nonBaseCurrencyQuery.setOrderBy(query.getOrderBy());
        nonBaseCurrencyQuery.setReturnDistinct(query.isReturnDistinct());

        // Non-base rows always take the in-memory path, because each row's amount must be
        // converted before it is summed.
        GroupByList nonBaseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(ps, nonBaseCurrencyQuery);

        long t2 = System.currentTimeMillis();
        s_log.debug("Retrieved " + nonBaseCurrencyGroupByList.size() + " non-base currency rows in " + (t2 - t1) + "ms");

        // When either pass is empty, the other pass's list is already complete and is returned
        // without merging.
        if (baseCurrencyGroupByList.isEmpty())
            return nonBaseCurrencyGroupByList;
        if (nonBaseCurrencyGroupByList.isEmpty())
            return baseCurrencyGroupByList;

        executionMessages.addAll(nonBaseCurrencyGroupByList.getExecutionMessages());

        // we got data back in both currencies. we need to merge up the result
        // two lists.
        List<Attribute> groupByAttributes = query.getGroupByAttributes();
        // Groups are matched by a key built from the original group-by attributes only, so a
        // base-currency group and a converted group with the same values merge.
        Map<String, GroupByResult> groupByResultsByKey = new HashMap<String, GroupByResult>();
        for (GroupByResult gbr : baseCurrencyGroupByList) {
            String key = createKey(gbr, groupByAttributes);
            groupByResultsByKey.put(key, gbr);
        }

        for (GroupByResult gbr : nonBaseCurrencyGroupByList) {
            String key = createKey(gbr, groupByAttributes);
            GroupByResult existing = groupByResultsByKey.get(key);
            // A group found only in the second pass is added unchanged.
            if (existing == null)
                groupByResultsByKey.put(key, gbr);
            else {
                // Each aggregate is merged by its operator; averages are weighted by the row
                // counts of both sides.
                double existingCount = existing.getCount();
                double count = gbr.getCount();
                for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
                    Attribute attribute = groupByAggregate.getAttribute();
                    if (attribute == null)
                        continue;
                    AttributeOperator operator = groupByAggregate.getOperator();
                    Double amount = (Double) SimpleType.DOUBLE.toValue(gbr.getValue(attribute));
                    Double existingAmount = (Double) SimpleType.DOUBLE.toValue(existing.getValue(attribute));
                    // Counts from both passes add up, with a null counting as 0; for example, 3 +
                    // 2 gives 5.
                    if (operator == AttributeOperator.COUNT) {
                        existing.setValue(attribute, (long) ((existingAmount == null ? 0d : existingAmount)
                            + (amount == null ? 0d : amount)));
                        continue;
                    }
                    // MAX and MIN keep the larger or smaller of the two sides. A null on the
                    // incoming side leaves the stored value unchanged.
                    if (operator == AttributeOperator.MAX || operator == AttributeOperator.MIN) {
                        if (amount == null)
                            continue;
                        if (existingAmount == null
                            || (operator == AttributeOperator.MAX ? amount > existingAmount : amount < existingAmount))
                            existing.setValue(attribute, attribute.getType().toValue(amount));
                        continue;
                    }
                    if (amount == null)
                        amount = 0d;
                    if (existingAmount == null)
                        existingAmount = 0d;
                    double newAmount = existingAmount + amount;
                    // Averages are weighted by each side's row count. For example, 10 over 2 rows
                    // and 20 over 3 rows give (20 + 60) / 5 = 16; SUM takes the plain total.
                    if (operator == AttributeOperator.AVERAGE)
                        newAmount = (existingAmount * existingCount + amount * count) / (existingCount + count);
                    existing.setValue(attribute, attribute.getType().toValue(newAmount));
                }
                // The combined count is updated only after the aggregates, because the weighted
                // average above needs each side's own count.
                existing.setCount(existing.getCount() + gbr.getCount());
            }
        }

        // The merged values are all in the base currency, so the list is labeled with the base
        // currency code.
        GroupByList mergedResults = new GroupByList();
        mergedResults.setResultsCurrencyCode(baseCurrency.getCurrencyCode());
        mergedResults.addAll(groupByResultsByKey.values());

        if (query.getOrderBy() != null && !query.getOrderBy().isEmpty())
            Collections.sort(mergedResults, new PersistentObjectComparator(query.getOrderBy()));
        for (Message executionMsg : executionMessages)
            mergedResults.addExecutionMessage(executionMsg);

        return mergedResults;
    }
}

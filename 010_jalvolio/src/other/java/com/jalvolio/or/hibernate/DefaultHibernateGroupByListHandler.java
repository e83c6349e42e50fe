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

/**
 * This GroupByListHandler handles groupByQueries that use derived attributes
 * or need currency conversion of the aggregated amounts.
 */
class DefaultHibernateGroupByListHandler extends
		AbstractHibernateGroupByListHandler {

	private static final Logger s_log = Logger.getLogger(DefaultHibernateGroupByListHandler.class.getName());
	/* (non-Javadoc)
	 * @see com.jalvolio.or.hibernate.AbstractHibernateGroupByListHandler#getGroupByList(com.jalvolio.or.IPersistenceService, com.jalvolio.or.GroupByQuery)
	 */
	@Override
	public GroupByList getGroupByList(IPersistenceService ps, GroupByQuery query)
			throws PersistenceException {
		if(s_log.isDebugEnabled()) {
			s_log.debug("in getGroupByList(" + query.getDescription() + ")");
		}
		boolean includesDerivedAttributes = query.includesDerivedAttributes();
		boolean aggregateIsCurrency = query.aggregatesCurrencies();
		// Database grouping is used only when no derived attributes are involved and no currency
		// conversion can be needed; otherwise grouping has to happen in memory.
		if(!includesDerivedAttributes && (!query.isConvertToBaseCurrencyIfNecessary() || !aggregateIsCurrency) && query.getForceCurrencyConversionTo() == null) {
			return getGroupByListUsingDatabaseGrouping(ps, query);
		} else {
			boolean runOptimizedGroupBy = false;
			// The split base/non-base path is valid only without derived attributes and when any
			// forced currency is the base currency, because its merged results are expressed in
			// the base currency.
			if(!includesDerivedAttributes &&
					(query.getForceCurrencyConversionTo() == null
							|| query.getForceCurrencyConversionTo().equals(ApplicationProperties.getBaseCurrency()))) {
				runOptimizedGroupBy = true;
			}
			
			if(runOptimizedGroupBy) {
				return getGroupByListForCurrencyQuery(ps, query);
			} else {
				return getGroupByListForQueryThatUsesDerivedAttributes(ps, query);
			}
		}
	}
	
	/**
	 * Fetches the matching rows as an attribute query and groups them in memory, keyed on the
	 * group-by values. Each result's count is the number of rows sharing its key.
	 */
	private static GroupByList getGroupByListForQueryThatUsesDerivedAttributes(IPersistenceService ps, GroupByQuery query) throws PersistenceException {
		/*
		 * GroupBy queries have two kinds of attributes - grouping attributes
		 * and aggregate attributes. The aggregate attributes can be COUNT, SUM,
		 * MAX, MIN, etc. If we let the database do the grouping, then we
		 * can't support derived attributes. So what we do is we collect up all
		 * of the attributes from the group by query and construct an
		 * equivalent attribute query (which we already know how to do) to get
		 * the list of matching objects, and then build the GroupByList here
		 * in memory.
		 */
		
		List<Attribute> attributes = new ArrayList<Attribute>();
		List<Attribute> groupByAttributes = query.getGroupByAttributes();
		
		// Add GroupBy attributes
		for(Attribute attribute : groupByAttributes) {
			HibernatePersistenceService.addAttribute(attributes, attribute);
		}
		// Add Aggregate Attributes
		for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			HibernatePersistenceService.addAttribute(attributes, groupByAggregate.getAttribute());
		}
		
		BusinessObjectDefinition<? extends Persistent> from = query.getFrom(); 
		AttributeQuery attributeQuery = new AttributeQuery(from, attributes);
		attributeQuery.setConvertToBaseCurrencyIfNecessary(query.isConvertToBaseCurrencyIfNecessary());
		attributeQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
		attributeQuery.setWhere(query.getWhere());
		attributeQuery.setReturnPremitive(query.isReturnPremitive());
		attributeQuery.setReturnDistinct(query.isReturnDistinct());
		attributeQuery.setThreshold(query.getThreshold());
		
		List<String> groupByAttributeNames = new ArrayList<String>();
		for(Attribute groupByAttribute : groupByAttributes) {
			groupByAttributeNames.add(groupByAttribute.getFullName());
		}
		
		Map<String,GroupByResult> groupByResultByKey = new HashMap<String,GroupByResult>();
		
		AttributeList<?> attributeList = ps.getAttributes(attributeQuery);
		
		for(Object o : attributeList) {
			AttributeListObject alo = null;
			if(o instanceof AttributeListObject) {
				alo = (AttributeListObject)o;
			} else {
				throw new RMRuntimeException("Don't know how to handle attribute result: " + o + " (" + o.getClass() + ")");
			}
			String key = createKey(alo, groupByAttributes);
			GroupByResult existing = groupByResultByKey.get(key);
			if(existing == null) {
				// The first row of a group seeds every aggregate with its own raw values. SUM and
				// AVERAGE therefore start from that row's amount rather than zero, and MAX and MIN
				// start from that row's value.
				GroupByResult gby = new GroupByResult(from, alo.getValues(), 1);
				// Handle the case where this still has a count attribute
				// (probably not a good thing, but we'll support it anyway)
				for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
					// A COUNT aggregate that names an attribute stores the running count in that
					// attribute, as a long, starting at 1.
					if(groupByAggregate.getOperator() == AttributeOperator.COUNT && groupByAggregate.getAttribute() != null) {
						gby.setValue(groupByAggregate.getAttribute(), 1l);						
					}
				}
				groupByResultByKey.put(key, gby);
			} else {
				// Increase the count
				existing.setCount(existing.getCount() + 1);
				// Process the value for aggregates
				for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
					if(groupByAggregate.getOperator() != AttributeOperator.COUNT) {
						Double existingAmount = (Double)SimpleType.DOUBLE.toValue(existing.getValue(groupByAggregate.getAttribute()));
						Double currentAmount = (Double)SimpleType.DOUBLE.toValue(alo.getValue(groupByAggregate.getAttribute()));
						// A missing accumulated value starts at the identity for its operator (0
						// for SUM and AVERAGE, -MAX_VALUE for MAX, MAX_VALUE for MIN), so the
						// first real value wins the comparison.
						if(existingAmount == null) {
							existingAmount = 0.;
							if(groupByAggregate.getOperator() == AttributeOperator.MAX) {
								existingAmount = -Double.MAX_VALUE;
							} else if(groupByAggregate.getOperator() == AttributeOperator.MIN) {
								existingAmount = Double.MAX_VALUE;
							}
						}
						// A null row value counts as 0, and for AVERAGE it still adds to the count;
						// for MIN and MAX it is skipped so the stored value stands.
						if(currentAmount == null) {
							if(groupByAggregate.getOperator() == AttributeOperator.MAX || groupByAggregate.getOperator() == AttributeOperator.MIN) {
								continue;
							}
							currentAmount = 0.;
						}
						double newAmount = 0.;
						// AVERAGE accumulates a plain sum here and is divided by the count only
						// after all rows are seen. For example, 2, 4 and 9 give 15 / 3 = 5.
						if(groupByAggregate.getOperator() == AttributeOperator.AVERAGE || groupByAggregate.getOperator() == AttributeOperator.SUM) {
							newAmount = existingAmount + currentAmount;
						} else if(groupByAggregate.getOperator() == AttributeOperator.MAX) {
							if(currentAmount > existingAmount) {
								newAmount = currentAmount;
							} else {
								newAmount = existingAmount;
							}
						} else if(groupByAggregate.getOperator() == AttributeOperator.MIN) {
							if(currentAmount < existingAmount) {
								newAmount = currentAmount;
							} else {
								newAmount = existingAmount;
							}
						}
						existing.setValue(groupByAggregate.getAttribute(), newAmount);
					} else if(groupByAggregate.getAttribute() != null) {
						existing.setValue(groupByAggregate.getAttribute(), (long)existing.getCount());
					}
				}
			}
		}
		
		// Handle average
		for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			if(groupByAggregate.getOperator() == AttributeOperator.AVERAGE) {
				// The count is at least 1 for every stored group, so this division never divides
				// by zero.
				for(String key : groupByResultByKey.keySet()) {
					GroupByResult gbr = groupByResultByKey.get(key);
					Double sum = gbr.getDouble(groupByAggregate.getAttribute());
					if(sum == null) {
						sum = 0.;
					}
					gbr.setValue(groupByAggregate.getAttribute(), sum / gbr.getCount());
				}
			}
		}
		
		
		List<GroupByResult> list = new ArrayList<GroupByResult>();
		for(GroupByResult gbr : groupByResultByKey.values()) {
			for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
				if(groupByAggregate.getAttribute() != null && groupByAggregate.getOperator() != AttributeOperator.COUNT) {
					Object amt = gbr.getValue(groupByAggregate.getAttribute());
					// Accumulation is done in doubles, so each aggregate is converted back to its
					// attribute's declared type before results are returned.
					gbr.setValue(groupByAggregate.getAttribute(), groupByAggregate.getAttribute().getType().toValue(amt));
				}
			}
			list.add(gbr);
		}
		GroupByList gbl = new GroupByList(list);
		HibernatePersistenceService.copyMetadata(attributeList, gbl);
		if(query.getOrderBy() != null && !query.getOrderBy().isEmpty()) {
			// Results come out of a HashMap in no defined order, so order-by must be reapplied
			// here.
			Collections.sort(gbl, new PersistentObjectComparator(query.getOrderBy()));
		}
		return gbl;
	}

	/**
	 * Runs two queries, one for rows already in the base currency and one for the rest converted,
	 * then merges them by group key. Adding the currency attribute to the first query's grouping
	 * keeps that query's sums within a single currency.
	 */
	private static GroupByList getGroupByListForCurrencyQuery(IPersistenceService ps, GroupByQuery query) throws PersistenceException {
		s_log.debug("Getting group by list for currency query...");
		long t0 = System.currentTimeMillis();
		
		List<GroupByAggregate> groupByAggregates;
		Attribute amountAttribute = null;
		Attribute currencyAttribute = null;
		for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			if(groupByAggregate.getAttribute() != null && groupByAggregate.getAttribute().isCurrency()) {
				amountAttribute = groupByAggregate.getAttribute();
				currencyAttribute = groupByAggregate.getAttribute().getCurrencyAttribute();
				break;
			}
		}
		
		
		/*
		 * Since we're performing the query in an optimal way (all results in
		 * the same currency with grouping) we need to build the list of group
		 * by fields which includes the currency attribute.
		 */
		List<Attribute> baseGroupByAttributes = new ArrayList<Attribute>(query.getGroupByAttributes());
		HibernatePersistenceService.addAttribute(baseGroupByAttributes, currencyAttribute);
		
		
		groupByAggregates = (new ArrayList<GroupByAggregate>(query.getGroupByAggregates()));

		GroupByQuery baseCurrencyQuery = new GroupByQuery(query.getFrom(),baseGroupByAttributes, groupByAggregates);
		baseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(false);
		baseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());
		baseCurrencyQuery.setThreshold(query.getThreshold());
				
		Expression where = null;
		
		Currency baseCurrency = Currency.getInstance();
		if(currencyAttribute != null) {
			where=currencyAttribute.isEqualTo(baseCurrency);  // default base where clause to base currency
		}
		if(query.getWhere() != null) {
			if(where != null) {
				where = where.and(query.getWhere());
			} else {
				where = query.getWhere();
			}
		}
		if(where != null) {
			baseCurrencyQuery.setWhere(where);
		}
		baseCurrencyQuery.setOrderBy(query.getOrderBy());

		GroupByList baseCurrencyGroupByList = null;
		// A distinct query cannot be grouped by the database, so it falls back to in-memory
		// grouping.
		if(query.isReturnDistinct()) {
			baseCurrencyQuery.setReturnDistinct(true);
			baseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(ps, baseCurrencyQuery);
		} else {
			baseCurrencyGroupByList = getGroupByListUsingDatabaseGrouping(ps, baseCurrencyQuery);
			for(GroupByResult gbr : baseCurrencyGroupByList) {
				// Database grouping does not set a currency on its results, so the base currency
				// is recorded on each row here.
				gbr.setCurrency(baseCurrency);
			}
		}
		
		long t1 = System.currentTimeMillis();
		s_log.debug("Retrieved " + baseCurrencyGroupByList.size() + " rows in base currency in " + (t1 - t0) + "ms");
		
		// Without a currency attribute the first query already covered every row, so its
		// results are returned as they are.
		if(currencyAttribute == null) {
			return baseCurrencyGroupByList;
		}
		
		List<Message> executionMessages = new ArrayList<Message>();
		executionMessages.addAll(baseCurrencyGroupByList.getExecutionMessages());
		
		groupByAggregates = (new ArrayList<GroupByAggregate>(query.getGroupByAggregates()));
		GroupByQuery nonBaseCurrencyQuery = new GroupByQuery(query.getFrom(),query.getGroupByAttributes(), groupByAggregates);
		nonBaseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());
		nonBaseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(true);
		
		// If no base-currency rows exist, nothing needs to be merged. The second query then
		// honours the caller's forced currency instead of the base currency.
		if(baseCurrencyGroupByList.isEmpty()) {
			// If we didn't find any records in the base currency, then we'll
			// need to leave the non-base currency list alone. It can contain
			// records in any currency.
			nonBaseCurrencyQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
		} else {
			// If we got something back in the base currency, convert the
			// non-base records to the base currency as well so that both
			// lists can be merged.
			nonBaseCurrencyQuery.setForceCurrencyConversionTo(baseCurrency.getCurrencyCode());
		}

		where=currencyAttribute.isNotEqualTo(baseCurrency).or(currencyAttribute.isNull()); //default non-base where clause to not base currency
		
		if(query.getWhere() != null) {
			where = where.and(query.getWhere());
		}
		nonBaseCurrencyQuery.setWhere(where);
		nonBaseCurrencyQuery.setOrderBy(query.getOrderBy());

		nonBaseCurrencyQuery.setReturnDistinct(query.isReturnDistinct());
		GroupByList nonBaseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(ps, nonBaseCurrencyQuery);
		
		long t2 = System.currentTimeMillis();
		s_log.debug("Retrieved " + nonBaseCurrencyGroupByList.size() + " non-base currency rows in " + (t2 - t1) + "ms");
		// When either list is empty the other is returned as is, and only in that case does it
		// keep just its own execution messages.
		if(baseCurrencyGroupByList.isEmpty()) {
			return nonBaseCurrencyGroupByList;
		} else if(nonBaseCurrencyGroupByList.isEmpty()) {
			return baseCurrencyGroupByList;
		}
		
		executionMessages.addAll(nonBaseCurrencyGroupByList.getExecutionMessages());
		
		// If we're still here, then we need to merge the results together
		List<Attribute> groupByAttributes = query.getGroupByAttributes();
		Map<String,GroupByResult> groupByResultsByKey = new HashMap<String,GroupByResult>();
		for(GroupByResult gbr : baseCurrencyGroupByList) {
			// The key uses the caller's group-by attributes without the currency attribute. Base
			// rows split by currency therefore collapse onto one key, and a later row replaces an
			// earlier one.
			String key = createKey(gbr, groupByAttributes);
			groupByResultsByKey.put(key, gbr);
		}
		for(GroupByResult gbr : nonBaseCurrencyGroupByList) {
			String key = createKey(gbr, groupByAttributes);
			GroupByResult existing = groupByResultsByKey.get(key);
			if(existing == null) {
				groupByResultsByKey.put(key, gbr);
			} else {
				// Each aggregate is merged by its operator; averages are weighted by the row
				// counts of both sides.
				double existingCount = existing.getCount();
				double count = gbr.getCount();
				for(GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
					Attribute attribute = groupByAggregate.getAttribute();
					if(attribute == null) {
						continue;
					}
					AttributeOperator operator = groupByAggregate.getOperator();
					Double amount = (Double)SimpleType.DOUBLE.toValue(gbr.getValue(attribute));
					Double existingAmount = (Double)SimpleType.DOUBLE.toValue(existing.getValue(attribute));
					if(operator == AttributeOperator.COUNT) {
						existing.setValue(attribute, (long)((existingAmount == null ? 0. : existingAmount) + (amount == null ? 0. : amount)));
						continue;
					}
					if(operator == AttributeOperator.MAX || operator == AttributeOperator.MIN) {
						if(amount != null && (existingAmount == null || (operator == AttributeOperator.MAX ? amount > existingAmount : amount < existingAmount))) {
							existing.setValue(attribute, attribute.getType().toValue(amount));
						}
						continue;
					}
					if(amount == null) {
						amount = 0.;
					}
					if(existingAmount == null) {
						existingAmount = 0.;
					}
					double newAmount = existingAmount + amount;
					if(operator == AttributeOperator.AVERAGE) {
						newAmount = (existingAmount * existingCount + amount * count) / (existingCount + count);
					}
					existing.setValue(attribute, attribute.getType().toValue(newAmount));
				}
				existing.setCount(existing.getCount() + gbr.getCount());
			}
		}

		GroupByList mergedResults = new GroupByList();
		mergedResults.setResultsCurrencyCode(baseCurrency.getCurrencyCode());
		mergedResults.addAll(groupByResultsByKey.values());
		if(query.getOrderBy() != null && !query.getOrderBy().isEmpty()) {
			Collections.sort(mergedResults, new PersistentObjectComparator(query.getOrderBy()));
		}
		
		for(Message executionMsg : executionMessages) {
			mergedResults.addExecutionMessage(executionMsg);
		}
		
		return mergedResults;
	}

}

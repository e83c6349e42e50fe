package com.jalvolio.or.hibernate;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.PagedGroupByList;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <code>GroupByListHandler</code> that uses database grouping where possible.
 * <ul>
 * <li> group-by queries that reference derived attributes are passed off to the <code>DefaultHibernateGroupByListHandler</code>
 * <li> group-by queries that aggregate currencies without grouping by currency are first grouped by currency;
 *      the amounts are then converted to a single currency using approximate exchange rates and the rows are merged in memory
 * </ul>
 * Exchange rates used are reported via execution messages on the returned <code>GroupByList</code>.
 */
class AlternativeHibernateGroupByListHandler
	extends AbstractHibernateGroupByListHandler
{
	private static final Logger s_log = Logger.getLogger(AlternativeHibernateGroupByListHandler.class.getName());

	/**
	 * Processes the given <code>GroupByQuery</code> using database grouping where possible,
	 * converting aggregated currencies if needed; otherwise passes the query off to the
	 * <code>DefaultHibernateGroupByListHandler</code>.
	 * 
	 * @return a <code>GroupByList</code> containing the results of the query.
	 * @throws PersistenceException
	 */
	@Override
	public GroupByList getGroupByList(IPersistenceService ps,GroupByQuery groupByQuery) throws PersistenceException
	{
		boolean includesDerivedAttributes = groupByQuery.includesDerivedAttributes(); // query references derived attributes
		boolean aggregatesCurrencies = groupByQuery.aggregatesCurrencies(); // fields being aggregated are of type currency
		String forceToCurrency = groupByQuery.getForceCurrencyConversionTo(); // specific currency to which the data will be forced, if any
		
		/*
		 * if the group-by query does not reference derived attributes and either
		 * 	- does not aggregate currencies
		 * 	or
		 * 	- forces the results to a currency other than the base currency
		 * 
		 * then use database grouping
		 */
		if (!includesDerivedAttributes
			&&
			(!aggregatesCurrencies || (forceToCurrency != null && !forceToCurrency.equals(ApplicationProperties.getBaseCurrency()))))
		{
			// This branch runs only when a non-base currency is forced. Without a currency
			// dimension, amounts in different currencies would be summed together, so they are
			// grouped by currency first.
			if (groupByQuery.aggregatesCurrencies() && !groupsByCurrency(groupByQuery))
			{
				// to aggregate currencies, we need to group by currency in the first pass
				Attribute currencyAttribute = getCurrencyAttribute(groupByQuery);
				// If no aggregate names a currency attribute, plain database grouping is used and
				// the currencies are not converted.
				if (currencyAttribute != null)
				{
					return getGroupByListThatAggregatesCurrencies(ps,groupByQuery,currencyAttribute);
				}
			}
			return getGroupByListUsingDatabaseGrouping(ps,groupByQuery);
		}
		
		// if here, then just pass the group-by query off to the default GroupByListHandler
		s_log.debug("unable to process group-by queries that reference derived attributes;  passing off to the LegacyGroupByServiceProvider...");
		// This path also receives queries that aggregate currencies without a forced non-base
		// currency, not only queries that reference derived attributes.
		return new DefaultHibernateGroupByListHandler().getGroupByList(ps,groupByQuery);
	}
	
	/**
	 * Indicates whether or not the given <code>GroupByQuery</code> uses a currency field as a group-by field.
	 * 
	 * @param groupByQuery is the <code>GroupByQuery</code> to check for a currency group-by field.
	 * @return <code>true</code> if the given query references a currency field in the group-by list; otherwise <code>false</code> is returned.
	 */
	private static boolean groupsByCurrency(GroupByQuery groupByQuery)
	{
		for (Attribute attribute : groupByQuery.getGroupByAttributes())
		{
			// For attribute paths, any currency-typed element along the path counts as grouping by
			// currency.
			if (attribute instanceof AttributePath)
			{
				for (Attribute element : ((AttributePath) attribute).getAttributes())
				{
					if (element.getType() == Currency.DEFINITION)
					{
						return true;
					}
				}
			}
			else
			{
				if (attribute.getType() == Currency.DEFINITION)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the <code>Attribute</code> representing the currency field for which rates will be applied to
	 * other currencies available in the <code>GroupByList</code> results.
	 * 
	 * @param groupByQuery is the <code>GroupByQuery</code> in question.
	 * @return the <code>Attribute</code> representing the currency field for which rates will be applied to
	 * 	other currencies available in the <code>GroupByList</code> results.
	 */
	private static Attribute getCurrencyAttribute(GroupByQuery groupByQuery)
	{
		Attribute currencyAttribute = null;
		
		// use the currency attribute of the first currency aggregate that has one
		for (GroupByAggregate gba : groupByQuery.getGroupByAggregates())
		{
			if (gba.getAttribute().isCurrency() && gba.getAttribute().getCurrencyAttribute() != null)
			{
				currencyAttribute = gba.getAttribute().getCurrencyAttribute();
				break;
			}
		}
		
		return currencyAttribute;
	}
	
	/**
	 * Returns a <code>GroupByList</code> that aggregates the results (by using exchange rates) if more than one currency exists in the results
	 *  or if the group by query has a force currency conversion to attribute defined.
	 * 
	 * @param groupByQuery is the <code>GroupByQuery</code> to process.
	 * @param currencyAttribute is the <code>Attribute</code> to be processed to aggregate by currency if needed.
	 * @return a <code>GroupByList</code> that aggregates the group by results if needed.
	 * @throws PersistenceException
	 */
	private static GroupByList getGroupByListThatAggregatesCurrencies(IPersistenceService ps,
		GroupByQuery groupByQuery, Attribute currencyAttribute)
		throws PersistenceException
	{
		// make a copy of the group by query and add the currency as a dimension, also clear out any
		// 	order by field since we don't know if the order will be invalidated or not;
		// unwrap any paged list to access the underlying GroupByList
		GroupByQuery queryWithCurrency = (GroupByQuery) groupByQuery.clone();
		queryWithCurrency.getGroupByAttributes().add(currencyAttribute);
		queryWithCurrency.setOrderBy(null);
		queryWithCurrency.setPageSize(0);
		// queryWithCurrency is not paged, so this first pass returns all currency-split rows.
		// Any paging wrapper is peeled off so the rows can be iterated directly.
		GroupByList listWithCurrency = getGroupByListUsingDatabaseGrouping(ps,queryWithCurrency);
		while(listWithCurrency instanceof PagedGroupByList)
		{
			listWithCurrency = (GroupByList)listWithCurrency.getData();
		}
		
		// if we don't have results then just return an empty GroupByList
		if (listWithCurrency.isEmpty())
		{
			return new GroupByList();
		}
		
		// sort the results into lists by currency
		Map<String, List<GroupByResult>> groupByResultsByCurrencyCode = new HashMap<String, List<GroupByResult>>();
		Currency baseCurrency = Currency.getInstance();
		for (GroupByResult gbr : listWithCurrency)
		{
			Currency currency = (Currency) gbr.getValue(currencyAttribute);
			
			// Rows with no currency are treated as the base currency and grouped with it. The
			// value is written back so the row itself carries the currency.
			if (currency == null)
			{
				// default to the base currency
				currency = baseCurrency;
				gbr.setValue(currencyAttribute, currency);
			}
			
			String currencyCode = currency.getCurrencyCode();
			List<GroupByResult> resultsForCurrency = groupByResultsByCurrencyCode.get(currencyCode);
			if (resultsForCurrency == null)
			{
				resultsForCurrency = new ArrayList<GroupByResult>();
				groupByResultsByCurrencyCode.put(currencyCode, resultsForCurrency);
			}
			resultsForCurrency.add(gbr);
		}
		
		GroupByList listToReturn = null;
		
		int numCurrencies = groupByResultsByCurrencyCode.size();
		String toCurrencyCode = groupByQuery.getForceCurrencyConversionTo();
		Currency toCurrency = null;
		// With a single currency and no forced target, the rows are returned unconverted and
		// unmerged.
		if (numCurrencies == 1 && toCurrencyCode == null)
		{
			// only one currency was found and we don't want to force it to any particular currency
			listToReturn = listWithCurrency;
			
			// get the one key
			toCurrencyCode = groupByResultsByCurrencyCode.keySet().iterator().next();
			if (toCurrencyCode == null)
			{
				toCurrencyCode = ApplicationProperties.getBaseCurrency();
			}
			toCurrency = Currency.getInstance(toCurrencyCode);
		}
		else
		{
			if (toCurrencyCode == null)
			{
				// The base currency is the default target when several currencies are present and
				// none is forced.
				toCurrencyCode = baseCurrency.getCurrencyCode();
			}
			toCurrency = Currency.getInstance(toCurrencyCode);
			
			// convert any other currencies to the target currency
			List<Attribute> aggregateAttributes = new ArrayList<Attribute>();
			Attribute aggregateAttribute = null;
			for (GroupByAggregate gba : groupByQuery.getGroupByAggregates())
			{
				aggregateAttributes.add(gba.getAttribute());
			}
			
			// A single aggregate is kept in its own variable; for several aggregates the list is
			// used. Only one of the two is ever non-null below.
			if (aggregateAttributes.size() == 1)
			{
				aggregateAttribute = aggregateAttributes.get(0);
				aggregateAttributes = null;
			}
			
			DateRange dateRange  = null;
			List<Message> executionMessages = new ArrayList<Message>();
			Map<String, Double> exchangeRatesByCurrencyCode = new HashMap<String, Double>();
			for (String fromCurrencyCode : groupByResultsByCurrencyCode.keySet())
			{
				if (!fromCurrencyCode.equals(toCurrencyCode))
				{
					// get the list of group by results for the current currency code
					List<GroupByResult> resultsForCurrency = groupByResultsByCurrencyCode.get(fromCurrencyCode);
					int numResults = resultsForCurrency.size();
					
					// The date range is computed lazily, at most once, and only when some currency
					// actually needs converting.
					if (dateRange == null)
					{
						dateRange = getDateRange(ps,groupByQuery);
					}
					Double exchangeRate = getExchangeRate(ps,fromCurrencyCode, toCurrencyCode, dateRange._minDate, dateRange._maxDate);
					
					// create an exchange rate information message
					executionMessages.add(MessageReport.USING_APPROXIMATE_EXCHANGE_RATE.args(exchangeRate,numResults,fromCurrencyCode,toCurrencyCode));
					exchangeRatesByCurrencyCode.put(fromCurrencyCode, exchangeRate);
					
					// apply the exchange rate to each field in this list for each record
					for (GroupByResult gbr : resultsForCurrency)
					{
						if (aggregateAttribute != null)
						{
							// Only currency aggregates are multiplied by the rate. Example: a
							// SUM of 100 with rate 1.1 becomes 110.
							updateAggregateAttribute(gbr, aggregateAttribute, exchangeRate);
						}
						else
						{
							for (Attribute attribute : aggregateAttributes)
							{
								updateAggregateAttribute(gbr, attribute, exchangeRate);
							}
						}
					}
				}
			}
			
			// now create one entry per group-by attribute value
			listToReturn = merge(groupByQuery.getGroupByAttributes(), groupByQuery.getGroupByAggregates(), groupByResultsByCurrencyCode.values(), currencyAttribute, toCurrency);
			
			// lastly, set the exchange rate information on the returned GroupByList
			listToReturn.addExecutionMessage(MessageReport.REPORT_CURRENCIES_HAVA_AUTOMATICALLY_BEEN_CONVERTED_INTO_CURRENCY.args(toCurrency));
			for (String currencyCode : exchangeRatesByCurrencyCode.keySet())
			{
				double exchangeRate = exchangeRatesByCurrencyCode.get(currencyCode).doubleValue();
				listToReturn.setExchangeRateUsed(currencyCode, exchangeRate);
			}
			
			for (Message execMsg : executionMessages)
			{
				listToReturn.addExecutionMessage(execMsg);
			}
		}
		
		// sort by order by if needed
		if (groupByQuery.getOrderBy() != null && !groupByQuery.getOrderBy().isEmpty())
		{
			// The sort is done in memory because the database order was dropped in the first pass.
			listToReturn.sort(groupByQuery.getOrderBy());
		}
		
		// apply the currency to all items in the results list
		for (GroupByResult gbr : listToReturn)
		{
			gbr.setCurrency(toCurrency);
		}
		listToReturn.setResultsCurrencyCode(toCurrencyCode);
		
		// run a paged result
		if (groupByQuery.getPageSize() > 0)
		{
			// Paging is applied in memory over the merged list, using the caller's page settings.
			listToReturn = new PagedGroupByList(groupByQuery, listToReturn);
		}
		
		// return the list
		return listToReturn;
	}
	
	/**
	 * Gets the exchange rate between the <code>fromCurrencyCode</code> and the <code>toCurrencyCode</code> for the given look-back dates.
	 * 
	 * @param fromCurrencyCode is the currency code being converted from.
	 * @param toCurrencyCode is the currency code being converted to.
	 * @param minDate is the earliest date for which relevant data must be looked-up.
	 * @param maxDate is the latest date for which relevant data must be looked-up.
	 * @return a <code>double</code> representing the exchange rate between the <code>fromCurrencyCode</code> and the <code>toCurrencyCode</code>.
	 * @throws PersistenceException
	 */
	private static double getExchangeRate(IPersistenceService ps,String fromCurrencyCode, String toCurrencyCode, Date minDate, Date maxDate) throws PersistenceException
	{
		String baseCurrencyCode = ApplicationProperties.getBaseCurrency();
		// Rates are stored only as base-to-target averages; every other pair is derived from
		// those.
		Double rate = 0.0;
		
		// case 1:
		// currencyCodeToBeProcessed == baseCurrency
		if (fromCurrencyCode.equals(baseCurrencyCode))
		{
			// The average over the look-back window is tried first, then the average over all
			// dates.
			rate = getExchangeRate(ps,toCurrencyCode, minDate, maxDate);
			if (rate == null)
			{
				// fall back to the average rate over all dates
				rate = getExchangeRate(ps,toCurrencyCode, null, null);
				if (rate == null)
				{
					// no rates found, entire undertaking is a failure
					throw new PersistenceCurrencyException(fromCurrencyCode, toCurrencyCode);
				}
			}
		}
		// case 2:
		// currencyForResultsToBeConvertedTo == baseCurrency
		else if (toCurrencyCode.equals(baseCurrencyCode))
		{
			rate = getExchangeRate(ps,fromCurrencyCode, minDate, maxDate);
			if (rate == null)
			{
				// fall back to the average rate over all dates
				rate = getExchangeRate(ps,fromCurrencyCode, null, null);
				if (rate == null)
				{
					// no rates found, entire undertaking is a failure
					throw new PersistenceCurrencyException(fromCurrencyCode, toCurrencyCode);
				}
			}
			// A stored rate runs base to X, so converting X to base uses the inverse. Example:
			// base to X of 0.8 gives X to base of 1.25.
			rate = (1 / rate);
		}
		// case 3:
		// calculate the results' reference to the base rate and then multiply that by the rate that will get them to the target currency
		else
		{
			// A cross rate goes through the base currency. Example: A to base 1.25 times base to B
			// 0.9 gives 1.125.
			double rateToGetFromRequestedCurrencyToBase = getExchangeRate(ps,fromCurrencyCode, baseCurrencyCode, minDate, maxDate);
			double rateToGetFromBaseToRequestedCurrency = getExchangeRate(ps,baseCurrencyCode, toCurrencyCode, minDate, maxDate);
			rate = rateToGetFromRequestedCurrencyToBase*rateToGetFromBaseToRequestedCurrency;
		}
		
		return rate;
	}
	
	/**
	 * Gets the average exchange rate from the application base currency to the specified <code>toCurrencyCode</code>.
	 * 
	 * @param ps IPersistenceService to query the database for the average exchange rate.
	 * @param toCurrencyCode is the currency code the application base currency is converted to.
	 * @param minDate is the earliest date of the look-back period, or <code>null</code>.
	 * @param maxDate is the latest date of the look-back period, or <code>null</code>.
	 * @return the average exchange rate from the application base currency to the specified <code>toCurrencyCode</code>.
	 * @throws PersistenceException
	 */
	private static Double getExchangeRate(IPersistenceService ps,String toCurrencyCode, Date minDate, Date maxDate) throws PersistenceException
	{
		// The average is null when no row matches, for example when no dates fall within the
		// range. Null dates leave that bound open.
		String fromCurrencyCode = ApplicationProperties.getBaseCurrency();
		
		// create the attribute query for the average exchange rate
		AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE, AttributeOperator.AVERAGE);
		
		// create the where clause
		Expression where = ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode).
		and(ExchangeRate.CURRENCY_CODE.isEqualTo(toCurrencyCode));
		if (minDate != null)
		{
			where = where.and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(minDate));
		}
		if (maxDate != null)
		{
			where = where.and(ExchangeRate.CURRENCY_DATE.isLessThanOrEqualTo(maxDate));
		}
		query.setWhere(where);
		
		return (Double) ps.getAttributes(query).get(0);
	}
	
	/**
	 * Merges the given <code>List</code>s of <code>GroupByResult</code>s by their group-by attribute values and returns the results in a <code>GroupByList</code>.
	 * 
	 * @param groupByAttributes
	 * @param groupByAggregates
	 * @param groupByResultsList
	 * @param currencyAttribute
	 * @param toCurrency
	 * @return a <code>GroupByList</code> that merges the given <code>List</code>s of <code>GroupByResult</code>s.
	 */
	private static GroupByList merge(List<Attribute> groupByAttributes, List<GroupByAggregate> groupByAggregates,
		Collection<List<GroupByResult>> groupByResultsList, Attribute currencyAttribute, Currency toCurrency)
	{
		Map<String, GroupByResult> groupByResultsByKey = new HashMap<String, GroupByResult>();
		
		for (List<GroupByResult> groupByResults : groupByResultsList)
		{
			for (GroupByResult gbr : groupByResults)
			{
				// create a key to determine which rows can be merged
				String key = createKey(gbr, groupByAttributes);
				
				GroupByResult runningTotal = groupByResultsByKey.get(key);
				if (runningTotal == null)
				{
					// The first row for a key becomes the running total and is changed in place.
					// Its currency is set to the target so merged rows report one currency.
					runningTotal = gbr;
					runningTotal.setValue(currencyAttribute, toCurrency);
					groupByResultsByKey.put(key, runningTotal);
				}
				else
				{
					merge(runningTotal, gbr, groupByAggregates);
				}
			}
		}
		
		return new GroupByList(new ArrayList<GroupByResult>(groupByResultsByKey.values()));
	}
	
	/**
	 * Merges the second <code>GroupByResult</code> into the first one by carrying out the specified <code>GroupByAggregates</code> operators.
	 * 
	 * @param runningTotal
	 * @param gbr
	 * @param groupByAggregates
	 */
	private static void merge(GroupByResult runningTotal, GroupByResult gbr, List<GroupByAggregate> groupByAggregates)
	{
		// run the specified aggregates
		int runningCount = runningTotal.getCount();
		int count = gbr.getCount();
		for (GroupByAggregate gba : groupByAggregates)
		{
			Attribute attribute = gba.getAttribute();
			AttributeOperator operator = gba.getOperator();
			Double newValue = null;
			Double value = gbr.getDouble(attribute);
			if (value == null)
			{
				// Missing aggregate values count as 0. This also affects MIN and MAX: a null
				// running value compared as 0 can keep 0 or replace it.
				value = 0.0;
			}
			Double runningValue = runningTotal.getDouble(attribute);
			if (runningValue == null)
			{
				runningValue = 0.0;
			}
			
			if (operator == AttributeOperator.AVERAGE)
			{
				// A weighted mean needs both row counts. Example: an average of 10 over 2 rows
				// merged with an average of 20 over 3 rows gives (20+60)/5 = 16.
				double runningSum = runningValue * runningCount;
				newValue = ((runningSum + value * count) / (runningCount + count));
			}
			else if (operator == AttributeOperator.MAX)
			{
				if (value > runningValue)
				{
					newValue = value;
				}
			}
			else if (operator == AttributeOperator.MIN)
			{
				if (value < runningValue)
				{
					newValue = value;
				}
			}
			else if (operator == AttributeOperator.SUM)
			{
				newValue = runningValue + value;
			}
			
			// When no new value is produced (an unchanged MAX or MIN, or an operator such as
			// COUNT), the running value is kept; the row count is updated separately below.
			if (newValue != null)
			{
				runningTotal.setValue(attribute, newValue);
			}
		}
		
		// update the count
		runningTotal.setCount(runningCount + count);
	}
	
	/**
	 * Updates the given attribute value on the given GroupByResult by applying the given exchange rate.
	 * Attributes that are not currencies are left as they are.
	 * 
	 * @param gbr
	 * @param attribute
	 * @param exchangeRate
	 */
	private static void updateAggregateAttribute(GroupByResult gbr, Attribute attribute, double exchangeRate)
	{
		if (!attribute.isCurrency())
		{
			return;
		}
		Double value = gbr.getDouble(attribute);
		if (value == null)
		{
			value = 0.0;
		}
		value = value * exchangeRate;
		gbr.setValue(attribute, value);
	}
	
	/**
	 * Returns a <code>DateRange</code> that contains the min and max dates for the given group-by query that aggregates currencies.
	 * 
	 * @param ps IPersistenceService used to query the min and max dates.
	 * @param groupByQuery is the <code>GroupByQuery</code> to interrogate to determine the min and max dates to be returned.
	 * @return a <code>DateRange</code> that contains the min and max dates for the given group-by query that aggregates currencies.
	 * @throws PersistenceException
	 */
	private static DateRange getDateRange(IPersistenceService ps,GroupByQuery groupByQuery) throws PersistenceException
	{
		// see getCurrencyDateAttribute() for more information on what we need to do here
		Attribute currencyDateAttribute = getCurrencyDateAttribute(groupByQuery);
		DateRange dateRange = new DateRange();
		// With no currency date attribute both dates stay null, so the exchange rate is averaged
		// over all dates.
		if (currencyDateAttribute != null)
		{
			// run an attribute query to get the min value for the currency date
			AttributeQuery dateRangeQuery = new AttributeQuery(groupByQuery.getFrom(), currencyDateAttribute, AttributeOperator.MIN);
			// The min and max are taken over the same filter as the query, so the rates cover only
			// the dates of the rows being reported.
			dateRangeQuery.setWhere(groupByQuery.getWhere());
			Date minDate = (Date) ps.getAttributes(dateRangeQuery).get(0);
			dateRange._minDate = minDate;
			
			// run an attribute query to get the max value for the currency date
			dateRangeQuery = new AttributeQuery(groupByQuery.getFrom(), currencyDateAttribute, AttributeOperator.MAX);
			dateRangeQuery.setWhere(groupByQuery.getWhere());
			Date maxDate = (Date) ps.getAttributes(dateRangeQuery).get(0);
			dateRange._maxDate = maxDate;
		}
		
		// return the date range
		return dateRange;
	}
	
	/**
	 * Returns the <code>Attribute</code> representing the currency date of the first currency aggregate that has one;
	 * its min and max values are used to look up exchange rates.
	 * 
	 * @param groupByQuery is the <code>GroupByQuery</code> to interrogate for a currency date field.
	 * @return the currency date <code>Attribute</code>, or <code>null</code> if none is found.
	 */
	private static Attribute getCurrencyDateAttribute(GroupByQuery groupByQuery)
	{
		// Look at the group by aggregates to find the currency date attribute
		for (GroupByAggregate gba : groupByQuery.getGroupByAggregates())
		{
			if (gba.getAttribute().isCurrency() && gba.getAttribute().getCurrencyDateAttribute() != null)
			{
				return gba.getAttribute().getCurrencyDateAttribute();
			}
		}
		
		return null;
	}
	
	/**
	 * Stores min and max dates for the currency date attribute.
	 */
	private static final class DateRange
	{
		private Date _minDate;
		private Date _maxDate;
	}
}

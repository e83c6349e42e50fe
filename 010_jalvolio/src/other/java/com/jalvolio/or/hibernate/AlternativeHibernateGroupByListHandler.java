/*
 * Runs a group-by query, handing it to DefaultHibernateGroupByListHandler or to the inherited
 * database grouping, or regrouping currency aggregates by currency and converting them locally. In
 * the local path the query is cloned and also grouped by the currency attribute, and the rows are
 * split into one bucket per currency code. Each bucket not already in the target currency has its
 * currency aggregates multiplied by an exchange rate averaged over the data's date range. The
 * buckets are then merged back on the original group-by key, and sorting and paging are applied to
 * the merged list. No state is shared between calls beyond the logger.
 */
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
 * This class is an extension of AbstractHibernateGroupByListHandler that lets the database do the group by
 * processing where possible.
 * <ul>
 * <li>If the query references derived attributes, or aggregates currencies without a forced conversion to a currency
 * other than the base currency, the query is processed by the DefaultHibernateGroupByListHandler instead.
 * <li>Otherwise the grouping is done in the database.
 * <li>If currency attributes are aggregated and the query does not group by a currency, the query is additionally
 * grouped by the currency attribute and the results are merged locally using the exchange rates between the
 * currencies.
 * </ul>
 */
class AlternativeHibernateGroupByListHandler extends AbstractHibernateGroupByListHandler {
    // logger for this class
    private static final Logger s_log = Logger.getLogger(AlternativeHibernateGroupByListHandler.class.getName());

    /**
     * Picks one of four paths. Derived attributes, or currency aggregates with no forced currency
     * or with the base currency forced, go to the default handler. Without currency aggregates, or
     * when already grouped by a currency, the database does everything. Otherwise the query is
     * converted locally when a currency attribute can be found.
     */
    public GroupByList getGroupByList(final IPersistenceService ps, final GroupByQuery query)
            throws PersistenceException {
        // first, check to see if we have any derived attributes
        final boolean includesDerivedAttributes = query.includesDerivedAttributes();
        final boolean aggregatesCurrencies = query.aggregatesCurrencies();
        final String forceToCurrency = query.getForceCurrencyConversionTo();

        // Because this test catches every currency-aggregating query whose forced currency is null
        // or equal to the base currency, the local conversion branch below is only reached with a
        // non-null, non-base forced currency.
        if (includesDerivedAttributes
                || (aggregatesCurrencies && (forceToCurrency == null || forceToCurrency
                        .equals(ApplicationProperties.getBaseCurrency())))) {
            // Do not process the query if it references derived attributes or if the query gets involved with
            // currencies.
            s_log
                    .debug("unable to process group-by queries that reference derived attributes;  passing off to the LegacyGroupByServiceProvider...");
            return new DefaultHibernateGroupByListHandler().getGroupByList(ps, query);
        } else if (!query.aggregatesCurrencies() || groupsByCurrency(query)) {
            // Grouping by a currency means each database group holds amounts in a single currency,
            // so no conversion or merge is needed.
            return getGroupByListUsingDatabaseGrouping(ps, query);
        } else {
            // possibly do local processing if the aggregates contains currencies
            final Attribute currencyAttribute = getCurrencyAttribute(query);
            // Null when no currency aggregate names a currency attribute; the rows then cannot be
            // split by currency and are grouped in the database as they are.
            if (currencyAttribute != null) {
                return getGroupByListThatAggregatesCurrencies(ps, query, currencyAttribute);
            } else {
                return getGroupByListUsingDatabaseGrouping(ps, query);
            }
        }
    }

    /**
     * A group-by attribute counts as a currency if its own type is Currency.DEFINITION or, for an
     * AttributePath, if any element along the path has that type.
     */
    private static boolean groupsByCurrency(final GroupByQuery query) {
        for (final Attribute attribute : query.getGroupByAttributes()) {
            if (attribute instanceof AttributePath) {
                for (final Attribute element : ((AttributePath) attribute).getAttributes()) {
                    if (element.getType() == Currency.DEFINITION) {
                        return true;
                    }
                }
            } else {
                if (attribute.getType() == Currency.DEFINITION) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first currency aggregate with a currency attribute is used. Every currency
     * aggregate is then split and converted by that one attribute.
     */
    private static Attribute getCurrencyAttribute(final GroupByQuery query) {
        Attribute currencyAttribute = null;
        for (final GroupByAggregate gba : query.getGroupByAggregates()) {
            if (gba.getAttribute().isCurrency() && gba.getAttribute().getCurrencyAttribute() != null) {
                currencyAttribute = gba.getAttribute().getCurrencyAttribute();
                break;
            }
        }
        return currencyAttribute;
    }

    /**
     * Order-by is cleared and page size set to zero so the database returns every currency-split
     * row unsorted and unpaged. Sorting and paging must wait until rows of different currencies
     * have been merged.
     */
    private static GroupByList getGroupByListThatAggregatesCurrencies(final IPersistenceService ps,
            final GroupByQuery query, final Attribute currencyAttribute) throws PersistenceException {
        final GroupByQuery queryWithCurrency = (GroupByQuery) query.clone();
        queryWithCurrency.getGroupByAttributes().add(currencyAttribute);
        queryWithCurrency.setOrderBy(null);
        queryWithCurrency.setPageSize(0);
        // Any paged wrapper is peeled off so the loops below work on the plain list of results.
        GroupByList listWithCurrency = getGroupByListUsingDatabaseGrouping(ps, queryWithCurrency);
        while (listWithCurrency instanceof PagedGroupByList) {
            listWithCurrency = (GroupByList) listWithCurrency.getData();
        }

        // An empty result is returned without paging, a currency stamp or messages.
        if (listWithCurrency.isEmpty()) {
            return new GroupByList();
        }

        // loop over all of the group by results and split them into buckets based upon the currency code
        final Map<String, List<GroupByResult>> groupByResultsByCurrencyCode = new HashMap<String, List<GroupByResult>>();
        // Rows with a null currency are given this currency in place. They are then bucketed and
        // converted under its code instead of being dropped.
        final Currency baseCurrency = Currency.getInstance();
        for (final GroupByResult gbr : listWithCurrency) {
            Currency currency = (Currency) gbr.getValue(currencyAttribute);
            if (currency == null) {
                currency = baseCurrency;
                gbr.setValue(currencyAttribute, currency);
            }
            final String currencyCode = currency.getCurrencyCode();
            List<GroupByResult> resultsForCurrency = groupByResultsByCurrencyCode.get(currencyCode);
            if (resultsForCurrency == null) {
                resultsForCurrency = new ArrayList<GroupByResult>();
                groupByResultsByCurrencyCode.put(currencyCode, resultsForCurrency);
            }
            resultsForCurrency.add(gbr);
        }

        // if there are multiple buckets, we need to accumulate the values
        GroupByList listToReturn = null;
        // When there is one bucket and nothing is forced, the database list is returned
        // unconverted, and the target currency is just that bucket's currency.
        final int numCurrencies = groupByResultsByCurrencyCode.size();
        String toCurrencyCode = query.getForceCurrencyConversionTo();
        Currency toCurrency = null;
        if (numCurrencies == 1 && toCurrencyCode == null) {
            listToReturn = listWithCurrency;
            // Since there is only one currency, just find out what the currency is
            toCurrencyCode = groupByResultsByCurrencyCode.keySet().iterator().next();
            // A null bucket key falls back to the configured base currency code.
            if (toCurrencyCode == null) {
                toCurrencyCode = ApplicationProperties.getBaseCurrency();
            }
            toCurrency = Currency.getInstance(toCurrencyCode);
        } else {
            // With several currencies and no forced target, everything is converted into the code
            // of the currency used for null values above.
            if (toCurrencyCode == null) {
                // for right now, we will convert to the base currency...
                toCurrencyCode = baseCurrency.getCurrencyCode();
            }
            toCurrency = Currency.getInstance(toCurrencyCode);

            // Only aggregates on currency attributes are converted. A single one is kept in
            // aggregateAttribute and the list is dropped; with two or more, the list is looped per
            // result.
            List<Attribute> aggregateAttributes = new ArrayList<Attribute>();
            Attribute aggregateAttribute = null;
            for (final GroupByAggregate gba : query.getGroupByAggregates()) {
                if (gba.getAttribute().isCurrency()) {
                    aggregateAttributes.add(gba.getAttribute());
                }
            }
            if (aggregateAttributes.size() == 1) {
                aggregateAttribute = aggregateAttributes.get(0);
                aggregateAttributes = null;
            }

            // The date range costs two queries, so it is fetched lazily, at most once, and only if
            // some bucket actually needs conversion.
            DateRange dateRange = null;
            final List<Message> executionMessages = new ArrayList<Message>();

            // convert the aggregate values of each bucket into the target currency
            final Map<String, Double> exchangeRatesByCurrencyCode = new HashMap<String, Double>();
            // Buckets already in the target currency keep their values and record no rate.
            for (final String fromCurrencyCode : groupByResultsByCurrencyCode.keySet()) {
                if (!fromCurrencyCode.equals(toCurrencyCode)) {
                    final List<GroupByResult> resultsForCurrency = groupByResultsByCurrencyCode.get(fromCurrencyCode);
                    final int numResults = resultsForCurrency.size();
                    if (dateRange == null) {
                        dateRange = getDateRange(ps, query);
                    }
                    // One averaged rate is applied to the whole bucket rather than per row, hence
                    // the approximate-rate message carrying the number of results it touched.
                    final Double exchangeRate = getExchangeRate(ps, fromCurrencyCode, toCurrencyCode,
                            dateRange._minDate, dateRange._maxDate);
                    executionMessages.add(MessageReport.USING_APPROXIMATE_EXCHANGE_RATE.args(exchangeRate, numResults,
                            fromCurrencyCode, toCurrencyCode));
                    exchangeRatesByCurrencyCode.put(fromCurrencyCode, exchangeRate);
                    // Each converted row has its currency aggregates multiplied by the rate; a SUM
                    // of 200 at rate 0.5 becomes 100. Row counts are not changed.
                    for (final GroupByResult gbr : resultsForCurrency) {
                        if (aggregateAttribute != null) {
                            if (aggregateAttribute.isCurrency()) {
                                updateAggregateAttribute(gbr, aggregateAttribute, exchangeRate);
                            }
                        } else {
                            for (final Attribute attribute : aggregateAttributes) {
                                if (attribute.isCurrency()) {
                                    updateAggregateAttribute(gbr, attribute, exchangeRate);
                                }
                            }
                        }
                    }
                }
            }

            // merge
            listToReturn = merge(query.getGroupByAttributes(), query.getGroupByAggregates(), groupByResultsByCurrencyCode
                    .values(), currencyAttribute, toCurrency);
            // The conversion notice is added first, then each rate used per source code, then the
            // per-bucket approximate-rate messages in the order the buckets were converted.
            listToReturn.addExecutionMessage(MessageReport.REPORT_CURRENCIES_HAVA_AUTOMATICALLY_BEEN_CONVERTED_INTO_CURRENCY
                    .args(toCurrency));
            for (final String currencyCode : exchangeRatesByCurrencyCode.keySet()) {
                final double exchangeRate = exchangeRatesByCurrencyCode.get(currencyCode).doubleValue();
                listToReturn.setExchangeRateUsed(currencyCode, exchangeRate);
            }
            for (final Message execMsg : executionMessages) {
                listToReturn.addExecutionMessage(execMsg);
            }
        }

        // The merged list comes out in hash order, so the original query's order-by is applied
        // here, after merging.
        if (query.getOrderBy() != null && !query.getOrderBy().isEmpty()) {
            // the query requires sorting, so sort the local data
            listToReturn.sort(query.getOrderBy());
        }
        // Every result is stamped with the target currency, including in the single-bucket case.
        for (final GroupByResult gbr : listToReturn) {
            gbr.setCurrency(toCurrency);
        }
        listToReturn.setResultsCurrencyCode(toCurrencyCode);

        // Paging uses the original page size over the complete merged, sorted list.
        if (query.getPageSize() > 0) {
            listToReturn = new PagedGroupByList(query, listToReturn);
        }

        return listToReturn;
    }

    /**
     * Stored rates go from the base currency to another currency. From base the stored rate is
     * used as is; to base its inverse is used; otherwise the two are chained through base. With
     * stored rates X=4 and Y=2, X to Y is (1/4)*2 = 0.5. Each lookup tries the date range first,
     * then all dates, and throws PersistenceCurrencyException if neither finds a rate.
     */
    private static double getExchangeRate(final IPersistenceService ps, final String fromCurrencyCode,
            final String toCurrencyCode, final Date minDate, final Date maxDate) throws PersistenceException {
        final String baseCurrencyCode = ApplicationProperties.getBaseCurrency();
        // Every branch overwrites this initial value. It is a Double so the lookups can report a
        // missing rate as null.
        Double rate = 0.0;
        if (fromCurrencyCode.equals(baseCurrencyCode)) {
            rate = getExchangeRate(ps, toCurrencyCode, minDate, maxDate);
            if (rate == null) {
                rate = getExchangeRate(ps, toCurrencyCode, null, null);
                if (rate == null) {
                    throw new PersistenceCurrencyException(fromCurrencyCode, toCurrencyCode);
                }
            }
        } else if (toCurrencyCode.equals(baseCurrencyCode)) {
            rate = getExchangeRate(ps, fromCurrencyCode, minDate, maxDate);
            if (rate == null) {
                rate = getExchangeRate(ps, fromCurrencyCode, null, null);
                if (rate == null) {
                    throw new PersistenceCurrencyException(fromCurrencyCode, toCurrencyCode);
                }
            }
            // Inverts the base-to-currency rate: a stored rate of 4 gives 0.25 to go from that
            // currency to base.
            rate = 1.0d / rate;
        } else {
            // create from requested currency to the base currency and
            // then from the base currency to the requested currency
            final double rateToGetFromRequestedCurrencyToBase = getExchangeRate(ps, fromCurrencyCode, baseCurrencyCode,
                    minDate, maxDate);
            // Each leg is a recursive call, so it applies the same date fallback and failure
            // rules.
            final double rateToGetFromBaseToRequestedCurrency = getExchangeRate(ps, baseCurrencyCode, toCurrencyCode,
                    minDate, maxDate);
            rate = rateToGetFromRequestedCurrencyToBase * rateToGetFromBaseToRequestedCurrency;
        }
        return rate;
    }

    /**
     * Averages CURRENCY_RATE over exchange rate rows from the configured base currency to the
     * given code. Non-null dates bound CURRENCY_DATE inclusively on that side. Callers treat a
     * null result as no rate found and retry without dates.
     */
    private static Double getExchangeRate(final IPersistenceService ps, final String toCurrencyCode,
            final Date minDate, final Date maxDate) throws PersistenceException {
        final String fromCurrencyCode = ApplicationProperties.getBaseCurrency();

        final AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE,
                AttributeOperator.AVERAGE);
        Expression where = ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode).and(
                ExchangeRate.CURRENCY_CODE.isEqualTo(toCurrencyCode));
        if (minDate != null) {
            where = where.and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(minDate));
        }
        if (maxDate != null) {
            where = where.and(ExchangeRate.CURRENCY_DATE.isLessThanOrEqualTo(maxDate));
        }
        query.setWhere(where);
        return (Double) ps.getAttributes(query).get(0);
    }

    /**
     * The key uses only the original group-by attributes, not the currency attribute, so rows that
     * differ only in currency collapse into one. The first row seen for a key becomes the running
     * total and is relabelled with the target currency; later rows are folded into it.
     */
    private static GroupByList merge(final List<Attribute> groupByAttributes, final List<GroupByAggregate> groupByAggregates,
            final Collection<List<GroupByResult>> groupByResultsList, final Attribute currencyAttribute,
            final Currency toCurrency) {
        final Map<String, GroupByResult> groupByResultsByKey = new HashMap<String, GroupByResult>();
        for (final List<GroupByResult> groupByResults : groupByResultsList) {
            for (final GroupByResult gbr : groupByResults) {
                final String key = createKey(gbr, groupByAttributes);
                GroupByResult runningTotal = groupByResultsByKey.get(key);
                if (runningTotal == null) {
                    runningTotal = gbr;
                    runningTotal.setValue(currencyAttribute, toCurrency);
                    groupByResultsByKey.put(key, runningTotal);
                } else {
                    merge(runningTotal, gbr, groupByAggregates);
                }
            }
        }

        return new GroupByList(new ArrayList<GroupByResult>(groupByResultsByKey.values()));
    }

    /**
     * Folds one row into a running total. AVERAGE is weighted by counts: running 10 over 2 rows
     * plus 20 over 3 rows gives (20 + 60) / 5 = 16. MAX and MIN replace only on a strictly larger
     * or smaller value. Null values take part as 0.0.
     */
    private static void merge(final GroupByResult runningTotal, final GroupByResult gbr,
            final List<GroupByAggregate> groupByAggregates) {
        final int runningCount = runningTotal.getCount();
        final int count = gbr.getCount();

        for (final GroupByAggregate gba : groupByAggregates) {
            final Attribute attribute = gba.getAttribute();
            final AttributeOperator operator = gba.getOperator();

            // Null means the operator leaves the stored value untouched. This holds for MAX or MIN
            // without a change, and for COUNT and any other operator not handled below.
            Double newValue = null;
            Double value = gbr.getDouble(attribute);
            if (value == null) {
                value = 0.0d;
            }
            Double runningValue = runningTotal.getDouble(attribute);
            if (runningValue == null) {
                runningValue = 0.0d;
            }

            if (operator == AttributeOperator.AVERAGE) {
                final double runningSum = runningValue * runningCount;
                newValue = (runningSum + value * count) / (runningCount + count);
            } else if (operator == AttributeOperator.MAX) {
                if (value > runningValue) {
                    newValue = value;
                }
            } else if (operator == AttributeOperator.MIN) {
                if (value < runningValue) {
                    newValue = value;
                }
            } else if (operator == AttributeOperator.SUM) {
                newValue = runningValue + value;
            }

            if (newValue != null) {
                runningTotal.setValue(attribute, newValue);
            }
        }

        // The count is updated only after the loop, because the AVERAGE formula needs the running
        // count from before this row was added.
        runningTotal.setCount(runningCount + count);
    }

    /**
     * A null amount is stored back as 0.0 after conversion rather than staying null.
     */
    private static void updateAggregateAttribute(final GroupByResult gbr, final Attribute attribute,
            final double exchangeRate) {
        Double value = gbr.getDouble(attribute);
        if (value == null) {
            value = 0.0d;
        }
        value = value * exchangeRate;
        gbr.setValue(attribute, value);
    }

    /**
     * Finds the earliest and latest currency date among rows matching the query's own where
     * clause, using two attribute queries. Without a currency-date attribute both ends stay null,
     * so rates are averaged over all dates.
     */
    private static DateRange getDateRange(final IPersistenceService ps, final GroupByQuery query)
            throws PersistenceException {
        final Attribute currencyDateAttribute = getCurrencyDateAttribute(query);

        final DateRange dateRange = new DateRange();
        if (currencyDateAttribute != null) {
            // first get the min date
            AttributeQuery dateRangeQuery = new AttributeQuery(query.getFrom(), currencyDateAttribute,
                    AttributeOperator.MIN);
            dateRangeQuery.setWhere(query.getWhere());
            final Date minDate = (Date) ps.getAttributes(dateRangeQuery).get(0);
            dateRange._minDate = minDate;

            // then get the highest date
            dateRangeQuery = new AttributeQuery(query.getFrom(), currencyDateAttribute, AttributeOperator.MAX);
            dateRangeQuery.setWhere(query.getWhere());
            final Date maxDate = (Date) ps.getAttributes(dateRangeQuery).get(0);
            dateRange._maxDate = maxDate;
        }

        return dateRange;
    }

    /**
     * The first currency aggregate that names a currency-date attribute decides the date range for
     * every bucket.
     */
    private static Attribute getCurrencyDateAttribute(final GroupByQuery query) {
        for (final GroupByAggregate gba : query.getGroupByAggregates()) {
            if (gba.getAttribute().isCurrency() && gba.getAttribute().getCurrencyDateAttribute() != null) {
                return gba.getAttribute().getCurrencyDateAttribute();
            }
        }
        return null;
    }

    /**
     * Bounds for the exchange rate lookup; a null field leaves that side of the date range open.
     */
    private static final class DateRange {
        private Date _minDate;
        private Date _maxDate;
    }
}

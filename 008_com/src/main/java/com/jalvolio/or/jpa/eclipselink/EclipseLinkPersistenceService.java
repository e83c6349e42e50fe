/*
 * Implements the persistence service on a JPA EntityManager by turning the framework's query
 * objects into JPQL text plus named parameters and running them. getMyQuery builds each statement
 * from a select part, a FROM clause, joins written once per path, a WHERE tree rendered by
 * getJpqlWhere, and an ORDER BY or GROUP BY tail; addRight names each bound value paramN.
 * Attribute and group-by reads either let the database aggregate, or fetch expanded rows and then
 * aggregate, convert currencies and build display values in memory. Most EntityManager access goes
 * through getEntityManager, which begins a resource-local transaction on first use; commit and
 * rollback end it, so the next access begins a new one.
 */
package com.jalvolio.or.jpa.eclipselink;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.Currency;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.DeleteQuery;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.ObjectBasedQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PagedAttributeList;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PersistentObjectComparator;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.UpdateQuery;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.ReplaceFunction;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.or.expression.SubstringFunction;
import com.jalvolio.report.DateRange;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.FlushModeType;
import javax.persistence.Query;
import javax.transaction.Synchronization;

import org.eclipse.persistence.jpa.JpaQuery;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionSynchronization;

/**
 * Eclipselink JPA implementation of the persistence service.
 */
public class EclipseLinkPersistenceService implements IPersistenceService {

	private static final Logger s_log = Logger.getLogger(EclipseLinkPersistenceService.class.getName());

	/**
	 * Shared configuration whose EntityManagerFactory the constructor uses, so each service
	 * instance opens its own EntityManager from the same factory.
	 */
	private static final EclipseLinkConfiguration s_config = EclipseLinkConfiguration.getInstance();

	/**
	 * Owned by this instance; close() drops the reference, after which any call that goes through
	 * getEntityManager fails.
	 */
	private EntityManager _entityManager;
	/**
	 * Null outside a transaction. getEntityManager sets and begins it, commit and rollback end it
	 * and reset it to null, and isTransactional reports whether it is set.
	 */
	private EntityTransaction _tx;

	private final boolean _trace = false;

	/**
	 * Opens a fresh EntityManager; no transaction starts until the first getEntityManager call.
	 */
	public EclipseLinkPersistenceService() {
		EntityManagerFactory entityManagerFactory = s_config.getEntityManagerFactory();
		_entityManager = entityManagerFactory.createEntityManager();
	}

	/**
	 * Clears the persistence context and rolls back any open transaction before closing, so
	 * uncommitted work is discarded rather than committed. evictAll goes through getEntityManager
	 * and may therefore begin a transaction, which the rollback then ends. Failures are logged
	 * rather than thrown, and the manager reference is dropped either way.
	 */
	public void close() {
		try {
			evictAll();
			rollback();
			_entityManager.close();
		} catch (Throwable t) {
			s_log.error(t);
		} finally {
			_entityManager = null;
		}
	}

	/**
	 * Paged, ordered queries on high-volume definitions are diverted to the key-first strategy;
	 * all others run as one JPQL query. A page size above zero becomes
	 * setFirstResult/setMaxResults and a PagedObjectList, while zero returns every row in a
	 * DefaultObjectList. Query-building failures are rethrown unchecked.
	 */
	public <E extends Persistent> ObjectList<E> getObjects(ObjectQuery<E> query) throws PersistenceException {
		if (shouldFetchUsingTwoQueryStrategy(query)) {
			return getObjectsUsingTwoQueryStrategy(query);
		}
		s_log.debug("in getObjects(" + query.getDescription() + ")");
		Query jpaQuery = null;
		try {
			jpaQuery = createJpaQuery(query);
		} catch (PersistenceException e1) {
			throw new RMRuntimeException(e1);
		}
		if (query.getPageSize() > 0) {
			jpaQuery.setFirstResult(query.getFirstResult());
			jpaQuery.setMaxResults(query.getPageSize());
		}
		List results = jpaQuery.getResultList();

		if (query.getPageSize() == 0) {
			return new DefaultObjectList<E>(results);
		}
		return new PagedObjectList<E>(query, results);
	}

	/**
	 * Takes one of two routes. A direct JPQL query returns primitive values when at most one plain
	 * attribute is asked for, with no derived attribute and no currency handling. Otherwise
	 * getAttributeListObjects fetches expanded rows, and the currency codes found decide whether
	 * amounts are converted. The rows are then returned as they are, reduced to one column, or
	 * reduced to a single in-memory aggregate.
	 */
	public AttributeList getAttributes(AttributeQuery query) throws PersistenceException {
		// check to see if we can short-circuit the call

		s_log.debug("in getAttributes(" + query.getDescription() + ")");

		boolean includesDerivedAttributes = false;

		// Taken before the currency columns are appended to the new list below, so the size checks
		// further down refer to the attributes the caller asked for.
		List requestedAttributes = query.getAttributes();

		List<Attribute> attributes = new ArrayList<Attribute>();
		for (Attribute a : query.getAttributes()) {
			attributes.add(a);

			// When base-currency conversion may be needed, each mapped currency attribute's code
			// column and currency date column are fetched too, because convertToSingleCurrency
			// reads both per row; addAttribute skips nulls and repeats.
			if (a.isCurrency() && query.isConvertToBaseCurrencyIfNecessary()) {
				Attribute ca = a.getCurrencyAttribute();
				if (ca != null && ca.isMapped()) {
					addAttribute(attributes, a.getCurrencyAttribute());
					addAttribute(attributes, a.getCurrencyDateAttribute());
				}
			}
		}
		query.setAttributes(attributes);

		// Derived attributes, whether selected or sorted on, cannot be evaluated by the database,
		// and they force the expanded path below.
		for (Attribute a : attributes) {
			if (a.isDerived()) {
				includesDerivedAttributes = true;
				break;
			}
		}
		for (OrderBy ob : query.getOrderBy()) {
			if (ob.getAttribute().isDerived()) {
				includesDerivedAttributes = true;
				break;
			}
		}

		// Fast path: no derived attributes, at most one column, no conversion and primitive
		// results. For example, a COUNT with no currency handling runs directly as SELECT
		// COUNT(alias).
		if (!includesDerivedAttributes && attributes.size() <= 1 && !query.isConvertToBaseCurrencyIfNecessary() && query.getForceCurrencyConversionTo() == null && query.isReturnPremitive()) {
			Query jpaQuery = createJpaQuery(query);
			if (query.getPageSize() > 0) {
				jpaQuery.setFirstResult(query.getFirstResult());
				jpaQuery.setMaxResults(query.getPageSize());
			}
			List results = jpaQuery.getResultList();

			// An aggregate that returns no rows is answered with a single 0.0, so callers always
			// receive one value; for example, SUM over no matches yields [0.0].
			if (results.isEmpty() && query.getOperator() != null) {
				results = new ArrayList();
				results.add(new Double(0.0));
			}
			if (query.getPageSize() == 0) {
				// JPQL COUNT yields a Long, and other Number types can appear. The single count is
				// narrowed to Integer so it has the same type as the in-memory path below, which
				// adds an Integer.
				if (AttributeOperator.COUNT.equals(query.getOperator())) {
					if (results.size() == 1) {
						Object firstResult = results.get(0);
						if (firstResult instanceof Integer == false) {
							Number n = (Number) firstResult;
							Integer i = n.intValue();
							results.set(0, i);
						}
					}
				}
				return new AttributeList(results);
			}
			return new PagedAttributeList(query, results);
		}

		AttributeList list = getAttributeListObjects(query);

		// A forced target currency always converts. Otherwise conversion happens only when
		// aggregating or when asked to, and only if the rows hold more than one currency code. A
		// single code just labels the results: rows all in one currency keep their amounts and
		// report that code.
		boolean convert = false;
		String convertToCurrencyCode = null;
		if (query.getForceCurrencyConversionTo() != null) {
			convert = true;
			convertToCurrencyCode = query.getForceCurrencyConversionTo();
		} else if (query.getOperator() != null || query.isConvertToBaseCurrencyIfNecessary()) {
			List currencyCodes = getCurrencyCodes(list, query);
			if (currencyCodes.size() == 1) {
				list.setResultsCurrencyCode((String) currencyCodes.get(0));
			} else if (currencyCodes.size() > 1) {
				convert = true;
				convertToCurrencyCode = ApplicationProperties.getBaseCurrency();
				list.addExecutionMessage(MessageCommon.SINCE_DATA_WAS_FOUND_WITH_MULTIPLE_CURRENCIES_INTERNAL_CURRENCY_CONVERSION_WAS_DONE_TO_BASE_CURRENCY.args(convertToCurrencyCode));
				list.setResultsCurrencyCode(ApplicationProperties.getBaseCurrency());
			}
		}

		if (convert) {
			convertToSingleCurrency(list, convertToCurrencyCode, query);
			list.setResultsCurrencyCode(convertToCurrencyCode);
		}

		// With several requested attributes the expanded rows are returned as they are, because
		// the aggregation below works on one attribute.
		if (requestedAttributes != null && requestedAttributes.size() > 1) {
			return list;
		}

		Attribute attribute = null;
		AttributeOperator operator = query.getOperator();

		if (requestedAttributes != null && requestedAttributes.size() == 1) {
			attribute = (Attribute) requestedAttributes.get(0);
		}

		List data = new ArrayList();

		// Without an operator, a non-primitive query gets the rows themselves; a primitive query
		// gets the single attribute's values as a plain list.
		if (operator == null) {
			if (!query.isReturnPremitive()) {
				return list;
			}

			for (AttributeListObject alo : (AttributeList<AttributeListObject>) list) {
				data.add(alo.getValue(attribute));
			}
		} else {
			// process the data ourselves
			double sum = 0.0;
			// MIN and MAX start at opposite extremes, so the first non-null value replaces them.
			// If no value ever does, the result is reported as 0.0 below.
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			// Aggregates in memory over the possibly converted values. Null values are skipped for
			// SUM, MIN and MAX, but count is the number of rows. So AVERAGE over 10, null and 20
			// is 30 / 3 = 10, and COUNT is 3.
			int count = list.size();

			if (attribute != null) {
				for (AttributeListObject alo : (AttributeList<AttributeListObject>) list) {
					if (alo.getValue(attribute) == null) {
						continue;
					}

					// SimpleType.DOUBLE converts whatever numeric form the column holds; the cast
					// expects it to return a Double.
					double value = ((Double) SimpleType.DOUBLE.toValue(alo.getValue(attribute))).doubleValue();

					if (operator == AttributeOperator.AVERAGE || operator == AttributeOperator.SUM) {
						sum += value;
					} else if (operator == AttributeOperator.MAX) {
						if (value > max) {
							max = value;
						}
					} else if (operator == AttributeOperator.MIN) {
						if (value < min) {
							min = value;
						}
					}
				}
			}

			if (operator == AttributeOperator.AVERAGE) {
				if (count > 0) {
					data.add(new Double(sum / (double) count));
				} else {
					data.add(new Double(0.0));
				}
			} else if (operator == AttributeOperator.COUNT) {
				data.add(new Integer(count));
			} else if (operator == AttributeOperator.MAX) {
				if (max == -Double.MAX_VALUE) {
					max = 0.0;
				}
				data.add(new Double(max));
			} else if (operator == AttributeOperator.MIN) {
				if (min == Double.MAX_VALUE) {
					min = 0.0;
				}
				data.add(new Double(min));
			} else if (operator == AttributeOperator.SUM) {
				data.add(new Double(sum));
			}
		}

		// The result keeps the query's paging type and wraps the single-column values or the
		// single aggregate.
		if (query.getPageSize() == 0) {
			list = new AttributeList(data);
		} else {
			list = new PagedAttributeList(query, data);
		}

		return list;
	}

	/**
	 * Collects the distinct currency codes found in the rows for each currency attribute of the
	 * query, reading a code from either a Currency object or a plain string. A derived attribute
	 * borrows the currency column of its first currency source. The currentCurrencyCode check only
	 * skips a code equal to the previous row's code; the set removes the other repeats, so rows X,
	 * X, Y, X yield {X, Y}.
	 */
	private List<String> getCurrencyCodes(AttributeList list, AttributeQuery query) {
		Set currencyCodes = new HashSet();
		for (Attribute a : query.getAttributes()) {
			if (a.isCurrency()) {

				// find the currency attribute for the attribute
				Attribute currencyAttribute = null;

				if (a.isDerived()) {
					for (Attribute derivedFrom : a.getAttributesDerivedFrom()) {
						if (derivedFrom.isCurrency() && currencyAttribute == null) {
							// just use the currency from the first attribute -- might not be correct but will be better than
							// failing to return data for derived attributes that are built
							// from multiple currency fields.
							currencyAttribute = derivedFrom.getCurrencyAttribute();
							break;
						}
					}
				} else {
					currencyAttribute = a.getCurrencyAttribute();
				}

				// A currency attribute with no resolvable currency column contributes no codes.
				if (currencyAttribute == null) {
					continue;
				}

				String currentCurrencyCode = null;

				for (AttributeListObject alo : (AttributeList<AttributeListObject>) list) {
					Object currencyValue = alo.getValue(currencyAttribute);
					if (currencyValue != null) {
						String currencyCode = null;
						if (currencyValue instanceof Currency) {
							currencyCode = ((Currency) currencyValue).getCurrencyCode();
						} else if (currencyValue instanceof String) {
							currencyCode = (String) currencyValue;
						}
						if (!currencyCode.equals(currentCurrencyCode)) {
							currentCurrencyCode = currencyCode;
							currencyCodes.add(currencyCode);
						}
					}
				}
			}
		}

		return new ArrayList(currencyCodes);
	}

	/**
	 * Rewrites each currency amount in the rows into convertToCurrencyCode, going through the base
	 * currency. Each amount is multiplied by toBase's rate for its currency and date. When the
	 * target is not the base, the result is then divided by toRequested's rate for the base
	 * currency. For example, 100 at a rate of 1.1 gives 110, and a second rate of 1.25 makes that
	 * 88. Rows whose currency is unknown or already the target are left untouched. Execution
	 * messages report, per source currency, how many rows used exact or approximate rates.
	 */
	@SuppressWarnings("unchecked")
	private static void convertToSingleCurrency(AttributeList list, String convertToCurrencyCode, AttributeQuery query) throws PersistenceCurrencyException {
		Currency baseCurrency = Currency.getInstance();
		String baseCurrencyCode = baseCurrency.getCurrencyCode();
		Currency convertToCurrency = Currency.getInstance(convertToCurrencyCode);

		// When the target is the base currency both names refer to one cache object. The identity
		// checks below rely on that to skip the second conversion step and its messages.
		ExchangeRateCache toBase = new ExchangeRateCache();
		ExchangeRateCache toRequested = toBase;
		if (!convertToCurrencyCode.equals(baseCurrencyCode)) {
			toRequested = new ExchangeRateCache(convertToCurrencyCode);
		}

		List<Object[]> currencyUpdates = new ArrayList<Object[]>();
		for (Attribute a : query.getAttributes()) {
			if (a.isCurrency()) {
				// find the currency attribute for the attribute
				Attribute currencyAttribute = null;
				Attribute currencyDateAttribute = null;

				if (a.isDerived()) {
					for (Attribute derivedFrom : a.getAttributesDerivedFrom()) {
						if (derivedFrom.isCurrency() && currencyAttribute == null) {
							// just use the currency from the first attribute -- might not be correct but will be better than
							// failing to return data for derived attributes that are built
							// from multiple currency fields.
							currencyAttribute = derivedFrom.getCurrencyAttribute();
							currencyDateAttribute = derivedFrom.getCurrencyDateAttribute();
							break;
						}
					}
				} else {
					currencyAttribute = a.getCurrencyAttribute();
					currencyDateAttribute = a.getCurrencyDateAttribute();
				}

				// A paged list is walked through getData, the rows it holds.
				List rawList = list;
				if (list instanceof PagedAttributeList) {
					rawList = ((PagedAttributeList) list).getData();
				}
				for (Object e : rawList) {
					AttributeListObject alo = (AttributeListObject) e;
					Object v = alo.getValue(a);
					// A null amount counts as 0.0. It is stored only if the row is actually
					// converted below; skipped rows keep their null.
					if (v == null) {
						v = new Double(0.0);
					}
					double value = ((Double) SimpleType.DOUBLE.toValue(v)).doubleValue();

					// multiply by the exchange rate
					Object currencyValue = null;
					if (currencyAttribute != null) {
						currencyValue = alo.getValue(currencyAttribute);
					}
					String currencyCode = null;
					if (currencyValue instanceof Currency) {
						currencyCode = ((Currency) currencyValue).getCurrencyCode();
					} else if (currencyValue instanceof String) {
						currencyCode = (String) currencyValue;
					}

					// check to see if we have a null currency code (unresolved currency or currency date) or if we currently
					// equal the currency we want to convert to
					if (currencyCode == null || currencyCode.equals(convertToCurrencyCode)) {
						continue;
					}

					// Without a currency date attribute, getRate receives a null date.
					Date currencyDate = null;
					if (currencyDateAttribute != null) {
						currencyDate = (Date) alo.getValue(currencyDateAttribute);
					}

					// Worked through: 200 at a to-base rate of 0.5 becomes 100 in the base
					// currency. If the target is the base, 100 is stored; otherwise 100 is divided
					// by the second rate, which gives 80 for a rate of 1.25.
					double rateToConvertToBase = toBase.getRate(currencyCode, currencyDate);
					double baseAmt = value * rateToConvertToBase;
					if (toBase == toRequested) {
						value = baseAmt;
					} else {
						double rateToConvertToRequestedCurrency = toRequested.getRate(baseCurrencyCode, currencyDate);
						double convertedAmt = baseAmt / rateToConvertToRequestedCurrency;
						value = convertedAmt;
					}

					// store the converted value and new currency
					alo.setValue(a, new Double(value));
					// The currency is overwritten after all attributes are converted, since several
					// amounts may share one currency column.
					currencyUpdates.add(new Object[] { alo, currencyAttribute });
				}

				// Gathers each source currency that either cache counted, without repeats, so that
				// exactly one set of messages is produced per currency for this attribute.
				List currencyCodes = new ArrayList();
				currencyCodes.addAll(toBase.getExactMatchCountsByFromCurrency().keySet());
				for (String currencyCode : toBase.getCloseMatchCountsByFromCurrency().keySet()) {
					if (!currencyCodes.contains(currencyCode)) {
						currencyCodes.add(currencyCode);
					}
				}
				if (toBase != toRequested) {
					for (String currencyCode : toRequested.getExactMatchCountsByFromCurrency().keySet()) {
						if (!currencyCodes.contains(currencyCode)) {
							currencyCodes.add(currencyCode);
						}
					}
					for (String currencyCode : toRequested.getCloseMatchCountsByFromCurrency().keySet()) {
						if (!currencyCodes.contains(currencyCode)) {
							currencyCodes.add(currencyCode);
						}
					}
				}
				for (String currencyCode : (List<String>) currencyCodes) {
					Currency currency = Currency.getInstance(currencyCode);
					Integer count = toBase.getExactMatchCountsByFromCurrency().get(currencyCode);
					if (count != null) {
						list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_EXACT_EXCHANGE_RATES.args(count, currency, baseCurrency));
					}
					count = toBase.getCloseMatchCountsByFromCurrency().get(currencyCode);
					if (count != null) {
						list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_APPROXIMATE_EXCHANGE_RATES.args(count, currency, baseCurrency));
					}
					if (toBase != toRequested) {
						count = toRequested.getExactMatchCountsByFromCurrency().get(currencyCode);
						if (count != null) {
							list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_EXACT_EXCHANGE_RATES.args(count, baseCurrency, convertToCurrency));
						}
						count = toRequested.getCloseMatchCountsByFromCurrency().get(currencyCode);
						if (count != null) {
							list.addExecutionMessage(MessageReport.N_RECORDS_HAVE_BEEN_CONVERTED_FROM_X_TO_Y_USING_APPROXIMATE_EXCHANGE_RATES.args(count, baseCurrency, convertToCurrency));
						}
					}
				}

				// Counts are cleared after each attribute, so the next currency attribute's
				// messages report only its own rows.
				toBase.clearCounts();
				toRequested.clearCounts();
			}
		}
		// This runs after every amount has been converted. If a shared currency column were set to
		// the target earlier, a later amount attribute would read the target code for those rows
		// and skip them as already converted.
		for (Object[] update : currencyUpdates) {
			((AttributeListObject) update[0]).setValue((Attribute) update[1], convertToCurrency);
		}
	}

	/**
	 * Runs a widened attribute query and repackages each row as an AttributeListObject keyed by
	 * full attribute names. Business-object attributes that have toString attributes are fetched
	 * as their toString and key columns, then rebuilt as thin objects with a display string.
	 * Derived attributes are replaced by their sources, and currency code and date columns plus
	 * the root's key attributes are added. Paging goes to the database; an order-by on a derived
	 * attribute is left out of the JPQL and applied in memory at the end.
	 */
	private AttributeList<AttributeListObject> getAttributeListObjects(AttributeQuery query) throws PersistenceException {
		// the query to be run needs to be modified a bit...

		// 1. get all of the data
		// 2. add any calculated attributes to the output list
		// 3. sort the data if we had any calculated fields in the order by
		// 4. return the list

		boolean orderByIncludesCalculatedAttributes = false;
		List orderBy = query.getOrderBy();
		for (OrderBy ob : (List<OrderBy>) orderBy) {
			if (ob.getAttribute().isDerived()) {
				orderByIncludesCalculatedAttributes = true;
				break;
			}
		}

		// handle links first
		List attributes = new ArrayList();
		Map toStringAttributesByAttribute = new HashMap();
		Map toStringAttributeNamesByAttribute = new HashMap();
		Map toStringAttributeNamesRelativeToQueryByAttribute = new HashMap();
		Map keyAttributesByAttribute = new HashMap();
		Map keyAttributeNamesByAttribute = new HashMap();
		Map keyAttributeNamesRelativeToQueryByAttribute = new HashMap();
		// For a business-object attribute, each name is kept twice: relative to the related
		// definition, used as keys of the thin object, and prefixed with the attribute's full
		// name, used to read the row. For example, customer with toString attribute name gives
		// name and customer.name.
		for (Attribute attribute : query.getAttributes()) {
			if (attribute.getType() instanceof BusinessObjectDefinition) {
				// got to expand out the to string attributes...
				List toStringAttributes = ((BusinessObjectDefinition) attribute.getType()).getToStringAttributes();
				if (!toStringAttributes.isEmpty()) {
					toStringAttributesByAttribute.put(attribute, toStringAttributes);
					List toStringAttributeNames = new ArrayList();
					List toStringAttributeNamesRelativeToQuery = new ArrayList();
					for (Attribute toStringAttribute : (List<Attribute>) toStringAttributes) {
						String toStringAttributeName = toStringAttribute.getFullName();
						toStringAttributeNames.add(toStringAttributeName);

						String toStringAttributeNameRelativeToQuery = attribute.getFullName() + "." + toStringAttributeName;
						toStringAttributeNamesRelativeToQuery.add(toStringAttributeNameRelativeToQuery);

						Attribute toStringAttributeRelativeToQuery = query.getFrom().getAttribute(toStringAttributeNameRelativeToQuery);
						attributes.add(toStringAttributeRelativeToQuery);
					}
					toStringAttributeNamesByAttribute.put(attribute, toStringAttributeNames);
					toStringAttributeNamesRelativeToQueryByAttribute.put(attribute, toStringAttributeNamesRelativeToQuery);

					List keyAttributes = ((BusinessObjectDefinition) attribute.getType()).getKeyAttributes();
					keyAttributesByAttribute.put(attribute, keyAttributes);
					List keyAttributeNames = new ArrayList();
					List keyAttributeNamesRelativeToQuery = new ArrayList();
					for (Attribute keyAttribute : (List<Attribute>) keyAttributes) {
						String keyAttributeName = keyAttribute.getFullName();
						keyAttributeNames.add(keyAttributeName);

						String keyAttributeNameRelativeToQuery = attribute.getFullName() + "." + keyAttributeName;
						keyAttributeNamesRelativeToQuery.add(keyAttributeNameRelativeToQuery);

						Attribute keyAttributeRelativeToQuery = query.getFrom().getAttribute(keyAttributeNameRelativeToQuery);
						attributes.add(keyAttributeRelativeToQuery);
					}
					keyAttributeNamesByAttribute.put(attribute, keyAttributeNames);
					keyAttributeNamesRelativeToQueryByAttribute.put(attribute, keyAttributeNamesRelativeToQuery);
					// Skips adding the business-object attribute itself, so only its expanded
					// columns are selected. A business-object attribute with no toString
					// attributes falls through and is selected as it is.
					continue;
				}
			}

			attributes.add(attribute);
		}

		List expandedAttributes = new ArrayList();

		// Order-by attributes, or the sources of derived ones, are added first so that the
		// in-memory sort finds every value it needs in the rows.
		if (orderByIncludesCalculatedAttributes) {
			for (OrderBy ob : query.getOrderBy()) {
				if (ob.getAttribute().isDerived()) {
					for (Attribute a : ob.getAttribute().getAttributesDerivedFrom()) {
						addAttribute(expandedAttributes, a);
					}
				} else {
					addAttribute(expandedAttributes, ob.getAttribute());
				}
			}
		}

		// need to expand the query
		for (Attribute a : (List<Attribute>) attributes) {
			if (a.isDerived()) {
				for (Attribute dfa : a.getAttributesDerivedFrom()) {
					addAttribute(expandedAttributes, dfa);
				}
			} else {
				addAttribute(expandedAttributes, a);
			}
		}

		// add any necessary currency fields
		for (Attribute a : new ArrayList<Attribute>(expandedAttributes)) {
			// The loop runs over a copy because addAttribute extends expandedAttributes while it
			// is being scanned; the currency columns added here are not themselves rescanned.
			if (a.isCurrency()) {
				addAttribute(expandedAttributes, a.getCurrencyAttribute());
				addAttribute(expandedAttributes, a.getCurrencyDateAttribute());
			}
		}

		// The root's key attributes are always selected, so each row carries an identifier; the
		// distinct check below relies on it.
		for (Attribute a : query.getFrom().getKeyAttributes()) {
			if (!expandedAttributes.contains(a)) {
				expandedAttributes.add(a);
			}
		}

		if (query.isReturnDistinct()) {
			for (Attribute a : query.getFrom().getKeyAttributes()) {
				addAttribute(expandedAttributes, a);
			}
		}

		// The expanded query carries only the filter, plus the original order-by when no derived
		// attribute is sorted on. Its select lists expandedAttributes in order, which is why
		// expandedAttributeNames lines up with each row's columns.
		AttributeQuery expandedQuery = new AttributeQuery(query.getFrom(), expandedAttributes);
		expandedQuery.setWhere(query.getWhere());
		if (!orderByIncludesCalculatedAttributes) {
			expandedQuery.setOrderBy(orderBy);
		}

		List expandedAttributeNames = getAttributeNames(expandedAttributes);

		Query jpaQuery = createJpaQuery(expandedQuery);
		// Paging applies the original query's window to the expanded rows.
		if (query.getPageSize() > 0) {
			jpaQuery.setFirstResult(query.getFirstResult());
			jpaQuery.setMaxResults(query.getPageSize());
		}
		List rawData = jpaQuery.getResultList();

		// repackage the raw data as attribute list objects
		s_log.debug("Repackaging raw data as AttributeListObjects...");
		AttributeList objects = null;
		if (query.getPageSize() == 0) {
			objects = new AttributeList();
		} else {
			objects = new PagedAttributeList(query);
		}

		BusinessObjectDefinition bod = query.getFrom();

		int numRows = 0;
		HashSet objectIds = new HashSet();
		// A single-column select returns bare values rather than Object arrays, so those are
		// wrapped; null rows are skipped.
		for (Object o : rawData) {
			Object[] expandedData = null;

			if (o == null) {
				continue;
			}

			if (o.getClass().isArray()) {
				expandedData = (Object[]) o;
			} else {
				expandedData = new Object[] { o };
			}

			AttributeListObject alo = new AttributeListObject(bod, expandedData, expandedAttributeNames);
			// For distinct queries, a row whose identifier was already seen is dropped and the
			// first one is kept; numRows counts kept rows only.
			if (query.isReturnDistinct()) {
				if (!objectIds.contains(alo.getIdentifier())) {
					objectIds.add(alo.getIdentifier());
					objects.addData(alo);
					numRows++;
				}
			} else {
				objects.addData(alo);
				numRows++;
			}
			if (numRows % 1000 == 0) {
				s_log.debug("Processed " + numRows + " rows...");
			}
		}
		s_log.debug("Processed " + numRows + " rows");

		// we need to assign any display representations at this point
		if (!toStringAttributesByAttribute.isEmpty()) {
			// Each business-object attribute is handled separately: its expanded columns are
			// folded back into one thin object per row.
			for (Attribute attribute : (Set<Attribute>) toStringAttributesByAttribute.keySet()) {
				List<Attribute> toStringAttributes = (List<Attribute>) toStringAttributesByAttribute.get(attribute);
				List<String> toStringAttributeNames = (List<String>) toStringAttributeNamesByAttribute.get(attribute);
				List<String> toStringAttributeNamesRelativeToQuery = (List<String>) toStringAttributeNamesRelativeToQueryByAttribute.get(attribute);
				List<Attribute> keyAttributes = (List<Attribute>) keyAttributesByAttribute.get(attribute);
				List<String> keyAttributeNames = (List<String>) keyAttributeNamesByAttribute.get(attribute);
				List<String> keyAttributeNamesRelativeToQuery = (List<String>) keyAttributeNamesRelativeToQueryByAttribute.get(attribute);

				BusinessObjectDefinition attributeType = (BusinessObjectDefinition) attribute.getType();

				int numToStringAttributes = toStringAttributes.size();
				int numKeyAttributes = keyAttributes.size();

				// One cache per business-object attribute, reused across all rows.
				DisplayValueCache displayValueCache = new DisplayValueCache();

				for (AttributeListObject alo : (AttributeList<AttributeListObject>) objects) {
					Map valuesByName = new HashMap();

					StringBuffer toDisplay = new StringBuffer();

					for (int i = 0; i < numToStringAttributes; i++) {
						Attribute toStringAttribute = toStringAttributes.get(i);
						String toStringAttributeName = toStringAttributeNames.get(i);
						String toStringAttributeNameRelativeToQuery = toStringAttributeNamesRelativeToQuery.get(i);

						// The value is read by its root-relative name. Values of select-controlled
						// attributes that are not business objects, nulls included, are mapped to
						// display text through the cache. Other non-null values go through the
						// attribute's Format when it has one.
						Object value = alo.getValue(toStringAttributeNameRelativeToQuery);

						// need to transform the value to the display value
						if (toStringAttribute.getDefaultControlType() == ControlType.SELECT && !(toStringAttribute.getType() instanceof BusinessObjectDefinition)) {
							value = displayValueCache.getDisplayValue(toStringAttribute, value);
						} else if (value != null) {
							Format format = toStringAttribute.getFormat();
							if (format != null) {
								value = format.getFormattedValue(value);
							}
						}

						valuesByName.put(toStringAttributeName, value);
						// The display string joins the toString values with ", ", so values A1 and
						// Widget give "A1, Widget"; a null value appears as the text null.
						if (toDisplay.length() > 0) {
							toDisplay.append(", ");
						}
						toDisplay.append(value);
					}

					for (int i = 0; i < numKeyAttributes; i++) {
						String keyAttributeName = keyAttributeNames.get(i);
						String keyAttributeNameRelativeToQuery = keyAttributeNamesRelativeToQuery.get(i);

						Object value = alo.getValue(keyAttributeNameRelativeToQuery);

						valuesByName.put(keyAttributeName, value);
					}

					// The thin object replaces the attribute's value in the row, so callers see a
					// related object that carries only its toString and key values plus a
					// precomputed display string.
					AttributeListObject thinRepresentation = new AttributeListObject(attributeType, valuesByName);
					thinRepresentation.setToDisplay(toDisplay.toString());
					alo.setValue(attribute.getFullName(), thinRepresentation);
				}
			}
		}

		// Sorting waits until now because derived values exist only after the rows have been
		// built.
		if (orderByIncludesCalculatedAttributes && !orderBy.isEmpty()) {
			objects.sort(orderBy);
		}
		return objects;
	}

	private static List<String> getAttributeNames(List<Attribute> attributes) {
		List attributeNames = new ArrayList();
		for (Attribute attribute : attributes) {
			attributeNames.add(attribute.getFullName());
		}
		return attributeNames;
	}

	/**
	 * Appends an attribute only if it is non-null and not already present, keeping first-seen
	 * order; used throughout to build column lists without repeats.
	 */
	private static void addAttribute(List<Attribute> attributes, Attribute attribute) {
		if (attribute != null && !attributes.contains(attribute)) {
			attributes.add(attribute);
		}
	}

	/**
	 * Chooses among three strategies. With no derived attribute and no currency conversion to do,
	 * the database groups the rows. With no derived attribute and conversion only to the base
	 * currency, base-currency rows are grouped in the database and the rest are converted and
	 * merged. Derived attributes, or a forced currency other than the base, group in memory.
	 */
	public GroupByList getGroupByList(GroupByQuery query) throws PersistenceException {
		s_log.debug("in getGroupByList(" + query.getDescription() + ")");

		boolean includesDerivedAttributes = false;

		for (Attribute attribute : query.getGroupByAttributes()) {
			if (attribute.isDerived()) {
				includesDerivedAttributes = true;
				break;
			}
		}

		boolean aggregateIsCurrency = false;

		// Flags any aggregate over a currency amount whose currency column is mapped. The loop
		// stops at the first derived aggregate, because that alone decides the route.
		for (GroupByAggregate gba : query.getGroupByAggregates()) {
			if (gba.getAttribute() != null && gba.getAttribute().isCurrency() && gba.getAttribute().getCurrencyAttribute() != null && gba.getAttribute().getCurrencyAttribute().isMapped()) {
				aggregateIsCurrency = true;
			}
			if (gba.getAttribute() != null && gba.getAttribute().isDerived()) {
				includesDerivedAttributes = true;
				break;
			}
		}

		// For example, a SUM over a currency amount with conversion requested and no forced
		// currency fails this test. Without derived attributes it then takes the split currency
		// route.
		if (!includesDerivedAttributes && (!query.isConvertToBaseCurrencyIfNecessary() || !aggregateIsCurrency) && query.getForceCurrencyConversionTo() == null) {
			return getGroupByListUsingDatabaseGrouping(query);
		}

		boolean runOptimizedGroupBy = false;
		if (!includesDerivedAttributes && (query.getForceCurrencyConversionTo() == null || query.getForceCurrencyConversionTo().equals(ApplicationProperties.getBaseCurrency()))) {
			runOptimizedGroupBy = true;
		}

		if (runOptimizedGroupBy) {
			return getGroupByListForCurrencyQuery(query);
		}
		return getGroupByListForQueryThatUsesDerivedAttributes(query);
	}

	/**
	 * Runs a JPQL GROUP BY whose columns are the group-by attributes followed by one column per
	 * aggregate, and builds one GroupByResult per row with its count. It changes the passed query.
	 * The order-by is cleared when some order-by attribute cannot be sorted by the database, and
	 * the sort then happens in memory. A COUNT aggregate is appended when none exists, so every
	 * row carries a count.
	 */
	private GroupByList getGroupByListUsingDatabaseGrouping(GroupByQuery query) throws PersistenceException {
		// check if we need to do the sort
		List orderBy = query.getOrderBy();
		boolean sortManually = false;
		if (orderBy != null && !orderBy.isEmpty()) {
			for (OrderBy ob : (List<OrderBy>) orderBy) {
				if (!ob.getAttribute().supportsDatabaseSort()) {
					sortManually = true;
					query.setOrderBy(null);
				}
			}
		}

		List attributes = new ArrayList();

		// numAttributes counts every group-by attribute and aggregate, so it tracks column
		// positions even when addAttribute skips a repeat.
		int numAttributes = 0;
		for (Attribute attribute : query.getGroupByAttributes()) {
			addAttribute(attributes, attribute);
			numAttributes++;
		}

		int countIndex = -1;
		for (GroupByAggregate gba : query.getGroupByAggregates()) {
			addAttribute(attributes, gba.getAttribute());
			if (gba.getOperator() == AttributeOperator.COUNT) {
				countIndex = numAttributes;
			}
			numAttributes++;
		}

		// For example, two group-by attributes and one SUM leave numAttributes at 3. The appended
		// COUNT then becomes column index 3, after group1, group2 and the sum.
		if (countIndex == -1) {
			query.getGroupByAggregates().add(new GroupByAggregate(null, AttributeOperator.COUNT));
			countIndex = numAttributes;
		}

		List attributeNames = getAttributeNames(attributes);

		Query jpaQuery = createJpaQuery(query);

		List rawData = jpaQuery.getResultList();

		// repackage the raw data as group by result objects
		GroupByList objects = new GroupByList();

		BusinessObjectDefinition bod = query.getFrom();

		for (Object o : rawData) {
			Object[] expandedData = (Object[]) o;

			// The count column may be any Number type, so it is read through intValue.
			int count = ((Number) expandedData[countIndex]).intValue();

			GroupByResult gbyr = new GroupByResult(bod, expandedData, attributeNames, count);

			objects.add(gbyr);
		}

		if (sortManually) {
			objects.sort(orderBy);
		}

		// fetch the entities for any of the group by value attributes if necessary
		for (Attribute groupByValueAttribute : (List<Attribute>) attributes) {
			// Group-by values of business-object type come back as keys. They are replaced by
			// loaded objects, fetched with IN queries of up to 100 keys each.
			if (groupByValueAttribute.getType() instanceof BusinessObjectDefinition) {
				BusinessObjectDefinition groupByValueObjectType = (BusinessObjectDefinition) groupByValueAttribute.getType();
				Map persistentObjectsByKey = new HashMap();
				Map gbrsByKey = new HashMap();
				Set keysToBeFetched = new HashSet();

				for (GroupByResult gbr : objects) {
					Object key = gbr.getValue(groupByValueAttribute);

					// Null keys, and values that are already objects, need no fetch.
					if (key == null || key instanceof Persistent) {
						continue;
					}

					if (persistentObjectsByKey.get(key) == null && !keysToBeFetched.contains(key)) {
						keysToBeFetched.add(key);
					}

					List gbrs = (List) gbrsByKey.get(key);
					if (gbrs == null) {
						gbrs = new ArrayList();
						gbrsByKey.put(key, gbrs);
					}
					gbrs.add(gbr);

					// The batch is sent as soon as it reaches 100 keys, which keeps each IN list
					// bounded.
					if (keysToBeFetched.size() == 100) {
						fetchKeyObjects(keysToBeFetched, groupByValueObjectType, persistentObjectsByKey);
						keysToBeFetched.clear();
					}
				}

				// fetch the remaining ones
				if (keysToBeFetched.size() > 0) {
					fetchKeyObjects(keysToBeFetched, groupByValueObjectType, persistentObjectsByKey);
				}

				// now assign the objects to attributes
				for (Object key : gbrsByKey.keySet()) {
					// A key with no loaded object sets null in every result that referred to it.
					Persistent persistent = (Persistent) persistentObjectsByKey.get(key);
					List gbrs = (List) gbrsByKey.get(key);
					for (GroupByResult gbr : (List<GroupByResult>) gbrs) {
						gbr.setValue(groupByValueAttribute, persistent);
					}
				}
			}
		}
		return objects;
	}

	/**
	 * Loads the objects whose key attribute is among the batch's keys and indexes them by primary
	 * key into the caller's map, which accumulates across batches.
	 */
	private void fetchKeyObjects(Set<Object> keysToBeFetched, BusinessObjectDefinition groupByValueObjectType, Map<Object, Persistent> persistentObjectsByKey) {
		ObjectList persistents = groupByValueObjectType.select().where(groupByValueObjectType.getKeyAttribute().isContainedIn(new ArrayList(keysToBeFetched))).execute();

		for (Persistent persistent : (ObjectList<Persistent>) persistents) {
			persistentObjectsByKey.put(persistent.getPrimaryKey(), persistent);
		}
	}

	/**
	 * Groups in memory. One row per record comes from getAttributes, which handles derived
	 * attributes and any currency conversion, and each row is keyed by its group-by values.
	 * Aggregates fold into the first row seen for each key: SUM and AVERAGE accumulate a sum, MAX
	 * and MIN keep extremes, and COUNT follows the group's row count. At the end, AVERAGE sums are
	 * divided by the count, values are converted back to each attribute's type, and the list is
	 * sorted by the query's order-by.
	 */
	@SuppressWarnings("unchecked")
	private GroupByList getGroupByListForQueryThatUsesDerivedAttributes(GroupByQuery query) throws PersistenceException {
		List<Attribute> attributes = new ArrayList<Attribute>();

		List<Attribute> groupByAttributes = query.getGroupByAttributes();
		for (Attribute a : groupByAttributes) {
			addAttribute(attributes, a);
		}
		for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			addAttribute(attributes, groupByAggregate.getAttribute());
		}

		BusinessObjectDefinition from = query.getFrom();
		AttributeQuery attributeQuery = new AttributeQuery(from, attributes);
		attributeQuery.setConvertToBaseCurrencyIfNecessary(query.isConvertToBaseCurrencyIfNecessary());
		attributeQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
		attributeQuery.setWhere(query.getWhere());
		attributeQuery.setReturnPremitive(query.isReturnPremitive());
		// Passes the distinct flag on, so that when it is set getAttributes drops repeated root
		// identifiers and each record is counted once.
		attributeQuery.setReturnDistinct(query.isReturnDistinct());

		List<String> groupByAttributeNames = new ArrayList<String>();

		for (Attribute groupByAttribute : groupByAttributes) {
			groupByAttributeNames.add(groupByAttribute.getFullName());
		}

		Map<String, GroupByResult> groupByResultByKey = new HashMap<String, GroupByResult>();

		// Each row must be an AttributeListObject; any other result type is rejected with an
		// exception.
		for (Object o : (List) getAttributes(attributeQuery)) {
			AttributeListObject alo = null;

			if (o instanceof AttributeListObject) {
				alo = (AttributeListObject) o;
			} else {
				throw new RMRuntimeException("Don't know how to handle attribute result: " + o + " (" + o.getClass() + ")");
			}

			String key = createKey(alo, groupByAttributes);

			GroupByResult existing = groupByResultByKey.get(key);

			if (existing == null) {
				// The first row of a group seeds the result with its own values and a count of 1,
				// so aggregate values start as that row's amounts. A COUNT aggregate that names an
				// attribute stores 1 there.
				GroupByResult gby = new GroupByResult(from, alo.getValues(), 1);
				for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
					if (groupByAggregate.getOperator() == AttributeOperator.COUNT) {
						if (groupByAggregate.getAttribute() != null) {
							gby.setValue(groupByAggregate.getAttribute(), 1);
						}
					}
				}
				groupByResultByKey.put(key, gby);
			} else {
				// Later rows add one to the count and fold each non-count aggregate into the
				// stored value; a COUNT aggregate with an attribute mirrors the new count.
				existing.setCount(existing.getCount() + 1);
				for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
					if (groupByAggregate.getOperator() != AttributeOperator.COUNT) {
						Double existingAmount = (Double) SimpleType.DOUBLE.toValue(existing.getValue(groupByAggregate.getAttribute()));
						Double currentAmount = (Double) SimpleType.DOUBLE.toValue(alo.getValue(groupByAggregate.getAttribute()));

						// A missing running value starts at 0.0, or at a sentinel for MAX and MIN.
						// A missing current value counts as 0.0, and is skipped for MAX and MIN.
						if (existingAmount == null) {
							existingAmount = 0.0;
							if (groupByAggregate.getOperator() == AttributeOperator.MAX) {
								existingAmount = -Double.MAX_VALUE;
							} else if (groupByAggregate.getOperator() == AttributeOperator.MIN) {
								existingAmount = Double.MAX_VALUE;
							}
						}
						if (currentAmount == null) {
							if (groupByAggregate.getOperator() == AttributeOperator.MAX || groupByAggregate.getOperator() == AttributeOperator.MIN) {
								continue;
							}
							currentAmount = 0.0;
						}

						double newAmount = 0.0;

						// For example, SUM over 10, null and 5 gives 10 + 0 + 5 = 15, while MAX
						// over the same values skips the null and stays at 10.
						if (groupByAggregate.getOperator() == AttributeOperator.AVERAGE || groupByAggregate.getOperator() == AttributeOperator.SUM) {
							newAmount = existingAmount + currentAmount;
						} else if (groupByAggregate.getOperator() == AttributeOperator.MAX) {
							if (currentAmount > existingAmount) {
								newAmount = currentAmount;
							} else {
								newAmount = existingAmount;
							}
						} else if (groupByAggregate.getOperator() == AttributeOperator.MIN) {
							if (currentAmount < existingAmount) {
								newAmount = currentAmount;
							} else {
								newAmount = existingAmount;
							}
						}
						existing.setValue(groupByAggregate.getAttribute(), new Double(newAmount));
					} else {
						if (groupByAggregate.getAttribute() != null) {
							existing.setValue(groupByAggregate.getAttribute(), existing.getCount());
						}
					}
				}
			}
		}

		// Turns AVERAGE sums into means; a group with amounts 10, 20 and 30 holds sum 60 and count
		// 3 and becomes 20. A null sum counts as 0.
		for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			if (groupByAggregate.getOperator() == AttributeOperator.AVERAGE) {
				for (String key : groupByResultByKey.keySet()) {
					GroupByResult gbr = groupByResultByKey.get(key);
					Double sum = gbr.getDouble(groupByAggregate.getAttribute());
					if (sum == null) {
						sum = 0.0;
					}
					gbr.setValue(groupByAggregate.getAttribute(), new Double(sum / gbr.getCount()));
				}
			}
		}

		// convert each row to the correct data types...
		List list = new ArrayList();

		// Aggregates were held as Double while folding; toValue converts each non-count aggregate
		// back to its attribute's type.
		for (GroupByResult gbr : groupByResultByKey.values()) {
			for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
				if (groupByAggregate.getAttribute() != null && groupByAggregate.getOperator() != AttributeOperator.COUNT) {
					Object amt = gbr.getValue(groupByAggregate.getAttribute());
					gbr.setValue(groupByAggregate.getAttribute(), groupByAggregate.getAttribute().getType().toValue(amt));
				}
			}
			list.add(gbr);
		}

		GroupByList gbl = new GroupByList(list);

		// The order-by is applied to the finished results, so it can sort by derived and
		// aggregated values.
		if (query.getOrderBy() != null && !query.getOrderBy().isEmpty()) {
			Collections.sort(gbl, new PersistentObjectComparator(query.getOrderBy()));
		}

		return gbl;
	}

	/**
	 * The comments below describe the split. Rows are matched on the group-by values only, and
	 * only the amount attribute is merged, by its operator, along with the counts. A group found
	 * only among the non-base rows is kept as it is.
	 */
	private GroupByList getGroupByListForCurrencyQuery(GroupByQuery query) throws PersistenceException {
		// Groups the base currency records in the database, groups and converts the
		// non-base currency records, and then merges the two result sets.

		s_log.debug("Getting group by list for currency query...");

		// The two halves are timed separately for the debug log.
		long t0 = System.currentTimeMillis();

		// create a copy of the aggregate list
		List groupByAggregates = new ArrayList(query.getGroupByAggregates());

		// find the currency amount and currency attributes
		Attribute amountAttribute = null;
		Attribute currencyAttribute = null;
		AttributeOperator amountOperator = null;
		// Only the first currency aggregate is merged across the two halves, and its currency
		// column is what splits the records.
		for (GroupByAggregate groupByAggregate : query.getGroupByAggregates()) {
			if (groupByAggregate.getAttribute() != null && groupByAggregate.getAttribute().isCurrency()) {
				amountAttribute = groupByAggregate.getAttribute();
				currencyAttribute = groupByAggregate.getAttribute().getCurrencyAttribute();
				amountOperator = groupByAggregate.getOperator();
				break;
			}
		}

		// create a new group by query for the base currency records
		List baseGroupByAttributes = new ArrayList(query.getGroupByAttributes());
		// The currency column joins the base half's grouping. Because that half is filtered to the
		// base currency, it still yields one row per original group key.
		addAttribute(baseGroupByAttributes, currencyAttribute);
		// Each sub-query gets its own copy of the aggregate list, because the database-grouping
		// path appends a COUNT aggregate to the list its query returns.
		GroupByQuery baseCurrencyQuery = new GroupByQuery(query.getFrom(), baseGroupByAttributes, groupByAggregates);
		baseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(false);
		baseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());

		// add any where clauses
		Expression where = null;
		if (currencyAttribute != null) {
			where = currencyAttribute.isEqualTo(Currency.getInstance());
		}
		if (query.getWhere() != null) {
			if (where != null) {
				where = where.and(query.getWhere());
			} else {
				where = query.getWhere();
			}
		}
		if (where != null) {
			baseCurrencyQuery.setWhere(where);
		}
		baseCurrencyQuery.setOrderBy(query.getOrderBy());

		GroupByList baseCurrencyGroupByList = null;
		// A distinct query cannot use database grouping, so the base half also goes through the
		// in-memory path.
		if (query.isReturnDistinct()) {
			baseCurrencyQuery.setReturnDistinct(true);
			baseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(baseCurrencyQuery);
		} else {
			// run the query
			baseCurrencyGroupByList = getGroupByListUsingDatabaseGrouping(baseCurrencyQuery);
		}
		long t1 = System.currentTimeMillis();
		s_log.debug("Retrieved " + baseCurrencyGroupByList.size() + " rows in base currency in " + (t1 - t0) + "ms");

		// create a new group by query for the non-base currency records
		groupByAggregates = new ArrayList(query.getGroupByAggregates());
		GroupByQuery nonBaseCurrencyQuery = new GroupByQuery(query.getFrom(), query.getGroupByAttributes(), groupByAggregates);
		nonBaseCurrencyQuery.setReturnPremitive(query.isReturnPremitive());
		nonBaseCurrencyQuery.setForceCurrencyConversionTo(query.getForceCurrencyConversionTo());
		nonBaseCurrencyQuery.setConvertToBaseCurrencyIfNecessary(query.isConvertToBaseCurrencyIfNecessary());

		// The other half takes every row not in the base currency, including rows with no
		// currency, and always goes through the in-memory path so that getAttributes can convert
		// its amounts.
		if (currencyAttribute != null) {
			where = currencyAttribute.isNotEqualTo(Currency.getInstance()).or(currencyAttribute.isNull());
		}
		if (query.getWhere() != null) {
			if (where != null) {
				where = where.and(query.getWhere());
			} else {
				where = query.getWhere();
			}
		}
		nonBaseCurrencyQuery.setWhere(where);
		nonBaseCurrencyQuery.setOrderBy(query.getOrderBy());
		// Distinct is forced for this half, so each record contributes one row.
		nonBaseCurrencyQuery.setReturnDistinct(true);

		GroupByList nonBaseCurrencyGroupByList = getGroupByListForQueryThatUsesDerivedAttributes(nonBaseCurrencyQuery);
		long t2 = System.currentTimeMillis();
		s_log.debug("Retrieved " + nonBaseCurrencyGroupByList.size() + " non-base currency rows in " + (t2 - t1) + "ms");

		// merge the results
		List groupByAttributes = query.getGroupByAttributes();

		// Results are keyed on the original group-by attributes only. A key present in just one
		// half is kept as it is; otherwise the non-base row is folded into the base row.
		Map groupByResultsByKey = new HashMap();
		for (GroupByResult gbr : baseCurrencyGroupByList) {
			String key = createKey(gbr, groupByAttributes);
			groupByResultsByKey.put(key, gbr);
		}
		for (GroupByResult gbr : nonBaseCurrencyGroupByList) {
			String key = createKey(gbr, groupByAttributes);
			GroupByResult existing = (GroupByResult) groupByResultsByKey.get(key);
			if (existing == null) {
				groupByResultsByKey.put(key, gbr);
				continue;
			}

			// combine the data
			Double amount = gbr.getDouble(amountAttribute);
			if (amount == null) {
				amount = 0.0;
			}
			Double existingAmount = existing.getDouble(amountAttribute);
			if (existingAmount == null) {
				existingAmount = 0.0;
			}
			double combined = existingAmount.doubleValue() + amount.doubleValue();
			// For example, a base average of 10 over 2 records and a non-base average of 40 over 1
			// combine to (10×2 + 40×1) / 3 = 20. SUM keeps the plain total computed above.
			if (amountOperator == AttributeOperator.AVERAGE) {
				int totalCount = existing.getCount() + gbr.getCount();
				combined = totalCount > 0 ? (existingAmount.doubleValue() * existing.getCount() + amount.doubleValue() * gbr.getCount()) / totalCount : 0.0;
			} else if (amountOperator == AttributeOperator.MAX) {
				combined = Math.max(existingAmount.doubleValue(), amount.doubleValue());
			} else if (amountOperator == AttributeOperator.MIN) {
				combined = Math.min(existingAmount.doubleValue(), amount.doubleValue());
			}
			existing.setValue(amountAttribute, new Double(combined));
			existing.setCount(existing.getCount() + gbr.getCount());
		}

		GroupByList mergedResults = new GroupByList();
		mergedResults.addAll(groupByResultsByKey.values());

		if (query.getOrderBy() != null && !query.getOrderBy().isEmpty()) {
			Collections.sort(mergedResults, new PersistentObjectComparator(query.getOrderBy()));
		}

		return mergedResults;
	}

	/**
	 * Builds a string key by prefixing each value's text with a colon, so values A and null give
	 * ":A:null"; two rows fall in one group exactly when these strings match.
	 */
	private static String createKey(Persistent object, List<Attribute> attributes) {
		StringBuffer sb = new StringBuffer();
		for (Attribute attribute : attributes) {
			sb.append(":" + object.getValue(attribute));
		}
		return sb.toString();
	}

	/**
	 * Raw query text set on an ObjectQuery or AttributeQuery through getHQL goes to the
	 * EntityManager unchanged, while SQL on an ObjectQuery is not supported. Otherwise getMyQuery
	 * builds the JPQL and its paramN values, which are bound by name; a binding failure is
	 * rethrown unchecked.
	 */
	private Query createJpaQuery(ObjectBasedQuery<? extends Persistent> query) throws PersistenceException {
		// intercept these if we were given HQL
		if (query instanceof ObjectQuery) {
			if (((ObjectQuery) query).getHQL() != null) {
				return getEntityManager().createQuery(((ObjectQuery) query).getHQL());
			}
			if (((ObjectQuery) query).getSQL() != null) {
				throw new UnsupportedOperationException();
			}
		} else if (query instanceof AttributeQuery) {
			if (((AttributeQuery) query).getHQL() != null) {
				return getEntityManager().createQuery(((AttributeQuery) query).getHQL());
			}
		}
		MyQuery myQuery = getMyQuery(query);

		// create the jpql query
		String jpql = myQuery.jpql.toString();
		s_log.debug("JPQL: " + jpql);

		Query jpaQuery = getEntityManager().createQuery(jpql);

		// add the query parameters
		for (Iterator parameters = myQuery.parameters.keySet().iterator(); parameters.hasNext();) {
			String param = (String) parameters.next();
			Object value = myQuery.parameters.get(param);
			try {
				jpaQuery.setParameter(param, value);
			} catch (Throwable t) {
				throw new RMRuntimeException(t);
			}
		}

		return jpaQuery;
	}

	/**
	 * Assembles the statement in fixed order: verb, select list, FROM with the root alias, joins,
	 * WHERE, then GROUP BY and ORDER BY. The alias is the definition's simple name in lower case,
	 * so Invoice gives invoice; the entity name is the class name with dots turned into
	 * underscores. Joins are written once per path, where-clause joins before the additional ones,
	 * so the first join listed for a path decides its form.
	 */
	private static MyQuery getMyQuery(ObjectBasedQuery query) {
		MyQuery myQuery = new MyQuery();

		BusinessObjectDefinition from = query.getFrom();
		String alias = from.getSimpleName().toLowerCase();

		if (query instanceof UpdateQuery) {
			myQuery.jpql.append("UPDATE ");
		} else if (query instanceof DeleteQuery) {
			myQuery.jpql.append("DELETE ");
		} else {
			myQuery.jpql.append("SELECT ");
		}

		if (query instanceof AttributeQuery) {
			myQuery.append(getAttributeQuerySelect((AttributeQuery) query));
		} else if (query instanceof GroupByQuery) {
			myQuery.append(getGroupByQuerySelect((GroupByQuery) query));
		} else if (query instanceof ObjectQuery) {
			if (((ObjectQuery) query).isDistinct()) {
				myQuery.jpql.append("DISTINCT ");
			}
			myQuery.jpql.append(alias);
		} else if (query instanceof UpdateQuery) {
			myQuery.jpql.append(alias);
		} else if (query instanceof DeleteQuery) {
			myQuery.jpql.append(alias);
		} else {
			throw new IllegalArgumentException("Invalid query: " + query.getClass());
		}

		myQuery.jpql.append(" FROM ");
		myQuery.jpql.append(from.getClassName().replace('.', '_'));
		myQuery.jpql.append(" AS " + alias);

		List joins = new ArrayList();

		// The effective where (logical-delete filter, dataset filter, resolved runtime parameters)
		// is computed first, because the joins depend on it.
		Expression where = getWhere(query);

		joins.addAll(getJoins(query, alias, where));

		List addedJoins = new ArrayList();
		for (Join join : (List<Join>) joins) {
			if (!isJoinAdded(addedJoins, join)) {
				myQuery.jpql.append(" ");
				myQuery.jpql.append(join);
				addedJoins.add(join);
			}
		}

		if (where != null) {
			myQuery.jpql.append(" WHERE ");

			// The WHERE text is rendered against the root alias. Each joined path, such as
			// invoice.lines, is then replaced in the text by its alias, such as lines, so that
			// conditions on collection members refer to the join variable.
			MyQuery myQueryWhere = getJpqlWhere(alias, where);
			for (Join join : (List<Join>) joins) {
				String path = join.getPath();
				String pathAlias = join.getAlias();
				if (pathAlias != null) {
					myQueryWhere.replaceWhere(path, pathAlias);
				}
			}

			myQuery.append(myQueryWhere);
		}

		// Group-by queries group and order by the same group-by columns; the query's own order-by
		// is not written into this JPQL.
		if (query instanceof GroupByQuery) {
			myQuery.jpql.append(" GROUP BY ");
			appendGroupByAttributes(((GroupByQuery) query).getGroupByAttributes(), myQuery, alias);
			myQuery.jpql.append(" ORDER BY ");
			appendGroupByAttributes(((GroupByQuery) query).getGroupByAttributes(), myQuery, alias);
		} else {
			List orderBy = query.getOrderBy();
			if (orderBy != null && !orderBy.isEmpty()) {
				myQuery.jpql.append(" ORDER BY ");
				myQuery.append(getJpqlOrderBy(alias, query.getOrderBy(), joins));
			}
		}
		return myQuery;
	}

	/**
	 * Collects the joins the where clause needs, plus order-by paths when a where exists. It then
	 * adds the outer and fetch joins suited to the query kind.
	 */
	private static List<Join> getJoins(ObjectBasedQuery query, String alias, Expression where) {
		List joins = new ArrayList();

		if (where != null) {
			joins.addAll(getJoins(alias, where, query.getOrderBy()));
		}

		// distinct object queries on Oracle get no additional joins
		if ((query instanceof ObjectQuery || query instanceof AttributeQuery || query instanceof GroupByQuery) && !(query instanceof ObjectQuery && ((ObjectQuery) query).isDistinct() && DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)) {
			joins.addAll(getAdditionalJoins(alias, query, joins));
		}

		return joins;
	}

	/**
	 * Writes comma-separated root-relative paths. An unmapped attribute is replaced by its
	 * search-by attribute, and a business-object attribute is grouped by its related key: customer
	 * becomes invoice.customer.id when the key attribute is named id.
	 */
	private static void appendGroupByAttributes(List<Attribute> groupByAttributes, MyQuery myQuery, String alias) {
		boolean firstAttribute = true;
		for (Attribute a : groupByAttributes) {
			if (!a.isMapped()) {
				a = a.getSearchByAttribute();
			}
			if (!firstAttribute) {
				myQuery.jpql.append(", ");
			}
			myQuery.jpql.append(alias);
			myQuery.jpql.append(".");
			myQuery.jpql.append(a.toString(false));
			if (a.getType() instanceof BusinessObjectDefinition) {
				String identifier = ((BusinessObjectDefinition) a.getType()).getKeyAttribute().getName();
				myQuery.jpql.append("." + identifier);
			}
			firstAttribute = false;
		}
	}

	/**
	 * Method will return the wherePart for the given objectBasedQuery.
	 */
	private static Expression getWhere(ObjectBasedQuery objectBasedQuery) {
		BusinessObjectDefinition from = objectBasedQuery.getFrom();
		Expression where = objectBasedQuery.getWhere();

		// Unless logical deletes are requested, definitions that have a recordState attribute are
		// limited to rows whose state equals 0, converted to that attribute's type.
		if (objectBasedQuery.getShowLogicalDeletes() == false && from.isAttributeDefined("recordState")) {
			Attribute recordState = from.getAttribute("recordState");
			Object value = recordState.getType().toValue(new Double(0));
			Expression recordStateExpr = recordState.isEqualTo(value);

			// if we are looking at subline items we need to check for null values as well
			// since some values added by auto analysis won't get a value assigned
			if (from.getClassName().equals("com.jalvolio.model.finance.SubLineItem")) {
				recordStateExpr = recordState.isNull().or(recordStateExpr);
			}

			if (where == null) {
				where = recordStateExpr;
			} else {
				where = where.and(recordStateExpr);
			}
		}

		// A dataset restriction, when present, is ANDed onto the filter.
		Expression datasetExpression = objectBasedQuery.getDatasetExpression();
		if (datasetExpression != null) {
			if (where == null) {
				where = datasetExpression;
			} else {
				where = where.and(datasetExpression);
			}
		}

		where = evaluateRuntimeParameter(where);
		// Large IN lists are chunked only after runtime parameters have been expanded into their
		// values.
		if (where != null) {
			where.chunkGinormousInClauses();
		}

		return where;
	}

	/**
	 * Resolves a single comparison whose right side is a runtime parameter or an "@"-prefixed
	 * string. A comparison against GROUPS on a group-typed attribute is redirected to the group's
	 * key path and GROUP_IDS, with IN as the operator. A resolved list turns equality or IN into
	 * an IN clause, and inequality or NOT IN into a NOT IN clause; a list of objects is first
	 * reduced to primary keys. Any other result leaves the original expression for getJpqlWhere to
	 * handle.
	 */
	private static Expression resolveRuntimeParameter(Expression expression) {
		Object left = expression.getLeft();
		Object right = expression.getRight();
		Operator operator = expression.getOperator();

		// A runtime parameter on the left is kept; getJpqlWhere evaluates such an expression to a
		// constant condition.
		if (left instanceof RuntimeParameter) {
			return expression;
		}
		if (left instanceof Attribute) {
			Attribute attribute = (Attribute) left;
			if (right == RuntimeParameter.GROUPS) {
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				if (attribute.getType() == ApplicationGroup.DEFINITION || attribute.getType() == AdfGroup.DEFINITION) {
					Attribute keyAttr = ((BusinessObjectDefinition) attribute.getType()).getKeyAttribute();
					if (attribute instanceof AttributePath) {
						attribute = new AttributePath((AttributePath) attribute, keyAttr);
					} else {
						attribute = new AttributePath(new AttributePath(new AttributePath(), attribute), keyAttr);
					}
					right = RuntimeParameter.GROUP_IDS;
				}
				operator = Operator.IN;
			}

			if (right instanceof RuntimeParameter || right instanceof String && ((String) right).startsWith("@")) {
				// try to resolve it
				Object value = null;
				try {
					if (right instanceof RuntimeParameter) {
						Type type = null;
						// Resolution is typed by the left attribute's type when there is one.
						if (left != null && left instanceof Attribute) {
							type = ((Attribute) left).getType();
						}
						if (type == null) {
							value = ((RuntimeParameter) right).resolve();
						} else {
							value = ((RuntimeParameter) right).resolve(type);
						}
					} else {
						value = RuntimeParameter.resolve((String) right);
					}
				} catch (RMException e) {
					throw new RMRuntimeException(e);
				}

				if (value instanceof List) {
					List values = (List) value;
					// Only the first element decides whether the list holds objects. Such a list
					// under any other operator leaves the expression unchanged.
					if (!values.isEmpty() && values.get(0) instanceof Persistent) {
						List keys = new ArrayList();
						for (Persistent object : (List<Persistent>) values) {
							keys.add(object.getPrimaryKey());
						}
						if (operator == Operator.IN || operator == Operator.EQUAL_TO) {
							return QueryUtil.createInClause(attribute, keys);
						} else if (operator == Operator.NOT_IN || operator == Operator.NOT_EQUAL_TO) {
							return QueryUtil.createNotInClause(attribute, keys);
						} else {
							return expression;
						}
					}

					if (operator == Operator.IN || operator == Operator.EQUAL_TO) {
						return QueryUtil.createInClause(attribute, values);
					} else if (operator == Operator.NOT_IN || operator == Operator.NOT_EQUAL_TO) {
						return QueryUtil.createNotInClause(attribute, values);
					} else if (operator == Operator.IN_IGNORE_CASE) {
						return QueryUtil.createInIgnoreCaseClause(attribute, values);
					}
				}
			}
		}

		return expression;
	}

	/**
	 * Returns a rebuilt copy of the tree in which each leaf comparison has passed through
	 * resolveRuntimeParameter. REPLACE and SUBSTRING nodes keep their arguments and rewrite only
	 * their inner expression; other nodes with expression children are rebuilt from left, operator
	 * and right.
	 */
	private static Expression evaluateRuntimeParameter(Expression expression) {
		if (expression == null) {
			return null;
		}
		Object left = expression.getLeft();
		Object right = expression.getRight();
		Operator operator = expression.getOperator();
		if (expression instanceof ReplaceFunction) {
			if (left instanceof Expression) {
				left = evaluateRuntimeParameter((Expression) left);
			}
			return new ReplaceFunction(left, ((ReplaceFunction) expression).getReplace(), ((ReplaceFunction) expression).getWith());
		} else if (expression instanceof SubstringFunction) {
			if (left instanceof Expression) {
				left = evaluateRuntimeParameter((Expression) left);
			}
			return new SubstringFunction(left, ((SubstringFunction) expression).getStart(), ((SubstringFunction) expression).getEnd());
		} else if (left instanceof Expression || right instanceof Expression) {
			if (left instanceof Expression) {
				left = evaluateRuntimeParameter((Expression) left);
			}
			if (right instanceof Expression) {
				right = evaluateRuntimeParameter((Expression) right);
			}
			return new Expression(left, operator, right);
		} else {
			return resolveRuntimeParameter(expression);
		}
	}

	/**
	 * Builds the joins that reach a path attribute, optionally fetch-joining the final segment,
	 * and reuses any join that already exists for a prefix of the path.
	 */
	private static List<Join> generateEagerJoins(Attribute attribute, String alias, List<Join> existingJoins, boolean eager) {
		if (!attribute.isMapped()) {
			attribute = attribute.getSearchByAttribute();
		}
		ArrayList elements = new ArrayList();
		Attribute a = attribute;
		// Walks from the path's last segment back to its root, inserting at the front, so that
		// elements ends in root-first order.
		while (a != null) {
			if (a instanceof AttributePath) {
				AttributePath ap = (AttributePath) a;
				if (ap.isRoot()) {
					break;
				}
				Attribute attr = ap.getRight();
				elements.add(0, attr);
				a = ap.getLeft();
			} else if (a instanceof AttributeDefinition) {
				AttributeDefinition ad = ((AttributeDefinition) a);
				elements.add(0, ad);
				a = null;
			}
		}

		// for each element up to the last element we might want an outer join
		int numElements = elements.size();
		StringBuffer path = new StringBuffer();
		StringBuffer lastPath = new StringBuffer();
		String lastAliasFound = alias;
		List joins = new ArrayList();
		for (int i = 0; i < numElements; i++) {
			Attribute attr = (Attribute) elements.get(i);
			if (path.length() > 0) {
				path.append(".");
			}
			if (lastPath.length() > 0) {
				lastPath.append(".");
			}
			path.append(attr.toString(false));
			lastPath.append(attr.toString(false));
			// A join is made at each collection segment and at the final segment; the segments
			// between them accumulate in lastPath and are navigated from the previous alias. So
			// lines.account, with lines a collection, gives invoice.lines AS lines, then
			// lines.account AS lines_account.
			if (attr.isCollection() || numElements == i + 1) {
				// see if we should even handle this path or if we have already handled it
				Join join = getJoinByPath(existingJoins, alias + "." + path);
				// An existing join for this path is reused, and its alias becomes the base for
				// later segments.
				if (join != null) {
					lastAliasFound = join.getAlias();
				} else {
					String newPathString = lastAliasFound + "." + lastPath.toString();
					String newAlias = StringUtil.replace(path.toString(), ".", "_");
					boolean isOuter = false;
					boolean isEager = false;
					if (attr.isCollection() && attr.getMappingType() == MappingType.MANY_TO_ONE) {
						isOuter = true;
					}
					if (numElements == i + 1 && eager) {
						isEager = true;
					}
					joins.add(new Join(newPathString, isOuter, isEager, newAlias));
					lastAliasFound = newAlias;
				}
				lastPath = new StringBuffer();
			}
		}
		return joins;
	}

	/**
	 * Builds fetch joins for attributes to be loaded eagerly, and outer joins for related entities
	 * referenced by the select, group-by, order-by or where, so that a missing related row does
	 * not drop the root row. Object queries take eager attributes from the definition and the
	 * query. Attribute queries use the query's eager attributes only when not aggregating.
	 * Group-by queries get no fetch joins.
	 */
	private static List<Join> getAdditionalJoins(String alias, ObjectBasedQuery query, List<Join> joins) {
		// add outer joins or joins with eager fetching for the related objects of the query.

		// tracks all of the attributes that we will eagerly load
		List eagerFetchAttributes = new ArrayList();

		// tracks all of the attributes that will require outer joins for proper semantic handling of the query (an inner join might yield incorrect results)
		List outerJoinAttributes = new ArrayList();

		if (query instanceof ObjectQuery) {
			ObjectQuery objectQuery = (ObjectQuery) query;

			// add all of the eager attributes configured on the definition
			for (Attribute attribute : (Collection<Attribute>) objectQuery.getFrom().getEagerAttributes()) {
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				if (attribute.isMapped() && !eagerFetchAttributes.contains(attribute)) {
					eagerFetchAttributes.add(attribute);
				}
			}
			if (objectQuery.getEagerFetchAttributes() != null) {
				for (Attribute attribute : (Collection<Attribute>) objectQuery.getEagerFetchAttributes()) {
					if (!attribute.isMapped()) {
						attribute = attribute.getSearchByAttribute();
					}
					if (attribute.isMapped() && !eagerFetchAttributes.contains(attribute)) {
						eagerFetchAttributes.add(attribute);
					}
				}
			}
		} else if (query instanceof AttributeQuery) {
			AttributeQuery attributeQuery = (AttributeQuery) query;

			// load the eager ones if the query isn't aggregating
			if (attributeQuery.getOperator() == null) {
				// we'll include any of the attributes that the query wants to eager fetch
				if (attributeQuery.getEagerFetchAttributes() != null) {
					for (Attribute attribute : attributeQuery.getEagerFetchAttributes()) {
						if (!attribute.isMapped()) {
							attribute = attribute.getSearchByAttribute();
						}
						if (attribute.isMapped() && !eagerFetchAttributes.contains(attribute)) {
							eagerFetchAttributes.add(attribute);
						}
					}
				}
			}

			// add any attributes that require an outer join to avoid skipping root entities when evaluating
			if (attributeQuery.getAttributes() != null) {
				for (Attribute attribute : (Collection<Attribute>) attributeQuery.getAttributes()) {
					attribute = attribute.getSearchByAttribute();
					if (attribute.isMapped() && (attribute instanceof AttributePath || attribute.getType() instanceof BusinessObjectDefinition)) {
						if (!outerJoinAttributes.contains(attribute)) {
							outerJoinAttributes.add(attribute);
						}
					}
				}
			}
		} else if (query instanceof GroupByQuery) {
			GroupByQuery groupByQuery = (GroupByQuery) query;

			for (Attribute attribute : (Collection<Attribute>) groupByQuery.getGroupByAttributes()) {
				attribute = attribute.getSearchByAttribute();
				if (attribute.isMapped() && (attribute instanceof AttributePath || attribute.getType() instanceof BusinessObjectDefinition)) {
					if (!outerJoinAttributes.contains(attribute)) {
						outerJoinAttributes.add(attribute);
					}
				}
			}
		}

		// add any attributes that are in the order by that are related entities so that the entities are included in the results
		if (query.getOrderBy() != null) {
			for (OrderBy orderBy : (List<OrderBy>) query.getOrderBy()) {
				Attribute attribute = orderBy.getAttribute();
				if (attribute.getSortByAttribute() != null) {
					attribute = attribute.getSortByAttribute();
				}
				if (attribute.isMapped() && (attribute instanceof AttributePath || attribute.getType() instanceof BusinessObjectDefinition) && !outerJoinAttributes.contains(attribute)) {
					outerJoinAttributes.add(attribute);
				}
			}
		}

		// add any non-collection related attributes that are referenced in the where clause
		Expression where = query.getWhere();
		if (where != null) {
			for (Expression subExpr : where.getExpressions()) {
				Object left = subExpr.getLeft();
				if (left instanceof Attribute) {
					Attribute attribute = (Attribute) left;
					if (attribute.isMapped() && !attribute.isCollection() && !outerJoinAttributes.contains(attribute) && (attribute instanceof AttributePath || attribute.getType() instanceof BusinessObjectDefinition)) {
						outerJoinAttributes.add(attribute);
					}
				}
			}
		}

		List additionalJoins = new ArrayList();

		// group by queries only get the outer joins added below
		if (!(query instanceof GroupByQuery)) {
			boolean eagerlyFetchingCollectionAlready = false;

			// Many-to-one attributes become outer fetch joins. Only the first eager collection is
			// fetch-joined, through generateEagerJoins when it is a path. Other paths in attribute
			// queries become outer fetch joins.
			for (Attribute attribute : (List<Attribute>) eagerFetchAttributes) {
				MappingType mappingType = attribute.getMappingType();
				if (mappingType == MappingType.MANY_TO_ONE) {
					String attributeSpec = attribute.toString(false);
					String attributeAlias = attributeSpec.replace('.', '_');
					additionalJoins.add(new Join(alias + "." + attributeSpec, true, true, attributeAlias));
				} else if (attribute.isCollection() && !eagerlyFetchingCollectionAlready) {
					// only one collection is fetched eagerly
					if (attribute instanceof AttributePath) {
						additionalJoins.addAll(generateEagerJoins(attribute, alias, joins, true));
					} else {
						String attributeSpec = attribute.toString(false);
						String attributeAlias = attributeSpec.replace('.', '_');
						additionalJoins.add(new Join(alias + "." + attributeSpec, false, true, attributeAlias));
					}
					eagerlyFetchingCollectionAlready = true;
				} else if (query instanceof AttributeQuery && attribute instanceof AttributePath) {
					String attributeSpec = attribute.toString(false);
					String attributeAlias = attributeSpec.replace('.', '_');
					additionalJoins.add(new Join(alias + "." + attributeSpec, true, true, attributeAlias));
				}
			}
		}

		// For an attribute whose type is not a business object, the final property is trimmed so
		// the join targets its owner: invoice.customer.name joins invoice.customer, while the
		// alias still comes from the full path, customer_name.
		for (Attribute attribute : (List<Attribute>) outerJoinAttributes) {
			String path = alias + "." + attribute.toString(false);
			if (!(attribute.getType() instanceof BusinessObjectDefinition)) {
				// remove the property name from path
				int index = path.lastIndexOf(".");
				if (index != -1) {
					path = path.substring(0, index);
				}
			}
			String attributeAlias = attribute.toString(false).replace('.', '_');

			additionalJoins.add(new Join(path, true, false, attributeAlias));
		}

		return additionalJoins;
	}

	/**
	 * Adds joins for each order-by attribute to those the expression needs.
	 */
	private static List<Join> getJoins(String alias, Expression expression, List<OrderBy> orderByClauses) {
		List joins = getJoins(alias, expression);
		if (orderByClauses != null) {
			for (OrderBy orderBy : orderByClauses) {
				joins.addAll(getJoins(alias, orderBy.getAttribute()));
			}
		}
		return joins;
	}

	/**
	 * AND and OR recurse into both sides; any other node contributes joins only for its left
	 * operand, which is the side treated as a path.
	 */
	private static List<Join> getJoins(String alias, Expression expression) {
		List joins = new ArrayList();

		Object left = expression.getLeft();
		Object right = expression.getRight();
		Operator operator = expression.getOperator();

		if (operator == Operator.AND || operator == Operator.OR) {
			joins.addAll(getJoins(alias, (Expression) left));
			joins.addAll(getJoins(alias, (Expression) right));
		} else {
			joins.addAll(getJoins(alias, left));
		}
		return joins;
	}

	/**
	 * Joins each collection segment of a path and chains the aliases. Because the path restarts
	 * after each join, lines.items.sku, with lines and items as collections, yields invoice.lines
	 * AS lines and lines.items AS items.
	 */
	private static List<Join> getJoins(String alias, Object left) {
		List joins = new ArrayList();
		ArrayList elements = new ArrayList();
		while (left != null) {
			if (left instanceof Attribute) {
				Attribute attribute = (Attribute) left;
				// An unmapped attribute is swapped for its search-by attribute before the walk.
				if (!attribute.isMapped()) {
					left = attribute.getSearchByAttribute();
				}
			}

			if (left instanceof AttributePath) {
				AttributePath ap = (AttributePath) left;
				if (ap.isRoot()) {
					break;
				}
				Attribute attr = ap.getRight();
				elements.add(0, attr);
				left = ap.getLeft();
			} else if (left instanceof AttributeDefinition) {
				AttributeDefinition ad = ((AttributeDefinition) left);
				elements.add(0, ad);
				left = null;
			} else if (left instanceof Expression) {
				joins.addAll(getJoins(alias, (Expression) left));
				left = null;
			} else if (left instanceof RuntimeParameter) {
				left = null;
			} else {
				// Any operand other than an attribute, expression or runtime parameter is
				// rejected.
				throw new RMRuntimeException();
			}
		}

		int numElements = elements.size();
		StringBuffer path = new StringBuffer();
		for (int i = 0; i < numElements; i++) {
			Attribute attr = (Attribute) elements.get(i);
			if (path.length() > 0) {
				path.append(".");
			}
			path.append(attr.toString(false));
			if (attr.isCollection()) {
				String pathAlias = StringUtil.replace(path.toString(), ".", "_");
				joins.add(new Join(alias + "." + path, pathAlias));
				alias = pathAlias;
				path = new StringBuffer();
			}
		}
		return joins;
	}

	/**
	 * Writes each sort attribute as a path and replaces the longest joined prefix with that join's
	 * alias. With joins containing invoice.lines AS lines, the path invoice.lines.amount becomes
	 * lines.amount. When no prefix is joined, the root alias stays as it is. Each term ends in ASC
	 * or DESC.
	 */
	private static MyQuery getJpqlOrderBy(String alias, List<OrderBy> orderByClauses, List<Join> joins) {
		MyQuery query = new MyQuery();
		int count = 0;
		for (OrderBy orderBy : orderByClauses) {
			if (count > 0) {
				query.jpql.append(", ");
			}

			Attribute orderByAttribute = orderBy.getAttribute().getSortByAttribute();
			String orderByAttribRep = alias + '.' + orderByAttribute.toString(false);

			// replace the longest joined prefix of the path with its join alias
			String part = orderByAttribRep;
			int lastDotPos = part.lastIndexOf('.');
			String existingAlias = alias;
			while (lastDotPos != -1) {
				part = part.substring(0, lastDotPos);
				Join join = getJoinByPath(joins, part);
				if (join != null && join.getAlias() != null) {
					existingAlias = join.getAlias();
					break;
				}
				lastDotPos = part.lastIndexOf('.');
			}

			String finalRep = orderByAttribRep.replace(part, existingAlias);

			query.jpql.append(finalRep);
			if (orderBy.getDirection() == SortDirection.ASCENDING) {
				query.jpql.append(" ASC");
			} else {
				query.jpql.append(" DESC");
			}
			count++;
		}
		return query;
	}

	/**
	 * Linear search for the first join whose path matches exactly; returns null when none does.
	 */
	private static Join getJoinByPath(List<Join> joins, String path) {
		Join join;
		Iterator iterator = joins.iterator();
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			join = (Join) iterator.next();
		} while (!join.getPath().equals(path));
		return join;
	}

	/**
	 * Compares by path only, so a later join for the same path with a different alias or join form
	 * counts as already added.
	 */
	private static boolean isJoinAdded(List<Join> joins, Join join) {
		Join foundJoin = getJoinByPath(joins, join.getPath());

		if (foundJoin == null) {
			return false;
		}
		return true;
	}

	/**
	 * Without an operator, selects each attribute as a root-relative path in list order, which
	 * callers rely on to match columns to names. With an operator only one attribute is allowed.
	 * COUNT counts the root entity unless distinct, in which case it becomes COUNT(DISTINCT
	 * alias.attribute), or COUNT(DISTINCT alias) with no attribute.
	 */
	private static MyQuery getAttributeQuerySelect(AttributeQuery aq) {
		MyQuery myQuery = new MyQuery();
		String alias = aq.getFrom().getSimpleName().toLowerCase();

		if (aq.getOperator() == null) {
			// not aggregated
			if (aq.isDistinct()) {
				myQuery.jpql.append("DISTINCT ");
			}
			int attributeIndex = 0;
			for (Attribute attribute : aq.getAttributes()) {
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				if (attributeIndex > 0) {
					myQuery.jpql.append(", ");
				}
				myQuery.jpql.append(alias);
				myQuery.jpql.append(".");
				myQuery.jpql.append(attribute.toString(false));
				attributeIndex++;
			}
		} else {
			if (aq.getAttributes().size() > 1) {
				throw new RMRuntimeException("Can't execute a multi-attribute query with an operator!");
			}
			// query is aggregated
			myQuery.jpql.append(getOperator(aq.getOperator()));
			myQuery.jpql.append("(");
			if (aq.getOperator() == AttributeOperator.COUNT) {
				// as a special case the count will just be the entity by default so avoid exceptions by just adding the entity name.
				if (aq.isDistinct()) {
					myQuery.jpql.append("DISTINCT ");
					myQuery.jpql.append(alias);
					List attributes = aq.getAttributes();
					if (attributes != null && attributes.size() > 0) {
						//only count(a.b) can actually be distinct
						Attribute attribute = aq.getAttributes().get(0);
						if (!attribute.isMapped()) {
							attribute = attribute.getSearchByAttribute();
						}
						myQuery.jpql.append(".");
						myQuery.jpql.append(attribute.toString(false));
					}
				} else {
					myQuery.jpql.append(alias);
				}
			} else {
				if (aq.isDistinct()) {
					myQuery.jpql.append("DISTINCT ");
				}
				myQuery.jpql.append(alias);
				myQuery.jpql.append(".");
				Attribute attribute = aq.getAttributes().get(0);
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				myQuery.jpql.append(attribute.toString(false));
			}
			myQuery.jpql.append(")");
		}

		return myQuery;
	}

	/**
	 * Maps operators to JPQL aggregate functions; anything else is rejected.
	 */
	private static String getOperator(AttributeOperator operator) {
		if (operator == AttributeOperator.AVERAGE) {
			return "AVG";
		} else if (operator == AttributeOperator.COUNT) {
			return "COUNT";
		} else if (operator == AttributeOperator.MAX) {
			return "MAX";
		} else if (operator == AttributeOperator.MIN) {
			return "MIN";
		} else if (operator == AttributeOperator.SUM) {
			return "SUM";
		} else {
			throw new IllegalArgumentException("Unrecognized operator: " + operator);
		}
	}

	/**
	 * The select list is the group-by columns followed by one aggregate per GroupByAggregate, in
	 * order, which matches the column positions getGroupByListUsingDatabaseGrouping reads. COUNT
	 * always counts the root entity.
	 */
	private static MyQuery getGroupByQuerySelect(GroupByQuery gbq) {
		MyQuery myQuery = new MyQuery();

		String alias = gbq.getFrom().getSimpleName().toLowerCase();

		appendGroupByAttributes(gbq.getGroupByAttributes(), myQuery, alias);

		for (GroupByAggregate groupByAggregate : gbq.getGroupByAggregates()) {
			myQuery.jpql.append(", ");
			myQuery.jpql.append(getOperator(groupByAggregate.getOperator()));
			myQuery.jpql.append("(");
			if (groupByAggregate.getOperator() == AttributeOperator.COUNT) {
				// as a special case the count will just be the entity by default so avoid exceptions by just adding the entity name.
				myQuery.jpql.append(alias);
			} else {
				myQuery.jpql.append(alias);
				myQuery.jpql.append(".");
				Attribute attribute = groupByAggregate.getAttribute();
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				myQuery.jpql.append(attribute.toString(false));
			}
			myQuery.jpql.append(")");
		}

		return myQuery;
	}

	/**
	 * Renders one expression node to JPQL. It recurses through AND, OR, NOT, REPLACE and nested
	 * operands, and registers each value as a named parameter through addRight. Each comparison is
	 * parenthesised, and negated operators wrap it again in (NOT ...).
	 */
	private static MyQuery getJpqlWhere(String alias, Expression expression) {
		MyQuery query = new MyQuery();
		Object left = expression.getLeft();
		Object right = expression.getRight();
		Operator operator = expression.getOperator();
		// An expression whose left side is a runtime parameter has no column to compare, so it is
		// evaluated now and written as an always-true or always-false condition.
		if (left instanceof RuntimeParameter) {
			if (expression.evaluate(null)) {
				query.append("(1 = 1)");
			} else {
				query.append("(1 <> 1)");
			}
			return query;
		}
		if (right instanceof PersistentProxy) {
			if (((PersistentProxy) right).isNull()) {
				right = null;
			}
		}
		// A null right side, including a null proxy, turns equality tests into IS NULL or IS NOT
		// NULL, since a comparison with NULL in SQL never matches.
		if (right == null) {
			if (operator == Operator.EQUAL_TO) {
				operator = Operator.IS_NULL;
			} else if (operator == Operator.NOT_EQUAL_TO) {
				operator = Operator.IS_NOT_NULL;
			}
		}
		if (left instanceof Attribute && right == RuntimeParameter.GROUPS) {
			Attribute attribute = (Attribute) left;
			if (!attribute.isMapped()) {
				attribute = attribute.getSearchByAttribute();
			}
			if (attribute.getType() == ApplicationGroup.DEFINITION || attribute.getType() == AdfGroup.DEFINITION) {
				Attribute keyAttr = ((BusinessObjectDefinition) attribute.getType()).getKeyAttribute();
				if (attribute instanceof AttributePath) {
					attribute = new AttributePath((AttributePath) attribute, keyAttr);
				} else {
					attribute = new AttributePath(new AttributePath(new AttributePath(), attribute), keyAttr);
				}
				right = RuntimeParameter.GROUP_IDS;
			}
			operator = Operator.IN;
		}
		if (operator == Operator.AND) {
			query.append("(");
			query.append(getJpqlWhere(alias, (Expression) left));
			query.append(" AND ");
			query.append(getJpqlWhere(alias, (Expression) right));
			query.append(")");
		} else if (operator == Operator.OR) {
			query.append("(");
			query.append(getJpqlWhere(alias, (Expression) left));
			query.append(" OR ");
			query.append(getJpqlWhere(alias, (Expression) right));
			query.append(")");
		} else if (operator == Operator.BETWEEN) {
			addLeft(query, alias, left);
			query.append(" BETWEEN ");
			addRight(query, left, right);
		} else if (operator == Operator.CONTAINS || operator == Operator.NOT_CONTAINS || operator == Operator.CONTAINS_IGNORE_CASE || operator == Operator.NOT_CONTAINS_IGNORE_CASE || operator == Operator.STARTS_WITH || operator == Operator.NOT_STARTS_WITH || operator == Operator.ENDS_WITH || operator == Operator.NOT_ENDS_WITH || operator == Operator.ANY_CONTAINS || operator == Operator.ANY_CONTAINS_IGNORE_CASE || operator == Operator.ANY_STARTS_WITH || operator == Operator.ANY_ENDS_WITH) {
			if (operator == Operator.NOT_CONTAINS || operator == Operator.NOT_STARTS_WITH || operator == Operator.NOT_ENDS_WITH || operator == Operator.NOT_CONTAINS_IGNORE_CASE) {
				query.append("(NOT ");
			}
			// Runtime parameters are resolved here because the pattern below is built from the
			// value's text.
			if (right instanceof RuntimeParameter || right instanceof String && ((String) right).startsWith("@")) {
				// try to resolve it
				Type type = null;
				if (left != null && left instanceof Attribute) {
					type = ((Attribute) left).getType();
				}
				try {
					if (right instanceof RuntimeParameter) {
						RuntimeParameter rtp = (RuntimeParameter) right;
						right = rtp.resolve(type);
					} else {
						right = RuntimeParameter.resolve((String) right);
					}
				} catch (RMException e) {
					throw new RMRuntimeException(e);
				}
			}
			String s = "";
			if (right != null) {
				s = right.toString();
			}
			// Contains patterns get % at both ends, starts-with a trailing %, and ends-with a
			// leading %, unless one is already there; so contains abc becomes %abc%. Both sides
			// are upper-cased, so each of these LIKE forms compares case-insensitively.
			if (operator == Operator.CONTAINS || operator == Operator.NOT_CONTAINS || operator == Operator.CONTAINS_IGNORE_CASE || operator == Operator.NOT_CONTAINS_IGNORE_CASE || operator == Operator.ANY_CONTAINS || operator == Operator.ANY_CONTAINS_IGNORE_CASE) {
				if (!s.startsWith("%")) {
					s = "%" + s;
				}
				if (!s.endsWith("%")) {
					s = s + "%";
				}
			} else if (operator == Operator.STARTS_WITH || operator == Operator.NOT_STARTS_WITH || operator == Operator.ANY_STARTS_WITH) {
				if (!s.endsWith("%")) {
					s = s + "%";
				}
			} else {
				if (!s.startsWith("%")) {
					s = "%" + s;
				}
			}
			query.append("(");
			query.append("upper(");
			addLeft(query, alias, left);
			query.append(")");
			query.append(" LIKE ");
			query.append("upper(");
			addRight(query, left, s);
			query.append(")");
			query.append(")");
			if (operator == Operator.NOT_CONTAINS || operator == Operator.NOT_STARTS_WITH || operator == Operator.NOT_ENDS_WITH || operator == Operator.NOT_CONTAINS_IGNORE_CASE) {
				query.append(")");
			}
		} else if (operator == Operator.EQUAL_TO || operator == Operator.NOT_EQUAL_TO || operator == Operator.EQUAL_TO_IGNORE_CASE || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE || operator == Operator.ANY_EQUAL_TO || operator == Operator.ANY_EQUAL_TO_IGNORE_CASE) {
			if (operator == Operator.NOT_EQUAL_TO || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append("(NOT ");
			}
			query.append("(");
			if (operator == Operator.EQUAL_TO_IGNORE_CASE || operator == Operator.ANY_EQUAL_TO_IGNORE_CASE || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append("upper(");
			}
			addLeft(query, alias, left);
			if (operator == Operator.EQUAL_TO_IGNORE_CASE || operator == Operator.ANY_EQUAL_TO_IGNORE_CASE || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append(")");
			}
			// A right value whose text starts with % switches equality to LIKE, so a pattern can
			// be passed through an equality test.
			if (right != null && right.toString().startsWith("%")) {
				query.append(" LIKE ");
			} else {
				query.append(" = ");
			}
			if (left instanceof Attribute && right instanceof Boolean) {
				Attribute attribute = (Attribute) left;
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
			}
			if (operator == Operator.EQUAL_TO_IGNORE_CASE || operator == Operator.ANY_EQUAL_TO_IGNORE_CASE || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append("upper(");
			}
			addRight(query, left, right);
			if (operator == Operator.EQUAL_TO_IGNORE_CASE || operator == Operator.ANY_EQUAL_TO_IGNORE_CASE || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append(")");
			}
			query.append(")");
			if (operator == Operator.NOT_EQUAL_TO || operator == Operator.NOT_EQUAL_TO_IGNORE_CASE) {
				query.append(")");
			}
		} else if (operator == Operator.GREATER_THAN || operator == Operator.NOT_GREATER_THAN || operator == Operator.ANY_GREATER_THAN) {
			if (operator == Operator.NOT_GREATER_THAN) {
				query.append("(NOT ");
			}
			query.append("(");
			addLeft(query, alias, left);
			query.append(" > ");
			addRight(query, left, right);
			query.append(")");
			if (operator == Operator.NOT_GREATER_THAN) {
				query.append(")");
			}
		} else if (operator == Operator.GREATER_THAN_OR_EQUAL_TO || operator == Operator.ANY_GREATER_THAN_OR_EQUAL_TO) {
			query.append("(");
			addLeft(query, alias, left);
			query.append(" >= ");
			addRight(query, left, right);
			query.append(")");
		} else if (operator == Operator.IN || operator == Operator.NOT_IN || operator == Operator.IN_IGNORE_CASE) {
			if (operator == Operator.NOT_IN) {
				query.append("(NOT ");
			}
			query.append("(");
			if (operator == Operator.IN_IGNORE_CASE) {
				query.append("upper(");
			}
			addLeft(query, alias, left);
			if (operator == Operator.IN_IGNORE_CASE) {
				query.append(")");
			}
			query.append(" IN (");
			if (right instanceof List) {
				int counter = 0;
				for (Object element : (List) right) {
					if (counter > 0) {
						query.append(",");
					}
					if (operator == Operator.IN_IGNORE_CASE && element instanceof String) {
						element = ((String) element).toUpperCase();
					}
					addRight(query, left, element);
					counter++;
				}
				// An empty list gets the placeholder value 0, so the IN clause stays syntactically
				// valid.
				if (counter == 0) {
					addRight(query, left, new String("0"));
				}
			} else {
				addRight(query, left, right);
			}
			query.append(")");
			query.append(")");
			if (operator == Operator.NOT_IN) {
				query.append(")");
			}
		} else if (operator == Operator.LESS_THAN || operator == Operator.NOT_LESS_THAN || operator == Operator.ANY_LESS_THAN) {
			if (operator == Operator.NOT_LESS_THAN) {
				query.append("(NOT ");
			}
			query.append("(");
			addLeft(query, alias, left);
			query.append(" < ");
			addRight(query, left, right);
			query.append(")");
			if (operator == Operator.NOT_LESS_THAN) {
				query.append(")");
			}
		} else if (operator == Operator.LESS_THAN_OR_EQUAL_TO || operator == Operator.ANY_LESS_THAN_OR_EQUAL_TO) {
			query.append("(");
			addLeft(query, alias, left);
			query.append(" <= ");
			addRight(query, left, right);
			query.append(")");
		} else if (operator == Operator.IS_NULL || operator == Operator.IS_NOT_NULL || operator == Operator.ANY_IS_NULL || operator == Operator.ANY_IS_NOT_NULL) {
			if (operator == Operator.IS_NOT_NULL || operator == Operator.ANY_IS_NOT_NULL) {
				query.append("(NOT ");
			}
			query.append("(");
			addLeft(query, alias, left);
			query.append(" IS NULL");
			query.append(")");
			if (operator == Operator.IS_NOT_NULL || operator == Operator.ANY_IS_NOT_NULL) {
				query.append(")");
			}
		} else if (operator == Operator.REPLACE) {
			ReplaceFunction replaceFunction = (ReplaceFunction) expression;
			query.append("REPLACE(");
			if (left instanceof Expression) {
				query.append(getJpqlWhere(alias, (Expression) left));
			} else if (left instanceof Attribute) {
				Attribute attribute = (Attribute) left;
				if (!attribute.isMapped()) {
					attribute = attribute.getSearchByAttribute();
				}
				query.append(alias);
				query.append(".");
				query.append(attribute.toString(false));
			} else {
				throw new RMRuntimeException();
			}
			query.append(", '");
			query.append(replaceFunction.getReplace());
			query.append("', '");
			query.append(replaceFunction.getWith());
			query.append("')");
		} else if (operator == Operator.NOT) {
			query.append("not");
			query.append(getJpqlWhere(alias, (Expression) left));
			query.append("");
		} else {
			throw new IllegalArgumentException("Unknown operator: " + operator);
		}
		return query;
	}

	/**
	 * Writes an attribute as a root-relative path, through its search-by attribute when unmapped,
	 * or renders a nested expression; other operands are rejected.
	 */
	private static void addLeft(MyQuery query, String alias, Object left) {
		if (left instanceof Expression) {
			query.append(getJpqlWhere(alias, (Expression) left));
		} else if (left instanceof Attribute) {
			Attribute attribute = (Attribute) left;
			if (!attribute.isMapped()) {
				attribute = attribute.getSearchByAttribute();
			}
			query.append(alias);
			query.append(".");
			query.append(attribute.toString(false));
		} else {
			throw new RMRuntimeException();
		}
	}

	/**
	 * Binds the value as a parameter named param plus the current parameter count, so the third
	 * value becomes :param2. Runtime parameters are resolved first. Lists expand into
	 * comma-separated parameters, a DateRange becomes two parameters joined by AND for BETWEEN,
	 * and a CurrencyAmount is reduced to its number.
	 */
	private static void addRight(MyQuery query, Object left, Object right) {
		if (right instanceof RuntimeParameter || right instanceof String && ((String) right).startsWith("@")) {
			// try to resolve it
			Type type = null;
			if (left != null && left instanceof Attribute) {
				type = ((Attribute) left).getType();
			}
			try {
				if (right instanceof RuntimeParameter) {
					RuntimeParameter rtp = (RuntimeParameter) right;
					right = rtp.resolve(type);
				} else {
					right = RuntimeParameter.resolve((String) right);
				}
				if (right instanceof List) {
					List rightList = (List) right;
					int counter = 0;
					for (Object element : rightList) {
						if (counter > 0) {
							query.append(",");
						}
						addRight(query, left, element);
						counter++;
					}
					if (counter == 0) {
						// if we have no elements then this won't work with MySQL
						// so just plug in a placeholder -- this just assumes that no
						// value will ever exist
						addRight(query, left, new String("0"));
					}
					return;
				}
				if (right instanceof DateRange) {
					// we need to deal with time periods
					int numParams = query.parameters.size();
					String token = "param" + numParams;
					query.append(":" + token + " ");
					query.addParameter(token, ((DateRange) right).getFrom());

					query.append(" AND ");
					numParams = query.parameters.size();
					token = "param" + numParams;
					query.append(":" + token + " ");
					query.addParameter(token, ((DateRange) right).getTo());
					return;
				}
			} catch (RMException e) {
				throw new RMRuntimeException(e);
			}
		} else if (right instanceof CurrencyAmount) {
			// strip it down into a number
			right = ((CurrencyAmount) right).getAmount();
		}
		int numParams = query.parameters.size();
		String token = "param" + numParams;
		// Each token is followed by a space. MyQuery.append renames tokens by matching ":token "
		// including that space, which keeps :param1 from matching inside :param10.
		query.append(":" + token + " ");
		query.addParameter(token, right);
	}

	/**
	 * Persists only objects the context does not already manage; managed ones are written at flush
	 * or commit.
	 */
	public void saveOrUpdate(Persistent o) throws PersistenceException {
		EntityManager entityManager = getEntityManager();
		if (!_entityManager.contains(o)) {
			getEntityManager().persist(o);
		}
	}

	public void delete(Persistent o) throws PersistenceException {
		getEntityManager().remove(o);
	}

	/**
	 * Commits the open transaction, if any. _tx is cleared even when the commit throws, so the
	 * next access begins a new transaction.
	 */
	public void commit() throws PersistenceException {
		if (_tx != null) {
			try {
				_tx.commit();
			} finally {
				_tx = null;
			}
		}
	}

	/**
	 * Rolls back and forgets the open transaction, if any; with none open it does nothing.
	 */
	public void rollback() {
		if (_tx != null) {
			_tx.rollback();
			_tx = null;
		}
	}

	public void flush() {
		getEntityManager().flush();
	}

	public void evict(Persistent o) {
		getEntityManager().detach(o);
	}

	/**
	 * Detaches every managed object, discarding unflushed changes to them.
	 */
	public void evictAll() {
		getEntityManager().clear();
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#getSQL(com.jalvolio.or.ObjectBasedQuery)
	 */
	public <E extends Persistent> String getSQL(ObjectBasedQuery<E> query) {
		// Builds the query as for execution, applies the same paging, and asks EclipseLink for the
		// SQL it generates; the cast requires the EclipseLink JpaQuery implementation.
		JpaQuery jpaQuery = null;
		try {
			jpaQuery = (JpaQuery) createJpaQuery(query);
		} catch (PersistenceException e1) {
			throw new RMRuntimeException(e1);
		}

		int pageSize = 0;
		int firstResult = 0;

		if (query instanceof ObjectQuery) {
			pageSize = ((ObjectQuery) query).getPageSize();
			firstResult = ((ObjectQuery) query).getFirstResult();
		} else if (query instanceof AttributeQuery) {
			pageSize = ((AttributeQuery) query).getPageSize();
			firstResult = ((AttributeQuery) query).getFirstResult();
		}

		if (pageSize > 0) {
			jpaQuery.setFirstResult(firstResult);
			jpaQuery.setMaxResults(pageSize);
		}
		return jpaQuery.getDatabaseQuery().getSQLString();
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#getConnection()
	 */
	public Connection getConnection() {
		// Unwraps the JDBC connection behind the EntityManager, which, like any access through
		// getEntityManager, begins a transaction if none is open.
		EntityManager entityManager = getEntityManager();
		return entityManager.unwrap(Connection.class);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#refresh(com.jalvolio.or.Persistent)
	 */
	public void refresh(Persistent obj) throws PersistenceException {
		// A managed object is looked up again by identifier. If it is not managed, a merged copy
		// is refreshed, and the argument itself is left unchanged. If the context holds this very
		// instance, it is refreshed in place. A different instance for the same identifier only
		// logs a warning.
		EntityManager entityManager = getEntityManager();

		Class objectClass = obj.getClass();
		Object instanceInSession = null;
		if (entityManager.contains(obj)) {
			Serializable identifier = obj.getIdentifier();
			instanceInSession = entityManager.find(objectClass, identifier);
		}
		if (instanceInSession == null) {
			// instance does not yet exist in session so merge it in.
			Object merged = entityManager.merge(obj);
			entityManager.refresh(merged);
		} else if (instanceInSession == obj) {
			// refresh the instance within the session (leaves all other references to this object as they are).
			entityManager.refresh(obj);
		} else {
			s_log.warn("Attempt to refresh a detached object against a session that already contains a different copy: " + "detached instance: " + obj + ", session instance: " + instanceInSession);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#load(java.lang.Class, java.io.Serializable)
	 */
	public Object load(Class entityClass, Serializable id) throws PersistenceException {
		// find returns null when no row has the given identifier.
		EntityManager entityManager = getEntityManager();
		return entityManager.find(entityClass, id);
	}

	public void disconnect() {
	}

	public void reconnect() {
	}

	/**
	 * Fails once the manager is closed. Otherwise it lazily begins a resource-local transaction on
	 * first use after construction, commit or rollback, so callers always work inside a
	 * transaction.
	 */
	public EntityManager getEntityManager() {

		if (!_entityManager.isOpen()) {
			throw new RMRuntimeException("Session is closed!");
		}

		if (_tx == null) {
			_tx = _entityManager.getTransaction();
			_tx.begin();
		}
		return _entityManager;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#setAutoFlush(boolean)
	 */
	public void setAutoFlush(boolean autoFlush) {
		// AUTO lets queries see pending changes by flushing before they run; COMMIT defers writes
		// until commit.
		if (autoFlush) {
			getEntityManager().setFlushMode(FlushModeType.AUTO);
		} else {
			getEntityManager().setFlushMode(FlushModeType.COMMIT);
		}
	}

	/**
	 * Runs the built UPDATE as a bulk statement and returns the affected row count. Bulk
	 * statements bypass the persistence context, so managed objects keep their old values until
	 * refreshed.
	 */
	public <E extends Persistent> int updateObjects(UpdateQuery<E> query, Message note) throws PersistenceException {
		Query jpaQuery = createJpaQuery(query);
		return jpaQuery.executeUpdate();
	}

	/**
	 * Runs the built DELETE as a bulk statement and returns the affected row count, bypassing the
	 * persistence context like updateObjects.
	 */
	public <E extends Persistent> int deleteObjects(DeleteQuery<E> query) throws PersistenceException {
		Query jpaQuery = createJpaQuery(query);
		return jpaQuery.executeUpdate();
	}

	/*(non-Javadoc)
	 * @see com.jalvolio.or.IPersistenceService#isConnected()
	 */
	public boolean isConnected() {
		// true if the connection is open, false if closed.
		return (getConnection() != null);
	}

	// paged, ordered queries against high-volume entities fetch the keys first and then the objects
	private <E extends Persistent> boolean shouldFetchUsingTwoQueryStrategy(ObjectQuery<E> query) {
		// Zero or a negative page size means no paging, which keeps the single-query path.
		if (query.getPageSize() <= 0) {
			return false;
		}
		List orderBy = query.getOrderBy();
		if (orderBy != null && !orderBy.isEmpty()) {
			return query.getFrom().isHighVolume();
		}
		return false;
	}

	/**
	 * Fetches one page of keys, then the objects with those keys. The second query is unpaged, so
	 * getObjects runs it on the single-query path instead of coming back here. An empty key page
	 * skips the second query, and the result is labelled with the original query's paging.
	 */
	private <E extends Persistent> ObjectList<E> getObjectsUsingTwoQueryStrategy(ObjectQuery<E> query) throws PersistenceException {
		// fetch the page of keys first
		AttributeQuery pkQuery = query.createAttributeQuery(query.getFrom().getKeyAttribute());
		PagedAttributeList keys = (PagedAttributeList) getAttributes(pkQuery);
		List results = null;
		if (keys.getData().isEmpty()) {
			results = new ArrayList();
		} else {
			// then fetch the objects for those keys
			ObjectQuery newQuery = new ObjectQuery<E>(query);
			newQuery.setWhere(query.getFrom().getKeyAttribute().isContainedIn(keys.getData()));
			newQuery.setPageSize(0);
			DefaultObjectList objects = (DefaultObjectList) getObjects(newQuery);
			results = objects.getObjects();
		}
		return new PagedObjectList<E>(query, results);
	}

	/**
	 * A JPQL fragment with its named parameter values. Fragments are built separately and combined
	 * through append, which keeps parameter names unique.
	 */
	private static class MyQuery {
		StringBuffer jpql = new StringBuffer();

		HashMap<String, Object> parameters = new HashMap<String, Object>();

		/**
		 * Store the jpql and the parameters
		 */
		MyQuery() {

		}

		/**
		 * Append the specified jpql string or query to this wherePart
		 * @param o
		 */
		void append(Object o) {
			if (o instanceof MyQuery) {
				append((MyQuery) o);
			} else {
				jpql.append(o.toString());
			}
		}

		/**
		 * When this fragment already has parameters, each incoming token is renamed to the lowest
		 * paramN that is free in both maps before its text is appended. If this holds param0 and
		 * the incoming fragment holds param0, the incoming one becomes param1 and its ":param0 "
		 * text becomes ":param1 ".
		 */
		void append(MyQuery query) {
			String jpqlToAppend = query.jpql.toString();
			if (parameters.isEmpty() == false) {
				Iterator<String> iter = query.parameters.keySet().iterator();
				while (iter.hasNext()) {
					String token = iter.next();
					Object value = query.parameters.get(token);
					int paramId = 0;
					String newParamToken = "param" + paramId;
					while (parameters.containsKey(newParamToken) || query.parameters.containsKey(newParamToken)) {
						paramId++;
						newParamToken = "param" + paramId;
					}
					jpqlToAppend = StringUtil.replace(jpqlToAppend, ":" + token + " ", ":" + newParamToken + " ");
					parameters.put(newParamToken, value);
				}
			} else {
				parameters.putAll(query.parameters);
			}
			jpql.append(jpqlToAppend);
		}

		/**
		 * A repeated token is rejected rather than overwriting the earlier value.
		 */
		void addParameter(String token, Object value) {
			if (parameters.containsKey(token)) {
				throw new RuntimeException("Already have a parameter '" + token + "'!");
			}
			parameters.put(token, value);
		}

		/**
		 * Utility method to replace a portion of the where string with another path.
		 * @param path
		 * @param pathAlias
		 */
		public void replaceWhere(String path, String pathAlias) {
			// Replaces every occurrence of path with pathAlias in the text.
			String s = jpql.toString();

			s = StringUtil.replace(jpql.toString(), path, pathAlias);
			jpql = new StringBuffer(s);
		}
	}

	/**
	 * An immutable join clause that toString writes out. An outer, eager join gives LEFT OUTER
	 * JOIN FETCH invoice.lines AS lines; a plain one gives LEFT JOIN invoice.lines AS lines.
	 */
	private static final class Join implements Serializable {
		private final String _path;
		private final String _alias;
		private final boolean _outer;
		private final boolean _eager;

		private Join(String path, String alias) {
			this(path, false, false, alias);
		}

		private Join(String path, boolean outer, boolean eager, String alias) {
			_path = path;
			_alias = alias;
			_outer = outer;
			_eager = eager;
		}

		private String getPath() {
			return _path;
		}

		private String getAlias() {
			return _alias;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("LEFT ");
			if (_outer) {
				sb.append("OUTER ");
			}
			sb.append("JOIN ");
			if (_eager) {
				sb.append("FETCH ");
			}
			sb.append(_path);
			if (_alias != null) {
				sb.append(" AS ");
				sb.append(_alias);
			}
			return sb.toString();
		}
	}

	public void clearThreadLocalCache() {
	}

	public void enableThreadLocalCache() {
	}

	/**
	 * Registers nothing and returns false.
	 */
	public boolean registerSynchronization(Synchronization sync) {
		return false;
	}

	/**
	 * True from the first getEntityManager call until the next commit or rollback.
	 */
	public boolean isTransactional() {
		if (_tx != null) {
			return true;
		}
		return false;
	}

	@Override
	public PlatformTransactionManager getTxManager() {
		return null;
	}

	@Override
	public void registerTransactionSynchronization(TransactionSynchronization txSync) {
	}

	@Override
	public void registerCallbackSynchronizationTask(SynchronizationTask task) {
	}

	@Override
	public boolean isExternallyManagedTransaction() {
		return false;
	}

	@Override
	public void setRollbackOnly() {
	}

	@Override
	public void cancelCallbackSynchronizationTask(SynchronizationTask task) {
	}

	@Override
	public boolean isAttached(Persistent object) {
		return getEntityManager().contains(object);
	}

	@Override
	public Persistent attach(Persistent object) {
		// merge returns a managed copy rather than attaching the argument, so callers must use the
		// returned object; the key values are then copied from the argument onto that copy.
		Object attachedObject = getEntityManager().merge(object);

		// transfer the key attributes onto the merged instance
		for (Attribute keyAttr : object.getDefinition().getKeyAttributes()) {
			((Persistent) attachedObject).setValue(keyAttr, object.getValue(keyAttr));
		}

		return (Persistent) attachedObject;
	}

	/**
	 * A managed object is refreshed in place and returned, with any refresh failure ignored. A
	 * detached one is replaced by the managed instance found by primary key, which is null when no
	 * row exists.
	 */
	@Override
	public Persistent refetch(Persistent object) {
		// we only want to refresh the record if it is attached
		if (getEntityManager().contains(object)) {
			try {
				getEntityManager().refresh(object);
			} catch (Throwable t) {
			}
		} else {
			object = (Persistent) getEntityManager().find(object.getClass(), object.getPrimaryKey());
		}
		return object;
	}
}

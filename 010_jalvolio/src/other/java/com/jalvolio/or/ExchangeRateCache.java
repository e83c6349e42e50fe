package com.jalvolio.or;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ExchangeRate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches exchange rates per currency and month, loading them through the persistence service.
 */
public class ExchangeRateCache
{
	/**
	 * Logged at debug level whenever a month of rates or a default rate is loaded from the
	 * persistence service, which makes cache misses visible.
	 */
	private static final Logger s_log = Logger.getLogger(ExchangeRateCache.class.getName());

	private String _toCurrencyCode;
	/**
	 * A value of zero or less disables eviction, so the month sets then grow without bound.
	 */
	private int _size;

	/**
	 * Keyed by "currency:year:month", built with a zero-based month, so March 2020 for EUR is
	 * "EUR:2020:2". Each list holds that month's rates ordered by day.
	 */
	private Map<String, List<ThinRate>> _thinRatesByKey = new HashMap<String, List<ThinRate>>();
	/**
	 * Holds the averaged rate per from-currency and is never evicted. -1.0 is cached as the marker
	 * for a currency with no rates, so the failing query is not repeated.
	 */
	private Map<String, Double> _defaultRatesByFromCurrencyCode = new HashMap<String, Double>();

	/** Contains the keys we're currently caching; first in the list is the least recently used */
	private List<String> _activeKeys = new ArrayList<String>();

	/**
	 * Both count maps are plain HashMaps that are updated outside the synchronized block, and the
	 * getters return them directly, not copies.
	 */
	private Map<String, Integer> _exactMatchCountsByFromCurrency = new HashMap<String, Integer>();
	private Map<String, Integer> _closeMatchCountsByFromCurrency = new HashMap<String, Integer>();

	public ExchangeRateCache()
	{
		this(ApplicationProperties.getBaseCurrency());
	}

	public ExchangeRateCache(String toCurrencyCode)
	{
		// -1 selects the unlimited cache size.
		this(toCurrencyCode, -1);
	}

	/**
	 * Creates a new exchange rate cache with the given number of max cached rate sets.  Each cached rate set
	 * corresponds to a month.  If the number of rate sets exceeds the given amount, the least-used rate set
	 * is discarded.
	 * 
	 * @param toCurrencyCode the base (to) currency code
	 * @param size the number of rate sets to cache; zero or less means no limit
	 */
	public ExchangeRateCache(String toCurrencyCode, int size)
	{
		_toCurrencyCode = toCurrencyCode;
		_size = size;
	}
	
	/**
	 * Gets the exchange rate for the given currency code on the given date, if found, otherwise the closest
	 * rate in the same month, otherwise the average known rate.
	 * 
	 * @param fromCurrencyCode the currency being converted (from)
	 * @param date the date of the rate to retrieve; if null, the average known rate will be used
	 * @return the rate; in the case of a base-currency-to-base-currency conversion, will return 1
	 * @throws PersistenceCurrencyException if no rates were found (see {@link PersistenceCurrencyException})
	 */
	public double getRate(String fromCurrencyCode, Date date) throws PersistenceCurrencyException
	{
		double rate = getExchangeRate(fromCurrencyCode, date).getCurrencyRate();
		// -1 only comes from the currency rate of the returned ExchangeRate. The default-rate path
		// has already thrown before that value could be used.
		if (rate == -1)
		{
			throw new PersistenceCurrencyException(fromCurrencyCode, _toCurrencyCode);
		}

		return rate;
	}

	/**
	 * Gets the exchange rate for the given currency code on the given date, if found, otherwise the closest
	 * rate in the same month, otherwise the average known rate.  The exchange rate will not have an ID, but
	 * will have the from and to currencies and date set appropriately.
	 * 
	 * @param fromCurrencyCode the currency being converted (from)
	 * @param date the date of the rate to retrieve; if null, the average known rate will be used
	 * @return the rate; in the case of a base-currency-to-base-currency conversion, will return a rate of 1
	 * @throws PersistenceCurrencyException if no rates were found (see {@link PersistenceCurrencyException})
	 */
	public ExchangeRate getExchangeRate(String fromCurrencyCode, Date date) throws PersistenceCurrencyException
	{
		// If we're converting to the same currency, just return an even exchange rate
		if (fromCurrencyCode.equals(_toCurrencyCode))
		{
			// The date is passed through unchanged, including null.
			return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, date, 1.0d);
		}

		// If the given date is null, just go straight to the average known rate
		if (date == null)
		{
			ExchangeRate rate = new ExchangeRate(fromCurrencyCode, _toCurrencyCode, null, getDefaultRate(fromCurrencyCode));
			// Counted as a close match since no exact date could be matched
			incrementCloseMatchCount(fromCurrencyCode);
			return rate;
		}

		// Figure out what month the given date is in and check our cache for thin rates at this currency for this
		// year/month.  If we find any, compare the days in the thin rates with the day of the given date, then
		// use a dead match or otherwise the closest one.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0. The cache key and getRates both rely on
		// that same convention.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// The key is built outside the lock, and the instance lock covers only the map lookup, the
		// load and the eviction.
		final String key = createKey(fromCurrencyCode, year, month);
		List<ThinRate> rates = null;
		// Synchronize so we don't have more than one thread trying to populate the cache
		synchronized (this)
		{
			rates = _thinRatesByKey.get(key);
			if (rates == null)
			{
				// The database query runs while the lock is held, so threads that miss on
				// different keys still wait for each other.
				rates = getRates(fromCurrencyCode, year, month);
				_thinRatesByKey.put(key, rates);
			}
			// Removing the key and re-adding it moves it to the end of the list as the most
			// recently used. Eviction takes from the front.
			_activeKeys.remove(key);
			_activeKeys.add(key);
			
			if (_size > 0)
			{
				while (_activeKeys.size() > _size)
				{
					// If the cache size is 1, a newly loaded month evicts the previous one at
					// once.
					String oldKey = _activeKeys.remove(0);
					_thinRatesByKey.remove(oldKey);
				}
			}
		}

		// Look at the found thin rates, if any
		ThinRate lastRate = null;
		// This scan relies on the list being sorted ascending by day, which the orderBy in
		// getRates guarantees. The first day at or past the requested day decides the result.
		for (ThinRate rate : rates)
		{
			// If there's a dead match, return it
			if (rate._day == day)
			{
				incrementExactMatchCount(fromCurrencyCode);
				return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, date, rate._rate);
			}

			// If the day for this rate is bigger than the given date, try to compare it with the last rate
			if (rate._day > day)
			{
				// If the previous rate exists...
				if (lastRate != null)
				{
					// Calculate the difference between the day of the given date and the previous rate; if
					// it's smaller than the difference between the given date and the current rate, then use
					// the previous rate; otherwise use the current rate
					if (Math.abs(lastRate._day - day) < Math.abs(rate._day - day))
					{
						incrementCloseMatchCount(fromCurrencyCode);
						// The close date reuses the Calendar that was set to the requested date,
						// so its time of day is carried over. Only year, month and day change.
						cal.set(year, month, lastRate._day);
						Date closeDate = cal.getTime();
						return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, lastRate._rate);
					}
					else
					{
						incrementCloseMatchCount(fromCurrencyCode);
						cal.set(year, month, rate._day);
						Date closeDate = cal.getTime();
						return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, rate._rate);
					}
				}
				// Last rate doesn't exist; use the current rate
				else
				{
					incrementCloseMatchCount(fromCurrencyCode);
					cal.set(year, month, rate._day);
					Date closeDate = cal.getTime();
					return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, rate._rate);
				}
			}
			// Otherwise day of the rate was before day of the given date, so keep the current rate and try again
			else
			{
				lastRate = rate;
			}
		}

		// If we're here, we didn't find any matching rates; if the last rate is non-null, then it must have been
		// a value for the same month, so use it; otherwise no rates were found for this currency for this month,
		// so just go straight to the average rate and don't bother describing the returned rate as the
		// time we checked for
		if (lastRate != null)
		{
			// Every stored day is earlier than the requested day, so the latest one in the month
			// is used.
			incrementCloseMatchCount(fromCurrencyCode);
			cal.set(year, month, lastRate._day);
			Date closeDate = cal.getTime();
			return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, lastRate._rate);
		}
		else
		{
			// An empty month falls back to the currency-wide average. The returned date is null,
			// so callers can tell that no day matched.
			ExchangeRate rate = new ExchangeRate(fromCurrencyCode, _toCurrencyCode, null, getDefaultRate(fromCurrencyCode));
			incrementCloseMatchCount(fromCurrencyCode);
			return rate;
		}
	}

	private List<ThinRate> getRates(String fromCurrencyCode, int year, int month)
	{
		s_log.debug("getting rates from " + fromCurrencyCode + " for " + (month + 1) + "/" + year);

		// Create an attribute query that grabs the date and rate for all rates for the from currency for the
		// given month
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so the range starts at midnight on the 1st. add(MONTH,
		// 1) then gives the exclusive upper bound, for example from 1 Feb up to but not including
		// 1 Mar.
		cal.clear();
		cal.set(year, month, 1);
		Date fromDate = cal.getTime();
		cal.add(Calendar.MONTH,1);
		Date toDate = cal.getTime();
		List<Attribute> attributes = new ArrayList<Attribute>();
		attributes.add(ExchangeRate.CURRENCY_DATE);
		attributes.add(ExchangeRate.CURRENCY_RATE);
		AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, attributes)
			.where(ExchangeRate.CURRENCY_CODE.isEqualTo(fromCurrencyCode)
				.and(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(_toCurrencyCode)
					.and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(fromDate)
						.and(ExchangeRate.CURRENCY_DATE.isLessThan(toDate))))).orderBy(ExchangeRate.CURRENCY_DATE);

		// Perform the first query
		AttributeList rates = query.execute();

		// Rates from the first query are inverted; if nothing was found, reverse the query and use the
		// found rates as they are
		boolean useInverseRate = true;
		// The forward lookup stores rows whose code is fromCurrency and whose base is the target,
		// and the rate is inverted to give from-to-target. A stored 0.8 becomes 1.25.
		if (rates.isEmpty())
		{
			s_log.debug("no rates found, trying again in reverse...");

			// Reverse the query -- find everything that's the destination to the original source and the source to
			// the original destination
			query = new AttributeQuery(ExchangeRate.DEFINITION, attributes)
				.where(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode) 
					.and(ExchangeRate.CURRENCY_CODE.isEqualTo(_toCurrencyCode)
						.and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(fromDate)
							.and(ExchangeRate.CURRENCY_DATE.isLessThan(toDate))))).orderBy(ExchangeRate.CURRENCY_DATE);
			rates = query.execute();

			// Rows from the reverse lookup are already expressed as from-to-target, so no
			// inversion is applied.
			useInverseRate = false;
			if (rates.isEmpty())
			{
				s_log.debug("no rates found in reverse, either");
			}
		}

		// Create thin rates from each row found -- this should save space
		List<ThinRate> thinRates = new ArrayList<ThinRate>();
		for (Object o : rates)
		{
			AttributeListObject alo = (AttributeListObject)o;
			
			Date date = (Date)alo.getValue(ExchangeRate.CURRENCY_DATE);
			double rate = (Double)alo.getValue(ExchangeRate.CURRENCY_RATE);
			// Zero rates are left as 0 rather than divided, which avoids infinity. They are still
			// stored as rates.
			if (useInverseRate && rate != 0)
			{
				rate = 1.0d / rate;
			}
			cal.setTime(date);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			thinRates.add(new ThinRate(day, rate));
		}
		return thinRates;
	}

	/**
	 * Gets the average known rate for the given currency.
	 * 
	 * @param fromCurrencyCode the currency whose exchange rate is desired
	 * @return the average known rate
	 * @throws PersistenceCurrencyException if no rates were found
	 */
	private synchronized double getDefaultRate(String fromCurrencyCode) throws PersistenceCurrencyException
	{
		Double rate = _defaultRatesByFromCurrencyCode.get(fromCurrencyCode);
		if (rate == null)
		{
			s_log.debug("getting default rate for " + fromCurrencyCode);

			// Get the average rate for the from currency
			AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE,
				AttributeOperator.AVERAGE).where(ExchangeRate.CURRENCY_CODE.isEqualTo(fromCurrencyCode) 
					.and(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(_toCurrencyCode)));
			// AVERAGE over no rows is read as null, which falls through to the reverse query.
			rate = (Double)query.execute().get(0);

			// A rate found directly is inverted; otherwise try the reverse direction and use it as it is
			if (rate != null && rate != 0)
			{
				rate = 1.0d / rate;
			}
			else
			{
				s_log.debug("no rates found, trying again in reverse...");
				
				query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE,
					AttributeOperator.AVERAGE).where(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode)
						.and(ExchangeRate.CURRENCY_CODE.isEqualTo(_toCurrencyCode)));
				// Reverse averages are used as they are, following the same direction rule as
				// getRates.
				rate = (Double)query.execute().get(0);
			}
			
			if (rate == null || rate == 0)
			{
				s_log.warn("No rates found for " + fromCurrencyCode + ";  no conversion will be performed!");
				rate = -1.0;
			}
			
			// This map is read and written under the instance lock.
			_defaultRatesByFromCurrencyCode.put(fromCurrencyCode, rate);
		}

		// The -1.0 marker means a missing currency throws on every call while the cached entry
		// stays in place.
		if (rate == -1.0)
		{
			throw new PersistenceCurrencyException(fromCurrencyCode, _toCurrencyCode);
		}

		return rate;
	}

	private static String createKey(String currencyCode, int year, int month)
	{
		// The separators keep the parts apart, so "A:2020:1" and "A:202:01" cannot collide in the
		// key.
		StringBuffer key = new StringBuffer();
		key.append(currencyCode);
		key.append(":");
		key.append(year);
		key.append(":");
		key.append(month);
		return key.toString();
	}

	/**
	 * A compact rate holding only the day of the month and the rate value; the currency, year and month
	 * are part of the cache key.
	 */
	private static final class ThinRate implements Serializable
	{
		private int _day;
		private double _rate;

		private ThinRate(int day, double rate)
		{
			_day = day;
			_rate = rate;
		}
	}
	
	/**
	 * Resets both statistics maps but leaves the cached rates in place.
	 */
	public void clearCounts()
	{
		_closeMatchCountsByFromCurrency.clear();
		_exactMatchCountsByFromCurrency.clear();
	}
	
	public Map<String, Integer> getExactMatchCountsByFromCurrency()
	{
		return _exactMatchCountsByFromCurrency;
	}
	
	public Map<String, Integer> getCloseMatchCountsByFromCurrency()
	{
		return _closeMatchCountsByFromCurrency;
	}
	
	/**
	 * Counts one call per exact-day match. Unsynchronized increments can lose updates when threads
	 * call concurrently.
	 */
	private void incrementExactMatchCount(String fromCurrency)
	{
		Integer count = _exactMatchCountsByFromCurrency.get(fromCurrency);
		if (count == null)
		{
			count = 0;
		}
		count = count + 1;
		_exactMatchCountsByFromCurrency.put(fromCurrency, count);
	}
	
	private void incrementCloseMatchCount(String fromCurrency)
	{
		Integer count = _closeMatchCountsByFromCurrency.get(fromCurrency);
		if (count == null)
		{
			count = 0;
		}
		count = count + 1;
		_closeMatchCountsByFromCurrency.put(fromCurrency, count);
	}
}

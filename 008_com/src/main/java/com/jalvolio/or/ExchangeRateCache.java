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
 * A convenient utility for getting translation factors to/from a base currency
 * from the database.
 * <P>
 * Values are cached in memory keyed on a <CODE>from currency code</CODE> and
 * <CODE>year-month</CODE> combination.  If you specify a positive <CODE>size</CODE> parameter,
 * the cache is an LRU cache with <CODE>size</CODE> buckets.
 * <P>
 * When a request is made for an exchange rate pair on a date for which an exact match is not
 * available (for instance, the rate is missing a rate), the <I>closest</I> rate value
 * within that month is returned.
 * <P>
 * If you make numerous requests, it may be worthwhile to check <CODE>exactMatchCount</CODE> and
 * <CODE>closeMatchCount</CODE>.
 *
 */
public class ExchangeRateCache {
	private static final Logger s_log = Logger.getLogger(ExchangeRateCache.class.getName());

	private String _toCurrencyCode;
	private int _size;

	private Map<String, List<ThinRate>> _thinRatesByKey = new HashMap<String, List<ThinRate>>();
	private Map<String, Double> _defaultRatesByFromCurrencyCode = new HashMap<String, Double>();
	private List<String> _activeKeys = new ArrayList<String>();

	private Map<String, Integer> _exactMatchCountsByFromCurrency = new HashMap<String, Integer>();
	private Map<String, Integer> _closeMatchCountsByFromCurrency = new HashMap<String, Integer>();

	/**
	 * Create an unbounded exchange rate factor cache which will use the rates of
	 * <CODE>ApplicationProperties.getBaseCurrency()</CODE>.
	 * 
	 * @see ApplicationProperties#getBaseCurrency()
	 */
	public ExchangeRateCache() {
		this(ApplicationProperties.getBaseCurrency());
	}

	/**
	 * Create an unbounded exchange rate factor cache which will use the rates in <CODE>toCurrencyCode</CODE>.
	 * @param toCurrencyCode
	 */
	public ExchangeRateCache(String toCurrencyCode) {
		this(toCurrencyCode, -1);
	}

	/**
	 * Create a caching exchange rate factor cache which will use the rate data specified in <CODE>toCurrencyCode</CODE>.
	 * 
	 * @param toCurrencyCode the ISO currency code (<EM>e.g.</EM> USD, JPY, AUD) to use when retrieving translation factors.
	 * @param size the number of buckets in the cache, use a value of zero or less for a cache without a limit.
	 */
	public ExchangeRateCache(String toCurrencyCode, int size) {
		_toCurrencyCode = toCurrencyCode;
		_size = size;
	}

	/**
	 * Retrieve the appropriate currency translation factor needed to move a value
	 * in <I>fromCurrencyCode</I> to <CODE>this instance's</CODE> <I>toCurrencyCode</I>
	 * as of the specified date.
	 * 
	 * @param fromCurrencyCode the currency to translate from
	 * @param date the time period for which you desire the translation factor
	 * @return the currency translation factor
	 * @throws PersistenceCurrencyException
	 */
	public double getRate(String fromCurrencyCode, Date date) throws PersistenceCurrencyException {
		// A rate of -1.0 is the marker for a currency with no usable rate data.
		double rate = getExchangeRate(fromCurrencyCode, date).getCurrencyRate();
		if (rate == -1.0)
			throw new PersistenceCurrencyException(fromCurrencyCode, _toCurrencyCode);
		return rate;
	}

	/**
	 * Retrieve the appropriate ExchangeRate needed to move a value
	 * in <I>fromCurrencyCode</I> to <CODE>this instance's</CODE> <I>toCurrencyCode</I>
	 * as of the specified date.  If you only need the factor itself,
	 * consider using <CODE>getRate()</CODE> instead.
	 * 
	 * @param fromCurrencyCode the currency to translate from
	 * @param date the time period for which you desire the translation factor
	 * @return the exchange rate
	 * @throws PersistenceCurrencyException
	 */
	public ExchangeRate getExchangeRate(String fromCurrencyCode, Date date) throws PersistenceCurrencyException {
		// The same currency on both sides gives a factor of 1.0 with no lookup, and neither
		// counter changes.
		if (fromCurrencyCode.equals(_toCurrencyCode))
			return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, date, 1.0);
		
		// Without a date, no month can be chosen, so the currency's overall average is used and
		// counted as a close match.
		if (date == null) {
			ExchangeRate rate = new ExchangeRate(fromCurrencyCode, _toCurrencyCode, null, getDefaultRate(fromCurrencyCode));
			incrementCloseMatchCount(fromCurrencyCode);
			return rate;
		}

		// split out the date into year/month/day handy stuff
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. A March date in year Y therefore builds the key CODE:Y:2.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// construct the cache key and retrieve from in-memory cache if possible
		String key = createKey(fromCurrencyCode, year, month);
		List<ThinRate> rates = null;
		
		// The cache map and the recency list are updated under one lock. A miss loads from the
		// back-end while holding the lock, so concurrent misses on a key load it only once.
		synchronized (this) {
			rates = _thinRatesByKey.get(key);
			if (rates == null) {
				// load up the month's rates from the back-end and store away
				rates = getRates(fromCurrencyCode, year, month);
				_thinRatesByKey.put(key, rates);
			}
			// mark the key as most recently used and evict the oldest keys if the cache is bounded
			_activeKeys.remove(key);
			_activeKeys.add(key);
			if (_size > 0) {
				while (_activeKeys.size() > _size) {
					String oldKey = _activeKeys.remove(0);
					_thinRatesByKey.remove(oldKey);
				}
			}
		}
		
		// now, let's walk the rates list to find the best one
		ThinRate lastRate = null;
		// This scan depends on the rates being in ascending day order, which the date ordering in
		// getRates provides.
		for (ThinRate rate : rates) {
			// if we have an exact match, we're good to go
			if (rate._day == day) {
				incrementExactMatchCount(fromCurrencyCode);
				return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, date, rate._rate);
			}
			// then we went too far in our day scan
			if (rate._day > day) {
				// see if the last rate is closer or not
				if (lastRate != null && Math.abs(lastRate._day - day) < Math.abs(rate._day - day)) {
					incrementCloseMatchCount(fromCurrencyCode);
					// The returned ExchangeRate carries the date of the rate actually used, not
					// the requested date.
					cal.set(year, month, lastRate._day);
					Date closeDate = cal.getTime();
					return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, lastRate._rate);
				}
				// otherwise, return the current rate as a close match
				incrementCloseMatchCount(fromCurrencyCode);
				cal.set(year, month, rate._day);
				Date closeDate = cal.getTime();
				return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, rate._rate);
			}
			// otherwise store away the current rate and continue on scanning
			lastRate = rate;
		}
		
		// if we made it this far, the last rate is the best shot we're gonna
		// get with this currency, so let's use it
		if (lastRate != null) {
			incrementCloseMatchCount(fromCurrencyCode);
			cal.set(year, month, lastRate._day);
			Date closeDate = cal.getTime();
			return new ExchangeRate(fromCurrencyCode, _toCurrencyCode, closeDate, lastRate._rate);
		}
		
		// but, if we don't have a last rate, then we'll need to do the
		// "default" behavior, which is to average all the factors for this currency
		// and return that

		ExchangeRate rate = new ExchangeRate(fromCurrencyCode, _toCurrencyCode, null, getDefaultRate(fromCurrencyCode));
		// An empty month falls back to the currency average, which throws if that average is the
		// -1.0 marker.
		incrementCloseMatchCount(fromCurrencyCode);
		return rate;
	}
	
	private List<ThinRate> getRates(String fromCurrencyCode, int year, int month) {
		s_log.debug("getting rates from "+fromCurrencyCode+" for "+(month+1)+"/"+year);
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// The query window runs from the first of the month, inclusive, to the first of the next
		// month, exclusive.
		cal.set(year, month, 1);
		Date fromDate = cal.getTime();
		cal.add(Calendar.MONTH, 1);
		Date toDate = cal.getTime();
		
		List<Attribute> attributes = new ArrayList<Attribute>();
		attributes.add(ExchangeRate.CURRENCY_DATE);
		attributes.add(ExchangeRate.CURRENCY_RATE);
		
		AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, attributes).
			where(ExchangeRate.CURRENCY_CODE.isEqualTo(fromCurrencyCode).
					and(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(_toCurrencyCode).
							and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(fromDate).
									and(ExchangeRate.CURRENCY_DATE.isLessThan(toDate))))).
										orderBy(ExchangeRate.CURRENCY_DATE);

		AttributeList rates = query.execute();

		// Rows stored with the requested currency as CURRENCY_CODE are inverted, so a stored 0.8
		// becomes 1.25. A zero rate is kept as is to avoid division by zero.
		boolean useInverseRate = true;
		if (rates.isEmpty()) {
			s_log.debug("no rates found, trying again in reverse...");
			query = new AttributeQuery(ExchangeRate.DEFINITION, attributes).
				where(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode).
							and(ExchangeRate.CURRENCY_CODE.isEqualTo(_toCurrencyCode).
									and(ExchangeRate.CURRENCY_DATE.isGreaterThanOrEqualTo(fromDate).
											and(ExchangeRate.CURRENCY_DATE.isLessThan(toDate))))).
														orderBy(ExchangeRate.CURRENCY_DATE);
			rates = query.execute();
			// Rows found in the reverse direction already express the wanted factor and are used
			// as stored.
			useInverseRate = false;
			if (rates.isEmpty()) {
				s_log.debug("no rates found in reverse, either");
			}
		}

		List <ThinRate> thinRates = new ArrayList<ThinRate>();
		
		for (Object o : rates) {
			AttributeListObject alo = (AttributeListObject)o;
			Date date = (Date)alo.getValue(ExchangeRate.CURRENCY_DATE);
			double rate = (Double)alo.getValue(ExchangeRate.CURRENCY_RATE);
			if (useInverseRate && rate != 0.0)
				rate = 1.0/rate;
			
			cal.setTime(date);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			thinRates.add(new ThinRate(day, rate));
		}

		return thinRates;
	}
	
	private synchronized double getDefaultRate(String fromCurrencyCode) throws PersistenceCurrencyException {
		// The result is cached per currency, including the -1.0 marker. A currency with no data is
		// queried only once, and later calls then throw straight from the cache.
		Double rate = _defaultRatesByFromCurrencyCode.get(fromCurrencyCode);
		if (rate == null) {
			s_log.debug("getting default rate for "+fromCurrencyCode);
			AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE, AttributeOperator.AVERAGE).
				where(ExchangeRate.CURRENCY_CODE.isEqualTo(fromCurrencyCode).
						and(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(_toCurrencyCode)));
			// AVERAGE yields a single value, which is null when no rows match.
			rate = (Double)query.execute().get(0);
			if (rate != null && rate.doubleValue() != 0.0) {
				// The forward average is inverted in the same way as monthly rows: an average of
				// 0.8 becomes 1.25.
				rate = 1/rate;
			}
			else {
				s_log.debug("no rates found, trying again in reverse...");
				query = new AttributeQuery(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_RATE, AttributeOperator.AVERAGE).
					where(ExchangeRate.BASE_CURRENCY_CODE.isEqualTo(fromCurrencyCode).
								and(ExchangeRate.CURRENCY_CODE.isEqualTo(_toCurrencyCode)));
				rate = (Double)query.execute().get(0);
			}
		
			if (rate == null || rate.doubleValue() == 0.0) {
				s_log.warn("No rates found for "+fromCurrencyCode+";  no conversion will be performed!");
				rate = -1.0;
			}

			_defaultRatesByFromCurrencyCode.put(fromCurrencyCode, rate);
		}
		if (rate == -1.0)
			throw new PersistenceCurrencyException(fromCurrencyCode, _toCurrencyCode);
		
		return rate;
	}

	/**
	 * The month is zero-based, as it comes from Calendar.MONTH.
	 */
	private static String createKey(String currencyCode, int year, int month) {
		StringBuffer key = new StringBuffer();
		key.append(currencyCode);
		key.append(":");
		key.append(year);
		key.append(":");
		key.append(month);
		
		return key.toString();
	}
	
	/**
	 * Only the day and the rate are kept per entry, because the currency and month are already
	 * fixed by the cache key.
	 */
	private static final class ThinRate implements Serializable {
		private int _day;
		private double _rate;
		
		private ThinRate(int day, double rate) {
			_day = day;
			_rate = rate;
		}
	}
	
	/**
	 * Clear all counters.
	 * 
	 * @see #getExactMatchCountsByFromCurrency()
	 * @see #getCloseMatchCountsByFromCurrency()
	 */
	public void clearCounts() {
		_closeMatchCountsByFromCurrency.clear();
		_exactMatchCountsByFromCurrency.clear();
	}

	/**
	 * Returns the live map of exact match counts by currency code.  Values will change
	 * as calls to <CODE>getRate()</CODE> are made.  
	 * <P>
	 * <EM>call <CODE>clearCounts()</CODE> 
	 * or read them before a call to <CODE>getRate()</CODE> is made.</EM>
	 * 
	 * @return a map of exact match counts by currency code
	 */
	public Map<String,Integer> getExactMatchCountsByFromCurrency() {
		return _exactMatchCountsByFromCurrency;
	}

	/**
	 * Returns the live map of close match counts by currency code.  Values will change
	 * as calls to getRate() are made.  Call <CODE>clearCounts()</CODE> or read them before
	 * a call to <CODE>getRate()</CODE> is made.
	 * 
	 * @return a map of close match counts by currency code
	 */
	public Map<String,Integer> getCloseMatchCountsByFromCurrency() {
		return _closeMatchCountsByFromCurrency;
	}
	
	
	/*
	 *  increment of counters
	 */
	
	private void incrementExactMatchCount(String fromCurrency) {
		Integer count = _exactMatchCountsByFromCurrency.get(fromCurrency);
		// A currency with no entry yet starts counting from zero.
		if (count == null)
			count = 0;
		count += 1;
		_exactMatchCountsByFromCurrency.put(fromCurrency, count);
	}
	
	private void incrementCloseMatchCount(String fromCurrency) {
		Integer count = _closeMatchCountsByFromCurrency.get(fromCurrency);
		if (count == null)
			count = 0;
		count += 1;
		_closeMatchCountsByFromCurrency.put(fromCurrency, count);
	}
}

/*
 * Collects service response times into an in-memory histogram and, once the clock hour changes,
 * writes one summary row per node with four configured percentiles to the RESPONSE_TIME table.
 * Callers only use storeResponse on the shared instance. It first calls flushResponses, which
 * reports and resets the period whose hour has passed, and then counts the new time, so that
 * response opens the new period. Nothing flushes on a timer: a period is only written when a later
 * response arrives. The map, counters, dates and stored hour are shared state. They are touched
 * only under storeResponse's lock, because flushResponses is private and called only from there.
 */
package com.jalvolio.util;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.system.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PercentileSLAMonitor {

	public final static Logger s_log = Logger.getLogger(PercentileSLAMonitor.class.getName());
	/**
	 * Eagerly built single instance. All callers share one histogram, so storeResponse is
	 * synchronized on it.
	 */
	private static final PercentileSLAMonitor s_instance = new PercentileSLAMonitor();
	private PercentileSLAMonitor() { }
	public static PercentileSLAMonitor getInstance() { return s_instance; }

	/**
	 * Sum of all frequencies in the map, kept separately so percentile ranks need no pass over the
	 * map.
	 */
	private int _totalCountOfResponses = 0;
	/**
	 * A TreeMap so iteration visits response times in ascending order, which the cumulative
	 * percentile walk depends on. It maps a response time to how many times it was seen.
	 */
	private Map<Integer, Integer> _responseTimeToFrequencyMap = new TreeMap<Integer, Integer>();

	// Reporting period attributes
	private Date _firstRequestDate = new Date();
	/**
	 * Starts as the same Date instance as _firstRequestDate and is replaced, not mutated, on each
	 * stored response.
	 */
	private Date _lastRequestDate = _firstRequestDate;
	/**
	 * Hour captured when the singleton is built. A flush happens only when the current hour
	 * differs from this value.
	 */
	private int _hourOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

	/**
	 * store the response time for service request
	 * @param respTime
	 */
	public synchronized void storeResponse(Long respTime) {
		try {
			// When storage is disabled, nothing is counted and no flush is attempted, so a pending
			// period stays unwritten.
			if (!ApplicationProperties.ENABLE_RESPONSE_TIME_STORAGE) {
				return;
			}
			flushResponses();

			// The long is narrowed to int to form the map key. A null argument throws here and is
			// only logged by the catch below.
			int responseTime = respTime.intValue();
			Integer frequency = _responseTimeToFrequencyMap.get(responseTime);
			if (frequency == null) {
				frequency = 1;
			} else {
				frequency = frequency.intValue() + 1;
			}
			_totalCountOfResponses++;
			_responseTimeToFrequencyMap.put(responseTime, frequency);
			_lastRequestDate = new Date();
		} catch (Throwable t) {
			s_log.error(t);
		}
	}

	/**
	 * flush response to database
	 */
	private void flushResponses() {
		int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The same hour means the period is still open. Any other hour closes it, even if no
		// responses were stored.
		if (_hourOfTheDay == hourOfDay)
			return;
		try {
			// report
			s_log.debug(new StringBuilder("PercentileSLAMonitor flushResponses _totalcountOfResponses=").append(_totalCountOfResponses)
					.append(" _responseTimeToFrequencyMap size=").append(_responseTimeToFrequencyMap.size())
					.append(" _firstRequestDate=").append(_firstRequestDate).append(" _lastRequestDate=").append(_lastRequestDate).toString());

			// Calculate percentile for respone time.
			double threholdPercentile1 = ApplicationProperties.PERCENTILE_THRESHOLD_FIRST.intValue();
			double threholdPercentile2 = ApplicationProperties.PERCENTILE_THRESHOLD_SECOND.intValue();
			double threholdPercentile3 = ApplicationProperties.PERCENTILE_THRESHOLD_THIRD.intValue();
			double threholdPercentile4 = ApplicationProperties.PERCENTILE_THRESHOLD_FOURTH.intValue();
			s_log.debug(new StringBuilder("PercentileSLAMonitor flushResponses threholdPercentile1=").append(threholdPercentile1)
					.append(" threholdPercentile2=").append(threholdPercentile2)
					.append(" threholdPercentile3=").append(threholdPercentile3)
					.append(" threholdPercentile4=").append(threholdPercentile4).toString());
			// Percentile rank as a 1-based count, rounded up. For example, 200 responses with a
			// threshold of 95 gives ceil(190.0) = 190.
			int elementPercentile1 = (int) Math.ceil(((double) _totalCountOfResponses) * threholdPercentile1 / 100.0);
			int elementPercentile2 = (int) Math.ceil(((double) _totalCountOfResponses) * threholdPercentile2 / 100.0);
			int elementPercentile3 = (int) Math.ceil(((double) _totalCountOfResponses) * threholdPercentile3 / 100.0);
			int elementPercentile4 = (int) Math.ceil(((double) _totalCountOfResponses) * threholdPercentile4 / 100.0);
			s_log.debug(new StringBuilder("PercentileSLAMonitor flushResponses elementPercentile1=").append(elementPercentile1)
					.append(" elementPercentile2=").append(elementPercentile2)
					.append(" elementPercentile3=").append(elementPercentile3)
					.append(" elementPercentile4=").append(elementPercentile4).toString());
			int valuePercentile1 = -1;
			int valuePercentile2 = -1;
			int valuePercentile3 = -1;
			int valuePercentile4 = -1;
			int countOfResponses = 0;
			// A bucket that crosses several ranks sets each of those percentiles to its key; any
			// value still -1 afterwards is filled from the previous value below. With no
			// responses every rank is 0 and the first key never exists, so all values stay -1.
			for (Integer key : _responseTimeToFrequencyMap.keySet()) {
				countOfResponses += _responseTimeToFrequencyMap.get(key).intValue();
				if (countOfResponses >= elementPercentile1 && valuePercentile1 == -1) {
					// first percentile
					valuePercentile1 = key.intValue();
				}
				if (countOfResponses >= elementPercentile2 && valuePercentile2 == -1) {
					// second percentile
					valuePercentile2 = key.intValue();
				}
				if (countOfResponses >= elementPercentile3 && valuePercentile3 == -1) {
					// third percentile
					valuePercentile3 = key.intValue();
				}
				if (countOfResponses >= elementPercentile4 && valuePercentile4 == -1) {
					// fourth percentile
					valuePercentile4 = key.intValue();
					break; // all percentile has been calculated
				}
			}
			s_log.debug(new StringBuilder("PercentileSLAMonitor flushResponses valuePercentile1=").append(valuePercentile1)
					.append(" valuePercentile2=").append(valuePercentile2)
					.append(" valuePercentile3=").append(valuePercentile3)
					.append(" valuePercentile4=").append(valuePercentile4).toString());
			if (valuePercentile2 == -1) {
				valuePercentile2 = valuePercentile1;
			}
			if (valuePercentile3 == -1) {
				valuePercentile3 = valuePercentile2;
			}
			if (valuePercentile4 == -1) {
				valuePercentile4 = valuePercentile3;
			}

			// Row key drawn from a database sequence. The node id lets several nodes write to the
			// same table.
			long responseTimeId = SequenceManager.getInstance().getNextSequence("RESPONSE_TIME_SEQ");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("RESPONSE_TIME_ID", responseTimeId);
			map.put("NODE_ID", Node.getInstance().getId());
			map.put("CREATION_DATE", new Date());
			map.put("FIRST_REQUEST_DATE", _firstRequestDate);
			map.put("LAST_REQUEST_DATE", _lastRequestDate);
			map.put("NUM_REQUESTS", _totalCountOfResponses);
			map.put("PCTL_THOLD_1", threholdPercentile1);
			map.put("PCTL_VAL_1", valuePercentile1);
			map.put("PCTL_THOLD_2", threholdPercentile2);
			map.put("PCTL_VAL_2", valuePercentile2);
			map.put("PCTL_THOLD_3", threholdPercentile3);
			map.put("PCTL_VAL_3", valuePercentile3);
			map.put("PCTL_THOLD_4", threholdPercentile4);
			map.put("PCTL_VAL_4", valuePercentile4);
			// Inserts one row whose column names are the map keys.
			JDBCUtil.executeInsert("RESPONSE_TIME", map);

		} finally {
			// reinit stats
			_totalCountOfResponses = 0;
			// Resetting in finally starts a fresh period even if computing or inserting failed.
			// The old period's data is then dropped, not retried.
			_responseTimeToFrequencyMap.clear();
			_firstRequestDate = new Date();
			_lastRequestDate = _firstRequestDate;
			// Storing the new hour here is what stops the next call from flushing again within the
			// same hour.
			_hourOfTheDay = hourOfDay;
		}
	}

}

/*
 * Collects response times in memory for the current hour of the day and, on the first response
 * recorded after the hour changes, writes one RESPONSE_TIME row holding four configured
 * percentiles of the previous period. A single shared instance keeps the counts, a sorted map from
 * response time to its frequency, and the first and last request dates. storeResponse is
 * synchronized and is the only caller of flushResponses, so flushing and recording never overlap.
 * Each period's state is cleared after its flush.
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

/**
 * 
 * Utility class for monitoring percentile SLA response times
 * 
 */
public class PercentileSLAMonitor {
	public static final Logger s_log = Logger.getLogger(PercentileSLAMonitor.class.getName());

	private static final PercentileSLAMonitor s_instance = new PercentileSLAMonitor();
	
	private int _totalCountOfResponses = 0;
    /**
     * TreeMap keeps response times in ascending order, which the cumulative walk in flushResponses
     * relies on.
     */
    private Map<Integer,Integer> _responseTimeToFrequencyMap = new TreeMap<Integer,Integer>();
	private Date _firstRequestDate = new Date();
	private Date _lastRequestDate = _firstRequestDate;
	private int _hourOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	
	/**
	 * Use static method getInstance
	 */
	private PercentileSLAMonitor() {
	}
	
	public static PercentileSLAMonitor getInstance() {
		return s_instance;
	}
	
	/**
	 * Stores a response time; collected responses are flushed once the hour of day changes.
	 * @param respTime the response time to record
	 */
    public synchronized void storeResponse(Long respTime) {
    	try {
        	// When storage is disabled nothing is recorded and no flush happens.
        	if (!ApplicationProperties.ENABLE_RESPONSE_TIME_STORAGE) return;
        	
        	// Flushing first makes the new response count toward the new hour's period.
        	flushResponses();
            // A null respTime fails here and is only logged by the catch below.
            int responseTime = respTime.intValue();
            
            Integer frequency = _responseTimeToFrequencyMap.get(responseTime);
            if (frequency == null) {
                frequency = 1;
            } else {
                frequency++;
            }
            _totalCountOfResponses++;
            _responseTimeToFrequencyMap.put(responseTime, frequency);
            _lastRequestDate = new Date();
    	} catch (Throwable t) {
    		s_log.error(t);
    	}
    }

    /**
     * Writes the percentile values of the collected responses to the RESPONSE_TIME table
     * when the hour of day has changed, then starts a new collection period.
     */
	private void flushResponses() {
		int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Only the hour field is compared. Responses at 10:59 and then 13:05 end the 10 o'clock
		// period at 13:05.
		if (_hourOfTheDay == hourOfDay) return;
		try {
			s_log.debug("PercentileSLAMonitor flushResponses _totalcountOfResponses=" + _totalCountOfResponses
					+ " _responseTimeToFrequencyMap size=" + _responseTimeToFrequencyMap.size()
					+ " _firstRequestDate=" + _firstRequestDate 
					+ " _lastRequestDate=" + _lastRequestDate);

			double threholdPercentile1 = ApplicationProperties.PERCENTILE_THRESHOLD_FIRST.intValue();
			double threholdPercentile2 = ApplicationProperties.PERCENTILE_THRESHOLD_SECOND.intValue();
			double threholdPercentile3 = ApplicationProperties.PERCENTILE_THRESHOLD_THIRD.intValue();
			double threholdPercentile4 = ApplicationProperties.PERCENTILE_THRESHOLD_FOURTH.intValue();
			s_log.debug("PercentileSLAMonitor flushResponses threholdPercentile1=" + threholdPercentile1
					+ " threholdPercentile2=" + threholdPercentile2
					+ " threholdPercentile3=" + threholdPercentile3
					+ " threholdPercentile4=" + threholdPercentile4);

			// The percentile's rank is the total times the threshold over 100, rounded up. With
			// 250 responses and a threshold of 90, the rank is 225, the 225th smallest time.
			int elementPercentile1 = (int)Math.ceil(_totalCountOfResponses * threholdPercentile1 / 100.0);
			int elementPercentile2 = (int)Math.ceil(_totalCountOfResponses * threholdPercentile2 / 100.0);
			int elementPercentile3 = (int)Math.ceil(_totalCountOfResponses * threholdPercentile3 / 100.0);
			int elementPercentile4 = (int)Math.ceil(_totalCountOfResponses * threholdPercentile4 / 100.0);
			s_log.debug("PercentileSLAMonitor flushResponses elementPercentile1=" + elementPercentile1
					+ " elementPercentile2=" + elementPercentile2
					+ " elementPercentile3=" + elementPercentile3
					+ " elementPercentile4=" + elementPercentile4);
			
			int valuePercentile1 = -1;
			int valuePercentile2 = -1;
			int valuePercentile3 = -1;
			int valuePercentile4 = -1;

            int countOfResponses = 0;
            // Adds up the frequencies in ascending time order. Each percentile takes the first
            // time whose running total reaches its rank.
            for (Integer key : _responseTimeToFrequencyMap.keySet()) {
				countOfResponses += _responseTimeToFrequencyMap.get(key);
				// a single response time may reach several thresholds at once
				if (countOfResponses >= elementPercentile1 && valuePercentile1 == -1) {
					valuePercentile1 = key;
				}
				if (countOfResponses >= elementPercentile2 && valuePercentile2 == -1) {
					valuePercentile2 = key;
				}
				if (countOfResponses >= elementPercentile3 && valuePercentile3 == -1) {
					valuePercentile3 = key;
				}
				if (countOfResponses >= elementPercentile4 && valuePercentile4 == -1) {
					valuePercentile4 = key;
					// The walk stops once the fourth value is set.
					break;
				}
			}
			s_log.debug("PercentileSLAMonitor flushResponses valuePercentile1=" + valuePercentile1
					+ " valuePercentile2=" + valuePercentile2
					+ " valuePercentile3=" + valuePercentile3
					+ " valuePercentile4=" + valuePercentile4);
			// An unset value copies the previous one. With no responses at all, every value stays
			// -1 and a row with NUM_REQUESTS 0 is still written.
			if (valuePercentile2 == -1) valuePercentile2 = valuePercentile1; 			
			if (valuePercentile3 == -1) valuePercentile3 = valuePercentile2; 			
			if (valuePercentile4 == -1) valuePercentile4 = valuePercentile3;
			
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
			JDBCUtil.executeInsert("RESPONSE_TIME", map);
		} finally {
			_totalCountOfResponses = 0;
			_responseTimeToFrequencyMap.clear();
			_firstRequestDate = new Date();
			_lastRequestDate = _firstRequestDate;
			_hourOfTheDay = hourOfDay;
		}
	}
}

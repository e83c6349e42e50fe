package com.melnenix.util.performance.eventdurations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Timing probe: started when created, it logs the elapsed time of the named event at debug level
 * when the event ends. Only the first endEvent counts.
 */
public class EventDuration {
	private static final Logger LOG = LoggerFactory.getLogger(EventDuration.class);

	private final String name;

	/**
	 * nanoTime is unaffected by wall-clock changes; only differences between its values mean
	 * anything.
	 */
	private final long startNanos;

	private boolean ended;

	/**
	 * @param name
	 *            name of the event, as logged
	 */
	public EventDuration(String name) {
		this.name = name;
		this.startNanos = System.nanoTime();
	}

	/**
	 * Ends the event and logs its duration; later calls do nothing.
	 */
	public void endEvent() {
		if (ended)
			return;
		// Set before the level check, so later calls do nothing even when debug logging is off.
		ended = true;
		if (LOG.isDebugEnabled())
			LOG.debug(name + " took " + (System.nanoTime() - startNanos) / 1000000L + " ms");
	}
}

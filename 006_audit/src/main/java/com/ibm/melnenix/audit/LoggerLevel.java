/*
 * Logger levels an audit annotation can name for its logger.
 */
package com.ibm.melnenix.audit;

public enum LoggerLevel {
	TRACE,
	DEBUG,
	INFO,
	WARN,
	ERROR
}

package com.jalvolio.log;

public interface LogServiceProvider {
	public ILogger createLogger(String loggerName);

	/**
	 * Flush buffered log entries immediately.
	 */
	public void flush();

	/**
	 * Logger.reset calls this after dropping every cached backing logger.
	 */
	public void reset();

	public String getLogFilePath();

}

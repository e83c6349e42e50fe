/*
 * Defines the backing logger contract: leveled messages with an optional Throwable, an integer
 * level, and a debug-enabled check.
 */
package com.jalvolio.log;

public interface ILogger {
	public void error(Object message);

	public void error(Object message, Throwable t);

	public void debug(Object message);

	public void info(Object message);

	public void warn(Object message);

	public void warn(Object message, Throwable t);

	public int getLevel();

	public void setLevel(int level);

	public boolean isDebugEnabled();

}

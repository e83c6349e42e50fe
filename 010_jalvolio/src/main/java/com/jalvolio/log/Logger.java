/*
 * Hands out one Logger per name from a shared concurrent map and lazily binds each to a backing
 * ILogger made by the current LogServiceProvider. When the backing logger is first built, its
 * level is read from the database through LoggerDataAccessHelper. Swapping the provider or
 * resetting clears every binding, so the next call on a Logger rebuilds it; reset can also
 * broadcast RESET_LOGGERS. Warn and info compare the backing level here, while debug goes through
 * isDebugEnabled.
 */
package com.jalvolio.log;

import com.jalvolio.log.simple.SimpleLogServiceProvider;
import com.jalvolio.system.event.EventType;
import com.jalvolio.util.Mode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Logger {

	public static final int LEVEL_INHERIT = -1;

	public static final int LEVEL_DEBUG = 0;

	public static final int LEVEL_INFO = 1;

	public static final int LEVEL_WARN = 2;

	public static final int LEVEL_ERROR = 3;

	private static final ConcurrentHashMap<String, Logger> s_loggersByName = new ConcurrentHashMap<String, Logger>();

	private static LogServiceProvider s_lsp = new SimpleLogServiceProvider();

	private final String _name;

	private volatile ILogger _log;

	Logger(String name) {
		_name = name;
	}

	/**
	 * Bindings are cleared before the database pass, so the levels it applies land on loggers
	 * built by the new provider.
	 */
	public static synchronized void setLogServiceProvider(LogServiceProvider lsp) {
		s_lsp = lsp;
		resetLoggerImplementation();
		LoggerDataAccessHelper.initializeLoggersFromDatabase();
	}

	public static synchronized void reset() {
		reset(true);
	}

	private static synchronized void resetLoggerImplementation() {
		for (Map.Entry<String, Logger> loggerMapping : s_loggersByName.entrySet()) {
			Logger l = loggerMapping.getValue();
			l._log = null;
		}
	}

	public static synchronized void reset(boolean notify) {
		resetLoggerImplementation();
		s_lsp.reset();
		if (notify) {
			EventType.RESET_LOGGERS.broadcast();
		}
	}

	/**
	 * The lookup runs without a lock first; only a miss takes the class lock, where the map is
	 * checked again so two threads never create two Loggers for one name.
	 */
	public static Logger getLogger(String name) {
		Logger logger = s_loggersByName.get(name);
		return logger != null ? logger : getLoggerCreateIfNecessary(name);
	}

	public static Logger getLogger(Class<?> clazz) {
		return getLogger(clazz.getCanonicalName());
	}

	private static synchronized Logger getLoggerCreateIfNecessary(String name) {
		Logger logger = s_loggersByName.get(name);
		if (logger == null) {
			logger = new Logger(name);
			s_loggersByName.put(name, logger);
		}
		return logger;
	}

	public void debug(Object message) {
		if (isDebugEnabled()) {
			getLogger().debug(message);
		}
	}

	public void error(Object message) {
		// A Throwable passed alone is logged with its toString as the message and itself as the
		// cause.
		if (message instanceof Throwable) {
			getLogger().error(message.toString(), (Throwable) message);
		} else {
			getLogger().error(message);
		}
	}

	public void error(Object message, Throwable t) {
		getLogger().error(message, t);
	}

	public void warn(Object message) {
		warn(message, null);
	}

	public void warn(Object message, Throwable t) {
		// Levels rise from DEBUG 0 to ERROR 3, so a warning passes when the backing level is 0, 1
		// or 2.
		if (getLevel() <= Logger.LEVEL_WARN) {
			getLogger().warn(message, t);
		}
	}

	public void info(Object message) {
		if (getLevel() <= Logger.LEVEL_INFO) {
			getLogger().info(message);
		}
	}

	private synchronized ILogger getLogger() {
		ILogger log;
		// Loops until the field is set; initializeLogger sets it before the level lookup, so one
		// pass normally suffices.
		while ((log = _log) == null) {
			initializeLogger();
		}
		return log;
	}

	private synchronized void initializeLogger() {
		if (_log == null) {
			// construct the backing logger
			ILogger log = s_lsp.createLogger(_name);
			// Set before the level lookup so that logging by this thread during that lookup finds
			// it instead of starting the lookup again.
			_log = log;

			// Creating the backing logger and applying its stored level happen together under this
			// logger's lock, so no other thread is handed it at the provider default.
			int level = LoggerDataAccessHelper.getLoggerLevel(_name);
			log.setLevel(level);
		}
	}

	private int getLevel() {
		return getLogger().getLevel();
	}

	public static int getRootBaseLoggerLevel() {
		// Production defaults to INFO, and every other mode defaults to DEBUG.
		if (Mode.isProduction()) {
			return Logger.LEVEL_INFO;
		} else {
			return Logger.LEVEL_DEBUG;
		}
	}

	public boolean isDebugEnabled() {
		return getLogger().isDebugEnabled();
	}

	public static void flushLoggers() {
		s_lsp.flush();
	}

	public void setLevel(int level) {
		getLogger().setLevel(level);
	}

	public static LogServiceProvider getLogServiceProvider() {
		return s_lsp;
	}
}

package com.jalvolio.log;

import com.jalvolio.log.simple.SimpleLogServiceProvider;
import com.jalvolio.system.event.EventType;
import com.jalvolio.util.Mode;

import java.util.HashMap;
import java.util.Map;

/**
 * Named facade that lazily binds to a backing ILogger from the current provider, with its level
 * read from the LOGGER table.
 */
public class Logger {

	public static final int LEVEL_INHERIT = -1;

	public static final int LEVEL_DEBUG = 0;

	public static final int LEVEL_INFO = 1;

	public static final int LEVEL_WARN = 2;

	public static final int LEVEL_ERROR = 3;

	/**
	 * One instance per name; reads may happen without the lock, writes happen under the class
	 * lock.
	 */
	private static final HashMap<String, Logger> s_loggersByName = new HashMap<String, Logger>();

	private static LogServiceProvider s_lsp = new SimpleLogServiceProvider();

	private final String _name;

	private ILogger _log;

	Logger(String name) {
		_name = name;
	}

	/**
	 * Cached backing loggers are dropped first so the stored levels are applied to loggers built
	 * by the new provider.
	 */
	public static synchronized void setLogServiceProvider(LogServiceProvider lsp) {
		s_lsp = lsp;
		resetLoggerImplementation();
		LoggerDataAccessHelper.initializeLoggersFromDatabase();
	}

	public static synchronized void reset() {
		reset(true);
	}

	/**
	 * Clearing _log makes the next call to getLogger rebuild it from the current provider.
	 */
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
	 * Unlocked fast path; a miss re-checks under the lock so concurrent callers get the same
	 * instance.
	 */
	public static Logger getLogger(String name) {
		Logger logger = s_loggersByName.get(name);
		return logger != null ? logger : getLoggerCreateIfNecessary(name);
	}

	public static Logger getLogger(Class<?> clazz) {
		return getLogger(clazz.getCanonicalName());
	}

	/**
	 * Second lookup under the lock keeps two threads from creating different loggers for one name.
	 */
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
		// A Throwable passed alone is logged with its stack trace, using its toString as the
		// message.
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
		// Levels rise with severity, so warn is written when the level is DEBUG, INFO or WARN.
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
		if (_log == null) {
			initializeLogger();
		}
		return _log;
	}

	private synchronized void initializeLogger() {
		if (_log == null) {
			// construct the backing logger
			_log = s_lsp.createLogger(_name);

			// Creating the backing logger and applying its stored level happen together, so a
			// logger is never handed out at the provider default.
			int level = LoggerDataAccessHelper.getLoggerLevel(_name);
			_log.setLevel(level);
		}
	}

	private int getLevel() {
		return getLogger().getLevel();
	}

	/**
	 * Production starts at INFO, anything else at DEBUG.
	 */
	public static int getRootBaseLoggerLevel() {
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

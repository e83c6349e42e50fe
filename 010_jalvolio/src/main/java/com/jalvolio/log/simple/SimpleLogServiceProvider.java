package com.jalvolio.log.simple;

import com.jalvolio.log.ILogger;
import com.jalvolio.log.LogServiceProvider;

/**
 * A simplistic log service implementation based on println.
 */
public class SimpleLogServiceProvider implements LogServiceProvider {

    /** Do we output log information to system.out.*/
    private static boolean s_enabled = true;

    /**
     * @see LogServiceProvider#createLogger(String)
     */
    public synchronized ILogger createLogger(String loggerName){
        // Loggers hold only a name, so each call returns a new independent instance.
        return new SimpleLogger(loggerName);
    }

    /**
     * Is logging enabled.
     * @return true if logging is enabled.
     */
    static boolean isLoggingEnabled() {
        // s_enabled is never changed in this class, so this always returns true here.
        return s_enabled;
    }

    /**
     * @see LogServiceProvider#flush()
     */
    public void flush() {
        // Nothing to do.
    }

    /**
     * @see LogServiceProvider#reset()
     */
    public void reset() {
        // NOTHING.
    }

    /**
     * @see LogServiceProvider#getLogFilePath()
     */
    public String getLogFilePath() {
        // Output goes only to System.out, so there is no file path.
        return null;
    }
}

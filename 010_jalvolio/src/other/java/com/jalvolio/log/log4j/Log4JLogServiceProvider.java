/*
 * Configures log4j for the whole process from ApplicationProperties and hands out Log4JLogger
 * wrappers. reset() discards the existing log4j configuration and builds a Properties set with an
 * INFO root category and optional file (R) and console (C) appenders. It applies that set with
 * PropertyConfigurator, then reloads per-logger levels from the database through
 * LoggerDataAccessHelper. The constructor and every property change run reset(), so the log file
 * location is recomputed each time, and getLogFilePath reports the path from the latest reset.
 */
package com.jalvolio.log.log4j;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyChangeEvent;
import com.jalvolio.config.PropertyChangeListener;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileManager;
import com.jalvolio.log.ILogger;
import com.jalvolio.log.LogServiceProvider;
import com.jalvolio.log.LoggerDataAccessHelper;
import com.jalvolio.system.Node;
import com.jalvolio.util.ServerType;
import com.jalvolio.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

/**
 * The log service provider based on log4j.
 */
public class Log4JLogServiceProvider implements LogServiceProvider, PropertyChangeListener {

    /**
     * If we are logging to a file the location.
     */
    private String _logFilePath = null;

    /**
     * Constructor
     */
    public Log4JLogServiceProvider() {
        reset();
    }

    /**
     * Create a logger with the supplied name.
     * @param loggerName the name to use.
     * @return the new logger.
     */
    public ILogger createLogger(String loggerName) {
        return new Log4JLogger(loggerName);
    }

    /**
     * Flush any buffered information-
     */
    public void flush() {
        // Nothing to do.
    }

    /**
     * Reset to initial state.
     */
    public void reset() {
        // Clears existing appenders and levels first, so repeated resets (one per property change)
        // do not stack duplicate appenders.
        LogManager.resetConfiguration();

        Properties props = new Properties();

        // Appender names follow the level: both flags true gives "INFO, R, C" and neither gives
        // "INFO". In the second case, R and C are defined below but nothing is attached to the
        // root.
        StringBuffer rootCategory = new StringBuffer("INFO");

        if (ApplicationProperties.LOG_TO_FILE) {
            rootCategory.append(", R");
        }

        if (ApplicationProperties.LOG_TO_CONSOLE) {
            rootCategory.append(", C");
        }
        props.put("log4j.rootCategory", rootCategory.toString());

        // 0 is debug, 3 is error.
        LoggerDataAccessHelper.updateLoggerLevel("org.hibernate.SQL",
                ApplicationProperties.LOG_SQL ? 0 : 3);

        /**
         * Do appender for RollingFileAppender.
         */
        _logFilePath = StringUtil.replace(getLogFile().getAbsolutePath(), "\\", "/");
        // R is defined and getLogFile runs even when LOG_TO_FILE is false, so the log directory
        // can be created anyway. The path above uses forward slashes, e.g. a\b\c.log becomes
        // a/b/c.log.
        props.put("log4j.appender.R", "org.apache.log4j.RollingFileAppender");
        props.put("log4j.appender.R.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.R.layout.ConversionPattern", ApplicationProperties.LOG_FORMAT);
        props.put("log4j.appender.R.File", _logFilePath);
        // The size is in kilobytes: LOG_FILE_SIZE 1024 gives "1024KB".
        props.put("log4j.appender.R.MaxFileSize", ApplicationProperties.LOG_FILE_SIZE + "KB");
        props.put("log4j.appender.R.MaxBackupIndex", "" +
                ApplicationProperties.NUM_LOG_FILES);

        /**
         * Do appender for Console Appender.
         */
        props.put("log4j.appender.C", "org.apache.log4j.ConsoleAppender");
        props.put("log4j.appender.C.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.C.layout.ConversionPattern", ApplicationProperties.LOG_FORMAT);

        PropertyConfigurator.configure(props);
        // Runs after configure so the levels stored in the database are applied to the freshly
        // configured loggers instead of the INFO default.
        LoggerDataAccessHelper.initializeLoggersFromDatabase();
    }

    /**
     * Get the log file we are to use.
     * @return the log file.
     */
    private static File getLogFile() {
        File logFile = null;
        // Lowercases the node name and drops everything from its last colon onward, then turns the
        // remaining colons into dashes: "Host:App:8080" becomes "host:app" and then
        // "host-app.log".
        String logFileName = Node.getInstance().getName().toLowerCase();
        int index = logFileName.lastIndexOf(":");
        if (index != -1) {
            logFileName = logFileName.substring(0, index);
        }

        logFileName = StringUtil.replace(logFileName, ":", "-") + ".log";

        if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
            File rmsHome = FileManager.getDefaultJalvolioHome();
            File logs = new File(rmsHome, "logs");
            File serverTypeDir = null;
            // APP_SERVER, TELCO_INTERFACE and INTEGRATED_SERVER share logs/app, JOB_SERVER uses
            // logs/job, and any other server type throws.
            switch (ServerType.getInstance()) {
                case APP_SERVER:
                    // Fall through.
                case TELCO_INTERFACE:
                    // Fall through.
                case INTEGRATED_SERVER:
                    serverTypeDir = new File(logs, "app");
                    break;
                case JOB_SERVER:
                    serverTypeDir = new File(logs, "job");
                    break;
                default:
                    throw new RMRuntimeException();
            }
            logFile = new File(serverTypeDir, logFileName);
        } else {
            // Parse out the application properties and look for the log4j file directory.
            byte[] bytes = ApplicationProperties.LOG4J_PROPERTIES.getBytes();
            // Without a shared home, the path comes from the R.File entry of the LOG4J_PROPERTIES
            // text, and the node-derived name is not used unless the check below applies.
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            Properties props = new Properties();
            try {
                props.load(bais);
            } catch (IOException e) {
                throw new RMRuntimeException(e);
            }
            logFile = new File(props.getProperty("log4j.appender.R.File"));
        }

        // A bare file name has no parent directory, so it is replaced by the node-derived name in
        // the working directory.
        if (logFile.getParentFile() == null) {
            logFile = new File(System.getProperty("user.dir"), logFileName);
        }
        if (!logFile.getParentFile().exists()) {
            logFile.getParentFile().mkdirs();
        }
        // Rechecked after mkdirs. If the directory still does not exist, the file falls back to
        // the working directory and keeps its own name.
        if (!logFile.getParentFile().exists()) {
            System.out.println(new Date() + " : <ERROR> : Failed to create " + logFile.getParentFile().getAbsolutePath() + "!");
            logFile = new File(System.getProperty("user.dir"), logFile.getName());
        }
        // Printed with println because reset() has already cleared the log4j configuration by the
        // time this runs.
        System.out.println(new Date() + " : <DEBUG> : Logging to " + logFile.getAbsolutePath());
        return logFile;
    }

    /**
     * Get the file we are using to log to.
     * @return the log file path.
     */
    public String getLogFilePath() {
        return _logFilePath;
    }

    /**
     * A property has changed.
     * @param e the property changed event.
     */
    public void propertyChanged(PropertyChangeEvent e) {
        // Any property change rebuilds the whole configuration, whichever property changed.
        reset();
    }

    /**
     * @see PropertyChangeListener#validate(PropertyDefinition, Object)
     */
    public void validate(PropertyDefinition property, Object proposedValue) throws ValidationException {
    }
}

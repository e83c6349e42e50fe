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

/** Provides a Log4J based implementation of the log service. */
public class Log4JLogServiceProvider implements LogServiceProvider, PropertyChangeListener {
    
    /** The path to the file containging the log results. */
    private String _logFilePath = null;
    
    /** Constructs a Log4JLogServiceProvider object. */
    public Log4JLogServiceProvider() {
        reset();
    }
    
    /** Creates a new logger based on the Log4J API. 
     * @param name The name of the logger to create.
     * @return logger A new Log4JLogger instance.
     */
    public ILogger createLogger(String name) {
        return new Log4JLogger(name);
    }
        
    /** Attemps to flush all loggers. */
    public void flush() {
        // no-op
    }
        
    /** Resets the log configuration. */
    public void reset() {
        // The existing configuration is cleared first so appenders from the previous reset do not
        // pile up when this runs again after a property change.
        LogManager.resetConfiguration();
        
        Properties props = new Properties();
        
        StringBuffer rootCategory = new StringBuffer();
        // Appender names follow the level. R and C are listed only when their flags are on, yet
        // both appenders are always defined below.
        rootCategory.append("INFO");
        
        // D stores the messages of the loggers of Administration > Loggers in the database.
        rootCategory.append(", D");
        
        if (ApplicationProperties.LOG_TO_FILE) {
            rootCategory.append(", R");
        }
        
        if (ApplicationProperties.LOG_TO_CONSOLE) {
            rootCategory.append(", C");
        }
        
        props.put("log4j.rootCategory", rootCategory.toString());
        
        // The SQL logger level is stored through the helper before the database loggers are
        // reloaded. 0 is used when SQL logging is on and 3 when it is off.
        LoggerDataAccessHelper.updateLoggerLevel("org.hibernate.SQL", ApplicationProperties.LOG_SQL ? 0 : 3);
        
        //Append to log file
        _logFilePath = StringUtil.replace(getLogFile().getAbsolutePath(),"\\","/");
        
        props.put("log4j.appender.R", "org.apache.log4j.RollingFileAppender");
        
        props.put("log4j.appender.R.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.R.layout.ConversionPattern", ApplicationProperties.LOG_FORMAT);
        
        props.put("log4j.appender.R.File", _logFilePath);
        // The size is configured in kilobytes. For example, a LOG_FILE_SIZE of 1024 becomes
        // "1024KB".
        props.put("log4j.appender.R.MaxFileSize", ApplicationProperties.LOG_FILE_SIZE + "KB");
        props.put("log4j.appender.R.MaxBackupIndex", ApplicationProperties.NUM_LOG_FILES + "");

        //Append to console
        
        props.put("log4j.appender.C", "org.apache.log4j.ConsoleAppender");
        props.put("log4j.appender.C.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.C.layout.ConversionPattern", ApplicationProperties.LOG_FORMAT);
        
        //Append to the LOG table
        
        props.put("log4j.appender.D", DatabaseAppender.class.getName());
        
        // Levels stored in the database are applied only after configure, because configure would
        // otherwise reset them.
        PropertyConfigurator.configure(props);
        
        LoggerDataAccessHelper.initializeLoggersFromDatabase();
    }
    
    /** Returns the file to which logs should be written to.
     * @return file The log file object.
     */
    private static File getLogFile() {
        File logFile = null;
        
        // A trailing ":" segment is removed from the node name. Any earlier colons become "-" so
        // the result is a legal file name.
        String nodeName = Node.getInstance().getName().toLowerCase();
        int index = nodeName.lastIndexOf(":");
        if (index != -1) {
            nodeName = nodeName.substring(0, index);
        }
        
        String logFileName = StringUtil.replace(nodeName, ":", "-") + ".log";
        
        if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
            File rmsHome = FileManager.getDefaultJalvolioHome();
            File logs = new File(rmsHome, "logs");
            File serverTypeDir;
            
            // Only job servers log to a separate directory. Any server type not listed throws.
            switch (ServerType.getInstance()) {
                case INTEGRATED_SERVER:// Intentional fallthrough
                case TELCO_INTERFACE :// Intentional fallthrough
                case APP_SERVER      :// Intentional fallthrough
                case DESIGN_CONSOLE:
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
            // This branch reads the file path from the configured log4j properties text. A missing
            // R.File key makes new File(null) throw.
            byte[] bytes = ApplicationProperties.LOG4J_PROPERTIES.getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            
            Properties props = new Properties();
            
            try {
                props.load(bais);
            } catch (IOException e) {
                throw new RMRuntimeException(e);
            }
            
            logFile = new File(props.getProperty("log4j.appender.R.File"));
        }

        // If no parent directory, write it in the working directory.
        if (logFile.getParentFile() == null) {
            logFile = new File(System.getProperty("user.dir"), logFileName);
        }

        // Ensure the parent directory exists.
        if (!logFile.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            logFile.getParentFile().mkdirs();
        }

        // It broke ... revert to writing it in the working directory.
        if (!logFile.getParentFile().exists()) {
            // Messages are written to stdout because log4j is not configured yet at this point.
            System.out.println(new Date() + " : <ERROR> : Failed to create " + logFile.getParentFile().getAbsolutePath() + "!");
            // Keeps the file name but moves it to the working directory when the intended
            // directory could not be created.
            logFile = new File(System.getProperty("user.dir"), logFile.getName());
        }

        System.out.println(new Date() + " : <DEBUG> : Logging to " + logFile.getAbsolutePath());

        return logFile;
    }
    
    /** Returns the path of the log file.
     * @return path The path of the log file.
     */
    public String getLogFilePath() {
        return _logFilePath;
    }
        
    /** Callback triggered when a property value changes. 
     * @param e Detailed event describing the specifics of the change.
     */
    public void propertyChanged(PropertyChangeEvent e) {
        // Every property change triggers a full reconfiguration, whichever property changed.
        reset();
    }
        
    /** Validates a proposed value to be set to a property. 
     * @throws ValidationException Thrown if the property is deemed invalid.
     */
    public void validate(PropertyDefinition property, Object proposedValue) throws ValidationException {
    }
}

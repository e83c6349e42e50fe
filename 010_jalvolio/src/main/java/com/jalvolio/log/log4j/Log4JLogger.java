/*
 * Adapts the ILogger interface onto one log4j Logger obtained by name, passing each message call
 * straight through. getLevel and setLevel translate between log4j Level objects and the program's
 * integer levels (-1 no own level, 0 debug, 1 info, 2 warn, 3 error), so the two methods must stay
 * in step.
 */
package com.jalvolio.log.log4j;

import com.jalvolio.log.ILogger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * The logger implementation based on log4j.
 */
class Log4JLogger implements ILogger {

    /** The log4j logger*/
    private final Logger _logger;

    /**
     * Constructor.
     * @param loggerName the name of the logger.
     */
    Log4JLogger(String loggerName) {
        // log4j hands back the same Logger instance for the same name, so two wrappers with one
        // name share their level settings.
        _logger = Logger.getLogger(loggerName);
    }

    /**
     * @see ILogger#debug(Object)
     */
    public void debug(Object message){
        _logger.debug(message);
    }

    /**
     * @see ILogger#info(Object)
     */
    public void info (Object message){
        _logger.info(message);
    }

    /**
     * @see ILogger#warn(Object)
     */
    public void warn (Object message){
        _logger.warn(message);
    }

    /**
     * @see ILogger#warn(Object, Throwable)
     */
    public void warn(Object message, Throwable t){
        _logger.warn(message, t);
    }

    /**
     * @see ILogger#error(Object)
     */
    public void error(Object message){
        _logger.error(message);
    }

    /**
     * @see ILogger#error(Object, Throwable) 
     */
    public void error (Object message, Throwable t){
        _logger.error(message, t);
    }

    /**
     * @see ILogger#getLevel()
     */
    public int getLevel(){
        Level loggerLevel = _logger.getLevel();
        // A null level means no level was set on this logger itself and it inherits one. Reporting
        // -1 matches setLevel(-1), which clears the level.
        if (loggerLevel == null) {
            return -1;
        }

        // Map the log4j level to 0 (debug), 1 (info), 2 (warn) or 3 (error).
        int priorityLevel = _logger.getEffectiveLevel().toInt();
        switch (priorityLevel) {
            case Priority.DEBUG_INT:
                return 0;
            case Priority.INFO_INT:
                return 1;
            case Priority.WARN_INT:
                return 2;
            case Priority.ERROR_INT:
            default:
                break;
            case Priority.OFF_INT:
                break;
        }
        // ERROR, OFF and any unlisted log4j level all end here and report 3. For example,
        // setLevel(7) stores OFF, but getLevel then returns 3, not 7.
        return 3;
    }

    /**
     * @see ILogger#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return _logger.isDebugEnabled();
    }

    /**
     * @see ILogger#setLevel(int)
     */
    public void setLevel(int newLevel) {
        // -1 clears this logger's own level so it inherits again, and 0 to 3 select DEBUG through
        // ERROR. Any other value, negative or large, turns the logger OFF.
        switch (newLevel) {
             case -1:
                _logger.setLevel(null);
                 break;
            case 0:
                _logger.setLevel(Level.DEBUG);
                break;
            case 1:
                _logger.setLevel(Level.INFO);
                break;
            case 2:
                _logger.setLevel(Level.WARN);
                break;
            case 3:
                _logger.setLevel(Level.ERROR);
                break;
            default:
                _logger.setLevel(Level.OFF);
                break;
        }
    }
}

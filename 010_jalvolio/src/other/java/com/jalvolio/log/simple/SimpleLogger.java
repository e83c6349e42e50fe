package com.jalvolio.log.simple;

import com.jalvolio.log.ILogger;

import java.util.Calendar;

/**
 * A simplistic logger that just uses println.
 */
public class SimpleLogger implements ILogger {

    /**
     * Same 0 to 3 scale as the log4j logger's level numbers.
     */
    private static final int DEBUG = 0;
    private static final int INFO = 1;
    private static final int WARNING = 2;
    private static final int ERROR = 3;

    /** The name of this logger.*/
    private final String _name;

    /**
     * Constructor
     * @param name the name of the logger.
     */
    public SimpleLogger(String name) {
        _name = name;
    }

    /**
     * @see ILogger#debug(Object)
     */
    public void debug(Object message) {
        if (SimpleLogServiceProvider.isLoggingEnabled()) {
            log(message, DEBUG);
        }
    }

    /**
     * @see ILogger#error(Object)
     */
    public void error(Object message) {
        // A Throwable passed as the message is logged with its stack; like error(Object,
        // Throwable), this is not gated by isLoggingEnabled.
        if (message instanceof Throwable) {
            error(((Throwable)message).getMessage(), ((Throwable)message));
        } else {
            log(message, ERROR);
        }
    }

    /**
     * @see ILogger#error(Object, Throwable)
     */
    public void error(Object message, Throwable t) {
        logWithStack(message, t, ERROR);
    }

    /**
     * Log the supplied message at the supplied severity level.
     * @param message the message to log.
     * @param t the throwable to display.
     * @param severity the severity level.
     */
    public void logWithStack(Object message, Throwable t, int severity) {
        // With a throwable, its class name and message are appended to the line, e.g. "failed :
        // java.io.IOException : disk full".
        if (t == null) {
            log(message, severity);
        } else {
            log(message + " : " + t.getClass().getName() + " : " + t.getMessage(), severity);
        }

        // Prints each cause's stack separately; printStackTrace already includes causes, so nested
        // traces appear more than once.
        while (t != null) {
            t.printStackTrace();
            t = t.getCause();
        }
    }

    /**
     * @see ILogger#warn(Object)
     */
    public void warn(Object message) {
        // Null throwable makes logWithStack print only the message line.
        warn(message, null);
    }

    /**
     * @see ILogger#warn(Object, Throwable)
     */
    public void warn(Object message, Throwable t) {
        if (SimpleLogServiceProvider.isLoggingEnabled()) {
            logWithStack(message, t, WARNING);
        }
    }

    /**
     * @see ILogger#info(Object)
     */
    public void info(Object message) {
        if (SimpleLogServiceProvider.isLoggingEnabled()) {
            log(message, INFO);
        }
    }

    /**
     * @see ILogger#setLevel(int)
     */
    public void setLevel(int newLevel) {

    }

    /**
     * Log the supplied message at the supplied severity level.
     * @param message the message to log.
     * @param severity the severity level.
     */
    private void log(Object message, int severity) {
        // Stays "?" for any severity outside 0 to 3.
        String sevStr = "?";
        switch (severity) {
            case DEBUG:
                sevStr = "DEBUG";
                break;
            case INFO:
                sevStr = "INFO";
                break;
            case WARNING:
                sevStr = "WARNING";
                break;
            case ERROR:
                sevStr = "ERROR";
                break;
        }
        System.out.println("<" + getDateString() + "> <" + _name + "> <" +
                sevStr + "> " + "<" + Thread.currentThread().getName() + "> <default> <" + message + ">");
    }

    /**
     * @return a date string representing the current time.
     */
    private static String getDateString() {
        // Builds "yyyy-MM-dd HH:mm:ss,SSS" by hand, e.g. 2:05:07.042 on March 9 gives "...-03-09
        // 02:05:07,042".
        Calendar cal = Calendar.getInstance();

        StringBuffer sb = new StringBuffer();
        sb.append(cal.get(Calendar.YEAR));
        sb.append("-");
        // Calendar.MONTH is zero-based, so values below 9 are months 1 to 9 and need a leading
        // zero before adding 1.
        if (cal.get(Calendar.MONTH) < 9) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MONTH) + 1);
        sb.append("-");
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.DAY_OF_MONTH));

        sb.append(" ");
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.HOUR_OF_DAY));

        sb.append(":");
        if (cal.get(Calendar.MINUTE) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MINUTE));

        sb.append(":");
        if (cal.get(Calendar.SECOND) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.SECOND));

        sb.append(",");
        // Milliseconds are padded to three digits, e.g. 7 becomes "007" and 42 becomes "042".
        if (cal.get(Calendar.MILLISECOND) < 10) {
            sb.append("00");
        } else if (cal.get(Calendar.MILLISECOND) < 100) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MILLISECOND));

        return sb.toString();
    }

    /**
     * @see ILogger#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return SimpleLogServiceProvider.isLoggingEnabled();
    }

    /**
     * This always returns 0.
     * @return 0.
     */
    public int getLevel() {
        return 0;
    }
}

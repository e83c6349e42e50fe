/*
 * Writes log lines to standard output, tagged with a timestamp, the logger name, a severity label,
 * the current thread name and a fixed "default" field. Debug, info and warning output are written
 * only while SimpleLogServiceProvider reports logging as enabled. Error output does not check that
 * flag. Calls that carry a Throwable also print the stack trace of that throwable and of each
 * cause below it.
 */
package com.jalvolio.log.simple;

import com.jalvolio.log.ILogger;

import java.util.Calendar;

public class SimpleLogger implements ILogger {
	
	/**
	 * Severity codes; log() maps each code to the label it prints.
	 */
	private static final int DEBUG = 0;
	private static final int INFO = 1;
	private static final int WARNING = 2;
	private static final int ERROR = 3;
	
	private final String _name;
	
	public SimpleLogger(final String name) {
		_name = name;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#debug(java.lang.Object)
	 */
	@Override
	public void debug(final Object message) {
		// Debug output is written only when the provider's global flag is on; no per-logger level
		// is consulted.
		if(SimpleLogServiceProvider.isLoggingEnabled()) {
			log(message, DEBUG);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#error(java.lang.Object)
	 */
	@Override
	public void error(final Object message) {
		// A Throwable passed as the message is logged through the stack-printing overload, using
		// its own message as the text.
		if(message instanceof Throwable) {
			error(((Throwable)message).getMessage(), (Throwable)message);
		} else {
			log(message, ERROR);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#error(java.lang.Object, java.lang.Throwable)
	 */
	@Override
	public void error(final Object message, final Throwable t) {
		logWithStack(message, t, ERROR);
	}
	
	/**
	 * Prints one summary line, then the stack trace of t and of each cause reached through
	 * getCause(). A null t prints only the summary line.
	 */
	public void logWithStack(final Object message, final Throwable t, final int level) {
		if(t == null) {
			log(message, level);
		} else {
			// For example, message "load" with an IOException reading "gone" produces "load :
			// java.io.IOException : gone".
			log(message + " : " + t.getClass().getName() + " : " + t.getMessage(), level);
		}
		
		Throwable temp = t;
		
		// printStackTrace() writes to standard error, so traces and log lines go to different
		// streams.
		while(temp != null) {
			temp.printStackTrace();
			temp = temp.getCause();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#warn(java.lang.Object)
	 */
	@Override
	public void warn(final Object message) {
		// A null throwable makes logWithStack print only the summary line.
		warn(message, null);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#warn(java.lang.Object, java.lang.Throwable)
	 */
	@Override
	public void warn(final Object message, final Throwable t) {
		if(SimpleLogServiceProvider.isLoggingEnabled()) {
			logWithStack(message, t, WARNING);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#info(java.lang.Object)
	 */
	@Override
	public void info(final Object message) {
		if(SimpleLogServiceProvider.isLoggingEnabled()) {
			log(message, INFO);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#setLevel(int)
	 */
	@Override
	public void setLevel(final int level) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.log.ILogger#getLevel()
	 */
	@Override
	public int getLevel() {
		// The level is fixed at DEBUG, and setLevel ignores its argument.
		return DEBUG;
	}
	
	private void log(final Object message, final int severity) {
		String severityDesc = "?";
		
		// Any code outside the four constants keeps the "?" label.
		switch(severity) {
			case DEBUG:
				severityDesc = "DEBUG";
				break;
			case INFO:
				severityDesc = "INFO";
				break;
			case WARNING:
				severityDesc = "WARNING";
				break;
			case ERROR:
				severityDesc = "ERROR";
				break;
		}
		
		// Each field is wrapped in angle brackets, giving lines such as "<ts> <name> <INFO> <main>
		// <default> <text>".
		System.out.println("<" + getDateString() + "> " +
				"<" + _name + "> " +
				"<" + severityDesc + "> " +
				"<" + Thread.currentThread().getName() + "> " +
				"<default> " +
				"<" + message + ">");
	}
	
	/**
	 * Builds "yyyy-MM-dd HH:mm:ss,SSS" from the current Calendar by zero-padding each field by
	 * hand.
	 */
	private static String getDateString() {
		Calendar cal = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		
		sb.append(cal.get(Calendar.YEAR));
		sb.append("-");
		// Calendar.MONTH is zero-based: index 8 prints "09", while index 9 prints "10" and needs
		// no padding.
		if(cal.get(Calendar.MONTH) <  9) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.MONTH) + 1);
		sb.append("-");
		if(cal.get(Calendar.DATE) < 10) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.DATE));
		sb.append(" ");
		if(cal.get(Calendar.HOUR_OF_DAY) < 10) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.HOUR_OF_DAY));
		sb.append(":");
		if(cal.get(Calendar.MINUTE) < 10) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.MINUTE));
		sb.append(":");
		if(cal.get(Calendar.SECOND) < 10) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.SECOND));
		sb.append(",");
		// Milliseconds are padded to three digits: 7 becomes "007" and 42 becomes "042".
		if(cal.get(Calendar.MILLISECOND) < 10) {
			sb.append("00");
		} else if(cal.get(Calendar.MILLISECOND) < 100) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.MILLISECOND));
		
		return sb.toString();
	}

	@Override
	public boolean isDebugEnabled() {
		// Reports the provider's global flag, which also gates debug, info and warn.
		return SimpleLogServiceProvider.isLoggingEnabled();
	}
}

/*
 * Runs an external command and returns what it printed, standard output first and standard error
 * after a line separator. Two daemon threads drain the two streams while the caller waits for the
 * process, and an optional third thread destroys the process once the timeout elapses. The varargs
 * exec only builds the argument list and defers to the list form, where the waiting, joining of
 * output and timeout reporting happen.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RuntimeUtil {
	private static final Logger s_log = Logger.getLogger(RuntimeUtil.class
			.getName());

	private RuntimeUtil() {
		super();
	}

	/**
	 * A null args array runs the command with no arguments.
	 */
	public static String exec(String command, long timeout, String... args)
			throws RMException {
		ArrayList<String> cmdAndArgs = new ArrayList<String>();
		cmdAndArgs.add(command);
		if (args != null) {
			for (String arg : args) {
				cmdAndArgs.add(arg);
			}
		}
		return exec(cmdAndArgs, timeout);
	}

	public static String exec(List<String> cmdAndArgs, long timeout)
			throws RMException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("Executing command: " + cmdAndArgs);
		}

		ProcessBuilder pb = new ProcessBuilder(cmdAndArgs);
		// Keeps stderr separate so the second reader can log it at error level and append it after
		// stdout.
		pb.redirectErrorStream(false);

		Process p = null;

		StreamReaderThread t1 = null;
		StreamReaderThread t2 = null;
		ProcessDestroyerThread destroyer = null;

		StringBuffer output = new StringBuffer();
		try {
			p = pb.start();
			// Each stream is drained on its own thread so a process that fills one pipe does not
			// stall while the caller sits in waitFor.
			t1 = new StreamReaderThread(p.getInputStream(), false);
			t1.start();
			t2 = new StreamReaderThread(p.getErrorStream(), true);
			t2.start();

			// The timeout is in milliseconds since it feeds Thread.sleep; zero or less means wait
			// without limit.
			if (timeout > 0) {
				destroyer = new ProcessDestroyerThread(p, timeout);
				destroyer.start();
			}

			p.waitFor();

			if (destroyer != null) {
				destroyer.setCompleted();
			}
		} catch (java.io.IOException e) {
			throw new RMException(e);
		} catch (java.lang.InterruptedException e) {
			throw new RMException(e);
		} finally {
			// try to give the StreamReaderThreads
			// a chance to finish
			try {
				// A fixed one-second pause on every call, even a quick one; the readers are not
				// joined, so the result holds what they gathered by then.
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
			}

			// If the process is still running, kill it
			if (p != null)
				p.destroy();
		}

		if (t1 != null) {
			output.append(t1.getOutput());
		}

		if (t2 != null) {
			if (output.length() > 0) {
				output.append(SystemProperties.LINE_SEPARATOR);
			}
			output.append(t2.getOutput());
		}

		// A timed-out run is reported as an exception rather than returned, with any captured
		// output appended to the timeout message.
		if ((destroyer != null) && (destroyer.destroyedProcess())) {
			Message msg = new Message("");
			msg.append(Message.PROCESS_TIMED_OUT);
			if (output.length() > 0) {
				msg.append(": ");
				msg.append(output);
			}

			throw new RMException(msg);
		}

		return output.toString();
	}

	private static final class ProcessDestroyerThread extends Thread {
		/**
		 * Counter used only to number thread names.
		 */
		private static int s_nextId = 0;

		private Process _p;
		private long _timeout;
		private boolean _completed = false;
		private boolean _destroyedProcess = false;

		private ProcessDestroyerThread(Process p, long timeout) {
			super("ProcessDestroyerThread-" + (s_nextId++));
			_p = p;
			_timeout = timeout;
			setDaemon(true);
		}

		/**
		 * setCompleted sets _completed before interrupting this sleep, so a process that finished
		 * in time is left alone; if the sleep runs out first the process is destroyed and flagged.
		 */
		public void run() {
			// wait for the timeout period
			try {
				Thread.sleep(_timeout);
			} catch (InterruptedException e) {
			}

			// wait returned, so kill the process, if necessary
			if (!_completed) {
				_p.destroy();
				_destroyedProcess = true;
			}
		}

		private void setCompleted() {
			_completed = true;
			interrupt();
		}

		private boolean destroyedProcess() {
			return _destroyedProcess;
		}
	}

	private static final class StreamReaderThread extends Thread {
		private static int s_nextId = 0;

		private InputStream _is;
		private boolean _errorStream;
		private StringBuffer _output = new StringBuffer();

		private StreamReaderThread(InputStream is, boolean errorStream) {
			super("StreamReaderThread-" + (s_nextId++));
			_is = is;
			_errorStream = errorStream;
			setDaemon(true);
		}

		/**
		 * Reads until end of stream, joining lines with the system line separator; stderr lines
		 * are logged at error, stdout lines only at debug. Any Throwable ends reading and keeps
		 * what was gathered so far.
		 */
		public void run() {
			s_log.debug("Starting " + this);

			InputStreamReader isr = null;
			BufferedReader br = null;

			try {
				isr = new InputStreamReader(_is);
				br = new BufferedReader(isr);
				for (String line = br.readLine(); line != null; line = br
						.readLine()) {
					if (_output.length() > 0) {
						_output.append(SystemProperties.LINE_SEPARATOR);
					}
					_output.append(line);
					if (_errorStream) {
						s_log.error(line);
					} else {
						if (s_log.isDebugEnabled()) {
							s_log.debug(line);
						}
					}
				}
			} catch (Throwable t) {
				s_log.error(t);
			} finally {
				s_log.debug("Exiting " + this);
				// Closes the reader chain and then the process stream itself, ignoring close
				// failures.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
					}
				}
				if (isr != null) {
					try {
						isr.close();
					} catch (IOException e) {
					}
				}
				if (_is != null) {
					try {
						_is.close();
					} catch (IOException e) {
					}
				}
			}
		}

		private String getOutput() {
			return _output.toString();
		}
	}
}

/*
 * Runs an external command as a child process and returns its standard output followed by its
 * standard error as one string. exec starts a daemon StreamReaderThread for each stream to buffer
 * its text. When the timeout is positive it also starts a daemon ProcessDestroyerThread, which
 * kills the child if the timeout elapses before the child finishes. After waitFor returns, the
 * destroyer is told the run completed, the process is destroyed and the buffered text is combined,
 * with RMException raised if the destroyer fired.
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

public class RuntimeUtil
{
  private static final Logger s_log = Logger.getLogger(RuntimeUtil.class.getName());

  private RuntimeUtil()
  {
  }

  /**
   * Builds the list with cmd first, followed by each element of args in order; a null args array
   * runs cmd with no arguments.
   */
  public static String exec(String cmd, long timeout, String ... args)
    throws RMException
  {
    ArrayList<String> cmdAndArgs = new ArrayList<String>();
    cmdAndArgs.add(cmd);
    if (args != null) {
      for (String arg : args)
      {
        cmdAndArgs.add(arg);
      }
    }
    return exec(cmdAndArgs, timeout);
  }

  /**
   * The first list element is the program and the rest are its arguments, passed without shell
   * parsing. A timeout of zero or less makes the call wait for the process indefinitely.
   */
  public static String exec(List<String> cmdAndArgs, long timeout)
    throws RMException
  {
    if (s_log.isDebugEnabled()) {
      s_log.debug("Executing command: " + cmdAndArgs);
    }
    ProcessBuilder pb = new ProcessBuilder(cmdAndArgs);

    pb.redirectErrorStream(false);

    Process p = null;
    StreamReaderThread t1 = null;StreamReaderThread t2 = null;
    ProcessDestroyerThread destroyer = null;

    StringBuffer output = new StringBuffer();
    try
    {
      p = pb.start();

      t1 = new StreamReaderThread(p.getInputStream(), false);
      t1.start();

      t2 = new StreamReaderThread(p.getErrorStream(), true);
      t2.start();

      // The timeout is in milliseconds, since the destroyer passes it to Thread.sleep.
      if (timeout > 0L) {
        destroyer = new ProcessDestroyerThread(p, timeout);
        destroyer.start();
      }
      p.waitFor();
      // Sets the completed flag and interrupts the destroyer's sleep, so it exits without
      // destroying the process.
      if (destroyer != null)
        destroyer.setCompleted();
    }
    catch (IOException e)
    {
      throw new RMException(e);
    }
    catch (InterruptedException e)
    {
      throw new RMException(e);
    } finally {
      try {
        // Runs on both normal and exceptional exit, giving the reader threads up to one second
        // before the process is destroyed. The readers are not joined, so the text used below is
        // whatever they have collected by then.
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
      }

      if (p != null) {
        p.destroy();
      }
    }

    if (t1 != null) {
      output.append(t1.getOutput());
    }
    if (t2 != null) {
      // A line separator goes between the two streams only when standard output produced text. For
      // example "ok" and "warn" give "ok" + separator + "warn", and an empty standard output gives
      // just "warn".
      if (output.length() > 0) {
        output.append(SystemProperties.LINE_SEPARATOR);
      }
      output.append(t2.getOutput());
    }

    // A timed-out run reports its collected output inside the exception message instead of
    // returning it.
    if ((destroyer != null) && (destroyer.destroyedProcess()))
    {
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

  private static final class ProcessDestroyerThread extends Thread
  {
    private static int s_nextId = 0;

    private Process _p = null;
    private long _timeout = 0L;
    private boolean _completed = false;
    private boolean _destroyedProcess = false;

    private ProcessDestroyerThread(Process p, long timeout)
    {
      super("ProcessDestroyerThread-" + s_nextId++);
      this._p = p;
      this._timeout = timeout;
      setDaemon(true);
    }

    public void run()
    {
      try {
        Thread.sleep(this._timeout);
      }
      catch (InterruptedException e)
      {
      }

      // setCompleted sets this flag before interrupting, so a process that finished in time is
      // left alone. If the sleep ends first, the process is destroyed and the flag lets exec
      // report a timeout.
      if (!this._completed) {
        this._p.destroy();
        this._destroyedProcess = true;
      }
    }

    private void setCompleted()
    {
      this._completed = true;
      interrupt();
    }

    private boolean destroyedProcess()
    {
      return this._destroyedProcess;
    }
  }

  private static final class StreamReaderThread extends Thread
  {
    private static int s_nextId = 0;
    private InputStream _is;
    private boolean _errorStream;
    private StringBuffer _output = new StringBuffer();

    private StreamReaderThread(InputStream is, boolean errorStream)
    {
      super("StreamReaderThread-" + s_nextId++);
      this._is = is;
      this._errorStream = errorStream;
      setDaemon(true);
    }

    public void run()
    {
      RuntimeUtil.s_log.debug("Starting " + this);
      InputStreamReader isr = null;
      BufferedReader br = null;
      try
      {
        isr = new InputStreamReader(this._is);
        br = new BufferedReader(isr);
        // Lines are joined with the platform line separator and no trailing one, so "a\nb\n" is
        // stored as "a" + separator + "b".
        for (String line = br.readLine(); line != null; line = br.readLine()) {
          if (this._output.length() > 0) {
            this._output.append(SystemProperties.LINE_SEPARATOR);
          }

          this._output.append(line);

          // Error-stream lines are logged at error level as they arrive; standard-output lines are
          // logged only at debug level.
          if (this._errorStream)
            RuntimeUtil.s_log.error(line);
          else if (RuntimeUtil.s_log.isDebugEnabled()) {
            RuntimeUtil.s_log.debug(line);
          }
        }
      } catch (Throwable t) {
        RuntimeUtil.s_log.error(t);
      }
      finally {
        RuntimeUtil.s_log.debug("Exiting " + this);
        if (br != null) {
          try {
            br.close();
          }
          catch (IOException e)
          {
          }
        }
        if (isr != null) {
          try {
            isr.close();
          }
          catch (IOException e)
          {
          }
        }
        if (this._is != null) {
          try {
            this._is.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }

    private String getOutput() {
      return this._output.toString();
    }
  }
}

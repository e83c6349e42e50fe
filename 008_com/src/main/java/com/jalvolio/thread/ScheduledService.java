/*
 * Runs background work on daemon threads at minimum priority: each subclass supplies a sleep
 * interval and an execute() body, and the final run() loops forever, waiting that interval and
 * then calling execute(). startServices() starts the set of services once per JVM, choosing them
 * by design mode, unit-test mode and server type. wakeup() cuts a wait short, and a wakeup that
 * arrives while execute() is running causes another pass at once. The static query helpers borrow
 * a pooled connection for one SQL statement and hand it back in all cases.
 */
package com.jalvolio.thread;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.Logger;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ServerType;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class ScheduledService extends Thread {
   private static final Logger       s_log = Logger.getLogger(ScheduledService.class.getName());

   /**
    * Guards startServices() so that repeated calls start no second set of threads.
    */
   private static boolean            s_started             = false;
   private static JobSchedulerScheduledService s_jobSched  = null;
   private static ConnectionPoolMonitorScheduledService s_conMon = null;
   /**
    * When true, run() creates an admin Application before executing and disposes it before the
    * next wait.
    */
   private boolean                   _createApplicationInstanceBeforeExecuting;
   /**
    * Set by wakeup() and read by run() to decide whether execute() must run again.
    */
   private boolean                   _execute = false;

   protected ScheduledService(String name, boolean createApplicationInstanceBeforeExecuting) {
      super(name);
      _createApplicationInstanceBeforeExecuting = createApplicationInstanceBeforeExecuting;
      setDaemon(true);
      setPriority(Thread.MIN_PRIORITY);
   }

   public static synchronized void startServices() {
      if (!s_started) {
         s_started = true;

         // In design mode only the cluster-event service below is started.
         if (!Mode.isDesign()) {
            (new ThreadUtilizationScheduledService()).start();
            (new MemoryLoggerScheduledService()).start();
            s_conMon = new ConnectionPoolMonitorScheduledService();
            s_conMon.start();
            (new HeartbeatScheduledService()).start();

            switch (ServerType.getInstance()) {
               case INTEGRATED_SERVER:
               case JOB_SERVER:
                  if (!Mode.isUnitTest()) {
                     s_jobSched = new JobSchedulerScheduledService();
                     s_jobSched.start();                     
                  }
                  break;
            }
         }

         switch (ServerType.getInstance()) {
            case INTEGRATED_SERVER:
            case JOB_SERVER:
            case APP_SERVER:
            case DESIGN_CONSOLE:
               (new ClusterEventScheduledService()).start();
               break;
         }
      }
   }

   public final void run() {
      Application app = null;

      while (true) {
         // Cleared before the wait so that only a wakeup after this point counts as a fresh
         // request.
         _execute = false;

         long sleepInterval = getSleepInterval();

         // A non-positive interval skips waiting entirely, so execute() repeats back to back and
         // any Application is kept across passes.
         if (sleepInterval > 0) {
            if (app != null) {
               app.dispose();
               app = null;
               // The Application is gone, so connections it left checked out are reclaimed before
               // the thread idles.
               ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();
            }

            synchronized(this) {
               try {
                  this.wait(sleepInterval);
               } catch (InterruptedException e) {}
            }
         }

         _execute = true;

         while (_execute) {
            if (_createApplicationInstanceBeforeExecuting && app == null) {
               try {
                  app = Application.createAuthenticatedInstance(AdminUser.getInstance());
               } catch (Throwable t) {
                  s_log.error(t);
                  // On failure execute() is skipped for this round and creation is retried after
                  // the next wait.
                  break;
               }
            }

            // Cleared before execute() so that a wakeup() during execution sets it again and the
            // loop makes one more pass.
            _execute = false;

            try {
               long t0 = System.currentTimeMillis();
               execute();
               long t1 = System.currentTimeMillis();

               // Only services that sleep at least one minute log their run time; the five-minute
               // thread-utilization service does, so a 300000 ms interval passes this check.
               if (getSleepInterval() >= 60000) {
                  s_log.debug("Executed " + getName() + " in " + (t1 - t0) + "ms");
               }
            } catch (Throwable t) {
               // Failures are logged and swallowed so the thread keeps its schedule.
               s_log.error(t);
            }
         }
      }
   }

   public static void wakeupConnectionMonitorService() {
      s_conMon.wakeup();
   }

   public static void wakeupJobSchedulerService() {
      if (s_jobSched != null) {
         s_jobSched.wakeup();      
      }
   }

   protected final synchronized void wakeup() {
      _execute = true;
      this.notifyAll();
   }

   public static JobSchedulerScheduledService getJobSchedulerService() {
      return s_jobSched;
   }

   protected abstract void execute() throws Exception;

   abstract protected long getSleepInterval();

   /**
    * Wraps SQLException in RMRuntimeException, whereas executeUpdate lets it propagate to the
    * caller.
    */
   protected static ResultSet executeQuery(String sql) {
      Statement stmt = null;
      Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();

      try {
         stmt = con.createStatement();
         return new ResultSet(stmt.executeQuery(sql), true);
      } catch (SQLException e) {
         throw new RMRuntimeException(e);
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException e) {
               s_log.error(e);
            }
         }

         ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
      }
   }

   protected static int executeUpdate(String sql) throws SQLException {
      Statement stmt = null;
      Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();

      try {
         stmt = con.createStatement();
         return stmt.executeUpdate(sql);
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException e) {
               s_log.error(e);
            }
         }

         ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
      }
   }
}

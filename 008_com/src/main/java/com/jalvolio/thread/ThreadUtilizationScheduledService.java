/*
 * Every five minutes, logs which threads are using CPU. It samples all threads through ThreadUtil,
 * which takes about a second, and sorts them with ThreadInfoComparator. It then writes one warning
 * per thread with a non-zero JVM share, with the stack frames joined on a single line, stopping at
 * the first thread with a zero share. If that is the first thread in sorted order, it logs that
 * the system is quiescent instead.
 */
package com.jalvolio.thread;

import com.jalvolio.log.Logger;

import java.util.Collections;
import java.util.List;

class ThreadUtilizationScheduledService extends ScheduledService {
   private static final Logger  s_log           = Logger.getLogger(ThreadUtilizationScheduledService.class.getName());

   ThreadUtilizationScheduledService() {
      // No Application instance is needed because the work only reads JVM thread data.
      super("ThreadUtilizationThread", false);
   }

   protected void execute() throws Exception {
      List<ThreadInfo> threads = ThreadUtil.getThreadInfo();

      Collections.sort(threads, new ThreadInfoComparator());

      int threadCounter = 0;

      for (ThreadInfo threadInfo : threads) {
         threadCounter++;
         StringBuffer sb = new StringBuffer();

         int appUtilization = threadInfo.getAppUtilization();

         if (appUtilization != 0) {
            sb.append(threadInfo.getName());
            sb.append(" is consuming ");
            sb.append(appUtilization);
            sb.append("% of the JVM (");
            sb.append(threadInfo.getSystemUtilization());
            sb.append("% of the O/S)");

            int elementNumber = 0;

            for (StackTraceElement element : threadInfo.getStackTrace()) {
               if (elementNumber == 0) {
                  sb.append(" at ");
               } else {
                  sb.append(", ");
               }

               sb.append(element);
               elementNumber++;
            }

            s_log.warn(sb.toString());
         } else {
            if (threadCounter == 1) {
               s_log.info("System is quiescent.");
            }
            // Any later threads in sorted order are neither inspected nor logged.
            break;
         }
      }
   }

   @Override
   protected long getSleepInterval() {
      // 300000 ms, which is at least one minute, so run() also logs each pass's run time.
      return 5 * 60 * 1000;
   }
}

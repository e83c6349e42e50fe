/*
 * Measures how much CPU each live JVM thread uses over a one-second sample and turns it into
 * percentages. CPU times are read through ThreadMXBean before and after a sleep. Each thread's
 * delta is then divided by the sum over all threads (its share of the JVM) and by wall time
 * multiplied by the processor count (its share of the machine). getStackTraceString() formats a
 * captured stack as one frame per line.
 */
package com.jalvolio.thread;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadUtil {
   private ThreadUtil() {};

   public static List<ThreadInfo> getThreadInfo() {
      List<ThreadInfo> threadInfoList = new ArrayList<ThreadInfo>();

      ThreadMXBean tmb = ManagementFactory.getThreadMXBean();

      long t0 = System.currentTimeMillis();

      // The same id array is used for both readings and for the stack capture, so threads started
      // during the sample are not counted.
      long[] ids = tmb.getAllThreadIds();

      // Record CPU time of each thread before the sample period
      Map<Long, Long> cpuStartTimeByThreadId = new HashMap<Long, Long>();

      for (long id : ids) {
         cpuStartTimeByThreadId.put(id, tmb.getThreadCpuTime(id));
      }

      try {
         // getThreadInfo() blocks its caller for about a second.
         Thread.sleep(1000);
      } catch (InterruptedException e) {}

      // Record CPU time of each thread after the sample period
      Map<Long, Long> cpuEndTimeByThreadId = new HashMap<Long, Long>();

      for (long id : ids) {
         cpuEndTimeByThreadId.put(id, tmb.getThreadCpuTime(id));
      }

      long t1 = System.currentTimeMillis();

      // Converts elapsed milliseconds to nanoseconds of total core capacity; for example 1000 ms
      // on 4 processors gives 4,000,000,000 ns.
      long totalSystemTime = (t1 - t0) * 1000000 * Runtime.getRuntime().availableProcessors();

      long totalAppTime = 0;

      for (long id : cpuStartTimeByThreadId.keySet()) {
         long startTime = cpuStartTimeByThreadId.get(id);
         long endTime = cpuEndTimeByThreadId.get(id);

         // getThreadCpuTime() returns -1 when a thread is no longer alive or CPU timing is
         // unavailable, so such threads add nothing.
         if (startTime != -1 && endTime != -1) {
            long appCpuTime = endTime - startTime;
            totalAppTime += appCpuTime;
         }

      }

      // Integer.MAX_VALUE captures full stacks; entries come back null for threads that have
      // ended, and these are skipped.
      java.lang.management.ThreadInfo[] threads = tmb.getThreadInfo(ids, Integer.MAX_VALUE);

      for (java.lang.management.ThreadInfo ti : threads) {
         if (ti != null) {
            try {
               long id = ti.getThreadId();
               long startTime = cpuStartTimeByThreadId.get(id);
               long endTime = cpuEndTimeByThreadId.get(id);

               int appUtilization = 0;
               
               long cpuTime = 0;

               if (startTime != -1 && endTime != -1) {
                  cpuTime = endTime - startTime;

                  if (totalAppTime > 0) {
                     // For example, 500,000,000 ns out of a 2,000,000,000 ns total gives 25;
                     // integer division rounds down, so shares can sum below 100.
                     appUtilization = (int) ((cpuTime * 100) / totalAppTime);
                  }
               }

               int systemUtilization = (int) ((cpuTime * 100) / totalSystemTime);
               threadInfoList.add(new ThreadInfo(ti.getThreadName(), ti
                     .getStackTrace(), appUtilization, systemUtilization));
            } catch (Throwable e) {}
         }
      }

      return threadInfoList;
   }

   public static String getStackTraceString(StackTraceElement[] stackTraceElements) {
      StringBuffer sb = new StringBuffer();

      if (stackTraceElements != null) {
         for (StackTraceElement ste : stackTraceElements) {
            if (sb.length() > 0) {
               sb.append('\n');
            }

            sb.append(ste);
         }
      }

      return sb.toString();
   }

}

package com.jalvolio.thread;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadUtil
{
    // Prevent instantiation.
    private ThreadUtil()
    {
    }

    public static List<ThreadInfo> getThreadInfo()
    {
        List<ThreadInfo> threadInfoList = new ArrayList();

        ThreadMXBean tmb = ManagementFactory.getThreadMXBean();
        long t0 = System.currentTimeMillis();

        // Gather all of the thread ids.
        long[] ids = tmb.getAllThreadIds();

        // Get start times
        java.util.Map<Long,Long> cpuStartTimeByThreadId = new HashMap();

        for (long id : ids)
        {
            // getThreadCpuTime returns -1 when the thread has died or CPU time measurement is
            // disabled. That -1 is stored as-is and filtered out later.
            cpuStartTimeByThreadId.put(id, tmb.getThreadCpuTime(id));
        }

        // Sleep A Bit; giving the threads time to do something
        try
        {
            // The one-second window is the sampling period. Every utilization figure is a share of
            // CPU time spent inside it, so this call blocks the caller for about a second.
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            // Not sure what to do; weird, but ignore
        }

        // Get the time now
        java.util.Map<Long,Long> cpuEndTimeByThreadId = new HashMap();

        for (long id : ids)
        {
            cpuEndTimeByThreadId.put(id, tmb.getThreadCpuTime(id));
        }

        long t1 = System.currentTimeMillis();

        // IMPORTANT: We typically would multiply using the following formula:
        // total = 1000 * (t1-t0) * numberOfProcessors;
        // Use 10^6 here because ThreadMXBean.getThreadCpuTime() returns in nanoseconds.
        // The time from the System clocks were in millis, not nano, so the formula is:
        long totalSystemTime = (t1 - t0) * 1000000 * Runtime.getRuntime().availableProcessors();

        // This is a time that we use between these calculations that represents time
        // used purely by the application threads.
        long totalAppTime = 0;

        for (long id : cpuStartTimeByThreadId.keySet())
        {
            long startTime = cpuStartTimeByThreadId.get(id);
            long endTime = cpuEndTimeByThreadId.get(id);
            // Threads that have no valid sample at either end are left out of the total, so the
            // app shares add up over measurable threads only.
            if (startTime == -1 || endTime == -1)
            {
                // There was a problem getting the times for this thread; ignore this thread
                continue;
            }

            // Get the delta of the per-thread CPU times.
            long appCpuTime = endTime - startTime;
            totalAppTime += appCpuTime;
        }

        // A maxDepth of Integer.MAX_VALUE asks for full stack traces. Entries for threads that
        // died since getAllThreadIds are null, and reading one throws inside the try below.
        java.lang.management.ThreadInfo[] threads = tmb.getThreadInfo(ids, Integer.MAX_VALUE);
        for (java.lang.management.ThreadInfo ti : threads)
        {
            try
            {
                long id = ti.getThreadId();
                long startTime = cpuStartTimeByThreadId.get(id);
                long endTime = cpuEndTimeByThreadId.get(id);
                int appUtilization = 0;
                long cpuTime = 0;

                // A thread with an invalid sample keeps 0% for both figures instead of being
                // dropped.
                if (startTime != -1 && endTime != -1)
                {
                    // Get the delta of the per-thread CPU times.
                    cpuTime = endTime - startTime;
                    if (totalAppTime > 0)
                    {
                        // This is the thread's share of all measured application CPU. For example,
                        // 300 ms of 1,200 ms total gives 25. Integer division truncates, so small
                        // shares become 0.
                        appUtilization = (int)((cpuTime * 100) / totalAppTime);
                    }
                }

                // This is the share of total machine capacity in the window and is usually much
                // smaller than appUtilization.
                int systemUtilization = (int)((cpuTime * 100) / totalSystemTime);

                threadInfoList.add(new ThreadInfo(ti.getThreadName(), ti.getStackTrace(), appUtilization, systemUtilization));
            }
            catch (Throwable t)
            {
                // Any failure for one thread, including a null ThreadInfo, skips only that thread.
                continue;
            }
        }

        return threadInfoList;
    }

    /**
     * Joins the frames with newlines and no trailing newline. A null array yields an empty string.
     */
    public static String getStackTraceString(StackTraceElement[] stackTraceElements)
    {
        StringBuffer sb = new StringBuffer();
        if (stackTraceElements != null)
        {
            for (StackTraceElement ste : stackTraceElements)
            {
                if (sb.length() > 0)
                {
                    sb.append('\n');
                }

                sb.append(ste);
            }
        }

        return sb.toString();
    }
}

/*
 * Periodically samples per-thread CPU use through ThreadUtil, sorts the result busiest-first with
 * ThreadInfoComparator, and logs a warning for each thread with a non-zero application share,
 * giving its JVM and O/S percentages and its stack. If even the first thread is at zero, it logs a
 * single quiescent message instead.
 */
package com.jalvolio.thread;

import com.jalvolio.log.Logger;

import java.util.Collections;
import java.util.List;

class ThreadUtilizationScheduledService extends ScheduledService
{
    private static final Logger s_log = Logger.getLogger(ThreadUtilizationScheduledService.class.getName());

    ThreadUtilizationScheduledService()
    {
        super("ThreadUtilizationThread", false);
    }

    protected void execute() throws Exception
    {
        // This call blocks for about a second while ThreadUtil reads each thread's CPU time twice.
        List<ThreadInfo> threads = ThreadUtil.getThreadInfo();

        // The descending order is what lets the loop below stop at the first zero share.
        Collections.sort(threads, new ThreadInfoComparator());

        int threadCounter = 0;
        for (ThreadInfo threadInfo : threads)
        {
            threadCounter++;

            StringBuffer sb = new StringBuffer();
            int appUtilization = threadInfo.getAppUtilization();
            if (appUtilization != 0)
            {
                sb.append(threadInfo.getName());
                sb.append(" is consuming ");
                sb.append(appUtilization);
                sb.append("% of the JVM (");
                sb.append(threadInfo.getSystemUtilization());
                sb.append("% of the O/S)");

                int elementNumber = 0;

                // The frames go on one line, with " at " before the first frame and ", " between
                // the rest.
                for (StackTraceElement element : threadInfo.getStackTrace())
                {
                    if (elementNumber == 0)
                    {
                        sb.append(" at ");
                    }
                    else
                    {
                        sb.append(", ");
                    }

                    sb.append(element);
                    elementNumber++;
                }

                s_log.warn(sb.toString());
            }
            else
            {
                // Once we hit "0", we can stop because we're ordered.
                if (threadCounter == 1)
                {
                    // This is reached only when the busiest thread already shows 0%, so no thread
                    // used a measurable share of application CPU.
                    s_log.info("System is quiescent.");
                }
                break;
            }
        }

        return;
    }

    @Override
    protected long getSleepInterval()
    {
        // 300000 ms is five minutes.
        return 300000;
    }
}

/*
 * Orders thread snapshots so the highest share of application CPU comes first, with ties broken by
 * lower-cased thread name.
 */
package com.jalvolio.thread;

import java.io.Serializable;
import java.util.Comparator;

public class ThreadInfoComparator implements Comparator<ThreadInfo>, Serializable
{
    public int compare(ThreadInfo o1, ThreadInfo o2)
    {
        // A null on either side counts as equal instead of throwing.
        if (o1 == null || o2 == null)
        {
            return 0;
        }

        // First compare by application utilization, but in reverse order
        int result = -1 * (new Integer(o1.getAppUtilization()).compareTo(o2.getAppUtilization()));
        if (result == 0)
        {
            result = o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
        }

        return result;
    }
}

/*
 * Logs one debug line with the JVM's used, free, maximum and total heap figures, each given in
 * bytes and in whole megabytes, after the caller's message.
 */
package com.jalvolio.util;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.format.Format;

public class MemoryUsageUtil {

    private static final Logger s_log = Logger.getLogger(MemoryUsageUtil.class.getName());

    public static void logMemoryUsage(String msg) {

        // The Runtime queries and the string building run only when debug logging is enabled.
        if (s_log.isDebugEnabled()) {
            Runtime rt = Runtime.getRuntime();

            long freeMem = rt.freeMemory();
            long allocatedMem = rt.totalMemory();
            long maxMem = rt.maxMemory();
            // Used memory is the allocated heap minus its free part. Megabytes come from integer
            // division, so the remainder is dropped: 1,610,612,736 bytes / 1024 / 1024 = 1536.
            long usedMem = allocatedMem - freeMem;

            s_log.debug(
                    (msg + "==> " + "Used Memory = " + usedMem + "(" + Format.getNumberFormatter(0).getFormattedValue(new Long(usedMem / 1024 / 1024)) + "MB), "
                            + "Free Memory = " + freeMem + "(" + Format.getNumberFormatter(0).getFormattedValue(new Long(freeMem / 1024 / 1024)) + "MB" + "), "
                            + "Max Memory = " + maxMem + "(" + Format.getNumberFormatter(0).getFormattedValue(new Long(maxMem / 1024 / 1024)) + "MB" + "), "
                            + "Total Memory = " + allocatedMem + "(" + Format.getNumberFormatter(0).getFormattedValue(new Long(allocatedMem / 1024 / 1024)) + "MB"
                            + ")"));
        }

    }

}

package com.jalvolio.batch.generic;

/**
 * Tells whether the executing thread is running a batch upload job.
 */
public final class BatchUploadContext {

    /**
     * Each thread starts as not running a batch job. The flag stays with the thread until
     * endBatchJob, even when the thread is reused.
     */
    private static final ThreadLocal<Boolean> IS_BATCH_JOB = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private BatchUploadContext() {
    }

    /**
     * Returns true if the executing thread is running a batch upload job.
     */
    public static boolean isBatchJob() {
        return IS_BATCH_JOB.get().booleanValue();
    }

    /**
     * Associates the executing thread with a batch upload job.
     */
    public static void startBatchJob() {
        IS_BATCH_JOB.set(Boolean.TRUE);
    }

    /**
     * Disassociates the executing thread from the batch upload job.
     */
    public static void endBatchJob() {
        IS_BATCH_JOB.set(Boolean.FALSE);
    }
}

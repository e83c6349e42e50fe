package com.jalvolio.job;

import java.util.Date;

/**
 * When a job runs.
 */
public interface JobSchedule {

    /**
     * The first time the job runs after the given time, or null when it does not run again.
     */
    Date getNextExecutionAfter(Date date);
}

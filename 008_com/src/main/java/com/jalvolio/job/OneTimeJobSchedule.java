package com.jalvolio.job;

import java.util.Date;

/**
 * The schedule of a job that runs once, at a given time.
 */
public class OneTimeJobSchedule implements JobSchedule {

    private Date _execution;

    public OneTimeJobSchedule(Date execution) {
        _execution = execution;
    }

    /**
     * The time of the run when it is after the given time, else null.
     */
    public Date getNextExecutionAfter(Date date) {
        // The run time must be strictly after the given time. Asked at the run time itself, this
        // returns null, and a null run time never runs.
        if (_execution != null && _execution.after(date)) {
            return _execution;
        }
        return null;
    }
}

package com.jalvolio.app.admin.job;

import static org.junit.Assert.fail;

import com.jalvolio.exception.RMRuntimeException;

import java.util.Date;

import org.junit.Test;

/**
 * The next run of a recurring job's schedule, as the job form works it out when the job is saved.
 */
public class RepeatingScheduleTest {

    /** Only the 30th, only in February: no run can ever come, so the search ends with an error. */
    @Test(timeout = 60000)
    public void aDateThatNeverComesEndsTheSearch() {
        RepeatingSchedule schedule = new RepeatingSchedule(new int[] { 0 }, new int[] { 0 }, new int[0],
                new int[] { 30 }, new int[] { 1 });
        try {
            // If the search never gave up, this call would not return; the 60-second timeout turns
            // that into a failure.
            schedule.getNextExecutionAfter(new Date());
            fail("A run was found on February 30");
        } catch (RMRuntimeException e) {
            // no time matches
        }
    }
}

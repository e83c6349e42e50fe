package com.jalvolio.job;

import com.jalvolio.app.admin.job.RepeatingSchedule;

/**
 * The schedule of a repeating job: the minutes, hours, days of the month or of the week, and
 * months it runs at, as the job's cron fields hold them. The times are worked out by
 * {@link RepeatingSchedule}, which the job pages use for the same fields.
 */
public class RepeatingJobSchedule extends RepeatingSchedule implements JobSchedule {
}

/*
 * Every 30 seconds writes the current time into this node's NODE.LAST_CHECKIN column through the
 * inherited executeUpdate.
 */
package com.jalvolio.thread;

import com.jalvolio.system.Node;
import com.jalvolio.util.DateUtil;

import java.util.Date;

public class HeartbeatScheduledService
    extends ScheduledService
{
    HeartbeatScheduledService()
    {
        super("Heartbeat", false);
    }

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#execute()
     */
    protected void execute() throws Exception
    {
        // The time is formatted into the statement by DateUtil.getOracleToDate, and the row is
        // picked by this node's id.
        executeUpdate("UPDATE NODE SET LAST_CHECKIN = " +
                                DateUtil.getOracleToDate(new Date()) +
                                " WHERE NODE_ID = " +
                                Node.getInstance().getId());
    }

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#getSleepInterval()
     */
    protected long getSleepInterval()
    {
        return 30000L;
    }
}

package com.jalvolio.thread;

import com.jalvolio.system.Node;
import com.jalvolio.util.DateUtil;

import java.util.Date;

/**
 * Updates the node that this server is running on in order
 * to indicate that it is still running.
 */
public class HeartbeatScheduledService extends ScheduledService {
	HeartbeatScheduledService() {
		super("Heartbeat", false);
	}

	/**
	 * Other nodes can judge whether this node is alive from LAST_CHECKIN. The update runs every 30
	 * seconds.
	 */
	protected void execute() throws Exception {
		executeUpdate("UPDATE NODE SET LAST_CHECKIN = " + DateUtil.getOracleToDate(new Date()) + " WHERE NODE_ID = " + Node.getInstance().getId());
	}

	protected long getSleepInterval() {
		return 30 * 1000;
	}

}

/*
 * Polls CLUSTR_EVENT every five seconds and runs the handler of each event that this server type
 * handles. The static block fixes the list of event names once at class load. Each pass queries
 * this cluster's rows, claims each unicast row by deleting it, and passes every accepted row to
 * its EventType's handler as a ClusterEvent. Broadcast rows are chosen by creation time against
 * s_lastScanned, which each pass advances, while unicast rows stay until some node deletes them.
 */
package com.jalvolio.thread;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.BroadcastType;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ServerType;

import java.util.Collection;
import java.util.Date;

/**
 * Responsible for automatically executing cluster event handlers.
 */
public class ClusterEventScheduledService
    extends ScheduledService
{
    private static final Logger s_log = Logger.getLogger(ClusterEventScheduledService.class.getName());

    /**
     * Lower bound for broadcast rows' CREATION_DATE; starting at server startup means broadcasts
     * queued before this server started are never read here.
     */
    private static Date s_lastScanned = SystemProperties.SERVER_STARTUP;
    private static String s_eventTypes;

    static
    {
        // Builds the quoted, comma-separated list for the SQL IN clause, e.g. types named a and b
        // give 'a', 'b', in name order from getEventTypes. Computed once, so types registered
        // after this class loads are left out.
        StringBuffer sb = new StringBuffer();
        ServerType serverType = ServerType.getInstance();
        Collection<EventType> eventTypes = EventType.getEventTypes();
        for (EventType eventType : eventTypes)
        {
            if (eventType.getServerTypes().contains(serverType))
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append("'").append(eventType.getName()).append("'");
            }
        }
        s_eventTypes = sb.toString();
    }

    ClusterEventScheduledService()
    {
        super("ClusterEventHandler", false);
    }

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#execute()
     */
    protected void execute() throws Exception
    {
        Date scanStart = new Date();
        // Selects unicast rows of any age, plus broadcast rows created since the last scan that
        // came from another node; REMOVE_SESSION and EXECUTE_JOBS broadcasts are also handled by
        // the node that sent them. Ordering by id handles events in sequence order.
        String sql =
            "SELECT CLUSTR_EVENT_ID, EVENT_TYPE, EVENT_DATA, BROADCAST_TYPE " +
            "FROM CLUSTR_EVENT " +
            "WHERE CLUSTR_ID = ? AND EVENT_TYPE IN (" + s_eventTypes + ") AND "+
            "(BROADCAST_TYPE = ? OR (BROADCAST_TYPE = ? AND CREATION_DATE >= " +
            DateUtil.getParameterizedOracleToDateFunction() + " AND " +
            "(ORIGINATING_NODE_ID != ? OR EVENT_TYPE IN (?, ?)))) " +
            "ORDER BY CLUSTR_EVENT_ID";
        ResultSet rs = JDBCUtil.executeQuery(
                sql,
                Cluster.getInstance().getId(),
                BroadcastType.UNICAST.getCode(),
                BroadcastType.BROADCAST.getCode(),
                DateUtil.getOracleFormattedDate(s_lastScanned),
                Node.getInstance().getId(),
                EventType.REMOVE_SESSION.getName(),
                EventType.EXECUTE_JOBS.getName());
        int numEvents = rs.getRowCount();

        // A disabled node handles only CLUSTER_CONFIGURATION_CHANGED. Skipped unicast rows stay in
        // the table for other nodes, while skipped broadcast rows fall behind s_lastScanned and
        // this node does not read them again.
        boolean disabled = !Node.getInstance().isEnabled();
        Application app = null;
        for (int i = 0; i < numEvents; i++)
        {
            Row row = rs.getRow(i);
            long clusterEventId = row.getLong(0);
            String name = row.getString(1);
            EventType eventType = EventType.getEventType(name);
            if (eventType != null)
            {
                String eventData = row.getString(2);
                if (disabled && (eventType != EventType.CLUSTER_CONFIGURATION_CHANGED))
                {
                    s_log.debug("Ignoring event because this node is disabled.");
                }
                else
                {
                    BroadcastType broadcastType =
                            BroadcastType.decode(row.getString(3));

                    if (broadcastType == BroadcastType.UNICAST)
                    {
                        s_log.debug("Attempting to acquire a unicast cluster event " +
                                eventType.getName() + "," + eventData);

                        // The DELETE is the claim: only the node whose delete removes the row goes
                        // on to handle it. The row is gone before the handler runs, so a failing
                        // handler does not leave the event queued.
                        int updateCount = JDBCUtil.executeUpdate(
                                "DELETE FROM CLUSTR_EVENT WHERE CLUSTR_EVENT_ID = " +
                            clusterEventId
                            );

                        if (updateCount == 0)
                        {
                            // if the DELETE didn't delete anything, then there's a pretty good
                            // chance that we have another node in the cluster that has
                            // pre-empted our efforts to process this event so we should
                            // go to the next event.
                            s_log.debug("Assuming another node has processed the cluster event " +
                                eventType.getName() + "," + clusterEventId);
                            continue;
                        }
                    }
                    StringBuffer msg = new StringBuffer();
                    msg.append("Processing event ");
                    msg.append(eventType.getName());
                    msg.append("(");
                    if (eventData != null)
                    {
                        msg.append(eventData);
                    }
                    msg.append(")...");
                    s_log.info(msg.toString());
                    try
                    {
                        // One Application instance is shared by the events of a pass: it is
                        // created on the first event that needs one, replaced by a fresh admin
                        // instance when its username is no longer admin, and once it exists every
                        // later event runs with it.
                        if (app != null)
                        {
                            if (!app.getUsername().equals("admin"))
                            {
                                // the last event left an instance that was not "admin", so dispose
                                // of the existing instance and create a new admin instance.
                                app.dispose();
                                app = Application.createAuthenticatedInstance(AdminUser.getInstance().getUserId(), false);
                            }
                        }
                        else if (eventType.requiresApplicationInstance() && (app == null))
                        {
                            app = Application.createAuthenticatedInstance(AdminUser.getInstance().getUserId(), false);
                        }
                        PersistenceService.closeInstance();
                        ClusterEvent e = ClusterEvent.DEFINITION.newInstance();
                        e.setEventType(eventType.getName());
                        e.setEventData(eventData);
                        // The handler receives only the type name and data; the row id is not
                        // passed on.
                        eventType.getHandler().handleEvent(e);
                    }
                    catch (Throwable t)
                    {
                        // A failing handler is logged and the loop goes on to the next row.
                        s_log.error(t);
                    }
                }
            }
        }
        if (app != null)
        {
            // Disposes the instance created during this pass, if any.
            app.dispose();
        }

        // Set to the time this pass began, so broadcasts created while this pass was running
        // are read by the next scan.
        s_lastScanned = scanStart;
    }

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#getSleepInterval()
     */
    protected long getSleepInterval()
    {
        // Five seconds between passes.
        return 5000;
    }
}

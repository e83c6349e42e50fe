/*
 * Defines the fixed set of cluster event kinds and queues them for other nodes by inserting rows
 * into the CLUSTR_EVENT table. Each instance records its name, the server types that should handle
 * it, a broadcast type and whether handling needs an Application instance. Its constructor adds it
 * to a static name registry, which getEventType, getEventTypes and deserialization read. broadcast
 * writes an event row, skipping a unicast event when an identical one for the cluster is already
 * queued, and ClusterEventScheduledService later reads the rows and runs getHandler on each node.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.Node;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ServerType;
import com.jalvolio.util.StringUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class EventType
    implements Comparable<EventType>, Serializable
{
    private static final Logger s_log = Logger.getLogger(EventType.class.getName());

    /**
     * Declared before the constants below so the map already exists when their constructors call
     * registerEventType; static fields initialize in source order, so a map declared later would
     * still be null at that point. A later put under an existing name replaces the earlier entry.
     */
    private static final Map<String,EventType> s_eventTypesByName = new HashMap<String,EventType>();

    public static final EventType ABORT_JOB =
        new AbortJobEventType();
    public static final EventType CLUSTER_CONFIGURATION_CHANGED =
        new ClusterConfigurationChangedEventType();
    public static final EventType EXECUTE_JOBS =
        new ExecuteJobsEventType();
    public static final EventType REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS =
        new RefreshExplicitlyAssignedObjectsFlagsEventType();
    public static final EventType REFRESH_WORKFLOW_FLAGS =
        new RefreshWorkflowFlagsEventType();
    public static final EventType RELOAD =
        new ReloadEventType();
    public static final EventType RELOAD_PROPERTIES =
        new ReloadPropertiesEventType();
    public static final EventType RELOAD_ROLES_AND_GROUPS =
        new ReloadRolesAndGroupsEventType();
    public static final EventType REMOVE_GROUP = new RemoveGroupEventType();
    public static final EventType REMOVE_SESSION =
        new RemoveSessionEventType();
    public static final EventType RESET_LOGGERS =
        new ResetLoggersEventType();

    /**
     * Registers two more types under explicit names after the constants; they have no constant, so
     * code reaches them only through getEventType or getEventTypes.
     */
    static
    {
        registerEventType("executeProcess",  new ExecuteProcessEventType());
        registerEventType("jobCompleted",    new JobCompletedEventType());
    }

    private String _name;
    private Message _displayName;
    /**
     * Filled once in the constructor; ClusterEventScheduledService scans for this type only when
     * the running server's type is in this list.
     */
    private List<ServerType> _serverTypes = new ArrayList<ServerType>();
    /**
     * When true, ClusterEventScheduledService creates an admin Application instance before running
     * the handler.
     */
    private boolean _requiresApplicationInstance = false;
    private BroadcastType _broadcastType;

    /**
     * Registers the new instance under name before the subclass constructor body runs, so a
     * subclass need not register itself. Server types are kept in the order given; if none are
     * given, no server type scans for the event.
     */
    protected EventType(String name,
                        BroadcastType broadcastType,
                        ServerType... serverTypes)
    {
        _name = name;
        _broadcastType = broadcastType;
        for (ServerType serverType : serverTypes)
        {
            _serverTypes.add(serverType);
        }
        registerEventType(name, this);
    }

    public static void registerEventType(String name, EventType eventType)
    {
        s_eventTypesByName.put(name, eventType);
    }

    protected void setRequiresApplicationInstance(boolean requiresApplicationInstance)
    {
        _requiresApplicationInstance = requiresApplicationInstance;
    }

    public Message getDisplayName()
    {
        return _displayName;
    }

    public void setDisplayName(Message displayName)
    {
        _displayName = displayName;
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it alter which servers
     * scan for this type.
     */
    public List<ServerType> getServerTypes()
    {
        return _serverTypes;
    }

    public boolean requiresApplicationInstance()
    {
        return _requiresApplicationInstance;
    }

    public BroadcastType getBroadcastType()
    {
        return _broadcastType;
    }

    public abstract EventHandler getHandler();

    public abstract FormControl createEventDataControl();

    /**
     * Returns null for a name that was never registered; ClusterEventScheduledService skips rows
     * whose name gives null.
     */
    public static EventType getEventType(String name)
    {
        return s_eventTypesByName.get(name);
    }

    public void broadcast()
    {
        broadcast(null);
    }

    /**
     * Submits a request for this event type to be broadcast to all nodes
     * in the cluster.
     */
    public void broadcast(String eventData)
    {
        if (!SystemInitializer.isInitialized())
        {
            // the system has not been initialized, so don't broadcast anything
            return;
        }

        if (ServerType.getInstance() == ServerType.TELCO_INTERFACE)
        {
            // the telco interface does not broadcast events, so just swallow it
            return;
        }
        broadcast(eventData, Cluster.getInstance().getId().longValue());
    }

    protected void broadcast(String eventData, long clusterId)
    {
        // A unicast event row is written only when no row for this cluster has the same type and
        // data, so repeated requests collapse into one queued event until a node claims and
        // deletes it. Single quotes are doubled for the SQL literal, e.g. O'Brien becomes
        // O''Brien.
        if (getBroadcastType() == BroadcastType.UNICAST)
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT COUNT(*) FROM CLUSTR_EVENT ce ");
            sql.append("WHERE ce.CLUSTR_ID = ").append(clusterId).append(" AND ");
            sql.append("ce.EVENT_TYPE = '").append(getName()).append("' AND ");
            sql.append("ce.EVENT_DATA = '").
                append(StringUtil.replace(eventData, "'", "''")).append("'");

            int count = JDBCUtil.executeCount(sql.toString());
            if (count > 0)
            {
                s_log.debug("ignoring request to broadcast " + getName() +
                            " event because the event has already been broadcast");
                return;
            }
        }

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO CLUSTR_EVENT (");
        sql.append("CLUSTR_EVENT_ID, ");
        sql.append("BROADCAST_TYPE, ");
        sql.append("CLUSTR_ID, ");
        sql.append("CREATION_DATE, ");
        sql.append("CREATED_BY, ");
        sql.append("EVENT_DATA, ");
        sql.append("EVENT_TYPE, ");
        sql.append("ORIGINATING_NODE_ID");
        sql.append(") VALUES (");
        // Values must follow the column order listed above: a new id from CLUSTR_EVENT_SEQ,
        // broadcast code, cluster, current time, creating user, data, type name and this node's
        // id.
        sql.append(SequenceManager.getInstance().getNextSequence("CLUSTR_EVENT_SEQ")).append(", ");
        sql.append("'").append(getBroadcastType().getCode()).append("', ");
        sql.append(clusterId).append(", ");
        sql.append(DateUtil.getOracleToDate(new Date())).append(", ");
        // CREATED_BY is the current application user's id when an Application instance exists,
        // else SQL NULL.
        Application app = Application.getInstance();
        if (app != null)
        {
            sql.append("'").append(app.getUserId()).append("', ");
        }
        else
        {
            sql.append("NULL, ");
        }
        if (eventData != null)
        {
            sql.append("'").append(StringUtil.replace(eventData, "'", "''")).append("', ");
        }
        else
        {
            sql.append("NULL, ");
        }
        sql.append("'").append(getName()).append("', ");
        sql.append(Node.getInstance().getId()).append(")");
        JDBCUtil.executeInsert(sql.toString());
    }

    /**
     * Returns a collection of the EventType objects that are defined in
     * this system, ordered according to their string names.
     *
     * @return a collection of the EventType objects that are defined in
     *         this system, ordered according to their string names.
     */
    public static Collection<EventType> getEventTypes()
    {
        // build a list out of an arbitrary set, and sort it according to event name.
        List<EventType> eventTypes = new ArrayList<EventType>(s_eventTypesByName.values());
        // Sorts a fresh copy of the registry values with compareTo, so each call returns a new
        // list and the registry is untouched.
        Collections.sort(eventTypes);
        return eventTypes;
    }

    // -----------------------------------------------------------------------
    // Comparable interface
    // -----------------------------------------------------------------------

    public int compareTo(EventType that)
    {
        // Orders by name with String.compareTo; a null argument compares as equal and yields 0.
        if (that == null)
        {
            return 0;
        }
        return getName().compareTo(that.getName());
    }

    // -----------------------------------------------------------------------
    // Serialization
    // -----------------------------------------------------------------------

    private Object writeReplace() throws ObjectStreamException
    {
        // Only the name goes into the stream, so no handler or other state of this instance is
        // written.
        return new EventTypeProxy(_name);
    }

    private static class EventTypeProxy
        implements Serializable
    {
        private String _name;

        private EventTypeProxy(String name)
        {
            _name = name;
        }

        private Object readResolve() throws ObjectStreamException
        {
            // Replaces the proxy with the instance registered under that name in the receiving
            // JVM, keeping one instance per name there; an unregistered name resolves to null.
            return s_eventTypesByName.get(_name);
        }
    }

    // -----------------------------------------------------------------------
    // Object overrides
    // -----------------------------------------------------------------------

    public String toString()
    {
        return "EventType(" + getName() + ")";
    }
}

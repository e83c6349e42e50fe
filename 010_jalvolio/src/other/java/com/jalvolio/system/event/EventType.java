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

/**
 * This class is the base class for cluster event types.
 */
public abstract class EventType
    implements Comparable<EventType>, Serializable
{
    /**
     * Registry keyed by event type name. It is filled by every constructor, so it must be declared
     * above the constant fields; otherwise it would still be null while they are constructed.
     */
    private static final Logger s_log = Logger.getLogger(EventType.class.getName());

    private static final Map<String, EventType> s_eventTypesByName = new HashMap<String, EventType>();

    public static final EventType ABORT_JOB = new AbortJobEventType();
    public static final EventType CLUSTER_CONFIGURATION_CHANGED = new ClusterConfigurationChangedEventType();
    public static final EventType EXECUTE_JOBS = new ExecuteJobsEventType();
    public static final EventType REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS = new RefreshExplicitlyAssignedObjectsFlagsEventType();
    public static final EventType REFRESH_WORKFLOW_FLAGS = new RefreshWorkflowFlagsEventType();
    public static final EventType RELOAD = new ReloadEventType();
    public static final EventType RELOAD_PROPERTIES = new ReloadPropertiesEventType();
    public static final EventType RELOAD_ROLES_AND_GROUPS = new ReloadRolesAndGroupsEventType();
    public static final EventType REMOVE_GROUP = new RemoveGroupEventType();
    public static final EventType REMOVE_SESSION = new RemoveSessionEventType();
    public static final EventType RESET_LOGGERS = new ResetLoggersEventType();

    /**
     * These two types are created without public constants. Their constructors already register
     * them under the same names, so these calls only put the same name and instance again.
     */
    static
    {
        registerEventType("executeProcess", new ExecuteProcessEventType());
        registerEventType("jobCompleted", new JobCompletedEventType());
    }

    private String _name;
    private Message _displayName;
    private List<ServerType> _serverTypes = new ArrayList<ServerType>();
    private boolean _requiresApplicationInstance = false;
    private BroadcastType _broadcastType;

    /**
     * Registers itself on construction; a later type with the same name replaces the earlier one
     * in the registry.
     */
    protected EventType(String name, BroadcastType broadcastType, ServerType... serverTypes)
    {
        _name = name;
        _broadcastType = broadcastType;

        for (ServerType serverType : serverTypes)
        {
            _serverTypes.add(serverType);
        }

        registerEventType(name, this);
    }

    /**
     * Last registration under a name wins; the map is not synchronized.
     */
    public static void registerEventType(String name, EventType eventType)
    {
        s_eventTypesByName.put(name, eventType);
    }

    /**
     * Indicates that events of this type require an application instance to be
     * available in order to handle the event.
     */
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

    /**
     * Get the event handler for events of this type.
     */
    public abstract EventHandler getHandler();

    /**
     * Create a control that accepts parameter data from a user.
     */
    public abstract FormControl createEventDataControl();

    /**
     * Get the event type with the given name.
     */
    public static EventType getEventType(String name)
    {
        // Returns null for an unregistered name.
        return s_eventTypesByName.get(name);
    }

    /**
     * Broadcast an event of this type without event data.
     */
    public void broadcast()
    {
        broadcast(null);
    }

    /**
     * Broadcast an event of this type to the current cluster.  The eventData
     * string is interpreted by the event handler.
     */
    public void broadcast(String eventData)
    {
        // Skipped before system initialization and on telco interface servers, so calls made there
        // are silently dropped.
        if (!SystemInitializer.isInitialized())
            return;

        if (ServerType.getInstance() == ServerType.TELCO_INTERFACE)
            return;

        broadcast(eventData, Cluster.getInstance().getId().longValue());
    }

    /**
     * Broadcast an event of this type to the given cluster by inserting a row
     * into the cluster event table.  The eventData string is interpreted by
     * the event handler.
     */
    protected void broadcast(String eventData, long clusterId)
    {
        // If this type of event uses unicast broadcast type, check first that
        // it hasn't already been broadcast.

        if (getBroadcastType() == BroadcastType.UNICAST)
        {
            // Unicast events are deduplicated on cluster, type and data: an identical pending row
            // suppresses the insert. Because the data is compared with '=', null event data never
            // matches a row, so it is never deduplicated.
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT COUNT(*) FROM CLUSTR_EVENT ce ");
            sql.append("WHERE ce.CLUSTR_ID = " + clusterId + " AND ");
            sql.append("ce.EVENT_TYPE = '" + getName() + "' AND ");
            sql.append("ce.EVENT_DATA = '" + StringUtil.replace(eventData, "'", "''") + "'");

            int count = JDBCUtil.executeCount(sql.toString());

            if (count > 0) // don't broadcast event
            {
                s_log.debug("ignoring request to broadcast " + getName() + " event because " +
                    "the event has already been broadcast");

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
        // The ID comes from CLUSTR_EVENT_SEQ before the insert; the originating node is recorded
        // so handlers know the sender.
        sql.append(SequenceManager.getInstance().getNextSequence("CLUSTR_EVENT_SEQ") + ", ");
        sql.append("'" + getBroadcastType().getCode() + "', ");
        sql.append(clusterId + ", ");
        sql.append(DateUtil.getOracleToDate(new Date()) + ", ");

        Application app = Application.getInstance();

        // Without an application instance, e.g. on a background thread, CREATED_BY is stored as
        // NULL.
        if (app != null)
            sql.append("'" + app.getUserId() + "', ");
        else
            sql.append("NULL, ");

        if (eventData != null)
            sql.append("'" + StringUtil.replace(eventData, "'", "''") + "', ");
        else
            sql.append("NULL, ");

        sql.append("'" + getName() + "', ");
        sql.append(Node.getInstance().getId() + ")");

        JDBCUtil.executeInsert(sql.toString());
    }

    /**
     * Get a collection of all EventType objects.
     */
    public static Collection<EventType> getEventTypes()
    {
        // Returns a sorted copy, so callers may change the list without affecting the registry.
        List<EventType> eventTypes = new ArrayList<EventType>(s_eventTypesByName.values());
        Collections.sort(eventTypes);

        return eventTypes;
    }

    /**
     * Orders event types by name; null is treated as equal.
     */
    public int compareTo(EventType that)
    {
        if (that == null)
            return 0;

        return this.getName().compareTo(that.getName());
    }

    /**
     * Replace the event type with a proxy object that will be deserialized to
     * the event type singleton.
     */
    private Object writeReplace()
        throws ObjectStreamException
    {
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

        private Object readResolve()
            throws ObjectStreamException
        {
            return s_eventTypesByName.get(_name);
        }
    }

    public String toString()
    {
        return "EventType(" + getName() + ")";
    }
}

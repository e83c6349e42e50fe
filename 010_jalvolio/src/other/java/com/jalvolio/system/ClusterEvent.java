/*
 * Models a persisted cluster event: its cluster, the node it came from, the user who created it,
 * an event type, a broadcast type, free-form event data and a creation date. Every attribute
 * except the id is read and written through the Persistent value store, using the Attribute
 * constants taken from the type's metadata definition. The static select methods start object or
 * single-attribute queries. The cluster, originatingNode and createdBy helpers give attribute
 * paths through the related objects for use in query conditions. findByKey expects exactly one
 * match and also sees logically deleted rows, and commit saves the event and then commits the
 * persistence service's transaction.
 */
package com.jalvolio.system;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.system.attributes.ClusterAttributes;
import com.jalvolio.system.attributes.ClusterEventAttributes;
import com.jalvolio.system.attributes.NodeAttributes;

import java.util.Date;
import java.util.List;

public class ClusterEvent extends Persistent {
    /**
     * Resolved from metadata when the class initialises; every Attribute constant below reads from
     * it, so the type must be registered by then.
     */
    public static final BusinessObjectDefinition<ClusterEvent> DEFINITION = (BusinessObjectDefinition<ClusterEvent>)MetadataManager.getInstance().getType("com.jalvolio.system.ClusterEvent");
    
    /**
     * Shared by the static path helpers to build attribute paths through the related objects.
     */
    private static final ClusterEventAttributes ATTRIBUTES = new ClusterEventAttributes(); 

    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute BROADCAST_TYPE = DEFINITION.getAttribute("broadcastType");
    public static final Attribute CLUSTER = DEFINITION.getAttribute("cluster");
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute EVENT_DATA = DEFINITION.getAttribute("eventData");
    public static final Attribute EVENT_TYPE = DEFINITION.getAttribute("eventType");
    public static final Attribute ORIGINATING_NODE = DEFINITION.getAttribute("originatingNode");

    /**
     * Kept in a plain field rather than the value store, like the id in Cluster.
     */
    private Long _id;

    /**
     * Instances are created through the metadata definition rather than called directly.
     */
    protected ClusterEvent() {
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }

    public String getBroadcastType() {
        return (String)getValue(BROADCAST_TYPE, false);
    }

    public void setBroadcastType(String broadcastType) {
        setValue(BROADCAST_TYPE, broadcastType, false);
    }

    public Cluster getCluster() {
        // The stored value is cast to Cluster, so this attribute must hold a Cluster or null.
        return (Cluster)getValue(CLUSTER, false);
    }

    public void setCluster(Cluster cluster) {
        setValue(CLUSTER, cluster, false);
    }

    public Date getCreationDate() {
        return (Date)getValue(CREATION_DATE, false);
    }

    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    public String getEventData() {
        return (String)getValue(EVENT_DATA, false);
    }

    public void setEventData(String eventData) {
        setValue(EVENT_DATA, eventData, false);
    }

    public String getEventType() {
        return (String)getValue(EVENT_TYPE, false);
    }

    public void setEventType(String eventType) {
        setValue(EVENT_TYPE, eventType, false);
    }

    public Node getOriginatingNode() {
        return (Node)getValue(ORIGINATING_NODE, false);
    }

    public void setOriginatingNode(Node originatingNode) {
        setValue(ORIGINATING_NODE, originatingNode, false);
    }
    
    /**
     * Returns the path for conditions on the event's cluster, such as matching its name.
     */
    public static ClusterAttributes cluster() {
        return ATTRIBUTES.cluster();
    }

    public static NodeAttributes originatingNode() {
        return ATTRIBUTES.originatingNode();
    }

    static public ObjectQuery<ClusterEvent> select() {
        return new ObjectQuery<ClusterEvent>(DEFINITION);
    }
    
    static public AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }
    
    /**
     * Returns the single event with this id. No match throws NoSuchObjectException, and more than
     * one match throws a RuntimeException.
     */
    static public ClusterEvent findByKey(final Long id)
        throws NoSuchObjectException {
        ObjectQuery<ClusterEvent> request = new ObjectQuery<ClusterEvent>(DEFINITION);
        final Expression expression = ID.isEqualTo(id);

        // Includes logically deleted events, so an event can still be loaded after deletion.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        if (objects.size() == 0) {
            throw new NoSuchObjectException(ClusterEvent.class, new StringBuilder().append("[").append(id).append("]").toString());
        } else if (objects.size() > 1) {
            throw new RuntimeException(new StringBuilder().append("More than one com.jalvolio.system.ClusterEvent found with key [").append(id).append("]").append("!").toString());
        }
        
        return (ClusterEvent)objects.get(0);
    }

    public void commit() throws PersistenceException {
        PersistenceService.getInstance().saveOrUpdate(this);
        // Commits the persistence service's whole current transaction, not just this event.
        PersistenceService.getInstance().commit();
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    public int hashCode() {
        return super.hashCode();
    }
    
    /**
     * Only plain values are shown; the cluster, originating node and creator are left out of the
     * text.
     */
    public String toDisplay() {
        StringBuffer sb = new StringBuffer();
        sb.append("ClusterEvent(");
        sb.append("id=" + getId());
        sb.append(",broadcastType=" + getBroadcastType());
        sb.append(",creationDate=" + getCreationDate());
        sb.append(",eventData=" + getEventData());
        sb.append(",eventType=" + getEventType());
        sb.append(")");
        return sb.toString();
    }


    //createdBy column
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
   
    public ApplicationUser getCreatedBy() {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }
   
   
    /**
     * Returns the path for conditions on the creating user's attributes.
     */
    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }
}

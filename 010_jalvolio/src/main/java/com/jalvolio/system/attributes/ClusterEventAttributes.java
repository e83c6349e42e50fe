/*
 * Builds attribute paths for cluster events by wrapping named attributes of the event definition
 * in new paths prefixed by this object. Plain fields return a bare AttributePath. Fields that
 * refer to another entity return that entity's attribute class, so navigation can continue into
 * it.
 */
package com.jalvolio.system.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.system.ClusterEvent;

public class ClusterEventAttributes
    extends AttributePath
{
    public ClusterEventAttributes()
    {
    }

    public ClusterEventAttributes(AttributePath prefix, Attribute attributeDefinition)
    {
        super(prefix, attributeDefinition);
    }

    public AttributePath id()
    {
        return new AttributePath(this, ClusterEvent.DEFINITION.getAttribute("id"));
    }

    public AttributePath broadcastType()
    {
        return new AttributePath(this, ClusterEvent.DEFINITION.getAttribute("broadcastType"));
    }

    /**
     * The returned ClusterAttributes uses this event path as its prefix, so for example a call to
     * cluster().name() names the cluster's name reached through the event's cluster attribute.
     */
    public ClusterAttributes cluster()
    {
        return new ClusterAttributes(this, ClusterEvent.DEFINITION.getAttribute("cluster"));
    }

    public ApplicationUserAttributes createdBy()
    {
        return new ApplicationUserAttributes(this, ClusterEvent.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate()
    {
        return new AttributePath(this, ClusterEvent.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath eventData()
    {
        return new AttributePath(this, ClusterEvent.DEFINITION.getAttribute("eventData"));
    }

    public AttributePath eventType()
    {
        return new AttributePath(this, ClusterEvent.DEFINITION.getAttribute("eventType"));
    }

    /**
     * Returns NodeAttributes so the originating node's own fields, and its cluster, can be reached
     * from an event path.
     */
    public NodeAttributes originatingNode()
    {
        return new NodeAttributes(this, ClusterEvent.DEFINITION.getAttribute("originatingNode"));
    }
}

/*
 * Builds attribute paths over the node definition by wrapping each named attribute in a new path
 * prefixed by this object. Only cluster() leads into another entity. That lets a chain such as
 * node, then cluster, then name be built from any path that reaches a node, for example from a
 * message or a session.
 */
package com.jalvolio.system.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.system.Node;

public class NodeAttributes
    extends AttributePath
{
    public NodeAttributes()
    {
    }

    public NodeAttributes(AttributePath prefix, Attribute attributeDefinition)
    {
        super(prefix, attributeDefinition);
    }

    public AttributePath id()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("id"));
    }

    /**
     * Prefixing with this node path means the cluster path records the route through the node, so
     * for example cluster().id() from a session's node differs from a top-level cluster id.
     */
    public ClusterAttributes cluster()
    {
        return new ClusterAttributes(this, Node.DEFINITION.getAttribute("cluster"));
    }

    public AttributePath externalAccessUrl()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("externalAccessUrl"));
    }

    public AttributePath hostname()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("hostname"));
    }

    public AttributePath lastCheckin()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("lastCheckin"));
    }

    public AttributePath name()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("name"));
    }

    public AttributePath port()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("port"));
    }

    public AttributePath status()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("status"));
    }

    public AttributePath url()
    {
        return new AttributePath(this, Node.DEFINITION.getAttribute("url"));
    }
}

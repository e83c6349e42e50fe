/*
 * Builds query attribute paths for clusters: each accessor looks up one named attribute in the
 * cluster definition and wraps it in a new AttributePath prefixed by this object. A cluster path
 * can therefore sit at the end of a chain started from another entity, and each call returns a
 * fresh path.
 */
package com.jalvolio.system.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.system.Cluster;

public class ClusterAttributes
    extends AttributePath
{
    public ClusterAttributes()
    {
    }

    public ClusterAttributes(AttributePath prefix, Attribute attributeDefinition)
    {
        super(prefix, attributeDefinition);
    }

    public AttributePath id()
    {
        return new AttributePath(this, Cluster.DEFINITION.getAttribute("id"));
    }

    public AttributePath creationDate()
    {
        return new AttributePath(this, Cluster.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath name()
    {
        return new AttributePath(this, Cluster.DEFINITION.getAttribute("name"));
    }

    public AttributePath rmsHome()
    {
        return new AttributePath(this, Cluster.DEFINITION.getAttribute("rmsHome"));
    }
}

/*
 * Builds attribute paths over the user session definition, each accessor returning a new path with
 * this object as its prefix. The createdBy and node accessors return typed attribute classes so a
 * chain can continue into the user or the node, and from the node on into its cluster.
 */
package com.jalvolio.system.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.system.UserSession;

public class UserSessionAttributes
    extends AttributePath
{
    public UserSessionAttributes()
    {
    }

    public UserSessionAttributes(AttributePath prefix, Attribute attributeDefinition)
    {
        super(prefix, attributeDefinition);
    }

    public AttributePath id()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("id"));
    }

    public AttributePath creationDate()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("creationDate"));
    }

    /**
     * Returns the model-package user attribute class, so fields of the creating user are reachable
     * from a session path.
     */
    public ApplicationUserAttributes createdBy()
    {
        return new ApplicationUserAttributes(this, UserSession.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath deactivationDate()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("deactivationDate"));
    }

    public AttributePath modificationDate()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("modificationDate"));
    }

    /**
     * Chains into NodeAttributes, for example node().cluster().name() reaches the cluster name of
     * the session's node.
     */
    public NodeAttributes node()
    {
        return new NodeAttributes(this, UserSession.DEFINITION.getAttribute("node"));
    }

    public AttributePath sessionId()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("sessionId"));
    }

    public AttributePath status()
    {
        return new AttributePath(this, UserSession.DEFINITION.getAttribute("status"));
    }
}

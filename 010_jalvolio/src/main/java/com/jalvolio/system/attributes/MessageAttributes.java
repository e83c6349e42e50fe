/*
 * Builds attribute paths over the message definition, each accessor creating a new path with this
 * object as prefix. Three accessors step into other entities: originatingNode and destinationNode
 * return NodeAttributes and createdBy returns ApplicationUserAttributes. The rest return bare
 * AttributePath leaves that end the chain.
 */
package com.jalvolio.system.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.system.Message;

public class MessageAttributes
    extends AttributePath
{
    public MessageAttributes()
    {
    }

    public MessageAttributes(AttributePath prefix, Attribute attributeDefinition)
    {
        super(prefix, attributeDefinition);
    }

    public AttributePath id()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("id"));
    }

    public AttributePath dateCreated()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("dateCreated"));
    }

    public AttributePath message()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("message"));
    }

    /**
     * Both node accessors return NodeAttributes with this message path as prefix, so
     * originatingNode().hostname() and destinationNode().hostname() stay distinct paths although
     * they end in the same node attribute.
     */
    public NodeAttributes originatingNode()
    {
        return new NodeAttributes(this, Message.DEFINITION.getAttribute("originatingNode"));
    }

    public AttributePath password()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("password"));
    }

    public AttributePath status()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("status"));
    }

    public AttributePath statusDate()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("statusDate"));
    }

    public AttributePath username()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("username"));
    }

    public AttributePath creationDate()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath modificationDate()
    {
        return new AttributePath(this, Message.DEFINITION.getAttribute("modificationDate"));
    }

    /**
     * Continues the path into the user entity whose attribute class lives in the model package
     * rather than this one.
     */
    public ApplicationUserAttributes createdBy()
    {
        return new ApplicationUserAttributes(this, Message.DEFINITION.getAttribute("createdBy"));
    }

    public NodeAttributes destinationNode()
    {
        return new NodeAttributes(this, Message.DEFINITION.getAttribute("destinationNode"));
    }
}

/*
 * Builds navigable attribute paths over the inbox item definition. Each accessor looks up one
 * attribute of InboxItem.DEFINITION by its literal name and wraps it in a new path whose prefix is
 * this object. Chained calls such as objects().inboxItem().subject() therefore extend the path one
 * attribute at a time. Accessors for the business process, the users and the linked objects return
 * typed path classes, so navigation can continue through those definitions; the rest return a
 * plain AttributePath that ends the chain. Each call allocates a fresh path, and nothing is
 * cached.
 */
package com.jalvolio.inbox.attributes;

import com.jalvolio.bpm.attributes.BusinessProcessAttributes;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

public class InboxItemAttributes extends AttributePath {

    /**
     * Passes no prefix or attribute to AttributePath; the accessors below then use this object as
     * the prefix of each path they build.
     */
    public InboxItemAttributes() {
        super();
    }

    /**
     * Used when an inbox item is reached from another entity, as
     * InboxItemObjectAttributes.inboxItem() does: a_prefix carries the path walked so far, and
     * a_attribute is the step into the inbox item.
     */
    public InboxItemAttributes(AttributePath a_prefix, Attribute a_attribute) {
        super(a_prefix, a_attribute);
    }

    /**
     * The string must match an attribute name in InboxItem.DEFINITION exactly, so renaming an
     * attribute there means changing the literal here too.
     */
    public AttributePath id() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("id"));
    }

    public AttributePath actualCompletionDate() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("actualCompletionDate"));
    }

    public AttributePath body() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("body"));
    }

    public BusinessProcessAttributes businessProcess() {
        return new BusinessProcessAttributes(this, InboxItem.DEFINITION.getAttribute("businessProcess"));
    }

    public AttributePath created() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("created"));
    }

    public ApplicationUserAttributes from() {
        return new ApplicationUserAttributes(this, InboxItem.DEFINITION.getAttribute("from"));
    }

    /**
     * Returns InboxItemObjectAttributes, whose inboxItem() leads back to this class, so a path can
     * alternate between the two types as deep as a caller chains it.
     */
    public InboxItemObjectAttributes objects() {
        return new InboxItemObjectAttributes(this, InboxItem.DEFINITION.getAttribute("objects"));
    }

    public AttributePath scheduledCompletionDate() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("scheduledCompletionDate"));
    }

    public AttributePath status() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("status"));
    }

    public AttributePath stepId() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("stepId"));
    }

    public AttributePath subject() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("subject"));
    }

    public ApplicationUserAttributes to() {
        return new ApplicationUserAttributes(this, InboxItem.DEFINITION.getAttribute("to"));
    }

    public AttributePath type() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("type"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("modificationDate"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, InboxItem.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath attachLink() {
        return new AttributePath(this, InboxItem.DEFINITION.getAttribute("attachLink"));
    }
}

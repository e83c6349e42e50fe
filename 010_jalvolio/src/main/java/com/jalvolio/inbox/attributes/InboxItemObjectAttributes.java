/*
 * Builds attribute paths for the objects linked to an inbox item. Each accessor resolves one
 * attribute of InboxItemObject.DEFINITION by name and chains it onto this path as its prefix.
 * inboxItem() and createdBy() return typed paths so navigation can continue, while the other
 * accessors end the chain with a plain AttributePath.
 */
package com.jalvolio.inbox.attributes;

import com.jalvolio.inbox.InboxItemObject;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

public class InboxItemObjectAttributes extends AttributePath {

    public InboxItemObjectAttributes() {
        super();
    }

    public InboxItemObjectAttributes(AttributePath a_prefix, Attribute a_attribute) {
        super(a_prefix, a_attribute);
    }

    public AttributePath id() {
        return new AttributePath(this, InboxItemObject.DEFINITION.getAttribute("id"));
    }

    /**
     * Navigates back to the owning inbox item; together with InboxItemAttributes.objects(), this
     * lets a path go from item to object and back again.
     */
    public InboxItemAttributes inboxItem() {
        return new InboxItemAttributes(this, InboxItemObject.DEFINITION.getAttribute("inboxItem"));
    }

    public AttributePath objectClassName() {
        return new AttributePath(this, InboxItemObject.DEFINITION.getAttribute("objectClassName"));
    }

    public AttributePath objectId() {
        return new AttributePath(this, InboxItemObject.DEFINITION.getAttribute("objectId"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, InboxItemObject.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, InboxItemObject.DEFINITION.getAttribute("modificationDate"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, InboxItemObject.DEFINITION.getAttribute("createdBy"));
    }

}

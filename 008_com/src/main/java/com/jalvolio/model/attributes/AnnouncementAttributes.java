/*
 * Builds attribute paths from Announcement to its owner account and creator. Each step wraps this
 * path together with the named attribute of the Announcement definition, so steps can chain into
 * longer paths.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Announcement;

/**
 * Typed path over the attributes of Announcement that lead to other objects.
 */
public class AnnouncementAttributes extends AttributePath {

    public AnnouncementAttributes() {
        super();
    }

    /**
     * left is the path walked so far, and attribute is the step appended to it.
     */
    public AnnouncementAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Announcement.DEFINITION.getAttribute("ownerAccount"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, Announcement.DEFINITION.getAttribute("createdBy"));
    }
}

/*
 * Builds attribute paths over the UserChildOrg definition: each accessor returns a new path whose
 * left side is this path and whose last step is the attribute looked up by name, so calls can be
 * chained.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.model.mdm.UserChildOrg;

public class UserChildOrgAttributes
extends com.jalvolio.metadata.AttributePath {
    public UserChildOrgAttributes() {
    }

    /**
     * Takes the parent path and the attribute that leads to this entity, the same pair each
     * accessor below passes.
     */
    public UserChildOrgAttributes(com.jalvolio.metadata.AttributePath left, com.jalvolio.metadata.Attribute attribute) {
        super(left, attribute);
    }

    public com.jalvolio.metadata.AttributePath id() {
        return new com.jalvolio.metadata.AttributePath(this, UserChildOrg.DEFINITION.getAttribute("id"));
    }

    /**
     * Returns the application-user path type, so that user's own accessors can extend the path
     * further.
     */
    public com.jalvolio.model.mdm.attributes.ApplicationUserAttributes createdBy() {
        return new com.jalvolio.model.mdm.attributes.ApplicationUserAttributes(this, UserChildOrg.DEFINITION.getAttribute("createdBy"));
    }

    public com.jalvolio.metadata.AttributePath creationDate() {
        return new com.jalvolio.metadata.AttributePath(this, UserChildOrg.DEFINITION.getAttribute("creationDate"));
    }

    /**
     * Continues into the organization attribute paths rather than a plain leaf path.
     */
    public com.jalvolio.model.org.attributes.OrganizationAttributes childOrg() {
        return new com.jalvolio.model.org.attributes.OrganizationAttributes(this, UserChildOrg.DEFINITION.getAttribute("childOrg"));
    }

    public com.jalvolio.metadata.AttributePath type() {
        return new com.jalvolio.metadata.AttributePath(this, UserChildOrg.DEFINITION.getAttribute("type"));
    }

    /**
     * Reaches the same path type as createdBy; only the attribute name differs.
     */
    public com.jalvolio.model.mdm.attributes.ApplicationUserAttributes user() {
        return new com.jalvolio.model.mdm.attributes.ApplicationUserAttributes(this, UserChildOrg.DEFINITION.getAttribute("user"));
    }
}

/*
 * Builds typed attribute paths over the SearchSecurity definition. Each accessor looks up one
 * attribute of SearchSecurity.DEFINITION by name and returns a new path that extends this one, so
 * calls can be chained.
 */
package com.jalvolio.search.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.search.SearchSecurity;

public class SearchSecurityAttributes extends AttributePath{

    public SearchSecurityAttributes() {
    }

    public SearchSecurityAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        return new AttributePath(this, SearchSecurity.DEFINITION.getAttribute("id"));
    }

    /**
     * Returns the account-typed path so callers can continue into ApplicationAccountAttributes; a
     * new object is built on every call.
     */
    public ApplicationAccountAttributes applicationAccount() {
        return new ApplicationAccountAttributes(this, SearchSecurity.DEFINITION.getAttribute("applicationAccount"));
    }

    public AttributePath entityType() {
        return new AttributePath(this, SearchSecurity.DEFINITION.getAttribute("entityType"));
    }

    public AttributePath percentComplete() {
        return new AttributePath(this, SearchSecurity.DEFINITION.getAttribute("percentComplete"));
    }

    /**
     * The user step likewise yields ApplicationUserAttributes for further navigation into the
     * user's fields.
     */
    public ApplicationUserAttributes user() {
        return new ApplicationUserAttributes(this, SearchSecurity.DEFINITION.getAttribute("user"));
    }

    public AttributePath rls() {
        return new AttributePath(this, SearchSecurity.DEFINITION.getAttribute("rls"));
    }

}

/*
 * Builds attribute paths rooted at a site for use in queries. Each accessor appends one attribute
 * of the site definition to this path, so starting from a parent path given to the two-argument
 * constructor yields a longer, nested path.
 */
package com.jalvolio.file.site.attributes;

import com.jalvolio.file.site.Site;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;

public class SiteAttributes
    extends AttributePath
{
    public SiteAttributes()
    {
        super();
    }

    public SiteAttributes(AttributePath parent, Attribute type) {
        super(parent, type);
    }

        public AttributePath id()
        {
                return new AttributePath(this, Site.DEFINITION.getAttribute("id"));
        }

        /**
         * Returns the typed path class for the account, so callers can keep navigating into the
         * account's own attributes.
         */
        public ApplicationAccountAttributes applicationAccount()
        {
                return new ApplicationAccountAttributes(this, Site.DEFINITION.getAttribute("applicationAccount"));
        }

        public AttributePath connectionParameters()
        {
                return new AttributePath(this, Site.DEFINITION.getAttribute("connectionParameters"));
        }

        public AttributePath name()
        {
                return new AttributePath(this, Site.DEFINITION.getAttribute("name"));
        }

        public AttributePath type()
        {
                return new AttributePath(this, Site.DEFINITION.getAttribute("type"));
        }


}

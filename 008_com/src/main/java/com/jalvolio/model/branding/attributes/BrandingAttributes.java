/*
 * Builds typed attribute paths over the Branding definition, so callers can address branding
 * fields such as colours, logos and titles through method calls. Every accessor wraps this object
 * as the left part of a new AttributePath and appends the attribute found by name in
 * Branding.DEFINITION. A new instance is returned on each call. createdBy() and ownerAccount()
 * return ApplicationUserAttributes and ApplicationAccountAttributes, so a path can continue from a
 * branding record into the user or account it refers to. The class holds no fields of its own.
 */
package com.jalvolio.model.branding.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.branding.Branding;

public class BrandingAttributes extends AttributePath {

    /**
     * Root of a branding path, used when there is no preceding path.
     */
    public BrandingAttributes() {
        super();
    }

    /**
     * Lets another path class step into a Branding reference. left is kept as the prefix, so the
     * path reads from that owner through attribute.
     */
    public BrandingAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    /**
     * Each name is looked up in Branding.DEFINITION at call time. Renaming an attribute in the
     * definition means changing the matching string here.
     */
    public AttributePath id() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("id"));
    }

    /**
     * Returns a typed user path, so callers can continue to the creator's own attributes instead
     * of stopping at the reference.
     */
    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, Branding.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath name() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("name"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath recordState() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("recordState"));
    }

    public AttributePath type() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("type"));
    }

    public AttributePath systemPackage() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("systemPackage"));
    }

    public AttributePath active() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("active"));
    }

    /**
     * Works like createdBy(), but the next step leads into the owning account's attributes.
     */
    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Branding.DEFINITION.getAttribute("ownerAccount"));
    }

    public AttributePath uuId() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("uuId"));
    }

    public AttributePath productName() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("productName"));
    }

    public AttributePath browserTitle() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("browserTitle"));
    }

    /**
     * The colour accessors from here on differ only in the attribute name they look up; each adds
     * a single step to the path.
     */
    public AttributePath headerBackground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("headerBackground"));
    }

    public AttributePath headerForeground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("headerForeground"));
    }

    public AttributePath headerRolloverBackground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("headerRolloverBackground"));
    }

    public AttributePath headerRolloverForeground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("headerRolloverForeground"));
    }

    public AttributePath appMenuBackground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("appMenuBackground"));
    }

    public AttributePath appMenuForeground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("appMenuForeground"));
    }

    public AttributePath searchBackground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("searchBackground"));
    }

    public AttributePath searchForeground() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("searchForeground"));
    }

    public AttributePath favoriteIcon() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("favoriteIcon"));
    }

    public AttributePath leftHeaderLogo() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("leftHeaderLogo"));
    }

    public AttributePath rightHeaderLogo() {
        return new AttributePath(this, Branding.DEFINITION.getAttribute("rightHeaderLogo"));
    }

}

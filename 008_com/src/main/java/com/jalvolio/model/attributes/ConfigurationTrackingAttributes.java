/*
 * Builds typed attribute paths over the ConfigurationTracking definition, so callers can name its
 * fields through method calls instead of raw strings. Each accessor creates a new AttributePath.
 * Its left part is this object, and its attribute is looked up by name in
 * ConfigurationTracking.DEFINITION. Calls therefore chain: user() returns an
 * ApplicationUserAttributes that can extend the path into the user's own attributes. The class
 * keeps no fields of its own, and each call returns a fresh object.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;

public class ConfigurationTrackingAttributes extends AttributePath {

    /**
     * Starting point of a path, used when there is no preceding path; nothing is passed on to
     * AttributePath.
     */
    public ConfigurationTrackingAttributes() {
        super();
    }

    /**
     * Called by another path class to append a ConfigurationTracking reference to its own path.
     * left is the prefix and attribute is the step into this type.
     */
    public ConfigurationTrackingAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    /**
     * The string given to getAttribute must match an attribute name in the definition; the same
     * holds for every accessor below.
     */
    public AttributePath id() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("id"));
    }

    /**
     * Returns AdfGroupAttributes rather than a plain AttributePath, so one of that class's
     * accessors can be called next to reach into the group.
     */
    public AdfGroupAttributes group() {
        return new AdfGroupAttributes(this, ConfigurationTracking.DEFINITION.getAttribute("group"));
    }

    public AttributePath category() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("category"));
    }

    public AttributePath date() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("date"));
    }

    public AttributePath description() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("description"));
    }

    public AttributePath field() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("field"));
    }

    public AttributePath key() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("key"));
    }

    public AttributePath newValue() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("newValue"));
    }

    public AttributePath oldValue() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("oldValue"));
    }

    public AttributePath table() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("table"));
    }

    public AttributePath type() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("type"));
    }

    /**
     * Typed as ApplicationUserAttributes, so the path can go on from the tracking record into the
     * user's attributes.
     */
    public ApplicationUserAttributes user() {
        return new ApplicationUserAttributes(this, ConfigurationTracking.DEFINITION.getAttribute("user"));
    }

    public AttributePath propName() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("propName"));
    }

    public AttributePath ref() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("ref"));
    }

    public AttributePath componentType() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("componentType"));
    }

    public AttributePath propertyCategory() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("propertyCategory"));
    }

    public AttributePath propertyGroup() {
        return new AttributePath(this, ConfigurationTracking.DEFINITION.getAttribute("propertyGroup"));
    }

}

/*
 * Builds attribute paths from ReportStats to its user and owner account. Each step wraps this path
 * and the named attribute, which is looked up in the ReportStats definition on every call.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ReportStats;

/**
 * Typed path over the attributes of ReportStats that lead to other objects.
 */
public class ReportStatsAttributes extends AttributePath {

    public ReportStatsAttributes() {
        super();
    }

    public ReportStatsAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public ApplicationUserAttributes user() {
        return new ApplicationUserAttributes(this, ReportStats.DEFINITION.getAttribute("user"));
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, ReportStats.DEFINITION.getAttribute("ownerAccount"));
    }
}

/*
 * Dashboard definition that can be created from a name alone and is marked allowed as soon as it
 * is built.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;

public class CustomDashboardDefinition extends DashboardDefinition {
    public CustomDashboardDefinition(Message name) {
        this(name, null);
    }

    public CustomDashboardDefinition(Message name, Message description) {
        super(name, description);
        setAllowed(true);
    }
}

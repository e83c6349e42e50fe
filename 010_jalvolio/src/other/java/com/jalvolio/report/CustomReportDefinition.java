/*
 * User-built report in CUSTOM style, either copied from another report or created for a business
 * object. Administrators may use it even when it is not allowed.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

public class CustomReportDefinition extends ReportDefinition {
    public CustomReportDefinition(ReportDefinition report) {
        super(report);
    }

    public CustomReportDefinition(BusinessObjectDefinition<? extends Persistent> bod) {
        super(bod, null, null, ReportStyle.CUSTOM);
        // The ref is the current time in milliseconds as text.
        setRef("" + System.currentTimeMillis());
    }

    public Object clone() {
        return new CustomReportDefinition(this);
    }

    /**
     * Falls back to the application's administrator check only when the inherited flag says not
     * allowed.
     */
    public boolean isAllowed() {
        boolean allowed = super.isAllowed();
        if (!allowed) {
            Application application = Application.getInstance();
            if (application.isAdministrator()) {
                allowed = true;
            }
        }
        return allowed;
    }
}

/*
 * Base for dashboards: reports with no source object and DASHBOARD style that list their member
 * reports by ref and export them alongside themselves. getDashboardDefinition returns the one
 * dashboard kept for each business object, creating it on first use and saving it through the
 * system group.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.xml.Element;

import java.util.Date;

public abstract class DashboardDefinition extends ReportDefinition {
    protected DashboardDefinition(Message name, Message description) {
        // No source business object is given; a dashboard only refers to other reports.
        super(null, name, description, ReportStyle.DASHBOARD);
    }

    /**
     * Uses the same comma-separated REPORTS rule as composites: a blank list starts with the new
     * ref, and duplicates are not checked.
     */
    protected void addReport(ReportDefinition report) {
        String reports = getString(REPORTS);
        if ((reports == null) || (reports.trim().length() == 0)) {
            reports = report.getRef();
        } else {
            reports = reports + "," + report.getRef();
        }
        setString(REPORTS, reports);
    }

    /**
     * Dashboards cannot be copied; clone always throws.
     */
    public Object clone() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reuses an existing references child and appends each member report's full export to it.
     */
    public Element export() {
        Element root = super.export();
        Element references = null;
        if (root.hasChild("references")) {
            references = root.getChild("references");
        } else {
            references = root.addChild("references");
        }
        for (ReportDefinition report : getReports()) {
            references.addChild(report.export());
        }
        return root;
    }

    /**
     * Synchronized on the class, so concurrent callers of this method do not both create a
     * dashboard for the same object. The ref is fixed for each object; for example, object ref
     * Account gives "SubModuleDashboard.Account".
     */
    public static synchronized DashboardDefinition getDashboardDefinition(BusinessObjectDefinition<? extends Persistent> bod) {
        String ref = "SubModuleDashboard." + bod.getRef();
        DashboardDefinition dashboard = (DashboardDefinition)ReportManager.getInstance().getReportByRef(ref);
        if (dashboard == null) {
            Message name = MessageReport.SUB_MODULE_DASHBOARD.args(bod.getName());
            dashboard = new CustomDashboardDefinition(name);
            dashboard.setCreatedBy(Application.getInstance().getApplicationUser());
            dashboard.setCreationDate(new Date());
            dashboard.setRef(ref);

            // The new dashboard's name, allowed flag, creator, creation date and style are written
            // through the system group and committed together.
            Group group = SystemGroup.getInstance();
            group.setValue(dashboard, ReportDefinition.NAME, dashboard.getName());
            group.setValue(dashboard, ReportDefinition.ALLOWED, dashboard.isAllowed());
            group.setValue(dashboard, ReportDefinition.CREATED_BY, dashboard.getCreatedBy());
            group.setValue(dashboard, ReportDefinition.CREATION_DATE, dashboard.getCreationDate());
            group.setValue(dashboard, ReportDefinition.DEFAULT_STYLE, dashboard.getDefaultStyle());
            group.commit();
        }
        return dashboard;
    }
}

/*
 * Reports module that holds the dashboard, my-reports, shared-reports and subscription sub
 * modules, plus a create-report sub module when the user may create reports. Its notify methods
 * are the entry points for report, dashboard and folder changes. Each one walks getSubModules and
 * forwards the change to the sub modules of the matching type, so those sub modules can refresh
 * their own trees.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class ClarityModule extends ModuleWithSubModules {
    public ClarityModule() {
        super(Message.REPORTS, Message.REPORTS, "linechart", 200);
        setRef("Clarity2");
        setInboxVisible(false);
        setIconPath(ResourcePath.IMAGE_REPORT);
    }

    /** @see Module#getLegacyCode */
    public final String getLegacyCode() {
        return "clarity";
    }

    /**
     * @see ModuleWithSubModules#createSubModules
     */
    protected final List<SubModule> createSubModules() {
        // The order of the entries here is the order in which the sub modules are added to the
        // list.
        List<SubModule> subModules = new ArrayList<SubModule>();
        subModules.add(new DashboardSubModule(this));
        subModules.add(new MyReportsSubModule(this));
        subModules.add(new SharedReportsSubModule(this));
        subModules.add(new SubscriptionSubModule(this));
        // The permission check runs each time the list is built, so the create-report entry is
        // only present if CreateReportAction allows it at that moment.
        if (new CreateReportAction().isAllowed()) {
            subModules.add(new CreateReportSubModule(this));
        }
        return subModules;
    }

    /**
     * Every ReportSubModule gets the saved report, including MyReportsSubModule; other sub module
     * types are skipped.
     */
    public void notifyReportSaved(ReportDefinition report) {
        for (SubModule subModule : getSubModules()) {
            if (subModule instanceof ReportSubModule) {
                ((ReportSubModule) subModule).notifyReportSaved(report);
            }
        }
    }

    /**
     * Stops after the first DashboardSubModule, so at most one dashboard tree is refreshed and
     * selects the new dashboard.
     */
    public void notifyDashboardCreated(DashboardDefinition dashboard) {
        for (SubModule subModule : getSubModules()) {
            if (subModule instanceof DashboardSubModule) {
                ((DashboardSubModule) subModule).notifyDashboardCreated(dashboard);
                break;
            }
        }
    }

    /**
     * Dispatches on the type of the deleted definition. A DashboardDefinition notifies each
     * DashboardSubModule and does not pass the definition along. Any other report goes to each
     * ReportSubModule, which receives the report itself.
     */
    public void notifyReportDeleted(ReportDefinition report) {
        for (SubModule subModule : getSubModules()) {
            if (report instanceof DashboardDefinition) {
                if (subModule instanceof DashboardSubModule) {
                    ((DashboardSubModule) subModule).notifyDashboardDeleted();
                }
            } else {
                if (subModule instanceof ReportSubModule) {
                    ((ReportSubModule) subModule).notifyReportDeleted(report);
                }
            }
        }
    }

    /**
     * Folder creation, update and deletion are all forwarded the same way, to each ReportSubModule
     * only.
     */
    public void notifyFolderCreated(Folder folder) {
        for (SubModule subModule : getSubModules()) {
            if (subModule instanceof ReportSubModule) {
                ((ReportSubModule) subModule).notifyFolderCreated(folder);
            }
        }
    }

    public void notifyFolderUpdated(Folder folder) {
        for (SubModule subModule : getSubModules()) {
            if (subModule instanceof ReportSubModule) {
                ((ReportSubModule) subModule).notifyFolderUpdated(folder);
            }
        }
    }

    public void notifyFolderDeleted(Folder folder) {
        for (SubModule subModule : getSubModules()) {
            if (subModule instanceof ReportSubModule) {
                ((ReportSubModule) subModule).notifyFolderDeleted(folder);
            }
        }
    }
}

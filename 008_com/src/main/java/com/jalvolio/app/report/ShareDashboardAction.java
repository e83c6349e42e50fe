package com.jalvolio.app.report;

import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.Report;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dashboard.Dashboard;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.report.SharedReportSecurityForm;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/** Action to share a Dashboard and any Reports it uses with a Group of Users. */
public class ShareDashboardAction extends DataAction {
    private Dashboard _dashboard;

    /**
     * @param dashboard The Dashboard selected to share.
     */
    public ShareDashboardAction(Dashboard dashboard) {
        super(Report.DEFINITION, MessageCommon.SHARE, MessageReport.SHARE_DASHBOARD_DESCRIPTION,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "security"), false, false);
        _dashboard = dashboard;
        setEnabled(true);
    }

    @Override
    public void resetState() {
        setEnabled(true);
    }

    /** @see com.jalvolio.ui.action.DataAction#isAllowed() */
    @Override
    public boolean isAllowed() {
        // The right to share a Dashboard is the same as the right to share a Report.
        return new ShareReportAction().isAllowed();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SharedReportSecurityForm form = new SharedReportSecurityForm(true, true);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
        dialog.setTitle(MessageReport.SELECT_ROLES_GROUPS_TO_SHARE_DASHBOARD_WITH);
        dialog.setModal(true);
        dialog.addListener(new DialogListener() {
            /** @see com.jalvolio.ui.dialog.DialogListener#dialogClosed(com.jalvolio.ui.dialog.BaseDialog) */
            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    SharedReportSecurityForm f = (SharedReportSecurityForm) ((FormDialog) d).getForm();
                    List<Group> selectedGroups = f.getSelectedGroups();
                    doShare(selectedGroups);
                }
            }
        });
        dialog.setVisible(true);
    }

    private void doShare(List<Group> groups) {
        SystemGroup systemGroup = SystemGroup.getInstance();
        PersonalGroup personalGroup = PersonalGroup.getInstance();
        DashboardDefinition dashboardDefn = _dashboard.getDashboardDefinition();

        List<ReportDefinition> reportDefinitionsToMove = new ArrayList<ReportDefinition>();

        // Move the Dashboard report (and it's Reports) to the System Group, if needed.
        reportDefinitionsToMove.add(dashboardDefn);
        for (ReportDefinition reportDefn : dashboardDefn.getReports()) {
            reportDefinitionsToMove.add(reportDefn);
        }
        // The lookup by ref returns null while the definitions are still personal, so the move
        // below runs only on the first share; later shares skip to granting rights.
        if (ReportManager.getInstance().getReportByRef(dashboardDefn.getRef()) == null) {
            // The Dashboard (and it's Reports) have not yet been moved to the System Group.
            long systemGroupId = systemGroup.getId();
            // The -1 is always replaced by one of the two branches below.
            long personalGroupId = -1;

            if (dashboardDefn.getCreatedByGroupRef() != null) {
                // Looks up the group id of the creating group, so only rows owned by that group
                // are moved. getRow(0) assumes the ref matches exactly one row; no match fails
                // here before anything is written.
                personalGroupId = JDBCUtil.executeQuery("select group_id from adf_group where ref = "
                        + toLiteral(dashboardDefn.getCreatedByGroupRef())).getRow(0).getLong(0);
            } else {
                personalGroupId = personalGroup.getId();
            }

            // Collect the refs of the Dashboard and its Reports
            StringBuffer reportRefsToMove = new StringBuffer();
            // The Dashboard ref goes first with no leading comma, so each Report adds ", " before
            // its own literal. Example: a Dashboard with two Reports gives 'd', 'r1', 'r2'.
            reportRefsToMove.append(toLiteral(dashboardDefn.getRef()));

            for (ReportDefinition reportDefn : dashboardDefn.getReports()) {
                reportRefsToMove.append(", ");
                reportRefsToMove.append(toLiteral(reportDefn.getRef()));
            }

            // Create the UPDATE statement to move the ADF_CONFIGURED_PROPERTY records for the report Action ability
            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ADF_CONFIGURED_PROPERTY SET ");
            sql.append("GROUP_ID = " + systemGroupId);
            sql.append(" WHERE ");
            sql.append("GROUP_ID = " + personalGroupId + " AND ");
            sql.append("REF IN (" + reportRefsToMove + ") AND ");
            // Every moved ref is filtered by the Dashboard's component type, so a Report's row
            // moves only if it carries that same type.
            sql.append("COMPONENT_TYPE = " + toLiteral(dashboardDefn.getComponentType()) + " AND ");
            sql.append("ACTION = 'I'");
            // The Action Configuration rows are moved in the database first; the reloads below
            // then drop any cached state in both groups that would otherwise be committed over
            // this update.
            JDBCUtil.executeUpdate(sql.toString()); // Make the update

            // Reload the PersonalGroup and SystemGroup from the Database,
            // to ensure their changes are cleared.
            personalGroup.reload(false);
            systemGroup.reload(false);

            // To move the definitions, just change the created by group ref
            // and then add or update in the database.
            for (ReportDefinition reportDefn : reportDefinitionsToMove) {
                // Changing the owning group to the System Group, and clearing the personal flag,
                // is what makes addOrUpdate store the definition as shared.
                reportDefn.setCreatedByGroupRef(systemGroup.getRef());
                reportDefn.setPersonal(false);
                ReportManager.getInstance().addOrUpdate(reportDefn);
            }

            // Get or create the folder for this Dashboard's Reports
            Folder folder = createDashboardReportsFolder();

            // Change the Folder in the Report Definitions (and their Action Configuration)
            for (ReportDefinition reportDefn : reportDefinitionsToMove) {
                reportDefn.setFolder(folder);
                // The folder is set both on the definition and in the System Group's Action
                // Configuration, so the two stay in step once committed below.
                systemGroup.setValue(reportDefn, ReportDefinition.FOLDER, folder);
            }

            // Write out the changes to the Definitions and Action Configuration
            personalGroup.commit(false);
            systemGroup.commit(false);
        }

        // Confer (give) rights on the Dashboard, and its associated ReportDefinitions, to any Groups specified
        for (Group group : groups) {
            for (ReportDefinition reportDefn : reportDefinitionsToMove) {
                group.setValue(reportDefn, ReportDefinition.ALLOWED, true);
            }
        }

        // Write out the Action Configuration of the selected Groups
        for (Group group : groups) {
            group.commit(false);
        }

        // Refresh SecurityProfiles on the selected Groups/Roles:
        SecurityProfile.refreshProfilesReferencing(groups);

        new MessageDialog(MessageReport.SHARE_DASHBOARD, MessageReport.DASHBOARD_HAS_NOW_BEEN_SHARED, Buttons.OK)
                .setVisible(true);
    }

    /** Renders a value as an SQL string literal, doubling any embedded single quotes. */
    private static String toLiteral(Object value) {
        // Doubling single quotes keeps a quote inside the value from ending the literal; null
        // becomes the text 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Finds or creates the shared "Dashboard Reports" folder and always adds a new sub-folder
     * named after this Dashboard. The Clarity module is told about each folder it creates, but
     * only when it is the selected module.
     */
    private Folder createDashboardReportsFolder() {
        ClarityModule clarity = null;

        // Set clarity if the current Module is a Clarity Module:
        Application app = Application.getInstance();
        if (app instanceof ApplicationWithModules) {
            ApplicationWithModules awm = (ApplicationWithModules) app;
            if (awm.getSelectedModule() != null && (awm.getSelectedModule() instanceof ClarityModule)) {
                clarity = (ClarityModule) awm.getSelectedModule();
            }
        }

        // Find or create the Dashboard Reports folder under the shared reports.
        Folder dashboardReports = null;
        for (Folder aFolder : SharedReportsFolder.getInstance().getChildren()) {
            // Matching is by name, so the first child with that name is reused.
            if (aFolder.getName().equals(MessageReport.DASHBOARD_REPORTS)) {
                dashboardReports = aFolder;
                break;
            }
        }
        if (dashboardReports == null) {
            dashboardReports = SharedReportsFolder.getInstance().addFolder(MessageReport.DASHBOARD_REPORTS, false);
            if (clarity != null) {
                clarity.notifyFolderCreated(dashboardReports);
            }
        }

        Folder folder = dashboardReports.addFolder(MessageReport.DASHBOARD_X_REPORTS.args(_dashboard
                        .getDashboardDefinition().getName()), false);
        if (clarity != null) {
            clarity.notifyFolderCreated(folder);
        }

        return folder;
    }
}

/*
 * Shares a dashboard shown in the UI with groups the user picks. actionPerformed opens a modal
 * dialog holding a SharedReportSecurityForm and, on OK, passes the selected groups to doShare. If
 * the ReportManager does not yet know the dashboard's ref, doShare first moves the dashboard and
 * its reports from their owning group to the system group, both in the ADF_CONFIGURED_PROPERTY
 * table and in memory, and files them in a new subfolder of the shared dashboard reports folder.
 * It then marks the definitions allowed for each selected group, commits those groups, refreshes
 * the security profiles referencing them and confirms to the user.
 */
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

public class ShareDashboardAction extends DataAction
{
	/**
	 * The dashboard whose definition is shared; fixed at construction.
	 */
	private Dashboard _dashboard;
		
	public ShareDashboardAction(Dashboard dashboard)
	{
		super(Report.DEFINITION, MessageCommon.SHARE, MessageReport.SHARE_DASHBOARD_DESCRIPTION,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "security"), false, false);

		_dashboard = dashboard;
		
		// Enabled here and again in resetState, so the action is enabled whenever its state is
		// reset.
		setEnabled(true);
	}
	
	@Override
	public void resetState()
	{
		setEnabled(true);
	}

	@Override
	public boolean isAllowed()
	{
		// Permission is the same as for ShareReportAction, checked on a fresh instance on each
		// call.
		return new ShareReportAction().isAllowed();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
        SharedReportSecurityForm form = new SharedReportSecurityForm(false);
        FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
        dialog.setTitle(MessageReport.SELECT_ROLES_GROUPS_TO_SHARE_DASHBOARD_WITH);
        dialog.setModal(true);
        dialog.addListener(
            new DialogListener()
            {
                public void dialogClosed(BaseDialog d)
                {
                	// Cancel closes without sharing; an empty selection still runs doShare, which
                	// then still moves an unknown dashboard and shows the confirmation.
                	if (d.isCanceled() == false)
                	{
	                	SharedReportSecurityForm f = (SharedReportSecurityForm) ((FormDialog) d).getForm();
	            		List<Group> selectedGroups = f.getSelectedGroups(); 
	                	doShare(selectedGroups);
                	}
                }
            }
        );
        dialog.setVisible(true);
	}
	
	private void doShare(List<Group> groups)
	{
		SystemGroup systemGroup = SystemGroup.getInstance();
		
		DashboardDefinition dashboardDefn = _dashboard.getDashboardDefinition();
		
		// The dashboard and the reports in it
		List<ReportDefinition> reportDefinitionsToMove = new ArrayList<ReportDefinition>();
		// The dashboard itself is always shared; its reports are added only when it gets moved, so
		// a dashboard already known to the ReportManager is shared without its reports.
		reportDefinitionsToMove.add(dashboardDefn);

		// Move a dashboard not yet known to the report manager into the system group
		if(ReportManager.getInstance().getReportByRef(dashboardDefn.getRef()) == null)
		{
			long systemGroupId = systemGroup.getId();
			long personalGroupId = -1;

			if(dashboardDefn.getCreatedByGroupRef() != null)
			{
				// Takes the first column of the first row of the lookup by creator ref, so that
				// ref is expected to match a group.
				personalGroupId = JDBCUtil.executeQuery("select group_id from adf_group where ref = '" + escapeSql(dashboardDefn.getCreatedByGroupRef()) + "'").getRow(0).getLong(0);
			}
			else
			{
				// Without a group ref the dashboard belongs to the personal group
				personalGroupId = PersonalGroup.getInstance().getId();
			}
			
			// Refs of the adf_configured_property rows that define the dashboard and the reports in it
			StringBuffer reportRefsToMove = new StringBuffer();
			// A dashboard D1 with reports R1 and R2 gives 'D1', 'R1', 'R2', each value
			// quote-escaped.
			reportRefsToMove.append("'");			
			reportRefsToMove.append(escapeSql(dashboardDefn.getRef()));
			reportRefsToMove.append("'");
			
			for(ReportDefinition reportDefn : dashboardDefn.getReports())
			{
				reportDefinitionsToMove.add(reportDefn);
				reportRefsToMove.append(", '");			
				reportRefsToMove.append(escapeSql(reportDefn.getRef()));
				reportRefsToMove.append("'");
			}
			
			// Move adf_configured_property records to system group
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ADF_CONFIGURED_PROPERTY SET ");
			sql.append("GROUP_ID = " + systemGroupId);
			sql.append(" WHERE ");
			// Only rows owned by the original group, of the dashboard's component type and with
			// ACTION 'I', move; rows of other groups with the same refs stay.
			sql.append("GROUP_ID = " + personalGroupId + " AND ");
			sql.append("REF IN (" + reportRefsToMove + ") AND ");
			sql.append("COMPONENT_TYPE = '" + escapeSql(dashboardDefn.getComponentType()) + "' AND ");
			sql.append("ACTION = 'I'");
			
			JDBCUtil.executeUpdate(sql.toString());
			
			// Both groups are reloaded after the table update and before the system group is
			// changed and committed below.
			PersonalGroup.getInstance().reload(false);
			systemGroup.reload(false);
			
			// Update ConfiguredProperty collection
			for(ReportDefinition reportDefn : reportDefinitionsToMove)
			{
				// Every moved definition now names the system group as creator and is no longer
				// personal, and is handed to the same ReportManager the ref check above consults.
				reportDefn.setCreatedByGroupRef(systemGroup.getRef());
				reportDefn.setPersonal(false);
				ReportManager.getInstance().addOrUpdate(reportDefn);
			}
			
			Folder folder = createDashboardReportsFolder();
			
			for(ReportDefinition reportDefn : reportDefinitionsToMove)
			{
				// Place the reports in the new folder for the system group
				reportDefn.setFolder(folder);
				// The folder is set both on the definition and as a FOLDER value of the system
				// group, which is then committed once for all definitions.
				systemGroup.setValue(reportDefn, ReportDefinition.FOLDER, folder);
			}
	
			systemGroup.commit(false);
		}
		
		// Set shared reports allowed to true
		for(Group group : groups)
		{
			for(ReportDefinition reportDefn : reportDefinitionsToMove)
			{
				// Each selected group gets ALLOWED true for every definition in the list; with the
				// move skipped this is the dashboard alone.
				group.setValue(reportDefn, ReportDefinition.ALLOWED, true);
			}
		}
		
		// All values are set on every group before any group commits.
		for(Group group : groups)
		{
			group.commit(false);
		}
		
		// Update profiles referencing groups
		SecurityProfile.refreshProfilesReferencing(groups);		

		// The confirmation appears after the commits and profile refresh, whether or not the move
		// ran.
		new MessageDialog(MessageReport.SHARE_DASHBOARD, MessageReport.DASHBOARD_HAS_NOW_BEEN_SHARED, Buttons.OK).setVisible(true);
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value)
	{
		// Null passes through unchanged; for example it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}
	
	private Folder createDashboardReportsFolder()
	{
		// Stays null unless the application has modules and the selected one is a ClarityModule;
		// only then are created folders announced.
		ClarityModule clarity = null;
		
		Application app = Application.getInstance();
		if(app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules) app;
			if(awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
			{
				clarity = (ClarityModule) awm.getSelectedModule();
			}
		}
		
		// Find or create the shared dashboard reports folder
		Folder dashboardReports = null;
		// Matches an existing child whose name equals the DASHBOARD_REPORTS message; the first
		// match wins.
		for(Folder aFolder : SharedReportsFolder.getInstance().getChildren())
		{
			if(aFolder.getName().equals(MessageReport.DASHBOARD_REPORTS))
			{
				dashboardReports = aFolder;
				break;
			}
		}
		if(dashboardReports == null)
		{
			// Created only when missing, and announced to the Clarity module like the subfolder
			// below.
			dashboardReports = SharedReportsFolder.getInstance().addFolder(MessageReport.DASHBOARD_REPORTS, false);
			
			if(clarity != null)
			{
				clarity.notifyFolderCreated(dashboardReports);
			}
		}

		// A new subfolder is added on each call, named by filling DASHBOARD_X_REPORTS with the
		// dashboard's name.
		Folder folder = dashboardReports.addFolder(MessageReport.DASHBOARD_X_REPORTS.args(_dashboard.getDashboardDefinition().getName()), false);
		
		if(clarity != null)
		{
			clarity.notifyFolderCreated(folder);
		}
		
		return folder;
	}
}

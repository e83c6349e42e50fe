package com.jalvolio.app.report;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.Report;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.report.SharedReportSecurityForm;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Shares a report that is already shared with further roles; as a data action it is also the
 * right to reshare reports someone else shared.
 */
public class ReshareReportAction extends DataAction
{
	public ReshareReportAction()
	{
		super(Report.DEFINITION, MessageAdministration.RESHARE_REPORT, MessageAdministration.RESHARE_REPORT, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "share"), false, false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Always throws; resharing is started through doReshare.
		throw new UnsupportedOperationException();
	}

	/**
	 * Asks for the roles to share the report with, and gives each of them the right to view it.
	 */
	public void doReshare(final ReportDefinition report)
	{
		SharedReportSecurityForm form = new SharedReportSecurityForm(true, true);
		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		dialog.setTitle(MessageReport.SELECT_ROLES_GROUPS_TO_SHARE_REPORT_WITH);
		dialog.setModal(true);
		// Roles are shared with only when the dialog closes without cancel; cancelling changes
		// nothing.
		dialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				if (!d.isCanceled())
				{
					SharedReportSecurityForm f = (SharedReportSecurityForm) ((FormDialog) d).getForm();
					share(report, f.getSelectedGroups());
				}
			}
		});
		dialog.setVisible(true);
	}

	private static void share(ReportDefinition report, List<Group> groups)
	{
		for (Group group : groups)
		{
			// Each selected group gets the right to view the report and is committed on its own.
			// An empty selection changes no group.
			group.setValue(report, ReportDefinition.ALLOWED, true);
			group.commit(false);
		}
		// Profiles are refreshed once, after every group is committed, so those referencing the
		// groups pick up the new right.
		SecurityProfile.refreshProfilesReferencing(groups);
	}
}

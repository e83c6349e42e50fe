/*
 * Prompts for a name and creates a new custom dashboard owned by the current user.
 * doCreateDashboard fills in the creator, the creation time, the account and a time-based ref. It
 * then copies those values into the user's personal group, commits it, and notifies the selected
 * ClarityModule, if one is selected.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.report.CustomDashboardDefinition;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.util.ResourcePath;

import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

public class CreateDashboardAction extends AbstractAction
{
	public CreateDashboardAction()
	{
		super(MessageReport.CREATE_A_NEW_DASHBOARD.append("..."), MessageReport.CREATE_A_NEW_DASHBOARD, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "new"));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PromptDialog dialog = new PromptDialog(MessageReport.CREATE_DASHBOARD, ControlType.TEXT_FIELD, Message.NAME, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog d)
			{
				// A cancelled prompt creates nothing; the entered text is used as the name exactly
				// as typed.
				if (!d.isCanceled())
				{
					String name = ((PromptDialog) d).getEnteredText();
					doCreateDashboard(name);
				}
			}
		});
		dialog.setVisible(true);
	}

	private static void doCreateDashboard(String name)
	{
		DashboardDefinition dashboard = new CustomDashboardDefinition(new Message(name));

		dashboard.setCreatedBy(Application.getInstance().getApplicationUser());
		dashboard.setCreationDate(new Date());
		dashboard.setCustomerId(Application.getInstance().getApplicationAccountId());
		// The ref is built from the current millisecond count, so 123456 gives "Dashboard.123456".
		dashboard.setRef("Dashboard." + System.currentTimeMillis());

		// The values are stored through the personal group, and nothing is saved until commit runs
		// after all six setValue calls.
		Group group = PersonalGroup.getInstance();
		group.setValue(dashboard, ReportDefinition.NAME, dashboard.getName());
		group.setValue(dashboard, ReportDefinition.ALLOWED, dashboard.isAllowed());
		group.setValue(dashboard, ReportDefinition.CREATED_BY, dashboard.getCreatedBy());
		group.setValue(dashboard, ReportDefinition.CREATION_DATE, dashboard.getCreationDate());
		group.setValue(dashboard, ReportDefinition.CUSTOMER_ID, dashboard.getCustomerId());
		group.setValue(dashboard, ReportDefinition.DEFAULT_STYLE, dashboard.getDefaultStyle());
		group.commit();

		// Let the selected ClarityModule know about the new dashboard
		Application app = Application.getInstance();
		if (app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules) app;
			// Only a selected ClarityModule is notified; when any other module is selected, no
			// view is told about the new dashboard.
			if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
			{
				((ClarityModule) awm.getSelectedModule()).notifyDashboardCreated(dashboard);
			}
		}
	}
}

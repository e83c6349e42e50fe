/*
 * Asks the user for a name and turns it into a new personal dashboard. The action opens a text
 * prompt, and the dialog listener hands the entered name to a static helper. The helper builds a
 * custom dashboard definition stamped with the current user, time, account id and a time-based
 * ref. It then writes these values through the personal group and commits them. Last, it notifies
 * the selected module if that module is a Clarity module.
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

/**
 * <p>Allows creation of a new dashboard.</p>
 *
 */
public class CreateDashboardAction extends AbstractAction
{
    /**
     * Constructs the action.
     */
    public CreateDashboardAction()
    {
        super(MessageReport.CREATE_A_NEW_DASHBOARD.append("..."), MessageReport.CREATE_A_NEW_DASHBOARD, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "new"));
    }

    /**
     * Allows dashboard creation.
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e)
    {
        // The prompt does not block, so the result is handled in the listener below once the
        // dialog closes.
        PromptDialog dialog = new PromptDialog(MessageReport.CREATE_DASHBOARD, ControlType.TEXT_FIELD, true, Message.NAME, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            /**
             * Creates the dashboard if the user hasn't cancelled.
             * @param d the dialog
             */
            public void dialogClosed(BaseDialog d)
            {
                // On cancel nothing is created; otherwise the entered text is passed on as typed.
                if (!d.isCanceled())
                {
                    String name = ((PromptDialog)d).getEnteredText();
                    
                    // Create the dashboard with the entered name
                    doCreateDashboard(name);
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Actually creates the dashboard.
     */
    private static void doCreateDashboard(String name)
    {
        // The definition's fields are filled in before the group calls below, which read them back
        // from the dashboard, so this order must be kept.
        DashboardDefinition dashboard = new CustomDashboardDefinition(new Message(name));
        dashboard.setCreatedBy(Application.getInstance().getApplicationUser());
        dashboard.setCreationDate(new Date());
        dashboard.setCustomerId(Application.getInstance().getApplicationAccountId());
        // The ref is "Dashboard." plus the current millisecond clock; a clock reading of 12345
        // gives "Dashboard.12345".
        dashboard.setRef("Dashboard."+System.currentTimeMillis());  // Create unique ref
        
        // Save dashboard (this commits it)
        Group group = PersonalGroup.getInstance();
        // Allowed state and default style are not set here, so the group receives whatever the
        // definition holds for them by itself.
        group.setValue(dashboard, ReportDefinition.NAME, dashboard.getName());
        group.setValue(dashboard, ReportDefinition.ALLOWED, dashboard.isAllowed());
        group.setValue(dashboard, ReportDefinition.CREATED_BY, dashboard.getCreatedBy());
        group.setValue(dashboard, ReportDefinition.CREATION_DATE, dashboard.getCreationDate());
        group.setValue(dashboard, ReportDefinition.CUSTOMER_ID, dashboard.getCustomerId());
        group.setValue(dashboard, ReportDefinition.DEFAULT_STYLE, dashboard.getDefaultStyle());
        // The values queued above on the group are persisted by this single commit.
        group.commit();
        
        // Notify main report module that dashboard was created
        Application app = Application.getInstance();
        // The save has already happened, so when no Clarity module is selected the dashboard still
        // exists and only the notification is skipped.
        if (app instanceof ApplicationWithModules)
        {
            ApplicationWithModules awm = (ApplicationWithModules)app;
            if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
            {
                ((ClarityModule)awm.getSelectedModule()).notifyDashboardCreated(dashboard);
            }
        }
    }
}

/*
 * Offers deleting a report or dashboard, hidden at construction when the report is a base one or
 * not owned by the current user. Performing the action opens an OK/Cancel confirmation, and only a
 * non-canceled close runs doDelete. That method deletes the report at the personal or system group
 * level, tells a selected ClarityModule about it, then closes the dialog given at construction, if
 * any.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Action for deleting a report.
 *
 */
public class DeleteReportAction extends AbstractAction
{
	/**
	 * Dialog to close once the delete has finished; null when the one-argument constructor was
	 * used.
	 */
	private BaseDialog _dialog;
	private ReportDefinition _report;
	
	/**
	 * Constructor
	 * @param report the report to delete
	 */
	public DeleteReportAction(ReportDefinition report)
	{
		this(report, null);
	}
	
	/**
	 * Constructor
	 * @param report the report to delete
	 * @param dialog the dialog to close after the delete, may be null
	 */
	public DeleteReportAction(ReportDefinition report, BaseDialog dialog)
	{
		super(Message.DELETE, MessageReport.DELETE_REPORT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"));
		_report = report;
		_dialog = dialog;
		// Visibility is decided only here, so a later change of ownership is not reflected on this
		// instance.
		if (_report.isBase() || !_report.isOwnedByCurrentUser())
		{
			setVisible(false);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Message title = null;
		Message msg = null;
		// Only DashboardDefinition gets dashboard wording; every other ReportDefinition falls to
		// the report messages.
		if (_report instanceof DashboardDefinition)
		{
			title = MessageReport.DELETE_DASHBOARD;
			msg = MessageReport.DELETE_DASHBOARD_QUESTION;
		}
		else
		{
			title = MessageReport.DELETE_REPORT;
			msg = MessageReport.DELETE_REPORT_QUESTION;
		}
			
		MessageDialog dialog = new MessageDialog(title, msg, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				// A canceled dialog leaves the report untouched.
				if (!d.isCanceled())
				{
					doDelete();
				}
			}
		});
		dialog.setVisible(true);
	}
	
	@Transactional (rollbackFor=Throwable.class, propagation=Propagation.REQUIRED)
	private void doDelete()
	{
		Group group=null;
		//If the report is a personal report then delete at the personal level
		if(_report.isPersonal() || (_report.getFolder() != null && _report.getFolder() instanceof MyReportsFolder))
		{
			group = PersonalGroup.getInstance();
		}
		else
		{
			group = SystemGroup.getInstance();
		}
		_report.delete(group);
		
		Application app = Application.getInstance();
		// Only an application with modules whose selected module is a ClarityModule is notified.
		if (app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules)app;
			if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
				((ClarityModule)awm.getSelectedModule()).notifyReportDeleted(_report);
		}
		
		if (_dialog != null)
			_dialog.close();
	}
}

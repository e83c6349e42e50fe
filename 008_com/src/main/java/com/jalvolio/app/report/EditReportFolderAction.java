package com.jalvolio.app.report;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.Report;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The right to edit managed shared report folders that someone else created; granted to
 * a role like any data action.
 */
public class EditReportFolderAction extends DataAction
{
	public EditReportFolderAction()
	{
		// Label and tooltip are the same message. Only the permission this action stands for is
		// used, since it is never performed.
		super(Report.DEFINITION, MessageReport.FOLDER_PROPERTIES, MessageReport.FOLDER_PROPERTIES, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-tree"), false, false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Always throws; the action is used for its permission check, not run.
		throw new UnsupportedOperationException();
	}
}
